/*
 * Builds a table that maps the storage of one host's VIOS servers and delivers it in pieces.
 * getInitialTable returns an empty table at once and submits one Worker per VIOS to a thread pool
 * owned by this instance. Each Worker queries the resource caching service one relationship hop at
 * a time, linking the VIOS's storage volumes to client partitions, adapters, logical volumes,
 * physical volumes and SAN volumes, pools and subsystems, then builds rows from the results. Each
 * finished table goes through the synchronized handleParameterTable, which forwards it to the
 * listener with a progress message. That method shuts the pool down after the last VIOS, or when
 * the listener declines further events.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.extension;

import com.ibm.director.vsm.common.capabilities.IParameterTableListener;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterTableEvent;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.impl.Log;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.RelationshipListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ManagedThreadPoolExecutor;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class PowerViosPagedParameterTable
{

	/**
	 * View that puts the VIOS cell first and links it; storage volumes used by no client partition
	 * still get a row.
	 */
	public static final int VIOS_STORAGE_VIEW = 1;
	/**
	 * View that puts the client partition cell first and links it; storage volumes used by no
	 * partition are left out.
	 */
	public static final int CLIENT_PARTITION_VIEW = 2;
	private static final int CORE_POOL_SIZE = 5;
	private static final int KEEP_ALIVE_TIME = 3000;
	/**
	 * Holds one of the two view constants; any other value leaves the column list empty and makes
	 * getRow return null for every row.
	 */
	private int m_view;
	/**
	 * Launch parameters; only the "oid" entry is read, cast to Long, to find the host endpoint.
	 */
	private Map<String, Property> m_params;
	/**
	 * Receives every VIOS table; set by getInitialTable before any worker is submitted.
	 */
	private IParameterTableListener m_listener;
	/**
	 * Column headings shared by every table this instance builds, created on the first
	 * getEmptyParameterTable call, which getInitialTable makes before it submits workers.
	 */
	private List<ParameterTable.ColumnHeading> m_columns;
	/**
	 * Set to null after shutdown, and that null is what makes handleParameterTable ignore any
	 * table that arrives later.
	 */
	private ManagedThreadPoolExecutor m_executor;
	/**
	 * Tables handled so far; changed only under the instance lock in handleParameterTable.
	 */
	private int m_viosCount;
	/**
	 * Number of VIOS servers found; the count of handled tables is compared against it to detect
	 * the last one.
	 */
	private int m_viosTotal;

	/**
	 * Each call creates a separate table with its own counters, listener and pool, so concurrent
	 * requests do not share progress.
	 */
	public static PowerViosPagedParameterTable getInstance(int view, Map<String, Property> params, Locale locale)
	{
		return new PowerViosPagedParameterTable(view, params);
	}

	/**
	 * The pool is created here, with the keep-alive passed together with TimeUnit.SECONDS, so it
	 * already exists when getInitialTable submits workers.
	 */
	private PowerViosPagedParameterTable(int view, Map<String, Property> params)
	{
		m_view = view;
		m_params = params;
		
		// need thread pool associated with unique table so we know when last vios has returned
		m_executor = new ManagedThreadPoolExecutor(CORE_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS);
	}

	/**
	 * Returns an empty table straight away; rows arrive later through the listener on worker
	 * threads. m_listener and m_viosTotal must be set before the first worker is submitted,
	 * because a fast worker can reach handleParameterTable immediately and both fields are read
	 * there.
	 */
	public ParameterTableEvent getInitialTable(IParameterTableListener listener)
	{
		m_listener = listener;
		
		ParameterTableEvent event = new ParameterTableEvent();
		try
		{
			ParameterTable table = getEmptyParameterTable();
			event.setTable(table);
			event.setClearMessages(true);

			// Get the mep we are running from (Host)
			Property oidProp = m_params.get("oid");
			// A missing "oid" entry or a value that is not a Long throws here; the catch below
			// logs it, and the caller still gets the empty table with no progress message.
			long oid = (Long) oidProp.getValueObject();
			IManageableEndpoint hostMEP = MEUtils.getTargetMEP(oid);
			ResourceReference[] viosServers = getViosServers(hostMEP);
			// A null result counts as zero VIOS servers: no worker starts and the event carries no
			// message.
			m_viosTotal = viosServers != null ? viosServers.length : 0;
			if (m_viosTotal > 0)
			{
				// create workers to get vios data concurrently
				for (ResourceReference vios : viosServers)
				{
					Worker worker = new Worker(this, vios);
					m_executor.execute(worker, "PowerViosPagedTable.worker", 100);
				}
				// The start message is attached only when at least one worker was submitted.
				event.setMessage(MessageUtils.loadMessage("DNZVMP200I", null, "DNZVMP200I"));
			}				
		}
		catch (Exception e)
		{
			// Any failure is logged, including one after some workers were already submitted, and
			// the partly built event is still returned.
			Log.logger.severe("unexpected exception:" + e);
		}
		return event;
	}

	/**
	 * Returns all VIOS servers attached to the host.
	 */
	@SuppressWarnings("deprecation")
	private ResourceReference[] getViosServers(IManageableEndpoint host) throws ResourceCachingException
	{
		// look for VIOS servers attached to this host
		ResourceListCriteria crit = new ResourceListCriteria("Server");
		// A single "hosts" filter, sourced at the host's GUID and resource type, limits results to
		// servers this host hosts; the clause is a UNION but holds only this one filter.
		RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		RelationshipFilter relFilter = new RelationshipFilter("hosts");
		relFilter.setSourceResourceFilter(new ResourceFilter(host.getGUID(), host.getResourceType()));
		relClause.addRelationshipFilter(relFilter);
		ResourceFilter filter = new ResourceFilter("Server");
		// Matching servers must also satisfy this filter string, an OR of two conditions, one of
		// which is a VirtualSystemType of 'Virtual I/O Server'.
		String filterString = "Dedicated array-contains 11 || VirtualSystemType=='Virtual I/O Server'";
		filter.setFilterString(filterString);
		filter.addRelationshipFilterClause(relClause);
		crit.addResourceFilter(filter);

		// Only references are returned; each worker fetches the rest for its own VIOS.
		return Services.getRCS().getResourceReferences(crit);
	}

	/**
	 * Builds a new table with no rows on each call, using the shared headings; getInitialTable
	 * calls it once, and each Worker.run calls it once before handing over its rows.
	 */
	private ParameterTable getEmptyParameterTable()
	{
		ParameterTable table = new ParameterTable(0, null, null, 0, 0);
		
		// columns are built once and reused for every table
		if (m_columns == null)
		{
			m_columns = new ArrayList<ParameterTable.ColumnHeading>();
			// Both views use the same ten headings and differ only in the order of the first two,
			// which matches getRow swapping the VIOS and partition cells.
			if (m_view == VIOS_STORAGE_VIEW)
			{
				m_columns.add(table.new ColumnHeading(MessageUtils.loadMessage("E2E_VIOS_LABEL", null, "VIOS Server"),
						null, ParameterTable.ColumnType.TEXT));
				m_columns.add(table.new ColumnHeading(MessageUtils.loadMessage("E2E_CLIENT_SERVER_LABEL", null, "Client Server"),
						null, ParameterTable.ColumnType.TEXT));
				// Going by position, getRow places the VIOS parallel controller in this column,
				// the VIOS storage volume under "Backing Device", the SPI port under "Client Port
				// Adapter" and the logical volume under "Client Volume".
				m_columns.add(table.new ColumnHeading(MessageUtils.loadMessage("E2E_VIOS_PORT_ADAPTER_LABEL", null,
						"VIOS Port Adapter"), null, ParameterTable.ColumnType.TEXT));
				m_columns.add(table.new ColumnHeading(MessageUtils.loadMessage("E2E_BACKING_DEVICE_LABEL", null,
						"Backing Device"), null, ParameterTable.ColumnType.TEXT));				
				m_columns.add(table.new ColumnHeading(MessageUtils.loadMessage("E2E_CLIENT_PORT_ADAPTER_LABEL", null,
						"Client Port Adapter"), null, ParameterTable.ColumnType.TEXT));
				m_columns.add(table.new ColumnHeading(MessageUtils.loadMessage("E2E_CLIENT_VOLUME_LABEL", null, "Client Volume"),
						null, ParameterTable.ColumnType.TEXT));
				m_columns.add(table.new ColumnHeading(MessageUtils.loadMessage("E2E_SAN_VOLUME_LABEL", null, "SAN Volume"),
						null, ParameterTable.ColumnType.TEXT));
				m_columns.add(table.new ColumnHeading(MessageUtils.loadMessage("E2E_SAN_POOL_LABEL", null, "SAN Pool"),
						null, ParameterTable.ColumnType.TEXT));
				m_columns.add(table.new ColumnHeading(MessageUtils.loadMessage("E2E_STORAGE_SUBSYSTEM_LABEL", null,
						"Storage Subsystem"), null, ParameterTable.ColumnType.TEXT));
				m_columns.add(table.new ColumnHeading(MessageUtils.loadMessage("E2E_UNIQUE_ID_LABEL", null, "Unique ID"),
						null, ParameterTable.ColumnType.TEXT));
			}
			else if (m_view == CLIENT_PARTITION_VIEW)
			{
				m_columns.add(table.new ColumnHeading(MessageUtils.loadMessage("E2E_CLIENT_SERVER_LABEL", null, "Client Server"),
						null, ParameterTable.ColumnType.TEXT));
				m_columns.add(table.new ColumnHeading(MessageUtils.loadMessage("E2E_VIOS_LABEL", null, "VIOS Server"),
						null, ParameterTable.ColumnType.TEXT));
				m_columns.add(table.new ColumnHeading(MessageUtils.loadMessage("E2E_VIOS_PORT_ADAPTER_LABEL", null,
						"VIOS Port Adapter"), null, ParameterTable.ColumnType.TEXT));
				m_columns.add(table.new ColumnHeading(MessageUtils.loadMessage("E2E_BACKING_DEVICE_LABEL", null,
						"Backing Device"), null, ParameterTable.ColumnType.TEXT));
				m_columns.add(table.new ColumnHeading(MessageUtils.loadMessage("E2E_CLIENT_PORT_ADAPTER_LABEL", null,
						"Client Port Adapter"), null, ParameterTable.ColumnType.TEXT));
				m_columns.add(table.new ColumnHeading(MessageUtils.loadMessage("E2E_CLIENT_VOLUME_LABEL", null, "Client Volume"),
						null, ParameterTable.ColumnType.TEXT));
				m_columns.add(table.new ColumnHeading(MessageUtils.loadMessage("E2E_SAN_VOLUME_LABEL", null, "SAN Volume"),
						null, ParameterTable.ColumnType.TEXT));
				m_columns.add(table.new ColumnHeading(MessageUtils.loadMessage("E2E_SAN_POOL_LABEL", null, "SAN Pool"),
						null, ParameterTable.ColumnType.TEXT));
				m_columns.add(table.new ColumnHeading(MessageUtils.loadMessage("E2E_STORAGE_SUBSYSTEM_LABEL", null,
						"Storage Subsystem"), null, ParameterTable.ColumnType.TEXT));
				m_columns.add(table.new ColumnHeading(MessageUtils.loadMessage("E2E_UNIQUE_ID_LABEL", null, "Unique ID"),
						null, ParameterTable.ColumnType.TEXT));
			}
		}

		table.setMin(0);
		table.setMax(1);
		table.setPropertyName("");
		table.setVisibility(Parameter.Visible.CONSTANT);
		table.setColumnHeadingList(m_columns);
		// Empty tables must be accepted, because the initial table has no rows, and neither does
		// the table for a VIOS with no storage volumes or, in the client view, with only
		// unattached ones.
		table.setAllowEmptyTable(true);

		return table;
	}

	/**
	 * Synchronized because workers call it concurrently from pool threads; the lock makes counting
	 * and the listener call a single step per table, so listener calls never overlap. With three
	 * VIOS servers, the first two tables carry DNZVMP201I with arguments {1, 3} and {2, 3}, and
	 * the third carries DNZVMP202I and triggers shutdown.
	 */
	private synchronized void handleParameterTable(ParameterTable table)
	{
		// executor is cleared once the last table was handled or the listener stopped
		if (m_executor != null)
		{
			boolean shutdown = false;
			ParameterTableEvent event = new ParameterTableEvent();
			event.setTable(table);
			event.setClearMessages(true);
			// Incremented before the comparison, so the count equals m_viosTotal exactly on the
			// last table. The mapping steps catch their own exceptions, so a failed query still
			// leads here, just with fewer filled cells.
			m_viosCount++;
			if (m_viosCount == m_viosTotal)
			{
				shutdown = true;
				event.setMessage(MessageUtils.loadMessage("DNZVMP202I", null, "DNZVMP202I"));
			}
			else
			{
				Object[] args = new Object[]{m_viosCount, m_viosTotal};
				event.setMessage(MessageUtils.loadMessage("DNZVMP201I", args, "DNZVMP201I"));
			}
			// The return value decides whether later tables are still wanted.
			boolean alive = m_listener.handleParameterTableEvent(event);
			// listener no longer wants table events
			if (!alive)
			{
				shutdown = true;
			}
			if (shutdown)
			{
				// Once m_executor is null, tables from workers that are still running are dropped
				// by the check at the top, and the count stops.
				m_executor.shutdown();
				m_executor = null;
			}
		}
	}
	
	/**
	 * Gathers, for one VIOS storage volume, everything its worker finds linked to it. Every field
	 * except the storage volume starts null and stays null when its query finds nothing; getParam
	 * shows a null as an empty cell.
	 */
	public class DiskInfo
	{
		private ResourceReference m_storageVolume;
		/**
		 * Created on the first addLpar, so getLpars returns null for a volume that no partition
		 * uses.
		 */
		private List<ResourceReference> m_lpars;
		private ResourceReference m_parallelController;
		private ResourceReference m_logicalVolume;
		private ResourceReference m_spiPort;
		/**
		 * Kept as a full instance rather than a reference, because its ExternalUniqueID property
		 * supplies the last column.
		 */
		private ResourceInstance m_physicalVolume;
		private ResourceReference m_sanStorageVolume;
		private ResourceReference m_sanStoragePool;
		private ResourceReference m_sanSubsystem;
		
		public DiskInfo(ResourceReference storageVolume)
		{
			m_storageVolume = storageVolume;
		}
		/**
		 * Duplicates are kept, and each added partition later becomes a row of its own.
		 */
		public void addLpar(ResourceReference lpar)
		{
			if (m_lpars == null)
			{
				m_lpars = new ArrayList<ResourceReference>(1);
			}
			m_lpars.add(lpar);
		}
		
		public List<ResourceReference> getLpars()
		{
			return m_lpars;
		}
		
		public ResourceReference getStorageVolume()
		{
			return m_storageVolume;
		}
		
		public void setParallelController(ResourceReference parallelController)
		{
			m_parallelController = parallelController;
		}
		
		public ResourceReference getParallelController()
		{
			return m_parallelController;
		}
		
		/**
		 * If several logical volumes are based on one storage volume, the relationship processed
		 * last wins.
		 */
		public void setLogicalVolume(ResourceReference logicalVolume)
		{
			m_logicalVolume = logicalVolume;
		}
		
		public ResourceReference getLogicalVolume()
		{
			return m_logicalVolume;
		}
		
		public void setSPIPort(ResourceReference spiPort)
		{
			m_spiPort = spiPort;
		}
		
		public ResourceReference getSPIPort()
		{
			return m_spiPort;
		}
		
		public void setPhysicalVolume(ResourceInstance physicalVolume)
		{
			m_physicalVolume = physicalVolume;
		}

		public ResourceInstance getPhysicalVolume()
		{
			return m_physicalVolume;
		}
		
		/**
		 * Returns "" when no physical volume was mapped or it lacks the property, so the cell is
		 * blank rather than null.
		 */
		public String getExternalUniqueId()
		{
			String id = "";
			if (m_physicalVolume != null)
			{
				Property prop =  m_physicalVolume.getProperty("ExternalUniqueID");
				if (prop != null)
				{
					id = prop.getValue();
				}
			}
			return id;
		}
		
		public void setSanStorageVolume(ResourceReference sanStorageVolume)
		{
			m_sanStorageVolume = sanStorageVolume;
		}
		
		public ResourceReference getSanStorageVolume()
		{
			return m_sanStorageVolume;
		}
		
		public void setSanStoragePool(ResourceReference sanStoragePool)
		{
			m_sanStoragePool = sanStoragePool;
		}
		
		public ResourceReference getSanStoragePool()
		{
			return m_sanStoragePool;
		}
		
		public void setSanStorageSubsystem(ResourceReference sanStorageSubsystem)
		{
			m_sanSubsystem = sanStorageSubsystem;
		}
		
		public ResourceReference getSanStorageSubsystem()
		{
			return m_sanSubsystem;
		}

	}
	
	/**
	 * A non-static inner class that reads the outer m_view directly and reaches the table's shared
	 * methods through m_instance. One Worker covers one VIOS. Its maps index DiskInfo objects by
	 * resource ID at each hop of the storage chain, so that a later query's results attach to the
	 * right disk.
	 */
	public class Worker implements Runnable
	{
		private ResourceCachingService m_rcs;
		private PowerViosPagedParameterTable m_instance;
		private ResourceReference m_vios;
		/**
		 * Keyed by the resource ID of each storage volume the VIOS contains; this is the only map
		 * whose values become rows.
		 */
		private Map<String, DiskInfo> m_disks;
		/**
		 * Maps logical volume ID to disk; filled by mapLogicalVolumes and read by
		 * mapLogicalVolumeParallelControllers.
		 */
		private Map<String, DiskInfo> m_logicalVolumes;
		/**
		 * Maps the ID of a controller reached through a logical volume to its disk; read by
		 * mapSPIPorts.
		 */
		private Map<String, DiskInfo> m_parallelControllers;
		/**
		 * Maps pool ID to disk; when several volumes share a pool, only the disk put last is kept.
		 */
		private Map<String, DiskInfo> m_storagePools;
		/**
		 * Maps physical volume ID to disk; read by mapSanStorageVolumes.
		 */
		private Map<String, DiskInfo> m_physicalVolumes;
		/**
		 * Maps SAN storage volume ID to disk; read by both mapSanStoragePools and
		 * mapSanStorageSubsystems.
		 */
		private Map<String, DiskInfo> m_sanStorageVolumes;

		public Worker(PowerViosPagedParameterTable instance, ResourceReference vios)
		{
			m_rcs = Services.getRCS();
			m_instance = instance;
			m_vios = vios;
			m_disks = new HashMap<String, DiskInfo>();
			m_logicalVolumes = new HashMap<String, DiskInfo>();
			m_parallelControllers = new HashMap<String, DiskInfo>();
			m_storagePools = new HashMap<String, DiskInfo>();
			m_physicalVolumes = new HashMap<String, DiskInfo>();
			m_sanStorageVolumes = new HashMap<String, DiskInfo>();
		}

		/**
		 * The call order matters: mapLogicalVolumeParallelControllers needs m_logicalVolumes,
		 * mapSPIPorts needs m_parallelControllers, mapPhysicalVolumes needs m_storagePools,
		 * mapSanStorageVolumes needs m_physicalVolumes, and the last two need m_sanStorageVolumes.
		 * Reordering raises no error; the lookups simply miss and the cells stay empty.
		 */
		public void run()
		{
			ArrayList<ParameterList> rows = new ArrayList<ParameterList>();
	
			// perform mapping
			mapStorageVolumes();
			// With no storage volumes, every further query is skipped, but an empty table is still
			// sent so that the count in handleParameterTable still reaches the total.
			if (!m_disks.isEmpty())
			{
				mapLpars();
				mapParallelControllers();
				mapLogicalVolumes();
				mapLogicalVolumeParallelControllers();
				mapSPIPorts();
				mapStoragePools();
				mapPhysicalVolumes();
				mapSanStorageVolumes();
				mapSanStoragePools();
				mapSanStorageSubsystems();
	
				// build table rows
				for (DiskInfo disk : m_disks.values())
				{
					List<ResourceReference> lpars = disk.getLpars();
					if (lpars == null || lpars.isEmpty())
					{
						// in the client partition view we skip non-attached storage volumes
						if (m_view == VIOS_STORAGE_VIEW)
						{
							rows.add(getRow(disk, null)); // no lpar
						}
					}
					else
					{
						for (ResourceReference lpar : lpars)
						{
							rows.add(getRow(disk, lpar));
						}
					}
				}
			}
			
			// update the table
			ParameterTable table = m_instance.getEmptyParameterTable();
			// Rows follow HashMap iteration order, so their order is not fixed between runs.
			table.setOptions(new ParameterList(rows.toArray(new ParameterList[rows.size()])));
			// Called once per worker; this call is what advances the shared count.
			m_instance.handleParameterTable(table);
		}
	
		/**
		 * Seeds m_disks with one DiskInfo per storage volume the VIOS "contains"; if this query
		 * fails, the map stays empty and run sends an empty table.
		 */
		private void mapStorageVolumes()
		{
			// VIO-> StorageVolume
			try
			{
				List<ResourceReference> storageVolumes  = ResourceUtils.getRelatedTargetResources(m_rcs, m_vios, "StorageVolume", "contains");
				for (ResourceReference sv : storageVolumes)
				{
					m_disks.put(sv.getResourceId(), new DiskInfo(sv));
				}
			}
			catch (Exception e)
			{
				Log.logger.severe("unexpected exception:" + e);
			}
		}
		
		/**
		 * The VIOS clause on the storage-volume end limits the query to this VIOS's volumes; the
		 * lookup below still skips any volume that was not seeded in m_disks.
		 */
		public void mapLpars()
		{
			// Server->StorageVolume, limited to storage volumes contained in the VIOS
			try
			{
				RelationshipFilter relFilter = getRelationshipFilter("Server", "uses", "StorageVolume");
				ResourceFilter svFilter = relFilter.getTargetResourceFilter();
				svFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{getVIOSRelationshipFilterClause()});

				// get relationships
				RelationshipListCriteria rlc = new RelationshipListCriteria();
				rlc.addRelationshipFilter(relFilter);
				RelationshipInstance[] rels = m_rcs.getRelationships(rlc);
				for (RelationshipInstance rel : rels)
				{
					ResourceReference lpar = rel.getSourceReference();
					ResourceReference sv = rel.getTargetReference();
					DiskInfo disk = m_disks.get(sv.getResourceId());
					if (disk != null)
					{
						disk.addLpar(lpar);
					}
				}
			}
			catch (Exception e)
			{
				Log.logger.severe("unexpected exception:" + e);
			}
		}
		
		/**
		 * Records a storage volume's direct controller on the disk for the third cell; unlike the
		 * later hops, it fills no index map.
		 */
		public void mapParallelControllers()
		{
			// StorageVolume->ParallelController
			try
			{
				RelationshipFilter relFilter = getRelationshipFilter("StorageVolume", "controlledBy", "ParallelController");
				ResourceFilter svFilter = relFilter.getSourceResourceFilter();
				svFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{getVIOSRelationshipFilterClause()});

				// get relationships
				RelationshipListCriteria rlc = new RelationshipListCriteria();
				rlc.addRelationshipFilter(relFilter);
				RelationshipInstance[] rels = m_rcs.getRelationships(rlc);
				for (RelationshipInstance rel : rels)
				{
					ResourceReference sv = rel.getSourceReference();
					ResourceReference pc = rel.getTargetReference();
					DiskInfo disk = m_disks.get(sv.getResourceId());
					if (disk != null)
					{
						disk.setParallelController(pc);
					}
				}
			}
			catch (Exception e)
			{
				Log.logger.severe("unexpected exception:" + e);
			}
		}

		/**
		 * Besides setting the disk's logical volume, indexes the disk by logical volume ID for the
		 * next step.
		 */
		public void mapLogicalVolumes()
		{
			//LogicalVolume->StorageVolume (this same relationship is shared by mapLogicalVolumeParallelControllers)
			try
			{
				RelationshipFilter relFilter = getRelationshipFilter("LogicalVolume", "basedOn", "StorageVolume");
				ResourceFilter svFilter = relFilter.getTargetResourceFilter();
				svFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{getVIOSRelationshipFilterClause()});

				// get relationships
				RelationshipListCriteria rlc = new RelationshipListCriteria();
				rlc.addRelationshipFilter(relFilter);
				RelationshipInstance[] rels = m_rcs.getRelationships(rlc);
				for (RelationshipInstance rel : rels)
				{
					ResourceReference lv = rel.getSourceReference();
					ResourceReference sv = rel.getTargetReference();
					DiskInfo disk = m_disks.get(sv.getResourceId());
					if (disk != null)
					{
						disk.setLogicalVolume(lv);
						m_logicalVolumes.put(lv.getResourceId(), disk);
					}
				}
			}
			catch (Exception e)
			{
				Log.logger.severe("unexpected exception:" + e);
			}
		}

		/**
		 * Read the nested filters from the inside out: storage volumes contained in the VIOS, then
		 * anything basedOn them, then the logical volumes among those, then their controlledBy
		 * parallel controllers. Only the index is filled; the controller shown on the disk still
		 * comes from mapParallelControllers.
		 */
		public void mapLogicalVolumeParallelControllers()
		{
			// LogicalVolume->StorageVolume->ParallelController
			try
			{
				// The null source leaves the basedOn end untyped; the LogicalVolume type comes
				// from the outer filter that this one is nested in.
				RelationshipFilter lvRelFilter = getRelationshipFilter(null, "basedOn", "StorageVolume");
				ResourceFilter svFilter = lvRelFilter.getTargetResourceFilter();
				svFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{getVIOSRelationshipFilterClause()});
				RelationshipFilter pcRelFilter = getRelationshipFilter("LogicalVolume", "controlledBy", "ParallelController");
				RelationshipFilterClause lvRelClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
				lvRelClause.setRelationshipFilters(new RelationshipFilter[]{lvRelFilter});
				ResourceFilter lvFilter = pcRelFilter.getSourceResourceFilter();
				lvFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{lvRelClause});
				RelationshipListCriteria rlc = new RelationshipListCriteria();
				rlc.addRelationshipFilter(pcRelFilter);
				RelationshipInstance[] rels = m_rcs.getRelationships(rlc);
				for (RelationshipInstance rel : rels)
				{
					ResourceReference lv = rel.getSourceReference();
					ResourceReference pc = rel.getTargetReference();
					DiskInfo disk = m_logicalVolumes.get(lv.getResourceId());
					if (disk != null)
					{
						m_parallelControllers.put(pc.getResourceId(), disk);						
					}
				}
			}
			catch (Exception e)
			{
				Log.logger.severe("unexpected exception:" + e);
			}
		}

		/**
		 * Extends the previous chain by one hop, to SPI ports controlledBy the controllers reached
		 * through this VIOS's logical volumes; the controller end of pcRelFilter is left untyped
		 * here and typed by spiRelFilter's target.
		 */
		public void mapSPIPorts()
		{
			// LogicalVolume->StorageVolume->ParallelController->SpiPort
			try
			{
				RelationshipFilter lvRelFilter = getRelationshipFilter(null, "basedOn", "StorageVolume");
				ResourceFilter svFilter = lvRelFilter.getTargetResourceFilter();
				svFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{getVIOSRelationshipFilterClause()});
				RelationshipFilter pcRelFilter = getRelationshipFilter("LogicalVolume", "controlledBy", null);
				RelationshipFilterClause lvRelClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
				lvRelClause.setRelationshipFilters(new RelationshipFilter[]{lvRelFilter});
				ResourceFilter lvFilter = pcRelFilter.getSourceResourceFilter();
				lvFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{lvRelClause});
				RelationshipFilter spiRelFilter = getRelationshipFilter("SPIPort", "controlledBy", "ParallelController");
				RelationshipFilterClause pcRelClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
				pcRelClause.setRelationshipFilters(new RelationshipFilter[]{pcRelFilter});
				ResourceFilter pcFilter = spiRelFilter.getTargetResourceFilter();
				pcFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{pcRelClause});
				RelationshipListCriteria rlc = new RelationshipListCriteria();
				rlc.addRelationshipFilter(spiRelFilter);
				RelationshipInstance[] rels = m_rcs.getRelationships(rlc);
				for (RelationshipInstance rel : rels)
				{
					ResourceReference spi = rel.getSourceReference();
					ResourceReference pc = rel.getTargetReference();
					// Ports are matched through m_parallelControllers, so a controller found only
					// by mapParallelControllers, and not through a logical volume, yields no port.
					DiskInfo disk = m_parallelControllers.get(pc.getResourceId());
					if (disk != null)
					{
						disk.setSPIPort(spi);
					}
				}
			}
			catch (Exception e)
			{
				Log.logger.severe("unexpected exception:" + e);
			}
		}
		
		/**
		 * Only builds the pool index; nothing from the pool itself appears in a row.
		 */
		public void mapStoragePools()
		{
			// StorageVolume-StoragePool
			try
			{
				RelationshipFilter svRelFilter = getRelationshipFilter("StorageVolume", "allocatedFrom", "StoragePool");
				ResourceFilter svFilter = svRelFilter.getSourceResourceFilter();
				svFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{getVIOSRelationshipFilterClause()});
				RelationshipListCriteria rlc = new RelationshipListCriteria();
				rlc.addRelationshipFilter(svRelFilter);
				RelationshipInstance[] rels = m_rcs.getRelationships(rlc);
				for (RelationshipInstance rel : rels)
				{
					ResourceReference sv = rel.getSourceReference();
					ResourceReference sp = rel.getTargetReference();
					DiskInfo disk = m_disks.get(sv.getResourceId());
					if (disk != null)
					{
						// A pool used by several of this VIOS's volumes is overwritten here, so
						// only the disk put last later receives that pool's physical volume.
						m_storagePools.put(sp.getResourceId(), disk);
					}
				}
			}
			catch (Exception e)
			{
				Log.logger.severe("unexpected exception:" + e);
			}
		}

		public void mapPhysicalVolumes()
		{
			// StorageVolume->StoragePool->PhysicalVolume
			try
			{
				RelationshipFilter spRelFilter = getRelationshipFilter("StorageVolume", "allocatedFrom", null);
				ResourceFilter svFilter = spRelFilter.getSourceResourceFilter();
				svFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{getVIOSRelationshipFilterClause()});
				RelationshipFilter pvRelFilter = getRelationshipFilter("StoragePool", "contains", "PhysicalVolume");
				RelationshipFilterClause spRelClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
				spRelClause.setRelationshipFilters(new RelationshipFilter[]{spRelFilter});
				ResourceFilter spFilter = pvRelFilter.getSourceResourceFilter();
				spFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{spRelClause});
				RelationshipListCriteria rlc = new RelationshipListCriteria();
				rlc.addRelationshipFilter(pvRelFilter);
				RelationshipInstance[] rels = m_rcs.getRelationships(rlc);
				for (RelationshipInstance rel : rels)
				{
					ResourceReference sp = rel.getSourceReference();
					// Each physical volume is fetched as a full instance, one extra call per
					// relationship, because getExternalUniqueId reads a property from it.
					ResourceInstance pv = m_rcs.getResource(rel.getTargetReference());
					DiskInfo disk = m_storagePools.get(sp.getResourceId());
					if (disk != null)
					{
						disk.setPhysicalVolume(pv);
						// When a pool contains several physical volumes, the disk keeps the last
						// one, while every one of them is indexed to that disk.
						m_physicalVolumes.put(pv.getResourceId(), disk);
					}
				}
			}
			catch (Exception e)
			{
				Log.logger.severe("unexpected exception:" + e);
			}
		}

		/**
		 * Uses the same nested chain as mapPhysicalVolumes plus one more hop, to the storage
		 * volumes that physical volumes are basedOn. These SAN volumes are a different layer from
		 * the VIOS volumes in m_disks, so they get their own index.
		 */
		public void mapSanStorageVolumes()
		{
			// StorageVolume->StoragePool->PhysicalVolume->StorageVolume*
			try
			{
				RelationshipFilter spRelFilter = getRelationshipFilter("StorageVolume", "allocatedFrom", null);
				ResourceFilter svFilter = spRelFilter.getSourceResourceFilter();
				svFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{getVIOSRelationshipFilterClause()});
				RelationshipFilter pvRelFilter = getRelationshipFilter("StoragePool", "contains", null);
				RelationshipFilterClause spRelClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
				spRelClause.setRelationshipFilters(new RelationshipFilter[]{spRelFilter});
				ResourceFilter spFilter = pvRelFilter.getSourceResourceFilter();
				spFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{spRelClause});
				RelationshipFilter sansvRelFilter = getRelationshipFilter("PhysicalVolume", "basedOn", "StorageVolume");
				RelationshipFilterClause sansvRelClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
				sansvRelClause.setRelationshipFilters(new RelationshipFilter[]{pvRelFilter});
				ResourceFilter pvFilter = sansvRelFilter.getSourceResourceFilter();
				pvFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{sansvRelClause});
				RelationshipListCriteria rlc = new RelationshipListCriteria();
				rlc.addRelationshipFilter(sansvRelFilter);
				RelationshipInstance[] rels = m_rcs.getRelationships(rlc);
				for (RelationshipInstance rel : rels)
				{
					ResourceReference pv = rel.getSourceReference();
					ResourceReference sansv = rel.getTargetReference();
					DiskInfo disk = m_physicalVolumes.get(pv.getResourceId());
					if (disk != null)
					{
						disk.setSanStorageVolume(sansv);
						m_sanStorageVolumes.put(sansv.getResourceId(), disk);
					}
				}
			}
			catch (Exception e)
			{
				Log.logger.severe("unexpected exception:" + e);
			}
		}
		
		/**
		 * Repeats the SAN chain and adds the allocatedFrom pools of the SAN volumes; each clause
		 * nests the previous filter on the source end of the next one.
		 */
		public void mapSanStoragePools()
		{
			// StorageVolume->StoragePool->PhysicalVolume->StorageVolume*->StoragePool*
			try
			{
				RelationshipFilter spRelFilter = getRelationshipFilter("StorageVolume", "allocatedFrom", null);
				ResourceFilter svFilter = spRelFilter.getSourceResourceFilter();
				svFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{getVIOSRelationshipFilterClause()});
				RelationshipFilter pvRelFilter = getRelationshipFilter("StoragePool", "contains", null);
				RelationshipFilterClause spRelClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
				spRelClause.setRelationshipFilters(new RelationshipFilter[]{spRelFilter});
				ResourceFilter spFilter = pvRelFilter.getSourceResourceFilter();
				spFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{spRelClause});
				RelationshipFilter sansvRelFilter = getRelationshipFilter("PhysicalVolume", "basedOn", null);
				RelationshipFilterClause sansvRelClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
				sansvRelClause.setRelationshipFilters(new RelationshipFilter[]{pvRelFilter});
				ResourceFilter pvFilter = sansvRelFilter.getSourceResourceFilter();
				pvFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{sansvRelClause});
				RelationshipFilter sanspRelFilter = getRelationshipFilter("StorageVolume", "allocatedFrom", "StoragePool");
				RelationshipFilterClause sanspRelClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
				sanspRelClause.setRelationshipFilters(new RelationshipFilter[]{sansvRelFilter});
				ResourceFilter sansvFilter = sanspRelFilter.getSourceResourceFilter();
				sansvFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{sanspRelClause});
				RelationshipListCriteria rlc = new RelationshipListCriteria();
				rlc.addRelationshipFilter(sanspRelFilter);
				RelationshipInstance[] rels = m_rcs.getRelationships(rlc);
				for (RelationshipInstance rel : rels)
				{
					ResourceReference sansv = rel.getSourceReference();
					ResourceReference sansp = rel.getTargetReference();
					DiskInfo disk = m_sanStorageVolumes.get(sansv.getResourceId());
					if (disk != null)
					{
						disk.setSanStoragePool(sansp);
					}
				}
			}
			catch (Exception e)
			{
				Log.logger.severe("unexpected exception:" + e);
			}
		}

		/**
		 * Same chain as mapSanStoragePools, except that the last hop is the "contains"
		 * relationship from the SAN storage volume to a StorageSubsystem.
		 */
		public void mapSanStorageSubsystems()
		{
			// StorageVolume->StoragePool->PhysicalVolume->StorageVolume*->StorageSubsystem
			try
			{
				RelationshipFilter spRelFilter = getRelationshipFilter("StorageVolume", "allocatedFrom", null);
				ResourceFilter svFilter = spRelFilter.getSourceResourceFilter();
				svFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{getVIOSRelationshipFilterClause()});
				RelationshipFilter pvRelFilter = getRelationshipFilter("StoragePool", "contains", null);
				RelationshipFilterClause spRelClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
				spRelClause.setRelationshipFilters(new RelationshipFilter[]{spRelFilter});
				ResourceFilter spFilter = pvRelFilter.getSourceResourceFilter();
				spFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{spRelClause});
				RelationshipFilter sansvRelFilter = getRelationshipFilter("PhysicalVolume", "basedOn", null);
				RelationshipFilterClause sansvRelClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
				sansvRelClause.setRelationshipFilters(new RelationshipFilter[]{pvRelFilter});
				ResourceFilter pvFilter = sansvRelFilter.getSourceResourceFilter();
				pvFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{sansvRelClause});
				RelationshipFilter sanssRelFilter = getRelationshipFilter("StorageVolume", "contains", "StorageSubsystem");
				RelationshipFilterClause sanssRelClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
				sanssRelClause.setRelationshipFilters(new RelationshipFilter[]{sansvRelFilter});
				ResourceFilter sansvFilter = sanssRelFilter.getSourceResourceFilter();
				sansvFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{sanssRelClause});
				RelationshipListCriteria rlc = new RelationshipListCriteria();
				rlc.addRelationshipFilter(sanssRelFilter);
				RelationshipInstance[] rels = m_rcs.getRelationships(rlc);
				for (RelationshipInstance rel : rels)
				{
					ResourceReference sansv = rel.getSourceReference();
					ResourceReference sanss = rel.getTargetReference();
					DiskInfo disk = m_sanStorageVolumes.get(sansv.getResourceId());
					if (disk != null)
					{
						disk.setSanStorageSubsystem(sanss);
					}
				}
			}
			catch (Exception e)
			{
				Log.logger.severe("unexpected exception:" + e);
			}
		}
	 	
		/**
		 * Callers read back only the ends they gave a type, because an end passed as null gets no
		 * ResourceFilter here.
		 */
		private RelationshipFilter getRelationshipFilter(String source, String relationship, String target)
		{
	        RelationshipFilter relFilter = new RelationshipFilter(relationship);
	        if (source != null)
	        {
	        	relFilter.setSourceResourceFilter(new ResourceFilter(source));
	        }

	        if (target != null)
	        {
	        	relFilter.setTargetResourceFilter(new ResourceFilter(target));
	        }
	        return relFilter;
		}
		
		/**
		 * Builds a new clause on each call: an INTERSECTION holding one "contains" filter whose
		 * source is the Server with this VIOS's resource ID. Attached to a storage volume filter,
		 * it keeps only the volumes this VIOS contains, and every mapping query is anchored on it.
		 */
		private RelationshipFilterClause getVIOSRelationshipFilterClause()
		{
			ResourceFilter viosFilter = new ResourceFilter(m_vios.getResourceId(), "Server");
				
			RelationshipFilter viosRelFilter = new RelationshipFilter("contains");
			viosRelFilter.setSourceResourceFilter(viosFilter);
			
			RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
			relClause.setRelationshipFilters(new RelationshipFilter[]{viosRelFilter});

			return relClause;
		}

		/**
		 * Both views get the same ten cells with IDs 1 to 10; the view decides only their order
		 * and which cell links. Returns null for any other view value.
		 */
		private ParameterList getRow(DiskInfo disk, ResourceReference lpar)
		{
			ParameterList row = null;
			
			// columns
	        ParameterText viosParam =  getParam(m_vios, 1, "VIOS");
			ParameterText lparParam = getParam(lpar, 2, "LPAR");
			ParameterText pcParam = getParam(disk.getParallelController(), 3, "VIOSPARALLELCONTROLLER");
			ParameterText svParam = getParam(disk.getStorageVolume(), 4, "STORAGEVOLUME");
			ParameterText spiParam = getParam(disk.getSPIPort(), 5, "SPIPORT");
			ParameterText lvParam = getParam(disk.getLogicalVolume(), 6, "LOGICALVOLUME");
			ParameterText sansvParam = getParam(disk.getSanStorageVolume(), 7, "SANSTORAGEVOLUME");
			ParameterText sanspParam = getParam(disk.getSanStoragePool(), 8, "SANSTORAGEPOOL");
			ParameterText sanssParam = getParam(disk.getSanStorageSubsystem(), 9, "SANSTORAGESUBSYSTEM");
			// Built directly because its value is a property of the physical volume instance
			// rather than a reference's name, so it carries no resource type or ID.
			ParameterText idParam = new ParameterText(10, "UNIQUEID", "");
			idParam.setValue(disk.getExternalUniqueId());
			idParam.setPropertyName("UNIQUEID");
			idParam.setPropertyType(1);
			idParam.setVisibility(Parameter.Visible.CONSTANT);
			
			// rows
			switch(m_view)
			{
				case VIOS_STORAGE_VIEW:
					// Only the first cell of each view gets LINK visibility; the rest keep
					// CONSTANT from getParam.
					viosParam.setVisibility(Parameter.Visible.LINK);
					row = new ParameterList(new Parameter[]{viosParam, lparParam, pcParam,
						svParam, spiParam, lvParam, sansvParam, sanspParam, sanssParam, idParam});
					break;
				case CLIENT_PARTITION_VIEW:
					lparParam.setVisibility(Parameter.Visible.LINK);
					row = new ParameterList(new Parameter[]{lparParam, viosParam, pcParam,
						svParam, spiParam, lvParam, sansvParam, sanspParam, sanssParam, idParam});
					break;

				default:
					row = null;
					break;
			}
			
			return row;
		}

		/**
		 * A null reference, such as the partition of an unattached volume or a hop the queries did
		 * not find, gives a cell with empty value, type, name and ID instead of failing.
		 */
		private ParameterText getParam(ResourceReference ref, int id, String name)
		{
			ParameterText param = new ParameterText(id, name, "");
			param.setValue(ref != null ? ref.getResourceName() : "");
			param.setPropertyName(name);
			param.setPropertyType(1);
			param.setResourceInstanceType(ref != null ? ref.getResourceType() : "");
			param.setResourceInstanceName(ref != null ? ref.getResourceName() : "");
			param.setResourceId(ref != null ? ref.getResourceId() : "");
			param.setVisibility(Parameter.Visible.CONSTANT);
			return param;
		}
		
	}
}
