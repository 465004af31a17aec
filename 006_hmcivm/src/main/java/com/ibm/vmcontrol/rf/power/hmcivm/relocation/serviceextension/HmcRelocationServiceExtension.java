package com.ibm.vmcontrol.rf.power.hmcivm.relocation.serviceextension;

import com.ibm.director.rm.services.relocation.client.RelocationDataException;
import com.ibm.director.rm.services.relocation.extension.IRelocationServiceExtension;
import com.ibm.director.vmc.relocation.client.CompatibilityResult;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities.HmcUtilities;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class implements the HMC extension point for performing migration/relocation of system/resources.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class HmcRelocationServiceExtension implements IRelocationServiceExtension
{
    //Private Variables
    private static String CLASSNAME = HmcRelocationServiceExtension.class.getName();
    private static final CommonLogger logger =  new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Non-pool mode with HMC utilities. Every call on this extension is delegated to this one
     * instance.
     */
    private HmcIvmRelocationExtension m_ext = new HmcIvmRelocationExtension(false, new HmcUtilities());

    public String getId()
    {
        return this.getClass().getName();
    }

    /*
     * This is the farm type of the farm which this relocation service extension supports.
     */
    public String getFarmType()
    {
        // canAccept compares against this value, ignoring case.
        return "com.ibm.director.vsm.hmc.rmfarm";
    }

    public boolean canAccept(String farmType)
    {
        final String methodName = "canAccept";
        if(logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, "canAccept");
        }

        // A null farm type is never accepted.
        boolean canAccept = farmType != null ? farmType.equalsIgnoreCase(getFarmType()) : false;

        if(logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, "canAccept", Boolean.valueOf(canAccept));
        }

        return canAccept;

    }

    /**
     * Indicates whether or not the system/resource consisting of the specified
     * virtual OID is capable of being relocated to the specified targetHostId.
     */
    public boolean isCompatible(long vsOID, long targetHostOID) throws ResourceCachingException,
            RelocationDataException
    {
        final String methodName =  "isCompatible(long,long)";
        boolean rc = false;
        try
        {
            // No activation context is passed, so no messages are logged to a context. The callee
            // checks for null before logging.
            CompatibilityResult result = m_ext.isCompatible(vsOID, targetHostOID, null);
            // A null result counts as incompatible. The array path returns null when no OID
            // resolves to a relocatable partition. The reason text is discarded, because only a
            // boolean is returned.
            rc = result != null && result.getCompatible();
        }
        catch (com.ibm.director.vmc.relocation.client.RelocationDataException e)
        {
            if (logger.isLoggable(Level.SEVERE))
            {
                logger.logp(Level.SEVERE, CLASSNAME, "isCompatible(long,long)",
                        "Unexpected exception:", e);
            }
            // Converts the vmc client exception into the rm services type this interface declares.
            // The message and severity are kept, but this class becomes the source.
            // ResourceCachingException passes through unchanged.
            throw new RelocationDataException(e.getLocalizedMessage(), this.getClass().getName(), (short)e.getSeverity());
        }
        return rc;
    }

    /**
     * Indicates whether or not the system/resource consisting of the specified
     * virtual OIDs is capable of being relocated to the specified targetHostId.
     */
    public boolean isCompatible(long[] vsOIDs, long targetHostOID) throws ResourceCachingException,
          RelocationDataException
    {
        final String methodName =  "isCompatible(long[],long)";
        boolean rc = false;
        try
        {
            CompatibilityResult result = m_ext.isCompatible(vsOIDs, targetHostOID, null);
            // Null is handled as in the single-OID overload.
            rc = result != null && result.getCompatible();
        }
        catch (com.ibm.director.vmc.relocation.client.RelocationDataException e)
        {
            if (logger.isLoggable(Level.SEVERE))
            {
                logger.logp(Level.SEVERE, CLASSNAME, "isCompatible(long[],long)",
                        "Unexpected exception:", e);
            }
            throw new RelocationDataException(e.getLocalizedMessage(), this.getClass().getName(), (short)e.getSeverity());
        }
        return rc;
    }

    /**
     * Starts relocating a system/resource consisting of
     * the specified virtual OID to the specified target host id. The relocation is
     * started by scheduling a mobility task.
     */
    public void relocate(long vsOID, long targetHostOID,
            Properties props, IActivationContext context) throws ResourceCachingException,
            RelocationDataException
    {
        final String methodName =  "relocate(long,long,Properties,IActivationContext)";
        try
        {
            m_ext.relocate(vsOID, targetHostOID, props, context);
        }
        catch (com.ibm.director.vmc.relocation.client.RelocationDataException e)
        {
            if (logger.isLoggable(Level.SEVERE))
            {
                logger.logp(Level.SEVERE, CLASSNAME, "relocate(long,long,Properties,IActivationContext)",
                        "Unexpected exception:", e);
            }
            // Same conversion as in isCompatible. A failed submission arrives here with severity
            // 3.
            throw new RelocationDataException(e.getLocalizedMessage(), this.getClass().getName(), (short)e.getSeverity());
        }
    }

    /**
     * Starts relocating a system/resource consisting of
     * the specified virtual OIDs to the specified target host id. The relocation is
     * started by scheduling a mobility task.
     */
    public void relocate(long[] vsOIDs, long targetHostOID,
            Properties props, IActivationContext context) throws ResourceCachingException,
            RelocationDataException
    {
        final String methodName =  "relocate(long[],long,Properties,IActivationContext)";
        try
        {
            m_ext.relocate(vsOIDs, targetHostOID, props, context);
        }
        catch (com.ibm.director.vmc.relocation.client.RelocationDataException e)
        {
            if (logger.isLoggable(Level.SEVERE))
            {
                logger.logp(Level.SEVERE, CLASSNAME, "relocate(long[],long,Properties,IActivationContext)",
                        "Unexpected exception:", e);
            }
            throw new RelocationDataException(e.getLocalizedMessage(), this.getClass().getName(), (short)e.getSeverity());
        }
    }



    /**
     * Starts relocating all relocatable virtual servers on the specified
     * source host to the target host.
     */
    public void relocateAll(long sourceHostOID, long targetHostOID, Properties props,
            IActivationContext context) throws ResourceCachingException, RelocationDataException
    {
        final String methodName =  "relocateAll";
        try
        {
            m_ext.relocateAll(sourceHostOID, targetHostOID, props, context);
        }
        catch (com.ibm.director.vmc.relocation.client.RelocationDataException e)
        {
            if (logger.isLoggable(Level.SEVERE))
            {
                logger.logp(Level.SEVERE, CLASSNAME, "relocateAll", "Unexpected exception:", e);
            }
            // This also carries the no-relocatable-members error from relocateAll, whose source
            // changes from the farm type to this class name.
            throw new RelocationDataException(e.getLocalizedMessage(), this.getClass().getName(), (short)e.getSeverity());
        }
    }
}
