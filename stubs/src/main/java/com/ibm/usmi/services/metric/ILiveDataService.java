/*
 * Stand-in for the host program's ILiveDataService (not available here): the host live data (metrics monitoring) service
 */
package com.ibm.usmi.services.metric;

 
public interface ILiveDataService {
}
