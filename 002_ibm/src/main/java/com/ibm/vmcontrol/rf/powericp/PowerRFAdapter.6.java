package com.ibm.vmcontrol.rf.powericp;

import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Abstract base for the Power adapters. The vsm field must be set before any capability lookup,
 * because getCap rejects a null vsm.
 */
public abstract class PowerRFAdapter implements CommonCodeExtender
{
    /**
     * Static, so one logger is shared by every adapter instance and every HostParms.
     */
    private static java.util.logging.Logger logger = Logger.getLogger();

    /** 
     * IVirtualizationService reference that allows for easy communication with VSM
     */
    protected IVirtualizationService vsm = null;

    /**
     * Holds the host capability parameters for later retrieval.
     */
    private class HostParms {
        /**
         * Each field is first replaced by a fresh placeholder in reset() and then, in getCap, by
         * whatever the host capability returns for its ID. A field can therefore be null after
         * getCap.
         */
        public ParameterText lparName;
        public ParameterTable storagePoolTable;
        public ParameterTable existingDisksTable;
        public ParameterTable logicalVolumeTable;
        public ParameterTable physicalVolumeTable;
        public ParameterTable viosNgLuTable;
        public ParameterTable vdiskLocationAndSizeTable;
        public ParameterTable devicesTable;
        public ParameterSelectionList vnetSels;
        public ParameterTable ethNets;
        public ParameterText processorMode;	//6
        public ParameterSelectionList processorModesSL;
        public ParameterFloat processingUnitsPerProc; //14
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
        public ParameterLong ameFactor;
        
        private static final String METHOD_CHECKNULL        = "HostParms.checkNull";
        /**
         * This one list ID is used for the request of every action, not only deploy-new.
         */
        private static final String POWERICP_DEPLOY_NEW_ID = "POWERICP-deploy-new";
        
        /**
         * Get capabilities for NEW deployment on the target host.
         * 
         * @param hostOID               OID of the target host.
         * @param checkStgPool          If true, ensure that the Stg Pool Capability's values are not null.
         * @param checkEth              If true, ensure that the Eth Capability's values are not null.
         * @param imCapability          Capability as retrieved from IM.
         * @param locale                Locale for this request.
         * 
         * @return Populated capability for deployment.
         * 
         * @throws DeployException
         */
        private Capability getDeployNewCap(long hostOID, boolean checkStgPool, boolean checkEth, Capability imCapability, Locale locale) throws DeployException {
            // 13 is the deploy-new action
            return getCap(hostOID, checkStgPool, checkEth, 13, imCapability, locale);
        }

