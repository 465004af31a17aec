package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleDeployImageBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.BrandingService;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.messagebox.ActionMessage;
import com.ibm.usmi.console.widgets.messagebox.ActionMessageResponse;
import com.ibm.usmi.console.widgets.messagebox.NLSMessageTextParser;
import com.ibm.usmi.console.widgets.navigator.INavController;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;
import javax.portlet.PortletSession;

/**
 * Provides support for the Deploy Virtual Appliance to Existing Server wizard page.
 * a) Display the list of virtual appliances for selection by the user when deploying.
 * b) Validate that a virtual appliance is selected.
 */
@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n" 
        + "(C) Copyright Acme Systems 2009, 2011 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "Acme Systems.\n\n\n")
      

public class ImageDeployImagesPageBean 
    extends CommonWizardPageBean
    implements ActionListener
    {
    
    /** the name used to locate this page via the wizard navigation buttons */
    public static final String PAGE_NAME = "imageDeployImagesPage";
    
    /** name of the navigator property containing the virtual appliance oid */
    private static final String PROPID_OID = "OID";

    /** name of the navigator property containing the virtual appliance name */
    private static final String PROPID_NAME = "DisplayName";

    /** The action response handle to the purchase license task. */
    private static final String ACTION_RESPONSE_PURCHASE_LICENSE = "IM_AR_PURCHASE_LICENSE";
    
    /**
     * OID of the chosen virtual appliance. An empty string means nothing is selected, and validate
     * rejects that. reset and readSelectedImageNode set it back to "", not null.
     */
    private String selectedImage = "";
    
    /**
     * Display name paired with selectedImage. The two are always cleared together and set from the
     * same navigator node.
     */
    private String selectedImageName = "";
    
    /**
     * Whether customization data has been retrieved for a server target.
     */
    private boolean customizationRetreived = false;
    
    /**
     * Whether a warning regarding differences between the virtual appliance and target 
     * should be shown in the pop up messagebox.
     */
    private boolean showVAValidationWarning = true;

    /** {@inheritDoc} */
    public String getWizardDescription()
        {
        return getNLSString("LABEL_DESCRIPTION_IMAGE_DEPLOY_PAGE_IMAGES");
        }

    /** {@inheritDoc} */
    public String getWizardTOCTitle()
        {
        return getNLSString("LABEL_TOC_TITLE_IMAGE_DEPLOY_PAGE_IMAGES");
        }

    /** {@inheritDoc} */
    public String getWizardTitle()
        {
        return getNLSString("LABEL_TITLE_IMAGE_DEPLOY_PAGE_IMAGES");
        }
    
    /** {@inheritDoc} */
    @Override
    public String getPageName()
        {
        return PAGE_NAME;
        }

    /** {@inheritDoc} */
    @Override
    public boolean isHidden()
        {
        return false;
        }

    /**
     * {@inheritDoc}
     */
    @Override
    public void performPostProcessing()
        {
        // Restores the warning flag so the next visit to the page shows the validation warning
        // again, even if an earlier failed validation turned it off.
        showVAValidationWarning = true;
        clearAllErrorMessages();
        }
    
    /**
     * Hands the current selection to the shared deploy bean and asks for customization data only
     * when the deploy targets a server. For other targets it returns VALID and does not set
     * customizationRetreived, so validate skips the target check.
     */
    public PageStatus validateCustomization()
    {
        IMConsoleDeployImageBean bean = IMConsoleDeployImageBean.getInstance();
        // Must run before isTargetedToServer and customizationCall, so the deploy bean works with
        // the appliance picked on this page.
        bean.setImage(selectedImage, selectedImageName);
        
        if (bean.isTargetedToServer())
        {
            customizationRetreived = true;
            return bean.customizationCall();
        }

        return PageStatus.VALID;
    }

    /**
     * {@inheritDoc}
     */
    public void performPreProcessing()
        {
        Logger.entering();
        
        // Same reset as in post-processing, so each entry to the page starts with the warning
        // enabled and no stale errors.
        showVAValidationWarning = true;
        clearAllErrorMessages();
        
        // clear any submitted values
        UIFacesUtils.clearSubmittedValues(FacesContext.
                getCurrentInstance().getViewRoot());       
        
        // 2: the trial license has expired
        if (LicenseInfo.getLicenseStatus() == 2)
            {
            // The page still renders with an expired trial. The user only sees a message that
            // carries a purchase-license response.
            PortletSession portletSession = JSFUtils.getCurrentPortletSession();
            ErrorMessageHelper.displayMessage(portletSession, getMessageForExpiredTrialLicense());
            }
        
        Logger.exiting();
        }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void reset()
        {
        Logger.entering();

        selectedImage = "";
        selectedImageName = "";
        
        Logger.exiting();
        }
    
        
    /**
     * Retrieves an ActionMessage describing the fact that the trial license has expired and that 
     * the user needs to purchase a new license to use the product.
     * 
     * @return an ActionMessage describing the fact that the trial license has expired and that 
     * the user needs to purchase a new license to use the product. 
     */
    private ActionMessage getMessageForExpiredTrialLicense()
        {
        // Get product name and trial expiration date Strings
        String productId = BrandingService.getInstance().getGlobalizedString(
                ImageLocale.current(), "VMC_FULL_NAME");
        // Filled into the message as the second argument, after the product name.
        String expDate = LicenseInfo.getTrialModeExpirationString();

        // Get message character string
        String message = ImageConsoleStringFetcher.getString("SummaryExpiredLicense", new Object[] {productId, expDate}); 

        // Create the ActionMessage using NLSMessageTextParser.
        NLSMessageTextParser parser = new NLSMessageTextParser();
        // The parser splits the message text into its id, type and text without the id. The id is
        // passed twice to ActionMessage.
        parser.setupEventMsgText(true, message);
        ActionMessage aMsg = new ActionMessage(parser.getMsgId(), parser.getMsgType(), parser.getStripText(), parser.getMsgId());
        
        ActionMessageResponse aMsgRsp = 
            new ActionMessageResponse(ACTION_RESPONSE_PURCHASE_LICENSE, 
                ImageConsoleStringFetcher.getString("SummaryNoVirtualAppliancesMessagePurchaseLicenseTaskName"));
        // This bean is the listener for the purchase response, so processAction below receives its
        // events.
        aMsgRsp.setListener(this);
        
        aMsg.addMessageResponse(aMsgRsp);
        
        ErrorMessageHelper.setHelpInformation(null,aMsg);

        return aMsg;       
        }

    /** {@inheritDoc} */
    @Override
    public PageStatus validate(boolean isValidate)
        {
        Logger.entering();
        
        // The selection is read again from the table on every validate, so the fields match the
        // rows selected at submit time, not a value set earlier.
        readSelectedImageNode();

        // Empty covers no selected row, more than one selected row, a display name that matches no
        // appliance, and a failed lookup.
        if (selectedImage == null
                || selectedImage.equals(""))
            {
                displayMessage("ERROR_MSG_IMAGE_MUST_BE_SELECTED");
                return PageStatus.ERROR;
            }

        Logger.exiting();
        
        // Runs after the selection check because it needs a non-empty OID. It also sets
        // customizationRetreived, which the check below depends on.
        PageStatus status = validateCustomization();

        // Assume customization not done if not targeted to server
        if (IMConsoleDeployImageBean.getInstance().getTargetID() != null
                && customizationRetreived)
        {
            // Validate selected appliance
            ParameterText validationType = new ParameterText(285, "validation type", "validation type");
            validationType.setValue("TARGET");
            
            ParameterText pageToBeValidated = new ParameterText(286, "requesting Page", "requesting page");
            pageToBeValidated.setValue(getPageToBeValidatedID());        
            
            GenericUIBean uiBean = new GenericUIBean();
            // The bean receives the current warning flag. After a failed check its updated flag is
            // kept, and pre- or post-processing sets it back to true.
            uiBean.setShowWarning(showVAValidationWarning);
            // Target-level validation: no field parameter is passed, so the whole selection is
            // checked against the target.
            boolean isValid = uiBean.validateToResourceFeature(validationType, pageToBeValidated, null, null);        
            if (!isValid)
                {
                status = PageStatus.ERROR;
                showVAValidationWarning = uiBean.getShowWarning();
                }
        }

        return status;
        }
    
    /**
     * Retrieve the page name for use with the validateToResourceFeature...
     * @return the page name.
     */
    protected String getPageToBeValidatedID()
        {
        // Default id. The other id is used only when both pool-specific pages are hidden, so this
        // depends on those beans having already decided whether they are shown.
        String pageToBeValidated = "TARGET_PAGE";
        
        if (ImageDeployDisksPageBean.getInstance().isHidden() && 
                ImageDeployRemoteRestartPageBean.getInstance().isHidden())
            {
            // Neither the disks page nor the remote restart page is shown
            pageToBeValidated = "DEPLOY_TARGET_PAGE_NO_POOL_SPECIFIC_PAGES";
            }
        
        return pageToBeValidated;
        }
    
    /**
     * 
     * @return the instance of this class.
     */
    public static ImageDeployImagesPageBean getInstance()
        {
        FacesContext fc = FacesContext.getCurrentInstance();
        // Resolved through the JSF managed-bean name, so a FacesContext must exist on the calling
        // thread. The scope of the instance comes from that bean definition.
        return (ImageDeployImagesPageBean)fc.getApplication().
            createValueBinding("#{imageDeployImagesBean}").
                getValue(fc);  
        }
    
    public String getSelectedImage()
        {
        return selectedImage;
        }

    public void setSelectedImage(String selectedImage)
        {
        this.selectedImage = selectedImage;
        }

    public String getSelectedImageName()
        {
        return selectedImageName;
        }

    public void setSelectedImageName(String selectedImageName)
        {
        this.selectedImageName = selectedImageName;
        }
    
    private UINavigator getCurrentRepositoryNavWidget()
        {
        return (UINavigator)JSFUtils.
            findComponentInRoot("imageListTable");
        }
    
    /**
     * Returns a string describing the input that the user has provided on this page.
     * 
     * @return a string describing the input that the user has provided on this page. 
     */
    public String getSummary()
        {
        Logger.entering();
        
        // Example result: "\n" + label + " " + name + "\n  ". The name comes from the deploy bean,
        // not from selectedImageName. A null name is appended as the text "null".
        StringBuffer sumText = new StringBuffer("\n");
        String vaName = null;
        
        vaName = IMConsoleDeployImageBean.getInstance().getImageName();
        
        sumText.append(getNLSString("SOURCE_VIRTUAL_APPLIANCE_NAME"));
        sumText.append(' ');
        sumText.append(vaName);
        sumText.append("\n  ");
        
        Logger.exiting(sumText.toString());
        return sumText.toString();
        }     
    
    /**
     * Returns the summary table rows describing the input that the user has provided on this page. 
     * 
     * @return the summary table rows describing the input that the user has provided on this page.
     */
    public List<CommonSummaryTableNode> getDetailsTableNodeSummary() 
    {
        // Always three rows: an empty row, the appliance name row, and another empty row.
        ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
        CommonSummaryTableNode node = null;

        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        
        String vaName = null;
        
        vaName = IMConsoleDeployImageBean.getInstance().getImageName();
        
        node = new CommonSummaryTableNode(getNLSString("SOURCE_VIRTUAL_APPLIANCE_NAME"), vaName);
        tableDetails.add(node);
        
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        
        return tableDetails;
    }
    
    /**
     * Exactly one selected node is required; anything else leaves both fields empty. A UsmiMeNode
     * supplies its label and unique id directly. Any other node gives only its DisplayName, and
     * the OID is found by matching that name against all virtual appliances.
     */
    private void readSelectedImageNode()
        {
        UINavigator navImage = getCurrentRepositoryNavWidget();
        INavController navController = navImage.getNavController();
        List<INavNode> lstNodes = navController.getSelectedNodes();
                
        // Cleared before reading, so deselecting every row on a later submit does not keep the old
        // choice.
        selectedImage = ""; // reset in case user deselects the row
        selectedImageName = "";
        if (lstNodes != null && lstNodes.size() == 1)
            {
            INavNode imageNode = lstNodes.get(0);
            if (imageNode instanceof UsmiMeNode)
                {
                selectedImageName = ((UsmiMeNode)imageNode).getLabel();
                selectedImage = ((UsmiMeNode)imageNode).getNodeId().getUniqueId();
                }
            else
                {
                Logger.debug("imageNode.getClass=" + imageNode.getClass().getSimpleName());
                
                // Look up the oid of the virtual appliance by its display name.
                
                try
                    {
                    INavProperty propName = imageNode.getProperty(PROPID_NAME);
                    if (propName != null)
                        {
                       
                        selectedImageName = (String)propName.getValue();
                                 
                        //  Retrieve all the virtual appliances
                        ResourceInstance[] virtualApplianceArray = VirtualApplianceResource.getAll();
                        // The loop does not stop at the first match. When several appliances share
                        // a display name, the last one wins. With no match, the name is set but
                        // the OID stays empty.
                        for (int i=0;i<virtualApplianceArray.length;i++)
                            {    
                            String virtualApplianceName = virtualApplianceArray[i].getProperty(PROPID_NAME).getValue();
                            String virtualApplianceOid = virtualApplianceArray[i].getProperty(PROPID_OID).getValue();
                            
                            if (virtualApplianceName.equals(selectedImageName))
                                {
                                selectedImage = virtualApplianceOid;
                                }
                            }     
                        }
                    }
                catch (Exception e)
                    {
                    // Any failure in the lookup is shown to the user as one generic message. The
                    // fields keep whatever was set before the failure, so validate can then also
                    // report that no appliance is selected.
                    String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog",
                            ImageLocale.current());
                    
                    Logger.severe("Displaying message to screen '" + msg
                            + "' because of following exception:");
                    Logger.throwing(e);
                    try {
                        // A full stack trace is logged only for a NullPointerException. The inner
                        // try stops a logging failure from cutting off the message and diagnosis
                        // below.
                        if(e.toString().contains("java.lang.NullPointerException")){
                            String stackTrace = BaseUtils.getStackTrace(e,0);
                                Logger.severe(" stackTrace:         ".trim() +stackTrace);
                            
                            }
                        } catch (Throwable t) { /* ignored */}
                    diagnoseRequest(e, Level.SEVERE);
                    displayMessage(msg);
                        
                    }
                }     
            Logger.debug("selectedImage=" + selectedImage);
            Logger.debug("selectedImageName=" + selectedImageName);
            }
        }
    
    /**
     * Processes events.
     * 
     * @throws AbortProcessingException -
     *             never thrown
     */
    public void processAction(ActionEvent event)
            throws AbortProcessingException {
    }
    
    /**
     * Utility method to diagnose events, but make sure that diagnosis exception handling is 
     * isolated from any other exception handling.
     * @param e the exception to handle.
     * @param level the log level.
     */
    public void diagnoseRequest(Exception e, Level level){
        // Every failure here is swallowed, so diagnosing cannot replace or interrupt the handling
        // of the original exception. Nothing is sent when the server service is null.
        try {
            ServerEnsembleManager sem = Activator.getEMServerService();
            DataObject dataObject = Activator.getDataObject();
            
            if(sem != null){
                
                // Records the page state at the time of the failure, alongside the exception.
                dataObject.setProperty(" Advanced search bean data.", 
                        "\n selectedImage:           " + selectedImage +"\n" +
                        " selectedImageName:       " + selectedImageName +"\n" +
                        " customizationRetreived:  " + customizationRetreived+"\n" +
                        " showVAValidationWarning: " + showVAValidationWarning);
                
                
                try {
                    
                    // A stack shorter than four frames throws here. The exception is caught below,
                    // and only the caller information is left out.
                    StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
                    
                    String fullSourceClass = ste.getClassName();
                    String sourceMethod =  ste.getMethodName();   
                    int lineNumber = ste.getLineNumber();            
                    // StackTraceElement reports negative line numbers when the line is unknown or
                    // the method is native; these are shown as 0.
                    if(lineNumber <= 0)
                        lineNumber =0;
                    dataObject.setProperty("Caller Information. ", "\n Class:  "  +fullSourceClass 
                            +"\n Method: "  +sourceMethod +"(" +lineNumber +")");
                }
                catch (Exception e3)
                {                
                  // failed to diagnose
                }

                sem.diagnose(e, level, null, null, null, dataObject, Logger.getLogger());  
                
            }
        
        } catch (Exception e2) {
            // ignoring. 
        }
    }
    
 
    }
