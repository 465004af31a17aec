/*
 * Lists the virtual Ethernet adapters of one virtual server as NetworkAdapterInfoCommon objects.
 * getNetworkInfo resolves the server, its MTMS and its platform manager, opens a handle and loads
 * an LparContext. Running servers get adapter beans from live slot data, while stopped ones get
 * beans parsed from the virtual_eth_adapters string of their profile. Each bean is then copied
 * into a result object with a default switch name, its additional VLANs and logical network names
 * looked up by slot. Once obtained, the handle is released in a finally block.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.api;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualEthernetBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.LparContext;
import com.ibm.vmcontrol.rf.power.lifecycle.api.NetworkAdapterInfoCommon;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NetworkAdapterInfo 
{
	public static final String GET_NETWORK_INFO = "getNetworkInfo";
	public static String copyright() { 
		return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; 
	}
	private static String CLASSNAME = NetworkAdapterInfo.class.getName();  
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	private static void log(String msg)
	{
		if(logger.isLoggable(Level.FINER))
			logger.finer(msg);
	}
	
	
	/**
	 * Returns an empty list when a stopped server's profile has no adapter string or says "none".
	 * Throws VSMException when the handle cannot be obtained or a profile entry cannot be turned
	 * into a bean.
	 */
	public static List<NetworkAdapterInfoCommon> getNetworkInfo(long lpar_oid, Locale locale) throws VSMException 
	{
		LogUtils.setLocale(locale);
		if(logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, GET_NETWORK_INFO, lpar_oid);
			
		ArrayList<NetworkAdapterInfoCommon> adapters = new ArrayList<NetworkAdapterInfoCommon>();
		SSHAuthHandle auth = null;
		IManageableEndpoint lparMep = MEUtils.getTargetMEP(lpar_oid, true);
		String mtms = MEUtils.getMTMS(lparMep);
		IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(lparMep);
		
		try
		{
			// Kept outside the main try so the finally block only releases an existing handle.
			// Failures become message 006, which names the platform manager and keeps the cause.
			auth = Utils.getAuthHandle(pmMep, null, null);
		}
		catch(Exception e)
		{
			String dft = "Could not get Auth Handle.";
			String[] subs = new String[] { MEUtils.getMEName(pmMep) };
			throw new VSMException(LogUtils.pMsgE("006", subs, dft, CLASSNAME, GET_NETWORK_INFO, e));
		}
		
		try
		{
			log("New LPAR Context with MTMS = " + mtms + ", lpar = " + MEUtils.getMEName(lparMep) + ", PM = " + MEUtils.getMEName(pmMep));
			LparContext lpar = new LparContext(auth, mtms, lparMep, pmMep, true);
			
			String lparStr = MEUtils.getMEPropertyString(lparMep, "VMID");
			// A non-numeric VMID throws an unwrapped NumberFormatException, though the handle is
			// still released.
			Long lparID = Long.parseLong(lparStr);
	
			log("Initialize Context with " + lparStr);
			lpar.initializeContext(lparStr);
			
			List<VirtualEthernetBean> beans = null;
			
			// If the LPAR is active, call getVethSlotInfo; otherwise build the list from the profile
			if(lpar.isActive(lparID))
			{
				beans = lpar.getVethSlotInfo(lparID, Utils.getRCService(null));
			}
			else
			{
				//Beans not supported for profile. Have to just read everything
				//so let's make a list
				beans = new ArrayList<VirtualEthernetBean>();
				
				//okay, we'll read the profile
				lpar.loadProfiles();
				
				Hashtable<String, String> profRecord = lpar.getProfRecord(lparID);
				String vethAdaps = profRecord.get("virtual_eth_adapters");
				
				// Skip when the profile has no virtual ethernet adapters
				if(vethAdaps != null && !"none".equalsIgnoreCase(vethAdaps))
				{
					// The adapter list is split on commas into one entry per adapter, and each
					// entry is split on slashes into the fields VirtualEthernetBean reads. For
					// example, two comma-separated entries give two beans.
					CSVRecord vethCSVs = new CSVRecord(vethAdaps, true, ",");
					Object[] vethStrs = vethCSVs.toArray();
					
					for(int i = 0; i < vethStrs.length; i++)
					{
						CSVRecord adapCSV = new CSVRecord((String)vethStrs[i], true, "/");
						VirtualEthernetBean vethBean;
						try
						{
							vethBean = new VirtualEthernetBean(lparID, adapCSV, 0);
							beans.add(vethBean);
						}
						catch (CommandCallInvalidDataException ccivde)
						{
						    // A single malformed entry aborts the whole call with message 050,
						    // which carries the parser's message.
						    String[] subs = new String[] { ccivde.getLocalizedMessage(), "ccivde"};
							String dft = subs[1];
			   	    		throw new VSMException(LogUtils.pMsgE("050", subs, dft, CLASSNAME, GET_NETWORK_INFO));
						}
					}
				}
			}

			log(beans.size() + " beans retrieved.");
			
			for(VirtualEthernetBean bean : beans)
			{
				NetworkAdapterInfoCommon nai = new NetworkAdapterInfoCommon();
				
				// Every adapter row carries the server's active state, queried again for each
				// adapter.
				nai.setActive(lpar.isActive(lparID));
				nai.setPvid(bean.getPortVlanId());
				nai.setIEEE(bean.isIEEE());
				nai.setSlotNumber(bean.getSlotNum());
				String vSwitch = bean.getVSwitch();
				if(vSwitch == null || vSwitch.length() == 0)
					vSwitch = "ETHERNET0"; //we need a default value
				nai.setVSwitch(vSwitch);
				
				nai.setMacAddr(bean.getMacAddr());
				
				// Copy the additional VLANs
				ArrayList<String> vlans = new ArrayList<String>();
				// getAddlVlans returns untyped elements, so each is cast to String, and a
				// non-String element would throw ClassCastException.
				for(Object obj : bean.getAddlVlans())
				 		vlans.add((String)obj);
				
				nai.setAdditionalVlans(vlans);
				// The object is added before its logical network names are set. Because the list
				// holds the same reference, those later setters still show in the returned result.
				adapters.add(nai);
				
				Integer[] vlanIds = new Integer[vlans.size()];
				for(int i = 0; i < vlans.size(); i++)
					vlanIds[i] = Integer.valueOf(vlans.get(i));

				// Set the logical network names for the adapter's slot
				nai.setLogicalNetworkName(NVMUtils.getLogicalNetworkName(lparMep, nai.getSlotNumber()));
				nai.setLogicalNetworkBaseName(NVMUtils.getLogicalNetworkBaseName(lparMep, nai.getSlotNumber()));
				
				if(logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, GET_NETWORK_INFO, nai.toString());
			}
			
		}
		finally
		{			
			// Null only when getAuthHandle threw, in which case there is nothing to release.
			if(auth != null)
				Utils.releaseConnection(auth);
		}

		if(logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, GET_NETWORK_INFO, lpar_oid);
		
		return adapters;
	}
}
