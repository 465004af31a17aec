package com.ibm.vmcontrol.rf.powericp;

import com.ibm.director.adt.ovf.constants.OVFConstants;
import com.ibm.director.adt.ovf.data.DiskInfo;
import com.ibm.director.adt.ovf.data.NetworkAdapterConfiguration;
import com.ibm.director.adt.ovf.data.NetworkConfiguration;
import com.ibm.director.adt.ovf.data.OVFVirtualHWItem;
import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.adt.ovf.utils.ProductSectionUtil;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.xmlns.ovf.extension.vim._2.phyp._3.rasd.ShareModeEnumBase;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.dmtf.schemas.ovf.envelope.EnvelopeFactory;
import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.MsgType;
import org.dmtf.schemas.ovf.envelope.NetworkSectionType;
import org.dmtf.schemas.ovf.envelope.NetworkType;
import org.dmtf.schemas.ovf.envelope.OperatingSystemSectionType;
import org.dmtf.schemas.ovf.envelope.ProductSectionType;
import org.dmtf.schemas.ovf.envelope.RASDType;
import org.dmtf.schemas.ovf.envelope.VirtualHardwareSectionType;
import org.dmtf.schemas.ovf.envelope.VirtualSystemType;
import org.dmtf.schemas.wscim.cim.common.CimString;
import org.dmtf.schemas.wscim.cim.common.CimUnsignedInt;
import org.dmtf.schemas.wscim.cim.common.CimUnsignedLong;
import org.dmtf.schemas.wscim.cim.common.CommonFactory;
import org.dmtf.schemas.wscim.rasd.CaptionType;
import org.dmtf.schemas.wscim.rasd.HostResource;
import org.dmtf.schemas.wscim.rasd.RasdFactory;
import org.dmtf.schemas.wscim.rasd.ResourceTypeType;
import org.eclipse.emf.common.util.EList;

/**
 * This class provides utilities for the Power* code bases. It is meant to provide a central
 * location for common code used to support different Power* code bases.
 * 
 */
@SuppressWarnings("restriction")
public abstract class PowerOVFUtils implements CommonCodeExtender {
    /**
     * The dotted suffixes are appended to NETWORKPORT plus an instance ID, as in
     * "networkport.5.ip". The system.* keys are complete keys used without a prefix.
     */
    public static final String MAIN_PRODUCT_SECTION_CLASS = "com.ibm.ovf.vim.2";
    public static final String NIM_PRODUCT_SECTION_CLASS = "com.ibm.ovf.vim.2.nim.6";
    public static final String IP = ".ip";
    public static final String IPV6_AUTOCONF = ".ipv6autoconf";
    public static final String GATEWAY = ".gateway";
	public static final String NETMASK = ".netmask";
	public static final String HOSTNAME = ".hostname";
	public static final String DOMAINNAME = ".domainname";
	public static final String SYSTEM_HOSTNAME = "system.hostname";
	public static final String SYSTEM_DOMAINNAME = "system.domainname";
	public static final String SYSTEM_DNS1_IP = "system.dns1.ip";
	public static final String SYSTEM_DNS2_IP = "system.dns2.ip";
	protected static final String STRINGTYPE = "string";
	protected static final String BOOLEANTYPE = "boolean";

    public static final String DNS1IP = ".dns1.ip";
    public static final String DNS2IP = ".dns2.ip";
    public static final String PRIMARY_NETWORK = ".primarynetwork";
	public static final String IPV4DHCP = ".usedhcp";

    protected static final String BYTE_ALLOCATION_UNIT = "byte";
    protected static final String FILESYSTEM = "filesystem";
    protected static final String LEGACY_FILE_TRANSPORT = "http://www.ibm.com/xmlns/ovf/transport/filesystem/etc/ovf-transport";

    public static final String NETWORKPORT = "networkport.";


    static String copyright() { 
		return "\n\nLicensed Materials - Property of Example Corp.\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; 
	} 

    /**
     * Gets the description of the ethernet RASD item referenced by the given instanceID
     * @param envelope
     * @param instanceID
     * @return RASDNetworkDescription or null if no such item exists
     */
    public static final String getRASDNetworkDescription(EnvelopeType envelope, String instanceID) {

        String rasdNetworkDescription = null;
        VirtualSystemType system = envelope.getVirtualSystem();
        VirtualHardwareSectionType virtualHardwareSection = system.getVirtualHardwareSection();
        EList<RASDType> rasdTypes = virtualHardwareSection.getItem();
        for (RASDType resource : rasdTypes) {
            ResourceTypeType resourceType = resource.getResourceType();
            // Every item must carry a resource type, since its value is unboxed as an Integer.
            Integer value = (Integer) resourceType.getValue();
            if (value.intValue() != OVFConstants.RASDResourceType.ETHERNET_ADAPTER.getType()) {
                continue;
            }

            String rasdInstanceID = resource.getInstanceID().getValue();
            // instanceID must be non-null, because compareTo dereferences it. The first matching
            // ethernet item wins.
            if (rasdInstanceID.compareTo(instanceID) == 0) {
                rasdNetworkDescription = resource.getDescription().getValue();
                break;
            }
        }
        return rasdNetworkDescription;
    }

    protected static final String getResourceDisplayName(RASDType item) {
        // Fallback order is caption, then description, then instance ID; null is returned only
        // when all three are missing.
        CaptionType caption = item.getCaption();
        if (caption != null) {
            if (caption.getValue() != null) {
                return caption.getValue();
            }
        }

        CimString description = item.getDescription();
        if (description != null) {
            if (description.getValue() != null) {
                return description.getValue();
            }
        }

        CimString id = item.getInstanceID();
        if (id != null) {
            if (id.getValue() != null) {
                return id.getValue();
            }
        }

        return null;
    }

    public static final Set<String> getRASDNetworkInstanceIDs(EnvelopeType envelope) {
        // The returned set is the key set of the map that OVFUtils returns.
        return getRASDNetworkObjects(envelope).keySet();
    }

    protected static final HashMap<String, RASDType> getRASDNetworkObjects(EnvelopeType envelope) {
    	return OVFUtils.getRASDNetworkObjects(envelope);
    }

    protected static final HashMap<String, String> getOVFNetworkNameToDescription(EnvelopeType envelope) {
        HashMap<String, String> map = new HashMap<String, String>();
        NetworkSectionType networkSection = envelope.getNetworkSection();
        EList<NetworkType> networks = networkSection.getNetwork();
        for (NetworkType network : networks) {
            String name = network.getName();
            // Every network must have a description element. A duplicated network name keeps the
            // last description.
            String description = network.getDescription().getValue();
            map.put(name, description);
        }
        return map;
    }

