package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

/**
 * Managed bean for the devices page of the deploy image wizard.
 * 
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")

public class ImageDeployDevicesBean extends GenericUITableBean implements ITabbedPanelPage, IWizardSubstepPage
{
   private boolean m_firstTime = true;
   private boolean m_bDevicesMayHaveChanged = false;
   private boolean m_bHelpLinkRendered = false;        // Should we show the help link?
   private boolean m_bValidate = true;                 // Should we validate if the page is requested


   /** The name of this page - a constant */
   public static final String PAGE_NAME = "imageDeployDevicesPage";

   
   @Override
public String getWizardDescription()
   {
      return ImageConsoleStringFetcher.getString("DevicesPageBeanDescription");
   }

   
   @Override
   public String getWizardTOCTitle()
   {
      return ImageConsoleStringFetcher.getString("DevicesPageBeanTitle");
   }


   @Override
   public String getWizardTitle()
   {
      return ImageConsoleStringFetcher.getString("DevicesPageBeanTitle");
   }

   
   @Override
   public String getPageName()
   {
      return PAGE_NAME;
   }

   private static final String BEAN_NAME = "imageDeployDevicesBean";
   private static final String BEAN_BINDING = "#{" + BEAN_NAME + "}";
   private static final String COMPONENT = "devicesTableNavWidget";
   private static final String parameterTableLabel = "Devices";
   private static final String parameterTableDescription = "Devices";     
   private static final int PARAMETER_TABLE = 39;
   /**
    * This must be the same id as the ParameterTable built in getKnownParameters, so the superclass
    * and the wizard refer to the same table.
    */
   @Override
   protected int getParameterId()
   {      
      return PARAMETER_TABLE;
   }

   @Override
   protected String getComponent()
   {
      return COMPONENT;
   }
   
   
   public boolean didDevicesChange()
   {
      return m_bDevicesMayHaveChanged;
   }

   
   /**
    * Once post-processing has run, didDevicesChange reports true. Nothing in this class sets the
    * flag back to false.
    */
   @Override
   public void performPostProcessing()
   {
      super.performPostProcessing(); 
      m_bDevicesMayHaveChanged = true;
   }


   @Override
   public void performPreProcessing()
   {
      // Validate again the next time the page is checked
      m_bValidate = true;
   }

   /**
    * Validation is cached. Once the superclass reports VALID, later calls return VALID without
    * checking again, until performPreProcessing re-arms the check. A non-VALID result leaves the
    * flag set, so the next call checks again.
    */
   @Override
   public PageStatus validate(boolean displayMessages)
   {
      // This is what is returned when the check is skipped, so a page that already passed stays
      // VALID.
      PageStatus status = PageStatus.VALID;

      // If we should validate...
      if (m_bValidate)
      {
         // Run the super class's validation
         status = super.validate(displayMessages);

         // If we validated successfully, we don't need to do this again until
         // the next pre-processing
         if (status == PageStatus.VALID)
         {
            m_bValidate = false;
         }
      }
      return status;
   }


   
   /**
    * The parts are joined with commas, for example
    * "<title>,imageDeployDevicesBean,devicesTableNavWidget".
    */
   @Override
   public String getHomeParms()
   {
      return getWizardTitle() + "," + BEAN_NAME + "," + COMPONENT;
   }


   // *************************************************************************
   // Page specific code
   // *************************************************************************
   /**
    * @return whether the learn more help link is shown
    */
   public boolean islearnMoreRendered()
   {
      return m_bHelpLinkRendered;
   }

   public String getHelpLinkTargetAction()
   {
      return UIUsmcForm.getJavaScriptContainerClientId();
   }

   
   /** The help id for our learn more help card. */
   private static final String LEARN_MORE_DEVICES_HELP_ID = "com.ibm.director.im.console.wizards.deployimage.KVMDevices";
   
   public void learnMoreLinkHandler(ActionEvent e) throws AbortProcessingException
   {
      INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_DEVICES_HELP_ID);
      // The GUI service is looked up in the current thread's context under the interface's class
      // name, so this only works on a thread where that attribute was set.
      INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
      guiService.launchHelp(helpId);
   }

   
   
   public static ImageDeployDevicesBean getInstance()
   {
      FacesContext fc = FacesContext.getCurrentInstance();

      // This resolves "#{imageDeployDevicesBean}", so BEAN_NAME must match the name the bean is
      // registered under. The cast assumes that name is bound to this class.
      return (ImageDeployDevicesBean) fc.getApplication().createValueBinding(BEAN_BINDING).getValue(fc);
   }

   
   
   /**
    * Get the list of known capabilities for this wizard/page
    * @param action The wizard action
    * @return ParameterList that contains the known capabilities
    */
   @Override
   public ParameterList getKnownParameters(int action)
   {
      // The action argument is not used. Every action gets the same single table parameter.
      Parameter parms[] = new Parameter[1];

      parms[0] = (new ParameterTable(PARAMETER_TABLE, parameterTableLabel, parameterTableDescription, 0, 0));

      return new ParameterList(PAGE_NAME, parms);
   }
   

   /**
    * Loads the data of the given capability into this page and decides
    * whether the learn more help link is shown.
    */
   @Override
   public void loadDataFromCapabilityObject(Capability capability)
   {
      super.loadDataFromCapabilityObject(capability);
      
      // Should the learn more link be rendered or not?
      ParameterList knownParms = capability.getKnownParameterList();
      
      // Show the help link if the first boot device parameter (209) is supported
      ParameterSelectionList firstBootDeviceParm = (ParameterSelectionList)knownParms.getParameter(209);
      // The link is only ever switched on here. Nothing in this class sets it back to false, so it
      // stays shown for later capabilities too.
      if (firstBootDeviceParm != null && firstBootDeviceParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
      {                        
         m_bHelpLinkRendered = true;
      }
      
      // Hidden loads neither refresh the table nor use up the first-time flag. The first visible
      // load only clears the flag, and every later visible load refreshes COMPONENT.
      if (m_bHidden == false) {
         // After the first load, refresh the table each time the page is shown
         if (m_firstTime) {
            m_firstTime = false;
         } else {
            JSFUtils.refreshCollection(COMPONENT);
         }
      }
   }

   
   /**
    * The method that reads the settings on this page and returns
    * a list of Parameters which can be assembled by the wizard
    * and passed to the wizardManager service.
    * 
    * @return List containing parameters to be passed back to the wizardManager
    * service. 
    */
   @Override
   public List<Parameter> getSettingsFromBean()
   {
      // If the table parameter is absent or not supported, an empty list is returned, never null,
      // and the wizard gets no device settings.
      List<Parameter> parameters = new Vector<Parameter>();
      if (m_tableParm != null && m_tableParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
      {
         parameters.add(m_tableParm);               	         
      }

      return parameters;
   }

   
   // *************************************************************************
   // Methods used when generating the summary
   // *************************************************************************
   /**
    * @return Fully populated summary for this page
    */
   public String getSummary()
   {
      // Buffer to fill in sum text based on the device table
      StringBuffer sumText = new StringBuffer("\n");

      // Summary label followed by the table contents
      sumText.append(ImageConsoleStringFetcher.getString("DevicesPageBeanSummary")); 
      sumText.append('\n');
      sumText.append(JSFUtils.getTableSummary(m_tableParm));

      return sumText.toString();
   }

   
   /**
    * The rows are a blank row, a label row with an empty value, one row per table entry, and a
    * closing blank row.
    */
   public List<CommonSummaryTableNode> getDetailsTableNodeSummary()
   {
      List<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
      
      CommonSummaryTableNode node = null;
      // Put an initial blank line
      tableDetails.add(CommonSummaryTableNode.getEmptyRow());

      // Put in a summary label
      node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("DevicesPageBeanSummary"), "");
      tableDetails.add(node);

      // Grab the device settings
      tableDetails.addAll(JSFUtils.getTableSummaryInTableForm(m_tableParm));
      
      // Put a final blank line
      tableDetails.add(CommonSummaryTableNode.getEmptyRow());
      
      return tableDetails;
   }
   
   
   // *************************************************************************
   // ITabbedPanelPage interface methods required
   // *************************************************************************
   public boolean isIconRendered()
   {
      return false;
   }
   
   
   public String getIconImage()
   {
      return "";
   }

   
   public String getPropertiesTabTitle()
   {
      return getWizardTitle();
   }
   
   
   public String getPropertiesTitle()
   {
      return null;
   }

   
   public String getPropertiesDescription()
   {
      return "PropDesc";
   }

   
   // *************************************************************************
   // IWizardSubstepPage interface methods required
   // *************************************************************************
   public boolean isLastSubstep()
   {
      return false;
   }


   @Override
   protected String getPageToBeValidatedID()
   {
      return "DEVICES_PAGE";
   }
   
}
