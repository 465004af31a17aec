package com.ibm.director.im.console.tabbedPanel.editVS;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class EditVSGeneralPageBean extends GenericUIBean implements ITabbedPanelPage {
    public static final String PAGE_NAME = "editVSGeneralPageBean";
    private static final String CLASS_NAME = "EditVSGeneralPageBean";

    private List<SelectItem> m_restartPriorityList = new ArrayList<SelectItem>();
    private String m_sSelectedRestartPriority = "";
    private boolean m_bMakeChangesPermanent = false;
    private boolean m_bRestrictVS = false;
    private boolean m_bHidden = true;

    // parameters used as basis for page
    private ParameterBoolean m_makeChangesPermanentParm = null;
    private Visible m_makeChangesPermanentVisibility = Visible.NOT_SUPPORTED;
    private ParameterBoolean m_restrictVSParm = null;
    private Visible m_restrictVSVisibility = Visible.NOT_SUPPORTED;
    private ParameterSelectionList m_restartPriorityParm = null;
    /**
     * Every visibility starts as NOT_SUPPORTED, so a parameter absent from the capability is not
     * rendered, not saved and not returned by getSettingsFromBean.
     */
    private Visible m_restartPriorityVisibility = Visible.NOT_SUPPORTED;

    // The following flag is set in perform pre-processing so we don't validate every tabbed panel page
    private boolean m_bValidate = true;

    // ---------------------------------------------------------------------------
    // ITabbedPanelPage methods
    // ---------------------------------------------------------------------------

    public static EditVSGeneralPageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (EditVSGeneralPageBean) fc.getApplication().createValueBinding("#{editVSGeneralPageBean}").getValue(fc);
    }

    public String getPageName() {
        return PAGE_NAME;
    }

    public boolean isHidden() {
        return m_bHidden;
    }

    /**
     * Writes the UI state into the parameter objects, so the parameters that getSettingsFromBean
     * hands out carry the page's selections.
     */
    public void performPostProcessing() {
        // Set the data model based on UI selections
        save();
    }

    public void performPreProcessing() {
        // Reset the flag that controls validation on this page
        m_bValidate = true;
    }

    /**
     * Runs the inherited validation once per pre-processing cycle. After a VALID result, later
     * calls return VALID without checking again. An invalid result leaves the flag set, so the
     * next call revalidates.
     */
    public PageStatus validate(boolean validate) {
        PageStatus status = PageStatus.VALID;

        // If this section needs to be validated, call super.validate to do normal validation.
        // Otherwise (i.e. the section has already been validated) the page is reported as valid.
        if (m_bValidate) {
            status = super.validate(validate);
            if (status == PageStatus.VALID) {
                // Don't do validation again on this page until pre-processing is performed again
                m_bValidate = false;
            }
        }

        return status;
    }

    public void reset() {}

    // ---------------------------------------------------------------------------
    // GenericUIBean protected methods
    // ---------------------------------------------------------------------------
    @Override
    protected String getPageToBeValidatedID() {
        return "GENERAL_PAGE";
    }

    // ---------------------------------------------------------------------------
    // GenericUIBean public methods
    // ---------------------------------------------------------------------------

    public ParameterList getKnownParameters(int targetType) {
        final String sourceMethod = "getKnownParameters";
        Logger.entering(CLASS_NAME, sourceMethod);

        ParameterList parmList = null;

        // IDs 43, 44 and 45 must match the lookups in loadDataFromCapabilityObject, since the
        // casts there depend on the types created here. targetType is not used.
        Parameter[] parms = new Parameter[3];
        parms[0] = new ParameterBoolean(43, "MakeChangesPermanent", "Make changes permanent");
        parms[1] = new ParameterBoolean(44, "RestrictVirtualServer", "Restrict virtual server");
        parms[2] = new ParameterSelectionList(45, "RestartPriority", "Restart priority", 0, 0);

        parmList = new ParameterList(CLASS_NAME, parms);

        Logger.exiting(CLASS_NAME, sourceMethod, parmList);

        return parmList;
    }

    public void loadDataFromCapabilityObject(Capability capability) {
        final String sourceMethod = "loadDataFromCapabilityObject";
        Logger.entering(CLASS_NAME, sourceMethod, capability);

        // Get the list containing parameters supported on this page
        ParameterList knownParms = capability.getKnownParameterList();

        // Select out each parameter 1 at a time.
        // For each parameter set (values and/or options associated with the parameter into variables that will hold the values and the options to be used in displaying the page)
        // Set visibility depending on state of the parm
        m_makeChangesPermanentParm = (ParameterBoolean) knownParms.getParameter(43);
        // When the capability lacks this parameter, the visibility keeps its previous value, which
        // starts as NOT_SUPPORTED.
        if (m_makeChangesPermanentParm != null) {
            m_makeChangesPermanentVisibility = m_makeChangesPermanentParm.getVisibility();
            // Set the value if the parameter is supported
            if (m_makeChangesPermanentVisibility != Visible.NOT_SUPPORTED) {
                // Copies the value into the field the page binds to. save() later writes it back
                // to the same parameter object.
                m_bMakeChangesPermanent = m_makeChangesPermanentParm.getValue();
            }
        }

        m_restrictVSParm = (ParameterBoolean) knownParms.getParameter(44);
        if (m_restrictVSParm != null) {
            m_restrictVSVisibility = m_restrictVSParm.getVisibility();
            // Set the value if the parameter is supported
            if (m_restrictVSVisibility != Visible.NOT_SUPPORTED) {
                m_bRestrictVS = m_restrictVSParm.getValue();
            }
        }

        m_restartPriorityParm = (ParameterSelectionList) knownParms.getParameter(45);
        if (m_restartPriorityParm != null) {
            m_restartPriorityVisibility = m_restartPriorityParm.getVisibility();
            if (m_restartPriorityVisibility != Visible.NOT_SUPPORTED) {
                // Get the options first because if no value set, take 1st option for selected value
                SelectionList optionList = m_restartPriorityParm.getOptions();
                // Starts empty so that a null option list still yields an empty drop-down instead
                // of a null array.
                Selection[] options = new Selection[0];
                if (optionList != null) {
                    options = optionList.getSelections();
                }

                // Load restart priority options
                m_restartPriorityList.clear();
                SelectItem item = null;
                // Each option becomes a SelectItem whose value is the option ID as a string. That
                // is the same form kept in m_sSelectedRestartPriority and compared in save().
                for (Selection option : options) {
                    item = new SelectItem();
                    item.setLabel(option.getLabel());
                    item.setValue(String.valueOf(option.getId()));
                    m_restartPriorityList.add(item);
                }

                // Get the values
                SelectionList valueList = m_restartPriorityParm.getValues();
                Selection[] values = null;
                if (valueList != null) {
                    values = valueList.getSelections();
                }

                // Set the selected option
                // Depending on values and options returned as result of a call to getCapabilities the following scenarios can occur:
                // 1. No value(s) set and there are options -- take first option as selected value
                // 2. No value(s) set and there are no options -- no option is selected
                // 3. Value set and it is on the list of options -- use first value as selected value (there can only be 1 selected value)
                // 4. Value set and it is not on the list of options -- the value is not saved on post processing
                // 5. Value set and there are no options -- use first value as selected value
                if (values != null && values.length > 0) {
                    // Only the first value is used, and any further values are ignored.
                    m_sSelectedRestartPriority = values[0].getId();
                } else if (options.length > 0) {
                    // If there are no values take the first option as selected
                    m_sSelectedRestartPriority = options[0].getId();
                }

            } // Not supported if
        } // restartPriority parm != null

        // If any of the fields are visible then the page is not hidden
        if ((m_makeChangesPermanentVisibility != Visible.NOT_SUPPORTED) || (m_restrictVSVisibility != Visible.NOT_SUPPORTED)
                || (m_restartPriorityVisibility != Visible.NOT_SUPPORTED)) {
            // Any single supported field is enough to show the page.
            m_bHidden = false;
        }

        Logger.exiting(CLASS_NAME, sourceMethod);
    }

    // -----------------------------------------------------
    // BEAN NAVIGATION METHODS
    // -----------------------------------------------------

    /**
     * Save the UI data in the data model for later consumption.
     */
    public void save() {
        // Set the values to be saved
        if (m_makeChangesPermanentVisibility != Visible.NOT_SUPPORTED && m_makeChangesPermanentVisibility != Visible.INACTIVE) {
            // INACTIVE fields are rendered disabled, so their values are not written back. The
            // parameter keeps the value it was loaded with.
            m_makeChangesPermanentParm.setValue(m_bMakeChangesPermanent);
        }
        if (m_restrictVSVisibility != Visible.NOT_SUPPORTED && m_restrictVSVisibility != Visible.INACTIVE) {
            m_restrictVSParm.setValue(m_bRestrictVS);
        }
        if (m_restartPriorityVisibility != Visible.NOT_SUPPORTED && m_restartPriorityVisibility != Visible.INACTIVE) {
            // Set the value
            // Find the selected object and add that one to the list
            SelectionList optionsList = m_restartPriorityParm.getOptions();
            if (optionsList != null) {
                Selection options[] = optionsList.getSelections();
                for (Selection option : options) {
                    // Matches the selection by ID against the current options. An ID not found
                    // among them leaves the parameter's values as they were.
                    if (m_sSelectedRestartPriority.equals(option.getId())) {
                        // Exactly one Selection is stored, replacing every value the parameter
                        // held before.
                        Selection[] values = new Selection[1];
                        values[0] = option;
                        m_restartPriorityParm.setValues(values);
                        break;
                    }
                } // Find the selected object and add that one to the list
            } // Options !=null
        } // restartPriority visible and active
    }

    public List<Parameter> getSettingsFromBean() {
        Vector<Parameter> parameters = new Vector<Parameter>();

        // Add the parameter if the parameter field is supported
        if (m_makeChangesPermanentParm != null && m_makeChangesPermanentVisibility != Visible.NOT_SUPPORTED) {
            // Supported parameters are returned even when INACTIVE. For those, save() skipped the
            // write, so they still carry the loaded values.
            parameters.add(m_makeChangesPermanentParm);
        }
        if (m_restrictVSParm != null && m_restrictVSVisibility != Visible.NOT_SUPPORTED) {
            parameters.add(m_restrictVSParm);
        }
        if (m_restartPriorityParm != null && m_restartPriorityVisibility != Visible.NOT_SUPPORTED) {
            parameters.add(m_restartPriorityParm);
        }

        return parameters;
    }

    // -----------------------------------------------------
    // GETTERS AND SETTERS FOR JSP
    // -----------------------------------------------------
    public boolean isMakeChangesPermanent() {
        return m_bMakeChangesPermanent;
    }

    public void setMakeChangesPermanent(boolean bMakeChangesPermanent) {
        m_bMakeChangesPermanent = bMakeChangesPermanent;
    }

    /**
     * Together, rendered and disabled give three states: absent when NOT_SUPPORTED, greyed out
     * when INACTIVE, and editable otherwise. The same pattern is used for the other two fields.
     */
    public boolean isMakeChangesPermanentRendered() {
        return m_makeChangesPermanentVisibility != Visible.NOT_SUPPORTED;
    }

    public boolean isMakeChangesPermanentDisabled() {
        return m_makeChangesPermanentVisibility == Visible.INACTIVE;
    }

    public boolean isRestrictVS() {
        return m_bRestrictVS;
    }

    public void setRestrictVS(boolean bRestrictVS) {
        m_bRestrictVS = bRestrictVS;
    }

    public boolean isRestrictVSRendered() {
        return m_restrictVSVisibility != Visible.NOT_SUPPORTED;
    }

    public boolean isRestrictVSDisabled() {
        return m_restrictVSVisibility == Visible.INACTIVE;
    }

    public void setRestartPriorityList(List<SelectItem> restartPriorityList) {
        m_restartPriorityList = restartPriorityList;
    }

    public List<SelectItem> getRestartPriorityList() {
        return m_restartPriorityList;
    }

    public void setSelectedRestartPriority(String selectedRestartPriority) {
        m_sSelectedRestartPriority = selectedRestartPriority;
    }

    public String getSelectedRestartPriority() {
        return m_sSelectedRestartPriority;
    }

    public boolean isRestartPriorityRendered() {
        return m_restartPriorityVisibility != Visible.NOT_SUPPORTED;
    }

    public boolean isRestartPriorityDisabled() {
        return m_restartPriorityVisibility == Visible.INACTIVE;
    }

    // For ITabbedPanelPage
    // -----------------------------------------------------

    public boolean isIconRendered() {
        return false;
    }

    public String getIconImage() {
        return "";
    }

    public String getPropertiesTabTitle() {
        return ImageConsoleStringFetcher.getString("EditVS_GeneralPageTitle");
    }

    // This is used to display the text next to the image on the tab panel page for a given section
    public String getPropertiesTitle() {
        return null;
    }

    /**
     * Property description (Should this a text only property or text and images?)
     */
    public String getPropertiesDescription() {
        return "PropDesc";
    } // Properties description method
}