        /**
         * Retrieves the VSM capability of the host for the specified deploy action.
         * 
         * @param hostOID               OID of the target host.
         * @param checkStgPool          If true, ensure that the Stg Pool Capability's values are not null.
         * @param checkEth              If true, ensure that the Eth Capability's values are not null.
         * @param daction               Capability action ID.
         * @param imCapability          Capability as retrieved from IM.
         * @param locale                Locale for this request.
         * 
         * @return Populated capability for deployment.
         * 
         * @throws DeployException
         */
        private Capability getCap(long hostOID, boolean checkStgPool, boolean checkEth, int daction, Capability imCapability, Locale locale) throws DeployException 
        {
            // HostParms is an inner class, so this reads the enclosing adapter's vsm. The check
            // runs before reset(), so on failure the fields keep their values from the previous
            // call.
            if (vsm == null) {
                String msg = MessageUtil.getInstance(locale).getMessage("VSM_NOT_FOUND");
                logger.severe(msg);
                throw new DeployException(msg);
            }

            // clear existing capability parameters
            reset();            
            
            // Create list of parameters.
            ArrayList<Parameter> parms = new ArrayList<Parameter>();
         
            // The request carries the fresh placeholders from reset() just above, never values
            // left over from an earlier call.
            parms.add(lparName);
            
            parms.add(processorMode);
            parms.add(processorModesSL);
            parms.add(processingUnitsPerProc);
            parms.add(sharedProcMin);
            parms.add(sharedProcAssigned);
            parms.add(sharedProcMax);
            parms.add(sharedProcUnitsMin);
            parms.add(sharedProcUnitsAssigned);
            parms.add(sharedProcUnitsMax);
            parms.add(sharedSharingMode);
            parms.add(sharedSharingPriority);
            parms.add(dedProcMin);
            parms.add(dedProcAssigned);
            parms.add(dedProcMax);
            
            parms.add(memMin);
            parms.add(memAssigned);
            parms.add(memMax);
            parms.add(memMinUnits);
            parms.add(memAssignedUnits);
            parms.add(memMaxUnits);
            parms.add(ameFactor);
            
            // action 4 also sends the volume and device tables
            if (daction == 4) {
                // Only action 4 sends the volume and device tables, but every action other than 13
                // reads them back from the host.
                parms.add(logicalVolumeTable);
                parms.add(physicalVolumeTable);
                parms.add(viosNgLuTable);
                parms.add(vdiskLocationAndSizeTable);
                parms.add(devicesTable);
            }
            
            if (checkStgPool) {
              // These are sent whenever the flag is set, whatever the action. They are read back
              // only for action 13; for other actions the placeholders from reset() stay in the
              // fields.
              parms.add(storagePoolTable);
              parms.add(existingDisksTable);
            }
            
            if (checkEth) {
              parms.add(vnetSels);
              parms.add(ethNets);
            }
            
            // Retrieve a Constant parameter from IM's CAP
            ParameterConstant cliRest = (ParameterConstant)imCapability.getKnownParameter(289);
            // The IM parameters are optional and added only when present, so null never enters the
            // list. If another parameter type is stored under the ID, the cast throws
            // ClassCastException.
            if (cliRest != null) {
                parms.add(cliRest);
            }

            // dparm - deploy into system pool
            ParameterBoolean deployIntoSystemPool = (ParameterBoolean)imCapability.getKnownParameter(204);
            if (deployIntoSystemPool != null) {
                parms.add(deployIntoSystemPool);
            }
            
            // dparm - storage pool for system pool image
            ParameterText storagePoolForSystemPool = (ParameterText)imCapability.getKnownParameter(310);
            if (storagePoolForSystemPool != null) {
                parms.add(storagePoolForSystemPool);
            }                        

            // Create Parameter List from the ParameterList above
            ParameterList parmList = new ParameterList(POWERICP_DEPLOY_NEW_ID, parms.toArray(new Parameter[parms.size()]));
            
            // daction sets the requested action here and also picks which tables are sent and
            // which are read back.
            Capability action = new Capability(daction,parmList);
            
            // Retrieve host's CAP.
            Capability hostCap = null;
            try {
					// Only VSMCapabilityException is converted. The new DeployException carries
					// its localized message but not the exception as a cause.
					hostCap = vsm.getCapabilities(hostOID, action, locale, -1);
            } catch (VSMCapabilityException e) { 
                logger.severe(e.getLocalizedMessage());
                throw new DeployException(e.getLocalizedMessage());               
            }
            
            // Save the capabilities returned by powericp
            lparName = (ParameterText)hostCap.getKnownParameter(15);
            // 13 is the action that getDeployNewCap passes, so deploy-new reads storage pool
            // tables and never volume tables.
            if (daction == 13) {                      
                storagePoolTable = (ParameterTable)hostCap.getKnownParameter(135);
                existingDisksTable = (ParameterTable)hostCap.getKnownParameter(243);
            } else {
                logicalVolumeTable = (ParameterTable)hostCap.getKnownParameter(23);
                physicalVolumeTable = (ParameterTable)hostCap.getKnownParameter(24);
                viosNgLuTable = (ParameterTable)hostCap.getKnownParameter(279);
                vdiskLocationAndSizeTable = (ParameterTable)hostCap.getKnownParameter(27);
                devicesTable = (ParameterTable)hostCap.getKnownParameter(39);
            }            
            vnetSels = (ParameterSelectionList)hostCap.getKnownParameter(136);
            ethNets = (ParameterTable)hostCap.getKnownParameter(30);
            processorMode = (ParameterText)hostCap.getKnownParameter(6);
            processorModesSL = (ParameterSelectionList)hostCap.getKnownParameter(75);
            processingUnitsPerProc = (ParameterFloat) hostCap.getKnownParameter(14);
            sharedProcMin = (ParameterLong) hostCap.getKnownParameter(126);
            sharedProcAssigned = (ParameterLong) hostCap.getKnownParameter(57);
            sharedProcMax = (ParameterLong) hostCap.getKnownParameter(129);
            sharedProcUnitsMin = (ParameterFloat) hostCap.getKnownParameter(127);
            sharedProcUnitsAssigned = (ParameterFloat) hostCap.getKnownParameter(128);
            sharedProcUnitsMax = (ParameterFloat) hostCap.getKnownParameter(130);
            sharedSharingMode = (ParameterSelectionList)hostCap.getKnownParameter(131);
            sharedSharingPriority = (ParameterLong) hostCap.getKnownParameter(132);
            dedProcMin = (ParameterLong) hostCap.getKnownParameter(133);
            dedProcAssigned = (ParameterLong) hostCap.getKnownParameter(58);
            dedProcMax = (ParameterLong) hostCap.getKnownParameter(134);
            memMin = (ParameterLong) hostCap.getKnownParameter(1);
            memAssigned = (ParameterLong) hostCap.getKnownParameter(3);
            memMax = (ParameterLong) hostCap.getKnownParameter(2);
            memMinUnits = (ParameterSelectionList)hostCap.getKnownParameter(48);
            memAssignedUnits = (ParameterSelectionList)hostCap.getKnownParameter(5);
            memMaxUnits = (ParameterSelectionList)hostCap.getKnownParameter(51);
            ameFactor = (ParameterLong) hostCap.getKnownParameter(353);
            
            // Ensure that we're not getting back null.
            checkNull(checkStgPool, checkEth, locale);
            
            // Return the capability.
            return hostCap;
        }

