/*
 * Returns a fixed default confirm label and ignores the listener passed in.
 */
package com.brareto.ui.dialog;

/**
 * 默认按钮数据
 */
public final class DefaultButtonText {
    public static String getDefaultButtonText(CommonDialogHelper.ConfirmButtonListener confirmListener) {
        return "确定";
    }

}
