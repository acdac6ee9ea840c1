// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): runtime permission requests as an rx
// Observable. It asks through a headless fragment added to the activity, so the answer comes back
// to it whatever the activity does with its own results.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * When every permission is already held, the request answers at once with all of them granted.
 * Otherwise it waits on a subject that the shared headless fragment completes when the system
 * answers.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsStandIn";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * One Permission for all of them together: granted when every one is granted; showing a
     * rationale when any denied one should.
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.defer(() -> request(permissions)).map(results -> {
            boolean granted = true;
            boolean rationale = false;
            List<String> names = new ArrayList<>();
            for (Permission p : results) {
                names.add(p.name);
                granted &= p.granted;
                rationale |= !p.granted && p.shouldShowRequestPermissionRationale;
            }
            return new Permission(TextUtils.join(", ", names), granted, rationale);
        });
    }

    private Observable<List<Permission>> request(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            List<Permission> results = new ArrayList<>();
            for (String permission : permissions) {
                results.add(new Permission(permission, true, false));
            }
            return Observable.just(results);
        }
        PermissionFragment fragment = getFragment();
        PublishSubject<List<Permission>> subject = PublishSubject.create();
        fragment.ask(permissions, subject);
        return subject;
    }

    private PermissionFragment getFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment found = fm.findFragmentByTag(TAG);
        if (found instanceof PermissionFragment) {
            return (PermissionFragment) found;
        }
        PermissionFragment fragment = new PermissionFragment();
        fm.beginTransaction().add(fragment, TAG).commitNow();
        return fragment;
    }

    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private final List<PublishSubject<List<Permission>>> waiting = new ArrayList<>();

        void ask(String[] permissions, PublishSubject<List<Permission>> subject) {
            waiting.add(subject);
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || waiting.isEmpty()) {
                return;
            }
            List<Permission> results = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                results.add(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            // Answers are paired with waiting requests first in, first out, whereas the library
            // keeps one subject for each permission name.
            PublishSubject<List<Permission>> subject = waiting.remove(0);
            subject.onNext(results);
            subject.onComplete();
        }
    }
}
