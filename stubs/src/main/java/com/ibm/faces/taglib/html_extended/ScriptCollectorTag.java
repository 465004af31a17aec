/*
 * Stand-in for the console framework's ScriptCollectorTag (the host web console is not available here): the tag of the page script collector
 */
package com.ibm.faces.taglib.html_extended;

public class ScriptCollectorTag extends AttributeTag {

    @Override
    public String getComponentType() {
        return "com.ibm.faces.HtmlScriptCollector";
    }
}
