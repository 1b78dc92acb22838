/*
 * Receives true only when every requested permission is granted.
 */
package com.a602.game602sdk.permission;

public interface PermissionsCallback {
    void onResult(boolean granted);
}
