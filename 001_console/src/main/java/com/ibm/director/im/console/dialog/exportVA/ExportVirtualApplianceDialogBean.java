/*
 * Backs a JSF dialog that exports one managed virtual appliance either as a single OVA tar file or
 * as an OVF file set. setTargetAndLoadData stores the element and copies its display name and
 * description; the page then binds the export type, location and digital-signature fields, and
 * handleTypeValueChange flips the flag that picks which example strings the getters return.
 * okAction closes the dialog, packs the form values for the export task, schedules and runs a job,
 * and shows its ID. Every exit path of okAction, and doClose, ends in reset. The server OS code is
 * looked up lazily into a static field shared by every instance and decides which format hints
 * appear.
 */
package com.ibm.director.im.console.dialog.exportVA;

import com.ibm.director.im.common.IMConstants;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.ExportNoninteractiveTask;
import com.ibm.director.im.common.util.StringUtils;
import com.ibm.director.im.console.beans.PlanBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.ensemble.local.base.dumpservices.DumpServices;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.BrandingService;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.widgets.UIUsmcForm;
import com.ibm.usmi.properties.OSTypeProperty;
import com.ibm.usmi.services.localsystem.ILocalSystemService;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.scheduler.IJob;
import com.ibm.usmi.services.scheduler.IJobService;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ExportVirtualApplianceDialogBean extends GenericUIBean {
	// Target action - used with Action Container.
	private String targetAction = "";

	// List of items for Export Type (single select)
	private List<SelectItem> exportTypeItems = new ArrayList<SelectItem>();
	// Export type's value selected from the list above.
	private String exportTypeValue = "";
	// Location where the OVA file or file set will reside.
	private String locationValue;
	// Digital signatures check box.
	private boolean useDigitalSignature;

	// This variable keeps the state of what the examples should show.
	// Init to true, and set true when the page shows up again
	private boolean useOVAFileForExport = true;

	// VA to be exported
	private IManageableElement targetVA = null;
	// The VA's name
	private String virtualApplianceName = "";
	// The VA's description
	private String virtualApplianceDesc = "";

	// Constants for the Export Type list.
	private static final String TYPE_VALUE_OVA_TAR_FILE = "TAR";
	/**
	 * These two values are stored in the select items and compared again in handleTypeValueChange
	 * and okAction, so a change here must keep all three places in step.
	 */
	private static final String TYPE_VALUE_FILE_SET = "FILE_SET";

	/**
	 * Task help ID resolved through NavHelpIdService when the Learn More link is clicked.
	 */
	private static final String LEARN_MORE_HELP_ID = "com.ibm.director.im.console.export.digitalsignatures";

	// 1 means the OS type has not been retrieved yet (or is unknown)
	private static int directorServerOSType = 1;

	/**
	 * Constructor
	 */
	public ExportVirtualApplianceDialogBean() {
		// Add items for the Export Type list.
		SelectItem tempItem = new SelectItem();
		// Labels come from the localized string bundle; the tar entry is added first, which
		// matches the default selection set below.
		tempItem.setLabel(ImageConsoleStringFetcher.getString("ExportVATypeTarFileLabel"));
		tempItem.setValue(TYPE_VALUE_OVA_TAR_FILE);
		exportTypeItems.add(tempItem);

		tempItem = new SelectItem();
		tempItem.setLabel(ImageConsoleStringFetcher.getString("ExportVATypeFileSetLabel"));
		tempItem.setValue(TYPE_VALUE_FILE_SET);
		exportTypeItems.add(tempItem);

		// Sets the default selection and the example flag as a pair; reset restores the same pair
		// so the examples match the list.
		useOVAFileForExport = true;
		exportTypeValue = TYPE_VALUE_OVA_TAR_FILE;
	}

	/**
	 * Resolves the managed bean through a value binding on the current FacesContext, so it only
	 * works while a JSF request is being processed.
	 */
	public static ExportVirtualApplianceDialogBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (ExportVirtualApplianceDialogBean) fc.getApplication()
				.createValueBinding("#{exportVirtualApplianceDialogBean}").getValue(fc);
	}

	/**
	 * Resets before hiding so the next opening starts from the defaults.
	 */
	public void doClose(ActionEvent e) {
		Logger.entering();

		reset();
		closeDialog();

		Logger.exiting();
	}

	@Override
	public void reset() {
		// The digital-signature flag and the target action are not touched here, so they carry
		// over to the next use of this bean.
		targetVA = null;
		locationValue = "";
		exportTypeValue = TYPE_VALUE_OVA_TAR_FILE;
		useOVAFileForExport = true;
		virtualApplianceName = "";
		virtualApplianceDesc = "";
	}

	/**
	 * Set the target action for the dialog
	 * 
	 * @param targetAction
	 */
	public void setTargetAction(String targetAction) {
		this.targetAction = targetAction;
	}

	/**
	 * Get the target action for the dialog
	 * 
	 * @return
	 */
	public String getTargetAction() {
		// On first use with an empty value the ID of the dialog subcontainer panel is taken and
		// kept, so later calls return the cached ID.
		if (targetAction.compareTo("") == 0) {
			UIPanel formPanel = UIUsmcForm.getFormPanelDialogSubcontainer();
			targetAction = formPanel.getId();
		}
		return targetAction;
	}

	/**
	 * Return the VA's name value.
	 * 
	 * @return
	 */
	public String getNameValue() {
		return virtualApplianceName;
	}

	/**
	 * Return the VA's description value.
	 * 
	 * @return
	 */
	public String getDescValue() {
		return virtualApplianceDesc;
	}

	/**
	 * Set the list for Export Type.
	 * 
	 * @param list
	 */
	public void setExportTypeList(List<SelectItem> list) {
		// Replaces the list object itself; the constructor-built items are dropped.
		exportTypeItems = list;
	}

	/**
	 * Get the list for Export Type.
	 * 
	 * @return
	 */
	public List<SelectItem> getExportTypeItems() {
		return exportTypeItems;
	}

	/**
	 * Get the selected type.
	 * 
	 * @return
	 */
	public String getExportTypeValue() {
		return exportTypeValue;
	}

	/**
	 * Set selected value
	 * 
	 * @param val
	 */
	public void setExportTypeValue(String val) {
		exportTypeValue = val;
	}

	/**
	 * Handle the type list value change
	 * 
	 * @param event
	 *            the value change event.
	 */
	public void handleTypeValueChange(ValueChangeEvent event) {
		// Any value other than TAR, FILE_SET included, clears the flag. Only the examples flag is
		// set here; exportTypeValue itself arrives through setExportTypeValue.
		String newValue = (String) event.getNewValue();

		if (newValue.equals(TYPE_VALUE_OVA_TAR_FILE)) {
			useOVAFileForExport = true;
		} else {
			useOVAFileForExport = false;
		}
	}

	/**
	 * Get Location value.
	 * 
	 * @return
	 */
	public String getLocation() {
		return locationValue;
	}

	/**
	 * Set Location value.
	 * 
	 * @param loc
	 */
	public void setLocation(String loc) {
		locationValue = loc;
	}

	/**
	 * Get Use Digital Signature check box value.
	 * 
	 * @return
	 */
	public boolean isDigitalSignature() {
		return useDigitalSignature;
	}

	/**
	 * Set Use Digital Signature check box value.
	 * 
	 * @param checkValue
	 */
	public void setDigitalSignature(boolean checkValue) {
		useDigitalSignature = checkValue;
	}

	/*
	 * Get target action for "Learn More" link.
	 */
	public String getLearnMoreLinkTargetAction() {
		return UIUsmcForm.getJavaScriptContainerClientId();
	}

	/*
	 * Handler for "Learn More" link.
	 */
	public void learnMoreLinkHandler(ActionEvent e) throws AbortProcessingException {
		// The GUI service is taken from the current thread context under the INavGuiService class
		// name and asked to open the help topic.
		INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_HELP_ID);
		IThreadContext thCont = ThreadContextService.getCurrent();
		INavGuiService guiService = (INavGuiService) thCont.getAttribute(INavGuiService.class.getName());
		guiService.launchHelp(helpId);
	}

	/*
	 * Operational methods.
	 */
	public void okAction() {
		// Requires setTargetAndLoadData to have been called first, since targetVA is dereferenced
		// here.
		Long OID = targetVA.getObjectID();

		// Determine the export type selected by admin and map it to class constant
		IMConstants.ExportType exportType = null;
		// Maps the form value to the task enum: "TAR" gives OVA_TAR_FILE and "FILE_SET" gives
		// OVF_FILE_SET.
		if (exportTypeValue.equals(TYPE_VALUE_OVA_TAR_FILE))
			exportType = IMConstants.ExportType.OVA_TAR_FILE;
		else if (exportTypeValue.equals(TYPE_VALUE_FILE_SET))
			exportType = IMConstants.ExportType.OVF_FILE_SET;

		List<IManageableElement> targets = new ArrayList<IManageableElement>();
		targets.add(targetVA);

		// ... get the export task
		ITaskService taskService = UsmiService.Task;
		// The instanceof check guarantees the looked-up task is the type whose packParms builds
		// the properties below.
		ITask task = taskService.getByTaskID("com.ibm.director.im.common.export");
		if (task != null && task instanceof ExportNoninteractiveTask) {

			List<Property> properties = new ArrayList<Property>();
			// The dialog is hidden before any work, so every later message, error or job started,
			// is shown outside the dialog.
			closeDialog();

			try // packparms may toss IMException
			{
				// Builds the property list from the OID, export type, location, signature flag and
				// locale; the same list is later given to both addJob and executeJob.
				properties = ExportNoninteractiveTask.packParms(OID, exportType, locationValue, useDigitalSignature,
						ImageLocale.current());
			} catch (IMException e) {
				// The exception's own message is shown, then a text block of the bean's fields is
				// built for diagnostics; each step has its own catch so a failure there cannot
				// stop diagnoseRequest.
				Logger.throwing(e);
				displayMessage(e.getMessage());

				String methodData = null;
				try {
					methodData = " Method okAction() data.\n"

							+ " OID:                  " + OID + "\n"
							+ " targetAction:         " + targetAction + "\n"
							+ " exportTypeValue:      " + exportTypeValue + "\n"
							+ " locationValue:        " + locationValue + "\n"
							+ " useDigitalSignature:  " + useDigitalSignature + "\n"
							+ " useOVAFileForExport:  " + useOVAFileForExport + "\n"
							+ " virtualApplianceName: " + virtualApplianceName + "\n"
							+ " virtualApplianceDesc: " + virtualApplianceDesc + "\n"
							+ " directorServerOSType: " + directorServerOSType;
				} catch (Exception builderEx) {

				}

				try {
					if (targetVA != null) {
						// Appends a dump of the appliance element to the diagnostic text when a
						// target is set.
						String output = DumpServices.processMEP(targetVA, " ");
						methodData += ("Virtual Appliance Managed Element. " + output);
					}
				} catch (Exception dumpEx) {

				}

				// Logged at SEVERE, then the bean is reset and the method returns so no job is
				// scheduled.
				diagnoseRequest(e, null, null, null, methodData, Level.SEVERE);
				reset();
				return;
			} catch (Exception ex) {
				Logger.throwing(ex);

				try {
					// Any other exception gets a generic message; a full stack trace is logged
					// only when the exception text names NullPointerException, detected by string
					// match.
					if (ex.toString().contains("java.lang.NullPointerException")) {
						String stackTrace = BaseUtils.getStackTrace(ex, 0);
						// Trimming the label leaves the prefix "stackTrace:" directly before the
						// trace.
						Logger.severe(" stackTrace:         ".trim() + stackTrace);
					}
				} catch (Throwable throwable) {
					// ignore
				}

				displayMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));

				String methodData = null;
				try {
					methodData = " Method checkSelectedTarget() data.\n"

							+ " OID:                  " + OID + "\n"
							+ " targetAction:         " + targetAction + "\n"
							+ " exportTypeValue:      " + exportTypeValue + "\n"
							+ " locationValue:        " + locationValue + "\n"
							+ " useDigitalSignature:  " + useDigitalSignature + "\n"
							+ " useOVAFileForExport:  " + useOVAFileForExport + "\n"
							+ " virtualApplianceName: " + virtualApplianceName + "\n"
							+ " virtualApplianceDesc: " + virtualApplianceDesc + "\n"
							+ " directorServerOSType: " + directorServerOSType;
				} catch (Exception builderEx) {

				}

				try {
					if (targetVA != null) {
						String output = DumpServices.processMEP(targetVA, " ");
						methodData += ("Virtual Appliance Managed Element. " + output);
					}
				} catch (Exception dumpEx) {

				}

				// Same diagnose, reset and return as the IMException branch, so no job is created.
				diagnoseRequest(ex, null, null, null, methodData, Level.SEVERE);
				reset();
				return;
			}

			// The job starts now; the start time, formatted for the current locale, becomes part
			// of the job name through the ExportVAJobStarted string.
			Date startTime = new Date();
			String startTimeString = StringUtils.getDateTimeString(ImageLocale.current(), startTime);

			Object[] substitutionVariables = { startTimeString };
			String jobName = ImageConsoleStringFetcher.getString("ExportVAJobStarted", substitutionVariables);
			IJobService jobService = Activator.getJobService();

			List<ITask> tasks = new ArrayList<ITask>();
			// The task list and index array go to addJob together with the single target and the
			// packed properties.
			int[] selectedIndices = { 0, 0 };

			tasks.add(task);
			try {
				// scheduler code to add and run the job.
				long jobID = jobService.addJob(jobName, tasks, targets, 0, 10, 15, startTime, null, null, 0, 0, 0, 0, 0,
						0, selectedIndices, properties);

				// The job is fetched by the ID addJob returned and run at once with the same
				// properties.
				IJob job = jobService.getJob(jobID);
				jobService.executeJob(job, properties);

				// The job title fills the JOB_STARTED message, which PlanBean shows together with
				// the job ID.
				String[] params = { job.getDisplayInfo().getTitle() };
				LocalizedMessage msg = new LocalizedMessage(ImageConsoleStringFetcher.getString("JOB_STARTED",
						ImageLocale.current(), params));
				PlanBean.displayMsgJobID(job.getID(), msg, properties);

			} catch (Throwable e) {
				// Catches Throwable so any scheduling failure ends in the generic error message;
				// reset still runs after this block.
				Logger.throwing(e);

				try {
					if (e instanceof Exception) {
						if (e.toString().contains("java.lang.NullPointerException")) {
							String stackTrace = BaseUtils.getStackTrace((Exception) e, 0);
							Logger.severe(" stackTrace:         ".trim() + stackTrace);
						}
					}
				} catch (Throwable throwable) {
					// ignore
				}

				displayMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
			}
		} else {
			// Reached when the task ID is unknown or the task is not an ExportNoninteractiveTask.
			Logger.severe("Error." + "Export task not found");
			displayMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
		}

		// Runs after success, a scheduling failure or a missing task; the two early returns above
		// reset themselves.
		reset();
	}

	/*
	 * Other methods
	 */
	public boolean isLinuxAIXOrUnknownServer() {
		// Also true when the OS is unknown, so with an unknown server both this and
		// isWindowsOrUnknownServer return true and the page can offer both format hints.
		retrieveDirectorServerOSType();

		return (OSTypeProperty.isAIX(directorServerOSType) || OSTypeProperty.isLinux(directorServerOSType) || isUnknownServer());
	}

	public boolean isWindowsOrUnknownServer() {
		retrieveDirectorServerOSType();
		return (OSTypeProperty.isWindows(directorServerOSType) || isUnknownServer());
	}

	public boolean isUnknownServer() {
		retrieveDirectorServerOSType();
		// Unknown means none of the three OS checks matches the stored code.
		return (!OSTypeProperty.isWindows(directorServerOSType) && !OSTypeProperty.isAIX(directorServerOSType) && !OSTypeProperty
				.isLinux(directorServerOSType));
	}

	private void retrieveDirectorServerOSType() {
		// The lookup runs only while the field holds 1. Because the field is static, once a code
		// is parsed every instance shares it and the server is not asked again; after a failure it
		// stays 1 and the next call retries.
		if (directorServerOSType == 1) {
			try {
				ILocalSystemService localService = Activator.getLocalSystemService();
				IManageableComponent me = localService.getEndpoint();
				// The local endpoint's OSType property is parsed as an integer; text that is not a
				// number throws NumberFormatException and is handled by the catch below.
				String osType = me.getProperty("OSType", ImageLocale.current())
						.getValue();
				directorServerOSType = Integer.parseInt(osType);
			} catch (Exception e) {
				directorServerOSType = 1;
				// The failure text is built only when finest logging is enabled and is then
				// written at FINE.
				if (Logger.isFinestLoggable()) {
					final String msg = "Failed to retrieve the local OS on which director server is installed"
							+ "\n" + e.getMessage();
					Logger.getLogger().logp(Level.FINE, this.getClass().getName(), "retrieveDirectorServerOSType", msg);
				}
			}
		}
	}

	public void setTargetAndLoadData(IManageableElement target) {
		targetVA = target;

		// Name and description are overwritten only when the property exists; otherwise the
		// previous values stay, which after reset are empty strings.
		Property nameProp = targetVA.getProperty("DisplayName",
				ImageLocale.current());

		if (nameProp != null) {
			virtualApplianceName = nameProp.getValue();
		}

		Property descProp = targetVA.getProperty("Description",
				ImageLocale.current());

		if (descProp != null) {
			virtualApplianceDesc = descProp.getValue();
		}
	}

	private void closeDialog() {

		// With no thread context or no GUI service attribute nothing is hidden and no error is
		// raised.
		IThreadContext threadContext = ThreadContextService.getCurrent();
		INavGuiService gService = null;

		if (threadContext != null) {
			try {
				gService = (INavGuiService) threadContext.getAttribute(INavGuiService.class.getName());
			} catch (ClassCastException e) {
				Logger.throwing(e);
				displayMessage("UnexpectedErrorGotoErrorLog");
			}
		}
		if (gService != null) {
			gService.hideDialog();
		}
	}

	/*
	 * Methods to produce example output
	 */
	public String getWindowsExample1() {
		// The example getters follow the flag set by handleTypeValueChange; for a file set only
		// the first example has text.
		if (useOVAFileForExport) {
			return ImageConsoleStringFetcher.getString("ExportVA_WindowsFormat_OVA_1");
		} else // FILE_SET
		{
			return ImageConsoleStringFetcher.getString("ExportVA_WindowsFormat_FileSet_1");
		}
	}

	/**
	 * Returns an empty string for a file set, so only OVA has a second Windows example.
	 */
	public String getWindowsExample2() {
		if (useOVAFileForExport) {
			return ImageConsoleStringFetcher.getString("ExportVA_WindowsFormat_OVA_2");
		} else {
			return "";
		}
	}

	public String getWindowsExample3() {
		if (useOVAFileForExport) {
			return ImageConsoleStringFetcher.getString("ExportVA_WindowsFormat_OVA_3");
		} else {
			return "";
		}
	}

	public String getLinuxExample1() {
		if (useOVAFileForExport) {
			return ImageConsoleStringFetcher.getString("ExportVA_LinuxFormat_OVA_1");
		} else { // FILE_SET
			return ImageConsoleStringFetcher.getString("ExportVA_LinuxFormat_FileSet_1");
		}
	}

	/**
	 * Returns an empty string for a file set, so only OVA has a second Linux example.
	 */
	public String getLinuxExample2() {
		if (useOVAFileForExport) {
			return ImageConsoleStringFetcher.getString("ExportVA_LinuxFormat_OVA_2");
		} else {
			return "";
		}
	}

	public String getExampleText() {
		// The OS code picks the platform and the flag picks OVA or file set; an OS code matching
		// none of the checks yields an empty string.
		retrieveDirectorServerOSType();

		if (OSTypeProperty.isWindows(directorServerOSType)) {
			if (useOVAFileForExport) {
				// Example of valid formats for the Export destination file or
				// directory on a Windows Director Server:
				return ImageConsoleStringFetcher.getString("ExportVAExampleWindows_OVA");
			} else {
				// Example of valid formats for the Export destination file or
				// directory on a Windows Director Server:
				return ImageConsoleStringFetcher.getString("ExportVAExampleWindows_FileSet");
			}
		} else if (OSTypeProperty.isAIX(directorServerOSType) || OSTypeProperty.isLinux(directorServerOSType)) {
			if (useOVAFileForExport) {
				return ImageConsoleStringFetcher.getString("ExportVAExampleLinuxAIX_OVA");
			} else {
				return ImageConsoleStringFetcher.getString("ExportVAExampleWindows_FileSet");
			}
		} else {
			return "";
		}
	}

	/**
	 * The branded full product name is substituted into the localized Windows-formats message.
	 */
	public String getDirectorOnWindows() {
		return ImageConsoleStringFetcher.getString("ExportVA_UseWindowsFormats",
				new String[] { BrandingService.getInstance().getGlobalizedString(ImageLocale.current(),
						"FULL_PRODUCT_NAME") });
	}

	/**
	 * Same substitution as above, using the Linux formats message.
	 */
	public String getDirectorOnAIXLInux() {
		return ImageConsoleStringFetcher.getString("ExportVA_UseLinuxFormats",
				new String[] { BrandingService.getInstance().getGlobalizedString(ImageLocale.current(),
						"FULL_PRODUCT_NAME") });
	}

}
