/*
 * Static helpers for the manager code: a per-thread locale for message lookup, resolution of an
 * object ID to its single manageable endpoint, name and property lookups with fallbacks,
 * construction of VLAN rows from virtual networks, and error reporting to the standard log, the
 * flight recorder and FFDC. getTargetMEP and getName(IManageableElement) read the per-thread
 * locale through getLocale, so a thread that needs a locale other than the JVM default must call
 * setLocale first. ffdcLog and ffdcDebug follow the same steps and differ only in the final FFDC
 * call; both build their trace text with getStackTrace.
 */
package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.ffdc.util.FfdcLogger;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualNetwork;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.services.logging.ILoggingController;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.zmgr.activator.ZMgrActivator;
import com.ibm.vmcontrol.rf.zmgr.diagnostic.DiagnosticManager;
import com.ibm.vmcontrol.rf.zmgr.utils.ZMgrResUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

@SuppressWarnings("restriction")
@Copyright("\n\n" +
           "Licensed Materials - Property of Examplesoft\n\n" +
           "(C) Copyright Examplesoft Inc. 2012 All Rights Reserved.\n\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with\n" +
           "Examplesoft Inc.\n\n" +
           "\n")
public class ZMgrUtils {

    /**
     * Used as the source class in every entering, exiting and logp call of this class.
     */
    private static final String CLASSNAME = ZMgrUtils.class.getName();
    
    public enum AdapterIDType{
        MAC_ADDRESS,
        SLOT_ORDER;
    }

    /**
     * Each thread gets the JVM default locale on its first get and keeps its own value after
     * setLocale, so a pooled thread keeps a locale set by an earlier task until it is overwritten.
     */
    private static ThreadLocal<java.util.Locale> locale = new ThreadLocal<java.util.Locale>() {
        @Override
        protected synchronized java.util.Locale initialValue() {
            return java.util.Locale.getDefault();
        }
    };

    public static Locale getLocale() {
        return locale.get();
    }

    /**
     * Affects only the calling thread; a null argument is stored as given and getLocale then
     * returns null.
     */
    public static void setLocale(Locale loc) {
        locale.set(loc);
    }

    /**
     * Only the presence of a known parameter under key 289 is tested, not its value, so any
     * non-null entry gives true. The cast through Object compiles whatever getKnownParameter
     * declares.
     */
    public static final boolean isCLIorREST(Capability capability){

        String methodName = "isCLIorREST";
        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.entering(CLASSNAME, "isCLIorREST");
        }

