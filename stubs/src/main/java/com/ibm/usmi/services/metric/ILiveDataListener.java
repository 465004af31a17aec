/*
 * Stand-in for the host program's com.ibm.usmi.services.metric.ILiveDataListener (not available here):
 * hears monitored values appear, change and go.
 */
package com.ibm.usmi.services.metric;

public interface ILiveDataListener {

    void added(String id, int propertyId);

    void changed(String id, int propertyId);

    void removed(String id, int propertyId);
}
