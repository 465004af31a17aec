package com.ibm.vmcontrol.rf.power.lifecycle.api;

import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualFCBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualScsiBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualSlotBean;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSStorageContainerSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicy;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.LparContext;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is used to keep storage path information for a VM.
 * 
 * See the toString() method for the specific information available.
 * More can be added here as needed, if it is available from the
 * storage-related methods in this class.
 */
public class StorageInfo
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, (C) COPYRIGHT 2010 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
    private static String CLASSNAME = StorageInfo.class.getName();
    private static Logger logger = 
    	Logger.getLogger(CLASSNAME);
    
    /**
     * Number of active paths for each virtual drive.
     */
    private ArrayList<Integer> pathCounts = new ArrayList<Integer>();
    
    /**
     * Get the list of integers representing the number of active paths
     * for each virtual device.
     * @return  the list of path counts
     */
    public List<Integer> getPathCounts()
    {
    	// This is the live internal list, so changes made by the caller alter this object's
    	// counts.
    	return this.pathCounts;
    }

    /**
     * Add the path count of one virtual device.
     * @param pathCount
     */
    public void addPathCount( Integer pathCount )
    {
    	pathCounts.add(pathCount);
    }
    
    /**
     * Return something parsable for the console.
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // Output looks like a newline followed by "Pathcounts: [2, 1]", one entry per virtual
        // drive.
        sb.append(Constants.NEWLINE + "Pathcounts: " + pathCounts.toString());
        return sb.toString();
    }

    
	// Quick check for logging
    private static void log( String msg )
    {
    	// Only logs at FINER or finer, so the message is dropped at coarser levels, though the
    	// caller still builds the string first.
    	if (logger.isLoggable( Level.FINER ))  logger.finer( msg );
    }
    
	/**
	 * Get the number of active VIOSes for this LPAR
	 * @param lpar_oid  the OID of the LPAR of interest
	 * @return  int with the number of active VIOSes
	 */
	public static int getActiveVIOSCountForLpar( long lpar_oid )
	throws VSMException
	{
		final String METHODNAME = "getActiveVIOSCountForLpar";
		
		if (logger.isLoggable( Level.FINER ))
			logger.entering( CLASSNAME, METHODNAME, lpar_oid );
		
		List<ResourceReference> viosRefs = 
			StorageResourceUtils.getStorageVIOSForLpar( Services.getRCS(), 
															 MEUtils.getTargetMEP( lpar_oid ) );
		int ret = 0;
		
		for (ResourceReference viosRef : viosRefs)
		{
			if (logger.isLoggable( Level.FINEST ))
				logger.logp( Level.FINEST, CLASSNAME, METHODNAME, viosRef.toString() );
			
			if (Utils.isLparActive( viosRef )) 
				ret++;
			else
			{
				logger.logp( Level.WARNING, CLASSNAME, METHODNAME, "VIOS is inactive: "
								+ viosRef.toString() );
			}
		}
		
		if (logger.isLoggable( Level.FINER )) 
			logger.exiting( CLASSNAME, METHODNAME, ret );
		
		return ret;
	}

	/**
	 * Get the number of active paths for an LPAR for VMControl.  The paths are remaining active
	 * paths. 
	 * @param lpar_oid  the OID of the LPAR of interest
	 * @return  int with the number of active paths
	 */
  public static int getActivePathCountForLpar( long lpar_oid )
  throws VSMException
  {
      final String METHODNAME = "getActivePathCountForLpar";

      if (logger.isLoggable( Level.FINER ))
      	logger.entering( CLASSNAME, METHODNAME, lpar_oid );

      IManageableEndpoint lparMEP = MEUtils.getTargetMEP( lpar_oid );
      
      // Get the list of unique storage volumes for this LPAR.  This is the
      // list of all storage volumes in use as root disks or data disks.
      // From this list derive the unique VIOSes that are providing these
      // storage volumes.
      
      ArrayList<String> viosPaths = new ArrayList<String>();  // For conveniently collecting unique VIOS rsc ids
      
      List<ResourceReference> viosStgVols = ResourceUtils.getRelatedTargetResources( Services.getRCS(),
      		new ResourceReference( null, lparMEP.getGUID(), lparMEP.getResourceType() ), Constants.RSC_TYPE_STORAGEVOLUME,
      		Constants.REL_TYPE_USES );
      
      for ( ResourceReference viosStgVol : viosStgVols )
      {
      	 	if (logger.isLoggable( Level.FINEST ))
         	logger.logp( Level.FINEST, CLASSNAME, METHODNAME, viosStgVol.toString() );
      	
      	 	// For each of these storage volumes, get the VIOSes that contain the relation to
      	 	// them.  There should be only one...
      	 	List<ResourceReference> viosRefs = 
      	 			ResourceUtils.getRelatedSourceResources( Services.getRCS(),
          			viosStgVol, Constants.RSC_TYPE_SERVER, Constants.REL_TYPE_CONTAINS );
      	 	
      	 	if (logger.isLoggable( Level.FINEST ))
          	logger.logp( Level.FINEST, CLASSNAME, METHODNAME, viosRefs.toString() );
      	 	
      	 	// Only one VIOS should be associated with this given SV
      	 	if (viosRefs.size() != 1)
      	 	{
      	 		throw new VSMException( LogUtils.pMsgE( "016", null,
      	 				"Not exactly 1 VIOS contains StorageVolume", 
      	 				CLASSNAME, METHODNAME ) );
      	 	}
      	 	
      	 	// Only keep active VIOSes
      	 	if (Utils.isLparActive( viosRefs.get( 0 ) ) )
      	 	{
      	 		ResourceReference physVol = 
      	 			StorageResourceUtils.getPhysicalVolumeForStorageVolume( Services.getRCS(), viosStgVol );
      	 		
          	if (physVol != null)
          	{
          		if (logger.isLoggable( Level.FINEST ))
          			logger.logp( Level.FINEST, CLASSNAME, METHODNAME, physVol.toString() );
          		
          		// The count is of distinct VIOSes, not volumes. For example, three SAN-backed
          		// volumes, two on VIOS A and one on VIOS B, give 2.
          		if (!viosPaths.contains( viosRefs.get( 0 ).getResourceId() ) )
          		{
           	 		viosPaths.add( viosRefs.get( 0 ).getResourceId() );
          		}
          	}
          	else
          	{
          		// Volumes without a physical volume are logged and left out of the count rather
          		// than raising an error.
          		logger.logp( Level.WARNING, CLASSNAME, METHODNAME,
          				"LPAR is using a volume that is not SAN backed - ignoring : "
          				+ viosStgVol.toString() );
          	}
      	 	}
      	 	else
      	 	{
      	 		logger.logp( Level.WARNING, CLASSNAME, METHODNAME, "VIOS is inactive, ignoring: "
      	 				+ viosRefs.get( 0 ).toString() );
          }
      }

      if (logger.isLoggable( Level.FINER ))
      	logger.exiting( CLASSNAME, METHODNAME, viosPaths.toString() );

      return viosPaths.size();
  }

  /**
   * Returns the count of the VIO servers of the host that serve the storage pool through virtual
   * SCSI; npivCount and vscsiCount are left as given.
   */
	public static int getHostStoragePoolDeviceCounts( long host_oid, long pool_oid, Integer npivCount,
			Integer vscsiCount ) throws VSMException
	{
		return getActivePathCountForStoragePool( host_oid, pool_oid );
	}

  /**
   * Get the number of active paths for a storage pool. 
   * @param host_oid  the OID of the Host Server
   * @param pool_oid  the OID of the storage pool
   * @return  int with the number of active VIOSes
   */
	public static int getActivePathCountForStoragePool( long host_oid, long pool_oid )
	throws VSMException
	{
		final String METHODNAME = "getActivePathCountForStoragePool";
		
		if (logger.isLoggable( Level.FINER ))
			logger.entering( CLASSNAME, METHODNAME, host_oid );
		
    IManageableComponent poolMC = Utils.getTargetMC( pool_oid );
    
    if (logger.isLoggable( Level.FINEST ))
      logger.logp( Level.FINEST, CLASSNAME, METHODNAME, poolMC.toString() );

		int ret = 0;
		
		
		List<IManageableEndpoint> viosMEPs = 
			MEUtils.getVIOSServers( MEUtils.getTargetMEP( host_oid ) );
		
		// A one-element list is reused so each query returns only the containers of the current
		// VIOS. Each match then adds one path for that VIOS.
		ArrayList<IManageableEndpoint> list = new ArrayList<IManageableEndpoint>( 1 );
		
		for ( IManageableEndpoint viosMEP : viosMEPs )
		{
			if (logger.isLoggable( Level.FINEST ))
				logger.logp( Level.FINEST, CLASSNAME, METHODNAME, viosMEP.toString() );
			
			if (Utils.isMEPActive( viosMEP ) )
			{
				// Use the Storage Subsystem to access the storage containers for this VIOS
				list.clear();
				list.add( viosMEP );
				
    		// List of StorageContainer
    		List<ResourceInstance> pools4VIOS = getStorageContainersForVIOS( list );
    		
    		for ( ResourceInstance pool4VIOS : pools4VIOS )
    		{
    			if (logger.isLoggable( Level.FINEST ))
    				logger.logp( Level.FINEST, CLASSNAME, METHODNAME, pool4VIOS.getResourceReference().toString() );
    			
    			// Resource IDs and the pool GUID are compared case-insensitively. Every matching
    			// container returned for an active VIOS adds one to the result.
    			if (pool4VIOS.getResourceId().equalsIgnoreCase( poolMC.getGUID() ) )  ret++;
    		}
			}
			else
			{
				// Inactive VIOSes add nothing to the count and produce only a warning.
				logger.logp( Level.WARNING, CLASSNAME, METHODNAME, "VIOS is inactive: "
								+ viosMEP.toString() );
			}
		}
		
		if (logger.isLoggable( Level.FINER )) 
			logger.exiting( CLASSNAME, METHODNAME, ret );
		
		return ret;
	}

	/**
	 * The path type of the VIO server to the storage pool: 1 (virtual SCSI) when the storage
	 * service reports the pool among the server's storage containers, else 0.
	 */
	public static int getStoragePathType( IManageableEndpoint viosMEP, long pool_oid ) throws VSMException
	{
		String poolGUID = Utils.getTargetMC( pool_oid ).getGUID();
		ArrayList<IManageableEndpoint> list = new ArrayList<IManageableEndpoint>( 1 );
		list.add( viosMEP );
		for ( ResourceInstance pool4VIOS : getStorageContainersForVIOS( list ) )
		{
			if (pool4VIOS.getResourceId().equalsIgnoreCase( poolGUID ) ) return 1;
		}
		return 0;
	}

	/**
	 * Returns the storage containers reported for the given VIOS endpoints. A null result or a
	 * storage-service failure is raised as a VSMException, so callers never see null.
	 */
	public static List<ResourceInstance> getStorageContainersForVIOS( List<IManageableEndpoint> viosMEPs )  
	throws VSMException
	{
		final String METHODNAME = "getStorageContainersForVIOS";
		
		if (logger.isLoggable( Level.FINER ))
			logger.entering( CLASSNAME, METHODNAME, viosMEPs );

		StorageVirtualizerServices svs = Services.getStgVirtualizerService();
		ResourceCachingService rcs = Services.getRCS();
		List<ResourceInstance> stgPools = null; 

		// Both services must be present before any resource lookup, or the call fails with message
		// 016.
		if (svs == null || rcs == null)
		{
			throw new VSMException( LogUtils.pMsgE( "016", null,
					"StorageVirtualizerService or ResourceCachingService is null", CLASSNAME, METHODNAME ) );
		}
		else
		{
			if (logger.isLoggable( Level.FINEST ))
				logger.logp( Level.FINEST, CLASSNAME, METHODNAME, "Got svs and rcs" );
		}
		
		// Get the resource instances of the candidate VIOS MEPs.
		ResourceInstance viosInsts[];
		
		// The instance array follows the order of viosMEPs.
		viosInsts = new ResourceInstance[viosMEPs.size()];
		for (int i = 0; i < viosMEPs.size(); i++)
			viosInsts[i] = ResourceUtils.getResource( rcs, new ResourceReference( null, viosMEPs.get( i ).getGUID(), null ) );

		stgPools = getStorageContainersForVIOS( svs, viosInsts );

		if (logger.isLoggable( Level.FINER )) 
			logger.exiting( CLASSNAME, METHODNAME, stgPools );
		
		return stgPools;
	} // end getStorageContainersForVIOS()

	/**
	 * Whether the storage container is one that the storage service reports for the VIO servers.
	 */
	public static boolean isStorageAccessible( List<ResourceInstance> viosInsts, ResourceInstance storage )
	{
		StorageVirtualizerServices svs = Services.getStgVirtualizerService();
		if (svs == null)
			return false;
		try {
			for (ResourceInstance container : getStorageContainersForVIOS( svs, viosInsts.toArray( new ResourceInstance[0] ) ))
				if (container.getResourceReference().getResourceId().equals( storage.getResourceReference().getResourceId() ))
					return true;
		} catch (VSMException e) {
			// a VIOS whose storage cannot be read has no access
		}
		return false;
	}

	private static List<ResourceInstance> getStorageContainersForVIOS( StorageVirtualizerServices svs,
			ResourceInstance[] viosInsts ) throws VSMException
	{
		final String METHODNAME = "getStorageContainersForVIOS";
		List<ResourceInstance> stgPools = null; 

		// Get the semantics object which contains the array of model objects
		SVSStoragePolicy policy = new SVSStoragePolicy();
		SVSStorageContainerSemanticsObject semObj = new SVSStorageContainerSemanticsObject(
				viosInsts, policy );
		
		try
		{
			stgPools = svs.getStorageContainersByHosts( semObj, new SVSExecutionContext( null, Utils.getLocale() ) );
			// A null result is turned into an error here, so callers can iterate the returned list
			// without a null check.
			if ( stgPools == null ) throw new VSMException( LogUtils.pMsgE( "016", null,
					"getStorageContainersByHosts returned null", CLASSNAME, METHODNAME ) );
		}
		catch ( SVSException e )
		{
			// SVSException is wrapped in a VSMException carrying message 146 with the original
			// localized text.
			logger.throwing( CLASSNAME, METHODNAME, e );
			throw new VSMException( LogUtils.pMsgE( "146", new String[] { e.getLocalizedMessage() }, 
					e.getLocalizedMessage(), CLASSNAME, METHODNAME ) );
		}
		return stgPools;
	}

	
  /**
   * Get the StorageInfo for the given lpar and clientDiskDRCs
   * @param lpar_oid  the OID of the LPAR of interest
   * @param clientDiskDRCs  the DRC names of each virtual drive of the LPAR
   * @param locale
   * @return  the StorageInfo with a path count for each virtual drive
   * @throws VSMException
   */
  public static StorageInfo getStorageInfo( long lpar_oid,
  		List<List<String>> clientDiskDRCs, Locale locale
  		)
  throws VSMException
  {
  	final String METHODNAME = "getStorageInfo";
  	if (logger.isLoggable( Level.FINER )) 
    	logger.entering( CLASSNAME, METHODNAME, clientDiskDRCs );
  	
  	// The locale is set before any work, so messages raised further on use the caller's locale.
  	LogUtils.setLocale( locale );
  	
  	IManageableEndpoint lparMep = MEUtils.getTargetMEP( lpar_oid, true );
  	String mtms = MEUtils.getMTMS( lparMep );
  	
  	IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP( lparMep );
  	
  	StorageInfo si = new StorageInfo();
  	SSHAuthHandle auth = null;
  	try 
  	{
  		auth = Utils.getAuthHandle(pmMep, null, null);
  		log( "New LPAR Context with MTMS = " + mtms + ", lpar = " + Utils.getMEPName( lparMep ) + ", PM = " + Utils.getMEPName( pmMep ) );
  		LparContext lpar =
  			new LparContext( auth, mtms, lparMep, pmMep );

  		String lparStr = Utils.getMEPPropertyString( lparMep, "VMID" );
  		log( "Initialize Context with " + lparStr );
  		lpar.initializeContext( lparStr );
  		
      si = 
      		new StorageInfo();
      
      List<VirtualScsiBean> vscsiBeans = lpar.getVscsiSlotInfo();
      List<VirtualFCBean> vfcBeans = lpar.getVfcSlotInfo();
      List<VirtualSlotBean> vslotBeans = lpar.getVSlotInfo();
      
      // Process a path count for each virtual drive set
      
      for ( List<String> clientDiskDRC : clientDiskDRCs )
      {
      	// A fresh set per drive set keeps counts independent. For example, DRCs served by VIOS IDs
      	// 1 and 2 over vSCSI and by 2 over vFC give a path count of 2. An empty DRC list, or DRCs
      	// with no matching slot, gives 0.
      	ArrayList<Long> viosIDs = new ArrayList<Long>();  // Gather the unique VIOSes providing paths to this drive
      	for ( String clientDRC : clientDiskDRC )
      	{
      		log ( "clientDRC: " + clientDRC );
      		
      		// Get the corresponding virtual slot for this DRC
      		for ( VirtualSlotBean vslot : vslotBeans )
      		{
          	log ( "vslotDRC: " + vslot.getDrcName() );
          	log ( "vslotNum: " + Integer.toString(vslot.getSlotNum()) );
          	
          	// Only process this one if its DRC is the one in use
          	if (vslot.getDrcName() != null && vslot.getDrcName().equalsIgnoreCase( clientDRC ) )
          	{
          		// Get the SCSI for each matching slot
          		for (VirtualScsiBean vscsi : vscsiBeans)
          		{
          			log ( "vscsiSlotNum: " + Integer.toString(vscsi.getSlotNum()) );
          			// Slot numbers of zero or below never match, even when both sides report the
          			// same value.
          			if (vslot.getSlotNum() > 0 && vscsi.getSlotNum() > 0)
          			{
             			if (vslot.getSlotNum() == vscsi.getSlotNum() )
             			{
             				log( "vscsiRemoteID = " + Long.toString(vscsi.getRemoteLparId()) );
             				// One ID list is shared by the vSCSI and vFC loops below, so a VIOS
             				// serving the drive through both adapter types counts as one path.
             				if (!viosIDs.contains( vscsi.getRemoteLparId() ) )
             				{
                 				log( "match vscsi" );
                 				viosIDs.add( vscsi.getRemoteLparId() );
             				}
             			}
          			}
          		}

          		// Get the vFCs for each matching slot
          		for (VirtualFCBean vfc : vfcBeans)
          		{
          			log ( "vfcSlotNum: " + Integer.toString(vfc.getSlotNum()) );
          			if (vslot.getSlotNum() > 0 && vfc.getSlotNum() > 0)  // Guard against case where no NPIV devices
          			{
          				if (vslot.getSlotNum() == vfc.getSlotNum() )
          				{
          					log( "vfcRemoteID = " + Long.toString(vfc.getRemoteLparId()) );
          					if (!viosIDs.contains( vfc.getRemoteLparId() ) )
          					{
              				log( "match vfc" );
              				viosIDs.add( vfc.getRemoteLparId() );
          					}
          				}
          			}
          		}

          		// Only the first virtual slot whose DRC name matches is used; any later slot with
          		// the same DRC name is never examined for this client DRC.
          		break;  // Done with this DRC, go to the next one
          	}
          }
      	}
      	
      	// Add the number of unique VIOSes supporting this virtual drive
      	si.addPathCount( viosIDs.size() );
      }
  	} 
  	finally 
  	{
			// The connection is released even when the context setup or slot queries throw. auth
			// stays null if getAuthHandle itself failed, so there is nothing to release then.
			if ( auth != null) Utils.releaseConnection(auth);
		}

    if ( logger.isLoggable( Level.FINER ) )
      logger.exiting( CLASSNAME, METHODNAME, si );

    return si;
  }
  
}  //end class
