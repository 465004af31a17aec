package com.ibm.director.im.console.utils;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.im.console.navmodel.GenericCapabilitiesCollection;
import com.ibm.director.im.console.navmodel.GenericCapabilitiesNode;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployNetworkPageBean;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.faces.component.html.HtmlCommandExButton;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.icu.text.NumberFormat;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ISession;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.TreeNodeImpl;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleSession;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.navigator.INavController;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.html.HtmlSelectOneRadio;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

/**
 * 
 * This is a utility class w/ no state; simply a collection of static helper methods
 * 
 *
 */

@Copyright("\n\n" + "Licensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n\n\n")
public class JSFUtils {

	/**
	 * Shared name of the unchecked warning, for use with @SuppressWarnings.
	 */
	public static final String UNCHECKED = "unchecked";

	/**
	 * An empty String array for no kids on parameter Collections and Trees. Created once at class level, for use in tree and collection nodes
	 */
	public static final String[] emptyStringArray = new String[0];

	// This static var will get incremented every time a Navigator Widget is destroyed and re-created
	private static int uniqueId = 0;

	/**
	 * Find a UIComponent in the specified UIComponent tree, including self, by the specified component-id.
	 * 
	 * 
	 * @param base
	 *            Root UICompoent to start search at
	 * @param id
	 *            component-id to match
	 * @return UIComponent with matching component-id, or <code>null</code> if no match was found.
	 */
	public static UIComponent findComponent(UIComponent base, String id) {

		/*
		 * Is this the start node we're looking for?
		 */
		if (id.equals(base.getId()))
			return base;

		/*
		 * check all the facets and children of base UIComponent
		 */
		UIComponent kid = null;
		UIComponent result = null;
		// The search is depth-first over facets and children, so the first match in that order
		// wins. A null id throws on the equals call.
		Iterator kids = base.getFacetsAndChildren();
		while (kids.hasNext() && (result == null)) {

			kid = (UIComponent) kids.next();

			/* also check for the specified component-id */
			if (id.equals(kid.getId())) {
				result = kid;
				break;
			}

			/*
			 * recurse
			 */
			result = findComponent(kid, id);
			if (result != null)
				break;
		}

		return result;
	}

	/**
	 * Find a UIComponent in the specified UIComponent tree, including self, by the end of specified component-id.
	 * 
	 * 
	 * @param base
	 *            Root UIComponent to start search at
	 * @param idSuffix
	 *            component-id to match
	 * 
	 * @return UIComponent with matching component-id suffix, or <code>null</code> if no match was found.
	 */
	public static UIComponent findComponentEndsWith(UIComponent base, String idSuffix) {

		/*
		 * Is this the start node we're looking for?
		 */
		String id = base.getId();
		// Components without an id are skipped. A short suffix can match unrelated components, and
		// the first one found in traversal order is returned.
		if (id != null && id.endsWith(idSuffix))
			return base;

		/*
		 * check all the facets and children of base UIComponent
		 */
		UIComponent kid = null;
		UIComponent result = null;
		Iterator kids = base.getFacetsAndChildren();
		while (kids.hasNext() && (result == null)) {

			kid = (UIComponent) kids.next();

			/* also check end string for the specified suffix */
			id = kid.getId();
			if ((id != null) && (id.endsWith(idSuffix))) {
				result = kid;
				break;
			}

			/*
			 * recurse
			 */
			result = findComponentEndsWith(kid, idSuffix);
			if (result != null)
				break;
		}

		return result;
	}

	/**
	 * Find a UIComponent in the root UIComponent tree by the specified component-id.
	 * 
	 * @param id
	 *            The component-id to match
	 * 
	 * @return UIComponent with matching component-id, or <code>null</code> if no match was found or there is no current FacesContext.
	 */
	public static UIComponent findComponentInRoot(String id) {
		UIComponent ret = null;

		FacesContext context = FacesContext.getCurrentInstance();
		if (context != null) {
			UIComponent root = context.getViewRoot();
			ret = findComponent(root, id);
		}

		return ret;
	}

	/**
	 * Mark the specified component as in error, if we can find it.
	 * 
	 * @param id
	 *            Marks the component w/ this id as in error
	 */
	public static void markComponentInError(String id) {
		if (id != null) {
			UIComponent uiComp = findComponentInRoot(id);
			// Only UIInput components can be flagged. For any other component, or when no
			// component is found, this does nothing.
			if (uiComp instanceof UIInput) {
				((UIInput) uiComp).setValid(false);
			}
			// todo, we may need to expand for some other UI Components
		}
	}

	/**
	 * Find a UIComponent in the root UIComponent tree by the end of specified component-id.
	 * 
	 * @param idSuffix
	 *            The ending component-id to match
	 * 
	 * @return UIComponent with matching component-id ending, or <code>null</code> if no match was found or there is no current FacesContext.
	 */
	public static UIComponent findComponentInRootEndsWith(String idSuffix) {
		UIComponent ret = null;

		FacesContext context = FacesContext.getCurrentInstance();
		if (context != null) {
			UIComponent root = context.getViewRoot();
			ret = findComponentEndsWith(root, idSuffix);
		}

		return ret;
	}

	/*
	 * Shortcut for access the current FacesContext.
	 * 
	 * @return The current FacesContext, possibly <code>null</code> if one is not set up for us.
	 */
	public static FacesContext getFacesContext() {
		return FacesContext.getCurrentInstance();
	}

	/**
	 * Get the request parameter Map of the current FacesContext.
	 * 
	 * @return Map of request Parameters, or empty Map if no FacesContext is available.
	 */
	public static Map getRequestParam() {
		FacesContext context = FacesContext.getCurrentInstance();
		if (context != null) {
			return context.getExternalContext().getRequestParameterMap();
		}
		// Without a FacesContext this returns a fresh empty map, so writes to it reach no request.
		return new HashMap();
	}

