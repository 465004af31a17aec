/*
 * Backs the wizard step in which the user picks shared storage for a new system pool, based on the
 * host chosen on the initial host page. performPreProcessing asks the system pool service for the
 * storage containers seen by that host and builds a collator-sorted drop-down list whose first
 * entry is a "select" sentinel. Choosing an entry runs getDetailsFromSystem, which fills
 * tableDetails with label/value rows for either file-system or SAN storage. Each drop-down value
 * is a resource id, optionally followed by "|serving os|mount point", which getResourceInstanceID
 * and getFileSystemPath split apart. The list is built again only after reset sets initializeList
 * back to true.
 */
package com.ibm.director.im.console.wizards.createsystempool;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.im.common.interfaces.service.EditVSMockEnablement;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.summary.vb.CreateSystemPoolTaskValueBinding;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import pagecode.PageCodeBase;
import com.ibm.usmi.console.navigator.model.NavLocale;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIContextChooser;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;

import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
           "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with\n" +
           "IBM Corp.\n\n\n")

public class CreateSystemPoolSharedStorageBean extends CommonWizardPageBean 
{

	/**
	 * Holds the value of the chosen drop-down entry: either NO_SELECTION or a value built in
	 * performPreProcessing.
	 */
	private String dropDownSelection = "";  //For the Drop Down Box
	
	/**
	 * Value of the sentinel first entry of the drop-down list; validate and onSelectionChange
	 * treat it as "nothing chosen".
	 */
	public static final String NO_SELECTION = "selectItem";
	
	//Holds SelectItem objects for the array of list to be displayed in Available shared storage drop down
	private List<SelectItem> availableSharedStorageList = new ArrayList<SelectItem>();
	
	/**
	 * Heading over the details table, filled from the STORAGE_DETAILS text with the selected
	 * entry's label substituted in; empty whenever no details are shown.
	 */
	private String tableLabel = "";
	
	//This boolean specifies whether the storage retrieved is SAN or FileSystem
	private boolean m_SAN = true; 
		
	//Used for conversion of bytes
	private long gigaByteConstant = 1073741824;
	
	//Array of resource instances for the containers
    private List<ResourceInstance> containers = new ArrayList<ResourceInstance>();
	
	//Identifier for the Additional hosts
	private static final String ADDITIONAL_HOST_ID = "additional";
	
    //skips the additional host chooser refresh on the first post-processing call
    public boolean firstCall = true; 
	
	//Holds all details table node objects
	private List<DetailsTableNode> tableDetails = new ArrayList<DetailsTableNode>();
	
	private boolean tableRendered = false;
	
	//Boolean used to poulate list only if required
	public boolean initializeList = true;
			
	/**
	 * These four type codes are compared against the third element of the storage description
	 * array in getStorageDescription.
	 */
	private static final String STORAGE_POOL = "STORAGE_POOL";
	private static final String STORAGE_SYSTEM_POOL = "STORAGE_SYSTEM_POOL";
	private static final String FILE_SYSTEM = "NFS";
	private static final String STORAGE_SUBSYSTEM = "STORAGE_SUBSYSTEM";
	
	//stores the mount points for filesystems
	private Map<String, String> hostMountPoints = new HashMap<String, String>(); 

	/**
	 * Page name uniquely identifies this wizard step
	 */
	public static final String PAGE_NAME = "CreateSystemPoolWizardSharedStorage";
    