        // Check to see if we are using the REST or CLI interface.
        boolean isCLIorREST = false;
        ParameterConstant cliRest = (ParameterConstant)(Object)capability.getKnownParameter(289);
        if(cliRest != null){
            isCLIorREST = true;
        }

        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.exiting(CLASSNAME, "isCLIorREST",isCLIorREST);
        }

        return isCLIorREST;
    }

    /**
     * Same lookup with the warning log enabled.
     */
    public static IManageableEndpoint getTargetMEP(long oid) throws VSMException {      
        return getTargetMEP(oid, true);
    }

    /**
     * The exception is thrown whether or not logErrors is set; the flag only controls the WARNING
     * entry, for callers that expect misses.
     */
    public static IManageableEndpoint getTargetMEP(long oid, boolean logErrors) throws VSMException {      
        String methodName = "getTargetMEP";
        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.entering(CLASSNAME,methodName, new Object[] {oid, logErrors});
        }
        
        List<IManageableElement> meList = ZMgrResUtils.getManageableElements(oid);
        // Exactly one element is required. An empty or null list, two or more elements (even if
        // the first is an endpoint), a null entry or an element that is not an endpoint all fail.
        if (meList == null || meList.size() != 1 || meList.get(0) == null || !(meList.get(0) instanceof IManageableEndpoint)) {
            String[] subs = {Long.toString(oid)};
            
            if(logErrors) {
                Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "Target MEP not found, oid= " + subs[0]);
            }
            // The message is localized with the calling thread's locale and gets the oid as its
            // argument.
            throw new VSMException(ZMgrStringFetcher.getString("ZMGR_SERVER_NOT_FOUND_ERR_MSG", getLocale(), oid));
        }
        
        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return (IManageableEndpoint)meList.get(0);
    }
    
    /**
     * Delegates to ResourceManager and adds only FINER tracing.
     */
    public static final String getDisplayName(ResourceInstance ri) {
        String methodName = "getDisplayName";
        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.entering(CLASSNAME, methodName);
        }
        String displayName = ResourceManager.getDisplayableName(ri);
        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.exiting(CLASSNAME, methodName, displayName);
        }
        return displayName;
    }
    
    /**
     * Builds the name through a fallback chain: "unknown" when ri is null or the OID lookup
     * throws, the OID string when there is no Name property or its value is null, and the Name
     * value otherwise. For example, a resource with OID 42 and no Name gives "42".
     */
    public static final String getName(ResourceInstance ri){
        String methodName = "getName";
        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.entering(CLASSNAME, methodName);
        }
        String rtn = "unknown";
         try {
            if (ri != null) {
                rtn = Long.toString(ResourceManager.getOid(ri).longValue());
                Property nameProp = ri.getProperty("Name");
                if (nameProp != null) {
                    String name = nameProp.getValue();
                    if (name != null) {
                        rtn = name;
                    }
                }
            }
        } catch (Exception e) {
            Log.logger.logp(Level.WARNING, CLASSNAME, "getMEName", e.getLocalizedMessage());
        }
        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.exiting(CLASSNAME, methodName, rtn);
        }

        return rtn;
    }
    
    /**
     * Delegates to ResourceManager and adds only FINER tracing.
     */
    public static final String getDisplayName(IManageableElement mep) {
        String methodName = "getDisplayName";
        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.entering(CLASSNAME, methodName);
        }
        String displayName = ResourceManager.getDisplayableName(mep);
        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.exiting(CLASSNAME, methodName, displayName);
        }
        return displayName;
    }

    /**
     * Uses the same fallback chain as the ResourceInstance overload, but takes the OID from
     * getObjectID and the name from the DisplayName property in the calling thread's locale.
     */
    public static final String getName(IManageableElement mep){
        String methodName = "getName";
        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.entering(CLASSNAME, methodName);
        }
        String rtn = "unknown";
         try {
            if (mep != null) {
                rtn = Long.toString(mep.getObjectID());
                Property nameProp = mep.getProperty("DisplayName", getLocale());
                if (nameProp != null) {
                    String name = nameProp.getValue();
                    if (name != null) {
                        rtn = name;
                    }
                }
            }
        } catch (Exception e) {
            Log.logger.logp(Level.WARNING, CLASSNAME, "getMEName", e.getLocalizedMessage());
        }
        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.exiting(CLASSNAME, methodName, rtn);
        }
        return rtn;
    }

    /**
     * res must be non-null because it is dereferenced at once. A missing property gives null plus
     * a warning, so callers can't tell it apart from a property whose value object is null.
     */
    public static Object getPropertyObject(ResourceInstance res, String prop){
        String methodName = "getPropertyObject";
        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.entering(CLASSNAME, "getPropertyObject", prop);
        }
        Property resProp = res.getProperty(prop);
        if (resProp == null) {
            Log.logger.logp(Level.WARNING, CLASSNAME, "getPropertyObject", "Property " + prop + " not found for resource " + res.getResourceName());
            return null;
        }
        Object value = resProp.getValueObject();
        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.exiting(CLASSNAME, "getPropertyObject", value);
        }
        return value;
    }

    /**
     * Unlike getPropertyObject, it returns an empty string rather than null when the property is
     * missing, and still logs a warning.
     */
    public static String getPropertyString(ResourceInstance res, String prop){
        String methodName = "getPropertyString";
        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.entering(CLASSNAME, methodName, prop);
        }
        String value = "";
        Property resProp = res.getProperty(prop);
        if (resProp == null) {
            Log.logger.logp(Level.WARNING, CLASSNAME, "getPropertyString", "Property " + prop + " not found for resource " + res.getResourceName());
        }
        else {
            value = resProp.getValue();
        }
        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.exiting(CLASSNAME, "getPropertyString", value);
        }
        return value;
    }

    /**
     * Works in two passes. For SYSTEMX hosts, the first pass finds one emulation mode, and the
     * second pass builds one row per network with that same mode. A null networkList gives an
     * empty list.
     */
    public static List<ZMgrNetworkAttributes> buildVlanRows(List<ibmz_VirtualNetwork> networkList, ZMgrConstants.ServerType serverType) {

        String methodName = "buildVlanRows";
        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.entering(CLASSNAME, methodName);
		}

        List<ZMgrNetworkAttributes> networks = new ArrayList<ZMgrNetworkAttributes>();
        if (networkList != null) {
            // For Systems-X, emulation mode will be same for remaining networks as it was selected in the first network. Therefore we are passing this emulation mode
            //to set in ZMgrNetworkAttributes
            String emulationMode = null;
            // For other server types this pass is skipped and every row carries a null emulation
            // mode.
            if(serverType == ZMgrConstants.ServerType.SYSTEMX){
                for (ibmz_VirtualNetwork network : networkList) {
                    // Each network is loaded before its attributes are read, in both passes.
                    network.load();
                    // Get emulation mode for Systems-X default vlan.
                    if (network.getIsDefault() && network.getHasMembers()) {
                        ResourceInstance[] logicalNetworks = ZMgrRCSUtils.getLogicalNetworksForVlan(network.getVlanId());
                        // A null result is treated as no logical networks, so the port loop runs
                        // zero times.
                        if (logicalNetworks == null) {
                            logicalNetworks = new ResourceInstance[0];
                        }
                        for (ResourceInstance logicalNetwork : logicalNetworks) {
                            ResourceInstance[] ports = null;
                            try {
                                ports = ResourceManager.getRelatedResources(logicalNetwork, "memberOf", "EthernetPort");
                                if(ports!= null && ports.length>0){
                                    emulationMode = ZMgrRCSUtils.getEthernetPortEmulationMode(ports[0]);
                                    // Leaves only the loop over logical networks; the break below
                                    // then ends the scan of the outer networks.
                                    break;
                                }
                            }catch (ResourceNotFoundException e) {
                                if(Log.logger.isLoggable(Level.SEVERE)){
                                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:",e);
                                }
                            }
                        }
                        // The scan stops at the first default network with members, even when none
                        // of its logical networks had a port.
                        break;
                    }
                }
                // Used when no default network with members exists or none of its ports gave a
                // mode.
                if (emulationMode == null) {
                    emulationMode = "e1000";
                }
            }

            // One row per input network, in input order.
            for (ibmz_VirtualNetwork network : networkList) {
                network.load();
                Integer vlanId = network.getVlanId().intValue();
                ZMgrNetworkAttributes attrs = new ZMgrNetworkAttributes();
                attrs.setVirtualNetworkName(network.getName());
                attrs.setServers(ZMgrRCSUtils.getServersForVlan(vlanId));
                attrs.setVlanId(network.getVlanId().intValue());
                attrs.setEmulationMode(emulationMode);

                if (Log.logger.isLoggable(Level.FINER)) {
                    Log.logger.logp(Level.FINER, CLASSNAME, methodName, attrs.toString());
                }
                networks.add(attrs);
            }
        }

        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.exiting(CLASSNAME, methodName);
		}
        return networks;
    }

    /**
     * Reports an error to the log, the flight recorder and the FFDC serviceability data,
     * using the caller's line number when it can be found on the stack.
     *
     * @param error Throwable Actual exception to be reported
     * @param reporter Object reporter the instance of the object that found the
     *        error
     * @param className String the name of the class reporting the error
     * @param methodName String the name of the method that was called
     * @param lineNumber int line number used when the caller's one can't be found
     * @param stackTraceIndexOffset int offset from this method's frame to the caller's frame
     */
    @SuppressWarnings("unused")
    public static void ffdcLog(Throwable error, Object reporter, String className, String methodName, int lineNumber, int stackTraceIndexOffset, Object... args) {

        // Set fail location.
        // 1. Get caller location.
        int callerStackIndex = 0; // This is caller stack index.
        // The stack is innermost-first, so the first frame whose method name contains "ffdcLog" is
        // the innermost matching frame. The offset is added to it; with ffdcLog at index 1 and
        // offset 1, the caller is at index 2. With no match, or when the sum runs past the array,
        // the index stays 0.
        StackTraceElement[] stackTrateElement = Thread.currentThread().getStackTrace();
        if (stackTrateElement != null && stackTrateElement.length != 0) {
            for (int i=0; i< stackTrateElement.length; i++) {
                if (stackTrateElement[i].getMethodName().contains("ffdcLog") && i+stackTraceIndexOffset < stackTrateElement.length) {
                    callerStackIndex = i + stackTraceIndexOffset;
                    if (Log.logger.isLoggable(Level.INFO)) {
                        Log.logger.logp(Level.INFO, CLASSNAME, "ffdcLog", "["+ callerStackIndex+ "] methodName = "+stackTrateElement[callerStackIndex].getMethodName() + "  lineNumber = " + stackTrateElement[callerStackIndex].getLineNumber());
                    }
                    break;
                }
            }
        }

        // Use the caller's line number found on the stack; if none can be found,
        // fall back to the specified line number.

        Object[] memo = new Object[2];
        memo[0] = "Internal memo: FFDC log uses line number";

        int callerLineNumber = 0;
        // An index of 0 means no caller frame was found, so no line number is read.
        if (stackTrateElement != null && stackTrateElement.length != 0 && callerStackIndex != 0) {
            callerLineNumber = stackTrateElement[callerStackIndex].getLineNumber();
        }

        // Also covers frames that report no line number, since StackTraceElement gives a negative
        // value then. In that case the caller-supplied lineNumber is used.
        if (callerLineNumber <= 0) {
            callerLineNumber = lineNumber;
            memo[0] = "Internal memo: FFDC log uses unique number";
        }

        Log.logger.log(Level.SEVERE, CLASSNAME +"\n" +  " Exception occured " + error, error);

        // With start 0, getStackTrace returns at most the first 19 frames of the error.
        String stackTrace = getStackTrace((Exception)error,0);

        // Failures in the flight recorder are caught and logged, so the FFDC call below still
        // runs. Nothing is recorded when the logger is absent or not logging.
        try {
            ILoggingController flightLogger = ZMgrActivator.getFFDCLogger();
            if ( flightLogger != null && flightLogger.isLogging() ) {
                // This is the tool flight recording error log
                flightLogger.logMessage(" ZMgr, exception occurred " + stackTrace, 0L,
                                error, className, methodName, callerLineNumber, Level.SEVERE);
            }
        }
        catch (Throwable T) {
            if (Log.logger.isLoggable(Level.WARNING)) {
                Log.logger.log(Level.SEVERE, " exception:          ".trim() + T, T);
            }
        }

        // The diagnosis result is passed to FfdcLogger as the only extra data object.
        memo[1] = DiagnosticManager.diagnose((Exception)error, Level.SEVERE, className, methodName, args);

        // This is the serviceability data
        FfdcLogger.logp(error, reporter, className, methodName, callerLineNumber, new Object[] { memo[1] });
    }

    /**
     * Reports an error to the log, the flight recorder and the FFDC serviceability debug data,
     * using the caller's line number when it can be found on the stack.
     *
     * @param error Throwable Actual exception to be reported
     * @param reporter Object reporter the instance of the object that found the
     *        error
     * @param className String the name of the class reporting the error
     * @param methodName String the name of the method that was called
     * @param lineNumber int line number used when the caller's one can't be found
     * @param stackTraceIndexOffset int offset from this method's frame to the caller's frame
     */
    @SuppressWarnings("unused")
    public static void ffdcDebug(Throwable error, Object reporter, String className, String methodName, int lineNumber, int stackTraceIndexOffset, Object... args) {
        // Same caller search as ffdcLog, matching frames whose method name contains "ffdcDebug".
        int callerStackIndex = 0;
        StackTraceElement[] stackTrateElement = Thread.currentThread().getStackTrace();
        if (stackTrateElement != null && stackTrateElement.length != 0) {
            for (int i=0; i< stackTrateElement.length; i++) {
                if (stackTrateElement[i].getMethodName().contains("ffdcDebug") && i+stackTraceIndexOffset < stackTrateElement.length) {
                    callerStackIndex = i + stackTraceIndexOffset;
                    if (Log.logger.isLoggable(Level.INFO)) {
                        Log.logger.logp(Level.INFO, CLASSNAME, "ffdcLog", "["+ callerStackIndex+ "] methodName = "+stackTrateElement[callerStackIndex].getMethodName() + "  lineNumber = " + stackTrateElement[callerStackIndex].getLineNumber());
                    }
                    break;
                }
            }
        }

        // Use the caller's line number found on the stack; if none can be found,
        // fall back to the specified line number.

        Object[] memo = new Object[2];
        memo[0] = "Internal memo: FFDC log uses line number";

        int callerLineNumber = 0;
        if (stackTrateElement != null && stackTrateElement.length != 0 && callerStackIndex != 0) {
            callerLineNumber = stackTrateElement[callerStackIndex].getLineNumber();
        }

		if (callerLineNumber <= 0) {
		    callerLineNumber = lineNumber;
		    memo[0] = "Internal memo: FFDC log uses unique number";
		}

        Log.logger.log(Level.SEVERE, CLASSNAME +"\n" +  " Exception occured " + error, error);


        String stackTrace = getStackTrace((Exception)error,0);

        try  {
            ILoggingController flightLogger = ZMgrActivator.getFFDCLogger();
            if ( flightLogger != null && flightLogger.isLogging() ) {
                // This is the tool flight recording error log
                flightLogger.logMessage(" ZMgr, exception occurred " + stackTrace, 0L,
                                error, className, methodName, callerLineNumber, Level.SEVERE);
            }
        }
        catch (Throwable T) {
            if (Log.logger.isLoggable(Level.WARNING)) {
                Log.logger.log(Level.SEVERE, " exception:          ".trim() + T, T);
            }
        }

        // Same diagnosis step as ffdcLog; the result goes to FfdcLogger.debugp instead of logp.
        memo[1] = DiagnosticManager.diagnose((Exception)error, Level.SEVERE, className, methodName, args);

        // This is the serviceability data
        FfdcLogger.debugp(error, reporter, className, methodName, callerLineNumber, new Object[] { memo[1] });
    }

    /**
     * Returns null for a null exception. Frames are counted from 1 and kept when the count is
     * above start and below 20. For example, start 0 keeps frames 1 to 19, and start 5 keeps
     * frames 6 to 19. The text starts with a space, and a newline precedes each frame.
     */
    @SuppressWarnings("unused")
    public static String getStackTrace(Exception e, int start) {

        if (e == null) return null;
        int x = 0;
        StackTraceElement[] ste = e.getStackTrace();
        String stackTrace = " ";

        try {
            for (StackTraceElement element : ste) {
                x++;
                if (x > start && x < 20) {
                    stackTrace += "\n" + element.toString();
                }
            }
        }
        catch (Exception e1) {
            // If building the text fails, the exception's own string form is appended in place of
            // the remaining frames.
            stackTrace += "\n" + " exception:          " + e;
        }

        return stackTrace;
    }

}
