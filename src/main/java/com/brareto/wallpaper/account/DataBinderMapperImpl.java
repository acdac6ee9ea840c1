/*
 * getDataBinder maps a layout resource id to a local constant from 1 to 6 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It requires the view tag to equal that layout's "layout/<name>_0"
 * string before it constructs the binding. getLayoutId runs the same tags the other way, from tag
 * to resource id. convertBrIdToString names three BR ids. collectDependencies supplies five
 * further mappers.
 */
package com.brareto.wallpaper.account;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.brareto.wallpaper.account.databinding.ActivityVipBinding;
import com.brareto.wallpaper.account.databinding.FragmentVipBindingImpl;
import com.brareto.wallpaper.account.databinding.DialogPayResultBindingImpl;
import com.brareto.wallpaper.account.databinding.VipProductBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's six layouts to their binding classes. Lookups work by layout resource id or
 * by view tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as a layout outside this module.
     */
    private static final int LAYOUT_ACCOUNTACTIVITYEMAILLOGIN = 1;

    private static final int LAYOUT_ACCOUNTACTIVITYLOGIN = 2;

    private static final int LAYOUT_ACCOUNTACTIVITYVIPNEW = 3;

    private static final int LAYOUT_ACCOUNTDIALOGOPENVIPRESULT = 4;

    private static final int LAYOUT_ACCOUNTITEMVIP = 5;

    private static final int LAYOUT_ACCOUNTACTIVITYVIP = 6;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        // Keys are this module's R.layout ids and values are the local constants above. The
        // capacity of 6 matches these six entries.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_activity_email_login, LAYOUT_ACCOUNTACTIVITYEMAILLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_activity_login, LAYOUT_ACCOUNTACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_activity_vip_new, LAYOUT_ACCOUNTACTIVITYVIPNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_dialog_open_vip_result, LAYOUT_ACCOUNTDIALOGOPENVIPRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_item_vip, LAYOUT_ACCOUNTITEMVIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_activity_vip, LAYOUT_ACCOUNTACTIVITYVIP);
    }
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 matches the five mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.brareto.architecture.DataBinderMapperImpl());
        result.add(new com.brareto.ui.DataBinderMapperImpl());
        result.add(new com.brareto.wallpaper.common.DataBinderMapperImpl());
        return result;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // A layout of this module without a tag is treated as an error, not a miss, so this
            // throws instead of returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its exact tag, and a wrong tag throws
            // IllegalArgumentException naming the layout and the tag received. For example,
            // R.layout.account_item_vip maps to 5, and a view tagged "layout/account_item_vip_0"
            // gets a VipProductBinding.
            switch(localizedLayoutId) {
                case  LAYOUT_ACCOUNTACTIVITYEMAILLOGIN: {
                    if ("layout/account_activity_email_login_0".equals(tag)) {
                        return new com.brareto.wallpaper.account.databinding.ActivityLoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for account_activity_email_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACCOUNTACTIVITYLOGIN: {
                    if ("layout/account_activity_login_0".equals(tag)) {
                        return new com.brareto.wallpaper.account.databinding.ActivityLoginOptionsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for account_activity_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACCOUNTACTIVITYVIPNEW: {
                    if ("layout/account_activity_vip_new_0".equals(tag)) {
                        // The binding class for each layout is set only by this switch, not by the
                        // layout name.
                        return new FragmentVipBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for account_activity_vip_new is invalid. Received: " + tag);
                }
                case  LAYOUT_ACCOUNTDIALOGOPENVIPRESULT: {
                    if ("layout/account_dialog_open_vip_result_0".equals(tag)) {
                        return new DialogPayResultBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for account_dialog_open_vip_result is invalid. Received: " + tag);
                }
                case  LAYOUT_ACCOUNTITEMVIP: {
                    if ("layout/account_item_vip_0".equals(tag)) {
                        return new VipProductBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for account_item_vip is invalid. Received: " + tag);
                }
                case  LAYOUT_ACCOUNTACTIVITYVIP: {
                    if ("layout/account_activity_vip_0".equals(tag)) {
                        return new ActivityVipBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for account_activity_vip is invalid. Received: " + tag);
                }
            }
        }
        // Ids outside this module's six layouts return null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read. For a known layout, only the
        // tag's presence is checked, and null is still returned.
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
        // Returns null for any id not put in InnerBrLookup, because SparseArray.get without a
        // default gives null.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        /**
         * The capacity of 3 matches the three names put below, and each name is the field name of
         * its BR constant.
         */
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(3);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.productBean, "productBean");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    /**
     * The reverse of the tag check in getDataBinder. An exact tag gives the layout resource id; a null or
     * unknown tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = TagLookup.LAYOUT_IDS_BY_TAG.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    private static class TagLookup {
        static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG;

        static {
            // The capacity of 6 matches the six tags put below.
            LAYOUT_IDS_BY_TAG = new HashMap<String, Integer>(6);

            // Each tag here must match the string tested in getDataBinder's switch. Otherwise a
            // tag accepted there maps to 0 here.
            LAYOUT_IDS_BY_TAG.put("layout/account_activity_email_login_0", R.layout.account_activity_email_login);

            LAYOUT_IDS_BY_TAG.put("layout/account_activity_login_0", R.layout.account_activity_login);

            LAYOUT_IDS_BY_TAG.put("layout/account_activity_vip_new_0", R.layout.account_activity_vip_new);

            LAYOUT_IDS_BY_TAG.put("layout/account_dialog_open_vip_result_0", R.layout.account_dialog_open_vip_result);

            LAYOUT_IDS_BY_TAG.put("layout/account_item_vip_0", R.layout.account_item_vip);

            LAYOUT_IDS_BY_TAG.put("layout/account_activity_vip_0", R.layout.account_activity_vip);

        }
    }
}
