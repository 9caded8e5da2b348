/*
 * Previews a skin in 3D. It decodes the image whose path is stored in preferences and gives the
 * bitmap to the surface view as its base skin. Both the on-screen back control and the back key
 * close the screen.
 */
package skins.maps.mods.fnaf.pe.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.enumerations.EnumString;
import skins.maps.mods.fnaf.pe.gl3D.MainSurfaceView;
import skins.maps.mods.fnaf.pe.utils.SharedPreferencesFile;

public class SkinOpenActivity extends BaseActivity{

	public static final String IMAGE = "image";
	private Bitmap source;
	private MainSurfaceView mSurface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.redactor_fragment);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mSurface = findViewById(R.id.surface);
		// BitmapFactory.decodeFile returns null when the file cannot be read or decoded, and that
		// value is passed to setBaseSkin unchanged.
		source = BitmapFactory.decodeFile(SharedPreferencesFile.get(EnumString.IMAGE_PATH));
		findViewById(R.id.back_preview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SkinOpenActivity.this.onBackPressed();
			}
		});
		mSurface.setBaseSkin(source);
	}

	@Override
	public void onBackPressed() {
		// Finishes the activity directly instead of calling the superclass.
		finish();
	}
}
