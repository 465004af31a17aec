package com.ibm.vmcontrol.rf.power.utilities;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.osgi.framework.BundleContext;

/**
 * Common get module for obtaining attributes from the Resource Caching Service.
 */
public class RscUtils {
	
	private static final String CLASSNAME = RscUtils.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	/**
	 * Used as the default text of message 001, followed directly by the GUID that was not found.
	 */
	public static String MEP_NOT_FOUND_MSG = "Target MEP not found, oid= ";
	public static String RCS_IS_NULL = "RCS is null";
	
	 /**
	   * Returns the property value of a resource, or null  if not found
	   * This method will not throw exception if property not found.
	   * @param res the ResourceInstance containing the property
	   * @param prop the property key
	   * @return a property objects
	   */
	  public static Object getPropertyObject(ResourceInstance res, String prop){
		  Object result = null;
		  try{
			  // With failOnNull false, the callee does not throw for a missing property, so result
			  // stays null in that case.
			  result = getPropertyObject("", res, prop, false);
		  }catch(VSMException e ){
			  // nothing for now
		  }

		  return result;  
	  }
	  
	 /**
	   * Returns the property value of a resource
	   * This method throws exception if property not found.
	   * @param res the ResourceInstance containing the property
	   * @param prop the property key
	   * @return a property objects
	   * @throws VSMException if property not found.
	   */
	  public static Object getPropertyObject(String sysName, ResourceInstance res, String prop) throws VSMException{
		  return getPropertyObject(sysName, res, prop, true);
	  }
	  
	  /**
	   * Returns the property value of a resource
	   * @param res the ResourceInstance containing the property
	   * @param prop the property key
	   * @param failOnNull if true, then throw exception is property is not found. If false, then no exception thrown if property not found.
	   * @return a property objects
	   * @throws VSMException if property not found and failOnNull true.
	   */
	  public static Object getPropertyObject(String sysName, ResourceInstance res, String prop, boolean failOnNull) throws VSMException {
		  final String METHODNAME = "getPropertyObject";
		  if (logger.isLoggable(Level.FINER)) {
			  logger.entering(CLASSNAME, METHODNAME, prop);
		  }

		  Object result = null;

		  Property resProp = res.getProperty(prop);
		  if (resProp != null) {
			  // A null return means either the property is missing (with failOnNull false) or it
			  // exists with a null value; callers cannot tell the two apart.
			  result = resProp.getValueObject();
		  } else {
			  String[] subs = new String[2];
			  subs[0] = LogUtils.getProductName(true);
			  subs[1] = sysName;
			  String dft = "Could not find " + prop + " property on " + res.getResourceName()
					+ " resource instance for system "
					+ sysName;

			  if (failOnNull){
				  // Message 008 substitutes the product name and the system name; dft is the
				  // default text.
				  throw new VSMException(LogUtils.pMsgE("008", subs, dft,  CLASSNAME, METHODNAME));
			  }else{
				  if (logger.isLoggable(Level.FINEST)){
					  logger.logp(Level.FINEST, CLASSNAME, METHODNAME, dft);
				  }
			  }
		  }

		  if (logger.isLoggable(Level.FINER)) {
			  logger.exiting(CLASSNAME, METHODNAME);
		  }

		  return result;
	  }

	  /**
	   * Returns the property value of a resource, or "" if not found
	   * This method will not throw exception if property not found.
	   * @param res the ResourceInstance containing the property
	   * @param prop the property key
	   * @return the property value
	   */
	  public static String getPropertyString(ResourceInstance res, String prop){
		  String result = "";
		  try{
			  // With failOnNull false, the callee does not throw for a missing property, so the
			  // caller gets "".
			  result = getPropertyString("", res, prop, false);
		  }catch(VSMException e ){
			  // nothing for now
		  }

		  return result;  
	  }
	  
	 /**
	   * As getPropertyString(String, ...), naming the system by its OID (a Long), or by the
	   * resource's name when the OID is null. A null system name takes the String form.
	   */
	  public static String getPropertyString(Object oid, ResourceInstance res, String prop) throws VSMException {
		  return getPropertyString(oid, res, prop, true);
	  }

	  public static String getPropertyString(Object oid, ResourceInstance res, String prop, boolean failOnNull) throws VSMException {
		  return getPropertyString(oid == null ? res.getResourceName() : String.valueOf(oid), res, prop, failOnNull);
	  }

