/*
 * Passes the Dialog's cancel and dismiss notifications through a static Handler that holds the
 * fragment only weakly, so a Message kept by the Dialog does not keep the fragment alive.
 * onActivityCreated registers messages with what code 68 for cancel and 67 for dismiss.
 * handleMessage maps these codes back to the fragment's onCancel and onDismiss, after calling any
 * matching listener carried in msg.obj. onDismiss clears pending messages and drops the handler,
 * and onActivityCreated creates a new one when it is null.
 */
package com.brareto.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

public class CallbackDialogFragment extends DialogFragment {

    private Handler handler = new CallbackDialogFragment.CallbackHandler(this);

    private static final class CallbackHandler extends Handler {
        // Weak reference so the handler does not keep the DialogFragment alive
        private final WeakReference<DialogFragment> fragment;

        public CallbackHandler(DialogFragment dialogFragment) {
            fragment = new WeakReference<>(dialogFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // These codes must match the values given to obtainMessage in onActivityCreated; any
            // other what value is ignored.
            final int MSG_DISMISS_DIALOG = 67;
            final int MSG_CANCEL_DIALOG = 68;
            switch (msg.what) {
                case MSG_DISMISS_DIALOG:
                    // If the fragment has been garbage-collected, the listener in msg.obj is
                    // skipped as well, because the dialog handed to it comes from the fragment.
                    final DialogFragment dialogFragment = this.fragment.get();
                    if (dialogFragment != null) {
                        if (msg.obj instanceof DialogInterface.OnDismissListener) {
                            ((DialogInterface.OnDismissListener) msg.obj).onDismiss(dialogFragment.getDialog());
                        }
                        dialogFragment.onDismiss(dialogFragment.getDialog());
                    }
                    // avoid leaking of the DialogFragment reference
                    msg.setTarget(null);
                    break;
                case MSG_CANCEL_DIALOG:
                    final DialogFragment dialogFragment2 = this.fragment.get();
                    if (dialogFragment2 != null) {
                        if (msg.obj instanceof DialogInterface.OnCancelListener) {
                            ((DialogInterface.OnCancelListener) msg.obj).onCancel(this.fragment.get().getDialog());
                        }
                        dialogFragment2.onCancel(dialogFragment2.getDialog());
                    }
                    // avoid leaking of the DialogFragment reference
                    msg.setTarget(null);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onDismiss drops the handler, so a fragment shown again after a dismiss needs a new one.
        if (handler == null) handler = new CallbackDialogFragment.CallbackHandler(this);

        // Needs getDialog() to be non-null, which holds when the fragment shows as a dialog; the
        // Dialog then sends these messages on cancel and on dismiss.
        getDialog().setCancelMessage(handler.obtainMessage(68));
        getDialog().setDismissMessage(handler.obtainMessage(67));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}
