package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.List;
import java.util.Vector;

/**
 * Class for cfgnamesrv command issuing
 */
public class CfgnamesrvCmdCaller extends BaseCommandCaller
{
	public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    /**
     * Constructor.
     * 
     * @param auth
     *            SSHAuthHandle object
     */
    public CfgnamesrvCmdCaller (SSHAuthHandle auth)
    {
        super (auth);
    }

    /**
     * Call 'cfgnamesrv' command to change search list.
     * 
     * @param slist
     *            the search list names
     * @return result vector
     */
    public List<?> changeDNSSearchList(String slist[])
    {
        Vector<String> chspParms = new Vector<> ();
        chspParms.add ("cfgnamesrv");

        // An empty slist removes the search list. slist must not be null.
        if (slist.length == 0)
        {
            // remove search list
            if (!HmclUtils.doesFileExist("/etc/resolv.conf"))
            {
                // If can't find /etc/resolv.conf, we don't need to do anything.
            	m_rc = 0;
                // With no /etc/resolv.conf there is nothing to remove, so no command runs: m_rc is
                // set to 0 and an empty result is returned.
                return new Vector<>();
            }
            // "-rm -slist" is one element holding both flags.
            chspParms.add ("-rm -slist");
        }
        else
        {
            // An existing /etc/resolv.conf is changed with -chslist; otherwise the list is added
            // with -add -slist.
            if (HmclUtils.doesFileExist("/etc/resolv.conf"))
            {
                chspParms.add ("-chslist");
            }
            else
            {
                chspParms.add ("-add -slist");
            }
            // Names are joined into one element, each followed by a space: {"a.com","b.com"} gives
            // "a.com b.com ".
            StringBuffer sl = new StringBuffer ();
            for (int a = 0; a < slist.length; a++)
            {
                sl.append (HmclUtils.convertStringForInput(slist[a])).append(' ');
            }
            chspParms.add (sl.toString ());
        }

        String[] parmsArray = new String[chspParms.size ()];
        chspParms.copyInto (parmsArray);

        List<?> retList = (List<?>) execute (true, parmsArray);
        return retList;
    }

    /**
     * Call 'cfgnamesrv' command to change dname.
     * 
     * @param dname
     *            new domain
     * @return result vector
     */
    public List<?> changeDomain(String dname)
    {
        Vector<String> chspParms = new Vector<> ();
        chspParms.add ("cfgnamesrv");

        // A null or blank dname clears the domain. With no /etc/resolv.conf this runs no command,
        // sets m_rc to 0 and returns an empty result.
        if (dname == null || "".equals (dname.trim ()))
        {
            // clean domain
            if (HmclUtils.doesFileExist("/etc/resolv.conf"))
            {
                chspParms.add ("-rm -domain");
            }
            else
            {
            	// If can't find /etc/resolv.conf, we don't need to do anything.
            	m_rc = 0;
                return new Vector<>();
            }
        }
        else
        {
            if (HmclUtils.doesFileExist("/etc/resolv.conf"))
            {
                chspParms.add ("-ch");
                chspParms.add (HmclUtils.convertStringForInput(dname));
            }
            else
            {
                chspParms.add ("-add -dname");
                chspParms.add (HmclUtils.convertStringForInput(dname));
            }
        }

        String[] parmsArray = new String[chspParms.size ()];
        chspParms.copyInto (parmsArray);

        List<?> retList = (List<?>) execute (true, parmsArray);
        return retList;
    }

    /**
     * @param name
     *            is the ip address of the name server
     * @param isAdd
     *            is true for add and false for removal
     * @return result vector
     */
    public List<?> changeNameServer(String name, boolean isAdd)
    {
        Vector<String> chspParms = new Vector<> ();
        chspParms.add ("cfgnamesrv");

        // Adding never checks /etc/resolv.conf; only removal is skipped when the file is missing.
        if (isAdd)
        {
            chspParms.add ("-add -ipaddr");
        }
        else
        {
            if (!HmclUtils.doesFileExist("/etc/resolv.conf"))
            {                	
            	// If can't find /etc/resolv.conf, we don't need to do anything.
	        	m_rc = 0;
                return new Vector<>();
            }
            chspParms.add ("-rm -ipaddr");
        }

        // name follows the flags for both add and remove.
        chspParms.add (HmclUtils.convertStringForInput(name));
        String[] parmsArray = new String[chspParms.size ()];
        chspParms.copyInto (parmsArray);

        List<?> retList = (List<?>) execute (true, parmsArray);
        return retList;
    }
}
