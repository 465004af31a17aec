/*
 * Holds one host endpoint, a string property map and a VirtualServer for each LPAR on that host;
 * the constructor fills the list by querying the caching service. Lookup errors are swallowed, so
 * the list may be partial or empty, and getLpar searches whatever was collected.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class HostServer
{

	public static String copyright()
	{
		return "\n\nLicensed Materials - Property of Example Corp.\n" +
				"Package: com.ibm.library.graphics\n" +
				"(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\n" +
				"US Government Users Restricted Rights - Use, duplication or\n" +
				"disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	private Hashtable<String, String> properties = null;
	private List<VirtualServer> lpars = null;
	private IManageableEndpoint hostMEP = null;

	public HostServer(IManageableEndpoint mep)
	{
		// The lpar list must exist before populateLpars runs, because it adds through addLpar.
		properties = new Hashtable<String, String>();
		lpars = new ArrayList<VirtualServer>();
		hostMEP = mep;
		populateLpars();
	}

	/**
	 * Returns null for an absent key; a null key throws NullPointerException, as Hashtable does
	 * not allow it.
	 */
	public String getProperty(String key)
	{
		String value = null;
		if (properties.containsKey(key))
		{
			value = properties.get(key);
		}
		return value;
	}

	public void setProperty(String key, String value)
	{
		// Hashtable rejects null keys and values, so either being null throws
		// NullPointerException.
		properties.put(key, value);
	}

	public Hashtable<String, String> getProperties()
	{
		// Returns the live map, so changes made by callers affect this host.
		return properties;
	}

	public void addLpar(VirtualServer lpar)
	{
		lpars.add(lpar);
	}

	public List<VirtualServer> getLpars()
	{
		return lpars;
	}

	public IManageableEndpoint getMEP()
	{
		return hostMEP;
	}

	/**
	 * Replacing the endpoint does not rebuild the lpar list, which still reflects the endpoint
	 * given to the constructor.
	 */
	public void setMEP(IManageableEndpoint mep)
	{
		hostMEP = mep;
	}

	public String getMTMS() throws VSMException
	{
		return MEUtils.getMTMS(hostMEP);
	}

	private void populateLpars()
	{
		try
		{
			ResourceReference[] lpars = Utils.getLparsOffHost(Services.getRCS(), hostMEP);
			for (ResourceReference lpar : lpars)
			{
				// If a reference fails to resolve or a VirtualServer cannot be built, the loop
				// stops and later LPARs are not added.
				IManageableEndpoint lparMEP = RscUtils.getMepByGuid(lpar);
				addLpar(new VirtualServer(lparMEP));
			}
		}
		catch (Exception e)
		{
			// lookup failures leave the lpar list as collected so far
		}
	}

	public VirtualServer getLpar(String vios_id) throws VSMException
	{
		for (VirtualServer lpar : lpars)
		{
			// Linear scan returning the first LPAR whose ID equals vios_id, or null; a null
			// vios_id throws NullPointerException once the list is non-empty.
			if (vios_id.equals(lpar.getID()))
			{
				return lpar;
			}
		}
		return null;
	}

}