	/**
	 * Create a panel box with labels and action methodExpressions.
	 * 
	 * @param id
	 *            The component-id
	 * @param labels
	 *            Button labels
	 * @param cancelLabel
	 *            Cancel button label
	 * @param methodExpressions
	 *            Method expressions for button actions, corresponds to above labels, hence the array size must match.
	 * @param cancelMethodExpression
	 *            Method expression for the cancel action
	 * 
	 * @return An HtmlPanelBox with the specified id, organized as a single row, w/ the specified buttons.
	 * 
	 */
	public static HtmlPanelBox buildPanelButtons(String id, String[] labels, String cancelLabel, String[] methodExpressions,
			String cancelMethodExpression) {

		HtmlPanelBox panelBox = new HtmlPanelBox();
		panelBox.setId(id);
		panelBox.setLayout("lineDirection");
		panelBox.setStyleClass("updateOKCancelButtons");

		HtmlCommandExButton btn;

		// This needs a current FacesContext, because both the launch buttons and the cancel
		// binding are created through its Application.
		FacesContext context = FacesContext.getCurrentInstance();
		// Each label needs a method expression at the same index. Extra expressions are ignored,
		// and duplicate labels produce duplicate button ids.
		for (int i = 0; i < labels.length; i++) {

			btn = UsmcUIUtils.createPanelDialogLaunchButton(context, id + "_" + labels[i], labels[i], context.getApplication()
					.createMethodBinding(methodExpressions[i], new Class[] { ActionEvent.class }), false);

			panelBox.getChildren().add(btn);
		}
		// The cancel button is always added last, after all the labelled buttons.
		HtmlCommandExButton cancel = new HtmlCommandExButton();
		cancel.setId(id + "_cancelButton");
		cancel.setValue(cancelLabel);
		cancel.setActionListener(context.getApplication().createMethodBinding(cancelMethodExpression, new Class[] { ActionEvent.class }));

		panelBox.getChildren().add(cancel);

		return panelBox;
	}

	/**
	 * 
	 * @return PortletSession for the portlet request of the current console thread context
	 */
	public static PortletSession getCurrentPortletSession() {
		PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
		return request.getPortletSession();
	}

	/**
	 * 
	 * Placeholder for building a UI tree from raw data; currently does not build anything.
	 * 
	 * @param tree
	 *            the parent and child indexes
	 * @param data
	 *            the raw nodes of the graph
	 * @param depth
	 *            unused
	 * @return always <code>null</code>
	 */
	public static TreeNodeImpl createTree(Map<Integer, Object> tree, List<Object> data, int depth) {
		return null;
	}

	public static String getClientId(String id) {
		UIComponent component = findComponentInRoot(id);

		if (component == null) {
			return id;
		}

		// The client id can carry naming-container prefixes. When the component is not found, the
		// id is returned unchanged.
		return component.getClientId(FacesContext.getCurrentInstance());
	}

	/********************************************************************************
	 * This method clears session attributes, created when launching a portlet.
	 * 
	 * @param keys
	 * @param pSession
	 * @param cSession
	 ********************************************************************************/
	public static void clearSessionAttr(String[] keys, PortletSession pSession, ISession cSession) {
		if ((null != pSession) && (null != cSession) && (null != keys)) {
			// The removed names have the form key + "launchingPortletSessionID_" + session id. For
			// example, key "wiz" with session "abc" gives "wizlaunchingPortletSessionID_abc", so
			// this must match the way the attributes were stored. A null argument makes the call
			// do nothing.
			String sessionKey = "launchingPortletSessionID_" + pSession.getId();
			for (String key : keys) {
				cSession.removeAttribute(key + sessionKey);
			}
		}
	}

	/**
	 * Clone a ParameterSelectionList; the original is returned if it is not supported or cannot be cloned.
	 * 
	 * @param parm
	 * @return
	 */
	public static ParameterSelectionList cloneParameterSelectionList(ParameterSelectionList parm) {
		ParameterSelectionList newParm = parm;
		try {
			// A NOT_SUPPORTED parameter is returned as is, so the caller shares it with the
			// original.
			if (parm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
				// These cloned values could get changed by the RF, so we need to create a clone of them so the original's are not changed
				newParm = (ParameterSelectionList) parm.clone();
				newParm.setVisibility(parm.getVisibility());
				newParm.setValidationRequired(parm.isValidationRequired());
				newParm.setResourceId(parm.getResourceId());
				newParm.setResourceInstanceName(parm.getResourceInstanceName());
				newParm.setResourceInstanceType(parm.getResourceInstanceType());
				newParm.setIcon(parm.getIcon());
			}
		} catch (CloneNotSupportedException e) {
			// Will just re-use the Parameter object in the current session for adding one volume at a time.
			Logger.info("Clone of parameters not supported.  Will re-use current parameter objects for add disk.");
		}
		return newParm;
	}

	/**
	 * Clone a ParameterText.
	 * 
	 * @param parm
	 * @return
	 */
	public static ParameterText cloneParameterText(ParameterText parm) {
		String label = parm.getLabel();
		String description = parm.getDescription();

		// If parm.getLabel() is null then it may cause issues when creating the new ParameterText object below
		if (label == null) {
			label = "";
		}

		if (description == null) {
			description = "";
		}

		// Id, label, description, min and max are always carried over. The value and the other
		// state are only copied when the parameter is supported.
		ParameterText newParm = new ParameterText(Integer.valueOf(parm.getId()), new String(label), new String(description), parm.getMin(),
				parm.getMax());

		if (parm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
			// For a supported parameter the value must be non-null, because the String constructor
			// throws on null.
			newParm.setValue(new String(parm.getValue()));
			newParm.setVisibility(parm.getVisibility());
			newParm.setValidationRequired(parm.isValidationRequired());
			newParm.setResourceId(parm.getResourceId());
			newParm.setResourceInstanceName(parm.getResourceInstanceName());
			newParm.setResourceInstanceType(parm.getResourceInstanceType());
			newParm.setIcon(parm.getIcon());
		}

		return newParm;
	}

