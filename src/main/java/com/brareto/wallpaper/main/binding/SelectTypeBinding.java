/*
 * Finds the screen's views once and exposes them as public final fields, with nothing observed and
 * no variables. The public constructor asks mapBindings for a 12-slot array built from the root
 * and sViewsWithIds. The private constructor casts each slot into its field. invalidateAll then
 * marks the binding dirty and schedules a pass. executeBindings writes no view and only clears
 * mDirtyFlags, so hasPendingBindings turns false after the first pass.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.wallpaper.main.R;
import com.youth.banner.Banner;

/**
 * Binding for main_activity_select_type: the "mine" and VIP buttons, the banner, the prompt input
 * with its clear button, the five choice lists and the generate button. The layout has no
 * variables and binds no expression.
 */
public class SelectTypeBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnMine;
    @NonNull
    public final ImageView btnVip;
    @NonNull
    public final Banner banner;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final TextView btnClear;
    @NonNull
    public final RecyclerView rvArtType;
    @NonNull
    public final RecyclerView rvStyle;
    @NonNull
    public final RecyclerView rvSize;
    @NonNull
    public final RecyclerView rvRatio;
    @NonNull
    public final RecyclerView rvModel;
    @NonNull
    public final TextView tvCompose;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts as -1, with every bit set, so the binding counts as pending from creation until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot 0 is the root; the ids fill slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnMine, 1);
        sViewsWithIds.put(R.id.btnVip, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.etInput, 4);
        sViewsWithIds.put(R.id.btnClear, 5);
        sViewsWithIds.put(R.id.rvArtType, 6);
        sViewsWithIds.put(R.id.rvStyle, 7);
        sViewsWithIds.put(R.id.rvSize, 8);
        sViewsWithIds.put(R.id.rvRatio, 9);
        sViewsWithIds.put(R.id.rvModel, 10);
        sViewsWithIds.put(R.id.tvCompose, 11);
    }

    public SelectTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot 0 plus the eleven id slots. The included-layouts argument is null
        // because the layout includes nothing.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private SelectTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since no LiveData or observable is registered, so onFieldChange has
        // no slot to handle.
        super(bindingComponent, root, 0);
        this.btnMine = (TextView) bindings[1];
        this.btnVip = (ImageView) bindings[2];
        this.banner = (Banner) bindings[3];
        this.etInput = (EditText) bindings[4];
        this.btnClear = (TextView) bindings[5];
        this.rvArtType = (RecyclerView) bindings[6];
        this.rvStyle = (RecyclerView) bindings[7];
        this.rvSize = (RecyclerView) bindings[8];
        this.rvRatio = (RecyclerView) bindings[9];
        this.rvModel = (RecyclerView) bindings[10];
        this.tvCompose = (TextView) bindings[11];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR. Any non-zero value counts as pending, and no pass reads
            // individual bits.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // this layout has no variables
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings use to write the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock keeps an invalidateAll racing this pass from being half-seen. A later
        // invalidateAll sets the flag again and schedules another pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
