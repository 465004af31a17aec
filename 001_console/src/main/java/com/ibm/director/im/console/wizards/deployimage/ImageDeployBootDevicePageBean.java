/*
 * Backs one wizard page where the user picks the device for up to four boot positions, each drawn
 * from options that a capability parameter supplies. loadDataFromCapabilityObject copies each
 * parameter's options and current value into the JSF select lists and selected-id fields, and
 * marks the page hidden unless some position is supported. A selection change writes the choice
 * back into its parameter, then updateLists packs the disk, boot, message and optional network
 * parameters into a new Capability. That capability goes through getCapabilityViaContainer and is
 * loaded back, so the container decides the lists and selections the page shows next. validate
 * repeats that refresh when the disk page reports a change, then checks each position and the
 * whole page against the resource feature, once per page entry.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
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
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

/**
 * JavaBean class to support the Deploy Image Wizard, supports the 
 *  Boot Device Page.
 * This is the one of the action pages of the Deploy Image Wizard.
 * This page allows user to select the boot device for different boot sequences.
 */
@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n(C) Copyright Acme Systems 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Systems.\n\n\n")
public class ImageDeployBootDevicePageBean extends GenericUIBean implements ITabbedPanelPage, IWizardSubstepPage {

    /**
     * Returned by getPageName; it is the same string as the managed-bean name that getInstance
     * resolves, so the two must stay in step.
     */
    public static final String PAGE_NAME = "imageDeployBootDevicePageBean";
    
    /**
     * Parameter for the first boot position, taken from the capability by
     * loadDataFromCapabilityObject. It stays null until that runs.
     */
    private ParameterSelectionList m_firstBootDeviceParm = null;
    /**
     * Cached visibility of the first-position parameter. NOT_SUPPORTED hides the control and drops
     * the parameter from getSettingsFromBean. INACTIVE shows it disabled, keeps saveList from
     * writing it and leaves it out of both summaries. The second, third and fourth pairs below
     * follow the same rules.
     */
    private Parameter.Visible m_firstBootDeviceVisibility = Parameter.Visible.NOT_SUPPORTED;
    
    private ParameterSelectionList m_secondBootDeviceParm = null;
    private Parameter.Visible m_secondBootDeviceVisibility = Parameter.Visible.NOT_SUPPORTED;
    
    private ParameterSelectionList m_thirdBootDeviceParm = null;
    private Parameter.Visible m_thirdBootDeviceVisibility = Parameter.Visible.NOT_SUPPORTED;
    
    private ParameterSelectionList m_fourthBootDeviceParm = null;
    private Parameter.Visible m_fourthBootDeviceVisibility = Parameter.Visible.NOT_SUPPORTED;
    
    /**
     * Message parameter that the container can fill during a refresh; performPreProcessing and
     * validate show it once and then set it back to NOT_SUPPORTED.
     */
    private ParameterText m_bootDeviceMsgParm = null;
    private Parameter.Visible m_bootDeviceMsgVisibility = Parameter.Visible.NOT_SUPPORTED;

    /**
     * Starts true and is reset to true on every load. It becomes false only when at least one of
     * the four boot positions is other than NOT_SUPPORTED, so a capability with no supported
     * position hides the whole page.
     */
    private boolean hidden = true;
    
    /**
     * Option lists bound to the four drop-downs. loadList clears and refills these same list
     * objects, so each SelectItem value is a Selection id and each label is that Selection's
     * label.
     */
    private List<SelectItem> firstBootDeviceList = new ArrayList<SelectItem>();
    private List<SelectItem> secondBootDeviceList = new ArrayList<SelectItem>();
    private List<SelectItem> thirdBootDeviceList = new ArrayList<SelectItem>();
    private List<SelectItem> fourthBootDeviceList = new ArrayList<SelectItem>();
    /**
     * Selected Selection ids for the four positions. loadList sets them on load, the JSF setters
     * and value-change listeners set them on input, and save or saveList copies them into the
     * parameters.
     */
    private String firstBootDevice = "";
    private String secondBootDevice = "";
    private String thirdBootDevice = "";
    private String fourthBootDevice = "";
    /**
     * Set to true by performPreProcessing and cleared only after a full successful pass of
     * validate. Until the page is entered again, later validate calls return VALID without
     * contacting the resource feature.
     */
    private boolean m_bValidate = true;
    
