/*
 * Checks the StateListDrawable that BadgeDrawableBuilder builds from a BadgeStyle, running under
 * Robolectric at xhdpi density. The pressed state must take the pressed colour and the default
 * state the normal colour, and both must get the corner radius in pixels. A missing pressed colour
 * falls back to the normal one, and a missing colour leaves the shape transparent. Each state's
 * drawable is found by matching a state set against the list.
 */
package com.lornerix.materialdrawer.model.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.lornerix.materialdrawer.holder.BadgeStyle;
import com.lornerix.materialdrawer.holder.ColorHolder;
import com.lornerix.materialdrawer.holder.DimenHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import skins.maps.mods.fnaf.pe.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class BadgeDrawableBuilderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * findStateDrawableIndex returns the entry a drawable in that state would show; an empty state
     * set matches only an entry with no required state, which is the normal one.
     */
    private GradientDrawable state(StateListDrawable badge, int... state) {
        return (GradientDrawable) badge.getStateDrawable(badge.findStateDrawableIndex(state));
    }

    @Test
    public void pressedTakesThePressedColourNormalTheColourBothTheCorners() {
        StateListDrawable badge = new BadgeDrawableBuilder(new BadgeStyle(R.drawable.badge,
                new ColorHolder(Color.RED), new ColorHolder(Color.BLUE), new DimenHolder(4))).build(context);
        GradientDrawable pressed = state(badge, android.R.attr.state_pressed);
        GradientDrawable normal = state(badge);
        assertEquals(Color.BLUE, pressed.getColor().getDefaultColor());
        assertEquals(Color.RED, normal.getColor().getDefaultColor());
        // 4 dp at xhdpi's density of 2 is 8 pixels.
        assertEquals(8f, pressed.getCornerRadius(), 0f);
        assertEquals(8f, normal.getCornerRadius(), 0f);
    }

    @Test
    public void withoutPressedColourBothTakeTheColourAndNoColourIsTransparent() {
        StateListDrawable badge = new BadgeDrawableBuilder(new BadgeStyle(R.drawable.badge,
                new ColorHolder(Color.GREEN), null, null)).build(context);
        assertEquals(Color.GREEN, state(badge, android.R.attr.state_pressed).getColor().getDefaultColor());
        assertEquals(Color.GREEN, state(badge).getColor().getDefaultColor());
        // With no colour at all, the normal state must be transparent.
        badge = new BadgeDrawableBuilder(new BadgeStyle(R.drawable.badge, null, null, null)).build(context);
        assertEquals(Color.TRANSPARENT, state(badge).getColor().getDefaultColor());
    }
}
