/*
 * Wraps one loading Dialog whose lifetime follows a LifecycleOwner. The constructor observes the
 * owner and builds the dialog with a running frame animation and a default message.
 * showWithMessage and showCancelable set cancelability and text and show the dialog if it is
 * hidden, and dismissDialog hides it. On ON_DESTROY the dialog is cancelled and dropped, after
 * which every public method returns without effect.
 */
package com.brareto.wallpaper.common.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.brareto.ui.R;

public class LoadingDialogHolder {
    private Dialog dialog;

    public LoadingDialogHolder(@NonNull Context context, @NonNull final LifecycleOwner owner) {
        // The observer is added before the dialog exists; it reads the dialog field only when an
        // event fires, so it acts on whichever dialog is current then.
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    dialog = null;
                    // The observer removes itself, so the owner's lifecycle no longer holds this
                    // observer and, through it, the holder.
                    owner.getLifecycle().removeObserver(this);
                }
            }
        });
        createDialog(context);
    }

    /**
     * 创建一个 dialog
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void createDialog(@NonNull Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ui_layout_progress, null);

        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        ImageView ivAnim = (ImageView) view.findViewById(R.id.iv_gif);

        // common_loading must resolve to an AnimationDrawable or this cast throws; the frames
        // start before the dialog is ever shown.
        AnimationDrawable gifDrawable = (AnimationDrawable) context.getDrawable(com.brareto.wallpaper.common.R.drawable.common_loading);
        ivAnim.setImageDrawable(gifDrawable);
        gifDrawable.start();
        textView.setText("正在处理中...");

        dialog = new Dialog(context);
        dialog.setContentView(view);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.ui_bg_dialog_03030);
    }

    /**
     * 关闭 dialog
     */
    public void dismissDialog() {
        if (dialog == null) {
            return;
        }
        // The lock is on the class object, so it is shared by every holder rather than held per
        // instance.
        synchronized (LoadingDialogHolder.class) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public void showCancelable(boolean cancelable) {
        showWithMessage(cancelable, "");
    }

    public void showWithMessage(boolean cancelable, String content) {
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(cancelable);
        TextView textView = (TextView) dialog.findViewById(R.id.tv_content);
        if (null != textView) {
            String text = "正在处理中...";
            // Null or empty content falls back to the default text, which is why showCancelable
            // passes an empty string.
            if (!TextUtils.isEmpty(content))
                text = content;
            textView.setText(text);
        }
        // Repeated calls on a dialog that is already showing only update its text and
        // cancelability.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
