/*
 * Builds a JSF panel that asks for a display name under which the bean's current run query is
 * saved, and handles the panel's OK and cancel buttons as its action method binding. getDialog
 * creates the name input and keeps it in a field that invoke reads on OK, so getDialog must be
 * called first. When there is no current query, or no bean, the panel shows only a message and the
 * buttons. OK passes the entered name to saveRunQuery and closes the dialog only if the save
 * succeeds. On failure the error is shown to the user, logged, and passed to the server's diagnose
 * service when that service is available.
 */
package com.ibm.director.im.console.dialog.search;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.AdvancedSearchBean;
import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.im.console.dialog.DialogUtils;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.faces.component.html.HtmlCommandExButton;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.faces.binding.BaseMethodBinding;
import com.ibm.usmi.console.faces.utils.UIUtils;
import com.ibm.usmi.console.widgets.UIUsmcOutputLabel;
import com.ibm.usmi.console.widgets.navigator.utils.NavHtmlPanelGrid;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.logging.Level;

import javax.faces.component.UIComponent;
import javax.faces.component.UIOutput;
import javax.faces.component.html.HtmlInputText;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodNotFoundException;
import javax.faces.event.ActionEvent;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n"
+"(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\n"
+"US Government Users Restricted Rights - Use, duplication or\n"
+"disclosure restricted by GSA ADP Schedule Contract with\n"
+"Example Vendor.\n\n\n")

/**
 * Builds and handles the components of the Advanced Search Save Query Dialog.
 */
public class SaveQueryDialog extends BaseMethodBinding 
{
	public static final String YES_BUTTON_ID 	= "SAVE_QUERY_YES_BUTTON";
	public static final String NO_BUTTON_ID 	= "SAVE_QUERY_NO_BUTTON";
	private static final String DIALOG_BOX_ID = "SAVE_QUERY_BOX";
					
	/**
	 * This is null after the no-argument constructor; OK then does nothing, and the panel shows
	 * the generic error text.
	 */
	private AdvancedSearchBean bean = null;
	/**
	 * Kept from getDialog so that invoke can read the name the user typed.
	 */
	private HtmlInputText name = null;
	
	public SaveQueryDialog() {}
	
	public SaveQueryDialog(AdvancedSearchBean bean)
	{
		this.bean = bean;
	}

	@Override
	public Object invoke(FacesContext argContext, Object[] parms) 
			throws EvaluationException, MethodNotFoundException 
	{
        ActionEvent ae = (ActionEvent)parms[0];
        String compID = ae.getComponent().getId();

        if ( compID.equals (SaveQueryDialog.YES_BUTTON_ID) ) {
        	if (bean != null) {
        		try {
        			// The dialog closes only if the save returns normally; after an exception it
        			// stays open so the user can change the name.
        			bean.saveRunQuery((String)name.getValue());
					DialogUtils.closeDialog();
        		} catch (MessageException me) {
					IMConsoleBaseBean.displayMessage(me.getMessage());

					try {
							// The forwarding to diagnose is wrapped so that a failure there cannot
							// mask the original error, and it is skipped when no server service is
							// returned.
							ServerEnsembleManager sem = Activator.getEMServerService();
							DataObject dataObject = Activator.getDataObject();
							if (sem != null) sem.diagnose(me, Level.SEVERE,null,null,null,dataObject,Logger.getLogger());
				  	} catch (Exception ee) {}
				} catch (Exception e) {
					IMConsoleBaseBean.displayMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
					try {
						// Only a null-pointer failure adds its full stack trace to the log, and
						// any error while writing it is swallowed.
						if (e.toString().contains("java.lang.NullPointerException")) { // then add the stack trace to the log
							String stackTrace = BaseUtils.getStackTrace(e, 0);
							Logger.severe((" stackTrace:"+"         ").trim() +stackTrace);
						}
					} catch (Throwable xx) {}

					try {
							ServerEnsembleManager sem = Activator.getEMServerService();
							DataObject dataObject = Activator.getDataObject();
							if (sem != null) sem.diagnose(e, Level.SEVERE,null,null,null,dataObject,Logger.getLogger());
				  	} catch (Exception ee) {}

					// The exception is logged only after the diagnose attempt, whatever that
					// attempt's outcome.
					Logger.throwing(e);
				}
        	}
        } else if ( compID.equals (SaveQueryDialog.NO_BUTTON_ID) ) {
        	DialogUtils.closeDialog();
        }
        return null;
	}
	
