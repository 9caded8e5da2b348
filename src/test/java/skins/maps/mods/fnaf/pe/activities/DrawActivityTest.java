/*
 * Opens the drawing screen for a one-step drawing whose picture is a 40-pixel black PNG served
 * locally, then draws with synthetic touch events. Native graphics mode makes the bitmaps hold
 * real pixels, so the tests check colours. The first test reads what the view draws, with a stroke
 * still in progress over the picture. The second reads the drawing bitmap at x = 100, which every
 * full stroke passes through. Together they check undo, redo, colour and width choices, and clear.
 */
package skins.maps.mods.fnaf.pe.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.TestSupport;
import skins.maps.mods.fnaf.pe.component.DrawingView;
import skins.maps.mods.fnaf.pe.model.DrawingModel;

/**
 * Without native graphics, drawing would not change bitmap pixels and every getPixel check would
 * be meaningless.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawActivityTest {

    /**
     * The colour a stroke gets before any colour is chosen, as the assertions expect.
     */
    private static final int DEFAULT_PAINT = 0xff660000;

    private DrawActivity activity;
    private DrawingView canvas;

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // The PNG is 40×40 and black; its bytes are served at /p.png, so the picture's arrival can
        // be detected by its width.
        File preview = TestSupport.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png"), 40);
        server = TestSupport.serve(0, "/p.png", Files.readAllBytes(preview.toPath()));
        // The drawing's picture URL points at the local server; the single step image is never
        // fetched by these tests.
        DrawingModel drawing = new DrawingModel(1, "Sun", TestSupport.url(server, "/p.png"), "1",
                Collections.singletonList("http://127.0.0.1:9/1.png"), Collections.singletonList("Draw."), 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawActivity.class)
                .putExtra("drawing_model", drawing);
        activity = Robolectric.buildActivity(DrawActivity.class, intent).setup().get();
        // Runs work posted during activity setup before the drawing view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        canvas = activity.findViewById(R.id.main_drawing_view);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void drawsOverTheDrawingsPicture() {
        // A blank background first, so the canvas can draw before the picture arrives.
        canvas.draw(new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888)));
        // The picture loads asynchronously; a 40-pixel-wide background means it has arrived.
        TestSupport.idleUntil(() -> canvas.backgroundBitmap.getWidth() == 40);
        // The finger stays down, so the stroke is still in progress when the view is drawn.
        press(50);
        Bitmap shown = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shown));
        // (60, 50) lies on the drag from x = 20 to x = 100 at y = 50; (60, 100) is off the stroke,
        // where the black picture shows.
        assertEquals("the stroke in progress shows over the picture", DEFAULT_PAINT, shown.getPixel(60, 50));
        assertEquals(Color.BLACK, shown.getPixel(60, 100));
    }

    /**
     * Puts a finger down and drags it, without lifting it.
     */
    private void press(float y) {
        // One timestamp serves as both down time and event time; only the action and position
        // matter to the view.
        long time = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 20, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
    }

    /**
     * Adds the lift at x = 180 to press(), so each stroke spans x = 20 to 180 and covers the x =
     * 100 column that pixel() reads.
     */
    private void stroke(float y) {
        press(y);
        long time = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 180, y, 0));
    }

    /**
     * Reads the drawing's own bitmap, not the rendered view, so the background picture does not
     * appear in these values.
     */
    private int pixel(int y) {
        Bitmap bitmap = canvas.getBitmap();
        return bitmap.getPixel(100, y);
    }

    /**
     * Each option button opens a list dialog; clicking the item's view at its position picks it,
     * and idling applies the choice.
     */
    private void choose(int option, int item) {
        activity.findViewById(option).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void strokesUndoRedoColourWidthAndClear() {
        stroke(50);
        assertEquals(DEFAULT_PAINT, pixel(50));
        activity.findViewById(R.id.main_undo_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After undo, the stroke's pixel returns to the bitmap's white.
        assertEquals(Color.WHITE, pixel(50));
        activity.findViewById(R.id.main_redo_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DEFAULT_PAINT, pixel(50));

        choose(R.id.main_color_iv, 1);
        choose(R.id.main_stroke_iv, 3);
        stroke(150);
        // Choosing a new colour leaves the earlier stroke unchanged.
        assertEquals(DEFAULT_PAINT, pixel(50));
        assertEquals(Color.parseColor("#F44336"), pixel(150));
        // y = 165 is 15 pixels from the stroke at y = 150 and still red, while y = 58, 8 pixels
        // from the first stroke, stays white. So the chosen width reaches further than the default
        // one.
        assertEquals(Color.parseColor("#F44336"), pixel(165));
        assertEquals(Color.WHITE, pixel(58));

        // Clear acts immediately, with no dialog, and wipes both strokes.
        activity.findViewById(R.id.main_clear).performClick();
        assertEquals(Color.WHITE, pixel(50));
        assertEquals(Color.WHITE, pixel(150));
    }
}
