package com.ibm.vmcontrol.rf.power.hmcivm.metrics;
import com.ibm.director.vsm.common.metrics.VSMMetricsEnum;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LslparutilCmdCaller;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.tivoli.twg.libs.Copyright;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class MetricValueFetcher
{
   /*
    * Private constant for classname.
    */
   private static final String CLASSNAME = MetricValueFetcher.class.getName();
   /*
    * Message logger.
    */
   private static final CommonLogger LOGGER = new CommonLogger(Logger.getLogger("com.ibm.vmcontrol.rf.metrics.power.hmcivm"),
                                                               "PowerMetrics");
   /*
    * Time delta logger names.
    */
   public static final String TIME_DELTA_LOGGER_GETMETRICDATA = CLASSNAME + ".getMetricData";
   /*
    * Holds error message key information.
    */
   static class ErrorMessageInfo
   {
      public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, (C) COPYRIGHT 2006, 2012 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
      /*
       * Error message key used when exceptions are caught while obtaining the
       * command context or the SSH handle.
       */
      private final String comMsg;
      /*
       * Error message key used when exceptions are caught from the CLI.
       */
      private final String cliMsg;
      /*
       * Message substitution values.
       */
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
         // A copy is returned, so callers cannot change the stored substitutions.
         return (String[]) msgSubs.clone();
      }


      public ErrorMessageInfo( String comMsg, String cliMsg, String[] msgSubs )
      {
         this.comMsg = comMsg;
         this.cliMsg = cliMsg;
         // The array is copied, so later changes by the caller do not alter the stored
         // substitutions. A null array throws NullPointerException here.
         this.msgSubs = (String[]) msgSubs.clone();
      }
   }

   /**
    * Retrieve metric data from the CLI.
    * 
    * @param targetMC
    *           - target manageable component to query.
    * @param hostMEP
    *           - the hostMEP for the targetMC.
    * @param platformManagerMEP
    *           - the platform manager endpoint for the targetMC.
    * @param resourceType
    *           - resource type for the data request.
    * @param metricName
    *           - metric name being requested.
    * @param settings
    *           - pre-fetched resource allocation settings.
    * @param errMsgInfo
    *           - message information in the case of an error.
    */
   private static void getMetricDataUsingCLI( IManageableComponent targetMC,
                                              IManageableEndpoint hostMEP,
                                              IManageableEndpoint platformManagerMEP,
                                              int resourceType,
                                              String metricName,
                                              Object[] settings,
                                              ErrorMessageInfo errMsgInfo ) throws VSMException
   {
      final String METHODNAME = "getMetricDataUsingCLI";
      /*
       * Log execution entry.
       */
      if ( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER_GETMETRICDATA ) )
      {
         // The reset makes the entry line the start of this measurement. Every exit path calls
         // clean to end it.
         TimeDeltaLogger.reset( TIME_DELTA_LOGGER_GETMETRICDATA );
         TimeDeltaLogger.log( TIME_DELTA_LOGGER_GETMETRICDATA, "Entering getMetricDataUsingCLI() : " + targetMC.getObjectID() + " : "
                                                               + metricName );
      }
      String deviceID = Long.toString( targetMC.getObjectID() );
      String hostID = Long.toString( hostMEP.getObjectID() );

      CommandContext commandContext = null;
      SSHAuthHandle sshHandle = null;

      try
      {
         commandContext = getCommandContext( targetMC, hostMEP, platformManagerMEP );
         sshHandle = SSHAuthHandleCache.get( platformManagerMEP, true );
      }
      catch ( VSMException ex )
      {
         /*
          * For time delta logging.
          */
         if ( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER_GETMETRICDATA ) )
         {
            // This try has no finally of its own, so the time delta logger must be closed here on
            // the error path. The finally further down belongs only to the second try.
            TimeDeltaLogger.log( TIME_DELTA_LOGGER_GETMETRICDATA, "Exiting fetchMetricData(), SSH handle error exit : " + deviceID
                                                                  + " : " + metricName );
            TimeDeltaLogger.clean( TIME_DELTA_LOGGER_GETMETRICDATA );
         }
         /*
          * Rethrow if authentication failure.
          */
         if ( ex.getRC() == 2 )
         {
            // Only an authentication failure (RC 2) propagates unchanged. Every other failure in
            // getting the context or SSH handle is logged at FINE and reported with the com
            // message key.
            throw ex;
         }
         if ( LOGGER.isLogging( Level.FINE ) )
         {
            LOGGER.logMessage( ex.getMessage(), Level.FINE, ex );
         }
         failedMetricError( errMsgInfo.getComMsg(), errMsgInfo.getMsgSubs() );
      }

      // The fetch below relies on the context obtained in the first try.
      String mtms = commandContext.getMtms();

      try
      {
         // Only resource types 2 to 6 fetch anything. Any other type logs a warning and returns
         // with nothing fetched. Within a type, a metric name outside the listed constants also
         // fetches nothing.
         switch ( resourceType )
         {
            case 2:
               switch ( VSMMetricsEnum.getEnumConst( metricName ) )
               {
                  case PROCESSOR_ALLOCATION:
                  case AVAILABLE_PROCESSORS:
                  case AVAILABLE_PROCESSING_UNITS:
                     getLsHwres4SysProc( deviceID, sshHandle, mtms );
                     break;
                  case MEMORY_ALLOCATION:
                  case AVAILABLE_MEMORY:
                  case PHYSICAL_MEMORY:
                     getLsHwres4SysMem( deviceID, sshHandle, mtms );
                     break;
                  case CPU_UTILIZATION:
                  case CPU_UTILIZATION_UNITS:
                     if ( commandContext.isHMC() )
                     {
                        getLsLparUtil4Lpar( deviceID, hostID, sshHandle, mtms, settings,
                                            needWorkAround( commandContext, platformManagerMEP ) );
                     }
                     else
                     {
                        // needWorkAround always returns false on this branch, because it runs only
                        // when isHMC() is false.
                        getLsLparUtil4PoolIVM( deviceID, sshHandle, mtms, needWorkAround( commandContext, platformManagerMEP ) );
                     }
                     break;
                  default:
                     break;
               }
               break;
            case 3:
               switch ( VSMMetricsEnum.getEnumConst( metricName ) )
               {
                  case PROCESSOR_ALLOCATION:
                  case ENTITLED_PROCESSING_UNITS:
                     getLsHwres4LparProc( deviceID, hostID, sshHandle, mtms );
                     break;
                  case MEMORY_ALLOCATION:
                     getLsHwres4LparMem( deviceID, hostID, sshHandle, mtms, settings );
                     break;
                  case CPU_UTILIZATION:
                  case CPU_UTILIZATION_UNITS:
                  case CPU_UTILIZATION_CAPPEDUNITS:
                  case CPU_UTILIZATION_UNCAPPEDUNITS:
                     if ( commandContext.isHMC() )
                     {
                        getLsLparUtil4Lpar( deviceID, hostID, sshHandle, mtms, settings,
                                            needWorkAround( commandContext, platformManagerMEP ) );
                     }
                     else
                     {
                        // No work-around flag is passed on this branch, since needWorkAround can
                        // only be true for an HMC.
                        getLsLparUtil4LparIVM( deviceID, hostID, sshHandle, mtms, settings );
                     }
                     break;
                  case PHYSICAL_MEMORY:
                     // Physical memory for an LPAR needs two queries: the hwres memory data first,
                     // then the shared-memory utilization. Both receive the same settings array.
                     getLsHwres4LparMem( deviceID, hostID, sshHandle, mtms, settings );
                     getLsLparUtil4LparSharedMem( deviceID, hostID, sshHandle, mtms, settings,
                                                  needWorkAround( commandContext, platformManagerMEP ) );
                     break;
                  case IOENTITLED_MEMORY:
                  case MAPPED_IOENTITLED_MEMORY:
                     getLsLparUtil4LparSharedMem( deviceID, hostID, sshHandle, mtms, settings,
                                                  needWorkAround( commandContext, platformManagerMEP ) );
                     break;
                  default:
                     if ( "curr_proc_mode".equals( metricName ) )
                     {
                        // curr_proc_mode falls outside the listed constants, so it is matched by
                        // its literal name and served by the same lslparutil-free hwres query as
                        // the processor metrics.
                        getLsHwres4LparProc( deviceID, hostID, sshHandle, mtms );
                     }
                     break;
               }
               break;
            case 4:
               switch ( VSMMetricsEnum.getEnumConst( metricName ) )
               {
                  case ENTITLED_PROCESSING_UNITS:
                     getLsHwres4ProcPool( deviceID, hostID, sshHandle, mtms );
                     break;
                  case CPU_UTILIZATION:
                  case CPU_UTILIZATION_UNITS:
                     getLsLparUtil4ProcPool( deviceID, hostID, sshHandle, mtms, needWorkAround( commandContext, platformManagerMEP ) );
                     break;
                  default:
                     if ( "curr_proc_mode".equals( metricName ) )
                     {
                        getLsHwres4LparProc( deviceID, hostID, sshHandle, mtms );
                     }
                     break;
               }
               break;
            case 5:
               switch ( VSMMetricsEnum.getEnumConst( metricName ) )
               {
                  case MEMORY_ALLOCATION:
                  case AVAILABLE_MEMORY:
                     getLsHwres4MemPool( deviceID, sshHandle, mtms );
                     break;
                  case MEMORY_OVERCOMMITMENT:
                  case MEMORY_PAGE_FAULTS:
                  case MEMORY_PAGE_IN_DELAY:
                  case PHYSICAL_MEMORY:
                  case IOENTITLED_MEMORY:
                  case MAPPED_IOENTITLED_MEMORY:
                     getLsLparUtil4MemPool( deviceID, sshHandle, mtms, needWorkAround( commandContext, platformManagerMEP ) );
                     break;
                  default:
                     break;
               }
               break;
            case 6:
               switch ( VSMMetricsEnum.getEnumConst( metricName ) )
               {
                  case NETWORK_BYTES_RECEIVED:
                  case NETWORK_BYTES_TRANSMITTED:
                  case NETWORK_PACKETS_RECEIVED:
                  case NETWORK_PACKETS_TRANSMITTED:
                  case NETWORK_BROADCAST_PACKETS_RECEIVED:
                  case NETWORK_BROADCAST_PACKETS_TRANSMITTED:
                  case NETWORK_MULTICAST_PACKETS_RECEIVED:
                  case NETWORK_MULTICAST_PACKETS_TRANSMITTED:
                  case NETWORK_PAUSE_FRAMES_RECEIVED:
                  case NETWORK_PAUSE_FRAMES_TRANSMITTED:
                  case NETWORK_ERROR_RATE:
                     getLsHwres4PhyPort( deviceID, sshHandle, mtms, settings );
                     break;
                  default:
                     break;
               }
               break;
            default:
               LOGGER.logp( Level.WARNING, CLASSNAME, METHODNAME, "No supported metric for resource type " + resourceType + ", and deviceID " + deviceID );
               break;
         }
      }
      catch ( VSMException ex )
      {
         /*
          * Rethrow if authentication failure.
          */
         if ( ex.getRC() == 2 )
         {
            throw ex;
         }
         if ( LOGGER.isLogging( Level.FINE ) )
         {
            LOGGER.logMessage( ex.getMessage(), Level.FINE, ex );
         }
         // The CLI message key is used here, as opposed to the com message key used when the
         // context or SSH handle could not be obtained.
         failedMetricError( errMsgInfo.getCliMsg(), errMsgInfo.getMsgSubs() );
      }
      finally
      {
         // This runs on success, on a rethrown RC 2 and on a reported CLI error alike.
         if ( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER_GETMETRICDATA ) )
         {
            TimeDeltaLogger.log( TIME_DELTA_LOGGER_GETMETRICDATA, "Exiting fetchMetricData() : " + deviceID + " : " + metricName );
            TimeDeltaLogger.clean( TIME_DELTA_LOGGER_GETMETRICDATA );
         }
         /*
          * Log execution exit.
          */
         if ( LOGGER.isLoggable( Level.FINER ) )
         {
            LOGGER.exiting( CLASSNAME, METHODNAME );
         }
      }

   }

   /*
    * Retrieves the resource allocation settings for the LPAR represented by the
    * given MEP.
    */
   private static ResourceInstance[] getResourceAllocationSettings( IManageableEndpoint mep,
                                                                    String rssFilterString,
                                                                    String rssFilterString2 ) throws Exception
   {
      // This lookup is outside the try, so only exceptions from the cache query itself are wrapped
      // with message 016.
      ResourceCachingService rcs = Utils.getRCService( Activator.getBundleContext() );

      try
      {
         /*
          * try the InMemoryCache for the VirtualSystemSettings object, which contains the required
          * LPAR ResourceAllocationSettings objects
          */

         // create Filter object to retrieve the LPAR from in-memory
         // cache
         String guid = mep.getGUID();
         // The lookup chain is: Server with this GUID, then definedUsing to VirtualSystemSettings,
         // then contains to ResourceAllocationSettings.
         ResourceFilter lparFilter = new ResourceFilter( guid, "Server" );

         RelationshipFilter lparRelFilter = new RelationshipFilter( "definedUsing" );
         lparRelFilter.setSourceResourceFilter( lparFilter );

         // create Filter object to retrieve the VirtualSystemSettings
         // object from the LPAR object.
         ResourceFilter virtSettingsFilter = new ResourceFilter( "VirtualSystemSettings" );

         RelationshipFilterClause virtSettingsRelClause = new RelationshipFilterClause( RelationshipFilterClause.UNION );
         virtSettingsRelClause.setRelationshipFilters( new RelationshipFilter[]{lparRelFilter} );
         virtSettingsFilter.setRelationshipFilterClauses( new RelationshipFilterClause[]{virtSettingsRelClause} );

         // create Filter object to retrieve the
         // ResourceAllocationSettings (RASD) objects from the
         // VirtualSystemSettings
         RelationshipFilter definedRelFilter = new RelationshipFilter( "contains" );
         definedRelFilter.setSourceResourceFilter( virtSettingsFilter );

         ResourceFilter rasdFilter = new ResourceFilter( "ResourceAllocationSettings", null, rssFilterString );
         RelationshipFilterClause rasdRelClause = new RelationshipFilterClause( RelationshipFilterClause.UNION );
         rasdRelClause.setRelationshipFilters( new RelationshipFilter[]{definedRelFilter} );
         rasdFilter.setRelationshipFilterClauses( new RelationshipFilterClause[]{rasdRelClause} );

         // Filter to find the RASD objects we need
         ResourceListCriteria rasdCrit = new ResourceListCriteria();
         rasdCrit.setResourceFilters( new ResourceFilter[]{rasdFilter} );

         ResourceFilter rasdFilter2 = new ResourceFilter( "ResourceAllocationSettings", null, rssFilterString2 );
         // The second filter reuses the same relationship clause, so both filter strings select
         // among the RASDs of the same LPAR's settings.
         rasdFilter2.setRelationshipFilterClauses( new RelationshipFilterClause[]{rasdRelClause} );

         // Filter to find the RASD objects we are looking for
         rasdCrit.setResourceFilters( new ResourceFilter[]{rasdFilter, rasdFilter2} );

         // get the resources from the cache
         ResourceInstance[] rasds = rcs.getResources( rasdCrit );
         return rasds;
      }
      catch ( ResourceCachingException rce )
      {
         // The caching exception becomes a plain Exception carrying only its localized message,
         // which is the message given to LogUtils.pMsgE.
         throw new Exception( LogUtils.pMsgE( "016", null,
                                              rce.getLocalizedMessage(),
                                              CLASSNAME, "getResourceAllocationSettings" ) );
      }
   }

   /*
    * Checks whether the platform manager is an HMC below version V7R3.5.0, in which
    * case a work around is needed for the lslparutil CLI.
    */
   private static boolean needWorkAround( CommandContext cmdContext,
                                          IManageableEndpoint platformManagerMEP ) throws VSMException
   {
      boolean needWorkaround = false;
      // An IVM never needs the work-around, and for one the platform manager version is not even
      // queried.
      if ( cmdContext.isHMC() )
      {
         String platMgrVersion = MEUtils.getPlatformManagerVersion( Utils.getRCService( Activator.getBundleContext() ),
                                                                    platformManagerMEP );
         if ( LOGGER.isLoggable( Level.FINER ) )
         {
            LOGGER.logp( Level.FINER, CLASSNAME, "needWorkAround", "HMC PlatMgrVersion=" + platMgrVersion );
         }
         // isHMC() is always true at this point. A platform manager version that is not supported
         // at V7R3.5.0 turns the work-around on.
         if ( !Utils.isSupportedVersion( platMgrVersion, "V7R3.5.0", cmdContext.isHMC() ) )
         {
            needWorkaround = true;
         }
      }
      return needWorkaround;
   }

   /*
    * Retrieve CPU utilization metrics for the given logical partition at the system level and global environment scope.
    */
   private static void getLsLparUtil4Lpar( final String deviceID,
                                           final String hostID,
                                           final SSHAuthHandle sshHandle,
                                           final String mtms,
                                           final Object[] settings,
                                           boolean needWorkAround ) throws VSMException
   {
      final String METHODNAME = "getLsLparUtil4Lpar";
      /*
       * Logs execution entry.
       */
      if ( LOGGER.isLoggable( Level.FINER ) )
      {
         LOGGER.entering( CLASSNAME, METHODNAME, new Object[]{new Long( deviceID ), mtms} );
      }
      /*
       * Sets the pending flag (key) for this method on this host.
       */
      checkAndSetPending( hostID, "getLsLparUtil4Lpar" );
      // The pending key is set before this try. The finally below therefore clears it only after
      // this call has actually set it. It is cleared on every exit, including exceptions.
      try
      {
         /*
          * Reads the HMC 7.7.3 flag from the settings, if present.
          */
         boolean isHMC7730 = false;
         if ( null != settings )
         {
            if ( settings.length > 1 )
            {
               // When settings holds more than one element, element 1 must be a Boolean, or a
               // ClassCastException results. If settings is null or has at most one element, the
               // HMC 7.7.3 flag stays false and idle_cycles is not requested.
               isHMC7730 = ((Boolean) settings[1]).booleanValue();
            }
         }
         /*
          * Set up the LPAR utilization CLI caller.
          */
         LslparutilCmdCaller utilCmdCaller = new LslparutilCmdCaller( sshHandle, mtms );
         /*
          * Apply lslparutil CLI timeout to the caller if it was set.
          */
         int lparTimeout = getLsLparUtilTimeout();
         // A negative timeout leaves the caller's own default in place. Zero or more overrides it.
         if ( lparTimeout > -1 )
         {
            utilCmdCaller.setTimeoutMS( lparTimeout );
         }
         /*
          * Build lslparutil CLI required parameters list.
          */
         ArrayList cmdParms = new ArrayList();
         /*
          * Processor, Memory and Shared Processor Pool common attributes.
          */
         cmdParms.add( "lpar_id" );
         cmdParms.add( "lpar_name" );
         /*
          * For capped processor partitions.
          */
         cmdParms.add( "capped_cycles" );
         /*
          * For uncapped processor partitions.
          */
         cmdParms.add( "uncapped_cycles" );
         /*
          * For dedicated processor partitions.
          */
         cmdParms.add( "entitled_cycles" );


         /*
          * Time Cycles. Timestamp in milliseconds, necessary to allow for collection
          * from subsequent sample iterations.
          */
         cmdParms.add( "time_cycles" );
         /*
          * Current processor mode.
          */
         cmdParms.add( "curr_proc_mode" );

         /*
          * Idle cycles, for HMC level 7.7.3.
          */
         if ( isHMC7730 )
         {
            cmdParms.add( "idle_cycles" );
         }
         // The one-hour window applies only to HMC levels below V7R3.5.0, as decided by
         // needWorkAround.
         if ( needWorkAround )
         {
            /*
             * Add 1 hr cycle to get the last historical cycles.
             */
            utilCmdCaller.setNumHours( 1 );
         }

         /*
          * Pool cycles for pool/host LPARs utilization
          */
         cmdParms.add( "total_pool_cycles" );
         cmdParms.add( "utilized_pool_cycles" );
         cmdParms.add( "time_cycles" );
         /*
          * Adds resource type.
          */
         cmdParms.add( "resource_type" );

         /*
          * Executes lslparutil CLI and checks results for errors.
          */
         String[] utilCmdParms = (String[]) cmdParms.toArray( new String[cmdParms.size()] );
         // deviceID was built with Long.toString, so it always parses back to the same OID.
         long lparOID = new Long( deviceID ).longValue();
         IManageableEndpoint lparMep = MEUtils.getTargetMEP( lparOID );
         IManageableEndpoint hostMEP = MEUtils.getHostMEP( lparMep );
         String metricsSampleRate = ResourceUtils.getHostCapabilityValue( hostMEP,
                                                                          "metricsSampleRate" );
         // A non-numeric or missing capability value throws NumberFormatException, which is not a
         // VSMException and so is not turned into a metric error by the caller. The rate is
         // treated as seconds per sample. For example, a rate of 30 gives ceil(3 * 30 / 60) =
         // ceil(1.5) = 2 minutes, and a rate of 300 gives 15 minutes.
         double sampleRate = Integer.valueOf( metricsSampleRate ).intValue();
         /* ((3 samples)*(sampleRate)/60), rounded up */
         double numMinutes = Math.ceil( ( 3 * sampleRate ) / 60.0 );
         int numMin = (int) numMinutes;

         List utilCmdResult = utilCmdCaller.getLparInfo( utilCmdParms, new String[]{"sample"}, numMin );
         /*
          * Checks utilization CLI exit status.
          */
         if ( utilCmdCaller.getExitValue() != 0 )
         {
            try
            {
               /*
                * Throws an exception.
                */
               Utils.handleCLIErrorRC( utilCmdCaller.toString(), utilCmdResult, 221L, getLoggingBoolean() );
            }
            catch ( VSMException e )
            {
               if ( LOGGER.isLogging( Level.FINE ) )
               {
                  LOGGER.logMessage( e.getMessage(), Level.FINE, e );
               }
               /*
                * Marks the CLI error with a non-zero RC.
                */
               e.setRC( 1 );
               // The RC was forced to 1 just above, so getMetricDataUsingCLI never takes a failed
               // lslparutil exit for an authentication failure (RC 2). It logs the error at FINE
               // and reports the CLI error message instead.
               throw e;
            }
         }

         /*
          * Validate results.
          */
         if ( utilCmdResult.size() <= 0 )
         {
            // An empty result is treated as a CLI failure with RC 1. The caller reports it with
            // the CLI message key rather than returning no value.
            VSMException vsmEX = new VSMException( "Utilization data collection is not enabled for CEC, "
                                                   + mtms
                                                   + ", managed by HMC/IVM" );
            vsmEX.setRC( 1 );
            throw vsmEX;
         }

         /*
          * Caches the data of each LPAR in the results.
          */
         Map lparIDs = getLparIDs( utilCmdResult );
         Iterator iter = lparIDs.keySet().iterator();

         while ( iter.hasNext() )
         {
            String lparID = (String) iter.next();
            // Every LPAR found in the output is cached, not just the requested device. One
            // lslparutil call therefore fills data for all LPARs of the managed system.
            cacheLparData( mtms, isHMC7730, utilCmdResult, lparID, null, null );
         }
         /*
          * Aggregates utilcycles data in results and calculates a new metric value.
          */
         Double cpuUtilization = new Double( -1.0 );
         Double cpuUtilizationUnits = new Double( -1.0 );

         Hashtable first = getRecordForPool( utilCmdResult );
         Hashtable last = getRecordForPool( utilCmdResult );

         // If either record is missing, both values stay at -1.0, and -1.0 is what gets cached
         // below.
         if ( first != null &&
              last != null )
         {

            double oldTotal, newTotal, oldUtilized, newUtilized, oldTime, newTime;
            oldTotal = getDoubleValue( (String) last.get( "total_pool_cycles" ), 0 );
            newTotal = getDoubleValue( (String) first.get( "total_pool_cycles" ), 0 );
            oldUtilized = getDoubleValue( (String) last.get( "utilized_pool_cycles" ), 0 );
            newUtilized = getDoubleValue( (String) first.get( "utilized_pool_cycles" ), 0 );
            oldTime = getDoubleValue( (String) last.get( "time_cycles" ), 0 );
            newTime = getDoubleValue( (String) first.get( "time_cycles" ), 0 );

            // The first record is read as the newer sample and the last record as the older one.
            // For example, total pool cycles 1000→1600, utilized 400→700 and time 100→200 give 300
            // / 600 * 100 = 50.0 percent and 300 / 100 = 3.0 units.
            double deltaTotal = newTotal - oldTotal;
            double deltaUtilized = newUtilized - oldUtilized;
            double deltaTime = newTime - oldTime;

            if ( deltaTotal != 0 )
            {
               cpuUtilization = round( new Double( deltaUtilized / deltaTotal * 100 ), 3 );
               cpuUtilizationUnits = round( new Double( deltaUtilized / deltaTime ), 3 );
            }
            else
            // no change pool, means there are no utilization data
            {
               if ( LOGGER.isLoggable( Level.FINER ) )
                  LOGGER.logp( Level.FINER, CLASSNAME, METHODNAME, "no change in pool totals for " + deviceID );
               // Unchanged pool totals mean there is no utilization data, so both values are set
               // to 0 rather than left at -1.0.
               cpuUtilization = new Double( 0 );
               cpuUtilizationUnits = new Double( 0 );
            }
         }
         /*
          * Updates metric value cache with the calculated metric value.
          */
         /*
          * managed system level metrics
          */
         MetricValueCache.update( hostID,
                                  mtms,
                                  2,
                                  VSMMetricsEnum.CPU_UTILIZATION.getName(),
                                  cpuUtilization );
         // Both values are stored at resource type 2 under this host and mtms, even when the
         // request was for an LPAR. The per-LPAR records were handed to cacheLparData above.
         MetricValueCache.update( hostID,
                                  mtms,
                                  2,
                                  VSMMetricsEnum.CPU_UTILIZATION_UNITS.getName(),
                                  cpuUtilizationUnits );

      }
      /*
       * Clears the pending key for this method.
       */
      finally
      {
         clearPending( hostID, "getLsLparUtil4Lpar" );
         /*
          * Logs execution exit.
          */
         if ( LOGGER.isLoggable( Level.FINER ) )
         {
            LOGGER.exiting( CLASSNAME, METHODNAME );
         }
      }

   }

   /*
    * Gets Map of LPAR IDs.
    */
   private static Map getLparIDs( List utilCmdResult )
   {
      HashMap retMap = new HashMap();

      for ( int i = 0; i < utilCmdResult.size(); i++ )
      {
         // Every element of the result must be a Hashtable, or a ClassCastException results.
         Hashtable lparRecord = (Hashtable) utilCmdResult.get( i );
         String lparID = (String) lparRecord.get( "lpar_id" );
         if ( lparID != null )
         {
            retMap.put( lparID, lparID );
         }
      }

      return retMap;
   }
}
