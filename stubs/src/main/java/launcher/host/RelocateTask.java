/*
 * Stand-in for the host's relocate task (com.ibm.vmc.server.core.dependency.task.RelocateTask):
 * runs a plan that the ensemble manager generated (its PLAN_ID): each virtual server of the plan
 * is moved to its host by the relocation service extension that an adapter registered and that
 * finds the move compatible; a move that no extension takes fails the run.
 */
package launcher.host;

import java.util.List;
import java.util.Properties;
import java.util.function.Function;

import com.ibm.director.rm.services.relocation.extension.IRelocationServiceExtension;
import com.ibm.ensemble.local.data.PlanResult;
import com.ibm.usmi.kernel.task.OperationTask;
import com.ibm.usmi.services.task.IActivationContext;

public class RelocateTask extends OperationTask {

    public static final String TASK_ID = "com.ibm.vmc.server.core.dependency.task.RelocateTask";
    /** Extension point of the relocation service extensions. */
    static final String RELOCATION_POINT = "com.ibm.director.rm.services.relocation.extension.relocationServiceExtension";

    private final Ensembles ensembles;
    private final Function<String, List<Object>> extensions;

    public RelocateTask(Ensembles ensembles, Function<String, List<Object>> extensions) {
        this.ensembles = ensembles;
        this.extensions = extensions;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    @Override
    protected void run(IActivationContext context) throws Exception {
        PlanResult plan = ensembles.getPlan(String.valueOf(value(context, "PLAN_ID")));
        if (plan == null) {
            throw new IllegalArgumentException("No plan " + value(context, "PLAN_ID"));
        }
        for (PlanResult.PlanEntry entry : plan.getPlanEntries()) {
            IRelocationServiceExtension mover = null;
            for (Object o : extensions.apply(RELOCATION_POINT)) {
                if (mover == null && o instanceof IRelocationServiceExtension && ((IRelocationServiceExtension) o)
                        .isCompatible(entry.getVirtualServerOID(), entry.getPhysicalServerOID())) {
                    mover = (IRelocationServiceExtension) o;
                }
            }
            if (mover == null) {
                throw new IllegalStateException("No relocation extension moves virtual server "
                        + entry.getVirtualServerOID() + " to host " + entry.getPhysicalServerOID());
            }
            mover.relocate(entry.getVirtualServerOID(), entry.getPhysicalServerOID(), new Properties(), context);
        }
    }
}
