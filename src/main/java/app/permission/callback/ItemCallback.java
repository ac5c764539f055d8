/*
 * Declares a callback told when a PermissionItem is added or removed.
 */
package app.permission.callback;

import app.permission.bean.PermissionItem;

public interface ItemCallback {
    void onItemAdded(PermissionItem permissionItem);
    void onItemRemoved(PermissionItem permissionItem);
}
