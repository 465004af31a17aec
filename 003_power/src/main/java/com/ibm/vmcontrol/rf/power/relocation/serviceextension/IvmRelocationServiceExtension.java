/*
 * Adapts the farm-based relocation extension interface to a shared backend for Power IVMs. The
 * constructor builds one RelocationServiceExtensionImplement from a new IvmUtilities, the plugin's
 * task set and the FARMBASED task type. Every compatibility check, relocation, farm-type query and
 * pool-type check is then passed to that backend unchanged. Exceptions propagate as they are,
 * because the backend throws the same rm-package RelocationDataException this interface declares.
 * Apart from that backend the object keeps no state.
 */
package com.ibm.vmcontrol.rf.power.relocation.serviceextension;

import com.ibm.director.rm.services.relocation.client.RelocationDataException;
import com.ibm.director.rm.services.relocation.extension.IRelocationServiceExtension;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Activator;
import com.ibm.vmcontrol.rf.power.relocation.implement.RelocationServiceExtensionImplement;
import com.ibm.vmcontrol.rf.power.relocation.task.PowerRelocationTaskInfo;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities.IvmUtilities;

import java.util.Properties;
import java.util.logging.Logger;

/**
 * The relocation service extension for Power IVMs.
 */
public class IvmRelocationServiceExtension implements IRelocationServiceExtension {

    /**
     * The class name for logging
     */
    private static final String CLASS_NAME = IvmRelocationServiceExtension.class
            .getName();

    /**
     * The logger to use
     */
    private static Logger logger = Activator.getLogger();

    /**
     * The backend implement for this service extension.
     */
    private RelocationServiceExtensionImplement implement;

    /**
     * Default constructor.
     */
    public IvmRelocationServiceExtension() {
        IvmUtilities ivmUtilities = new IvmUtilities();
        // The task set is read only once, so the backend keeps whatever task set the activator
        // held at construction.
        Activator activator = Activator.getDefault();
        // This matches the HMC farm-based extension except for the utilities object, which here
        // comes from the hmcivm package.
        implement = new RelocationServiceExtensionImplement(ivmUtilities,
                activator.getTaskSet(), PowerRelocationTaskInfo.TASKTYPE.FARMBASED);
    }

    @Override
    public boolean isCompatible(long sourceVsVMoid, long targetHostOid)
            throws ResourceCachingException, RelocationDataException {
        // Compatibility is decided entirely by the backend; nothing is checked here.
        return implement.isCompatible(sourceVsVMoid, targetHostOid);
    }
    
    @Override
    public boolean isCompatible(long[] sourceVsVMoids, long targetHostOid)
            throws ResourceCachingException, RelocationDataException {
        // This array form lets the backend judge several VMs against one target host in one call.
        return implement.isCompatible(sourceVsVMoids, targetHostOid);
    }

    @Override
    public void relocate(long sourceVsVMoid, long targetHostOid, Properties options,
            IActivationContext activationContext) throws ResourceCachingException,
            RelocationDataException {
        implement.relocate(sourceVsVMoid, targetHostOid, options, activationContext);
    }

    @Override
    public void relocate(long[] sourceVsVMoids, long targetHostOid, Properties options,
            IActivationContext activationContext) throws ResourceCachingException,
            RelocationDataException {
        implement.relocate(sourceVsVMoids, targetHostOid, options, activationContext);
    }

    @Override
    public void relocateAll(long sourceHostOid, long targetHostOid, Properties options,
            IActivationContext activationContext) throws ResourceCachingException,
            RelocationDataException {
        implement.relocateAll(sourceHostOid, targetHostOid, options, activationContext);
    }

    @Override
    public String getId() {
        // Uses the runtime class, so a subclass reports its own name.
        return this.getClass().getName();
    }

    public String getFarmType() {
        // The farm type comes entirely from the backend; this method has no @Override.
        return implement.getFarmType();
    }

    @Override
    public boolean canAccept(String sysPoolType) {
        // Acceptance is delegated, unlike the VMC variant, which compares against a fixed pool
        // type.
        return implement.canAccept(sysPoolType);
    }
}
