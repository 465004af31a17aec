/*
 * Builds, for one storage volume, the chain of related resources from a VIOS through storage
 * pools, physical volumes, FC ports and switches down to the SAN volume, pool and subsystem, and
 * turns that chain into table rows. The constructor runs every lookup once through MapVolume; each
 * getter asks the resource caching service for one relationship from a resource found earlier and
 * keeps the first match in a field. A getter only queries while its own field is null and its
 * source resource is known, so the call order in MapVolume decides what can be found.
 * getParameterValues then wraps each found resource in a cached ParameterText, and the two row
 * methods combine those into one row per FC port and LPAR pair.
 */
package com.ibm.vmcontrol.rf.power.lifecycle.extension;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is a storage path generation helper class. For a given Storage Volume and VIOS
 * (or a VIOS can be determined from the Storage Volume) this class will attempt to build
 * out all the resources in the storage path from the VIOS to the Storage Subsystem.
 * 
 */
public class StorageMap {
	
	public static String copyright() { return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; }
	/**
	 * Passed as the source class name to every entering, exiting and logp call in this class.
	 */
	private static String CLASSNAME = StorageMap.class.getName();

	/**
	 * Method entry and exit are traced at FINER, and lookup details and caught exceptions at
	 * FINEST. Every call is guarded by isLoggable, so message strings are only concatenated when
	 * that level is enabled.
	 */
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");
	
	/**
	 * Set once in the constructor from Services. Every relationship lookup in the class goes
	 * through it, so it must be set before MapVolume runs.
	 */
	private ResourceCachingService rcs = null;	
	/**
	 * Starting point of the map. Every lookup begins from it or from a resource found from it, so
	 * when it is null only values given through the setters can appear.
	 */
	private ResourceReference storageVolume = null;
	
	//VIOS mapping elements
	private ResourceReference vios = null;
	/**
	 * Holds every server that uses the volume, not just the first. Each entry becomes its own LPAR
	 * column value, and with it its own set of table rows.
	 */
	private ResourceReference[] lpars = null;	
	
	/**
	 * The first pool the storage volume is allocated from. getPhysicalVolume only queries once
	 * this is known.
	 */
	private ResourceReference viosStoragePool = null;
	/**
	 * Stays null unless the pool's parsed device name equals the storage volume's name. Without
	 * it, the FC port and SAN lookups have no source and find nothing.
	 */
	private ResourceReference physicalVolume = null;
	
	/**
	 * Ports controlled by the first port controller of the physical volume. Their order sets the
	 * order of fcPortParms and fcSwitchParms and of the rows.
	 */
	private ResourceReference[] fcPorts = null;

	private ResourceReference viosParallelController = null;
	/**
	 * Filled only when getViosSCSIEndpoints is called; MapVolume does not call it, and no table
	 * column is built from it.
	 */
	private ResourceReference[] viosScsiEndpoints = null;
	
	// The following are Dedicated NPIV related
	private ResourceReference logicalVolume = null;
	/**
	 * The first SPI port under the logical volume's first parallel controller; it needs
	 * logicalVolume to be set first.
	 */
	private ResourceReference clientSpiPort = null;
	
	//Storage Provisioning Elements
	private ResourceReference sanStorageVolume = null;
	private ResourceReference sanStoragePool = null;
	private ResourceReference sanStorageSubsystem = null;	
	/**
	 * Created only when FC ports were found. A port whose switch could not be resolved is left out
	 * as a key rather than mapped to null, because Hashtable rejects null values.
	 */
	private Hashtable<ResourceReference, ResourceReference> fcPortsWithSwitches = null;
	
	//Parameters for table creation elements
	ParameterText viosParm			= null;
	/**
	 * Each Parm field and list is built once by getParameterValues and then reused by every row,
	 * so all rows of both views share the same ParameterText instances.
	 */
	ParameterText viosParallelControllerParm			= null;
	ParameterText storageVolumeParm	= null;
	/**
	 * Kept index-aligned with fcPorts, as fcSwitchParms is, so row i can take entry i from both
	 * lists.
	 */
	ArrayList<ParameterText> fcPortParms			= null;
	ParameterText viosStoragePoolParm		= null;
	ParameterText sanStorageVolumeParm		= null;
	ParameterText sanStoragePoolParm		= null;
	ParameterText sanStorageSubsystemParm	= null;
	ArrayList<ParameterText> fcSwitchParms			= null;
	ParameterText clientSpiPortParm			= null;
	ParameterText logicalVolumeParm			= null;	
	/**
	 * Kept index-aligned with lpars, so the j-th row loop index selects the matching LPAR column
	 * value.
	 */
	ArrayList<ParameterText> lparParms				= null;	

	// instantiate a global resource_get string
	private final String GET_SV_MSG = "Getting related resources: Src=StorageVolume(";

