package com.ibm.vmcontrol.rf.power.dpsm.relocation;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARMigrationVFCSCSIMappingProperty;
import com.ibm.dpsm.api.keys.MultiVSMigProperty;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class stores parameters that are subsequently passed to the VS to
 * control the relocation work flow.
 */
@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n"
        + "(C) Copyright Sample Vendor 2011 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "Sample Vendor.\n\n\n")

public class RelocationParametersMultiLpars extends
        RelocationParametersBase {

    /**
     * Must stay above logger. Static fields initialize in textual order, so moving this below
     * would pass null to Logger.getLogger.
     */
    private static String CLASSNAME = RelocationParametersMultiLpars.class.getName();
    private static final CommonLogger logger = new CommonLogger(
            Logger.getLogger(CLASSNAME), "Power");

    // The information regarding the LPAR configuration selected for the
    // destination.
    private ArrayList<PropertySet<MultiVSMigProperty>> selLparConfig = new ArrayList<PropertySet<MultiVSMigProperty>>();

    /**
     * @return the selLparConfig
     */
    public PropertySet<MultiVSMigProperty>[] getSelLparConfig() {
        
        // A generic array cannot be created directly, so a raw PropertySet array is made and the
        // unchecked warning suppressed. Each call returns a new array sized to the list; an empty
        // list gives a zero-length array. The elements are the same PropertySet objects held in
        // the list.
        @SuppressWarnings("unchecked")
        PropertySet<MultiVSMigProperty>[] returnValues = new PropertySet[selLparConfig
                .size()];

        for (int i = 0; i < selLparConfig.size(); i++) {

            returnValues[i] = selLparConfig.get(i);
        }

        return returnValues;
    }

    /**
     * @param inSelLparConfig
     *            the selLparConfigs to add
     */
    public void setSelLparConfig(
            PropertySet<MultiVSMigProperty>[] inSelLparConfig) {

        // Appends and never replaces, so two calls keep the entries from both. A null array throws
        // NullPointerException, and null entries are added as they are.
        for (int i = 0; i < inSelLparConfig.length; i++) {

            selLparConfig.add(inSelLparConfig[i]);
        }
    }

    /**
     * If targeting an alternative Virtualization Manager, set this value
     * to the internal name of the Virtualization Manager.
     * 
     * @param targetMspIntName the active targetMspIntName to set
     */
    public void setTargetMspIntName(String targetMspIntName) {
        // The target* accessors are aliases for the base dest* fields. Setting either name changes
        // the same value.
        super.setDestMspIntName(targetMspIntName);
    }

    /**
     * @return the active targetMspIntName
     */
    public String getTargetMspIntName() {
        return super.getDestMspIntName();
    }

    /**
     * If targeting an alternative Virtualization Manager, set this value
     * to the user name on the Virtualization Manager.
     * 
     * @param targetMspUserName the active targetMspUserName to set
     */
    public void setTargetMspUserName(String targetMspUserName) {
        super.setDestMspUserName(targetMspUserName);
    }

    /**
     * @return the active targetMspUserName
     */
    public String getTargetMspUserName() {
        return super.getDestMspUserName();
    }

    /**
     * If targeting an alternative Virtualization Manager, set this value
     * to the IP address of the Virtualization Manager.
     * 
     * @param targetMspIp the active targetMspIp to set
     */
    public void setTargetMspIp(String targetMspIp) {
        super.setDestMspIp(targetMspIp);
    }

    /**
     * @return the active targetMspIp
     */
    public String getTargetMspIp() {
        return super.getDestMspIp();
    }


    /**
     * Specify the vlanBridgeOverride value consisting of an integer.  If this
     * field is not specified, a value of 1 is used.
     * 
     * @param vlanOverride - a 1 or a 2.
     */
    public void setVlanBridgeOverride(Integer vlanOverride) {
        // Alias for the base vlanOverride. missingParameters accepts only 1 or 2.
        super.setVlanOverride(vlanOverride);
    }


    /**
     * Get the vlanOverride value which dictates whether a bridge will be
     * recreated if it doesn't exist on the destination or whether the
     * operation will fail.
     * 
     * @return 1 (recreate), 2 (fail)
     */
    public Integer getVlanBridgeOverride() {
        return super.getVlanOverride();
    }


    
    @Override
    public String toString() {

        String returnValue = "";

        // The base string already lists targetSys, the source and dest MSP fields and the override
        // values. The lines that follow list them again, with the dest values repeated under
        // target* names.
        returnValue = returnValue + super.toString();

        returnValue = returnValue + " targetSys = " + getTargetSys();

        returnValue = returnValue + " sourceMspIntName = " + getSourceMspIntName();
        returnValue = returnValue + " sourceMspUserName = " + getSourceMspUserName();
        returnValue = returnValue + " sourceMspIp = " + getSourceMspIp();

        returnValue = returnValue + " targetMspIntName = " + getTargetMspIntName();
        returnValue = returnValue + " targetMspUserName = " + getTargetMspUserName();
        returnValue = returnValue + " targetMspIp = " + getTargetMspIp();

        returnValue = returnValue + " ipaddress = " + getIpaddress();

        returnValue = returnValue + " username = " + getUsername();

        returnValue = returnValue + " detailedLevel = " + getDetailedLevel();

        returnValue = returnValue + " waitVal = " + getWaitVal();

        returnValue = returnValue + " redundantPageVios = "
                + getRedundantPageVios();

        returnValue = returnValue + " vlanOverride = " + getVlanOverride();

        returnValue = returnValue + " mpioOverride = " + getMpioOverride();

        returnValue = returnValue + " vsiOverride = " + getVsiOverride();

        // Each entry starts on a new line, so this part spans several lines. An empty list adds
        // nothing after the label.
        returnValue = returnValue + " setLparConfig = "
                + this.toStringSelLparConfig();

        return returnValue;
    }
    
    /**
     * Return a String describing the contents of our selLparConfig field.
     * 
     * @return A String describing the contents of the field
     */
    public String toStringSelLparConfig() {

        String returnValue = "";
        
        String lparName = null;
        String lparID = null;
        String selSharedProcPoolId = null;
        String selSharedProcPoolName = null;
        String selPrimaryPspId = null;
        PropertySet<LPARMigrationVFCSCSIMappingProperty>[] vScsiMappings = null;
        PropertySet<LPARMigrationVFCSCSIMappingProperty>[] vfcMappings = null;
        String selPrimaryPspName = null;
        
        // For each selLparConfig array entry....
        for (int i = 0; i < selLparConfig.size(); i++) {

            PropertySet<MultiVSMigProperty> temp = selLparConfig.get(i);
            
            // Each value is cast to the type getMultiVSMigProperty stores under that key. An entry
            // supplied through setSelLparConfig with another type under these keys throws
            // ClassCastException here.
            lparName = (String) temp.getValue(MultiVSMigProperty.LPAR_NAME);
            lparID = (String) temp.getValue(MultiVSMigProperty.LPAR_ID);
            selSharedProcPoolId = (String) temp.getValue(MultiVSMigProperty.SEL_SHARED_PROC_POOL_ID);
            selSharedProcPoolName = (String) temp.getValue(MultiVSMigProperty.SEL_SHARED_PROC_POOL_NAME);
            selPrimaryPspId = (String) temp.getValue(MultiVSMigProperty.SEL_PRIMARY_PSP_ID);
            vScsiMappings = (PropertySet[]) temp.getValue(MultiVSMigProperty.VSCSI_MAPPINGS);
            vfcMappings = (PropertySet[]) temp.getValue(MultiVSMigProperty.VFC_MAPPINGS);
            selPrimaryPspName = (String) temp.getValue(MultiVSMigProperty.SEL_PRIMARY_PSP_NAME);
            
            
            // Entries are numbered from 0 in list order.
            returnValue  = returnValue + "\nselLparConfig #" + i + " : lparName = " + lparName;
            
            returnValue  = returnValue + " lparID = " + lparID;
            
            if (null == selSharedProcPoolId) {
                
                returnValue = returnValue + " selSharedProcPoolId is null ";
                
            } else {
                
                returnValue = returnValue + " selSharedProcPoolId = " + selSharedProcPoolId;
            }
            
            if (null == selSharedProcPoolName) {
                
                returnValue = returnValue + " selSharedProcPoolName is null ";
                
            } else {
                
                returnValue = returnValue + " selSharedProcPoolName = " + selSharedProcPoolName;
            }
            
            if (null == selPrimaryPspId) {
                
                returnValue = returnValue + " selPrimaryPspId is null";
                
            } else {
                
                returnValue = returnValue + " selPrimaryPspId = " + selPrimaryPspId;
            }

            if (null == selPrimaryPspName) {
                
                returnValue = returnValue + " selPrimaryPspName is null";
                
            } else {
                
                returnValue = returnValue + " selPrimaryPspName = " + selPrimaryPspName;
            }
            
            if (null == vScsiMappings) {
                
                returnValue = returnValue + "vScsiMappings is null ";
                
            } else {
                
                // Only null versus non-null shows here, because getStringScsiMappings prints fixed
                // text for any non-null array.
                returnValue = returnValue + "\nvScsiMappings = " + 
                    RelocationParameters.getStringScsiMappings(vScsiMappings);
            }
            
            if (null == vfcMappings) {
                
                returnValue = returnValue + "vfcMappings is null ";
                
            } else {
                
                returnValue = returnValue + "\nvfcMappings = " + 
                    RelocationParameters.getStringFcMappings(vfcMappings);
            }

            
            returnValue = returnValue + "\n";
        }

        return returnValue;
    }

    /**
     * Returns true if we contain the parameters that we believe are required in
     * order to perform a relocation.
     * 
     * @return true if we have required parameters; else false
     */
    public boolean hasRequiredParameters() {

        // Always true. The base missingParameters checks are not consulted here, so an unset
        // targetSys still passes.
        boolean returnValue = true;

        return returnValue;
    }

    
    /**
     * Add a number selLParConfig members to this class based on the specified
     * list of source_vs_oids.
     * 
     * @param source_vs_oids the source virtual servers to relocate in one step
     * 
     * @throws VSMException on error
     */
    public void addSelLparConfigs(long source_vs_oids[]) throws VSMException {

        // Adds one entry per oid, in order. If a lookup throws partway, the entries already added
        // stay in the list. A null array throws NullPointerException, and an empty array adds
        // nothing.
        for (int i = 0; i < source_vs_oids.length; i++) {

            selLparConfig.add(getMultiVSMigProperty(source_vs_oids[i]));
        }
    }

    /**
     * Create a MultiVSMigProperty field based on the specified source
     * virtual server oid.
     * 
     * @param source_vs_oid the identifier of the source virtual server to 
     * relocate to a new system.
     * 
     * @return PropertySet of type MultiVSMigProperty
     * 
     * @throws VSMException on error
     */
    public PropertySet<MultiVSMigProperty> getMultiVSMigProperty(
            long source_vs_oid) throws VSMException {

        String methodName = "getMultiVSMigProperty";
        String parameters = "source_vs_oid = " + source_vs_oid;
        logger.entering(CLASSNAME, methodName, parameters);

        IManageableEndpoint sourceVsMep = null;
        
        PropertySet<MultiVSMigProperty> returnValue = new PropertySet<MultiVSMigProperty>();
        
        try {

            // A VSMException from this lookup, or from the name and property reads below, is
            // handled in the catch.
            sourceVsMep = MEUtils.getTargetMEP(source_vs_oid);
            
            String lparName = MEUtils.getMEName(sourceVsMep);
            returnValue.add(MultiVSMigProperty.LPAR_NAME, lparName);

            // The LPAR ID is read from the endpoint's "VMID" property as a string.
            String lparID = MEUtils.getMEPropertyString(sourceVsMep, "VMID");
            returnValue.add(MultiVSMigProperty.LPAR_ID, lparID);

            // The selection fields and both mapping arrays are added with null values.
            // toStringSelLparConfig reports each of them as null until a caller supplies a value.
            String selSharedProcPoolId = null;
            returnValue.add(MultiVSMigProperty.SEL_SHARED_PROC_POOL_ID,
                    selSharedProcPoolId);

            String selSharedProcPoolName = null;
            returnValue.add(MultiVSMigProperty.SEL_SHARED_PROC_POOL_NAME,
                    selSharedProcPoolName);

            String selPrimaryPspId = null;
            returnValue.add(MultiVSMigProperty.SEL_PRIMARY_PSP_ID,
                    selPrimaryPspId);
            
            PropertySet<LPARMigrationVFCSCSIMappingProperty>[] vScsiMappings = null;
            returnValue.add(MultiVSMigProperty.VSCSI_MAPPINGS, vScsiMappings);

            PropertySet<LPARMigrationVFCSCSIMappingProperty>[] vfcMappings = null;
            returnValue.add(MultiVSMigProperty.VFC_MAPPINGS, vfcMappings);

            String selPrimaryPspName = null;
            returnValue.add(MultiVSMigProperty.SEL_PRIMARY_PSP_NAME, selPrimaryPspName);

        } catch (VSMException ve) {
            
            // Logs the failure and the exiting trace before rethrowing, so entering and exiting
            // stay paired for a failed call. The caller gets the same exception and no partial
            // PropertySet.
            logger.logp(Level.SEVERE, CLASSNAME, methodName,
                "Exception occurred", ve);
            logger.exiting(CLASSNAME, methodName, parameters
                + "Exception = " + ve);
            throw ve;
        }

        // Normal exit, paired with the entering trace above.
        logger.exiting(CLASSNAME, methodName, parameters);
        return returnValue;
    }

}
