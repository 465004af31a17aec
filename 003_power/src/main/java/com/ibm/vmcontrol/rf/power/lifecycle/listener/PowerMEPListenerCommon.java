/*
 * Sets the contract for a listener that handles element create, delete and property-change events,
 * and that lets create tasks register and unregister by GUID or by name. wakeUpCreateVSTask is the
 * protected hook that releases a waiting task. Subclasses supply all the behavior.
 */
package com.ibm.vmcontrol.rf.power.lifecycle.listener;

import com.ibm.sysmgmt.utils.NamedThreadFactory;
import com.ibm.usmi.services.manageableelement.ManageableElementEvent;
import com.ibm.vmcontrol.rf.power.lifecycle.task.CreateVSTaskCommon;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class PowerMEPListenerCommon  {
	
public static String copyright() { return "\n\nLicensed Materials - Property of Examplesoft\nPackage: com.ibm.library.graphics\n(C) Copyright Examplesoft 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft\n\n";}
    
    private static String CLASSNAME = PowerMEPListenerCommon.class.getName();
    
    public abstract void manageableElementCreated(ManageableElementEvent arg0);
    public abstract void manageableElementDeleted(ManageableElementEvent arg0);
    public abstract void manageableElementPropertiesChanged(ManageableElementEvent arg0);
    public abstract void registerCreateVSTaskForSynchronization(String guid, CreateVSTaskCommon createVSTask);
    public abstract void registerCreateVSTaskForSynchronizationByName(String pmname, CreateVSTaskCommon createVSTask);
    protected abstract void wakeUpCreateVSTask(String pmname, String source);
    public abstract void unRegisterCreateVSTaskForSynchronizationByName(String pmname, CreateVSTaskCommon createVSTask);
    
    /** single-threaded executor for the listener's background work */
    protected ExecutorService tpe  =  Executors.newSingleThreadExecutor(new NamedThreadFactory(CLASSNAME));


}
