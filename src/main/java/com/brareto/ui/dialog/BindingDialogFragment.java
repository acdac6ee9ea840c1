/*
 * Adds data binding to BaseDialogFragment: after the base class builds the overlay and inflates
 * the layout, the content view is bound, so binding is ready before onViewCreated calls
 * onContentReady.
 */
package com.brareto.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Fragment实现Dialog的效果
 */
public abstract class BindingDialogFragment<T extends ViewDataBinding> extends BaseDialogFragment{
    protected T binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        if(contentView != null){
            binding = DataBindingUtil.bind(contentView);
        }
        return view;
    }
}
