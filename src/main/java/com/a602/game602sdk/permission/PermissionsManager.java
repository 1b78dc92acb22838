/*
 * Checks runtime permissions and asks only for those still missing. When all are already granted,
 * or none were named, the callback runs at once on the calling thread. Otherwise a headless
 * fragment, found or added under TAG, issues the request and forwards the grant results to the
 * callback.
 */
package com.a602.game602sdk.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：全部已授予时马上回调，否则向系统申请，由一个无界面的Fragment接收结果
 */
public class PermissionsManager {

    private static final String TAG = "game602_permissions";
    private final Activity activity;
    /**
     * Starts empty, so calling execute without request reports true instead of failing on null.
     */
    private String[] permissions = new String[0];

    private PermissionsManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionsManager getManager(Activity activity) {
        return new PermissionsManager(activity);
    }

    public PermissionsManager request(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void execute(PermissionsCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onResult(true);
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            // commitNow attaches the fragment synchronously, so the requestPermissions call below
            // runs on an attached fragment.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        // The fragment is shared, so a later execute replaces the callback of any request still
        // pending.
        fragment.callback = callback;
        fragment.requestPermissions(missing.toArray(new String[0]), 602);
    }

    public static class PermissionsFragment extends Fragment {

        PermissionsCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result array, as when the request is interrupted, counts as denied;
            // otherwise a single denial, e.g. [GRANTED, DENIED], makes the result false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (callback != null) {
                callback.onResult(granted);
            }
        }
    }
}
