package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.listener;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.NamedThreadFactory;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElementListener;
import com.ibm.usmi.services.manageableelement.ManageableElementEvent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.status.PowerVirtualizationProblem;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * Component listener that re-evaluates the power virtualization problem status
 * when components are created or their access, communication or version properties change.
 */
public class PowerComponentListener implements IManageableElementListener
{
        
    public static String copyright() {
        return ("\n\nLicensed Materials - Property of Example Vendor" 
                        + "\n" 
                        + "Package: com.ibm.library.graphics" 
                        + "\n"
                        + "(C) Copyright Example Vendor 2007, 2012. All Rights Reserved." 
                        + "\n"
                        + "US Government Users Restricted Rights - Use, duplication or"
                        + "\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor."
                        + "\n\n");
    }

    private static String CLASSNAME = PowerComponentListener.class.getName();

    private final static CommonLogger logger = 
            new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    protected ExecutorService tpe =  Executors.newSingleThreadExecutor(new NamedThreadFactory(CLASSNAME));
    
    
    private static final int DELETE_EVENT = 0;
    private static final int CREATE_EVENT = 1;
    private static final int CHANGE_EVENT = 2;

    
    /**
     * Only component sources are handled; other element types return before any tracing. Matching
     * creations are queued to the worker thread, so this call returns without waiting for the
     * re-evaluation.
     */
    public void manageableElementCreated(ManageableElementEvent mepEvent)
    {
        if (!(mepEvent.getSource() instanceof IManageableComponent))
        {
            return;
        }
        
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "manageableElementCreated");
        
