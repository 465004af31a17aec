/*
 * Builds mock storage, network, memory/processor and resource-pool objects for one logical
 * partition and, optionally, a VIOS endpoint, writing them through the shared resource caching
 * service via the storage, memory/processor and general resource utility classes. The constructor
 * captures both endpoints and the caching service, and each public method then works on its own
 * against that shared state. Only createClient2VIOSPhysicalVolume depends on another method: it
 * creates the volume first, then finds it again by name before attaching it to the partition.
 * Marker strings such as MOCK, VHOST_MOCK, DRC_MOCK and PLOC_MOCK fill identifying fields so the
 * created objects can be recognised later.
 */
package com.ibm.vmcontrol.rf.power.resources.mock;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.resources.MemProcResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.storage.StorageUtilsCommon;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class contains methods to create the mock CIM objects
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +

           "(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\n" +

           "US Government Users Restricted Rights - Use, duplication or\n" +

           "disclosure restricted by GSA ADP Schedule Contract with\n" +

           "IBM Corp.\n\n\n")
public class MockResourcesCreator
{
	
	/**
	 * Log records written here carry the StorageUtilsCommon class name, so filter on that name
	 * when tracing this class.
	 */
	private static String CLASSNAME = StorageUtilsCommon.class.getName();
	
	private final static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	/** given to mock items to keep track of them */
	public static final String MOCK = "mock";
	/** use instead of MOCK for objects that are used during virtual scsi attachment */
	public static final String VHOST_MOCK = "vhostmock";
	/** use instead of MOCK for virtual scsi attachment*/
	public static final String DRC_MOCK = "drcmock";
	/** used for mock physical locations*/
	public static final String PLOC_MOCK = "plocmock";
	/**
	 * Message text used when an operation needs the VIOS endpoint and it was not supplied.
	 */
	public static final String VIOS_NULL = "vios mep is null";
	
	/**
	 * Set once in the constructor; every method except createVIOSPhysicalVolume reads it rather
	 * than fetching the service again.
	 */
	private ResourceCachingService rcs = null;
	IManageableEndpoint lparMEP = null;
	/**
	 * May be null: createVIOSPhysicalVolume, and therefore createClient2VIOSPhysicalVolume, throws
	 * in that case, while removeLPARVethAndStorage just skips the VIOS cleanup.
	 */
	IManageableEndpoint viosMEP = null;
	
	/*
	 *  Create MockCreator for LPAR
	 */
	public MockResourcesCreator (IManageableEndpoint lparMEP, IManageableEndpoint viosMEP)
	{		
		this.rcs = Services.getRCS();
		this.lparMEP = lparMEP;
		this.viosMEP = viosMEP;
	}
	
	/*
	 *  Create Mock physical volume on a VIOS
	 */
	public void createVIOSPhysicalVolume (String name, String uniqueID, long sizeMB) throws VSMException
	{
		final String METHODNAME = "createVIOSPhysicalVolume";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, new Object[] {viosMEP, name, uniqueID, sizeMB});
		
		// Fails fast before any resource is built, so a null VIOS endpoint leaves nothing
		// half-created.
		if (viosMEP == null)
			throw new VSMException (LogUtils.pMsgE("016", null, VIOS_NULL, CLASSNAME ,METHODNAME));

