package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.List;
import java.util.Vector;

/**
 *  Class for chdev command issuing.
 */
public class ChdevCmdCaller
    extends BaseCommandCaller
{
	public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    /**
     * Values expected as param of changeReservePolicy.
     */
    public static final String CHDEV_NO_RESERVE = "no_reserve";
    public static final String CHDEV_SINGLE_PATH = "single_path";

    /**
     *  Constructor.
     *
     * @param auth             SSHAuthHandle object
     */
    public ChdevCmdCaller(SSHAuthHandle auth)
    {
        super(auth);
    }


    /**
     *  Calls 'chdev' on disk to change its reserve policy.
     *
     * @param  devName         hdisk name
     * @param param no_reserve, single_path 
     * @return                 Result vector
     */
    public List changeReservePolicy(String devName, String param)
    {
        Vector<String> chdevParms = new Vector<>();
        chdevParms.add("chdev");
        chdevParms.add("-dev");
        chdevParms.add(HmclUtils.convertStringForInput(devName));
        chdevParms.add("-attr");
        // Attribute and value form one element, e.g. "reserve_policy=no_reserve".
        chdevParms.add("reserve_policy="+HmclUtils.convertStringForInput(param));

        String[] parmsArray = new String[chdevParms.size()];
        chdevParms.copyInto(parmsArray);

        List retList = execute(true, parmsArray);
        return retList;
    }

    /**
     *  Calls 'chdev' on device to change attribute of the device.
     *
     * @param  devName         device name
     * @param  attributes      array of pairs of (attribute_name=attribute_value)
     * @return                 Result vector
     */
    public List changeAttributesForDevice(String devName, String attributes[])
    {
        Vector<String> chdevParms = new Vector<>();
        chdevParms.add("chdev");
        chdevParms.add("-dev");
        chdevParms.add(HmclUtils.convertStringForInput(devName));
        chdevParms.add("-attr");
        // Every attribute except the last gets a trailing comma, so {"a=1","b=2"} adds "a=1," and
        // "b=2" as separate elements. An empty array leaves -attr with no value. attributes must
        // not be null.
        for (int a = 0; a < attributes.length; a ++) {
            if (a+1 != attributes.length) {
              chdevParms.add(HmclUtils.convertStringForInput(attributes[a])+",");
            }
            else {
              chdevParms.add(HmclUtils.convertStringForInput(attributes[a]));
            } 
        }

        String[] parmsArray = new String[chdevParms.size()];
        chdevParms.copyInto(parmsArray);

        List retList = execute(true, parmsArray);
        return retList;
    }

}
