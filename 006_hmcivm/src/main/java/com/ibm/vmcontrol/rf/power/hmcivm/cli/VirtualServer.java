/*
 * Holds what the CLI tests collect about one partition: its endpoint, a map of string properties,
 * and a list of disk rows, each of them a string map. getDisk filters those rows by their
 * unique_id value. getID asks ResourceUtils for the partition id of the held endpoint.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Objects;

public class VirtualServer {
    public static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

    private Hashtable<String, String> properties = null;
    private ArrayList<Hashtable<String, String>> disk = null;
    private IManageableEndpoint lparMEP = null;
    public static final String UNIQUE_ID = "unique_id";

    /**
     * Creates a new VirtualServer instance.
     */
    public VirtualServer(IManageableEndpoint mep) {
        properties = new Hashtable<String, String>();
        disk = new ArrayList<Hashtable<String, String>>();
        lparMEP = mep;
    }

    /**
     * Returns an empty string, never null, for a missing key, so callers can compare the result
     * with equals directly; for example, getProperty("MESSAGE") on a new object returns "".
     */
    public String getProperty(String key) {
        String value = "";
        if (properties.containsKey(key)) {
            value = properties.get(key);
        }
        return value;
    }

    public void addDisk(Hashtable<String, String> table) {
        disk.add(table);
    }

    /**
     * Returns the internal list itself, so rows that a caller adds or removes change this object.
     */
    public ArrayList<Hashtable<String, String>> getAllDisk() {
        return disk;
    }

    /**
     * Builds a new list of the rows whose unique_id equals key; with a null key, Objects.equals
     * matches the rows that have no unique_id entry.
     */
    public ArrayList<Hashtable<String, String>> getDisk(String key) {
        ArrayList<Hashtable<String, String>> aList = new ArrayList<Hashtable<String, String>>();
        Iterator<Hashtable<String, String>> diskIter = disk.iterator();
        while (diskIter.hasNext()) {
            Hashtable<String, String> table = diskIter.next();
            String uid = table.get(UNIQUE_ID);
            if (Objects.equals(uid, key)) {
                aList.add(table);
            }
        }
        return aList;
    }

    /**
     * Hashtable rejects nulls, so a null key or value throws NullPointerException.
     */
    public void setProperty(String key, String value) {
        properties.put(key, value);
    }

    /**
     * Returns the live map, not a copy; changes made by the caller show up in getProperty.
     */
    public Hashtable<String, String> getProperties() {
        return properties;
    }

    public IManageableEndpoint getMEP() {
        return lparMEP;
    }

    public void setMEP(IManageableEndpoint mep) {
        lparMEP = mep;
    }

    public String getID() throws VSMException {
        return ResourceUtils.getLparIDForLpar(lparMEP);
    }
}
