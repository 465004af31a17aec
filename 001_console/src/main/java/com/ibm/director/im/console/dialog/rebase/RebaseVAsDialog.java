/*
 * Builds a one-column dialog from the single VS that activated it. The dialog shows a
 * single-selection navigator of compatible VAs, or a message when there are none, above Continue
 * and Cancel buttons. buildDialog must run first, because it stores the source VS and the
 * navigator in fields that the later button callback reads. Both buttons bind back to this object,
 * so invoke gets their action events: Cancel closes the dialog, and Continue calls
 * launchRebaseTask. That method validates the chosen VA against the source VS through the IM
 * service, closes the dialog only after validation passes, and then schedules the rebase task with
 * the packed ids.
 */
package com.ibm.director.im.console.dialog.rebase;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.RebaseNoninteractiveTask;
import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.im.console.dialog.DialogUtils;
import com.ibm.director.im.console.tasks.ViewRebaseVirtualAppliancesCollection;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.TaskActivator;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.binding.BaseMethodBinding;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.navigator.INavController;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.UIOutput;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodNotFoundException;
import javax.faces.el.ValueBinding;
import javax.faces.event.ActionEvent;

@Copyright(
		  "\n\nLicensed Materials - Property of IBM\n\n" +
		  "(C) Copyright IBM Corp. 2009, 2012 " +
		  "All Rights Reserved.\n\n" +
		  "US Government Users Restricted Rights - Use, duplication or\n" +
		  "disclosure restricted by GSA ADP Schedule Contract with\n" +
		  "IBM Corp.\n\n\n"
		  )
public class RebaseVAsDialog extends BaseMethodBinding {

	/**
	 * The grid, navigator, button box and both button ids all start with this prefix; invoke
	 * matches clicks only against the two button constants below, so renaming them changes which
	 * events are handled.
	 */
	private static final String ID_PREFIX = "rebaseVAsDialog_";
	private static final String CONTINUE_BUTTON_ID = ID_PREFIX + "continueButton";
	private static final String CANCEL_BUTTON_ID = ID_PREFIX + "cancelButton";
	
	/**
	 * Set by buildDialog only when the activation context carries exactly one target; it is not
	 * reset otherwise, so a later build with zero or several targets keeps the earlier VS.
	 */
	private IManageableElement sourceVS = null; // from target
	/**
	 * Non-null only when the last buildDialog found compatible VAs; launchRebaseTask treats null
	 * as nothing to rebase and just closes the dialog.
	 */
	private UINavigator vaNav = null;
	/**
	 * Static, so it is shared by every caller of getInstance and is used as the fallback when the
	 * value binding yields nothing.
	 */
	private static RebaseVAsDialog m_lastInstance = null;
	
	public RebaseVAsDialog() {
		super();
	}
	
	/**
	 * Obtains the instance of the backing bean. If a bean identified by the name "rebaseVAsDialog" (matching the last element in the value binding)
	 * exists, its value is returned.
	 * @return instance of RebaseVAsDialog class
	 */
	public static RebaseVAsDialog getInstance() {
		// Resolution order: first the bean from the value binding when a FacesContext exists, then
		// the last instance returned, then a new object, which is stored back into the binding
		// only when a context exists. Whatever is returned becomes m_lastInstance.
		RebaseVAsDialog instance = null;
		FacesContext fc = FacesContext.getCurrentInstance();
		ValueBinding value = null;
		if (fc != null) {
			value = fc.getApplication().createValueBinding("#{rebaseVAsDialog}");
			instance = (RebaseVAsDialog)value.getValue(fc);
		}
		if (instance == null) {
			if (m_lastInstance != null) {
				instance = m_lastInstance;
			}
			else {
				instance = new RebaseVAsDialog();
				if (fc != null) {
					// value is non-null here because it was created under the same fc != null
					// check above.
					value.setValue(fc, instance);
				}
			}
		}
		m_lastInstance = instance;
		return instance;
	}

	/**
	 * @return UIComponent
	 */
	public UIComponent buildDialog(IUserInterfaceActivationContext context) {
		/* Retrieving source VS from activation context passed in.
		 * Use the source VS to check if there are any targets (VAs)
		 * that are compatible for rebase. */
		if (context != null) {
			List<IManageableElement> targets = context.getTargets();
			if (targets != null && targets.size() == 1)
				sourceVS = targets.get(0);
		}
		HtmlPanelGrid dialog = new HtmlPanelGrid();
		dialog.setId(ID_PREFIX + "grid");
		dialog.setStyleClass("panelGrid");
		dialog.setColumns(1);
		dialog.setWidth("650px");
		
		// For (Re)Basing of virtual appliances
		if ( sourceVS != null 
				&& ViewRebaseVirtualAppliancesCollection.isCompatibleTargetExist(sourceVS.getObjectID()) ) {
			// Built only when the backend reports a compatible target for the source VS id. The
			// single selection policy is why launchRebaseTask reads just the first selected node.
			vaNav = new UINavigator();
			vaNav.setId(ID_PREFIX + "nav");
			vaNav.setWidth("100%");
			vaNav.setHomeID("VIEW_REBASE_VIRTUAL_APPLIANCES");
			vaNav.setSelectionPolicy("single"); 
			vaNav.setModelID("USMI");
			vaNav.setIncludeToolbar(false);
			dialog.getChildren().add(vaNav);
		}
		else { // No target VA available. Show a message instead.
			// Cleared because this object is reused across builds; launchRebaseTask relies on null
			// to skip validation and only close the dialog.
			vaNav = null;
			UIOutput msg = new UIOutput();
			msg.setId("msgNotAvailableId");
			msg.setValue(ImageConsoleStringFetcher.getString("NotAvailableVAForReplaceWithRevision"));
			dialog.getChildren().add(msg);
		}
		// Added last so the buttons sit below the navigator or message in the one-column grid.
		dialog.getChildren().add(buildPanelButtons());
		return dialog;
	}
	
