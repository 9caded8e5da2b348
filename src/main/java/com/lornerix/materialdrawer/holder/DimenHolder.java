package com.lornerix.materialdrawer.holder;

import android.content.Context;

/**
 * A size in dp.
 */
public class DimenHolder {
    private final int mDp;

    public DimenHolder(int dp) {
        mDp = dp;
    }

    public int asPixel(Context ctx) {
        // Multiplies dp by the screen density and rounds; at xhdpi, where density is 2, 4 dp gives
        // 8 pixels.
        return Math.round(mDp * ctx.getResources().getDisplayMetrics().density);
    }
}
