/*
 * Carries a permission's parameters and a request code; the request code's getter is
 * package-private.
 */
package com.lb.library.permission;

import com.lb.library.config.RequestConfig;

public class PermissionRequest {
    private RequestConfig.Params permission;
    private int requestCode;

    public RequestConfig.Params getPermission() {
        return permission;
    }

    int getRequestCode() {
        return requestCode;
    }
}
