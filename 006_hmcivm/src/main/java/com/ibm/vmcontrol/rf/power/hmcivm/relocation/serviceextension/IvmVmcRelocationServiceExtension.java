/*
 * Plugs IVM-managed relocation into the VMC relocation framework by implementing
 * IVmcRelocationServiceExtension. The framework can pick this extension by system pool type "4",
 * or by platform 3 with a first proxy type of "IVM". Compatibility and relocation calls go
 * straight to an HmcIvmRelocationExtension built with true and IvmUtilities. Exceptions pass
 * through unwrapped, since this interface and the delegate share the vmc RelocationDataException.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.relocation.serviceextension;

import com.ibm.director.vmc.relocation.client.CompatibilityResult;
import com.ibm.director.vmc.relocation.client.RelocationDataException;
import com.ibm.director.vmc.relocation.services.extension.IVmcRelocationServiceExtension;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities.IvmUtilities;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Virtualization relocation service extension for VMC.
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
        "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n" +
        "\n")

public class IvmVmcRelocationServiceExtension implements IVmcRelocationServiceExtension {
    /**
     * Names the logger and serves as the source class in FINER trace records.
     */
    private static String CLASSNAME = IvmVmcRelocationServiceExtension.class.getName();

    private static final CommonLogger logger = new CommonLogger(Logger
            .getLogger(IvmVmcRelocationServiceExtension.CLASSNAME),
            "Power");

    /**
     * A single delegate per instance, shared by all five forwarding methods.
     */
    private HmcIvmRelocationExtension m_ext;

    public IvmVmcRelocationServiceExtension() {
        // Uses the same flag as the HMC VMC extension but different utilities, and the same
        // utilities as the RM extension but a different flag.
        m_ext = new HmcIvmRelocationExtension(true, new IvmUtilities());
    }

    @Override
    public String getId() {
        // Uses the runtime class name, so each extension class reports a distinct id.
        return this.getClass().getName();
    }

    @Override
    public String getSystemPoolType() {
        // Differs from the HMC VMC extension's "3", so a given pool type matches at most one of
        // the two.
        return "4";
    }

    @Override
    public boolean canAccept(String systemPoolType) {
        String methodName = "canAccept";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName);

        // The null check prevents a NullPointerException; a null pool type is simply rejected.
        boolean canAccept = (systemPoolType != null) && systemPoolType.equalsIgnoreCase(this.getSystemPoolType());

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName, Boolean.valueOf(canAccept));
        return canAccept;
    }

    @Override
    public boolean canAccept(short platform, String[] proxyType) {
        String methodName = "canAccept(short, String[])";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName);

        // Requires platform 3 just as the HMC extension does, so the first proxy type alone
        // separates the two. For example, {"ivm"} is accepted and {"HMC"} is rejected.
        // Short-circuit evaluation keeps a null or empty array from being indexed.
        boolean canAccept = (platform == 3) && (proxyType != null)
                && (proxyType.length > 0) && (proxyType[0] != null)
                && proxyType[0].equalsIgnoreCase("IVM");

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName, Boolean.valueOf(canAccept));
        return canAccept;
    }

    @Override
    public CompatibilityResult isCompatible(long vsOID, long targetHostOID, IActivationContext context)
            throws ResourceCachingException, RelocationDataException {
        // Returns the delegate's result as is and lets its exceptions propagate.
        return m_ext.isCompatible(vsOID, targetHostOID, context);
    }

    @Override
    public CompatibilityResult isCompatible(long[] vsOIDs, long targetHostOID, IActivationContext context)
            throws ResourceCachingException, RelocationDataException {
        return m_ext.isCompatible(vsOIDs, targetHostOID, context);
    }

    @Override
    public void relocate(long vsOID, long targetHostOID, Properties props, IActivationContext context)
            throws ResourceCachingException, RelocationDataException {
        // The properties and context go to the delegate untouched.
        m_ext.relocate(vsOID, targetHostOID, props, context);
    }

    @Override
    public void relocate(long[] vsOIDs, long targetHostOID, Properties props, IActivationContext context)
            throws ResourceCachingException, RelocationDataException {
        m_ext.relocate(vsOIDs, targetHostOID, props, context);
    }

    @Override
    public void relocateAll(long sourceHostOID, long targetHostOID, Properties props, IActivationContext context)
            throws ResourceCachingException, RelocationDataException {
        // Relocates by source host, with no logging or exception translation at this layer.
        m_ext.relocateAll(sourceHostOID, targetHostOID, props, context);
    }
}