	/**
	 * Constructor
	 * @param storageVolume - Storage Volume we will determine the storage map from
	 * @param vios - VIOS that this Storage Volume is being mapped to
	 */
	public StorageMap(ResourceReference storageVolume, ResourceReference vios) {
		// All discovery happens before the constructor returns, so a new StorageMap is already
		// loaded. vios may be null, in which case it is derived from the storage volume.
		final String METHODNAME = "Constructor";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		// Must come before MapVolume, since every getter it calls queries through rcs.
		this.rcs = Services.getRCS();
		this.storageVolume = storageVolume;
		this.vios = vios;
		
		MapVolume();
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	
	/**
	 * Loads each field by calling the getters for their side effect, and the order matters. The
	 * physical volume needs the VIOS pool, the client SPI port needs the logical volume, the SAN
	 * volume needs the physical volume, the SAN pool and subsystem need the SAN volume, and the FC
	 * ports need the physical volume. Moving a call above the one it depends on would leave its
	 * field null.
	 */
	private void MapVolume() {
		final String METHODNAME = "MapVolume";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		// A VIOS supplied by the caller is kept as is, and no lookup is made for it.
		if (this.vios == null) {
			this.getVios();
		}
		// The LPAR and VIOS pool lookups depend only on the storage volume, so they can run first.
		this.getLpars();
		this.getViosStoragePool();
		// Must follow getViosStoragePool, because it returns at once while viosStoragePool is
		// null.
		this.getPhysicalVolume();
		
		//See which NPIV type storage volume we are dealing with
		this.getViosParallelController();
		
		//Get the related client component
		this.getLogicalVolume();
		// Must follow getLogicalVolume, since the SPI port is reached from the logical volume.
		this.getClientSpiPort();
		
		// The SAN volume needs physicalVolume. The SAN pool and subsystem then both start from the
		// SAN volume, so these three must stay in this order.
		this.getSanStorageVolume();
		this.getSanStoragePool();
		// FC ports and their switches are resolved last. That lookup also starts from the physical
		// volume and fills fcPortsWithSwitches, which getParameterValues later reads through
		// getFCSwitchForPort.
		this.getSanStorageSubsystem();
		
		// Get FC Ports
		this.getFCPortsWithSwitches();

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	
	public ResourceReference getStorageVolume() {
		return this.storageVolume;
	}
	
	/**
	 * Returns the VIOS that is associated with this storage map
	 * @return vios ResourceReference
	 */
	public ResourceReference getVios() {
		final String METHODNAME = "getVios";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Queries only when no VIOS is held yet, so a VIOS passed to the constructor or stored
		// through setVios is returned unchanged. The first server the volume is contained in is
		// taken, and any others are ignored.
		if ((this.vios == null) && (this.storageVolume != null)) {
			try {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,GET_SV_MSG + this.storageVolume.getResourceName() + "), Rel=Contains, Tgt=Server(VIOS)");
				}
				
				ResourceReference[] viosServers = this.rcs.getRelatedReferences(this.storageVolume, 
						"contains", "Server");
				
				if ((viosServers == null) || (viosServers.length == 0)) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No VIOS Servers Found.");
					}
					// Returns before the exit trace and leaves the field null, so a later call
					// repeats the query.
					return null;
				}
				this.setVios(viosServers[0]);
			} catch (ResourceCachingException rce) {
				// A failed query is only logged. The method falls through and returns the field,
				// which is still null after a failure.
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, rce.getLocalizedMessage());
				}
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
		return this.vios;
	}
	
	/**
	 * Returns the lpar(s) that is/are mapped to this storage map
	 * @return lpars ResourceReference[]
	 */
	public ResourceReference[] getLpars() {
		final String METHODNAME = "getLpar";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		// Uses the "uses" relationship and keeps the whole result array, unlike the other getters,
		// which keep only the first match.
		if ((this.lpars == null) && (this.storageVolume != null)) {
			try {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,GET_SV_MSG + this.storageVolume.getResourceName() + "), Rel=Uses, Tgt=Server(LPAR)");
				}
				
				ResourceReference[] servers = this.rcs.getRelatedReferences(this.storageVolume, 
						"uses", "Server");
				
				if ((servers == null) || (servers.length == 0)) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No Virtual Servers Found.");
					}
					// An empty or null result leaves lpars null. getParameterValues then makes a
					// single blank LPAR column value so that rows can still be built.
					return null;
				}
				this.setLpars(servers);
			} catch (ResourceCachingException rce) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, rce.getLocalizedMessage());
				}
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
		return this.lpars;
	}
	
	/**
	 * Returns the VIOS Storage Pool the storage volume is allocated from
	 * @return viosStoragePool ResourceReference
	 */
	public ResourceReference getViosStoragePool() {
		final String METHODNAME = "getViosStoragePool";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		// Like the other single-value getters, it only queries while the field is null, so a pool
		// set through setViosStoragePool is never replaced.
		if ((this.viosStoragePool == null) && (this.storageVolume != null)) {
			try {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							GET_SV_MSG + this.storageVolume.getResourceName() + "), Rel=AllocatedFrom, Tgt=StoragePool");
				}
				
				ResourceReference[] storagePools = this.rcs.getRelatedReferences(this.storageVolume, 
						"allocatedFrom", "StoragePool");
				
				if ((storagePools == null) || (storagePools.length == 0)) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No VIOS Storage Pools Found.");
					}
					return null;
				}
				// Only the first pool is kept, even when the volume is allocated from several.
				this.setViosStoragePool(storagePools[0]);
			} catch (ResourceCachingException rce) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, rce.getLocalizedMessage());
				}
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
		return this.viosStoragePool;
	}
	
	/**
	 * Returns the physical volume that may be associated with the storage pool. If there are multiple
	 * physical volumes we just return the first one.
	 * 
	 * @return physicalVolume ResourceReference
	 */
	public ResourceReference getPhysicalVolume() {
		final String METHODNAME = "getPhysicalVolume";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		// Needs both the storage volume and the VIOS pool. Without the pool, the name comparison
		// below cannot be made and the method returns the current field.
		if ((this.physicalVolume == null) && (this.storageVolume != null) && (this.viosStoragePool != null)) {
			try {
				// For Whole Disk backed virtual storage devices, the base volume will have the same
				// name as the assigned virtual storage device.  If names differ, then the physical
				// volume was likely segmented and the VIOS Device will not have a 1 to 1 association
				// with the underlying backing device.  In this case, we return null
				String poolBaseName = ResourceUtils.parseDeviceName(
						this.viosStoragePool.getResourceName());

				// For example, if the pool name parses to "diskA" and the storage volume is also
				// named "diskA", the pool's physical volumes are looked up. If the volume is named
				// "lv01" instead, nothing is queried and physicalVolume stays null.
				if (poolBaseName.equals(this.storageVolume.getResourceName())) {
				
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
								"Getting related resources: Src=StoragePool(" + this.viosStoragePool.getResourceName() + "), Rel=Contains, Tgt=PhysicalVolume");
					}
					
					ResourceReference[] physicalVolumes = this.rcs.getRelatedReferences(this.viosStoragePool, 
							"contains", "PhysicalVolume");
					
					if ((physicalVolumes == null) || (physicalVolumes.length == 0)) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No Physical Volumes Found.");
						}
						return null;
					}
					// Only the first physical volume in the pool is kept.
					this.setPhysicalVolume(physicalVolumes[0]);
				}
			} catch (ResourceCachingException rce) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, rce.getLocalizedMessage());
				}
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
		return this.physicalVolume;
	}

	/**
	 * Utility method - gets ports associated with physical volume
	 * @return fcPorts ResourceReference[]
	 */
	public ResourceReference[] getFCPorts() {
		final String METHODNAME = "getFCPorts";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Requires physicalVolume. When it is null, as in the segmented case above, no FC ports
		// are ever found.
		if ((this.fcPorts == null) && (this.physicalVolume != null)) {
			try {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"Getting related resources: Src=PhysicalVolume(" + this.physicalVolume.getResourceName() + "), Rel=ControlledBy, Tgt=PortController");
				}

				ResourceReference[] portControllers = this.rcs.getRelatedReferences(this.physicalVolume,
						"controlledBy",
						"PortController");

				if ((portControllers == null) || (portControllers.length == 0)) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No Port Controllers Found.");
					}
					return null;
				}

				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"Getting related resources: Src=PortController(" + portControllers[0].getResourceName() + "), Rel=ControlledBy, Tgt=FCPort");
				}
				
				// Two hops: physical volume to port controller, then to FC ports. Only the first
				// controller is followed, but all of its ports are kept.
				ResourceReference[] fcPorts = this.rcs.getRelatedReferences(portControllers[0],
						"controlledBy",
						"FCPort");

				if ((fcPorts == null) || (fcPorts.length == 0)) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No FC Ports Found.");
					}
					return null;
				}
				// The whole port array is stored; each port gets its own column value and set of
				// rows.
				this.setFCPorts(fcPorts);
				
			} catch (ResourceCachingException rce) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, rce.getLocalizedMessage());
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.fcPorts;
	}	

	/**
	 * Looks for the VIOS parallel controller that controls the storage volume.
	 * 
	 * @return viosParallelController ResourceReference
	 */
	public ResourceReference getViosParallelController() {
		final String METHODNAME = "getParallelController";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		// Looks for a parallel controller of the storage volume itself. getClientSpiPort uses the
		// same relationship, but starting from the logical volume.
		if ((this.viosParallelController == null) && (this.storageVolume != null)) {
			try {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							GET_SV_MSG + this.storageVolume.getResourceName() + "), Rel=ControlledBy, Tgt=ParallelController");
				}
				
				ResourceReference[] controllers = this.rcs.getRelatedReferences(this.storageVolume, 
						"controlledBy", "ParallelController");
				
				if ((controllers == null) || (controllers.length == 0)) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No VIOS ParallelControllers Found.");
					}
					return null;
				}
				// The first controller found is kept, and getViosSCSIEndpoints starts from it.
				this.setViosParallelController(controllers[0]);
			} catch (ResourceCachingException rce) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, rce.getLocalizedMessage());
				}
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
		return this.viosParallelController;		
	}
	
	/**
	 * Locates the SCSI protocol endpoints accessed via the first SPI port
	 * controlled by the VIOS parallel controller.
	 * 
	 * @return viosScsiEndpoints ResourceReference[]
	 */
	public ResourceReference[] getViosSCSIEndpoints() {
		final String METHODNAME = "getViosSCSIEndpoints";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Requires viosParallelController, so getViosParallelController must have found one first;
		// the constructor does that.
		if ((this.viosScsiEndpoints == null) && (this.viosParallelController != null)) {
			try {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"Getting related resources: Src=ParallelController(" + this.viosParallelController.getResourceName() + "), Rel=ControlledBy, Tgt=SpiPort");
				}
				
				ResourceReference[] spiPorts = this.rcs.getRelatedReferences(this.viosParallelController, 
						"controlledBy", "SPIPort");
				
				if ((spiPorts == null) || (spiPorts.length == 0)) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No VIOS SPI Ports found for " + this.viosParallelController.getResourceName());
					}
					return null;
				}

				// We assume only one SPI port to warrant not getting an array
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"Getting related resources: Src=SpiPort(" + spiPorts[0].getResourceName() + "), Rel=AccessedVia, Tgt=ScsiProtocolEndpoint");
				}
				
				// Follows only the first SPI port but keeps every endpoint reached through it.
				ResourceReference[] scsiEnpoints = this.rcs.getRelatedReferences(spiPorts[0], 
						"accessedVia", "SCSIProtocolEndpoint");
				
				if ((scsiEnpoints == null) || (scsiEnpoints.length == 0)) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No Server SCSI Endpoints Found.");
					}
					return null;
				}
				this.setViosSCSIEndpoints(scsiEnpoints);
				
			} catch (ResourceCachingException rce) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, rce.getLocalizedMessage());
				}
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
		return this.viosScsiEndpoints;		
	}
	
	/**
	 * If this is a Dedicated NPIV storage device, then we'll look for the
	 * LogicalVolume that the client is provided. We can grab this from the
	 * storageVolume the client uses to access.
	 * 
	 * @return logicalVolume ResourceReference
	 */
	public ResourceReference getLogicalVolume() {
		final String METHODNAME = "getLogicalVolume";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Uses the "basedOn" relationship from the storage volume. Its result is the only source
		// for getClientSpiPort.
		if ((this.logicalVolume == null) && (this.storageVolume != null)) {
			try {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							GET_SV_MSG + this.storageVolume.getResourceName() + "), Rel=BasedOn, Tgt=LogicalVolume");
				}
				
				ResourceReference[] logicalVolumes = this.rcs.getRelatedReferences(this.storageVolume, 
						"basedOn", "LogicalVolume");
				
				if ((logicalVolumes == null) || (logicalVolumes.length == 0)) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No Logical Volumes Found.");
					}
					return null;
				}
				// Only the first logical volume is kept.
				this.setLogicalVolume(logicalVolumes[0]);
			} catch (ResourceCachingException rce) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, rce.getLocalizedMessage());
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.logicalVolume;
	}
	
	/**
	 * Finds the client SPI port controlled by the parallel controller of the
	 * logical volume.
	 * 
	 * @return clientSpiPort ResourceReference
	 */
	public ResourceReference getClientSpiPort() {
		final String METHODNAME = "getClientSpiPort";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Requires logicalVolume. Two hops: logical volume to its first parallel controller, then
		// to that controller's SPI ports.
		if ((this.clientSpiPort == null) && (this.logicalVolume != null)) {
			try {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"Getting related resources: Src=LogicalVolume(" + this.logicalVolume.getResourceName() + "), Rel=ControlledBy, Tgt=ParallelController");
				}
				ResourceReference[] controllers = this.rcs.getRelatedReferences(this.logicalVolume, 
						"controlledBy", "ParallelController");
				
				if ((controllers == null) || (controllers.length == 0)) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No Client ParallelControllers Found.");
					}
					return null;
				}

				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"Getting related resources: Src=ParallelController(" + controllers[0].getResourceName() + "), Rel=ControlledBy, Tgt=SpiPort");
				}
				ResourceReference[] spiPorts = this.rcs.getRelatedReferences(controllers[0], 
						"controlledBy", "SPIPort");
				
				if ((spiPorts == null) || (spiPorts.length == 0)) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No Client SPI Ports found for " + controllers[0].getResourceName());
					}
					return null;
				}

				// Only the first SPI port is used
				this.setClientSpiPort(spiPorts[0]);
			} catch (ResourceCachingException rce) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, rce.getLocalizedMessage());
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.clientSpiPort;
	}
	
	/**
	 * Returns the SAN storage volume that is associated with the physical 
	 * volume. If there are multiple storage volumes then we just return the first one.
	 * 
	 * @return sanStorageVolume ResourceReference
	 */
	public ResourceReference getSanStorageVolume() {
		final String METHODNAME = "getSanStorageVolume";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		// Requires physicalVolume and follows "basedOn" to a storage volume on the SAN side. The
		// SAN pool and subsystem are reached only from this result.
		if (this.sanStorageVolume == null && this.physicalVolume != null) {
			try {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"Getting related resources: Src=PhysicalVolume(" + this.physicalVolume.getResourceName() + "), Rel=BasedOn, Tgt=StorageVolume");
				}
				
				ResourceReference[] storageVolumes = this.rcs.getRelatedReferences(this.physicalVolume, 
						"basedOn", "StorageVolume");
				
				if ((storageVolumes == null) || (storageVolumes.length == 0)) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No SAN Storage Volumes Found.");
					}
					return null;
				}
				this.setSanStorageVolume(storageVolumes[0]);
			} catch (ResourceCachingException rce) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, rce.getLocalizedMessage());
				}
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
		return this.sanStorageVolume;
	}

	/**
	 * Returns the SAN storage pool that is associated with the storage volume.
	 * 
	 * @return sanStoragePool ResourceReference
	 */
	public ResourceReference getSanStoragePool() {
		final String METHODNAME = "getSanStoragePool";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		// Requires sanStorageVolume. This is the same "allocatedFrom" query that
		// getViosStoragePool makes, but it starts from the SAN volume.
		if ((this.sanStoragePool == null) && (this.sanStorageVolume != null)) {
			try {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							GET_SV_MSG + this.sanStorageVolume.getResourceName() + "), Rel=AllocatedFrom, Tgt=StoragePool");
				}
				
				ResourceReference[] storagePools = this.rcs.getRelatedReferences(this.sanStorageVolume, 
						"allocatedFrom", "StoragePool");
				
				if ((storagePools == null) || (storagePools.length == 0)) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No SAN Storage Pools Found.");
					}
					return null;
				}
				this.setSanStoragePool(storagePools[0]);
			} catch (ResourceCachingException rce) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, rce.getLocalizedMessage());
				}
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
		return this.sanStoragePool;
	}

	/**
	 * Returns the SAN storage subsystem that is associated with the storage volume.
	 * 
	 * @return sanStorageSubsystem ResourceReference
	 */
	public ResourceReference getSanStorageSubsystem() {
		final String METHODNAME = "getSanStorageSubsystem";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		// Requires sanStorageVolume and asks which storage subsystem it is contained in, keeping
		// the first.
		if ((this.sanStorageSubsystem == null) && (this.sanStorageVolume != null)) {
			try {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							GET_SV_MSG + this.sanStorageVolume.getResourceName() + "), Rel=AllocatedFrom, Tgt=StoragePool");
				}

				ResourceReference[] storageSubsystems = this.rcs.getRelatedReferences(this.sanStorageVolume, 
						"contains", "StorageSubsystem");
				
				if ((storageSubsystems == null) || (storageSubsystems.length == 0)) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No SAN Storage Subsystems Found.");
					}
					return null;
				}
				this.setSanStorageSubsystem(storageSubsystems[0]);
			} catch (ResourceCachingException rce) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, rce.getLocalizedMessage());
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.sanStorageSubsystem;
	}
	
	/**
	 * Utility method - gets the switch that is associated with a FC port
	 * @param fcPort ResourceReference
	 * @return fcSwitch ResourceReference
	 */
	public ResourceReference getFCSwitchForPort(ResourceReference fcPort) {
		// Returns the cached switch when the port is already mapped. Otherwise it walks FC port to
		// first SCSI endpoint, to first switch port, to the switch that port is hosted on. The
		// result is not stored here; getFCPortsWithSwitches stores it.
		final String METHODNAME = "getFCSwitchForPort";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		ResourceReference fcSwitch = null;
		
		if (fcPort != null) {
			// Requires fcPortsWithSwitches to exist. It is only created by getFCPortsWithSwitches
			// when FC ports are found, and the callers in this class reach this method only when
			// fcPorts is non-null.
			if (this.fcPortsWithSwitches.containsKey(fcPort)) {
				fcSwitch = this.fcPortsWithSwitches.get(fcPort);
			}
			
			// Not known yet, look the switch up through the SCSI endpoint and switch port
			if (fcSwitch == null) {
				try {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
								"Getting related resources: Src=FCPort(" + fcPort.getResourceName() + "), Rel=AccessedVia, Tgt=SCSIProtocolEndpoint");
					}
					
					ResourceReference[] scsiEndpoints = this.rcs.getRelatedReferences(fcPort, 
							"accessedVia", "SCSIProtocolEndpoint");
					
					if ((scsiEndpoints == null) || (scsiEndpoints.length == 0)) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No SCSI Protocol Endpoints Found.");
						}
						// Any missing hop ends the walk with null, and it returns before the exit
						// trace.
						return null;
					}

					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
								"Getting related resources: Src=SCSIProtocolEndpoint(" + scsiEndpoints[0].getResourceName() + "), Rel=ConnectedTo, Tgt=SwitchPort");
					}
					
					ResourceReference[] switchPorts = this.rcs.getRelatedReferences(scsiEndpoints[0], 
							"connectedTo", "SwitchPort");
					
					if ((switchPorts == null) || (switchPorts.length == 0)) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No Switch Ports Found.");
						}
						return null;
					}
					
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
								"Getting related resources: Src=SwitchPort(" + switchPorts[0].getResourceName() + "), Rel=Hosts, Tgt=Switch");
					}
					
					ResourceReference[] switches = this.rcs.getRelatedReferences(switchPorts[0], 
							"hosts", "Switch");
					
					if ((switches == null) || (switches.length == 0)) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No Switches Found.");
						}
						return null;
					}
					// Only the first switch is kept. Ports reaching several switches are shown
					// with that one only.
					fcSwitch = switches[0];					
				} catch (ResourceCachingException rce) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, rce.getLocalizedMessage());
					}
				}
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return fcSwitch;
	}
	
	/**
	 * Returns the FC Ports from getFCPorts() mapped to their switches
	 * @return Hashtable<FCPortResRef, FCSwitchResRef>
	 */
	public Hashtable<ResourceReference, ResourceReference> getFCPortsWithSwitches() {
		final String METHODNAME = "getFCPortsWithSwitches";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		// Built at most once. Once the map exists, even an empty one, later calls return it
		// without querying.
		if (this.fcPortsWithSwitches == null) {
			// Re-reading through getFCPorts loads the ports here if the physical volume is known.
			// This call is how MapVolume fills fcPorts.
			this.fcPorts = this.getFCPorts();
			
			if (this.fcPorts != null) {
				this.fcPortsWithSwitches = new Hashtable<ResourceReference, ResourceReference>();

				for (ResourceReference fcPort: this.fcPorts) {
					// The map is still empty while it is being filled, so each port takes the full
					// three-hop lookup in getFCSwitchForPort.
					ResourceReference fcSwitch = this.getFCSwitchForPort(fcPort);
					
					// Unresolved ports are skipped. For example, with three ports where one has no
					// switch, the map ends with two entries, and that port's switch column is left
					// blank.
					if (fcSwitch != null) {
						setFCSwitchForPort(fcPort, fcSwitch);
					}
				}
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
		return this.fcPortsWithSwitches;
	}
	
	/**
	 * Set the viosResourceRef.
	 * @param vios ResourceReference
	 */
	public void setVios(ResourceReference vios) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "setVios");
		}
		// Storing a VIOS triggers no lookup. It only changes what a later getVios returns and, if
		// parameters are not built yet, the VIOS column value.
		this.vios = vios;
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "setVios");
		}
	}
	
	/**
	 * Set the lpars.
	 * @param lpars ResourceReference[]
	 */
	public void setLpars(ResourceReference[] lpars) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "setLpars");
		}
		this.lpars = lpars;
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "setLpars");
		}
	}

	/**
	 * Set the viosStoragePool.
	 * @param viosStoragePool ResourceReference
	 */
	public void setViosStoragePool(ResourceReference viosStoragePool) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "setViosStoragePool");
		}
		// A pool stored here is what getPhysicalVolume compares and queries from, but only if the
		// physical volume is not found yet.
		this.viosStoragePool = viosStoragePool;
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "setViosStoragePool");
		}
	}
	
	/**
	 * Set the physicalVolume.
	 * @param physicalVolume ResourceReference
	 */
	public void setPhysicalVolume(ResourceReference physicalVolume) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "setPhysicalVolume");
		}
		// Dependent fields already found from an earlier physical volume, such as the SAN volume
		// and FC ports, are not cleared or reloaded.
		this.physicalVolume = physicalVolume;
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "setPhysicalVolume");
		}
	}

	/**
	 * Set the fcPorts.
	 * @param fcPorts ResourceReference[]
	 */
	public void setFCPorts(ResourceReference[] fcPorts) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "setFCPorts");
		}
		// Does not touch fcPortsWithSwitches. Once that map is built, the new ports are not mapped
		// to switches automatically.
		this.fcPorts = fcPorts;
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "setFCPorts");
		}
	}

	/**
	 * @param viosParallelController the viosParallelController to set
	 */
	public void setViosParallelController(
			ResourceReference viosParallelController) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "setViosParallelController");
		}
		this.viosParallelController = viosParallelController;
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "setViosParallelController");
		}
	}

	/**
	 * @param viosScsiEndpoints the viosScsiEndpoints to set
	 */
	public void setViosSCSIEndpoints(ResourceReference[] viosScsiEndpoints) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "setViosSCSIEndpoints");
		}
		// Stores the endpoints without any lookup; a non-null value makes getViosSCSIEndpoints
		// return it directly.
		this.viosScsiEndpoints = viosScsiEndpoints;
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "setViosSCSIEndpoints");
		}
	}
	
	/**
	 * @param logicalVolume the logicalVolume to set
	 */
	public void setLogicalVolume(ResourceReference logicalVolume) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "setLogicalVolume");
		}
		this.logicalVolume = logicalVolume;
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "setLogicalVolume");
		}
	}
	
	/**
	 * @param clientSpiPort the clientSpiPort to set
	 */
	public void setClientSpiPort(ResourceReference clientSpiPort) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "setClientSpiPort");
		}
		// Stores the port without any lookup; a non-null value makes getClientSpiPort return it
		// directly.
		this.clientSpiPort = clientSpiPort;
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "setClientSpiPort");
		}
	}

	/**
	 * Set the sanStorageVolume.
	 * @param sanStorageVolume ResourceReference
	 */
	public void setSanStorageVolume(ResourceReference sanStorageVolume) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "setSanStorageVolume");
		}
		// Replacing the SAN volume does not reload the SAN pool or subsystem once those are set.
		this.sanStorageVolume = sanStorageVolume;
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "setSanStorageVolume");
		}
	}

	/**
	 * Set the sanStoragePool.
	 * @param sanStoragePool ResourceReference
	 */
	public void setSanStoragePool(ResourceReference sanStoragePool) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "setSanStoragePool");
		}
		this.sanStoragePool = sanStoragePool;
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "setSanStoragePool");
		}
	}
	
	/**
	 * Set the sanStorageSubsystem.
	 * @param sanStorageSubsystem ResourceReference
	 */
	public void setSanStorageSubsystem(ResourceReference sanStorageSubsystem) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "setSanStorageSubsystem");
		}
		this.sanStorageSubsystem = sanStorageSubsystem;
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "setSanStorageSubsystem");
		}
	}
	
	/**
	 * Set the fcSwitch associated with a specific fcPort.
	 * @param fcPort ResourceReference
	 * @param fcSwitch ResourceReference
	 */
	public void setFCSwitchForPort(ResourceReference fcPort, ResourceReference fcSwitch) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "setFCSwitchForPort");
		}
		// Requires fcPortsWithSwitches to be non-null, which holds only after
		// getFCPortsWithSwitches found FC ports.
		this.fcPortsWithSwitches.put(fcPort, fcSwitch);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "setFCSwitchForPort");
		}		
	}
	
	/**
	 * Called by getVIOSPerspectiveTableRows() and getClientPerspectiveTableRows() to populate the 
	 * element parameters.
	 */
	private void getParameterValues() {
		// Creates each column parameter only while its field is still null, so the first call
		// fixes the values. Later setter calls or lookups do not change parameters that already
		// exist. A resource that was not found becomes a parameter with empty name, type and id,
		// so every row keeps the same twelve columns.
		final String METHODNAME = "getParameterValues";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		// Try to only get the parameters once - avoid replicating values.
		if (this.viosParm == null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating vios parameter for table row.");
			}
			// Empty defaults stand in for a VIOS that was neither given nor found.
			String resourceName = "";
			String resourceType = "";
			String resourceId = "";
			if (this.vios != null) {
				resourceName = this.vios.getResourceName();
				resourceType = this.vios.getResourceType();
				resourceId = this.vios.getResourceId();
			}
			// Each column gets its own first constructor argument, from 1 for the VIOS up to 12
			// for the LPAR. It uses the same text as both its name and property name.
			this.viosParm = new ParameterText(
					1, 
					"VIOS",
					"");
			this.viosParm.setValue(resourceName);
			this.viosParm.setPropertyName("VIOS");
			this.viosParm.setPropertyType(1);
			this.viosParm.setResourceInstanceType(resourceType);
			this.viosParm.setResourceInstanceName(resourceName);
			this.viosParm.setResourceId(resourceId);
			// Every parameter starts as CONSTANT. The row methods switch the column they lead with
			// to LINK.
			this.viosParm.setVisibility(Parameter.Visible.CONSTANT);			
		}
		
		if (this.viosParallelControllerParm == null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating parallel controller parameter for table row.");
			}
			String resourceName = "";
			String resourceType = "";
			String resourceId = "";
			if (this.viosParallelController != null) {
				resourceName = this.viosParallelController.getResourceName();
				resourceType = this.viosParallelController.getResourceType();
				resourceId = this.viosParallelController.getResourceId();
			}

			this.viosParallelControllerParm = new ParameterText(
					2, 
					"VIOSPARALLELCONTROLLER",
					"");
			this.viosParallelControllerParm.setValue(resourceName);
			this.viosParallelControllerParm.setPropertyName("VIOSPARALLELCONTROLLER");
			this.viosParallelControllerParm.setPropertyType(1);
			this.viosParallelControllerParm.setResourceInstanceType(resourceType);
			this.viosParallelControllerParm.setResourceInstanceName(resourceName);
			this.viosParallelControllerParm.setResourceId(resourceId);
			this.viosParallelControllerParm.setVisibility(Parameter.Visible.CONSTANT);					
		}
		
		if (this.storageVolumeParm == null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating storage volume parameter for table row.");
			}
			String resourceName = "";
			String resourceType = "";
			String resourceId = "";
			if (this.storageVolume != null) {
				resourceName = this.storageVolume.getResourceName();
				resourceType = this.storageVolume.getResourceType();
				resourceId = this.storageVolume.getResourceId();
			}

			this.storageVolumeParm = new ParameterText(
					3, 
					"STORAGEVOLUME",
					"");
			this.storageVolumeParm.setValue(resourceName);
			this.storageVolumeParm.setPropertyName("STORAGEVOLUME");
			this.storageVolumeParm.setPropertyType(1);
			this.storageVolumeParm.setResourceInstanceType(resourceType);
			this.storageVolumeParm.setResourceInstanceName(resourceName);
			this.storageVolumeParm.setResourceId(resourceId);
			this.storageVolumeParm.setVisibility(Parameter.Visible.CONSTANT);				
		}
		
		if (this.fcPortParms == null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating fc port parameters for table row.");
			}
			this.fcPortParms = new ArrayList<ParameterText>();
			// Makes one value per FC port, or a single blank one when fcPorts is null. For
			// example, two ports give two entries, and no ports give one empty entry.
			for (int i=0; i < ((this.fcPorts == null) ? 1 : this.fcPorts.length); i++) {
				String resourceName = "";
				String resourceType = "";
				String resourceId = "";
				if (this.fcPorts != null) {
					resourceName = this.fcPorts[i].getResourceName();
					resourceType = this.fcPorts[i].getResourceType();
					resourceId = this.fcPorts[i].getResourceId();
				}
	
				ParameterText fcPortParm = new ParameterText(
						4, 
						"FCPORT",
						"");
				fcPortParm.setValue(resourceName);
				fcPortParm.setPropertyName("FCPORT");
				fcPortParm.setPropertyType(1);
				fcPortParm.setResourceInstanceType(resourceType);
				fcPortParm.setResourceInstanceName(resourceName);
				fcPortParm.setResourceId(resourceId);
				fcPortParm.setVisibility(Parameter.Visible.CONSTANT);
				this.fcPortParms.add(fcPortParm);
			}
		}
		
		if (this.viosStoragePoolParm == null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating storage pool parameter for table row.");
			}
			String resourceName = "";
			String resourceType = "";
			String resourceId = "";
			// The VIOS pool is shown only when no physical volume was found. When the pool's name
			// matched the volume and a physical volume was found, this column stays blank.
			if (this.viosStoragePool != null && this.physicalVolume == null) {
				// Pool and subsystem names go through parseDeviceName, while volume, port and LPAR
				// names are shown as stored.
				resourceName = ResourceUtils.parseDeviceName(this.viosStoragePool.getResourceName());
				resourceType = this.viosStoragePool.getResourceType();
				resourceId = this.viosStoragePool.getResourceId();
			}

			this.viosStoragePoolParm = new ParameterText(
					5, 
					"VIOSSTORAGEPOOL",
					"");
			this.viosStoragePoolParm.setValue(resourceName);
			this.viosStoragePoolParm.setPropertyName("VIOSSTORAGEPOOL");
			this.viosStoragePoolParm.setPropertyType(1);
			this.viosStoragePoolParm.setResourceInstanceType(resourceType);
			this.viosStoragePoolParm.setResourceInstanceName(resourceName);
			this.viosStoragePoolParm.setResourceId(resourceId);
			this.viosStoragePoolParm.setVisibility(Parameter.Visible.CONSTANT);					
		}
		
		if (this.sanStorageVolumeParm == null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating SAN storage volume parameter for table row.");
			}
			String resourceName = "";
			String resourceType = "";
			String resourceId = "";
			if (this.sanStorageVolume != null) {
				resourceName = this.sanStorageVolume.getResourceName();
				resourceType = this.sanStorageVolume.getResourceType();
				resourceId = this.sanStorageVolume.getResourceId();
			}

			this.sanStorageVolumeParm = new ParameterText(
					6, 
					"SANSTORAGEVOLUME",
					"");
			this.sanStorageVolumeParm.setValue(resourceName);
			this.sanStorageVolumeParm.setPropertyName("SANSTORAGEVOLUME");
			this.sanStorageVolumeParm.setPropertyType(1);
			this.sanStorageVolumeParm.setResourceInstanceType(resourceType);
			this.sanStorageVolumeParm.setResourceInstanceName(resourceName);
			this.sanStorageVolumeParm.setResourceId(resourceId);
			this.sanStorageVolumeParm.setVisibility(Parameter.Visible.CONSTANT);			
		}
		
		if (this.sanStoragePoolParm == null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating SAN storage pool parameter for table row.");
			}
			String resourceName = "";
			String resourceType = "";
			String resourceId = "";
			if (this.sanStoragePool != null) {
				resourceName = ResourceUtils.parseDeviceName(this.sanStoragePool.getResourceName());
				resourceType = this.sanStoragePool.getResourceType();
				resourceId = this.sanStoragePool.getResourceId();
			}

			this.sanStoragePoolParm = new ParameterText(
					7, 
					"SANSTORAGEPOOL",
					"");
			this.sanStoragePoolParm.setValue(resourceName);
			this.sanStoragePoolParm.setPropertyName("SANSTORAGEPOOL");
			this.sanStoragePoolParm.setPropertyType(1);
			this.sanStoragePoolParm.setResourceInstanceType(resourceType);
			this.sanStoragePoolParm.setResourceInstanceName(resourceName);
			this.sanStoragePoolParm.setResourceId(resourceId);
			this.sanStoragePoolParm.setVisibility(Parameter.Visible.CONSTANT);				
		}
		
		if (this.sanStorageSubsystemParm == null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating SAN storage subsystem parameter for table row.");
			}
			String resourceName = "";
			String resourceType = "";
			String resourceId = "";
			if (this.sanStorageSubsystem != null) {
				resourceName = ResourceUtils.parseDeviceName(this.sanStorageSubsystem.getResourceName());
				resourceType = this.sanStorageSubsystem.getResourceType();
				resourceId = this.sanStorageSubsystem.getResourceId();
			}

			this.sanStorageSubsystemParm = new ParameterText(
					8, 
					"SANSTORAGESUBSYSTEM",
					"");
			this.sanStorageSubsystemParm.setValue(resourceName);
			this.sanStorageSubsystemParm.setPropertyName("SANSTORAGESUBSYSTEM");
			this.sanStorageSubsystemParm.setPropertyType(1);
			this.sanStorageSubsystemParm.setResourceInstanceType(resourceType);
			this.sanStorageSubsystemParm.setResourceInstanceName(resourceName);
			this.sanStorageSubsystemParm.setResourceId(resourceId);
			this.sanStorageSubsystemParm.setVisibility(Parameter.Visible.CONSTANT);					
		}
		
		if (this.fcSwitchParms == null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating FC Switch parameter for table row.");
			}
			this.fcSwitchParms = new ArrayList<ParameterText>();
			// One switch parameter per FC port, so the rows can index it like fcPortParms
			for (int i=0; i < ((this.fcPorts == null) ? 1 : this.fcPorts.length); i++) {
				String resourceName = "";
				String resourceType = "";
				String resourceId = "";
				ResourceReference fcSwitch = null;
				if (this.fcPorts != null) {
					// Goes through getFCSwitchForPort, which checks fcPortsWithSwitches first.
					// Switches found during construction are reused, and only unmapped ports are
					// queried again.
					fcSwitch = this.getFCSwitchForPort(this.fcPorts[i]);
				}

				// A port without a resolvable switch still gets an entry, so fcSwitchParms keeps
				// the same length as fcPortParms.
				if (fcSwitch != null) {
					resourceName = fcSwitch.getResourceName();
					resourceType = fcSwitch.getResourceType();
					resourceId = fcSwitch.getResourceId();
				}
	
				ParameterText fcSwitchParm = new ParameterText(
						9, 
						"FCSWITCH",
						"");
				fcSwitchParm.setValue(resourceName);
				fcSwitchParm.setPropertyName("FCSWITCH");
				fcSwitchParm.setPropertyType(1);
				fcSwitchParm.setResourceInstanceType(resourceType);
				fcSwitchParm.setResourceInstanceName(resourceName);
				fcSwitchParm.setResourceId(resourceId);
				fcSwitchParm.setVisibility(Parameter.Visible.CONSTANT);					
				this.fcSwitchParms.add(fcSwitchParm);
			}
		}
		
		if (this.clientSpiPortParm == null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating client SPI port parameter for table row.");
			}
			String resourceName = "";
			String resourceType = "";
			String resourceId = "";
			// Blank unless the client SPI port was found through the logical volume.
			if (this.clientSpiPort != null) {
				resourceName = this.clientSpiPort.getResourceName();
				resourceType = this.clientSpiPort.getResourceType();
				resourceId = this.clientSpiPort.getResourceId();
			}

			this.clientSpiPortParm = new ParameterText(
					10, 
					"CLIENTSPIPORT",
					"");
			this.clientSpiPortParm.setValue(resourceName);
			this.clientSpiPortParm.setPropertyName("CLIENTSPIPORT");
			this.clientSpiPortParm.setPropertyType(1);
			this.clientSpiPortParm.setResourceInstanceType(resourceType);
			this.clientSpiPortParm.setResourceInstanceName(resourceName);
			this.clientSpiPortParm.setResourceId(resourceId);
			this.clientSpiPortParm.setVisibility(Parameter.Visible.CONSTANT);					
		}
		
		if (this.logicalVolumeParm == null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating logical volume parameter for table row.");
			}
			String resourceName = "";
			String resourceType = "";
			String resourceId = "";
			if (this.logicalVolume != null) {
				resourceName = this.logicalVolume.getResourceName();
				resourceType = this.logicalVolume.getResourceType();
				resourceId = this.logicalVolume.getResourceId();
			}

			this.logicalVolumeParm = new ParameterText(
					11, 
					"LOGICALVOLUME",
					"");
			this.logicalVolumeParm.setValue(resourceName);
			this.logicalVolumeParm.setPropertyName("LOGICALVOLUME");
			this.logicalVolumeParm.setPropertyType(1);
			this.logicalVolumeParm.setResourceInstanceType(resourceType);
			this.logicalVolumeParm.setResourceInstanceName(resourceName);
			this.logicalVolumeParm.setResourceId(resourceId);
			this.logicalVolumeParm.setVisibility(Parameter.Visible.CONSTANT);					
		}
		
		if (this.lparParms == null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating lpar parameters for table row.");
			}
			this.lparParms = new ArrayList<ParameterText>();
			// Makes one value per LPAR, or a single blank one when lpars is null. The row loops
			// use the same bound, so each j has a matching entry.
			for (int i=0; i < ((this.lpars == null || this.lpars.length == 0) ? 1 : this.lpars.length); i++) {
				String resourceName = "";
				String resourceType = "";
				String resourceId = "";
				if (this.lpars != null) {
					resourceName = this.lpars[i].getResourceName();
					resourceType = this.lpars[i].getResourceType();
					resourceId = this.lpars[i].getResourceId();
				}
	
				ParameterText lparParm = new ParameterText(
						12, 
						"LPAR",
						"");
				lparParm.setValue(resourceName);
				lparParm.setPropertyName("LPAR");
				lparParm.setPropertyType(1);
				lparParm.setResourceInstanceType(resourceType);
				lparParm.setResourceInstanceName(resourceName);
				lparParm.setResourceId(resourceId);
				lparParm.setVisibility(Parameter.Visible.CONSTANT);					
				this.lparParms.add(lparParm);
			}
		}		
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	
	/**
	 * Builds the rows seen from the VIOS side, with the VIOS as the first column.
	 */
	public ArrayList<ParameterList> getVIOSPerspectiveTableRows() {
		final String METHODNAME = "getVIOSPerspectiveTableRow";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		ArrayList<ParameterList> storageRowsArray = new ArrayList<ParameterList>();
		
		// Must run before the loops, because they index fcPortParms, lparParms and fcSwitchParms,
		// which exist only after this call.
		this.getParameterValues();
		
		// Link VIOS
		this.viosParm.setVisibility(Parameter.Visible.LINK);
		
		// Builds one row per port and LPAR pair. For example, two FC ports and three LPARs give
		// six rows, and a map with no ports and no LPARs still gives one row.
		for (int i=0; i < ((this.fcPorts == null || this.fcPorts.length == 0) ? 1 : this.fcPorts.length); i++) {
			for (int j=0; j < ((this.lpars == null || this.lpars.length == 0) ? 1 : this.lpars.length); j++) {
			
				// Row (i, j) takes its port and switch from index i and its LPAR from index j. All
				// other columns are the same shared objects in every row.
				ParameterList storageRow = new ParameterList(
						new Parameter[]{
								this.viosParm, 
								lparParms.get(j),
								this.viosParallelControllerParm, 
								this.storageVolumeParm, 
								fcPortParms.get(i),
								this.clientSpiPortParm,
								this.logicalVolumeParm,					
								this.viosStoragePoolParm,
								fcSwitchParms.get(i),
								this.sanStorageVolumeParm,
								this.sanStoragePoolParm,
								this.sanStorageSubsystemParm}
				);
	
				storageRowsArray.add(storageRow);
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
		return storageRowsArray;
	}

	/**
	 * Builds the same rows as the VIOS view, but with the LPAR as the first column and linked
	 * instead of the VIOS.
	 */
	public ArrayList<ParameterList> getClientPerspectiveTableRows() {
		final String METHODNAME = "getClientPerspectiveTableRows";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		ArrayList<ParameterList> storageRowsArray = new ArrayList<ParameterList>();
		
		this.getParameterValues();
	
		for (int i=0; i < ((this.fcPorts == null || this.fcPorts.length == 0) ? 1 : this.fcPorts.length); i++) {
			for (int j=0; j < ((this.lpars == null || this.lpars.length == 0) ? 1 : this.lpars.length); j++) {
			
				// The LPAR parameter is shared across rows and calls. It is set to LINK again for
				// each port, and it keeps that visibility for any later VIOS view.
				lparParms.get(j).setVisibility(Parameter.Visible.LINK);
				// Only the first two columns are swapped compared with the VIOS view; the rest
				// keep the same order.
				ParameterList storageRow = new ParameterList(
						new Parameter[]{
								lparParms.get(j),
								this.viosParm,
								this.viosParallelControllerParm, 
								this.storageVolumeParm, 
								fcPortParms.get(i),
								this.clientSpiPortParm,
								this.logicalVolumeParm,					
								this.viosStoragePoolParm,
								fcSwitchParms.get(i),
								this.sanStorageVolumeParm,
								this.sanStoragePoolParm,
								this.sanStorageSubsystemParm}
				);
	
				storageRowsArray.add(storageRow);
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
		return storageRowsArray;				
	}
}
