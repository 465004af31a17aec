package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs lsmap and turns its comma-separated output into Hashtables, one per adapter row.
 */
public class LsmapCmdCaller extends BaseCommandCaller {
    /**
     * Returns the copyright for this class.
     * 
     * @return The copyright.
     */
    public static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

    /** Class/method name for logging */
    private static String CLASSNAME = LsmapCmdCaller.class.getName();

    /**
     * Logger for this class.
     */
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),
            "Power");

    public static final String ATTR_HOST_NAME = "svsa";
    public static final String ATTR_VDEV_DEVICES = "vtd";
    public static final String ATTR_LUN_IDS = "lun";
    public static final String ATTR_VSCSI_CLIENT_ID = "clientid";
    public static final String ATTR_VFC_NAME = "name";
    public static final String ATTR_CLIENT_ID = "clntid";
    public static final String ATTR_FC_NAME = "fc";
    public static final String ATTR_FC_LOCATION = "fcphysloc";
    public static final String ATTR_VETH_NAME = "svea";
    public static final String ATTR_SEA_NAME = "sea";
    public static final String ATTR_DRC_NAME = "physloc";
    public static final String ATTR_BACKING_DRC_NAME = "bdphysloc";
    public static final String ATTR_BACKING_DEVICES = "backing";
    public static final String TYPE_DISK = "disk";
    public static final String TYPE_LV = "lv";
    public static final String TYPE_OPTICAL = "optical";
    public static final String TYPE_TAPE = "tape";
    public static final String TYPE_FILE = "file";
    public static final String TYPE_FILE_DISK = "file_disk";
    public static final String TYPE_FILE_OPT = "file_opt";

    /** Prefix string in lsmap output that indicates a specific return code */
    private static final String RC_EQUALS = "rc=";

    /**
     * Substring of string in lsmap output that indicates device is not in available state. If this
     * string is returned, it is treated like rc == 17
     */
    private static final String NOT_AVAIL = "not in available state";

    public LsmapCmdCaller(SSHAuthHandle auth) {
        super(auth);
    }

    /**
     * Return relationship between all SCSI adapters and devices. Each vadapter
     * has a entry Device contains all fields in formatParms
     * 
     * @param formatParms
     *            Fields to include on output
     * @return A Vector containing attribute as ATTR_HOST_NAME,ATTR_BACKING_DRC_NAME, etc
     */
    public List getAllScsiMapInfo(String[] formatParms) throws Exception {
        // Only the recommended SCSI map attributes, in their order, are supported.
        if (formatParms.length != MapBeanList.RECOMMENDED_SCSI_MAP_ATTRIBUTES.length
                || formatParms.length != 5
                || !(formatParms[0].equals(MapBeanList.RECOMMENDED_SCSI_MAP_ATTRIBUTES[0]))
                || !(formatParms[1].equals(MapBeanList.RECOMMENDED_SCSI_MAP_ATTRIBUTES[1]))
                || !(formatParms[2].equals(MapBeanList.RECOMMENDED_SCSI_MAP_ATTRIBUTES[2]))
                || !(formatParms[3].equals(MapBeanList.RECOMMENDED_SCSI_MAP_ATTRIBUTES[3]))
                || !(formatParms[4].equals(MapBeanList.RECOMMENDED_SCSI_MAP_ATTRIBUTES[4])))
            throw new Exception("Internal error: unsupported lsmap attributes");

        // The SCSI conversion ignores these names. It reads host, location, then lun/vtd/backing
        // triples by position and stores them under fixed keys, so the field order checked above
        // must hold.
        return getInfo(null, null, formatParms, false, null);
    }

    /**
     * Return relationship between all Ethernet adapters and devices. Device contains all fields in formatParms
     * 
     * @param formatParms Fields to include on output
     * @return A Vector containing the requested fields
     */
    public List getAllEthMapInfo(String[] formatParms) {
        // Each row is keyed by formatParms in order, so rows are expected to carry at least as
        // many values as there are fields.
        return getInfo(null, null, formatParms, true, null);
    }

    /**
     * Return the virtual device names for a specific vadapter(vhost)
     * 
     * @param vadapter The virtual adapter name
     * @param types The device types to include
     * @return A Vector containing attribute as ATTR_HOST_NAME,ATTR_DRC_NAME, etc
     */
    public List getVadapterScsiMapByType(String vadapter, String[] types) {
        // types is sent as -type, and a null array sends no -type.
        return getInfo(null, vadapter, com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList.RECOMMENDED_SCSI_MAP_ATTRIBUTES,
                false, types);
    }

    /**
     * Return clientId and backing devices for a vadapter.
     * 
     * @param vadapter The virtual adapter name
     * @param types The device types to include
     * @return A Vector containing attribute as ATTR_VSCSI_CLIENT_ID,ATTR_BACKING_DEVICES
     */
    public List getVadapterScsiMapClient(String vadapter, String[] types) {
        Vector lsmapParms = new Vector();
        lsmapParms.add("lsmap");
        lsmapParms.add("-vadapter");
        lsmapParms.add(vadapter);
        StringBuffer bfr = new StringBuffer();
        // types must be non-null. Each type is followed by a blank, e.g. {"disk", "lv"} gives
        // "disk lv ".
        for (String type : types) {
            bfr.append(type);
            bfr.append(" ");
        }
        lsmapParms.add("-type");
        lsmapParms.add(bfr.toString());
        lsmapParms.add("-field");
        lsmapParms.add(ATTR_VSCSI_CLIENT_ID);
        lsmapParms.add(ATTR_BACKING_DEVICES);
        lsmapParms.add("-fmt ,");
        String[] parmsArray = new String[lsmapParms.size()];
        lsmapParms.copyInto(parmsArray);
        // Plain execute is used here, so unlike getInfo an rc=17 exit is returned as a failure.
        List retList = execute(true, parmsArray);

        if (getExitValue() == 0) {
            Vector returnVector = new Vector(retList.size());
            // There should be only one record
            Object[] values = getNextRecord(retList.listIterator());

            // Should have at least clientId and one devName.
            if (values.length >= 2) {
                Hashtable theHash = new Hashtable(values.length);
                theHash.put(ATTR_VSCSI_CLIENT_ID, ((String) values[0]).trim());

                Vector<String> devNames = new Vector<String>();
                // Every value after the client ID is taken as a backing device name.
                for (int i = 1; i < values.length; i++) {
                    devNames.add(((String) values[i]).trim());
                }
                theHash.put(ATTR_BACKING_DEVICES, devNames);
                returnVector.add(theHash);
            }

            return returnVector;
        } else {
            return retList; // error case, return it to user to deal with
        }
    }

    /**
     * Return the NPIV info for all the client VMs.
     * 
     * @param fields Fields to include on output
     * @return A Vector containing attribute as ATTR_VFC_NAME,ATTR_CLIENT_ID, etc
     */
    public List getNPIV(String[] fields) {
        return getInfo(null, null, fields, false, null, true);
    }

    private List getInfo(String deviceDRCName, String vadapterName, String[] fields, boolean isEthernet,
            String[] types) {
        return getInfo(deviceDRCName, vadapterName, fields, isEthernet, types, false);
    }

    private List getInfo(String deviceDRCName, String vadapterName, String[] fields, boolean isEthernet,
            String[] types, boolean isNPIV) {
        Vector lsmapParms = new Vector();
        lsmapParms.add("lsmap");
        // Only one selector is sent: -plc wins over -vadapter, and -all is the fallback.
        if (deviceDRCName != null) {
            lsmapParms.add("-plc");
            lsmapParms.add(deviceDRCName);
        } else if (vadapterName != null) {
            lsmapParms.add("-vadapter");
            lsmapParms.add(vadapterName);
        } else {
            lsmapParms.add("-all");
        }
        // With -net or -npiv the types array is ignored.
        if (isEthernet) {
            lsmapParms.add("-net");
        } else if (isNPIV) {
            lsmapParms.add("-npiv");
        } else if (types != null) {
            StringBuffer bfr = new StringBuffer();

            for (String type : types) {
                bfr.append(type);
                bfr.append(" ");
            }
            lsmapParms.add("-type");
            lsmapParms.add(bfr.toString());
        }
        // The Ethernet and NPIV paths key rows by fields, so those calls need non-null fields.
        if (fields != null) {
            lsmapParms.add("-field");
            for (int i = 0; i < fields.length; i++) {
                lsmapParms.add(fields[i]);
            }
        }
        lsmapParms.add("-fmt ,");
        String[] parmsArray = new String[lsmapParms.size()];
        lsmapParms.copyInto(parmsArray);

        // keep stderr to check for error rc= field
        // Execute the lsmap command.
        List retList = executeConcatStderr(true, parmsArray);

        // rc=17 (device not in available state) is not treated as a failure.
        if ((getExitValue() != 0) && (getExitValue() != 17) && (!isDeviceNotAvailableState(retList))) {
            // Reached only when the exit is neither 0 nor 17 and no output line reports rc=17 or a
            // device not in available state. The collected error strings replace the output.
            return accumulateErrorStrings();
        }
        // We ignore error rc=17, substitute with 0 rc.
        else {
            // This also runs after a clean exit. Any stderr lines stay in retList and reach the
            // loop below, where single-value lines are skipped.
            m_rc = 0;
        }

        Vector returnVector = new Vector(retList.size());
        ListIterator li = retList.listIterator();
        while (li.hasNext()) {
            if (isEthernet || isNPIV) {
                String[] values = getNextRecord(li);
                // Because && binds tighter than ||, this skips any record with fewer than two
                // values. That drops ":" markers and single stderr lines such as "rc=17".
                if (values.length == 1 && values[0].trim().equalsIgnoreCase(":") || values.length < 2) {
                    continue;
                }
                Hashtable theHash = new Hashtable(values.length);
                // Values are keyed by position, so each kept record needs at least fields.length
                // values.
                for (int i = 0; i < fields.length; i++) {
                    theHash.put(fields[i], values[i].trim());
                }
                returnVector.add(theHash); // put the map info line into return vector
            } else {
                String[] values = getNextRecord(li);
                // no data, skip the record. A single ':' may appear even if multiple
                // values were requested.
                if (values.length == 1 && values[0].trim().equalsIgnoreCase(":") || values.length < 2)
                    continue;

                Hashtable theHash = new Hashtable(values.length);

                // The layout is positional: host adapter first, its location second, then the
                // device triples.
                String hostName = values[0]; // for ex: svsa=vhost5
                String drcName = values[1]; // physloc of the host

                /*
                 * The remaining values come in groups of three fields per lun: lun, vtd, backing.
                 */
                int numFields = 3;
                // Integer division drops a trailing partial group. For example, 9 values give (9 -
                // 2) / 3 = 2 devices, and 10 values also give 2.
                int numDevices = (values.length - 2) / numFields;
                Vector<String> lunIDs = new Vector(numDevices);
                Vector<String> virtualDevNames = new Vector(numDevices);
                Vector<String> devNames = new Vector(numDevices);

                for (int i = 0; i < numDevices; i++) {
                    String lunID = values[2 + (numFields * i)];
                    // Only a one-character value is trimmed, so a lone blank becomes "". Longer
                    // values keep any surrounding blanks.
                    if (lunID.length() == 1)
                        lunID = lunID.trim(); // remove white space after delim.
                    lunIDs.add(lunID);

                    String vtd = values[2 + (numFields * i) + 1];
                    if (vtd.length() == 1)
                        vtd = vtd.trim(); // remove white space after delim.
                    virtualDevNames.add(vtd);

                    String dev = values[2 + (numFields * i) + 2];
                    if (dev.length() == 1)
                        dev = dev.trim(); // remove white space after delim.
                    devNames.add(dev);
                }

                // These keys are fixed, whatever names were requested in fields.
                theHash.put(ATTR_HOST_NAME, hostName);
                theHash.put(ATTR_DRC_NAME, drcName);
                theHash.put(ATTR_LUN_IDS, lunIDs);
                theHash.put(ATTR_VDEV_DEVICES, virtualDevNames);
                theHash.put(ATTR_BACKING_DEVICES, devNames);
                returnVector.add(theHash); // put the map info line into return vector
            }
        }

        return returnVector;
    }

    /**
     * Check to see if the lsmap call returns a string that starts with rc= and the value
     * equals "17" or the string returned indicates device is not in available state.
     * 
     * Please see this example: lsmap: The device named vhost5 is not in available
     * state. rc=17
     * 
     * @param retList The lsmap output
     * @return true if a line is found that starts with "rc=" and the value so indicated is 17, or that
     *         reports the device is not in available state.
     */
    private boolean isDeviceNotAvailableState(List retList) {
        final String METHODNAME = "isDeviceNotAvailableState";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        boolean result = false; // rc=17 was not found
        ListIterator li = retList.listIterator();
        while (li.hasNext()) {
            String[] values = getNextRecord(li);
            // Only single-value lines are checked, so a line containing a comma is never matched.
            if (values.length != 1) {
                continue;
            }
            String value = values[0].trim().toLowerCase();
            // The line is lowercased first, so "RC=17" also matches. RC_EQUALS and NOT_AVAIL must
            // stay lowercase to match at all.
            if (value.startsWith(RC_EQUALS)) {
                try {
                    // e.g. "rc=17" parses to 17. Any other code keeps the scan going.
                    int rc = Integer.parseInt(value.substring(RC_EQUALS.length()));
                    if (rc != 17) {
                        continue;
                    }
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.finest("Value found=" + values[0]);
                    }
                    result = true;
                    break;
                } catch (NumberFormatException e) {
                    // A non-numeric code is only logged, and the scan goes on.
                    logger.warning("NumberFormatException=" + e.toString());
                }
            } else if (value.contains(NOT_AVAIL)) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Value found=" + values[0]);
                }
                result = true;
                break;
            }
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(result));
        return result;
    }

    /**
     * Fetch the next record and get the values from it. Process a record that could be a String or a
     * CSVRecord.
     * 
     * @param li
     *            - the ListIterator to iterate over
     * @return the String values of the record
     */
    private String[] getNextRecord(ListIterator li) {
        // An exhausted iterator, or an element that is neither a CSVRecord nor a String, gives an
        // empty array, which every caller treats as a row to skip.
        String[] values = new String[0];
        // There is another element to process
        if (li.hasNext()) {
            Object record = li.next();
            // It's a record with multiple values
            if (record instanceof CSVRecord) {
                List<String> strings = new ArrayList<String>();
                CSVRecord csvRecord = (CSVRecord) record;
                Object[] objects = csvRecord.toArray();
                for (Object object : objects) {
                    // Non-String fields are dropped, so later values shift left and positional
                    // reads see them at lower indices.
                    if (object instanceof String) {
                        strings.add((String) object);
                    }
                }
                values = strings.toArray(new String[strings.size()]);
            } else if (record instanceof String) {
                // It looks like a single value
                values = new String[] { (String) record };
            }
        }

        if (logger.isLoggable(Level.FINEST)) {
            logger.finest("getNextRecord numberOfValues=" + values.length + " values="
                    + Arrays.toString(values));
        }

        return values;
    }
}
