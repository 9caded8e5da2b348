package com.lornerix.materialdrawer.holder;

/**
 * Icon of a drawer item.
 */
public class ImageHolder {
}
