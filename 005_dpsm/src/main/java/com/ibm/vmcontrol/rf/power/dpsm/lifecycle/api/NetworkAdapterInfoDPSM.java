/*
 * Lists the virtual Ethernet adapters of one logical partition, found by its object ID. It
 * resolves the partition's endpoint, builds and initializes an LparContextDPSM and parses the VMID
 * property into a numeric LPAR ID. Adapter property sets come from live data when the partition is
 * active, or from its profile record after loading profiles when it is not. Each set becomes a
 * NetworkAdapterInfoCommon holding the PVID, IEEE flag, slot, virtual switch, MAC address,
 * additional VLANs and a logical network name looked up by slot.
 */
package com.ibm.vmcontrol.rf.power.dpsm.lifecycle.api;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.dpsm.api.keys.VirtualEthernetProperty;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.LparContextDPSM;
import com.ibm.vmcontrol.rf.power.lifecycle.api.NetworkAdapterInfoCommon;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NetworkAdapterInfoDPSM {

  /**
   * Returns the copyright information for this class.
   */
  public static String copyright() {
		return "\n\nLicensed Materials - Property of IBM\n"
				+ "Package: com.ibm.library.graphics\n"
				+ "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n"
				+ "US Government Users Restricted Rights - Use, duplication or\n"
				+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	}

	public static final String GET_NETWORK_INFO = "getNetworkInfo";
	private static String CLASSNAME = NetworkAdapterInfoDPSM.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	/**
	 * General Logging
	 * 
	 * @param msg
	 */
	private static void log(String msg) {
		if (logger.isLoggable(Level.FINER)) {
			logger.finer(msg);
		}
	}

	/**
	 * Gets network information for a logical partition. This interface is used to retrieve all of the Ethernet network adapter settings assigned to a logical partition.
	 * 
	 * @param lpar_oid
	 *            The logical partition oid.
	 * @return A list of NetworkAdapterInfoCommon
	 */
	public static List<NetworkAdapterInfoCommon> getNetworkInfo(long lpar_oid, Locale locale)
			throws VSMException
	{
		LogUtils.setLocale(locale);
		// Entering
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, GET_NETWORK_INFO, Long.valueOf(lpar_oid) );
		}

		ArrayList<NetworkAdapterInfoCommon> nais = new ArrayList<NetworkAdapterInfoCommon>();

		// Get Lpar Context
		IManageableEndpoint lparMep  = MEUtils.getTargetMEP( lpar_oid, true );
		
		log( "New LPAR Context with lpar = " + MEUtils.getMEName(lparMep) );
		LparContextDPSM lpar = new LparContextDPSM(lparMep);
		
		String lparStr = MEUtils.getMEPropertyString( lparMep, "VMID" );
		Long lparID = Long.parseLong( lparStr );
		
		log("Initialize Context with " + lparStr);
        lpar.initializeContext(lparMep);

		// get the VirtualEthernet profile
        PropertySet<VirtualEthernetProperty>[] vethAdaps = null;
		// Only the inactive branch calls loadProfiles(), because only that branch reads a profile
		// record.
		if ( lpar.isActive(lparID)) {

			vethAdaps = lpar.getVirtualEthernetProperties(lparID);
	  
		} else {
			
			lpar.loadProfiles();
			PropertySet<LPARProfileProperty> profRecord = lpar.getProfRecord(lparID);
			
			// The profile stores the adapters as an array of property sets, which is cast here
			// without a type check.
			vethAdaps = (PropertySet<VirtualEthernetProperty>[]) 
			     profRecord.getValue( LPARProfileProperty.VIRTUAL_ETH_ADAPTERS ); 

		}
		
		// When no adapters are found the method returns an empty list, never null.
		if ( vethAdaps != null )
		{
			log(vethAdaps.length + " veth adaps retrieved.");
			
			// Walk through the array converting DPSM data to common form
			
			for ( PropertySet<VirtualEthernetProperty> vethAdap : vethAdaps )
			{
				NetworkAdapterInfoCommon nai = new NetworkAdapterInfoCommon();

				// The active state is queried again for each adapter, so every entry reports the
				// same state as the branch chosen above.
				nai.setActive( lpar.isActive(lparID) );
				nai.setPvid( (Integer) vethAdap.getValue( VirtualEthernetProperty.PORT_VLAN_ID ) );
				nai.setIEEE( (Boolean) vethAdap.getValue( VirtualEthernetProperty.IEEE_VIRTUAL_ETHERNET));
				nai.setSlotNumber( (Integer) vethAdap.getValue( VirtualEthernetProperty.SLOT_NUMBER ));

				String vSwitch = (String) vethAdap.getValue( VirtualEthernetProperty.VSWITCH_NAME );
				// A missing or empty switch name defaults to "ETHERNET0"; for example, both null
				// and "" become "ETHERNET0".
				if ( vSwitch == null || vSwitch.isEmpty() ) {
					vSwitch = "ETHERNET0";
				}
				nai.setVSwitch( vSwitch );
				
				nai.setMacAddr( (String) vethAdap.getValue( VirtualEthernetProperty.MAC_ADDRESS ) );

				// Additional Vlans are returned as ints; we want strings.
				Integer[] addls = (Integer[]) vethAdap.getValue( VirtualEthernetProperty.ADDITIONAL_VLAN_IDS );
				// Each ID is converted with toString(), so an array such as [100, 200] becomes the
				// list ["100", "200"], kept in the same order.
				ArrayList<String> vlans = new ArrayList<String>();
				for ( Integer addl : addls )
				{
					vlans.add( addl.toString() );
				}
				
				nai.setAdditionalVlans( vlans );

				// add to the return value and move on.
				nais.add(nai);
				
				// The entry is already in the list, but since the list holds a reference to it,
				// the name set here still appears in the returned result; the lookup uses the slot
				// number set above.
				nai.setLogicalNetworkName( NVMUtils.getLogicalNetworkName( lparMep, nai.getSlotNumber() ) );
				
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, GET_NETWORK_INFO, nai
							.toString());
				}				 

			}
			 	
		}
		else
		{
			log("veth adaps is null");
		}

		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, GET_NETWORK_INFO, Long.valueOf(lpar_oid));
		}
 
		// The entries follow the order of the adapter array returned by the context or the
		// profile.
		return nais;
	}
}
