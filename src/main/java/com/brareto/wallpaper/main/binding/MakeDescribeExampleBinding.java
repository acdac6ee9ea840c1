/*
 * Styles one example text item by comparing its text with the view model's prompt. setViewModel
 * and setText store their inputs and set dirty bits, a change in the observed prompt LiveData sets
 * another bit, and executeBindings reads all of them in one pass. The prompt is observed as local
 * field 0, so the item restyles itself whenever the prompt value changes. Matching text gets the
 * first color and background, and any other text gets the second.
 */
package com.brareto.wallpaper.main.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brareto.wallpaper.main.BR;
import com.brareto.wallpaper.main.R;
import com.brareto.wallpaper.main.vm.MakeViewModel;

public class MakeDescribeExampleBinding extends MakeDescribeBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }
    // views
    private final ConstraintLayout mboundView0;
    private final TextView mboundView1;

    public MakeDescribeExampleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private MakeDescribeExampleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, which holds the view model's prompt LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits: 0x1 means the prompt value changed, 0x2 the view model was set, 0x4
                // the text was set, and 0x8 a full invalidation. Assigning 0x8 drops whatever else
                // was pending, since it already forces every branch of executeBindings.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the view model and the text are set through setViewModel and setText
        return false;
    }

    public void setViewModel(MakeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it now. Setting both the view
        // model and the text before the pass runs therefore ends in one pass with both bits set.
        super.requestRebind();
    }

    public void setText(String text) {
        this.mText = text;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        super.requestRebind();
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
        switch (localFieldId) {
            case 0 :
                return onChangeDescribe((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDescribe(MutableLiveData<String> describe, int fieldId) {
        // Only a whole-object change marks the prompt dirty. Returning true tells the base class
        // that this binding needs a rebind; any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int textColor = 0;
        String describeValue = null;
        boolean selected = false;
        LiveData<String> describe = null;
        String text = null;
        MakeViewModel viewModel = null;
        Drawable background = null;

        synchronized(this) {
            // Flags are copied and cleared under the lock. A change arriving while views are being
            // updated then sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = mViewModel;
        text = mText;

        if ((dirtyFlags & 0xfL) != 0) {


                if (viewModel != null) {
                    // read viewModel's prompt
                    describe = viewModel.getPrompt();
                }
                // Re-registers the observer on local field 0 on every pass, so replacing the view
                // model moves observation to the new prompt. A null describe removes the old
                // observer.
                updateLiveDataRegistration(0, describe);


                if (describe != null) {
                    describeValue = describe.getValue();
                }


                // compares the strings' content
                selected = java.util.Objects.equals(text, describeValue);
            if((dirtyFlags & 0xfL) != 0) {
                if(selected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // Example: text "cat" with prompt "cat" picks main_color_8c72f8 and the item_1
            // background, while prompt "dog" picks main_color_999999 and item_2. Two nulls, as
            // when no view model is set and the text is null, also count as a match.
            textColor = ViewDataBinding.getColorFromResource(mboundView1, selected ? R.color.main_color_8c72f8 : R.color.main_color_999999);
            background = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(),
                    selected ? R.drawable.main_bg_make_describe_example_item_1
                    : R.drawable.main_bg_make_describe_example_item_2);
        }
        // Color and background are reapplied on any dirty bit, so a new prompt value restyles the
        // item even though its text is untouched.
        if ((dirtyFlags & 0xfL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, background);
            this.mboundView1.setTextColor(textColor);
        }
        // Text is written only when it was set (0x4) or everything was invalidated (0x8). A prompt
        // or view model change alone leaves the shown text as it is.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, text);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
