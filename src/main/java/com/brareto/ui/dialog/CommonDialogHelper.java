/*
 * Builds a confirm/cancel dialog from a fluent builder. CommonDialogBuilder holds texts, listeners
 * and flags with their defaults, and build hands it to the constructor, which at once inflates
 * ui_dialog_common and wires up the title, message and buttons. Each button click runs its
 * listener, if there is one, and then dismisses the dialog; the close icon only dismisses. The
 * click lambdas capture the builder, so its listeners are read at click time.
 */
package com.brareto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareto.ui.R;

public class CommonDialogHelper {

    public static class CommonDialogBuilder {
        private Context context;
        private String title;
        private String confirmText;
        private String cancelText;
        private View customView;

        /**
         * Decides whether setupDialog shows charSequenceMessage or message; the last
         * setCharSequenceMessage or setMessage call that actually changed the builder decides.
         */
        private boolean useCharSequence = false;

        private int gravity = Gravity.CENTER;// 对齐方式

        private String message = "";
        private CharSequence charSequenceMessage = null;
        private ConfirmButtonListener confirmListener = null;
        private CancelButtonListener cancelListener = null;
        private boolean hideCancel = false;//是否隐藏取消按钮
        private boolean cancelable = false;//弹窗是否可以取消

        private int confirmColor = Color.parseColor("#F50D86");

        /**
         * Default title, confirm and cancel texts; the setters below keep these defaults when
         * handed null or empty text.
         */
        public CommonDialogBuilder(Context context) {
            this.context = context;
            this.title = "提示";
            this.confirmText = "确认";
            this.cancelText = "取消";
        }

        public CommonDialogHelper build() {
            return new CommonDialogHelper(this);
        }

        public CommonDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Empty text keeps the current label, but the listener is always replaced, even by null.
         */
        public CommonDialogBuilder setCancelButton(String cancelText, CancelButtonListener listener) {
            if (!TextUtils.isEmpty(cancelText)) {
                this.cancelText = cancelText;
            }
            this.cancelListener = listener;
            return this;
        }

        public CommonDialogBuilder setCharSequenceMessage(CharSequence message) {
            if (message != null) {
                this.useCharSequence = true;
                this.charSequenceMessage = message;
            }
            return this;
        }

        /**
         * Empty text is ignored here, so it does not switch back from a CharSequence message set
         * earlier.
         */
        public CommonDialogBuilder setMessage(String message) {
            if (!TextUtils.isEmpty(message)) {
                this.useCharSequence = false;
                this.message = message;
            }
            return this;
        }

        public CommonDialogBuilder setHideCancel(boolean hide) {
            this.hideCancel = hide;
            return this;
        }

        public CommonDialogBuilder setConfirmButton(String confirmText, ConfirmButtonListener listener) {
            if (!TextUtils.isEmpty(confirmText)) {
                this.confirmText = confirmText;
            }
            this.confirmListener = listener;
            return this;
        }

        public CommonDialogBuilder setTitle(String title) {
            if (!TextUtils.isEmpty(title)) {
                this.title = title;
            }
            return this;
        }
    }

    private Dialog dialog;
    private Context context;

    public CommonDialogHelper(CommonDialogBuilder builder) {
        this.context = builder.context;
        setupDialog(builder);
    }

    private void setupDialog(final CommonDialogBuilder builder) {
        // Called only from the constructor, so dialog is null on entry and the setup runs once per
        // helper.
        if (dialog == null) {
            dialog = new Dialog(context);
            // cancelable defaults to false, so Back does not close the dialog unless
            // setCancelable(true) was called.
            dialog.setCancelable(builder.cancelable);
            View dialogView = LayoutInflater.from(builder.context).inflate(R.layout.ui_dialog_common, null);
            dialog.setContentView(dialogView);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;
                WindowManager.LayoutParams windowParams = window.getAttributes();
                // A dimAmount of 0.2 lightly darkens what is behind the dialog; the transparent
                // window background lets the layout's own background show.
                windowParams.dimAmount = 0.2F;//设置背景昏暗度
                window.setAttributes(windowParams);

                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            TextView titleTextView = dialogView.findViewById(R.id.tv_dialog_title);
            TextView messageTextView = dialogView.findViewById(R.id.tv_dialog_content);
            TextView confirmButton = dialogView.findViewById(R.id.tv_dialog_ok);
            TextView cancelButton = dialogView.findViewById(R.id.tv_dialog_cancel);
            ImageView ivCloseButton = dialogView.findViewById(R.id.ivClose);

            confirmButton.setTextColor(builder.confirmColor);

            if (builder.customView != null) {
                FrameLayout centerLayout = dialogView.findViewById(R.id.layout_center);
                centerLayout.addView(builder.customView);
            }

            // setTitle keeps the default title on empty input, so the builder's title is never
            // empty here.
            if (!TextUtils.isEmpty(builder.title)) {
                titleTextView.setText(builder.title);
            }

            if (builder.useCharSequence) {
                messageTextView.setText(builder.charSequenceMessage);
            } else {
                messageTextView.setText(builder.message);
            }
            messageTextView.setGravity(builder.gravity);

            // Visibility is reset to VISIBLE first and then set to GONE when hideCancel is true.
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(builder.cancelText);
            cancelButton.setOnClickListener(v -> onCancelClicked(builder, v));

            confirmButton.setText(builder.confirmText);
            confirmButton.setOnClickListener(v -> onConfirmClicked(builder, v));
            if (builder.hideCancel) {
                cancelButton.setVisibility(View.GONE);
            }
            ivCloseButton.setOnClickListener(v -> onCloseClicked(v));
        }
    }

    /**
     * 取消按钮点击
     */
    private void onCancelClicked(CommonDialogBuilder builder, View v) {
        if (builder.cancelListener != null) {
            builder.cancelListener.cancel();
        }
        dismiss();
    }

    /**
     * 确认按钮点击
     */
    private void onConfirmClicked(CommonDialogBuilder builder, View v) {
        if (builder.confirmListener != null) {
            builder.confirmListener.onConfirm();
        }
        dismiss();
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    /**
     * Dismisses only a showing dialog, so repeated clicks or calls do nothing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * getConfirmText supplies the label that CommonDialogFragment passes to the builder; onConfirm
     * runs before the dialog is dismissed.
     */
    public interface ConfirmButtonListener {
        void onConfirm();

        String getConfirmText();
    }

    /**
     * getCancelText supplies the cancel label; cancel runs before the dialog is dismissed.
     */
    public interface CancelButtonListener {
        void cancel();

        String getCancelText();
    }

    /**
     * The Dialog already exists once the helper is constructed; CommonDialogFragment resizes it
     * and returns it from onCreateDialog.
     */
    public Dialog getDialog() {
        return dialog;
    }
}
