package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Runs the VIOS lsdev command and turns its output into hashtables keyed by the requested field
 * names. After each call, check getExitValue() to tell converted results from raw command output.
 */
public class LsdevCmdCaller extends BaseCommandCaller {

    public LsdevCmdCaller(SSHAuthHandle auth) {
        super(auth);
    }

    public static String copyright() {
        return "\n\nLicensed Materials - Property of Acme Systems\n"
            + "Package: com.ibm.library.graphics\n(C) Copyright Acme Systems 2007, 2012. All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    }
    
    public static final String ATTR_NAME = "name";
    public static final String ATTR_PLOC = "physloc";
    public static final String ATTR_DESCRIPTION = "description";
    public static final String ATTR_STATUS = "status";
    public static final String ATTR_PARENT = "parent";
    
    public static final String ATTR_UNIQUE_ID = "unique_id";
    public static final String ATTR_PVID = "pvid";
    public static final String ATTR_SCSI_ID = "scsi_id";
    public static final String ATTR_WW_NAME = "ww_name";
    public static final String ATTR_LUN_ID = "lun_id"; //use lsdev -attr lun_id to get this
    public static final String ATTR_WW_ID = "ww_id"; //use lsdev -attr ww_id to get this
    public static final String ATTR_IEEE_VOLNAME = "ieee_volname"; //use lsdev -attr ieee_volname to get this
    public static final String ATTR_RESERVE_POLICY = "reserve_policy";
    public static final String ATTR_LOGICAL_UNIT_ADDRESS = "LogicalUnitAddr";

    //reserve_policy values
    public static final String RESERVE_POLICY_NO_RESERVE = "no_reserve";
    public static final String RESERVE_POLICY_SINGLE_PATH = "single_path";
    public static final String RESERVE_POLICY_PR_EXCLUSIVE = "PR_exclusive";
    public static final String RESERVE_POLICY_PR_SHARED = "PR_shared";
   
    public static final String[] RECOMMENDED_PHYSLOC_ATTRS = {
        ATTR_NAME, ATTR_STATUS, ATTR_PLOC
    };
    
    public static final String AVAILABLE = "available";
    
    public static final String VPD_SERIAL_NUMBER = "Serial Number";
    
    /**
     * With several names, lsdev is run without -dev and lists every device. getInfo then keeps
     * only the records whose first field is one of these names.
     */
    public List getPLocForDev(String[] devNames) {
        return this.getInfo(devNames, new String[]{ATTR_NAME, ATTR_PLOC}, null, false, null);
    }
    
    /**get information on all devices
     * @return a list of hashtables keyed by the given fields, or the raw records if fields is null
     */
    public List getAllDevInfo(String[] fields) {
        return this.getInfo(null, fields, null, false, null);
    }
    
    public List getDevInfo(String devName, String[] fields) {
        return this.getInfo(new String[]{devName}, fields, null, false, null);
    }
    
    /**get vital product data, which includes part and serial number info of a device
     */
    public List getVPDInfo(String devName) {
        return this.getInfo(new String[]{devName}, null, null, false, null);
    }
    
    /**get Optical device info for entire System
     */
    public List getOpticalInfo(String[] fields) {
        return this.getInfo(null, fields, "optical", false, AVAILABLE);
    }
    
    /**get all adapters from lsdev output.
     * @param isVirtual - true if we only want virtual adapters, false otherwise
     * @param state - only search for adapters with this particular state (eg, available, defined, etc.)
     * @param fields - the fields to pull out
     * @return a List of hashtables keyed by the fields parameter
     */
    public List getAllAdapters(boolean isVirtual, String state, String[] fields) {
        return this.getInfo(null, fields, "adapter", isVirtual, state);
    }
    
    public List getAllDisks(String[] fields) {
        return this.getInfo(null, fields, "disk", false, null);
    }
    
    /**get all avail Eth adapters that are eligible for use for SEA device creation.
     * (ie, available adapters whose interface is active, plus available ent4sea devices)
     * @param fields - a list of fields that should be returned with every record
     * @return a list of hashtables that contains information on each eligible ethernet device.
     * This is not currently in any particular order.
     */
    public List getAllAvailEthForSEADeviceInfo(String[] fields) {
        // Only adapters whose interface lstcpip reports as active count as eligible, so this
        // lookup must succeed before any lsdev query runs.
        LstcpipCmdCaller tcpCmdCaller = new LstcpipCmdCaller(m_auth);
        List activeAdapters = tcpCmdCaller.getActiveInterfaceNames();
        if(tcpCmdCaller.getExitValue() != 0) {
            // Copies the lstcpip failure code into m_rc and returns lstcpip's own output
            // unchanged, so the caller sees the failure.
            m_rc = tcpCmdCaller.getExitValue();
            return activeAdapters;
        }
        ListIterator li = activeAdapters.listIterator();
        HashMap<String, String> adapterNames = new HashMap<String, String>();
        while(li.hasNext()) {
            Hashtable h = (Hashtable)li.next();
            String theName = (String)h.get(ATTR_NAME);
            //only ethernet adapters are eligible
            //these begin with "en"
            if(theName.startsWith("en")) {
                /*the matching adapter device has the same number,
                 * but the "ent" prefix instead of "en" */
                theName = "ent" + theName.substring(2);
                // The map is used as a set, so an interface listed twice yields a single entry.
                // Example: interface "en3" is stored as adapter name "ent3".
                adapterNames.put(theName, theName);
            }
        }
        List deviceInfo = this.getInfo(null, fields, "adapter", false, AVAILABLE);
        Vector<Hashtable> seaEligibleInfo = new Vector<Hashtable> ();
        // On failure this returns the raw lsdev output, and the ent4sea query is not run.
        if(this.getExitValue() != 0) { 
            return deviceInfo;
        }
        li = deviceInfo.listIterator();
        while(li.hasNext()) {
            Hashtable record = (Hashtable)li.next();
            String theName = (String)record.get(ATTR_NAME);
            //if the adapter has an active interface
            //then this is a SEA eligible device
            if(adapterNames.containsKey(theName)) {
                seaEligibleInfo.add(record);
            }
        }
        
        //also add available ent4sea devices, since these will be eligible in many situations
        deviceInfo = this.getInfo(null, fields, "ent4sea", false, AVAILABLE);
        // A failure here drops the adapters already matched above and returns only this query's
        // raw output.
        if(this.getExitValue() != 0) { 
            return deviceInfo;
        }
        li = deviceInfo.listIterator();
        while(li.hasNext()) {
            Hashtable record = (Hashtable)li.next();
            // ent4sea devices are added without the active-interface check.
            seaEligibleInfo.add(record);
        }
        return seaEligibleInfo;
    }
    
    /**get all available physical ethernet adapters
     * @param fields - a list of fields that should be returned with every record
     * @return a list of hashtables that contains information on each eligible ethernet device.
     * This is not currently in any particular order.
     */
    public List getAllPhysicalEthAdapters(String[] fields) {
        
        Vector<Hashtable> seaEligibleInfo = new Vector<Hashtable> ();
        Hashtable hTable=null;
        //also add available ent4sea devices, since these will be eligible in many situations
        List deviceInfo = this.getInfo(null, fields, "ent4sea", false, AVAILABLE);
        if(this.getExitValue() != 0) { 
            return deviceInfo;
        }
        ListIterator li = deviceInfo.listIterator();
        while(li.hasNext()) {
            hTable = (Hashtable)li.next();
            seaEligibleInfo.add(hTable);
        }
        
        
        
        // The exit value of lsmap is not checked here.
        String[] field = {"backing"};
        LsmapCmdCaller caller = new LsmapCmdCaller(this.m_auth);
        List mEth = caller.getAllEthMapInfo(field);
        li = mEth.listIterator();
        //get the backing device of this shared ethernet (Ex: ent2)
        while(li.hasNext()) {
            hTable = (Hashtable)li.next();
            String backing = (String) hTable.get("backing");
            // Skips shared ethernet entries with no backing device, including rows that render as
            // a bare ":".
            if(backing ==null || backing.length() <= 0  || backing.trim().equals(":")){
                continue;
            }
            // Keeps only the first record of the backing device lookup. A failed or empty lookup
            // is skipped.
            List backingInfo = getDevInfo((String) hTable.get("backing"), fields);
            if(this.getExitValue() != 0 || backingInfo.isEmpty()) {
                continue;
            }
            seaEligibleInfo.add((Hashtable)backingInfo.get(0));
        }
        return seaEligibleInfo;
    }
    
    public List getDeviceChildren(String[] devNames, String[] fields) {
        // With children set, every returned record is kept whatever its name, because the -child
        // output lists other devices.
        if(devNames == null || devNames.length <= 1) {
            return this.getInfo(devNames, fields, null, false, null, true);
        }
        Vector allChildren = new Vector();
        for(int a = 0; a < devNames.length; a++) {
            List children = this.getInfo(new String[]{devNames[a]}, fields, null, false, null, true);
            if(this.getExitValue() != 0) {
                return children;
            }
            allChildren.addAll(children);
        }
        return allChildren;
    }
    
    /**get information on devices.
     * @param devNames - a list of device names to get info on, or null for all
     * @param fields - a list of fields to be obtained as a String array, or null for vital product data
     * @param type - the type of device to limit to (adapter, disk, processor) or null for any
     * @param isVirtual - true to only list virtual devices
     * @param state - the device state to limit to, or null for any
     * @return a List of hashtables keyed by the fields, or the raw records if fields is null or the command failed
     */
    private List getInfo(String[] devNames, String[] fields, String type, boolean isVirtual, String state) {
        return getInfo(devNames, fields, type, isVirtual, state, false);
    }

    private List getInfo(String[] devNames, String[] fields, String type, boolean isVirtual, String state, boolean children) {
        Vector<String> lsdevParms = new Vector<String>();
        lsdevParms.add("lsdev");
        // -dev is only passed for exactly one name. With several names, all devices are listed and
        // the loop below filters them by name.
        if(devNames != null && devNames.length == 1) {
            lsdevParms.add("-dev");
            lsdevParms.add(HmclUtils.convertStringForInput(devNames[0]));
        }
        if(fields != null) {
            lsdevParms.add("-field");
            for(int a = 0; a < fields.length; a++) {
                lsdevParms.add(fields[a]);
            }
            // "-fmt ," is one argument. The comma-separated output lets each CSVRecord value line
            // up with fields by position.
            lsdevParms.add("-fmt ,");
        } else {
            // Without fields, lsdev prints vital product data. That is returned as raw records,
            // because conversion below requires fields.
            lsdevParms.add("-vpd");
        }
        if(type != null) {
            lsdevParms.add("-type");
            lsdevParms.add(type);
        }
        if(isVirtual) {
            lsdevParms.add("-virtual");
        }
        if(state != null) {
            lsdevParms.add("-state");
            lsdevParms.add(state);
        }
        if(children) {
            lsdevParms.add("-child");
        }
        String[] parmsArray = new String[lsdevParms.size()];
        lsdevParms.copyInto(parmsArray);
        List retList = this.execute(true, parmsArray);
        // Conversion happens only when fields were given and the command succeeded; otherwise the
        // raw records are returned.
        if(fields != null && this.getExitValue() == 0) {
            Vector returnVector = new Vector(retList.size());
            ListIterator li = retList.listIterator();
            while(li.hasNext()) {
                CSVRecord record = (CSVRecord)li.next();
                Object[] values = record.toArray();
                String recordString = record.toString();
                Hashtable theHash = new Hashtable(values.length);
                
                //keep records whose first field is a requested device name,
                //or any record when listing children
                if(devNames!=null){
                
                // The whole first field must equal the name, so for names {"hdisk1","hdisk10"} a
                // record of hdisk10 is added once, for hdisk10. With children, each record is added
                // devNames.length times.
                for(int a = 0; a < devNames.length; a++) {
                    if(devNames[a].equals(values[0]) || children){
                        // Values beyond the requested fields are ignored, and fields with no value
                        // are left out of the hashtable.
                        for(int b = 0; b < fields.length && b < values.length; b++) {
                            theHash.put(fields[b], values[b]);
                        }
                        returnVector.add(theHash);
                    }
                }
            }else{
                // Only the all-devices branch skips rows that render as a bare ":".
                if(recordString.trim().equals(":")){
                    continue;
                }
                for(int a = 0; a < fields.length && a < values.length; a++) {
                    theHash.put(fields[a], values[a]);
                }
                returnVector.add(theHash);
            
            }
            }
            return returnVector;
        } 
        return retList;
    }

    /**
     * Each name except the last gets a trailing comma. Example: {"pvid","unique_id"} becomes the
     * arguments "pvid," and "unique_id".
     */
    public List getAttributesForDevice(String devName, String[] attrNames) {
        Vector<String> lsdevParms = new Vector<String>();
        lsdevParms.add("lsdev");
        lsdevParms.add("-dev");
        lsdevParms.add(devName);
        lsdevParms.add("-attr");
        for(int a = 0; a < attrNames.length; a++) {
            if(a + 1 != attrNames.length) {
                lsdevParms.add(attrNames[a] + ",");
            } else {
                lsdevParms.add(attrNames[a]);
            }
        }
        String[] parmsArray = new String[lsdevParms.size()];
        lsdevParms.copyInto(parmsArray);
        List retList = this.execute(true, parmsArray);
       
        if(this.getExitValue() == 0) {
            ListIterator li = retList.listIterator();
            // Needs a header line, a blank line and at least one value line. Shorter output
            // returns null rather than an empty list.
            if (retList.size() < 3){
                return null;
            }

            //when the -attr attr1,attr2 are used, the returned output is a vertical list
            //just like when only `-attr` is sepecified.  So this looping structure will work in both situations
            li.next(); //skip header and a space
            li.next();
            Hashtable<String,String> theHash = new Hashtable<String,String>(attrNames.length);
            int a = 0;
            while(li.hasNext()) {
                //just take out the first one
                CSVRecord record = (CSVRecord)li.next();
                Object[] values = record.toArray();
                // Values are assigned to names by line order, so lsdev must print the attributes
                // in the order requested. More value lines than names throws
                // ArrayIndexOutOfBoundsException. Only the first CSV value of each line is kept.
                theHash.put(attrNames[a], (String)values[0]);
                a++;
            }
            Vector<Hashtable<String,String>> retVector = new Vector<Hashtable<String,String>>();
            retVector.add(theHash);
            return retVector;
        }
        // On failure the raw output is returned instead of a hashtable list.
        return retList;
    }
    
    /**
     * Parses lsdev -attr as a fixed-width table, using the column positions of the header, and
     * returns one hashtable of attribute name to value.
     */
    public List getAllAttributesForDevice(String devName) {
        Vector<String> lsdevParms = new Vector<String>();
        lsdevParms.add("lsdev");
        lsdevParms.add("-dev");
        lsdevParms.add(devName);
        lsdevParms.add("-attr");

        String[] parmsArray = new String[lsdevParms.size()];
        lsdevParms.copyInto(parmsArray);
        List retList = this.execute(true, parmsArray);
       
        if(this.getExitValue() == 0) {
            ListIterator li = retList.listIterator();
            if (retList.size() < 3){
                return null;
            }
            CSVRecord firstLine = (CSVRecord) li.next();
            Object[] firstLineArr = firstLine.toArray();
            //the first line should be just the header
            if(firstLineArr.length == 1 && firstLineArr[0] instanceof String) {
                
                //the string may not actually be space separated, so split based on all whitespace
                String[] headers = ((String)firstLineArr[0]).split("\\s+");
                if(headers.length < 3) {
                    return null;
                }
                // These are character offsets of the second and third header words. Example: for
                // "attribute     value     description", valueIndex is 14 and descIndex is 24.
                int valueIndex = ((String)firstLineArr[0]).indexOf(headers[1]);
                int descIndex = ((String)firstLineArr[0]).indexOf(headers[2]);
                
                li.next(); //skip a line of whitespace
                Hashtable<String,String> theHash = new Hashtable<String,String>(retList.size());
                int a = 0;
                while(li.hasNext()) {
                    //just take out the first one
                    CSVRecord record = (CSVRecord)li.next();
                    Object[] recordArr = record.toArray();
                    //Now, we will just take arr[0] and determine where to split from the parsed arrays
                    //if the record array length is > 1, then there was a split string so take a different parsing method
                    //else parse individual arr[0]
                    if (recordArr.length == 1 && recordArr[0] instanceof String) {
                        //the string may not actually be space separated, so split based on all whitespace
                        String[] fields = ((String)recordArr[0]).split("\\s+");
                        // A whitespace-only line gives no fields and aborts the whole parse with
                        // null.
                        if(fields.length == 0) {
                            return null;
                        }
                        String attrName = fields[0];
                        // A line shorter than descIndex aborts with null. Otherwise the value is
                        // the text between the two offsets, trimmed.
                        if(((String)recordArr[0]).length() < descIndex) {
                            return null;
                        }
                        String attrValue = ((String)recordArr[0]).substring(valueIndex, descIndex);
                        attrValue = attrValue.trim();
                        theHash.put(attrName, attrValue);
                        a++;
                    } else if (recordArr.length > 1 && recordArr[0] instanceof String) {
                        //do the other parsing thing to get all the data 
                        theHash = alternateParse();
                        if (theHash != null){
                            break;
                        }
                        return null;
                    } else{
                        return null;
                    }
                }
                Vector<Hashtable<String,String>> retVector = new Vector<Hashtable<String,String>>();
                retVector.add(theHash);
                return retVector;
            } else {
                return null;
            }
        }
        return retList;
    }
    
    /**this is called when the CSVRecord splits arr[0] into multiple pieces.
     * It parses the raw output lines by the column positions of the header instead.
     */
    private Hashtable<String,String> alternateParse(){
        List<String> lines = getStdOutList();
        if (lines.size() < 3){
            return null;
        }
         //the string may not actually be space separated, so split based on all whitespace
        String[] headers = lines.get(0).split("\\s+");
         if(headers.length < 3) {
             return null;
         }
         int valueIndex = lines.get(0).indexOf(headers[1]);
         int descIndex = lines.get(0).indexOf(headers[2]);
         
         Hashtable<String,String> result = new Hashtable<String,String>();
         // Starts at index 2 to skip the header and the blank line. Unlike the caller, a line
         // shorter than descIndex makes substring throw here.
         for (int i=2;i<lines.size(); i++){
                 String line = lines.get(i);
                 String[] fields = line.split("\\s+");
                 if (fields.length == 0){
                     continue;
                 }
                 String attrName = fields[0];
                 String attrValue = line.substring(valueIndex, descIndex);
                 attrValue = attrValue.trim();
                 result.put(attrName, attrValue);
         }
         return result;
         
    }
}
