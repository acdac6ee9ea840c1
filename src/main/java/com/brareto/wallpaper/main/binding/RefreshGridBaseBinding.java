/*
 * Base for the refreshable grid bindings, exposing the no-login placeholder layout with its image
 * and login text, the grid RecyclerView, the SmartRefreshLayout and the MultipleStatusLayout as
 * public final fields.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.architecture.widget.multiplestatus.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshGridBaseBinding extends ViewDataBinding {

    public final ConstraintLayout noLoginLayout;
    public final RecyclerView gridList;
    public final ImageView noLoginImage;
    public final SmartRefreshLayout refreshLayout;
    public final MultipleStatusLayout statusLayout;
    public final TextView loginText;
    /**
     * Assigns each view once from the subclass's arguments; the local field count goes straight to
     * ViewDataBinding as the number of observed fields.
     */
    protected RefreshGridBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout noLoginLayout, RecyclerView gridList, ImageView noLoginImage,
        SmartRefreshLayout refreshLayout, MultipleStatusLayout statusLayout, TextView loginText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noLoginLayout = noLoginLayout;
        this.gridList = gridList;
        this.noLoginImage = noLoginImage;
        this.refreshLayout = refreshLayout;
        this.statusLayout = statusLayout;
        this.loginText = loginText;
    }
}
