/*
 * Makes onDenied a no-op, so subclasses need only implement onGranted.
 */
package com.syriRa.VCore.tools.permission;

@Deprecated
public abstract class PermissionCallbackAdapter implements PermissionCallback {

    @Override
    public void onDenied() {
    }
}
