/*
 * Base for the description-and-OK dialog binding, keeping the description and OK text views as
 * public final fields that the subclass constructor sets once.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DescOkBaseBinding extends ViewDataBinding {

    public final TextView descText;
    public final TextView okText;
    protected DescOkBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView descText, TextView okText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descText = descText;
        this.okText = okText;
    }
}
