package com.ibm.director.im.console.summary.tab;

import com.ibm.director.im.console.summary.SummaryBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelDynamicPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.HtmlMessageBox;
import com.ibm.usmi.console.widgets.messagebox.event.CloseEvent;
import com.ibm.usmi.console.widgets.messagebox.event.HelpEvent;
import com.ibm.usmi.console.widgets.messagebox.event.ResponseEvent;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;
import com.ibm.usmi.services.group.IGroup;

import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.el.ValueBinding;
import javax.portlet.PortletSession;

/**
 * <p>Implementation of ITabbedPanelDynamicPage that is shared by all Tabs
 * on the Image Manager Summary page.</p>
 * 
 * <p>Provides threaded update functionality.</p>
 *
 */
@Copyright(
		"\n\nLicensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public abstract class AbstractSummaryTab implements ITabbedPanelDynamicPage
{
	private SummaryBean		m_bean;
	private PortletSession	m_portletSession;
	
	/**
	 * When supported, the Client Id of the AJAX refresh wrapper component.
	 */
	private String m_ajaxClientId;
	
	/**
	 * <p>Constructor for use by instances of this class.</p>
	 */
	public AbstractSummaryTab (final PortletSession session)
	{
		m_portletSession = session;
		// The bean is fetched once here and getSummaryBean returns this reference.
		// performPreProcessing asks SummaryBean.getInstance() again instead.
		m_bean = SummaryBean.getInstance();
	}
	
	/**
	 * Subclasses must define whether or not they support
	 * threaded refresh.
	 * 
	 * @return true if threaded refresh is supported.
	 */
	public abstract boolean supportsRefresh();
	
	/**
	 * <p>When supports refresh returns true, implementers must define
	 * whether or not refresh needs to be done for a specific group.</p>
	 * 
	 * <p>When supports refresh returns false, the group parameter should be ignored.</p>
	 * 
	 * @param group       The group for which we are considering refresh.
	 * @return true if refresh should happen
	 */
	public abstract boolean needsRefresh (final IGroup group);
	
	/**
	 * <p>When supports refresh returns true, implementers must provide
	 * the Client Id of the AJAX refresh wrapper component.</p>
	 * 
	 * @return client id or null when supportsRefresh() returns false
	 */
	public abstract String getRefreshAjaxClientId();
	
	public void destroy ()
	{
	}
	
	/**
	 * <p>Call to set the refresh AJAX Client Id.</p>
	 */
	public void initRefreshAjaxClientId ()
	{
		// The lookup happens only while no id is stored. A null result, for example before the
		// component is in the view, means the next call tries again. A non-null id is kept for
		// good.
		if (supportsRefresh() && (m_ajaxClientId == null))
			m_ajaxClientId = getRefreshAjaxClientId();
	}
	
	/**
	 * <p>Clear all messages in the top-level message box.</p>
	 */
	public void refreshMessages ()
	{
		ErrorMessageHelper.removeAllMessages (m_portletSession);
	}
	
	/**
	 * <p>This method performs the Ajax refresh only if threaded refresh is
	 * supported and needed for the specified group.</p>
	 */
	public void refresh (final IGroup group)
	{
		// Refresh does nothing until initRefreshAjaxClientId has stored a client id, even for a
		// tab that supports and needs it. needsRefresh is only consulted when supportsRefresh is
		// true.
		if (supportsRefresh() && needsRefresh (group) && (m_ajaxClientId != null))
			UsmcUIUtils.dynamicRefreshContainer (m_portletSession, m_ajaxClientId);
	}
	
	/**
	 * Get an instance of the summary bean.
	 * 
	 * @return an instance of the summary bean.
	 */
	protected final SummaryBean getSummaryBean ()
	{
		return m_bean;
	}
	
	/**
	 * Get the PortletSession for this object.
	 * 
	 * @return the PortletSession for this object.
	 */
	protected final PortletSession getPortletSession ()
	{
		return m_portletSession;
	}
	
	/**
	 * We add a message box to each Tab.  When a message is added to the top-level message
	 * box it will also be added to the message box for each Tab.  This keeps us from
	 * having to determine to which tab each message should go.
	 * 
	 * @param context the FacesContext
	 * @param messageBoxId basic part of the message box id
	 * @param closeLinkVisible true to display the messagebox close link, false otherwise
	 * @return the HtmlMessageBox for use within a Tab
	 */
	protected final HtmlMessageBox createMessageBox (
			final FacesContext context, final String messageBoxId, 
			final boolean closeLinkVisible)
	{
		// Every tab's box binds to the same messageBoxBean collection and handlers, so one message
		// set shows in all of them. messageBoxId becomes the component id, so each tab needs its
		// own.
		final HtmlMessageBox messageBox = new HtmlMessageBox ();
		messageBox.setId (messageBoxId);
		messageBox.setStyleClass ("taskInfo");
		messageBox.setImmediate (true);
		messageBox.setCloseLinkVisible(closeLinkVisible);
		
		// collection of messages displayed from each tabs message box is sourced
		// back to the main Summary page larger message manager
		ValueBinding messageColBinding =
			context.getApplication().createValueBinding(
			"#{messageBoxBean.messages}");
		messageBox.setValueBinding(
			"messageCollection", messageColBinding);
		
		// Message Responses are routed back to the main Summary page larger handler
		// response handler
		Class[] responseArgs = {ResponseEvent.class};
		MethodBinding responseListenerBinding =
			context.getApplication().createMethodBinding(
			"#{messageBoxBean.handleResponse}", responseArgs);
		messageBox.setResponseListener(responseListenerBinding);
		
		// Message help is routed back to the main Summary page larger help
		// handler
		Class[] helpArgs = {HelpEvent.class};
		MethodBinding helpListenerBinding =
			context.getApplication().createMethodBinding(
			"#{messageBoxBean.handleHelp}", helpArgs);
		messageBox.setHelpListener(helpListenerBinding);
		
		// Message close is routed back to the main Summary page larger close
		// handler
		Class[] closeArgs = {CloseEvent.class};
		MethodBinding closeListenerBinding =
			context.getApplication().createMethodBinding(
			"#{messageBoxBean.handleClose}", closeArgs);
		messageBox.setCloseListener(closeListenerBinding);
		
		return messageBox;
	}
	
	/**
	 * Reset "page" contents.
	 * 
	 * @return nothing
	 */
	@Override
	public void reset ()
	{
	}
	
	/**
	 * Refresh summary messages.
	 * 
	 * @return nothing
	 */
	public void performPreProcessing ()
	{
		// This refreshes through the bean, whereas refreshMessages only clears the session's
		// messages unless a subclass overrides it.
		SummaryBean.getInstance().refreshMessages();
	}
	
	/**
	 * Method used to collect information for the next page.  This is called
	 * once the data for this page has been updated.
	 * 
	 * @return nothing
	 */
	@Override
	public void performPostProcessing ()
	{
	}
	
	/**
	 * Method used to validate user entries.
	 * 
	 * @param displayMessages     Display any messages generated.
	 * @return message status
	 */
	@Override
	public PageStatus validate (boolean displayMessages)
	{
		return PageStatus.VALID;
	}
	
	/**
	 * Method used to determine if the page is hidden.
	 * 
	 * @return true if hidden, false otherwise.
	 */
	@Override
	public boolean isHidden()
	{
		return false;
	}
	
	/**
	 * Determine whether an icon is rendered for the page.
	 * 
	 * @return true if an icon is rendered, false otherwise.
	 */
	public boolean isIconRendered()
	{
		return false;
	}
	
	/**
	 * Get the appropriate image for the page.
	 * 
	 * @return Location for the appropriate image for the page.
	 */
	public String getIconImage()
	{
		return null;
	}
	
	/**
	 * Get the title of the properties notebook.
	 * 
	 * @return Extracted title
	 */
	public String getPropertiesTitle()
	{
		return "";
	}
	
	/**
	 * Get the description, if there is one, of the properties notebook.
	 * 
	 * @return Extracted description.
	 */
	public String getPropertiesDescription()
	{
		return "";
	}
}
