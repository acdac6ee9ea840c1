/*
 * Builder that collects an activity, permissions and optional texts, fills in defaults inside
 * request, and hands everything to ConformancePermissionUtils.requestPermissions. Only the
 * callback and the texts have setters.
 */
package com.syriRa.VCore.tools.permission;

import androidx.fragment.app.FragmentActivity;

import com.brareto.utils_standard.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@Deprecated
public class PermissionRequest {

    private final FragmentActivity activity;
    private final List<String> permissions;
    /**
     * No setter exists for this field, so request always derives it.
     */
    private String requestKey;
    private String rationale;
    private String deniedMessage;
    private PermissionCallback callback;

    public PermissionRequest(FragmentActivity activity, String... permission) {
        this.activity = activity;
        this.permissions = new ArrayList<>();
        // Null varargs leave the list empty, and the request then ends in the empty-request toast
        // and onDenied.
        if (permission != null) {
            permissions.addAll(Arrays.asList(permission));
        }
    }

    public void request() {
        // The key defaults to the permissions joined with dots. For example, CAMERA and
        // RECORD_AUDIO give android.permission.CAMERA.android.permission.RECORD_AUDIO. With no
        // permissions the current time in milliseconds is kept, so the grant flag is never found
        // under a later key and the dialog shows each time.
        if (requestKey == null) {
            requestKey = Long.toString(System.currentTimeMillis());
            StringBuilder sb = new StringBuilder();
            for (String s : permissions) {
                sb.append(s).append('.');
            }
            // Drops the trailing dot left after the last permission.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            if (sb.length() > 0) {
                requestKey = sb.toString();
            }
        }
        // The default text inserts the app name from AppUtils.getAppName.
        if (rationale == null) {
            rationale = String.format(
                    Locale.getDefault(),
                    "%s需要您的设备权限，以便于制作视频使用",
                    AppUtils.getAppName()
            );
        }
        if (deniedMessage == null) {
            deniedMessage = "请给与设备权限后再使用功能";
        }
        // Defaults are written back into the fields, so a second request reuses the same key and
        // texts.
        ConformancePermissionUtils.requestPermissions(activity, requestKey, rationale, deniedMessage, permissions.toArray(new String[0]), callback);
    }

    public PermissionRequest setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public PermissionRequest setDeniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public PermissionRequest setRationale(String rationale) {
        this.rationale = rationale;
        return this;
    }
}
