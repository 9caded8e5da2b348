/*
 * Turns a badge style into a StateListDrawable with a pressed variant and a default variant. build
 * loads the style's gradient drawable, colours it and a mutated copy, gives both the same corner
 * radius, and registers the copy for the pressed state.
 */
package com.lornerix.materialdrawer.model.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.content.res.AppCompatResources;
import android.util.StateSet;

import com.lornerix.materialdrawer.holder.BadgeStyle;
import com.lornerix.materialdrawer.holder.ColorHolder;

public class BadgeDrawableBuilder {

    private BadgeStyle mStyle;

    public BadgeDrawableBuilder(BadgeStyle style) {
        mStyle = style;
    }

    public StateListDrawable build(Context ctx) {
        StateListDrawable stateListDrawable = new StateListDrawable();

        GradientDrawable defaultDrawable = (GradientDrawable) AppCompatResources.getDrawable(ctx, mStyle.getGradientDrawable());
        // Mutated so that its colour does not leak into the default drawable, which shares its
        // constant state.
        GradientDrawable defaultPressedDrawable = (GradientDrawable) defaultDrawable.getConstantState().newDrawable().mutate();

        ColorHolder.applyToOrTransparent(mStyle.getColor(), ctx, defaultDrawable);
        // Without a pressed colour, the pressed variant gets the normal colour, so pressing shows
        // no change.
        if (mStyle.getColorPressed() == null) {
            ColorHolder.applyToOrTransparent(mStyle.getColor(), ctx, defaultPressedDrawable);
        } else {
            ColorHolder.applyToOrTransparent(mStyle.getColorPressed(), ctx, defaultPressedDrawable);
        }

        if (mStyle.getCorners() != null) {
            defaultDrawable.setCornerRadius(mStyle.getCorners().asPixel(ctx));
            defaultPressedDrawable.setCornerRadius(mStyle.getCorners().asPixel(ctx));
        }

        // Order matters: StateListDrawable picks the first matching entry, and the wildcard
        // matches every state, so it must come last.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, defaultPressedDrawable);
        stateListDrawable.addState(StateSet.WILD_CARD, defaultDrawable);
        return stateListDrawable;


    }
}
