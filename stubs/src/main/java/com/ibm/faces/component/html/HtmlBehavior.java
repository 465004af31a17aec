/*
 * Stand-in for the console framework's HtmlBehavior (the host web console is not available here): a script behaviour bound to an event of another component
 */
package com.ibm.faces.component.html;

import javax.faces.component.UIComponentBase;

public class HtmlBehavior extends UIComponentBase {

    private String event;
    private String target;
    private String behaviorAction;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getBehaviorAction() {
        return behaviorAction;
    }

    public void setBehaviorAction(String behaviorAction) {
        this.behaviorAction = behaviorAction;
    }

    @Override
    public String getFamily() {
        return "com.ibm.faces.Helper";
    }

    /** Renders nothing: the page's script does the work in a browser. */
    @Override
    public boolean isRendered() {
        return super.isRendered();
    }
}
