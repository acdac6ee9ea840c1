// Stand-in for the QQ SDK's Tencent (com.tencent.tauth): a plain sign-in stand-in. There is no QQ
// app here, so login() answers at once, on the main thread, as a QQ app that the user agreed in:
// it hands the listener a JSON result with an openid (kept per installation) and a fresh access
// token, which the app's login flow then sends on to its backend.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

    private static final int REQUEST_LOGIN = 11101;
    private static final String EXTRA_RESPONSE = "key_response";
    private static final long EXPIRES_IN_SECONDS = 7776000L;

    private final String appId;
    private final Context context;
    private String accessToken;
    private long expiresAtMs;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public static void setIsPermissionGranted(boolean granted) {
        // The stand-in collects nothing, so there is nothing to gate on the user's consent.
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAtMs;
    }

    /** Ends the session: isSessionValid is false until the next login. */
    public void logout(Context context) {
        accessToken = null;
        expiresAtMs = 0;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        final JSONObject response;
        try {
            response = newLoginResponse();
        } catch (JSONException e) {
            listener.onError(new UiError(-6, e.getMessage(), null));
            return -1;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
        return 0;
    }

    /**
     * Hands a login result that came back to an activity (under {@link #EXTRA_RESPONSE}) to the
     * listener; false when the result is not a QQ login's.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        String response = data == null ? null : data.getStringExtra(EXTRA_RESPONSE);
        if (response == null) {
            listener.onError(new UiError(-6, "no login result", null));
            return true;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), response));
        }
        return true;
    }

    private JSONObject newLoginResponse() throws JSONException {
        SharedPreferences prefs = context.getSharedPreferences("qq_standin_" + appId, Context.MODE_PRIVATE);
        String openId = prefs.getString("openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("openid", openId).apply();
        }
        accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        expiresAtMs = System.currentTimeMillis() + EXPIRES_IN_SECONDS * 1000;
        JSONObject response = new JSONObject();
        response.put("ret", 0);
        response.put("openid", openId);
        response.put("access_token", accessToken);
        response.put("expires_in", EXPIRES_IN_SECONDS);
        return response;
    }
}
