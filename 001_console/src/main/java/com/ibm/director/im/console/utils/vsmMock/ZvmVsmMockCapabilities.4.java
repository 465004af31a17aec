package com.ibm.director.im.console.utils.vsmMock;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.Vector;

@Copyright("\n\nLicensed Materials - Property of Examplesoft\n\n(C) Copyright Examplesoft Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft Corp.\n\n\n")
public class ZvmVsmMockCapabilities extends GenericVsmMockCapabilities {
	
	/**
	 * When true, the editable fields get INACTIVE and the notice 169 gets ACTIVE. When false it is
	 * the reverse. Every panel method takes its visibility from this flag in these two opposite
	 * ways.
	 */
	private boolean m_isVSActive = false;
	String[] diskOwnerValues = new String[] {"jdoe", "rroe" };
	
	/*
	 * Method to process the static parameters of edit virtual server settings panel.
	 */
	private void processEditVSServerSettingsPanelParameters() {	
		// Privilege Class Parameter
		ParameterText privClassParm = getParameterText(137, 0L, 25L, "ABCDEF", m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		// Guarded because the lookup can yield null. The same guard is repeated for each text
		// parameter below.
		if (privClassParm != null) privClassParm.setValidationRequired(true);

		// Description Parameter
		ParameterText descParm = getParameterText(138, 0L, 25L, "VS description", m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		if (descParm != null) descParm.setValidationRequired(true);

		// Options Parameter
		ParameterText optionsParm = getParameterText(139, 0L, 256L, "MAXCONN 64 LANG French", m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		if (optionsParm != null) optionsParm.setValidationRequired(true);

		// Boot Parameter
		getParameterBoolean(140, true, m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);

		// Boot System Parameter
		ParameterText iplSystemParm = getParameterText(141, 0L, 25L, "SystemA", m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		if (iplSystemParm != null) iplSystemParm.setValidationRequired(true);

		// Boot Parameters Parameter
		ParameterText iplParmsParm = getParameterText(142, 0L, 25L, "IPL parms", m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		if (iplParmsParm != null) iplParmsParm.setValidationRequired(true);

		// Boot Loadparm Parameter
		ParameterText iplLoadParm = getParameterText(143, 0L, 25L, "IPL loadparms", m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		if (iplLoadParm != null) iplLoadParm.setValidationRequired(true);

		// Password Parameter
		ParameterText passwordParm = getParameterText(182, 0L, 10L, "password", m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		if (passwordParm != null) passwordParm.setValidationRequired(true);
		
		// Options Data Table
		// Maximum Connections Row
		ParameterText row1id = createParameterText (	1,
				"OptionsKeyword",
				0L,
				0L,
				"MAXCONN",
				Parameter.Visible.CONSTANT);
		ParameterText row1Name = createParameterText (	2,
				"OptionsName",
				0L,
				0L,
				"Maximum connections",
				Parameter.Visible.ACTIVE);
		ParameterLong row1Value = createParameterLong ( 3,
				"MaxConnValue",
				1L,
				256L,
				64L,
				Parameter.Visible.ACTIVE);
		// Each options row is keyword (1), display name (2) and value (3).
		Parameter[] row1 = {row1id, row1Name,row1Value};
		
		// Language Row
		ParameterText row2id = createParameterText (	1,
				"OptionsKeyword",
				0L,
				0L,
				"LANG",
				Parameter.Visible.CONSTANT);
		ParameterText row2Name = createParameterText (	2,
				"OptionsName",
				0L,
				0L,
				"Language",
				Parameter.Visible.CONSTANT);
		// The ids and labels are parallel arrays of equal length, so index n of one pairs with
		// index n of the other.
		String[] langIds = { "EN", "FR", "SP", "JP" };
		String[] langLabels = { "English", "French", "Spanish", "Japanese" };
		ParameterSelectionList row2Value = createParameterSelectionList ( 3,
				"LangValue",
				1L,
				1L,
				langIds,
				langLabels,
				Parameter.Visible.CONSTANT);
		Parameter[] row2 = {row2id, row2Name,row2Value};		
		
		// Reboot Row
		ParameterText row3id = createParameterText (	1,
				"OptionsKeyword",
				0L,
				0L,
				"REBOOT",
				Parameter.Visible.CONSTANT);
		ParameterText row3Name = createParameterText (	2,
				"OptionsName",
				0L,
				0L,
				"Reboot",
				Parameter.Visible.CONSTANT);
		ParameterBoolean row3Value = createParameterBoolean( 	3,
				"Reboot",
				false,
				Parameter.Visible.ACTIVE);
		Parameter[] row3 = {row3id, row3Name,row3Value};
		
		// More text row
		ParameterText row4id = createParameterText (	1,
				"OptionsKeyword",
				0L,
				0L,
				"MORETEST",
				Parameter.Visible.CONSTANT);
		ParameterText row4Name = createParameterText (	2,
				"OptionsName",
				0L,
				0L,
				"Some more text",
				Parameter.Visible.CONSTANT);
		ParameterText row4Value = createParameterText (	3,
				"MoreText",
				0L,
				100L,
				"",
				Parameter.Visible.ACTIVE);
		Parameter[] row4 = {row4id, row4Name,row4Value};
		
		// Communcation Server Row
		ParameterText row5id = createParameterText (	1,
				"OptionsKeyword",
				0L,
				0L,
				"COMSRV",
				Parameter.Visible.CONSTANT);
		ParameterText row5Name = createParameterText (	2,
				"OptionsName",
				0L,
				0L,
				"Communication Server",
				Parameter.Visible.CONSTANT);
		// No Communication Server value in this row
		Parameter[] row5 = {row5id, row5Name};		

		// Rows need not be the same length: the COMSRV row carries only its keyword and name.
		ParameterList[] rows = new ParameterList[5];
		rows[0] = new ParameterList(row1);
		rows[1] = new ParameterList(row2);
		rows[2] = new ParameterList(row3);
		rows[3] = new ParameterList(row4);
		rows[4] = new ParameterList(row5);
		
		// Table 144 is given an empty heading list.
		Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
		getParameterTable(144, 0L, 0L, headings, rows, Parameter.Visible.CONSTANT);
		
		// APPC Profiles
		getParameterConstant(159, m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		
		// Defined As Parameter
		String[] definedAsValues = {"User", "Group"};
		// Preselects index 0, "User". The same strings serve as ids and labels.
		getParameterSelectionList(342, 0L, 0L, definedAsValues, definedAsValues, 
				new int[]{0}, Parameter.Visible.ACTIVE);
		
		// Logon By Userid Parameter
		String[] logonByUseridValues = {"userid00", "userid01", "userid02", "userid03", "userid04", "userid05", 
				"userid06", "userid07", "userid08", "userid09"};
		// No preselection is given, with at most 7 choices.
		getParameterSelectionList(343, 0L, 7L, logonByUseridValues, logonByUseridValues, Parameter.Visible.ACTIVE);
		
		// Autolog sets
		String[] autologByUseridValues = {"userid00", "userid01", "userid02", "userid03", "userid04", "userid05", 
				"userid06", "userid07", "userid08", "userid09", "userid10", "userid11", 
				"userid12", "userid13", "userid14", "userid15", "userid16", "userid17",
				"userid18", "userid19", "userid20", "userid21", "userid22", "userid23",
				"userid24", "userid25", "userid26", "userid27", "userid28", "userid29"};
		// Preselects four entries, userid03, userid05, userid07 and userid09. This is within the
		// maximum of 7.
		getParameterSelectionList(345, 0L, 7L, autologByUseridValues, autologByUseridValues, 
				new int[]{3, 5, 7, 9}, Parameter.Visible.ACTIVE);		

		// Spool section heading
		getParameterConstant(344, m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);

		// Spool topics heading
		getParameterConstant(346, m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);

		// Spool accountid Parameter
		ParameterText accountParm = getParameterText(347, 0L, 8L, "12345678", m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		if (accountParm != null) accountParm.setValidationRequired(true);

		// Spool alternate accountid(s) Parameter
		ParameterText altAccountsParm = getParameterText(348, 0L, 7L, "87654321, 76543210", m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		if (altAccountsParm != null) altAccountsParm.setValidationRequired(true);

		// Spool distcode Parameter
		ParameterText distCodeParm = getParameterText(349, 0L, 8L, "DISTCODE", m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		if (distCodeParm != null) distCodeParm.setValidationRequired(true);
		
		// Notification message (visible only when editting active settings)
		getParameterText(169, 0L, 0L, "You are editing the active settings of the " +
				"virtual server. This panel cannot be edited, it is being diplayed for reference only.", 
				m_isVSActive ? Parameter.Visible.ACTIVE : Parameter.Visible.INACTIVE);
	}
	
	/*
	 * Determine whether the active settings of a virtual server are being edited.
	 */
	private boolean isEditVSForActiveSettings() {
		// Stays false when parameter 158 is not known.
		boolean isActiveSettings = false;
		
		// Parameter 158 is expected to be a selection list. Any other type fails the cast.
		ParameterSelectionList settingsSelectionParm = (ParameterSelectionList) m_knownParms.getParameter(158);
		if (settingsSelectionParm != null) {
			SelectionList valueList = settingsSelectionParm.getValues();
			Selection[] values = valueList.getSelections();
			// Assumes the list holds at least one selection. Any id beginning with "ACTIVE" counts
			// as active settings.
			if (values[0].getId().startsWith("ACTIVE"))
				isActiveSettings = true;
		}
		
		return isActiveSettings;
	}

	/*
	 * Method to process the static parameters of edit virtual server processor panel.
	 */
	private void processEditVSProcessorPanelParameters() {
		// The ids and labels are parallel, and index 1 is "CP".
		String[] typeIds = {"IFL", "CP", "ICF"};
		String[] typeLabels = {"IFL", "CP", "ICF"};
		
		// Number of Processors
		getParameterLong(10, m_isVSActive ? 4L : 1L, 32L, 1L, ParameterLong.IncrementType.LINEAR, 4L,
				m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		
		// Processor Layout
		Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
		headings.add(new GenericColumnHeading("CPU Address", ParameterTable.ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Processor Type", ParameterTable.ColumnType.SELECTION_LIST));
		headings.add(new GenericColumnHeading("Dedicated", ParameterTable.ColumnType.TEXT));
		
		// Hard code 4 rows with the third one being a dedicated CP processor
		ParameterList[] rows = new ParameterList[4];
		for (int i=0; i < rows.length; i++) {
			// Addresses are a literal "0" followed by the 1-based row number: "01" to "04" for the
			// four rows.
			ParameterText cpuAddr = createParameterText 
										(178, "CPUAddress", 0L, 0L, "0"+Integer.toString(i+1), Parameter.Visible.CONSTANT);
			// The third row (i == 2) preselects index 1 ("CP") and is the only dedicated one. The
			// other rows preselect "IFL".
			int selectedValue = (i == 2) ? 1 : 0;
			ParameterSelectionList type = createParameterSelectionList 
										(179, "ProcessorType", 1L, 1L, typeIds, typeLabels, new int[]{selectedValue}, Parameter.Visible.CONSTANT);
			ParameterBoolean dedicated = createParameterBoolean
										(180, "dedicated", (i == 2), Parameter.Visible.CONSTANT);
			Parameter[] row = {cpuAddr, type, dedicated};
			rows[i] = new ParameterList(row);
		}
		// Table 181 is the one read back when the advanced processor table is rebuilt. Its column
		// 179 decides which processor types get rows there.
		getParameterTable(181, 0L, 1L, headings, rows, Parameter.Visible.CONSTANT);
		
		// Read-Only Advanced processor entries
		getParameterConstant(186, Parameter.Visible.CONSTANT);
		getParameterConstant(183, Parameter.Visible.CONSTANT);
		getParameterConstant(187, Parameter.Visible.CONSTANT);
		
		// Entries for an additional CPU row
		getParameterText(178, 0L, 0L, "0"+Integer.toString(rows.length+1), Parameter.Visible.INACTIVE);
		getParameterSelectionList(179, 1L, 1L, typeIds, typeLabels, new int[]{0}, Parameter.Visible.CONSTANT);
		getParameterBoolean        (180, true, Parameter.Visible.ACTIVE);
		
		// Notification message (visible only when editting active settings)
		getParameterText(169, 0L, 0L, "You are editing the active settings of the " +
				"virtual server. This panel cannot be edited, it is being diplayed for reference only.", 
				m_isVSActive ? Parameter.Visible.ACTIVE : Parameter.Visible.INACTIVE);
	}

    /*
     * Method to process the static parameters of edit advanced virtual server processor panel.
     */
    private void processCreateEditVSAdvancedProcessorPanelParameters(boolean includeIFL, boolean includeCP, boolean includeICF)
    {
         // The ids and labels are parallel arrays, and the preselection indexes below point into
         // them.
         String [] shareIds = {"DEFAULT", "RELATIVE", "ABSOLUTE"};
         String [] shareLabels = {"Default", "Relative", "Absolute"};

         String [] maxShareLimitIds = {"soft limit", "hard limit"};
         String [] maxShareLimitLabels = {"Soft Limit", "Hard Limit"};

         // Advanced processors flag, hardcoded
         getParameterBoolean(162, true, Parameter.Visible.CONSTANT);
        
         Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
         headings.add(new GenericColumnHeading("Processor Type", ParameterTable.ColumnType.TEXT));
         headings.add(new GenericColumnHeading("Dedicated", ParameterTable.ColumnType.TEXT));
         headings.add(new GenericColumnHeading("Minimum Share", ParameterTable.ColumnType.SELECTION_LIST));
         headings.add(new GenericColumnHeading("Minimum Share Value", ParameterTable.ColumnType.TEXT));
         headings.add(new GenericColumnHeading("Maximum Share", ParameterTable.ColumnType.SELECTION_LIST));
         headings.add(new GenericColumnHeading("Maximum Share Value", ParameterTable.ColumnType.TEXT));
         headings.add(new GenericColumnHeading("Maximum Share Limit", ParameterTable.ColumnType.SELECTION_LIST));
    
         // One "All" row plus one row per included processor type
         int nbrRows = 1;
         // The row count is one plus the number of included types, so it ranges from 1 (only
         // "All") to 4. The table below is built with this same count as its maximum.
         if(includeIFL)
         {
             nbrRows++;
         }
         if(includeCP)
         {
             nbrRows++;
         }
         if(includeICF)
         {
             nbrRows++;
         }

         ParameterList[] rows = new ParameterList[nbrRows];
         for (int i=0; i < rows.length; i++) 
         {
             String procTypeValue = "All";
             // Rows are ordered "All", then IFL, CP and ICF for each included type, in that order.
             // Each test picks out the index a type lands on. Example: with IFL off and CP and ICF
             // on there are three rows, "All", "CP" and "ICF", so ICF matches the "i == 2 &&
             // !includeIFL" clause.
             if(i == 1 && includeIFL)
            	 procTypeValue = "IFL";
             else if((i == 1 && !includeIFL && includeCP) || (i == 2 && includeIFL && includeCP))
            	 procTypeValue = "CP";
             else if((i == 1 && !includeIFL && !includeCP && includeICF) || 
            	(i == 2 && !includeIFL && includeCP && includeICF) || 
                 (i == 2 && includeIFL && !includeCP && includeICF) ||
                 (i == 3 && includeIFL && includeCP && includeICF))
            	 procTypeValue = "ICF";
             
             ParameterText procType = createParameterText
                            (  78, "proc type", 0L, 0L, procTypeValue, Parameter.Visible.CONSTANT);
             ParameterBoolean dedicated = createParameterBoolean
                            (  163, "dedicated", false, Parameter.Visible.CONSTANT);
             ParameterSelectionList minShare = createParameterSelectionList 
                            (  164, "Minimum Share", 0L, 0L, shareIds, shareLabels, 
                            		new int[]{0}, Parameter.Visible.CONSTANT);
             ParameterText minShareSize = createParameterText
                            ( 235, "Minimum Share Size", 0L, 0L, 
                            		"(Relative - 100)", Parameter.Visible.CONSTANT);
             // The maximum share preselects index 1 ("RELATIVE"), while the minimum share
             // preselects index 0 ("DEFAULT").
             ParameterSelectionList maxShare = createParameterSelectionList 
                            (  165, "Maximum Share",  0L, 0L, shareIds, shareLabels, 
                            		new int[]{1}, Parameter.Visible.CONSTANT);
             ParameterText maxShareSize = createParameterText
                            (  236, "Max Share Size", 0L, 100L, 
                            		"100", Parameter.Visible.CONSTANT);
             ParameterSelectionList maxShareLimit = createParameterSelectionList 
                            (  166, "Max Share Limit", 0L, 0L, maxShareLimitIds, maxShareLimitLabels, 
                            		new int[]{0}, Parameter.Visible.CONSTANT);
            
             // The order must match the seven headings added above, one parameter per column.
             Parameter[] row = { procType, dedicated, minShare, minShareSize, 
            		 	maxShare, maxShareSize, maxShareLimit };
             rows[i] = new ParameterList(row);
         }
         getParameterTable(237, 0L, nbrRows, headings, rows, Parameter.Visible.CONSTANT);
         
         // Number Engines is not supported
         getParameterConstant(239, Parameter.Visible.NOT_SUPPORTED);
         // Initial processor weight
         getParameterConstant(238, Parameter.Visible.CONSTANT);
         // Vertical CPUs not supported
         getParameterConstant(240, Parameter.Visible.NOT_SUPPORTED);
    }
	
	/*
	 * Retrieves parameters that are dependent on previous user selections.
	 */
	private void processGetDependentDataAdvancedProcessorParameters() {
        ParameterTable procTypeTableParm = (com.ibm.director.vsm.common.capabilities.ParameterTable)
        	m_knownParms.getParameter(181);
        ParameterTable advancedProcTableParm = (com.ibm.director.vsm.common.capabilities.ParameterTable)
        	m_knownParms.getParameter(237);
        
        // The advanced table is rebuilt only when both 181 and 237 are known. The share
        // adjustments below run in either case, on whatever 164, 235, 165, 166 and 236 hold.
        if (procTypeTableParm != null && advancedProcTableParm != null) {        	
            boolean includeIFL = false;
            boolean includeCP = false;
            boolean includeICF = false;
            ParameterList rowList = procTypeTableParm.getOptions();
            ParameterList[] rows = null;
            
            // A table with no options counts as zero rows. The advanced table is then rebuilt with
            // only the "All" row.
            if(rowList != null)
                   rows = rowList.getNestedParameterLists();
            else
                   rows = new ParameterList[0];
            
            // Only the first selection of each row's column 179 counts. Several rows of the same
            // type set one flag once, and rows without a 179 entry or without a selection are
            // skipped.
            for (int i=0; i < rows.length; i++)
            {
                   ParameterSelectionList procType =
                          (com.ibm.director.vsm.common.capabilities.ParameterSelectionList) rows[i].getParameter(179);
                   if(procType != null)
                   {
                          SelectionList selectedProcTypeList = procType.getValues();
                          if(selectedProcTypeList != null)
                          {
                                 Selection[] selectedProcType = selectedProcTypeList.getSelections();
                                 if(selectedProcType.length > 0)
                                 {
                                        if(selectedProcType[0].getId().equals("IFL"))
                                               includeIFL = true;
                                        else if(selectedProcType[0].getId().equals("CP"))
                                               includeCP = true;
                                        else if(selectedProcType[0].getId().equals("ICF"))
                                               includeICF = true;
                                 }
                          }
                   }
            }
            
            processCreateEditVSAdvancedProcessorPanelParameters(includeIFL, includeCP, includeICF);
        }
                   
        ParameterSelectionList minShareParm =  (com.ibm.director.vsm.common.capabilities.ParameterSelectionList)
                   m_knownParms.getParameter(164);
        ParameterText minSizeParm =  (com.ibm.director.vsm.common.capabilities.ParameterText)
                  m_knownParms.getParameter(235);
        
        if(minShareParm != null && minSizeParm != null)
        {
                   SelectionList valueList = minShareParm.getValues();
                   Selection[] values = null;
                   if(valueList != null)
                          values = valueList.getSelections();
                   
                   if(values != null && values.length > 0)
                   {
                          // An id other than "Default" or "Relative" falls through to the absolute
                          // bounds of 1..100 with a starting value of 5. Relative allows 0..1000
                          // starting at 100. Default is display only, with min and max both 0.
                          if(values[0].getId().equals("Default"))
                          {
                          // This is just a display field only
                          minSizeParm.setValue("(Default - 100)");
                          minSizeParm.setMin(0L);
                          minSizeParm.setMax(0L);
                          }
                          else if(values[0].getId().equals("Relative"))
                          {
                          minSizeParm.setValue("100");
                          minSizeParm.setMin(0L);
                          minSizeParm.setMax(1000L);
                          }
                          else
                          {
                          // This is an absolute value
                          minSizeParm.setValue("5");
                          minSizeParm.setMin(1L);
                          minSizeParm.setMax(100L);
                          }
                   }
                   // Both parameters are set to CONSTANT after every branch, even when there is no
                   // selection and the value and bounds are left untouched.
                   minShareParm.setVisibility(Parameter.Visible.CONSTANT);
                   minSizeParm.setVisibility(Parameter.Visible.CONSTANT);
        }

        ParameterSelectionList maxShareParm =  (com.ibm.director.vsm.common.capabilities.ParameterSelectionList)
               m_knownParms.getParameter(165);
        ParameterText maxSizeParm =  (com.ibm.director.vsm.common.capabilities.ParameterText)
              m_knownParms.getParameter(236);
        ParameterSelectionList maxShareLimitParm = (com.ibm.director.vsm.common.capabilities.ParameterSelectionList)
               m_knownParms.getParameter(166);

        if(maxShareParm != null && maxSizeParm != null && maxShareLimitParm != null)
        {
               SelectionList valueList = maxShareParm.getValues();
               Selection[] values = null;
               if(valueList != null)
                      values = valueList.getSelections();
               
               if(values != null && values.length > 0)
               {
                      // Same three-way split as the minimum share. Here the limit selector 166 is
                      // INACTIVE only for "Default" and CONSTANT otherwise. An absolute maximum
                      // starts at 100, the top of its 1..100 range.
                      if(values[0].getId().equals("Default"))
                      {
                             maxSizeParm.setValue("No Limit");
                             maxSizeParm.setMin(0L);
                             maxSizeParm.setMax(0L);
                             // Max Share Limit should be made inactive if the Max Limit
                             // is set to no limit
                             maxShareLimitParm.setVisibility(Parameter.Visible.INACTIVE);
                      }
                      else if(values[0].getId().equals("Relative"))
                      {
                      maxSizeParm.setValue("100");
                      maxSizeParm.setMin(0L);
                      maxSizeParm.setMax(1000L);
                      // Max Share Limit is active if a max value is set
                      maxShareLimitParm.setVisibility(Parameter.Visible.CONSTANT);
                      }
                      else
                      {
                             // This is an absolute value
                             maxSizeParm.setValue("100");
                             maxSizeParm.setMin(1L);
                             maxSizeParm.setMax(100L);
                             // Max Share Limit is active if a max value is set
                             maxShareLimitParm.setVisibility(Parameter.Visible.CONSTANT);
                      }
               }
               maxShareParm.setVisibility(Parameter.Visible.CONSTANT);
               maxSizeParm.setVisibility(Parameter.Visible.CONSTANT);
        }
        
}

    /**
     * Produces the disk address choices for parameter 112 from the owner selected in parameter
     * 111. The ids and labels are the same strings.
     */
    private void processGetDependentDataDiskOwnerParameters() {
		String[] addressesForOwner1 = new String[] {"1234", "5678", "90AB" };
		String[] addressesForOwner2 = new String[] {"CDEF", "4321" };
		
		ParameterSelectionList diskOwnerParm = (com.ibm.director.vsm.common.capabilities.ParameterSelectionList) 
			m_knownParms.getParameter(111);
		if (diskOwnerParm != null) {
			SelectionList valueList = diskOwnerParm.getValues();
			if (valueList != null) {
				Selection[] values = valueList.getSelections();
				
				// With no owner selected, parameter 112 is not produced at all.
				if (values.length > 0) {
					String diskOwner = values[0].getId();
					
					String[] ownerAddresses;
					// Only the first entry of diskOwnerValues maps to the first address list. Any
					// other id, including an unknown one, gets the second list.
					if (diskOwner.equals(diskOwnerValues[0])) {
						ownerAddresses = addressesForOwner1;
					} else {
						ownerAddresses = addressesForOwner2;
					}
					
					// Disk addresses corresponding to the selected disk owner
					getParameterSelectionList(112, 1L, 1L,
							ownerAddresses, ownerAddresses, Parameter.Visible.CONSTANT);
				}
			}
		}
	}
}
