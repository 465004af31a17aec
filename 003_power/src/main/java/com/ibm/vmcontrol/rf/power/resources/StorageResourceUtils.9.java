package com.ibm.vmcontrol.rf.power.resources;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.relationship.IRelationship;
import com.ibm.vmcontrol.rf.power.Filters;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StorageResourceUtils
{
    private static final String CLASSNAME = StorageResourceUtils.class.getName();
    
    private static final CommonLogger logger = new CommonLogger( Logger.getLogger( CLASSNAME ),  "Power" );

    /**
     * Pairs a client slot with a server slot. The protocol endpoint, port, controller and VIOS
     * endpoint stay null until their setters are called. The natural order is by the client slot
     * alone, so the server slot and references never affect sorting.
     */
    public static class SlotPair implements Comparable<SlotPair>
    {
    	private String clientSlot = null;
    	private String serverSlot = null;
        private ResourceReference clientSCSIPE = null;
    	private ResourceReference serverSCSIPE = null;
    	private ResourceReference serverSPIPort = null;
    	private ResourceReference serverController = null;
    	private IManageableEndpoint serverViosMEP = null;
    	
    	public SlotPair ( String cslot, String sslot )
    	{
    		clientSlot = cslot;
    		serverSlot = sslot;
    	}
    	
    	public String getClientSlot ()
    	{
    		return clientSlot;
    	}
    	
    	public String getServerSlot ()
    	{
    		return serverSlot;
    	}

        public void setClientSCSIPE ( ResourceReference scsiPE )
        {
            clientSCSIPE = scsiPE;
        }

        public ResourceReference getClientSCSIPE ()
        {
            return clientSCSIPE;
        }
        
    	public void setServerSCSIPE ( ResourceReference scsiPE )
    	{
    		serverSCSIPE = scsiPE;
    	}
    	
    	public ResourceReference getServerSCSIPE ()
    	{
    		return serverSCSIPE;
    	}
    	
    	public void setServerSPIPort ( ResourceReference spiPort )
    	{
    		serverSPIPort = spiPort;
    	}
    	
    	public ResourceReference getServerSPIPort ()
    	{
    		return serverSPIPort;
    	}

		public void setServerController (ResourceReference serverController ) {
			this.serverController = serverController;
		}

		public ResourceReference getServerController () {
			return this.serverController;
		}

		public void setServerViosMEP (IManageableEndpoint viosMEP ) {
			this.serverViosMEP = viosMEP;
		}

		public IManageableEndpoint getServerViosMEP () {
			return this.serverViosMEP;
		}

    	/**
    	 * Client slots are compared as numbers, not text. For example, "12" against "5" gives 12 -
    	 * 5 = 7, so slot 5 sorts first, where a string compare would put "12" first.
    	 */
    	public int compareTo ( SlotPair otherSlotPair )
    	{
    		int res = 0;
    		int cSlot = 0;
    		int otherSlot = 0;
    		try 
    		{
    			cSlot = Integer.parseInt(this.clientSlot);
    			otherSlot = Integer.parseInt(otherSlotPair.getClientSlot());
    			
    			if ( cSlot != otherSlot ) {
    				res = cSlot - otherSlot;
    			}
    			
    		} 
    		catch ( Exception e ) {
    		    logger.logp( Level.WARNING, CLASSNAME, "compareTo", "Error:", e );    		    
    		}    		
    		
    		return res;
    	}
    	    	
    	public String toString ()
    	{
    		StringBuffer res = new StringBuffer();
    		res.append(clientSlot).append("/").append(serverSlot).append("/").append(clientSCSIPE).append("/").append(serverSCSIPE).append("/").append(serverSPIPort).append("/").append(serverViosMEP);
    		
    		return res.toString(); 
    	}
    }
    
    public static class VSCSISlotPair extends SlotPair 
    {
    	public VSCSISlotPair ( String cslot, String sslot )
    	{
    		super( cslot, sslot );
    	}
    }
    public static class VFCSlotPair extends SlotPair 
    {
    	public VFCSlotPair ( String cslot, String sslot )
    	{
    		super( cslot, sslot );
    	}
    	
        /**
         * The client SCSI endpoint must be set first, or this throws a NullPointerException. A
         * failed cache query is swallowed and gives null, so callers must handle null as well as
         * an empty array.
         */
        public ResourceReference[] getVolumes ()
        {
            ResourceFilter clientScsiPE = new ResourceFilter( "SCSIProtocolEndpoint" );
            clientScsiPE.setResourceId(getClientSCSIPE().getResourceId());
            
            ResourceFilter storageVol = new ResourceFilter( "StorageVolume" );
            ResourceFilter diskGroup = new ResourceFilter( "DiskGroup" );
            ResourceFilter fcPort = new ResourceFilter( "FCPort" );
            
            RelationshipFilter diskGContainsStgVolFilter = new RelationshipFilter( "contains" );
            RelationshipFilter fcPortAccessedViaSCSIPE = new RelationshipFilter( "accessedVia" );
            RelationshipFilter stgVolMappedToFcPortFilter = new RelationshipFilter( "mappedTo" );
            
            // StorageVolume -> mappedTo -> FCPort -> accessedVia -> SCSIProtocolEndpoint
            Filters.addTargetFilterToSource( fcPort, fcPortAccessedViaSCSIPE, 
                    clientScsiPE, RelationshipFilterClause.INTERSECTION );
            
            // StorageVolume -> mappedTo -> FCPort
            Filters.addTargetFilterToSource( storageVol, stgVolMappedToFcPortFilter, 
                    fcPort, RelationshipFilterClause.INTERSECTION );
            
            // DiskGroup -> contains -> StorageVolumes
            Filters.addSourceFilterToTarget( diskGroup, diskGContainsStgVolFilter, 
                    storageVol, RelationshipFilterClause.INTERSECTION );

            // Only the StorageVolume filter goes into the criteria. The endpoint, port and disk
            // group filters take effect only through the nesting built above.
            ResourceListCriteria criteria = new ResourceListCriteria( "StorageVolume" );
            criteria.addResourceFilter( storageVol );
            
            
            ResourceReference[] res = null;
            try {
                res = Services.getRCS().getResourceReferences(criteria);
            }
            catch ( ResourceCachingException rce ) 
            {
            }
            
            return res;
            
        }
    }
    
    /*
     * returns ArrayList of servers that use the passed in Storage Volume
     */
    public static ArrayList<ResourceReference> getServerUsesStorageVolume ( ResourceCachingService rcs,
            ResourceReference backingStgVol ) throws VSMException
    {
        final String METHODNAME = "getServerUsesStorageVolume";
        // The entry and exit logging calls toString on the volume, so a null volume throws here
        // only when FINEST is enabled.
        if ( logger.isLoggable(Level.FINEST) ) {
           logger.entering(CLASSNAME, METHODNAME, backingStgVol.toString());
        }
        ArrayList<ResourceReference> servers = ResourceUtils.getRelatedSourceResources(rcs, backingStgVol, "Server", "uses");
        if ( logger.isLoggable(Level.FINEST) ) {
           logger.exiting(CLASSNAME, METHODNAME, backingStgVol.toString());
        }
        return servers;
    }
    
    /**
     * Matches the LPAR by internal id and succeeds only if the whole chain down to a physical
     * volume resolves.
     */
    public static boolean isLparUsingSCSI ( long lpar_oid ) {
    	ResourceFilter lparFilter = new ResourceFilter("Server");
        ResourceFilter storageVolFilter = new ResourceFilter( "StorageVolume" );
        ResourceFilter storagePoolFilter = new ResourceFilter( "StoragePool" );
        ResourceFilter storageSubSysFilter = new ResourceFilter( "StorageSubsystem" );
        lparFilter.setInternalIds( new Long[] {lpar_oid});
        
        ResourceFilter phyVolFilter = new ResourceFilter( "PhysicalVolume" );
        
        // Server -> uses -> StorageVolume -> allocatedFrom -> StoragePool -> contains -> PhysicalVolumes
        
        RelationshipFilter serverUseStgVolFilter = new RelationshipFilter( "uses" );
        RelationshipFilter allocatedFrom = new RelationshipFilter( "allocatedFrom" );
        RelationshipFilter contains = new RelationshipFilter( "contains" );
        
        Filters.addTargetFilterToSource( lparFilter, serverUseStgVolFilter, 
                storageVolFilter, RelationshipFilterClause.INTERSECTION );
        Filters.addTargetFilterToSource( storageVolFilter, allocatedFrom, 
                storagePoolFilter, RelationshipFilterClause.INTERSECTION );
        Filters.addTargetFilterToSource( storagePoolFilter, contains, 
                phyVolFilter, RelationshipFilterClause.INTERSECTION );
        
        ResourceListCriteria criteria = new ResourceListCriteria( "Server" );
        criteria.addResourceFilter( lparFilter );
        
        
        ResourceReference[] res = null;
        try {
            // A cache failure is swallowed, so a failed query reads the same as an LPAR with no
            // SCSI storage.
            res = Services.getRCS().getResourceReferences(criteria);
        }
        catch ( ResourceCachingException rce ) 
        {
        }
        if ( res == null || res.length == 0 )
            return false;
        else
            return true;
        
    }
    
    
    /*
     * Removes the relationships that exist between the given LPAR and Storage Volumes 
     * that are served up by the vios.
     */
    public static void removeStorageVolumeUsesRelationships(IManageableEndpoint lpar, 
            IManageableEndpoint vios)  throws VSMException {
        // Log entries for this method are recorded under this name, not under the method's own
        // name.
        final String METHODNAME = "removeStorageVolumes";
        
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering( CLASSNAME, METHODNAME, "Lpar: " + MEUtils.getMEName(lpar) + 
                    " vios: " + MEUtils.getMEName(vios));
        }
        
        // Find the relationships between the lpar and the storage volumes
        List<String> usesRelType = new ArrayList<String>();
        usesRelType.add("uses");
        List<IRelationship> relsToSVs =  lpar.getRelationships( usesRelType );
        if ( logger.isLoggable(Level.FINER) ) {
            if ( relsToSVs != null )
                logger.finer("Rels to SVs " + relsToSVs.size());
            else
                logger.finer("Rels to SVs null" );
        }
        
        // A null or empty relationship list means nothing is removed and the method only logs its
        // exit.
        if (relsToSVs != null && !relsToSVs.isEmpty() ) {
            // Iterate over the relationships and find
            // the storage volume server. We only want to delete
            // relationships where the provider side of the 
            // "uses" relationship is equal to the vios passed in.
            
            // create the criteria to check against 
            List<String> containsRelType = new ArrayList<String>();
            containsRelType.add("contains");
            List<String> serverRscType = new ArrayList<String>();
            serverRscType.add("Server");
            
            // Iterate over the relationships to the SVs and filter them
            List<IRelationship> relsToDelete = new ArrayList<IRelationship>();
            for (IRelationship rel:relsToSVs) {
                // Only check relationships to storage volumes
                if ( "StorageVolume".equals(rel.getTargetType()) ) {
                    IManageableComponent sv = (IManageableComponent)rel.getTarget();
                    List<IManageableComponent> servers = sv.getRelatedComponents(containsRelType, serverRscType);
                    // A volume with no containing server is kept. When several servers contain it,
                    // only the first one returned is compared with the VIOS.
                    if (servers != null && !servers.isEmpty()) {
                        if ( servers.get(0).getObjectID() == vios.getObjectID() ) {
                            if ( logger.isLoggable(Level.FINER) ) {
                                logger.finer("Found SV " + sv.getGUID() + 
                                        " contained by VIOS " + MEUtils.getMEName(vios));
                            }
                            // delete the relationship
                            relsToDelete.add(rel);
                        }
                    }
                }
             }
            
            if ( logger.isLoggable(Level.FINER) ) {
                logger.finer("Rels to delete " + relsToDelete.size());
            }
            
            
            // Matches are gathered first and removed together in a single call by GUID, after the
            // scan of the relationship list is finished.
            if (!relsToDelete.isEmpty()) {
                String[] relsArray = new String[relsToDelete.size()];
                for (int i=0; i<relsArray.length;i++) {
                    relsArray[i] = relsToDelete.get(i).getGUID();
                }
                try {
                    Services.getRCS().removeRelationships(relsArray);
                } catch (ResourceCachingException e) {
                    throw new VSMException(e);
                }
            }
            
            
        }
        
        if (logger.isLoggable(Level.FINER) ) {
            logger.exiting( CLASSNAME, METHODNAME );
        }
    }
}
