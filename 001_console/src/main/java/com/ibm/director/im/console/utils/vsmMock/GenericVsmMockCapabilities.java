/*
 * Builds mock capability parameters for a virtualization console. A static factory reads the host
 * type and returns the matching subclass, or null when no subclass matches. getCapabilities or
 * validate must run first, because they store the capability's id in m_iAction and its known
 * parameter list in m_knownParms, and every get* helper reads these. The create* helpers build new
 * parameters, while the get* helpers look a parameter up by id in that list and, when it is found,
 * overwrite its settings in place. Subclasses override getCapabilities and use these helpers to
 * shape each panel.
 */
package com.ibm.director.im.console.utils.vsmMock;

import com.ibm.director.im.common.interfaces.service.EditVSMockEnablement;
import com.ibm.director.vsm.common.capabilities.Capability;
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
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

@Copyright("\n\nLicensed Materials - Property of IBM\n"
		+ "\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n"
		+ "\nUS Government Users Restricted Rights - Use, duplication or"
		+ "\ndisclosure restricted by GSA ADP Schedule Contract with"
		+ "\nIBM Corp.\n\n\n")
public class GenericVsmMockCapabilities {
	
	/**
	 * Host type codes compared against EditVSMockEnablement.getHostType(). POWER_HMC and POWER_IVM
	 * both map to the same subclass, and the values 3 and 4 have no constant here, so the factory
	 * returns null for them.
	 */
	public static final int POWER_HMC = 0;
	public static final int POWER_IVM = 1;
	public static final int VMWARE = 2;
	public static final int ZVM = 5;
	public static final int KVM  = 6;
	public static final int ZENTERPRISE = 7;
	public static final int HYPERV = 8;

	/**
	 * Static, so every instance shares it, and each factory call overwrites it; the last call
	 * wins.
	 */
	public static int m_iHostType;
	
	/**
	 * Id of the capability last passed to getCapabilities or validate; subclasses branch on it to
	 * choose which panels to adjust.
	 */
	protected int m_iAction;
	/**
	 * Known parameters of that same capability. The get* helpers look ids up here and change the
	 * found objects in place, so it must be set before any of them runs, or a NullPointerException
	 * follows.
	 */
	protected ParameterList m_knownParms;

	/**
	 * Returns a new subclass instance for the current host type. Any type not listed falls through
	 * to null, so callers must check the result.
	 */
	public static GenericVsmMockCapabilities getVsmMockCapabilitiesInstance()
	{
		GenericVsmMockCapabilities newInstance = null;

		m_iHostType = EditVSMockEnablement.getHostType();
		
		if(	m_iHostType == POWER_HMC ||
			m_iHostType == POWER_IVM) {
			newInstance = new PowerVsmMockCapabilities();
		}
		else if(m_iHostType == VMWARE ) {
			newInstance = new VmwareVsmMockCapabilities();
		}
		else if(m_iHostType == ZVM){
			newInstance = new ZvmVsmMockCapabilities();			
		}
		else if(m_iHostType == KVM){
			newInstance = new KvmVsmMockCapabilities();			
		}
		else if(m_iHostType == ZENTERPRISE){
			newInstance = new ZEnterpriseVsmMockCapabilities();			
		}
		else if(m_iHostType == HYPERV){
			newInstance = new HyperVVsmMockCapabilities();			
		}
		
		return newInstance;
	}

	/**
	 * Records the action id and the known parameters and returns the same capability object.
	 * Overrides call this first so that the get* helpers have a list to search.
	 */
	public Capability getCapabilities(Capability capability) throws Exception {

		m_iAction = capability.getId();
		m_knownParms = capability.getKnownParameterList();

		return capability;
	}

	/**
	 * Only records the action id and the known parameters and performs no checks of its own.
	 */
	public void validate(Capability capability) throws VSMException {

		m_iAction = capability.getId();
		m_knownParms = capability.getKnownParameterList();

		return;
	}

