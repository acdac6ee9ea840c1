/*
 * Binds a task list item to a LocalPicResultJobBean. The bean's task info decides which of the
 * status row, target row and error text are visible, which status icon shows and what the two
 * texts say. executeBindings registers an observer on the bean's wait-time LiveData in slot 0, so
 * each progress update returns through onFieldChange as bit 0x1. Only the work the set bits need
 * is recomputed.
 */
package com.brareto.wallpaper.main.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brareto.architecture.extens.ViewExtensions;
import com.brareto.wallpaper.main.R;
import com.brareto.wallpaper.main.bean.TaskInfoBean;
import com.brareto.wallpaper.main.vm.MineViewModel;

public class TaskItemBinding extends TaskItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout llStatus;
    @NonNull
    private final ConstraintLayout llTarget;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the three ID'd views are listed; slots 1 to 6 are views bound by expressions, which
        // mapBindings finds by their binding tags.
        sViewsWithIds.put(R.id.cvImgContent, 7);
        sViewsWithIds.put(R.id.ivImg, 8);
        sViewsWithIds.put(R.id.iv_more, 9);
    }

    public TaskItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0, six expression-bound views at 1 to 6, and three ID'd views at 7
        // to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TaskItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field slot 0 for the progress LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
                , (CardView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
        );
        this.ivStatus.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.llStatus = (ConstraintLayout) bindings[1];
        this.llStatus.setTag(null);
        this.llTarget = (ConstraintLayout) bindings[5];
        this.llTarget.setTag(null);
        this.tvError.setTag(null);
        this.tvText.setTag(null);
        this.tvMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, and every mask in executeBindings includes it, so all
            // views are refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.brareto.wallpaper.main.BR.jobBean == variableId) {
            setJobBean((MineViewModel.LocalPicResultJobBean) variable);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The unchecked cast holds because slot 0 is only ever registered with the bean's
                // wait-time LiveData.
                return onChangeJobProgress((MutableLiveData<Long>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeJobProgress(MutableLiveData<Long> object, int fieldId) {
        // A new progress value arrives as BR._all, sets 0x1 and returns true so a rebind is
        // requested.
        if (fieldId == com.brareto.wallpaper.main.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setJobBean(@Nullable MineViewModel.LocalPicResultJobBean jobBean) {
        this.jobBean = jobBean;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // requestRebind batches the update, so several setJobBean calls before the next frame lead
        // to one executeBindings.
        notifyPropertyChanged(com.brareto.wallpaper.main.BR.jobBean);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying then zeroing under the lock means a flag set during this pass stays in
            // mDirtyFlags and triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineViewModel.LocalPicResultJobBean jobBean = this.jobBean;
        Drawable statusImage = null;
        Long jobProgressValue = null;
        LiveData<Long> jobBeanProgress = null;
        TaskInfoBean jobBeanRequestValue = null;
        int jobBeanHandleStatus = 0;
        String jobBeanHandleMessage = null;
        String jobBeanRequestValueStatusText = null;
        String jobBeanRequestValueStatusTips = null;
        boolean jobBeanShowStatus = false;
        boolean jobBeanShowError = false;
        boolean jobBeanHandleFinished = false;
        boolean jobBeanRequestValueFollowTarget = false;
        boolean jobBeanShowTarget = false;

        // 0x1: progress changed, 0x2: job bean changed, 0x4: full rebind
        if ((dirtyFlags & 0x7L) != 0) {
            if (jobBean != null) {
                jobBeanRequestValue = jobBean.getTaskInfo();
                jobBeanProgress = jobBean.getWaitTimeLive();
            }
            // A null LiveData, when there is no bean, removes the previous observer so the item
            // stops reacting to an old job's progress.
            updateLiveDataRegistration(0, jobBeanProgress);

            // A progress-only pass (0x1) skips the status text and leaves tvText as it was.
            if ((dirtyFlags & 0x6L) != 0 && jobBeanRequestValue != null) {
                jobBeanRequestValueStatusText = jobBeanRequestValue.getText();
            }
            // Status and message are read on every pass, including progress-only ones, because
            // buildStatusText needs them; with no task info the status stays 0.
            if (jobBeanRequestValue != null) {
                jobBeanHandleMessage = jobBeanRequestValue.getTaskHandleMessage();
                jobBeanHandleStatus = jobBeanRequestValue.getTaskHandleStatus();
            }
            // Can be null when there is no bean, no progress LiveData, or no value yet.
            // buildStatusText receives that null.
            jobProgressValue = (jobBeanProgress != null) ? jobBeanProgress.getValue() : null;

            if ((dirtyFlags & 0x6L) != 0) {
                // Example: status -1 shows the status row and error text; status 1 hides the
                // status row and marks the task finished; 0 shows the status row without the error
                // text.
                jobBeanShowStatus = jobBeanHandleStatus != 1;
                jobBeanShowError = jobBeanHandleStatus == -1;
                jobBeanHandleFinished = jobBeanHandleStatus == 1;

                // Of these local bits only 0x10 is read later, to decide whether the target value
                // is needed.
                if (jobBeanShowError) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                if (jobBeanHandleFinished) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }

                // Any status other than -1 gets the wait icon, including 1, where the status row
                // is hidden anyway.
                statusImage = AppCompatResources.getDrawable(ivStatus.getContext(),
                        jobBeanShowError ? R.drawable.main_icon_failed : R.drawable.main_icon_mine_wait);
            }

            if (jobBean != null) {
                jobBeanRequestValueStatusTips = jobBean.buildStatusText(jobBeanHandleStatus, jobBeanHandleMessage, jobProgressValue);
            }
        }

        // the target is only read once the task has finished
        if ((dirtyFlags & 0x10L) != 0) {
            jobBeanRequestValueFollowTarget = ((jobBeanRequestValue != null) ? jobBeanRequestValue.getTaskHandleTarget() : 0) == 1;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Example: status 1 with getTaskHandleTarget() returning 1 shows llTarget; status 1
            // with 0, any other status, or missing task info hides it.
            jobBeanShowTarget = jobBeanHandleFinished ? jobBeanRequestValueFollowTarget : false;

            ImageViewBindingAdapter.setImageDrawable(this.ivStatus, statusImage);
            ViewExtensions.setVisible(this.llStatus, jobBeanShowStatus);
            ViewExtensions.setVisible(this.llTarget, jobBeanShowTarget);
            ViewExtensions.setVisible(this.tvError, jobBeanShowError);
            TextViewBindingAdapter.setText(this.tvText, jobBeanRequestValueStatusText);
        }
        // The message text is refreshed on any set bit, so progress updates reach tvMessage while
        // the other views are skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.tvMessage, jobBeanRequestValueStatusTips);
        }
    }

}
