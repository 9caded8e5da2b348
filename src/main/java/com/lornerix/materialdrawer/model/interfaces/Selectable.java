/*
 * Fluent contract to mark whether an item can be selected and to query it.
 */
package com.lornerix.materialdrawer.model.interfaces;

public interface Selectable<T> {
    T withSelectable(boolean selectable);

    boolean isSelectable();
}
