/*
 * Binds the avatar sex picker layout to an AvatarSexViewModel, giving each of the three option
 * views a highlighted or plain rounded background according to the model's current sex type.
 * Setting the model, or a change in the observed sex-type LiveData, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock,
 * re-registers the LiveData in observer slot 0 and reapplies all three backgrounds. The view
 * fields and actionViewModel are held by ActionBinding.
 */
package com.brareto.wallpaper.main.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brareto.wallpaper.main.BR;
import com.brareto.wallpaper.main.R;
import com.brareto.wallpaper.main.vm.AiAvatarSexType;
import com.brareto.wallpaper.main.vm.AvatarSexViewModel;

public class AiAvatarSexBinding extends ActionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // Bits: 1 = sex data changed, 2 = view model set, 4 = invalidate all.
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        // The id-located views fill slots 4 to 6 of the seven-entry bindings array, slot 0 is the
        // root, and slots 1 to 3 hold the three option TextViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.confirm, 6);
    }

    public AiAvatarSexBinding(DataBindingComponent bindingObject, View root) {
        this(bindingObject, root, mapBindings(bindingObject, root, 7, sIncludes,
                sViewsWithIds));
    }

    private AiAvatarSexBinding(DataBindingComponent bindingObject, View root,
                               Object[] bindings) {
        // The 1 is the number of observed fields: slot 0 is the sex-type LiveData, registered in
        // executeBindings and dispatched in onFieldChange.
        super(bindingObject, root, 1, (ImageView) bindings[5], (Button) bindings[6], (TextView) bindings[1], (TextView) bindings[3], (FrameLayout) bindings[4], (TextView) bindings[2]
        );
        // Starts with every bit set, and invalidateAll below narrows it to the invalidate-all bit,
        // so the first executeBindings applies the backgrounds.
        this.mDirtyFlags = -1;
        // Clears the tags that mapBindings used to locate these bound views.
        this.man.setTag(null);
        this.mboundView0 = (RelativeLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.other.setTag(null);
        this.woman.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Bit 4 is one of the low three bits that executeBindings checks, so a full invalidation
     * recomputes all three backgrounds.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }


    /**
     * Accepts only BR.actionViewModel; any other id stores nothing and returns false, and a value
     * of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.actionViewModel == variableId) {
            setActionViewModel((AvatarSexViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setActionViewModel(AvatarSexViewModel ActionViewModel) {
        this.actionViewModel = ActionViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSexData((MutableLiveData<AiAvatarSexType>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSexData(MutableLiveData<AiAvatarSexType> SexData, int fieldId) {
        // Only the whole-object change id marks bit 1; any other field id returns false and causes
        // no rebind.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing happen in one locked step, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AvatarSexViewModel actionViewModel = this.actionViewModel;
        // Any of bits 1, 2 or 4 means the value, the model or everything changed, and all three
        // backgrounds are recomputed; with none of them set, no background is touched.
        long changedFlags = dirtyFlags & 0x7L;
        Drawable manBackground = null;
        Drawable otherBackground;
        Drawable womanBackground;
        if (changedFlags != 0) {
            LiveData<AiAvatarSexType> sexData;
            if (actionViewModel != null) {
                sexData = actionViewModel.getSexType();
            } else {
                sexData = null;
            }
            // Points observer slot 0 at the current model's LiveData, so later value changes come
            // back through onFieldChange.
            updateLiveDataRegistration(0, sexData);
            AiAvatarSexType sexDataGetValue = null;
            if (sexData != null) {
                sexDataGetValue = sexData.getValue();
            }
            // A null model or null value matches none, so all three get main_bg_round_e9e9e9, and
            // at most one view can match. For WOMAN only the woman text gets main_bg_round_7fedff.
            boolean sexDataGetValueMAN = sexDataGetValue == AiAvatarSexType.MAN;
            boolean sexDataGetValueOTHER = sexDataGetValue == AiAvatarSexType.OTHER;
            boolean sexDataGetValueWOMAN = sexDataGetValue == AiAvatarSexType.WOMAN;
            if (changedFlags != 0) {
                dirtyFlags |= sexDataGetValueMAN ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= sexDataGetValueOTHER ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= sexDataGetValueWOMAN ? 0x10L : 0x8L;
            }
            // Example: with OTHER selected, man and woman get main_bg_round_e9e9e9 and other gets
            // main_bg_round_7fedff; each drawable is loaded with its own view's context.
            manBackground = AppCompatResources.getDrawable(man.getContext(),
                    sexDataGetValueMAN ? R.drawable.main_bg_round_7fedff : R.drawable.main_bg_round_e9e9e9);
            otherBackground = AppCompatResources.getDrawable(other.getContext(),
                    sexDataGetValueOTHER ? R.drawable.main_bg_round_7fedff : R.drawable.main_bg_round_e9e9e9);
            womanBackground = AppCompatResources.getDrawable(woman.getContext(),
                    sexDataGetValueWOMAN ? R.drawable.main_bg_round_7fedff : R.drawable.main_bg_round_e9e9e9);
        } else {
            otherBackground = null;
            womanBackground = null;
        }
        // The higher bits added above leave the low three unchanged, so this test equals
        // changedFlags and the backgrounds are set only when they were computed.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.man, manBackground);
            ViewBindingAdapter.setBackground(this.other, otherBackground);
            ViewBindingAdapter.setBackground(this.woman, womanBackground);
        }
    }
}
