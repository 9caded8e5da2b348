/*
 * Fluent contract for setting and reading a Typeface, with the setter returning T.
 */
package com.lornerix.materialdrawer.model.interfaces;

import android.graphics.Typeface;

public interface Typefaceable<T> {
    T withTypeface(Typeface typeface);

    Typeface getTypeface();
}
