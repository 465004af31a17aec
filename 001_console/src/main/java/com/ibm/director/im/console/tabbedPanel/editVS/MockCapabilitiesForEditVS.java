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
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import java.util.ArrayList;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnHeading;
import java.util.Vector;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnType;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import java.util.List;
import com.ibm.director.im.console.tasks.PurchaseFullLicenseTask;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.im.common.customization.CustomizationCollection;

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
    /**
     * Shared by both storage table rows as their NFS server options. Keys "1" to "4" match the
     * list the add/edit dialog builds, so a row's preselected server is also one of the dialog's
     * options.
     */
    private static Selection[] storagePoolNFSServerList = new Selection[] {
    	new Selection("1", "NFSServer1 /export1"), 
    	new Selection("2", "NFSServer1 /export2"),
    	new Selection("3", "NFSServer2 /export1"),
    	new Selection("4", "NFSServer2 /export2")
    };        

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


	

	/**
	 * Add New Disk to Existing Disks table.
	 */
	private void addCreateNewDiskToDisksTable(ParameterList knownParms, ParameterTable storagePoolTable, int action)
	{
		// Parameter 272 is the disks table; every method here reads it from knownParms.
		ParameterTable diskTableParm = (ParameterTable) knownParms.getParameter(272);
		ParameterList rowList = diskTableParm.getOptions();
		ParameterList[] rows = null;

		// A table with no options yet counts as zero rows, so the first disk added becomes row 0.
		if (rowList != null) {
			rows = rowList.getNestedParameterLists();
		} else {
			rows = new ParameterList[0];
		}

		// The rows are copied into an array one longer; existing rows keep their positions and the
		// new disk goes last.
		ParameterList[] newRows = new ParameterList[rows.length + 1];

		for (int i=0; i<rows.length; i++) {		// copy existing rows
			newRows[i] = rows[i];
		}

		// add the parameters for the new disk to the row
		ParameterText diskNameParm = (ParameterText) knownParms.getParameter(25);
		ParameterText newRowDiskName = new ParameterText(25, "Disk Name", "Disk Name", 0, 0);
		newRowDiskName.setValue(diskNameParm.getValue());
		newRowDiskName.setVisibility(Parameter.Visible.CONSTANT);
		newRowDiskName.setPropertyType(1);
		newRowDiskName.setMin(1);
		newRowDiskName.setMax(64);

		ParameterText identifier = new ParameterText(273, "Identifier", "Identifier",
				0, 0);
		identifier.setValue("Identifier" + rows.length+1);
		identifier.setVisibility(Parameter.Visible.HIDDEN);
		identifier.setPropertyType(1);
		identifier.setMin(1);
		identifier.setMax(64);

		ParameterLong originalPriority = new ParameterLong(274, "Original Priority", "Original Priority",
				0, 0);
		// Priority and original priority both start at the 1-based position of the new row; with 3
		// existing rows, both are 4.
		originalPriority.setValue(rows.length+1);
		originalPriority.setVisibility(Parameter.Visible.HIDDEN);

		ParameterLong priority = new ParameterLong(275, "Priority", "Priority",
				0, 0);
		priority.setValue(rows.length+1);
		priority.setVisibility(Parameter.Visible.HIDDEN);

		ParameterBoolean justAdded = new ParameterBoolean(276, "Just Added", "Just Added");
		justAdded.setValue(true);
		justAdded.setVisibility(Parameter.Visible.HIDDEN);

		ParameterBoolean shouldRemove = new ParameterBoolean(277, "Should Remove", "Should Remove");
		shouldRemove.setValue(false);
		shouldRemove.setVisibility(Parameter.Visible.HIDDEN);

		ParameterBoolean editable = new ParameterBoolean(278, "Editable", "Editable");
		boolean canEditDisk = false;
		// The new disk is editable when the disks table's option size is odd. A null options list
		// lands in the catch and leaves it false.
		try {
			// potential NPE under unknown circumstances
		   canEditDisk = (diskTableParm.getOptions().getSize() % 2) == 1;
		} catch (NullPointerException npe) {
			canEditDisk = false;
		}

		editable.setValue(canEditDisk);
		// Host types 6 and 2 always mark the disk editable. Other types do so only when action is
		// 1; otherwise the odd-size result above stands.
		if ((hostType != KVM) && (hostType != VMWARE)) {
			if (action == 1) {
				editable.setValue(true);
			}
		} else {
			// disks of these host types are always editable
			editable.setValue(true);
		}
		editable.setVisibility(Parameter.Visible.HIDDEN);

		ParameterText storagePool = (ParameterText) knownParms.getParameter(248);
		ParameterText newRowStoragePool = new ParameterText(248, "Storage Pool", "Storage Pool",
				0, 0);
		newRowStoragePool.setValue(storagePool.getValue());
		newRowStoragePool.setVisibility(Parameter.Visible.CONSTANT);

		ParameterText subsystem = new ParameterText(8, "Subsystem", "Subsystem",
				0, 0);
		subsystem.setValue("Subsystem"+(rows.length+1));
		subsystem.setVisibility(Parameter.Visible.CONSTANT);

		ParameterText poolType = new ParameterText(9, "Pool type", "Pool type",
				0, 0);
		poolType.setValue("SAN");
		poolType.setVisibility(Parameter.Visible.CONSTANT);

		ParameterLong diskSize = (ParameterLong) knownParms.getParameter(26);
		ParameterLong newRowDiskSize = new ParameterLong(26, "Disk Size", "Disk Size",
				0, 0);
		newRowDiskSize.setValue(diskSize.getValue());
		newRowDiskSize.setMin(diskSize.getMin());
		newRowDiskSize.setMax(diskSize.getMax());
		newRowDiskSize.setVisibility(Parameter.Visible.CONSTANT);

		Parameter newRow[];

		// The first eleven columns (0..10) are built the same way for every host type; only the
		// trailing columns differ. Host type 6 gets 14 columns and every other type gets 12.
		// Lookups by position, such as column 3 in pool rows, depend on this order.
		if (hostType == KVM) {
			ParameterSelectionList virtualBusType = (ParameterSelectionList) knownParms.getParameter(281);
			ParameterText newRowVirtualBusType = new ParameterText(281, "Virtual bus type", "Virtual bus type",
					0, 0);
			newRowVirtualBusType.setValue(getValueFromSelectionList(virtualBusType));
			newRowVirtualBusType.setVisibility(Parameter.Visible.CONSTANT);

			ParameterSelectionList emulation = (ParameterSelectionList) knownParms.getParameter(290);
			ParameterText newRowEmulation = new ParameterText(290, "Emulation", "Emulation",
					0, 0);
			newRowEmulation.setValue(getValueFromSelectionList(emulation));
			newRowEmulation.setVisibility(Parameter.Visible.CONSTANT);

			ParameterText logicalDeviceName = new ParameterText(280, "Logical device name", "Logical device name",
					0, 0);
			logicalDeviceName.setValue("hde");
			logicalDeviceName.setVisibility(Parameter.Visible.CONSTANT);

			newRow = new Parameter[14];
			newRow[0] = newRowDiskName;
			newRow[1] = identifier;
			newRow[2] = originalPriority;
			newRow[3] = priority;
			newRow[4] = justAdded;
			newRow[5] = shouldRemove;
			newRow[6] = editable;
			newRow[7] = newRowStoragePool;
			newRow[8] = subsystem;
			newRow[9] = poolType;
			newRow[10] = newRowDiskSize;
			newRow[11] = newRowVirtualBusType;
			newRow[12] = newRowEmulation;
			newRow[13] = logicalDeviceName;
		} else if (hostType == VMWARE) {
			ParameterText newRowVirtualDiskType = new ParameterText(21, "Virtual disk type", "Virtual disk type",
							0, 0);
			newRowVirtualDiskType.setValue("Persistent");
			newRowVirtualDiskType.setVisibility(Parameter.Visible.CONSTANT);

			newRow = new Parameter[12];
			newRow[0] = newRowDiskName;
			newRow[1] = identifier;
			newRow[2] = originalPriority;
			newRow[3] = priority;
			newRow[4] = justAdded;
			newRow[5] = shouldRemove;
			newRow[6] = editable;
			newRow[7] = newRowStoragePool;
			newRow[8] = subsystem;
			newRow[9] = poolType;
			newRow[10] = newRowDiskSize;
			newRow[11] = newRowVirtualDiskType;
		} else {
			ParameterSelectionList storageConnection = (ParameterSelectionList) knownParms.getParameter(339);
			ParameterSelectionList newRowStorageConnection = new ParameterSelectionList(339,
					"stgConnection", "stgConnection", 0, 0);
			newRowStorageConnection.setVisibility(storageConnection.getVisibility());

			// default to the currently selected connection
			String selectedId = storageConnection.getValues().getSelections()[0].getId();
			Selection NPIVItem = new Selection("NPIV", "NPIV");
			Selection VSCSIItem = new Selection("VSCSI", "VSCSI");
			Selection options[] = { NPIVItem, VSCSIItem };
			// Any selected id other than exactly "NPIV" maps to VSCSI, so the new row always holds
			// one of the two.
			Selection values[] = { ((NPIVItem.getId().equals(selectedId)) ? NPIVItem : VSCSIItem) };

			newRowStorageConnection.setOptions(new SelectionList(options));
			newRowStorageConnection.setValues(new SelectionList(values));
			newRow = new Parameter[12];
			newRow[0] = newRowDiskName;
			newRow[1] = identifier;
			newRow[2] = originalPriority;
			newRow[3] = priority;
			newRow[4] = justAdded;
			newRow[5] = shouldRemove;
			newRow[6] = editable;
			newRow[7] = newRowStoragePool;
			newRow[8] = subsystem;
			newRow[9] = poolType;
			newRow[10] = newRowDiskSize;
			newRow[11] = newRowStorageConnection;
		}

		// The disks table gets a new options list holding the old rows plus the new one.
		newRows[rows.length] = new ParameterList(newRow);
		diskTableParm.setOptions(new ParameterList(newRows));		// update the disks table
	}

	/**
	 * Adds data into the Disk table
	 * (this function is used for Add an existing Disk and Add an LDisk)
	 */
	private void addDiskToDisksTable(ParameterList knownParms, ParameterTable existingDisksTable, int action) {

		// The rows to add are the source table's selected values. A null or empty selection leaves
		// the disks table unchanged.
		ParameterList addedOptions = existingDisksTable.getValues();	// get the added disk from the selected list

		if (addedOptions == null) {
			return;
		}

		ParameterList[] addedRows = addedOptions.getNestedParameterLists();	// array of added rows

		if (addedRows == null || addedRows.length == 0) {		// nothing to do
			return;
		}

		ParameterTable disksParm = (ParameterTable) knownParms.getParameter(272);
		ParameterList rowList = disksParm.getOptions();
		ParameterList[] rows = null;

		if (rowList != null) {
			rows = rowList.getNestedParameterLists();
		} else {
			rows = new ParameterList[0];
		}

		ParameterList[] newRows = new ParameterList[rows.length + addedRows.length];

		for (int i=0; i<rows.length; i++) {		// copy existing rows
			newRows[i] = rows[i];
		}

		// Each added row takes the next position after the existing rows; with 2 existing rows,
		// the first added row gets priority 3.
		for (int i=0; i<addedRows.length; i++) {	// copy added rows
			Parameter[] existingDisksColumns = addedRows[i].getParameterArray();

			ParameterText newRowDiskName = new ParameterText(25, "Disk Name", "Disk Name", 0, 0);
			// disk name is at [0] in AddDisk table and LDisk table
			newRowDiskName.setValue(((ParameterText)existingDisksColumns[0]).getValue());
			newRowDiskName.setVisibility(Parameter.Visible.CONSTANT);
			newRowDiskName.setPropertyType(1);
			newRowDiskName.setMin(1);
			newRowDiskName.setMax(64);

			ParameterText identifier = new ParameterText(273, "Identifier", "Identifier",
					0, 0);
			identifier.setValue("Identifier" + rows.length + i + 1);
			identifier.setVisibility(Parameter.Visible.HIDDEN);
			identifier.setPropertyType(1);
			identifier.setMin(1);
			identifier.setMax(64);

			ParameterLong originalPriority = new ParameterLong(274, "Original Priority", "Original Priority",
					0, 0);
			originalPriority.setValue(rows.length+i+1);
			originalPriority.setVisibility(Parameter.Visible.HIDDEN);

			ParameterLong priority = new ParameterLong(275, "Priority", "Priority",
					0, 0);
			priority.setValue(rows.length+i+1);
			priority.setVisibility(Parameter.Visible.HIDDEN);

			ParameterBoolean justAdded = new ParameterBoolean(276, "Just Added", "Just Added");
			justAdded.setValue(true);
			justAdded.setVisibility(Parameter.Visible.HIDDEN);

			ParameterBoolean shouldRemove = new ParameterBoolean(277, "Should Remove", "Should Remove");
			shouldRemove.setValue(false);
			shouldRemove.setVisibility(Parameter.Visible.HIDDEN);

			ParameterBoolean editable = new ParameterBoolean(278, "Editable", "Editable");
			boolean canEditDisk = false;
			// Here editable depends on the size of the added options, not on the disks table as in
			// the single-disk path.
			if (addedOptions != null && addedOptions.getParameterArray() != null) {
			   canEditDisk = (addedOptions.getSize() % 2) == 1;
			}

			editable.setValue(canEditDisk);
			if ((hostType != KVM) && (hostType != VMWARE)) {
				if (action == 1) {
					editable.setValue(true);
				}
			} else {
				// disks of these host types are always editable
				editable.setValue(true);
			}
			editable.setVisibility(Parameter.Visible.HIDDEN);

			ParameterText newRowStoragePool = new ParameterText(248, "Storage Pool", "Storage Pool",
					0, 0);
			// for LDisk table, storage pool is at [4], for AddDisk storage pool is at [2]
			if ((existingDisksTable.getId() == 243) || (existingDisksTable.getId() == 287)){	 // checks if the row is added from LDisks table
				newRowStoragePool.setValue(((ParameterText)existingDisksColumns[4]).getValue());
			} else {	// checks if the row is added from AddDisk table
				newRowStoragePool.setValue(((ParameterText)existingDisksColumns[2]).getValue());
			}
			newRowStoragePool.setVisibility(Parameter.Visible.CONSTANT);

			ParameterText newRowSubsystem = new ParameterText(8, "Subsystem", "Subsystem",
					0, 0);
			// for LDisk table, subsystem is at [1]; for AddDisk subsystem is at [3]
			if ((existingDisksTable.getId() == 243) || (existingDisksTable.getId() == 287)) {	// checks if the row is added from LDisks table
				newRowSubsystem.setValue(((ParameterText)existingDisksColumns[1]).getValue());
			} else {
				if (existingDisksTable.getId() == 279) {
					newRowSubsystem.setValue("Subsystem"+i+1);	// added from Existing Disks; does not exist
				} else {
					newRowSubsystem.setValue(((ParameterText)existingDisksColumns[3]).getValue());	// added from AddDisk
				}
			}
			newRowSubsystem.setVisibility(Parameter.Visible.CONSTANT);

			ParameterText poolType = new ParameterText(9, "Pool type", "Pool type",
					0, 0);
			poolType.setValue("SAN");
			poolType.setVisibility(Parameter.Visible.CONSTANT);

			ParameterLong newRowDiskSize = new ParameterLong(26, "Disk Size", "Disk Size",
					0, 0);

			// for LDisk table, Disk Size is at [2], for AddDisk Disk Size is at [1]
			if ((existingDisksTable.getId() == 243) || (existingDisksTable.getId() == 287)){
				newRowDiskSize.setValue(((ParameterLong)existingDisksColumns[2]).getValue());
				newRowDiskSize.setMin(1);
				// LDisk-sourced sizes are bounded from 1 to twice the current size; a disk of 40
				// gets a max of 80. Other sources do not set min and max here.
				newRowDiskSize.setMax(newRowDiskSize.getValue() * 2);
			} else {
				if (existingDisksTable.getId() == 279) {
					newRowDiskSize.setValue(((ParameterLong)existingDisksColumns[4]).getValue());
				} else {
					newRowDiskSize.setValue(((ParameterLong)existingDisksColumns[1]).getValue());
				}
			}
			newRowDiskSize.setVisibility(Parameter.Visible.CONSTANT);

			Parameter[] newRow;

			if (hostType == KVM) {
				ParameterText newRowVirtualBusType = new ParameterText(281, "Virtual bus type", "Virtual bus type",
						0, 0);
				newRowVirtualBusType.setValue("ide");
				newRowVirtualBusType.setVisibility(Parameter.Visible.CONSTANT);

				ParameterText newRowEmulation = new ParameterText(290, "Emulation", "Emulation",
						0, 0);
				// Emulation based on added disk's extension
				if ((newRowDiskName.getValue()).endsWith(".iso")) {
					newRowEmulation.setValue("iso File");
				} else {
					newRowEmulation.setValue("Hard disk");
				}
				newRowEmulation.setVisibility(Parameter.Visible.CONSTANT);

				ParameterText logicalDeviceName = new ParameterText(280, "Logical device name", "Logical device name",
						0, 0);
				logicalDeviceName.setValue("hdf");
				logicalDeviceName.setVisibility(Parameter.Visible.CONSTANT);

				newRow = new Parameter[14];
				newRow[0] = newRowDiskName;
				newRow[1] = identifier;
				newRow[2] = originalPriority;
				newRow[3] = priority;
				newRow[4] = justAdded;
				newRow[5] = shouldRemove;
				newRow[6] = editable;
				newRow[7] = newRowStoragePool;
				newRow[8] = newRowSubsystem;
				newRow[9] = poolType;
				newRow[10] = newRowDiskSize;
				newRow[11] = newRowVirtualBusType;
				newRow[12] = newRowEmulation;
				newRow[13] = logicalDeviceName;
			} else if (hostType == VMWARE) {
				ParameterText newRowVirtualDiskType = new ParameterText(21, "Virtual disk type",
							"Virtual disk type", 0, 0);
				newRowVirtualDiskType.setValue("Persistent");
				newRowVirtualDiskType.setVisibility(Parameter.Visible.CONSTANT);

				newRow = new Parameter[12];
				newRow[0] = newRowDiskName;
				newRow[1] = identifier;
				newRow[2] = originalPriority;
				newRow[3] = priority;
				newRow[4] = justAdded;
				newRow[5] = shouldRemove;
				newRow[6] = editable;
				newRow[7] = newRowStoragePool;
				newRow[8] = newRowSubsystem;
				newRow[9] = poolType;
				newRow[10] = newRowDiskSize;
				newRow[11] = newRowVirtualDiskType;
			} else {
				ParameterSelectionList storageConnectionParm = (ParameterSelectionList)
				knownParms.getParameter(339);
				ParameterSelectionList newRowStorageConnection = new ParameterSelectionList(339,
					"stgConnection", "stgConnection", 0, 0);

				newRowStorageConnection.setVisibility(storageConnectionParm.getVisibility());
				// Options and values are taken from parameter 339 as they are. The single-disk
				// path builds a fresh NPIV/VSCSI list instead.
				newRowStorageConnection.setOptions(storageConnectionParm.getOptions());
				newRowStorageConnection.setValues(storageConnectionParm.getValues());
				newRow = new Parameter[12];
				newRow[0] = newRowDiskName;
				newRow[1] = identifier;
				newRow[2] = originalPriority;
				newRow[3] = priority;
				newRow[4] = justAdded;
				newRow[5] = shouldRemove;
				newRow[6] = editable;
				newRow[7] = newRowStoragePool;
				newRow[8] = newRowSubsystem;
				newRow[9] = poolType;
				newRow[10] = newRowDiskSize;
				newRow[11] = newRowStorageConnection;
			}

			newRows[rows.length + i] = new ParameterList(newRow);
		}
		disksParm.setOptions(new ParameterList(newRows));	// update the disks table
	}

	/**
	 * Applies the edited disk settings to the selected row of the disks table.
	 */
	private void editDisksTable(ParameterList knownParms)
	{
		// Editing expects a selected row in the disks table; with no selection this throws before
		// any row changes.
		ParameterTable diskTableParm = (ParameterTable) knownParms.getParameter(272);
		ParameterList selectedList = diskTableParm.getValues();
		ParameterList[] selectedRows = selectedList.getNestedParameterLists();
		// Rows are matched to the selection by disk name (parameter 25), so only the first row
		// with that name is updated.
		String diskToEdit = ((ParameterText) selectedRows[0].getParameter(25)).getValue();
		ParameterList rowList = diskTableParm.getOptions();
		ParameterList[] rows = rowList.getNestedParameterLists();
		int i=0;

		while (i<rows.length) {
			ParameterText diskNameParm = (ParameterText) rows[i].getParameter(25);

			if (diskNameParm.getValue().equals(diskToEdit)) {

				// Host type 6 updates size, bus type and emulation. Types 0 and 1 update only the
				// size. Type 2 updates size and virtual disk type. Any other type changes no
				// column, but the selection is still cleared below.
				if (hostType == KVM) {
					ParameterLong diskSizeParm = (ParameterLong) knownParms.getParameter(26);
					ParameterLong sizeInRow = (ParameterLong) rows[i].getParameter(26);
					sizeInRow.setValue(diskSizeParm.getValue());

					ParameterSelectionList virtualBusType = (ParameterSelectionList) knownParms.getParameter(281);
					ParameterText virtualBusInRow = (ParameterText) rows[i].getParameter(281);
					virtualBusInRow.setValue(getValueFromSelectionList(virtualBusType));

					ParameterSelectionList emulation = (ParameterSelectionList) knownParms.getParameter(290);
					ParameterText emulationInRow = (ParameterText) rows[i].getParameter(290);
					emulationInRow.setValue(getValueFromSelectionList(emulation));
				} else if ((hostType == POWER_HMC) || (hostType == POWER_IVM)) {
					ParameterLong diskSizeParm = (ParameterLong) knownParms.getParameter(26);
					ParameterLong sizeInRow = (ParameterLong) rows[i].getParameter(26);
					sizeInRow.setValue(diskSizeParm.getValue());
				} else if (hostType == VMWARE) {
					ParameterLong diskSizeParm = (ParameterLong) knownParms.getParameter(26);
					ParameterLong sizeInRow = (ParameterLong) rows[i].getParameter(26);
					sizeInRow.setValue(diskSizeParm.getValue());

					ParameterSelectionList virtualDiskType = (ParameterSelectionList) knownParms.getParameter(21);
					ParameterText virtualTypeInRow = (ParameterText) rows[i].getParameter(21);
					virtualTypeInRow.setValue(getValueFromSelectionList(virtualDiskType));
				}
				break;
			} else {
				i++;
			}
		}
		// The selection is cleared whether or not a matching row was found.
		diskTableParm.setValues(null);
	}

	/**
	 * Handles a disk removal request by returning the disk's size to its storage pool.
	 * @param knownParms
	 * @throws Exception
	 */
	private void removeDisksTable(ParameterList knownParms)	throws Exception {

		boolean throwException = false;

		if (throwException) {
			VSMCapabilityException ex = new VSMCapabilityException("Error on remove disk request!");
			throw ex;
		} else {	// remove requested
			// on removal of disk, reclaim the disk size as free disk in the respective storage pool
			ParameterTable poolTableParm = (ParameterTable) knownParms.getParameter(27);
			ParameterTable diskTableParm = (ParameterTable) knownParms.getParameter(272);
			ParameterList selectedList = diskTableParm.getValues();
			ParameterList[] selectedRows = selectedList.getNestedParameterLists();
			ParameterText diskPoolParm = (ParameterText) selectedRows[0].getParameter(248);
			ParameterLong diskSizeParm = (ParameterLong) selectedRows[0].getParameter(26);

			if (diskPoolParm != null && diskSizeParm !=null && poolTableParm != null) {
				String diskPool = diskPoolParm.getValue();
				long diskSize = diskSizeParm.getValue();
				ParameterList rowList = poolTableParm.getOptions();
				ParameterList[] rows = rowList.getNestedParameterLists();
				for (int i=0; i<rows.length; i++) {		//find the row
					ParameterText poolNameParm = (ParameterText) rows[i].getParameter(248);
					if (poolNameParm == null){
						// A row without parameter 248 is taken to hold the pool name in column 0,
						// as the Storage pools table does.
						poolNameParm = (ParameterText) rows[i].getParameterArray()[0];	// for Storage pools table
					}
					if (poolNameParm.getValue().equals(diskPool)) {
						// Free space is column 3 of the pool row. With 100 free and a disk of 20
						// removed, it becomes 120. Only the first pool with a matching name is
						// credited.
						ParameterLong poolSizeParm = (ParameterLong) rows[i].getParameterArray()[3];	// free disk in storage pool
						long poolSize = poolSizeParm.getValue();
						poolSizeParm.setValue(poolSize + diskSize);		// reclaim the room
						break;
					}
				}
			}
		}
	}

	/**
	 * Gets the current selected value of the selection list
	 * @param selectionList
	 * @return String current selected value
	 */
	private String getValueFromSelectionList(ParameterSelectionList selectionList) {

		// Returns the label, not the id, of the first selected item. It returns an empty string
		// when nothing is selected.
		String value = "";
		SelectionList selItemsList = selectionList.getValues();
		Selection[] selItems = null;

		if (selItemsList != null) {
			selItems = selItemsList.getSelections();
		}
		if (selItems != null && selItems.length > 0 && selItems[0] != null) {
			value = String.valueOf(selItems[0].getLabel());
		}
		return value;
	}


   /**
    * Marks the data disk table as editable and its controls as constant, then builds a one-row
    * table of existing disks.
    */
   private void processKvmDataDisks(ParameterList parmList) 
   {
      //data disks	
      ParameterTable availableDataDisks=(ParameterTable) parmList.getParameter(23); 
      availableDataDisks.setVisibility(Parameter.Visible.ACTIVE);
      
      ParameterBoolean addDisks=(ParameterBoolean) parmList.getParameter(190);
      addDisks.setVisibility(Parameter.Visible.CONSTANT);
      ParameterConstant AddButton=(ParameterConstant) parmList.getParameter(91);
      AddButton.setVisibility(Parameter.Visible.CONSTANT);
      ParameterConstant CreateButton=(ParameterConstant) parmList.getParameter(247);
      CreateButton.setVisibility(Parameter.Visible.CONSTANT);
      ParameterConstant RemoveButton=(ParameterConstant) parmList.getParameter(93);
      RemoveButton.setVisibility(Parameter.Visible.CONSTANT);
      ParameterConstant UpButton=(ParameterConstant) parmList.getParameter(191);
      UpButton.setVisibility(Parameter.Visible.CONSTANT);
      ParameterConstant DownButton=(ParameterConstant) parmList.getParameter(192);
      DownButton.setVisibility(Parameter.Visible.CONSTANT);
      
      //table displaying storage pools and associated data
      processStoragePools(parmList);
      
      //populate list of existing disks
      ParameterTable existingDisksParm=(ParameterTable) parmList.getParameter(243);
      if (existingDisksParm!=null)
      {
         existingDisksParm.setMin(1L);
         existingDisksParm.setMax(10L);
         
         ArrayList<ParameterTable.ColumnHeading> headings= new ArrayList<ParameterTable.ColumnHeading>();
         headings.add(existingDisksParm.new ColumnHeading("Volume Label", "cli", ParameterTable.ColumnType.TEXT));
         headings.add(existingDisksParm.new ColumnHeading("Volume Path", "cli", ParameterTable.ColumnType.TEXT));
         headings.add(existingDisksParm.new ColumnHeading("Size (GB)", "cli", ParameterTable.ColumnType.LONG));
         headings.add(existingDisksParm.new ColumnHeading("Available (GB)", "cli", ParameterTable.ColumnType.LONG));
         headings.add(existingDisksParm.new ColumnHeading("Storage Pool", "cli", ParameterTable.ColumnType.TEXT));
         
         existingDisksParm.setColumnHeadingList(headings);
         
         // The cell order must match the heading order in headings: label, path, size, available,
         // pool. Cells 3 and 4 are ParameterLong because those columns are typed LONG.
         Parameter[] row1=new Parameter[5]; 

         ParameterText row1Label=new ParameterText(1, "Volume Label", "Volume Label", 0L, 0L);
         row1Label.setValue("Disk1.dsk");
         row1Label.setVisibility(Parameter.Visible.CONSTANT);
         
         ParameterText row1Path=new ParameterText(2, "Volume Path", "Volume Path", 0L, 0L);
         row1Path.setValue("/var/lib/path/");
         row1Path.setVisibility(Parameter.Visible.CONSTANT);
         
         ParameterLong row1Size=new ParameterLong(3, "Size", "Size", 0L, 0L);
         row1Size.setValue(4096L);
         row1Size.setVisibility(Parameter.Visible.CONSTANT);
         
         ParameterLong row1Avail=new ParameterLong(4, "Available", "Available", 0L, 0L);
         row1Avail.setValue(1024L);
         row1Avail.setVisibility(Parameter.Visible.CONSTANT);
         
         ParameterText row1Pool=new ParameterText(5, "StoragePool", "StoragePool", 0L, 0L);
         row1Pool.setValue("Stor1");
         row1Pool.setVisibility(Parameter.Visible.CONSTANT);
         
         row1[0]=row1Label;
         row1[1]=row1Path;
         row1[2]=row1Size;
         row1[3]=row1Avail;
         row1[4]=row1Pool;
       
         // Setting this to false exercises the empty path, which clears both the available rows
         // and any selected rows.
         boolean showRows=true;  //true if table should be displayed, false if empty

         if (showRows) {
            ParameterList [] rows=new ParameterList[1];
            rows[0]=new ParameterList(row1);
            existingDisksParm.setOptions(new ParameterList(rows));
         } else
         {
            ParameterList [] rows=new ParameterList[0];
            existingDisksParm.setOptions(new ParameterList(rows));
            
            ParameterList [] selectedRows=new ParameterList[0];
            existingDisksParm.setValues(new ParameterList(selectedRows));
         }
        
         existingDisksParm.setVisibility(Parameter.Visible.CONSTANT);
      }
   }
   
   /**
    * Fills the volume, size, pool and format fields from the storage pool row the user selected.
    */
   private void processKvmDataDiskDependentData(ParameterList parmList)
   {
       //table displaying dependent data from existing disk and storage pool selection.
       ParameterTable storagePoolTableParm=(ParameterTable) parmList.getParameter(27);
       ParameterText volumeLabelParm=(ParameterText) parmList.getParameter(25);
       ParameterLong diskSizeParm=(ParameterLong) parmList.getParameter(26);
       ParameterSelectionList fileFormatParm=(ParameterSelectionList) parmList.getParameter(249);
       ParameterText selectedPoolParm=(ParameterText) parmList.getParameter(248);

       if (storagePoolTableParm!=null) 
       {
          // getValues returns the rows the user has selected, not the full option list.
          ParameterList rowOptions=storagePoolTableParm.getValues();
          ParameterList [] storagePoolRows=rowOptions.getNestedParameterLists();
          
          Parameter [] storagePoolColumns=null;
          if (storagePoolRows.length>0) {
              storagePoolColumns=storagePoolRows[0].getParameterArray();
          }
          
          if (volumeLabelParm!=null) 
          {
              volumeLabelParm.setVisibility(Parameter.Visible.ACTIVE);
              volumeLabelParm.setMin(3L);
              volumeLabelParm.setMax(10L);
              // The label is cleared on every call, so a label entered for one pool selection does
              // not carry over to the next.
              volumeLabelParm.setValue("");  
          }
          
          if (selectedPoolParm!=null) 
          {
              selectedPoolParm.setVisibility(Parameter.Visible.CONSTANT);
              // Only the first selected row of the pool table is read. Column 0 holds the pool
              // name and column 3 the available size, and later selected rows are ignored.
              selectedPoolParm.setValue(storagePoolColumns[0].getProperty().getValue());  //pool name
          }
          
          if (diskSizeParm!=null) 
          {
              diskSizeParm.setVisibility(Parameter.Visible.ACTIVE);
              diskSizeParm.setMin(1L);
              // Long.valueOf parses the available value from its text form, so a non-numeric value
              // throws NumberFormatException. The disk size can then range from 1 up to the pool's
              // available space.
              diskSizeParm.setMax(Long.valueOf(storagePoolColumns[3].getProperty().getValue()));   //available
              // The default of 1 equals the minimum, so the starting value is within the range set
              // above.
              diskSizeParm.setValue(1L); 
          }
          
          if (fileFormatParm!=null) 
          {
              // The pool name is matched exactly and case-sensitively. Any name other than these
              // two leaves the file format's visibility and options as they were.
              if (storagePoolColumns[0].getProperty().getValue().equals("Pool Name 1"))  {
                  fileFormatParm.setVisibility(Parameter.Visible.ACTIVE);

                  Selection [] selArray=new Selection[3];
                  selArray[0]=new Selection("RAW", "RAW"); 
                  selArray[1]=new Selection("LAW", "LAW"); 
                  selArray[2]=new Selection("PAW", "PAW"); 

                  fileFormatParm.setOptions(selArray);
              } else if (storagePoolColumns[0].getProperty().getValue().equals("Pool Name 2"))  {
                  fileFormatParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
                  Selection [] selArray=new Selection[0];
                  // An empty array is passed rather than null, so the unsupported format list ends
                  // up with no choices.
                  fileFormatParm.setOptions(selArray);
              }
          }                 
       }    
   }


	
    /**
     * This method is to simulate the InitialMemory and MaxMemory
     * parameters for a z/VM VS
     */
	private void processZvmMemoryParms(ParameterList currCapabilities)
	{
    	// One cursor fills every row array and then the row list. It must go back to 0 before each
    	// new array, or the fourth write into a three-slot array throws
    	// ArrayIndexOutOfBoundsException.
    	int index = 0;
    	
        // InitialMemory - special mocking case since this has columns
        ParameterTable initialParm = (ParameterTable) currCapabilities.getParameter(79);
    	// A missing parameter leaves the table untouched and moves on to MaxMemory. A parameter
    	// that is present but not a ParameterTable fails at the cast above with
    	// ClassCastException, before this check is reached.
    	if ( initialParm != null )
    	{
    		index = 0;
			
	        // row 1
	        Parameter[] zvmInitialRow1 = new Parameter[3];
	
	        // Every row has the same three columns in the same order: unit id, unit name, size.
	        // The number passed first (1, 2, 3) matches the array slot plus one. The two text
	        // cells carry 0..0 bounds and are CONSTANT, so only the size cell is editable.
	        ParameterText zvmUnitId = new ParameterText(1, "InitialUnitsId", "Initial Units id", 0L, 0L);
	        zvmUnitId.setValue("KB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("InitialMemoryUnitId");
	        
	        ParameterText zvmUnitName = new ParameterText(2, "InitialUnitsName", "Initial units name", 0L, 0L);
	        zvmUnitName.setValue("KB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("InitialMemoryUnitName");
	        
	        // The KB row is the only one with a step of 16 and a lower bound of 1024. Its default
	        // of 2048 KB equals 2 MB, the same amount as the MB row default of 2.
	        ParameterLong zvmMemSize = new ParameterLong(3, "InitialMemorySize", "Initial memory size", 1024L, 9999999L);
	        zvmMemSize.setValue(2048L);
	        zvmMemSize.setIncrement(16L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	        zvmMemSize.setResourceId("Memory");
	        zvmMemSize.setResourceInstanceName("MemoryResourceInstance");
	        zvmMemSize.setPropertyName("InitialMemory");
	        
	        zvmInitialRow1[index++] = zvmUnitId;
	        zvmInitialRow1[index++] = zvmUnitName;
	        zvmInitialRow1[index++] = zvmMemSize;
	        
	        // row 2
	        index = 0;
	        Parameter[] zvmInitialRow2 = new Parameter[3];
	
	        zvmUnitId = new ParameterText(1, "InitialUnitsId", "Initial Units id", 0L, 0L);
	        zvmUnitId.setValue("MB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("InitialMemoryUnitId");
	        
	        zvmUnitName = new ParameterText(2, "InitialUnitsName", "Initial units name", 0L, 0L);
	        zvmUnitName.setValue("MB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("InitialMemoryUnitName");
	
	        // From the MB row on, sizes start at 1 and step by 1.
	        zvmMemSize = new ParameterLong(3, "InitialMemorySize", "Initial memory size", 1L, 9999999L);
	        zvmMemSize.setValue(2L);
	        zvmMemSize.setIncrement(1L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	        zvmMemSize.setResourceId("Memory");
	        zvmMemSize.setResourceInstanceName("MemoryResourceInstance");
	        zvmMemSize.setPropertyName("InitialMemory");
	
	        zvmInitialRow2[index++] = zvmUnitId;
	        zvmInitialRow2[index++] = zvmUnitName;
	        zvmInitialRow2[index++] = zvmMemSize;
	        
	        // row 3
	        index = 0;
	        Parameter[] zvmInitialRow3 = new Parameter[3];
	
	        zvmUnitId = new ParameterText(1, "InitialUnitsId", "Initial Units id", 0L, 0L);
	        zvmUnitId.setValue("GB");
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("InitialMemoryUnitId");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        
	        zvmUnitName = new ParameterText(2, "InitialUnitsName", "Initial units name", 0L, 0L);
	        zvmUnitName.setValue("GB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("InitialMemoryUnitName");
	        
	        // This GB row is the one preselected below, so its value of 1 is the initial size
	        // shown at first.
	        zvmMemSize = new ParameterLong(3, "InitialMemorySize", "Initial memory size", 1L, 9999999L);
	        zvmMemSize.setValue(1L);
	        zvmMemSize.setIncrement(1L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	        zvmMemSize.setResourceId("Memory");
	        zvmMemSize.setResourceInstanceName("MemoryResourceInstance");
	        zvmMemSize.setPropertyName("InitialMemory");
	
	        zvmInitialRow3[index++] = zvmUnitId;
	        zvmInitialRow3[index++] = zvmUnitName;
	        zvmInitialRow3[index++] = zvmMemSize;
	        
	        // row 4
	        index = 0;
	        Parameter[] zvmInitialRow4 = new Parameter[3];
	
	        zvmUnitId = new ParameterText(1, "InitialUnitsId", "Initial Units id", 0L, 0L);
	        zvmUnitId.setValue("TB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("InitialMemoryUnitId");
	        
	        zvmUnitName = new ParameterText(2, "InitialUnitsName", "Initial units name", 0L, 0L);
	        zvmUnitName.setValue("TB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("InitialMemoryUnitName");
	        
	        zvmMemSize = new ParameterLong(3, "InitialMemorySize", "Initial memory size", 1L, 9999999L);
	        zvmMemSize.setValue(1L);
	        zvmMemSize.setIncrement(1L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	        zvmMemSize.setResourceId("Memory");
	        zvmMemSize.setResourceInstanceName("MemoryResourceInstance");
	        zvmMemSize.setPropertyName("InitialMemory");
	
	        zvmInitialRow4[index++] = zvmUnitId;
	        zvmInitialRow4[index++] = zvmUnitName;
	        zvmInitialRow4[index++] = zvmMemSize;
	        
	        // row 5
	        index = 0;
	        Parameter[] zvmInitialRow5 = new Parameter[3];
	
	        zvmUnitId = new ParameterText(1, "InitialUnitsId", "Initial Units id", 0L, 0L);
	        zvmUnitId.setValue("PB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("InitialMemoryUnitId");
	        
	        zvmUnitName = new ParameterText(2, "InitialUnitsName", "Initial units name", 0L, 0L);
	        zvmUnitName.setValue("PB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("InitialMemoryUnitName");
	        
	        // The PB and EB caps describe the same ceiling: at 1024 per unit step, 16384 PB equals
	        // 16 EB.
	        zvmMemSize = new ParameterLong(3, "InitialMemorySize", "Initial memory size", 1L, 16384L);
	        zvmMemSize.setValue(1L);
	        zvmMemSize.setIncrement(1L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	        zvmMemSize.setResourceId("Memory");
	        zvmMemSize.setResourceInstanceName("MemoryResourceInstance");
	        zvmMemSize.setPropertyName("InitialMemory");
	
	        zvmInitialRow5[index++] = zvmUnitId;
	        zvmInitialRow5[index++] = zvmUnitName;
	        zvmInitialRow5[index++] = zvmMemSize;
	        
	        // row 6
	        index = 0;
	        Parameter[] zvmInitialRow6 = new Parameter[3];
	
	        zvmUnitId = new ParameterText(1, "InitialUnitsId", "Initial Units id", 0L, 0L);
	        zvmUnitId.setValue("EB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("InitialMemoryUnitId");
	        
	        zvmUnitName = new ParameterText(2, "InitialUnitsName", "Initial units name", 0L, 0L);
	        zvmUnitName.setValue("EB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("InitialMemoryUnitName");
	        
	        // The EB row caps at 16, the largest value in any row here.
	        zvmMemSize = new ParameterLong(3, "InitialMemorySize", "Initial memory size", 1L, 16L);
	        zvmMemSize.setValue(1L);
	        zvmMemSize.setIncrement(1L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	        zvmMemSize.setResourceId("Memory");
	        zvmMemSize.setResourceInstanceName("MemoryResourceInstance");
	        zvmMemSize.setPropertyName("InitialMemory");
	
	        zvmInitialRow6[index++] = zvmUnitId;
	        zvmInitialRow6[index++] = zvmUnitName;
	        zvmInitialRow6[index++] = zvmMemSize;
	        
	        index = 0;
	        
	        // Option order runs from the smallest unit to the largest. The selection below refers
	        // to the third entry (GB).
	        ParameterList[] zvmInitialRows = new ParameterList[6];
	        zvmInitialRows[index++] = new ParameterList(zvmInitialRow1);
	        zvmInitialRows[index++] = new ParameterList(zvmInitialRow2);
	        zvmInitialRows[index++] = new ParameterList(zvmInitialRow3);
	        zvmInitialRows[index++] = new ParameterList(zvmInitialRow4);
	        zvmInitialRows[index++] = new ParameterList(zvmInitialRow5);
	        zvmInitialRows[index++] = new ParameterList(zvmInitialRow6);
	
	        // Options are set before values so the selected row is one of the offered rows.
	        initialParm.setOptions(new ParameterList(zvmInitialRows));
	        
	        // The selected value wraps the same Parameter array as option row 3. It holds the same
	        // size objects, not new ones with other defaults.
	        ParameterList[] selectedRows = new ParameterList[1];
	        selectedRows[0] = new ParameterList(zvmInitialRow3);
	        initialParm.setValues(new ParameterList(selectedRows));
	        // A running VS gets a read-only initial-memory table. Only a stopped one can edit it.
	        if (isVSActive)
	        {
	        	initialParm.setVisibility(Parameter.Visible.INACTIVE);
	        }
	        else
	        {
		        initialParm.setVisibility(Parameter.Visible.ACTIVE);
	        }
    	}
        
        // MaxMemory
        ParameterTable maxParm = (ParameterTable) currCapabilities.getParameter(80);
    	// The max table is built the same way as the initial table, under Max* names and MaxMemory
    	// property names. The same null and cast behaviour applies.
    	if ( maxParm != null)
    	{
    		index = 0;
	
	        // row 1
	        Parameter[] zvmMaxRow1 = new Parameter[3];
	
	        // The column layout matches the initial table: unit id, unit name, size, with the same
	        // ids 1 to 3.
	        ParameterText zvmUnitId = new ParameterText(1, "MaxUnitsId", "Max Units id", 0L, 0L);
	        zvmUnitId.setValue("KB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("MaxMemoryUnitId");
	        
	        ParameterText zvmUnitName = new ParameterText(2, "MaxUnitsName", "Max units name", 0L, 0L);
	        zvmUnitName.setValue("KB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("MaxMemoryUnitName");
	        
	        // The KB limits match the initial table: 1024 to 9999999 in steps of 16, default 2048.
	        ParameterLong zvmMemSize = new ParameterLong(3, "MaxMemorySize", "Max memory size", 1024L, 9999999L);
	        zvmMemSize.setValue(2048L);
	        zvmMemSize.setIncrement(16L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	        zvmMemSize.setResourceId("Memory");
	        zvmMemSize.setResourceInstanceName("MemoryResourceInstance");
	        zvmMemSize.setPropertyName("MaxMemory");
	        
	        zvmMaxRow1[index++] = zvmUnitId;
	        zvmMaxRow1[index++] = zvmUnitName;
	        zvmMaxRow1[index++] = zvmMemSize;
	        
	        // row 2
	        index = 0;
	        Parameter[] zvmMaxRow2 = new Parameter[3];
	
	        zvmUnitId = new ParameterText(1, "MaxUnitsId", "Max Units id", 0L, 0L);
	        zvmUnitId.setValue("MB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("MaxMemoryUnitId");
	        
	        zvmUnitName = new ParameterText(2, "MaxUnitsName", "Max units name", 0L, 0L);
	        zvmUnitName.setValue("MB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("MaxMemoryUnitName");
	
	        zvmMemSize = new ParameterLong(3, "MaxMemorySize", "Max memory size", 1L, 9999999L);
	        zvmMemSize.setValue(2L);
	        zvmMemSize.setIncrement(1L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	        zvmMemSize.setResourceId("Memory");
	        zvmMemSize.setResourceInstanceName("MemoryResourceInstance");
	        zvmMemSize.setPropertyName("MaxMemory");
	
	        zvmMaxRow2[index++] = zvmUnitId;
	        zvmMaxRow2[index++] = zvmUnitName;
	        zvmMaxRow2[index++] = zvmMemSize;
	        
	        // row 3
	        index = 0;
	        Parameter[] zvmMaxRow3 = new Parameter[3];
	
	        zvmUnitId = new ParameterText(1, "MaxUnitsId", "Max Units id", 0L, 0L);
	        zvmUnitId.setValue("GB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("MaxMemoryUnitId");
	        
	        zvmUnitName = new ParameterText(2, "MaxUnitsName", "Max units name", 0L, 0L);
	        zvmUnitName.setValue("GB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("MaxMemoryUnitName");
	        
	        // The GB row here defaults to 4, against 1 in the initial table. With the GB rows
	        // preselected in both tables, max starts at 4 GB and initial at 1 GB.
	        zvmMemSize = new ParameterLong(3, "MaxMemorySize", "Max memory size", 1L, 9999999L);
	        zvmMemSize.setValue(4L);
	        zvmMemSize.setIncrement(1L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	        zvmMemSize.setResourceId("Memory");
	        zvmMemSize.setResourceInstanceName("MemoryResourceInstance");
	        zvmMemSize.setPropertyName("MaxMemory");
	
	        zvmMaxRow3[index++] = zvmUnitId;
	        zvmMaxRow3[index++] = zvmUnitName;
	        zvmMaxRow3[index++] = zvmMemSize;
	        
	        // row 4
	        index = 0;
	        Parameter[] zvmMaxRow4 = new Parameter[3];
	
	        zvmUnitId = new ParameterText(1, "MaxUnitsId", "Max Units id", 0L, 0L);
	        zvmUnitId.setValue("TB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("MaxMemoryUnitId");
	        
	        zvmUnitName = new ParameterText(2, "MaxUnitsName", "Max units name", 0L, 0L);
	        zvmUnitName.setValue("TB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("MaxMemoryUnitName");
	        
	        zvmMemSize = new ParameterLong(3, "MaxMemorySize", "Max memory size", 1L, 9999999L);
	        zvmMemSize.setValue(1L);
	        zvmMemSize.setIncrement(1L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	        zvmMemSize.setResourceId("Memory");
	        zvmMemSize.setResourceInstanceName("MemoryResourceInstance");
	        zvmMemSize.setPropertyName("MaxMemory");
	
	        zvmMaxRow4[index++] = zvmUnitId;
	        zvmMaxRow4[index++] = zvmUnitName;
	        zvmMaxRow4[index++] = zvmMemSize;
	        
	        // row 5
	        index = 0;
	        Parameter[] zvmMaxRow5 = new Parameter[3];
	
	        zvmUnitId = new ParameterText(1, "MaxUnitsId", "Max Units id", 0L, 0L);
	        zvmUnitId.setValue("PB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("MaxMemoryUnitId");
	        
	        zvmUnitName = new ParameterText(2, "MaxUnitsName", "Max units name", 0L, 0L);
	        zvmUnitName.setValue("PB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("MaxMemoryUnitName");
	        
	        // The PB and EB caps are the same as in the initial table: 16384 PB and 16 EB, the
	        // same ceiling.
	        zvmMemSize = new ParameterLong(3, "MaxMemorySize", "Max memory size", 1L, 16384L);
	        zvmMemSize.setValue(1L);
	        zvmMemSize.setIncrement(1L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	
	        zvmMaxRow5[index++] = zvmUnitId;
	        zvmMaxRow5[index++] = zvmUnitName;
	        zvmMaxRow5[index++] = zvmMemSize;
	        
	        // row 6
	        index = 0;
	        Parameter[] zvmMaxRow6 = new Parameter[3];
	
	        zvmUnitId = new ParameterText(1, "MaxUnitsId", "Max Units id", 0L, 0L);
	        zvmUnitId.setValue("EB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("MaxMemoryUnitId");
	        
	        zvmUnitName = new ParameterText(2, "MaxUnitsName", "Max units name", 0L, 0L);
	        zvmUnitName.setValue("EB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("MaxMemoryUnitName");
	        
	        zvmMemSize = new ParameterLong(3, "MaxMemorySize", "Max memory size", 1L, 16L);
	        zvmMemSize.setValue(1L);
	        zvmMemSize.setIncrement(1L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	
	        zvmMaxRow6[index++] = zvmUnitId;
	        zvmMaxRow6[index++] = zvmUnitName;
	        zvmMaxRow6[index++] = zvmMemSize;
	                
	        index = 0;
	        
	        // This is the same six-row order as the initial table, so row 3 is GB here too.
	        ParameterList[] zvmMaxRows = new ParameterList[6];
	        zvmMaxRows[index++] = new ParameterList(zvmMaxRow1);
	        zvmMaxRows[index++] = new ParameterList(zvmMaxRow2);
	        zvmMaxRows[index++] = new ParameterList(zvmMaxRow3);
	        zvmMaxRows[index++] = new ParameterList(zvmMaxRow4);
	        zvmMaxRows[index++] = new ParameterList(zvmMaxRow5);
	        zvmMaxRows[index++] = new ParameterList(zvmMaxRow6);
	
	        maxParm.setOptions(new ParameterList(zvmMaxRows));
	        
	        ParameterList[] selectedRows = new ParameterList[1];
	        // As in the initial table, the preselected max row is the GB row built above.
	        selectedRows[0] = new ParameterList(zvmMaxRow3);
	        maxParm.setValues(new ParameterList(selectedRows));
	        // Visibility follows the same flag as the initial table, so both tables are always
	        // editable together or locked together.
	        if (isVSActive)
	        {
	        	maxParm.setVisibility(Parameter.Visible.INACTIVE);
	        }
	        else
	        {
	        	maxParm.setVisibility(Parameter.Visible.ACTIVE);
	        }
    	}
    }


	 
    /**
     * Sets up the minidisk part of the Edit Virtual Server panel from parmList, looking each
     * parameter up by numeric id and skipping any id the list does not hold. Only the use-minidisk
     * flag (81) is handled outside the table check. If table 86 is absent, the buttons, error
     * message and entry fields are left untouched as well.
     */
    private void processZvmMiniDiskParms(ParameterList parmList){
        ParameterTable miniDiskTable = null;
        ParameterConstant addButton = null;
        ParameterConstant editButton = null;
        ParameterConstant removeButton = null;
        ParameterText errorMsg = null;
        ParameterBoolean useMiniDisk = null;

        // Minidisks are always used on this panel: the flag is forced true and shown CONSTANT, so
        // it cannot be changed.
        useMiniDisk = (ParameterBoolean) parmList.getParameter(81);
        if (useMiniDisk != null){
        	useMiniDisk.setValue(true);
        	useMiniDisk.setVisibility(Visible.CONSTANT);
        }
        miniDiskTable = (ParameterTable)parmList.getParameter(86);
        if (miniDiskTable != null){
            // The table holds from 0 to 10 minidisk rows. Both sample rows below fit within that
            // limit.
            miniDiskTable.setMin(0);
            miniDiskTable.setMax(10);
            miniDiskTable.setSaveAllRows(true);

            // The eleven headings follow the order of entries 0 to 10 in each row built below. The
            // two hidden row flags at 11 and 12 have no heading.
            Vector<ColumnHeading> columnHeadingList = new Vector<ColumnHeading>();
            
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Virtual Device Number", "virtual_address", ParameterTable.ColumnType.TEXT, true, false, false));
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Disk Type", "disk_type", ParameterTable.ColumnType.SELECTION_LIST));
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Size", "cli", ParameterTable.ColumnType.LONG));
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Disk Allocation Type", "disk_allocation", ParameterTable.ColumnType.SELECTION_LIST, true, false, false));
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Real Device Number", "cli", ParameterTable.ColumnType.TEXT));
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Access Mode", "cli", ParameterTable.ColumnType.SELECTION_LIST));
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Allocation Source", "cli", ParameterTable.ColumnType.SELECTION_LIST));
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Starting Location", "cli", ParameterTable.ColumnType.TEXT));
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Read password", "cli", ParameterTable.ColumnType.TEXT));
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Write password", "cli", ParameterTable.ColumnType.TEXT));
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Multiwrite password", "cli", ParameterTable.ColumnType.TEXT));

            miniDiskTable.setColumnHeadingList(columnHeadingList);

            // These option lists are single instances shared by both rows and by the matching
            // entry fields further down.
            Selection sel3390, sel3380;
            SelectionList selOptions;

            // disk type options
            Selection diskTypeOptions[] = new Selection[2];
            sel3390 = new Selection("3390", "3390");
            sel3380 = new Selection("3380", "3380");
            diskTypeOptions[0] = sel3390;
            diskTypeOptions[1] = sel3380;
            selOptions = new SelectionList(diskTypeOptions);

            // disk allocation options
            Selection diskAllocationOptions[] = new Selection[2];
            Selection selFullV = new Selection("FULL_VOLUME", "Full Volume Minidisk");
            Selection selAutoG = new Selection("AUTO_GROUP", "Auto-Group");
            diskAllocationOptions[0] = selFullV;
            diskAllocationOptions[1] = selAutoG;
            SelectionList selAllocOptions = new SelectionList(diskAllocationOptions);

            // Seven access modes. Row one and the entry field default to R, and row two defaults
            // to WR.
            Selection optionsAccMode[] = new Selection[7];
            Selection selR = new Selection("R", "R Read-only");
            Selection selW = new Selection("W", "W Write");
            Selection selRR = new Selection("RR", "RR Read-only");
            Selection selWR = new Selection("WR", "WR Write");
            Selection selM = new Selection("M", "M Multiwrite");
            Selection selMR = new Selection("MR", "MR Multiwrite");
            Selection selMW = new Selection("MW", "MW Multiwrite");
            
            optionsAccMode[0] = selR;
            optionsAccMode[1] = selW;
            optionsAccMode[2] = selRR;
            optionsAccMode[3] = selWR;
            optionsAccMode[4] = selM;
            optionsAccMode[5] = selMR;
            optionsAccMode[6] = selMW;
            SelectionList selListAccessMode = new SelectionList(optionsAccMode);
            
            // disk allocation region options
            Selection diskIdOptions[] = new Selection[2];
            diskIdOptions[0] = new Selection("1", "Region disk id 1");
            diskIdOptions[1] = new Selection("2", "Region disk id 2");

            // create entries for each row in table
            ParameterList[] miniDisks = new ParameterList[2];

            // row 0
            Parameter[] rowOne = new Parameter[13];
            // Row entries reuse the ids of the standalone entry fields looked up below (98 to 105,
            // 172, 173, 230), so one id can name both a table cell and an entry field.
            rowOne[0] = new ParameterText(98, "VirtualAddress", "Virtual address",0, 0);
            ((ParameterText) rowOne[0]).setValue("4E01");
            // While isVSActive is true, the address, type, size, allocation and real device cells
            // are INACTIVE; otherwise they are CONSTANT. Access mode, starting location and the
            // passwords are CONSTANT in either case.
            if(isVSActive == true) rowOne[0].setVisibility(Visible.INACTIVE);
            else					rowOne[0].setVisibility(Visible.CONSTANT);
            // Resource id and instance name tie each cell to its minidisk, Minidisk1 here and
            // Minidisk2 in the second row.
            rowOne[0].setResourceId("Minidisk1");
            rowOne[0].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[0].setPropertyName("VirtualAddress");
            ((ParameterText) rowOne[0]).setMin(4);
            ((ParameterText) rowOne[0]).setMax(4);
            
            rowOne[1] = new ParameterSelectionList(99, "DiskType", "Disk type", 1, 1);
            ((ParameterSelectionList) rowOne[1]).setOptions(selOptions);
            // The value is a one-element list holding sel3390, the same instance that sits in
            // selOptions, so the default is one of the offered options.
            SelectionList valsSelList = null;
            Selection[] valArray = new Selection[1];
            valArray[0] = sel3390;
            valsSelList = new SelectionList(valArray);
            ((ParameterSelectionList) rowOne[1]).setValues(valsSelList);
            if(isVSActive == true) rowOne[1].setVisibility(Visible.INACTIVE);
            else					rowOne[1].setVisibility(Visible.CONSTANT);
            rowOne[1].setResourceId("Minidisk1");
            rowOne[1].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[1].setPropertyName("DiskType");
            ((ParameterSelectionList) rowOne[1]).setValidationRequired(true);
            
            // Size is bounded 1 to 2048. Row one starts at 1024, and row two at 2048, the upper
            // bound.
            rowOne[2] = new ParameterLong(101, "DiskSize", "Disk size", 0, 0);
            ((ParameterLong) rowOne[2]).setValue(1024);
            if(isVSActive == true) rowOne[2].setVisibility(Visible.INACTIVE);
            else					rowOne[2].setVisibility(Visible.CONSTANT);
            rowOne[2].setResourceId("Minidisk1");
            rowOne[2].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[2].setPropertyName("DiskSize");
            ((ParameterLong) rowOne[2]).setMin(1);
            ((ParameterLong) rowOne[2]).setMax(2048);
            
            // Both rows offer allocation options but never set a value. This matches the Disk
            // Allocation message set on parameter 90 further down, and validation stays required.
            rowOne[3] = new ParameterSelectionList(100, "DiskAllocation", "Disk allocation", 1, 1);
            ((ParameterSelectionList) rowOne[3]).setOptions(selAllocOptions);
            if(isVSActive == true)    rowOne[3].setVisibility(Visible.INACTIVE);
            else					    rowOne[3].setVisibility(Visible.CONSTANT);
            rowOne[3].setResourceId("Minidisk1");
            rowOne[3].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[3].setPropertyName("DiskAllocation");
            ((ParameterSelectionList) rowOne[3]).setValidationRequired(true);
           
            rowOne[4] = new ParameterText(230, "RealDeviceNumber", "Real Device Number",0, 0);
            ((ParameterText) rowOne[4]).setValue("");
            ((ParameterText) rowOne[4]).setMin(4);
            ((ParameterText) rowOne[4]).setMax(4);
            if(isVSActive == true) rowOne[4].setVisibility(Visible.INACTIVE);
            else                    rowOne[4].setVisibility(Visible.CONSTANT);
            rowOne[4].setResourceId("Minidisk1");
            rowOne[4].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[4].setPropertyName("RealDeviceNumber");
            
            rowOne[5] =  new ParameterSelectionList(102, "AccessMode", "Access mode",1, 1);
            ((ParameterSelectionList) rowOne[5]).setOptions(selListAccessMode);
            // A fresh array and list are built for each value, so no two parameters share a value
            // list.
            valArray = new Selection[1];
            valArray[0] = selR;
            valsSelList = new SelectionList(valArray);            
            ((ParameterSelectionList) rowOne[5]).setValues(valsSelList);
            rowOne[5].setVisibility (Visible.CONSTANT);
            rowOne[5].setResourceId("Minidisk1");
            rowOne[5].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[5].setPropertyName("AccessMode");
            
            // Disk id gets no options or value and stays INACTIVE whatever isVSActive is.
            rowOne[6] =  new ParameterSelectionList(172, "DiskId", "Disk id",0, 1);
            rowOne[6].setVisibility(Visible.INACTIVE);
            rowOne[6].setResourceId("Minidisk1");
            rowOne[6].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[6].setPropertyName("DiskId");
            
           
            rowOne[7] =  new ParameterText(173, "StartingLocation", "Starting location",0, 0);
            ((ParameterText) rowOne[7]).setValue("");
            rowOne[7].setVisibility(Visible.CONSTANT);
            rowOne[7].setResourceId("Minidisk1");
            rowOne[7].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[7].setPropertyName("StartingLocation");
            
            // Passwords start empty, allow at most 8 characters, are marked secure and need
            // validation. Write and multiwrite below follow the same rule.
            rowOne[8] =  new ParameterText(103,"ReadPassword", "Read password",0, 0);
            ((ParameterText) rowOne[8]).setValue("");
            rowOne[8].setVisibility(Visible.CONSTANT);
            rowOne[8].setResourceId("Minidisk1");
            rowOne[8].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[8].setPropertyName("ReadPassword");
            ((ParameterText)rowOne[8]).setMin(0);
            ((ParameterText)rowOne[8]).setMax(8);
            ((ParameterText)rowOne[8]).setSecure(true);
            ((ParameterText)rowOne[8]).setValidationRequired(true);
                        
            rowOne[9] =  new ParameterText(104, "WritePassword", "Write password",0, 0);
            ((ParameterText) rowOne[9]).setValue("");
            rowOne[9].setVisibility(Visible.CONSTANT);
            rowOne[9].setResourceId("Minidisk1");
            rowOne[9].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[9].setPropertyName("WritePassword");
            ((ParameterText)rowOne[9]).setMin(0);
            ((ParameterText)rowOne[9]).setMax(8);
            ((ParameterText)rowOne[9]).setSecure(true);
            ((ParameterText)rowOne[9]).setValidationRequired(true);
            
            rowOne[10] =  new ParameterText(105, "MultiwritePassword", "Multiwrite password",0, 0);
            ((ParameterText) rowOne[10]).setValue("");
            rowOne[10].setVisibility(Visible.CONSTANT);
            rowOne[10].setResourceId("Minidisk1");
            rowOne[10].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[10].setPropertyName("MultiwritePassword");
            ((ParameterText)rowOne[10]).setMin(0);
            ((ParameterText)rowOne[10]).setMax(8);
            ((ParameterText)rowOne[10]).setSecure(true);
            ((ParameterText)rowOne[10]).setValidationRequired(true);
          
            // Hidden per-row flags that carry no column: every row is editable, and whether it is
            // removable depends on isVSActive.
            rowOne[11] = new ParameterBoolean(233, "rowEditable", "rowEditable");
            ((ParameterBoolean)rowOne[11]).setValue(true);
            rowOne[11].setVisibility(Visible.HIDDEN); 
            
            rowOne[12] = new ParameterBoolean(234, "rowRemovable", "rowRemovable");
            // A row can be removed only when the virtual server is not active. Together with the
            // INACTIVE cells, this keeps existing minidisks of an active server in place.
            if(isVSActive == true) ((ParameterBoolean)rowOne[12]).setValue(false); 
            else					  ((ParameterBoolean)rowOne[12]).setValue(true); 
            rowOne[12].setVisibility(Visible.HIDDEN); 
 
            miniDisks[0] = new ParameterList(rowOne);

            // row 1
            Parameter[] rowTwo = new Parameter[13];
            rowTwo[0] = new ParameterText(98, "VirtualAddress", "Virtual address",0, 0);
            ((ParameterText) rowTwo[0]).setValue("A9B6");
            if(isVSActive == true) rowTwo[0].setVisibility(Visible.INACTIVE);
            else					rowTwo[0].setVisibility(Visible.CONSTANT);
            rowTwo[0].setResourceId("Minidisk2");
            rowTwo[0].setResourceInstanceName("Minidisk2ResourceInstance");
            rowTwo[0].setPropertyName("VirtualAddress");
            ((ParameterText) rowTwo[0]).setMin(4);
            ((ParameterText) rowTwo[0]).setMax(4);
            
            rowTwo[1] = new ParameterSelectionList(99, "DiskType", "Disk type", 1, 1);
            ((ParameterSelectionList) rowTwo[1]).setOptions(selOptions);
            valArray = new Selection[1];
            valArray[0] = sel3390;
            valsSelList = new SelectionList(valArray);
            ((ParameterSelectionList) rowTwo[1]).setValues(valsSelList);
            if(isVSActive == true) rowTwo[1].setVisibility(Visible.INACTIVE);
            else					rowTwo[1].setVisibility(Visible.CONSTANT);
            rowTwo[1].setResourceId("Minidisk2");
            rowTwo[1].setResourceInstanceName("Minidisk2ResourceInstance");
            rowTwo[1].setPropertyName("DiskType");
            ((ParameterSelectionList) rowTwo[1]).setValidationRequired(true);
            
            rowTwo[2] = new ParameterLong(101, "DiskSize", "Disk size", 0, 0);
            ((ParameterLong) rowTwo[2]).setValue(2048);
            if(isVSActive == true) rowTwo[2].setVisibility(Visible.INACTIVE);
            else					rowTwo[2].setVisibility(Visible.CONSTANT);
            rowTwo[2].setResourceId("Minidisk2");
            rowTwo[2].setResourceInstanceName("Minidisk2ResourceInstance");
            rowTwo[2].setPropertyName("DiskSize");
            ((ParameterLong) rowTwo[2]).setMin(1);
            ((ParameterLong) rowTwo[2]).setMax(2048);
            
            rowTwo[3] = new ParameterSelectionList(100, "DiskAllocation", "Disk allocation", 1, 1);
            ((ParameterSelectionList) rowTwo[3]).setOptions(selAllocOptions);
            if(isVSActive == true)  rowTwo[3].setVisibility(Visible.INACTIVE);
            else					rowTwo[3].setVisibility(Visible.CONSTANT);
            rowTwo[3].setResourceId("Minidisk2");
            rowTwo[3].setResourceInstanceName("Minidisk2ResourceInstance");
            rowTwo[3].setPropertyName("DiskAllocation");
            ((ParameterSelectionList) rowTwo[3]).setValidationRequired(true);
            
            rowTwo[4] = new ParameterText(230, "RealDeviceNumber", "Real Device Number",0, 0);
            ((ParameterText) rowTwo[4]).setValue("");
            if(isVSActive == true) rowTwo[4].setVisibility(Visible.INACTIVE);
            else					rowTwo[4].setVisibility(Visible.CONSTANT);
            rowTwo[4].setResourceId("Minidisk2");
            rowTwo[4].setResourceInstanceName("Minidisk2ResourceInstance");
            rowTwo[4].setPropertyName("RealDeviceNumber");
            ((ParameterText) rowTwo[4]).setMin(4);
            ((ParameterText) rowTwo[4]).setMax(4);
            ((ParameterText)rowTwo[4]).setValidationRequired(false);
            
            rowTwo[5] =  new ParameterSelectionList(102, "AccessMode", "Access mode",1, 1);
            ((ParameterSelectionList) rowTwo[5]).setOptions(selListAccessMode);
            valArray = new Selection[1];
            valArray[0] = selWR;
            valsSelList = new SelectionList(valArray);            
            ((ParameterSelectionList) rowTwo[5]).setValues(valsSelList);
            rowTwo[5].setVisibility (Visible.CONSTANT);
            rowTwo[5].setResourceId("Minidisk2");
            rowTwo[5].setResourceInstanceName("Minidisk2ResourceInstance");
            rowTwo[5].setPropertyName("AccessMode");
            
            rowTwo[6] =  new ParameterSelectionList(172, "DiskId", "Disk id",0, 1);
            rowTwo[6].setVisibility(Visible.INACTIVE);
            rowTwo[6].setResourceId("Minidisk2");
            rowTwo[6].setResourceInstanceName("Minidisk2ResourceInstance");
            rowTwo[6].setPropertyName("DiskId");
                       
            rowTwo[7] =  new ParameterText(173, "StartingLocation", "Starting location",0, 0);
            ((ParameterText) rowTwo[7]).setValue("Some device number");
            rowTwo[7].setVisibility(Visible.CONSTANT);
            ((ParameterText)rowTwo[7]).setMin(0);
            ((ParameterText)rowTwo[7]).setMax(20);
            rowTwo[7].setResourceId("Minidisk2");
            rowTwo[7].setResourceInstanceName("Minidisk2ResourceInstance");
            rowTwo[7].setPropertyName("StartingLocation");
            
            rowTwo[8] =  new ParameterText(103,"ReadPassword", "Read password",0, 0);
            ((ParameterText) rowTwo[8]).setValue("");
            rowTwo[8].setVisibility(Visible.CONSTANT);
            rowTwo[8].setResourceId("Minidisk2");
            rowTwo[8].setResourceInstanceName("Minidisk21ResourceInstance");
            rowTwo[8].setPropertyName("ReadPassword");
            ((ParameterText)rowTwo[8]).setMin(0);
            ((ParameterText)rowTwo[8]).setMax(8);
            ((ParameterText)rowTwo[8]).setSecure(true);
            ((ParameterText)rowTwo[8]).setValidationRequired(true);
                        
            rowTwo[9] =  new ParameterText(104, "WritePassword", "Write password",0, 0);
            ((ParameterText) rowTwo[9]).setValue("");
            rowTwo[9].setVisibility(Visible.CONSTANT);
            rowTwo[9].setResourceId("Minidisk2");
            rowTwo[9].setResourceInstanceName("Minidisk2ResourceInstance");
            rowTwo[9].setPropertyName("WritePassword");
            ((ParameterText)rowTwo[9]).setMin(0);
            ((ParameterText)rowTwo[9]).setMax(8);
            ((ParameterText)rowTwo[9]).setSecure(true);
            ((ParameterText)rowTwo[9]).setValidationRequired(true);
            
            rowTwo[10] =  new ParameterText(105, "MultiwritePassword", "Multiwrite password",0, 0);
            ((ParameterText) rowTwo[10]).setValue("");
            rowTwo[10].setVisibility(Visible.CONSTANT);
            rowTwo[10].setResourceId("Minidisk2");
            rowTwo[10].setResourceInstanceName("Minidisk2ResourceInstance");
            rowTwo[10].setPropertyName("MultiwritePassword");
            ((ParameterText)rowTwo[10]).setMin(0);
            ((ParameterText)rowTwo[10]).setMax(8);
            ((ParameterText)rowTwo[10]).setSecure(true);
            ((ParameterText)rowTwo[10]).setValidationRequired(true);
          
            rowTwo[11] = new ParameterBoolean(233, "rowEditable", "rowEditable");
            ((ParameterBoolean)rowTwo[11]).setValue(true);
            rowTwo[11].setVisibility(Visible.HIDDEN); 
            
            rowTwo[12] = new ParameterBoolean(234, "rowRemovable", "rowRemovable");
            if(isVSActive == true) ((ParameterBoolean)rowTwo[12]).setValue(false); 
            else				      ((ParameterBoolean)rowTwo[12]).setValue(true);
            rowTwo[12].setVisibility(Visible.HIDDEN); 
 
            miniDisks[1] = new ParameterList(rowTwo);
            
            // Both rows become the table's options, and the table is then shown as CONSTANT.
            ParameterList disks = new ParameterList(miniDisks);
            miniDiskTable.setOptions(disks);
            miniDiskTable.setVisibility(Visible.CONSTANT);
            
            // The message text is filled in and shown whenever parameter 90 exists, independent of
            // the row values.
            errorMsg = (ParameterText)parmList.getParameter(90);
            if (errorMsg != null)
            {
            	errorMsg.setValue("A value must be specified for Disk Allocation.  For the minidisks indicated, select the disk and press Edit to specify a value or press Remove to remove the disk from the table");
            	errorMsg.setVisibility(Visible.CONSTANT);
            }
        
            // Only Add starts out usable; Edit and Remove are INACTIVE.
            addButton = (ParameterConstant)parmList.getParameter(87);
            if (addButton != null){
                    addButton.setVisibility(Visible.CONSTANT);
            }
            editButton = (ParameterConstant)parmList.getParameter(88);
            if (editButton != null){
            	editButton.setVisibility(Visible.INACTIVE);
            }
            removeButton = (ParameterConstant)parmList.getParameter(89);
            if (removeButton != null){
            	removeButton.setVisibility(Visible.INACTIVE);
            }
            
            // The standalone entry fields for a new minidisk are reset. The address starts empty,
            // is exactly 4 characters, and is ACTIVE with validation required.
            ParameterText minidiskAddress = (ParameterText)parmList.getParameter(98);
            if (minidiskAddress != null){
                minidiskAddress.setValue("");
                minidiskAddress.setMin(4);
                minidiskAddress.setMax(4);
                minidiskAddress.setValidationRequired(true);
                minidiskAddress.setVisibility(Visible.ACTIVE);
            }
            // The type entry is CONSTANT with 3390 preselected from the shared options.
            ParameterSelectionList minidiskType = (ParameterSelectionList)parmList.getParameter(99);
            if (minidiskType != null){
            	minidiskType.setVisibility(Visible.CONSTANT);
                valArray = new Selection[1];
                valArray[0] = sel3390;
                valsSelList = new SelectionList(valArray);
                minidiskType.setOptions(selOptions);
                minidiskType.setValues(valsSelList);
            }
            // Allocation options are offered with no preselected value, as in the rows.
            ParameterSelectionList minidiskAllocation = (ParameterSelectionList)parmList.getParameter(100);
            if (minidiskAllocation != null){
            	minidiskAllocation.setOptions(selAllocOptions);
            	minidiskAllocation.setVisibility(Visible.CONSTANT);
            }
            // Disk id stays INACTIVE here too, as in both rows.
            ParameterSelectionList minidiskIdAlloc = (ParameterSelectionList)parmList.getParameter(172);
            if (minidiskIdAlloc != null){
                minidiskIdAlloc.setVisibility(Visible.INACTIVE);
            }
            // The real device number uses the same 4-character rule as the rows but stays
            // INACTIVE.
            ParameterText minidiskRdn = (ParameterText)parmList.getParameter(230);
            if (minidiskRdn != null){
                minidiskRdn.setValue("");
                minidiskRdn.setMin(4);
                minidiskRdn.setMax(4);
                minidiskRdn.setValidationRequired(true);
                minidiskRdn.setVisibility(Visible.INACTIVE);
            }
            // Size is pinned to 0, with min and max also 0, and stays INACTIVE, unlike the 1 to
            // 2048 range in the rows.
            ParameterLong minidiskSize = (ParameterLong)parmList.getParameter(101);
            if (minidiskSize != null){
                minidiskSize.setValue(0);
                minidiskSize.setMin(0);
                minidiskSize.setMax(0);
                minidiskSize.setVisibility(Visible.INACTIVE);
            }
            // Access mode is CONSTANT with R preselected, matching row one.
            ParameterSelectionList minidiskAccessMode = (ParameterSelectionList)parmList.getParameter(102);
            if (minidiskAccessMode != null){
            	minidiskAccessMode.setVisibility(Visible.CONSTANT);
            	valArray = new Selection[1];
                valArray[0] = selR;
                valsSelList = new SelectionList(valArray);
                minidiskAccessMode.setOptions(selListAccessMode);
                minidiskAccessMode.setValues(valsSelList);
            }
            // The entry password fields start empty, allow at most 8 characters, need validation
            // and are ACTIVE.
            ParameterText minidiskReadPassword = (ParameterText)parmList.getParameter(103);
            if (minidiskReadPassword != null){
            	minidiskReadPassword.setValue("");
            	minidiskReadPassword.setMin(0);
            	minidiskReadPassword.setMax(8);
                minidiskReadPassword.setValidationRequired(true);
                minidiskReadPassword.setVisibility(Visible.ACTIVE);
            }
            ParameterText minidiskWritePassword = (ParameterText)parmList.getParameter(104);
            if (minidiskWritePassword != null){
            	minidiskWritePassword.setValue("");
            	minidiskWritePassword.setMin(0);
            	minidiskWritePassword.setMax(8);
            	minidiskWritePassword.setValidationRequired(true);
                minidiskWritePassword.setVisibility(Visible.ACTIVE);
            }
            ParameterText minidiskMultiwritePassword = (ParameterText)parmList.getParameter(105);
            if (minidiskMultiwritePassword != null){
            	minidiskMultiwritePassword.setValue("");
            	minidiskMultiwritePassword.setMin(0);
            	minidiskMultiwritePassword.setMax(8);
                minidiskMultiwritePassword.setValidationRequired(true);
                minidiskMultiwritePassword.setVisibility(Visible.ACTIVE);
            }
        }
    }




  /**
   * Adds a row to the minidisk table
   * @param parmList the parameter list holding the minidisk table and its row parameters
   */
  private void addToMiniDiskTable(ParameterList parmList) {

    //>>--Get the minidisk table and its nested parameters.
    ParameterTable minidiskTableParm = (ParameterTable)parmList.getParameter(86);

    // No new parameters are built for these cells. Each object returned by getParameter is
    // configured below and placed straight into the new row, so the loose field and the row cell
    // are the same object.
    ParameterText virtAddrParm = (ParameterText)parmList.getParameter(98);
    ParameterSelectionList diskTypeParm = (ParameterSelectionList)parmList.getParameter(99);
    ParameterSelectionList diskAllocParm = (ParameterSelectionList)parmList.getParameter(100);
    // This stays "" when the allocation has no value list or no selections, so the FULL_VOLUME
    // checks below take the non-full-volume branch.
    String allocValue = "";
    SelectionList valueList = diskAllocParm.getValues();
    if ( valueList != null ) {
      Selection[] values = valueList.getSelections();
      if ( values.length > 0 ) {
        allocValue = values[0].getId();
      }
    }
    ParameterSelectionList allocSrcParm = (ParameterSelectionList)parmList.getParameter(172);
    ParameterLong diskSizeParm = (ParameterLong)parmList.getParameter(101);
    ParameterText realDevNumParm = (ParameterText)parmList.getParameter(230);
    ParameterSelectionList accessParm = (ParameterSelectionList)parmList.getParameter(102);
    // Starting location is the only cell built fresh on each call, and it always starts with an
    // empty value.
    ParameterText startLocParm = new ParameterText(173,"StartingLocation",
        "Starting location", 0L, 0L);
    startLocParm.setValue("");
    ParameterText readPwdParm = (ParameterText)parmList.getParameter(103);
    ParameterText writePwdParm = (ParameterText)parmList.getParameter(104);
    ParameterText multiPwdParm = (ParameterText)parmList.getParameter(105);
    ParameterBoolean isEditableParm = (ParameterBoolean)parmList.getParameter(233);
    ParameterBoolean isRemovableParm = (ParameterBoolean)parmList.getParameter(234);

    //Get the existing rows in the minidisk table.
    ParameterList rowList = minidiskTableParm.getOptions();
    // A table with no options yet is treated as empty, so the first added row is "Minidisk0".
    ParameterList[]rows = null;
    if ( rowList != null ) {
      rows = rowList.getNestedParameterLists();
    } else {
      rows = new ParameterList[0];
    }
    //Create a new (dummy) row to add to the minidisk table 'options' parameter list.
    ParameterList[] newRows = new ParameterList[rows.length + 1];
    // Existing rows keep their positions, and the new row takes the last slot.
    for (int i = 0; i < rows.length; i++) {
      newRows[i] = rows[i];
    }
    //Create the parameters for the new minidisk row.
    Parameter[] newRow = new Parameter[13];

    virtAddrParm.setVisibility(Visible.CONSTANT);
    // rows.length is the index the new row will take. With two existing rows, every cell gets
    // resource id "Minidisk2" and instance name "Minidisk2ResourceInstance".
    virtAddrParm.setResourceId("Minidisk" + rows.length);
    virtAddrParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    virtAddrParm.setPropertyName("VirtualAddress");
    newRow[0] = virtAddrParm;

    diskTypeParm.setVisibility(Visible.CONSTANT);
    diskTypeParm.setResourceId("Minidisk" + rows.length);
    diskTypeParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    diskTypeParm.setPropertyName("DiskType");
    newRow[1] = diskTypeParm;

    // The three FULL_VOLUME checks must agree. A full volume shows the real device number and
    // deactivates the size and source disk; any other allocation, including none, does the
    // reverse.
    if ( allocValue.equals("FULL_VOLUME") ) {
      diskSizeParm.setVisibility(Visible.INACTIVE);
    } else {
      diskSizeParm.setVisibility(Visible.CONSTANT);
    }
    diskSizeParm.setResourceId("Minidisk" + rows.length);
    diskSizeParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    diskSizeParm.setPropertyName("DiskSize");
    newRow[2] = diskSizeParm;

    diskAllocParm.setVisibility(Visible.CONSTANT);
    diskAllocParm.setResourceId("Minidisk" + rows.length);
    diskAllocParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    diskAllocParm.setPropertyName("DiskAllocation");
    newRow[3] = diskAllocParm;

    if ( allocValue.equals("FULL_VOLUME") ) {
      realDevNumParm.setVisibility(Visible.CONSTANT);
    } else {
      realDevNumParm.setVisibility(Visible.INACTIVE);
    }
    realDevNumParm.setResourceId("Minidisk" + rows.length);
    realDevNumParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    realDevNumParm.setPropertyName("RealDeviceNumber");
    newRow[4] = realDevNumParm;

    accessParm.setVisibility(Visible.CONSTANT);
    accessParm.setResourceId("Minidisk" + rows.length);
    accessParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    accessParm.setPropertyName("AccessMode");
    newRow[5] = accessParm;

    if ( allocValue.equals("FULL_VOLUME") ) {
      allocSrcParm.setVisibility(Visible.INACTIVE);
    } else {
      allocSrcParm.setVisibility(Visible.CONSTANT);
    }
    allocSrcParm.setResourceId("Minidisk" + rows.length);
    allocSrcParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    allocSrcParm.setPropertyName("DiskId");
    newRow[6] = allocSrcParm;

    startLocParm.setVisibility(Visible.CONSTANT);
    startLocParm.setResourceId("Minidisk" + rows.length);
    startLocParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    startLocParm.setPropertyName("StartingLocation");
    newRow[7] = startLocParm;

    readPwdParm.setVisibility(Visible.CONSTANT);
    readPwdParm.setResourceId("Minidisk" + rows.length);
    readPwdParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    readPwdParm.setPropertyName("ReadPassword");
    // The read, write and multiwrite passwords are all marked secure and require validation.
    readPwdParm.setSecure(true);
    readPwdParm.setValidationRequired(true);
    newRow[8] = readPwdParm;

    writePwdParm.setVisibility(Visible.CONSTANT);
    writePwdParm.setResourceId("Minidisk" + rows.length);
    writePwdParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    writePwdParm.setPropertyName("WritePassword");
    writePwdParm.setSecure(true);
    writePwdParm.setValidationRequired(true);
    newRow[9] = writePwdParm;

    multiPwdParm.setVisibility(Visible.CONSTANT);
    multiPwdParm.setResourceId("Minidisk" + rows.length);
    multiPwdParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    multiPwdParm.setPropertyName("MultiwritePassword");
    multiPwdParm.setSecure(true);
    multiPwdParm.setValidationRequired(true);
    newRow[10] = multiPwdParm;

    // Hidden flags 233 and 234 mark the row as editable and removable. A row added here is always
    // both.
    isEditableParm.setVisibility(Visible.HIDDEN);
    isEditableParm.setValue(true);
    newRow[11] = isEditableParm;

    isRemovableParm.setVisibility(Visible.HIDDEN);
    isRemovableParm.setValue(true);
    newRow[12] = isRemovableParm;

    //Add the new row to the minidisk table 'options' parameter list.
    newRows[rows.length] = new ParameterList(newRow);
    minidiskTableParm.setOptions(new ParameterList(newRows));
    // The maximum follows the row count, so after a third row is added the table max is 3.
    minidiskTableParm.setMax(newRows.length);

  }

  /**
   * Populate the virtual disk parameters with two sample rows and set up the
   * add, edit and remove buttons and the single virtual disk fields.
   *
   * @param parmList the parameter list holding the virtual disk parameters
   */
  private void processZvmVirtualDiskParms( ParameterList parmList ) {

    ParameterBoolean virtualDiskSelectionParm = (ParameterBoolean)parmList.getParameter(82);
    if (virtualDiskSelectionParm != null) {
      virtualDiskSelectionParm.setValue(true);
      virtualDiskSelectionParm.setVisibility(Visible.CONSTANT);
    }
    // Everything below, including the buttons and the single disk fields, runs only when table 23
    // is present. Each other parameter is skipped when it is absent.
    ParameterTable virtualDisksParm = (ParameterTable)parmList.getParameter(23);
    if (virtualDisksParm != null) {
      virtualDisksParm.setMin(0L);
      // The table allows zero to ten rows, and the two sample rows fit within that.
      virtualDisksParm.setMax(10L);
      virtualDisksParm.setSaveAllRows(true);
      Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
      // Heading order matches cells 0 to 5 of each sample row. The hidden editable and removable
      // cells at 6 and 7 have no heading.
      headings.add(virtualDisksParm.new ColumnHeading("Virtual Device Number", "virtual_address", ParameterTable.ColumnType.TEXT, true, false, false));
      headings.add(virtualDisksParm.new ColumnHeading("Size", "size", ParameterTable.ColumnType.LONG));
      headings.add(virtualDisksParm.new ColumnHeading("Access Mode", "mode", ParameterTable.ColumnType.SELECTION_LIST));
      headings.add(virtualDisksParm.new ColumnHeading("Read Password", "cli", ParameterTable.ColumnType.TEXT));
      headings.add(virtualDisksParm.new ColumnHeading("Write Password", "cli", ParameterTable.ColumnType.TEXT));
      headings.add(virtualDisksParm.new ColumnHeading("Multiwrite Password", "cli", ParameterTable.ColumnType.TEXT));
      virtualDisksParm.setColumnHeadingList(headings);

      Selection[] accessModeList = new Selection[2];
      Selection accessModeReadOnly = new Selection("READONLY", "Read-only");
      Selection accessModeReadWrite = new Selection("READWRITE", "Read-write");
      accessModeList[0] = accessModeReadOnly;
      accessModeList[1] = accessModeReadWrite;
      // One option list is shared by both sample rows and by the single access mode field.
      SelectionList accessModeOptions = new SelectionList(accessModeList);

      // Row 1
      Parameter[] row1 = new Parameter[8];
      // Cell ids 145 to 150 are the same ids as the single virtual disk fields fetched from
      // parmList further down.
      ParameterText row1VirtAddr = new ParameterText(145, "VirtualAddress", "Virtual address", 0L, 0L);
      row1VirtAddr.setValue("4E01");
      row1VirtAddr.setVisibility(Visible.CONSTANT);
      row1VirtAddr.setResourceId("Virtualdisk1");
      row1VirtAddr.setResourceInstanceName("Virtualdisk1ResourceInstance");
      row1VirtAddr.setPropertyName("VirtualAddress");
      // Min and max of 4 allow exactly four characters, as in "4E01" and "A9B6".
      row1VirtAddr.setMin(4L);
      row1VirtAddr.setMax(4L);

      ParameterLong row1Size = new ParameterLong(146, "DiskSize", "Disk size", 0L, 0L);
      row1Size.setValue(1024L);
      row1Size.setVisibility(Visible.CONSTANT);
      row1Size.setResourceId("Virtualdisk1");
      row1Size.setResourceInstanceName("Virtualdisk1ResourceInstance");
      row1Size.setPropertyName("DiskSize");
      row1Size.setMin(1L);
      // Size runs from 1 to 2048, so row 2's value of 2048 sits at the upper limit.
      row1Size.setMax(2048L);

      ParameterSelectionList row1Access = new ParameterSelectionList(147, "AccessMode", "Access mode",1L,1L);
      row1Access.setOptions(accessModeOptions);
      Selection[] accessModeSelected = new Selection[1];
      accessModeSelected[0] = accessModeReadOnly;
      row1Access.setValues(new SelectionList(accessModeSelected));
      row1Access.setVisibility(Visible.CONSTANT);
      row1Access.setResourceId("Virtualdisk1");
      row1Access.setResourceInstanceName("Virtualdisk1ResourceInstance");
      row1Access.setPropertyName("AccessMode");

      ParameterText row1Read = new ParameterText(148, "ReadPassword", "Read password", 0L, 0L);
      row1Read.setValue("");
      row1Read.setVisibility(Visible.CONSTANT);
      row1Read.setResourceId("Virtualdisk1");
      row1Read.setResourceInstanceName("Virtualdisk1ResourceInstance");
      row1Read.setPropertyName("ReadPassword");
      row1Read.setMin(0L);
      // Passwords may be empty and are at most eight characters.
      row1Read.setMax(8L);
      row1Read.setSecure(true);
      row1Read.setValidationRequired(true);

      ParameterText row1Write = new ParameterText(149, "WritePassword", "Write password", 0L, 0L);
      row1Write.setValue("");
      row1Write.setVisibility(Visible.CONSTANT);
      row1Write.setResourceId("Virtualdisk1");
      row1Write.setResourceInstanceName("Virtualdisk1ResourceInstance");
      row1Write.setPropertyName("WritePassword");
      row1Write.setMin(0L);
      row1Write.setMax(8L);
      row1Write.setSecure(true);
      row1Write.setValidationRequired(true);

      ParameterText row1MWrite = new ParameterText(150, "MultiwritePassword", "Multiwrite password", 0L, 0L);
      row1MWrite.setValue("");
      row1MWrite.setVisibility(Visible.CONSTANT);
      row1MWrite.setResourceId("Virtualdisk1");
      row1MWrite.setResourceInstanceName("Virtualdisk1ResourceInstance");
      row1MWrite.setPropertyName("MultiwritePassword");
      row1MWrite.setMin(0L);
      row1MWrite.setMax(8L);
      row1MWrite.setSecure(true);
      row1MWrite.setValidationRequired(true);

      ParameterBoolean row1Editable = new ParameterBoolean(233, "rowEditable", "rowEditable");
      // isVSActive is never changed in this class, so row 1 always comes out as neither editable
      // nor removable.
      if ( isVSActive == true ) {
        row1Editable.setValue(false);  //If the VS is running, then the row is not editable.
      } else {
        row1Editable.setValue(true);
      }
      row1Editable.setVisibility(Visible.HIDDEN);

      ParameterBoolean row1Removable = new ParameterBoolean(234, "rowRemovable", "rowRemovable");
      if ( isVSActive == true ) {
        row1Removable.setValue(false);  //If the VS is running, then the row is not removable.
      } else {
        row1Removable.setValue(true);
      }
      row1Removable.setVisibility(Visible.HIDDEN);

      row1[0] = row1VirtAddr;
      row1[1] = row1Size;
      row1[2] = row1Access;
      row1[3] = row1Read;
      row1[4] = row1Write;
      row1[5] = row1MWrite;
      row1[6] = row1Editable;
      row1[7] = row1Removable;

      // Row 2
      Parameter[] row2 = new Parameter[8];
      ParameterText row2VirtAddr = new ParameterText(145, "VirtualAddress", "Virtual address", 0L, 0L);
      row2VirtAddr.setValue("A9B6");
      row2VirtAddr.setVisibility(Visible.CONSTANT);
      row2VirtAddr.setResourceId("Virtualdisk2");
      row2VirtAddr.setResourceInstanceName("Virtualdisk2ResourceInstance");
      row2VirtAddr.setPropertyName("VirtualAddress");
      row2VirtAddr.setMin(4L);
      row2VirtAddr.setMax(4L);

      ParameterLong row2Size = new ParameterLong(146, "DiskSize", "Disk size", 0L, 0L);
      row2Size.setValue(2048L);
      row2Size.setVisibility(Visible.CONSTANT);
      row2Size.setResourceId("Virtualdisk2");
      row2Size.setResourceInstanceName("Virtualdisk2ResourceInstance");
      row2Size.setPropertyName("DiskSize");
      row2Size.setMin(1L);
      row2Size.setMax(2048L);

      ParameterSelectionList row2Access = new ParameterSelectionList(147, "AccessMode", "Access mode", 1L, 1L);
      row2Access.setOptions(accessModeOptions);
      // A fresh array is used so that the array passed for row 1 is not overwritten and still
      // holds read-only.
      accessModeSelected = new Selection[1];
      accessModeSelected[0] = accessModeReadWrite;
      row2Access.setValues(new SelectionList(accessModeSelected));
      row2Access.setVisibility(Visible.CONSTANT);
      row2Access.setResourceId("Virtualdisk2");
      row2Access.setResourceInstanceName("Virtualdisk2ResourceInstance");
      row2Access.setPropertyName("AccessMode");

      ParameterText row2Read = new ParameterText(148, "ReadPassword", "Read password", 0L, 0L);
      row2Read.setValue("");
      row2Read.setVisibility(Visible.CONSTANT);
      row2Read.setResourceId("Virtualdisk2");
      row2Read.setResourceInstanceName("Virtualdisk2ResourceInstance");
      row2Read.setPropertyName("ReadPassword");
      row2Read.setMin(0L);
      row2Read.setMax(8L);
      row2Read.setSecure(true);
      row2Read.setValidationRequired(true);

      ParameterText row2Write = new ParameterText(149, "WritePassword", "Write password", 0L, 0L);
      row2Write.setValue("");
      row2Write.setVisibility(Visible.CONSTANT);
      row2Write.setResourceId("Virtualdisk2");
      row2Write.setResourceInstanceName("Virtualdisk2ResourceInstance");
      row2Write.setPropertyName("WritePassword");
      row2Write.setMin(0L);
      row2Write.setMax(8L);
      row2Write.setSecure(true);
      row2Write.setValidationRequired(true);

      ParameterText row2MWrite = new ParameterText(150, "MultiwritePassword", "Multiwrite password", 0L, 0L);
      row2MWrite.setValue("");
      row2MWrite.setVisibility(Visible.CONSTANT);
      row2MWrite.setResourceId("Virtualdisk2");
      row2MWrite.setResourceInstanceName("Virtualdisk2ResourceInstance");
      row2MWrite.setPropertyName("MultiwritePassword");
      row2MWrite.setMin(0L);
      row2MWrite.setMax(8L);
      row2MWrite.setSecure(true);
      row2MWrite.setValidationRequired(true);

      ParameterBoolean row2Editable = new ParameterBoolean(233, "rowEditable", "rowEditable");
      // Row 2 is neither editable nor removable, whatever isVSActive holds.
      row2Editable.setValue(false);
      row2Editable.setVisibility(Visible.HIDDEN);

      ParameterBoolean row2Removable = new ParameterBoolean(234, "rowRemovable", "rowRemovable");
      row2Removable.setValue(false);
      row2Removable.setVisibility(Visible.HIDDEN);

      row2[0] = row2VirtAddr;
      row2[1] = row2Size;
      row2[2] = row2Access;
      row2[3] = row2Read;
      row2[4] = row2Write;
      row2[5] = row2MWrite;
      row2[6] = row2Editable;
      row2[7] = row2Removable;

      ParameterList[] rows = new ParameterList[2];
      rows[0] = new ParameterList(row1);
      rows[1] = new ParameterList(row2);
      virtualDisksParm.setOptions(new ParameterList(rows));
      virtualDisksParm.setVisibility(Visible.ACTIVE);


      // Set the add, edit, and remove virtual disks buttons
      ParameterConstant addButtonParm = (ParameterConstant)parmList.getParameter(91);
      if ( addButtonParm != null ) {
        addButtonParm.setVisibility(Visible.CONSTANT);
      }
      ParameterConstant editButtonParm = (ParameterConstant)parmList.getParameter(92);
      if ( editButtonParm != null ) {
        editButtonParm.setVisibility(Visible.INACTIVE);
      }
      ParameterConstant removeButtonParm = (ParameterConstant)parmList.getParameter(93);
      if ( removeButtonParm != null ) {
        removeButtonParm.setVisibility(Visible.INACTIVE);
      }


      // Initialize the content for the virtual disk parameters (address, size, etc.)
      ParameterText virtualDiskAddressParm = (ParameterText)parmList.getParameter(145);
      if ( virtualDiskAddressParm != null ) {
        virtualDiskAddressParm.setValue("");
        virtualDiskAddressParm.setMin(4L);
        virtualDiskAddressParm.setMax(4L);
        virtualDiskAddressParm.setValidationRequired(true);
        virtualDiskAddressParm.setVisibility(Visible.ACTIVE);
      }
      ParameterLong virtualDiskSizeParm = (ParameterLong)parmList.getParameter(146);
      if ( virtualDiskSizeParm != null ) {
        // The size starts at its lowest allowed value of 1.
        virtualDiskSizeParm.setValue((long)1);
        virtualDiskSizeParm.setMin(1L);
        virtualDiskSizeParm.setMax(2048L);
        virtualDiskSizeParm.setVisibility(Visible.ACTIVE);
      }
      ParameterSelectionList virtualDiskAccessParm = (ParameterSelectionList)parmList.getParameter(147);
      if ( virtualDiskAccessParm != null ) {
        virtualDiskAccessParm.setVisibility(Visible.CONSTANT);
        Selection[] valArray = new Selection[1];
        valArray[0] = accessModeReadOnly;
        SelectionList values = new SelectionList(valArray);
        virtualDiskAccessParm.setOptions(accessModeOptions);
        virtualDiskAccessParm.setValues(values);
      }
      ParameterText virtualDiskReadPasswordParm = (ParameterText)parmList.getParameter(148);
      if ( virtualDiskReadPasswordParm != null ) {
        virtualDiskReadPasswordParm.setValue("");
        virtualDiskReadPasswordParm.setMin(0L);
        virtualDiskReadPasswordParm.setMax(8L);
        virtualDiskReadPasswordParm.setValidationRequired(true);
        virtualDiskReadPasswordParm.setVisibility(Visible.ACTIVE);
      }
      ParameterText virtualDiskWritePasswordParm = (ParameterText)parmList.getParameter(149);
      if ( virtualDiskWritePasswordParm != null ) {
        virtualDiskWritePasswordParm.setValue("");
        virtualDiskWritePasswordParm.setMin(0L);
        virtualDiskWritePasswordParm.setMax(8L);
        virtualDiskWritePasswordParm.setValidationRequired(true);
        virtualDiskWritePasswordParm.setVisibility(Visible.ACTIVE);
      }
      ParameterText virtualDiskMultiwritePasswordParm = (ParameterText)parmList.getParameter(150);
      if ( virtualDiskMultiwritePasswordParm != null ) {
        virtualDiskMultiwritePasswordParm.setValue("");
        virtualDiskMultiwritePasswordParm.setMin(0L);
        virtualDiskMultiwritePasswordParm.setMax(8L);
        virtualDiskMultiwritePasswordParm.setValidationRequired(true);
        virtualDiskMultiwritePasswordParm.setVisibility(Visible.ACTIVE);
      }

    }

  }




    /**
     * Appends one row to the table under id 23, built from the parameters under ids 145-150, 233
     * and 234. The row holds the very objects getParameter returns, after relabeling them here. No
     * lookup is null-checked: a missing id 23 fails at getOptions, and a missing cell id fails at
     * its first setter. A parameter of the wrong type fails at its cast.
     */
    private void addToVirtualDiskTable( ParameterList parmList)
    {
    	ParameterTable virtualDiskTableParm = (ParameterTable)parmList.getParameter( 23 ); 
 
    	ParameterText virtAddrParm = (ParameterText)parmList.getParameter( 145 );
    	ParameterLong diskSizeParm = (ParameterLong)parmList.getParameter( 146 );
    	ParameterSelectionList accessParm = (ParameterSelectionList)parmList.getParameter( 147 );
    	ParameterText readPwdParm = (ParameterText)parmList.getParameter( 148 );
    	ParameterText writePwdParm = (ParameterText)parmList.getParameter( 149 );
    	ParameterText multiPwdParm = (ParameterText)parmList.getParameter( 150 );
    	ParameterBoolean isEditableParm = (ParameterBoolean)parmList.getParameter( 233 );
    	ParameterBoolean isRemovableParm = (ParameterBoolean)parmList.getParameter( 234 );

        // copy the existing rows before adding this one
    	ParameterList rowList = virtualDiskTableParm.getOptions(); 
        ParameterList[] rows = null;
        // A table with no options yet counts as empty, so the first row added gets index 0.
        if ( rowList != null) {
             rows = rowList.getNestedParameterLists();
        } else {
        	 rows = new ParameterList[0];
        }

        // One slot longer than the existing rows; the last slot stays null until the new row is
        // placed at index rows.length.
        ParameterList[] newRows = new ParameterList[rows.length+1];

        // initialize the new list with the old
        for ( int i = 0; i < rows.length; i++ ) {
            newRows[i] =rows[i];
        }
        
        // new row
        Parameter[] newRow = new Parameter[8];
        
        // virtual address
        virtAddrParm.setVisibility( Visible.CONSTANT );
        // The suffix is the number of rows that existed before this one, so it is zero-based. With
        // two existing rows, the new cells get "Virtualdisk2" and "Virtualdisk2ResourceInstance".
        // All eight cells of a row share this pair.
        virtAddrParm.setResourceId( "Virtualdisk" + rows.length);
        virtAddrParm.setResourceInstanceName( "Virtualdisk" + rows.length  + "ResourceInstance");
        virtAddrParm.setPropertyName( "VirtualAddress" );
        newRow[0] = virtAddrParm;

        // disk size
        diskSizeParm.setVisibility( Visible.CONSTANT );
        diskSizeParm.setResourceId( "Virtualdisk" + rows.length  );
        diskSizeParm.setResourceInstanceName( "Virtualdisk" + rows.length  + "ResourceInstance"); 
        diskSizeParm.setPropertyName( "DiskSize" );
        newRow[1] = diskSizeParm;

        // access mode
        accessParm.setVisibility( Visible.CONSTANT );
        accessParm.setResourceId( "Virtualdisk" + rows.length  );
        accessParm.setResourceInstanceName(  "Virtualdisk" + rows.length  + "ResourceInstance" ); 
        accessParm.setPropertyName( "AccessMode" );
        newRow[2] = accessParm;

        // read password
        readPwdParm.setVisibility( Visible.CONSTANT );
        readPwdParm.setResourceId(  "Virtualdisk" + rows.length  );
        readPwdParm.setResourceInstanceName( "Virtualdisk" + rows.length  + "ResourceInstance" ); 
        readPwdParm.setPropertyName( "ReadPassword" );
        readPwdParm.setSecure( true );
        readPwdParm.setValidationRequired(true);
        newRow[3] = readPwdParm;

        // write password
        writePwdParm.setVisibility( Visible.CONSTANT );
        writePwdParm.setResourceId(  "Virtualdisk" + rows.length  );
        writePwdParm.setResourceInstanceName( "Virtualdisk" + rows.length  + "ResourceInstance" ); 
        writePwdParm.setPropertyName( "WritePassword" );
        writePwdParm.setSecure( true );
        writePwdParm.setValidationRequired(true);
        newRow[4] = writePwdParm;

        // multi-write password
        multiPwdParm.setVisibility( Visible.CONSTANT );
        multiPwdParm.setResourceId(  "Virtualdisk" + rows.length  );
        multiPwdParm.setResourceInstanceName( "Virtualdisk" + rows.length  + "ResourceInstance" ); 
        multiPwdParm.setPropertyName( "MultiwritePassword" );
        multiPwdParm.setSecure( true );
        multiPwdParm.setValidationRequired(true);
        newRow[5] = multiPwdParm;
        
        // new rows are always editable and removable    
        isEditableParm.setVisibility( Visible.HIDDEN );   
        // Both flags are hidden and forced true, so an added row is marked editable and removable.
        // The seeded temp disk rows are marked the opposite while isVSActive is true.
        isEditableParm.setValue( true );
        newRow[6] = isEditableParm;

        isRemovableParm.setVisibility( Visible.HIDDEN );   
        isRemovableParm.setValue( true );
        newRow[7] = isRemovableParm;
        
        // add the row
        newRows[rows.length] = new ParameterList(newRow); 
        
        // update the list of rows in the disk table
        virtualDiskTableParm.setOptions(new ParameterList(newRows));
        // The maximum tracks the row count, so after this call the table is exactly full, for
        // example 3 rows with a max of 3.
        virtualDiskTableParm.setMax(newRows.length);

    }

    /**
     * Seeds the temp disk table under id 94 with two rows and resets the entry fields 151-157 used
     * to add a disk. Each lookup is null-checked and a missing id is skipped. Everything after the
     * table lookup sits inside its null check, though, so without id 94 the buttons and entry
     * fields are left untouched too.
     */
    private void processZvmTempDiskParms(ParameterList parmList)
    {
        ParameterText tempDiskAddressParm;
        ParameterSelectionList tempDiskTypeParm;
        ParameterLong tempDiskSizeParm;
        ParameterSelectionList tempDiskAccessParm;
        ParameterText tempDiskReadPasswordParm;
        ParameterText tempDiskWritePasswordParm;
        ParameterText tempDiskMultiwritePasswordParm;  
        
        // Id 83 is forced to true and made constant, so it cannot be switched off here.
        ParameterBoolean tempDiskSelectionParm = (ParameterBoolean)parmList.getParameter( 83 );
        if ( tempDiskSelectionParm != null ) {
            tempDiskSelectionParm.setValue( true );
            tempDiskSelectionParm.setVisibility( Visible.CONSTANT );
        }


        ParameterTable tempDisksParm = (ParameterTable)parmList.getParameter( 94 );
        if ( tempDisksParm != null ) {
            // The table allows zero to ten rows; the two seeded rows leave room for eight more.
            tempDisksParm.setMin( 0 );
            tempDisksParm.setMax( 10);
            tempDisksParm.setSaveAllRows( true );

            // The seven headings follow the order of cells 0-6 in each row array. Cells 7 and 8
            // are the hidden flags and have no heading.
            Vector<ColumnHeading> headings = new Vector<ColumnHeading>();
            headings.add( tempDisksParm.new ColumnHeading( "Virtual Device Number", "cli", ColumnType.TEXT ) );
            headings.add( tempDisksParm.new ColumnHeading( "Disk Type"            , "cli", ColumnType.SELECTION_LIST ) );
            headings.add( tempDisksParm.new ColumnHeading( "Size"                 , "cli", ColumnType.LONG ) );
            headings.add( tempDisksParm.new ColumnHeading( "Access Mode"          , "cli", ColumnType.SELECTION_LIST ) );
            headings.add( tempDisksParm.new ColumnHeading( "Read Password"        , "cli", ColumnType.TEXT ) );
            headings.add( tempDisksParm.new ColumnHeading( "Write Password"       , "cli", ColumnType.TEXT ) );
            headings.add( tempDisksParm.new ColumnHeading( "Multiwrite Password"  , "cli", ColumnType.TEXT ) );
            tempDisksParm.setColumnHeadingList( headings );
            
            //-----------------------------
            // Create Disk Type options
            //-----------------------------
            Selection[] diskTypeList = new Selection[2];
            // These Selection objects are used both as options and as the chosen value below, so
            // each row's value is the same instance as one of its options.
            Selection diskType3390 = new Selection( "3390", "3390");
            Selection diskType3380 = new Selection( "3380", "3380");
            diskTypeList[0] = diskType3390;
            diskTypeList[1] = diskType3380;
            SelectionList diskTypeOptions = new SelectionList( diskTypeList );

        	//-----------------------------
            // Create Access Modes options
            //-----------------------------
            Selection[] accessModeList = new Selection[2];
            Selection accessModeReadOnly = new Selection("READONLY", "Read-only");
            Selection accessModeReadWrite = new Selection("READWRITE", "Read-write");
            accessModeList[0] = accessModeReadOnly;
            accessModeList[1] = accessModeReadWrite;
            SelectionList accessModeOptions = new SelectionList( accessModeList );

            //----------------
            // Create Row 1
            //----------------
            Parameter[] row1 = new Parameter[9];
            
            // temp disk address
            ParameterText row1VirtAddr = new ParameterText( 151, "VirtualAddress", "Virtual address", 0, 0) ; 
            // Four characters, matching the min and max of 4 set below.
            row1VirtAddr.setValue( "4E01");
            row1VirtAddr.setVisibility( Visible.CONSTANT );
            row1VirtAddr.setResourceId( "Tempdisk1" );
            row1VirtAddr.setResourceInstanceName( "Tempdisk1ResourceInstance" );
            row1VirtAddr.setPropertyName( "VirtualAddress" );
            row1VirtAddr.setMin( 4);
            row1VirtAddr.setMax( 4 );

            // type
            ParameterSelectionList row1Type = new ParameterSelectionList( 152, "DiskType", "Disk type", 1, 1);
            // diskTypeOptions and accessModeOptions are shared by both rows and by the entry
            // fields for ids 152 and 154.
            row1Type.setOptions(diskTypeOptions);
            Selection[] diskTypeSelected = new Selection[1];
            diskTypeSelected[0] = diskType3390; // first row is 3390
            row1Type.setValues(new SelectionList(diskTypeSelected)); 
            row1Type.setVisibility( Visible.CONSTANT );
            row1Type.setResourceId( "Tempdisk1" );
            row1Type.setResourceInstanceName( "Tempdisk1ResourceInstance" );
            row1Type.setPropertyName( "DiskType" );
            
            // size
            ParameterLong row1Size = new ParameterLong( 153, "DiskSize", "Disk size", 0, 0) ; 
            // Within the 1 to 2048 size range; row 2 uses the upper bound of 2048.
            row1Size.setValue(1024);
            row1Size.setVisibility( Visible.CONSTANT );
            row1Size.setResourceId( "Tempdisk1" );
            row1Size.setResourceInstanceName( "Tempdisk1ResourceInstance" );
            row1Size.setPropertyName( "DiskSize" );
            row1Size.setMin( 1 );
            row1Size.setMax( 2048 );

            // access mode
            ParameterSelectionList row1Access = new ParameterSelectionList( 154, "AccessMode", "Access mode", 1, 1);
            row1Access.setOptions(accessModeOptions);
            Selection[] accessModeSelected = new Selection[1];
            accessModeSelected[0] = accessModeReadOnly;
            row1Access.setValues(new SelectionList(accessModeSelected)); 
            row1Access.setVisibility( Visible.CONSTANT );
            row1Access.setResourceId( "Tempdisk1" );
            row1Access.setResourceInstanceName( "Tempdisk1ResourceInstance" );
            row1Access.setPropertyName( "AccessMode" );

            // read password
            ParameterText row1Read  = new ParameterText( 155, "ReadPassword", "Read password", 0, 0) ; 
            // Passwords start empty, which the 0 to 8 character range permits.
            row1Read.setValue("");
            row1Read.setVisibility( Visible.CONSTANT );
            row1Read.setResourceId( "Tempdisk1" );
            row1Read.setResourceInstanceName( "Tempdisk1ResourceInstance" );
            row1Read.setPropertyName( "ReadPassword" );
            row1Read.setMin( 0 );
            row1Read.setMax( 8 );
            row1Read.setSecure( true );
            row1Read.setValidationRequired( true );

            // write password
            ParameterText row1Write  = new ParameterText( 156, "WritePassword", "Write password", 0, 0) ; 
            row1Write.setValue("");
            row1Write.setVisibility( Visible.CONSTANT );
            row1Write.setResourceId( "Tempdisk1" );
            row1Write.setResourceInstanceName( "Tempdisk1ResourceInstance" );
            row1Write.setPropertyName( "WritePassword" );
            row1Write.setMin( 0 );
            row1Write.setMax( 8 );
            row1Write.setSecure( true );
            row1Write.setValidationRequired( true );

            // multi-write password
            ParameterText row1MWrite = new ParameterText( 157, "MultiwritePassword", "Multiwrite password", 0, 0) ; 
            row1MWrite.setValue("");
            row1MWrite.setVisibility( Visible.CONSTANT );
            row1MWrite.setResourceId( "Minidisk1" );
            row1MWrite.setResourceInstanceName( "Tempdisk1ResourceInstance" );
            row1MWrite.setPropertyName( "TempwritePassword" );
            row1MWrite.setMin( 0 );
            row1MWrite.setMax( 8 );
            row1MWrite.setSecure( true );
            row1MWrite.setValidationRequired( true );

            // row Editable
            ParameterBoolean row1Editable =  new ParameterBoolean(233, "rowEditable", "rowEditable"); 
            // While isVSActive is true the seeded row is marked neither editable nor removable;
            // both flags stay hidden from view.
            if   ( isVSActive ) {
                row1Editable.setValue(false);
            } else {
                row1Editable.setValue(true);
            }
            row1Editable.setVisibility( Visible.HIDDEN );
            
            // row Removable
            ParameterBoolean row1Removable =  new ParameterBoolean( 234, "rowRemovable", "rowRemovable"); 
            if   ( isVSActive ) {
                row1Removable.setValue(false);
            } else {
                row1Removable.setValue(true);
            }
            row1Removable.setVisibility( Visible.HIDDEN );

            // Add row1 values
            row1[0] = row1VirtAddr;
            // The cell order matches the headings: address, type, size, access, the three
            // passwords, then the two hidden flags.
            row1[1] = row1Type;
            row1[2] = row1Size;
            row1[3] = row1Access;
            row1[4] = row1Read;
            row1[5] = row1Write;
            row1[6] = row1MWrite;
            row1[7] = row1Editable;
            row1[8] = row1Removable;

            //----------------
            // Create Row 2
            //----------------
            Parameter[] row2 = new Parameter[9];
            
            // temp disk address
            ParameterText row2VirtAddr = new ParameterText( 151, "VirtualAddress", "Virtual address", 0, 0) ; 
            row2VirtAddr.setValue( "A9B6");
            row2VirtAddr.setVisibility( Visible.CONSTANT );
            row2VirtAddr.setResourceId( "Tempdisk2" );
            row2VirtAddr.setResourceInstanceName( "Tempdisk2ResourceInstance" );
            row2VirtAddr.setPropertyName( "VirtualAddress" );
            row2VirtAddr.setMin( 4);
            row2VirtAddr.setMax( 4 );

            // type
            ParameterSelectionList row2Type = new ParameterSelectionList( 152, "DiskType", "Disk type", 1, 1);
            row2Type.setOptions(diskTypeOptions);
            diskTypeSelected = new Selection[1];
            diskTypeSelected[0] = diskType3390; // second row is 3390 too
            row2Type.setValues(new SelectionList(diskTypeSelected)); 
            row2Type.setVisibility( Visible.CONSTANT );
            row2Type.setResourceId( "Tempdisk2" );
            row2Type.setResourceInstanceName( "Tempdisk2ResourceInstance" );
            row2Type.setPropertyName( "DiskType" );
            
            // size
            ParameterLong row2Size = new ParameterLong( 153, "DiskSize", "Disk size", 0, 0) ; 
            row2Size.setValue(2048);
            row2Size.setVisibility( Visible.CONSTANT );
            row2Size.setResourceId( "Tempdisk2" );
            row2Size.setResourceInstanceName( "Tempdisk2ResourceInstance" );
            row2Size.setPropertyName( "DiskSize" );
            row2Size.setMin( 1 );
            row2Size.setMax( 2048 );

            // access
            ParameterSelectionList row2Access = new ParameterSelectionList( 154, "AccessMode", "Access mode", 1, 1);
            row2Access.setOptions(accessModeOptions);
            accessModeSelected = new Selection[1];
            accessModeSelected[0] = accessModeReadOnly;
            row2Access.setValues(new SelectionList(accessModeSelected)); 
            row2Access.setVisibility( Visible.CONSTANT );
            row2Access.setResourceId( "Tempdisk2" );
            row2Access.setResourceInstanceName( "Tempdisk2ResourceInstance" );
            row2Access.setPropertyName( "AccessMode" );


            // read password
            ParameterText row2Read  = new ParameterText( 155, "ReadPassword", "Read password", 0, 0) ; 
            row2Read.setValue("");
            row2Read.setVisibility( Visible.CONSTANT );
            row2Read.setResourceId( "Tempdisk2" );
            row2Read.setResourceInstanceName( "Tempdisk21ResourceInstance" );
            row2Read.setPropertyName( "ReadPassword" );
            row2Read.setMin( 0 );
            row2Read.setMax( 8 );
            row2Read.setSecure( true );
            row2Read.setValidationRequired( true );

            
            // write password
            ParameterText row2Write  = new ParameterText( 156, "WritePassword", "Write password", 0, 0) ; 
            row2Write.setValue("");
            row2Write.setVisibility( Visible.CONSTANT );
            row2Write.setResourceId( "Tempdisk2" );
            row2Write.setResourceInstanceName( "Tempdisk2ResourceInstance" );
            row2Write.setPropertyName( "WritePassword" );
            row2Write.setMin( 0 );
            row2Write.setMax( 8 );
            row2Write.setSecure( true );
            row2Write.setValidationRequired( true );
            
            // multi-write password
            ParameterText row2MWrite = new ParameterText( 157, "MultiwritePassword", "Multiwrite password", 0, 0) ; 
            row2MWrite.setValue("");
            row2MWrite.setVisibility( Visible.CONSTANT );
            row2MWrite.setResourceId( "Tempdisk2" );
            row2MWrite.setResourceInstanceName( "Tempdisk2ResourceInstance" );
            row2MWrite.setPropertyName( "MultiwritePassword" );
            row2MWrite.setMin( 0 );
            row2MWrite.setMax( 8 );
            row2MWrite.setSecure( true );
            row2MWrite.setValidationRequired( true );

            // row Editable
            ParameterBoolean row2Editable =  new ParameterBoolean(233, "rowEditable", "rowEditable"); 
            if   ( isVSActive ) {
                row2Editable.setValue(false);
            } else {
                row2Editable.setValue(true);
            }
            row2Editable.setVisibility( Visible.HIDDEN );
            
            // row Removable
            ParameterBoolean row2Removable =  new ParameterBoolean( 234, "rowRemovable", "rowRemovable"); 
            if   ( isVSActive ) {
                row2Removable.setValue(false);
            } else {
                row2Removable.setValue(true);
            }
            row2Removable.setVisibility( Visible.HIDDEN );

            // Add row2 values
            row2[0] = row2VirtAddr;
            row2[1] = row2Type;
            row2[2] = row2Size;
            row2[3] = row2Access;
            row2[4] = row2Read;
            row2[5] = row2Write;
            row2[6] = row2MWrite;
            row2[7] = row2Editable;
            row2[8] = row2Removable;

            
            //----------------
            // Set Options
            //----------------
            ParameterList[] rows = new ParameterList[2];
            // These cells are constructed in this method and carry ids 151-157, the same ids the
            // entry fields are looked up by below.
            rows[0] = new ParameterList(row1);
            rows[1] = new ParameterList(row2);
            tempDisksParm.setOptions( new ParameterList( rows ) );
    		tempDisksParm.setVisibility( Visible.ACTIVE );

    		
    		//-----------------------------------------------------------------
            // Parameters for adding or modifying an individual temp disk
    		//-----------------------------------------------------------------
            
            // add button
            ParameterConstant addButtonParm = (ParameterConstant)parmList.getParameter( 95 );
            // Only the add button starts usable; edit and remove start inactive.
            if ( addButtonParm != null ) {
              addButtonParm.setVisibility( Visible.CONSTANT );
            }

            // edit button
            ParameterConstant editButtonParm = (ParameterConstant)parmList.getParameter( 96 );
            if ( editButtonParm != null ) {
                editButtonParm.setVisibility( Visible.INACTIVE );
            }

            // remove button
            ParameterConstant removeButtonParm = (ParameterConstant)parmList.getParameter( 97 );
            if ( removeButtonParm != null ) {
                removeButtonParm.setVisibility( Visible.INACTIVE );
            }    
            
           
    		//-----------------------------------------------------------------
    		// Set Visibility of each text field
    		//-----------------------------------------------------------------
    	    
    	    // ---------------------------------------------------- ------ ---------------------------
    		// Temp disk address
    		// ---------------------------------------------------- ------ ---------------------------
        	tempDiskAddressParm = (ParameterText)parmList.getParameter( 151 );
            // The address entry resets to empty while its minimum is 4, so an untouched field does
            // not meet its length range.
            if ( tempDiskAddressParm != null ) {
                tempDiskAddressParm.setValue( "");
                tempDiskAddressParm.setMin( 4 );
                tempDiskAddressParm.setMax( 4 );
                tempDiskAddressParm.setValidationRequired( true );
                tempDiskAddressParm.setVisibility( Visible.ACTIVE );
            }

	 	     // ---------------------------------------------------- ------ ----------------------------------------
	    		// Disk Type (3390 or 3380)
	    		// ---------------------------------------------------- ------ ----------------------------------------
    	    tempDiskTypeParm = (ParameterSelectionList)parmList.getParameter(152);
            // The type and access entries are constant and default to the first option of each
            // list (3390 and Read-only). The text and size entries are active.
            if ( tempDiskTypeParm != null ) {
                tempDiskTypeParm.setVisibility( Visible.CONSTANT );
                Selection[] valArray = new Selection[1];
                valArray[0] = diskType3390; // defaults to 3390
                SelectionList values = new SelectionList( valArray );
                
                tempDiskTypeParm.setOptions(diskTypeOptions);
                tempDiskTypeParm.setValues( values ) ;
            }
            
            // ---------------------------------------------------- ------ ----------------------------------------
    		// Disk size
    		// ---------------------------------------------------- ------ ----------------------------------------
            tempDiskSizeParm = (ParameterLong)parmList.getParameter( 153 );
            if ( tempDiskSizeParm != null ) {
                // Defaults to 1, the smallest allowed size.
                tempDiskSizeParm.setValue(1);
                tempDiskSizeParm.setMin( 1 );
                tempDiskSizeParm.setMax( 2048 );
                tempDiskSizeParm.setVisibility( Visible.ACTIVE );
            }
            
            // ---------------------------------------------------- ------ ----------------------------------------
    		// Access Mode (Read Only or Read/Write)
    		// ---------------------------------------------------- ------ ----------------------------------------
            tempDiskAccessParm = (ParameterSelectionList)parmList.getParameter(154);
            if ( tempDiskAccessParm != null ) {
                tempDiskAccessParm.setVisibility( Visible.CONSTANT );
                Selection[] valArray = new Selection[1];
                valArray[0] = accessModeReadOnly;
                SelectionList values = new SelectionList( valArray );
                
                tempDiskAccessParm.setOptions(accessModeOptions);
                tempDiskAccessParm.setValues( values ) ;
            }

            
            // The same 0 to 8 character range as the seeded rows' password cells, so empty is
            // allowed.
            tempDiskReadPasswordParm = (ParameterText)parmList.getParameter( 155 );
            if ( tempDiskReadPasswordParm != null ) {
                tempDiskReadPasswordParm.setValue( "");
                tempDiskReadPasswordParm.setMin( 0 );
                tempDiskReadPasswordParm.setMax( 8 );
                tempDiskReadPasswordParm.setValidationRequired( true );
                tempDiskReadPasswordParm.setVisibility( Visible.ACTIVE );
            }

            
            tempDiskWritePasswordParm = (ParameterText)parmList.getParameter( 156 );
            if ( tempDiskWritePasswordParm != null ) {
                tempDiskWritePasswordParm.setValue( "");
                tempDiskWritePasswordParm.setMin( 0 );
                tempDiskWritePasswordParm.setMax( 8 );
                tempDiskWritePasswordParm.setValidationRequired( true );
                tempDiskWritePasswordParm.setVisibility( Visible.ACTIVE );
            }

            
            tempDiskMultiwritePasswordParm = (ParameterText)parmList.getParameter( 157 );
            if ( tempDiskMultiwritePasswordParm != null ) {
                tempDiskMultiwritePasswordParm.setValue( "");
                tempDiskMultiwritePasswordParm.setMin( 0 );
                tempDiskMultiwritePasswordParm.setMax( 8 );
                tempDiskMultiwritePasswordParm.setValidationRequired( true );
                tempDiskMultiwritePasswordParm.setVisibility( Visible.ACTIVE );
            }

            
        }
    }




  /**
   * Add a new row, built from the temporary disk parameters in the specified parameter list,
   * to the temporary disk table in that list.
   *
   * @param parmList  The parameter list which holds the temporary disk parameter table
   */
  private void addToTempDiskTable(ParameterList parmList) {

    // Get the temporary disk table parameter.
    ParameterTable tempDiskTableParm = (ParameterTable) parmList.getParameter(94);

    // Get the temporary disk parameters.
    ParameterText virtAddrParm = (ParameterText) parmList.getParameter(151);
    // Every parameter fetched in this method must be present and of the cast type. A missing one
    // fails with a NullPointerException when it is first used below. One of a different type fails
    // with a ClassCastException at its cast.
    ParameterSelectionList diskTypeParm = (ParameterSelectionList) parmList.getParameter(152);
    ParameterLong diskSizeParm = (ParameterLong) parmList.getParameter(153);
    ParameterSelectionList accessParm = (ParameterSelectionList) parmList.getParameter(154);
    ParameterText readPwdParm = (ParameterText) parmList.getParameter(155);
    ParameterText writePwdParm = (ParameterText) parmList.getParameter(156);
    ParameterText multiPwdParm = (ParameterText) parmList.getParameter(157);

    // Get the special fields for the hidden check boxes.
    ParameterBoolean isEditableParm = (ParameterBoolean) parmList.getParameter(233);
    ParameterBoolean isRemovableParm = (ParameterBoolean) parmList.getParameter(234);

    // Get the options (existing nested parameter lists) from the temp disk table parameter.
    ParameterList rowList = tempDiskTableParm.getOptions();
    ParameterList[] rows = null;
    // A table without options is treated as empty, so the first row added gets index 0 and the
    // resource id "Tempdisk0".
    if (rowList != null) {
      rows = rowList.getNestedParameterLists();
    } else {
      rows = new ParameterList[0];
    }

    // Copy the rows to an expanded list so it can hold the new row to add.
    ParameterList[] newRows = new ParameterList[rows.length + 1];
    // Existing rows keep their positions. The new row always goes in the last slot, whose index
    // equals the old row count.
    for (int i = 0; i < rows.length; i++) {
      newRows[i] = rows[i];
    }

    // Create an array to hold the parameters for the new row to be added.
    Parameter[] newRow = new Parameter[9];

    // Build up the virtual address field object. The resource id of every field is "Tempdisk"
    // followed by the index of the new row.
    virtAddrParm.setVisibility(Parameter.Visible.CONSTANT);
    // The old row count is the new row's index. With two existing rows, every field of the new row
    // gets the resource id "Tempdisk2" and the instance name "Tempdisk2ResourceInstance", and the
    // row lands at index 2.
    virtAddrParm.setResourceId("Tempdisk"+rows.length);
    virtAddrParm.setResourceInstanceName("Tempdisk"+rows.length+"ResourceInstance");
    virtAddrParm.setPropertyName("VirtualAddress");
    // Slots 0 to 6 hold the visible fields in column order, and slots 7 and 8 hold the hidden
    // flags.
    newRow[0] = virtAddrParm;

    // Build up the Disk type field object.
    diskTypeParm.setVisibility(Parameter.Visible.CONSTANT);
    diskTypeParm.setResourceId("Tempdisk"+rows.length);
    diskTypeParm.setResourceInstanceName("Tempdisk"+rows.length+"ResourceInstance");
    diskTypeParm.setPropertyName("DiskType");
    newRow[1] = diskTypeParm;

    // Build up the Disk size field object.
    diskSizeParm.setVisibility(Parameter.Visible.CONSTANT);
    diskSizeParm.setResourceId("Tempdisk"+rows.length);
    diskSizeParm.setResourceInstanceName("Tempdisk"+rows.length+"ResourceInstance");
    diskSizeParm.setPropertyName("DiskSize");
    newRow[2] = diskSizeParm;

    // Build up the Access mode field object.
    accessParm.setVisibility(Parameter.Visible.CONSTANT);
    accessParm.setResourceId("Tempdisk"+rows.length);
    accessParm.setResourceInstanceName("Tempdisk"+rows.length+"ResourceInstance");
    accessParm.setPropertyName("AccessMode");
    newRow[3] = accessParm;

    // Build up the read password field object.
    readPwdParm.setVisibility(Parameter.Visible.CONSTANT);
    readPwdParm.setResourceId("Tempdisk"+rows.length);
    readPwdParm.setResourceInstanceName("Tempdisk"+rows.length+"ResourceInstance");
    readPwdParm.setPropertyName("ReadPassword");
    // The three password fields are marked secure and need validation. The other visible fields
    // are not.
    readPwdParm.setSecure(true);
    readPwdParm.setValidationRequired(true);
    newRow[4] = readPwdParm;

    // Build up the write password field object.
    writePwdParm.setVisibility(Parameter.Visible.CONSTANT);
    writePwdParm.setResourceId("Tempdisk"+rows.length);
    writePwdParm.setResourceInstanceName("Tempdisk"+rows.length+"ResourceInstance");
    writePwdParm.setPropertyName("WritePassword");
    writePwdParm.setSecure(true);
    writePwdParm.setValidationRequired(true);
    newRow[5] = writePwdParm;

    // Build up the multi password field object.
    multiPwdParm.setVisibility(Parameter.Visible.CONSTANT);
    multiPwdParm.setResourceId("Tempdisk"+rows.length);
    multiPwdParm.setResourceInstanceName("Tempdisk"+rows.length+"ResourceInstance");
    multiPwdParm.setPropertyName("MultiwritePassword");
    multiPwdParm.setSecure(true);
    multiPwdParm.setValidationRequired(true);
    newRow[6] = multiPwdParm;

    // Build up the isEditable field object.
    isEditableParm.setVisibility(Parameter.Visible.HIDDEN);
    // Rows added here are always editable and removable, whatever isVSActive says. Only the sample
    // linked disk rows depend on that flag.
    isEditableParm.setValue(true);
    newRow[7] = isEditableParm;

    // Build up the isRemovable field object.
    isRemovableParm.setVisibility(Parameter.Visible.HIDDEN);
    isRemovableParm.setValue(true);
    newRow[8] = isRemovableParm;
    
    // Add the row to the array.
    newRows[rows.length] = new ParameterList(newRow);

    // Set the new options for the temporary disk table.
    tempDiskTableParm.setOptions(new ParameterList(newRows));
    // The maximum is raised to the new row count, for example 3 after adding to two rows, so it
    // always matches the number of rows present.
    tempDiskTableParm.setMax(newRows.length);
  }
  
  /**
   * Set up the linked disk parameters. These are z/VM specific parameters: the linked disk
   * selection flag, the linked disk table with two sample rows, and the parameters used
   * to manage linked disk information.
   *  
   * @param parmList
   */
  private void processZvmLinkedDiskParms(ParameterList parmList)
  {
    // Parameter to allow linked disk in the virtual server
    ParameterBoolean linkedDiskSelectionParm = (ParameterBoolean) parmList.getParameter(84);
    // Each parameter in this method is only touched when the list holds it. A missing one is
    // skipped rather than failing.
    if(linkedDiskSelectionParm != null )
    {
      linkedDiskSelectionParm.setValue(true);
      linkedDiskSelectionParm.setVisibility(Parameter.Visible.CONSTANT);    
    }
    
    // Save all rows of the table, not only the active ones.
    ParameterTable linkedDisksParm = (ParameterTable) parmList.getParameter(106);
    if (linkedDisksParm != null) {
      // The table may be empty and holds at most ten linked disks.
      linkedDisksParm.setMin(0);
      linkedDisksParm.setMax(10);
      linkedDisksParm.setSaveAllRows(true);
      Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
      // The five headings line up with slots 0 to 4 of each row below. The hidden rowEditable and
      // rowRemovable fields in slots 5 and 6 get no column.
      headings.add(linkedDisksParm.new ColumnHeading("Virtual Device Number", "addr",
          ParameterTable.ColumnType.TEXT, true, true, false));
      headings.add(linkedDisksParm.new ColumnHeading("Disk Owner", "owner",
          ParameterTable.ColumnType.SELECTION_LIST));         
      headings.add(linkedDisksParm.new ColumnHeading("Owner's Address", "oaddr",
          ParameterTable.ColumnType.SELECTION_LIST));
      headings.add(linkedDisksParm.new ColumnHeading("Access Mode", "mode",
          ParameterTable.ColumnType.SELECTION_LIST));
      headings.add(linkedDisksParm.new ColumnHeading("Read Password", "cli",
          ParameterTable.ColumnType.TEXT));
      linkedDisksParm.setColumnHeadingList(headings);
      
      // These option lists are shared by both sample rows and by the entry fields further down, so
      // all of them offer the same owners, addresses and modes.
      Selection     diskOwner1 = new Selection("owner01", "owner01");
      Selection     diskOwner2 = new Selection("owner02", "owner02");
      Selection[] diskOwnerList = {diskOwner1, diskOwner2};
      SelectionList diskOwnerOptions = new SelectionList(diskOwnerList);
      
      Selection     ownerAddr1 = new Selection("1234", "1234");
      Selection     ownerAddr2 = new Selection("5678", "5678");
      Selection     ownerAddr3 = new Selection("90AB", "90AB");
      Selection[] ownerAddrList = {ownerAddr1, ownerAddr2, ownerAddr3};
      SelectionList ownerAddrOptions = new SelectionList(ownerAddrList);
      
      Selection     accessModeReadOnly = new Selection("READONLY", "Read-only");
      Selection     accessModeReadWrite = new Selection("READWRITE", "Read-write");
      Selection[] accessModeList = {accessModeReadOnly, accessModeReadWrite};
      SelectionList accessModeOptions = new SelectionList(accessModeList);
      
      Parameter[] row1 = new Parameter[7];
          // The row fields reuse ids 110 to 114 of the entry fields set up at the end of this
          // method, one id per column.
          ParameterText row1VirtAddr = new ParameterText(110,
          "VirtualAddress", "Virtual address", 0, 0); 
          row1VirtAddr.setValue("4E01");
          row1VirtAddr.setVisibility(Parameter.Visible.CONSTANT);
          row1VirtAddr.setResourceId("Linkeddisk1");
          row1VirtAddr.setResourceInstanceName("Linkeddisk1ResourceInstance");
          row1VirtAddr.setPropertyName("VirtualAddress");
          // A virtual address must be exactly four characters, as in "4E01".
          row1VirtAddr.setMin(4);
          row1VirtAddr.setMax(4);

      ParameterSelectionList row1Owner = new ParameterSelectionList(111,
          "DiskOwner", "Disk owner", 1, 1);
          row1Owner.setOptions(diskOwnerOptions);
          Selection[] diskOwnerSelected = new Selection[1];
          diskOwnerSelected[0] = diskOwner1;
          row1Owner.setValues(new SelectionList(diskOwnerSelected));
          row1Owner.setVisibility(Parameter.Visible.CONSTANT);
          row1Owner.setResourceId("Linkeddisk1");
          row1Owner.setResourceInstanceName("Linkeddisk1ResourceInstance");
          row1Owner.setPropertyName("DiskOwner");

      ParameterSelectionList row1OwnAddr = new ParameterSelectionList(112,
          "OwnerVirtualAddress", "Owner's virtual address", 1, 1);
          row1OwnAddr.setOptions(ownerAddrOptions);
          Selection[] ownerAddrSelected = new Selection[1];
          ownerAddrSelected[0] = ownerAddr1;
          row1OwnAddr.setValues(new SelectionList(ownerAddrSelected));
          row1OwnAddr.setVisibility(Parameter.Visible.CONSTANT);    
          row1OwnAddr.setResourceId("Linkeddisk1");
          row1OwnAddr.setResourceInstanceName("Linkeddisk1ResourceInstance");
          row1OwnAddr.setPropertyName("OwnerVirtualAddress");

      ParameterSelectionList row1Access = new ParameterSelectionList(113,
          "AccessMode", "Access mode", 1, 1);
          row1Access.setOptions(accessModeOptions);
          Selection[] accessModeSelected = new Selection[1];
          accessModeSelected[0] = accessModeReadOnly;
          row1Access.setValues(new SelectionList(accessModeSelected));
          row1Access.setVisibility(Parameter.Visible.CONSTANT);
          row1Access.setResourceId("Linkeddisk1");
          row1Access.setResourceInstanceName("Linkeddisk1ResourceInstance");
          row1Access.setPropertyName("AccessMode");

      ParameterText row1Read = new ParameterText(114,
          "ReadPassword", "Read password", 0, 0);
          row1Read.setValue("");
          row1Read.setVisibility(Parameter.Visible.CONSTANT);
          row1Read.setResourceId("Linkeddisk1");
          row1Read.setResourceInstanceName("Linkeddisk1ResourceInstance");
          row1Read.setPropertyName("ReadPassword");
          // The read password starts empty and may stay empty; it holds at most eight characters.
          row1Read.setMin(0);
          row1Read.setMax(8);
          row1Read.setSecure(true);     
          row1Read.setValidationRequired(true);

        // Ids 233 and 234 are the same hidden-flag ids used for temporary disk rows. With
        // isVSActive at its default of true, both flags are false.
        ParameterBoolean row1Editable = new ParameterBoolean(233,
            "rowEditable", "rowEditable");
            if(isVSActive){row1Editable.setValue(false);}
            else{row1Editable.setValue(true);}
            row1Editable.setVisibility(Parameter.Visible.HIDDEN);
            
        ParameterBoolean row1Removable = new ParameterBoolean(234,
            "rowRemovable", "rowRemovable");
            if(isVSActive){row1Removable.setValue(false);}
            else{row1Removable.setValue(true);}
            row1Removable.setVisibility(Parameter.Visible.HIDDEN);

      row1[0] = row1VirtAddr;
      row1[1] = row1Owner;
      row1[2] = row1OwnAddr;
      row1[3] = row1Access;
      row1[4] = row1Read;      
      row1[5] = row1Editable;
      row1[6] = row1Removable; 
      
      Parameter[] row2 = new Parameter[7];
          ParameterText row2VirtAddr = new ParameterText(110,
          "VirtualAddress", "Virtual address", 0, 0); 
          row2VirtAddr.setValue("A9B6");
          row2VirtAddr.setVisibility(Parameter.Visible.CONSTANT);
          row2VirtAddr.setResourceId("Linkeddisk2");
          row2VirtAddr.setResourceInstanceName("Linkeddisk2ResourceInstance");
          row2VirtAddr.setPropertyName("VirtualAddress");
          row2VirtAddr.setMin(4);
          row2VirtAddr.setMax(4);
  

      ParameterSelectionList row2Owner = new ParameterSelectionList(111,
          "DiskOwner", "Disk owner", 1, 1);
          row2Owner.setOptions(diskOwnerOptions);
          // A fresh array is made for each row, so the one handed to row 1's SelectionList is left
          // as it was.
          diskOwnerSelected = new Selection[1];
          diskOwnerSelected[0] = diskOwner2;
          row2Owner.setValues(new SelectionList(diskOwnerSelected));
          row2Owner.setVisibility(Parameter.Visible.CONSTANT);
          row2Owner.setResourceId("Linkeddisk2");
          row2Owner.setResourceInstanceName("Linkeddisk2ResourceInstance");
          row2Owner.setPropertyName("DiskOwner");
               

      ParameterSelectionList row2OwnAddr = new ParameterSelectionList(112,
          "OwnerVirtualAddress", "Owner's virtual address", 1, 1);
          row2OwnAddr.setOptions(ownerAddrOptions);
          ownerAddrSelected = new Selection[1];
          ownerAddrSelected[0] = ownerAddr2;
          row2OwnAddr.setValues(new SelectionList(ownerAddrSelected));
          row2OwnAddr.setVisibility(Parameter.Visible.CONSTANT);
          row2OwnAddr.setResourceId("Linkeddisk2");
          row2OwnAddr.setResourceInstanceName("Linkeddisk2ResourceInstance");    
          row2OwnAddr.setPropertyName("OwnerVirtualAddress");

      ParameterSelectionList row2Access = new ParameterSelectionList(113,
          "AccessMode", "Access mode", 1, 1);
          row2Access.setOptions(accessModeOptions);      
          accessModeSelected = new Selection[1];
          accessModeSelected[0] = accessModeReadWrite;
          row2Access.setValues(new SelectionList(accessModeSelected));
          row2Access.setVisibility(Parameter.Visible.CONSTANT);
          row2Access.setResourceId("Linkeddisk2");
          row2Access.setResourceInstanceName("Linkeddisk2ResourceInstance");
          row2Access.setPropertyName("AccessMode");
            

      ParameterText row2Read = new ParameterText(114,
          "ReadPassword", "Read password", 0, 0);
          row2Read.setValue("");
          row2Read.setVisibility(Parameter.Visible.CONSTANT);
          row2Read.setResourceId("Linkeddisk2");
          row2Read.setResourceInstanceName("Linkeddisk2ResourceInstance");      
          row2Read.setPropertyName("ReadPassword");      
          row2Read.setMin(0);
          row2Read.setMax(8);
          row2Read.setSecure(true);     
          row2Read.setValidationRequired(true);
          
        ParameterBoolean row2Editable = new ParameterBoolean(233,
            "rowEditable", "rowEditable");
            if(isVSActive){row2Editable.setValue(false);}
            else{row2Editable.setValue(true);}
            row2Editable.setVisibility(Parameter.Visible.HIDDEN);
          
        ParameterBoolean row2Removable = new ParameterBoolean(234,
            "rowRemovable", "rowRemovable");
            if(isVSActive){row2Removable.setValue(false);}
            else{row2Removable.setValue(true);}
            row2Removable.setVisibility(Parameter.Visible.HIDDEN);
          
      row2[0] = row2VirtAddr;
      row2[1] = row2Owner;
      row2[2] = row2OwnAddr;
      row2[3] = row2Access;
      row2[4] = row2Read;
      row2[5] = row2Editable;
      row2[6] = row2Removable;  
      
      // Row 1 selects owner01, address 1234 and read-only access. Row 2 selects owner02, address
      // 5678 and read-write access. The 90AB address is offered, but no sample row uses it.
      ParameterList[] rows = { new ParameterList(row1),
                               new ParameterList(row2)
                              };
      linkedDisksParm.setOptions(new ParameterList(rows));
      linkedDisksParm.setVisibility(Parameter.Visible.ACTIVE);

      // Linked Disk Management Unit
      // Add button
      ParameterConstant addButtonParm = (ParameterConstant) parmList.getParameter(107);         
      // Of the management buttons, only Add starts out CONSTANT. Edit and Remove start INACTIVE.
      if (addButtonParm != null)
      {
        addButtonParm.setVisibility(Parameter.Visible.CONSTANT);       
      }
      // Edit button
      ParameterConstant editButtonParm = (ParameterConstant) parmList.getParameter(108);
      if (editButtonParm != null){
        editButtonParm.setVisibility(Parameter.Visible.INACTIVE);
      }
      // Remove button
      ParameterConstant removeButtonParm = (ParameterConstant) parmList.getParameter(109);
      if (removeButtonParm != null){
        removeButtonParm.setVisibility(Parameter.Visible.INACTIVE);
      }
      // Virtual Address      
      ParameterText linkedDiskAddressParm = (ParameterText) parmList.getParameter(110);
      // The entry fields carry the same limits as the matching row columns: exactly four
      // characters for the address and up to eight for the read password.
      if (linkedDiskAddressParm != null) {
        linkedDiskAddressParm.setValue("");
        linkedDiskAddressParm.setMin(4);
        linkedDiskAddressParm.setMax(4);
        linkedDiskAddressParm.setValidationRequired(true);        
        linkedDiskAddressParm.setVisibility(Parameter.Visible.ACTIVE);
      }
      // Disk Owner
      ParameterSelectionList linkedDiskOwnerParm = (ParameterSelectionList) parmList.getParameter(111);
      if (linkedDiskOwnerParm != null) {
        linkedDiskOwnerParm.setVisibility(Parameter.Visible.CONSTANT);
        // Owner choices are set here, but the owner address field gets no options and starts
        // inactive.
        linkedDiskOwnerParm.setOptions(diskOwnerOptions);
      }
      // Owner virtual address
      ParameterSelectionList linkedDiskOwnerAddrParm = (ParameterSelectionList) parmList.getParameter(112);
      if (linkedDiskOwnerAddrParm != null) {        
        linkedDiskOwnerAddrParm.setVisibility(Parameter.Visible.INACTIVE);
      }
      // Access mode
      ParameterSelectionList linkedDiskAccessParm = (ParameterSelectionList) parmList.getParameter(113);
      if (linkedDiskAccessParm != null) {        
        linkedDiskAccessParm.setVisibility(Parameter.Visible.CONSTANT);
        
        // Set options and the selected value
        Selection[] valArray = new Selection[1];
        // A new linked disk defaults to read-only access.
        valArray[0] = accessModeReadOnly;
        SelectionList values = new SelectionList(valArray);      
        linkedDiskAccessParm.setOptions(accessModeOptions);
        linkedDiskAccessParm.setValues(values);
      }
      // Read password
      ParameterText linkedDiskReadPasswordParm = (ParameterText) parmList.getParameter(114);
      if (linkedDiskReadPasswordParm != null) {
        linkedDiskReadPasswordParm.setValue("");
        linkedDiskReadPasswordParm.setMin(0);
        linkedDiskReadPasswordParm.setMax(8);
        linkedDiskReadPasswordParm.setValidationRequired(true);
        linkedDiskReadPasswordParm.setVisibility(Parameter.Visible.ACTIVE);
      }
    }
  }



    
    /**
     * Appends one row to the linked-disk table, built from the current values of the linked-disk
     * form fields. None of the lookups are null-checked, so every parameter used here must be
     * present in the list.
     */
    private void addToLinkedDiskTable(final ParameterList aParmList) {
        final ParameterTable aLinkedDiskTableParm = (ParameterTable) aParmList.getParameter(106);
        final ParameterText aVirtAddrParm = (ParameterText) aParmList.getParameter(110);
        final ParameterSelectionList aDiskOwnerParm = (ParameterSelectionList) aParmList.getParameter(111);
        final ParameterSelectionList anOwnerAddrParm = (ParameterSelectionList) aParmList.getParameter(112);
        final ParameterSelectionList anAccessParm = (ParameterSelectionList) aParmList.getParameter(113);
        final ParameterText aReadPwdParm = (ParameterText) aParmList.getParameter(114);
        ParameterBoolean isEditableParm = (ParameterBoolean) aParmList.getParameter(233);
        ParameterBoolean isRemovableParm = (ParameterBoolean) aParmList.getParameter(234);

        // A table with no options yet is treated as zero rows, so the first row appended lands at
        // index 0.
        final ParameterList aRowList = aLinkedDiskTableParm.getOptions();
        ParameterList [] aRows = null;
        if (aRowList != null) {
            aRows = aRowList.getNestedParameterLists();
        } else {
            aRows = new ParameterList[0];
        }
        // The new row goes in the single extra slot after the copied rows. For example, with 2
        // existing rows it lands at index 2.
        final ParameterList[] aNewRows = new ParameterList[aRows.length+1];
        System.arraycopy(aRows, 0, aNewRows, 0, aRows.length);

        // Five visible columns followed by the two hidden row flags. The row flags must stay in
        // slots 5 and 6.
        final Parameter[] aNewRow = new Parameter[7];
        aVirtAddrParm.setVisibility(Parameter.Visible.CONSTANT);
        // The resource id is taken from the row count before the append. With 2 existing rows the
        // new row is "Linkeddisk2" with instance "Linkeddisk2ResourceInstance". Every column of
        // one row must share this id.
        aVirtAddrParm.setResourceId("Linkeddisk" + aRows.length);
        aVirtAddrParm.setResourceInstanceName("Linkeddisk" + aRows.length + "ResourceInstance");
        aVirtAddrParm.setPropertyName("VirtualAddress");
        aNewRow[0] = aVirtAddrParm;
        aDiskOwnerParm.setVisibility(Parameter.Visible.CONSTANT);
        aDiskOwnerParm.setResourceId("Linkeddisk" + aRows.length);
        aDiskOwnerParm.setResourceInstanceName("Linkeddisk" + aRows.length + "ResourceInstance");
        aDiskOwnerParm.setPropertyName("DiskOwner");
        aNewRow[1] = aDiskOwnerParm;
        anOwnerAddrParm.setVisibility(Parameter.Visible.CONSTANT);
        anOwnerAddrParm.setResourceId("Linkeddisk" + aRows.length);
        anOwnerAddrParm.setResourceInstanceName("Linkeddisk" + aRows.length + "ResourceInstance");
        anOwnerAddrParm.setPropertyName("OwnerVirtualAddress");
        aNewRow[2] = anOwnerAddrParm;
        anAccessParm.setVisibility(Parameter.Visible.CONSTANT);
        anAccessParm.setResourceId("Linkeddisk" + aRows.length);
        anAccessParm.setResourceInstanceName("Linkeddisk" + aRows.length + "ResourceInstance");
        anAccessParm.setPropertyName("AccessMode");
        aNewRow[3] = anAccessParm;
        aReadPwdParm.setVisibility(Parameter.Visible.CONSTANT);
        aReadPwdParm.setResourceId("Linkeddisk" + aRows.length);
        aReadPwdParm.setResourceInstanceName("Linkeddisk" + aRows.length + "ResourceInstance");
        aReadPwdParm.setPropertyName("ReadPassword");
        // The read password is marked secure and is the only linked-disk column flagged for
        // validation.
        aReadPwdParm.setSecure(true);
        aReadPwdParm.setValidationRequired(true);
        aNewRow[4] = aReadPwdParm;

        // Rows appended here are always editable and removable, whatever isVSActive holds.
        isEditableParm.setVisibility(Parameter.Visible.HIDDEN);
        isEditableParm.setValue(true);
        aNewRow[5] =  isEditableParm;
        isRemovableParm.setVisibility(Parameter.Visible.HIDDEN);
        isRemovableParm.setValue(true);
        aNewRow[6] =  isRemovableParm;
        
        aNewRows[aRows.length] = new ParameterList(aNewRow);
        
        aLinkedDiskTableParm.setOptions(new ParameterList(aNewRows));
        // The maximum is pinned to the new row count. For example, 2 existing rows plus 1 gives a
        // maximum of 3.
        aLinkedDiskTableParm.setMax(aNewRows.length);
    }

    /**
     * Turns on the dedicated-disk choice, then, if the table parameter exists, seeds it with two
     * rows and resets the buttons and entry fields. Everything after the table lookup is skipped
     * when the table is absent.
     */
    private void processZvmDedicatedDiskParms(final ParameterList aParmList) {
        // dedicated disk selection
        ParameterBoolean aDedicatedDiskSelectionParm = (ParameterBoolean)aParmList.getParameter(85);
        if (aDedicatedDiskSelectionParm != null) {
            aDedicatedDiskSelectionParm.setValue(true);
            aDedicatedDiskSelectionParm.setVisibility(Parameter.Visible.CONSTANT);
        }

        // dedicated disk table
        ParameterTable aDedicatedDisksParm = (ParameterTable)aParmList.getParameter(115);
        if (aDedicatedDisksParm != null) {
            aDedicatedDisksParm.setMin(0);
            aDedicatedDisksParm.setMax(10);
            // The table allows 0 to 10 rows, and all rows are saved.
            aDedicatedDisksParm.setSaveAllRows(true);
            // Init column headings
            Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
            // The three headings line up with row slots 0 to 2. The two hidden flag slots that
            // follow have no heading.
            headings.add(aDedicatedDisksParm.new ColumnHeading("Device Address", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(aDedicatedDisksParm.new ColumnHeading("Virtual Device Number", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(aDedicatedDisksParm.new ColumnHeading("Read-only", "cli", ParameterTable.ColumnType.BOOLEAN));
            aDedicatedDisksParm.setColumnHeadingList(headings);
            // Init table contents
            Parameter[] row1 = new Parameter[5];
            // Device address column. Its min and max are both 4, matching the four-character
            // seeded values such as "4E01".
            ParameterText row1DeviceAddr = new ParameterText(120, "DeviceAddress", "Device address", 0, 0);
            row1DeviceAddr.setValue("4E01");
            row1DeviceAddr.setVisibility(Parameter.Visible.CONSTANT);
            row1DeviceAddr.setResourceId("Dedicateddisk1");
            row1DeviceAddr.setResourceInstanceName("Dedicateddisk1ResourceInstance");
            row1DeviceAddr.setPropertyName("DeviceAddress");
            row1DeviceAddr.setMin(4);
            row1DeviceAddr.setMax(4);
            ParameterText row1VirtAddr = new ParameterText(119, "VirtualAddress", "Virtual address", 0, 0);
            row1VirtAddr.setValue("8CD0");
            row1VirtAddr.setVisibility(Parameter.Visible.CONSTANT);
            row1VirtAddr.setResourceId("Dedicateddisk1");
            row1VirtAddr.setResourceInstanceName("Dedicateddisk1ResourceInstance");
            row1VirtAddr.setPropertyName("VirtualAddress");
            row1VirtAddr.setMin(4);
            row1VirtAddr.setMax(4);
            // Slots 0 to 2 reuse the parameter numbers of the entry fields (120, 119, 121), so
            // each column and its matching field share a number.
            ParameterBoolean row1ReadOnly = new ParameterBoolean(121, "ReadOnly", "Read only");
            row1ReadOnly.setValue(false);
            row1ReadOnly.setVisibility(Parameter.Visible.CONSTANT);
            row1ReadOnly.setResourceId("Dedicateddisk1");
            row1ReadOnly.setResourceInstanceName("Dedicateddisk1ResourceInstance");
            row1ReadOnly.setPropertyName("ReadOnly");
            // Hidden row flags reuse numbers 233 and 234, the same numbers addToDedicatedDiskTable
            // and addToLinkedDiskTable look up.
            ParameterBoolean row1Editable =  new ParameterBoolean(233, "rowEditable", "rowEditable");
            if (isVSActive) {
                row1Editable.setValue(false);
            } else {
                row1Editable.setValue(true);
            }
            row1Editable.setVisibility(Parameter.Visible.HIDDEN);
            ParameterBoolean row1Removable =  new ParameterBoolean(234, "rowRemovable", "rowRemovable");
            if (isVSActive) {
                row1Removable.setValue(false);
            } else {
                row1Removable.setValue(true);
            }
            row1Removable.setVisibility(Parameter.Visible.HIDDEN);

            row1[0] = row1DeviceAddr;
            row1[1] = row1VirtAddr;
            row1[2] = row1ReadOnly;
            row1[3] = row1Editable;
            row1[4] = row1Removable;
            
            // Second row, identical in shape to the first. Only the values and the
            // "Dedicateddisk2" resource id differ.
            Parameter[] row2 = new Parameter[5];
            ParameterText row2DeviceAddr = new ParameterText(120, "DeviceAddress", "Device address", 0, 0);
            row2DeviceAddr.setValue("4E02");
            row2DeviceAddr.setVisibility(Parameter.Visible.CONSTANT);
            row2DeviceAddr.setResourceId("Dedicateddisk2");
            row2DeviceAddr.setResourceInstanceName("Dedicateddisk2ResourceInstance");
            row2DeviceAddr.setPropertyName("DeviceAddress");
            row2DeviceAddr.setMin(4);
            row2DeviceAddr.setMax(4);
            ParameterText row2VirtAddr = new ParameterText(119, "VirtualAddress", "Virtual address", 0, 0);
            row2VirtAddr.setValue("8CD1");
            row2VirtAddr.setVisibility(Parameter.Visible.CONSTANT);
            row2VirtAddr.setResourceId("Dedicateddisk2");
            row2VirtAddr.setResourceInstanceName("Dedicateddisk2ResourceInstance");
            row2VirtAddr.setPropertyName("VirtualAddress");
            row2VirtAddr.setMin(4);
            row2VirtAddr.setMax(4);
            ParameterBoolean row2ReadOnly = new ParameterBoolean(121, "ReadOnly", "Read only");
            row2ReadOnly.setValue(false);
            row2ReadOnly.setVisibility(Parameter.Visible.CONSTANT);
            row2ReadOnly.setResourceId("Dedicateddisk2");
            row2ReadOnly.setResourceInstanceName("Dedicateddisk2ResourceInstance");
            row2ReadOnly.setPropertyName("ReadOnly");
            ParameterBoolean row2Editable =  new ParameterBoolean(233, "rowEditable", "rowEditable");
            if (isVSActive) {
                row2Editable.setValue(false);
            } else {
                row2Editable.setValue(true);
            }
            row2Editable.setVisibility(Parameter.Visible.HIDDEN);
            ParameterBoolean row2Removable =  new ParameterBoolean(234, "rowRemovable", "rowRemovable");
            if (isVSActive) {
                row2Removable.setValue(false);
            } else {
                row2Removable.setValue(true);
            }
            row2Removable.setVisibility(Parameter.Visible.HIDDEN);
            
            row2[0] = row2DeviceAddr;
            row2[1] = row2VirtAddr;
            row2[2] = row2ReadOnly;
            row2[3] = row2Editable;
            row2[4] = row2Removable;
            
            ParameterList[] rows = new ParameterList[2];
            rows[0] = new ParameterList(row1);
            rows[1] = new ParameterList(row2);
            
            // Replaces any existing options with exactly these two rows.
            aDedicatedDisksParm.setOptions(new ParameterList(rows));
            aDedicatedDisksParm.setVisibility(Parameter.Visible.ACTIVE);

            // Add button
            ParameterConstant anAddButtonParm = (ParameterConstant)aParmList.getParameter(116);
            if (anAddButtonParm != null) {
            	// Add stays constant, while Edit and Remove start inactive.
            	anAddButtonParm.setVisibility(Parameter.Visible.CONSTANT);
            }

            // Edit button
            ParameterConstant anEditButtonParm = (ParameterConstant)aParmList.getParameter(117);
            if (anEditButtonParm != null) {
            	anEditButtonParm.setVisibility(Parameter.Visible.INACTIVE);
            }

            // Remove button
            ParameterConstant aRemoveButtonParm = (ParameterConstant)aParmList.getParameter(118);
            if (aRemoveButtonParm != null) {
            	aRemoveButtonParm.setVisibility(Parameter.Visible.INACTIVE);
            }

            // Device address
            final ParameterText aDedicatedDiskDeviceAddrParm = (ParameterText)aParmList.getParameter(120);
            if (aDedicatedDiskDeviceAddrParm != null) {
                // Entry fields start empty, require exactly 4 characters, and are flagged for
                // validation before a new row is built from them.
                aDedicatedDiskDeviceAddrParm.setValue("");
                aDedicatedDiskDeviceAddrParm.setMin(4);
                aDedicatedDiskDeviceAddrParm.setMax(4);
                aDedicatedDiskDeviceAddrParm.setValidationRequired(true);
                aDedicatedDiskDeviceAddrParm.setVisibility(Parameter.Visible.ACTIVE);
            }

            // Virtual address
            final ParameterText aDedicatedDiskAddressParm = (ParameterText)aParmList.getParameter(119);
            if (aDedicatedDiskAddressParm != null) {
                aDedicatedDiskAddressParm.setValue("");
                aDedicatedDiskAddressParm.setMin(4);
                aDedicatedDiskAddressParm.setMax(4);
                aDedicatedDiskAddressParm.setValidationRequired(true);
                aDedicatedDiskAddressParm.setVisibility(Parameter.Visible.ACTIVE);
            }
            
            final ParameterBoolean aDedicatedDiskReadOnlyParm = (ParameterBoolean)aParmList.getParameter(121);
            if (aDedicatedDiskReadOnlyParm != null) {
            	aDedicatedDiskReadOnlyParm.setVisibility(Parameter.Visible.ACTIVE);
            	aDedicatedDiskReadOnlyParm.setValue(false);
            }
        }
    }

    /**
     * Appends one row to the dedicated-disk table from the current entry-field values. As with the
     * linked-disk table, none of the lookups are null-checked.
     */
    private void addToDedicatedDiskTable(final ParameterList aParmList) {
        final ParameterTable aDedicatedDiskTableParm = (ParameterTable) aParmList.getParameter(115);
        final ParameterText aVirtAddrParm = (ParameterText) aParmList.getParameter(119);
        final ParameterText aDeviceAddrParm = (ParameterText) aParmList.getParameter(120);
        final ParameterBoolean aReadOnlyParm = (ParameterBoolean) aParmList.getParameter(121);
        ParameterBoolean isEditableParm = (ParameterBoolean) aParmList.getParameter(233);
        ParameterBoolean isRemovableParm = (ParameterBoolean) aParmList.getParameter(234);

        // A table with no options yet is treated as zero rows.
        final ParameterList aRowList = aDedicatedDiskTableParm.getOptions();
        ParameterList [] aRows = null;
        if (aRowList != null) {
            aRows = aRowList.getNestedParameterLists();
        } else {
            aRows = new ParameterList[0];
        }
        final ParameterList[] aNewRows = new ParameterList[aRows.length+1];
        for (int i = 0; i < aRows.length; i++) {
            aNewRows[i] = aRows[i];
        }

        final Parameter[] aNewRow = new Parameter[5];
        // Column order must follow the headings: device address, virtual address, read-only.
        aNewRow[0] = aDeviceAddrParm;
        aNewRow[1] = aVirtAddrParm;
        aNewRow[2] = aReadOnlyParm;
        // Rows appended here are always editable and removable.
        isEditableParm.setVisibility(Parameter.Visible.HIDDEN);
        isEditableParm.setValue(true);
        aNewRow[3] =  isEditableParm;
        isRemovableParm.setVisibility(Parameter.Visible.HIDDEN);
        isRemovableParm.setValue(true);
        aNewRow[4] =  isRemovableParm;

        aNewRows[aRows.length] = new ParameterList(aNewRow);
        aDedicatedDiskTableParm.setOptions(new ParameterList(aNewRows));
        // The maximum becomes the new row count. This overrides the maximum of 10 set in
        // processZvmDedicatedDiskParms.
        aDedicatedDiskTableParm.setMax(aNewRows.length);
    }
    
    /**
     * Fills the primary-disk fields. Every lookup is null-checked, so each field is filled only
     * when it exists.
     */
    private void processKvmPrimaryDiskParms(final ParameterList aParmList) {
        // Volume label
        final ParameterText aVolumeLabelParm = (ParameterText)aParmList.getParameter(188);
        if (aVolumeLabelParm != null) {
            aVolumeLabelParm.setVisibility(Parameter.Visible.ACTIVE);
            // The label must be 3 to 10 characters. The seeded "label 1" is 7 characters, so it is
            // in range.
            aVolumeLabelParm.setMin(3);
            aVolumeLabelParm.setMax(10);
            aVolumeLabelParm.setValue("label 1");
        }

        // The pool selected for the primary disk
        final ParameterText aSelectedPoolParm = (ParameterText)aParmList.getParameter(246);
        if (aSelectedPoolParm != null) {
            aSelectedPoolParm.setVisibility(Parameter.Visible.CONSTANT);
            aSelectedPoolParm.setValue("Pool 1");
	        }

        // Size of the main disk
        final ParameterLong aDiskSizeParm = (ParameterLong)aParmList.getParameter(245);
        if (aDiskSizeParm != null) {
            aDiskSizeParm.setVisibility(Parameter.Visible.CONSTANT);
            // The disk size is seeded at 120 and shown as a constant.
            aDiskSizeParm.setValue(120L);
        }

        // Disk format
        final ParameterSelectionList aFileFormatParm = (ParameterSelectionList)aParmList.getParameter(244);
        if (aFileFormatParm != null) {
            aFileFormatParm.setVisibility(Parameter.Visible.CONSTANT);
            Selection rawSelection = new Selection("RAW", "RAW");
            Selection[] selList = new Selection[1];
            selList[0] = rawSelection;
            // The selections are replaced with the single "RAW" entry, so it is the only format
            // offered.
            aFileFormatParm.setValues(selList);
        }

    }



	private void processZvmNetworkParms(ParameterList capRoot) {
		//NetworkParms
		ParameterTable tnetworkParms = (ParameterTable)capRoot.getParameter(30);
		// If id 30 is absent, nothing is configured, including the add buttons and add fields
		// below.
		if (tnetworkParms != null) {
			tnetworkParms.setMin(0);
			tnetworkParms.setMax(10);
			tnetworkParms.setSaveAllRows(true);

			{
				// The heading order fixes the column order. Every row adds its cells in this same
				// sequence.
				Vector<ColumnHeading> columnHeadingList = new Vector<ColumnHeading>();
				columnHeadingList.add(tnetworkParms.new ColumnHeading(
									"Virtual Device Number",
									"cli",
									ColumnType.TEXT));

				columnHeadingList.add(tnetworkParms.new ColumnHeading(
						"Real Device Number",
						"cli",
						ColumnType.TEXT));

				columnHeadingList.add(tnetworkParms.new ColumnHeading(
						"Network Type",
						"cli",
						ColumnType.TEXT));

				columnHeadingList.add(tnetworkParms.new ColumnHeading(
						"Transport Layer",
						"cli",
						ColumnType.LONG));

				columnHeadingList.add(tnetworkParms.new ColumnHeading(
						"MAC ID",
						"cli",
						ColumnType.TEXT));

				columnHeadingList.add(tnetworkParms.new ColumnHeading(
						"LAN ID",
						"cli",
						ColumnType.TEXT));

				columnHeadingList.add(tnetworkParms.new ColumnHeading(
						"VLAN ID",
						"cli",
						ColumnType.TEXT));

				columnHeadingList.add(tnetworkParms.new ColumnHeading(
						"VLAN ID Existing",
						"cli",
						ColumnType.TEXT));

				tnetworkParms.setColumnHeadingList(columnHeadingList);

				Selection netTypeList[] = new Selection[4];
				Selection osaSelection = new Selection("OSA", "OSA");
				Selection hipersocketSelection = new Selection("HIPER", "Hipersocket");
				Selection vswitchSelection = new Selection("VSWITCH", "VSWITCH");
				Selection guestSelection = new Selection("GUEST", "Guest LAN");
				netTypeList[0] = osaSelection;
				netTypeList[1] = hipersocketSelection;
				netTypeList[2] = vswitchSelection;
				netTypeList[3] = guestSelection;
				SelectionList netTypeListSL = new SelectionList(netTypeList);


				Selection realAddrList[] = new Selection[3];
				Selection real1 = new Selection("1234", "1234");
				Selection real2 = new Selection("5678", "5678");
				Selection real3 = new Selection("90AB", "90AB");
				realAddrList[0] = real1;
				realAddrList[1] = real2;
				realAddrList[2] = real3;
				SelectionList realAddrListSL = new SelectionList(realAddrList);


				Selection portList[] = new Selection[4];
				Selection port1 = new Selection("1", "1");
				Selection port2 = new Selection("2", "2");
				Selection port3 = new Selection("3", "3");
				Selection port4 = new Selection("4", "4");
				portList[0] = port1;
				portList[1] = port2;
				portList[2] = port3;
				portList[3] = port4;
				SelectionList portListSL = new SelectionList(portList);

				Selection lanList[] = new Selection[2];
				Selection lan1 = new Selection("abcdefgh", "abcdefgh");
				Selection lan2 = new Selection("ijklmnop", "ijklmnop");
				lanList[0] = lan1;
				lanList[1] = lan2;
				SelectionList lanListSL = new SelectionList(lanList);

				Selection vlanIdList[] = new Selection[4];
				Selection noVlanSelection = new Selection("No VLAN", "No VLAN");
				Selection vlanId1 = new Selection("201", "201");
				Selection vlanId2 = new Selection("202", "202");
				Selection vlanId3 = new Selection("203T", "203");
				vlanIdList[0] = noVlanSelection;
				vlanIdList[1] = vlanId1;
				vlanIdList[2] = vlanId2;
				vlanIdList[3] = vlanId3;
				SelectionList vlanIdListSL = new SelectionList(vlanIdList);

			    
				//RowData runs across
				Parameter[] rowData1 = new Parameter[10];
				// Each row holds ten cells: the eight columns in heading order, then the hidden
				// rowEditable and rowRemovable flags. Adding a column means growing the heading
				// list and both row arrays at the same position.
				int col = 0;
				{
					//Column: Virtual device number
					ParameterText cpuAddr  = new ParameterText(124, "VirtualAddress", "Virtual address", 0, 0);
					// Row one is an OSA entry. Only its real device number is chosen; port layer,
					// MAC, LAN and VLAN cells are inactive.
					cpuAddr.setValue("4E01");
					cpuAddr.setVisibility(Visible.CONSTANT);

					cpuAddr.setResourceId("Network1");
					cpuAddr.setResourceInstanceName("Network1ResourceInstance");
					cpuAddr.setPropertyName("VirtualAddress");
					// These bounds match the add field for id 124 below; keep them in step.
					cpuAddr.setMin(4);
					cpuAddr.setMax(4);
					rowData1[col++] = cpuAddr;
				}
				{
					//Column: Real Device Number
					ParameterSelectionList realAddrSelList = new ParameterSelectionList(174, "RealAddress", "Real address", 1, 1);
					realAddrSelList.setOptions(realAddrListSL);
					Selection tempSl[] = new Selection[1];
					// The default is the same Selection instance that sits in the option list, so
					// the chosen value is one of the offered options. The other preset defaults
					// follow the same pattern.
					tempSl[0] = real1;
					realAddrSelList.setValues(new SelectionList(tempSl));
					realAddrSelList.setVisibility(Visible.CONSTANT);

					realAddrSelList.setResourceId("Network1");
					realAddrSelList.setResourceInstanceName("Network1ResourceInstance");
					realAddrSelList.setPropertyName("RealAddress");

					rowData1[col++] = realAddrSelList;
				}
				{
					ParameterSelectionList networkTypeSelList = new ParameterSelectionList(125, "NetworkType", "Network type", 1, 1);
					networkTypeSelList.setOptions(netTypeListSL);
					Selection tempSl[] = new Selection[1];
					tempSl[0] = osaSelection;
					networkTypeSelList.setValues(new SelectionList(tempSl));
					networkTypeSelList.setVisibility(Visible.CONSTANT);

					networkTypeSelList.setResourceId("Network1");
					networkTypeSelList.setResourceInstanceName("Network1ResourceInstance");
					networkTypeSelList.setPropertyName("NetworkType");
					networkTypeSelList.setValidationRequired(true);
					rowData1[col++] = networkTypeSelList;
				}
				{
					ParameterSelectionList portLayerSelList = new ParameterSelectionList(175, "PortLayer", "Port layer", 1, 1);
					portLayerSelList.setVisibility(Visible.INACTIVE);

					portLayerSelList.setResourceId("Network1");
					portLayerSelList.setResourceInstanceName("Network1ResourceInstance");
					portLayerSelList.setPropertyName("PortLayer");

					rowData1[col++] = portLayerSelList;
				}
				{
					ParameterText macText  = new ParameterText(176, "MACAddress", "MAC Address", 0, 0);
					// Row one's MAC cell is empty and inactive with validation off. Row two's
					// holds a value with validation on.
					macText.setValue("");
					macText.setValidationRequired(false);
					macText.setVisibility(Visible.INACTIVE);

					macText.setResourceId("Network1");
					macText.setResourceInstanceName("Network1ResourceInstance");
					macText.setPropertyName("MACAddress");
					rowData1[col++] = macText;
				}
				{
					ParameterSelectionList lanIdSelList = new ParameterSelectionList(177, "LANId", "LAN id", 0, 0);
					lanIdSelList.setVisibility(Visible.INACTIVE);

					lanIdSelList.setResourceId("Network1");
					lanIdSelList.setResourceInstanceName("Network1ResourceInstance");
					lanIdSelList.setPropertyName("LANId");
					rowData1[col++] = lanIdSelList;
				}
				{
					ParameterText vlanIDTxt = new ParameterText(226, "VLANId", "VLAN id", 0, 0);
					vlanIDTxt.setValue("");
					vlanIDTxt.setVisibility(Visible.INACTIVE);
					// VLAN bounds 1 to 4095 are repeated in row two and in the add field for id
					// 226. A change here should be made in all three.
					vlanIDTxt.setMin(1);
					vlanIDTxt.setMax(4095);
					vlanIDTxt.setValidationRequired(false);
					vlanIDTxt.setResourceId("Network1");
					vlanIDTxt.setResourceInstanceName("Network1ResourceInstance");
					vlanIDTxt.setPropertyName("VLANId");
					rowData1[col++] = vlanIDTxt;
				}
				{
					ParameterSelectionList vlanIDSelList = new ParameterSelectionList(227, "VLANIdExisting", "VLAN id Existing", 0, 0);
					vlanIDSelList.setVisibility(Visible.HIDDEN);

					vlanIDSelList.setResourceId("Network1");
					vlanIDSelList.setResourceInstanceName("Network1ResourceInstance");
					vlanIDSelList.setPropertyName("VLANIdExisting");
					rowData1[col++] = vlanIDSelList;
				}
				{
					//IsEditable
					ParameterBoolean roweditableParm = new ParameterBoolean(
						233,
						"rowEditable", "rowEditable");
					// The same isVSActive test is repeated for all four hidden flags across both
					// rows.
					if (isVSActive)
						roweditableParm.setValue(false);
					else
						roweditableParm.setValue(true);
					roweditableParm.setVisibility(Visible.HIDDEN);
					rowData1[col++] = roweditableParm;
				}
				{
					//IsRemovable
					ParameterBoolean roweditableParm = new ParameterBoolean(
						234,
						"rowRemovable", "rowRemovable");
					if (isVSActive)
						roweditableParm.setValue(false);
					else
						roweditableParm.setValue(true);
					roweditableParm.setVisibility(Visible.HIDDEN);
					rowData1[col++] = roweditableParm;
				}

				// Same ten-cell layout as rowData1. col is reset so this row starts again at index
				// 0.
				Parameter[] rowData2 = new Parameter[10];
				col = 0;
				{
					// Row two is a VSWITCH entry. The real address is inactive, while port 2, MAC
					// ABCDEF, LAN abcdefgh and VLAN 201 are set.
					ParameterText cpuAddr  = new ParameterText(124, "VirtualAddress", "Virtual address", 0, 0);
					cpuAddr.setValue("BF26");
					cpuAddr.setVisibility(Visible.CONSTANT);

					cpuAddr.setResourceId("Network2");
					cpuAddr.setResourceInstanceName("Network2ResourceInstance");
					cpuAddr.setPropertyName("VirtualAddress");
					cpuAddr.setMin(4);
					cpuAddr.setMax(4);
					rowData2[col++] = cpuAddr;
				}
				{
					//Column: Real Device Number
					ParameterSelectionList realAddrSelList = new ParameterSelectionList(174, "RealAddress", "Real address", 0, 0);
					realAddrSelList.setVisibility(Visible.INACTIVE);

					realAddrSelList.setResourceId("Network2");
					realAddrSelList.setResourceInstanceName("Network2ResourceInstance");
					realAddrSelList.setPropertyName("RealAddress");

					rowData2[col++] = realAddrSelList;
				}
				{
					ParameterSelectionList networkTypeSelList = new ParameterSelectionList(125, "NetworkType", "Network type", 1, 1);
					networkTypeSelList.setOptions(netTypeListSL);
					Selection tempSl[] = new Selection[1];
					tempSl[0] = vswitchSelection;
					networkTypeSelList.setValues(new SelectionList(tempSl));
					networkTypeSelList.setVisibility(Visible.CONSTANT);

					networkTypeSelList.setResourceId("Network2");
					networkTypeSelList.setResourceInstanceName("Network2ResourceInstance");
					networkTypeSelList.setPropertyName("NetworkType");
					networkTypeSelList.setValidationRequired(true);
					rowData2[col++] = networkTypeSelList;
				}
				{
					ParameterSelectionList portLayerSelList = new ParameterSelectionList(175, "PortLayer", "Port layer", 1, 1);
					portLayerSelList.setOptions(portListSL);
					Selection tempSl[] = new Selection[1];
					tempSl[0] = port2;
					portLayerSelList.setValues(new SelectionList(tempSl));
					portLayerSelList.setVisibility(Visible.CONSTANT);

					portLayerSelList.setResourceId("Network2");
					portLayerSelList.setResourceInstanceName("Network2ResourceInstance");
					portLayerSelList.setPropertyName("PortLayer");

					rowData2[col++] = portLayerSelList;
				}
				{
					ParameterText macText  = new ParameterText(176, "MACAddress", "MAC Address", 0, 0);
					macText.setValue("ABCDEF");
					macText.setVisibility(Visible.CONSTANT);
					macText.setMin(0);
					macText.setMax(6);
					macText.setValidationRequired(true);

					macText.setResourceId("Network2");
					macText.setResourceInstanceName("Network2ResourceInstance");
					macText.setPropertyName("MACAddress");
					rowData2[col++] = macText;
				}
				{
					ParameterSelectionList lanIdSelList = new ParameterSelectionList(177, "LANId", "LAN id", 1, 1);
					lanIdSelList.setOptions(lanListSL);
					Selection tempSl[] = new Selection[1];
					tempSl[0] = lan1;
					lanIdSelList.setValues(new SelectionList(tempSl));
					lanIdSelList.setVisibility(Visible.CONSTANT);

					lanIdSelList.setResourceId("Network2");
					lanIdSelList.setResourceInstanceName("Network2ResourceInstance");
					lanIdSelList.setPropertyName("LANId");
					rowData2[col++] = lanIdSelList;
				}
				{
					ParameterText vlanIDTxt = new ParameterText(226, "VLANId", "VLAN id", 0, 0);
					vlanIDTxt.setValue("201");
					vlanIDTxt.setVisibility(Visible.CONSTANT);
					vlanIDTxt.setMin(1);
					vlanIDTxt.setMax(4095);
					vlanIDTxt.setValidationRequired(false);
					vlanIDTxt.setResourceId("Network2");
					vlanIDTxt.setResourceInstanceName("Network2ResourceInstance");
					vlanIDTxt.setPropertyName("VLANId");
					rowData2[col++] = vlanIDTxt;
				}
				{
					ParameterSelectionList vlanIDSelList = new ParameterSelectionList(227, "VLANIdExisting", "VLAN id Existing", 0, 0);
					vlanIDSelList.setOptions(vlanIdListSL);
					// Options are attached, but the cell stays hidden. Row one's matching cell has
					// no options at all.
					vlanIDSelList.setVisibility(Visible.HIDDEN);

					vlanIDSelList.setResourceId("Network2");
					vlanIDSelList.setResourceInstanceName("Network2ResourceInstance");
					vlanIDSelList.setPropertyName("VLANIdExisting");
					rowData2[col++] = vlanIDSelList;
				}
				{
					ParameterBoolean roweditableParm = new ParameterBoolean(
						233,
						"rowEditable", "rowEditable");
					if (isVSActive)
						roweditableParm.setValue(false);
					else
						roweditableParm.setValue(true);
					roweditableParm.setVisibility(Visible.HIDDEN);
					rowData2[col++] = roweditableParm;
				}
				{
					ParameterBoolean roweditableParm = new ParameterBoolean(
						234,
						"rowRemovable", "rowRemovable");
					if (isVSActive)
						roweditableParm.setValue(false);
					else
						roweditableParm.setValue(true);
					roweditableParm.setVisibility(Visible.HIDDEN);
					rowData2[col++] = roweditableParm;
				}
				//Set the default rows of the table
				ParameterList[] rowDataList = new ParameterList[2];
				// The table's options carry the two preset rows, with row one first.
				rowDataList[0] = new ParameterList(rowData1);
				rowDataList[1] = new ParameterList(rowData2);
				tnetworkParms.setOptions(new ParameterList(rowDataList));
				tnetworkParms.setVisibility(Visible.ACTIVE);

				// Only Add starts usable; Edit and Remove start inactive. Each button may be
				// missing from capRoot, so each one is null-checked.
				ParameterConstant networkAddButton = (ParameterConstant)capRoot.getParameter(31);
				if ( networkAddButton != null) {
					networkAddButton.setVisibility(Visible.CONSTANT);
				}
				ParameterConstant networkEditButton = (ParameterConstant)capRoot.getParameter(122);
				if ( networkEditButton != null) {
					networkEditButton.setVisibility(Visible.INACTIVE);
				}
				ParameterConstant networkRemoveButton = (ParameterConstant)capRoot.getParameter(123);
				if ( networkRemoveButton != null) {
					networkRemoveButton.setVisibility(Visible.INACTIVE);
				}
				{
					// From here on, each lookup is cast and used without a null check. capRoot
					// must therefore hold ids 124 to 227 with exactly these types, or a
					// NullPointerException or ClassCastException follows. These are the add-form
					// fields. They share ids with the row cells above but are separate objects.
					ParameterSelectionList addNetworkTypeSelList = (ParameterSelectionList)capRoot.getParameter(125);
					// Offers the same four network types as the table rows, passed as the raw
					// array rather than the SelectionList wrapper.
					addNetworkTypeSelList.setOptions(netTypeList);
					addNetworkTypeSelList.setVisibility(Visible.CONSTANT);
				}
				{
					ParameterText addName = (ParameterText)capRoot.getParameter(124);
					// Apart from the constant network type selector, the virtual address is the
					// only add field left active, and it starts empty.
					addName.setVisibility(Visible.ACTIVE);
					addName.setValue("");
					addName.setMin(4);
					addName.setMax(4);
					addName.setValidationRequired(true);
				}
				{
					ParameterSelectionList addselRealAddr = (ParameterSelectionList)capRoot.getParameter(174);
					addselRealAddr.setVisibility(Visible.INACTIVE);
				}
				{
					ParameterSelectionList addselPort = (ParameterSelectionList)capRoot.getParameter(175);
					addselPort.setVisibility(Visible.INACTIVE);
				}
				{
					ParameterText addMACText = (ParameterText)capRoot.getParameter(176);
					addMACText.setVisibility(Visible.INACTIVE);
					addMACText.setValue("");
					// Validation stays required even though this field starts inactive and empty.
					addMACText.setValidationRequired(true);
				}
				{
					ParameterSelectionList addselLan = (ParameterSelectionList)capRoot.getParameter(177);
					addselLan.setVisibility(Visible.INACTIVE);
				}
				{
					ParameterText addVLANID = (ParameterText)capRoot.getParameter(226);
					addVLANID.setMin(1);
					addVLANID.setMax(4095);
					addVLANID.setValue("");
					addVLANID.setVisibility(Visible.INACTIVE);
				}
				{
					ParameterSelectionList addExistingselVLANID = (ParameterSelectionList)capRoot.getParameter(227);
					addExistingselVLANID.setVisibility(Visible.INACTIVE);
				}
			}
		}
	}



    /**
     * Appends one row to the network table (parameter 30). The row is built from the dialog's own
     * parameter objects, which are changed in place.
     */
    private void addToZVMorPowerNetworkTable(ParameterList parmList) {
        ParameterTable networkTableParm = (ParameterTable)parmList.getParameter(30);
        ParameterText virtAddrParm = (ParameterText)parmList.getParameter(124);
        ParameterSelectionList networkTypeParm = (ParameterSelectionList)parmList.getParameter(125);

        String networkType = "";
        ParameterTable networkVirtualTableParm = (ParameterTable)parmList.getParameter(38);
        // Parameter 38 is only a possible signal here; when it is absent, or either table is
        // NOT_SUPPORTED, the z/VM-style row below is built instead of delegating.
        if (networkVirtualTableParm != null && networkVirtualTableParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED && networkTableParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
            
            this.addToPowerOrKVMNetworkTable(parmList);
        }
        else {
        	// Only the first selection counts. With no values networkType stays empty, so every
        	// type-dependent column below falls to INACTIVE.
        	SelectionList valueList = networkTypeParm.getValues();
        	if (valueList != null) {
        		Selection values[] = valueList.getSelections();
        		if (values.length > 0) {
        			networkType = values[0].getId();
        		}
        	}
        	ParameterSelectionList realAddrParm = (ParameterSelectionList)parmList.getParameter(174);
        	ParameterSelectionList portLayerParm = (ParameterSelectionList)parmList.getParameter(175);
        	String portLayer = "";
        	if (portLayerParm != null) {
        		valueList = portLayerParm.getValues();
        		if (valueList != null) {
        			Selection values[] = valueList.getSelections();
        			if (values.length > 0) {
        				portLayer = values[0].getId();
        			}
        		}
        	}
        	ParameterText macAddressParm = (ParameterText)parmList.getParameter(176);
        	ParameterSelectionList lanIdParm = (ParameterSelectionList)parmList.getParameter(177);

        	ParameterText vlanIdParm = (ParameterText)parmList.getParameter(226);
        	ParameterSelectionList vlanIdExistingParm = (ParameterSelectionList)parmList.getParameter(227);
        	ParameterBoolean isEditableParm = (ParameterBoolean)parmList.getParameter(233);
        	ParameterBoolean isRemovableParm = (ParameterBoolean)parmList.getParameter(234);

        	// A table with no options yet is treated as having zero rows, so the first add
        	// produces a one-row table.
        	ParameterList rowList = networkTableParm.getOptions();
        	ParameterList rows[] = null;
        	if (rowList != null) {
        		rows = rowList.getNestedParameterLists();
        	}
        	else {
        		rows = new ParameterList[0];
        	}
        	// Existing rows keep their order and the new row goes at index rows.length. With 2
        	// rows present, newRows has length 3 and the new row sits at index 2.
        	ParameterList newRows[] = new ParameterList[rows.length+1];

        	for (int i = 0; i < rows.length; i++) {
        		newRows[i] = rows[i];
        	}

        	// The slot index fixes the column order of the row, so indices 0 to 9 must stay in
        	// step with the table's column layout.
        	Parameter newRow[] = new Parameter[10];
        
        	virtAddrParm.setVisibility(virtAddrParm.getVisibility());
        	// Every column of the new row shares one resource id and instance name, keyed by the
        	// new row's index. With 2 existing rows that is "Network2" and
        	// "Network2ResourceInstance".
        	virtAddrParm.setResourceId("Network"+rows.length);    
        	virtAddrParm.setResourceInstanceName("Network"+rows.length+"ResourceInstance");    
        	virtAddrParm.setPropertyName("VirtualAddress");
        	newRow[0]=virtAddrParm;      

        	// Real address is editable only for OSA and HIPER network types. All other types,
        	// including an empty type, make it INACTIVE.
        	if (networkType.equals("OSA") || networkType.equals("HIPER") ) {
        		realAddrParm.setVisibility(Parameter.Visible.CONSTANT);
        	}
        	else {
        		realAddrParm.setVisibility(Parameter.Visible.INACTIVE); 
        	}
        	realAddrParm.setResourceId("Network"+rows.length);    
        	realAddrParm.setResourceInstanceName("Network"+rows.length+"ResourceInstance");    
        	realAddrParm.setPropertyName("RealAddress");
        	newRow[1]=realAddrParm;  

        	networkTypeParm.setVisibility(Parameter.Visible.CONSTANT);
        	networkTypeParm.setResourceId("Network"+rows.length);    
        	networkTypeParm.setResourceInstanceName("Network"+rows.length+"ResourceInstance");    
        	networkTypeParm.setPropertyName("NetworkType");
        	newRow[2]=networkTypeParm;    

        	// Port layer applies only to VSWITCH and GUEST types.
        	if (networkType.equals("VSWITCH") || networkType.equals("GUEST") ) {
        		portLayerParm.setVisibility(Parameter.Visible.CONSTANT);
        	}
        	else {
        		portLayerParm.setVisibility(Parameter.Visible.INACTIVE);
        	}
        	portLayerParm.setResourceId("Network"+rows.length);    
        	portLayerParm.setResourceInstanceName("Network"+rows.length+"ResourceInstance");    
        	portLayerParm.setPropertyName("PortLayer");
        	newRow[3]=portLayerParm;      

        	// The MAC address is editable only when the chosen port layer id is "2". An empty port
        	// layer leaves it INACTIVE.
        	if (portLayer.equals("2")) {
        		macAddressParm.setVisibility(Parameter.Visible.CONSTANT);
        	}
        	else {        
        		macAddressParm.setVisibility(Parameter.Visible.INACTIVE);
        	}
        	macAddressParm.setResourceId("Network"+rows.length);    
        	macAddressParm.setResourceInstanceName("Network"+rows.length+"ResourceInstance");    
        	macAddressParm.setPropertyName("MACAddress");      
        	newRow[4]=macAddressParm;    

        	// LAN id follows the same VSWITCH or GUEST rule as port layer.
        	if (networkType.equals("VSWITCH") || networkType.equals("GUEST")) {
        		lanIdParm.setVisibility(Parameter.Visible.CONSTANT);
        	}
        	else {
        		lanIdParm.setVisibility(Parameter.Visible.INACTIVE);
        	}

        	lanIdParm.setResourceId("Network"+rows.length);    
        	lanIdParm.setResourceInstanceName("Network"+rows.length+"ResourceInstance");    
        	lanIdParm.setPropertyName("LANId");
        	newRow[5]=lanIdParm;      

        	// Both VLAN columns, the new id and the existing-id list, are active only for VSWITCH.
        	if (networkType.equals("VSWITCH")) {
        		vlanIdParm.setVisibility(Parameter.Visible.CONSTANT);
        	}
        	else {
        		vlanIdParm.setVisibility(Parameter.Visible.INACTIVE);
        	}
        	vlanIdParm.setResourceId("Network"+rows.length);
        	vlanIdParm.setResourceInstanceName("Network"+rows.length+"ResourceInstance");    
        	vlanIdParm.setPropertyName("VLANId");
        	newRow[6]=vlanIdParm;

        	if (networkType.equals("VSWITCH")) {
        		vlanIdExistingParm.setVisibility(Parameter.Visible.CONSTANT);
        	}
        	else {
        		vlanIdExistingParm.setVisibility(Parameter.Visible.INACTIVE);
        	}
        	vlanIdExistingParm.setResourceId("Network"+rows.length);
        	vlanIdExistingParm.setResourceInstanceName("Network"+rows.length+"ResourceInstance");    
        	vlanIdExistingParm.setPropertyName("VLANIdExisting");      
        	newRow[7]=vlanIdExistingParm;	    

        	// These hidden flags are always set true, marking the added row as editable and
        	// removable.
        	isEditableParm.setVisibility(Parameter.Visible.HIDDEN);        
        	isEditableParm.setValue(true);
        	newRow[8]=isEditableParm;
        
        	isRemovableParm.setVisibility(Parameter.Visible.HIDDEN);        
        	isRemovableParm.setValue(true);
        	newRow[9]=isRemovableParm;
        

        	newRows[rows.length] = new ParameterList(newRow);
        	networkTableParm.setOptions(new ParameterList(newRows));
        	// The table maximum is raised to the new row count, so it grows by one on each add.
        	networkTableParm.setMax(newRows.length);
        }
    }
    
    /**
     * Parameter 243 decides the source: present means the add-existing-disk dialog, absent means
     * the create-new dialog.
     */
    private void addToDataDisksTable (ParameterList parmList) {
    	ParameterTable tempExistingParm = (ParameterTable)parmList.getParameter(243); //non-null when coming from the add existing disk dialog, null when from the create new dialog
    	if (tempExistingParm != null) {
    		addToDataDiskFromAddExistingDialog(parmList);
    	}
    	else {
    		addToDataDiskFromCreateNewDialog(parmList);
    	}
    }
    
    /**
     * Appends a new data disk row to table 23. The name comes from parameter 25, and location and
     * size come from the first row of the storage pool table (27).
     */
    private void addToDataDiskFromCreateNewDialog (ParameterList parmList) {
    	//get parameters & ParameterList[] for both tables
   	     ParameterTable dataDiskTableParm = (ParameterTable)parmList.getParameter(23); //table on editVS dialog to display data disks
         ParameterText diskNameParm = (ParameterText)parmList.getParameter(25); //from add dialog
    	 ParameterTable storagePoolParm = (ParameterTable)parmList.getParameter(27);    	 

    	 // Only the first storage pool row is read. Column 1 supplies the location and column 2
    	 // the size.
    	 ParameterList rowOptions = storagePoolParm.getValues();
         ParameterList storagePoolRows[]= rowOptions.getNestedParameterLists();
         Parameter storagePoolColumns[] = null;
         if (storagePoolRows.length > 0) {
        	 storagePoolColumns = storagePoolRows[0].getParameterArray();
         }

        ParameterList rowList = dataDiskTableParm.getOptions(); //list of rows in the table on edit dialog
        ParameterList rows[] = null;
        if (rowList != null) {
            rows = rowList.getNestedParameterLists();
        }
        else {
            rows = new ParameterList[0];
        }
        // Existing rows are kept in order and the new disk goes last. With 3 rows present the new
        // one is at index 3.
        ParameterList newRows[] = new ParameterList[rows.length+1];
        for (int i = 0; i < rows.length; i++) {
            newRows[i] = rows[i];
        }
        
        	//create the new row
        	Parameter newRow[] = new Parameter[6];
        	//for each column in the row (6 columns)
	       	 ParameterText nameParm = new ParameterText(0,"Disk Name","disk name",0L,0L);
	       	 nameParm.setVisibility(Parameter.Visible.CONSTANT);
	       	 // Resource ids are suffixed with the new row's index so each row's columns stay
	       	 // distinct from the other rows.
	       	 nameParm.setResourceId("names" + rows.length);
	       	 nameParm.setResourceInstanceName("Name" + rows.length+"Name");
	       	 nameParm.setPropertyName("UserInputtedName");
	       	 nameParm.setValue(diskNameParm.getValue());
	       	 newRow[0] = nameParm;
	       	 
	       	 ParameterText idParm = new ParameterText(0,"Disk id","disk id",0L,0L);
	       	 idParm.setVisibility(Parameter.Visible.CONSTANT);
	       	 idParm.setResourceId("id" + rows.length);
	       	 idParm.setResourceInstanceName("id" + rows.length+"ResourceInstance");
	       	 idParm.setPropertyName("id");
	       	 // The id marks the disk as added in this dialog. With 3 existing rows it is
	       	 // "userAdded3".
	       	 idParm.setValue("userAdded" + rows.length);
	       	 newRow[1] = idParm;
	       	 
	       	 ParameterText locationParm = new ParameterText(0,"location","location",0L,0L);
	       	 locationParm.setVisibility(Parameter.Visible.CONSTANT);
	       	 locationParm.setResourceId("location" + rows.length);
	       	 locationParm.setResourceInstanceName("location" +rows.length+"ResourceInstance");
	       	 locationParm.setPropertyName("location"); //column showing the storage pool name
	       	 // The location column shows the storage pool name taken from column 1.
	       	 locationParm.setValue(storagePoolColumns[1].getProperty().getValue()); 
	       	 newRow[2] = locationParm;
	       	 
	       	 ParameterLong sizeParm = new ParameterLong (0,"size","size",0L,0L);
	       	 sizeParm.setVisibility(Parameter.Visible.CONSTANT);
	       	 sizeParm.setResourceId("size" + rows.length);
	       	 sizeParm.setResourceInstanceName("size" + rows.length + "ResourceInstance");
	       	 sizeParm.setPropertyName("size");
	       	 // Long.valueOf throws NumberFormatException if the size text is not a plain decimal
	       	 // long.
	       	 sizeParm.setValue (Long.valueOf(storagePoolColumns[2].getProperty().getValue()));
	       	 newRow[3] = sizeParm;
	       	 
	       	 ParameterLong priorityParm = new ParameterLong (0,"priority","priority",0L,0L);
	       	 priorityParm.setVisibility(Parameter.Visible.CONSTANT);
	       	 priorityParm.setResourceId("priority" + rows.length);
	       	 priorityParm.setResourceInstanceName("priority" + rows.length + "ResourceInstance");
	       	 priorityParm.setPropertyName("priority");
	       	 // Priority equals the row's zero-based index, so with 3 existing rows the new disk
	       	 // gets priority 3.
	       	 priorityParm.setValue (rows.length);
	       	 newRow[4] = priorityParm;
	       	 
	       	 // Unlike the other columns, removalFlag gets no visibility and no resource id. It
	       	 // starts false, meaning the disk is not marked for removal.
	       	 ParameterBoolean removalFlagParm = new ParameterBoolean (0,"removalFlag","removalFlag",false);
	       	 removalFlagParm.setResourceInstanceName("removalFlag" + rows.length + "ResourceInstance");
	       	 removalFlagParm.setPropertyName("removalFlag");
	       	 removalFlagParm.setValue(false);
	       	 newRow[5] = removalFlagParm;
        
        newRows[rows.length] = new ParameterList(newRow);
        dataDiskTableParm.setOptions(new ParameterList(newRows));
        
    }
    
    /**
     * Appends an existing disk to table 23 using the first row of table 243. Column 0 gives the
     * name, column 1 the location and column 2 the size.
     */
    private void addToDataDiskFromAddExistingDialog (ParameterList parmList) {
      	//get parameters & ParameterList[] for both tables
      	     ParameterTable dataDiskTableParm = (ParameterTable)parmList.getParameter(23); //table on editVS dialog to display data disks
           	 ParameterTable existingDisksParm = (ParameterTable)parmList.getParameter(243);    	 
             ParameterList rowOptions = existingDisksParm.getValues();
           	 ParameterList storagePoolRows[] = rowOptions.getNestedParameterLists();
           	 Parameter existingDisksColumns[] = null;
           	 if (storagePoolRows.length > 0) {
           		existingDisksColumns = storagePoolRows[0].getParameterArray();
           	 }

           	ParameterList rowList = dataDiskTableParm.getOptions(); //list of rows in the table on edit dialog
           	ParameterList rows[] = null;
           	if (rowList != null) {
           		rows = rowList.getNestedParameterLists();
           	}
           	else {
           		rows = new ParameterList[0];
           	}
           	ParameterList newRows[] = new ParameterList[rows.length+1];
           	for (int i = 0; i < rows.length; i++) {
           		newRows[i] = rows[i];
           	}
           	
           		//create the new row
           		Parameter newRow[] = new Parameter[6];
           		//for each column in the row (6 columns)
   	       	 ParameterText nameParm = new ParameterText(0,"Disk Name","disk name",0L,0L);
   	       	 nameParm.setVisibility(Parameter.Visible.CONSTANT);
   	       	 nameParm.setResourceId("names" + rows.length);
   	       	 nameParm.setResourceInstanceName("Name" + rows.length+"Name");
   	       	 nameParm.setPropertyName("UserInputtedName");
   	       	 // The name is copied from the existing disk rather than from user input, though the
   	       	 // property name stays "UserInputtedName".
   	       	 nameParm.setValue(existingDisksColumns[0].getProperty().getValue());
   	       	 newRow[0] = nameParm;
   	       	 
   	       	 ParameterText idParm = new ParameterText(0,"Disk id","disk id",0L,0L);
   	       	 idParm.setVisibility(Parameter.Visible.CONSTANT);
   	       	 idParm.setResourceId("id" + rows.length);
   	       	 idParm.setResourceInstanceName("id" + rows.length+"ResourceInstance");
   	       	 idParm.setPropertyName("id");
   	       	 idParm.setValue("userAdded" + rows.length);
   	       	 newRow[1] = idParm;
   	       	 
   	       	 ParameterText locationParm = new ParameterText(0,"location","location",0L,0L);
   	       	 locationParm.setVisibility(Parameter.Visible.CONSTANT);
   	       	 locationParm.setResourceId("location" + rows.length);
   	       	 locationParm.setResourceInstanceName("location" +rows.length+"ResourceInstance");
   	       	 locationParm.setPropertyName("location");
   	       	 locationParm.setValue(existingDisksColumns[1].getProperty().getValue());
   	       	 newRow[2] = locationParm;
   	       	 
   	       	 ParameterLong sizeParm = new ParameterLong (0,"size","size",0L,0L);
   	       	 sizeParm.setVisibility(Parameter.Visible.CONSTANT);
   	       	 sizeParm.setResourceId("size" + rows.length);
   	       	 sizeParm.setResourceInstanceName("size" + rows.length + "ResourceInstance");
   	       	 sizeParm.setPropertyName("size");
   	       	 // The size column is parsed the same way as in the create-new path and fails the same
   	       	 // way on non-numeric text.
   	       	 sizeParm.setValue (Long.valueOf(existingDisksColumns[2].getProperty().getValue()));
   	       	 newRow[3] = sizeParm;
   	       	 
   	       	 ParameterLong priorityParm = new ParameterLong (0,"priority","priority",0L,0L);
   	       	 priorityParm.setVisibility(Parameter.Visible.CONSTANT);
   	       	 priorityParm.setResourceId("priority" + rows.length);
   	       	 priorityParm.setResourceInstanceName("priority" + rows.length + "ResourceInstance");
   	       	 priorityParm.setPropertyName("priority");
   	       	 priorityParm.setValue (rows.length);
   	       	 newRow[4] = priorityParm;
   	       	 
   	       	 ParameterBoolean removalFlagParm = new ParameterBoolean (0,"removalFlag","removalFlag",false);
   	       	 removalFlagParm.setResourceInstanceName("removalFlag" + rows.length + "ResourceInstance");
   	       	 removalFlagParm.setPropertyName("removalFlag");
   	       	 removalFlagParm.setValue(false);
   	       	 newRow[5] = removalFlagParm;
           
           newRows[rows.length] = new ParameterList(newRow);
           dataDiskTableParm.setOptions(new ParameterList(newRows));
    		
    }



    //Boolean flag to determine if VS is active or not.

    //*******************************************************************************
    //Method description
    //    /**
    //*
    //* Set the z/VM server settings editable properties into the parm list using
    //* sample values.
    //*
    //* @param parmList ParameterList object containing editable properties
    //*/
    //*******************************************************************************
    private void processZvmServerSettingsParms(ParameterList parmList) {
        // Each parameter below is fetched by numeric id and cast to the subclass expected for that
        // id; when getParameter returns null the block is skipped, and a parameter of another type
        // throws ClassCastException. Throughout, editable values become INACTIVE (read-only) while
        // isVSActive is true and ACTIVE otherwise.
        ParameterText parmText;
        ParameterBoolean parmBool;
        //Set priv class into the parm list.
        parmText = (ParameterText) parmList.getParameter(137);
        // Sample value of 6 characters against a max of 25.
        if (parmText != null) {
            parmText.setValue("ABCDEF");
            parmText.setMin(0);
            parmText.setMax(25);
            parmText.setValidationRequired(true);
            parmText.setResourceId("ServerSettings");
            parmText.setResourceInstanceName("ServerSettingsResourceInstance");
            parmText.setPropertyName("PrivilegeClass");
            if (isVSActive == true) {
                ///If we're editing the settings for the Active VS, console should display this parameter as readonly.
                parmText.setVisibility(Parameter.Visible.INACTIVE);
            } else {
                parmText.setVisibility(Parameter.Visible.ACTIVE);
            }
        }
        //Set VS Description name into the parm list.
        parmText = (ParameterText) parmList.getParameter(138);
        if (parmText != null) {
            parmText.setValue("VS description");
            parmText.setMin(0);
            parmText.setMax(25);
            parmText.setValidationRequired(true);
            parmText.setResourceId("ServerSettings");
            parmText.setResourceInstanceName("ServerSettingsResourceInstance");
            parmText.setPropertyName("Description");
            if (isVSActive == true) {
                ///If we're editing the settings for the Active VS, console should display this parameter as readonly.
                parmText.setVisibility(Parameter.Visible.INACTIVE);
            } else {
                parmText.setVisibility(Parameter.Visible.ACTIVE);
            }
        }
        //Set Options into the parm list.
        parmText = (ParameterText) parmList.getParameter(139);
        if (parmText != null) {
            // Repeats the MAXCONN 64 held by the table row below; 22 characters against a max of
            // 256.
            parmText.setValue("MAXCONN 64 LANG French");
            parmText.setMin(0);
            parmText.setMax(256);
            parmText.setValidationRequired(true);
            parmText.setResourceId("ServerSettings");
            parmText.setResourceInstanceName("ServerSettingsResourceInstance");
            parmText.setPropertyName("Description");
            if (isVSActive == true) {
                ///If we're editing the settings for the Active VS, console should display this parameter as readonly.
                parmText.setVisibility(Parameter.Visible.INACTIVE);
            } else {
                parmText.setVisibility(Parameter.Visible.ACTIVE);
            }
        }
        //Set IPL into the parm list.
        parmBool = (ParameterBoolean) parmList.getParameter(140);
        if (parmBool != null) {
            // The IPL flag has no range; only its value, resource names and visibility are set.
            parmBool.setValue(true);
            parmBool.setResourceId("ServerSettings");
            parmBool.setResourceInstanceName("ServerSettingsResourceInstance");
            parmBool.setPropertyName("IPL");
            if (isVSActive == true) {
                ///If we're editing the settings for the Active VS, console should display this parameter as readonly.
                parmBool.setVisibility(Parameter.Visible.INACTIVE);
            } else {
                parmBool.setVisibility(Parameter.Visible.ACTIVE);
            }
        }
        //Set IPL System into the parm list.
        parmText = (ParameterText) parmList.getParameter(141);
        if (parmText != null) {
            parmText.setValue("SystemA");
            parmText.setMin(0);
            parmText.setMax(25);
            parmText.setValidationRequired(true);
            parmText.setResourceId("ServerSettings");
            parmText.setResourceInstanceName("ServerSettingsResourceInstance");
            parmText.setPropertyName("IPLSystem");
            if (isVSActive == true) {
                ///If we're editing the settings for the Active VS, console should display this parameter as readonly.
                parmText.setVisibility(Parameter.Visible.INACTIVE);
            } else {
                parmText.setVisibility(Parameter.Visible.ACTIVE);
            }
        }
        //Set IPL Parms into the parm list.
        parmText = (ParameterText) parmList.getParameter(142);
        if (parmText != null) {
            parmText.setValue("IPL parms");
            parmText.setMin(0);
            parmText.setMax(25);
            parmText.setValidationRequired(true);
            parmText.setResourceId("ServerSettings");
            parmText.setResourceInstanceName("ServerSettingsResourceInstance");
            parmText.setPropertyName("IPLParms");
            if (isVSActive == true) {
                ///If we're editing the settings for the Active VS, console should display this parameter as readonly.
                parmText.setVisibility(Parameter.Visible.INACTIVE);
            } else {
                parmText.setVisibility(Parameter.Visible.ACTIVE);
            }
        }
        //Set IPL LoadParms into the parm list.
        parmText = (ParameterText) parmList.getParameter(143);
        if (parmText != null) {
            parmText.setValue("IPL loadparms");
            parmText.setMin(0);
            parmText.setMax(25);
            parmText.setValidationRequired(true);
            parmText.setResourceId("ServerSettings");
            parmText.setResourceInstanceName("ServerSettingsResourceInstance");
            parmText.setPropertyName("IPLLoadParms");
            if (isVSActive == true) {
                ///If we're editing the settings for the Active VS, console should display this parameter as readonly.
                parmText.setVisibility(Parameter.Visible.INACTIVE);
            } else {
                parmText.setVisibility(Parameter.Visible.ACTIVE);
            }
        }
        //Set password into the parm list.
        parmText = (ParameterText) parmList.getParameter(182);
        if (parmText != null) {
            // Sample value of 8 characters against a max of 10.
            parmText.setValue("password");
            parmText.setMin(0);
            parmText.setMax(10);
            parmText.setValidationRequired(true);
            parmText.setResourceId("ServerSettings");
            parmText.setResourceInstanceName("ServerSettingsResourceInstance");
            parmText.setPropertyName("passwordParms");
            if (isVSActive == true) {
                ///If we're editing the settings for the Active VS, console should display this parameter as readonly.
                parmText.setVisibility(Parameter.Visible.INACTIVE);
            } else {
                parmText.setVisibility(Parameter.Visible.ACTIVE);
            }
        }

        //Set table of Maxconn, Language, REBOOT, More stuff, communication server into the parm list.
        ParameterTable parmTable;
        parmTable = (ParameterTable) parmList.getParameter(144);
        if (parmTable != null) {
            // Create list of parmeters for Maxconn row
            Parameter[] row1;
            row1 = new Parameter[3];
            String parmName = "OptionsKeyword";
            ParameterText parmOptionsKeyword;
            // Header cells get a 0 to 0 range and CONSTANT visibility; only the cell with column
            // id 3 in each row carries an editable value.
            parmOptionsKeyword = new ParameterText(1, parmName, "Options keyword", ((long) 0), ((long) 0));
            parmOptionsKeyword.setValue("MAXCONN");
            parmOptionsKeyword.setVisibility(Parameter.Visible.CONSTANT);

            parmName = "OptionsName";
            ParameterText parmOptionsName;
            parmOptionsName = new ParameterText(2, parmName, "Options name", ((long) 0), ((long) 0));
            parmOptionsName.setValue("Maximum connections");
            parmOptionsName.setVisibility(Parameter.Visible.CONSTANT);

            // Range 1 to 256 with a default of 64, the same number written into the options text
            // of parameter 139.
            ParameterLong parmMaxconn = new ParameterLong(3, "MaxConnValue", "Maxconn value", 1, 256);
            parmMaxconn.setValue(64);
            if (isVSActive == true) {
                ///If we're editing the settings for the Active VS, console should display this parameter as readonly.
                parmMaxconn.setVisibility(Parameter.Visible.INACTIVE);
            } else {
                parmMaxconn.setVisibility(Parameter.Visible.ACTIVE);
            }

            // Put the parms into the rows
            row1[0] = parmOptionsKeyword;
            row1[1] = parmOptionsName;
            row1[2] = parmMaxconn;

            // Define the filler for the LANG row
            Parameter[] row2;
            row2 = new Parameter[3];
            parmName = "OptionsKeyword";
            parmOptionsKeyword = new ParameterText(1, parmName, "Options keyword", ((long) 0), ((long) 0));
            parmOptionsKeyword.setValue("LANG");
            parmOptionsKeyword.setVisibility(Parameter.Visible.CONSTANT);

            parmName = "OptionsName";
            parmOptionsName = new ParameterText(2, parmName, "Options name", ((long) 0), ((long) 0));
            parmOptionsName.setValue("Language");
            parmOptionsName.setVisibility(Parameter.Visible.CONSTANT);

            ParameterSelectionList parmOptionsValueSelection;
            // Min 1 and max 1 make this a single-choice list. No value is set, and unlike the
            // other value cells it stays CONSTANT whether or not the VS is active.
            parmOptionsValueSelection = new ParameterSelectionList(3, "LangValue", "Lang value", 1, 1);
            Selection selOptions[];
            selOptions = new Selection[4];
            selOptions[0] = new Selection("EN", "English");
            selOptions[1] = new Selection("FR", "French");
            selOptions[2] = new Selection("SP", "Spanish");
            selOptions[3] = new Selection("JP", "Japanese");
            SelectionList options = new SelectionList(selOptions);
            parmOptionsValueSelection.setOptions(options);
            parmOptionsValueSelection.setVisibility(Parameter.Visible.CONSTANT);

            // Put the parms into the rows
            row2[0] = parmOptionsKeyword;
            row2[1] = parmOptionsName;
            row2[2] = parmOptionsValueSelection;

            // Define the filler for the REBOOT row
            Parameter[] row3;
            row3 = new Parameter[3];
            parmName = "OptionsKeyword";
            parmOptionsKeyword = new ParameterText(1, parmName, "Options keyword", ((long) 0), ((long) 0));
            parmOptionsKeyword.setValue("REBOOT");
            parmOptionsKeyword.setVisibility(Parameter.Visible.CONSTANT);

            parmName = "OptionsName";
            parmOptionsName = new ParameterText(2, parmName, "Options name", ((long) 0), ((long) 0));
            parmOptionsName.setValue("Reboot");
            parmOptionsName.setVisibility(Parameter.Visible.CONSTANT);

            // Reboot flag value
            ParameterBoolean parmMaxconnValue = new ParameterBoolean(3, "Reboot", "Reboot");
            parmMaxconnValue.setValue(false);
            if (isVSActive == true) {
                ///If we're editing the settings for the Active VS, console should display this parameter as readonly.
                parmMaxconnValue.setVisibility(Parameter.Visible.INACTIVE);
            } else {
                parmMaxconnValue.setVisibility(Parameter.Visible.ACTIVE);
            }

            // Put the parms into the rows
            row3[0] = parmOptionsKeyword;
            row3[1] = parmOptionsName;
            row3[2] = parmMaxconnValue;

            // Define the filler for the Some more stuff row
            Parameter[] row4;
            row4 = new Parameter[3];
            parmName = "OptionsKeyword";
            parmOptionsKeyword = new ParameterText(1, parmName, "Options keyword", ((long) 0), ((long) 0));
            parmOptionsKeyword.setValue("MORETEST");
            parmOptionsKeyword.setVisibility(Parameter.Visible.CONSTANT);

            parmName = "OptionsName";
            parmOptionsName = new ParameterText(2, parmName, "Options name", ((long) 0), ((long) 0));
            parmOptionsName.setValue("Some more text");
            parmOptionsName.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText parmOptionsValueText;
            parmOptionsValueText = new ParameterText(3, "MoreText", "More text", ((long) 0), ((long) 100));
            // An empty value is allowed because the range starts at 0, with a max of 100.
            parmOptionsValueText.setValue("");
            if (isVSActive == true) {
                ///If we're editing the settings for the Active VS, console should display this parameter as readonly.
                parmOptionsValueText.setVisibility(Parameter.Visible.INACTIVE);
            } else {
                parmOptionsValueText.setVisibility(Parameter.Visible.ACTIVE);
            }

            // Put the parms into the rows
            row4[0] = parmOptionsKeyword;
            row4[1] = parmOptionsName;
            row4[2] = parmOptionsValueText;

            // Define the filler for the COMSRV row
            Parameter[] row5;

            // COMSRV is the only row with two cells and no value cell, so code reading the third
            // column must allow for it being absent.
            row5 = new Parameter[2];
            parmName = "OptionsKeyword";
            parmOptionsKeyword = new ParameterText(1, parmName, "Options keyword", ((long) 0), ((long) 0));
            parmOptionsKeyword.setValue("COMSRV");
            parmOptionsKeyword.setVisibility(Parameter.Visible.CONSTANT);

            parmName = "OptionsName";
            parmOptionsName = new ParameterText(2, parmName, "Options name", ((long) 0), ((long) 0));
            parmOptionsName.setValue("Communication Server");
            parmOptionsName.setVisibility(Parameter.Visible.CONSTANT);

            // Put the parms into the rows
            row5[0] = parmOptionsKeyword;
            row5[1] = parmOptionsName;

            //Create row and add each of our rows to it.
            ParameterList[] rowList;
            rowList = new ParameterList[5];
            // Row order fixes the table's row indexes: 0 MAXCONN, 1 LANG, 2 REBOOT, 3 MORETEST, 4
            // COMSRV.
            rowList[0] = new ParameterList(row1);
            rowList[1] = new ParameterList(row2);
            rowList[2] = new ParameterList(row3);
            rowList[3] = new ParameterList(row4);
            rowList[4] = new ParameterList(row5);

            //assign all our rows to the paramTable.
            parmTable.setOptions(new ParameterList(rowList));
            // The table itself is CONSTANT in both states; whether a value can be edited is
            // decided per cell.
            parmTable.setVisibility(Parameter.Visible.CONSTANT);
        }
        // Parameter 159 only has its visibility set; no value is assigned to it.
        ParameterConstant parmCon = (ParameterConstant) parmList.getParameter(159);
        if (parmCon != null) {
            if (isVSActive == true) {
                ///If we're editing the settings for the Active VS, console should display this parameter as readonly.
                parmCon.setVisibility(Parameter.Visible.INACTIVE);
            } else {
                parmCon.setVisibility(Parameter.Visible.ACTIVE);
            }
        }
        //Set Defined As selection
        ParameterSelectionList parmSelection;
        // Unlike the guarded parameters above, 342, 343 and 345 are used without a null check, so
        // the list must contain each of them as a ParameterSelectionList or the method throws
        // before reaching the parameters after them. These three lists are set ACTIVE whether or
        // not the VS is active.
        parmSelection = (ParameterSelectionList) parmList.getParameter(342);
        parmSelection.setVisibility(Parameter.Visible.ACTIVE);
        //Create an array for and add all option choices.
        Selection myOptions[];
        myOptions = new Selection[2];
        myOptions[0] = new Selection("User", "User");
        myOptions[1] = new Selection("Group", "Group");
        //Create an array for and add all value choices.
        Selection myValues[];
        myValues = new Selection[1];
        // The value reuses the same Selection object as options entry 0, so the current value
        // matches an offered option by identity as well as by id.
        myValues[0] = myOptions[0]; //"User"
        //Assign all options choices.
        parmSelection.setOptions(new SelectionList(myOptions));
        //Assign Values choices.
        parmSelection.setValues(new SelectionList(myValues));

        //Set List of array values into the parm list.
        parmSelection = (ParameterSelectionList) parmList.getParameter(343);
        parmSelection.setVisibility(Parameter.Visible.ACTIVE);
        //Create an array for and add all option choices for LogonBy Userids.
        Selection myLogonByOptions[];
        myLogonByOptions = new Selection[10];
        myLogonByOptions[0] = new Selection("userid00", "userid00");
        myLogonByOptions[1] = new Selection("userid01", "userid01");
        myLogonByOptions[2] = new Selection("userid02", "userid02");
        myLogonByOptions[3] = new Selection("userid03", "userid03");
        myLogonByOptions[4] = new Selection("userid04", "userid04");
        myLogonByOptions[5] = new Selection("userid05", "userid05");
        myLogonByOptions[6] = new Selection("userid06", "userid06");
        myLogonByOptions[7] = new Selection("userid07", "userid07");
        myLogonByOptions[8] = new Selection("userid08", "userid08");
        myLogonByOptions[9] = new Selection("userid09", "userid09");
        //Create an array for and add all value choices for LogonBy Userids.
        Selection myLogonByValues[];
        myLogonByValues = new Selection[3];
        // Three of the ten options start selected, which fits the 0 to 7 limit set below.
        myLogonByValues[0] = myLogonByOptions[1]; //userid01
        myLogonByValues[1] = myLogonByOptions[3]; //userid03
        myLogonByValues[2] = myLogonByOptions[5]; //userid05
        //Assign all options choices.
        parmSelection.setOptions(new SelectionList(myLogonByOptions));
        //Assign Values choices.
        parmSelection.setValues(new SelectionList(myLogonByValues));
        // A min of 0 allows an empty selection; a max of 7 caps how many user ids may be chosen.
        parmSelection.setMin(0);
        parmSelection.setMax(7);

        //Set List of array values into the parm list for AUTOLOG Userids.
        parmSelection = (ParameterSelectionList) parmList.getParameter(345);
        parmSelection.setVisibility(Parameter.Visible.ACTIVE);
        //Create an array for and add all option choices for AUTOLOG Userids.
        Selection myAutologByOptions[];
        myAutologByOptions = new Selection[30];
        myAutologByOptions[0] = new Selection("userid00", "userid00");
        myAutologByOptions[1] = new Selection("userid01", "userid01");
        myAutologByOptions[2] = new Selection("userid02", "userid02");
        myAutologByOptions[3] = new Selection("userid03", "userid03");
        myAutologByOptions[4] = new Selection("userid04", "userid04");
        myAutologByOptions[5] = new Selection("userid05", "userid05");
        myAutologByOptions[6] = new Selection("userid06", "userid06");
        myAutologByOptions[7] = new Selection("userid07", "userid07");
        myAutologByOptions[8] = new Selection("userid08", "userid08");
        myAutologByOptions[9] = new Selection("userid09", "userid09");
        myAutologByOptions[10] = new Selection("userid10", "userid10");
        myAutologByOptions[11] = new Selection("userid11", "userid11");
        myAutologByOptions[12] = new Selection("userid12", "userid12");
        myAutologByOptions[13] = new Selection("userid13", "userid13");
        myAutologByOptions[14] = new Selection("userid14", "userid14");
        myAutologByOptions[15] = new Selection("userid15", "userid15");
        myAutologByOptions[16] = new Selection("userid16", "userid16");
        myAutologByOptions[17] = new Selection("userid17", "userid17");
        myAutologByOptions[18] = new Selection("userid18", "userid18");
        myAutologByOptions[19] = new Selection("userid19", "userid19");
        myAutologByOptions[20] = new Selection("userid20", "userid20");
        myAutologByOptions[21] = new Selection("userid21", "userid21");
        myAutologByOptions[22] = new Selection("userid22", "userid22");
        myAutologByOptions[23] = new Selection("userid23", "userid23");
        myAutologByOptions[24] = new Selection("userid24", "userid24");
        myAutologByOptions[25] = new Selection("userid25", "userid25");
        myAutologByOptions[26] = new Selection("userid26", "userid26");
        myAutologByOptions[27] = new Selection("userid27", "userid27");
        myAutologByOptions[28] = new Selection("userid28", "userid28");
        myAutologByOptions[29] = new Selection("userid29", "userid29");
        //Create an array for and add all value choices for AUTOLOG Userids.
        Selection myAutologByValues[];
        myAutologByValues = new Selection[4];
        // Four of the thirty options start selected, again within the 0 to 7 limit set below.
        myAutologByValues[0] = myAutologByOptions[2]; //userid02
        myAutologByValues[1] = myAutologByOptions[4]; //userid04
        myAutologByValues[2] = myAutologByOptions[6]; //userid06
        myAutologByValues[3] = myAutologByOptions[8]; //userid08
        //Assign all options choices.
        parmSelection.setOptions(new SelectionList(myAutologByOptions));
        //Assign Values choices.
        parmSelection.setValues(new SelectionList(myAutologByValues));
        parmSelection.setMin(0);
        parmSelection.setMax(7);

        //Set the visibility of the LogonBy userids button.
        parmCon = (ParameterConstant) parmList.getParameter(344);
        if (parmCon != null) {
            if (isVSActive == true) {
                ///If we're editing the settings for the Active VS, console should display this parameter as readonly.
                parmCon.setVisibility(Parameter.Visible.INACTIVE);
            } else {
                parmCon.setVisibility(Parameter.Visible.ACTIVE);
            }
        }

        //Set the visibility of the AUTOLOG userids button.
        parmCon = (ParameterConstant) parmList.getParameter(346);
        if (parmCon != null) {
            if (isVSActive == true) {
                ///If we're editing the settings for the Active VS, console should display this parameter as readonly.
                parmCon.setVisibility(Parameter.Visible.INACTIVE);
            } else {
                parmCon.setVisibility(Parameter.Visible.ACTIVE);
            }
        } 
        //Set Logon account into the parm list.
        parmText = (ParameterText) parmList.getParameter(347);
        if (parmText != null) {
            // Sample value of exactly 8 characters, at the max of 8.
            parmText.setValue("Account1");
            parmText.setMin(0);
            parmText.setMax(8);
            parmText.setValidationRequired(true);
            parmText.setResourceId("ServerSettings");
            parmText.setResourceInstanceName("ServerSettingsResourceInstance");
            parmText.setPropertyName("Account");
            //Only enable editing if the VS is not active.
            if (isVSActive == false) {
                parmText.setVisibility(Parameter.Visible.ACTIVE);
            } else {
                parmText.setVisibility(Parameter.Visible.INACTIVE);
            }
        }
        //Set alternate accounts into the parm list.
        parmText = (ParameterText) parmList.getParameter(348);
        if (parmText != null) {
            parmText.setValue("Account2,Account3");
            parmText.setMin(0);
            parmText.setMax(7);
            parmText.setValidationRequired(true);
            parmText.setResourceId("ServerSettings");
            parmText.setResourceInstanceName("ServerSettingsResourceInstance");
            parmText.setPropertyName("AltAccounts");
            //Only enable editing if the VS is not active.
            if (isVSActive == false) {
                parmText.setVisibility(Parameter.Visible.ACTIVE);
            } else {
                parmText.setVisibility(Parameter.Visible.INACTIVE);
            }
        }
        //Set distribution code into the parm list.
        parmText = (ParameterText) parmList.getParameter(349);
        if (parmText != null) {
            parmText.setValue("DISTCODE");
            parmText.setMin(0);
            parmText.setMax(8);
            parmText.setValidationRequired(true);
            parmText.setResourceId("ServerSettings");
            parmText.setResourceInstanceName("ServerSettingsResourceInstance");
            parmText.setPropertyName("distCode");
            //Only enable editing if the VS is not active.
            if (isVSActive == false) {
                parmText.setVisibility(Parameter.Visible.ACTIVE);
            } else {
                parmText.setVisibility(Parameter.Visible.INACTIVE);
            }
        }
        ParameterText messageText;
        messageText = (ParameterText) parmList.getParameter(169);
        if (messageText != null) {
            // The message is set whether or not the VS is active; only its visibility depends on
            // the state.
            messageText.setValue("You are editing the active settings of the virtual server. This panel cannot be edited, it is being diplayed for reference only.");
            // This reverses the rule used for every other parameter here: the read-only notice is
            // shown only while the VS is active and hidden when the defined settings are being
            // edited.
            if (isVSActive == true) {
                messageText.setVisibility(Parameter.Visible.ACTIVE);
            } else {
                messageText.setVisibility(Parameter.Visible.INACTIVE);
            
            }
        }
    }
    
    //*******************************************************************************
    //Method description
    //    /**
    //*
    //* Gets the Selection list for the Settings and checks whether the selected
    //* value is the ACTIVE settings.
    //*
    //* @param parmList ParameterList object containing editable properties
    //* @return boolean id true if we're editing the ACTIVE settings, false otherwise
    //*/
    //*******************************************************************************
    private boolean getSettingsSelection(ParameterList parmList) {
        // Stays false when parameter 158 is absent, so a list without the settings selector is
        // treated as editing the defined settings rather than the active ones.
        boolean id = false;
        ParameterSelectionList parmSelection;
        //Get the Selection list for the Settings and check its first selected value.
        parmSelection = (ParameterSelectionList) parmList.getParameter(158);
        if (parmSelection != null) {
            SelectionList parmListOfSelection;
            parmListOfSelection = parmSelection.getValues();
            Selection[] theSelection;
            theSelection = parmListOfSelection.getSelections();
            // Only the first selected value is examined, and any id that merely begins with
            // "ACTIVE" counts as the active settings. The values list must hold at least one
            // selection, or reading element 0 throws.
            if (theSelection[0].getId().startsWith("ACTIVE")) {
                id = true;
            }
        }
        return id;
    }


    //*******************************************************************************
    //Method description
    //    /**
    //*
    //* Utility method to set the KVM memory settings into the parm list.
    //*
    //* @param parmList ParameterList object containing editable properties
    //*/
    //*******************************************************************************
    private void processKvmMemoryParms(ParameterList parmList) {
        //Set virtual machine memory list into parm list
        ParameterTable parmTab;
        //Set table of minimum memory into the parm list.
        parmTab = (ParameterTable) parmList.getParameter(79);
        // Fills table 79 with three unit rows, each a fixed id cell, a fixed name cell and an
        // editable size, then selects the megabyte row. Nothing is set when parameter 79 is
        // absent.
        if (parmTab != null) {
            //Set table of minimum memory values into the parm list.
            // Create list of parmeters for kilobyte row
            Parameter[] row1;
            row1 = new Parameter[3];
            String parmName = "InitialUnitsId";
            ParameterText parmIntialUnitsId;
            parmIntialUnitsId = new ParameterText(1, parmName, "Initial Units id", ((long) 0), ((long) 0));
            parmIntialUnitsId.setValue("KB");
            parmIntialUnitsId.setVisibility(Parameter.Visible.CONSTANT);
            parmIntialUnitsId.setResourceId("Memory");
            parmIntialUnitsId.setResourceInstanceName("MemoryResourceInstance");
            parmIntialUnitsId.setPropertyName("InitialMemoryUnitId");
            parmName = "InitialUnitsName";
            ParameterText parmInitialUnitsName;
            parmInitialUnitsName = new ParameterText(2, parmName, "Initial units name", ((long) 0), ((long) 0));
            parmInitialUnitsName.setValue("KB");
            parmInitialUnitsName.setVisibility(Parameter.Visible.CONSTANT);
            parmInitialUnitsName.setResourceId("Memory");
            parmInitialUnitsName.setResourceInstanceName("MemoryResourceInstance");
            parmInitialUnitsName.setPropertyName("InitialMemoryUnitName");
            // The kilobyte floor of 1024 equals 1 MB, the same floor the megabyte and gigabyte
            // rows set with 1.
            int minValue = 1024;
            int maxValue = 9999999;
            ParameterLong parmInitialMemorySize = new ParameterLong(3, "InitialMemorySize", "Initial memory size", minValue, maxValue);
            // 2 * 1024 = 2048 KB, which equals the megabyte row's default of 2; the gigabyte row
            // starts at 1.
            parmInitialMemorySize.setValue(2 * 1024);
            // Steps of 16 KB. The floor of 1024 and the default of 2048 are both multiples of 16,
            // so stepping from either stays on 16 KB boundaries.
            parmInitialMemorySize.setIncrement(16);
            parmInitialMemorySize.setVisibility(Parameter.Visible.ACTIVE);
            parmInitialMemorySize.setResourceId("Memory");
            parmInitialMemorySize.setResourceInstanceName("MemoryResourceInstance");
            parmInitialMemorySize.setPropertyName("InitialMemory");
            // Put the parms into the row
            row1[0] = parmIntialUnitsId;
            row1[1] = parmInitialUnitsName;
            row1[2] = parmInitialMemorySize;
            // Define the filler for the megabyte row
            Parameter[] row2;
            row2 = new Parameter[3];
            parmName = "InitialUnitsId";
            parmIntialUnitsId = new ParameterText(1, parmName, "Initial Units id", ((long) 0), ((long) 0));
            parmIntialUnitsId.setValue("MB");
            parmIntialUnitsId.setVisibility(Parameter.Visible.CONSTANT);
            parmIntialUnitsId.setResourceId("Memory");
            parmIntialUnitsId.setResourceInstanceName("MemoryResourceInstance");
            parmIntialUnitsId.setPropertyName("InitialMemoryUnitId");
            parmName = "InitialUnitsName";
            parmInitialUnitsName = new ParameterText(2, parmName, "Initial units name", ((long) 0), ((long) 0));
            parmInitialUnitsName.setValue("MB");
            parmInitialUnitsName.setVisibility(Parameter.Visible.CONSTANT);
            parmInitialUnitsName.setResourceId("Memory");
            parmInitialUnitsName.setResourceInstanceName("MemoryResourceInstance");
            parmInitialUnitsName.setPropertyName("InitialMemoryUnitName");
            // The megabyte row counts in whole megabytes, so its increment is 1 with a floor of 1.
            minValue = 1;
            maxValue = 9999999;
            parmInitialMemorySize = new ParameterLong(3, "InitialMemorySize", "Initial memory size", minValue, maxValue);
            parmInitialMemorySize.setValue(2);
            parmInitialMemorySize.setIncrement(1);
            parmInitialMemorySize.setVisibility(Parameter.Visible.ACTIVE);
            parmInitialMemorySize.setResourceId("Memory");
            parmInitialMemorySize.setResourceInstanceName("MemoryResourceInstance");
            parmInitialMemorySize.setPropertyName("InitialMemory");
            // Put the parms into the row
            row2[0] = parmIntialUnitsId;
            row2[1] = parmInitialUnitsName;
            row2[2] = parmInitialMemorySize;
            // Define the filler for the gigagbyte row
            Parameter[] row3;
            row3 = new Parameter[3];
            parmName = "InitialUnitsId";
            parmIntialUnitsId = new ParameterText(1, parmName, "Initial Units id", ((long) 0), ((long) 0));
            parmIntialUnitsId.setValue("GB");
            parmIntialUnitsId.setResourceId("Memory");
            parmIntialUnitsId.setResourceInstanceName("MemoryResourceInstance");
            parmIntialUnitsId.setPropertyName("InitialMemoryUnitId");
            parmIntialUnitsId.setVisibility(Parameter.Visible.CONSTANT);
            parmName = "InitialUnitsName";
            parmInitialUnitsName = new ParameterText(2, parmName, "Initial units name", ((long) 0), ((long) 0));
            parmInitialUnitsName.setValue("GB");
            parmInitialUnitsName.setVisibility(Parameter.Visible.CONSTANT);
            parmInitialUnitsName.setResourceId("Memory");
            parmInitialUnitsName.setResourceInstanceName("MemoryResourceInstance");
            parmInitialUnitsName.setPropertyName("InitialMemoryUnitName");
            minValue = 1;
            maxValue = 9999999;
            // The gigabyte row shares the megabyte row's range and step, and starts at 1 GB.
            parmInitialMemorySize = new ParameterLong(3, "InitialMemorySize", "Initial memory size", minValue, maxValue);
            parmInitialMemorySize.setValue(1);
            parmInitialMemorySize.setIncrement(1);
            parmInitialMemorySize.setVisibility(Parameter.Visible.ACTIVE);
            parmInitialMemorySize.setResourceId("Memory");
            parmInitialMemorySize.setResourceInstanceName("MemoryResourceInstance");
            parmInitialMemorySize.setPropertyName("InitialMemory");
            // Put the parms into the row
            row3[0] = parmIntialUnitsId;
            row3[1] = parmInitialUnitsName;
            row3[2] = parmInitialMemorySize;
            // Create row and add each of our rows to it.
            ParameterList[] rowList;
            rowList = new ParameterList[3];
            // Rows 0, 1 and 2 are kilobyte, megabyte and gigabyte; the values list below refers to
            // row 1.
            rowList[0] = new ParameterList(row1);
            rowList[1] = new ParameterList(row2);
            rowList[2] = new ParameterList(row3);
            // Assign all three rows to the table.
            parmTab.setOptions(new ParameterList(rowList));
            // Start with the megabyte row selected.
            ParameterList[] values;
            values = new ParameterList[1];
            // Built from the same row2 array as options entry 1, so the table starts with the
            // megabyte row, size 2, selected.
            values[0] = new ParameterList(row2);
            parmTab.setValues(new ParameterList(values));
            //Set KVM Memory Table Visibilty to inactive for Active Settings
            if (isVSActive == true) {
                //If we're editing the settings for the Active VS, console should display this parameter as readonly.
                parmTab.setVisibility(Parameter.Visible.INACTIVE);
            } else {
                //Just editing a defined VS.
                parmTab.setVisibility(Parameter.Visible.CONSTANT);
            }
        }
    }


    // Host type being mocked; selects which processor parms are filled in.
    
    // isVSActive = true, it means that the action is editing the active VS parameters of the VS.

    /**
     * Offers PARA and FULL for parameter 214 and preselects FULL. If the parameter is absent,
     * nothing happens.
     */
    private void processVirtualizationModeParms(ParameterList parmList) {
        ParameterSelectionList virtParm = (ParameterSelectionList) parmList.getParameter(214);
        if (virtParm != null) {
            virtParm.setVisibility(Parameter.Visible.ACTIVE);
            Selection paraOption = new Selection("PARA", "PARA");
            Selection fullOption = new Selection("FULL", "FULL");
            virtParm.setOptions(new Selection[] { paraOption, fullOption });
            virtParm.setValues(new Selection[] { fullOption });
        }
    }

    /**
     * Fills in processor parameters for the mocked host type. Each parameter is only touched if
     * present in the list, so a list lacking an id is left as is.
     */
    private void processProcessorParms(ParameterList parmList) {
        // even if isVSActive is true, the panel must display the settings for the active VS.
        if (hostType == ZVM) {
            ParameterLong initialProcParm = (ParameterLong) parmList.getParameter(8);
            if (initialProcParm != null) {
                //      setValue ... set to what is currently in use on the VS
                initialProcParm.setValue(2L);
                
                // While the VS is active, the minimum equals the current value (2). The count can
                // then only grow, within the range 2 to 16.
                if (isVSActive) {
                     // setMin to the value of the current value.
                     initialProcParm.setMin(initialProcParm.getValue());
                } else {
                    // For an inactive VS, any count from 1 to 16 is allowed.
                    initialProcParm.setMin(1L);
                }
                //      setMax ... set to the number of processors available to the host
                initialProcParm.setMax(16L);
                //      setIncrement ... set to an increment of 1
                initialProcParm.setIncrement(1L);
                initialProcParm.setResourceId("Processor");
                initialProcParm.setResourceInstanceName("ProcessorResourceInstance");
                initialProcParm.setPropertyName("InitialProc");
                initialProcParm.setPropertyType(8);
                // the initial processors can not be modified
                initialProcParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
            }
            ParameterLong maximumProcParm = (ParameterLong) parmList.getParameter(10);
            if (maximumProcParm != null) {
                //      setValue ... set to what is currently in use on the VS
                maximumProcParm.setValue(4L);
                // Same rule as the initial count: the minimum is the current value 4 while active,
                // otherwise 1, with a maximum of 32.
                if (isVSActive) {
                    //      setMin ... set to the same as VSA current setting
                    maximumProcParm.setMin(maximumProcParm.getValue());
                } else {
                    maximumProcParm.setMin(1L);
                }
                //      setMax ... set to the number of processors available to the host
                maximumProcParm.setMax(32L);
                //      setIncrement ... set to an 'increment' of 1
                maximumProcParm.setIncrement(1L);
                maximumProcParm.setResourceId("Processor");
                maximumProcParm.setResourceInstanceName("ProcessorResourceInstance");
                maximumProcParm.setPropertyName("MaximumProc");
                maximumProcParm.setPropertyType(8);
                
                // The maximum count can only be changed for an inactive VS.
                if (isVSActive) {
                    //      setVisibility ... set to inactive
                    maximumProcParm.setVisibility(Parameter.Visible.INACTIVE);
                } else {
                    maximumProcParm.setVisibility(Parameter.Visible.ACTIVE);
                }
            }
            processZvmProcessorTypeParms(parmList);
            
            // This is the text that appears above the processor settings when
            // the VS is active.
            ParameterText inactiveMessage = (ParameterText) parmList.getParameter(169);
            // The reference-only message is shown only when the VS is active, and is hidden
            // otherwise.
            if (inactiveMessage != null) {
                inactiveMessage.setValue("You are editing the active settings of the virtual server. This panel cannot be edited, it is being diplayed for reference only.");
                if (isVSActive) {
                    inactiveMessage.setVisibility(Parameter.Visible.ACTIVE);
                } else {
                    inactiveMessage.setVisibility(Parameter.Visible.INACTIVE);
                }
            }
        }
        else if (hostType == KVM) {
            ParameterLong minimumProcParm = (ParameterLong) parmList.getParameter(8);
            if (minimumProcParm != null) {
                minimumProcParm.setValue(4L);
                minimumProcParm.setMin(1L);
                //      setMax ... set to the number of processors available to the host
                minimumProcParm.setMax(16L);
                //      setIncrement ... set to an increment of 1
                minimumProcParm.setIncrement(1L);
                minimumProcParm.setResourceId("Processor");
                minimumProcParm.setResourceInstanceName("ProcessorResourceInstance");
                minimumProcParm.setPropertyName("InitialProc");
                minimumProcParm.setPropertyType(8);
                // For host type 6 this value can only be edited when the VS is inactive. Unlike
                // host type 5, its minimum stays at 1 either way.
                if (isVSActive) {
                    minimumProcParm.setVisibility(Parameter.Visible.INACTIVE);
                } else {
                    minimumProcParm.setVisibility(Parameter.Visible.ACTIVE);
                }
            }
        } else if ((hostType == VMWARE) || (hostType == HYPERV)) {
            // Host types 2 and 8 use parameter 9 rather than 8, with a range of 1 to 2. It is
            // always ACTIVE regardless of isVSActive, and no resource instance name is set.
            ParameterLong assignedProcParm = (ParameterLong) parmList.getParameter(9);
            if (assignedProcParm != null) {
                assignedProcParm.setValue(1L);
                assignedProcParm.setMin(1L);
                //      setMax ... set to the number of processors available to the host
                assignedProcParm.setMax(2L);
                //      setIncrement ... set to an increment of 1
                assignedProcParm.setIncrement(1L);
                assignedProcParm.setResourceId("ProcessorId");
                assignedProcParm.setPropertyName("AssignedProc");
                assignedProcParm.setPropertyType(8);
                assignedProcParm.setVisibility(Parameter.Visible.ACTIVE);
            }
        }
    }

    /**
     * Builds the device table, parameter 39, with up to four rows of device id and description.
     * The rows are CONSTANT, so they can be chosen but not edited.
     */
    private void processKvmDeviceParms(ParameterList parmList) {
        ParameterTable devicesParm = (ParameterTable) parmList.getParameter(39);
        if (devicesParm != null) {
            devicesParm.setMin(0L);
            devicesParm.setMax(4L);
            Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
            // Heading order must match the cell order in each row: Device at index 0, Description
            // at index 1. The boot-device logic reads the device id from index 0.
            headings.add(devicesParm.new ColumnHeading("Device", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(devicesParm.new ColumnHeading("Description", "cli",
                    ParameterTable.ColumnType.TEXT));
            devicesParm.setColumnHeadingList(headings);

            // row 1
            Parameter[] row1 = new Parameter[2];
            ParameterText row1Device = new ParameterText(195, "Device", "Device", 0L, 0L);
            row1Device.setValue("cd0");
            row1Device.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText row1Desc = new ParameterText(196, "Description", "Description",
                    0L, 0L);
            row1Desc.setValue("SATA CD-ROM Drive");
            row1Desc.setVisibility(Parameter.Visible.CONSTANT);

            row1[0] = row1Device;
            row1[1] = row1Desc;

            // row 2
            Parameter[] row2 = new Parameter[2];
            ParameterText row2Device = new ParameterText(195, "Device", "Device", 0L, 0L);
            row2Device.setValue("dvd1");
            row2Device.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText row2Desc = new ParameterText(196, "Description", "Description",
                    0L, 0L);
            row2Desc.setValue("SATA DVD-ROM Drive");
            row2Desc.setVisibility(Parameter.Visible.CONSTANT);

            row2[0] = row2Device;
            row2[1] = row2Desc;

            // row 3
            Parameter[] row3 = new Parameter[2];
            ParameterText row3Device = new ParameterText(195, "Device", "Device", 0L, 0L);
            row3Device.setValue("Floppy1");
            row3Device.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText row3Desc = new ParameterText(196, "Description", "Description",
                    0L, 0L);
            row3Desc.setValue("Legacy 3.5 Diskette Drive");
            row3Desc.setVisibility(Parameter.Visible.CONSTANT);

            row3[0] = row3Device;
            row3[1] = row3Desc;

            // row 4
            Parameter[] row4 = new Parameter[2];
            ParameterText row4Device = new ParameterText(195, "Device", "Device", 0L, 0L);
            row4Device.setValue("RH-linux-e5.iso");
            row4Device.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText row4Desc = new ParameterText(196, "Description", "Description",
                    0L, 0L);
            row4Desc.setValue("CD Image of Red Hat Enterprise Linux");
            row4Desc.setVisibility(Parameter.Visible.CONSTANT);

            row4[0] = row4Device;
            row4[1] = row4Desc;

            ParameterList rows[] = new ParameterList[4];
            rows[0] = new ParameterList(row1);
            rows[1] = new ParameterList(row2);
            rows[2] = new ParameterList(row3);
            rows[3] = new ParameterList(row4);

            // Options hold all four devices, but the values below leave out the Floppy1 row. The
            // floppy is listed but not chosen, so processKvmBootDeviceForGetDependentData never
            // offers it as a boot device.
            devicesParm.setOptions(new ParameterList(rows));
            ParameterList rows2[] = new ParameterList[3];
            // The value rows wrap the same cell arrays as the option rows, so each chosen row
            // matches an option row cell for cell.
            rows2[0] = new ParameterList(row1);
            rows2[1] = new ParameterList(row2);
            rows2[2] = new ParameterList(row4);
            devicesParm.setValues(new ParameterList(rows2));

            devicesParm.setVisibility(Parameter.Visible.ACTIVE);
        }
    }

    /**
     * Sets the initial options and values of the two boot-device fields, parameters 209 and 210.
     * Only the second list includes None.
     */
    private void processKvmBootDeviceParms(ParameterList parmList) {
        ParameterSelectionList firstBootDeviceParm = (ParameterSelectionList) parmList
                .getParameter(209);
        if (firstBootDeviceParm != null) {
            // Both boot-device fields are CONSTANT here. Their contents are refreshed later by
            // processKvmBootDeviceForGetDependentData.
            firstBootDeviceParm.setVisibility(Parameter.Visible.CONSTANT);
            firstBootDeviceParm.setMin(0L);
            firstBootDeviceParm.setMax(4L);
            Selection[] firstBootDeviceSelections = new Selection[4];
            firstBootDeviceSelections[0] = new Selection("primarydisk", "Primary disk");
            firstBootDeviceSelections[1] = new Selection("cd0", "cd0  SATA CD-ROM Drive");
            firstBootDeviceSelections[2] = new Selection("dvd1", "dvd1  SATA DVD-ROM Drive");
            firstBootDeviceSelections[3] = new Selection("RH-linux-e5.iso",
                    "RH-linux-e5.iso  CD Image of Red Hat Enterprise Linux");

            SelectionList firstBootDeviceOptions = new SelectionList(firstBootDeviceSelections);
            Selection[] firstBootDeviceValues = new Selection[1];
            // The initial first boot value is the ISO and the second is the primary disk. Each is
            // present in its own option list, and they differ so that neither field excludes the
            // other's choice.
            firstBootDeviceValues[0] = firstBootDeviceSelections[3];
            SelectionList firstValues = new SelectionList(
                    firstBootDeviceValues);
            firstBootDeviceParm.setOptions(firstBootDeviceOptions);
            firstBootDeviceParm.setValues(firstValues);

        }
        ParameterSelectionList secondBootDeviceParm = (ParameterSelectionList) parmList
                .getParameter(210);
        if (secondBootDeviceParm != null) {
            secondBootDeviceParm.setVisibility(Parameter.Visible.CONSTANT);
            secondBootDeviceParm.setMin(0L);
            secondBootDeviceParm.setMax(4L);

            Selection[] secondBootDeviceSelections = new Selection[4];
            secondBootDeviceSelections[0] = new Selection("none", "None");
            secondBootDeviceSelections[1] = new Selection("primarydisk", "Primary disk");
            secondBootDeviceSelections[2] = new Selection("cd0", "cd0  SATA CD-ROM Drive");
            secondBootDeviceSelections[3] = new Selection("dvd1", "dvd1  SATA DVD-ROM Drive");

            SelectionList secondBootDeviceOptions = new SelectionList(secondBootDeviceSelections);
            Selection[] secondBootDeviceValues = new Selection[1];
            secondBootDeviceValues[0] = secondBootDeviceSelections[1];
            SelectionList secondValues = new SelectionList(
                    secondBootDeviceValues);
            secondBootDeviceParm.setOptions(secondBootDeviceOptions);
            secondBootDeviceParm.setValues(secondValues);
        }

    }

    /**
     * Rebuilds both boot-device option lists from the device rows currently chosen in parameter 39
     * and from each field's current choice. A device is offered only if it is in the table and not
     * already taken by the other field. For example, with devices cd0, dvd1 and the ISO chosen,
     * and "primarydisk" as second boot, the first list becomes cd0, dvd1 and the ISO.
     */
    private void processKvmBootDeviceForGetDependentData(ParameterList parmList) {
        String noneId = "none";
        String primaryId = "primarydisk";
        String cdId = "cd0";
        String dvdId = "dvd1";
        String floppyId = "Floppy1";
        String isoId = "RH-linux-e5.iso";

        Selection noneSelection = new Selection(noneId,"None");
        Selection primarySelection = new Selection(primaryId,"Primary disk");
        Selection cdSelection = new Selection(cdId,"cd0  SATA CD-ROM Drive");
        Selection dvdSelection = new Selection(dvdId,"dvd1  SATA DVD-ROM Drive");
        Selection floppySelection = new Selection(floppyId,"Floppy1  Legacy 3.5 Diskette Drive");
        Selection isoSelection = new Selection(isoId,"RH-linux-e5.iso  CD Image of Red Hat Enterprise Linux");

        String firstSelection = "";
        String secondSelection = "";
        String thirdSelection = "";
        String fourthSelection = "";

        Selection[] firstBootDeviceValues = null;
        Selection[] secondBootDeviceValues = null;

        boolean includeCd = false;
        boolean includeDvd = false;
        boolean includeFloppy = false;
        boolean includeIso = false;

        String message = null;

        // Determine which devices are available for VM.
        int nbrDevices = 0;
        // If the device table is missing or has no chosen rows, every include flag stays false.
        // Then only the primary disk (plus None for the second field) is offered, and any device
        // choice raises the message.
        ParameterTable devicesParm = (ParameterTable) parmList.getParameter(39);
        if (devicesParm != null) {
            ParameterList selectedDevicesList = devicesParm.getValues();
            ParameterList[] selectedRows = null;
            if (selectedDevicesList != null) {
                selectedRows = selectedDevicesList.getNestedParameterLists();
            }
            if (selectedRows != null && selectedRows.length > 0) {
                nbrDevices = selectedRows.length;
                for (int i = 0; i < nbrDevices; i++) {
                    Parameter[] row = selectedRows[i].getParameterArray();
                    // Assumes the first cell of each row is the Device text cell, matching the
                    // column order built in processKvmDeviceParms.
                    ParameterText device = (ParameterText) row[0];
                    if (device.getValue().equals(cdId)) {
                        includeCd = true;
                    } else if (device.getValue().equals(dvdId)) {
                        includeDvd = true;
                    } else if (device.getValue().equals(floppyId)) {
                        includeFloppy = true;
                    } else if (device.getValue().equals(isoId)) {
                        includeIso = true;
                    }
                }
            }
        }

        // Determine the selected boot devices.
        ParameterSelectionList firstBootDeviceParm = (ParameterSelectionList) parmList
                .getParameter(209);
        if (firstBootDeviceParm != null) {
            SelectionList firstValues = firstBootDeviceParm.getValues();
            if (firstValues != null){
                firstBootDeviceValues = firstValues.getSelections();
            }
            // A missing or empty value list leaves firstSelection empty. That matches no device
            // id, so nothing is excluded from the second list and no message is raised for this
            // field.
            if (firstBootDeviceValues != null && firstBootDeviceValues.length>0){
                firstSelection = firstBootDeviceValues[0].getId();
            }
        }

        ParameterSelectionList secondBootDeviceParm = (ParameterSelectionList) parmList
                .getParameter(210);
        if (secondBootDeviceParm != null) {
            SelectionList secondValues = secondBootDeviceParm.getValues();
            if (secondValues != null){
                secondBootDeviceValues = secondValues.getSelections();
            }
            if (secondBootDeviceValues != null && secondBootDeviceValues.length>0){
                secondSelection = secondBootDeviceValues[0].getId();
            }
        }
        // loop through select boot device options and remove anything no longer available
        // and any option already selected to the other field.
        if (firstBootDeviceParm != null) {
            // Primary boot device options.
            ArrayList<Selection> firstSelections = new ArrayList<Selection>();

            // Add primary disk if not currently selected.
            if (!secondSelection.equals(primaryId) && !thirdSelection.equals(primaryId)
                    && !fourthSelection.equals(primaryId)) {
                firstSelections.add(primarySelection);
            }
            if (includeCd && !secondSelection.equals(cdId)
                    && !thirdSelection.equals(cdId)
                    && !fourthSelection.equals(cdId)) {
                firstSelections.add(cdSelection);
            }

            if (includeDvd && !secondSelection.equals(dvdId)
                    && !thirdSelection.equals(dvdId)
                    && !fourthSelection.equals(dvdId)) {
                firstSelections.add(dvdSelection);
            }
            if (includeFloppy && !secondSelection.equals(floppyId)
                    && !thirdSelection.equals(floppyId)
                    && !fourthSelection.equals(floppySelection)) {
                firstSelections.add(floppySelection);
            }
            if (includeIso && !secondSelection.equals(isoId)
                    && !thirdSelection.equals(isoId)
                    && !fourthSelection.equals(isoId)) {
                firstSelections.add(isoSelection);
            }

            // Add the available options as selections.
            Selection[] selections = new Selection[firstSelections.size()];
            for (int i = 0; i < selections.length; i++) {
                selections[i] = firstSelections.get(i);
            }
            firstBootDeviceParm.setOptions(new SelectionList(selections));

            // If the currently selected boot device is no longer available, display
            // message.
            if ((!includeCd && firstSelection.equals(cdId)
                    || (!includeDvd && firstSelection.equals(dvdId))
                    || (!includeFloppy && firstSelection.equals(floppyId)))
                    || (!includeIso) && firstSelection.equals(isoId)) {
                // The first field's value is left unchanged here. Only the second field is reset
                // to None, since only its list offers None.
                message = "The device selected for first boot device is no longer available.";
            }
        }

        if (secondBootDeviceParm != null) {
            // Second boot device options.
            ArrayList<Selection> secondSelections = new ArrayList<Selection>();

            // In all cases, add None;
            secondSelections.add(noneSelection);

            // Add primary disk if not currently selected.
            if (!firstSelection.equals(primaryId) && !thirdSelection.equals(primaryId)
                    && !fourthSelection.equals(primaryId)) {
                secondSelections.add(primarySelection);
            }
            if (includeCd && !firstSelection.equals(cdId)
                    && !thirdSelection.equals(cdId)
                    && !fourthSelection.equals(cdId)) {
                secondSelections.add(cdSelection);
            }

            if (includeDvd && !firstSelection.equals(dvdId)
                    && !thirdSelection.equals(dvdId)
                    && !fourthSelection.equals(dvdId)) {
                secondSelections.add(dvdSelection);
            }
            if (includeFloppy && !firstSelection.equals(floppyId)
                    && !thirdSelection.equals(floppyId)
                    && !fourthSelection.equals(floppySelection)) {
                secondSelections.add(floppySelection);
            }
            if (includeIso && !firstSelection.equals(isoId)
                    && !thirdSelection.equals(isoId)
                    && !fourthSelection.equals(isoId)) {
                secondSelections.add(isoSelection);
            }

            // Add the available options as selections.
            Selection[] selections = new Selection[secondSelections.size()];
            for (int i = 0; i < selections.length; i++) {
                selections[i] = secondSelections.get(i);
            }
            secondBootDeviceParm.setOptions(new SelectionList(selections));

            // If the currently selected boot device is no longer available, display
            // message and clear selection.
            if ((!includeCd && secondSelection.equals(cdId)
                    || (!includeDvd && secondSelection.equals(dvdId))
                    || (!includeFloppy && secondSelection.equals(floppyId)))
                    || (!includeIso) && secondSelection.equals(isoId)) {
                // If both fields lost their device, this overwrites the first message, so only the
                // second-field message reaches parameter 213.
                message = "The device selected for second boot device is no longer available.";
                // Clear the selection.
                secondBootDeviceValues[0] = noneSelection;
                secondBootDeviceParm.setValues(new SelectionList(secondBootDeviceValues));
            }
        }
        
        // The message parameter is only set when some boot device was lost. If parameter 213 is
        // not in the list, a new one is built here.
        if (message != null) {
            ParameterText messageParm = (ParameterText) parmList.getParameter(213);
            if (messageParm == null) {
                messageParm = new ParameterText(213,"BootDeviceMessage", "BootDeviceMessage",0L,0L);
            }
            messageParm.setVisibility(Parameter.Visible.CONSTANT);
            messageParm.setValue(message);
        }
    }


   
   /**
    * Fills the zVM processor type table with one row per processor and
    * presets the fields used for adding a new row.
    * @param parmList
    */
   private void processZvmProcessorTypeParms(ParameterList parmList)
   {
       // retrieve the maximum number of processors from the parameter list
       long maxProc = 0;
	   ParameterLong maxProcParm = (ParameterLong)parmList.getParameter(10);
	   if(maxProcParm != null)
	   {
	      // maxProc stays 0 when parameter 10 is absent, which leaves the table with no rows. The
	      // value is later converted to int through a string, so a value outside the int range
	      // throws NumberFormatException and a negative value fails when the row array is created.
	      maxProc = maxProcParm.getValue();
	   }
	   
	   // Make the table of processor types visible
	   ParameterTable processorTypeParmTable = (ParameterTable)parmList.getParameter(181);
	   // The table, the buttons and the new-row fields are all set up only when parameter 181
	   // exists. Otherwise the method changes nothing.
	   if(processorTypeParmTable != null)
	   {
		   // Set visibility of the parameter table and set its min/max values
		   // and initialize its contents
		   processorTypeParmTable.setMin(0);
		   processorTypeParmTable.setMax(10);
		   
		   // Add headers to the table columns
		   Vector<ParameterTable.ColumnHeading> headings = new Vector<>();
		   
		   //Adding 3 columns to the table
		   headings.add(processorTypeParmTable.new ColumnHeading("CPU Address", "cli", ParameterTable.ColumnType.TEXT));
		   headings.add(processorTypeParmTable.new ColumnHeading("Processor Type", "cli", ParameterTable.ColumnType.SELECTION_LIST)); 
		   headings.add(processorTypeParmTable.new ColumnHeading("Dedicated", "cli", ParameterTable.ColumnType.TEXT));
		   
		   // set the headings
		   processorTypeParmTable.setColumnHeadingList(headings);
		   
		   // Initialize a list containing three processor types that are not affected by number of processors created.
		   Selection[] processorTypeList = new Selection[3];
		   Selection processorTypeIFL = new Selection("IFL", "IFL");
           Selection processorTypeCP = new Selection("CP", "CP");
           Selection processorTypeICF = new Selection("ICF", "ICF");
           processorTypeList[0] = processorTypeIFL;
           processorTypeList[1] = processorTypeCP;
           processorTypeList[2] = processorTypeICF;
           // create SelectionList containing the above set of Processor Type options
           SelectionList  processorTypeOptions = new SelectionList(processorTypeList);
		   
           // determine the nbr of rows in the processor type table (one row per processor in the virtual server)
		   int nbrRows =  Integer.parseInt(Long.toString(maxProc)); 
		   
		   // create a ParameterList representing the table contents
		   ParameterList[] rows = new ParameterList[nbrRows];
		   
		   // process , and populate each row
		   for (int i=0; i<nbrRows; i++)
		   {
			   // CpuAddr column.
			   Parameter[] row = new Parameter[3];
			   // The cell ids 178, 179 and 180 are the same ids as the new-row fields fetched from
			   // parmList further down.
			   ParameterText cpuAddr = new ParameterText(178, "CPUAddress", "CPU Address",0,0);
			   // The address is "0" plus the one-based row number, so row index 0 gives "01",
			   // index 8 gives "09" and index 9 gives "010".
			   cpuAddr.setValue("0" + Integer.toString(i+1));
			   cpuAddr.setVisibility(Parameter.Visible.CONSTANT);
			   // Resource ids use the zero-based index, so the row with address "01" gets
			   // "CPUAddress0".
			   cpuAddr.setResourceId("CPUAddress" + i);
			   cpuAddr.setResourceInstanceName("CPUAddressResourceInstance");
			   cpuAddr.setPropertyName("CPUAddress");
			   
			   // Processor Type column.
			   ParameterSelectionList type = new ParameterSelectionList(179,"ProcessorType","Processor type", 1, 1);
			   // Every row and the new-row field share this one SelectionList and its Selection
			   // objects.
			   type.setOptions(processorTypeOptions);
			   
			   // Processor type is CP for the third row and IFL otherwise.
			   Selection[] processorTypeSelected1 = new Selection[1];
			   // Only index 2 becomes CP. With fewer than three rows every row is IFL and none is
			   // dedicated.
			   if (i==2)
			   {
			      processorTypeSelected1[0] = processorTypeCP;
			   }
			   else
			   {
				  processorTypeSelected1[0] = processorTypeIFL;   
			   }
			   type.setValues(new SelectionList(processorTypeSelected1));
			   type.setVisibility(Parameter.Visible.CONSTANT);
			   type.setResourceId("ProcessorType" + i);
			   type.setResourceInstanceName("ProcessorTypeResourceInstance");
			   type.setPropertyName("ProcessorType");
			   // Dedicated column.
			   ParameterBoolean dedicated = new ParameterBoolean(180, "dedicated", "dedicated");
			   // This must match the CP choice above, so that the same third row is the dedicated
			   // one.
			   if (i == 2)
			   {
			      dedicated.setValue(true);
			   }
			   else
			   {
			      dedicated.setValue(false);
			   }
			   dedicated.setVisibility(Parameter.Visible.CONSTANT);
			   dedicated.setResourceId("Dedicated" + i);
			   dedicated.setResourceInstanceName("DedicatedResourceInstance");
			   dedicated.setPropertyName("Dedicated");
			   // Add all three columns to table row.
			   row[0] = cpuAddr;
			   row[1] = type;
			   row[2] = dedicated;
			   rows[i] = new ParameterList(row);
			} 
		   
		   // Set up the paramter table as active with the modifiable processor types
           processorTypeParmTable.setOptions(new ParameterList(rows));
           processorTypeParmTable.setVisibility(Parameter.Visible.ACTIVE); 
	   
           // make the Add button visible
           ParameterConstant addButtonParm = (ParameterConstant)parmList.getParameter(186);
           if(addButtonParm != null)
           {
        	   addButtonParm.setVisibility(Parameter.Visible.ACTIVE);
           }
           
           // make the Edit button visible
           ParameterConstant editButtonParm = (ParameterConstant)parmList.getParameter(183);
           if(editButtonParm != null)
           {
              // The Edit button is set CONSTANT, while Add and Remove are set ACTIVE.
              editButtonParm.setVisibility(Parameter.Visible.CONSTANT);
           }
           
           // make the remove button visible
           ParameterConstant removeButtonParm = (ParameterConstant)parmList.getParameter(187);
           if(removeButtonParm != null)
           {
	           removeButtonParm.setVisibility(Parameter.Visible.ACTIVE);
           }
           
           // Preset the fields for a new row that follows the existing rows.
           String val = "0" + Long.toString(nbrRows+1);
           // The new row continues the numbering. With 4 rows the preset address is "05".
           ParameterText cpuAddrParm = (ParameterText)parmList.getParameter(178);
       	   if(cpuAddrParm !=  null)
       	   {
       	      cpuAddrParm.setValue(val);
       	      cpuAddrParm.setVisibility(Parameter.Visible.INACTIVE);
       	   }
  	   
       	   // Processor Type column.
       	   ParameterSelectionList processorTypeParm = (ParameterSelectionList)parmList.getParameter(179);
		   if(processorTypeParm != null)
		   {
			  // set the visibility to Constant
			  processorTypeParm.setVisibility(Parameter.Visible.CONSTANT);
			  
			  // Setting ProcessorType
			  Selection[] valArray = new Selection[1];
			  // A new row defaults to IFL, while the Dedicated field below is preset to true.
			  valArray[0] = processorTypeIFL;
			  SelectionList values = new SelectionList(valArray);
		   
			  processorTypeParm.setOptions(processorTypeOptions);
			  processorTypeParm.setValues(values);
		   }
		   
		   // Dedicated column.
		   ParameterBoolean dedicatedParm = (ParameterBoolean)parmList.getParameter(180); 
		   if(dedicatedParm != null)
		   {
			  dedicatedParm.setValue(true);
			  dedicatedParm.setVisibility(Parameter.Visible.ACTIVE);
		   }
	   
	   } //   end if(processorTypeParmTable != null)  
   }



  /**
   * Fills the z/VM processor parameters in parmList in place. It always adds an "All" row to the
   * advanced processor table, plus one row for each flag that is true, in the order All, IFL, CP,
   * ICF. Any parameter id that parmList does not return is skipped. If an id maps to a different
   * Parameter subtype, the cast throws ClassCastException.
   */
  private void processZvmAdvancedProcessorParms(ParameterList parmList,
                                                boolean includeIFL,
                                                boolean includeCP,
                                                boolean includeICF)
  {
    // CPU AFFINITY
    ParameterBoolean cpuAffinity = (ParameterBoolean)parmList.getParameter(162);
    // CPU affinity is optional in parmList. When it is present, it is forced to true and shown as
    // a constant, so the user cannot change it here.
    if (cpuAffinity!=null)
    {
      cpuAffinity.setValue(true);
      cpuAffinity.setVisibility(Visible.CONSTANT);
      cpuAffinity.setResourceId("CPUAFfinity");
      cpuAffinity.setResourceInstanceName("CPUAFfinity");
      cpuAffinity.setPropertyName("CPUAFfinity");
    }

    // Fill in the "Advanced Processor Parameters" parm
    ParameterTable advancedProcessorParmTable =
      (ParameterTable)parmList.getParameter(237);
    // All of the table setup, including the add, edit and remove buttons, happens only when the
    // table parameter exists. Without the table, those buttons are left untouched.
    if (advancedProcessorParmTable!=null)
    {
      // Table bounds are set before the headings and rows are attached.
      advancedProcessorParmTable.setMin(0);
      advancedProcessorParmTable.setMax(10);

      // Set up the headings
      Vector<ColumnHeading> headings = new Vector<ColumnHeading>();
      // The order of these seven headings fixes the column order. Each row array below must put
      // its cells at the same indices 0 to 6, or the values land under the wrong heading.
      headings.add(advancedProcessorParmTable.new ColumnHeading("Processor Type",
                                                  "cli",
                                                  ParameterTable.ColumnType.TEXT));
      headings.add(advancedProcessorParmTable.new ColumnHeading("Dedicated",
                                                  "cli",
                                                  ParameterTable.ColumnType.TEXT));
      headings.add(advancedProcessorParmTable.new ColumnHeading("Minimum Share",
                                                  "cli",
                                                  ParameterTable.ColumnType.SELECTION_LIST));
      headings.add(advancedProcessorParmTable.new ColumnHeading("Minimum Share Value",
                                                  "cli",
                                                  ParameterTable.ColumnType.TEXT));
      headings.add(advancedProcessorParmTable.new ColumnHeading("Maximum Share",
                                                  "cli",
                                                  ParameterTable.ColumnType.SELECTION_LIST));
      headings.add(advancedProcessorParmTable.new ColumnHeading("Maximum Share Value",
                                                  "cli",
                                                  ParameterTable.ColumnType.TEXT));
      headings.add(advancedProcessorParmTable.new ColumnHeading("Maximum Share Limit",
                                                  "cli",
                                                  ParameterTable.ColumnType.SELECTION_LIST));
      advancedProcessorParmTable.setColumnHeadingList(headings);

      // Create the shared values for Min, Max and Max Limit
      Selection[] minimumShareList =
      {
        new Selection("Default", "DEFAULT"),
        new Selection("Relative", "RELATIVE"),
        new Selection("Absolute", "ABSOLUTE"),
      };
      // This option list is built once and shared by the Minimum Share cell of every row.
      SelectionList minimumShareOptions = new SelectionList(minimumShareList);

      // The contents match the minimum list, but the Selection objects are separate. The Maximum
      // Share selection below must be taken from this array, not from minimumShareList.
      Selection[] maximumShareList =
      {
        new Selection("Default", "DEFAULT"),
        new Selection("Relative", "RELATIVE"),
        new Selection("Absolute", "ABSOLUTE"),
      };
      SelectionList maximumShareOptions = new SelectionList(maximumShareList);

      // Maximum Share Limit offers only these two choices. Row defaults pick index 0, "Soft
      // Limit".
      Selection[] maximumShareLimitList =
      {
        new Selection("Soft Limit", "soft limit"),
        new Selection("Hard Limit", "hard limit"),
      };
      SelectionList maximumShareLimitOptions = new SelectionList(maximumShareLimitList);

      // Add the data rows to an array
      // Always create All row, add other rows as needed
      int nbrRows = 1;
      if (includeIFL)
        nbrRows++;
      if (includeCP)
        nbrRows++;
      if (includeICF)
        nbrRows++;
      // The array is sized exactly, so the three if-tests below must stay in step with the
      // counting above. An extra add would throw ArrayIndexOutOfBoundsException. A missing add
      // would leave a null slot in the table options.
      ParameterList[] rows = new ParameterList[nbrRows];
      int currentRow = 0;

      // One cell for each heading. Every row uses the same seven parameter ids, 78, 163, 164, 235,
      // 165, 236 and 166, in heading order.
      Parameter[] row = new Parameter[7];
      ParameterText processorType = new ParameterText(78,
                                                      "proc type",
                                                      "proc type",
                                                      0, 0);
      // The "All" row is always row 0, ahead of any processor-specific row.
      processorType.setValue("All");
      processorType.setVisibility(Visible.CONSTANT);
      processorType.setResourceId("IFL1");
      processorType.setResourceInstanceName("IFLResourceInstance");
      processorType.setPropertyName("IFLPROCTYPE");

      // Dedicated parameter
      ParameterBoolean     dedicated = new ParameterBoolean(163,
                                                            "dedicated",
                                                            "dedicated");
      dedicated.setValue(false);
      dedicated.setVisibility(Visible.CONSTANT);
      dedicated.setResourceId("Dedicated1");
      dedicated.setResourceInstanceName("DedicatedResourceInstance");
      dedicated.setPropertyName("Dedicated");

      // Minimum Share parameter
      ParameterSelectionList minShare = new ParameterSelectionList(164,
                                                                   "Minimum Share",
                                                                   "minimum share",
                                                                   0, 0);
      minShare.setOptions(minimumShareOptions);
      // The preselected value is the same Selection object as option index 0, "Default", so
      // selection and options stay consistent.
      Selection[] minShareSelected1 = { minimumShareList[0] };
      minShare.setValues(new SelectionList(minShareSelected1));
      minShare.setVisibility(Visible.CONSTANT);
      minShare.setResourceId("minshare1");
      minShare.setResourceInstanceName("minshareResourceInstance");
      minShare.setPropertyName("MinimumShare");

      // Minimum Share Size parameter
      ParameterText minShareSize = new ParameterText(235,
                                                     "Minimum Share Size",
                                                     "minimum share size",
                                                     0, 0);
      // Fixed display text shown as a constant, not an editable number.
      minShareSize.setValue("(Relative - 100)");
      minShareSize.setVisibility(Visible.CONSTANT);
      minShareSize.setResourceId("MINSHARESIZE1");
      minShareSize.setResourceInstanceName("MINSIZEResourceInstance");
      minShareSize.setPropertyName("MINSHARESIZE");

      // Maximum Share parameter
      ParameterSelectionList maxShare = new ParameterSelectionList(165,
                                                                   "Maximum Share",
                                                                   "maximum share",
                                                                   0, 0);
      maxShare.setOptions(maximumShareOptions);
      // Maximum Share defaults to index 1, "Relative", unlike Minimum Share, which defaults to
      // "Default".
      Selection[] maxShareSelected1 = { maximumShareList[1] };
      maxShare.setValues(new SelectionList(maxShareSelected1));
      maxShare.setVisibility(Visible.CONSTANT);
      maxShare.setResourceId("maxshare1");
      maxShare.setResourceInstanceName("maxshareResourceInstance");
      maxShare.setPropertyName("MaximumShare");

      // Maximum Share Size parameter
      ParameterText maxShareSize = new ParameterText(236,
                                                     "Max Share Size",
                                                     "max share size",
                                                     0, 100);
      // This is the only text cell built with 0, 100 instead of 0, 0. Its value "100" must fit
      // whatever those arguments allow.
      maxShareSize.setValue("100");
      maxShareSize.setVisibility(Visible.CONSTANT);
      maxShareSize.setResourceId("maxShareSize1");
      maxShareSize.setResourceInstanceName("maxShareSizeResourceInstance");
      maxShareSize.setPropertyName("maxShareSize");

      // Maximum Share Limit parameter
      ParameterSelectionList maxShareLimit = new ParameterSelectionList(166,
                                                                        "Max Share Limit",
                                                                        "max share limit",
                                                                        0, 0);
      maxShareLimit.setOptions(maximumShareLimitOptions);
      // Defaults to index 0, "Soft Limit".
      Selection[] maxShareLimitSelected1 = { maximumShareLimitList[0] };
      maxShareLimit.setValues(new SelectionList(maxShareLimitSelected1));
      maxShareLimit.setVisibility(Visible.CONSTANT);
      maxShareLimit.setResourceId("maxshareLimit1");
      maxShareLimit.setResourceInstanceName("maxshareLimitResourceInstance");
      maxShareLimit.setPropertyName("MaximumShareLimit");

      // Create the first row of data
      row[0] = processorType;
      row[1] = dedicated;
      row[2] = minShare;
      row[3] = minShareSize;
      row[4] = maxShare;
      row[5] = maxShareSize;
      row[6] = maxShareLimit;

      // Post-increment stores the row at the current slot, then advances to the next free slot.
      // After the "All" row, currentRow is 1.
      rows[currentRow++] = new ParameterList(row);

      // Each optional row gets a new cell array and new Parameter objects. No cell or array is
      // shared with a row already handed to a ParameterList. Only the SelectionList options are
      // shared.
      if (includeIFL)
      {
        // CREATE THE IFL ROW
        row = new Parameter[7];
        processorType = new ParameterText(78,
                                          "proc type",
                                          "proc type",
                                          0, 0);
        // Only the value "IFL" differs from the "All" row. The resource id, instance name and
        // property name stay the same, so the rows are told apart by this value alone.
        processorType.setValue("IFL");
        processorType.setVisibility(Visible.CONSTANT);
        processorType.setResourceId("IFL1");
        processorType.setResourceInstanceName("IFLResourceInstance");
        processorType.setPropertyName("IFLPROCTYPE");

        // Dedicated parameter
        dedicated = new ParameterBoolean(163,
                                         "dedicated",
                                         "dedicated");
        dedicated.setValue(false);
        dedicated.setVisibility(Visible.CONSTANT);
        dedicated.setResourceId("Dedicated1");
        dedicated.setResourceInstanceName("DedicatedResourceInstance");
        dedicated.setPropertyName("Dedicated");

        // Minimum Share parameter
        minShare = new ParameterSelectionList(164,
                                              "Minimum Share",
                                              "minimum share",
                                              0, 0);
        minShare.setOptions(minimumShareOptions);
        Selection[] minShareSelected2 = { minimumShareList[0] };
        minShare.setValues(new SelectionList(minShareSelected2));
        minShare.setVisibility(Visible.CONSTANT);
        minShare.setResourceId("minshare1");
        minShare.setResourceInstanceName("minshareResourceInstance");
        minShare.setPropertyName("MinimumShare");

        // Minimum Share Size parameter
        minShareSize = new ParameterText(235,
                                         "Minimum Share Size",
                                         "minimum share size",
                                         0, 0);
        minShareSize.setValue("(Relative - 100)");
        minShareSize.setVisibility(Visible.CONSTANT);
        minShareSize.setResourceId("MINSHARESIZE1");
        minShareSize.setResourceInstanceName("MINSIZEResourceInstance");
        minShareSize.setPropertyName("MINSHARESIZE");

        // Maximum Share parameter
        maxShare = new ParameterSelectionList(165,
                                              "Maximum Share",
                                              "maximum share",
                                              0, 0);
        maxShare.setOptions(maximumShareOptions);
        Selection[] maxShareSelected2 = { maximumShareList[1] };
        maxShare.setValues(new SelectionList(maxShareSelected2));
        maxShare.setVisibility(Visible.CONSTANT);
        maxShare.setResourceId("maxshare1");
        maxShare.setResourceInstanceName("maxshareResourceInstance");
        maxShare.setPropertyName("MaximumShare");

        // Maximum Share Size parameter
        maxShareSize = new ParameterText(236,
                                         "Max Share Size",
                                         "max share size",
                                         0, 100);
        maxShareSize.setValue("100");
        maxShareSize.setVisibility(Visible.CONSTANT);
        maxShareSize.setResourceId("maxShareSize1");
        maxShareSize.setResourceInstanceName("maxShareSizeResourceInstance");
        maxShareSize.setPropertyName("maxShareSize");

        // Maximum Share Limit parameter
        maxShareLimit = new ParameterSelectionList(166,
                                                   "Max Share Limit",
                                                   "max share limit",
                                                   0, 0);
        maxShareLimit.setOptions(maximumShareLimitOptions);
        Selection[] maxShareLimitSelected2 = { maximumShareLimitList[0] };
        maxShareLimit.setValues(new SelectionList(maxShareLimitSelected2));
        maxShareLimit.setVisibility(Visible.CONSTANT);
        maxShareLimit.setResourceId("maxshareLimit1");
        maxShareLimit.setResourceInstanceName("maxshareLimitResourceInstance");
        maxShareLimit.setPropertyName("MaximumShareLimit");

        // Create the second row of data
        row[0] = processorType;
        row[1] = dedicated;
        row[2] = minShare;
        row[3] = minShareSize;
        row[4] = maxShare;
        row[5] = maxShareSize;
        row[6] = maxShareLimit;

        rows[currentRow++] = new ParameterList(row);
      }

      // Now add the CP row (if needed)
      if (includeCP)
      {
        // CREATE THE CP ROW
        row = new Parameter[7];
        processorType = new ParameterText(78,
                                          "proc type",
                                          "proc type",
                                          0, 0);
        // The CP row goes after IFL when both are included, otherwise directly after "All".
        processorType.setValue("CP");
        processorType.setVisibility(Visible.CONSTANT);
        processorType.setResourceId("IFL1");
        processorType.setResourceInstanceName("IFLResourceInstance");
        processorType.setPropertyName("IFLPROCTYPE");

        // Dedicated parameter
        dedicated = new ParameterBoolean(163,
                                         "dedicated",
                                         "dedicated");
        dedicated.setValue(false);
        dedicated.setVisibility(Visible.CONSTANT);
        dedicated.setResourceId("Dedicated1");
        dedicated.setResourceInstanceName("DedicatedResourceInstance");
        dedicated.setPropertyName("Dedicated");

        // Minimum Share parameter
        minShare = new ParameterSelectionList(164,
                                              "Minimum Share",
                                              "minimum share",
                                              0, 0);
        minShare.setOptions(minimumShareOptions);
        Selection[] minShareSelected2 = { minimumShareList[0] };
        minShare.setValues(new SelectionList(minShareSelected2));
        minShare.setVisibility(Visible.CONSTANT);
        minShare.setResourceId("minshare1");
        minShare.setResourceInstanceName("minshareResourceInstance");
        minShare.setPropertyName("MinimumShare");

        // Minimum Share Size parameter
        minShareSize = new ParameterText(235,
                                         "Minimum Share Size",
                                         "minimum share size",
                                         0, 0);
        minShareSize.setValue("(Relative - 100)");
        minShareSize.setVisibility(Visible.CONSTANT);
        minShareSize.setResourceId("MINSHARESIZE1");
        minShareSize.setResourceInstanceName("MINSIZEResourceInstance");
        minShareSize.setPropertyName("MINSHARESIZE");

        // Maximum Share parameter
        maxShare = new ParameterSelectionList(165,
                                              "Maximum Share",
                                              "maximum share",
                                              0, 0);
        maxShare.setOptions(maximumShareOptions);
        Selection[] maxShareSelected3 = { maximumShareList[1] };
        maxShare.setValues(new SelectionList(maxShareSelected3));
        maxShare.setVisibility(Visible.CONSTANT);
        maxShare.setResourceId("maxshare1");
        maxShare.setResourceInstanceName("maxshareResourceInstance");
        maxShare.setPropertyName("MaximumShare");

        // Maximum Share Size parameter
        maxShareSize = new ParameterText(236,
                                         "Max Share Size",
                                         "max share size",
                                         0, 100);
        maxShareSize.setValue("100");
        maxShareSize.setVisibility(Visible.CONSTANT);
        maxShareSize.setResourceId("maxShareSize1");
        maxShareSize.setResourceInstanceName("maxShareSizeResourceInstance");
        maxShareSize.setPropertyName("maxShareSize");

        // Maximum Share Limit parameter
        maxShareLimit = new ParameterSelectionList(166,
                                                   "Max Share Limit",
                                                   "max share limit",
                                                   0, 0);
        maxShareLimit.setOptions(maximumShareLimitOptions);
        Selection[] maxShareLimitSelected3 = { maximumShareLimitList[0] };
        maxShareLimit.setValues(new SelectionList(maxShareLimitSelected3));
        maxShareLimit.setVisibility(Visible.CONSTANT);
        maxShareLimit.setResourceId("maxshareLimit1");
        maxShareLimit.setResourceInstanceName("maxshareLimitResourceInstance");
        maxShareLimit.setPropertyName("MaximumShareLimit");

        // Create the CP row of data
        row[0] = processorType;
        row[1] = dedicated;
        row[2] = minShare;
        row[3] = minShareSize;
        row[4] = maxShare;
        row[5] = maxShareSize;
        row[6] = maxShareLimit;

        rows[currentRow++] = new ParameterList(row);
      }


      // Now add the ICF row (if needed)
      if (includeICF)
      {
        // CREATE THE ICF ROW
        row = new Parameter[7];
        processorType = new ParameterText(78,
                                          "proc type",
                                          "proc type",
                                          0, 0);
        // The ICF row is always last. With all three flags true it fills slot 3 of 4.
        processorType.setValue("ICF");
        processorType.setVisibility(Visible.CONSTANT);
        processorType.setResourceId("IFL1");
        processorType.setResourceInstanceName("IFLResourceInstance");
        processorType.setPropertyName("IFLPROCTYPE");

        // Dedicated parameter
        dedicated = new ParameterBoolean(163,
                                         "dedicated",
                                         "dedicated");
        dedicated.setValue(false);
        dedicated.setVisibility(Visible.CONSTANT);
        dedicated.setResourceId("Dedicated1");
        dedicated.setResourceInstanceName("DedicatedResourceInstance");
        dedicated.setPropertyName("Dedicated");

        // Minimum Share parameter
        minShare = new ParameterSelectionList(164,
                                              "Minimum Share",
                                              "minimum share",
                                              0, 0);
        minShare.setOptions(minimumShareOptions);
        Selection[] minShareSelected2 = { minimumShareList[0] };
        minShare.setValues(new SelectionList(minShareSelected2));
        minShare.setVisibility(Visible.CONSTANT);
        minShare.setResourceId("minshare1");
        minShare.setResourceInstanceName("minshareResourceInstance");
        minShare.setPropertyName("MinimumShare");

        // Minimum Share Size parameter
        minShareSize = new ParameterText(235,
                                         "Minimum Share Size",
                                         "minimum share size",
                                         0, 0);
        minShareSize.setValue("(Relative - 100)");
        minShareSize.setVisibility(Visible.CONSTANT);
        minShareSize.setResourceId("MINSHARESIZE1");
        minShareSize.setResourceInstanceName("MINSIZEResourceInstance");
        minShareSize.setPropertyName("MINSHARESIZE");

        // Maximum Share parameter
        maxShare = new ParameterSelectionList(165,
                                              "Maximum Share",
                                              "maximum share",
                                              0, 0);
        maxShare.setOptions(maximumShareOptions);
        Selection[] maxShareSelected2 = { maximumShareList[1] };
        maxShare.setValues(new SelectionList(maxShareSelected2));
        maxShare.setVisibility(Visible.CONSTANT);
        maxShare.setResourceId("maxshare1");
        maxShare.setResourceInstanceName("maxshareResourceInstance");
        maxShare.setPropertyName("MaximumShare");

        // Maximum Share Size parameter
        maxShareSize = new ParameterText(236,
                                         "Max Share Size",
                                         "max share size",
                                         0, 100);
        maxShareSize.setValue("100");
        maxShareSize.setVisibility(Visible.CONSTANT);
        maxShareSize.setResourceId("maxShareSize1");
        maxShareSize.setResourceInstanceName("maxShareSizeResourceInstance");
        maxShareSize.setPropertyName("maxShareSize");

        // Maximum Share Limit parameter
        maxShareLimit = new ParameterSelectionList(166,
                                                   "Max Share Limit",
                                                   "max share limit",
                                                   0, 0);
        maxShareLimit.setOptions(maximumShareLimitOptions);
        Selection[] maxShareLimitSelected2 = { maximumShareLimitList[0] };
        maxShareLimit.setValues(new SelectionList(maxShareLimitSelected2));
        maxShareLimit.setVisibility(Visible.CONSTANT);
        maxShareLimit.setResourceId("maxshareLimit1");
        maxShareLimit.setResourceInstanceName("maxshareLimitResourceInstance");
        maxShareLimit.setPropertyName("MaximumShareLimit");

        // Create the ICF row of data
        row[0] = processorType;
        row[1] = dedicated;
        row[2] = minShare;
        row[3] = minShareSize;
        row[4] = maxShare;
        row[5] = maxShareSize;
        row[6] = maxShareLimit;

        rows[currentRow++] = new ParameterList(row);
      }

      // Now set the options in the table
      advancedProcessorParmTable.setOptions(new ParameterList(rows));
      // The table is marked active only after its rows are in place. Its individual cells stay
      // constant.
      advancedProcessorParmTable.setVisibility(Visible.ACTIVE);

      // Add button
      ParameterConstant addButtonParm = (ParameterConstant)parmList.getParameter(239);
      // Rows cannot be added, because the row set is fixed by the include flags.
      if (addButtonParm!=null)
        addButtonParm.setVisibility(Visible.NOT_SUPPORTED);

      // Edit Button
      ParameterConstant editButtonParm = (ParameterConstant)parmList.getParameter(238);
      // The edit button is shown but fixed, unlike add and remove, which are marked not supported.
      if (editButtonParm!=null)
        editButtonParm.setVisibility(Visible.CONSTANT);

      // Remove Button
      ParameterConstant removeButtonParm = (ParameterConstant)parmList.getParameter(240);
      // Rows cannot be removed. The "All" row and any included processor rows always remain.
      if (removeButtonParm!=null)
        removeButtonParm.setVisibility(Visible.NOT_SUPPORTED);
    }

  }


	
	
	// Dependent on processor type.
	private void processZvmAdvancedProcessorDependentData(ParameterList parmList)
	{
		// Get the parameters that we need to look at
		ParameterTable procTypeTableParm = (ParameterTable) parmList.getParameter(181);
		ParameterTable advancedProcTableParm = (ParameterTable) parmList.getParameter(237);
		// Both tables must be present, or the advanced processor panel is not updated at all. The
		// share and weight handling below still runs.
		if (procTypeTableParm != null && advancedProcTableParm != null) {
			
			// See which processor types are configured
			boolean includeIFL = false;
			boolean includeCP = false;
			boolean includeICF = false;
			ParameterList rowList = procTypeTableParm.getOptions();
			ParameterList[] rows = null;
			if (rowList != null) {
				rows = rowList.getNestedParameterLists();
			} else {
				// A table with no option rows counts as zero rows, so all three flags stay false
				// and are passed on that way.
				rows = new ParameterList[0];
			}
			for (int i = 0; i < rows.length; i++) {
				// Only the first selection in each row counts. Ids other than IFL, CP and ICF add
				// nothing, and duplicate rows just set the same flag again.
				ParameterSelectionList procType = (ParameterSelectionList) rows[i].getParameter(179);
				if (procType != null) {
					SelectionList selectedProcTypeList = procType.getValues();
					if (selectedProcTypeList != null) {
						Selection[] selectedProcType = selectedProcTypeList.getSelections();
						if (selectedProcType.length > 0) {
							if (selectedProcType[0].getId().equals("IFL")) {
								includeIFL = true;
							} else if (selectedProcType[0].getId().equals("CP")) {
								includeCP = true;
							} else if (selectedProcType[0].getId().equals("ICF")) {
								includeICF = true;
							}
						}
					}
				}
			}
			
			// Update values of advanced processor panel
			processZvmAdvancedProcessorParms(parmList,includeIFL,includeCP,includeICF);
		}
		
		// Now we need to deal with the share and weight parameters
		ParameterSelectionList minShareParm = (ParameterSelectionList) parmList.getParameter(164);
		ParameterText minSizeParm = (ParameterText) parmList.getParameter(235);
		// Both parameters must be present; otherwise the minimum share fields keep their values
		// and their visibility.
		if (minShareParm != null && minSizeParm != null) {
			SelectionList valueList = minShareParm.getValues();
			Selection[] values = null;
			if (valueList != null) {
				values = valueList.getSelections();
			}
			// With no selection the value and range are left alone, but both parameters are still
			// made CONSTANT below.
			if (values != null && values.length > 0) {
				if (values[0].getId().equals("Default")) {
					minSizeParm.setValue("(Default - 100)");
					// A range of 0 to 0 leaves no numeric input, which fits the fixed "(Default -
					// 100)" text.
					minSizeParm.setMin(0);
					minSizeParm.setMax(0);
				} else if (values[0].getId().equals("Relative")) {
					minSizeParm.setValue("100");
					minSizeParm.setMin(0);
					minSizeParm.setMax(1000);
				} else {
					// Every id other than Default and Relative falls here, with the range 1 to 100
					// and a starting value of 5.
					minSizeParm.setValue("5");
					minSizeParm.setMin(1);
					minSizeParm.setMax(100);
				}
			}
			
			minShareParm.setVisibility(Parameter.Visible.CONSTANT);
			minSizeParm.setVisibility(Parameter.Visible.CONSTANT);
		}
		
		ParameterSelectionList maxShareParm = (ParameterSelectionList) parmList.getParameter(165);
		ParameterText maxSizeParm = (ParameterText) parmList.getParameter(236);
		ParameterSelectionList maxShareLimitParm = (ParameterSelectionList) parmList.getParameter(166);
		// All three parameters are needed, because the share limit's visibility depends on the
		// chosen maximum share type.
		if (maxShareParm != null && maxSizeParm != null && maxShareLimitParm != null) {
			SelectionList valueList = maxShareParm.getValues();
			Selection[] values = null;
			if (valueList != null) {
				values = valueList.getSelections();
			}
			if (values != null && values.length > 0) {
				// Default means no maximum, so the range collapses to 0 to 0 and the limit choice
				// is made inactive.
				if (values[0].getId().equals("Default")) {
					maxSizeParm.setValue("No Limit");
					maxSizeParm.setMin(0);
					maxSizeParm.setMax(0);
					maxShareLimitParm.setVisibility(Parameter.Visible.INACTIVE);
				} else if (values[0].getId().equals("Relative")) {
					maxSizeParm.setValue("100");
					maxSizeParm.setMin(0);
					maxSizeParm.setMax(1000);
					maxShareLimitParm.setVisibility(Parameter.Visible.CONSTANT);
				} else {
					// Non-Relative, non-Default types start at the top of the 1 to 100 range,
					// while the minimum starts at 5.
					maxSizeParm.setValue("100");
					maxSizeParm.setMin(1);
					maxSizeParm.setMax(100);
					maxShareLimitParm.setVisibility(Parameter.Visible.CONSTANT);
				}
			}
			
			maxShareParm.setVisibility(Parameter.Visible.CONSTANT);
			maxSizeParm.setVisibility(Parameter.Visible.CONSTANT);
		}
	}

	// Dependent on disk owner.
	private void processZvmDiskOwnerDependentData(ParameterList parmList)
	{
		ParameterSelectionList diskOwnerParm = (ParameterSelectionList) parmList.getParameter(111);
		ParameterSelectionList ownerAddressParm = (ParameterSelectionList) parmList.getParameter(112);

		// The owner's address list changes only when both the owner and address parameters are
		// present and an owner is selected.
		if (diskOwnerParm != null && ownerAddressParm != null) {
			SelectionList valueList = diskOwnerParm.getValues();
			if (valueList != null) {
				Selection[] values = valueList.getSelections();
				if (values.length > 0) {
					String diskOwner = values[0].getId();
					if (diskOwner.equals("jsample")) {
						Selection[] addresses = new Selection[3];
						addresses[0] = new Selection("1234", "1234");
						addresses[1] = new Selection("5678", "5678");
						addresses[2] = new Selection("90AB", "90AB");
						// Each call replaces the options. An unlisted owner keeps the previous
						// address list, and the list is still made CONSTANT.
						ownerAddressParm.setOptions(new SelectionList(addresses));
					} else if (diskOwner.equals("kexample")) {
						Selection[] addresses = new Selection[2];
						addresses[0] = new Selection("CDEF", "CDEF");
						addresses[1] = new Selection("4321", "4321");
						ownerAddressParm.setOptions(new SelectionList(addresses));
					}
					ownerAddressParm.setVisibility(Parameter.Visible.CONSTANT);
				}
			}
		}
	}

	// Dependent on disk allocation type.
	private void processZvmDiskAllocTypeDependentData(ParameterList parmList)
	{
		ParameterSelectionList diskAllocTypeParm = (ParameterSelectionList) parmList.getParameter(100);
		ParameterSelectionList allocSrcParm = (ParameterSelectionList) parmList.getParameter(172);
		ParameterLong sizeParm = (ParameterLong) parmList.getParameter(101);
		ParameterText realDevNumParm = (ParameterText) parmList.getParameter(230);
		
		// Only the allocation type is null-checked. The source, size and real device number
		// parameters must be present whenever the type is FULL_VOLUME or AUTO_GROUP.
		if (diskAllocTypeParm != null) {
			SelectionList valueList = diskAllocTypeParm.getValues();
			if (valueList != null) {
				Selection[] values = valueList.getSelections();
				if (values.length > 0) {
					// Any type other than FULL_VOLUME or AUTO_GROUP leaves all three dependent
					// fields unchanged.
					String alloc = values[0].getId();
					if (alloc.equals("FULL_VOLUME")) {
						// Disable source and size, enable the real device number
						allocSrcParm.setVisibility(Parameter.Visible.INACTIVE);
						sizeParm.setVisibility(Parameter.Visible.INACTIVE);
						realDevNumParm.setVisibility(Parameter.Visible.ACTIVE);
					} else if (alloc.equals("AUTO_GROUP")) {
						// Enable source and size, disable the real device number.  Populate region list.
						Selection[] ids = new Selection[2];
						ids[0] = new Selection("1", "Region disk id 1");
						ids[1] = new Selection("2", "Region disk id 2");
						allocSrcParm.setOptions(new SelectionList(ids));
						allocSrcParm.setVisibility(Parameter.Visible.CONSTANT);
						sizeParm.setVisibility(Parameter.Visible.ACTIVE);
						// The size starts at 1, the lower bound of the 1 to 2048 range.
						sizeParm.setValue((long)1);
						sizeParm.setMin((long)1);
						sizeParm.setMax((long)2048);
						realDevNumParm.setVisibility(Parameter.Visible.INACTIVE);
					}
				}
			}
		}
	}
	
	// Dependent on Network Interface Type.
	private void processZvmNetworkTypeDependentData(ParameterList parmList)	{
		// Gather all the necessary parameter information for the network processing
		ParameterSelectionList netTypeParm = (ParameterSelectionList) parmList.getParameter(125);
		ParameterSelectionList realAddrParm = (ParameterSelectionList) parmList.getParameter(174);
		ParameterSelectionList portLayerParm = (ParameterSelectionList) parmList.getParameter(175);
		ParameterSelectionList lanIDParm = (ParameterSelectionList) parmList.getParameter(177);
		ParameterText vlanIDParm = (ParameterText) parmList.getParameter(226);
		ParameterSelectionList vlanIDExistingParm = (ParameterSelectionList) parmList.getParameter(227);
		
		// All six network parameters must be present. If any is missing, no field changes.
		if (netTypeParm != null && realAddrParm != null && portLayerParm != null && lanIDParm != null && vlanIDParm != null && vlanIDExistingParm != null) {
			SelectionList valueList = netTypeParm.getValues();
			if (valueList != null) {
				Selection[] values = valueList.getSelections();
				if (values.length > 0) {
					// Only the first selected interface type counts. An unrecognised type leaves
					// every dependent field as it was.
					String type = values[0].getId();	// get the current interface type
				
					// Based on the interface type, different fields need to be enabled or disabled on the UI.
				
					if (type.equals("OSA")) {
						// OSA selected
						
						// Enable the real address and fill in the available OSA real addresses.
						realAddrParm.setVisibility(Parameter.Visible.ACTIVE);
						
						Selection[] ids = new Selection[3];
						ids[0] = new Selection("1", "OSA Real Addr 1");
						ids[1] = new Selection("2", "OSA Real Addr 2");
						ids[2] = new Selection("3", "OSA Real Addr 3");
						realAddrParm.setOptions(new SelectionList(ids));
						
						// Disable Port Layer
						portLayerParm.setVisibility(Parameter.Visible.INACTIVE);
						// Disable LAN ID
						lanIDParm.setVisibility(Parameter.Visible.INACTIVE);
						
						// Disable the VLAN ID field and the existing VLAN ID List
						vlanIDParm.setVisibility(Parameter.Visible.INACTIVE);
						// OSA and HIPER differ only in the labels of their real addresses. Port
						// layer, LAN ID and both VLAN fields are disabled in both.
						vlanIDExistingParm.setVisibility(Parameter.Visible.INACTIVE);
					} else if (type.equals("HIPER")) {
						// HiperSockets Selected
						
						// Enable the real address and fill in the available HiperSockets real addresses.
						realAddrParm.setVisibility(Parameter.Visible.ACTIVE);
						
						Selection[] ids = new Selection[3];
						ids[0] = new Selection("1", "HIPER Real Addr 1");
						ids[1] = new Selection("2", "HIPER Real Addr 2");
						ids[2] = new Selection("3", "HIPER Real Addr 3");
						realAddrParm.setOptions(new SelectionList(ids));
					
						// Disable Port Layer
						portLayerParm.setVisibility(Parameter.Visible.INACTIVE);
						// Disable LAN ID
						lanIDParm.setVisibility(Parameter.Visible.INACTIVE);
						
						// Disable the VLAN ID field and the existing VLAN ID List
						vlanIDParm.setVisibility(Parameter.Visible.INACTIVE);
						vlanIDExistingParm.setVisibility(Parameter.Visible.INACTIVE);
					} else if (type.equals("VSWITCH")) {
						// VSwitch Selected
						
						// Disable Real Address Parameter. 
						realAddrParm.setVisibility(Parameter.Visible.INACTIVE);
					
						// Enable Port Layer.  Generate available port layers.
						portLayerParm.setVisibility(Parameter.Visible.ACTIVE);
						
						Selection[] ids = new Selection[3];
						ids[0] = new Selection("1", "1");
						ids[1] = new Selection("2", "2");
						ids[2] = new Selection("3", "3");
						portLayerParm.setOptions(new SelectionList(ids));
						
						// Enable LAN ID.  Generate the list of VSwitch LANs.
						lanIDParm.setVisibility(Parameter.Visible.ACTIVE);
						
						Selection[] LANids = new Selection[3];
						LANids[0] = new Selection("1", "VSwitch LAN 1");
						LANids[1] = new Selection("2", "VSwitch LAN 2");
						LANids[2] = new Selection("3", "VSwitch LAN 3");
						lanIDParm.setOptions(new SelectionList(LANids));
					
						// Disable the VLAN ID field, clear it and set its range
						vlanIDParm.setVisibility(Parameter.Visible.INACTIVE);
						// The VLAN field is cleared and bounded to 1 to 4095 while inactive.
						// processZvmLANIdDependentData turns it on once a LAN is chosen.
						vlanIDParm.setValue("");
						vlanIDParm.setMin(1);
						vlanIDParm.setMax(4095);
						
						// Disable the existing VLAN ID List and fill it in
						vlanIDExistingParm.setVisibility(Parameter.Visible.INACTIVE);
						
						// This list is filled but kept inactive, and it uses ids 1 to 3 with the
						// VLAN numbers only as labels. The LAN-dependent lists instead use the
						// VLAN number as both id and label.
						Selection[] VLANids = new Selection[3];
						VLANids[0] = new Selection("1", "No VLAN");
						VLANids[1] = new Selection("2", "1101");
						VLANids[2] = new Selection("3", "1102");
						vlanIDExistingParm.setOptions(new SelectionList(VLANids));
					} else if (type.equals("GUEST")) {
						// Guest LAN Selected
						
						// Disable Real Address Parameter. 
						realAddrParm.setVisibility(Parameter.Visible.INACTIVE);
					
						// Enable Port Layer.  Generate available port layers.
						portLayerParm.setVisibility(Parameter.Visible.ACTIVE);
						
						Selection[] ids = new Selection[3];
						ids[0] = new Selection("1", "1");
						ids[1] = new Selection("2", "2");
						ids[2] = new Selection("3", "3");
						portLayerParm.setOptions(new SelectionList(ids));
						
						// Enable LAN ID.  Generate the list of Guest LANs.
						lanIDParm.setVisibility(Parameter.Visible.ACTIVE);
						
						Selection[] LANids = new Selection[3];
						LANids[0] = new Selection("1", "Guest LAN 1");
						LANids[1] = new Selection("2", "Guest LAN 2");
						LANids[2] = new Selection("3", "Guest LAN 3");
						lanIDParm.setOptions(new SelectionList(LANids));
					
						// Disable VLAN ID
						vlanIDParm.setVisibility(Parameter.Visible.INACTIVE);
					
						// Disable the Existing VLAN ID List
						vlanIDExistingParm.setVisibility(Parameter.Visible.INACTIVE);
					}
				}
			}
		}
	}
	
	// Dependent on the port layer selected.
	private void processZvmPortLayerDependentData(ParameterList parmList) {
		ParameterSelectionList portLayerParm = (ParameterSelectionList)parmList.getParameter(175);
		ParameterText macAddrParm = (ParameterText) parmList.getParameter(176);
		
		// The MAC address depends only on the first selected port layer. Nothing changes when
		// either parameter is missing or no layer is selected.
		if (portLayerParm != null && macAddrParm != null) {
			SelectionList valueList = portLayerParm.getValues();
			if (valueList != null) {
				Selection[] values = valueList.getSelections();
				if (values.length > 0) {
					String type = values[0].getId();	// get the current port layer
				
					// Based on the port layer, different fields need to be enabled or disabled on the UI.
				
					if (type.equals("2")) {
						// Only port layer "2" enables the MAC address and fills in a default.
						// Every other layer disables it and clears it to an empty string.
						macAddrParm.setVisibility(Parameter.Visible.ACTIVE);
						
						macAddrParm.setValue("Default Mac Address");
					} else {
						macAddrParm.setVisibility(Parameter.Visible.INACTIVE);
						
						macAddrParm.setValue("");
					}
				}
			}
		}
	}
	
	// Dependent on the LAN ID selected.
	private void processZvmLANIdDependentData(ParameterList parmList)
	{
		// Gather all the necessary parameter information
		ParameterSelectionList netTypeParam = (ParameterSelectionList) parmList.getParameter(125);
		ParameterSelectionList lanIDParam = (ParameterSelectionList) parmList.getParameter(177);
		ParameterText vlanIDParam = (ParameterText) parmList.getParameter(226);
		ParameterSelectionList vlanIDExistingParam = (ParameterSelectionList) parmList.getParameter(227);
		
		// VLAN settings apply only to VSWITCH. Guest LAN and the real-address types take the else
		// branch below, which clears and disables them.
		boolean validNetType = false;
		
		// All four parameters must be present; otherwise neither branch runs and the VLAN fields
		// keep their state.
		if (netTypeParam != null && lanIDParam != null && vlanIDParam != null && vlanIDExistingParam != null) {
			SelectionList netValueList = netTypeParam.getValues();
			if (netValueList != null) {
				Selection[] netValues = netValueList.getSelections();
				if (netValues.length > 0) {
					String netType = netValues[0].getId();
					if (netType.equals("VSWITCH")) {
						validNetType = true;
					}
				}
			}
		
			if (validNetType) {
				SelectionList valueList = lanIDParam.getValues();
				if (valueList != null) {
					Selection[] values = valueList.getSelections();
					if (values.length > 0) {
						String lanID = values[0].getId();
						// Each known LAN id replaces the existing VLAN list with its own entries,
						// always starting with "No VLAN". The list stays hidden while the
						// free-form VLAN field is active and cleared.
						if (lanID.equals("abcdefgh")) {
							// Enable and clear the VLAN ID field
							vlanIDParam.setVisibility(Parameter.Visible.ACTIVE);
							vlanIDParam.setValue("");
							// Hide the existing VLAN ID list and fill it in
							vlanIDExistingParam.setVisibility(Parameter.Visible.HIDDEN);
							
							Selection[] ids = new Selection[4];
							ids[0] = new Selection("No VLAN", "No VLAN");
							ids[1] = new Selection("101", "101");
							ids[2] = new Selection("102", "102");
							ids[3] = new Selection("103", "103");
							vlanIDExistingParam.setOptions(new SelectionList(ids));
						} else if (lanID.equals("ijklmnop")) {
							// Enable and clear the VLAN ID field
							vlanIDParam.setVisibility(Parameter.Visible.ACTIVE);
							vlanIDParam.setValue("");
							// Hide the existing VLAN ID list and fill it in
							vlanIDExistingParam.setVisibility(Parameter.Visible.HIDDEN);
							
							Selection[] ids = new Selection[3];
							ids[0] = new Selection("No VLAN", "No VLAN");
							ids[1] = new Selection("201", "201");
							ids[2] = new Selection("202", "202");
							vlanIDExistingParam.setOptions(new SelectionList(ids));
						} else if (lanID.equals("1")) {
							// Enable and clear the VLAN ID field
							vlanIDParam.setVisibility(Parameter.Visible.ACTIVE);
							// LAN ids "1" to "3" match the ids offered for VSWITCH by
							// processZvmNetworkTypeDependentData.
							vlanIDParam.setValue("");
							// Hide the existing VLAN ID list and fill it in
							vlanIDExistingParam.setVisibility(Parameter.Visible.HIDDEN);
							
							Selection[] ids = new Selection[3];
							ids[0] = new Selection("No VLAN", "No VLAN");
							ids[1] = new Selection("1101", "1101");
							ids[2] = new Selection("1102", "1102");
							vlanIDExistingParam.setOptions(new SelectionList(ids));
						}else if (lanID.equals("2")) {
							// Enable and clear the VLAN ID field
							vlanIDParam.setVisibility(Parameter.Visible.ACTIVE);
							vlanIDParam.setValue("");
							// Hide the existing VLAN ID list and fill it in
							vlanIDExistingParam.setVisibility(Parameter.Visible.HIDDEN);
							
							Selection[] ids = new Selection[3];
							ids[0] = new Selection("No VLAN", "No VLAN");
							ids[1] = new Selection("2201", "2201");
							ids[2] = new Selection("2202", "2202");
							vlanIDExistingParam.setOptions(new SelectionList(ids));
						} else if (lanID.equals("3")) {
							// Enable and clear the VLAN ID field
							vlanIDParam.setVisibility(Parameter.Visible.ACTIVE);
							vlanIDParam.setValue("");
							// Hide the existing VLAN ID list and fill it in
							vlanIDExistingParam.setVisibility(Parameter.Visible.HIDDEN);
							
							Selection[] ids = new Selection[4];
							ids[0] = new Selection("No VLAN", "No VLAN");
							ids[1] = new Selection("3301", "3301");
							ids[2] = new Selection("3302", "3302");
							ids[3] = new Selection("3303", "3303");
							// An unrecognised LAN id under VSWITCH leaves both VLAN fields as they
							// were.
							vlanIDExistingParam.setOptions(new SelectionList(ids));
						}
					}
				}
			} else {
				// The field is cleared before it is disabled, so no VLAN id from an earlier
				// VSWITCH choice is left behind on another network type.
				vlanIDParam.setValue("");
				// Disable the VLAN ID field
				vlanIDParam.setVisibility(Parameter.Visible.INACTIVE);
				// Hide the VLAN ID list selection as well
				vlanIDExistingParam.setVisibility(Parameter.Visible.HIDDEN);
			}
		}
	}
	
	// Custom KVM processing.
	private void processKvmSettingsSelection(ParameterList parmList) {
		// Acts only for host type 6; any other value leaves the settings parameter as it is.
		if (hostType == KVM) {
			ParameterSelectionList settingsSelectionParm = (ParameterSelectionList) parmList.getParameter(158);
			if (settingsSelectionParm != null) {
				settingsSelectionParm.setVisibility(Parameter.Visible.CONSTANT);
				Selection stored = new Selection("STORED",
						"STORED");
				Selection[] selArray = new Selection[1];
				selArray[0] = stored;
				// The same Selection is both the single option and the current value, so the value
				// is always one of the options.
				SelectionList options = new SelectionList(selArray);
				Selection[] valArray = new Selection[1];
				valArray[0] = stored;
				SelectionList values = new SelectionList(valArray);
				settingsSelectionParm.setOptions(options);
				settingsSelectionParm.setValues(values);
			}
		}
	}




    /**
     * This is a stub for the mock implementation of the capability validate method.
     * Validation depends on the validation type (PAGE, TARGET or FINAL) and on the
     * page being validated. The test case needing specific validation would have
     * to add that code here.
     *
     * @param capability This is a capability object defined in com.ibm.director.vsm.common.capabilities.Capability
     * @throws VSMException The validate method may throw this exception
     */
    public void validate(Capability capability)
            throws VSMException {

        // Get simple knownParms and do simple tests
        ParameterList knownParms = capability.getKnownParameterList();

        // The cast requires the parameter to be a ParameterText when present; any other parameter
        // type raises ClassCastException. A missing parameter yields null, which is handled below.
        ParameterText validationType = (ParameterText) knownParms
                .getParameter(285);

        ParameterText validationPage = (ParameterText) knownParms
                .getParameter(286);

        // Final and target passes need no checks here.
        if ((validationType != null && validationType.getValue().equals("FINAL"))
                || (validationType != null && validationType.getValue()
                .equals("TARGET"))) {

        } else if (validationType != null && validationType.getValue().equals(
                "PAGE")) {
            // ================================================================================= //
            // VALIDATION_PAGE = CREATE_NEW_DISK				Volume Label
            // ================================================================================= //
            if (validationPage != null
                    && validationPage.getValue().equals(
                    "CREATE_NEW_DISK_PAGE")) {

                ParameterText volumeLabelParm = (ParameterText) knownParms
                        .getParameter(25);

                ParameterLong sizeParm = (ParameterLong) knownParms
                        .getParameter(26);

                // When the parameter is present, its value must be non-null because equals is
                // called on it. The error needs both conditions at once: label "abc" together with
                // size 4.
                if (volumeLabelParm != null && volumeLabelParm.getValue().equals("abc")) {
                    if (sizeParm != null && sizeParm.getValue() == 4L) {
                        String errorMsg = "A volume label of 'abc' cannot have a size of 4.";
                        throw new VSMCapabilityException(errorMsg);
                    }
                }
            }
            // ================================================================================= //
            // VALIDATION_PAGE = NAME_PAGE: error when Name value = "nothing"
            // ================================================================================= //
            else if (validationPage != null
                    && validationPage.getValue().equals(
                    "NAME_PAGE")) {

                ParameterText nameParm = (ParameterText) knownParms
                        .getParameter(15);

                // The PAGE branch checks only for the exact value "nothing". The leading-digit
                // name rule in the fall-through branch does not apply here.
                if (nameParm != null && nameParm.getValue().equals("nothing")) {
                    String errorMsg = "Page validation error for Name page!";
                    throw new VSMCapabilityException(errorMsg);
                }
            }
        } else {
            // ================================================================================= //
            // VALIDATION_PAGE = NAME_PAGE: Virtual server name cannot start with a number.
            // ================================================================================= //
            if (validationPage != null
                    && validationPage.getValue().equals(
                    "NAME_PAGE")) {
                ParameterText nameParm = (ParameterText) knownParms
                        .getParameter(15);

                if (nameParm != null) {
                    String name = nameParm.getValue();
                    // An empty name or a null value skips the check, so only a non-empty name that
                    // starts with a digit fails.
                    if (name != null && name.length() > 0) {
                        // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0 to
                        // 9. A name starting with a full-width digit is rejected too.
                        Character firstChar = new Character(name.charAt(0));
                        if (Character.isDigit(firstChar.charValue())) {
                            String errorMsg = "Virtual server name cannot start with a number.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }
                }
            }

            // ================================================================================= //
            // Host type 5 only - disk, network and server settings page validation
            // ================================================================================= //
            if (hostType == ZVM) {

                // VALIDATION_PAGE = ADD_EDIT_MINIDISK_PAGE
                if (validationPage != null
                        && validationPage
                        .getValue()
                        .equals(
                                "ADD_EDIT_MINIDISK_PAGE")) {
                    ParameterText miniDiskVirtAddrParm = (ParameterText) knownParms
                            .getParameter(98);

                    if (miniDiskVirtAddrParm != null) {
                        String virtAddr = miniDiskVirtAddrParm.getValue();
                        // This is an exact, case-sensitive string match. Other spellings of a zero
                        // address, such as "000", pass.
                        if (virtAddr.equals("0000")) {
                            String errorMsg = "Virtual address is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterText miniDiskRealDeviceNumberParm = (ParameterText) knownParms
                            .getParameter(230);

                    if (miniDiskRealDeviceNumberParm != null) {
                        String realDevNumber = miniDiskRealDeviceNumberParm.getValue();
                        // The match is case-sensitive, so "eeee" passes.
                        if (realDevNumber.equals("EEEE")) {
                            String errorMsg = "Real Device Number is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterText miniDiskReadPwdParm = (ParameterText) knownParms
                            .getParameter(103);

                    if (miniDiskReadPwdParm != null) {
                        String readPwd = miniDiskReadPwdParm.getValue();
                        // The literal "none" is the only rejected value. When the parameter is
                        // present its value must be non-null, because equals is called on it.
                        if (readPwd.equals("none")) {
                            String errorMsg = "Read password is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterText miniDiskWritePwdParm = (ParameterText) knownParms
                            .getParameter(104);

                    if (miniDiskWritePwdParm != null) {
                        String writePwd = miniDiskWritePwdParm.getValue();
                        if (writePwd.equals("none")) {
                            String errorMsg = "Write password is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterText miniDiskMultiwritePwdParm = (ParameterText) knownParms
                            .getParameter(105);

                    if (miniDiskMultiwritePwdParm != null) {
                        String multiwritePwd = miniDiskMultiwritePwdParm.getValue();
                        if (multiwritePwd.equals("none")) {
                            String errorMsg = "Multiwrite password is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }
                }

                // VALIDATION_PAGE = ADD_EDIT_VIRTUAL_DISK_PAGE
                else if (validationPage != null
                        && validationPage
                        .getValue()
                        .equals(
                                "ADD_EDIT_VIRTUAL_DISK_PAGE")) {

                    ParameterText virtDiskVirtAddrParm = (ParameterText) knownParms
                            .getParameter(145);

                    if (virtDiskVirtAddrParm != null) {
                        String virtAddr = virtDiskVirtAddrParm.getValue();
                        if (virtAddr.equals("0000")) {
                            String errorMsg = "Virtual address is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterText virtDiskReadPwdParm = (ParameterText) knownParms
                            .getParameter(148);

                    if (virtDiskReadPwdParm != null) {
                        String readPwd = virtDiskReadPwdParm.getValue();
                        if (readPwd.equals("none")) {
                            String errorMsg = "Read password is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterText virtDiskWritePwdParm = (ParameterText) knownParms
                            .getParameter(149);

                    if (virtDiskWritePwdParm != null) {
                        String writePwd = virtDiskWritePwdParm.getValue();
                        if (writePwd.equals("none")) {
                            String errorMsg = "Write password is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterText virtDiskMultiwritePwdParm = (ParameterText) knownParms
                            .getParameter(150);

                    if (virtDiskMultiwritePwdParm != null) {
                        String multiwritePwd = virtDiskMultiwritePwdParm.getValue();
                        if (multiwritePwd.equals("none")) {
                            String errorMsg = "Multiwrite password is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }
                }

                // VALIDATION_PAGE = ADD_EDIT_TEMPORARY_DISK_PAGE
                else if (validationPage != null
                        && validationPage
                        .getValue()
                        .equals(
                                "ADD_EDIT_TEMPORARY_DISK_PAGE")) {

                    ParameterText tempDiskVirtAddrParm = (ParameterText) knownParms
                            .getParameter(151);

                    if (tempDiskVirtAddrParm != null) {
                        String virtAddr = tempDiskVirtAddrParm.getValue();
                        if (virtAddr.equals("0000")) {
                            String errorMsg = "Virtual address is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterText tempDiskReadPwdParm = (ParameterText) knownParms
                            .getParameter(155);

                    if (tempDiskReadPwdParm != null) {
                        String readPwd = tempDiskReadPwdParm.getValue();
                        if (readPwd.equals("none")) {
                            String errorMsg = "Read password is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterText tempDiskWritePwdParm = (ParameterText) knownParms
                            .getParameter(156);

                    if (tempDiskWritePwdParm != null) {
                        String writePwd = tempDiskWritePwdParm.getValue();
                        if (writePwd.equals("none")) {
                            String errorMsg = "Write password is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterText tempDiskMultiwritePwdParm = (ParameterText) knownParms
                            .getParameter(157);

                    if (tempDiskMultiwritePwdParm != null) {
                        String multiwritePwd = tempDiskMultiwritePwdParm.getValue();
                        if (multiwritePwd.equals("none")) {
                            String errorMsg = "Multiwrite password is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }
                }

                // VALIDATION_PAGE = ADD_EDIT_LINKED_DISK_PAGE
                else if (validationPage != null
                        && validationPage
                        .getValue()
                        .equals(
                                "ADD_EDIT_LINKED_DISK_PAGE")) {

                    ParameterText linkedDiskVirtAddrParm = (ParameterText) knownParms
                            .getParameter(110);

                    if (linkedDiskVirtAddrParm != null) {
                        String virtAddr = linkedDiskVirtAddrParm.getValue();
                        if (virtAddr.equals("0000")) {
                            String errorMsg = "Virtual address is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    // Only the read password is checked on this page. Write and multiwrite
                    // passwords are not.
                    ParameterText linkedDiskReadPwdParm = (ParameterText) knownParms
                            .getParameter(114);

                    if (linkedDiskReadPwdParm != null) {
                        String readPwd = linkedDiskReadPwdParm.getValue();
                        if (readPwd.equals("none")) {
                            String errorMsg = "Read password is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }
                }

                // VALIDATION_PAGE = ADD_EDIT_DEDICATED_DISK_PAGE
                else if (validationPage != null
                        && validationPage
                        .getValue()
                        .equals(
                                "ADD_EDIT_DEDICATED_DISK_PAGE")) {

                    ParameterText dedDiskVirtAddrParm = (ParameterText) knownParms
                            .getParameter(119);

                    if (dedDiskVirtAddrParm != null) {
                        String virtAddr = dedDiskVirtAddrParm.getValue();
                        if (virtAddr.equals("0000")) {
                            String errorMsg = "Virtual address is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    // The device address is tested separately from the virtual address, so either
                    // one alone can fail with its own message.
                    ParameterText dedDiskDeviceAddrParm = (ParameterText) knownParms
                            .getParameter(120);

                    if (dedDiskDeviceAddrParm != null) {
                        String deviceAddr = dedDiskDeviceAddrParm.getValue();
                        if (deviceAddr.equals("0000")) {
                            String errorMsg = "Device address is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }
                }

                // VALIDATION_PAGE = ADD_EDIT_NETWORK_PAGE
                else if (validationPage != null
                        && validationPage
                        .getValue()
                        .equals(
                                "ADD_EDIT_NETWORK_PAGE")) {
                    ParameterText networkVirtAddrParm = (ParameterText) knownParms
                            .getParameter(124);

                    if (networkVirtAddrParm != null) {
                        String virtAddr = networkVirtAddrParm.getValue();
                        if (virtAddr.equals("0000")) {
                            String errorMsg = "Virtual address is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterText networkMacAddrParm = (ParameterText) knownParms
                            .getParameter(176);

                    if (networkMacAddrParm != null) {
                        String macAddr = networkMacAddrParm.getValue();
                        // The MAC address is rejected only when it is exactly "0000". Its format
                        // is not otherwise checked.
                        if (macAddr.equals("0000")) {
                            String errorMsg = "Mac address is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }
                }

                // VALIDATION_PAGE = SERVER_SETTINGS
                else if (validationPage != null
                        && validationPage
                        .getValue()
                        .equals(
                                "SERVER_SETTINGS_PAGE")) {
                    // Ten text fields are checked in this order, followed by two selection lists.
                    // The first field holding "none" determines the message.
                    ParameterText privilegeParm = (ParameterText) knownParms
                            .getParameter(137);

                    if (privilegeParm != null) {
                        String privilege = privilegeParm.getValue();
                        if (privilege.equals("none")) {
                            String errorMsg = "Privilege class is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterText descParm = (ParameterText) knownParms
                            .getParameter(138);

                    if (descParm != null) {
                        String desc = descParm.getValue();
                        if (desc.equals("none")) {
                            String errorMsg = "Description is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterText optionsParm = (ParameterText) knownParms
                            .getParameter(139);

                    if (optionsParm != null) {
                        String options = optionsParm.getValue();
                        if (options.equals("none")) {
                            String errorMsg = "Options are not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterText iplSystemParm = (ParameterText) knownParms
                            .getParameter(141);

                    if (iplSystemParm != null) {
                        String iplSystem = iplSystemParm.getValue();
                        if (iplSystem.equals("none")) {
                            String errorMsg = "IPL System is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterText iplParmsParm = (ParameterText) knownParms
                            .getParameter(142);

                    if (iplParmsParm != null) {
                        String iplParms = iplParmsParm.getValue();
                        if (iplParms.equals("none")) {
                            String errorMsg = "IPL Parameters are not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterText iplLoadParm = (ParameterText) knownParms
                            .getParameter(143);
                    if (iplLoadParm != null) {
                        String iplLoad = iplLoadParm.getValue();
                        if (iplLoad.equals("none")) {
                            String errorMsg = "IPL Load Parameters are not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterText passwordParm = (ParameterText) knownParms
                            .getParameter(182);
                    if (passwordParm != null) {
                        String password = passwordParm.getValue();
                        if (password.equals("none")) {
                            String errorMsg = "Password is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    // These three checks use the value directly. A present parameter must
                    // therefore have a non-null value.
                    ParameterText accountParm = (ParameterText) knownParms
                            .getParameter(347);
                    if (accountParm != null) {
                        if (accountParm.getValue().equals("none")) {
                            String errorMsg = "Account is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterText altAccountsParm = (ParameterText) knownParms
                            .getParameter(348);
                    if (altAccountsParm != null) {
                        if (altAccountsParm.getValue().equals("none")) {
                            String errorMsg = "Alt Accounts is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterText distCodeParm = (ParameterText) knownParms
                            .getParameter(349);
                    if (distCodeParm != null) {
                        if (distCodeParm.getValue().equals("none")) {
                            String errorMsg = "DistCode is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterSelectionList logonUseridsParm = (ParameterSelectionList) knownParms
                            .getParameter(343);
                    if (logonUseridsParm != null) {
                        SelectionList sl = logonUseridsParm.getValues();
                        Selection[] selections = sl.getSelections();
                        // Only the first selection is examined. When the parameter is present, its
                        // selection array must hold at least one entry.
                        if (selections[0].getLabel().equals("userid00")) {
                            String errorMsg = "Logon by is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }

                    ParameterSelectionList autologUseridsParm = (ParameterSelectionList) knownParms
                            .getParameter(345);

                    if (autologUseridsParm != null) {
                        SelectionList sl = autologUseridsParm.getValues();
                        Selection[] selections = sl.getSelections();
                        // This repeats the logon check for the autolog list and uses the same
                        // message text.
                        if (selections[0].getLabel().equals("userid00")) {
                            String errorMsg = "Logon by is not valid.";
                            throw new VSMCapabilityException(errorMsg);
                        }
                    }
                }
            }

            // ================================================================================= //
            // Host types 6 and 0 only - volume label validation
            // ================================================================================= //
            if (hostType == KVM
                    || hostType == POWER_HMC) {
                // This block and the host type 6 block below are separate ifs, so with host type 6
                // both run. They match different pages, so at most one of them can throw for a
                // given pass.
                if (validationPage != null
                        && validationPage
                        .getValue()
                        .equals(
                                "CREATE_NEW_DISK_PAGE")) {
                    ParameterText volumeLabelParm = (ParameterText) knownParms
                            .getParameter(25);

                    if (volumeLabelParm != null) {
                        String volumeLabel = volumeLabelParm.getValue();
                        // An empty or null volume label passes. Only a leading digit is rejected.
                        if (volumeLabel != null && volumeLabel.length() > 0) {
                            Character firstChar = new Character(volumeLabel.charAt(0));
                            if (Character.isDigit(firstChar.charValue())) {
                                String errorMsg = "Volume label cannot start with a number.";
                                throw new VSMCapabilityException(errorMsg);
                            }
                        }
                    }
                }
            }

            // ================================================================================= //
            // Host type 6 only
            // ================================================================================= //
            if (hostType == KVM) {
                // ================================================================================= //
                // VALIDATION_PAGE = NETWORK_PAGE - MAC ADDRESS
                // ================================================================================= //
                if (validationPage != null
                        && validationPage
                        .getValue()
                        .equals(
                                "NETWORK_PAGE")) {

                    ParameterTable networkTable = (ParameterTable) knownParms
                            .getParameter(30);

                    if (networkTable != null) {
                        ParameterList values = networkTable.getValues();
                        if (values != null) {
                            ParameterList[] rowValues = values.getNestedParameterLists();

                            // Each row is checked on its own. An empty table passes, as does a row
                            // that lacks parameter 203. A row passes when that parameter is
                            // present with a non-null value.
                            for (int i = 0; i < rowValues.length; i++) {
                                ParameterText macAddressParm = (ParameterText) rowValues[i]
                                        .getParameter(203);

                                if (macAddressParm != null) {
                                    String macAddress = macAddressParm.getValue();
                                    // Only a null value fails. Any string, including an empty one,
                                    // passes.
                                    if (macAddress == null) {
                                        String errorMsg = "MAC Address doesn't fit guidelines";
                                        throw new VSMCapabilityException(errorMsg);
                                    }
                                }
                            }
                        }
                    }
                }

                // ================================================================================= //
                // VALIDATION_PAGE = ADD_EDIT_STORAGE_POOL_PAGE
                // ================================================================================= //
                else if (validationPage != null
                        && validationPage
                        .getValue()
                        .equals(
                                "ADD_EDIT_STORAGE_POOL_PAGE")) {

                    // Validate Name
                    validateParameterText(knownParms, 297, "none",
                            "Name is not valid");

                    // Validate Description
                    validateParameterText(knownParms, 298,
                            "none", "Description is not valid");

                    // Validate Local Directory
                    validateParameterText(knownParms,
                            299, "none",
                            "Local directory is not valid");
                }
            }
        }
    }

    /**
     * Validates a parameter text field against a bad value.
     *
     * @param knownParms - Parameter list to validate.
     * @param parmId - The parm id to validate.
     * @param errorValue - The bad string value to test for.
     * @param errorMsg - If a match on errorValue is found, then this message is used for
     * the thrown exception.
     * @throws VSMCapabilityException - Thrown if a match on errorValue is found on the
     * parmId text field.
     */
    private void validateParameterText(ParameterList knownParms, int parmId, String errorValue, String errorMsg)
            throws VSMCapabilityException {

        // A missing parameter passes. A present one must be a ParameterText with a non-null value,
        // and only an exact, case-sensitive match on errorValue throws.
        ParameterText parm = (ParameterText) knownParms.getParameter(parmId);

        if (parm != null) {
            if (parm.getValue().equals(errorValue)) {
                throw new VSMCapabilityException(errorMsg);
            }
        }
    }

    /**
     * This is a stub for the mock implementation of the capability validateMemory method.
     * It performs no checks.
     *
     * @param props List of Capability Property objects
     * @throws VSMException The validate method may throw this exception
     */

    public void validateMemory(List<Property> props)
            throws VSMException {

    }

    /**
     * Helper method to add another row to the processor type table
     *
     * @param parmList list of parameters
     */
    private void addToZvmProcessorTypeTable(ParameterList parmList) {
        // The table and the CPU address parameter are dereferenced without a null check, so both
        // must be in parmList. Only the max-processor parameter may be absent.
        final ParameterTable processorTypeTableParm = (ParameterTable) parmList
                .getParameter(181);

        // We will need all of these to build the new row
        final ParameterText cpuAddressParm = (ParameterText) parmList
                .getParameter(178);
        final ParameterLong maxProcParm = (ParameterLong) parmList
                .getParameter(10);
        final ParameterSelectionList processorTypeParm = (ParameterSelectionList) parmList
                .getParameter(179);

        // Grab the current list of parameter lists in the table
        final ParameterList parameterList = processorTypeTableParm.getOptions();
        // A table with no options is treated as having zero rows. The first call then builds a
        // one-row table and sets the max-processor value to 1.
        ParameterList[] nestedParameterLists = null;
        if (parameterList != null) {
            nestedParameterLists = parameterList.getNestedParameterLists();
        } else {
            nestedParameterLists = new ParameterList[0];
        }

        // plus one for adding this row
        final ParameterList[] newNestedParameterLists = new ParameterList[nestedParameterLists.length + 1];

        // we'll be adding, so increment the number of processors
        if (maxProcParm != null) {
            // This is set to the new row count, not incremented from its old value. Two existing
            // rows give a value of 3.
            maxProcParm.setValue(newNestedParameterLists.length);
        }

        // Existing rows keep their positions, and the new row always goes in the last slot.
        for (int j = 0; j < nestedParameterLists.length; j++) {
            newNestedParameterLists[j] = nestedParameterLists[j];
        }

        // Build the new parameters and add them to the list
        final ParameterText newCpuAddr = new ParameterText(178, "CPUAddress",
                "CPU Address", 0L, 0L);
        // The new row takes the address currently in the input field. That field is advanced only
        // after the table has been replaced.
        newCpuAddr.setValue(cpuAddressParm.getValue());
        newCpuAddr.setVisibility(Parameter.Visible.CONSTANT);
        // Resource ids are numbered from 1 in row order. With 2 existing rows the new row gets
        // "CPUAddress3".
        newCpuAddr.setResourceId("CPUAddress" + (nestedParameterLists.length + 1));
        newCpuAddr.setResourceInstanceName("CPUAddressResourceInstance");
        newCpuAddr.setPropertyName("CPUAddress");

        final Parameter[] newParameterList = new Parameter[3];
        newParameterList[0] = newCpuAddr;
        // Every row built here holds the same processor-type parameter object rather than its own
        // instance, so a later change to it shows up in all rows.
        newParameterList[1] = processorTypeParm;
        // Every added row starts as dedicated.
        final ParameterBoolean dedicatedParm = new ParameterBoolean(180,
                "Dedicated", "Dedicated", true);
        newParameterList[2] = dedicatedParm;

        // create our new parameter list and add it in
        newNestedParameterLists[nestedParameterLists.length] = new ParameterList(newParameterList);
        // The table's options are replaced with a new list and not changed in place. Existing rows
        // keep their object identity because only references are copied.
        processorTypeTableParm.setOptions(new ParameterList(newNestedParameterLists));

        // This is the number the next added row will get, which is one more than the rows now in
        // the table. For example, 2 existing rows become 3 after this call, and the field is
        // primed with "04".
        final int nbrRows = nestedParameterLists.length + 2;
        // Numbers below 10 get a leading zero so the address stays at least two characters: 3
        // gives "03" and 10 gives "10". Numbers of 100 or more grow to three characters.
        if (nbrRows < 10) {
            cpuAddressParm.setValue("0" + Integer.toString(nbrRows));
        } else {
            cpuAddressParm.setValue(Integer.toString(nbrRows));
        }
    }



	/**
	 * Fills the zEnterprise network parameters of parmList, looked up by numeric id. Each step
	 * runs only when its id is present, so a list without that id is left unchanged. A parameter
	 * of another type under one of these ids makes the cast throw ClassCastException.
	 */
	private void processZEnterpriseNetworkParms(ParameterList parmList, int actionId){
	
		
		// Buttons are shown as constants, while the editable fields below are made active.
		ParameterConstant createNetworkButtonParm = (ParameterConstant) parmList.getParameter(334);
        if (createNetworkButtonParm != null){
        	createNetworkButtonParm.setVisibility(Parameter.Visible.CONSTANT);
        }
        
        ParameterSelectionList emulationParm = (ParameterSelectionList) parmList.getParameter(333);
        if (emulationParm != null){
            Selection[] options = new Selection[3];
            options[0] = new Selection("0", "e1000");
            options[1] = new Selection("1", "ne2000");
            options[2] = new Selection("2", "virtio");
            // The default selection is the first option ("0", e1000), which must be one of the
            // options set just below.
            Selection[] values = {options[0]};
            emulationParm.setOptions(options);
            emulationParm.setValues(values);
            emulationParm.setVisibility(Parameter.Visible.ACTIVE);
        }
               
        ParameterTable networkParm = (ParameterTable) parmList.getParameter(30);
        if (networkParm != null){
        	networkParm.setValidationRequired(true);
        	networkParm.setSaveAllRows(true);
        	// The table allows at most 10 rows. Validation is required before its rows are
        	// accepted.
        	networkParm.setMax(10);

        	//column headings        	       
            Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
            headings.add(networkParm.new ColumnHeading("Virtual Networks", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(networkParm.new ColumnHeading("Virtual Servers", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(networkParm.new ColumnHeading("Network Name", "cli", ParameterTable.ColumnType.TEXT));
            networkParm.setColumnHeadingList(headings);
            
            //ParameterTable rows return:
            ParameterLong row1VLANID = new ParameterLong(36, "VLANID", "VLAN ID", 0, 0);
        	row1VLANID.setValue(1013);
        	row1VLANID.setVisibility(Parameter.Visible.CONSTANT);
        	row1VLANID.setResourceId("Network1");
            row1VLANID.setResourceInstanceName("Network1ResourceInstance");
        	row1VLANID.setPropertyName("VLANID");

        	ParameterText row1VirtualServer = new ParameterText(5, "VirtualServer", "Virtual Server" , 0, 0);
        	row1VirtualServer.setValue("vs4demo servertest002");
        	row1VirtualServer.setVisibility(Parameter.Visible.CONSTANT);
        	row1VirtualServer.setResourceId("Network1");
        	row1VirtualServer.setResourceInstanceName("Network1ResourceInstance");
        	row1VirtualServer.setPropertyName("VirtualServer");
        	
        	// This column identifies the row. Its property name differs from its parameter name,
        	// NetworkName.
        	ParameterText rowIdentifier = new ParameterText(314, "NetworkName", "Network Name" , 0, 0);
            rowIdentifier.setValue("Network1");
            rowIdentifier.setVisibility(Parameter.Visible.CONSTANT);
            rowIdentifier.setResourceId("Network1");
            rowIdentifier.setResourceInstanceName("Network1ResourceInstance");
            rowIdentifier.setPropertyName("NetworkRowIdentifier");
        	
            Parameter[] row1 = {row1VLANID, row1VirtualServer, rowIdentifier};
            ParameterList[] rows = new ParameterList[] { new ParameterList(row1) };
            
            // The returned array replaces rows, so the table receives the rows built from the row1
            // template, not only the single starting row.
            rows = copyAndBuildRows(row1, rows, 4);
            networkParm.setOptions(new ParameterList(rows));
            // Options and values are both built from the same rows array returned by
            // copyAndBuildRows.
            networkParm.setValues(new ParameterList(rows));
            networkParm.setVisibility(Parameter.Visible.ACTIVE);
        }
        
        ParameterLong vlanIDForCreateNetwork = (ParameterLong)parmList.getParameter( 329 );
		if (vlanIDForCreateNetwork != null) {
		    vlanIDForCreateNetwork.setVisibility(Parameter.Visible.ACTIVE);
			vlanIDForCreateNetwork.setValue( 0 );
			// The VLAN ID for a new network ranges from 0 to 9999 and starts at 0, the lower
			// bound. The sample row value 1013 falls inside this range.
			vlanIDForCreateNetwork.setMin(0);
			vlanIDForCreateNetwork.setMax(9999);
		}
		
        ParameterText nameParm = (ParameterText)parmList.getParameter(331);
        if (nameParm != null){
 	        nameParm.setVisibility(Parameter.Visible.ACTIVE);
 	        nameParm.setValue( "Network Name Default" );
			// new network name: 3 to 25 characters
			nameParm.setMin(3);
			// The default value "Network Name Default" is 20 characters, so it already meets these
			// limits.
			nameParm.setMax(25);
        }
        
        ParameterText rfType = (ParameterText) parmList.getParameter(313);
        if (rfType != null) {
        	// Only the value is set here. The visibility of this parameter is left as it was.
        	rfType.setValue("ZENTERPRISE");
        }
        
        // The existing-networks table and its add and remove buttons are set up only when actionId
        // is 1. Any other action leaves them untouched.
        if (actionId == 1) {
        	// existing networks
            ParameterTable existingNetworkParm = (ParameterTable) parmList.getParameter(38);
            if (existingNetworkParm != null){
            	existingNetworkParm.setValidationRequired(true);
            	existingNetworkParm.setMax(10);

            	//column headings        	       
                Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
                headings.add(existingNetworkParm.new ColumnHeading("Virtual Networks", "cli", ParameterTable.ColumnType.TEXT));
                headings.add(existingNetworkParm.new ColumnHeading("Virtual Servers", "cli", ParameterTable.ColumnType.TEXT));
                headings.add(existingNetworkParm.new ColumnHeading("Network Name", "cli", ParameterTable.ColumnType.TEXT));
                existingNetworkParm.setColumnHeadingList(headings);
                
                //ParameterTable rows return:
                ParameterLong row1VLANID = new ParameterLong(36, "VLANID", "VLAN ID", 0, 0);
                row1VLANID.setValue(1013);
                row1VLANID.setVisibility(Parameter.Visible.CONSTANT);
                row1VLANID.setResourceId("Network1");
                row1VLANID.setResourceInstanceName("Network1ResourceInstance");
                row1VLANID.setPropertyName("VLANID");

                ParameterText row1VirtualServer = new ParameterText(2, "VirtualServer", "Virtual Server" , 0, 0);
                row1VirtualServer.setValue("vs4demo servertest002");
                row1VirtualServer.setVisibility(Parameter.Visible.CONSTANT);
                row1VirtualServer.setResourceId("Network1");
                row1VirtualServer.setResourceInstanceName("Network1ResourceInstance");
                row1VirtualServer.setPropertyName("VirtualServer");
                
                ParameterText rowIdentifier = new ParameterText(314, "NetworkName", "Network Name" , 0, 0);
                rowIdentifier.setValue("Network5");
                rowIdentifier.setVisibility(Parameter.Visible.CONSTANT);
                rowIdentifier.setResourceId("Network1");
                rowIdentifier.setResourceInstanceName("Network1ResourceInstance");
                rowIdentifier.setPropertyName("NetworkRowIdentifier");
                
                Parameter[] row1 = {row1VLANID, row1VirtualServer, rowIdentifier};
                ParameterList[] rows = new ParameterList[] { new ParameterList(row1) };
                
                rows = copyAndBuildRows(row1, rows, 5);
                // Unlike the new-network table, this table gets options but no values, and it does
                // not set save-all-rows.
                existingNetworkParm.setOptions(new ParameterList(rows));
                existingNetworkParm.setVisibility(Parameter.Visible.ACTIVE);
           }
            
            ParameterConstant addExistingNetworkButtonParm = (ParameterConstant) parmList.getParameter(332);
            if (addExistingNetworkButtonParm != null){
            	addExistingNetworkButtonParm.setVisibility(Parameter.Visible.CONSTANT);
            }
            
            ParameterConstant removeButtonParm = (ParameterConstant) parmList.getParameter(123);
            if (removeButtonParm != null){
            	removeButtonParm.setVisibility(Parameter.Visible.CONSTANT);
            }
        }
		
	}



	// Fills in the network tables, the table buttons and the type parameter of a
	// capability list for the edit virtual server panel, according to the action id.
	private void processKvmNetworkParms(ParameterList parmList, int actionId)
	{
        // Shared by both branches. Each branch reassigns it from parameter 30 before use.
        ParameterTable networkParm;

		// Actions 4 and 1 are handled by separate ifs. One int cannot equal both, so at most one
		// of them runs.
		if ( actionId == 4 ) {
            // Get the table parameter from the ParameterList
            networkParm = (ParameterTable)parmList.getParameter( 30 );

            // Parameter 30 may be missing from the list, and then this branch changes nothing.
            // When it is present, the cast requires it to be a ParameterTable.
            if (networkParm != null) {
               // Set the parameter to be validated
               networkParm.setValidationRequired( true );

               // Set the max number of rows that can be created.
               networkParm.setMax( 10L );

               // Create the individual column headings for the table.
               Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
               // First Column
               headings.add( networkParm.new ColumnHeading( "Logical Network", "cli", ParameterTable.ColumnType.TEXT ) );
               // Second Column
               headings.add( networkParm.new ColumnHeading( "MAC Address", "cli", ParameterTable.ColumnType.TEXT ) );
               // Third Column
               headings.add( networkParm.new ColumnHeading( "VLAN ID", "cli", ParameterTable.ColumnType.LONG ) );
               // Fourth Column
               headings.add( networkParm.new ColumnHeading( "Deployment State", "cli", ParameterTable.ColumnType.TEXT ) );
               // Fifth Column
               headings.add( networkParm.new ColumnHeading( "Virtual Server", "cli", ParameterTable.ColumnType.TEXT ) );
               // Six Column
               headings.add( networkParm.new ColumnHeading( "Description", "cli", ParameterTable.ColumnType.TEXT ) );

               // Set the headings on the table parameter.
               networkParm.setColumnHeadingList( headings );

               //First Parameter on the first row of the table.
               ParameterText row1LogicalNet = new ParameterText( 34, "VLANName", "VLAN Name", 0L, 0L );
               row1LogicalNet.setValue( "Discovered-breth0" );
               row1LogicalNet.setVisibility( Parameter.Visible.CONSTANT );
               row1LogicalNet.setResourceId( "Network1" );
	       row1LogicalNet.setResourceInstanceName( "Network1ResourceInstance" );
               row1LogicalNet.setPropertyName( "LogicalNetwork" );

               //Second Parameter on the first row of the table.
               ParameterText row1MacAddress = new ParameterText (203 , "macAddress", "mac address", 0L , 15L);
               row1MacAddress.setValue( "00:1a:4a:b7:aa:de" );
               row1MacAddress.setVisibility( Parameter.Visible.CONSTANT );
               row1MacAddress.setResourceId( "Network1" );
	       row1MacAddress.setResourceInstanceName( "Network1ResourceInstance" );
               row1MacAddress.setPropertyName( "MacAddress" );
               // In every table built here, the MAC cells are the only cells flagged for
               // validation.
               row1MacAddress.setValidationRequired( true );


               // The third cell of each row must be a ParameterLong to match the LONG heading of
               // the VLAN ID column.
               ParameterLong row1VLANID = new ParameterLong(36, "VLANID", "VLAN ID", 0L, 0L);
               row1VLANID.setValue( 0L );
               row1VLANID.setVisibility( Parameter.Visible.CONSTANT );
               row1VLANID.setResourceId( "Network1" );
	       row1VLANID.setResourceInstanceName( "Network1ResourceInstance" );
	       row1VLANID.setPropertyName( "VLANID" );

               ParameterText row1DeployState = new ParameterText( 193, "DeployState", "Deployment State", 0L,0L );
               row1DeployState.setValue( "Existing on host"  );
               row1DeployState.setVisibility( Parameter.Visible.CONSTANT );
               row1DeployState.setResourceId( "Network1" );
	       row1DeployState.setResourceInstanceName( "Network1ResourceInstance" );
               row1DeployState.setPropertyName( "DeploymentState" );

               ParameterText row1VirtualServer = new ParameterText( 5, "VirtualServer", "Virtual Server", 0L, 0L );
               row1VirtualServer.setValue( "demo-vs testserver01" );
               row1VirtualServer.setVisibility( Parameter.Visible.CONSTANT );
               row1VirtualServer.setResourceId( "Network1" );
	       row1VirtualServer.setResourceInstanceName( "Network1ResourceInstance" );
               row1VirtualServer.setPropertyName( "VirtualServer" );

               ParameterText row1Desc = new ParameterText( 6, "Description", "Description", 0L, 0L );
               row1Desc.setValue( "breth0" );
               row1Desc.setVisibility( Parameter.Visible.CONSTANT );
               row1Desc.setResourceId( "Network1" );
	       row1Desc.setResourceInstanceName( "Network1ResourceInstance" );
               row1Desc.setPropertyName( "Description" );

               // First Parameter on the Second row of the table.
               ParameterText row2LogicalNet = new ParameterText (34 , "VLANName", "VLAN Name", 0L,0L);
               row2LogicalNet.setValue( "Discovered-virbr0" );
               row2LogicalNet.setVisibility( Parameter.Visible.CONSTANT );
               row2LogicalNet.setResourceId( "Network2" );
	       row2LogicalNet.setResourceInstanceName( "Network1ResourceInstance" );
               row2LogicalNet.setPropertyName( "LogicalNetwork" );

               // Second Parameter on the Second row of the table.
               ParameterText row2MacAddress = new ParameterText(203, "macAddress", "mac address", 0L, 15L);
               row2MacAddress.setValue( "Auto set" );
               row2MacAddress.setVisibility( Parameter.Visible.CONSTANT );
               row2MacAddress.setResourceId( "Network2" );
	       row2MacAddress.setResourceInstanceName( "Network1ResourceInstance" );
               row2MacAddress.setPropertyName( "MacAddress" );
               row2MacAddress.setValidationRequired( true );

               ParameterLong row2VLANID = new ParameterLong(36, "VLANID", "VLAN ID", 0L, 0L);
               row2VLANID.setValue( 1L );
               row2VLANID.setVisibility( Parameter.Visible.CONSTANT );
               row2VLANID.setResourceId( "Network2" );
	       row2VLANID.setResourceInstanceName( "Network1ResourceInstance" );
               row2VLANID.setPropertyName( "VLANID" );

               ParameterText row2DeployState = new ParameterText(193, "DeployState", "Deployment State", 0L, 0L );
               row2DeployState.setValue( "Existing on host" );
               row2DeployState.setVisibility( Parameter.Visible.CONSTANT );
               row2DeployState.setResourceId( "Network2" );
	       row2DeployState.setResourceInstanceName( "Network1ResourceInstance" );
               row2DeployState.setPropertyName( "DeploymentState" );

               ParameterText row2VirtualServer = new ParameterText(5, "VirtualServer", "Virtual Server", 0L, 0L );
               row2VirtualServer.setValue( "" );
               row2VirtualServer.setVisibility( Parameter.Visible.CONSTANT );
               row2VirtualServer.setResourceId( "Network2" );
	       row2VirtualServer.setResourceInstanceName( "Network1ResourceInstance" );
               row2VirtualServer.setPropertyName( "VirtualServer" );

               ParameterText row2Desc = new ParameterText( 6, "Description", "Description", 0L, 0L );
               row2Desc.setValue( "virbr0" );
               row2Desc.setVisibility( Parameter.Visible.CONSTANT );
               row2Desc.setResourceId( "Network2" );
	       row2Desc.setResourceInstanceName( "Network1ResourceInstance" );
               row2Desc.setPropertyName( "Description" );


               // Build the parameters for each row of the table.
 
               // First row
               Parameter [] row1 = {row1LogicalNet,row1MacAddress,row1VLANID,row1DeployState,row1VirtualServer,row1Desc};
               // Second row
               Parameter [] row2 = {row2LogicalNet,row2MacAddress,row2VLANID,row2DeployState,row2VirtualServer,row2Desc};


               // Create parameter List for each row
               ParameterList [] rows = {new ParameterList(row1),new ParameterList(row2)};

              // Set parameter List for the Table.
               networkParm.setOptions( new ParameterList(rows) );
               // Options and values are two lists built over the same rows array, so both start
               // with the same six parameter objects per row. Each row's cells must stay in
               // heading order (logical network, MAC, VLAN ID, deployment state, virtual server,
               // description). Adding a column means adding a heading and a cell to every row.
               networkParm.setValues( new ParameterList(rows) );

			networkParm.setVisibility( Parameter.Visible.ACTIVE );
            }
		}
		
		if ( actionId == 1 ) {
		    // Get the table parameter from the ParameterList
            networkParm = (ParameterTable)parmList.getParameter( 30 );

            // Same guard as for action 4. When table 30 is missing, the ethernet table, the
            // buttons and the type parameter below are still processed.
            if (networkParm != null) {

                Selection yes = new Selection("YES", "yes");
                Selection no = new Selection("NO", "no");
                // Create the list that holds the Selections.
                SelectionList options =  new SelectionList( new Selection[] {yes, no} );

		// Values holds the same yes object that is in options, so the only initial selection is
		// one of the offered choices. No is offered but starts unselected.
		SelectionList values = new SelectionList( new Selection[] {yes} );
	
                // set it to be validated
				networkParm.setValidationRequired( true );

                // Set the max number of rows that can be created.
				networkParm.setMax( 10L );

		// Create the individual column headings for the table.
                Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();

                // First Column
                headings.add( networkParm.new ColumnHeading( "Logical Network", "cli", ParameterTable.ColumnType.TEXT ) );
                // Second Column
                headings.add( networkParm.new ColumnHeading( "MAC Address", "cli", ParameterTable.ColumnType.TEXT ) );
                // Third Column
                headings.add( networkParm.new ColumnHeading( "Paravirt", "cli", ParameterTable.ColumnType.BOOLEAN ) );
                // Fourth Column
                headings.add( networkParm.new ColumnHeading( "Random", "cli", ParameterTable.ColumnType.SELECTION_LIST ) );
                // Fifth Column
                headings.add( networkParm.new ColumnHeading( "VLAN ID", "cli", ParameterTable.ColumnType.LONG ) );

                // Set the headings on the table parameter.
                networkParm.setColumnHeadingList( headings );

                // The table is set ACTIVE before its rows are built, and set again to CONSTANT
                // after they are in place at the end of this branch.
                networkParm.setVisibility( Parameter.Visible.ACTIVE );

                //First Parameter on the first row of the table.
                ParameterText row1LogicalNet = new ParameterText( 314, "VLANName", "VLAN Name", 0L, 0L );
                row1LogicalNet.setValue( "Discovered-breth0" );
                row1LogicalNet.setVisibility( Parameter.Visible.CONSTANT );
                row1LogicalNet.setResourceId( "Network1" );
                row1LogicalNet.setResourceInstanceName( "Network1ResourceInstance" );
                row1LogicalNet.setPropertyName( "LogicalNetwork" );
   
                //Second Parameter on the first row of the table.
	            ParameterText row1MacAddress = new ParameterText (203 , "macAddress", "mac address", 0L , 15L);
	            row1MacAddress.setValue( "00:1a:4a:b7:aa:de" );
	            row1MacAddress.setVisibility( Parameter.Visible.CONSTANT );
	            row1MacAddress.setResourceId( "Network1" );
		        row1MacAddress.setResourceInstanceName( "Network1ResourceInstance" );
	            row1MacAddress.setPropertyName( "MacAddress" );
	            row1MacAddress.setValidationRequired( true );
                // ParameterBoolean is built without the two long arguments that the text, long and
                // selection-list cells take.
                ParameterBoolean row1Para = new ParameterBoolean(500, "paraVirt", "paraVirt");
               	row1Para.setValue( true );
             	row1Para.setVisibility( Parameter.Visible.CONSTANT );
               	row1Para.setResourceId( "Network1" );
               	row1Para.setResourceInstanceName( "Network1ResourceInstance" );
	            row1Para.setPropertyName( "paravirt" );

		    // Unlike the other cells, this one takes resource id AllocationId and property
		    // OperatingSystem, and has no resource instance name set. Its options and values are
		    // the lists built at the top of this branch.
		    ParameterSelectionList random1 = new ParameterSelectionList(501, "random","random", 0L, 0L);
		    random1.setOptions(options);
		    random1.setValues(values);
			random1.setResourceId( "AllocationId" );
			random1.setPropertyName("OperatingSystem");
			random1.setVisibility(Parameter.Visible.CONSTANT);
	
	            ParameterLong row1VLANID = new ParameterLong(36, "VLANID", "VLAN ID", 0L, 0L);
	            row1VLANID.setValue( 0L );
	            row1VLANID.setVisibility( Parameter.Visible.CONSTANT );
	            row1VLANID.setResourceId( "Network1" );
	            row1VLANID.setResourceInstanceName( "Network1ResourceInstance" );
	            row1VLANID.setPropertyName( "VLANID" );

               // Build the parameters for each row of the table.
 
               // First row
               Parameter [] row1 = {row1LogicalNet,row1MacAddress,row1Para,random1,row1VLANID};
               // Only one row is built here, against five headings. A cell added or moved must
               // keep the place of its heading, where Paravirt is BOOLEAN and Random is
               // SELECTION_LIST.
               ParameterList [] rows1 = {new ParameterList(row1)};

               // Set parameter List for the Table.
               networkParm.setOptions( new ParameterList(rows1) );
               networkParm.setValues( new ParameterList(rows1) );

		networkParm.setVisibility( Parameter.Visible.CONSTANT );
            }

	    // This lookup still sits inside the action 1 branch, as do the three button updates after
	    // it. The ethernet table and the buttons are touched only for action 1, whatever the
	    // indentation suggests.
	    ParameterTable ethernetNetworkParm = (ParameterTable)parmList.getParameter( 38 );
	    if (ethernetNetworkParm != null) {
	        
		// These selections are new objects, separate from the ones used for table 30, but shared
		// by both rows of this table.
		Selection yes = new Selection("YES", "yes");
                Selection no = new Selection("NO", "no");
                // Create the list that holds the Selections.
                SelectionList options =  new SelectionList( new Selection[] {yes, no} );
		
		SelectionList values = new SelectionList( new Selection[] {yes} );

		// set the min/max of the table
                ethernetNetworkParm.setMin( 0L );
                // Two rows are filled below, within this 0 to 4 range. Table 30 gets only a max of
                // 10 and no explicit min.
                ethernetNetworkParm.setMax( 4L );

		// Create the individual column headings for the table.
                Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();

                // First Column
                headings.add( ethernetNetworkParm.new ColumnHeading( "Logical Network", "cli", ParameterTable.ColumnType.TEXT ) );
                // Second Column
                headings.add( ethernetNetworkParm.new ColumnHeading( "MAC Address", "cli", ParameterTable.ColumnType.TEXT ) );
                // Third Column
                headings.add( ethernetNetworkParm.new ColumnHeading( "Paravirt", "cli", ParameterTable.ColumnType.BOOLEAN ) );
                // Fourth Column
                headings.add( ethernetNetworkParm.new ColumnHeading( "Random", "cli", ParameterTable.ColumnType.SELECTION_LIST ) );
                // Fifth Column
                headings.add( ethernetNetworkParm.new ColumnHeading( "VLAN ID", "cli", ParameterTable.ColumnType.LONG ) );

		// Set the headings on the table parameter.
                ethernetNetworkParm.setColumnHeadingList( headings );

                //First Parameter on the first row of the table.
                ParameterText row1LogicalNet = new ParameterText( 314, "VLANName", "VLAN Name", 0L, 0L );
                row1LogicalNet.setValue( "Discovered-breth1" );
                row1LogicalNet.setVisibility( Parameter.Visible.CONSTANT );
                row1LogicalNet.setResourceId( "Network1" );
  	        row1LogicalNet.setResourceInstanceName( "Network1ResourceInstance" );
                row1LogicalNet.setPropertyName( "LogicalNetwork" );
   
                //Second Parameter on the first row of the table.
                ParameterText row1MacAddress = new ParameterText (203 , "macAddress", "mac address", 0L , 15L);
                row1MacAddress.setValue( "00:1a:4a:b7:aa:de" );
                // In this table the MAC, Paravirt, Random and VLAN ID cells are ACTIVE while the
                // logical network cell stays CONSTANT. In table 30 every cell is CONSTANT.
                row1MacAddress.setVisibility( Parameter.Visible.ACTIVE );
                row1MacAddress.setResourceId( "Network1" );
	        row1MacAddress.setResourceInstanceName( "Network1ResourceInstance" );
                row1MacAddress.setPropertyName( "MacAddress" );
                row1MacAddress.setValidationRequired( true );
                ParameterBoolean row1Para = new ParameterBoolean(500, "paraVirt", "paraVirt");
               	row1Para.setValue( true );
             	row1Para.setVisibility( Parameter.Visible.ACTIVE );
               	row1Para.setResourceId( "Network1" );
               	row1Para.setResourceInstanceName( "Network1ResourceInstance" );
	            row1Para.setPropertyName( "paravirt" );

		ParameterSelectionList random1 = new ParameterSelectionList(501, "random","random", 0L, 0L);
		random1.setOptions(options);
		  random1.setValues(values);
	        random1.setResourceId( "AllocationId" );
		random1.setPropertyName("OperatingSystem");
		random1.setVisibility(Parameter.Visible.ACTIVE);

                ParameterLong row1VLANID = new ParameterLong( 36, "VLANID", "VLAN ID", 0L, 0L);
                row1VLANID.setValue( 0L );
                row1VLANID.setVisibility( Parameter.Visible.ACTIVE );
                row1VLANID.setResourceId( "Network1" );
                row1VLANID.setResourceInstanceName( "Network1ResourceInstance" );
                row1VLANID.setPropertyName( "VLANID" );

               // First Parameter on the Second row of the table.
                ParameterText row2LogicalNet = new ParameterText (314 , "VLANName", "VLAN Name", 0L,0L);
                row2LogicalNet.setValue( "Discovered-breth2" );
                row2LogicalNet.setVisibility( Parameter.Visible.CONSTANT );
   	        row2LogicalNet.setResourceId( "Network1" );
    	        row2LogicalNet.setResourceInstanceName( "Network1ResourceInstance" );
                row2LogicalNet.setPropertyName( "LogicalNetwork" );

               // Second Parameter on the Second row of the table.
                ParameterText row2MacAddress = new ParameterText(203, "macAddress", "mac address", 0L, 15L);
                row2MacAddress.setValue( "00:1a:4a:b7:aa:fg" );
                row2MacAddress.setVisibility( Parameter.Visible.ACTIVE );
		row2MacAddress.setResourceId( "Network1" );
	        row2MacAddress.setResourceInstanceName( "Network1ResourceInstance" );
                row2MacAddress.setPropertyName( "MacAddress" );
                row2MacAddress.setValidationRequired( true );
                ParameterBoolean row2Para = new ParameterBoolean(500, "paraVirt", "paraVirt");
               	row2Para.setValue( true );
             	row2Para.setVisibility( Parameter.Visible.ACTIVE );
               	row2Para.setResourceId( "Network1" );
               	row2Para.setResourceInstanceName( "Network1ResourceInstance" );
               	row2Para.setPropertyName( "paravirt" );


		ParameterSelectionList random2 = new ParameterSelectionList(501, "random","random", 0L, 0L);
		random2.setOptions(options);
		random2.setValues(values);
	        random2.setResourceId( "AllocationId" );
		random2.setPropertyName("OperatingSystem");
		random2.setVisibility(Parameter.Visible.ACTIVE);

                ParameterLong row2VLANID = new ParameterLong(36, "VLANID", "VLAN ID", 0L, 0L);
                // Row one keeps VLAN ID 0 and row two takes 200, so the two rows of this table
                // differ in this cell as well as in logical network and MAC.
                row2VLANID.setValue( 200L );
		row2VLANID.setVisibility( Parameter.Visible.ACTIVE );
    	        row2VLANID.setResourceId( "Network1" );
   	        row2VLANID.setResourceInstanceName( "Network1ResourceInstance" );
                row2VLANID.setPropertyName( "VLANID" );

                // Build the parameters for each row of the table.
 
                // First row
                Parameter [] row1 = {row1LogicalNet,row1MacAddress,row1Para,random1,row1VLANID};
                // Second row
                Parameter [] row2 = {row2LogicalNet,row2MacAddress,row2Para,random2,row2VLANID};


                // Create parameter List for each row
                ParameterList [] rows = {new ParameterList(row1),new ParameterList(row2)};


               // Set parameter List for the Table.
               ethernetNetworkParm.setOptions( new ParameterList(rows) );
		  	        // Options and values share one rows array here too. The Random cells of both
		  	        // rows share the same options and values lists, so both rows start with the
		  	        // same choices and the same selection.
		  	        ethernetNetworkParm.setValues( new ParameterList(rows) );
		        // The table itself ends up CONSTANT even though most of its cells were set ACTIVE.
		        ethernetNetworkParm.setVisibility( Parameter.Visible.CONSTANT);
		}

		// Buttons 31, 122 and 123 are not null-checked. Each must be in the list and be a
		// ParameterConstant, or this throws NullPointerException or ClassCastException and the
		// type parameter below is never set.
		ParameterConstant addButtonParm = (ParameterConstant)parmList.getParameter( 31 );
		addButtonParm.setVisibility( Parameter.Visible.CONSTANT );

		ParameterConstant editButtonParm = (ParameterConstant)parmList.getParameter( 122 );
		editButtonParm.setVisibility( Parameter.Visible.CONSTANT );

		ParameterConstant removeButtonParm = (ParameterConstant)parmList.getParameter( 123 );
		removeButtonParm.setVisibility( Parameter.Visible.CONSTANT );
		}
		
                // This runs for every action id. For ids other than 1 and 4 it is the only change
                // made. The lookup is null-checked, but a parameter 313 of another type would
                // throw ClassCastException.
                ParameterText rfType = (ParameterText)parmList.getParameter( 313 );
                if (rfType != null) {
                        rfType.setValue("KVM");
                }
	}



    
    /**
     * Static, so every instance shares one mode. Each call to processPowerProcessorParams flips
     * it, so successive calls alternate between dedicated and shared, starting with dedicated.
     */
    private static boolean sharedProcMode = false;

    
    /*
     * Processor Type: array of CPU Address, and Processor type for each processor
     */
    private void processProcessorTypeParms(ParameterList parmList) {
 
        long initialProc = 0;
        // Each lookup is cast to the type expected for its id. A parameter of another type under
        // that id throws ClassCastException, while a missing one is skipped by the null check.
        ParameterLong initialProcParm = (ParameterLong) parmList.getParameter(8);
        if (initialProcParm != null) {
            initialProc = initialProcParm.getValue();
        }

        ParameterTable processorTypeParmTable = (ParameterTable)parmList.getParameter(181);
        if (processorTypeParmTable != null) {
            processorTypeParmTable.setMin(0L);
            processorTypeParmTable.setMax(1L);

            // The Column Headings for this table are as follows
            Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
            // The column order must match the cell order set in row[0..2] below, because each row
            // is a positional array.
            headings.add(processorTypeParmTable.new ColumnHeading("CPU Address", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(processorTypeParmTable.new ColumnHeading("Processor Type", "cli", ParameterTable.ColumnType.SELECTION_LIST));
            headings.add(processorTypeParmTable.new ColumnHeading("Dedicated", "cli", ParameterTable.ColumnType.TEXT));

            processorTypeParmTable.setColumnHeadingList(headings);

            // Initialize selection lists for all table rows/instances with column 'Processor Type'.
            Selection processorTypeIFL;
            Selection processorTypeCP;
            Selection processorTypeICF;
            Selection[] processorTypeList = new Selection[3];
            processorTypeIFL = new Selection("IFL", "IFL");
            processorTypeCP = new Selection("CP", "CP");
            processorTypeICF = new Selection("ICF", "ICF");
            processorTypeList[0] = processorTypeIFL; // Default selection
            processorTypeList[1] = processorTypeCP;
            processorTypeList[2] = processorTypeICF;

            // This single SelectionList is shared by every row's type cell and by parameter 179
            // below.
            SelectionList processorTypeOptions = new SelectionList(processorTypeList);

            // Each table row holds the columns 'CPU Address', 'Processor Type' and 'Dedicated',
            // one row per initial processor.
            int nbrRows = Integer.parseInt(Long.toString(initialProc));
            // The row count is the value of parameter 8 at call time, so whatever sets parameter 8
            // before this runs decides how many rows appear. If parameter 8 is absent the table
            // has no rows. A value outside int range makes parseInt throw NumberFormatException,
            // and a negative value makes the array allocation throw NegativeArraySizeException.
            ParameterList[] rows = new ParameterList[nbrRows];
            for (int i=0; i<nbrRows; i++) {

                Parameter[] row = new Parameter[3];          // Three columns (CPU Addr, Proc Type, Dedicated)
                // Row cells are new objects that reuse ids 178 to 180. They are separate from the
                // add/edit parameters with the same ids that are fetched from parmList later.
                ParameterText cpuAddr = new ParameterText(178, "CPUAddress", "CPU Address", 0L, 0L);
                // Addresses are "0" plus the 1-based row number: row 0 gives "01" and row 9 gives
                // "010", so the width is not fixed.
                cpuAddr.setValue("0" + Integer.toString(i+1));
                cpuAddr.setVisibility(Parameter.Visible.CONSTANT);
                // The row index suffix gives each row's cells distinct resource ids, while the
                // instance and property names are the same for all rows.
                cpuAddr.setResourceId("CPUAddress" + i);
                cpuAddr.setResourceInstanceName("CPUAddressResourceInstance");
                cpuAddr.setPropertyName("CPUAddress");

                ParameterSelectionList type = new ParameterSelectionList(179, "ProcessorType", "Processor type", 1L, 1L);
                type.setOptions(processorTypeOptions);
                Selection[] processorTypeSelected1 = new Selection[1];
                // Every row starts as IFL, the first option in processorTypeOptions.
                processorTypeSelected1[0] = processorTypeIFL;
                type.setValues(new SelectionList(processorTypeSelected1));
                type.setVisibility(Parameter.Visible.CONSTANT);
                type.setResourceId("ProcessorType" + i);
                type.setResourceInstanceName("ProcessorTypeResourceInstance");
                type.setPropertyName("ProcessorType");

                ParameterBoolean dedicated = new ParameterBoolean(180, "dedicated", "dedicated");
                dedicated.setValue(false);
                dedicated.setVisibility(Parameter.Visible.CONSTANT);
                dedicated.setResourceId("Dedicated" + i);
                dedicated.setResourceInstanceName("DedicatedResourceInstance");
                dedicated.setPropertyName("Dedicated");


                row[0] = cpuAddr; 
                row[1] = type; 
                row[2] = dedicated;
                rows[i] = new ParameterList(row); 

            }

            processorTypeParmTable.setOptions(new ParameterList(rows));
            processorTypeParmTable.setVisibility(Parameter.Visible.ACTIVE);


            // Add and remove are hidden, and edit is shown as constant, so the row set stays at
            // the count taken from parameter 8.
            ParameterConstant addButtonParm = (ParameterConstant) parmList.getParameter(186);
            if (addButtonParm != null) {
                addButtonParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
            }

            ParameterConstant editButtonParm = (ParameterConstant) parmList.getParameter(183);
            if (editButtonParm != null) {
                editButtonParm.setVisibility(Parameter.Visible.CONSTANT);
            }

            ParameterConstant removeButtonParm = (ParameterConstant) parmList.getParameter(187);
            if (removeButtonParm != null) {
                removeButtonParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
            }


            // Set initial (default) values for add/edit screen.

            // CPU Addr
            String val = "0" + Long.toString(nbrRows+1);
            // The add/edit default address is the one after the last row. With 2 rows it is "03",
            // and with no rows it is "01".
            ParameterText cpuAddrParm = (ParameterText) parmList.getParameter(178);
            if (cpuAddrParm != null) {
                cpuAddrParm.setValue(val);
                cpuAddrParm.setVisibility(Parameter.Visible.INACTIVE);
            }

            // Processor Type
            ParameterSelectionList processorTypeParm = (ParameterSelectionList) parmList.getParameter(179);
            if (processorTypeParm != null) {
                processorTypeParm.setVisibility(Parameter.Visible.CONSTANT);
                Selection[] valArray = new Selection[1];
                valArray[0] = processorTypeIFL;
                SelectionList values = new SelectionList(valArray);
                processorTypeParm.setOptions(processorTypeOptions);
                processorTypeParm.setValues(values);
            }

            // Dedicated
            ParameterBoolean dedicatedParm = (ParameterBoolean) parmList.getParameter(180);
            if (dedicatedParm != null) {
                // The add/edit default is dedicated=true, while existing rows are created with
                // false.
                dedicatedParm.setValue(true);
                dedicatedParm.setVisibility(Parameter.Visible.ACTIVE);
            }

        } // end if (processorTypeParmTable != null)

    }


    /*
     * Processor (related)
     */
    private void processPowerProcessorParams(ParameterList parmList) {
        // Processing mode
        ParameterText procModeParm = (ParameterText) parmList.getParameter(6);
        if (procModeParm != null) {
            procModeParm.setVisibility(Parameter.Visible.ACTIVE);
            // The value shows the mode before the toggle at the end of this method, so the first
            // call reports DEDICATED.
            procModeParm.setValue((sharedProcMode ? "SHARED" : "DEDICATED"));
        }

        // External link
        // Note : PurchaseFullLicenseTask.TASK_ID is the label for this parm.
        ParameterConstant extendedMgmtParm = (ParameterConstant) parmList.getParameter(54);
        if (extendedMgmtParm != null) {
            extendedMgmtParm.setVisibility(Parameter.Visible.ACTIVE);
            extendedMgmtParm.setLabel(PurchaseFullLicenseTask.TASK_ID);
        }
        
        // Processors (Min/Assig/Max)
        ParameterLong minProcParm = (ParameterLong) parmList.getParameter(8);
        if (minProcParm != null) {
            // Defaults 1, 2 and 3 lie within the 1..4 range with step 1. Only the minimum is
            // editable, and assigned and maximum are inactive.
            minProcParm.setValue(1);
            minProcParm.setMin(1);
            minProcParm.setMax(4);
            minProcParm.setIncrement(1);
            minProcParm.setResourceId("ProcessorId");
            minProcParm.setPropertyName("minProc");
            minProcParm.setPropertyType(8);
            minProcParm.setVisibility(Parameter.Visible.ACTIVE);
        }

        ParameterLong assignedProcParm = (ParameterLong) parmList.getParameter(9);
        if (assignedProcParm != null) {
            assignedProcParm.setValue(2);
            assignedProcParm.setMin(1);
            assignedProcParm.setMax(4);
            assignedProcParm.setIncrement(1);
            assignedProcParm.setResourceId("ProcessorId");
            assignedProcParm.setPropertyName("assignedProc");
            assignedProcParm.setPropertyType(8);
            assignedProcParm.setVisibility(Parameter.Visible.INACTIVE);
        }

        ParameterLong maxProcParm = (ParameterLong) parmList.getParameter(10);
        if (maxProcParm != null) {
            maxProcParm.setValue(3);
            maxProcParm.setMin(1);
            maxProcParm.setMax(4);
            maxProcParm.setIncrement(1);
            maxProcParm.setResourceId("ProcessorId");
            maxProcParm.setPropertyName("maxProc");
            maxProcParm.setPropertyType(8);
            maxProcParm.setVisibility(Parameter.Visible.INACTIVE);
        }

        // Units per Processor
        ParameterFloat unitsInProcessorParm = (ParameterFloat) parmList.getParameter(14);
        if (unitsInProcessorParm != null) {
            // Shown as a constant, so this value is not user-editable.
            unitsInProcessorParm.setValue((float)0.1);
            unitsInProcessorParm.setVisibility(Parameter.Visible.CONSTANT);
        }

        // Priority and processing units are filled only on calls made in shared mode. In dedicated
        // mode parameters 7 and 11 to 13 are left as they were.
        if (sharedProcMode) {
            
            // Shared Processor Priority
            ParameterSelectionList sharedPriorityParm = (ParameterSelectionList) parmList.getParameter(7);
            if (sharedPriorityParm != null) {
                Selection[] options = new Selection[4];
                options[0] = new Selection("0", "None");
                options[1] = new Selection("1", "Low");
                options[2] = new Selection("2", "Medium");
                options[3] = new Selection("3", "High");
                // Medium is the preselected priority.
                Selection [] values = { options[2] };
                sharedPriorityParm.setOptions(options);
                sharedPriorityParm.setValues(values);
                sharedPriorityParm.setVisibility(Parameter.Visible.CONSTANT);
            }

            // Processing units (Min/Assig/Max)
            ParameterFloat minProcUnitsParm = (ParameterFloat) parmList.getParameter(11);
            if (minProcUnitsParm != null) {
                // Defaults are 1.0, 1.0 and 2.0 within 0.1..2.0 with step 0.1. They use the same
                // resource id and property names as the processor counts above.
                minProcUnitsParm.setValue((float)1.0);
                minProcUnitsParm.setMin((float)0.1);
                minProcUnitsParm.setMax((float)2.0);
                minProcUnitsParm.setIncrement((float)0.1);
                minProcUnitsParm.setResourceId("ProcessorId");
                minProcUnitsParm.setPropertyName("minProc");
                minProcUnitsParm.setPropertyType(8);
                minProcUnitsParm.setVisibility(Parameter.Visible.ACTIVE);
            }

            ParameterFloat assignedProcUnitsParm = (ParameterFloat) parmList.getParameter(12);
            if (assignedProcUnitsParm != null) {
                assignedProcUnitsParm.setValue((float)1.0);
                assignedProcUnitsParm.setMin((float)0.1);
                assignedProcUnitsParm.setMax((float)2.0);
                assignedProcUnitsParm.setIncrement((float)0.1);
                assignedProcUnitsParm.setResourceId("ProcessorId");
                assignedProcUnitsParm.setPropertyName("assignedProc");
                assignedProcUnitsParm.setPropertyType(8);
                assignedProcUnitsParm.setVisibility(Parameter.Visible.INACTIVE);
            }

            ParameterFloat maxProcUnitsParm = (ParameterFloat) parmList.getParameter(13);
            if (maxProcUnitsParm != null) {
                maxProcUnitsParm.setValue((float)2.0);
                maxProcUnitsParm.setMin((float)0.1);
                maxProcUnitsParm.setMax((float)2.0);
                maxProcUnitsParm.setIncrement((float)0.1);
                maxProcUnitsParm.setResourceId("ProcessorId");
                maxProcUnitsParm.setPropertyName("maxProc");
                maxProcUnitsParm.setPropertyType(8);
                maxProcUnitsParm.setVisibility(Parameter.Visible.INACTIVE);
            }
        }

        // Alternate between shared and dedicated mode on each call
        sharedProcMode = !sharedProcMode;
     }


    /*
     * Memory (related)
     */    
    private void processPowerMemoryParams(ParameterList parmList) {
        String operatingSystem = "LINUX";
        // Each pass fills one memory value and its unit list: i=0 uses key 1 and unit 48 with 256;
        // i=1 uses key 3 and unit 50 with 256; i=2 uses key 2 and unit 51 with 512.
        for (int i=0; i<3; i++) {

            int key = 0;
            int unit = 0;
            long val = 256;
            if (i == 0) {
                key = 1;
                unit = 48;
            } else if (i == 1) {
                key = 3;
                unit = 50;
            } else {
                key = 2;
                unit = 51;
                val = 512;
            }

            ParameterLong memoryParm = (ParameterLong) parmList.getParameter(key);          // Memory (min/assig/max)
            if (memoryParm != null) {
                memoryParm.setValue(val);

                // operatingSystem is fixed to "LINUX" above, so only this branch runs.
                if (operatingSystem.equals("LINUX")) {
                    memoryParm.setMin(256);
                    memoryParm.setMax(16384);
                    memoryParm.setIncrement(256);
                } else {
                    memoryParm.setMin(256);
                    memoryParm.setMax(16384);
                    memoryParm.setIncrement(256);
                }

                memoryParm.setResourceId("MemoryId");
                memoryParm.setPropertyName("AssignedMemorySize");
                memoryParm.setPropertyType(8);
                memoryParm.setVisibility(Parameter.Visible.ACTIVE);
            }


            ParameterSelectionList memoryUnitsParm = (ParameterSelectionList) parmList.getParameter(unit);                 // Memory Units (min/assig/max)
            if (memoryUnitsParm != null) {

                memoryUnitsParm.setVisibility(Parameter.Visible.CONSTANT);

                // New Selection objects are built on each pass, so each unit parameter gets its
                // own lists, with MB preselected.
                Selection mb = new Selection("MB", "MB");
                Selection gb = new Selection("GB", "GB");
                Selection[] selArray = new Selection[2];
                selArray[0] = mb;
                selArray[1] = gb;
                SelectionList options = new SelectionList(selArray);

                Selection[] valArray = new Selection[1];
                valArray[0] = mb;
                SelectionList values = new SelectionList(valArray);

                memoryUnitsParm.setOptions(options);
                memoryUnitsParm.setValues(values);
                memoryUnitsParm.setResourceId("MemoryId");
                memoryUnitsParm.setPropertyName("MemoryUnits");
            }
        }


        // Validate button
        ParameterConstant memoryValidateButton = (ParameterConstant) parmList.getParameter(4);
        if (memoryValidateButton != null) {
            memoryValidateButton.setVisibility(Parameter.Visible.ACTIVE);
        }

        // External link
        // Note : PurchaseFullLicenseTask.TASK_ID is the label for this parm.
        ParameterConstant externalLink = (ParameterConstant) parmList.getParameter(55);
        if (externalLink != null) {
            externalLink.setVisibility(Parameter.Visible.ACTIVE);
            externalLink.setLabel(PurchaseFullLicenseTask.TASK_ID);
        }

    }



    /**
     * Fills the POWER network parameters of parmList with fixed demo rows. The virtual network
     * table (38) and the resource pool type (313) are filled whenever present; the ethernet table
     * (30) and its buttons only for action 1.
     */
    private void processPowerNetworkParms(ParameterList parmList, int actionId) {
        //** Virtual Networks:
        ParameterTable virtualNetworkParm = (ParameterTable)parmList.getParameter(38);
        if (virtualNetworkParm != null) {
            virtualNetworkParm.setMin(0);
            virtualNetworkParm.setMax(4);
            Vector<ParameterTable.ColumnHeading>  headings = new Vector<ParameterTable.ColumnHeading>();
            headings.add(virtualNetworkParm.new ColumnHeading("Virtual Network", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(virtualNetworkParm.new ColumnHeading("Bridged", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(virtualNetworkParm.new ColumnHeading("Partitions", "cli", ParameterTable.ColumnType.TEXT));

            virtualNetworkParm.setColumnHeadingList(headings);

            //first row of default options 
            Parameter[] parms_Row_1 = new Parameter[4];
            ParameterText aValue_bridged_1 = new ParameterText(2, "Bridged",
                    "Bridged", 0L, 0L);
            aValue_bridged_1.setValue("");
            aValue_bridged_1.setVisibility(Parameter.Visible.CONSTANT);
            ParameterText aValue_partitions_1 = new ParameterText(3,
                    "Partitions", "Partitions", 0L, 0L);
            aValue_partitions_1.setValue("vio_hci070, jlkjkjk");
            aValue_partitions_1.setVisibility(Parameter.Visible.CONSTANT);
            ParameterLong aValue_virtualNetwork_1 = new ParameterLong(
                    1, "VirtualNetwork", "Virtual Network", 0, 0);
            aValue_virtualNetwork_1.setValue(1);
            aValue_virtualNetwork_1.setVisibility(Parameter.Visible.CONSTANT);
            ParameterText aValue_idParm_1 = new ParameterText(314, "id", "id", 0, 0);
            aValue_idParm_1.setValue("Identifier1");
            aValue_idParm_1.setVisibility(Parameter.Visible.HIDDEN);

            parms_Row_1[0] = aValue_virtualNetwork_1; // virtual networks
            parms_Row_1[1] = aValue_bridged_1; // bridged network
            parms_Row_1[2] = aValue_partitions_1; // partitions
            parms_Row_1[3] = aValue_idParm_1; // identifier tag

            //second row of default options
            Parameter[] parms_Row_2 = new Parameter[4];
            ParameterText aValue_bridged_2 = new ParameterText(2, "Bridged",
                    "Bridged", 0L, 0L);
            aValue_bridged_2.setValue("");
            aValue_bridged_2.setVisibility(Parameter.Visible.CONSTANT);
            ParameterText aValue_partitions_2 = new ParameterText(3,
                    "Partitions", "Partitions", 0L, 0L);
            aValue_partitions_2.setValue("vio_hci070");
            aValue_partitions_2.setVisibility(Parameter.Visible.CONSTANT);
            ParameterLong aValue_virtualNetwork_2 = new ParameterLong(
                    1, "VirtualNetwork", "Virtual Network", 0, 0);
            aValue_virtualNetwork_2.setValue(2);
            aValue_virtualNetwork_2.setVisibility(Parameter.Visible.CONSTANT);
            ParameterText aValue_idParm_2 = new ParameterText(314, "id", "id", 0, 0);
            aValue_idParm_2.setValue("Identifier2");
            aValue_idParm_2.setVisibility(Parameter.Visible.HIDDEN);

            parms_Row_2[0] = aValue_virtualNetwork_2; // virtual networks
            parms_Row_2[1] = aValue_bridged_2; // bridged network
            parms_Row_2[2] = aValue_partitions_2; // partitions
            parms_Row_2[3] = aValue_idParm_2; // identifier tag

            //third row of default options 
            Parameter[] parms_Row_3 = new Parameter[4];
            ParameterText aValue_bridged_3 = new ParameterText(2, "Bridged",
                    "Bridged", 0L, 0L);
            aValue_bridged_3.setValue("");
            aValue_bridged_3.setVisibility(Parameter.Visible.CONSTANT);
            ParameterText aValue_partitions_3 = new ParameterText(3,
                    "Partitions", "Partitions", 0L, 0L);
            aValue_partitions_3.setValue("WUItestVS");
            aValue_partitions_3.setVisibility(Parameter.Visible.CONSTANT);
            ParameterLong aValue_virtualNetwork_3 = new ParameterLong(
                    1, "VirtualNetwork", "Virtual Network", 0, 0);
            aValue_virtualNetwork_3.setVisibility(Parameter.Visible.CONSTANT);
            aValue_virtualNetwork_3.setValue(4);
            ParameterText aValue_idParm_3 = new ParameterText(314, "id", "id", 0, 0);
            aValue_idParm_3.setValue("Identifier3");
            aValue_idParm_3.setVisibility(Parameter.Visible.HIDDEN);

            parms_Row_3[0] = aValue_virtualNetwork_3; // virtual networks
            parms_Row_3[1] = aValue_bridged_3; // bridged network
            parms_Row_3[2] = aValue_partitions_3; // partitions
            parms_Row_3[3] = aValue_idParm_3; // identifier tag

            //set all the default rows            
            ParameterList[] evenDefaultCols = new ParameterList[3];
            evenDefaultCols[0] = new ParameterList(parms_Row_1);
            evenDefaultCols[1] = new ParameterList(parms_Row_2);
            evenDefaultCols[2] = new ParameterList(parms_Row_3);

            // Three option rows are offered, but the values are set to an empty list so no row
            // starts selected.
            virtualNetworkParm.setOptions(new ParameterList(evenDefaultCols));
            ParameterList[] noValues = new ParameterList[0];
            virtualNetworkParm.setValues(new ParameterList(noValues));
            virtualNetworkParm.setVisibility(Parameter.Visible.CONSTANT);
        }
        //        ** Ethernet Network:
        if (actionId == 1)
        {
            // Ethernet rows are built from new objects rather than reusing the rows above, so the
            // two tables never share cells.
            ParameterTable ethernetNetworkParm = (ParameterTable)parmList.getParameter(30);
            if (ethernetNetworkParm != null) {
                // Unlike the virtual network table, this one is told to save all rows.
                ethernetNetworkParm.setSaveAllRows(true);
                ethernetNetworkParm.setMin(0);
                ethernetNetworkParm.setMax(4);
                Vector<ParameterTable.ColumnHeading>  headings = new Vector<ParameterTable.ColumnHeading>();
                headings.add(ethernetNetworkParm.new ColumnHeading("Virtual Network", "cli", ParameterTable.ColumnType.TEXT));
                headings.add(ethernetNetworkParm.new ColumnHeading("Bridged", "cli", ParameterTable.ColumnType.TEXT));
                headings.add(ethernetNetworkParm.new ColumnHeading("Partitions", "cli", ParameterTable.ColumnType.TEXT));

                ethernetNetworkParm.setColumnHeadingList(headings);

                //first row of default options 
                Parameter[] parms_Row_1 = new Parameter[4];
                ParameterText aValue_bridged_1 = new ParameterText(2, "Bridged",
                        "Bridged", 0L, 0L);
                aValue_bridged_1.setValue("");
                aValue_bridged_1.setVisibility(Parameter.Visible.CONSTANT);
                ParameterText aValue_partitions_1 = new ParameterText(3,
                        "Partitions", "Partitions", 0L, 0L);
                aValue_partitions_1.setValue("vio_hci070, jlkjkjk");
                aValue_partitions_1.setVisibility(Parameter.Visible.CONSTANT);
                ParameterLong aValue_virtualNetwork_1 = new ParameterLong(
                        1, "VirtualNetwork", "Virtual Network", 0, 0);
                aValue_virtualNetwork_1.setValue(1);
                aValue_virtualNetwork_1.setVisibility(Parameter.Visible.CONSTANT);
                ParameterText aValue_idParm_1 = new ParameterText(314, "id", "id",
                        0, 0);
                aValue_idParm_1.setValue("Identifier1");
                aValue_idParm_1.setVisibility(Parameter.Visible.HIDDEN);

                parms_Row_1[0] = aValue_virtualNetwork_1; // virtual networks
                parms_Row_1[1] = aValue_bridged_1; // bridged network
                parms_Row_1[2] = aValue_partitions_1; // partitions
                parms_Row_1[3] = aValue_idParm_1; // identifier tag

                //second row of default options
                Parameter[] parms_Row_2 = new Parameter[4];
                ParameterLong aValue_virtualNetwork_2 = new ParameterLong(
                        1, "VirtualNetwork", "Virtual Network", 0, 0);
                aValue_virtualNetwork_2.setValue(2);
                aValue_virtualNetwork_2.setVisibility(Parameter.Visible.CONSTANT);
                ParameterText aValue_bridged_2 = new ParameterText(2, "Bridged",
                        "Bridged", 0L, 0L);
                aValue_bridged_2.setValue("");
                aValue_bridged_2.setVisibility(Parameter.Visible.CONSTANT);
                ParameterText aValue_partitions_2 = new ParameterText(3,
                        "Partitions", "Partitions", 0L, 0L);
                aValue_partitions_2.setValue("vio_hci070");
                aValue_partitions_2.setVisibility(Parameter.Visible.CONSTANT);
                ParameterText aValue_idParm_2 = new ParameterText(314, "id", "id",
                        0, 0);
                aValue_idParm_2.setValue("Identifier2");
                aValue_idParm_2.setVisibility(Parameter.Visible.HIDDEN);

                parms_Row_2[0] = aValue_virtualNetwork_2; // virtual networks
                parms_Row_2[1] = aValue_bridged_2; // bridged network
                parms_Row_2[2] = aValue_partitions_2; // partitions
                parms_Row_2[3] = aValue_idParm_2; // identifier tag

                //third row of default options                
                Parameter[] parms_Row_3 = new Parameter[4];
                ParameterLong aValue_virtualNetwork_3 = new ParameterLong(
                        1, "VirtualNetwork", "Virtual Network", 0, 0);
                aValue_virtualNetwork_3.setVisibility(Parameter.Visible.CONSTANT);
                aValue_virtualNetwork_3.setValue(3);
                ParameterText aValue_bridged_3 = new ParameterText(2, "Bridged",
                        "Bridged", 0L, 0L);
                aValue_bridged_3.setValue("");
                aValue_bridged_3.setVisibility(Parameter.Visible.CONSTANT);
                ParameterText aValue_partitions_3 = new ParameterText(3,
                        "Partitions", "Partitions", 0L, 0L);
                aValue_partitions_3.setValue("WUItestVS");
                aValue_partitions_3.setVisibility(Parameter.Visible.CONSTANT);
                ParameterText aValue_idParm_3 = new ParameterText(314, "id", "id",
                        0, 0);
                aValue_idParm_3.setValue("Identifier3");
                aValue_idParm_3.setVisibility(Parameter.Visible.HIDDEN);

                parms_Row_3[0] = aValue_virtualNetwork_3;
                parms_Row_3[1] = aValue_bridged_3;
                parms_Row_3[2] = aValue_partitions_3;
                parms_Row_3[3] = aValue_idParm_3;

                //fourth row of default options                
                Parameter[] parms_Row_4 = new Parameter[4];
                ParameterLong aValue_virtualNetwork_4 = new ParameterLong(
                        1, "VirtualNetwork", "Virtual Network", 0, 0);
                // Row values here run 1, 2, 3, 5, and only this row is marked bridged.
                aValue_virtualNetwork_4.setValue(5);
                aValue_virtualNetwork_4.setVisibility(Parameter.Visible.CONSTANT);
                ParameterText aValue_bridged_4 = new ParameterText(2, "Bridged",
                        "Bridged", 0L, 0L);
                aValue_bridged_4.setValue("Yes");
                aValue_bridged_4.setVisibility(Parameter.Visible.CONSTANT);
                ParameterText aValue_partitions_4 = new ParameterText(3,
                        "Partitions", "Partitions", 0L, 0L);
                aValue_partitions_4.setValue("testuser_defct, vio_hci069");
                aValue_partitions_4.setVisibility(Parameter.Visible.CONSTANT);
                ParameterText aValue_idParm_4 = new ParameterText(314, "id", "id",
                        0, 0);
                aValue_idParm_4.setValue("Identifier4");
                aValue_idParm_4.setVisibility(Parameter.Visible.HIDDEN);

                parms_Row_4[0] = aValue_virtualNetwork_4; // virtual networks
                parms_Row_4[1] = aValue_bridged_4; // bridged network
                parms_Row_4[2] = aValue_partitions_4; // partitions
                parms_Row_4[3] = aValue_idParm_4; // identifier tag

                //set all the default rows
                ParameterList[] evenDefaultCols = new ParameterList[4];
                evenDefaultCols[0] = new ParameterList(parms_Row_1);
                evenDefaultCols[1] = new ParameterList(parms_Row_2);
                evenDefaultCols[2] = new ParameterList(parms_Row_3);
                evenDefaultCols[3] = new ParameterList(parms_Row_4);

                ethernetNetworkParm.setOptions(new ParameterList(evenDefaultCols));
                ParameterList[] noValues = new ParameterList[0];
                ethernetNetworkParm.setValues(new ParameterList(noValues));
                ethernetNetworkParm.setVisibility(Parameter.Visible.CONSTANT);
            }

            // Buttons 31, 122 and 123 are cast and used without a null check, so for action 1 the
            // list must carry all three as constants.
            ParameterConstant addButtonParm = (ParameterConstant)parmList.getParameter(31);
            addButtonParm.setVisibility(Parameter.Visible.CONSTANT);

            ParameterConstant editButtonParm = (ParameterConstant)parmList.getParameter(122);
            editButtonParm.setVisibility(Parameter.Visible.CONSTANT);

            ParameterConstant removeButtonParm = (ParameterConstant)parmList.getParameter(123);
            removeButtonParm.setVisibility(Parameter.Visible.CONSTANT);
        }
        // ** Resource Pool:
        ParameterText rfType = ((ParameterText)parmList.getParameter(313));
        // Set only when parameter 313 exists; a missing entry is left alone.
        if (rfType != null) {
            rfType.setValue("POWER");
        }
    }

    /**
     * Looks a cell up by id first. Only text, boolean and selection-list cells are returned from
     * that search, so a long cell whose id matches is passed over and the key falls through to the
     * index lookup below.
     */
    private String getParameterValue(Parameter cells[], int key) {
        for (Parameter cell : cells) {
            if (cell.getId() == key) {
                if (cell instanceof ParameterText) {
                    return ((ParameterText)cell).getValue();
                } else if (cell instanceof ParameterBoolean) {
                    return String.valueOf(((ParameterBoolean)cell).getValue());
                } else if (cell instanceof ParameterSelectionList) {
                    return getValueFromSelectionList((ParameterSelectionList)cell);
                }
            }
        }
        // no cell carries the id, so the key is taken as a column index
        Parameter parm = cells[key];
        if (parm instanceof ParameterText) {
            return ((ParameterText)parm).getValue();
        } else if (parm instanceof ParameterLong) {
            long val = ((ParameterLong)parm).getValue();
            return String.valueOf(val);
        } else if (parm instanceof ParameterBoolean) {
            boolean val = false;
            String.valueOf(val);
        }
        // Cells of any other type reached by index yield the empty string.
        return "";
    }

    /**
     * Builds the load source and alternate restart device lists from the disks, devices and slots
     * tables, or for action 27 checks the current picks against them. Throws when nothing is
     * selected in any of those tables or when a pick is not among the offered entries.
     */
    private void processIBMiSettingsParm(ParameterList parmList, int actionId, String operatingSystem)
            throws Exception {
        // Runs only for host type 0 with operating system "I5OS"; hostType starts at 5. When
        // hostType is 0, operatingSystem must not be null.
        if (hostType == POWER_HMC && operatingSystem.equals("I5OS")) {
            // Parameters 41 and 42 are cast and used without a null check, so the list must carry
            // both as selection lists whenever this branch runs.
            ParameterSelectionList loadDevice = (ParameterSelectionList)parmList
                    .getParameter(41);
            ParameterSelectionList restartDevice = (ParameterSelectionList)parmList
                    .getParameter(42);
            loadDevice.setVisibility(Parameter.Visible.CONSTANT);
            restartDevice.setVisibility(Parameter.Visible.CONSTANT);

            // Edit only makes the two lists visible and keeps whatever options and values they
            // already carry.
            if (actionId == 4) {
                return; // don't set options on edit
            }

            //make sure something is selected on disks, devices, or slots
            ParameterTable disksParm = (ParameterTable)parmList.getParameter(272);
            ParameterTable devicesParm = (ParameterTable)parmList.getParameter(39);
            ParameterTable slotsParm = (ParameterTable)parmList.getParameter(40);

            //make a selection list for the disks table.  Only need the ID and the Label
            List<Selection> disksSelectionsList = new ArrayList<Selection>();
            // Disks come from the table options, every row, dropping rows whose flag 277 reads
            // "true" in any case. Devices and slots below come from the table values instead.
            if (disksParm != null && disksParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
                ParameterList rowOptions = disksParm.getOptions();
                if (rowOptions != null) {
                    for (ParameterList row : rowOptions.getNestedParameterLists()) {
                        Parameter[] rowCells = row.getParameterArray();
                        // if removed, then do not add into the load source/restart device selection 
                        String removalFlag = getParameterValue(rowCells, 277);
                        if (!removalFlag.equalsIgnoreCase("true")) {
                            String id = getParameterValue(rowCells, 273);
                            String label = getParameterValue(rowCells, 25);
                            disksSelectionsList.add(new Selection(id, label));
                        }
                    }
                }
            }

            //make a selection list for the devices table.  Only need the ID and the Label
            List<Selection> devicesSelectionsList = new ArrayList<Selection>();
            if (devicesParm != null && devicesParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
                // Only rows held as values are offered; the id is cell 1 and the label cell 2.
                ParameterList rowValues = devicesParm.getValues();
                if (rowValues != null) {
                    for (ParameterList row : rowValues.getNestedParameterLists()) {
                        Parameter[] rowCells = row.getParameterArray();
                        String id = getParameterValue(rowCells, 1);
                        String label = getParameterValue(rowCells, 2);
                        devicesSelectionsList.add(new Selection(id, label));
                    }
                }
            }

            //make a selection list for the slots table.  Only need the ID and the Label
            List<Selection> slotsSelectionsList = new ArrayList<Selection>();
            if (slotsParm != null && slotsParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
                ParameterList rowValues = slotsParm.getValues();
                if (rowValues != null) {
                    for (ParameterList row : rowValues.getNestedParameterLists()) {
                        Parameter[] rowCells = row.getParameterArray();
                        String id = getParameterValue(rowCells, 1);
                        // Slot labels come from cell 3, not cell 2 as for devices.
                        String label = getParameterValue(rowCells, 3);
                        slotsSelectionsList.add(new Selection(id, label));
                    }
                }
            }

            //convert to an array type
            Object[] disksArray = disksSelectionsList.toArray();
            Object[] devicesArray = devicesSelectionsList.toArray();
            Object[] slotsArray = slotsSelectionsList.toArray();

            //make sure at least one disk, device, or slot have been selected
            if ((disksArray.length + devicesArray.length + slotsArray.length) == 0) {
                // Action 12 gets a message asking for a selection first; every other action gets
                // the generic invalid-selection message.
                if (actionId == 12) {
                    throw new Exception(
                            "A selection must be made in the Disk, Devices, and/or Physical slots before you can specify the load source device!");
                } else {
                    throw new Exception(
                            "No selection is made in any of the disk, devices and physical slots panel and consequently all selection made in this panel are invalid!!!");
                }
            }

            // The restart list gets one extra leading slot for "None", so it is never empty even
            // when only disks exist. With 2 disks, 1 device and 3 slots, the overall array holds 6
            // and the restart array 5, with slots copied from index 2.
            Selection[] devicesAndSlotsArray = new Selection[devicesArray.length + slotsArray.length + 1];
            // The order is disks, then devices, then slots, and the default load device below
            // takes whichever comes first.
            Selection[] overallArray = new Selection[disksArray.length + devicesArray.length + slotsArray.length];
            devicesAndSlotsArray[0] = new Selection("None", "None");
            System.arraycopy(devicesArray, 0, devicesAndSlotsArray, 1, devicesArray.length);
            System.arraycopy(slotsArray, 0, devicesAndSlotsArray, devicesArray.length + 1,
                    slotsArray.length);
            System.arraycopy(disksArray, 0, overallArray, 0, disksArray.length);
            System.arraycopy(devicesArray, 0, overallArray, disksArray.length, devicesArray.length);
            System.arraycopy(slotsArray, 0, overallArray, devicesArray.length + disksArray.length,
                    slotsArray.length);

            //set the load source device to overall array and the alternate restart device with devicesAndSlotsArray array
            if ((actionId == 1) || (actionId == 12)) {
                loadDevice.setOptions(overallArray); // disks, devices and slots
                //selection default to first row
                loadDevice.setValues(new Selection[] { overallArray[0]});
                loadDevice.setResourceId("LoadDevice");
                loadDevice.setPropertyName("LoadDevice");
                loadDevice.setPropertyType(8);
                restartDevice.setOptions(devicesAndSlotsArray); // devices and slots only
                //selection default to first row
                restartDevice.setValues(new Selection[] { devicesAndSlotsArray[0]});
                restartDevice.setResourceId("restartDevice");
                restartDevice.setPropertyName("restartDevice");
                restartDevice.setPropertyType(8);
            }

            //check if the selected load source device is one of the disk, devices or slots panels                        
            else if (actionId == 27) {
                // Both lists must already hold at least one selection; an empty selection array
                // throws here.
                String loadDeviceSelectionId = loadDevice.getValues().getSelections()[0].getId();
                String restartDeviceSelectionId = restartDevice.getValues().getSelections()[0].getId();

                boolean found = false;
                for (Selection device : overallArray) {
                    if (device.getId().equals(loadDeviceSelectionId)) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    throw new Exception(
                            "Selected load source device is not valid because it is not selected in any of the disk, devices or physical slots panels!!!");
                } else {
                    // Reset so the restart-device search below starts from a cleared flag.
                    found = false;
                }

                //check if the selected restart device is one of the devices or slots panels  
                for (Selection device : devicesAndSlotsArray) {
                    if (device.getId().equals(restartDeviceSelectionId)) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    throw new Exception(
                            "Selected alternative restart device is not valid because it is not selected in neither devices panel nor the physical slots panel!!!");
                }

                //check if the same device is selected for load source and restart
                if (loadDeviceSelectionId.equals(restartDeviceSelectionId)) {
                    throw new Exception(
                            "Alternative restart device must be different from the load source device!");
                }
            }
        } // only when hostType is 0 and the OS is "I5OS"
    } // processIBMiSettingsParm


	/**
	 * Fills the physical slots table with three fixed slot rows. It acts only when hostType is 0;
	 * for any other value parmList is left unchanged.
	 */
	private void processPhysicalSlotsParm(ParameterList parmList) {

		if (hostType == POWER_HMC) {

			// The cast throws ClassCastException if parameter 40 exists but is not a
			// ParameterTable. A missing parameter (null) just skips the setup.
			ParameterTable slotsParm = (ParameterTable) parmList.getParameter(40);
			if (slotsParm != null) {

				slotsParm.setVisibility(Parameter.Visible.ACTIVE);
				long minValue = 1;
				long maxValue = 20;
				// The table bounds are set to 1 and 20 before the headings and rows are added.
				slotsParm.setMin(minValue);
				slotsParm.setMax(maxValue);
				// There are three visible headings, but each row has four cells. Cell 0 is the
				// hidden PhysicalSlotHidden entry with no heading, so the visible columns start at
				// cell 1.
				Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
				headings.add(slotsParm.new ColumnHeading("Physical Slots", "Physical_Slots", ParameterTable.ColumnType.TEXT));
				headings.add(slotsParm.new ColumnHeading("Bus ID", "Bus_ID", ParameterTable.ColumnType.LONG));
				headings.add(slotsParm.new ColumnHeading("Description", "description", ParameterTable.ColumnType.TEXT));

				slotsParm.setColumnHeadingList(headings);

				Parameter[] row1 = new Parameter[4];
				ParameterText row1Hidden = new ParameterText(0, "PhysicalSlotHidden", "Physical slot hidden", 0, 0);
				row1Hidden.setValue("hidden");
				row1Hidden.setVisibility(Parameter.Visible.HIDDEN);
				ParameterText row1PhysSlots = new ParameterText(1, "PhysicalSlots", "Physical slots", 0, 0);
				row1PhysSlots.setValue("U5095.001.103627C-CB1-C05");
				row1PhysSlots.setVisibility(Parameter.Visible.CONSTANT);
				ParameterLong row1Bus = new ParameterLong(2, "BusID", "Bus id", 0, 0);
				row1Bus.setValue((long)10);
				row1Bus.setVisibility(Parameter.Visible.CONSTANT);
				ParameterText row1Desc = new ParameterText(3, "Description", "description", 0, 0);
				row1Desc.setValue("Empty Slot");
				row1Desc.setVisibility(Parameter.Visible.CONSTANT);
				row1[0] = row1Hidden;
				row1[1] = row1PhysSlots;
				row1[2] = row1Bus;
				row1[3] = row1Desc;

				Parameter[] row2 = new Parameter[4];
				ParameterText row2Hidden = new ParameterText(0, "PhysicalSlotHidden", "Physical slot hidden", 0, 0);
				row2Hidden.setValue("hidden");
				row2Hidden.setVisibility(Parameter.Visible.HIDDEN);
				ParameterText row2PhysSlots = new ParameterText(1, "PhysicalSlots", "Physical slots", 0, 0);
				row2PhysSlots.setValue("U5095.001.103627C-CB1-C06");
				row2PhysSlots.setVisibility(Parameter.Visible.CONSTANT);
				ParameterLong row2Bus = new ParameterLong(2, "BusID", "Bus id", 0, 0);
				row2Bus.setValue((long)10);
				row2Bus.setVisibility(Parameter.Visible.CONSTANT);
				ParameterText row2Desc = new ParameterText(3, "Description", "description", 0, 0);
				row2Desc.setValue("Empty Slot");
				row2Desc.setVisibility(Parameter.Visible.CONSTANT);

				row2[0] = row2Hidden;
				row2[1] = row2PhysSlots;
				row2[2] = row2Bus;
				row2[3] = row2Desc;

				Parameter[] row3 = new Parameter[4];
				ParameterText row3Hidden = new ParameterText(0, "PhysicalSlotHidden", "Physical slot hidden", 0, 0);
				row3Hidden.setValue("hidden");
				row3Hidden.setVisibility(Parameter.Visible.HIDDEN);
				ParameterText row3PhysSlots = new ParameterText(1, "PhysicalSlots", "Physical slots", 0, 0);
				row3PhysSlots.setValue("U5095.001.103627C-CB1-C07");
				row3PhysSlots.setVisibility(Parameter.Visible.CONSTANT);
				ParameterLong row3Bus = new ParameterLong(1, "BusID", "Bus id", 0, 0);
				row3Bus.setValue((long)10);
				row3Bus.setVisibility(Parameter.Visible.CONSTANT);
				ParameterText row3Desc = new ParameterText(2, "Description", "description", 0, 0);
				row3Desc.setValue("Empty Slot");
				row3Desc.setVisibility(Parameter.Visible.CONSTANT);
				row3[0] = row3Hidden;
				row3[1] = row3PhysSlots;
				row3[2] = row3Bus;
				row3[3] = row3Desc;

				// Options hold all three slots, C05, C06 and C07, in that order.
				ParameterList[] parmListArray = new ParameterList[3];
				ParameterList parmList1 = new ParameterList(row1);
				ParameterList parmList2 = new ParameterList(row2);
				ParameterList parmList3 = new ParameterList(row3);
				parmListArray[0] = parmList1;
				parmListArray[1] = parmList2;
				parmListArray[2] = parmList3;

				// The current values reuse the row2 and row3 arrays, so the preselected entries
				// are the C06 and C07 option rows. C05 is the only option left unselected.
				ParameterList[] val = new ParameterList[2];
				ParameterList val1 = new ParameterList(row2);
				ParameterList val2 = new ParameterList(row3);
				val[0] = val1;
				val[1] = val2;
				slotsParm.setOptions(new ParameterList(parmListArray));
				slotsParm.setValues(new ParameterList(val));
			}

		}
	}

	private void processExtendedParm(ParameterList parmList) {
		// Parameter 53 is shown as active and labelled with the purchase-full-license task id. If
		// it is absent, nothing changes.
		ParameterConstant externalLink = (ParameterConstant) parmList.getParameter(53);
		if (externalLink != null) {
			externalLink.setVisibility(Parameter.Visible.ACTIVE);
			externalLink.setLabel(PurchaseFullLicenseTask.TASK_ID);
		}
	}

	/**
	 * Offers a fixed choice of five network labels on parameter 33 and shows it as constant.
	 */
	private void processHyperVNetworkParm(ParameterList parmList) {
		ParameterSelectionList networkLabelParm = (ParameterSelectionList) parmList.getParameter(33);
		if (networkLabelParm != null) {
			networkLabelParm.setVisibility(Parameter.Visible.CONSTANT);
			Selection[] selArray = new Selection[5];
			for (int i = 0; i < selArray.length; i++) {
				// With i from 0 to 4 this yields the pairs NETWORK_LABEL_0/NetworkLabel0 through
				// NETWORK_LABEL_4/NetworkLabel4.
				selArray[i] = new Selection("NETWORK_LABEL_" + i, "NetworkLabel" + i);
			}
			SelectionList options = new SelectionList(selArray);
			networkLabelParm.setOptions(options);
			networkLabelParm.setResourceId("NetworkLabel");
			networkLabelParm.setResourceInstanceName("NetworklabelInstance");
			networkLabelParm.setPropertyName("NetworkLabelProperty");
		}
	}

	/**
	 * Fills parameter 30 with two discovered networks and preselects the first one. Like the other
	 * helpers, it is a no-op when the parameter is absent.
	 */
	private void processVMwareNetworkParm(ParameterList parmList) {
		ParameterTable virtualNetworkParm = (ParameterTable) parmList.getParameter(30);
		if (virtualNetworkParm != null) {
			// The table bounds are set to 0 and 1, with exactly one row preselected below.
			virtualNetworkParm.setMin(0);
			virtualNetworkParm.setMax(1);
			Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
			headings.add(virtualNetworkParm.new ColumnHeading("Logical Network", "cli", ParameterTable.ColumnType.TEXT));
			headings.add(virtualNetworkParm.new ColumnHeading("VLAN ID", "cli", ParameterTable.ColumnType.TEXT));
			headings.add(virtualNetworkParm.new ColumnHeading("Deployment", "cli", ParameterTable.ColumnType.TEXT));
			headings.add(virtualNetworkParm.new ColumnHeading("Virtual Servers", "cli", ParameterTable.ColumnType.TEXT));
			headings.add(virtualNetworkParm.new ColumnHeading("Description", "cli", ParameterTable.ColumnType.TEXT));
			virtualNetworkParm.setColumnHeadingList(headings);

			Parameter[] row1 = new Parameter[5];

			ParameterText row1VirtualNetwork = new ParameterText(1, "Logical Network", "Logical Network", 0, 0);
			row1VirtualNetwork.setValue("Discovered-Service Console");
			row1VirtualNetwork.setVisibility(Parameter.Visible.CONSTANT);
			ParameterLong row1Bridged = new ParameterLong(2, "VLAN ID", "VLAN ID", 0, 0);
			row1Bridged.setValue((long) 0);
			row1Bridged.setVisibility(Parameter.Visible.CONSTANT);
			ParameterText row1Partitions = new ParameterText(3, "Deployment", "Deployment", 0, 0);
			row1Partitions.setValue("Existing on host");
			row1Partitions.setVisibility(Parameter.Visible.CONSTANT);
			ParameterText row1VSs = new ParameterText(4, "Virtual Servers", "Virtual Servers", 0, 0);
			row1VSs.setValue("testVS1");
			row1VSs.setVisibility(Parameter.Visible.CONSTANT);
			ParameterText row1description = new ParameterText(5, "description", "description", 0, 0);
			row1description.setValue("Service Console");
			row1description.setVisibility(Parameter.Visible.CONSTANT);

			row1[0] = row1VirtualNetwork;
			row1[1] = row1Bridged;
			row1[2] = row1Partitions;
			row1[3] = row1VSs;
			row1[4] = row1description;

			Parameter[] row2 = new Parameter[5];
			ParameterText row2VirtualNetwork = new ParameterText(1, "LogicalNetwork", "LogicalNetwork", 0, 0);
			row2VirtualNetwork.setValue("Discovered-VM Network");
			row2VirtualNetwork.setVisibility(Parameter.Visible.CONSTANT);
			ParameterLong row2Bridged = new ParameterLong(2, "VlanId", "VlanId", 0, 0);
			row2Bridged.setValue((long)515);
			row2Bridged.setVisibility(Parameter.Visible.CONSTANT);
			ParameterText row2Partitions = new ParameterText(3, "Deployment", "Deployment", 0, 0);
			row2Partitions.setValue("Existing on host");
			row2Partitions.setVisibility(Parameter.Visible.CONSTANT);
			ParameterText row2VSs = new ParameterText(4, "Virtual Servers", "Virtual Servers", 0, 0);
			row2VSs.setValue("");
			row2VSs.setVisibility(Parameter.Visible.CONSTANT);
			ParameterText row2description = new ParameterText(5, "description", "description", 0, 0);
			row2description.setValue("VM Network");
			row2description.setVisibility(Parameter.Visible.CONSTANT);

			row2[0] = row2VirtualNetwork;
			row2[1] = row2Bridged;
			row2[2] = row2Partitions;
			row2[3] = row2VSs;
			row2[4] = row2description;
			
			ParameterList[] rows = new ParameterList[2];
			rows[0] = new ParameterList(row1);
			rows[1] = new ParameterList(row2);

			virtualNetworkParm.setOptions(new ParameterList(rows));
			// The selected value is built from the same row1 array as the first option, so it
			// matches the Service Console row.
			ParameterList[] selectedRow = new ParameterList[1];
			selectedRow[0] = new ParameterList(row1);
			virtualNetworkParm.setValues(new ParameterList(selectedRow));
			virtualNetworkParm.setVisibility(Parameter.Visible.CONSTANT);
		}
	}


	/**
	 * Dispatches on the action code. Action 3 sets only name and source, action 4 branches on
	 * hostType, and action 19 is a deploy variant. Any other action leaves knownParms unchanged.
	 */
	private void processCreateVsActions(ParameterList knownParms, int action)
			throws Exception {

		if (action == 3) {
			processNameAndSourceParmsForCreateVS(knownParms, action);
		} else if (action == 4) {
			// hostType values with no branch here (for example 3 or 4) make action 4 a no-op.
			if (hostType == ZVM) {
				// Only this branch looks up an existing virtual server and passes it to the
				// per-area helpers.
				String existingVS = getExistingVirtualServer(knownParms);
				processMemoryParmsForCreateVS(knownParms, existingVS, action);
				processProcessorParms(knownParms, existingVS, action);
				// The three advanced-processor flags are all false here.
				processZvmAdvancedProcessorParms(knownParms, false,false,false);
				processDiskParmsForCreateVS(knownParms, existingVS, action);
				processNetworkParmsForCreateVS(knownParms, existingVS, action);
				processServerSettingsParmsForCreateVS(knownParms, existingVS);
				processSummaryParmsForDeploy(knownParms);
			} else if (hostType == KVM || hostType == ZENTERPRISE) {
				// These hosts pass an empty string where host type 5 passes the existing server
				// name.
				processMemoryParmsForCreateVS(knownParms, "", action);
				processProcessorParms(knownParms, "", action);
				// The release check picks the disk and boot helpers: primary disk, devices and
				// boot device in one case, or disks plus boot order in the other. Networks are
				// processed in both cases.
				if (!isVMCTrunkRelease()) {
					processPrimaryDiskParmsForCreateVS(knownParms, "", action);
					processDevicesForCreateVS(knownParms, action);
					processKvmBootDeviceForCreateVS(knownParms);
				} else {
					processDiskParmsForCreateVS(knownParms, "", action);
					processKvmBootOrderParms(knownParms, action);
				}
				processNetworkParmsForCreateVS(knownParms, "", action);
			} else if (hostType == VMWARE) {
				// Host types 2 and 8 run the same four helpers.
				processMemoryParms(knownParms);
				processProcessorParms(knownParms);
				processDiskParmsForCreateVS(knownParms, "", action);
				processNetworkParmsForCreateVS(knownParms, "", action);				
			} else if (hostType == HYPERV) {
				processMemoryParms(knownParms);
				processProcessorParms(knownParms);
				processDiskParmsForCreateVS(knownParms, "", action);
				processNetworkParmsForCreateVS(knownParms, "", action);

			} else if (hostType == POWER_HMC || hostType == POWER_IVM) {
				// operatingSystem stays null when parameter 17 or its values are absent, and that
				// null is passed to every helper below.
				String operatingSystem = null;
				ParameterSelectionList operatingSystemParm = (ParameterSelectionList) knownParms.getParameter(17);
				if (operatingSystemParm != null) {
					SelectionList values = operatingSystemParm.getValues();
					if (values != null) {
						Selection[] val = values.getSelections();
						// When values exist, at least one selection is expected, and only the
						// first one's id is used.
						operatingSystem = val[0].getId();
					}
				}
				processMemoryParmsForCreateVS(knownParms, operatingSystem, action);
				processProcessorParmsForCreateVS(knownParms, operatingSystem, hostType, action);
				processDiskParmsForCreateVS(knownParms, operatingSystem, action);
				processNetworkParmsForCreateVS(knownParms, operatingSystem, action);
				processDevicesForCreateVS(knownParms, action);
				processPhysicalSlotsParmsForCreateVS(knownParms, operatingSystem);
				processIBMiSettingsParm(knownParms, action, operatingSystem);
			}
		} else if (action == 19) {
			// Handled like a deploy (action 4), except for the disk parameters
			processNameAndSourceParmsForCreateVS(knownParms, 4);
			// Each helper gets action 4 except the disk helper, which receives 19.
			processMemoryParmsForCreateVS(knownParms, "", 4);
			processProcessorParms(knownParms, "", 4);
			processDiskParmsForCreateVS(knownParms, "", action);
			processNetworkParmsForCreateVS(knownParms, "", 4);
			processMigrateNetworkDetails(knownParms, "", 4);
		}

	}



    /**
     * Method: processMigrateNetworkDetails
     * Description: This method processes the migrate network parameters
     * @param parmList
     * @param existingVS
     * @param action
     */
    private void processMigrateNetworkDetails(ParameterList parmList, String existingVS, int action)
    {
        // Each lookup below is null-checked, so an ID missing from parmList is skipped without
        // error and the rest of the method still runs.
        ParameterText hostName = (ParameterText) parmList.getParameter(216);
        if (hostName != null) {
            hostName.setVisibility(Parameter.Visible.ACTIVE);
            hostName.setValue("Migrate Host Name");
        }
        // The edit button is made CONSTANT while the host name is ACTIVE.
        ParameterConstant editButton = (ParameterConstant) parmList.getParameter(228);
        if (editButton != null) {
            editButton.setVisibility(Parameter.Visible.CONSTANT);
        }

        // setup the column headings
        ParameterTable networkParm = (ParameterTable) parmList.getParameter(217);
        if (networkParm != null) {
            networkParm.setValidationRequired(true);
            networkParm.setMax(5);
            // The order of these headings sets the column order. Each row array below must put its
            // cells at the same indexes, 0 to 7.
            Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
            headings.add(networkParm.new ColumnHeading("Network", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(networkParm.new ColumnHeading("DHCP", "cli", ParameterTable.ColumnType.BOOLEAN));
            headings.add(networkParm.new ColumnHeading("IP Address", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(networkParm.new ColumnHeading("Gateway", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(networkParm.new ColumnHeading("Network", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(networkParm.new ColumnHeading("DNS1", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(networkParm.new ColumnHeading("DNS2", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(networkParm.new ColumnHeading("Domain Name", "cli", ParameterTable.ColumnType.TEXT));
            networkParm.setColumnHeadingList(headings);
            // set up migrate network details - hard coded mock values.
            // 2 rows
            // 8 values in each row - Network, DHCP, IP Address, Gateway, Network, DNS1, DNS2, Domain Name
            // *********************************** Row 1 ***************************************/
            // Network Name - column1
            ParameterText row1NetworkName = new ParameterText(225, "NetName", "NetName", 0, 15);
            row1NetworkName.setValue("jdoeMock1");
            row1NetworkName.setVisibility(Parameter.Visible.CONSTANT);
            row1NetworkName.setResourceId("Network1");
            row1NetworkName.setResourceInstanceName("Network1ResourceInstance");
            row1NetworkName.setPropertyName("NetworkName1");

            // DHCP - column 2
            ParameterBoolean row1dhcp = new ParameterBoolean(218, "DHCP", "DHCP");
            row1dhcp.setValue(false);
            row1dhcp.setVisibility(Parameter.Visible.CONSTANT);
            row1dhcp.setResourceId("DHCP1");
            row1dhcp.setResourceInstanceName("DHCP1ResourceInstance");
            row1dhcp.setPropertyName("DHCP1");

            // IP Address - column 3
            ParameterText row1IPAddress = new ParameterText(219, "ipAddress", "ip address", 0, 15);
            row1IPAddress.setValue("203.0.113.130");
            row1IPAddress.setVisibility(Parameter.Visible.CONSTANT);
            row1IPAddress.setResourceId("Network1");
            row1IPAddress.setResourceInstanceName("Network1ResourceInstance");
            row1IPAddress.setPropertyName("IPAddress");
            // Only the IP address cell is flagged for validation. The other cells in the row are
            // not.
            row1IPAddress.setValidationRequired(true);

            // Gateway - column 4
            ParameterText row1Gateway = new ParameterText(220, "GATEWAY", "GATEWAY", 0, 0);
            row1Gateway.setValue("row1Gateway");
            row1Gateway.setVisibility(Parameter.Visible.CONSTANT);
            row1Gateway.setResourceId("Network1");
            row1Gateway.setResourceInstanceName("Network1ResourceInstance");
            row1Gateway.setPropertyName("Gateway");

            // NETMASK - column 5
            ParameterText row1Network = new ParameterText(221, "NETMASK", "NETMASK", 0, 0);
            row1Network.setValue("Row 1 NETMASK");
            row1Network.setVisibility(Parameter.Visible.CONSTANT);
            row1Network.setResourceId("Network1");
            row1Network.setResourceInstanceName("Network1ResourceInstance");
            row1Network.setPropertyName("NETMASK");

            // DNS1 - column 6
            ParameterText row1DNS1 = new ParameterText(222, "DNS1", "DNS1", 0, 0);
            row1DNS1.setValue("Row 1:DNS1");
            row1DNS1.setVisibility(Parameter.Visible.CONSTANT);
            row1DNS1.setResourceId("Network1");
            row1DNS1.setResourceInstanceName("Network1ResourceInstance");
            row1DNS1.setPropertyName("DNS1");

            // DNS2 - column 7
            ParameterText row1DNS2 = new ParameterText(223, "DNS2", "DNS2", 0, 0);
            row1DNS2.setValue("Row 1:DNS2");
            row1DNS2.setVisibility(Parameter.Visible.CONSTANT);
            row1DNS2.setResourceId("Network1");
            row1DNS2.setResourceInstanceName("Network1ResourceInstance");
            row1DNS2.setPropertyName("DNS2");

            // Domain Name - column 8
            ParameterText row1DomainName = new ParameterText(224, "DOMAIN", "DOMAIN", 0, 0);
            row1DomainName.setValue("Row 1: Domain Name");
            row1DomainName.setVisibility(Parameter.Visible.CONSTANT);
            row1DomainName.setResourceId("Network1");
            row1DomainName.setResourceInstanceName("Network1ResourceInstance");
            row1DomainName.setPropertyName("DomainName");
            //****************************** Row 1 end ***************************************/

            //****************************** Row 2 start ***************************************/
            // Network Name - column1
            ParameterText row2NetworkName = new ParameterText(225, "NetName", "NetName", 0, 15);
            row2NetworkName.setValue("jdoeMock2");
            row2NetworkName.setVisibility(Parameter.Visible.CONSTANT);
            row2NetworkName.setResourceId("Network1");
            row2NetworkName.setResourceInstanceName("Network1ResourceInstance");
            row2NetworkName.setPropertyName("NetworkName1");

            // DHCP - column 2
            ParameterBoolean row2dhcp = new ParameterBoolean(218, "DHCP", "DHCP");
            row2dhcp.setValue(false);
            row2dhcp.setVisibility(Parameter.Visible.CONSTANT);
            row2dhcp.setResourceId("DHCP1");
            row2dhcp.setResourceInstanceName("DHCP1ResourceInstance");
            row2dhcp.setPropertyName("DHCP1");

            // IP Address - column 3
            ParameterText row2IPAddress = new ParameterText(219, "ipAddress", "ip address", 0, 15);
            row2IPAddress.setValue("203.0.113.130");
            row2IPAddress.setVisibility(Parameter.Visible.CONSTANT);
            row2IPAddress.setResourceId("Network1");
            row2IPAddress.setResourceInstanceName("Network1ResourceInstance");
            row2IPAddress.setPropertyName("IPAddress");
            row2IPAddress.setValidationRequired(true);

            // Gateway - column 4
            ParameterText row2Gateway = new ParameterText(220, "GATEWAY", "GATEWAY", 0, 0);
            row2Gateway.setValue("row2Gateway");
            row2Gateway.setVisibility(Parameter.Visible.CONSTANT);
            row2Gateway.setResourceId("Network1");
            row2Gateway.setResourceInstanceName("Network1ResourceInstance");
            row2Gateway.setPropertyName("Gateway");

            // NETMASK - column 5
            ParameterText row2Network = new ParameterText(221, "NETMASK", "NETMASK", 0, 0);
            row2Network.setValue("Row 2 NETMASK");
            row2Network.setVisibility(Parameter.Visible.CONSTANT);
            row2Network.setResourceId("Network1");
            row2Network.setResourceInstanceName("Network1ResourceInstance");
            row2Network.setPropertyName("NETMASK");

            // DNS1 - column 6
            ParameterText row2DNS1 = new ParameterText(222, "DNS1", "DNS1", 0, 0);
            row2DNS1.setValue("Row 2:DNS1");
            row2DNS1.setVisibility(Parameter.Visible.CONSTANT);
            row2DNS1.setResourceId("Network1");
            row2DNS1.setResourceInstanceName("Network1ResourceInstance");
            row2DNS1.setPropertyName("DNS1");

            // DNS2 - column 7
            ParameterText row2DNS2 = new ParameterText(223, "DNS2", "DNS2", 0, 0);
            row2DNS2.setValue("Row 2:DNS2");
            row2DNS2.setVisibility(Parameter.Visible.CONSTANT);
            row2DNS2.setResourceId("Network1");
            row2DNS2.setResourceInstanceName("Network1ResourceInstance");
            row2DNS2.setPropertyName("DNS2");

            // Domain Name - column 8
            ParameterText row2DomainName = new ParameterText(224, "DOMAIN", "DOMAIN", 0, 0);
            row2DomainName.setValue("Row 2: Domain Name");
            row2DomainName.setVisibility(Parameter.Visible.CONSTANT);
            row2DomainName.setResourceId("Network1");
            row2DomainName.setResourceInstanceName("Network1ResourceInstance");
            row2DomainName.setPropertyName("DomainName");

// ************************ Row 2 End************************************************************

            // now set these into the table
            Parameter[] row1 = new Parameter[8];
            row1[0] = row1NetworkName;
            row1[1] = row1dhcp;
            row1[2] = row1IPAddress;
            row1[3] = row1Gateway;
            row1[4] = row1Network;
            row1[5] = row1DNS1;
            row1[6] = row1DNS2;
            row1[7] = row1DomainName;

            Parameter[] row2 = new Parameter[8];
            row2[0] = row2NetworkName;
            row2[1] = row2dhcp;
            row2[2] = row2IPAddress;
            row2[3] = row2Gateway;
            row2[4] = row2Network;
            row2[5] = row2DNS1;
            row2[6] = row2DNS2;
            row2[7] = row2DomainName;
            // The row count here, 2, has to match the number of row arrays built above.
            ParameterList[] rows = new ParameterList[2];
            rows[0] = new ParameterList(row1);
            rows[1] = new ParameterList(row2);
            // Options and values are built from the same rows array. Both show the same two rows,
            // with identical Parameter objects in each cell.
            networkParm.setOptions(new ParameterList(rows));
            networkParm.setValues(new ParameterList(rows));
            networkParm.setVisibility(Parameter.Visible.ACTIVE);
        }
    }
    /**
     * Method: processNameAndSourceParmsForCreateVS
     * Description: This method processes the nameAndSource tab parameters for creation of virtual server requests.
     * Parameters
     * ->Name
     * ->Source (existing virtual server or operating system, depending on the host type)
     */
    private void processNameAndSourceParmsForCreateVS(ParameterList parmList, int action)
    {
        // set the name parameters and its attributes
        ParameterText nameParm = (ParameterText) parmList.getParameter(15);
        // The name is given bounds of 3 and 10 and is flagged for validation before the tab is
        // shown.
        if (nameParm != null) {
            nameParm.setVisibility(Parameter.Visible.ACTIVE);
            nameParm.setMin(3);
            nameParm.setMax(10);
            nameParm.setValidationRequired(true);
        }

        // Source Parameters: existing virtual server list for host type 5 on action 3
        if (hostType == ZVM) {
            // The existing-virtual-server list is filled only when hostType is 5 and action is 3.
            // For any other action, the parameter is left as it came in.
            if (action == 3) {
                ParameterSelectionList existingVirtualServerParm = (ParameterSelectionList) parmList.getParameter(76);
                if (existingVirtualServerParm != null) {
                    existingVirtualServerParm.setVisibility(Parameter.Visible.CONSTANT);
                    existingVirtualServerParm.setValidationRequired(true);
                    Selection[] selArray = new Selection[5];
                    // Builds five choices, with IDs EXISTING_VS_0 to EXISTING_VS_4 and labels
                    // VirtualServer0 to VirtualServer4. getExistingVirtualServer returns one of
                    // these IDs.
                    for (int i = 0; i < selArray.length; i++) {
                        selArray[i] = new Selection("EXISTING_VS_"+i, "VirtualServer"+i);
                    }
                    SelectionList options = new SelectionList(selArray);
                    existingVirtualServerParm.setOptions(options);
                    existingVirtualServerParm.setResourceId("Source");
                    existingVirtualServerParm.setResourceInstanceName("SourceResourceInstance");
                    existingVirtualServerParm.setPropertyName("ExistingVirtualServer");
                }
            }
        }
        if (hostType == POWER_HMC) {
                    ParameterSelectionList operatingSystemParm = (ParameterSelectionList) parmList.getParameter(17);
                    // The action check sits inside the null check, so parameter 17 is also left
                    // unchanged for actions other than 3.
                    if (operatingSystemParm != null && action == 3) {
                        operatingSystemParm.setVisibility(Parameter.Visible.CONSTANT);
                        Selection i5OS = new Selection("I5OS", "i5/OS");
                        Selection linux = new Selection("LINUX", "Aix/Linux");
                        // Options list Aix/Linux before i5/OS. The values list preselects only
                        // Aix/Linux as the default choice.
                        SelectionList options = new SelectionList(new Selection[]{linux, i5OS});
                        SelectionList values = new SelectionList(new Selection[]{linux});
                        operatingSystemParm.setOptions(options);
                        operatingSystemParm.setValues(values);
                        operatingSystemParm.setResourceId("AllocationId");
                        operatingSystemParm.setPropertyName("OperatingSystem");
                    }
        }
    }

              /**
     * Retrieve the selected Existing Virtual Server from the Source tab.
     *
     * @param parmList  the current state of the parameters
     *
     * @return  a String containing the existing virtual server ID
     */
    private String getExistingVirtualServer ( ParameterList parmList)
    {
        String existingVS="";
        if (hostType == ZVM) {
            ParameterSelectionList existingVSParm = (ParameterSelectionList) parmList.getParameter(76);
                    // A parameter marked NOT_SUPPORTED is ignored even if it holds values.
                    if (existingVSParm != null &&  (existingVSParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)) {
                        SelectionList valueList = existingVSParm.getValues();
                        if (valueList != null) {
                            // The selection array is expected to hold at least one entry. Only the
                            // first entry is read, and any later ones are ignored.
                            Selection values[] = valueList.getSelections();
                            //there only going to be one selected
                            existingVS= values[0].getId();
       }
                    }
                }
        return existingVS;
    }



    // Fills the memory parameters with mock options and defaults for the current host type.
    private void processMemoryParmsForCreateVS(ParameterList parmList, String existingVS, int action) {

        // These values are compared with the static hostType. The numbers have no meaning beyond
        // these comparisons.
        final int HMC_TYPE = 5;
        final int NPAR_LEGACY_TYPE = 6;
        final int NPAR_PRIMARY_TYPE = 7;
        final int VIO_TYPE = 0;

        if (hostType == HMC_TYPE) {
            Parameter.Visible vsmVisibility;
            // Action 1001 makes both memory tables INACTIVE, and every other action makes them
            // CONSTANT. This sets only the table's visibility; the cells inside each row keep
            // their own settings.
            if (action == 1001) {
                vsmVisibility = Parameter.Visible.INACTIVE;
            } else {
                vsmVisibility = Parameter.Visible.CONSTANT;
            }

            // The cast runs before the null check. If parameter 79 exists but is not a
            // ParameterTable, a ClassCastException is thrown. Only an absent parameter is skipped.
            ParameterTable initialMemoryParm = (ParameterTable) parmList
                    .getParameter(79);
            if (initialMemoryParm != null) {
                // Every row holds three cells in a fixed order with ids 1, 2 and 3: unit id, unit
                // name and size. The id and name cells carry the same unit text and are CONSTANT,
                // so only the size cell is editable.
                Parameter[] rowA = new Parameter[3];
                ParameterText initialRowAId = new ParameterText(1, "InitialUnitsId",
                        "Initial Units id", 0L, 0L);
                initialRowAId.setValue("KB");
                initialRowAId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowAId.setResourceId("Memory");
                initialRowAId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowAId.setPropertyName("InitialMemoryUnitId");

                ParameterText initialRowAName = new ParameterText(2, "InitialUnitsName",
                        "Initial units name", 0L, 0L);
                initialRowAName.setValue("KB");
                initialRowAName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowAName.setResourceId("Memory");
                initialRowAName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowAName.setPropertyName("InitialMemoryUnitName");

                // The KB row is the only one with a minimum above 1 and a step above 1. Its
                // default of 2048 equals 128 steps of 16 and lies inside the 1024 to 9999999
                // range.
                ParameterLong initialRowASize = new ParameterLong(3, "InitialMemorySize",
                        "Initial memory size", 1024L, 9999999L);
                initialRowASize.setValue(2048L);
                initialRowASize.setIncrement(16L);
                initialRowASize.setVisibility(Parameter.Visible.ACTIVE);
                initialRowASize.setResourceId("Memory");
                initialRowASize.setResourceInstanceName(
                        "MemoryResourceInstance");
                initialRowASize.setPropertyName("InitialMemory");

                rowA[0] = initialRowAId;
                rowA[1] = initialRowAName;
                rowA[2] = initialRowASize;

                Parameter[] rowB = new Parameter[3];
                ParameterText initialRowBId = new ParameterText(1, "InitialUnitsId",
                        "Initial Units id", 0L, 0L);
                initialRowBId.setValue("MB");
                initialRowBId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowBId.setResourceId("Memory");
                initialRowBId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowBId.setPropertyName("InitialMemoryUnitId");

                ParameterText initialRowBName = new ParameterText(2, "InitialUnitsName",
                        "Initial units name", 0L, 0L);
                initialRowBName.setValue("MB");
                initialRowBName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowBName.setResourceId("Memory");
                initialRowBName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowBName.setPropertyName("InitialMemoryUnitName");

                // From the MB row onward, the size has a minimum of 1 and a step of 1.
                ParameterLong initialRowBSize = new ParameterLong(3, "InitialMemorySize",
                        "Initial memory size", 1L, 9999999L);
                initialRowBSize.setValue(2L);
                initialRowBSize.setIncrement(1L);
                initialRowBSize.setVisibility(Parameter.Visible.ACTIVE);
                initialRowBSize.setResourceId("Memory");
                initialRowBSize.setResourceInstanceName(
                        "MemoryResourceInstance");
                initialRowBSize.setPropertyName("InitialMemory");

                rowB[0] = initialRowBId;
                rowB[1] = initialRowBName;
                rowB[2] = initialRowBSize;

                Parameter[] rowC = new Parameter[3];
                ParameterText initialRowCId = new ParameterText(1, "InitialUnitsId",
                        "Initial Units id", 0L, 0L);
                initialRowCId.setValue("GB");
                initialRowCId.setResourceId("Memory");
                initialRowCId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowCId.setPropertyName("InitialMemoryUnitId");
                initialRowCId.setVisibility(Parameter.Visible.CONSTANT);

                ParameterText initialRowCName = new ParameterText(2, "InitialUnitsName",
                        "Initial units name", 0L, 0L);
                initialRowCName.setValue("GB");
                initialRowCName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowCName.setResourceId("Memory");
                initialRowCName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowCName.setPropertyName("InitialMemoryUnitName");

                ParameterLong initialRowCSize = new ParameterLong(3, "InitialMemorySize",
                        "Initial memory size", 1L, 9999999L);
                initialRowCSize.setValue(1L);
                initialRowCSize.setIncrement(1L);
                initialRowCSize.setVisibility(Parameter.Visible.ACTIVE);
                initialRowCSize.setResourceId("Memory");
                initialRowCSize.setResourceInstanceName(
                        "MemoryResourceInstance");
                initialRowCSize.setPropertyName("InitialMemory");

                rowC[0] = initialRowCId;
                rowC[1] = initialRowCName;
                rowC[2] = initialRowCSize;

                Parameter[] rowD = new Parameter[3];
                ParameterText initialRowDId = new ParameterText(1, "InitialUnitsId",
                        "Initial Units id", 0L, 0L);
                initialRowDId.setValue("TB");
                initialRowDId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowDId.setResourceId("Memory");
                initialRowDId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowDId.setPropertyName("InitialMemoryUnitId");

                ParameterText initialRowDName = new ParameterText(2, "InitialUnitsName",
                        "Initial units name", 0L, 0L);
                initialRowDName.setValue("TB");
                initialRowDName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowDName.setResourceId("Memory");
                initialRowDName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowDName.setPropertyName("InitialMemoryUnitName");

                ParameterLong initialRowDSize = new ParameterLong(3, "InitialMemorySize",
                        "Initial memory size", 1L, 9999999L);
                initialRowDSize.setValue(1L);
                initialRowDSize.setIncrement(1L);
                initialRowDSize.setVisibility(Parameter.Visible.ACTIVE);
                initialRowDSize.setResourceId("Memory");
                initialRowDSize.setResourceInstanceName(
                        "MemoryResourceInstance");
                initialRowDSize.setPropertyName("InitialMemory");

                rowD[0] = initialRowDId;
                rowD[1] = initialRowDName;
                rowD[2] = initialRowDSize;

                Parameter[] rowE = new Parameter[3];
                ParameterText initialRowEId = new ParameterText(1, "InitialUnitsId",
                        "Initial Units id", 0L, 0L);
                initialRowEId.setValue("PB");
                initialRowEId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowEId.setResourceId("Memory");
                initialRowEId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowEId.setPropertyName("InitialMemoryUnitId");

                ParameterText initialRowEName = new ParameterText(2, "InitialUnitsName",
                        "Initial units name", 0L, 0L);
                initialRowEName.setValue("PB");
                initialRowEName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowEName.setResourceId("Memory");
                initialRowEName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowEName.setPropertyName("InitialMemoryUnitName");

                // The larger units get tighter upper bounds. PB stops at 16384 and EB at 16, while
                // KB through TB allow up to 9999999.
                ParameterLong initialRowESize = new ParameterLong(3, "InitialMemorySize",
                        "Initial memory size", 1L, 16384L);
                initialRowESize.setValue(1L);
                initialRowESize.setIncrement(1L);
                initialRowESize.setVisibility(Parameter.Visible.ACTIVE);
                initialRowESize.setResourceId("Memory");
                initialRowESize.setResourceInstanceName(
                        "MemoryResourceInstance");
                initialRowESize.setPropertyName("InitialMemory");

                rowE[0] = initialRowEId;
                rowE[1] = initialRowEName;
                rowE[2] = initialRowESize;

                Parameter[] rowF = new Parameter[3];
                ParameterText initialRowFId = new ParameterText(1, "InitialUnitsId",
                        "Initial Units id", 0L, 0L);
                initialRowFId.setValue("EB");
                initialRowFId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowFId.setResourceId("Memory");
                initialRowFId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowFId.setPropertyName("InitialMemoryUnitId");

                ParameterText initialRowFName = new ParameterText(2, "InitialUnitsName",
                        "Initial units name", 0L, 0L);
                initialRowFName.setValue("EB");
                initialRowFName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowFName.setResourceId("Memory");
                initialRowFName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowFName.setPropertyName("InitialMemoryUnitName");

                ParameterLong initialRowFSize = new ParameterLong(3, "InitialMemorySize",
                        "Initial memory size", 1L, 16L);
                initialRowFSize.setValue(1L);
                initialRowFSize.setIncrement(1L);
                initialRowFSize.setVisibility(Parameter.Visible.ACTIVE);
                initialRowFSize.setResourceId("Memory");
                initialRowFSize.setResourceInstanceName(
                        "MemoryResourceInstance");
                initialRowFSize.setPropertyName("InitialMemory");

                rowF[0] = initialRowFId;
                rowF[1] = initialRowFName;
                rowF[2] = initialRowFSize;

                // There are six options, in ascending unit order: KB, MB, GB, TB, PB, EB.
                ParameterList[] initialRows = new ParameterList[6];
                initialRows[0] = new ParameterList(rowA);
                initialRows[1] = new ParameterList(rowB);
                initialRows[2] = new ParameterList(rowC);
                initialRows[3] = new ParameterList(rowD);
                initialRows[4] = new ParameterList(rowE);
                initialRows[5] = new ParameterList(rowF);
                initialMemoryParm.setOptions(new ParameterList(initialRows));

                // The default row is the MB row (2 MB) for a new server and the GB row (1 GB) for
                // an existing one. The value row is built from the same Parameter objects as the
                // matching option row.
                ParameterList[] memRows = new ParameterList[1];
                memRows[0] = new ParameterList(rowB);
                if (existingVS.length() > 0) {
                    memRows[0] = new ParameterList(rowC);
                }
                initialMemoryParm.setValues(new ParameterList(memRows));
                // Visibility is set after options and values, and it depends only on action.
                initialMemoryParm.setVisibility(vsmVisibility);
            }

            // Parameter 80 follows the same rule as 79: the cast happens first, and a parameter of
            // the wrong type throws instead of being skipped.
            ParameterTable maximumMemoryParm = (ParameterTable) parmList
                    .getParameter(80);
            if (maximumMemoryParm != null) {
                // This table mirrors the initial-memory table in row order, cell ids and bounds.
                // It uses Max* names and the MaxMemory property.
                Parameter[] rowA = new Parameter[3];
                ParameterText initialRowAId = new ParameterText(1, "MaxUnitsId", "Max Units id",
                        0L, 0L);
                initialRowAId.setValue("KB");
                initialRowAId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowAId.setResourceId("Memory");
                initialRowAId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowAId.setPropertyName("MaxMemoryUnitId");

                ParameterText initialRowAName = new ParameterText(2, "MaxUnitsName",
                        "Max units name", 0L, 0L);
                initialRowAName.setValue("KB");
                initialRowAName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowAName.setResourceId("Memory");
                initialRowAName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowAName.setPropertyName("MaxMemoryUnitName");

                ParameterLong initialRowASize = new ParameterLong(3, "MaxMemorySize",
                        "Max memory size", 1024L, 9999999L);
                initialRowASize.setValue(2048L);
                initialRowASize.setIncrement(16L);
                initialRowASize.setVisibility(Parameter.Visible.ACTIVE);
                initialRowASize.setResourceId("Memory");
                initialRowASize.setResourceInstanceName(
                        "MemoryResourceInstance");
                initialRowASize.setPropertyName("MaxMemory");

                rowA[0] = initialRowAId;
                rowA[1] = initialRowAName;
                rowA[2] = initialRowASize;

                Parameter[] rowB = new Parameter[3];
                ParameterText initialRowBId = new ParameterText(1, "MaxUnitsId", "Max Units id",
                        0L, 0L);
                initialRowBId.setValue("MB");
                initialRowBId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowBId.setResourceId("Memory");
                initialRowBId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowBId.setPropertyName("MaxMemoryUnitId");

                ParameterText initialRowBName = new ParameterText(2, "MaxUnitsName",
                        "Max units name", 0L, 0L);
                initialRowBName.setValue("MB");
                initialRowBName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowBName.setResourceId("Memory");
                initialRowBName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowBName.setPropertyName("MaxMemoryUnitName");

                ParameterLong initialRowBSize = new ParameterLong(3, "MaxMemorySize",
                        "Max memory size", 1L, 9999999L);
                initialRowBSize.setValue(2L);
                initialRowBSize.setIncrement(1L);
                initialRowBSize.setVisibility(Parameter.Visible.ACTIVE);
                initialRowBSize.setResourceId("Memory");
                initialRowBSize.setResourceInstanceName(
                        "MemoryResourceInstance");
                initialRowBSize.setPropertyName("MaxMemory");

                rowB[0] = initialRowBId;
                rowB[1] = initialRowBName;
                rowB[2] = initialRowBSize;

                Parameter[] rowC = new Parameter[3];
                ParameterText initialRowCId = new ParameterText(1, "MaxUnitsId", "Max Units id",
                        0L, 0L);
                initialRowCId.setValue("GB");
                initialRowCId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowCId.setResourceId("Memory");
                initialRowCId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowCId.setPropertyName("MaxMemoryUnitId");

                ParameterText initialRowCName = new ParameterText(2, "MaxUnitsName",
                        "Max units name", 0L, 0L);
                initialRowCName.setValue("GB");
                initialRowCName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowCName.setResourceId("Memory");
                initialRowCName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowCName.setPropertyName("MaxMemoryUnitName");

                ParameterLong initialRowCSize = new ParameterLong(3, "MaxMemorySize",
                        "Max memory size", 1L, 9999999L);
                // The GB row is always the default row of this table, so this value decides the
                // default maximum. A new server gets 2 MB initial and 1 GB maximum. An existing
                // one gets 1 GB initial and 4 GB maximum.
                if (existingVS.length() > 0) {
                    initialRowCSize.setValue(4L);
                } else {
                    initialRowCSize.setValue(1L);
                }
                initialRowCSize.setIncrement(1L);
                initialRowCSize.setVisibility(Parameter.Visible.ACTIVE);
                initialRowCSize.setResourceId("Memory");
                initialRowCSize.setResourceInstanceName(
                        "MemoryResourceInstance");
                initialRowCSize.setPropertyName("MaxMemory");

                rowC[0] = initialRowCId;
                rowC[1] = initialRowCName;
                rowC[2] = initialRowCSize;

                Parameter[] rowD = new Parameter[3];
                ParameterText initialRowDId = new ParameterText(1, "MaxUnitsId", "Max Units id",
                        0L, 0L);
                initialRowDId.setValue("TB");
                initialRowDId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowDId.setResourceId("Memory");
                initialRowDId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowDId.setPropertyName("MaxMemoryUnitId");

                ParameterText initialRowDName = new ParameterText(2, "MaxUnitsName",
                        "Max units name", 0L, 0L);
                initialRowDName.setValue("TB");
                initialRowDName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowDName.setResourceId("Memory");
                initialRowDName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowDName.setPropertyName("MaxMemoryUnitName");

                ParameterLong initialRowDSize = new ParameterLong(3, "MaxMemorySize",
                        "Max memory size", 1L, 9999999L);
                initialRowDSize.setValue(1L);
                initialRowDSize.setIncrement(1L);
                initialRowDSize.setVisibility(Parameter.Visible.ACTIVE);
                initialRowDSize.setResourceId("Memory");
                initialRowDSize.setResourceInstanceName(
                        "MemoryResourceInstance");
                initialRowDSize.setPropertyName("MaxMemory");

                rowD[0] = initialRowDId;
                rowD[1] = initialRowDName;
                rowD[2] = initialRowDSize;

                Parameter[] rowE = new Parameter[3];
                ParameterText initialRowEId = new ParameterText(1, "MaxUnitsId", "Max Units id",
                        0L, 0L);
                initialRowEId.setValue("PB");
                initialRowEId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowEId.setResourceId("Memory");
                initialRowEId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowEId.setPropertyName("MaxMemoryUnitId");

                ParameterText initialRowEName = new ParameterText(2, "MaxUnitsName",
                        "Max units name", 0L, 0L);
                initialRowEName.setValue("PB");
                initialRowEName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowEName.setResourceId("Memory");
                initialRowEName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowEName.setPropertyName("MaxMemoryUnitName");

                ParameterLong initialRowESize = new ParameterLong(3, "MaxMemorySize",
                        "Max memory size", 1L, 16384L);
                initialRowESize.setValue(1L);
                initialRowESize.setIncrement(1L);
                initialRowESize.setVisibility(Parameter.Visible.ACTIVE);

                rowE[0] = initialRowEId;
                rowE[1] = initialRowEName;
                rowE[2] = initialRowESize;

                Parameter[] rowF = new Parameter[3];
                ParameterText initialRowFId = new ParameterText(1, "MaxUnitsId", "Max Units id",
                        0L, 0L);
                initialRowFId.setValue("EB");
                initialRowFId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowFId.setResourceId("Memory");
                initialRowFId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowFId.setPropertyName("MaxMemoryUnitId");

                ParameterText initialRowFName = new ParameterText(2, "MaxUnitsName",
                        "Max units name", 0L, 0L);
                initialRowFName.setValue("EB");
                initialRowFName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowFName.setResourceId("Memory");
                initialRowFName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowFName.setPropertyName("MaxMemoryUnitName");

                ParameterLong initialRowFSize = new ParameterLong(3, "MaxMemorySize",
                        "Max memory size", 1L, 16L);
                initialRowFSize.setValue(1L);
                initialRowFSize.setIncrement(1L);
                initialRowFSize.setVisibility(Parameter.Visible.ACTIVE);

                rowF[0] = initialRowFId;
                rowF[1] = initialRowFName;
                rowF[2] = initialRowFSize;

                // The order here matches the initial-memory options: KB, MB, GB, TB, PB, EB.
                ParameterList[] maximumRows = new ParameterList[6];
                maximumRows[0] = new ParameterList(rowA);
                maximumRows[1] = new ParameterList(rowB);
                maximumRows[2] = new ParameterList(rowC);
                maximumRows[3] = new ParameterList(rowD);
                maximumRows[4] = new ParameterList(rowE);
                maximumRows[5] = new ParameterList(rowF);
                maximumMemoryParm.setOptions(new ParameterList(maximumRows));

                ParameterList[] memRows = new ParameterList[1];
                // Unlike the initial-memory table, the default here is the GB row whether or not
                // existingVS is empty.
                memRows[0] = new ParameterList(rowC);
                maximumMemoryParm.setValues(new ParameterList(memRows));
                maximumMemoryParm.setVisibility(vsmVisibility);
            }
        } else if ((hostType == NPAR_PRIMARY_TYPE) || (hostType == NPAR_LEGACY_TYPE)) {
            // The cast is the same as in the HMC branch: a parameter 79 that is not a
            // ParameterTable throws before the null check.
            ParameterTable minimumMemoryParm = (ParameterTable) parmList
                    .getParameter(79);
            if (minimumMemoryParm != null) {
                Parameter[] rowA = new Parameter[3];
                ParameterText minimumRowAId = new ParameterText(1, "InitialUnitsId",
                        "Initial Units id", 0L, 0L);
                minimumRowAId.setValue("KB");
                minimumRowAId.setVisibility(Parameter.Visible.CONSTANT);
                minimumRowAId.setResourceId("Memory");
                minimumRowAId
                        .setResourceInstanceName("MemoryResourceInstance");
                minimumRowAId.setPropertyName("InitialMemoryUnitId");

                ParameterText minimumRowAName = new ParameterText(2, "InitialUnitsName",
                        "Initial units name", 0L, 0L);
                minimumRowAName.setValue("KB");
                minimumRowAName.setVisibility(Parameter.Visible.CONSTANT);
                minimumRowAName.setResourceId("Memory");
                minimumRowAName
                        .setResourceInstanceName("MemoryResourceInstance");
                minimumRowAName.setPropertyName("InitialMemoryUnitName");

                ParameterLong minimumRowASize = new ParameterLong(3, "InitialMemorySize",
                        "Initial memory size", 1024L, 9999999L);
                minimumRowASize.setValue(2048L);
                minimumRowASize.setIncrement(16L);
                minimumRowASize.setVisibility(Parameter.Visible.ACTIVE);
                minimumRowASize.setResourceId("Memory");
                minimumRowASize.setResourceInstanceName(
                        "MemoryResourceInstance");
                minimumRowASize.setPropertyName("InitialMemory");

                rowA[0] = minimumRowAId;
                rowA[1] = minimumRowAName;
                rowA[2] = minimumRowASize;

                Parameter[] rowB = new Parameter[3];
                ParameterText minimumRowBId = new ParameterText(1, "InitialUnitsId",
                        "Initial Units id", 0L, 0L);
                minimumRowBId.setValue("MB");
                minimumRowBId.setVisibility(Parameter.Visible.CONSTANT);
                minimumRowBId.setResourceId("Memory");
                minimumRowBId
                        .setResourceInstanceName("MemoryResourceInstance");
                minimumRowBId.setPropertyName("InitialMemoryUnitId");

                ParameterText minimumRowBName = new ParameterText(2, "InitialUnitsName",
                        "Initial units name", 0L, 0L);
                minimumRowBName.setValue("MB");
                minimumRowBName.setVisibility(Parameter.Visible.CONSTANT);
                minimumRowBName.setResourceId("Memory");
                minimumRowBName
                        .setResourceInstanceName("MemoryResourceInstance");
                minimumRowBName.setPropertyName("InitialMemoryUnitName");

                ParameterLong minimumRowBSize = new ParameterLong(3, "InitialMemorySize",
                        "Initial memory size", 1L, 9999999L);
                minimumRowBSize.setValue(2L);
                minimumRowBSize.setIncrement(1L);
                minimumRowBSize.setVisibility(Parameter.Visible.ACTIVE);
                minimumRowBSize.setResourceId("Memory");
                minimumRowBSize.setResourceInstanceName(
                        "MemoryResourceInstance");
                minimumRowBSize.setPropertyName("InitialMemory");

                rowB[0] = minimumRowBId;
                rowB[1] = minimumRowBName;
                rowB[2] = minimumRowBSize;

                Parameter[] rowC = new Parameter[3];
                ParameterText minimumRowCId = new ParameterText(1, "InitialUnitsId",
                        "Initial Units id", 0L, 0L);
                minimumRowCId.setValue("GB");
                minimumRowCId.setResourceId("Memory");
                minimumRowCId
                        .setResourceInstanceName("MemoryResourceInstance");
                minimumRowCId.setPropertyName("InitialMemoryUnitId");
                minimumRowCId.setVisibility(Parameter.Visible.CONSTANT);

                ParameterText minimumRowCName = new ParameterText(2, "InitialUnitsName",
                        "Initial units name", 0L, 0L);
                minimumRowCName.setValue("GB");
                minimumRowCName.setVisibility(Parameter.Visible.CONSTANT);
                minimumRowCName.setResourceId("Memory");
                minimumRowCName
                        .setResourceInstanceName("MemoryResourceInstance");
                minimumRowCName.setPropertyName("InitialMemoryUnitName");

                ParameterLong minimumRowCSize = new ParameterLong(3, "InitialMemorySize",
                        "Initial memory size", 1L, 9999999L);
                minimumRowCSize.setValue(1L);
                minimumRowCSize.setIncrement(1L);
                minimumRowCSize.setVisibility(Parameter.Visible.ACTIVE);
                minimumRowCSize.setResourceId("Memory");
                minimumRowCSize.setResourceInstanceName(
                        "MemoryResourceInstance");
                minimumRowCSize.setPropertyName("InitialMemory");

                rowC[0] = minimumRowCId;
                rowC[1] = minimumRowCName;
                rowC[2] = minimumRowCSize;

                // Only three units are offered here, KB, MB and GB, with the same bounds and steps
                // as the matching HMC rows.
                ParameterList[] minimumRows = new ParameterList[3];
                minimumRows[0] = new ParameterList(rowA);
                minimumRows[1] = new ParameterList(rowB);
                minimumRows[2] = new ParameterList(rowC);
                minimumMemoryParm.setOptions(new ParameterList(minimumRows));

                // The default is the MB row (2 MB) whatever existingVS holds.
                ParameterList[] memRows = new ParameterList[1];
                memRows[0] = new ParameterList(rowB);
                minimumMemoryParm.setValues(new ParameterList(memRows));
                // The table stays CONSTANT whatever the action, because this branch does not read
                // action.
                minimumMemoryParm.setVisibility(Parameter.Visible.CONSTANT);
            }
        } else if (hostType == VIO_TYPE) {
            // operatingSystem is fixed, so the LINUX branch is the one taken. Either branch gives
            // the same limits: 256 to 16384 in steps of 256, which allows 64 values (16384 / 256).
            String operatingSystem = "LINUX";
            // If parameter 3 exists but is not a ParameterLong, the cast throws before the null
            // check.
            ParameterLong assignedMemoryParm = (ParameterLong) parmList
                    .getParameter(3);
            if (assignedMemoryParm != null) {
                assignedMemoryParm.setValue(256L);
                if (operatingSystem.equals("LINUX")) {
                    assignedMemoryParm.setMin(256L);
                    assignedMemoryParm.setMax(16384L);
                    assignedMemoryParm.setIncrement(256L);
                } else {
                    assignedMemoryParm.setMin(256L);
                    assignedMemoryParm.setMax(16384L);
                    assignedMemoryParm.setIncrement(256L);
                }
                assignedMemoryParm.setResourceId("MemoryId");
                assignedMemoryParm.setPropertyName("AssignedMemorySize");
                assignedMemoryParm.setPropertyType(8);
                assignedMemoryParm.setVisibility(Parameter.Visible.ACTIVE);
            }
            // If parameter 5 exists but is not a ParameterSelectionList, the cast throws before
            // the null check.
            ParameterSelectionList memoryUnitsParm = (ParameterSelectionList) parmList
                    .getParameter(5);
            if (memoryUnitsParm != null) {
                // The unit choice is CONSTANT while the size in parameter 3 is ACTIVE, so only the
                // number can be edited.
                memoryUnitsParm.setVisibility(Parameter.Visible.CONSTANT);
                // The same mb object is both the first option and the preselected value. MB is the
                // default unit, and GB is the only alternative offered.
                Selection mb = new Selection("MB", "MB");
                Selection gb = new Selection("GB", "GB");
                Selection[] selArray = new Selection[2];
                selArray[0] = mb;
                selArray[1] = gb;
                SelectionList options = new SelectionList(selArray);
                Selection[] valArray = new Selection[1];
                valArray[0] = mb;
                SelectionList values = new SelectionList(valArray);
                memoryUnitsParm.setOptions(options);
                memoryUnitsParm.setValues(values);
                memoryUnitsParm.setResourceId("MemoryId");
                memoryUnitsParm.setPropertyName("MemoryUnits");
            }
        }
    }



    /**
     * Fills the processor parameters for the host type held in the static field. Host type 5 sets
     * initial and maximum processors and builds the processor table. Host types 6 and 7 set only
     * parameter 8. Any other host type leaves the list untouched. Each parameter is looked up by
     * id, and a missing id just skips its block.
     */
    private void
    processProcessorParms ( ParameterList paramList, String operatingSystem, int capabilityActionId ) {

        if ( hostType == ZVM ) {
            ParameterLong initialProcParm = (ParameterLong) paramList.getParameter( 8 );

            if ( null != initialProcParm ) {
                // An empty string counts as "no operating system" and picks the lower default.
                // operatingSystem must not be null once parameter 8 or 10 is present, because
                // length() is called on it.
                if ( operatingSystem.length() > 0 ) {
                    initialProcParm.setValue( 2L );
                }
                else {
                    initialProcParm.setValue( 1L );
                }
                initialProcParm.setMin( 1L );
                initialProcParm.setMax( 16L );
                initialProcParm.setIncrement( 1L );
                initialProcParm.setResourceId( "Processor" );
                initialProcParm.setResourceInstanceName( "ProcessorResourceInstance" );
                initialProcParm.setPropertyName( "InitialProc" );
                initialProcParm.setPropertyType( 8 );
                // On host type 5 the initial count gets values and limits but is marked not
                // supported. Host types 6 and 7 mark the same parameter 8 active.
                initialProcParm.setVisibility( Parameter.Visible.NOT_SUPPORTED );
            }

            ParameterLong maximumProcParm = (ParameterLong) paramList.getParameter( 10 );

            if ( null != maximumProcParm ) {
                if ( operatingSystem.length() > 0 ) {
                    maximumProcParm.setValue( 4L );
                }
                else {
                    maximumProcParm.setValue( 1L );
                }
                maximumProcParm.setMin( 1L );
                maximumProcParm.setMax( 32L );
                maximumProcParm.setIncrement( 1L );
                maximumProcParm.setResourceId( "Processor" );
                maximumProcParm.setResourceInstanceName( "ProcessorResourceInstance" );
                maximumProcParm.setPropertyName( "MaximumProc" );
                maximumProcParm.setPropertyType( 8 );

                // visibility of the maximum depends on the action
                if ( capabilityActionId == 4 ) {
                    // Action 4 makes the maximum editable, and action 1001 shows it greyed. The
                    // add and remove buttons below follow the same action 4 test.
                    maximumProcParm.setVisibility( Parameter.Visible.ACTIVE );
                }
                else if ( capabilityActionId == 1001 ) {
                    maximumProcParm.setVisibility( Parameter.Visible.INACTIVE );
                }
                else {
                    maximumProcParm.setVisibility( Parameter.Visible.NOT_SUPPORTED );
                }
            }

            // The table allows between 0 and 1 as its limits, independent of the number of rows
            // generated below.
            ParameterTable processorTypeParmTable = (ParameterTable) paramList.getParameter( 181 );

            if ( null != processorTypeParmTable ) {
                processorTypeParmTable.setMin( 0L );
                processorTypeParmTable.setMax( 1L );

                Vector<ParameterTable.ColumnHeading> procutilizerColHeads = new Vector<ParameterTable.ColumnHeading>();

                // The three headings must stay in the same order as the entries of each row:
                // address, type, dedicated.
                procutilizerColHeads.add(processorTypeParmTable.new ColumnHeading( "CPU Address", "cli", ParameterTable.ColumnType.TEXT));
                procutilizerColHeads.add(processorTypeParmTable.new ColumnHeading( "Processor Type", "cli", ParameterTable.ColumnType.SELECTION_LIST));
                procutilizerColHeads.add(processorTypeParmTable.new ColumnHeading( "Dedicated", "cli", ParameterTable.ColumnType.TEXT));
                processorTypeParmTable.setColumnHeadingList(procutilizerColHeads);

                // create the options (list of selections) for the Processor Type, parm inside the table, ex. CP, IFL, ICF

                Selection[] processorTypeList = new Selection[3];
                Selection processorTypeIFL = new Selection("IFL","IFL");
                Selection processorTypeCP = new Selection("CP","CP");
                Selection processorTypeICF = new Selection("ICF","ICF");

                processorTypeList[0] = processorTypeIFL;
                processorTypeList[1] = processorTypeCP;
                processorTypeList[2] = processorTypeICF;

                SelectionList processorTypeOptions = new SelectionList(processorTypeList);

                // get the number of rows for the table based on the maximum parm for processors
                int nbrRows = Integer.parseInt(new Long(maximumProcParm.getValue()).toString());

                // Table options are created as a parameter list containing rows.

                // Each row is a parameter list containing text, selection list and boolean (checkbox)

                ParameterList[] row = new ParameterList[nbrRows];

                // The row count is the value just given to parameter 10: 4 rows when an operating
                // system name is passed, 1 row when it is empty. The table block therefore relies
                // on parameter 10 being present in the list. The count goes through
                // Integer.parseInt, so a value above the int range would throw
                // NumberFormatException.
                for (int i = 0; i < nbrRows; i++) {
                    Parameter[] processorTypeParms = new Parameter[3];
                    ParameterText cpuAddr = new ParameterText(178, "CPUAddress", "CPU Address", 0L, 0L);
                    // The address is "0" followed by the 1-based row number, so row index 0 gives
                    // "01" and row index 3 gives "04". From the tenth row on, the text gets
                    // longer, so row index 9 gives "010".
                    cpuAddr.setValue("0" + Integer.toString(i+1));
                    cpuAddr.setVisibility(Parameter.Visible.CONSTANT);
                    cpuAddr.setResourceId("CPUAddress" + i);
                    cpuAddr.setResourceInstanceName("CPUAddressResourceInstance");
                    cpuAddr.setPropertyName("CPUAddress");

                    ParameterSelectionList type = new ParameterSelectionList(179, "ProcessorType", "Processor type", 1L, 1L);
                    // One SelectionList instance is shared by all rows and by the standalone
                    // parameter 179 below. All of them offer the same three choices in the same
                    // order: IFL, CP, ICF.
                    type.setOptions(processorTypeOptions);
                    Selection[] processorTypeSelected = new Selection[1];
                    // Only the third row (i == 2) is a dedicated CP processor, and every other row
                    // is a shared IFL. With an empty operating system there is just one row, so no
                    // CP row appears at all.
                    if(i==2) {processorTypeSelected[0] = processorTypeCP; }
                    else{ processorTypeSelected[0] = processorTypeIFL;}
                    SelectionList processorTypeValue = new SelectionList(processorTypeSelected);
                    type.setValues(processorTypeValue);
                    type.setVisibility(Parameter.Visible.CONSTANT);
                    type.setResourceId("ProcessorType"+i);
                    type.setResourceInstanceName("ProcessorTypeResourceInstance");
                    type.setPropertyName("ProcessorType");

                    ParameterBoolean dedicated = new ParameterBoolean(180, "dedicated", "dedicated");
                    if(i==2) {dedicated.setValue(true); }
                    else{dedicated.setValue(false);}
                    dedicated.setVisibility(Parameter.Visible.CONSTANT);
                    dedicated.setResourceId("Dedicated"+i);
                    dedicated.setResourceInstanceName("DedicatedResourceInstance");
                    dedicated.setPropertyName("Dedicated");

                    processorTypeParms[0] = cpuAddr;
                    processorTypeParms[1] = type;
                    processorTypeParms[2] = dedicated;

                    row[i] = new ParameterList(processorTypeParms);
                }

                // The generated rows become the table's options. Each row is its own ParameterList
                // of three parameters.
                ParameterList ProcessorTypeParmList = new ParameterList(row);
                processorTypeParmTable.setOptions( ProcessorTypeParmList );

                processorTypeParmTable.setVisibility(Parameter.Visible.ACTIVE);

                ParameterConstant addButtonParm = (ParameterConstant) paramList.getParameter( 186 );

                if ( null != addButtonParm ) {
                    // The add button is shown only for action 4. For every other action it is
                    // marked not supported.
                    if ( capabilityActionId == 4 ) {
                        addButtonParm.setVisibility( Parameter.Visible.CONSTANT );
                    }
                    else {
                        addButtonParm.setVisibility( Parameter.Visible.NOT_SUPPORTED );
                    }
                }
                ParameterConstant editButtonParm = (ParameterConstant) paramList.getParameter( 183 );

                if ( null != editButtonParm ) {
                        editButtonParm.setVisibility( Parameter.Visible.CONSTANT );
                }

                ParameterConstant removeButtonParm = (ParameterConstant) paramList.getParameter( 187 );

                if ( null != removeButtonParm ) {
                    // Under action 4 the remove button is shown but inactive. Otherwise it is not
                    // supported.
                    if ( capabilityActionId == 4 ) {
                        removeButtonParm.setVisibility( Parameter.Visible.INACTIVE );
                    }
                    else {
                        removeButtonParm.setVisibility( Parameter.Visible.NOT_SUPPORTED );
                    }
                }

                // the CPU address offered for a new row follows the existing rows
                ParameterText cpuAddressParm = (ParameterText) paramList.getParameter( 178 );

                if ( null != cpuAddressParm ) {
                    cpuAddressParm.setVisibility( Parameter.Visible.CONSTANT );
                    // The address offered for a new row continues after the generated rows. With 4
                    // rows it is "05", and with 1 row it is "02".
                    cpuAddressParm.setValue("0" + Integer.toString(nbrRows+1));
                }

                ParameterSelectionList processorTypeParm = (ParameterSelectionList) paramList.getParameter( 179 );

                if ( null != processorTypeParm ) {
                    processorTypeParm.setVisibility( Parameter.Visible.CONSTANT );

                    // IFL is the preselected processor type for a new row
                    processorTypeParm.setOptions(processorTypeOptions);
                    Selection[] processorTypeSelected = new Selection[1];
                    processorTypeSelected[0] = processorTypeIFL;
                    SelectionList processorTypeValues = new SelectionList(processorTypeSelected);
                    processorTypeParm.setValues(processorTypeValues);
                }
            }
        }
        else if (hostType == KVM || hostType == ZENTERPRISE) {
            // Host types 6 and 7 set only the initial count, make it active, and start it at 1,
            // regardless of the operating system or action.
            ParameterLong minimumProcParm = (ParameterLong) paramList.getParameter( 8 );

            if ( null != minimumProcParm ) {
                minimumProcParm.setValue( 1L );
                minimumProcParm.setMin( 1L );
                minimumProcParm.setMax( 16L );
                minimumProcParm.setIncrement( 1L );
                minimumProcParm.setResourceId( "Processor" );
                minimumProcParm.setResourceInstanceName( "ProcessorResourceInstance" );
                minimumProcParm.setPropertyName( "InitialProc" );
                minimumProcParm.setPropertyType( 8 );
                minimumProcParm.setVisibility( Parameter.Visible.ACTIVE );
            }


        }

    }

    /**
     * Sets up the processor parameters of the given list according to the host type.
     *
     * @param paramList
     * @param operatingSystem
     * @param hostType
     * @param capabilityActionId
     */

    private void
    processProcessorParmsForCreateVS ( ParameterList paramList, String operatingSystem, int hostType, int capabilityActionId ) {

        // The hostType argument shadows the static field, so this method follows the caller's
        // value and ignores the field. Any value other than 0, 1 and 6 falls through to the final
        // branch, which sets parameter 9.
        if ( hostType == POWER_HMC || hostType == POWER_IVM ) {
            ParameterText procModeParm = (ParameterText) paramList.getParameter( 6 );

            if ( null != procModeParm ) {
                procModeParm.setVisibility( Parameter.Visible.ACTIVE );

                String procModeValue = "SHARED";

                procModeParm.setValue( procModeValue );
            }

            ParameterLong sharedProcParm = (ParameterLong) paramList.getParameter( 57 );

            if ( null != sharedProcParm ) {
                sharedProcParm.setValue( 1L );
                sharedProcParm.setMin( 1L );
                sharedProcParm.setMax( 2L );
                sharedProcParm.setIncrement( 1L );
                sharedProcParm.setResourceId( "ProcessorId" );
                sharedProcParm.setPropertyName( "SharedProc" );
                sharedProcParm.setPropertyType( 8 );
                sharedProcParm.setVisibility( Parameter.Visible.ACTIVE );
            }

            ParameterLong dedicatedProcParm = (ParameterLong) paramList.getParameter( 58 );

            if ( null != dedicatedProcParm ) {
                // The dedicated count starts at 2 within 1 to 4 and is inactive, while the shared
                // count starts at 1 within 1 to 2 and is active.
                dedicatedProcParm.setValue( 2L );
                dedicatedProcParm.setMin( 1L );
                dedicatedProcParm.setMax( 4L );
                dedicatedProcParm.setIncrement( 1L );
                dedicatedProcParm.setResourceId( "ProcessorId" );
                dedicatedProcParm.setPropertyName( "DedicatedProc" );
                dedicatedProcParm.setPropertyType( 8 );
                dedicatedProcParm.setVisibility( Parameter.Visible.INACTIVE );
            }
        }
        else if ( hostType == KVM ) {
            ParameterLong initialProcParm = (ParameterLong) paramList.getParameter( 8 );

            if ( null != initialProcParm ) {
                initialProcParm.setValue( 1L );
                initialProcParm.setMin( 1L );
                initialProcParm.setMax( 16L );
                initialProcParm.setIncrement( 1L );
                initialProcParm.setResourceId( "Processor" );
                initialProcParm.setResourceInstanceName( "ProcessorResourceInstance" );
                initialProcParm.setPropertyName( "InitialProc" );
                initialProcParm.setPropertyType( 8 );
                initialProcParm.setVisibility( Parameter.Visible.ACTIVE );
            }
        }
        else {
            ParameterLong assignedProcParm = (ParameterLong) paramList.getParameter( 9 );

            if ( null != assignedProcParm ) {
                assignedProcParm.setValue( 1L );
                assignedProcParm.setMin( 1L );
                assignedProcParm.setMax( 2L );
                assignedProcParm.setIncrement( 1L );
                assignedProcParm.setResourceId( "ProcessorId" );
                assignedProcParm.setPropertyName( "AssignedProc" );
                assignedProcParm.setPropertyType( 8 );
                assignedProcParm.setVisibility( Parameter.Visible.ACTIVE );
            }
        }
    }

    /**
     * Builds one row of the disk table. Row index i is baked into every resource id, the initial
     * priorities and several test values. Passing the same i twice therefore produces rows with
     * identical ids. The platform comes from the static hostType field, not from a parameter.
     */
    private Parameter[]
    buildDiskTableRow ( ParameterList paramList, String diskName, int i, int capabailityActionId ) {
        Parameter[] diskTableRow;

        // Resource ids and instance names carry the row index so that each row's parameters stay
        // distinct.
        ParameterText diskNameParm = new ParameterText( 25, "Disk Name", "Disk Name", 0L, 0L );

        diskNameParm.setValue( diskName );
        diskNameParm.setVisibility( Parameter.Visible.CONSTANT );
        diskNameParm.setPropertyType( 1 );
        diskNameParm.setMin( 1L );
        diskNameParm.setMax( 64L );
        diskNameParm.setResourceId( "DiskName" + i );
        diskNameParm.setResourceInstanceName( "DiskName"+i+"ResourceInstance" );
        diskNameParm.setPropertyName( "DiskName" );

        ParameterText identifier = new ParameterText( 273, "Identifier", "Identifier", 0L, 0L );

        identifier.setValue( "Identifier" + i );
        identifier.setVisibility( Parameter.Visible.HIDDEN );
        identifier.setPropertyType( 1 );
        identifier.setMin( 1L );
        identifier.setMax( 64L );
        identifier.setResourceId( "Identifier" + i );
        identifier.setResourceInstanceName( "Identifier"+i+"ResourceInstance" );
        identifier.setPropertyName( "Identifier" );

        ParameterLong originalPriority = new ParameterLong( 274, "Original Priority", "Original Priority", 0L, 0L );

        // Original and current priority both start at the row index, so the initial ordering
        // equals the row order.
        originalPriority.setValue( i );
        originalPriority.setVisibility( Parameter.Visible.HIDDEN );
        originalPriority.setResourceId( "OriginalPriority" + i );
        originalPriority.setResourceInstanceName( "OriginalPriority"+i+"ResourceInstance" );
        originalPriority.setPropertyName( "OriginalPriority" );

        ParameterLong priority = new ParameterLong( 275, "Priority", "Priority", 0L, 0L );

        priority.setValue( i );
        priority.setVisibility( Parameter.Visible.HIDDEN );
        priority.setResourceId( "Priority" + i );
        priority.setResourceInstanceName( "Priority"+i+"ResourceInstance" );
        priority.setPropertyName( "Priority" );

        ParameterBoolean justAdded = new ParameterBoolean( 276, "Just Added", "Just Added" );

        justAdded.setValue( false );
        justAdded.setVisibility( Parameter.Visible.HIDDEN );
        justAdded.setResourceId( "JustAdded" + i );
        justAdded.setResourceInstanceName( "JustAdded"+i+"ResourceInstance" );
        justAdded.setPropertyName( "JustAdded" );

        // shouldRemove paramater is set up differently depending upon the action and hostType
        ParameterBoolean shouldRemove;

        // Only action 6 on host type 6 builds this flag with id 341 and the four-argument
        // constructor. Every other combination uses id 277.
        if (capabailityActionId == 6 && hostType == KVM) {
            shouldRemove = new ParameterBoolean( 341, "Should Remove", "Should Remove", false );
        }
        else {
            shouldRemove = new ParameterBoolean( 277, "Should Remove", "Should Remove" );
        }

        shouldRemove.setValue( false );
        shouldRemove.setVisibility( Parameter.Visible.HIDDEN );
        shouldRemove.setResourceId( "ShouldRemove" + i );
        shouldRemove.setResourceInstanceName( "ShouldRemove"+i+"ResourceInstance" );
        shouldRemove.setPropertyName( "ShouldRemove" );

        ParameterBoolean editable = new ParameterBoolean( 278, "Editable", "Editable" );
        // This is the odd/even default. Host type 6 then makes every row editable. Otherwise only
        // row 1 is forced under action 1, and it is already odd, so outside host 6 exactly the odd
        // rows are editable.
        editable.setValue( i%2 == 1 );
                if(hostType == KVM)
                {
                    editable.setValue(true);
                }
                else
                {
                    if (capabailityActionId == 1)
                    {
                        if ( i == 1)
                        {
                            editable.setValue(true);
                        }
                    }
                }
        editable.setVisibility( Parameter.Visible.HIDDEN );
        editable.setResourceId( "Editable" + i );
        editable.setResourceInstanceName( "Editable"+i+"ResourceInstance" );
        editable.setPropertyName( "Editable" );

        // storage pool
        ParameterText storagePool = new ParameterText( 248, "Storage Pool", "Storage Pool", 0L, 0L );

        storagePool.setValue( "Storage Pool" + i );
        storagePool.setVisibility( Parameter.Visible.CONSTANT );

        // subsystem
        ParameterText subsystem = new ParameterText( 8, "Subsystem", "Subsystem", 0L, 0L );

        subsystem.setValue( "Subsystem" + i );
        subsystem.setVisibility( Parameter.Visible.CONSTANT );

        // storage pool type (NFS or SAN)
        ParameterText poolType = new ParameterText( 9, "Pool type", "Pool type", 0L, 0L );

        //This value is hard-coded keep the test simple.
        if (i == 1)
            poolType.setValue( "SAN");
        else
            poolType.setValue("NFS");
        // Row 1 is the only SAN pool, and all other rows are NFS.
        poolType.setVisibility( Parameter.Visible.CONSTANT );


        // disk size
        ParameterLong diskSize = new ParameterLong( 26, "Disk Size", "Disk Size", 0L, 0L );

        // The size is 1000 plus the row index, and the maximum is twice that. For example, row 3
        // has size 1003 and maximum 2006.
        diskSize.setValue( 1000 + i );
        diskSize.setMin( 1L );
        diskSize.setMax( diskSize.getValue()*2L );
        diskSize.setVisibility( Parameter.Visible.CONSTANT );

        // Virtual Disk Type
        ParameterText virtualDiskType = new ParameterText( 21, "Virtual disk type", "Virtual disk type", 0L, 0L );

        //This value is hard-coded keep the test simple.
        virtualDiskType.setValue("Persistent");
        virtualDiskType.setVisibility( Parameter.Visible.CONSTANT );

        // VirtualBusType
        ParameterText virtualBusType = new ParameterText( 281, "Virtual bus type", "Virtual bus type", 0L, 0L );

        //This value is hard-coded keep the test simple.
        virtualBusType.setValue("ide");
        virtualBusType.setVisibility( Parameter.Visible.CONSTANT );

        //Emulation
        //This value is hard-coded keep the test simple.
        ParameterText emulation = new ParameterText( 290, "Emulation", "Emulation", 0L, 0L );
        emulation.setValue("Hard disk");
        emulation.setVisibility( Parameter.Visible.CONSTANT );

        // Logical Device Name
        //This value is hard-coded keep the test simple.
        ParameterText logicalDeviceName = new ParameterText( 280, "Logical device name", "Logical device name", 0L, 0L );
        // Row 1 is "hda", and every other row, including row 0, is "hdb". Two or more rows other
        // than row 1 therefore share "hdb".
        if (i == 1)
            logicalDeviceName.setValue("hda");
        else
            logicalDeviceName.setValue("hdb");
        logicalDeviceName.setVisibility( Parameter.Visible.CONSTANT );

        // Storage Connection
	ParameterSelectionList storageConnection = new ParameterSelectionList( 339, "label", "desc", 0L, 0L );
	Selection NPIVItem = new Selection("NPIV", "NPIV");
        Selection VSCSIItem = new Selection("VSCSI","VSCSI");
	Selection[] scOpts = new Selection[2];
	scOpts[0]= NPIVItem;
	scOpts[1]= VSCSIItem;
	Selection [] scSel = new Selection [1];
	//the selected value alternates with the row index
	scSel[0] = scOpts[i %2];
	// Row 0 selects NPIV and row 1 selects VSCSI, and the pattern repeats for further rows.
	storageConnection.setOptions(new SelectionList(scOpts));
	storageConnection.setValues(new SelectionList(scSel));

        //the row's storage connection takes the visibility of the overall storage connection parm
	ParameterSelectionList overallStgConnParm = (ParameterSelectionList) paramList.getParameter( 339 );
	// When the list has no overall parameter 339, the row's storage connection keeps the
	// visibility it was constructed with.
	if ( null != overallStgConnParm ) {
		storageConnection.setVisibility(overallStgConnParm.getVisibility());
	}

        // editable row parms depending upon platform
        if ( hostType == KVM ) {
            // Every row starts with the same eleven entries, whose order matches the first eleven
            // headers in setDiskTableHeaders. Host type 6 appends three columns (14 in all), and
            // host type 2 appends the virtual disk type (12 in all). Reordering entries here
            // without reordering the headers shifts values under the wrong columns.
            diskTableRow = new Parameter[ 14 ];

            diskTableRow[0] = diskNameParm;
            diskTableRow[1] = identifier;
            diskTableRow[2] = originalPriority;
            diskTableRow[3] = priority;
            diskTableRow[4] = justAdded;
            diskTableRow[5] = shouldRemove;
            diskTableRow[6] = editable;
            diskTableRow[7] = storagePool;
            diskTableRow[8] = subsystem;
            diskTableRow[9] = poolType;
            diskTableRow[10] = diskSize;
            diskTableRow[11] = virtualBusType;
            diskTableRow[12] = emulation;
            diskTableRow[13] = logicalDeviceName;
        }
        else if ( hostType == VMWARE ) {
            diskTableRow = new Parameter[ 12 ];

            diskTableRow[0] = diskNameParm;
            diskTableRow[1] = identifier;
            diskTableRow[2] = originalPriority;
            diskTableRow[3] = priority;
            diskTableRow[4] = justAdded;
            diskTableRow[5] = shouldRemove;
            diskTableRow[6] = editable;
            diskTableRow[7] = storagePool;
            diskTableRow[8] = subsystem;
            diskTableRow[9] = poolType;
            diskTableRow[10] = diskSize;
            diskTableRow[11] = virtualDiskType;
        }
        else // remaining platform type
        {
            diskTableRow = new Parameter[ 12 ];

            diskTableRow[0] = diskNameParm;
            diskTableRow[1] = identifier;
            diskTableRow[2] = originalPriority;
            diskTableRow[3] = priority;
            diskTableRow[4] = justAdded;
            diskTableRow[5] = shouldRemove;
            diskTableRow[6] = editable;
            diskTableRow[7] = storagePool;
            diskTableRow[8] = subsystem;
            diskTableRow[9] = poolType;
            diskTableRow[10] = diskSize;
            diskTableRow[11] = storageConnection;
        }

            return diskTableRow;
    }

/**
 * Builds the disk table headings. The first eleven are fixed. The trailing headings depend on the
 * static hostType: three for type 6, one for type 2, and the storage connection for types 0 and 1.
 * Other host types get only the eleven.
 */
private void setDiskTableHeaders(ParameterTable paramTable)
{
                Vector<ParameterTable.ColumnHeading> columnHeads = new Vector<ParameterTable.ColumnHeading>();

                columnHeads.add( paramTable.new ColumnHeading( "Disk Name", "cli", ParameterTable.ColumnType.TEXT ) );
                columnHeads.add( paramTable.new ColumnHeading( "Identifier", "cli", ParameterTable.ColumnType.TEXT ) );
                columnHeads.add( paramTable.new ColumnHeading( "Original Priority", "cli", ParameterTable.ColumnType.LONG ) );
                columnHeads.add( paramTable.new ColumnHeading( "Priority", "cli", ParameterTable.ColumnType.LONG ) );
                columnHeads.add( paramTable.new ColumnHeading( "Just Added", "cli", ParameterTable.ColumnType.BOOLEAN ) );
                columnHeads.add( paramTable.new ColumnHeading( "Should Remove", "cli", ParameterTable.ColumnType.BOOLEAN ) );
                columnHeads.add( paramTable.new ColumnHeading( "Editable", "cli", ParameterTable.ColumnType.BOOLEAN ) );
                columnHeads.add( paramTable.new ColumnHeading( "Storage Pool", "cli", ParameterTable.ColumnType.TEXT ) );
                columnHeads.add( paramTable.new ColumnHeading( "Subsystem", "cli", ParameterTable.ColumnType.TEXT ) );
                columnHeads.add( paramTable.new ColumnHeading( "Pool Type", "cli", ParameterTable.ColumnType.TEXT ) );
                columnHeads.add( paramTable.new ColumnHeading( "Disk Size", "cli", ParameterTable.ColumnType.LONG ) );

               if(hostType == KVM)
               {
                    columnHeads.add( paramTable.new ColumnHeading( "Virtual Bus Type", "cli", ParameterTable.ColumnType.TEXT ) );
                    columnHeads.add( paramTable.new ColumnHeading( "Emulation", "cli", ParameterTable.ColumnType.TEXT ) );
                    columnHeads.add( paramTable.new ColumnHeading( "Logical Device Name", "cli", ParameterTable.ColumnType.TEXT ) );
               }
               else if( hostType == VMWARE )
               {
                columnHeads.add( paramTable.new ColumnHeading( "Virtual Disk Type", "cli", ParameterTable.ColumnType.TEXT ) );
               }
               else if (hostType == POWER_HMC || hostType == POWER_IVM) {
                // Types 0 and 1 show the storage connection column as a selection list, matching
                // the per-row parameter built in buildDiskTableRow.
                columnHeads.add( paramTable.new ColumnHeading( "Storage Connection", "cli", ParameterTable.ColumnType.SELECTION_LIST ) );

		}

                paramTable.setColumnHeadingList( columnHeads );
}


    //Mock host type that decides which parameters are built.

    /**
     * Sets up the ISO-only flag and the disks and ISO tables in knownParms. The disks table and
     * the ISO table are each built only when their parameter is present. The ISO parts are skipped
     * when hostType is 2.
     */
    private void processKvmAddExistingDisks(ParameterList knownParms)
    {
        if (hostType != VMWARE)
        {
            // The lookup is cast to ParameterBoolean, so a parameter of another type under this id
            // throws ClassCastException.
            ParameterBoolean showIsoOnlyParm = ((ParameterBoolean) knownParms.getParameter(288));
            showIsoOnlyParm.setVisibility(Parameter.Visible.ACTIVE);
            showIsoOnlyParm.setValue(false);
        }

        //Disks Table:
        ParameterTable existingDisksParm = ((ParameterTable) knownParms.getParameter(243));
        if (existingDisksParm != null)
        {
            existingDisksParm.setMin(1L);
            existingDisksParm.setMax(10L);

            // Set up table headings:
            ArrayList<ColumnHeading> columnHeadingList = new ArrayList<ColumnHeading>();
            // Heading order must match the cell order in every row below: label, path, size,
            // available, pool. Cells are matched to columns by position.
            columnHeadingList.add(existingDisksParm.new ColumnHeading("Volume Label", "cli", ColumnType.TEXT));
            columnHeadingList.add(existingDisksParm.new ColumnHeading("Volume Path", "cli", ColumnType.TEXT));
            columnHeadingList.add(existingDisksParm.new ColumnHeading("Size (GB)", "cli", ColumnType.LONG));
            columnHeadingList.add(existingDisksParm.new ColumnHeading("Available (GB)", "cli", ColumnType.LONG));
            columnHeadingList.add(existingDisksParm.new ColumnHeading("Storage Pool", "cli", ColumnType.TEXT));

            existingDisksParm.setColumnHeadingList(columnHeadingList);

            //Rows:
            Parameter[] diskRow1 = new Parameter[5];
            // Cell ids 1 to 5 run in the same order as the headings.
            ParameterText diskRow1Label = new ParameterText(1, "Volume Label", "Volume Label", 0L, 0L);
            diskRow1Label.setValue("Disk1.dsk");
            diskRow1Label.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText diskRow1Path = new ParameterText(2, "Volume Path", "Volume Path", 0L, 0L);
            diskRow1Path.setValue("/var/lib/path/");
            diskRow1Path.setVisibility(Parameter.Visible.CONSTANT);

            ParameterLong diskRow1Size = new ParameterLong(3, "Size", "Size", 0L, 0L);
            diskRow1Size.setValue(4096L);
            diskRow1Size.setVisibility(Parameter.Visible.CONSTANT);

            ParameterLong diskRow1Avail = new ParameterLong(4, "Available", "Available", 0L, 0L);
            diskRow1Avail.setValue(1024L);
            diskRow1Avail.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText diskRow1Pool = new ParameterText(5, "StoragePool", "StoragePool", 0L, 0L);
            diskRow1Pool.setValue("Stor1");
            diskRow1Pool.setVisibility(Parameter.Visible.CONSTANT);

            diskRow1[0] = diskRow1Label;
            diskRow1[1] = diskRow1Path;
            diskRow1[2] = diskRow1Size;
            diskRow1[3] = diskRow1Avail;
            diskRow1[4] = diskRow1Pool;

            Parameter[] diskRow2 = new Parameter[5];
            ParameterText diskRow2Label = new ParameterText(1, "Volume Label", "Volume Label", 0L, 0L);
            diskRow2Label.setValue("Iso1.iso");
            diskRow2Label.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText diskRow2Path = new ParameterText(2, "Volume Path", "Volume Path", 0L, 0L);
            diskRow2Path.setValue("/var/lib/iso/");
            diskRow2Path.setVisibility(Parameter.Visible.CONSTANT);

            ParameterLong diskRow2Size = new ParameterLong(3, "Size", "Size", 0L, 0L);
            diskRow2Size.setValue(2048L);
            diskRow2Size.setVisibility(Parameter.Visible.CONSTANT);

            ParameterLong diskRow2Avail = new ParameterLong(4, "Available", "Available", 0L, 0L);
            diskRow2Avail.setValue(2048L);
            diskRow2Avail.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText diskRow2Pool = new ParameterText(5, "StoragePool", "StoragePool", 0L, 0L);
            diskRow2Pool.setValue("");
            diskRow2Pool.setVisibility(Parameter.Visible.CONSTANT);

            diskRow2[0] = diskRow2Label;
            diskRow2[1] = diskRow2Path;
            diskRow2[2] = diskRow2Size;
            diskRow2[3] = diskRow2Avail;
            diskRow2[4] = diskRow2Pool;

            Parameter[] diskRow3 = new Parameter[5];
            ParameterText diskRow3Label = new ParameterText(1, "Volume Label", "Volume Label", 0L, 0L);
            diskRow3Label.setValue("Iso2.iso");
            diskRow3Label.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText diskRow3Path = new ParameterText(2, "Volume Path", "Volume Path", 0L, 0L);
            diskRow3Path.setValue("/var/lib/iso/");
            diskRow3Path.setVisibility(Parameter.Visible.CONSTANT);

            ParameterLong diskRow3Size = new ParameterLong(3, "Size", "Size", 0L, 0L);
            diskRow3Size.setValue(512L);
            diskRow3Size.setVisibility(Parameter.Visible.CONSTANT);

            ParameterLong diskRow3Avail = new ParameterLong(4, "Available", "Available", 0L, 0L);
            diskRow3Avail.setValue(256L);
            diskRow3Avail.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText diskRow3Pool = new ParameterText(5, "StoragePool", "StoragePool", 0L, 0L);
            diskRow3Pool.setValue("");
            diskRow3Pool.setVisibility(Parameter.Visible.CONSTANT);

            diskRow3[0] = diskRow3Label;
            diskRow3[1] = diskRow3Path;
            diskRow3[2] = diskRow3Size;
            diskRow3[3] = diskRow3Avail;
            diskRow3[4] = diskRow3Pool;

            boolean hasSelections = true;
            if (hasSelections)
            {
                // Three rows are offered. This stays within the max of 10 set above.
                ParameterList[] allRows = new ParameterList[3];
                allRows[0] = new ParameterList(diskRow1);
                allRows[1] = new ParameterList(diskRow2);
                allRows[2] = new ParameterList(diskRow3);

                ParameterList options = new ParameterList(allRows);
                existingDisksParm.setOptions(options);
            }
            else
            {
                ParameterList[] allRows = new ParameterList[0];
                ParameterList options = new ParameterList(allRows);
                existingDisksParm.setOptions(options);

                allRows = new ParameterList[0];
                ParameterList values = new ParameterList(allRows);
                existingDisksParm.setValues(values);
            }

            existingDisksParm.setVisibility(Parameter.Visible.CONSTANT);

            //Iso Table:
            if (hostType != VMWARE)
            {
                ParameterTable isoExistingDisksParm = ((ParameterTable) knownParms.getParameter(287));
                if (isoExistingDisksParm != null)
                {
                    isoExistingDisksParm.setMin(1L);
                    isoExistingDisksParm.setMax(2L);

                    //Set up table headings:
                    isoExistingDisksParm.setColumnHeadingList(columnHeadingList);
                    //Rows:
                    ParameterList[] isoRows = new ParameterList[2];
                    // The ISO table is offered the same two row arrays used for rows 2 and 3 of
                    // the disks table, so the same Parameter objects back both tables. Its max of
                    // 2 equals this row count.
                    isoRows[0] = new ParameterList(diskRow2);
                    isoRows[1] = new ParameterList(diskRow3);
                    ParameterList isoOptions = new ParameterList(isoRows);
                    isoExistingDisksParm.setOptions(isoOptions);

                    isoExistingDisksParm.setVisibility(Parameter.Visible.CONSTANT);
                }
            }
        }

    }

    /**
     * Sets up four tables. Each is built only if its parameter is found, so a missing one leaves
     * the others unaffected. Every row is built as a new set of cells per table.
     */
    private void processPowerAddExistingDisks(ParameterList knownParms)
    {
        //Table #1 of 4:
        ParameterTable vscsiVirtualDisksParm = ((ParameterTable) knownParms.getParameter(23));
        if (vscsiVirtualDisksParm != null)
        {
            vscsiVirtualDisksParm.setMin(1L);
            // The max of 3 equals the number of rows built below.
            vscsiVirtualDisksParm.setMax(3L);

            // Set up table headings:
            ArrayList<ColumnHeading> columnHeadingList = new ArrayList<ColumnHeading>();
            columnHeadingList.add(vscsiVirtualDisksParm.new ColumnHeading("Virtual Disk", "cli", ColumnType.TEXT));
            columnHeadingList.add(vscsiVirtualDisksParm.new ColumnHeading("Size (MB)", "cli", ColumnType.LONG));
            columnHeadingList.add(vscsiVirtualDisksParm.new ColumnHeading("Disk Pool", "cli", ColumnType.TEXT));
            columnHeadingList.add(vscsiVirtualDisksParm.new ColumnHeading("Storage Server", "cli", ColumnType.TEXT));

            vscsiVirtualDisksParm.setColumnHeadingList(columnHeadingList);

            ParameterList vscsiVirtualDiskRows[] = new ParameterList[3];
            // The loop counts from 1 so the text reads "Virtual Disk 1" to "3" and sizes are 2048,
            // 4096, 6144. The array slot is i - 1.
            for (int i = 1; i <= vscsiVirtualDiskRows.length; i++)
            {

                ParameterText virtualDisk = new ParameterText(1, "Virtual Disk", "Virtual Disk", 0L, 0L);
                virtualDisk.setVisibility(Parameter.Visible.CONSTANT);
                virtualDisk.setValue(("Virtual Disk " + i));

                ParameterLong size = new ParameterLong(2, "Size", "Size", 0L, 0L);
                size.setVisibility(Parameter.Visible.CONSTANT);
                size.setValue((2048 * i));

                ParameterText diskPool = new ParameterText(3, "Disk Pool", "Disk Pool", 0L, 0L);
                diskPool.setVisibility(Parameter.Visible.CONSTANT);
                diskPool.setValue(("Disk Pool " + i));

                ParameterText storageServer = new ParameterText(4, "Storage Server", "Storage Server", 0L, 0L);
                storageServer.setVisibility(Parameter.Visible.CONSTANT);
                storageServer.setValue(("Storage Server " + i));

                Parameter[] vscsiVirtualDiskRow = new Parameter[4];
                vscsiVirtualDiskRow[0] = virtualDisk;
                vscsiVirtualDiskRow[1] = size;
                vscsiVirtualDiskRow[2] = diskPool;
                vscsiVirtualDiskRow[3] = storageServer;

                vscsiVirtualDiskRows[i - 1] = new ParameterList(vscsiVirtualDiskRow);
            }

            ParameterList vscsiVirtualDiskParameterList = new ParameterList(vscsiVirtualDiskRows);
            vscsiVirtualDisksParm.setOptions(vscsiVirtualDiskParameterList);
            vscsiVirtualDisksParm.setVisibility(Parameter.Visible.CONSTANT);
        }

        //Table #2 of 4:
        ParameterTable npivVirtualDisksParm = ((ParameterTable) knownParms.getParameter(341));
        if (npivVirtualDisksParm != null)
        {
            npivVirtualDisksParm.setMin(1L);
            npivVirtualDisksParm.setMax(3L);

            // Set up table headings:
            ArrayList<ColumnHeading> columnHeadingList = new ArrayList<ColumnHeading>();
            columnHeadingList.add(npivVirtualDisksParm.new ColumnHeading("Virtual Disk", "cli", ColumnType.TEXT));
            columnHeadingList.add(npivVirtualDisksParm.new ColumnHeading("Size (MB)", "cli", ColumnType.LONG));
            columnHeadingList.add(npivVirtualDisksParm.new ColumnHeading("Disk Pool", "cli", ColumnType.TEXT));
            columnHeadingList.add(npivVirtualDisksParm.new ColumnHeading("Storage Server", "cli", ColumnType.TEXT));

            npivVirtualDisksParm.setColumnHeadingList(columnHeadingList);
            // Two rows, so the max of 3 set above is larger than the row count.
            ParameterList npivVirtualDiskRows[] = new ParameterList[2];
            for (int i = 1; i <= npivVirtualDiskRows.length; i++)
            {

                ParameterText virtualDisk = new ParameterText(1, "Virtual Disk", "Virtual Disk", 0L, 0L);
                virtualDisk.setVisibility(Parameter.Visible.CONSTANT);
                // Adding 3 numbers these rows 4 and 5, continuing after the three rows of table 1.
                virtualDisk.setValue(("NPIV Virtual Disk " + String.valueOf((i + 3))));

                ParameterLong size = new ParameterLong(2, "Size", "Size", 0L, 0L);
                size.setVisibility(Parameter.Visible.CONSTANT);
                // The doubled factor gives sizes 4096 and 8192, unlike the 2048 steps of the other
                // tables.
                size.setValue((2048 * i * 2));

                ParameterText diskPool = new ParameterText(3, "Disk Pool", "Disk Pool", 0L, 0L);
                diskPool.setVisibility(Parameter.Visible.CONSTANT);
                diskPool.setValue(("Disk Pool " + String.valueOf((i + 3))));

                ParameterText storageServer = new ParameterText(4, "Storage Server", "Storage Server", 0L, 0L);
                storageServer.setVisibility(Parameter.Visible.CONSTANT);
                storageServer.setValue(("Storage Server " + String.valueOf((i + 3))));

                Parameter[] npivVirtualDiskRow = new Parameter[4];
                npivVirtualDiskRow[0] = virtualDisk;
                npivVirtualDiskRow[1] = size;
                npivVirtualDiskRow[2] = diskPool;
                npivVirtualDiskRow[3] = storageServer;

                npivVirtualDiskRows[i - 1] = new ParameterList(npivVirtualDiskRow);
            }

            ParameterList npivVirtualDiskParameterList = new ParameterList(npivVirtualDiskRows);
            npivVirtualDisksParm.setOptions(npivVirtualDiskParameterList);
            npivVirtualDisksParm.setVisibility(Parameter.Visible.CONSTANT);
        }

        //Table #3 of 4:
        ParameterTable physicalVolumesParm = ((ParameterTable) knownParms.getParameter(24));
        if (physicalVolumesParm != null)
        {
            physicalVolumesParm.setMin(1L);
            // The max of 4 equals the number of rows built below.
            physicalVolumesParm.setMax(4L);

            // Set up table headings:
            ArrayList<ColumnHeading> columnHeadingList = new ArrayList<ColumnHeading>();
            columnHeadingList.add(physicalVolumesParm.new ColumnHeading("Physical Volume", "cli", ColumnType.TEXT));
            columnHeadingList.add(physicalVolumesParm.new ColumnHeading("Size (MB)", "cli", ColumnType.LONG));
            columnHeadingList.add(physicalVolumesParm.new ColumnHeading("Location", "cli", ColumnType.TEXT));
            columnHeadingList.add(physicalVolumesParm.new ColumnHeading("Storage Server", "cli", ColumnType.TEXT));

            physicalVolumesParm.setColumnHeadingList(columnHeadingList);

            //Rows:
            ParameterList physicalVolumeRows[] = new ParameterList[4];
            // Sizes are 2048, 4096, 6144, 8192 for rows 1 to 4.
            for (int i = 1; i <= physicalVolumeRows.length; i++)
            {

                ParameterText physicalVolume = new ParameterText(1, "Physical Volume", "Physical Volume", 0L, 0L);
                physicalVolume.setVisibility(Parameter.Visible.CONSTANT);
                physicalVolume.setValue(("Physical Volume " + i));

                ParameterLong size = new ParameterLong(2, "Size", "Size", 0L, 0L);
                size.setVisibility(Parameter.Visible.CONSTANT);
                size.setValue((2048 * i));

                ParameterText location = new ParameterText(3, "Location", "Location", 0L, 0L);
                location.setVisibility(Parameter.Visible.CONSTANT);
                location.setValue(("Location " + i));

                ParameterText storageServer = new ParameterText(4, "Storage Server", "Storage Server", 0L, 0L);
                storageServer.setVisibility(Parameter.Visible.CONSTANT);
                storageServer.setValue(("Storage Server " + i));

                Parameter[] physicalVolumeRow = new Parameter[4];
                physicalVolumeRow[0] = physicalVolume;
                physicalVolumeRow[1] = size;
                physicalVolumeRow[2] = location;
                physicalVolumeRow[3] = storageServer;

                physicalVolumeRows[i - 1] = new ParameterList(physicalVolumeRow);
            }

            ParameterList physicalVolumeParameterList = new ParameterList(physicalVolumeRows);
            physicalVolumesParm.setOptions(physicalVolumeParameterList);
            physicalVolumesParm.setVisibility(Parameter.Visible.CONSTANT);
        }

        //Table #4 of 4:
        ParameterTable storageVolumesParm = ((ParameterTable) knownParms.getParameter(279));
        if (storageVolumesParm != null)
        {
            storageVolumesParm.setMin(1L);
            // The max of 3 equals the number of rows built below.
            storageVolumesParm.setMax(3L);

            // Set up table headings:
            ArrayList<ColumnHeading> columnHeadingList = new ArrayList<ColumnHeading>();
            columnHeadingList.add(storageVolumesParm.new ColumnHeading("Storage Volume", "cli", ColumnType.TEXT));
            columnHeadingList.add(storageVolumesParm.new ColumnHeading("UDID", "cli", ColumnType.TEXT));
            columnHeadingList.add(storageVolumesParm.new ColumnHeading("Location", "cli", ColumnType.TEXT));
            columnHeadingList.add(storageVolumesParm.new ColumnHeading("VIOS Count", "cli", ColumnType.LONG));
            // Size is the last column here, and VIOS Count comes before it; the cell order below
            // follows this.
            columnHeadingList.add(storageVolumesParm.new ColumnHeading("Size (MB)", "cli", ColumnType.LONG));

            storageVolumesParm.setColumnHeadingList(columnHeadingList);

            //Rows:
            ParameterList storageVolumeRows[] = new ParameterList[3];
            for (int i = 1; i <= storageVolumeRows.length; i++)
            {

                ParameterText storageVolume = new ParameterText(1, "Storage Volume", "Storage Volume", 0L, 0L);
                storageVolume.setVisibility(Parameter.Visible.CONSTANT);
                storageVolume.setValue(("Storage Volume " + i));

                ParameterText udid = new ParameterText(2, "UDID", "UDID", 0L, 0L);
                udid.setVisibility(Parameter.Visible.CONSTANT);
                udid.setValue(("UDID " + i));

                ParameterText location = new ParameterText(3, "Location", "Location", 0L, 0L);
                location.setVisibility(Parameter.Visible.CONSTANT);
                location.setValue(("Location " + i));

                ParameterLong viosCount = new ParameterLong(4, "VIOS Count", "VIOS Count", 0L, 0L);
                viosCount.setVisibility(Parameter.Visible.CONSTANT);
                // Only the first storage volume gets a count of 1; rows 2 and 3 get 2.
                if (i == 1)
                {
                    viosCount.setValue((1L));
                }
                else
                {
                    viosCount.setValue((2L));
                }

                // Cell id 5 matches the fifth heading, Size.
                ParameterLong size = new ParameterLong(5, "Size", "Size", 0L, 0L);
                size.setVisibility(Parameter.Visible.CONSTANT);
                size.setValue((2048 * i));

                Parameter[] storageVolumeRow = new Parameter[5];
                storageVolumeRow[0] = storageVolume;
                storageVolumeRow[1] = udid;
                storageVolumeRow[2] = location;
                storageVolumeRow[3] = viosCount;
                storageVolumeRow[4] = size;

                storageVolumeRows[i - 1] = new ParameterList(storageVolumeRow);
            }

            ParameterList storageVolumeParameterList = new ParameterList(storageVolumeRows);
            storageVolumesParm.setOptions(storageVolumeParameterList);
            storageVolumesParm.setVisibility(Parameter.Visible.CONSTANT);
        }
    }

    /**
     * Builds one storage pool row. A null storageDevice throws at length(). Sizes grow with i and
     * with the device name's length; e.g. "SAN" (length 3) and i = 2 give delta 6, Size 1024*2+6 =
     * 2054 and Available 516*2+6 = 1038.
     */
    private Parameter[] buildStoragePoolRow(int i, String storageDevice)
    {
        long delta = storageDevice.length() * 2;

        int arraySize = 5;
        // The array must have six cells when hostType is 0, to hold the hidden pool id added in
        // front; any other value gives five.
        if (hostType == POWER_HMC)
        {
            arraySize = 6;
        }
        
        Parameter[] row = new Parameter[arraySize];

        // The pool id only appears in the six-cell layout and is HIDDEN, so it is carried in the
        // row without being shown as a column.
        ParameterLong poolId = new ParameterLong(0, "Pool id", "PoolId", 0L, 0L);
        poolId.setValue((i));
        poolId.setVisibility(Parameter.Visible.HIDDEN);

        ParameterText pool;
        // The pool name cell gets id 248 in the six-cell layout and id 1 otherwise. The other
        // cells keep ids 2 to 5 in both layouts.
        if (hostType == POWER_HMC)
        {
            pool = new ParameterText(248, "Pool name", "PoolName", 0L, 0L);
        }
        else
        {
            pool = new ParameterText(1, "Pool name", "PoolName", 0L, 0L);
        }
        // No separator is added after storageDevice, so "SAN" and i = 2 give "SANPool Name 2".
        pool.setValue((storageDevice  + "Pool Name " + i ));
        pool.setVisibility(Parameter.Visible.CONSTANT);

        ParameterText location = new ParameterText(2, "Location", "Location", 0L, 0L);
        location.setValue((  "Location " + i ));
        location.setVisibility(Parameter.Visible.CONSTANT);

        ParameterLong size = new ParameterLong(3, "Size", "Size", 0L, 0L);
        size.setValue(( 1024 * i + delta ));
        size.setVisibility(Parameter.Visible.CONSTANT);

        ParameterLong available = new ParameterLong(4, "Available", "Available", 0L, 0L);
        available.setValue(( 516 * i + delta ));
        available.setVisibility(Parameter.Visible.CONSTANT);

        ParameterText poolType = new ParameterText(5, "PoolType", "PoolType", 0L, 0L);
        poolType.setValue(( "NFS" ));
        poolType.setVisibility(Parameter.Visible.CONSTANT);

        // The two layouts differ by one leading cell. With hostType 0 every later column sits one
        // index further right than in the five-cell layout, so code reading cells by position must
        // use the same hostType test.
        if (hostType == POWER_HMC)
        {
            row[0] = poolId;
            row[1] = pool;
            row[2] = location;
            row[3] = size;
            row[4] = available;
            row[5] = poolType;
        }
        else
        {
            row[0] = pool;
            row[1] = location;
            row[2] = size;
            row[3] = available;
            row[4] = poolType;
        }

        return row;
    }



	/**
	 * The hostType parameter hides the static field of the same name, so every hostType test in
	 * this method reads the argument, never the field.
	 */
	private void processCreateNewDisk(ParameterList knownParms, int hostType) {
        ParameterTable vscsiStoragePoolsParm = (ParameterTable) knownParms
                .getParameter(27);
        if (vscsiStoragePoolsParm != null) {
            // Min and max of 1 require exactly one pool row to be chosen from the table.
            vscsiStoragePoolsParm.setMin(1);
            vscsiStoragePoolsParm.setMax(1);
            Vector<ColumnHeading> headings = new Vector<ColumnHeading>();
            // The Pool id column is added only for hostType 0. The headings list then has 6
            // columns instead of 5.
            if (hostType == POWER_HMC)
                headings.add(vscsiStoragePoolsParm.new ColumnHeading("Pool id",
                    "cli", ParameterTable.ColumnType.LONG));
            headings.add(vscsiStoragePoolsParm.new ColumnHeading("Pool Name",
                    "cli", ParameterTable.ColumnType.TEXT));
            headings.add(vscsiStoragePoolsParm.new ColumnHeading("Pool Location",
                    "cli", ParameterTable.ColumnType.TEXT));
            headings.add(vscsiStoragePoolsParm.new ColumnHeading("Size (GB)",
                    "cli", ParameterTable.ColumnType.LONG));
            headings.add(vscsiStoragePoolsParm.new ColumnHeading("Available (GB)",
                    "cli", ParameterTable.ColumnType.LONG));
            headings.add(vscsiStoragePoolsParm.new ColumnHeading("Pool Type",
                    "cli", ParameterTable.ColumnType.TEXT));
            vscsiStoragePoolsParm.setColumnHeadingList(headings);

            Parameter[] row1 = buildStoragePoolRow(1, "");
            Parameter[] row2 = buildStoragePoolRow(2, "");
            Parameter[] row3 = buildStoragePoolRow(3, "");
            
            boolean showRows = true;
            if (showRows)
            {
               ParameterList[] rows = 
               {
                  new ParameterList(row1),
                  new ParameterList(row2),
                  new ParameterList(row3)
               };
               vscsiStoragePoolsParm.setOptions(new ParameterList(rows));
               
               // An empty values list leaves no pool preselected, so the user must pick one of the
               // option rows.
               ParameterList[] selectedRows = new ParameterList[0];
               vscsiStoragePoolsParm.setValues(new ParameterList(selectedRows));
            }
            else
            {
               ParameterList[] rows = new ParameterList[0];
               vscsiStoragePoolsParm.setOptions(new ParameterList(rows));
               
               ParameterList[] selectedRows = new ParameterList[0];
               vscsiStoragePoolsParm.setValues(new ParameterList(selectedRows));
            }

            vscsiStoragePoolsParm.setVisibility(Visible.CONSTANT);
        }

        //npiv table
        ParameterTable npivStoragePoolsParm = (ParameterTable) knownParms
                .getParameter(340);
        if (npivStoragePoolsParm != null) {
            // Same single-row rule as the vSCSI table. The heading set is the same, with Pool id
            // only for hostType 0.
            npivStoragePoolsParm.setMin(1);
            npivStoragePoolsParm.setMax(1);
            Vector<ColumnHeading> headings = new Vector<ColumnHeading>();
            if (hostType == POWER_HMC)
                headings.add(npivStoragePoolsParm.new ColumnHeading("Pool id",
                    "cli", ParameterTable.ColumnType.LONG));
            headings.add(npivStoragePoolsParm.new ColumnHeading("Pool Name",
                    "cli", ParameterTable.ColumnType.TEXT));
            headings.add(npivStoragePoolsParm.new ColumnHeading("Pool Location",
                    "cli", ParameterTable.ColumnType.TEXT));
            headings.add(npivStoragePoolsParm.new ColumnHeading("Size (GB)",
                    "cli", ParameterTable.ColumnType.LONG));
            headings.add(npivStoragePoolsParm.new ColumnHeading("Available (GB)",
                    "cli", ParameterTable.ColumnType.LONG));
            headings.add(npivStoragePoolsParm.new ColumnHeading("Pool Type",
                    "cli", ParameterTable.ColumnType.TEXT));
            npivStoragePoolsParm.setColumnHeadingList(headings);

            // Row numbers 4 and 5 continue after the 1 to 3 used by the vSCSI table.
            Parameter[] row1 = buildStoragePoolRow(4, "NPIV ");
            Parameter[] row2 = buildStoragePoolRow(5, "NPIV ");
            
            boolean showRows = true;
            if (showRows)
            {
               ParameterList[] rows =
               {
                  new ParameterList(row1),
                  new ParameterList(row2)
               };
               npivStoragePoolsParm.setOptions(new ParameterList(rows));
               
               ParameterList[] selectedRows = new ParameterList[0];
               npivStoragePoolsParm.setValues(new ParameterList(selectedRows));
            }
            else
            {
               ParameterList[] rows = new ParameterList[0];
               npivStoragePoolsParm.setOptions(new ParameterList(rows));
               
               ParameterList[] selectedRows = new ParameterList[0];
               npivStoragePoolsParm.setValues(new ParameterList(selectedRows));
            }

            npivStoragePoolsParm.setVisibility(Visible.CONSTANT);
        }
        
        
        ParameterText selectedStoragePool = (ParameterText) knownParms
                .getParameter(248);
        // Unlike the two tables above, these lookups have no null check, so knownParms must hold
        // ids 248, 25 and 26, each of the cast type, or this throws.
        selectedStoragePool.setVisibility(Visible.CONSTANT);
        selectedStoragePool.setValue("");
        
        ParameterText volumeLabel = (ParameterText) knownParms
                .getParameter(25);
        volumeLabel.setVisibility(Visible.ACTIVE);
        volumeLabel.setValue("");
        volumeLabel.setValidationRequired(true);
        
        ParameterLong diskSize = (ParameterLong) knownParms
                .getParameter(26);
        diskSize.setVisibility(Visible.ACTIVE);
        diskSize.setValue(0L);
        diskSize.setMin(0);
        diskSize.setMax(0);
        
        // These three lookups are only dereferenced inside the host branches below. They may be
        // absent, or null, when hostType is neither 2 nor 6.
        ParameterConstant diskNameLabel = (ParameterConstant) knownParms
        .getParameter(356);
        
        ParameterSelectionList fileFormat = (ParameterSelectionList) knownParms
            .getParameter(249);
        ParameterSelectionList virtualBusType = (ParameterSelectionList) knownParms
            .getParameter(281);
        ParameterSelectionList emulation = (ParameterSelectionList) knownParms
        .getParameter(290);
        
        // fileFormat gets an active but empty option list for hosts 6 and 2. The disk name label
        // is shown only for 2.
        if (hostType == KVM || hostType == VMWARE) {
            fileFormat.setVisibility(Visible.ACTIVE);
            Selection[] selArray = new Selection[0];
            fileFormat.setOptions(selArray);
            
            if (hostType == VMWARE) {
            	diskNameLabel.setVisibility(Visible.CONSTANT);
            }
        }
        
        if (hostType == KVM) {
        	emulation.setVisibility(Visible.CONSTANT);
            // The single Hard Disk selection is both the only option and the current value, so it
            // is preselected.
            Selection[] selArray2 = new Selection[1];
            selArray2[0] = new Selection("Hard Disk", "Hard Disk");
            emulation.setOptions(selArray2);
            emulation.setValues(selArray2);
            
            virtualBusType.setVisibility(Visible.ACTIVE);
            // Assigning a new empty array to selArray2 does not touch the one-element array
            // already handed to emulation, so emulation keeps its single option and value.
            selArray2 = new Selection[0];
            virtualBusType.setOptions(selArray2);
            
        }

	}
	
	private void processNetworkParmsForCreateVS(ParameterList parmList, String existingVS, int action) {
        // This reads the static field, not a parameter, so with its initial value 5 it goes to
        // processZvmNetworkParms. A value matching no branch leaves parmList unchanged.
        if (hostType == ZVM) {
            processZvmNetworkParms(parmList, existingVS, action);
        }
		else if (hostType == KVM) {
            processKvmNetworkParms(parmList, action);
        }
        else if (hostType == POWER_HMC) {
            processPowerNetworkParms(parmList, action);
        }
        else if (hostType == VMWARE) {
            processVMwareNetworkParm(parmList);
        }
        else if (hostType == ZENTERPRISE) {
            processZEnterpriseNetworkParms(parmList, action);
        }
		else if (hostType == HYPERV) {
			processHyperVNetworkParm(parmList);
		}
	}

	private void processKvmNetworkParmsForCreateVS(ParameterList parmList, int actionId) {
		ParameterTable networkParm = (ParameterTable) parmList
				.getParameter(30);
		if (networkParm != null) {

			// Up to 10 rows may be selected. No minimum is set here.
			networkParm.setMax(10);

			Vector<ColumnHeading> headings = new Vector<ColumnHeading>();
			headings.add(networkParm.new ColumnHeading("VLAN Name",
					"cli",
					ParameterTable.ColumnType.TEXT));
			headings.add(networkParm.new ColumnHeading("VLAN ID",
					"cli",
					ParameterTable.ColumnType.TEXT));
			headings.add(networkParm.new ColumnHeading("VLAN Type",
					"cli",
					ParameterTable.ColumnType.TEXT));
			headings.add(networkParm.new ColumnHeading("Template Name",
				"cli",
				ParameterTable.ColumnType.TEXT));
			headings.add(networkParm.new ColumnHeading("MAC Adress",
				"cli",
				ParameterTable.ColumnType.TEXT));
			networkParm.setColumnHeadingList(headings);

			// Each column uses one parameter id in every row: 34, 36, 193, 194 and 203. Rows
			// differ only by their position in the options list.
			ParameterText row1VLAN = new ParameterText(
					34, "VLANName", "VLAN Name", 0, 0);
			row1VLAN.setValue("Network1");
			row1VLAN.setVisibility(Visible.CONSTANT);
			row1VLAN.setResourceId("Network1");
			row1VLAN.setResourceInstanceName("Network1ResourceInstance");
			row1VLAN.setPropertyName("VLANName");

			ParameterText row1VLANID = new ParameterText(
					36, "VLANID", "VLAN ID", 0, 0);
			row1VLANID.setValue("01");
			row1VLANID.setVisibility(Visible.CONSTANT);
			row1VLANID.setResourceId("Network1");
			row1VLANID.setResourceInstanceName("Network1ResourceInstance");
			row1VLANID.setPropertyName("VLANID");
			
			ParameterText row1VLANType = new ParameterText(
					193, "VLANType", "VLAN Type", 0, 0);
			row1VLANType.setValue("Internal");
			row1VLANType.setVisibility(Visible.CONSTANT);
			row1VLANType.setResourceId("Network1");
			row1VLANType.setResourceInstanceName("Network1ResourceInstance");
			row1VLANType.setPropertyName("VLANType");
			
			ParameterText row1TemplateName = new ParameterText(
					194, "TemplateName", "Template Name", 0, 0);
			row1TemplateName.setValue("I/O Module Switch");
			row1TemplateName.setVisibility(Visible.CONSTANT);
			row1TemplateName.setResourceId("Network1");
			row1TemplateName.setResourceInstanceName("Network1ResourceInstance");
			row1TemplateName.setPropertyName("TemplateName");

			// The MAC cell is the only ACTIVE, validated cell in each row. All other cells are
			// CONSTANT display values.
			ParameterText row1MacAddress = new ParameterText(
				203, "macAddress", "mac address", 8, 8);
			row1MacAddress.setValue("");
			row1MacAddress.setVisibility(Visible.ACTIVE);
			row1MacAddress.setResourceId("Network1");
			row1MacAddress.setResourceInstanceName("Network1ResourceInstance");
			row1MacAddress.setPropertyName("MacAddress");
			row1MacAddress.setValidationRequired(true);

			ParameterText row2VLAN = new ParameterText(
					34, "VLANName", "VLAN Name", 0, 0);
			row2VLAN.setValue("Network2");
			row2VLAN.setVisibility(Visible.CONSTANT);
			row2VLAN.setResourceId("Network1");
			row2VLAN.setResourceInstanceName("Network1ResourceInstance");
			row2VLAN.setPropertyName("VLANName");

			ParameterText row2VLANID = new ParameterText(
					36, "VLANID", "VLAN ID", 0, 0);
			row2VLANID.setValue("02");
			row2VLANID.setVisibility(Visible.CONSTANT);
			row2VLANID.setResourceId("Network1");
			row2VLANID.setResourceInstanceName("Network1ResourceInstance");
			row2VLANID.setPropertyName("VLANID");

			ParameterText row2VLANType = new ParameterText(
					193, "VLANType", "VLAN Type", 0, 0);
			row2VLANType.setValue("Internal");
			row2VLANType.setVisibility(Visible.CONSTANT);
			row2VLANType.setResourceId("Network1");
			row2VLANType.setResourceInstanceName("Network1ResourceInstance");
			row2VLANType.setPropertyName("VLANType");

			ParameterText row2TemplateName = new ParameterText(
					194, "TemplateName", "Template Name", 0, 0);
			row2TemplateName.setValue("Phoenix VLAN Config");
			row2TemplateName.setVisibility(Visible.CONSTANT);
			row2TemplateName.setResourceId("Network1");
			row2TemplateName.setResourceInstanceName("Network1ResourceInstance");
			row2TemplateName.setPropertyName("TemplateName");

			ParameterText row2MacAddress = new ParameterText(
				203, "macAddress", "mac address", 8, 8);
			row2MacAddress.setValue("");
			row2MacAddress.setVisibility(Visible.ACTIVE);
			row2MacAddress.setResourceId("Network1");
			row2MacAddress.setResourceInstanceName("Network1ResourceInstance");
			row2MacAddress.setPropertyName("MacAddress");
			row2MacAddress.setValidationRequired(true);

			ParameterText row3VLAN = new ParameterText(
					34, "VLANName", "VLAN Name", 0, 0);
			row3VLAN.setValue("Network3");
			row3VLAN.setVisibility(Visible.CONSTANT);
			row3VLAN.setResourceId("Network1");
			row3VLAN.setResourceInstanceName("Network1ResourceInstance");
			row3VLAN.setPropertyName("VLANName");

			ParameterText row3VLANID = new ParameterText(
					36, "VLANID", "VLAN ID", 0, 0);
			row3VLANID.setValue("03");
			row3VLANID.setVisibility(Visible.CONSTANT);
			row3VLANID.setResourceId("Network1");
			row3VLANID.setResourceInstanceName("Network1ResourceInstance");
			row3VLANID.setPropertyName("VLANID");

			ParameterText row3VLANType = new ParameterText(
					193, "VLANType", "VLAN Type", 0, 0);
			row3VLANType.setValue("External VLAN");
			row3VLANType.setVisibility(Visible.CONSTANT);
			row3VLANType.setResourceId("Network1");
			row3VLANType.setResourceInstanceName("Network1ResourceInstance");
			row3VLANType.setPropertyName("VLANType");

			ParameterText row3TemplateName = new ParameterText(
					194, "TemplateName", "Template Name", 0, 0);
			row3TemplateName.setValue("Phoenix VLAN Config");
			row3TemplateName.setVisibility(Visible.CONSTANT);
			row3TemplateName.setResourceId("Network1");
			row3TemplateName.setResourceInstanceName("Network1ResourceInstance");
			row3TemplateName.setPropertyName("TemplateName");

			ParameterText row3MacAddress = new ParameterText(
				203, "macAddress", "mac address", 8, 8);
			row3MacAddress.setValue("");
			row3MacAddress.setVisibility(Visible.ACTIVE);
			row3MacAddress.setResourceId("Network1");
			row3MacAddress.setResourceInstanceName("Network1ResourceInstance");
			row3MacAddress.setPropertyName("MacAddress");
			row3MacAddress.setValidationRequired(true);

			// Cells go in the same order as the five headings above. A reordered row would put
			// values under the wrong column.
			Parameter[] row1 = { row1VLAN, row1VLANID, row1VLANType, row1TemplateName, row1MacAddress };
			Parameter[] row2 = { row2VLAN, row2VLANID, row2VLANType, row2TemplateName, row2MacAddress };
			Parameter[] row3 = { row3VLAN, row3VLANID, row3VLANType, row3TemplateName, row3MacAddress };
			ParameterList[] rows = { new ParameterList(row1),
					new ParameterList(row2), new ParameterList(row3) };
			networkParm.setOptions(new ParameterList(rows));
		}

		// Visibility is set in its own null check, after the options, so a missing table is
		// skipped here too.
		if (networkParm != null) {
			networkParm.setVisibility(Parameter.Visible.ACTIVE);
		}

		ParameterConstant addButtonParm = (ParameterConstant) parmList
				.getParameter(31);
		if (addButtonParm != null) {
			// Add, edit and remove are hidden as NOT_SUPPORTED, so the three fixed rows are the
			// only networks offered.
			addButtonParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		}

		ParameterConstant editButtonParm = (ParameterConstant) parmList
				.getParameter(122);
		if (editButtonParm != null) {
			editButtonParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		}

		ParameterConstant removeButtonParm = (ParameterConstant) parmList
				.getParameter(123);
		if (removeButtonParm != null) {
			removeButtonParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		}

	}

	private void processNetworkParmsVMWARE(ParameterList parmList, int actionId) {
		ParameterTable virtualNetworkParm = (ParameterTable) parmList
				.getParameter(30);

		if (virtualNetworkParm != null) {

			// Min 0 and max 1 allow either no network or exactly one.
			virtualNetworkParm.setMin(0);
			virtualNetworkParm.setMax(1);

			Vector<ColumnHeading> headings = new Vector<ColumnHeading>();
			headings.add(virtualNetworkParm.new ColumnHeading(
					"Logical Network", "cli",
					ParameterTable.ColumnType.TEXT));
			headings.add(virtualNetworkParm.new ColumnHeading("VLAN ID",
					"cli",
					ParameterTable.ColumnType.TEXT));
			headings.add(virtualNetworkParm.new ColumnHeading("Deployment",
					"cli",
					ParameterTable.ColumnType.TEXT));
			headings.add(virtualNetworkParm.new ColumnHeading(
					"Virtual Servers", "cli",
					ParameterTable.ColumnType.TEXT));
			headings.add(virtualNetworkParm.new ColumnHeading("Description",
					"cli",
					ParameterTable.ColumnType.TEXT));

			virtualNetworkParm.setColumnHeadingList(headings);

			// Cells are placed by index in heading order: network, VLAN ID, deployment, virtual
			// servers, description.
			Parameter[] row1 = new Parameter[5];

			ParameterText row1VirtualNetwork = new ParameterText(1,
					"Logical Network", "Logical Network", 0, 0);
			row1VirtualNetwork.setValue("Discovered-Service Console");
			row1VirtualNetwork.setVisibility(Visible.CONSTANT);

			// VLAN ID is a ParameterLong here, even though its heading is declared as a TEXT
			// column. Row 1 holds 0 and row 2 holds 515.
			ParameterLong row1Bridged = new ParameterLong(2, "VLAN ID",
					"VLAN ID", 0, 0);
			row1Bridged.setValue(0);
			row1Bridged.setVisibility(Visible.CONSTANT);

			ParameterText row1Partitions = new ParameterText(3, "Deployment",
					"Deployment", 0, 0);
			row1Partitions.setValue("Existing on host");
			row1Partitions.setVisibility(Visible.CONSTANT);

			ParameterText row1VSs = new ParameterText(4, "Virtual Servers",
					"Virtual Servers", 0, 0);
			row1VSs.setValue("testVS1");
			row1VSs.setVisibility(Visible.CONSTANT);

			ParameterText row1description = new ParameterText(5, "description",
					"description", 0, 0);
			row1description.setValue("Service Console");
			row1description.setVisibility(Visible.CONSTANT);
			
			row1[0] = row1VirtualNetwork;
			row1[1] = row1Bridged;
			row1[2] = row1Partitions;
			row1[3] = row1VSs;
			row1[4] = row1description;
			Parameter[] row2 = new Parameter[5];

			ParameterText row2VirtualNetwork = new ParameterText(1,
					"LogicalNetwork", "LogicalNetwork", 0, 0);
			row2VirtualNetwork.setValue("Discovered-VM Network");
			row2VirtualNetwork.setVisibility(Visible.CONSTANT);

			ParameterLong row2Bridged = new ParameterLong(2, "VlanId",
					"VlanId", 0, 0);
			row2Bridged.setValue(515);
			row2Bridged.setVisibility(Visible.CONSTANT);

			ParameterText row2Partitions = new ParameterText(3, "Deployment",
					"Deployment", 0, 0);
			row2Partitions.setValue("Existing on host");
			row2Partitions.setVisibility(Visible.CONSTANT);

			ParameterText row2VSs = new ParameterText(4, "Virtual Servers",
					"Virtual Servers", 0, 0);
			row2VSs.setValue("");
			row2VSs.setVisibility(Visible.CONSTANT);
			
			ParameterText row2description = new ParameterText(5, "description",
					"description", 0, 0);
			row2description.setValue("VM Network");
			row2description.setVisibility(Visible.CONSTANT);
			
			row2[0] = row2VirtualNetwork;
			row2[1] = row2Bridged;
			row2[2] = row2Partitions;
			row2[3] = row2VSs;
			row2[4] = row2description;
			

			ParameterList[] rows = new ParameterList[2];
			rows[0] = new ParameterList(row1);
			rows[1] = new ParameterList(row2);

			virtualNetworkParm.setOptions(new ParameterList(rows));

			// Values start empty, so no network is preselected, which the minimum of 0 allows.
			ParameterList[] selectedRows = new ParameterList[0];
			virtualNetworkParm.setValues(new ParameterList(selectedRows));

			// The table is set CONSTANT after its options and values are filled in.
			virtualNetworkParm.setVisibility(Visible.CONSTANT);

		}
	}


    // Mock host type that selects which sample data is built.

    /**
     * Fills device table 39 with fixed rows for host type 6 or 0. The action argument only matters
     * for host type 0, where action 1 preselects rows. If no parameter is returned, nothing is
     * changed.
     */
    private void processDevicesForCreateVS(ParameterList parmList, int action)
    {
        // The cast expects parameter 39 to be a ParameterTable. A non-null parameter of another
        // type throws ClassCastException here, before the null check.
        ParameterTable        tDevicesArray = (ParameterTable)parmList.getParameter(39);  // "DevicesForCreateVS";
        Vector<ParameterTable.ColumnHeading> columnHeadingsVector;
        ParameterList[]       deviceValues;

        if (tDevicesArray != null)
        {
            // Only host types 6 and 0 fill the table. For any other value, including the initial
            // 5, the parameter is left as getParameter returned it.
            if (hostType == KVM)
            {
                // The range 0 to 4 lets the user pick none or any of the four rows built below.
                tDevicesArray.setMin((long)0);
                tDevicesArray.setMax((long)4);
                columnHeadingsVector = new Vector<ParameterTable.ColumnHeading>();
                // Each row below holds one cell per heading, in heading order: device first, then
                // description.
                columnHeadingsVector.add( tDevicesArray.new ColumnHeading("Device", "cli", ParameterTable.ColumnType.TEXT) );
                columnHeadingsVector.add( tDevicesArray.new ColumnHeading("Description", "cli", ParameterTable.ColumnType.TEXT ) );
                tDevicesArray.setColumnHeadingList(columnHeadingsVector);
                // First row
                ParameterText dev1Device = new ParameterText(195,      "Device",      "Device",      (long) 0, (long) 0);
                              dev1Device.setValue("cd0");
                              dev1Device.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                              
                ParameterText dev1Desc   = new ParameterText(196, "Description", "Description", (long) 0, (long) 0);
                              dev1Desc.setValue("SATA CD-ROM Drive");
                              dev1Desc.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                Parameter     dev1List[] = new Parameter[2];
                              dev1List[0] = dev1Device;
                              dev1List[1] = dev1Desc;

                // Second row
                ParameterText dev2Device = new ParameterText(195,      "Device",      "Device",      (long) 0, (long) 0);
                              dev2Device.setValue("dvd1");
                              dev2Device.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                ParameterText dev2Desc   = new ParameterText(196, "Description", "Description", (long) 0, (long) 0);
                              dev2Desc.setValue("SATA DVD-ROM Drive");
                              dev2Desc.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                Parameter     dev2List[] = new Parameter[2];
                              dev2List[0] = dev2Device;
                              dev2List[1] = dev2Desc;
                
                // Third row
                ParameterText dev3Device = new ParameterText(195,      "Device",      "Device",      (long) 0, (long) 0);
                              dev3Device.setValue("Floppy1");
                              dev3Device.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                ParameterText dev3Desc   = new ParameterText(196, "Description", "Description", (long) 0, (long) 0);
                              dev3Desc.setValue("Legacy 3.5 Diskette Drive");
                              dev3Desc.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                Parameter     dev3List[] = new Parameter[2];
                              dev3List[0] = dev3Device;
                              dev3List[1] = dev3Desc;
                
                // Fourth row
                ParameterText dev4Device = new ParameterText(195,      "Device",      "Device",      (long) 0, (long) 0);
                              dev4Device.setValue("RH-linux-e5.iso");
                              dev4Device.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                ParameterText dev4Desc   = new ParameterText(196, "Description", "Description", (long) 0, (long) 0);
                              dev4Desc.setValue("CD Image of Red Hat Enterprise Linux");
                              dev4Desc.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                Parameter     dev4List[] = new Parameter[2];
                              dev4List[0] = dev4Device;
                              dev4List[1] = dev4Desc;
                
                
                // The array size must equal the number of rows built above. An unfilled slot would
                // stay null inside the options list.
                deviceValues = new ParameterList[4];
                deviceValues[0] = new ParameterList(dev1List);
                deviceValues[1] = new ParameterList(dev2List);
                deviceValues[2] = new ParameterList(dev3List);
                deviceValues[3] = new ParameterList(dev4List);
                tDevicesArray.setOptions( new ParameterList( deviceValues ) );
                tDevicesArray.setVisibility(Parameter.Visible.ACTIVE);
            }
            else if (hostType == POWER_HMC)
            {
                // The range 0 to 3 matches the three rows built below.
                tDevicesArray.setMin((long)0);
                tDevicesArray.setMax((long)3);
                columnHeadingsVector = new Vector<ParameterTable.ColumnHeading>();
                // There are four headings, so each row below carries four cells in the same order:
                // device, description, location, name.
                columnHeadingsVector.add( tDevicesArray.new ColumnHeading("Device", "cli", ParameterTable.ColumnType.TEXT) );
                columnHeadingsVector.add( tDevicesArray.new ColumnHeading("Description", "cli", ParameterTable.ColumnType.TEXT ) );
                columnHeadingsVector.add( tDevicesArray.new ColumnHeading("Physical Location", "cli", ParameterTable.ColumnType.TEXT ) );
                columnHeadingsVector.add( tDevicesArray.new ColumnHeading("VIOS Name", "cli", ParameterTable.ColumnType.TEXT ) );
                tDevicesArray.setColumnHeadingList(columnHeadingsVector);
                // First row
                ParameterText dev1Device = new ParameterText(1,      "Device",      "Device",      (long) 0, (long) 0);
                              dev1Device.setValue("cd0");
                              dev1Device.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                              
                ParameterText dev1Desc   = new ParameterText(2, "Description", "Description", (long) 0, (long) 0);
                              dev1Desc.setValue("16 Bit LVD SCSI DVD-ROM Drive");
                              dev1Desc.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                ParameterText dev1Location   = new ParameterText(3, "PhysicalLocation", "Physical location", (long) 0, (long) 0);
                              dev1Location.setValue("U787A.001.DNZ071E-P1-T10-L1-L0");
                              dev1Location.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                ParameterText dev1Name   = new ParameterText(4, "VIOSName", "VIOS name", (long) 0, (long) 0);
                              dev1Name.setValue("vio_hci069");
                              dev1Name.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                Parameter     dev1List[] = new Parameter[4];
                              dev1List[0] = dev1Device;
                              dev1List[1] = dev1Desc;
                              dev1List[2] = dev1Location;
                              dev1List[3] = dev1Name;

                // Second row
                ParameterText dev2Device = new ParameterText(1,      "Device",      "Device",      (long) 0, (long) 0);
                              dev2Device.setValue("cd1");
                              dev2Device.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                              
                ParameterText dev2Desc   = new ParameterText(2, "Description", "Description", (long) 0, (long) 0);
                              dev2Desc.setValue("16 Bit LVD SCSI DVD-ROM Drive");
                              dev2Desc.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                ParameterText dev2Location   = new ParameterText(3, "PhysicalLocation", "Physical location", (long) 0, (long) 0);
                              dev2Location.setValue("U787A.001.DNZ071E-P1-T10-L1-L6");
                              dev2Location.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                ParameterText dev2Name   = new ParameterText(4, "VIOSName", "VIOS name", (long) 0, (long) 0);
                              dev2Name.setValue("vio_hci070");
                              dev2Name.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                Parameter     dev2List[] = new Parameter[4];
                              dev2List[0] = dev2Device;
                              dev2List[1] = dev2Desc;
                              dev2List[2] = dev2Location;
                              dev2List[3] = dev2Name;
                              
                // Third row
                ParameterText dev3Device = new ParameterText(1,      "Device",      "Device",      (long) 0, (long) 0);
                              dev3Device.setValue("cd2");
                              dev3Device.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                              
                ParameterText dev3Desc   = new ParameterText(2, "Description", "Description", (long) 0, (long) 0);
                              dev3Desc.setValue("16 Bit LVD SCSI DVD-ROM Drive");
                              dev3Desc.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                ParameterText dev3Location   = new ParameterText(3, "PhysicalLocation", "Physical location", (long) 0, (long) 0);
                              dev3Location.setValue("U787A.001.DNZ071E-P1-T10-L1-L5");
                              dev3Location.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                ParameterText dev3Name   = new ParameterText(4, "VIOSName", "VIOS name", (long) 0, (long) 0);
                              dev3Name.setValue("vio_hci062");
                              dev3Name.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                Parameter     dev3List[] = new Parameter[4];
                              dev3List[0] = dev3Device;
                              dev3List[1] = dev3Desc;
                              dev3List[2] = dev3Location;
                              dev3List[3] = dev3Name;
                
                // There are three rows, one for each of the cd0, cd1 and cd2 devices, matching the
                // maximum of three.
                deviceValues = new ParameterList[3];
                deviceValues[0] = new ParameterList(dev1List);
                deviceValues[1] = new ParameterList(dev2List);
                deviceValues[2] = new ParameterList(dev3List);
                tDevicesArray.setOptions( new ParameterList( deviceValues ) );
                // Only action 1 gets preselected values. The two chosen rows wrap the same cell
                // arrays used for the first and third options. Two rows stay within the maximum of
                // three set above.
                if (action == 1)  // Preselect the first and third rows for this action.
                {
                    ParameterList deviceValuesArray[] = new ParameterList[2];
                    deviceValuesArray[0] = new ParameterList(dev1List);
                    deviceValuesArray[1] = new ParameterList(dev3List);
                    tDevicesArray.setValues( new ParameterList( deviceValuesArray ) );
                }                
                tDevicesArray.setVisibility(Parameter.Visible.ACTIVE);
            }
        }
    }


    /**
     * Fills the four boot device lists, ids 209 to 212, whatever the host type. Each list that is
     * returned gets its options and a single preselected value. An absent one is skipped, and the
     * others are still filled.
     */
    private void processKvmBootDeviceForCreateVS(ParameterList parmList)
    {
        ParameterSelectionList deviceSelectionList;
        Selection[]            deviceSelections,
                               deviceValues;
        SelectionList          deviceSelectionListOptions,
                               deviceSelectionListValues;


        // Each list is looked up by its own id and cast to ParameterSelectionList. A non-null
        // parameter of another type throws ClassCastException.
        deviceSelectionList = (ParameterSelectionList)parmList.getParameter(209);
        if (deviceSelectionList != null)
        {
            deviceSelectionList.setVisibility(Parameter.Visible.CONSTANT);  // Constant

            deviceSelectionList.setMin((long)0);
            // The maximum equals the five options. This list has no "none" entry, so its value is
            // always a real device.
            deviceSelectionList.setMax((long)5);

            deviceSelections = new Selection[5];
            deviceSelections[0] = new Selection("primarydisk", "Primary disk");
            deviceSelections[1] = new Selection("cd0",                      "cd0  SATA CD-ROM Drive");
            deviceSelections[2] = new Selection("dvd1",                     "dvd1  SATA DVD-ROM Drive");
            deviceSelections[3] = new Selection("Floppy1",                  "Floppy1  Legacy 3.5 Diskette Drive");
            deviceSelections[4] = new Selection("RH-linux-e5.iso",          "RH-linux-e5.iso  CD Image of Red Hat Enterprise Linux");
            deviceSelectionListOptions = new SelectionList(deviceSelections);

            // The values of the first list are always set to Primary Disk.
            deviceValues = new Selection[1];
            // The value reuses the option object itself rather than a new Selection with the same
            // key, so it is one of the listed options.
            deviceValues[0] = deviceSelections[0];
            deviceSelectionListValues = new SelectionList(deviceValues);

            deviceSelectionList.setOptions(deviceSelectionListOptions);
            deviceSelectionList.setValues(deviceSelectionListValues);
        }

        deviceSelectionList = (ParameterSelectionList)parmList.getParameter(210);
        if (deviceSelectionList != null)
        {
            deviceSelectionList.setVisibility(Parameter.Visible.CONSTANT);  // Constant

            deviceSelectionList.setMin((long)0);
            // Lists 210 to 212 add "none" as their first option, which makes six options and so a
            // maximum of six.
            deviceSelectionList.setMax((long)6);

            deviceSelections = new Selection[6];
            deviceSelections[0] = new Selection("none", "None");
            deviceSelections[1] = new Selection("primarydisk", "Primary disk");
            deviceSelections[2] = new Selection("cd0",               "cd0  SATA CD-ROM Drive");
            deviceSelections[3] = new Selection("dvd1",              "dvd1  SATA DVD-ROM Drive");
            deviceSelections[4] = new Selection("Floppy1",           "Floppy1  Legacy 3.5 Diskette Drive");
            deviceSelections[5] = new Selection("RH-linux-e5.iso",   "RH-linux-e5.iso  CD Image of Red Hat Enterprise Linux");
            deviceSelectionListOptions = new SelectionList(deviceSelections);

            // The values of the second list are always set to None.
            deviceValues = new Selection[1];
            // Index 0 is the "none" option here, so the preselected value is None rather than a
            // device.
            deviceValues[0] = deviceSelections[0];
            deviceSelectionListValues = new SelectionList(deviceValues);

            deviceSelectionList.setOptions(deviceSelectionListOptions);
            deviceSelectionList.setValues(deviceSelectionListValues);
        }

        deviceSelectionList = (ParameterSelectionList)parmList.getParameter(211);
        if (deviceSelectionList != null)
        {
            // This list is marked NOT_SUPPORTED, yet it receives the same options and value as
            // list 210. Only the visibility differs.
            deviceSelectionList.setVisibility(Parameter.Visible.NOT_SUPPORTED);  // Not Supported

            deviceSelectionList.setMin((long)0);
            deviceSelectionList.setMax((long)6);

            deviceSelections = new Selection[6];
            deviceSelections[0] = new Selection("none", "None");
            deviceSelections[1] = new Selection("primarydisk", "Primary disk");
            deviceSelections[2] = new Selection("cd0",               "cd0  SATA CD-ROM Drive");
            deviceSelections[3] = new Selection("dvd1",              "dvd1  SATA DVD-ROM Drive");
            deviceSelections[4] = new Selection("Floppy1",           "Floppy1  Legacy 3.5 Diskette Drive");
            deviceSelections[5] = new Selection("RH-linux-e5.iso",   "RH-linux-e5.iso  CD Image of Red Hat Enterprise Linux");
            deviceSelectionListOptions = new SelectionList(deviceSelections);

            // The values of the third list are always set to None.
            deviceValues = new Selection[1];
            deviceValues[0] = deviceSelections[0];
            deviceSelectionListValues = new SelectionList(deviceValues);

            deviceSelectionList.setOptions(deviceSelectionListOptions);
            deviceSelectionList.setValues(deviceSelectionListValues);
        }

        deviceSelectionList = (ParameterSelectionList)parmList.getParameter(212);
        if (deviceSelectionList != null)
        {
            // Same as list 211: NOT_SUPPORTED, with the six options and None as the value.
            deviceSelectionList.setVisibility(Parameter.Visible.NOT_SUPPORTED);  // Not Supported

            deviceSelectionList.setMin((long)0);
            deviceSelectionList.setMax((long)6);

            deviceSelections = new Selection[6];
            deviceSelections[0] = new Selection("none", "None");
            deviceSelections[1] = new Selection("primarydisk", "Primary disk");
            deviceSelections[2] = new Selection("cd0",               "cd0  SATA CD-ROM Drive");
            deviceSelections[3] = new Selection("dvd1",              "dvd1  SATA DVD-ROM Drive");
            deviceSelections[4] = new Selection("Floppy1",           "Floppy1  Legacy 3.5 Diskette Drive");
            deviceSelections[5] = new Selection("RH-linux-e5.iso",   "RH-linux-e5.iso  CD Image of Red Hat Enterprise Linux");
            deviceSelectionListOptions = new SelectionList(deviceSelections);

            // The values of the fourth list are always set to None.
            deviceValues = new Selection[1];
            deviceValues[0] = deviceSelections[0];
            deviceSelectionListValues = new SelectionList(deviceValues);

            deviceSelectionList.setOptions(deviceSelectionListOptions);
            deviceSelectionList.setValues(deviceSelectionListValues);
        }
    }


    /**
     * Fills the physical slot table, parameter 40, with three sample rows, and only for host type
     * 0. For any other host type the lookup is skipped and nothing is changed.
     */
    private void processPhysicalSlotsParmsForCreateVS(ParameterList parmList, String operatingSystem)
    {
        // The parameter is only looked up for host type 0.
        ParameterTable        tPhysicalSlotsArray = (hostType == POWER_HMC) ? (ParameterTable)parmList.getParameter(40) : null;    // "PhysicalSlotsForCreateVS";
        Vector<ParameterTable.ColumnHeading> columnHeadingsVector;
        ParameterList[]       slotValues;
        
        if (tPhysicalSlotsArray != null)
        {
            // operatingSystem must be non-null whenever the table is present, because equals is
            // called on it. For other host types it is never read. Only the exact value "I5OS"
            // raises the minimum to one.
            if (operatingSystem.equals("I5OS"))
            {
                // IBM i - 1 to 2 Physical Slots.
                tPhysicalSlotsArray.setMin((long)1);  // At least one slot must be chosen.
            }
            else
            {
                // Other operating systems - 0 to 2 Physical Slots.
                tPhysicalSlotsArray.setMin((long)0);    // Any slots may be chosen, including none.
            }
            // The maximum of two applies to both branches, so at most two of the three rows can be
            // chosen.
            tPhysicalSlotsArray.setMax((long)2);     // At most two slots may be chosen.
            columnHeadingsVector = new Vector<ParameterTable.ColumnHeading>();
            columnHeadingsVector.add( tPhysicalSlotsArray.new ColumnHeading("Physical Slots", "cli", ParameterTable.ColumnType.TEXT) );
            // The LONG column type matches the ParameterLong cell at that position in each row.
            // The other two columns hold ParameterText cells.
            columnHeadingsVector.add( tPhysicalSlotsArray.new ColumnHeading("Bus ID", "cli", ParameterTable.ColumnType.LONG ) );
            columnHeadingsVector.add( tPhysicalSlotsArray.new ColumnHeading("Description", "cli", ParameterTable.ColumnType.TEXT ) );
            tPhysicalSlotsArray.setColumnHeadingList(columnHeadingsVector);
            // First row
            ParameterText slot1Hidden     = new ParameterText(0,            "PhysicalSlotHidden", "Physical slot hidden", (long) 0, (long) 0);
                          slot1Hidden.setValue("hidden");
                          slot1Hidden.setVisibility(Parameter.Visible.HIDDEN);  // Hidden
            ParameterText slot1Text       = new ParameterText(1,  "PhysicalSlot", "Physical slot", (long) 0, (long) 0);
                          slot1Text.setValue("U787A.001.DNZ071E-P1-T7");
                          slot1Text.setVisibility(Parameter.Visible.CONSTANT);  // Constant
            // Slots one and two share bus 2, and slot three is on bus 3.
            ParameterLong slot1Bid        = new ParameterLong(2,             "BusID",                      "Bus ID",                      (long) 0, (long) 0);
                          slot1Bid.setValue((long)2);
                          slot1Bid.setVisibility(Parameter.Visible.CONSTANT);  // Constant
            ParameterText slot1Desc     = new ParameterText(3,       "Description",                "Description",                 (long) 0, (long) 0);
                          slot1Desc.setValue("Universal Serial Bus UHC Spec");
                          slot1Desc.setVisibility(Parameter.Visible.CONSTANT);  // Constant

            Parameter     physicalDevices1List[] = new Parameter[4];
                          physicalDevices1List[0] = slot1Hidden;
                          physicalDevices1List[1] = slot1Text;
                          physicalDevices1List[2] = slot1Bid;
                          physicalDevices1List[3] = slot1Desc;

            // Second row
            ParameterText slot2Hidden     = new ParameterText(0,            "PhysicalSlotHidden", "Physical slot hidden", (long) 0, (long) 0);
                          slot2Hidden.setValue("hidden");
                          slot2Hidden.setVisibility(Parameter.Visible.HIDDEN);  // Hidden
            ParameterText slot2Text       = new ParameterText(1,  "PhysicalSlot", "Physical slot", (long) 0, (long) 0);
                          slot2Text.setValue("U787A.001.DNZ071E-P1-T5");
                          slot2Text.setVisibility(Parameter.Visible.CONSTANT);  // Constant
            ParameterLong slot2Bid        = new ParameterLong(2,             "BusID",                      "Bus ID",                      (long) 0, (long) 0);
                          slot2Bid.setValue((long)2);
                          slot2Bid.setVisibility(Parameter.Visible.CONSTANT);  // Constant
            ParameterText slot2Desc     = new ParameterText(3,       "Description",                "Description",                 (long) 0, (long) 0);
                          slot2Desc.setValue("PCI 10/100/1000Mbps Ethernet UTP port");
                          slot2Desc.setVisibility(Parameter.Visible.CONSTANT);  // Constant

            Parameter     physicalDevices2List[] = new Parameter[4];
                          physicalDevices2List[0] = slot2Hidden;
                          physicalDevices2List[1] = slot2Text;
                          physicalDevices2List[2] = slot2Bid;
                          physicalDevices2List[3] = slot2Desc;

            
            // Third row
            ParameterText slot3Hidden     = new ParameterText(0,            "PhysicalSlotHidden", "Physical slot hidden", (long) 0, (long) 0);
                          slot3Hidden.setValue("hidden");
                          slot3Hidden.setVisibility(Parameter.Visible.HIDDEN);  // Hidden
            ParameterText slot3Text       = new ParameterText(1,  "PhysicalSlot", "Physical slot", (long) 0, (long) 0);
                          slot3Text.setValue("U787A.001.DNZ071E-P1-C1");
                          slot3Text.setVisibility(Parameter.Visible.CONSTANT);  // Constant
            ParameterLong slot3Bid        = new ParameterLong(2,             "BusID",                      "Bus ID",                      (long) 0, (long) 0);
                          slot3Bid.setValue((long)3);
                          slot3Bid.setVisibility(Parameter.Visible.CONSTANT);  // Constant
            ParameterText slot3Desc     = new ParameterText(3,       "Description",                "Description",                 (long) 0, (long) 0);
                          slot3Desc.setValue("PCI 10/100/1000Mbps Ethernet UTP port");
                          slot3Desc.setVisibility(Parameter.Visible.CONSTANT);  // Constant

            Parameter     physicalDevices3List[] = new Parameter[4];
                          physicalDevices3List[0] = slot3Hidden;
                          physicalDevices3List[1] = slot3Text;
                          physicalDevices3List[2] = slot3Bid;
                          physicalDevices3List[3] = slot3Desc;

            // The array size must equal the three rows built above.
            slotValues = new ParameterList[3];
            slotValues[0] = new ParameterList(physicalDevices1List);
            slotValues[1] = new ParameterList(physicalDevices2List);
            slotValues[2] = new ParameterList(physicalDevices3List);
            tPhysicalSlotsArray.setOptions( new ParameterList( slotValues ) );
            tPhysicalSlotsArray.setVisibility(Parameter.Visible.ACTIVE);
        }
    }

    // helper variable for alternating whether the storage connection parameter is available on mock hosts
    private static boolean isNPIVCapable = true;

    /**
     * Sets up the storage connection list, parameter 339, for host types 0 and 1 only. It offers
     * NPIV and VSCSI, with NPIV preselected, and alternates the list's visibility on each call.
     */
    private void setNPIVCapability(ParameterList parmList)
    {
        ParameterSelectionList storageConnectionList;
        if ((hostType == POWER_HMC)
                || (hostType == POWER_IVM))
        {
            // The cast expects a ParameterSelectionList. A non-null parameter of another type
            // throws ClassCastException.
            storageConnectionList = (ParameterSelectionList)parmList.getParameter(339);

            if (storageConnectionList != null)
            {
                // Alternate between visible and not supported
                storageConnectionList.setVisibility(isNPIVCapable ? Parameter.Visible.CONSTANT : Parameter.Visible.NOT_SUPPORTED);
                // The flag is static, so all instances share it, and each call that reaches this
                // point flips it. The first such call shows the list as CONSTANT, the next as
                // NOT_SUPPORTED, and so on. Calls on other host types, or where parameter 339 is
                // absent, leave the flag unchanged.
                isNPIVCapable = !isNPIVCapable;

                Selection NPIVItem = new Selection("NPIV", "NPIV");
                Selection VSCSIItem = new Selection("VSCSI", "VSCSI");

                Selection[] options = {NPIVItem, VSCSIItem};
                // The value reuses the NPIVItem option object, so the preselected entry is one of
                // the two options.
                Selection[] values = {NPIVItem};
                storageConnectionList.setOptions(new SelectionList(options));
                storageConnectionList.setValues(new SelectionList(values));
            }
        }
    }


   
   /**
    * Sets up the disk parameters for creating a server, by host type. Types 5 and 8 and the group
    * 6, 2, 0, 1, 7 each get their own setup. Any other value leaves parmList unchanged.
    */
   private void processDiskParmsForCreateVS(ParameterList parmList, String operatingSystem,
            int action) {
    	// Each of the five z/VM disk kinds has its own method, called in this order on the same
    	// list.
    	if (hostType == ZVM) {
	    	processZvmMiniDiskParmsForCreateVS(parmList, operatingSystem, action);
	    	processZvmVirtualDiskParmsForCreateVS(parmList, operatingSystem, action);
	    	processZvmTempDiskParmsForCreateVS(parmList, operatingSystem, action);
	    	processZvmLinkedDiskParmsForCreateVS(parmList, operatingSystem, action);
	    	processZvmDedicatedDiskParmsForCreateVS(parmList, operatingSystem, action);			
		} else if (hostType == HYPERV) {
			// Only a single disk size is offered for this host type
			ParameterLong diskTypeParm = (ParameterLong)parmList.getParameter(26);
	        if (diskTypeParm != null) {
	        	diskTypeParm.setVisibility(Parameter.Visible.ACTIVE);
	        	// The default of 32 lies inside the 1 to 1024 range set just after.
	        	long minStorageSize = 32;
	        	diskTypeParm.setValue(minStorageSize);				
				diskTypeParm.setMin(1);
				diskTypeParm.setMax(1024);
				// Disable multi-disk support
				ParameterTable multidiskTable = (ParameterTable)parmList.getParameter(272);
				if (multidiskTable != null) {
			        	multidiskTable.setVisibility(Parameter.Visible.NOT_SUPPORTED);
				}
	        }
		} else if (hostType == KVM || hostType == VMWARE || hostType == POWER_HMC || hostType == POWER_IVM || hostType == ZENTERPRISE) {
			
			// For these host types the assigned-disk table starts with no rows, and both bounds
			// are 0. The setup runs only when parameter 272 exists.
			ParameterTable assignedDisks = (ParameterTable) parmList.getParameter(272);
			
			if (assignedDisks != null) {
				assignedDisks.setVisibility(Parameter.Visible.ACTIVE);
				setDiskTableHeaders(assignedDisks);
				assignedDisks.setMin(0);
				assignedDisks.setMax(0);
				assignedDisks.setSaveAllRows(true);
				ParameterList[] rows = new ParameterList[0];
				assignedDisks.setOptions(new ParameterList(rows));

				// The button parameters are cast and used without null checks. So 191 and 192
				// (skipped for type 2), 91, 247, 93 and 92 must exist as ParameterConstant once
				// 272 does. Otherwise a NullPointerException or ClassCastException follows.
				if (hostType != VMWARE) {
					ParameterConstant UpButton = (ParameterConstant) parmList.getParameter(191);
					UpButton.setVisibility(Parameter.Visible.CONSTANT);
					ParameterConstant DownButton = (ParameterConstant) parmList.getParameter(192);
					DownButton.setVisibility(Parameter.Visible.CONSTANT);
				}
				ParameterConstant AddButton = (ParameterConstant) parmList.getParameter(91);
				AddButton.setVisibility(Parameter.Visible.CONSTANT);
				ParameterConstant CreateButton = (ParameterConstant) parmList.getParameter(247);
				CreateButton.setVisibility(Parameter.Visible.CONSTANT);
				ParameterConstant RemoveButton = (ParameterConstant) parmList.getParameter(93);
				RemoveButton.setVisibility(Parameter.Visible.CONSTANT);
				ParameterConstant EditButton = (ParameterConstant) parmList.getParameter(92);
				EditButton.setVisibility(Parameter.Visible.CONSTANT);
				processCreateNewDisk(parmList, hostType);
				processEditProperties(parmList, hostType);

				// Types 6, 7 and 2 take the KVM existing-disk step. Types 0 and 1 get NPIV
				// capability and the Power existing-disk step instead.
				if (hostType == KVM || hostType == ZENTERPRISE
						|| hostType == VMWARE) {
					processKvmAddExistingDisks(parmList);
				} else {
						setNPIVCapability(parmList);

						EditButton.setVisibility(Parameter.Visible.CONSTANT);

						processPowerAddExistingDisks(parmList);
						processCreateNewDisk(parmList, hostType);
						processEditProperties(parmList, hostType);
				}
			}
		}    	
	}
   
   /**
    * Edit counterpart of the create setup. The disk table is prefilled with two rows from
    * buildDiskTableRow, numbered 1 and 2. Only types 6, 0, 1, 2 and 8 are handled, so type 7, type
    * 5 and any other value leave parmList unchanged.
    */
   private void processDiskParmsForEditVS(ParameterList parmList, String operatingSystem,
           int action) {
	   if(hostType == KVM || hostType == POWER_HMC || hostType == POWER_IVM || hostType == VMWARE) {   
		ParameterTable assignedDisks = (ParameterTable)parmList.getParameter(272);
		   if( assignedDisks != null ) 
	      {
		      assignedDisks.setVisibility(Parameter.Visible.ACTIVE);
		      
			  // NPIV capability is set for all four types here, not only for 0 and 1 as in create.
			  setNPIVCapability(parmList);
			  
		      setDiskTableHeaders(assignedDisks);
		      
		      assignedDisks.setMin(0);
		      assignedDisks.setMax(0);
		      assignedDisks.setSaveAllRows(true);
		        
		      Parameter[] row1 =  buildDiskTableRow(parmList, "AssignedDisk01", 1, action);
		      Parameter[] row2 =  buildDiskTableRow(parmList, "AssignedDisk02", 2, action);
		      
		      ParameterList[] rows = new ParameterList[2];
		      rows[0] = new ParameterList(row1);
		      rows[1] = new ParameterList(row2);
		      assignedDisks.setOptions(new ParameterList(rows));
		        
		      ParameterConstant UpButton = (ParameterConstant) parmList.getParameter(191);
		      // Of the types in this branch, only 6 keeps the up and down buttons. For 0, 1 and 2
		      // they are marked NOT_SUPPORTED.
		      if(hostType == KVM)
			  	UpButton.setVisibility(Parameter.Visible.CONSTANT);
		      else
			  	UpButton.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		      ParameterConstant DownButton = (ParameterConstant) parmList.getParameter(192);
		      if(hostType == KVM)
			  	DownButton.setVisibility(Parameter.Visible.CONSTANT);
		      else 
			  	DownButton.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		      ParameterConstant AddButton = (ParameterConstant) parmList.getParameter(91);
		      AddButton.setVisibility(Parameter.Visible.CONSTANT);
		      ParameterConstant CreateButton = (ParameterConstant) parmList.getParameter(247);
		      CreateButton.setVisibility(Parameter.Visible.CONSTANT);
		      ParameterConstant RemoveButton = (ParameterConstant) parmList.getParameter(93);
		      RemoveButton.setVisibility(Parameter.Visible.CONSTANT);
		      ParameterConstant EditButton = (ParameterConstant) parmList.getParameter(92);        
		      if(hostType == KVM || hostType == VMWARE)
			  	EditButton.setVisibility(Parameter.Visible.CONSTANT);
		      else
			  	EditButton.setVisibility(Parameter.Visible.CONSTANT);
				

		      // Types 6 and 2 take the KVM existing-disk step. Types 0 and 1 take the Power one.
		      if(hostType == KVM || hostType == VMWARE){
			   processKvmAddExistingDisks(parmList);
			   processCreateNewDisk(parmList, hostType);
			   processEditProperties(parmList, hostType);
		      }

		      else {
			 		 processPowerAddExistingDisks(parmList);
			 		 processCreateNewDisk(parmList, hostType);
			 		  processEditProperties(parmList, hostType);
		      }
	      }
	   } else if (hostType == HYPERV ) {
		   	// Same single-disk setup as the type 8 branch of create: default 32, range 1 to 1024,
		   	// multi-disk table hidden.
		   	ParameterLong diskTypeParm = (ParameterLong)parmList.getParameter(26);
	        if (diskTypeParm != null) {
	        	diskTypeParm.setVisibility(Parameter.Visible.ACTIVE);
	        	long minStorageSize = 32;
				diskTypeParm.setValue(minStorageSize);
				diskTypeParm.setMin(1);
				diskTypeParm.setMax(1024);
				// Disable multi-disk support
				ParameterTable multidiskTable = (ParameterTable)parmList.getParameter(272);
				if (multidiskTable != null) {
			        multidiskTable.setVisibility(Parameter.Visible.NOT_SUPPORTED);
				}
	        }
		}
	}
   /**
    * Fills the primary-disk parameters with defaults: use-existing false, an empty label with
    * range 3 to 10 and validation on, size 0 with range 0 to 0, and no file formats. It then adds
    * sample pool and existing-disk tables. Each step is skipped when its parameter is absent.
    */
   private void processPrimaryDiskParmsForCreateVS(ParameterList parmList, String operatingSystem,
           int action) 
{
	   ParameterBoolean useExistingDiskParm = (ParameterBoolean) parmList.getParameter(242);
      if( useExistingDiskParm != null )
      {
    	  
         useExistingDiskParm.setVisibility(Parameter.Visible.CONSTANT);
         useExistingDiskParm.setValue(false);
      }
      
      ParameterText volumeLabelParm = (ParameterText) parmList.getParameter(188);
      if( volumeLabelParm != null )
      {
         volumeLabelParm.setVisibility(Parameter.Visible.ACTIVE);
         volumeLabelParm.setMin(3);
         volumeLabelParm.setMax(10);
         volumeLabelParm.setValue("");    
         volumeLabelParm.setValidationRequired(true);
      }
           
      ParameterLong diskSizeParm = (ParameterLong) parmList.getParameter(245);
      if( diskSizeParm != null )
      {
         diskSizeParm.setVisibility(Parameter.Visible.ACTIVE);
         diskSizeParm.setValue(0);
         diskSizeParm.setMin(0);
         diskSizeParm.setMax(0);
      }
      
      ParameterSelectionList fileFormatParm = (ParameterSelectionList) parmList.getParameter(244);
      if( fileFormatParm != null )
      {
         fileFormatParm.setVisibility(Parameter.Visible.ACTIVE);
         Selection[] selArray = new Selection[0];
         fileFormatParm.setOptions(selArray);
      }
      
	  // Storage pool table with two sample pools, the first one selected
	  ParameterTable locationParm = (ParameterTable) parmList.getParameter(189);
	  if (locationParm != null) {
		  // Min and max of 1 match the single preselected row below.
		  locationParm.setMin(1);
		  locationParm.setMax(1);
		  
		  Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
		  headings.add(locationParm.new ColumnHeading("Pool Name",
			  "cli", ParameterTable.ColumnType.TEXT));
		  headings.add(locationParm.new ColumnHeading("Pool Location",
			  "cli", ParameterTable.ColumnType.TEXT));
		  headings.add(locationParm.new ColumnHeading("Size (GB)",
			  "cli", ParameterTable.ColumnType.LONG));
		  headings.add(locationParm.new ColumnHeading("Available (GB)",
			  "cli", ParameterTable.ColumnType.LONG));
		  headings.add(locationParm.new ColumnHeading("Pool Type",
			  "cli", ParameterTable.ColumnType.TEXT));
		  locationParm.setColumnHeadingList(headings);
	      
		  // Each row has five cells in heading order, with ids 1 to 5 matching the column
		  // positions. Sample sizes: pool 1 has 4096 GB with 1024 available, and pool 2 has 768 GB
		  // with 512 available.
		  Parameter[] row1 = new Parameter[5];      
		  ParameterText row1Disk = new ParameterText(1, "Pool name", "PoolName", 0, 0);
		  row1Disk.setValue("Pool Name 1");
		  row1Disk.setVisibility(Parameter.Visible.CONSTANT);
		  
		  ParameterText row1Loc= new ParameterText(2, "Location", "Location", 0, 0);
		  row1Loc.setValue("Location 1");
		  row1Loc.setVisibility(Parameter.Visible.CONSTANT);
		  
		  ParameterLong row1Size = new ParameterLong(3, "Size", "Size", 0, 0);
		  row1Size.setValue(4096);
		  row1Size.setVisibility(Parameter.Visible.CONSTANT);
		  
		  ParameterLong row1Avail = new ParameterLong(4, "Available", "Available", 0, 0);
		  row1Avail.setValue(1024);
		  row1Avail.setVisibility(Parameter.Visible.CONSTANT);
		  
		  ParameterText row1PoolType = new ParameterText(5, "PoolType", "PoolType", 0, 0);
		  row1PoolType.setValue("NFS");
		  row1PoolType.setVisibility(Parameter.Visible.CONSTANT);
		  
		  row1[0] = row1Disk;
		  row1[1] = row1Loc;
		  row1[2] = row1Size;
		  row1[3] = row1Avail;
		  row1[4] = row1PoolType;
		  
		  Parameter[] row2 = new Parameter[5];
		  ParameterText row2Disk = new ParameterText(1, "Pool name", "PoolName", 0, 0);
		  row2Disk.setValue("Pool Name 2");
		  row2Disk.setVisibility(Parameter.Visible.CONSTANT);
		  
		  ParameterText row2Loc= new ParameterText(2, "Location", "Location", 0, 0);
		  row2Loc.setValue("Location 2");
		  row2Loc.setVisibility(Parameter.Visible.CONSTANT);
		  
		  ParameterLong row2Size = new ParameterLong(3, "Size", "Size", 0, 0);
		  row2Size.setValue(768);
		  row2Size.setVisibility(Parameter.Visible.CONSTANT);
		  
		  ParameterLong row2Avail = new ParameterLong(4, "Available", "Available", 0, 0);
		  row2Avail.setValue(512);
		  row2Avail.setVisibility(Parameter.Visible.CONSTANT);
		  
		  ParameterText row2PoolType = new ParameterText(5, "PoolType", "PoolType", 0, 0);
		  row2PoolType.setValue("NFS");
		  row2PoolType.setVisibility(Parameter.Visible.CONSTANT);
		  
		  row2[0] = row2Disk;
		  row2[1] = row2Loc;
		  row2[2] = row2Size;
		  row2[3] = row2Avail;
		  row2[4] = row2PoolType;
		  
		  // showRows is always true here, so the else branch never runs. Setting it to false gives
		  // an empty table with an empty selection.
		  boolean showRows = true;
		  if (showRows) {
			  ParameterList[] rows = new ParameterList[2];
			  rows[0] = new ParameterList(row1);
			  rows[1] = new ParameterList(row2);
			  locationParm.setOptions(new ParameterList(rows));
			  
			  ParameterList[] selectedRows = new ParameterList[1];
			  // The selection wraps the same row1 array used for the first option, so the selected
			  // row and option 0 share cell objects.
			  selectedRows[0] = new ParameterList(row1);
			  locationParm.setValues(new ParameterList(selectedRows));
		  } else {
			  ParameterList[] rows = new ParameterList[0];   
			  locationParm.setOptions(new ParameterList(rows));
			  
			  ParameterList[] selectedRows = new ParameterList[0];
			  locationParm.setValues(new ParameterList(selectedRows));
		  }
	      
		  // Visibility is set only after options and values are in place.
		  locationParm.setVisibility(Parameter.Visible.CONSTANT);
	  }
      
      // Existing-disk table: one sample row that is also preselected, with bounds of exactly one
      // row.
      ParameterTable existingDisksParm = (ParameterTable) parmList.getParameter(243);
      if( existingDisksParm != null )
      {
         existingDisksParm.setMin(1);
         existingDisksParm.setMax(1);
         
         Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
         headings.add(existingDisksParm.new ColumnHeading("Volume Label",
                "cli", ParameterTable.ColumnType.TEXT));               
         headings.add(existingDisksParm.new ColumnHeading("Volume Path",
                "cli", ParameterTable.ColumnType.TEXT));
         headings.add(existingDisksParm.new ColumnHeading("Size (GB)",
                 "cli", ParameterTable.ColumnType.LONG));
         headings.add(existingDisksParm.new ColumnHeading("Available (GB)",
                "cli", ParameterTable.ColumnType.LONG));
         headings.add(existingDisksParm.new ColumnHeading("Storage Pool",
                "cli", ParameterTable.ColumnType.TEXT));
         existingDisksParm.setColumnHeadingList(headings);
         
         // Cells follow heading order: label, path, size 4096, available 1024, pool.
         Parameter[] row1 = new Parameter[5];
         ParameterText row1Label = new ParameterText(1, "Volume Label", "Volume Label", 0, 0);
         row1Label.setValue("Disk1.dsk");
         row1Label.setVisibility(Parameter.Visible.CONSTANT);
         
         ParameterText row1Path = new ParameterText(2, "Volume Path", "Volume Path", 0, 0);
         row1Path.setValue("/var/lib/path/");
         row1Path.setVisibility(Parameter.Visible.CONSTANT);
         
         ParameterLong row1Size = new ParameterLong(3, "Size", "Size", 0, 0);
         row1Size.setValue(4096);
         row1Size.setVisibility(Parameter.Visible.CONSTANT);
         
         ParameterLong row1Avail = new ParameterLong(4, "Available", "Available", 0, 0);
         row1Avail.setValue(1024);
         row1Avail.setVisibility(Parameter.Visible.CONSTANT);
         
         ParameterText row1Pool = new ParameterText(5, "StoragePool", "StoragePool", 0, 0);
         row1Pool.setValue("Stor1");
         row1Pool.setVisibility(Parameter.Visible.CONSTANT);
         
         row1[0] = row1Label;
         row1[1] = row1Path;
         row1[2] = row1Size;
         row1[3] = row1Avail;
         row1[4] = row1Pool;
         
         // As with the pool table, showRows is always true, so the empty-table branch never runs
         // here.
         boolean showRows = true;
         if (showRows) {
        	 ParameterList[] rows = new ParameterList[1];
        	 rows[0] = new ParameterList(row1);
        	 existingDisksParm.setOptions(new ParameterList(rows));
        	 
        	 ParameterList[] selectedRows = new ParameterList[1];
        	 selectedRows[0] = new ParameterList(row1);
        	 existingDisksParm.setValues(new ParameterList(selectedRows));
         } else {
        	 ParameterList[] rows = new ParameterList[0];   
        	 existingDisksParm.setOptions(new ParameterList(rows));
        	 
        	 ParameterList[] selectedRows = new ParameterList[0];
        	 existingDisksParm.setValues(new ParameterList(selectedRows));
         } 
         
         existingDisksParm.setVisibility(Parameter.Visible.CONSTANT);
      }
   }



   /**
    * Process the network parameters for z/VM.
    *  
    * @param parmList list of parms for this view
    * @param existingVS name of existing VS being edited or empty String for create
    * @param actionId action id
    */
   private  void  processZvmNetworkParms(ParameterList parmList, String existingVS, int actionId)
   {
      //Find parameter for network table. If no table we don't provide network info.
      ParameterTable networkParm =(ParameterTable)parmList.getParameter(30);
      
      // With no network table (parameter 30) nothing is changed at all, including the add, edit
      // and remove buttons and the add-row fields further down.
      if(networkParm != null) {
         // Table bounds are 0 and 10. On create without actionId 1001 no rows are built, and the
         // lower bound of 0 keeps that empty table within bounds.
         networkParm.setMin(0);
         networkParm.setMax(10);
       
         networkParm.setSaveAllRows(true);
         
         //Table column headings.
         Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
         headings.add(networkParm.new ColumnHeading("Virtual Device Number", "cli", ParameterTable.ColumnType.TEXT));
         headings.add(networkParm.new ColumnHeading("Real Device Number", "cli", ParameterTable.ColumnType.TEXT));
         headings.add(networkParm.new ColumnHeading("Network Type", "cli", ParameterTable.ColumnType.TEXT));
         // Transport Layer is the only LONG column; all other columns are TEXT.
         headings.add(networkParm.new ColumnHeading("Transport Layer", "cli", ParameterTable.ColumnType.LONG));
         headings.add(networkParm.new ColumnHeading("MAC ID", "cli", ParameterTable.ColumnType.TEXT));
         headings.add(networkParm.new ColumnHeading("LAN ID", "cli", ParameterTable.ColumnType.TEXT));
         
         // existingVS must not be null, since length() is called on it; an empty string means
         // create. The two headings added here sit at positions 6 and 7, between LAN ID and VLAN
         // ID, so create gives 8 headings and edit gives 10, and every row must list its
         // parameters in this same column order.
         if( existingVS.length() > 0 ) {  //not needed for create
            headings.add(networkParm.new ColumnHeading("OS Net Int Name", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(networkParm.new ColumnHeading("OVF Net Desc", "cli", ParameterTable.ColumnType.TEXT));
         }
         headings.add(networkParm.new ColumnHeading("VLAN ID", "cli", ParameterTable.ColumnType.TEXT));
         headings.add(networkParm.new ColumnHeading("VLAN ID Existing", "cli", ParameterTable.ColumnType.TEXT));
         
         networkParm.setColumnHeadingList(headings);
         //Setup selection options for the network Type
         //Create list for options.
         final Selection networkTypeText[] = new Selection[4];
         Selection networkTypeOSA = new Selection("OSA", "OSA");
         Selection networkTypeHiper = new Selection("HIPER", "Hipersocket");
         Selection networkTypeVSwitch = new Selection("VSWITCH", "Virtual Switch");
         Selection networkTypeGuest = new Selection("GUEST", "Guest LAN");
         networkTypeText[0] = networkTypeOSA;
         networkTypeText[1] = networkTypeHiper;
         networkTypeText[2] = networkTypeVSwitch;
         networkTypeText[3] = networkTypeGuest;
         // This single SelectionList instance is shared as the options of both rows' network type
         // lists.
         final SelectionList networkTypeOptions = new SelectionList(networkTypeText);
         
         //Setup selection options for the real address (Hardcoded list)
         final Selection realAddrText[] = new Selection[3];
         Selection realAddr1 = new Selection("1234", "1234");
         Selection realAddr2 = new Selection("5678", "5678");
         Selection realAddr3 = new Selection("90AB", "90AB");
         realAddrText[0] = realAddr1;
         realAddrText[1] = realAddr2;
         realAddrText[2] = realAddr3;
         final SelectionList realAddrOptions = new SelectionList(realAddrText);
         
         //Setup selection options for the port layer (Hardcoded list)
         final Selection portLayerText[] = new Selection[4];
         Selection layer1 = new Selection("1", "1");
         Selection layer2 = new Selection("2", "2");
         Selection layer3 = new Selection("3", "3");
         Selection layer4 = new Selection("4", "4");
         portLayerText[0] = layer1;
         portLayerText[1] = layer2;
         portLayerText[2] = layer3;
         portLayerText[3] = layer4;
         final SelectionList portLayerOptions = new SelectionList(portLayerText);
         
         //Setup selection options for the lan id (Hardcoded list)
         final Selection lanIdText[] = new Selection[2];
         Selection lan1 = new Selection("abcdefgh", "abcdefgh");
         Selection lan2 = new Selection("ijklmnop", "ijklmnop");
         lanIdText[0] = lan1;
         lanIdText[1] = lan2;
         final SelectionList lanIdOptions = new SelectionList(lanIdText);
         
         //Setup selection options for the vlan id (Hardcoded list)
         final Selection vlanIdText[] = new Selection[4];
         Selection vlan1 = new Selection("No VLAN", "No VLAN");
         Selection vlan2 = new Selection("201", "201");
         Selection vlan3 = new Selection("202", "202");
         Selection vlan4 = new Selection("203", "203");
         vlanIdText[0] = vlan1;
         vlanIdText[1] = vlan2;
         vlanIdText[2] = vlan3;
         vlanIdText[3] = vlan4;
         final SelectionList vlanIdOptions = new SelectionList(vlanIdText);
         
         //Existing case
         if(existingVS.length() > 0 || (actionId == 1001) ) {   
      
            
            /////////////////////////////////////////////////////////////////
            // Row 1
            
            ParameterText networkRow1VirtAddr = new ParameterText(124,
                                                                 "VirtualAddress",
                                                                 "Virtual address",
                                                                 0,
                                                                 0);
            // Rows are built only when an existing VS is being edited or actionId is 1001.
            // Otherwise the table gets its headings but no row options. Row 1 is fixed sample
            // data, and its virtual address "4E01" has four characters, matching min and max of 4.
            networkRow1VirtAddr.setValue("4E01");
            networkRow1VirtAddr.setVisibility(Visible.CONSTANT);
            networkRow1VirtAddr.setMin(4);
            networkRow1VirtAddr.setMax(4);
            networkRow1VirtAddr.setResourceId("Network1");
            networkRow1VirtAddr.setResourceInstanceName("Network1ResourceInstance");
            networkRow1VirtAddr.setPropertyName("VirtualAddress");
            
            ParameterSelectionList networkRow1RealAddr = new ParameterSelectionList( 174,
                                                                                     "RealAddress",
                                                                                     "Real address",
                                                                                     1,
                                                                                     1);
            networkRow1RealAddr.setOptions(realAddrOptions);
            Selection[] realAddrSelection = new Selection[1];
            // realAddr1 is the same object that sits in realAddrOptions, so the selected value is
            // one of the offered options by identity. Row 2 does the same with networkTypeVSwitch,
            // layer2 and lan1.
            realAddrSelection[0] = realAddr1;
            final SelectionList realAddrValues = new SelectionList(realAddrSelection);
            networkRow1RealAddr.setValues(realAddrValues);
            networkRow1RealAddr.setVisibility(Visible.CONSTANT);
            networkRow1RealAddr.setResourceId("Network1");
            networkRow1RealAddr.setResourceInstanceName("Network1ResourceInstance");
            networkRow1RealAddr.setPropertyName("RealAddress");
            
            
            ParameterSelectionList networkRow1Type = new ParameterSelectionList(125,
                                                                                "NetworkType","Network type",1,1);
            networkRow1Type.setOptions(networkTypeOptions);
            Selection[] networkTypeSelection = new Selection[1];
            networkTypeSelection[0] = networkTypeOSA;
            networkRow1Type.setVisibility(Visible.CONSTANT);
            networkRow1Type.setResourceId("Network1");
            networkRow1Type.setResourceInstanceName("Network1ResourceInstance");
            networkRow1Type.setPropertyName("NetworkType");
            networkRow1Type.setValidationRequired(true);
            
            ParameterSelectionList networkRow1Port = new ParameterSelectionList(175,
                                                                                "PortLayer",
                                                                                "Port layer",
                                                                                1,
                                                                                1);
            networkRow1Port.setVisibility(Visible.INACTIVE);
            networkRow1Port.setResourceId("Network1");
            networkRow1Port.setResourceInstanceName("Network1ResourceInstance");
            networkRow1Port.setPropertyName("PortLayer");
            
            ParameterText networkRow1MACAddr = new ParameterText(176,
                                                                 "MACAddress",
                                                                 "MAC Address",
                                                                 0,
                                                                 0);
            // Empty and inactive while validation stays required. Row 2 instead carries a constant
            // value.
            networkRow1MACAddr.setValue(""); 
            networkRow1MACAddr.setValidationRequired(true);
            networkRow1MACAddr.setVisibility(Visible.INACTIVE);
            networkRow1MACAddr.setResourceId("Network1");
            networkRow1MACAddr.setResourceInstanceName("Network1ResourceInstance");
            networkRow1MACAddr.setPropertyName("MACAddress");
            
            ParameterSelectionList networkRow1LanId = new ParameterSelectionList(177,
                                                                                "LANId", "LAN id",0,0);
            networkRow1LanId.setVisibility(Visible.INACTIVE);
            networkRow1LanId.setResourceId("Network1");
            networkRow1LanId.setResourceInstanceName("Network1ResourceInstance");
            networkRow1LanId.setPropertyName("LANId");
            
            ParameterText networkRow1VLanId = new ParameterText(226,
                                                                "VLANId",
                                                                "VLAN id",
                                                                0,
                                                                0);
            networkRow1VLanId.setValue("");
            networkRow1VLanId.setVisibility(Visible.INACTIVE);
            networkRow1VLanId.setMin(1);
            // 4095 is the largest value that fits the 12-bit VLAN ID field, and min 1 leaves out
            // 0. Validation is switched off here while the value is empty.
            networkRow1VLanId.setMax(4095); 
            networkRow1VLanId.setValidationRequired(false);
            networkRow1VLanId.setResourceId("Network1");
            networkRow1VLanId.setResourceInstanceName("Network1ResourceInstance");
            networkRow1VLanId.setPropertyName("VLANId");
            
            ParameterSelectionList networkRow1VLanIdExisting = new ParameterSelectionList(227,
                                                                                          "VLANIdExisting", "VLAN id Existing",0,0);
            networkRow1VLanIdExisting.setVisibility(Visible.HIDDEN);
            networkRow1VLanIdExisting.setResourceId("Network1");
            networkRow1VLanIdExisting.setResourceInstanceName("Network1ResourceInstance");
            networkRow1VLanIdExisting.setPropertyName("VLANIdExisting");
            
            
            // Replaced in one of the two branches below before it is used.
            Parameter row1OptionsArray[] = null;
            if(actionId == 1001) {
               ParameterText networkRow1OSNetIntName = new ParameterText(184,
                                                                                    "OSNetIntName",
                                                                                    "OSNetIntName",
                                                                                    0,
                                                                                    0);
               networkRow1OSNetIntName.setValue("Network Interface 1");
               networkRow1OSNetIntName.setVisibility(Visible.INACTIVE);
               networkRow1OSNetIntName.setResourceId("Network1");
               networkRow1OSNetIntName.setResourceInstanceName("Network1ResourceInstance");
               networkRow1OSNetIntName.setPropertyName("OSNetIntName");
               
               ParameterText networkRow1OVFNetDesc = new ParameterText(185,
                                                                                   "OVFNetDesc",
                                                                                   "OVFNetDesc",
                                                                                   0,
                                                                                   0);
               networkRow1OVFNetDesc.setValue("OVF Net Description 1");
               networkRow1OVFNetDesc.setVisibility(Visible.INACTIVE);
               networkRow1OVFNetDesc.setResourceId("Network1");
               networkRow1OVFNetDesc.setResourceInstanceName("Network1ResourceInstance");
               networkRow1OVFNetDesc.setPropertyName("OVFNetDesc");
               
               
               // The ten entries follow heading order, with OS Net Int Name and OVF Net Desc at
               // indexes 6 and 7. This longer row is chosen by actionId being 1001, while the two
               // extra headings depend on existingVS being non-empty, so the two checks set the
               // column count separately.
               row1OptionsArray = new Parameter[10];
               row1OptionsArray[0] = networkRow1VirtAddr;
               row1OptionsArray[1] = networkRow1RealAddr;
               row1OptionsArray[2] = networkRow1Type;
               row1OptionsArray[3] = networkRow1Port;
               row1OptionsArray[4] = networkRow1MACAddr;
               row1OptionsArray[5] = networkRow1LanId;
               row1OptionsArray[6] = networkRow1OSNetIntName;
               row1OptionsArray[7] = networkRow1OVFNetDesc;
               row1OptionsArray[8] = networkRow1VLanId;
               row1OptionsArray[9] = networkRow1VLanIdExisting;
            }else{   //edit
               // Eight entries in the same order as the ten-entry row minus indexes 6 and 7, so
               // VLAN id and VLAN id existing move up to indexes 6 and 7.
               row1OptionsArray = new Parameter[8];
               row1OptionsArray[0] = networkRow1VirtAddr;
               row1OptionsArray[1] = networkRow1RealAddr;
               row1OptionsArray[2] = networkRow1Type;
               row1OptionsArray[3] = networkRow1Port;
               row1OptionsArray[4] = networkRow1MACAddr;
               row1OptionsArray[5] = networkRow1LanId;
               row1OptionsArray[6] = networkRow1VLanId;
               row1OptionsArray[7] = networkRow1VLanIdExisting;
            }
            
            
            /////////////////////////////////////////////////////////////////
            // Row 2
            ParameterText networkRow2VirtAddr = new ParameterText(124,
                                                                 "VirtualAddress",
                                                                 "Virtual address",
                                                                 0,
                                                                 0);
            // Row 2 reuses the same parameter ids as row 1 (124, 174, 125 and so on), and the
            // add-row fields below are fetched by those ids too. The rows are told apart only by
            // resource id and resource instance name, so each parameter must carry its own row's
            // pair.
            networkRow2VirtAddr.setValue("BF26");
            networkRow2VirtAddr.setVisibility(Visible.CONSTANT);
            networkRow2VirtAddr.setMin(4);
            networkRow2VirtAddr.setMax(4);
            networkRow2VirtAddr.setResourceId("Network2");
            networkRow2VirtAddr.setResourceInstanceName("Network2ResourceInstance");
            networkRow2VirtAddr.setPropertyName("VirtualAddress");
            
            ParameterSelectionList networkRow2RealAddr = new ParameterSelectionList(174,
                                                                                     "RealAddress",
                                                                                     "Real address",
                                                                                     0,
                                                                                     0);
            networkRow2RealAddr.setVisibility(Visible.INACTIVE);
            networkRow2RealAddr.setResourceId("Network2");
            networkRow2RealAddr.setResourceInstanceName("Network2ResourceInstance");
            networkRow2RealAddr.setPropertyName("RealAddress");
            
            ParameterSelectionList networkRow2Type = new ParameterSelectionList(125,
                                                                                "NetworkType","Network type",1,1);
            networkRow2Type.setOptions(networkTypeOptions);
            Selection[] networkTypeSelection2 = new Selection[1];
            networkTypeSelection2[0] = networkTypeVSwitch;
            final SelectionList networkTypeValues2 = new SelectionList(networkTypeSelection2);
            networkRow2Type.setValues(networkTypeValues2);
            networkRow2Type.setVisibility(Visible.CONSTANT);
            networkRow2Type.setResourceId("Network2");
            networkRow2Type.setResourceInstanceName("Network2ResourceInstance");
            networkRow2Type.setPropertyName("NetworkType");
            networkRow2Type.setValidationRequired(true);
            
            ParameterSelectionList networkRow2Port = new ParameterSelectionList(175,
                                                                                "PortLayer",
                                                                                "Port layer",
                                                                                1,
                                                                                1);
            // Row 2 offers port layers 1 to 4 with layer 2 selected. Row 1's port list gets no
            // options at all.
            networkRow2Port.setOptions(portLayerOptions);
            Selection[] portLayerSelection2 = new Selection[1];
            portLayerSelection2[0] = layer2;
            final SelectionList portLayerValues2 = new SelectionList(portLayerSelection2);
            networkRow2Port.setValues(portLayerValues2);
            networkRow2Port.setVisibility(Visible.CONSTANT);
            networkRow2Port.setResourceId("Network2");
            networkRow2Port.setResourceInstanceName("Network2ResourceInstance");
            networkRow2Port.setPropertyName("PortLayer");
            
            ParameterText networkRow2MACAddr = new ParameterText(176,
                                                                 "MACAddress",
                                                                 "MAC Address",
                                                                 0,
                                                                 0);
            // "ABCDEF" is six characters, equal to the max of 6 set below.
            networkRow2MACAddr.setValue("ABCDEF"); 
            networkRow2MACAddr.setVisibility(Visible.CONSTANT);
            networkRow2MACAddr.setMin(0);
            networkRow2MACAddr.setMax(6);
            networkRow2MACAddr.setValidationRequired(true);
            networkRow2MACAddr.setResourceId("Network2");
            networkRow2MACAddr.setResourceInstanceName("Network2ResourceInstance");
            networkRow2MACAddr.setPropertyName("MACAddress");
            
            ParameterSelectionList networkRow2LanId = new ParameterSelectionList(177,
                                                                                "LANId", "LAN id",1,1);
            networkRow2LanId.setOptions(lanIdOptions);
            Selection[] lanIdSelection2 = new Selection[1];
            lanIdSelection2[0] = lan1;
            final SelectionList lanIdValues2 = new SelectionList(lanIdSelection2);
            networkRow2LanId.setValues(lanIdValues2);
            networkRow2LanId.setVisibility(Visible.CONSTANT);
            networkRow2LanId.setResourceId("Network2");
            networkRow2LanId.setResourceInstanceName("Network2ResourceInstance");
            networkRow2LanId.setPropertyName("LANId");
            
            ParameterText networkRow2VLanId = new ParameterText(226,
                                                                "VLANId",
                                                                "VLAN id",
                                                                0,
                                                                0);
            networkRow2VLanId.setValue("201"); 
            networkRow2VLanId.setVisibility(Visible.CONSTANT);
            networkRow2VLanId.setMin(1); 
            networkRow2VLanId.setMax(4095); 
            networkRow2VLanId.setValidationRequired(false);
            networkRow2VLanId.setResourceId("Network2");
            networkRow2VLanId.setResourceInstanceName("Network2ResourceInstance");
            networkRow2VLanId.setPropertyName("VLANId");
            
            ParameterSelectionList networkRow2VLanIdExisting = new ParameterSelectionList(227,
                                                                                          "VLANIdExisting", "VLAN id Existing",0,0);
            networkRow2VLanIdExisting.setOptions(vlanIdOptions);
            // Row 2's hidden existing-VLAN list gets the four options but no selected value. Row
            // 1's list gets neither.
            networkRow2VLanIdExisting.setVisibility(Visible.HIDDEN);
            networkRow2VLanIdExisting.setResourceId("Network2");
            networkRow2VLanIdExisting.setResourceInstanceName("Network2ResourceInstance");
            networkRow2VLanIdExisting.setPropertyName("VLANIdExisting");
            
            Parameter row2OptionsArray[] = null;
          
            if(actionId == 1001) {
               ParameterText networkRow2OSNetIntName = new ParameterText(184,
                                                                                    "OSNetIntName",
                                                                                    "OSNetIntName",
                                                                                    0,
                                                                                    0);
               // Unlike row 1, row 2's OS interface name and OVF description are empty.
               networkRow2OSNetIntName.setValue(""); 
               networkRow2OSNetIntName.setVisibility(Visible.INACTIVE);
               networkRow2OSNetIntName.setResourceId("Network2");
               networkRow2OSNetIntName.setResourceInstanceName("Network2ResourceInstance");
               networkRow2OSNetIntName.setPropertyName("OSNetIntName");
               
               ParameterText networkRow2OVFNetDesc = new ParameterText(185,
                                                                                   "OVFNetDesc",
                                                                                   "OVFNetDesc",
                                                                                   0,
                                                                                   0);
               networkRow2OVFNetDesc.setValue(""); 
               networkRow2OVFNetDesc.setVisibility(Visible.INACTIVE);
               networkRow2OVFNetDesc.setResourceId("Network2");
               networkRow2OVFNetDesc.setResourceInstanceName("Network2ResourceInstance");
               networkRow2OVFNetDesc.setPropertyName("OVFNetDesc");
                
               row2OptionsArray = new Parameter[10];
               row2OptionsArray[0] = networkRow2VirtAddr;
               row2OptionsArray[1] = networkRow2RealAddr;
               row2OptionsArray[2] = networkRow2Type;
               row2OptionsArray[3] = networkRow2Port;
               row2OptionsArray[4] = networkRow2MACAddr;
               row2OptionsArray[5] = networkRow2LanId;
               row2OptionsArray[6] = networkRow2OSNetIntName;
               row2OptionsArray[7] = networkRow2OVFNetDesc;
               row2OptionsArray[8] = networkRow2VLanId;
               row2OptionsArray[9] = networkRow2VLanIdExisting;
            }else{   //edit
               row2OptionsArray = new Parameter[8];
               row2OptionsArray[0] = networkRow2VirtAddr;
               row2OptionsArray[1] = networkRow2RealAddr;
               row2OptionsArray[2] = networkRow2Type;
               row2OptionsArray[3] = networkRow2Port;
               row2OptionsArray[4] = networkRow2MACAddr;
               row2OptionsArray[5] = networkRow2LanId;
               row2OptionsArray[6] = networkRow2VLanId;
               row2OptionsArray[7] = networkRow2VLanIdExisting;
            }
           
            ParameterList row1Options = new ParameterList(row1OptionsArray);
            ParameterList row2Options = new ParameterList(row2OptionsArray);
             
            // The table options are a list of per-row lists in display order: index 0 holds
            // Network1 and index 1 holds Network2.
            ParameterList optionsArray[] = new ParameterList[2];
            optionsArray[0] = row1Options;
            optionsArray[1] = row2Options;
            
            ParameterList optionsList = new ParameterList(optionsArray);
            networkParm.setOptions(optionsList);
         
         }//End - Existing case
         // Set active on every path, even when no rows were attached above.
         networkParm.setVisibility(Visible.ACTIVE);
            
         //Now handle other items related to network.  We have to turn on/off all network related buttons/options to be accurate.
         
         //Add Button
         if(actionId == 3 || actionId == 4) {
            // The add button is changed only for actionId 3 or 4. For any other action its
            // visibility is left as it was found.
            ParameterConstant networkAdd = (ParameterConstant)parmList.getParameter(31);
            if(networkAdd != null) {
               networkAdd.setVisibility(Visible.CONSTANT);
            }
         }
         
         //Edit Button - not shown
         ParameterConstant networkEdit = (ParameterConstant)parmList.getParameter(122);
         if(networkEdit != null) {
            networkEdit.setVisibility(Visible.INACTIVE);
         }
         
         //Remove row Button
         if(actionId == 3 || actionId == 4) {
            // The remove button is likewise touched only for actionId 3 or 4, and it is made
            // inactive rather than shown.
            ParameterConstant networkRemove = (ParameterConstant)parmList.getParameter(123);
            if(networkRemove != null) {
               networkRemove.setVisibility(Visible.INACTIVE);
            }
         }
         
         
         //create a selection array for network type
         Selection networkTypeText3[] = new Selection[4];
         Selection networkType1 = new Selection("OSA", "OSA");
         Selection networkType2 = new Selection("HIPER", "Hipersocket");
         Selection networkTypeVSwitch2 = new Selection("VSWITCH", "Virtual Switch");
         Selection networkTypeGuest3 = new Selection("GUEST", "Guest LAN");
         networkTypeText3[0] = networkType1;
         networkTypeText3[1] = networkType2;
         networkTypeText3[2] = networkTypeVSwitch2;
         networkTypeText3[3] = networkTypeGuest3;
         
         
         //Network Type
         ParameterSelectionList networkAddType = (ParameterSelectionList)parmList.getParameter(125);  
         // A fresh array of four new Selection objects with the same keys and labels as
         // networkTypeOptions. These are distinct instances from the ones used as row values, and
         // this call takes a plain array rather than a SelectionList.
         networkAddType.setOptions(networkTypeText3);
         networkAddType.setVisibility(Visible.CONSTANT);
         
         //Virtual address
         ParameterText networkAddVirtAddr = (ParameterText)parmList.getParameter(124);
         networkAddVirtAddr.setVisibility(Visible.ACTIVE);
         // The add-row virtual address starts empty with validation required. Min and max are both
         // 4, the same bounds as the row entries "4E01" and "BF26".
         networkAddVirtAddr.setValue(""); 
         networkAddVirtAddr.setMin(4);
         networkAddVirtAddr.setMax(4);  
         networkAddVirtAddr.setValidationRequired(true);
         
         //Real address
         ParameterSelectionList networkAddRealAddr = (ParameterSelectionList)parmList.getParameter(174);
         networkAddRealAddr.setVisibility(Visible.INACTIVE);
         
         //Port Layer
         ParameterSelectionList networkAddPortLayer = (ParameterSelectionList)parmList.getParameter(175);
         networkAddPortLayer.setVisibility(Visible.INACTIVE);
         
         //MAC Address
         ParameterText networkAddMACAddr = (ParameterText)parmList.getParameter(176);
         networkAddMACAddr.setVisibility(Visible.INACTIVE);
         // Cleared and inactive, yet still marked for validation, as row 1's MAC is.
         networkAddMACAddr.setValue("");
         networkAddMACAddr.setValidationRequired(true);
         
         //LAN Id
         ParameterSelectionList networkAddLANId = (ParameterSelectionList)parmList.getParameter(177);
         networkAddLANId.setVisibility(Visible.INACTIVE);
         
       }   
      
   }





	// Fills in the server settings parameters (looked up by their numeric codes) used when creating a virtual server
	private void processServerSettingsParmsForCreateVS(ParameterList parmList, String existingVS) {
			
	    // For any other host type, parmList is returned untouched.
	    if (hostType == ZVM) {
	      // Each lookup is null when the list lacks that code, and that parameter is then skipped.
	      // The cast assumes the code maps to this parameter type; anything else throws
	      // ClassCastException.
	      ParameterText privClassParm = (ParameterText)parmList.getParameter(137);
	      if (privClassParm != null) {
	    	  // A non-empty existingVS means editing, so sample values are shown; an empty one
	    	  // gives blank fields for a new server. existingVS must not be null, because length()
	    	  // is called on it.
	    	  if (existingVS.length() > 0) {
	    		  privClassParm.setValue("ABCDEF");
	    	  }
	    	  else {
	    		  privClassParm.setValue("");
	    	  }
	          // A minimum of 0 keeps the blank create-mode value valid.
	          privClassParm.setMin(0);
	          privClassParm.setMax(25);
	          privClassParm.setValidationRequired(true);
	          privClassParm.setResourceId("ServerSettings" );
              privClassParm.setResourceInstanceName("ServerSettingsResourceInstance" );
              privClassParm.setPropertyName("PrivilegeClass" );
	          privClassParm.setVisibility(Parameter.Visible.ACTIVE);
	      }
	      ParameterText descParm = (ParameterText)parmList.getParameter(138);
	      if (descParm != null) {
	    	  if (existingVS.length() > 0) {
	    		  descParm.setValue("Some description");
	    	  }
	    	  else {
	    		  descParm.setValue("");
	    	  }
	          descParm.setMin(0);
	          descParm.setMax(25);
	          descParm.setValidationRequired(true);
	          descParm.setResourceId("ServerSettings" );
              descParm.setResourceInstanceName("ServerSettingsResourceInstance" );
              descParm.setPropertyName("Description" );
	          descParm.setVisibility(Parameter.Visible.ACTIVE);
	      }
	      ParameterText optionsParm = (ParameterText)parmList.getParameter(139);
	      if (optionsParm != null) {
	    	  if (existingVS.length() > 0) {
	    		  optionsParm.setValue("MAXCONN 64 LANG French");
	    	  }
	    	  else {
	    		  optionsParm.setValue("");
	    	  }
	          optionsParm.setMin(0);
	          // This limit is ten times the other text fields so it can hold keyword/value pairs
	          // such as "MAXCONN 64 LANG French".
	          optionsParm.setMax(250);
	          optionsParm.setValidationRequired(true);
	          optionsParm.setResourceId("ServerSettings" );
              optionsParm.setResourceInstanceName("ServerSettingsResourceInstance" );
              optionsParm.setPropertyName("Description" );
	          optionsParm.setVisibility(Parameter.Visible.ACTIVE);
	      }
		  // The IPL system, parms and loadparms blocks below read this value to set their
		  // visibility, so this block must run first.
		  ParameterBoolean iplParm = (ParameterBoolean)parmList.getParameter(140);
		  if (iplParm != null) {
			  if (existingVS.length() > 0) {
	    		  iplParm.setValue(true);
	    	  }
	    	  else {
	    		  iplParm.setValue(false);
	    	  }
			  iplParm.setResourceId("ServerSettings" );
              iplParm.setResourceInstanceName("ServerSettingsResourceInstance" );
              iplParm.setPropertyName("IPL" );
			  iplParm.setVisibility(Parameter.Visible.ACTIVE);
		  }
		  ParameterText iplSystemParm = (ParameterText)parmList.getParameter(141);
	      if (iplSystemParm != null) {
	    	  if (existingVS.length() > 0) {
	    		  iplSystemParm.setValue("SystemA");
	    	  }
	    	  else {
	    		  iplSystemParm.setValue("");
	    	  }
	          iplSystemParm.setMin(0);
	          iplSystemParm.setMax(25);
	          iplSystemParm.setValidationRequired(true);
	          iplSystemParm.setResourceId("ServerSettings" );
              iplSystemParm.setResourceInstanceName("ServerSettingsResourceInstance" );
              iplSystemParm.setPropertyName("IPLSystem" );
	          // Visibility follows the IPL flag: ACTIVE when editing (flag true), INACTIVE when
	          // creating (flag false).
	          if (iplParm.getValue()) {
	              iplSystemParm.setVisibility(Parameter.Visible.ACTIVE);
	          }
	          else {
	              iplSystemParm.setVisibility(Parameter.Visible.INACTIVE);
	          }
	      }
	      ParameterText iplParmsParm = (ParameterText)parmList.getParameter(142);
	      if (iplParmsParm != null) {
	    	  if (existingVS.length() > 0) {
	    		  iplParmsParm.setValue("IPL parms");
	    	  }
	    	  else {
	    		  iplParmsParm.setValue("");
	    	  }
	          iplParmsParm.setMin(0);
	          iplParmsParm.setMax(25);
	          iplParmsParm.setValidationRequired(true);
	          iplParmsParm.setResourceId("ServerSettings" );
              iplParmsParm.setResourceInstanceName("ServerSettingsResourceInstance" );
              iplParmsParm.setPropertyName("IPLParms" );
	          if (iplParm.getValue()) {
	              iplParmsParm.setVisibility(Parameter.Visible.ACTIVE);
	          }
	          else {
	              iplParmsParm.setVisibility(Parameter.Visible.INACTIVE);
	          }
	      }
	      
	      ParameterText iplLoadParm = (ParameterText)parmList.getParameter(143);
	      if (iplLoadParm != null) {
	    	  if (existingVS.length() > 0) {
	    		  iplLoadParm.setValue("IPL loadparms");
	    	  }
	    	  else {
	    		  iplLoadParm.setValue("");
	    	  }
	          iplLoadParm.setMin(0);
	          iplLoadParm.setMax(25);
	          iplLoadParm.setValidationRequired(true);
	          iplLoadParm.setResourceId("ServerSettings" );
              iplLoadParm.setResourceInstanceName("ServerSettingsResourceInstance" );
              iplLoadParm.setPropertyName("IPLLoadParms" );
	          if (iplParm.getValue()) {
	              iplLoadParm.setVisibility(Parameter.Visible.ACTIVE);
	          }
	          else {
	              iplLoadParm.setVisibility(Parameter.Visible.INACTIVE);
	          }
	      }
	      
	      ParameterText passwordParm = (ParameterText)parmList.getParameter(182);
	      if (passwordParm != null) {
	    	  if (existingVS.length() > 0) {
	    		  passwordParm.setValue("password");
	    	  }
	    	  else {
	    		  passwordParm.setValue("");
	    	  }
	          passwordParm.setMin(0);
	          // Password length is capped at 10, tighter than the other text fields.
	          passwordParm.setMax(10);
	          passwordParm.setValidationRequired(true);
	          passwordParm.setResourceId("ServerSettings" );
              passwordParm.setResourceInstanceName("ServerSettingsResourceInstance" );
              passwordParm.setPropertyName("passwordParms" );
	          passwordParm.setVisibility(Parameter.Visible.ACTIVE);
	      }
	      
	      ParameterTable optionsChoicesParm = (ParameterTable)parmList.getParameter(144);
	      if (optionsChoicesParm != null) {		  	 
	    	  // Each options row is keyword, display name, value. Keyword and name are CONSTANT;
	    	  // only the value cell is meant to vary per row.
	    	  Parameter[] row1 = new Parameter[3];
	    	  ParameterText row1id = new ParameterText(1, "OptionsKeyword", "Options keyword", 0, 0);
	    	  row1id.setValue("MAXCONN");
	    	  row1id.setVisibility(Parameter.Visible.CONSTANT);
		      ParameterText row1Name = new ParameterText(2, "OptionsName", "Options name", 0, 0);
		      row1Name.setValue("Maximum connections");
		      row1Name.setVisibility(Parameter.Visible.CONSTANT);
		      // Allowed range is 1 to 256. The default 64 matches the MAXCONN 64 in the sample
		      // options string.
		      ParameterLong row1Value = new ParameterLong(3, "MaxConnValue", "Maxconn value", 1, 256);
		      row1Value.setValue(64);
		      row1Value.setVisibility(Parameter.Visible.ACTIVE);
		      row1[0] = row1id; row1[1] = row1Name; row1[2] = row1Value;
		      
		      Parameter[] row2 = new Parameter[3];
		      ParameterText row2id = new ParameterText(1, "OptionsKeyword", "Options keyword", 0, 0);
		      row2id.setValue("LANG");
		      row2id.setVisibility(Parameter.Visible.CONSTANT);
		      ParameterText row2Name = new ParameterText(2, "OptionsName", "Options name", 0, 0);
		      row2Name.setValue("Language");
		      row2Name.setVisibility(Parameter.Visible.CONSTANT);
		      ParameterSelectionList row2Value = new ParameterSelectionList(3, "LangValue", "Lang value", 1, 1);
		      // The array size must match the four selections assigned below, or setOptions
		      // receives a null entry.
		      Selection[] selArray = new Selection[4];
		      selArray[0] = new Selection("EN", "English");
		      selArray[1] = new Selection("FR", "French");
		      selArray[2] = new Selection("SP", "Spanish");
		      selArray[3] = new Selection("JP", "Japanese");
		      SelectionList options = new SelectionList(selArray);
		      row2Value.setOptions(options);
		      row2Value.setVisibility(Parameter.Visible.CONSTANT);
		      row2[0] = row2id; row2[1] = row2Name; row2[2] = row2Value;
		      
		      Parameter[] row3 = new Parameter[3];
		      ParameterText row3id = new ParameterText(1, "OptionsKeyword", "Options keyword", 0, 0);
		      row3id.setValue("REBOOT");
		      row3id.setVisibility(Parameter.Visible.CONSTANT);
		      ParameterText row3Name = new ParameterText(2, "OptionsName", "Options name", 0, 0);
		      row3Name.setValue("Reboot");
		      row3Name.setVisibility(Parameter.Visible.CONSTANT);
		      ParameterBoolean row3Value = new ParameterBoolean(3, "Reboot", "Reboot");
		      row3Value.setValue(false);
		      row3Value.setVisibility(Parameter.Visible.ACTIVE);
		      row3[0] = row3id; row3[1] = row3Name; row3[2] = row3Value;
		      
		      Parameter[] row4 = new Parameter[3];
		      ParameterText row4id = new ParameterText(1, "OptionsKeyword", "Options keyword", 0, 0);
		      row4id.setValue("MORETEST");
		      row4id.setVisibility(Parameter.Visible.CONSTANT);
		      ParameterText row4Name = new ParameterText(2, "OptionsName", "Options name", 0, 0);
		      row4Name.setValue("Some more text");
		      row4Name.setVisibility(Parameter.Visible.CONSTANT);
		      ParameterText row4Value = new ParameterText(3, "MoreText", "More text", 0, 100);
		      row4Value.setValue("");
		      row4Value.setVisibility(Parameter.Visible.ACTIVE);
		      row4[0] = row4id; row4[1] = row4Name; row4[2] = row4Value;
		      
		      // This row carries only keyword and name cells, two entries instead of three.
		      Parameter[] row5 = new Parameter[2];
		      ParameterText row5id = new ParameterText(1, "OptionsKeyword", "Options keyword", 0, 0);
		      row5id.setValue("COMSRV");
		      row5id.setVisibility(Parameter.Visible.CONSTANT);
		      ParameterText row5Name = new ParameterText(2, "OptionsName", "Options name", 0, 0);
		      row5Name.setValue("Communication Server");
		      row5Name.setVisibility(Parameter.Visible.CONSTANT);
		      row5[0] = row5id; row5[1] = row5Name;
		      
		      // Each row is wrapped in its own ParameterList, then all five are nested in one list
		      // that becomes the table's options. The array length must equal the number of rows
		      // filled in.
		      ParameterList[] rows = new ParameterList[5];
		      rows[0] = new ParameterList(row1);
		      rows[1] = new ParameterList(row2);
		      rows[2] = new ParameterList(row3);
		      rows[3] = new ParameterList(row4);
		      rows[4] = new ParameterList(row5);
		      optionsChoicesParm.setOptions(new ParameterList(rows));
		      // The table as a whole is CONSTANT, while each cell keeps the visibility set on it
		      // above.
		      optionsChoicesParm.setVisibility(Parameter.Visible.CONSTANT);
	      }
	      
	      
	      // Only the visibility of the options button is set; it has no value.
	      ParameterConstant optionsButton = (ParameterConstant)parmList.getParameter(159);
	      if (optionsButton != null) {
	    	  optionsButton.setVisibility(Parameter.Visible.CONSTANT);
	      }
	    }
	}
	
	// Fills in the additional data table shown in the deploy summary
	private void processSummaryParmsForDeploy(ParameterList parmList) {
		 // Builds two one-cell rows. Each cell is bound to its own resource id, instance name and
		 // property name.
		 ParameterTable additionalDataParmTable = (ParameterTable)parmList.getParameter(167);
	      if (additionalDataParmTable != null) {
	    	  Parameter[] row1 = new Parameter[1];
	    	  // Ids 1 and 2 keep the two cells distinct within the table.
	    	  ParameterText row1ParmText = new ParameterText(1, "Additional Data 1 Label:", "Additional Data String1", 0, 0);
	    	  // The leading two spaces are part of the displayed value.
	    	  row1ParmText.setValue("  Additional data String #1 set by Resource Feature");
	    	  row1ParmText.setVisibility(Parameter.Visible.CONSTANT);
	    	  row1ParmText.setResourceId("AdditionalDataResourceId1");
	    	  row1ParmText.setResourceInstanceName("AdditionalDataResourceInstanceName1");
	    	  row1ParmText.setPropertyName("AdditionalDataPropertyName1");
	    	  row1[0] = row1ParmText;
	    	  
	    	  Parameter[] row2 = new Parameter[1];
	    	  ParameterText row2ParmText = new ParameterText(2, "Additional Data 2 Label:", "Additional Data String2", 0, 0);
	    	  row2ParmText.setValue("  Additional data String #2 set by Resource Feature");
	    	  row2ParmText.setVisibility(Parameter.Visible.CONSTANT);
	    	  row2ParmText.setResourceId("AdditionalDataResourceId2");
	    	  row2ParmText.setResourceInstanceName("AdditionalDataResourceInstanceName2");
	    	  row2ParmText.setPropertyName("AdditionalDataPropertyName2");
	    	  row2[0] = row2ParmText;
	    	  	      
		      ParameterList[] rows = new ParameterList[2];
		      rows[0] = new ParameterList(row1);
		      rows[1] = new ParameterList(row2);
		      additionalDataParmTable.setOptions(new ParameterList(rows));
		      additionalDataParmTable.setVisibility(Parameter.Visible.CONSTANT);
	      }
	}



	// Minidisk parameters
	private void processZvmMiniDiskParmsForCreateVS(ParameterList parmList, String existingVS, int action) {
		// ** Minidisk Selection
		ParameterBoolean miniDiskSelectionParm = (ParameterBoolean) parmList.getParameter(81);
		// existingVS must be non-null, because length() is called on it. A non-empty string ticks
		// the selection flag and, further down, fills the table with two rows. An empty string
		// leaves the flag false and the table without rows.
		if ( existingVS.length() > 0)
			miniDiskSelectionParm.setValue(true);
		else
			miniDiskSelectionParm.setValue(false);
		// Shown as constant on both paths, whatever value was chosen above.
		miniDiskSelectionParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);

		// ** Minidisk Table
		ParameterTable miniDisksParm = (ParameterTable) parmList.getParameter(86);

		// Every step below, including the message, the buttons and the single-value editors, runs
		// only when parameter 86 is present. Without the table the method only sets the selection
		// flag.
		if( miniDisksParm != null ){
			miniDisksParm.setMin(0);
			// Two rows at most, which is exactly the number of rows prefilled for an existing
			// server. The table is therefore already full when it opens.
			miniDisksParm.setMax(2);
			// Set before any rows are attached, and applied whether or not rows follow.
			miniDisksParm.setSaveAllRows(true);

			// Column headings and each row's parameter array must stay in the same order, eleven
			// entries each. The row variable suffixes do not follow that order: row1Par10 (real
			// device number) sits at index 4 and row1Par9 (allocation source) at index 6, matching
			// the fifth and seventh headings.
			Vector<ParameterTable.ColumnHeading> columnHeadings = new Vector<ParameterTable.ColumnHeading>();

			// -- Table column headings start
			columnHeadings.add(miniDisksParm.new ColumnHeading(
										   "Virtual Device Number", "cli", ParameterTable.ColumnType.TEXT));

			columnHeadings.add(miniDisksParm.new ColumnHeading(
										   "Disk Type", "cli", ParameterTable.ColumnType.SELECTION_LIST));

			columnHeadings.add(miniDisksParm.new ColumnHeading(
										   "Size", "cli", ParameterTable.ColumnType.LONG));

			columnHeadings.add(miniDisksParm.new ColumnHeading(
										   "Disk Allocation Type", "cli", ParameterTable.ColumnType.SELECTION_LIST));

			columnHeadings.add(miniDisksParm.new ColumnHeading(
										   "Real Device Number", "cli", ParameterTable.ColumnType.TEXT));

			columnHeadings.add(miniDisksParm.new ColumnHeading(
										   "Access Mode", "cli", ParameterTable.ColumnType.SELECTION_LIST));

			columnHeadings.add(miniDisksParm.new ColumnHeading(
			   							   "Allocation Source", "cli", ParameterTable.ColumnType.SELECTION_LIST));

			columnHeadings.add(miniDisksParm.new ColumnHeading(
										   "Starting Location", "cli", ParameterTable.ColumnType.TEXT));

			columnHeadings.add(miniDisksParm.new ColumnHeading(
										   "Read password", "cli", ParameterTable.ColumnType.TEXT));

			columnHeadings.add(miniDisksParm.new ColumnHeading(
										   "Write password", "cli", ParameterTable.ColumnType.TEXT));

			columnHeadings.add(miniDisksParm.new ColumnHeading(
										   "Multiwrite password", "cli", ParameterTable.ColumnType.TEXT));
			// -- Table column headings end

			miniDisksParm.setColumnHeadingList(columnHeadings);

			// -- Disk Type list and selection(s)
			Selection diskType3390 = new Selection("3390", "3390");
			Selection diskType3380 = new Selection("3380", "3380");

			Selection diskTypes [] = { diskType3390, diskType3380 };

			// This options list is shared by both rows and by the disk type editor (id 99). Each
			// of those gets its own SelectionList for its chosen value, built from the same
			// Selection objects.
			SelectionList diskTypeList = new SelectionList(diskTypes);

			// -- Disk Allocation list and selection(s)
			Selection diskAllocFullMD = new Selection("FULL_VOLUME", "Full Volume Minidisk");
			Selection diskAllocGroup = new Selection("AUTO_GROUP", "Auto-Group");

			Selection allocList [] = { diskAllocFullMD, diskAllocGroup };

			SelectionList diskAllocationList = new SelectionList(allocList );

			// -- Access Mode list and selection(s)
			Selection accessModeRReadOnly = new Selection("R", "R Read-only");
			Selection accessModeWWrite = new Selection("W", "W Write");
			Selection accessModeRRReadOnly = new Selection("RR", "RR Read-only");
			Selection accessModeWRWrite = new Selection("WR", "WR Write");
			Selection accessModeMMultiwrite = new Selection("M", "M Multiwrite");
			Selection accessModeMRMultiwrite = new Selection("MR", "MR Multiwrite");
			Selection accessModeMWMultiwrite = new Selection("MW", "MW Multiwrite");

			// The order here is the order offered. The first entry, R, is the default for row 1
			// and for the access mode editor. Row 2 defaults to WR instead.
			Selection accessModes [] = { accessModeRReadOnly,
										 accessModeWWrite,
										 accessModeRRReadOnly,
										 accessModeWRWrite,
										 accessModeMMultiwrite,
										 accessModeMRMultiwrite,
										 accessModeMWMultiwrite};

			SelectionList accessModesList = new SelectionList(accessModes);

			// -- Ids
			Selection id1 = new Selection("1", "Region disk id 1");
			Selection id2 = new Selection("2", "Region disk id 2");

			Selection ids [] = { id1, id2};

			// The rows reuse the ids 98 to 105, 172, 173 and 230 that are looked up again in
			// parmList below for the single-value editors. The ids must be kept in step with those
			// lookups.
			if( existingVS.length() > 0 ){
				// -- Minidisk row 1 start
				Parameter row1Parms [] = new Parameter[11];

				// Virtual address
				ParameterText row1Par1 = new ParameterText(98, "VirtualAddress",
																	"Virtual address", 0,0);
				// Four characters, matching the min and max of 4 set just below.
				row1Par1.setValue("4E01");
				row1Par1.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row1Par1.setMin(4);
				row1Par1.setMax(4);
				row1Par1.setResourceId("Minidisk1");
				row1Par1.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par1.setPropertyName("VirtualAddress");

				// Disk type
				ParameterSelectionList row1Par2 = new ParameterSelectionList(99, "DiskType",
																		"Disk type", 1, 1);
				row1Par2.setOptions(diskTypeList);
				// default value
				Selection [] defaultDiskTypes = { diskType3390 };
				SelectionList disk3390Types = new SelectionList(defaultDiskTypes);
				row1Par2.setValues(disk3390Types);
				row1Par2.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row1Par2.setResourceId("Minidisk1");
				row1Par2.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par2.setPropertyName("DiskType");
				row1Par2.setValidationRequired(true);

				// Disk Size
				ParameterLong row1Par3 = new ParameterLong(101, "DiskSize",
																"Disk size", 0, 0);
				// 1024 lies inside the 1 to 2048 range set below. Row 2 uses 2048, the upper bound
				// itself.
				row1Par3.setValue((long)1024);
				row1Par3.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row1Par3.setMin(1);
				row1Par3.setMax(2048);
				row1Par3.setResourceId("Minidisk1");
				row1Par3.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par3.setPropertyName("DiskSize");

				// Disk allocation
				ParameterSelectionList row1Par4 = new ParameterSelectionList(100, "DiskAllocation",
																	"Disk allocation", 1, 1);
				row1Par4.setOptions(diskAllocationList);
				row1Par4.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row1Par4.setResourceId("Minidisk1");
				row1Par4.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par4.setPropertyName("DiskAllocation");
				row1Par4.setValidationRequired(true);

				// Real device number
				ParameterText row1Par10 = new ParameterText(230, "RealDeviceNumber",
																	"Real Device Number", 0,0);
				row1Par10.setValue("");
				row1Par10.setMin(4);
				row1Par10.setMax(4);
				row1Par10.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row1Par10.setResourceId("Minidisk1");
				row1Par10.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par10.setPropertyName("RealDeviceNumber");

				// Access mode
				ParameterSelectionList row1Par5 = new ParameterSelectionList(102, "AccessMode",
																	"Access mode", 1, 1);
				row1Par5.setOptions(accessModesList);
				// default value
				Selection [] defaultAccessModesRows1 = { accessModeRReadOnly };
				SelectionList accessModes1 = new SelectionList(defaultAccessModesRows1);
				row1Par5.setValues(accessModes1);
				row1Par5.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row1Par5.setResourceId("Minidisk1");
				row1Par5.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par5.setPropertyName("AccessMode");

				// Allocation source
				ParameterSelectionList row1Par9 = new ParameterSelectionList(172, "AllocationSource",
																	"Allocation source", 0,1);
				// Allocation source gets no options and is inactive in both rows, and in the
				// editor with id 172 below.
				row1Par9.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.INACTIVE);

				row1Par9.setResourceId("Minidisk1");
				row1Par9.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par9.setPropertyName("AllocationSource");

				// Starting location
				ParameterText row1Par6 = new ParameterText(173, "StartingLocation",
																	"Starting location", 0,0);
				row1Par6.setValue("");
				row1Par6.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);

				row1Par6.setResourceId("Minidisk1");
				row1Par6.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par6.setPropertyName("StartingLocation");

				// Read password
				ParameterText row1Par7 = new ParameterText(103, "ReadPassword",
															"Read password", 0,0);
				row1Par7.setValue("");
				row1Par7.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				// The three password fields in each row are marked secure and take 0 to 8, so the
				// empty default value is within range.
				row1Par7.setSecure(true);
				row1Par7.setMin(0);
				row1Par7.setMax(8);
				row1Par7.setValidationRequired(true);

				row1Par7.setResourceId("Minidisk1");
				row1Par7.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par7.setPropertyName("ReadPassword");

				// Write password
				ParameterText row1Par8 = new ParameterText(104, "WritePassword",
															"Write password", 0,0);
				row1Par8.setValue("");
				row1Par8.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row1Par8.setSecure(true);
				row1Par8.setMin(0);
				row1Par8.setMax(8);
				row1Par8.setValidationRequired(true);
				row1Par8.setResourceId("Minidisk1");
				row1Par8.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par8.setPropertyName("WritePassword");

				// Multiwrite password
				ParameterText row1Par9m = new ParameterText(105, "MultiwritePassword",
															"Multiwrite password", 0,0);
				row1Par9m.setValue("");
				row1Par9m.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row1Par9m.setSecure(true);
				row1Par9m.setMin(0);
				row1Par9m.setMax(8);
				row1Par9m.setValidationRequired(true);
				row1Par9m.setResourceId("Minidisk1");
				row1Par9m.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par9m.setPropertyName("MultiwritePassword");

				// Row 1 parms
				row1Parms[0] = row1Par1;
				row1Parms[1] = row1Par2;
				row1Parms[2] = row1Par3;
				row1Parms[3] = row1Par4;
				row1Parms[4] = row1Par10;
				row1Parms[5] = row1Par5;
				row1Parms[6] = row1Par9;
				row1Parms[7] = row1Par6;
				row1Parms[8] = row1Par7;
				row1Parms[9] = row1Par8;
				row1Parms[10] = row1Par9m;

				// -- Minidisk row 2 start
				Parameter row2Parms [] = new Parameter[11];
				// Parm 1
				ParameterText row2Par1 = new ParameterText(98, "VirtualAddress",
																	"Virtual address", 0,0);
				row2Par1.setValue("A9B6");
				row2Par1.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row2Par1.setMin(4);
				row2Par1.setMax(4);
				row2Par1.setResourceId("Minidisk2");
				row2Par1.setResourceInstanceName("Minidisk2ResourceInstance");
				row2Par1.setPropertyName("VirtualAddress");

				// Parm 2
				ParameterSelectionList row2Par2 = new ParameterSelectionList(99, "DiskType",
																		"Disk type", 1, 1);
				row2Par2.setOptions(diskTypeList);
				// default value
				Selection [] defaultDiskTypes2 = { diskType3390 };
				row2Par2.setValues(new SelectionList(defaultDiskTypes2));
				row2Par2.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row2Par2.setResourceId("Minidisk2");
				row2Par2.setResourceInstanceName("Minidisk2ResourceInstance");
				row2Par2.setPropertyName("DiskType");
				row2Par2.setValidationRequired(true);

				// Parm 3
				ParameterLong row2Par3 = new ParameterLong(101, "DiskSize",
																"Disk size", 0, 0);
				row2Par3.setValue((long)2048);
				row2Par3.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row2Par3.setMin(1);
				row2Par3.setMax(2048);
				row2Par3.setResourceId("Minidisk2");
				row2Par3.setResourceInstanceName("Minidisk2ResourceInstance");
				row2Par3.setPropertyName("DiskSize");

				// Parm 4
				ParameterSelectionList row2Par4 = new ParameterSelectionList(100, "DiskAllocation",
																	"Disk allocation", 1, 1);
				row2Par4.setOptions(diskAllocationList);
				row2Par4.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row2Par4.setResourceId("Minidisk2");
				row2Par4.setResourceInstanceName("Minidisk2ResourceInstance");
				row2Par4.setPropertyName("DiskAllocation");
				row2Par4.setValidationRequired(true);

				// Real device number
				ParameterText row2Par10 = new ParameterText(230, "RealDeviceNumber",
																	"Real Device Number", 0,0);
				row2Par10.setValue("");
				row2Par10.setMin(4);
				row2Par10.setMax(4);
				row2Par10.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row2Par10.setResourceId("Minidisk1");
				row2Par10.setResourceInstanceName("Minidisk1ResourceInstance");
				row2Par10.setPropertyName("RealDeviceNumber");

				// Parm 5
				ParameterSelectionList row2Par5 = new ParameterSelectionList(102, "AccessMode",
																	"Access mode", 1, 1);
				row2Par5.setOptions(accessModesList);
				// default value
				Selection [] defaultAccessModesRows2 = { accessModeWRWrite };
				SelectionList accessModes2 = new SelectionList(defaultAccessModesRows2);
				row2Par5.setValues(accessModes2);
				row2Par5.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row2Par5.setResourceId("Minidisk2");
				row2Par5.setResourceInstanceName("Minidisk2ResourceInstance");
				row2Par5.setPropertyName("AccessMode");

				// Parm 9
				ParameterSelectionList row2Par9 = new ParameterSelectionList(172, "AllocationSource",
						"Allocation source", 0, 1);
				row2Par9.setResourceId("Minidisk2");
				row2Par9.setResourceInstanceName("Minidisk2ResourceInstance");
				row2Par9.setPropertyName("AllocationSource");
				row2Par9.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.INACTIVE);

				// Parm 6
				ParameterText row2Par6 = new ParameterText(173, "StartingLocation",
																	"Starting location", 0,0);
				// This value is 18 characters, within the 0 to 20 range set below. Row 1 leaves
				// the starting location empty and sets no range.
				row2Par6.setValue("Some device number");
				row2Par6.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row2Par6.setMin(0);
				row2Par6.setMax(20);
				row2Par6.setResourceId("Minidisk2");
				row2Par6.setResourceInstanceName("Minidisk2ResourceInstance");
				row2Par6.setPropertyName("StartingLocation");

				// Parm 7
				ParameterText row2Par7 = new ParameterText(103, "ReadPassword",
															"Read password", 0,0);
				row2Par7.setValue("");
				row2Par7.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row2Par7.setSecure(true);
				row2Par7.setMin(0);
				row2Par7.setMax(8);
				row2Par7.setValidationRequired(true);
				row2Par7.setResourceId("Minidisk2");
				row2Par7.setResourceInstanceName("Minidisk21ResourceInstance");
				row2Par7.setPropertyName("ReadPassword");

				// Parm 8
				ParameterText row2Par8 = new ParameterText(104, "WritePassword",
															"Write password", 0,0);
				row2Par8.setValue("");
				row2Par8.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row2Par8.setSecure(true);
				row2Par8.setMin(0);
				row2Par8.setMax(8);
				row2Par8.setValidationRequired(true);
				row2Par8.setResourceId("Minidisk2");
				row2Par8.setResourceInstanceName("Minidisk2ResourceInstance");
				row2Par8.setPropertyName("WritePassword");

				// Parm 10
				ParameterText row2Par9m = new ParameterText(105, "MultiwritePassword",
															"Multiwrite password", 0,0);
				row2Par9m.setValue("");
				row2Par9m.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row2Par9m.setSecure(true);
				row2Par9m.setMin(0);
				row2Par9m.setMax(8);
				row2Par9m.setValidationRequired(true);
				row2Par9m.setResourceId("Minidisk2");
				row2Par9m.setResourceInstanceName("Minidisk2ResourceInstance");
				row2Par9m.setPropertyName("MultiwritePassword");

				// Row 2 parms
				row2Parms[0] = row2Par1;
				row2Parms[1] = row2Par2;
				row2Parms[2] = row2Par3;
				row2Parms[3] = row2Par4;
				row2Parms[4] = row2Par10;
				row2Parms[5] = row2Par5;
				row2Parms[6] = row2Par9;
				row2Parms[7] = row2Par6;
				row2Parms[8] = row2Par7;
				row2Parms[9] = row2Par8;
				row2Parms[10] = row2Par9m;

				// fill the actual table with minidisks (only 2 rows)
				ParameterList [] minidisk_rows = new ParameterList[2];
				minidisk_rows[0] = new ParameterList(row1Parms);
				minidisk_rows[1] = new ParameterList(row2Parms);

				// Both rows become the table's options. This happens only on the existing-server
				// path, so a new server starts with an empty table.
				ParameterList options = new ParameterList(minidisk_rows);
				miniDisksParm.setOptions(options);	// Row parameters
			}	// end if - (existingVS.length() > 0)

			//** Table visibility
			miniDisksParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.ACTIVE);


			// Minidisk Message
			ParameterText errorMsgParm = (ParameterText) parmList.getParameter(90);
			if( errorMsgParm != null ){
				// Fixed text, set whenever parameter 90 exists, whether or not the table has rows.
				errorMsgParm.setValue("A value must be specified for Disk Allocation.  For the minidisks indicated, select the disk and press Edit to specify a value or press Remove to remove the disk from the table");
				errorMsgParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
			}

			// Add button
			ParameterConstant addButtonParm = (ParameterConstant) parmList.getParameter(87);
			// The add button's visibility changes only when action is 4. For any other action it
			// keeps whatever visibility parmList already gave it.
			if( addButtonParm != null )
				if (action == 4){
					addButtonParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				}

			// Edit button
			ParameterConstant editButtonParm = (ParameterConstant) parmList.getParameter(88);
			if( editButtonParm != null ){
				editButtonParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.INACTIVE);
			}
			// Remove button
			ParameterConstant removeButtonParm = (ParameterConstant) parmList.getParameter(89);
			// Same rule as the add button: the remove button is touched only for action 4. The
			// edit button above is made inactive for every action.
			if( removeButtonParm != null )
				if (action == 4){
					removeButtonParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.INACTIVE);
				}

			// ** Minidisk virtual device number
			ParameterText miniDiskAddressParm = (ParameterText) parmList.getParameter(98);
			if( miniDiskAddressParm != null ){
				miniDiskAddressParm.setValue("");
				miniDiskAddressParm.setMin(4);
				miniDiskAddressParm.setMax(4);
				miniDiskAddressParm.setValidationRequired(true);
				// The address editor is editable only for action 4 and inactive otherwise. Its
				// value is cleared on both paths.
				if (action == 4)
					miniDiskAddressParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.ACTIVE);
				else
					miniDiskAddressParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.INACTIVE);
			}

			// ** Minidisk Type
			ParameterSelectionList miniDiskTypeParm = (ParameterSelectionList) parmList.getParameter(99);
			// The editor offers the same disk types as the rows and defaults to 3390, as both rows
			// do.
			if( miniDiskTypeParm != null ){
				miniDiskTypeParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				Selection defaultDiskTypes1[] = { diskType3390 };
				SelectionList values1 = new SelectionList(defaultDiskTypes1);
				miniDiskTypeParm.setOptions(diskTypeList);
				miniDiskTypeParm.setValues(values1);
			}

			// ** Minidisk Allocation
			ParameterSelectionList miniDiskAllocParm = (ParameterSelectionList) parmList.getParameter(100);
			// Only the options are set here. No default allocation is chosen for the editor or for
			// either row.
			if( miniDiskAllocParm != null ){
				miniDiskAllocParm.setOptions(diskAllocationList);
				miniDiskAllocParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
			}

			// ** Minidisk Allocation Source
			ParameterSelectionList miniDiskAllocSource = (ParameterSelectionList) parmList.getParameter(172);
			if( miniDiskAllocSource != null ){
				miniDiskAllocSource.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.INACTIVE);
			}
			// * Real Device Number
			ParameterText realDeviceNumber = (ParameterText) parmList.getParameter(230);
			// The real device number editor is cleared and validated to 4 characters but kept
			// inactive.
			if( realDeviceNumber != null ){
				realDeviceNumber.setValue("");
				realDeviceNumber.setMin(4);
				realDeviceNumber.setMax(4);
				realDeviceNumber.setValidationRequired(true);
				realDeviceNumber.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.INACTIVE);
			}


			// ** Minidisk Size
			ParameterLong miniDiskSizeParm = (ParameterLong) parmList.getParameter(101);
			// Unlike the row sizes, which range from 1 to 2048, the size editor is zeroed, given a
			// range of 0 to 0, and made inactive.
			if( miniDiskSizeParm != null ){
				miniDiskSizeParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.INACTIVE);
				miniDiskSizeParm.setValue((long)0);
				miniDiskSizeParm.setMin( (long)0 );
				miniDiskSizeParm.setMax( (long)0 );
			}

			// ** Minidisk Access Mode
			ParameterSelectionList miniDiskAccessParm = (ParameterSelectionList) parmList.getParameter(102);
			if( miniDiskAccessParm != null ) {
				miniDiskAccessParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				Selection defaultDiskAccessModes[] = { accessModeRReadOnly };
				SelectionList values = new SelectionList(defaultDiskAccessModes);
				miniDiskAccessParm.setOptions(accessModesList);
				miniDiskAccessParm.setValues(values);
			}

			// ** Minidisk Read Password
			ParameterText miniDiskReadPasswordParm = (ParameterText) parmList.getParameter(103);
			// The password editors mirror the row password settings (empty, 0 to 8, validated) but
			// are active, while the row copies are constant.
			if( miniDiskReadPasswordParm != null ){
				miniDiskReadPasswordParm.setValue("");
				miniDiskReadPasswordParm.setMin(0);
				miniDiskReadPasswordParm.setMax(8);
				miniDiskReadPasswordParm.setValidationRequired(true);
				miniDiskReadPasswordParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.ACTIVE);
			}

			// ** Minidisk Write Password
			ParameterText miniDiskWritePasswordParm = (ParameterText) parmList.getParameter(104);
			if( miniDiskWritePasswordParm != null ){
				miniDiskWritePasswordParm.setValue("");
				miniDiskWritePasswordParm.setMin(0);
				miniDiskWritePasswordParm.setMax(8);
				miniDiskWritePasswordParm.setValidationRequired(true);
				miniDiskWritePasswordParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.ACTIVE);
			}

			// ** Minidisk Multiwrite Password
			ParameterText miniDiskMultiwritePasswordParm = (ParameterText) parmList.getParameter(105);
			if( miniDiskMultiwritePasswordParm != null ){
				miniDiskMultiwritePasswordParm.setValue("");
				miniDiskMultiwritePasswordParm.setMin(0);
				miniDiskMultiwritePasswordParm.setMax(8);
				miniDiskMultiwritePasswordParm.setValidationRequired(true);
				miniDiskMultiwritePasswordParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.ACTIVE);
			}
		}
	}



	/**
	 * Sets up the virtual disk checkbox (id 82), the disk table (id 23), its add, edit and remove
	 * buttons (ids 91 to 93), and the per-disk entry fields (ids 145 to 150). installedRM must not
	 * be null, because its length is read before any other check. A non-empty installedRM ticks
	 * the checkbox and loads two sample rows.
	 */
	private void processZvmVirtualDiskParmsForCreateVS(ParameterList existingPropertiesList, String installedRM, int osChoice) {

        // This lookup is cast and used without a null check, unlike the lookups that follow, so
        // the list must contain id 82 as a ParameterBoolean.
        ParameterBoolean virtualDiskSelection = (ParameterBoolean) existingPropertiesList.getParameter(82);

        // The checkbox is true exactly when installedRM is non-empty. The same test at the
        // sample-row branch keeps the checkbox and the presence of rows in step.
        if (installedRM.length() > 0) {
            virtualDiskSelection.setValue(true);
        } else {
            virtualDiskSelection.setValue(false);
        }
    
        virtualDiskSelection.setVisibility(Parameter.Visible.CONSTANT);

        // If id 23 is absent, nothing below runs, and only the checkbox has been changed.
        ParameterTable virtualDisks = (ParameterTable) existingPropertiesList.getParameter(23);
        if (virtualDisks != null) {
            // The table accepts from 0 to 10 rows.
            virtualDisks.setMin(0L);
            virtualDisks.setMax(10L);
            virtualDisks.setSaveAllRows(true);

            //
            // Load heading for output list
            //
            Vector<ParameterTable.ColumnHeading> columnHeadings = new Vector<>();
            // The column order must match the cell order of each row array below: address, size,
            // access mode, then the read, write and multiwrite passwords. Reorder both together or
            // cells land under the wrong heading.
            columnHeadings.add(virtualDisks.new ColumnHeading("Virtual Device Number",
                    "cli", ParameterTable.ColumnType.TEXT));
            columnHeadings.add(virtualDisks.new ColumnHeading("Size",
                    "cli", ParameterTable.ColumnType.LONG));
            columnHeadings.add(virtualDisks.new ColumnHeading("Access Mode",
                    "cli", ParameterTable.ColumnType.SELECTION_LIST));
            columnHeadings.add(virtualDisks.new ColumnHeading("Read Password",
                    "cli", ParameterTable.ColumnType.TEXT));
            columnHeadings.add(virtualDisks.new ColumnHeading("Write Password",
                    "cli", ParameterTable.ColumnType.TEXT));
            columnHeadings.add(virtualDisks.new ColumnHeading("Multiwrite Password",
                    "cli", ParameterTable.ColumnType.TEXT));
            virtualDisks.setColumnHeadingList(columnHeadings);

            // Access mode options

            Selection readOnly = new Selection("READONLY", "Read-only");
            // These two Selection instances are shared by the table's option list, both sample
            // rows and the access mode entry field. Each selected value is therefore the same
            // object as one of the offered options.
            Selection readWrite = new Selection("READWRITE", "Read-write");
            Selection[] accessValues = new Selection[] { readOnly, readWrite };
            SelectionList accessModes = new SelectionList(accessValues);

            // With an empty installedRM no rows are set here, and the table keeps whatever options
            // it already had.
            if (installedRM.length() > 0) {

                // Populate with sample data ...

                Parameter[] disk1 = new Parameter[6];

                // Row cells reuse ids 145 to 150, the same ids as the entry fields looked up
                // further down. Within a row, the resource id and instance name mark which disk a
                // cell belongs to.
                ParameterText address1 = new ParameterText(145,
                                                           "VirtualAddress",
                                                           "Virtual address",
                                                           0L,
                                                           0L);
                address1.setValue("4E01");
                address1.setVisibility(Parameter.Visible.CONSTANT);
                address1.setPropertyType(1);
                // A minimum and maximum of 4 means exactly four characters, as in "4E01".
                address1.setMin(4L);
                address1.setMax(4L);
                address1.setResourceId("Virtualdisk1");
                address1.setResourceInstanceName("Virtualdisk1ResourceInstance");
                address1.setPropertyName("VirtualAddress");

                ParameterLong size1 = new ParameterLong(146,
                                                        "DiskSize",
                                                        "Disk size",
                                                        0L,
                                                        0L);
                size1.setValue(1024L);
                size1.setVisibility(Parameter.Visible.CONSTANT);
                // Sizes run from 1 to 2048. The sample rows use 1024 and 2048, and 2048 sits on
                // the upper bound.
                size1.setMin(1L);
                size1.setMax(2048L);
                size1.setResourceId("Virtualdisk1");
                size1.setResourceInstanceName("Virtualdisk1ResourceInstance");
                size1.setPropertyName("DiskSize");

                ParameterSelectionList accessMode1 =
                    new ParameterSelectionList(147,
                                               "AccessMode",
                                               "Access mode",
                                               1L,
                                               1L);
                accessMode1.setOptions(accessModes);
                Selection[] selectedValues1 = new Selection[] { readOnly };
                SelectionList modeValues1 = new SelectionList(selectedValues1);
                accessMode1.setValues(modeValues1);
                accessMode1.setVisibility(Parameter.Visible.CONSTANT);
                accessMode1.setPropertyType(1);
                accessMode1.setResourceId("Virtualdisk1");
                accessMode1.setResourceInstanceName("Virtualdisk1ResourceInstance");
                accessMode1.setPropertyName("AccessMode");

                ParameterText readPW1 = new ParameterText(148,
                                                          "ReadPassword",
                                                          "Read password",
                                                          0L,
                                                          0L);
                // An empty value with a minimum of 0 leaves the password optional. A non-empty one
                // may be up to 8 characters, and the secure flag is set on it.
                readPW1.setValue("");
                readPW1.setVisibility(Parameter.Visible.CONSTANT);
                readPW1.setSecure(true);
                readPW1.setMin(0L);
                readPW1.setMax(8L);
                readPW1.setValidationRequired(true);
                readPW1.setResourceId("Virtualdisk1");
                readPW1.setResourceInstanceName("Virtualdisk1ResourceInstance");
                readPW1.setPropertyName("ReadPassword");

                ParameterText writePW1 = new ParameterText(149,
                                                           "WritePassword",
                                                           "Write password",
                                                           0L,
                                                           0L);
                writePW1.setValue("");
                writePW1.setVisibility(Parameter.Visible.CONSTANT);
                writePW1.setSecure(true);
                writePW1.setMin(0L);
                writePW1.setMax(8L);
                writePW1.setValidationRequired(true);
                writePW1.setResourceId("Virtualdisk1");
                writePW1.setResourceInstanceName("Virtualdisk1ResourceInstance");
                writePW1.setPropertyName("WritePassword");

                ParameterText multiWritePW1 = 
                    new ParameterText(150,
                                      "MultiwritePassword",
                                      "Multiwrite password",
                                      0L,
                                      0L);
                multiWritePW1.setValue("");
                multiWritePW1.setVisibility(Parameter.Visible.CONSTANT);
                multiWritePW1.setSecure(true);
                multiWritePW1.setMin(0L);
                multiWritePW1.setMax(8L);
                multiWritePW1.setValidationRequired(true);
                multiWritePW1.setResourceId("Virtualdisk1");
                multiWritePW1.setResourceInstanceName("Virtualdisk1ResourceInstance");
                multiWritePW1.setPropertyName("MultiwritePassword");

                disk1[0] = address1;
                disk1[1] = size1;
                disk1[2] = accessMode1;
                disk1[3] = readPW1;
                disk1[4] = writePW1;
                disk1[5] = multiWritePW1;

                // The second row repeats the first with a different address, size and access mode
                // (read-write instead of read-only).
                Parameter[] disk2 = new Parameter[6];

                ParameterText address2 = new ParameterText(145,
                                                           "VirtualAddress",
                                                           "Virtual address",
                                                           0L,
                                                           0L);
                address2.setValue("A9B6");
                address2.setVisibility(Parameter.Visible.CONSTANT);
                address2.setPropertyType(1);
                address2.setMin(4L);
                address2.setMax(4L);
                address2.setResourceId("Virtualdisk2");
                address2.setResourceInstanceName("Virtualdisk2ResourceInstance");
                address2.setPropertyName("VirtualAddress");

                ParameterLong size2 = new ParameterLong(146,
                                                        "DiskSize",
                                                        "Disk size",
                                                        0L,
                                                        0L);
                size2.setValue(2048L);
                size2.setVisibility(Parameter.Visible.CONSTANT);
                size2.setMin(1L);
                size2.setMax(2048L);
                size2.setResourceId("Virtualdisk2");
                size2.setResourceInstanceName("Virtualdisk2ResourceInstance");
                size2.setPropertyName("DiskSize");

                ParameterSelectionList accessMode2 =
                    new ParameterSelectionList(147,
                                               "AccessMode",
                                               "Access mode",
                                               1L,
                                               1L);
                accessMode2.setOptions(accessModes);
                Selection[] selectedValues2 = new Selection[] { readWrite };
                SelectionList modeValues2 = new SelectionList(selectedValues2);
                accessMode2.setValues(modeValues2);
                accessMode2.setVisibility(Parameter.Visible.CONSTANT);
                accessMode2.setPropertyType(1);
                accessMode2.setResourceId("Virtualdisk2");
                accessMode2.setResourceInstanceName("Virtualdisk2ResourceInstance");
                accessMode2.setPropertyName("AccessMode");

                ParameterText readPW2 = new ParameterText(148,
                                                          "ReadPassword",
                                                          "Read password",
                                                          0L,
                                                          0L);
                readPW2.setValue("");
                readPW2.setVisibility(Parameter.Visible.CONSTANT);
                readPW2.setSecure(true);
                readPW2.setMin(0L);
                readPW2.setMax(8L);
                readPW2.setValidationRequired(true);
                readPW2.setResourceId("Virtualdisk2");
                readPW2.setResourceInstanceName("Virtualdisk21ResourceInstance");
                readPW2.setPropertyName("ReadPassword");

                ParameterText writePW2 = new ParameterText(149,
                                                           "WritePassword",
                                                           "Write password",
                                                           0L,
                                                           0L);
                writePW2.setValue("");
                writePW2.setVisibility(Parameter.Visible.CONSTANT);
                writePW2.setSecure(true);
                writePW2.setMin(0L);
                writePW2.setMax(8L);
                writePW2.setValidationRequired(true);
                writePW2.setResourceId("Virtualdisk2");
                writePW2.setResourceInstanceName("Virtualdisk2ResourceInstance");
                writePW2.setPropertyName("WritePassword");

                ParameterText multiWritePW2 = 
                    new ParameterText(150,
                                      "MultiwritePassword",
                                      "Multiwrite password",
                                      0L,
                                      0L);
                multiWritePW2.setValue("");
                multiWritePW2.setVisibility(Parameter.Visible.CONSTANT);
                multiWritePW2.setSecure(true);
                multiWritePW2.setMin(0L);
                multiWritePW2.setMax(8L);
                multiWritePW2.setValidationRequired(true);
                multiWritePW2.setResourceId("Virtualdisk2");
                multiWritePW2.setResourceInstanceName("Virtualdisk2ResourceInstance");
                multiWritePW2.setPropertyName("MultiwritePassword");

                disk2[0] = address2;
                disk2[1] = size2;
                disk2[2] = accessMode2;
                disk2[3] = readPW2;
                disk2[4] = writePW2;
                disk2[5] = multiWritePW2;

                // Each row becomes its own ParameterList. The outer list holds them in order,
                // disk1 then disk2, and is set as the table's options.
                ParameterList deepOptions = new ParameterList(disk1);
                ParameterList deepOptions2 = new ParameterList(disk2);
                ParameterList[] allDeepOptions = new ParameterList[] { deepOptions, deepOptions2 };

                ParameterList allDeepOptionParms = new ParameterList(allDeepOptions);
                virtualDisks.setOptions(allDeepOptionParms);
            }

            // The table is set ACTIVE whether or not sample rows were loaded.
            virtualDisks.setVisibility(Parameter.Visible.ACTIVE);


            // Each button lookup is null-checked, so a missing id is skipped rather than failing.
            // Add gets CONSTANT visibility while edit and remove start INACTIVE.
            ParameterConstant addVirtualDiskButton = (ParameterConstant) existingPropertiesList.getParameter(91);
            if (addVirtualDiskButton != null) {
                addVirtualDiskButton.setVisibility(Parameter.Visible.CONSTANT);
            }

            ParameterConstant editVirtualDiskButton = (ParameterConstant) existingPropertiesList.getParameter(92);
            if (editVirtualDiskButton != null) {
                editVirtualDiskButton.setVisibility(Parameter.Visible.INACTIVE);
            }

            ParameterConstant removeVirtualDiskButton = (ParameterConstant) existingPropertiesList.getParameter(93);
            if (removeVirtualDiskButton != null) {
                removeVirtualDiskButton.setVisibility(Parameter.Visible.INACTIVE);
            }

            // The entry fields are reset to defaults each time this runs. Address starts empty,
            // size at 1, access mode at read-only and the passwords empty.
            ParameterText virtualDiskAddress = (ParameterText) existingPropertiesList.getParameter(145);
            if (virtualDiskAddress != null) {
                virtualDiskAddress.setValue("");
                // Same exact four-character rule as the row addresses, here with validation
                // required.
                virtualDiskAddress.setMin(4L);
                virtualDiskAddress.setMax(4L);
                virtualDiskAddress.setValidationRequired(true);
                virtualDiskAddress.setVisibility(Parameter.Visible.ACTIVE);
            }

            ParameterLong virtualDiskSize = (ParameterLong) existingPropertiesList.getParameter(146);
            if (virtualDiskSize != null) {
                // The default of 1 is the minimum, so the starting value is already inside the 1
                // to 2048 range.
                virtualDiskSize.setValue(1L);
                virtualDiskSize.setMin(1L);
                virtualDiskSize.setMax(2048L);
                virtualDiskSize.setVisibility(Parameter.Visible.ACTIVE);
            }

            ParameterSelectionList virtualDiskAccessMode = (ParameterSelectionList) existingPropertiesList.getParameter(147);
            if (virtualDiskAccessMode != null) {
                // Unlike the other entry fields, which are set ACTIVE, access mode gets CONSTANT
                // visibility and is preset to read-only.
                virtualDiskAccessMode.setVisibility(Parameter.Visible.CONSTANT);
                Selection[] accessModeValues = new Selection[1];
                accessModeValues[0] = readOnly;
                SelectionList selectedAccessMode = new SelectionList(accessModeValues);
                // The option list is the same two-choice list the table rows use, and the preset
                // value is the shared readOnly instance from it.
                virtualDiskAccessMode.setOptions(accessModes);
                virtualDiskAccessMode.setValues(selectedAccessMode);
            }

            ParameterText virtualDiskReadPassword = (ParameterText) existingPropertiesList.getParameter(148);
            if (virtualDiskReadPassword != null) {
                // The three password fields get the same rule as the row passwords: optional, at
                // most 8 characters, with validation required.
                virtualDiskReadPassword.setValue("");
                virtualDiskReadPassword.setMin(0L);
                virtualDiskReadPassword.setMax(8L);
                virtualDiskReadPassword.setValidationRequired(true);
                virtualDiskReadPassword.setVisibility(Parameter.Visible.ACTIVE);
            }

            ParameterText virtualDiskWritePassword = (ParameterText) existingPropertiesList.getParameter(149);
            if (virtualDiskWritePassword != null) {
                virtualDiskWritePassword.setValue("");
                virtualDiskWritePassword.setMin(0L);
                virtualDiskWritePassword.setMax(8L);
                virtualDiskWritePassword.setValidationRequired(true);
                virtualDiskWritePassword.setVisibility(Parameter.Visible.ACTIVE);
            }

            ParameterText virtualDiskMultiWritePassword = (ParameterText) existingPropertiesList.getParameter(150);
            if (virtualDiskMultiWritePassword != null) {
                virtualDiskMultiWritePassword.setValue("");
                virtualDiskMultiWritePassword.setMin(0L);
                virtualDiskMultiWritePassword.setMax(8L);
                virtualDiskMultiWritePassword.setValidationRequired(true);
                virtualDiskMultiWritePassword.setVisibility(Parameter.Visible.ACTIVE);
            }
        }
    }



	/**
	 * Sets up the temp disk controls in parmList; a non-empty existingVS means an existing virtual
	 * server is being edited. existingVS must not be null. Parameter 83 must be present and be a
	 * ParameterBoolean, since it is cast and used without a check.
	 */
	private void processZvmTempDiskParmsForCreateVS(ParameterList parmList, String existingVS, int action)
	{

		ParameterBoolean tempDiskSelectionParm = (ParameterBoolean) parmList.getParameter(83);
		// An empty existingVS selects the create path, and the temp disk option is then left
		// unset.
		if (existingVS.length() > 0)
        {
			tempDiskSelectionParm.setValue(true);
        }
		else
        {
			tempDiskSelectionParm.setValue(false);
        }
		tempDiskSelectionParm.setVisibility(Parameter.Visible.CONSTANT);

		// Temp disk table; its rows are edited with a dialog
		//------------------------------------------------------------------------------------
		ParameterTable tempDisksParm = (ParameterTable)parmList.getParameter(94);
		// Without table parameter 94, none of the temp disk table, buttons or single parameters is
		// set up.
		if (tempDisksParm != null)
		{
			// The table allows from 0 to 10 rows, so an empty table is valid.
			tempDisksParm.setMin(0);
			tempDisksParm.setMax(10);
			tempDisksParm.setSaveAllRows(true);
			// The column order must match the order of the cells in each row array: address, type,
			// size, access mode, then the three passwords. Each ColumnType matches that cell's
			// class: TEXT for ParameterText, SELECTION_LIST for ParameterSelectionList and LONG
			// for ParameterLong.
			Vector<ColumnHeading> headings = new Vector<ColumnHeading>();
			headings.add(tempDisksParm.new ColumnHeading("Virtual Device Number", "cli", ColumnType.TEXT));
			headings.add(tempDisksParm.new ColumnHeading("Disk Type", "cli", ColumnType.SELECTION_LIST));
			headings.add(tempDisksParm.new ColumnHeading("Size", "cli", ColumnType.LONG));
			headings.add(tempDisksParm.new ColumnHeading("Access Mode", "cli", ColumnType.SELECTION_LIST));
			headings.add(tempDisksParm.new ColumnHeading("Read Password", "cli", ColumnType.TEXT));
			headings.add(tempDisksParm.new ColumnHeading("Write Password", "cli", ColumnType.TEXT));
			headings.add(tempDisksParm.new ColumnHeading("Multiwrite Password", "cli", ColumnType.TEXT));

			tempDisksParm.setColumnHeadingList(headings);

			// Create the "model" selection list parameters

		    Selection disktype3390 = new Selection("3390", "3390");
		    Selection disktype3380 = new Selection("3380", "3380");
			Selection diskTypeList[] = {disktype3390, disktype3380};
			SelectionList diskTypeOptions = new SelectionList(diskTypeList);

			Selection readOnly = new Selection("READONLY", "Read-only");
		    Selection readWrite = new Selection("READWRITE", "Read-write");
			Selection accessModeList[] = {readOnly, readWrite};
			SelectionList accessModeOptions = new SelectionList(accessModeList);

			// Sample rows are built only when editing. When creating, no rows are set, so the
			// table starts empty.
			if (existingVS.length() > 0)
			{
			//-----------------------------------------------------------------------------------------------------------------------------
		    // Two sample temp disk rows for an existing virtual server
				Parameter[] online =
					{
						new ParameterText(Integer.valueOf(151), "VirtualAddress", "Virtual address", 0, 0), 
						new ParameterSelectionList(Integer.valueOf(152), "DiskType", "Disk type", 1, 1),
						new ParameterLong(Integer.valueOf(153), "DiskSize", "Disk size", 0, 0), 
						new ParameterSelectionList(Integer.valueOf(154), "AccessMode", "Access mode", 1, 1), 
						new ParameterText(Integer.valueOf(155), "ReadPassword", "Read password", 0, 0),
						new ParameterText(Integer.valueOf(156), "WritePassword", "Write password", 0, 0), 
						new ParameterText(Integer.valueOf(157), "MultiwritePassword", "Multiwrite password", 0, 0) };

				// Fill in the first row
				ParameterText tempVirtualAddressParm = (ParameterText) online[0];
				tempVirtualAddressParm.setValue("4E01");
				tempVirtualAddressParm.setVisibility(Parameter.Visible.CONSTANT);
				// The virtual address must be exactly 4 characters, as in "4E01".
				tempVirtualAddressParm.setMin(4);
				tempVirtualAddressParm.setMax(4);
				// All cells in a row carry the same resource id and instance name, which ties them
				// to one disk.
				tempVirtualAddressParm.setResourceId("Tempdisk1");
				tempVirtualAddressParm.setResourceInstanceName("Tempdisk1ResourceInstance");
				tempVirtualAddressParm.setPropertyName("VirtualAddress");

				ParameterSelectionList tempDiskTypeParm = (ParameterSelectionList)online[1];
				tempDiskTypeParm.setOptions(diskTypeOptions);
				Selection values[] = {disktype3390};
			    tempDiskTypeParm.setValues(new SelectionList(values));
				tempDiskTypeParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskTypeParm.setResourceId("Tempdisk1");
				tempDiskTypeParm.setResourceInstanceName("Tempdisk1ResourceInstance");
				tempDiskTypeParm.setPropertyName("DiskType");

				ParameterLong tempDiskSizeParm = (ParameterLong)online[2];
				// 1024 lies within the range of 1 to 2048 set below. The second row uses 2048, the
				// upper bound.
				tempDiskSizeParm.setValue(Long.valueOf(1024));
				tempDiskSizeParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskSizeParm.setMin(1);
				tempDiskSizeParm.setMax(2048);
				tempDiskSizeParm.setResourceId("Tempdisk1");
				tempDiskSizeParm.setResourceInstanceName("Tempdisk1ResourceInstance");
				tempDiskSizeParm.setPropertyName("DiskSize");

				ParameterSelectionList tempDiskAccessModeParm = (ParameterSelectionList)online[3];
				tempDiskAccessModeParm.setOptions(accessModeOptions);
				Selection accessModeValues[] = {readOnly};
			    tempDiskAccessModeParm.setValues(new SelectionList(accessModeValues));
				tempDiskAccessModeParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskAccessModeParm.setResourceId("Tempdisk1");
				tempDiskAccessModeParm.setResourceInstanceName("Tempdisk1ResourceInstance");
				tempDiskAccessModeParm.setPropertyName("AccessMode");

				ParameterText tempDiskReadPasswordParm = (ParameterText) online[4];
				tempDiskReadPasswordParm.setValue("");
				tempDiskReadPasswordParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskReadPasswordParm.setSecure(true);
				// A length of 0 to 8 lets the empty default password pass the length check.
				tempDiskReadPasswordParm.setMin(0);
				tempDiskReadPasswordParm.setMax(8);
				tempDiskReadPasswordParm.setValidationRequired(true);
				tempDiskReadPasswordParm.setResourceId("Tempdisk1");
				tempDiskReadPasswordParm.setResourceInstanceName("Tempdisk1ResourceInstance");
				tempDiskReadPasswordParm.setPropertyName("ReadPassword");

				ParameterText tempDiskWritePasswordParm = (ParameterText) online[5];
				tempDiskWritePasswordParm.setValue("");
				tempDiskWritePasswordParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskWritePasswordParm.setSecure(true);
				tempDiskWritePasswordParm.setMin(0);
				tempDiskWritePasswordParm.setMax(8);
				tempDiskWritePasswordParm.setValidationRequired(true);
				tempDiskWritePasswordParm.setResourceId("Tempdisk1");
				tempDiskWritePasswordParm.setResourceInstanceName("Tempdisk1ResourceInstance");
				tempDiskWritePasswordParm.setPropertyName("WritePassword");

				ParameterText tempDiskMultiwritePasswordParm = (ParameterText) online[6];
				tempDiskMultiwritePasswordParm.setValue("");
				tempDiskMultiwritePasswordParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskMultiwritePasswordParm.setSecure(true);
				tempDiskMultiwritePasswordParm.setMin(0);
				tempDiskMultiwritePasswordParm.setMax(8);
				tempDiskMultiwritePasswordParm.setValidationRequired(true);
				tempDiskMultiwritePasswordParm.setResourceId("Minidisk1");
				tempDiskMultiwritePasswordParm.setResourceInstanceName("Tempdisk1ResourceInstance");
				tempDiskMultiwritePasswordParm.setPropertyName("TempwritePassword");

			    // Both slots must be filled before the array is passed to setOptions, or the table
			    // would get a null row.
			    ParameterList[] rows = new ParameterList[2];
				rows[0] = new ParameterList(online);

				// The second row gets its own Parameter objects. Reusing the online array would
				// make both rows share one set of cells, so row two's values would overwrite row
				// one's.
				Parameter[] online1 =
					{
						new ParameterText(Integer.valueOf(151), "VirtualAddress", "Virtual address", 0, 0), 
						new ParameterSelectionList(Integer.valueOf(152), "DiskType", "Disk type", 1, 1),
						new ParameterLong(Integer.valueOf(153), "DiskSize", "Disk size", 0, 0), 
						new ParameterSelectionList(Integer.valueOf(154), "AccessMode", "Access mode", 1, 1), 
						new ParameterText(Integer.valueOf(155), "ReadPassword", "Read password", 0, 0),
						new ParameterText(Integer.valueOf(156), "WritePassword", "Write password", 0, 0), 
						new ParameterText(Integer.valueOf(157), "MultiwritePassword", "Multiwrite password", 0, 0) };

				// Fill in the second row
				tempVirtualAddressParm = (ParameterText) online1[0];
				tempVirtualAddressParm.setValue("A9B6");
				tempVirtualAddressParm.setVisibility(Parameter.Visible.CONSTANT);
				tempVirtualAddressParm.setMin(4);
				tempVirtualAddressParm.setMax(4);
				tempVirtualAddressParm.setResourceId("Tempdisk2");
				tempVirtualAddressParm.setResourceInstanceName("Tempdisk2ResourceInstance");
				tempVirtualAddressParm.setPropertyName("VirtualAddress");
	
				tempDiskTypeParm = (ParameterSelectionList)online1[1];
				tempDiskTypeParm.setOptions(diskTypeOptions);
				Selection values1[] = {disktype3390};
			    tempDiskTypeParm.setValues(new SelectionList(values1));
				tempDiskTypeParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskTypeParm.setResourceId("Tempdisk2");
				tempDiskTypeParm.setResourceInstanceName("Tempdisk2ResourceInstance");
				tempDiskTypeParm.setPropertyName("DiskType");
	
				tempDiskSizeParm = (ParameterLong)online1[2];
				tempDiskSizeParm.setValue(Long.valueOf(2048));
				tempDiskSizeParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskSizeParm.setMin(1);
				tempDiskSizeParm.setMax(2048);
				tempDiskSizeParm.setResourceId("Tempdisk2");
				tempDiskSizeParm.setResourceInstanceName("Tempdisk2ResourceInstance");
				tempDiskSizeParm.setPropertyName("DiskSize");
	
				tempDiskAccessModeParm = (ParameterSelectionList)online1[3];
				tempDiskAccessModeParm.setOptions(accessModeOptions);
				Selection accessModeValues1[] = {readOnly};
			    tempDiskAccessModeParm.setValues(new SelectionList(accessModeValues1));
				tempDiskAccessModeParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskAccessModeParm.setResourceId("Tempdisk2");
				tempDiskAccessModeParm.setResourceInstanceName("Tempdisk2ResourceInstance");
				tempDiskAccessModeParm.setPropertyName("AccessMode");
	
				tempDiskReadPasswordParm = (ParameterText) online1[4];
				tempDiskReadPasswordParm.setValue("");
				tempDiskReadPasswordParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskReadPasswordParm.setSecure(true);
				tempDiskReadPasswordParm.setMin(0);
				tempDiskReadPasswordParm.setMax(8);
				tempDiskReadPasswordParm.setValidationRequired(true);
				tempDiskReadPasswordParm.setResourceId("Tempdisk2");
				tempDiskReadPasswordParm.setResourceInstanceName("Tempdisk21ResourceInstance");
				tempDiskReadPasswordParm.setPropertyName("ReadPassword");
	
				tempDiskWritePasswordParm = (ParameterText) online1[5];
				tempDiskWritePasswordParm.setValue("");
				tempDiskWritePasswordParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskWritePasswordParm.setSecure(true);
				tempDiskWritePasswordParm.setMin(0);
				tempDiskWritePasswordParm.setMax(8);
				tempDiskWritePasswordParm.setValidationRequired(true);
				tempDiskWritePasswordParm.setResourceId("Tempdisk2");
				tempDiskWritePasswordParm.setResourceInstanceName("Tempdisk2ResourceInstance");
				tempDiskWritePasswordParm.setPropertyName("WritePassword");

				tempDiskMultiwritePasswordParm = (ParameterText) online1[6];
				tempDiskMultiwritePasswordParm.setValue("");
				tempDiskMultiwritePasswordParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskMultiwritePasswordParm.setSecure(true);
				tempDiskMultiwritePasswordParm.setMin(0);
				tempDiskMultiwritePasswordParm.setMax(8);
				tempDiskMultiwritePasswordParm.setValidationRequired(true);
				tempDiskMultiwritePasswordParm.setResourceId("Tempdisk2");
				tempDiskMultiwritePasswordParm.setResourceInstanceName("Tempdisk2ResourceInstance");
				tempDiskMultiwritePasswordParm.setPropertyName("MultiwritePassword");

				// Add both rows to the table
				rows[1] = new ParameterList(online1);
				// The two sample rows become the table's contents.
				tempDisksParm.setOptions(new ParameterList(rows));
			}
			
			// The table is active on both the create and the edit path.
			tempDisksParm.setVisibility(Parameter.Visible.ACTIVE);

			// Each button parameter is optional. Only Add starts as CONSTANT, while Edit and
			// Remove start INACTIVE.
			ParameterConstant addButtonParm = (ParameterConstant)parmList.getParameter(95);
			if (addButtonParm != null)
            {
				addButtonParm.setVisibility(Parameter.Visible.CONSTANT);
            }
			ParameterConstant editButtonParm = (ParameterConstant)parmList.getParameter(96);
			if (editButtonParm != null)
            {
				editButtonParm.setVisibility(Parameter.Visible.INACTIVE);
            }
			ParameterConstant removeButtonParm = (ParameterConstant)parmList.getParameter(97);
			if (removeButtonParm != null)
            {
				removeButtonParm.setVisibility(Parameter.Visible.INACTIVE);
            }

			// These single parameters use the same ids, 151 to 157, as the row cells above. Each
			// one is looked up separately and skipped if it is missing.
			ParameterText tempDiskAddressParm = (ParameterText) parmList.getParameter(151);
			if (tempDiskAddressParm != null)
			{
				tempDiskAddressParm.setValue("");
				// As in the rows, a new address must be exactly 4 characters.
				tempDiskAddressParm.setMin(4);
				tempDiskAddressParm.setMax(4);
				tempDiskAddressParm.setValidationRequired(true);
				tempDiskAddressParm.setVisibility(Parameter.Visible.ACTIVE);
			}

			// Defaults for the single temp disk parameters

			ParameterSelectionList tempDiskTypeParm = (ParameterSelectionList) parmList.getParameter(152);
			// Disk type gets its options here but no preselected value.
			if (tempDiskTypeParm != null)
			{
				tempDiskTypeParm.setVisibility(Parameter.Visible.CONSTANT);
				Selection valArray[] = {disktype3390};
				tempDiskTypeParm.setOptions(diskTypeOptions);
			}

			ParameterLong tempDiskSizeParm = (ParameterLong) parmList.getParameter(153);
			if (tempDiskSizeParm != null)
			{
				// The default size is 1, the minimum of the 1 to 2048 range.
				tempDiskSizeParm.setValue(Long.valueOf(1));
				tempDiskSizeParm.setMin(1);
				tempDiskSizeParm.setMax(2048);
				tempDiskSizeParm.setVisibility(Parameter.Visible.ACTIVE);
			}

			ParameterSelectionList tempDiskAccessParm = (ParameterSelectionList) parmList.getParameter(154);
			if (tempDiskAccessParm != null)
			{
				// Access mode gets its options and a preselected value of Read-only.
				tempDiskAccessParm.setVisibility(Parameter.Visible.CONSTANT);
				Selection valArray[] = {readOnly};
				SelectionList values = new SelectionList(valArray);
				tempDiskAccessParm.setOptions(accessModeOptions);
				tempDiskAccessParm.setValues(values);
			}

			ParameterText tempDiskReadPasswordParm = (ParameterText) parmList.getParameter(155);
			if (tempDiskReadPasswordParm != null)
			{
				tempDiskReadPasswordParm.setValue("");
				tempDiskReadPasswordParm.setMin(0);
				tempDiskReadPasswordParm.setMax(8);
				tempDiskReadPasswordParm.setValidationRequired(true);
				tempDiskReadPasswordParm.setVisibility(Parameter.Visible.ACTIVE);
			}

			ParameterText tempDiskWritePasswordParm = (ParameterText) parmList.getParameter(156);
			if (tempDiskWritePasswordParm != null)
			{
				tempDiskWritePasswordParm.setValue("");
				tempDiskWritePasswordParm.setMin(0);
				tempDiskWritePasswordParm.setMax(8);
				tempDiskWritePasswordParm.setValidationRequired(true);
				tempDiskWritePasswordParm.setVisibility(Parameter.Visible.ACTIVE);
			}

			ParameterText tempDiskMultiwritePasswordParm = (ParameterText) parmList.getParameter(157);
			if (tempDiskMultiwritePasswordParm != null)
			{
				tempDiskMultiwritePasswordParm.setValue("");
				tempDiskMultiwritePasswordParm.setMin(0);
				tempDiskMultiwritePasswordParm.setMax(8);
				tempDiskMultiwritePasswordParm.setValidationRequired(true);
				tempDiskMultiwritePasswordParm.setVisibility(Parameter.Visible.ACTIVE);
			}
        }
	}


    /**
     * This method sets up a set of plausible linked disk parameters for
     * use when creating a virtual server.
     * 
     * @param parmList  The list being processed.
     * @param existingVS    Non-empty when the virtual server is created from
     *      an existing one.
     * @param action    The action the parameters are requested for.
     */

    private void processZvmLinkedDiskParmsForCreateVS(ParameterList parmList,
        String existingVS, int action)
    {
        /*
         * ---------------------------------------------------------------
         * Linked Disk Selection boolean parameter.
         * ---------------------------------------------------------------
         */

        ParameterBoolean linkedDiskSelectionParm =
            (ParameterBoolean)parmList.getParameter(84);

        // If we're cloning a VS, then this parameter is set to true.
        // It is constant in either case.

        if (existingVS.length() > 0)
        {
            // existingVS must not be null. An empty string means a new server and any other value
            // a clone. Id 84 is cast and used without a null check, so parmList must hold it as a
            // ParameterBoolean.
            linkedDiskSelectionParm.setValue(true);
        }
        else
        {
            linkedDiskSelectionParm.setValue(false);
        }
        linkedDiskSelectionParm.setVisibility(Parameter.Visible.CONSTANT);

        /*
         * -------------------------
         * Linked Disks table header
         * -------------------------
         */

        ParameterTable linkedDisksParm =
            (ParameterTable)parmList.getParameter(106);
        // If the table is absent, the rest of the method is skipped, including the buttons and the
        // dynamic section. The selection flag above is still set.
        if (linkedDisksParm != null)
        {
            // The lower bound of 0 matches the new-server case, where no rows are preset.
            linkedDisksParm.setMin(0);
            linkedDisksParm.setMax(10);
            linkedDisksParm.setSaveAllRows(true);

            // Linked disk table header list.

            Vector<ParameterTable.ColumnHeading> headings =
                new Vector<ParameterTable.ColumnHeading>();
            headings.add(linkedDisksParm.new ColumnHeading(
                "Virtual Device Number", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(linkedDisksParm.new ColumnHeading(
                "Disk Owner","cli", ParameterTable.ColumnType.SELECTION_LIST));
            headings.add(linkedDisksParm.new ColumnHeading(
                "Owner's Address", "cli", ParameterTable.ColumnType.SELECTION_LIST));
            headings.add(linkedDisksParm.new ColumnHeading(
                "Access Mode", "cli", ParameterTable.ColumnType.SELECTION_LIST));
            headings.add(linkedDisksParm.new ColumnHeading(
                "Read Password", "cli", ParameterTable.ColumnType.TEXT));
            linkedDisksParm.setColumnHeadingList(headings);

            // Selection lists used in the table.

            Selection diskOwner1 = new Selection("dskownr1", "dskownr1");
            Selection diskOwner2 = new Selection("dskownr2", "dskownr2");
            // These option lists are built once and passed to both preset rows and to the
            // dynamic-section parameters, so all of them offer the same choices.
            SelectionList diskOwnerOptions = new SelectionList(
                new Selection[] { diskOwner1, diskOwner2 });

            Selection ownerAddr1 = new Selection("1234", "1234");
            Selection ownerAddr2 = new Selection("5678", "5678");
            Selection ownerAddr3 = new Selection("90AB", "90AB");
            SelectionList ownerAddrOptions = new SelectionList(
                new Selection[] { ownerAddr1, ownerAddr2, ownerAddr3 });

            Selection accessModeReadOnly = new Selection("READONLY", "Read-only");
            Selection accessModeReadWrite = new Selection("READWRITE", "Read-write");
            SelectionList accessModeOptions = new SelectionList(
                new Selection[] { accessModeReadOnly, accessModeReadWrite });

            /*
             * ------------------------------
             * If this is a clone, add values into the table.
             * ------------------------------
             */

            if (existingVS.length() > 0)
            {
                // First row, with read-only access. The "read password" is
                // hidden.

                Parameter[] row1 = new Parameter[5];

                ParameterText row1VirtAddr = new ParameterText(
                    110, "VirtualAddress",
                    "Virtual address", 0, 0);
                row1VirtAddr.setValue("4E01");
                row1VirtAddr.setVisibility(Parameter.Visible.CONSTANT);
                // A minimum and maximum of 4 fix the length at exactly four characters, as in
                // 4E01.
                row1VirtAddr.setMin(4);
                row1VirtAddr.setMax(4);
                // All five cells of a row share one resource id and instance name. The property
                // name picks the cell's field within that resource.
                row1VirtAddr.setResourceId("Linkeddisk1");
                row1VirtAddr.setResourceInstanceName("Linkeddisk1ResourceInstance");
                row1VirtAddr.setPropertyName("VirtualAddress");

                ParameterSelectionList row1Owner = new ParameterSelectionList(
                    111, "DiskOwner", "Disk owner", 1, 1);
                row1Owner.setOptions(diskOwnerOptions);
                // The value is built from the same Selection object held in diskOwnerOptions, so
                // the chosen value is always one of the offered options.
                row1Owner.setValues(new SelectionList(new Selection[] { diskOwner1 }));
                row1Owner.setVisibility(Parameter.Visible.CONSTANT);
                row1Owner.setResourceId("Linkeddisk1");
                row1Owner.setResourceInstanceName("Linkeddisk1ResourceInstance");
                row1Owner.setPropertyName("DiskOwner");

                ParameterSelectionList row1OwnAddr = new ParameterSelectionList(
                    112, "OwnerVirtualAddress",
                    "Owner's virtual address", 1, 1);
                row1OwnAddr.setOptions(ownerAddrOptions);
                row1OwnAddr.setValues(new SelectionList(new Selection[] { ownerAddr1 }));
                row1OwnAddr.setVisibility(Parameter.Visible.CONSTANT);
                row1OwnAddr.setResourceId("Linkeddisk1");
                row1OwnAddr.setResourceInstanceName("Linkeddisk1ResourceInstance");
                row1OwnAddr.setPropertyName("OwnerVirtualAddress");

                ParameterSelectionList row1Access = new ParameterSelectionList(
                    113, "AccessMode",  "Access mode",
                    1, 1);
                row1Access.setOptions(accessModeOptions);
                row1Access.setValues(new SelectionList(
                    new Selection[] { accessModeReadOnly }));
                row1Access.setVisibility(Parameter.Visible.CONSTANT);
                row1Access.setResourceId("Linkeddisk1");
                row1Access.setResourceInstanceName("Linkeddisk1ResourceInstance");
                row1Access.setPropertyName("AccessMode");

                ParameterText row1Read = new ParameterText(
                    114, "ReadPassword",
                    "Read password", 0, 0);
                // An empty password stays within bounds because the minimum is 0.
                row1Read.setValue("");
                row1Read.setVisibility(Parameter.Visible.HIDDEN);
                row1Read.setSecure(true);
                row1Read.setMin(0);
                row1Read.setMax(8);
                row1Read.setResourceId("Linkeddisk1");
                row1Read.setResourceInstanceName("Linkeddisk1ResourceInstance");
                row1Read.setPropertyName("ReadPassword");

                // The array index must follow the heading order set above: 0 virtual device
                // number, 1 disk owner, 2 owner's address, 3 access mode, 4 read password. Each
                // cell reuses the id of the matching dynamic-section parameter, 110 to 114.
                row1[0] = row1VirtAddr;
                row1[1] = row1Owner;
                row1[2] = row1OwnAddr;
                row1[3] = row1Access;
                row1[4] = row1Read;

                // Second row, with read-write access. The "read password" is
                // hidden as well.

                Parameter[] row2 = new Parameter[5];

                ParameterText row2VirtAddr = new ParameterText(
                    110, "VirtualAddress",
                    "Virtual address", 0, 0);
                row2VirtAddr.setValue("A9B6");
                row2VirtAddr.setVisibility(Parameter.Visible.CONSTANT);
                row2VirtAddr.setMin(4);
                row2VirtAddr.setMax(4);
                row2VirtAddr.setResourceId("Linkeddisk2");
                row2VirtAddr.setResourceInstanceName("Linkeddisk2ResourceInstance");
                row2VirtAddr.setPropertyName("VirtualAddress");

                ParameterSelectionList row2Owner = new ParameterSelectionList(
                    111, "DiskOwner", "Disk owner", 1, 1);
                row2Owner.setOptions(diskOwnerOptions);
                row2Owner.setValues(new SelectionList(new Selection[] { diskOwner2 }));
                row2Owner.setVisibility(Parameter.Visible.CONSTANT);
                row2Owner.setResourceId("Linkeddisk2");
                row2Owner.setResourceInstanceName("Linkeddisk2ResourceInstance");
                row2Owner.setPropertyName("DiskOwner");

                ParameterSelectionList row2OwnAddr = new ParameterSelectionList(
                    112, "OwnerVirtualAddress",
                    "Owner's virtual address", 1, 1);
                row2OwnAddr.setOptions(ownerAddrOptions);
                row2OwnAddr.setValues(new SelectionList(new Selection[] { ownerAddr2 }));
                row2OwnAddr.setVisibility(Parameter.Visible.CONSTANT);
                row2OwnAddr.setResourceId("Linkeddisk2");
                row2OwnAddr.setResourceInstanceName("Linkeddisk2ResourceInstance");
                row2OwnAddr.setPropertyName("OwnerVirtualAddress");

                ParameterSelectionList row2Access = new ParameterSelectionList(
                    113, "AccessMode",  "Access mode", 1, 1);
                row2Access.setOptions(accessModeOptions);
                row2Access.setValues(new SelectionList(
                    new Selection[] { accessModeReadWrite }));
                row2Access.setVisibility(Parameter.Visible.CONSTANT);
                row2Access.setResourceId("Linkeddisk2");
                row2Access.setResourceInstanceName("Linkeddisk2ResourceInstance");
                row2Access.setPropertyName("AccessMode");

                ParameterText row2Read = new ParameterText(
                    114, "ReadPassword",
                    "Read password", 0, 0);
                // This value is eight characters, which is exactly the upper bound set by
                // setMax(8) below.
                row2Read.setValue("password");
                row2Read.setVisibility(Parameter.Visible.HIDDEN);
                row2Read.setSecure(true);
                row2Read.setMin(0);
                row2Read.setMax(8);
                row2Read.setResourceId("Linkeddisk2");
                row2Read.setResourceInstanceName("Linkeddisk2ResourceInstance");
                row2Read.setPropertyName("ReadPassword");

                row2[0] = row2VirtAddr;
                row2[1] = row2Owner;
                row2[2] = row2OwnAddr;
                row2[3] = row2Access;
                row2[4] = row2Read;

                // Construct the overall option list.

                ParameterList opt1 = new ParameterList(row1);
                ParameterList opt2 = new ParameterList(row2);

                // Each row is wrapped in its own ParameterList, and the rows are listed with opt1
                // before opt2.
                linkedDisksParm.setOptions(new ParameterList(
                    new ParameterList[] { opt1, opt2 }));
            }

            // The table is active in both cases, so it is shown even when no rows are preset.
            linkedDisksParm.setVisibility(Parameter.Visible.ACTIVE);

            /*
             * ------------------------------------------------
             * The add button is constant; the edit and remove buttons are inactive.
             * ------------------------------------------------
             */

            ParameterConstant addButtonParm =
                (ParameterConstant)parmList.getParameter(107);
            // Each button is checked on its own. An absent button is skipped without affecting the
            // others.
            if (addButtonParm != null)
            {
                addButtonParm.setVisibility(Parameter.Visible.CONSTANT);
            }

            ParameterConstant editButtonParm =
                (ParameterConstant)parmList.getParameter(108);
            if (editButtonParm != null)
            {
                editButtonParm.setVisibility(Parameter.Visible.INACTIVE);
            }

            ParameterConstant removeButtonParm =
                (ParameterConstant)parmList.getParameter(109);
            if (removeButtonParm != null)
            {
                removeButtonParm.setVisibility(Parameter.Visible.INACTIVE);
            }

            /*
             * ------------------------------------------------
             * Initialize the dynamic section of the table, to set values for
             * any modifications to the table.
             * ------------------------------------------------
             */

            // Virtual address.

            ParameterText linkedDiskAddressParm =
                (ParameterText)parmList.getParameter(110);
            if (linkedDiskAddressParm != null)
            {
                // The dynamic-section parameters start blank and hold the values for any rows
                // added or changed. The address keeps the same four-character rule as the preset
                // cells and also requires validation.
                linkedDiskAddressParm.setValue("");
                linkedDiskAddressParm.setMin(4);
                linkedDiskAddressParm.setMax(4);
                linkedDiskAddressParm.setValidationRequired(true);
                linkedDiskAddressParm.setVisibility(Parameter.Visible.ACTIVE);
            }

            // Disk owner.

            ParameterSelectionList linkedDiskOwnerParm =
                (ParameterSelectionList)parmList.getParameter(111);
            if (linkedDiskOwnerParm != null)
            {
                linkedDiskOwnerParm.setVisibility(Parameter.Visible.CONSTANT);
                linkedDiskOwnerParm.setOptions(diskOwnerOptions);
            }

            // Owner's virtual address.

            ParameterSelectionList linkedDiskOwnerAddrParm =
                (ParameterSelectionList)parmList.getParameter(
                    112);
            if (linkedDiskOwnerAddrParm != null)
            {
                // No options are set for the owner's address here, unlike the disk owner and the
                // access mode.
                linkedDiskOwnerAddrParm.setVisibility(Parameter.Visible.INACTIVE);
            }

            // Access mode.

            ParameterSelectionList linkedDiskAccessParm =
                (ParameterSelectionList)parmList.getParameter(
                    113);
            if (linkedDiskAccessParm != null)
            {
                linkedDiskAccessParm.setVisibility(Parameter.Visible.CONSTANT);
                // Rows entered here default to read-only access. The value is taken from
                // accessModeOptions, so it matches an offered option.
                SelectionList values = new SelectionList(
                    new Selection[] { accessModeReadOnly });
                linkedDiskAccessParm.setOptions(accessModeOptions);
                linkedDiskAccessParm.setValues(values);
            }

            // Read password.

            ParameterText linkedDiskReadPasswordParm =
                (ParameterText)parmList.getParameter(114);
            if (linkedDiskReadPasswordParm != null)
            {
                // The password is blank, 0 to 8 characters and hidden, the same as the preset
                // password cells.
                linkedDiskReadPasswordParm.setValue("");
                linkedDiskReadPasswordParm.setMin(0);
                linkedDiskReadPasswordParm.setMax(8);
                linkedDiskReadPasswordParm.setVisibility(Parameter.Visible.HIDDEN);
            }
        }
    }

    /**
     * This method sets up a set of plausible dedicated disk parameters for
     * use when creating a virtual server.
     * 
     * @param parmList  The list being processed.
     * @param existingVS    Non-empty when the virtual server is created from
     *      an existing one.
     * @param action    The action the parameters are requested for.
     */

    private void processZvmDedicatedDiskParmsForCreateVS(ParameterList parmList,
        String existingVS, int action)
    {
        /*
         * ---------------------------------------------------------------
         * Dedicated Disk Selection boolean parameter.
         * ---------------------------------------------------------------
         */

        ParameterBoolean dedicatedDiskSelectionParm =
            (ParameterBoolean)parmList.getParameter(85);

        // If we're cloning a VS, then this parameter is set to true.
        // It is constant in either case.

        if (existingVS.length() > 0)
        {
            // existingVS must not be null. Id 85 is cast and used without a null check, so
            // parmList must hold it as a ParameterBoolean.
            dedicatedDiskSelectionParm.setValue(true);
        }
        else
        {
            dedicatedDiskSelectionParm.setValue(false);
        }
        dedicatedDiskSelectionParm.setVisibility(Parameter.Visible.CONSTANT);

        /*
         * -------------------------
         * Dedicated Disks table header
         * -------------------------
         */

        ParameterTable dedicatedDisksParm =
            (ParameterTable)parmList.getParameter(115);
        // If the table is absent, the rest of the method is skipped, including the buttons and the
        // dynamic section. The selection flag above is still set.
        if (dedicatedDisksParm != null)
        {
            // The lower bound of 0 matches the new-server case, where no rows are preset.
            dedicatedDisksParm.setMin(0);
            dedicatedDisksParm.setMax(10);
            dedicatedDisksParm.setSaveAllRows(true);

            // Dedicated disk table header list.

            Vector<ParameterTable.ColumnHeading> headings =
                new Vector<ParameterTable.ColumnHeading>();
            headings.add(dedicatedDisksParm.new ColumnHeading(
                "Device Address", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(dedicatedDisksParm.new ColumnHeading(
                "Virtual Device Number", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(dedicatedDisksParm.new ColumnHeading(
                "Read-only", "cli", ParameterTable.ColumnType.BOOLEAN));
            dedicatedDisksParm.setColumnHeadingList(headings);

            /*
             * ------------------------------
             * If this is a clone, add values into the table.
             * ------------------------------
             */

            if (existingVS.length() > 0)
            {
                // First row.

                Parameter[] row1 = new Parameter[3];

                ParameterText row1DeviceAddr = new ParameterText(
                    120, "DeviceAddress",
                    "Device address", 0, 0);
                row1DeviceAddr.setValue("4E01");
                row1DeviceAddr.setVisibility(Parameter.Visible.CONSTANT);
                row1DeviceAddr.setMin(4);
                row1DeviceAddr.setMax(4);
                row1DeviceAddr.setResourceId("Dedicateddisk1");
                row1DeviceAddr.setResourceInstanceName("Dedicateddisk1ResourceInstance");
                row1DeviceAddr.setPropertyName("DeviceAddress");

                ParameterText row1VirtAddr = new ParameterText(
                    119, "VirtualAddress",
                    "Virtual address", 0, 0);
                row1VirtAddr.setValue("8CD0");
                row1VirtAddr.setVisibility(Parameter.Visible.CONSTANT);
                row1VirtAddr.setMin(4);
                row1VirtAddr.setMax(4);
                row1VirtAddr.setResourceId("Dedicateddisk1");
                row1VirtAddr.setResourceInstanceName("Dedicateddisk1ResourceInstance");
                row1VirtAddr.setPropertyName("VirtualAddress");

                ParameterBoolean row1ReadOnly = new ParameterBoolean(
                    121, "ReadOnly", "Read only");
                // Both preset dedicated rows have read-only set to false.
                row1ReadOnly.setValue(false);
                row1ReadOnly.setVisibility(Parameter.Visible.CONSTANT);
                row1ReadOnly.setResourceId("Dedicateddisk1");
                row1ReadOnly.setResourceInstanceName("Dedicateddisk1ResourceInstance");
                row1ReadOnly.setPropertyName("ReadOnly");

                // Cells go in heading order with the device address first, so id 120 comes before
                // 119 here. Placing them in id order would put each value under the wrong heading.
                row1[0] = row1DeviceAddr;
                row1[1] = row1VirtAddr;
                row1[2] = row1ReadOnly;

                // Second row.

                Parameter[] row2 = new Parameter[3];

                ParameterText row2DeviceAddr = new ParameterText(
                    120, "DeviceAddress",
                    "Device address", 0, 0);
                row2DeviceAddr.setValue("4E01");
                row2DeviceAddr.setVisibility(Parameter.Visible.CONSTANT);
                row2DeviceAddr.setMin(4);
                row2DeviceAddr.setMax(4);
                // Both dedicated rows have the same device address, virtual address and read-only
                // value. Only the resource id and instance name tell them apart.
                row2DeviceAddr.setResourceId("Dedicateddisk2");
                row2DeviceAddr.setResourceInstanceName("Dedicateddisk2ResourceInstance");
                row2DeviceAddr.setPropertyName("DeviceAddress");

                ParameterText row2VirtAddr = new ParameterText(
                    119, "VirtualAddress",
                    "Virtual address", 0, 0);
                row2VirtAddr.setValue("8CD0");
                row2VirtAddr.setVisibility(Parameter.Visible.CONSTANT);
                row2VirtAddr.setMin(4);
                row2VirtAddr.setMax(4);
                row2VirtAddr.setResourceId("Dedicateddisk2");
                row2VirtAddr.setResourceInstanceName("Dedicateddisk2ResourceInstance");
                row2VirtAddr.setPropertyName("VirtualAddress");

                ParameterBoolean row2ReadOnly = new ParameterBoolean(
                    121, "ReadOnly", "Read only");
                row2ReadOnly.setValue(false);
                row2ReadOnly.setVisibility(Parameter.Visible.CONSTANT);
                row2ReadOnly.setResourceId("Dedicateddisk2");
                row2ReadOnly.setResourceInstanceName("Dedicateddisk2ResourceInstance");
                row2ReadOnly.setPropertyName("ReadOnly");

                row2[0] = row2DeviceAddr;
                row2[1] = row2VirtAddr;
                row2[2] = row2ReadOnly;

                // Construct the overall option list.

                ParameterList opt1 = new ParameterList(row1);
                ParameterList opt2 = new ParameterList(row2);

                // Each row is wrapped in its own ParameterList, and the rows are listed with opt1
                // before opt2.
                dedicatedDisksParm.setOptions(new ParameterList(
                    new ParameterList[] { opt1, opt2 }));
            }

            // The table is active in both cases, so it is shown even when no rows are preset.
            dedicatedDisksParm.setVisibility(Parameter.Visible.ACTIVE);

            /*
             * ------------------------------------------------
             * The add button is constant; the edit and remove buttons are inactive.
             * ------------------------------------------------
             */

            ParameterConstant addButtonParm =
                (ParameterConstant)parmList.getParameter(116);
            // Each button is checked on its own. An absent button is skipped without affecting the
            // others.
            if (addButtonParm != null)
            {
                addButtonParm.setVisibility(Parameter.Visible.CONSTANT);
            }

            ParameterConstant editButtonParm =
                (ParameterConstant)parmList.getParameter(117);
            if (editButtonParm != null)
            {
                editButtonParm.setVisibility(Parameter.Visible.INACTIVE);
            }

            ParameterConstant removeButtonParm =
                (ParameterConstant)parmList.getParameter(118);
            if (removeButtonParm != null)
            {
                removeButtonParm.setVisibility(Parameter.Visible.INACTIVE);
            }

            /*
             * ------------------------------------------------
             * Initialize the dynamic section of the table, to set values for
             * any modifications to the table.
             * ------------------------------------------------
             */

            // Device address.

            ParameterText dedicatedDiskDeviceAddrParm =
                (ParameterText)parmList.getParameter(
                    120);
            // Device address is set up before virtual address, following the column order. Both
            // must be exactly four characters and require validation.
            if (dedicatedDiskDeviceAddrParm != null)
            {
                dedicatedDiskDeviceAddrParm.setValue("");
                dedicatedDiskDeviceAddrParm.setMin(4);
                dedicatedDiskDeviceAddrParm.setMax(4);
                dedicatedDiskDeviceAddrParm.setValidationRequired(true);
                dedicatedDiskDeviceAddrParm.setVisibility(Parameter.Visible.ACTIVE);
            }

            // Virtual address.

            ParameterText dedicatedDiskAddressParm =
                (ParameterText)parmList.getParameter(
                    119);
            if (dedicatedDiskAddressParm != null)
            {
                dedicatedDiskAddressParm.setValue("");
                dedicatedDiskAddressParm.setMin(4);
                dedicatedDiskAddressParm.setMax(4);
                dedicatedDiskAddressParm.setValidationRequired(true);
                dedicatedDiskAddressParm.setVisibility(Parameter.Visible.ACTIVE);
            }

            // Read only.

            ParameterBoolean dedicatedDiskReadOnlyParm =
                (ParameterBoolean)parmList.getParameter(
                    121);
            if (dedicatedDiskReadOnlyParm != null)
            {
                // The preset read-only cells are constant, but this one is active and defaults to
                // false.
                dedicatedDiskReadOnlyParm.setVisibility(Parameter.Visible.ACTIVE);
                dedicatedDiskReadOnlyParm.setValue(false);
            }
        }
    }


	/**
	 * Process any data that is dependent on the selected storage pool.
	 * This includes all the new disk parameters-- volume label, file format, size,
	 * virtual bus type and emulation.
	 */
	private void processCreateNewDependentData(ParameterList parmList, int hostType)
	{
		ParameterTable storagePoolTableParm =
		    (ParameterTable) parmList.getParameter(27);
		ParameterText selectedPoolParm = (ParameterText) parmList.getParameter(248);
		ParameterText volumeLabelParm = (ParameterText) parmList.getParameter(25);
		ParameterLong diskSizeParm = (ParameterLong) parmList.getParameter(26);
		ParameterSelectionList fileFormatParm =
		    (ParameterSelectionList) parmList.getParameter(249);
		ParameterSelectionList virtualBusTypeParm =
		    (ParameterSelectionList) parmList.getParameter(281);
		ParameterSelectionList emulationParm =
		    (ParameterSelectionList) parmList.getParameter(290);

		// Without the pool table nothing below runs, so the label, size and selection lists keep
		// whatever they held.
		if (storagePoolTableParm != null)
		{
			// Read the selected storage pool
			ParameterList rowOptions = storagePoolTableParm.getValues();
			// These are the selected rows, not the options. Only row 0 is used.
			ParameterList[] storagePoolRows = rowOptions.getNestedParameterLists();
			Parameter storagePoolColumns[] = null;
			int index;
			String selectedPoolName = null;

			// Check to see if there is a storage pool value
			index = 1;

			if (storagePoolRows.length > 0)
			{
			    // Host type 0 finds the pool name by id 248 in the first selected row. Every other
			    // host type takes the property value of that row's first column.
			    if (hostType == POWER_HMC)
			    {
			        selectedPoolName = ((ParameterText) storagePoolRows[0].getParameter(248)).getValue();
			    }
			    else
			    {
			        storagePoolColumns = storagePoolRows[0].getParameterArray();
                    // The first column in the table is the storage pool, so get the Parameter
                    selectedPoolName = storagePoolColumns[0].getProperty().getValue();
			    }
			}

			if (selectedPoolName != null)
			{
			    if (selectedPoolParm != null)
			    {
			        selectedPoolParm.setValue(selectedPoolName);
			        selectedPoolParm.setVisibility(Parameter.Visible.CONSTANT);
			    }

			    // Dummy up some dependent data
			    if (selectedPoolName.equals("Pool Name 1"))
			    {
					// A table with no selected rows leaves index at 1, the same as "Pool Name 1".
					// Any name other than the two listed maps to 3.
					index = 1;
				}
			    else if (selectedPoolName.equals("Pool Name 2"))
			    {
					index = 2;
				}
			    else
			    {
					index = 3;
				}
			}

			// Empty volume label of 3 to 30 characters
			if (volumeLabelParm != null)
			{
				volumeLabelParm.setMin(3);
				volumeLabelParm.setMax(30);
				// The empty value is below the minimum of 3, so a label has to be entered before
				// the value meets the range.
				volumeLabelParm.setValue("");
				volumeLabelParm.setValidationRequired(true);
			}

			// Set max and min volume size based on storage pool selection
			if (diskSizeParm != null)
			{
				// The value is the index and the maximum is 32 times it. For example, pool 2 gives
				// value 2 in the range 1 to 64, and an unknown pool gives value 3 in the range 1
				// to 96.
				diskSizeParm.setValue(index);
				diskSizeParm.setMin(1);
				diskSizeParm.setMax(32 * index);
			}

			// The file format options do not depend on the storage pool
			if (fileFormatParm != null)
			{
				fileFormatParm.setMin(1);
				// Min and max of 1 mean exactly one selection. The default below is the first
				// option.
				fileFormatParm.setMax(1);

				Selection[] selArray = new Selection[3];
				selArray[0] = new Selection("RAW", "RAW");
				selArray[1] = new Selection("OTHER", "Other format");
				selArray[2] = new Selection("ANOTHER", "Yet another format");
				fileFormatParm.setOptions(selArray);

				// Set some dummy value
				//
				Selection[] valArray = new Selection[1];
				// The value is the same Selection instance as option 0, not an equal copy.
				valArray[0] = selArray[0];
				fileFormatParm.setValues(valArray);
			}

			// The virtual bus type options do not depend on the storage pool
			if (virtualBusTypeParm != null)
			{
				virtualBusTypeParm.setMin(1);
				virtualBusTypeParm.setMax(1);

				Selection[] selArray = new Selection[2];
				selArray[0] = new Selection("IDE", "ide");
				selArray[1] = new Selection("VIRTIO", "virtio");
				virtualBusTypeParm.setOptions(selArray);

				// Set some dummy value
				//
				Selection[] valArray = new Selection[1];
				valArray[0] = selArray[0];
				virtualBusTypeParm.setValues(valArray);
			}

			// Emulation defaults to hard disk
			if (emulationParm != null)
			{
			    emulationParm.setMin(1);
			    emulationParm.setMax(1);

                Selection[] selArray = new Selection[2];
                selArray[0] = new Selection("Hard Disk", "Hard disk");
                selArray[1] = new Selection("CD Drive", "CD drive");
                emulationParm.setOptions(selArray);

                Selection[] valArray = new Selection[1];
                valArray[0] = selArray[0];
                emulationParm.setValues(valArray);			
			}
		}

		return;
	}

	//
	// For edit properties the volume label and disk size are made editable and reset.
	// The visibility of the other disk parameters depends on the host type.
	//
	private void processEditProperties(ParameterList knownParms, int hostType)
	{
		ParameterLong diskSize = (ParameterLong) knownParms.getParameter(26);
		ParameterText volumeLabel = (ParameterText) knownParms.getParameter(25);

		// Unlike the other methods, the looked-up parameters here are used without null checks.
		volumeLabel.setVisibility(Parameter.Visible.ACTIVE);
		volumeLabel.setValue("");
		
		diskSize.setVisibility(Parameter.Visible.ACTIVE);
		// The size is reset to 0 with a range of 0 to 0.
		diskSize.setValue(0);
		diskSize.setMin(0);
		diskSize.setMax(0);

		// Lookup some parameters we need to set properties for
		
		ParameterConstant diskNameLabel = (ParameterConstant) knownParms.getParameter(356);
		ParameterSelectionList fileFormat = (ParameterSelectionList) knownParms.getParameter(249);
		ParameterSelectionList virtualDiskType = (ParameterSelectionList) knownParms.getParameter(21);
		ParameterSelectionList emulation = (ParameterSelectionList) knownParms.getParameter(290);
		ParameterSelectionList virtualBusType = (ParameterSelectionList) knownParms.getParameter(281);
		ParameterSelectionList logicalDevice = (ParameterSelectionList) knownParms.getParameter(280);

		// Setup the default state for all the parameters and override based on host type
		//
		fileFormat.setVisibility(Parameter.Visible.NOT_SUPPORTED);
	    // These defaults stand for any host type not overridden below, for example 5.
	    emulation.setVisibility(Parameter.Visible.NOT_SUPPORTED);
	    virtualBusType.setVisibility(Parameter.Visible.NOT_SUPPORTED);
	    logicalDevice.setVisibility(Parameter.Visible.NOT_SUPPORTED);

		// Host 6 makes file format and bus type ACTIVE, and shows emulation and logical device as
		// CONSTANT.
		if (hostType == KVM)
		{
		    fileFormat.setVisibility(Parameter.Visible.ACTIVE);
		    emulation.setVisibility(Parameter.Visible.CONSTANT);
		    virtualBusType.setVisibility(Parameter.Visible.ACTIVE);
		    logicalDevice.setVisibility(Parameter.Visible.CONSTANT);
		}
		else if (hostType == VMWARE)
		{
			// Make sure that file format is CONSTANT
			fileFormat.setVisibility(Parameter.Visible.CONSTANT);
			// Virtual disk type and the disk name label change only for host 2. For other host
			// types their visibility is left as it was.
			virtualDiskType.setVisibility(Parameter.Visible.ACTIVE);
			
			// Show the disk name label as constant
			diskNameLabel.setVisibility(Parameter.Visible.CONSTANT);
		}
        else if (hostType == POWER_HMC
                || hostType == POWER_IVM)
		{
		    // This sets the same values as the defaults above, so hosts 0 and 1 end up like any
		    // host type not overridden.
		    fileFormat.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		    emulation.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		    virtualBusType.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		    logicalDevice.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		}
	}

	private void processEditPropertiesDependentData(ParameterList parmList, int hostType)
	{
		ParameterTable assignedDisksParm = (ParameterTable) parmList.getParameter(272);
		ParameterText volumeLabelParm = (ParameterText) parmList.getParameter(25);
		ParameterLong diskSizeParm = (ParameterLong) parmList.getParameter(26);
		ParameterSelectionList fileFormatParm =
		    (ParameterSelectionList) parmList.getParameter(249);
		ParameterSelectionList virtualDiskTypeParm =
		    (ParameterSelectionList) parmList.getParameter(21);
		ParameterSelectionList logicalDeviceParm =
		    (ParameterSelectionList) parmList.getParameter(280);
		ParameterSelectionList virtualBusTypeParm =
		    (ParameterSelectionList) parmList.getParameter(281);
		ParameterSelectionList emulationParm =
		    (ParameterSelectionList) parmList.getParameter(290);

		if (assignedDisksParm != null)
		{
			// Copy the values of the selected row (disk) into the dialog parameters

			ParameterList selectedDiskList = assignedDisksParm.getValues();

			if (volumeLabelParm != null)
			{
				ParameterText volumeLabelFromRow =
				    (ParameterText) selectedDiskList.getParameter(25);
				volumeLabelParm.setMin(3);
				volumeLabelParm.setMax(30);
				// The row's label is read without a null check, unlike the selection fields below.
				volumeLabelParm.setValue(volumeLabelFromRow.getValue());
			}

			// Set max and min volume size to be the same as those in the row
			if (diskSizeParm != null)
			{
				ParameterLong diskSizeFromRow =
				    (ParameterLong) selectedDiskList.getParameter(26);
				diskSizeParm.setMin(diskSizeFromRow.getMin());
				diskSizeParm.setMax(diskSizeFromRow.getMax());
				diskSizeParm.setValue(diskSizeFromRow.getValue());
			}

			// Only the file format options are set; the value is left as it is
			if (fileFormatParm != null)
			{
				Selection[] selArray = new Selection[3];
				selArray[0] = new Selection("RAW", "RAW");
				selArray[1] = new Selection("OTHER", "Other format");
				selArray[2] = new Selection("ANOTHER", "Yet another format");
				fileFormatParm.setOptions(selArray);

			}
			
			// Select Persistent if the row says so, otherwise Independent persistent
			if (virtualDiskTypeParm != null)
			{
			    ParameterText virtualDiskFromRow =
                    (ParameterText) selectedDiskList.getParameter(21);
			    virtualDiskTypeParm.setMin(1);
			    virtualDiskTypeParm.setMax(1);

                Selection[] selArray = new Selection[3];
                selArray[0] = new Selection("PERSISTENT", "Persistent");
                selArray[1] = new Selection("INDPERSISTENT", "Independent persistent");
                selArray[2] = new Selection("INDNONPERSISTENT", "Independent nonpersistent");
                virtualDiskTypeParm.setOptions(selArray);

                Selection[] valArray = new Selection[1];
                // The comparison is against the display text "Persistent", not the id
                // "PERSISTENT". Anything else, including a missing row value, selects Independent
                // persistent. Independent nonpersistent is never chosen here.
                if (virtualDiskFromRow != null && virtualDiskFromRow.getValue().equals("Persistent"))
                {
                    valArray[0] = selArray[0];
                }
                else
                {
                    valArray[0] = selArray[1];
                }
                virtualDiskTypeParm.setValues(valArray);
			}

			// Select the logical device named in the row, otherwise hde
			if (logicalDeviceParm != null)
			{
			    ParameterText logicalDeviceFromRow =
                    (ParameterText) selectedDiskList.getParameter(280);
			    logicalDeviceParm.setMin(1);
			    logicalDeviceParm.setMax(1);

                Selection[] selArray = new Selection[3];
                selArray[0] = new Selection("hda", "hda");
                selArray[1] = new Selection("hdb", "hdb");
                selArray[2] = new Selection("hde", "hde");
                logicalDeviceParm.setOptions(selArray);

                Selection[] valArray = new Selection[1];
                // The literal is on the left, so a null row value falls through to hde instead of
                // being dereferenced.
                if (logicalDeviceFromRow != null && "hda".equals(logicalDeviceFromRow.getValue()))
                {
                    valArray[0] = selArray[0];
                }
                else if (logicalDeviceFromRow != null && "hdb".equals(logicalDeviceFromRow.getValue()))
                {
                    valArray[0] = selArray[1];                    
                }
                else
                {
                    valArray[0] = selArray[2];
                }
                logicalDeviceParm.setValues(valArray);
			}

			// Select ide if the row says so, otherwise virtio
			if (virtualBusTypeParm != null)
			{
			    ParameterText virtualBusFromRow =
                    (ParameterText) selectedDiskList.getParameter(281);
			    virtualBusTypeParm.setMin(1);
			    virtualBusTypeParm.setMax(1);

                Selection[] selArray = new Selection[2];
                selArray[0] = new Selection("IDE", "ide");
                selArray[1] = new Selection("VIRTIO", "virtio");
                virtualBusTypeParm.setOptions(selArray);

                Selection[] valArray = new Selection[1];
                // This matches the display text "ide", not the id "IDE". Anything else selects
                // virtio.
                if (virtualBusFromRow != null && virtualBusFromRow.getValue().equals("ide"))
                {
                    valArray[0] = selArray[0];
                }
                else
                {
                    valArray[0] = selArray[1];                    
                }
                virtualBusTypeParm.setValues(valArray);
			}

			// Select hard disk if the row says so, otherwise CD drive
            if (emulationParm != null)
            {
                ParameterText emulationFromRow =
                    (ParameterText) selectedDiskList.getParameter(290);
                emulationParm.setMin(1);
                emulationParm.setMax(1);

                Selection[] selArray = new Selection[2];
                selArray[0] = new Selection("Hard Disk", "Hard disk");
                selArray[1] = new Selection("CD Drive", "CD drive");
                emulationParm.setOptions(selArray);

                Selection[] valArray = new Selection[1];
                // This matches the display text "Hard disk". Anything else selects CD drive.
                if (emulationFromRow != null && emulationFromRow.getValue().equals("Hard disk"))
                {
                    valArray[0] = selArray[0];
                }
                else
                {
                    valArray[0] = selArray[1];                    
                }
                emulationParm.setValues(valArray);
            }
		}

		return;
	}

	private void processNPIVDependentPoolsAndVolumes(ParameterList knownParms) throws Exception
	{
	    // Fill the storage pool and physical volume tables; NPIV gets fewer rows than VSCSI
	    
	    ParameterList[] rows = null;
	    // This stays VSCSI unless the first selected item's id is present. Only an id of exactly
	    // "NPIV" changes the row counts.
	    String storageConnection = "VSCSI";   // default
        ParameterSelectionList storageConnectionParm = (ParameterSelectionList) knownParms.getParameter(339);
        
        // Figure out the value of the storage connection so that we know how many pools and volumes to display
        if (storageConnectionParm != null)
        {
            SelectionList selItemsList = storageConnectionParm.getValues();
            Selection selItems[] = null;
            
            if (selItemsList != null)
            {
                selItems = selItemsList.getSelections();
            }
            
            if (selItems != null && selItems.length > 0 && selItems[0] != null)
            {
                // String.valueOf turns the id into text, so the comparisons below work on its
                // string form.
                storageConnection = String.valueOf(selItems[0].getId());
            }
        }
        
	    // Load the known storage pool parameter with data
	    ParameterTable storagePoolsParm = (ParameterTable) knownParms.getParameter(27);

	    if (storagePoolsParm != null)
	    {
	        storagePoolsParm.setMin(1);
            // Exactly one pool must be selected.
            storagePoolsParm.setMax(1);  // Only one pool can be selected

            // First create the table columns
            Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();

            headings.add(storagePoolsParm.new ColumnHeading("Pool id", "cli", ParameterTable.ColumnType.LONG));
            headings.add(storagePoolsParm.new ColumnHeading("Pool Name", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(storagePoolsParm.new ColumnHeading("Pool Location", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(storagePoolsParm.new ColumnHeading("Size (GB)", "cli", ParameterTable.ColumnType.LONG));
            headings.add(storagePoolsParm.new ColumnHeading("Available (GB)", "cli", ParameterTable.ColumnType.LONG));
            headings.add(storagePoolsParm.new ColumnHeading("Pool Type", "cli", ParameterTable.ColumnType.TEXT));

            storagePoolsParm.setColumnHeadingList(headings);

            // Fake up some storage pools
            if (storageConnection.equals("NPIV"))
            {
                // NPIV gets 1 pool and 2 physical volumes. Every other connection gets 2 pools and
                // 4 volumes.
                rows = new ParameterList[1];    // Only one pool required for NPIV
            }
            else
            {
                rows = new ParameterList[2];    // 2 choices for VSCSI
            }
            
            // The loop counts from 1, so ids, names and sizes are 1-based, and the array slot is
            // i-1.
            for (int i = 1; i <= rows.length; i++)
            {
                ParameterLong diskId = new ParameterLong(0, "Pool id", "PoolId", 0, 0);
                diskId.setValue(i);
                // The pool id column has a heading but its cell is HIDDEN.
                diskId.setVisibility(Parameter.Visible.HIDDEN);

                // The pool name carries id 248, the id processCreateNewDependentData reads when
                // hostType is 0. The names "Pool Name 1" and "Pool Name 2" are the ones that
                // method maps to size index 1 and 2.
                ParameterText disk = new ParameterText(248, "Pool name", "PoolName, 0, 0");
                disk.setValue("Pool Name " + i);
                disk.setVisibility(Parameter.Visible.CONSTANT);

                ParameterText loc = new ParameterText(2, "Location", "Location", 0, 0);
                loc.setValue("Location " + i);
                loc.setVisibility(Parameter.Visible.CONSTANT);

                ParameterLong size = new ParameterLong(3, "Size", "Size", 0, 0);
                // Size is 4096 times i and available is 1024 times i. For example, pool 2 shows
                // 8192 and 2048.
                size.setValue((1024*4)*i);
                size.setVisibility(Parameter.Visible.CONSTANT);

                ParameterLong avail = new ParameterLong(4, "Available", "Available", 0, 0);
                avail.setValue((1024*1)*i);
                avail.setVisibility(Parameter.Visible.CONSTANT);

                ParameterText poolType = new ParameterText(5, "PoolType", "PoolType", 0, 0);
                poolType.setValue("NFS");
                poolType.setVisibility(Parameter.Visible.CONSTANT);

                Parameter row[] =
                {
                    diskId,
                    disk,
                    loc,
                    size,
                    avail,
                    poolType
                };

                // The cell order must match the heading order: id, name, location, size,
                // available, type.
                rows[i-1] = new ParameterList(row);
            }

            // Now we have our new rows, set them into the parm
            storagePoolsParm.setOptions(new ParameterList(rows));

            // Set (default) selected rows
            ParameterList[] selectedRows = new ParameterList[0];
            // No pool is preselected, even though at least one must be chosen.
            storagePoolsParm.setValues(new ParameterList(selectedRows));

            // Set the display parameter so that it appears
            storagePoolsParm.setVisibility(Parameter.Visible.CONSTANT);

            //
            // Now set up the physical volume table
            //
            ParameterTable physicalVolumesParm = (ParameterTable) knownParms.getParameter(24);
            // The physical volume table is only filled when the pool table exists.
            if (physicalVolumesParm != null)
            {
                physicalVolumesParm.setMin(1);
                // Between 1 and 4 volumes may be selected. With NPIV only 2 rows exist.
                physicalVolumesParm.setMax(4);
                ArrayList<ParameterTable.ColumnHeading> pvHeadings = new ArrayList<ParameterTable.ColumnHeading>();
                pvHeadings.add(physicalVolumesParm.new ColumnHeading("Physical Volume", "cli", ParameterTable.ColumnType.TEXT));
                pvHeadings.add(physicalVolumesParm.new ColumnHeading("Size (MB)", "cli", ParameterTable.ColumnType.LONG));
                pvHeadings.add(physicalVolumesParm.new ColumnHeading("Location", "cli", ParameterTable.ColumnType.TEXT));
                pvHeadings.add(physicalVolumesParm.new ColumnHeading("Storage Server", "cli", ParameterTable.ColumnType.TEXT));

                physicalVolumesParm.setColumnHeadingList(pvHeadings);
                
                // Fake up some PVs
                if (storageConnection.equals("NPIV"))
                {
                    // Assigning a new array leaves the pool rows already passed to setOptions
                    // unchanged.
                    rows = new ParameterList[2];
                }
                else
                {
                    rows = new ParameterList[4];
                }

                for (int i = 1; i <= rows.length; i++)
                {
                    ParameterText physicalVolume = new ParameterText(1, "Physical Volume", "Physical Volume", 0, 0);
                    physicalVolume.setVisibility(Parameter.Visible.CONSTANT);
                    physicalVolume.setValue("Physical Volume " + i);
                    
                    ParameterLong size = new ParameterLong(2, "Size", "Size", 0, 0);
                    size.setVisibility(Parameter.Visible.CONSTANT);
                    // Size is 2048 times i in MB. For example, volume 3 shows 6144.
                    size.setValue((1024*2)*i);
                    
                    ParameterText location = new ParameterText(3, "Location", "Location", 0, 0);
                    location.setVisibility(Parameter.Visible.CONSTANT);
                    location.setValue("Location " + i);

                    ParameterText storageServer = new ParameterText(4, "Storage Server", "Storage Server", 0, 0);
                    storageServer.setVisibility(Parameter.Visible.CONSTANT);
                    storageServer.setValue("Storage Server " + i);

                    Parameter row[] =
                    {
                        physicalVolume,
                        size,
                        location,
                        storageServer
                    };

                    // The cell order must match pvHeadings: volume, size, location, server.
                    rows[i-1] = new ParameterList(row);
                }

                // Now we have our new rows, set them into the parm
                physicalVolumesParm.setOptions(new ParameterList(rows));

                physicalVolumesParm.setVisibility(Parameter.Visible.CONSTANT);
            }
	    }

	    return;
	}

	/**
	 * Update any general parms
	 */
	private void processGeneralParms(ParameterList parmList)
	{
		// This reads the static hostType field, not a parameter. With the field at 5, neither
		// branch runs, so no general parameter is changed.
		if (hostType == POWER_HMC)
		{
			ParameterBoolean permanentParm = (ParameterBoolean) parmList.getParameter(43);

			if (permanentParm != null)
			{
				permanentParm.setVisibility(Parameter.Visible.ACTIVE);
				// Host 0 shows the permanent flag as ACTIVE and turns it on.
				permanentParm.setValue(true);
			}
		}
		else if (hostType == VMWARE)
		{
			ParameterBoolean restrictVSParm = (ParameterBoolean) parmList.getParameter(44);

			if (restrictVSParm != null)
			{
				// Host 2 shows the restrict flag as ACTIVE and turns it off.
				restrictVSParm.setVisibility(Parameter.Visible.ACTIVE);
				restrictVSParm.setValue(false);
			}

			ParameterSelectionList restartPriorityParm = (ParameterSelectionList) parmList.getParameter(45);

			if (restartPriorityParm != null)
			{
				restartPriorityParm.setVisibility(Parameter.Visible.CONSTANT);

				Selection high = new Selection("HIGH", "High");
				Selection medium = new Selection("MEDIUM", "Medium");
				Selection low = new Selection("LOW", "Low");

				Selection options[] = { high, medium, low };
				// These options and values are wrapped in a SelectionList, while the other
				// selection lists in this class are given plain arrays.
				restartPriorityParm.setOptions(new SelectionList(options));

				Selection values[] = { medium };
				// Medium is the default, and the same instance is used as in the options.
				restartPriorityParm.setValues(new SelectionList(values));
			}
		}
	}





	/***********************************************************
	 * process storage pools
	 *
	 ***********************************************************/
	private void processStoragePools(ParameterList parmList)
	{
		ParameterTable storagePoolParm = (ParameterTable)parmList.getParameter(27);
		// A list without parameter 27 is left untouched.
		if (storagePoolParm != null) {
			storagePoolParm.setMin(0L);
			storagePoolParm.setMax(1L);

			//
			// set table headings
			//

			Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
			headings.add(storagePoolParm.new ColumnHeading("Pool Name", "cli", ParameterTable.ColumnType.TEXT));
			headings.add(storagePoolParm.new ColumnHeading("Pool Location", "cli", ParameterTable.ColumnType.TEXT));
			headings.add(storagePoolParm.new ColumnHeading("Size (GB)", "cli", ParameterTable.ColumnType.LONG));
			headings.add(storagePoolParm.new ColumnHeading("Available (GB)", "cli", ParameterTable.ColumnType.LONG));
			headings.add(storagePoolParm.new ColumnHeading("Pool Type", "cli", ParameterTable.ColumnType.SELECTION_LIST));
			storagePoolParm.setColumnHeadingList(headings);

			//
			// set table options
			//
			
			ParameterText row1Disk = new ParameterText(297, "Pool name", "PoolName", 0L, 0L);
			row1Disk.setValue("Pool Name 1");
			row1Disk.setVisibility(Parameter.Visible.CONSTANT);
			row1Disk.setValidationRequired(true);
			
			// Stays null unless hostType is 6, and is only placed in the hostType 6 row array, so
			// a row never holds null.
			ParameterText row1Loc = null;
			if (hostType == KVM) {
				row1Loc = new ParameterText(299, "Location", "Location", 0L, 0L);
				row1Loc.setValue("Location 1");
				row1Loc.setVisibility(Parameter.Visible.CONSTANT);
				row1Loc.setValidationRequired(true);
			}
			
			ParameterLong row1Size = new ParameterLong(3, "Size", "Size", 0L, 0L);
			row1Size.setValue(4096L);
			row1Size.setVisibility(Parameter.Visible.CONSTANT);
			
			ParameterLong row1Avail = new ParameterLong(4, "Available", "Available", 0L, 0L);
			row1Avail.setValue(1024L);
			row1Avail.setVisibility(Parameter.Visible.CONSTANT);
			
			// Reached only for 6 or 2, so 6 gets "NFS" and 2 gets "VMFS".
			String poolType = hostType == VMWARE ? "VMFS" : "NFS";
	        Selection[] poolTypeList = new Selection[] {new Selection(poolType, poolType) };
	        ParameterSelectionList row1PoolType = new ParameterSelectionList(296, "PoolType", "PoolType", 1L, 1L);
	        row1PoolType.setVisibility(Parameter.Visible.CONSTANT);
	        row1PoolType.setOptions(poolTypeList);
	        // The single option is also the selected value, matching the 1..1 bounds given to the
	        // list.
	        row1PoolType.setValues(poolTypeList);

			// The description and the flags below are hidden per-row state rather than visible
			// columns.
			ParameterText row1PoolDesc = new ParameterText(298, "PoolDesc", "PoolDesc", 0L, 0L);
			row1PoolDesc.setValue("This pool can be edited");
			row1PoolDesc.setVisibility(Parameter.Visible.HIDDEN);
			row1PoolDesc.setValidationRequired(true);

			ParameterSelectionList row1PoolNFSServer = null;
			if (hostType == KVM) {
				row1PoolNFSServer = new ParameterSelectionList(301, "PoolNFSServer", "PoolNFSServer", 1L, 1L);
				row1PoolNFSServer.setOptions(storagePoolNFSServerList);
				// Row 1 preselects server key "3" and row 2 key "1".
				row1PoolNFSServer.setValues(new Selection[] { new Selection("3", "NFSServer2 /export1") });
				row1PoolNFSServer.setVisibility(Parameter.Visible.HIDDEN);
			}
			
			// Row 1 is editable and removable while row 2 is neither, so the sample table shows
			// both states, matching the two descriptions.
			ParameterBoolean row1Editable = new ParameterBoolean(233, "rowEditable", "rowEditable");
			row1Editable.setValue(true);
			row1Editable.setVisibility(Parameter.Visible.HIDDEN);

			ParameterBoolean row1Removable = new ParameterBoolean(234, "rowRemovable", "rowRemovable");
			row1Removable.setValue(true);
			row1Removable.setVisibility(Parameter.Visible.HIDDEN);

			ParameterBoolean row1RemovalFlag = new ParameterBoolean(341, "rowRemovalFlag", "rowRemovalFlag");
			row1RemovalFlag.setValue(false);
			row1RemovalFlag.setVisibility(Parameter.Visible.HIDDEN);
			
			ParameterText row2Disk = new ParameterText(297, "Pool name", "PoolName", 0L, 0L);
			row2Disk.setValue("Pool Name 2");
			row2Disk.setVisibility(Parameter.Visible.CONSTANT);
			row2Disk.setValidationRequired(true);
			
			// Built for every host type but only used in the hostType 6 row.
			ParameterText row2Loc = new ParameterText(299, "Location", "Location", 0L, 0L);
			row2Loc.setValue("Location 2");
			row2Loc.setVisibility(Parameter.Visible.CONSTANT);
			row2Loc.setValidationRequired(true);
			
			ParameterLong row2Size = new ParameterLong(3, "Size", "Size", 0L, 0L);
			row2Size.setValue(768L);
			row2Size.setVisibility(Parameter.Visible.CONSTANT);
			
			ParameterLong row2Avail = new ParameterLong(4, "Available", "Available", 0L, 0L);
			row2Avail.setValue(512L);
			row2Avail.setVisibility(Parameter.Visible.CONSTANT);
			
	        Selection[] poolTypeList2 = new Selection[] {new Selection("SAN", "SAN") };
	        ParameterSelectionList row2PoolType = new ParameterSelectionList(296, "PoolType", "PoolType", 1L, 1L);
	        row2PoolType.setOptions(poolTypeList2);
	        row2PoolType.setValues(poolTypeList2);
	        row2PoolType.setVisibility(Parameter.Visible.CONSTANT);

			ParameterText row2PoolDesc = new ParameterText(298, "PoolDesc", "PoolDesc", 0L, 0L);
			row2PoolDesc.setValue("This pool can NOT be edited");
			row2PoolDesc.setVisibility(Parameter.Visible.HIDDEN);
			row2PoolDesc.setValidationRequired(true);
			
			ParameterSelectionList row2PoolNFSServer = null;
			if (hostType == KVM) {
				row2PoolNFSServer = new ParameterSelectionList(301, "PoolNFSServer", "PoolNFSServer", 1L, 1L);
				row2PoolNFSServer.setOptions(storagePoolNFSServerList);
				row2PoolNFSServer.setValues(new Selection[] { new Selection("1", "NFSServer1 /export1") });
				row2PoolNFSServer.setVisibility(Parameter.Visible.HIDDEN);
			}
			
			ParameterBoolean row2Editable = new ParameterBoolean(233, "rowEditable", "rowEditable");
			row2Editable.setValue(false);
			row2Editable.setVisibility(Parameter.Visible.HIDDEN);

			ParameterBoolean row2Removable = new ParameterBoolean(234, "rowRemovable", "rowRemovable");
			row2Removable.setValue(false);
			row2Removable.setVisibility(Parameter.Visible.HIDDEN);
			
			ParameterBoolean row2RemovalFlag = new ParameterBoolean(341, "rowRemovalFlag", "rowRemovalFlag");
			row2RemovalFlag.setValue(false);
			row2RemovalFlag.setVisibility(Parameter.Visible.HIDDEN);
			
            // add table rows here - set to false to show an empty table
			boolean showRows = true;
			
            if (showRows == true) {
            
	            ParameterList[] rows = new ParameterList[2];
	            
	            Parameter[] row1 = null;
	            Parameter[] row2 = null;
				// Row layout per host type: 6 has ten cells including location and NFS server, and
				// 2 has eight cells without them.
				if (hostType == KVM) {
		            row1 = new Parameter[] {row1Disk, row1Loc, row1Size, row1Avail, row1PoolType, row1PoolDesc, row1PoolNFSServer, 
		            		row1Editable, row1Removable, row1RemovalFlag };
		            row2 = new Parameter[] {row2Disk, row2Loc, row2Size, row2Avail, row2PoolType, row2PoolDesc, row2PoolNFSServer, 
		            		row2Editable, row2Removable, row2RemovalFlag };
				} else if (hostType == VMWARE) {
		            row1 = new Parameter[] {row1Disk, row1Size, row1Avail, row1PoolType, row1PoolDesc, 
		            		row1Editable, row1Removable, row1RemovalFlag };
		            row2 = new Parameter[] {row2Disk, row2Size, row2Avail, row2PoolType, row2PoolDesc, row2Editable, row2Removable, row2RemovalFlag };					
				}

	            
	            rows[0] = new ParameterList(row1);
	            rows[1] = new ParameterList(row2);
	            storagePoolParm.setOptions(new ParameterList(rows));	
	            
            } else {
				ParameterList[] rows = new ParameterList[0];
				storagePoolParm.setOptions(new ParameterList(rows));
				
				ParameterList[] selectedRows = new ParameterList[0]; 
				storagePoolParm.setValues(new ParameterList(selectedRows));
            }

			// Set after the rows so the table is shown only once it is filled.
			storagePoolParm.setVisibility(Parameter.Visible.CONSTANT);
		}
	}

	/**
	 * Appends one row built from the dialog parameters in parmList to the storage table. The
	 * existing rows are kept in order, so with 2 rows the result has 3 and the new row sits at
	 * index 2.
	 */
	private void addToStoragePoolTable(ParameterList parmList) 
	{
		ParameterTable tableParm = (ParameterTable)parmList.getParameter(27);
		
		ParameterList rowList = tableParm.getOptions();
		ParameterList[] rows = null ;
		
		// A table with no options yet is treated as zero rows.
		if (rowList != null) {
			rows = rowList.getNestedParameterLists();
		} else {
			rows = new ParameterList[0];
		}
		
		ParameterList[] newRows = new ParameterList[rows.length +1];

		for (int i = 0; i < rows.length; i++)
		{
			newRows[i] = rows[i];
		}
		
		// Name, location, pool type, description and NFS server are the dialog's own parameters.
		// Size and available are fixed at 4096 and 1024, and the new row is always editable and
		// removable.
		ParameterText rowName = (ParameterText)parmList.getParameter(297);
		rowName.setVisibility(Parameter.Visible.CONSTANT);
		rowName.setValidationRequired(true);
		
		// Location and NFS server are only fetched for hostType 6, the only layout that holds
		// them.
		ParameterText rowLoc = null;
		if (hostType == KVM) {
			rowLoc = (ParameterText)parmList.getParameter(299);
			rowLoc.setVisibility(Parameter.Visible.CONSTANT);
			rowLoc.setValidationRequired(true);
		}
		
		ParameterLong rowSize = new ParameterLong(3, "Size", "Size", 0L, 0L);
		rowSize.setValue(4096L);
		rowSize.setVisibility(Parameter.Visible.CONSTANT);
		
		ParameterLong rowAvail = new ParameterLong(4, "Available", "Available", 0L, 0L);
		rowAvail.setValue(1024L);
		rowAvail.setVisibility(Parameter.Visible.CONSTANT);
		
		ParameterSelectionList rowPoolType = (ParameterSelectionList)parmList.getParameter(296);
		rowPoolType.setVisibility(Parameter.Visible.CONSTANT);
		
        ParameterText rowPoolDesc = (ParameterText)parmList.getParameter(298);
		rowPoolDesc.setVisibility(Parameter.Visible.HIDDEN);
		rowPoolDesc.setValidationRequired(true);
		
		ParameterSelectionList rowPoolNFSServer = null;
		if (hostType == KVM) {
			rowPoolNFSServer = (ParameterSelectionList)parmList.getParameter(301);
			rowPoolNFSServer.setVisibility(Parameter.Visible.HIDDEN);
		}
		
		ParameterBoolean rowEditable = new ParameterBoolean(233, "rowEditable", "rowEditable");
		rowEditable.setValue(true);
		rowEditable.setVisibility(Parameter.Visible.HIDDEN);

		ParameterBoolean rowRemovable = new ParameterBoolean(234, "rowRemovable", "rowRemovable");
		rowRemovable.setValue(true);
		rowRemovable.setVisibility(Parameter.Visible.HIDDEN);
		
		ParameterBoolean rowRemovalFlag = new ParameterBoolean(341, "rowRemovalFlag", "rowRemovalFlag");
		rowRemovalFlag.setValue(false);
		rowRemovalFlag.setVisibility(Parameter.Visible.HIDDEN);
				
		Parameter[] newRow = null;
		if (hostType == KVM){
			newRow = new Parameter[] {rowName, rowLoc, rowSize, rowAvail, rowPoolType, rowPoolDesc, rowPoolNFSServer, 
					rowEditable, rowRemovable, rowRemovalFlag };
		} else if (hostType == VMWARE) {
			newRow = new Parameter[] {rowName, rowSize, rowAvail, rowPoolType, rowPoolDesc, rowEditable, rowRemovable, rowRemovalFlag };			
		}
		newRows[rows.length] = new ParameterList(newRow);		
		tableParm.setOptions(new ParameterList(newRows));
	}

	
	/************************************************************************************************
	 *
	 * Processes EditHostDiskPageBean
	 *
	 ***********************************************************************************************/
	private void processEditHostDiskPageBean(ParameterList parmList, String operatingSystem, int action)
	{
		// Only hostType 6 or 2 get the disk table and its buttons.
		if (isVMCTrunkRelease() && (hostType == KVM || hostType == VMWARE)) {		
	        ParameterTable disks = (ParameterTable)parmList.getParameter(23);
	        disks.setVisibility(Parameter.Visible.ACTIVE);

	        setDiskTableHeaders(disks);

	        /* Disk Table Vector */
	        disks.setMin(0L);
	        disks.setMax(1L);
	        // Two sample disks, both built for hostType 6, are shown in the table.
	        disks.setSaveAllRows(true);

	        Parameter[] row1 = buildDiskTableRow(parmList, "Disk01", 1, 6);
	        Parameter[] row2 = buildDiskTableRow(parmList, "Disk02", 2, 6);

	        ParameterList[] rows = new ParameterList[2];
	        rows[0] = new ParameterList(row1);
	        rows[1] = new ParameterList(row2);
	        disks.setOptions(new ParameterList(rows));

	        ParameterConstant CreateButton = (ParameterConstant)parmList.getParameter(64);
	        CreateButton.setVisibility(Parameter.Visible.CONSTANT);

	        ParameterConstant RemoveButton = (ParameterConstant)parmList.getParameter(65);
	        RemoveButton.setVisibility(Parameter.Visible.CONSTANT);
			
			if (hostType == KVM || hostType == VMWARE) {
				processCreateNewDisk(parmList, hostType);
			}

		}
	}
	
	
	/************************************************************************************************
	 *
	 * Processes EditHostRelocationPageBean
	 *
	 ***********************************************************************************************/
	private void processEditHostRelocationPageBean(ParameterList parmList, String operatingSystem, int action)
	{
		if (isVMCTrunkRelease() && hostType == VMWARE) {			
			
			/* allow relocation is checked */
		    ParameterBoolean enableRelocation = (ParameterBoolean)parmList.getParameter(68);
		    // Each relocation field is null-checked, so a list lacking one of them is still filled
		    // for the rest.
		    if (enableRelocation != null) {
		    	enableRelocation.setValue(true);
		    	enableRelocation.setVisibility(Parameter.Visible.CONSTANT);		    	
		    }

		    /* IP Address */
		    ParameterText ipAddress = (ParameterText)parmList.getParameter(69);
			if (ipAddress != null) {
				ipAddress.setVisibility(Parameter.Visible.ACTIVE);
				ipAddress.setValue("203.0.113.100");
				ipAddress.setValidationRequired(true);
				ipAddress.setMin(7L);
				ipAddress.setMax(15L);
			}

			/* Gateway */
		    ParameterText gateway = (ParameterText)parmList.getParameter(70);
			if (gateway != null) {
				gateway.setVisibility(Parameter.Visible.ACTIVE);
				gateway.setValue("203.0.113.1");
				gateway.setValidationRequired(true);
				// Same 7 to 15 character bounds as the IP address.
				gateway.setMin(7L);
				gateway.setMax(15L);
			}			
			
		    /* Network List Box */
			ParameterSelectionList network = (ParameterSelectionList)parmList.getParameter(71);
			if (network != null) {
				network.setVisibility(Parameter.Visible.CONSTANT);

		        Selection network1 = new Selection("N1", "Network 1");
		        Selection network2 = new Selection("N2", "Network 2");
		        Selection network3 = new Selection("N3", "Network 3");
		        Selection network4 = new Selection("N4", "Network 4");
		        Selection[] networkOptionsList = new Selection[] { network1, network2, network3, network4 };
		        // Network 2 (key "N2") is preselected.
		        Selection[] networkValueList = new Selection[] {network2};

		        network.setOptions(networkOptionsList);
		        network.setValues(networkValueList);
		        // This later setting replaces the CONSTANT set at the start of the block, so the
		        // list ends up ACTIVE.
		        network.setVisibility(Parameter.Visible.ACTIVE);
		        network.setValidationRequired(false);
			}
			
				
		} 
	}

	
	
	/************************************************************************************************
	 *
	 * Processes EditHostStoragePageBean
	 *
	 ***********************************************************************************************/
	private void processEditHostStoragePageBean(ParameterList parmList, String operatingSystem, int action)
	{
		if (isVMCTrunkRelease() && (hostType == KVM || hostType == VMWARE)) {
			processStoragePools(parmList);

			/* Create button */
			ParameterConstant createButton = (ParameterConstant)parmList.getParameter(293);
			createButton.setVisibility(Parameter.Visible.CONSTANT);

			if (hostType == KVM) {
				ParameterConstant editButton = (ParameterConstant)parmList.getParameter(294);
				editButton.setVisibility(Parameter.Visible.CONSTANT);
	
				ParameterConstant removeButton = (ParameterConstant)parmList.getParameter(295);
				removeButton.setVisibility(Parameter.Visible.CONSTANT);
			}
			
			processAddEditStoragePoolDialogBean(parmList, hostType);	/* AddEditStoragePoolDialogBean */
		}
	}

	

	/************************************************************************************************
	 *
	 * Processes AddEditStoragePoolDialogBean
	 *
	 ***********************************************************************************************/
	private void processAddEditStoragePoolDialogBean(ParameterList knownParms, int hostType)
	{
        ParameterSelectionList type = (ParameterSelectionList)knownParms.getParameter(296);
    	// Only one type is offered, VMFS for 2 and NFS otherwise, and no value is preselected.
    	String poolType = (hostType == VMWARE) ? 
				"VMFS" : "NFS";
        Selection[] typeList = new Selection[] {new Selection(poolType, poolType) };
        type.setOptions(typeList);
        type.setVisibility(Parameter.Visible.ACTIVE);
        type.setValidationRequired(false);

        ParameterText name = (ParameterText)knownParms.getParameter(297);
        name.setVisibility(Parameter.Visible.ACTIVE);
        name.setValue("defaultStoragePoolName");

        name.setValidationRequired(true);
		// The name must be 1 to 64 characters, so it cannot be empty.
		name.setMin(1L);
		name.setMax(64L);
	
		ParameterText desc = (ParameterText)knownParms.getParameter(298);
		desc.setVisibility(Parameter.Visible.ACTIVE);
		desc.setValue("Storage pool description");
		desc.setValidationRequired(true);
		// The description may be empty, up to 256 characters.
		desc.setMin(0L);
		desc.setMax(256L);

		
		// The local directory, Browse button and NFS server list exist only for hostType 6.
		if (hostType == KVM) {		
			
	        ParameterText localDir = (ParameterText)knownParms.getParameter(299);
	        localDir.setVisibility(Parameter.Visible.ACTIVE);
	        localDir.setValue("/localDir");
	
	        localDir.setValidationRequired(true);
			// The directory must be 1 to 256 characters.
			localDir.setMin(1L);
			localDir.setMax(256L);
		
	        /* Browse (...) button */	        
	        ParameterConstant browse = (ParameterConstant)knownParms.getParameter(300);
			browse.setVisibility(Parameter.Visible.CONSTANT);
	        
	        ParameterSelectionList servers = (ParameterSelectionList)knownParms.getParameter(301);
	        Selection[] serverList = new Selection[] {
	        	new Selection("1", "NFSServer1 /export1"), 
                new Selection("2", "NFSServer1 /export2"),
                new Selection("3", "NFSServer2 /export1"),
                new Selection("4", "NFSServer2 /export2")
	        };        
	        // Options only, with no preselected server.
	        servers.setOptions(serverList);
	        servers.setVisibility(Parameter.Visible.ACTIVE);
	        
		}
		
		// Only hostType 2 gets the LUN selection table.
		if (hostType == VMWARE) {
	        
	        /***************************** S E L E C T I O N   T A B L E *********************************************************************************************/
			ParameterTable luns = (ParameterTable)knownParms.getParameter(328);
			// A list without parameter 328 gets no LUN table.
			if (luns != null) {
				luns.setVisibility(Parameter.Visible.CONSTANT);
				luns.setMin(0L);
				luns.setMax(1L);

				//
				// set table headings
				//

				Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
				headings.add(luns.new ColumnHeading("Name", "cli", ParameterTable.ColumnType.TEXT));
				headings.add(luns.new ColumnHeading("Identifier", "cli", ParameterTable.ColumnType.TEXT));
				headings.add(luns.new ColumnHeading("Path ID", "cli", ParameterTable.ColumnType.TEXT));
				headings.add(luns.new ColumnHeading("LUN ID", "cli", ParameterTable.ColumnType.LONG));
				headings.add(luns.new ColumnHeading("Capacity", "cli", ParameterTable.ColumnType.LONG));
				luns.setColumnHeadingList(headings);

				//
				// add table rows here
				//
								
				ParameterText row1Name = new ParameterText(1, "Name", "Name", 0L, 0L);
				row1Name.setValue("Name1");
				row1Name.setVisibility(Parameter.Visible.CONSTANT);
				
				ParameterText row1Identifier = new ParameterText(2, "id", "id", 0L, 0L);
				row1Identifier.setValue("Identifier1");
				row1Identifier.setVisibility(Parameter.Visible.CONSTANT);

				ParameterText row1PathId = new ParameterText(3, "PathID", "PathID", 0L, 0L);
				row1PathId.setValue("PathId1");
				row1PathId.setVisibility(Parameter.Visible.CONSTANT);

				ParameterLong row1LunId = new ParameterLong(4, "LunID", "LunID", 0L, 0L);
				row1LunId.setValue(1L);
				row1LunId.setVisibility(Parameter.Visible.CONSTANT);				

				ParameterLong row1Capacity = new ParameterLong(5, "Capacity", "Capacity", 0L, 0L);
				row1Capacity.setValue(1000L);
				row1Capacity.setVisibility(Parameter.Visible.CONSTANT);
				
				Parameter[] row1 = new Parameter[] {row1Name, row1Identifier, row1PathId, row1LunId, row1Capacity};
				
				// ------------------------------------------------------------------------------------------------
				
				ParameterText row2Name = new ParameterText(1, "Name", "Name", 0L, 0L);
				row2Name.setValue("Name2");
				row2Name.setVisibility(Parameter.Visible.CONSTANT);
				
				ParameterText row2Identifier = new ParameterText(2, "id", "id", 0L, 0L);
				row2Identifier.setValue("Identifier2");
				row2Identifier.setVisibility(Parameter.Visible.CONSTANT);

				ParameterText row2PathId = new ParameterText(3, "PathID", "PathID", 0L, 0L);
				row2PathId.setValue("PathId2");
				row2PathId.setVisibility(Parameter.Visible.CONSTANT);

				ParameterLong row2LunId = new ParameterLong(4, "LunID", "LunID", 0L, 0L);
				row2LunId.setValue(2L);
				row2LunId.setVisibility(Parameter.Visible.CONSTANT);				

				ParameterLong row2Capacity = new ParameterLong(5, "Capacity", "Capacity", 0L, 0L);
				row2Capacity.setValue(2000L);
				row2Capacity.setVisibility(Parameter.Visible.CONSTANT);
				
				Parameter[] row2 = new Parameter[] {row2Name, row2Identifier, row2PathId, row2LunId, row2Capacity};
				
				ParameterList[] rows = { new ParameterList(row1), new ParameterList(row2) };
				luns.setOptions(new ParameterList(rows));
				
				// The empty selection means no LUN is preselected when the dialog opens.
				ParameterList[] selectedRows = new ParameterList[0]; 
				luns.setValues(new ParameterList(selectedRows));
			}	
		}
	}



	private void processAdapterSettingsForPower(ParameterList knownParms)
	{
		// get the virtual network table parameter
		ParameterTable virtualNetworkParm = (ParameterTable) knownParms.getParameter(38);
		// Each row carries the hidden id parameter 314 after the three visible columns. For host
		// type 0, addToPowerOrKVMNetworkTable reads rows by these same ids (1, 2, 3, 314), so the
		// two must stay in step.
		if (virtualNetworkParm != null)
		{
			virtualNetworkParm.setMin(0);
			virtualNetworkParm.setMax(1);

			// Define the ColumnHeading vectors for the table
			Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
			headings.add(virtualNetworkParm.new ColumnHeading("Virtual Network", "cli",
			        ParameterTable.ColumnType.TEXT));
			headings.add(virtualNetworkParm.new ColumnHeading("Bridged", "cli",
			        ParameterTable.ColumnType.TEXT));
			headings.add(virtualNetworkParm.new ColumnHeading("Partitions", "cli",
			        ParameterTable.ColumnType.TEXT));
			virtualNetworkParm.setColumnHeadingList(headings);

			// Define parameters for row one
			Parameter[] row1 = new Parameter[4];

			ParameterLong row1VirtualNetwork = new ParameterLong(1, "VirtualNetwork", "Virtual Network", 0, 0);
			row1VirtualNetwork.setValue(1);
			row1VirtualNetwork.setVisibility(Parameter.Visible.CONSTANT);

			ParameterText row1Bridged = new ParameterText(2, "Bridged", "Bridged", 0, 0);
			row1Bridged.setValue("");
			row1Bridged.setVisibility(Parameter.Visible.CONSTANT);

			ParameterText row1Partitions = new ParameterText(3, "Partitions", "Partitions", 0, 0);
			row1Partitions.setValue("vio_hci070, jlkjkjk");
			row1Partitions.setVisibility(Parameter.Visible.CONSTANT);

			ParameterText row1Identifier = new ParameterText(314, "id", "id", 0, 0);
			row1Identifier.setValue("Identifier10");
			row1Identifier.setVisibility(Parameter.Visible.HIDDEN);

			// stuff it all into the row(1) array
			row1[0] = row1VirtualNetwork;
			row1[1] = row1Bridged;
			row1[2] = row1Partitions;
			row1[3] = row1Identifier;

			// Define parameters for row two
			Parameter[] row2 = new Parameter[4];

			ParameterLong row2VirtualNetwork = new ParameterLong(1, "VirtualNetwork", "Virtual Network", 0, 0);
			row2VirtualNetwork.setValue(2);
			row2VirtualNetwork.setVisibility(Parameter.Visible.CONSTANT);

			ParameterText row2Bridged = new ParameterText(2, "Bridged", "Bridged", 0, 0);
			row2Bridged.setValue("");
			row2Bridged.setVisibility(Parameter.Visible.CONSTANT);

			ParameterText row2Partitions = new ParameterText(3, "Partitions", "Partitions", 0, 0);
			row2Partitions.setValue("vio_hci070");
			row2Partitions.setVisibility(Parameter.Visible.CONSTANT);

			ParameterText row2Identifier = new ParameterText(314, "id", "id", 0, 0);
			row2Identifier.setValue("Identifier11");
			row2Identifier.setVisibility(Parameter.Visible.HIDDEN);

			// stuff it all into the row(2) array
			row2[0] = row2VirtualNetwork;
			row2[1] = row2Bridged;
			row2[2] = row2Partitions;
			row2[3] = row2Identifier;

			// assemble row(s) into the virtual network table
			ParameterList[] rows = new ParameterList[2];
			rows[0] = new ParameterList(row1);
			rows[1] = new ParameterList(row2);
			virtualNetworkParm.setOptions(new ParameterList(rows));

			// Nothing initially selected
			ParameterList[] selectedRows = new ParameterList[0];
			
			// The selection starts empty, so addToPowerOrKVMNetworkTable copies no rows from this
			// table until some are selected.
			virtualNetworkParm.setValues(new ParameterList(selectedRows));
			virtualNetworkParm.setVisibility(Parameter.Visible.CONSTANT);

		}

		// Now for the Ethernet adapter
		String slotId = "";

		// get the network table parameter
		ParameterTable ethernetNetworkParm = (ParameterTable) knownParms.getParameter(30);

		if (ethernetNetworkParm != null)
		{

			// Get selected row(s)
			ParameterList selectedRowList = ethernetNetworkParm.getValues();
			Parameter[] row = selectedRowList.getParameters();
			// With host type 0 the slot id comes from parameter 314 of the selected values, so the
			// selection must contain it. Other host types read the first selected parameter, which
			// requires at least one; otherwise row[0] throws ArrayIndexOutOfBoundsException.
			if (hostType == POWER_HMC)
			{
				// the parameter will be the Id field of the parameterList
				ParameterText idParm = (ParameterText) selectedRowList.getParameter(314);
				slotId = idParm.getValue();
			}
			else
			{
				// the slot id is taken from the first column
				slotId = ((ParameterText) row[0]).getValue();
			}

		}

		// next parameter
		ParameterText adapterNameParm = (ParameterText) knownParms.getParameter(35);
		if (adapterNameParm != null)
		{
			adapterNameParm.setVisibility(Parameter.Visible.CONSTANT);
			// When table 30 is absent, slotId stays empty and the adapter name is set to an empty
			// string.
			adapterNameParm.setValue(slotId);

		}

	}

	/**
	 * Appends the rows selected in table 38 after the existing options of table 30. Both tables
	 * must be present in parmList. A null selection or null option list counts as empty.
	 */
	private void addToPowerOrKVMNetworkTable(ParameterList parmList)
	{
		// Now copy the network parameter table rows
		ParameterTable networkVirtualTableParm = (ParameterTable) parmList.getParameter(38);
		ParameterTable networkPowerTableParm = (ParameterTable) parmList.getParameter(30);

		ParameterList selectedRowsList = networkVirtualTableParm.getValues();
		ParameterList[] selectedRows = null;
		if (selectedRowsList != null)
		{
			selectedRows = selectedRowsList.getNestedParameterLists();
		}
		else
			selectedRows = new ParameterList[0];

		ParameterList rowList = networkPowerTableParm.getOptions();
		ParameterList[] rows = null;
		if (rowList != null)
		{
			rows = rowList.getNestedParameterLists();
		}
		else
			rows = new ParameterList[0];

		// Example: 2 existing rows and 1 selected row give 3 slots, with the selected row at index
		// 2.
		ParameterList[] newRows = new ParameterList[rows.length + selectedRows.length];

		// copy over the old rows
		System.arraycopy(rows, 0, newRows, 0, rows.length);

		// add the new rows
		if (hostType == POWER_HMC)
		{
			// Host type 0 keeps the column order built in processAdapterSettingsForPower, with the
			// id last.
			for (int i = 0; i < selectedRows.length; i++)
			{
				ParameterList row = selectedRows[i];

				Parameter[] newRow = new Parameter[4];
				ParameterText row1Id = (ParameterText) row.getParameter(314);
				ParameterLong row1VirtualNetwork = (ParameterLong) row.getParameter(1);
				ParameterText row1Bridged = (ParameterText) row.getParameter(2);
				ParameterText row1Partitions = (ParameterText) row.getParameter(3);
				newRow[0] = row1VirtualNetwork;
				newRow[1] = row1Bridged;
				newRow[2] = row1Partitions;
				newRow[3] = row1Id;
				newRows[rows.length + i] = new ParameterList(newRow);

			}
		}
		else
		{
			// Other host types put the id first, followed by parameters 203, 500, 501 and 36.
			for (int i = 0; i < selectedRows.length; i++)
			{
				ParameterList row = selectedRows[i];

				Parameter[] newRow = new Parameter[5];

				ParameterText row1Id = (ParameterText) row.getParameter(314);
				ParameterText row1Bridged = (ParameterText) row.getParameter(203);
				ParameterBoolean row1Para = (ParameterBoolean) row.getParameter(500);
				ParameterSelectionList row1Random = (ParameterSelectionList) row.getParameter(501);
				ParameterLong row1Partitions = (ParameterLong) row.getParameter(36);
				newRow[0] = row1Id;
				newRow[1] = row1Bridged;
				newRow[2] = row1Para;
				newRow[3] = row1Random;
				newRow[4] = row1Partitions;
				newRows[rows.length + i] = new ParameterList(newRow);

			}
		}

		networkPowerTableParm.setOptions(new ParameterList(newRows));
	}
	
	/*
	 * Clones the given master row numberOfNewRows times and appends the copies to allRows,
	 * starting at its first empty slot and enlarging the array when needed. In each copy,
	 * a trailing number in a text value is incremented. Each new row serves as the master
	 * row for the next one. Returns null if a parameter cannot be cloned.
	 */
	private ParameterList[] copyAndBuildRows(Parameter[] masterRow, ParameterList[] allRows, int numberOfNewRows)
	{
		Parameter[] newRow = null;
		Parameter parm = null;
		Parameter parmCopy = null;
		String value;
		String possibleDigitString;
		int indexOfFirstDigit;
		int digit;
		char c;

		// First, we will create as many rows set as numberOfNewRows specifies
		int numberOfColumns = masterRow.length;

		// position where to start putting new rows into the allRows array
		int allRowsIndex = 0;

		// does current allRows array have enough space?
		if (allRows[allRows.length - 1] == null)
		{
			// Reached only when the last slot is empty, so the search always stops at some index.
			// It assumes filled rows come first and nulls only trail. An empty allRows array
			// already throws ArrayIndexOutOfBoundsException at the check above.
			for (int i = 0; i < allRows.length; i++)
			{
				if (allRows[i] == null)
				{
					allRowsIndex = i;
					break;
				}
			}
		}
		else
			allRowsIndex = allRows.length;

		// Grows only to the exact size needed. For example, 3 filled slots out of 3 plus 2 new
		// rows gives an array of length 5. Callers must use the returned array, because a grown
		// array is a new object.
		if (allRowsIndex + numberOfNewRows > allRows.length)
		{
			// Must expand size of ParameterList[]
			int newSize = allRowsIndex + numberOfNewRows;
			ParameterList[] expandedRowList = new ParameterList[newSize];
			for (int i = 0; i < allRows.length; i++)
			{
				expandedRowList[i] = allRows[i];
			}
			allRows = expandedRowList;
		}

		// Each new row becomes the master for the next, so numbers keep climbing. A master holding
		// "Identifier10" with 3 new rows gives Identifier11, Identifier12 and Identifier13. A zero
		// or negative numberOfNewRows adds nothing.
		for (int n = 0; n < numberOfNewRows; n++)
		{
			newRow = new Parameter[numberOfColumns];

			for (int i = 0; i < numberOfColumns; i++)
			{
				// Get parameter
				parm = masterRow[i];

				// The copy
				parmCopy = null;

				try
				{
					parmCopy = (Parameter) parm.clone();
				}
				catch (CloneNotSupportedException e)
				{
					// Returns null for the whole call. When allRows was not enlarged, rows built
					// in earlier iterations stay written in the caller's array.
					return null;
				}

				// if parameter copy is a ParameterText, check into finding a
				// trailing number
				// and try to increment it
				if (parm instanceof ParameterText)
				{
					value = ((ParameterText) parmCopy).getValue();
					possibleDigitString = "";
					indexOfFirstDigit = -1;

					// Scans from the right and stops at the first non-digit, so only the final run
					// of digits counts. "vio_hci070" yields "070"; "Disk" yields none and is
					// copied unchanged.
					for (int charIndex = value.length() - 1; charIndex >= 0; charIndex--)
					{
						c = value.charAt(charIndex);
						if (!Character.isDigit(c))
						{
							break;
						}

						// collect the trailing digits
						possibleDigitString = c + possibleDigitString;
						indexOfFirstDigit = charIndex;
					}

					// Any trailing digits found?
					if (indexOfFirstDigit != -1)
					{
						// Found a digit
						digit = Integer.parseInt(possibleDigitString);

						// Leading zeros are lost and the width can change: "vio_hci070" becomes
						// "vio_hci71", and "Disk9" becomes "Disk10". A digit run above
						// Integer.MAX_VALUE makes parseInt throw NumberFormatException.
						digit++; // next digit

						// set the value
						((ParameterText) parmCopy).setValue(value.substring(0, indexOfFirstDigit) + digit);
					}
				}

				// put the parameter copy into the new row array
				newRow[i] = parmCopy;
			}

			// reuse row copy for next iteration
			masterRow = newRow;

			// Create the rowlist from the newRow array and place in the rows
			// array
			allRows[allRowsIndex] = new ParameterList(newRow);

			// Increment index for next iteration
			allRowsIndex++;
		} // end of for loop to build multiple new rows

		return allRows;
	}
	
	/**
	 * @return list of Customization Collections that contain the parameters required to deploy the selected virtual appliance to pool.
	 */
	public static List<CustomizationCollection> getDeployToPoolCustomization()
	{
		// hostType is static and is set only here, so the instance methods see the default 5 until
		// this method has run at least once.
		hostType = EditVSMockEnablement.getHostType();
		List<CustomizationCollection> collectionList = new ArrayList<CustomizationCollection>();
		
		

		ParameterBoolean rrAutoSelectDev = new ParameterBoolean(338, "AutoSelectDevice", "AutoSelectDevice");
		rrAutoSelectDev.setValue(false);
		rrAutoSelectDev.setVisibility(Parameter.Visible.ACTIVE);

		// Remote Restart
		ParameterBoolean rrParam = new ParameterBoolean(283, "RemoteRestart", "RemoteRestart");
		// Host types other than 6 and 0 leave RemoteRestart with its constructor defaults.
		if (hostType == KVM)
		{
		    rrParam.setValue(true);
		    rrParam.setVisibility(Parameter.Visible.CONSTANT);
		}
		else if (hostType == POWER_HMC)
		{
		    rrParam.setValue(false);
		    rrParam.setVisibility(Parameter.Visible.ACTIVE);
		}

		// Suspend & Resume
		ParameterBoolean SuspendOn = new ParameterBoolean(302, "Suspend Resume", "SuspendResume");
		SuspendOn.setVisibility(Parameter.Visible.ACTIVE);
		SuspendOn.setValue(false);
		
		//Storage
		ParameterTable disksTable = new ParameterTable(378, "systempooldisks", null, 0, 0);
		
		// The disk table is filled only for host types 0 and 6. For other host types it is still
		// passed along, with no headings or rows.
		if ((hostType == POWER_HMC ||
			(hostType == KVM))
			
			&& disksTable != null)
		{
		    ArrayList<ParameterList> allRows = new ArrayList<ParameterList>();
			int nbrOfDisks = 3;
			for (int i = 1; i <= nbrOfDisks; i++)
			{
				ParameterLong diskId = new ParameterLong(1, "Disk id", "DiskId");
				ParameterText disk = new ParameterText(25, "Disk", "Disk");
				ParameterLong diskSize = new ParameterLong(26, "DiskSize", "DiskSize");
				ParameterBoolean hasImage = new ParameterBoolean(264, "Image", "Image");
				ParameterText hasImageScreenValue = new ParameterText(327, "ImageScreendisplay", "ImageScreenDisplay");
				ParameterText description = new ParameterText(292, "Description", "Description");
				ParameterSelectionList storageConnection = new ParameterSelectionList(282, "npiv", "NPIV", 0, 0);
				
		
				diskId.setValue(i);
				diskId.setPropertyName("diskId");
				diskId.setResourceId("12345");
				diskId.setResourceInstanceName("Disk" + i);
				diskId.setVisibility(Parameter.Visible.HIDDEN);
		
				String diskName = "Disk" + Integer.toString(i);
				disk.setValue(diskName);
				disk.setPropertyName("diskName");
				disk.setPropertyType(1);
				disk.setResourceId("12345");
				disk.setResourceInstanceType("diskName");
				disk.setResourceInstanceName(diskName);
				disk.setVisibility(Parameter.Visible.CONSTANT);
		
				// Sizes are 10, 20 and 30 for disks 1 to 3, all with a minimum of 10. Only disk 3
				// gets the maximum of 4000, which in the table's GB column is 4TB.
				diskSize.setValue(10 * i);
				diskSize.setPropertyName("diskSize");
				diskSize.setPropertyType(8);
				diskSize.setResourceId("12345");
				diskSize.setResourceInstanceType("diskSize");
				diskSize.setResourceInstanceName(diskName);

				diskSize.setMin(10);
				// Allow up to a 4TB disk
				if (i > 2)
					diskSize.setMax(4000);
		
				diskSize.setVisibility(Parameter.Visible.ACTIVE);
		
				// Disks 1 and 2 carry an image and disk 3 does not. hasImageScreenValue mirrors
				// this flag as text for display.
				if (i > 2)
				{
					hasImage.setValue(false);
				}
				else
				{
					hasImage.setValue(true);
				}
				hasImage.setPropertyName("hasImage");
				hasImage.setPropertyType(15);
				hasImage.setResourceId("12345");
				hasImage.setResourceInstanceType("hasImage");
				hasImage.setResourceInstanceName(diskName);
		
				hasImage.setVisibility(Parameter.Visible.HIDDEN);
		
				if (i > 2)
				{
					hasImageScreenValue.setValue("false");
				}
				else
				{
					hasImageScreenValue.setValue("true");
				}
				hasImageScreenValue.setPropertyName("hasImageScreenValue");
				hasImageScreenValue.setPropertyType(1);
				hasImageScreenValue.setResourceId("12345");
				hasImageScreenValue.setResourceInstanceType("hasImageScreenValue");
				hasImageScreenValue.setResourceInstanceName(diskName);
		
				hasImageScreenValue.setVisibility(Parameter.Visible.CONSTANT);
		
				// Only the first disk is labelled as the boot disk.
				if (i == 1)
					description.setValue("Boot disk");
				else
					description.setValue("");
		
				description.setPropertyName("description");
				description.setPropertyType(1);
				description.setResourceId("12345");
				description.setResourceInstanceType("description");
				description.setResourceInstanceName(diskName);
		
				description.setVisibility(Parameter.Visible.CONSTANT);
	
				// Storage Connection dropdown
				storageConnection.setVisibility(Parameter.Visible.ACTIVE);
		
				Selection NPIVItem = new Selection("NPIV", "NPIV");
				Selection VSCSIItem = new Selection("VSCSI", "VSCSI");
				Selection[] options = new Selection[2];
				options[0] = NPIVItem;
				options[1] = VSCSIItem;
				
				Selection[] values = new Selection[1];
				values[0] = NPIVItem;
				
				storageConnection.setOptions(new SelectionList(options));
				storageConnection.setValues(new SelectionList(values));
				storageConnection.setPropertyName("npiv");
				storageConnection.setPropertyType(1);
				storageConnection.setResourceId("12345");
				storageConnection.setResourceInstanceType("npiv");
				storageConnection.setResourceInstanceName(diskName);
		
				
				// Create a row to fill the disk table				
				ParameterList row = null;
				
				// The storage connection column is added for host type 0 only, matching the extra
				// heading added below. Row length and heading count must stay equal, 6 or 5.
				if(hostType == POWER_HMC)
				{
					row = new ParameterList(new Parameter[] { disk, diskSize, hasImage, hasImageScreenValue, description, storageConnection } );
				}
				else
				{
					row = new ParameterList(new Parameter[] { disk, diskSize, hasImage, hasImageScreenValue, description } );
				}
				allRows.add(row);
			}
		
			// Define the ColumnHeading list for the table
			ArrayList<ParameterTable.ColumnHeading> tableHeadings = new ArrayList<ParameterTable.ColumnHeading>();
			tableHeadings.add(disksTable.new ColumnHeading("Disk Required by Virtual Appliance", null, ParameterTable.ColumnType.TEXT, true, false, false));
			tableHeadings.add(disksTable.new ColumnHeading("Size (GB)", null, ParameterTable.ColumnType.LONG, false, false, false));
			tableHeadings.add(disksTable.new ColumnHeading("ImageHidden", null, ParameterTable.ColumnType.BOOLEAN, false, false, false));
			tableHeadings.add(disksTable.new ColumnHeading("Image", null, ParameterTable.ColumnType.TEXT, false, false, false));
			tableHeadings.add(disksTable.new ColumnHeading("Description", null, ParameterTable.ColumnType.TEXT, false, false, false));
	
			// Must use the same condition as the row built above, or headings and columns fall out
			// of step.
			if(hostType == POWER_HMC)
				tableHeadings.add(disksTable.new ColumnHeading("Storage Connection", null, ParameterTable.ColumnType.SELECTION_LIST, false, false, false));
	
			// The zero-length array only fixes the element type; toArray allocates one of the
			// right size.
			ParameterList[] pArray = new ParameterList[0];
			disksTable.setColumnHeadingList(tableHeadings);
	
			disksTable.setMin(0);
			disksTable.setMax(0);
			disksTable.setSaveAllRows(true);
			disksTable.setResourceInstanceType("StorageMapping");
			disksTable.setResourceId("12345");
			disksTable.setResourceInstanceName("StorageMapping");
					
			disksTable.setPropertyName("StorageMappingID");
			disksTable.setPropertyType(1);
					
			disksTable.setOptions(new ParameterList(allRows.toArray(pArray)));
			disksTable.setVisibility(Parameter.Visible.CONSTANT);
			disksTable.setLabel("storagemapping");
			disksTable.setDescription("Storage Mapping");
		}
		
		// disksTable is included for every host type, even when it has no rows.
		Parameter[] deploy_params = new Parameter[] { rrAutoSelectDev, rrParam, SuspendOn, disksTable};
		ParameterList paramList = new ParameterList(deploy_params);
		CustomizationCollection cust_new = new CustomizationCollection();
		cust_new.setCapabilities(new Capability(1001, paramList));
		collectionList.add(cust_new);
		return collectionList;
	}
	
	private void processMemoryParms(ParameterList knownParms)
	{

		ParameterLong paramLongTemp = null;

		// Only host types 2 and 8 get memory settings. The value 1024 lies within the 8 to 65536
		// range set below.
		if (hostType == VMWARE || hostType == HYPERV)
		{
			paramLongTemp = (ParameterLong) knownParms.getParameter(3);

			if (paramLongTemp != null)
			{
				paramLongTemp.setValue(1024);
				paramLongTemp.setMin(8);
				paramLongTemp.setMax(65536);
				paramLongTemp.setResourceId("MemoryId");
				paramLongTemp.setPropertyName("AssignedMemorySize");
				paramLongTemp.setPropertyType(8);
				paramLongTemp.setVisibility(Parameter.Visible.ACTIVE);
			}

		}

	}
}
