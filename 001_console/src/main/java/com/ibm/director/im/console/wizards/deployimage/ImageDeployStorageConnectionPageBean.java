package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.im.console.wizards.createVirtualServer.CreateVirtualServerDiskPageBean;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.widgets.UIUsmcForm;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

// This is for the storage connection page on the Deploy wizard

@Copyright(
			"\n\n" +
			"Licensed Materials - Property of Exemplar Inc.\n\n" + 
			"(C) Copyright Exemplar Inc. 2011 All Rights Reserved.\n\n" + 
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\n" +
			"Exemplar Inc.\n\n\n" )
public class ImageDeployStorageConnectionPageBean
	extends GenericUIBean
	implements IWizardSubstepPage
{
	/**
	 * The state machine compares its current step with this same text.
	 */
	public static final String PAGE_NAME = "imageDeployStorageConnectionPageBean";
	
	//Selected storage connection ("NPIV" or "VSCSI"):
	private String m_sSelectedStorageConnection = "NPIV";
	//Storage connection selected at the last post-processing:
	private String m_sPreviousStorageConnection = null;
	//Flag indicating the page is being visited for the first time:
	private boolean m_bFirstTime = true;
	//Help link id:
	private final static String LEARN_MORE_STORAGE_CONNECTION_HELP_ID = 
		"com.ibm.director.im.console.wizards.deployimage.ImageDeployStorageConnectionPageBean.StorageConnections";
	
	// This is the default value or empty values.
	private static final String EMPTY_STRING = "";

	/**
	 * The page stays hidden until loadDataFromCapabilityObject finds the parameter supported.
	 */
	private boolean m_bIsHidden =  true;
	private ParameterSelectionList m_storageConnectionParm = null;
	private Parameter.Visible m_storageConnectionVisibility = Parameter.Visible.NOT_SUPPORTED;
	private String targetAction = EMPTY_STRING;
	
	public static ImageDeployStorageConnectionPageBean getInstance()
	{
		FacesContext fc = FacesContext.getCurrentInstance();
		
		return (ImageDeployStorageConnectionPageBean) fc.getApplication()
				.createValueBinding( "#{imageDeployStorageConnectionPageBean}" )
				.getValue( fc );
	}
	
	@Override
	public String getWizardDescription()
	{
		return ImageConsoleStringFetcher.getString( "StorageConnectionPageBeanDescription" );
	}

	@Override
	public String getWizardTOCTitle()
	{
		//Get wizard TOC title:
		return ImageConsoleStringFetcher.getString( "StorageConnectionPageBeanTitle" );
	}

	@Override
	public String getWizardTitle()
	{
		//Get wizard title:
		return ImageConsoleStringFetcher.getString( "StorageConnectionPageBeanTitle" );
	}
	
	@Override
	public String getPageName()
	{
		return PAGE_NAME;
	}

	@Override
	public boolean isHidden()
	{
		return m_bIsHidden;
	}
	
	@Override
	public void performPostProcessing()
	{
		// The capability is queried again only for container type 3, and only on the first visit
		// or after the selection has changed since the last post-processing. Otherwise the disk
		// bean keeps its current tables.
		if( getContainerType() == 3 && 
				(m_bFirstTime || !m_sSelectedStorageConnection.equals( m_sPreviousStorageConnection )) )
		{
			// If the storage connection parameter is hidden, this list is empty and only the two
			// disk tables are sent.
			List<Parameter> parmVec = getSettingsFromBean();
			ParameterList parmsList = new ParameterList( parmVec );
			
			//Add the Storage Pools Table and the Physical Volumes Table parameters:
			CreateVirtualServerDiskPageBean diskBean = CreateVirtualServerDiskPageBean.getInstance();
			parmsList.addParameter( diskBean.getStoragePoolsTable() );
			parmsList.addParameter( diskBean.getPhysicalVolumesTable() );
			
			int action = 12;
			
			Capability capability = new Capability(action, "Create Virtual Server", "Create Virtual Server task",
						 parmsList);
			getCapabilityViaContainer( capability );
			
			//Update Storage Pools Table and Physical Volumes Table:
			ParameterTable storagePoolsTable = (ParameterTable) 
				capability.getKnownParameter( 27 );
			diskBean.setStoragePoolsTable(storagePoolsTable);
			
			ParameterTable physicalVolumesTable = (ParameterTable) 
				capability.getKnownParameter( 24 );
			diskBean.setPhysicalVolumesTable(physicalVolumesTable);
			
			//Update first time flag:
			m_bFirstTime = false;
		}

		//Update previous storage connection value:
		m_sPreviousStorageConnection = m_sSelectedStorageConnection;
	}
	
	@Override
	public PageStatus validate( boolean force )
	{
		// Saves first, so the parameter carries the current radio selection when the page is
		// validated.
		save();
		
		ParameterText validationType = new ParameterText( 285,
			"validation type", "validation type" );
		ParameterText pageToBeValidated = new ParameterText( 286,
			"requesting Page", "requesting page" );
		validationType.setValue( "PAGE" );
		// Which page is being validated
		pageToBeValidated.setValue( getPageToBeValidatedID() );
		
		// Only the result of validateToResourceFeature decides the status. The force flag is not
		// read.
		boolean isValid = validateToResourceFeature( validationType, pageToBeValidated, null, null );
		if ( isValid == false )
			return PageStatus.ERROR;
		
		return PageStatus.VALID;
	}
	
	@Override
	protected String getPageToBeValidatedID()
	{
		return "STORAGE_CONNECTION_PAGE";
	}
	
	@Override
	public ParameterList getKnownParameters( int action )
	{
		Logger.entering();
		ParameterList parmList = null;
		Parameter parms[] = new Parameter[1];
		// Id 282 must match the id read back in loadDataFromCapabilityObject.
		parms[0] = new ParameterSelectionList( 282, "Storage Connection", "StorageConnection", 0L, 0L );
		            
		parmList = new ParameterList( "ImageDeployStorageConnectionPageBean", parms );
		Logger.exiting( parmList );
		return parmList;
	}
	
	@Override
	public void loadDataFromCapabilityObject( Capability capability )
	{
		Logger.entering( capability );
		ParameterList knownParms = capability.getKnownParameterList();
		
		m_storageConnectionParm = (ParameterSelectionList) 
			knownParms.getParameter( 282 );
		
		// If the parameter is absent, visibility, the hidden flag and the selection all keep their
		// earlier values.
		if (m_storageConnectionParm != null)
		{
			m_storageConnectionVisibility = m_storageConnectionParm.getVisibility();
			
			if (m_storageConnectionVisibility != Parameter.Visible.NOT_SUPPORTED)
			{
				m_bIsHidden = false;
				
				SelectionList selItemsList = m_storageConnectionParm.getValues();

				Selection[] selItems = null;
				
				if (selItemsList != null)
				{
					selItems = selItemsList.getSelections();
				}
				
				// Only the first selection is used. With no selections the earlier value stays,
				// and it starts as "NPIV".
				if (selItems != null && selItems.length > 0 && selItems[0] != null)
				{
					m_sSelectedStorageConnection = String.valueOf(selItems[0].getId()); // Equal to either "VSCSI" or "NPIV" 
				}
			}
			else
			{
				m_bIsHidden = true;
			}
		}
	}

	@Override
	public void save()
	{
		if (m_storageConnectionParm != null && 
			m_storageConnectionVisibility != Parameter.Visible.NOT_SUPPORTED)
		{
			SelectionList optionList = m_storageConnectionParm.getOptions();

			if (optionList != null)
			{
				Selection[] options = optionList.getSelections();
						
				// Find the option matching the selected storage connection and set it as the value
				for (Selection option : options)
				{
					if (m_sSelectedStorageConnection != null && 
						m_sSelectedStorageConnection.equals(option.getId()))
					{
						Selection[] values = new Selection[1];
						values[0] = option;
						
						m_storageConnectionParm.setValues(values);
						
						break;
					}
				}
			}
		}
	}
	
	@Override
	public Vector<Parameter> getSettingsFromBean()
	{
		Vector<Parameter> parameters = new Vector<Parameter> ();
		
		// Sent only while the page is shown and the parameter is loaded and supported. Otherwise
		// an empty vector is returned.
		if (m_bIsHidden == false && 
			m_storageConnectionParm != null &&
			m_storageConnectionVisibility != Parameter.Visible.NOT_SUPPORTED) 
		{
			parameters.add(m_storageConnectionParm);
		}
		
		return parameters;
	}
	
	public boolean isLastSubstep()
	{
		//The first page is a Welcome Page. The last page is the Summary Page.
		return false;
	}
		
	public List<CommonSummaryTableNode> getDetailsTableNodeSummary()
	{
		ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
		CommonSummaryTableNode node = null;
		
		// A supported connection adds three rows: blank, label and value, blank. A selection other
		// than NPIV or VSCSI leaves the value empty.
		if (m_storageConnectionVisibility == Parameter.Visible.NOT_SUPPORTED)
		{	
			//Not populate the summary table if storage node is not visible
		}
		else
		{
			String summaryValue = EMPTY_STRING;
			
			//Add an empty row
			tableDetails.add(CommonSummaryTableNode.getEmptyRow());
			
			//Find the I18Ned summary label:
			if (m_sSelectedStorageConnection.equals("NPIV"))
				summaryValue = ImageConsoleStringFetcher.getString( "StorageConnectionNPIVSummary", ImageLocale.current() );
			else if (m_sSelectedStorageConnection.equals("VSCSI"))
				summaryValue = ImageConsoleStringFetcher.getString( "StorageConnectionVSCSISummary", ImageLocale.current() );
			
			//Create a row for the selected storage connection:
			node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString 
				("STORAGE_CONNECTION", ImageLocale.current()), summaryValue);
			tableDetails.add(node);
			
			//Add an empty row
			tableDetails.add(CommonSummaryTableNode.getEmptyRow());
		}
	
		return tableDetails;
	}

	public String getSelectedStorageConnection()
	{
		return m_sSelectedStorageConnection;
	}

	public void setSelectedStorageConnection( String newValue )
	{
		m_sSelectedStorageConnection = newValue;
	}

	/**
	 * Launch the Centralized Management Console online help for the "Learn More..." link.
	 */
	public void learnMoreLinkHandler(ActionEvent e) throws AbortProcessingException
	{	
		//Get the help Id for the "Learn More..." link:
		INavHelpId helpId = 
			NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_STORAGE_CONNECTION_HELP_ID);
		
		//Get the nav gui service:
		INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent().getAttribute
			(INavGuiService.class.getName());
		
		//Launch the help link:
		guiService.launchHelp(helpId);
	}
	
	/** 
	 * Return the target action for the "Learn More..." link.
	 * @return The target action.
	 */
	public String getHelpLinkTargetAction()
	{
		return UIUsmcForm.getJavaScriptContainerClientId();
	}

	/** 
	 * Return the behavior action for the dialog launch button.
	 * @return The behavior action.
	 */
	public String getBehaviorActionForDialogLaunchButton()
	{
		return UsmcUIUtils.getBehaviorActionForDialogLaunchButton();
	}

	/** 
	 * Return the target action for the dialog launch button.
	 * @return The target action.
	 */
	public String getTargetActionForDialogLaunchButton()
	{
		return UsmcUIUtils.getTargetActionForDialogLaunchButton();
	}
	
	/** 
	 * Return the target action for the "OK" button.
	 * @return The target action.
	 */
	public String getOkTargetAction()
	{
		// The panel id is looked up once and kept. An empty string means it has not been looked up
		// yet.
		if (targetAction.compareTo(EMPTY_STRING) == 0)
		{
			UIPanel formPanel = UIUsmcForm.getFormPanelDialogSubcontainer();
			targetAction = formPanel.getId();
		}

		return targetAction;
	}
	
	/** 
	 * Handle the "OnClick" event of the storage connection radio buttons on the Storage Connection page:
	 * @param valueChangedEvent The value changed event:
	 */
	public void onRadioButtonSelectionChange(ValueChangeEvent valueChangedEvent)
	{	
		String newValue = valueChangedEvent.getNewValue().toString().trim();

		// Values other than NPIV and VSCSI are ignored. Resetting the other button keeps just one
		// radio button shown as selected.
		if("NPIV".equals(newValue))
		{
			//Set selected storage connection:
			setSelectedStorageConnection(newValue);				
			
			//Unset any other selected radio button:
			JSFUtils.resetRadioButton( "radioUseVSCSI" );
		}
		else if ("VSCSI".equals(newValue))
		{
			//Set selected storage connection:
			setSelectedStorageConnection(newValue);				
			
			//Unset any other selected radio button:
			JSFUtils.resetRadioButton( "radioUseNPIV" );					
		}
	}// onRadioButtonSelectionChange	
}
