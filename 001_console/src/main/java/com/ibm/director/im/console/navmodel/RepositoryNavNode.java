/*
 * Presents one repository bean as a row in a navigation table. The node id joins a fixed node type
 * with the repository's object id. The constructor reads six values from the bean once and stores
 * each as a named property in a map. The getters then only read that map, so later changes to the
 * bean do not show up in an existing node. Property ids not in the map yield null.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.console.beans.UIObjectBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavNodeAdapter;
import com.ibm.usmi.console.navigator.model.NavNodeId;
import com.ibm.usmi.console.navigator.model.NavProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the Navigation table content to show a list of Image Repositories
 */
@Copyright( 				
        "\n\nLicensed Materials - Property of IBM\n\n"
        + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" 
        + "US Government Users Restricted Rights - Use, duplication or\n"        
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class RepositoryNavNode extends NavNodeAdapter {

	private static final String REPOSITORY_LIST_NODE_TYPE = "REPOSITORY_LIST_NODE";  // $NON-NLS-1$
	
	/**
	 * Property ids used as map keys and as the NavProperty ids; each maps to one bean getter in
	 * createNavProperty.
	 */
	public static final String PROPID_ID = "NAV_REPOSITORY_ID";  // Repository's database id; $NON-NLS-1$
    public static final String PROPID_NAME = "NAV_REPOSITORY_NAME";  // Repository's name; $NON-NLS-1$
    public static final String PROPID_DESC = "NAV_REPOSITORY_DESC";  // Repository's description; $NON-NLS-1$
    public static final String PROPID_LOCATION_TYPE = "NAV_REPOSITORY_TYPE";  // Repository's type; $NON-NLS-1$
    public static final String PROPID_WORKLOAD_COUNT = "NAV_REPOSITORY_WORKLOAD_COUNT";  // Repository's Workload Count; $NON-NLS-1$
    public static final String PROPID_MANAGED_BY = "NAV_REPOSITORY_MANAGED_BY";  // Hosting System's Name; $NON-NLS-1$

    private ClassLoader loader = null;
    private String bundle = null;
	private UIObjectBean repository = null;
	private Map<String, INavProperty> props = null;
	
    
	/**
	 * The repository must not be null, because its object id is read to build the node id before
	 * anything else runs.
	 */
	public RepositoryNavNode(UIObjectBean repository) {
		super(new NavNodeId(REPOSITORY_LIST_NODE_TYPE, String.valueOf(repository.getOid())));
		this.repository = repository;		
		// The loader and bundle must be set before the properties below are created, because
		// createNavProperty passes both into every NavProperty.
		this.loader  =  Thread.currentThread().getContextClassLoader();
		this.bundle = "com.ibm.director.im.console.nl.ImgSrvPortletResource";
		
		// Build Property Map
		this.props = new HashMap<String, INavProperty>(16);
		
	    // Add id
        this.props.put(PROPID_ID, createNavProperty(PROPID_ID));
        
		// Add NAME
        this.props.put(PROPID_NAME, createNavProperty(PROPID_NAME));
		
	    // Add workload count
        this.props.put(PROPID_WORKLOAD_COUNT, createNavProperty(PROPID_WORKLOAD_COUNT));
        
	    // Add managed by
        this.props.put(PROPID_MANAGED_BY, createNavProperty(PROPID_MANAGED_BY));

	    // Add repo type
        this.props.put(PROPID_LOCATION_TYPE, createNavProperty(PROPID_LOCATION_TYPE));
                
	    // Add description
        this.props.put(PROPID_DESC, createNavProperty(PROPID_DESC));
	}
	

	@Override
	public List<INavProperty> getProperties() throws NavException {
            // A new list is returned on each call, so callers can change it without touching the
            // map. Its order follows HashMap iteration, not the order in which the properties were
            // added.
            return new ArrayList<INavProperty>(this.props.values());
	}


	@Override
	public INavProperty getProperty(String propertyId) throws NavException {
            // Lookups for ids other than the six added in the constructor return null.
            return this.props.get(propertyId);
	}


	/**
	 * Maps each known property id to the matching bean value. An unrecognized id returns null,
	 * which the constructor would store as a null entry.
	 */
	private INavProperty createNavProperty(String propId) {
		INavProperty prop = null;
		// Add Repository properties here.
        if ( PROPID_NAME.equals(propId) ) {           
            prop = new NavProperty(PROPID_NAME, this.repository.getName(), 0, this.loader, this.bundle);
        } else if ( PROPID_ID.equals(propId) ) {
            // The numeric object id is turned into a string so that it is held like the other text
            // values.
            prop = new NavProperty(PROPID_ID, String.valueOf(this.repository.getOid()), 0, this.loader, this.bundle);
        } else if ( PROPID_DESC.equals(propId) ) {
            prop = new NavProperty(PROPID_DESC, this.repository.getDescription(), 0, this.loader, this.bundle);
        } else if ( PROPID_LOCATION_TYPE.equals(propId) ) {
            prop = new NavProperty(PROPID_LOCATION_TYPE, this.repository.getRepositoryLocationType(), 0, this.loader, this.bundle);
        } else if ( PROPID_MANAGED_BY.equals(propId) ) {
            prop = new NavProperty(PROPID_MANAGED_BY, this.repository.getRepositoryManagedBy(), 0, this.loader, this.bundle);
        } else if ( PROPID_WORKLOAD_COUNT.equals(propId) ) {
            prop = new NavProperty(PROPID_WORKLOAD_COUNT, this.repository.getRepositoryWorkloadCount(), 0, this.loader, this.bundle);
        }

		return prop;
	}

}
