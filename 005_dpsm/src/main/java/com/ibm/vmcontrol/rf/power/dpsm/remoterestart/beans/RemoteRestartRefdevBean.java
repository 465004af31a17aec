package com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans;

import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARMigrationProperty;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.power.dpsm.utilities.DPSMApiCommonUtils;

/**
 * Builds the PropertySet of {@link com.ibm.dpsm.api.keys.LPARMigrationProperty}
 * for a refdev request and checks whether the request was successful.
 */
@Copyright ("""


Licensed Materials - Property of IBM

(C) Copyright IBM Corp. 2012 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
IBM Corp.


""")
public class RemoteRestartRefdevBean {
    
    private static final String CLASSNAME = RemoteRestartRefdevBean.class.getName();
    
    public String toString() {
        String buffer = "";
        buffer += CLASSNAME;
        return buffer;
    }

    // Returns a new set on each call, so callers may modify it freely.
    public static PropertySet<LPARMigrationProperty> getRefDevPropertySet() {
        PropertySet<LPARMigrationProperty> rrPropSet = new PropertySet<LPARMigrationProperty>();
        // Uses the restart bean's detail level constant, so changing that constant changes refdev
        // requests too.
        rrPropSet.add(LPARMigrationProperty.MIG_PROP_DETAIL_LEVEL, RemoteRestartRestartBean.DEFAULT_DETAIL_LEVEL);
        // The L suffix keeps the wait time a Long, matching the long values the other beans store.
        // A plain 3 would box to Integer.
        rrPropSet.add(LPARMigrationProperty.MIG_PROP_WAIT_TIME, 3L);
        return rrPropSet;
    }
    
    /**
     * Gets a string representation of the PropertySet; currently always empty
     * @param thePS the PropertySet<LPARMigrationProperty> to convert to a string
     * @return an empty string
     */
    public static String getLparMigrationPropertySetToString(PropertySet<LPARMigrationProperty> thePS) {
        // The argument is ignored.
        String returnValue = "";
        return returnValue;
    }
 
    // Success is decided entirely by the shared DPSM validation check on the returned properties.
    public static Boolean isRefDevSuccessful(PropertySet<LPARMigrationProperty> lparMigrProps) {
        return DPSMApiCommonUtils.isValidationSuccessful_LPARMigrationProperty(lparMigrProps);
    }
}
