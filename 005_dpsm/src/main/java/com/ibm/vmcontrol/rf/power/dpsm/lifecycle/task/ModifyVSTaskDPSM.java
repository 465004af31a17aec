package com.ibm.vmcontrol.rf.power.dpsm.lifecycle.task;

import com.ibm.director.hw.power.vioscluster.services.entities.Mapping;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.VirtualServerPartitionType;
import com.ibm.dpsm.api.keys.CECProperty;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.dpsm.api.keys.ProfileIOSlotProperty;
import com.ibm.dpsm.api.keys.VirtualEthernetProperty;
import com.ibm.dpsm.api.keys.VirtualSCSIProperty;
import com.ibm.sdnm.nvm.resources.PhypVSHandle;
import com.ibm.sdnm.nvm.resources.PhypVepaVSHandle;
import com.ibm.sdnm.nvm.resources.VSwitchHandle;
import com.ibm.sdnm.nvm.resources.VirtualNicInfo;
import com.ibm.sdnm.nvm.resources.attributes.QoSInfo;
import com.ibm.sdnm.nvm.resources.attributes.VepaInfo;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.sysmgt.vsm.common.core.SetVMInfo;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMVios;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.LparContextDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.command.ViosCommandImplementationFactory;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.task.rollback.ModifyVSTaskRollbackDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.RemoteRestartDPSMHandler;
import com.ibm.vmcontrol.rf.power.dpsm.storage.StorageUtilsDPSM;
import com.ibm.vmcontrol.rf.power.endpoint.LparContextCommon;
import com.ibm.vmcontrol.rf.power.endpoint.ViosNG;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBeanList;
import com.ibm.vmcontrol.rf.power.lifecycle.task.ModifyVSTaskCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.ModifyVSTaskRollbackCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.VSTaskCommon;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.network.NetworkWrapper;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.JobLogUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ModifyVSTask - subtask that modifies a virtual server
 */
public class ModifyVSTaskDPSM extends ModifyVSTaskCommon
{
	/**
	 * Returns the multi-line copyright statement for this class
	 *
	 * @return the multi-line copyright statement for this class
	 */
	public static String copyright()
	{
		return("\n\nLicensed Materials - Property of IBM\n" +
				 "Package: com.ibm.library.graphics\n" +
				 "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n"+
				 "US Government Users Restricted Rights - Use, duplication or\n"+
				 "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"+
				 "\n");
	}

	// the name of this class for tracing purposes
	private static String CLASSNAME=ModifyVSTaskDPSM.class.getName();

