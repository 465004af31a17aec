/*
 * Exposes the Power IVM relocation backend through the VMC relocation extension interface, with
 * the backend built for the POOLBASED task type. Each compatibility and relocation method forwards
 * to the backend. When the backend throws its rm-package RelocationDataException, the method
 * prints the stack trace and throws the VMC-package RelocationDataException, carrying the
 * localized message, pool type "4" and the severity. Both acceptance checks are decided here
 * rather than by the backend. One compares a pool-type string with getSystemPoolType; the other
 * checks a platform code and the first proxy-type entry for IVM.
 */
package com.ibm.vmcontrol.rf.power.relocation.serviceextension;

import com.ibm.director.vmc.relocation.client.RelocationDataException;
import com.ibm.director.vmc.relocation.services.extension.IVmcRelocationServiceExtension;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Activator;
import com.ibm.vmcontrol.rf.power.relocation.implement.RelocationServiceExtensionImplement;
import com.ibm.vmcontrol.rf.power.relocation.task.PowerRelocationTaskInfo;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities.IvmUtilities;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The relocation service extension for Power IVMs.
 */
public class IvmVmcRelocationServiceExtension implements IVmcRelocationServiceExtension {

    /**
     * The class name for logging
     */
    private static final String CLASS_NAME = IvmVmcRelocationServiceExtension.class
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
    public IvmVmcRelocationServiceExtension() {
        IvmUtilities ivmUtilities = new IvmUtilities();
        Activator activator = Activator.getDefault();
        // POOLBASED distinguishes this backend from the FARMBASED one that the non-VMC IVM
        // extension builds from the same utilities class.
        implement = new RelocationServiceExtensionImplement(ivmUtilities,
                activator.getTaskSet(), PowerRelocationTaskInfo.TASKTYPE.POOLBASED);
    }

    @Override
    public boolean isCompatible(long sourceVsVMoid, long targetHostOid)
            throws ResourceCachingException, RelocationDataException {
        // Only the rm-package exception is translated. ResourceCachingException and unchecked
        // exceptions pass through unchanged.
        try {
            return implement.isCompatible(sourceVsVMoid, targetHostOid);
        } catch (com.ibm.director.rm.services.relocation.client.RelocationDataException e) {
            e.printStackTrace();
            // The severity is cast to short for the VMC exception. A severity outside -32768 to
            // 32767 keeps only its low 16 bits, so 65537 becomes 1.
            throw new RelocationDataException(e.getLocalizedMessage(),
                    this.getSystemPoolType(), (short) e.getSeverity());
        }
    }
    
    @Override
    public boolean isCompatible(long[] sourceVsVMoids, long targetHostOid)
            throws ResourceCachingException, RelocationDataException {
        try {
            // Same translation as the single-VM form: a backend failure reaches the caller tagged
            // with pool type "4".
            return implement.isCompatible(sourceVsVMoids, targetHostOid);
        } catch (com.ibm.director.rm.services.relocation.client.RelocationDataException e) {
            e.printStackTrace();
            throw new RelocationDataException(e.getLocalizedMessage(),
                    this.getSystemPoolType(), (short) e.getSeverity());
        }
    }

    @Override
    public void relocate(long sourceVsVMoid, long targetHostOid, Properties options,
            IActivationContext activationContext) throws ResourceCachingException,
            RelocationDataException {
        try {
            // A relocation failure reported by the backend surfaces as the VMC exception. The
            // translation happens only after the backend call has thrown.
            implement.relocate(sourceVsVMoid, targetHostOid, options,
                    activationContext);
        } catch (com.ibm.director.rm.services.relocation.client.RelocationDataException e) {
            e.printStackTrace();
            throw new RelocationDataException(e.getLocalizedMessage(),
                    this.getSystemPoolType(), (short) e.getSeverity());
        }
    }

    @Override
    public void relocate(long[] sourceVsVMoids, long targetHostOid, Properties options,
            IActivationContext activationContext) throws ResourceCachingException,
            RelocationDataException {
        try {
            implement.relocate(sourceVsVMoids, targetHostOid, options,
                    activationContext);
        } catch (com.ibm.director.rm.services.relocation.client.RelocationDataException e) {
            e.printStackTrace();
            throw new RelocationDataException(e.getLocalizedMessage(),
                    this.getSystemPoolType(), (short) e.getSeverity());
        }
    }
    
    @Override
    public void relocateAll(long sourceHostOid, long targetHostOid,
            Properties options, IActivationContext activationContext)
            throws ResourceCachingException, RelocationDataException {
        try {
            // relocateAll passes a source host rather than VM ids, and its errors are translated
            // the same way.
            implement.relocateAll(sourceHostOid, targetHostOid, options,
                    activationContext);
        } catch (com.ibm.director.rm.services.relocation.client.RelocationDataException e) {
            e.printStackTrace();
            throw new RelocationDataException(e.getLocalizedMessage(),
                    this.getSystemPoolType(), (short) e.getSeverity());
        }
    }

    @Override
    public String getId() {
        // Uses the runtime class, so a subclass reports its own name.
        return this.getClass().getName();
    }
    
    @Override
    public boolean canAccept(String sysPoolType) {
        final String METHOD_NAME = "canAccept(String)";
        logger.entering(CLASS_NAME, METHOD_NAME, sysPoolType);
        boolean canAccept = false;

        // Null is rejected before the comparison, and the match ignores case. So "4" is accepted,
        // while "3" or null are rejected. The backend's canAccept is never consulted.
        if (sysPoolType != null &&
                sysPoolType.equalsIgnoreCase(this.getSystemPoolType())) {
            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "can accept");
            canAccept = true;
        } else {
            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME,
                    "can not accept");
            canAccept = false;
        }
        logger.exiting(CLASS_NAME, METHOD_NAME);
        return canAccept;
    }
    
    @Override
    public boolean canAccept(short platform, String[] proxyType) {
        final String METHOD_NAME = "canAccept(String)";
        // Only the platform goes to the entry log; proxyType is not recorded.
        logger.entering(CLASS_NAME, METHOD_NAME, Short.valueOf(platform));
        boolean canAccept = false;
        // The platform must be 3 even though this extension's pool type is "4". Evaluation runs
        // left to right, so a null or empty array never reaches the index. Platform 3 with {"ivm"}
        // is accepted, while platform 4 with {"IVM"}, or platform 3 with {"HMC","IVM"}, is
        // rejected.
        if (3 == platform
            && (proxyType != null) && (proxyType.length > 0)
            && (proxyType[0] != null)
            && "IVM".equalsIgnoreCase(proxyType[0])) {
            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "can accept");
            canAccept = true;
        } else {
            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "can not accept");
            canAccept = false;
        }
        logger.exiting(CLASS_NAME, METHOD_NAME);
        return canAccept;
    }
      
    @Override
    public String getSystemPoolType() {
        // The same fixed value serves canAccept(String) and tags every translated exception.
        return "4";
    }
}
