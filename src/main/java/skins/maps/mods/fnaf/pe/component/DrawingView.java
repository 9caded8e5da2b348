/*
 * Lets the user paint freehand strokes over a background bitmap, with undo, redo and a pinch-zoom
 * and pan mode chosen by the public scale flag. onTouchEvent either feeds the two gesture
 * detectors or builds the current Path, which on finger-up is stored with its Paint in the
 * parallel mPaths and mPaints lists. undo and redo move the last pair between those lists and the
 * undone lists. onDraw draws the strokes, the background merged with a stroke bitmap, and the
 * stroke in progress, all scaled by mScaleFactor.
 */
package skins.maps.mods.fnaf.pe.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;

public class DrawingView extends View {
    private Paint mDrawPaint;
    private Path mDrawPath;
    private Bitmap mCanvasBitmap;
    public Bitmap backgroundBitmap;
    private Canvas mDrawCanvas;
    /**
     * mPaths and mPaints stay the same length, and the paint at index i draws the path at index i;
     * the two undone lists keep the same pairing.
     */
    private ArrayList<Path> mPaths = new ArrayList<>();
    private ArrayList<Paint> mPaints = new ArrayList<>();
    private ArrayList<Path> mUndonePaths = new ArrayList<>();
    private ArrayList<Paint> mUndonePaints = new ArrayList<>();
    private Paint mBackgroundPaint;
    private int mPaintColor = 0xff660000;
    private int mBackgroundColor = Color.WHITE;
    private int mStrokeWidth = 10;
    public boolean scale;
    /**
     * Zoom level; onScale sets it only to values strictly between 1 and 4, and a double tap resets
     * it to 1.
     */
    private float mScaleFactor;
    /**
     * Scroll limits are measured from this size, 400dp in pixels, not from the view's measured
     * size; both axes stay between 0 and canvasSize minus viewSize.
     */
    private final int viewSize;
    private float canvasSize;
    private final GestureDetector detector;
    private final ScaleGestureDetector scaleGestureDetector;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        viewSize = (int) convertDpToPixel(400, context);
        mScaleFactor = 1.0f;
        canvasSize = (int) (viewSize * mScaleFactor);
        scaleGestureDetector = new ScaleGestureDetector(context, new MyScaleGestureListener());
        detector = new GestureDetector(context, new MyGestureListener());
    }


    private void init() {
        mDrawPath = new Path();
        mBackgroundPaint = new Paint();
        initPaint();
    }

    /**
     * A new Paint object is made each time, so a Paint already stored in mPaints keeps its own
     * colour and width.
     */
    private void initPaint() {

        mDrawPaint = new Paint();
        mDrawPaint.setColor(mPaintColor);
        mDrawPaint.setAntiAlias(true);
        mDrawPaint.setStrokeWidth(mStrokeWidth);
        mDrawPaint.setStyle(Paint.Style.STROKE);
        mDrawPaint.setStrokeJoin(Paint.Join.ROUND);
        mDrawPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void drawBackground(Canvas canvas) {
        mBackgroundPaint.setColor(Color.WHITE);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mBackgroundPaint);
        canvas.drawBitmap(getResizedBitmap(backgroundBitmap, getHeight(), getWidth()), 0, 0, mBackgroundPaint);

    }

    private void drawPaths(Canvas canvas) {
        int index = 0;
        for (Path p : mPaths) {
            canvas.drawPath(p, mPaints.get(index++));
        }

    }

    /**
     * Multiplies by densityDpi over DENSITY_DEFAULT (160), e.g. 400dp at 480 dpi gives 400 × 3 =
     * 1200 px.
     */
    public float convertDpToPixel(float dp, Context context) {
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.save();
        canvas.scale(mScaleFactor, mScaleFactor);
        drawPaths(canvas);
        // `backgroundBitmap` must be set before the first draw, since getResizedBitmap reads its
        // size.
        canvas.drawBitmap(overlay(getResizedBitmap(backgroundBitmap, getHeight(), getWidth()), getBitmapOverlay()), 0, 0, mBackgroundPaint);
        // The stroke in progress goes over the background and the finished strokes.
        canvas.drawPath(mDrawPath, mDrawPaint);
        canvas.restore();

        mDrawCanvas.drawBitmap(getBitmapOverlay(), 0, 0, mBackgroundPaint);

    }


    /**
     * The result is as large as the bigger of each dimension, e.g. 800×600 and 1000×500 give
     * 1000×600, with bitmap2 drawn over bitmap1 at the top-left; any exception is printed and
     * gives null.
     */
    public static Bitmap overlay(Bitmap bitmap1, Bitmap bitmap2) {
        try {
            int width = bitmap1.getWidth() > bitmap2.getWidth() ? bitmap1.getWidth() : bitmap2.getWidth();
            int height = bitmap1.getHeight() > bitmap2.getHeight() ? bitmap1.getHeight() : bitmap2.getHeight();

            Bitmap overlayed = Bitmap.createBitmap(width, height, bitmap1.getConfig());

            Canvas canvas = new Canvas(overlayed);
            canvas.drawBitmap(bitmap1, 0, 0, null);
            canvas.drawBitmap(bitmap2, 0, 0, null);
            return overlayed;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // mDrawCanvas is first created here, so clearCanvas needs the view to have been laid out.
        mCanvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mDrawCanvas = new Canvas(mCanvasBitmap);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps touches to unscaled canvas coordinates, truncated, e.g. x 300 with scrollX 200 at
        // zoom 2 gives 250.
        float touchX = (int) ((event.getX() + getScrollX()) / mScaleFactor);
        float touchY = (int) ((event.getY() + getScrollY()) / mScaleFactor);

        // In zoom mode no stroke is recorded; the event goes to the scroll and double-tap detector
        // and to the pinch detector.
        if (scale) {
            detector.onTouchEvent(event);
            scaleGestureDetector.onTouchEvent(event);
            invalidate();
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDrawPath.moveTo(touchX, touchY);
                    break;
                case MotionEvent.ACTION_MOVE:
                    mDrawPath.lineTo(touchX, touchY);
                    break;
                case MotionEvent.ACTION_UP:
                    mDrawPath.lineTo(touchX, touchY);
                    // The finished path is stored with its Paint, then a fresh Path and Paint are
                    // made, so later colour or width changes do not alter this stroke.
                    mPaths.add(mDrawPath);
                    mPaints.add(mDrawPaint);
                    // A new stroke ends what redo could bring back.
                    mUndonePaths.clear();
                    mUndonePaints.clear();
                    mDrawPath = new Path();
                    initPaint();
                    break;
                default:
                    return false;
            }
        }

        invalidate();
        return true;
    }

    /**
     * Drops every stroke, including those undo set aside, so nothing can be redone, and wipes
     * mDrawCanvas to transparent.
     */
    public void clearCanvas() {
        mPaths.clear();
        mPaints.clear();
        mUndonePaths.clear();
        mUndonePaints.clear();

        mDrawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        invalidate();
    }

    public void setPaintColor(int color) {
        // Like the width setter, undo and redo, this leaves zoom mode so the next touch draws.
        scale = false;
        mPaintColor = color;
        mDrawPaint.setColor(mPaintColor);
    }

    public void setPaintStrokeWidth(int width) {
        scale = false;
        mStrokeWidth = width;
        mDrawPaint.setStrokeWidth(mStrokeWidth);
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        // The temporary bitmap is sized from the previous `backgroundBitmap`, so a background must
        // already be set.
        Bitmap temp = Bitmap.createBitmap(this.backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        mDrawCanvas = new Canvas(temp);
        mDrawCanvas.drawRect(0, 0, getWidth(), getHeight(), mBackgroundPaint);
        mDrawCanvas.drawBitmap(bitmap, 0, 0, mBackgroundPaint);
        mBackgroundPaint.setColor(Color.WHITE);
        this.backgroundBitmap = bitmap;
        invalidate();
    }


    /**
     * Returns a transparent bitmap of the view's size holding only the finished strokes, unscaled
     * and without the background or the stroke in progress; mDrawCanvas is left pointing at it.
     */
    public Bitmap getBitmapOverlay() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mDrawCanvas = new Canvas(bitmap);
        mDrawCanvas.drawBitmap(bitmap, 0, 0, mBackgroundPaint);
        drawPaths(mDrawCanvas);
        return bitmap;
    }


    /**
     * Same as getBitmapOverlay, but filled white first, so the strokes sit on an opaque white
     * ground with no background image.
     */
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mDrawCanvas = new Canvas(bitmap);
        mBackgroundPaint.setColor(Color.WHITE);
        mDrawCanvas.drawBitmap(bitmap, 0, 0, mBackgroundPaint);
        mDrawCanvas.drawColor(Color.WHITE);
        drawPaths(mDrawCanvas);
        return bitmap;
    }


    /**
     * Undo and redo each move one stroke from the end of one list pair to the other, so they work
     * in stack order; each does nothing when its source is empty.
     */
    public void undo() {
        scale = false;
        if (mPaths.size() > 0) {
            mUndonePaths.add(mPaths.remove(mPaths.size() - 1));
            mUndonePaints.add(mPaints.remove(mPaints.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        scale = false;
        if (mUndonePaths.size() > 0) {
            mPaths.add(mUndonePaths.remove(mUndonePaths.size() - 1));
            mPaints.add(mUndonePaints.remove(mUndonePaints.size() - 1));
            invalidate();
        }
    }

    /**
     * Stretches bm to newWidth by newHeight with separate factors, so the aspect ratio is not
     * kept; e.g. 500×250 to 1000×1000 scales by 2 and 4.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // "RECREATE" THE NEW BITMAP
        return Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
    }


    private class MyScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();

            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();
            // A step is applied only if the resulting zoom stays strictly inside 1 to 4; otherwise
            // the zoom is left unchanged.
            if (mScaleFactor * scaleFactor > 1 && mScaleFactor * scaleFactor < 4) {
                mScaleFactor *= detector.getScaleFactor();
                canvasSize = viewSize * mScaleFactor;

                int maxScrollX = (int) canvasSize - viewSize;
                // The scroll is chosen to keep the pinch focus fixed on screen, then clamped: with
                // viewSize 1200 going from zoom 1 to 1.5, the limit is 600, and focus 600 from
                // scroll 0 gives 600 × 1.5 − 600 = 300.
                int resultX = (int) ((getScrollX() + focusX) * scaleFactor - focusX);
                resultX = Math.max(resultX, 0);
                resultX = Math.min(resultX, maxScrollX);
                int maxScrollY = (int) canvasSize - viewSize;
                int resultY = (int) ((getScrollY() + focusY) * scaleFactor - focusY);
                resultY = Math.max(resultY, 0);
                resultY = Math.min(resultY, maxScrollY);

                scrollTo(resultX, resultY);
            }
            invalidate();
            return true;
        }
    }

    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {


        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX and distanceY are the previous position minus the current one. A step is
            // taken only if it ends strictly inside 0 to canvasSize minus viewSize, so at zoom 1
            // nothing scrolls.
            if (getScrollX() + distanceX < canvasSize - viewSize &&
                    getScrollX() + distanceX > 0) {
                scrollBy((int) distanceX, 0);
            }

            if (getScrollY() + distanceY < canvasSize - viewSize &&
                    getScrollY() + distanceY > 0) {
                scrollBy(0, (int) distanceY);
            }

            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            return true;
        }


        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            // Every event of the second tap resets the zoom to 1 and the scroll to the origin.
            mScaleFactor = 1.0f;
            canvasSize = viewSize;
            scrollTo(0, 0);
            invalidate();
            return true;
        }
    }
}
