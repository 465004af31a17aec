/*
 * Stand-in for the host's CIM client of the virtualization manager (old generation), which talks to the CIM server of an HMC or IVM: the callback of a subscription to the indications of a CIM server.
 */
package com.ibm.director.vsm.cim.client;

import com.ibm.usmi.services.events.IEvent;

public interface ICallbackAtIndication {

    void trigger(IEvent event);
}
