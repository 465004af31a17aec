package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.List;
import java.util.Vector;

/**
 * Makes calls to the chtcpip command.
 * <p>
 */
public class ChtcpipCmdCaller extends BaseCommandCaller
{

    /**
     * Get copyright.
     * 
     * @return copyright
     */
    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    /**
     * Constructor.
     * 
     * @param aAuthHandle - Host/userid/password
     */
    public ChtcpipCmdCaller(SSHAuthHandle aAuthHandle)
    {
        super(aAuthHandle);
    }

    /**
     * Call chtcpip to add or remove an interface.
     * @param interfaceName - Name of the interface to be added or deleted
     * @param ipAddress - IP address.  If this is null or empty remove the interface, otherwise add it.
     * @param subnetMask - subnet mask
     * @return <code>List</code> from the call - any errors that occurred.
     */
    public List<?> changeInterface(String interfaceName, String ipAddress, String subnetMask)
    {
    	Vector chtcpipParms = new Vector();
		// A null or empty address selects rmtcpip. "".equals(null) is false, so a null address
		// still reaches the null check.
		if ("".equals(ipAddress) || (ipAddress == null))
		{
			// Remove the interface
			chtcpipParms.add("rmtcpip");
			// On removal, subnetMask is not used at all.
			chtcpipParms.add("-interface");
			chtcpipParms.add(HmclUtils.convertStringForInput(interfaceName));	
			chtcpipParms.add("-f");	
		}
		else
		{
			// add new interface
		    chtcpipParms.add("chtcpip");
		    // Every user-supplied value below goes through convertStringForInput before being
		    // added.
		    chtcpipParms.add("-interface");
		    chtcpipParms.add(HmclUtils.convertStringForInput(interfaceName));
			chtcpipParms.add("-inetaddr");
			chtcpipParms.add(HmclUtils.convertStringForInput(ipAddress));	
			chtcpipParms.add("-netmask");
			chtcpipParms.add(HmclUtils.convertStringForInput(subnetMask));		
		}
		
        //
        // Create the command line and execute the command.
        //
        String[] parmsArray = new String[chtcpipParms.size()];
        chtcpipParms.copyInto(parmsArray);
        // Each call builds a fresh vector, so nothing carries over between calls.
        List retList = execute(true, parmsArray);
        return retList;
    }

    /**
     * Change a gateway from one to another.
     * @param interfaceParent - Name of interface on which the gateway exists
     * @param oldGateway - The existing gateway.
     * @param newGateway - The new gateway
     * @return <code>List</code> from the call - any errors that occurred.
     */
    public List<?> changeGateway(String interfaceParent, String oldGateway, String newGateway)
    {
    	// The new gateway is added and the old one removed in a single chtcpip call.
    	Vector chtcpipParms = new Vector();
    	
	    chtcpipParms.add("chtcpip");
		chtcpipParms.add("-interface");
		chtcpipParms.add(HmclUtils.convertStringForInput(interfaceParent));	
		chtcpipParms.add("-gateway");
		// -add with the new gateway comes before -remove with the old one.
		chtcpipParms.add("-add");
		chtcpipParms.add(HmclUtils.convertStringForInput(newGateway));	
		chtcpipParms.add("-remove");
		chtcpipParms.add(HmclUtils.convertStringForInput(oldGateway));		
		
        //
        // Create the command line.
        //
        String[] parmsArray = new String[chtcpipParms.size()];
        chtcpipParms.copyInto(parmsArray);
        List retList = execute(true, parmsArray);
        return retList;
    }
}