        // tpe is a single-thread executor, so queued events are handled one at a time in the order
        // they arrive.
        tpe.execute (new EventHandler (mepEvent, CREATE_EVENT));
        
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "manageableElementCreated");
    }

    /**
     * Deletions are only traced; no problem status is re-evaluated for them.
     */
    public void manageableElementDeleted(ManageableElementEvent mepEvent)
    {
        if (logger.isLoggable(Level.FINER)) logger.finer("The SSH RSAP IManageableElement has been deleted.");
    }

    public void manageableElementPropertiesChanged(ManageableElementEvent mepEvent)
    {
            //source could be an EndpointGroup, we only care about components
            if (!(mepEvent.getSource() instanceof IManageableComponent))
            {
                return;
            }
            
            if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "manageableElementPropertiesChanged");

            // Only a change to AccessState, CommunicationState or Version queues work. At most one
            // task is queued per event, however many of these changed.
            boolean processEvent = false; 
            try 
            {
                //check the list of changed properties to see if the AccessState, CommunicationState 
                //or Version has changed.
                for (String property : mepEvent.getChangedPropertyNames())
                {
                        if (logger.isLoggable(Level.FINEST))
                        {
                                logger.logp(Level.FINEST, CLASSNAME, "manageableElementPropertiesChanged",
                	                	"Property changed: " + property);
                                
                        }
                        if (property.equals("AccessState") || property.equals("CommunicationState") ||
                		property.equals("Version")) 
                        	processEvent = true;
                }
                
            } catch (Exception ex) {
                   // If reading the changed names fails part way, any match found before the
                   // failure still queues the event.
                   if (logger.isLoggable(Level.SEVERE)) logger.severe(ex.getLocalizedMessage());
            }                      
            // dispatch to re-evaluate the power virtualization problem status
            if (processEvent)
	            	tpe.execute (new EventHandler (mepEvent, CHANGE_EVENT));
            if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "manageableElementPropertiesChanged");
     }
    
    /**
     * Return the PlatformManager managed element endpoint for the given target. The current code
     * only works if the given target managed element endpoint is related to a HMC or Server(IVM)
     * PlatformManager or if the given target is installed on a PlatformManager.
     * 
     * TODO: The relationship lookup we do in this routine should be able to determine what type
     * of platform manager it is connected to.
     */
    private IManageableEndpoint getPlatformManagerMEP(IManageableComponent targetComponent)
                           throws VSMException {
           /*
            * Verify that the RSAP being discovered is related to an HMC or 
            * HMCManagedResource (IVM).
            * An installedOn or an accessedVia relationship is required to
            * related the SSH RSAP to the HMC or to the HMCManagedResource.
            */
           List<String> relType = new ArrayList<String>();
           // relType and resType are built in step, one entry per relationship/resource pair:
           // installedOn to HMC, accessedVia to HMC, accessedVia to Server. Keep both lists the
           // same length and order.
           relType.add("installedOn");
           relType.add("accessedVia");
           relType.add("accessedVia");
           List<String> resType = new ArrayList<String>();
           resType.add("HardwareManagementConsole");
           resType.add("HardwareManagementConsole");
           resType.add("Server");

           // get HMC or HMCManagedResource components associated with this SSH RSAP
           List<IManageableComponent> PMs = targetComponent.getRelatedComponents(relType,resType);

           if (logger.isLoggable(Level.FINEST)) logger.log(Level.FINEST, 
                   "Found these components accessedvia or installed on an HMC or Server(IVM): " + PMs);

           // A null result is treated like an empty one and falls through to the exception below.
           if (PMs != null)  {
               Iterator<IManageableComponent> i = PMs.iterator();
               while (i.hasNext()) {
                	   IManageableComponent comp = i.next();
                   // if the list of related components include HMCs or IVMs, get the MEP representing 
                   // an instance of a PlatformManager(ServerVE or HMC)
                   if (comp instanceof IManageableEndpoint) {
                       IManageableEndpoint pm = (IManageableEndpoint)comp;
                       try {
                           if (MEUtils.isPlatformManager(pm)) {
                        	   		return pm;
                           }
                       } catch (Exception e) {
                           logger.logp(Level.WARNING, CLASSNAME,"getPlatformManagerMEP", "Exception",e);
                           // A failure while testing one candidate aborts the whole lookup; later
                           // candidates are not tried.
                           throw new VSMException(e.getLocalizedMessage()); 
                       }
                   }
               }
           }

           String dft ="Could not find accessedVia relationship to a platform manager for the SSH remote "
             		+ "service access point, or could not find installed on relationship to a platform manager "
             		+ "for the software installation.";
           // Reached when nothing related is a platform manager, so callers always get an endpoint
           // or an exception, never null.
           throw new VSMException(LogUtils.pMsgE("002",null,dft,CLASSNAME,"getPlatformManagerMEP"));

       } // getPlatformManagerMEP
    
    /**
     * Inner class so the worker can use the outer getPlatformManagerMEP. It carries the original
     * event and its type to the executor thread.
     */
    public class EventHandler implements Runnable {
        private ManageableElementEvent mepEvent;
        private int evtType;
        
        EventHandler (ManageableElementEvent evt, int type){
                mepEvent = evt;
                evtType = type;
        }
        
        // this is run by the executor when a event is dispatched
        public void run() {
                String MethodName = "run";
                
                if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "run");
                
                switch (evtType) {
                case CREATE_EVENT:
                    try {
                        // The cast holds because only IManageableComponent sources are queued.
                        IManageableComponent targetComp = (IManageableComponent) mepEvent.getSource();
                        IManageableEndpoint targetMEP = getPlatformManagerMEP (targetComp);
                        long targetOID = MEUtils.getTargetOID(targetMEP);
                        // re-evaluate power virtualization problems ownership and status
                        PowerVirtualizationProblem problems = new PowerVirtualizationProblem(targetOID);
                        problems.updatePowerProblemStatus(targetOID);
                    } catch (Exception e) {
                        // Errors are only logged. The task ends and the executor goes on with the
                        // next queued event.
                        if (logger.isLoggable(Level.SEVERE)) logger.severe(e.getLocalizedMessage()); 
                    }
                    break;
                    
                case CHANGE_EVENT:
                    try {
                	    // The property filter is applied again here. Each matching property
                	    // triggers its own lookup and update, so if AccessState and Version both
                	    // changed, updatePowerProblemStatus runs twice for the same OID.
                	    for (String property : mepEvent.getChangedPropertyNames())
                	    {
                	            if (property.equals("AccessState") || property.equals("CommunicationState") ||
                	            		property.equals("Version")) {
                	                    IManageableComponent targetComp = (IManageableComponent) mepEvent.getSource();
                	                    IManageableEndpoint targetMEP = getPlatformManagerMEP (targetComp);
                	                    long targetOID = MEUtils.getTargetOID(targetMEP);
                	                    if (logger.isLoggable(Level.FINEST)) {
                	                	    // The property value is fetched only for FINEST
                	                	    // tracing and does not affect the update.
                	                	    Property propertyValue = targetComp.getProperty(property, LogUtils.getLocale());
                	                	    if (propertyValue != null) {
                	                		if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST,
                	                			CLASSNAME,"run", "SSH RSAP property " + property + " changed to " +
                	                				propertyValue.getValue());
                	                	    }
                	                    }
                	                    // re-evaluate power virtualization problems ownership and status
                	                    PowerVirtualizationProblem problems = new PowerVirtualizationProblem(targetOID);
                	                    problems.updatePowerProblemStatus(targetOID);
                	            }
                	    }
                    } catch (Exception e)
                	    {
                          // One try covers the whole loop, so a failure skips any remaining
                          // matching properties.
                          if (logger.isLoggable(Level.SEVERE)) logger.severe(e.getLocalizedMessage()); 
                	    }

                }
                
                if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "run");

            }
        
    }  // end of EventHandler 

}