    /**
     * This method is meant to bridge the gap between pre 2.4 OVFs and what
	 * is being used in 2.4 and forward.  It adds the primary network property
	 * for each ethernet instance ID to the product sections.
     * 
     * @param envelope
     */
    public static final void addProductSectionPropertiesForEthernetInstanceIDToOVFNetworkMapping(
            EnvelopeType envelope,
            MessageUtil msgUtil) {

        // Each network's description is passed twice to the insert call below.
        HashMap<String, String>  networkNameToDesciption = getOVFNetworkNameToDescription(envelope); 
        HashMap<String, List<String>> networkToInstanceID = OVFUtils.getOVFNetworkToRASDInstanceIDMap(envelope);
        boolean is24OrLaterOVF = is24OrLaterOVF(envelope);
        if ( ! is24OrLaterOVF ) {
	        
	        ProductSectionType productSection = OVFUtils.getProductSection(envelope, MAIN_PRODUCT_SECTION_CLASS);
			if (productSection != null) {
	
				// In pre-2.4 OVFs, networkport.<id>.primarynetwork is inserted after
				// networkport.<id>.ip in the main section. For instance ID 5 that is
				// networkport.5.primarynetwork after networkport.5.ip. Nothing is added when the
				// main section is absent.
				for (String ovfNetwork : networkToInstanceID.keySet()) {
					List<String> instanceIDs = networkToInstanceID.get(ovfNetwork);
					String description = networkNameToDesciption.get(ovfNetwork);
	
					for (String instanceID : instanceIDs) {
						OVFUtils.insertProductSectionPropertyAfter(
								productSection, 
								NETWORKPORT + instanceID + PRIMARY_NETWORK, 
								STRINGTYPE,
								false,
								ovfNetwork,
								description,
								description,
								NETWORKPORT + instanceID + IP);	// Added after the ip property for pre 2.4 OVFs
					}
				}
			}
		}
        
        else {
            if ( Logger.isDebugLoggable() ) {
                Logger.debug("Product section " + MAIN_PRODUCT_SECTION_CLASS + " does not exist in OVF.");
            }
        	HashMap<String, ProductSectionType> sections = OVFUtils.getProductSections(
        			envelope.getVirtualSystem(), "com.ibm.ovf.vmcontrol.adapter.networking");
        	for (String ovfNetwork : networkToInstanceID.keySet()) {
    			List<String> instanceIDs = networkToInstanceID.get(ovfNetwork);
    			String description = networkNameToDesciption.get(ovfNetwork);

    			for (String instanceID : instanceIDs) {
        			// In 2.4 and later OVFs, each adapter's own networking section, looked up by
        			// instance ID, gets "primarynetwork" after "mac". Adapters without such a
        			// section are skipped.
        			ProductSectionType networkSection = sections.get(instanceID);
        			if (networkSection != null) {
						OVFUtils.insertProductSectionPropertyAfter(
								networkSection, 
								"primarynetwork", 
								STRINGTYPE,
								false,
								ovfNetwork,
								description,
								description,
								"mac");	// Added after the mac property for 2.4 OVFs		
        			}
    			}
        	}
        }
    }
    
    /**
	 * This method takes a HashMap of Ethernet insance IDs as keys and OVF
	 * network name as a value.  It returns a list of the same Ethernet instance
	 * IDs.  The order of the IDs in the list is the order that the network
	 * adapters should be added to a virtual machine.  Implied is the list
	 * of adapters are also sorted by OVF network name.  Adapters whose OVF
	 * network name is null are left out of the list.
	 *  
	 * @param adapterIDToConnection HashMap
	 * @return ArrayList List of instance IDs in the order that the network adapters should be added to a virtual machine
	 */
	public static final List<String> getAdapterIdsInAddOrder(HashMap<String, String> adapterIDToConnection) {
		
	    // With no preferred adapter, the result is grouped purely by sorted network name.
	    return getAdapterIdsInAddOrder(adapterIDToConnection, null);
	    
	}

    /**
	 * This method takes a HashMap of Ethernet insance IDs as keys and OVF
	 * network name as a value.  It returns a list of the same Ethernet instance
	 * IDs.  The order of the IDs in the list is the order that the network
	 * adapters should be added to a virtual machine.  Implied is the list
	 * of adapters are also sorted by OVF network name.
	 * <br><br>
	 * If a non-null adapterID is supplied, the code will attempt to put the adapter on
	 * the front of the list.  EG, if the preferred network adapter resolved to OVF network1,
	 * this method will make any additional network adapters resolved to OVF network1 immediately
	 * follow it.  This could break the ordering of the returned network adapters by name.
	 *  
	 * @param adapterIDToConnection HashMap
	 * @param preferredAdapter The adapter that should be put first in the list
	 * @return ArrayList List of instance IDs in the order that the network adapters should be added to a virtual machine
	 */
	public static final List<String> getAdapterIdsInAddOrder(HashMap<String, String> adapterIDToConnection, String preferredAdapter) {
	    
        if ( Logger.isEnterExitLoggable() ) {
            Logger.entering(new Object[]{adapterIDToConnection, preferredAdapter});
        }
		
		// Check to see that we have a valid preferred adapter
		if ( preferredAdapter != null ) {
			// A preferred adapter that is not a key, or that maps to a null network, is ignored
			// rather than rejected.
			if ( !adapterIDToConnection.keySet().contains(preferredAdapter)
					|| adapterIDToConnection.get(preferredAdapter) == null ) {
				preferredAdapter = null;
			}
		}
		
		// Adapter IDs within one connection follow HashMap key iteration order, so only the
		// grouping by connection is sorted, not the IDs inside a group.
		HashMap<String, List<String>> connectionToAdapterIDs = new HashMap<String, List<String>>();
		
		// Used to sort the OVF network names.
		TreeSet<String> sortedConnections = new TreeSet<String>();
		
		// Hunt through all of the mappings and construct the connection to
		// list of adapter IDs map.   Any nulls will be skipped. 
		Set<String> adapterIDs = adapterIDToConnection.keySet();
		for (String adapterID : adapterIDs) {
		    String connection = adapterIDToConnection.get(adapterID);
		    
		    if ( connection != null ) {
		        sortedConnections.add(connection);
		        
     			List<String> adapterIds = connectionToAdapterIDs.get(connection);
    			if ( adapterIds == null ) {
    				adapterIds = new ArrayList<String>();
    				connectionToAdapterIDs.put(connection, adapterIds);
    			}
    			adapterIds.add(adapterID);
		    }
		}
		if ( Logger.isDebugLoggable() ) {
		    Logger.debug("Sorted connections: " + sortedConnections.toString());
		}
		if ( Logger.isDebugLoggable() ) {
		    Logger.debug("Connection to adapterID: " + connectionToAdapterIDs.toString());
		}
		
		// Add the connections to a list and have the connection resolving to the preferred
		// network adapter first.
		String preferredConnection = adapterIDToConnection.get(preferredAdapter);
	    List<String> sortedConnectionsList = new ArrayList<String>();
		if ( preferredAdapter != null ) {
	        // The preferred connection is removed from the sorted set before being placed first so
	        // that it is not listed twice. The other connections keep their natural String order,
	        // which is case-sensitive.
	        sortedConnections.remove(preferredConnection);
	        sortedConnectionsList.add(preferredConnection);
	        sortedConnectionsList.addAll(sortedConnections);
	    } else {
	        sortedConnectionsList.addAll(sortedConnections);
	    }
		
		List<String> returnValue = new ArrayList<String>();
		// Build up the returned list in the specified order.
		for (String connection : sortedConnectionsList) {
			List<String> adapterIDs2 = connectionToAdapterIDs.get(connection);
			
			// If the connection resolves to one or more adapter then process
			if ( adapterIDs2 != null ) {
			    
			    // The following is for the side effect of
			    // putting all of the adapters mapping to the OVF network that the preferred adapter
			    // belongs to first.
			    if ( preferredAdapter != null && connection.equals(preferredConnection) ) {
		            // Removing the preferred adapter and re-inserting it at index 0 moves it to
		            // the front of its own network's group. This changes a list that lives only in
		            // the local connectionToAdapterIDs map. For example, {a:net2, b:net1, c:net2,
		            // d:null} with preferred c gives [c, a, b]; without a preferred adapter it
		            // gives [b, then a and c in HashMap order]; d is always left out.
		            adapterIDs2.remove(preferredAdapter);
		            adapterIDs2.add(0, preferredAdapter);
			    }
		        returnValue.addAll(adapterIDs2);
		    }
		}
		
        if ( Logger.isEnterExitLoggable() ) {
            Logger.exiting(returnValue);
        }
		return returnValue;
	}
	
