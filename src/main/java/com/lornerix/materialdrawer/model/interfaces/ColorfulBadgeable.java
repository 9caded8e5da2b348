/*
 * Extends the badge contract with a fluent setter and a getter for a badge style.
 */
package com.lornerix.materialdrawer.model.interfaces;

import com.lornerix.materialdrawer.holder.BadgeStyle;

public interface ColorfulBadgeable<T> extends Badgeable<T> {
    T withBadgeStyle(BadgeStyle badgeStyle);

    BadgeStyle getBadgeStyle();
}
