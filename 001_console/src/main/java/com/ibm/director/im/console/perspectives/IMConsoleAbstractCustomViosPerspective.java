package com.ibm.director.im.console.perspectives;

import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavCollectionAttributes;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavigationHint;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.ext.IUsmiCustomPerspective;

import java.util.List;
import java.util.Locale;

/***
 * This abstract class is used to define a VIOS perspective
 * It defines a set of resource and relationship filters to use
 * to create the criteria for a resource collection that the 
 * INavigator will use to build a VIOS related collection of navigator nodes 
 * and links.
 * The actual criteria is either built dynamically via calls to add
 * the resource and relationship criteria, or the getCriteria 
 * method if overriden.
  */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public abstract class IMConsoleAbstractCustomViosPerspective implements IUsmiCustomPerspective {

	/**
	 * Host Virtualization Perspective ID.
	 */
	public static final String VIOS_HOST_PERSPECTIVE_ID = "VIOS_HOST_VIRTUALIZATION_PERSPECTIVE";
	
	/**
	 * Storage Virtualization Practioner Perspective ID.
	 */
	public static final String VS_VIOS_STORAGE_PRACTIOTINER_PERSPECTIVE_ID = "VIOS_STORAGE_PRACTIOTINER_PERSPECTIVE_VS";
	
	/**
	 * Storage Virtualization Practioner Perspective ID.
	 */
	public static final String SE_VIOS_STORAGE_PRACTIOTINER_PERSPECTIVE_ID = "VIOS_STORAGE_PRACTIOTINER_PERSPECTIVE_SE";
	
    /**
     * Server node type property value (NODE_TYPE_SERVER).
     */
    public static final String NODETYPE_SERVER = "com.ibm.sysmgt.platform.PhysicalPlatformFactory";
    
    /**
     * Virtual server node type property value.
     */
    public static final String NODETYPE_VIRTUALSERVER = "com.ibm.sysmgt.platform.LogicalPlatformFactory";
    
    /**
     * Volume node type property value (NODE_TYPE_VOLUME).
     */
    public static final String NODETYPE_LOGICALVOLUME = "LogicalVolume";
      
    /**
     * Volume node type property value (NODE_TYPE_VOLUME).
     */
    public static final String NODETYPE_PHYSICALVOLUME = "PhysicalVolume";
    
    /**
     * Volume node type property value (NODE_TYPE_VOLUME).
     */
    public static final String NODETYPE_STORAGEVOLUME = "StorageVolume";

    /**
     * Parallel Controller node type property value
     */
    public static final String NODETYPE_PARALLELCONTROLLER = "ParallelController";
    
    /** Server Type */
    public static final String SERVER_TYPE = "Server";
	
    /** Contains Relationship */
    public static final String CONTAINS_REL = "contains";

    /** Based on Relationship */
    public static final String BASED_ON_REL = "basedOn";

    /** ControlledBy Relationship */
    public static final String CONTROLLED_BY_REL = "controlledBy";

    /** The criteria object */
    protected ResourceCollectionCriteria m_criteria = new ResourceCollectionCriteria();
	
	/***
	 * Constructor 
	 */
	public IMConsoleAbstractCustomViosPerspective()
	{
	    super();
	}
	
    /*
     * @see com.ibm.usmi.console.navigator.model.ext.IUsmiCustomPerspective#getCriteria()
     */
   public ResourceCollectionCriteria getCriteria() {
	   // Returns the shared instance that the add helpers append to. It stays empty unless a
	   // subclass calls them, and a caller holding it sees later additions.
	   return m_criteria;
   }
    
    /*
     * @see com.ibm.usmi.console.navigator.model.ext.IUsmiCustomPerspective#getId()
     */
   abstract public String getId();
   
    /**
     * @see com.ibm.usmi.console.navigator.model.ext.IUsmiCustomPerspective#getLabel(java.util.Locale)
     */
   abstract public String getLabel(Locale locale);

   /** 
    * @see com.ibm.usmi.console.navigator.model.ext.IUsmiCustomPerspective#getCustomCollection(java.util.List, com.ibm.usmi.console.navigator.model.INavigationHint, com.ibm.usmi.console.navigator.model.INavCollectionAttributes)
    */
   abstract public INavCollection getCustomCollection(List<INavNode> originNodes, INavigationHint hint, INavCollectionAttributes collectionAttributes) throws NavException;

   /**
    * @see com.ibm.usmi.console.navigator.model.ext.IUsmiCustomPerspective#getDefaultDepth()
    */
   abstract public int getDefaultDepth();

   /**
    * @see com.ibm.usmi.console.navigator.model.ext.IUsmiCustomPerspective#getMaxDepth()
    */
   abstract public int getMaxDepth();

   /**
    * @see com.ibm.usmi.console.navigator.model.ext.IUsmiCustomPerspective#nodeApplies(com.ibm.usmi.console.navigator.model.INavNode)
    */
   abstract public boolean nodeApplies(INavNode node);

   /**
    * @see com.ibm.usmi.console.navigator.model.ext.IUsmiCustomPerspective#useDefaultNodeBinding()
    */
   abstract public boolean useDefaultNodeBinding();

   /**
    * Add criteria for relationships of the given type from the
    * source resource type to the target resource type.
    */
   private void addSourceTypeRelatesToTargetType(
		   String sourceType, String relatesTo, String targetType) {
	   // Each source, relationship and target triple gets its own filter and its own
	   // RelationshipListCriteria. Every call therefore appends a separate criteria, and repeated
	   // calls add duplicates.
	   RelationshipFilter relatesToRel = new RelationshipFilter(relatesTo);
	   relatesToRel.setSourceResourceFilter(new ResourceFilter(sourceType));
	   relatesToRel.setTargetResourceFilter(new ResourceFilter(targetType));

	   RelationshipListCriteria relatesToRelationshipCriteria = new RelationshipListCriteria();
	   relatesToRelationshipCriteria.addRelationshipFilter(relatesToRel);
	   // Relationships marked non-displayable are not excluded from the results.
	   relatesToRelationshipCriteria.setExcludeNonDisplayable(false);

	   m_criteria.addRelationshipListCriteria(relatesToRelationshipCriteria);
   }

   /**
    * Add the relationships necessary for Server to connect
    * There will only be criteria if we make use of
    * these methods.
    */
   protected void addServerHostsServer() {
	   // Both ends are matched by the resource type "Server".
	   addSourceTypeRelatesToTargetType(SERVER_TYPE, "hosts", SERVER_TYPE);
   }
   protected void addServerReliesOnServer() {
	   addSourceTypeRelatesToTargetType(SERVER_TYPE, "reliesOn", SERVER_TYPE);
   }
   protected void addServerContainsVolume() {
	   // One criteria per volume type, all using the same "contains" relationship name.
	   addSourceTypeRelatesToTargetType(SERVER_TYPE, CONTAINS_REL,
			   NODETYPE_LOGICALVOLUME);
	   addSourceTypeRelatesToTargetType(SERVER_TYPE, CONTAINS_REL,
			   NODETYPE_PHYSICALVOLUME);
	   addSourceTypeRelatesToTargetType(SERVER_TYPE, CONTAINS_REL,
			   NODETYPE_STORAGEVOLUME);
   }
   protected void addVolumeBasedOnVolume(){
	   // Only LogicalVolume acts as the source; PhysicalVolume and StorageVolume appear only as
	   // targets.
	   addSourceTypeRelatesToTargetType(NODETYPE_LOGICALVOLUME, BASED_ON_REL,
			   NODETYPE_PHYSICALVOLUME);   
	   addSourceTypeRelatesToTargetType(NODETYPE_LOGICALVOLUME, BASED_ON_REL,
			   NODETYPE_STORAGEVOLUME);
   }
   protected void addSPIPorControlledByParallelController(){
	   // "SPIPort" is a literal here; there is no type constant for it.
	   addSourceTypeRelatesToTargetType("SPIPort", CONTROLLED_BY_REL,
			   NODETYPE_PARALLELCONTROLLER);
   }
   
   
   protected void addVolumeControlledByParallelController(){
	   // All three volume types get their own controlledBy criteria toward ParallelController.
	   addSourceTypeRelatesToTargetType(NODETYPE_LOGICALVOLUME, CONTROLLED_BY_REL,
			   NODETYPE_PARALLELCONTROLLER);
	   addSourceTypeRelatesToTargetType(NODETYPE_PHYSICALVOLUME, CONTROLLED_BY_REL,
			   NODETYPE_PARALLELCONTROLLER);
	   addSourceTypeRelatesToTargetType(NODETYPE_STORAGEVOLUME, CONTROLLED_BY_REL,
			   NODETYPE_PARALLELCONTROLLER);
   }

   private void addResourcesOfType(String type) {
	   // Only the type is given. No filter expression is passed, unlike addPowerVirtualServers.
	   ResourceFilter resourceFilter = new ResourceFilter(type, null, null);
	   ResourceListCriteria resourceCriteria = new ResourceListCriteria();
	   resourceCriteria.addResourceFilter(resourceFilter);
	   m_criteria.addResourceListCriteria(resourceCriteria);
   }
   
   /**
    * Appends three independent resource criteria, so calling this twice adds them twice.
    */
   protected void addVolumes() {
	   addResourcesOfType(NODETYPE_LOGICALVOLUME);	
	   addResourcesOfType(NODETYPE_PHYSICALVOLUME);
	   addResourcesOfType(NODETYPE_STORAGEVOLUME);
   }

   /**
    * The third ResourceFilter argument is a filter expression. It selects "Server" resources that
    * are virtual and either have HypervisorType PHYP or HypervisorPlatformType '8'.
    */
   protected void addPowerVirtualServers() {
	   // virtual servers running on a PHYP hypervisor
	   ResourceFilter powerVSResourceFilter = new ResourceFilter("Server", null, "Virtual='true' && (HypervisorType='PHYP' || HypervisorPlatformType='8')");
	   ResourceListCriteria powerVSResourceCriteria = new ResourceListCriteria();
	   powerVSResourceCriteria.addResourceFilter(powerVSResourceFilter);
	   m_criteria.addResourceListCriteria(powerVSResourceCriteria);
   }
}
