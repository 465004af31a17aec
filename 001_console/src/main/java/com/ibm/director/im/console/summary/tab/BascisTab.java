/*
 * Builds the Basics tab of the summary page and decides which advisory message to show each time
 * messages are refreshed. The tab renders a panel grid that holds a shared message box and a
 * summary component. The base class uses the grid's client ID for AJAX refresh, which runs only
 * for changes to the image-repository or virtual-appliance groups. refreshMessages clears the
 * session's messages, then adds at most one licence or empty-collection message, plus a role error
 * when the bean is in error mode. Each message's response buttons name this tab as listener, so
 * processAction maps the chosen response ID to removing the licence message or launching a task.
 */
package com.ibm.director.im.console.summary.tab;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.summary.SummaryBean;
import com.ibm.director.im.console.tasks.LaunchDiscoveryDialogTask;
import com.ibm.director.im.console.tasks.LaunchDiscoveryTask;
import com.ibm.director.im.console.tasks.PurchaseFullLicenseTask;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.utils.BrandingService;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.HtmlMessageBox;
import com.ibm.usmi.console.widgets.messagebox.ActionMessage;
import com.ibm.usmi.console.widgets.messagebox.ActionMessageResponse;
import com.ibm.usmi.console.widgets.messagebox.NLSMessageTextParser;
import com.ibm.usmi.console.widgets.summary.component.UISummaryPage;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.scheduler.IJob;
import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.usmi.services.task.ITask;

import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;
import javax.portlet.PortletSession;

import pagecode.PageCodeBase;

/**
 * <p>Provides the Image Manager summary page 'Basics' Tab contents.</p>
 *
 */
