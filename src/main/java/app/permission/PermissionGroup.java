/*
 * Holds a named list of permissions, each read from a JSON object, and turns the enabled ones into
 * a map from scope to TRUE. The list passed in is stored as is, not copied, so later changes to it
 * or to a permission's enabled flag show up in the next getEnabledScopes call.
 */
package app.permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class PermissionGroup {
    public final String name;
    public final List<Permission> permissions;

    public static final class Permission {
        public String scope;
        public String title;
        public boolean enabled = true;
        public boolean required;

        /**
         * Reads title, then scope, then required; a missing or mistyped key stops at that point
         * and leaves the later fields at their defaults, and enabled is never read from JSON, so
         * it starts true.
         */
        public Permission(JSONObject json) {
            try {
                this.title = json.getString("title");
                this.scope = json.getString("scope");
                this.required = json.getBoolean("required");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public PermissionGroup(String name, ArrayList permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    /**
     * A null list gives an empty map, and duplicate scopes collapse into one key.
     */
    public final HashMap getEnabledScopes() {
        HashMap hashMap = new HashMap();
        List<Permission> list = this.permissions;
        if (list != null) {
            for (Permission permission : list) {
                if (permission.enabled) {
                    hashMap.put(permission.scope, Boolean.TRUE);
                }
            }
        }
        return hashMap;
    }
}
