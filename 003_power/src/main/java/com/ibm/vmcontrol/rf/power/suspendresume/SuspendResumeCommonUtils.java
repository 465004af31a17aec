/*
 * Decides from a managed endpoint's properties whether it supports suspend / resume, and how many
 * suspend-capable partitions it allows. The support check rules out IVM-managed targets and VIOSs.
 * For HMC-managed targets it also needs the platform manager's version to be at least V7R7.6.0.
 * After that, bit 4 of the PowerMgmtCapabilities bitmask gives the answer. The limit is read from
 * the MaximumSuspendCapableLPARs property, and 0 is the default. Both methods trace entry and exit
 * at FINER.
 */
package com.ibm.vmcontrol.rf.power.suspendresume;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.BitMask;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.Utils;

import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class SuspendResumeCommonUtils
{
    /**
     * Serves as both the logger name and the class tag in every log record written here.
     */
    private static String CLASSNAME = SuspendResumeCommonUtils.class
            .getName();

    private static final CommonLogger logger = new CommonLogger(
            Logger.getLogger(CLASSNAME), "Power");

    /**
     * Returns true only when the target is not IVM-managed and not a VIOS, passes the version gate
     * if it is HMC-managed, and has bit 4 set in its capability bitmask. If it is not HMC-managed,
     * no version is fetched and the capability bit alone decides.
     */
    public static boolean doesTargetSupportSuspendResume (IManageableEndpoint targetMep) throws VSMException{
        final String METHODNAME = "doesTargetSupportSuspendResume";

        // Built once and reused as the prefix of every log message in this call.
        String parameterOid = "targetMepOid = " + targetMep.getObjectID();
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, parameterOid);

        String version = null;
        // The HMC flag is kept because it decides below whether the version gate applies at all.
        boolean isIVMmanaged = MEUtils.isIVMManaged(targetMep);
        boolean isHMCmanaged = MEUtils.isHMCManaged(targetMep);

        // Not currently supported for IVM managed systems
        if (isIVMmanaged) 
            return false;
        
        // A failure to reach the HMC endpoint is raised to the caller rather than treated as
        // unsupported.
        if (isHMCmanaged) {
            IManageableEndpoint hmcMEP = null;
            try {
                hmcMEP = MEUtils.getPlatformManagerMEP(targetMep);                 
            } catch (VSMException ve) {
                String msg = "Exception obtaining HMC MEP, exception is: " + ve;
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "** SR ** DoesTargetSupportSuspendResume for " + 
                        parameterOid + " " + msg);    
                // Rethrows the same exception after logging it, so the caller sees the original
                // cause.
                throw ve; 
            } 
            if (null == hmcMEP) {
                String msg = "Error obtaining HMC MEP, unable to find HMC MEP";
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "** SR ** DoesTargetSupportSuspendResume for " + 
                        parameterOid + " " + msg);    
                // A missing HMC endpoint is turned into an exception, just like a lookup failure.
                throw new VSMException(msg); 
            } 
            // The version is only set on this path, so DPSM-managed and other targets keep a null
            // version.
            version = MEUtils.getPlatformManagerVersion(Services.getRCS(), hmcMEP);   
        } else if (MEUtils.isDPSMManaged(targetMep)) {
            // DPSM managed: no platform manager version is obtained
        }
        // False is the result for every path that does not reach a set capability bit.
        boolean returnValue = false;

        // A null version only logs a warning here and does not end the method, so a non-HMC target
        // can still return true from its capability bit.
        if (null == version) {
            String msg = "Platform Manager version = null,  does not support suspsend / resume";
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "** SR ** DoesTargetSupportSuspendResume for " + parameterOid + " " + msg);            
        } else
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "** SR ** DoesTargetSupportSuspendResume for " + parameterOid + " Platform Manager version = " + version);

        // VIOSs are not supported for suspend / resume, so 'false' is returned for a VIOS
        if (!MEUtils.isVIOS(targetMep)) { 
            // The minimum-version check is applied only to HMC-managed targets. The comparison
            // itself is done by Utils.isSupportedVersion.
            if (isHMCmanaged && !Utils.isSupportedVersion(version, "V7R7.6.0", isHMCmanaged)) {
                String msg = "Platform Manager version " + version + " does not support suspsend / resume";
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "** SR ** DoesTargetSupportSuspendResume for " + parameterOid + " " + msg);
            } else {
                // A missing property, a null value or a null bit each leave the result false.
                Property powerMgmtCap = MEUtils.getMEProperty(targetMep, "PowerMgmtCapabilities", false);
                if (null != powerMgmtCap) {
                    // The cast assumes the property holds a BitMask; any other type raises
                    // ClassCastException.
                    BitMask bitmaskValue = (BitMask)powerMgmtCap.getValueObject();
                    if (null != bitmaskValue) {
                        Boolean suspendCapable = bitmaskValue.getBit(4); // Bit position 4 is suspend capable
                        if (null != suspendCapable) {
                            returnValue = suspendCapable.booleanValue();
                        }
                    }
                }
            }
        }
        
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "** SR ** DoesTargetSupportSuspendResume returning " + returnValue + " for " + parameterOid); 

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        return returnValue;
    }

    /**
     * Returns 0 for a VIOS or when the property or its value is missing; otherwise it returns the
     * stored count.
     */
    public static int getMaxNumberOfSuspendCapableLpars (IManageableEndpoint targetMep) throws VSMException{
        final String METHODNAME = "getMaxNumberOfSuspendCapableLpars";

        String parameterOid = "targetMepOid = " + targetMep.getObjectID();
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, parameterOid);

        // This boxed default is unboxed at the return, so callers always get a plain int.
        Integer returnValue = new Integer(0); // default
        
        // VIOSs do not support suspend / resume
        if (!MEUtils.isVIOS(targetMep)) {
            Property maxSuspendCapableProp = MEUtils.getMEProperty(targetMep, "MaximumSuspendCapableLPARs", false);
            if (null != maxSuspendCapableProp) {
                // The cast assumes the property holds an Integer; any other type raises
                // ClassCastException.
                Integer maxSuspendCapableValue = (Integer)maxSuspendCapableProp.getValueObject();
                if (null != maxSuspendCapableValue) {
                    returnValue = maxSuspendCapableValue;
                }
            }
        }

        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "** SR ** getMaxNumberOfSuspendCapableLpars returning " + returnValue + " for " + parameterOid); 

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        return returnValue;
    }
}
