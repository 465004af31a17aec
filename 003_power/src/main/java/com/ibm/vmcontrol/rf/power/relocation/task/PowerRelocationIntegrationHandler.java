/*
 * Reconciles discovered "Server" data with the relocation state kept by the relocating cache
 * service. processDiscoveredData first uses an integrator-info property, if one is present, to run
 * lssyscfg over a named remote SSH session. If any System, Server or ComputerSystem resource has a
 * VMID that is not among the returned lpar ids, it empties the whole collection. It then walks the
 * System resources that the service reports as relocating: in state 7 it stamps the preserved
 * source OID onto the resource, and in any other state it removes the resource from the
 * collection. postProcessDiscoveredData marks the matching task info as topology-changed and
 * clears the relocating entry. If that runs first for a name/MTMS pair, processDiscoveredData no
 * longer sees the pair as relocating.
 */
package com.ibm.vmcontrol.rf.power.relocation.task;

import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.RelocatingCacheService;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.net.ssh.SecureSession;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.RelationshipList;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.usmi.client.remotesession.IRemoteSessionService;
import com.ibm.usmi.client.remotesession.ISSHRemoteSession;
import com.ibm.usmi.services.discovery.DiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.integrator.DiscoveryIntegratorException;
import com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorHandler;
import com.ibm.vmcontrol.rf.power.Activator;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PowerUtilities;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Handler instances hold only the priority. All other state lives in services reached through
 * Activator.
 */
public class PowerRelocationIntegrationHandler implements IDiscoveryIntegratorHandler {

    /**
     * Constant LOGGER_ID.
     */
    private static final String LOGGER_ID = "com.ibm.director.rf.power.server.integration.rm";

    /** Priority of this handler */
    private int priority = 2;

    	/**
	 * Constant CLASS_NAME
	 */
    private static final String CLASS_NAME = PowerRelocationIntegrationHandler.class.getName();
    /**
     * The logger is looked up by the fixed LOGGER_ID rather than the class name, so that logger's
     * level alone decides every isLoggable guard in this class.
     */
    protected static Logger logger = Logger.getLogger(LOGGER_ID);

