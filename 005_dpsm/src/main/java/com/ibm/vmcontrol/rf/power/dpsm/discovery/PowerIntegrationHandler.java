/*
 * Hooks DPSM-specific work into discovery integration for "Server" resources, and both processing
 * methods return early unless RscUtils identifies the updated collection as a DPSM collection.
 * processDiscoveredData has PowerSystemPoolTool mark LPARs that cannot be encapsulated, and turns
 * any failure into a DiscoveryIntegratorException. postProcessDiscoveredData adds logical networks
 * for the inventory target, then sets remote restart status once for each distinct host behind the
 * servers in the updated collection. The only instance state is the priority value shared by
 * getPriority and setPriority.
 */
package com.ibm.vmcontrol.rf.power.dpsm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.discovery.DiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.integrator.DiscoveryIntegratorException;
import com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorHandler;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.discovery.DiscoveryUtils;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities.RemoteRestartDPSMCommonUtilities;
import com.ibm.vmcontrol.rf.power.lifecycle.pools.PowerSystemPoolTool;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>Discovery integration handler for DPSM inventory collections. Before
 * collected data is committed it marks servers that cannot be encapsulated;
 * after inventory is collected it adds logical networks to the virtual
 * servers and sets the remote restart status on the LPARs.</p>
 */
public class PowerIntegrationHandler implements IDiscoveryIntegratorHandler {

    public static String copyright() {
        return "\n\nLicensed Materials - Property of Examplesoft\nPackage: com.ibm.library.graphics\n(C) Copyright Examplesoft 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";
    }

    private static String CLASSNAME = PowerIntegrationHandler.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    /**
     * Value returned by getPriority; it stays 2 until setPriority replaces it.
     */
    private int priority = 2;
    
    
    public PowerIntegrationHandler() {
        super();
    }

    
    /**
     * Returns the set of resource types for which this handler
     * is interested.
     */
    public List<String> getSupportedResourceTypes() {
        
          final String METHODNAME = "getSupportedResourceTypes";
          if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
          }
          
          // A new list is built on each call, so a caller that changes the returned list does not
          // affect later calls.
          ArrayList<String> types = new ArrayList<String>();
          types.add("Server");
          
