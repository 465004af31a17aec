/*
 * Backs the memory page of the deploy wizard and the edit virtual server panel. It holds three
 * Memory settings (initial, maximum and assigned), and each works either from a capability table
 * of unit rows or from a long value with a unit selection list. loadDataFromCapabilityObject fills
 * them from the capability's known parameters, the JSF getters and setters edit their size and
 * unit strings, validate checks them through Memory.check, and getSettingsFromBean writes them
 * back as parameters. When the capability offers a visible assigned long at id 3, the settings
 * switch to the value form; otherwise initial and maximum use tables 79 and 80, and the assigned
 * accessors fall through to the initial setting.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.MemoryUnitsUtility;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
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
 * The memory page of the virtual server: the z/VM initial (79) and maximum (80) memory tables
 * of the capability, one row a unit (unit id 1, unit name 2, size 3 with its bounds), or the
 * minimum (1), assigned (3) and maximum (2) memory with their units (48, 5, 51; the assigned units
 * are 50 in the edit's capability, 1) that the Power and zManager adapters give. The user picks a
 * unit and a size for each; the assigned memory of a running z/VM server is its initial one.
 */
public class ImageDeployMemoryPageBean extends GenericUIBean implements ITabbedPanelPage, IWizardSubstepPage {

	public static final String PAGE_NAME = "imageDeployMemoryPage";
	public static final String BEAN_NAME = "imageDeployMemoryPageBean";
	/**
	 * Parameter ids of the initial and maximum memory tables in the capability's known parameter
	 * list; getKnownParameters requests them and loadDataFromCapabilityObject reads them.
	 */
	public static final int INITIAL_MEMORY_TABLE = 79;
	public static final int MAXIMUM_MEMORY_TABLE = 80;
	/**
	 * Parameter ids inside each unit row of those tables: the unit id text, its display name text,
	 * and the size long whose min and max are that unit's bounds.
	 */
	private static final int UNIT_ID = 1;
	private static final int UNIT_NAME = 2;
	private static final int SIZE = 3;

	/** One memory setting: its table, chosen unit row and size, or its value and unit list. */
	private static final class Memory {
		/**
		 * At most one of table and value is non-null: table form when loaded from a table, value
		 * form when loaded from a long, and both null when the setting is absent. units is only
		 * read while value is set.
		 */
		ParameterTable table;
		ParameterLong value;
		ParameterSelectionList units;
		/**
		 * unit and size are the page's own string state, bound to the input fields; size may hold
		 * any text until check parses it.
		 */
		String unit;
		String size;

		/**
		 * Switches to the value form; v must be non-null. size becomes the current value as text,
		 * and unit the first selected id of the unit list, or "MB" when the list is missing or has
		 * no selection.
		 */
		void load(ParameterLong v, ParameterSelectionList u) {
			table = null;
			value = v;
			units = u;
			size = String.valueOf(v.getValue());
			Selection[] chosen = u == null || u.getValues() == null ? null : u.getValues().getSelections();
			unit = chosen != null && chosen.length > 0 ? chosen[0].getId() : "MB";
		}

		/** The size in the unit of the value's bounds (the first unit offered). */
		long base() {
			// Converts from the chosen unit to the id of the first offered unit; with no options
			// it converts to the chosen unit itself. A non-numeric or null size throws here, and
			// check turns that into its numeric-required key.
			Selection[] all = units == null || units.getOptions() == null ? null : units.getOptions().getSelections();
			return MemoryUnitsUtility.convertUnits(Long.parseLong(size.trim()), unit, all != null && all.length > 0 ? all[0].getId() : unit, false);
		}

		/**
		 * Returns the option row whose unit id equals the chosen unit. With no match, including a
		 * null unit, it falls back to the first row, so bounds and save use some row whenever the
		 * table has rows; it returns null when the table, its options or its rows are missing or
		 * empty.
		 */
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

