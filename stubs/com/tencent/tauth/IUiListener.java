// Stand-in for the QQ SDK's IUiListener (com.tencent.tauth): the listener a QQ login reports to.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
