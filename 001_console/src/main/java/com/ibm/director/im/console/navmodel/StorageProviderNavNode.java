/*
 * Builds a navigation node for a storage pool manageable element, with display properties gathered
 * at construction from several sources. Name, type and description come straight from the element.
 * The hosting storage array is found by a relationship query, the available capacity comes from
 * the element's resource instance and is shown in whole gigabytes, and the RAID levels are fetched
 * from the storage virtualizer service and joined with a separator. Properties whose lookup fails
 * or yields nothing are left out of the map instead of being stored empty, except the storage
 * array, which falls back to an empty name.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavProperty;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;

/**
 * The NavNode corresponding to a storage pool entity.
 */
@com.ibm.sysmgmt.utils.Copyright("\n\n" +
"Licensed Materials - Property of IBM\n\n" +
	"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
	"US Government Users Restricted Rights - Use, duplication or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n" +
	"IBM Corp.\n\n\n")

public class StorageProviderNavNode extends UsmiMeNode
{
    /**
     * Filled only in the constructor; the accessors read it without copying the property objects.
     */
    private final Map<String, INavProperty> m_props;
    /**
     * 2^30 bytes, the divisor for converting to gigabytes.
     */
    private static final long GB_CONSTANT=1073741824L;

    public StorageProviderNavNode(IManageableElement storagePool)
    {
	super(storagePool);

	// These three labels are localized strings used as property keys, so getProperty must be
	// called with the same text for the current locale.
	String STORAGE_ARRAY = ImageConsoleStringFetcher.getString("StorageArray",ImageLocale.current());
        String AVAILABLE_CAPACITY = ImageConsoleStringFetcher.getString("STORAGE_AVAILABLE_CAPACITY");
	String RAID_TYPE = ImageConsoleStringFetcher.getString("STORAGE_RAID_CAPABILITES");

	ClassLoader loader = Thread.currentThread().getContextClassLoader();
	String bundle = "com.ibm.director.im.console.nl.ImageConsoleResources";

	this.m_props = new HashMap<String, INavProperty>(5);

	this.m_props.put("DisplayName", new NavProperty("DisplayName", storagePool.getProperty("DisplayName", ImageLocale.current()).getDisplayValue(),
							31, loader, bundle));

	this.m_props.put("ObjectType", new NavProperty("ObjectType", storagePool.getProperty("ObjectType", ImageLocale.current()).getDisplayValue(),
							 0, loader, bundle));
	this.m_props.put("Description", new NavProperty("Description", storagePool.getProperty("Description", ImageLocale.current()).getDisplayValue(),
							 0, loader, bundle));
	// Always stored, even when the lookup finds no array and returns an empty name.
	String storageController =  getStorageController(storagePool);
	this.m_props.put(STORAGE_ARRAY, new NavProperty(STORAGE_ARRAY, storageController,0,loader, bundle));

	String[] RAIDDetails = null;
	long storagePool_oid = storagePool.getObjectID();
	ResourceInstance spInstance = null;
	Property parm = null;

	try {

	    // If no resource is found, the exception is logged and spInstance stays null, so capacity
	    // and RAID properties are simply not added.
	    spInstance = ResourceManager.getResource(storagePool_oid);
	}
	catch (ResourceNotFoundException e) {
	    Logger.throwing(e);
	}

	if (spInstance != null) {
	    parm = spInstance.getProperty("RemainingManagedSpace");

	    if (parm != null) {
		String bytes = parm.getValue();
		// The raw value is trimmed before parsing because it is a string property that may carry
		// surrounding whitespace.
		long l = Long.parseLong(bytes.trim());
		// For example 3221225472 bytes becomes "3", and the localized unit string is appended
		// after it.
		String gigBytes = convertByteToGB(l);

		this.m_props.put(AVAILABLE_CAPACITY,
			    new NavProperty(AVAILABLE_CAPACITY, gigBytes + ImageConsoleStringFetcher.getString("STORAGE_GB"), 0, loader, bundle));
	    }
	    try {

		RAIDDetails = Activator.getStorageVirtualizerService().getStorageRAIDLevels(spInstance);
		if (RAIDDetails != null && RAIDDetails.length > 0) {

		    StringBuffer tempDetails=new StringBuffer();
		    // counter tracks how many non-null entries remain, and the separator is skipped only
		    // when it reaches 1. For example {"RAID5","RAID10"} gives RAID5, separator, RAID10
		    // with no trailing separator.
		    int counter = RAIDDetails.length;

		    for (int i = 0; i < RAIDDetails.length ; i++) {
			if (RAIDDetails[i] != null) {
			    if (counter == 1) {
				tempDetails.append(RAIDDetails[i]);
			    }
			    else {
				tempDetails.append(RAIDDetails[i]);
				tempDetails.append(ImageConsoleStringFetcher.getString("SLASH_SEPERATOR"));
			    }
			    counter--;
			}
		    }
		    this.m_props.put(RAID_TYPE,
				new NavProperty(RAID_TYPE, tempDetails.toString(), 0, loader, bundle));
		}
	    }
	    catch(SVSException e) {
		RAIDDetails = null;
		Logger.throwing(e);
	    }
	}
    }
    /**
     * Converts the byte size to GB.
     * @param bytes : bytes to be converted to GB
     * @return GB size
     */
    private String convertByteToGB(long bytes) {

	Long gigaBytes = 0L;
	// Integer division truncates, so 1610612736 bytes gives 1.
	gigaBytes = bytes/ GB_CONSTANT;

	return gigaBytes.toString();

    }
    @Override
    public List<INavProperty> getProperties() throws NavException {
	return new ArrayList<INavProperty>(this.m_props.values());
    }

