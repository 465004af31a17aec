/*
 * Stand-in for the host program's com.ibm.usmi.services.metric.ILiveDataListener (not available here).
 */
package com.ibm.usmi.services.metric;

public interface ILiveDataListener {
}