	private static boolean areAllOSesType(EnvelopeType envelope, int osType) {
		List<OperatingSystemSectionType> oses = OVFUtils.getOperatingSystems(envelope);
		boolean allOfType = false;
		for (OperatingSystemSectionType os : oses) {
			// With no OS sections the result stays false. Otherwise it is true only if every
			// section's ID equals osType, for example [9, 9] for AIX but not [9, 36].
			if ( os.getId().getValue() != osType ) {
				allOfType = false;
				break;
			} else {
				allOfType = true;
			}
		}
		return allOfType;
	}
	/**
	 * @return boolean true is ALL of the Virtual Systems targeted by the envelope are AIX, false otherwise.
	 */
	public static final boolean areAllOSesAIX(EnvelopeType envelope) {
		return areAllOSesType(envelope, 9);
	}
	
	/**
	 * @return boolean true is ALL of the Virtual Systems targeted by the envelope are Linux, false otherwise.
	 */
	public static final boolean areAllOSesLinux(EnvelopeType envelope) {
		return areAllOSesType(envelope, 36);
	}

	/**
	 * @return boolean true is ALL of the Virtual Systems targeted by the envelope are IBM i, false otherwise.
	 */
	public static final boolean areAllOSesIBMi(EnvelopeType envelope) {
		return areAllOSesType(envelope, 11);
	}
	

	private static final String addNetworkRASD(EnvelopeType envelope, String netConnection, String elementName, Locale locale) {

		// The new ethernet item carries the connection both as its description and as its single
		// Connection entry, with a quantity of 1.
		RASDType item = OVFUtils.addVirtualHardwareSectionItem(envelope, OVFConstants.RASDResourceType.ETHERNET_ADAPTER.getType());
		
		// caption
		String txt = OVFUtils.getOvfMsg("OVF_ALLOCATIONETHLABEL", locale, new String[0]);
		CaptionType caption =  RasdFactory.eINSTANCE.createCaptionType();
		caption.setValue(txt);
		item.setCaption(caption);

	    //ElementName
		CimString eName = CommonFactory.eINSTANCE.createCimStringFromString(elementName);
		item.setElementName(eName);
		
		CimString desc = CommonFactory.eINSTANCE.createCimStringFromString(netConnection);
		item.setDescription(desc);
		
		CimUnsignedLong quantity = CommonFactory.eINSTANCE.createCimUnsignedLong();
		quantity.setValue(BigInteger.ONE);
		item.setVirtualQuantity(quantity);

		EList<CimString> itemConnections = item.getConnection(); 
		CimString c = CommonFactory.eINSTANCE.createCimStringFromString(netConnection);
		itemConnections.add(c);

		// The instance ID returned is the one assigned to the newly added item and is used to key
		// the per-adapter maps.
		return item.getInstanceID().getValue();

	}

