// Stand-in for the permission-request library's item (permission, display name, icon); written from
// this app's callers.
package me.weyye.hipermission;

public class PermissionItem {
    public final String permission, name;
    public final int icon;

    public PermissionItem(String permission, String name, int icon) {
        this.permission = permission;
        this.name = name;
        this.icon = icon;
    }
}
