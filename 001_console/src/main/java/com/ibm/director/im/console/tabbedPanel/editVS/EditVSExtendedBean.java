package com.ibm.director.im.console.tabbedPanel.editVS;

import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;

import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;

/**
 * This class handles the virtual server capability for the Extended page. This is for launched extended management tasks for the management system the target
 * virtual server belongs to.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class EditVSExtendedBean extends GenericUIBean implements ITabbedPanelPage {
    /**
     * Same string as the managed-bean name resolved in getInstance, so the page name and the JSF
     * binding must be renamed together.
     */
    public static final String PAGE_NAME = "editVSExtendedBean";

    /**
     * The tab stays hidden until loadDataFromCapabilityObject finds a supported parameter. If
     * neither parameter is supported it stays true.
     */
    private boolean hidden = true;
    /**
     * Holds the label of whichever parameter was supported. It stays empty if neither was, and it
     * is what launchExtendedMgmtUI passes to activateTask.
     */
    private String extendedMgmtTaskID = "";

    /**
     * Resolves the bean through the current FacesContext, so it returns the instance JSF holds
     * under that name. It needs a live request context.
     */
    public static EditVSExtendedBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (EditVSExtendedBean) fc.getApplication().createValueBinding("#{editVSExtendedBean}").getValue(fc);
    }

    public String getPageName() {
        return PAGE_NAME;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void performPostProcessing() {}

    public void performPreProcessing() {}

    /**
     * No validation is required
     * 
     * @param validate
     */
    public PageStatus validate(boolean validate) {
        return PageStatus.VALID;
    }

    /**
     * IDs 53 and 56 must match the ones read back in loadDataFromCapabilityObject. targetType does
     * not change the list.
     */
    public ParameterList getKnownParameters(int targetType) {
        Parameter[] parms = new Parameter[2];
        parms[0] = new ParameterConstant(53, "ADVANCED_POWEREDOFF_MANAGE_PROFILE", "Powered Off Manage Profile");
        parms[1] = new ParameterConstant(56, "ADVANCED_IVM_PROPERTIES", "IVM Properties");

        ParameterList parmList = new ParameterList("EditVSExtendedBean", parms);
        return parmList;
    }

    public void loadDataFromCapabilityObject(Capability capability) {
        ParameterList knownParms = capability.getKnownParameterList();
        ParameterConstant hmcParm = (ParameterConstant) knownParms.getParameter(53);
        ParameterConstant ivmParm = (ParameterConstant) knownParms.getParameter(56);
        // Do the HMC parm first, then fall back to the IVM parm.
        if (hmcParm.getVisibility() != Visible.NOT_SUPPORTED) {
            // assume if the parm is supported, make the page visible
            hidden = false;
            // The parameter's label, not its name, is kept as the task ID. If both parameters are
            // supported, the HMC one wins.
            extendedMgmtTaskID = hmcParm.getLabel();
        } else if (ivmParm.getVisibility() != Visible.NOT_SUPPORTED) {
            // assume if the parm is supported, make the page visible
            hidden = false;
            extendedMgmtTaskID = ivmParm.getLabel();
        }

    }

    public List<Parameter> getSettingsFromBean() {
        // There are no parameters to set or save -- return an empty vector
        return new Vector<Parameter>();
    }

    public String getDefaultAjaxRefreshSubmitOnStart() {

        return UIFacesUtils.getDefaultAjaxRefreshSubmitOnStart();
    }

    public String getDefaultAjaxRefreshSubmitOnComplete() {
        return UIFacesUtils.getDefaultAjaxRefreshSubmitOnComplete();
    }

    public String getDefaultAjaxRefreshSubmitOnError() {
        return UIFacesUtils.getDefaultAjaxRefreshSubmitOnError();
    }

    /**
     * Bean method to launch the extended management tasks for the selected virtual server's management system
     */
    public String launchExtendedMgmtUI() {
        // Uses the ID stored at load time. If nothing was supported, that is the empty string.
        activateTask(extendedMgmtTaskID);

        return "";
    }

    // -----------------------------------------------------
    // For ITabbedPanelPage
    // -----------------------------------------------------

    public boolean isIconRendered() {
        return false;
    }

    public String getIconImage() {
        return "";
    }

    public String getPropertiesTabTitle() {
        return ImageConsoleStringFetcher.getString("Extended");
    }

    // This is used to display the text next to the image on the tab panel header of the beans page
    public String getPropertiesTitle() {

        return null;
    }

    /**
     * Property description (Should this a text only property or text and images?)
     */
    public String getPropertiesDescription() {
        return "PropDesc";
    }
}