		/**
		 * Builds the unit drop-down from whichever form is active: the unit list options in value
		 * form, or each row's id and name in table form. With neither form both loops are skipped
		 * and the list is empty.
		 */
		List<SelectItem> units() {
			List<SelectItem> items = new ArrayList<SelectItem>();
			for (int i = 0; value != null && units != null && units.getOptions() != null && i < units.getOptions().size(); i++) {
				items.add(new SelectItem(units.getOptions().getSelections()[i].getId(), units.getOptions().getSelections()[i].getLabel()));
			}
			ParameterList[] rows = table == null || table.getOptions() == null ? null : table.getOptions().getNestedParameterLists();
			for (int i = 0; rows != null && i < rows.length; i++) {
				items.add(new SelectItem(((ParameterText) rows[i].getParameter(UNIT_ID)).getValue(),
						((ParameterText) rows[i].getParameter(UNIT_NAME)).getValue()));
			}
			return items;
		}

		/**
		 * Bounds text such as "512 - 4096": from the value in value form, else from the size
		 * parameter of the row matching the chosen unit, or empty when there is no row.
		 */
		String range() {
			if (value != null) {
				return value.getMin() + " - " + value.getMax();
			}
			ParameterList row = row();
			ParameterLong size = row == null ? null : (ParameterLong) row.getParameter(SIZE);
			return size == null ? "" : size.getMin() + " - " + size.getMax();
		}

		/**
		 * Switches to the table form. The first selected row of the table's values sets unit and
		 * size; otherwise row() supplies the first option row, because unit is null at that point.
		 * With a null table, unit and size stay null, which is how reset and the assigned setting
		 * clear their state.
		 */
		void load(ParameterTable t) {
			table = t;
			value = null;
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
			if (value != null) {
				try {
					// Value form compares base(), the size converted to the bounds' unit, so a
					// number typed in another unit is measured against the value's min and max.
					return base() < value.getMin() || base() > value.getMax() ? "DEPLOY_WIZARD_MEMORY_RANGE_ERROR" : null;
				} catch (RuntimeException e) {
					return "NumericValueRequired";
				}
			}
			// Table form compares the size in its own unit against the matching row's bounds; with
			// no rows there is nothing to check and the setting counts as valid.
			ParameterList row = row();
			if (row == null) {
				return null;
			}
			ParameterLong bounds = (ParameterLong) row.getParameter(SIZE);
			try {
				long value = Long.parseLong(size.trim());
				return value < bounds.getMin() || value > bounds.getMax() ? "DEPLOY_WIZARD_MEMORY_RANGE_ERROR" : null;
			} catch (RuntimeException e) {
				return "NumericValueRequired";
			}
		}

		/** The table with the chosen unit row and size as its value, or the value and its chosen unit. */
		void save(List<Parameter> settings) {
			if (value != null) {
				// Writes back only when the check passes, so an out-of-range or non-numeric entry
				// leaves the original value and unit selection untouched, but the parameters are
				// still added to the settings.
				if (check() == null) {
					value.setValue(Long.parseLong(size.trim()));
					if (units != null) {
						units.setIdValues(new String[] {unit});
					}
				}
				settings.add(value);
				if (units != null) {
					settings.add(units);
				}
				return;
			}
			if (table == null) {
				return;
			}
			// The chosen row's size parameter is updated in place, and that single row becomes the
			// table's value; with no table loaded, nothing is added.
			ParameterList row = row();
			if (row != null && check() == null) {
				((ParameterLong) row.getParameter(SIZE)).setValue(Long.parseLong(size.trim()));
				table.setValues(new ParameterList(new ParameterList[] {row}));
			}
			settings.add(table);
		}
	}

	/**
	 * Shared by all page bindings; m_assigned stays empty unless the capability offers a visible
	 * assigned value.
	 */
	private final Memory m_initial = new Memory();
	private final Memory m_maximum = new Memory();
	private final Memory m_assigned = new Memory();