          if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, types);
          }        
        return types;
    }

    /**
     * {@inheritDoc }
     */
    public void postProcessDiscoveredData(ResourceCollection originalCollection,
                                          ResourceCollection updatedCollection,
                                          DiscoveryModuleAttributes attributes) throws DiscoveryIntegratorException {
    	
          final String METHODNAME = "postProcessDiscoveredData";

          if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
          }

          // A collection not identified as DPSM is left untouched, and returning here skips both
          // the network step and the remote restart step.
          if (!RscUtils.isDPSMCollection(updatedCollection)) {
                if (logger.isLoggable(Level.FINER)) {
                  logger.exiting(CLASSNAME, METHODNAME,
                 "This inventory collection was not created by DPSM.  There is nothing to do here.");
                }
          return;
          }

          try {

            // Depending on the inventory options the server info might not be provided, thus returning an empty array.
            // (servers array)  The merge code is not dependent on the presence of this information so it is acceptable
            // to just return.
            ResourceInstance[] servers = originalCollection.getResources("Server");
            
            // A null or empty server array skips only the network step; the remote restart step
            // below still runs because it reads the updated collection rather than the original
            // one.
            if (servers != null && servers.length > 0) {
                
                IManageableEndpoint mep = null;
                
                // The target endpoint is taken from the discovery attributes; when none is found,
                // network processing is skipped without logging.
                mep = DiscoveryUtils.getInventoryTarget(attributes);
                
                // Add logical network ag resources to the resource tree.
                if (mep != null) {
                    // A host target gets networks added across its virtual servers, and any other
                    // target is handled as a single virtual server.
                    if (MEUtils.isHost(mep)) {
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "Host Mep: " + MEUtils.getMEName(mep) + " Attributes: " + attributes.toString());
                        }

                        // Checking for the presence of the lite inventory property from the attributes.  If it's a lite
                        // inventory don't process the networks.
                        if (attributes.getProperty("liteInventory") == null) {
                            // Any non-null liteInventory property, whatever its value, counts as a
                            // lite inventory and skips network processing.
                            NVMUtils.addLogicalNetworksToVSes(mep);
                        } else {
                            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "This is a lite inventory, skipping network processing");
                        }
                    } else {

                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "VS Mep: " + MEUtils.getMEName(mep) + " Attributes: " + attributes.toString());
                        }
                        
                        // Checking for the presence of the lite inventory property from the attributes.  If it's a lite
                        // inventory don't process the networks.
                        if (attributes.getProperty("liteInventory") == null) {
                            NVMUtils.addLogicalNetworksToVS(mep);
                        } else {
                            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "This is a lite inventory, skipping network processing");
                        }
                    }
                }
            }              

          } catch (VSMException vsme) {
              // A VSMException from the network step ends the method here, so remote restart
              // status is not set for this collection.
              logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception received adding logical networks to lpars.", vsme);
              throw new DiscoveryIntegratorException(vsme);
          }
          
          try {

              // For the remote restart support
              // Here we set the status property so that we can use it
              // at other paces
              if (logger.isLoggable(Level.FINEST))
                       logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                       "Trying to set the remote restart status on the resource collection.");
              
              // The updated collection is read here, so this step works from the data after
              // processing, not from the original collection.
              ResourceList list = updatedCollection.getResourceList("Server");
              // Records hosts already handled, so several servers on one host trigger only one
              // call. For example, three server instances spread over two hosts give two calls to
              // setRemoteRestartStatusOnLpars. Lookups scan the list and rely on the endpoints'
              // equals.
              List<IManageableEndpoint> isProcessed = new ArrayList<IManageableEndpoint>();
              ResourceInstance[] srvInsts = null;
              if (list != null) {
	              srvInsts  = list.getResources();
	              if (srvInsts != null && srvInsts.length>0) {
	            	  for (ResourceInstance sInst : srvInsts) {
	            		  if (logger.isLoggable(Level.FINEST)) {
	            			  logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
	            					  "sInst: " + sInst.getOrigResourceId() + " " + sInst.getResourceName()); 
	            		  }
	            		  // Each server instance is resolved to its endpoint through its resource
	            		  // reference before its host is looked up.
	            		  IManageableEndpoint mep = RscUtils.getMepByGuid(sInst.getResourceReference());
	            		  IManageableEndpoint hostMEP = MEUtils.getHostMEP(mep, false);
	            		  // A server whose host endpoint cannot be found is skipped without
	            		  // logging.
	            		  if (hostMEP != null &&
	            			  !isProcessed.contains(hostMEP)) {
	            			  isProcessed.add(hostMEP);
	                          
	            			  if (logger.isLoggable(Level.FINEST)) {
	            				  logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
	            				  "hostMEP: " + hostMEP.getGUID()); 
	            			  }
	                          
	            			  RemoteRestartDPSMCommonUtilities.setRemoteRestartStatusOnLpars(hostMEP);
	            		  }
	            	  }
	              }
              }
              

          } catch (Exception e) {
              // Any exception in the remote restart step, runtime ones included, is logged as a
              // warning without the exception itself and then dropped, so the method still returns
              // normally.
              logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to set the remote restart status.");            
          }

          if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
          }
          
    }

    /**
     * {@inheritDoc }
     */
    public synchronized void processDiscoveredData(ResourceCollection originalCollection,
                                                   ResourceCollection updatedCollection,
                                                   DiscoveryModuleAttributes attributes) throws
    DiscoveryIntegratorException {
        // The method is synchronized, so concurrent calls on one handler instance run one at a
        // time.
        final String METHODNAME = "processDiscoveredData";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (!RscUtils.isDPSMCollection(updatedCollection)) {
              if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, METHODNAME,
               "This inventory collection was not created by DPSM.  There is nothing to do here.");
              }
        return;
        }
        
        try {
            
            // Works on the updated collection directly. Any exception, checked or runtime, is
            // logged at SEVERE and rethrown wrapped in a DiscoveryIntegratorException.
            PowerSystemPoolTool.findNonEncapsulatableLpars(updatedCollection);

        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Exception received while marking servers for encapsulation.",e);            
            throw new DiscoveryIntegratorException(e);
        }
        
        // The guard tests FINER but the message is logged at FINEST, so the collection dump
        // appears only when FINEST is loggable as well.
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Updated collection: " + updatedCollection);
	        logger.exiting(CLASSNAME, METHODNAME);
        }

    }

    /**
     * {@inheritDoc }
     */
    public int getPriority() {
        final String METHODNAME = "getPriority()";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, this.priority);
        }

        return priority;
    }

    /**
     * {@inheritDoc }
     */
    public void setPriority(int priority) {
        // No range check is made; any int, including zero or a negative value, becomes the value
        // getPriority returns.
        final String METHODNAME = "setPriority";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, priority);
        }

        // Set priority to new value
        this.priority = priority;

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
}
