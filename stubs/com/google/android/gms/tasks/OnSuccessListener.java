// Stand-in for Google Play services' OnSuccessListener (com.google.android.gms.tasks), the shape ML Kit's
// detector results are handed out in.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