	/**
	 * Looks the managed bean up through the JSF expression, so callers get the instance the page
	 * binds to.
	 */
	public static ImageDeployMemoryPageBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (ImageDeployMemoryPageBean) fc.getApplication().createValueBinding("#{" + BEAN_NAME + "}").getValue(fc);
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
		// The assigned value decides in value form, the initial table otherwise; the page hides
		// when the chosen parameter is missing or marked not supported.
		Parameter shown = m_assigned.value != null ? m_assigned.value : m_initial.table;
		return shown == null || shown.getVisibility() == Parameter.Visible.NOT_SUPPORTED;
	}

	@Override
	public ParameterList getKnownParameters(int action) {
		List<Parameter> known = new ArrayList<Parameter>();
		known.add(new ParameterTable(INITIAL_MEMORY_TABLE, "Initial memory", "Initial memory", 0, 1));
		known.add(new ParameterTable(MAXIMUM_MEMORY_TABLE, "Maximum memory", "Maximum memory", 0, 1));
		known.add(new ParameterLong(1, "Minimum memory", "Minimum memory", 0, 0));
		known.add(new ParameterLong(3, "Assigned memory", "Assigned memory", 0, 0));
		known.add(new ParameterLong(2, "Maximum memory", "Maximum memory", 0, 0));
		known.add(new ParameterSelectionList(48, "Minimum memory units", "Minimum memory units", 0, 0));
		known.add(new ParameterSelectionList(assignedUnitsId(action), "Memory units", "Memory units", 0, 0));
		known.add(new ParameterSelectionList(51, "Maximum memory units", "Maximum memory units", 0, 0));
		return new ParameterList(known);
	}

	@Override
	public void loadDataFromCapabilityObject(Capability capability) {
		super.loadDataFromCapabilityObject(capability);
		// The tables load first and m_assigned is cleared, so a capability without a visible
		// assigned long keeps the table form. Only then do ids 3, 1 and 2 switch settings to the
		// value form, each only when that parameter is a ParameterLong.
		ParameterList known = capability == null ? null : capability.getKnownParameterList();
		if (known != null) {
			m_initial.load((ParameterTable) known.getParameter(INITIAL_MEMORY_TABLE));
			m_maximum.load((ParameterTable) known.getParameter(MAXIMUM_MEMORY_TABLE));
			m_assigned.load((ParameterTable) null);
			Parameter assigned = known.getParameter(3);
			if (assigned instanceof ParameterLong && assigned.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
				m_assigned.load((ParameterLong) assigned, (ParameterSelectionList) known.getParameter(assignedUnitsId(capability.getId())));
				if (known.getParameter(1) instanceof ParameterLong) {
					m_initial.load((ParameterLong) known.getParameter(1), (ParameterSelectionList) known.getParameter(48));
				}
				if (known.getParameter(2) instanceof ParameterLong) {
					m_maximum.load((ParameterLong) known.getParameter(2), (ParameterSelectionList) known.getParameter(51));
				}
			}
		}
	}

	/**
	 * Maps an action or capability id to the assigned unit list id: 1 gives 50, anything else
	 * gives 5.
	 */
	private static int assignedUnitsId(int action) {
		return action == 1 ? 50 : 5;
	}

	@Override
	public List<Parameter> getSettingsFromBean() {
		// Adds in the order initial, assigned, maximum; a setting with neither form contributes
		// nothing.
		List<Parameter> settings = new Vector<Parameter>();
		m_initial.save(settings);
		m_assigned.save(settings);
		m_maximum.save(settings);
		return settings;
	}

	/** Each size must be a number within its unit's bounds, and the initial one at most the maximum (same unit). */
	@Override
	public PageStatus validate(boolean displayMessages) {
		String error = m_initial.check();
		if (error == null) {
			// The first failing check wins, in the order initial, assigned, maximum.
			error = m_assigned.check() != null ? m_assigned.check() : m_maximum.check();
		}
		// The cross-check runs only when the maximum is a table and both units match. For example,
		// 4 GB initial against 2 GB maximum is reported, while 4096 MB against 2 GB is not
		// compared.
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
		// Loading null tables drops both forms and the size and unit strings, so the next
		// loadDataFromCapabilityObject starts from nothing.
		super.reset();
		m_initial.load((ParameterTable) null);
		m_maximum.load((ParameterTable) null);
		m_assigned.load((ParameterTable) null);
	}

	public List<CommonSummaryTableNode> getSummary() {
		List<CommonSummaryTableNode> rows = new ArrayList<CommonSummaryTableNode>();
		// Each row joins size and unit, e.g. "2 GB"; the assigned and maximum rows appear only
		// when those settings exist.
		rows.add(new CommonSummaryTableNode(getInitialMemoryLabel(), m_initial.size + " " + m_initial.unit));
		if (m_assigned.value != null) {
			rows.add(new CommonSummaryTableNode(getAssignedMemoryLabel(), m_assigned.size + " " + m_assigned.unit));
		}
		if (m_maximum.table != null || m_maximum.value != null) {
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
	public String getInitialMemoryLabel() { return m_initial.value != null ? m_initial.value.getDescription() : ImageConsoleStringFetcher.getString("InitialMemoryLabel"); }
	/**
	 * In value form a HIDDEN visibility hides the field; in table form it shows whenever a table
	 * exists. The maximum follows the same rule.
	 */
	public boolean isInitialRendered() { return m_initial.table != null || m_initial.value != null && m_initial.value.getVisibility() != Parameter.Visible.HIDDEN; }
	/**
	 * Initial and maximum fields are read-only while a server's active settings are edited, while
	 * the assigned unit list stays enabled.
	 */
	public boolean isInitialMemoryDisabled() { return isEditVSActiveSettings(); }
	public boolean isInitialUnitsDiabled() { return isEditVSActiveSettings(); }

	public String getMaxMemory() { return m_maximum.size; }
	public void setMaxMemory(String size) { m_maximum.size = size; }
	public String getMaxUnit() { return m_maximum.unit; }
	public void setMaxUnit(String unit) { m_maximum.unit = unit; }
	public List<SelectItem> getMaxUnits() { return m_maximum.units(); }
	public String getMaxUnitsRange() { return m_maximum.range(); }
	public boolean isMaximumRendered() { return m_maximum.table != null || m_maximum.value != null && m_maximum.value.getVisibility() != Parameter.Visible.HIDDEN; }
	public boolean isMaxMemoryDisabled() { return isEditVSActiveSettings(); }
	public boolean isMaxUnitsDisabled() { return isEditVSActiveSettings(); }

	/** The assigned memory of the server, or (z/VM) the memory a running server has now: its initial memory, shown when its active settings are edited. */
	private Memory assigned() { return m_assigned.value != null ? m_assigned : m_initial; }
	public String getAssignedMemory() { return assigned().size; }
	/**
	 * Setters write into whichever setting assigned() picks, so in table form editing the assigned
	 * field changes the initial memory.
	 */
	public void setAssignedMemory(String size) { assigned().size = size; }
	public String getAssignedUnit() { return assigned().unit; }
	public void setAssignedUnit(String unit) { assigned().unit = unit; }
	public List<SelectItem> getAssignedUnits() { return assigned().units(); }
	public String getAssignedUnitsRange() { return assigned().range(); }
	public String getAssignedMemoryLabel() { return m_assigned.value != null ? m_assigned.value.getDescription() : ImageConsoleStringFetcher.getString("AssignedMemoryLabel"); }
	/**
	 * Rendered for active-settings edits, where it stands for the initial memory, or whenever an
	 * assigned value exists.
	 */
	public boolean isAssignedRendered() { return isEditVSActiveSettings() || m_assigned.value != null; }
	public boolean isAssignedUnitsRendered() { return isAssignedRendered(); }
	public boolean isAssignedUnitsDisabled() { return false; }

	public boolean isServerActive() { return isEditVSActiveSettings(); }
	public String getServerActiveMessage() { return ImageConsoleStringFetcher.getString("EditVS_ActiveMemoryMessage"); }
	public boolean isMessageRendered() { return true; }
	public String getPrompt() { return ImageConsoleStringFetcher.getString("MemoryPagePrompt"); }
	public boolean isPromptRendered() { return !isEditVSActiveSettings(); }
	/**
	 * The Validate button appears only inside the edit virtual server container.
	 */
	public boolean isValidationButtonRendered() { return getContainerType() == CONTAINER_EDIT_VS; }
	public boolean isLinkRendered() { return false; }

	/**
	 * Unit changes set only the unit and keep the size text; range() and check() then use the new
	 * unit's row or conversion.
	 */
	public void handleInitialValueChange(ValueChangeEvent event) { m_initial.unit = String.valueOf(event.getNewValue()); }
	public void handleMaxValueChange(ValueChangeEvent event) { m_maximum.unit = String.valueOf(event.getNewValue()); }
	public void handleAssignedValueChange(ValueChangeEvent event) { assigned().unit = String.valueOf(event.getNewValue()); }

	/** Checks the page now (the page's Validate button). */
	public String handleValidationButton() {
		// Returning null keeps JSF on the same page, with any messages shown.
		validate(true);
		return null;
	}

	public String launchExtendedMgmtUI() {
		return "";
	}
}
