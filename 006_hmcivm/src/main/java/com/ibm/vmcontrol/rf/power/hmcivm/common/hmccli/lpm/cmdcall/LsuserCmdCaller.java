package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.UserBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Runs the VIOS lsuser command. Each output line names a user and then lists its attributes as
 * "key=value" words, e.g. "padmin roles=PAdmin account_locked=false expires=0".
 */
public class LsuserCmdCaller extends BaseCommandCaller {

    public LsuserCmdCaller(SSHAuthHandle auth) {
        super(auth);
    }

    /**
     * One Hashtable a user: the name under UserBean.ATTR_NAME, each attribute under its key with
     * the "=" kept, e.g. "roles=".
     *
     * @param name the user, or null for all users
     * @return the list of Hashtables, or the error text if the command failed
     */
    public List getUserNames(String name) {
        Vector<String> lsuserParms = new Vector<String>();
        lsuserParms.add("lsuser");
        if (name != null) {
            lsuserParms.add(HmclUtils.convertStringForInput(name));
        }
        String[] parmsArray = new String[lsuserParms.size()];
        lsuserParms.copyInto(parmsArray);
        List retList = execute(true, parmsArray);
        if (getExitValue() == 0) {
            Vector returnVector = new Vector(retList.size());
            ListIterator li = retList.listIterator();
            while (li.hasNext()) {
                String[] words = ((CSVRecord) li.next()).toString().trim().split("\\s+");
                if (words[0].length() == 0) {
                    continue;
                }
                Hashtable theHash = new Hashtable(words.length);
                theHash.put(UserBean.ATTR_NAME, words[0]);
                for (int i = 1; i < words.length; i++) {
                    int eq = words[i].indexOf('=');
                    if (eq > 0) {
                        theHash.put(words[i].substring(0, eq + 1), words[i].substring(eq + 1));
                    }
                }
                returnVector.add(theHash);
            }
            return returnVector;
        }
        return retList;
    }
}
