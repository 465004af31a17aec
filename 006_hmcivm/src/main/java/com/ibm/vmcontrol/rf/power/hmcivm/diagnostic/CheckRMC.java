package com.ibm.vmcontrol.rf.power.hmcivm.diagnostic;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides a central entry point to get the status of the RMC connection between lpars and the hmc.
 * 
 * In addition to providing the status of RMC on lpars, a message is returned with further details
 * when a connection issue is found.
 */

@Copyright(
"\n\n" +
"Licensed Materials - Property of IBM\n\n" +
"(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"IBM Corp.\n\n\n"
)
public class CheckRMC {

	// Set-up for common logging (TRACE) support
    private static String CLASSNAME = CheckRMC.class.getName();
    private static final CommonLogger logger = new CommonLogger( Logger.getLogger( CLASSNAME), "Power");

    /**
     * Defines the required attributes from LSSYSCFG necessary for this operation.
     */
	private static String[] LPAR_RMC_FILTER = new String[] { "lpar_id", "state", "rmc_state", "dlpar_mem_capable" };
    
    /**
     * Checks to make sure that there is a RMC connection on the provided VIOS.
     * 
     * 
     * @param m_mtms Serial Number of the System on which the VIOS resides in the MachineType-Model*SerialNumber format
     * @param m_viosId Virtual Machine ID of the VIOS
     * 
     * @return Message suggesting what error user should look at.
     * @throws VSMException
     */
	public static String checkRMCOnVIOS(String m_mtms, String m_viosId) throws VSMException, ResourceCachingException {
		String METHODNAME = "checkRMCOnVIOS";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// Key in the VMID*MachineType-Model*SerialNumber form built below, compared
		// case-insensitively. For example, VIOS id 2 on TTTT-MMM*SSSSSSS gives
		// "2*TTTT-MMM*SSSSSSS".
		String viosMtms = m_viosId + "*" + m_mtms;
		
		// get VIOS MEP
		ResourceCachingService rcs = Services.getRCS();
		IManageableEndpoint viosMEP = null;
		String lparName = null;
		ResourceInstance[] serversOnSystem = rcs.getResources("Server");
		for (ResourceInstance server : serversOnSystem)
		{
			// A null property or value anywhere in this block throws NullPointerException, which
			// is swallowed. That server is skipped. The MEP and name lookups are covered by the
			// same catch.
			try
			{
				String buffer = server.getProperty("VMID").getValue();
				buffer += "*" + server.getProperty("MachineType").getValue();
				buffer += "-" + server.getProperty("Model").getValue();
				buffer += "*" + server.getProperty("SerialNumber").getValue();

				if (buffer.equalsIgnoreCase(viosMtms))
				{
					viosMEP = MEUtils.getTargetMEP(server.getResourceReference().getInternalId().longValue());
					lparName = MEUtils.getMEName(viosMEP);
					break;
				}
			}
			catch(NullPointerException e)
			{}
		}
		
		// An empty string means nothing to report. The same result comes back for an unknown VIOS,
		// an IVM-managed one, a healthy one, one that is not running and one with no matching row.
		if (viosMEP == null || lparName == null)
		{
			if (logger.isLoggable(Level.FINEST)) 
				logger.finest("Unable to determine the VIOS MEP for " + viosMtms);
			
			return "";
		}
		else if (MEUtils.isIVMManaged(viosMEP)) {
			if (logger.isLoggable(Level.FINEST)) 
				logger.finest("Target " + viosMtms + " is IVM managed. RMC status is not supported on IVM.");
			
			return "";
    	}		
		
		// Declared outside the try so the finally block can release it on every path, including
		// exceptions and early returns.
		SSHAuthHandle auth = null;
		try
		{
			IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(viosMEP);
				
			// Log in to the platform manager
			auth = Utils.getAuthHandle(pmMep, Activator.getBundleContext(), null);
			auth.setHMC(MEUtils.isHMCMep(pmMep));
			auth.setMtms(m_mtms);
		
			LssyscfgCmdCaller  lssyscfg =  new LssyscfgCmdCaller(auth);
		    
			// Each row is a Hashtable keyed by the filter names. The values are read below without
			// null checks, so a row lacking one throws NullPointerException out of this method.
			List<Hashtable<String, String>> results = lssyscfg.getLparInfo(LPAR_RMC_FILTER);
		
			if (auth != null)
				// Release authorization
				Utils.releaseConnection(auth);
			
			if (lssyscfg.getExitValue() != 0 || lssyscfg == null)
			{
				// Problem with LSSSYSCFG
				throw new VSMException("Unable to run lssyscfg on host " + m_mtms);
			}
			else
			{
				Iterator<Hashtable<String, String>> entries = results.iterator();
				while (entries.hasNext())
				{
					Hashtable<String, String> lssyscfgEntry = entries.next();
					
					String lparId = lssyscfgEntry.get("lpar_id");
		
					// lpar_id is compared as text, so "2" matches m_viosId "2" but "02" does not.
					if (lparId.equalsIgnoreCase(m_viosId))
					{
						String lparState = lssyscfgEntry.get("state");
						String rmcState = lssyscfgEntry.get("rmc_state");
						String dlparMemCapable = lssyscfgEntry.get("dlpar_mem_capable");

						if (logger.isLoggable(Level.FINER)) 
							logger.exiting(CLASSNAME, METHODNAME);
						
						// These four states mean the partition is not running, so no RMC result is
						// expected and nothing is reported.
						if (lparState.equalsIgnoreCase("Not Available") 
						 || lparState.equalsIgnoreCase("Not Activated")
						 || lparState.equalsIgnoreCase("Suspended")
						 || lparState.equalsIgnoreCase("Open Firmware"))
						{
							if (logger.isLoggable(Level.FINEST)) 
								logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR is not active, so RMC is not active.");
							
							return "";
						}
						else if (lparState.equalsIgnoreCase("Running"))
						{
							if (rmcState.equalsIgnoreCase("active") 
							&&  dlparMemCapable.equalsIgnoreCase("1"))
							{
								if (logger.isLoggable(Level.FINEST)) 
									logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "RMC & DLPAR is active on LPAR " + lparName);
								
								// RMC connection is good
								return "";
							}
							else if (rmcState.equalsIgnoreCase("none") 
							 || dlparMemCapable.equalsIgnoreCase("0"))
							{
								if (logger.isLoggable(Level.FINEST)) 
									logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "RMC connection issue. RMC State:" + rmcState + ", DLPAR State:" + dlparMemCapable + " on LPAR " + lparName);

								// RMC connection issue
								String[] params = new String[]{lparName, m_mtms};
								// The params order, lpar name then mtms, matches the order used in
								// this literal text.
								String message = "\nThere is currently no RMC connection between the virtual server " 
									+ lparName + " and the host " + m_mtms + ".";
								
								// The leading newline, together with the one inside the text,
								// separates this message from whatever it is appended to.
								return "\n" + MessageUtils.loadMessage("RMC_VS_NO_CONNECTION", params, message);
							}
						}
					}
				}
			}