	/**
	 * Clone a ParameterLong.
	 * 
	 * @param parm
	 * @return
	 */
	public static ParameterLong cloneParameterLong(ParameterLong parm) {
		String label = parm.getLabel();
		String description = parm.getDescription();

		// If parm.getLabel() is null then it may cause issues when creating the new ParameterLong object below
		if (label == null) {
			label = "";
		}

		if (description == null) {
			description = "";
		}

		ParameterLong newParm = new ParameterLong(parm.getId(), new String(label), new String(description), parm.getMin(), parm.getMax());

		if (parm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
			newParm.setValue(Long.valueOf(parm.getValue()));
			newParm.setVisibility(parm.getVisibility());
			newParm.setValidationRequired(parm.isValidationRequired());
			newParm.setResourceId(parm.getResourceId());
			newParm.setResourceInstanceName(parm.getResourceInstanceName());
			newParm.setResourceInstanceType(parm.getResourceInstanceType());
			newParm.setIcon(parm.getIcon());
		}

		return newParm;
	}

	/**
	 * Clone a ParameterBoolean.
	 * 
	 * @param parm
	 * @return
	 */
	public static ParameterBoolean cloneParameterBoolean(ParameterBoolean parm) {
		String label = parm.getLabel();
		String description = parm.getDescription();

		// If parm.getLabel() is null then it may cause issues when creating the new ParameterBoolean object below
		if (label == null) {
			label = "";
		}

		if (description == null) {
			description = "";
		}

		ParameterBoolean newParm = new ParameterBoolean(parm.getId(), new String(label), new String(description));

		if (parm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
			newParm.setValue(new Boolean(parm.getValue()));
			newParm.setVisibility(parm.getVisibility());
			newParm.setValidationRequired(parm.isValidationRequired());
			newParm.setResourceId(parm.getResourceId());
			newParm.setResourceInstanceName(parm.getResourceInstanceName());
			newParm.setResourceInstanceType(parm.getResourceInstanceType());
			newParm.setIcon(parm.getIcon());
		}

		return newParm;
	}

	/**
	 * Clone a ParameterTable; headings, options and values are shared with the original.
	 * 
	 * @param parm
	 * @return
	 */
	public static ParameterTable cloneParameterTable(ParameterTable parm) {
		String label = parm.getLabel();
		String description = parm.getDescription();

		// If parm.getLabel() is null then it may cause issues when creating the new ParameterTable object below
		if (label == null) {
			label = "";
		}

		if (description == null) {
			description = "";
		}

		long min = parm.getMin();
		long max = parm.getMax();

		ParameterTable newParm = new ParameterTable(parm.getId(), new String(label), new String(description), min, max);

		if (parm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
			// The heading, option and value lists are set by reference, so edits to the clone's
			// rows also show up in the original.
			newParm.setColumnHeadingList(parm.getColumnHeadingList());
			newParm.setOptions(parm.getOptions());
			newParm.setValues(parm.getValues());
			newParm.setVisibility(parm.getVisibility());
			newParm.setValidationRequired(parm.isValidationRequired());
			newParm.setResourceId(parm.getResourceId());
			newParm.setResourceInstanceName(parm.getResourceInstanceName());
			newParm.setResourceInstanceType(parm.getResourceInstanceType());
			newParm.setIcon(parm.getIcon());
		}

		return newParm;
	}

	/**
	 * Get the Navigator Widget instance of the supplied name, from the JSF widget tree
	 * 
	 * @param navWidgetName
	 * @return
	 */
	public static UINavigator getNavWidget(String navWidgetName) {
		// This returns null when no component has the name, and throws ClassCastException when the
		// component found is not a UINavigator.
		return (UINavigator) findComponentInRoot(navWidgetName);
	}

	/**
	 * Gets the Navigator Widget's Nav Collection
	 * 
	 * @param navWidgetName
	 * @return
	 */
	public static INavCollection getNavCollection(String navWidgetName) {
		return getNavWidget(navWidgetName).getNavController().getNavCollection();
	}

	/**
	 * This method returns an array of Parameters representing the selected appliance properties of the selected node in the tree for single node
	 * selection
	 * 
	 * @param navWidgetName
	 * 
	 * @return
	 */
	public static Parameter[] getSelectedNode(String navWidgetName) {

		Parameter[] retVal = null;
		UINavigator nav = getNavWidget(navWidgetName);
		INavController navController = nav.getNavController();

		List<INavNode> lstNodes = navController.getSelectedNodes();

		// Only the first selected node is used. A node that is not a GenericCapabilitiesNode
		// yields null.
		if (lstNodes != null && !lstNodes.isEmpty()) {
			// Deploy is single select
			INavNode node = lstNodes.get(0);
			if (node instanceof GenericCapabilitiesNode) {
				retVal = ((GenericCapabilitiesNode) node).getParameters();
			}
		}
		return retVal;

	}

	/*
	 * This method returns a collection of nodes representing the selected nodes in the tree for multiple node selection
	 * 
	 * @param navWidgetName
	 * 
	 * @return
	 */
	public static ParameterList getSelectedNodes(String navWidgetName) {

		UINavigator nav = getNavWidget(navWidgetName);
		INavController navController = nav.getNavController();

		List<INavNode> lstNodes = navController.getSelectedNodes();
		ParameterList[] list = new ParameterList[lstNodes.size()];
		ParameterList finalList = null;
		Parameter[] retVal = null;

		if (lstNodes != null && !lstNodes.isEmpty()) {
			for (int i = 0; i < lstNodes.size(); i++) {
				INavNode node = lstNodes.get(i);
				// Slots for nodes that are not GenericCapabilitiesNode stay null inside the
				// returned list.
				if (node instanceof GenericCapabilitiesNode) {
					retVal = ((GenericCapabilitiesNode) node).getParameters();
					list[i] = new ParameterList(retVal);
				}
			}
		}
		finalList = new ParameterList(list);

		return finalList;

	}