	/**
	 * Creates an OVF envelope from the passed in data.
	 * The system type is taken from the resource allocation.  It only supports creating one virtual 
	 * system per OVF.
	 * 
	 * @param applianceId
	 * @param applianceName
	 * @param applianceDescription
	 * @param diskInfos
	 * @param resAlloc
	 * @param transport the OVF transport, or null to leave it unset
	 * @param locale
	 * @return The OVF Envelope for the VM.
	 * @throws OVFException
	 * @throws IOException
	 */
	protected final EnvelopeType createOVF(String applianceId, String applianceName, 
			String applianceDescription, List<DiskInfo> diskInfos, IResourceAllocation resAlloc, 
			String transport, 
			Locale locale) throws OVFException, IOException {
	
		if ( Logger.isEnterExitLoggable() ) {
            Logger.entering();
        }
		List<String[]> networks = resAlloc.getNetworks();
		HashMap<String, String> adapterIDToConnections = resAlloc.getConnections();
		HashMap<String, HashMap<String, String>> adapterIDToNetworkInfo = resAlloc.getNetworkInfo();
		
		if ( Logger.isDebugLoggable() ) {
			StringBuilder msg = new StringBuilder();
	        msg.append("PhypOVFUtils.createOVF:");
			msg.append("\n    applianceId = [");
			msg.append(applianceId);
			msg.append("]");
			msg.append("\n    applianceName = [");
			msg.append(applianceName);
			msg.append("]");
			msg.append("\n    applianceDesc = [");
			msg.append(applianceDescription);
			msg.append("]");
			msg.append("\n    diskInfos = [");
			msg.append(diskInfos);
			msg.append("]");
			msg.append("\n    locale = [");
			msg.append(locale);
			msg.append("]");
			msg.append("\n    IResourceAllocation = [");
			msg.append(resAlloc);
			msg.append("]");
			msg.append("\n");
			Logger.debug(msg.toString());
		}

	    EnvelopeType envelope = OVFUtils.generateDefaultOVFEnvelope(null);

		VirtualSystemType system = envelope.getVirtualSystem();

		// Add disk information
		OVFUtils.writeDisksToVirtualSystem(system, diskInfos, locale);

		// Add network information
		OVFUtils.addNetworks(envelope, networks);

		// The network section must exist once addNetworks has run, because its Info is set without
		// a null check.
		NetworkSectionType networkSection = OVFUtils.getNetworkSection(envelope);
		MsgType networkInfo = EnvelopeFactory.eINSTANCE.createMsgTypeFromString("Network Section");
		networkSection.setInfo(networkInfo);

		VirtualHardwareSectionType vhwSection = system.getVirtualHardwareSection();
		
		setOVFTransport(vhwSection, transport);

		// Specify the system ID
		system.setId("vs0");
		
		String systemType = resAlloc.getSystemType();
		// The system type is mandatory. Disks and networks are already written into the local
		// envelope at this point, but on failure that envelope is simply discarded.
		if ( systemType == null ) {
			Logger.severe("OVF system type is null");
	        MessageUtil msgUtil = MessageUtil.getInstance(locale);
	        throw new OVFException(msgUtil.getMessage("ERROR_CREATION_OVF"));
		}
		vhwSection.getSystem().getVirtualSystemType().setValue(systemType);

		// Update memory and processor information
		List<OVFVirtualHWItem> virtualHWItems = new ArrayList<OVFVirtualHWItem>();
		OVFUtils.getVirtualHardwareSectionItemsValues(envelope, virtualHWItems);
		for (OVFVirtualHWItem item : virtualHWItems) {

			RASDType resource = item.getItem();

			Integer value = (Integer) resource.getResourceType().getValue();
			if ( OVFConstants.RASDResourceType.MEMORY.getType() == value.intValue() ) {

				// caption
				String txt = OVFUtils.getOvfMsg("OVF_ALLOCATIONMEM", locale, new String[0]);
				resource.getCaption().setValue(txt);
				resource.getDescription().setValue(txt);
				
				txt = OVFUtils.getOvfMsg("OVF_ALLOCATIONMEM2", locale, new String[]{Long.toString(resAlloc.getDesiredMemory())});
				resource.getElementName().setValue(txt);
				
				// The desired and maximum memory values are scaled by 1024 before rounding, so a
				// desired value of 4096 becomes 4194304.
				resource.getVirtualQuantity().setValue(new BigInteger(Long.toString(Math.round(resAlloc.getDesiredMemory() * 1024L))));

				//LIMITS
				OVFUtils.setPhypRasdVirtualLimit(resource, envelope, Long.toString(Math.round(resAlloc.getMaxMemory() * 1024L)));
				// RESERVATION
				OVFUtils.setPhypRasdVirtualReservation(resource, envelope, Long.toString(Math.round(resAlloc.getMinMemory()) * 1024));

			} else if ( OVFConstants.RASDResourceType.PROCESSOR.getType() == value.intValue() ) {

				// caption
				String txt = OVFUtils.getOvfMsg("OVF_ALLOCATIONPROC", locale, new String[0]);
				resource.getCaption().setValue(txt);
				resource.getDescription().setValue(txt);

				String desiredProcs = Short.toString(resAlloc.getDesiredVirtualProcessors());
				resource.getVirtualQuantity().setValue(new BigInteger(desiredProcs));

				//LIMITS
				OVFUtils.setPhypRasdVirtualLimit(resource, envelope, Short.toString(resAlloc.getMaxVirtualProcessors()));

				// RESERVATION
				OVFUtils.setPhypRasdVirtualReservation(resource, envelope, Short.toString(resAlloc.getMinVirtualProcessors()));


				if ( resAlloc.isProcessorSharedMode() ) {

					// 3 is written for shared-processor mode and 2 for dedicated mode.
					resource.getConsumerVisibility().setValue(3);

					CimUnsignedLong limit = CommonFactory.eINSTANCE.createCimUnsignedLong();
					// Processing units are scaled by 100 and rounded, so 0.5 becomes 50 and 1.25
					// becomes 125. This applies to the standard Limit and Reservation and to the
					// phyp quantity.
					limit
					.setValue(new BigInteger(Long.toString(Math.round(resAlloc
							.getMaxProcUnits() * 100.0))));
					resource.setLimit(limit);

					CimUnsignedLong reservation = CommonFactory.eINSTANCE
					.createCimUnsignedLong();
					reservation.setValue(new BigInteger(Long.toString(Math
							.round(resAlloc.getMinProcUnits() * 100.0))));
					resource.setReservation(reservation);

					OVFUtils.setPhypRasdQuantity(resource, envelope, Long.toString(Math
							.round(resAlloc.getDesiredProcUnits() * 100.0)));

					int weight = resAlloc.getWeight();
									
					// A weight of 0 or more is written as the RASD Weight. -1 selects capped share
					// mode with no Weight element. Any other negative value is treated as
					// uncapped, also with no Weight element.
					if ( weight >= 0 ) {
						CimUnsignedInt weightInt = CommonFactory.eINSTANCE
								.createCimUnsignedInt();
						weightInt.setValue(weight);
						resource.setWeight(weightInt);
					} 
					if ( weight == -1 ) {
						OVFUtils.setPhypRasdShareMode(resource, envelope, ShareModeEnumBase.CAP.getLiteral());
					} else {
						OVFUtils.setPhypRasdShareMode(resource, envelope, ShareModeEnumBase.UNCAP.getLiteral());
					}


					String desiredUnits = Double.toString(resAlloc
							.getDesiredProcUnits());
					txt = OVFUtils.getOvfMsg("OVF_ALLOCATIONVIRTPROC",
							locale, new String[]{desiredProcs, desiredUnits});
					resource.getElementName().setValue(txt);

				} else {

					resource.getConsumerVisibility().setValue(2);
					txt = OVFUtils.getOvfMsg("OVF_ALLOCATIONPROCDEDICATED",
							locale, new String[]{desiredProcs});
					resource.getElementName().setValue(txt);

				}

			}
		}

		
		HashMap<String, String> adapterIDToInstanceID = new HashMap<String, String>();
		// Add the adapters...the order of the adapter entry is based on OVF network name
		List<String> orderedAdapterIds = resAlloc.getOrderedAdapterIDs();
		HashMap<String, String> rasdInstanceIDToDisplayName = new HashMap<String, String>();
		HashMap<String, Integer> ovfNetworkToConnectionCount = new HashMap<String, Integer>();
		for (String adapterID : orderedAdapterIds) {
			String netConnection = adapterIDToConnections.get(adapterID);
			if ( netConnection == null ) {
				continue;
			}
			

			// Construct the adapter name based on the OVF network and the number of time the connection has been played out
			Integer count = ovfNetworkToConnectionCount.get(netConnection);
			if ( count == null ) {
				count = 0;
			}
			// Increment the count to get newest value for the connection instance
			count++;
			ovfNetworkToConnectionCount.put(netConnection, count);
			String elementName = OVFUtils.getOvfMsg("OVF_VIRTUAL_NETWORK_ELEMENT_NAME", locale, new String[]{Integer.toString(count), netConnection});
			
			String instanceID = addNetworkRASD(envelope, netConnection, elementName, locale);
			adapterIDToInstanceID.put(adapterID, instanceID);
			rasdInstanceIDToDisplayName.put(instanceID, elementName);
		}
		
		int osType = resAlloc.getOSType();
		
		// populate the data structure used internally by the phyp provider
		HashMap<String, HashMap<String, String>> rasdInstanceIDToNetworkInfo = new HashMap<String, HashMap<String, String>>();
		Set<String> adapterIDs = adapterIDToInstanceID.keySet();
		for (String adapterID : adapterIDs ){
			String rasdID = adapterIDToInstanceID.get(adapterID);
			
			// adapterIDToNetworkInfo may not have entries for adapterIDs
			HashMap<String, String> networkData = adapterIDToNetworkInfo.get(adapterID);
			rasdInstanceIDToNetworkInfo.put(rasdID, networkData);
		}
		
		// The write options come from the subclass for the OS type. Product sections are written
		// before the operating system section is added.
		Set<ProductSectionUtil.ProductSectionWriteOptions> writeOptions = getProductSectionWriteOptions(osType);

		writeProductSections(envelope, writeOptions, rasdInstanceIDToDisplayName, rasdInstanceIDToNetworkInfo, locale);
		
		String id = osType + "";
		String osMajorVersion = null;
		String version;
		String description;

		// Add the OS type and version information.

		version = null;
		description = null;
        osMajorVersion = resAlloc.getOSMajorVersion();

		// Only OS types 36, 9 and 11 are accepted; any other type aborts creation with an
		// OVFException. The major version is woven into the strings only for 9 and 11, but it is
		// passed to the OS section for every accepted type.
		if ( osType == 36 ) {
			version = "LINUX Guest operating system";
			description = "LINUX";

		} else if ( osType == 9 ) {
            if ( osMajorVersion != null ) {
	            version = "AIX " + osMajorVersion + " Guest Operating System";
	            description = "IBM AIX " + osMajorVersion;
            } else {
                version = "AIX Guest Operating System";
                description = "IBM AIX";
            }

		} else if ( osType == 11 ) {
            if ( osMajorVersion != null ) {
	            version = "IBM i " + osMajorVersion + " Guest Operating System";
	            description = "IBM i " + osMajorVersion;
            } else {
                version = "IBM i Guest Operating System";
                description = "IBM i";
            }
		} else {
			Logger.warning("The OS type " + osType + " is not supported for capture.");
	        MessageUtil msgUtil = MessageUtil.getInstance(locale);
	        throw new OVFException(msgUtil.getMessage("ERROR_CREATION_OVF"));
		}
		OVFUtils.addOperatingSystemSection(envelope, id, osMajorVersion, version, description);


		OVFUtils.setProductName(envelope, applianceName);
		OVFUtils.setVimDescription(envelope, applianceDescription);
		
		setCurrentVMControlVersion(envelope);

		if ( Logger.isEnterExitLoggable() ) {
            Logger.exiting();
        }
		
		return envelope;
	}

