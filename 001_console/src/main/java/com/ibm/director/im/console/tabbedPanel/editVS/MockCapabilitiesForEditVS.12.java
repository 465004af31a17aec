package com.ibm.director.im.console.tabbedPanel.editVS;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;

//***************************************************************************
//Class description
/**
*  Mock capabilities that populate a ParameterList object with sample
*  editable properties of a virtual server for the edit VS panels.
*/
//***************************************************************************
//***************************************************************************
@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")
public class MockCapabilitiesForEditVS {

    //Boolean flag to determine if VS is active or not.
    private boolean isVSActive=true;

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

}
