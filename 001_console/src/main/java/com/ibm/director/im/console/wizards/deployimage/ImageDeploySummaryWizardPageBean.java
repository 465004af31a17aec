package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.IMConstants;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleCreateVSBean;
import com.ibm.director.im.console.beans.IMConsoleDeployImageBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.ImageResourceBundle;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;

/**
 * Bean to support the summary page for the Deploy Image wizard.
 */
@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n" +
        "(C) Copyright Sample Vendor 2009, 2011 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Sample Vendor.\n\n\n")
public class ImageDeploySummaryWizardPageBean extends GenericUIBean
{
    /**
     * The table parameter with ID 167 from the capability; null until loadDataFromCapabilityObject
     * has run.
     */
    private ParameterTable                      m_additionalDataParmTable;
    /**
     * One Property per row of the additional data table. It stays null when the table has no
     * options or rows, and a slot stays null if its Property could not be built.
     */
    private Property[]                          m_additionalData;
    /**
     * Also the managed-bean name bound in getInstance and the name of the list from
     * getKnownParameters, so all three change together.
     */
    public  static final String                 PAGE_NAME = "imageDeploySummaryView";
    public  boolean                             power = false;
    public  boolean                             launchWizard = true;
    public  String                              powerDesc;
    public  String                              powerTargetLabel;
    public  String                              powerTargetName;
    public  String                              launchWizardLabel;
    public  boolean                             preFinish = true;
    private boolean                             messageBoxRendered = true;
    private List<CommonSummaryTableNode>        tableDetails =
        new ArrayList<CommonSummaryTableNode>();


    //Constructor
    public ImageDeploySummaryWizardPageBean()
    {
    }


    /**
     * Method to get the name of this page.
     * @return the name of this page
     */
    public String getPageName()
    {
        return PAGE_NAME;
    }


    /**
     * Override of superclass method to make sure the page is
     * not hidden.
     * @return whether to hide this page by default
     */
    public boolean isHidden()
    {
        return false;
    }


    /**
     * Operations to be performed before this page is presented.
     */
    @Override
    public void performPreProcessing()
    {
        super.performPreProcessing();

        // Set back to true here and set to false in validate, so they tell the view which of the
        // two validation passes ran last.
        messageBoxRendered = true;
        preFinish = true;//for other validation in this page
        ParameterText validationType =
            new ParameterText(285,
                              "validation type",
                              "validation type");
        // The pre-summary pass sends only the validation type, with no requesting page or field
        // parameter. Its result is not checked here.
        validationType.setValue("PRESUMMARY");
        validateToResourceFeature(validationType,null,null,null);
    }


    /**
     * Operations to be performed to reset the page.
     */
    public void reset()
    {
    }


    /**
     * Operations to be performed to validate the page.
     * @param isValidate whether the page is validating
     * @return page status
     */
    public PageStatus validate(boolean isValidate)
    {

        // Errors from an earlier pass are cleared first, so only the messages from this final
        // validation are shown.
        clearAllErrorMessages();
        messageBoxRendered = false;
        preFinish = false;
        ParameterText validationType =
            new ParameterText(285,
                              "validation type",
                              "validation type");
        validationType.setValue("FINAL");
        // A false result from the resource feature turns directly into PageStatus.ERROR.
        boolean isValid = validateToResourceFeature(validationType, null, null, null);


        if(!isValid)
            return PageStatus.ERROR;
        else
            return PageStatus.VALID;
    }