	public UIComponent getDialog() 
	{
		Logger.entering();
		NavHtmlPanelGrid panelGrid = new NavHtmlPanelGrid();
		panelGrid.setStyleClass( "panelGrid" );
		panelGrid.setId(DIALOG_BOX_ID);
		panelGrid.setColumns( 1 );		
		panelGrid.setWidth("300");
		panelGrid.setRowClasses( "centeredRow"  );
		
		// An empty string stands for "no query", both for the label and for the later choice of
		// whether to add the name row; a null bean also yields "".
		String query = (bean != null) ? bean.getRunQuery() : "";
		
		UIOutput label = new UIOutput();
		label.setId("titleLabelId");
		
		if (bean != null) {
			// There are three label cases: an empty query gives the no-query message; a run query
			// of abc gives the "Query" text followed by 'abc'; without a bean, the error text is
			// fetched for the current locale.
			if ("".equals(query))
				label.setValue(ImageConsoleStringFetcher.getString("NoQueryMsg"));
			else
				label.setValue(ImageConsoleStringFetcher.getString("Query") + " '"+ bean.getRunQuery() + "'");
		} else
			label.setValue(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current()));
							
		UIUsmcOutputLabel nameLabel = new UIUsmcOutputLabel();
		nameLabel.setStyleClass( "outputLabel_Required" );
		nameLabel.setId("nameLabel");
		nameLabel.setValue(ImageConsoleStringFetcher.getString("DisplayName") + ":");
		
		name = new HtmlInputText();
		name.setSize(70);
		name.setId("queryName");
		// A required input fails JSF validation when left empty, so OK's action does not run until
		// a name is entered.
		name.setRequired(true);
		
		// Ties the label to the input by its id, so the label renders as that input's label.
		nameLabel.setFor(name.getId());
		HtmlPanelBox nameBox = UIUtils.createHorizontalBox("box_nameBox");
		nameBox.setCellspacing("5");  // 5 pixels between
		nameBox.getChildren().add(nameLabel);
		nameBox.getChildren().add(name);
		
		HtmlPanelBox buttonsBox = UIUtils.createHorizontalBox("box_buttonsBox");
		buttonsBox.setAlign("left");
		
		HtmlCommandExButton okButton = UsmcUIUtils.createAjaxifiedPanelDialogButton(FacesContext.getCurrentInstance(),
				0, YES_BUTTON_ID, ImageConsoleStringFetcher.getString("OK"), this, true);
		buttonsBox.getChildren().add(okButton);
		
		HtmlCommandExButton cancelButton = UsmcUIUtils.createAjaxifiedPanelDialogButton(FacesContext.getCurrentInstance(),
				1, NO_BUTTON_ID, ImageConsoleStringFetcher.getString("Cancel"), this, true);
		// Being immediate lets cancel skip validation, so it closes the dialog even while the
		// required name is still empty.
		cancelButton.setImmediate(true);
		buttonsBox.getChildren().add(cancelButton);
		
		panelGrid.getChildren().add(label);
		// The name row is added only when there is a query to save; otherwise the user sees just
		// the message and the buttons.
		if (!"".equals(query)) panelGrid.getChildren().add(nameBox);
		panelGrid.getChildren().add(buttonsBox);
	
		Logger.exiting();
		return panelGrid;
	}	
}
