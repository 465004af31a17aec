/*
 * Builds and submits a virtual-server creation request for one host. createVS puts five kinds of
 * entry into a ManagedElement resource list: a generic instance, processor and memory allocation
 * settings, one storage volume and one VLAN adapter. It then hands the list to
 * PowerVirtualHostExtension.createVS and returns that call's result. The processor and memory
 * entries copy the name and ID of pools picked from the host's resource pools through the caching
 * service. The storage entry either describes a new volume in a named pool or reuses an existing
 * volume found by name in a capability table, and each table lookup writes every row it scans to
 * the client writer.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.extension.PowerVirtualHostExtension;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CreateVS3Test
{
	public static String copyright()
	{
		return "\n\nLicensed Materials - Property of Example Corp.\n" +
				"Package: com.ibm.library.graphics\n" +
				"(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\n" +
				"US Government Users Restricted Rights - Use, duplication or\n" +
				"disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}


	/**
	 * Resource type names and property keys used when building the instances of the creation
	 * request.
	 */
	public static final String RSC_TYPE_MANAGEDELEMENT = "ManagedElement";
	public static final String RSC_TYPE_RESOURCEPOOL = "ResourcePool";
	public static final String RSC_TYPE_RESOURCEALLOCATIONSETTINGS = "ResourceAllocationSettings";
	public static final String RASD_PROP_CONSUMERVISIBILITY = "ConsumerVisibility";
	public static final String RASD_PROP_HOSTRESOURCES = "HostResources";
	public static final String RASD_PROP_LIMIT = "Limit";
	public static final String RASD_PROP_MINIMUM = "Minimum";
	public static final String RASD_PROP_QUANTITY = "Quantity";
	public static final String RASD_PROP_RESERVATION = "Reservation";
	public static final String RASD_PROP_SHAREMODE = "ShareMode";
	public static final String RASD_PROP_WEIGHT = "Weight";
	public static final String RASD_PROP_VIRTUALLIMIT = "VirtualLimit";
	public static final String RASD_PROP_VIRTUALMINIMUM = "VirtualMinimum";
	public static final String RASD_PROP_VIRTUALQUANTITY = "VirtualQuantity";
	public static final String RSC_PROP_NAME = "Name";

	/**
	 * These are the only two values createVS accepts; any other procConsumerVisibility is rejected
	 * before any pool lookup.
	 */
	public static final int CONSUMER_VISIBILITY_DEDICATED = 1;
	public static final int CONSUMER_VISIBILITY_SHARED = 2;

	public static final String SHARE_MODE_UNCAP = "uncap";
	public static final String SHARE_MODE_CAP = "cap";

	public static final String VSSD_PROP_VIRTUALSYSTEMTYPE = "VirtualSystemType";
	/**
	 * Every request sends this one virtual system type, wrapped in a one-element array.
	 */
	public static final String VSSD_VALUE_VIRTUAL_SYSTEM_TYPE_AIXLINUX_IBM_OLD = "IBM Power - AIXLINUX";

	/**
	 * The host the server is created on; its name is cached in hostName at construction and used
	 * in pool lookup error messages.
	 */
	private IManageableEndpoint hostMEP;
	private String hostName;
	/**
	 * Only the first entry is read, to name the StorageServer of a new volume, so it must be
	 * non-empty whenever a pool name is given.
	 */
	private List<IManageableEndpoint> viosMEPList;
	/**
	 * Receives search progress and a dump of every scanned table row from getStgPool and getLU;
	 * write failures become VSMExceptions.
	 */
	private Writer client_stdout;

	public CreateVS3Test(IManageableEndpoint hostMEP, List<IManageableEndpoint> viosMEPList, Writer client_stdout)
	{
		this.hostMEP = hostMEP;
		this.hostName = MEUtils.getMEName(hostMEP);
		this.viosMEPList = viosMEPList;
		this.client_stdout = client_stdout;
	}

	/**
	 * Assemble the appropriate system objects and invoke a create VS
	 */
	public long createVS(String lparName, int procConsumerVisibility, long minProc, long assignedProc, long maxProc, float minProcUnit,
	        float assignedProcUnit, float maxProcUnit, String procShareMode, int procWeight, long minMem, long assignedMem, long maxMem,
	        boolean isSAN, long diskSizeMB, String stgPoolName, String volName, boolean clone) throws VSMException
	{
		// Instances are added in a fixed order: generic, processor, memory, storage volume, then
		// VLAN adapter.
		ResourceList vsmRscList = new ResourceList(RSC_TYPE_MANAGEDELEMENT);

		// 1.) build generic resource instance for static data

		String virtualSystemType = VSSD_VALUE_VIRTUAL_SYSTEM_TYPE_AIXLINUX_IBM_OLD;
		// The generic instance is keyed by the host's own name and GUID and carries the
		// request-wide values rather than a pool reference.
		String hostname = MEUtils.getMEName(hostMEP);
		String hostGUID = hostMEP.getGUID();
		ResourceInstance generic = new ResourceInstance(hostname, hostGUID, RSC_TYPE_RESOURCEPOOL);
		try
		{
			// An unknown visibility value such as 0 throws a VSMException here, and the
			// ResourceCollectionException handler below does not catch it.
			if (procConsumerVisibility == CONSUMER_VISIBILITY_SHARED)
				generic.setProperty(new Property(RASD_PROP_CONSUMERVISIBILITY, "SHARED", 1));
			else if (procConsumerVisibility == CONSUMER_VISIBILITY_DEDICATED)
				generic.setProperty(new Property(RASD_PROP_CONSUMERVISIBILITY, "DEDICATED", 1));
			else
				throw (new VSMException("Invalid ConsumerVisibility"));
			generic.setProperty(new Property(VSSD_PROP_VIRTUALSYSTEMTYPE, new String[] {virtualSystemType}, 20));
			generic.setProperty(new Property(RSC_PROP_NAME, lparName, 1));
		}
		catch (ResourceCollectionException rce)
		{
			throw (new VSMException("Generic resource error:" + rce.getLocalizedMessage()));
		}
		vsmRscList.addResourceInstance(generic);

		// 2.) find processor ResourcePool
		ResourceInstance procPool = getProcPool(procConsumerVisibility);
		// build processor RASD
		ResourceInstance vsmProcRASD = null;
		// The RASD reuses the chosen pool's name and ID, which ties this processor allocation to
		// that pool.
		vsmProcRASD = new ResourceInstance(procPool.getResourceName(), procPool.getResourceId(), RSC_TYPE_RESOURCEALLOCATIONSETTINGS);
		try
		{
			// Whole-processor counts go into the Virtual* properties in both modes, e.g. 1, 2, 4
			// gives VirtualMinimum 1, VirtualQuantity 2, VirtualLimit 4.
			vsmProcRASD.setProperty(new Property(RASD_PROP_VIRTUALMINIMUM, Long.valueOf(minProc), 8));
			vsmProcRASD.setProperty(new Property(RASD_PROP_VIRTUALQUANTITY, Long.valueOf(assignedProc), 8));
			vsmProcRASD.setProperty(new Property(RASD_PROP_VIRTUALLIMIT, Long.valueOf(maxProc), 8));
			// processing units, share mode and weight only apply to shared processors
			if (procConsumerVisibility == CONSUMER_VISIBILITY_SHARED)
			{
				// Processing units map to Minimum, Reservation and Limit; for dedicated processors
				// these, the share mode and the weight stay unset and their arguments are ignored.
				vsmProcRASD.setProperty(new Property(RASD_PROP_MINIMUM, Float.valueOf(minProcUnit), 13));
				vsmProcRASD.setProperty(new Property(RASD_PROP_RESERVATION, Float.valueOf(assignedProcUnit), 13));
				vsmProcRASD.setProperty(new Property(RASD_PROP_LIMIT, Float.valueOf(maxProcUnit), 13));
				vsmProcRASD.setProperty(new Property(RASD_PROP_SHAREMODE, procShareMode, 1));
				vsmProcRASD.setProperty(new Property(RASD_PROP_WEIGHT, Integer.valueOf(procWeight), 7));
			}
		}
		catch (ResourceCollectionException rce)
		{
			throw (new VSMException("Proc RASD error:" + rce.getLocalizedMessage()));
		}
		vsmRscList.addResourceInstance(vsmProcRASD);

		// 3.) find memory ResourcePool
		ResourceInstance memPool = getMemPool();
		// build memory RASD
		ResourceInstance vsmMemRASD = new ResourceInstance(memPool.getResourceName(), memPool.getResourceId(),
		        RSC_TYPE_RESOURCEALLOCATIONSETTINGS);
		try
		{
			// Memory uses the same Virtual* triple as processors; values pass through as given,
			// with no unit conversion or ordering check.
			vsmMemRASD.setProperty(new Property(RASD_PROP_VIRTUALMINIMUM, Long.valueOf(minMem), 8));
			vsmMemRASD.setProperty(new Property(RASD_PROP_VIRTUALQUANTITY, Long.valueOf(assignedMem), 8));
			vsmMemRASD.setProperty(new Property(RASD_PROP_VIRTUALLIMIT, Long.valueOf(maxMem), 8));
		}
		catch (ResourceCollectionException rce)
		{
			throw (new VSMException("Mem RASD error:" + rce.getLocalizedMessage()));
		}
		vsmRscList.addResourceInstance(vsmMemRASD);

		// stgPoolName must be non-null: a non-empty name creates a new volume in that pool, while
		// an empty string switches to the existing volume named by volName.
		if (stgPoolName.length() != 0)
		{
			// ok, we did not pick an existing disk
			// build StorageVolume object
			try
			{
				String poolGUID = null;
				if (isSAN)
				{
					// Only SAN pools need a GUID from the pool capability table; getStgPool throws
					// if no row matches, and the catch below rewraps that.
					poolGUID = getStgPool(stgPoolName);
				}
				// Non-SAN volumes get a freshly generated row ID instead of a pool GUID.
				ResourceInstance volume = new ResourceInstance(stgPoolName, isSAN ? poolGUID : ResourceUtils.getNewRowResourceID(),
				        "StorageVolume");
				// Size is in megabytes, matching the Units value M set next.
				volume.setProperty(new Property("Size", Long.valueOf(diskSizeMB),
				        8));
				volume.setProperty(new Property("Units", "M", 1));
				// An empty viosMEPList throws here and reaches the caller as a StorageVolume
				// error.
				volume.setProperty(new Property("StorageServer", MEUtils.getMEName(viosMEPList.get(0)), 1));
				volume.setProperty(new Property("DiskPool", stgPoolName, 1));
				vsmRscList.addResourceInstance(volume);
			}
			catch (Exception rce)
			{
				throw (new VSMException("StorageVolume error:" + rce.toString()));
			}
		}
		else
		{
			/*
			 * O/w we want to use an existing LU
			 */
			try
			{
				// The columns read below are positional within the returned row, so any change to
				// the table layout shifts them.
				Parameter[] row = getLU(volName);
				if (row == null)
				{
					// This is thrown inside the try, so the catch below rewraps it and the caller
					// sees it prefixed with StorageVolume error.
					throw (new VSMException("ERROR - Supplied existing volume [" + volName + "] not found"));
				}
				// Column 7 supplies the volume's resource ID, its storage server (the property
				// value) and the resource type of the new instance.
				String volGUID = row[7].getResourceId();
				String stgSvr = row[7].getProperty().getValue();
				// Column 9's value object must be a Long, otherwise the cast fails and is reported
				// as a StorageVolume error.
				Long volOID = (Long) row[9].getProperty().getValueObject();
				String volType = row[10].getProperty().getValue();
				// Cloning keeps the same volume reference but replaces the reported volume type
				// with the cloned-existing type.
				if (clone)
					volType = Constants.VOLUME_TYPE_LU_EXISTING_CLONED;
				ResourceInstance volume = new ResourceInstance(volName, volGUID, row[7].getResourceInstanceType());
				volume.setProperty(new Property("StorageServer", stgSvr, 1));
				volume.setProperty(new Property("OID", volOID, 8));
				volume.setProperty(new Property("VolumeType", volType, 1));
				vsmRscList.addResourceInstance(volume);
			}
			catch (Exception rce)
			{
				throw (new VSMException("StorageVolume error:" + rce.toString()));
			}

		}

		// build VLANEndpointSettings object
		try
		{
			// The adapter gets an empty name and an ID made of a new row ID plus the
			// _networkadapter suffix.
			ResourceInstance veth = new ResourceInstance("", ResourceUtils.getNewRowResourceID() + "_networkadapter", "VLANEndpointSettings");
			StringBuffer allVlans = new StringBuffer();
			// PVID is fixed at 1, and AllVLANIds becomes the text 1,2,3: the PVID followed by
			// VLANs 2 and 3.
			String pvid = "1";
			veth.setProperty(new Property("PVID", Long.valueOf(Long.parseLong(pvid)), 8));
			allVlans.append(pvid);
			allVlans.append(",");
			allVlans.append("2");
			allVlans.append(",");
			allVlans.append("3");
			veth.setProperty(new Property("AllVLANIds", allVlans.toString(), 1));
			vsmRscList.addResourceInstance(veth);
		}
		catch (ResourceCollectionException rce)
		{
			throw (new VSMException("Veth error:" + rce.getLocalizedMessage()));
		}

		// The context is built with a null argument and set to skip status processing and progress
		// display while still writing logs.
		VSMActivationContext vsmContext = new VSMActivationContext(null);
		vsmContext.setProcessStatus(false);
		vsmContext.setProgressIndicator(false);
		vsmContext.setWriteLogs(true);

		// The host's object ID identifies the target; any VSMException from the extension
		// propagates to the caller unchanged.
		return (new PowerVirtualHostExtension().createVS(hostMEP.getObjectID(), null, vsmRscList, vsmContext, Locale.getDefault()));
	}

	/**
	 * Query the resource pools associated with the host and return the shared
	 * or the dedicated processor pool. Both pools must exist, otherwise an
	 * exception is thrown.
	 */
	private ResourceInstance getProcPool(int consumerVisibility) throws VSMException
	{
		// Each call fetches the host's pools again; nothing is cached between getProcPool and
		// getMemPool.
		ResourceCachingService rcs = Services.getRCS();
		ResourceInstance[] pools = Host.getResourcePools(rcs, hostMEP);
		ResourceInstance sharedProcPool = null;
		ResourceInstance dedicatedProcPool = null;
		for (ResourceInstance pool : pools)
		{
			// Among processor pools, a primordial one is taken as dedicated and a non-primordial
			// one with CollectionID 0 as shared; a later match replaces an earlier one.
			int type = ((Integer) RscUtils.getPropertyObject(hostName, pool, "ResourceType")).intValue();
			if (type == Constants.PROP_VAL_RESOURCETYPE_PROCESSOR)
			{
				boolean primordial = ((Boolean) RscUtils.getPropertyObject(hostName, pool, "Primordial"))
				        .booleanValue();
				if (primordial)
					dedicatedProcPool = pool;
				else
				{
					String collectionID = RscUtils.getPropertyString(hostName, pool, "CollectionID");
					if (collectionID.equals("0"))
						sharedProcPool = pool;
				}
			}
		}
		// Both pools are required even though only one is returned, so a host without a shared
		// pool also fails dedicated requests.
		if (sharedProcPool == null || dedicatedProcPool == null)
			throw (new VSMException("Could not find hosts relationship to proc ResourcePool for host " + hostName));
		// Any value other than SHARED yields the dedicated pool; createVS has already rejected
		// values outside the two constants.
		return (consumerVisibility == CONSUMER_VISIBILITY_SHARED ? sharedProcPool : dedicatedProcPool);
	}

	/**
	 * Query the resource pools associated with the host and return the
	 * primordial memory pool.
	 */
	private ResourceInstance getMemPool() throws VSMException
	{
		ResourceCachingService rcs = Services.getRCS();
		ResourceInstance[] pools = Host.getResourcePools(rcs, hostMEP);
		ResourceInstance memPool = null;
		for (ResourceInstance pool : pools)
		{
			boolean primordial = ((Boolean) RscUtils.getPropertyObject(hostName, pool, "Primordial"))
			        .booleanValue();
			int type = ((Integer) RscUtils.getPropertyObject(hostName, pool, "ResourceType")).intValue();
			// Only primordial memory pools qualify, and if several match, the last one in the
			// array is returned.
			if ((type == Constants.PROP_VAL_RESOURCETYPE_MEMORY) && primordial)
				memPool = pool;
		}
		if (memPool == null)
			throw (new VSMException("Could not find hosts relationship to mem ResourcePool for host " + hostName));
		return (memPool);

	}

	private String getStgPool(String poolName) throws VSMException
	{
		// An empty guid means no row has matched yet; it is checked after the scan to raise Pool
		// not found.
		String guid = "";
		ParameterList allTableRows = null;
		ParameterList tableRow = null;
		try
		{
			client_stdout.write("Searching for pool " + poolName + Constants.NEWLINE);
			// The request holds one empty table parameter with ID 135 inside a capability with ID
			// 13; the reply is read back by the same table ID.
			ParameterTable poolTable = new ParameterTable(135, "", "", 0L, 0L);
			ArrayList<Parameter> parms = new ArrayList<Parameter>();
			parms.add(poolTable);
			ParameterList parmList = new ParameterList("sample", parms.toArray(new Parameter[parms.size()]));
			Capability action = new Capability(13, parmList);
			Capability vsCap = null;
			try
			{
				vsCap = (new PowerVirtualHostExtension()).getCapabilities(hostMEP.getObjectID(), action, Locale.getDefault());
			}
			catch (VSMException e)
			{
				throw (new VSMException("Received error: " + e.getLocalizedMessage() + Constants.NEWLINE));
			}
			poolTable = (ParameterTable) vsCap.getKnownParameter(135);
			// The printed row count comes from the table's values, while the search below walks
			// its options, so the two can differ.
			client_stdout.write("Pool table row count " + poolTable.getValues().getNestedParameterLists().length + Constants.NEWLINE);
			allTableRows = poolTable.getOptions();
			for (ParameterList tlist : allTableRows.getNestedParameterLists())
			{
				tableRow = tlist;
				Parameter[] rowData = tableRow.getParameters();
				for (int i = 0; i < rowData.length; i++)
				{
					client_stdout.write(rowData[i].getId() + " ");
					client_stdout.write(rowData[i].getLabel() + " ");
					client_stdout.write(rowData[i].getPropertyName() + " ");
					client_stdout.write(rowData[i].getResourceId() + " ");
					client_stdout.write(rowData[i].getResourceInstanceName() + " ");
					client_stdout.write(rowData[i].getResourceInstanceType() + " ");
					client_stdout.write(rowData[i].getProperty() + " ");
					client_stdout.write("==============================================" + Constants.NEWLINE);
				}
				// Column 4 holds the pool name, compared ignoring case; the first match's resource
				// ID is kept and the scan stops, after that row has been printed.
				if (((ParameterText) rowData[4]).getValue().equalsIgnoreCase(poolName))
				{
					guid = rowData[4].getResourceId();
					break;
				}
			}
		}
		catch (IOException ioe)
		{
			// Only IOExceptions from the writer are wrapped here; other runtime failures propagate
			// unchanged.
			throw (new VSMException("Received error printing table: " + ioe.getLocalizedMessage() + Constants.NEWLINE));
		}
		if (guid.length() == 0)
			throw (new VSMException("Pool not found"));
		return (guid);
	}

	private Parameter[] getLU(String luName) throws VSMException
	{
		ParameterList allTableRows = null;
		ParameterList tableRow = null;
		Parameter[] rowData = null;
		try
		{
			client_stdout.write("Searching for LU " + luName + Constants.NEWLINE);
			// Same query shape as getStgPool, but asking for table 243 instead.
			ParameterTable volTable = new ParameterTable(243, "", "", 0L, 0L);
			ArrayList<Parameter> parms = new ArrayList<Parameter>();
			parms.add(volTable);
			ParameterList parmList = new ParameterList("sample", parms.toArray(new Parameter[parms.size()]));
			Capability action = new Capability(13, parmList);
			Capability vsCap = null;
			try
			{
				vsCap = (new PowerVirtualHostExtension()).getCapabilities(hostMEP.getObjectID(), action, Locale.getDefault());
			}
			catch (VSMException e)
			{
				throw (new VSMException("Received error: " + e.getLocalizedMessage() + Constants.NEWLINE));
			}
			volTable = (ParameterTable) vsCap.getKnownParameter(243);
			client_stdout.write("Existing disks table row count " + volTable.getValues().getNestedParameterLists().length + Constants.NEWLINE);
			allTableRows = volTable.getOptions();
			for (ParameterList tlist : allTableRows.getNestedParameterLists())
			{
				tableRow = tlist;
				rowData = tableRow.getParameters();
				for (int i = 0; i < rowData.length; i++)
				{
					client_stdout.write(rowData[i].getId() + " ");
					client_stdout.write(rowData[i].getLabel() + " ");
					client_stdout.write(rowData[i].getPropertyName() + " ");
					client_stdout.write(rowData[i].getResourceId() + " ");
					client_stdout.write(rowData[i].getResourceInstanceName() + " ");
					client_stdout.write(rowData[i].getResourceInstanceType() + " ");
					client_stdout.write(rowData[i].getProperty() + " ");
					client_stdout.write("==============================================" + Constants.NEWLINE);
				}
				// Column 0 holds the volume name, compared ignoring case; the whole row of the
				// first match is returned, and null means no row matched.
				if ((((ParameterText) rowData[0]).getValue().equalsIgnoreCase(luName)))
				{
					return (rowData);
				}
			}
			return (null);
		}
		catch (IOException ioe)
		{
			throw (new VSMException("Received error printing table: " + ioe.getLocalizedMessage() + Constants.NEWLINE));
		}
	}

}
