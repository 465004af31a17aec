package com.ibm.vmcontrol.rf.power.utilities;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MEUtils {

	public static String copyright() {
		return "\n\nLicensed Materials - Property of Examplesoft\n"
				+ "Package: com.ibm.library.graphics\n"
				+ "(C) Copyright Examplesoft Corp. 2007, 2013. All Rights Reserved.\n"
				+ "US Government Users Restricted Rights - Use, duplication or\n"
				+ "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	}

	private static final String CLASSNAME = MEUtils.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");
	
	public static String MEP_NOT_FOUND_MSG = "Target MEP not found, oid= "; 
	
	/**
	 * Returns the USMI Manageable Component for the given OID.
	 * 
	 * @param oid USMI Object ID for a Manageable Component
	 * @return Manageable Component matching the OID
	 * @throws VSMException if the Target MEP is not found or is not a USMI Manageable Component
	 */
	public static IManageableComponent getTargetMC(long oid) throws VSMException {
		return getTargetMC(oid, true);
	}
	
	/**
	 * Returns the USMI Manageable Component for the given OID.
	 * 
	 * @param oid               USMI Object ID for a Manageable Component
	 * @param logErrors         Flag indicating wheather errors should be logged
	 * @return Manageable Component matching the OID
	 * @throws VSMException if the Target MEP is not found or is not a USMI Manageable Component
	 */
	public static IManageableComponent getTargetMC(long oid, boolean logErrors) 
	throws VSMException {
		List<Long> oids = new ArrayList<Long>(1);
		oids.add(Long.valueOf(oid));
		List<IManageableElement> meList = UsmiService.ManageableElement.getByID(oids);
		// Requires exactly one non-null element that is a component. A null list, an empty list,
		// several matches or another element type all throw.
		if ((null != meList) && (1 == meList.size()) && (null != meList.get(0))
				&& (meList.get(0) instanceof IManageableComponent)) {
			return (IManageableComponent) meList.get(0);
		}
		String[] subs = { Long.toString(oid) };
		// logErrors selects the pMsgE variant that also receives the class and method name. Both
		// branches throw.
		if (logErrors) {
			throw new VSMException(LogUtils.pMsgE("001", subs, "Target MC not found, oid= " + subs[0], CLASSNAME, "getTargetMC"));
		} else {
			throw new VSMException(LogUtils.pMsgE("001", subs, "Target MC not found, oid= " + subs[0]));
		}
	}
	
	/**
	 * Returns the USMI Manageable Element Endpoint for the given OID.
	 * 
	 * @param oid		USMI Object ID for a Manageable Component
	 * @return Manageable Component matching the OID
	 * @throws VSMException if the Target MEP is not found
	 */
	public static IManageableEndpoint getTargetMEP(long oid) throws VSMException {
		return getTargetMEP(oid, true);
	}
	
	/**
	 * Returns the USMI Manageable Element Endpoint for the given OID.
	 * 
	 * @param oid               USMI Object ID for a Manageable Component
	 * @param logErrors         Flag indicating wheather errors should be logged
	 * @return Manageable Component matching the OID
	 * @throws VSMException if the Target MEP is not found
	 */
	public static IManageableEndpoint getTargetMEP(long oid, boolean logErrors) throws VSMException {
		final String METHODNAME = "getTargetMEP";
		List<Long> oids = new ArrayList<Long>(1);
		oids.add(Long.valueOf(oid));
		List<IManageableElement> meList = UsmiService.ManageableElement.getByID(oids);
		// Same rule as getTargetMC, but the element must be an endpoint.
		if ((null != meList) && (1 == meList.size()) && (null != meList.get(0))
				&& (meList.get(0) instanceof IManageableEndpoint)) {
			return (IManageableEndpoint) meList.get(0);
				}
		String[] subs = { Long.toString(oid) };
		if (logErrors) {
			// MEP_NOT_FOUND_MSG supplies the default text here; getTargetMC uses its own literal.
			throw new VSMException(LogUtils.pMsgE("001", subs, MEP_NOT_FOUND_MSG + subs[0] , CLASSNAME, METHODNAME));
				} else {
			throw new VSMException(LogUtils.pMsgE("001", subs, MEP_NOT_FOUND_MSG + subs[0]));
				}
	}
	
	/**
	 * Returns the USMI Object ID for a USMI Manageable Element Endpoint.
	 * 
	 * @param mep USMI Manageable Element Endpoint
	 * @return USMI Object ID for the given endpoint
	 */
	public static long getTargetOID(IManageableEndpoint mep) {
		return mep.getObjectID();
	}

	/**
	 * Returns the hardware control MEP for the given Target MEP, as reported by the
	 * Manageable Element Service.
	 * 
	 * @param targetMEP The Target of the Task
	 * @return The Anchor IManageableEndpoint ME for the given Target MEP, or null if the service is unavailable
	 * @throws VSMException 
	 */
	public static IManageableEndpoint getAnchorMEP(IManageableEndpoint targetMEP) throws VSMException {
		final String METHODNAME = "getAnchorMEP";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, targetMEP.toString());
		}
		IManageableEndpoint anchorMEP = null;
		
		// Retrieve the anchor from the MES
		IManageableElementService mes = Services.getMEService();
		// Without the ME service, null is returned instead of an exception, so callers must check
		// for it.
		if (null != mes) {
			anchorMEP = (IManageableEndpoint) mes.getHWControlME(targetMEP);
		} else {
			logger.severe("MES is null");
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, anchorMEP);
		}
		return anchorMEP;
	}

	/**
	 * Returns the Platform Manager Endpoint for the given Target MEP. If the
	 * Target MEP is already a Platform Manager, the Target MEP is returned. 
	 * If no endpoint can be found for the Target MEP's Server, or spurious 
	 * relationships are encountered, an exception is thrown.
	 * 
	 * @param targetMEP The Target of the Task
	 * @return The Platform Manager Endpoint for the given Target MEP
	 * @throws VSMException 
	 */
	public static IManageableEndpoint getPlatformManagerMEP(IManageableEndpoint targetMEP) throws VSMException {
		return getPlatformManagerMEP(targetMEP, true);
	}
	
	/**
	 * Returns the Platform Manager Endpoint for the given Target MEP. If the
	 * Target MEP is already a Platform Manager, the Target MEP is returned. 
	 * If no endpoint can be found for the Target MEP's Server, or spurious 
	 * relationships are encountered, an exception is thrown.
	 * 
	 * @param targetMEP  The Target of the Task
	 * @param logErrors  Flag indicating wheather errors should be logged
	 * @return The Platform Manager Endpoint for the given Target MEP
	 * @throws VSMException 
	 */
	public static IManageableEndpoint getPlatformManagerMEP(IManageableEndpoint targetMEP, boolean logErrors) throws VSMException {
		// Resolution order: the target itself if it is an HMC or IVM, otherwise its host.
		// DPSM-managed hosts are rejected, then an HMC "controls" relation is tried, and only when
		// none exists are the host's "hosts" Servers searched for an IVM service. Every failure
		// throws with code -20, so null is never returned.
		final String METHODNAME = "getPlatformManagerMEP";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, targetMEP.toString());
		}
		List<String> relTypes = new ArrayList<String>(1);
		List<String> rscTypes = new ArrayList<String>(1);

		// HMC and IVM endpoints return before any host lookup, so they never go through getHostMEP
		// or its HypervisorPlatformRole check.
		if (isHMCMep(targetMEP) || isIVMMep(targetMEP)) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "MEP is already a platform manager.");
				logger.exiting(CLASSNAME, METHODNAME);
			}
			return targetMEP;
		}
		
		// Get host MEP
		IManageableEndpoint host = getHostMEP(targetMEP, logErrors);
		
		// The DPSM test runs before the relationship queries, so a DPSM-managed host fails with
		// its own message rather than a not-found one.
		if(isDPSMManaged(host)) {
			String [] subs = { MEUtils.getMEName(host), };
			String dft = "Host is not HMC or IVM managed " + getMEName(host);
			if (logErrors) {
				throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
			} else {
				throw new VSMException(LogUtils.pMsgE("005", subs, dft), -20);
			}
		}

		
		// First: Try looking for an HMC
		relTypes.clear();
		relTypes.add("controls");
		rscTypes.clear();
		rscTypes.add("HardwareManagementConsole");
		List<IManageableComponent> hostRels = host.getRelatedComponents(relTypes, rscTypes);
		if ((null != hostRels) && (hostRels.size() >= 1)) {
			// Only the first HMC relation is used when several exist. If that entry is null or not
			// an endpoint, the method throws instead of going on to the IVM search.
			if ((null != hostRels.get(0)) && (hostRels.get(0) instanceof IManageableEndpoint)) {
				IManageableEndpoint pmMep = (IManageableEndpoint) hostRels.get(0);
				if (logger.isLoggable(Level.FINER)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Platform manager is HMC.");
					logger.exiting(CLASSNAME, METHODNAME, pmMep.toString());
				}
				return pmMep;
			} else {
				String [] subs = { MEUtils.getMEName(host), };
				String dft = "Could not find controls relationship to HMC for host "
					+ getMEName(host);
				if (logErrors) {
					throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
				} else {
					throw new VSMException(LogUtils.pMsgE("005", subs, dft), -20);
				}
			}
		} else {
			// Second: if no HMC, try looking for an IVM
			relTypes.clear();
			relTypes.add("hosts");
			rscTypes.clear();
			rscTypes.add("Server");
			hostRels = host.getRelatedComponents(relTypes, rscTypes);
			if ((null != hostRels) && (!hostRels.isEmpty())) {
				// Check on each "hosts" relationship
				int i = 0;
				// Entries are visited in list order and the first Server providing the service
				// wins. A null or non-endpoint entry aborts the whole search with an exception,
				// even if a later entry would match.
				while (i < hostRels.size()) {
					if (((null != hostRels.get(i))) && (hostRels.get(i) instanceof IManageableEndpoint)) {
						IManageableEndpoint server = (IManageableEndpoint) hostRels.get(i);
						relTypes.clear();
						relTypes.add("provides");
						rscTypes.clear();
						rscTypes.add("Service");
						List<IManageableComponent> services = server.getRelatedComponents(relTypes, rscTypes);
						if (null != services) {
							// Check on each "provides" relationship of each "hosts" relationship
							for (int j = 0; j < services.size(); j++) {
								IManageableComponent service = services.get(j);
								if (null != service) {
									Property name = service.getProperty("ServiceName", LogUtils.getLocale());
									// The service name match ignores case, as in isIVMMep.
									if ((null != name) && (null != name.getValue()) && (name.getValue().equalsIgnoreCase("Integrated Virtualization Manager"))) {
										// We found the IVM
										if (logger.isLoggable(Level.FINER)) {
											logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Platform manager is IVM.");
											logger.exiting(CLASSNAME, METHODNAME, server.toString());
										}
										return server;
							}
						}
						}
						}
						// i advances only in the endpoint branch; the other branch throws, so the
						// loop always ends.
						i++;
					} else {
						String [] subs = { MEUtils.getMEName(host), };
						String dft = "Could not find hosts relationship for "
							+ getMEName(host);
						if (logErrors) {
							throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
						} else {
							throw new VSMException(LogUtils.pMsgE("005", subs, dft), -20);
						}

					}
				}
				// At this point, we did not find the IVM.
				String [] subs = { MEUtils.getMEName(targetMEP), };
				if (logErrors) {
					throw new VSMException(LogUtils.pMsgE("005", subs, "Could not find HMC"
							   + " or IVM for " + subs[0], CLASSNAME, METHODNAME),
						-20);
				} else {
					throw new VSMException(LogUtils.pMsgE("005", subs, "Could not find HMC"
						   + " or IVM for " + subs[0]),
						-20);
				}
			} else {
				// The Target has no "hosts" relationship.
				String [] subs = { MEUtils.getMEName(host), };
				String dft = "Could not find hosts relationship for "
					+ getMEName(host);
				if (logErrors) {					
					throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
				} else {
					throw new VSMException(LogUtils.pMsgE("005", subs, dft), -20);
				}
			}
		}
	}

	/**
	 * Returns the Host MEP for the given Target MEP. If the Target MEP
	 * is a host, the Target MEP is returned. If no endpoint can be 
	 * found for the Target MEP's host, or spurious relationships are 
	 * encountered, an exception is thrown.
	 * 
	 * @param targetMEP The Target of the Task
	 * @return The Host Endpoint for the given Target MEP
	 * @throws VSMException 
	 */
	public static IManageableEndpoint getHostMEP(IManageableEndpoint targetMEP) throws VSMException {
		return getHostMEP(targetMEP, true);
	}
	
	/**
	 * Returns the Host MEP for the given Target MEP. If the Target MEP
	 * is a host, the Target MEP is returned. If no endpoint can be 
	 * found for the Target MEP's host, or spurious relationships are 
	 * encountered, an exception is thrown.
	 * 
	 * @param targetMEP  The Target of the Task
	 * @param logErrors  Flag indicating wheather errors should be logged
	 * @return The Host Endpoint for the given Target MEP
	 * @throws VSMException 
	 */
	public static IManageableEndpoint getHostMEP(IManageableEndpoint targetMEP, boolean logErrors) throws VSMException {
		final String METHODNAME = "getHostMEP";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, targetMEP.toString());
		}
		// A target that is not an LPAR is taken as its own host candidate. Either way the result
		// must pass isHost, so the returned endpoint always has HypervisorPlatformRole equal to
		// HostPlatform.
		IManageableEndpoint host = targetMEP;
		// With logErrors false, an ME without HypervisorPlatformRole is not treated as an LPAR and
		// goes straight to the host check, which then throws.
		if(isLPAR(targetMEP, logErrors)) {
			List<String> relTypes = new ArrayList<String>(1);
			relTypes.add("hosts");
			List<String> rscTypes = new ArrayList<String>(1);
			rscTypes.add("Server");

			List<IManageableComponent> hosts = targetMEP.getRelatedComponents(relTypes, rscTypes);
			// An LPAR must have exactly one "hosts" relation to a Server endpoint; zero or several
			// relations throw.
			if (null != hosts && hosts.size() == 1 && (hosts.get(0) instanceof IManageableEndpoint)) {
				host = (IManageableEndpoint) hosts.get(0);
			} else {
				String [] subs = { MEUtils.getMEName(targetMEP), };
				String dft = "Could not find hosts relationship for virtual server "
					+ getMEName(targetMEP);
				if (logErrors) {
					throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
				} else {
					throw new VSMException(LogUtils.pMsgE("005", subs, dft), -20);
				}
			}
		}
		if(!isHost(host, logErrors)) {
			String [] subs = { MEUtils.getMEName(host), };
			String dft = "Could not find HypervisorPlatformRole property for host "
				+ getMEName(host);
			if (logErrors) {
				throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
			} else {
				throw new VSMException(LogUtils.pMsgE("005", subs, dft), -20);
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, host.toString());
		}
		return host;
	}
	
	/**
	 *  Get the Operating System MEP that runs on the given Server MEP.
	 *
	 * @param serverMEP the IManageableEndpoint identifying the LPAR
	 * @return IManageableEndpoint identifying the Operating System ME, or null if there is none
	 * @throws VSMException if more than one Operating System runs on the Server
	 */
	public static IManageableEndpoint getOSForServer(IManageableEndpoint serverMEP) throws VSMException {
		final String METHODNAME = "getOSForServer";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, serverMEP);
		}
		IManageableEndpoint osMEP = null;
		String rscType = serverMEP.getResourceType();
		// Only Server targets, ignoring case, are examined. Any other resource type returns null.
		if (rscType.equalsIgnoreCase("Server")) {
			List<String> relType = new ArrayList<String>();
			relType.add("runsOn");
	
			List<String> resType = new ArrayList<String>();
			resType.add("OperatingSystem");
			List<IManageableComponent> comps = serverMEP.getRelatedComponents(relType, resType);
	
			// More than one runsOn OperatingSystem throws. A single result that is not an endpoint
			// gives null.
			if (comps.size() > 1) {
				//should never be the case
				throw new VSMException(LogUtils.pMsgE("016", null, "More than 1 OS for Server: " 
						+ serverMEP, CLASSNAME, METHODNAME));
			}
			else if (!comps.isEmpty()){
				if (comps.get(0) instanceof IManageableEndpoint) {
					osMEP = (IManageableEndpoint) comps.get(0);
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, osMEP);
		}
		return osMEP;
	}
	
	/**
	 * Return the Server MEP for the given MEP.  If the resourceType is Server
	 * then  simply return the MEP Object that was passed in.
	 * @param targetMEP
	 * @param logErrors
	 * @return
	 * @throws VSMException
	 */
	public static IManageableEndpoint getLparMEPForTarget(IManageableEndpoint targetMEP, boolean logErrors) throws VSMException {
		// if the targetMEP is of Server resource type, return it immediately
		if (targetMEP.getResourceType().equalsIgnoreCase("Server")) {
			// A Server target is its own LPAR and needs no relationship lookup.
			return targetMEP;
		}
		else if (!targetMEP.getResourceType().equalsIgnoreCase("OperatingSystem")) {
			String dft = "Target MEP for the task must be an OperatingSystem or a Server";
			if (logErrors) {
				logger.severe(dft);
			}
			throw new VSMException(LogUtils.pMsgE("016", null, dft));
		}
		
		List<String> relTypes = new ArrayList<String>(1);
		relTypes.add("runsOn");
		List<String> rscTypes = new ArrayList<String>(1);
		rscTypes.add("Server");
		List<IManageableComponent> lpars = targetMEP.getRelatedComponents(relTypes, rscTypes);
		// An OperatingSystem must run on exactly one Server endpoint; zero, several or a
		// non-endpoint throw.
		if (null != lpars && lpars.size() == 1 && (lpars.get(0) instanceof IManageableEndpoint)) {
			return (IManageableEndpoint) lpars.get(0);
		} else {
			String dft = "The OperatingSystem " + getMEName(targetMEP)
						+ "does not have a runson relationship to exactly 1 Server";
			String [] subs = { MEUtils.getMEName(targetMEP), };
			if (logErrors) {
				logger.severe(dft);
				}
			throw new VSMException(LogUtils.pMsgE("016", subs, dft));
			}
		}
	
	/**
	 * Returns the List of VIOS Servers for the given Host. The search finds all
	 * Servers with the Host's serial number that have the property Dedicated with
	 * a value containing 11, or a VirtualSystemType of Virtual I/O Server.
	 * 
	 * @param host  The Host for which the VIOS servers are to be determined
	 * @return The List of VIOS servers managed by the Host
	 */
	public static List<IManageableEndpoint> getVIOSServers(IManageableEndpoint host) throws VSMException {
		final String METHODNAME = "getVIOSServers";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME, host);
		}
		List<IManageableEndpoint> result = new ArrayList<IManageableEndpoint>();

             // Stays empty when the ME service is unavailable, so the result is then an empty
             // list, not null.
             List<IManageableElement> mes = Collections.emptyList();
	        IManageableElementService meService = Services.getMEService();
	        if (null != meService) {
	        	// The two-argument form fails on absence, so a host without SerialNumber throws.
	        	String hostSerialNumber = getMEPropertyString(host, "SerialNumber" );
	        	
				ResourceListCriteria viosFilter = new ResourceListCriteria("Server");
				// Matches Servers passing either VIOS test that share the host's serial number.
				// With serial SN0001 the query reads "((Dedicated array-contains 11) or
				// (VirtualSystemType == 'Virtual I/O Server'))  and  SerialNumber='SN0001'".
				viosFilter.setQueryString("((Dedicated array-contains 11) or (VirtualSystemType == '"
										  + "Virtual I/O Server"
										  + "')) "
										  + " and "
										  + " SerialNumber='" + hostSerialNumber + "'");
				ResourceCollectionCriteria collCrit = new ResourceCollectionCriteria();
				collCrit.addResourceListCriteria(viosFilter);
	
				try {
					if (logger.isLoggable(Level.FINEST)) {
						logger.log(Level.FINEST, "Just before call meService.getByCriteria(collCrit) for host = " + host);
					}
					mes = meService.getByCriteria(collCrit);
					if (logger.isLoggable(Level.FINEST)) {
						logger.log(Level.FINEST, "Just after call meService.getByCriteria(collCrit) for host = " + host);
					}
				} catch (MessageException e) {
					// The MessageException is logged and rethrown wrapped in a VSMException.
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Message Exception received when" +
							" attempting to fetch VIOS servers for host "+getMEName(host) ,e);
					throw new VSMException(e);
				}
	        }
	        if (null != mes) {
	        	// The service's own list is returned, viewed as endpoints; its elements are not
	        	// checked here.
	        	result = (List<IManageableEndpoint>) (List) mes;
	      	}

		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME, "result.size = " + result.size() + " for host = " + host);
		}
		return result;
	}


	/**
	 * Determines whether the given ME performs a SystemRole with the given name.
	 *
	 * @param mep           the Manageable Endpoint
	 * @param role          the roll to test for
	 * @param logerrors     Flag indicating wheather errors should be logged
	 * @return Boolean does the ME perform the role
	 * @throws VSMException if the ME has no performs SystemRole relationship
	 */
	public static boolean isSystemRoleForMEP(IManageableComponent mep, String role, boolean logerrors) throws VSMException {
		final String METHODNAME = "isSystemRoleForMEP";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, mep.toString());
		}
		boolean result = false;
		List<String> relTypes = new ArrayList<String>(1);
		List<String> rscTypes = new ArrayList<String>(1);

		relTypes.clear();
		relTypes.add("performs");
		rscTypes.clear();
		rscTypes.add("SystemRole");
		List<IManageableComponent> sysRoles = mep.getRelatedComponents(relTypes, rscTypes);

		// A missing or empty SystemRole relation throws regardless of logerrors; the flag only
		// selects the message variant.
		if ((null == sysRoles) || sysRoles.isEmpty()) {
			String [] subs = { MEUtils.getMEName(mep), };
			String dft = "Could not find performs SystemRole relationship for "
					+ getMEName(mep);
			if (logerrors) {
				throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
			} else {
				throw new VSMException(LogUtils.pMsgE("005", subs, dft), -20);
			}
		}
		// Any role whose Name matches role, ignoring case, makes the result true; the loop does
		// not stop early.
		for (int i = 0; i < sysRoles.size(); i++) {
			Property sysRoleName = sysRoles.get(i).getProperty("Name", LogUtils.getLocale());
			if (null != sysRoleName && null != sysRoleName.getValue() && sysRoleName.getValue().equalsIgnoreCase(role)) {
				result = true;
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}

	/**
	 * Determines whether the given ME has a HypervisorPlatformRole property with the given value.
	 *
	 * @param mep  the Manageable Endpoint
	 * @param role  the roll to test for
	 * @param logerrors  Flag indicating wheather errors should be logged
	 * @return boolean  Is the property valid
	 * @throws VSMException if property is not on the ME
	 */
	public static boolean isRoleForMEP(IManageableEndpoint mep, String role, boolean logerrors) throws VSMException {
		final String METHODNAME = "isRoleForMEP";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, role);
		}
		boolean result = false;
		// logerrors also serves as failOnNull. When true, a missing HypervisorPlatformRole throws.
		// When false, it reads as "" and the role test is false, so callers such as isLPAR and
		// isHost quietly return false.
		String platformRoleValue = getMEPropertyString(mep, "HypervisorPlatformRole", logerrors);
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Hypervisor platform role is " + platformRoleValue + ".");
		}

		// This comparison is case-sensitive, unlike the other string matches in this class.
		if (platformRoleValue.equals(role)) {
			result = true;
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}

	/**
	 * Determines whether the given ME performs the PlatformManager SystemRole.
	 *
	 * @param mep       the Manageable Endpoint
	 * @return boolean  Is the property valid
	 * @throws VSMException if the ME has no performs SystemRole relationship
	 */
	public static boolean isPlatformManager(IManageableComponent mep) throws VSMException {
		return isPlatformManager(mep, true);
	}

	/**
	 * Determines whether the given ME performs the PlatformManager SystemRole.
	 *
	 * @param mep           the Manageable Endpoint
	 * @param logerrors     Flag indicating wheather errors should be logged
	 * @return boolean      Is the property valid
	 * @throws VSMException if the ME has no performs SystemRole relationship
	 */
	public static boolean isPlatformManager(IManageableComponent mep, boolean logerrors) throws VSMException {
		final String METHODNAME = "isPlatformManager";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, mep.toString());
		}

		// Throws if the ME has no performs SystemRole relation, as isSystemRoleForMEP does.
		boolean result = isSystemRoleForMEP(mep, "PlatformManager", logerrors);
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}

	/**
	 * Determines whether the given ME has a HypervisorPlatformRole property with a 
	 * valid of HostPlatform
	 *
	 * @param mep              the Manageable Endpoint
	 * @return boolean         Is the property valid
	 * @throws VSMException if property is not on the ME
	 */
	public static boolean isHost(IManageableEndpoint mep) throws VSMException {
		return isHost(mep, true);
	}
	
	/**
	 * Determines whether the given ME has a HypervisorPlatformRole property with a 
	 * valid of HostPlatform
	 *
	 * @param mep           the Manageable Endpoint
	 * @param logerrors     Flag indicating wheather errors should be logged
	 * @return boolean      Is the property valid
	 * @throws VSMException	if the property is not on the ME
	 */
	public static boolean isHost(IManageableEndpoint mep, boolean logerrors) throws VSMException {
		final String METHODNAME = "isHost";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, mep.toString());
		}

		boolean result = isRoleForMEP(mep, "HostPlatform", logerrors);
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}

	/**
	 * Determines whether the given ME has a HypervisorPlatformRole property with a 
	 * valid of VirtulaContainer
	 *
	 * @param mep           the Manageable Endpoint
	 * @return boolean      Is the property valid
	 * @throws VSMException 
	 */
	public static boolean isLPAR(IManageableEndpoint mep) throws VSMException {
		return isLPAR(mep, true);
	}
	
	/**
	 * Determines whether the given ME has a HypervisorPlatformRole property with a 
	 * valid of VirtulaContainer
	 *
	 * @param mep           the Manageable Endpoint
	 * @param logerrors     Flag indicating wheather errors should be logged
	 * @return boolean      Is the property valid
	 * @throws VSMException  if the property is not set on the ME
	 */
	public static boolean isLPAR(IManageableEndpoint mep, boolean logerrors) throws VSMException {
		final String METHODNAME = "isLPAR";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, mep.toString());
		}

		boolean result = isRoleForMEP(mep, "VirtualContainer", logerrors);
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}

	/**
	 * Indicates if this mep represents the HMC. 
	 * 
	 * @param mep The MEP to test
	 * @return true indicates that this mep represents the HMC
	 */
	public static boolean isHMCMep(IManageableEndpoint mep) {
		final String METHODNAME = "isHMCMep";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, mep.toString());
		}
		boolean result = false;
		
		// Decided by resource type alone, ignoring case; no relationships are read.
		if (mep.getResourceType().equalsIgnoreCase("HardwareManagementConsole") ) {
			result = true;
		}
		  
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}
	
	/**
	 * Indicates if this mep provides the Integrated Virtualization Manager service.
	 * 
	 * @param mep The MEP to test
	 * @return true indicates that this mep represents an IVM
	 */
	public static boolean isIVMMep(IManageableEndpoint mep) {
		final String METHODNAME = "isIVMMep";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, mep.toString());
		}
		boolean result = false;
		List<String> relTypes = new ArrayList<String>(1);
		List<String> rscTypes = new ArrayList<String>(1);

		relTypes.clear();
		relTypes.add("provides");
		rscTypes.clear();
		rscTypes.add("Service");
		// An ME with no "provides" Service relation gives false, never an exception.
		List<IManageableComponent> serviceList = mep.getRelatedComponents(relTypes, rscTypes);

		if (null != serviceList && !serviceList.isEmpty()) {
			for(IManageableComponent imc : serviceList) {
				Property name = imc.getProperty("ServiceName", LogUtils.getLocale());
				if (null != name && null != name.getValue() 
						&& name.getValue().equalsIgnoreCase("Integrated Virtualization Manager")){
					result = true;
				}
			}
		}
			
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}

	/**
	 * Determines whether the given ME has a Dedicated property or a VirtualSystemType that 
	 * indicates that it is a VIOS.
	 *
	 * @param lparMEP      the Manageable Endpoint for the LPAR
	 * @return boolean     true if property is valid
	 * @throws VSMException 
	 */
	public static boolean isVIOS(IManageableEndpoint lparMEP) throws VSMException {
		final String METHODNAME = "isVIOS";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, lparMEP.toString());
		}
		boolean result = false;
		// Both lookups pass failOnNull false, so missing properties give false rather than an
		// exception.
		Property dedProp = getMEProperty(lparMEP, "Dedicated", false);
		// Dedicated is read as an int[] only when its type code is 32. The loop looks for 11
		// anywhere in the array.
		if (dedProp != null && dedProp.getType() == 32) {
			int[] dedValues = (int[]) dedProp.getValueObject();
			for (int dedValue : dedValues) {
				if (dedValue == 11) {
					result = true;
				}
			}
		} else {
			// Fall back to the VirtualSystemType property
			if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"Dedicated property is null or not ushort[] for server: " + getMEName(lparMEP));
			}
			
			Property virtSysTypeProp = getMEProperty(lparMEP, "VirtualSystemType", false);
			if (virtSysTypeProp != null && "Virtual I/O Server".equalsIgnoreCase(virtSysTypeProp.getValue())) {
				result = true;
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}
	
	/**
	 * Returns true if the DPSM is confgured as the Platform Manager for the given Host.
	 * @param oid The Host's OID.
	 * @return returns true if the DPSM is confgured as the Platform Manager for the given Host
	 * @throws VSMException 
	 */
	public static boolean isDPSMManaged(long oid) throws VSMException {
		final String METHODNAME = "isDPSMManaged(long)"; 
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, oid);
		}
		
		// The OID lookup passes logErrors false, so an unknown OID throws using the message
		// variant without class and method names.
		return isDPSMManaged(getTargetMEP(oid, false));
	}
	
	/**
	 * Returns true if the DPSM is confgured as the Platform Manager for the given Host.
	 * @param mep The Host's MEP.
	 * @return returns true if the DPSM is confgured as the Platform Manager for the given Host
	 * @throws VSMException 
	 */
	public static boolean isDPSMManaged(IManageableEndpoint mep) throws VSMException {
		final String METHODNAME = "isDPSMManaged(mep)"; 
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, mep.toString());
		}
		
		boolean result = false;
		// failOnNull false: a missing PlatformManagerType reads as "" and gives false, never an
		// exception. The same holds for the HMC and IVM checks below.
		String pmType = getMEPropertyString(mep, "PlatformManagerType", false);
		result = "DPSM".equalsIgnoreCase(pmType);
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}
	
	/**
	 * Returns true if the HMC is confgured as the Platform Manager for the given Host.
	 * @param oid The Host's OID.
	 * @return returns true if the HMC is confgured as the Platform Manager for the given Host
	 * @throws VSMException 
	 */
	public static boolean isHMCManaged(long oid) throws VSMException {
		final String METHODNAME = "isHMCManaged(long)"; 
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, oid);
		}
		
		return isHMCManaged(getTargetMEP(oid, false));
	}
	
	/**
	 * Returns true if the HMC is confgured as the Platform Manager for the given Host.
	 * @param mep The Host's MEP.
	 * @return returns true if the HMC is confgured as the Platform Manager for the given Host
	 * @throws VSMException 
	 */
	public static boolean isHMCManaged(IManageableEndpoint mep) throws VSMException {
		final String METHODNAME = "isHMCManaged(mep)"; 
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, mep.toString());
		}
		
		boolean result = false;
		String pmType = getMEPropertyString(mep, "PlatformManagerType", false);
		result = "HMC".equalsIgnoreCase(pmType);
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}
	
	
	
	/**
	 * Returns true if the IVM is confgured as the Platform Manager for the given Host.
	 * @param oid The Host's OID.
	 * @return returns true if the IVM is confgured as the Platform Manager for the given Host
	 * @throws VSMException 
	 */
	public static boolean isIVMManaged(long oid) throws VSMException {
		final String METHODNAME = "isIVMManaged(long)"; 
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, oid);
		}
		
		return isIVMManaged(getTargetMEP(oid, false));
	}
	
	/**
	 * Returns true if the IVM is confgured as the Platform Manager for the given Host.
	 * @param mep The Host's MEP.
	 * @return returns true if the IVM is confgured as the Platform Manager for the given Host
	 * @throws VSMException 
	 */
	public static boolean isIVMManaged(IManageableEndpoint mep) throws VSMException {
		final String METHODNAME = "isIVMManaged(mep)"; 
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, mep.toString());
		}
		
		boolean result = false;
		String pmType = getMEPropertyString(mep, "PlatformManagerType", false);
		result = "IVM".equalsIgnoreCase(pmType);
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}
	
	/**
	 * Returns true if the HMC or the IVM is confgured as the Platform Manager for the given Host.
	 * @param oid The Host's OID.
	 * @return returns true if the HMC or the IVM is confgured as the Platform Manager for the given Host
	 * @throws VSMException 
	 */
	public static boolean isHMCOrIVMManaged(long oid) throws VSMException {
		final String METHODNAME = "isHMCOrIVMManaged(long)"; 
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, oid);
		}
		
		return isHMCOrIVMManaged(getTargetMEP(oid, false));
	}
	
	/**
	 * Returns true if the HMC or the IVM is confgured as the Platform Manager for the given Host.
	 * @param mep The Host's MEP.
	 * @return returns true if the HMC or the IVM is confgured as the Platform Manager for the given Host
	 * @throws VSMException 
	 */
	public static boolean isHMCOrIVMManaged(IManageableEndpoint mep) throws VSMException {
		final String METHODNAME = "isHMCOrIVMManaged(mep)"; 
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, mep.toString());
		}
		
		boolean result = false;
		String pmType = getMEPropertyString(mep, "PlatformManagerType", false);
		// True for either value, ignoring case. "DPSM" or an absent property gives false.
		result = ("HMC".equalsIgnoreCase(pmType) || "IVM".equalsIgnoreCase(pmType));
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}


	/**
	 * Extracts the MEP Name and returns it as a String. 
	 * @param me   The USMI manageable element from which to extract the name
	 * @return String  The manageable element name
	 */
	public static final String getMEName(IManageableElement me) {
		final String METHODNAME = "getMEName";
		String name = "unknown";
		if (me != null) {
		        try {
		        	// failOnNull false keeps this call out of the branch of getMEPropertyString
		        	// that itself calls getMEName. The catch keeps lookup failures from escaping
		        	// while error messages are being built, and leaves name as "unknown".
		        	name = getMEPropertyString(me, "DisplayName", false);
		        } catch (Exception e) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Exception in getMEName");
				}
			}
			// An absent DisplayName comes back as "", so the object ID is shown instead, e.g.
			// "12345".
			if (name.equals("")) {
				name = Long.toString(me.getObjectID());
			}
		}
		return name;
	}
	
	/**
	 * Extracts the programmatic MEP Name and returns it as a String. 
	 * @param me               The USMI manageable element from which to extract the name
	 * @return String          The manageable element name
	 * @throws VSMException
	 */
	public static final String getProgrammaticMEName(IManageableElement me) throws VSMException {
		final String METHODNAME = "getProgrammaticMEName";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, me);
		}
		String name = "unknown";
		if (me != null) {
			// An absent Name reads as "" and falls back to the object ID. Unlike getMEName,
			// exceptions propagate to the caller.
			name = getMEPropertyString(me, "Name", false);
			if (name.equals("")) {
				name = Long.toString(me.getObjectID());
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, name);
		}
		return name;
	}
	
	/**
	 * Extracts the named property value from the USMI manageable element and returns it as a String, 
	 * this variant throws and exception if the property cannot be obtained.
	 * @param me The USMI manageable element from which to extract the property value
	 * @param prop The property name to extract
	 * @return String The value of the property
	 * @throws VSMException
	 */
	public static String getMEPropertyString(IManageableElement me, String prop) throws VSMException {
		return getMEPropertyString(me, prop, true);
	}
	
	/**
	 * Extracts the named property value from the USMI manageable element and returns it as a String
	 * @param me The USMI manageable element from which to extract the property value
	 * @param prop The property name to extract
	 * @param failOnNull Determines if the absence of the named property is treated an error requiring an exception 
	 * @return String The value of the property, or the empty string if the property cannot be found.
	 * @throws VSMException
	 */
	public static String getMEPropertyString(IManageableElement me, String prop, boolean failOnNull) throws VSMException {
		final String METHODNAME = "getMEPropertyString";
		String result = "";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, prop);
		}
		String dft = "Could not find " + prop + " property ";
		Property meProp = me.getProperty(prop, LogUtils.getLocale());
		if (meProp != null) {
			// The result is whatever getValue returns, so a present property can still yield null.
			// "" means absent only when failOnNull is false.
			result = meProp.getValue();
		} else {		
			// Absence throws only when failOnNull is true, with the product name and ME name as
			// substitutions.
			if (failOnNull) {
				String[] subs = { LogUtils.getProductName(true),  MEUtils.getMEName(me)};
				dft =  "Could not find " +prop+" property on " + MEUtils.getMEName(me) + ".";
				throw new VSMException(LogUtils.pMsgW("008", subs, dft, CLASSNAME, METHODNAME));
			} else {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,dft);
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}
	
	/**
	 * Extracts the prop value from the USMI manageable element and returns it as a Object, this variant throws and exception if the property cannot be obtained
	 * 
	 * @param me The USMI manageable element from which to extract the property value
	 * @param prop Property to extract
	 * @return Object The value of the property
	 * @throws VSMException
	 */
	public static Object getMEPropertyObject(IManageableElement me, String prop) throws VSMException {
		return getMEPropertyObject(me, prop, true);
	}
	
	/**
	 * Extracts the prop value from the USMI manageable element and returns it as a Object
	 * 
	 * @param me The USMI manageable element from which to extract the property value
	 * @param prop Property to extract
	 * @param failOnNull Determines if the absence of the named property is treated an error requiring an exception 
	 * @return Object The value of the property, or null if no value or property can be found
	 * @throws VSMException 
	 */
	public static Object getMEPropertyObject(IManageableElement me, String prop, boolean failOnNull) throws VSMException {
		final String METHODNAME = "getPropertyObject";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, prop);
		}
		Object result = null;
		Property resProp = me.getProperty(prop, LogUtils.getLocale());
		if (resProp != null){
			// A null result can mean either an absent property, when failOnNull is false, or a
			// present property with no value object.
			result = resProp.getValueObject();
		} else {
			String [] subs = {LogUtils.getProductName(true), MEUtils.getMEName(me)};
			String dft = "Could not find " + prop + " property on " + MEUtils.getMEName(me);
			if (failOnNull) {
				throw new VSMException(LogUtils.pMsgE("008", subs, dft, CLASSNAME, METHODNAME));
			} else {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, dft);
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}
	
	/**
	 * Extracts the prop value from the USMI manageable element and returns the property, this variant throws and exception if the property is not present.
	 * @param me The USMI manageable element from which to extract the property value
	 * @param prop Property to extract
	 * @return Property The property
	 * @throws VSMException 
	 */
	public static Property getMEProperty(IManageableElement me, String prop)
	throws VSMException {
		return getMEProperty(me, prop, true);
	}
	
	/**
	 * Extracts the prop value from the USMI manageable element and returns the property, this variant may return null if the property is not present.
	 * @param me The USMI manageable element from which to extract the property value
	 * @param prop Property to extract
	 * @param failOnNull Determines if the absence of the named property is treated an error requiring an exception
	 * @return Property The value of the property, or null if the property is not present
	 * @throws VSMException
	 */
	public static Property getMEProperty(IManageableElement me, String prop, boolean failOnNull) throws VSMException {
		final String METHODNAME = "getMEProperty";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, prop);
		}
		Property mepProp = me.getProperty(prop, LogUtils.getLocale());
		if (mepProp == null) {
		  	String[] subs = { LogUtils.getProductName(true), MEUtils.getMEName(me) };
			String dft =  "Could not find " +prop+" property on " + MEUtils.getMEName(me) + ".";
			if(failOnNull) {
				throw new VSMException(LogUtils.pMsgE("008", subs, dft, CLASSNAME, METHODNAME));
			} else {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,dft);
				}
			}
		}	
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		// Null is returned only when failOnNull is false and the property is absent.
		return mepProp;
	}

	/**
	 * Returns the MEP Machine Type and Model as a String.
	 *       
	 * @param mep Manageable element from which to extract data 
	 * @return String Machine Type and Model as a String.
	 * @throws VSMException
	 */
	public static String getTYPE_MODEL(IManageableEndpoint mep) throws VSMException {
		final String METHODNAME = "getTYPE_MODEL";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, "getTYPE_MODEL", mep);
		}
		String prop = "MachineType";
		String prop1 = "Model";
		// Both properties must exist, or VSMException is thrown.
		String type = MEUtils.getMEPropertyString(mep, prop, true);
		String model = MEUtils.getMEPropertyString(mep, prop1, true);
		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, "getTYPE_MODEL");
		}
		// No separator: "1234" and "X56" give "1234X56".
		return (type + model);
	}	
	
	/**
	 * Returns the MEP Machine Type and Model as a String, with a dash separating the two.
	 *       
	 * @param mep Manageable element from which to extract data 
	 * @return String Machine Type and Model as a String.
	 * @throws VSMException
	 */
	public static String getTYPE_dash_MODEL(IManageableEndpoint mep) throws VSMException {
		final String METHODNAME = "getTYPE_dash_MODEL";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, "getTYPE_dash_MODEL", mep);
		}
		String prop = "MachineType";
		String prop1 = "Model";
		String type = MEUtils.getMEPropertyString(mep, prop, true);
		String model = MEUtils.getMEPropertyString(mep, prop1, true);
		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, "getTYPE_dash_MODEL");
		}
		// "1234" and "X56" give "1234-X56".
		return (type + "-" + model);
	}	
	
	/**
	 * Returns the MEP serial number. Extracts the SerialNumber property from the manageble element
	 *       
	 * @param mep Manageable element from which to extract data 
	 * @return String serial number
	 * @throws VSMException
	 */
	public static String getSERIAL(IManageableEndpoint mep) throws VSMException {
		final String METHODNAME = "getSERIAL";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, "getSERIAL", mep);
		}
		String prop = "SerialNumber";
		String serial = MEUtils.getMEPropertyString(mep, prop, true);
		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, "getSERIAL");
		}
		return (serial);
	}	

	/**
	 * Returns the resource's MTMS in the form: "type-model*serial".
	 * This call is "host-aware" where the Target MEP can be an LPAR or
	 * Host target.
	 *
 	 * @param mep
	 * @return String representation of the MTMS
	 */
	public static String getMTMS(IManageableEndpoint mep) throws VSMException {
		final String METHODNAME = "getMTMS";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, "getMTMS", mep);
		}
	    IManageableEndpoint targetMEP = null;
	    // The HMC test comes first, so an HMC is accepted without consulting
	    // HypervisorPlatformRole. isHost passes failOnNull true and throws when that property is
	    // absent. Any other target, such as an LPAR, is replaced by its host and reports the
	    // host's MTMS.
	    if (isHMCMep(mep)) {
	    	// HMC Level Target
			targetMEP = mep;
		} else if (isHost(mep)) {
			// Host Level Target
			targetMEP = mep;
		} else {
			// Get the host ME
			targetMEP = getHostMEP(mep);
		}
		// Build the MTMS string
		StringBuffer buf = new StringBuffer();
		String type = MEUtils.getMEPropertyString(targetMEP, "MachineType", true);
		String model = MEUtils.getMEPropertyString(targetMEP, "Model", true);
		// MachineType "1234", Model "X56" and SerialNumber "SN0001" give "1234-X56*SN0001". All
		// three properties must exist or VSMException is thrown.
		buf.append(type).append("-").append(model).append("*");
		buf.append(MEUtils.getMEPropertyString(targetMEP, "SerialNumber", true));	
		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, "getMTMS", buf);
		}
		return buf.toString();
	}
	
	public static String getLparMTMS(IManageableEndpoint lparMEP) throws VSMException {
		// The LPAR ID comes first, then the host MTMS. An ID of 7 gives "7*1234-X56*SN0001".
		return ResourceUtils.getLparIDForLpar(lparMEP) + "*" + getMTMS(lparMEP);
	}
	
	/**
	 * Indicates if the given LPAR is in an active operating state.
	 *  
	 * @param lparMEP The Target LPAR ME
	 * @return true if the given LPAR is active, false otherwise
	 * @throws VSMException if there is an error retrieving the status of the part, or the given MEP is not of type LPAR
	 */
	public static boolean isLparActive(IManageableEndpoint lparMEP) throws VSMException {
		final String  METHODNAME = "isLparActive";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME, lparMEP);
		}
		// isLPAR uses failOnNull true, so a missing HypervisorPlatformRole throws here rather than
		// reaching the else branch.
		if (isLPAR(lparMEP)) {
			boolean active = false;
			// OperatingState must exist and hold an Integer; otherwise the lookup throws or the
			// cast fails.
			int opState = (Integer) getMEPropertyObject(lparMEP, "OperatingState", true);
			// Only state 8 counts as active.
			if (8 == opState) {
				active = true;
			}

		if (logger.isLoggable(Level.FINEST)) {
				logger.exiting(CLASSNAME, METHODNAME, active);
			}
			return active;
		} else {
			String [] subs = { MEUtils.getMEName(lparMEP), };
			String dft = 
			"HypervisorPlatformRole is not set or is not of type VirtualContainer for "
					+ getMEName(lparMEP);
			throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
		}
	}


	public static boolean isLparOnline(IManageableEndpoint lparMEP) throws VSMException{
		final String  METHODNAME = "isLparOnline";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME, lparMEP);
		}
		if (isLPAR(lparMEP)) {
			boolean online = false;
			int opState = (Integer) getMEPropertyObject(lparMEP, "OperatingState", true);
			// States 8 and 5 both count as online, so every active LPAR is also online.
			if ((8 == opState)
					|| (5 == opState)) {
				online = true;
			}
		if (logger.isLoggable(Level.FINEST)) {
				logger.exiting(CLASSNAME, METHODNAME, online);
			}
			return online;
		} else {
			String [] subs = { MEUtils.getMEName(lparMEP), };
			String dft = "HypervisorPlatformRole is not set or is not of type VirtualContainer for "
					+ getMEName(lparMEP);
			throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
		}
	}
	
	
	public static boolean isMEPActive(IManageableEndpoint mep) throws VSMException{
		 // No LPAR check here. The value is read with the default locale, as a string, and parsed.
		 // A non-numeric value surfaces as NumberFormatException.
		 Property opStateProp = mep.getProperty("OperatingState", Locale.getDefault());
         if(opStateProp != null && opStateProp.getValue() != null){
    			 if(Integer.parseInt(opStateProp.getValue()) == 8){
    				 return true;
    			 }else{
    				return false;
    			 }
    	} else {
    		// A missing property or null value throws rather than returning false.
    		throw new VSMException(LogUtils.pMsgE("016", null, "OperatingState property is null for " + mep,
            		CLASSNAME, "isMEPActive"));
    	}
	}
	
	public static boolean isMEPSuspended(IManageableEndpoint mep) throws VSMException{
		 Property opStateProp = mep.getProperty("OperatingState", Locale.getDefault());
         if(opStateProp != null && opStateProp.getValue() != null){
    			 // Only state 17 counts as suspended.
    			 if(Integer.parseInt(opStateProp.getValue()) == 17){
    				 return true;
    			 }else{
    				return false;
    			 }
    	} else {
    		throw new VSMException(LogUtils.pMsgE("016", null, "OperatingState property is null for " + mep,
            		CLASSNAME, "isMEPSuspended"));
    	}
	}
	
	
	
	/**
	 * Get the Server MEP whose Name matches the given unique LPAR ID. 
	 *
	 * @param uniqueLparId The Unique LPARID to locate.
	 * @return The MEP for the LPAR, or null if not found
	 */
	public static IManageableEndpoint getLparByName(String uniqueLparId) {
		final String METHODNAME = "getLparByName";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME, uniqueLparId);
		}
		IManageableElementService meService = Services.getMEService();
		// Without the ME service, null is returned.
		if (null != meService) {
			try {
				ResourceListCriteria listCrit = new ResourceListCriteria(
						"Server");
				listCrit.setQueryString("Name = '" + uniqueLparId + "'");
				ResourceCollectionCriteria collCrit = new ResourceCollectionCriteria();
				collCrit.addResourceListCriteria(listCrit);

				List<IManageableElement> mes = meService.getByCriteria(collCrit);
				// Exactly one match is required; zero or several matches give null.
				if ((null != mes) && (1 == mes.size())) {
					// A match that is not an endpoint throws ClassCastException, which the catch
					// below turns into a null return.
					IManageableEndpoint mep = (IManageableEndpoint) mes.get(0);
					if (logger.isLoggable(Level.FINEST)) {
						logger.exiting(CLASSNAME, METHODNAME, mep.getObjectID());
					}
					return mep;
				} else if (logger.isLoggable(Level.INFO)) {
					logger.exiting(CLASSNAME, METHODNAME, "No MEPS found for " + uniqueLparId);
				}
			} catch (Exception e) {
				// Every exception is logged and swallowed, so callers see only null.
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception occurred", e);
				if (logger.isLoggable(Level.SEVERE)) {
					logger.exiting(CLASSNAME, METHODNAME, "Exception retrieving MEP for " + uniqueLparId);
				}
			}
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME, "null");
		}
		return null;
	}
    
	/**
	 * Returns the version of the given Platform Manager.
	 *
	 * @param rcs the Resource Caching Service
	 * @param pm the Platform Manager MEP
	 * @return the version string
	 * @throws VSMException
	 */
	public static String getPlatformManagerVersion(ResourceCachingService rcs, IManageableEndpoint pm) throws VSMException {
		final String METHODNAME = "getPlatformManagerVersion";
		// A null caching service throws before any relationship is read.
		if (null == rcs) {
			String [] subs = { MEUtils.getMEName(pm), };
			String dft = "Could not find runsOn relationship to OperatingSystem for "
				+ getMEName(pm);
			logger.severe("Could not get the ResourceCachingService. It is null");
			throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
		}

		List<IManageableComponent> opsys = null;
		boolean isHMC = isHMCMep(pm);
		String versionPropName;
		// An HMC's version is the Version property of its installedOn SoftwareInstallation. Any
		// other platform manager uses OSVersion of its runsOn OperatingSystem.
		if (isHMC) {
			// the HMC version comes from its SoftwareInstallation
			ArrayList<String> rels = new ArrayList<String>();
			rels.add("installedOn");
			ArrayList<String> rscTypes = new ArrayList<String>();
			rscTypes.add("SoftwareInstallation");
			opsys = pm.getRelatedComponents(rels, rscTypes);
			if(null==opsys || opsys.isEmpty()) {
				String [] subs = { MEUtils.getMEName(pm), };
				String dft = "Could not find installedOn relationship from SoftwareInstallation for "
							  + getMEName(pm);
				if (logger.isLogging(Level.WARNING)) {
					logger.warning(dft);
				}
				throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
			}
			versionPropName="Version";
		} else {
			ArrayList<String> rels = new ArrayList<String>();
			rels.add("runsOn");
			ArrayList<String> rscTypes = new ArrayList<String>();
			rscTypes.add("OperatingSystem");
			opsys = pm.getRelatedComponents(rels, rscTypes);
			if(null==opsys || opsys.isEmpty()) {
				String [] subs = { MEUtils.getMEName(pm), };
				String dft = "Could not find runsOn relationship from OperatingSystem for "
							  + getMEName(pm);
				if (logger.isLogging(Level.WARNING)) {
					logger.warning(dft);
				}

				throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
			}
			versionPropName="OSVersion";
		}
		// Only the first related component is used when several exist.
		IManageableComponent osmc=opsys.get(0);
		ResourceInstance os = null;
		// The version is read from the resource returned by the caching service, not from the
		// component's own properties.
		try {
			// Get the Resource 
			os = rcs.getResource(new ResourceReference("pm", osmc.getGUID(), osmc.getResourceType()));
		} catch (ResourceCachingException rce) {
			if (logger.isLogging(Level.WARNING)) {
				logger.warning("Could not get the Resource from the resourceCachingService. "
					+ "Exception :" + rce);
			}
			throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
		}
		Property ver = os.getProperty(versionPropName);
		// An absent property and a null value both throw, so null is never returned.
		if(null!= ver) {
			String val = ver.getValue();
			if(null!= val) {
				return(val);
			} else {
				if (logger.isLogging(Level.WARNING)) {
					logger.warning("Could not get the value from the version for Property: "+versionPropName
									+" and property "+ver.toString());
				}
				String [] subs = { MEUtils.getMEName(pm), };
				throw new VSMException(LogUtils.pMsgE("005", subs, "Could not find the version for " + subs[0], CLASSNAME,METHODNAME), -20);
			}
		} else {
			if (logger.isLogging(Level.WARNING)) {
				logger.warning("Could not get the for Property: "+versionPropName );
			}
			String [] subs = { MEUtils.getMEName(pm), };
			throw new VSMException(LogUtils.pMsgE("005", subs, "Could not find the version for " + subs[0], CLASSNAME,METHODNAME), -20);
		}
	}                                                         	
}
