package com.ibm.vmcontrol.rf.power.hmcivm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.uim.provider.utils.NamedInstanceEnumerator;
import com.ibm.tivoli.uim.enums.UIMNamedInstanceEnumerator;
import com.ibm.tivoli.uim.model.UIMClass;
import com.ibm.tivoli.uim.model.UIMContext;
import com.ibm.tivoli.uim.model.UIMNamedInstance;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Builds UIM resource allocation setting instances from the HMC CLI discovery data. Each partition
 * gets up to five: defined memory, defined processor, current memory and current processor
 * (running partitions only), and i5/OS tagged I/O (HMC, OS400 partitions only).
 */
public class Utilities {

  /**
   * ConvertResourceAllocationSettings method converts the in-memory HMC SSH Discovery CLIData class,
   * and populates the array named instances for the related UIMClass
   *
   * @param cliInfo CLIData class that holds the HMC CLI SSH Discovery data
   * @param uimClass UIMClass which has the property to store array of named instances
   * @param context discovery request's context object
   * @return Named instance enumerator for the resource allocation settings
   */
  public static UIMNamedInstanceEnumerator convertResourceAllocationSettings (CLIData cliInfo, UIMClass uimClass, UIMContext context) {
    logger.entering (CLASSNAME, "convertResourceAllocationSettings", context);
    ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
    // load the lparID list
    ArrayList<?> lparList = cliInfo.getLparIDs();
    Iterator<?> li = lparList.iterator();
    String dispName = null;
    while ( li.hasNext() ) {
      String lparID = (String)li.next();
      Integer lpar_id = Integer.parseInt( lparID );
      // A failure inside this block is only logged and the loop moves to the next partition.
      // Instances already added for this partition stay in instArray, so a partition can end up
      // with only part of its settings.
      try {
        Hashtable<String, String> mTable = new Hashtable<String, String>();
        if ( cliInfo.useVirtualMemory( lpar_id ) ) {
          mTable.clear();
          mTable.put( "SettingID", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.memory.defined" );
          mTable.put( "Name", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.memory.defined" );
          // A desired I/O entitled memory of "auto" is reported as quantity 0.
          if ( "auto".equals(cliInfo.getProfDesiredIoEntitledMem(lpar_id)) ) {
            mTable.put( "VirtualQuantity", "0" );
          } else {
            mTable.put( "VirtualQuantity", cliInfo.getProfDesiredIoEntitledMem(lpar_id) );
          }
          mTable.put( "VirtualReservation", cliInfo.getProfMinMem( lpar_id ) );
          mTable.put( "VirtualLimit", cliInfo.getProfMaxMem( lpar_id ) );
          // Memory quantities are in units of 2^20 bytes, so a value of 4096 means 4 GiB.
          mTable.put( "AllocationUnits", "byte * 2^20" );
          mTable.put( "VirtualMinimum", cliInfo.getProfMinMem( lpar_id ) );
          mTable.put( "AutomaticAllocation", "true" );
          mTable.put( "AutomaticDeallocation", "true" );
          mTable.put( "ConsumerVisibility", "2" );  //Private
          mTable.put( "MappingBehavior", "1" ); //Ignored
          mTable.put( "ResourceType", "3" ); //memory
          mTable.put( "ChangeableType", "2" ); // immediate
          // Shared memory has no Reservation, Limit or Minimum, so these three get the
          // REMOVEPROPERTY marker instead of a number.
          mTable.put( "Reservation", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
          mTable.put( "Limit", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
          mTable.put( "Minimum", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
          mTable.put( "SettingsPurpose", "defined-mem" );
          dispName = LogUtils.pMsg ( "TOPOL_MEMDEFINED", null, "Saved Shared Memory Allocation" );
          mTable.put( "DisplayName", dispName );
          mTable.put( "SourceTokens", cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.memory.defined" );
          // SettingID and Name are "IBM:<id>.shared.memory.defined", and SourceTokens is the same
          // without the "IBM:" prefix. The other settings follow this pattern with their own
          // suffix.
          instArray.addAll( getNamedInstanceArray( uimClass, mTable ) );
        } else {
          mTable.clear();
          mTable.put( "SettingID", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".memory.defined" );
          mTable.put( "Name", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".memory.defined" );
          mTable.put( "VirtualQuantity", cliInfo.getProfDesiredMem( lpar_id ) );
          mTable.put( "VirtualReservation", cliInfo.getProfMinMem( lpar_id ) );
          mTable.put( "VirtualLimit", cliInfo.getProfMaxMem( lpar_id ) );
          mTable.put( "AllocationUnits", "byte * 2^20" );
          mTable.put( "VirtualMinimum", cliInfo.getProfMinMem( lpar_id ) );
          mTable.put( "AutomaticAllocation", "true" );
          mTable.put( "AutomaticDeallocation", "true" );
          mTable.put( "ConsumerVisibility", "1" );  //Public
          mTable.put( "MappingBehavior", "1" ); //Ignored
          mTable.put( "ResourceType", "3" ); //memory
          mTable.put( "ChangeableType", "2" ); // immediate
          if ( !cliInfo.useVirtualMemory( lpar_id ) ) {
            mTable.put( "Reservation", cliInfo.getProfDesiredMem( lpar_id ) );
            mTable.put( "Limit", cliInfo.getProfMaxMem( lpar_id ) );
            mTable.put( "Minimum", cliInfo.getProfMinMem( lpar_id ) );
          } else {
            mTable.put( "Reservation", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
            mTable.put( "Limit", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
            mTable.put( "Minimum", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
          }
          mTable.put( "SettingsPurpose", "defined-mem" );
          dispName = LogUtils.pMsg ( "TOPOL_MEMDEFINED", null, "Saved Memory Allocation" );
          mTable.put( "DisplayName", dispName );
          mTable.put( "SourceTokens", cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".memory.defined" );
          instArray.addAll( getNamedInstanceArray( uimClass, mTable ) );
        }

        Hashtable<String, String> pTable = new Hashtable<String, String>();
        // The defined processor setting uses the profile's processor mode. The current one below
        // uses the running mode, so the two can differ between shared and dedicated.
        if ( "shared".equals(cliInfo.getProfProcMode( lpar_id )) ) {
          pTable.put( "SettingID", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.processor.defined" );
          pTable.put( "Name", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.processor.defined" );
          pTable.put( "AllocationUnits", "Percent" );
          // Processing units are scaled to percent and truncated by intValue: "1.5" becomes 150
          // and "0.5" becomes 50. A value that does not parse throws into the catch below.
          pTable.put( "Reservation", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getProfDesiredProcUnits(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
          pTable.put( "Limit", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getProfMaxProcUnits(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
          // Virtual processor counts are scaled the same way, so 2 processors become "200".
          pTable.put( "VirtualMinimum", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getProfMinProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
          pTable.put( "VirtualQuantity", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getProfDesiredProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
          pTable.put( "VirtualLimit", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getProfMaxProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
          pTable.put( "AutomaticAllocation", "true" );
          pTable.put( "AutomaticDeallocation", "true" );
          pTable.put( "ConsumerVisibility", "2" ); //private
          pTable.put( "MappingBehavior", "1" ); //ignored
          pTable.put( "ResourceType", "2" ); //Processor
          pTable.put( "ChangeableType", "2" ); //immediate
          // PoolID and Weight are set only for shared processors. The tables are cleared before
          // reuse so these keys cannot reach a dedicated setting.
          pTable.put( "PoolID", cliInfo.getProfSharedProcPoolID(lpar_id) );
          pTable.put( "Minimum", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getProfMinProcUnits(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
          String compatMode = cliInfo.getProfProcCompatMode(lpar_id);
          if( compatMode != null ) {
            pTable.put( "CompatibilityMode", compatMode );
          }
          dispName = LogUtils.pMsg ( "TOPOL_PROCDEFINED", null, "Saved Processor Allocation" );
          pTable.put( "DisplayName", dispName );
          pTable.put( "SettingsPurpose", "defined-proc" );
          // Weight is kept only for uncapped sharing; capped partitions get the REMOVEPROPERTY
          // marker. A null sharing mode throws here, so the catch below skips the rest of this
          // partition.
          if( cliInfo.getProfSharingMode(lpar_id).equals("uncap" ) ) {
            pTable.put( "Weight", cliInfo.getProfUncapWeight(lpar_id) );
          } else {
            pTable.put( "Weight", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
          }
          pTable.put( "SourceTokens", cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.processor.defined");
          instArray.addAll( getNamedInstanceArray( uimClass, pTable ) );
        } else {
          // Clearing drops any keys left from the memory setting built above.
          pTable.clear();
          pTable.put( "SettingID", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".dedicated.processor.defined" );
          pTable.put( "Name", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".dedicated.processor.defined" );
          pTable.put( "AllocationUnits", "Percent" );
          // The dedicated defined setting converts its values with doubleParse, not the times-100
          // scaling used for shared processors.
          pTable.put( "Minimum", doubleParse(cliInfo.getProfMinProcs( lpar_id ) ) );
          pTable.put( "Reservation", doubleParse(cliInfo.getProfDesiredProcs( lpar_id ) ) );
          pTable.put( "Limit", doubleParse(cliInfo.getProfMaxProcs( lpar_id ) ) );
          pTable.put( "VirtualMinimum", doubleParse(cliInfo.getProfMinProcs( lpar_id ) ) );
          pTable.put( "VirtualQuantity", doubleParse(cliInfo.getProfDesiredProcs( lpar_id ) ) );
          pTable.put( "VirtualLimit", doubleParse(cliInfo.getProfMaxProcs( lpar_id ) ) );
          pTable.put( "AutomaticAllocation", "true" );
          pTable.put( "AutomaticDeallocation", "true" );
          pTable.put( "ConsumerVisibility", "1" ); //public
          pTable.put( "MappingBehavior", "1" ); //ignored
          pTable.put( "ResourceType", "2" ); //Processor
          pTable.put( "ChangeableType", "2" ); //immediate
          String compatMode = cliInfo.getProfProcCompatMode(lpar_id);
          if( compatMode != null ) {
            pTable.put( "CompatibilityMode", compatMode );
          }
          dispName = LogUtils.pMsg ( "TOPOL_PROCDEFINED", null, "Saved Processor Allocation" );
          pTable.put( "DisplayName", dispName );
          pTable.put( "SettingsPurpose", "defined-proc" );
          pTable.put( "SourceTokens", cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".dedicated.processor.defined");
          instArray.addAll( getNamedInstanceArray( uimClass, pTable ) );

        }
        // Current (active) settings exist only for a running partition. A stopped partition gets
        // only its defined settings.
        if( cliInfo.isRunning( lpar_id ) ) {
          if( cliInfo.useVirtualMemory( lpar_id ) ) {
            // mTable still holds the defined memory keys, so it is cleared before the current
            // setting is built.
            mTable.clear();
            mTable.put( "SettingID", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.memory.current" );
            mTable.put( "Name", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.memory.current" );
            // The pending value is compared with the text "null", not a Java null; that text is
            // reported as quantity 0.
            if ( "null".equals(cliInfo.getPendIoEntitiledMem(lpar_id)) ) {
              mTable.put( "VirtualQuantity", "0" );
            } else {
              mTable.put( "VirtualQuantity", cliInfo.getPendIoEntitiledMem( lpar_id ) );
            }
            // VirtualReservation for current memory is the system memory region size, which is the
            // same for every partition.
            mTable.put( "VirtualReservation", cliInfo.getMemRegionSize() );
            mTable.put( "VirtualLimit", cliInfo.getPendMaxMem( lpar_id ) );
            mTable.put( "AllocationUnits", "byte * 2^20" );
            mTable.put( "VirtualMinimum", cliInfo.getPendMinMem( lpar_id ) );
            mTable.put( "AutomaticAllocation", "true" );
            mTable.put( "AutomaticDeallocation", "true" );
            mTable.put( "ConsumerVisibility", "2" );  //Private
            mTable.put( "MappingBehavior", "1" ); //Ignored
            mTable.put( "ResourceType", "3" ); //memory
            // Unlike the defined settings, which always use 2, the current setting is
            // DLPAR-changeable only if the partition reports that capability. Otherwise it is
            // marked not changeable.
            if( cliInfo.isMemDlparCapable( lpar_id ) ) {
              mTable.put( "ChangeableType", "1" ); // DLPAR
            } else {
              mTable.put( "ChangeableType", "3" ); // not changeable
            }
            mTable.put( "Reservation", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
            mTable.put( "Limit", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
            mTable.put( "Minimum", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
            mTable.put( "SettingsPurpose", "current-mem" );
            dispName = LogUtils.pMsg ( "TOPOL_MEMCURRENT", null, "Active Shared Memory Allocation" );
            mTable.put( "DisplayName", dispName );
            mTable.put( "SourceTokens", cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.memory.current" );
            instArray.addAll( getNamedInstanceArray( uimClass, mTable ) );
          } else {
            mTable.clear();
            mTable.put( "SettingID", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".dedicated.memory.current" );
            mTable.put( "Name", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".dedicated.memory.current" );
            mTable.put( "VirtualQuantity", cliInfo.getPendMem( lpar_id ) );
            mTable.put( "VirtualReservation", cliInfo.getMemRegionSize() );
            mTable.put( "VirtualLimit", cliInfo.getPendMaxMem( lpar_id ) );
            mTable.put( "AllocationUnits", "byte * 2^20" );
            mTable.put( "VirtualMinimum", cliInfo.getPendMinMem( lpar_id ) );
            mTable.put( "AutomaticAllocation", "true" );
            mTable.put( "AutomaticDeallocation", "true" );
            mTable.put( "ConsumerVisibility", "1" );  //Public
            mTable.put( "MappingBehavior", "1" ); //Ignored
            mTable.put( "ResourceType", "3" ); //memory
            if( cliInfo.isMemDlparCapable( lpar_id ) ) {
              mTable.put( "ChangeableType", "1" ); // DLPAR
            } else {
              mTable.put( "ChangeableType", "3" ); // not changeable
            }
            if ( !cliInfo.useVirtualMemory( lpar_id ) ) {
              mTable.put( "Reservation", cliInfo.getPendMem( lpar_id ) );
              mTable.put( "Limit", cliInfo.getPendMaxMem( lpar_id ) );
              mTable.put( "Minimum", cliInfo.getPendMinMem( lpar_id ) );
            } else {
              mTable.put( "Reservation", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
              mTable.put( "Limit", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
              mTable.put( "Minimum", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
            }
            mTable.put( "SettingsPurpose", "current-mem" );
            dispName = LogUtils.pMsg ( "TOPOL_MEMCURRENT", null, "Active Memory Allocation" );
            mTable.put( "DisplayName", dispName );
            mTable.put( "SourceTokens", cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".dedicated.memory.current" );
            instArray.addAll( getNamedInstanceArray( uimClass, mTable ) );
          }

          if( "shared".equals(cliInfo.getProcMode( lpar_id )) ) {
            // pTable still holds the defined processor keys. Without clearing, a dedicated current
            // setting could inherit PoolID, Weight or CompatibilityMode from a shared defined
            // setting.
            pTable.clear();
            pTable.put( "SettingID", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.processor.current" );
            pTable.put( "Name", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.processor.current" );
            pTable.put( "AllocationUnits", "Percent" );
            pTable.put( "Minimum", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendMinProcUnits(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "Reservation", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendProcUnits(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "Limit", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendMaxProcUnits(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "VirtualMinimum", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendMinProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "VirtualQuantity", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "VirtualLimit", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendMaxProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "AutomaticAllocation", "true" );
            pTable.put( "AutomaticDeallocation", "true" );
            pTable.put( "ConsumerVisibility", "2" ); //private
            pTable.put( "MappingBehavior", "1" ); //ignored
            pTable.put( "ResourceType", "2" ); //Processor
            if( cliInfo.isProcDlparCapable( lpar_id ) ) {
              pTable.put( "ChangeableType", "1" ); // DLPAR
            } else {
              pTable.put( "ChangeableType", "3" ); // not changeable
            }
            pTable.put( "PoolID", cliInfo.getPendSharedProcPoolID(lpar_id) );
            // As for the defined setting: Weight only when uncapped, otherwise the marker. A null
            // pending sharing mode throws into the catch.
            if( cliInfo.getPendSharingMode(lpar_id).equals("uncap" ) ) {
              pTable.put( "Weight", cliInfo.getPendUncapWeight(lpar_id) );
            } else {
              pTable.put( "Weight", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
            }
            // CompatibilityMode is added only when known, so a null leaves the key absent rather
            // than storing null, which Hashtable does not accept.
            String compatMode = cliInfo.getCurrProcCompatMode(lpar_id);
            if( compatMode != null ) {
              pTable.put( "CompatibilityMode", compatMode );
            }
            pTable.put( "SettingsPurpose", "current-proc" );
            dispName = LogUtils.pMsg ( "TOPOL_PROCCURRENT", null, "Active Processor Allocation" );
            pTable.put( "DisplayName", dispName );
            pTable.put( "SourceTokens", cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.processor.current");
            instArray.addAll( getNamedInstanceArray( uimClass, pTable ) );
          } else {
            pTable.clear();
            pTable.put( "SettingID", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".dedicated.processor.current" );
            pTable.put( "Name", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".dedicated.processor.current" );
            pTable.put( "AllocationUnits", "Percent" );
            // The dedicated current setting scales whole processor counts by 100, so 3 processors
            // become "300". The dedicated defined setting uses doubleParse instead.
            pTable.put( "Minimum", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendMinProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "Reservation", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "Limit", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendMaxProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "VirtualMinimum", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendMinProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "VirtualQuantity", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "VirtualLimit", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendMaxProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "AutomaticAllocation", "true" );
            pTable.put( "AutomaticDeallocation", "true" );
            pTable.put( "ConsumerVisibility", "1" );  //Public
            pTable.put( "MappingBehavior", "1" ); //Ignored
            pTable.put( "ResourceType", "2" ); //Processor
            if( cliInfo.isProcDlparCapable( lpar_id ) ) {
              pTable.put( "ChangeableType", "1" ); // DLPAR
            } else {
              pTable.put( "ChangeableType", "3" ); // not changeable
            }
            String compatMode = cliInfo.getCurrProcCompatMode(lpar_id);
            if( compatMode != null ) {
              pTable.put( "CompatibilityMode", compatMode );
            }
            pTable.put( "SettingsPurpose", "current-proc" );
            dispName = LogUtils.pMsg ( "TOPOL_PROCCURRENT", null, "Active Processor Allocation" );
            pTable.put( "DisplayName", dispName );
            pTable.put( "SourceTokens", cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".dedicated.processor.current");
            instArray.addAll( getNamedInstanceArray( uimClass, pTable ) );
          }
        }

        // isOS400 takes the String ID, while the other lookups take the parsed number.
        if (cliInfo.isHMC() && cliInfo.isOS400 ( lparID ) ) {
          String loadSource = null;
          String altRestartDevice = null;
          String none = "none";
          // A running partition reports its current load source and alternate restart device. A
          // stopped one reports the profile values.
          if ( cliInfo.isRunning(lpar_id)) {
            loadSource = cliInfo.getLoadSource(lpar_id);
            altRestartDevice = cliInfo.getAltRestartDevice(lpar_id);
          } else {
            loadSource = cliInfo.getProfLoadSource(lpar_id);
            altRestartDevice = cliInfo.getProfAltRestartDevice(lpar_id);
          }
          // Cleared so no processor keys from the setting above leak into the tagged I/O instance.
          pTable.clear();
          pTable.put("SettingID", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".i5taggedio");
          pTable.put("Name", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".i5taggedio");
          pTable.put("ResourceType", "11" );     //Tagged IO Type
          dispName = LogUtils.pMsg ( "TOPOL_I5TAGGEDIO", null, "i5/OS Tagged I/O" );
          pTable.put("DisplayName", dispName );
          // SettingsPurpose holds the tags, for example "LOADSOURCE=A,ALTRESTARTDEVICE=B". The
          // alternate restart device is added only when a load source is present. A null, empty or
          // "none" load source leaves an empty string.
          StringBuffer tagsBfr = new StringBuffer("");
          if ( ( loadSource != null ) && ( loadSource.length() > 0 ) && !( loadSource.equalsIgnoreCase(none) ) ) {
            tagsBfr.append("LOADSOURCE=").append(loadSource);
            if ( ( altRestartDevice != null ) && ( altRestartDevice.length() > 0 ) && !( altRestartDevice.equalsIgnoreCase(none) ) ) {
              tagsBfr.append(",").append("ALTRESTARTDEVICE=").append(altRestartDevice);
            }
          }
            pTable.put("SettingsPurpose", tagsBfr.toString());
            pTable.put("SourceTokens", cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".i5taggedio");
            instArray.addAll( getNamedInstanceArray( uimClass, pTable ) );
        }

      } catch (Throwable e) {
        // Only this partition is skipped; conversion continues with the next ID.
        logger.finer( "Failed to create ResourceAllocationSettings for lpar: " + lparID);
        logger.finer( e.getStackTrace().toString() );
        logger.logp(Level.FINER, CLASSNAME, "ConvertResourceAllocationSettings", "Got a throwable", e);
      }
    }
    logger.exiting (CLASSNAME, "convertResourceAllocationSettings");
    // Instances are in partition order, and within a partition in the order they were built. An
    // empty ID list yields an empty enumerator.
    return new NamedInstanceEnumerator( instArray.toArray( new UIMNamedInstance[ instArray.size() ] ) );
  } // end convertResourceAllocationSettings

    /** Name of this class */
    private static final String CLASSNAME = Utilities.class.getName();
    /** Common Logger instance used to write log messages */
    private static final CommonLogger logger = new CommonLogger (Logger.getLogger(CLASSNAME), "Power");

} // end class Utilities
