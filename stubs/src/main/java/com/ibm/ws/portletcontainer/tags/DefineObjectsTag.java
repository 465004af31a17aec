/*
 * Stand-in for the console framework's DefineObjectsTag (the host web console is not available here): the portlet tag that puts the portlet request, response and config of the page into page scope (renderRequest, renderResponse, portletConfig)
 */
package com.ibm.ws.portletcontainer.tags;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class DefineObjectsTag extends TagSupport {

    private static final long serialVersionUID = 1L;

    @Override
    public int doStartTag() throws JspException {
        ServletRequest request = pageContext.getRequest();
        pageContext.setAttribute("renderRequest", request.getAttribute("javax.portlet.request"));
        pageContext.setAttribute("renderResponse", request.getAttribute("javax.portlet.response"));
        pageContext.setAttribute("portletConfig", request.getAttribute("javax.portlet.config"));
        return SKIP_BODY;
    }
}
