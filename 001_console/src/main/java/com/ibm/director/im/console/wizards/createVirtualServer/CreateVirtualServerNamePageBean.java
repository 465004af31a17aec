/*
 * Backs the wizard page that collects the new virtual server's name. performPreProcessing fetches
 * capabilities through the shared create-virtual-server bean and records an error if that bean
 * reports an exception before the UI launched. For capability id 3, loadDataFromCapabilityObject
 * picks up the text parameter with id 15, along with its visibility, length bounds and any
 * existing value; getKnownParameters declares that same parameter for action 3. validate copies
 * the name into the parameter, checks its length locally, then asks the server to validate the
 * field and the whole page. It also fetches capabilities itself when neither source page is shown.
 */
package com.ibm.director.im.console.wizards.createVirtualServer;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleCreateVSBean;
import com.ibm.director.im.console.beans.IMConsoleDeployImageBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployCreateVirtualServerSourcePageBean;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;

import pagecode.PageCodeBase;

@Copyright("\n\nLicensed Materials - Property of Northwind Labs\n\n(C) Copyright Northwind Labs 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Labs.\n\n\n")
public class CreateVirtualServerNamePageBean extends GenericUIBean {
	private String name = "";

	public static final String PAGE_NAME = "createVirtualServerNamePage";

	private static final String NAME_COMPONENT =  "nameInput";

	private ParameterText nameParm = null;

	/**
	 * Stays NOT_SUPPORTED until a capability with id 3 is loaded. validate skips every name check
	 * unless this is ACTIVE or CONSTANT, and isNameDisabled is true only for INACTIVE.
	 */
	private Parameter.Visible nameParmVisibility = Parameter.Visible.NOT_SUPPORTED;
	/**
	 * Inclusive bounds on the name length, read from the parameter only when it is supported.
	 */
	private long nameParmMin = 0;
	private long nameParmMax = 0;

	private boolean m_bIsHidden = false;

	/**
	 * Set to ERROR by performPreProcessing when the capability fetch failed before the UI
	 * launched. validate then reports that failure instead of checking the name.
	 */
	private PageStatus m_customizationStatus = PageStatus.VALID;

	public String getWizardDescription() {
		return ImageConsoleStringFetcher.getString(
				"NamePageBeanDescriptionCreateVS", ImageLocale.current());
	}

	public String getWizardTOCTitle() {
		return ImageConsoleStringFetcher.getString("NamePageBeanTitle", ImageLocale.current());
	}

	public String getWizardTitle() {
		return ImageConsoleStringFetcher.getString("NamePageBeanTitle", ImageLocale.current());
	}

	public String getPageName() {
		return PAGE_NAME;
	}

	public boolean isHidden() {
		return m_bIsHidden;
	}

	/**
	 * Nothing to do.
	 */
	public void performPostProcessing() {
		// nothing to do
	}

	public void performPreProcessing() {

		IMConsoleCreateVSBean.getInstance().getCapabilitiesForCreateVS();
		// Checked right after the fetch, so an early failure is remembered for validate.
		if (IMConsoleCreateVSBean.getInstance().isExceptionThrownPreUILaunch()) {
			m_customizationStatus = PageStatus.ERROR;
		}
		
	}

	/**
	 * Nothing to do.
	 */
	public void reset() {
		// nothing to do
	}

