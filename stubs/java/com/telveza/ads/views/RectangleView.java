/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The 300x250 slot; it loads like a banner.
 */
public class RectangleView extends BannerView {
    public RectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
