package skins.maps.mods.fnaf.pe.gl3D;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Shows the skin as a 3D figure through MainRenderer. A horizontal drag turns it about the Y axis
 * and a vertical drag about the X axis.
 */
public class MainSurfaceView extends GLSurfaceView {

    /**
     * Degrees turned per pixel dragged.
     */
    private static final float TOUCH_SCALE = 0.5f;

    final MainRenderer mRenderer;
    private float mPreviousX;
    private float mPreviousY;

    public MainSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        mRenderer = new MainRenderer(context);
        setRenderer(mRenderer);
    }

    public void setBaseSkin(Bitmap skin) {
        mRenderer.setSkinBitmap(skin);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            mRenderer.setX(mRenderer.getX() + (x - mPreviousX) * TOUCH_SCALE);
            mRenderer.setY(mRenderer.getY() + (y - mPreviousY) * TOUCH_SCALE);
        }
        mPreviousX = x;
        mPreviousY = y;
        return true;
    }
}
