/*
 * Plugs HMC-managed relocation into the VMC relocation framework by implementing
 * IVmcRelocationServiceExtension. The framework can pick this extension in two ways: by system
 * pool type "3", or by platform 3 together with a first proxy type of "HMC". All compatibility
 * checks and relocations go unchanged to a single HmcIvmRelocationExtension built with true and an
 * HmcUtilities instance. Because this interface and the delegate share the vmc
 * RelocationDataException, exceptions pass through without wrapping.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.relocation.serviceextension;

import com.ibm.director.vmc.relocation.client.CompatibilityResult;
import com.ibm.director.vmc.relocation.client.RelocationDataException;
import com.ibm.director.vmc.relocation.services.extension.IVmcRelocationServiceExtension;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities.HmcUtilities;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * HMC relocation service extension for VMC.
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
        "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n" +
        "\n")

public class HmcVmcRelocationServiceExtension implements IVmcRelocationServiceExtension
{
    /**
     * Names the logger and serves as the source class in the FINER entering and exiting trace
     * records of both canAccept methods.
     */
    private static String CLASSNAME = HmcVmcRelocationServiceExtension.class.getName();
    /**
     * Shared by all instances; the "Power" argument goes to CommonLogger along with the standard
     * logger.
     */
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(HmcVmcRelocationServiceExtension.CLASSNAME), "Power");
    /**
     * Created once in the constructor and used by every compatibility and relocation call on this
     * instance.
     */
    private HmcIvmRelocationExtension m_ext;

    public HmcVmcRelocationServiceExtension()
    {
        // The IVM VMC extension passes true with IvmUtilities, and the RM extension passes false
        // with IvmUtilities, so this pairing is what makes the shared delegate HMC-specific here.
        m_ext = new HmcIvmRelocationExtension(true, new HmcUtilities());
    }

    @Override
	public String getId()
    {
        // Uses the runtime class, so a subclass would report its own name rather than this one.
        return this.getClass().getName();
    }

    @Override
	public String getSystemPoolType()
    {
    	// Returned as a string, and matched by canAccept(String) against the caller's pool type.
    	return "3";
    }

    @Override
	public boolean canAccept(String systemPoolType)
    {
        String methodName = "canAccept";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName);

        // The null check comes first, so a null pool type gives false instead of a
        // NullPointerException. Only the exact string "3" matches; case-insensitivity makes no
        // difference for a digit.
        boolean canAccept = (systemPoolType != null) 
                             && systemPoolType.equalsIgnoreCase(this.getSystemPoolType());

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName, Boolean.valueOf(canAccept));
        return canAccept;
    }

    @Override
	public boolean canAccept(short platform, String[] proxyType)
    {
        String methodName = "canAccept(short, String[])";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName);

        // Short-circuit evaluation guards each step: a null or empty array is never indexed, and a
        // null first element is never dereferenced. Only element 0 is checked. For example,
        // platform 3 with {"hmc", "IVM"} is accepted, but {"IVM", "HMC"} or platform 4 with
        // {"HMC"} is rejected.
        boolean canAccept = (platform == 3) 
                && (proxyType != null) && (proxyType.length > 0)
                && (proxyType[0] != null)  
                && proxyType[0].equalsIgnoreCase("HMC");

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName, Boolean.valueOf(canAccept));
        return canAccept;
    }
    
    @Override
	public CompatibilityResult isCompatible(long vsOID, long targetHostOID, IActivationContext context) throws ResourceCachingException, RelocationDataException
    {
        // Returns the delegate's CompatibilityResult and context as they are, without logging or
        // wrapping.
        return m_ext.isCompatible(vsOID, targetHostOID, context);
    }

    @Override
	public CompatibilityResult isCompatible(long[] vsOIDs, long targetHostOID, IActivationContext context) throws ResourceCachingException, RelocationDataException
    {
        return m_ext.isCompatible(vsOIDs, targetHostOID, context);
    }

    @Override
	public void relocate(long vsOID, long targetHostOID, Properties props, IActivationContext context) throws ResourceCachingException, RelocationDataException
    {
        m_ext.relocate(vsOID, targetHostOID, props, context);
    }

    @Override
	public void relocate(long[] vsOIDs, long targetHostOID, Properties props, IActivationContext context) throws ResourceCachingException, RelocationDataException
    {
        m_ext.relocate(vsOIDs, targetHostOID, props, context);
    }

    @Override
	public void relocateAll(long sourceHostOID, long targetHostOID, Properties props, IActivationContext context) throws ResourceCachingException, RelocationDataException
    {
        // Takes a source host instead of virtual server IDs; what gets moved is up to the
        // delegate.
        m_ext.relocateAll(sourceHostOID, targetHostOID, props, context);
    }

}
