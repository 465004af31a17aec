/*
 * Builds a navigator collection whose resource criteria come from the operating system type
 * currently chosen in the boot server info panel singleton. The constructor and refresh both call
 * getTargetSpec, which reads that selection and, unless it is the placeholder SELECT_ITEM, asks
 * getRLCforTPMfI for a filter on OSType. Refresh then swaps the new criteria in and fires a change
 * event so views reload. Column descriptors come from the metadata defaults, are cached in one
 * shared field and are not persisted.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.tpmfi.TPMfIBootServerInfoPanel;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiMetaData;

import java.util.List;

/**
 * Model for targets in a collection
 */
@SuppressWarnings("restriction")
@Copyright    (
  text = 
  {
    "",
    "Licensed Materials - Property of IBM",
    "",
    "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.",
    "",
    "US Government Users Restricted Rights - Use, duplication or",
    "disclosure restricted by GSA ADP Schedule Contract with",
    "IBM Corp.",
    "",
    "",
  })

  public class TPMfIDiscoverCollection extends UsmiCriteriaCollection
  {
	  
	// Lazily filled cache shared by getTableColumnDescriptors and
	// getDefaultTableColumnDescriptors; being transient, it is not serialized and is rebuilt on
	// the first call after deserialization.
	private transient List<INavTableColumnDescriptor> m_columns = null;
  	  
    /**
	 * This is the collection ID used for the TPMfI discover collection
	 */
	 public final static String TPMFI_DISCOVER_COLLECTION_ID = "TPMFI_DISCOVER_COLLECTION";
	 
	 /**
	  * This is the criterion for operating systems
	  */
	 public final static String OS_CRITERIA = "OperatingSystem";
	 // Placeholder value the panel reports when no OS type is chosen; getTargetSpec then builds no
	 // filter and returns null.
	 public final static String SELECT_ITEM = "selectItem";
	 
	 public String m_targetType = "";
	 
	public TPMfIDiscoverCollection()
	{
		super(""); //$NON-NLS-1$
		Logger.entering();
		
		ResourceCollectionCriteria	rcc	   	   =	new ResourceCollectionCriteria();
		
		// Uses the panel's selection at construction time; a later change of selection is only
		// picked up by refresh.
		rcc.addResourceListCriteria(getTargetSpec());
		setCriteria(rcc);
		
		Logger.exiting();      
	}
	
	
	/**
	 * getTableColumnDescriptors - get the collection of column descriptors
	 */
	public List<INavTableColumnDescriptor> getTableColumnDescriptors()
	{		
		if (m_columns == null){
			m_columns = getDefaultTableColumnDescriptors(); 
		}
		return m_columns;
	}
	
	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors()
		{
			return getTableColumnDescriptors();

		}
	
	/**
	 * getDefaultTableColumnDescriptors - get the default collection of column descriptors
	 */
	@Override
	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
		if (m_columns == null){
			m_columns =  UsmiMetaData.getInstance().getDefaultTableColumnDescriptors(); 
		}
		return m_columns;
	}
	
	
	// Returns null, and the matching persist method does nothing, so column choices are neither
	// read from nor written to storage here.
	protected List<INavTableColumnDescriptor> getPersistedTableColumnDescriptors() {
		return null;
	}
	
	protected void persistTableColumnDescriptors(List<INavTableColumnDescriptor> columns) {
		
	}

	
	/**
	 * This is the label to be used for the collection
	 * 
	 * @return		the collection's label
	 */
	public String getLabel()
	{
		return ImageConsoleStringFetcher.getString("TPMfIOSCollectionLabel");
	}
	
	
	/**
	 * Target spec for collection (current OS types)
	 * 
	 * @return ResourceListCriteria
	 */
	private final ResourceListCriteria getTargetSpec()
	{
		// Stays null when the placeholder is selected, so the caller receives null in that case as
		// well as on any exception caught below.
		ResourceListCriteria					targetSpec = null;
		
		String osType = TPMfIBootServerInfoPanel.getInstance().getSelectedOSType();
		if(! (osType.equals(SELECT_ITEM)) )
		{
			try
			{
				targetSpec = getRLCforTPMfI(osType);
				TaskUtility.injectHiddenMepFilter (targetSpec);
			}
			catch (NullPointerException npe)
			{
				Logger.throwing(npe);
				return null;
			}
			catch (Exception ex)
			{
				Logger.throwing(ex);
				return null;
			}
		}	
		
		return targetSpec;
	}
    
    
    
    /**
     * Method to pick up the changes in a refresh call.
     *  
     */    
    public void refresh()
    {
    	ResourceCollectionCriteria	rcCollection	 =	new ResourceCollectionCriteria();
	    ResourceListCriteria rlc = getTargetSpec();
	    // Wraps the single criteria in a new one-element array on a fresh collection criteria,
	    // replacing the previous filter rather than adding to it.
	    rcCollection.setResourceListCriteria(new ResourceListCriteria[]{rlc});		
	    setCriteria(rcCollection);
	    // Listeners are notified only after setCriteria, so they query with the new OS filter.
	    fireCollectionChanged();	    	
    }

    private ResourceListCriteria getRLCforTPMfI(String osType) {
    	
        ResourceFilterClause intersectClause = 
        	new ResourceFilterClause(ResourceFilterClause.INTERSECTION);
        // For an osType of X this yields the filter string OSType='X'; the value is inserted as
        // given between single quotes.
        String filterString = "OSType='" + osType + "'";
        intersectClause.addResourceFilter(new ResourceFilter(OS_CRITERIA, null,filterString));
        
        // The outer filter repeats the same type and string and carries the intersection clause
        // built above, so the criteria holds one top-level filter.
        ResourceFilter rescFilters = new ResourceFilter(OS_CRITERIA, null, filterString);
        rescFilters.addResourceFilterClause(intersectClause);

        ResourceListCriteria criteria = new ResourceListCriteria();
        criteria.addResourceFilter(rescFilters);
        
        TaskUtility.injectHiddenMepFilter (criteria);

		return criteria;
		
		
	}
    
   
  }
