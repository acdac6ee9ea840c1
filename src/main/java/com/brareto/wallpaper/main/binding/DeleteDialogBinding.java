/*
 * Holds typed references to the three TextViews of a delete dialog layout. The constructor assigns
 * them once, after the superclass has set up the root view and its observed-field slots, and
 * subclasses look up the views and pass them in.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DeleteDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView deleteText;

    @NonNull
    public final TextView idText;

    protected DeleteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView cancelText, TextView deleteText, TextView idText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.deleteText = deleteText;
        this.idText = idText;
    }
}