			// Reached when no row has the VIOS id, or when its state combination is not classified
			// above.
			if (logger.isLoggable(Level.FINEST)) 
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Unable to find LPAR " + lparName + " on the given host.");
			
			return "";
		}
		finally
		{
			if (auth != null)
				// Release authorization
				Utils.releaseConnection(auth);
		}
	}

	
	/**
	 * Finds all active Lpars with DLPAR or RMC connection issues and returns their MEPs to user.
	 * @return a list of all LPars on all hosts that do not have an active RMC connection.
	 * @throws VSMException 
	 */
	public static List<IManageableEndpoint> getAllLparsWithoutRMCConnection() throws VSMException
	{
		String METHODNAME = "getAllLparsWithoutRMCConnection";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		List<IManageableEndpoint> returnList = new ArrayList<IManageableEndpoint>();
		
		// Fetch resource caching information
		ResourceCachingService rcs = Services.getRCS();	

		
		// Pull data by going through servers
		try
		{	    
			ResourceInstance[] serversOnSystem = rcs.getResources("Server");
			for (ResourceInstance server : serversOnSystem)
			{
				IManageableEndpoint serverMep = MEUtils.getTargetMEP(server.getResourceReference().getInternalId().longValue(), false);
			    boolean isHost = false;
			    
			    // A failure to classify leaves isHost false, so that server is skipped instead of
			    // ending the scan.
			    try {
				    isHost = MEUtils.isHost(serverMep);
			    } catch(VSMException e) {
			    	// Unable to determine if MEP is a host. Ignore and skip this host.
			    	if (logger.isLoggable(Level.FINEST)) 
			    		logger.finest("Unable to determine if " + MEUtils.getMEName(serverMep) + " is a host.");
			    }
			    
			    if (serverMep != null && isHost)
			    {
			    	// get the list of lpars without RMC connection and add to return list
			    	List<IManageableEndpoint> results = null;
			    	try {
			    		results = getLparsWithoutRMCConnection(serverMep);
			    	} catch(VSMException e) {
			    		// Unable to get lpars for this host. Ignore and continue with the other hosts.
			    		if (logger.isLoggable(Level.FINEST)) 
			    			logger.finest("Unable to determine lpars without RMC connection on " + MEUtils.getMEName(serverMep) + ": " + e.getMessage());
			    	}

			    	if (results != null)
			    		returnList.addAll(results);
			    }
			}
		}
		catch (ResourceCachingException e)
		{
			throw new VSMException(METHODNAME + " is unable to determine the server relationship.", e);
		}
		
		
		if (logger.isLoggable(Level.FINER)) 
			logger.exiting(CLASSNAME, METHODNAME);
		
		return returnList;
	}
	
	
	
	/**
	 * Finds the Lpars with DLPAR or RMC connection issues for a given host.
	 * 
	 * @return a list of LPars on the host that do not have an active RMC connection.
	 * @throws VSMException 
	 */
	public static List<IManageableEndpoint> getLparsWithoutRMCConnection(IManageableEndpoint hostMep) throws VSMException
	{
		String METHODNAME = "getLparsWithoutRMCConnection";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// Get list of all lpars MEP on host
		List<IManageableEndpoint> lparMeps = getLparsOnHost(hostMep);
		
		// Get list of all lpars with latest RMC state on host
		List<IManageableEndpoint> lparsWithRmc = getLparsWithRMCConnection(hostMep);
		
		// If the lpars with RMC is empty, when we should say something that can be surfaced to the user
		if (lparsWithRmc.isEmpty())
			throw new VSMException("No RMC connection to any lpars."); 
		
		// Remove all lpars with RMC from all lpars list to get no RMC list
		for (IManageableEndpoint lpar : lparsWithRmc)
			lparMeps.remove(lpar);
		
		// Get latest state of all lpars on this host.
		List<CheckRMCStateBean> vsStates = getLparStates(hostMep);
		// An explicit iterator is used so candidates can be removed in place while iterating.
		Iterator<IManageableEndpoint> i = lparMeps.iterator();

		while (i.hasNext()) {
			IManageableEndpoint lparMep = i.next();
			
			Iterator<CheckRMCStateBean> j = vsStates.iterator();
			while (j.hasNext()) {
				CheckRMCStateBean vsState = j.next();
				String lparMepId = lparMep.getProperty("VMID", Locale.getDefault()).getValue();
				
				// Remove all lpars List which have a lpar in a states that we should not care about
				if (vsState.getLparId().equalsIgnoreCase(lparMepId)){
					if (vsState.getLparState().equalsIgnoreCase("Not Available") || vsState.getLparState().equalsIgnoreCase("Not Activated")
							 || vsState.getLparState().equalsIgnoreCase("Suspended")
							 || vsState.getLparState().equalsIgnoreCase("Open Firmware"))
					{
						// Partitions that are not running are not reported. Their state row is
						// also removed, so later lpars scan a shorter list.
						i.remove();
						j.remove();
					}
				}
			}
		}
		
		if (logger.isLoggable(Level.FINER)) 
			logger.exiting(CLASSNAME, METHODNAME);
		
		return lparMeps;
	}
	
	/**
	 * Convenience method to fetch the LPARs for the given host and return them in a useful java list.
	 * 
	 * @param hostMep
	 * @return list of LPAR LPARs for given host.
	 */
    private static List<IManageableEndpoint> getLparsOnHost(IManageableEndpoint hostMep)  {
    	String METHODNAME = "getLparsOnHost";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		List<IManageableComponent> lpars = Host.getLpars(hostMep);
	    List<IManageableEndpoint> returnList = new ArrayList<IManageableEndpoint>(lpars.size());
	    
	    for(IManageableComponent lpar : lpars) {
	    	// The cast assumes every component from Host.getLpars is an endpoint; otherwise it
	    	// throws ClassCastException.
	    	returnList.add((IManageableEndpoint) lpar);
	    }
	    
		if (logger.isLoggable(Level.FINER)) 
			logger.exiting(CLASSNAME, METHODNAME);
		
	    return returnList;
    }
	
    
    
	/**
	 * Finds all lpars and their states for the given host.
	 * 
	 * @param hostMEP
	 * @return all lpars and their states for the given host
	 * @throws VSMException
	 */
	public static List<CheckRMCStateBean> getLparStates(IManageableEndpoint hostMEP) throws VSMException
	{
		String METHODNAME = "getLparStates";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// Verify this is a host mep. This method is only meant to work with host meps.
		if(!MEUtils.isHost(hostMEP)) {
			logger.severe("This method requires a host MEP. " + MEUtils.getMEName(hostMEP) + " is not compatible.");
			throw new VSMException("This method requires a host MEP. " + MEUtils.getMEName(hostMEP) + " is not compatible.");
		}
		SSHAuthHandle auth = null;
		List<CheckRMCStateBean> lparStates = new ArrayList<CheckRMCStateBean>();
		try {
			IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(hostMEP);

			// Log in to find MTMS
			auth = Utils.getAuthHandle(pmMep, Activator.getBundleContext(), null);
			// Here the mtms comes from the command context rather than from the caller.
			CommandContext cmdContext = Utils.getCommandContext(hostMEP, pmMep);
			auth.setHMC(MEUtils.isHMCMep(pmMep));
			auth.setMtms(cmdContext.getMtms());

			if (logger.isLoggable(Level.FINEST)) 
				logger.finest("Looking up LPARs with potential RMC issues on host " + MEUtils.getMEName(hostMEP));
			
			// Get lpars information on host from HMC
			if (logger.isLoggable(Level.FINEST)) 
				logger.finest("Running HMC CLI command: lssyscfg -r lpar -m " + MEUtils.getMEName(hostMEP) + " -F lpar_id,name,state");
			LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth); 
			String[] filters = new String[]{"name", "lpar_id", "state"};
			List cmdCallList = lssyscfg.getLparInfo(filters);

			if (auth != null)
				// Release authorization
				Utils.releaseConnection(auth);
			
			// A null list is treated the same as a nonzero exit value.
			if(lssyscfg.getExitValue() != 0 || cmdCallList == null) {
				if (logger.isLoggable(Level.FINER)) 
					logger.severe("Cannot determine LPAR state for host " + MEUtils.getMEName(hostMEP));
				
				throw new VSMException("Cannot determine LPAR state for host " + MEUtils.getMEName(hostMEP));
			}

			if (logger.isLoggable(Level.FINEST)) 
				logger.finest("Successfully fetched LPAR state on host " + MEUtils.getMEName(hostMEP));

			@SuppressWarnings("unchecked")
			List<Hashtable<String,String>> results = cmdCallList;
			for(Hashtable<String,String> record : results) {
				String lparId = record.get("lpar_id");
				String lparName = record.get("name");
				String lparState = record.get("state");
				
				// Rows with any field missing or equal to "none" are dropped. The result may be
				// shorter than the host's lpar list, but it never holds null fields.
				if (lparId != null && lparName != null  && lparState != null
						&& !lparId.equalsIgnoreCase("none") && !lparName.equalsIgnoreCase("none")  && !lparState.equalsIgnoreCase("none"))
				{
					CheckRMCStateBean bean = new CheckRMCStateBean(hostMEP, lparId, lparName, lparState);
					lparStates.add(bean);
				}
			}
		}
		finally {
			if(auth != null) {
				Utils.releaseConnection(auth);
			}
		}
		
		if (logger.isLoggable(Level.FINER)) 
			logger.exiting(CLASSNAME, METHODNAME);
		
		return lparStates;
	}
	
	
	/**
	 * Finds the lpars with a good RMC connection for a given host.
	 * 
	 * @param hostMEP
	 * @return list of lpars with a good RMC connection
	 * @throws VSMException
	 */
	public static List<IManageableEndpoint> getLparsWithRMCConnection(IManageableEndpoint hostMEP) throws VSMException
	{
		String METHODNAME = "getLparsWithRMCConnection";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		SSHAuthHandle auth = null;
		List<IManageableEndpoint> returnList = new ArrayList<IManageableEndpoint>();
		
		try
		{
			IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(hostMEP);
						
			// Log in to the platform manager
			auth = Utils.getAuthHandle(pmMep, Activator.getBundleContext(), null);
			auth.setHMC(MEUtils.isHMCMep(pmMep));
			auth.setMtms(Utils.getCommandContext(hostMEP, pmMep).getMtms());

			LssyscfgCmdCaller  lssyscfg =  new LssyscfgCmdCaller(auth);
		    
			List<Hashtable<String, String>> results = lssyscfg.getLparInfo(LPAR_RMC_FILTER);
		
			if (auth != null)
				// Release authorization
				Utils.releaseConnection(auth);
			
			if (lssyscfg.getExitValue() != 0 || lssyscfg == null)
			{
				// Problem with LSSSYSCFG
				throw new VSMException("Unable to run lssyscfg on platform manager " + MEUtils.getMEName(pmMep));
			}
			else
			{
				// Walks the lpars known to the host. lssyscfg rows with no matching VMID are
				// ignored.
				List<IManageableComponent> lparsOnHost = Host.getLpars(hostMEP);
				for (IManageableComponent lpar : lparsOnHost)
				{
					String VMID = MEUtils.getMEPropertyString(lpar, "VMID", true);
	
					Hashtable entryToRemove = null;
					for (Hashtable<String, String> lssyscfgEntry : results)
					{
						String lparId = lssyscfgEntry.get("lpar_id");
			
						if (lparId.equalsIgnoreCase(VMID))
						{
							String lparState = lssyscfgEntry.get("state");
							String rmcState = lssyscfgEntry.get("rmc_state");
							String dlparMemCapable = lssyscfgEntry.get("dlpar_mem_capable");

							// This is the same health rule as checkRMCOnVIOS: Running, "active"
							// and "1".
							if (lparState.equalsIgnoreCase("Running") && 
								    (rmcState.equalsIgnoreCase("active") && dlparMemCapable.equalsIgnoreCase("1")))
							{
								returnList.add((IManageableEndpoint) lpar);
							}
							// The matched row is dropped whether or not it was healthy. Each row
							// can therefore match at most one lpar, and later searches get a
							// shorter list. Removal waits until the for-each loop has ended, which
							// avoids ConcurrentModificationException.
							entryToRemove = lssyscfgEntry;
							break;
						}
					}
					if (entryToRemove != null)
						results.remove(entryToRemove);
				}
			}
		}
		finally
		{
			if (auth != null)
				// Release authorization
				Utils.releaseConnection(auth);
		}
		
		if (logger.isLoggable(Level.FINER)) 
			logger.exiting(CLASSNAME, METHODNAME);
		
		return returnList;
	}
	
}