    /**
     * Resource feature type read from parameter 313 on each load, or "" when that parameter is
     * absent; isZenterprise compares against it.
     */
    private String rfType = "";
    
    /**
     * Access method when this bean is referenced as a managed-bean from
     * a JSF page binding, ie. &#035;{imageDeployBootDevicePageBean}.
     */
    public static ImageDeployBootDevicePageBean getInstance() {
        // Resolves the bean through its JSF expression, so other beans and the page share the same
        // instance and the same field state.
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageDeployBootDevicePageBean)fc.getApplication().
                createValueBinding("#{imageDeployBootDevicePageBean}").getValue(fc);
    }
    
    @Override
    public String getWizardDescription() 
    {
        return  ImageConsoleStringFetcher.getString("BootDevicePageBeanDescription");
    }
    
    @Override
    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("BootDevicePageBeanTitle");
    }
    
    @Override
    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("BootDevicePageBeanTitle");
    }
    
    public String getPageHeader() 
    {
        // The header text is the only place the page wording differs for the isZenterprise case.
        if(isZenterprise()) {
            return  ImageConsoleStringFetcher.getString("BootDevicePageBeanHeaderForZEnterprise");
        }
        return  ImageConsoleStringFetcher.getString("BootDevicePageBeanHeader");
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }
    
    @Override
    public boolean isHidden() {
        return hidden;
    }
    
    @Override
    public void performPreProcessing() {
        // The order matters: the base preprocessing runs first, then validation is re-armed, then
        // updateLists. The refresh comes before the message check, so the message visibility
        // tested below is the one just returned by the container.
        super.performPreProcessing();
        m_bValidate = true;
        updateLists();
        
        // Show any pending boot device message once, then hide it.
        if (m_bootDeviceMsgVisibility != Parameter.Visible.NOT_SUPPORTED) {
            // The flag is cleared both in the cached field and on the parameter itself. The next
            // updateLists therefore sends the parameter as NOT_SUPPORTED, and the message
            // reappears only if the returned capability marks it visible again.
            m_bootDeviceMsgVisibility = Parameter.Visible.NOT_SUPPORTED;
            m_bootDeviceMsgParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
            String msg = m_bootDeviceMsgParm.getValue();
            // A null or empty message is not shown or logged, but its visibility is still cleared
            // above.
            if ( (msg != null) && (msg.length() > 0) ) {
                ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),msg); 
                Logger.info(msg);
            }
        }
    }
    
    @Override
    public PageStatus validate(boolean displayMessages) {
        /** The type of this validation, FIELD or PAGE.*/
        ParameterText validationType = new ParameterText(285,"validation type","validation type");
        /** The ID of the page being validated.*/
        ParameterText pageToBeValidated = new ParameterText(286,"requesting Page","requesting page");

        // With m_bValidate false, the page already passed since the last preprocessing, so the
        // method skips straight to VALID.
        if (m_bValidate) {
            // see if the boot device list needs to be refreshed
            if (CreateVirtualServerDiskPageBean.getInstance().isDisksListChanged()) {
                clearAllErrorMessages();
                save();
                updateLists();
                
                // This branch runs only when the refresh returned a visible message. The message
                // is then shown and validation stops with WARNING_PROHIBIT_PAGE_CHANGE, keeping
                // the user on the page. m_bValidate stays true, so the next validate call runs the
                // full checks again.
                if (m_bootDeviceMsgVisibility != Parameter.Visible.NOT_SUPPORTED) {
                    // If list has changed, removed message
                    m_bootDeviceMsgVisibility = Parameter.Visible.NOT_SUPPORTED;
                    m_bootDeviceMsgParm.setVisibility(m_bootDeviceMsgVisibility);
                    String msg = m_bootDeviceMsgParm.getValue();
                    if ( (msg != null) && (msg.length() > 0) ) {
                        ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),msg); 
                        Logger.info(msg);
                        return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
                    }
                }
            }
            
            // The positions are checked in order, first to fourth, and only when their parameter
            // asks for it, each as a FIELD validation of that single parameter. The first failure
            // returns ERROR at once, so later positions and the page check are skipped and
            // m_bValidate stays true.
            if (m_firstBootDeviceParm.isValidationRequired()) {
                validationType.setValue("FIELD");
                pageToBeValidated.setValue(getPageToBeValidatedID());
                boolean isValid = validateToResourceFeature(validationType,pageToBeValidated,m_firstBootDeviceParm,null);
                if (!isValid) {
                    return PageStatus.ERROR;
                }
            }
            
            if (m_secondBootDeviceParm.isValidationRequired()) {
                validationType.setValue("FIELD");
                pageToBeValidated.setValue(getPageToBeValidatedID());
                boolean isValid = validateToResourceFeature(validationType,pageToBeValidated,m_secondBootDeviceParm,null);
                if (!isValid) {
                    return PageStatus.ERROR;
                }
            }
            
            if (m_thirdBootDeviceParm.isValidationRequired()) {
                validationType.setValue("FIELD");
                pageToBeValidated.setValue(getPageToBeValidatedID());
                boolean isValid = validateToResourceFeature(validationType,pageToBeValidated,m_thirdBootDeviceParm,null);
                if (!isValid) {
                    return PageStatus.ERROR;
                }
            }
            
            if (m_fourthBootDeviceParm.isValidationRequired()) {
                validationType.setValue("FIELD");
                pageToBeValidated.setValue(getPageToBeValidatedID());
                boolean isValid = validateToResourceFeature(validationType,pageToBeValidated,m_fourthBootDeviceParm,null);
                if (!isValid) {
                    return PageStatus.ERROR;
                }
            }
            
            // The page-level check runs after every field check has passed and sends no single
            // parameter. Only its success clears m_bValidate.
            validationType.setValue("PAGE");
            pageToBeValidated.setValue(getPageToBeValidatedID());
            boolean isValid = validateToResourceFeature(validationType,pageToBeValidated,null,null);
            if (!isValid) {
                return PageStatus.ERROR;
            }
            m_bValidate = false;
        }
        return PageStatus.VALID;
    }
    
    @Override
    public ParameterList getKnownParameters(int id) {
        // Declares the five parameters this page understands. IDs 209 to 212 are the boot
        // positions in order, and 213 is the message. loadDataFromCapabilityObject looks them up
        // by these same IDs and casts them to these same types, so the two methods must change
        // together.
        Logger.entering();
        ParameterList wizardParms = null;
        Parameter[] wizardParmArray = new Parameter[5];
        wizardParmArray[0] = new ParameterSelectionList(209, "Boot Sequence First", "BootSequenceFirst", 0L, 0L);
        wizardParmArray[1] = new ParameterSelectionList(210, "Boot Sequence Second", "BootSequenceSecond", 0L, 0L);
        wizardParmArray[2] = new ParameterSelectionList(211, "Boot Sequence Third", "BootSequenceThird", 0L, 0L);
        wizardParmArray[3] = new ParameterSelectionList(212, "Boot Sequence Fourth", "BootSequenceFourth", 0L, 0L);
        wizardParmArray[4] = new ParameterText(213, "Boot Device Message", "BootDeviceMessage", 0L, 0L);
        
        wizardParms = new ParameterList("ImageDeployBootDevicePageBean", wizardParmArray);
        
        Logger.exiting(wizardParms);
        return wizardParms;
    }
    
    
    @Override
    public void loadDataFromCapabilityObject(Capability capability) {
        Logger.entering(capability);

        // hidden is reset before the four checks below, so one supported position is enough to
        // show the page again after an earlier load had hidden it.
        hidden = true;
        
        ParameterList knownParms = capability.getKnownParameterList();
        
        // Boot sequence first
        m_firstBootDeviceParm = (ParameterSelectionList) knownParms.getParameter(209);
        m_firstBootDeviceVisibility = m_firstBootDeviceParm.getVisibility();
        // Only supported positions refresh their list and selection. A position that becomes
        // NOT_SUPPORTED keeps its previous list contents and id, but it is no longer rendered,
        // saved or summarized.
        if ( m_firstBootDeviceVisibility != Parameter.Visible.NOT_SUPPORTED) {
            hidden = false;
            firstBootDevice = loadList(m_firstBootDeviceParm, firstBootDeviceList);
        }
        
        // Boot sequence second
        m_secondBootDeviceParm = (ParameterSelectionList) knownParms.getParameter(210);
        m_secondBootDeviceVisibility = m_secondBootDeviceParm.getVisibility();
        if ( m_secondBootDeviceVisibility != Parameter.Visible.NOT_SUPPORTED) {
            hidden = false;
            secondBootDevice = loadList(m_secondBootDeviceParm, secondBootDeviceList);
        }
        
        // Boot sequence third
        m_thirdBootDeviceParm = (ParameterSelectionList) knownParms.getParameter(211);
        m_thirdBootDeviceVisibility = m_thirdBootDeviceParm.getVisibility();
        if ( m_thirdBootDeviceVisibility != Parameter.Visible.NOT_SUPPORTED) {
            hidden = false;
            thirdBootDevice = loadList(m_thirdBootDeviceParm, thirdBootDeviceList);
        }
        
        // Boot sequence fourth
        m_fourthBootDeviceParm = (ParameterSelectionList) knownParms.getParameter(212);
        m_fourthBootDeviceVisibility = m_fourthBootDeviceParm.getVisibility();
        if ( m_fourthBootDeviceVisibility != Parameter.Visible.NOT_SUPPORTED) {
            hidden = false;
            fourthBootDevice = loadList(m_fourthBootDeviceParm, fourthBootDeviceList);
        }
        
        
        // get the resource feature type
        ParameterText rfTypeParm;
        
        rfTypeParm = (com.ibm.director.vsm.common.capabilities.ParameterText)knownParms.getParameter(313);
        
        
        // Parameter 313 is optional. When it is missing, rfType becomes "", so isZenterprise
        // returns false and updateLists leaves out the network table.
        if(rfTypeParm != null) {
            rfType = rfTypeParm.getValue();
        }
        else{
            rfType = "";
        }
        // Boot device message
        m_bootDeviceMsgParm = (ParameterText) knownParms.getParameter(213);
        // Only the visibility is cached here. performPreProcessing and validate read the message
        // text from the parameter when that visibility is anything other than NOT_SUPPORTED.
        m_bootDeviceMsgVisibility = m_bootDeviceMsgParm.getVisibility();
    }
    
    /**
     * Refills the given list in place with one SelectItem per option and returns the id to
     * preselect. That id is the first current value if there is one, otherwise the first option,
     * otherwise "". For example, options A, B and C with values [C] give the list A, B, C and
     * return C. With no values it returns A, and with null options the list is left empty and ""
     * is returned. Values are consulted only when options exist.
     */
    private String loadList(ParameterSelectionList listParm, List<SelectItem> list) {
        SelectionList optionList = null;
        Selection[] options = null;
        SelectionList valueList = null;
        Selection[] values = null;
        String selectedItem = "";
        list.clear();
        
        optionList = listParm.getOptions();
        if (optionList != null) {
            options = optionList.getSelections();
        }
        if (options != null) {
            for (Selection option : options) {
                list.add(new SelectItem(option.getId(), option.getLabel()));
            }
 
            valueList = listParm.getValues();
            if (valueList != null) {
                values = valueList.getSelections();
            }
            if ( (values != null) && (values.length > 0) ) {
                selectedItem = values[0].getId();
            } else if (options.length > 0) {
                selectedItem = options[0].getId();
            }
        }
        return selectedItem;
    }
    
    @Override
    public void save() {
        // Copies the four bound selections into their parameters, with saveList's visibility and
        // matching rules applied to each.
        saveList(m_firstBootDeviceParm, m_firstBootDeviceVisibility, firstBootDevice);
        saveList(m_secondBootDeviceParm, m_secondBootDeviceVisibility, secondBootDevice);
        saveList(m_thirdBootDeviceParm, m_thirdBootDeviceVisibility, thirdBootDevice);  
        saveList(m_fourthBootDeviceParm, m_fourthBootDeviceVisibility, fourthBootDevice);
        
    }
    
    /**
     * Writes a choice only for a position that is neither NOT_SUPPORTED nor INACTIVE. It searches
     * the options for the id equal to selectedItem and sets the values to a one-element array
     * holding that same Selection. If no option matches, such as a stale id after the options
     * changed, the parameter's values are left as they were. A null selectedItem throws as soon as
     * an option is compared.
     */
    private void saveList(ParameterSelectionList listParm, Parameter.Visible visibility, String selectedItem) {
        Selection[] values;
        if ( (visibility != Parameter.Visible.NOT_SUPPORTED) && (visibility != Parameter.Visible.INACTIVE) ) {
            SelectionList optionList = listParm.getOptions();
            if (optionList != null) {
                Selection[] options = optionList.getSelections();
                if (options != null) {
                    for (int i=0; i<options.length; i++) {
                        if (selectedItem.equals(options[i].getId())) {
                            values = new com.ibm.director.vsm.common.capabilities.Selection[1];
                            values[0] = options[i];
                            listParm.setValues(values);
                            break;
                        }
                    }
                }
            }
        }
        
    }
    
    
    /**
     * Returns a list of the parameters which have been set by the user on the page.
     * This method is to be used for any page which is not a propsheet page.  The purpose
     * is to extract the settings from the bean but only for the page that is contained by
     * the bean.  This method is helpful for pulling partial settings from the bean when 
     * a capability object is constructed.
     * @return List of common.capabilities.Parameter objects which have been 
     * set by the user.
     */
    @Override
    public List<Parameter> getSettingsFromBean() {
        // INACTIVE positions are included here even though saveList never writes them, so their
        // parameters go back with whatever values they were loaded with.
        List<Parameter> parameters = new Vector<Parameter>();

        // Boot sequence first
        if ( (m_firstBootDeviceParm != null) && (m_firstBootDeviceVisibility != Parameter.Visible.NOT_SUPPORTED) ) {
            parameters.add(m_firstBootDeviceParm);
        }
        
        // Boot sequence second
        if ( (m_secondBootDeviceParm != null) && (m_secondBootDeviceVisibility != Parameter.Visible.NOT_SUPPORTED) ) {
            parameters.add(m_secondBootDeviceParm);
        }
        
        // Boot sequence third
        if ( (m_thirdBootDeviceParm != null) && (m_thirdBootDeviceVisibility != Parameter.Visible.NOT_SUPPORTED) ) {
            parameters.add(m_thirdBootDeviceParm);
        }
        
        // Boot sequence fourth
        if ( (m_fourthBootDeviceVisibility != null) && (m_fourthBootDeviceVisibility != Parameter.Visible.NOT_SUPPORTED) ) {
            parameters.add(m_fourthBootDeviceParm);
        }
 
        return parameters;
    }
    
    /**
     * Builds a plain-text block: a newline, the heading, then one line per active position giving
     * its label, two spaces and the chosen device's label, and a final newline. With only the
     * first position active, the result is "\n" + heading + "\n  " + first label + "  " + device
     * label + "\n  " + "\n".
     */
    public String getSummary() {
        char newline = '\n';
        String newlineSpace = "\n  ";
        String space = "  ";
        Locale locale = ImageLocale.current();
        StringBuffer procText = new StringBuffer(100);
        
        procText.append(newline);
        
        procText.append(ImageConsoleStringFetcher.getString("PrimaryBootSequenceLabel",locale)).append(newlineSpace);
        
        // INACTIVE positions are left out of the summary even though the page still renders them
        // as disabled controls.
        if ( (m_firstBootDeviceVisibility != Parameter.Visible.NOT_SUPPORTED) && 
                (m_firstBootDeviceVisibility != Parameter.Visible.INACTIVE) ) {
            procText.append(ImageConsoleStringFetcher.getString("FirstBootDeviceLabel",locale))
                .append(space).append(getSummaryValue(firstBootDeviceList,firstBootDevice)).append(newlineSpace);
        }

        if ( (m_secondBootDeviceVisibility != Parameter.Visible.NOT_SUPPORTED) && 
                (m_secondBootDeviceVisibility != Parameter.Visible.INACTIVE) ) {
            procText.append(ImageConsoleStringFetcher.getString("SecondBootDeviceLabel",locale))
                .append(space).append(getSummaryValue(secondBootDeviceList,secondBootDevice)).append(newlineSpace);
        }
        
        if ( (m_thirdBootDeviceVisibility != Parameter.Visible.NOT_SUPPORTED) && 
                (m_thirdBootDeviceVisibility != Parameter.Visible.INACTIVE) ) {
            procText.append(ImageConsoleStringFetcher.getString("ThirdBootDeviceLabel",locale))
                .append(space).append(getSummaryValue(thirdBootDeviceList,thirdBootDevice)).append(newlineSpace);
        }
        
        if ( (m_fourthBootDeviceVisibility != Parameter.Visible.NOT_SUPPORTED) && 
                (m_fourthBootDeviceVisibility != Parameter.Visible.INACTIVE) ) {
            procText.append(ImageConsoleStringFetcher.getString("FourthBootDeviceLabel",locale))
                .append(space).append(getSummaryValue(fourthBootDeviceList,fourthBootDevice)).append(newlineSpace);
        }
        
        procText.append(newline);
        return procText.toString();
    }
    
    /**
     * Maps a selected id back to its display label by linear search over the SelectItem values. It
     * returns "" when no item matches, for example when the id was never among the loaded options.
     */
    private String getSummaryValue(List<SelectItem>list, String selectedItem) {
        String summaryValue = "";
        for (int i=0; i<list.size(); i++) {
            if (list.get(i).getValue().equals(selectedItem)) {
                summaryValue = list.get(i).getLabel();
                break;
            }
        }
        return summaryValue;
    }
    
    /**
     * Builds the same content as getSummary as table rows. An empty row comes first and last, and
     * the heading row has an empty value. The same NOT_SUPPORTED and INACTIVE filtering applies.
     */
    public List<CommonSummaryTableNode> getDetailsTableNodeSummary(){
        ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();

        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        Locale locale = ImageLocale.current();
        tableDetails.add(new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("PrimaryBootSequenceLabel",locale), ""));

        if ( (m_firstBootDeviceVisibility != Parameter.Visible.NOT_SUPPORTED) && 
                (m_firstBootDeviceVisibility != Parameter.Visible.INACTIVE) ) {
            tableDetails.add(new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("FirstBootDeviceLabel",locale),
                    getSummaryValue(firstBootDeviceList, firstBootDevice)));
        }

        if ( (m_secondBootDeviceVisibility != Parameter.Visible.NOT_SUPPORTED) && 
                (m_secondBootDeviceVisibility != Parameter.Visible.INACTIVE) ) {
            tableDetails.add(new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("SecondBootDeviceLabel",locale),
                    getSummaryValue(secondBootDeviceList, secondBootDevice)));
        }
        
        if ( (m_thirdBootDeviceVisibility != Parameter.Visible.NOT_SUPPORTED) && 
                (m_thirdBootDeviceVisibility != Parameter.Visible.INACTIVE) ) {
            tableDetails.add(new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("ThirdBootDeviceLabel",locale),
                    getSummaryValue(thirdBootDeviceList,thirdBootDevice)));
        }

        if ( (m_fourthBootDeviceVisibility != Parameter.Visible.NOT_SUPPORTED) && 
                (m_fourthBootDeviceVisibility != Parameter.Visible.INACTIVE) ) {
            tableDetails.add(new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("FourthBootDeviceLabel",locale),
                    getSummaryValue(fourthBootDeviceList, fourthBootDevice)));
        }

        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        
        return tableDetails;
    }
    
    public String getIconImage() {
        return "";
    }
    
    public String getPropertiesDescription() {
        return "propDesc";
    }
    
    public String getPropertiesTabTitle() {
        // The properties tab reuses the wizard title resource instead of a separate string.
        return getWizardTitle();
    }
    
    public String getPropertiesTitle() {
        return null;
    }
    
    public boolean isIconRendered() {
        return false;
    }
    
    public boolean isLastSubstep() {
        return false;
    }
    
    /**
     * This setter only stores the id. The parameter is updated later by save, or at once by
     * firstSelectionChange.
     */
    public void setFirstBootDevice(String device) {
        firstBootDevice = device;
    }
    
    public String getFirstBootDevice() {
        return firstBootDevice;
    }
    
    /**
     * Replacing the list object means later loads fill the new object, because loadList works on
     * the list it is given.
     */
    public void setFirstBootDeviceList(List<SelectItem> devices) {
        firstBootDeviceList = devices;
    }
    
    public List<SelectItem> getFirstBootDeviceList() {
        return firstBootDeviceList;
    }
    
    /**
     * The control is rendered for every visibility except NOT_SUPPORTED, and it is disabled only
     * for INACTIVE.
     */
    public boolean isFirstBootDeviceRendered() {
        return (m_firstBootDeviceVisibility != Parameter.Visible.NOT_SUPPORTED);
    }
    
    public boolean isFirstBootDeviceDisabled() {
        return (m_firstBootDeviceVisibility == Parameter.Visible.INACTIVE);
    }
    
    
    public void setSecondBootDevice(String device) {
        secondBootDevice = device;
    }
    
    public String getSecondBootDevice() {
        return secondBootDevice;
    }
    
    public void setSecondBootDeviceList(List<SelectItem> devices) {
        secondBootDeviceList = devices;
    }
    
    public List<SelectItem> getSecondBootDeviceList() {
        return secondBootDeviceList;
    }
    
    public boolean isSecondBootDeviceRendered() {
        return (m_secondBootDeviceVisibility != Parameter.Visible.NOT_SUPPORTED);
    }
    
    public boolean isSecondBootDeviceDisabled() {
        return (m_secondBootDeviceVisibility == Parameter.Visible.INACTIVE);
    }
    
    public void setThirdBootDevice(String device) {
        thirdBootDevice = device;
    }
    
    public String getThirdBootDevice() {
        return thirdBootDevice;
    }
    
    public void setThirdBootDeviceList(List<SelectItem> devices) {
        thirdBootDeviceList = devices;
    }
    
    public List<SelectItem> getThirdBootDeviceList() {
        return thirdBootDeviceList;
    }
    
    public boolean isThirdBootDeviceRendered() {
        return (m_thirdBootDeviceVisibility != Parameter.Visible.NOT_SUPPORTED);
    }
    
    public boolean isThirdBootDeviceDisabled() {
        return (m_thirdBootDeviceVisibility == Parameter.Visible.INACTIVE);
    }
    
    public void setFourthBootDevice(String device) {
        fourthBootDevice = device;
    }
    
    public String getFourthBootDevice() {
        return fourthBootDevice;
    }
    
    public void setFourthBootDeviceList(List<SelectItem> devices) {
        fourthBootDeviceList = devices;
    }
    
    public List<SelectItem> getFourthBootDeviceList() {
        return fourthBootDeviceList;
    }
    
    public boolean isFourthBootDeviceRendered() {
        return (m_fourthBootDeviceVisibility != Parameter.Visible.NOT_SUPPORTED);
    }
    
    public boolean isFourthBootDeviceDisabled() {
        return (m_fourthBootDeviceVisibility == Parameter.Visible.INACTIVE);
    }

    /**
     * Trims the new value, stores it, writes it into the first-position parameter, and then
     * refreshes through the container. The refresh reloads all four lists and selections from the
     * returned capability. If the container changes the options, the shown selection becomes its
     * first value or first option, as loadList decides.
     */
    public void firstSelectionChange(ValueChangeEvent valueChangeEvent) {
        String newFirstBootDevice = valueChangeEvent.getNewValue().toString().trim();
        setFirstBootDevice(newFirstBootDevice);
        saveList(m_firstBootDeviceParm, m_firstBootDeviceVisibility, newFirstBootDevice);
        updateLists();
    }
    
    /**
     * Same sequence as firstSelectionChange, for the second position.
     */
    public void secondSelectionChange(ValueChangeEvent valueChangeEvent) {
        String newSecondBootDevice = valueChangeEvent.getNewValue().toString().trim();
        setSecondBootDevice(newSecondBootDevice);
        saveList(m_secondBootDeviceParm, m_secondBootDeviceVisibility, newSecondBootDevice);
        updateLists();
    }
    
    /**
     * Same sequence as firstSelectionChange, for the third position.
     */
    public void thirdSelectionChange(ValueChangeEvent valueChangeEvent) {
        String newThirdBootDevice = valueChangeEvent.getNewValue().toString().trim();
        setThirdBootDevice(newThirdBootDevice);
        saveList(m_thirdBootDeviceParm, m_thirdBootDeviceVisibility, newThirdBootDevice);
        updateLists();
    }
    
    /**
     * Same sequence as firstSelectionChange, for the fourth position.
     */
    public void fourthSelectionChange(ValueChangeEvent valueChangeEvent) {
        String newFourthBootDevice = valueChangeEvent.getNewValue().toString().trim();
        setFourthBootDevice(newFourthBootDevice);
        saveList(m_fourthBootDeviceParm, m_fourthBootDeviceVisibility, newFourthBootDevice);
        updateLists();
    }
    
    
    private void updateLists() {
        Capability capability = null;
        ParameterList parmsList = null;
        
        
        Vector<Parameter> parmVec = new Vector<Parameter>();
        // The disk page's assigned-disks parameter goes first. This lets the container work out
        // the boot options from the disks chosen there, together with the current boot and message
        // parameters.
        parmVec.add(CreateVirtualServerDiskPageBean.getInstance().getAssignedDisksParm());
        parmVec.add(m_firstBootDeviceParm);
        parmVec.add(m_secondBootDeviceParm);
        parmVec.add(m_thirdBootDeviceParm);  
        parmVec.add(m_fourthBootDeviceParm);
        parmVec.add(m_bootDeviceMsgParm);
        
        // The network table is added only for the isZenterprise case and only when the network
        // page has one. The test uses rfType from the previous load.
        if(isZenterprise()) {
            ParameterTable networkTable = ImageDeployNetworkPageBean.getInstance().getTableParm();
            if(networkTable!=null)
            {
            	parmVec.add(networkTable);
            }
        }
                
        parmsList = new ParameterList(parmVec);
        
        int action = 12;
        String capabilityName = "Create Virtual Server";
        String description = "Create Virtual Server task"; 
        
        capability = new Capability(action,capabilityName,description,parmsList);
        
        // The same Capability object is then loaded back into this bean. Whatever
        // getCapabilityViaContainer leaves in it becomes the page's lists, selections,
        // visibilities, rfType and message state.
        getCapabilityViaContainer(capability);
        
        loadDataFromCapabilityObject(capability);
        
        
    }
    
    @Override
    protected String getPageToBeValidatedID()
    {
        // This ID is sent as the requesting page in both the FIELD and the PAGE validations.
        return "BOOT_DEVICE_PAGE";
    }
    /**
     * Whether the resource feature type is zEnterprise.
     * @return true for a zEnterprise resource feature
     */
    public boolean isZenterprise() {
        // Uses an exact, case-sensitive match. When parameter 313 was absent, rfType is "" and the
        // result is false.
        if("ZENTERPRISE".equals(rfType)) {
            return true;
        }
        return false;
    }
}
