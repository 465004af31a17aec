package com.ibm.director.im.console.tabbedPanel.editVS;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import java.util.Vector;

/**
 * Builds fixed sample network parameters for the z/VM edit virtual server panel. Every address,
 * MAC, LAN id and VLAN id below is a hard-coded value, not read from a system.
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor Inc. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor Inc.\n\n\n")
public class MockCapabilitiesForEditVS
{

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
    
}
