package com.ibm.director.im.console.utils.vsmMock;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;

@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ZvmVsmMockCapabilities extends GenericVsmMockCapabilities
{
    /**
     * Updates the allocation source, size and real device number parms
     * for the selected disk allocation type.
     */
    private void processGetDependentDataDiskAllocTypeParameters()
    {
        String [] allocationSourceIds =
            new String [] { "1", "2"};
        // Ids and labels are passed together; keep both arrays the same length and in the same
        // order.
        String [] allocationSourceLabels =
            new String [] { "Region disk id 1",
                            "Region disk id 2"};

        //Setup parms
        ParameterSelectionList diskAllocTypeParm = (ParameterSelectionList)m_knownParms.getParameter(100);
        ParameterSelectionList allocSrcParm = (ParameterSelectionList)m_knownParms.getParameter(172);
        ParameterLong sizeParm = (ParameterLong)m_knownParms.getParameter(101);
        ParameterText realDevNumParm = (ParameterText)m_knownParms.getParameter(230);

        if (diskAllocTypeParm != null)
        {
            SelectionList valueList = diskAllocTypeParm.getValues();
            if (valueList != null)
            {
                Selection[] values = valueList.getSelections();
                if (values.length > 0)
                {
                    // Only the first selection decides the layout. Ids other than FULL_VOLUME and
                    // AUTO_GROUP leave the three dependent parms unchanged.
                    String alloc = values[0].getId();
                    if("FULL_VOLUME".equals(alloc))
                    {
                        // A full volume needs a real device number, not a source region or a size.
                        allocSrcParm.setVisibility(Parameter.Visible.INACTIVE);
                        sizeParm.setVisibility(Parameter.Visible.INACTIVE);
                        realDevNumParm.setVisibility(Parameter.Visible.ACTIVE);
                    }
                    else if("AUTO_GROUP".equals(alloc))
                    {
                        // AUTO_GROUP rebuilds the allocation source list with a fixed CONSTANT
                        // visibility, and the size parm as ACTIVE. The real device number is then
                        // unused.
                        getParameterSelectionList(172, 1L, 1L, allocationSourceIds, allocationSourceLabels, Parameter.Visible.CONSTANT);
                        getParameterLong(101, 1L, 2048L, 1L, Parameter.Visible.ACTIVE);
                        realDevNumParm.setVisibility(Parameter.Visible.INACTIVE);
                    }
                }
            }
        }
    }

    /**
     * Sets which network parms apply for the selected network type. OSA and HIPER use a real
     * address; VSWITCH and GUEST use port layer and LAN id instead.
     */
    private void processGetDependentDataNetworkTypeParameters()
    {
        //OSA real addresses
        String [] realAddrOSAIds = new String [] { "1", "2", "3"};
        String [] realAddrOSALabels = new String [] { "OSA Real Addr 1","OSA Real Addr 2","OSA Real Addr 3"};
        //HIPER real addresses
        String [] realAddrHIPERIds = new String [] { "1", "2", "3"};
        String [] realAddrHIPERLabels = new String [] { "HIPER Real Addr 1","HIPER Real Addr 2","HIPER Real Addr 3"};
        //Port Layers
        String [] portLayerValues = new String [] { "1", "2", "3"};
        //LanIDs for VSWITCH
        String [] lanIdIds = new String [] { "1", "2", "3"};
        String [] lanIdLabels = new String [] { "VSwitch LAN 1", "VSwitch LAN 2", "VSwitch LAN 3"};
        //LanIDs for GUEST
        String [] lanIdGuestLabels = new String [] { "Guest LAN 1", "Guest LAN 2", "Guest LAN 3"};
        //Existing VLANs
        String [] vlanExistingIds = new String [] { "1", "2", "3"};
        String [] vlanExistingLabels = new String [] { "No VLAN", "1101", "1102"};

        //Setup parms
        ParameterSelectionList netTypeParm = (ParameterSelectionList)m_knownParms.getParameter(125);
        ParameterSelectionList realAddrParm = (ParameterSelectionList)m_knownParms.getParameter(174);
        ParameterSelectionList portLayerParm = (ParameterSelectionList)m_knownParms.getParameter(175);
        ParameterSelectionList lanIDParm = (ParameterSelectionList)m_knownParms.getParameter(177);
        ParameterText vlanIDParm = (ParameterText)m_knownParms.getParameter(226);
        ParameterSelectionList vlanIDExistingParm = (ParameterSelectionList)m_knownParms.getParameter(227);
        // All six parms must be present, or the method changes nothing.
        if (netTypeParm != null && realAddrParm != null &&
            portLayerParm != null && lanIDParm != null &&
            vlanIDParm != null && vlanIDExistingParm != null)
        {
            SelectionList valueList = netTypeParm.getValues();
            if (valueList != null)
            {
                Selection[] values = valueList.getSelections();
                if (values.length > 0)
                {
                    // Only the first selection is read; any further selections are ignored. An
                    // unknown type leaves every parm unchanged.
                    String type = values[0].getId();

                    if("OSA".equals(type))
                    {
                        getParameterSelectionList(174, 1L, 1L, realAddrOSAIds, realAddrOSALabels, Parameter.Visible.ACTIVE);
                        portLayerParm.setVisibility(Parameter.Visible.INACTIVE);
                        lanIDParm.setVisibility(Parameter.Visible.INACTIVE);
                        vlanIDParm.setVisibility(Parameter.Visible.INACTIVE);
                        vlanIDExistingParm.setVisibility(Parameter.Visible.INACTIVE);
                    }
                    else if("HIPER".equals(type))
                    {
                        getParameterSelectionList(174, 1L, 1L, realAddrHIPERIds, realAddrHIPERLabels, Parameter.Visible.ACTIVE);
                        portLayerParm.setVisibility(Parameter.Visible.INACTIVE);
                        lanIDParm.setVisibility(Parameter.Visible.INACTIVE);
                        vlanIDParm.setVisibility(Parameter.Visible.INACTIVE);
                        vlanIDExistingParm.setVisibility(Parameter.Visible.INACTIVE);
                    }
                    else if("VSWITCH".equals(type))
                    {
                        realAddrParm.setVisibility(Parameter.Visible.INACTIVE);
                        // Port layer ids double as their labels.
                        getParameterSelectionList(175, 1L, 1L, portLayerValues, portLayerValues, Parameter.Visible.ACTIVE);
                        getParameterSelectionList(177, 1L, 1L, lanIdIds, lanIdLabels, Parameter.Visible.ACTIVE);
                        // Under VSWITCH the VLAN parms start inactive.
                        // processGetDependentDataLANIdParameters activates the VLAN text once a
                        // LAN id is chosen.
                        getParameterText(226, 1L, 4095L, "", Parameter.Visible.INACTIVE);
                        getParameterSelectionList(227, 0L, 0L, vlanExistingIds, vlanExistingLabels, Parameter.Visible.INACTIVE);
                    }
                    else if("GUEST".equals(type))
                    {
                        realAddrParm.setVisibility(Parameter.Visible.INACTIVE);
                        getParameterSelectionList(175, 1L, 1L, portLayerValues, portLayerValues, Parameter.Visible.ACTIVE);
                        // GUEST shares the LAN ids "1" to "3" with VSWITCH and differs only in
                        // labels. So the same id means a different LAN depending on network type.
                        getParameterSelectionList(177, 1L, 1L, lanIdIds, lanIdGuestLabels, Parameter.Visible.ACTIVE);
                        vlanIDParm.setVisibility(Parameter.Visible.INACTIVE);
                        vlanIDExistingParm.setVisibility(Parameter.Visible.INACTIVE);
                    }
                }
            }
        }
    }

    /**
     * Shows or hides the MAC address parm according to the selected port layer.
     */
    private void processGetDependentDataPortLayerParameters()
    {
        //Setup parms
        ParameterSelectionList portLayerParm = (ParameterSelectionList)m_knownParms.getParameter(175);
        ParameterText macAddrParm = (ParameterText)m_knownParms.getParameter(176);
        if (portLayerParm != null && macAddrParm != null)
        {
            SelectionList valueList = portLayerParm.getValues();
            if (valueList != null)
            {
                Selection[] values = valueList.getSelections();
                if (values.length > 0)
                {
                    String type = values[0].getId();

                    // Only port layer "2" exposes the MAC address. Every other id, including "1"
                    // and "3", makes it inactive and blanks its value.
                    if("2".equals(type))
                    {
                        macAddrParm.setVisibility(Parameter.Visible.ACTIVE);
                        macAddrParm.setValue("Default Mac Address");
                    }
                    else
                    {
                        macAddrParm.setVisibility(Parameter.Visible.INACTIVE);
                        macAddrParm.setValue("");
                    }
                }
            }
        }
    }

    /**
     * Sets the VLAN text parm and the existing VLAN list from the selected LAN id. This only
     * applies when the network type is VSWITCH; otherwise both are cleared and put away.
     */
    private void processGetDependentDataLANIdParameters()
    {
        // Each existing-VLAN list starts with "No VLAN". The same array serves as both ids and
        // labels, so the shown text is also the id sent back.
        String [] vlanExisting1Values = new String [] { "No VLAN","101","102","103"};
        String [] vlanExisting2Values = new String [] { "No VLAN","201","202"};
        String [] vlanExisting3Values = new String [] { "No VLAN","1101","1102"};
        String [] vlanExisting4Values = new String [] { "No VLAN","2201","2202"};
        String [] vlanExisting5Values = new String [] { "No VLAN","3301","3302","3303"};

        //Setup parms
        ParameterSelectionList netTypeParam = (ParameterSelectionList)m_knownParms.getParameter(125);
        ParameterSelectionList lanIDParam = (ParameterSelectionList)m_knownParms.getParameter(177);
        ParameterText vlanIDParam = (ParameterText)m_knownParms.getParameter(226);
        ParameterSelectionList vlanIDExistingParam = (ParameterSelectionList)m_knownParms.getParameter(227);
        if (netTypeParam != null && lanIDParam != null &&
            vlanIDParam != null && vlanIDExistingParam != null)
        {
            // This stays false when the network type list is null or empty, so that case also
            // takes the clearing branch.
            boolean validNetType = false;
            //Only activate the vlanID parms when the network type is VSWITCH
            SelectionList netValueList = netTypeParam.getValues();
            if (netValueList != null)
            {
                Selection [] netValues = netValueList.getSelections();
                if(netValues.length > 0)
                {
                    String netType = netValues[0].getId();
                    if("VSWITCH".equals(netType))
                        validNetType = true;
                }
            }

            if (validNetType)
            {
                SelectionList valueList = lanIDParam.getValues();
                if (valueList != null)
                {
                    Selection[] values = valueList.getSelections();
                    if (values.length > 0)
                    {
                        String lanID = values[0].getId();

                        // Only "1", "2" and "3" are offered as LAN ids by
                        // processGetDependentDataNetworkTypeParameters. Any id matched by no
                        // branch leaves the VLAN text and existing VLAN list as they were.
                        if("abcdefgh".equals(lanID))
                        {
                            vlanIDParam.setVisibility(Parameter.Visible.ACTIVE);
                            // The VLAN text is emptied on every LAN change, so a VLAN typed for
                            // one LAN never carries over to another.
                            vlanIDParam.setValue("");
                            // The existing VLAN list depends on which lanID is selected.
                            getParameterSelectionList(227, 0L, 0L, vlanExisting1Values, vlanExisting1Values, Parameter.Visible.HIDDEN);
                        }
                        else if("ijklmnop".equals(lanID))
                        {
                            vlanIDParam.setVisibility(Parameter.Visible.ACTIVE);
                            vlanIDParam.setValue("");
                            getParameterSelectionList(227, 0L, 0L, vlanExisting2Values, vlanExisting2Values, Parameter.Visible.HIDDEN);
                        }
                        else if("1".equals(lanID))
                        {
                            vlanIDParam.setVisibility(Parameter.Visible.ACTIVE);
                            vlanIDParam.setValue("");
                            getParameterSelectionList(227, 0L, 0L, vlanExisting3Values, vlanExisting3Values, Parameter.Visible.HIDDEN);
                        }
                        else if("2".equals(lanID))
                        {
                            vlanIDParam.setVisibility(Parameter.Visible.ACTIVE);
                            vlanIDParam.setValue("");
                            getParameterSelectionList(227, 0L, 0L, vlanExisting4Values, vlanExisting4Values, Parameter.Visible.HIDDEN);
                        }
                        else if("3".equals(lanID))
                        {
                            vlanIDParam.setVisibility(Parameter.Visible.ACTIVE);
                            vlanIDParam.setValue("");
                            getParameterSelectionList(227, 0L, 0L, vlanExisting5Values, vlanExisting5Values, Parameter.Visible.HIDDEN);
                        }
                    }
                }
            }
            else
            {
                // The existing VLAN list is set HIDDEN here, not INACTIVE, matching the HIDDEN
                // used when it is rebuilt above.
                vlanIDParam.setValue("");
                vlanIDParam.setVisibility(Parameter.Visible.INACTIVE);
                vlanIDExistingParam.setVisibility(Parameter.Visible.HIDDEN);
            }
        }
    }
}
