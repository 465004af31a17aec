package com.ibm.vmcontrol.rf.power.dpsm.relocation;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARMigrationSRIOVMappingProperty;
import com.ibm.dpsm.api.keys.LPARMigrationVFCSCSIMappingProperty;
import com.ibm.sysmgmt.utils.Copyright;

/**
 * This class stores parameters that are subsequently passed to the VS to
 * control the relocation work flow.
 */
@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n"
        + "(C) Copyright Sample Vendor 2011 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "Sample Vendor.\n\n\n")
public class RelocationParameters extends RelocationParametersBase {

    
    
    /**
     * The source virtual server's ID. setVsElementIdObjectID changes this object in place, so a
     * non-null ID must be set here before that call.
     */
    private ElementID vsElementID = null;

    private String profileName = null;

    // An array of ScsiMappings.
    private PropertySet<LPARMigrationVFCSCSIMappingProperty>[] scsiMappings = null;

    // An array of FcMappings.
    private PropertySet<LPARMigrationVFCSCSIMappingProperty>[] fcMappings = null;

    // An array of SriovMappings.
    private PropertySet<LPARMigrationSRIOVMappingProperty>[] sriovMappings = null;

    // Shared processor pool, given by ID or by name
    private String sharedProcPoolId = null;

    private String sharedProcPoolName = null;

    // Primary paging storage pool, given by name or by ID
    private String primaryPageName = null;
    private String primaryPageId = null;
    /**
     * Defaults to 11 unless setCompression replaces it. The setter accepts null, which toString
     * prints as "null".
     */
    private Short compression = new Short((short) 11);
    
    /**
     * Stays null unless setDestLparID is called. No check in this class requires it.
     */
    private Integer destLparID = null;
    /**
     * Fixed at 2: there is no setter, so getPreserveStorageOverride always returns this value.
     */
    private Integer preserveStorageOverride = 2;
    /**
     * Hides the base field of the same name. getVsiOverride below returns this field, which starts
     * at 1 and is never reassigned here. setVsiOverride, declared in the base, stores into the
     * base's own field.
     */
    private Integer vsiOverride = 1;

    /**
     * Specify the Virtual I/O Server profile to be used on the target system as
     * part of this relocation operation.
     * 
     * @param profileName
     *            the profileName to set.
     */
    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    /**
     * Get the Virtual I/O Server profile to be used on the target system as
     * part of this relocation operation.
     * 
     * @return the profileName.
     */
    public String getProfileName() {
        return profileName;
    }

    /**
     * Specify the Virtual SCSI mappings to be used when relocating this
     * partition.
     * 
     * @param scsiMappings
     *            the scsiMappings to set.
     */
    public void setScsiMappings(
            PropertySet<LPARMigrationVFCSCSIMappingProperty>[] scsiMappings) {
        // The caller's array is stored as given, not copied, so later writes into it show up here.
        // The FC and SR-IOV setters behave the same way.
        this.scsiMappings = scsiMappings;
    }

    /**
     * Get the Virtual SCSI mappings to be used when relocating this partition.
     * 
     * @return the scsiMappings.
     */
    public PropertySet<LPARMigrationVFCSCSIMappingProperty>[] getScsiMappings() {
        return scsiMappings;
    }

    /**
     * Specify the Virtual FibreChannel mappings to be used when relocating this
     * partition.
     * 
     * @param fcMappings
     *            the fcMappings to set.
     */
    public void setFcMappings(
            PropertySet<LPARMigrationVFCSCSIMappingProperty>[] fcMappings) {
        this.fcMappings = fcMappings;
    }

    /**
     * Get the Virtual FibreChannel mappings to be used when relocating this
     * partition.
     * 
     * @return the fcMappings.
     */
    public PropertySet<LPARMigrationVFCSCSIMappingProperty>[] getFcMappings() {
        return fcMappings;
    }

    /**
     * Specify the Virtual Single-Root I/O Virtualization mappings to be used
     * when relocating this partition.
     * 
     * @param sriovMappings
     *            the sriovMappings to set.
     */
    public void setSriovMappings(
            PropertySet<LPARMigrationSRIOVMappingProperty>[] sriovMappings) {
        this.sriovMappings = sriovMappings;
    }

    /**
     * Get the Virtual Single-Root I/O Virtualization mappings to be used
     * when relocating this partition.
     * 
     * @return the sriovMappings.
     */
    public PropertySet<LPARMigrationSRIOVMappingProperty>[] getSriovMappings() {
        return sriovMappings;
    }

    /**
     * Specify the ID of the Shared Processor Pool to be used when relocating
     * this partition.
     * 
     * @param sharedProcPoolId
     *            the sharedProcPoolId to set.
     */
    public void setSharedProcPoolId(String sharedProcPoolId) {
        this.sharedProcPoolId = sharedProcPoolId;
    }

    /**
     * Get the ID of the Shared Processor Pool to be used when relocating
     * this partition.
     * 
     * @return the sharedProcPoolId.
     */
    public String getSharedProcPoolId() {
        return sharedProcPoolId;
    }

    /**
     * Specify the name of the Shared Processor Pool to be used when
     * relocating this partition.
     * 
     * @param sharedProcPoolName
     *            the sharedProcPoolName to set.
     */
    public void setSharedProcPoolName(String sharedProcPoolName) {
        this.sharedProcPoolName = sharedProcPoolName;
    }

    /**
     * Get the name of the Shared Processor Pool to be used when relocating
     * this partition.
     * 
     * @return the sharedProcPoolName.
     */
    public String getSharedProcPoolName() {
        return sharedProcPoolName;
    }

