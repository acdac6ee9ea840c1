/*
 * Runs a two-stage runtime permission flow for a FragmentActivity: a consent dialog, then a system
 * request through RxPermissions. requestPermissions shows the dialog only while no grant is stored
 * under the request key; agreeing calls doRequestPermissions, and declining reports denial.
 * doRequestPermissions reduces all permissions to one combined result and stores true under the
 * key on a grant. On a denial it shows the message, and if no rationale may be shown it opens the
 * app's settings page. The subscription is disposed when the activity is destroyed.
 */
package com.syriRa.VCore.tools.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.brareto.ui.dialog.CommonDialogFragment;
import com.brareto.ui.dialog.CommonDialogHelper;
import com.brareto.utils_standard.util.KeyValueStore;
import com.brareto.wallpaper.common.tools.ToastUtils2;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

@Deprecated
public class ConformancePermissionUtils {
    /**
     * The callback may be null, and every path checks it before calling.
     */
    private static void doRequestPermissions(String requestKey, String deniedMessage, String[] permissions, FragmentActivity activity, PermissionCallback callback) {
        // A null or empty array reports denial at once and makes no system request.
        if (permissions == null || permissions.length == 0) {
            ToastUtils2.showToast("发起了申请空的权限请求");
            if (callback != null) {
                callback.onDenied();
            }
            return;
        }

        RxPermissions rxPermissions = new RxPermissions(activity);
        // requestEachCombined emits one Permission for the whole array, so granted is true only
        // when every permission in it was granted.
        Consumer<Permission> consumer = (Permission permission) -> {
            if (permission.granted) {
                if (callback != null) {
                    callback.onGranted();
                }
                // This runs after the callback. Once it is true, later calls with the same key
                // skip the consent dialog.
                KeyValueStore.getInstance().put(requestKey, true);
            } else {
                if (callback != null) {
                    callback.onDenied();
                }
            }

            // A null deniedMessage suppresses the toast, but the callback still gets onDenied.
            if (deniedMessage != null && !permission.granted) {
                ToastUtils2.showToast(deniedMessage);
            }
            // Permanently denied: send the user to the app's settings page
            if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        };
        // Errors are only printed, and the callback then receives neither onGranted nor onDenied.
        Consumer<Throwable> errorConsumer = (Throwable t) -> {
            t.printStackTrace();
        };
        Disposable disposable = rxPermissions.requestEachCombined(permissions)
                .subscribe(consumer, errorConsumer);
        // The subscription is disposed on ON_DESTROY, so the consumer cannot start an activity
        // after destruction. The observer then unregisters itself so it does not stay attached.
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose();
                    activity.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    public static void requestPermissions(FragmentActivity activity,
                                          String requestKey,
                                          String rationale,
                                          String deniedMessage,
                                          String[] permissions,
                                          PermissionCallback callback) {
        // The consent dialog is shown until a grant has been stored for this key
        if (!KeyValueStore.getInstance().getBoolean(requestKey, false)) {
            // Declining calls onDenied and makes no system request. Agreeing starts the request.
            CommonDialogFragment.newMessageDialog(rationale)
                    .setTitle("权限申请提示")
                    .setCancelListener(new CommonDialogHelper.CancelButtonListener() {
                        @Override
                        public String getCancelText() {
                            return "不同意";
                        }

                        @Override
                        public void cancel() {
                            if (callback != null) {
                                callback.onDenied();
                            }
                        }
                    })
                    .showDialog(activity.getSupportFragmentManager(), new CommonDialogHelper.ConfirmButtonListener() {
                        @Override
                        public String getConfirmText() {
                            return "同意";
                        }

                        @Override
                        public void onConfirm() {
                            doRequestPermissions(requestKey, deniedMessage, permissions, activity, callback);
                        }
                    });
        } else {
            // With a grant already stored, the system request runs directly and still reports the
            // current state, so a permission revoked later is still caught.
            doRequestPermissions(requestKey, deniedMessage, permissions, activity, callback);
        }
    }
}
