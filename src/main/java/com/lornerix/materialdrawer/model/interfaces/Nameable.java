/*
 * Fluent name contract: setters take a holder, string or resource id and return T.
 */
package com.lornerix.materialdrawer.model.interfaces;

import com.lornerix.materialdrawer.holder.StringHolder;

public interface Nameable<T> {
    T withName(StringHolder name);

    T withName(String name);

    T withName(int nameRes);

    StringHolder getName();
}
