package com.ibm.vmcontrol.rf.power;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.usmi.services.manageableendpoint.ManageableEndpointCriteria;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Filters {

    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\n"
         + "Package: com.ibm.library.graphics\n"
         + "(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\n"
         + "US Government Users Restricted Rights - Use, duplication or\n"
         + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    // logger
	private static String CLASSNAME = Filters.class.getName();
	/**
	 * CLASSNAME is declared above this line on purpose. Static fields initialize in textual order,
	 * so moving it below would hand the logger a null name.
	 */
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	// query operators
	public final static String AND = " and "; //$NON-NLS-0$
	public final static String OR = " or "; //$NON-NLS-0$
	public final static String EQUALEQUAL = "=="; //$NON-NLS-0$
	public final static String NOTEQUAL = "!="; //$NON-NLS-0$
	
	//AccessState Filter String 
	public static final String ACCESS_STATE_GOOD_STRING = "(AccessState=='Unlocked' or AccessState=='PartiallyLocked')";

	//HMC Filter Strings  
	public static final String POWER_HMC = "(ArchitectureManaged contains 'ppc')";
	

	// VIOS Filter Strings 
	public static final String NOT_VIOS_QUERY_STRING = "(!(Dedicated array-contains 11) and !(VirtualSystemType == 'Virtual I/O Server'))";
	public static final String VIOS_QUERY_STRING = "((Dedicated array-contains 11) or (VirtualSystemType == 'Virtual I/O Server'))";

	// Filters for partitioning
	public static final String PHYP_QUERY_STRING = "(HypervisorPlatformType=8)";
	public static final String VIRTUAL_QUERY_STRING = "(Virtual='true')";
	public static final String NOT_VIRTUAL_QUERY_STRING = "(Virtual='false')";
	public static final String HMCIVM_MANAGED_STRING = "((PlatformManagerType == 'HMC') or (PlatformManagerType == 'IVM'))";
	public static final String DPSM_MANAGED_STRING = "(PlatformManagerType == 'DPSM')";
	public static final String HMC_DPSM_MANAGED_STRING = "((PlatformManagerType == 'HMC') or (PlatformManagerType == 'DPSM'))";
	public static final String SERVER_SYSTEM_POOL = "(SystemType=0)";
	/**
	 * The top-level terms here are joined without enclosing parentheses. A caller that combines
	 * this string with OR must add its own grouping. The same applies to DPSM_MANAGED_HOST and
	 * IBM_DPSM_QUERY_WITH_RSD_FILTER.
	 */
	public static final String POWER_MANAGED_POOL = "(SystemType=0) and ((ProxyType array-contains 'HMC') or (ProxyType array-contains 'IVM') or (ProxyType array-contains 'DPSM'))";
	public static final String DPSM_MANAGED_HOST = "(PlatformManagerType == 'DPSM') and (Virtual='false')";

	public static final String ENCAPSULATED_QUERY_STRING = "(Encapsulated='true')";
	/**
	 * Also matches resources whose Encapsulated attribute is null. ENCAPSULATED_QUERY_STRING only
	 * matches an explicit 'true', so the two strings together cover every resource.
	 */
	public static final String UNENCAPSULATED_QUERY_STRING = "((Encapsulated='false') or (Encapsulated is-null))";

	public static final String RELOCATABLE_QUERY_STRING = "((Expression contains 'lparProcCompatModes') and (Expression contains 'mobilityActive=1'))";
	
	/**
	 * Same terms as VIRTUAL_QUERY_STRING and PHYP_QUERY_STRING, joined by AND. The HMC/IVM and
	 * DPSM variants below wrap this string and add the manager clause.
	 */
	public static final String LPAR_QUERY_STRING = "((Virtual='true') and (HypervisorPlatformType=8))";
	public static final String HMCIVM_LPAR_QUERY_STRING = "(((Virtual='true') and (HypervisorPlatformType=8)) and ((PlatformManagerType == 'HMC') or (PlatformManagerType == 'IVM')))";
	public static final String DPSM_LPAR_QUERY_STRING = "(((Virtual='true') and (HypervisorPlatformType=8)) and (PlatformManagerType == 'DPSM'))";
	public static final String DEPLOY_CLEANUP_HYPERVISOR_TAG = "(HypervisorPlatformTags array-contains 'deploy_cleanup_required')";
	/**
	 * This is the flattened form of LPAR_QUERY_STRING AND DEPLOY_CLEANUP_HYPERVISOR_TAG, with all
	 * three terms at one level.
	 */
	public static final String LPAR_DEPLOY_CLEANUP_REQ_QUERY_STRING = "((Virtual='true') and (HypervisorPlatformType=8) and (HypervisorPlatformTags array-contains 'deploy_cleanup_required'))";
	public static final String HOST_QUERY_STRING = "((Virtual='false') and (HypervisorPlatformType=8))";
	public static final String HMCIVM_HOST_QUERY_STRING = "(((Virtual='false') and (HypervisorPlatformType=8)) and ((PlatformManagerType == 'HMC') or (PlatformManagerType == 'IVM')))";
	public static final String DPSM_HOST_QUERY_STRING = "(((Virtual='false') and (HypervisorPlatformType=8)) and (PlatformManagerType == 'DPSM'))";

	public static final String ENCAPSULATED_HOST_QUERY_STRING = "(((Virtual='false') and (HypervisorPlatformType=8)) and (Encapsulated='true'))";
	public static final String ENCAPSULATED_LPAR_QUERY_STRING = "(((Virtual='true') and (HypervisorPlatformType=8)) and (Encapsulated='true'))";
	//operatingstate:Stopped | Started
	public static final String STARTED_OR_STOPPED_QUERY_STRING = "(OperatingState==8 or OperatingState==5)";
	public static final String STOPPED_QUERY_STRING = "(OperatingState==5)";
	public static final String STARTED_QUERY_STRING = "(OperatingState==8)";
	public static final String NOT_REMOTE_RESTARTING_OR_REMOTE_RESTARTED_QUERY_STRING = "(DetailedState!=17 and DetailedState!=18)";
	public static final String NOT_SUSPENDING_OR_RESUMING_OR_SUSPENDED_QUERY_STRING = "(OperatingState!=16 and OperatingState!=26 and OperatingState!=17)";
	public static final String NOT_RELOCATING_QUERY_STRING = "(OperatingState!=9)";
	public static final String NOT_IN_SERVICE_QUERY_STRING = "(OperatingState!=2)";
	
	public static final String IVM_SERVICE_QUERY_STRING = "ServiceName == 'Integrated Virtualization Manager'";
	/**
	 * This repeats the text of PHYP_QUERY_STRING, VIRTUAL_QUERY_STRING,
	 * STARTED_OR_STOPPED_QUERY_STRING, NOT_REMOTE_RESTARTING_OR_REMOTE_RESTARTED_QUERY_STRING,
	 * HMCIVM_MANAGED_STRING and NOT_SUSPENDING_OR_RESUMING_OR_SUSPENDED_QUERY_STRING instead of
	 * concatenating them. Editing one of those constants does not change this string.
	 */
	public static final String EDITVS_QUERY_STRING = "((HypervisorPlatformType=8) and (Virtual='true') and (OperatingState==8 or OperatingState==5) and (DetailedState!=17 and DetailedState!=18) and ((PlatformManagerType == 'HMC') or (PlatformManagerType == 'IVM')) and (OperatingState!=16 and OperatingState!=26 and OperatingState!=17))";
													
	public static final String EDITVS_STOPPED_QUERY_STRING = "((HypervisorPlatformType=8) and (Virtual='true') and (OperatingState==5))";

	public static final String EDITVS_STARTED_QUERY_STRING = "((HypervisorPlatformType=8) and (Virtual='true') and (OperatingState==8))";
	
	/**
	 * This inlines the text of NOT_VIOS_QUERY_STRING, STOPPED_QUERY_STRING and the two exclusion
	 * strings, on top of the Lpar terms. It must be kept in step by hand when those constants
	 * change.
	 */
	public static final String DELETEVS_QUERY_STRING = "((HypervisorPlatformType=8) and (Virtual='true') and (!(Dedicated array-contains 11) and !(VirtualSystemType == 'Virtual I/O Server')) and (OperatingState==5) and (DetailedState!=17 and DetailedState!=18) and (OperatingState!=16 and OperatingState!=26 and OperatingState!=17))";
	
	/**
	 * Spells out the non-virtual host terms together with OperatingState==8 and the HMC or IVM
	 * manager clause. The next constant differs only in allowing DPSM instead of IVM.
	 */
	public static final String HOST_TASK_QUERY_STRING = "((HypervisorPlatformType=8) and (Virtual='false') and (OperatingState==8) and ((PlatformManagerType == 'HMC') or (PlatformManagerType == 'IVM')))";
	
	public static final String HOST_TASK_HMC_DPSM_QUERY_STRING = "((HypervisorPlatformType=8) and (Virtual='false') and (OperatingState==8) and ((PlatformManagerType == 'HMC') or (PlatformManagerType == 'DPSM')))";
	
	/**
	 * Equals ENCAPSULATED_HOST_QUERY_STRING AND NOT_IN_SERVICE_QUERY_STRING, written out in full.
	 */
	public static final String MAINT_MODE_TASK_QUERY_STRING = "((((Virtual='false') and (HypervisorPlatformType=8)) and (Encapsulated='true')) and (OperatingState!=2))";

	public static final String NPIV_CAPABLE_QUERY_STRING = "(NPIVCapable='true' and NPIVFabricSupport='true')";
	
	//Memory and Proc pools
	public static final String MEM_PROC_POOL_STRING = "((ResourceType=2)  or  (ResourceType=3))";

	public static final String EXCLUDE_RESERVED_STORAGE_DEVICE = "(IsReservedStorageDevice!='true')";
	public static final String INCLUDE_RESERVED_STORAGE_DEVICE = "(IsReservedStorageDevice=='true')";
	public static final String IBM_DPSM_QUERY_WITH_RSD_FILTER = "(SourceTokens array-contains 'IBM-DPSM')  and  (IsReservedStorageDevice!='true')";

	//Infrastructure Filter Definitions
	/* FILTERS AVAILABLE: 
	 * HMCFilter - select all HMCs managing systems
	 * HMCSWFilter - select all software installations on HMCs
	 * IVMFilter - select all IVMs managing systems
	 * IVMOSFilter - select all OSes associated with the IVM servers
	 * HostFilter - select all Host systems in the infrastructure
	 * LparFilter - select all Lpar systems in the infrastructure
	 * EditVSFilter - select all Lpars that are valid for editing in the infrastructure.
	 * EditVSOSFilter - select all OSes associated with the Lpars that are valid for editing in the infrastructure.
	 * DeleteVSFilter - select all Lpars that are valid for deletion in the infrastructure.
	 * SSHRSAPFilter - select RSAPs with AccessType="SSH"
	 */
  private static ResourceFilter hmcFilter = null;
	private static ResourceFilter ivmFilter = null;
	private static ResourceFilter sshRSAPFilter = null;
	private static ResourceFilter ivmOSFilter = null;
	private static ResourceFilter hmcSWFilter = null;
	
	// Power host and Lpar ResourceFilters
	private static ResourceFilter hostFilter = null;
	private static ResourceFilter hmcIvmHostFilter = null;
	private static ResourceFilter dpsmHostFilter = null;
	private static ResourceFilter lparFilter = null;
	private static ResourceFilter hmcIvmLparFilter = null;
	private static ResourceFilter dpsmLparFilter = null;
	private static ResourceFilter activeHostFilter = null;
	private static ResourceFilter activeHostFilterForSuspendResume = null;
	private static ResourceFilter editVSFilter = null;
	private static ResourceFilter editVSStoppedFilter = null;
	private static ResourceFilter editVSStartedFilter = null;
	private static ResourceFilter editVSOSFilter = null;
	private static ResourceFilter editVSOSStoppedFilter = null;
	private static ResourceFilter editVSOSStartedFilter = null;
	private static ResourceFilter deleteVSFilter = null;
	private static ResourceFilter encapsulatedHostFilter = null;
	private static ResourceFilter encapsulatedLparFilter = null;	
	private static ResourceFilter relocatableHostFilter = null;
	private static ResourceFilter relocatableLparFilter = null;
	private static ResourceFilter maintModeFilter = null;
	// get the list of all (accessibleServerMEPs, accessibleOSMEPs, allServerMEPs) ResourceListCriteria
	private static ResourceListCriteria accessibleServerMEPs = ManageableEndpointCriteria.ALL_ACCESSIBLE_SERVER_MEPS;
	private static ResourceListCriteria accessibleOSMEPs = ManageableEndpointCriteria.ALL_ACCESSIBLE_OS_MEPS;
	private static ResourceListCriteria allServerMEPs = ManageableEndpointCriteria.ALL_SERVER_MEPS;
	
	/**
	 * Create the ResourceFilter for the HMC
	 */
	private static void createHMCFilter() {
		hmcFilter = new ResourceFilter("HardwareManagementConsole",
									   null,
									   POWER_HMC);
	}
	
	private static void createIVMFilter() {
		ivmFilter = new ResourceFilter("Server");
		
		// servers that provide the IVM service
		ResourceFilter ivmServiceFilter = new ResourceFilter("Service",null,IVM_SERVICE_QUERY_STRING);
		// Selects servers that are the source of a "provides" relationship whose target service
		// matches IVM_SERVICE_QUERY_STRING. Servers without such a relationship are left out.
		RelationshipFilter providesFilter = new RelationshipFilter("provides");
		providesFilter.setTargetResourceFilter(ivmServiceFilter);
		
		RelationshipFilterClause providesClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		providesClause.addRelationshipFilter(providesFilter);
		
		ivmFilter.addRelationshipFilterClause(providesClause);
	}

	private static void createSSHRSAPFilter() {
        
        // traverse up to the HMC RSAP first
        if(hmcFilter == null){ // do one traversal at a time
            createHMCFilter();
        }
        RelationshipFilter rsapAVFilterHMC = new RelationshipFilter(
                                            "accessedVia");
        rsapAVFilterHMC.setSourceResourceFilter(hmcFilter);
                                            
        
        // now do the same for the IVM
        if(ivmFilter == null){ // do one traversal at a time
            createIVMFilter();
        }
        RelationshipFilter rsapAVFilterIVM = new RelationshipFilter(
                                            "accessedVia");
        rsapAVFilterIVM.setSourceResourceFilter(ivmFilter);
        
        
        RelationshipFilterClause rsapUnionClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
        // The UNION clause lets an RSAP match if either the HMC path or the IVM path reaches it,
        // not only when both do.
        rsapUnionClause.setRelationshipFilters(new RelationshipFilter[]{rsapAVFilterHMC, rsapAVFilterIVM});
        
        // return a single filter with the two relationships in a union clause - which will return RSAPs whose
        // source is either the HMC or IVM with _accessType=SSH (here, in the filter)
		sshRSAPFilter = new ResourceFilter("RemoteServiceAccessPoint",
		                                    null,
		                                    "AccessType == 'SSH'");
		sshRSAPFilter.addRelationshipFilterClause(rsapUnionClause);            
	}
	
	/**
	 * Create the ResourceFilter for the entire Host infrastructure
	 */
	private static void createHostFilter() {
		hostFilter = new ResourceFilter("Server",
								null,
								HOST_QUERY_STRING);
	}
	
	/**
	 * Create the ResourceFilter for the HMC or IVM managed Hosts
	 */
	private static void createHmcIvmHostFilter() {
		hmcIvmHostFilter = new ResourceFilter("Server",
								null,
								HMCIVM_HOST_QUERY_STRING);
	}

	private static void createDpsmHostFilter() {
        dpsmHostFilter = new ResourceFilter("Server",
                                null,
                                DPSM_HOST_QUERY_STRING);
    }
	
	/**
	 * Create the ResourceFilter for the encapsulated Hosts
	 */
	private static void createEncapsulatedHostFilter() {
		encapsulatedHostFilter = new ResourceFilter("Server",
								null,
								ENCAPSULATED_HOST_QUERY_STRING);
	}
	
	/**
	 * Create the ResourceFilter for the encapsulated Lpars
	 */
	private static void createEncapsulatedLparFilter() {
		encapsulatedLparFilter = new ResourceFilter("Server",
								null,
								ENCAPSULATED_LPAR_QUERY_STRING);
	}
	/**
	 * Create the ResourceFilter for the entire Lpar infrastructure
	 */
	private static void createLparFilter() {
		lparFilter = new ResourceFilter("Server",
				null,
				LPAR_QUERY_STRING);
	}

	private static void createHmcIvmLparFilter() {
		hmcIvmLparFilter = new ResourceFilter("Server",
		                        null,
		                        HMCIVM_LPAR_QUERY_STRING);
	}

  private static void createDpsmLparFilter() {
        dpsmLparFilter = new ResourceFilter("Server",
                                null,
                                DPSM_LPAR_QUERY_STRING);
    }
     
	/**
	 * Create the ResourceFilter for the IVM OSes
	 */	
	private static void createIVMOSFilter() {
		if(ivmFilter == null){ // do one traversal at a time
			createIVMFilter();
		}
		RelationshipFilter runsOnOSFilter = new RelationshipFilter("runsOn");
		runsOnOSFilter.setTargetResourceFilter(ivmFilter);
		
		RelationshipFilterClause runsOnOSUnionClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		// A UNION clause holding a single relationship. The OS filter therefore matches operating
		// systems that run on any server matched by ivmFilter.
		runsOnOSUnionClause.setRelationshipFilters(new RelationshipFilter[]{runsOnOSFilter});

		ivmOSFilter = new ResourceFilter("OperatingSystem");
		ivmOSFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{runsOnOSUnionClause});
	}

	/**
	 * Create the ResourceFilter for the HMC SWs
	 */	
	private static void createHMCSWFilter() {
		if(hmcFilter == null){ // do one traversal at a time
			createHMCFilter();
		}
		RelationshipFilter installedOnSWFilter = new RelationshipFilter("installedOn");
		installedOnSWFilter.setTargetResourceFilter(hmcFilter);
		
		RelationshipFilterClause installedOnUnionClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		// A single-relationship UNION clause: it matches software installed on any console matched
		// by hmcFilter.
		installedOnUnionClause.setRelationshipFilters(new RelationshipFilter[]{installedOnSWFilter});
		
		hmcSWFilter = new ResourceFilter("SoftwareInstallation");
		hmcSWFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{installedOnUnionClause});
	}	
	
	/**
	 * Create the ResourceFilter for the started HMC or IVM managed Host Servers
	 */
	private static void createActiveHostFilter() {
		// narrow the accessible server MEPs down to started HMC or IVM managed hosts
		ResourceListCriteria activeHostCrit = ManageableEndpointCriteria.addAdditionalFilterString(accessibleServerMEPs, HOST_TASK_QUERY_STRING, AND);
		// Only the resource type, query type and query string of the narrowed criteria carry over
		// into the filter.
		activeHostFilter = new ResourceFilter(activeHostCrit.getResourceType(), activeHostCrit.getQueryType(), activeHostCrit.getQueryString());
	}
	
	/**
	 * Create the ResourceFilter for the Active Host Servers
	 * *** NOTE: this is limited to HMC and DPSM managed host(s)
	 */
	private static void createActiveHostFilterForSuspendResume() {
		// narrow the accessible server MEPs down to started HMC or DPSM managed hosts
		ResourceListCriteria active_HMC_DPSM_HostCrit = ManageableEndpointCriteria.addAdditionalFilterString(accessibleServerMEPs, HOST_TASK_HMC_DPSM_QUERY_STRING, AND);
		activeHostFilterForSuspendResume = new ResourceFilter(active_HMC_DPSM_HostCrit.getResourceType(), active_HMC_DPSM_HostCrit.getQueryType(), active_HMC_DPSM_HostCrit.getQueryString());
	}
		
	private static void createEditVSFilter() {
		// restrict all server MEPs to unlocked or partially locked ones, then to editable Lpars
		ResourceListCriteria temp = ManageableEndpointCriteria.addAdditionalFilterString(allServerMEPs, ACCESS_STATE_GOOD_STRING, AND);
		ResourceListCriteria editVSServerCrit = ManageableEndpointCriteria.addAdditionalFilterString(temp, EDITVS_QUERY_STRING, AND);
		editVSFilter = new ResourceFilter(editVSServerCrit.getResourceType(), editVSServerCrit.getQueryType(), editVSServerCrit.getQueryString());
	}
	
	private static void createEditVSStoppedFilter() {
		// restrict all server MEPs to unlocked or partially locked ones, then to stopped Lpars
		ResourceListCriteria temp = ManageableEndpointCriteria.addAdditionalFilterString(allServerMEPs, ACCESS_STATE_GOOD_STRING, AND);
		ResourceListCriteria editVSServerCrit = ManageableEndpointCriteria.addAdditionalFilterString(temp, EDITVS_STOPPED_QUERY_STRING, AND);
		editVSStoppedFilter = new ResourceFilter(editVSServerCrit.getResourceType(), editVSServerCrit.getQueryType(), editVSServerCrit.getQueryString());
	}
	
	private static void createEditVSStartedFilter() {
		// restrict all server MEPs to unlocked or partially locked ones, then to started Lpars
		ResourceListCriteria temp = ManageableEndpointCriteria.addAdditionalFilterString(allServerMEPs, ACCESS_STATE_GOOD_STRING, AND);
		ResourceListCriteria editVSServerCrit = ManageableEndpointCriteria.addAdditionalFilterString(temp, EDITVS_STARTED_QUERY_STRING, AND);
		editVSStartedFilter = new ResourceFilter(editVSServerCrit.getResourceType(), editVSServerCrit.getQueryType(), editVSServerCrit.getQueryString());
	}
	
	private static void createEditVSOSFilter() {
		// The runsOn target reuses the cached editVSFilter. Building it here first ensures the
		// relationship never points at a null filter.
		if(editVSFilter == null){ // do one traversal at a time
			createEditVSFilter();
		}
		RelationshipFilter runsOnEditVS = new RelationshipFilter("runsOn");
		runsOnEditVS.setTargetResourceFilter(editVSFilter);
		
		// Starts from the accessible OS MEP criteria. The clause then keeps only OSes that run on
		// a server matched by editVSFilter.
		RelationshipFilterClause runsOnEditVSClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
		runsOnEditVSClause.addRelationshipFilter(runsOnEditVS);
		
		editVSOSFilter = new ResourceFilter(accessibleOSMEPs.getResourceType(), accessibleOSMEPs.getQueryType(), accessibleOSMEPs.getQueryString());
		editVSOSFilter.addRelationshipFilterClause(runsOnEditVSClause);
	}
	
	private static void createEditVSOSStoppedFilter() {
		if(editVSStoppedFilter == null){ // do one traversal at a time
			createEditVSStoppedFilter();
		}
		RelationshipFilter runsOnEditVS = new RelationshipFilter("runsOn");
		runsOnEditVS.setTargetResourceFilter(editVSStoppedFilter);
		
		RelationshipFilterClause runsOnEditVSClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
		runsOnEditVSClause.addRelationshipFilter(runsOnEditVS);
		
		editVSOSStoppedFilter = new ResourceFilter(accessibleOSMEPs.getResourceType(), accessibleOSMEPs.getQueryType(), accessibleOSMEPs.getQueryString());
		editVSOSStoppedFilter.addRelationshipFilterClause(runsOnEditVSClause);
	}
	
	private static void createEditVSOSStartedFilter() {
		if(editVSStartedFilter == null){ // do one traversal at a time
			createEditVSStartedFilter();
		}
		RelationshipFilter runsOnEditVS = new RelationshipFilter("runsOn");
		runsOnEditVS.setTargetResourceFilter(editVSStartedFilter);
		
		RelationshipFilterClause runsOnEditVSClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
		runsOnEditVSClause.addRelationshipFilter(runsOnEditVS);
		
		editVSOSStartedFilter = new ResourceFilter(accessibleOSMEPs.getResourceType(), accessibleOSMEPs.getQueryType(), accessibleOSMEPs.getQueryString());
		editVSOSStartedFilter.addRelationshipFilterClause(runsOnEditVSClause);
	}
	
	private static void createDeleteVSFilter() {
		// restrict all server MEPs to unlocked or partially locked ones, then to deletable Lpars
		ResourceListCriteria temp = ManageableEndpointCriteria.addAdditionalFilterString(allServerMEPs, ACCESS_STATE_GOOD_STRING, AND);
		ResourceListCriteria deleteVSCrit = ManageableEndpointCriteria.addAdditionalFilterString(temp, DELETEVS_QUERY_STRING, AND);
		deleteVSFilter = new ResourceFilter(deleteVSCrit.getResourceType(), deleteVSCrit.getQueryType(), deleteVSCrit.getQueryString());
	}
	
	/**
	 * This is the filter that only returns encapsulated Hosts advertising relocation capability
	 */
	private static void createRelocateHostFilter() {
		// get a filter that selects the relocatable Capability
		ResourceFilter capabilityFilter = new ResourceFilter("Capability",
									null,
									RELOCATABLE_QUERY_STRING);
				
		RelationshipFilter advertisesCapability = new RelationshipFilter("advertises");
		advertisesCapability.setTargetResourceFilter(capabilityFilter);
		
		RelationshipFilterClause advertisesCapabilityClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		advertisesCapabilityClause.addRelationshipFilter(advertisesCapability);
		
		// now include the encapsulated Server fetching filter in the return filter
		relocatableHostFilter = new ResourceFilter("Server",
								null,
								ENCAPSULATED_HOST_QUERY_STRING);
		relocatableHostFilter.addRelationshipFilterClause(advertisesCapabilityClause);
	}
	
	/**
	 * This is the filter that only returns "relocatable" Lpars
	 */
	private static void createRelocateLparFilter() {
		// traverse back up from the restricted RelocatableHost Filter
		ResourceFilter hostFilter =  getRelocateHostFilter();
		// Matches Lpars that are the target of a "hosts" relationship whose source is a
		// relocatable host. The relationship direction is set from the source side, so the Lpar is
		// the target.
		RelationshipFilter hostsServer = new RelationshipFilter("hosts");
		hostsServer.setSourceResourceFilter(hostFilter);
		
		RelationshipFilterClause hostsServerClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		hostsServerClause.addRelationshipFilter(hostsServer);
		
		// exclude Lpars that are remote restarting, suspending, resuming, suspended or relocating
		ResourceFilter notRemoteRestartFilter = new ResourceFilter("Server",
											   null,
											   NOT_REMOTE_RESTARTING_OR_REMOTE_RESTARTED_QUERY_STRING + AND + NOT_SUSPENDING_OR_RESUMING_OR_SUSPENDED_QUERY_STRING + AND + NOT_RELOCATING_QUERY_STRING);
		
		// now include the relocatable host filter in the return filter
		relocatableLparFilter = new ResourceFilter("Server",
								null,
								ENCAPSULATED_LPAR_QUERY_STRING);
		relocatableLparFilter.addRelationshipFilterClause(hostsServerClause);
		relocatableLparFilter.addResourceFilter(notRemoteRestartFilter);
	}
	

	/**
	 * Filter that only selects encapsulated Hosts that advertise relocation capability and are not in service
	 */
	public static void createMaintModeFilter() {
		// get a filter that selects the "relocatable Capability"
		ResourceFilter capabilityFilter = new ResourceFilter("Capability",
									null,
									RELOCATABLE_QUERY_STRING);
				
		RelationshipFilter advertisesCapability = new RelationshipFilter("advertises");
		advertisesCapability.setTargetResourceFilter(capabilityFilter);
		
		RelationshipFilterClause advertisesCapabilityClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		advertisesCapabilityClause.addRelationshipFilter(advertisesCapability);
			
		// now include only hosts not already in service
		maintModeFilter = new ResourceFilter("Server",
		                                   null,
		                                   MAINT_MODE_TASK_QUERY_STRING);
		maintModeFilter.addRelationshipFilterClause(advertisesCapabilityClause);
	}
	/**
	 * Every getter below builds its filter on the first call and returns that same instance from
	 * then on. A caller that adds clauses to a returned filter changes it for every later caller.
	 */
	public static ResourceFilter getHMCFilter(){
		if(hmcFilter == null){
			createHMCFilter();
		}
		return hmcFilter;
	}
	public static ResourceFilter getIVMFilter(){
		if(ivmFilter == null){
			createIVMFilter();
		}
		return ivmFilter;
	}
	public static ResourceFilter getSSHRSAPFilter(){
	    if(sshRSAPFilter == null){
	        createSSHRSAPFilter();
	    }
	    return sshRSAPFilter;
	}
	public static ResourceFilter getHostFilter(){
		if(hostFilter == null){
			createHostFilter();
		}
		return hostFilter;
	}
	
	public static ResourceFilter getHmcIvmHostFilter(){
		if(hmcIvmHostFilter == null){
			createHmcIvmHostFilter();
		}
		return hmcIvmHostFilter;
	}

	 public static ResourceFilter getDpsmHostFilter(){
	        if(dpsmHostFilter == null){
	            createDpsmHostFilter();
	        }
	        return dpsmHostFilter;
	    }
	 
	public static ResourceFilter getEncapsulatedHostFilter(){
		if(encapsulatedHostFilter == null){
			createEncapsulatedHostFilter();
		}
		return encapsulatedHostFilter;
	}
	
	public static ResourceFilter getEncapsulatedLparFilter(){
		if(encapsulatedLparFilter == null){
			createEncapsulatedLparFilter();
		}
		return encapsulatedLparFilter;
	}

	public static ResourceFilter getLparFilter(){
		if(lparFilter == null){
			createLparFilter();
		}
		return lparFilter;
	}
	
	public static ResourceFilter getHmcIvmLparFilter(){
		if(hmcIvmLparFilter == null){
			createHmcIvmLparFilter();
		}
		return hmcIvmLparFilter;
	}

	 public static ResourceFilter getDpsmLparFilter(){
	        if(dpsmLparFilter == null){
	            createDpsmLparFilter();
	        }
	        return dpsmLparFilter;
	    }
	 
	public static ResourceFilter getIVMOSFilter(){
		if(ivmOSFilter == null){
			createIVMOSFilter();
		}
		return ivmOSFilter;
	}
	public static ResourceFilter getHMCSWFilter(){
		if(hmcSWFilter == null){
			createHMCSWFilter();
		}
		return hmcSWFilter;
	}	
	public static ResourceFilter getActiveHostFilter(){
		if(activeHostFilter == null){
			createActiveHostFilter();
		}		
		return activeHostFilter;
	}
	/**
	 * Returns a ResourceFilter for the SuspendResume Task that selects started HMC or DPSM managed Hosts.
	 * @return ResourceFilter
	 */
	public static ResourceFilter getActiveHostFilterForSuspendResume(){
	    if(activeHostFilterForSuspendResume == null){
	        createActiveHostFilterForSuspendResume();
	    }       
	    return activeHostFilterForSuspendResume;
	}	

	public static ResourceFilter getEditVSFilter(){
		if(editVSFilter == null){
			createEditVSFilter();
		}
		return editVSFilter;
	}
	public static ResourceFilter getEditVSStoppedFilter(){
		if(editVSStoppedFilter == null){
			createEditVSStoppedFilter();
		}
		return editVSStoppedFilter;
	}
	
	public static ResourceFilter getEditVSStartedFilter(){
		if(editVSStartedFilter == null){
			createEditVSStartedFilter();
		}
		return editVSStartedFilter;
	}
	
	public static ResourceFilter getEditVSOSFilter(){
		if(editVSOSFilter == null){
			createEditVSOSFilter();
		}
		return editVSOSFilter;
	}	
	public static ResourceFilter getEditVSOSStoppedFilter(){
		if(editVSOSStoppedFilter == null){
			createEditVSOSStoppedFilter();
		}
		return editVSOSStoppedFilter;
	}
	public static ResourceFilter getEditVSOSStartedFilter(){
		if(editVSOSStartedFilter == null){
			createEditVSOSStartedFilter();
		}
		return editVSOSStartedFilter;
	}
	public static ResourceFilter getDeleteVSFilter(){
		if(deleteVSFilter == null){
			createDeleteVSFilter();
		}
		return deleteVSFilter;
	}
	public static ResourceFilter getRelocateHostFilter(){
		if(relocatableHostFilter == null){
			createRelocateHostFilter();
		}
		return relocatableHostFilter;
	}
	public static ResourceFilter getRelocateLparFilter(){
		if(relocatableLparFilter == null){
			createRelocateLparFilter();
		}
		return relocatableLparFilter;
	}
	public static ResourceFilter getMaintModeFilter(){
		if( maintModeFilter == null ){
			createMaintModeFilter();
		}
		return maintModeFilter;
	}
	
	/*
	 * Create a ResourceFilter
	 * @param resource - The Resource Being filtered on.
	 * @param query - The string representing the uSMI Query syntax.
	 */
	public static ResourceFilter createResourceFilter(String resource, String query){
		final String METHODNAME = "createResourceFilter";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		ResourceFilter rscf = new ResourceFilter(resource);
		// A null query leaves the filter string unset, so the filter is constrained only by
		// resource type.
		if(query != null) rscf.setFilterString(query);
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, rscf.toString());
		return rscf;
	}
	/**
	 * Build a ResourceFilter and add it as the filter to a target relationship
	 * @param sourceFilter - The source filter
	 * @param relationship - The relationship name to add
	 * @param tgtResource - The target resource
	 * @param query - The target query
	 * @return ResourceFilter - A new ResourceFilter object with the target filter added
	 */
	public static ResourceFilter createTargetResourceFilter(ResourceFilter sourceFilter, String relationship, String tgtResource, String query){
		final String METHODNAME = "createTargetResourceFilter";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		// First, create the target filter
		ResourceFilter targetFilter = createResourceFilter(tgtResource, query);
		
		// Create the relationship filter
		RelationshipFilter relFilter = createRelationshipFilter(relationship, true);
		
		// Add the source filter to the relationship filter
		relFilter.setSourceResourceFilter(sourceFilter);
		
		// Add the relationship filter to the relationship filter clause and the relationship clause to the target
		RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		relClause.setRelationshipFilters(new RelationshipFilter[]{relFilter});
		
		// Add the relationship filter to the target ResourceFilter
		targetFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{relClause});
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, targetFilter);
		return targetFilter;
	}
	
	/**
	 * Build a ResourceFilter and add it as the filter to a source relationship
	 * @param srcResource - The source resource
	 * @param relationship - The relationship name to add
	 * @param targetFilter - The target Filter
	 * @param query - The source query
	 * @return ResourceFilter - A new ResourceFilterObject with the source filter added
	 */
	
	public static ResourceFilter createSourceResourceFilter(String srcResource, String relationship,ResourceFilter targetFilter, String query){
		final String METHODNAME = "createSourceResourceFilter";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		// First, create the source filter it is being filtered only on the querySting passed in
		// the filter is really on the target
		ResourceFilter sourceFilter = createResourceFilter(srcResource, query);
		
		// create the relationship filter
		RelationshipFilter relFilter = createRelationshipFilter(relationship, true);
		
		// Add the target filter to the relationship filter
		relFilter.setTargetResourceFilter(targetFilter);
		
		// Add the relationship filter to the relationship clause and add it to the filter
		RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		relClause.setRelationshipFilters(new RelationshipFilter[]{relFilter});
		
		// Add the relationship filter to the source ResourceFilter
		sourceFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{relClause});
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, sourceFilter);
		return sourceFilter;
	}
	
	/**
	 * Create a RelationshipFilter with the given name
	 * @param relationship - String that represents the relationship name
	 * @param exists - boolean value representing whether or not this relationship must exist
	 * @return RelationshipFilter - A RelationshipFilter object with the given behavior 
	 */
	public static RelationshipFilter createRelationshipFilter(String relationship, boolean exists){
		final String METHODNAME = "createRelationshipFilter(rel)";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, new Object[] {relationship, exists});

        // Create the relationship filter
        RelationshipFilter rlf = new RelationshipFilter(relationship);
        // Set exists property
        rlf.setExists(exists);

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, rlf.toString());
        return rlf;
    }

    /**
     * Sets both ends of the relationship but wraps it in no clause. The caller must add it to a
     * RelationshipFilterClause before any ResourceFilter uses it.
     */
    public static RelationshipFilter createRelationshipFilter(ResourceFilter srcFilter, String relationship, ResourceFilter tgtFilter) {

        final String METHODNAME = "createRelationshipFilter(src,rel,tgt)";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

        RelationshipFilter relFilter = createRelationshipFilter(relationship, true);
        relFilter.setSourceResourceFilter(srcFilter);
        relFilter.setTargetResourceFilter(tgtFilter);

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, relFilter);
        return relFilter;
    }

    /*
     * Add a target filter to a source filter by creating a relationship filter clause
     * @param sourceFilter - the source ResourceFilter object
     * @param relFilter - the Relationship Filter that is going to connect the two ResourceFilters
     * @param targetFilter - the target ResourceFilter object
     * @param clauseType - the type of clause to create for this filter; use the one in RelationshipFilterClause
     */
    public static void addTargetFilterToSource(ResourceFilter sourceFilter, RelationshipFilter relFilter, ResourceFilter targetFilter, String clauseType) {
        final String METHODNAME = "addTargetFilterToSource";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
        // toString() is called on all three arguments only when FINEST is enabled, so this logging
        // costs nothing at normal levels.
        if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating nested filter. Source: " + sourceFilter.toString() + " Relationship: " + relFilter.toString() + " Target: " + targetFilter.toString());
        // Add the target filter to the relationship
        relFilter.setTargetResourceFilter(targetFilter);
        
        // Add the relationship filter to a clause
        RelationshipFilterClause clause = new RelationshipFilterClause(clauseType);
        clause.addRelationshipFilter(relFilter);
        
        // Add the clause to the source filter
        sourceFilter.addRelationshipFilterClause(clause);
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, sourceFilter.toString());
    }

    /*
     * Add a source filter to a target filter by creating a relationship filter clause
     * @param sourceFilter - the source ResourceFilter object
     * @param relFilter - the Relationship Filter that is going to connect the two ResourceFilters
     * @param targetFilter - the target ResourceFilter object
     * @param clauseType - the type of clause to create for this filter; use the one in RelationshipFilterClause
     */
    public static void addSourceFilterToTarget(ResourceFilter sourceFilter, RelationshipFilter relFilter, ResourceFilter targetFilter, String clauseType) {
        final String METHODNAME = "addSourceFilterToTarget";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
        if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating nested filter. Source: " + sourceFilter.toString() + " Relationship: " + relFilter.toString() + " Target: " + targetFilter.toString());

        // Add the source filter to the relationship
        relFilter.setSourceResourceFilter(sourceFilter);
        
        // Add the relationship filter to a clause
        RelationshipFilterClause clause = new RelationshipFilterClause(clauseType);
        clause.addRelationshipFilter(relFilter);
        
        // Add the clause to the target filter
        targetFilter.addRelationshipFilterClause(clause);
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, targetFilter.toString());
    }

    /**
     * Returns null when the lookup throws. The exception is swallowed and only logged at FINEST,
     * so callers must handle a null result.
     */
    public static ResourceReference[] showFilterResults(ResourceFilter filter){
        final String METHODNAME = "showFilterResults";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
        ResourceReference[] results = null;
        
        // Create the ListCriteria to fetch
        ResourceListCriteria criteria = new ResourceListCriteria();
        // The criteria holds just this one filter, so the results reflect that filter alone.
        criteria.addResourceFilter(filter);
        
        // Try to fetch the objects in Resource Collection Framework
        try{
            results = Services.getRCS().getResourceReferences(criteria);
            if (logger.isLoggable(Level.FINEST)){
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Displaying results for filter "+filter);
                logger.log(Level.FINEST, results.length+" results were returned.");
                if (results != null){
                    for(ResourceReference result: results){
                        logger.log(Level.FINEST, "Name = " + result.getResourceName() + " ID = " + result.getResourceId() + " Type = " + result.getResourceType());
                    }
                }
            }
        }catch(Exception e){
            if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, e.getLocalizedMessage());
        }

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
        return results;
    }
    
    /*
     * This method will de-duplicate the resource filters in the input list.   This allow callers to
     * use methods like Filters.getLparFilter() that are cached static variables that may be in the
     * input filters more than once.
     */
    public static ArrayList<ResourceFilter> consolidateResourceFilterList(
            ArrayList<ResourceFilter> resourceFilter)
            throws ResourceCollectionException {
        final String METHODNAME = "consolidateResourceFilterList";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, resourceFilter);
        ArrayList<ResourceFilter> results = new ArrayList<ResourceFilter>();
        // Keeps the first occurrence of each filter and preserves input order. The check uses
        // equivalent() rather than identity, so separate instances with matching content also
        // collapse. The nested loop costs O(n²) comparisons; a null list throws
        // NullPointerException.
        for (ResourceFilter input : resourceFilter) {
            boolean found = false;
            for (ResourceFilter base : results) {
                if (input.equivalent(base)) {
                    found = true;
                    break;
                }
            }
            if (!found)
                results.add(input);
        }
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, results);
        return results;
    }
    
    /*
     * This method will de-duplicate the relationship filters in the input list, so that
     * filters that appear in the input more than once are only returned once.
     */
    public static ArrayList<RelationshipFilter> consolidateRelationshipFilterList(
            ArrayList<RelationshipFilter> relationshipFilter)
            throws ResourceCollectionException {
        final String METHODNAME = "consolidateRelationshipFilterList";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, relationshipFilter);
        ArrayList<RelationshipFilter> results = new ArrayList<RelationshipFilter>();
        // Same first-occurrence, order-preserving de-duplication as for resource filters, using
        // RelationshipFilter.equivalent().
        for (RelationshipFilter input : relationshipFilter) {
            boolean found = false;
            for (RelationshipFilter base : results) {
                if (input.equivalent(base)) {
                    found = true;
                    break;
                }
            }
            if (!found)
                results.add(input);
        }
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, results);
        return results;
    }
    
}