	/**
	 * Derives the resource id and the property name from the label, and the instance name by
	 * appending "Instance"; for example, the label "memory" gives "memoryInstance". Two parameters
	 * with the same label therefore get the same resource id.
	 */
	private void setCommonParmFields(Parameter parm, Parameter.Visible visibility)
	{
		parm.setVisibility(visibility);
		parm.setResourceId(parm.getLabel());
		parm.setResourceInstanceName(parm.getLabel() + "Instance");
		parm.setPropertyName(parm.getLabel());

		return;
	}

	public ParameterText createParameterText(int id, String label, long min, long max,
																					 String value,
																					 Parameter.Visible visibility)
	{
		// The label is passed for both of the constructor's naming arguments, then the common
		// fields and the value are applied.
		ParameterText textParm = new ParameterText(id, label, label, min, max);
		setCommonParmFields(textParm, visibility);
		textParm.setValue(value);
		return textParm;
	}

	public ParameterText getParameterText(int id, long min, long max,
																				String value, Parameter.Visible visibility)
	{
		ParameterText textParm;

		// The cast assumes the id names a text parameter; a parameter of another type under that
		// id throws ClassCastException. A missing id returns null and changes nothing.
		textParm = (ParameterText)m_knownParms.getParameter(id);
		if(textParm != null)
		{
			textParm.setMin(min);
			textParm.setMax(max);
			textParm.setValue(value);

			setCommonParmFields(textParm, visibility);
		}
		return textParm;
	}

	public ParameterText getParameterText(int id, long min, long max,
																				String value, boolean validationRequired, Parameter.Visible visibility)
	{
		// Same lookup as the overload above; the validation flag is set only when the id was
		// found.
		ParameterText textParm = getParameterText(id, min, max, value, visibility);

		if(textParm != null)
			textParm.setValidationRequired(validationRequired);

		return textParm;
	}

	public ParameterLong createParameterLong(int id, String label, long min, long max,
																						long value,
																						Parameter.Visible visibility)
	{
		// Defaults to an increment of 0 with the LINEAR type, so callers of this form set no step.
		return createParameterLong(id, label, min, max, 0, ParameterLong.IncrementType.LINEAR, value, visibility);
	}

	public ParameterLong createParameterLong(int id, String label, long min, long max,
																						long increment, ParameterLong.IncrementType incrementType,
																						long value, Parameter.Visible visibility)
	{
		ParameterLong longParm  = new ParameterLong(id, label, label, min, max);

		setCommonParmFields(longParm, visibility);
		longParm.setValue(value);
		longParm.setIncrement(increment);
		longParm.setIncrementType(incrementType);

		return longParm;
	}

	public ParameterLong getParameterLong(int id, long min, long max,
																				long value, Parameter.Visible visibility)
	{
		return getParameterLong(id, min, max, 0, ParameterLong.IncrementType.LINEAR, value, visibility);
	}

	public ParameterLong getParameterLong(int id, long min, long max,
																				long increment, ParameterLong.IncrementType incrementType,
																				long value, Parameter.Visible visibility)
	{
		ParameterLong longParm;

		// Every field is overwritten, including the increment. The shorter overload therefore
		// resets the increment of an existing parameter to 0, and subclasses that need a step must
		// set it again afterwards.
		longParm = (ParameterLong)m_knownParms.getParameter(id);

		if(longParm != null)
		{
			longParm.setMin(min);
			longParm.setMax(max);
			longParm.setValue(value);
			longParm.setIncrement(increment);
			longParm.setIncrementType(incrementType);
			setCommonParmFields(longParm, visibility);
		}
		return longParm;
	}

	public ParameterFloat createParameterFloat(int id, String label, float min, float max,
																							float value ,
																							Parameter.Visible visibility)
	{
		// The increment defaults to 0, as in the long form.
		return createParameterFloat(id, label, min, max, 0, value, visibility);
	}

