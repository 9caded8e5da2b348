/*
 * Fluent contract to attach an arbitrary object as a tag and read it back.
 */
package com.lornerix.materialdrawer.model.interfaces;

public interface Tagable<T> {
    T withTag(Object object);

    Object getTag();
}
