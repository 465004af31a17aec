package com.ibm.vmcontrol.rf.power.hmcivm.metrics;
import com.ibm.director.vsm.common.metrics.VSMMetricsEnum;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.director.vsm.services.metrics.VSMMetricUtil;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.GlobalizedMessage;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.manageablecomponent.DefaultManageableComponent;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.tivoli.twg.libs.Copyright;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * These are static helpers that run HMC lshwres queries over SSH and store per-LPAR values in
 * MetricValueCache. They also keep a per-host pending marker so the same query does not run twice
 * at once.
 */
@Copyright ("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class MetricValueFetcher {

    /** The name of this class. */
    private static final String CLASSNAME = MetricValueFetcher.class
                                                  .getName();

	/** The logger for this code. */
	private static final CommonLogger LOGGER = new CommonLogger(Logger
	                                                    .getLogger("com.ibm.vmcontrol.rf.metrics.power.hmcivm"),
	                                                    "PowerMetrics");

    /** The cache for signifying that metrics are pending. This is a map of
	 * values where the key is "resourceID:metricname", and the value is
	 * "pending".
	 */
    private static ConcurrentHashMap<String, String> pendingCache = new ConcurrentHashMap<String, String>();

    /**
	 * Function to fetch the LPAR Processor related metric values for
	 * Entitled_Proc_Units, Desired_Proc_Units, Proc_Mode, Curr_Procs by
	 * executing the CLI command <code>lshwres</code>
	 * 
	 * @param deviceID the deviceID that is related to the hostID and mtms.
	 * @param hostID the host name/IP address where the command is to be run.
	 * @param sshHandle the handle used in communicating with the HMC via SSH.
	 * @param mtms the machine and type ID.
	 * 
	 * @throws VSMException
	 */
    private static void getLsHwres4LparProc(String deviceID, String hostID, SSHAuthHandle sshHandle, String mtms)
        throws VSMException {

        final String METHODNAME = "getLsHwres4LparProc";

        if ( LOGGER.isLoggable(Level.FINER) )
            {
            // When FINER is on, deviceID must be a decimal long string. Long.valueOf throws
            // NumberFormatException otherwise.
            LOGGER
                    .entering(CLASSNAME, "getLsHwres4LparProc",
                            new Object[] { Long.valueOf(deviceID), mtms });
            }

        //set this as pending so that other requests for the same data do nothing
        checkAndSetPending(hostID, "getLsHwres4LparProc");

        // The pending marker is set before the try on purpose. If checkAndSetPending throws its
        // "pending" exception (RC 2), the finally block never runs, so a rejected second request
        // cannot clear the marker of the run already in progress. Once the marker is set, the
        // finally block always clears it, even when the command fails, so a failed run does not
        // block later requests. The key is hostID plus the method name, so one marker covers every
        // LPAR on that host.
        try
            {
            // 1. Popualte the CLICaller related parameters
            LshwresCmdCaller cmdCaller = new LshwresCmdCaller(sshHandle, mtms);

            // 2. Now call the lshwres command to get LPAR processor info via the new get method
            String[] parms = new String[] {"lpar_id", "run_proc_units", "run_procs", "curr_procs", "curr_proc_mode" };
            // If handleCLIErrorRC below returns without throwing, processing carries on with
            // whatever came back. An empty list simply leaves the cache untouched.
            List cmdResult = cmdCaller.getProcLparInfo(parms, null);

            // 3. Execute error checking and rc assignment
            if ( cmdCaller.getExitValue() != 0 || cmdResult.isEmpty() )
                {
                // 3.1 All handling is done in the handleCLIErrorRC method...
                try
                    {
                    //pass in the logging boolean to tell it if we want all stderr and stdout in VSM error message
                    Utils.handleCLIErrorRC(cmdCaller.toString(), cmdResult, 221L,getLoggingBoolean());
                    //if it doesn't throw an exception then we're all done here
                    }
                catch (VSMException ex)
                    {
                    if ( LOGGER.isLoggable(Level.FINE) )
                        {
                        LOGGER.logMessage(ex.getMessage(),Level.FINE, ex);
                        }

                    //get the message in this case we want to fully propigate the error up
                    //we don't catch it or add to it, but we are cleaning it up by setting the RC specifically
                    //just set it to a 1 that way the calling method knows that there was an error and it's used / set
                    ex.setRC(1);
                    // The RC is forced to 1 whatever handleCLIErrorRC put in it, so callers see
                    // one failure code for any CLI error. The exception is rethrown without
                    // wrapping.
                    throw ex;
                    }
                }

            // 4. Process the results...
            Hashtable record = null;
            int recordLoopCtr;
            for ( recordLoopCtr = 0; recordLoopCtr < cmdResult.size(); recordLoopCtr++ )
                {
                // Null entries in the result list are skipped. Each non-null entry is one LPAR's
                // field-to-value table.
                record = (Hashtable) cmdResult.get(recordLoopCtr);
                if ( record != null )
                    {
                    // 4.1 Get partition id (lpar_id)
                    String lparID = (String) record.get("lpar_id");

                    // 4.2 Determine if dedicated partition based on curr_proc_mode values
                    boolean isDedicatedProcMode = "ded".equalsIgnoreCase((String) record.get("curr_proc_mode"));

                    // 4.3 Update the metric values
                    Double procsValue = round ( new Double(getDoubleValue((String) record.get("run_procs"), 0.0)), 1);
                    // In dedicated mode the entitled units are taken from run_procs, not
                    // run_proc_units. A dedicated LPAR with run_procs "2" caches 2.0 for both
                    // metrics. A shared LPAR with run_proc_units "0.46" caches 0.5. A missing or
                    // non-numeric field becomes 0.0.
                    Double procsUnitValue = isDedicatedProcMode ? procsValue : round( new Double(
                                    getDoubleValue((String) record.get("run_proc_units"), 0.0)), 1);
                    
                    // 4.3.1  Entitled Processing Units (to support dedicated processor mode)
                    MetricValueCache.update(lparID, mtms, 3,
                            VSMMetricsEnum.ENTITLED_PROCESSING_UNITS.getName(),
                            procsUnitValue);
                    
                    // 4.3.2  Processor Allocation (for ded processors)
                    MetricValueCache.update(lparID, mtms, 3,
                            VSMMetricsEnum.PROCESSOR_ALLOCATION.getName(),
                            procsValue);
                    
                    // 4.3.3 Curr_Procs
                    Double currProcs = round ( new Double(getDoubleValue((String) record.get("curr_procs"), 0.0)), 1);
                    MetricValueCache.update(lparID, mtms, 3,
                            "curr_procs",
                            currProcs);
                    
                    // 4.3.4 Curr_Proc_Mode
                    String procMode = (String) record.get("curr_proc_mode");
                    MetricValueCache.update(lparID, mtms, 3,
                            "curr_proc_mode",
                            procMode);
                    
                    }
                }
            }
        finally
            {
            //clear the pending field that indicates that there is an active collection running
            clearPending(hostID, "getLsHwres4LparProc");

            if ( LOGGER.isLoggable(Level.FINER) )
                {
                LOGGER.exiting(CLASSNAME, "getLsHwres4LparProc");
                }
            }

        }


    /**
     * Function to fetch the LPAR related metric values for Phys_Mem,
     * MEM_ALLOCATIONS, by executing the CLI command <code>lshwres</code>
     * 
     * @param deviceID the deviceID that is related to the hostID and mtms.
     * @param hostID the host name/IP address where the command is to be run.
     * @param sshHandle the handle used in communicating with the HMC via SSH.
     * @param mtms the machine and type ID.
     * @param settings the capabilityList for the host.
     * 
     * @throws VSMException
     */
    private static void getLsHwres4LparMem(String deviceID, String hostID, SSHAuthHandle sshHandle, String mtms, Object[] settings)
        throws VSMException {

        final String METHODNAME = "getLsHwres4LparMem";

        if ( LOGGER.isLoggable(Level.FINER) )
            {
            LOGGER
                    .entering(CLASSNAME, "getLsHwres4LparMem", new Object[] {
                            Long.valueOf(deviceID), mtms });
            }

        //set this as pending so that other requests for the same data do nothing
        checkAndSetPending(hostID, "getLsHwres4LparMem");

       // As in the processor fetch, the marker is set before the try and always cleared in
       // finally. A rejected duplicate request therefore leaves the active marker alone.
       try
           {
           boolean sharedMemCapable = false;
           if ( null != settings && settings.length > 0 )
               {
               // settings[0] must be a Boolean. Any other type throws ClassCastException, and a
               // null element throws NullPointerException on unboxing. A null or empty settings
               // array means no shared-memory support.
               sharedMemCapable = (Boolean) settings[0];
               }

           // 1. Populate the CLICaller related parameters
           LshwresCmdCaller cmdCaller = new LshwresCmdCaller(sshHandle, mtms);

           // 2. Now call the lshwres command to retrieve LPAR memory info.
           String[] memParms = new String[] {"lpar_id", "run_mem", "curr_mem" };
           if ( sharedMemCapable )
               {
               memParms = new String[] {"lpar_id", "run_mem", "curr_mem", "mem_mode" };
               }

           List cmdResult = cmdCaller.getMemLparInfo(memParms, null);

           // 3. Execute error checking and rc assignment
           if ( cmdCaller.getExitValue() != 0 || cmdResult.isEmpty() )
               {
               // 3.1 All handling is done in the handleCLIErrorRC method...
               try
                   {
                   // This covers a failure that produced output whose first line mentions
                   // mem_mode. The query is retried once without that field, and sharedMemCapable
                   // is forced to false so the loop below treats every LPAR as dedicated memory. A
                   // failure whose text does not mention mem_mode does nothing in this branch and
                   // falls through to the check after this block. That check reports the failure
                   // and also lets a successful retry pass.
                   if ( cmdCaller.getExitValue() != 0 && ! cmdResult.isEmpty() )
                       {
                       String errMsg = cmdResult.get(0).toString();
                       if ( errMsg != null && errMsg.contains("mem_mode") )
                           {
                           // Need to retry once more without mem_mode...
                           sharedMemCapable = false;
                           memParms = new String[] {"lpar_id", "run_mem", "curr_mem" };
                           cmdResult = cmdCaller.getMemLparInfo(memParms, null);
                           // If the retry also fails, this reports it. handleCLIErrorRC throwing
                           // lands in the catch below, which sets RC 1.
                           if ( cmdCaller.getExitValue() != 0 || cmdResult.isEmpty() )
                               {
                               //pass in the logging boolean to tell it if we want all stderr and stdout in VSM error message
                               Utils.handleCLIErrorRC(cmdCaller.toString(), cmdResult, 221L,getLoggingBoolean());
                               //if it doesn't throw an exception then we're all done here
                               }   
                           }
                       }
                   else
                       {
                       //pass in the logging boolean to tell it if we want all stderr and stdout in VSM error message
                       Utils.handleCLIErrorRC(cmdCaller.toString(), cmdResult, 221L,getLoggingBoolean());
                       //if it doesn't throw an exception then we're all done here
                       }
                   }
               catch (VSMException ex)
                   {
                   if ( LOGGER.isLoggable(Level.FINE) )
                       {
                       LOGGER.logMessage(ex.getMessage(),Level.FINE, ex);
                       }

                   //get the message in this case we want to fully propigate the error up
                   //we don't catch it or add to it, but we are cleaning it up by setting the RC specifically
                   //just set it to a 1 that way the calling method knows that there was an error and it's used / set
                   ex.setRC(1);
                   throw ex;
                   }
               }

           // Check the result once more, also covering errors not handled above.
           if ( cmdCaller.getExitValue() != 0 || cmdResult.isEmpty() )
               {
               // 3.1 All handling is done in the handleCLIErrorRC method...
               try
                   {
                   //pass in the logging boolean to tell it if we want all stderr and stdout in VSM error message
                   Utils.handleCLIErrorRC(cmdCaller.toString(), cmdResult, 221L,getLoggingBoolean());
                   //if it doesn't throw an exception then we're all done here
                   }
               catch (VSMException ex)
                   {
                   if ( LOGGER.isLoggable(Level.FINE) )
                       {
                       LOGGER.logMessage(ex.getMessage(),Level.FINE, ex);
                       }

                   //get the message in this case we want to fully propigate the error up
                   //we don't catch it or add to it, but we are cleaning it up by setting the RC specifically
                   //just set it to a 1 that way the calling method knows that there was an error and it's used / set
                   ex.setRC(1);
                   throw ex;
                   }
               }

           // 4. Process the results...
           Hashtable record = null;
           int recordLoopCtr;
           for ( recordLoopCtr = 0; recordLoopCtr < cmdResult.size(); recordLoopCtr++ )
               {
               record = (Hashtable) cmdResult.get(recordLoopCtr);
               if ( record != null )
                   {
                   // 4.1 Get partition id (lpar_id)
                   String lparID = (String) record.get("lpar_id");

                   // 4.2 Update the metric values
                   // 4.2.1 Memory Allocation...
                   Double newValue = round ( new Double(getDoubleValue((String) record.get("run_mem"), 0.0)), 1);
                   // MEMORY_ALLOCATION always comes from run_mem, rounded to one decimal, whatever
                   // the memory mode.
                   MetricValueCache.update(lparID, mtms, 3,
                           VSMMetricsEnum.MEMORY_ALLOCATION.getName(),
                           newValue);

                   // 4.2.2 If dedicated memory use run_mem as physical memory
                   if ( ! sharedMemCapable || "ded".equalsIgnoreCase((String) record.get("mem_mode")) )
                       {
                       // This runs for every LPAR when mem_mode was not requested or was dropped
                       // on retry. Otherwise it runs only for LPARs whose mem_mode is "ded".
                       // Shared-memory LPARs get no PHYSICAL_MEMORY update from this method.
                       newValue = round ( new Double(getDoubleValue((String) record.get("run_mem"), 0.0)), 1);
                       MetricValueCache.update(lparID, mtms, 3,
                               VSMMetricsEnum.PHYSICAL_MEMORY.getName(),
                               newValue);
                       }

                   // 4.2.3 Cache curr_mem into MetricValueCache...
                   newValue = round ( new Double(getDoubleValue((String) record.get("curr_mem"), 0.0)), 1);
                   MetricValueCache.update(lparID, mtms, 3,
                             "curr_mem", newValue);
                   }
               }
           }
       finally
           {
           //clear the pending field that indicates that there is an active collection running
           clearPending(hostID, "getLsHwres4LparMem");

           if ( LOGGER.isLoggable(Level.FINER) )
               {
               LOGGER.exiting(CLASSNAME, "getLsHwres4LparMem");
               }
           }
       }
    
    /**
     * This function is used to determine if we want to log the full VSM / SSH commands used to VSM log.
     * Note that this will have serious performance implications as we will store the ENTIRE stdout and stderr of the SSH commands run
     * @return boolean - true if the commands and results should be logged. False if we should just log success/fail
     */
    private static boolean getLoggingBoolean() {
        //in case we want other miscellaneous Metric Fetcher specific behavior we'll hijack the logging level
        return (LOGGER.getLevel() == Level.FINEST);
    }

    /**
	 * Rounds the value given to the decimal places also given.
	 * @param value to be rounded
	 * @param decimalPlaces the number of decimal places to round to. This
	 * can be 1, 2, or 3 only
	 * @return the double value rounded to the desired number of decimal places, if this
	 * number of decimal places is 1, 2 or 3.
	 */
	private static Double round(Double value, int decimalPlaces)
	    {
		// Scale, round to the nearest whole number, then scale back. With one place, 1.26 becomes
		// 12.6, then 13, then 1.3. Any decimalPlaces other than 1, 2 or 3 returns the value
		// unchanged. value must not be null, since it is unboxed here.
		double temp = value;
		switch(decimalPlaces)
		    {
		    case 1:
		    	temp = temp*10;
		    	temp = Math.round(temp);
		    	temp = temp/10.0;
		    	break;

		    case 2:
		    	temp = temp*100;
		    	temp = Math.round(temp);
		    	temp = temp/100.0;
		    	break;

		    case 3:
		    	temp = temp*1000;
		    	temp = Math.round(temp);
		    	temp = temp/1000.0;
		    	break;

		    default:		// do nothing
		    	break;
		    }

		return new Double(temp);
	    }


    /**
	 * Returns a double representation of the String given, or returns the double given if not
	 * a valid double representation.
	 * @param doubleStr the String to try and convert
	 * @param onErrVal the double value to use if the given doubleStr is not a valid double
	 * number representation (ie. not a valid double value).
	 * @return the String converted to a double, or onErrVal in error cases
	 */
	private static double getDoubleValue(String doubleStr, double onErrVal)
	    {
        double value = onErrVal;

        try
        	{
        	// A null string throws NullPointerException and a non-numeric string throws
        	// NumberFormatException. Both are caught, and onErrVal is returned.
        	value = Double.parseDouble(doubleStr);
        	}
        catch (Exception ex) {/* nothing to do... */}

	    return value;
	    }   // End getDoubleValue method


    /**
	 * Returns a long representation of the String given, or returns the long given if not
	 * a valid long representation.
	 * @param longStr the String to try and convert.
	 * @param onErrVal the long value to use if the given longStr is not a valid long
	 * number representation (ie. not a valid long value).
	 * @return the String converted to a long, or onErrVal in error cases.
	 */
	private static long getLongValue(String longStr, long onErrVal)
	    {
        long value = onErrVal;

        try
        	{
        	// Only whole numbers parse. "1.5", null or an empty string return onErrVal.
        	value = Long.parseLong(longStr);
        	}
        catch (Exception ex) {/* nothing to do... */}

	    return value;
	    }   // End getLongValue method


    /**
	 * Returns a long representation of the given time in String format, or
	 * returns the long value given if the string is not able to converted to
	 * a long.
	 * @param timeStr the string that will be converted if possible
	 * @param onErrVal the long value to use if the given String cannot be
	 * converted properly for some reason
	 * @return the timeStr converted to a long value, or onErrVal if an error
	 * occurred in conversion.
	 */
	private static long getTimeValue(String timeStr, long onErrVal)
	    {
        long value = onErrVal;
       	// A new SimpleDateFormat is built per call because that class keeps mutable parse state
       	// and cannot be shared between threads. The pattern uses hh, the 1-12 hour field, and has
       	// no AM/PM marker. Parsing uses the JVM default time zone, and the result is milliseconds
       	// since the epoch.
       	DateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.ENGLISH);

        try
        	{
			Date date = sdf.parse(timeStr);
			value = date.getTime();
        	}
        catch (Exception ex) {/* nothing to do... */}

	    return value;
	    }   // End getTimeValue method


	/**
	 * Gets a command context, which is a wrapper object containing a connection
	 * handle and key value pairs that specify the bundleName, the msgID and the
	 * msg substitution params. Used by certain third party packages to execute
	 * commands.
	 * 
	 * @param targetMC
	 *            the IManageableComponent for which metrics are being collected
	 * @param hostMEP the IManageableEndPoint that is the host for the targetMC
	 * @param platformManagerMEP the IManageableEndpoint for the platform manager for the
	 * host machine on which the targetMC resides.
	 * @return the CommandContext wrapper object containing the connection handle and parameters
	 * @throws VSMException if an exception occurred in getting the command context
	 */
	private static CommandContext getCommandContext(IManageableComponent targetMC,
            IManageableEndpoint hostMEP, IManageableEndpoint platformManagerMEP)
            throws VSMException
        {
        // Order matters here. A component that is an endpoint goes to the first branch even if it
        // is also a DefaultManageableComponent. Only the DefaultManageableComponent branch passes
        // the host endpoint.
        if (targetMC instanceof IManageableEndpoint)
            {
            return Utils.getCommandContext((IManageableEndpoint) targetMC, platformManagerMEP);
            }
        else if (targetMC instanceof DefaultManageableComponent)
            {
            return Utils.getCommandContext(hostMEP, platformManagerMEP, targetMC);
            }
        else
            {
            return Utils.getCommandContext(targetMC, platformManagerMEP);
            }
        }



    /**
     * This method should be called whenever a metric is requested by a
     * resource type that is not supported.
     * 
	 * @param resourceName the name of the resource that is requesting for the
	 * metric.
	 * 
	 * @exception throws a VSM specific Exception (VSMException)
     */
    private static void unsupportedResourceType(String resourceName) throws VSMException { 

        String MSG760 = "DNZVMP760E"; 
        String[] msgSubs = { resourceName };

        // The last argument is the text used when the message ID is not found. RC -10 marks an
        // unsupported request rather than a fetch failure.
        String transMsg = LogUtils.loadMessage("com.ibm.vmcontrol.rf.power.PowerMRI", MSG760, msgSubs, "Message text for this message ID is not available.");

        throw new VSMException(transMsg, -10); 
    } 

	/**
	 * This method will create a VSMException with a GlobalizedMessage and
	 * message ID denoting the given resource name when an attempt to fetch
	 * a metric from it has failed.
	 * 
	 * @param resourceName the name of the resource that fetch failed against
	 * @throws VSMException with a GlobalizedMessage added.
	 */
    private static void unknownMetricError(String resourceName) throws VSMException { 

        String MSG761 = "DNZVMP761E"; 
        String[] msgSubs = { resourceName };

        // This always throws, through failedMetricError.
        failedMetricError(MSG761, msgSubs);
    } 

	/**
	 * This method should be called whenever a metric for a PowerMC resource is
	 * not supported.
	 * 
	 * @param metricName the name of the metric that is not supported.
	 * 
	 * @exception throws a VSM specific Exception (VSMException)
	 */
    private static void unsupportedMetric(String metricName) throws VSMException
        {

        String MSG764 = "DNZVMP764E";
        String[] msgSubs = { metricName };

        String transMsg = LogUtils.loadMessage("com.ibm.vmcontrol.rf.power.PowerMRI", MSG764, msgSubs, "Message text for this message ID is not available.");
        throw new VSMException(transMsg, -10);
        } 

    /**
     * This method should be called whenever utilization data is unavailable
     * for the given hostName.
     * 
	 * @param hostName the name of the host that is requesting for the
	 * metric.
     * @param platformManagerName the name of the platform manager.
	 * @exception throws a VSM specific Exception (VSMException)
     */
    private static void utilizationDataUnavailable(String hostName, String platformManagerName) throws VSMException
        {

        String MSG767 = "DNZVMP767E"; 
        String[] msgSubs = { hostName, platformManagerName };

        // This always throws, through failedMetricError, with the host name and platform manager
        // name as substitutions.
        failedMetricError(MSG767, msgSubs);
        } 


	/**
	 * This method will create a VSMException with a GlobalizedMessage and
	 * message ID that is the passed in argument. The current classLoader will
	 * be set on the GlobalizedMessage object. This creates a specific message
	 * case where metrics are failing against the specified resource.
	 * 
	 * @param msgID
	 *            the msgID to add to the GlobalizedMessage
	 * @param msgSubs
	 *            the substitution parameters for the message
	 * @throws VSMException
	 *             with a GlobalizedMessage added.
	 */
    private static void failedMetricError(String msgID, String[] msgSubs) throws VSMException
        {
    	// The text is empty and the RC is -1. The reader gets the detail from the attached
    	// GlobalizedMessage, which resolves the PowerMRI bundle through this bundle's class
    	// loader.
    	VSMException vsmEx = new VSMException("", -1);
    	GlobalizedMessage globalizedMessage = new GlobalizedMessage(
    			msgID, "com.ibm.vmcontrol.rf.power.PowerMRI", msgSubs
			);
    	globalizedMessage.setClassLoader(Activator.getLoader());
    	vsmEx.setGlobalizedMessage(globalizedMessage);

    	throw vsmEx;
        }


	/**
	 * This helper method will return all of the Power Resource Pools that
	 * belong to the given host.
	 * 
	 * @param targetMEP the IManageableEndpoint representing the host, storage device, or
	 * platform manager managing the host, or an IManageableEndpoint representing the host, for which the 
	 * Power pools are being gathered
	 * @param poolFilterString the filter string FOR THE RESOURCE POOL - may wildcard on the name.
	 * @param isHostMEP <code>true</code> means that the MEP is the host MEP, where
	 * <code>false</code> means that the MEP is for another type of entity (like the platform
	 * manager or storage device). If <code>true</code> then the targetMEP is used directly, rather than
	 * first retrieving the host MEP.
	 * @return the array of resources for the pools matching the request
	 * @throws Exception if there is a problem in getting the requested pools
	 */
	private static ResourceInstance[] getPoolsOffHost(IManageableEndpoint targetMEP, String poolFilterString, boolean isHostMEP)
		throws Exception
		{
		// Get the ResourceCachingService
		ResourceCachingService rcs = Utils.getRCService(Activator.getBundleContext());

		// 1. Find Host associated with this Power MC resource
		IManageableEndpoint hostMEP;
		// When the endpoint is not the host, the host is resolved first. Exceptions from that
		// lookup are outside the try below and propagate unwrapped.
		if ( ! isHostMEP )
			{
			hostMEP = MEUtils.getHostMEP(targetMEP);
			}
		else
			{
			hostMEP = targetMEP;
			}

		try
			{
			// 	a. Setup up resource filter for hosts
			ResourceFilter hostFilter = new ResourceFilter(hostMEP.getGUID(), hostMEP.getResourceType());

			// 	b. Setup relationship filter for hosts this element is a member of.
			RelationshipFilter hostRelFilter = new RelationshipFilter("hosts");
			hostRelFilter.setSourceResourceFilter(hostFilter);

			// 	c. Setup filter for desired pools (as named)
			ResourceFilter poolFilter = new ResourceFilter("ResourcePool", null, poolFilterString);

	  	    //   d.  Associate a relationship filter (between the resourceType) to the filter criteria
			RelationshipFilterClause poolRelClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
			poolRelClause.setRelationshipFilters(new RelationshipFilter[] {hostRelFilter});
			poolFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] {poolRelClause});

	  	    //   e.  Set the cache resource query to match the filter criteria
	        ResourceListCriteria crit = new ResourceListCriteria();
	        crit.setResourceFilters(new ResourceFilter[] {poolFilter});

	        ResourceInstance[] pools = rcs.getResources(crit);
	        return pools;
			}
		catch (ResourceCachingException rce)
			{
			// Only ResourceCachingException is turned into a plain Exception carrying the
			// localized message text.
			throw new Exception(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, "getPoolsOffHost"));
			}
		}


	/**
	 * Checks if an IManageableEndpoint (MEP) instance is in the "Operating" state. This 
	 * is done by checking the "OperatingState" property for the MEP.
	 * 
	 * @param mep the IManageableEndpoint to check the state of
	 * @return <code>true</code> if the the OperatingState property is
	 * set to 3 or 8 and <code>false</code> otherwise.
	 */
	private static boolean isMEPOperating(IManageableEndpoint mep)
		{
		final String METHODNAME = "isMEPOperating";
		boolean isOperating = false;
		Property prop;
		String propVal;
		int opState;

		// Get the property
		prop = mep.getProperty("OperatingState", Locale.getDefault());
		if ( prop != null )
			{
			// Get the value of the property
			propVal = null;
			propVal = prop.getValue();
			if ( null != propVal )
				{
				// Try to parse the value to an integer. Any
				//  errors during this parsing results in false being returned.
				try
					{
					// Only states 3 and 8 count as operating. A missing property, a null value or
					// a non-integer value returns false and logs a warning.
					opState = Integer.parseInt(propVal);
					// If the state is 8 or 3, then return true,
					//  otherwise return false
					if ( opState == 8 || opState == 3 )
						{
						isOperating = true;
						}
					}
				catch (NumberFormatException nfe)
					{
					LOGGER.logp(Level.WARNING, CLASSNAME, METHODNAME, "The OperatingState property is not set to an integer value for " + MEUtils.getMEName(mep) + ".");
					}
				}
			else
				{
				LOGGER.logp(Level.WARNING, CLASSNAME, METHODNAME, "The OperatingState property is not set to an integer value for " + MEUtils.getMEName(mep) + ".");
				}
			}
		else
			{
			LOGGER.logp(Level.WARNING, CLASSNAME, METHODNAME, "The OperatingState property is not set for " + MEUtils.getMEName(mep) + ".");
			}

		return isOperating;
		}

	/**
	 * This method gets the time out for an lslparutil command. 
	 * @return -1 if not found else the timeout interval for lslparutil. 
	 */
	private static int getLsLparUtilTimeout()
		{
		// Get the timeout value for the CLI command.
		Long timeout = VSMMetricUtil.getInterval("PowerPlatformLslparutilTimeout");

		// Use the interval if found, else use -1
		return ((timeout != null) ? timeout.intValue() : -1);
		}

	/**
	 * Method to check if metrics are pending upon request, and if not, set
	 * the pending value for the given metric.
	 * 
	 * @param deviceID the ID of the device the metric is requested for.
	 * @param metricName the metric that is requested
	 * 
	 * @throws VSMException with a '2' (pending) code if a pending value is already set for the metric, and
	 * sets the pending value for the metric if one hasn't been set already.
	 */
	public static void checkAndSetPending(String deviceID, String metricName) throws VSMException {
	    final String METHODNAME = "checkAndSetPending";
	    // The key is deviceID + ":" + metricName, for example "host1:getLsHwres4LparMem". Any
	    // non-null stored value counts as pending.
	    String value = (String) pendingCache.get(deviceID+":"+metricName);
	    if (value != null) {
	        //yes we are pending so get out now
	        if ( LOGGER.isLoggable(Level.FINEST) )
        	    {
        	    LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "Returning pending for "+deviceID+":"+metricName);
        	    }
	        // RC 2 tells the caller another collection for this key is running and this request
	        // did nothing.
	        throw new VSMException("pending", 2);
	    } else {
		    //no we are not pending so set the pending value now
            if ( LOGGER.isLoggable(Level.FINEST) )
            	{
            	LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "Setting pending for "+deviceID+":"+metricName);
            	}
		    //set the value in the pending cache
            pendingCache.put(deviceID+":"+metricName,"pending");
	    }
	}

	/**
	 * Method to clear the pending value for the given metric.
	 * 
	 * @param deviceID the ID of the device the metric was requested for.
	 * @param metricName the metric that is cleared of pending value
	 * 
	 * @throws VSMException 
	 */
	public static void clearPending(String deviceID, String metricName) throws VSMException {
	    final String METHODNAME = "clearPending";

	    //clear the cached pending data
	    if ( LOGGER.isLoggable(Level.FINEST) )
	    	{
	    	LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "Clearing pending for "+deviceID+":"+metricName);
	    	}
	    // Removing a key that is not present does nothing, so clearing twice is harmless.
	    pendingCache.remove(deviceID+":"+metricName);
	}

	// Holder for the parts of an error message
	static class ErrorMessageInfo

	    {
	    public static final String COPYRIGHT =
	    	"Licensed Materials - Property of IBM, " +
	    	"(C) COPYRIGHT 2006, 2012 All Rights Reserved. " +
	    	"US Government Users restricted Rights - Use, Duplication or " +
	    	"Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	    private final String comMsg;
	    private final String cliMsg;
	    private final String[] msgSubs;


	    public String getComMsg()
	        {
	        return comMsg;
	        }


	    public String getCliMsg()
	        {
	        return cliMsg;
	        }


	    public String[] getMsgSubs()
	        {
	        // A copy is returned so callers cannot change the stored substitutions.
	        return msgSubs.clone();
	        }


	    public ErrorMessageInfo(String comMsg, String cliMsg,
	            String[] msgSubs)
	        {
	        this.comMsg = comMsg;
	        this.cliMsg = cliMsg;
	        // The array is copied so later changes by the caller do not reach this object. A null
	        // msgSubs throws NullPointerException here.
	        this.msgSubs = msgSubs.clone();
	        }

	    }

}
