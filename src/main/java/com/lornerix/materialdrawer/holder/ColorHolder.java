package com.lornerix.materialdrawer.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ColorHolder {
    private final int mColorInt;

    public ColorHolder(int colorInt) {
        mColorInt = colorInt;
    }

    /**
     * Sets the holder's colour on the drawable, or transparent when there is no holder.
     */
    public static void applyToOrTransparent(ColorHolder colorHolder, Context ctx, GradientDrawable gradientDrawable) {
        gradientDrawable.setColor(colorHolder == null ? Color.TRANSPARENT : colorHolder.mColorInt);
    }
}
