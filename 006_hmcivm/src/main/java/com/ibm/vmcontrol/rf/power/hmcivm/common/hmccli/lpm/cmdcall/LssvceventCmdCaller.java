package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Runs the lssvcevents command: lists the console events of the HMC or IVM and the status of
 * dynamic LPAR operations.
 */
public class LssvceventCmdCaller extends BaseCommandCaller {

    public LssvceventCmdCaller(SSHAuthHandle auth) {
        super(auth);
    }

    /**
     * "lssvcevents -t console -d days -F fields [--filter ...]": the console events of the last
     * days, filtered by application name, severity and category where given.
     *
     * @param days how many days back
     * @param fields the -F fields
     * @param names application names, or null for all
     * @param severities severities, or null for all
     * @param categories categories, or null for all
     * @return one Hashtable an event, or the error text if the command failed
     */
    public List getConsoleEvents(long days, String[] fields, String[] names, String[] severities,
            String[] categories) {
        Vector<String> parms = new Vector<String>();
        parms.add("lssvcevents");
        parms.add("-t");
        parms.add("console");
        parms.add("-d");
        parms.add(Long.toString(days));
        CSVRecord filter = new CSVRecord();
        appendFilter(filter, "names", names);
        appendFilter(filter, "severities", severities);
        appendFilter(filter, "categories", categories);
        return run(parms, fields, filter);
    }

    /**
     * "lssvcevents -t dlpar -m mtms -F fields --filter lpar_ids=...": the dynamic LPAR operations
     * of the partitions.
     *
     * @param fields the -F fields
     * @param lparIds the partitions
     * @return one Hashtable an operation, or the error text if the command failed
     */
    public List getDlparStatus(String[] fields, long[] lparIds) {
        Vector<String> parms = new Vector<String>();
        parms.add("lssvcevents");
        parms.add("-t");
        parms.add("dlpar");
        parms.add("-m");
        parms.add(m_auth.getMtms());
        String[] ids = new String[lparIds.length];
        for (int i = 0; i < lparIds.length; i++) {
            ids[i] = Long.toString(lparIds[i]);
        }
        CSVRecord filter = new CSVRecord();
        appendFilter(filter, "lpar_ids", ids);
        return run(parms, fields, filter);
    }

    private static void appendFilter(CSVRecord filter, String key, String[] values) {
        if (values == null || values.length == 0) {
            return;
        }
        CSVRecord rec = new CSVRecord();
        for (int i = 0; i < values.length; i++) {
            rec.add(values[i]);
        }
        CSVRecord.append(filter, key, rec.toString(), true);
    }

    private List run(Vector<String> parms, String[] fields, CSVRecord filter) {
        parms.add("-F");
        CSVRecord fparms = new CSVRecord();
        for (int i = 0; i < fields.length; i++) {
            fparms.add(fields[i]);
        }
        parms.add(fparms.toString());
        if (filter.size() > 0) {
            parms.add("--filter");
            parms.add(filter.toString(true, true));
        }
        String[] parmsArray = new String[parms.size()];
        parms.copyInto(parmsArray);
        List retList = execute(parmsArray);
        if (getExitValue() == 0) {
            Vector returnVector = new Vector(retList.size());
            ListIterator li = retList.listIterator();
            while (li.hasNext()) {
                Object[] values = ((CSVRecord) li.next()).toArray();
                // "No results were found." is a single value
                if (values.length < fields.length) {
                    continue;
                }
                Hashtable theHash = new Hashtable(values.length);
                for (int a = 0; a < fields.length; a++) {
                    theHash.put(fields[a], values[a]);
                }
                returnVector.add(theHash);
            }
            return returnVector;
        }
        return retList;
    }
}
