package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.lifecycle.task.CreateVSTaskCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.VirtualServerNameSyncronizer;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Validates a create-virtual-server request against the host's resource pools and records the
 * accepted values in the inherited userInput* fields and flags. Any missing required or
 * out-of-range value ends the request with a VSMException.
 */
public class CreateVSTask extends CreateVSTaskCommon
{

   static private String CLASSNAME = CreateVSTask.class.getName();
   private final static CommonLogger logger = new CommonLogger( Logger.getLogger( CLASSNAME ), "Power" );

   private ResourceCachingService rcs = null;

   /**
    * The allocation whose resource ID equals the host GUID is the root. It carries name, OS and
    * processor mode and must be read before the loop, because isShared, isAIX and procPool all
    * come from it. Every other allocation is then checked against the pool it belongs to or
    * collected by resource type.
    */
   public void processCreateVSResources( final long hostDeviceID, final ResourceList resourceAllocations ) throws VSMException
   {
      final String METHODNAME = "processCreateVSResources";

      if ( logger.isLoggable( Level.FINER ) )
      {
         logger.entering( CLASSNAME, METHODNAME );
      }

      final IManageableEndpoint hostMEP = MEUtils.getTargetMEP( hostDeviceID );
      final String hostName = MEUtils.getMEName( hostMEP );
      final String hostID = hostMEP.getGUID();

      final ResourceInstance[] pools = Host.getResourcePools( rcs, hostMEP );

      ResourceInstance memPool = null;
      ResourceInstance procPool = null;
      ResourceInstance sharedProcPool = null;
      ResourceInstance dedicatedProcPool = null;
      // When several pools of one kind match, the last one in the array wins. A null ResourceType
      // or Primordial value fails on unboxing with a NullPointerException.
      for ( ResourceInstance pool : pools )
      {
         int type = (Integer)RscUtils.getPropertyObject( hostName, pool, "ResourceType" );
         boolean primordial = (Boolean)RscUtils.getPropertyObject( hostName, pool, "Primordial" );

         // type 2 is a processor pool, type 3 a memory pool
         if ( type == 2 )
         {
            if ( primordial )
            {
               dedicatedProcPool = pool;
            } else
            {
               String collectionID = RscUtils.getPropertyString( hostName, pool, "CollectionID" );
               // Among non-primordial processor pools, only the one with CollectionID "0" is taken
               // as the shared pool.
               if ( collectionID.equals( "0" ) )
               {
                  sharedProcPool = pool;
               }
            }
         } else if ( type == 3 )
         {
            if ( primordial )
            {
               memPool = pool;
            }
         }
      }

      // All three pools are required even though only one processor pool is used, so a host
      // lacking either processor pool is rejected whatever mode was requested.
      if ( memPool == null || sharedProcPool == null || dedicatedProcPool == null )
      {
         final String[] subs = new String[]
            { hostName };
         final String dft = "Could not find hosts relationship to ResourcePool for host " + hostName;
         throw new VSMException( LogUtils.pMsgE( "005", subs, dft, CLASSNAME, "getCreateVSCapabilitiesAll" ), -20 );
      }

      ResourceInstance genericResource = resourceAllocations.getResourceInstance( hostID );
      if ( genericResource != null )
      {
         if ( logger.isLoggable( Level.FINEST ) )
            logger.logp( Level.FINEST, CLASSNAME, METHODNAME, "CreateVS resource=" + genericResource.toString() );

         // Seed defaults to false when absent; it only influences the free-name lookup.
         boolean isSeed = false;
         Property seedProp = genericResource.getProperty( "Seed" );
         if ( seedProp != null )
         {
            isSeed = (Boolean)seedProp.getValueObject();
         }
         Property nameProp = genericResource.getProperty( "Name" );
         if ( nameProp == null )
         {
            String dftMsg = "Create virtual server requires a name parameter.";
            throw new VSMException( LogUtils.pMsgE( "540", null, dftMsg, CLASSNAME, METHODNAME ) );
         }
         userInputName = nameProp.getValue();
         // userInputName keeps the name as typed, while profileName may be replaced by a free name
         // from the synchronizer when one is registered.
         profileName = userInputName; // this may be modified below...
         VirtualServerNameSyncronizer vsns = Services.getNameSynchronizer();

         if ( vsns != null )
         {
            profileName = vsns.getFreeServerVSName( profileName, hostDeviceID, isSeed );
         }
         Property osProp = genericResource.getProperty( "VirtualSystemType" );
         if ( osProp == null )
         {
            String dftMsg = "Create virtual server requires an operating system parameter.";
            throw new VSMException( LogUtils.pMsgE( "541", null, dftMsg, CLASSNAME, METHODNAME ) );
         }
         // Only the first element of the type array is used. The codes "11" and "14" map to the
         // AIX/Linux label; "15" and "IBM:POWER:i5/OS" map to the i5/OS label. Anything that is
         // not one of the two labels after mapping is rejected.
         userInputOS = ( (String[])osProp.getValueObject() )[0];
         if ( userInputOS.equals( "11" ) || userInputOS.equals( "14" ) )
         {
            userInputOS = "IBM Power - AIXLINUX";
         }
         if ( userInputOS.equals( "15" ) || userInputOS.equals( "IBM:POWER:i5/OS" ) )
         {
            userInputOS = "IBM Power - i5/OS";
         }
         if ( !userInputOS.equals( "IBM Power - AIXLINUX" ) && !userInputOS.equals( "IBM Power - i5/OS" ) )
         {
            String dft = "Invalid guest operating system for HMC or IVM.";
            throw new VSMException( LogUtils.pMsgE( "073", null, dft, CLASSNAME, METHODNAME ) );
         }

         // isAIX is only ever cleared here, never set, so its starting value comes from the
         // superclass. It later selects the memory lower bound.
         if ( userInputOS.equals( "IBM Power - i5/OS" ) )
         {
            this.isAIX = false;
         }

         Property procModeProp = genericResource.getProperty( "ConsumerVisibility" );
         if ( procModeProp == null )
         {
            String dftMsg = "Create virtual server requires a processor mode parameter.";
            throw new VSMException( LogUtils.pMsgE( "542", null, dftMsg, CLASSNAME, METHODNAME ) );
         }
         // 1 is a plain string property, 20 a string array property
         int propertyType = procModeProp.getType();
         // Property types other than 1 and 20 leave userInputProcMode at its previous value.
         if ( propertyType == 1 )
         {
            userInputProcMode = procModeProp.getValue();
         } else if ( propertyType == 20 )
         {
            userInputProcMode = ( (String[])procModeProp.getValueObject() )[0];
         }
         // isShared is only ever cleared here. The validity check below throws for any other
         // value, so setting the flag first is harmless.
         if ( userInputProcMode.equalsIgnoreCase( "DEDICATED" ) )
         {
            isShared = false;
         }
         if ( !( userInputProcMode.equalsIgnoreCase( "DEDICATED" ) || userInputProcMode.equalsIgnoreCase( "SHARED" ) ) )
         {
            String dftMsg = "Invalid processor mode value.  Valid values are DEDICATED or SHARED.";
            throw new VSMException( LogUtils.pMsgE( "561", null, dftMsg, CLASSNAME, METHODNAME ) );
         }

         // procPool is assigned only here, so the processor checks in the loop rely on the root
         // allocation having been present.
         procPool = isShared ? sharedProcPool : dedicatedProcPool;
      }
      // The checks below are independent ifs, not else-ifs, so one allocation can match a pool and
      // a resource type at once.
      for ( ResourceInstance rscAlloc : resourceAllocations.getResources() )
      { // For each alloc returned
         String resourceId = rscAlloc.getResourceId();
         String resourceType = rscAlloc.getResourceType();

         // If not the root...
         if ( !resourceId.equals( hostID ) )
         {

            if ( logger.isLoggable( Level.FINEST ) )
               logger.logp( Level.FINEST, CLASSNAME, METHODNAME, "CreateVS resource=" + rscAlloc.toString() );

            // If it belongs to the CPU pool...
            if ( resourceId.equals( procPool.getResourceId() ) )
            {
               // Processor pool values are stored in hundredths and converted to units here. For
               // example, Capacity 1600 becomes 16.0 and MinimumAllocation 10 becomes 0.1.
               Float capacity = ( (Long)RscUtils.getPropertyObject( hostName, procPool, "Capacity" ) ).longValue() / 100f;
               Float increment = ( (Long)RscUtils.getPropertyObject( hostName, procPool, "Increment" ) ).longValue() / 100f;
               Float minAlloc = ( (Long)RscUtils.getPropertyObject( hostName, procPool, "MinimumAllocation" ) ).longValue() / 100f;
               Float maxAlloc = ( (Long)RscUtils.getPropertyObject( hostName, procPool, "MaximumAllocation" ) ).longValue() / 100f;

               // Cannot assert a default here. Lower values are explicit.
               Long lowerMinProcValue = 1L;
               Float lowerMinProcUnitsValue = minAlloc;

               Long lowerProcValue = 1L;
               Float lowerProcUnitsValue = minAlloc;

               Long lowerMaxProcValue = 1L;
               Float lowerMaxProcUnitsValue = minAlloc;

               // Initialize to sentinel value.
               Long upperMinProcValue = 0L;
               Float upperMinProcUnitsValue = 0f;

               Long upperProcValue = 0L;
               Float upperProcUnitsValue = 0f;

               // Fixed ceiling on virtual processors, used as a floor for HMC shared mode and as
               // the cap for HMC dedicated mode.
               Long upperAbsolute = 128L;

               if ( isShared )
               {
                  if ( isHMC )
                  {
                     // Example: capacity 16.0 and minAlloc 0.1 give 160 = max(160, 128), so 160
                     // processors, 16.0 units, minimum up to 160 and 16.0. With capacity 4.0 the
                     // result is 128 processors and 12.8 units.
                     upperProcValue = Math.max( Float.valueOf( capacity / minAlloc ).longValue(), upperAbsolute );
                     upperProcUnitsValue = upperProcValue * minAlloc;
                     upperMinProcValue = Float.valueOf( capacity / minAlloc ).longValue();
                     upperMinProcUnitsValue = capacity;
                  } else
                  {
                     // Example: maxAlloc 8.0, minAlloc 0.1 and capacity 16.0 give min(80, 16) = 16
                     // processors, with units capped at maxAlloc 8.0. The minimum bounds equal
                     // these.
                     upperProcValue = Math.min( Float.valueOf( maxAlloc / minAlloc ).longValue(), capacity.longValue() );
                     upperProcUnitsValue = maxAlloc;

                     upperMinProcValue = upperProcValue;
                     upperMinProcUnitsValue = upperProcUnitsValue;
                  }
               } else
               {
                  // In dedicated mode the unit bounds stay 0, but they are never consulted, since
                  // every units check requires isShared. Fractional capacity or maxAlloc is
                  // truncated.
                  if ( isHMC )
                  {
                     upperProcValue = upperAbsolute;
                     upperMinProcValue = capacity.longValue();
                  } else
                  {
                     upperProcValue = maxAlloc.longValue();
                     upperMinProcValue = upperProcValue;
                  }
               }

               if ( logger.isLoggable( Level.FINEST ) )
               {
                  logger.logp( Level.FINEST, CLASSNAME, METHODNAME, "Uppers: {0} {1} {2} {3} ", new Object[]
                     { upperProcValue, upperProcUnitsValue, upperMinProcValue, upperMinProcUnitsValue } );
               }

               // Minimum virtual processors are optional but range-checked when given.
               Property procProp = rscAlloc.getProperty( "VirtualMinimum" );
               if ( procProp != null )
               {
                  Long proc = (Long)procProp.getValueObject();
                  userInputMinProc = proc;

                  if ( userInputMinProc < lowerMinProcValue || userInputMinProc > upperMinProcValue )
                  {
                     final String[] subs = new String[]
                        { lowerMinProcValue.toString(), upperMinProcValue.toString() };
                     String dftMsg = "Minimum processor value must be within the range " + subs[0] + " to " + subs[1] + ".";
                     throw new VSMException( LogUtils.pMsgE( "094", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }

               }
               procProp = rscAlloc.getProperty( "Minimum" );
               if ( isShared && procProp != null )
               {
                  // Rounds to two decimals, e.g. 0.456 becomes round(45.6)/100 = 0.46. The same
                  // rounding applies to Reservation and Limit.
                  userInputMinProcUnits = (float)Math.round( 100 * ( (Float)procProp.getValueObject() ) ) / 100;

                  if ( userInputMinProcUnits < lowerMinProcUnitsValue || userInputMinProcUnits > upperMinProcUnitsValue )
                  {
                     final String[] subs = new String[]
                        { lowerMinProcUnitsValue.toString(), upperMinProcUnitsValue.toString() };
                     String dftMsg = "Minimum processor units value must be within the range " + subs[0] + " to " + subs[1] + ".";
                     throw new VSMException( LogUtils.pMsgE( "097", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }

                  if ( Math.round( ( userInputMinProcUnits % increment ) ) != 0 )
                  {
                     final String[] subs = new String[]
                        { increment.toString() };
                     final String dft = "Minimum Processing Units must be a multiple of " + subs[0];
                     throw new VSMException( LogUtils.pMsgE( "116", subs, dft, CLASSNAME, METHODNAME ) );
                  }

               }
               // Unlike the minimum and maximum, the assigned processor count is mandatory.
               procProp = rscAlloc.getProperty( "VirtualQuantity" );
               if ( procProp == null )
               {
                  String dftMsg = "Create virtual server requires a processor parameter.";
                  throw new VSMException( LogUtils.pMsgE( "543", null, dftMsg, CLASSNAME, METHODNAME ) );
               }
               userInputProc = (Long)procProp.getValueObject();

               if ( userInputProc < lowerProcValue || userInputProc > upperProcValue )
               {
                  final String[] subs = new String[]
                     { lowerProcValue.toString(), upperProcValue.toString() };
                  String dftMsg = "Assigned processor value must be within the range " + subs[0] + " to " + subs[1] + ".";
                  throw new VSMException( LogUtils.pMsgE( "095", subs, dftMsg, CLASSNAME, METHODNAME ) );
               }

               procProp = rscAlloc.getProperty( "Reservation" );
               if ( isShared && procProp != null )
               {
                  userInputProcUnits = (float)Math.round( 100 * ( (Float)procProp.getValueObject() ) ) / 100;

                  // now check the range
                  if ( userInputProcUnits < lowerProcUnitsValue || userInputProcUnits > upperProcUnitsValue )
                  {
                     final String[] subs = new String[]
                        { lowerProcUnitsValue.toString(), upperProcUnitsValue.toString() };
                     String dftMsg = "Assigned processor units value must be within the range " + subs[0] + " to " + subs[1] + ".";
                     throw new VSMException( LogUtils.pMsgE( "098", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }

                  // Processing Units must be a multiple of the pool increment
                  if ( Math.round( ( userInputProcUnits % increment ) ) != 0 )
                  {
                     final String[] subs = new String[]
                        { increment.toString() };
                     final String dft = "Processing Units must be a multiple of " + subs[0];
                     throw new VSMException( LogUtils.pMsgE( "116", subs, dft, CLASSNAME, METHODNAME ) );
                  }
               }

               // For the maximum, only the lower bound is enforced; capacity appears only in the
               // message text. The same holds for Limit and for maximum memory.
               procProp = rscAlloc.getProperty( "VirtualLimit" );
               if ( procProp != null )
               {
                  Long proc = (Long)procProp.getValueObject();
                  userInputMaxProc = proc;

                  if ( userInputMaxProc < lowerMaxProcValue )
                  {
                     final String[] subs = new String[]
                        { lowerMaxProcValue.toString(), Long.valueOf( capacity.longValue() ).toString() };
                     String dftMsg = "Maximum processor value must be within the range " + subs[0] + " to " + subs[1] + ".";
                     throw new VSMException( LogUtils.pMsgE( "096", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }

               }

               procProp = rscAlloc.getProperty( "Limit" );
               if ( isShared && procProp != null )
               {
                  userInputMaxProcUnits = (float)Math.round( 100 * ( (Float)procProp.getValueObject() ) ) / 100;

                  if ( userInputMaxProcUnits < lowerMaxProcUnitsValue )
                  {
                     final String[] subs = new String[]
                        { lowerMaxProcUnitsValue.toString(), capacity.toString() };
                     String dftMsg = "Maximum processor units value must be within the range " + subs[0] + " to " + subs[1] + ".";
                     throw new VSMException( LogUtils.pMsgE( "099", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }

                  if ( Math.round( ( userInputMaxProcUnits % increment ) ) != 0 )
                  {
                     final String[] subs = new String[]
                        { increment.toString() };
                     final String dft = "Processing Units must be a multiple of " + subs[0];
                     throw new VSMException( LogUtils.pMsgE( "116", subs, dft, CLASSNAME, METHODNAME ) );
                  }

               }

               // The mode is stored lowercased and must be "cap" or "uncap". It is read before
               // Weight so the weight rule sees the user's mode.
               procProp = rscAlloc.getProperty( "ShareMode" );
               if ( isShared && procProp != null )
               {
                  userInputShareMode = procProp.getValue().toLowerCase();

                  if ( !( userInputShareMode.equalsIgnoreCase( "cap" ) || userInputShareMode.equalsIgnoreCase( "uncap" ) ) )
                  {
                     final String[] subs = new String[]
                        { userInputShareMode };
                     final String dftMsg = "ShareMode is not set to an allowed value.  It is set to: " + subs[0];
                     throw new VSMException( LogUtils.pMsgE( "139", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }
               }

               procProp = rscAlloc.getProperty( "Weight" );
               if ( isShared && procProp != null )
               {
                  // With no mode given and weight -1, the mode becomes "cap". With no mode or
                  // "uncap", the weight must be 0 to 255 and the mode becomes "uncap". With "cap",
                  // the weight is not range-checked.
                  userInputWeight = (Integer)procProp.getValueObject();

                  // Set to cap if not set and sharing priority is -1
                  if ( userInputShareMode.length() == 0 && userInputWeight == -1 )
                     userInputShareMode = "cap";
                  else if ( userInputShareMode.length() == 0 || userInputShareMode.equalsIgnoreCase( "uncap" ) )
                  {
                     if ( userInputWeight < 0 || userInputWeight > 255 )
                     {
                        final String[] subs = new String[]
                           { "0", "255" };
                        final String dft = "Sharing Priority is out of range of " + subs[0] + "to" + subs[1];
                        throw new VSMException( LogUtils.pMsgE( "103", subs, dft, CLASSNAME, METHODNAME ) );
                     }
                     userInputShareMode = "uncap";
                  }
               }
            }

            // If the object is in the memory pool...            
            if ( resourceId.equals( memPool.getResourceId() ) )
            {
               // Units default to MB. Only "GB" is converted (times 1024, e.g. 2 GB gives 2048);
               // any other unit string is used unconverted. Each of the three values has its own
               // unit property.
               String userInputMemUnits = "MB";
               Property unitProp = rscAlloc.getProperty( "MemoryUnits" );
               if ( unitProp != null )
               {
                  userInputMemUnits = ( (String[])unitProp.getValueObject() )[0];
               }

               String userInputMinMemUnits = "MB";
               unitProp = rscAlloc.getProperty( "MemoryMinUnits" );
               if ( unitProp != null )
               {
                  userInputMinMemUnits = ( (String[])unitProp.getValueObject() )[0];
               }

               String userInputMaxMemUnits = "MB";
               unitProp = rscAlloc.getProperty( "MemoryMaxUnits" );
               if ( unitProp != null )
               {
                  userInputMaxMemUnits = ( (String[])unitProp.getValueObject() )[0];
               }

               // Memory pool values are used as they are, without the hundredths scaling used for
               // processors.
               long capacity = ( (Long)RscUtils.getPropertyObject( hostName, memPool, "Capacity" ) ).longValue();
               long increment = ( (Long)RscUtils.getPropertyObject( hostName, memPool, "Increment" ) ).longValue();
               long maxAlloc = ( (Long)RscUtils.getPropertyObject( hostName, memPool, "MaximumAllocation" ) ).longValue();

               Long lowerMinMemValue = 0L;
               Long lowerMemValue = 0L;
               Long lowerMaxMemValue = 0L;

               Long upperMinMemValue = 0L;
               Long upperMemValue = 0L;

               if ( isHMC )
               {
                  // Rounds the ceiling down to a multiple of the increment, e.g. capacity 32000
                  // and increment 256 give 124 * 256 = 31744. HMC bounds by pool capacity,
                  // otherwise by MaximumAllocation.
                  upperMemValue = ( capacity / increment ) * increment;
                  upperMinMemValue = upperMemValue;
               } else
               {
                  upperMemValue = ( maxAlloc / increment ) * increment;
                  upperMinMemValue = upperMemValue;
               }
               // The lower bound depends on the OS resolved from the root allocation. For i5/OS it
               // is read as a string and parsed, so a non-numeric value throws
               // NumberFormatException.
               if ( isAIX )
               {
                  lowerMemValue = (Long)RscUtils.getPropertyObject( hostName, memPool, "MinimumAllocation" );
                  lowerMinMemValue = lowerMemValue;
                  lowerMaxMemValue = lowerMemValue;
               } else
               {
                  lowerMemValue = Long.parseLong( RscUtils.getPropertyString( hostName, memPool, "MinimumAllocationOS400" ) );
                  lowerMinMemValue = lowerMemValue;
                  lowerMaxMemValue = lowerMemValue;
               }

               // The unit conversion happens before both the range and the increment checks, so
               // both compare converted values.
               Property memProp = rscAlloc.getProperty( "VirtualMinimum" );
               if ( memProp != null )
               {
                  Long mem = (Long)memProp.getValueObject();
                  userInputMinMem = mem;
                  if ( userInputMinMemUnits.equals( "GB" ) )
                  {
                     userInputMinMem = userInputMinMem * 1024;
                  }
                  if ( userInputMinMem < lowerMinMemValue || userInputMinMem > upperMinMemValue )
                  {
                     final String[] subs = new String[]
                        { lowerMinMemValue.toString(), upperMinMemValue.toString() };
                     String dftMsg = "Minimum memory value must be within the range " + subs[0] + " to " + subs[1] + ".";
                     throw new VSMException( LogUtils.pMsgE( "100", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }
                  // Minimum Memory must be a multiple of the pool increment.
                  if ( ( userInputMinMem % increment ) != 0 )
                  {
                     final String[] subs = new String[]
                        { Long.valueOf( increment ).toString() };
                     final String dftMsg = "Minimum Memory must be a multiple of " + subs[0] + ".";
                     throw new VSMException( LogUtils.pMsgE( "114", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }

               }

               // Assigned memory is mandatory; minimum and maximum are optional.
               memProp = rscAlloc.getProperty( "VirtualQuantity" );
               if ( memProp == null )
               {
                  String dftMsg = "Create virtual server requires a memory parameter.";
                  throw new VSMException( LogUtils.pMsgE( "544", null, dftMsg, CLASSNAME, METHODNAME ) );
               }

               userInputMem = (Long)memProp.getValueObject();
               if ( userInputMemUnits.equals( "GB" ) )
               {
                  userInputMem = userInputMem * 1024;
               }
               if ( userInputMem < lowerMemValue || userInputMem > upperMemValue )
               {
                  final String[] subs = new String[]
                     { lowerMemValue.toString(), upperMemValue.toString() };
                  String dftMsg = "Assigned memory value must be within the range " + subs[0] + " to " + subs[1] + ".";
                  throw new VSMException( LogUtils.pMsgE( "101", subs, dftMsg, CLASSNAME, METHODNAME ) );
               }

               // Assigned Memory must be a multiple of the pool increment.
               if ( ( userInputMem % increment ) != 0 )
               {
                  final String[] subs = new String[]
                     { Long.valueOf( increment ).toString() };
                  final String dftMsg = "Assigned Memory must be a multiple of " + subs[0] + ".";
                  throw new VSMException( LogUtils.pMsgE( "114", subs, dftMsg, CLASSNAME, METHODNAME ) );
               }

               memProp = rscAlloc.getProperty( "VirtualLimit" );
               if ( memProp != null )
               {
                  Long mem = (Long)memProp.getValueObject();
                  userInputMaxMem = mem;
                  if ( userInputMaxMemUnits.equals( "GB" ) )
                  {
                     userInputMaxMem = userInputMaxMem * 1024;
                  }
                  if ( userInputMaxMem < lowerMaxMemValue )
                  {
                     final String[] subs = new String[]
                        { lowerMaxMemValue.toString(), Long.toString( capacity ) };
                     String dftMsg = "Maximum memory value must be within the range " + subs[0] + " to " + subs[1] + ".";
                     throw new VSMException( LogUtils.pMsgE( "102", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }
                  // Maximum Memory must be a multiple of the pool increment.
                  if ( ( userInputMaxMem % increment ) != 0 )
                  {
                     final String[] subs = new String[]
                        { Long.valueOf( increment ).toString() };
                     final String dftMsg = "Maximum Memory must be a multiple of " + subs[0] + ".";
                     throw new VSMException( LogUtils.pMsgE( "114", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }

               }

               memProp = rscAlloc.getProperty( "AMEFactor" );
               if ( memProp != null )
               {
                  Long ame = (Long)memProp.getValueObject();
                  userInputAmeFactor = ame;
                  // Only values from 1 to 99 are rejected. Zero, negatives and values of 100 or
                  // more pass here, despite the upper figure in the message.
                  if ( userInputAmeFactor != null && userInputAmeFactor > 0 && userInputAmeFactor < 100 )
                  {
                     final String[] subs = new String[]
                        { "0", "100", "1000" };
                     String dftMsg = "AME Factor must be within the range " + subs[1] + " to " + subs[2] + ", or set to " + subs[0]
                           + " to disable.";
                     throw new VSMException( LogUtils.pMsgE( "151", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }
               }

            } // end if in memory pool

            // Every volume is collected. If several carry a true load-source flag, the last one is
            // kept. Boolean.parseBoolean treats anything other than a case-insensitive "true",
            // including null, as false.
            if ( resourceType.equals( "StorageVolume" ) )
            {
               userInputStgVolumes.add( rscAlloc );

               Property ibmiLoadSource = rscAlloc.getProperty( "IBMILoadSource" );

               if ( ibmiLoadSource != null )
               {
                  boolean isTrue = Boolean.parseBoolean( ibmiLoadSource.getValue() );
                  if ( isTrue )
                  {
                     userInputLoadSourceStgVolume = rscAlloc;

                  }
               }
               Property ibmiAltLoadSource = rscAlloc.getProperty( "IBMIAltLoadSource" );

               if ( ibmiAltLoadSource != null )
               {
                  boolean isTrue = Boolean.parseBoolean( ibmiAltLoadSource.getValue() );
                  if ( isTrue )
                  {
                     userInputAltLoadSourceStgVolume = rscAlloc;

                  }
               }
            }

            if ( resourceType.equals( "VLANEndpointSettings" ) )
            {
               userInputVethAdapters.add( rscAlloc );
            }

            if ( resourceType.equals( "PhysicalVolume" ) )
            {
               this.userInputPhysVolumes.add( rscAlloc );
            }

            // Slots named LoadSource and AltRestart go to their own fields, and all other slots to
            // the list. An AltRestart slot is kept only when its first value is not "None",
            // ignoring case.
            if ( resourceType.equals( "Slot" ) )
            {
               String resourceName = rscAlloc.getResourceName();

               if ( resourceName.equals( "LoadSource" ) )
               {
                  userInputLoadSource = rscAlloc;
               } else if ( resourceName.equals( "AltRestart" ) )
               {
                  Property altRestartProp = rscAlloc.getProperty( "AltRestart" );
                  if ( altRestartProp != null )
                  {
                     String altRestartName = ( (String[])altRestartProp.getValueObject() )[0];
                     if ( !altRestartName.equalsIgnoreCase( "None" ) )
                     {
                        this.userInputAltRestart = rscAlloc;
                     }
                  }
               } else
               {
                  userInputSlots.add( rscAlloc );
               }
            }

            // The presence of this allocation alone marks the server remote-restart capable. Each
            // of its properties is optional and leaves the inherited field unchanged when absent.
            if ( resourceType.equals( "RemoteRestartCandidate" ) )
            {
               userInputRemoteRestartCapable = 1;
               Property primaryViosIDProp = rscAlloc.getProperty( "rrCandidatePriVios" );
               if ( primaryViosIDProp != null )
               {
                  this.userPrimaryViosID = (Integer)primaryViosIDProp.getValueObject();
               }

               Property secondaryViosIDProp = rscAlloc.getProperty( "rrCandidateSecVios" );
               if ( secondaryViosIDProp != null )
               {
                  this.userSecondaryViosID = (Integer)secondaryViosIDProp.getValueObject();
               }

               Property reservedStorageDeviceNameProp = rscAlloc.getProperty( "rrCandidateName" );
               if ( reservedStorageDeviceNameProp != null )
               {
                  this.userReservedStorageDeviceName = reservedStorageDeviceNameProp.getValue();
               }

               Property reservedStorageDeviceAutoSelectProp = rscAlloc.getProperty( "rrAutoSelect" );
               if ( reservedStorageDeviceAutoSelectProp != null )
               {
                  this.userInputRsdAutoSelect = (Integer)reservedStorageDeviceAutoSelectProp.getValueObject();
               }

               Property reservedStorageDeviceMinSizeProp = rscAlloc.getProperty( "rrMinDeviceSize" );
               if ( reservedStorageDeviceMinSizeProp != null )
               {
                  this.userInputMinRsdDeviceSize = (Long)reservedStorageDeviceMinSizeProp.getValueObject();
               }
            }

            if ( resourceType.equals( "SuspendResumeCandidate" ) )
            {
               userInputSuspendResumeCapable = 1;
            }

            // Dumps property metadata for every non-root allocation, including ones that matched
            // no branch above.
            if ( logger.isLoggable( Level.FINEST ) )
            {
               logger.finest( "**** Create VS Task Parm Dump *****" );
               logger.finest( "** Resource Alloc: " + rscAlloc.getResourceType() );
               logger.finest( "** Dumping Property List **" );
               int propCounter = 0;
               for ( Property prop : rscAlloc.getProperties() )
               {
                  logger.finest( "** Property Number **: " + propCounter++ );
                  logger.finest( "** Property Name **: " + prop.getName() );
                  logger.finest( "** Property Desc **: " + prop.getDescription() );
                  logger.finest( "** Property Rsc Type **: " + prop.getResourceType() );
               }
            }
         } // end if not the root object
      } // end for each alloc returned

      if ( logger.isLoggable( Level.FINER ) )
      {
         logger.exiting( CLASSNAME, METHODNAME );
      }
   }

}