        /**
         * Fills the freshly reset parameters with fixed defaults, labels and visibility, without
         * contacting VSM, so vsm may be null here. Any values left over from getCap are discarded
         * by reset().
         */
        private void setListVACap(boolean checkStgPool, boolean checkEth, Locale locale) throws DeployException {
            // Clear existing capability parameters.
            reset();

            // MB comes first, so unitDefault below makes MB the initial unit for all three memory
            // unit lists.
            Selection megBytes   = new Selection("MB", "MB");
            Selection gigBytes   = new Selection("GB", "GB");
            
            Selection[] unitOptions = { megBytes, gigBytes };
            Selection[] unitDefault = {unitOptions[0]};

            // reset() has just given every field a new object, so each null guard in this method
            // always passes.
            if (lparName != null) {
                lparName.setPropertyType(1);
            }
            
            if (processorMode != null) {
                // "SHARED" is also the default selection of processorModesSL below, so the text
                // value and the list start out agreeing.
                processorMode.setValue("SHARED");
                processorMode.setPropertyType(1);
            }

            if (processorModesSL != null) {
                Selection shareMode   = new Selection("SHARED", "Shared");
                Selection dedicateMode   = new Selection("DEDICATED", "Dedicated");

                Selection[] pmOptions = { shareMode, dedicateMode };
                Selection[] pmDefault = {pmOptions[0]};
                
                // The first option, Shared, is the initial value.
                processorModesSL.setOptions(new SelectionList(pmOptions));
                processorModesSL.setValues(new SelectionList(pmDefault));
                processorModesSL.setPropertyType(20);
                processorModesSL.setVisibility(Parameter.Visible.CONSTANT);
            }
            
            if (processingUnitsPerProc != null) {
                processingUnitsPerProc.setValue(0.0F);
                processorMode.setPropertyType(8);
            }

            // Setting min, max and value to 0 pins the range to zero. The other processor and
            // memory counts below follow the same pattern.
            if (sharedProcMin != null) {
                sharedProcMin.setMin(0L);
                sharedProcMin.setMax(0L);
                sharedProcMin.setValue(0L);
                sharedProcMin.setPropertyType(8);
                sharedProcMin.setVisibility(Parameter.Visible.ACTIVE);
                sharedProcMin.setLabel("cpushmin");
            }

            if (sharedProcAssigned != null) {
                sharedProcAssigned.setMin(0L);
                sharedProcAssigned.setMax(0L);
                sharedProcAssigned.setValue(0L);
                sharedProcAssigned.setPropertyType(8);
                sharedProcAssigned.setVisibility(Parameter.Visible.ACTIVE);
                sharedProcAssigned.setLabel("cpushared");
            }
            
            if (sharedProcMax != null) {
                sharedProcMax.setMin(0L);
                sharedProcMax.setMax(0L);
                sharedProcMax.setValue(0L);
                sharedProcMax.setPropertyType(8);
                sharedProcMax.setVisibility(Parameter.Visible.ACTIVE);
                sharedProcMax.setLabel("cpushmax");
            }
            
            // These are the float unit counterparts of the counts above, with the same zero-width
            // range.
            if (sharedProcUnitsMin != null) {
                sharedProcUnitsMin.setMin(0.0F);
                sharedProcUnitsMin.setMax(0.0F);
                sharedProcUnitsMin.setValue(0.0F);
                sharedProcUnitsMin.setPropertyType(13);
                sharedProcUnitsMin.setVisibility(Parameter.Visible.ACTIVE);
                sharedProcUnitsMin.setLabel("cpushminu");
            }

            if (sharedProcUnitsAssigned != null) {
                sharedProcUnitsAssigned.setMin(0.0F);
                sharedProcUnitsAssigned.setMax(0.0F);
                sharedProcUnitsAssigned.setValue(0.0F);
                sharedProcUnitsAssigned.setPropertyType(13);
                sharedProcUnitsAssigned.setVisibility(Parameter.Visible.ACTIVE);
                sharedProcUnitsAssigned.setLabel("cpushu");
            }
            
            if (sharedProcUnitsMax != null) {
                sharedProcUnitsMax.setMin(0.0F);
                sharedProcUnitsMax.setMax(0.0F);
                sharedProcUnitsMax.setValue(0.0F);
                sharedProcUnitsMax.setPropertyType(13);
                sharedProcUnitsMax.setVisibility(Parameter.Visible.ACTIVE);
                sharedProcUnitsMax.setLabel("cpushmaxu");
            }
            
            if (sharedSharingMode != null) {
                sharedSharingMode.setMax(1L);
                Selection[] selections = new Selection[2];
                selections[0] = new Selection("UNCAP", "Uncapped");
                selections[1] = new Selection("CAP", "Capped");
                sharedSharingMode.setOptions(selections);
                // The first option, Uncapped, is the initial value.
                sharedSharingMode.setValues(new Selection[] { selections[0] });
                sharedSharingMode.setPropertyType(20);
                sharedSharingMode.setLabel("cpushmode");
                sharedSharingMode.setVisibility(Parameter.Visible.ACTIVE);
            }

            if (sharedSharingPriority != null) {
                // Only the value is set here; unlike the other numeric fields, no min or max is
                // given.
                sharedSharingPriority.setValue(0L);
                sharedSharingPriority.setPropertyType(7);
                sharedSharingPriority.setVisibility(Parameter.Visible.ACTIVE);
                sharedSharingPriority.setLabel("cpushpri");
            }
            
            if (dedProcMin != null) {
                dedProcMin.setMin(0L);
                dedProcMin.setMax(0L);
                dedProcMin.setValue(0L);
                dedProcMin.setPropertyType(8);
                dedProcMin.setLabel("cpudedmin");
                dedProcMin.setVisibility(Parameter.Visible.ACTIVE);
            }

            if (dedProcAssigned != null) {
                dedProcAssigned.setMin(0L);
                dedProcAssigned.setMax(0L);
                dedProcAssigned.setValue(0L);
                dedProcAssigned.setPropertyType(8);
                dedProcAssigned.setLabel("cpudedicated");
                dedProcAssigned.setVisibility(Parameter.Visible.ACTIVE);
            }
            
            if (dedProcMax != null) {
                dedProcMax.setMin(0L);
                dedProcMax.setMax(0L);
                dedProcMax.setValue(0L);
                dedProcMax.setPropertyType(8);
                dedProcMax.setLabel("cpudedmax");
                dedProcMax.setVisibility(Parameter.Visible.ACTIVE);
            }

            if (memMin != null) {
                memMin.setMin(0L);
                memMin.setMax(0L);
                memMin.setValue(0L);
                memMin.setPropertyType(8);
                memMin.setVisibility(Parameter.Visible.ACTIVE);
                memMin.setLabel("memmin");
            }
            
            if (memAssigned != null) {
                memAssigned.setMin(0L);
                memAssigned.setMax(0L);
                memAssigned.setValue(0L);
                memAssigned.setPropertyType(8);
                memAssigned.setVisibility(Parameter.Visible.ACTIVE);
                memAssigned.setLabel("memsize");
            }
            
            if (memMax != null) {
                memMax.setMin(0L);
                memMax.setMax(0L);
                memMax.setValue(0L);
                memMax.setPropertyType(8);
                memMax.setVisibility(Parameter.Visible.ACTIVE);
                memMax.setLabel("memmax");
            }
            
            if (memMinUnits != null) {
                // Each units list gets its own SelectionList wrappers, but all three share the
                // same MB and GB Selection objects.
                memMinUnits.setOptions(new SelectionList(unitOptions));
                memMinUnits.setValues(new SelectionList(unitDefault));
                memMinUnits.setPropertyType(20);
                memMinUnits.setVisibility(Parameter.Visible.CONSTANT);
                memMinUnits.setLabel("memunitmin");
            }
            
            if (memAssignedUnits != null) {
                memAssignedUnits.setOptions(new SelectionList(unitOptions));
                memAssignedUnits.setValues(new SelectionList(unitDefault));
                memAssignedUnits.setPropertyType(20);
                memAssignedUnits.setVisibility(Parameter.Visible.CONSTANT);
                memAssignedUnits.setLabel("memunits");
            }
            
            if (memMaxUnits != null) {
                memMaxUnits.setOptions(new SelectionList(unitOptions));
                memMaxUnits.setValues(new SelectionList(unitDefault));
                memMaxUnits.setPropertyType(20);
                memMaxUnits.setVisibility(Parameter.Visible.CONSTANT);
                memMaxUnits.setLabel("memunitmax");
            }

            // Ensure that we're not returning null.
            checkNull(checkStgPool, checkEth, locale);
        }