    /*
     * (non-Javadoc)
     * @see com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorHandler#getPriority()
     */
    public int getPriority() {
        String methodName = "getPriority()";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASS_NAME, methodName);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASS_NAME, methodName);
        }
        // Returns 2 until setPriority stores another value.
        return priority;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorHandler#getSupportedResourceTypes()
     */
    public List<String> getSupportedResourceTypes() {
        String methodName = "getSupportedResourceTypes()";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASS_NAME, methodName);
        }
        // Builds a new list on each call, so a caller that changes the returned list does not
        // affect later calls.
        List<String> types = new ArrayList<String>();
        types.add("Server");
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASS_NAME, methodName);
        }
        return types;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorHandler#postProcessDiscoveredData(com.ibm.sysmgmt.resource.collection.ResourceCollection,
     * com.ibm.sysmgmt.resource.collection.ResourceCollection)
     */
    public void postProcessDiscoveredData(ResourceCollection originalCollection, ResourceCollection updatedCollection,
            DiscoveryModuleAttributes attributes) throws DiscoveryIntegratorException {

		String methodName = "postProcessDiscoveredData(final ResourceCollection, ResourceCollection)";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASS_NAME, methodName, updatedCollection);
		}
		if (logger.isLoggable(Level.INFO))
			logger.logp(Level.INFO, CLASS_NAME, methodName, "I am in postProcessDiscoveredData.");

		// This diagnostic runs only at FINEST. It dumps every "performs" relationship from Server
		// to SystemRole held by the caching service. Any exception is caught and dropped, so the
		// dump can never stop the processing below.
		if (logger.isLoggable(Level.FINEST)) {
			try {
				logger.logp(Level.FINEST, CLASS_NAME, methodName, "Before unsubscribe");
				ResourceCachingService rcs = Activator.getRCS();
				if (rcs != null) {
					RelationshipInstance[] edges = rcs.getRelationships("performs", "Server", "SystemRole");
					if (edges != null) {
						for (RelationshipInstance edge : edges) {
							logger.logp(Level.FINEST, CLASS_NAME, methodName, "performs: " + edge);
						}
					} else {
						logger.logp(Level.FINEST, CLASS_NAME, methodName, "cannot find any instances");
					}
				} else {
					logger.logp(Level.FINEST, CLASS_NAME, methodName, "service is not available");
				}
			} catch (Exception e) {
			}
		}
		
		ResourceInstance[] servers = null;
		// Only the "System" resource list is walked here. Each resource is keyed by its resource
		// name together with the MTMS that PowerUtilities derives from it.
		ResourceList serverList = updatedCollection.getResourceList("System");
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "Find System ResourceList");

		if (serverList != null) {
			servers = serverList.getResources();
			if (servers != null) {
				for (ResourceInstance server : servers) {
					String name = server.getResourceName();
					String mtms = PowerUtilities.getMtms(server);
					// The service is fetched again for each resource, and is then used without a
					// null check.
					RelocatingCacheService service = Activator.getRelocatingCachingService();
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASS_NAME, methodName, "lparName: " + name);
						logger.logp(Level.FINEST, CLASS_NAME, methodName, "mtms: " + mtms);
					}
					// Only pairs that the service still reports as relocating get their topology
					// flagged and their entry cleared.
					if (service.checkRelocating(name, mtms)) {
						RelocatingCacheImplement cache = Activator.getRelocatingCache();
						// The task is looked up in the relocating cache by the same name/MTMS
						// pair. It is marked topology-changed before the pair is cleared from the
						// service.
						PowerRelocationTaskInfo info = cache.getTaskByLparNameAndMtms(name, mtms);
						info.setTopologyChanged();
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASS_NAME, methodName, "clear the cache");
							logger.logp(Level.FINEST, CLASS_NAME, methodName, server.toString());
						}
						service.clearRelocating(name, mtms);
					}
				}
			}
		}

		// This is the same FINEST-only relationship dump, taken after the relocating entries have
		// been cleared.
		if (logger.isLoggable(Level.FINEST)) {
			try {
				logger.logp(Level.FINEST, CLASS_NAME, methodName, "After unsubscribe");
				ResourceCachingService rcs = Activator.getRCS();
				if (rcs != null) {
				RelationshipInstance[] edges = rcs.getRelationships("performs", "Server", "SystemRole");
				if (edges != null) {
					for (RelationshipInstance edge : edges) {
						logger.logp(Level.FINEST, CLASS_NAME, methodName, "performs: " + edge);
					}
				} else {
					logger.logp(Level.FINEST, CLASS_NAME, methodName, "cannot find any instances");
				}
				} else {
					logger.logp(Level.FINEST, CLASS_NAME, methodName, "service is not available");
				}
			} catch (Exception e) {
			}
		}

		if (logger.isLoggable(Level.INFO))
			logger.logp(Level.INFO, CLASS_NAME, methodName, "I am in postProcessDiscoveredData.");

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASS_NAME, methodName);
	}

    /*
     * (non-Javadoc)
     * @see com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorHandler#processDiscoveredData(com.ibm.sysmgmt.resource.collection.ResourceCollection,
     * com.ibm.sysmgmt.resource.collection.ResourceCollection)
     */
    public synchronized void processDiscoveredData(ResourceCollection originalCollection, ResourceCollection updatedCollection,
            DiscoveryModuleAttributes attributes) throws DiscoveryIntegratorException {
		// The method is synchronized, so calls on one handler instance run one at a time and do
		// not interleave their reads of relocation state or their edits to the collection.
		String methodName = "processDiscoveredData(final ResourceCollection, ResourceCollection)";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASS_NAME, methodName);
		}
		// Only the first VirtualSystemSettings resource is checked for integrator info. If there
		// are none, the first phase is skipped and the method goes straight to the relocation pass
		// below.
		ResourceInstance[] virtSysSettingsRes =
				updatedCollection.getResources(Constants.RSC_TYPE_VIRTUALSYSTEMSETTINGS);
		if (virtSysSettingsRes != null && virtSysSettingsRes.length > 0)
    	{
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASS_NAME, methodName, "Start processing vsm discovered collection");
    		Property integratorInfoProp = virtSysSettingsRes[0].getProperty(Constants.PROPNAME_INTEGRATOR_INFO);
    		if (integratorInfoProp != null)
    		{
	        	String integratorInfo = integratorInfoProp.getValue();
	        	if (integratorInfo != null)
	        	{
					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASS_NAME, methodName, "Processing vsm discovered collection, found integrator info:" + integratorInfo);
	        		try
	        		{
		        		// remove this property from the collection, collection should only contain the lpars
	        			virtSysSettingsRes[0].removeProperty(Constants.PROPNAME_INTEGRATOR_INFO);
	        			// The array, with the property already removed, is stored back into the
	        			// collection. The property is gone even if a later step in this try block
	        			// fails.
	        			updatedCollection.setResources(Constants.RSC_TYPE_VIRTUALSYSTEMSETTINGS, virtSysSettingsRes);
	            		// Integrator Info format sessionName<space>isHmc<space>MTMS
	        			String[] parts = integratorInfo.split(Constants.SPACE);
	        			// The string must split into exactly three tokens; anything else skips the
	        			// lpar-id check without error. For example, a value with four
	        			// space-separated words yields four parts and is ignored.
	        			if (parts.length == 3)
	        			{
		            		String sessionName = parts[0];
		            		String isHMC = parts[1];
		            		String MTMS = parts[2];
		            		IRemoteSessionService sessServ = Activator.getRemoteSessionService();
		            		if (sessServ != null)
		            		{
		    					if (logger.isLoggable(Level.FINEST))
		    						logger.logp(Level.FINEST, CLASS_NAME, methodName,
													"Processing vsm discovered collection, got remote session service");
		            			// The session is found by name and cast to the SSH session type. A
		            			// session of another type throws a ClassCastException, which the
		            			// outer catch logs.
		            			ISSHRemoteSession session = (ISSHRemoteSession)sessServ.getSession(sessionName);
		            			SecureSession secureSession = session.getSecureSession();
								// The hostname is resolved with InetAddress.getByName. An
								// unresolvable name throws, which ends the lpar-id check at the
								// catch below.
								InetAddress hmcIPAddress = InetAddress.getByName(session.getHostname());
		            			String username = session.getUsername();
		            			if (secureSession != null || hmcIPAddress != null || username != null)
		            			{
			    					if (logger.isLoggable(Level.FINEST))
			    						logger.logp(Level.FINEST, CLASS_NAME, methodName,
														"Processing vsm discovered collection, got secure session");
									// The auth handle carries the host, user and secure session.
									// The HMC flag is true only when the second token equals
									// Constants.ONE, and the third token becomes the handle's
									// MTMS.
									SSHAuthHandle authHandle = new SSHAuthHandle(hmcIPAddress, username, secureSession);
				        			authHandle.setHMC(isHMC.equals(Constants.ONE) ? true : false);
				        			authHandle.setMtms(MTMS);
				        			// execute lssyscfg on the session to get the list of lpar ids
									LssyscfgCmdCaller lssyscfgCmd = new LssyscfgCmdCaller(authHandle);
				        			// Only the lpar_id field is requested. Each returned row is a
				        			// Hashtable keyed by field name.
				        			String[] fieldToQuery = {"lpar_id"};
									List<Hashtable<String, String>> lparList = lssyscfgCmd.getLparInfo(fieldToQuery);
				        			// The connection is released straight after the query, before
				        			// the exit value and row list are examined.
				        			Utils.releaseConnection(authHandle);
				        			// we got a successful command run
				        			if (lssyscfgCmd.getExitValue() == 0 && lparList != null && lparList.size() > 0)
				        			{
				    					if (logger.isLoggable(Level.FINEST))
				    						logger.logp(Level.FINEST, CLASS_NAME, methodName,
				    								"Processing vsm discovered collection, got lpar ids:" + lparList.toString());
										// get a list of lpar ids
				        				List<String> lparIDs = new ArrayList<String>();
				            			// The values are collected as strings, and contains()
				            			// below compares them to the VMID strings exactly. A row
				            			// without lpar_id adds a null entry.
				            			for (Hashtable<String, String> lpar : lparList)
					        				lparIDs.add(lpar.get("lpar_id"));
				            			// go thru the collection and check for resources with ids that are no longer valid
				        				boolean removeCollection = false;
				        				// rl is reused for each of the three resource types in
				        				// turn.
				        				ResourceList rl = null;
				        				// process systems
				            			rl = updatedCollection.getResourceList("System");
				            			if (rl != null)
				            			{
					    					if (logger.isLoggable(Level.FINEST))
					    						logger.logp(Level.FINEST, CLASS_NAME, methodName,
																"Processing vsm discovered collection, System Resource List" + rl.toString());
				            				ResourceInstance []rscInstances = rl.getResources();
				            				if (rscInstances != null)
				            				{
				            					for (ResourceInstance system : rscInstances)
				            					{
				            						// get vm id from system
				            						Property vmidProp = system.getProperty(Constants.PROP_NAME_VMID);
				            						// valid property
				        		        			if (vmidProp != null)
				        		        			{
				        		        				// A missing or empty VMID never marks the collection
				        		        				// for removal. For example, with lpar ids [1, 2], a
				        		        				// System with VMID "3" sets the flag, while one with
				        		        				// VMID "" does not.
				        		        				String id = vmidProp.getValue();
			    		        	        			// valid id, check with list
			    		        	        			if (id != null && id.length() > 0 && !lparIDs.contains(vmidProp.getValue()))
			    		        	        			{
			    		        	        				if (logger.isLoggable(Level.FINEST))
			    		        	        					logger.logp(Level.FINEST, CLASS_NAME, methodName,
				    		        	        						"Processing vsm discovered collection, invalid System " +system);
			    		        	        				// The loop keeps going after the flag is set, so
			    		        	        				// every invalid System is logged.
			    		        	        				removeCollection = true;
			    		        	        			}
				        	        				}
				            					}
				            				}
				            			}
				        				// process servers
				            			rl = updatedCollection.getResourceList("Server");
				            			// Once a System has set the flag, the Server check is
				            			// skipped, because the outcome is already decided.
				            			if (!removeCollection && rl != null)
				            			{
					    					if (logger.isLoggable(Level.FINEST))
					    						logger.logp(Level.FINEST, CLASS_NAME, methodName,
																"Processing vsm discovered collection, Server Resource List" + rl.toString());
				            				ResourceInstance []rscInstances = rl.getResources();
				            				if (rscInstances != null)
				            				{
				            					for (ResourceInstance server : rscInstances)
				            					{
				            						// get vm id from server
				            						Property vmidProp = server.getProperty(Constants.PROP_NAME_VMID);
				            						// valid property
				        		        			if (vmidProp != null)
				        		        			{
				        		        				String id = vmidProp.getValue();
			    		        	        			// valid id, check with list
			    		        	        			if (id != null && id.length() > 0 && !lparIDs.contains(vmidProp.getValue()))
			    		        	        			{
			    		        	        				if (logger.isLoggable(Level.FINEST))
			    		        	        					logger.logp(Level.FINEST, CLASS_NAME, methodName,
														    		        	        			"Processing vsm discovered collection, invalid Server " +server);
			    		        	        				removeCollection = true;
			    		        	        			}
				        	        				}
				            					}
				            				}
				            			}
				        				// process computer systems
				            			rl = updatedCollection.getResourceList("ComputerSystem");
				            			// ComputerSystem resources are checked only if neither
				            			// Systems nor Servers set the flag.
				            			if (!removeCollection && rl != null)
				            			{
					    					if (logger.isLoggable(Level.FINEST))
					    						logger.logp(Level.FINEST, CLASS_NAME, methodName,
																"Processing vsm discovered collection, ComputerSystem Resource List" + rl.toString());
				            				ResourceInstance []rscInstances = rl.getResources();
				            				if (rscInstances != null)
				            				{
				            					for (ResourceInstance computerSystem : rscInstances)
				            					{
				            						// get vm id from computer system
				            						Property vmidProp = computerSystem.getProperty(Constants.PROP_NAME_VMID);
				            						// valid property
				        		        			if (vmidProp != null)
				        		        			{
				        		        				String id = vmidProp.getValue();
			    		        	        			// valid id, check with list
			    		        	        			if (id != null && id.length() > 0 && !lparIDs.contains(vmidProp.getValue()))
			    		        	        			{
			    		        	        				if (logger.isLoggable(Level.FINEST))
			    		        	        					logger.logp(Level.FINEST, CLASS_NAME, methodName,
			    		        	        							"Processing vsm discovered collection, invalid ComputerSystem " +computerSystem);
			    		        	        				removeCollection = true;
			    		        	        			}
				        	        				}
				            					}
				            				}
				            			}
				        				// if a reason to remove, remove all from the collection
				            			if (removeCollection)
				            			{
					    					if (logger.isLoggable(Level.FINEST))
					    						logger.logp(Level.FINEST, CLASS_NAME, methodName,
							        	        							"Processing vsm discovered collection, clearing the collection");
				            				// All relationship lists are removed first, then all
				            				// resource lists. Both loops work over arrays taken
				            				// before any removal, which leaves the collection
				            				// empty.
				            				RelationshipList[] relationshipList = updatedCollection.getRelationshipLists();
				            				for (RelationshipList list : relationshipList)
				            					updatedCollection.removeRelationshipList(list.getRelationshipType(),
				            							list.getSourceType(), list.getTargetType());
				            				ResourceList[] resourceList = updatedCollection.getResourceLists();
				            				for (ResourceList list : resourceList)
				            					updatedCollection.removeResourceList(list.getResourceType());
				            			}
				        			}
		            			}
		            		}
	        			}
	        		} catch (Exception e)
	        		{
	        			// Any exception from the property removal onward ends up here. The warning
	        			// and the stack trace are produced only when WARNING is loggable, and the
	        			// relocation pass below still runs.
	        			if (logger.isLoggable(Level.WARNING)) {
	    					logger.logp(Level.WARNING, CLASS_NAME, methodName,
	    							"Error while processing vsm discovered collection:" + e.getLocalizedMessage(), e);
	        				e.printStackTrace();
	        			}
	        		}
	        	}
    		}
    	}

		// The second phase runs whatever the first phase did, and it looks again at the System
		// list of the same updated collection.
		ResourceInstance[] servers = null;
		ResourceList serverList = updatedCollection.getResourceList("System");
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "Find System ResourceList: ");

		if (serverList != null) {
			servers = serverList.getResources();
			if (servers != null) {
				boolean needFixedLpar = false;
				for (ResourceInstance server : servers) {
				String name = server.getResourceName();
				String mtms = PowerUtilities.getMtms(server);
					RelocatingCacheService service = Activator.getRelocatingCachingService();
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASS_NAME, methodName, "lparName: " + name);
						logger.logp(Level.FINEST, CLASS_NAME, methodName, "mtms: " + mtms);
					}
					if (service.checkRelocating(name, mtms)) {
						// The state is fetched only for pairs that are still relocating. Only the
						// value 7 takes the OID branch.
						int status = service.getRelocatingState(name, mtms);
						// Check if LPAR relocation is complete (state 7)
						if (status == 7) {
							// The OID preserved from the source LPAR is read for the same
							// name/MTMS pair.
							long preservedOid = service.getSourceLparOid(name, mtms);
							if (logger.isLoggable(Level.FINEST)) {
								logger.logp(Level.FINEST, CLASS_NAME, methodName, "Find a relocating LPAR");
								logger.logp(Level.FINEST, CLASS_NAME, methodName, "finding preservedOid: " + preservedOid);
								logger.logp(Level.FINEST, CLASS_NAME, methodName, "finding lparName: " + name);
								logger.logp(Level.FINEST, CLASS_NAME, methodName, "finding mtms: " + mtms);
							}
							// Update LPAR with preserved oid
							try {
								needFixedLpar = true;
								if (logger.isLoggable(Level.FINEST)) {
									logger.logp(Level.FINEST, CLASS_NAME, methodName, "before set oid: " + server);
								}
								// The preserved value is set as an "OID" property holding a Long,
								// so the discovered instance carries the source LPAR's OID.
								server.setProperty(new Property("OID", Long.valueOf(preservedOid), 8));
								if (logger.isLoggable(Level.FINEST)) {
									logger.logp(Level.FINEST, CLASS_NAME, methodName, "set property with oid successful");
									logger.logp(Level.FINEST, CLASS_NAME, methodName, "after set oid: " + server);
								}
							} catch (Exception e) {
								// A failure while setting the OID is printed and logged, and the
								// loop goes on with the next System.
								e.printStackTrace();
								if (logger.isLoggable(Level.FINEST)) {
									logger.logp(Level.FINEST, CLASS_NAME, methodName, "caught exception during set oid in integration" + e.toString());
								}
							}
						} else {
							if (logger.isLoggable(Level.FINEST)) {
								logger.logp(Level.FINEST, CLASS_NAME, methodName, "Find a relocating LPAR without complete, the status is " + status);
							}
							try {
								if (logger.isLoggable(Level.FINEST)) {
									logger.logp(Level.FINEST, CLASS_NAME, methodName, "the resource id is : " + server.getResourceId());
									logger.logp(Level.FINEST, CLASS_NAME, methodName, "collection before remove the instance: " + updatedCollection);
								}
								// Any relocating state other than 7 drops this System from the
								// updated collection. If that collection then reaches
								// postProcessDiscoveredData, the pair is not found there and its
								// relocating entry is left in place.
								updatedCollection.removeResourceInstance("System", server.getResourceId());
								// This log call has no level guard, so the collection's toString
								// is built on every removal.
								logger.logp(Level.FINEST, CLASS_NAME, methodName, "collection after remove the instance: " + updatedCollection);
							} catch (Exception e) {
								e.printStackTrace();
								if (logger.isLoggable(Level.FINEST)) {
									logger.logp(Level.FINEST, CLASS_NAME, methodName, "caught exception during remove the instance from collection" + e.toString());
								}
							}
			    	}
			    }
			}
			}
		}

		// At FINEST, the whole updated collection is dumped after both phases.
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "final updated Server list: " + updatedCollection.toString());
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASS_NAME, methodName);
		}
	}

    /* (non-Javadoc)
     * @see com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorHandler#setPriority(int)
     */
    public void setPriority(int priority) {
        String methodName = "setPriority()";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASS_NAME, methodName);
        }
        // The value is stored without any check and is what getPriority returns afterwards.
        this.priority = priority;
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASS_NAME, methodName);
        }
    }
}
