package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.wallpaper.main.R;

/**
 * Make screen binding with no expressions: the included header, the keyword editor and its lists and buttons.
 */
public class DescribeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnMake;
    @NonNull
    public final View header;
    @NonNull
    public final EditText keywordEditor;
    @NonNull
    public final RecyclerView rvResolution;
    @NonNull
    public final RecyclerView rvSuggestions;
    @NonNull
    public final TextView tvCleanInput;
    @NonNull
    public final TextView tvDescribeTitle;
    @NonNull
    public final TextView tvResolutionTitle;
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.tvDescribeTitle, 2);
        sViewsWithIds.put(R.id.keywordEditor, 3);
        sViewsWithIds.put(R.id.tvCleanInput, 4);
        sViewsWithIds.put(R.id.tvResolutionTitle, 6);
        sViewsWithIds.put(R.id.rvResolution, 7);
        sViewsWithIds.put(R.id.btnMake, 9);
    }

    public DescribeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DescribeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnMake = (Button) bindings[9];
        this.header = (View) bindings[1];
        this.keywordEditor = (EditText) bindings[3];
        this.rvResolution = (RecyclerView) bindings[7];
        this.rvSuggestions = (RecyclerView) bindings[5];
        this.tvCleanInput = (TextView) bindings[4];
        this.tvDescribeTitle = (TextView) bindings[2];
        this.tvResolutionTitle = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // this layout has no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
