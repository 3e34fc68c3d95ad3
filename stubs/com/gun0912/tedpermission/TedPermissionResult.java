// Stand-in for TedPermission's com.gun0912.tedpermission.TedPermissionResult.
package com.gun0912.tedpermission;

import java.util.List;

/** The permissions refused by one request; none refused means granted. */
public final class TedPermissionResult {
    private final List<String> deniedPermissions;

    public TedPermissionResult(List<String> deniedPermissions) {
        this.deniedPermissions = deniedPermissions;
    }

    public boolean isGranted() {
        return deniedPermissions == null || deniedPermissions.isEmpty();
    }

    public List<String> getDeniedPermissions() {
        return deniedPermissions;
    }
}
