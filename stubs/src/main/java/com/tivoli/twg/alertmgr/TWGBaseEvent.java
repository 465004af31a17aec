/*
 * Stand-in for the host program's com.tivoli.twg.alertmgr.TWGBaseEvent (not available here): an event
 * of a component about a managed object, with its text and details.
 */
package com.tivoli.twg.alertmgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.ibm.usmi.services.events.IEvent;
import com.ibm.usmi.services.events.IEventDetail;

public class TWGBaseEvent extends TWGEvent implements IEvent {

    private final String component;
    private final short severity;
    private final long oid;
    private final String text;
    private final List<IEventDetail> details = new ArrayList<>();

    public TWGBaseEvent(String component, String qualifier, short severity, long oid, Object source, String text,
            Locale locale, Object extra1, Object extra2, int flags) {
        super(qualifier);
        this.component = component;
        this.severity = severity;
        this.oid = oid;
        this.text = text;
    }

    public void addEventDetail(TWGEventDetail detail) {
        details.add(detail);
    }

    public long getManagedObjectID() {
        return oid;
    }

    @Override
    public String getComponentType() {
        return component;
    }

    @Override
    public String getFamily() {
        return component;
    }

    @Override
    public int getSeverity() {
        return severity;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public List<IEventDetail> getDetails() {
        return details;
    }

    @Override
    public String toString() {
        return component + "." + getType() + "(" + oid + "): " + text + " " + details;
    }
}