    @Override
    public INavProperty getProperty(String propertyId) throws NavException  {
	return this.m_props.get(propertyId);
    }

    /**
     * This method finds the storage controller associated with a StoragePool using the manageable element service
     * @param storagePool the storage pool whose hosting system is looked up
     * @return String The name of the storage controller.
     */
    private String getStorageController(IManageableElement storagePool) {

	// Returned unchanged when the query finds nothing or fails.
	String resourceName = "";
	ResourceListCriteria criteria = new ResourceListCriteria();
	RelationshipFilter relFilter = null;
	// The query selects ComputerSystem resources that have a "hosts" relationship to a target
	// matching this pool's resource type and object id.
	ResourceFilter rscFilter = new ResourceFilter("ComputerSystem");
	relFilter = new RelationshipFilter("hosts");
	RelationshipFilterClause clause = new RelationshipFilterClause( "INTERSECTION" );
	clause.addRelationshipFilter( relFilter );
	rscFilter.addRelationshipFilterClause( clause );
	criteria.addResourceFilter( rscFilter );
	ResourceFilter meFilter = new ResourceFilter( null, storagePool.getResourceType() );
        meFilter.addInternalId(storagePool.getObjectID());
        relFilter.setTargetResourceFilter(meFilter);

	List<IManageableElement> elems = new ArrayList<IManageableElement>();

	try {
	    ResourceCollectionCriteria rcc = new ResourceCollectionCriteria();
	    rcc.addResourceListCriteria(criteria);

	    elems = Activator.getManageableElementService().getByCriteria(rcc);

	    if (elems != null && !elems.isEmpty()) {
		// Only the first match is used if several systems host the pool.
		resourceName=elems.get(0).getProperty("DisplayName", ImageLocale.current()).getDisplayValue();
	    }
	}
	catch( Exception e) {
	    // Any failure is logged and reported in the current faces context, with the pool's display
	    // name put into the message, and the method then returns an empty name.
	    Logger.throwing(e);
	    String poolName = storagePool.getProperty("DisplayName", ImageLocale.current()).getDisplayValue();
	    Object [] substitutionVariable = new Object[1];
	    substitutionVariable[0]=poolName;
	    FacesContext fc = FacesContext.getCurrentInstance();
	    ErrorMessageHelper.displayMessage(fc, ImageConsoleStringFetcher.getString("CANNOT_FIND_STORAGEARRAY_FOR_POOL",ImageLocale.current(),substitutionVariable));
	}
	return resourceName;
    }
}
