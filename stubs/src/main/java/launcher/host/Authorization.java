/*
 * Stand-in for the host program's authorization service (users, roles and their permissions,
 * behind the host's sign-in). The sign-in service is not rebuilt: this plain stand-in knows every
 * permission by its id and grants it to every user, so that the parts' permission checks run.
 */
package launcher.host;

import com.ibm.usmi.services.security.IAuthorizationService;
import com.ibm.usmi.services.security.IPermission;

public final class Authorization implements IAuthorizationService {

    @Override
    public IPermission getPermission(final String permissionId) {
        return new IPermission() {
            @Override
            public String toString() {
                return permissionId;
            }
        };
    }

    @Override
    public boolean checkPermission(String user, IPermission permission) {
        return permission != null;
    }

    @Override
    public boolean checkPermission(String user, IPermission permission, long oid) {
        return permission != null;
    }
}
