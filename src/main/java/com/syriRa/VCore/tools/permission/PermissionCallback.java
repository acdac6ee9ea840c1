/*
 * Receives the outcome of a permission request, either granted or denied.
 */
package com.syriRa.VCore.tools.permission;

@Deprecated
public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
