/*
 * Shows either a confirm/cancel message dialog or a plain list dialog, chosen by the "type"
 * argument. The message path reads title, message or charSequence, and showCancel from the
 * arguments. It passes them, together with the confirm and cancel listeners, to CommonDialogHelper
 * and returns the helper's Dialog at 80% of the screen width. The listeners live only in fields,
 * so they are read when onCreateDialog runs and must be set before the dialog is shown.
 */
package com.brareto.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

public class CommonDialogFragment extends CallbackDialogFragment {

    private CommonDialogHelper.ConfirmButtonListener confirmListener;
    private CommonDialogHelper.CancelButtonListener cancelListener;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * Sets only the type and message keys; setTitle and setShowCancel write into this same bundle,
     * which onCreateDialog reads later.
     */
    public static CommonDialogFragment newMessageDialog(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "typeMessage");
        bundle.putString("message", message);
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /***
     * 设置取消按钮的监听,按钮文字也由监听提供
     */
    public CommonDialogFragment setCancelListener(CommonDialogHelper.CancelButtonListener listener) {
        cancelListener = listener;
        return this;
    }

    /***
     * 默认是提示信息
     */
    public CommonDialogFragment setTitle(String title) {
        // Without arguments the title is silently dropped, whereas setShowCancel throws in that
        // case.
        if (getArguments() != null) {
            getArguments().putString("title", title);
        }
        return this;
    }

    /**
     * The listener gives the confirm text. Without one (plain show(), or a fragment the system
     * recreated) the dialog shows the default text with a confirm that only dismisses.
     */
    public void showDialog(FragmentManager fragmentManager, CommonDialogHelper.ConfirmButtonListener listener) {
        confirmListener = listener;
        show(fragmentManager, "dialog");
    }

    /***
     *
     * @param show 是否需要取消按钮
     */
    public CommonDialogFragment setShowCancel(boolean show) {
        if (getArguments() != null) {
            getArguments().putBoolean("showCancel", show);
        } else {
            throw new IllegalArgumentException("使用Bundle初始化或者使用CommonDialog提供的初始化方法");
        }
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires arguments. An empty type becomes "message", which does not equal "typeMessage",
        // so it takes the list branch.
        String type = getArguments().getString("type");
        if (TextUtils.isEmpty(type)) type = "message";

        if (type.equals("typeMessage")) {
            CharSequence charSequence = getArguments().getCharSequence("charSequence");
            String message = getArguments().getString("message");
            // showCancel defaults to true, so the cancel button shows unless it is set to false. A
            // null confirm text or a null title leaves the builder's default in place.
            CommonDialogHelper.CommonDialogBuilder builder = new CommonDialogHelper.CommonDialogBuilder(getContext())
                    .setHideCancel(!getArguments().getBoolean("showCancel", true))
                    .setTitle(getArguments().getString("title")).
                            setConfirmButton(this.confirmListener != null ? this.confirmListener.getConfirmText() : null, this.confirmListener);
            // A charSequence argument takes priority over message; if neither is set, the builder
            // keeps its empty message.
            if (charSequence != null) {
                builder.setCharSequenceMessage(charSequence);
            } else if (message != null) {
                builder.setMessage(message);
            }
            // Without a cancel listener the button still shows with the label 取消, and clicking it
            // only dismisses the dialog.
            if (cancelListener != null) {
                builder.setCancelButton(this.cancelListener.getCancelText(), this.cancelListener);
            } else {
                builder.setCancelButton("取消", null);
            }
            builder.setCancelable(true);
            CommonDialogHelper helper = builder.build();
            Dialog dialog = helper.getDialog();
            Window window = dialog.getWindow();
            DisplayMetrics metrics = dialog.getContext().getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is 80% of the screen width, truncated to an int; for example, 1080 px
            // gives 864 px. The height is left as it is.
            params.width = (int) (metrics.widthPixels * 0.8f);
            window.setAttributes(params);
            return dialog;
        } else {
            // The list branch needs a "list" string array in the arguments; tapping a row notifies
            // itemClickListener when one is set and then dismisses the dialog.
            ListView listView = new ListView(getContext());
            ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, getArguments().getStringArray("list"));
            listView.setAdapter(arrayAdapter);
            Dialog alertDialog = new AlertDialog.Builder(getContext()).setView(listView).create();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(adapterView, view, position, id);
                    }
                    alertDialog.dismiss();
                }
            });
            return alertDialog;
        }
    }
}
