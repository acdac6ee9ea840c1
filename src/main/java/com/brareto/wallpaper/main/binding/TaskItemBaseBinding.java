/*
 * Declares the views of a task list item and the jobBean variable that drives them. The concrete
 * binding passes in the card, three images and three texts, and implements setJobBean to store the
 * bean and schedule a rebind. getJobBean returns that field, which stays null until set.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.main.vm.MineViewModel;

public abstract class TaskItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final CardView cvContent;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvText;
    @NonNull
    public final TextView tvMessage;

    /**
     * Protected so the concrete binding's setter and executeBindings can read and write it
     * directly.
     */
    protected MineViewModel.LocalPicResultJobBean jobBean;

    protected TaskItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cvContent, ImageView ivImage, ImageView ivMore, ImageView ivStatus, TextView tvError, TextView tvText, TextView tvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvContent = cvContent;
        this.ivImage = ivImage;
        this.ivMore = ivMore;
        this.ivStatus = ivStatus;
        this.tvError = tvError;
        this.tvText = tvText;
        this.tvMessage = tvMessage;
    }

    public abstract void setJobBean(@Nullable MineViewModel.LocalPicResultJobBean jobBean);

    @Nullable
    public MineViewModel.LocalPicResultJobBean getJobBean() {
        return jobBean;
    }

}
