package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ImageDeployNonZvmProcessorPageBean extends GenericUIBean implements
        IWizardSubstepPage {
    /**
     * Holds the user-entered count, seeded from the server value on load.
     */
    private long procs;

    protected static final String PAGE_NAME = "imageDeployNonZvmProcessorPage";

    private ParameterLong procParm = null;

    private long procParmMin;

    private long procParmMax;

    private String procRange = "";

    private boolean m_bIsHidden = true;

    /**
     * Returns a pageset-specific description for the wizard. Internal pagesets
     * that do not want to present the description can simply return an empty
     * string. Implementers must either override this method or the
     * <code>getWizardURL</code> method.
     * 
     * @return a description of the wizard.
     */
    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("KVMProcessorPageBeanDescription",
                ImageLocale.current());
    }

    /**
     * Returns the text used as the title of the wizard on the table of
     * contents.
     * 
     * @return the table of contents title.
     */
    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("KVMProcessorPageBeanTOCTitle", ImageLocale
                .current());
    }

    /**
     * Returns the text used as the title of the wizard on the top of the
     * wizard.
     * 
     * @return the wizard title.
     */
    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("KVMProcessorPageBeanTitle", ImageLocale
                .current());
    }

    /**
     * Get the name of the page.
     * 
     * @return the page name.
     */
    public String getPageName() {
        return PAGE_NAME;
    }

    /**
     * Returns if this page should be hidden.
     * @return <code>true</code> if the page should be hidden; 
     *     <code>false</code> if not
     */
    public boolean isHidden() {
      return m_bIsHidden;
    }
    
    public void performPostProcessing() {
        /*
         * Store the entered processor count in the parameter.
         */
        super.performPostProcessing();
        clearAllErrorMessages();

        if (procParm != null) {
            // The count reaches the parameter only here; without parameter 9 it stays in procs
            // alone.
            procParm.setValue(procs);
        }
    }

    public void reset() {

    }

    /**
     * This method is called when a page is exited. The PageStatus value
     * returned by a page determines the next action the IWizard will take.
     * 
     * @param iNext -
     *            indicates whether or not the 'next' button is pressed. If true
     *            the next button was pressed, otherwise the back button was
     *            pressed.
     * @return a <code>PageStatus</code> value indicating what the wizard
     *         should do next.
     */
    public PageStatus validate(boolean iNext) {
        boolean changeValid = true;

        /*
         * Validate the CPUs.
         */
        if ((procs < procParmMin) || (procs > procParmMax)) {
            changeValid = false;
        }

        // Check for valid data
        if (changeValid == true) {
            return PageStatus.VALID;
        }

        // Invalid data was entered
        this.displayTMSMessage("KVMProcessorPageBeanInvalidRange");
        // The return does not depend on iNext, so an out-of-range count blocks back as well as
        // next.
        return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
    }

    //Normal bean API
    public void setProcs(long procs) {
        this.procs = procs;
    }

    public long getProcs() {
        return procs;
    }

    public void setProcRange(String procRange) {
        this.procRange = procRange;
    }

    public String getProcRange() {
        return this.procRange;
    }

    /**
     * Gets the current instance of the managed bean. This method exists because
     * JSF does not expose the instance of the managed bean to the jsp page.
     * 
     * @return a managed bean instance.
     */
    public static ImageDeployNonZvmProcessorPageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageDeployNonZvmProcessorPageBean) fc.getApplication().createValueBinding(
                "#{imageDeployNonZvmProcessorPageBean}").getValue(fc);
    }

    @Override
    public ParameterList getKnownParameters(int iAction) {
        // Only action 4 asks for the processor parameter; every other action gets null.
        if (iAction == 4) {
            Parameter[] parms = new Parameter[1];
            
            parms[0] = new ParameterLong(9, "Non-Zvm_Processors",
            "Non-Zvm processors", 0, 0);            
            ParameterList parmList = new ParameterList("CreateVSNonZvmProcessorBean", parms);
            return parmList;
        }
        return null;
    }

    public void loadDataFromCapabilityObject(Capability capability) {
        ParameterList knownParms = capability.getKnownParameterList();

        // Id 9 must match the id declared in getKnownParameters, and the cast requires a
        // ParameterLong.
        procParm = (ParameterLong) knownParms.getParameter(9);
        if (procParm != null) {
            // The entry field starts at the server's value, so an untouched field submits that
            // same value.
            procs = procParm.getValue();
            procParmMin = procParm.getMin();
            procParmMax = procParm.getMax();
            // The range shown to the user is built from the same min and max that validate checks.
            setProcRange(JSFUtils.getLocalizedRange(procParmMin, procParmMax));
        }
        
    if ( procParm != null && procParm.getVisibility() == Parameter.Visible.NOT_SUPPORTED )
    {
       m_bIsHidden = true;
    }
    else
    {
       m_bIsHidden = ( procParm == null );
    }
    }

    /**
     * Returns if the page is the last page/substep avaible in the wizard
     */
    public boolean isLastSubstep() {
        return false;
    }

    public List<Parameter> getSettingsFromBean() {
        List<Parameter> parameters = new Vector<Parameter>();

        if (procParm != null) {
            parameters.add(procParm);
        }
        return parameters;
    }

    /**
     * Get the text to be used as the summary data on the summary page. This
     * method is called immediately after the user presses the next button and
     * enters the wizard summary page from this page.
     * 
     * @return the text summarizing this pages state.
     */
    public String getSummary() {
        // For a count of 2, this gives a newline, the label, a newline, two spaces, 2, and a final
        // newline.
        StringBuffer procText = new StringBuffer("\n");

        procText.append(ImageConsoleStringFetcher.getString("KVMProcessorPageBeanProcessorNumber",
                ImageLocale.current()));
        procText.append("\n  ");
        procText.append(procs);
        procText.append('\n');

        return procText.toString();
    }

}
