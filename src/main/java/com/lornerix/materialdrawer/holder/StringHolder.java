package com.lornerix.materialdrawer.holder;

/**
 * Text of a drawer item or badge.
 */
public class StringHolder {
}