    /**
     * Return backing bean instance
     */
    public static CreateSystemPoolSharedStorageBean getInstance() 
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        // Resolves the managed bean by its EL name, so callers get the same instance the page is
        // bound to instead of a new object.
        return (CreateSystemPoolSharedStorageBean)fc.getApplication().createValueBinding("#{createSystemPoolSharedStorageBean}").getValue(fc);
    }

   
    /**
     * Panel title
     */
    public String getWizardTitle() 
    {
        return ImageConsoleStringFetcher.getString("StEM_PANEL_TITLE", ImageLocale.current());
    }

    /**
     * TOC title
     */
    public String getWizardTOCTitle() 
    {
        return ImageConsoleStringFetcher.getString("StEM_PANEL_TITLE", ImageLocale.current());
    }
    
    /**
     * Panel description
     */
    public String getWizardDescription()
    {
    	// The description substitutes the selected host's display name; if the lookup or property
    	// read fails, parms keeps its single empty string and the text is still returned.
    	ResourceInstance resource = null;
    	Long selectedHost = getoid();
    	Object[] parms = new Object[] {""}; 
    	
    	try 
    	{
    		resource = ServerResource.getServer(selectedHost);
    		
    		// For the substitution variable, set the first element in the substitutionVariable array 
    		// to the property value, otherwise if an exception gets thrown it will be set to ""
    		Property parm = resource.getProperty("DisplayName");
    		// If the host has no DisplayName property, the resulting NullPointerException is
    		// handled by the general Exception branch below.
    		parms = new Object[] {parm.getValue()};
    		
    	} 
    	catch (ResourceNotFoundException e)
    	{
    		Logger.throwing(e);

            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), 
                                              ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
    	} 
    	catch (Exception e) 
    	{
    		Logger.throwing(e);
    		
            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), 
                                              ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
    	}
    
        return ImageConsoleStringFetcher.getString("StEM_PANEL_DESCRIPTION", ImageLocale.current(), parms);
    }
    
    @Override
	public PageStatus validate(boolean displayMessages)
	{
		Logger.entering();
		
		// In mock mode the page always passes and no list checks are made.
		if (EditVSMockEnablement.isEnabled())
		{
			return PageStatus.VALID;
		}
		else
		{	
			// Check if storage system array list is empty or contains dialog item
			if ( availableSharedStorageList.size() == 1 )
			{
		    	// A list of size one holds only the sentinel that performPreProcessing always adds
		    	// first, so no real storage was found.
		    	ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
		    			ImageConsoleStringFetcher.getString("NO_STORAGE_POOLS_AVAILABLE", ImageLocale.current()));
		    	return PageStatus.ERROR;
			}
			else if (getDropDownSelection().equals(NO_SELECTION))
			{
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
	                    ImageConsoleStringFetcher.getString("ERROR_MSG_STORAGE_POOL_MUST_BE_SELECTED",ImageLocale.current()));
				return PageStatus.ERROR;
			}
			
			Logger.exiting();
			return PageStatus.VALID;
		}
		
	}
    
    @Override
    public String getPageName() 
    {
        return PAGE_NAME;
    }

    @Override
    public boolean isHidden() 
    {
        return false;
    }

	@Override
    public void performPostProcessing() 
	{
        // The first call only clears firstCall; every later call rebuilds the additional host
        // chooser so that it does not keep a stale tree.
        if (!firstCall) 
        {
    		// Refresh the additional host chooser
	        // destroy context chooser.
	        UIContextChooser contextChooser = (UIContextChooser)JSFUtils.findComponentInRoot("additionalhostensemble_systemChooser");
	               	        
	        try
	        {
	        	// The old chooser is destroyed and removed from its parent panel before a new one
	        	// with the same id is added, so the view never holds two components with one id.
	        	contextChooser.destroy(FacesContext.getCurrentInstance());
            
	        	// recreate the context chooser
	        	HtmlPanelBox grid = (HtmlPanelBox)JSFUtils.findComponentInRoot("additionalhostensemble_chooserLayout");
	        	grid.getChildren().remove(contextChooser);
            
	        	UIContextChooser newContextChooser = new UIContextChooser();
	        	newContextChooser.setId("additionalhostensemble_systemChooser");
	        	newContextChooser.setModelID("USMI");
	        	newContextChooser.setSelectionPolicy("single");
	        	// The task binding passes ADDITIONAL_HOST_ID, so the new chooser serves the
	        	// additional host selection, in single-selection mode on the USMI model.
	        	newContextChooser.setValueBinding("task", new CreateSystemPoolTaskValueBinding(ADDITIONAL_HOST_ID));
	        	grid.getChildren().add(newContextChooser);
	        }
	        catch (Exception e)
	        {
	        	// Display error message page.
	        	ErrorMessageHelper.displayMessage( FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
	        	Logger.getLogger().logp(Level.SEVERE, this.getClass().getName(), "Error on page - Context chooser destry and recreate failed.", "Exception thrown", e);
	        	
				// The ensemble diagnosis step records a snapshot of this bean's fields with the
				// exception; it runs only when the ensemble server service is available, and any
				// error it raises is swallowed so the error message already shown stands.
				try
				{
		        	ServerEnsembleManager sem = Activator.getEMServerService();
		        	DataObject dataObject = Activator.getDataObject();
					if (sem != null)
					{
						dataObject.setProperty(" Create system pool sharted storage bean data.", new StringBuilder().append("\n dropDownSelection: ").append(dropDownSelection)
								.append("\n").append(" tableLabel:        ").append(tableLabel)
								.append("\n").append(" m_SAN:             ").append(m_SAN)
								.append("\n").append(" firstCall:         ").append(firstCall)
								.append("\n").append(" tableRendered:     ").append(tableRendered)
								.append("\n").append(" initializeList:    ").append(initializeList) 
								.toString());
						sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
					}
		        } 
				catch (Exception e2)
				{
					// Diagnostic failures are ignored
				}
	        }
	        return;
        }
        // Reached only on the first call, because the branch above returns.
        firstCall = false;
    }
	
	public void performPreProcessing()
	{	
		Logger.entering();

		// Work is skipped unless initializeList is true; it starts true, is set by reset, and is
		// cleared only after a full build, so a SystemPoolException leaves it true and the next
		// call tries again.
		if ( initializeList )
		{
			HashMap<String, ArrayList<ResourceInstance>> storageContainers = null;
			
			// Labels are sorted with the locale collator, and each label keeps one value: a later
			// container with the same label replaces the earlier one.
			TreeMap<String,String> storageContainersToSort = new TreeMap<String,String>(ImageLocale.getCollator());

			// Clear list and details in case new data needed
			if ( !availableSharedStorageList.isEmpty() )
			{
				availableSharedStorageList.clear();
			}
			
			if ( !tableDetails.isEmpty() )
			{
				tableDetails.clear();
			}
			
			// Hides the details table until an entry is chosen or picked automatically below.
			tableRendered = false;
			tableLabel = "";
			
	    	SelectItem item = new SelectItem();
        	
        	item.setLabel(ImageConsoleStringFetcher.getString("SelectItem"));
        	item.setValue(NO_SELECTION);
        	
        	// The sentinel is always first, so the list holds at least one item after this method
        	// runs.
        	availableSharedStorageList.add(item);
    	
    		// Get the Oid for the current host
    		List<Long> oids = new ArrayList<Long>();
    		Long selectedHost = getoid();
    		oids.add(selectedHost);
              	    		
    		// Create the IMEnvironment object to pass to SystemPoolService
            IMEnvironment ime = new IMEnvironment(NavLocale.current(), null);
                    	
    		try 
    		{
    			// Keys of the returned map are used as label prefixes for most storage; for file
    			// systems they carry "host|serving os|mount point".
    			storageContainers = Activator.getSystemPoolService().getStorageContainers(oids, ime);
    		}
            catch (SystemPoolException e)
            {
            	// Display error message page.
            	FacesContext fc = FacesContext.getCurrentInstance();
                ErrorMessageHelper.displayMessage(fc, e.getMessage());
                
                Logger.getLogger().logp(Level.SEVERE, this.getClass().getName(), "storage Preprocessing - getStorageContainers", "Exception thrown", e);
                // Leaves the list holding only the sentinel, with no default selection made.
                return;
            }
            catch ( NullPointerException e)
            {
            	// Oid set as null on screen, b/c no systems and null pointer occurred.
            	Logger.getLogger().logp(Level.SEVERE, this.getClass().getName(), "storage Preprocessing - getStorageContainers", "Exception thrown", e);
            }
    	        	
        	// Check if hosts array is null or empty
        	if ( storageContainers != null && !storageContainers.isEmpty() )
        	{
        		// A NullPointerException above is only logged, so storageContainers stays null and
        		// this block is skipped, leaving just the sentinel.
        		Set<String> keys = storageContainers.keySet();
        		Iterator<String> i = keys.iterator();

        		while (i.hasNext()) 
        		{ 
        			String key = i.next(); 
					ArrayList<ResourceInstance> tempContainers = storageContainers.get(key);
					for ( int j = 0; j < tempContainers.size(); j++ )
					{
						String name = "";
						List<String> ids = new ArrayList<String>();
						ResourceInstance ri = tempContainers.get(j);
						containers.add(ri);
						String id = ri.getResourceId();
						
						// File systems get a label of host name plus serving OS name and a
						// composite value; a key that does not split into three parts leaves the
						// label empty and the value the plain resource id.
						if (ri.getResourceType().equals("FileSystem") )
						{
							String [] splitString = key.split("\\|");
							if ( splitString.length == 3 )
							{
								// key is hostname|serving os|mount point
								name = splitString[0] + splitString[1];
								// Example: key "hostA|vios1|/mnt/nfs" gives label "hostAvios1",
								// records mount point "/mnt/nfs", and a value of "<resource
								// id>|vios1|/mnt/nfs".
								hostMountPoints.put(name, splitString[2]);
								// id is resourceinstance|serving os|mount point
								id = ri.getResourceId() + "|" + splitString[1] + "|" + splitString[2];
							}
						}
						else
						{
							// Other storage is labelled as the map key, the separator text and the
							// container's displayName property; its value is the plain resource
							// id.
							name = key + ImageConsoleStringFetcher.getString("SLASH_SEPERATOR") + ri.getProperty("displayName").getValue();
						}
						
						// Only add new entries to add a unique name | id pair
						if ( !ids.contains(id) )
						{
							ids.add(id);
							storageContainersToSort.put(name, id);
						}
						else
						{
							Logger.getLogger().logp(Level.SEVERE, this.getClass().getName(), "PerformPreProcessesing() Error populating available storage list.", "Reason - Clashing entries in Available Storage");
						}
					}	
        		} 
        	}
        	
        	//Sorting and addition of the items to the drop down list 
        	Set<String> set = storageContainersToSort.keySet();   	
        	// The TreeMap iterates its keys in collator order, so the items appear alphabetically
        	// after the sentinel.
        	Iterator<String> setIterator = set.iterator(); 
            while (setIterator.hasNext()) 
	    	{          
            	String name = setIterator.next();             	
            	String id = storageContainersToSort.get(name);
                item = new SelectItem();               	
                item.setLabel(name);
                item.setValue(id);
                availableSharedStorageList.add(item);
	    	}
            
        	// Set default drop down value and display description if only one available
        	if ( availableSharedStorageList.size() == 1 )
        	{
        		// Only the sentinel exists, so it stays selected and the user is told no storage
        		// pools are available.
        		setDropDownSelection((String) availableSharedStorageList.get(0).getValue());
        		FacesContext fc = FacesContext.getCurrentInstance();
            	ErrorMessageHelper.displayMessage(fc, 
            			ImageConsoleStringFetcher.getString("NO_STORAGE_POOLS_AVAILABLE", ImageLocale.current()));
        	}
        	else if ( availableSharedStorageList.size() == 2 )
        	{
        		// With exactly one real entry it is picked for the user and its details are loaded
        		// at once.
        		setDropDownSelection((String) availableSharedStorageList.get(1).getValue());
        		tableRendered = true;
        		getDetailsFromSystem();
        	}
        	else
        	{
        		// With two or more real entries the sentinel stays selected so the user must
        		// choose.
        		setDropDownSelection((String) availableSharedStorageList.get(0).getValue());
        	}  
        	
        	// Cleared only after a full build, so later render passes keep the user's selection
        	// and the table.
        	initializeList = false;
		}
		
		Logger.exiting();
	}

    public static ResourceListCriteria getRelationshipCriteria(IManageableElement me, String relationshipType, String resourceType)
    {
        // Builds criteria for resources of resourceType that are linked by relationshipType to the
        // given element, matched by its resource type and object id inside one INTERSECTION
        // clause.
        ResourceFilter rscFilter = new ResourceFilter(resourceType);
        RelationshipFilter relFilter = new RelationshipFilter(relationshipType);
        RelationshipFilterClause clause = new RelationshipFilterClause("INTERSECTION");
        ResourceFilter meFilter = new ResourceFilter(null, me.getResourceType());
        meFilter.addInternalId(me.getObjectID());
        relFilter.setResourceFilter(meFilter);
        clause.addRelationshipFilter(relFilter);
        rscFilter.addRelationshipFilterClause(clause);

        ResourceListCriteria criteria = new ResourceListCriteria();
        criteria.addResourceFilter(rscFilter);
        
        return criteria;
    }
  
    @Override
    public void reset()
    {
    	 // Makes the next performPreProcessing rebuild the list and clears the shown details.
    	 initializeList = true;
    	 tableDetails.clear();
    	 tableLabel = "";
    	 availableSharedStorageList.clear();
    	 
    	 // Reset the values of the drop down component
         UIInput comp = (UIInput)PageCodeBase.findComponentInRoot("availableShareStorage");
         if (comp != null)
         {
             comp.setValue(null);
             comp.setSubmittedValue(null);
             // Clearing value, submitted value and local-value flag, and marking the input valid,
             // stops JSF from showing the previous selection again after the list is rebuilt.
             comp.setLocalValueSet(false);
             comp.setValid(true);
         }
    }
    
    
    /**
	 * Obtains the database identifier of the host selected on the initial host page.
	 * 
	 * @return The database identifier for a host
	 */
	private Long getoid()
	{
		Long oid = null;
		String methodName = "Getoids";

        if (Logger.getLogger().isLoggable(Level.FINER))
        {
        	Logger.getLogger().entering(this.getClass().getName(), methodName);
        }
        
        // Reads the selection of the initial host page; the result is null if that list is null or
        // empty.
        List<IManageableElement> selectInitialHost = CreateSystemPoolInitialHostBean.getInstance().getSelectedElements();	
    	if ( selectInitialHost != null )
    	{
    		for ( IManageableElement node : selectInitialHost )
    		{
    			// Each pass overwrites oid, so with several selected elements the last one's id is
    			// returned.
    			oid = node.getObjectID();
    			
    			Logger.getLogger().logp(Level.FINER, this.getClass().toString(), "getoid()", Long.toString(oid));
    		}
        }
        
    	return oid;
	}
	
	public void onSelectionChange(ValueChangeEvent valueChangedEvent)
	{	
		clearAllErrorMessages();
		
		// The event value is always converted to a string, so the sentinel or a composite id is
		// stored as is.
		setDropDownSelection(valueChangedEvent.getNewValue().toString());
		
		// Choosing the sentinel hides and empties the details table; any other entry loads its
		// details.
		if ( getDropDownSelection().equals(NO_SELECTION))
		{
			tableRendered = false;
			tableDetails.clear();
			tableLabel = "";
		}
		else
		{	
			tableRendered = true;
			getDetailsFromSystem();
		}
	}
	
	protected String getNameOfSelectedItem()
	{
		String name = "";

		// Returns the label of the entry whose value equals the selection, or an empty string for
		// the sentinel or when no entry matches.
		if (!getDropDownSelection().equals(NO_SELECTION))
		{	
			for ( int i = 0; i < getAvailableSharedStorageList().size(); i++ )
			{
				if ( getDropDownSelection().equals(getAvailableSharedStorageList().get(i).getValue()) )
				{
					name = getAvailableSharedStorageList().get(i).getLabel();
					break;
				}
			}
		}
		else
		{
			return name;
		}
		
		return name;
	}
	
	private void getDetailsFromSystem() 
	{
		List<Long> hostIds = null;
		
		ResourceInstance selectedStorage = null;
		
		//Get the resource instance for the selected system
		for ( int i = 0; i < containers.size(); i++)
		{
			// Only the first pipe-separated segment of the selection is compared, so file-system
			// values like "id|os|/mnt" still match the container's plain resource id.
			if (getResourceInstanceID().equals(containers.get(i).getResourceId()) )
			{
				selectedStorage = containers.get(i);
				break;
			}
		}
		
		String name = null;
		for (int i = 0; i < getAvailableSharedStorageList().size(); i++)
		{
			// The selection is trimmed before comparing, so the label is found even if the stored
			// value has stray spaces; with no match name stays null.
			if (getDropDownSelection().trim().equals(getAvailableSharedStorageList().get(i).getValue()))
			{
				name = getAvailableSharedStorageList().get(i).getLabel();
				break;
			}
		}
		
		// Rows are rebuilt from scratch each time, so switching entries never mixes rows from two
		// selections.
		tableDetails.clear();
		
		// Property that will hold each needed property from system
		Property parm =  null;
		
		Object[] substitutionVariable = new Object[] {name};
		
    	tableLabel = ImageConsoleStringFetcher.getString("STORAGE_DETAILS", ImageLocale.current(), substitutionVariable);
    	
    	// Create node objects that will populate the table
    	DetailsTableNode node = null;
    	
    	// A non-null serving OS name selects the file-system branch; a null one selects the
    	// storage virtualizer branch further down.
    	String servingOSName = Activator.getSystemPoolService().getServingOSName(selectedStorage);
    	
    	if ( servingOSName != null)
    	{
    		Long selectedHost = getoid();
    		hostIds =  new ArrayList<Long>(); 
    		hostIds.add(selectedHost);
    				
    		// The storage type is queried for the host from the initial page; the row is added
    		// only when the service returns a type.
    		String storageType = Activator.getSystemPoolService().getFileSystemStorageType(selectedStorage, hostIds);
    		
    		if ( storageType != null)
    		{
    			node = new DetailsTableNode(ImageConsoleStringFetcher.getString("STORAGE_TYPE_LABEL"), storageType);
    			tableDetails.add(node);
    		}	
    		
    		// Houses the display name of a system.
    		parm = selectedStorage.getProperty("DisplayName");
			
    		if (parm != null)
    		{
    			String diplayName = parm.getValue();
    			node = new DetailsTableNode(ImageConsoleStringFetcher.getString("SYSTEM_NAME_LABEL"), diplayName);
    			tableDetails.add(node);
    		}
			
    		// Stores the root path of the system
    		parm = selectedStorage.getProperty("Root");
			
    		if (parm != null)
    		{
    			String rootPath = parm.getValue();
    			node = new DetailsTableNode(ImageConsoleStringFetcher.getString("SYSTEM_ROOT_LABEL"), rootPath);
    			tableDetails.add(node);
    		}	
    		
    		node = new DetailsTableNode(ImageConsoleStringFetcher.getString("SERVING_OS_LABEL"), servingOSName);
    		tableDetails.add(node);

    		// Available space left in bytes
    		parm = selectedStorage.getProperty("AvailableSpace");
		
    		if (parm != null)
    		{
    			String bytes = parm.getValue();
    			
    			// Convert from string to long for conversion
    			long l = Long.parseLong(bytes.trim());
    			// Non-numeric text makes Long.parseLong throw NumberFormatException out of this
    			// method; numbers are shown as whole gibibytes.
    			String gigBytes = convertByteToGB(l);
    			node = new DetailsTableNode(ImageConsoleStringFetcher.getString("SPACE_AVAILABLE_LABEL"), gigBytes + 
    					ImageConsoleStringFetcher.getString("STORAGE_GB"));
    			tableDetails.add(node);
    		}
    		
    		// Get the mount point for this filesystem
    		String hostMountPoint = getHostMountPointForSelectedStorage();
    		
    		// The mount point row is skipped only when the lookup returns the empty string, which
    		// happens when the selection is not in the list.
    		if (!"".equals(hostMountPoint))
    		{
    			node = new DetailsTableNode(ImageConsoleStringFetcher.getString("MOUNT_POINT_LABEL"), hostMountPoint);
    			tableDetails.add(node);
    		}
    	}
		else
		{
			String[] poolDetails = null;
			String[] RAIDDetails = null;
			
			try 
			{
				// Each of the two virtualizer calls has its own try block, so a failure in one
				// does not stop the other; a failed call leaves its array null and its row is
				// omitted.
				poolDetails = Activator.getStorageVirtualizerService().getStorageDescription(selectedStorage);
			} 
			catch (SVSException e)
			{
				poolDetails = null;
				Logger.throwing(e);
			}
			
			try 
			{
				RAIDDetails = Activator.getStorageVirtualizerService().getStorageRAIDLevels(selectedStorage);
			} 
			catch (SVSException e)
			{
				RAIDDetails = null;
				Logger.throwing(e);
			}                             

			// m_SAN starts as true and nothing here changes it, so this branch runs whenever the
			// serving OS name is null.
			if (m_SAN)
			{               
			    // The storage type code is read from the third element of the description array;
			    // shorter arrays or a null there add no description row.
			    if (poolDetails != null && poolDetails.length > 2 && poolDetails[2] != null)
			    {
			        node = new DetailsTableNode(ImageConsoleStringFetcher.getString("STORAGE_DESCRIPTION"), getStorageDescription(poolDetails[2]));
			        tableDetails.add(node);
			    }
			    
				// Available space left in bytes
				parm = selectedStorage.getProperty("RemainingManagedSpace");
				
				if (parm != null)
				{
					String bytes = parm.getValue();
					// Convert from string to long for conversion
					long l = Long.parseLong(bytes.trim());
					String gigBytes = convertByteToGB(l);
					node = new DetailsTableNode(ImageConsoleStringFetcher.getString("STORAGE_AVAILABLE_CAPACITY"), gigBytes + 
							ImageConsoleStringFetcher.getString("STORAGE_GB"));
					tableDetails.add(node);
				}
				
				// Total space in bytes
				parm = selectedStorage.getProperty("Capacity");
				
				if (parm != null)
				{
					String bytes = parm.getValue();
					// Convert from string to long for conversion
					long l = Long.parseLong(bytes.trim());
					String gigBytes = convertByteToGB(l);
					node = new DetailsTableNode(ImageConsoleStringFetcher.getString("STORAGE_TOTAL_CAPACITY"), gigBytes + 
							ImageConsoleStringFetcher.getString("STORAGE_GB"));
					tableDetails.add(node);
				}
				
				if (RAIDDetails != null && RAIDDetails.length > 0)
				{
					StringBuffer tempDetails = new StringBuffer();
					
					// Counter used to determine if slash is required with each RAID integer
					int counter = RAIDDetails.length;
					
					// Null entries are skipped; counter counts down only for non-null ones, and
					// the separator is left off only for the entry handled when counter is 1.
					for ( int i = 0; i < RAIDDetails.length; i++)
					{
						if (RAIDDetails[i] != null)
						{
							// Example: {"5", "10"} gives "5", separator, "10", because counter is
							// 2 at "5" and 1 at "10".
							if ( counter == 1)
							{
								tempDetails.append(RAIDDetails[i]);
							}
							else
							{
								tempDetails.append(RAIDDetails[i]);
								tempDetails.append(ImageConsoleStringFetcher.getString("SLASH_SEPERATOR"));
							}
							
							counter--;
						}
					}
					
					node = new DetailsTableNode(ImageConsoleStringFetcher.getString("STORAGE_RAID_CAPABILITES"), tempDetails.toString());
					tableDetails.add(node);
				}
			}
		}	
	}
	
	/**
	 * Method that returns the mount point for the currently select host and file system.
	 * hostMountPoints is map with key = host name + fileSystem name and
	 * value = mount point for this file system. Returns an empty string if the
	 * selection is not in the list, or null if no mount point is recorded for it.
	 */
	private String getHostMountPointForSelectedStorage()
	{
		// Starts empty so that a selection missing from the list yields the empty string, not a
		// map lookup.
		String hostMountPoint = "";
		String selection = getDropDownSelection();
		
		List<SelectItem> list = getAvailableSharedStorageList();
		for (int i = 0; i < list.size(); i++)
		{
			if (list.get(i).getValue().equals(selection))
			{
				hostMountPoint = hostMountPoints.get(list.get(i).getLabel());
				break;
			}
		}
		return hostMountPoint;	
	}

	private String getStorageDescription(String type) 
	{
		String desc = "";

		// Each known code maps to its localized text; any other code is logged and an empty
		// description is returned.
		if (type.equals(STORAGE_SUBSYSTEM))
		{
			desc = ImageConsoleStringFetcher.getString("StorageSubsystem");
		}
		else if (type.equals(STORAGE_POOL))
		{
			desc = ImageConsoleStringFetcher.getString("StoragePool");
		}
		else if (type.equals(STORAGE_SYSTEM_POOL))
		{
			desc = ImageConsoleStringFetcher.getString("STORAGE_SYSTEM_POOL");
		}
		else if (type.equals(FILE_SYSTEM))
		{
			desc = ImageConsoleStringFetcher.getString("FileSystem");
		}
		else
		{
			Logger.getLogger().logp(Level.SEVERE, this.getClass().getName(), "getStorageDescription() Error retrieving text for type of storage", "Reason - type is not expected.");
		}
	  
		return desc;
	}
	
	private String convertByteToGB(long bytes)
	{
		Long gigaBytes = new Long(0);
		// Integer division truncates: 1610612736 bytes (1.5 GiB) gives "1", and anything under
		// 2^30 gives "0".
		gigaBytes = bytes / gigaByteConstant;
		return gigaBytes.toString();	  
	}
	
	public void setAvailableSharedStorageList(List<SelectItem> aList)
	{
		// Replaces the list object itself, so later code works on the list passed in here.
		this.availableSharedStorageList = aList;
	}
	
	public List<SelectItem> getAvailableSharedStorageList()
	{
		return availableSharedStorageList;
	}
	
	public boolean isDetailsDisabled()
	{
		return false;
	}
	
	public boolean isTextAreaEnabled()
	{
		return true;
	}
	
	public boolean isTableRendered()
	{
		return tableRendered;
	}
	
    public String getDropDownSelection() 
    {
        return dropDownSelection;
    }

    public void setDropDownSelection(String selection) 
    {
    	dropDownSelection = selection;
    }
    
    public boolean isDropDownEnabled()
    {
    	return true;
    }
    
    public String getTableLabel()
    {
    	return tableLabel;
    }
  
    public Long getStorageOid()
    {         
    	// Looks up managed elements by the resource instance id of the selection, taken as a GUID,
    	// and returns the first one's object id, or null if none is found.
    	List<IManageableElement> element = UsmiService.ManageableElement.getByGUID(getResourceInstanceID());
    	if (!element.isEmpty())
    	{
    		return element.get(0).getObjectID();
    	}
    	else
    	{
    		return null;
    	}
    }
    
    public List<DetailsTableNode> getTableDetails()
    {
    	return tableDetails;
    }
    
    /**
     * One row of the details table; id holds the localized label text and description holds the
     * value shown next to it.
     */
    public class DetailsTableNode
    {
    	private String id;
    	private String description;
    
    	public DetailsTableNode(String id, String description)
    	{
    		this.id = id;
    		this.description = description;
    	}
    	
    	public String getid()
    	{
    		return id;
    	}
    	
    	public String getDescription()
    	{
    		return description;
    	}
    }

	/**
	 * Returns the filesystem path chosen by the user.
	 * If it is faulty data return null.
	 */
	public String getFileSystemPath() 
	{
		String path = null;
		String selection = getDropDownSelection().trim();
		
		// Example: "res|vios1|/mnt" gives "vios1|/mnt", "res|vios1" gives "vios1", and a value
		// with no pipe gives null.
		String[] splitString = selection.split("\\|");
		if (splitString.length>=2)
		{
			path = splitString[1];
			
			if (splitString.length>=3)
			{
				path = path + "|" + splitString[2]; 
			}
			
		}
		return path;
	}
	
	public String getResourceInstanceID()
	{
		String id = getDropDownSelection().trim();
		
		// String.split drops trailing empty strings, so "abc|" yields one part and the whole
		// trimmed text is returned unchanged.
		String[] splitString = id.split("\\|");
		if (splitString.length>=2)
		{
			// Example: "abc|vios1|/mnt" gives "abc"; a value with no pipe, such as a SAN resource
			// id, is returned trimmed as it is.
			id = splitString[0];
		}
		return id;
	}
}
