package com.ibm.vmcontrol.rf.power.hmcivm.common;

/**
 * Encapsulates contextual information for an HMC command that needs to be run.
 */
public class CommandContext {
    
    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    private String mtms;
    private String[] viosLparIds;
    private String[] viosNames;
    private String lparID;
    private String procPoolID;
    private String phyPortID;
    private boolean hmc;

    /**
     * Creates a new CommandContext using the specified parameters.
     *
     * @param mtms the MTMS of the target system.
     * @param viosLparIds the LPAR IDs of the VIOSes on the target system.
     * @param viosNames the names of the VIOSes on the target system.
     * @param vLparID the LPAR ID of the virtual machine.
     * @param isHMC flag to indicate if this is a HMC   
     */
    public CommandContext(String mtms, String[] viosLparIds, String[] viosNames, String vLparID, boolean isHMC) {
        // The VIOS arrays are stored by reference, not copied, so later changes the caller makes
        // to them show through the getters.
        this.mtms = mtms;
        this.viosLparIds = viosLparIds;
        this.viosNames = viosNames;
        this.lparID = vLparID;
        this.hmc = isHMC;
        // This constructor sets the pool and port IDs to empty strings, so reading them before a
        // setter runs gives "" and not null.
        this.procPoolID = "";
        this.phyPortID = "";
    }

    /**
     * Creates a new CommandContext using the specified parameters.
     *
     * @param mtms the MTMS of the target system.
     * @param viosLparIds the LPAR IDs of the VIOSes on the target system.
     * @param viosNames the names of the VIOSes on the target system.
     * @param vLparID the LPAR ID of the virtual machine.
     * @param vProcPoolID the Shared Processor Pool ID.
     * @param vPhyPortID the Physical Port ID.
     * @param isHMC flag to indicate if this is a HMC      
     */
    public CommandContext(String mtms, String[] viosLparIds, String[] viosNames, String vLparID, String vProcPoolID, String vPhyPortID, boolean isHMC) {
        this.mtms = mtms;
        this.viosLparIds = viosLparIds;
        this.viosNames = viosNames;
        this.lparID = vLparID;
        // Here the pool and port IDs are taken as passed, so a null argument stays null, unlike
        // the shorter constructor, which uses "".
        this.procPoolID = vProcPoolID;
        this.phyPortID = vPhyPortID;
        this.hmc = isHMC;
    }

    /**
     * Returns the MTMS of the target system.
     *
     * @return the MTMS of the target system.
     */
    public String getMtms() {
        return mtms;
    }

    /**
     * Returns the LPAR IDs of the VIOSes on the target system.
     *
     * @return the LPAR IDs of the VIOSes on the target system.
     */
    public String[] getViosLparIds() {
        // Returns the stored array itself, so a caller that changes an element changes this
        // context too.
        return viosLparIds;
    }

    /**
     * Returns the names of the VIOSes on the target system.
     *
     * @return the names of the VIOSes on the target system.
     */
    public String[] getViosNames() {
        return viosNames;
    }

    /**
     * Returns the LPAR ID of the virtual machine.
     *
     * @return the LPAR ID of the virtual machine.
     */
    public String getLparID() {
        return lparID;
    }

    /**
     * Sets the LPAR ID of the virtual machine.
     *
     * @param vLparID the LPAR ID of the virtual machine.
     */
    public void setLparID(String vLparID) {
        // Only the LPAR ID, pool ID and port ID can change after construction; the MTMS, VIOS
        // arrays and HMC flag have no setters.
        this.lparID = vLparID;
    }
    
    /**
     * Returns true if this is a HMC.
     *
     * @return true if this is a HMC.
     */
    public boolean isHMC() {
        return hmc;
    }

    /**
     * Sets the Shared Processor Pool ID
     *
     * @param vProcPoolID the procPoolID
     */
    public void setProcPoolID(String vProcPoolID) {
        this.procPoolID = vProcPoolID;
    }
    
    /**
     *  Returns the Shared Processor Pool ID of the virtual machine.
     *
     * @return the Shared Processor Pool ID of the virtual machine.
     */
    public String getProcPoolID() {
        return procPoolID;
    }
    
    /**
     * Sets the Physical Port ID
     *
     * @param vPhyPortID the physical port ID
     */
    public void setPhyPortID(String vPhyPortID) {
        this.phyPortID = vPhyPortID;
    }
    
    /**
     *  Returns the Physical Port ID of the virtual machine.
     *
     * @return the Physical Port ID of the virtual machine.
     */
    public String getPhyPortID() {
        return phyPortID;
    }
}
