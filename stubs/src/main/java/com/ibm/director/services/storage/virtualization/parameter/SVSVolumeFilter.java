/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSVolumeFilter (not
 * available here): what a volume must match: its attributes and the search criteria, pairs of attribute name and value.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import java.util.ArrayList;
import java.util.List;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class SVSVolumeFilter {

    public String lun_id;
    public String ww_name;
    public String unique_id;
    public String vol_name;
    public String scsi_id;
    public String ieee_volname;
    public ResourceInstance volRI;
    public List<String[]> searchCrits = new ArrayList<>();
}
