package com.ibm.director.im.console.tabbedPanel.editVS;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import java.util.Vector;

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class MockCapabilitiesForEditVS
{
    /**
     * Shared by all instances. It picks which source parameter gets filled in: 5 fills the
     * existing-virtual-server list, and 0 fills the operating system list.
     * getExistingVirtualServer also reads only when this is 5.
     */
    private static int hostType = 5;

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
            headings.add(new ParameterTable.ColumnHeading(networkParm, "Network", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(new ParameterTable.ColumnHeading(networkParm, "DHCP", "cli", ParameterTable.ColumnType.BOOLEAN));
            headings.add(new ParameterTable.ColumnHeading(networkParm, "IP Address", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(new ParameterTable.ColumnHeading(networkParm, "Gateway", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(new ParameterTable.ColumnHeading(networkParm, "Network", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(new ParameterTable.ColumnHeading(networkParm, "DNS1", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(new ParameterTable.ColumnHeading(networkParm, "DNS2", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(new ParameterTable.ColumnHeading(networkParm, "Domain Name", "cli", ParameterTable.ColumnType.TEXT));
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
        if (hostType == 5) {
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
        if (hostType == 0) {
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
        if (hostType == 5) {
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
}
