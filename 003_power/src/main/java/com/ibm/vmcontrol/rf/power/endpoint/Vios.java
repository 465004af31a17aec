package com.ibm.vmcontrol.rf.power.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.MemoryDeviceSelectionType;
import com.ibm.dpsm.api.data.MemoryDeviceUsageType;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.VIOSlscmdFields;
import com.ibm.dpsm.api.keys.MemoryDeviceProperty;
import com.ibm.dpsm.api.keys.VIOSProperty;
import com.ibm.dpsm.api.keys.VirtualEthernetProperty;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.RelationshipList;
import com.ibm.sysmgmt.resource.collection.RelationshipListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Filters;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.discovery.DiscoveryUtils;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.endpoint.data.EndpointDataUtils;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBeanList;
import com.ibm.vmcontrol.rf.power.resources.BackingDeviceProperty;
import com.ibm.vmcontrol.rf.power.resources.Device;
import com.ibm.vmcontrol.rf.power.resources.FCPort;
import com.ibm.vmcontrol.rf.power.resources.NGResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ParallelController;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import com.ibm.vmcontrol.rf.power.resources.PortController;
import com.ibm.vmcontrol.rf.power.resources.Relationship;
import com.ibm.vmcontrol.rf.power.resources.Resource;
import com.ibm.vmcontrol.rf.power.resources.SPIPort;
import com.ibm.vmcontrol.rf.power.resources.Service;
import com.ibm.vmcontrol.rf.power.resources.StoragePool;
import com.ibm.vmcontrol.rf.power.resources.StorageVolume;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Base for a VIOS endpoint. It turns device, mapping and paging-device data from the command
 * implementation and the endpoint API data into resource and relationship instances. It also
 * records which DB filters the collected types need, so collectDB can read them back. Subclasses
 * supply the command implementation.
 */
abstract public class Vios extends Lpar {
	 public static String copyright() { return "\n\nLicensed Materials - "
	      + "Property of Acme\nPackage: com.ibm.library.graphics\n(C) "
	      + "Copyright Acme 2007, 2013. All Rights Reserved.\nUS "
	      + "Government Users Restricted Rights - Use, duplication or\n"
	      + "disclosure restricted by GSA ADP Schedule Contract with "
	      + "Acme\n\n"; }
	
	private static String CLASSNAME = Vios.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	protected IManageableEndpoint viosMEP = null;
	protected ElementID viosElementID = null;
	protected EndpointData viosAPIData = null;
	private ResourceInstance viosRI = null;	
	protected IViosCommand viosCommandImplementation = null;
	protected String userName = null;
	protected Locale userLocale = null;
	
	// Various filters that we use
	ResourceFilter serverFilter = null;
	ResourceFilter serverGeneralFilter = null;
	ResourceFilter physicalVolumeFilter = null;
	ResourceFilter parallelControllerFilter = null;
	ResourceFilter portControllerFilter = null;
	ResourceFilter serviceFilter = null;
	ResourceFilter storageVolumeFilter = null;
	ResourceFilter storagePoolFilter = null;
	ResourceFilter lanEndpointFilter = null;
	ResourceFilter vlanEndpointFilter = null;
	ResourceFilter logicalvolumeFilter = null;
	ResourceFilter spiportFilter = null;
	ResourceFilter fcportFilter = null;
	ResourceFilter scsiPEFilter = null;
	ResourceFilter physicalVolumeIgnoreReservedStorageDeviceFilter = null;
	
	RelationshipFilter serverContainsPhysicalVolume = null;
	RelationshipFilter physicalVolumeControlledByParallelController = null;
	RelationshipFilter physicalVolumeControlledByPortController = null;
	RelationshipFilter spiPortControlledByPortController = null;
	RelationshipFilter storageVolumeAllocatedFromStoragePool = null;
	RelationshipFilter storagePoolContainsPhysicalVolume = null;
	RelationshipFilter storageVolumeControlledByParallelController = null;
	RelationshipFilter serverHostsStoragePool = null;
	RelationshipFilter serverContainsStorageVolume = null;
	RelationshipFilter serverProvidesService = null;
	RelationshipFilter serviceAccessedViaLanEndpoint = null;
	RelationshipFilter serviceAccessedViaVLanEndpoint = null;
	RelationshipFilter genServerUsesPhysicalVolume = null;
	RelationshipFilter genServerUsesStorageVolume = null;
	RelationshipFilter logicalVolumeBasedOnStorageVolume = null;
	RelationshipFilter logicalVolumeBasedOnPhysicalVolume = null;
	RelationshipFilter genServerReliesOnServer = null;
	RelationshipFilter serverUsesFcPort = null;
	RelationshipFilter serverContainsParallelController = null;
	RelationshipFilter spiPortControlledByParallelController = null;
	RelationshipFilter serverContainsSpiPort = null;
	RelationshipFilter spiPortAccessedViaScsiProtocolEndpoint = null;
	RelationshipFilter fcPortControlledByPortController = null;
	RelationshipFilter serverContainsFcPort = null;
	RelationshipFilter serverContainsPortController = null;

	// Names of the hdisks that belong to a storage pool
	private ArrayList<String> storagePoolPVs = new ArrayList<String>();

	/**
	 * viosAPIData and viosMEP must be set before this is called. viosRI is loaded last, and every
	 * collect method uses it as the source of contains, hosts, provides and uses relationships.
	 */
	protected void initialize() throws VSMException {
		viosElementID =  viosAPIData.getLparElementID();
		initializeFilters();
		this.viosRI = RscUtils.getResource(this.viosMEP);	  
	}

	/**
	 * Returns the EndpointData object. 
	 * @return  EndpointData the endpointdata object.
	 */
	public EndpointData getVIOSAPIData() {
		return viosAPIData;
	}

	/**
	 * Returns the object used to access the Command Interface for the
	 * VIOS Type.
	 * @return IViosCommand interface.
	 */
	public abstract IViosCommand getViosCommandImplementation() throws VSMException; 