    /**
     * Specify the name of the primary paging storage pool to be used when
     * relocating this partition.
     * 
     * @param primaryPageName
     *            the primaryPageName to set.
     */
    public void setPrimaryPageName(String primaryPageName) {
        this.primaryPageName = primaryPageName;
    }

    /**
     * Get the name of the primary paging storage pool to be used when
     * relocating this partition.
     * 
     * @return the primaryPageName.
     */
    public String getPrimaryPageName() {
        return primaryPageName;
    }

    /**
     * Specify the ID of the primary paging storage pool to be used when
     * relocating this partition.
     * 
     * @param primaryPageId
     *            the primaryPageId to set.
     */
    public void setPrimaryPageId(String primaryPageId) {
        this.primaryPageId = primaryPageId;
    }

    /**
     * Get the ID of the primary paging storage pool to be used when
     * relocating this partition.
     * 
     * @return the primaryPageId.
     */
    public String getPrimaryPageId() {
        return primaryPageId;
    }

    /**
     *  Specify the source virtual server's element ID.
     *  
     * @param vsElementID the vsElementID to set.
     */
    public void setVsElementID(ElementID vsElementID) {
        this.vsElementID = vsElementID;
    }

    /**
     * Get the source virtual server's element ID to be 
     * used when relocating this partition.
     * 
     * @return the vsElementID.
     */
    public ElementID getVsElementID() {
        return vsElementID;
    }

    /**
     * Set the objectID portion of the element ID of the source virtual server.
     * 
     * @param internalID the object ID to set on the vsElementID.
     */
    public void setVsElementIdObjectID(String internalID) {
        // Updates the shared ElementID in place, so anyone holding the object from getVsElementID
        // sees the new object ID. Throws NullPointerException if no ID has been set through
        // setVsElementID.
        this.vsElementID.setObjectID(internalID);
    }

    
    @Override
    public String toString() {

        String returnValue = "";
        
        // vsElementID comes first with no leading space. The base string starts with " targetSys",
        // so the result reads "vsElementID = X targetSys = ...".
        returnValue = returnValue + "vsElementID = " + vsElementID;
        
        // The base toString calls getVsiOverride, which dispatches to the override in this class,
        // so the vsiOverride shown is this class's field.
        returnValue = returnValue + super.toString();
        
        returnValue = returnValue + " profileName = " + profileName;

        returnValue = returnValue + " scsiMappings = "
                + getStringScsiMappings(scsiMappings);

        returnValue = returnValue + " fcMappings = "
                + getStringFcMappings(fcMappings);

        returnValue = returnValue + " sriovMappings = "
                + getStringSriovMappings(sriovMappings);

        returnValue = returnValue + " sharedProcPoolId = " + sharedProcPoolId;
        returnValue = returnValue + " sharedProcPoolName = "
                + sharedProcPoolName;
        returnValue = returnValue + " primaryPageName = " + primaryPageName;
        returnValue = returnValue + " primaryPageId = " + primaryPageId;
        
        // destLparID and preserveStorageOverride are not part of this text.
        returnValue = returnValue + " compression = " + compression;

        return returnValue;
    }

    /**
     * Return a String describing the contents of our scsiMappings.
     * 
     * @param scsiMappingsIn
     *            the scsiMappings to describe
     * @return A String describing our scsiMappings
     */
    static public String getStringScsiMappings(
            PropertySet<LPARMigrationVFCSCSIMappingProperty>[] scsiMappingsIn) {

        String returnValue = "";
        if (null == scsiMappingsIn) {
            returnValue = "null";
        } else {
            // Any non-null array, even an empty one, gives this same fixed text, and its entries
            // are not read. Only null is told apart.
            returnValue = "Need code to parse scsiMappings";
        }

        return returnValue;
    }

    /**
     * Return a String describing the contents of our fcMappings.
     * 
     * @param fcMappingsIn
     *            the fcMappings to describe
     * @return A String describing our fcMappings
     */
    static public String getStringFcMappings(
            PropertySet<LPARMigrationVFCSCSIMappingProperty>[] fcMappingsIn) {

        String returnValue = "";
        if (null == fcMappingsIn) {
            returnValue = "null";
        } else {
            // Same rule as for scsiMappings: only null versus non-null is reported.
            returnValue = "Need code to parse fcMappings";
        }

        return returnValue;
    }

    /**
     * Return a String describing the contents of our sriovMappings.
     * 
     * @param sriovMappingsIn
     *            the sriovMappings to describe
     * @return A String describing our sriovMappings
     */
    static public String getStringSriovMappings(
            PropertySet<LPARMigrationSRIOVMappingProperty>[] sriovMappingsIn) {

        String returnValue = "";
        if (null == sriovMappingsIn) {
            returnValue = "null";
        } else {
            // Same rule as for scsiMappings: only null versus non-null is reported.
            returnValue = "Need code to parse sriovMappings";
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
        // Only the base checks run, covering targetSys and the numeric ranges. Profile, mappings,
        // pools, paging and compression are never checked. For example, a null targetSys gives
        // false whatever else is set.
        return null == missingParameters();
    }

    /**
     * @param compression the compression to set
     */
    public void setCompression(Short compression) {
        this.compression = compression;
    }

    /**
     * @return the compression
     */
    public Short getCompression() {
        return compression;
    }

    /**
     * @param destLparID the destLparID to set
     */
    public void setDestLparID(Integer destLparID) {
        this.destLparID = destLparID;
    }

    /**
     * @return the destLparID
     */
    public Integer getDestLparID() {
        return destLparID;
    }

    public Integer getPreserveStorageOverride() {
        return preserveStorageOverride;
    }

    @Override
    public Integer getVsiOverride() {
        // Base code that calls getVsiOverride on this object, including toString, sees this
        // class's field (default 1), not the base field.
        return vsiOverride;
    }
    
}