		// PLOC_MOCK is the physical location and MOCK fills the remaining identifying fields, so
		// the volume can be recognised as mock data.
		StorageResourceUtils.makeVIOSPhysicalVolume(Services.getRCS(), viosMEP, name, PLOC_MOCK, sizeMB, uniqueID, MOCK, MOCK, MOCK, MOCK, MOCK, "1");
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);	
	}
	
	/*
	 *  Create Mock client to VIOS backed by a newly created physical volume
	 */
	public void createClient2VIOSPhysicalVolume (String name, String uniqueID, long sizeMB) throws VSMException
	{
		final String METHODNAME = "createClient2VIOSPhysicalVolume";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, new Object[] {lparMEP, viosMEP, name, uniqueID, sizeMB});
		
		// The make call returns nothing, so the new volume has to be found again in the VIOS
		// storage list below.
		createVIOSPhysicalVolume (name, uniqueID, sizeMB);
		
		ResourceInstance newSV = null;
		List<ResourceReference> physvols = ResourceUtils.getStorageVolumeRefsForVIOS (rcs, viosMEP);
		
		for (ResourceReference physvol : physvols)
		{
			// Names are compared ignoring case and the loop stops at the first hit, so if "hdisk5"
			// and "HDISK5" both exist, whichever comes first in the list is used.
			if (physvol.getResourceName().equalsIgnoreCase(name))
			{
				try
				{
					newSV = rcs.getResource(physvol);
				} 
				catch (ResourceCachingException rce)
				{
					// A cache lookup failure is rewrapped as a VSMException carrying the cause's
					// localized message.
					throw new VSMException (LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME ,METHODNAME));
				}
				
				break;
			}
		}
		
		// Reached when no listed volume matched the name, for example if the creation above
		// silently produced nothing.
		if (newSV == null)
			throw new VSMException (LogUtils.pMsgE("016", null, "Internal error.  Could not find the new physical volume", CLASSNAME ,METHODNAME));
		
		
		// Attaches the found volume to the partition through the VIOS, using VHOST_MOCK and
		// DRC_MOCK as the adapter markers so the attachment is identifiable as mock.
		StorageResourceUtils.makeClientToVIOS(rcs, viosMEP, lparMEP, newSV.getResourceReference(), "StorageVolume", VHOST_MOCK, "1", "1", DRC_MOCK, null, false, false);	
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/*
	 *  Add a virtual ethernet adapter to an Lpar
	 */
	public void createLPARVethAdapter (String vslot, String pvid) throws VSMException
	{
		final String METHODNAME = "createLPARVethAdapter";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, new Object[] {lparMEP, vslot, pvid});

		// Left empty so the update receives no existing adapters, only the single new row built
		// below.
		List<ResourceReference> currveths = new ArrayList<ResourceReference>();
		ArrayList<Hashtable<String, String>> newveths = new ArrayList<Hashtable<String, String>>();
		
		Hashtable<String, String> row = new Hashtable<String, String>();
		// One row describes one adapter: its virtual slot and its port VLAN id.
		row.put("slot", vslot);
		row.put("network_adapter_port_vlan_id", pvid);
		newveths.add(row);
		
		ResourceUtils.updateVethAdaptersForLpar(rcs, currveths, newveths, lparMEP);
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);		
	}
	
	/*
	 * Add dedicated memory and processor resources to the Lpar
	 */
	public void setLPARProcMemory (long allocatedMem, long allocatedProc) throws VSMException
	{
		final String METHODNAME = "setLPARProcMemory";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, new Object[] {lparMEP, allocatedMem});

		IManageableEndpoint hostMEP = MEUtils.getHostMEP (lparMEP);
		
		// Only upper bounds are checked: allocatedMem 20000 throws, while 0 or a negative value
		// passes through to the builders.
		if (allocatedMem > 16384)
			throw new VSMException (LogUtils.pMsgE("016", null, "User error.  Mock memory allocation limit is 16384", CLASSNAME ,METHODNAME));
		
		if (allocatedProc > 4)
			throw new VSMException (LogUtils.pMsgE("016", null, "User error.  Mock processor allocation limit is 4", CLASSNAME ,METHODNAME));
		
		ResourceInstance vssd = MemProcResourceUtils.makeVirtualSystemSettings (lparMEP, "aixlinux", false, "ded", false, MOCK, true, MEUtils.getMTMS(lparMEP));
		
		// The triple 128 / allocatedMem / 16384 is passed twice; with allocatedMem 2048 both
		// triples are 128, 2048, 16384, and 16384 is also the cap enforced above.
		ResourceInstance defMem = MemProcResourceUtils.makeDefinedMemoryRASD (lparMEP, false, 128L, allocatedMem, 16384L, 128L, allocatedMem, 16384L);  
		
		// Processing units are derived as allocatedProc * 0.1, so allocatedProc 3 gives a float of
		// about 0.3 between 0.1 and 4.0, alongside the integer triple 1, 3, 4.
		ResourceInstance defProc = MemProcResourceUtils.makeDefinedProcessorRASD (lparMEP, true, (float) 0.1, (float) (allocatedProc * .1), 4.0F, 1L, allocatedProc, 4L, 129, "0", "POWER7");	
		
		// The settings, processor and memory definitions are committed together in one call rather
		// than one at a time.
		MemProcResourceUtils.commitResources(lparMEP, hostMEP, vssd, defProc, null, defMem, null, true, "0", false, true, false, true, rcs);		

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);	
	}
	
	/*
	 * Remove all veth adapters and storage from the Lpar
	 */
	public void removeLPARVethAndStorage () throws VSMException
	{
		final String METHODNAME = "removeLPARVethAndStorage";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

		// VIOS-side storage for the partition is located through the partition's VMID property.
		if (viosMEP != null)
			ResourceUtils.cleanupVIOSForClient (rcs, MEUtils.getMEPropertyString(lparMEP, "VMID"), viosMEP, false);
	
		// The update is given every current adapter and an empty list of new ones.
		List<ResourceReference> currveths = ResourceUtils.getVLANEndpointSettingRefsForLpar(rcs, lparMEP);
		ArrayList<Hashtable<String, String>> newveths = new ArrayList<Hashtable<String, String>>();
			
		ResourceUtils.updateVethAdaptersForLpar(rcs, currveths, newveths, lparMEP);
			
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);		
	}
	
	/*
	 * Create a Resource Pool in Resource Collection for memory and processor resources 
	 */
	public void createMemandProcPool () throws VSMException
	{
		final String METHODNAME = "createMemandProcPool";
				
		IManageableEndpoint hostMEP = MEUtils.getHostMEP (lparMEP);
		// The host reference is built from its GUID and resource type with no name, and is reused
		// as the source of all three relationships.
		ResourceReference hostRef = new ResourceReference (null, hostMEP.getGUID(), hostMEP.getResourceType());
		ResourceCollection coll = ResourceUtils.getResourceCollection(hostMEP);
			
		try
		{
			ResourceInstance memPool = null;
			StringBuffer buf = new StringBuffer();	
			
			// Each pool's id and Name property are the same string, built from a fixed prefix, the
			// host's MTMS and a suffix naming the pool kind.
			buf.append("IBM0*").append(MEUtils.getMTMS(hostMEP)).append(".primordial.memory");
			memPool = new ResourceInstance (buf.toString(), null, "ResourcePool");
			
			memPool.setProperty(new Property ("Name", buf.toString(), 1));
			// Throughout this method the third Property argument follows the value's type: 12 with
			// longs, 1 with strings, 10 with ints and 15 with booleans.
			memPool.setProperty(new Property ("Limit", (long)32768, 12));
			memPool.setProperty(new Property ("MinimumAllocation", (long)128, 12));
			memPool.setProperty(new Property ("MinimumAllocationOS400", (long)128, 12));
			memPool.setProperty(new Property ("Reserved", (long)0, 12));
			memPool.setProperty(new Property ("AllocationUnits", "byte * 2^20", 1));
			// Capacity and MaximumAllocation of 16384 equal the mock memory limit enforced in
			// setLPARProcMemory.
			memPool.setProperty(new Property ("Capacity", (long)16384, 12));
			memPool.setProperty(new Property ("ResourceType", 3, 10));
			memPool.setProperty(new Property ("Increment", (long)256, 12));
			memPool.setProperty(new Property ("MaximumAllocation", (long)16384, 12));
			memPool.setProperty(new Property ("Primordial", true, 15));
				
			
			ResourceInstance procPrimPool = null;
			// The buffer is cleared before each new name; without this the processor pool name
			// would be appended to the memory pool name.
			buf.setLength(0);
			
			buf.append("IBM*0*").append(MEUtils.getMTMS(hostMEP)).append(".primordial.processor");
			procPrimPool = new ResourceInstance (buf.toString(), null, "ResourcePool");
			
			procPrimPool.setProperty(new Property ("Name", buf.toString(), 1));
			procPrimPool.setProperty(new Property ("Limit", (long)3200, 12));
			procPrimPool.setProperty(new Property ("MinimumAllocation", (long)100, 12));
			procPrimPool.setProperty(new Property ("Reserved", (long)10, 12));
			procPrimPool.setProperty(new Property ("PoolReserved", (long)10, 12));
			procPrimPool.setProperty(new Property ("AllocationUnits", "Percent", 1));
			procPrimPool.setProperty(new Property ("Capacity", (long)1600, 12));
			procPrimPool.setProperty(new Property ("ResourceType", 2, 10));
			procPrimPool.setProperty(new Property ("Increment", (long)100, 12));
			procPrimPool.setProperty(new Property ("MaximumAllocation", (long)1600, 12));
			procPrimPool.setProperty(new Property ("Primordial", true, 15));
			
			
			ResourceInstance procConcretePool = null;
			buf.setLength(0);
			
			// The ".0" segment and CollectionID "0" identify this concrete pool, and it is the
			// only one of the three marked as not primordial.
			buf.append("IBM*0*").append(MEUtils.getMTMS(hostMEP)).append(".0").append(".concrete.processor");
			procConcretePool = new ResourceInstance(buf.toString(), null, "ResourcePool");
	
			procConcretePool.setProperty(new Property ("Name", buf.toString(), 1));
			procConcretePool.setProperty(new Property ("CollectionID", "0", 1));
			procConcretePool.setProperty(new Property ("Limit", (long)3200, 12));
			procConcretePool.setProperty(new Property ("MinimumAllocation", (long)10, 12));
			procConcretePool.setProperty(new Property ("Reserved", (long)10, 12));
			procConcretePool.setProperty(new Property ("PoolReserved", (long)10, 12));
			procConcretePool.setProperty(new Property ("AllocationUnits", "Percent", 1));
			procConcretePool.setProperty(new Property ("Capacity", (long)1600, 12));
			procConcretePool.setProperty(new Property ("ResourceType", 2, 10));
			// The concrete pool steps by 10 where the primordial processor pool steps by 100, and
			// its MinimumAllocation is likewise 10 instead of 100.
			procConcretePool.setProperty(new Property ("Increment", (long)10, 12));
			procConcretePool.setProperty(new Property ("MaximumAllocation", (long)1600, 12));
			procConcretePool.setProperty(new Property ("Primordial", false, 15));
			
			
			// The host Server instance goes into the same collection as the pools, so each
			// relationship's source and target are committed together.
			coll.addResourceInstance("Server", ResourceUtils.getResource (rcs, hostRef));
			coll.addResourceInstance("ResourcePool", memPool);
			coll.addResourceInstance("ResourcePool", procPrimPool);
			coll.addResourceInstance("ResourcePool", procConcretePool);
			
			RelationshipInstance host2mempool = new RelationshipInstance (null, "hosts");
			host2mempool.setSourceReference(hostRef);
			host2mempool.setTargetReference(memPool.getResourceReference());
			// Each relationship id comes from the identity hash code of its own object, so ids
			// differ from run to run.
			host2mempool.setRelationshipId(String.valueOf(System.identityHashCode(host2mempool)));
			coll.addRelationshipInstance("hosts", host2mempool);
			
			RelationshipInstance host2procprimpool = new RelationshipInstance (null, "hosts");
			host2procprimpool.setSourceReference(hostRef);
			host2procprimpool.setTargetReference(procPrimPool.getResourceReference());
			host2procprimpool.setRelationshipId(String.valueOf(System.identityHashCode(host2procprimpool)));
			coll.addRelationshipInstance("hosts", host2procprimpool);
			
			RelationshipInstance host2procconcpool = new RelationshipInstance (null, "hosts");
			host2procconcpool.setSourceReference(hostRef);
			host2procconcpool.setTargetReference(procConcretePool.getResourceReference());
			host2procconcpool.setRelationshipId(String.valueOf(System.identityHashCode(host2procconcpool)));
			coll.addRelationshipInstance("hosts", host2procconcpool);
			
			// All instances and relationships added above to the host's collection are sent
			// together by this commit.
			ResourceUtils.commitResourceCollection(rcs, coll);
			
		}	
		catch (ResourceCollectionException rce)
		{
			// Only ResourceCollectionException is caught here; VSMException from the endpoint and
			// collection lookups above passes through unchanged.
			logger.logp(Level.WARNING, CLASSNAME, "createMemandProcPool", "Exception from RCS", rce);
			throw new VSMException (LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME ,METHODNAME));
		}
		
	}
}