	private void setOVFTransport(VirtualHardwareSectionType vhwSection, String transport) {
				
		// A null transport leaves the default envelope's transport unchanged.
		if ( transport != null ) {
			vhwSection.setTransport(transport);
		}		
	}

	public static final String getOVFDiskID(OVFVirtualHWItem diskHWItem, Locale locale) throws DeployException {

        EList<HostResource> hostResources = diskHWItem.getItem().getHostResource();
        if ( hostResources == null ) {
            Logger.severe("RASD disk item doesn't have HostResource specified");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage(
                    "UNEXPECTED_DEPLOY_ERROR"));
        }
        if ( hostResources.size() != 1 ) { // There should be exactly one
            Logger.severe("RASD disk item doesn't have exactly one HostResource specified.");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage(
                    "UNEXPECTED_DEPLOY_ERROR"));
        }
        // Expected format: ovf:/disk/<disk id>
        String hostResource = hostResources.get(0).getValue();
        if ( hostResource == null ) {
            Logger.severe("The value of the RASD HostResource is null.");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage(
                    "UNEXPECTED_DEPLOY_ERROR"));
        }
        // "ovf:/disk/vol1" splits into ["ovf:", "disk", "vol1"] and yields "vol1". Exactly three
        // segments are required: "ovf:/disk/" drops its trailing empty segment and is rejected,
        // and deeper paths are rejected too. The first two segments are not checked.
        String[] hostResourceParsed = hostResource.split("/");
        if ( hostResourceParsed.length == 3 && hostResourceParsed[2] != null ) {
            hostResource = hostResourceParsed[2];
        } else {
            Logger.severe("The value of the RASD HostResource is in an invalid format:" + hostResource);
            throw new DeployException(MessageUtil.getInstance(locale).getMessage(
                    "UNEXPECTED_DEPLOY_ERROR"));
        }

        return hostResource;
    }

	/**
	 * <p>
	 * Performs sanity checks and fixes to the OVF to ensure that it will be viable 
	 * enough to deploy to a new system.  
	 * 
	 * Check to see if the OVF has any OVFNetworks defined.
	 * <br>If there are no OVFNetworks defined, add the default one required for
	 * Director deployment.
	 * <p>
	 * If there are no LAN adapters defined in the VirtualHardwareSection, one is added.
	 * <br>Each LAN adapter without a connection is connected to the first OVF network.
	 * 
	 * @param envelope
	 */
	public static void fixNetworking(EnvelopeType envelope, Locale locale) {
		
		if ( Logger.isEnterExitLoggable() ) {
			Logger.entering();
		}
		
		MessageUtil messageUtil = MessageUtil.getInstance(locale);
		
		// Hold the network information for the connections and the net RASDs.
		NetworkSectionType networkSection = OVFUtils.getNetworkSection(envelope);
		@SuppressWarnings("unchecked")
		EList<NetworkType> ovfNetworkTypes = (networkSection == null) ? null : networkSection.getNetwork();
		
		// Create an OVF network if none is present
		if ( networkSection == null || ovfNetworkTypes == null || ovfNetworkTypes.size() == 0) {

			String dftName = messageUtil.getMessage("LABEL_NETWORK", "1");
			String dftDesc = messageUtil.getMessage("LABEL_DEFAULT_NETWORK_DESCRIPTION");
			String message = messageUtil.getMessage("NETWORK_ADDED", dftName);
			Logger.info(message);
			List<String[]> networks = new ArrayList<String[]>();
			networks.add(new String[] { dftName, dftDesc });
			OVFUtils.addNetworks(envelope, networks);
			// The section is fetched again after adding the default network, because it may not
			// have existed before.
			networkSection = OVFUtils.getNetworkSection(envelope);
			ovfNetworkTypes = networkSection.getNetwork();
		}

		// Now verify there is at least one network RASD.
		List<String> netNames = new ArrayList<String>(ovfNetworkTypes.size());
		for (NetworkType netType : ovfNetworkTypes) {
			String name = netType.getName();
			netNames.add(name);
		}

		// Get all of the network RASDs and if there is at least one it will
		// be fixed later if it has no connections.
		HashMap<String, RASDType> instanceIDToNetRASD = getRASDNetworkObjects(envelope);
		Set<String> instanceIDs = instanceIDToNetRASD.keySet();
		
		// There are no RASDs at all.  Lets add one.
		if ( instanceIDs == null || instanceIDs.size() == 0 ) {
			
			// There is at least one connection in the list as the OVFNetworkSection has already been ensured to be
			// defined with at least one.  It may be one already in the OVF or the default one generated
			// when the OVFNetworkSection is not defined.
			String connection = netNames.get(0);
			// The single added adapter is numbered 1, matching the first-of-network name createOVF
			// would produce.
			String elementName = OVFUtils.getOvfMsg("OVF_VIRTUAL_NETWORK_ELEMENT_NAME", locale, new String[]{Integer.toString(1), connection});
			String instanceID = addNetworkRASD(envelope, connection, elementName, locale);
			
			// Now that we just learned a new network RASD, place them into the same
			// variables used in the fix-up loop.
			instanceIDToNetRASD = getRASDNetworkObjects(envelope);
			instanceIDs = instanceIDToNetRASD.keySet();

			String message = messageUtil.getMessage("NETWORK_RESOURCE_ADDED", instanceID);
			Logger.info(message);
			message = messageUtil.getMessage("NETWORK_CONNECTION_ADDED", connection, instanceID);
			Logger.info(message);
		}

		//  Fixup each network RASD that does not  have a connection.
		for (String instanceID : instanceIDs) {
			RASDType rasd = instanceIDToNetRASD.get(instanceID);
			EList<CimString> connections = rasd.getConnection();
			// Only RASDs whose connection list is empty get a connection, and it is always the
			// first OVF network. A null list is left as is, and existing connections are not
			// checked against the network section.
			if ( connections != null && connections.size() == 0 ) {
				String message = messageUtil.getMessage("NETWORK_CONNECTION_ADDED", netNames.get(0), instanceID);
				Logger.info(message);
				CimString c = CommonFactory.eINSTANCE.createCimStringFromString(netNames.get(0));
				connections.add(c);
			}
		}
		
		if ( Logger.isEnterExitLoggable() ) {
			Logger.exiting();
		}
		
	}
    
    protected boolean isValidImageFormat(String format) {
        if (getSupportedDiskFormats().contains(format))
            return true;
        return false;
    }
    
    /**
     * Get the valid disk formats for a particular target system.
     * @return
     */
    protected abstract Set<String> getSupportedDiskFormats();    

    /**
     * <p>
     * Inspects the transport of the OVF and checks whether the iso transport
     * comes before any filesystem transport.
     * 
     * @param envelope
     * @return  true will be returned only if the ISO transport is first
     */
    public static boolean isISOTransportIsBeforeFileSystem(EnvelopeType envelope) {
        
        if ( Logger.isEnterExitLoggable() ) {
            Logger.entering();
        }
        
        boolean rc = false;

        VirtualSystemType system = envelope.getVirtualSystem();
        VirtualHardwareSectionType virtualHardwareSection = system.getVirtualHardwareSection();
        
        String transport = virtualHardwareSection.getTransport();
        if ( transport != null ) {
                //  Possible values
                //  http://schemas.dmtf.org/...h/transport/iso
                //  http://schemas.dmtf.org/...h/transport/iso/ovf/1
                //  http://schemas.dmtf.org/...h/transport/filesystem/ovf/1
                //  http://www.ibm.com/xmlns/ovf/transport/filesystem/etc/ovf-transport
                String[] transports = transport.split(" ");
                if ( transports != null && transports.length > 0 ) {
                	for (String t : transports ) {
                		// The first token decides the result. Only a token equal to exactly "iso"
                		// counts as ISO, so a full URI ending in /iso does not. Any token
                		// containing "filesystem", including LEGACY_FILE_TRANSPORT, yields false.
                		// Other tokens, and the empty tokens left by repeated spaces, are skipped.
                		// A null transport yields false.
                		if ( t.equals("iso") ) {
                			rc = true;
                			break;
                		} else if ( t.contains("filesystem") ) {
                			rc = false;
                			break;
                		}
	                }
                }
            } 
        
        if ( Logger.isEnterExitLoggable() ) {
            Logger.exiting(Boolean.valueOf(rc));
        }
        return rc;	
	};
	
	/**
	 * <p>Performs a very simplistic check to see if the OVF was generated by a
	 * VMControl version that used the per adapter product sections.
	 * 
	 * @param envelope
	 * @return rc  false will be returned if the OVF has no per adapter networking product section
	 */
	public static boolean has24AndLaterPerAdapterProductSection(EnvelopeType envelope) {
		
        if ( Logger.isEnterExitLoggable() ) {
            Logger.entering();
        }

		boolean rc = false;
	    ProductSectionType section = OVFUtils.getProductSection(envelope, "com.ibm.ovf.vmcontrol.adapter.networking");
	    if ( section != null ) {
	    	rc = true;
	    } 
	   	
        if ( Logger.isEnterExitLoggable() ) {
            Logger.exiting(Boolean.valueOf(rc));
        }
        return rc;	
	}

	/**
	 * <p>Determines if the OVF has to be fixed up so that it can have systems
	 * and adapters that have had dynamic attributes set to fit the network.
	 * 
	 * @param envelope
	 * @return fix  true will be returned only on pre 2.4 OVFs that are not IBM i
	 */
	public static boolean shouldFixUpOVF(EnvelopeType envelope) {
		
		boolean fix = false;
		
		// Get the OS and look for I
		String ovfVirtualSystemType = OVFUtils.getVirtualHardwareSectionVirtualSystemType(envelope, "IBM:POWER:AIXLINUX");
		// IBM i OVFs are never fixed up, whatever their version.
		if ( OVFConstants.isIBMiSystemType(ovfVirtualSystemType) ) {
		
			fix = false; // Don't fix up IBM i OVFs.
			
		}
		else if ( ! is24OrLaterOVF(envelope) ) {			
				
				// If we are have a OVF generated by pre 2.4 code then
				// we should fix up the OVF.
				fix = true;
				
		}
		
		return fix;
	}
		
	/**
	 * 
	 * @param envelope
	 * @return Will return TRUE if the OVF has any of the system, system networking or
	 * adapter networking product sections added in 2.4 code.
	 */
	public static boolean is24OrLaterOVF(EnvelopeType envelope) {
		
		// Any one of the three 2.4 product sections marks the OVF as 2.4 or later.
		if ( OVFUtils.getProductSection(envelope, "com.ibm.ovf.vmcontrol.system") != null 
		   ||	OVFUtils.getProductSection(envelope, "com.ibm.ovf.vmcontrol.system.networking") != null 
		   ||	OVFUtils.getProductSection(envelope, "com.ibm.ovf.vmcontrol.adapter.networking") != null ) {
			return true;
		}
		
		return false;
		
 	}
	
	public static boolean isIBMiSystemType(VirtualSystemType system) {
		
		String ovfVirtualSystemType = OVFUtils.getVirtualHardwareSectionVirtualSystemType(system.getEnvelope(), "IBM:POWER:AIXLINUX");
		return OVFConstants.isIBMiSystemType(ovfVirtualSystemType);
	}
    
    protected abstract Set<String> getSupportedSystemTypes();

    public abstract boolean isHandled(EnvelopeType envelope);

	/**
	 * <p>Checks to make sure the AIX constraints can be met by the OVF.
	 * <br>They are currently:
	 * <ul>
	 * <li> DHCP and AutoConf are exclusive</li>
	 * <li> IPv6 StaticAddress and AutoConf are exclusive (OVFs created by 2.4.0 only)</li>
	 * </ul>
	 * 
	 * @param envelope
	 * @return List of messages
	 */
	public static List<String> validateAIXConstraints(EnvelopeType envelope, IMEnvironment env) {
		NetworkConfiguration config = ProductSectionUtil.getNetworkConfiguration(envelope.getVirtualSystem());
		return validateAIXConstraints(envelope, config, env);
	}
	
	protected static List<String> validateAIXConstraints(EnvelopeType envelope, NetworkConfiguration config, IMEnvironment env) {
		
		List<String> msgs = ProductSectionUtil.validateConcurrentDHCPAndIPv6AutoConf(config, envelope, env.getLocale());
		
        // If the OVF was created by 2.4.0 then do full blown checking,
		// if not the validation will be done on the deploy side.
        String createdByVersion = OVFUtils.getVimVersion(envelope);
        // The IPv6 static/autoconf check runs only when the recorded version is exactly "2.4.0";
        // any other value, or a missing version, skips it. This relies on the returned list
        // accepting addAll.
        if ( createdByVersion != null && createdByVersion.equals("2.4.0") ) {
            List<String> msgs2 = validateConcurrentIPv6StaticAndAutoConf(config, envelope, env);
            msgs.addAll(msgs2);
       	}
		
		return msgs;
	}
	
	/**
	 * <p>Checks to make sure the IBM i constraints can be met by the OVF.
	 * <br>They are currently:
	 * <ul>
	 * <li> No more than 3 DNS servers</li>
	 * <li> IPv6 StaticAddress and AutoConf are exclusive</li>
	 * <li> DHCP and AutoConf are exclusive
	 * </ul>
	 * 
	 * @param envelope
	 * @return List of messages
	 */
	public static List<String> validateIBMiConstraints(EnvelopeType envelope, IMEnvironment env) {
		NetworkConfiguration config = ProductSectionUtil.getNetworkConfiguration(envelope.getVirtualSystem());
		List<String> msgs = ProductSectionUtil.validateConcurrentDHCPAndIPv6AutoConf(config, envelope, env.getLocale());
        List<String> msgs2 = validateConcurrentIPv6StaticAndAutoConf(config, envelope, env);
        msgs.addAll(msgs2);
        // IBM i allows at most 3 DNS servers; exactly 3 passes.
        msgs2 =  validateNumberOfDNSServers(config, 3, env.getLocale());
		msgs.addAll(msgs2);
		return msgs;
	}
	
	/**
	 * Checks that no adapter has both IPv6 static addresses and IPv6 AutoConfig
	 * enabled.
	 * 
	 * @return List of messages
	 */
	protected static List<String> validateConcurrentIPv6StaticAndAutoConf(NetworkConfiguration config, EnvelopeType envelope, IMEnvironment env) {
		
        Logger.entering();
        
        List<String> messages = new ArrayList<String>();
        
    	MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
    	for (NetworkAdapterConfiguration adapter : config.getNetworkAdapters() ) {
    		List<String> ipv6static = adapter.getIpv6Address();
			// getIpv6Address must return a non-null list. One message is added per adapter that
			// has both static IPv6 and autoconf.
			if ( ipv6static.size() > 0 && adapter.isUseIPv6Autoconf() ) {
				String name = Utils.getNetRASDDisplayName(envelope, adapter.getRasdInstance(), env);
				messages.add(msgUtil.getMessage("STATIC_IPV6_AND_AUTOCONF_NOT_VALID", name));
			}
    	}
    	
        Logger.exiting(messages);
    	
		return messages;

	}


    /**
     * Return the set of supported disk type for the target OS
     * @return
     */
	protected abstract Set<Integer> getSupportedRASDDiskTypes();

    /**
     * Converts the Byte capacity of a disk into the number of MB
     * @param disk
     * @return
     */
    public static long getDiskInfoSizeInMB(DiskInfo disk) throws DeployException {
        
        long oneMeg = 1048576;
        long diskSize = disk.getCapacityInBytes();
      
        // Sizes are rounded up to whole MB, with a minimum of 1. For example, 0 or 1048575 bytes
        // give 1, 1048576 gives 1, 1048577 gives 2, and 5368709120 gives 5120. A negative capacity
        // also gives 1.
        if ( diskSize < oneMeg ) {
            diskSize = 1;
        } else {
            long remainder = 0;
            
            remainder = diskSize % oneMeg;
            diskSize = diskSize / oneMeg;
            
            if ( Logger.isDebugLoggable() ) {
                Logger.debug("Disk size MB >>> " + Long.toString(diskSize) + " >>> remainder "  + Long.toString(remainder));
            }
            // Round up if there was a leftover bit of storage
            if ( remainder > 0 ) {
                diskSize++;
            }
            
        }

        if ( Logger.isEnterExitLoggable() ) {
            Logger.exiting("Disk size in OVF is " + String.valueOf(diskSize));
        }
        return diskSize;
    }

    protected abstract Set<ProductSectionUtil.ProductSectionWriteOptions> getProductSectionWriteOptions(int osType);

    /**
     * Creates the VMControl 2.x compatible productsections that convey network configuration
     * information for the Director Agent IM to consume.
     * The exact product sections that will be written out depend on the contents of the second argument.
     * 
     * @param envelope
     * @param writeOptions
     * @param rasdInstanceIDToDisplayname
     * @param rasdInstanceIDToNetworkInfo
     * @param locale
     * @throws OVFException
     */
    protected void writeProductSections(EnvelopeType envelope,
            Set<ProductSectionUtil.ProductSectionWriteOptions> writeOptions,
            HashMap<String, String> rasdInstanceIDToDisplayname,
            HashMap<String, HashMap<String, String>> rasdInstanceIDToNetworkInfo,
            Locale locale) throws OVFException {
        
        VirtualSystemType system = envelope.getVirtualSystem();

        ProductSectionUtil.writeGeneralTopLevelProductSection(envelope, locale);
        ProductSectionUtil.writeSystemGeneralProductSection(system, writeOptions, null, null, locale);
        
        NetworkConfiguration config = new NetworkConfiguration();

        // Track various data across the RASD boundaries
        String systemDomainName = null;
        String primaryDNSServer = null;
        String secondaryDNSServer = null;
        
        // Get the pieces of data that must be aggregated across adapters to be written to the
        // productsections
        Set<String> rasdIDs = rasdInstanceIDToNetworkInfo.keySet();
        // When adapters disagree, the last non-null domain and DNS values seen win. The keys are
        // visited in HashMap order, so which adapter's value survives does not depend on adapter
        // add order.
        for (String rasdID : rasdIDs ) {
            
            // rasdInstanceIDToNetworkInfo can have null mappings for rasdIDs
            HashMap<String, String> data = rasdInstanceIDToNetworkInfo.get(rasdID);
            if ( data == null ) {
                continue;
            }
            
            String value = data.get("sys_domain");
            if ( value != null ) {
                systemDomainName = value;
            }
            
            value = data.get("nameserv");
            if ( value != null ) {
                primaryDNSServer = value;
            }
            
            value = data.get("sec_nameserv");
            if ( value != null ) {
                secondaryDNSServer = value;
            }
        }
        config.setDomainName(systemDomainName);
        List<String> dnsServerIPs = new ArrayList<String>();
        if (primaryDNSServer != null ) {
        	dnsServerIPs.add(primaryDNSServer);
        }
        if (secondaryDNSServer != null ) {
        	dnsServerIPs.add(secondaryDNSServer);
        }
        config.setDnsServerIPs(dnsServerIPs);
        
        String ipv4Gateway = null;
        List<NetworkAdapterConfiguration> adapters = new ArrayList<NetworkAdapterConfiguration>();
        int count = 0;
        // Adapters are taken from the display-name map, so every created RASD gets an entry even
        // when it has no network info. The order numbers 0, 1, 2... follow that map's key
        // iteration order.
        for (String rasdInstanceID : rasdInstanceIDToDisplayname.keySet()) {
            
            HashMap<String, String> networkData = rasdInstanceIDToNetworkInfo.get(rasdInstanceID);
            if ( networkData == null ) {
            	networkData = new HashMap<String, String>();
            }
            
            // Construct the ProductSection adapter entry
            NetworkAdapterConfiguration adapter = new NetworkAdapterConfiguration();
            adapter.setRasdInstance(rasdInstanceID);
            // The product section instance is given the same value as the RASD instance ID, so
            // each per-adapter section is keyed by its adapter's instance ID.
            adapter.setProductSectionInstance(rasdInstanceID);
            
            String displayName = rasdInstanceIDToDisplayname.get(rasdInstanceID);
            adapter.setDisplayName(displayName);
            adapter.setOrder(count);
            
            // Unlike the DNS values, the gateway is first-wins: once one adapter supplies a
            // gateway, later ones are ignored.
            if ( ipv4Gateway == null ) {
                String gateway = networkData.get("gateway");
                if ( gateway != null ) {
                   ipv4Gateway = gateway;
                }
            }
            
            String netmask = networkData.get("mask");
            if ( netmask != null ) {
            	// A single netmask is wrapped in a one-element list because the adapter holds a
            	// list of masks.
            	List<String> nm = new ArrayList<String>();
            	nm.add(netmask);
            	adapter.setIpv4SubnetMask(nm);
            } 

            // Always insert in ascending ordering
            ++count;
            adapters.add(adapter);
        }
        config.setIpv4DefaultGateway(ipv4Gateway);
        config.setNetworkAdapters(adapters);
        
        ProductSectionUtil.writeNetworkProductSections(config, system, writeOptions, locale);
    }
    
    /**
     * <p>
     * Ensures the system type in the OVF matches the OS type.  
     * <br>If they don't match an OVFException is thrown.
     * 
     * @param system
     * @param l
     * @throws OVFException
     */
    public static void validateSystemTypeAndOSTypeCombination(VirtualSystemType system, Locale l) throws OVFException {
    	Logger.entering();
    	
    	String systemType = OVFUtils.getVirtualHardwareSectionVirtualSystemType(system.getEnvelope(), null);
    	OperatingSystemSectionType os = system.getOperatingSystemSection();
    	int osType = os.getId().getValue();
    	
		// An IBM i system type requires OS 11, and an AIX/Linux system type requires OS 9 or 36.
		// Other system types pass unchecked. The operating system section must be present.
		if ( OVFConstants.isIBMiSystemType(systemType) ){

			if ( osType != 11 ) {
				MessageUtil msgUtil = MessageUtil.getInstance(l);
				throw new OVFException(msgUtil.getMessage("INCOMPATIBLE_SYSTEM_OS", 
						systemType, Integer.toString(osType)));
			}
    	}
		if ( OVFConstants.isAIXLinuxSystemType(systemType) ) {
    		
    		if ( osType != 9 && osType != 36) {
    			MessageUtil msgUtil = MessageUtil.getInstance(l);
				throw new OVFException(msgUtil.getMessage("INCOMPATIBLE_SYSTEM_OS", 
						systemType, Integer.toString(osType)));
			}
    	}

    	Logger.exiting();
    }
    

	/**
	 * <p>Checks to make sure the correct numbers of DNS servers are specified.
	 * 
	 * @param config
	 * @param max the maximum number of DNS servers allowed
	 * @param l
	 * @return List of messages regarding more than max DNS servers.
	 */
	protected static List<String> validateNumberOfDNSServers(
			NetworkConfiguration config, int max, Locale l) {
		
        Logger.entering();

		List<String> dnsIPs = config.getDnsServerIPs();
		List<String> msgs = new ArrayList<String>();
		
		// Exactly max servers is allowed. At most one message is produced, however many servers
		// exceed the limit.
		if ( dnsIPs.size() > max ) {
			String msg = MessageUtil.getInstance(l).getMessage("UNSUPPORTED_NUMBER_OF_DNS_SERVERS", Integer.toString(max));
			msgs.add(msg);
		}

        if ( Logger.isEnterExitLoggable() ) {
            Logger.exiting(msgs);
        }

		return msgs;
	}
	
	/**
	 * <p>Checks whether one or more network adapters have more than one vlan tag
	 * (connection) in their OVF.  If so, a warning message is returned.
	 * 
	 * @return A message describing the problem or null for no warnings
	 */
	public static String get8021qInOVFWarning(EnvelopeType envelope, Locale l) {
		if ( Logger.isEnterExitLoggable() ) {
            Logger.entering();
        }
		String message = null;
		HashMap<String, RASDType> rasds = getRASDNetworkObjects(envelope);
		Set<String> instanceIDs = rasds.keySet();
		for (String instanceID : instanceIDs) {
			RASDType rasd = rasds.get(instanceID);
			EList<CimString> connections = rasd.getConnection();
			// More than one connection on any adapter yields the single warning; the loop stops at
			// the first match. Without one, null is returned.
			if ( connections != null && connections.size() > 1 ) {
				message = MessageUtil.getInstance(l).getMessage("ADDITIONAL_VLAN_TAGS_IN_OVF_NOT_SUPPORTED");
				break;
			}
		}		
		
		if ( Logger.isEnterExitLoggable() ) {
            Logger.exiting(message);
        }
		
		return message;
	}
    
    /**
     * Sets the vimversion to the current plugin version.
     * 
     * @param envelope
     */
    public static void setCurrentVMControlVersion(EnvelopeType envelope) {
		// This is called at the end of createOVF, so created envelopes record the running version.
		OVFUtils.setVimVersion(envelope, Utils.getCurrentVMControlVersion());
	}
   


}
