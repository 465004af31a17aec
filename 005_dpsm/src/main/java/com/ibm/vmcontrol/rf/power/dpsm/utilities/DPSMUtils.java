package com.ibm.vmcontrol.rf.power.dpsm.utilities;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.director.vsm.services.metrics.VSMMetricUtil;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.ElementType;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.ops.ManagerManagement;
import com.ibm.dpsm.api.ops.VIOSManagement;
import com.ibm.dpsm.api.remote.IPSMAPIService;
import com.ibm.dpsm.api.remote.PSMAPIFactory;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.APIData;
import com.ibm.vmcontrol.rf.power.dpsm.metrics.MetricCommandContext;
import com.ibm.vmcontrol.rf.power.dpsm.metrics.MetricDataCollector;
import com.ibm.vmcontrol.rf.power.endpoint.EndpointUtils;
import com.ibm.vmcontrol.rf.power.endpoint.command.DPSMCommandCaller;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
* DPSM utility class
*
*/
@Copyright("\n\n"+
"Licensed Materials - Property of IBM\n\n"+
"(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\n"+
"US Government Users Restricted Rights - Use, duplication or\n"+
"disclosure restricted by GSA ADP Schedule Contract with\n"+
"IBM Corp.\n\n\n")

public class DPSMUtils {
    
