// Stand-in for Qiniu's ResponseInfo (com.qiniu.android.http): how an upload went.
package com.qiniu.android.http;

public class ResponseInfo {

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
