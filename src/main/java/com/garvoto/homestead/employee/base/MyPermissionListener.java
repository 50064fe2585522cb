/*
 * Callbacks for the outcome of a runtime permission request, keyed by the caller's request code.
 */
package com.garvoto.homestead.employee.base;

import java.util.List;

/**
 * @description 封装权限申请回调
 */
public interface MyPermissionListener {
    void onPermissionGranted(int requestCode, List<String> grantPermissions);

    void onPermissionDenied(int requestCode, List<String> deniedPermissions);
}
