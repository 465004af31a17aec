package com.ibm.vmcontrol.rf.zmgr.common;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrConstants.ServerType;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

@SuppressWarnings("deprecation")
@Copyright ("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ZMgrCapabilityUtils {
   
   private final static String CLASSNAME = ZMgrCapabilityUtils.class.getName();
   
   //
   // Build a virtual disk table row
   //
   public static ParameterList buildDiskTableRow (long row, String name, long size, long resourceOID, String poolName, boolean newStorageResource, String mode) {
   	
      String methodName = "buildDiskTableRow";
   	// The guard skips building the trace record when FINER logging is off.
   	if (Log.logger.isLoggable(Level.FINER)) {
   		Log.logger.entering(CLASSNAME, methodName);
   	}
      
   	// Every parameter in the row shares this id, so together they form one LogicalVolume instance.
   	// Row numbers must therefore be unique within a table. For example, row 3 gives
   	// "NEW_RESOURCEID_DISK3".
   	String diskResourceID = "NEW_RESOURCEID_DISK" + row;
      //
      // Setup the disk name parameter
      //
      ParameterText diskName = new ParameterText(25, "Disk Name", "Disk Name", 0, 0);
      diskName.setValue(name);
      diskName.setVisibility(Visible.CONSTANT);
      diskName.setPropertyType (1);
      //Minimum & Maximum name length
      diskName.setMin(1);
      diskName.setMax(64);
      diskName.setPropertyName("Name");
      diskName.setResourceId(diskResourceID);
      diskName.setResourceInstanceName(diskResourceID);
      diskName.setResourceInstanceType("LogicalVolume");
      
      //
      // A unique identifier for the disk row, taken from the row number
      //
      ParameterText identifier = new ParameterText(273, "Identifier", "Identifier", 0, 0);
      // The identifier holds the row number as text, so it is only as unique as the row numbers
      // passed in.
      identifier.setValue(Long.toString(row));
      identifier.setVisibility(Visible.HIDDEN);
      identifier.setPropertyType (1);
      identifier.setMin(1);
      identifier.setMax(255);
      identifier.setPropertyName("Identifier");
      identifier.setResourceId(diskResourceID);
      identifier.setResourceInstanceName(diskResourceID);
      identifier.setResourceInstanceType("LogicalVolume");

   	//
      // An internal field holding the disk's original place in the
      // order of attachments.
      // Read-only, not displayed.
      //
      ParameterLong originalPriority = new ParameterLong(274, "Original Priority", "Original Priority", 0, 0);      
      // Original priority and priority both start at the row number.
      originalPriority.setValue(row);
      originalPriority.setVisibility(Visible.HIDDEN);
      originalPriority.setResourceId(diskResourceID);
      originalPriority.setResourceInstanceName(diskResourceID);
      originalPriority.setPropertyName("OriginalPriority");
      
      //
      // An internal field to note the disks's current place in the
      // order of attachments.
   	// Read-only, not displayed.
      //
      ParameterLong priority = new ParameterLong(275, "Priority", "Priority", 0, 0);
      priority.setValue(row);
      priority.setVisibility(Visible.HIDDEN);
      priority.setResourceId(diskResourceID);
      priority.setResourceInstanceName(diskResourceID);
      priority.setPropertyName("Priority");

   	//
      // Whether the user has just created this disk.
      // Read-only, not displayed.
      //
      ParameterBoolean justAdded = new ParameterBoolean(276, "Just Added", "Just Added");
      justAdded.setValue(newStorageResource);
      justAdded.setVisibility(Visible.HIDDEN);
      justAdded.setPropertyName("JustAdded");
      justAdded.setResourceId(diskResourceID);
      justAdded.setResourceInstanceName(diskResourceID);
      justAdded.setResourceInstanceType("LogicalVolume");
      justAdded.setPropertyName("JustAdded");

   	//
      // If the user has marked a disk for deletion.
      // Read-only, not displayed.
      //
      ParameterBoolean shouldRemove = new ParameterBoolean(277, "Should Remove", "Should Remove");
      // A freshly built row is never marked for removal.
      shouldRemove.setValue(false);   
      shouldRemove.setVisibility(Visible.HIDDEN);
      shouldRemove.setResourceId(diskResourceID);
      shouldRemove.setResourceInstanceName(diskResourceID);
      shouldRemove.setPropertyName("ShouldRemove");

      //
      // Holds a disks current Pool
      //
      ParameterText storagePool = new ParameterText(248, "Storage Pool", "Storage Pool", 0, 0);
      storagePool.setValue(poolName);
      storagePool.setPropertyName("DiskPool");
      storagePool.setResourceId(diskResourceID);
      storagePool.setResourceInstanceName(diskResourceID);
      storagePool.setResourceInstanceType("LogicalVolume");
      storagePool.setVisibility(Visible.CONSTANT);
      
      //
      // Setup the disk size parameter
      //
      ParameterLong diskSize = new ParameterLong(26, "Disk Size", "Disk Size", 0, 0);
      diskSize.setValue(size);
      diskSize.setMin(1);
      // Growth is capped at twice the starting size. For example, size 10 gives a range of 1 to
      // 20.
      diskSize.setMax(diskSize.getValue() * 2);   // Disk size can grow to maximum of two times original size
      diskSize.setPropertyName("Size");
      diskSize.setResourceId(diskResourceID);
      diskSize.setResourceInstanceName(diskResourceID);
      diskSize.setResourceInstanceType("LogicalVolume");
      diskSize.setVisibility(Visible.CONSTANT);
      
      //
      // Disk OID
      //
      ParameterLong OID = new ParameterLong(8, "Disk OID", "Disk OID", 0, 0);
      OID.setValue(resourceOID);
      OID.setPropertyName("StorageResourceOID");
      OID.setResourceId(diskResourceID);
      OID.setResourceInstanceName(diskResourceID);
      OID.setResourceInstanceType("LogicalVolume");
      // The OID travels with the row but is never displayed.
      OID.setVisibility(Visible.HIDDEN);  // The OID should not be visible
      
      //
      //Disk Emulation mode
      //
      ParameterText emulationMode = new ParameterText(9, "Emulation mode", "Emulation mode", 0, 0);
      emulationMode.setValue(mode);
      emulationMode.setPropertyName("DiskEmulationMode");
      emulationMode.setResourceId(diskResourceID);
      emulationMode.setResourceInstanceName(diskResourceID);
      emulationMode.setResourceInstanceType("LogicalVolume");
   	
      // A null mode is hidden rather than shown as a blank value.
      if(mode == null) {
         emulationMode.setVisibility(Visible.HIDDEN);
      } else {
         emulationMode.setVisibility(Visible.CONSTANT);
      }
      
      //
   	//Device Emulation Mode Modified
   	//
      ParameterBoolean modeModified = new ParameterBoolean(10, "Mode Modified", "Mode Modified");
      // A freshly built row starts with its emulation mode unchanged.
      modeModified.setValue(false);
      modeModified.setVisibility(Visible.HIDDEN);
      modeModified.setResourceId(diskResourceID);
      modeModified.setResourceInstanceName(diskResourceID);
      modeModified.setPropertyName("DiskEmulationModeModified");
      
   	if (Log.logger.isLoggable(Level.FINER)) {
   		Log.logger.exiting(CLASSNAME, methodName);
   	}
   	
      return new ParameterList (new Parameter[] {diskName, identifier, originalPriority, priority, justAdded, shouldRemove, storagePool, diskSize, OID, emulationMode, modeModified});
      
   }
   
   //
   // Build a virtual network table row
   //
   public static ParameterList buildNetworkTableRow (String networkName, int networkId, String servers, String adapterURI, boolean created, String mode, int row) {
          	
   	final String methodName="buildNetworkTableRow";
      if (Log.logger.isLoggable(Level.FINER)) {
         Log.logger.entering(CLASSNAME,"buildNetworkTableRow");
      }
      
      // The separator keeps ids distinct: network 1 row 12 gives "..._1_12", while network 11 row
      // 2 gives "..._11_2".
      String networkResourceID = "NEW_RESOURCEID_NETWORK_"+networkId + "_" + row;

      
   	ParameterText   virtNetworkName = new ParameterText(0, "networkName", "");
   	ParameterLong   virtNetworkId   = new ParameterLong(1, "netID", "");   
   	ParameterText   virtServers     = new ParameterText(3, "servers", "");
   	ParameterBoolean created2       = new ParameterBoolean(4, "createNew", "");
   	ParameterText emulationMode     = new ParameterText(5, "emulationMode", "");
      ParameterText networkAdapterURI = new ParameterText(6, "adapterURI", "");
      ParameterText rowId             = new ParameterText(314, "rowId", "");
   
   	//
   	// set the data for the network table
   	//
      virtNetworkName.setValue(networkName);
      virtNetworkName.setPropertyName("VLANName");
      virtNetworkName.setPropertyType (1);
      virtNetworkName.setResourceInstanceType("LogicalNetwork");
      virtNetworkName.setResourceInstanceName(networkResourceID);
      virtNetworkName.setResourceId(networkResourceID);
      virtNetworkName.setVisibility(Visible.CONSTANT);
   
      virtNetworkId.setValue(networkId);
      virtNetworkId.setPropertyName("VLANid");
      virtNetworkId.setPropertyType (8);
      virtNetworkId.setResourceInstanceType("LogicalNetwork");
      virtNetworkId.setResourceInstanceName(networkResourceID);
      virtNetworkId.setResourceId(networkResourceID);
      virtNetworkId.setVisibility(Visible.CONSTANT);
      
      virtServers.setValue(servers);
      virtServers.setPropertyName("Servers");
      virtServers.setPropertyType (1);
      virtServers.setResourceInstanceType("LogicalNetwork");
      virtServers.setResourceInstanceName(networkResourceID);
      virtServers.setResourceId(networkResourceID);
      virtServers.setVisibility(Visible.CONSTANT);

      created2.setValue(created);
      created2.setPropertyName("CreateNew");
      created2.setPropertyType (15);
      created2.setResourceInstanceType("LogicalNetwork");
      created2.setResourceInstanceName(networkResourceID);
      created2.setResourceId(networkResourceID);
      created2.setVisibility(Visible.HIDDEN);

      emulationMode.setValue(mode);  
      emulationMode.setPropertyName("VLANEmulationMode");
      emulationMode.setPropertyType (1);
      emulationMode.setResourceInstanceType("LogicalNetwork");
      emulationMode.setResourceInstanceName(networkResourceID);
      emulationMode.setResourceId(networkResourceID);
      emulationMode.setVisibility(Visible.HIDDEN);
            
      networkAdapterURI.setValue(adapterURI);
      networkAdapterURI.setPropertyName("VLANAdapterURI");
      networkAdapterURI.setPropertyType(1);
      networkAdapterURI.setResourceInstanceType("LogicalNetwork");
      networkAdapterURI.setResourceInstanceName(networkResourceID);
      networkAdapterURI.setResourceId(networkResourceID);
      networkAdapterURI.setVisibility(Visible.HIDDEN);
      
      //
   	//The row id parameter, set from the network name, keeps track of a row
   	//within the virtual networks table - it is hidden
   	//
      rowId.setValue(networkName);
      rowId.setPropertyName("VirtualNetworkRowId");
      rowId.setResourceInstanceType("LogicalNetwork");
      rowId.setResourceInstanceName(networkResourceID);
      rowId.setResourceId(networkResourceID);
      rowId.setVisibility(Visible.HIDDEN);
      
      ParameterList parms = null;
      
      // Without a mode there is no visible mode column. With one, the display parameter is
      // inserted third, so the row layout depends on the mode.
      if(mode == null) {
         parms = new ParameterList (new Parameter[] {virtNetworkName, virtNetworkId, virtServers, created2, emulationMode, networkAdapterURI, rowId});
      } else {
         //
   	   //Used to display the Emulation mode to user
   	   //
         ParameterText emumodeDisplay    = new ParameterText(2, "emulationMode", "");
         // A mode other than these three leaves the display value unset, while the column stays
         // visible.
         if( "e1000".equals(mode) ) {
            emumodeDisplay.setValue(ZMgrStringFetcher.getString("ZMGR_E1000_LABEL",ZMgrUtils.getLocale()) ) ;
         } else if( "rtl8139".equals(mode) ) {
            emumodeDisplay.setValue(ZMgrStringFetcher.getString("ZMGR_RTL8139_LABEL",ZMgrUtils.getLocale()) ) ;
         } else if ( "virtio".equals(mode)) {
            emumodeDisplay.setValue(ZMgrStringFetcher.getString("ZMGR_VIRTIO_LABEL",ZMgrUtils.getLocale()) ) ;
         }
         // This shares the property name with the hidden parameter. The hidden one carries the raw
         // mode and this one the localized label.
         emumodeDisplay.setPropertyName("VLANEmulationMode");
         emumodeDisplay.setPropertyType (1);
         emumodeDisplay.setResourceInstanceType("LogicalNetwork");
         emumodeDisplay.setResourceInstanceName(networkResourceID);
         emumodeDisplay.setResourceId(networkResourceID);
         emumodeDisplay.setVisibility(Visible.CONSTANT);
         
         parms = new ParameterList (new Parameter[] {virtNetworkName, virtNetworkId, emumodeDisplay, virtServers, created2, emulationMode, networkAdapterURI, rowId});
      }
      
   
      if (Log.logger.isLoggable(Level.FINER)) {
         Log.logger.exiting(CLASSNAME,"buildNetworkTableRow");
      }
      
      return parms;
   }
   
   //
   // Build the boot sequence parameters. Up to three may be displayed depending on
   // the server type and the current configuration
   //
   public static void buildBootSequenceParm(Capability capability, ServerType serverType, ZMgrMiscAttributes attrs, ResourceInstance vsRI)
   {
	   String methodName = "buildBootSequenceParm";
      if (Log.logger.isLoggable(Level.FINER)) {
         Log.logger.entering(CLASSNAME,"buildBootSequenceParm");
      }   
      
      
      // The cast requires that parameter, when present, to be a selection list. When it is absent,
      // the method changes nothing.
      ParameterSelectionList bootSequence1 = (ParameterSelectionList)capability.getKnownParameter(209);
      ParameterSelectionList bootSequence2 = null;
      ParameterSelectionList bootSequence3 = null;
      boolean hasDisks    = false;
      // These stay false when there is no boot parameter. The visibility rules below only run when
      // it exists.
      boolean hasNetworks = false;
      
      //
      // if there is no capability for boot sequence, then we may not process it
      //
      if ( bootSequence1 != null) {
         
         //
         // check for existence of 1 or more disks
         //
         hasDisks = hasDisks(capability);
         //
         // check for existence of 1 or more networks
         //
         hasNetworks = hasNetworks(capability,vsRI);
      }
      
      //
      // for System x (or all server types), setup some more boot sequence entries
      //
      if (serverType == ServerType.ALL || serverType == ServerType.SYSTEMX) {
         // For other server types these stay null, and only the first boot entry is configured.
         bootSequence2 = (ParameterSelectionList)capability.getKnownParameter(210);
         bootSequence3 = (ParameterSelectionList)capability.getKnownParameter(211);
      }
   
      // build the boot sequence selections only when the boot sequence parameter exists
      if ( bootSequence1 != null) {
         //
         // Initialize all boot sequence options. Depending on the disks and networks present,
         // some get overridden below.
         //
         Selection disk    = new Selection("virtual-disk", ZMgrStringFetcher.getString("ZMGR_DISK_BOOT_SEQ_LABEL", ZMgrUtils.getLocale()) );
         Selection network = new Selection("network-adapter",  ZMgrStringFetcher.getString("ZMGR_NETWORK_BOOT_SEQ_LABEL",ZMgrUtils.getLocale()) );
         Selection media   = new Selection("virtual-media",ZMgrStringFetcher.getString("ZMGR_MEDIA_BOOT_SEQ_LABEL",ZMgrUtils.getLocale()) );
         Selection empty   = new Selection("empty",ZMgrStringFetcher.getString("ZMGR_EMPTY_BOOT_SEQ_LABEL",ZMgrUtils.getLocale()) );
   
         Selection[] options      = null;
         Selection[] options2_3   = null;
         Selection[] valuesSeq1   = new Selection[] {disk};
         Selection[] valuesSeq2   = new Selection[] {empty};
         Selection[] valuesSeq3   = new Selection[] {empty};
         
         //
         // it doesn't make sense to include Networks on the field until an actual network exists.
         // -or- if there are no disks
         //  1. networks but no disks (could be added for network boot), so include both with network preferred
         //  2. no networks but disks, so include both with disk preferred
         //  3. no networks and no disks, so include only media
         //
         if( hasDisks ) {
            if( hasNetworks ){
               // options2_3 always starts with "empty" so later positions can be left unused. It
               // never offers the network adapter, so network boot can only be first.
               options     = new Selection[] {disk,     network,  media};
               options2_3  = new Selection[] {empty,    disk,     media};
               valuesSeq1  = new Selection[] {disk};
               valuesSeq2  = new Selection[] {media};
               valuesSeq3  = new Selection[] {empty};
            } else {
               options     = new Selection[] {disk,      media};
               options2_3  = new Selection[] {empty,     disk,   media};
               valuesSeq1  = new Selection[] {disk};
               valuesSeq2  = new Selection[] {media};
            }  
         } else {
            if( hasNetworks ){
               // With networks but no disks, network is preferred first and media is offered
               // second.
               options     = new Selection[] {network,   media};
               options2_3  = new Selection[] {empty,     media};
               valuesSeq1  = new Selection[] {network};
               valuesSeq2  = new Selection[] {media};
            } else {
               // With neither disks nor networks, media is the only choice for the first position.
               options     = new Selection[] {media};
               options2_3  = new Selection[] {empty,     media};
               valuesSeq1  = new Selection[] {media};
            } 
         }

         //
         // if no attributes were passed in, build them from the current parameter values
         //
         if (attrs == null) {
            // Reassigning the parameter gives this method its own attributes object; the caller's
            // reference stays null.
            attrs = new ZMgrMiscAttributes();
            List<String> sequences = new ArrayList<String>();
            if ( bootSequence1 != null ) {
               SelectionList values    = bootSequence1.getValues();
               
               //
               // Adding extra check for null        
               //
               if(values != null){
                  // Only the first selection of each list is read as that position's current
                  // choice.
                  sequences.add(values.getSelections()[0].getId());   
               }
            }
            if ( bootSequence2 != null ) {
               SelectionList values    = bootSequence2.getValues();
               
               //
               // Adding extra check for null        
               //
               if(values != null){
                  sequences.add(values.getSelections()[0].getId());
               }
            }
            if ( bootSequence3 != null ) {
               SelectionList values    = bootSequence3.getValues();
               
               //
               // Adding extra check for null        
               //
               if(values != null){
                  sequences.add(values.getSelections()[0].getId());
               }
            }
            // remove duplicate entries, moving later entries up
            if ( sequences.size() > 1 && sequences.get(0).equals(sequences.get(1))) {
               sequences.set(1, "empty");
               if ( sequences.size() > 2) {
                  sequences.set(1, sequences.get(2));
                  sequences.set(2, "empty");
               }
            }
            // A third entry that repeats either earlier one is cleared. For example, [disk, media,
            // disk] becomes [disk, media, empty].
            if ( sequences.size() > 2 && (sequences.get(1).equals(sequences.get(2)) || sequences.get(0).equals(sequences.get(2))) ) {
               sequences.set(2, "empty");
            }
            attrs.setBootSequence(sequences);           
         }
         
         //
         // set the values for the boot sequence parameters from the attributes
         //
         List<String> sequences = attrs.getBootSequence();
         if (sequences != null ) {
            if (sequences.size() > 0) {
               String sequence = sequences.get(0);
               // An id not matched here leaves the first position at the default chosen from the
               // table above.
               if (sequence.equals("virtual-disk")) {
                  valuesSeq1[0] = disk;
               } else if (sequence.equals("network-adapter")) {
                  valuesSeq1[0] = network;
               } else if (sequence.equals("virtual-media")) {
                  valuesSeq1[0] = media;
               }
         
            }
            //
            // only do the following if there is a second boot sequence element
            //
            if (sequences.size() > 1) {
               String sequence = sequences.get(1);
               // Positions two and three never accept "network-adapter", which matches options2_3.
               // Any id not listed here keeps the default picked from the disk and network table
               // above.
               if (sequence.equals("empty")) {
                  valuesSeq2[0] = empty;
               } else if (sequence.equals("virtual-disk")) {
                  valuesSeq2[0] = disk;
               } else if (sequence.equals("virtual-media")) {
                  valuesSeq2[0] = media;
               }   
            }
            //
            // only do the following if there is a third boot sequence element
            //
            if (sequences.size() > 2) {
               String sequence = sequences.get(2);
               if (sequence.equals("empty")) {
                  valuesSeq3[0] = empty;
               } else if (sequence.equals("virtual-disk")) {
                  valuesSeq3[0] = disk;
               } else if (sequence.equals("virtual-media")) {
                  valuesSeq3[0] = media;
               }   
            }
         }
         
         //
         // set parameters for boot sequence #1
         //
         bootSequence1.setOptions(new SelectionList(options));
         bootSequence1.setValues(new SelectionList(valuesSeq1));
         bootSequence1.setPropertyName("BootSequence1");
         bootSequence1.setPropertyType(20);
         bootSequence1.setResourceId("BootParms");
         bootSequence1.setResourceInstanceName("BootSequence1");
         bootSequence1.setResourceInstanceType("Capability");
         bootSequence1.setVisibility(Visible.ACTIVE);
         bootSequence1.setDescription(ZMgrStringFetcher.getString("ZMGR_BOOT_SEQUENCE_ONE_DESC",ZMgrUtils.getLocale()));
         
         //
         // set parameters for boot sequence #2
         //
         if (bootSequence2 != null)  {
            bootSequence2.setOptions(new SelectionList(options2_3));
            bootSequence2.setValues(new SelectionList(valuesSeq2));
            bootSequence2.setPropertyName("BootSequence2");
            bootSequence2.setPropertyType(20);
            bootSequence2.setResourceId("BootParms");
            bootSequence2.setResourceInstanceName("BootSequence2");
            bootSequence2.setResourceInstanceType("Capability");
            bootSequence2.setDescription(ZMgrStringFetcher.getString("ZMGR_BOOT_SEQUENCE_TWO_DESC",ZMgrUtils.getLocale()));
            
           //
           // hide the second entry when there are neither disks nor networks
           //     
            
           if( !(hasDisks|| hasNetworks)){
              // The second entry is offered only when there is something besides media to order.
              bootSequence2.setVisibility(Visible.NOT_SUPPORTED);
           }
           else{                     
              bootSequence2.setVisibility(Visible.ACTIVE);
           }
           
         }
         //
         // set parameters for boot sequence #3
         //
         if (bootSequence3 != null )  {
            
            bootSequence3.setOptions(new SelectionList(options2_3));
            bootSequence3.setValues(new SelectionList(valuesSeq3));
            bootSequence3.setPropertyName("BootSequence3");
            bootSequence3.setPropertyType(20);
            bootSequence3.setResourceId("BootParms");
            bootSequence3.setResourceInstanceName("BootSequence3");
            bootSequence3.setResourceInstanceType("Capability");
            bootSequence3.setDescription(ZMgrStringFetcher.getString("ZMGR_BOOT_SEQUENCE_THREE_DESC",ZMgrUtils.getLocale()));
            
            //
            // show the third entry only when there are both disks and networks
            //     
             
            if( hasDisks && hasNetworks)
                bootSequence3.setVisibility(Visible.ACTIVE);
            else
                bootSequence3.setVisibility(Visible.NOT_SUPPORTED);
            
         }  
               
      }
      
           
      if (Log.logger.isLoggable(Level.FINER)) {
         Log.logger.exiting(CLASSNAME,"buildBootSequenceParm");
      }
   }      
   
}
