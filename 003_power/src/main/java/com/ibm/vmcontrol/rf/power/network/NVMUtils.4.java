package com.ibm.vmcontrol.rf.power.network;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sdnm.nvm.resources.PhypVSHandle;
import com.ibm.sdnm.nvm.resources.PhypVepaVSHandle;
import com.ibm.sdnm.nvm.resources.VirtualNicInfo;
import com.ibm.sdnm.nvm.resources.attributes.VepaInfo;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n" +
		"\n" +
		"Licensed Materials - Property of IBM\n" +
		"\n" +
		"(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n" +
		"\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n" +
		"\n" +
		"\n")
public class NVMUtils {

	private static final String CLASSNAME = NVMUtils.class.getName();

	private static final CommonLogger logger = new CommonLogger( Logger.getLogger( CLASSNAME ),
			"Power" );
	
	/*
	 * Counter to ensure the row key is unique for a slot if it is not assigned.
	 */
	private static int _slotRowCounter = 0;
	
	/**
	 * Update the VLANEndpointSettings bound to the given LAN endpoint with info from the VirtualNicInfo.
	 */
	public static void updateVlanEPSettings(IManageableEndpoint lparMEP, VirtualNicInfo vNic, ResourceReference lanRef) throws VSMException
	{
		final String METHODNAME = "updateVlanEPSettings";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] { lparMEP, vNic, lanRef } );

		ResourceCachingService rcs = Services.getRCS();

		// find all the VLANEP's associated with the one NVM passed in.
		ArrayList<ResourceReference> result = ResourceUtils.getRelatedTargetResources(rcs, lanRef, "VLANEndpoint", "bindsTo");
		
		// A null lookup result means nothing is updated and nothing is reported.
		if (result != null)
		{
			ResourceCollection coll = new ResourceCollection();
			
			
			Iterator<ResourceReference> it = result.iterator();
			
			while (it.hasNext())
			{
				ResourceReference vlanEPRef = (ResourceReference)it.next();
				ResourceReference vlanEPSettingsRef =  getVLANEndpointSettingRef( rcs, lparMEP, vlanEPRef );
				if( vlanEPSettingsRef != null ){ 	
					ResourceInstance vlanEPSettings = null;
					try
					{
						vlanEPSettings = rcs.getResource(vlanEPSettingsRef);
					}
					catch (ResourceCachingException rce)
					{
						// If a settings instance cannot be read, that endpoint is skipped while
						// the remaining endpoints are still processed.
						logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception: "+rce.getLocalizedMessage());
						continue;
					}
					
					// The NIC handle must be a PhypVSHandle, or the cast throws a
					// ClassCastException.
					PhypVSHandle vsHandle = (PhypVSHandle)vNic.getHandle();
					Set<String> addVlans = vsHandle.getTrunkedVlans();
					StringBuffer buff = new StringBuffer();
					boolean firstVlan = true;
					// A PVID that does not parse as a number throws an unchecked exception here,
					// which leaves the method before the collection update, so no settings
					// instance from this call is stored.
					long pvid = Long.parseLong(vsHandle.getPvid());
					
					ArrayList<Short> shortList = new ArrayList<Short>();
					//iterate tagged vlans - base vlan (DefaultVLAN) need not be the first vlan in the list.
					if (addVlans != null){ 
						for(String id: addVlans)
						{
							
							// The PVID is left out of the trunk list because it is written
							// separately as DefaultVLAN, so a trunk set of 1, 10 and 20 with PVID
							// 1 stores TrunkedVLANList as 10 and 20 only.
							if(pvid == Long.parseLong(id))
								continue;
							
							if(!firstVlan)
							{
								buff.append(",");
							}
							
							buff.append(id);
							// Each trunked VLAN id must fit in a short, from -32768 to 32767, or
							// the parse throws and ends the whole update the same way.
							shortList.add(Short.valueOf(id));
							firstVlan = true;
								
						}
					}
					if (logger.isLoggable(Level.FINEST))
					{
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "modify vlanendpointsettings property = " +pvid+" " +
								shortList + " "+ vlanEPSettings);
					}
					
					RscUtils.updateResourceTimestamp(vlanEPSettings);
					
					// Trunk mode is chosen only when at least one tagged VLAN other than the PVID
					// remains; otherwise the PVID is written as AccessVLAN and no trunk properties
					// are set.
					if (!shortList.isEmpty())
					{
						try
						{
						  // The cast keeps only the low 16 bits of the PVID, so a value of 70000
						  // would be stored as 4464; values in the usual VLAN range pass through
						  // unchanged.
						  vlanEPSettings.setProperty(new Property("DefaultVLAN", Short.valueOf((short)pvid), 6));
						  Short[] addlShort = shortList.toArray(new Short[shortList.size()]);
						  vlanEPSettings.setProperty(new Property("TrunkedVLANList", addlShort, 24));
						}
						catch (ResourceCollectionException rce)
						{
							logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception: "+rce.getLocalizedMessage());
							continue;
						}
					}
					else
					{
						try
						{
							vlanEPSettings.setProperty(new Property("AccessVLAN", Short.valueOf((short)pvid), 6));
						}
						catch (ResourceCollectionException rce)
						{
							logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception: "+rce.getLocalizedMessage());
							continue;
						}
					}
					
					
					String macAddr = vNic.getMACAddress();
					if (macAddr != null && macAddr.trim().length() > 0)
					{
						try
						{
							vlanEPSettings.setProperty(new Property("QoSMacAddr", macAddr));
						}
						catch (ResourceCollectionException rce)
						{
							logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception: "+rce.getLocalizedMessage());
							continue;
						}
					}
					
					if (vsHandle.getQoSInfo()!=null && vsHandle.getQoSInfo().isPriorityEnabled())
					{
						try
						{
							vlanEPSettings.setProperty(new Property("QoSPriority", String.valueOf(vsHandle.getQoSInfo().getPriority())));
						}
						catch (ResourceCollectionException rce)
						{
							logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception: "+rce.getLocalizedMessage());
							continue;
						}
					}
					
					// Add VEPA stuff
					if (vsHandle instanceof PhypVepaVSHandle)
					{
						PhypVepaVSHandle vepaHandle = (PhypVepaVSHandle)vsHandle;
						VepaInfo vepa = vepaHandle.getVepaInfo();
						
						if (vepa != null)
						{
							try
							{
								vlanEPSettings.setProperty(new Property("VSIInstanceID", vepa.getVSIInstanceID()));
								vlanEPSettings.setProperty(new Property("VSIManagerID", vepa.getVSIManagerID()));
								vlanEPSettings.setProperty(new Property("VSIType", vepa.getVSIType()));
								vlanEPSettings.setProperty(new Property("VSITypeIDVersion", vepa.getVSITypeIDVersion()));
							}
							catch (ResourceCollectionException rce)
							{
								logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception: "+rce.getLocalizedMessage());
								continue;
							}
						}
					}
					
					String vswitchName = vsHandle.getVSwitchName();
					
					try
					{
						vlanEPSettings.setProperty(new Property("SwitchIdentifier", vswitchName));
					}
					catch (ResourceCollectionException rce)
					{
						logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception: "+rce.getLocalizedMessage());
						continue;
					}
					
					// Only instances that passed every property step reach the collection; each
					// continue above drops its instance, and any properties already set on it are
					// never written back.
					coll.addResourceInstance("VLANEndpointSettings", vlanEPSettings);
				}
			}
			
			try
			{
				// All gathered settings go back to the cache in one update; a failure here is only
				// logged, so the caller cannot tell whether anything was stored. An empty lookup
				// result still sends an empty collection.
				rcs.updateResourceCollection(coll);
			}
			catch (ResourceCachingException rce)
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception: "+rce.getLocalizedMessage());
			}
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

    /**
     * This method is called to add a row to the network adapter panel.
     * It includes the row key parameter.
     * @param adapter
     * @param allAdapterRows
     */
    public static void addNetworkAdapterRow( String[] adapter, List<ParameterList> allAdapterRows ){
    	addNetworkAdapterRow(adapter, allAdapterRows, false, false);
    }
    
	/**
	 * This method is called to add a row to the network adapter panel.
	 * It includes the row key parameter unless isCliRest is set.
	 * 
	 * For cli/rest callers the row key parameter is omitted; if addRemovalColumn
	 * is set, a hidden parameter is added instead, allowing particular VLANs to be
	 * marked for removal.
	 * @param adapter
	 * @param allAdapterRows
	 * @param isCliRest
	 * @param addRemovalColumn
	 */
	@SuppressWarnings("nls")
	public static void addNetworkAdapterRow( String[] adapter, List<ParameterList> allAdapterRows, boolean isCliRest, boolean addRemovalColumn )
	{
		final String METHODNAME = "addNetworkAdapterRow";
		
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		ParameterText slot = new ParameterText(1, "slot", "");
		ParameterText virtualNetworks = new ParameterText(2, "virtnetworks", "");
		ParameterLong pvid = new ParameterLong(3, "PVID", "");
		ParameterText virtualAdapter = new ParameterText(4, "virtadapter", "");
		ParameterText rowkey = new ParameterText(314, "lparvnetkey", "");
		ParameterText vswitch = new ParameterText(5,"vswitch","");
		
		// The adapter array is read at indexes 0, 1, 2, 7, 8 and 10, so it needs at least 11
		// elements. Index 2 must not be null, and index 1 must parse as a long.
		String slotNum = adapter[2];
		
		slot.setValue( slotNum );
		slot.setPropertyName( "DeviceID" );
		slot.setPropertyType( 1 );
		slot.setResourceInstanceType( "VLANEndpointSettings" );
		slot.setResourceInstanceName( adapter[7] );
		slot.setResourceId( adapter[8] );
		slot.setVisibility(Visible.HIDDEN);
		
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "networkname = " + adapter[0]);
		
		virtualNetworks.setValue( adapter[0] );
		virtualNetworks.setPropertyName( "LogicalName" );
		virtualNetworks.setPropertyType( 1 );
		virtualNetworks.setResourceInstanceType( "VLANEndpointSettings" );
		virtualNetworks.setResourceInstanceName( adapter[7] );
		virtualNetworks.setResourceId( adapter[8] );
		virtualNetworks.setVisibility(Visible.CONSTANT);
		
		pvid.setValue( Long.parseLong(adapter[1]) );
		pvid.setPropertyName( "PVID" );
		pvid.setPropertyType( 8 );
		pvid.setResourceInstanceType( "VLANEndpointSettings" );
		pvid.setResourceInstanceName( adapter[7] );
		pvid.setResourceId( adapter[8] );
		pvid.setVisibility(Visible.CONSTANT);
		// end resource parameters
				
		String slotDisplay = "";
		String slotRowKey = "";
		if ( slotNum.length() > 0 ) {
			slotDisplay = LogUtils.pMsg( "EDITVS_NET_SLOT_LABEL", new String[] { slotNum }, "Slot " + slotNum );
			slotRowKey = slotDisplay;
		} else {
			String unassigned = LogUtils.pMsg( "EDITHOST_STATUS_NOT_ASSN_LABEL", null, "Not Assigned" );
			// The counter restarts at 0 before it would overflow, so the suffix never becomes
			// negative. It is static and shared by every call.
			if ( _slotRowCounter == Integer.MAX_VALUE )
				_slotRowCounter = 0;
			// An empty slot gets a row key such as "Slot Not Assigned 3" with the default text.
			// This keeps two unassigned rows on the same network and PVID from sharing a key.
			unassigned += " " + _slotRowCounter++;
			slotRowKey = LogUtils.pMsg( "EDITVS_NET_SLOT_LABEL", new String[] { unassigned }, "Slot " + unassigned );
		}
		
		// The visible slot column stays empty for an unassigned slot; only the row key carries the
		// counter suffix.
		virtualAdapter.setValue( slotDisplay );
		virtualAdapter.setPropertyName( "SlotColumn" );
		virtualAdapter.setPropertyType( 1 );
		virtualAdapter.setResourceInstanceType( "VLANEndpointSettings" );
		virtualAdapter.setResourceInstanceName( adapter[7] );
		virtualAdapter.setResourceId( adapter[8] );
		virtualAdapter.setVisibility(Visible.CONSTANT);
		
		// A blank vswitch name leaves the parameter at its empty default value.
		if (adapter[10]!=null && adapter[10].trim().length() > 0)
			vswitch.setValue( adapter[10] );
		
		vswitch.setPropertyName( "VSwitchName" );
		vswitch.setPropertyType( 1 );
		vswitch.setResourceInstanceType( "VLANEndpointSettings" );
		vswitch.setResourceInstanceName( adapter[7] );
		vswitch.setResourceId( adapter[8] );
		vswitch.setVisibility(Visible.CONSTANT);
		
		// The row key is the unique identifier for each row used by the UI to track data and actions by row.
		ParameterList adapterRow=null;
		if (!isCliRest)
		{
			// The row key has the form network/PVID/slot, for example "net1/10/Slot 4", and must
			// be unique for each row the UI tracks.
			rowkey.setValue(adapter[0]+"/"+adapter[1]+"/"+slotRowKey);
			rowkey.setPropertyName("RowKey");                  
			rowkey.setPropertyType(1);           
			rowkey.setResourceInstanceType("VLANEndpointSettings");
			rowkey.setResourceInstanceName(adapter[7]);
			rowkey.setResourceId(adapter[8]);
			rowkey.setVisibility(Visible.HIDDEN);
			adapterRow = new ParameterList( new Parameter[] { slot,
					virtualNetworks,
					pvid,
					virtualAdapter,
					vswitch,
					rowkey } );
		} else
		{
			ParameterBoolean removalFlagParm = new ParameterBoolean(341,"", "");

			// Without the removal column, CLI and REST rows carry neither a row key nor a removal
			// flag.
			if(addRemovalColumn)
			{
				removalFlagParm.setValue(false);
				removalFlagParm.setVisibility(Visible.HIDDEN);                    
				removalFlagParm.setPropertyName("RemoveNetwork");                  
				removalFlagParm.setPropertyType(15);           
				removalFlagParm.setResourceInstanceType("VLANEndpointSettings");
				removalFlagParm.setResourceInstanceName(adapter[7]);
				removalFlagParm.setResourceId(adapter[8]);
				
				adapterRow = new ParameterList( new Parameter[] { slot,
						virtualNetworks,
						pvid,
						virtualAdapter,
						vswitch,
						removalFlagParm});
			} else
			{
				adapterRow = new ParameterList( new Parameter[] { slot,
						virtualNetworks,
						pvid,
						virtualAdapter,
						vswitch });
			}
		}
		// end add row key parameter
		
		allAdapterRows.add( adapterRow );

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * This method will return the LAN Endpoint OID associated to a VLAN Endpoint Settings and the VM manageable end point
	 * 
	 * @param vlanEndpointSettings
	 * @return the LAN endpoint OID, or null if none is found
	 * @throws VSMException
	 */
	public static Long getLANEndpointOid(IManageableEndpoint lparMEP, ResourceReference vlanEndpointSettings) throws VSMException
	{
		final String METHODNAME = "getLANEndpointOid";
		
		if ( logger.isLoggable( Level.FINER )) {
			logger.entering(CLASSNAME, METHODNAME);
		}
			
		ResourceCachingService rcs = Services.getRCS();
		
		// Use VLANEndpointSettings to get VLANEndpoint
		ResourceReference vlanEndpoint = ResourceUtils.getRelatedSourceResource(rcs, lparMEP, vlanEndpointSettings, "VLANEndpoint", "definedUsing");
		if(vlanEndpoint != null)
		{
			// This is the second hop: the VLANEndpoint found through definedUsing is followed
			// through bindsTo to its LANEndpoint.
			ResourceReference lanEndpoint = ResourceUtils.getRelatedSourceResource(rcs, lparMEP, vlanEndpoint, "LANEndpoint", "bindsTo");
			if(lanEndpoint != null)
			{
				try {
					ResourceInstance lanEPInstance = rcs.getResource(lanEndpoint);
					Long oid = ResourceManager.getOid(lanEPInstance);
					if ( logger.isLoggable( Level.FINER )) {
						logger.exiting(CLASSNAME, METHODNAME, oid);
					}
					return oid;
				} catch (ResourceCachingException e) {
					logger.logp( Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage() );
				}
			}			
		}
		if ( logger.isLoggable( Level.FINER )) {
			logger.exiting(CLASSNAME, METHODNAME, null);
		}
		
		return null;
	}
	
	/**
	 * This method will return the VLAN Endpoint Settings associated to a VLAN Endpoint and the VM manageable end point
	 * 
	 * @param vlanEndpointRef
	 * @return vlanEndpointSettings
	 * @throws VSMException
	 */
	public static ResourceReference getVLANEndpointSettingRef(ResourceCachingService rcs, IManageableEndpoint lparMEP, ResourceReference vlanEndpointRef) throws VSMException
	{
		final String METHODNAME = "getVLANEndpointSettingRef";
		
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, vlanEndpointRef.toString());
		
		// Use VLANEndpoint to get VLANEndpointSettings
		ResourceReference ref = null;
		try 
		{
			// A VSMException from the lookup is logged and turned into a null return, so callers
			// must check for null rather than rely on the declared exception.
			ref = ResourceUtils.getRelatedTargetResource(rcs, lparMEP, vlanEndpointRef, "VLANEndpointSettings", "definedUsing");
		}
		catch (VSMException vsme)
		{
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, vsme.getLocalizedMessage());
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, ref);
		return ref;
	}

	/**
	 * This method returns net vlan id keys for which we can associate one or more servers.
	 * The values contain a String[] with the first element describing isBridgeStatus
	 * 	and the second element being a String version of the servers
	 * 
	 */
	@SuppressWarnings( { "nls" } )
	public static HashMap<Integer, String[]> getVlanLparNames(IManageableEndpoint hostMEP) throws VSMException {
		final String METHODNAME = "getVlanLparNames";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		HashMap<Integer, String[]> ret = new HashMap<Integer, String[]>();

		ResourceCachingService rcs = Services.getRCS();
		List<IManageableComponent> lparMEPs = Host.getLpars(hostMEP);
		
		for( int i = 0; i < lparMEPs.size(); i++)
		{
			IManageableEndpoint lparMEP = null;
			// Components that are not manageable endpoints are skipped, so they add no VLAN
			// entries.
			if(lparMEPs.get(i) instanceof IManageableEndpoint)
			{
				lparMEP = (IManageableEndpoint) lparMEPs.get(i);
				String sysName = MEUtils.getMEName(lparMEP);

				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR: "+sysName);

				List<ResourceReference> vlanEPs = ResourceUtils.getVLANEndpointRefsForLpar(rcs, lparMEP);
				for(int j = 0; j < vlanEPs.size(); j++)
				{
					ResourceReference vlanEPRef = vlanEPs.get(j);
					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VLANEP: "+vlanEPRef.toString());
  					
					boolean isBridged = false;
					// Only VIOS partitions with a SEA on the endpoint can mark a VLAN as bridged.
					// Once a VLAN is set to "Yes", a later non-bridged endpoint never sets it back
					// to "No".
					if (MEUtils.isVIOS( lparMEP) )
					{
						if (logger.isLoggable(Level.FINEST))
							logger.finest("VIOS: "+sysName);

						ArrayList<ResourceReference> seas = new ArrayList<ResourceReference>();
						seas = ResourceUtils.getSEAsForVLANEndpoint(rcs, lparMEP, seas, vlanEPRef);
						
						if(!seas.isEmpty())
						{
							isBridged = true;
							if (logger.isLoggable(Level.FINEST))
								logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "bridged is true");
						}
					}

					ResourceReference vlanEPSettingsRef = getVLANEndpointSettingRef(rcs, lparMEP, vlanEPRef);
					if( vlanEPSettingsRef != null ){
						List<Integer> vlansForEP = ResourceUtils.getVLANIds(rcs, sysName, vlanEPSettingsRef);
						for(int v = 0; v < vlansForEP.size(); v++)
						{
							String[] info = ret.get(vlansForEP.get(v));
							// The first endpoint found on a VLAN creates the entry with "No" and
							// an empty server list. Later endpoints change that same array in
							// place.
							if(info == null)
								info = new String[] { LogUtils.pMsg("NO_LABEL", null, "No"), ""}; // isBridged, servers
							
							if (isBridged)
								info[0] = LogUtils.pMsg("YES_LABEL", null, "Yes");
							
							// now update the server string
							String lparNames = info[1];
							lparNames = lparNames == null ? "" : lparNames;
							// This check keeps an LPAR from being listed twice when it has several
							// endpoints on the same VLAN.
							if(lparNames.indexOf(sysName) == -1)
							{
								StringBuffer serversBuf = new StringBuffer(lparNames);
								if(lparNames.length() == 0)
									serversBuf.append(sysName);
								else
									serversBuf.append(",").append(sysName);
								
								info[1] = serversBuf.toString();
							}

							// The put is needed only for a newly created entry, since an existing
							// array has already been changed in place.
							ret.put(vlansForEP.get(v), info);
						}
					}
				}
			}
		}

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "vlanForLpars ret: "+ret);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
		
		return ret;
	}
}
