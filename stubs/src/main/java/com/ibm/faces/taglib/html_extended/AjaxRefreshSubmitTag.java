/*
 * Stand-in for the console framework's AjaxRefreshSubmitTag (the host web console is not available here): the tag of the partial refresh behaviour
 */
package com.ibm.faces.taglib.html_extended;

public class AjaxRefreshSubmitTag extends AttributeTag {

    @Override
    public String getComponentType() {
        return "com.ibm.faces.HtmlAjaxRefreshSubmit";
    }
}
