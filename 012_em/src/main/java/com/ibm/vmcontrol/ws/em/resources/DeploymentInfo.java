package com.ibm.vmcontrol.ws.em.resources;

import java.util.ArrayList;

/**
 * Entity for deploy virtual application request
 */
public class DeploymentInfo {

    /**
     * Lines 11–61 hold the URI, the OVF text and the target list for one deploy request.
     */
    private String masterVirtualApplianceURI;
    private String ovf;
    /**
     * Starts empty and is never null; addTarget appends in call order and keeps duplicates.
     */
    private ArrayList<String> targetList = new ArrayList<String>();

    /**
     * @return the uri
     */
    public String getMasterVirtualApplianceURI() {
        return masterVirtualApplianceURI;
    }

    /**
     * @param masterVirtualApplianceURI
     *            the uri to set
     */
    public void setMasterVirtualApplianceURI(final String masterVirtualApplianceURI) {
        this.masterVirtualApplianceURI = masterVirtualApplianceURI;
    }

    /**
     * Get the ovf
     * 
     * @return the ovf
     */
    public String getOvf() {
        return ovf;
    }

    public void setOvf(final String ovf) {
        this.ovf = ovf;
    }

    /**
     * @return the targetList
     */
    public ArrayList<String> getTargetList() {
        // Returns the live list, not a copy, so changes made by the caller show up in this object.
        return targetList;
    }

    /**
     * 
     * @param target
     *            target to add
     */
    public void addTarget(final String target) {
        targetList.add(target);
    }

    @Override
    public String toString() {
        // Targets are left out of this text; a null URI or OVF prints as "null".
        return new StringBuilder().append("Virtual Appliance Uri: ").append(masterVirtualApplianceURI).append("\nOVF:\n")
                .append(ovf).toString();
    }
    
    /**
     * @return the copyright
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
}
