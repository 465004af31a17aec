package com.ibm.vmcontrol.rf.power.dpsm.relocation;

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

public class RelocationParametersBase {

    // Specify the target system on which to perform this relocation.  This
    // parameter is required.
    private String targetSys = null;

    // Specify the number of redundant Virtual I/O Server partitions to setup on
    // the target system as part of this relocating operation.  Defaults to 0.
    private Integer redundantPageVios = new Integer(0);

    // SourceMspIntName
    private String sourceMspIntName = null;

    // SourceMspUserName
    private String sourceMspUserName = null;

    // SourceMspIp
    private String sourceMspIp = null;

    // Internal name of the destination management system
    private String destMspIntName = null;
    
    // User name on the destination management system
    private String destMspUserName = null;
    
    // IP address of the destination management system
    private String destMspIp = null;
    
    // Specify the IP address from which the relocation operation is being
    // launched.
    private String ipaddress = null;

    // Specify the username from which the relocation operation is being
    // launched.
    private String username = null;

    // Determines whether the VirtIO bridge must be recreated on
    // the target system.  If set to 1, then the process will create the bridge
    // (reusing the old bridge name).  If set to 2, the process will fail.
    private Integer vlanOverride = new Integer(1);

    // Specify whether the target system is required to support multi-path I/O
    // utilization with the relocation operation.  The allowed values are:
    // 1 - Support for multipath I/O is not required
    // 2 - Support for multipath I/O is required.
    // The default value is 1.
    private Integer mpioOverride = new Integer(1);

    // vSwitch override, defaults to 1
    private Integer vsiOverride = new Integer(1);

    // Level of detail in the status output, 0 - 5
    private Integer detailedLevel = new Integer(0);

    // Override relocation timeout
    private Integer waitVal = new Integer(0);

    /**
     * Specify the target system on which to perform this relocation.  This
     * parameter is required.
     * 
     * @param targetSys the targetSys to set.
     */
    public void setTargetSys(String targetSys) {
        // Required. missingParameters reports "targetSys parameter is missing" only while this is
        // null; an empty string passes.
        this.targetSys = targetSys;
    }

    /**
     * Get the target system on which this relocation is being performed.
     * 
     * @return the targetSys.
     */
    public String getTargetSys() {
        return targetSys;
    }

    /**
     * Specify the number of redundant Virtual I/O Server partitions to setup on
     * the target system as part of this relocating operation.
     * 
     * @param redundantPageVios the redundantPageVios to set.
     */
    public void setRedundantPageVios(Integer redundantPageVios) {
        // missingParameters accepts 0 to 2 inclusive. A null value makes that check throw
        // NullPointerException.
        this.redundantPageVios = redundantPageVios;
    }

    /**
     * Get the number of redundant Virtual I/O Server partitions setup on the
     * target system as part of this relocating operation.
     * 
     * @return the redundantPageVios.
     */
    public Integer getRedundantPageVios() {
        return redundantPageVios;
    }


    /**
     * @param sourceMspIntName the sourceMspIntName to set
     */
    public void setSourceMspIntName(String sourceMspIntName) {
        this.sourceMspIntName = sourceMspIntName;
    }


    /**
     * @return the sourceMspIntName
     */
    public String getSourceMspIntName() {
        return sourceMspIntName;
    }

    /**
     * @param sourceMspUserName the sourceMspUserName to set
     */
    public void setSourceMspUserName(String sourceMspUserName) {
        this.sourceMspUserName = sourceMspUserName;
    }

    /**
     * @return the sourceMspUserName
     */
    public String getSourceMspUserName() {
        return sourceMspUserName;
    }

    /**
     * @param sourceMspIp the sourceMspIp to set
     */
    public void setSourceMspIp(String sourceMspIp) {
        this.sourceMspIp = sourceMspIp;
    }

    /**
     * @return the sourceMspIp
     */
    public String getSourceMspIp() {
        return sourceMspIp;
    }

