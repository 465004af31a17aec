/*
 * Stand-in for the host program's com.tivoli.twg.alertmgr.TWGEventDetail (not available here): a
 * named datum of an event.
 */
package com.tivoli.twg.alertmgr;

import com.ibm.usmi.services.events.IEventDetail;

public class TWGEventDetail implements IEventDetail {

    private final String id;
    private final Object data;

    public TWGEventDetail(String id, Object data) {
        this.id = id;
        this.data = data;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public String getLabel() {
        return id;
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public int getDataType() {
        return data instanceof String ? 1 : data instanceof Long ? 2 : data instanceof Integer ? 3 : 0;
    }

    @Override
    public String toString() {
        return id + "=" + data;
    }
}
