/*
 * Wraps a virtual disk component as a navigator node whose display properties are all computed
 * once, in the constructor. The node stores the name and description first. It then finds the
 * related server through a relationship query, formats the dates for the locale, copies the policy
 * values, and parses the block counts to derive capacity in megabytes. getProperties returns the
 * properties in a fixed order for the properties panel, and getProperty looks one up by id. The
 * static getRelationshipCriteria builds the query that finds resources of a given type related to
 * one element.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.StringUtils;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavProperty;
import com.ibm.usmi.console.navigator.model.ext.UsmiMcNode;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * This class is used to wrap a IManageableComponent.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")

public class VirtualDisksNavNode extends UsmiMcNode {

    /**
     * These ids, plus "DisplayName" and "Description", are the keys of props and the ids that
     * getProperty can return a value for.
     */
    public static final String SERVER = "VD_SERVER";
    public static final String LOCATION = "VD_LOCATION";
    public static final String CAPACITY = "VD_CAPACITY";
    public static final String BLOCKSIZE = "VD_BLOCK_SIZE";
    public static final String NUMBEROFBLOCKS = "VD_NUMBER_OF_BLOCKS";
    public static final String CONSUMABLEBLOCKS = "VD_CONSUMABLE_BLOCKS";
    public static final String CHANGEDDATE = "VD_CHANGED_DATE";
    public static final String CREATEDDATE = "VD_CREATED_DATE";
    public static final String PACKAGEREDUNDANCY = "VD_PACKAGE_REDUNDANCY";
    public static final String RESERVEPOLICY = "VD_RESERVE_POLICY";
    
    /**
     * Filled only by the constructor; any key may be absent if its source property was missing or
     * an earlier step threw.
     */
    private Map<String, INavProperty> props = null;
    
	public VirtualDisksNavNode(IManageableComponent vd) {
		super(vd);
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        String bundle = "com.ibm.director.im.console.nl.ImageConsoleResources";

        props = new HashMap<String, INavProperty>(11);
        // add basic 
        props.put("DisplayName", new NavProperty("DisplayName", vd.getProperty("DisplayName", ImageLocale.current()).getDisplayValue(), 31, loader, bundle));
        props.put("Description", new NavProperty("Description", vd.getProperty("Description", ImageLocale.current()).getDisplayValue(), 0, loader, bundle));
        
        // Any exception from here on is logged and swallowed. Properties stored before the failure
        // stay, and the rest are left unset. This covers a value parseLong cannot read.
        try { 
        	//now the others
            // Create a ResourceCriteria to get the virtual server for this virtual disk.
        	ResourceCollectionCriteria rcc = new ResourceCollectionCriteria();
        	// Asks for Server resources that have a "uses" relationship targeting this disk.
        	rcc.addResourceListCriteria(getRelationshipCriteria(vd, "uses", "Server"));
        	
        	List<IManageableElement> virtualServer =
                Activator.getManageableElementService().getByCriteria(rcc);
           
        	// Only the first related server is used. An empty result leaves SERVER unset.
        	if (!virtualServer.isEmpty()) {
        		props.put(SERVER, new NavProperty(SERVER, virtualServer.get(0).getProperty("DisplayName", ImageLocale.current()).getDisplayValue(), 0, loader, bundle));
        	}

            Property propBlockSize = vd.getProperty("BlockSize", ImageLocale.current());
    		Property propConsumable = vd.getProperty("ConsumableBlocks", ImageLocale.current());
    		Property propNumberOfBlocks = vd.getProperty("NumberOfBlocks", ImageLocale.current());
    		Property propCapacity = vd.getProperty("Capacity", ImageLocale.current());
    		Property propCreatedDate = vd.getProperty("CreatedDate", ImageLocale.current());
       		Property propChangedDate = vd.getProperty("ChangedDate", ImageLocale.current());
       		Property propPackRedundancy = vd.getProperty("PackageRedundancy", ImageLocale.current());
       		Property propReservePolicy = vd.getProperty("ReservePolicy", ImageLocale.current());
       		
       		long blockSize = 0;
    		long consumableBlocks = 0;
    		long capacityInBytes = 0;
    		long numberOfBlocks = 0;

       		
            NumberFormat numFormat = NumberFormat.getInstance(ImageLocale.current());
           if (propChangedDate != null) {
        	   // The value object is cast to Date. A value of another type throws and is
        	   // swallowed, which leaves every later property unset, including capacity.
        	   String formattedDate = StringUtils.getDateTimeString(ImageLocale.current(), (Date)propChangedDate.getValueObject());
        	   props.put(CHANGEDDATE, new NavProperty(CHANGEDDATE, formattedDate, 13, loader, bundle));
           }
           if (propCreatedDate != null) {
        	   String formattedDate = StringUtils.getDateTimeString(ImageLocale.current(), (Date)propCreatedDate.getValueObject());
        	   props.put(CREATEDDATE, new NavProperty(CREATEDDATE, formattedDate, 0, loader, bundle));
           }
           if (propPackRedundancy != null) {
        	   props.put(PACKAGEREDUNDANCY, new NavProperty(PACKAGEREDUNDANCY, propPackRedundancy.getDisplayValue(), 0, loader, bundle));
           }
           if (propReservePolicy != null) {
        	   props.put(RESERVEPOLICY, new NavProperty(RESERVEPOLICY, propReservePolicy.getDisplayValue(), 0, loader, bundle));
           }
            if (propBlockSize != null) { 
            	// Parsed from the display value, so a non-numeric or locale-grouped string throws
            	// NumberFormatException. When that happens, the properties after it are not
            	// stored.
            	blockSize = Long.parseLong(propBlockSize.getDisplayValue());
            	// The three block properties are stored differently. Block size is an unformatted
            	// string, number of blocks is the raw long, and consumable blocks is a
            	// locale-formatted string.
            	props.put(BLOCKSIZE, new NavProperty(BLOCKSIZE, Long.toString(blockSize), 3, loader, bundle));
            }
            if (propNumberOfBlocks != null) {
            	numberOfBlocks = Long.parseLong(propNumberOfBlocks.getDisplayValue());
            	props.put(NUMBEROFBLOCKS, new NavProperty(NUMBEROFBLOCKS, numberOfBlocks, 3, loader, bundle));
            }            
            if (propConsumable != null) { 
            	consumableBlocks = Long.parseLong(propConsumable.getDisplayValue());
            	props.put(CONSUMABLEBLOCKS, new NavProperty(CONSUMABLEBLOCKS, numFormat.format(consumableBlocks), 0, loader, bundle));
            }
			// A Capacity property wins. Without it, capacity is block size times consumable
			// blocks, and either factor missing stays 0, giving 0 MB. Example: 512 times 4,194,304
			// gives 2,147,483,648 bytes.
			if (propCapacity != null) {
				capacityInBytes = Long.parseLong(propCapacity.getDisplayValue());
			} else {
				capacityInBytes = blockSize * consumableBlocks;
			}
			// Integer division truncates. 2,147,483,648 bytes gives 2048 MB, while 1,572,863 bytes
			// gives 1 MB and anything under 1,048,576 bytes gives 0.
			long capacityInMB = capacityInBytes / (1024 * 1024);	
			props.put(CAPACITY, new NavProperty(CAPACITY, numFormat.format(capacityInMB), 0, loader, bundle));
       		
        } catch (Exception e) {
			Logger.throwing(e);
        }
	}

	@Override
	public List<INavProperty> getProperties() throws NavException {
		//reorder the properties so that they show up correctly in the Properties section of the 
		//task view panel
        ArrayList<INavProperty> reorderedList = new ArrayList<INavProperty>();
        reorderedList.add(props.get(SERVER));
        reorderedList.add(props.get("Description"));
        reorderedList.add(props.get(CREATEDDATE));
        reorderedList.add(props.get(CHANGEDDATE));
        reorderedList.add(props.get(PACKAGEREDUNDANCY));
        reorderedList.add(props.get(RESERVEPOLICY));
        reorderedList.add(props.get(CAPACITY));
        reorderedList.add(props.get(CONSUMABLEBLOCKS));
        reorderedList.add(props.get(BLOCKSIZE));
        reorderedList.add(props.get(NUMBEROFBLOCKS));

		return reorderedList;
	}

	@Override
	public INavProperty getProperty(String propertyId) throws NavException {
		// Returns null for an unknown id, or for a property the constructor did not store.
		return props.get(propertyId);
	}
	
	/**
	 * Builds criteria for resources of resourceType that hold a relationshipType relationship
	 * whose target is exactly me. The target is matched by me's resource type and object id inside
	 * an INTERSECTION clause. Being static, it can be called without a node.
	 */
	public static ResourceListCriteria getRelationshipCriteria (IManageableElement me, String relationshipType, String resourceType) {
        ResourceFilter rscFilter = new ResourceFilter(resourceType);
        RelationshipFilter relFilter = new RelationshipFilter (relationshipType);
        RelationshipFilterClause clause = new RelationshipFilterClause("INTERSECTION");
        ResourceFilter meFilter = new ResourceFilter(null, me.getResourceType());
        meFilter.addInternalId(me.getObjectID());
        relFilter.setTargetResourceFilter(meFilter);
        clause.addRelationshipFilter(relFilter);
        rscFilter.addRelationshipFilterClause(clause);
        ResourceListCriteria criteria = new ResourceListCriteria();
        criteria.addResourceFilter(rscFilter);
        return criteria;
	}
	
}
