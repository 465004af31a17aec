/*
 * Builds a JSF panel for picking a saved search query from a listbox, and acts as the action
 * method binding that the panel's OK, delete and cancel buttons call back into. The listbox value
 * is bound to the bean's queryKey expression and its items to queriesItems, so the user's choice
 * is what the bean acts on. getDialog must run before invoke handles a delete, because invoke
 * reuses the listbox and items components that getDialog stores in fields. invoke dispatches on
 * the id of the component that fired the event: OK loads the selected query and closes, delete
 * removes it and refreshes the list with the dialog still open, and cancel only closes.
 */
package com.ibm.director.im.console.dialog.search;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.AdvancedSearchBean;
import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.im.console.dialog.DialogUtils;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.faces.component.html.HtmlCommandExButton;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.faces.binding.BaseMethodBinding;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.widgets.navigator.utils.NavHtmlPanelGrid;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;

import javax.faces.component.UIComponent;
import javax.faces.component.UIOutput;
import javax.faces.component.UISelectItems;
import javax.faces.component.html.HtmlSelectOneListbox;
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
 * Builds and handles the components of the Advanced Search Load Query Dialog.
 */
public class LoadQueryDialog extends BaseMethodBinding 
{
	/**
	 * These ids are compared against the firing component's id in invoke, so each must stay unique
	 * and match the id passed when getDialog creates its button.
	 */
	public static final String YES_BUTTON_ID 	 = "LOAD_QUERY_YES_BUTTON";
	public static final String DELETE_BUTTON_ID 	 = "DELETE_QUERY_BUTTON";
	public static final String NO_BUTTON_ID 	 = "LOAD_QUERY_NO_BUTTON";
	private static final String DIALOG_BOX_ID = "LOAD_QUERY_BOX";
					
	/**
	 * Bean that the OK and delete actions work on; it is null after the no-argument constructor,
	 * in which case OK only closes the dialog.
	 */
	private AdvancedSearchBean bean = null;
	/**
	 * Kept from getDialog so that invoke can mark the listbox for refresh after a delete.
	 */
	private HtmlSelectOneListbox queriesSelect = null;
	private UISelectItems queries = null;
	
	public LoadQueryDialog() {}
	
	public LoadQueryDialog(AdvancedSearchBean bean)
	{
		this.bean = bean;
	}

	@Override
	public Object invoke(FacesContext argContext, Object[] parms) 
			throws EvaluationException, MethodNotFoundException 
	{
        // parms[0] is expected to be the ActionEvent from one of this dialog's buttons; an
        // unrecognised id matches no branch and nothing happens.
        ActionEvent ae = (ActionEvent)parms[0];
        String compID = ae.getComponent().getId();

        if ( compID.equals (LoadQueryDialog.YES_BUTTON_ID) ) {
        	if (bean != null) bean.loadSelectedQuery();
        	DialogUtils.closeDialog();
        } else if ( compID.equals (LoadQueryDialog.DELETE_BUTTON_ID) ) {
    		try {
				// Failures are shown to the user: a MessageException supplies its own text, and
				// any other exception shows a generic error and is logged.
				bean.deleteSelectedQuery();
			} catch (MessageException me) {
				IMConsoleBaseBean.displayMessage(me.getMessage());
			} catch (Exception e) {
				IMConsoleBaseBean.displayMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
				Logger.throwing(e);
				try {
					// Only a null-pointer failure gets its full stack trace written at severe
					// level; errors raised while doing so are swallowed, so the handler cannot
					// throw from here.
					if (e.toString().contains("java.lang.NullPointerException")) { // then add the stack trace to the log
						String stackTrace = BaseUtils.getStackTrace(e, 0);
						Logger.severe((" stackTrace:"+"         ").trim() +stackTrace);
					}
				} catch (Throwable xx) {}
			}
    		// refresh the list of saved queries
    		UIFacesUtils.setRefreshMarker(queriesSelect);
    		// Resetting the items from the bean drops the deleted query from the listbox while the
    		// dialog stays open.
    		queries.setValue(bean.getQueriesItems());
        } else if ( compID.equals (LoadQueryDialog.NO_BUTTON_ID) ) {
        	DialogUtils.closeDialog();
        }
        return null;
	}
	