	private HtmlPanelBox buildPanelButtons() {
		String labelContinue = ImageConsoleStringFetcher.getString("ContinueLabel");
		String labelCancel = ImageConsoleStringFetcher.getString("Cancel");

		HtmlPanelBox panelBox = new HtmlPanelBox();
		panelBox.setId(ID_PREFIX + "buttonsBox");
		panelBox.setLayout("lineDirection");
		panelBox.setStyleClass("pageDirection");

		// Index 0, with this object as the method binding, so clicking Continue calls invoke with
		// an event from CONTINUE_BUTTON_ID; the last flag is FALSE here and TRUE for Cancel.
		panelBox.getChildren().add(
				UsmcUIUtils.createAjaxifiedPanelDialogButton(
						FacesContext.getCurrentInstance(), 0, 
						CONTINUE_BUTTON_ID, 
						labelContinue, this, Boolean.FALSE));

		panelBox.getChildren().add(
				UsmcUIUtils.createAjaxifiedPanelDialogButton(
						FacesContext.getCurrentInstance(), 1, 
						CANCEL_BUTTON_ID, labelCancel, this, Boolean.TRUE));
		return panelBox;
	}

	/**
	 * Method invocation from Continue/Cancel buttons
	 */
	@SuppressWarnings("unchecked")
	public Object invoke(FacesContext context, Object[] parms)
		throws EvaluationException, MethodNotFoundException {
		
		Logger.entering(new Object[] { context, parms });
		
		// Events from any other component id fall through with no effect, and the method always
		// returns null.
		ActionEvent ae = DialogUtils.getActionEvent(parms);
		String compID = DialogUtils.getIDfromActionEvent(ae);
		if ( isControlButton(compID) ) {
			if ( CONTINUE_BUTTON_ID.equals(compID) ) { 
				// Launch rebase task
				try {
					launchRebaseTask();
				}
				catch(Exception e) {
					DialogUtils.displayErrorMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
					Logger.throwing(e);
				}
			}
			else { // CANCEL_BUTTON_ID 
				DialogUtils.closeDialog();
			}
		}

		Logger.exiting();
		return null;
	}

	private boolean isControlButton(String id) {
		return ( CANCEL_BUTTON_ID.equals(id) || CONTINUE_BUTTON_ID.equals(id) );
	}
	
	/**
	 * Launch the rebase task
	 * @return ""
	 */
	public String launchRebaseTask() {
		Logger.entering();

		if (vaNav == null) {
			DialogUtils.closeDialog();
			return ""; // No target VAs available for source VS. 
		}
		// Holds the source VS as a one-element list, because validateRebase and packParms take the
		// VA id first and a list of VS ids second.
		List<Long> selectionVSS = new ArrayList<Long>();
		selectionVSS.add(sourceVS.getObjectID());
		List<Long> selectionVAs;
		INavController navBean = vaNav.getNavController();
		// If the controller is missing or nothing is selected, the method returns with the dialog
		// still open and no message, so the user can select a VA and press Continue again.
		if ( null != navBean) {
			List<INavNode> vasNodes = navBean.getSelectedNodes();
			if (vasNodes != null && !vasNodes.isEmpty()) {
				selectionVAs = new ArrayList<Long>(vasNodes.size());
				/* Single selection */
				UsmiMeNode nodeVA = (UsmiMeNode) (vasNodes.get(0));
				selectionVAs.add(nodeVA.getManageableElement().getObjectID());
				try {
					Activator.getIMService().validateRebase(selectionVAs.get(0), selectionVSS, new IMEnvironment(ImageLocale.current(), null));
				} catch (Exception e1) {
					Logger.throwing(e1);
					try {
						// For a NullPointerException the full stack trace is also logged; the
						// Throwable catch keeps a logging failure from stopping the message below.
						if (e1.toString().contains("java.lang.NullPointerException") ) {
							String stackTrace = BaseUtils.getStackTrace(e1,0);
							Logger.severe(" stackTrace: 		".trim() + stackTrace);
						}
					} catch (Throwable t) {
					}
					// Returning before closeDialog leaves the dialog open and shows the validation
					// message.
					DialogUtils.displayErrorMessage(e1.getMessage(), false);
					return "";
				}

				// The dialog is closed before the task lookup, so task-not-found and packing
				// failures are reported after it is gone.
				DialogUtils.closeDialog();

				String taskId = "com.ibm.director.im.common.rebase";
				ITaskService taskService = UsmiService.Task;
				ITask task = taskService.getByTaskID(taskId);

				if (task != null) {
					// Stays null if packing throws, which skips scheduling; an IMException message
					// is shown as is, and any other exception shows the generic error text.
					List<Property> params = null;
					try {
						params = RebaseNoninteractiveTask.packParms(selectionVAs.get(0), selectionVSS, IMConsoleBaseBean.getLocale());
					} catch (IMException ie) {
						Logger.severe("Error.Failed packing parms. Exception "
							+ ie.getMessage());
						DialogUtils.displayErrorMessage(ie.getMessage());
					} catch (Exception e) {
						Logger.severe("Error.Failed packing parms. Exception "
							+ e.getMessage());
						DialogUtils.displayErrorMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
					}
					if (params != null) {
						TaskActivator.schedule(task, null, params);
					}
				} else {
					Logger.severe("Task not found. Task: " + ID_PREFIX);
				}	
			}
		}
	

		// Every path past the null-navigator check returns "", including failed validation.
		Logger.exiting();
		return "";
	}

	/**
	 * @return ManageableElement sourceVS
	 */
	public IManageableElement getVS() {
		return sourceVS;
	}
}
