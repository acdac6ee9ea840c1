/*
 * Two-way binds the keyword EditText and the style-weight SeekBar to the StartTaskViewModel's
 * prompt-text and image-weight LiveData. Going forward, setViewModel or a LiveData change ORs a
 * bit into dirtyFlags and requests a rebind. executeBindings then re-registers both LiveData as
 * local fields 0 and 1 and pushes their values into the views. Going back, two
 * InverseBindingListener fields, attached only on a full rebind, copy user edits into the same
 * LiveData, which then flows forward again.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.main.BR;
import com.brareto.wallpaper.main.R;
import com.brareto.wallpaper.main.vm.StartTaskViewModel;

public class StartTaskBindingImpl extends StartTaskBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 14 come from ids and slot 0 is the root. Slots 1 and 2 (keyword input and
        // seek bar) are found by binding tags because they carry expressions, giving 15 slots in
        // all.
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.deleteKeyWord, 4);
        sViewsWithIds.put(R.id.keywordList, 5);
        sViewsWithIds.put(R.id.ratioList, 6);
        sViewsWithIds.put(R.id.inputImageHint, 7);
        sViewsWithIds.put(R.id.refImage, 8);
        sViewsWithIds.put(R.id.deleteRefImage, 9);
        sViewsWithIds.put(R.id.uploadImage, 10);
        sViewsWithIds.put(R.id.styleWeightTitle, 11);
        sViewsWithIds.put(R.id.styleWeightText, 12);
        sViewsWithIds.put(R.id.bottomLayout, 13);
        sViewsWithIds.put(R.id.startTask, 14);
    }
    // views
    private final RelativeLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener keywordAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of keywordInput. It reads the current text and stores it in
        // viewModel.getPromptText(). When the view model or that LiveData is null, the edit is not
        // stored.
        @Override
        public void onChange() {
            // writes the edited keyword back to the view model
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(keywordInput);
            StartTaskViewModel viewModel = StartTaskBindingImpl.this.viewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKeyword = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelKeywordJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelKeyword = viewModel.getPromptText();

                viewModelKeywordJavaLangObjectNull = (viewModelKeyword) != (null);
                if (viewModelKeywordJavaLangObjectNull) {
                    // Setting the value triggers onKeywordChanged and a rebind that writes the
                    // same text back. TextViewBindingAdapter.setText leaves the field alone when
                    // the text already matches, so the round trip stops there.
                    viewModelKeyword.setValue(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener styleWeightAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each progress change of the seek bar. It stores the integer progress in
        // viewModel.getImageWeight(), with the same null checks as the keyword listener.
        @Override
        public void onChange() {
            // writes the seek bar progress back to the view model
            int callbackArg_0 = styleWeightSeekBar.getProgress();
            StartTaskViewModel viewModel = StartTaskBindingImpl.this.viewModel;
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelStyleWeight = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelStyleWeightJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelStyleWeight = viewModel.getImageWeight();

                viewModelStyleWeightJavaLangObjectNull = (viewModelStyleWeight) != (null);
                if (viewModelStyleWeightJavaLangObjectNull) {
                    // The rebind this causes reaches SeekBarBindingAdapter.setProgress, which only
                    // calls setProgress when the value differs, so the echo ends.
                    viewModelStyleWeight.setValue(callbackArg_0);
                }
            }
        }
    };

    public StartTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private StartTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers two observed fields: field 0 is the prompt-text LiveData
        // and field 1 is the image-weight LiveData.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.SeekBar) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Clears the binding tags that marked the two bound views during mapping.
        this.keywordInput.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.styleWeightSeekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone means a full rebind. Every mask below includes it, so the next pass
                // fills both views and attaches both listeners.
                dirtyFlags = 0x8L;
        }
        requestRebind();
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
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. A value of another type for that id fails the cast with a
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.brareto.wallpaper.main.vm.StartTaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.brareto.wallpaper.main.vm.StartTaskViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Observers of this binding are told the property changed before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index passed to updateLiveDataRegistration: 0 for the keyword
        // and 1 for the style weight.
        switch (localFieldId) {
            case 0 :
                return onKeywordChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onStyleWeightChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onKeywordChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelKeyword, int fieldId) {
        // LiveData reports changes as BR._all. Returning true makes the base class request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStyleWeightChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelStyleWeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared atomically, so a change arriving mid-pass sets new bits
        // and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StartTaskViewModel viewModel = this.viewModel;
        // viewModel.getPromptText()
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKeyword = null;
        // viewModel.getPromptText().getValue()
        java.lang.String viewModelKeywordGetValue = null;
        // viewModel.getImageWeight()
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelStyleWeight = null;
        // viewModel.getImageWeight().getValue()
        java.lang.Integer viewModelStyleWeightGetValue = null;
        int viewModelStyleWeightUnboxed = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // The mask 0xd is keyword (0x1), view model (0x4) and full (0x8) combined. The text
            // path runs only for these bits.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelKeyword = viewModel.getPromptText();
                }
                // Registration runs even with a null LiveData, which drops any observer left on a
                // previous view model's prompt text.
                updateLiveDataRegistration(0, viewModelKeyword);
                if (viewModelKeyword != null) {
                    viewModelKeywordGetValue = viewModelKeyword.getValue();
                }
            }
            // The mask 0xe is style weight (0x2), view model (0x4) and full (0x8) combined. For
            // example, a weight change alone sets 0x2. Since 0x2 & 0xd is 0, the keyword text is
            // untouched while the seek bar is updated.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelStyleWeight = viewModel.getImageWeight();
                }
                updateLiveDataRegistration(1, viewModelStyleWeight);
                if (viewModelStyleWeight != null) {
                    viewModelStyleWeightGetValue = viewModelStyleWeight.getValue();
                }
                // safeUnbox turns a missing weight (no view model, or no value yet) into 0, so the
                // seek bar is set to 0 instead of throwing.
                viewModelStyleWeightUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStyleWeightGetValue);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keywordInput, viewModelKeywordGetValue);
        }
        // Listeners are attached only on a full rebind, and later passes keep using them.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.keywordInput, null, null, null, keywordAttrChanged);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.styleWeightSeekBar, null, null, null, styleWeightAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.styleWeightSeekBar, viewModelStyleWeightUnboxed);
        }
    }
    // dirty flags: 0x1 keyword, 0x2 style weight, 0x4 view model, 0x8 full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
