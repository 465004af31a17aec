/*
 * Backs a JSF deploy-image wizard substep that offers remote restart, automatic device selection
 * and suspend/resume as boolean choices. loadDataFromCapabilityObject reads the three boolean
 * parameters from the capability. From them it decides which controls render, which are disabled
 * and whether the page is shown at all, and the view then binds to the plain boolean fields.
 * validate and getSettingsFromBean copy those fields back into the same parameter objects, so load
 * must run before either for the user's values to reach the capability. The auto-select control is
 * tied to remote restart: it stays disabled while remote restart is off, and turning remote
 * restart off clears it.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleDeployImageBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UISelectBoolean;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
        + "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"

        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class ImageDeployRemoteRestartPageBean extends GenericUIBean implements
        IWizardSubstepPage {

    public static final String PAGE_NAME = "imageDeployRemoteRestart";

    /**
     * Value expression that getInstance resolves to reach the managed instance of this bean.
     */
    private static final String BEAN = "#{imageDeployRemoteRestartPageBean}";
    private static final String LEARN_MORE_HELP_ID = "com.ibm.director.im.console.deploy.remoterestart";
    private static final String LEARN_MORE_HELP_ID_RESERVED_STORAGE = "com.ibm.director.im.console.deploy.remoteRestartStorageDevice";
    private static final String LEARN_MORE_HELP_ID_SUSPEND_RESUME = "com.ibm.director.im.console.deploy.suspendResume";

    
    /**
     * Starts hidden, and only a supported remote restart or suspend/resume parameter unhides the
     * page; a supported auto-select parameter alone never does.
     */
    private boolean hidden = true;

    private boolean remoteRestart = false;
    private ParameterBoolean remoteRestartParm = null;
    /**
     * Visibility fields default to NOT_SUPPORTED, so a parameter missing from the capability
     * counts as unsupported in the disabled checks and the summary rows.
     */
    private Parameter.Visible remoteRestartVisibility = Parameter.Visible.NOT_SUPPORTED;
    
    private ParameterBoolean autoSelectDeviceParm = null;
    private Parameter.Visible autoSelectDeviceVisibility = Parameter.Visible.NOT_SUPPORTED;
    private boolean autoSelectDeviceRendered = false;
    private boolean autoSelectDevice = false;
    /**
     * Disabled by default. It is enabled only when the auto-select parameter is supported and
     * remote restart is on, either at load or through handleRemoteRestartChange.
     */
    private boolean autoSelectDeviceDisabled = true;

    private ParameterBoolean suspendResumeParm = null;
    private Parameter.Visible suspendResumeVisibility = Parameter.Visible.NOT_SUPPORTED;

    private boolean isRemoteRestartRendered = false;
    private boolean isSuspendResumeRendered = false;
    private boolean suspendResume = false;
    
    @Override
    public PageStatus validate(boolean arg0) {
        // The deploy-image customization call runs first. The page's own checks run only when it
        // returns VALID, and any other status is returned unchanged.
        PageStatus customizationCallStatus = IMConsoleDeployImageBean.getInstance().customizationCall();
        if (customizationCallStatus == PageStatus.VALID) {
            ParameterText validationType = new ParameterText(
                    285,
                    "validation type", "validation type");
            ParameterText pageToBeValidated = new ParameterText(
                    286,
                    "requesting Page", "requesting page");

            // Pushes the current checkbox values into the parameter objects so the resource-side
            // validation sees what the user chose.
            setParms();
            
            // Field-level check for remote restart, with the auto-select parameter passed along as
            // context; a failure returns ERROR before the page-level check runs.
            if (remoteRestartParm.isValidationRequired()) {
                List<Parameter> otherParms = new ArrayList<Parameter>();
                otherParms.add(autoSelectDeviceParm);
                
                validationType.setValue("FIELD");
                pageToBeValidated.setValue(getPageToBeValidatedID());
                
                boolean isValid = validateToResourceFeature(validationType,
                        pageToBeValidated, remoteRestartParm, otherParms);
            
                if (!isValid) {
                    return PageStatus.ERROR;
                }
            }
            
            // The same two text parameters are reused for a page-level check with no field
            // parameter, and it must pass for the page to be valid.
            validationType.setValue("PAGE");
            pageToBeValidated.setValue(getPageToBeValidatedID());
            
            boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, null, null);
            
            if (!isValid) {
                return PageStatus.ERROR;
            }
        }

        return customizationCallStatus;
    }

    /**
     * Each parameter is written only if load found it, so parameters absent from the capability
     * are skipped.
     */
    private void setParms() {
        if (remoteRestartParm != null) {
            remoteRestartParm.setValue(remoteRestart);
        }
        if (autoSelectDeviceParm != null) {
            autoSelectDeviceParm.setValue(autoSelectDevice);
        }
        if (suspendResumeParm != null) {
            suspendResumeParm.setValue(suspendResume);
        }

    }
    
    @Override
    protected String getPageToBeValidatedID() {
        return "REMOTE_RESTART_PAGE";
    }

    public boolean isSuspendResume() {
        return this.suspendResume;
    }

    public void setSuspendResume(boolean suspendResume) {
        this.suspendResume = suspendResume;
    }

    public boolean isSuspendResumeRendered() {
        return this.isSuspendResumeRendered;
    }

    /**
     * The checkbox renders for any supported visibility but is editable only when the visibility
     * is ACTIVE; any other visibility leaves it disabled.
     */
    public boolean isSuspendResumeDisabled() {
        return suspendResumeVisibility != Parameter.Visible.ACTIVE;
    }

    public boolean isRemoteRestart() {
        return this.remoteRestart;
    }

    public void setRemoteRestart(boolean remoteRestart) {
        this.remoteRestart = remoteRestart;
    }

    public boolean isRemoteRestartDisabled() {
        return remoteRestartVisibility != Parameter.Visible.ACTIVE;
    }

    public boolean isRemoteRestartRendered() {
        return this.isRemoteRestartRendered;
    }
    
    /**
     * Runs when the remote restart checkbox changes and acts only when the auto-select control is
     * rendered. Turning remote restart on enables auto-select, and turning it off disables
     * auto-select and forces it unchecked.
     */
    public void handleRemoteRestartChange(ValueChangeEvent vce) {
        if (autoSelectDeviceRendered) {
            Boolean rrValue = (Boolean)vce.getNewValue();
            
            if (rrValue) {
                autoSelectDeviceDisabled = false;
            } else {
                // Unchecking the component as well as the field keeps the rendered checkbox in
                // step with autoSelectDevice once the control is disabled.
                UISelectBoolean autoSelectComponent = (UISelectBoolean) JSFUtils.findComponentInRoot("autoSelectCheckBox");
                
                if (autoSelectComponent != null) {
                    autoSelectComponent.setSelected(false);
                }
                
                autoSelectDevice = false;
                autoSelectDeviceDisabled = true;
            }
        }
    }
    
    public boolean isAutoSelectDevice() {
        return this.autoSelectDevice;
    }

    public void setAutoSelectDevice(boolean val) {
        this.autoSelectDevice = val;
    }
    
    public boolean isAutoSelectDeviceDisabled() {
        return this.autoSelectDeviceDisabled;
    }
    
    public boolean isAutoSelectDeviceRendered() {
        return this.autoSelectDeviceRendered;
    }
    
    @Override
    public boolean isHidden() {
        return this.hidden;
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public ParameterList getKnownParameters(int action) {
        ParameterList parmList = null;
        Parameter[] parms = new Parameter[3];
        parms[0] = new ParameterBoolean(
                283,
                "Remote restart", "Remote restart");
        parms[1] = new ParameterBoolean(
                338,
                "Auto Select Device", "Auto Select Device");
        parms[2] = new ParameterBoolean(
                302,
                "Suspend Resume", "Suspend Resume");
        parmList = new ParameterList("ImageDeployAdditionalCapabilities", parms);
        return parmList;
    }

    @Override
    public void loadDataFromCapabilityObject(Capability capability) {
        // When the target is not a system pool the page stays hidden and no parameters are read,
        // so all three stay null and getSettingsFromBean returns an empty list.
        if (!IMConsoleDeployImageBean.getInstance().isTargetSystemPool()) {
            hidden = true;
            return;
        }
        
        ParameterList knownParms = capability.getKnownParameterList();
        remoteRestartParm = (ParameterBoolean) knownParms
                    .getParameter(283);
        if (remoteRestartParm != null) {
            remoteRestartVisibility = remoteRestartParm.getVisibility();
            if (remoteRestartVisibility != Parameter.Visible.NOT_SUPPORTED) {
                hidden = false;
                isRemoteRestartRendered = true;
                // Seeds the checkbox from the capability's value. This must run before the
                // auto-select block, which reads remoteRestart.
                remoteRestart = remoteRestartParm.getValue();
            }
        }
        
        autoSelectDeviceParm = (ParameterBoolean) knownParms
                    .getParameter(338);
        if (autoSelectDeviceParm != null) {
            autoSelectDeviceVisibility = autoSelectDeviceParm.getVisibility();
            if (autoSelectDeviceVisibility != Parameter.Visible.NOT_SUPPORTED) {
                autoSelectDeviceRendered = true;
                // For example, if the capability reports remote restart as false, auto-select
                // renders but starts disabled until the user turns remote restart on.
                autoSelectDeviceDisabled = !remoteRestart;
            } else {
                autoSelectDeviceRendered = false;
            }
        }
        
        suspendResumeParm = (ParameterBoolean) knownParms
                    .getParameter(302);
        if (suspendResumeParm != null) {
            suspendResumeVisibility = suspendResumeParm.getVisibility();
            if (suspendResumeVisibility != Parameter.Visible.NOT_SUPPORTED) {
                isSuspendResumeRendered = true;
                hidden = false;
                suspendResume = suspendResumeParm.getValue();
            }
        }
    }

    @Override
    public List<Parameter> getSettingsFromBean() {
        // Copies the current bean values into each loaded parameter and returns only those
        // parameters, so one missing from the capability is left out of the settings.
        List<Parameter> parameters = new Vector<Parameter>();
        if (remoteRestartParm != null) {
            remoteRestartParm.setValue(this.remoteRestart);
            parameters.add(remoteRestartParm);
        }
        if (autoSelectDeviceParm != null) {
            autoSelectDeviceParm.setValue(this.autoSelectDevice);
            parameters.add(autoSelectDeviceParm);
        }
        if (suspendResumeParm != null) {
            suspendResumeParm.setValue(this.suspendResume);
            parameters.add(suspendResumeParm);
        }
        return parameters;
    }

    public List<CommonSummaryTableNode> getDetailsTableNodeSummary() {
        // Builds summary rows framed by empty rows. Remote restart is always listed, while
        // auto-select and suspend/resume appear only when their parameters are supported;
        // auto-select shows the TRUE/FALSE strings and the other two show Enabled/NotEnabled.
        ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
        CommonSummaryTableNode node = null;
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        
        String status = remoteRestart ? ImageConsoleStringFetcher.getString("Enabled") : 
            ImageConsoleStringFetcher.getString("NotEnabled");
        node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString(
                "RemoteRestartSummary"), status);
        tableDetails.add(node);
        
        if (autoSelectDeviceVisibility != Parameter.Visible.NOT_SUPPORTED) {
            String autoSelectStatus = autoSelectDevice ? ImageConsoleStringFetcher.getString("TRUE") : 
                ImageConsoleStringFetcher.getString("FALSE");
            CommonSummaryTableNode autoNode = new CommonSummaryTableNode(
                    ImageConsoleStringFetcher.getString("RemoteRestartAutoSelectDeviceSummaryLabel"), 
                    autoSelectStatus);
            tableDetails.add(autoNode);
        }
        
        if (suspendResumeVisibility !=  Parameter.Visible.NOT_SUPPORTED) {
            String suspendResumeStatus = (suspendResume) ? ImageConsoleStringFetcher.getString("Enabled")
                    : ImageConsoleStringFetcher.getString("NotEnabled");
            CommonSummaryTableNode autoNode = new CommonSummaryTableNode(
                    ImageConsoleStringFetcher.getString("SuspendResumeSummary"),
                    suspendResumeStatus);
            tableDetails.add(autoNode);
        }
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        return tableDetails;
    }

    @Override
    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("AdditonalCapabilitiesTOCTitle");
    }

    @Override
    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("AdditionalCapabilitiesTitle");
    }

    @Override
    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("AdditionalCapabilitiesDescription");
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    @Override
    public void performPreProcessing() {
        Logger.entering();
        // Runs the superclass preprocessing, then clears error messages so errors left from an
        // earlier validation are not carried over.
        super.performPreProcessing();
        clearAllErrorMessages();
        Logger.exiting();
    }

    public boolean isLastSubstep() {

        return false;
    }

    /**
     * Resolves the managed bean through the JSF application's value binding, which lets other
     * beans read this page's state, such as the suspend/resume choice.
     */
    public static ImageDeployRemoteRestartPageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageDeployRemoteRestartPageBean) fc.getApplication()
                .createValueBinding(BEAN).getValue(fc);
    }

    public String getHelpLinkTargetAction() {
        return UIUsmcForm.getJavaScriptContainerClientId();
    }

    /**
     * Looks up the remote restart help topic, gets the navigation GUI service from the current
     * thread context and asks it to open the help. The two handlers below follow the same steps
     * with the storage device and suspend/resume help ids.
     */
    public void learnMoreLinkHandler(ActionEvent e)
            throws AbortProcessingException {
        INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(
                LEARN_MORE_HELP_ID);
        INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(
                INavGuiService.class.getName());
        guiService.launchHelp(helpId);
    }
    
    public void storageLearnMoreLinkHandler(ActionEvent e)
            throws AbortProcessingException {
        INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(
                LEARN_MORE_HELP_ID_RESERVED_STORAGE);
        INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(
                INavGuiService.class.getName());
        guiService.launchHelp(helpId);
    }

    public void suspendResumeMoreLinkHandler(ActionEvent e)
            throws AbortProcessingException {
        INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(
                LEARN_MORE_HELP_ID_SUSPEND_RESUME);
        INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(
                INavGuiService.class.getName());
        guiService.launchHelp(helpId);
    }
}
