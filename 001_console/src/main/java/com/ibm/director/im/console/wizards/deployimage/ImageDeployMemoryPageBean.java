package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

/**
 * The memory page of the z/VM virtual server: the initial (79) and maximum (80) memory tables
 * of the capability, one row a unit (unit id 1, unit name 2, size 3 with its bounds). The user
 * picks a unit and a size for each; the assigned memory of a running server is its initial one.
 */
public class ImageDeployMemoryPageBean extends GenericUIBean implements ITabbedPanelPage, IWizardSubstepPage {

	public static final String PAGE_NAME = "imageDeployMemoryPageBean";
	public static final int INITIAL_MEMORY_TABLE = 79;
	public static final int MAXIMUM_MEMORY_TABLE = 80;
	private static final int UNIT_ID = 1;
	private static final int UNIT_NAME = 2;
	private static final int SIZE = 3;

	/** One memory setting: its table, chosen unit row and size. */
	private static final class Memory {
		ParameterTable table;
		String unit;
		String size;

		ParameterList row() {
			ParameterList[] rows = table == null || table.getOptions() == null ? null : table.getOptions().getNestedParameterLists();
			if (rows == null) {
				return null;
			}
			for (ParameterList row : rows) {
				if (String.valueOf(((ParameterText) row.getParameter(UNIT_ID)).getValue()).equals(unit)) {
					return row;
				}
			}
			return rows.length > 0 ? rows[0] : null;
		}

		List<SelectItem> units() {
			List<SelectItem> items = new ArrayList<SelectItem>();
			ParameterList[] rows = table == null || table.getOptions() == null ? null : table.getOptions().getNestedParameterLists();
			for (int i = 0; rows != null && i < rows.length; i++) {
				items.add(new SelectItem(((ParameterText) rows[i].getParameter(UNIT_ID)).getValue(),
						((ParameterText) rows[i].getParameter(UNIT_NAME)).getValue()));
			}
			return items;
		}

		String range() {
			ParameterList row = row();
			ParameterLong size = row == null ? null : (ParameterLong) row.getParameter(SIZE);
			return size == null ? "" : size.getMin() + " - " + size.getMax();
		}

		void load(ParameterTable t) {
			table = t;
			unit = null;
			size = null;
			ParameterList[] selected = t == null || t.getValues() == null ? null : t.getValues().getNestedParameterLists();
			ParameterList row = selected != null && selected.length > 0 ? selected[0] : row();
			if (row != null) {
				unit = ((ParameterText) row.getParameter(UNIT_ID)).getValue();
				size = String.valueOf(((ParameterLong) row.getParameter(SIZE)).getValue());
			}
		}

		/** Null when valid, else the key of the message. */
		String check() {
			ParameterList row = row();
			if (row == null) {
				return null;
			}
			ParameterLong bounds = (ParameterLong) row.getParameter(SIZE);
			try {
				long value = Long.parseLong(size.trim());
				return value < bounds.getMin() || value > bounds.getMax() ? "MemoryOutOfRange" : null;
			} catch (RuntimeException e) {
				return "NumericValueRequired";
			}
		}

		/** The table with the chosen unit row and size as its value. */
		ParameterTable save() {
			ParameterList row = row();
			if (row != null && check() == null) {
				((ParameterLong) row.getParameter(SIZE)).setValue(Long.parseLong(size.trim()));
				table.setValues(new ParameterList(new ParameterList[] {row}));
			}
			return table;
		}
	}

	private final Memory m_initial = new Memory();
	private final Memory m_maximum = new Memory();

	public static ImageDeployMemoryPageBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (ImageDeployMemoryPageBean) fc.getApplication().createValueBinding("#{" + PAGE_NAME + "}").getValue(fc);
	}

	@Override
	public String getPageName() {
		return PAGE_NAME;
	}

	@Override
	public String getWizardTitle() {
		return ImageConsoleStringFetcher.getString("MemoryPageTitle");
	}

	/** Hidden when the capability has no initial memory table. */
	@Override
	public boolean isHidden() {
		return m_initial.table == null || m_initial.table.getVisibility() == Parameter.Visible.NOT_SUPPORTED;
	}

	@Override
	public ParameterList getKnownParameters(int action) {
		List<Parameter> known = new ArrayList<Parameter>();
		known.add(new ParameterTable(INITIAL_MEMORY_TABLE, "Initial memory", "Initial memory", 0, 1));
		known.add(new ParameterTable(MAXIMUM_MEMORY_TABLE, "Maximum memory", "Maximum memory", 0, 1));
		return new ParameterList(known);
	}

	@Override
	public void loadDataFromCapabilityObject(Capability capability) {
		super.loadDataFromCapabilityObject(capability);
		ParameterList known = capability == null ? null : capability.getKnownParameterList();
		if (known != null) {
			m_initial.load((ParameterTable) known.getParameter(INITIAL_MEMORY_TABLE));
			m_maximum.load((ParameterTable) known.getParameter(MAXIMUM_MEMORY_TABLE));
		}
	}

	@Override
	public List<Parameter> getSettingsFromBean() {
		List<Parameter> settings = new Vector<Parameter>();
		if (m_initial.table != null) {
			settings.add(m_initial.save());
		}
		if (m_maximum.table != null) {
			settings.add(m_maximum.save());
		}
		return settings;
	}

	/** Each size must be a number within its unit's bounds, and the initial one at most the maximum (same unit). */
	@Override
	public PageStatus validate(boolean displayMessages) {
		String error = m_initial.table == null ? null : m_initial.check();
		if (error == null && m_maximum.table != null) {
			error = m_maximum.check();
		}
		if (error == null && m_maximum.table != null && m_initial.unit != null && m_initial.unit.equals(m_maximum.unit)
				&& Long.parseLong(m_initial.size.trim()) > Long.parseLong(m_maximum.size.trim())) {
			error = "InitialMemoryExceedsMaximum";
		}
		if (error != null) {
			if (displayMessages) {
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString(error));
			}
			return PageStatus.ERROR;
		}
		return PageStatus.VALID;
	}

	@Override
	public void reset() {
		super.reset();
		m_initial.load(null);
		m_maximum.load(null);
	}

	public List<CommonSummaryTableNode> getSummary() {
		List<CommonSummaryTableNode> rows = new ArrayList<CommonSummaryTableNode>();
		rows.add(new CommonSummaryTableNode(getInitialMemoryLabel(), m_initial.size + " " + m_initial.unit));
		if (m_maximum.table != null) {
			rows.add(new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("MaximumMemoryLabel"), m_maximum.size + " " + m_maximum.unit));
		}
		return rows;
	}

	public String getInitialMemory() { return m_initial.size; }
	public void setInitialMemory(String size) { m_initial.size = size; }
	public String getInitialUnit() { return m_initial.unit; }
	public void setInitialUnit(String unit) { m_initial.unit = unit; }
	public List<SelectItem> getInitialUnits() { return m_initial.units(); }
	public String getInitialUnitsRange() { return m_initial.range(); }
	public String getInitialMemoryLabel() { return ImageConsoleStringFetcher.getString("InitialMemoryLabel"); }
	public boolean isInitialRendered() { return m_initial.table != null; }
	public boolean isInitialMemoryDisabled() { return isEditVSActiveSettings(); }
	public boolean isInitialUnitsDiabled() { return isEditVSActiveSettings(); }

	public String getMaxMemory() { return m_maximum.size; }
	public void setMaxMemory(String size) { m_maximum.size = size; }
	public String getMaxUnit() { return m_maximum.unit; }
	public void setMaxUnit(String unit) { m_maximum.unit = unit; }
	public List<SelectItem> getMaxUnits() { return m_maximum.units(); }
	public String getMaxUnitsRange() { return m_maximum.range(); }
	public boolean isMaximumRendered() { return m_maximum.table != null; }
	public boolean isMaxMemoryDisabled() { return isEditVSActiveSettings(); }
	public boolean isMaxUnitsDisabled() { return isEditVSActiveSettings(); }

	/** The memory a running server has now: its initial memory, shown when its active settings are edited. */
	public String getAssignedMemory() { return m_initial.size; }
	public void setAssignedMemory(String size) { m_initial.size = size; }
	public String getAssignedUnit() { return m_initial.unit; }
	public void setAssignedUnit(String unit) { m_initial.unit = unit; }
	public List<SelectItem> getAssignedUnits() { return m_initial.units(); }
	public String getAssignedUnitsRange() { return m_initial.range(); }
	public String getAssignedMemoryLabel() { return ImageConsoleStringFetcher.getString("AssignedMemoryLabel"); }
	public boolean isAssignedRendered() { return isEditVSActiveSettings(); }
	public boolean isAssignedUnitsRendered() { return isEditVSActiveSettings(); }
	public boolean isAssignedUnitsDisabled() { return false; }

	public boolean isServerActive() { return isEditVSActiveSettings(); }
	public String getServerActiveMessage() { return ImageConsoleStringFetcher.getString("EditVS_ActiveMemoryMessage"); }
	public boolean isMessageRendered() { return isEditVSActiveSettings(); }
	public String getPrompt() { return ImageConsoleStringFetcher.getString("MemoryPagePrompt"); }
	public boolean isPromptRendered() { return !isEditVSActiveSettings(); }
	public boolean isValidationButtonRendered() { return getContainerType() == CONTAINER_EDIT_VS; }
	public boolean isLinkRendered() { return false; }

	public void handleInitialValueChange(ValueChangeEvent event) { m_initial.unit = String.valueOf(event.getNewValue()); }
	public void handleMaxValueChange(ValueChangeEvent event) { m_maximum.unit = String.valueOf(event.getNewValue()); }
	public void handleAssignedValueChange(ValueChangeEvent event) { m_initial.unit = String.valueOf(event.getNewValue()); }

	/** Checks the page now (the page's Validate button). */
	public String handleValidationButton() {
		validate(true);
		return null;
	}

	public String launchExtendedMgmtUI() {
		return "";
	}
}
