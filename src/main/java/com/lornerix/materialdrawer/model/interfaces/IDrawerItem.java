package com.lornerix.materialdrawer.model.interfaces;

/**
 * One item of the drawer.
 */
public interface IDrawerItem {
}
