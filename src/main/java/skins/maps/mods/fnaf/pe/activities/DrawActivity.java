/*
 * Shows a drawing canvas whose background is the picture of the DrawingModel passed in the intent.
 * Picasso loads that picture into a target that hands it to the DrawingView. The option handlers
 * change the view's paint colour, stroke width, history or canvas. The view fields are filled by
 * ButterKnife in onCreate and released in onDestroy, so the handlers only work between those two
 * calls.
 */
package skins.maps.mods.fnaf.pe.activities;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.component.DrawingView;
import skins.maps.mods.fnaf.pe.model.DrawingModel;
import skins.maps.mods.fnaf.pe.utils.Constants;

/**
 * Drawing canvas over the drawing's preview picture. DrawActivity_ViewBinding binds the views and
 * the option clicks.
 */
public class DrawActivity extends BaseActivity {

    /**
     * Set when ButterKnife.bind runs in onCreate; every handler below dereferences it without a
     * check.
     */
    DrawingView mDrawingView;
    ImageView mClearBackgroundImageView;
    ImageView mColorImageView;
    ImageView mStrokeImageView;
    ImageView mUndoImageView;
    ImageView mRedoImageView;

    private Unbinder mUnbinder;

    /**
     * Picasso holds its targets weakly, so the activity keeps this one.
     */
    private final Target mBackgroundTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The load can finish after onDestroy has unbound the views, so a null view drops the
            // bitmap instead of throwing.
            if (mDrawingView != null) {
                mDrawingView.setBackgroundBitmap(bitmap);
            }
        }

        // On failure the blank white background set in onCreate stays.
        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);
        mUnbinder = ButterKnife.bind(this);

        // Null when the intent carries no drawing; the canvas then keeps only the blank background
        // and no load starts.
        DrawingModel drawingModel = (DrawingModel) getIntent().getSerializableExtra(Constants.DRAWING_MODEL);
        // DrawingView draws over its background from the first frame, so it gets a blank one
        // until the picture is loaded.
        Bitmap blank = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        mDrawingView.backgroundBitmap = blank;
        if (drawingModel != null) {
            // Loads asynchronously; the bitmap reaches mBackgroundTarget later on the main thread
            // and replaces the blank one.
            Picasso.get().load(drawingModel.getImagePreview()).into(mBackgroundTarget);
        }
    }

    void onBackgroundClearOptionClick() {
        mDrawingView.clearCanvas();
    }

    void onColorOptionClick() {
        // Every entry must be a colour string Color.parseColor accepts, such as #FF0000; otherwise
        // tapping it throws IllegalArgumentException.
        final String[] colors = getResources().getStringArray(R.array.paint_colors);
        new AlertDialog.Builder(this).setTitle(R.string.choose_color)
                .setItems(colors, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index, so it picks the same entry the dialog
                        // showed.
                        mDrawingView.setPaintColor(Color.parseColor(colors[which]));
                    }
                }).show();
    }

    void onStrokeOptionClick() {
        // Every entry must be a plain decimal integer, since the tapped one is parsed into the
        // stroke width; a non-number throws NumberFormatException.
        final String[] widths = getResources().getStringArray(R.array.stroke_widths);
        new AlertDialog.Builder(this).setTitle(R.string.choose_stroke)
                .setItems(widths, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDrawingView.setPaintStrokeWidth(Integer.parseInt(widths[which]));
                    }
                }).show();
    }

    void onUndoOptionClick() {
        mDrawingView.undo();
    }

    void onRedoOptionClick() {
        mDrawingView.redo();
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }
}
