/*
 * Stand-in for the host program's power tasks (...powerservice.PowerOn, PowerOffNow, RestartNow,
 * Suspend, Resume) and all-servers tasks (...vsm.services.tasks.VSMPowerOnAllVS and the like): a
 * task of a given id that runs one action on each target and records its result.
 */
package launcher.host;

import com.ibm.usmi.kernel.task.DefaultNoninteractiveTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IActivationContext;

public class ActionTask extends DefaultNoninteractiveTask {

    /** One action on one target. */
    public interface Action {
        void run(IManageableElement target, IActivationContext context) throws Exception;
    }

    private final String id;
    private final Action action;

    public ActionTask(String id, Action action) {
        this.id = id;
        this.action = action;
    }

    @Override
    public String getTaskID() {
        return id;
    }

    @Override
    public void execute(IActivationContext context) {
        int status = -1;
        for (IManageableElement target : context.getActivationCollection().getTargets()) {
            try {
                action.run(target, context);
                context.setStatusForTarget(target, -1);
            } catch (Exception e) {
                context.logMessage(e.getLocalizedMessage(), 300, target);
                context.setStatusForTarget(target, 3);
                status = 3;
            }
        }
        context.setStatusForExecution(status);
    }
}
