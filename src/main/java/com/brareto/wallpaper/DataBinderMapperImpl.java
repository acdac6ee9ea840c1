/*
 * Lists ten mappers from other packages as dependencies. Its own id and tag tables are empty, so
 * every lookup in this class returns null or 0.
 */
package com.brareto.wallpaper;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Root mapper. It maps no layouts itself and only lists the per-module mappers in collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Built with capacity 0 and filled nowhere, so get returns its default of 0 for every id.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 10 matches the ten mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.brareto.architecture.DataBinderMapperImpl());
        result.add(new com.brareto.picture.DataBinderMapperImpl());
        result.add(new com.brareto.ui.DataBinderMapperImpl());
        result.add(new com.brareto.wallpaper.account.DataBinderMapperImpl());
        result.add(new com.brareto.wallpaper.common.DataBinderMapperImpl());
        result.add(new com.brareto.wallpaper.main.DataBinderMapperImpl());
        result.add(new com.brareto.wallpaper.pay.DataBinderMapperImpl());
        result.add(new com.brareto.wallpaper.wechat_entry.DataBinderMapperImpl());
        return result;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // The lookup is empty, so localizedLayoutId is always 0, the tag check never runs, and
        // null is returned.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This module has no BR ids.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is rejected before the lookup. The map is empty, so every other tag also
        // gives 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = TagLookup.LAYOUT_IDS_BY_TAG.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    private static class TagLookup {
        /**
         * Created with capacity 0 and never filled.
         */
        static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG;

        static {
            LAYOUT_IDS_BY_TAG = new HashMap<String, Integer>(0);
        }
    }
}
