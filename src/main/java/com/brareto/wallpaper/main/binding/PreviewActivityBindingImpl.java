/*
 * Binds the preview screen to PreviewViewModel: the switch shows the inverse of the
 * watermark-needed LiveData, and descriptionText shows the text of the current task info. The
 * included title bar is bound as a child binding. Setting the view model, a LiveData change or
 * invalidateAll ORs bits into mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the lock and updates only the views whose masks match. The bits are 0x1
 * watermark LiveData, 0x2 title bar, 0x4 new view model and 0x8 full invalidation.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brareto.wallpaper.common.R;
import com.brareto.wallpaper.common.binding.HeaderBarBinding;
import com.brareto.wallpaper.main.BR;
import com.brareto.wallpaper.main.vm.PreviewViewModel;
import com.youth.banner.Banner;

@SuppressWarnings("unchecked")
public class PreviewActivityBindingImpl extends PreviewActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root at slot 0 includes common_layout_titlebar, whose binding goes into slot 3 of
        // the 14-slot array. The views listed by id take slots 4 to 13. Slots 1 and 2 hold
        // descriptionText and switchView, which executeBindings writes to.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"common_layout_titlebar"}, new int[]{3}, new int[]{R.layout.common_layout_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brareto.wallpaper.main.R.id.bn_img, 4);
        sViewsWithIds.put(com.brareto.wallpaper.main.R.id.descriptionLayout, 5);
        sViewsWithIds.put(com.brareto.wallpaper.main.R.id.tvDescriptionTitle, 6);
        sViewsWithIds.put(com.brareto.wallpaper.main.R.id.iv_copy, 7);
        sViewsWithIds.put(com.brareto.wallpaper.main.R.id.tv_desc, 8);
        sViewsWithIds.put(com.brareto.wallpaper.main.R.id.tvTaskIdTitle, 9);
        sViewsWithIds.put(com.brareto.wallpaper.main.R.id.tv_id, 10);
        sViewsWithIds.put(com.brareto.wallpaper.main.R.id.tv_markTitle, 11);
        sViewsWithIds.put(com.brareto.wallpaper.main.R.id.tv_save, 12);
        sViewsWithIds.put(com.brareto.wallpaper.main.R.id.tv_retry, 13);
    }

    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    public PreviewActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PreviewActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed-field slots: slot 0 for the watermark LiveData and slot
        // 1 for the title bar, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (Banner) bindings[4]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[7]
            , (TextView) bindings[1]
            , (SwitchCompat) bindings[2]
            , (HeaderBarBinding) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.descriptionText.setTag(null);
        this.switchView.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Starts from the full-invalidation bit 0x8, which both masks in executeBindings include,
        // so the first pass sets the switch and the description text.
        invalidateAll();
    }

    private boolean onChangeViewModelData(MutableLiveData<Boolean> data, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true so that a rebind
        // follows; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitleBar(HeaderBarBinding titleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included title bar so that its LiveData observers follow the
        // same lifecycle as this screen.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPreviewViewModel(@Nullable PreviewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass reread both the watermark LiveData and the task text.
            // The rebind is only scheduled here, not run.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PreviewViewModel viewModel = this.viewModel;
        // 0xd covers bits 0x1, 0x4 and 0x8, and 0xc covers 0x4 and 0x8. For example, a dirty value
        // of 0x1 from a watermark change sets the switch and leaves descriptionText untouched.
        long switchDirtyFlags = 0xdL & dirtyFlags;
        boolean switchChecked = false;
        String descText = null;
        if (switchDirtyFlags != 0L) {
            LiveData switchOffData;
            if (viewModel != null) {
                switchOffData = viewModel.getWatermarkNeeded();
            } else {
                switchOffData = null;
            }
            // Ties slot 0 to the current watermark LiveData, or drops the registration when the
            // view model is null, so later changes reach onChangeViewModelData. A null LiveData or
            // null value unboxes to false, which leaves the switch checked.
            updateLiveDataRegistration(0, switchOffData);
            // the switch shows the inverse of the view model's flag
            switchChecked = safeUnbox(!safeUnbox(switchOffData != null ? (Boolean) switchOffData.getValue() : null));
            if ((dirtyFlags & 0xcL) != 0L && viewModel != null) {
                // Task info is read directly rather than through a registered slot, so its text
                // refreshes only on passes with bit 0x4 or 0x8. A null value leaves descText null.
                descText = viewModel.getTaskInfo().getValue() != null ? viewModel.getTaskInfo().getValue().getText() : null;
            }
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            TextViewBindingAdapter.setText(descriptionText, descText);
        }
        if (switchDirtyFlags != 0L) {
            CompoundButtonBindingAdapter.setChecked(switchView, switchChecked);
        }
        // Runs any pending bindings of the included title bar after this layout's own views are
        // set.
        executeBindingsOn(titleBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Also invalidates the title bar, so a full invalidation reaches both layouts.
        titleBar.invalidateAll();
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setPreviewViewModel((PreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts too, even when this binding's own bits are
        // clear.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelData((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeTitleBar((HeaderBarBinding) object, fieldId);
        }
        return false;
    }

}