	/**
	 * Return pre-selected tree nodes specified in the Navigator Collection
	 * 
	 * @param navWidgetName
	 * @return
	 */
	public static List<Object> getPreSelectedNodes(String navWidgetName) {
		List<Object> preSelectedNodes = null;
		INavCollection navCollection = getNavCollection(navWidgetName);
		if (navCollection instanceof GenericCapabilitiesCollection) {
			preSelectedNodes = ((GenericCapabilitiesCollection) navCollection).getPreSelectedNodes();
		}
		return preSelectedNodes;
	}

	/**
	 * Refresh the collection
	 * 
	 * @param navWidgetName
	 */
	public static void refreshCollection(String navWidgetName) {
		INavCollection coll = getNavCollection(navWidgetName);
		if (coll instanceof GenericCapabilitiesCollection) {

			GenericCapabilitiesCollection gCC = (GenericCapabilitiesCollection) coll;
			// Make sure the table column descriptors are there for the navigator widget, if they aren't already
			if (gCC.areNoTableColumnDescriptors()) {
				gCC.fireCollectionColumnsChanged(gCC.getTableColumnDescriptors());
			}
			try {
				// A failed deselect is only logged. The refresh and change notice still go ahead.
				getNavWidget(navWidgetName).getNavController().deselectAll("TABLE");
			} catch (NavException e) {
				Logger.throwing(e);
			}
			// The refresh has to come before the change event, so listeners read the new data.
			gCC.refresh();
			gCC.fireCollectionChanged();
		}
	}

	/**
	 * Destroy Navigator Widget collection and re-create a new one
	 * 
	 * @param navWidgetName
	 * @param containingComponent
	 */
	public static void destoryAndCreateNewCollection(String navWidgetName, String containingComponent) {

		try {
			// Retrieve the Navigator Widget and its collection
			INavCollection coll = getNavCollection(navWidgetName);

			// Call destroy() on the Nav Collection to clean up
			coll.destroy();

			// Replace the Navigator Widget component with a new one (to repopulate with a new nav collection)
			HtmlPanelBox grid = (HtmlPanelBox) findComponentInRoot(containingComponent);
			List<UINavigator> children = grid.getChildren();
			UINavigator component = null;

			// Use the first non-null child component
			for (int i = 0; i < children.size(); i++) {
				if (children.get(i) != null) {
					component = children.get(i);
					break;
				}
			}

			UINavigator newNavWidget = new UINavigator();
			// The counter is appended so the new widget never reuses the id of the widget being
			// replaced. For example, "nav" becomes "nav0", and on the next call "nav0" becomes
			// "nav01".
			newNavWidget.setId(component.getId() + uniqueId);
			// The page bean is given the new id so later lookups by name find the replacement
			// widget rather than the removed one.
			ImageDeployNetworkPageBean.getInstance().setComponent(component.getId() + uniqueId);
			newNavWidget.setModelID(component.getModelID());
			newNavWidget.setHomeID(component.getHomeID());
			newNavWidget.setWidth(component.getWidth());
			newNavWidget.setIncludeDynamicRefresh(component.isIncludeDynamicRefresh());
			newNavWidget.setIncludeMapView(component.isIncludeMapView());
			newNavWidget.setIncludeEmptyRows(component.isIncludeEmptyRows());
			newNavWidget.setValueBinding("homeParms", component.getValueBinding("homeParms"));
			newNavWidget.setValueBinding("selectionPolicy", component.getValueBinding("selectionPolicy"));
			newNavWidget.setValueBinding("initialSelection", component.getValueBinding("initialSelection"));

			// The old widget is removed before the new one is added, so the container never holds
			// both navigators at once.
			grid.getChildren().remove(component);
			grid.getChildren().add(newNavWidget);
			// The counter is only advanced after a successful swap, because any exception above
			// jumps to the catch block first.
			uniqueId++;

		} catch (Exception e) {
			// By this point the old collection may already be destroyed, so a failure here leaves
			// the widget without a usable collection. The user only sees a generic error message.
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
			Logger.severe("Error on page - Navigator Widget destroy and recreate failed.");
			Logger.throwing(e);
		}
	}

	/**
	 * Reset Radio Button and deselect
	 * 
	 * @param id
	 */
	public static void resetRadioButton(String id) {
		UIComponent component = findComponentInRoot(id);

		if (component instanceof HtmlSelectOneRadio) {
			HtmlSelectOneRadio radio = (HtmlSelectOneRadio) component;
			// The submitted value and the local-value flag are cleared as well, because otherwise
			// JSF would show the old choice again on the next render. Setting it valid also drops
			// any error state.
			radio.setValue(null);
			radio.setSubmittedValue(null);
			radio.setLocalValueSet(false);
			radio.setValid(true);
		}
	}

	/**
	 * Utility method to get a portlet session attribute using the PortletRequest
	 * 
	 * @param attribName
	 * @return
	 */
	public static Object getSessionAttribute(String attribName) {
		PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();

		return request.getPortletSession().getAttribute(attribName);
	}

	/** The object id of the first element that the page's task was launched on, or null. */
	public static Long getLaunchTargetOID() {
		com.ibm.usmi.services.task.IUserInterfaceActivationContext context = (com.ibm.usmi.services.task.IUserInterfaceActivationContext)
				com.ibm.usmi.console.faces.utils.UIFacesUtils.getSessionAttribute(FacesContext.getCurrentInstance(), "ACTIVATION_CONTEXT_KEY");
		List<com.ibm.usmi.services.manageableelement.IManageableElement> targets = context == null ? null : context.getTargets();
		return targets == null || targets.isEmpty() ? null : Long.valueOf(targets.get(0).getObjectID());
	}

	/**
	 * Close the portlet
	 */
	public static void closePortlet() {

		IThreadContext threadCont = ThreadContextService.getCurrent();
		// With no thread context or no GUI service this does nothing.
		if (threadCont != null) {
			INavGuiService gui = (INavGuiService) threadCont.getAttribute(INavGuiService.class.getName());
			if (gui != null) {
				gui.closePage();
			}
		}
	}

