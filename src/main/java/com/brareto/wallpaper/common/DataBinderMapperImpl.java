/*
 * Creates the data binding object for three layouts of this module from a layout resource id,
 * after checking that the inflated root view carries the exact tag string expected for that
 * layout. The layout id is first turned into a small local id through LAYOUT_IDS and then switched
 * on; layouts outside the table give null. collectDependencies names four further mappers, while
 * getLayoutId and convertBrIdToString give reverse lookups from a tag string or a BR id.
 */
package com.brareto.wallpaper.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.common.binding.AgreementDialogBindingImpl;
import com.brareto.wallpaper.common.binding.ConfirmDialogBindingImpl;
import com.brareto.wallpaper.common.binding.HeaderBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    // string lookups
    private static final String COMMON_DIALOG_ALERT_TEXT = "layout/common_dialog_alert_text_0";
    private static final String COMMON_DIALOG_PRO = "layout/common_dialog_pro_0";
    private static final String COMMON_LAYOUT_TITLEBAR = "layout/common_layout_titlebar_0";
    /**
     * SparseIntArray.get yields 0 for an absent key, so local ids start at 1 and a result of 0
     * means the layout is not handled here.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(3);
    // int lookups
    private static final int LAYOUT_COMMONDIALOGALERTTEXT = 1;
    private static final int LAYOUT_COMMONDIALOGPRO = 2;
    private static final int LAYOUT_COMMONLAYOUTTITLEBAR = 3;

    static {
        LAYOUT_IDS.put(R.layout.common_dialog_alert_text, com.brareto.wallpaper.common.DataBinderMapperImpl.LAYOUT_COMMONDIALOGALERTTEXT);
        LAYOUT_IDS.put(R.layout.common_dialog_pro, com.brareto.wallpaper.common.DataBinderMapperImpl.LAYOUT_COMMONDIALOGPRO);
        LAYOUT_IDS.put(R.layout.common_layout_titlebar, com.brareto.wallpaper.common.DataBinderMapperImpl.LAYOUT_COMMONLAYOUTTITLEBAR);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list of the four other mappers is built on each call, letting layouts from those
        // packages be resolved as well.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.brareto.architecture.DataBinderMapperImpl());
        result.add(new com.brareto.ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // For example, a layout id missing from LAYOUT_IDS gives 0, skips the tag check and
        // returns null.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                // A known layout whose root has no tag cannot be matched, so this throws instead
                // of returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_COMMONDIALOGALERTTEXT: {
                    // common_dialog_alert_text is bound by ConfirmDialogBindingImpl; any other tag
                    // value throws rather than falling through to null.
                    if (COMMON_DIALOG_ALERT_TEXT.equals(tag)) {
                        return new ConfirmDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for common_dialog_alert_text is invalid. Received: " + tag);
                }
                case LAYOUT_COMMONDIALOGPRO: {
                    if (COMMON_DIALOG_PRO.equals(tag)) {
                        return new AgreementDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for common_dialog_pro is invalid. Received: " + tag);
                }
                case LAYOUT_COMMONLAYOUTTITLEBAR: {
                    if (COMMON_LAYOUT_TITLEBAR.equals(tag)) {
                        return new HeaderBarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for common_layout_titlebar is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // For a known layout only the first view's tag is checked for presence; none of the three
        // layouts is built here, so the method returns null either way.
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids other than BR._all and BR.viewModel give null.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(2);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unknown tags map to 0 instead of a null that unboxing would fail on.
        return tmpVal == null ? 0 : tmpVal;
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            sKeys.put(COMMON_DIALOG_ALERT_TEXT, R.layout.common_dialog_alert_text);
            sKeys.put(COMMON_DIALOG_PRO, R.layout.common_dialog_pro);
            sKeys.put(COMMON_LAYOUT_TITLEBAR, R.layout.common_layout_titlebar);
        }
    }
}
