package com.ibm.director.im.console;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.portlet.UsmcPortlet;
import com.ibm.usmi.console.utils.ConsoleThreadContext;

import java.io.IOException;

import javax.faces.context.FacesContext;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * The portlet for the Image Service.
 */
@Copyright(
  "\n" +
  "\nLicensed Materials - Property of IBM\n" +
  "\n" +
  "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n" +
  "\n" +
  "US Government Users Restricted Rights - Use, duplication or\n" +
  "disclosure restricted by GSA ADP Schedule Contract with\n" +
  "IBM Corp.\n" +
  "\n" +
  "\n"
)
public class ImgSrvPortlet extends UsmcPortlet {
	/**
	 * @see javax.portlet.GenericPortlet
	 */
	@Override
	public void doEdit(RenderRequest request, RenderResponse response) throws PortletException, IOException {
		super.doEdit(request, response);
	}

	/**
	 * @see javax.portlet.GenericPortlet
	 */
	@Override
	public void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {
		super.doHelp(request, response);
	}

	/**
	 * @see javax.portlet.GenericPortlet
	 */
	@Override
	public void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {

		// Add this portlet object to the PortletSession under the
		// "com.ibm.director.im.console" key so that the beans can retrieve it.
		PortletSession session = request.getPortletSession();
		// The portlet is stored only when the session has none, so the first instance rendered in
		// a session stays the one that beans get back from getPortlet.
		if (getPortlet(session) == null) {
			session.setAttribute("com.ibm.director.im.console", this);
		}

		super.doView(request, response);
	}

	/**
	 * Closes this portlet.
	 */
	public static void doClosePage() {
		// Both casts assume this runs during a JSF action request, where the thread context holds
		// an ActionRequest and the external response is an ActionResponse.
		ActionRequest request = (ActionRequest) ConsoleThreadContext.getCurrent().getPortletRequest();
		ActionResponse response = (ActionResponse) FacesContext.getCurrentInstance().getExternalContext().getResponse();
		closePage(request, response);
		// Marks the JSF response complete so the rest of the lifecycle is skipped after the page
		// is closed.
		FacesContext.getCurrentInstance().responseComplete();
	}

	/**
	 * Returns the imgsrv portlet associated with the specified portlet session.
	 * 
	 * @param session
	 * @return ImgSrvPortlet The imgsrv portlet associated with the specified
	 *         portlet session.
	 */
	public static ImgSrvPortlet getPortlet(PortletSession session) {
		// Returns null when doView has not yet run in this session.
		return (ImgSrvPortlet) session.getAttribute("com.ibm.director.im.console");
	}

	@Override
	public void processAction(ActionRequest request, ActionResponse response) throws PortletException {
		super.processAction(request, response);
	}
}
