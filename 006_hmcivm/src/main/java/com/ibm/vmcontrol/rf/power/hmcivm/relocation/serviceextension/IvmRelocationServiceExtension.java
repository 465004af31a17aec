/*
 * Exposes the same relocation logic to the RM relocation framework, whose interface returns plain
 * booleans for compatibility and uses its own RelocationDataException. The extension is chosen by
 * a farm type string. The delegate is an HmcIvmRelocationExtension built with false and
 * IvmUtilities. Each delegated call catches the vmc RelocationDataException, logs it at SEVERE,
 * and throws an rm RelocationDataException in its place. ResourceCachingException and unchecked
 * exceptions propagate unwrapped.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.relocation.serviceextension;

import com.ibm.director.rm.services.relocation.client.RelocationDataException;
import com.ibm.director.rm.services.relocation.extension.IRelocationServiceExtension;
import com.ibm.director.vmc.relocation.client.CompatibilityResult;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities.IvmUtilities;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Virtualization relocation service extension for RM.
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
        "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n" +
        "\n")
public class IvmRelocationServiceExtension implements IRelocationServiceExtension 
{
    private static String CLASSNAME = IvmRelocationServiceExtension.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(IvmRelocationServiceExtension.CLASSNAME), "Power");
    /**
     * Built once per instance with false, unlike the two VMC extensions, which pass true.
     */
    private HmcIvmRelocationExtension m_ext;

    public IvmRelocationServiceExtension()
    {
        m_ext = new HmcIvmRelocationExtension(false, new IvmUtilities());
    }

    @Override
	public String getId()
    {
        return this.getClass().getName();
    }

    @Override
	public String getFarmType()
    {
    	// The only farm type canAccept(String) will accept.
    	return "com.ibm.director.vsm.ivm.rmfarm";
    }

    @Override
	public boolean canAccept(String farmType)
    {
        String methodName = "canAccept";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName);

        // A null farm type gives false, and the comparison ignores case, so an upper-case form of
        // the same string is also accepted.
        boolean canAccept = (farmType != null) 
                            && farmType.equalsIgnoreCase(this.getFarmType());

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName, Boolean.valueOf(canAccept));
        return canAccept;
    }

    @Override
	public boolean isCompatible(long vsOID, long targetHostOID) throws ResourceCachingException, RelocationDataException
    {
        String methodName = "isCompatible(long,long)";
        // The false default is never returned on failure, because the catch block always throws;
        // it only holds the value until the delegate's result is read.
        boolean rc = false;
        try {
            // The RM interface supplies no activation context, so null is passed, and the richer
            // CompatibilityResult is reduced to its compatible flag.
            CompatibilityResult result = m_ext.isCompatible(vsOID, targetHostOID, null);
            rc = result.getCompatible();
        } catch (com.ibm.director.vmc.relocation.client.RelocationDataException e) {
            if (logger.isLoggable(Level.SEVERE))
                logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
            // The new exception carries only the localized message, this class name as its source,
            // and the severity, so the log record above is where the original stack trace
            // survives. The cast to short keeps only the low 16 bits, so a severity of 40000 would
            // become -25536.
            throw new RelocationDataException(e.getLocalizedMessage(), this.getClass().getName(), (short) e.getSeverity());
        }
        return rc;
    }

    @Override
	public boolean isCompatible(long[] vsOIDs, long targetHostOID) throws ResourceCachingException, RelocationDataException
    {
        String methodName = "isCompatible(long[],long)";
        boolean rc = false;
        try {
            // Same as the single-ID form: null context, and the batch result is reduced to one
            // boolean.
            CompatibilityResult result = m_ext.isCompatible(vsOIDs, targetHostOID, null);
            rc = result.getCompatible();
        } catch (com.ibm.director.vmc.relocation.client.RelocationDataException e) {
            if (logger.isLoggable(Level.SEVERE))
                logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
            throw new RelocationDataException(e.getLocalizedMessage(), this.getClass().getName(), (short) e.getSeverity());
        }
        return rc;
    }

    @Override
	public void relocate(long vsOID, long targetHostOID, Properties props, IActivationContext context) throws ResourceCachingException, RelocationDataException
    {
        String methodName = "relocate(long,long,Properties,IActivationContext)";
        try {
            // Unlike isCompatible, relocate gets the caller's context and properties, and passes
            // them through unchanged.
            m_ext.relocate(vsOID, targetHostOID, props, context);
        } catch (com.ibm.director.vmc.relocation.client.RelocationDataException e) {
            if (logger.isLoggable(Level.SEVERE))
                logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
            throw new RelocationDataException(e.getLocalizedMessage(), this.getClass().getName(), (short) e.getSeverity());
        }
    }

    @Override
	public void relocate(long[] vsOIDs, long targetHostOID, Properties props, IActivationContext context) throws ResourceCachingException, RelocationDataException
    {
        String methodName = "relocate(long[],long,Properties,IActivationContext)";
        try {
            m_ext.relocate(vsOIDs, targetHostOID, props, context);
        } catch (com.ibm.director.vmc.relocation.client.RelocationDataException e) {
            if (logger.isLoggable(Level.SEVERE))
                logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
            // Translated the same way as the compatibility calls, so RM callers only ever see the
            // rm exception type for relocation data failures.
            throw new RelocationDataException(e.getLocalizedMessage(), this.getClass().getName(), (short) e.getSeverity());
        }
    }

    @Override
	public void relocateAll(long sourceHostOID, long targetHostOID, Properties props, IActivationContext context) throws ResourceCachingException, RelocationDataException
    {
        String methodName = "relocateAll";
        try {
            // Moves by source host rather than by a list of IDs, with the same logging and
            // exception translation on failure.
            m_ext.relocateAll(sourceHostOID, targetHostOID, props, context);
        } catch (com.ibm.director.vmc.relocation.client.RelocationDataException e) {
            if (logger.isLoggable(Level.SEVERE))
                logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
            throw new RelocationDataException(e.getLocalizedMessage(), this.getClass().getName(), (short) e.getSeverity());
        }
    }

}
