/*
 * Fluent badge-text contract: each setter takes a holder, string or resource id and returns T.
 */
package com.lornerix.materialdrawer.model.interfaces;

import com.lornerix.materialdrawer.holder.StringHolder;

public interface Badgeable<T> {
    T withBadge(StringHolder badge);

    T withBadge(String badge);

    T withBadge(int badgeRes);

    StringHolder getBadge();
}
