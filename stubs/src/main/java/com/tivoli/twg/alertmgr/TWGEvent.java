/*
 * Stand-in for the host program's com.tivoli.twg.alertmgr.TWGEvent (not available here): an event
 * with a type (its qualifier).
 */
package com.tivoli.twg.alertmgr;

public class TWGEvent {

    private final String type;

    public TWGEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
