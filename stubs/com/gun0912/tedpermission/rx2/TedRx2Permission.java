// Stand-in for TedPermission's com.gun0912.tedpermission.rx2.TedRx2Permission: checks runtime
// permissions. It shows no request dialog; a permission not granted already counts as refused.
package com.gun0912.tedpermission.rx2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.gun0912.tedpermission.TedPermissionResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

public final class TedRx2Permission {
    private TedRx2Permission() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** One request for a set of permissions. */
    public static final class Builder {
        private final Context context;
        private String[] permissions = new String[0];

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Single<TedPermissionResult> request() {
            return Single.fromCallable(() -> {
                List<String> denied = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        denied.add(permission);
                    }
                }
                return new TedPermissionResult(denied);
            });
        }
    }
}
