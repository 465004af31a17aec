/*
 * Holds a platform manager endpoint, a string property map and a HostServer for each host it
 * manages. The constructor queries the caching service for those hosts, and each HostServer loads
 * its own LPARs, so one constructor call builds the whole host and LPAR tree.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class PlatformManager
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
	private List<HostServer> hosts = null;
	private IManageableEndpoint hmcMEP = null;

	public PlatformManager(IManageableEndpoint mep)
	{
		properties = new Hashtable<String, String>();
		// The host list must exist before populateHosts adds to it through addHost.
		hosts = new ArrayList<HostServer>();
		hmcMEP = mep;
		populateHosts();
	}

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
		properties.put(key, value);
	}

	public Hashtable<String, String> getProperties()
	{
		return properties;
	}

	public void addHost(HostServer host)
	{
		hosts.add(host);
	}

	public List<HostServer> getHosts()
	{
		return hosts;
	}

	public IManageableEndpoint getMEP()
	{
		return hmcMEP;
	}

	/**
	 * Changing the endpoint does not rebuild the host list, which still belongs to the original
	 * endpoint.
	 */
	public void setMEP(IManageableEndpoint mep)
	{
		hmcMEP = mep;
	}

	private void populateHosts()
	{
		try
		{
			// The first failure silently ends the scan, keeping only the hosts added before it;
			// HostServer swallows its own LPAR lookup errors, so those never stop this loop.
			ResourceReference[] hosts = RscUtils.getHostsOffPM(Services.getRCS(), hmcMEP);
			for (ResourceReference host : hosts)
			{
				IManageableEndpoint hostMEP = RscUtils.getMepByGuid(host);
				addHost(new HostServer(hostMEP));
			}
		}
		catch (Exception e)
		{
			// lookup failures leave the host list as collected so far
		}
	}

}
