/*
 * Drives the app's launch under Robolectric and prints what the main screen holds. The splash
 * screen runs first, and the intent it starts builds the main activity. The main looper is then
 * drained, and the title, the coin count and each pager page's rows are written to standard
 * output. Every row is built by asking its page's RecyclerView adapter to create and bind a holder
 * at that position. The row's visible, non-empty texts are then collected depth-first.
 */
package skins.maps.mods.fnaf.pe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import skins.maps.mods.fnaf.pe.activities.MainActivity;
import skins.maps.mods.fnaf.pe.activities.SplashActivity;

/**
 * The start command's host: starts the launcher as Android would, then prints what the main
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Registers Picasso's provider before any screen starts, so Picasso.get(), which the
        // screens call to load pictures, has a context inside the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The intent SplashActivity handed to startActivity carries the parsed pages and the app
        // name, so the main screen gets exactly what the splash produced.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the work queued on the main thread, so the pager's fragments and their views exist
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println();
        System.out.println(main.getTitle());
        System.out.println("Coins: " + ((TextView) main.findViewById(R.id.coins_count)).getText());
        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        for (int page = 0; page < pages.size(); page++) {
            // Index page is used both for the static adapter's titles and for the fragment list,
            // so the two must list pages in the same order.
            System.out.println("Page: " + MainActivity.adapter.getPageTitle(page));
            // Each page's root view is cast to RecyclerView; a page with any other root would
            // throw ClassCastException here.
            RecyclerView list = (RecyclerView) pages.get(page).getView();
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int position = 0; position < adapter.getItemCount(); position++) {
                // Rows are created and bound directly rather than read from the laid-out list, so
                // items that would sit off-screen are printed too.
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
                adapter.bindViewHolder(row, position);
                List<String> texts = new ArrayList<>();
                collectTexts(row.itemView, texts);
                System.out.println("  " + String.join(" | ", texts));
            }
        }
        System.out.println();
    }

    /**
     * Appends, in depth-first pre-order, the text of each visible TextView holding at least one
     * character; an invisible or gone view hides its whole subtree. A row with a title "Foo"
     * followed by a label "10" gives [Foo, 10], printed as "Foo | 10".
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
