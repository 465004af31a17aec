/*
 * Keeps a map from a device's id to its display name, LUN id and remote LPAR ids, and converts it
 * to and from the "BackingDeviceList" property of a parallel controller resource. The one-argument
 * constructor parses the stored property through init, the add, remove and lookup methods edit the
 * map keyed by the device's DeviceID or, when that is empty, its GUID, and setProperty writes the
 * map back as a string and adds the controller to a collection. Each device becomes four fields
 * joined by ":" with remote ids joined by ",", so no field may contain ":" or the groups shift on
 * the next parse.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BackingDeviceProperty {

    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; 
    }

    // The name of the class to be used by the logger and error messages
    private static String CLASSNAME = BackingDeviceProperty.class.getName();

    // Create a logger for this class
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power"); //$NON-NLS-1$

    // Separator character
    private static final String SEPARATOR = ":"; 
    
    // Property name
    static final String PROP_NAME_BACKING_DEVICE_LIST = "BackingDeviceList"; 

    //inner class stores device information.
    private class DeviceInfo {
        public String displayName;
        public String lunId;
        /**
         * Holds the caller's list itself, not a copy, so later changes to that list show up in the
         * saved value.
         */
        public List<String> remoteLparIds;
    } 
    
    //This contains information for all the devices 
    private Map<String, DeviceInfo> backingDeviceList = 
                    new HashMap<String, DeviceInfo>();

    /**
     * Starts with an empty map; calling setProperty before adding devices writes a null property
     * value.
     */
    public BackingDeviceProperty() {
    }

    public BackingDeviceProperty(ResourceInstance parallelController) {
        init(parallelController);
    }
    
    // Adds a device with a single remote lpar id
    public void addDevice(ResourceInstance device, String lunId, String remoteLparId) {
        // Wraps the single remote id in a fresh list so the shared addDevice can store it.
        List<String> remoteLparIds = new ArrayList<String>();
        remoteLparIds.add(remoteLparId); 
        // The map key comes from getDeviceId, so the same device must be looked up later through a
        // method that also uses getDeviceId.
        addDevice(getDeviceId(device), RscUtils.getDisplayName(device), lunId, remoteLparIds);
    }

    public void addDevice(String deviceId, String displayName, String lunId, List<String> remoteLparIds) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.displayName = displayName;
        deviceInfo.lunId = lunId;
        deviceInfo.remoteLparIds = remoteLparIds;
        // Replaces any entry already stored under the same deviceId.
        backingDeviceList.put (deviceId, deviceInfo);        
    }
    
    public void removeDevice(ResourceInstance device) {
        // Removing a device that was never added leaves the map unchanged.
        backingDeviceList.remove(getDeviceId(device));
    }
    
    public boolean deviceExists(ResourceInstance device) {
        return backingDeviceList.containsKey(getDeviceId(device));
    }
    
    public String getLunId(ResourceInstance device) {
        DeviceInfo deviceInfo = backingDeviceList.get(getDeviceId(device));
        if (deviceInfo != null) {
            return deviceInfo.lunId;
        }
        
        // Null means the device has no entry, not that its LUN id is empty.
        return null;
    }
    
    public List<String> getRemoteLparIds(ResourceInstance device) {
        DeviceInfo deviceInfo = backingDeviceList.get(getDeviceId(device));
        if (deviceInfo != null) {
            // Returns the stored list, so editing it changes what setProperty will save.
            return deviceInfo.remoteLparIds;
        }
        
        return null;
    }
    
    public void setProperty(ResourceCollection coll, ResourceInstance parallelController)
                    throws VSMException {
        final String METHODNAME = "setProperty";  
        try {
            Property prop = new Property(PROP_NAME_BACKING_DEVICE_LIST, 1);
            String currentValue = getPropertyValue();
            // An empty map serializes to an empty string, and then null is written instead so the
            // log reports the property as removed.
            if (currentValue.length() > 0) {
                if (logger.isLoggable(Level.FINEST)) {
                    // Saving updated 'BackingDeviceList' property, value=
                    logger.log(Level.FINEST, "Saving updated '" + PROP_NAME_BACKING_DEVICE_LIST + //$NON-NLS-1$
                                    "' property, value=" + currentValue); //$NON-NLS-1$
                }
                prop.setValue(currentValue);
            } else {
                if (logger.isLoggable(Level.FINEST)) {
                    // Removing 'BackingDeviceList' property, current value is empty
                    logger.log(Level.FINEST, 
                                    "Removing '" + PROP_NAME_BACKING_DEVICE_LIST + "' property, current value is empty"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                prop.setValue(null);
            }
            // The controller is updated first and then added to the collection under
            // "ParallelController"; a collection failure is rethrown as VSMException with message
            // "016".
            parallelController.setProperty(prop);            
            coll.addResourceInstance("ParallelController", parallelController); //$NON-NLS-1$
        } catch (ResourceCollectionException rce) {
            throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME));  
        }
    }

    public static String getPropertyName() {
        return PROP_NAME_BACKING_DEVICE_LIST;
    }
    
    public String getPropertyValue() {
        // Example: devices D1 (name disk1, LUN L5, remote ids 3 and 7) and D2 (disk2, L6, 4) give
        // "disk1:D1:L5:3,7:disk2:D2:L6:4", with device order following HashMap iteration.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String,DeviceInfo> entry : backingDeviceList.entrySet()) {
            String deviceId = entry.getKey();
            DeviceInfo deviceInfo = entry.getValue();
            
            StringBuilder remoteLparIdValues = new StringBuilder();
            // An empty remote id list leaves the fourth field empty, and init later skips such a
            // group.
            for (String remoteLparId : deviceInfo.remoteLparIds) {
                if (remoteLparIdValues.length() > 0) {
                    remoteLparIdValues.append(","); 
                }
                remoteLparIdValues.append(remoteLparId);
            }
            
            // The same ":" separates devices and fields, so init can only find devices by counting
            // fields in fours.
            if (sb.length() > 0) {
                sb.append(SEPARATOR);
            }
            // Store in this order: DisplayName, GUID or DeviceID, LUN ID, Remote LPAR IDs
            sb.append (deviceInfo.displayName);
            sb.append (SEPARATOR).append(deviceId);
            sb.append (SEPARATOR).append(deviceInfo.lunId);
            sb.append (SEPARATOR).append(remoteLparIdValues.toString()); 
        }
        return sb.toString();
    }
    
    private void init(ResourceInstance parallelController) {
        String backingDevices = RscUtils.getPropertyString(parallelController, 
                        PROP_NAME_BACKING_DEVICE_LIST);
        if (backingDevices.length() > 0) {
            // Split string will result in sets of four values: 
            //      DisplayName, GUID or DeviceID, LUN ID, Remote LPAR IDs
            String[] fields = backingDevices.split(SEPARATOR);
            int total = fields.length;
            int i = 0;
            // Reads groups while at least four fields remain; with nine fields two devices are
            // read and the last field is ignored.
            while ((total - i) > 3) {              
                String displayName = fields[i++].trim();
                String deviceId = fields[i++].trim();
                String lunId = fields[i++].trim();
                String remoteLparIdValues = fields[i++].trim();
                
                if (logger.isLoggable(Level.FINEST)) {
                    logger.log(Level.FINEST, "displayName=" + displayName + " deviceId=" + deviceId + 
                                    " lunId=" + lunId + " remoteLparIds=" + remoteLparIdValues); 
                }
                
                // A group with any empty field is skipped, but its four fields are already
                // consumed, so the next group still lines up.
                if (displayName.length() > 0 && deviceId.length() > 0 &&
                                lunId.length() > 0 && remoteLparIdValues.length() > 0) {
                    List<String> remoteLparIds = new ArrayList<String>();
                    // Remote ids are split on "," without trimming, so spaces around commas stay
                    // part of each id.
                    String[] values = remoteLparIdValues.split(","); 
                    for (String value : values) {
                        remoteLparIds.add(value);
                    }
                    DeviceInfo deviceInfo = new DeviceInfo();
                    deviceInfo.displayName = displayName;
                    deviceInfo.lunId = lunId;
                    deviceInfo.remoteLparIds = remoteLparIds;
                    // A later group with the same deviceId overwrites an earlier one.
                    backingDeviceList.put (deviceId, deviceInfo);
                }              
            }            
        }
    }
    
    private String getDeviceId(ResourceInstance device) {
        // Try to find device ID, else find GUID
        String deviceId = RscUtils.getPropertyString(device, "DeviceID"); //$NON-NLS-1$
        // Falls back to the GUID only when DeviceID is empty, matching the "GUID or DeviceID" slot
        // in the stored string.
        if (deviceId.length() == 0) {
            deviceId = RscUtils.getPropertyString(device, "GUID"); //$NON-NLS-1$
        }
        return deviceId;
    }

}
