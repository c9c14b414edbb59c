// Host stand-in: Minecraft's PermissionCheck.
package net.minecraft.server.permissions;

public interface PermissionCheck {
    boolean check(int permissionLevel);

    record Require(Permission permission) implements PermissionCheck {
        @Override
        public boolean check(int permissionLevel) {
            return permissionLevel >= permission.level();
        }
    }
}
