/*
 * Adjusts the mock capability's known parameters according to the action id that the superclass
 * stores. Action 3 tunes only the name field, while actions 1 and 4 tune memory, processor, disk
 * and network. Actions 10, 11, 12 and 20, and every other id, leave the capability as the
 * superclass returned it. Each panel method changes parameters in place through the inherited
 * helpers and skips any id that is not in the known list.
 */
package com.ibm.director.im.console.utils.vsmMock;

import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;

@Copyright("\n\nLicensed Materials - Property of IBM\n"
		+ "\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n"
		+ "\nUS Government Users Restricted Rights - Use, duplication or"
		+ "\ndisclosure restricted by GSA ADP Schedule Contract with"
		+ "\nIBM Corp.\n\n\n")
public class HyperVVsmMockCapabilities extends GenericVsmMockCapabilities {

	@Override
	public Capability getCapabilities(Capability capability) throws Exception {

		Capability retCapability = super.getCapabilities(capability);

		if(m_iAction == 3 ||
		m_iAction == 4)
		{
			if(m_iAction == 3){
				processNamePanel();
			}
			else
			{
				processMemoryPanel();
				processProcessorPanel();
				processDiskPanel();
				processNetworkPanel();
			}
		} else if(m_iAction == 1)
		{
			processMemoryPanel();
			processProcessorPanel();
			processDiskPanel();
			processNetworkPanel();
		} else if(m_iAction ==  12 ||
				m_iAction ==  10 ||
				m_iAction ==  11 ||
				m_iAction ==  20) {

		}

		return retCapability;
	}

	private void processNamePanel()
	{
		// Text parameter 15 gets bounds 3 and 10 and an empty value, and is then marked as needing
		// validation.
		ParameterText nameParm = getParameterText(15, 3, 10, "", Parameter.Visible.ACTIVE);
	if(nameParm != null) {
		nameParm.setValidationRequired(true);
	}

		return;
	}

	private void processMemoryPanel()
	{
		// Parameter 3 ranges from 8 to 64 * 1024 = 65536 with the value 1024; the cast makes the
		// product a long.
		getParameterLong(3, 8, (long) 64 * 1024, 1024, Parameter.Visible.ACTIVE);

		return;
	}

	private void processProcessorPanel() {

		// Parameter 9 ranges from 1 to 2 with the value 1. The shorter overload sets the increment
		// to 0, so it is reset to 1 here.
		ParameterLong processorParm = getParameterLong(9, 1, 2, 1, Parameter.Visible.ACTIVE);
		if(processorParm != null) {
			processorParm.setIncrement(1);
		}
	}

	private void processDiskPanel()
	{

		// Both branches are identical, and only actions 1 and 4 call this method. Each call
		// therefore sets parameter 26 to the range 1 to 1024 with the value 32 and marks table 272
		// as not supported.
		if(m_iAction == 4)
		{

			// assume only single disk is support

			getParameterLong(26, 1L, 1024L, 32, Parameter.Visible.ACTIVE);

			ParameterTable multidiskTable = (ParameterTable)m_knownParms.getParameter(272);
			if(multidiskTable != null) {
				multidiskTable.setVisibility(Parameter.Visible.NOT_SUPPORTED);
			}

		} else if(m_iAction ==  1)
		{

			// assume only single disk is support

			getParameterLong(26, 1L, 1024L, 32, Parameter.Visible.ACTIVE);

			ParameterTable multidiskTable = (ParameterTable)m_knownParms.getParameter(272);
			if(multidiskTable != null) {
				multidiskTable.setVisibility(Parameter.Visible.NOT_SUPPORTED);
			}
		}
 		return;
	}


	private void processNetworkPanel()
	{
		String[] ids = new String[]{
				"NETWORK_LABEL_ID_1",
				"NETWORK_LABEL_ID_2",
				"NETWORK_LABEL_ID_3",
				"NETWORK_LABEL_ID_4",
				"NETWORK_LABEL_ID_5"};

		String[] displayVals = new String[]{
				"NetworkLabel1",
				"NetworkLabel2",
				"NetworkLabel3",
				"NetworkLabel4",
				"NetworkLabel5"};

		int[] selectedValue = {0};

		// The five network options are built with index 0 selected, and the list is shown as
		// constant with min and max of 0.
		getParameterSelectionList(33, 0, 0, ids, displayVals, selectedValue, Parameter.Visible.CONSTANT);

	}
}