	// the logger for this class
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),"Power");

	/**
	 * Method to modify the resource of a virtual server.
	 *
	 * @param  virtualServerID        the device ID of the virtual server on which to perform the modify
	 * @param  resourceAllocations    the ResourceList that specifies the resource allocations for the virtual server
	 * @param  vsmContext             the activation context containing user information and other values
	 *
	 * @throws  VSMException  if an error occurs that cannot be handled
	 */
	public void modifyVS(long virtualServerID, ResourceList resourceAllocations, VSMActivationContext vsmContext) throws VSMException
	{
		String METHODNAME="modifyVS";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		String dftMsg = "";
		String trnsMsg = "";

		// initialize the task for this virtual server
		beginTask(virtualServerID,vsmContext);

		// Every exception from the stages below is logged, added to the CLI failure text and
		// recorded in modifyVSError. This method never rethrows them.
		try
		{
			// process the new resource allocations to determine the state we want to get to
			processModifyVSResources(resourceAllocations);

			// use the context for the appropriate virtual server type
			LparContextDPSM lparContext = new LparContextDPSM(targetMEP);
			initializeLparContext(lparContext);


			// now do the actual work of the task, updating each resource as necessary
			modifyVSMemory(lparContext);
			//20% complete
			JobLogUtils.updateProgress(activationContext,"PROGRESSCATEGORYOVERALL",20);


			modifyVSProcessor(lparContext);
			//40% complete
			JobLogUtils.updateProgress(activationContext,"PROGRESSCATEGORYOVERALL",40);


			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"Before setEndpointVFC call:npivCount="+npivCount);

			// only attach or detach disks if virtual server is NPIV enabled and there is a change (adding or removing disks from NPIV configuration)
			if (npivCount > 0)
			{
				modifyVSVFC(lparContext);
			}

			if (setInfo.isDeviceLabelsModified())
			{
				// don't allow modify of disks or network or io slot resources on a VIOS
				if (lparContext.isVIOS(lparID))
				{
					dftMsg = "Not allowed to change disk, network, or I/O slots on a VIOS virtual server.";
					trnsMsg = LogUtils.pMsgE("058",null,dftMsg,CLASSNAME,METHODNAME);
					modifyVSError = true;
					throw new VSMException(trnsMsg);
				}

				// don't allow modify when virtual server is active, unless network or storage volumes are being updated
				else if (lparContext.isActive(lparID) && !updatingVeth && !updatingStgVols)
				{
					dftMsg = "Not allowed to change disk, network, or I/O slots when the virtual server is active.";
					trnsMsg = LogUtils.pMsgE("059",null,dftMsg,CLASSNAME,METHODNAME);
					modifyVSError = true;
					throw new VSMException(trnsMsg);
				}

				if (updatingVeth)
				{
					modifyVSVirtualEthernet(lparContext);
				}
				//60% complete
				JobLogUtils.updateProgress(activationContext,"PROGRESSCATEGORYOVERALL",60);

				if ( updatingSlots )
				{
					modifyVSSlots( lparContext );
				}
				//80% complete
				JobLogUtils.updateProgress(activationContext,"PROGRESSCATEGORYOVERALL",80);

				if ( updatingStgVols || updatingOpticals )
				{
					modifyVSVSCSI(lparContext);
				}
				//90% complete
				JobLogUtils.updateProgress(activationContext,"PROGRESSCATEGORYOVERALL",90);

			}
			// This just means that VethList was modified, not other labels.
			else if ((deviceLabels.getList() == null || deviceLabels.getList().size() == 0) &&  updatingVeth)
			{
				modifyVSVirtualEthernet(lparContext);
			}

			// The IBMi tagged IO update runs whether or not labels changed.
			if (updatingI5TaggedIO)
			{
				modifyVSI5TaggedIO(lparContext);
			}
		}
		catch (Exception e)
		{
			logger.severe(e.getLocalizedMessage());
			JobLogUtils.jobLogTaskError(activationContext,null,e.getLocalizedMessage(),targetMEP,3);
			CLIFailureMsg.append(Constants.NEWLINE);
			CLIFailureMsg.append(e.getLocalizedMessage());
			modifyVSError = true;
		}

		//100% complete
		JobLogUtils.updateProgress(activationContext,"PROGRESSCATEGORYOVERALL",100);


		// The task ends once, in success or with an exception, depending on modifyVSError.
		if (!modifyVSError)
			endTaskSuccess();
		else
			endTaskWithException();

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME,METHODNAME);
	}


	/***************************************************************************
	 * Execute a command associated with the virtual server.
	 *
	 * @param  commandID      the user command ID
	 * @param  virtualServerID  the  device ID of the virtual server on which to perform the command
	 * @param  parameters     a List of specified parameters associated with the command
	 * @param  context        the activation context
	 *
	 * @throws   VSMException
	 *
	 */
	public void runCommand(int commandID, long virtualServerID, List<Property> parameters, IActivationContext context) throws VSMException
	{
		String METHODNAME="runCommand";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		long  validateRC=0;

		try
		{
			beginRunCommand(commandID,virtualServerID);

			// process command parms
			processRunCommandParms(parameters);

			// create a class that can be used to access the virtual server data
			LparContextDPSM lparContext = new LparContextDPSM(targetMEP);
			initializeLparContext(lparContext);

			// A non-zero result means the requested minimum memory is below what the maximum
			// memory needs.
			validateRC=validateMinMem(lparContext, setInfo);
		}
		catch (VSMException e)
		{
			logger.severe(e.getLocalizedMessage());
			modifyVSError= true;
		}

		if (!modifyVSError)
			if (validateRC != 0)
			{
				String subsEnd[] = { MEUtils.getMEName(targetMEP) };
				String dftMsgEnd = "The memory validation for system "+subsEnd[0]+" was unsuccessful.  The minimum memory is too small for the maximum memory.";

				if (logger.isLoggable(Level.FINER))
					logger.exiting(CLASSNAME,METHODNAME);

				throw new VSMException(LogUtils.pMsgE("121",subsEnd,dftMsgEnd));
			}
			else
				endRunCommandSuccess(parameters);
		else
			endRunCommandWithException(commandID);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME,METHODNAME);
	}

	/**
	 * Method to add or modify Ethernet slots information
	 *  - configure LAN network into DCM
	 *  - create new server Ethernet bean (including mac address of VNIC) and validates
	 *  - set client Ethernet bean with given info respectively
	 *
	 * @param lparContextCommon
	 *
	 *@throws   VSMException - if an error prevents refreshing of endpoint and resource data
	 */
	@SuppressWarnings("unchecked")
	protected void setEndpointNetwork(LparContextCommon lparContextCommon) throws VSMException
	{
		final String METHODNAME="setEndpointNetwork";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,"setEndpointNetwork");

		// Boolean.getBoolean reads the JVM system property "vethDlparErr". When it is "true", the
		// first new adapter or the first removal that has a LAN endpoint throws a VSMException
		// instead of changing the server.
		boolean triggerDlparErr = Boolean.getBoolean("vethDlparErr");

		LparContextDPSM lparContext = (LparContextDPSM)lparContextCommon;
		// Get the profile bean.
		PropertySet<LPARProfileProperty> profRecord = lparContext.getProfile(lparID);

		int unusedClientSlot = lparContext.getFirstUnreservedVSlot(lparID);
		// Get the PropertySetsof the virtual ethernet beans for this virtual server so they can be modified.
		PropertySet<VirtualEthernetProperty>[] vethBeans =(PropertySet<VirtualEthernetProperty>[])profRecord.get(LPARProfileProperty.VIRTUAL_ETH_ADAPTERS).getValue();
		// Shallow copy: entries are the same bean objects. A slot is nulled here once its bean is
		// kept or re-networked. Beans still present after the label loop are the adapters removed
		// from the server further down.
		PropertySet<VirtualEthernetProperty>[] vethBeansClone = vethBeans.clone();

		DeviceLabels devs = setInfo.getDeviceLabels();
		// allNewVeths stays true only if there is at least one network label and every label that
		// carries a LABEL_RESOURCE_ID has the "NewVeth_" prefix. Labels without a resource ID do
		// not clear it.
		boolean allNewVeths = true;

		ArrayList<String> vethSlotsInUse = new ArrayList<String>();
		ListIterator<Hashtable<String,String>> li = devs.getListByType("network_adapter").listIterator();
		if (li.hasNext() == false)
		{
			allNewVeths = false;
		}

		while (li.hasNext())
		{
			Hashtable<String,String> label = li.next();

			if (allNewVeths)
			{
				String rId = label.get("LABEL_RESOURCE_ID");

				// Don't trigger for auto creates
				if ((rId != null) && (rId.startsWith("NewVeth_") == false))
				{
					allNewVeths = false;
				}
			}
			String vethSlot = label.get("slot");
			if (vethSlot != null && vethSlot.length() > 0)
			{
				vethSlotsInUse.add(vethSlot);
			}
		}

		// For CLI/REST requests, the slots of the existing adapters are also counted as in use.
		if (isCLIRest && vethBeans != null && vethBeans.length > 0)
		{
			for (PropertySet<VirtualEthernetProperty> vethB : vethBeans)
			{
				if (vethB != null)
				{
					String slotNum= ((Integer)vethB.getValue(VirtualEthernetProperty.SLOT_NUMBER)).toString();
					if (!vethSlotsInUse.contains(slotNum))
					{
						vethSlotsInUse.add(slotNum);
					}
				}
			}
		}
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"vethSlotsInUse = "+vethSlotsInUse);

		List<Hashtable<String,String>> netLabels = devs.getListByType("network_adapter");
		List<Hashtable<String,String>> newNetLabels = new ArrayList<Hashtable<String,String>>();
		li = netLabels.listIterator();
		ArrayList<PropertySet<VirtualEthernetProperty>> netAdapsCSV = new ArrayList<PropertySet<VirtualEthernetProperty>>();
		HashMap<PropertySet<VirtualEthernetProperty>,Hashtable<String,String>> modVethSlots = new HashMap<PropertySet<VirtualEthernetProperty>,Hashtable<String,String>>();

		// Loop through network labels
		while (li.hasNext())
		{
			Hashtable<String,String> label = li.next();
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"label: "+label);
			String vethSlot = label.get("slot");
			String vethPvid = label.get("network_adapter_port_vlan_id");
			String lnet = label.get("name");
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"lnet: "+lnet);
			// If vethPvid has not been set, find out what it should be set to.
			if (vethPvid == null || (isCLIRest && vethSlot != null && vethSlot.trim().length() > 0))
			{
				// pvid is set that asigned to the logical network.
				vethPvid = String.valueOf(NVMUtils.getPvid(lnet, hostMEP));
				label.put("network_adapter_port_vlan_id", vethPvid);
			}
			String vethAddl = label.get("network_adapter_additional_vlans");
			// Auto-assign slot for new network adapters
			if (!isCLIRest && (vethSlot == null || vethSlot.length()==0))
			{
				// Find an unused slot number for the virtual adapter.
				unusedClientSlot = lparContext.findUnusedAdapterSlotNumber(lparID, unusedClientSlot);
				vethSlot = Integer.toString(unusedClientSlot);
				label.put("slot", vethSlot);
				newNetLabels.add(label);
				unusedClientSlot++;
			}
			else
			{
				// Used to track whether this new veth is modified, assigned to an existing
				// bean
				boolean assigned = false;
				boolean mod = false;
				boolean vethSlotIsNull = false;
				if (vethSlot == null || vethSlot.trim().length() <= 0) vethSlotIsNull = true;

				// Loop through existing beans
				for (int i=0; i<vethBeans.length; i++)
				{
					PropertySet<VirtualEthernetProperty> bean = vethBeans[i];
					Integer slot = (Integer)bean.getValue(VirtualEthernetProperty.SLOT_NUMBER);
					boolean matchingSlot = false;

					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"bean.slotNum: "+slot+" vethSlot: "+vethSlot);

					if (!vethSlotIsNull)
					{
						// A slot value that is not a number is treated like a missing slot, so it
						// matches no existing bean and the label falls through to the new-adapter
						// path.
						try
						{
							matchingSlot = (slot.intValue() == Integer.parseInt(vethSlot));
						}
						catch (NumberFormatException vethSlotExp)
						{
							// CLI sent type "network_adapter" without any slot number (adding more network adapter)
							vethSlotIsNull = true;
						}

					}

					// If label is for this adapter
					if (matchingSlot)
					{
						// Get logical network configured on slot
						Long lanOid = NVMUtils.getLANEPOid(targetMEP, slot.toString());
						if (logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"lanOid: "+lanOid);

						if (lanOid != null)
						{
							// Get logical network to which the LAN endpoint is related
							NetworkWrapper netWrap = NVMUtils.getLogicalNetwork(lanOid.longValue(),MEUtils.getMEName(hostMEP));
							String existingLnet = null;
							if (netWrap != null){
								existingLnet = netWrap.getName();
								if (logger.isLoggable(Level.FINEST))
									logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"existingLnet: "+existingLnet);
							}
							// If labeled logical network matches existing logical network
							if (lnet.equals(existingLnet))
							{
								assigned = true;
								// Get additional vlans for this adapter
								Integer[] vlans = (Integer[])bean.getValue(VirtualEthernetProperty.ADDITIONAL_VLAN_IDS);
								if (vlans!=null && vlans.length>0){
									vethAddl = NVMUtils.collectionToString((Arrays.asList(vlans)));
									if (logger.isLoggable(Level.FINEST))
									{
										logger.logp(Level.FINEST,CLASSNAME,METHODNAME,
												"vethAddl = "+vethAddl+
												" bean.getAddlVlans() = "+
												vethAddl);
									}
								}
								else
								{
									vethAddl = "";
								}
							}
						}

						// A kept bean goes into the new profile list as is and is removed from the
						// clone, so the removal phase leaves it alone.
						if (assigned)
						{
							//Add the existing bean, if it is assigned
							netAdapsCSV.add(bean);
							if (logger.isLoggable(Level.FINEST))
								logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"modVethSlots.add  "+ bean.getValue(VirtualEthernetProperty.SLOT_NUMBER) + " lnet = "+label.get("name"));
							vethBeansClone[i] = null;
							break;
						}
						else
						{
							// put all the slots that needs series of logical network update
							if (!isCLIRest || (vethSlot != null && vethSlot.trim().length() > 0 &&  slot.intValue() == Integer.parseInt(vethSlot)))
							{
								modVethSlots.put(bean, label);
								//any existing slot label should be in this list
								mod = true;
								vethBeansClone[i] = null;
								break;
							}
						}
					}
				}


				// A label that matched no bean is a new adapter. In CLI/REST mode it is given a
				// fresh free slot even if it named one.
				if (!assigned && !mod)
				{
					if ( isCLIRest)
					{
						unusedClientSlot = lparContext.findUnusedAdapterSlotNumber(lparID, unusedClientSlot);
						vethSlot = Integer.toString(unusedClientSlot);
						label.put("slot", vethSlot);
						unusedClientSlot++;
					}
					newNetLabels.add(label);
				}
			}
		}

		// Configure LAN network into DCM

		// vNicTable1 is stored in the DCM rollback artifact
		HashMap<String,VirtualNicInfo> vNicTable = new HashMap<String,VirtualNicInfo> ();
		HashMap<String,VirtualNicInfo> vNicTable1 = new HashMap<String,VirtualNicInfo> ();
		if (modVethSlots.size() > 0)
		{
			ResourceReference lanRef= null;
			// Add all LAN labels into DCM

			for (PropertySet<VirtualEthernetProperty> b: modVethSlots.keySet())
			{
				Integer slot = (Integer)b.getValue(VirtualEthernetProperty.SLOT_NUMBER);
				String macAddr = (String)b.getValue(VirtualEthernetProperty.MAC_ADDRESS);
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"mod slot="+slot+" " + macAddr);

				Hashtable<String,String> l = modVethSlots.get(b);

				// find the vnet with the the same name to which the vlan is connected to.
				StringBuffer buf = new StringBuffer("IBM:");
				buf.append(slot);
				buf.append("*");
				buf.append(ResourceUtils.getVirtualSystemIdentifier(targetMEP,false));
				String lanName =buf.toString();
				lanRef = NVMUtils.findLANEPWithName(lanName,targetMEP);
				if (lanRef != null)
				{
					NetworkWrapper net = NVMUtils.getLogicalNetwork(lanRef.getInternalId(),MEUtils.getMEName(hostMEP));
					// When the slot already belongs to the labelled logical network, nothing is
					// reconfigured and no bean for this slot is added here.
					if (net!= null && net.getName().equals(l.get("name")))
					{
						if (logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"found the same logical network "+net.getName());
					}
					else
					{
						// Order matters: the old logical network link is removed before the new
						// network is configured, so the slot's VLAN settings and the logical
						// network link point to the new network.
						NVMUtils.removeLogicalNetworkForVS(lanRef.getInternalId(),MEUtils.getMEName(targetMEP),MEUtils.getMEName(hostMEP), targetMEP);
						VirtualNicInfo vnic = NVMUtils.configureNetwork(hostMEP.getObjectID(),l.get("name"),null);
						NVMUtils.updateVlanEPSettings(targetMEP, vnic, lanRef);

						NVMUtils.updateLogicalNetworkForVS(lanRef.getInternalId(),Integer.parseInt(((PhypVSHandle)vnic.getHandle()).getPvid()),vnic,MEUtils.getMEName(targetMEP),MEUtils.getMEName(hostMEP));
						String vethSlot = String.valueOf(slot);

						VSwitchHandle handle = vnic.getHandle();
						boolean phypVepaVS = handle instanceof PhypVepaVSHandle;
						boolean phypVS = handle instanceof PhypVSHandle;

						if (null != handle && (phypVepaVS || phypVS))
						{
							String vswitchName = handle.getVSwitchName();
							PropertySet<VirtualEthernetProperty> veProp = new PropertySet<VirtualEthernetProperty>();

							// if qos priority is present as part of QoSinfo set those values
							QoSInfo qOs = null;
							String qOsPriority = null;
							// The two assignments act as an if/else on the handle type. If both
							// instanceof checks held, the PhypVSHandle value would win because it
							// is assigned last.
							qOs = phypVepaVS   ?  ((PhypVepaVSHandle)handle).getQoSInfo() :  qOs;
							qOs = phypVS       ?  ((PhypVSHandle)handle).getQoSInfo() :  qOs;

							qOsPriority = null != qOs  ? String.valueOf(qOs.getPriority()) : qOsPriority;
							String vnicmacAddr = (vnic.getMACAddress() == null) ? "" : vnic.getMACAddress();
							veProp.add(VirtualEthernetProperty.MAC_ADDRESS,vnicmacAddr);

							// QoS priority and priority control are set together: the handle's
							// priority with control 1 when priority is enabled, otherwise both 0.
							if (qOs != null && qOs.isPriorityEnabled() && qOsPriority != null)
							{
								veProp.add(VirtualEthernetProperty.QOS_PRIORITY,Short.valueOf(Short.parseShort(qOsPriority)));
								veProp.add(VirtualEthernetProperty.QOS_PRIORITY_CONTROL,Short.valueOf((short) 1));
							}
							else
							{
								veProp.add(VirtualEthernetProperty.QOS_PRIORITY,Short.valueOf((short) 0));
								veProp.add(VirtualEthernetProperty.QOS_PRIORITY_CONTROL,Short.valueOf((short) 0));
							}
							veProp.add(VirtualEthernetProperty.SLOT_NUMBER,slot);
							veProp.add(VirtualEthernetProperty.PORT_VLAN_ID,Integer.valueOf(Integer.parseInt(l.get("network_adapter_port_vlan_id"))));

							veProp.add(VirtualEthernetProperty.VSWITCH_NAME,vswitchName);
							veProp.add(VirtualEthernetProperty.VSWITCH_ID,new Short((short) 0)); // preference switch id =0

							Set<String> trunkedVLans = null;
							trunkedVLans = phypVepaVS    ?  ((PhypVepaVSHandle)handle).getTrunkedVlans() : trunkedVLans;
							trunkedVLans = phypVS        ?  ((PhypVSHandle)handle).getTrunkedVlans() : trunkedVLans;
							// The adapter is flagged IEEE and given additional VLAN IDs exactly
							// when the handle has trunked VLANs. Each VLAN ID must parse as an
							// int.
							veProp.add(VirtualEthernetProperty.IEEE_VIRTUAL_ETHERNET, !(trunkedVLans.isEmpty()));
							veProp.add(VirtualEthernetProperty.TRUNK,false);
							veProp.add(VirtualEthernetProperty.TRUNK_PRIORITY,Short.valueOf((short) 1));

							//add the additional vlan ids..: only if trunkedVLans is not empty

							ArrayList<Integer> addlVlanIds = new ArrayList<Integer>();
							if (!trunkedVLans.isEmpty())
							{
								for (String id : trunkedVLans)
								{
									addlVlanIds.add(Integer.valueOf(Integer.parseInt(id)));
								}
								veProp.add(VirtualEthernetProperty.ADDITIONAL_VLAN_IDS, addlVlanIds.toArray(new Integer[addlVlanIds.size()]));
							}


							netAdapsCSV.add(veProp);
						}

					}
				}
				else
				{
					// Add the labels that need to be updated in dcm.
					l.put("slot", String.valueOf(slot));
					newNetLabels.add(l);
				}
			}
		}


		// now insert the profile and DCM rollback artifacts
		ModifyVSTaskRollbackDPSM.NetworkProfileRollbackDPSM vethProfRollback  = new ModifyVSTaskRollbackDPSM.NetworkProfileRollbackDPSM(lparContext,profRecord,netAdapsCSV,lparID.longValue(),true,allNewVeths);
		ModifyVSTaskRollbackCommon.NetworkDCMRollback vethDcmRollback  =  new ModifyVSTaskRollbackCommon.NetworkDCMRollback(targetMEP,vNicTable1,true);

		rollback.insertNetworkRollback(vethProfRollback);
		rollback.insertNetworkRollback(vethDcmRollback);

		if (!newNetLabels.isEmpty())
		{
			//traverse through the new netlabels
			for (Hashtable<String,String> l : newNetLabels)
			{
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINER,CLASSNAME,METHODNAME," DEBUG l="+l);

				VirtualNicInfo vnicInfo = NVMUtils.configureNetwork(hostMEP.getObjectID(),l.get("name"),null);
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"riName "+l.get("name")+" mac = "+vnicInfo.getMACAddress());

				PhypVSHandle phyphandle=(PhypVSHandle)vnicInfo.getHandle();
				Set<String> addVlans = phyphandle.getTrunkedVlans();
				ArrayList<Integer> buff = new ArrayList<Integer>();
				if (addVlans !=null && addVlans.size() > 0)
				{
					for (String vlanEntry : addVlans)
					{
						buff.add(Integer.valueOf(Integer.parseInt(vlanEntry)));
					}
				}

				String vethSlot = l.get("slot");

				VSwitchHandle handle = vnicInfo.getHandle();
				boolean phypVepaVS = handle instanceof PhypVepaVSHandle;
				boolean phypVS = handle instanceof PhypVSHandle;

				if (null != handle && (phypVepaVS || phypVS))
				{
					String vswitchName = handle.getVSwitchName();
					PropertySet<VirtualEthernetProperty> veProp = new PropertySet<VirtualEthernetProperty>();

					// if qos priority is present as part of QoSinfo set those values
					QoSInfo qOs = null;
					String qOsPriority = null;
					qOs = phypVepaVS   ?  ((PhypVepaVSHandle)handle).getQoSInfo() :  qOs;
					qOs = phypVS       ?  ((PhypVSHandle)handle).getQoSInfo() :  qOs;

					qOsPriority = null != qOs  ? String.valueOf(qOs.getPriority()) : qOsPriority;
					String macAddr = (vnicInfo.getMACAddress() == null) ? "" : vnicInfo.getMACAddress();
					veProp.add(VirtualEthernetProperty.MAC_ADDRESS,macAddr);

					if (qOs != null && qOs.isPriorityEnabled() && qOsPriority != null)
					{
						veProp.add(VirtualEthernetProperty.QOS_PRIORITY,Short.valueOf(Short.parseShort(qOsPriority)));
						veProp.add(VirtualEthernetProperty.QOS_PRIORITY_CONTROL,Short.valueOf((short) 1));
					}
					else
					{
						veProp.add(VirtualEthernetProperty.QOS_PRIORITY,Short.valueOf((short) 0));
						veProp.add(VirtualEthernetProperty.QOS_PRIORITY_CONTROL,Short.valueOf((short) 0));
					}

					// The slot and port VLAN ID must be numeric strings here. A missing port VLAN
					// ID was filled in during the label loop.
					veProp.add(VirtualEthernetProperty.SLOT_NUMBER,Integer.valueOf(Integer.parseInt(l.get("slot"))));
					veProp.add(VirtualEthernetProperty.PORT_VLAN_ID,Integer.valueOf(Integer.parseInt(l.get("network_adapter_port_vlan_id"))));
					veProp.add(VirtualEthernetProperty.VSWITCH_NAME,vswitchName);
					veProp.add(VirtualEthernetProperty.VSWITCH_ID,new Short((short) 0)); // preference switch id =0

					Set<String> trunkedVLans = null;

					trunkedVLans = phypVepaVS    ?  ((PhypVepaVSHandle)handle).getTrunkedVlans() : trunkedVLans;
					trunkedVLans = phypVS        ?  ((PhypVSHandle)handle).getTrunkedVlans() : trunkedVLans;
					veProp.add(VirtualEthernetProperty.IEEE_VIRTUAL_ETHERNET, !(trunkedVLans.isEmpty()));
					veProp.add(VirtualEthernetProperty.TRUNK,false);
					veProp.add(VirtualEthernetProperty.TRUNK_PRIORITY,Short.valueOf((short) 1));

					//add the additional vlan ids..: only if trunkedVLans is not empty

					ArrayList<Integer> addlVlanIds = new ArrayList<Integer>();
					if (!trunkedVLans.isEmpty())
					{
						for (String id : trunkedVLans)
						{
							addlVlanIds.add(Integer.valueOf(Integer.parseInt(id)));
						}
						veProp.add(VirtualEthernetProperty.ADDITIONAL_VLAN_IDS, addlVlanIds.toArray(new Integer[addlVlanIds.size()]));
					}
					else
					{
						veProp.add(VirtualEthernetProperty.ADDITIONAL_VLAN_IDS, new Integer[0]);
					}

					// VEPA adapters also carry the VSI manager ID, type and type version, parsed
					// from the strings in VepaInfo. A value that does not parse throws
					// NumberFormatException.
					if (phypVepaVS)
					{
						VepaInfo vepaInfo = ((PhypVepaVSHandle) handle).getVepaInfo();

						if (vepaInfo != null)
						{
							veProp.add(VirtualEthernetProperty.VSI_MANAGER_ID,Short.valueOf(Short.parseShort(vepaInfo.getVSIManagerID())));
							veProp.add(VirtualEthernetProperty.VSI_TYPE_ID,Long.valueOf(Long.parseLong(vepaInfo.getVSIType())));
							veProp.add(VirtualEthernetProperty.VSI_TYPE_VERSION,Short.valueOf(Short.parseShort(vepaInfo.getVSITypeIDVersion())));
						}
					}

					if (triggerDlparErr)
					{
						throw new VSMException("Test add failure");
					}

					// catch stage - if the dlpar add fails, try to remove a dangling VEPA adapter before rethrowing.


					if (lparContext.isActive(lparID))
					{

						try {
							lparContext.lpar.createDynamicVirtualEthernetAdapter(veProp,false);
						}
						 catch (VSMException e)
						 {
							if (logger.isLoggable(Level.SEVERE))
								logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
												LogUtils.loadDPSMErrorWrapperMessage(lparContext.lpar.getLparMEP(),
																							e.getLocalizedMessage(),
																							null,
																							null,null,null));

							// After a failed VEPA create, a removal of the slot is attempted. Its
							// failure is only logged, and the original exception is always
							// rethrown.
							if (phypVepaVS)
							{
								try {
									// if this is a VEPA adapter the failed create may have left behind a dangling
									// virtual adapter
									// just attempt to remove it blindly catching exceptions is any
									Integer slotNum = Integer.parseInt(l.get("slot"));
									if (logger.isLoggable(Level.FINEST))
										logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Attempting to remove VEA from failed create. Slot: " + slotNum.toString());
									lparContext.lpar.removeDynamicVirtualEthernetAdapter(slotNum.toString());
								}
								catch (Exception e1)
								{
									if (logger.isLoggable(Level.FINEST))
										logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "The VEA was probably never added, so none to remove.");

									if (logger.isLoggable(Level.WARNING))
										logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
																LogUtils.loadDPSMErrorWrapperMessage(lparContext.lpar.getLparMEP(),
																							e1.getLocalizedMessage(),
																							null,
																							null,null,null));
								}
							}

							throw e;
						}
					}

					// Only adapters whose handle is a Phyp or PhypVepa switch handle and that were
					// created are added to the profile list, both tables and the rollback record.
					netAdapsCSV.add(veProp);
					// track the configured virtual NIC by logical network name
					vNicTable.put(l.get("name"), vnicInfo);
					//indexed by resource_label_id so added netlabel set is isolated and identified
					vNicTable1.put(l.get("LABEL_RESOURCE_ID"), vnicInfo);
					//Updated to the dcm rollback
					vethDcmRollback.addSuccessNetLabel(l);
				}

			}// end of new label set processing


			// This local shadows the deviceLabels field that modifyVS reads. It holds only the new
			// network labels sent to the DCM update.
			DeviceLabels deviceLabels = new DeviceLabels();
			deviceLabels.setListByType("network_adapter", newNetLabels);
			List<Object[]> lanEPLookup = NVMUtils.updateVethsInDCM(targetMEP, deviceLabels, vNicTable1);
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"lanEPLookup = "+lanEPLookup);

			ResourceReference lanRef= null;

			// Add all LAN labels into DCM
			for (Object[] lanEPInfo : lanEPLookup)
			{
				String rName= (String)lanEPInfo[0];
				VirtualNicInfo vnic = (VirtualNicInfo)lanEPInfo[1];
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"rName = "+rName);
				lanRef = NVMUtils.findLANEPWithName(rName,targetMEP);
				if (lanRef != null)
					NVMUtils.updateLogicalNetworkForVS(lanRef.getInternalId(),Integer.parseInt(((PhypVSHandle)vnic.getHandle()).getPvid()),vnic,MEUtils.getMEName(targetMEP),MEUtils.getMEName(hostMEP));
			}


		}// end of dcm update

		// Invalidate dcm rollback because the add was successful.
		vethDcmRollback.setInvalid();

		// CLI/REST requests made only of new adapters keep every existing adapter, and the removal
		// phase below is skipped.
		if (isCLIRest && allNewVeths)
		{
			for (int i = 0; i < vethBeans.length; i++)
			{
				PropertySet<VirtualEthernetProperty> bean = vethBeans[i];
				netAdapsCSV.add(bean);
			}

		}

		// Reset virtual-ethernet-adapters in profile
		profRecord.add(LPARProfileProperty.VIRTUAL_ETH_ADAPTERS, netAdapsCSV.toArray(new PropertySet[netAdapsCSV.size()]));
		lparContext.lpar.writeProfile(profRecord);

		// switch to the updated profile
		lparContext.lpar.switchProfile(lparContext.getProfileIDToUpdate(lparID));

		// Invalidate profile rollback because the add was successful,
		vethProfRollback.setInvalid();

		if( !(isCLIRest && allNewVeths) && vethBeansClone!=null & vethBeansClone.length>0){


			ResourceFilter rfilter = null;
			ResourceListCriteria crit =null;
			ResourceReference[] refs = null;
			ResourceReference lanRef= null;
			ArrayList<ResourceReference> allRemoved = new ArrayList<ResourceReference>() ;

			// The removal phase gets its own rollbacks. allRemoved is filled by the loop below
			// after being handed to the DCM rollback.
			vethDcmRollback  =  new ModifyVSTaskRollbackCommon.NetworkDCMRollback(targetMEP,allRemoved);
			vethProfRollback  = new ModifyVSTaskRollbackDPSM.NetworkProfileRollbackDPSM(lparContext,profRecord,vethBeansClone,lparID.longValue());

			rollback.insertNetworkRollback(vethProfRollback);
			rollback.insertNetworkRollback(vethDcmRollback);

			for (int i=0; i<vethBeansClone.length; i++)
			{

				PropertySet<VirtualEthernetProperty> b = vethBeansClone[i];
				if (b!=null){

					Integer slot = (Integer)b.getValue(VirtualEthernetProperty.SLOT_NUMBER);
					String macAddr = (String)b.getValue(VirtualEthernetProperty.MAC_ADDRESS);




					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"slot="+slot+" " + macAddr);
					StringBuffer buf = new StringBuffer("IBM:");
					buf.append(slot);
					buf.append("*");
					buf.append(ResourceUtils.getVirtualSystemIdentifier(targetMEP,false));
					String  lanName = buf.toString();
					lanRef = NVMUtils.findLANEPWithName(lanName,targetMEP);
					// The dynamic removal (active servers only) and the logical network unlink
					// happen only when a LAN endpoint exists. The DCM clean-up below runs for
					// every leftover bean.
					if (lanRef != null)
					{
						if (triggerDlparErr)
						{
							throw new VSMException("Test remove failure");
						}


						if (lparContext.isActive(lparID))
						{
							lparContext.lpar.removeDynamicVirtualEthernetAdapter(slot.toString());
						}

						NVMUtils.removeLogicalNetworkForVS(lanRef.getInternalId(),MEUtils.getMEName(targetMEP),MEUtils.getMEName(hostMEP), targetMEP);
					}
					vethBeansClone[i] = null;

					// get the related ref
					rfilter = new ResourceFilter("VLANEndpointSettings",null,"Name = '"+buf.toString()+".switchport.vlanendpointsettingdata'");
					crit =  new ResourceListCriteria();
					crit.addResourceFilter(rfilter);

					// A failed lookup only skips the DCM records for this slot. The loop goes on
					// with the next bean.
					try {
						 refs = rcs.getResourceReferences(crit);
						 if (refs != null)
						 {
							 for (ResourceReference r : refs)
							 {
							   allRemoved.add(r);

							   String vLanslot = ResourceUtils.parseDeviceName(buf.toString()+".switchport.vlanendpointsettingdata");
							   if (logger.isLoggable(Level.FINEST))
								   logger.logp(Level.FINER,CLASSNAME,METHODNAME,"slot = "+vLanslot);

								// The related VLAN endpoints, LAN endpoints and Ethernet ports are
								// scanned once for each settings record found, and those whose
								// device name equals the slot's are queued.
								List<ResourceReference> vlanEPs = ResourceUtils.getVLANEndpointRefsForLpar(rcs, targetMEP);
								for (ResourceReference vlanEP : vlanEPs)
								{
									if (ResourceUtils.parseDeviceName(vlanEP.getResourceName()).equalsIgnoreCase(vLanslot))
									{
										allRemoved.add(vlanEP);
									}
								}

								// Also remove the lanEndpoint....
								List<ResourceReference> lanEPs = ResourceUtils.getRelatedTargetResources(rcs,
																	  new ResourceReference(null,
																			  				targetMEP.getGUID(),
																			  				targetMEP.getResourceType()),
																						  			"LANEndpoint",
																						  			"hosts");

								for (ResourceReference lanEP : lanEPs)
								{
									logger.logp(Level.FINER,CLASSNAME,METHODNAME,"lanEP = "+lanEP);

									if (ResourceUtils.parseDeviceName(lanEP.getResourceName()).equalsIgnoreCase(vLanslot))
									{
										allRemoved.add(lanEP);
									}
								}

								// Also remove the Ethernet port if it is associated with real adapter.
								List<ResourceReference> ethPorts = ResourceUtils.getRelatedTargetResources(rcs,
																				new ResourceReference(null,
																						  				targetMEP.getGUID(),
																						  				targetMEP.getResourceType()),
																											  			"EthernetPort",
																											  			"contains");
								// traverse through the ethernet ports
								for (ResourceReference ethPort : ethPorts)
								{
									logger.logp(Level.FINER,CLASSNAME,METHODNAME,"ethPort = "+ethPort);
									// Only port names of exactly four space-separated tokens whose
									// last token is the slot number match. For example, a name
									// ending in " 5" with four tokens matches slot 5.
									String[] ethArr = ethPort.getResourceName().split(" ");

									if (ethArr.length == 4 && ethArr[3].equals(slot.toString()))
									{
										// only add matching port to remove actual mapping.
										allRemoved.add(ethPort);
									}
								}

							 }

						 }
					}catch(ResourceCachingException e) {}; // lookup failures are ignored
				}

			}

			ResourceReference tmp[] = new ResourceReference[0];
			// Remove from the DCM.
			try
			{
				logger.logp(Level.FINER,CLASSNAME,METHODNAME,"allRemoved = "+allRemoved);
				// All collected records are removed in one call. A failure here becomes a
				// VSMException, and the task is reported under the name
				// "updateVethAdapterForLpar".
				rcs.removeResources(allRemoved.toArray(tmp));
			}
			catch (ResourceCachingException rce)
			{
				throw new VSMException(LogUtils.pMsgE("016",null,rce.getLocalizedMessage(),CLASSNAME,"updateVethAdapterForLpar"));
			}



		}// end of modify of slotted labels..

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME,METHODNAME);

	}

	/**
	 * Configure slot information
	 *
	 * Update the profile of the virtual server with all slots that have a physical I/O
	 *
	 * @param lparContextCommon
	 *
	 * @return            a Hashtable that may contain entries for load source and alt restart devices
	 *
	 *@throws   VSMException - if an error prevents refreshing of endpoint and resource data
	 */

	protected Hashtable<String,String> setEndpointSlots(LparContextCommon lparContextCommon) throws VSMException
	{
		final String METHODNAME="setEndpointSlots";


		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		Hashtable<String,String> i5TaggedIOResult = new Hashtable<String,String>();
		LparContextDPSM lparContext = (LparContextDPSM)lparContextCommon;
		// Get the profile bean.
		PropertySet<LPARProfileProperty> profRecord = lparContext.getProfRecord(lparID);
		DeviceLabels devs = setInfo.getDeviceLabels();

		// Get current set of physical ioslots
		Hashtable<String,PropertySet<ProfileIOSlotProperty>> currentIoslotsHash = new Hashtable<String,PropertySet<ProfileIOSlotProperty>>();
		PropertySet<ProfileIOSlotProperty>[] slots = (PropertySet<ProfileIOSlotProperty>[])profRecord.getValue(LPARProfileProperty.IO_SLOTS);
		if (slots != null)
		{
			for (PropertySet<ProfileIOSlotProperty> slot : slots)
			{
				// Current slots are keyed by the DRC index in decimal string form.
				String drcIndex = (((Long)slot.getValue(ProfileIOSlotProperty.IO_SLOT_DRC_INDEX)).toString());
				if (drcIndex != null && !drcIndex.isEmpty())
				{
					currentIoslotsHash.put(drcIndex, slot);
				}

				else
				{
					String dft = "Internal Error. Invalid ioslot format: " + slot.toString();
					throw new VSMException(LogUtils.pMsgE("090",null,dft,CLASSNAME,METHODNAME));
				}
			}
		}

		// While processing labels, keep track of whether we found the load source or alt restart
		boolean foundLoadSourceLabel = false;
		boolean foundAltRestartLabel = false;

		// Initialize new I/O slots from labels
		List<Hashtable<String,String>> ioslotLabels = devs.getListByType("physicalslot");
		ListIterator<Hashtable<String,String>> li = ioslotLabels.listIterator();
		List<PropertySet<ProfileIOSlotProperty>> physIOSlots = new ArrayList<PropertySet<ProfileIOSlotProperty>>();
		List<Integer> poolIDs = new ArrayList<Integer>();
		Integer poolID = 65535;

		// Loop through set ioslot labels
		while (li.hasNext())
		{
			Hashtable<String,String> label = li.next();

			String action = getRequiredField(label, "action");

			String labelDrcIndex = getRequiredField(label, "physicalslot_drc_index");
			// In the CSV there should only be one load and once altload source
			String labelLoadSource = label.get("i5os_load_source");
			String labelAltRestart = label.get("i5os_alt_restart_device");

			boolean isLoadSourceLabel = false;
			if (lparContext.isOS400(lparID) && !action.equalsIgnoreCase("unassign") && foundLoadSourceLabel == false
					&& labelLoadSource != null && labelLoadSource.equalsIgnoreCase("true"))
			{
				isLoadSourceLabel = true;
				// Only allow one load source
				foundLoadSourceLabel = true;

				// The DRC index is recorded for any action other than "unassign". The profile's
				// load source index is set only when the action is "assign".
				i5TaggedIOResult.put("LOADSOURCE", labelDrcIndex);
			}

			boolean isAltRestartLabel = false;
			if (lparContext.isOS400(lparID) && !action.equalsIgnoreCase("unassign") && foundAltRestartLabel == false
					&& labelAltRestart != null && labelAltRestart.equalsIgnoreCase("true"))
			{
				isAltRestartLabel = true;
				// Only allow one alt restart device
				foundAltRestartLabel = true;

				i5TaggedIOResult.put("ALTRESTARTDEVICE", labelDrcIndex);
			}


			// Label DRC indexes must match the Long.toString form of the profile values. For
			// example, "0012" would not match a stored 12 and would be added as a new slot.
			PropertySet<ProfileIOSlotProperty> assignedIOSlot = currentIoslotsHash.get(labelDrcIndex);
			// Used to track whether this slot is already assigned
			boolean assigned = assignedIOSlot != null;

			// If I/O slot is assigned, keep it. If it is not assigned, add a new slot to the profile bean.
			if (action.equalsIgnoreCase("assign"))
			{
				if (assigned)
				{
					// Use existing IOSlot
					physIOSlots.add(assignedIOSlot);
					// poolIDs is parallel to physIOSlots: same order, one entry per slot.
					poolIDs.add((Integer)assignedIOSlot.getValue(ProfileIOSlotProperty.IO_SLOT_IOPOOL));
				}
				else
				{
					PropertySet<ProfileIOSlotProperty> newIOSlot = new PropertySet<ProfileIOSlotProperty>();
					newIOSlot.add(ProfileIOSlotProperty.IO_SLOT_DRC_INDEX, Long.valueOf(labelDrcIndex));
					// Load source is required.  Otherwise, by default it is false
					newIOSlot.add(ProfileIOSlotProperty.IO_SLOT_REQUIRED, Boolean.valueOf(isLoadSourceLabel));
					// Every newly added slot gets the same poolID value. Existing slots keep their
					// own pool.
					newIOSlot.add(ProfileIOSlotProperty.IO_SLOT_IOPOOL, poolID);
					physIOSlots.add(newIOSlot);
					poolIDs.add(poolID);

				}

				// Store the load source or alt restart if set
				if (isLoadSourceLabel)
				{
					// Indicate load source
					profRecord.add(LPARProfileProperty.LS_DRC_INDEX.toString(),labelDrcIndex);
				}
				if (isAltRestartLabel)
				{
					profRecord.add(LPARProfileProperty.ALT_LS_DRC_INDEX.toString(),labelDrcIndex);
				}
			}
		}

		// With no physical slot labels, IO_SLOTS and IO_POOL_IDS stay as read, but the profile is still
		// written and switched.
		if (!ioslotLabels.isEmpty()) {
			// Set I/O slots into profile
			PropertySet<ProfileIOSlotProperty>[] physIOSlotsArr = physIOSlots.toArray(new PropertySet[physIOSlots.size()]);
			profRecord.add(LPARProfileProperty.IO_SLOTS, physIOSlotsArr);

			Integer[] poolIDsArr = poolIDs.toArray(new Integer[poolIDs.size()]);
			profRecord.add(LPARProfileProperty.IO_POOL_IDS, poolIDsArr);
		}

		// The profile is written and switched on every call, even when nothing changed.
		lparContext.lpar.writeProfile(profRecord);
		lparContext.lpar.switchProfile(lparContext.getProfileIDToUpdate(lparID));


		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME,METHODNAME);

		// The keys are LOADSOURCE and ALTRESTARTDEVICE, and each is present only if a matching
		// label was found.
		return i5TaggedIOResult;

	}

	/**
	 * Configure VSCSI client. Initialized both dlpar and profile updates.
	 *
	 * @param lparContextCommon
	 *
	 *@throws   VSMException - if an error prevents refreshing of endpoint and resource data
	 */
	@SuppressWarnings("unchecked")
	protected void setEndpointVSCSI(LparContextCommon lparContextCommon) throws VSMException, Exception
	{
		final String METHODNAME="setEndpointVSCSI";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);


		LparContextDPSM lparContext = (LparContextDPSM)lparContextCommon;
		LparContextDPSM viosContext = null;

		// Get the profile bean.
		PropertySet<LPARProfileProperty> profRecord = lparContext.getProfRecord(lparID);
		int unusedClientSlot = lparContext.getFirstUnreservedVSlot(lparID);
		PropertySet<VirtualSCSIProperty>[] vscsiClientBeans = (PropertySet<VirtualSCSIProperty>[])lparContext.getProfile(lparID).getValue(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS);
		DeviceLabels devs = setInfo.getDeviceLabels();
		Hashtable<String,MapBeanList> viosMaps = new Hashtable<String,MapBeanList>();
		String previousViosID = "";
		Hashtable<String, String> serverSlotsForUnmapped = new Hashtable<String, String>();
		Hashtable<String, String> clientSlotsForUnmapped = new Hashtable<String, String>();
		Hashtable<String, String> vhostsForUnmapped = new Hashtable<String, String>();
		Hashtable<String, String> drcNamesForUnmapped = new Hashtable<String, String>();
		Hashtable<String, ArrayList<String>> serverSlotsForMapped = new Hashtable<String, ArrayList<String>>();
		boolean mpioRequestErrorsOccurred = false;
		ArrayList<String> vethSlotsInUse = new ArrayList<String>();
		// The in-use slots are seeded from DCM VLAN settings only when this request does not
		// update the network, then extended with the slots named in network labels.
		if (!updatingVeth)
		{

			List<ResourceReference> vlanEPSettingRefs = ResourceUtils.getVLANEndpointSettingRefsForLpar(rcs, targetMEP);

			for (ResourceReference vlanEPSettingRef : vlanEPSettingRefs)
			{
				String slot = ResourceUtils.parseDeviceName(vlanEPSettingRef.getResourceName());
				vethSlotsInUse.add(slot);
			}
		}
		ListIterator<Hashtable<String,String>> li = devs.getListByType("network_adapter").listIterator();
		while (li.hasNext())
		{
			Hashtable<String,String> label = li.next();

			String vethSlot = label.get("slot");
			if (vethSlot != null && vethSlot.length() > 0)
			{
				vethSlotsInUse.add(vethSlot);
			}
		}
		ResourceInstance currentDG = StorageResourceUtils.getSANDiskGroupForLpar(targetMEP);
		String remoteLparId = ResourceUtils.getLparIDForLpar(targetMEP);
		Hashtable<String,Vector<String>> unmappedVhosts = new Hashtable<String,Vector<String>>();
		// The optical labels are appended to the storage volume labels, and the combined list is
		// walked in that order.
		List<Hashtable<String,String>> labels = getStorageVolumeLabels(devs);
		labels.addAll(devs.getListByType("optical"));
		setLabelForceCreateClientAdapter(targetMEP, labels, false);

		// Once set, later labels ignore their own force flag. A new client adapter is forced
		// whenever a label's VIOS differs from the previous label's.
		boolean inventoryOutOfSync = false;
		li = labels.listIterator();
		while (li.hasNext())
		{
			Hashtable<String,String> label = li.next();
			String type = getRequiredField(label, "type");


			boolean forceCreateClientAdapter = false;
			String action = getRequiredField(label, "action");
			String name = getRequiredField(label, "name");
			String deviceName = getRequiredField(label, "device_name");
			String viosID = getViosID(label,true);
			// A label whose MPIO VIOS servers are not all available is skipped. The error is
			// raised only after all remaining labels are processed.
			if (!isAllMPIOViosAvailable(label)){
				logViosNotAvailableError(label);
				mpioRequestErrorsOccurred = true;
				continue;
			}

			if (inventoryOutOfSync)
			{
				if (!viosID.equals(previousViosID))
				{
					forceCreateClientAdapter = true;
				}
			}
			else
			{
				forceCreateClientAdapter =  Boolean.parseBoolean(label.get("FORCE-CREATE-CLIENT_ADAPTER"));
			}
			previousViosID = viosID;
			long viosIDLong = Long.parseLong(viosID);


			IManageableEndpoint viosMEP = MEUtils.getTargetMEP(Long.parseLong(label.get("oid")));
			ViosNG vios_NG = new ViosNG(viosMEP);
			DPSMVios vios = new DPSMVios(viosMEP);

			String devRscType = ((type.equalsIgnoreCase("optical")) ? "PhysicalVolume" : "StorageVolume");
			viosContext = new LparContextDPSM(viosMEP,userName,userLocale);
			viosContext.initializeContext(viosMEP);
			viosContext.loadCECData();

			boolean isLU = type.equalsIgnoreCase(Constants.VOLUME_TYPE_LU_NEW) || type.equalsIgnoreCase(Constants.VOLUME_TYPE_LU_EXISTING);

			// map the current maps
			String viosLparID = MEUtils.getMEPropertyString(viosMEP,"VMID");
			// Map beans are loaded once per VIOS per call and cached under its VMID property.
			// Changes made later in this call are not reflected in the cache.
			if (!viosMaps.containsKey(viosLparID))
			{
				List<MapBean> mapBeans = vios.getVirtualSCSIProperties(true);
				MapBeanList mapBeanList = new MapBeanList();
				for (MapBean mapBean : mapBeans){
					mapBeanList.add(mapBean);
				}
				viosMaps.put(viosLparID,mapBeanList);
			}

			if (logger.isLoggable(Level.FINE)){
				logger.logp(Level.FINE, CLASSNAME, METHODNAME,
						"Request Info:  action="+action+
			 			" name="+name+" deviceName="+deviceName+" type="+
						type+" viosID="+viosID);
			}

			boolean assigned = false;
			// get the maplist for this vios and see if it contains this volume
			MapBeanList mapBeanList = viosMaps.get(viosID);

			if (mapBeanList == null)
			{
				// VIOS must be shut down
				logger.logp(Level.FINE, CLASSNAME, METHODNAME,
						"VIOS " + viosID + " does not exist.");
				continue;
			}

			List<MapBean> lparMaps = mapBeanList.getMapBeansForLpar(lparID);
			Iterator<MapBean> lparLI = lparMaps.iterator();
			List<String> assignedVtds = new ArrayList<String>();

			// determine if assigned
			while (lparLI.hasNext())
			{
				MapBean map = lparLI.next();

				int clientSlot = lparContext.findClientSlotForMapBean(vscsiClientBeans, viosIDLong, map);
				// If devices are the same
				if (map.getDeviceName() !=null && map.getVirtualDeviceName() != null && //we can have assigned an actual unmapped vadapter
					map.getDeviceName().equalsIgnoreCase(deviceName) && clientSlot != -1)//hit with an unmapped vadapter
				{
					if (logger.isLoggable(Level.FINE))
							logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Is assigned");
					// Volume has been assigned

					assigned = true;

					if (action.equalsIgnoreCase("unassign"))
						assignedVtds.add(map.getVirtualDeviceName());

					String assignedVhost = map.getHostName();

					// An assign for a volume that is already mapped only re-syncs the DCM
					// client-to-VIOS record and, for existing volumes, the disk group.
					if (action.equalsIgnoreCase("assign")) {

						// ensure client to vios syncing
						StorageResourceUtils.makeClientToVIOS(rcs,viosMEP,targetMEP,name,devRscType,
												assignedVhost,Integer.toString(clientSlot),
												map.getServerSlot(),map.getDrcName(),map.getLunID(),isLU,
												false);

						if (type.equalsIgnoreCase(Constants.VOLUME_TYPE_PV_EXISTING) ||
							type.equalsIgnoreCase(Constants.VOLUME_TYPE_LU_EXISTING))
						{
							// edit the volume
							ResourceReference stgVol = ResourceUtils.findVIOSStorageDevice(rcs,viosMEP,name,devRscType,isLU);
							currentDG = StorageResourceUtils.addVolumeToDiskGroup(rcs,
																				  ResourceUtils.getResource(rcs,stgVol),
																				  isLU,
																				  currentDG,
																				  null);
						}

					}
				}
			}
			// the volume was not assigned
			if (action.equalsIgnoreCase("assign") && !assigned){

				// Per-VIOS cache of the connection picked by an earlier label (client slot, server
				// slot, vhost, DRC name). Further volumes on the same VIOS reuse that adapter
				// pair.
				String serverSlotForUnmapped = serverSlotsForUnmapped.get(viosID);
				String clientSlotForUnmapped = clientSlotsForUnmapped.get(viosID);
				String vhostForUnmapped = vhostsForUnmapped.get(viosID);
				String drcNameForUnmapped = drcNamesForUnmapped.get(viosID);
				// The lun is not assigned to this lpar, so we can either try and find an already assigned client
				// server adapter - or we can create a new one... Then we need to do a makeVirtDev
				boolean makeChanges = true;

				// Perform a volume mapped check
				List<MapBean> allMaps =mapBeanList.getAllMapBeans();
				if (allMaps!=null){
					// Check that the device is not used by other lpars before working
					for (MapBean bean: allMaps){
						if (bean.getDeviceName()!=null && bean.getVirtualDeviceName()!=null &&
								bean.getDeviceName().equalsIgnoreCase(deviceName)){
							// Dedicated device to other lpar
							if (!bean.isAny()){
								long remLparID = bean.getRemoteLparId();
								if (lparID != remLparID && isClient(Long.toString(remLparID),viosID,bean,mapBeanList)){
									// Some other lpar is using this volume
									String subs[] = { deviceName };
									String dft = "Cannot assign device "+
												deviceName+
												" to the virtual server.  "+
												"The device is in use by another virtual server.";
									throw new VSMException(LogUtils.pMsgE("137",subs,dft,CLASSNAME,METHODNAME));
								}
							}
							else{
								Vector<Long> remLparIDs = bean.getRemoteLparIds();
								for(long remLparID: remLparIDs){
									if (remLparID != 0 && remLparID != lparID){
										// Another lpar is using this volume in "any" mode
										String subs[] = { deviceName };
										String dft = "Cannot assign device "+
														deviceName+
														" to the virtual server.  "+
														"The device is in use by another virtual server.";
										throw new VSMException(LogUtils.pMsgE("137",subs,dft,CLASSNAME,METHODNAME));
									}
								}
							}
						}
					}



					for (MapBean bean: allMaps){

						// If device mapped for this lpar
						if (bean.getDeviceName()!=null && bean.getVirtualDeviceName()!=null &&
								bean.getDeviceName().equalsIgnoreCase(deviceName)){


							String vhost = bean.getHostName();
							String serverSlotForVhost = bean.getServerSlot();
							String drcName = bean.getDrcName();
							long remLparID = bean.getRemoteLparId();

							// If mapping is any or is dedicated to this lpar, but this lpar
							// can't see it
							if (bean.isAny() || (!bean.isAny() &&
									lparID == remLparID &&
									-1 == lparContext.findClientSlotForMapBean(vscsiClientBeans,
											viosIDLong,
											bean)
								)	)
							{
								if (logger.isLoggable(Level.FINE)){
									logger.logp(Level.FINE, CLASSNAME, METHODNAME, "No client adapter.  Mapped on: "+vhost);
								}

								unmapVhost(unmappedVhosts, allMaps,viosID, vhost, devRscType, targetMEP, vios, rcs);

								String vtd = null;
								if (!isLU){
									// Ordinary volumes are mapped with makeVirtDev on the vhost.
									// LUs are mapped directly on the DRC name.
									vtd = vios.makeVirtDev(vhost,name);
								}
								else{
									// If it is an LU, call map directly
									ResourceReference volumeRef = ResourceUtils.findVIOSStorageDevice(rcs, viosMEP, name, devRscType, isLU);
									ResourceInstance volume = ResourceUtils.getResource(rcs, volumeRef);
									Mapping mapping  = vios_NG.mapLU(volume, drcName, lparID, targetMEP, getSvsContext());
									vtd = mapping.getVtd();

								}

								rollback.insertStorageRollback(new ModifyVSTaskRollbackDPSM.StorageVIOSVTDRollbackDPSM(viosMEP,
																							targetMEP,
																							vhost,
																							name,
																							devRscType,
																							isLU,
																							drcName,
																				   			vtd,getSvsContext(),userName, userLocale,
																							false));//existing connection

								String lunId = StorageUtilsDPSM.getLunIdForVtd(vios,vtd);
								// If there are no client adapters for this vhost
								ArrayList<String> serverSlotsForVIOSMapped = serverSlotsForMapped.get(viosID);

								if (serverSlotsForVIOSMapped == null) serverSlotsForVIOSMapped = new ArrayList<String>();

								// At most one client adapter is created per server slot per VIOS
								// in one call. Later volumes only get a DCM virtual target on the
								// existing vhost.
								if (!serverSlotsForVIOSMapped.contains(serverSlotForVhost)){
									if (logger.isLoggable(Level.FINE)){
										logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Making client adapter to: "+vhost);
									}
									unusedClientSlot = lparContext.findUnusedSlotInProfile(lparID, lparContext.getFirstUnreservedVSlot(lparID));
									String clientSlotForVhost = Integer.toString(unusedClientSlot);
									// Create client adapter in profile.
									lparContext.lpar.createProfileVirtualSCSIAdapter(profRecord, (short)0, unusedClientSlot, Integer.parseInt(viosID), Integer.parseInt(serverSlotForVhost));
									if (lparContext.isActive(lparID)){
										String clientSlot = clientSlotForVhost;
										String viosId = viosID;
										String viosSlot = serverSlotForVhost;
										lparContext.lpar.createDynamicVirtualSCSIAdapter((short)0, clientSlot, Integer.parseInt(viosId), viosSlot, false);
									}
									// Server slot now has client adapter
									serverSlotsForVIOSMapped.add(serverSlotForVhost);

									serverSlotsForMapped.put(viosID, serverSlotsForVIOSMapped);

									// Track data for server slot (for usage when finding connections)
									if (clientSlotForUnmapped == null){
										clientSlotForUnmapped = clientSlotForVhost;
										clientSlotsForUnmapped.put(viosID,clientSlotForUnmapped);
									}
									if (serverSlotForUnmapped == null){
										serverSlotForUnmapped = serverSlotForVhost;
										serverSlotsForUnmapped.put(viosID, serverSlotForUnmapped);
									}
									if (vhostForUnmapped == null){
										vhostForUnmapped = vhost;
										drcNameForUnmapped = drcName;
										vhostsForUnmapped.put(viosID,vhostForUnmapped);
										drcNamesForUnmapped.put(viosID, drcName);
									}

									StorageResourceUtils.makeClientToVIOS(rcs,viosMEP,targetMEP,name,devRscType,vhost,
											clientSlotForVhost,serverSlotForVhost,drcName,lunId,
											isLU,false);

								}
								else{
									if (logger.isLoggable(Level.FINE)){
										logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Client adapter already created: "+vhost);
									}
									ResourceUtils.makeVIOSVirtualTarget(rcs,viosMEP,remoteLparId,
											name,devRscType,vhost,lunId,isLU);

								}

								if (type.equalsIgnoreCase(Constants.VOLUME_TYPE_PV_EXISTING) ||
										type.equalsIgnoreCase(Constants.VOLUME_TYPE_LU_EXISTING))
								{
									// edit the volume
									ResourceReference stgVol = ResourceUtils.findVIOSStorageDevice(rcs,viosMEP,name,devRscType,isLU);
									currentDG = StorageResourceUtils.addVolumeToDiskGroup(rcs,
																						  ResourceUtils.getResource(rcs,stgVol),
																						  isLU,
																						  currentDG,null);
								}
								// The volume is now mapped, so the connection search and creation
								// below are skipped for this label.
								makeChanges  = false;
							}

							// If mapping was to another lpar
							 if (!bean.isAny() && lparID != remLparID){
								if (logger.isLoggable(Level.FINE)){
									logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Dedicated to other lpar.  Mapped on: "+vhost);
								}
								if(unmapVhost(unmappedVhosts,allMaps,viosID,vhost,devRscType,targetMEP,vios,rcs))
								{
									vios.removeDevice(vhost);
									viosContext.removeVIOSServerAdapter( viosID, serverSlotForVhost,
														lparID, false,
														vios.getVIOSAPIData().getVirtualSCSIProperties(null,null));
								}
							}
						}
					}
				}


				// there was no existing connection.. look for one
				if (makeChanges && serverSlotForUnmapped == null)
				{
					if (logger.isLoggable(Level.FINE))
						logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Unmapped.  Finding connection");

					boolean labelMatchesVIOS = false;
					boolean foundConnection = false;
					lparLI = lparMaps.listIterator();

					while (lparLI.hasNext() && !foundConnection)
					{
						MapBean map = lparLI.next();

						int clientSlot = lparContext.findClientSlotForMapBean(vscsiClientBeans, viosIDLong, map);

						// A usable connection needs a client slot on this server and either a
						// dedicated mapping or an "any" mapping with no VTD.
						if (clientSlot!=-1 && (!map.isAny()  ||
								(map.isAny() && (map.getVirtualDeviceName()==null || map.getVirtualDeviceName().length()==0)))
							)
						{
							if (logger.isLoggable(Level.FINE))
								logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Found connection to: "+map.getHostName());

							if (forceCreateClientAdapter || inventoryOutOfSync || verifyFoundConnection(label,Integer.toString(clientSlot),map.getServerSlot()))
							{
								labelMatchesVIOS = true;

								// Record the connection data for future reference
								clientSlotsForUnmapped.put(viosID,Integer.toString(clientSlot));
								clientSlotForUnmapped = Integer.toString(clientSlot);
								serverSlotsForUnmapped.put(viosID, map.getServerSlot());
								serverSlotForUnmapped = map.getServerSlot();
								vhostsForUnmapped.put(viosID,map.getHostName());
								drcNamesForUnmapped.put(viosID,map.getDrcName());
								vhostForUnmapped = map.getHostName();
								drcNameForUnmapped = map.getDrcName();
								foundConnection = true;
							}
						}
					}

					// A failed verification with no force flag marks the inventory out of sync.
					// This label then gets a new adapter pair, and later labels follow the rule
					// described above.
					if (!inventoryOutOfSync && !forceCreateClientAdapter && !labelMatchesVIOS){
						//someone has modified the endpoint OOB, record it
						if (logger.isLoggable(Level.WARNING))
							logger.logp(Level.WARNING,CLASSNAME,METHODNAME,"Inventory is out of sync: "+label);
						inventoryOutOfSync = true;
					}

				}

				// if there were no connections to choose from, or a new client adapter is forced
				if (makeChanges && (serverSlotForUnmapped == null || forceCreateClientAdapter))
				{
					// Could not find existing connection, so it must be made
					if (logger.isLoggable(Level.FINE)){
						logger.logp(Level.FINE, CLASSNAME, METHODNAME, "No connection found");
					}
					unusedClientSlot = lparContext.findUnusedSlotInProfile(lparID, lparContext.getFirstUnreservedVSlot(lparID));


					clientSlotForUnmapped = Integer.toString(unusedClientSlot);
					unusedClientSlot++;
					clientSlotsForUnmapped.put(viosID, clientSlotForUnmapped);


					// Need to create server adapter, so create it and record it
					serverSlotForUnmapped = viosContext.addVIOSServerAdapter( viosID, Long.toString(lparID), clientSlotForUnmapped);
					serverSlotsForUnmapped.put(viosID, serverSlotForUnmapped);

					// Get vhost for server slot
					List<MapBean> mapBeans =vios.getVirtualSCSIProperties(true);
					// If no map bean has the new server slot, the vhost stays as it was. When that
					// is null, the check below ends the label loop.
					for (MapBean bean: mapBeans)
					{
						if (bean.getServerSlot().equalsIgnoreCase(serverSlotForUnmapped))
						{
							vhostForUnmapped = bean.getHostName();
							drcNameForUnmapped = bean.getDrcName();
							vhostsForUnmapped.put(viosID,bean.getHostName());
							drcNamesForUnmapped.put(viosID,bean.getDrcName());
						}
					}

					// Create client adapter in profile and dlpar.
					lparContext.lpar.createProfileVirtualSCSIAdapter(profRecord, (short)0, Integer.parseInt(clientSlotForUnmapped), Integer.parseInt(viosID), Integer.parseInt(serverSlotForUnmapped));
					if (lparContext.isActive(lparID)){
						String clientSlot = clientSlotForUnmapped;
						String viosId = viosID;
						String viosSlot = serverSlotForUnmapped;
						lparContext.lpar.createDynamicVirtualSCSIAdapter((short)0, clientSlot, Integer.parseInt(viosId), viosSlot, false);
					}

					StorageResourceUtils.makeClientToVIOS(rcs,viosMEP,targetMEP,name,devRscType,
														  vhostForUnmapped,clientSlotForUnmapped,
														  serverSlotForUnmapped,drcNameForUnmapped,
														  null,isLU,
														  false);
				}

				// break ends the whole label loop, not just this label. Later labels are not
				// processed, and no exception is raised for this.
				if (makeChanges && vhostForUnmapped == null){
					logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Error finding vhost for VSCSI server adapter.");
					break;
				}

				// make virtual device on vhostForUnmapped
				// Add virtual target to client adapter
				if (makeChanges){

					if (logger.isLoggable(Level.FINE))
						logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Making vdev on: "+vhostForUnmapped);
					String vtd = null;
					if (!isLU){
						vtd = vios.makeVirtDev(vhostForUnmapped,name);
					}
					else{
						// If it is an LU, call map directly
						ResourceReference volumeRef = ResourceUtils.findVIOSStorageDevice(rcs, viosMEP, name, devRscType, isLU);
						ResourceInstance volume = ResourceUtils.getResource(rcs, volumeRef);
						Mapping mapping  = vios_NG.mapLU(volume, drcNameForUnmapped, lparID, targetMEP, getSvsContext());
						vtd = mapping.getVtd();
					}

					rollback.insertStorageRollback(new ModifyVSTaskRollbackDPSM.StorageVIOSVTDRollbackDPSM(viosMEP,
																 	 	 targetMEP,
																 	 	 vhostForUnmapped,
																 	 	 name,
																 	 	 devRscType,
																 	 		isLU,
																 	 	 drcNameForUnmapped,
																 	 	 vtd,getSvsContext(),userName, userLocale,
																 	 	false));//new connection


					String lunId = StorageUtilsDPSM.getLunIdForVtd(vios,vtd);

					// add client to vios
					StorageResourceUtils.makeClientToVIOS(rcs,viosMEP,targetMEP,name,devRscType,vhostForUnmapped,
														  clientSlotForUnmapped, serverSlotForUnmapped,drcNameForUnmapped,
														  lunId,isLU,
														  false);

					if (type.equalsIgnoreCase(Constants.VOLUME_TYPE_PV_EXISTING) ||
							type.equalsIgnoreCase(Constants.VOLUME_TYPE_LU_EXISTING))
					{
						// edit the volume
						ResourceReference stgVol = ResourceUtils.findVIOSStorageDevice(rcs,viosMEP,name,devRscType,isLU);
						currentDG = StorageResourceUtils.addVolumeToDiskGroup(rcs,
																			  ResourceUtils.getResource(rcs,stgVol),
																			  isLU,
																			  currentDG,null);
					}

					ResourceUtils.makeVIOSVirtualTarget(rcs,viosMEP,remoteLparId,name,devRscType,vhostForUnmapped,lunId,isLU);
				}
			}

			// Detach Disk
			// Unmap the volume altogether by removing the vdev if exists.
			// removes mapping... may or may not remove the adapter(delete adapter is for another method..).
			if (action.equalsIgnoreCase("unassign") && assigned)
			{
				List<MapBean> mapBeans =vios.getVirtualSCSIProperties(true);

				// guard against a null list
				if (mapBeans != null)
				{
					// If there is any device mapped to more than one lpar, throw an exception
					for (MapBean bean: mapBeans)
					{
						if (bean.getDeviceName()!=null && bean.getVirtualDeviceName()!=null &&
							bean.getDeviceName().equalsIgnoreCase(deviceName)
							&& bean.getRemoteLparIds().size() > 1)
						{
							Vector<String> remNames = bean.getRemoteLparNames();
							StringBuffer lnames = new StringBuffer("");
							String lname;
							for (int ndex = 0; ndex < remNames.size(); ndex++)
							{
								lname = remNames.elementAt(ndex);
								if (lname != null && lname.length() > 0)
								{
									lnames.append(lname);
									lnames.append(' ');
								}
							}

							String subStr = "unknown";
							if (lnames.length() > 0) subStr = lnames.toString();
							String[] subs = { deviceName, subStr };
							String dft = "Cannot unassign device "+deviceName+". It is in use by the following lpars: "+subStr;
							throw new VSMException(LogUtils.pMsgE("089",subs,dft,CLASSNAME,METHODNAME));
						}
					}
				}
			}


			for (String assignedVtd: assignedVtds){
				if (logger.isLoggable(Level.FINE))
					logger.logp(Level.FINE, CLASSNAME, METHODNAME, "removeVirtDev vtd="+assignedVtd);
				vios.removeVirtDev(assignedVtd);
			}

			// remove the record from the VIOS->remoteLpar->deviceName record once the map is removed from the vios
			if (action.equalsIgnoreCase("unassign"))
			{
				ResourceUtils.removeVIOSClient(isLU,rcs,targetMEP,viosMEP,name,devRscType);
			}
		}

		// Now throw mpio exception if mpio request operations were botched.
		if (mpioRequestErrorsOccurred){
			String dftMsg = "Unable to perform all requested storage operations due to VIOS servers being unavailable";
			throw new VSMException(LogUtils.pMsgE("567",null,dftMsg,CLASSNAME,METHODNAME));
		}

		// Only the profile switch happens here. Client adapters were added to profRecord as they
		// were created.
		lparContext.lpar.switchProfile(lparContext.getProfileIDToUpdate(lparID));


		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME,METHODNAME);



	}

	/**
	 * Method to attach or detach NPIV storage volumes for lpar.
	 *
	 * @param lparContextCommon
	 *
	 *@throws   VSMException - if an error prevents refreshing of endpoint and resource data
	 */

	public void setEndpointVFC(LparContextCommon lparContextCommon) throws VSMException
	{
		final String METHODNAME="setEndpointVFC";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		boolean assignDisk = false;
		boolean unassignDisk = false;

		String lparName = MEUtils.getMEName(targetMEP);



		// for attaching DISK; get all StorageVolumes from input with DiskStatus "Add"
		// for detaching DISK; get all StorageVolumes from input with DiskStatus "Remove"
		for (ResourceInstance storageVolume : updatedNPIVStgVolumes)
		{
			String name = storageVolume.getResourceName();

			String removeDisk = RscUtils.getPropertyString(lparName,storageVolume,"RemoveDisk",false);
			String diskStatus = null;

			// RemoveDisk=true overrides DiskStatus. Otherwise DiskStatus must be exactly "Add" or
			// "Remove" (case-sensitive), or the volume is ignored.
			if (removeDisk != null && removeDisk.equals("true"))
			{
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME,METHODNAME, "Setting 'DiskStatus=Remove' for storage volume with name=" + name + " because 'RemoveDisk=true' property is set");
				diskStatus = "Remove";
			}
			else
			{
				diskStatus =  RscUtils.getPropertyString(lparName,storageVolume,"DiskStatus",false);
				if ((diskStatus == null) || (!diskStatus.equals("Add") && !diskStatus.equals("Remove")))
				{
					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME,METHODNAME, "Ignore storage volume with name=" + name + ", 'DiskStatus' property is not 'Add' or 'Remove'");
					continue;
				}
			}

			long indexInDiskGroup = ResourceUtils.getIndexInDiskGroupForVolume(storageVolume);
			// Volumes with no IndexInDiskGroup are ignored whatever their status.
			if (indexInDiskGroup == -1)
			{
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME,METHODNAME, "Ignore storage volume with name=" + name + ", 'IndexInDiskGroup' property is not set");
				continue;
			}

			if (diskStatus.equals("Add"))
			{
				userInputStgVolumes.add(storageVolume);

				assignDisk = true;
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME,METHODNAME, "Assign: userInputStgVolumes : " + userInputStgVolumes);
			}
			else
			{
				userInputStgVolumesforDetach.add(storageVolume);
				unassignDisk = true;
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME,METHODNAME, "Unassign : userInputStgVolumesforDetach :" + userInputStgVolumesforDetach );
			}
		}

		// ADD DISK(s)
		if (assignDisk)
		{
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"Attaching Disk(s)");

			// call processUserInputVolumes() to process userInputStgVolumes
			processUserInputVolumes(hostMEP, activationContext, vsmContext, true);

			//50% complete before the client<->server VFC connections are made
			if (activationContext != null && vsmContext.getProgressIndicator())
			{
				activationContext.updateProgress("PROGRESSCATEGORYOVERALL",50L);
			}

			// use the context for the appropriate virtual server type
			LparContextDPSM lparContext = (LparContextDPSM)lparContextCommon;

			// figure out next unused slot in profile
			nextClientSlot = lparContext.findUnusedSlotInProfile(lparID,lparContext.getFirstUnreservedVSlot(lparID));
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME,METHODNAME,"next client slot = "+nextClientSlot);

			// create the vfc client and server adapters as required
			makeVFCClient2Server();
		}
		// REMOVE DISK(s)
		else if (unassignDisk)
		{
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"Detaching Disk(s)");

			for (ResourceInstance userInputStgVolume : userInputStgVolumesforDetach)
			{
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"Client storage volume for Detach= "+userInputStgVolume);

				// Only volumes using NPIV get a detach request, and only when their disk group has
				// a non-empty CollectionID. The adapter removal below runs in any case.
				if (NPIVStorageResourceUtils.isSVusingNPIV(userInputStgVolume))
				{
					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"NPIV SAN Volume="+userInputStgVolume);

					// get the storage volume from the client storage volume
					ResourceInstance storageVolume = ResourceUtils.getResource(rcs, userInputStgVolume.getResourceReference());
					ResourceInstance diskGroup = StorageResourceUtils.getSANDiskGroupForSANVolume(userInputStgVolume.getResourceReference());

					// get the collection id for this dg
					String collID = RscUtils.getPropertyString(lparName,diskGroup,"CollectionID");

					if (collID.length() > 0)
					{
						VSTaskCommon.DetachVMDParms parms = addDetachVMDRequest(diskGroup,collID, ResourceUtils.VolumeType.NPIV_VOL_EXISTING);
						// add the storage volume and the lpar resource
						parms.addVolume(storageVolume);
						parms.setLparResource(ResourceUtils.getResourceInstance(targetMEP));
					}
				}
			}
			// remove the vfc client and server adapters as required
			removeVFCClient2Server();
		}

    	if (logger.isLoggable(Level.FINER))
    		logger.exiting(CLASSNAME,METHODNAME);

		return;
	}	// end of setEndpointVFC

	/**
	 * Refreshes the partition's reserved storage device at the DPSM server; the outcome is
	 * recorded as the partition's remote restart status.
	 */
	protected void refreshReservedStorageDevice() throws VSMException
	{
		RemoteRestartDPSMHandler.refdev(targetMEP);
	}

	/**
	 * This method is used to perform any Updates to the IBMi only settings.<br>
	 * Currently it only supports updating LoadSource & alt-restart-device<br><br>
	 * The order of the checks is important.<br>
	 * 1. Are we an IBMi LPAR<br>
	 * 2. Have we been asked to set or update a load source, and if so what<br>
	 * 3. Have we been asked to set or update an alt-restart-device and if so what<br>
	 * 4. What load source is currently set<br>
	 * 5. What alt-restart-device is currently set<br>
	 * 6. If we have been asked to perform a change then we will
	 *     a. update the virtual SCSI adapters in the profile<br>
	 *     b. set the LS_DRC_INDEX and ALT_LS_DRC_INDEX on the lPAR
	 *     c. update the tagged IO resources
	 *
	 * @param lparContextCommon
	 * @throws VSMException
	 * @throws ResourceCachingException
	 */
	protected void setEndpointIBMiSettings(LparContextCommon lparContextCommon)
			throws VSMException, ResourceCachingException
	{
		final String METHODNAME = "setEndpointIBMiSettings";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// If we aren't an IBMi LPAR just return.
		if (!this.isOS400)
			return;

		LparContextDPSM lparContext = (LparContextDPSM) lparContextCommon;

		// Determine if load source or alt restart has been changed.
		// If so what keys to the new devices has the user passed.
		String loadSourceValue = null;
		String altRestartValue = null;

		if (i5LoadSource != null)
		{
			Property loadSourceProp = i5LoadSource.getProperty("LoadSource");
			if (loadSourceProp != null)
			{
				// Need to get the load source value that was passed into
				// modifyVS
				if (loadSourceProp.getValueObject() instanceof String[])
				{
					// Should only be one.....
					loadSourceValue = ((String[]) loadSourceProp.getValueObject())[0];
				}
				else
				{
					loadSourceValue = loadSourceProp.getValue();
				}

				if (logger.isLoggable(Level.FINEST))
					logger.finest("i5 load source resource is " + loadSourceValue);
			}
		}

		if (i5AltRestartDevice != null)
		{
			Property altRestartProp = i5AltRestartDevice.getProperty("AltRestart");
			if (altRestartProp != null) 
			{
				if (altRestartProp.getValueObject() instanceof String[])
				{
					// Should only be one...
					altRestartValue = ((String[]) altRestartProp.getValueObject())[0];
				}
				else
				{
					altRestartValue = altRestartProp.getValue();
				}

				if (logger.isLoggable(Level.FINEST))
					logger.finest("i5 alt restart resource is " + altRestartValue);
			}		
		}

		// Retrieve current load source and alt restart device
		String currentLoadSource = "";
		String currentAltRestartDevice = "";
		String newLoadSource = "";
		String newAltRestartDevice = "";


		// Both the current load source and the current alt restart device are read from the
		// resource that i5LoadSource refers to.
		ResourceInstance invTagIORASD = ResourceUtils.getResource(rcs,
				new ResourceReference(
						null,
						this.i5LoadSource.getResourceId(),
						this.i5LoadSource.getResourceType()));

		Property settingsPurposeProp = (invTagIORASD == null) ? null :
				invTagIORASD.getProperty("SettingsPurpose");

		if (settingsPurposeProp != null)
		{
			String settingsPurposeValue = settingsPurposeProp.getValue();
			// SettingsPurpose is read as comma-separated key=value pairs. For example,
			// "LOADSOURCE=5,ALTRESTARTDEVICE=7" gives currentLoadSource "5" and
			// currentAltRestartDevice "7". Keys are matched by prefix, and everything after the
			// first '=' is the value.
			String settings[] = settingsPurposeValue.split(",");
			for (String setting : settings)
			{
				if (setting.startsWith("LOADSOURCE"))
				{
					currentLoadSource = setting.substring(setting.indexOf('=') + 1);
				}
				else if (setting.startsWith("ALTRESTARTDEVICE"))
				{
					currentAltRestartDevice = setting.substring(setting.indexOf('=') + 1);
				}
			}
		}

		/////////////////////
		// LOAD SOURCE
		/////////
		PropertySet<VirtualSCSIProperty> loadSourceVScsiBean = null;
		PropertySet<VirtualSCSIProperty> altRestartVScsiBean = null;

		ResourceListCriteria rlc = new ResourceListCriteria();
		// The requested load source is looked up by name among StorageExtent resources. Zero or
		// several matches leave newLoadSource empty, so no load source change is made.
		rlc.addResourceFilter(new ResourceFilter(loadSourceValue, "StorageExtent"));
		ResourceInstance i5LoadSourceResources[] = rcs.getResources(rlc);

		if (i5LoadSourceResources != null && i5LoadSourceResources.length == 1)
		{
			ResourceInstance newLoadSourceRI = i5LoadSourceResources[0];
			// Only a StorageVolume is handled
			if ("StorageVolume".equals(newLoadSourceRI.getResourceType()))
			{
				// Get the vios for the storage volume
				ResourceReference viosRef =
						ResourceUtils.getViosRefForStorageVolume(rcs, newLoadSourceRI.getResourceReference());

				// Check to see if the device has been mapped to the vdev
				PropertySet<VirtualSCSIProperty>[] vScsiBeans =
						lparContext.getVirtualSCSIProperties(lparID);

				MapBeanList mapBeanList = new MapBeanList();
				List<MapBean> mapBeans = null;
				String viosLparID = null;
				DPSMVios vios = null;
				// The VIOS that owns the volume is matched by GUID among viosMEPs. Its map beans
				// are loaded, and its LPAR ID is taken for the client bean lookup.
				for (IManageableEndpoint mep : this.viosMEPs)
				{
					if (mep.getGUID().equals(viosRef.getResourceId()))
					{
						// get all vscsi beans for vios
						vios = new DPSMVios(mep);
						mapBeans = vios.getVirtualSCSIProperties(true);
						for (MapBean mapBean : mapBeans)
						{
							mapBeanList.add(mapBean);
						}
						viosLparID = vios.getVIOSAPIData().getLparElementID().getLparID();
						break;
					}
				}

				// Check to see if the devices is mapped to a vhost
				MapBean mapBean = mapBeanList.getMapBeanForDevice(newLoadSourceRI.getResourceName());

				loadSourceVScsiBean = lparContext.findVirtualScsiBeanForMapBean(vScsiBeans, Long.valueOf(viosLparID), mapBean);

				// Only set a new load source if the clientSlot is different than
				// the current one.
				if (loadSourceVScsiBean != null)
				{
					Integer clientSlot = (Integer) loadSourceVScsiBean.getValue(VirtualSCSIProperty.SLOT_NUMBER);

					// Slots are compared as decimal strings. A request for the slot already in
					// SettingsPurpose is not a change.
					if (!currentLoadSource.equals(clientSlot.toString()))
					{
						newLoadSource = clientSlot.toString();
					}
				}
			}
		}


		/////////////////////
		// ALT RESTART
		/////////
		if ("none".equalsIgnoreCase(altRestartValue) &&
				currentAltRestartDevice.isEmpty()) {
			// NONE was passed and nothing is currently set, so do nothing.
			newAltRestartDevice = "";
		} else if ("none".equalsIgnoreCase(altRestartValue)) {
			// none was passed and there is currently a value set.
			newAltRestartDevice = altRestartValue;
		} else {
			ResourceListCriteria rlc2 = new ResourceListCriteria();
			rlc2.addResourceFilter(
					new ResourceFilter(altRestartValue, "StorageExtent"));

			ResourceInstance i5AltRestartResources[] = rcs.getResources(rlc2);
			if (i5AltRestartResources != null && i5AltRestartResources.length == 1)
			{
				ResourceInstance newAltRestartRI = i5AltRestartResources[0];
				// Only a StorageVolume is handled
				if ("StorageVolume".equals(newAltRestartRI.getResourceType()))
				{
					// Get the vios for the storage volume
					ResourceReference viosRef =
							ResourceUtils.getViosRefForStorageVolume(rcs, newAltRestartRI.getResourceReference());

					// Check to see if the device has been mapped to the vdev
					PropertySet<VirtualSCSIProperty>[] vScsiBeans = lparContext.getVirtualSCSIProperties(lparID);

					MapBeanList mapBeanList = new MapBeanList();
					List<MapBean> mapBeans = null;
					String viosLparID = null;
					DPSMVios vios = null;
					for (IManageableEndpoint mep : this.viosMEPs)
					{
						if (mep.getGUID().equals(viosRef.getResourceId()))
						{
							// get all vscsi beans for vios
							vios = new DPSMVios(mep);
							mapBeans = vios.getVirtualSCSIProperties(true);
							for (MapBean mapBean : mapBeans)
							{
								mapBeanList.add(mapBean);
							}
							viosLparID = vios.getVIOSAPIData().getLparElementID().getLparID();
							break;
						}
					}

					// Check to see if the devices is mapped to a vhost
					MapBean mapBean = mapBeanList.getMapBeanForDevice(newAltRestartRI.getResourceName());

					altRestartVScsiBean = lparContext.findVirtualScsiBeanForMapBean(vScsiBeans, Long.valueOf(viosLparID), mapBean);

					// Only set a new alt restart device if the clientSlot is different than
					// the current one.
					if (altRestartVScsiBean != null)
					{
						Integer clientSlot =
								(Integer) altRestartVScsiBean.getValue(VirtualSCSIProperty.SLOT_NUMBER);

						if (!currentAltRestartDevice.equals(clientSlot.toString()))
						{
							newAltRestartDevice = clientSlot.toString();
						}
					}
				}
			}
		}




		if (logger.isLoggable(Level.FINE))
		{
			logger.fine("\nnewLoadSource: '" + newLoadSource + "'" +
						"\nnewAltRestartDevice: '" + newAltRestartDevice + "'" +
						"\ncurrentLoadSource: '" + currentLoadSource + "'" +
						"\ncurrentAltRestartDevice: '" + currentAltRestartDevice + "'");
		}

		boolean setLS = false;
		boolean setALS = false;


		Hashtable<String,String> updatedTaggedIO = new Hashtable<String,String>();

		// If there was no Load Source or AltRestart selected then skip
		// everything else.
		if (newLoadSource.isEmpty() && newAltRestartDevice.isEmpty())
		{
			// If there was no load source or alt restart device
			// added in the request then need to put whatever is 
			// currently in updatedTag IO.
			updatedTaggedIO.put("LOADSOURCE",  currentLoadSource);
			if (!currentAltRestartDevice.isEmpty()) {
				updatedTaggedIO.put("ALTRESTARTDEVICE", currentAltRestartDevice);
			}
		}
		else
		{
			// Get the profile bean.
			PropertySet<LPARProfileProperty> propSet = lparContext.getProfile(lparID);

			if (!newLoadSource.isEmpty())
			{
				// Update the Load Source for the LPAR
				updatedTaggedIO.put("LOADSOURCE",  newLoadSource);
				Integer clientSlot = (Integer) loadSourceVScsiBean.getValue(VirtualSCSIProperty.SLOT_NUMBER);
				setLS = true;
				propSet.add(LPARProfileProperty.LS_DRC_INDEX.toString(), clientSlot.toString());
			}
			else
			{
				updatedTaggedIO.put("LOADSOURCE",  currentLoadSource);
			}

			if (!newAltRestartDevice.isEmpty())
			{
				// Update alt-restart-device
				updatedTaggedIO.put("ALTRESTARTDEVICE", newAltRestartDevice);

				if (!"none".equalsIgnoreCase(newAltRestartDevice))
				{
					Integer clientSlot = (Integer) altRestartVScsiBean.getValue(VirtualSCSIProperty.SLOT_NUMBER);

					// If not set in this operation, is the currentLoadSource
					// equal to the requested alt-restart-device?
					String rightLoadSource = newLoadSource.isEmpty() ? currentLoadSource : newLoadSource;

					if (!newAltRestartDevice.equals(rightLoadSource)) { setALS = true; }

					propSet.add(LPARProfileProperty.ALT_LS_DRC_INDEX.toString(), clientSlot.toString());
				}
				else
				{
					// None....
					propSet.add(LPARProfileProperty.ALT_LS_DRC_INDEX.toString(), newAltRestartDevice);
				}
			}
			else if (!currentAltRestartDevice.isEmpty())
			{
				// If no new alt declared, don't lose the old one.
				updatedTaggedIO.put("ALTRESTARTDEVICE", currentAltRestartDevice);
			}

			ArrayList<PropertySet<VirtualSCSIProperty>> changedScsiBeans = new ArrayList<PropertySet<VirtualSCSIProperty>>();

			if (setLS) { changedScsiBeans.add(loadSourceVScsiBean); }

			if (setALS) { changedScsiBeans.add(altRestartVScsiBean); }

			// Only the beans for a changed load source or alt restart device go under
			// VIRTUAL_SCSI_ADAPTERS. The key is omitted when neither changed.
			if (changedScsiBeans.size() > 0)
			{
				propSet.add(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS.toString(),
							changedScsiBeans.toArray(new PropertySet[changedScsiBeans.size()]));
			}

			lparContext.lpar.writeProfile(propSet);
		}


		// Tagged IO resources are updated on every IBMi call, including when no change was
		// requested.
		ResourceUtils.updateTaggedIOForLpar(rcs,
											this.isOS400,
											updatedTaggedIO,
											i5LoadSource,
											i5AltRestartDevice,
											targetMEP);



		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Check for potential validation problems.
	 *
	 * @param  lparContextCommon   the context used to access the virtual server data
	 * @param  setInfo       SetVMInfo object with the resource to (memory in this case) to be modified.
	 *
	 * @return  non-zero if the minimum memory is too small, otherwise 0
	 *
	 */
	protected long validateMinMem(LparContextCommon lparContextCommon, SetVMInfo setInfo) throws VSMException
	{
		String METHODNAME="validateMinMem";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		long result=0;
		LparContextDPSM lparContext = (LparContextDPSM)lparContextCommon;

		// Get region size from CEC API data.
		PropertySet<CECProperty> cecProps = lparContext.getAPIData().getCecProperties();
		// The region size comes from the CEC data and is passed on to the minimum-memory
		// calculation.
		Integer regionSize = (Integer)cecProps.getValue(CECProperty.PHYP_FSP_MEMORY_REGION_SIZE);

		// Determine the minimum memory for the new maximum memory.
		long minmem;
		if (lparContext.isOS400(lparID))
		{
			minmem = lparContext.getAPIData().getRequiredMinMemForMax(VirtualServerPartitionType.LPAR_TYPE_OS400, regionSize, false, (short)255);
		}
		else
		{
			minmem = lparContext.getAPIData().getRequiredMinMemForMax(VirtualServerPartitionType.LPAR_TYPE_RPA, regionSize, false, (short)255);
		}

		// A minimum of 0 means none was requested and always passes. For example, with minmem
		// 1024, a request of 512 returns 39 and a request of 0 returns 0. runCommand treats any
		// non-zero value as failure.
		if (setInfo.getMemMin() != 0 && setInfo.getMemMin() < minmem)
			result = 39;
		else
			result = 0;

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME,METHODNAME, Long.valueOf(result));

		return(result);
	}



	//////////////////////////
	//
	//   Begin private helper functions
	//
	/////////////////////////

	private boolean unmapVhost(Hashtable<String,Vector<String>> unmappedVhosts,
							   List<MapBean> allMaps,
							   String viosID, String vhost,
							   String devRscType,
							   IManageableEndpoint lparMEP,
							   DPSMVios vios,
							   ResourceCachingService rcs)
	throws VSMException
	{
		String METHODNAME="unmapVhost";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME, new Object[]{viosID,vhost});

		// Records which vhosts were cleared per VIOS during one call, so each vhost is cleared
		// once. Only the first call for a vhost returns true.
		Vector<String> unmappedVhostsForVIOS = unmappedVhosts.get(viosID);
		if (unmappedVhostsForVIOS == null)
			unmappedVhostsForVIOS = new Vector<String>();

		if (unmappedVhostsForVIOS.contains(vhost))
		{
			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME,METHODNAME,"Already unmapped");

			return(false);		// It is already cleared
		}

		// unmap every virtual target device on this vhost
		for (MapBean mapBean : allMaps)
		{
			// Every VTD on the vhost is removed, whatever server or device it serves.
			if (mapBean.getHostName().equals(vhost))
			{
				// Remove this mapping

				if (logger.isLoggable(Level.FINER))
					logger.logp(Level.FINER,CLASSNAME, METHODNAME, "unmapping: " + mapBean.getVirtualDeviceName());

				vios.removeVirtDev(mapBean.getVirtualDeviceName());
			}
		}

		unmappedVhostsForVIOS.add(vhost);
		unmappedVhosts.put(viosID,unmappedVhostsForVIOS);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME,METHODNAME);


		return(true);
	}



	public boolean isClient(String clientLparID, String viosLparID, MapBean bean, MapBeanList mapBeanList)
	{
		// True when any mapping on the same vhost has a remote server ID other than clientLparID.
		// For example, IDs 3 and 3 with client "3" give false, while 3 and 4 give true.
		boolean result=false;
		HashMap<String,List<MapBean>> mapHash = mapBeanList.getBeansByVhost();
		// If there is another remote lpar id that is different from
		// the passed in lparID, then that extra lpar is a client
		List<MapBean> maps = mapHash.get(bean.getHostName());
		Long clientID = Long.parseLong(clientLparID);
		for (MapBean mapBean : maps)
		{
			if (clientID.longValue() != mapBean.getRemoteLparId())
			{
				result=true;
				break;
			}
		}
		return(result);
	}

	protected String findUnusedLV(IManageableEndpoint viosMEP, String viosID) throws VSMException
	{
		IViosCommand viosCmd = ViosCommandImplementationFactory.getIViosCommand(viosMEP, userName, userLocale);
		String prefix = "";

		// The LV name prefix uses the server ID when known, otherwise the VIOS ID. For example,
		// server 12 gives "lp12vd" and VIOS 2 gives "vios2vd".
		if (lparID != null)
			prefix = "lp"+lparID+"vd";
		else
			prefix = "vios"+viosID+"vd";

		return StorageUtilsDPSM.findUnusedLV(viosCmd, prefix);
	}

	protected void createNewLV(IManageableEndpoint viosMEP, String name, String vg, long size, String units) throws VSMException
	{
		// The command object is built for the given VIOS with this task's user and locale.
		IViosCommand viosCmd = ViosCommandImplementationFactory.getIViosCommand(viosMEP, userName, userLocale);
		StorageUtilsDPSM.createNewLV(viosCmd, name, vg, size, units);
	}

}//end of DPSM subtask
