/*
 * Shows a skin's preview from three intent extras. imageUrl is drawn into the image view by
 * Picasso, imageName becomes the title and the saved file's name, and linkUrl is the file to
 * fetch. A tap on Download checks connectivity, then either starts an ImageDownloader with the
 * link and name or shows an error toast. The toolbar's up arrow behaves like Back.
 */
package skins.maps.mods.fnaf.pe.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.utils.CheckInternetConnection;
import skins.maps.mods.fnaf.pe.utils.ImageDownloader;

/**
 * Shows an unlocked skin's picture; Download saves the skin file into the Minecraft folder.
 */
public class SkinPreviewActivity extends BaseActivity {

    private String linkUrl;
    private String imageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_download);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        linkUrl = getIntent().getStringExtra("linkUrl");
        imageName = getIntent().getStringExtra("imageName");
        setTitle(imageName);
        // The placeholder colour fills the view until the picture has loaded.
        Picasso.get().load(getIntent().getStringExtra("imageUrl")).placeholder(R.color.color_load_image)
                .into((ImageView) findViewById(R.id.skin_image));

        findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on every tap, since the network can come and go while the screen is
                // open; linkUrl goes both to the constructor and to execute.
                if (CheckInternetConnection.internetEnabled(SkinPreviewActivity.this)) {
                    new ImageDownloader(SkinPreviewActivity.this, linkUrl, imageName).execute(linkUrl);
                } else {
                    Toast.makeText(SkinPreviewActivity.this, getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home; handling it as Back returns to the
        // previous screen instead of starting a new one.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
