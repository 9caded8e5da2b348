/*
 * Fluent icon contract: set from an ImageHolder, a Drawable or an IIcon, each returning T, and
 * read back as an ImageHolder.
 */
package com.lornerix.materialdrawer.model.interfaces;

import android.graphics.drawable.Drawable;

import com.lornerix.materialdrawer.holder.ImageHolder;
import com.mikepenz.iconics.typeface.IIcon;

public interface Iconable<T> {
    T withIcon(ImageHolder icon);


    T withIcon(Drawable icon);

    T withIcon(IIcon icon);

    ImageHolder getIcon();
}
