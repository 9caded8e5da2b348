package com.lornerix.materialdrawer;

/**
 * The navigation drawer. MainActivity keeps a reference to one; the app builds none yet.
 */
public class Drawer {
}
