/*
 * Binds the make screen: a MakeViewModel supplies two LiveData values, the prompt shown in the
 * keyword editor and the selected art type shown as a prefixed title, and typing in the editor
 * writes back into the prompt. setViewModel or a LiveData change sets dirty bits and schedules a
 * rebind; executeBindings then reruns only the sections whose mask meets those bits. Observed slot
 * 0 is the prompt and slot 1 the art type, matching the local field count of 2.
 */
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.wallpaper.main.BR;
import com.brareto.wallpaper.main.R;
import com.brareto.wallpaper.main.bean.ArtTypeBean;
import com.brareto.wallpaper.main.vm.MakeViewModel;

/**
 * Make screen binding: the included header, the keyword editor (two-way with the view model's prompt), the
 * selected art type, the lists and buttons. Dirty bits: 0x1 prompt, 0x2 selected art type, 0x4 view model,
 * 0x8 full invalidation.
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
    @NonNull
    public final TextView artTypeText;
    /**
     * Null until setViewModel runs; every read checks it, so while it is null the editor and art
     * type text are cleared and typed text is dropped.
     */
    @Nullable
    protected MakeViewModel mViewModel;

    // typed text goes back into viewModel.prompt
    private final InverseBindingListener keywordEditorTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            MakeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // Writing here makes the prompt LiveData fire, which marks 0x1 and sets the editor
                // text again; the adapter's setText leaves an unchanged text alone, so the round
                // trip stops there.
                viewModel.getPrompt().setValue(TextViewBindingAdapter.getTextString(keywordEditor));
            }
        }
    };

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
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DescribeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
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
        this.artTypeText = (TextView) bindings[10];
        // Its layout tag is cleared as the root's is, since this view receives a bound value.
        this.artTypeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((MakeViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable MakeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 falls in both masks used by executeBindings, so a new view model
            // re-registers and redraws both the prompt and the art type.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public MakeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes from slots 0 and 1 count; anything else returns false so no
        // rebind is requested.
        if (fieldId != BR._all || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Slot 0, the prompt, marks 0x1; slot 1, the art type, marks 0x2.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes that arrive during the pass
            // set fresh bits and request another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MakeViewModel viewModel = mViewModel;
        // 0xd is 0x1, 0x4 and 0x8: a prompt change, a new view model or full invalidation. A
        // prompt change alone gives 0x1, which meets 0xd but not 0xe, so only the editor is
        // updated.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<String> promptData = viewModel != null ? viewModel.getPrompt() : null;
            // Moves observation to the current prompt LiveData, or drops it when there is none;
            // updates only arrive once a lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, promptData);
            TextViewBindingAdapter.setText(keywordEditor, promptData != null ? promptData.getValue() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<ArtTypeBean> artTypeData = viewModel != null ? viewModel.getSelectedArtType() : null;
            updateLiveDataRegistration(1, artTypeData);
            ArtTypeBean artType = artTypeData != null ? artTypeData.getValue() : null;
            // With no art type the text is set to null rather than to the bare prefix.
            TextViewBindingAdapter.setText(artTypeText, artType != null ? "风格：" + artType.getTitle() : null);
        }
        // Only full invalidation attaches the text watcher, not each data change; attaching it
        // again through the adapter replaces the earlier watcher.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(keywordEditor, null, null, null, keywordEditorTextAttrChanged);
        }
    }
}