@Copyright(
		"\n\nLicensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public class BascisTab extends AbstractSummaryTab implements ActionListener
{
	/**
	 * Serves as the page name and as the prefix of the grid ID that getRefreshAjaxClientId looks
	 * up, so it must stay in step with getPage.
	 */
	public static final String  PAGE_ID     = "SUMMARY_BASICS_PAGE";
	
	public BascisTab (final PortletSession portletSession)
	{
		super (portletSession);
	}
	
	@Override
	public boolean supportsRefresh()
	{
		return true;
	}
	
	@Override
	public boolean needsRefresh (final IGroup group)
	{
		final SummaryBean bean = getSummaryBean();
		
		// Groups are compared by reference, so only the exact group instances held by the summary
		// bean trigger a refresh.
		if ( (group == bean.getImageRepositoriesGroup ()) ||
			 (group == bean.getVirtualAppliancesGroup ()) )
		{
			return true;
		}
		
		return false;
	}
	
	@Override
	public String getRefreshAjaxClientId ()
	{
		// Before getPage has built the grid, the lookup finds nothing and null is returned.
		// initRefreshAjaxClientId then keeps its ID unset and tries again on its next call.
		final HtmlPanelGrid grid = (HtmlPanelGrid) PageCodeBase.findComponentInRoot (PAGE_ID + "_panelGrid");
		
		if (grid != null)
			return grid.getClientId (FacesContext.getCurrentInstance ());
		
		return null;
	}
	
	@Override
	public String getPageName()
	{
		return PAGE_ID;
	}
	
	public String getPropertiesTabTitle()
	{
		return ImageConsoleStringFetcher.getString("SummaryBasicsTab");
	}
	
	public UIComponent getPage()
	{
		final FacesContext context = FacesContext.getCurrentInstance();
		final HtmlPanelGrid page = new HtmlPanelGrid ();
		page.setStyleClass("panelGrid");
		page.setWidth("100%");
		page.setId(UIFacesUtils.makeVariableName (PAGE_ID + "_panelGrid"));
		page.setCellpadding("0");
		page.setCellspacing("0");
		
		// Passing false hides the close link on this tab's box. Its messages and events are routed
		// through the shared messageBoxBean.
		HtmlMessageBox messageBox = createMessageBox (context, "basicsMessagebox", false);
		page.getChildren().add(messageBox);
		
		UISummaryPage summaryPage = new UISummaryPage ();
		summaryPage.setId ("vimBasicsSummaryComponent");
		summaryPage.setPageID("VIM_SUMMARY_BASICS");
		summaryPage.setWidth("100%");
		page.getChildren().add(summaryPage);
		
		UIFacesUtils.addAjaxRefreshSubmit(context, page);
		
		return page;
	}
	
	@Override
	public void refreshMessages ()
	{
		//
		// First force removal of all messages which will also clear up any
		// duplicate messages which have been added to the tab per the
		// addition of each tab's message box
		//
		ErrorMessageHelper.removeAllMessages (getPortletSession());
		
		//
		// If either license has expired, display the expired license message
		// unless expiration is being ignored.  Otherwise, if one of the
		// collections is empty, display an ActionMessage with the response options.
		//
		SummaryBean bean = getSummaryBean();
		
		// Status value 2 on either licence takes precedence. While it holds, neither
		// empty-collection message is shown, even when expiration is being ignored and nothing is
		// displayed here.
		if	((LicenseInfo.getLicenseStatus(LicenseInfo.IMAGE_MANAGER) == 2) ||
		     (LicenseInfo.getLicenseStatus(LicenseInfo.SYSTEM_POOLS) == 2))
		{
			// The ignore flag is set by the IM_AR_IGNORE response in processAction.
			if (LicenseInfo.isIgnoringExpiration() == false)
			{
				ErrorMessageHelper.displayMessage (getPortletSession(),
												   getMessageForExpiredTrialLicense());
			}
		}
		else if ((bean.getImageRepositoriesCount()==0) && isVADiscoverComplete ())
		{
			// Repositories are checked before appliances, so with both counts at zero only the
			// no-repositories message appears. Both messages wait until isVADiscoverComplete
			// returns true.
			ErrorMessageHelper.displayMessage (getPortletSession(),
											   getMessageForNoRepositories());
		}
		else if ((bean.getVirtualAppliancesCount()==0) && isVADiscoverComplete ())
		{
			ErrorMessageHelper.displayMessage (getPortletSession(),
											   getMessageForNoVirtualAppliances());
		}
		
		// Pool Administrator Role - Error Mode Check
		if (bean.isInErrorMode ())
		{
			// Shown regardless of the branch above, and sent through the FacesContext instead of
			// the portlet session.
			ErrorMessageHelper.displayMessage(
					FacesContext.getCurrentInstance(),
					ImageConsoleStringFetcher.getString("GROUP_ROLE_MISSING") );
		}
	}
	
	/**
	 * Discovery is complete unless a job running the discovery task has an
	 * activation with a non-negative status.
	 */
	private boolean isVADiscoverComplete ()
	{
		// Example: a job that holds the discovery task and has activation statuses -1 and 0 makes
		// this return false when it reaches the 0. If no job holds the task, or a matching job has
		// no activations, the result is true.
		final List<IJob> jobs = UsmiService.Job.getAllJobs ();
		
		for (int i = 0; i < jobs.size (); i++)
		{
			final ITask ourTask = UsmiService.Task.getByTaskID (LaunchDiscoveryTask.TASK_ID);
			final List<ITask> tasks = jobs.get (i).getTasks ();
			
			for (ITask task : tasks)
			{
				if (task.getTaskID().equals (ourTask.getTaskID ()))
				{
					final List<IJobActivation> activations = jobs.get (i).getActivations ();
					
					for (int j = 0; j < activations.size (); j++)
					{
						if (activations.get (j).getStatus () >= 0)
						{ return false; }
					}
				}
			}
		}
		
		return true;
	}
	
	private ActionMessage getMessageForExpiredTrialLicense ()
	{
		// The branded short product name for the current locale is substituted into the
		// expired-licence text.
		final String productId = BrandingService.getInstance().getGlobalizedString(
																 ImageLocale.current(),
																									 "VMC_SHORT_NAME"
		);
		final String message = ImageConsoleStringFetcher.getString("SummaryExpiredLicense",
															  				 new Object[] { productId });
		final NLSMessageTextParser parser = new NLSMessageTextParser();
		// The parser supplies the ID, type and text given to ActionMessage; the ID fills both its
		// first and last arguments.
		parser.setupEventMsgText(true, message);
		
		ActionMessage  aMsg = null;
		ActionMessageResponse aMsgRsp = null;
		
		aMsg = new ActionMessage(
				  parser.getMsgId(),
												 parser.getMsgType(),
				  parser.getStripText(),
								   				 parser.getMsgId());
		
		// Create the response for close.
		aMsgRsp = new ActionMessageResponse("IM_AR_CLOSE",
										    ImageConsoleStringFetcher.getString("SummaryCloseMessage"));
		// Every response registers this tab as listener, so a click is handled by processAction,
		// which tells responses apart by their IDs.
		aMsgRsp.setListener(this);
		aMsg.addMessageResponse(aMsgRsp);
		
		// Create the response for ignore.
		aMsgRsp = new ActionMessageResponse("IM_AR_IGNORE",
				                            ImageConsoleStringFetcher.getString("SummaryIgnoreMessage"));
		aMsgRsp.setListener(this);
		aMsg.addMessageResponse(aMsgRsp);
		
		// Create the response for "link" to purchase full license
		// task.
		aMsgRsp = new ActionMessageResponse("IM_AR_PURCHASE_LICENSE",
									        ImageConsoleStringFetcher.getString("SummaryPurchaseFullLicenseTaskName"));
		aMsgRsp.setListener(this);
		aMsg.addMessageResponse(aMsgRsp);
		
		ErrorMessageHelper.setHelpInformation(null, aMsg);
		
		return aMsg;
	}
	
	private ActionMessage getMessageForNoRepositories ()
	{
		//
		// Create ActionMessage for generating ActionMessageResponse objects.
		//
		final NLSMessageTextParser parser = new NLSMessageTextParser ();
		final ActionMessage  aMsg;
		parser.setupEventMsgText (true, ImageConsoleStringFetcher.getString ("SummaryNoImageRepositories"));
		aMsg = new ActionMessage (parser.getMsgId(), parser.getMsgType(), parser.getStripText(), parser.getMsgId());
		
		//
		// 'Install Image Manager Agents'
		//
		final ActionMessageResponse installAgentsMsgRsp =
			new ActionMessageResponse ("IM_AR_INSTALL_AGENTS",
									   ImageConsoleStringFetcher.getString ("SummaryNoRepositoriesMessageInstallAgentsTaskName"));
		// Response ID literals in these builders must equal the ACTION_RESPONSE constants, because
		// processAction compares against those constants.
		installAgentsMsgRsp.setListener (this);
		aMsg.addMessageResponse (installAgentsMsgRsp);
		
		//
		// 'Discover Virtual Appliances'
		//
		final ActionMessageResponse aMsgRsp =
										new ActionMessageResponse ("IM_AR_DISC_VIRT_APPS",
											ImageConsoleStringFetcher.getString ("SummaryNoRepositoriesMessageDiscoverVirtualApplianceTaskName"));
		aMsgRsp.setListener (this);
		aMsg.addMessageResponse (aMsgRsp);
		
		ErrorMessageHelper.setHelpInformation (null, aMsg);
		
		return aMsg;
	}
	
	private ActionMessage getMessageForNoVirtualAppliances ()
	{
		//
		// Create ActionMessage for generating ActionMessageResponse objects.
		//
		final NLSMessageTextParser parser = new NLSMessageTextParser ();
		final ActionMessage  aMsg;
		parser.setupEventMsgText (true, ImageConsoleStringFetcher.getString ("SummaryNoVirtualAppliances"));
		aMsg = new ActionMessage (parser.getMsgId(), parser.getMsgType(), parser.getStripText(), parser.getMsgId());
		
		//
		// 'Import Virtual Appliances from file system.'
		//
		final ActionMessageResponse importMsgRsp =
					new ActionMessageResponse ("IM_AR_IMPORT",
											   ImageConsoleStringFetcher.getString ("SummaryNoVirtualAppliancesMessageImportTaskName"));
		// Import and capture are offered only when no virtual appliances exist and repositories
		// do.
		importMsgRsp.setListener (this);
		aMsg.addMessageResponse (importMsgRsp);
		
		//
		// 'Capture a virtual appliance.
		//
		final ActionMessageResponse captureMsgRsp =
							new ActionMessageResponse ("IM_AR_CAPTURE",
									                   ImageConsoleStringFetcher.getString ("SummaryNoVirtualAppliancesMessageCaptureTaskName"));
		captureMsgRsp.setListener (this);
		aMsg.addMessageResponse (captureMsgRsp);
		
		ErrorMessageHelper.setHelpInformation (null, aMsg);
		
		return aMsg;
	}
	
	private void executeTask (final String taskId)
	{
		// An unknown task ID yields null and nothing runs; a NavException from running the task is
		// only logged.
		final ITask task = UsmiService.Task.getByTaskID (taskId);
		
		if (task != null)
		{
			final UsmiTask usmiTask = new UsmiTask (task);
			
			try
			{
				usmiTask.run (null);
			}
			catch (NavException ne)
			{
				Logger.throwing (ne);
			}
		}
	}
	
	/**
	 * Each constant matches a literal passed to ActionMessageResponse in the message builders
	 * above.
	 */
	private static final String ACTION_RESPONSE_CLOSE 					=
			"IM_AR_CLOSE";
	private static final String ACTION_RESPONSE_IGNORE 				  =
			"IM_AR_IGNORE";
	private static final String ACTION_RESPONSE_CAPTURE					=
								"IM_AR_CAPTURE";
	private static final String ACTION_RESPONSE_DISCOVER_VIRTUAL_APPLIANCES	 =
									"IM_AR_DISC_VIRT_APPS";
	private static final String ACTION_RESPONSE_IMPORT					  =
									"IM_AR_IMPORT";
	private static final String ACTION_RESPONSE_PURCHASE_LICENSE          =
									"IM_AR_PURCHASE_LICENSE";
	private static final String ACTION_RESPONSE_INSTALL_AGENTS			  =
									"IM_AR_INSTALL_AGENTS";
	
	/**
	 * Only components that carry the response ID attribute are handled; an ID that matches no
	 * constant falls through every branch and does nothing.
	 */
	public void processAction (ActionEvent ae) throws AbortProcessingException
	{
		Map attributes = ae.getComponent().getAttributes();
		if (attributes != null)
		{
			// Determine which action response was invoked.
			String responseId = (String)attributes.get("com.ibm.usmi.console.widgets.messagebox.RESPONSE_ID");
			if (responseId != null)
			{
				if (responseId.equals (ACTION_RESPONSE_CLOSE))
				{
					// Close records nothing, so the next refreshMessages shows the licence message
					// again while either status stays 2.
					ErrorMessageHelper.removeMessage (getPortletSession(),
													  getMessageForExpiredTrialLicense());
				}
				else if (responseId.equals (ACTION_RESPONSE_IGNORE))
				{
					// The flag is set before the message is removed. Later refreshes therefore
					// skip the licence message, and while either status stays 2 the
					// empty-collection messages stay hidden as well.
					LicenseInfo.setIgnoreExpiration(true);
					ErrorMessageHelper.removeMessage (getPortletSession(),
													  getMessageForExpiredTrialLicense());
				}
				else if (responseId.equals (ACTION_RESPONSE_CAPTURE))
				{
					// Capture and import run tasks named by literal IDs; the other responses use
					// ID constants from task classes or AGENT_INSTALL_TASK.
					executeTask ("com.ibm.director.im.console.activateImageCapture");
				}
				else if (responseId.equals (ACTION_RESPONSE_DISCOVER_VIRTUAL_APPLIANCES))
				{
					executeTask (LaunchDiscoveryDialogTask.TASK_ID);
				}
				else if (responseId.equals (ACTION_RESPONSE_IMPORT))
				{
					executeTask ("com.ibm.director.im.console.imageImport");
				}
				else if (responseId.equals (ACTION_RESPONSE_PURCHASE_LICENSE))
				{
					executeTask (PurchaseFullLicenseTask.TASK_ID);
				}
				else if (responseId.equals (ACTION_RESPONSE_INSTALL_AGENTS))
				{
					executeTask (AGENT_INSTALL_TASK);
				}
			}
		}
	}
	
	/**
	 * Task run for the install-agents response, which is offered only with the no-repositories
	 * message.
	 */
	private static final String AGENT_INSTALL_TASK =
			"com.ibm.director.console.agentinstall.task.AgentInstallWizardTask";
}
