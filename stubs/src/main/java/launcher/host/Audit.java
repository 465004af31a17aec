/*
 * Stand-in for the host program's audit service: every category is audited, and each audit record
 * (category, action, parameters) is written to the log.
 */
package launcher.host;

import java.util.Arrays;
import java.util.logging.Logger;

import com.ibm.usmi.services.auditing.IAuditAction;
import com.ibm.usmi.services.auditing.IAuditCategory;
import com.ibm.usmi.services.auditing.IAuditService;

public class Audit implements IAuditService {

    private static final Logger LOG = Logger.getLogger(Audit.class.getName());

    @Override
    public IAuditCategory getAuditCategory(String name) {
        return () -> name;
    }

    @Override
    public boolean isAuditingEnabled(IAuditCategory category) {
        return true;
    }

    @Override
    public IAuditAction getAuditAction(String category, String action) {
        return () -> action;
    }

    @Override
    public void audit(IAuditCategory category, IAuditAction action, String[] parms) {
        String record = category.getName() + ": " + action.getName() + " " + Arrays.toString(parms);
        LOG.info("audit " + record);
    }
}
