/*
 * Lifecycle observer that, on ON_DESTROY, disposes its disposable and removes itself from the
 * activity's lifecycle. Both fields must be non-null by then, or onStateChanged throws.
 */
package com.syriRa.VCore.tools.permission;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.Disposable;

class DisposeOnDestroyObserver implements LifecycleEventObserver {

    Disposable disposable;
    FragmentActivity activity;

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            disposable.dispose();
            activity.getLifecycle().removeObserver(this);
        }
    }
}
