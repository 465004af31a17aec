/*
 * Stand-in for the console faces extension tree tag (the host web console is not available here): the tag of a
 * tree of nodes.
 */
package com.ibm.usmi.console.faces.component;

import com.ibm.faces.taglib.html_extended.AttributeTag;

public class TreeTag extends AttributeTag {

    @Override
    public String getComponentType() {
        return "com.ibm.usmi.console.Tree";
    }
}