        /**
         * Replaces every field with a new parameter carrying its fixed ID, so nothing survives
         * from an earlier call. Both getCap and setListVACap call this first. Each ID must match
         * the one read back in getCap, or the field's placeholder and the host's reply describe
         * different parameters.
         */
        private void reset() {
            lparName                = new ParameterText(15, "", "");
            storagePoolTable        = new ParameterTable(135, "", "", 0L, 0L);
            existingDisksTable      = new ParameterTable(243, "", "", 0L, 0L);
            logicalVolumeTable      = new ParameterTable(23, "", "", 0L, 0L);
            physicalVolumeTable     = new ParameterTable(24, "", "", 0L, 0L);
            viosNgLuTable           = new ParameterTable(279, "", "", 0L, 0L);
            vdiskLocationAndSizeTable = new ParameterTable(27, "", "", 0L, 0L);
            devicesTable            = new ParameterTable(39, "", "", 0L, 0L);
            vnetSels                = new ParameterSelectionList(136, "", "", 0L, 0L);
            ethNets                 = new ParameterTable(30, "", "", 0L, 0L);
            processorMode           = new ParameterText(6, "", "");
            processorModesSL        = new ParameterSelectionList(75, "", "", 0L, 0L);
            processingUnitsPerProc  = new ParameterFloat(14, "", "");
            sharedProcMin           = new ParameterLong(126, "", "");
            sharedProcAssigned      = new ParameterLong(57, "", "");
            sharedProcMax           = new ParameterLong(129, "", "");
            sharedProcUnitsMin      = new ParameterFloat(127, "", "");
            sharedProcUnitsAssigned = new ParameterFloat(128, "", "");
            sharedProcUnitsMax      = new ParameterFloat(130, "", "");
            sharedSharingMode       = new ParameterSelectionList(131, "", "", 0L, 0L);
            sharedSharingPriority   = new ParameterLong(132, "", "");
            dedProcMin              = new ParameterLong(133, "", "");
            dedProcAssigned         = new ParameterLong(58, "", "");
            dedProcMax              = new ParameterLong(134, "", "");
            memMin                  = new ParameterLong(1, "", "");
            memAssigned             = new ParameterLong(3, "", "");
            memMax                  = new ParameterLong(2, "", "");
            memMinUnits             = new ParameterSelectionList(48, "", "", 0L, 0L);
            memAssignedUnits        = new ParameterSelectionList(5, "", "", 0L, 0L);
            memMaxUnits             = new ParameterSelectionList(51, "", "", 0L, 0L);
            ameFactor               = new ParameterLong(353, "", "");
        }
    }
    
}