	/**
	 *<p>Discovery callback to collect inventory.
	 * <p>This method is called to collect ALL inventory found for this endpoint.
	 * <ul><li>Collect all CRUD collections for the endpoint.</li>
	 * <li>Provide a description of the endpoint's interelement relationship to the overall CRUD.</li></ul>
	 * @param rc CRUD collection
	 * @throws <code>VSMException</code> on error.	 
	 */
	@Override
	public void collectInventory(ResourceCollection rc) throws VSMException {
		// Storage comes first because the relationship pass at the end reads the "uses"
		// relationships and the StorageVolume and PhysicalVolume instances that it creates.
		String METHODNAME="collectInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		// collect storage inventory
		collectStorageInventory(rc);

		// collect network inventory
		collectNetworkInventory(rc);

		// establish relationships besides containment
		addInterElementRelationships(rc);

		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Resource collection created for vios inventory: " + rc);
			logger.exiting(CLASSNAME,METHODNAME);
		}		
	}

	/**
	 *<p>Discovery callback to collect inventory.
	 * <p>This method is called to collect only inventory related to relocation.
	 * <ul>
	 * <li>Collect all CRUD collections related to relocation.</li>
	 * <li>Provide a description of the endpoint's interelement relationship to relocation.</li></ul>
	 * @param rc CRUD collection
	 * @throws <code>VSMException</code> on error.	 
	 */
	@Override
	public void collectRelocationInventory(ResourceCollection rc) throws VSMException {
		String METHODNAME="collectRelocationInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		// These DB loads must come before the collection calls below, which find PhysicalVolume,
		// StorageVolume and FCPort instances in rc by name. Only instances carrying the source
		// token are loaded.
		loadObject("contains", "PhysicalVolume", rc);
		loadObject("contains", "StorageVolume", rc);
		loadObject("uses", "FCPort", rc);
		
		// collectNPIVInventory looks up FCPort by DisplayName, so it must follow this call. The
		// reserved-device marking needs the loaded PhysicalVolumes, so it runs after all of them.
		collectFiberChannelInventory(rc, true); // skip the PhysicalVolume --> controlledBy --> PortController relationships
		collectSCSIInventory(rc);
		collectNPIVInventory(rc);
		
		// IVM-managed VIOSes mark no reserved devices, so the skip list stays empty and
		// unloadObject may drop every unrelated PhysicalVolume.
		List<ResourceInstance> rsdRIList = Collections.emptyList();
		if (!MEUtils.isIVMManaged(viosMEP)) {
			rsdRIList = setIsReservedStorageDeviceOnPhysicalVolume(rc);
		}
		
		// NOTE: must occur after we set IsReservedStorageDevice property above
		// Instead, we simply filter the collection set.
		unloadObject("PhysicalVolume", rc, rsdRIList);
		
		unloadObject("StorageVolume", rc);
		unloadObject("FCPort", rc);
		
		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Resource collection created for vios inventory: " + rc);
			logger.exiting(CLASSNAME,METHODNAME);
		}		
	}

	/**
	 *<p>This method returns a ResourceCollection containing all of the resources that we use to exist for this endpoint that we cared about.
	 * <br>This is an example of the kind of information that we will return.
	 * <ul><li>LINUX endpoint the RC will have all Linux appliances, their SCSIPE's and physical disks.</li>
	 * <li>VIO endpoint the RC will have the VIOS SCSIPE's, LVs and VVs associated with the VIOS.</li></ul> 
	 * @return rc CRUD collection.
	 * @throws <code>VSMException</code> on error.
	 */
	@Override
	public ResourceCollection collectDB() throws VSMException {
		String METHODNAME="collectDB";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);
		ResourceCollection rc = null;
		// This reads back only the types whose filters the collection steps registered through
		// addFilter, so it reflects the most recent inventory pass on this object.
		rc = collectDB(resFilters, relFilters);
		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Resource collection gathered from DB: " + rc );
			logger.exiting(CLASSNAME,METHODNAME);
		}		
		return rc;		
	}

	/**
	 * Remove the indicated object from the resource collection.
	 * @param rscType type of object to remove
	 * @param rc resource collection
	 */
	private void unloadObject(String rscType, ResourceCollection rc) {
		List<ResourceInstance> emptyList = Collections.emptyList();
		unloadObject(rscType, rc, emptyList);
	}

	/**
	 * Remove the indicated object from the resource collection.
	 * @param rscType type of object to remove
	 * @param rc resource collection
	 * @param skipRemovalInstanceList List of instances that we want to explicitly keep in the resource collection
	 */
	private void unloadObject(String rscType, ResourceCollection rc, List<ResourceInstance> skipRemovalInstanceList) {
	  String METHODNAME="unloadObject";
	  if (logger.isLoggable(Level.FINER))
	    logger.entering(CLASSNAME, METHODNAME, rscType);

	  // A resource of rscType is kept when any relationship of any type names it as source or
	  // target. Otherwise it is removed unless it is in the skip list. Duplicate IDs are added
	  // only once.
	  ArrayList<String> rscArray = new ArrayList<String>();
	  RelationshipList[] relListArray = rc.getRelationshipLists();
	  for (RelationshipList relList : relListArray) {
      RelationshipInstance[] relIntList = relList.getRelationships();
      for (RelationshipInstance relInt : relIntList) {

        if (rscType.equals(relInt.getSourceReference().getResourceType())) {
          if (!rscArray.contains(relInt.getSourceReference().getResourceId())) {
            rscArray.add(relInt.getSourceReference().getResourceId());
          }
        }
        if (rscType.equals(relInt.getTargetReference().getResourceType())) {
          if (!rscArray.contains(relInt.getTargetReference().getResourceId())) {
            rscArray.add(relInt.getTargetReference().getResourceId());
          }
        }
      } // relInt
    } // relList

    ResourceList rscList = rc.getResourceList(rscType);
    if (rscList != null) {
      ResourceInstance[] rscIntList = rscList.getResources();
      for (ResourceInstance ri : rscIntList) {
        // Reserved storage devices passed in the skip list survive even when no relationship
        // refers to them.
        if ((!rscArray.contains(ri.getResourceId())) && (!skipRemovalInstanceList.contains(ri))) {
          logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Removing resource from collection: " + ri);
          rc.removeResourceInstance(rscType, ri.getResourceId());
        } else if (skipRemovalInstanceList.contains(ri)) {
          if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Skipping the removal of the resource: " + ri);
        }
      } // for
    }

    if (logger.isLoggable(Level.FINER))
      logger.exiting(CLASSNAME, METHODNAME);
  }

	/**
	 * Load resource collection with objects based on relType from the DB.
	 * @param relType relationship type
	 * @param rscType resource type
	 * @param rc resource collection
	 * @throws VSMException 
	 */
	private void loadObject(String relType, String rscType, ResourceCollection rc) throws VSMException {
		String METHODNAME="loadObject";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] {relType, rscType});

		ArrayList<ResourceFilter> resFilters = new ArrayList<ResourceFilter>();
		// This local serverFilter hides the field of the same name. It is rebuilt here for this
		// VIOS's OID with the source token.
		Long oid = MEUtils.getTargetOID(this.viosMEP);
		ResourceFilter serverFilter = Filters.createResourceFilter("Server", "OID='" + oid + "'");
		resFilters.add(Filters.createTargetResourceFilter(serverFilter, relType, rscType, "(SourceTokens array-contains 'IBM-DPSM')"));
		ResourceCollection dbRC = collectDB(resFilters, null);
		// The DB result replaces any list of that type already in rc.
		rc.setResourceList(dbRC.getResourceList(rscType));
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Add the filter to the list of filters associated with this class.
	 * @param filter ResourceFilter
	 */
	private void addFilter(ResourceFilter filter) {
		resFilters.add(filter);
	}

	/**
	 * Add the filter to the list of filters associated with this class.
	 * @param filter RelationshipFilter
	 */
	private void addFilter(RelationshipFilter filter) {
		relFilters.add(filter);
	}

	/**
	 * Collect the VIOS physical volume (type) device data that is required to be modeled as storage.
	 * Create physical volume, storage pool and storage volume instances as necessary.
	 * Store all resource instances into collection object.
	 * @param rc ResourceCollection collection of instances
	 * @throws VSMException on error.
	 */
	private void collectStorageInventory(ResourceCollection rc) throws VSMException {
		String METHODNAME="collectStorageInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		try {
			// Collect various types of Physical Volume data
			collectPhysicalVolumeInventory(rc);
			collectStoragePoolInventory(rc);
			collectStorageVolumeInventory(rc);

			// Collect SCSI interface data
			collectFiberChannelInventory(rc, false); // include the PhysicalVolume --> controlledBy --> PortController relationships
			// This must run after the pool pass has filled storagePoolPVs, so pooled disks get no
			// triplet. It must run before collectSCSIInventory, which looks for these
			// StorageVolumes first.
			temporary_triplet_hack(rc);
			collectSCSIInventory(rc);
			collectNPIVInventory(rc);		
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to collect VIOS storage inventory.", e);
			throw new VSMException(e);
		}

		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Resource collection created for vios storage inventory: " + rc);
			logger.exiting(CLASSNAME,METHODNAME);
		}		
	}

	/**
	 * Collect the VIOS shared ethernet adapter data that is required to be modeled as networking.
	 * Create service instances and their accessedVia relationships as necessary.
	 * Store all resource instances into collection object.
	 * @param rc ResourceCollection collection of instances
	 * @throws VSMException on error.
	 */
	private void collectNetworkInventory(ResourceCollection rc) throws VSMException {
		String METHODNAME="collectNetworkInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		// collect various types of network data
		collectSEAInventory(rc);

		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Resource collection created for vios network inventory: " + rc);
			logger.exiting(CLASSNAME,METHODNAME);
		}		
	}


	private void collectSEAInventory(ResourceCollection rc) throws VSMException {
		String METHODNAME="collectSEAInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		// Every collection step registers its resource and relationship filters up front, even
		// when it then finds nothing. Filters shared by steps, such as portControllerFilter, are
		// added more than once.
		addFilter(serviceFilter);
		addFilter(serverProvidesService);
		ArrayList<PropertySet<VIOSProperty>> seaList = new ArrayList<PropertySet<VIOSProperty>>();

		// Get all the devices from the vios that we care about.
		List<PropertySet<VIOSProperty>> dataList = getDeviceProperties();
		// A device counts as a shared Ethernet adapter when its lsdev description contains that
		// phrase. The match is case-sensitive.
		for (PropertySet<VIOSProperty> data : dataList) {
			PropertySet fields = (PropertySet)data.getValue(VIOSProperty.VIOSSLSFieldsProperty);
			String description = (String)fields.getValue(VIOSlscmdFields.FIELD_LSDEV.DESCRIPTION);

			// does it match what we want?
			if (description.contains("Shared Ethernet Adapter")) {
				seaList.add(data);
			}
		}		

		try {
			for (PropertySet<VIOSProperty> seaData : seaList) {
				ResourceInstance inst = collectServiceInstance(seaData);
				RelationshipInstance relInst0 = Relationship.create(viosRI, "provides", inst);
				rc.addResourceInstance(inst.getResourceType(), inst);
				rc.addRelationshipInstance(relInst0.getRelationshipType(), relInst0);
				createAccessedVia(inst, rc);
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to collect VIOS fibre channel inventory.", e);
			throw new VSMException(e);
		}
		// trace logging
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME,METHODNAME);
	}

	/**
	 * Given the service instance, use the system attributes to deduce the shared ethernet adapters and which virtual
	 * switches they are associated with.
	 * @param inst shared ethernet adapter
	 * @param rc collection of resource instances
	 * @throws VSMException on error.
	 */
	private void createAccessedVia(ResourceInstance inst,
			ResourceCollection rc) throws VSMException {
		addFilter(serviceAccessedViaLanEndpoint);
		addFilter(serviceAccessedViaVLanEndpoint);
		// Get all the Virtual Ethernet property sets for our endpoint
		PropertySet<VirtualEthernetProperty>[] props = viosAPIData.getVirtualEthernetProperties();
		String name = inst.getResourceName();
		for(PropertySet<VirtualEthernetProperty> prop : props) {
			String sea = (String)prop.getValue(VirtualEthernetProperty.SHARED_ADAPTER);
			// skip non SEA Ethernet adapters (sea may be null if not attached)
			if (!name.equals(sea)) continue;
			// port virtual id
			String lanep = "IBM:" + prop.getValue(VirtualEthernetProperty.SLOT_NUMBER) + "*" + viosElementID.getInternalID();
			String vlanep = lanep + ".switchport.vlanendpoint";
			// create relationships
			ResourceInstance lanepri = Resource.getInstanceFromCollection("LANEndpoint", "Name", lanep, rc);
			// The LAN and VLAN endpoints are only looked up in rc, never created. When one is
			// absent, no accessedVia relationship is added for it.
			ResourceInstance vlanepri = Resource.getInstanceFromCollection("VLANEndpoint", "Name", vlanep, rc);
			if (lanepri != null)
				rc.addRelationshipInstance("accessedVia", Relationship.create(inst, "accessedVia", lanepri));
			if (vlanepri != null)
				rc.addRelationshipInstance("accessedVia", Relationship.create(inst, "accessedVia", vlanepri));
		}
	}

	/**
	 * Collect the VIOS physical volume (type) device data that is required to be modeled as storage.
	 * Build mapping information for parallel controller instances. Store all resource instances into collection object.
	 * @param rc ResourceCollection collection of instances
	 * @throws VSMException on error.
	 */
	private void collectSCSIInventory(ResourceCollection rc) throws VSMException {
		String METHODNAME="collectSCSIInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		// Figure out what we will allow into the database
		addFilter(parallelControllerFilter);
		addFilter(serverContainsParallelController);
		addFilter(spiPortControlledByParallelController);
		addFilter(storageVolumeControlledByParallelController);
		addFilter(genServerUsesStorageVolume);
		addFilter(genServerUsesPhysicalVolume);

		MapBeanList mbList = getMapBeanList(true);    
		// group the map beans by host adapter
		ArrayList<ArrayList<MapBean>> beanList = mbList.consolidateHostBeans();

		// These are all LPARs on this VIOS's host. getServerRR matches a bean's remote LPAR name
		// against them.
		List<IManageableComponent> servers = Host.getLpars(MEUtils.getHostMEP(viosMEP));

		try {  
			for (ArrayList<MapBean> beans : beanList) {
				MapBean bean = beans.get(0);		    
				// A controller already in rc under this host name is reused. In that case the
				// contains and SPI-port relationships are not added a second time.
				ResourceInstance pcInst = Resource.getInstanceFromCollection("ParallelController", "Name", bean.getHostName(), rc);
				if (pcInst == null) {
					pcInst = collectParallelControllerInventory(bean);
					rc.addResourceInstance(pcInst.getResourceType(), pcInst);
					rc.addRelationshipInstance("contains", Relationship.create(viosRI, "contains", pcInst));

					// Create the SPIport -->  controlledBy --> ParallelController relationship
					ResourceInstance spiPortInst = Resource.getInstanceFromCollection("SPIPort", "Name", bean.getHostName(), rc);
					if (spiPortInst != null) {
						rc.addRelationshipInstance("controlledBy", Relationship.create(spiPortInst, "controlledBy", pcInst));
					}
				}

				BackingDeviceProperty backingDeviceProperty = new BackingDeviceProperty(pcInst);
				for (MapBean backingBean : beans) {	
					String deviceName = backingBean.getDeviceName();
					String lunId = backingBean.getLunID();

					// Device names that parse as LU-style names go into the controller's
					// backing-device list. They do not become controlledBy or uses relationships.
					NGResourceUtils.ParsedDeviceName parsedDeviceName = NGResourceUtils.getParsedDeviceNameForLU(deviceName);
					if (parsedDeviceName != null) {
						String deviceId  = parsedDeviceName.deviceId;
						String displayName = parsedDeviceName.displayName;
						List<String> remoteLparIds = new ArrayList<String>();
						Vector<Long> ids = backingBean.getRemoteLparIds();
						// Remote LPAR IDs are stored as decimal strings.
						for(Long id :ids) {
							remoteLparIds.add(String.valueOf(id));
						}
						backingDeviceProperty.addDevice(deviceId, displayName, lunId, remoteLparIds);
					}
					else {
						Pattern.compile("IBM:(\\d+)\\*(\\d+).*");
						boolean addUsesRel = true;
						ResourceInstance inst = null;
						// look for a storage volume first, then a physical volume
						inst = Resource.getInstanceFromCollection("StorageVolume", "DisplayName", deviceName, rc);
						if (inst != null) {
							// Storage volumes record the LUN as LUNIdentifier. Physical volumes
							// record it as ExportedLUNIdentifier.
							Property prop = new Property("LUNIdentifier", lunId);
							inst.setProperty(prop);
							rc.addRelationshipInstance("controlledBy", Relationship.create(inst, "controlledBy", pcInst));
							if (addUsesRel) {
								// With no matching LPAR resource, the volume still gets
								// controlledBy, but no uses relationship is added.
								ResourceReference rr = getServerRR(backingBean.getRemoteLparName(), servers);
								if (rr != null) {
									rc.addRelationshipInstance("uses", Relationship.create(rr, "uses", inst));
								}
							}
						} else {
							inst = Resource.getInstanceFromCollection("PhysicalVolume", "Name", backingBean.getDeviceName(), rc);
							if (inst != null)  { 
								Property prop = new Property("ExportedLUNIdentifier", backingBean.getLunID());
								inst.setProperty(prop);
								rc.addRelationshipInstance("controlledBy", Relationship.create(inst, "controlledBy", pcInst));
								if (addUsesRel) {
									ResourceReference rr = getServerRR(backingBean.getRemoteLparName(), servers);
									if (rr != null) {
										rc.addRelationshipInstance("uses", Relationship.create(rr, "uses", inst));
									}
								}
							}
						}
					}
				} // loop over backing devices for parallel/port controller
        // Set the backing device list for the Controller
        Property prop = new Property(BackingDeviceProperty.getPropertyName(), 1);
        pcInst.setProperty(prop);
        String backingDeviceValue = backingDeviceProperty.getPropertyValue();
        // An empty backing-device list stores null instead of an empty string.
        if (backingDeviceValue.length() > 0) {
            prop.setValue(backingDeviceValue);
        } else {
          prop.setValue(null);
        }
			} // loop over beans for controllers
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to collect VIOS SCSI inventory.", e);
			throw new VSMException(e);
		}

		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}		
	}

	/**
	 * Collect the VIOS NPIV fiber channel (type) device data that is required to be modeled as storage connectivity.
	 * Store all resource instances into collection object.
	 * @param rc ResourceCollection collection of instances
	 * @throws VSMException on error.
	 */
	private void collectNPIVInventory(ResourceCollection rc) throws VSMException {
		String METHODNAME="collectNPIVInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		addFilter(portControllerFilter);
		addFilter(serverContainsPortController);
		addFilter(spiportFilter);
		addFilter(serverContainsSpiPort);
		addFilter(spiPortControlledByPortController);
		addFilter(spiPortAccessedViaScsiProtocolEndpoint);
		addFilter(fcPortControlledByPortController);

		// PortController and SPIPort instances are created in this loop, there is no initial collection of them
		// get the NPIV mappings
		List<PropertySet<VIOSProperty>> maps = getFcMappingData();
		for(PropertySet<VIOSProperty> map : maps) {
			String key = (String)map.getValue(VIOSProperty.UNIQUE_KEY);
			// Mappings with a null or blank key are skipped before any parsing.
			if (key==null || key.trim().length()==0) continue;

			//  get the slot number from key  e.g. vfchost4 - C20-T1
			key = key.substring(key.indexOf("-") + 1);
			String slot = key.substring(key.indexOf("-") + 2);

			// get the fscsi and vfc adapter entries
			PropertySet fields = (PropertySet)map.getValue(VIOSProperty.VIOSSLSFieldsProperty);
			String vfc = (String)fields.getValueStr("vfc");
			String fc = (String)fields.getValueStr("fc");
			String loc = (String)fields.getValueStr("loc");

			ResourceInstance scsiInst = Resource.getInstanceFromCollection("SCSIProtocolEndpoint", "TargetRelativePortNumber", slot, rc);	
			ResourceInstance spiportInst = collectSPIPortInventory(vfc, loc);
			ResourceInstance pcInst = collectPortControllerInventory(vfc, loc);
			// FCPort instances come from collectFiberChannelInventory, which must have run first.
			// The match is on the fc adapter name held in DisplayName.
			ResourceInstance fcInst = Resource.getInstanceFromCollection("FCPort", "DisplayName", fc, rc);
			// An empty or null vfc name yields no PortController. Nothing is then added for the
			// mapping, not even its SPIPort.
			if (pcInst != null) {
				rc.addResourceInstance(pcInst.getResourceType(), pcInst);
				rc.addRelationshipInstance("contains", Relationship.create(viosRI, "contains", pcInst));
				if (spiportInst != null) {
					rc.addResourceInstance(spiportInst.getResourceType(), spiportInst);
					rc.addRelationshipInstance("contains", Relationship.create(viosRI, "contains", spiportInst));
					rc.addRelationshipInstance("controlledBy", Relationship.create(spiportInst, "controlledBy", pcInst));
					if (scsiInst != null) {
						rc.addRelationshipInstance("accessedVia", Relationship.create(spiportInst, "accessedVia", scsiInst));
					}
				}
				if (fcInst != null) {
					rc.addRelationshipInstance("controlledBy", Relationship.create(fcInst, "controlledBy", pcInst));
				}
			}
		}
		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}		
	}


	/**
	 * Collect the VIOS fiber channel (type) adapter device data, npiv storage connectivity and npiv attributes.
	 * Store all resource instances into collection object.
	 * @param rc ResourceCollection collection of instances
	 * @param skipPVs true to skip the physical volume relationships
	 * @throws VSMException on error.
	 */
	private void collectFiberChannelInventory(ResourceCollection rc, boolean skipPVs) throws VSMException {
		String METHODNAME="collectFiberChannelInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		addFilter(fcportFilter);
		addFilter(serverUsesFcPort);
		addFilter(serverContainsFcPort);
		addFilter(portControllerFilter);
		addFilter(serverContainsPortController);
		addFilter(fcPortControlledByPortController);
		
		if (!skipPVs)
			addFilter(physicalVolumeControlledByPortController);
		
		List<PropertySet<VIOSProperty>> dataList;
		ArrayList<PropertySet<VIOSProperty>> fcList = new ArrayList<PropertySet<VIOSProperty>>();
		ArrayList<PropertySet<VIOSProperty>> fscsiList = new ArrayList<PropertySet<VIOSProperty>>();
		ArrayList<PropertySet<VIOSProperty>> parentList = new ArrayList<PropertySet<VIOSProperty>>();
		List<FCPort> fcPorts = getFCPortNPIVData();

		// Get all the devices from the vios that we care about.
		dataList = getDeviceProperties();
		for (PropertySet<VIOSProperty> data : dataList) {
			String key = (String)data.getValue(VIOSProperty.UNIQUE_KEY);
			// Only keys that are "fcs" followed by an integer pass. For example, "fcs0" is kept,
			// while "fcs" alone and "fcsX" are skipped by the parse failure. "fscsi" does not
			// contain "fcs", so those keys reach the next branch. In every branch, only devices
			// whose status is exactly "Available" are kept.
			if (key.contains("fcs")) {
				try {
					Integer.parseInt(key.substring(3));
				} catch (Exception e) {
					continue;
				}
				// get the state of the device
				PropertySet fields = (PropertySet)data.getValue(VIOSProperty.VIOSSLSFieldsProperty);
				String status = (String)fields.getValue(VIOSlscmdFields.FIELD_LSDEV.STATUS);
				if ("Available".equals(status))
					fcList.add(data);

			} else 	if (key.contains("fscsi")) {
				try {
					Integer.parseInt(key.substring(5));
				} catch (Exception e) {
					continue;
				}
				// get the state of the device
				PropertySet fields = (PropertySet)data.getValue(VIOSProperty.VIOSSLSFieldsProperty);
				String status = (String)fields.getValue(VIOSlscmdFields.FIELD_LSDEV.STATUS);
				if ("Available".equals(status))
					fscsiList.add(data);

			} else {
				// Any other device whose parent is fscsi followed by an integer (for example, a
				// disk under fscsi0) is kept for the PV-to-controller links added later.
				PropertySet fields = (PropertySet)data.getValue(VIOSProperty.VIOSSLSFieldsProperty);
				String parent = (String)fields.getValue(VIOSlscmdFields.FIELD_LSDEV.PARENT);
				if (parent.contains("fscsi")) {
					try {
						Integer.parseInt(parent.substring(5));
					} catch (Exception e) {
						continue;
					}
					// get the state of the device
					String status = (String)fields.getValue(VIOSlscmdFields.FIELD_LSDEV.STATUS);
					if ("Available".equals(status))
						parentList.add(data);
				} 
			}
		} // for all vios devices

		try {
			// collect the fcport data and connect to the vios node
			for (PropertySet<VIOSProperty> fcData : fcList) {
				ResourceInstance fcInst = collectFCPortInstance(fcData, fcPorts);
				RelationshipInstance relInst0 = Relationship.create(viosRI, "contains", fcInst);
				RelationshipInstance relInst1 = Relationship.create(viosRI, "uses", fcInst);
				rc.addResourceInstance(fcInst.getResourceType(), fcInst);
				rc.addRelationshipInstance(relInst0.getRelationshipType(), relInst0);
				rc.addRelationshipInstance(relInst1.getRelationshipType(), relInst1);
			}

			// collect the fscsi data and connect to fcport, vios node
			for (PropertySet<VIOSProperty> fscsiData : fscsiList) {
				PropertySet fields = (PropertySet)fscsiData.getValue(VIOSProperty.VIOSSLSFieldsProperty);
				String fcName = (String)fields.getValue(VIOSlscmdFields.FIELD_LSDEV.PARENT);
				// get the fcport
				ResourceInstance fcInst = Resource.getInstanceFromCollection("FCPort", "DisplayName", fcName, rc);

				ResourceInstance fscsiInst = collectFCPortControllerInstance(fscsiData);
				RelationshipInstance relInst0 = Relationship.create(viosRI, "contains", fscsiInst);
				rc.addResourceInstance(fscsiInst.getResourceType(), fscsiInst);
				rc.addRelationshipInstance(relInst0.getRelationshipType(), relInst0);
				if (fcInst != null) {
					RelationshipInstance relInst1 = Relationship.create(fcInst, "controlledBy", fscsiInst);
					rc.addRelationshipInstance(relInst1.getRelationshipType(), relInst1);
				}
			}

			// add the pv,fscsi relationships
			for (PropertySet<VIOSProperty> parentData : parentList) {
				PropertySet fields = (PropertySet)parentData.getValue(VIOSProperty.VIOSSLSFieldsProperty);
				String fscsiName = (String)fields.getValue(VIOSlscmdFields.FIELD_LSDEV.PARENT);
				String pvName = (String)parentData.getValue(VIOSProperty.UNIQUE_KEY);

				ResourceInstance fscsiInst = Resource.getInstanceFromCollection("PortController", "Name", fscsiName, rc);
				
				// add relationship for fscsi, pv objects
				if (!skipPVs) {
					ResourceInstance pvInst = Resource.getInstanceFromCollection("PhysicalVolume", "Name", pvName, rc);
					if (fscsiInst != null && pvInst != null) {
						RelationshipInstance relInst0 = Relationship.create(pvInst, "controlledBy", fscsiInst);
						rc.addRelationshipInstance(relInst0.getRelationshipType(), relInst0);
					}
				}
			}

		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to collect VIOS fibre channel inventory.", e);
			throw new VSMException(e);
		}

		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}		
	}

	/**
	 * Create the fscsi port controller instance.
	 * @param fscsiData PropertySet
	 * @return ResourceInstance;
	 * @throws VSMException on error.
	 */
	private ResourceInstance collectFCPortControllerInstance(
			PropertySet<VIOSProperty> fscsiData) throws VSMException {
		String METHODNAME="collectFCPortControllerInstance";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		ResourceInstance inst = null;
		try {
			String device = (String)fscsiData.getValue(VIOSProperty.UNIQUE_KEY);
			PortController pc = new PortController();
			// fscsi controllers get controller type "4". The NPIV controllers from
			// collectPortControllerInventory leave it unset.
			pc.controllertype = "4";
			pc.deviceid = device;
			pc.displayname = device;
			pc.name = device;
			inst = pc.createPortController();
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create FC port conroller instance.", e);
			throw new VSMException(e);
		}

		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}			
		return inst;
	}

	/**
	 * Create the FC port instance, including its NPIV attributes when available.
	 * @param fcData PropertySet
	 * @param fcPorts NPIV data for the fibre channel ports
	 * @return ResourceInstance;
	 * @throws VSMException on error.
	 */
	private ResourceInstance collectFCPortInstance(
			PropertySet<VIOSProperty> fcData, List<FCPort> fcPorts) throws VSMException {
		String METHODNAME="collectFCPortInstance";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		ResourceInstance inst = null;
		try {	
			PropertySet fields = (PropertySet)fcData.getValue(VIOSProperty.VIOSSLSFieldsProperty);
			String device = (String)fields.getValue(VIOSlscmdFields.FIELD_LSDEV.NAME);
			String netAddr = getFCAdapterNetworkAddress(device);
			String physloc = (String)fields.getValue(VIOSlscmdFields.FIELD_LSDEV.PHYSLOC);
			FCPort fcNpiv = null;
			for(FCPort fcNpivData : fcPorts) {
				// The first NPIV entry whose port name equals the adapter name supplies the NPIV
				// attributes. Adapters without one stay npivcapable "false".
				if (fcNpivData.portname != null && fcNpivData.portname.equals(device)) {
					fcNpiv = fcNpivData;
					break;
				}
			}

			FCPort fc = new FCPort();
			fc.deviceid = netAddr;
			fc.displayname = device;
			fc.name = netAddr;
			fc.permanentaddress = netAddr;
			fc.physicallocation = physloc;
			fc.npivcapable = "false";

			// set the NPIV attributes for a card
			if (fcNpiv != null) {
				fc.npivcapable = "true";
				fc.portname = fcNpiv.portname;
				fc.npivfabricsupport = fcNpiv.npivfabricsupport;
				fc.totalnpivports = fcNpiv.totalnpivports;
				fc.availablenpivports = fcNpiv.availablenpivports;
				fc.availablenpivtargetwwn = fcNpiv.availablenpivtargetwwn;
				fc.totalnpivtargetwwn = fcNpiv.totalnpivtargetwwn;
			}

			inst = fc.createFCPort();

		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create FC Port instance.", e);
			throw new VSMException(e);
		}

		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}			
		return inst;
	}

	/**
	 * Get the FC adapter network address from the VPD returned from the vios. Use it as the FCPort permanentaddress, name and deviceid.
	 * @param device String name of the device.
	 * @return String network address
	 * @throws VSMException on error.
	 */
	private String getFCAdapterNetworkAddress(String device) throws VSMException {
		String METHODNAME="getFCAdapterNetworkAddress";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME,device);

		String result = null;
		result = getDeviceVPD(device);
		if (result != null && result.contains("Network Address")) {
			// The dots are stripped from the whole text first, so a dotted leader collapses.
			// "Network Address......ABCD1234\n" becomes "Network AddressABCD1234\n", and the
			// address is the text after the label up to the first comma or newline: "ABCD1234".
			// Dots inside the address are removed too. The text must have a comma or newline after
			// the address, otherwise substring(0, -1) throws.
			result = result.replace(".", "");
			result = result.substring(result.indexOf("Network Address") + "Network Address".length());
			result = result.replace(",", "\n");
			result = result.substring(0, result.indexOf("\n"));
		} else
			result = "";

		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME,result);
		}					
		return result;
	}

	/**
	 * Collect the VIOS physical volume (type) device data that is required to be modeled as storage.
	 * Create physical volume instances, including optical devices.
	 * Store all resource instances into collection object.
	 * @param rc ResourceCollection collection of instances
	 * @throws VSMException on error.
	 */
	private void collectPhysicalVolumeInventory(ResourceCollection rc) throws VSMException {
		String METHODNAME="collectPhysicalVolumeInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		// slowPathPermitted always returns true, so whenever the fast path is unavailable the
		// per-disk slow path runs.
		if (fastPathCapable(rc))
			fastPhysicalVolume(rc); // Use our data.
		else if (slowPathPermitted()) 
			slowPhysicalVolume(rc); // Get what we need from the API

		if (!MEUtils.isIVMManaged(viosMEP)) {
			// Set IsReservedStorageDevice property
			setIsReservedStorageDeviceOnPhysicalVolume(rc);
		}

		// Get optical devices
		opticalPhysicalVolume(rc);

		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}	
	}

	/**
	 * Add the optical devices to the physical volume set.
	 * @param rc collection of class instances created
	 * @throws VSMException on error.
	 */
	private void opticalPhysicalVolume(ResourceCollection rc) throws VSMException {
		String METHODNAME="opticalPhysicalVolume";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		addFilter(physicalVolumeFilter);
		addFilter(serverContainsPhysicalVolume); 
		List<PropertySet<VIOSProperty>> dataList = getPhysicalOpticalDevices();
		try {
			for (PropertySet<VIOSProperty> opData : dataList) {
				ResourceInstance pvInst = collectPhysicalVolumeInstanceOptical(opData);
				RelationshipInstance relInst0 = Relationship.create(viosRI, "contains", pvInst);
				rc.addResourceInstance(pvInst.getResourceType(), pvInst);
				rc.addRelationshipInstance(relInst0.getRelationshipType(), relInst0);
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to collect VIOS physical volume inventory.", e);
			throw new VSMException(e);
		}

		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}			
	}

	/**
	 * Return a resource instance for the optical device property set.
	 * The size is set to zero.
	 * @param opData PropertySet from vios
	 * @return ResourceInstance 
	 * @throws VSMException 
	 */
	private ResourceInstance collectPhysicalVolumeInstanceOptical(
			PropertySet<VIOSProperty> opData) throws VSMException {
		String METHODNAME="collectPhysicalVolumeInstanceOptical";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		ResourceInstance inst = null;
		try {
			PropertySet fields = (PropertySet)opData.getValue(VIOSProperty.VIOSSLSFieldsProperty);
			String device = (String)fields.getValue(VIOSlscmdFields.FIELD_LSDEV.NAME);
			PhysicalVolume pv = new PhysicalVolume();
			// Optical devices report size "0" and an empty reserve policy.
			pv.setSize("0");
			pv.setReservePolicyFromVIOSAttribute("");
			pv.detailedstatus = (String)fields.getValue(VIOSlscmdFields.FIELD_LSDEV.STATUS);
			// Statuses are compared ignoring case. Any status other than these three maps to "0".
			if (pv.detailedstatus.equalsIgnoreCase("available"))
				pv.operatingstate = "8";
			else if (pv.detailedstatus.equalsIgnoreCase("defined"))
				pv.operatingstate = "7";
			else if (pv.detailedstatus.equalsIgnoreCase("stopped"))
				pv.operatingstate = "5";
			else 
				pv.operatingstate = "0";
			pv.description = (String)fields.getValue(VIOSlscmdFields.FIELD_LSDEV.DESCRIPTION);
			pv.deviceid = "IBM:" + device + "*" + viosElementID.getInternalID();
			pv.displayname = device;
			pv.name = device;
			pv.physicallocation = (String)fields.getValue(VIOSlscmdFields.FIELD_LSDEV.PHYSLOC);		// get the physical location 
			inst = pv.createPhysicalVolume();
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create physical volume instance.", e);
			throw new VSMException(e);
		}
		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}	
		return inst;
	}


	/**
	 * Get the paging devices of this VIOS and mark the matching physical volumes as reserved storage devices.
	 * @param rc collection of resources for this system level managable endpoint.
	 * @return list of resource instances with updated IsReservedStorageDevice property
	 * @throws VSMException 
	 */
	private List<ResourceInstance> setIsReservedStorageDeviceOnPhysicalVolume(ResourceCollection rc) throws VSMException {
		String METHODNAME = "setIsReservedStorageDeviceOnPhysicalVolume";
		String parameters = "VIOS OID = " + this.viosMEP.getObjectID();
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME,  parameters);
		}
    String[] properties = {MemoryDeviceProperty.DEVICE_USAGE_TYPE.name(), 
        MemoryDeviceProperty.DEVICE_SELECTION_TYPE.name(), 
        MemoryDeviceProperty.DEVICE_NAME.name(), 
        MemoryDeviceProperty.PSP_ID.name(),
        MemoryDeviceProperty.REDUNDANT_PSP_ID.name(),
        MemoryDeviceProperty.REDUNDANT_DEVICE_NAME.name() };

		List<ResourceInstance> pvList = new ArrayList<ResourceInstance>();
		// A null result marks nothing and returns an empty list.
		PropertySet<MemoryDeviceProperty>[] pagingDevices = this.viosAPIData.getPagingDeviceProperties(properties, null);
		try {
			if (pagingDevices !=null) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
											pagingDevices.length + " pagingDevices for CEC ElementID " + this.viosAPIData.cecElementID.toString());
				}
				for (PropertySet<MemoryDeviceProperty> pagingDevice : pagingDevices) {
					String deviceName = (String) pagingDevice.getValue(MemoryDeviceProperty.DEVICE_NAME);
          String redundantDeviceName = (String) pagingDevice.getValue(MemoryDeviceProperty.REDUNDANT_DEVICE_NAME);
          Integer viosId = (Integer)pagingDevice.getValue(MemoryDeviceProperty.PSP_ID);
          Integer redundantViosId = (Integer)pagingDevice.getValue(MemoryDeviceProperty.REDUNDANT_PSP_ID);
          // The LPAR ID is compared numerically with the paging device's partition IDs.
          int thisViosId = Integer.valueOf(this.viosAPIData.getLparID());
          if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "this viosid = {0}, paging device viosid = {1}, devname = {2}, " +
                        "red viosid = {3}, red devname = {4}",
                        new Object[] { thisViosId, viosId, deviceName,
                                       redundantViosId, redundantDeviceName });
          // The redundant check runs first. A VIOS listed as both the primary and the redundant
          // partition marks the redundant device name. Paging devices that name neither this VIOS
          // nor its redundant partner are skipped. The Integer values are unboxed, so the
          // comparison is by value.
          if (redundantViosId != null && redundantViosId == thisViosId) {
            deviceName = redundantDeviceName;  // this VIOS holds the redundant paging device
          }
          else if (viosId != null && viosId == thisViosId) {
            // no need to change deviceName we don't have a redundant paging device			  
          }
          else
            continue; 
          MemoryDeviceSelectionType deviceSelectionType = (MemoryDeviceSelectionType) pagingDevice.getValue(MemoryDeviceProperty.DEVICE_SELECTION_TYPE);
          MemoryDeviceUsageType deviceUsageType = (MemoryDeviceUsageType) pagingDevice.getValue(MemoryDeviceProperty.DEVICE_USAGE_TYPE);
          if (isReservedStorageDevice(deviceUsageType, deviceSelectionType)) {
            // The name is trimmed and matched against PhysicalVolume names ignoring case, so the
            // PVs must already be in rc.
            ResourceInstance physicalVolumeInstance = getPhysicalVolumeForHdisk(deviceName.trim(), rc);
            if (physicalVolumeInstance != null) {
              physicalVolumeInstance.setProperty(new Property("IsReservedStorageDevice", "true", 1));
              physicalVolumeInstance.setProperty(new Property("Mapped", "1", 1));
              // Auto selection is detected by the enum's name text.
              if (deviceSelectionType.toString().equals("AUTO_SELECTION")) {
                physicalVolumeInstance.setProperty(new Property("ReservedStorageDeviceSelectionModeAuto", "true", 1));
              }
              // The returned instances let collectRelocationInventory keep these disks even when
              // no relationship refers to them.
              pvList.add(physicalVolumeInstance);
            }
          }
				}
			}
		} catch (ResourceCollectionException e) {
		  throw new VSMException(e);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME,  parameters);
		}
		return pvList;
	}

	/**
	 * Determine if the slow path for getting physical volume data is permitted.
	 * @return boolean true if we should perform the long operation false otherwise
	 */
	private boolean slowPathPermitted() {
		String METHODNAME = "slowPathPermitted";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		boolean result = true;

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME,METHODNAME,result);

		return result;
	}

	/**
	 * Set true if we are capable of getting physical volume data from the Virtual IO Server Manager SDK vs getting it old school.
	 * @param rc
	 * @return boolean true if fast getPhysicalVolumes, false otherwise
	 * @throws VSMException 
	 */
	private boolean fastPathCapable(ResourceCollection rc) throws VSMException {
		String METHODNAME = "fastPathCapable";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		boolean result = false;

		// Set true if the "VIOS capabilities" token of the Capability instance is true
		ResourceInstance riCap = Resource.getInstanceFromCollection("Capability", rc);
		// With no Capability instance in rc, or any token value other than exactly "true", the
		// slow path is used.
		if (null != riCap) {
			String expression = RscUtils.getPropertyString((Long) null, riCap, "Expression");
			String value = Resource.getValueForToken(expression, "VIOS capabilities");
			if ("true".equals(value))
				result = true;
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME,METHODNAME,result);

		return result;
	}

	/**
	 * Collect the physical volume data when we are capable of the fast method (NG - get from the VIOM data).
	 * @param rc resource collection 
	 * @throws VSMException on error.
	 */
	private void fastPhysicalVolume(ResourceCollection rc) throws VSMException {
		String METHODNAME="fastPhysicalVolume";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		addFilter(physicalVolumeFilter);
		addFilter(serverContainsPhysicalVolume); 

		PhysicalVolume[] pvList = getViosMgrPVInfo();
		try {
			for (PhysicalVolume pv : pvList) {
				ResourceInstance pvInst = pv.createPhysicalVolume();
				RelationshipInstance relInst0 = Relationship.create(viosRI, "contains", pvInst);
				rc.addResourceInstance(pvInst.getResourceType(), pvInst);
				rc.addRelationshipInstance(relInst0.getRelationshipType(), relInst0);
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to collect VIOS physical volume inventory.", e);
			throw new VSMException(e);
		}

		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}		
	}

	/**
	 * Collect the physical volume data when we CANNOT do the fast method (get it from the endpoint API data).
	 * @param rc resource collection 
	 * @throws VSMException on error.
	 */
	private void slowPhysicalVolume(ResourceCollection rc) throws VSMException {
		String METHODNAME="slowPhysicalVolume";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		addFilter(physicalVolumeFilter);
		addFilter(serverContainsPhysicalVolume); 

		PropertySet<VIOSProperty>[] pvsData = viosAPIData.getPhysicalVolumes();
		try {
			for (PropertySet<VIOSProperty> pvData : pvsData) {
				ResourceInstance pvInst = collectPhysicalVolumeInstance(pvData);
				RelationshipInstance relInst0 = Relationship.create(viosRI, "contains", pvInst);
				rc.addResourceInstance(pvInst.getResourceType(), pvInst);
				rc.addRelationshipInstance(relInst0.getRelationshipType(), relInst0);
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to collect VIOS physical volume inventory.", e);
			throw new VSMException(e);
		}

		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}		
	}

	/**
	 * Return a resource instance for the physical volume property set.
	 * @param pvData PropertySet from vios
	 * @return ResourceInstance 
	 * @throws VSMException 
	 */
	private ResourceInstance collectPhysicalVolumeInstance(
			PropertySet<VIOSProperty> pvData) throws VSMException {
		String METHODNAME="collectPhysicalVolumeInstance";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		ResourceInstance inst = null;
		try {
			PropertySet fields = (PropertySet)pvData.getValue(VIOSProperty.VIOSSLSFieldsProperty);
			String device = (String)fields.getValue(VIOSlscmdFields.FIELD_LSPV.NAME);

			PhysicalVolume pv = new PhysicalVolume();
			pv.setSize((String)fields.getValue(VIOSlscmdFields.FIELD_LSPV.SIZE));
			pv.detailedstatus = "";
			pv.deviceid = (String)fields.getValue(VIOSlscmdFields.FIELD_LSPV.NAME);
			pv.displayname = (String)fields.getValue(VIOSlscmdFields.FIELD_LSPV.NAME);
			pv.name = (String)fields.getValue(VIOSlscmdFields.FIELD_LSPV.NAME);					
			pv.physicallocation = (String)fields.getValue(VIOSlscmdFields.FIELD_LSPV.PHYSLOC);		// get the physical location 
			// get the unique_id, ieee_volname, lun_id, scsi_id, ww_name and reserve_policy of the disk	
			Hashtable<String, String> hTable = getDeviceAttributes(device);
			// The slow path runs one attribute query per disk. Attributes the disk lacks leave the
			// matching fields null.
			pv.externaluniqueid = hTable.get("unique_id");
			pv.ieeevolumename = hTable.get("ieee_volname");
			pv.lunid = hTable.get("lun_id");
			pv.scsiid = hTable.get("scsi_id");
			pv.subsystemwwn = hTable.get("ww_name");
			pv.setReservePolicyFromVIOSAttribute(hTable.get("reserve_policy"));

			inst = pv.createPhysicalVolume();
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create physical volume instance.", e);
			throw new VSMException(e);
		}

		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}
		return inst;
	}

	/**
	 * Collect the VIOS (LVM) Storage Pool data that is required to model as storage.
	 * Store all resource instances into collection object.
	 * @param rc ResourceCollection collection of instances
	 * @throws VSMException on error.
	 */
	private void collectStoragePoolInventory(ResourceCollection rc) throws VSMException {
		String METHODNAME="collectStoragePoolInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		addFilter(storagePoolFilter);
		addFilter(serverHostsStoragePool); 

		List<PropertySet<VIOSProperty>> list = getVolumeGroups(); 
		List<PropertySet<VIOSProperty>[]> backlist = getStoragePoolPhysicalBacks();
		try {
			for (PropertySet<VIOSProperty> data : list) {
				ResourceInstance inst = collectStoragePoolInstance(data);
				// Volume groups that are not LVPOOL yield null and are skipped without a
				// relationship.
				if (inst == null) 
					continue;
				RelationshipInstance relInst0 = Relationship.create(viosRI, "hosts", inst);
				rc.addResourceInstance(inst.getResourceType(), inst);
				rc.addRelationshipInstance(relInst0.getRelationshipType(), relInst0);
				if (backlist != null)
					connectPVtoPool(inst, backlist, rc);
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to collect storage pool inventory.", e);
			throw new VSMException(e);
		}

		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}		
	}

	/**
	 * Create the StoragePool --> contains --> PhysicalVolume relationship for each PV.
	 * @param poolInst StoragePool instance
	 * @param backlist List of (list of PVs) property sets
	 * @param rc ResourceCollection to set relationship
	 * @throws VSMException  on error.
	 */
	private void connectPVtoPool(ResourceInstance poolInst, List<PropertySet<VIOSProperty>[]> backlist, ResourceCollection rc) throws VSMException {
		String METHODNAME="connectPVtoPool";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		addFilter(storagePoolContainsPhysicalVolume);
		String pool = RscUtils.getPropertyString((Long)null, poolInst, "DisplayName");
		// get the PV's from the backlist
		for (PropertySet<VIOSProperty>[] pSet : backlist) {
			// get the pool name of the pv's entries
			PropertySet fields = (PropertySet)pSet[0].getValue(VIOSProperty.VIOSSLSFieldsProperty);
			// The pool name is read from the first entry only, so all disks in one set are treated
			// as belonging to that pool. An empty set would throw.
			String pvPool = (String)fields.getValue(VIOSlscmdFields.FIELD_LSVG.VGNAME);
			if (pool.equals(pvPool)) {
				for(PropertySet<VIOSProperty> pv : pSet)  {
					String pvName = (String)pv.getValue(VIOSProperty.UNIQUE_KEY);
					ResourceInstance pvInst = Resource.getInstanceFromCollection("PhysicalVolume", "Name", pvName, rc);
					if (pvInst != null) {
						RelationshipInstance relInst0 = Relationship.create(poolInst, "contains", pvInst);
						rc.addRelationshipInstance(relInst0.getRelationshipType(), relInst0);
						// Only disks found in rc are recorded. A disk missing from the
						// PhysicalVolume list still gets a triplet later.
						storagePoolPVs.add(pvName);
					}
				}
			}
		}	

		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}		
	}

	/**
	 * Return a resource instance for the StoragePool property set.
	 * @param data PropertySet from vios
	 * @return ResourceInstance 
	 * @throws VSMException 
	 */
	private ResourceInstance collectStoragePoolInstance(
			PropertySet<VIOSProperty> data) throws VSMException {
		String METHODNAME="collectStoragePoolInstance";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME,data);

		ResourceInstance inst = null;
		try {
			PropertySet fields = (PropertySet)data.getValue(VIOSProperty.VIOSSLSFieldsProperty);
			String type = (String)fields.getValue(VIOSlscmdFields.FIELD_LSSP.TYPE);
			// Only LVPOOL pools become StoragePool instances. Other types return null and are
			// skipped by the caller.
			if (type != null && "LVPOOL".equals(type)) {
				StoragePool sp = new StoragePool();
				sp.allocationUnits = "MB";
				String name = (String)fields.getValue(VIOSlscmdFields.FIELD_LSSP.POOL);
				// Capacity holds the free space and limit holds the total size. Both are in MB.
				sp.capacity = (String)fields.getValue(VIOSlscmdFields.FIELD_LSSP.FREE);
				sp.collectionID = name;
				sp.displayName = name;
				sp.limit = (String)fields.getValue(VIOSlscmdFields.FIELD_LSSP.SIZE);
				sp.minAllocaiton = (String)fields.getValue(VIOSlscmdFields.FIELD_LSSP.ALLOC);
				// Name carries the prefix and this VIOS's internal ID. DisplayName and
				// collectionID keep the bare pool name, which is what the PV and volume lookups
				// match on.
				sp.name = "IBM:" + name + "*" + viosElementID.getInternalID() ;
				sp.pooltype = "0";
				sp.primordial = "false";
				sp.resourceType = "19";
				inst = sp.createStoragePool();
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create storage pool instance.", e);
			throw new VSMException(e);
		}
		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}	
		return inst;
	}

	/**
	 * Collect the VIOS (LVM) storage volumes data that is required to be modeled as storage.
	 * Store all resource instances into collection object.
	 * @param rc ResourceCollection collection of instances
	 * @throws VSMException on error.
	 */
	private void collectStorageVolumeInventory(ResourceCollection rc) throws VSMException {
		String METHODNAME="collectStorageVolumeInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		addFilter(storageVolumeFilter);
		addFilter(serverContainsStorageVolume); 
		addFilter(storageVolumeAllocatedFromStoragePool);

		List<PropertySet<VIOSProperty>> list = getVirtualDisks();
		try {
			for (PropertySet<VIOSProperty> svData : list) {
				ResourceInstance svInst = collectStorageVolumeInstance(svData);
				RelationshipInstance relInst0 = Relationship.create(viosRI, "contains", svInst);
				rc.addResourceInstance(svInst.getResourceType(), svInst);
				rc.addRelationshipInstance(relInst0.getRelationshipType(), relInst0);

				// create the storage volume - storage pool relationship
				PropertySet fields = (PropertySet)svData.getValue(VIOSProperty.VIOSSLSFieldsProperty);
				String pool = (String)fields.getValue(VIOSlscmdFields.FIELD_LSSP.POOL);
				// The link to the pool is made by matching the volume's pool name against
				// StoragePool DisplayName. A volume in a non-LVPOOL pool has no such instance and
				// gets no allocatedFrom.
				ResourceInstance spInst = Resource.getInstanceFromCollection("StoragePool", "DisplayName", pool, rc);
				if (spInst != null) {
					RelationshipInstance relInst1 = Relationship.create(svInst, "allocatedFrom", spInst);
					rc.addRelationshipInstance(relInst1.getRelationshipType(), relInst1);
				}
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to collect storage volume inventory.", e);
			throw new VSMException(e);
		}

		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}		
	}

	/**
	 * Return a resource instance for the StorageVolume property set.
	 * @param svData PropertySet from vios
	 * @return ResourceInstance 
	 * @throws VSMException 
	 */
	private ResourceInstance collectStorageVolumeInstance(
			PropertySet<VIOSProperty> svData) throws VSMException {
		String METHODNAME="collectStorageVolumeInstance";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME, svData);

		ResourceInstance inst = null;
		try {
			PropertySet fields = (PropertySet)svData.getValue(VIOSProperty.VIOSSLSFieldsProperty);
			String device = (String)fields.getValue(VIOSlscmdFields.FIELD_LSSP.BDNAME);
			StorageVolume sv = new StorageVolume();
			sv.setSizeLv((String)fields.getValue(VIOSlscmdFields.FIELD_LSSP.SIZE));
			sv.name = device;
			sv.displayname = device;
			// The device ID is the prefix, the backing-device name, "*" and this VIOS's internal
			// ID. Name and DisplayName keep the bare device name used by the SCSI lookups.
			sv.deviceid = "IBM:" + device + "*" + viosElementID.getInternalID();
			inst = sv.createStorageVolume();
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create storage volume instance.", e);
			throw new VSMException(e);
		}
		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}	
		return inst;
	}

	/**
	 * Create the ParallelController instance from the Power Map Bean Data property set.
	 * @param bean property set from the powervm map beans.
	 * @return ResourceInstance
	 * @throws VSMException 
	 */
	private ResourceInstance collectParallelControllerInventory(MapBean bean) throws VSMException {
		return collectParallelControllerInventory(bean.getHostName(), bean.getDrcName());
	}

	/**
	 * Create the ParallelController instance from the Power Map Bean Data property set.
	 * @param hostName VIOS name
	 * @param drcName VIOS physical location
	 * @return ResourceInstance
	 * @throws VSMException 
	 */
	private ResourceInstance collectParallelControllerInventory(String hostName, String drcName) throws VSMException {
		String METHODNAME="collectParallelControllerInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		ResourceInstance inst = null;
		try {
			ParallelController pc = new ParallelController();
			pc.deviceid = "IBM:" + hostName + "*" + viosElementID.getInternalID();
			pc.displayname = hostName;
			pc.name = hostName;
			pc.physicallocation = drcName;      	    
			inst = pc.createParallelController();
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create parallel controller instance.", e);
			throw new VSMException(e);
		}
		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}	
		return inst;
	}
	/**
	 * Create the PortController instance.
	 * @param hostName virtual adapter name
	 * @param drcName physical location
	 * @return ResourceInstance or null if hostName is empty
	 * @throws VSMException 
	 */
	private ResourceInstance collectPortControllerInventory(String hostName, String drcName) throws VSMException {
		String METHODNAME="collectPortControllerInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		ResourceInstance inst = null;
		try {
			// A null or empty adapter name returns null, and the caller then skips the whole
			// mapping.
			if (hostName != null && hostName.length() > 0) {
				PortController pc = new PortController();
				pc.deviceid = hostName;
				pc.displayname = hostName;
				pc.name = hostName;
				inst = pc.createPortController();
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create parallel controller instance.", e);
			throw new VSMException(e);
		}
		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}	
		return inst;
	}

	/**
	 * Create the SPI Port instance.
	 * @param hostName virtual adapter name 
	 * @param drcName physical location
 	 * @return ResourceInstance or null if hostName is empty
	 * @throws VSMException 
	 */
	private ResourceInstance collectSPIPortInventory(String hostName, String drcName) throws VSMException {
		String METHODNAME="collectSPIPortInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		ResourceInstance inst = null;
		try {
			// SPIPort device IDs carry the prefix and internal ID, while PortController device IDs
			// use the bare adapter name.
			if (hostName != null && hostName.length() > 0) {
				SPIPort spi = new SPIPort();
				spi.deviceid = "IBM:" + hostName + "*" + viosElementID.getInternalID();
				spi.displayname =  hostName;
				spi.name = hostName;
				spi.physicallocation = drcName;
				inst = spi.createSPIPort();
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create spi port instance.", e);
			throw new VSMException(e);
		}
		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}	
		return inst;
	}

	/**
	 * Create the Service instance for a shared ethernet adapter.
	 * @param data PropertySet for device
	 * @return ResourceInstance
	 * @throws VSMException 
	 */
	private ResourceInstance collectServiceInstance( PropertySet<VIOSProperty> data) throws VSMException {
		String METHODNAME="collectServiceInstance";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		ResourceInstance inst = null;
		try {
			PropertySet fields = (PropertySet)data.getValue(VIOSProperty.VIOSSLSFieldsProperty);
			String device = (String)fields.getValue(VIOSlscmdFields.FIELD_LSDEV.NAME);
			Service srv = new Service();
			srv.displayname = device;
			srv.name = device;
			// The service name is qualified with this VIOS's internal ID, while Name stays the
			// bare adapter name matched against SHARED_ADAPTER.
			srv.servicename = "IBM:" + device + "*" + viosElementID.getInternalID();
			srv.servicetype = "Ethernet Bridge";
			inst = srv.createService();
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create Service instance.", e);
			throw new VSMException(e);
		}

		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}		
		return inst;
	}

	/**
	 * Create the storage pool and storage volume triplet for every physical volume
	 * that is not part of a storage pool.
	 * @param rc resource collection to parse to add storage triplets
	 * @throws VSMException 
	 */
	private void temporary_triplet_hack(ResourceCollection rc) throws VSMException {
		//  get all the pvs    
		ResourceList rl = rc.getResourceList("PhysicalVolume");
		// Disks whose names are not in storagePoolPVs each get their own primordial pool and
		// volume.
		if (null != rl)  {
			ResourceInstance[] pvs = rl.getResources();
			// Create the triplet for the pvs not already in a storage pool
			for (ResourceInstance ri : pvs) {
				if (!storagePoolPVs.contains(ri.getResourceName()))
				temporary_triplet_hack(ri, null, null, rc);
			}
		}
	}

	/**
	 * For the physical volume instance, create the 
	 * StoragePool -> StorageVolume ->PhysicalVolume
	 * relationships and make sure the LPAR hosts and contains the 
	 * storage pool and storage volume.
	 * @param pvInst PV instance
	 * @param pcInst ParallelController instance
	 * @param rr LPAR ResourceReference
	 * @param rc collection of resources for the vios
	 * @throws VSMException on error.
	 */
	private void temporary_triplet_hack(ResourceInstance pvInst,
			ResourceInstance pcInst, ResourceReference rr,
			ResourceCollection rc) throws VSMException {
		String METHODNAME="temporary_triplet_hack";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		StoragePool pool = new StoragePool();
		StorageVolume vol = new StorageVolume();

		ResourceInstance poolInst = null;
		ResourceInstance volInst = null;

		// create a storage pool for the pv
		try {
			String size = RscUtils.getPropertyString((Long)null, pvInst, "ConsumableBlocks", false);
			// A missing value, an empty string and the literal text "null" all leave the pool's
			// capacity and limit unset instead of failing the parse.
			if (size != null && !size.equals("") && !size.equals("null")) {
				// ConsumableBlocks is multiplied by 512 to give bytes. For example, 2097152 blocks
				// × 512 = 1073741824 bytes. Capacity and limit both get the full disk size. A
				// value that Long.parseLong rejects throws, and the catch below rethrows it as
				// VSMException.
				pool.capacity = Resource.toString(Long.valueOf(Long.parseLong(size) * 512L));
				pool.limit = Resource.toString(Long.valueOf(Long.parseLong(size) * 512L));
			}
			pool.collectionID = RscUtils.getPropertyString((Long)null, pvInst, "DisplayName");
			pool.displayName = RscUtils.getPropertyString((Long)null, pvInst, "DisplayName");
			pool.name = "IBM:" +RscUtils.getPropertyString((Long)null, pvInst, "Name") + "*" + viosElementID.getInternalID();
			// Pools built per disk are primordial, unlike LVM pools, which are created with
			// primordial "false".
			pool.primordial = "true";
			poolInst = pool.createStoragePool();
			rc.addResourceInstance(poolInst.getResourceType(), poolInst);
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create storage pool instance for physical volume: " + pvInst);
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create storage pool instance.", e);
			throw new VSMException(e);
		}

		// create a storage volume for the pv
		try {
			vol.consumeableblocks = RscUtils.getPropertyString((Long)null, pvInst, "ConsumableBlocks");
			vol.capacityBytes = RscUtils.getPropertyString((Long)null, pvInst, "Capacity");
			vol.detailedstatus = RscUtils.getPropertyString((Long)null, pvInst, "DetailedStatus");
			vol.deviceid = "IBM:" + RscUtils.getPropertyString((Long)null, pvInst, "DeviceID") + "*" + viosElementID.getInternalID();
			vol.displayname = RscUtils.getPropertyString((Long)null, pvInst, "DisplayName");
			vol.name = RscUtils.getPropertyString((Long)null, pvInst, "Name");
			vol.numberofblocks = RscUtils.getPropertyString((Long)null, pvInst, "NumberOfBlocks");
			vol.physicallocation = RscUtils.getPropertyString((Long)null, pvInst, "PhysicalLocation");
			vol.reservepolicy = RscUtils.getPropertyString((Long)null, pvInst, "ReservePolicy");
			volInst = vol.createStorageVolume();
			rc.addResourceInstance(volInst.getResourceType(), volInst);
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create storage volume instance.", e);
			throw new VSMException(e);
		}

		// create the relationships
		// storage volume for the pv is allocated from the storage pool
		RelationshipInstance svAllocatedFromSP = Relationship.create(volInst, "allocatedFrom", poolInst);
		RelationshipInstance spContainsPV = Relationship.create(poolInst, "contains", pvInst);
		// The only caller passes null for pcInst and rr, so these controlledBy and uses
		// relationships are not created through that path.
		if (pcInst != null)
			rc.addRelationshipInstance("controlledBy", Relationship.create(volInst, "controlledBy", pcInst));

		// vios hosts storage pool for pv and is hooked up to storage volumes
		RelationshipInstance srvHostsSP = Relationship.create(viosRI, "hosts", poolInst);
		RelationshipInstance srvContainsSV = Relationship.create(viosRI, "contains", volInst);

		// lpar uses storage volume
		if (rr != null)   
			rc.addRelationshipInstance("uses", Relationship.create(rr, "uses", volInst));

		// add the relationships to the resource collection
		rc.addRelationshipInstance(svAllocatedFromSP.getRelationshipType(), svAllocatedFromSP);
		rc.addRelationshipInstance(spContainsPV.getRelationshipType(), spContainsPV);
		rc.addRelationshipInstance(srvHostsSP.getRelationshipType(), srvHostsSP);
		rc.addRelationshipInstance(srvContainsSV.getRelationshipType(), srvContainsSV);

		// trace logging
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}	   
	}

	/**
	 * Return the resource reference for the lpar with the indicated name.
	 * @param remoteName name of the lpar
	 * @param servers list of lpar manageable components
	 * @return ResourceReference for the indicated server or nulls 
	 * @throws VSMException on error.
	 */
	private ResourceReference getServerRR(String remoteName, List<IManageableComponent> servers) throws VSMException {
		ResourceReference rr = null;
		String METHODNAME="getServerRR";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		for (IManageableComponent comp : servers) {
			String name = MEUtils.getMEName(comp);
			// The first LPAR whose name matches exactly decides the result. If that LPAR has no
			// resource, null is returned without checking further entries.
			if (name != null && name.equals(remoteName)) {
				ResourceInstance ri = RscUtils.getResource(comp);
				if (ri != null)
					rr = RscUtils.getResource(comp).getResourceReference();
				break;
			}
		}   
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME,METHODNAME);

		return rr;
	}

	/**
	 *<p>This method adds interelement relationships to the DB.
	 * @param rc CRUD collection
	 * @throws <code>VSMException</code> on error.	 
	 */
	private void addInterElementRelationships(ResourceCollection rc) throws VSMException {
		String METHODNAME="addInterElementRelationships";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		addFilter(logicalVolumeBasedOnPhysicalVolume);
		addFilter(logicalVolumeBasedOnStorageVolume);
		
		// Collect the servers that use a storage volume or physical volume
		ArrayList<Long> serverOIDs = new ArrayList<Long>();
		String serverName = MEUtils.getMEName(viosMEP);
		
		// The sources of every "uses" relationship in rc are gathered. These include client LPARs
		// from the SCSI pass and this VIOS itself through its uses-FCPort relationships. The list
		// holds each OID once.
		RelationshipList svRelL = rc.getRelationshipList("uses");
		if (svRelL != null) {
			RelationshipInstance svRelArray[] = svRelL.getRelationships();
			
			for (RelationshipInstance relInst: svRelArray) {
				ResourceReference sourceRef = relInst.getSourceReference();
				Long oid = sourceRef.getInternalId();
				// When the reference has no internal ID, the OID is taken from the Server instance
				// in rc whose resource ID matches, ignoring case. If that also fails, the whole
				// relationship pass is aborted with a VSMException.
				if (oid == null) {
					logger.severe("InternalID of source server resource reference " + sourceRef.toString() + 
							" from relationship " + relInst.toString() + " is null. Fetching server OID from the collection.");
					String srcGuid = sourceRef.getResourceId();
					ResourceInstance srvs[] = rc.getResources("Server");
					if ((srvs != null) && (srvs.length != 0)) {
						String srvGuid = null;
						for (ResourceInstance srv : srvs) {
							srvGuid = srv.getResourceId();
							if (srcGuid.equalsIgnoreCase(srvGuid)) {
								oid = (Long) RscUtils.getPropertyObject("", srv, "OID");
								break;
							}
						}
					}
					if (oid == null)
						throw new VSMException("Unable to find OID for server " + sourceRef.getResourceName());

				}
				// place the unique server oids into the array
				if (!serverOIDs.contains(oid)) {
					serverOIDs.add(oid);
				}
			}
		}
		
		// Now collect the LV -> PV/SV relationships for each server
		ArrayList<ResourceFilter> resFilters = new ArrayList<ResourceFilter>();
		// One DB filter per using server selects the LogicalVolumes it contains that carry the
		// source token. When there are no such servers, the DB is not queried at all.
		for(Long oid : serverOIDs) {
			ResourceFilter serverFilter = Filters.createResourceFilter("Server", "OID='" + oid + "'");
			resFilters.add(Filters.createTargetResourceFilter(serverFilter,
							"contains", "LogicalVolume", "(SourceTokens array-contains 'IBM-DPSM')"));
		}

		if(!resFilters.isEmpty()) {
			ResourceCollection internalRC = collectDB(resFilters, null); 
			ResourceInstance[] ris = internalRC.getResources("LogicalVolume");

			String backDeviceMap = null;
			String sArray[] = null;
			String bdArray[] = null;
			for(ResourceInstance ri : ris) {
				backDeviceMap = RscUtils.getPropertyString(null, ri, "BackDeviceMap", false);
				if (backDeviceMap == null || backDeviceMap.length() <= 0)
					continue;
				// BackDeviceMap is a comma-separated list of "server/device" entries. For example,
				// "vios1/hdisk3,vios2/lv01" on vios1 links the LogicalVolume basedOn hdisk3, and
				// the vios2 entry is ignored. Empty entries and entries without a "/" are skipped,
				// and parts after the second are ignored. A StorageVolume match by DisplayName
				// wins over a PhysicalVolume match.
				sArray = backDeviceMap.split(",");
				for(String bda : sArray) {
					if (bda == null || bda.length() <= 0)
						continue;
					bdArray = bda.split("/");
					// Confirm we have a storage volume or physical volume matching the BackDeviceMap LV entry
					if (serverName.equals(bdArray[0])) {
						if (bdArray.length > 1) {
							ResourceInstance bd = Resource.getInstanceFromCollection("StorageVolume", "DisplayName", bdArray[1], rc);
							if (bd == null)
								bd = Resource.getInstanceFromCollection("PhysicalVolume", "DisplayName", bdArray[1], rc);
							if (null != bd)
								rc.addRelationshipInstance("basedOn", Relationship.create(ri, "basedOn", bd));
						}
					}
				}
			}
		} // end - if resources
		
		// trace logging
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);	
	}	

	/**
	 * Initialize the set of filters that are needed by this class.
	 * This is so that the runtime is optimized when filters are used for DB interactions.
	 * @throws VSMException on error
	 */
	@Override
	protected void initializeFilters() throws VSMException {
		String METHODNAME="initializeFilters";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		// The upgrade check below replaces the token query with null, so every filter built from
		// query then matches resources regardless of source token.
		Long oid = MEUtils.getTargetOID(this.viosMEP);
		
		// Only resources with the DPSM source token by default
		String query = "(SourceTokens array-contains 'IBM-DPSM')";
		
		// After an upgrade, we need to collect ALL resources during next
		// inventory as no information is available regarding what was seen before
		if (DiscoveryUtils.upgradeSinceLastInventory(this.viosMEP)) {
			query = null;
		}
		
		serverFilter = Filters.createResourceFilter("Server", "OID='" + oid + "'");
		serverGeneralFilter = Filters.createResourceFilter("Server", null);
		physicalVolumeFilter = Filters.createTargetResourceFilter(serverFilter, "contains", "PhysicalVolume", query);
		parallelControllerFilter = Filters.createTargetResourceFilter(serverFilter, "contains", "ParallelController", query);
		portControllerFilter = Filters.createTargetResourceFilter(serverFilter, "contains", "PortController", query);
		storageVolumeFilter = Filters.createTargetResourceFilter(serverFilter, "contains", "StorageVolume", query);
		storagePoolFilter = Filters.createTargetResourceFilter(serverFilter, "hosts", "StoragePool", query);
		serviceFilter = Filters.createTargetResourceFilter(serverFilter, "provides", "Service", query);
		lanEndpointFilter = Filters.createTargetResourceFilter(serverFilter, "hosts", "LANEndpoint", query);
		vlanEndpointFilter = Filters.createTargetResourceFilter(serverFilter, "hosts", "VLANEndpoint", query);
		logicalvolumeFilter = Filters.createResourceFilter("LogicalVolume", query);
		spiportFilter = Filters.createTargetResourceFilter(serverFilter, "contains", "SPIPort", query);
		fcportFilter = Filters.createTargetResourceFilter(serverFilter, "uses", "FCPort", query);
		// This filter always requires the source token, even after an upgrade. It also excludes
		// reserved storage devices, so client-uses-PV relationships to paging disks are not read
		// back.
		physicalVolumeIgnoreReservedStorageDeviceFilter = Filters.createTargetResourceFilter(serverFilter, "contains", "PhysicalVolume", "(SourceTokens array-contains 'IBM-DPSM') " + " and " + " (IsReservedStorageDevice!='true')");

		// Relationship filters
		serverContainsPhysicalVolume = Filters.createRelationshipFilter(serverFilter, "contains", physicalVolumeFilter);
		physicalVolumeControlledByParallelController = Filters.createRelationshipFilter(physicalVolumeFilter, "controlledBy", parallelControllerFilter);
		physicalVolumeControlledByPortController = Filters.createRelationshipFilter(physicalVolumeFilter, "controlledBy", portControllerFilter);
		spiPortControlledByPortController  = Filters.createRelationshipFilter(spiportFilter, "controlledBy", portControllerFilter);
		storageVolumeAllocatedFromStoragePool = Filters.createRelationshipFilter(storageVolumeFilter, "allocatedFrom", storagePoolFilter);
		storagePoolContainsPhysicalVolume = Filters.createRelationshipFilter(storagePoolFilter, "contains", physicalVolumeFilter);
		storageVolumeControlledByParallelController = Filters.createRelationshipFilter(storageVolumeFilter, "controlledBy", parallelControllerFilter);
		serverHostsStoragePool = Filters.createRelationshipFilter(serverFilter, "hosts", storagePoolFilter);
		serverContainsStorageVolume = Filters.createRelationshipFilter(serverFilter, "contains", storageVolumeFilter);
		serverProvidesService = Filters.createRelationshipFilter(serverFilter, "provides", serviceFilter);
		serviceAccessedViaLanEndpoint = Filters.createRelationshipFilter(serviceFilter, "accessedVia", lanEndpointFilter);
		serviceAccessedViaVLanEndpoint = Filters.createRelationshipFilter(serviceFilter, "accessedVia", vlanEndpointFilter);
		// The general server filter is not tied to this VIOS's OID. It matches relationships from
		// any Server, such as the client LPARs that use these volumes.
		genServerUsesPhysicalVolume = Filters.createRelationshipFilter(serverGeneralFilter, "uses", physicalVolumeIgnoreReservedStorageDeviceFilter);
		genServerUsesStorageVolume = Filters.createRelationshipFilter(serverGeneralFilter, "uses", storageVolumeFilter);
		logicalVolumeBasedOnStorageVolume = Filters.createRelationshipFilter(logicalvolumeFilter, "basedOn", storageVolumeFilter);
		logicalVolumeBasedOnPhysicalVolume = Filters.createRelationshipFilter(logicalvolumeFilter, "basedOn", physicalVolumeFilter);
		genServerReliesOnServer = Filters.createRelationshipFilter(serverGeneralFilter, "reliesOn", serverFilter);
		serverUsesFcPort = Filters.createRelationshipFilter(serverFilter, "uses", fcportFilter);

		scsiPEFilter = Filters.createTargetResourceFilter(serverFilter, "hosts", "SCSIProtocolEndpoint", query);
		serverContainsParallelController = Filters.createRelationshipFilter(serverFilter, "contains", parallelControllerFilter);
		spiPortControlledByParallelController = Filters.createRelationshipFilter(spiportFilter, "controlledBy", parallelControllerFilter);
		serverContainsSpiPort = Filters.createRelationshipFilter(serverFilter, "contains", spiportFilter);
		spiPortAccessedViaScsiProtocolEndpoint = Filters.createRelationshipFilter(spiportFilter, "accessedVia", scsiPEFilter);

		fcPortControlledByPortController = Filters.createRelationshipFilter(fcportFilter, "controlledBy", portControllerFilter);
		serverContainsFcPort = Filters.createRelationshipFilter(serverFilter, "contains", fcportFilter);
		serverContainsPortController = Filters.createRelationshipFilter(serverFilter, "contains",  portControllerFilter);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME,METHODNAME);
	}

	/**
	 * Get the properties of the VIOS devices.
	 * @return List of PropertySet<VIOSProperty> for each device on the vios.
	 * @throws VSMException on error.
	 */
	public List getDeviceProperties() throws VSMException {
		return getViosCommandImplementation().getDeviceProperties();
	}

	/**
	 * Get the list of MapBeansList for the virtual parallel controller mappings.
	 * @param vhostOnly true to limit the list to vhost adapters.
	 * @return MapBeansList set of map bean entries
	 * @throws VSMException on error.
	 */
	public MapBeanList getMapBeanList(boolean vhostOnly) throws VSMException {	
		return getViosCommandImplementation().getMapBeanList(vhostOnly);
	}

	/**
	 * Get the npiv mapping data for VIOS includes fscsi and vfc devices.
	 * @return List<PropertySet<VIOSProperty>> list of mapped npiv devices.
	 * @throws VSMException on error.
	 */
	public List getFcMappingData() throws VSMException {
		return getViosCommandImplementation().getFcMappingData();

	}
	/**
	 * Get the NPIV data for the fibre Channel adapters of the VIOS.
	 * @return List<FCPort> list of FCPort objects for NPIV mappings.
	 * @throws VSMException on error.
	 */
	public List<FCPort> getFCPortNPIVData() throws VSMException {
		return getViosCommandImplementation().getFCPortNPIVData();
	}

	/**
	 * Get vpd information for the indicated device name.
	 * @param device name of device.
	 * @return String lscfg string data for device.
	 * @throws VSMException on error.
	 */
	public String getDeviceVPD(String device) throws VSMException {
		return getViosCommandImplementation().getDeviceVPD(device);
	}


	/**
	 * Get the list of optical device properties connected to the VIOS.
	 * @return List<PropertySet<VIOSProperty>> list of optical devices.
	 * @throws VSMException on error.
	 */
	public List getPhysicalOpticalDevices() throws VSMException {
		return getViosCommandImplementation().getPhysicalOpticalDevices();
	}

	/**
	 * 
	 * @return array of physical volumes
	 * @throws VSMException 
	 */
	public PhysicalVolume[] getViosMgrPVInfo() throws VSMException {
		return getViosCommandImplementation().getViosMgrPVInfo();
	}


	/**
	 * Get the indicated device attributes.
	 * @param device name of device to query.
	 * @return Hashtable<String, String> device attributes.
	 * @throws VSMException on error.
	 */
	public Hashtable<String, String> getDeviceAttributes(String device) throws VSMException {
		return getViosCommandImplementation().getDeviceAttributes(device);

	}

	/**
	 * Get the list of Storage Pools (volume groups) and their details from the VIOS.
	 * @return List<PropertySet<VIOSProperty>> list of volume groups (storage pools).
	 * @throws VSMException on error.
	 */
	public List getVolumeGroups() throws VSMException {
		return getViosCommandImplementation().getVolumeGroups();
	}

	/**
	 * Get the list of physical volume mappings to each storage pool (volume group)
	 * @return <List<PropertySet<VIOSProperty>[]> list of physical disks for each volume group.
	 * @throws VSMException on error.
	 */
	public List getStoragePoolPhysicalBacks() throws VSMException {
		return getViosCommandImplementation().getStoragePoolPhysicalBacks();
	}

	/**
	 * Get the list of virtual disks for the VIOS.
	 * @return List<PropertySet<VIOSProperty>> of virtual disks.
	 * @throws VSMException on error.
	 */
	public List getVirtualDisks() throws VSMException {
		return getViosCommandImplementation().getVirtualDisks();
	}

	/**
	 * Get the available physical volumes from the vios
	 * @return List<PhysicalVolume> of free physical volumes
	 * @throws VSMException if failure.
	 */
	public ArrayList<PhysicalVolume> getFreePhysicalVolumes() throws VSMException {
		String METHODNAME="getFreePhysicalVolumes";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,METHODNAME);

		ArrayList<PhysicalVolume> returnValues = getViosCommandImplementation().getFreePhysicalVolumes();

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME,METHODNAME);
		return returnValues;
	}

	/**
	 * Get physical volume information.
	 * @param looseCheck true for a loose match
	 * @param name name of disk (can be null)
	 * @return array of physical volumes
	 * @throws VSMException on error
	 */
	public PhysicalVolume[] getViosMgrPVInfo(boolean looseCheck, String name) throws VSMException {
		return getViosCommandImplementation().getViosMgrPVInfo(looseCheck, name);
	}

	/**
	 * Get the common block set of physical volumes for the given unique ids.
	 * @param unique_ids unique ids to search
	 * @return PhysicalVolume array
	 * @throws VSMException
	 */
	public PhysicalVolume[] getViosMgrQueryCommonBlockStorage(List<String> unique_ids) throws VSMException {
		return getViosCommandImplementation().getViosMgrQueryCommonBlockStorage(unique_ids);
	}

	/**
	 * Get VIOS lua recovery information based on the input set.
	 * @param version version string passed to the command implementation
	 * @param isReliableITL true if we can rely on the ITL nexus
	 * @param inputs list of previous lua recovery information
	 * @return luaRecovery data list
	 * @throws VSMException
	 */
	public List<EndpointDataUtils.LuaRecovery> getViosMgrLuaRecovery(String version, boolean isReliableITL, List<EndpointDataUtils.LuaRecovery> inputs) throws VSMException {
		return getViosCommandImplementation().getViosMgrLuaRecovery(version, isReliableITL, inputs);
	}
	
	/**
	 * Get the VIOSMgrExchCapabilities for the VIOM.
	 * @return viosMgr capabilities
	 * @throws VSMException if failure.
	 */
	public short getViosMgrExchCapabilities() throws VSMException {
		return getViosCommandImplementation().getViosMgrExchCapabilities();
	}  

	public void configureDevices(String parentDeviceName) throws VSMException {
		getViosCommandImplementation().configureDevices(parentDeviceName);
	}

	public void removeDevice(String device) throws VSMException {
		getViosCommandImplementation().removeDevice(device);
	}

	public void changeDeviceAttribute(String device, String attr) throws VSMException {
		getViosCommandImplementation().changeDeviceAttribute(device, attr);
	}

	/**
	 * 
	 * @param vadapter virtual adapter name
	 * @param backingDevice backing device name
	 * @return
	 * @throws VSMException 
	 */
	public String makeVirtDev(String vadapter, String backingDevice) throws VSMException {
		return getViosCommandImplementation().makeVirtDev(vadapter, backingDevice);
	}

	/**
	 * 
	 * @param vtd virtual target device name
	 * @throws VSMException 
	 */
	public void removeVirtDev(String vtd)  throws VSMException
	{
		getViosCommandImplementation().removeVirtDev(vtd);
	}

	public void removeDevicePath(String device, String connection) throws VSMException {
		getViosCommandImplementation().removeDevicePath(device, connection);
	}

	public List getPhysicalEthernetDevices() throws VSMException {
		return getViosCommandImplementation().getPhysicalEthernetDevices();
	}

	/**
	 * Get all of the devices of the indicated type with the indicated state.
	 * @param type lsdev type
	 * @param state lsdev state
	 * @param getVirtual true to get back virtual name
	 * @param getDescription true to get back description 
	 * @param getPhysloc true to get back physical location 
	 * @return Device[] array of devices indicated.
	 * @throws VSMException 
	 */
	public Device[] getDevicesByTypeAndState(String type, String state, boolean getVirtual, boolean getDescription, boolean getPhysloc) throws VSMException  {
		return getViosCommandImplementation().getDevicesByTypeAndState(type, state, getVirtual, getDescription, getPhysloc);
	}

	/**
	 * Get the indicated device, by name or physical location
	 * @param name String name or physcial location specifier.
	 * @param nameIsPloc true if asking for physical location
	 * @return  Device
	 * @throws VSMException 
	 */
	public Device getDevice(String name, boolean nameIsPloc) throws VSMException {
		return getViosCommandImplementation().getDevice(name, nameIsPloc);
	}

	public Device getDeviceParent(String device) throws VSMException
	{	
		return getViosCommandImplementation().getDeviceParent(device);
	}

	/**
	 * Get the properties of all of the physical volume devices.
	 * @return  Property set of Device fopr each phyical volume available
	 * @throws VSMException 
	 * {@link Device}
	 */
	public Device[] getPhysicalVolumeDevices() throws VSMException  {
		return getViosCommandImplementation().getPhysicalVolumeDevices();
	}

	
	/**
	 * Returns the list of virtual SCSI connections.
	 * @param flag flag passed to the command implementation
	 * @return List of MapBeans
	 */
	public List<MapBean> getVirtualSCSIProperties(boolean flag) throws VSMException  {
		return getViosCommandImplementation().getVirtualSCSIProperties(flag);
	}
	
 	/**
 	 *  Get the physical volume path device data.
 	 *  The Hashtable is populated with status, name, parent, connection.
	 * @return  list of hashtables containing physical volume path devices.
	 */
	public List<Hashtable<String, String>> getPhysicalVolumePaths() throws VSMException  {
		return getViosCommandImplementation().getPhysicalVolumePaths();
	}

	
	/**
	 *  
	 * @param pvName name of the disk whose size is desired
	 * @return size of the physical volume in MBs
	 * @throws VSMException 
	 */
	public long getPhysicalVolumeSizeMB(String pvName) throws VSMException {
		return getViosCommandImplementation().getPhysicalVolumeSizeMB(pvName);
	}
	

	/**
	 * Get the viosMgrPassThroughCapabale capability. 
	 * This measn that this VIOS has an endpoint to execute passthrough commands through the VIOM
	 * @return true if cap discovered false otherwise
	 * @throws VSMException 
	 */
	public boolean isViosMgrPassThroughCapable() throws VSMException {
		return this.viosAPIData.isViosMgrPassThroughCapable(true); 
	}
	
	/**
	 * Create a logical volume.
	 * 
	 * @param name
	 * @param sizeMB
	 * @param storagePoolName
	 */
	public void makeLogicalVolume(String name, long sizeMB, String storagePoolName) throws VSMException
	{
		getViosCommandImplementation().makeLogicalVolume(name, sizeMB, storagePoolName);
	}

	/**
	 * Remove a logical volume.
	 * 
	 * @param lvToRemove
	 */
	public void removeLogicalVolume(String lvToRemove) throws VSMException
	{
		getViosCommandImplementation().removeLogicalVolume(lvToRemove);
	}
	

	
    /**
     * Get the LUN id of the device mapped to the vhost
     * @param vhostName name of the vhost
     * @param deviceName name of the device
     * @return LUN id
     */
	public String getLunIdForStorageVolume(String vhostName, String deviceName)  throws VSMException {
		return getViosCommandImplementation().getLunIdForStorageVolume(vhostName, deviceName);
	}
	
	/**
	 * Returns a List of LunID and DisplayName for Storage Volumes associates with the VHost.
	 * @param vhostName
	 * @return List 
	 * @throws VSMException
	 */
	public List<MapBean> getVhostDeviceLunIds(String vhostName)  throws VSMException {
		return getViosCommandImplementation().getVhostDeviceLunIds(vhostName);
	}
	
	/**
	 * Returns the version number of the VIOS 
	 */
	public String getViosVersion() throws VSMException {
		return getViosCommandImplementation().getViosVersion();
	}
  
  /**
   * Returns true if powerpath is detected on the system
   */
  public boolean isPowerPathInstalled()  throws VSMException {
    return getViosCommandImplementation().isPowerPathInstalled();
  }

  /**
   * Get the indicated physical volume from Virtual I/O Server.
   * @param devName name of the device
   * @return PhysicalVolume
   * @throws VSMException if failure
   */
	public PhysicalVolume checkDev(String devName)  throws VSMException {
		return getViosCommandImplementation().checkDev(devName);
  }

  
	/**
	 * Get a PhysicalVolume resource instance given a disk device name and a
	 * resource collection.
	 * @param hdiskName name of the hdisk to look for in the collection
	 * @param rc resource collection
	 * @return PhysicalVolume ResourceInstance or null
	 * @throws VSMException 
	 */
	private ResourceInstance getPhysicalVolumeForHdisk(String hdiskName, ResourceCollection rc) throws VSMException {
		String METHODNAME = "getPhysicalVolumeForHdisk";
		String parameters = "hdiskName = " + hdiskName + " VIOS name = " + this.viosMEP.getObjectID();
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME,  parameters);
		}
		ResourceInstance returnPV = null;
		ResourceList rl = rc.getResourceList("PhysicalVolume");
		if (null == rl) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.exiting(CLASSNAME, METHODNAME, "for " + parameters + " resource collection contains NO PV");
			}
		} else {
			ResourceInstance[] pvs = rl.getResources();
			for (ResourceInstance ri : pvs) {
				// The first PhysicalVolume whose resource name matches, ignoring case, is
				// returned.
				if (hdiskName.equalsIgnoreCase(ri.getResourceName())) {
					returnPV = ri;
					break;
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, "for " + parameters + " returnPV = " + returnPV);
		}
		return returnPV;
	}

  /**
   * Determine if a paging device is used for a reserved storage device
   * @param deviceUsageType usage type of the paging device
   * @param memoryDeviceSelectionType selection type of the paging device
   * @return true if paging device is used for a reserved storage device otherwise false
   */
  private boolean isReservedStorageDevice( MemoryDeviceUsageType deviceUsageType, MemoryDeviceSelectionType memoryDeviceSelectionType)  {
    String METHODNAME = "isReservedStorageDevice";
    String parameters = "deviceUsageType = ";
    boolean checkMemoryDeviceSelectionType = false;
    if (deviceUsageType == null) {
      parameters = parameters + " is null";
      checkMemoryDeviceSelectionType = true;
    } else {
      parameters = parameters + deviceUsageType.toString();
    }
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME, parameters);
    }
    boolean returnValue = false;
    // The usage type decides whenever it is present. Hibernate and remote-restart usage give true,
    // and any other usage gives false even if the selection type is manual or auto. The selection
    // type is consulted only when the usage type is null: manual or auto give true. If both are
    // null the result is false.
    if ((null != deviceUsageType) && (!checkMemoryDeviceSelectionType)) {
      // if a Hibernation or restart device return true
      if (MemoryDeviceUsageType.HIBERNATE_USAGE == deviceUsageType ||
          MemoryDeviceUsageType.REMOTE_RESTART_USAGE == deviceUsageType) {
        returnValue = true;
      }
    }
    else if ((null != memoryDeviceSelectionType) && (checkMemoryDeviceSelectionType)) {
      // the memory device selection type (Manual,Auto,None) determines if it is a reserved storage deivce.
      // If None is specified it is not a reserved storage device.  If manual or auto are
      // specified, then it is a reserved storage device.
      if ((MemoryDeviceSelectionType.MANUAL_SELECTION == memoryDeviceSelectionType ) ||
          (MemoryDeviceSelectionType.AUTO_SELECTION == memoryDeviceSelectionType))
        returnValue = true;
    }
    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, METHODNAME, "Returning " + returnValue + " for " + parameters);
    } 	
    return returnValue;
  }

  /**
   * Returns an array of stale physical volume manageable elements managed by this endpoint.
   * @param discoveredResources - discovered resource instances
   * @param target - manageable endpoint
   * @return null
   */
  public IManageableElement[] getStalePhysicalVolumes(  HashMap<String, ResourceInstance> discoveredResources,IManageableEndpoint target) throws VSMException {
          // This always returns null, so callers must accept a null array.
          return null;
  }

  /**
   * Not implemented.
   */
  public void makeVhost() {
  }

  /**
   * Not implemented.
   */
  public void getUnreservedPVs() {
  }

  /**
   * Returns a map with a key of scsi protocol endpoint instance guid and a value of fcport --> accessedVia --> protocol endpoint relationship instance associated with the
   * scsi protocol endpoint.
   * <p>Note that this method queries the db for the fcport --> accessedVia --> scsi protocol endpoint relationships of the lpars hosted by the CEC.</p>
   * @return map, empty if none found
   */
  private Map<String, RelationshipInstance> getSCSIProtocol2FCPortMap() throws VSMException {
    String METHODNAME = "getSCSIProtocol2FCPortMap";
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME);
    }
    Map<String, RelationshipInstance> result = null;
    Long cecOID = MEUtils.getTargetOID(MEUtils.getHostMEP(this.viosMEP));
    ResourceFilter hostFilter = Filters.createResourceFilter("Server","OID='" + cecOID + "'");
    ResourceFilter allLparFilter = Filters.createTargetResourceFilter(hostFilter,"hosts","Server","");
    ResourceFilter scsiPEFilter = Filters.createTargetResourceFilter(allLparFilter,"hosts","SCSIProtocolEndpoint","(SourceTokens array-contains 'IBM-DPSM')");
    ResourceFilter fcPortFilter = Filters.createResourceFilter("FCPort", null);
    RelationshipFilter accessedViaFilter = Filters.createRelationshipFilter(fcPortFilter,"accessedVia",scsiPEFilter);
    RelationshipListCriteria relCrit = new RelationshipListCriteria();
    relCrit.setRelationshipFilters( new RelationshipFilter[] { accessedViaFilter });
    try {
      RelationshipInstance[] accessedViaRels = Services.getRCS().getRelationships(relCrit);
      result = new HashMap<String, RelationshipInstance>(accessedViaRels.length);
      for (RelationshipInstance accessedViaRel :  accessedViaRels) {
        // The map is keyed by the SCSI protocol endpoint's resource ID. When several FC ports
        // reach the same endpoint, the last relationship wins.
        result.put(accessedViaRel.getTargetReference().getResourceId(), accessedViaRel);
      }
    } catch (ResourceCachingException rce) {
      logger.log(rce, this, 2230, new  Object [] { relCrit });
      throw new VSMException(rce.getLocalizedMessage());
    }
    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, METHODNAME);
    }
    return result;
  }

}