	/**
	 * 
	 * Print out a pretty summary of a Parameter Table, to be viewed or included in a mail or a dialog, or printed to a stream or out to a log.
	 */
	public static String getTableSummary(ParameterTable tableParm) {
		// Arguments follow the declared order (showValues, showHidden, showRemoved): current
		// values, with hidden columns and removed rows left out.
		return getTableSummary(tableParm, true, false, false);
	}

	/**
	 * 
	 * Print out a pretty summary of a Parameter Table, to be viewed or included in a mail or a dialog, or printed to a stream or out to a log.
	 * 
	 * @param showValues
	 *            Show the current values if true, show the selection options if false
	 * @param showRemoved
	 *            Show REMOVED status ParameterBooleans
	 * @param showHidden
	 *            Show HIDDEN status parameters
	 * 
	 */
	private static String getTableSummary(ParameterTable tableParm, boolean showValues, boolean showHidden, boolean showRemoved) {

		StringBuffer retVal = new StringBuffer("");

		ParameterList selectedValues;

		// Use either the current values or the selectable options as the rows of the table
		if (showValues) {
			selectedValues = tableParm.getValues();
		} else {
			selectedValues = tableParm.getOptions();
		}

		// The headings for the table columns
		List<ParameterTable.ColumnHeading> columnHeadings = tableParm.getColumnHeadingList();

		if (selectedValues != null && columnHeadings != null && !columnHeadings.isEmpty()) {

			ParameterList[] rows = selectedValues.getNestedParameterLists();
			// An empty table still yields one "None" line, so callers always get at least one line
			// of output.
			if (rows == null || rows.length == 0) {
				retVal.append("  "); //$NON-NLS-1$
				retVal.append(ImageConsoleStringFetcher.getString("None")); //$NON-NLS-1$
				retVal.append('\n');
				return retVal.toString();
			}

			// record the number of rows in the returned values
			int numRows = rows.length;

			for (int row = 0; row < numRows; row++) {
				Parameter[] columns = rows[row].getParameters();

				// Parameter 341 flags a row as removed
				ParameterBoolean removalFlag = (ParameterBoolean) rows[row].getParameter(341);
				if (removalFlag != null) {
					if (!showRemoved) {
						if (removalFlag.getValue()) {
							continue;
						}
					}
				}

				// columnHeadingIndex tracks the index which corresponds to the proper text label for the column in the ColumnHeading object
				int columnHeadingIndex = 0;

				// noHeadingsConstruct flags that the number of column headings differs from the number of columns in the row,
				// i.e. some hidden columns have no heading
				boolean noHeadingsConstruct = false;
				// When the row has as many columns as there are headings, hidden columns still use
				// up a heading. When the counts differ, hidden columns are assumed to have no
				// heading. For example, headings [A,B] with columns [x hidden, y, z] gives y under
				// A and z under B, while headings [A,B,C] with the same columns gives y under B
				// and z under C.
				if (columns.length != tableParm.getColumnHeadingList().size()) {
					noHeadingsConstruct = true;
				}

				// For each column, output a proper value, and label(s) for the value
				for (int i = 0; i < columns.length; i++) {
					Parameter column = columns[i];

					// skip hidden columns unless they are requested, still keeping the heading index in step
					if (!showHidden && column.getVisibility() == Parameter.Visible.HIDDEN) {
						if (!noHeadingsConstruct) {
							columnHeadingIndex++;
						}
						continue;
					}

					// The column title / heading text to print out.
					String columnHeading = ""; //$NON-NLS-1$

					// Use backup column names for HIDDEN columns
					if (column.getVisibility() == Parameter.Visible.HIDDEN && noHeadingsConstruct) {
						String altHeading = column.getLabel();
						if (altHeading == null || altHeading.equals("")) { //$NON-NLS-1$
							columnHeading = "No heading";
						} else {
							columnHeading = "NH " + altHeading; //$NON-NLS-1$
						}
					} else {
						columnHeading = columnHeadings.get(columnHeadingIndex).label; // column names
					}

					// this next block is in place to correct/prevent an NPE ... in the spirit of defensive coding
					if (column instanceof ParameterSelectionList) {

						// those params which are a dropdown can have a null SelectionList value, or a SelectionList value w/ null or 0-size Selection[]
						ParameterSelectionList psl = (ParameterSelectionList) column;
						SelectionList sl = psl.getValues();

						if (sl != null) {
							Selection[] sa = sl.getSelections();
							if (sa != null && sa.length > 0) {

								retVal.append("  "); //$NON-NLS-1$
								retVal.append(columnHeading);
								retVal.append('\t');

								// Only the first selection is printed. A label equal to the text
								// "null" is treated the same as a missing label.
								if (sa[0].getLabel() != null && !sa[0].getLabel().equals("null")) { //$NON-NLS-1$
									retVal.append(sa[0].getLabel());
								} else {
									retVal.append(""); //$NON-NLS-1$
								}

								if (column.getVisibility() == Parameter.Visible.HIDDEN) {
									retVal.append('\t');
									retVal.append("HIDDEN"); //$NON-NLS-1$
								}

								retVal.append('\n');
							}
						}
					} else {
						// normally:
						retVal.append("  "); //$NON-NLS-1$
						retVal.append(columnHeading);
						retVal.append('\t');

						// A value that is literally the text "null" is printed as empty, the same
						// as a real null.
						if (column.getProperty().getValue() != null && !column.getProperty().getValue().equals("null")) { //$NON-NLS-1$
							// Verify that this is not a secured parameter
							if ((column instanceof ParameterText && ((ParameterText) column).isSecure())) {
								retVal.append("******"); //$NON-NLS-1$
							} else {
								retVal.append(column.getProperty().getValue());
							}
						} else {
							retVal.append(""); //$NON-NLS-1$
						}

						if (column.getVisibility() == Parameter.Visible.HIDDEN) {
							retVal.append('\t');
							retVal.append("HIDDEN"); //$NON-NLS-1$
						}

						retVal.append('\n');
					}

					/*
					 * Increment the column heading index, except for HIDDEN columns when the headings do not include the hidden columns
					 */
					if (column.getVisibility() != Parameter.Visible.HIDDEN || !noHeadingsConstruct) {
						columnHeadingIndex++;
					}
				}

				retVal.append('\n');
			}
		} else {
			retVal.append("  "); //$NON-NLS-1$
			retVal.append(ImageConsoleStringFetcher.getString("None")); //$NON-NLS-1$
			retVal.append('\n');
		}

		return retVal.toString();
	}