    /**
     * @param destMspIntName the destMspIntName to set
     */
    public void setDestMspIntName(String destMspIntName) {
        this.destMspIntName = destMspIntName;
    }


    /**
     * @return the destMspIntName
     */
    public String getDestMspIntName() {
        return destMspIntName;
    }

    /**
     * @param destMspUserName the userName to set
     */
    public void setDestMspUserName(String destMspUserName) {
        this.destMspUserName = destMspUserName;
    }

    /**
     * @return the userName
     */
    public String getDestMspUserName() {
        return destMspUserName;
    }

    /**
     * @param destMspIp the destMspIp to set
     */
    public void setDestMspIp(String destMspIp) {
        this.destMspIp = destMspIp;
    }

    /**
     * @return the destMspIp
     */
    public String getDestMspIp() {
        return destMspIp;
    }

    /**
     * Specify the ipaddress from which the relocation operation is being
     * launched.
     * 
     * @param ipaddress the ipaddress to set.
     */
    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    /**
     * Get the ipaddress from which the relocation operation is being
     * launched.
     * 
     * @return the ipaddress.
     */
    public String getIpaddress() {
        return ipaddress;
    }

    /**
     * Specify the username from which the relocation operation is being
     * launched.
     * 
     * @param username the username to set.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Get the username from which the relocation operation is being
     * launched.
     * 
     * @return the username.
     */
    public String getUsername() {
        return username;
    }

    /**
     * Determines whether the VirtIO bridge must be recreated on
     * the target system.  If set to 1, then the process will create the bridge
     * (reusing the old bridge name).  If set to 2, the process will fail.
     * 
     * @param vlanOverride the vlanOverride to set.
     */
    public void setVlanOverride(Integer vlanOverride) {
        // missingParameters accepts only 1 or 2. A null value makes that check throw
        // NullPointerException.
        this.vlanOverride = vlanOverride;
    }


    /**
     * Get the VirtIO bridge override setting.
     * 
     * @return the vlanOverride.
     */
    public Integer getVlanOverride() {
        return vlanOverride;
    }


    /**
     * Specify whether the target system is required to support multi-path I/O
     * utilization with the relocation operation.  The allowed values are:
     * 1 - Support for multipath I/O is not required
     * 2 - Support for multipath I/O is required.
     * The default value is 1.
     * 
     * @param mpioOverride the mpioOverride to set.
     */
    public void setMpioOverride(Integer mpioOverride) {
        // missingParameters accepts only 1 or 2. A null value makes that check throw
        // NullPointerException.
        this.mpioOverride = mpioOverride;
    }

    /**
     * Get the specified value for whether the target system of the relocation
     * operation is required to support multi-path I/O utilization.
     * 
     * @return the mpioOverride.
     */
    public Integer getMpioOverride() {
        return mpioOverride;
    }

    /**
     * Specify the vsiOverride value consisting of an integer.  If this field
     * is not specified, a value of 1 is used.
     * 
     * @param vsiOverride the vsiOverride to set.
     */
    public void setVsiOverride(Integer vsiOverride) {
        // No check in missingParameters covers this value. A subclass may return a different field
        // from getVsiOverride.
        this.vsiOverride = vsiOverride;
    }

    /**
     * Get the specified value for the vsiOverride value.
     * 
     * @return the vsiOverride.
     */
    public Integer getVsiOverride() {
        return vsiOverride;
    }


    /**
     * @param detailedLevel the detailedLevel to set
     */
    public void setDetailedLevel(Integer detailedLevel) {
        // missingParameters accepts 0 to 5 inclusive. For example, 6 gives "detailedLevel of 6 is
        // outside range of 0 - 5".
        this.detailedLevel = detailedLevel;
    }


    /**
     * @return the detailedLevel
     */
    public Integer getDetailedLevel() {
        return detailedLevel;
    }

    /**
     * Override relocation timeout.
     * 
     * @param waitVal
     *            the waitVal to set
     */
    public void setWaitVal(Integer waitVal) {
        // Must be 0 or more, with no upper bound. For example, -1 gives "waitVal of -1 is not
        // valid".
        this.waitVal = waitVal;
    }

