/*
 * Shows a read-only tab for a virtual server's primary disk: its volume label, storage pool, disk
 * size and file format. getKnownParameters declares four parameters by id, but only for target
 * type 1. loadDataFromCapabilityObject then takes the matching parameters from the capability's
 * known list, copies their values and visibilities into fields, and decides whether the tab is
 * hidden. The display getters join a localized label with the stored value, and
 * getSettingsFromBean returns the same parameter objects, because the page has no editable fields.
 * loadDataFromCapabilityObject must run before getDiskSizeValue, which uses the number format that
 * the load creates.
 */
package com.ibm.director.im.console.tabbedPanel.editVS;

import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.text.NumberFormat;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class EditVSPrimaryDiskPageBean extends GenericUIBean implements ITabbedPanelPage, IWizardSubstepPage {

    private static final String PAGE_NAME = "editVSPrimaryDiskPageBean";
    /**
     * The parameter objects are kept after loading so getSettingsFromBean can return them as they
     * were received.
     */
    private ParameterText volumeLabelParm = null;
    private ParameterText selectedPoolParm = null;
    private ParameterLong diskSizeParm = null;
    private ParameterSelectionList fileFormatParm = null;

    private String volumeLabelValue = "";
    private String selectedPoolValue = "";
    /**
     * A boxed Long that stays null until a supported disk size parameter is loaded.
     */
    private Long diskSizeValue;
    private String fileFormatValue = "";

    // Visibility for parameters used as basis for page
    private Visible m_volumeLabelVisibility = Visible.NOT_SUPPORTED;
    /**
     * Each visibility stays NOT_SUPPORTED unless its parameter is loaded as supported; the
     * matching Rendered getter shows a field only when its visibility differs from NOT_SUPPORTED.
     */
    private Visible m_selectedPoolVisibility = Visible.NOT_SUPPORTED;
    private Visible m_diskSizeVisibility = Visible.NOT_SUPPORTED;
    private Visible m_fileFormatVisibility = Visible.NOT_SUPPORTED;
    /**
     * Starts hidden; loadDataFromCapabilityObject sets this from the volume label parameter alone.
     */
    private boolean m_bIsHidden = true;

    /**
     * Null until loadDataFromCapabilityObject creates it for the console locale.
     */
    private NumberFormat m_numberFormat;

    // -----------------------------------------------------
    // For IWizardSubstepPage
    // -----------------------------------------------------
    /**
     * Puts the description on the top of the page; right under the title.
     */
    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("KVMProcessorPageBeanDescription", ImageLocale.current());
    }

    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("KVMProcessorPageBeanTOCTitle", ImageLocale.current());
    }

    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("KVMProcessorPageBeanTitle", ImageLocale.current());
    }

    // ---------------------------------------------------------------------------
    // ITabbedPanelPage methods
    // ---------------------------------------------------------------------------
    public String getPageName() {
        return PAGE_NAME;
    }

    public boolean isHidden() {
        return m_bIsHidden;
    }

    /**
     * Post-processing only clears error messages; nothing is written back to the parameters,
     * because the values are read-only.
     */
    public void performPostProcessing() {
        clearAllErrorMessages();
    }

    public void performPreProcessing() {}

    public void reset() {}

    /**
     * Nothing on this page can be edited, so it always reports VALID.
     */
    public PageStatus validate(boolean validate) {
        return PageStatus.VALID;
    }

    public static EditVSPrimaryDiskPageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (EditVSPrimaryDiskPageBean) fc.getApplication().createValueBinding("#{editVSPrimaryDiskPageBean}").getValue(fc);
    }

    /**
     * The parms for this capability are read-only data for a kvm object -- volume label -- name selected pool associated with the volume -- disk size used --
     * file format. There are no options
     * 
     */
    public ParameterList getKnownParameters(int targetType) {
        // Parameters are only known for KVM targets
        if (targetType == 1) {
            // loadDataFromCapabilityObject looks these parameters up by the same ids (188, 246,
            // 245, 244), so the ids here and there must change together.
            Parameter[] parms = new Parameter[4];
            parms[0] = new ParameterText(188, "Primary Disk Name", "PrimaryDiskName", 0, 0);
            parms[1] = new ParameterText(246, "SelectedPool", "SelectedPool", 0, 0);
            parms[2] = new ParameterLong(245, "Disk Size", "Disk Size", 0, 0);
            parms[3] = new ParameterSelectionList(244, "File Format", "FileFormat", 0, 0);

            ParameterList parmList = new ParameterList("CreateVSNonZvmProcessorBean", parms);
            return parmList;
        }
        // Any target type other than 1 gets null, meaning this page declares no parameters.
        return null;
    }

    public void loadDataFromCapabilityObject(Capability capability) {
        // The locale is captured at load time, so the disk size shows that locale's grouping; for
        // example, 20480 becomes "20,480" under an English locale.
        m_numberFormat = NumberFormat.getInstance(IMConsoleBaseBean.getLocale());
        ParameterList knownParms = capability.getKnownParameterList();

        volumeLabelParm = (ParameterText) knownParms.getParameter(188);
        selectedPoolParm = (ParameterText) knownParms.getParameter(246);
        diskSizeParm = (ParameterLong) knownParms.getParameter(245);
        fileFormatParm = (ParameterSelectionList) knownParms.getParameter(244);

        // Only the volume label decides the tab's visibility: if that parameter is missing or not
        // supported, the tab stays hidden even when the other three are supported. The else branch
        // also resets the flag when the data is loaded again.
        if (volumeLabelParm != null && volumeLabelParm.getVisibility() != Visible.NOT_SUPPORTED) {
            m_bIsHidden = false;
            volumeLabelValue = volumeLabelParm.getValue();
            m_volumeLabelVisibility = volumeLabelParm.getVisibility();
        }
        else {
            m_bIsHidden = true;
        }

        if (selectedPoolParm != null && selectedPoolParm.getVisibility() != Visible.NOT_SUPPORTED) {
            selectedPoolValue = selectedPoolParm.getValue();
            m_selectedPoolVisibility = selectedPoolParm.getVisibility();
        }

        if (diskSizeParm != null && diskSizeParm.getVisibility() != Visible.NOT_SUPPORTED) {
            diskSizeValue = diskSizeParm.getValue();
            m_diskSizeVisibility = diskSizeParm.getVisibility();
        }

        if (fileFormatParm != null && fileFormatParm.getVisibility() != Visible.NOT_SUPPORTED) {
            // Only the label of the first selected value is shown; the parameter's options are not
            // consulted.
            SelectionList ffValues = fileFormatParm.getValues();
            Selection[] sel = ffValues.getSelections();
            fileFormatValue = sel[0].getLabel();
            m_fileFormatVisibility = fileFormatParm.getVisibility();
        }
    }

    /**
     * This is to satisfy the IWizardSubstepPage interface. We always return false.
     * 
     */
    public boolean isLastSubstep() {
        return false;
    }

    public List<Parameter> getSettingsFromBean() {
        Vector<Parameter> parameters = new Vector<Parameter>();

        // Returns every parameter found at load time, including those marked NOT_SUPPORTED,
        // because no visibility check is made here.
        if (volumeLabelParm != null) {
            parameters.add(volumeLabelParm);
        }
        if (selectedPoolParm != null) {
            parameters.add(selectedPoolParm);
        }
        if (diskSizeParm != null) {
            parameters.add(diskSizeParm);
        }
        if (fileFormatParm != null) {
            parameters.add(fileFormatParm);
        }
        return parameters;
    }

    /**
     * Returns an empty summary
     */
    public String getSummary() {

        // Always produces an empty string, so this page adds nothing to the wizard summary.
        StringBuffer procText = new StringBuffer("");
        return procText.toString();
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

    /**
     * Property description (Should this a text only property or text and images?)
     */
    public String getPropertiesDescription() {
        return "propDes";
    }

    public String getPropertiesTabTitle() {
        return ImageConsoleStringFetcher.getString("KVMPrimaryDiskPageBeanTOCTitle");
    }

    // This is used to display the text next to the image on the tab panel header of the beans page
    public String getPropertiesTitle() {

        return null;
    }

    public String getVolumeLabelValue() {
        // The localized label and the value are joined with one space; for example, a value of
        // "disk1" gives the label, a space, then "disk1".
        return ImageConsoleStringFetcher.getString("KVMPrimaryDiskPageBeanVolumeLabel", ImageLocale.current()) + " " + volumeLabelValue;
    }

    public String getSelectedPoolValue() {
        return ImageConsoleStringFetcher.getString("KVMPrimaryDiskPageBeanStoragePoolLabel", ImageLocale.current()) + " " + selectedPoolValue;
    }

    public String getDiskSizeValue() {
        // The label is followed directly by the locale-formatted number, with no space between
        // them, and the unit string comes after one space; for example, 2048 under an English
        // locale gives the label, then "2,048", a space, then the unit text.
        return ImageConsoleStringFetcher.getString("KVMPrimaryDiskPageBeanSize", ImageLocale.current())
                + m_numberFormat.format(Long.valueOf(diskSizeValue)) + " " + ImageConsoleStringFetcher.getString("STORAGE_MB", ImageLocale.current());
    }

    public String getFileFormatValue() {
        return ImageConsoleStringFetcher.getString("KVMPrimaryDiskPageBeanFileFormat", ImageLocale.current()) + " " + fileFormatValue;
    }

    public boolean isFileFormatRendered() {
        // The four Rendered getters let the page hide any field whose parameter was absent or not
        // supported when the data was loaded.
        return m_fileFormatVisibility != Visible.NOT_SUPPORTED;
    }

    public boolean isVolumeLabelRendered() {
        return m_volumeLabelVisibility != Visible.NOT_SUPPORTED;
    }

    public boolean isDiskSizeRendered() {
        return m_diskSizeVisibility != Visible.NOT_SUPPORTED;
    }

    /**
     * The selected pool field is exposed to the page as the storage pool.
     */
    public boolean isStoragePoolRendered() {
        return m_selectedPoolVisibility != Visible.NOT_SUPPORTED;
    }

}