	/**
	 * return localized long in "a to b" format
	 * 
	 * @param min
	 * @param max
	 * @return
	 */
	public static String getLocalizedRange(long min, long max) {
		// The format follows the console locale, so in an English locale 1000 and 20000 show as
		// "1,000" and "20,000" inside the range message.
		NumberFormat numFormat = NumberFormat.getInstance(IMConsoleBaseBean.getLocale());

		// %1 to %2
		return ImageConsoleStringFetcher.getString("SizeRange", new String[] { numFormat.format(min), numFormat.format(max) }); //$NON-NLS-1$
	}

	/**
	 * return localized double in "a to b" format
	 * 
	 * @param min
	 * @param max
	 * @return
	 */
	public static String getLocalizedRange(double min, double max) {
		NumberFormat numFormat = NumberFormat.getInstance(IMConsoleBaseBean.getLocale());

		// %1 to %2
		return ImageConsoleStringFetcher.getString("SizeRange", new String[] { numFormat.format(min), numFormat.format(max) }); //$NON-NLS-1$
	}

	/**
	 * return localized double range in "between a and b" format
	 * 
	 * @param min
	 * @param max
	 * @return
	 */
	public static String getLocalizedRangeErrorMessage(double min, double max) {
		// The same locale formatting is used, but with the "Range" message, which is worded as a
		// validation error.
		NumberFormat numFormat = NumberFormat.getInstance(IMConsoleBaseBean.getLocale());

		// Must be between %1 and %2.
		return ImageConsoleStringFetcher.getString("Range", new String[] { numFormat.format(min), numFormat.format(max) }); //$NON-NLS-1$
	}

	/**
	 * Converts a String to a long, after removing spaces. If the String cannot be parsed completely as an integer in the current locale (e.g. it
	 * contains a decimal separator or letters), this method will throw a NumberFormatException.
	 * 
	 * @param size
	 * @return
	 * @throws NumberFormatException
	 */
	public static long getLongFromString(String size) throws NumberFormatException {
		String sizeStringNoSpaces;

		// Strip out any spaces in the userInput, to account for space as the thousands separator
		sizeStringNoSpaces = size.replaceAll(" ", ""); //$NON-NLS-1$ //$NON-NLS-2$
		NumberFormat nf = NumberFormat.getInstance(ImageLocale.current());
		nf.setParseIntegerOnly(true);

		// parse as number
		ParsePosition pp = new ParsePosition(0);
		// Integer-only parsing stops at the first non-digit. In an English locale, "1 234" becomes
		// "1234" and parses to 1234. "12.5" stops at index 2, which is short of the length 4, so
		// it is rejected.
		Number num = nf.parse(sizeStringNoSpaces, pp);

		// Number nf.parse() returns a Number or null
		// The ParsePosition index must equal the length of the string, otherwise there were trailing characters that were not parsed
		if (pp.getIndex() != sizeStringNoSpaces.length() || num == null) {
			throw new NumberFormatException(sizeStringNoSpaces + " is improperly formatted and contains alphabetic characters, or a decimal point."); //$NON-NLS-1$
		}

		// convert to long
		return num.longValue();
	}

