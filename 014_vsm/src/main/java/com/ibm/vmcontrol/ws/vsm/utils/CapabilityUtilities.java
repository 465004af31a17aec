package com.ibm.vmcontrol.ws.vsm.utils;

import java.util.ArrayList;
import java.util.List;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterByteArray;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;

/**
 * Helpers over the capabilities that the virtualization service returns.
 */
public class CapabilityUtilities {

	/** The ids of the known parameters, by the class that the extensions read them as. */
	private static final int[] BOOLEAN_IDS = { 37, 43, 204, 241, 262, 283, 302, 306, 319, 320, 326, 338, 354, 377, 382, 394, 397 };
	private static final int[] BYTE_ARRAY_IDS = { 171 };
	private static final int[] CONSTANT_IDS = { 4, 29, 31, 32, 53, 54, 55, 56, 91, 92, 93, 122, 123, 191, 192, 247, 251, 252, 289, 315, 332, 334, 368, 61, 64, 65 };
	private static final int[] FLOAT_IDS = { 11, 12, 13, 14, 127, 128, 130 };
	private static final int[] LONG_IDS = { 1, 2, 3, 8, 9, 10, 26, 34, 36, 57, 58, 101, 126, 129, 132, 133, 134, 232, 275, 329, 353, 393 };
	private static final int[] SELECTION_LIST_IDS = { 5, 7, 17, 41, 42, 48, 50, 51, 75, 112, 131, 136, 164, 165, 166, 172, 174, 175,
			177, 209, 210, 211, 227, 282, 321, 333, 339, 355 };
	private static final int[] TABLE_IDS = { 23, 24, 27, 30, 38, 39, 40, 135, 160, 161, 215, 237, 243, 250, 271, 272, 279, 287, 336, 340, 341, 378, 60, 62, 63, 67 };
	private static final int[] TEXT_IDS = { 6, 15, 25, 35, 124, 176, 208, 226, 230, 231, 235, 236, 248, 261, 266, 285, 286, 307, 308,
			310, 313, 322, 323, 324, 325, 331, 335, 376, 66 };

	/** The known parameters' names, as id:name. */
	private static final String[] LABELS = { "1:memmin", "2:memmax", "3:memsize", "5:memunits", "15:name", "17:gos", "30:ethernet",
			"48:memunitmin", "51:memunitmax", "57:cpushared", "58:cpudedicated", "75:cpumode", "126:cpushmin", "127:cpushminu",
			"128:cpushu", "129:cpushmax", "130:cpushmaxu", "131:cpushmode", "132:cpushpri", "133:cpudedmin", "134:cpudedmax",
			"243:existingdisks", "275:diskpriority", "307:adddisklocation", "308:addexistingdisk", "353:amefactor", "393:rmcwait" };

	/**
	 * @return a new list of every known parameter, one of each id in its class and not supported
	 *         until the extension of the target fills it in for the action
	 */
	public static ParameterList getKnownParameterList() {
		List<Parameter> known = new ArrayList<Parameter>();
		for (int id : BOOLEAN_IDS) known.add(new ParameterBoolean(id, null, null));
		for (int id : BYTE_ARRAY_IDS) known.add(new ParameterByteArray(id, null, null));
		for (int id : CONSTANT_IDS) known.add(new ParameterConstant(id, null, null));
		for (int id : FLOAT_IDS) known.add(new ParameterFloat(id, null, null));
		for (int id : LONG_IDS) known.add(new ParameterLong(id, null, null));
		for (int id : SELECTION_LIST_IDS) known.add(new ParameterSelectionList(id, null, null, 0, 0));
		for (int id : TABLE_IDS) known.add(new ParameterTable(id, null, null, 0, 0));
		for (int id : TEXT_IDS) known.add(new ParameterText(id, null, null));
		for (Parameter parameter : known) {
			// Shown only once the extension supports it and makes it active
			parameter.setVisibility(Parameter.Visible.NOT_SUPPORTED);
			parameter.setLabel(""); // unnamed until the extension names it
		}
		// the names that the adapters give these parameters where they name them (the name of a new server too)
		ParameterList list = new ParameterList(known);
		for (String label : LABELS) {
			String[] idAndLabel = label.split(":");
			list.getParameter(Integer.parseInt(idAndLabel[0])).setLabel(idAndLabel[1]);
		}
		return list;
	}

	/**
	 * @return the parameter of the list with the given id, or null when there is none
	 */
	public static Parameter getParameter(ParameterList list, int id) {
		return list == null ? null : list.getParameter(id);
	}
}
