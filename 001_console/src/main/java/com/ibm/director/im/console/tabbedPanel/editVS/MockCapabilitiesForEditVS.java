package com.ibm.director.im.console.tabbedPanel.editVS;

import com.ibm.director.im.common.interfaces.service.EditVSMockEnablement;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.sysmgmt.utils.Copyright;

/**
 * Mock capabilities that fill the Edit VS panels with test data for each host type.
 */
@Copyright("\n\nLicensed Materials - Property of Examplesoft\n\n(C) Copyright Examplesoft Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft Corp.\n\n\n")
public class MockCapabilitiesForEditVS
{
    public static final int POWER_HMC = 0;
    public static final int POWER_IVM = 1;
    public static final int VMWARE = 2;
    
    public static final int XEN = 3;
    public static final int MSVS = 4;
    public static final int ZVM = 5;
    public static final int KVM = 6;
    public static final int ZENTERPRISE = 7;
    public static final int HYPERV = 8;
    private static final String PROCESSORRESOURCEINSTANCE = "ProcessorResourceInstance";
    private static final String DISKALLOCATION = "DiskAllocation";
    private static final String INITIAL_UNITS_ID = "Initial Units id";
    private static final String CONSTANT_5678 = "5678";
    private static final String CONSTANT_90AB = "90AB";
    private static final String CONSTANT_4E01 = "4E01";
    private static final String MINIDISK2 = "Minidisk2";   
    private static final String STARTING_LOCATION = "Starting location";
    private static final String OWNERVIRTUALADDRESS = "OwnerVirtualAddress";
    private static final String SERVERSETTINGSRESOURCEINSTANCE = "ServerSettingsResourceInstance";
    private static final String STARTINGLOCATION = "StartingLocation";    
    private static final String DISKSIZE = "DiskSize";
    private static final String SERVERSETTINGS = "ServerSettings";
    private static final String MINIDISK1 = "Minidisk1";
    private static final String DISK_SIZE = "Disk size";
    private static final String ACCESSMODE = "AccessMode";
    private static final String MULTIWRITE_PASSWORD = "Multiwrite password";
    private static final String MULTIWRITEPASSWORD = "MultiwritePassword";   
    private static final String DISKID = "DiskId";
    private static final String INACTIVE_PANEL_MESSAGE = 
        "You are editing the active settings of the virtual server. This panel cannot be edited, it is being diplayed for reference only.";    
    private static final String I5OS = "I5OS";
    
