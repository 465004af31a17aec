/*
 * Stand-in for the console framework's BehaviorTag (the host web console is not available here): the tag of a script behaviour
 */
package com.ibm.faces.taglib.html_extended;

public class BehaviorTag extends AttributeTag {

    @Override
    public String getComponentType() {
        return "com.ibm.faces.HtmlBehavior";
    }

    public void setBehaviorAction(String value) {
        set("behaviorAction", value);
    }

    public void setEvent(String value) {
        set("event", value);
    }

    public void setTarget(String value) {
        set("target", value);
    }

    public void setTargetAction(String value) {
        set("targetAction", value);
    }
}