	// Static vars
	private static final String CLASSNAME = DPSMUtils.class.getName(); 
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),	"Power");
	private static final CommonLogger metricsLogger = 
		new CommonLogger(Logger.getLogger("com.ibm.vmcontrol.rf.metrics.power.dpsm"),	"PowerMetrics");
    public static final String DPSM_APP_NAME = "DPSM POWER RF";
	private static boolean checkedEnv = false;
	private static boolean isFSM = false;
    // Override sampling rate for utilization data in milliseconds; used when it is slower than the configured interval.
    private static long metricUtilizationOverrideRate = -1;
    private static final String API_TIME_MSG = "Power RF DPSM API called on {0} took {1} second(s) to complete.";

    
    /**
	 * Returns a PSM API Specific Manager, for the target IManageableEndpoint.
	 * 
	 * @param   targetMEP endpoint to target for the PSM API call
	 * @param   mgrClass A PSM API Manager Class to return
	 * 
	 * @return  Object for the instantiated manager object.
	 * 
	 * @throws  VSMException
	 */
    public static Object getManager(IManageableEndpoint targetMEP, Class<?> mgrClass) throws VSMException {
    	final String  METHODNAME = "getManager"; 
    	if (logger.isLoggable(Level.FINER))
    		logger.entering(CLASSNAME, METHODNAME);
    
    	// Use the User name/Password that is supposed to be set in the
    	// threadContext
    	IPSMAPIService psmAPISvc =  PSMAPIFactory.getPSMAPIService();
    	
    	// The user comes from the current thread context if one is set. Otherwise the default user
    	// is used.
    	return getManager(targetMEP, psmAPISvc, mgrClass);
    }
    
    /**
   	 * Returns a PSM API Specific Manager, for the target IManageableEndpoint.
   	 * Use IPSMAPIService to return the Specific Manager.
   	 * 
   	 * @param   targetMEP 	endpoint to target for the PSM API call
   	 * @param   psmAPISvc psmAPISvc 
   	 * @param   mgrClass a PSM API Manager Class to return
   	 * 
   	 * @return  Object for the instantiated object.
   	 * 
   	 * @throws  VSMException
   	 */
    public static Object getManager(IManageableEndpoint targetMEP, IPSMAPIService psmAPISvc, 
				    		        Class<?> mgrClass) throws VSMException {
    	final String  METHODNAME = "getManager(IPSMAPIService)"; 
    	if (logger.isLoggable(Level.FINER))
    		logger.entering(CLASSNAME, METHODNAME);
    
    	// The null user and locale send the lookup to the current thread context or, failing that,
    	// the default user.
    	return getManager(null, null, targetMEP, psmAPISvc, mgrClass);
     }
    
    
    /**
     * Returns a PSM API Specific Manager, for the target IManageableEndpoint.
     * Use IPSMAPIService to return the Specific Manager. This signature allows
     * a userName and userLocale to be passed in, thus the thread context used
     * will be the one set through this parameter.
     * 
     * @param  userName for the creation thread context.
     * @param  userLocale for the creation thread context.
     * @param   targetMEP endpoint to target for the PSM API call
   	 * @param   mgrClass a PSM API Manager Class to return
   	 * 
     * @return Object for the instantiated object
     * 
     * @throws VSMException
     */
    public static Object getManager(String userName, Locale userLocale, 
    		                        IManageableEndpoint targetMEP, Class<?> mgrClass) 
    				                throws VSMException {
    	final String  METHODNAME = "getManager(user, locale)"; 
    	if (logger.isLoggable(Level.FINER))
    		logger.entering(CLASSNAME, METHODNAME);
    
    	IPSMAPIService psmAPISvc = PSMAPIFactory.getPSMAPIService();
        return getManager(userName, userLocale, targetMEP, psmAPISvc, mgrClass);
    }
    
    /**
     * Returns a PSM API Specific Manager, for the target IManageableEndpoint.
     * Use IPSMAPIService to return the Specific Manager. This signature allows
     * a userName and userLocale to be passed in, thus the thread context used
     * will be the one set through this parameter.
     * 
     * @param  userName for the creation thread context.
     * @param  userLocale for the creation thread context.
     * @param   targetMEP endpoint to target for the PSM API call
   	 * @param   psmAPISvc IPSMAPIService
   	 * @param   mgrClass a PSM API Manager Class to return
   	 * 
     * @return Object for the instantiated object
     * 
     * @throws VSMException
     */
     public static Object getManager(String userName, Locale userLocale, 
    		                         IManageableEndpoint targetMEP, IPSMAPIService psmAPISvc, 
    		                         Class<?> mgrClass) 
    		                         throws VSMException {
     	final String  METHODNAME = "getManager(user, locale, psmAPISvc)"; 
    	if (logger.isLoggable(Level.FINER))
    		logger.entering(CLASSNAME, METHODNAME, new Object[]{userName, userLocale, targetMEP});

    	// Instantiate a null manager for holding the PSM API specific manager
    	Object mgr = null;
    	
    	try {
    		// Get the current ThreadContext
    		IThreadContext threadCtx = ThreadContextService.getCurrent();
           	
    	   	if (logger.isLoggable(Level.FINEST))
	       	   	if (null == threadCtx) {
           		    logger.finest("Thread context is null in getManager(user, locale, psmAPISvc)");
           	    } else {
           		    logger.finest("User ID from thread context is '" + threadCtx.getUser() + "'");
           	    }
           	
    	   	// If the ThreadContext is set, do nothing except the call to get the Manager
    	   	if ((null != threadCtx) && (null != threadCtx.getUser()) &&
    	   		!threadCtx.getUser().isEmpty()) {
    	   		if (logger.isLoggable(Level.FINEST))
    	   			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
    	   					    "ThreadContext is set, user = {0}, locale = {1}", 
    	   					    new Object[]{threadCtx.getUser(), threadCtx.getLocale()});
    		
    	   		// Obtain the manager using getManager()
    	   		mgr = psmAPISvc.getManager(targetMEP, mgrClass);
    	   	} else {
    		    boolean userFromCaller = false;
    		    String targetUser = null;
     		
    		    // Use the passed in userName as the user for the getManager call,
    		    // or the default user if none was passed in
    		    if (null != userName) {
    			   // Assign the userName passed in to the targetUser
    			   targetUser = userName;
    			   userFromCaller = true;
    			   
    		    } else {
    			   // With no context user and no caller user, the fixed default user is passed to
    			   // the service directly, and the thread context is left untouched.
    			   targetUser = "PlatformManagerRSAPUser";
    		    }
    		
    		    // Use the passed in user and locale as thread context values.  If no user inputs
    		    // are passed in by the caller, default values are used.
    		    if (!userFromCaller) {
    		       if (logger.isLoggable(Level.FINEST))
    			      logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
    			    	          "ThreadContext is NOT set and no user was passed in by the caller.  Call getManager with targetUser {0}", 
    					          new Object[]{targetUser});

    			   // Obtain the manager using getManager() for the target user
                   mgr = psmAPISvc.getManager(targetMEP, mgrClass, targetUser);
                   
    		    } else {
    			   // Use the locale passed in by the caller, if provided.  If a locale is not passed 
    			   // in, use the locale that was set for the request.
    			   Locale locale = null;
    			   // The locale is taken from the first non-null of the caller's locale, the
    			   // request locale from LogUtils, and the JVM default.
    			   if (null != userLocale) {
    				   locale = userLocale;
    			   } else {
    				  locale = LogUtils.getLocale();
    				  if (null == locale) {
    					 locale = Locale.getDefault();
    				  }
    			   }
    			
    			   // Save the current context, since this method resets the ThreadContext.
					IThreadContext saveCtx = null;
					// A context is saved only when one exists but has no usable user. With no
					// context at all, nothing is restored afterwards, so the thread ends with no
					// current context.
					if (null != threadCtx) {
                         saveCtx = threadCtx;
                         // The existing context is reset before the new one is set, so the manager
                         // lookup sees only the caller's user.
                         ThreadContextService.resetCurrent();
					}
    			
    			   // Generate a new thread context and set it for the target user
    			   threadCtx = new DPSMThreadContext(DPSM_APP_NAME, 
    					                             targetUser, null);
    			
    			   // Set the locale for the context and set the thread context current 
    			   threadCtx.setLocale(locale);
    			   ThreadContextService.setCurrent(threadCtx);

    			   if (logger.isLoggable(Level.FINEST))
    					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
    						        "ThreadContext is NOT set, generated a new context with user = {0}, locale = {1}", 
    						        new Object[]{targetUser, locale});

    			   try {
    			       // Obtain the manager using getManager()
                       mgr = psmAPISvc.getManager(targetMEP, mgrClass);
    			   } finally {
                       // Reset the thread context
                       ThreadContextService.resetCurrent();
					
                       // Set back the saved context
					    if (null != saveCtx) {
					         ThreadContextService.setCurrent(saveCtx);
					    }
    			   }
    		   }
    	    }
    	} catch (Exception e) {
    		if (logger.isLoggable(Level.SEVERE)) {
    			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, 
    					   "IPSMAPIService.getManager threw exception for target: {0} ", targetMEP);
    		    logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, 
    		    		    e.getLocalizedMessage(), e);
    		}
    		// Any failure, including one from the thread context service, reaches the caller as a
    		// VSMException that wraps the original exception.
    		throw (new VSMException(
    			LogUtils.loadDPSMErrorWrapperMessage(targetMEP, 
    				      e.getLocalizedMessage(), null, 
    				      CLASSNAME, METHODNAME, e)));
    	}
    	// This check sits outside the try block, so a null manager raises its own VSMException
    	// instead of being wrapped by the catch above.
    	if (null == mgr) {
    		throw (new VSMException(LogUtils.pMsgE("016", 
    			null, "IPSMAPIService.getManager returned null for target " + 
    			MEUtils.getMEName(targetMEP), CLASSNAME, METHODNAME)));
    	}
    	if (logger.isLoggable(Level.FINER))
    		logger.exiting(CLASSNAME, METHODNAME);
    	
    	return mgr;
     }
    
    /**
     * Check if the manager of the given class is already running for the
     * IManageableEndpoint.
     * 
     * @return  boolean, true if the manager is running
     */
    public static boolean isManagerRunning(IManageableEndpoint targetMEP, Class<?> mgrClass) {
    	final String  METHODNAME = "isManagerRunning"; 
    	if (logger.isLoggable(Level.FINER))
    		logger.entering(CLASSNAME, METHODNAME, targetMEP);
    	
    	// Initialize the boolean
    	boolean result = false;
    	
    	// Check if the manager is running
    	IPSMAPIService psmAPISvc = PSMAPIFactory.getPSMAPIService();
    	// Unlike getManager, this sets no thread context and does not wrap exceptions.
    	result = psmAPISvc.isRunning(targetMEP, mgrClass);

    	if (logger.isLoggable(Level.FINER))
    		logger.exiting(CLASSNAME, METHODNAME, result);
    	
    	return result;
    }
    
    /**
     * Return a DPSMCommandCaller that has access to the ElementID, ManagerManagement, and
     * VIOSManagement handles
     * 
     * @param userName
     * @param locale
     * @param targetMEP
     * @return DPSMCommandCaller
     */
    public static DPSMCommandCaller getDPSMCommandCaller(String userName, Locale locale, 
    		IManageableEndpoint targetMEP) throws VSMException {
    	final String  METHODNAME = "getDPSMCommandCaller"; 
    	if (logger.isLoggable(Level.FINER))
    		logger.entering(CLASSNAME, METHODNAME, new Object[]{userName, targetMEP});
    	
    	// Both managers are fetched with the same user and locale, so each call may install and
    	// restore its own temporary thread context.
    	ManagerManagement mgrMgmt = 
    		(ManagerManagement)getManager(userName, locale, targetMEP, ManagerManagement.class);
    	VIOSManagement viosMgmt = 
    		(VIOSManagement)getManager(userName, locale, targetMEP, VIOSManagement.class);

    	IManageableEndpoint hostMEP = targetMEP;
    	// An LPAR target is replaced by its host, so the ElementID always names the physical
    	// server. The managers above are still obtained for the original target.
    	if (MEUtils.isLPAR(targetMEP, true)) {
    	    hostMEP = MEUtils.getHostMEP(targetMEP, true);
    	}
    	ElementID cecElementID = EndpointUtils.generateElementID(hostMEP, ElementType.TYPE_PHYSICAL_SERVER);
    	DPSMCommandCaller dpsmCC = new DPSMCommandCaller(cecElementID, mgrMgmt, viosMgmt, DPSMCommandCaller.TIMEOUT_10MIN, userName, locale);
    	
    	if (logger.isLoggable(Level.FINER))
    		logger.exiting(CLASSNAME, METHODNAME);

    	return dpsmCC;
    }

    /**
     * Consolidate all of the hashtables into one hashtable
     * 
     * @param hashList
     * @return Hashtable
     */
	public static Hashtable<String, String> consolodateHashes(ArrayList<Hashtable<String,String>> hashList) {
		String  METHODNAME = "consolodateHashes"; 
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME); 

		Hashtable<String, String> finalHash = new Hashtable<String, String>();

		// Cycle through the input list of Hashes and put each of them
		// in the final Hashtable.
		for(Hashtable<String,String> hash : hashList){	    	       		
			// Later tables overwrite keys already taken from earlier ones. An empty list gives an
			// empty table, and a null element throws NullPointerException.
			finalHash.putAll(hash);

		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

		return finalHash;
	}
	
	/**
	 * Split a partition ID into its parts at the '*' separators
	 * 
	 * @param partitionID - String, formatted as [hostGroupID]*[lparID]
	 * @return String[] containing the Host group ID and partition ID
	 */
	public static String[] parseProflePartitionID(String partitionID) {
		String METHODNAME = "parseProfilePartitionID";
		if (logger.isLoggable(Level.FINER))
			logger.entering (CLASSNAME, METHODNAME, partitionID);
		
		// The '*' is escaped because split takes a regular expression. "g1*5" gives ["g1", "5"],
		// input with no '*' gives a one-element array, and trailing empty parts are dropped.
		String[] result = partitionID.split("\\*");
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
		return result;
	}
	
	/**
	 * Helper method that sets the target related attributes of MetricCommandContext

	 * @param cmdContext
	 * @param targetMEP
	 * @param platformManagerMEP
	 * @throws VSMException
	 */
	public static void updateMetricCommandContext(MetricCommandContext cmdContext, IManageableEndpoint targetMEP, IManageableEndpoint platformManagerMEP) throws VSMException{
		String methodName = "updateMetricCommandContext";
    	String lparHostGUID;
    	long lparHostOID;
    	String lparID;
    	String lparName;
    	int numLPARs;
    	if (logger.isLoggable(Level.FINER))
    		logger.entering (CLASSNAME, methodName);

    	try{	
			
		  	// Set some variables to known value
	   		lparID = "";
	   		lparName = "";
	   		lparHostGUID = "";
	   		lparHostOID = 0;
	   		// The LPAR count is always set to 0 here.
	   		numLPARs = 0;
	   		boolean isDPSM = false;
	   		boolean isLPAR = false;
	   		isDPSM = MEUtils.isDPSMManaged(targetMEP);
	   		// Get the MEP for the host, regardless of whether target is LPAR or host	   		
			IManageableEndpoint host = MEUtils.getHostMEP(targetMEP);
			String guid = host.getGUID();
			// For a non-LPAR target the LPAR fields keep their empty or zero values, and only the
			// host GUID and MTMS describe the target.
			if (MEUtils.isLPAR(targetMEP)) {
				// Set the LPAR related values for DPSM services
				lparID = MEUtils.getMEPropertyString(targetMEP, "VMID");
				lparName = MEUtils.getMEPropertyString(targetMEP, "DisplayName");
				lparHostGUID =host.getGUID();
				lparHostOID = host.getObjectID();
				isLPAR = true;
			}
		  
			// Set the MTMS in the commandContext
			StringBuffer buf = new StringBuffer();
		    String mtm = MEUtils.getTYPE_MODEL(host);

		    // Validate the machine type
		    if (mtm.length() != 7) {
			  String[] subs = {LogUtils.getProductName(true), MEUtils.getMEName(host)};
	    	  String dft = "Property " + "MachineType" + ", value " + 
	    	               mtm + ", is invalid for system " + subs[1];
              throw (new VSMException(LogUtils.pMsgE("008", subs, dft, 
	    		                                     CLASSNAME, methodName)));
		    }

		    // The MTMS string is built as type-model*serial. For example, type "ABCD123" with
		    // serial "S1" gives "ABCD-123*S1".
		    buf.append(mtm.substring(0,4) + "-" +mtm.substring(4));
		    buf.append("*" + MEUtils.getMEPropertyString(host, 
		    		"SerialNumber"));
		    String mtms = new String(buf);
		    cmdContext.setMtms(mtms);
		  
			// Set the rest of the values in the command context
		    cmdContext.setGuid(guid);
		    cmdContext.setNumLPARs(numLPARs);
		    cmdContext.setLparID(lparID);
		    cmdContext.setLparName(lparName);
		    cmdContext.setLparHostGUID(lparHostGUID);
		    cmdContext.setLparHostOID(lparHostOID);
		    cmdContext.setLPAR(isLPAR);
		    cmdContext.setDPSM(isDPSM);
    	}finally{
    		// The finally block only logs the exit. A VSMException from validation still leaves
    		// the command context partly updated.
    		if (logger.isLoggable(Level.FINER))
    			logger.exiting (CLASSNAME, methodName);
    	}
	}
	

	/**
	 * Gets time for yesterday in milliseconds
	 * 
	 * @return current time minus one day in milliseconds
	 */
	public static long yesterdayInMilliseconds(){
		Calendar cal = Calendar.getInstance();
    	// This subtracts one calendar day in the default time zone, so across a daylight-saving
    	// change the difference is not exactly 86,400,000 ms.
    	cal.add(Calendar.DATE, -1);
    	return cal.getTimeInMillis();
	}
	
	/**
	 * Gets time utilization metrics collection should start at based on current time (minus the sampling frequency times sampling period).     
	 * 
	 * @param samplingFreqInSeconds the utilization sampling frequency in seconds (e.g. 20)
	 * @param samples the number of previous samples to include in calculating the start time ((e.g. 90)
	 * @return start time in milliseconds
	 */
	public static long utilizationStartTimeInMilliseconds(int samplingFreqInSeconds, int samples){
		String methodName = "utilizationStartTimeInMilliseconds";
		if (logger.isLoggable(Level.FINER))
        	logger.entering(CLASSNAME, methodName, new Object[] {samplingFreqInSeconds, samples});
        
		long startTime = 0l;
        Calendar cal = Calendar.getInstance();
        try{
        	// add the (negative) offset (sampling frequency * number of samples)
        	cal.add(Calendar.SECOND, (samplingFreqInSeconds * samples) * -1);        	
        	startTime = cal.getTimeInMillis();

        	return startTime;
        	
        }finally{
        	// This logs after startTime has been assigned, so the logged value matches the value
        	// returned.
        	if (logger.isLoggable(Level.FINEST)){
		        	logger.logp(Level.FINEST, CLASSNAME, methodName, "Utilization start time: " + 
		        			startTime + " (" + cal.getTime().toString() +")");
        	}
        	if (logger.isLoggable(Level.FINER))
        		logger.exiting(CLASSNAME, methodName, startTime);
        }
	}
	
	/**
	 * Determine if utilization data is enabled
	 * 
	 * @param deviceID The ID of the target
	 * @return true if Utilization data is enabled
	 * @throws RemoteException
	 * @throws SystemException
	 * @throws VSMException
	 * @throws Exception
	 */
	public static boolean isUtilizationDataEnabled(String deviceID) throws RemoteException, SystemException, VSMException, Exception{
		String methodName = "isUtilizationDataEnabled";
		if (logger.isLoggable(Level.FINER))
			logger.entering (CLASSNAME, methodName, deviceID);
		
		boolean enabled = false;		

		try {			
			MetricCommandContext cmdContext = MetricDataCollector.getMetricCommandContext(deviceID);
			// With no metric command context for the device, this reports disabled without
			// querying the API. A deviceID that is not a long throws NumberFormatException.
			if (cmdContext != null) {
				APIData dpsmAPI = new APIData(MEUtils.getTargetMEP(Long.parseLong(deviceID)));
				// Only a frequency of exactly zero means disabled. The value is narrowed to a
				// short first.
				enabled = dpsmAPI.getUtilizationFrequency().shortValue() != 0;
			}
			return enabled;

		}finally{
			if (logger.isLoggable(Level.FINER)) 
				logger.exiting (CLASSNAME, methodName, enabled);

		}
	}
	
	/**
	 * Get utilization frequency for the target being collected from
	 * 
	 * @param deviceID The ID of the target
	 * @return the utilization frequency
	 * @throws RemoteException
	 * @throws SystemException
	 * @throws VSMException
	 * @throws Exception
	 */
	public static Integer getUtilizationFrequency(String deviceID) throws RemoteException, SystemException, VSMException, Exception{
		String methodName = "getUtilizationFrequency";
		if (logger.isLoggable(Level.FINER))
			logger.entering (CLASSNAME, methodName, deviceID);
		Integer freq = null;	

		try {			
			MetricCommandContext cmdContext = MetricDataCollector.getMetricCommandContext(deviceID);
			// This returns null when the device has no metric command context, so callers must
			// tell "unknown" apart from 0.
			if (cmdContext != null) {
				APIData dpsmAPI = new APIData(MEUtils.getTargetMEP(Long.parseLong(deviceID)));
				freq = new Integer(dpsmAPI.getUtilizationFrequency().shortValue());
			}
			return freq;

		}finally{
			if (logger.isLoggable(Level.FINER)) 
				logger.exiting (CLASSNAME, methodName, freq);

		}
	}
	
	/**
	 * Get utilization frequency for the target being collected from as a String object
	 * 
	 * @param deviceID The ID of the target
	 * @return the utilization frequency
	 * @throws RemoteException
	 * @throws SystemException
	 * @throws VSMException
	 * @throws Exception
	 */
	public static String getUtilizationFrequencyAsString(String deviceID) throws RemoteException, SystemException, VSMException, Exception{
		String methodName = "getUtilizationFrequencyAsString";
		if (logger.isLoggable(Level.FINER))
			logger.entering (CLASSNAME, methodName, deviceID);
		String freqStr = null;	

		try {			
			Integer freq = getUtilizationFrequency(deviceID);
			// A null frequency gives a null string, not "null".
			if (freq != null)
				freqStr = freq.toString();
			return freqStr;

		}finally{
			if (logger.isLoggable(Level.FINER)) 
				logger.exiting (CLASSNAME, methodName, freqStr);

		}
	}
	
	/**
	 * Returns an indication of whether VM Power is running in a DS FSM environment
	 * 
	 * @return true if VM Power is running in a DS FSM environment
	 */
	public synchronized static boolean isFSMEnvironment() {
		String  METHODNAME = "isFSMEnvironment"; 
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, checkedEnv);
		
		// The command runs only on the first call in the JVM. Its outcome, including false after a
		// failed command, is cached and never retried. The synchronized method guards both static
		// flags.
		if (!checkedEnv) {
			isFSM = false;
			String result = getDPSMEnvironment();
			// Output lines are joined without separators, so the marker is matched anywhere in the
			// concatenated text.
			if (result.contains("*DS FSM"))
				isFSM = true;
			checkedEnv = true;
		}
			
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, isFSM);

		return isFSM;
	}
	
	/**
	 * Obtain the DPSM environment
	 * 
	 * @return String containing the DPSM environment
	 */
	public static String getDPSMEnvironment() {
		String METHODNAME = "getDPSMEnvironment";
		if (logger.isLoggable(Level.FINER))
			logger.entering (CLASSNAME, METHODNAME);
		
	    // Output of the configuration listing command
	    String result = "";
	    String cmd = System.getProperty("dpsm.lsconfig", "/usr/smrshbin/lsconfig") + " -v";
	 
	    // run the command and collect its output
	    try {
		    String line = "";
		    Process p = new ProcessBuilder(cmd.trim().split("\\s+")).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		    BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
		    // Standard output is read to its end before the process is waited on, so a long
		    // listing cannot fill the pipe. Only standard output is read; error output is dropped.
		    line = stdInput.readLine();		    
		    while (line != null) {		      
		      result += line;
		      line = stdInput.readLine();
		    }
		    p.waitFor();
	    } catch (Exception e) {
	        if (logger.isLoggable(Level.FINEST))
	            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
	                        "Exception received calling command " + cmd, e);
	    }

        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                        "Command " + cmd + " output = " + result);
	    
	    if (logger.isLoggable(Level.FINER))
			logger.exiting (CLASSNAME, METHODNAME, result);

	    return result;
	}
	
	/**
	 * Get the DPSM start-up metric refresh interval in milliseconds.
	 * 
	 * @return the DPSM start-up metric refresh interval in milliseconds
	 */
	public static long getMetricRefreshInterval() {
		// Obtain the refresh rate for the Power metric provider, default 5 minutes
		long val = VSMMetricUtil.getInterval(2, 300000L);
		
		if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, CLASSNAME, "getMetricRefreshInterval()", 
					    "VM Power default metrics refresh interval is: " + val + "ms");

		return val;
	}
	
	/**
	 * Get the DPSM allocation metric refresh interval in milliseconds.
	 * 
	 * @return the DPSM allocation metric refresh interval in milliseconds
	 */
	public static long getMetricRefreshIntervalAllocation() {
		// Obtain the refresh rate for the Power metric provider, default 5 minutes
		long val = VSMMetricUtil.getInterval(2, 300000L);
		
		// Check for an updated value for the specified metric ID
		val = VSMMetricUtil.getInterval(2, 1, val);
		
		if (metricsLogger.isLoggable(Level.FINER))
			metricsLogger.logp(Level.FINER, CLASSNAME, "getMetricRefreshIntervalAllocation()", 
					    "VM Power allocation metrics refresh interval is: " + val + "ms");

		return val;
	}
	
	/**
	 * Get the DPSM utilization metric refresh interval in milliseconds.
	 * 
	 * @return the DPSM utilization metric refresh interval in milliseconds
	 */
	public static long getMetricRefreshIntervalUtilization() {
		// Obtain the refresh rate for the Power metric provider, default 5 minutes
		long val = VSMMetricUtil.getInterval(2, 300000L);
		
		// Check for an updated value for the specified metric ID
		val = VSMMetricUtil.getInterval(2, 2, val);
		
		// Use the override sampling rate if one is set and it is slower
		if (metricUtilizationOverrideRate > 0) {
			if (val < metricUtilizationOverrideRate) {
				val = metricUtilizationOverrideRate;
			}
		}
		
		if (metricsLogger.isLoggable(Level.FINER))
			metricsLogger.logp(Level.FINER, CLASSNAME, "getMetricRefreshInterval()", 
					    "VM Power utilization metrics refresh interval is: " + val + "ms");

		return val;
	}
	
	/**
	 * This method sets the override sampling rate for utilization metrics.
	 * Values that are not positive numbers are ignored.
	 * 
	 * @param samplingRate - String sampling rate in seconds
	 */
	public static void updateMetricRefreshIntervalUtilization(String samplingRate) {
		if (null != samplingRate) {
			long rate = 0;
			try {
				// The input is in seconds and is stored in milliseconds. For example, "600"
				// becomes 600000.
				rate = Long.valueOf(samplingRate).longValue() * 1000;
				// Zero and negative rates are ignored and any earlier override stays in effect, so
				// this method cannot clear an override once one is set.
				if (rate > 0) {
						metricUtilizationOverrideRate = rate;
						if (metricsLogger.isLoggable(Level.FINER))
							metricsLogger.logp(Level.FINER, CLASSNAME, "updateMetricRefreshIntervalUtilization()", 
									           "The refresh interval for utilization metrics has been set to " + 
									               metricUtilizationOverrideRate + " ms.");
				}
			} catch (NumberFormatException nfe) {
				// A non-numeric rate is only logged. A null rate is ignored silently.
				if (metricsLogger.isLoggable(Level.FINER))
					metricsLogger.logp(Level.FINER, CLASSNAME, "updateMetricRefreshIntervalUtilization()", 
							           "The specified sampling rate, " + samplingRate + 
							               ", is not a valid number.");
			}
		}
	}
}