    /**
     * @return the waitVal
     */
    public Integer getWaitVal() {
        return waitVal;
    }
    
    /**
     * Verify that we have the required parameters, then return a String
     * indicating the first missing parameter, if any.
     * 
     * @return null if no settings missing; else returns a String describing the
     *         first missing setting that we find
     */
    public String missingParameters() {

        // Null means every check passed, and hasRequiredParameters relies on exactly that. Checks
        // run in this order and stop at the first failure, so a missing targetSys hides any bad
        // range that follows.
        String returnValue = null;

        // If we don't have a target system...
        if (null == getTargetSys()) {

            returnValue = "targetSys parameter is missing";
        }

        // Else if we don't have a good detailed level...
        else if (getDetailedLevel().intValue() < 0
                || getDetailedLevel().intValue() > 5) {

            // Each value is unboxed with intValue. A null passed to any of these numeric setters
            // therefore throws NullPointerException here instead of producing a message.
            returnValue = "detailedLevel of " + getDetailedLevel()
                    + " is outside range of 0 - 5";
        }

        // Else if we don't have a good wait value...
        else if (getWaitVal().intValue() < 0) {

            // Only negative values are rejected; 0, the default, passes.
            returnValue = "waitVal of " + getWaitVal() + " is not valid";
        }

        // Else if we don't have a good redundantPageVios value...
        else if (getRedundantPageVios().intValue() < 0
                || getRedundantPageVios().intValue() > 2) {

            // For example, 3 gives "redundantPageVios 3 is outside of range 0 - 2".
            returnValue = "redundantPageVios " + getRedundantPageVios()
                    + " is outside of range 0 - 2";
        }

        // Else if we don't have a good vlanOverride value...
        else if (getVlanOverride().intValue() < 1
                || getVlanOverride().intValue() > 2) {

            // Zero is rejected. For example, 0 gives "vlanOverride 0 is outside of range 1 - 2".
            returnValue = "vlanOverride " + getVlanOverride()
                    + " is outside of range 1 - 2";
        }

        // Else if we don't have a good mpioOverride value...
        else if (getMpioOverride().intValue() < 1
                || getMpioOverride().intValue() > 2) {

            returnValue = "mpioOverride " + getMpioOverride()
                    + " is outside of range 1 - 2";
        }

        // vsiOverride, ipaddress, username and the source and dest MSP fields are never checked.
        return returnValue;
    }

    /**
     * Display a String briefly describing the contents of this object's
     * contents.
     * 
     * @return a String briefly describing the contents of this object.
     */
    @Override
    public String toString() {

        // Every entry starts with a space, so the result begins " targetSys = ..." and subclasses
        // can append to it directly.
        String returnValue = "";

        returnValue = returnValue + " targetSys = " + getTargetSys();

        returnValue = returnValue + " sourceMspIntName = " + getSourceMspIntName();
        returnValue = returnValue + " sourceMspUserName = " + getSourceMspUserName();
        returnValue = returnValue + " sourceMspIp = " + getSourceMspIp();

        returnValue = returnValue + " destMspIntName = " + getDestMspIntName();
        returnValue = returnValue + " destMspUserName = " + getDestMspUserName();
        returnValue = returnValue + " destMspIp = " + getDestMspIp();
        
        returnValue = returnValue + " ipaddress = " + getIpaddress();

        returnValue = returnValue + " username = " + getUsername();

        returnValue = returnValue + " detailedLevel = " + getDetailedLevel();

        returnValue = returnValue + " waitVal = " + getWaitVal();

        returnValue = returnValue + " redundantPageVios = "
                + getRedundantPageVios();

        returnValue = returnValue + " vlanOverride = " + getVlanOverride();

        returnValue = returnValue + " mpioOverride = " + getMpioOverride();

        // Goes through the getter rather than the field, so a subclass override decides the value
        // shown.
        returnValue = returnValue + " vsiOverride = " + getVsiOverride();

        return returnValue;
    }

}
