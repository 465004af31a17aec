package com.ibm.director.im.console.dialog.editVS;

import com.ibm.director.im.console.utils.Constants;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.utils.DefaultUserInterfaceTask;
import com.ibm.usmi.console.widgets.dialog.ButtonDescriptor;
import com.ibm.usmi.console.widgets.dialog.CancelButtonDescriptor;
import com.ibm.usmi.console.widgets.dialog.IMessageDialogListener;
import com.ibm.usmi.console.widgets.dialog.MessageDialog;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponent;

/**
 * The dialog that editing a running (active) virtual server opens first: it tells that the
 * changes apply to the running server, and Continue opens the edit virtual server panel on the
 * same server.
 */
public class EditActiveVSDialog implements IMessageDialogListener {

	public static final int CONTINUE_BUTTON = 0;
	public static final int CANCEL_BUTTON = 1;

	private IUserInterfaceActivationContext m_context;

	public UIComponent buildDialog(IUserInterfaceActivationContext context) {
		m_context = context;
		List<ButtonDescriptor> buttons = new ArrayList<ButtonDescriptor>();
		buttons.add(new ButtonDescriptor(ImageConsoleStringFetcher.getString("EditVS_ActiveVSContinue")));
		buttons.add(new CancelButtonDescriptor(ImageConsoleStringFetcher.getString("Cancel"), true, true));
		MessageDialog dialog = new MessageDialog(ImageConsoleStringFetcher.getString("EditVS_ActiveVSDialogMessage"), buttons, this);
		return dialog.getUIComponent();
	}

	/** Continue opens the edit panel on the server; both buttons close the dialog. */
	public boolean buttonPressed(int button) {
		if (button == CONTINUE_BUTTON && UsmiService.Task != null) {
			ITask task = UsmiService.Task.getByTaskID(Constants.EDIT_VS_TABBEDPANEL_TASK_ID);
			if (task instanceof DefaultUserInterfaceTask) {
				((DefaultUserInterfaceTask) task).execute(m_context);
			}
		}
		return true;
	}
}
