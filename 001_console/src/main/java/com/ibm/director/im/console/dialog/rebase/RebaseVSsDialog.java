/*
 * Builds a dialog from the single VA that activated it. The dialog shows a multiple-selection
 * context chooser of compatible VSs, or a message when there are none, above Continue and Cancel
 * buttons. buildDialog must run before the buttons are used, since it stores the source VA and the
 * chooser in fields that launchRebaseTask reads. Both buttons bind back to this object: invoke
 * closes the dialog on Cancel. On Continue it collects every selected VS id, validates the source
 * VA against that list through the IM service, closes the dialog once validation passes, and
 * schedules the rebase task with the packed ids.
 */
package com.ibm.director.im.console.dialog.rebase;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.RebaseNoninteractiveTask;
import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.im.console.dialog.DialogUtils;
import com.ibm.director.im.console.tasks.ViewRebaseVirtualServersCollection;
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
import com.ibm.usmi.console.widgets.UIContextChooser;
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
public class RebaseVSsDialog extends BaseMethodBinding {

	/**
	 * Every component id here starts with this prefix; invoke reacts only to the two button
	 * constants below.
	 */
	private static final String ID_PREFIX = "rebaseVSsDialog_";
	private static final String CONTINUE_BUTTON_ID = ID_PREFIX + "continueButton";
	private static final String CANCEL_BUTTON_ID = ID_PREFIX + "cancelButton";
	
	/**
	 * Set by buildDialog only when the activation context carries exactly one target; otherwise it
	 * keeps whatever an earlier build stored, or null.
	 */
	private IManageableElement sourceVA = null;  // i.e. sourceVA = targets[0]
	/**
	 * Non-null only when the last buildDialog found compatible VSs; null makes Continue just close
	 * the dialog.
	 */
	private UIContextChooser contextChooser = null;
	/**
	 * Static fallback shared by every getInstance caller, used when the value binding yields
	 * nothing.
	 */
	private static RebaseVSsDialog m_lastInstance = null;
	
	public RebaseVSsDialog() {
		super();
	}

	/**
	 * Obtains the instance of the backing bean. If a bean identified by the name "rebaseVSsDialog" (matching the last element in the value binding)
	 * exists, its value is returned.
	 * @return instance of RebaseVSsDialog class
	 */
	public static RebaseVSsDialog getInstance() {
		// Resolution order: first the bean bound to the expression when a FacesContext exists,
		// then the last instance returned, then a new object, bound only when a context exists.
		// The result always becomes m_lastInstance.
		RebaseVSsDialog instance = null;
		FacesContext fc = FacesContext.getCurrentInstance();
		ValueBinding value = null;
		if (fc != null) {
			value = fc.getApplication().createValueBinding("#{rebaseVSsDialog}");
			instance = (RebaseVSsDialog)value.getValue(fc);
		}
		if (instance == null) {
			if (m_lastInstance != null) {
				instance = m_lastInstance;
			}
			else {
				instance = new RebaseVSsDialog();
				if (fc != null) {
					value.setValue(fc, instance);
				}
			}
		}
		m_lastInstance = instance;
		return instance;
	}

    /**
     * Returns the VA stored by the most recent buildDialog that saw exactly one target, or null if
     * none has.
     */
    public IManageableElement getSourceVA() {
		return sourceVA;
	}

