package com.ibm.vmcontrol.rf.powericp;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import java.util.Locale;
import java.util.logging.Level;

/**
 * Abstract base; CLASSNAME and the shared logger below serve all of its code, including the nested
 * HostParms.
 */
public abstract class PowerRFAdapter implements CommonCodeExtender {

    /**
     * Passed as the source class to every logp call, so log entries from HostParms are filed under
     * the outer class name.
     */
    private static String CLASSNAME = PowerRFAdapter.class.getName();
    private static java.util.logging.Logger logger = Logger.getLogger();

    /**
     * Holds the deploy parameters for one host. The fields are public and start out null, so each
     * must be assigned before checkNull is called or that call throws.
     */
    private class HostParms {
        public ParameterText lparName;
        public ParameterTable storagePoolTable;
        public ParameterTable existingDisksTable;
        public ParameterTable logicalVolumeTable;
        public ParameterTable physicalVolumeTable;
        public ParameterTable viosNgLuTable;
        public ParameterSelectionList vnetSels;
        public ParameterTable ethNets;
        public ParameterText processorMode;
        public ParameterSelectionList processorModesSL;
        public ParameterFloat processingUnitsPerProc;
        public ParameterLong sharedProcMin;
        public ParameterLong sharedProcAssigned;
        public ParameterLong sharedProcMax;
        public ParameterFloat sharedProcUnitsMin;
        public ParameterFloat sharedProcUnitsAssigned;
        public ParameterFloat sharedProcUnitsMax;
        public ParameterSelectionList sharedSharingMode;
        public ParameterLong sharedSharingPriority;
        public ParameterLong dedProcMin;
        public ParameterLong dedProcAssigned;
        public ParameterLong dedProcMax;
        public ParameterLong memMin;
        public ParameterLong memAssigned;
        public ParameterLong memMax;
        public ParameterSelectionList memMinUnits;
        public ParameterSelectionList memAssignedUnits;
        public ParameterSelectionList memMaxUnits;

        /**
         * Checks that every parameter this holder needs has been set, and throws on the first one
         * found null. The checks run in the order written and the method stops at the first
         * failure. When several fields are null, only the earliest is reported, and the rest go
         * unnoticed until the next call. Only presence is tested. Values and min, assigned and max
         * ordering are not checked here.
         */
        private void checkNull(boolean checkStgPool, boolean checkEth, Locale locale) throws DeployException {
                        // Carries the inner class name so the log shows which nested method raised
                        // the error.
                        String METHODNAME = "HostParms.checkNull";
                        String dftMsg = null;
                        // lparName is checked before anything else, so a missing name is reported
                        // even when other fields are also null.
                        if (lparName == null) {
                                dftMsg = "Name is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                // Every failing check throws the same localized message, whichever
                                // field was null. The English text logged just before is therefore
                                // the only record of which field it was. Keep each log line
                                // distinct when adding a check.
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        
                        // The two storage-pool tables are required only when checkStgPool is true.
                        // The volume tables below are required on every call, whatever that flag
                        // says.
                        if (checkStgPool) {
                                if (storagePoolTable == null) {
                                        dftMsg = "Storage pools is null";
                                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                        String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                        throw new DeployException(msg);
                                }
                                if (existingDisksTable == null) {
                                        dftMsg = "Existing disks is null";
                                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                        String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                        throw new DeployException(msg);
                                }
                        }
                        
                        // These three volume tables sit outside both flags, so a caller that
                        // passes false for checkStgPool must still have set them.
                        if (logicalVolumeTable == null) {
                                dftMsg = "Logical Volume Table is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (physicalVolumeTable == null) {
                                dftMsg = "Physical Volume Table is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (viosNgLuTable == null) {
                                dftMsg = "Shared Storage Pool Volume Table is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }

                        // The two network parameters are required only when checkEth is true. With
                        // checkEth false, a null vnetSels or ethNets passes without notice.
                        if (checkEth) {
                                if (vnetSels == null) {
                                        dftMsg = "Vnet Selections is null";
                                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                        String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                        throw new DeployException(msg);
                                }
                                if (ethNets == null) {
                                        dftMsg = "Ethernets is null";
                                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                        String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                        throw new DeployException(msg);
                                }
                        }
                        // From here on every check is unconditional. Both the shared and the
                        // dedicated processor sets are required, whatever value processorMode
                        // holds.
                        if (processorMode == null) {
                                dftMsg = "Processor mode is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (processorModesSL == null) {
                                dftMsg = "Processor modes (selection list is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (processingUnitsPerProc == null) {
                                dftMsg = "Processor units per Proc is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        // The shared-processor counts and units are each checked one by one. A new
                        // field needs its own block here to be covered.
                        if (sharedProcMin == null) {
                                dftMsg = "Shared Proc Min is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (sharedProcAssigned == null) {
                                dftMsg = "Shared Proc Assigned is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (sharedProcMax == null) {
                                dftMsg = "Shared Proc Max is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (sharedProcUnitsMin == null) {
                                dftMsg = "Shared Proc Units Min is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (sharedProcUnitsAssigned == null) {
                                dftMsg = "Shared Proc Units Assigned is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (sharedProcUnitsMax == null) {
                                dftMsg = "Shared Proc Units Max is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        
                        // Both the sharing mode and the sharing priority must be present, even
                        // when a dedicated mode is intended.
                        if (sharedSharingMode == null) {
                                dftMsg = "Shared Sharing Mode is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        
                        if (sharedSharingPriority == null) {
                                dftMsg = "Shared Sharing Priority is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        
                        // The dedicated-processor triple is required on every call, just as the
                        // shared triple above is.
                        if (dedProcMin == null) {
                                dftMsg = "Dedicated Proc Min is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (dedProcAssigned == null) {
                                dftMsg = "Dedicated Proc Assigned is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (dedProcMax == null) {
                                dftMsg = "Dedicated Proc Max is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        // Memory values and their units are checked separately. A value with a
                        // null unit list still fails further down.
                        if (memMin == null) {
                                dftMsg = "Memory Min is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (memAssigned == null) {
                                dftMsg = "Memory Assigned is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (memMax == null) {
                                dftMsg = "Memory Max is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        
                        // The three unit lists come last. A null one is reported only after all
                        // the numeric memory fields have passed.
                        if (memMinUnits == null) {
                                dftMsg = "Memory Min Units is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        
                        if (memAssignedUnits == null) {
                                dftMsg = "Memory Assigned Units is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        
                        if (memMaxUnits == null) {
                                dftMsg = "Memory Max Units is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                }
    }
}
