/*
 * Callback that receives a drawer item together with the view bound for it.
 */
package com.lornerix.materialdrawer.model.interfaces;

import android.view.View;

public interface OnPostBindViewListener {
    void onBindView(com.lornerix.materialdrawer.model.interfaces.IDrawerItem item, View view);
}