	/**
	 * Any failing check makes the result ERROR. Later checks run only while the status is still
	 * VALID, so the page-level server check is skipped once the length or field check fails.
	 */
	public PageStatus validate(boolean includeDependencies) {
		Logger.entering();
		PageStatus pageStatus = PageStatus.VALID;

		if (m_customizationStatus == PageStatus.VALID) {

			// Create some parameters to use for validation
			ParameterText validationType = new ParameterText(
					285, "validation type",
					"validation type");

			ParameterText pageToBeValidated = new ParameterText(
					286, "requesting Page",
					"requesting page");

			// Must come before the server calls, so that nameParm carries the name the user typed.
			// A visibility other than NOT_SUPPORTED only comes from loadDataFromCapabilityObject,
			// which also sets nameParm.
			setParms();

			if (nameParmVisibility == Parameter.Visible.ACTIVE || nameParmVisibility == Parameter.Visible.CONSTANT)
			{
				// Verify the length of the name.
				int length = name.length();
				
				// Example: with min 1 and max 15, an empty name fails here and the message gets
				// the substitutions "1" and "15". A 15-character name passes, because both bounds
				// are inclusive.
				if (length >= nameParmMin && length <= nameParmMax) {
					// now call the server to validate this field
					if (nameParm.isValidationRequired()) {
						// FIELD asks the server to check only nameParm, which is passed as the
						// third argument.
						validationType.setValue("FIELD");
						pageToBeValidated.setValue(getPageToBeValidatedID());

						boolean isValid = validateToResourceFeature(
								validationType, pageToBeValidated, nameParm, null);

						if (!isValid) {
							pageStatus = PageStatus.ERROR;
						}
					}
				} else {
					String[] substitutionVariables = {
							String.valueOf(nameParmMin),
							String.valueOf(nameParmMax) };

					ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
							ImageConsoleStringFetcher.getString(
									"DEPLOY_WIZARD_NAME_LENGTH_ERROR",
									ImageLocale.current(), substitutionVariables));

					pageStatus = PageStatus.ERROR;
				}

				if (pageStatus == PageStatus.VALID) {
					// PAGE asks for a whole-page check, so no single parameter is passed.
					validationType.setValue("PAGE");
					pageToBeValidated.setValue(getPageToBeValidatedID());

					boolean isValid = validateToResourceFeature(validationType,
							pageToBeValidated, null, null);

					if (!isValid) {
						pageStatus = PageStatus.ERROR;
					}
				}

				if (pageStatus == PageStatus.ERROR) {
					// mark the name input as invalid
					UIComponent nameComp = PageCodeBase.findComponentInRoot(NAME_COMPONENT);
					if (nameComp instanceof UIInput) {
						((UIInput) nameComp).setValid(false);
					}
				}
			}
	
			if (pageStatus == PageStatus.VALID) 
			{
				// Fetch the capabilities here when neither source page is shown.
				if (ImageDeployCreateVirtualServerSourcePageBean.getInstance().isHidden()) 
				{
					// When this source page is shown, its performPostProcessing fetches the
					// capabilities instead, so fetching here as well would repeat the call.
					if( CreateVSSourceForPowerBean.getInstance().isHidden() )
					{
						IMConsoleCreateVSBean.getInstance().getCapabilitiesForCreateVS();
					}
				}
			}
		} else {
			// Shows the stored exception's message when there is one, then returns the recorded
			// status.
			Throwable mostRecentThrownMessage = IMConsoleCreateVSBean
					.getInstance().getMostRecentThrowable();

			if (mostRecentThrownMessage != null) {
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
						mostRecentThrownMessage.getMessage());
			}
			pageStatus = m_customizationStatus;
		}
		Logger.exiting();
		return pageStatus;
	}

	public PageStatus validateCustomization() {
		return IMConsoleDeployImageBean.getInstance()
				.customizationCall();
	}

	private void setParms() {
		Logger.entering();

		if (nameParm != null)
			nameParm.setValue(name);

		Logger.exiting();
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
	public String getNameLabel()
	{
		return ImageConsoleStringFetcher.getString("NamePageOutputLabel", ImageLocale.current());
	}

	public static CreateVirtualServerNamePageBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (CreateVirtualServerNamePageBean) fc.getApplication()
				.createValueBinding("#{createVirtualServerNamePageBean}")
				.getValue(fc);
	}

	/**
	 * Declares the name parameter, text id 15, only for action 3; any other action gets null.
	 * loadDataFromCapabilityObject reads the same id back.
	 */
	public ParameterList getKnownParameters(int action) {
		Logger.entering();
		if (action == 3) {

			Parameter[] parms = new Parameter[1];
			parms[0] = new ParameterText(15, "Name", "Name",0 ,0);
			
			ParameterList parmList = new ParameterList("CreateVSNameBean",
					parms);

			Logger.exiting();
			return parmList;
		} else {
			Logger.exiting();
			return null;
		}

	}

	public void loadDataFromCapabilityObject(Capability capability) {
		Logger.entering();
		if (capability.getId() == 3) {
			ParameterList knownParms = capability.getKnownParameterList();

			nameParm = (ParameterText) knownParms.getParameter(15);

			nameParmVisibility = nameParm.getVisibility();
			if (nameParmVisibility != Parameter.Visible.NOT_SUPPORTED) {
				nameParmMin = nameParm.getMin();
				nameParmMax = nameParm.getMax();

				// The literal string "null" is treated like a missing value, so it never
				// overwrites the current name.
				if (nameParm != null && nameParm.getValue() != null
						&& !nameParm.getValue().equals("null")) {
					name = nameParm.getValue();
				}
			}
		}
		Logger.exiting();
	}

	/**
	 * Empty until a capability with id 3 has supplied nameParm.
	 */
	public List<Parameter> getSettingsFromBean() {
		Logger.entering();
		List<Parameter> parameters = new Vector<Parameter>();

		if (nameParm != null)
			parameters.add(nameParm);
		
		Logger.exiting();

		return parameters;
	}
	
	/**
	 * The summary is the current name between two empty spacer rows.
	 */
	public List<CommonSummaryTableNode> getDetailsTableNodeSummary() {
		ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
		CommonSummaryTableNode node =null;
		
		//Add the empty row to add a gap between the tables
		tableDetails.add(CommonSummaryTableNode.getEmptyRow());

		// Set planned system details
		node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_NAME"), name);
		tableDetails.add(node);
		
		//Add the empty row.
		tableDetails.add(CommonSummaryTableNode.getEmptyRow());
		
		return tableDetails;
	}
	
	public boolean isNameDisabled() {
		return (nameParmVisibility == Parameter.Visible.INACTIVE ? true : false);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.director.im.console.utils.GenericUIBean#getPageToBeValidatedID()
	 */
	@Override
	protected String getPageToBeValidatedID() {
		// Sent as the requesting page's id in both server validation calls made by validate.
		return  "NAME_PAGE";
	}
}