	public UIComponent getDialog() {
		
		Logger.entering();
		NavHtmlPanelGrid panelGrid = new NavHtmlPanelGrid();
		panelGrid.setStyleClass( "panelGrid" );
		panelGrid.setId(DIALOG_BOX_ID);
		panelGrid.setColumns( 1 );		
		panelGrid.setWidth("300");
		panelGrid.setRowClasses( "centeredRow"  );
		
		UIOutput label = new UIOutput();
		label.setId("titleLabelId");
		label.setValue(ImageConsoleStringFetcher.getString("SelectQueryLabel"));
		
		queriesSelect = new HtmlSelectOneListbox();
		queriesSelect.setId("queriesSelectId");
		queriesSelect.setStyleClass( "selectOneMenu" );
		queriesSelect.setStyle("width:300px");
		// A size of 5 shows five rows at once, so the control renders as a listbox rather than a
		// drop-down.
		queriesSelect.setSize(5);
		
		queriesSelect.setValueBinding( "value",
			       JSFUtils.getFacesContext().getApplication().createValueBinding("#{advancedSearchBean.queryKey}"));
		queries = new UISelectItems();
		queries.setId("queriesId");
		queries.setValue(AdvancedSearchBean.getInstance().getQueriesItems());
		queries.setValueBinding( "value",
				       JSFUtils.getFacesContext().getApplication().createValueBinding("#{advancedSearchBean.queriesItems}"));		
		queriesSelect.getChildren().add(queries);
		
		HtmlPanelBox panelBox = new HtmlPanelBox();
		panelBox.setId( "panelBox1" );
		panelBox.setStyleClass( "panelBox" );
		panelBox.setAlign( "left" );		
		
		// Attaches an onchange ajax behaviour to the listbox that involves the button box and the
		// panel grid; the "GET;STOP" mode is interpreted by UIFacesUtils.
		UIFacesUtils.addAjaxBehavior(FacesContext.getCurrentInstance(), 
				panelBox, queriesSelect, panelGrid, "onchange", "GET;STOP", true);

		String onStart = UIFacesUtils.getDefaultAjaxRefreshSubmitOnStart();
		String onComplete = UIFacesUtils.getDefaultAjaxRefreshSubmitOnComplete();
		UIFacesUtils.addAjaxRefreshSubmit(FacesContext.getCurrentInstance(), 
				panelGrid, onStart, onComplete);
		// The second argument is 0 for OK and delete and 1 for cancel;
		// createAjaxifiedPanelDialogButton decides what that value means.
		HtmlCommandExButton okButton = UsmcUIUtils.createAjaxifiedPanelDialogButton(FacesContext.getCurrentInstance(),
				0, YES_BUTTON_ID, ImageConsoleStringFetcher.getString("OK"), this, true);
		panelBox.getChildren().add(okButton);
		
        HtmlCommandExButton deleteButton = UsmcUIUtils.createAjaxifiedPanelDialogButton(FacesContext.getCurrentInstance(),
            	0, DELETE_BUTTON_ID, ImageConsoleStringFetcher.getString("DeleteQuery"), this, true);
		panelBox.getChildren().add(deleteButton);
		
        HtmlCommandExButton cancelButton = UsmcUIUtils.createAjaxifiedPanelDialogButton(FacesContext.getCurrentInstance(),
	        	1, NO_BUTTON_ID, ImageConsoleStringFetcher.getString("Cancel"), this, true);
		// An immediate button fires its action before validation and model updates, so cancel
		// closes the dialog whatever state the selection is in.
		cancelButton.setImmediate(true);
		panelBox.getChildren().add(cancelButton);
		
		// The single-column grid stacks its rows in this order: the prompt, the listbox, and then
		// the button box.
		panelGrid.getChildren().add(label);
		panelGrid.getChildren().add(queriesSelect);
		panelGrid.getChildren().add(panelBox);
	
		Logger.exiting();
		return panelGrid;
	}	
}
