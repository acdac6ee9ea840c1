package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the description and ok views, assigned once from the subclass constructor.
 */
public abstract class DescOkBaseBinding extends ViewDataBinding {

    public final TextView descText;
    public final TextView okText;
    protected DescOkBaseBinding(Object localFieldId, View root_0, int localFieldId_0,
        TextView descText, TextView okText) {
        super(localFieldId, root_0, localFieldId_0);
        this.descText = descText;
        this.okText = okText;
    }
}
