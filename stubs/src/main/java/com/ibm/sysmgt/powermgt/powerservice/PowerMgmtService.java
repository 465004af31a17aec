/*
 * Stand-in for the host program's com.ibm.sysmgt.powermgt.powerservice.PowerMgmtService (not
 * available here): runs a power action on a server, in the background: a server under a zManager
 * (it has a SystemId) through the zManager's power provider, others through the platform's virtual
 * utilities (set-info command 101, power operation). PowerOn boots, PowerOffNow shuts down,
 * RestartNow does both; Suspend and Resume are the platform's own (platform, set by its discovery);
 * other actions fail (result 1).
 */
package com.ibm.sysmgt.powermgt.powerservice;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.IntConsumer;
import java.util.function.ToIntBiFunction;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.ibm.director.systemz.zmgr.lifecycle.ZMgrPowerProvider;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.powermgt.powerinterface.IPowerMgmtActionListener;
import com.ibm.sysmgt.powermgt.powerinterface.PowerMgmtServiceInterface;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.tivoli.twg.engine.TWGManagedObject;
import com.tivoli.twg.engine.TWGManagedObjectActionListener;

public class PowerMgmtService implements PowerMgmtServiceInterface {

    public static final String POWER_ON = "com.ibm.sysmgt.powermgt.powerservice.PowerOn";
    public static final String POWER_OFF_NOW = "com.ibm.sysmgt.powermgt.powerservice.PowerOffNow";
    public static final String RESTART_NOW = "com.ibm.sysmgt.powermgt.powerservice.RestartNow";
    public static final String SUSPEND = "com.ibm.sysmgt.powermgt.powerservice.Suspend";
    public static final String RESUME = "com.ibm.sysmgt.powermgt.powerservice.Resume";
    /** The platform's suspend or resume of a server (its OID, "suspend" or "resume"); 0 when done. */
    public static volatile ToIntBiFunction<Long, String> platform = (oid, operation) -> 1;
    private static final Logger LOG = Logger.getLogger(PowerMgmtService.class.getName());
    private static final long TIMEOUT_SECONDS = 600;

    private final IVirtualizationService virtualization;

    public PowerMgmtService(IVirtualizationService virtualization) {
        this.virtualization = virtualization;
    }

    @Override
    public void initTask(TWGManagedObject target, String taskType, IPowerMgmtActionListener listener, Object parameters) {
        start(target, taskType, r -> listener.actionResultNofication((IManageableEndpoint) target, taskType, r));
    }

    @Override
    public void initTask(TWGManagedObject target, String taskType, TWGManagedObjectActionListener listener,
            Object parameters) {
        start(target, taskType, r -> listener.actionResultNofication(target, taskType, r));
    }

    private void start(TWGManagedObject target, String taskType, IntConsumer done) {
        Thread t = new Thread(() -> done.accept(run(target.getObjectID(), taskType)), "power " + target.getName());
        t.setDaemon(true);
        t.start();
    }

    /** Runs the action now; 0 when it reached its state. */
    public int run(long oid, String taskType) {
        try {
            switch (taskType) {
                case POWER_ON:
                    return operation(oid, "bootnormal");
                case POWER_OFF_NOW:
                    return operation(oid, "shutdown");
                case RESTART_NOW:
                    return operation(oid, "shutdown") == 0 ? operation(oid, "bootnormal") : 1;
                case SUSPEND:
                    return platform.applyAsInt(oid, "suspend");
                case RESUME:
                    return platform.applyAsInt(oid, "resume");
                default:
                    return 1;
            }
        } catch (Exception e) {
            LOG.log(Level.WARNING, taskType + " failed on " + oid, e);
            return 1;
        }
    }

    private int operation(long oid, String operation) throws Exception {
        ResourceInstance server = USMSManageableComponentService.getInstance().cache().byOid(oid);
        if (server != null && server.getProperty("SystemId") != null) {
            return ZMgrPowerProvider.PerformPowerOnOff(server, "bootnormal".equals(operation)) ? 0 : 1;
        }
        List<Property> params = new ArrayList<>();
        params.add(new Property("InfoID", Integer.valueOf(2)));
        params.add(new Property("PowerOperation", operation));
        params.add(new Property("TimeOut", Long.valueOf(TIMEOUT_SECONDS)));
        List<Property> result = virtualization.runCommand(101, oid, params, null, Locale.getDefault(), -1);
        if (result != null) {
            for (Property p : result) {
                if (Boolean.FALSE.equals(p.getValueObject())) {
                    return 1;
                }
            }
        }
        return 0;
    }
}
