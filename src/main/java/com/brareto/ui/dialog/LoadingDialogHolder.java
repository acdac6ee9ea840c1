/*
 * Wraps a loading Dialog tied to a LifecycleOwner. The constructor builds the dialog with a
 * loading image and default text, and an observer cancels and drops the dialog when the owner is
 * destroyed. show and showWithMessage update the cancelability and text of that same dialog and
 * show it if it is hidden. After destruction dialog is null, so show, showWithMessage and dismiss
 * return without effect.
 */
package com.brareto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.brareto.ui.R;

public class LoadingDialogHolder {

    private Dialog dialog;

    public LoadingDialogHolder(Context context, LifecycleOwner lifecycleOwner) {
        // The observer is registered before initView; on ON_DESTROY it removes itself, so it acts
        // only once.
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    dialog = null;
                    owner.getLifecycle().removeObserver(this);
                }
            }
        });
        initView(context);
    }

    private void initView(Context context) {
        Object loadingSource = null;
        View root = LinearLayout.inflate(context, R.layout.ui_layout_progress, null);
        TextView textContent = root.findViewById(R.id.tv_content);
        ImageView loadingView = root.findViewById(R.id.iv_gif);
        try {
            try {
                // A missing local drawable is swallowed, so the image falls back to a remote GIF
                // loaded by Glide; any other load failure is printed, and the dialog is still
                // built.
                loadingSource = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ui_loading, context.getTheme());
            } catch (Resources.NotFoundException e) {
                // 本地资源不存在时使用网络图片
            }
            Glide.with(context).load(loadingSource == null ? "http://cdn.example/ui_loading.gif" : loadingSource).into(loadingView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        textContent.setText("正在处理中...");

        dialog = new Dialog(context);
        dialog.setContentView(root);
        // This one instance is reused by every show; showWithMessage looks up tv_content again
        // through the dialog.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.ui_bg_dialog_03030);
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        // Locks on the class object, which all instances share, around the showing check and the
        // dismiss.
        synchronized (LoadingDialogHolder.class) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public void show(boolean canCancel) {
        showWithMessage(canCancel, "");
    }

    public void showWithMessage(boolean canCancel, String content) {
        if (dialog == null) {
            return;
        }
        // Cancelability is reapplied on each call, and null or empty content restores the default
        // text.
        dialog.setCancelable(canCancel);
        TextView textContent = dialog.findViewById(R.id.tv_content);
        if (textContent != null) {
            textContent.setText(TextUtils.isEmpty(content) ? "正在处理中..." : content);
        }
        // A dialog that is already visible is not shown again, so repeated calls only update its
        // text and cancelability.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
