/*
 * Backs a table-based wizard substep for choosing a reserved storage device, with a read-only line
 * showing the required device size. Table handling comes from the superclass, which this bean
 * points at parameter id 336 and the reservedstorageNavWidget component.
 * loadDataFromCapabilityObject adds the reading of the size text parameter. Only the table
 * parameter goes back in the settings, and the summary lists the table after a label row. A note
 * about suspend/resume renders based on the choice held by the remote restart page bean.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
        "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n\n")
public class ImageDeployReservedStorageDeviceBean 
extends GenericUITableBean 
implements IWizardSubstepPage {
    private static final String NAV_WIDGET = "reservedstorageNavWidget";

    public static final String PAGE_NAME = "imageDeployReservedStorageDeviceBean";

    /**
     * Stays NOT_SUPPORTED until load finds a supported size parameter, and this field alone
     * decides whether the size text renders.
     */
    private Parameter.Visible m_reservedDiskSizeVisibility = Parameter.Visible.NOT_SUPPORTED;
    private String m_requiredDiskSizeValue = "";
    
    private static final int PARAMETER_TABLE = 336;
    private static final String LEARN_MORE_HELP_ID = "com.ibm.director.im.console.deploy.reservedStorageDevice";

    @Override
    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("ReservedStorageDeviceTitle");
    }

    @Override
    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("ReservedStorageDeviceTOCTitle");
    }

    @Override
    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("ReservedStorageDeviceDescription");
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }
    
    @Override
    protected int getParameterId() {
        return PARAMETER_TABLE;
    }

    @Override
    protected String getComponent() {
        return NAV_WIDGET;
    }
    
    /**
     * Resolves the managed bean named by PAGE_NAME through the JSF application's value binding.
     */
    public static ImageDeployReservedStorageDeviceBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageDeployReservedStorageDeviceBean) fc.getApplication().
        createValueBinding("#{" + PAGE_NAME + "}").getValue(fc);
    }
    
    @Override
    public ParameterList getKnownParameters(int action) {
        // Declares the table parameter and the size text parameter. The action argument is not
        // used, and the size id matches the one read at load.
        Parameter[] parms = new Parameter[2];
        parms[0] = new ParameterTable(getParameterId(), "Reserved storage device", "Reserved storage device", 0L, 0L);
        parms[1] = new ParameterText(335,
                    "Reserved storage device size", "Reserved storage device size for remote restart");
        
        return new ParameterList("Reserved storage device", parms);
    }
    
    public String getRequiredDiskSizeText() {
        // Formats the localized size message with the size value taken from the capability as its
        // one argument.
        return ImageConsoleStringFetcher.getString("ReservedStorageDeviceDiskSize",
                new Object[] { m_requiredDiskSizeValue });
    }
    
    public boolean isRequiredDiskSizeRendered() {
        return m_reservedDiskSizeVisibility != Parameter.Visible.NOT_SUPPORTED;
    }

    public boolean isSuspendResumeNoteRendered() {
        // Reads the remote restart page bean's current suspend/resume field, so the note follows
        // whatever the user set on that page.
        return ImageDeployRemoteRestartPageBean.getInstance().isSuspendResume();
    }

    @Override
    public String getAddTaskID() {
        return "";
    }

    @Override
    public String getEditTaskID() {
        return "";
    }

    @Override
    public String getRemoveTaskID() {
        return "";
    }

    @Override
    public String getHomeParms() {
        // Joins the title, page name and navigation widget id with commas, in that order.
        return getWizardTitle() + "," + PAGE_NAME + "," + NAV_WIDGET;
    }

    @Override
    protected String getPageToBeValidatedID() {
        return "RESERVED_STORAGE_DEVICE_PAGE";
    }

    @Override
    public List<Parameter> getSettingsFromBean() {
        List<Parameter> parameters = new ArrayList<Parameter>();
        // Returns the table only when it was loaded and is supported. The size parameter is for
        // display only and is never returned.
        if (m_tableParm != null && m_tableParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
            parameters.add(m_tableParm);
        }
        return parameters;
    }

    @Override
    public void loadDataFromCapabilityObject(Capability capability) {
        
        // The superclass load runs first, and this method then reads only the size parameter.
        super.loadDataFromCapabilityObject(capability);
        ParameterList knownParms = capability.getKnownParameterList();

        ParameterText m_reservedDiskSizeParameter = 
        (ParameterText) knownParms.getParameter(335);
        
        if (m_reservedDiskSizeParameter != null) {
            m_reservedDiskSizeVisibility = m_reservedDiskSizeParameter.getVisibility();
            if (m_reservedDiskSizeVisibility != Parameter.Visible.NOT_SUPPORTED) {
                // The size is copied only from a supported parameter; otherwise the text keeps its
                // initial value.
                m_requiredDiskSizeValue = m_reservedDiskSizeParameter.getValue();
            }
        }
    }

    public List<CommonSummaryTableNode> getDetailsTableNodeSummary() {
        // The label row is followed by the table's rows as converted by JSFUtils, and empty rows
        // frame both.
        ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        tableDetails.add(new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("ReservedStorageDeviceSummaryLabel"), ""));
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        tableDetails.addAll(JSFUtils.getTableSummaryInTableForm(m_tableParm));
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        return tableDetails;
    }

    public String getHelpLinkTargetAction() {
        return UIUsmcForm.getJavaScriptContainerClientId();
    }
    
    
    /**
     * Looks up the reserved storage device help topic and has the navigation GUI service from the
     * thread context open it.
     */
    public void learnMoreLinkHandler(ActionEvent e)
    throws AbortProcessingException {
        INavHelpId helpId =
            NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_HELP_ID);
        INavGuiService guiService =
            (INavGuiService) ThreadContextService.getCurrent().getAttribute(
                INavGuiService.class.getName());
        guiService.launchHelp(helpId);
    }
    
    public boolean isLastSubstep() {
        return false;
    }
}