	public ParameterFloat createParameterFloat(int id, String label, float min, float max,
																							float increment,
																							float value, Parameter.Visible visibility)
	{
		ParameterFloat floatParm;

		floatParm = new ParameterFloat(id, label, label, min, max);

		setCommonParmFields(floatParm, visibility);
		floatParm.setValue(value);
		floatParm.setIncrement(increment);;

		return floatParm;
	}

	public ParameterFloat getParameterFloat(int id, float min, float max,
																					float value, Parameter.Visible visibility)
	{
		return getParameterFloat(id, min, max, 0, value, visibility);
	}

	public ParameterFloat getParameterFloat(int id, float min, float max,
																					float increment, float value,
																					Parameter.Visible visibility)
	{
		ParameterFloat floatParm;

		// Same cast rule as the other lookups: the id must name a float parameter, or a
		// ClassCastException is thrown.
		floatParm = (ParameterFloat)m_knownParms.getParameter(id);

		if(floatParm != null)
		{
			floatParm.setMin(min);
			floatParm.setMax(max);
			floatParm.setValue(value);
			floatParm.setIncrement(increment);
			setCommonParmFields(floatParm, visibility);
		}
		return floatParm;
	}

	public ParameterBoolean createParameterBoolean(int id, String label, boolean value,
																								Parameter.Visible visibility)
	{
		ParameterBoolean booleanParm;

		booleanParm = new ParameterBoolean(id, label, label);

		setCommonParmFields(booleanParm, visibility);
		booleanParm.setValue(value);

		return booleanParm;
	}

	public ParameterBoolean getParameterBoolean(int id, boolean value,
																							Parameter.Visible visibility)
	{
		ParameterBoolean booleanParm;

		// Boolean parameters carry no range, so only the value and the common fields change.
		booleanParm = (ParameterBoolean)m_knownParms.getParameter(id);

		if(booleanParm != null)
		{
			booleanParm.setValue(value);
			setCommonParmFields(booleanParm, visibility);
		}
		return booleanParm;
	}

	public ParameterConstant createParameterConstant(int id, String label,
																									Parameter.Visible visibility)
	{
		ParameterConstant constantParm;

		constantParm = new ParameterConstant(id,label, label);

		setCommonParmFields(constantParm, visibility);

		return constantParm;
	}

	public ParameterConstant getParameterConstant(int id, Parameter.Visible visibility)
	{
		ParameterConstant constantParm;

		// Constants have no value or range to set; only the visibility and the naming fields are
		// applied.
		constantParm = (ParameterConstant)m_knownParms.getParameter(id);

		if(constantParm != null)
		{
			setCommonParmFields(constantParm, visibility);
		}
		return constantParm;
	}

	public ParameterByteArray createParameterByteArray(int id, String label,
																											byte[] value,
																											Parameter.Visible visibility)
	{
		ParameterByteArray byteParm;

		byteParm = new ParameterByteArray(id, label, label);
		setCommonParmFields(byteParm, visibility);
		byteParm.setValue(value);

		return byteParm;
	}

	public ParameterByteArray getParameterByteArray(int id, byte[] value,
																									Parameter.Visible visibility)
	{
		ParameterByteArray byteParm;

		// The given array is passed to setValue only when the id is found; otherwise null is
		// returned and nothing changes.
		byteParm = (ParameterByteArray)m_knownParms.getParameter(id);

		if(byteParm != null)
		{
			byteParm.setValue(value);
			setCommonParmFields(byteParm, visibility);
		}
		return byteParm;
	}

