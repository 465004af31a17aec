/*
 * Backs the version-control step of image capture, where the user chooses how the captured image
 * is committed: under a default parent appliance found from the source server, under a parent
 * picked in the version tree, or as a new tree. performPreProcessing fills the defaults on first
 * entry, validate requires a tree selection when a picked parent is chosen, and
 * performPostProcessing reads that selection and turns the choice into comment, commit-type and
 * parent values. Those values are written into three parameter objects that
 * loadDataFromCapabilityObject takes from a capability by the ids declared in getKnownParameters;
 * getSettingsFromBean hands the same objects back. When a workload is captured the page is hidden
 * and no capability is stored.
 */
package com.ibm.director.im.console.wizards.captureimage;

import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleCreateImageBean;
import com.ibm.director.im.console.beans.VirtualApplianceVersionBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.im.revisioning.ImageLibraryExtender;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiMcNode;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageCaptureVersionPageBean extends GenericUIBean
{
    public static final String PAGE_NAME = "imageCaptureVersionPage";

    /**
     * Option codes held in selectedOption; validate, prepareVersioning, getSummary and
     * getDetailsTableNodeSummary all compare against these same three strings, so a new option
     * must be added in each.
     */
    public static final String DEFAULT_COMMIT_OPTION = "0";

    public static final String NEW_TREE_OPTION = "1";

    public static final String SELECT_PARENT = "2";

    /**
     * Zero means no parent appliance; performPreProcessing switches to the new-tree option when
     * the default parent comes out as zero.
     */
    private static final long DEFAULT_SELECTED_VA = 0;

	// maps to the capability
	private Capability m_capability = null;


    /**
     * Object id of the parent appliance the commit goes under, set from the default on first entry
     * and later from the tree selection.
     */
    private long selectedVa = DEFAULT_SELECTED_VA;

    /**
     * Object id of the appliance that the captured server's deployment belongs to, or zero when
     * none was found.
     */
    private long defaultVA = DEFAULT_SELECTED_VA;

    private String selectedVALabel = "";

    private String defaultVALabel = "";

    private String selectedOption = DEFAULT_COMMIT_OPTION;

    /**
     * True when at least one virtual appliance exists, so there is a version table to show.
     */
    private boolean viewTable = true;

    private String versionComment = "";

    private boolean defaultCommit = true;

    /**
     * <code>m_commentParm</code> contains revisioning parameter text for comment
     */
    private ParameterText m_commentParm = null;

    /**
     * <code>m_commentTypeParm</code> contains revisioning parameter long for comment type
     */
    private ParameterLong m_commentTypeParm = null;

    /**
     * <code>m_parentVAParm</code> contains revisioning parameter text for parent VA
     */
    private ParameterText m_parentVAParm = null;

	public static ImageCaptureVersionPageBean getInstance()
	{
		FacesContext fc = FacesContext.getCurrentInstance();
		// The managed bean name is the page name plus the suffix Bean, so the expression resolves
		// imageCaptureVersionPageBean.
		return (ImageCaptureVersionPageBean) fc.getApplication().createValueBinding(
				"#{" + ImageCaptureVersionPageBean.PAGE_NAME + "Bean}").getValue(fc);
	}

    public String getChangeContextID()
    {
        // Returns the naming-container-qualified id JSF renders for the component, not the bare
        // component id.
        UIComponent changeContextComp = JSFUtils.findComponentInRoot("changeContextID");
        return changeContextComp.getClientId(FacesContext.getCurrentInstance());
    }

    public String getHiddenID()
    {
        UIComponent hiddenBtn = JSFUtils.findComponentInRoot("selParameterHidden");
		return hiddenBtn.getClientId(FacesContext.getCurrentInstance());
    }

    /**
     * Builds the tree node id from the tree's client id and the appliance oid; for example a tree
     * id of form:versionTree and selectedVa 42 give form:versionTree_id-42, and selectedVa 0 gives
     * an empty string.
     */
    public String getSelectedNodeId()
    {
        String nodeId = "";
        long selected = getSelectedVa();
        if(selectedVa != 0)
            nodeId = getTreeId() + "_"
                + "id-" + selected;
        return nodeId;
    }

    public String getTreeId()
    {
        UIComponent tree = JSFUtils.findComponentInRoot("versionTree");
        return tree.getClientId(FacesContext.getCurrentInstance());
    }

    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString("VersionControl");
    }

    public String getWizardTOCTitle()
    {
        return ImageConsoleStringFetcher.getString("VersionControl");
    }

    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher.getString("VersionControlDescription");
    }

    public String getPageName()
    {
        return PAGE_NAME;
    }

    /**
     * Restores all choice fields to their initial values; the capability and its parameter objects
     * loaded earlier are left in place.
     */
    public void reset()
    {
        Logger.entering();
        selectedVa = DEFAULT_SELECTED_VA;
        selectedVALabel = "";
        defaultVA = DEFAULT_SELECTED_VA;
        defaultVALabel = "";
        selectedOption = DEFAULT_COMMIT_OPTION;
        versionComment = "";
        viewTable = true;
        defaultCommit = true;
        Logger.exiting();
    }

    /**
     * @return selected virtual appliance
     */
    public long getSelectedVa()
    {
        return selectedVa;
    }



    /**
     * @param selectedVa selected virtual appliance
     */
    public void setSelectedVa(long selectedVa)
    {
        this.selectedVa = selectedVa;
    }

    /**
     * @return default virtual appliance label
     */
    public String getDefaultVALabel()
    {
        return defaultVALabel;
    }



    /**
     * @param defaultVA default virtual appliance label
     */
    public void setDefaultVA(String defaultVA)
    {
        this.defaultVALabel = defaultVA;
    }

    /**
     * @return selectedOption
     */
    public String getSelectedOption()
    {
        return selectedOption;
    }



    /**
     * @param selectedOption
     */
    public void setSelectedOption(String selectedOption)
    {
        this.selectedOption = selectedOption;
    }

    /**
     * @return versionComment
     */
    public String getVersionComment()
    {
        return versionComment;
    }

    /**
     * @param versionComment
     */
    public void setVersionComment(String versionComment)
    {
        this.versionComment = versionComment;
    }

    /**
     * @return defaultCommit
     */
    public boolean isDefaultCommit()
    {
        return defaultCommit;
    }

    /**
     * @param defaultCommit
     */
    public void setDefaultCommit(boolean defaultCommit)
    {
        this.defaultCommit = defaultCommit;
    }


    /**
     * @return viewTable
     */
    public boolean isViewTable()
    {
        return viewTable;
    }

    /**
     * @param viewTable
     */
    public void setViewTable(boolean viewTable)
    {
        this.viewTable = viewTable;
    }

    /**
     * Only the select-parent option needs a check; it keeps the user on this page with a message
     * until a node is selected in the version tree.
     */
    public PageStatus validate(boolean val)
    {
        Logger.entering();
        String option = getSelectedOption();
        if(option.equals(SELECT_PARENT) == true) {
            INavNode selectedNode = VirtualApplianceVersionBean.getInstance()
                    .getSelectedVirtualAppliance();
            if(selectedNode == null) {
                displayTMSMessage("PARENT_VERSION_MUST_BE_SELECTED");
                return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
            }
        }
        return PageStatus.VALID;
    }

    /**
     * @return true when a workload is being captured, which hides
     * the version control page
     */
	public boolean isHidden()
    {
		// Hidden whenever the create-image bean is capturing a workload, which also makes
		// loadDataFromCapabilityObject ignore the capability.
		return IMConsoleCreateImageBean.getInstance().isCaptureWorkload();
	}

    /**
     * Reads the selected virtual appliance and prepares
     * the revisioning parameters for capture.
     */
    public void performPostProcessing()
    {
        // Reading the tree selection first is required so that prepareVersioning uses the current
        // node for the select-parent option.
        super.performPostProcessing();
        getSelectedVaNode();
        prepareVersioning();
    }

    public void performPreProcessing()
    {
        Logger.entering();
        super.performPreProcessing();
        setViewTable(VirtualApplianceResource.getAll().length > 0);
        // Defaults are computed only on first entry, so returning to this page keeps what the user
        // chose earlier.
        if (!isInitialized)
        {
            ResourceInstance inst =  getDefaultParentVirtualAppliance();
            if (inst != null)
            {
                defaultVA = VirtualApplianceResource.getOid(inst);
                defaultVALabel = VirtualApplianceResource.getDisplayableName(inst);
            }
            selectedVa = defaultVA;
            selectedVALabel = defaultVALabel;

            // When the server has no appliance the default-commit option has no parent to use, so
            // the page starts on the new-tree option with defaultCommit off.
            if (selectedVa == 0)
            {
                selectedOption = NEW_TREE_OPTION;
                setDefaultCommit(false);
            }
        }
        Logger.exiting();
        isInitialized = true;
    }

    /**
     * Set local selectedVirtualAppliance info
	 * from the selected VirtualAppliance nav node
     */
    private void getSelectedVaNode()
    {
        // A selected node is cast to UsmiMcNode to read the oid and DisplayName of its manageable
        // element; if that property is missing, the previous label stays.
        INavNode selectedNode = VirtualApplianceVersionBean.getInstance()
            .getSelectedVirtualAppliance();
        if( selectedNode != null ) {
            UsmiMcNode vaNode = (UsmiMcNode) selectedNode;
            IManageableElement element = vaNode
				.getManageableElement();
            selectedVa = element.getObjectID();
            Property propName = element.getProperty("DisplayName", ImageLocale.current());
            if( propName != null ) {
                selectedVALabel = propName.getValue();
            }
        } else {
			// With no node selected the selection falls back to zero and an empty label.
			selectedVa = ImageCaptureVersionPageBean.DEFAULT_SELECTED_VA;
            selectedVALabel = "";
		}
    }

	/**
	 * Prepare data for versioning
	 */
    public void prepareVersioning()
    {
		// Maps the option to commit type and parent: "0" gives type 1 and the default appliance,
		// "2" gives type 1 and the selected appliance, "1" gives type 0 and parent "0". For
		// example option "2" with selectedVa 42 yields type 1 and parent "42"; the comment is
		// always the user's text.
		int commitType = 0;
		String comment = "";
		String parentOId = "0";
        String option = getSelectedOption();
		if(option.equals(DEFAULT_COMMIT_OPTION) == true ) {
			commitType = 1;
			// Choosing the default commit overwrites any tree selection made through
			// getSelectedVaNode with the default appliance.
			selectedVa = defaultVA;
            try{
            	parentOId = String.valueOf(getSelectedVa());
            }catch (Exception e){
    			Logger.throwing(e);

            	try {
					if (e.toString().contains("java.lang.NullPointerException"))
					{
						String stackTrace = BaseUtils.getStackTrace(e, 0);
						Logger.severe(" stackTrace:         ".trim() + stackTrace); 
					}
				} catch (Throwable t) {
				}
            }
		}
		if(option.equals(SELECT_PARENT) == true ) {
			commitType = 1;
            try{
            	parentOId = String.valueOf(getSelectedVa());
            }catch (Exception e){
    			Logger.throwing(e);

            	try {
					if (e.toString().contains("java.lang.NullPointerException"))
					{
						String stackTrace = BaseUtils.getStackTrace(e, 0);
						Logger.severe(" stackTrace:         ".trim() + stackTrace); 
					}
				} catch (Throwable t) {
				}
            }
		}
		if(option.equals(NEW_TREE_OPTION) == true ) {
			commitType = 0;
		}

		comment = getVersionComment();
		setRevisioningParameters(commitType, comment, parentOId);
	}

    /**
     * Fill data structures with revisioning parameters
     * @param commitType
     * @param comment
     * @param parentOId
     */
    private void setRevisioningParameters(int commitType, String comment, String parentOId)
    {
		// check if capability is not null
		if ( m_capability != null )
		{
			// insert data
			m_commentParm.setValue(comment);
			// The values go into the parameter objects held by the capability, so the capability
			// passed to the create-image bean below carries them; with no capability loaded
			// nothing is written.
			m_commentTypeParm.setValue(commitType);
			m_parentVAParm.setValue(parentOId);

            IMConsoleCreateImageBean.getInstance().setCapability(m_capability);
        }
    }

    /**
     * Check if a parent VM exists, if so, determine its VA
     * @return parent virtual appliance, or null
     */
    private ResourceInstance getDefaultParentVirtualAppliance()
    {
		 // The server id is taken from the create-image bean as a string and parsed to a Long; the
		 // lookup returns the appliance of that server's deployment or null.
		 Long serverID = Long.valueOf(IMConsoleCreateImageBean.getInstance().getServerID());
		 return ImageLibraryExtender.getVirtualApplianceofVSDeployment(serverID);
    }

    public String getSummary()
    {
        StringBuffer sb = new StringBuffer();
        String option = getSelectedOption();
        if(option.equals(DEFAULT_COMMIT_OPTION) == true) {
            // The default appliance label fills the placeholder in the summary text.
            sb.append(ImageConsoleStringFetcher.getString("VersionControlSummaryOption1", new String[]{defaultVALabel}));
        }
        if(option.equals(SELECT_PARENT) == true) {
            sb.append(ImageConsoleStringFetcher.getString("VersionControlSummaryOption2", new String[]{selectedVALabel}));
        }
        if(option.equals(NEW_TREE_OPTION) == true) {
            sb.append(ImageConsoleStringFetcher.getString("VersionControlSummaryOption3"));
        }
        // The comment line is always appended, even when the comment is empty.
        sb.append("\n"+ImageConsoleStringFetcher.getString("VersionComment")+" "+getVersionComment());
        return sb.toString();
    }

    public List<CommonSummaryTableNode> getDetailsTableNodeSummary() {
        List<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
		CommonSummaryTableNode node = null;

		// The table holds an empty row, the option row, an empty row, the comment row and a
		// closing empty row, giving five rows for any of the three options.
		tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        String option = getSelectedOption();
        if(option.equals(DEFAULT_COMMIT_OPTION) == true) {
        	node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("VersionControlSummaryOption1", new String[]{defaultVALabel}), "");
        	tableDetails.add(node);        
        }
        if(option.equals(SELECT_PARENT) == true) {
        	node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("VersionControlSummaryOption2", new String[]{selectedVALabel}), "");
        	tableDetails.add(node);        
        }
        if(option.equals(NEW_TREE_OPTION) == true) {
        	node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("VersionControlSummaryOption3"), "");
        	tableDetails.add(node);        
        }
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        
        node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("VersionComment"), getVersionComment());
    	tableDetails.add(node);        
        
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        
        return tableDetails;

    }

    public ParameterList getKnownParameters(int action)
    {
		ParameterList returnValue = null;

		// Only action 17 declares parameters; any other action returns null.
		if (action == 17)
		{
			Parameter parms[] = new Parameter[3];
			// These ids must match the ones loadDataFromCapabilityObject looks up, since the
			// parameter objects are fetched back from the capability by id.
			parms[0] =  new ParameterText(10000001, "revisioningComment", "revisioningComment", // displayable name
				0,
				0);

			parms[1] = new ParameterLong(10000000, "revisioningCommentType", "revisioningCommentType", // displayable name
				0,
				0);

			parms[2] = new ParameterText(10000002, "parentVA", "parentVA", // displayable name
				0,
				0);

			returnValue = new ParameterList("ImageCaptureVersionPageBean", parms);
		}

		return returnValue;
	}

	/**
	 * Load data from Capability into copies
	 * @param capability
	 */
    public void loadDataFromCapabilityObject(Capability capability)
    {
		// When the page is hidden the capability is not stored and the parameter fields keep their
		// earlier values, null if never loaded.
		if (!isHidden())
		{
			// Store capability
			m_capability = capability;

			// Get reference to parm list
			ParameterList knownParms = capability.getKnownParameterList();
			// Each lookup is cast to the type declared for that id in getKnownParameters.
			m_commentParm = (ParameterText) knownParms.getParameter(10000001);
			m_commentTypeParm = (ParameterLong) knownParms.getParameter(10000000);
			m_parentVAParm = (ParameterText) knownParms.getParameter(10000002);
		}
	}

    /** {@inheritDoc}
	 *
     * Return selected parameters from bean
	 * @return parameters to be set in CapabilityManager for creation
     */
    public List<Parameter> getSettingsFromBean()
    {
		Logger.entering();
		// Returns the same parameter objects filled in by prepareVersioning, skipping any that
		// were never loaded, so before loading the list is empty.
		List<Parameter> parameters = new Vector<Parameter>();

		if ( m_commentParm != null )
		{
			parameters.add(m_commentParm);
		}

		if ( m_commentTypeParm != null )
		{
			parameters.add(m_commentTypeParm);
		}

		if ( m_parentVAParm != null )
		{
			parameters.add(m_parentVAParm);
		}

		Logger.exiting(parameters);

		return parameters;
    }

	protected String getPageToBeValidatedID() {
		return "VERSION_PAGE";
	}
	
}
