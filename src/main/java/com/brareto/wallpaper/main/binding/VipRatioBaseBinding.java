/*
 * Stores the three ImageViews of a ratio row, ratioIcon, vipFlag and ratioText, as public final
 * fields set once by the concrete binding's constructor.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VipRatioBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ratioIcon;
    @NonNull
    public final ImageView vipFlag;
    @NonNull
    public final ImageView ratioText;

    protected VipRatioBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ratioIcon, ImageView vipFlag, ImageView ratioText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratioIcon = ratioIcon;
        this.vipFlag = vipFlag;
        this.ratioText = ratioText;
    }

}