	/**
	 * Builds the options first, then marks the chosen ones. Each entry of selections is an index
	 * into itemIds; for example, items A, B, C with selections {2, 0} set the values to C and then
	 * A. An index outside the items throws ArrayIndexOutOfBoundsException.
	 */
	public ParameterSelectionList createParameterSelectionList(int id, String label,
																												long min, long max,
																												String[] itemIds, String[] itemLabels,
																												int[] selections,
																												Parameter.Visible visibility)
	{
		ParameterSelectionList selListParm;

		selListParm = createParameterSelectionList(id, label, min, max, itemIds, itemLabels, visibility);

		// With no items, no values are set; an empty selections array also leaves the values unset
		// because of the length check below.
		if(selListParm != null && selListParm.getOptions() != null
				&& selListParm.getOptions().getSelections().length > 0)
		{
			Selection[] options = selListParm.getOptions().getSelections();
			Selection[] values = new Selection[selections.length];
			for(int i = 0; i < selections.length; i++)
			values[i] = options[selections[i]];
			if(values.length > 0) 
				selListParm.setValues(new SelectionList(values));
		}

		return selListParm;
	}

	public ParameterSelectionList createParameterSelectionList(int id, String label,
																												long min, long max,
																												String[] itemIds, String[] itemLabels,
																												Parameter.Visible visibility)
	{
		ParameterSelectionList selListParm = new ParameterSelectionList(id, label, label, min, max);
		setCommonParmFields(selListParm, visibility);
		Selection selItem = null;
		// itemLabels must be at least as long as itemIds, because each option pairs the id and the
		// label at the same index.
		Selection options[] = new Selection[itemIds.length];
		for(int i = 0; i < itemIds.length; i++){
			selItem = new Selection(itemIds[i], itemLabels[i]);
			options[i] = selItem;
		}
		selListParm.setOptions(new SelectionList(options));
		return selListParm;
	}
	/**
	 * Lookup counterpart of the creator above. It follows the same index rule for selections and
	 * returns null when the id is unknown.
	 */
	public ParameterSelectionList getParameterSelectionList(int id, long min, long max,
																													String[] itemIds, String[] itemLabels,
																													int[] selections,
																													Parameter.Visible visibility)
	{
		ParameterSelectionList selListParm;

		selListParm = getParameterSelectionList(id, min, max, itemIds, itemLabels, visibility);

		if(selListParm != null && selListParm.getOptions() != null
				&& selListParm.getOptions().getSelections().length > 0)
		{
			Selection[] options = selListParm.getOptions().getSelections();
			Selection[] values = new Selection[selections.length];
			for(int i = 0; i < selections.length; i++)
			values[i] = options[selections[i]];
			if(values.length > 0) 
				selListParm.setValues(new SelectionList(values));
		}

		return selListParm;
	}

	public ParameterSelectionList getParameterSelectionList(int id, long min, long max,
																													String[] itemIds, String[] itemLabels,
																													Parameter.Visible visibility)
	{
		ParameterSelectionList selListParm;

		// When the id is found, the options are rebuilt from the new items and min and max are
		// overwritten; otherwise null comes back untouched.
		selListParm = (ParameterSelectionList)m_knownParms.getParameter(id);

		if(selListParm != null)
		{
			setCommonParmFields(selListParm, visibility);
			selListParm.setMin(min);
			selListParm.setMax(max);
			Selection selItem = null;
			Selection options[] = new Selection[itemIds.length];
			for(int i = 0; i < itemIds.length; i++){
				selItem = new Selection(itemIds[i], itemLabels[i]);
				options[i] = selItem;
			}
			selListParm.setOptions(new SelectionList(options));
		}
		
		return selListParm;
	}
	
	/**
	 * Returns the label of the first selected item, or an empty string when nothing is selected or
	 * the first slot is null. The list argument itself must not be null. Appending "" turns a null
	 * label into the text "null".
	 */
	public String getValueFromSelectionList(ParameterSelectionList selectionList) {
		
		String value="";
		SelectionList  selItemsList = selectionList.getValues();
		Selection[] selItems = null;
		
		if(selItemsList != null ){
			selItems = selItemsList.getSelections();
		}
			
		if(selItems != null && selItems.length > 0 && selItems[0] != null ){
			value = selItems[0].getLabel() + "";
		}
		
		return value;
	}