	 /**
	   * Returns the property value of a resource
	   * This method throws exception if property not found.
	   * @param res the ResourceInstance containing the property
	   * @param prop the property key
	   * @return the property value
	   * @throws VSMException if property not found.
	   */
	  public static String getPropertyString(String sysName, ResourceInstance res, String prop) throws VSMException{
		  return getPropertyString(sysName, res, prop, true);
	  }
	  
	  /**
	   * Returns the property value of a resource
	   * @param res the ResourceInstance containing the property
	   * @param prop the property key
	   * @param failOnNull if true, then throw exception is property is not found. If false, then no exception thrown if property not found.
	   * @return the property value
	   * @throws VSMException if property not found and failOnNull true.
	   */
	  public static String getPropertyString(String sysName, ResourceInstance res, String prop, boolean failOnNull) throws VSMException {
		  final String METHODNAME = "getPropertyString";
		  if (logger.isLoggable(Level.FINER)) {
			  logger.entering(CLASSNAME, METHODNAME, prop);
		  }

		  String result = "";

		  Property resProp = res.getProperty(prop);
		  if (resProp != null) {
			  result = resProp.getValue();
			  // A present property with a null value is normalised to "". With failOnNull false, a
			  // missing property and a null value both return "".
			  if (result==null) result = "";
		  } else {
			  String[] subs = new String[2];
			  subs[0] = LogUtils.getProductName(true);
			  subs[1] = sysName;
			  String dft = "Could not find " + prop + " property on " + res.getResourceName()
					+ " resource instance for system "
					+ sysName + ".";

			  if (failOnNull){
				  throw new VSMException(LogUtils.pMsgE("008", subs, dft,  CLASSNAME, METHODNAME));
			  } else {
				  if (logger.isLoggable(Level.FINEST)){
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
	   * Returns the property of a resource
	   * This method throws exception if property not found.
	   * @param res the ResourceInstance containing the property
	   * @param prop the property key
	   * @return the property object
	   * @throws VSMException if property not found.
	   */
	  public static Property getProperty(String sysName, ResourceInstance res, String prop) throws VSMException{
		  return getProperty(sysName, res, prop, true);
	  }
	  
	  /**
	   * Returns the property of a resource
	   * @param res the ResourceInstance containing the property
	   * @param prop the property key
	   * @param failOnNull if true, then throw exception is property is not found. If false, then no exception thrown if property not found.
	   * @return the property object
	   * @throws VSMException if property not found and failOnNull true.
	   */
	  public static Property getProperty(String sysName, ResourceInstance res, String prop, boolean failOnNull) throws VSMException {
		  final String METHODNAME = "getProperty";
		  if (logger.isLoggable(Level.FINER)) {
			  logger.entering(CLASSNAME, METHODNAME, prop);
		  }

		  // With failOnNull false, a missing property is logged only at FINEST and null is
		  // returned.
		  Property resProp = res.getProperty(prop);
		  if (resProp == null) {
			  String[] subs = new String[2];
			  subs[0] = LogUtils.getProductName(true);
			  subs[1] = sysName;
			  String dft = "Could not find " + prop + " property on " + res.getResourceName()
					+ " resource instance for system "
					+ sysName + ".";

			  if (failOnNull){
				  throw new VSMException(LogUtils.pMsgE("008", subs, dft,  CLASSNAME, METHODNAME));
			  } else {
				  if (logger.isLoggable(Level.FINEST)){
					  logger.logp(Level.FINEST, CLASSNAME, METHODNAME, dft);
				  }
			  }
		  }

		  if (logger.isLoggable(Level.FINER)) {
			  logger.exiting(CLASSNAME, METHODNAME);
		  }
		  return resProp;
	  }
	  
	  /**
	   * Returns the OID of a resource
	   * This method throws exception if OID not found.
	   * @param res the resource whose Guid property is mapped to an OID
	   * @return the single OID mapped to the resource's GUID
	   * @throws VSMException if the Guid property is missing or no single OID is found
	   */
	  public static long getTargetOID(ResourceInstance res) throws VSMException {
		  // A missing Guid property throws message 008 here, naming the resource as the system,
		  // before any OID lookup is tried.
		  String guid = getPropertyString(res.getResourceName(), res, "Guid");
		  
		  List<Long> oidList = UsmiService.ManageableElement.mapGUIDtoOIDs(guid);
		  
		  // Exactly one OID must map to the GUID. Both zero and several matches raise message 011
		  // rather than picking one.
		  if ( oidList == null || oidList.size() != 1 ) {
			  String[] subs = new String[2];
			  subs[0] = LogUtils.getProductName(true);
			  subs[1] = res.getResourceName();
			  String dft = "OID not found for resource " + subs[1];
			  throw new VSMException(LogUtils.pMsgE("011", subs, dft,  CLASSNAME, "getTargetOID"));
		  }
		  
		  return oidList.get(0).longValue();
	  }
	  
	  /**
		  * Looks up the managed endpoint for a GUID.
		  * @param guid the GUID of the endpoint
		  * @return the endpoint, or null if guid is null
		  * @throws VSMException if no endpoint is found for the GUID
		  */
		 public static IManageableEndpoint getMepByGuid(String guid) throws VSMException {		
			 IManageableEndpoint mep = null;
			 
			 // A null GUID returns null without a lookup, so callers must handle a null endpoint
			 // as well as the exception.
			 if ( guid == null ) return mep;
			 
			 List<IManageableElement> meps = new ArrayList<IManageableElement>();
			 meps = UsmiService.ManageableElement.getByGUID(guid);
			 // Only the first element returned for the GUID is examined. If it is not an
			 // IManageableEndpoint, message 001 is thrown even when a later element is one.
			 if (meps != null && meps.size() > 0 && meps.get(0) instanceof IManageableEndpoint){
				 mep = (IManageableEndpoint)meps.get(0);
			 } else {
				 String[] subs = {guid};
				 throw new VSMException(LogUtils.pMsgE("001", subs, MEP_NOT_FOUND_MSG+subs[0], CLASSNAME, "getMepByGuid"));
			 }
			 return mep;
		 }

	  /**
	   * Looks up the managed endpoint for the resource id of a reference.
	   * @param resource the reference whose resource id is used as GUID
	   * @return the endpoint, or null if resource is null
	   * @throws VSMException if no endpoint is found for the GUID
	   */
	  public static IManageableEndpoint getMepByGuid(ResourceReference resource) throws VSMException {		 
		  IManageableEndpoint mep = null;
		  
		  // A null reference returns null without a lookup, so callers must handle a null endpoint
		  // as well as the exception.
		  if ( resource == null ) return mep;
				  		  
		  String guid = resource.getResourceId();
		  List<IManageableElement> meps = new ArrayList<IManageableElement>();
		  meps = UsmiService.ManageableElement.getByGUID(guid);
		  // Only the first element returned for the GUID is examined. If it is not an
		  // IManageableEndpoint, message 001 is thrown even when a later element is one.
		  if (meps != null && meps.size() > 0 && meps.get(0) instanceof IManageableEndpoint){
			  mep = (IManageableEndpoint)meps.get(0);
		  } else {
			  String[] subs = {guid};
			  throw new VSMException(LogUtils.pMsgE("001", subs, MEP_NOT_FOUND_MSG+subs[0], CLASSNAME, "getMepByGuid"));
		  }
		  return mep;
	  }
	  
	  
	  /**
	   * Get The ResourceInstance associated with a given IManageableComponent
	   * @param mc the component to look up
	   * @return the resource instance from the Resource Caching Service
	   * @throws VSMException on RCS exception
	   */
	  public static ResourceInstance getResource( IManageableComponent mc) throws VSMException {
		  final String METHODNAME = "getResource";
		  if (logger.isLoggable(Level.FINER)) {
			  logger.entering(CLASSNAME, METHODNAME, mc.toString());
		  }
		  ResourceInstance rscInst = null;
		  try {
			  ResourceCachingService rcs = Services.getRCS();
			  // The reference is built from the component's GUID and resource type. A cache
			  // failure is rewrapped as message 016 carrying the cause's localized text.
			  rscInst = rcs.getResource(new ResourceReference(null, mc.getGUID(),mc.getResourceType()));
		  } catch (ResourceCachingException rce) {
			  throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
		  }
		  if (logger.isLoggable(Level.FINER)){
			  logger.exiting(CLASSNAME, METHODNAME, rscInst);
		  }
		  return rscInst;
	  }
	  
	  /**
	   * Retrieves the Server resource for a specified OID
	   * 
	   * @param oid
	   * @return The ResourceInstance if it is found, or null if it is not found
	   * @throws VSMException on RCS exception
	   */
	  public static ResourceInstance getServerResourceByOID(long oid) throws VSMException {
		  final String METHODNAME = "getServerResourceByOID";
		  if (logger.isLoggable(Level.FINER)){
			  logger.entering(CLASSNAME, METHODNAME, oid);
		  }
		  ResourceInstance[] rscInsts = new ResourceInstance[0];
		  try {
			  ResourceCachingService rcs = Services.getRCS();
			  ResourceFilter server = new ResourceFilter("Server");
			  // The filter matches on internal id, so the OID is passed as a one-element id array.
			  server.setInternalIds(new Long[] { oid });
			  ResourceListCriteria rlc = new ResourceListCriteria("Server");
			  rlc.addResourceFilter(server);

			  rscInsts = rcs.getResources(rlc);
		  } catch (ResourceCachingException rce) {
			  throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
		  }
		  if (logger.isLoggable(Level.FINER)) {
			  logger.exiting(CLASSNAME, METHODNAME);
		  }

		  if (rscInsts.length == 1) {
			  return rscInsts[0];
		  } else {
			  // If zero or more than one server were found with this OID, return null.
			  return null;
		  }
	  }

	  /**
	   * <p>
	   * Returns the first usable SSH RemoteServiceAccessPoint (RSAP) resource associated
	   * with a ManagedEndpoint.
	   * </p>
	   * @param mep the MEP whose RSAPs will be considered
	   * @param bc the bundle context
	   * @return the first usable SSH RemoteServiceAccessPoint
	   * @throws VSMException if no usable SSH RSAP is found, or on RCS exception
	   */
	  public static ResourceInstance getSSHRsap(IManageableEndpoint mep, BundleContext bc) throws VSMException {
		  final String METHODNAME = "getSSHRsap";
	      if (logger.isLoggable(Level.FINER)) {
	         logger.entering(CLASSNAME, METHODNAME, mep);
	      }
	      List<ResourceInstance> useableSSHRsaps = getUseableRSAPsByType(mep, "SSH");
	      
	      if (useableSSHRsaps==null || useableSSHRsaps.isEmpty()) {
	         String[] subs = new String[] {MEUtils.getMEName(mep)};
	         String dft = "There are no RemoteServiceAccessPoints for " + MEUtils.getMEName(mep);
	         // Unlike getCASRsap, having no usable RSAP is an error here, raised as message 005
	         // with code -20.
	         throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, "getSSHRsap"), -20);
	      } else {
	         if (logger.isLoggable(Level.FINER)) {
	            logger.exiting(CLASSNAME, METHODNAME, useableSSHRsaps);
	         }
	         return useableSSHRsaps.get(0);
	      }
	   }
	  
	  /**
	   * Returns the first usable CAS RemoteServiceAccessPoint (RSAP) resource
	   *  associated with a ManagedEndpoint
	   * @param mep the MEP whose RSAPs will be considered
	   * @return the first usable CAS RSAP, or null if there is none
	   */
	  public static ResourceInstance getCASRsap(IManageableEndpoint mep) throws VSMException {
		  final String METHODNAME = "getCASRsap";
		  if (logger.isLoggable(Level.FINER)){
			  logger.entering(CLASSNAME, METHODNAME, mep);
		  }
		  List<ResourceInstance> useableCASRsaps = getUseableRSAPsByType(mep, "CAS");
		  
		  // Having no usable CAS RSAP is not an error here; callers must handle a null result.
		  if (useableCASRsaps==null || useableCASRsaps.isEmpty()) {
			  return null;
		  }
		  if (logger.isLoggable(Level.FINER)) {
			  logger.exiting(CLASSNAME, METHODNAME, useableCASRsaps);
		  }
		  return useableCASRsaps.get(0);
	  }

	  /**
	   * Returns the usable RSAPs of an MEP which have the specified access type
	   * @param mep -- the MEP whose RSAPs will be considered
	   * @param type -- the access type, e.g. SSH or CAS
	   * @return collection of RSAPs of the specified type, will be empty if none such are found
	   */
	  public static List<ResourceInstance> getUseableRSAPsByType(IManageableEndpoint mep, String type) throws VSMException {
		  final String METHODNAME = "getUseableRsapsByType";
		  if (logger.isLoggable(Level.FINER)){
			  logger.entering(CLASSNAME, METHODNAME, mep);
		  }

		  // The type match is case-insensitive, and the list keeps the order in which the cache
		  // returned the RSAPs. That order decides which RSAP getSSHRsap and getCASRsap return
		  // first.
		  Vector<ResourceInstance> useableRSAPs = new Vector<ResourceInstance>();
		  ResourceInstance[] rsaps;
		  try {
			  // Follows the "accessedVia" relation from the MEP to its RemoteServiceAccessPoint
			  // resources.
			  rsaps = Services.getRCS().getRelatedResources(new ResourceReference(null, mep.getGUID(), mep.getResourceType()), "accessedVia", "RemoteServiceAccessPoint");
		  } catch (ResourceCachingException rce) {
			  throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
		  }
		  
		  // A null result from the cache is treated like no RSAPs, so the returned list is empty,
		  // never null.
		  if (rsaps != null) {
			  for (ResourceInstance rsap : rsaps) {
				  Property accessType = rsap.getProperty("AccessType");
				  Property accessState = rsap.getProperty("AccessState");
				  Property commState = rsap.getProperty("CommunicationState");

				  if (logger.isLoggable(Level.FINEST)){
					  logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0} {1} {2}", new Object[] {accessType, accessState, commState});
				  }	      

				  /**
				   * Take everything where the AccessType is the type specified, the AccessState is Unlocked,
				   * and the CommunicationState is 2. Otherwise treat it as unusable
				   */
				  if (accessType != null && 
						  accessType.getValue() != null && 
						  accessType.getValue().equalsIgnoreCase(type)       &&
						  accessState != null &&
						  accessState.getValue()!= null && 
						  accessState.getValue().equalsIgnoreCase("Unlocked") &&
						  commState != null &&
						  commState.getValueObject() != null && 
						  2 == (Integer) commState.getValueObject()) {
					  useableRSAPs.add(rsap);
				  }
			  }
		  }	     

		  if (logger.isLoggable(Level.FINER)) {
			  logger.exiting(CLASSNAME, METHODNAME, useableRSAPs.size());
		  }
		  return useableRSAPs;
	  }
	  
	  /**
	    * Check to see  if LPAR is active
	    */
	   public static boolean isLparActive(ResourceReference lparRef) throws VSMException {
	      final String METHODNAME = "isLparActive(Ref)";
	      try {
	         ResourceInstance lparInst = Services.getRCS().getResource(lparRef);
	         return isLparActive(lparInst);
	      } catch (ResourceCachingException rce) {
			  throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
		  }
	   }
	   

	   /**
	    * Check to see  if LPAR is active
	    */
	   public static boolean isLparActive(ResourceInstance lparRes) throws VSMException {
	      boolean active = false;
	      // With failOnNull set, a missing OperatingState property throws message 008 before the
	      // value is unboxed.
	      int opState = (Integer) getPropertyObject(lparRes.getResourceName(), lparRes, "OperatingState"); 
	      // The LPAR counts as active only when OperatingState equals 8; every other value gives
	      // false.
	      if (opState == 8) active = true;
	      
	      return active;
	   }
	   
	   /**
	    * Get all the servers related to the platform manager of the target MEP.
	    * 
	    * @param rcs the Resource Caching Service
	    * @param targetMEP the MEP whose platform manager is used
	    * @return the related server references, empty if rcs is null
	    */
	   public static ResourceReference[] getHostsOffPM(ResourceCachingService rcs, IManageableEndpoint targetMEP) throws VSMException {
	      // A null RCS is logged at SEVERE and yields an empty array, so callers never receive
	      // null for this case.
	      if (rcs == null) {
	         logger.severe(RCS_IS_NULL);
	         return new ResourceReference[0];
	      }
	      
	      IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(targetMEP);   
	      // The relation to follow depends on the platform manager. An HMC links to its servers
	      // through "controls", and any other manager through "hosts".
	      String relType = MEUtils.isHMCMep(pmMEP) ? "controls" : "hosts";
	         
	      /**
	       * Get all the hosts off the PM
	       */
	      try {
	         ResourceReference[] hosts =  rcs.getRelatedReferences(
	                 new ResourceReference(null, pmMEP.getGUID(), pmMEP.getResourceType()),
	                  relType, "Server");
	         
	         return hosts;
	         
	      } catch (ResourceCachingException rce) {
	         throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, "getHostsOffPM"));
	      }
	   }
	   
	   /**
	    * Extract targetMEP resources power capabilities from resource cache
	    * 
	    * @param rcs
	    * @param targetMEP
	    * @return list of capabilities, may return an empty array, will not return null.
	    * @throws VSMException
	    */
	   public static ResourceInstance[] getCapabilitiesOffHost(ResourceCachingService rcs, IManageableEndpoint targetMEP) throws VSMException {
	      // A null RCS is logged at SEVERE and yields an empty array; the result is never null.
	      if (rcs == null) {
	         logger.severe(RCS_IS_NULL);
	         return new ResourceInstance[0];
	      }
	 
	      IManageableEndpoint hostMEP = MEUtils.getHostMEP(targetMEP);
	      
	      List<ResourceInstance> powerCapabilities = new ArrayList<ResourceInstance>();
	      
	      ResourceInstance[] allCapabilities;
	      try {
	         allCapabilities = rcs.getRelatedResources(
	                 new ResourceReference(null, hostMEP.getGUID(), hostMEP.getResourceType()), 
	                 "advertises", 
	                 "Capability");
	      } catch (ResourceCachingException rce) {
	         throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, "getCapabilitiesOffHost"));
	      }
	      
	      if (allCapabilities!=null && allCapabilities.length != 0) {
	         for (ResourceInstance capability : allCapabilities) {
	            // Capabilities are selected by an exact, case-sensitive match on the resource
	            // name; all other advertised capabilities are dropped.
	            if (capability.getResourceName().equals("Power CEC Capability")) powerCapabilities.add(capability);
	         }
	      }
	      
	      return powerCapabilities.toArray(new ResourceInstance[powerCapabilities.size()]);
	   } 
	   
	   /**
	    * Rewrites the Description property of the resource so that the resource is updated.
	    * 
	    * @param rsc
	    * @throws VSMException
	    */
	   public static void updateResourceTimestamp(ResourceInstance rsc) throws VSMException {
	      final String METHODNAME = "updateResourceTimestamp";
	      if (logger.isLoggable(Level.FINER)) {
	         logger.entering(CLASSNAME, METHODNAME, rsc.toString());
	      }
	      
	      try {
		      // failOnNull is false, so a missing Description yields null here instead of an
		      // exception.
		      Property description = getProperty(rsc.getResourceName(), rsc, "Description", false);
		      if (description == null) {
		         description = new Property("Description", "", 1);
		         rsc.setProperty(description);
		      } else {
		         // Both branches replace Description with a new Property: an empty-string value
		         // when it was absent, a null value when it was present. The replacement, not the
		         // value, is what marks the resource as updated.
		         description = new Property("Description", null, 1);
		         rsc.setProperty(description);
		      }
	      } catch (Exception e) {
			  throw new VSMException(LogUtils.pMsgE("016", null, e.getLocalizedMessage(), CLASSNAME, METHODNAME));
	      }
	      
	      if (logger.isLoggable(Level.FINER)) {
	         logger.exiting(CLASSNAME, METHODNAME, rsc.toString());
	      }	      
	   }
	   
	   /**
	    * Check to see if an RC is in a HMC RC Collection
	    * @param collection
	    */
		public static boolean isHMCCollection(ResourceCollection collection) {
			final String METHODNAME = "isHMCCollection";
			if (logger.isLoggable(Level.FINER)){
				logger.entering(CLASSNAME, METHODNAME);
			}
			
			boolean result = false;
			// Only the first server in the collection decides the result; an empty collection
			// gives false.
			ResourceInstance[] servers = collection.getResources("Server");
			if (servers.length > 0) { 
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Checking if the following server resource is managed by HMC. " + servers[0].toString());

				if (isPlatformManagerType(servers[0], "HMC")){
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, servers[0].getResourceName() + " is managed by HMC.");
					}
					result = true;
				}
			} else {
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "There are no server objects in the collection.");
			}

			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, METHODNAME, result);
			}
			return result;
		}

		/**
		 * Check to see if an RC is in a IVM RC Collection
		 * @param collection
		 */
		public static boolean isIVMCollection(ResourceCollection collection) {
			final String METHODNAME = "isIVMCollection";
			if (logger.isLoggable(Level.FINER)){
				logger.entering(CLASSNAME, METHODNAME);
			}

			boolean result = false;
			// Only the first server in the collection decides the result; an empty collection
			// gives false.
			ResourceInstance[] servers = collection.getResources("Server");
			if (servers.length > 0) {
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Checking if the following server resource is managed by IVM. " + servers[0].toString());

				if (isPlatformManagerType(servers[0], "IVM")) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, servers[0].getResourceName() + " is managed by IVM.");
					}
					result = true;
				}
			} else {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "There are no server objects in the collection.");
				}
			}

			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, METHODNAME, result);
			}
			return result;
		}

		/**
		 * Check to see if an RC is in a DPSM RC Collection
		 * @param collection
		 */
		public static boolean isDPSMCollection(ResourceCollection collection) {
			final String METHODNAME = "isDPSMCollection";
			if (logger.isLoggable(Level.FINER)){
				logger.entering(CLASSNAME, METHODNAME);
			}

			boolean result = false;
			// Only the first server in the collection decides the result; an empty collection
			// gives false.
			ResourceInstance[] servers = collection.getResources("Server");
			if (servers.length > 0) {
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Checking if the following server resource is managed by DPSM. " + servers[0].toString());

				if (isPlatformManagerType(servers[0], "DPSM")) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, servers[0].getResourceName() + " is managed by DPSM.");
					}
					result = true;
				}
			} else {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "There are no server objects in the collection.");
				}
			}

			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, METHODNAME, result);
			}
			return result;
		}
		
		   
	   /**
	    * Check the Property "Dedicated", or else "VirtualSystemType", to see if LPAR is VIOS
	    * @param lparRsc
	    * @return
	    */
	   public static boolean isVIOS(ResourceInstance lparRsc) {
		   Property dedProp = lparRsc.getProperty("Dedicated");
		   // Only when Dedicated exists with type code 32 is its value read as an int[] and
		   // scanned for 11; in that case VirtualSystemType is never consulted, even if no 11 is
		   // found.
		   if (dedProp != null && dedProp.getType() == 32) {
		         int[] dedValues = (int[]) dedProp.getValueObject();
		         for (int dedValue : dedValues) {
		            if (dedValue == 11) return true;
		         }
		   } else {
				if ( logger.isLoggable(Level.FINEST)){
					logger.logp(Level.FINEST, CLASSNAME, "isVIOS", "Dedicated property is null or not ushort[] for server: " + lparRsc.getResourceName());
				}
			   // Fall back to the VirtualSystemType property
			   Property virtSysTypeProp =lparRsc.getProperty("VirtualSystemType");
				if ( virtSysTypeProp!=null && "Virtual I/O Server".equalsIgnoreCase(virtSysTypeProp.getValue())) {
				  return true;							   
			   }
		   }		
		   return false; 
		}  
	   
	   /**
	    * Examines the HypervisorPlatformRole property to see if server is acting as a host.
	    * 
	    * @param server
	    *            The server resource
	    * @return boolean indicating if the server is acting as a host
	    */
	   public static boolean isHost(ResourceInstance server) {
	      boolean result = false;
	      Property platformRoleValue = server.getProperty("HypervisorPlatformRole");
	      // The comparison with HostPlatform is case-sensitive, while isLpar compares its role
	      // value case-insensitively.
	      if (platformRoleValue != null && platformRoleValue.getValue().equals("HostPlatform")) {
	         result = true;
	      }

	      return result;
	   }

	   /**
	    * Examines the HypervisorPlatformRole property to see if server is acting as a LPAR.
	    * 
	    * @param server
	    *            The server resource
	    * @return boolean indicating if the server is acting as a LPAR
	    */
	   public static boolean isLpar(ResourceInstance server) {
	      Property hypervisorRole = server.getProperty("HypervisorPlatformRole");
	      boolean result = false;
	      // The comparison with VirtualContainer is case-insensitive, while isHost compares its
	      // role value case-sensitively.
	      if (hypervisorRole != null && hypervisorRole.getValue().equalsIgnoreCase("VirtualContainer")) {
	         result = true;
	      }

	      return result;
	   }
	   
	   /**
	    * Gets a VSM resource based on an OID.
	    * Method assumes the resource is a server.
	    * @param rcs
	    * @param oid
	    * @return the first matching resource
	    * @throws Exception if no resource is found
	    */
	   public static ResourceInstance getResourceInstanceFromOID(ResourceCachingService rcs, long oid) throws Exception {
	      return getResourceInstanceFromOID(rcs, "Server", oid);
	   }
	   
	   /**
	    * Gets a VSM resource based on an OID
	    * @param rcs
	    * @param resourceType
	    * @param oid
	    * @return the first matching resource
	    * @throws Exception if no resource is found
	    */
	   public static ResourceInstance getResourceInstanceFromOID(ResourceCachingService rcs, String resourceType, long oid) throws Exception {
	      ResourceInstance[] ris;
	      ResourceListCriteria criteria = new ResourceListCriteria();
	      ResourceFilter resourceFilter = new ResourceFilter(resourceType);
	      // The OID is embedded as a quoted literal. For example, oid 4711 gives the filter string
	      // OID='4711'.
	      resourceFilter.setFilterString("OID"+"='"+oid+"'");
	      criteria.addResourceFilter(resourceFilter);
	      // A ResourceCachingException from the cache propagates unwrapped, because this method
	      // declares plain Exception.
	      ris = rcs.getResources(criteria);
	      // No match throws a bare Exception with no message. With several matches, the first one
	      // returned by the cache wins.
	      if (ris.length == 0) {
	         throw new Exception();
	      }
	      return ris[0];
	   }
	   
	   /**
	    * Gets a VSM resource based on an GUID
	    * @param rcs
	    * @param resourceType
	    * @param guid
	    * @return the first matching resource
	    * @throws Exception if no resource is found
	    */
	   public static ResourceInstance getResourceInstanceFromGUID(ResourceCachingService rcs, String resourceType, String guid) throws Exception {
	      ResourceInstance[] ris;
	      ResourceListCriteria criteria = new ResourceListCriteria();
	      ResourceFilter resourceFilter = new ResourceFilter(resourceType);
	      resourceFilter.setResourceId(guid);
	      criteria.addResourceFilter(resourceFilter);
	      ris = rcs.getResources(criteria);
	      // No match throws a bare Exception with no message. With several matches, the first one
	      // returned by the cache wins.
	      if (ris.length == 0) {
	         throw new Exception();
	      }
	      return ris[0];
	   }
	  
	  /**
	   * Returns the DisplayName property of a resource, or its resource name if that is empty.
	   */
	  public static String getDisplayName(ResourceInstance res){
	    // The one-argument overload returns "" rather than null for a missing property, so a
	    // missing or empty DisplayName both fall back to the resource name.
	    String displayName = getPropertyString(res, "DisplayName");
	    if ( displayName != null && displayName.length() > 0){
	      return displayName;
	    } else {
	      return res.getResourceName();
	    }
	  }
	  
	  /**
		 * Returns a string in the form MachineType "-" Model * SerialNumber obtained from a server resource
		 * @param  ri  the server resource instance
		 * @return  the mtms
		 * @exception VSMException if one of the properties is not found
		 */
		public static String getMTMS(ResourceInstance ri) throws VSMException {  
		  final String METHODNAME = "getMTMS";  
		  if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, "getMTMS", ri.getResourceReference());
		  }
		  StringBuffer buf = new StringBuffer();
		  // Each of the three lookups throws message 008 if its property is missing. For example,
		  // MachineType 1111, Model 222 and SerialNumber 3333 give "1111-222*3333".
		  String type = getPropertyString("", ri, "MachineType"); 
		  String model = getPropertyString("", ri, "Model");
		  buf.append(type).append("-").append(model).append("*");
		  buf.append(getPropertyString("", ri, "SerialNumber"));

		  if (logger.isLoggable(Level.FINEST)) {
			  logger.exiting(CLASSNAME, "getMTMS", buf);
		  }
		  return buf.toString();
		}
	   /**
	    * Given a ResourceInstance, return true if its PlatformManagerType matches the parm value
	    * 
	    * @param platformManagerType ie. HMC, IVM, DPSM
	    * @return
	    */
		public static boolean isPlatformManagerType(ResourceInstance res, String platformManagerType) {
	      final String METHODNAME = "isPlatformManagerType";
	      if (logger.isLoggable(Level.FINER)){
	         logger.entering(CLASSNAME, METHODNAME, platformManagerType);
	      }

	      boolean result = false;

	      // This overload returns "" for a missing property, so type is never null and the
	      // comparison needs no null check.
	      String type = getPropertyString(res, "PlatformManagerType");
	      // The match is case-insensitive, so "hmc" and "HMC" are treated alike.
	      if (type.equalsIgnoreCase(platformManagerType)) {
	         result = true;
	      }

	      if (logger.isLoggable(Level.FINER)) {
	         logger.exiting(CLASSNAME, METHODNAME, result);
	      }
	      return result;
	   }


}
