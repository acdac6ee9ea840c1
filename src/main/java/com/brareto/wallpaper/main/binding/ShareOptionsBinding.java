/*
 * Binds the share options layout, which has no variables. The constructor maps the root
 * LinearLayout and five option rows into slots, passes the rows to ShareOptionsBaseBinding and
 * requests a rebind. invalidateAll sets a single dirty bit that executeBindings only clears, since
 * no view depends on bound data.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ShareOptionsBinding extends ShareOptionsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * ll_tiktok through ll_more take slots 1 to 5 in that order. With the root in slot 0, that
     * makes the six slots given to mapBindings.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.brareto.wallpaper.main.R.id.ll_tiktok, 1);
        viewsWithIds.put(com.brareto.wallpaper.main.R.id.ll_wechat, 2);
        viewsWithIds.put(com.brareto.wallpaper.main.R.id.ll_wechat_moment, 3);
        viewsWithIds.put(com.brareto.wallpaper.main.R.id.ll_qq, 4);
        viewsWithIds.put(com.brareto.wallpaper.main.R.id.ll_more, 5);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ShareOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ShareOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the constructor's parameter order: more 5, qq 4, tiktok 1,
        // wechat 2, wechatMoment 3. Changing an id's slot means changing its cast here too.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root so the view can hand it back later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // this layout has no variables
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
