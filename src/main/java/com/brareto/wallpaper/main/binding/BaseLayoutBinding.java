/*
 * Abstract binding for a layout that has no named views and no variables. Its constructor only
 * forwards its arguments to ViewDataBinding.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {

    protected BaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