	public ParameterTable getParameterTable(int id, long min, long max,
																					Parameter.Visible visibility)
	{
		ParameterTable tableParm;

		// Unlike the other lookups, this sets the visibility directly and skips
		// setCommonParmFields, so the table's resource id and property name stay as they were.
		tableParm = (ParameterTable)m_knownParms.getParameter(id);

		if(tableParm != null)
		{
			tableParm.setMin(min);
			tableParm.setMax(max);
			tableParm.setVisibility(visibility);
		}
		return tableParm;
	}

	public ParameterTable getParameterTable(int id, long min, long max,
																					Vector<GenericColumnHeading> headings,
																					ParameterList[] rows,
																					Parameter.Visible visibility)
	{
		ParameterTable tableParm;

		// Headings are applied first, then the row options are replaced with a list built from the
		// given rows.
		tableParm = getParameterTable(id, min, max, visibility);
		if(tableParm != null)
		{
			setTableColumnHeaders(tableParm, headings);
			tableParm.setOptions(new ParameterList(rows));
		}
		return tableParm;
	}

	public ParameterTable getParameterTable(int id, long min, long max,
																					Vector<GenericColumnHeading> headings,
																					ParameterList[] rows,
																					ParameterList[] selectedRows,
																					Parameter.Visible visibility)
		{
			ParameterTable tableParm;

			// Builds on the previous overload and then sets the selected rows as the table's
			// values.
			tableParm = getParameterTable(id, min, max, headings, rows, visibility);
			if(tableParm != null)
			{
				tableParm.setValues(new ParameterList(selectedRows));
			}
			return tableParm;
		}

	/**
	 * Scans the row in order and returns the value of the first cell that has the id and a handled
	 * type. A cell of another type, such as a constant, is passed over and the scan goes on.
	 * Returns an empty string when nothing matches.
	 */
	public String getParameterValueAsString(Parameter[] row, int parmId)
	{
		for (Parameter cell : row)
		{
			if (cell.getId() == parmId)
			{
				if (cell instanceof ParameterText)
				{
					return ((ParameterText) cell).getValue();
				}
				else if (cell instanceof ParameterBoolean)
				{
					return String.valueOf(((ParameterBoolean) cell).getValue());
				}
				else if (cell instanceof ParameterLong)
				{
					return String.valueOf(((ParameterLong) cell).getValue());
				}
				else if (cell instanceof ParameterFloat)
				{
					return String.valueOf(((ParameterFloat) cell).getValue());
				}
				else if (cell instanceof ParameterSelectionList)
				{
					return GenericVsmMockCapabilities.this.getValueFromSelectionList((ParameterSelectionList) cell);
				}
			}
		}
		return "";
	}

	/**
	 * An inner, non-static class, so it needs an enclosing instance: it is written as instance.new
	 * GenericColumnHeading(label, type).
	 */
	public class GenericColumnHeading {

		public String label;
		public ParameterTable.ColumnType type;
		public GenericColumnHeading(String label, ParameterTable.ColumnType type)
		{
			this.label = label;
			this.type = type;
		}
	}

	/**
	 * An empty vector leaves the table's headings untouched. Otherwise each heading is turned into
	 * a table heading, in order, with "cli" as its second argument, and the whole list is set at
	 * once.
	 */
	public void setTableColumnHeaders(ParameterTable table, Vector<GenericColumnHeading> columnHeadings)
	{
		List<ParameterTable.ColumnHeading> headings = new ArrayList<ParameterTable.ColumnHeading>();
		GenericColumnHeading columnHeading;
		if (!columnHeadings.isEmpty())
		{
			for (int i=0; i<columnHeadings.size(); i++)
			{
				columnHeading = columnHeadings.get(i);
				headings.add(table.new ColumnHeading(columnHeading.label, "cli", columnHeading.type));
			}	
			table.setColumnHeadingList(headings);
		}
		return;
	}

}