    /**
     * Stays ZVM until the first call sets it.
     */
    private static int hostType = ZVM;
    private Boolean isVMCTrunkRelease() {return EditVSMockEnablement.isVMCTrunkRelease();}
    private boolean isVSActive = true;
    private static boolean sharedProcMode = false;
    /**
     * Fills the known parameters of the capability with mock data, chosen by capability id and
     * host type, and returns the capability it was given. Ids without a branch change only
     * hostType.
     */
    public Capability getCapabilities(Capability capability, int newHostType) throws Exception {
        
        // hostType is static, so the value set by this call is seen by every instance and stays in
        // force for later calls. The action 12, 10 and 6 branches below read it instead of taking
        // a host type from their own capability.
        hostType = newHostType;
        // Both flags start false in this method, so the throws below run only when one of them is
        // set to true here.
        boolean throwExceptionToUIConstructor = false;
        boolean throwExceptionOnAddRow = false;        
        int action = capability.getId();
        ParameterList knownParms = capability.getKnownParameterList();
        
        if (action == 18) {
            
            processKvmSettingsSelection(knownParms);
            
        } else if (action == 1) {
            
            if (throwExceptionToUIConstructor) {
                throw new Exception("An exception thrown from getCapability() of Mock RF " +
                        "when called to construct an Edit VS tabbed panel");
            }
            
            isVSActive = getSettingsSelection(knownParms);

            // ZVM  Parameters
            
            if (hostType == ZVM) { // Edit Virtual Server for ZVM
            
                processProcessorParms(knownParms);
                
                //Processor Type Params.
                processZvmProcessorTypeParms(knownParms);
                processZvmAdvancedProcessorParms(knownParms, true, false, true);
                processZvmMemoryParms(knownParms);
                processZvmMiniDiskParms(knownParms);
                processZvmVirtualDiskParms(knownParms);
                processZvmTempDiskParms(knownParms);
                processZvmLinkedDiskParms(knownParms);
                processZvmDedicatedDiskParms(knownParms);
                processZvmNetworkParms(knownParms);
                processZvmServerSettingsParms(knownParms);
                
            } else if (hostType == KVM || hostType == ZENTERPRISE) { // Edit Virtual Server for KVM
    
                processVirtualizationModeParms(knownParms);
                processProcessorParms(knownParms);
    
                processKvmMemoryParms(knownParms);
                
                // Without the trunk release, the KVM disk, device and boot panels are filled
                // separately. With it, the shared disk parms and the boot lists are used, and the
                // boot lists are only made active because action is 1 here.
                if (!isVMCTrunkRelease()) {
                                    
                    processKvmPrimaryDiskParms(knownParms);
                
                    processKvmDataDisks(knownParms);
                    
                    processKvmDeviceParms(knownParms);
                    
                    processKvmBootDeviceParms(knownParms);
                } else {
                    processDiskParmsForEditVS(knownParms, "", action);
                    processKvmBootOrderParms(knownParms, action);
                }
                
                // zEnterprise shares the KVM processor, memory and disk panels but gets its own
                // network data.
                if (hostType == ZENTERPRISE) {
                    processZEnterpriseNetworkParms(knownParms, action);
                } else {
                    processKvmNetworkParms(knownParms, action);
                }

                
            } else if (hostType == POWER_HMC) { // Edit Virtual Server for Power
            
                processGeneralParms(knownParms); 
                processPowerProcessorParams(knownParms);
                processPowerMemoryParams(knownParms);
                processDiskParmsForEditVS(knownParms, "", action);
                processPowerNetworkParms(knownParms, action);
                processDevicesForCreateVS(knownParms, action);
                processPhysicalSlotsParm(knownParms);
                processIBMiSettingsParm(knownParms, action, I5OS);
                processExtendedParm(knownParms);
                
            }
            // VMWare  Parameter set
            
            else if (hostType ==  VMWARE) { // Edit Virtual Server for VMWare         

                processGeneralParms(knownParms);
                processProcessorParms(knownParms);
            
                processMemoryParms(knownParms);
             
                processDiskParmsForEditVS(knownParms, "", action);
               
                processVMwareNetworkParm(knownParms);
                
           } else if (hostType == HYPERV) {
               
                processProcessorParms(knownParms);
                processMemoryParms(knownParms);
                processDiskParmsForEditVS(knownParms, "", action);
                processHyperVNetworkParm(knownParms);
               
           }
            

        } else if (action == 12) {
            /*
             * ZVM 
             */
            
            ParameterLong initialProcParm =
                (ParameterLong) knownParms.getParameter(8);
            ParameterSelectionList minShareParm =
                (ParameterSelectionList) knownParms.getParameter(164);
            ParameterSelectionList maxShareParm =
                (ParameterSelectionList) knownParms.getParameter(165);
            ParameterTable procTypeTableParm =
                (ParameterTable) knownParms.getParameter(181);
            // The checks in this branch are independent ifs, not else-ifs. One call can fill the
            // dependent data of several panels, in the order written.
            if (initialProcParm != null)
            {
                processProcessorTypeParms(knownParms);
            }
            // Any one of 164, 165 or processor type table 181 is enough to rebuild the advanced
            // processor data.
            if (minShareParm != null || maxShareParm != null || procTypeTableParm != null)
            {
                processZvmAdvancedProcessorDependentData(knownParms);
            }
            
            /*
             * Dependent data for the disk panels (ZVM disks, or IBM i settings on Power)
             * and for the network panel selections.
             */
            
            ParameterSelectionList diskOwnerParm = (ParameterSelectionList) knownParms.getParameter(
                111);
            if (diskOwnerParm != null) {
                /*
                 * ZVM 
                 */
                processZvmDiskOwnerDependentData(knownParms);
            }
            
            ParameterSelectionList diskAllocTypeParm = (ParameterSelectionList) knownParms.getParameter(
                100);
            if (diskAllocTypeParm != null) {
                /*
                 * ZVM 
                 */
                processZvmDiskAllocTypeDependentData(knownParms);
            }
            
            ParameterSelectionList loadDevice = (ParameterSelectionList) knownParms
                    .getParameter(41);
            // A load device 41 that is present but NOT_SUPPORTED does not trigger the IBM i
            // settings.
            if (loadDevice != null && loadDevice.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
                /*
                 * Power IBM i 
                 */
                processIBMiSettingsParm(knownParms, action, I5OS);
            }
            
            ParameterSelectionList networkTypeParm = (ParameterSelectionList) knownParms.getParameter(
                125);
            if (networkTypeParm != null) {
                /*
                 * ZVM 
                 */
                
                // To test mocked Port Layer changes, populate the Port Layer parameter with
                // something - the presence or absence of the populated parameter should not
                // restrict test coverage.  
                ParameterSelectionList portLayerParm = 
                        (ParameterSelectionList) knownParms.getParameter(
                        175);
                // When network type 125 is present, port layer 175 selects the network type data
                // and its absence selects the LAN id data. When 125 is absent, port layer 175
                // alone drives the port layer data.
                if (portLayerParm != null) {
                    processZvmNetworkTypeDependentData(knownParms);
                } else {
                    processZvmLANIdDependentData(knownParms);
                }
            } else {
                // To test mocked Port Layer changes, populate the Port Layer parameter with
                // something - the presence or absence of the populated parameter should not
                // restrict test coverage.
                ParameterSelectionList portLayerParm = 
                        (ParameterSelectionList) knownParms.getParameter(
                        175);
                if (portLayerParm != null) {
                    processZvmPortLayerDependentData(knownParms);
                }
            }

            ParameterSelectionList firstBootDeviceParm =
                (ParameterSelectionList) knownParms.getParameter(209);
            if (firstBootDeviceParm != null) { // firstBootDeviceParm exists if we are for KVM
            	processKvmBootOrderParms(knownParms, action);
            	// Returning here skips the NPIV, storage pool, disk table and Power network checks
            	// below. A list that carries boot device 209 never gets that dependent data in the
            	// same call.
            	return capability;
            }
            
            ParameterSelectionList storageConnectionParm =
                (ParameterSelectionList) knownParms.getParameter(339);
            if (storageConnectionParm != null) { // i.e. if this is for NPIV
                processNPIVDependentPoolsAndVolumes(knownParms);
            }
            
            ParameterTable storagePoolTable =
                (ParameterTable) knownParms.getParameter(27);
            // Storage pool table 27 takes precedence. Table 272 drives the edit properties data
            // only when 27 is absent.
            if (storagePoolTable != null) { // i.e., if this is for Create VS with kvm NPIV
            	
            	if (isVMCTrunkRelease()) { 
            		processCreateNewDependentData(knownParms, hostType);
            	} else {
            		processKvmDataDiskDependentData(knownParms);
            	}
            	
            } else {
                ParameterTable assignedDisksTable = (ParameterTable) knownParms.getParameter(272);
                if (assignedDisksTable !=null){
                    processEditPropertiesDependentData(knownParms, hostType);
                }
            }
            
            ParameterTable networkPowerTable = (ParameterTable)
                    knownParms.getParameter(30);
            if (networkPowerTable != null) {
                processAdapterSettingsForPower(knownParms);
            }
        }  else if (action == 10) {
            if (throwExceptionOnAddRow) {
                throw new Exception("An exception thrown from getCapability() of Mock RF " +
                        "when called to add a row to a table");
            }
            
            // The add-row branch tests tables in a fixed order and handles only the first one
            // present: 23, 86, 94, 106, 115, 30, 181, 38, 272, then 27 with 297. Reordering these
            // checks changes which table gets the row when a list carries more than one.
            ParameterTable datadisksTableParm =
                (ParameterTable) knownParms.getParameter(23);
      
                         
            // Table 23 is taken here only for ZVM and KVM. For other host types, a list holding
            // table 23 falls through to the checks below.
            if (datadisksTableParm != null && (hostType==ZVM || hostType==KVM)) {
                
                ParameterSelectionList accessModeParm =
                    (ParameterSelectionList) knownParms.getParameter(147);
                // Access mode 147 alongside table 23 sends the row to the virtual disk table.
                // Without it, the row goes to the data disks table.
                if (accessModeParm != null) {
                    addToVirtualDiskTable(knownParms);
                } else {
                    addToDataDisksTable(knownParms);
                }
                
            } else {
                ParameterTable miniDiskTableParm =
                    (ParameterTable) knownParms.getParameter(86);
                if (miniDiskTableParm != null) {
                    addToMiniDiskTable(knownParms);
                } else {
                    ParameterTable tempDiskTableParm =
                        (ParameterTable) knownParms.getParameter(94);
                    if (tempDiskTableParm != null) {
                        addToTempDiskTable(knownParms);
                    } else {
                        ParameterTable linkedDiskTableParm =
                            (ParameterTable) knownParms.getParameter(106);
                        if (linkedDiskTableParm != null) {
                            addToLinkedDiskTable(knownParms);
                        } else {
                            ParameterTable dedicatedDiskTableParm =
                                (ParameterTable) knownParms.getParameter(115);
                            if (dedicatedDiskTableParm != null) {
                                addToDedicatedDiskTable(knownParms);
                            } else {
                                ParameterTable networkEthernetTableParm =
                                    (ParameterTable) knownParms.getParameter(30);
                                if (networkEthernetTableParm != null) {
                                    
                                    ParameterLong vlanIdParm = (ParameterLong) knownParms.getParameter(329);
                                    // For zEnterprise, a VLAN id 329 means the row is built from
                                    // the create network fields. Without it, the row is copied
                                    // from the rows selected in table 38. Every other host type
                                    // uses the ZVM/Power add.
                                    if (hostType==ZENTERPRISE) {
                                        if (vlanIdParm != null) {
                                            addToNetworkTableFromCreateNetwork(knownParms);
                                        }
                                        else {
                                            addToNetworkTableFromAddExistingNetwork(knownParms);
                                        }
                                        
                                    } else {
                                        addToZVMorPowerNetworkTable(knownParms);
                                    }

                                } else {
                                    ParameterTable processorTypeTableParm =
                                        (ParameterTable) knownParms.getParameter(181);
                                    if (processorTypeTableParm != null) {
                                        addToZvmProcessorTypeTable(knownParms);
                                    } else {
                                        ParameterTable powerNetworkAddTableParm =
                                            (ParameterTable) knownParms.getParameter(38);
                                        if (powerNetworkAddTableParm != null) {
                                            addToPowerOrKVMNetworkTable(knownParms);
                                        } else {
                                        	// Data Disks table
                                        	ParameterTable disksParm =
                                                (ParameterTable) knownParms.getParameter(272);
                                        	if (disksParm != null) {
                                        		addToDisksTable(knownParms, action);
                                        	} else {
                                            	// Storage pool table
                                                ParameterTable storagePoolsParm = (ParameterTable) knownParms.getParameter(
                                                        27);
                                                ParameterText poolNameParm = (ParameterText) knownParms.getParameter(
                                                        297);
                                                // A pool row is added only when both the pool table
                                                // and pool name 297 are present. Otherwise this call
                                                // adds nothing.
                                                if (storagePoolsParm != null && poolNameParm != null) {
                                                	addToStoragePoolTable(knownParms);
                                                }
                                        	}
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (action == 11) {
            // Edit and remove act only when disks table 272 is present.
            ParameterTable disksParm =
                (ParameterTable) knownParms.getParameter(272);
            if (disksParm != null) {
                editDisksTable(knownParms);
            }
        } else if (action == 20) {
            ParameterTable disksParm =
                (ParameterTable) knownParms.getParameter(272);
            if (disksParm != null) {
                removeDisksTable(knownParms);
            }
        } else if (action == 3
                   || action == 4
                   || action == 19) {
            
            if (throwExceptionToUIConstructor) {
                throw new Exception("An exception thrown from getCapability() of Mock RF " +
                        "when called to construct the create VS wizard");
            }
            
            processCreateVsActions(knownParms, action);
        } else if (action == 6) {
            // Only KVM and VMware get host pages. KVM then gets create-new data and VMware gets
            // relocation data.
            if (hostType==KVM || hostType==VMWARE) {
                processEditHostDiskPageBean(knownParms, "", action);
                processEditHostStoragePageBean(knownParms, "", action);
                if (hostType==KVM) {
                    processCreateNewDependentData(knownParms, hostType);                    
                } else {
                    processEditHostRelocationPageBean(knownParms, "", action);
                }
                
            }
        } else if (action == 27) {
            processIBMiSettingsParm(knownParms, action, I5OS);
        }
        return capability;

    }
    
    /**
     * Appends the rows selected in table 38 to the options of network table 30, with three cells
     * per row.
     */
    private void addToNetworkTableFromAddExistingNetwork(ParameterList knownParms) {
        
        /*
         * selected row attributes   --> Edit VS Create Network table attributes
         * ----------------------         ------------------------------------------ 
         * network_vlan_id           --> VLANID
         * network_virtual_server    --> VirtualServer
         * network_adapter           --> NetworkRowIdentifier
         */
        ParameterTable networkVirtualTableParm =
            (ParameterTable) knownParms.getParameter(38);
        ParameterTable editVSNetworkTable = 
            (ParameterTable) knownParms.getParameter(30);

        // A null value list or option list counts as empty, so the merge still works for a table
        // with no rows or no selection. Tables 38 and 30 must both be present, because they are
        // used directly.
        ParameterList selectedRowsList = networkVirtualTableParm.getValues();
        ParameterList[] selectedRows = null;
        if (selectedRowsList!=null) {
            selectedRows = selectedRowsList.getNestedParameterLists();
        } else {
            selectedRows = new ParameterList[0];
        }
        
        ParameterList rowList = editVSNetworkTable.getOptions();
        ParameterList[] rows = null;
        if (rowList!=null) {
            rows = rowList.getNestedParameterLists();
            
        } else {
            rows = new ParameterList[0];
        }
        
        // Existing rows stay first and the selected rows follow in selection order. Example: 2
        // existing rows and 3 selected rows give 5 rows, with the selected ones at indices 2 to 4.
        ParameterList[] newRows = new ParameterList[rows.length + selectedRows.length];
        
        System.arraycopy(rows, 0, newRows, 0, rows.length);
        
        for (int i=0; i<selectedRows.length; i++) {
            ParameterList row = selectedRows[i];
            Parameter[] newRow = new Parameter[3];
            
            ParameterLong rowVlan = (ParameterLong) 
                    row.getParameter(36);
            ParameterText rowVS = (ParameterText) 
                    row.getParameter(2);
            ParameterText rowName = (ParameterText)
                    row.getParameter(314);
            
            // Cell order follows the mapping above: 36 VLAN id, 2 virtual server, 314 row
            // identifier.
            newRow[0] = rowVlan;
            newRow[1] = rowVS;
            newRow[2] = rowName;
            
            newRows[rows.length+i] = new ParameterList(newRow);
        }
        
        editVSNetworkTable.setOptions(new ParameterList(newRows));
    }
    
    /**
     * Appends one row to network table 30, built from VLAN id 329 and name 331 with a fixed
     * virtual server value. Does nothing unless 30, 329 and 331 are all present.
     */
    private void addToNetworkTableFromCreateNetwork(ParameterList knownParms) {
        
        /*
         * create network parm         --> Edit VS Create Network table attributes
         * -------------------            ------------------------------------------ 
         *  vlan id parm               --> VLANID
         *  (fixed mock value)         --> VirtualServer
         *  network name parm          --> NetworkRowIdentifier
         */
        ParameterTable networkParm =
            (ParameterTable) knownParms.getParameter(30);
        ParameterLong vlanParm =  (ParameterLong) knownParms.getParameter(329);

        ParameterText vsNameParm = (ParameterText) knownParms.getParameter(331);
           
        if(networkParm!=null && vlanParm!=null && vsNameParm!=null) {

            ParameterLong row1VLANID =
                new ParameterLong(36,
                                  "VLANID",
                                  "VLAN ID",
                                  0L, 0L);
                row1VLANID.setValue(vlanParm.getValue());
                row1VLANID.setVisibility(Parameter.Visible.CONSTANT);
                row1VLANID.setResourceId("Network1");
                row1VLANID.setResourceInstanceName("Network1ResourceInstance");
                row1VLANID.setPropertyName("VLANID");
                
                
            ParameterText row1VirtualServer =
                new ParameterText(5,
                                  "VirtualServer",
                                  "Virtual Server",
                                  0L, 0L);
                row1VirtualServer.setValue("vsdemo1 demotest002");
                row1VirtualServer.setVisibility(Parameter.Visible.CONSTANT);
                row1VirtualServer.setResourceId("Network1");
                row1VirtualServer.setResourceInstanceName("Network1ResourceInstance");
                row1VirtualServer.setPropertyName("VirtualServer");
                
            ParameterText rowIdentifier =
                new ParameterText(314,
                                  "NetworkName",
                                  "Network Name",
                                  0L, 0L);
                rowIdentifier.setValue(vsNameParm.getValue());
                rowIdentifier.setVisibility(Parameter.Visible.CONSTANT);
                rowIdentifier.setResourceId("Network1");
                rowIdentifier.setResourceInstanceName("Network1ResourceInstance");
                rowIdentifier.setPropertyName("NetworkRowIdentifier");
                
            Parameter[] newRow = { row1VLANID, row1VirtualServer, rowIdentifier };
                
            ParameterList rowList = networkParm.getOptions();
            ParameterList[] rows = null;
            if (rowList!=null) {
                rows = rowList.getNestedParameterLists();
                
            } else {
                rows = new ParameterList[0];
            }
            
            ParameterList[] newRows = new ParameterList[rows.length + 1];
            
            for (int i=0; i<rows.length; i++) {
                newRows[i] = rows[i];
            }
            // The new row goes last, after the existing rows. When the option list is absent it
            // counts as empty, so the table then holds only this row.
            newRows[rows.length] = new ParameterList(newRow);
            
            networkParm.setOptions(new ParameterList(newRows));

          }
    }

    /**
     * Fills the two KVM boot device lists from disks table 272. Action 12 rebuilds their options;
     * any other action only makes them active.
     */
    private void processKvmBootOrderParms(ParameterList knownParms, int actionId) {
    	
        final ParameterTable selectedDisksParm =
            (ParameterTable) knownParms.getParameter(272);
        ParameterSelectionList firstBootDeviceParm =
            (ParameterSelectionList) knownParms.getParameter(209);
        ParameterSelectionList secondBootDeviceParm =
            (ParameterSelectionList) knownParms.getParameter(210);

    	// Outside action 12 the boot lists are only made active and keep the options they already
    	// hold. Both 209 and 210 must be in the list, because they are used directly here and
    	// below.
    	if (actionId != 12) {
    		firstBootDeviceParm.setVisibility(Parameter.Visible.ACTIVE);
    		secondBootDeviceParm.setVisibility(Parameter.Visible.ACTIVE);
    		return;
    	}

        int numFound = 0;
        // Only the first hard disk and the first CD drive that are not marked for removal count.
        // Rows with any other emulator value are skipped.
        boolean hdiskAlreadyFound = false; //flag to compass only the first possible selection of the same type
        boolean cdromAlreadyFound = false; //flag to compass only the first possible selection of the same type
        final Selection[] firstArray = new Selection[2]; 
   
        final Selection none = new Selection("None", "None");
        final String HDISK_VALUE = "Hard disk";
        final String CDROM_VALUE = "CD drive";

        if (selectedDisksParm != null && 
                selectedDisksParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
            final ParameterList rowOptions = selectedDisksParm.getOptions();
            if (rowOptions != null) {
                for (final ParameterList row : rowOptions.getNestedParameterLists()) {
                    final Parameter[] rowCells = row.getParameterArray();
                    
                    final String removalFlag = getParameterValue(rowCells, 
                           277); 
                    // Rows whose 277 value is "true", in any letter case, are left out of both
                    // boot lists.
                    if (!removalFlag.equalsIgnoreCase("true")) {
                        final String id = getParameterValue(rowCells, 273);
                        final String emulator = getParameterValue(rowCells, 290);
                        if (emulator.equals(HDISK_VALUE)) {
                            if (!hdiskAlreadyFound) {
                                hdiskAlreadyFound = true;
                                firstArray[numFound++] = new Selection(id, emulator);
                                // firstArray has two slots and each emulator type is taken once,
                                // so numFound never goes past 2. Stopping here means later rows
                                // are not read at all.
                                if (numFound == 2) { //have to quit, we can show at most 2
                                    break;
                                }
                            }
                        } else if (emulator.equals(CDROM_VALUE)) {
                            if (!cdromAlreadyFound) {
                                cdromAlreadyFound = true;
                                firstArray[numFound++] = new Selection(id, emulator);
                                if (numFound == 2) { //have to quit, we can show at most 2
                                    break;
                                }
                            }
                        }
                    } 
                }
            }
        }
        
        // numFound can only be 0, 1 or 2 here, so every outcome has a case.
        switch (numFound) {
            case 0: {
                /*
                 * No disks found. Both lists only offer "None" and are inactive.
                 */
                firstBootDeviceParm.setOptions(new Selection[] { none });
                secondBootDeviceParm.setOptions(new Selection[] { none });
                firstBootDeviceParm.setVisibility(Parameter.Visible.INACTIVE);
                secondBootDeviceParm.setVisibility(Parameter.Visible.INACTIVE);
                break;
            }
            case 1: 
                /*
                 * Single disk found. It is the only choice of the first list; the second
                 * list only offers "None" and is inactive.
                 */
                firstBootDeviceParm.setOptions(new Selection[] { firstArray[0] });
                secondBootDeviceParm.setOptions(new Selection[] { none });
                firstBootDeviceParm.setVisibility(Parameter.Visible.ACTIVE);
                secondBootDeviceParm.setVisibility(Parameter.Visible.INACTIVE);
                break;
            case 2: {
                /*
                 * Two disks found. The first list offers both, in the order of the disk table.
                 * The second list offers "None" and the disk that is not the current value of
                 * the first list.
                 */
                int indexOfViableSelectionOnSecondList = 1; // default to using the second selection from firstArray
                String firstValue = getValueFromSelectionList(firstBootDeviceParm);
                // If the current value of the first list matches the label of the second disk
                // found, the second list offers the first disk instead. This way the two lists
                // never offer the same disk besides None. Example: firstArray holds disk A then
                // disk B, and the first list's value equals B's label, so the second list gets
                // None and A.
                if (firstValue.equals(firstArray[1].getLabel())) {
                    indexOfViableSelectionOnSecondList = 0; // use first selection from firstArray
                }
                
                firstBootDeviceParm.setOptions(firstArray);
                secondBootDeviceParm.setOptions(new Selection[] { none, firstArray[indexOfViableSelectionOnSecondList] });
                firstBootDeviceParm.setVisibility(Parameter.Visible.ACTIVE);
                secondBootDeviceParm.setVisibility(Parameter.Visible.ACTIVE);
                break;
            }
        }
    }
    
     /**
      * Picks the source table for the new disk row. Pool table 27 creates a new disk. Otherwise,
      * show-ISO-only 288 picks ISO table 287 when true or overall table 243 when false. Only when
      * 288 is absent are the virtual, physical and storage tables used.
      */
     private void addToDisksTable(ParameterList knownParms, int action) {
        ParameterTable storagePoolTableParm =
            (ParameterTable) knownParms.getParameter(27);
        ParameterBoolean showIsoOnlyParm = (ParameterBoolean) knownParms.getParameter(288);
        if (storagePoolTableParm != null) {
            addCreateNewDiskToDisksTable(knownParms, storagePoolTableParm, action);
        } else {
        	if (showIsoOnlyParm != null) {
            	if (showIsoOnlyParm.getValue()) {
                    ParameterTable kvmIsoTableParm = (ParameterTable) knownParms.getParameter(
                        287);
                    if (kvmIsoTableParm != null) {
                        addDiskToDisksTable(knownParms, kvmIsoTableParm, action);
                    }
        		} else {
                    ParameterTable kvmOverallTableParm = 
                    	(ParameterTable) knownParms.getParameter(243);
                    if (kvmOverallTableParm != null) {
                    	 addDiskToDisksTable(knownParms, kvmOverallTableParm, action);
                    }
            	}
        	} else {
            	ParameterTable virtTableParm = 
            		(ParameterTable) knownParms.getParameter(23);
            	// StorageConnection needs to be searched here to determine which virtualDisk table should be searched to add rows
            	ParameterSelectionList storageConnectionParm = (ParameterSelectionList) knownParms.getParameter(339);
            	if (storageConnectionParm!=null) {
            		// Only the first selection is read, so a storage connection list 339 that is
            		// present must carry a selection. When that selection's id is "NPIV", table
            		// 341 replaces table 23 as the source.
            		String selectionId = storageConnectionParm.getValues().getSelections()[0].getId();
            		if ("NPIV".equals(selectionId)) {
            			virtTableParm = (ParameterTable) knownParms.getParameter(341);
            		} 
            	}
            	if (virtTableParm != null) {
                	addDiskToDisksTable(knownParms, virtTableParm, action);	
            	}
                // The virtual, physical 24 and storage 279 checks are independent. One call can
                // add rows from up to three tables, in that order.
                ParameterTable physicalTableParm = 
                    (ParameterTable) knownParms.getParameter(24);
                if (physicalTableParm != null) {
                	addDiskToDisksTable(knownParms, physicalTableParm, action);	
                }
                ParameterTable storageTableParm = 
                    (ParameterTable) knownParms.getParameter(279);
                if (storageTableParm != null) {
                	addDiskToDisksTable(knownParms, storageTableParm, action);	
                }
        	}
        }

    }
    
}
