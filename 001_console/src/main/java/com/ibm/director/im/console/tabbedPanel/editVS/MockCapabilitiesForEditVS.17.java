package com.ibm.director.im.console.tabbedPanel.editVS;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import java.util.List;

@Copyright("\n" + "\n" +
        "Licensed Materials - Property of Example Corp\n" + "\n" +
        "(C) Copyright Example Corp. 2009, 2012 All Rights Reserved.\n" + "\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Example Corp.\n" + "\n" + "\n")
public class MockCapabilitiesForEditVS {

    /**
     * Shared by every instance. It picks which host-specific blocks run in the fall-through branch
     * of validate. With the value 5, the host type 6 and 0 blocks are never reached unless this
     * field is changed.
     */
    private static int hostType = 5;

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
            if (hostType == 5) {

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
            if (hostType == 6
                    || hostType == 0) {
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
            if (hostType == 6) {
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
}
