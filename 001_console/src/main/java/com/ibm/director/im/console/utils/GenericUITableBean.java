package com.ibm.director.im.console.utils;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.text.NumberFormat;
import java.util.List;
import java.util.Vector;

/**
 * This is a base class to provide a conventional way to handle fixed table UI components.
 * If a panel contains multiple tables, this bean does not apply. 
 *
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public abstract class GenericUITableBean extends GenericUIBean {

	/**
	 * Data management
	 */
	protected ParameterTable m_tableParm = null;

	/**
	 * Stays NOT_SUPPORTED while no table parameter is found, which keeps the table hidden.
	 */
	protected Parameter.Visible m_tableVisibility = Parameter.Visible.NOT_SUPPORTED;

	protected boolean m_bTableIsEditable = false;

	protected boolean m_bHidden = true;

	protected NumberFormat m_numberFormat;
	
	/*
	 * This is the number of selected rows in the underlying table.
	 */
	private int nbrSelectedRows = 0;

	/**
	 * Subclasses return the ID of their table parameter in the capability's known parameter list.
	 */
	protected int getParameterId() {
		return 0;
	}

	@Override
	public boolean isHidden() {
		return m_bHidden;
	}

	@Override
	public void setHidden(boolean hidden) {
		m_bHidden = hidden;
	}

	protected abstract String getComponent();

	protected String getBeanName() {
		return "nonExistentBeanName";
	}

	public String getHomeParms() {
		// The three parts are joined with commas, for example "Disks,diskBean,diskTable", so a
		// comma inside any part could not be told apart from a separator.
		return getTableTitle() + "," + getBeanName() + "," + getComponent();
	}

	protected String getMinimumSelectionError() {
		return "ERROR_MSG_TABLE_ITEM_MUST_BE_SELECTED";
	}

	protected String getMaximumSelectionError() {
		return "ERROR_MSG_MAXIMUM_TABLE_SELECTION_EXCEEDED";
	}

	public List<Object> getInitialSelection() {
		return JSFUtils.getPreSelectedNodes(getComponent());
	}

	/**
	 * Override this method to specify the fullpath <service>.<tabCategoryId>.<buttonID> for the
	 * task to launch when adding a new item to the table.
	 * 
	 * @return fullpath <service>.<tabCategoryId>.<buttonID>
	 */
	/**
	 * Override this method to name the tasks of the manageable elements of the rows that the
	 * table offers; none by default.
	 */
	public List<String> getCustomMETaskIDs() {
		return null;
	}

	public String getAddTaskID() {
		return null;
	}

	/**
	 * Override this method to specify the fullpath <service>.<tabCategoryId>.<buttonID> for the
	 * task to launch when editing an existing item in the table.
	 * 
	 * @return fullpath <service>.<tabCategoryId>.<buttonID>
	 */
	public String getEditTaskID() {
		return null;
	}

	/**
	 * Override this method to specify the fullpath <service>.<tabCategoryId>.<buttonID> for the
	 * task to launch when removing an existing item from the table.
	 * 
	 * @return fullpath <service>.<tabCategoryId>.<buttonID>
	 */
	public String getRemoveTaskID() {
		return null;
	}

	/**
	 * Override this method to ONLY supply custom task logic enablement. The default enablement rule
	 * is "NONE".
	 * 
	 * @return "NONE", "MULTI_SELECT", "SINGLE_SELECT", "NODE_SELECTED", "LEAF_NODE_SELECTED"
	 */
	public String getCustomButtomEnablementRule() {
		return "NONE";
	}

	/**
	 * Override this method to supply custom task ID. The default is null.
	 * 
	 * @return fullpath <service>.<tabCategoryId>.<buttonID>
	 */
	public String getCustomTaskID() {
		return null;
	}

	@Override
	public void loadDataFromCapabilityObject(Capability capability) {
		m_numberFormat = NumberFormat.getInstance(IMConsoleBaseBean.getLocale());
		ParameterList knownParms = capability.getKnownParameterList();
		// The cast throws ClassCastException if the parameter with this ID is not a table. A
		// missing parameter leaves m_tableParm null and resets m_tableVisibility to
		// NOT_SUPPORTED.
		m_tableParm = (ParameterTable) knownParms.getParameter(getParameterId());

		// if the table parameter is not present or hidden, do not reveal the table to the UI
		if (m_tableParm != null) {
			m_tableVisibility = m_tableParm.getVisibility();
		} else {
			m_tableVisibility = Parameter.Visible.NOT_SUPPORTED;
		}

		m_bHidden = m_tableVisibility == Parameter.Visible.NOT_SUPPORTED
				|| m_tableVisibility == Parameter.Visible.HIDDEN;
		// Editability is evaluated only for a shown table. A hidden table keeps the previous flag.
		if (!m_bHidden) {
			m_bTableIsEditable = TableUtility.isEditable(m_tableParm);
		}

	}

	@Override
	public void save() {

		if (m_bTableIsEditable) {
			m_tableParm = TableUtility.updateEditableTableCells(getComponent(), m_tableParm);
		}

		// A table that saves all rows, or that allows no selection (max 0), stores every option as
		// its value. Otherwise only the selected rows are stored.
		if (m_tableParm.getSaveAllRows() || m_tableParm.getMax() == 0) {
			m_tableParm.setValues(m_tableParm.getOptions());
		} else {
			justSaveSelectedRows();
		}
	}

	public void saveSelectedRows() {
		if (m_bTableIsEditable) {
			m_tableParm = TableUtility.updateEditableTableCells(getComponent(), m_tableParm);
		}
		justSaveSelectedRows();
	}

	private void justSaveSelectedRows() {
		// With a navigator collection the selection is read from the UI. Otherwise the count is
		// taken from values already stored on the parameter.
		if (JSFUtils.getNavCollection(getComponent()) != null) {
			ParameterList selectedRows = JSFUtils.getSelectedNodes(getComponent());
			// nbrSelectedRows changes only when nested lists exist, so otherwise it keeps its last
			// count.
			if (selectedRows!=null && selectedRows.getNestedParameterLists()!=null)
				this.nbrSelectedRows = selectedRows.getNestedParameterLists().length;
			m_tableParm.setValues(selectedRows);
		} else if (m_tableParm!=null) { 
			if (m_tableParm.getValues()!=null && m_tableParm.getValues().getNestedParameterLists()!=null)
				this.nbrSelectedRows = m_tableParm.getValues().getNestedParameterLists().length;
		}
	}

	@Override
	public PageStatus validate(boolean OnPageNext) {
		// if the table is representing data it needs to validate the tableParm object contained in the bean.
		if (!isHidden()) {

			ParameterText validationType = new ParameterText(285,
					"validation type", "validation type");

			ParameterText pageToBeValidated = new ParameterText(
					286, "requesting Page", "requesting page");

			// setHidden can show the bean even when the capability has no table parameter. In that
			// case the table save and row checks are skipped and only the page is validated.
			if (m_tableVisibility != Parameter.Visible.NOT_SUPPORTED) {
				// save runs first so the stored values and nbrSelectedRows reflect the current UI
				// before validateRowSelection checks them.
				save();

				if (validateRowSelection() != PageStatus.VALID) {
					return PageStatus.ERROR;
				}

				// if no field validation required, skip the field validation
				if (m_tableParm.isValidationRequired()) {
					validationType.setValue("FIELD");
					pageToBeValidated.setValue(this.getPageToBeValidatedID());

					boolean isValid = validateToResourceFeature(validationType, pageToBeValidated,
							m_tableParm, null);
					if (!isValid) {
						return PageStatus.ERROR;
					}
				}
			}

			// validate the page without the table object
			validationType.setValue("PAGE");
			pageToBeValidated.setValue(this.getPageToBeValidatedID());
			boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, null, null);
			if (!isValid) {
				return PageStatus.ERROR;
			}
		}
		return PageStatus.VALID;
	}

	protected PageStatus validateRowSelection() {

		// This check rejects only an empty selection when min is above 0.
		if (m_tableParm.getMin() > 0 && nbrSelectedRows == 0) {
			displayTMSMessage(getMinimumSelectionError());
			return PageStatus.ERROR;
		}

		// The limit is formatted with m_numberFormat, so loadDataFromCapabilityObject must run
		// before validation. For example, max 3 with 4 rows selected reports "3".
		if (nbrSelectedRows > m_tableParm.getMax()) {
			Object[] args = new Object[1];
			args[0] = m_numberFormat.format(m_tableParm.getMax());
			displayTMSMessage(getMaximumSelectionError(), args);
			return PageStatus.ERROR;
		}
		
		return PageStatus.VALID;
	}

	protected PageStatus validateTable() {

		// validate the column as a field  
		if (m_tableParm.isValidationRequired()) {
			if (!validateField(m_tableParm, null)) {
				return PageStatus.ERROR;
			}
		}

		return PageStatus.VALID;
	}

	protected PageStatus validatePage() {

		//Validate the beans page only if it is not hidden. DO NOT check if inbounds tables values
		//contain options or not.  Active tables get loaded using a background task so allow the
		// selection to count for "select up to N" even if inbounds table options are empty.
		if (!isHidden()) {
			Vector<Parameter> parms = new Vector<Parameter>();

			parms.addAll(getSettingsFromBean());

			ParameterList list = new ParameterList(parms);

			// A temporary capability that only carries the bean's settings to validateStep.
			Capability capability = new Capability(
					4,
					"Create Virtual Server", "Create Virtual Server task", list);

			CustomizationCollection cust = new CustomizationCollection();
			cust.setCapabilities(capability);

			return validateStep(cust);
		}
		return PageStatus.VALID;
	}

	public String getSelectionPolicy() {
		String selectionPolicy = "single";
		if (m_tableParm != null) {
			long max = m_tableParm.getMax();
			// max 0 gives "none", 1 gives "single" and 2 or more gives "multiple". A negative max,
			// or no table at all, falls back to "single".
			if (max == 0) {
				selectionPolicy = "none";
			} else if (max == 1) {
				selectionPolicy = "single";
			} else if (max > 1) {
				selectionPolicy = "multiple";
			}
		}
		return selectionPolicy;
	}

	public ParameterTable getTableParm() {
		return m_tableParm;
	}

	public void setTableParm(ParameterTable tableParm) {
		m_tableParm = tableParm;
	}

	public int getNumberOfSelectedRows() {
		return nbrSelectedRows;
	}

	protected String getTableTitle() {
		return getWizardTitle();
	}

	/**
	 * Override this method to return the persistence key to use 
	 * for the specified UI Table column.  See the following examples
	 * 
	 * 		return this.TASK_ID + PersistentStore.KEY_SPACER + "myTableComponentId"; 
	 * 		return "com.ibm.director.im.console.common.task.DrawerTabSetDrillDownTask_2" + PersistentStore.KEY_SPACER + "assignedTableKey";
	 * 		return this.getClass().getName()+":"+this.getComponent();
	 * 
	 * If persistence is not desired for the table then return null.
	 */
	public String getColumnPersistenceKey() {
		return null;
	}

}
