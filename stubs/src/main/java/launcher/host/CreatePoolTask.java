/*
 * Stand-in for the host's tasks that create a system pool
 * (com.ibm.ensemble.server.core.dependency.task.createensemble: the pool of the initial and
 * additional hosts that CreateEnsembleNoninteractiveTask.packParms gives) and that add hosts to one
 * (...addHosts: AddHostsNoninteractiveTask.packParms), through the ensemble manager.
 */
package launcher.host;

import java.util.ArrayList;
import java.util.List;

import com.ibm.usmi.kernel.task.OperationTask;
import com.ibm.usmi.services.task.IActivationContext;

public class CreatePoolTask extends OperationTask {

    public static final String TASK_ID = "com.ibm.ensemble.server.core.dependency.task.createensemble";
    public static final String ADD_HOSTS = "com.ibm.ensemble.server.core.dependency.task.addHosts";

    private final String taskId;
    private final Ensembles ensembles;

    public CreatePoolTask(String taskId, Ensembles ensembles) {
        this.taskId = taskId;
        this.ensembles = ensembles;
    }

    @Override
    public String getTaskID() {
        return taskId;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void run(IActivationContext context) throws Exception {
        if (ADD_HOSTS.equals(taskId)) {
            ensembles.addHosts((Long) value(context, "ensembleOID"), (List<Long>) value(context, "hostOIDs"));
            return;
        }
        List<Long> hosts = new ArrayList<>();
        hosts.add((Long) value(context, "initialHostOID"));
        hosts.addAll((List<Long>) value(context, "hostOIDs"));
        ensembles.create((String) value(context, "name"), (String) value(context, "description"), hosts,
                Boolean.TRUE.equals(value(context, "liveRelocation")), (Long) value(context, "storageOID"));
    }
}