	/**
	 * @return panelGrid which contains the following components
	 *		CHOOSER 	- list of VSs compatible with the source VA
	 *		PANELBOX 	- Continue and Cancel buttons to dismiss the dialog
	 */
	public UIComponent buildDialog(IUserInterfaceActivationContext context) {
		/* Retrieving source VA from activation context passed in.
		 * Use the source VA to check if there are any targets (VSs)
		 * that are compatible for rebase. */
		if (context != null) {
			List<IManageableElement> targets = context.getTargets();
			if (targets != null && targets.size() == 1)
				sourceVA = targets.get(0);
		}
		HtmlPanelGrid dialog = new HtmlPanelGrid();
		dialog.setId(ID_PREFIX + "grid");
		dialog.setStyleClass("panelGrid");
		dialog.setColumns(1);
		dialog.setWidth("500px");
		
		// For (Re)Basing of virtual servers
		if ( sourceVA != null
				&& ViewRebaseVirtualServersCollection.isCompatibleTargetExist(sourceVA.getObjectID())) {
			// Navigator for context chooser
			contextChooser = new UIContextChooser();
			// The multiple policy lets the user pick several VSs, and launchRebaseTask turns every
			// selected node into an id.
			contextChooser.setHomeID("VIEW_REBASE_VIRTUAL_SERVERS");
			contextChooser.setSelectionPolicy("multiple");
			contextChooser.setModelID("USMI");
			contextChooser.setDescription(ImageConsoleStringFetcher.getString("VIRTUAL_SERVERS_FOR_REBASE_LABEL"));
			dialog.getChildren().add(contextChooser);
		}
		else { // No target VS available. Show a message instead.
			// Cleared because the object is reused; a null chooser tells launchRebaseTask there is
			// nothing to validate.
			contextChooser = null;
			UIOutput msg = new UIOutput();
			msg.setId("msgNotAvailableId");
			msg.setValue(ImageConsoleStringFetcher.getString("NotAvailableVSForReplaceWithRevision"));
			dialog.getChildren().add(msg);
		}
		// Buttons go last so they appear below the chooser or message in the one-column grid.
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

		// Index 0, with this object as the method binding, so a click reaches invoke with
		// CONTINUE_BUTTON_ID; Cancel differs only in index, id, label and a TRUE last flag.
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
		
		// Clicks from any other component id are ignored, and the method always returns null.
		ActionEvent ae = DialogUtils.getActionEvent(parms);
		String compID = DialogUtils.getIDfromActionEvent(ae);
		if ( isControlButton(compID) ) {
			if ( CONTINUE_BUTTON_ID.equals(compID) ) { 
				// Launch rebase task
				try {
					// The parms for the re-base operation are: srcImageId and listOfCompatibleTargets
					launchRebaseTask();
				}
				catch(Exception e) {
					// An exception escaping launchRebaseTask is shown as the generic error and
					// logged; for a NullPointerException the stack trace is logged too, and a
					// failure while logging it is swallowed.
					DialogUtils.displayErrorMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
					Logger.throwing(e);
					try {
						if (e.toString().contains("java.lang.NullPointerException") ) {
							String stackTrace = BaseUtils.getStackTrace(e,0);
							Logger.severe(" stackTrace: 		".trim() + stackTrace);
						}
					} catch (Throwable t) {
					}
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
		
		if (contextChooser == null) {
			DialogUtils.closeDialog();
			return ""; // No target VSs available for source VA. 
		}
		
		// A null or empty selection returns with the dialog still open and no message, so the user
		// can choose VSs and press Continue again.
		List<INavNode>vssNodes = contextChooser.getSelectedValue();
		List<Long> selectionVSS;
		
		if (vssNodes != null && !vssNodes.isEmpty()) {
			selectionVSS = new ArrayList<Long>(vssNodes.size());
			/* Multiple selection from context chooser */
			for (INavNode navNode : vssNodes) {		
				UsmiMeNode node = (UsmiMeNode) navNode;
				selectionVSS.add(node.getManageableElement().getObjectID());
			}
			try {
				// The VA id goes first and the VS id list second, the same order packParms uses
				// below.
				Activator.getIMService().validateRebase(sourceVA.getObjectID(), selectionVSS, new IMEnvironment(ImageLocale.current(), null));
			} catch (Exception e1) {
				Logger.throwing(e1);
				try {
					// A NullPointerException also gets its full stack trace logged; the Throwable
					// catch stops a logging failure from skipping the message below.
					if (e1.toString().contains("java.lang.NullPointerException") ) {
						String stackTrace = BaseUtils.getStackTrace(e1,0);
						Logger.severe(" stackTrace: 		".trim() + stackTrace);
					}
				} catch (Throwable t) {
				}
				// Returning before closeDialog leaves the dialog open with the validation message
				// shown.
				DialogUtils.displayErrorMessage(e1.getMessage(), false);
				return "";
			}

			// The dialog closes before the task lookup, so later failures are reported after it is
			// gone.
			DialogUtils.closeDialog();

			String taskId = "com.ibm.director.im.common.rebase";
			ITaskService taskService = UsmiService.Task;
			ITask task = taskService.getByTaskID(taskId);

			if (task != null) {
				List<Property> params = null;
				// params stays null if packing throws, so nothing is scheduled; an IMException
				// shows its own message, and anything else shows the generic error text.
				try {
					params = RebaseNoninteractiveTask.packParms(sourceVA.getObjectID(), selectionVSS, IMConsoleBaseBean.getLocale());
				} catch (IMException ie) {
					Logger.severe("Error.Failed packing parms. Exception "
						+ ie.getMessage());
					DialogUtils.displayErrorMessage(ie.getMessage());
				} catch (Exception e) {
					Logger.severe("Error.Failed packing parms. Exception "
						+ e.getMessage());
					DialogUtils.displayErrorMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
				}
				// Scheduling happens only when the parameters were packed successfully.
				if (params != null) {
					TaskActivator.schedule(task, null, params);
				}
			} else {
				Logger.severe("Task not found. Task: " + ID_PREFIX);
			}	
		}
		

		// Every path past the null-chooser check returns "", including failed validation or
		// packing.
		Logger.exiting();
		return "";
	}

}
