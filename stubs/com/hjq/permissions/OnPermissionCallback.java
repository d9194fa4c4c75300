// Stands in for XXPermissions' callback (com.hjq.permissions.OnPermissionCallback, minified c.n.a.b; the library is
// not served by any registry here).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Called with the permissions granted; all is true when every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Called with the permissions denied; never is true when one of them is denied for good. */
    void onDenied(List<String> permissions, boolean never);
}
