// Stand-in for the permission-request library's item (permission, display name, icon; only the permission is kept); written from
// this app's callers.
package me.weyye.hipermission;

public class PermissionItem {
    public final String permission;

    public PermissionItem(String permission, String name, int icon) {
        this.permission = permission;
    }
}