    /**
     * Method to get an instance of this page.
     * @return an instance of this page
     */
    public static ImageDeploySummaryWizardPageBean getInstance()
    {
        // Resolves the bean through the JSF expression "#{" + PAGE_NAME + "}". This needs an
        // active faces request, because getCurrentInstance gives null outside one.
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageDeploySummaryWizardPageBean)fc.getApplication().
            createValueBinding("#{"+PAGE_NAME+"}").
            getValue(fc);
    }


    /**
     * Method to get the description for the wizard.
     * @return the description for the wizard
     */
    public String getWizardDescription()
    {
        IMConsoleDeployImageBean bean = IMConsoleDeployImageBean.getInstance();
        // The VA_LESS_DEPLOY image ID selects a description string of its own. getImageID must not
        // be null here.
        if(bean.getImageID().equals(IMConstants.VA_LESS_DEPLOY.toString()))
        {
            return ImageConsoleStringFetcher.getString(
                    "DeployNoImageSummaryPageDescription",
                    ImageLocale.current());
        }
        else
        {
            return getNLSString("LABEL_DESCRIPTION_IMAGE_DEPLOY_WIZARD_PAGE_SUMMARY");
        }
    }


    /**
     * Method to get the title for the table of contents.
     * @return the title for the table of contents
     */
    public String getWizardTOCTitle()
    {
        return getNLSString("LABEL_TOC_IMAGE_DEPLOY_WIZARD_PAGE_SUMMARY");
    }


    /**
     * Method to get the title for the wizard.
     * @return the title for the wizard
     */
    public String getWizardTitle()
    {
        return getNLSString("LABEL_TITLE_IMAGE_DEPLOY_WIZARD_PAGE_SUMMARY");
    }


    /**
     * Method to get a string from the resource bundle.
     * @param key the key of the string to get
     * @return the string corresponding to the specified key
     */
    @Override
    protected String getNLSString(String key)
    {
        return ImageResourceBundle.getString(key);
    }


    /**
     * Method to get a string containing all of the settings that the
     * user has specified throughout the wizard.
     * @return a string containing all of the settings that the user has specified throughout the wizard
     */
    public String getSummary()
    {
        // The format is the deploy bean summary, a newline, then each extra property as name,
        // newline, value and a blank line. For example, one property "Disk" with value "10" adds
        // "Disk\n10\n\n".
        StringBuffer summaryText = new StringBuffer();

        IMConsoleDeployImageBean bean = IMConsoleDeployImageBean.getInstance();
        summaryText.append(bean.getSummary());
        summaryText.append('\n');

        if(m_additionalData != null)
        {
            // Every entry must be non-null here, or getName throws.
            for(int i=0; i<m_additionalData.length; i++)
            {
                summaryText.append(m_additionalData[i].getName());
                summaryText.append('\n');
                summaryText.append(m_additionalData[i].getValue());
                summaryText.append("\n\n");
            }
        }
        return summaryText.toString();
    }


    /**
     * Method to get the label for the summary table.
     * @return the label for the summary table
     */
    public String getSummaryLabel()
    {
        String summaryLabel = "";

        IMConsoleDeployImageBean bean = IMConsoleDeployImageBean.getInstance();
        // The label and the finish text both switch on whether an image is selected in the deploy
        // bean.
        if(bean.isImageSelected())
            summaryLabel = ImageConsoleStringFetcher.getString(
                    "DeploySummaryDeploymentDetailsLabel",
                    ImageLocale.current());
        else
            summaryLabel = ImageConsoleStringFetcher.getString(
                                "DeploySummaryVirtualServerDetailsLabel",
                                ImageLocale.current());

        return summaryLabel;
    }


    /**
     * Method to get the specific finish text for the summary table.
     * @return the specific finish text for the summary table
     */
    public String getFinishText()
    {
        String finishText = "";

        IMConsoleDeployImageBean bean = IMConsoleDeployImageBean.getInstance();
        if(bean.isImageSelected())
            finishText = ImageConsoleStringFetcher.getString(
                    "DeploySummaryClickFinishForDeployVA",
                    ImageLocale.current());
        else
            finishText = ImageConsoleStringFetcher.getString(
                    "DeploySummaryClickFinishForDeployVS",
                    ImageLocale.current());

        return finishText;
    }


    /**
     * Method to set whether the power summary should be shown.
     * @param flag whether the power summary should be shown
     */
    public void setPower(boolean flag)
    {
        power = flag;
    }


    /**
     * Method to check whether the power summary should be shown.
     * @return whether the power summary should be shown
     */
    public boolean isPower()
    {
        return power;
    }


    /**
     * Method to check whether the wizard should be launched on finish.
     * @return whether the wizard should be launched on finish
     */
    public boolean isLaunchWizard()
    {
        return launchWizard;
    }


    /**
     * Method to set whether the wizard should be launched on finish.
     * @param launchWizard whether the wizard should be launched on finish
     */
    public void setLaunchWizard(boolean launchWizard)
    {
        this.launchWizard = launchWizard;
    }


    /**
     * Method to get the description of the summary bean for power operation.
     */
    public String getPowerDesc()
    {
        return ImageConsoleStringFetcher.getString("POWER_SUMMARY_DESC",
                ImageLocale.current());
    }


    public void setPowerDesc(String powerDesc)
    {
        this.powerDesc = powerDesc;
    }


    /**
     * Method to get the Target label of the summary bean for power operation.
     */
    public String getPowerTargetLabel()
    {
        return ImageConsoleStringFetcher.getString("POWER_SUMMARY_TARGETS",
                ImageLocale.current());
    }


    public void setPowerTargetLabel(String powerTargetLabel)
    {
        this.powerTargetLabel = powerTargetLabel;
    }


    /**
     * Method to get the Target name of the summary bean for power operation.
     */
    public String getPowerTargetName()
    {
        IMConsoleDeployImageBean bean = IMConsoleDeployImageBean.getInstance();
        String id = bean.getTargetID();
        List<Long> idList = new ArrayList<Long>();
        // The target ID must be a decimal long, or Long.valueOf throws NumberFormatException.
        idList.add(Long.valueOf(id));
        List<IManageableElement> mes =
            UsmiService.ManageableElement.getByID(idList);
        // Assumes the lookup returns at least one element. An empty result makes get(0) throw.
        return mes.get(0).getProperty("DisplayName",
                ImageLocale.current()).getDisplayValue();
    }


    public void setPowerTargetName(String powerTargetName)
    {
        this.powerTargetName = powerTargetName;
    }


    public String getLaunchWizardLabel()
    {
        return ImageConsoleStringFetcher.getString("POWER_SUMMARY_LAUNCH_WIZARD",
                ImageLocale.current());
    }


    public void setLaunchWizardLabel(String launchWizardLabel)
    {
        this.launchWizardLabel = launchWizardLabel;
    }


    /**
     * Override of the superclass method to obtain the parameters known to this page.
     * @return a parameter list containing the parameters known to this page
     */
    @Override
    public ParameterList getKnownParameters(int action)
    {
        Logger.entering();

        // Known parms
        Parameter[] parms = new Parameter[2];

        // ID 170 with value false and visibility NOT_SUPPORTED.
        ParameterBoolean jumpToSummary =
            new ParameterBoolean(170,
                                 "JumpToSummary",
                                 "JumpToSummary");
        jumpToSummary.setValue(false);
        jumpToSummary.setVisibility(Parameter.Visible.NOT_SUPPORTED);
        parms[0] = jumpToSummary;

        // ID 167 must match the ID read back in loadDataFromCapabilityObject.
        parms[1] =
            new ParameterTable(167,
                               "Additional_Data",
                               "Additional data from the Resource Feature",
                               0L,
                               0L);

        // The list is named with PAGE_NAME.
        ParameterList parmList = new ParameterList(PAGE_NAME, parms);

        Logger.exiting(parmList);
        return parmList;
    }


    /**
     * Override of superclass method to load the needed data from a
     * capability object and initialize the bean.
     * @param capability the capability object from which to load the info
     */
    @Override
    public void loadDataFromCapabilityObject(Capability capability)
    {
        ParameterList knownParms = capability.getKnownParameterList();
        // The capability must carry parameter 167 as a ParameterTable. A missing one fails on
        // getOptions below, and a different type fails on the cast.
        m_additionalDataParmTable =
            (ParameterTable)knownParms.getParameter(167);

        // convert the additional data table to an array of property objects
        if( (m_additionalDataParmTable.getOptions() != null) &&
            (m_additionalDataParmTable.getOptions().getParameters() != null) &&
            (m_additionalDataParmTable.getOptions().getParameters().length > 0) )
        {
            // Runs only when the options hold at least one parameter. Otherwise m_additionalData
            // keeps whatever it held before.
            ParameterList rowOptions = m_additionalDataParmTable.getOptions();
            ParameterList[] rows = rowOptions.getNestedParameterLists();
            if(rows != null)
            {
                m_additionalData = new Property[rows.length];
                for(int i=0; i<rows.length; i++)
                {
                    // Only the first parameter of each row is used: its label becomes the name and
                    // its text value the value. Each row needs at least one parameter, and the
                    // first must be a ParameterText.
                    Parameter[] parms = rows[i].getParameters();
                    String name = parms[0].getLabel();
                    String value = ((ParameterText)parms[0]).getValue();
                    try
                    {
                        m_additionalData[i] = new Property(name, value);
                    }
                    catch(ResourceCollectionException e)
                    {
                        // The message is shown and the loop goes on, leaving this slot null.
                        displayMessage(e.getMessage());
                    }
                }
            }
        }
    }


    public List<Parameter> getSettingsFromBean()
    {
        List<Parameter> parameters = new Vector<Parameter>();

        // The table goes back only when it was loaded and the capability did not mark it
        // NOT_SUPPORTED. Otherwise the list is empty.
        if( (m_additionalDataParmTable != null) &&
            (m_additionalDataParmTable.getVisibility() !=
            Parameter.Visible.NOT_SUPPORTED) )
            parameters.add(m_additionalDataParmTable);

        return parameters;
    }

    public boolean isMessageBoxRendered()
    {
        return messageBoxRendered;
    }

    /**
     * This function is for populating value for table
     */
    public List<CommonSummaryTableNode> getTableDetails()
    {
        List<CommonSummaryTableNode> tempDetails = new ArrayList<CommonSummaryTableNode>();
        CommonSummaryTableNode node = null;
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        // Container type 3 takes its rows from IMConsoleCreateVSBean, and every other type from
        // IMConsoleDeployImageBean. Rows are appended to the list that getSummary returned.
        if (getContainerType() == 3)
        {
            IMConsoleCreateVSBean createVSBean =
                IMConsoleCreateVSBean.getInstance();
            tempDetails = createVSBean.getSummary();
        }
        else
        {
            IMConsoleDeployImageBean deployBean =
                IMConsoleDeployImageBean.getInstance();
            tempDetails = deployBean.getSummary();
        }

        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        //separator
        tempDetails.add(node);
        if(m_additionalData != null)
        {
            for(int i=0; i<m_additionalData.length; i++)
            {
                tableDetails.add(CommonSummaryTableNode.getEmptyRow());
                // Needs non-null entries in m_additionalData.
                node = new CommonSummaryTableNode(m_additionalData[i].getName(),
                                                  m_additionalData[i].getValue());
                tempDetails.add(node);
                tableDetails.add(CommonSummaryTableNode.getEmptyRow());
            }
        }
        // The field is replaced by the built list, so only tempDetails reaches the caller.
        tableDetails = tempDetails;
        return tableDetails;
    }
}
