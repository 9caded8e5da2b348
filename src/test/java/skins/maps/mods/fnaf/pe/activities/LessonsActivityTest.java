/*
 * Shows the lessons of a three-step drawing, one picture and one text per step. The prev and next
 * icons and the spinner move the page, and the text and the spinner's "n/3" label follow. prev is
 * hidden on the first step and next on the last. Without a drawing extra, the screen finishes as
 * soon as it is set up.
 */
package skins.maps.mods.fnaf.pe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.TestSupport;
import skins.maps.mods.fnaf.pe.model.DrawingModel;

@RunWith(RobolectricTestRunner.class)
public class LessonsActivityTest {

    private LessonsActivity activity;

    @Before
    public void setUp() {
        TestSupport.reset();
        // Three step images and three texts, so the pages run from index 0 to 2.
        DrawingModel drawing = new DrawingModel(1, "Sun", "http://127.0.0.1:9/p.png", "3",
                Arrays.asList("http://127.0.0.1:9/1.png", "http://127.0.0.1:9/2.png", "http://127.0.0.1:9/3.png"),
                Arrays.asList("Draw a circle.", "Add the rays.", "Colour it."), 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonsActivity.class)
                .putExtra("drawing_model", drawing);
        activity = Robolectric.buildActivity(LessonsActivity.class, intent).setup().get();
        // Runs work posted during setup so the first page is shown before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so selection changes posted by a click or setSelection are applied. The label is
     * index + 1 over 3, for example index 1 gives "2/3".
     */
    private void assertPage(int index, String text, int prev, int next) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text, ((TextView) activity.findViewById(R.id.text_lesson)).getText().toString());
        AppCompatSpinner spinner = activity.findViewById(R.id.text_lessons_count);
        assertEquals(index, spinner.getSelectedItemPosition());
        assertEquals((index + 1) + "/3", ((TextView) spinner.getSelectedView().findViewById(R.id.text_spinner)).getText().toString());
        assertEquals(prev, activity.findViewById(R.id.icon_prev_lesson).getVisibility());
        assertEquals(next, activity.findViewById(R.id.icon_next_lesson).getVisibility());
    }

    @Test
    public void prevNextAndSpinnerMovePictureAndTextTogether() {
        assertPage(0, "Draw a circle.", View.GONE, View.VISIBLE);
        activity.findViewById(R.id.icon_next_lesson).performClick();
        assertPage(1, "Add the rays.", View.VISIBLE, View.VISIBLE);
        activity.findViewById(R.id.icon_next_lesson).performClick();
        assertPage(2, "Colour it.", View.VISIBLE, View.GONE);
        activity.findViewById(R.id.icon_prev_lesson).performClick();
        assertPage(1, "Add the rays.", View.VISIBLE, View.VISIBLE);
        ((AppCompatSpinner) activity.findViewById(R.id.text_lessons_count)).setSelection(0);
        // Changing the spinner alone moves the page, just as the buttons do.
        assertPage(0, "Draw a circle.", View.GONE, View.VISIBLE);
        ((AppCompatSpinner) activity.findViewById(R.id.text_lessons_count)).setSelection(2);
        assertPage(2, "Colour it.", View.VISIBLE, View.GONE);
    }

    @Test
    public void withoutADrawingTheScreenCloses() {
        // No intent extras means no drawing, and the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(LessonsActivity.class).setup().get().isFinishing());
    }
}
