/*
 * Tracks the SourceTokens values of a storage volume resource as a set, where each DRC name is
 * stored as the token "DRCNAME=" followed by the name. The one-argument constructor loads every
 * existing token, including ones that are not DRC names, so setProperty writes those back
 * unchanged alongside any DRC names added or removed. setProperty stores the set as a multi-valued
 * property marked with a replace qualifier, or null when the set is empty, then adds the volume to
 * the collection under "StorageVolume".
 */
package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DrcNameProperty {

    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; 
    }

    // The name of the class to be used by the logger and error messages
    private static String CLASSNAME = DrcNameProperty.class.getName();

    // Create a logger for this class
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power"); //$NON-NLS-1$

    // Source tokens of the storage volume
    private Set<String> sourceTokenSet = new HashSet<String>();
    
    /**
     * Starts with no tokens, so setProperty on a fresh instance writes a null value.
     */
    public DrcNameProperty() {
    }

    public DrcNameProperty(ResourceInstance storageVolume) {
        init(storageVolume);
    }

    public void addDrcName(String drcName) {
        // Adding the same name twice keeps one token, since the set ignores duplicates; e.g.
        // "vol1" is stored as "DRCNAME=vol1".
        sourceTokenSet.add(generateDrcNameToken(drcName));
    }

    public void removeDrcName(String drcName) {
        // Only the exact prefixed token is removed; tokens loaded from the volume without the
        // prefix are left alone.
        sourceTokenSet.remove(generateDrcNameToken(drcName));
    }
    
    public boolean drcNameExists(String drcName) {
        return sourceTokenSet.contains(generateDrcNameToken(drcName));
    }
    
    public void setProperty(ResourceCollection coll, ResourceInstance storageVolume)
                    throws VSMException {
        final String METHODNAME = "setProperty";  
        try {
            Property prop = new Property("SourceTokens", 20); //$NON-NLS-1$
            // Token order in the array follows HashSet iteration and is not stable between runs.
            String[] sourceTokens = sourceTokenSet.toArray(new String[sourceTokenSet.size()]);
            if (sourceTokens.length > 0) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.log(Level.FINEST, "Saving updated 'SourceTokens' property, value=" //$NON-NLS-1$
                                    + Arrays.toString(sourceTokens));
                }

                prop.setValueObject(sourceTokens);
                // The replace qualifier is set only when saving values, not on the null path.
                prop.setQualifier("REPLACE_PROPERTY_VALUE_QUALIFIER", "true"); //$NON-NLS-1$ //$NON-NLS-2$
            } else {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.log(Level.FINEST, 
                                    "Removing 'SourceTokens' property, current value is empty"); //$NON-NLS-1$
                }
                prop.setValue(null);
            }
            storageVolume.setProperty(prop);            
            coll.addResourceInstance("StorageVolume", storageVolume); //$NON-NLS-1$
        } catch (ResourceCollectionException rce) {
            // Collection failures are rethrown as VSMException with message "016".
            throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME));  
        }
    }

    private void init(ResourceInstance storageVolume) {
        // The stored value is cast to String[], and null means the volume has no tokens yet,
        // leaving the set empty.
        String[] sourceTokens = (String[]) RscUtils.getPropertyObject(storageVolume, 
                        "SourceTokens"); //$NON-NLS-1$
        if (sourceTokens != null) {
            for (String sourceToken : sourceTokens) {
                sourceTokenSet.add(sourceToken);
            }
        }
    }
    
    private String generateDrcNameToken(String drcName) {
        // Plain concatenation, so a null name becomes the token "DRCNAME=null".
        return "DRCNAME=" + drcName; //$NON-NLS-1$
    }
}
