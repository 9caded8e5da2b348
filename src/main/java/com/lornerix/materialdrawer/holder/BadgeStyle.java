/*
 * Immutable description of a badge's look, built once and read by the badge drawable builder: a
 * drawable resource id, the normal and pressed colour holders, and the corner size. Any holder may
 * be null; the builder test shows a null pressed colour falling back to the normal one, and a null
 * colour giving transparent.
 */
package com.lornerix.materialdrawer.holder;

/**
 * How a badge looks: a shape drawable resource, its colours and its corner radius.
 */
public class BadgeStyle {
    private final int mGradientDrawable;
    private final ColorHolder mColor;
    private final ColorHolder mColorPressed;
    private final DimenHolder mCorners;

    public BadgeStyle(int gradientDrawable, ColorHolder color, ColorHolder colorPressed, DimenHolder corners) {
        mGradientDrawable = gradientDrawable;
        mColor = color;
        mColorPressed = colorPressed;
        mCorners = corners;
    }

    public int getGradientDrawable() {
        return mGradientDrawable;
    }

    public ColorHolder getColor() {
        return mColor;
    }

    public ColorHolder getColorPressed() {
        return mColorPressed;
    }

    public DimenHolder getCorners() {
        return mCorners;
    }
}
