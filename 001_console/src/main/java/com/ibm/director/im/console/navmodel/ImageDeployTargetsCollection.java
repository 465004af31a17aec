package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.beans.IMConsoleDeployImageBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavCollectionSelection;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiDynamicPropertyColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiMetaData;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;

/**
 * Collection of target computers that can be installed with an image.
 */
@Copyright ( "\n\nLicensed Materials - Property of IBM\n\n" +
"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"IBM Corp.\n\n\n")
public class ImageDeployTargetsCollection extends UsmiCriteriaCollection
{

	/**
	 * The reference to the Image Manager service.
	 */
	protected ImageService imService = Activator.getIMService();

	/**
	 * Key for the image deploy systems list.
	 */
	public static final String IMAGE_DEPLOY_SYSTEMS_LIST = "IMAGE_DEPLOY_SYSTEMS_LIST";
	
	/**
	 * The attribute used to store the installed os on the target.
	 */
	public static final String OPERATING_SYSTEM_PROP = "SERVER_INSTALLED_OS";	

	/**
	 * The type of collection, either existing servers or bare metal systems.
	 */
	public String m_targetType = "";

	/**
	 * Create a ImageDeployTargetsCollection
	 * @param colType the type of the collection; "hosts" selects new deploy targets, anything else existing ones
	 */
	public ImageDeployTargetsCollection(String colType)
	{
		// The criteria are built and set by fillTable, so they are in place as soon as the
		// constructor returns.
		super("");
		Logger.entering();
		// m_targetType must be set before fillTable, which compares it with "hosts" to choose
		// between new and existing target criteria. A null colType selects existing targets.
		m_targetType = colType;
		fillTable();
		Logger.exiting();
	}

	/**
	 * get the default list of columns
	 */
	@Override
	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors()
	{
		// Column order is display name, operating state, IPv4 address, installed OS (only for
		// "hosts"), then description. A new list is built on every call.
		List<INavTableColumnDescriptor> columnDescriptors = new ArrayList<INavTableColumnDescriptor>();
		// add the display name column - it's special
		columnDescriptors.add(
			UsmiMetaData.getInstance().getTableColumnDescriptor(
				"System", "DisplayName",
				ThreadContextService.getCurrent().getLocale()));

		// add the operating state column
		columnDescriptors.add(
			UsmiMetaData.getInstance().getTableColumnDescriptor(
				"System", "OperatingState",
				ThreadContextService.getCurrent().getLocale()));

		// add ipaddress column
		columnDescriptors.add(
			UsmiMetaData.getInstance().getTableColumnDescriptor(
				"com.ibm.usmi.systems.endpoint.SystemsManageableEndpointFactory", "IPv4Address",
				ThreadContextService.getCurrent().getLocale()));
		
		// add OS if it applies
		if ("hosts".equals(m_targetType))
		{
	        // If the OS dynamic property is not supported, the column is left out and only a
	        // warning is logged.
	        Property dynamicProp = UsmiService.DynamicProperty.getSupportedProperty(OPERATING_SYSTEM_PROP,
	                ThreadContextService.getCurrent().getLocale());
	        if (dynamicProp != null)
	            columnDescriptors.add(new UsmiDynamicPropertyColumnDescriptor(dynamicProp));
	        else
	            Logger.warning("Could not locate DynamicProperty id="+OPERATING_SYSTEM_PROP);
		}

		// add description column
		columnDescriptors.add(
				UsmiMetaData.getInstance().getTableColumnDescriptor(
					"System", "Description",
					ThreadContextService.getCurrent().getLocale()));
			
		return columnDescriptors;
	}

	/**
	 * get all the columns available, same as defaults
	 */
	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors()
	{
		// The list is rebuilt on each call, so available and default columns always match.
		List<INavTableColumnDescriptor> cols = getDefaultTableColumnDescriptors();
		return cols;
	}

	// This rebuilds the criteria and reads the image ID from the wizard bean again.
	public void refresh()
	{
		fillTable();
	}

	/**
	 * Fill the table with the endpoints
	 */
	private void fillTable()
	{	
		ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
		ResourceListCriteria rlc = null;
		IMEnvironment env = new IMEnvironment(ImageLocale.current(), null);
		
		// get affined target node wizard bean
        IMConsoleDeployImageBean bean = IMConsoleDeployImageBean.getInstance();
        // This conversion sits outside the try block, so any exception it raises propagates to the
        // caller instead of being shown as a message.
        Long imageOID = Long.valueOf(bean.getImageID());

        // A DeployException shows its own message to the user. Any other exception shows a generic
        // localized message that points to the error log. Hidden endpoints are filtered out of
        // whichever criteria were chosen.
        try
		{
			// get the hosts or server add criteria
			if ("hosts".equals(m_targetType))
				rlc = imService.getDeployNewTargetCriteria(imageOID, env);
			else
				rlc = imService.getDeployExistingTargetCriteria(imageOID, env);

			// inject meps and systems to ignore hidden meps and systems
			TaskUtility.injectHiddenMepFilter(rlc);
		}
		catch ( DeployException e )
		{
			String msg = e.getMessage();
            Logger.severe("Displaying message to screen '" + msg+"' because of following exception:");
            Logger.throwing(e);
                        
			ErrorMessageHelper.displayMessage( FacesContext.getCurrentInstance(), msg );
		}
		catch ( Exception e )
        {
			String msg = ImageConsoleStringFetcher.getString( "UnexpectedErrorGotoErrorLog", ImageLocale.current() );
            Logger.severe("Displaying message to screen '" + msg+"' because of following exception:");
            Logger.throwing(e);
            
            // For a NullPointerException, the full stack trace is also logged. Anything thrown
            // while doing so is swallowed, so the user message is still displayed.
            try
	        {
    			// log the full stack trace for null pointer failures
        		if(e.toString().contains("java.lang.NullPointerException"))
        		{
        		    String stackTrace = BaseUtils.getStackTrace(e, 0);
                    Logger.severe(" stackTrace:         ".trim() + stackTrace);
        		}
	        }catch(Throwable tee){}
            
			ErrorMessageHelper.displayMessage( FacesContext.getCurrentInstance(), msg );
        }
			
		rcCollection.addResourceListCriteria(rlc);
		
		// The whole criteria collection is replaced, so a refresh keeps nothing from earlier
		// criteria.
		setCriteria(rcCollection);
	}

	// No global tasks are offered, and a new empty list is returned on each call.
	public List<INavTask> getGlobalTasks(final INavCollectionSelection aCollectionSelection)
		throws NavException
	{
		return new ArrayList<INavTask>();
	}
}