	/**
	 * Summary of a Parameter Table as a list of heading / value rows.
	 * 
	 * @param tableParm
	 * @param showValues
	 *            Use the current values if true, the selection options if false
	 * @return
	 */
	public static List<CommonSummaryTableNode> getTableSummaryInTableForm(ParameterTable tableParm, boolean showValues) {
		ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
		CommonSummaryTableNode node = null;

		ParameterList selectedValues;

		// Use either the current values or the selectable options as the rows of the table
		if (showValues) {
			selectedValues = tableParm.getValues();
		} else {
			selectedValues = tableParm.getOptions();
		}

		// The headings for the table columns
		List<ParameterTable.ColumnHeading> columnHeadings = tableParm.getColumnHeadingList();

		// Without values or column headings there is nothing to summarize
		if (selectedValues != null && columnHeadings != null) {

			ParameterList[] rows = selectedValues.getNestedParameterLists();

			// record the number of rows in the returned values
			int numRows = rows.length;

			// With no rows, the list gets a "None" node followed by an empty row, the same shape
			// as the no-data branch below.
			if (0 == numRows) {
				node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("None"), ""); //$NON-NLS-1$
				tableDetails.add(node);
				tableDetails.add(CommonSummaryTableNode.getEmptyRow());
			} else {
				for (int row = 0; row < numRows; row++) {
					Parameter[] columns = rows[row].getParameters();

					// columnHeadingsTracker tracks the index which corresponds to the proper text label for the column in the ColumnHeading object
					int columnHeadingsTracker = 0;

					// trackHiddenColumns flags that the column headings include the hidden columns as well
					boolean trackHiddenColumns = false;
					// Hidden columns are always skipped here. They only use up a heading when the
					// heading count equals the column count, e.g. headings [A,B,C] with columns [x
					// hidden, y, z] gives y under B and z under C.
					if (columnHeadings.size() == columns.length) {
						trackHiddenColumns = true;
					}

					String name = ""; //$NON-NLS-1$

					// For each column, output a proper value, and label(s) for the value
					for (int i = 0; i < columns.length; i++) {
						Parameter column = columns[i];

						// skip hidden columns
						if (column.getVisibility() == Parameter.Visible.HIDDEN) {
							// Increment the columnHeadings counter if the Column is hidden but the ColumnHeadings list includes hidden columns.
							if (trackHiddenColumns) {
								columnHeadingsTracker++;
							}
							continue;
						}

						// this next block is in place to correct/prevent an NPE ... in the spirit of defensive coding
						if (column instanceof ParameterSelectionList) {
							// those params which are a dropdown can have a null SelectionList value, or a SelectionList value w/ null or 0-size
							// Selection[]
							ParameterSelectionList psl = (ParameterSelectionList) column;
							SelectionList sl = psl.getValues();

							if (sl != null) {
								Selection[] sa = sl.getSelections();
								if (sa != null && sa.length > 0) {
									name = ""; //$NON-NLS-1$

									if (sa[0].getLabel() != null && !sa[0].getLabel().equals("null")) { //$NON-NLS-1$
										name = sa[0].getLabel();
									}
									node = new CommonSummaryTableNode(columnHeadings.get(columnHeadingsTracker).label, name);
									tableDetails.add(node);
								}
							}
						} else if (!((column instanceof ParameterText) && ((ParameterText) column).isSecure())) {
							// normally (secured text parameters are left out):
							if (column.getProperty().getValue() != null && !column.getProperty().getValue().equals("null")) { //$NON-NLS-1$
								name = column.getProperty().getValue();
								// Booleans are shown as a localized Yes or No instead of the raw
								// property text.
								if (column instanceof ParameterBoolean) {
									// override the value displayed for booleans.Display Yes or No instead of True or False
									if (((ParameterBoolean) column).getValue()) {
										name = ImageConsoleStringFetcher.getString("Yes"); //$NON-NLS-1$
									} else {
										name = ImageConsoleStringFetcher.getString("No"); //$NON-NLS-1$
									}
								}

								node = new CommonSummaryTableNode(columnHeadings.get(columnHeadingsTracker).label, name);
								tableDetails.add(node);
							} else {
								// The value is null; log it and go forward.
								if (Logger.getLogger().isLoggable(Level.FINE)) {
									Logger.getLogger().logp(Level.FINE, "com.ibm.director.im.console.utils.JSFUtils", //$NON-NLS-1$
											"getTableSummaryInTableForm", "We've received a null value in the ParamterTable object from the RF."); //$NON-NLS-1$ //$NON-NLS-2$
								}
							} // End else of: if (column.getProperty().getValue() != null) check.
						} // End else of check for secured text.

						// Visible columns always advance the column heading index
						columnHeadingsTracker++;

					} // End for loop over the children - 1 row of the table.

					// Emptyrow between two table rows.
					if (row < numRows - 1) {
						tableDetails.add(CommonSummaryTableNode.getEmptyRow());
					}
				}
			}
		} else {
			node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("None"), ""); //$NON-NLS-1$
			tableDetails.add(node);
			tableDetails.add(CommonSummaryTableNode.getEmptyRow());
		}

		return tableDetails;
	}

	/**
	 * 
	 * Print out a pretty summary of a Parameter Table, to be viewed in tabular form
	 * 
	 */
	public static List<CommonSummaryTableNode> getTableSummaryInTableForm(ParameterTable tableParm) {
		return getTableSummaryInTableForm(tableParm, true);
	}

	/**
	 * Log the list of parameters sent to the RF, if debug logging is on.
	 * 
	 * @param parameters
	 *            The parameters sent to the RF
	 */
	public static final void logParametersSentToRF(List<Parameter> parameters) {
		if (Logger.isDebugLoggable()) {
			Logger.debug("------- Begin trace of parameters sent to RF ------"); //$NON-NLS-1$
			// Try to log out the caller info -

			StackTraceElement ste = getCurrentStackElement();
			Logger.debug("------- Called from: " + ste.getClassName() + "." + ste.getMethodName()); //$NON-NLS-1$ //$NON-NLS-2$
			logParameters(parameters);
			Logger.debug("------- End trace of parameters sent to RF ------"); //$NON-NLS-1$
		}
	}

	/**
	 * Log the list of parameters received from the RF, if debug logging is on.
	 * 
	 * @param parameters
	 *            The parameters received from the RF
	 */
	public static final void logParametersReceivedFromRF(List<Parameter> parameters) {
		if (Logger.isDebugLoggable()) {
			Logger.debug("------- Begin trace of parameters received from RF ------"); //$NON-NLS-1$
			// Try to log out the caller info -
			StackTraceElement ste = getCurrentStackElement();
			Logger.debug("------- Called from: " + ste.getClassName() + "." + ste.getMethodName()); //$NON-NLS-1$ //$NON-NLS-2$
			logParameters(parameters);
			Logger.debug("------- End trace of parameters received from RF ------"); //$NON-NLS-1$
		}
	}

	/**
	 * @return The stack element of the method that called the logging method
	 */
	private static StackTraceElement getCurrentStackElement() {

		StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
		// The fixed index depends on the exact call depth from the public logging method down to
		// here, so adding or removing a wrapper method in between changes which frame gets
		// reported as the caller.
		return traceElements[4];
	}

	/**
	 * Log the list of parameters passed in
	 * 
	 * @param parameters
	 *            The parameters to be logged
	 */
	private static final void logParameters(List<Parameter> parameters) {
		try {
			Iterator<Parameter> parameterIterator = parameters.listIterator();
			while (parameterIterator.hasNext()) {
				Parameter currentParm = parameterIterator.next();

				if (currentParm == null) {
					Logger.debug("One of the parameters is null.  This is unexpected."); //$NON-NLS-1$
				} else {
					// Log out important attributes of the parameter
					StringBuilder builder = new StringBuilder();
					builder.append(" Label= ");
					builder.append(currentParm.getLabel());
					builder.append(" Value= ");

					// Log out the value in a special way for tables and secure text parms.
					if (currentParm instanceof ParameterTable) {
						// Tables are logged twice, once as values and once as options, both
						// including hidden columns and removed rows, so the trace shows everything
						// exchanged.
						builder.append(getTableSummary((ParameterTable) currentParm, true, true, true));
						builder.append(" Options= ");
						builder.append(getTableSummary((ParameterTable) currentParm, false, true, true));
					} else if (currentParm instanceof ParameterText && ((ParameterText) currentParm).isSecure()) {
						builder.append("<value is secured, so it will not be printed>");
					} else {
						builder.append(currentParm.getProperty().getValue());
					}

					builder.append(" Id= ");
					builder.append(currentParm.getId());
					builder.append(" Visibility= ");
					builder.append(currentParm.getVisibility());

					Logger.debug(builder.toString());
				}
			}
		} // End try.
		catch (Exception e) {
			// One failing parameter ends logging for the rest of the list. The exception itself is
			// not logged.
			Logger.debug("Logging out a parameter threw an exception; logging of parameters stopped."); //$NON-NLS-1$
		}
	}

	/**
	 * Method that will store an object in the console HTTP session.
	 * 
	 * @param key
	 * @param value
	 */
	public static void storeValueInHttpSession(String key, Object value) {
		PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();

		try {
			ConsoleSession.getSession(request).setAttribute(key, value);
		} catch (MessageException e) {
			Logger.throwing(e);
		}
	}

	/**
	 * This method will retrieve a given attribute from the HTTP session.
	 * 
	 * @param key
	 * @return
	 */
	public static Object retrieveValueFromHttpSession(String key) {
		PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();

		try {
			// Null is returned both when the key is absent and when the session cannot be
			// obtained.
			return ConsoleSession.getSession(request).getAttribute(key);
		} catch (MessageException e) {
			Logger.throwing(e);
		}
		return null;
	}

	/**
	 * This is the helper method that will be used to prepare parameters sent to the Resource Framework in a Vector of parameters.
	 * 
	 * @param collection
	 * @return Vector containing all the parameters, or null on error.
	 */
	public static final Vector<Parameter> prepareParametersForLogging(CustomizationCollection collection) {
		return prepareParametersForLogging(collection.getCapabilities());
	}

	/**
	 * This is the helper method that will be used to prepare parameters sent to the Resource Framework in a Vector of parameters.
	 * 
	 * @param capability
	 * @return Vector containing all the parameters, or null on error.
	 */
	public static final Vector<Parameter> prepareParametersForLogging(Capability capability) {
		try {
			Vector<Parameter> parameters = new Vector<Parameter>();
			List<Parameter> knownParameterList = Arrays.asList(capability.getKnownParameterList().getParameters());
			// Known parameters come before custom ones in the result. Any exception gives null
			// instead of a partial vector.
			parameters.addAll(knownParameterList);

			// Custom parameters are optional. Hence the need for this if check.
			if (capability.getCustomParameterList() != null) {
				List<Parameter> customParameterList = Arrays.asList(capability.getCustomParameterList().getParameters());
				parameters.addAll(customParameterList);
			}
			return parameters;
		} catch (Exception e) {
			Logger.throwing(e);
		}
		return null;
	}

	/**
	 * Returns the value rounded to at most two digits after the decimal point.
	 * 
	 * @param val
	 * @return
	 */
	public static double getPrecision2(float val) {
		return getPrecision2((double) val);
	}

	/**
	 * Returns the value rounded to at most two digits after the decimal point, or the original value if it cannot be parsed back.
	 * 
	 * @param val
	 * @return
	 */
	public static double getPrecision2(double val) {
		double oldVal = val;
		DecimalFormat df = new DecimalFormat("##.##");

		try {
			// This rounds by formatting and parsing back with the same default-locale pattern, so
			// the decimal separator round-trips. For example, 3.14159 becomes "3.14" and then
			// 3.14, and 12345.678 becomes 12345.68, since "##" does not limit the integer digits.
			return df.parse(df.format(val)).doubleValue();
		} catch (ParseException e) {
			Logger.throwing(e);
		}
		return oldVal;
	}

	/**
	 * this method comsumes a {@link ParameterSelectionList} and populates the passed in {@link List<SelectItem>} it returns the value to be preselected
	 * 
	 * @param parameterSelectionList
	 * **/
	public static String populateSelectItems(ParameterSelectionList parameterSelectionList, List<SelectItem> selectItems) {
		SelectionList optionList = parameterSelectionList.getOptions();
		Selection[] options = null;
		// The caller's list is emptied first, so it ends up holding only this parameter's options,
		// with each option id as a string value.
		selectItems.clear();

		if (optionList != null) {
			options = optionList.getSelections();
			if (options != null) {
				for (Selection option : options) {

					SelectItem item = new SelectItem();
					item.setLabel(option.getLabel());
					item.setValue(String.valueOf(option.getId()));
					selectItems.add(item);
				}
			}
		}
		// bind the preselected value ;we only one to be selected .get the 0th position value
		SelectionList selItemsList = parameterSelectionList.getValues();
		Selection[] selItems = null;
		String selItem = "";
		if (selItemsList != null) {
			selItems = selItemsList.getSelections();
		}
		// The first selected value's id is returned. Failing that, the first option's value is
		// used, and an empty string is returned when there are no options.
		if (selItemsList == null || selItems == null || selItems.length == 0 || selItems[0] == null) {
			// No selection available, so log it and preselect the first item in the list instead.
			Logger.info("Parameter " + parameterSelectionList.getId()
					+ " does not contain a selected item.  Will attempt to select first item in list.");
			if (selectItems != null && !selectItems.isEmpty() && selectItems.get(0) != null && selectItems.get(0).getValue() != null) {
				selItem = String.valueOf(selectItems.get(0).getValue());
			}
		} else {
			selItem = String.valueOf(selItems[0].getId());
		}
		return selItem;
	}
}
