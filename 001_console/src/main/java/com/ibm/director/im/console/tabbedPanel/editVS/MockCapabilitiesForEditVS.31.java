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

/**
 * Mock that fills capability parameters with fixed sample values so the edit virtual server panels
 * can be exercised without live data.
 */
public class MockCapabilitiesForEditVS {

	/**
	 * Private and never reassigned in this class, so the hostType == 5 branch below always runs.
	 */
	private static int hostType = 5;


	// Fills in the server settings parameters (looked up by their numeric codes) used when creating a virtual server
	private void processServerSettingsParmsForCreateVS(ParameterList parmList, String existingVS) {
			
	    // For any other host type, parmList is returned untouched.
	    if (hostType == 5) {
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
	
}
