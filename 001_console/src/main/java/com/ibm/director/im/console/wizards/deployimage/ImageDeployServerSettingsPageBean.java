/*
 * Backs a JSF wizard page, also usable as a tabbed properties page, that edits a set of server
 * settings held as Parameter objects in a Capability's known parameter list.
 * loadDataFromCapabilityObject fetches each parameter by numeric id, keeps a handle and its
 * visibility, and copies the value into a field bound to the view. Those visibilities then decide
 * which fields render, which are disabled, and which are validated, saved and summarised. validate
 * first calls save to push the fields into the shared handles, then checks them one by one;
 * buttons launch console tasks for the options and userids dialogs. Load must run before anything
 * that dereferences a handle directly, such as isServerActive or the limit getters.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import pagecode.PageCodeBase;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.widgets.UIUsmcForm;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageDeployServerSettingsPageBean extends GenericUIBean implements ITabbedPanelPage, IWizardSubstepPage {

    /**
     * Looked up through the task service by doSelectOptionsButton; if no task is registered under
     * this id, the button only writes a severe log entry.
     */
    private static final String OPTIONS_TASK_ID = "com.ibm.director.im.console.tasks.SelectOptionsTask";
    /**
     * Shared by both userids buttons: the same task opens for the logon list and the autolog list,
     * and logonUseridsDialogRendered records which one it is serving.
     */
    private static final String USERIDS_TASK_ID = "com.ibm.director.im.console.tasks.SelectUseridsTask";

    /**
     * Component ids passed to markComponentInError and findComponentInRoot; they must match ids in
     * the page view, otherwise the lookup finds no UIInput and the field is not flagged red even
     * though validate still fails.
     */
    protected static final String PRIVILEGE_COMPONENT = "privilegeInput";
    protected static final String DESCRIPTION_COMPONENT = "descriptionInput";
    protected static final String OPTIONS_COMPONENT = "optionsInput";
    /**
     * validate picks between this id and NON_REQUIRED_PASSWORD_COMPONENT by container type: 0 or 3
     * use this one, any other value uses the not-required variant, the same split used by
     * isPasswordRendered and isPasswordNotRequiredRendered.
     */
    protected static final String PASSWORD_COMPONENT = "passwordInputRandom";
    protected static final String IPL_SYSTEM_COMPONENT = "deviceAddressInput";
    protected static final String PARAMETERS_COMPONENT = "parametersInput";
    protected static final String LOAD_PARAMETER_COMPONENT = "loadParameterInput";
    protected static final String NON_REQUIRED_PASSWORD_COMPONENT = "passwordInputRandomNotRequired";

    protected static final String DEFINED_AS_COMPONENT = "definedAs";
    /**
     * These two ids are also used by doOK, which refreshes whichever of them the userids dialog
     * was opened for.
     */
    protected static final String LOGON_BY_COMPONENT = "logonUserids";
    protected static final String AUTOLOG_BY_COMPONENT = "autologUserids";
    protected static final String ACCOUNT_COMPONENT = "account";
    protected static final String ALT_ACCOUNTS_COMPONENT = "altAccounts";
    protected static final String DIST_CODE_COMPONENT = "distCode";

    /**
     * privilegeClass, options and iplSystem start as null rather than empty; validate reads their
     * length only when the matching visibility is supported, which is exactly when
     * loadDataFromCapabilityObject assigns them.
     */
    private String privilegeClass;
    private String description = "";
    private String options;
    private boolean ipl;
    private String iplSystem;
    private String iplParms = "";
    private String iplLoadParms = "";
    private String password = "";
    private String verifyPassword = "";
    /**
     * An empty value means "not resolved yet"; getTargetAction replaces it on first read with the
     * id of the form's dialog subcontainer panel and keeps that id afterwards.
     */
    private String targetAction = "";

    private String definedAs = "";
    private String logonUserids = "";
    private String autologUserids = "";
    private String account = "";
    private String altAccounts = "";
    private String distCode = "";
    /**
     * Array form of the selected userids, bound to the multi-select controls;
     * setLogonUseridsValues and setAutologUseridsValues keep the comma-separated strings above in
     * step with these arrays.
     */
    private String[] logonUseridsValues = new String[0];
    private String[] autologUseridsValues = new String[0];
    /**
     * Choice lists for the two userids selectors, filled from the selection-list parameters by
     * JSFUtils.populateSelectItems during load.
     */
    private List<SelectItem> logonUseridsOptions = new ArrayList<SelectItem>();
    private List<SelectItem> autologUseridsOptions = new ArrayList<SelectItem>();

    /**
     * Handles to parameter objects taken from the capability's known list; save writes bean values
     * into these objects and getSettingsFromBean returns the same objects, so edits reach callers
     * through them rather than through copies.
     */
    private ParameterText m_privilegeClassParm;
    private ParameterText m_descriptionParm;
    private ParameterText m_optionsParm;
    private ParameterBoolean m_iplParm;
    private ParameterText m_iplSystemParm;
    private ParameterText m_iplParmsParm;
    private ParameterText m_iplLoadParmsParm;
    /**
     * Read from id 169: its visibility being ACTIVE is what isServerActive reports, and its value
     * is the message text shown. It stays null until load runs.
     */
    private ParameterText m_serverActiveMessage;
    /**
     * Read from id 182; its value seeds both password and verifyPassword.
     */
    private ParameterText m_password;

    private ParameterSelectionList m_definedAsParm;
    private ParameterText m_accountParm;
    private ParameterText m_altAccountsParm;
    private ParameterText m_distCodeParm;
    private ParameterSelectionList m_logonUseridsParm;
    private ParameterSelectionList m_autologUseridsParm;

    /**
     * Each visibility starts NOT_SUPPORTED, so before load every per-field check in validate is
     * skipped, save writes nothing, and the guarded summary rows are left out. Rendered getters
     * test "not NOT_SUPPORTED"; disabled getters test "INACTIVE".
     */
    private Parameter.Visible m_privilegeClassVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_iplParmsVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_descriptionVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_iplSystemVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_iplVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_iplLoadParmsVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_optionsVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_selectOptionsButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_passwordVisibility = Parameter.Visible.NOT_SUPPORTED;

    private Parameter.Visible m_definedAsVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_logonUseridsVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_logonUseridsButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_autologUseridsVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_autologUseridsButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_accountVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_altAccountsVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_distCodeVisibility = Parameter.Visible.NOT_SUPPORTED;
    /**
     * Starts hidden; load clears it as soon as any setting is supported and may set it again at
     * the end when none of ten core settings are supported.
     */
    private boolean m_bIsHidden = true;
    /**
     * Set by performPreProcessing and cleared only after a complete pass through validate, so
     * repeated validate calls without a redisplay return VALID at once. A failing check returns
     * early and leaves it set, so the next call checks again.
     */
    private boolean m_bValidate = true;

    /**
     * Tells the shared userids dialog which list it edits: true for logon, false for autolog.
     * doLogonUseridsButton and doAutologUseridsButton set it before launching, and doOK reads it
     * to choose the component to refresh.
     */
    private boolean logonUseridsDialogRendered;

    /**
     * Must equal the managed bean name in the expression used by getInstance, otherwise that
     * lookup resolves a different bean or none.
     */
    public static final String PAGE_NAME = "imageDeployServerSettingsPageBean";

    /**
     * True only when parameter 169 is ACTIVE; dereferences the handle, so it needs
     * loadDataFromCapabilityObject to have run first.
     */
    public boolean isServerActive() {
        return m_serverActiveMessage.getVisibility() == Parameter.Visible.ACTIVE;
    }

    public String getServerActiveMessage() {
        return m_serverActiveMessage.getValue();
    }

    /**
     * Shows the prompt only for container type 1 (the same type that renders the not-required
     * password field) and only while the server is not reported active.
     */
    public boolean isPromptRendered() {
        return getContainerType() == 1 &&
        !isServerActive();
    }

    /**
     * Resolves the bean through a JSF value binding on each call, so callers get the instance the
     * faces context holds under PAGE_NAME rather than a new object.
     */
    public static ImageDeployServerSettingsPageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageDeployServerSettingsPageBean) fc.getApplication().createValueBinding(
                "#{imageDeployServerSettingsPageBean}").getValue(fc);
    }

    /**
     * Initializes this page. Nothing to do here.
     * 
     * @param facesContext
     */
    public void init(FacesContext facesContext) {}

    /**
     * Gets the description of this wizard page.
     * 
     * @return description
     */
    public String getWizardDescription() {
        // Wizard text comes from the console resource strings in the current image locale; the TOC
        // title and the page title below use the same key, so they always match.
        return ImageConsoleStringFetcher.getString("ServerSettingsPageBeanDescription", ImageLocale.current());
    }

    /**
     * Gets the title of this wizard page. This is used as the Table of Contents
     * title of the wizard page.
     * 
     * @return wizardTOCTitle
     */
    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("ServerSettingsPageBeanTitle", ImageLocale.current());
    }

    /**
     * Gets the title of this wizard page.
     * 
     * @return wizardTitle
     */
    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("ServerSettingsPageBeanTitle", ImageLocale.current());
    }

    /**
     * Gets the page name of this WizardPage.
     */
    public String getPageName() {
        return PAGE_NAME;
    }

    /**
     * Indicates if the page is hidden or not. The page is shown as soon as the
     * capability supports one of its settings.
     * 
     * @return <code>true</code> if the page is hidden, <code>false</code> if
     *         the page is shown
     */
    public boolean isHidden() {
        // Read by the wizard to skip the page; its value is decided by
        // loadDataFromCapabilityObject.
        return m_bIsHidden;
    }

    /**
     * Sets the visibility of this page.
     * 
     * @param hidden
     *            The new value of the {@link #isHidden isHidden} property.
     */
    public void setHidden(boolean hidden) {
        m_bIsHidden = hidden;
    }

    /**
     * Resets the state of this bean. Nothing to do here.
     */
    public void reset() {}

    /**
     * Performs any pre-processing of the current wizard page. This method gets
     * called every time this page is displayed (whether initially or
     * redisplayed).
     */
    public void performPreProcessing() {
        // Force validation on the next validate call
        m_bValidate = true;
    }

    /**
     * Runs only when m_bValidate is set. It saves first, then checks each supported field in a
     * fixed order: privilege class, description, options, IPL system, IPL parms, load parms,
     * password, account, alt accounts, logon userids, autolog userids. Each check tests length or
     * item count against the parameter's min and max, then the feature check when the parameter
     * requires it. The first failure marks the component, usually shows a message and returns
     * ERROR; after all fields a page-level feature check runs.
     */
    public PageStatus validate(boolean displayMessages) {

        // Ids 285 and 286 build two request parameters, created fresh per call and reused for
        // every feature check; their values are overwritten just before each
        // validateToResourceFeature call.
        ParameterText validationType = new ParameterText(285, "validation type",
                "validation type");

        ParameterText pageToBeValidated = new ParameterText(286, "requesting Page",
                "requesting page");

        if (m_bValidate) {
            // Save the current state of the page
            save();

            int l;
            // Example: with min 1 and max 8, a privilege class of nine characters gives l = 9 > 8,
            // so the field is flagged and the message receives {1, 8}. INACTIVE fields are still
            // checked here, unlike the IPL fields further down.
            if (m_privilegeClassVisibility != Parameter.Visible.NOT_SUPPORTED) {
                l = privilegeClass.length();
                if (l < m_privilegeClassParm.getMin() || l > m_privilegeClassParm.getMax()) {
                    markComponentInError(PRIVILEGE_COMPONENT);
                    Object[] substitutionVariables = { m_privilegeClassParm.getMin(), m_privilegeClassParm.getMax() };
                    displayTMSMessage("PRIVILEGE_CLASS_LENGTH_ERROR", substitutionVariables);
                    return PageStatus.ERROR;
                }

                // validate ID thru feature
                if (m_privilegeClassParm.isValidationRequired()) {
                    // "FIELD" together with the single parameter asks for a check of that one
                    // field; the page-level call at the end passes "PAGE" and no parameter.
                    validationType.setValue("FIELD");
                    pageToBeValidated.setValue(getPageToBeValidatedID());
                    boolean isValid = validateToResourceFeature(validationType, pageToBeValidated,
                            m_privilegeClassParm, null);
                    if (!isValid) {
                        markComponentInError(PRIVILEGE_COMPONENT);
                        return PageStatus.ERROR;
                    }
                }
            }

            if (m_descriptionVisibility != Parameter.Visible.NOT_SUPPORTED) {
                l = description.length();
                if (l < m_descriptionParm.getMin() || l > m_descriptionParm.getMax()) {
                    markComponentInError(DESCRIPTION_COMPONENT);
                    Object[] substitutionVariables = { m_descriptionParm.getMin(), m_descriptionParm.getMax() };
                    displayTMSMessage("DESCRIPTION_LENGTH_ERROR", substitutionVariables);
                    return PageStatus.ERROR;
                }

                // validate ID thru feature
                if (m_descriptionParm.isValidationRequired()) {
                    validationType.setValue("FIELD");
                    pageToBeValidated.setValue(getPageToBeValidatedID());
                    boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, m_descriptionParm,
                            null);
                    if (!isValid) {
                        markComponentInError(DESCRIPTION_COMPONENT);
                        return PageStatus.ERROR;
                    }
                }
            }

            if (m_optionsVisibility != Parameter.Visible.NOT_SUPPORTED) {
                l = options.length();
                if (l < m_optionsParm.getMin() || l > m_optionsParm.getMax()) {
                    markComponentInError(OPTIONS_COMPONENT);
                    Object[] substitutionVariables = { m_optionsParm.getMin(), m_optionsParm.getMax() };
                    displayTMSMessage("OPTIONS_LENGTH_ERROR", substitutionVariables);
                    return PageStatus.ERROR;
                }

                // validate ID thru feature
                if (m_optionsParm.isValidationRequired()) {
                    validationType.setValue("FIELD");
                    pageToBeValidated.setValue(getPageToBeValidatedID());
                    boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, m_optionsParm, null);
                    if (!isValid) {
                        markComponentInError(OPTIONS_COMPONENT);
                        return PageStatus.ERROR;
                    }
                }
            }

            // The IPL system is checked only when it is neither unsupported nor INACTIVE;
            // handleIPLChange sets it INACTIVE when IPL is unchecked, which removes this check
            // entirely.
            if (m_iplSystemVisibility != Parameter.Visible.NOT_SUPPORTED &&
            m_iplSystemVisibility != Parameter.Visible.INACTIVE) {
                l = iplSystem.length();

                // If IPL is checked, a system name must be specified.
                if (isIpl() && l == 0) {
                    markComponentInError(IPL_SYSTEM_COMPONENT);
                    displayTMSMessage("DEPLOY_WIZARD_NAMED_SAVED_SYSTEM_MUST_BE_SPECIFIED");
                    return PageStatus.ERROR;
                }

                // Otherwise, make sure the length of the string is valid
                if (l < m_iplSystemParm.getMin() || l > m_iplSystemParm.getMax()) {
                    markComponentInError(IPL_SYSTEM_COMPONENT);
                    Object[] substitutionVariables = { m_iplSystemParm.getMin(), m_iplSystemParm.getMax() };
                    displayTMSMessage("IPL_SYSTEMS_LENGTH_ERROR", substitutionVariables);
                    return PageStatus.ERROR;
                }

                // validate ID thru feature
                if (m_iplSystemParm.isValidationRequired()) {
                    validationType.setValue("FIELD");
                    pageToBeValidated.setValue(getPageToBeValidatedID());
                    boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, m_iplSystemParm,
                            null);
                    if (!isValid) {
                        markComponentInError(IPL_SYSTEM_COMPONENT);
                        return PageStatus.ERROR;
                    }
                }
            }

            // Like the IPL system, the parms and load parms are skipped when INACTIVE, so their
            // lengths are enforced only while the IPL fields are editable.
            if (m_iplParmsVisibility != Parameter.Visible.NOT_SUPPORTED &&
            m_iplParmsVisibility != Parameter.Visible.INACTIVE) {
                l = iplParms.length();
                if (l < m_iplParmsParm.getMin() || l > m_iplParmsParm.getMax()) {
                    markComponentInError(PARAMETERS_COMPONENT);
                    Object[] substitutionVariables = { m_iplParmsParm.getMin(), m_iplParmsParm.getMax() };
                    displayTMSMessage("PARAMETERS_LENGTH_ERROR", substitutionVariables);
                    return PageStatus.ERROR;
                }

                // validate ID thru feature
                if (m_iplParmsParm.isValidationRequired()) {
                    validationType.setValue("FIELD");
                    pageToBeValidated.setValue(getPageToBeValidatedID());
                    boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, m_iplParmsParm,
                            null);
                    if (!isValid) {
                        markComponentInError(PARAMETERS_COMPONENT);
                        return PageStatus.ERROR;
                    }
                }
            }

            if (m_iplLoadParmsVisibility != Parameter.Visible.NOT_SUPPORTED &&
            m_iplLoadParmsVisibility != Parameter.Visible.INACTIVE) {
                l = iplLoadParms.length();
                if (l < m_iplLoadParmsParm.getMin() || l > m_iplLoadParmsParm.getMax()) {
                    markComponentInError(LOAD_PARAMETER_COMPONENT);
                    Object[] substitutionVariables = { m_iplLoadParmsParm.getMin(), m_iplLoadParmsParm.getMax() };
                    displayTMSMessage("LOAD_PARAMETER_LENGTH_ERROR", substitutionVariables);
                    return PageStatus.ERROR;
                }

                // validate ID thru feature
                if (m_iplLoadParmsParm.isValidationRequired()) {
                    validationType.setValue("FIELD");
                    pageToBeValidated.setValue(getPageToBeValidatedID());
                    boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, m_iplLoadParmsParm,
                            null);
                    if (!isValid) {
                        markComponentInError(LOAD_PARAMETER_COMPONENT);
                        return PageStatus.ERROR;
                    }
                }
            }

            // The length range is tested before the match with the verify field, so a too-short
            // password reports a length error even if both entries differ.
            if (m_passwordVisibility != Parameter.Visible.NOT_SUPPORTED) {
                l = password.length();
                if (l < m_password.getMin() || l > m_password.getMax()) {
                    // The flagged component must be the one actually rendered, which depends on
                    // the container type: 0 or 3 show the required field, anything else the
                    // not-required one.
                    if ((getContainerType() == 0) ||
                    (getContainerType() == 3))
                        markComponentInError(PASSWORD_COMPONENT);
                    else
                        markComponentInError(NON_REQUIRED_PASSWORD_COMPONENT);

                    Object[] substitutionVariables = { m_password.getMin(), m_password.getMax() };
                    displayTMSMessage("PASSWORD_LENGTH_ERROR", substitutionVariables);
                    return PageStatus.ERROR;
                }

                // An exact, case-sensitive comparison; load seeds verifyPassword with the loaded
                // value, so the check passes until the user edits only one of the two fields.
                if (!password.equals(verifyPassword)) {
                    if ((getContainerType() == 0) ||
                    (getContainerType() == 3))
                        markComponentInError(PASSWORD_COMPONENT);
                    else
                        markComponentInError(NON_REQUIRED_PASSWORD_COMPONENT);

                    displayTMSMessage("PASSWORDS_DO_NOT_MATCH");

                    return PageStatus.ERROR;
                }

                // validate ID thru feature
                if (m_password.isValidationRequired()) {
                    validationType.setValue("FIELD");
                    pageToBeValidated.setValue(getPageToBeValidatedID());
                    boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, m_password, null);
                    if (!isValid) {
                        if ((getContainerType() == 0) ||
                        (getContainerType() == 3))
                            markComponentInError(PASSWORD_COMPONENT);
                        else
                            markComponentInError(NON_REQUIRED_PASSWORD_COMPONENT);

                        return PageStatus.ERROR;
                    }
                }
            }

            if (m_accountVisibility != Parameter.Visible.NOT_SUPPORTED) {
                l = account.length();
                if (l < m_accountParm.getMin() || l > m_accountParm.getMax()) {
                    markComponentInError(ACCOUNT_COMPONENT);
                    // Only the maximum is substituted here, whereas the other length messages
                    // receive both min and max.
                    Object[] substitutionVariables = { m_accountParm.getMax() };
                    displayTMSMessage("ACCOUNT_LENGTH_ERROR", substitutionVariables);
                    return PageStatus.ERROR;
                }

                // validate ID thru feature
                if (m_accountParm.isValidationRequired()) {
                    validationType.setValue("FIELD");
                    pageToBeValidated.setValue(getPageToBeValidatedID());
                    boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, m_accountParm, null);
                    if (!isValid) {
                        markComponentInError(ACCOUNT_COMPONENT);
                        return PageStatus.ERROR;
                    }
                }
            }

            if (m_altAccountsVisibility != Parameter.Visible.NOT_SUPPORTED) {
                // Counts comma-separated items, not characters, using String.split: "A,B,C" gives
                // 3, "A,B," gives 2 because trailing empty strings are dropped, and an empty field
                // gives 1 because splitting "" returns one empty item.
                l = altAccounts.split(",").length;
                if (l < m_altAccountsParm.getMin() || l > m_altAccountsParm.getMax()) {
                    markComponentInError(ALT_ACCOUNTS_COMPONENT);
                    String fieldName = ImageConsoleStringFetcher.getString("ServerSettingsAltAccounts");
                    Object[] substitutionVariables = { fieldName, m_altAccountsParm.getMin(), m_altAccountsParm.getMax() };
                    displayTMSMessage("VALUE_COUNT_ERROR", substitutionVariables);
                    return PageStatus.ERROR;
                }

                // validate ID thru feature
                if (m_altAccountsParm.isValidationRequired()) {
                    validationType.setValue("FIELD");
                    pageToBeValidated.setValue(getPageToBeValidatedID());
                    boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, m_altAccountsParm,
                            null);
                    if (!isValid) {
                        markComponentInError(ALT_ACCOUNTS_COMPONENT);
                        return PageStatus.ERROR;
                    }
                }
            }

            if (m_logonUseridsVisibility != Parameter.Visible.NOT_SUPPORTED) {
                // Counts items in the comma-separated string, which setLogonUseridsValues keeps in
                // step with the selection array, so the count matches what the selector holds
                // after the dialog closes.
                l = logonUserids.split(",").length;
                if (l < m_logonUseridsParm.getMin() || l > m_logonUseridsParm.getMax()) {
                    markComponentInError(LOGON_BY_COMPONENT);
                    String fieldName = ImageConsoleStringFetcher.getString("ServerSettingsLogonByUserids");
                    Object[] substitutionVariables = { fieldName, m_logonUseridsParm.getMin(),
                            m_logonUseridsParm.getMax() };
                    displayTMSMessage("VALUE_COUNT_ERROR", substitutionVariables);
                    return PageStatus.ERROR;
                }

                // validate ID thru feature
                if (m_logonUseridsParm.isValidationRequired()) {
                    validationType.setValue("FIELD");
                    pageToBeValidated.setValue(getPageToBeValidatedID());
                    boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, m_logonUseridsParm,
                            null);
                    if (!isValid) {
                        markComponentInError(LOGON_BY_COMPONENT);
                        return PageStatus.ERROR;
                    }
                }
            }

            if (m_autologUseridsVisibility != Parameter.Visible.NOT_SUPPORTED) {
                l = autologUserids.split(",").length;
                if (l < m_autologUseridsParm.getMin() || l > m_autologUseridsParm.getMax()) {
                    markComponentInError(AUTOLOG_BY_COMPONENT);
                    String fieldName = ImageConsoleStringFetcher.getString("ServerSettingsAutologByUserids");
                    Object[] substitutionVariables = { fieldName, m_autologUseridsParm.getMin(),
                            m_autologUseridsParm.getMax() };
                    displayTMSMessage("VALUE_COUNT_ERROR", substitutionVariables);
                    return PageStatus.ERROR;
                }

                // validate ID thru feature
                if (m_autologUseridsParm.isValidationRequired()) {
                    validationType.setValue("FIELD");
                    pageToBeValidated.setValue(getPageToBeValidatedID());
                    boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, m_autologUseridsParm,
                            null);
                    if (!isValid) {
                        markComponentInError(AUTOLOG_BY_COMPONENT);
                        return PageStatus.ERROR;
                    }
                }
            }

            // validate thru feature
            validationType.setValue("PAGE");
            pageToBeValidated.setValue(getPageToBeValidatedID());
            boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, null, null);
            if (!isValid) {
                return PageStatus.ERROR;
            }

            // Clearing the flag makes later validate calls return VALID without re-saving until
            // performPreProcessing sets it again.
            m_bValidate = false; // if we pass validation, don't re-validate
                                 // until necessary
        }

        return PageStatus.VALID;
    }

    /**
     * Finds the component by id anywhere in the view root and calls setValid(false) so JSF renders
     * it as invalid; a null id, a missing component or a component that is not a UIInput is
     * ignored without error.
     */
    private void markComponentInError(String component) {
        if (component != null) {
            UIComponent uiComp = PageCodeBase.findComponentInRoot(component);
            if (uiComp instanceof UIInput) {
                ((UIInput) uiComp).setValid(false);
            }
        }
    }

    public void setPrivilegeClass(String privilegeClass) {
        this.privilegeClass = privilegeClass;
    }

    public String getPrivilegeClass() {
        return privilegeClass;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getOptions() {
        return options;
    }

    public void setIpl(boolean ipl) {
        this.ipl = ipl;
    }

    public boolean isIpl() {
        return ipl;
    }

    public void setIplSystem(String iplSystem) {
        this.iplSystem = iplSystem;
    }

    public String getIplSystem() {
        return iplSystem;
    }

    public void setIplParms(String iplParms) {
        this.iplParms = iplParms;
    }

    public String getIplParms() {
        return iplParms;
    }

    public void setIplLoadParms(String iplLoadParms) {
        this.iplLoadParms = iplLoadParms;
    }

    public String getIplLoadParms() {
        return iplLoadParms;
    }

    /**
     * Declares every parameter id this page knows, with a name and description and zero
     * placeholder min and max; the ids match those read by loadDataFromCapabilityObject. Ids 169
     * and 182 share the same name and description strings and are told apart only by their ids.
     */
    public ParameterList getKnownParameters(int id) {

        Logger.entering();

        ParameterList parmList = null;
        Parameter[] parms = new Parameter[] {
                new ParameterText(137, "Privilege Class", "privilege class", 0L, 0L),
                new ParameterText(138, "Description", "description", 0L, 0L),
                new ParameterText(139, "Options", "options", 0L, 0L),
                new ParameterBoolean(140, "IPL", "ipl"),
                new ParameterText(141, "IPL System", "ipl system", 0L, 0L),
                new ParameterText(142, "IPL Parms", "ipl parms", 0L, 0L),
                new ParameterText(143, "IPL Load Parms", "ipl load parms", 0L, 0L),
                new ParameterConstant(159, "Options Button", "options button"),
                new ParameterTable(144, "Options choices", "options choices", 0L, 0L),
                new ParameterText(169, "Panel Inactive", "ServerSettings Panel", 0L, 0L),
                new ParameterText(182, "Panel Inactive",
                        "ServerSettings Panel", 0L, 0L),
                new ParameterSelectionList(342, "Defined As", "Defined As", 0L, 0L),
                new ParameterSelectionList(343, "Logon by", "Logon by", 0L, 0L),
                new ParameterConstant(344, "Logon by userids button",
                        "Logon by userids button"),
                new ParameterSelectionList(345, "Autolog userids", "Autolog userids", 0L,
                        0L),
                new ParameterConstant(346, "Autolog userids button",
                        "Autolog userids button"),
                new ParameterText(347, "Account", "Account", 0L, 0L),
                new ParameterText(348, "Alt Accounts", "Alt Accounts", 0L, 0L),
                new ParameterText(349, "Dist Code", "Dist Code", 0L, 0L), };
        parmList = new ParameterList("ImageDeployServerSettigsPageBean", parms);

        Logger.exiting(parmList);
        return parmList;
    }

    /**
     * For each setting it fetches the parameter by id, casts it to the expected subtype, keeps the
     * handle and its visibility, and copies the value into the bean only if the setting is
     * supported, clearing the hidden flag. The casts assume the capability stores each id with the
     * type declared in getKnownParameters; a different type fails with ClassCastException.
     */
    public void loadDataFromCapabilityObject(Capability capability) {
        Logger.entering(capability);

        ParameterList knownParms = capability.getKnownParameterList();

        // Privilege class

        // Save handle for future reference
        m_privilegeClassParm = (ParameterText) knownParms.getParameter(137);

        // Remember visibility for further evaluation
        m_privilegeClassVisibility = m_privilegeClassParm.getVisibility();

        if (m_privilegeClassVisibility != Parameter.Visible.NOT_SUPPORTED) {
            setPrivilegeClass(m_privilegeClassParm.getValue());
            m_bIsHidden = false;
        }

        // Description
        m_descriptionParm = (ParameterText) knownParms.getParameter(138);

        // Remember visibility for further evaluation
        m_descriptionVisibility = m_descriptionParm.getVisibility();

        if (m_descriptionVisibility != Parameter.Visible.NOT_SUPPORTED) {
            setDescription(m_descriptionParm.getValue());
            m_bIsHidden = false;
        }

        // Options
        m_optionsParm = (ParameterText) knownParms.getParameter(139);

        // Remember visibility for further evaluation
        m_optionsVisibility = m_optionsParm.getVisibility();

        if (m_optionsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            setOptions(m_optionsParm.getValue());
            m_bIsHidden = false;
        }

        // IPL
        m_iplParm = (ParameterBoolean) knownParms.getParameter(140);

        // Remember visibility for further evaluation
        m_iplVisibility = m_iplParm.getVisibility();

        if (m_iplVisibility != Parameter.Visible.NOT_SUPPORTED) {
            setIpl(m_iplParm.getValue());
            m_bIsHidden = false;
        }

        // IPL System
        m_iplSystemParm = (ParameterText) knownParms.getParameter(141);

        // Remember visibility for further evaluation
        m_iplSystemVisibility = m_iplSystemParm.getVisibility();

        if (m_iplSystemVisibility != Parameter.Visible.NOT_SUPPORTED) {
            setIplSystem(m_iplSystemParm.getValue());
            m_bIsHidden = false;
        }

        // IPL Parms
        m_iplParmsParm = (ParameterText) knownParms.getParameter(142);

        // Remember visibility for further evaluation
        m_iplParmsVisibility = m_iplParmsParm.getVisibility();

        if (m_iplParmsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            setIplParms(m_iplParmsParm.getValue());
            m_bIsHidden = false;
        }

        // IPL Load Parms
        m_iplLoadParmsParm = (ParameterText) knownParms.getParameter(143);

        // Remember visibility for further evaluation
        m_iplLoadParmsVisibility = m_iplLoadParmsParm.getVisibility();

        if (m_iplLoadParmsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            setIplLoadParms(m_iplLoadParmsParm.getValue());
            m_bIsHidden = false;
        }

        // options button
        ParameterConstant selectOptionsButtonParm = (ParameterConstant) knownParms
                .getParameter(159);

        // A button parameter carries only visibility, no value; a supported button alone is enough
        // to show the page.
        m_selectOptionsButtonVisibility = selectOptionsButtonParm.getVisibility();

        if (m_selectOptionsButtonVisibility != Parameter.Visible.NOT_SUPPORTED)
            m_bIsHidden = false;

        // Password
        m_password = (ParameterText) knownParms.getParameter(182);

        // Remember visibility for further evaluation
        m_passwordVisibility = m_password.getVisibility();

        if (m_passwordVisibility != Parameter.Visible.NOT_SUPPORTED) {
            setPassword(m_password.getValue());
            // The verify field is seeded with the same value so that validate's match check passes
            // when the user leaves the password untouched.
            setVerifyPassword(m_password.getValue());
            m_bIsHidden = false;
        }

        // Defined As
        m_definedAsParm = (ParameterSelectionList) knownParms.getParameter(342);

        m_definedAsVisibility = m_definedAsParm.getVisibility();

        if (m_definedAsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            // Uses the private SelectionList overload, which joins the selection labels with
            // commas into the single definedAs string.
            setDefinedAs(m_definedAsParm.getValues());
            m_bIsHidden = false;
        }

        // Logon by userids
        m_logonUseridsParm = (ParameterSelectionList) knownParms.getParameter(343);

        m_logonUseridsVisibility = m_logonUseridsParm.getVisibility();

        if (m_logonUseridsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            // Both lines derive from the same labels: labels U1 and U2 give logonUserids "U1,U2"
            // and the array {"U1","U2"}, and setLogonUseridsValues rewrites the string to the same
            // join. A null selection list leaves the array null and the string empty, and save
            // then skips this list.
            logonUserids = SelectionListToCommaSeparatedString(m_logonUseridsParm.getValues());
            setLogonUseridsValues(selectionListToStringArray(m_logonUseridsParm.getValues()));
            // Fills the choice list for the selector from the parameter, so the options offered
            // come from the capability.
            JSFUtils.populateSelectItems(m_logonUseridsParm, logonUseridsOptions);
            m_bIsHidden = false;
        }

        ParameterConstant selectLogonUseridsButtonParm = (ParameterConstant) knownParms
                .getParameter(344);

        m_logonUseridsButtonVisibility = selectLogonUseridsButtonParm.getVisibility();

        if (m_logonUseridsButtonVisibility != Parameter.Visible.NOT_SUPPORTED)
            m_bIsHidden = false;

        // Autolog userids
        m_autologUseridsParm = (ParameterSelectionList) knownParms.getParameter(345);

        m_autologUseridsVisibility = m_autologUseridsParm.getVisibility();

        if (m_autologUseridsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            // Same pattern as the logon userids: the string and the array are both built from the
            // selection labels.
            autologUserids = SelectionListToCommaSeparatedString(m_autologUseridsParm.getValues());
            setAutologUseridsValues(selectionListToStringArray(m_autologUseridsParm.getValues()));
            JSFUtils.populateSelectItems(m_autologUseridsParm, autologUseridsOptions);
            m_bIsHidden = false;
        }

        ParameterConstant selectAutologUseridsButtonParm = (ParameterConstant) knownParms
                .getParameter(346);

        m_autologUseridsButtonVisibility = selectAutologUseridsButtonParm.getVisibility();

        if (m_autologUseridsButtonVisibility != Parameter.Visible.NOT_SUPPORTED)
            m_bIsHidden = false;

        // Account
        m_accountParm = (ParameterText) knownParms.getParameter(347);

        // Remember visibility for further evaluation
        m_accountVisibility = m_accountParm.getVisibility();

        if (m_accountVisibility != Parameter.Visible.NOT_SUPPORTED) {
            setAccount(m_accountParm.getValue());
            m_bIsHidden = false;
        }

        // Alt Accounts
        m_altAccountsParm = (ParameterText) knownParms.getParameter(348);

        // Remember visibility for further evaluation
        m_altAccountsVisibility = m_altAccountsParm.getVisibility();

        if (m_altAccountsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            setAltAccounts(m_altAccountsParm.getValue());
            m_bIsHidden = false;
        }

        // Dist Code
        m_distCodeParm = (ParameterText) knownParms.getParameter(349);

        // Remember visibility for further evaluation
        m_distCodeVisibility = m_distCodeParm.getVisibility();

        if (m_distCodeVisibility != Parameter.Visible.NOT_SUPPORTED) {
            setDistCode(m_distCodeParm.getValue());
            m_bIsHidden = false;
        }

        // Read without a supported check: the handle is always kept because isServerActive and
        // getServerActiveMessage read it directly.
        m_serverActiveMessage = (ParameterText) knownParms.getParameter(169);

        // Only these ten visibilities decide the final state: when all are NOT_SUPPORTED the page
        // ends hidden, even if one of the later fields (defined as, userids, account, alt
        // accounts, dist code or a userids button) cleared the flag above.
        if (m_privilegeClassVisibility == Parameter.Visible.NOT_SUPPORTED &&
        m_descriptionVisibility == Parameter.Visible.NOT_SUPPORTED &&
        m_optionsVisibility == Parameter.Visible.NOT_SUPPORTED &&
        m_iplVisibility == Parameter.Visible.NOT_SUPPORTED &&
        m_iplSystemVisibility == Parameter.Visible.NOT_SUPPORTED &&
        m_iplParmsVisibility == Parameter.Visible.NOT_SUPPORTED &&
        m_iplLoadParmsVisibility == Parameter.Visible.NOT_SUPPORTED &&
        m_selectOptionsButtonVisibility == Parameter.Visible.NOT_SUPPORTED &&
        m_passwordVisibility == Parameter.Visible.NOT_SUPPORTED &&
        m_serverActiveMessage.getVisibility() == Parameter.Visible.NOT_SUPPORTED) {
            m_bIsHidden = true;
        }

        // The options dialog bean is loaded from the same capability here, so it is ready before
        // doSelectOptionsButton opens that dialog.
        ImageDeployServerSettingsOptionsPageBean optionsBean = ImageDeployServerSettingsOptionsPageBean.getInstance();
        optionsBean.loadDataFromCapabilityObject(capability);

        Logger.exiting();
    }

    /**
     * Copies bean fields into the parameter handles, but only for states that accept input.
     * Privilege class, description, options, IPL and password are written when ACTIVE or CONSTANT.
     * The three IPL fields are written unless NOT_SUPPORTED or HIDDEN, so INACTIVE values are
     * written too. Defined as is written when supported; userids, account, alt accounts and dist
     * code only when ACTIVE. Anything skipped keeps its loaded value.
     */
    public void save() {

        Logger.entering();

        if (m_privilegeClassVisibility == Parameter.Visible.ACTIVE ||
        m_privilegeClassVisibility == Parameter.Visible.CONSTANT)
            m_privilegeClassParm.setValue(getPrivilegeClass());

        if (m_descriptionVisibility == Parameter.Visible.ACTIVE ||
        m_descriptionVisibility == Parameter.Visible.CONSTANT)
            m_descriptionParm.setValue(getDescription());

        if (m_optionsVisibility == Parameter.Visible.ACTIVE || m_optionsVisibility == Parameter.Visible.CONSTANT)
            m_optionsParm.setValue(getOptions());

        if (m_iplVisibility == Parameter.Visible.ACTIVE || m_iplVisibility == Parameter.Visible.CONSTANT)
            m_iplParm.setValue(isIpl());

        // The IPL fields are saved unless they are unsupported or hidden
        if ((m_iplSystemVisibility != Parameter.Visible.NOT_SUPPORTED) &&
        (m_iplSystemVisibility != Parameter.Visible.HIDDEN))
            m_iplSystemParm.setValue(getIplSystem());

        if ((m_iplParmsVisibility != Parameter.Visible.NOT_SUPPORTED) &&
        (m_iplParmsVisibility != Parameter.Visible.HIDDEN))
            m_iplParmsParm.setValue(getIplParms());

        if ((m_iplLoadParmsVisibility != Parameter.Visible.NOT_SUPPORTED) &&
        (m_iplLoadParmsVisibility != Parameter.Visible.HIDDEN))
            m_iplLoadParmsParm.setValue(getIplLoadParms());

        if (m_passwordVisibility == Parameter.Visible.ACTIVE ||
        m_passwordVisibility == Parameter.Visible.CONSTANT)
            m_password.setValue(getPassword());

        if (m_definedAsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            // The whole definedAs string becomes a single Selection with the same text as value
            // and label.
            Selection[] selections = new Selection[1];
            selections[0] = new Selection(definedAs, definedAs);
            m_definedAsParm.setValues(new SelectionList(selections));
        }

        // The null check matters because a null selection list at load time leaves this array
        // null.
        if (m_logonUseridsVisibility == Parameter.Visible.ACTIVE && logonUseridsValues != null) {
            // One Selection per chosen userid, using the userid as both value and label, in the
            // order the array holds them.
            Selection[] selections = new Selection[logonUseridsValues.length];
            for (int i = 0; i < logonUseridsValues.length; i++)
                selections[i] = new Selection(logonUseridsValues[i], logonUseridsValues[i]);
            m_logonUseridsParm.setValues(new SelectionList(selections));
        }

        if (m_autologUseridsVisibility == Parameter.Visible.ACTIVE && autologUseridsValues != null) {
            Selection[] selections = new Selection[autologUseridsValues.length];
            for (int i = 0; i < autologUseridsValues.length; i++)
                selections[i] = new Selection(autologUseridsValues[i], autologUseridsValues[i]);
            m_autologUseridsParm.setValues(new SelectionList(selections));
        }

        if (m_accountVisibility == Parameter.Visible.ACTIVE)
            m_accountParm.setValue(getAccount());

        if (m_altAccountsVisibility == Parameter.Visible.ACTIVE)
            m_altAccountsParm.setValue(getAltAccounts());

        if (m_distCodeVisibility == Parameter.Visible.ACTIVE)
            m_distCodeParm.setValue(getDistCode());

        Logger.exiting();
    }

    /**
     * Returns the parameter handles in a fixed order, skipping any not yet loaded, so before load
     * the list is empty. It does not call save, so it reflects user input only after save (or
     * validate) has run; the server-active parameter is never included.
     */
    public List<Parameter> getSettingsFromBean() {
        List<Parameter> parameters = new Vector<Parameter>();

        if (m_privilegeClassParm != null)
            parameters.add(m_privilegeClassParm);

        if (m_descriptionParm != null)
            parameters.add(m_descriptionParm);

        if (m_optionsParm != null)
            parameters.add(m_optionsParm);

        if (m_iplParm != null)
            parameters.add(m_iplParm);

        if (m_iplSystemParm != null)
            parameters.add(m_iplSystemParm);

        if (m_iplParmsParm != null)
            parameters.add(m_iplParmsParm);

        if (m_iplLoadParmsParm != null)
            parameters.add(m_iplLoadParmsParm);

        if (m_password != null)
            parameters.add(m_password);

        if (m_definedAsParm != null)
            parameters.add(m_definedAsParm);

        if (m_logonUseridsParm != null)
            parameters.add(m_logonUseridsParm);

        if (m_autologUseridsParm != null)
            parameters.add(m_autologUseridsParm);

        if (m_accountParm != null)
            parameters.add(m_accountParm);

        if (m_altAccountsParm != null)
            parameters.add(m_altAccountsParm);

        if (m_distCodeParm != null)
            parameters.add(m_distCodeParm);

        return parameters;
    }

    /**
     * Builds plain text: a blank line, the page title, then for each supported field a label line
     * followed by a newline, a space and the value. Example for a description "web":
     * "Description\n web\n". The IPL parameters and load parameters lines are always appended,
     * whatever their visibility, and the text ends with one more blank line.
     */
    public String getSummary() {
        Locale locale = ImageLocale.current();

        char newline = '\n';
        String newlineSpace = "\n ";

        StringBuffer procText = new StringBuffer(100);

        procText.append(newline);
        procText.append(ImageConsoleStringFetcher.getString("ServerSettingsPageBeanTitle", locale));
        procText.append(newline);

        if (m_definedAsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            procText.append(ImageConsoleStringFetcher.getString("ServerSettingsDefinedAs", locale));
            procText.append(newlineSpace);
            procText.append(getDefinedAs());
            procText.append(newline);
        }

        if (m_privilegeClassVisibility != Parameter.Visible.NOT_SUPPORTED) {
            procText.append(getNLSString("PRIVILEGE_CLASS"));
            procText.append(newlineSpace);
            procText.append(getPrivilegeClass());
            procText.append(newline);
        }

        if (m_descriptionVisibility != Parameter.Visible.NOT_SUPPORTED) {
            procText.append(getNLSString("DESCRIPTION"));
            procText.append(newlineSpace);
            procText.append(getDescription());
            procText.append(newline);
        }

        if (m_optionsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            procText.append(getNLSString("OPTIONS"));
            procText.append(newlineSpace);
            procText.append(getOptions());
            procText.append(newline);
        }

        if (m_logonUseridsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            procText.append(ImageConsoleStringFetcher.getString("ServerSettingsLogonByUserids", locale));
            procText.append(newlineSpace);
            procText.append(getLogonUserids());
            procText.append(newline);
        }

        if (m_autologUseridsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            procText.append(ImageConsoleStringFetcher.getString("ServerSettingsAutologByUserids", locale));
            procText.append(newlineSpace);
            procText.append(getAutologUserids());
            procText.append(newline);
        }

        if (m_accountVisibility != Parameter.Visible.NOT_SUPPORTED) {
            procText.append(ImageConsoleStringFetcher.getString("ServerSettingsAccount", locale));
            procText.append(newlineSpace);
            procText.append(getAccount());
            procText.append(newline);
        }

        if (m_altAccountsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            procText.append(ImageConsoleStringFetcher.getString("ServerSettingsAltAccounts", locale));
            procText.append(newlineSpace);
            procText.append(getAltAccounts());
            procText.append(newline);
        }

        if (m_distCodeVisibility != Parameter.Visible.NOT_SUPPORTED) {
            procText.append(ImageConsoleStringFetcher.getString("ServerSettingsDistributionCode", locale));
            procText.append(newlineSpace);
            procText.append(getDistCode());
            procText.append(newline);
        }

        if (m_iplVisibility != Parameter.Visible.NOT_SUPPORTED) {
            procText.append(getNLSString("IPL"));
            procText.append(newlineSpace);
            // Appends the boolean as the literal true or false, whereas the table summary formats
            // it through getBooleanSummaryVal.
            procText.append(isIpl());
            procText.append(newline);
        }

        if (m_iplSystemVisibility != Parameter.Visible.NOT_SUPPORTED) {
            procText.append(getNLSString("IPL_SYSTEM"));
            procText.append(newlineSpace);
            procText.append(getIplSystem());
            procText.append(newline);
        }

        // These two lines are appended whether or not the IPL parms fields are supported; the
        // table summary guards them.
        procText.append(getNLSString("IPL_PARAMETERS"));
        procText.append(newlineSpace);
        procText.append(getIplParms());
        procText.append(newline);

        procText.append(getNLSString("IPL_LOAD_PARAMETERS"));
        procText.append(newlineSpace);
        procText.append(getIplLoadParms());
        procText.append(newline);

        procText.append(newline);

        return procText.toString();
    }

    /**
     * Builds the same content as table rows: an empty row, a title row with an empty value, one
     * label and value row for each supported field, and a closing empty row. Here all IPL rows,
     * including parameters and load parameters, appear only when supported.
     */
    public List<CommonSummaryTableNode> getDetailsTableNodeSummary() {
        ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
        CommonSummaryTableNode node = null;

        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        Locale locale = ImageLocale.current();
        node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("ServerSettingsPageBeanTitle", locale),
                "");

        tableDetails.add(node);

        if (m_definedAsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("ServerSettingsDefinedAs", locale),
                    getDefinedAs());

            tableDetails.add(node);
        }

        if (m_privilegeClassVisibility != Parameter.Visible.NOT_SUPPORTED) {
            node = new CommonSummaryTableNode(getNLSString("PRIVILEGE_CLASS"), getPrivilegeClass());

            tableDetails.add(node);
        }

        if (m_descriptionVisibility != Parameter.Visible.NOT_SUPPORTED) {
            node = new CommonSummaryTableNode(getNLSString("DESCRIPTION"), getDescription());

            tableDetails.add(node);
        }

        if (m_optionsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            node = new CommonSummaryTableNode(getNLSString("OPTIONS"), getOptions());

            tableDetails.add(node);
        }

        if (m_logonUseridsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("ServerSettingsLogonByUserids",
                    locale), getLogonUserids());

            tableDetails.add(node);
        }

        if (m_autologUseridsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("ServerSettingsAutologByUserids",
                    locale), getAutologUserids());

            tableDetails.add(node);
        }

        if (m_accountVisibility != Parameter.Visible.NOT_SUPPORTED) {
            node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("ServerSettingsAccount", locale),
                    getAccount());

            tableDetails.add(node);
        }

        if (m_altAccountsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("ServerSettingsAltAccounts", locale),
                    getAltAccounts());

            tableDetails.add(node);
        }

        if (m_distCodeVisibility != Parameter.Visible.NOT_SUPPORTED) {
            node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("ServerSettingsDistributionCode",
                    locale), getDistCode());

            tableDetails.add(node);
        }

        if (m_iplVisibility != Parameter.Visible.NOT_SUPPORTED) {
            node = new CommonSummaryTableNode(getNLSString("IPL"), CommonSummaryTableNode.getBooleanSummaryVal(isIpl()));

            tableDetails.add(node);
        }

        if (m_iplSystemVisibility != Parameter.Visible.NOT_SUPPORTED) {
            node = new CommonSummaryTableNode(getNLSString("IPL_SYSTEM"), getIplSystem());

            tableDetails.add(node);
        }

        if (m_iplParmsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            node = new CommonSummaryTableNode(getNLSString("IPL_PARAMETERS"), getIplParms());

            tableDetails.add(node);
        }

        if (m_iplLoadParmsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            node = new CommonSummaryTableNode(getNLSString("IPL_LOAD_PARAMETERS"), getIplLoadParms());

            tableDetails.add(node);
        }

        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        return tableDetails;
    }

    /**
     * The disabled getters return true only for INACTIVE; ACTIVE, CONSTANT and HIDDEN fields stay
     * enabled, and unsupported fields are handled by the rendered getters instead.
     */
    public boolean isPriviledgeClassDisabled() {
        return m_privilegeClassVisibility == Parameter.Visible.INACTIVE;
    }

    public boolean isDescriptionRendered() {
        return m_descriptionVisibility != Parameter.Visible.NOT_SUPPORTED;
    }

    public boolean isDescriptionDisabled() {
        return m_descriptionVisibility == Parameter.Visible.INACTIVE;
    }

    public boolean isOptionsDisabled() {
        return m_optionsVisibility == Parameter.Visible.INACTIVE;
    }

    /**
     * Reversed sense compared with the disabled getters: true for every state except INACTIVE,
     * NOT_SUPPORTED included.
     */
    public boolean isOptionsButtonEnabled() {
        return m_selectOptionsButtonVisibility != Parameter.Visible.INACTIVE;
    }

    public boolean isPasswordDisabled() {
        return m_passwordVisibility == Parameter.Visible.INACTIVE;
    }

    /**
     * The verify field has no parameter of its own and follows the password's visibility.
     */
    public boolean isVerifyPasswordDisabled() {
        return m_passwordVisibility == Parameter.Visible.INACTIVE;
    }

    public boolean isIplCheckBoxDisabled() {
        return m_iplVisibility == Parameter.Visible.INACTIVE;
    }

    public boolean isDeviceAddressDisabled() {
        return m_iplSystemVisibility == Parameter.Visible.INACTIVE;
    }

    public boolean isParametersDisabled() {
        return m_iplParmsVisibility == Parameter.Visible.INACTIVE;
    }

    public boolean isLoadParmsDisabled() {
        return m_iplLoadParmsVisibility == Parameter.Visible.INACTIVE;
    }

    /**
     * Container types 0 and 3 render the required password field and type 1 the not-required one;
     * any other type renders neither.
     */
    public boolean isPasswordRendered() {
        return (getContainerType() == 0) ||
        (getContainerType() == 3);
    }

    public boolean isPasswordNotRequiredRendered() {
        return (getContainerType() == 1);
    }

    /**
     * Passes the current options text to the options dialog bean before launching, so the dialog
     * opens with what the user has typed. The task is activated with the targets and target
     * context from the portlet session's activation context, or with nulls when that attribute is
     * absent; a MessageException from activation is shown as a page message.
     */
    public void doSelectOptionsButton(ActionEvent ae) {
        Logger.entering();

        ImageDeployServerSettingsOptionsPageBean optionsBean = ImageDeployServerSettingsOptionsPageBean.getInstance();
        optionsBean.setOptionsText(getOptions());

        ITaskService taskService = UsmiService.Task;
        ITask task = taskService.getByTaskID(OPTIONS_TASK_ID);
        if (task != null) {
            List<IManageableElement> targets = null;
            IManageableElement element = null;

            IUserInterfaceActivationContext activationContext =
                    (IUserInterfaceActivationContext) getPortletSession().getAttribute(
                            "ACTIVATION_CONTEXT_KEY");
            if (activationContext != null) {
                targets = activationContext.getTargets();
                element = activationContext.getTargetContext();
            }
            try {
                taskService.activateTask(task, element, targets);
            } catch (MessageException e) {
                displayMessage(e.getMessage());
            }
        } else {
            Logger.severe("Task " + OPTIONS_TASK_ID + " not found.");
        }
        Logger.exiting();
    }

    /**
     * Same launch flow as the options button, using the userids task id; whichever list the dialog
     * serves has already been recorded by the calling button.
     */
    private void launchSelectUseridsDialog(ActionEvent ae) {
        ITaskService taskService = UsmiService.Task;
        ITask task = taskService.getByTaskID(USERIDS_TASK_ID);
        if (task != null) {
            List<IManageableElement> targets = null;
            IManageableElement element = null;

            IUserInterfaceActivationContext activationContext =
                    (IUserInterfaceActivationContext) getPortletSession().getAttribute(
                            "ACTIVATION_CONTEXT_KEY");
            if (activationContext != null) {
                targets = activationContext.getTargets();
                element = activationContext.getTargetContext();
            }
            try {
                taskService.activateTask(task, element, targets);
            } catch (MessageException e) {
                displayMessage(e.getMessage());
            }
        } else {
            Logger.severe("Task " + USERIDS_TASK_ID + " not found.");
        }
    }

    public void doLogonUseridsButton(ActionEvent ae) {
        Logger.entering();
        // The flag must be set before launching because the dialog and doOK read it to know which
        // list they are editing.
        setLogonUseridsDialogRendered(true);
        launchSelectUseridsDialog(ae);
        Logger.exiting();
    }

    public void doAutologUseridsButton(ActionEvent ae) {
        Logger.entering();
        setLogonUseridsDialogRendered(false);
        launchSelectUseridsDialog(ae);
        Logger.exiting();
    }

    public boolean isLogonUseridsDialogRendered() {
        return logonUseridsDialogRendered;
    }

    public void setLogonUseridsDialogRendered(boolean logonUseridsDialogRendered) {
        this.logonUseridsDialogRendered = logonUseridsDialogRendered;
    }

    /**
     * Returns the rendered client id, which includes any naming-container prefixes, or the plain
     * id unchanged when no component with that id is found in the view.
     */
    public static String getClientID(String id) {
        UIComponent component = PageCodeBase.findComponentInRoot(id);
        if (component == null)
            return id;

        return component.getClientId(FacesContext.getCurrentInstance());
    }

    /**
     * Properties-tab settings: no icon, the page title as tab title, no properties title and a
     * fixed description key.
     */
    public boolean isIconRendered() {
        return false;
    }

    public String getIconImage() {
        return "";
    }

    public String getPropertiesTabTitle() {
        return ImageConsoleStringFetcher.getString("ServerSettingsPageBeanTitle", ImageLocale.current());
    }

    public String getPropertiesTitle() {
        return null;
    }

    public String getPropertiesDescription() {
        return "PropDesc";
    }

    /**
     * This page never ends a substep sequence.
     */
    public boolean isLastSubstep() {
        return false;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return this.password;
    }

    public void setVerifyPassword(String verifyPassword) {
        this.verifyPassword = verifyPassword;
    }

    public String getVerifyPassword() {
        return this.verifyPassword;
    }

    public void setTargetAction(String targetAction) {
        this.targetAction = targetAction;
    }

    /**
     * Resolved lazily because the dialog subcontainer panel is only reachable while a form is
     * being rendered; once filled, the cached id is returned on every later call.
     */
    public String getTargetAction() {
        if (targetAction.compareTo("") == 0) {
            UIPanel formPanel = UIUsmcForm.getFormPanelDialogSubcontainer();
            targetAction = formPanel.getId();
        }
        return targetAction;
    }

    /**
     * These getters only forward the shared AJAX refresh and dialog-launch settings to the view.
     */
    public String getDefaultAjaxRefreshSubmitOnStart() {
        return UIFacesUtils.getDefaultAjaxRefreshSubmitOnStart();
    }

    public String getDefaultAjaxRefreshSubmitOnComplete() {
        return UIFacesUtils.getDefaultAjaxRefreshSubmitOnComplete();
    }

    public String getDefaultAjaxRefreshSubmitOnError() {
        return UIFacesUtils.getDefaultAjaxRefreshSubmitOnError();
    }

    public String getBehaviorActionForDialogLaunchButton() {
        return UsmcUIUtils.getBehaviorActionForDialogLaunchButton();
    }

    public String getTargetActionForDialogLaunchButton() {
        return UsmcUIUtils.getTargetActionForDialogLaunchButton();
    }

    /**
     * This method gets called every time the IPL checkbox is changed
     * 
     * @param vce
     */
    public void handleIPLChange(ValueChangeEvent vce) {
        // Expects a non-null new value; Boolean TRUE checks the box and any other value clears it.
        Object newValue = vce.getNewValue();
        if (newValue.equals(true)) {
            setIpl(true);
        } else {
            setIpl(false);
        }

        // The IPL fields are only editable when IPL is checked and active settings are not being edited
        if (ipl && !isEditVSActiveSettings()) {
            // These assignments replace whatever visibility the capability supplied, including
            // HIDDEN, and NOT_SUPPORTED except for the IPL system, which stays NOT_SUPPORTED.
            // After any IPL change, validate() checks the three fields only when ACTIVE, and
            // save() writes them in both states.
            m_iplParmsVisibility = Parameter.Visible.ACTIVE;
            m_iplLoadParmsVisibility = Parameter.Visible.ACTIVE;
            m_iplSystemVisibility = m_iplSystemVisibility == Parameter.Visible.NOT_SUPPORTED
                    ? Parameter.Visible.NOT_SUPPORTED : Parameter.Visible.ACTIVE;
        } else {
            // Here IPL is unchecked or active settings are being edited; INACTIVE makes
            // isParametersDisabled, isLoadParmsDisabled and isDeviceAddressDisabled return true,
            // and validate skips the three fields.
            m_iplParmsVisibility = Parameter.Visible.INACTIVE;
            m_iplLoadParmsVisibility = Parameter.Visible.INACTIVE;
            m_iplSystemVisibility = m_iplSystemVisibility == Parameter.Visible.NOT_SUPPORTED
                    ? Parameter.Visible.NOT_SUPPORTED : Parameter.Visible.INACTIVE;
        }
    }

    @Override
    protected String getPageToBeValidatedID() {
        // This id is sent as the requesting page in every field and page check this bean makes
        // through validateToResourceFeature.
        return "SERVER_SETTINGS_PAGE";
    }

    public void setDefinedAs(String definedAs) {
        this.definedAs = definedAs;
    }

    public String getDefinedAs() {
        return definedAs;
    }

    public void setLogonUserids(String logonUserids) {
        this.logonUserids = logonUserids;

        // The userids are only set into logonUseridsValues if there are no
        // more than 7 of them.
        String[] userids = logonUserids.split(",");
        for (int i = 0; i < userids.length; i++)
            userids[i] = userids[i].trim();
        if (userids.length <= 7)
            setLogonUseridsValues(userids);
    }

    public String getLogonUserids() {
        return logonUserids;
    }

    /**
     * Unlike setLogonUserids, stores only the string; autologUseridsValues, which save writes to
     * the parameter, changes only through setAutologUseridsValues.
     */
    public void setAutologUserids(String autologUserids) {
        this.autologUserids = autologUserids;
    }

    public String getAutologUserids() {
        return autologUserids;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public String getLogonUseridsExample() {
        return ImageConsoleStringFetcher.getString("ServerSettingsUseridsExample");
    }

    public String getAutologUseridsExample() {
        return ImageConsoleStringFetcher.getString("ServerSettingsUseridsExample");
    }

    /**
     * A maximum of 0, as declared in getKnownParameters, is shown as 8 in the hint text; validate
     * itself always uses the parameter's real maximum. Dereferences the handle, so load must have
     * run.
     */
    public String getAccountLimit() {
        long max = m_accountParm.getMax();
        if (max == 0)
            max = 8;
        Object[] substitutionVariables = { Long.valueOf(max) };
        return ImageConsoleStringFetcher.getString("ServerSettingsAccountLimit", substitutionVariables);
    }

    /**
     * Same fallback idea with 7 as the shown default when the alt accounts maximum is 0.
     */
    public String getAltAccountsLimit() {
        long max = m_altAccountsParm.getMax();
        if (max == 0)
            max = 7;
        Object[] substitutionVariables = { Long.valueOf(max) };
        return ImageConsoleStringFetcher.getString("ServerSettingsAltAccountsLimit", substitutionVariables);
    }

    /**
     * Reads only the logon userids parameter's maximum, falling back to 7 when it is 0.
     */
    public String getUseridsLimit() {
        long max = m_logonUseridsParm.getMax();
        if (max == 0)
            max = 7;
        Object[] substitutionVariables = { Long.valueOf(max) };
        return ImageConsoleStringFetcher.getString("ServerSettingsUseridsLimit", substitutionVariables);
    }

    /**
     * Joins with bare commas and no spaces: {"a","b"} gives "a,b"; a null or empty array gives "".
     */
    private static String StringArrayToCommaSeparatedString(String[] values) {
        StringBuffer temp = new StringBuffer();
        if (values != null) {
            boolean first = true;
            for (String string : values) {
                if (!first)
                    temp.append(',');
                first = false;
                temp.append(string);
            }
        }

        return temp.toString();
    }

    /**
     * Joins the selection labels, not their values, with commas; a null list gives an empty
     * string.
     */
    private static String SelectionListToCommaSeparatedString(SelectionList values) {
        StringBuffer temp = new StringBuffer();
        if (values != null) {
            Selection[] selections = values.getSelections();
            boolean first = true;
            for (Selection selection : selections) {
                if (!first)
                    temp.append(',');
                first = false;
                temp.append(selection.getLabel());
            }
        }

        return temp.toString();
    }

    /**
     * Returns null for a null list and a zero-length array for an empty one; callers pass the
     * result straight to the values setters, where null becomes an empty string.
     */
    private static String[] selectionListToStringArray(SelectionList values) {

        String[] sa = null;

        if (values != null) {
            Selection[] selections = values.getSelections();
            sa = new String[selections.length];
            for (int i = 0; i < selections.length; i++)
                sa[i] = selections[i].getLabel();
        }

        return sa;
    }

    /**
     * Private overload used only by load, which joins the selection labels; the public String
     * setter is the one the view uses.
     */
    private void setDefinedAs(SelectionList values) {
        definedAs = SelectionListToCommaSeparatedString(values);
    }

    /**
     * @param altAccounts
     *            the altAccounts to set
     */
    public void setAltAccounts(String altAccounts) {
        this.altAccounts = altAccounts;
    }

    /**
     * @return the altAccounts
     */
    public String getAltAccounts() {
        return altAccounts;
    }

    /**
     * @param distCode
     *            the distCode to set
     */
    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    /**
     * @return the distCode
     */
    public String getDistCode() {
        return distCode;
    }

    public boolean isDefinedAsRendered() {
        return m_definedAsVisibility != Parameter.Visible.NOT_SUPPORTED;
    }

    public boolean isLogonUseridsRendered() {
        return m_logonUseridsVisibility != Parameter.Visible.NOT_SUPPORTED;
    }

    public boolean isAutologUseridsRendered() {
        return m_autologUseridsVisibility != Parameter.Visible.NOT_SUPPORTED;
    }

    public boolean isAccountRendered() {
        return m_accountVisibility != Parameter.Visible.NOT_SUPPORTED;
    }

    public boolean isAltAccountsRendered() {
        return m_altAccountsVisibility != Parameter.Visible.NOT_SUPPORTED;
    }

    public boolean isDistCodeRendered() {
        return m_distCodeVisibility != Parameter.Visible.NOT_SUPPORTED;
    }

    public boolean isDefinedAsDisabled() {
        return m_definedAsVisibility == Parameter.Visible.INACTIVE;
    }

    public boolean isLogonUseridsDisabled() {
        return m_logonUseridsVisibility == Parameter.Visible.INACTIVE;
    }

    public boolean isLogonUseridsButtonDisabled() {
        return m_logonUseridsButtonVisibility == Parameter.Visible.INACTIVE;
    }

    public boolean isAutologUseridsDisabled() {
        return m_autologUseridsVisibility == Parameter.Visible.INACTIVE;
    }

    public boolean isAutologUseridsButtonDisabled() {
        return m_autologUseridsButtonVisibility == Parameter.Visible.INACTIVE;
    }

    public boolean isAccountDisabled() {
        return m_accountVisibility == Parameter.Visible.INACTIVE;
    }

    public boolean isAltAccountsDisabled() {
        return m_altAccountsVisibility == Parameter.Visible.INACTIVE;
    }

    public boolean isDistCodeDisabled() {
        return m_distCodeVisibility == Parameter.Visible.INACTIVE;
    }

    public boolean isDefinedAsRequired() {
        return false;
    }

    public boolean isAccountRequired() {
        return false;
    }

    public boolean isAltAccountsRequired() {
        return false;
    }

    /**
     * Dist code becomes required as soon as alt accounts holds any text, for example "A".
     */
    public boolean isDistCodeRequired() {
        return !altAccounts.isEmpty();
    }

    /**
     * Event method called when the OK button in the userids dialog is pressed.
     * 
     * @param e
     *            The action event.
     */
    public void doOK(ActionEvent e) {
        // Clears the page's error messages, hides the dialog through the navigation service stored
        // in the thread context, and then marks either the logon or the autolog component for
        // refresh, chosen by logonUseridsDialogRendered, so the page redraws the list the dialog
        // changed.
        Logger.entering();
        clearAllErrorMessages();
        INavGuiService guiService =
                (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
        guiService.hideDialog();

        String compId = isLogonUseridsDialogRendered() ? LOGON_BY_COMPONENT : AUTOLOG_BY_COMPONENT;
        UIInput comp = (UIInput) PageCodeBase.findComponentInRoot(compId);
        if (null != comp) {
            UIFacesUtils.setRefreshMarker(comp);
        }

        Logger.exiting();
    }

    /**
     * Event method called when the CANCEL button of a dialog is pressed.
     * 
     * @param e
     *            The action event.
     */
    public void doCancel(ActionEvent e) {
        // Only hides the dialog; unlike doOK it neither clears messages nor refreshes a component,
        // so the page keeps its previous values.
        Logger.entering();
        INavGuiService guiService =
                (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
        guiService.hideDialog();
        Logger.exiting();
    }

    public List<SelectItem> getLogonUseridsOptions() {
        return logonUseridsOptions;
    }

    public List<SelectItem> getAutologUseridsOptions() {
        return autologUseridsOptions;
    }

    public void setLogonUseridsOptions(List<SelectItem> options) {
        logonUseridsOptions = options;
    }

    public void setAutologUseridsOptions(List<SelectItem> options) {
        autologUseridsOptions = options;
    }

    public String[] getLogonUseridsValues() {
        return logonUseridsValues;
    }

    public String[] getAutologUseridsValues() {
        return autologUseridsValues;
    }

    /**
     * Keeps the array and the comma string in step; a null array stores null and sets the string
     * to "".
     */
    public void setLogonUseridsValues(String[] values) {
        logonUseridsValues = values;
        logonUserids = StringArrayToCommaSeparatedString(values);
    }

    public void setAutologUseridsValues(String[] values) {
        autologUseridsValues = values;
        autologUserids = StringArrayToCommaSeparatedString(values);
    }

    /**
     * Only logs entry when entry and exit logging is enabled; it makes no change to the bean.
     */
    public void onLogonUseridsSelectionChange(ValueChangeEvent valueChangedEvent) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
    }

    public void onAutologUseridsSelectionChange(ValueChangeEvent valueChangedEvent) {

    }
}
