/*
 * Presents the table parameter of a page bean as a navigator collection. The constructor takes a
 * title and a bean name. fillTable resolves the bean through the current faces context, turns each
 * column heading not labelled "hidden" into a column descriptor and each options row into a node,
 * and marks as pre-selected the rows that match a row of the table's values. Refresh reruns
 * fillTable. The global tasks are looked up again on every call from the bean's add, edit and
 * remove task ids.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployAddEditNetworkPageBean;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.usmi.console.navigator.model.INavCollectionSelection;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavCollectionAdapter;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavProperty;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.services.task.ITask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;

/**
 * The navigator table of a capability table parameter: the table of the page bean that the
 * home parameters name ("title,beanName,component", GenericUITableBean.getHomeParms), one node a
 * row, one column a column heading, and the bean's add, edit and remove tasks as its tasks.
 */
public class GenericCapabilitiesCollection extends NavCollectionAdapter
{
    private final String m_title;
    private final String m_beanName;
    /**
     * Replaced, not emptied, on each fill, so a list returned before a refresh keeps the old
     * columns.
     */
    private List<INavTableColumnDescriptor> m_columns = new ArrayList<INavTableColumnDescriptor>();
    /**
     * Nodes whose cells match a values row; rebuilt on each fill.
     */
    private final List<INavNode> m_preSelected = new ArrayList<INavNode>();

    public GenericCapabilitiesCollection(String[] parms)
    {
        // A null or short parms array gives an empty title and no bean name, and then getBean
        // returns null and the table stays empty.
        m_title = parms != null && parms.length > 0 ? parms[0] : "";
        m_beanName = parms != null && parms.length > 1 ? parms[1] : null;
        setLabel(m_title);
        // Filling needs a current faces context; a collection built outside a request has no rows
        // or columns until it is refreshed.
        fillTable();
    }

    /** The page bean of the table, or null. */
    private GenericUITableBean getBean()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        if (m_beanName == null || fc == null) {
            return null;
        }
        // The bean is resolved afresh by expression on each call, so the bean the expression names
        // at that moment is used.
        Object bean = fc.getApplication().createValueBinding("#{" + m_beanName + "}").getValue(fc);
        return bean instanceof GenericUITableBean ? (GenericUITableBean) bean : null;
    }

    private void fillTable()
    {
        GenericUITableBean bean = getBean();
        // the add/edit network dialog's table is its adapters table (its getTableParm is the network page's)
        ParameterTable table = bean == null ? null : bean instanceof ImageDeployAddEditNetworkPageBean
            ? ((ImageDeployAddEditNetworkPageBean) bean).getAdaptersTableParm() : bean.getTableParm();
        // Reset before the null check so that a refill with no table leaves nothing from the
        // previous fill.
        m_columns = new ArrayList<INavTableColumnDescriptor>();
        m_preSelected.clear();
        if (table == null) {
            return;
        }
        List<ParameterTable.ColumnHeading> headings = table.getColumnHeadingList();
        if (headings != null) {
            for (ParameterTable.ColumnHeading heading : headings) {
                // a column labelled "hidden" is not shown
                if (!"hidden".equals(heading.label)) m_columns.add(new NavTableColumnDescriptor(heading.label, 0, null, null));
            }
        }
        ParameterList options = table.getOptions();
        ParameterList[] rows = options == null ? null : options.getNestedParameterLists();
        // Each values row is keyed by its list form: for example, cells a and b give "[a, b]". An
        // options row is pre-selected when its own list form equals one of these keys, so matching
        // rests on the cells' string forms.
        List<String> selected = new ArrayList<String>();
        ParameterList values = table.getValues();
        if (values != null && values.getNestedParameterLists() != null) {
            for (ParameterList row : values.getNestedParameterLists()) {
                selected.add(String.valueOf(java.util.Arrays.asList(row.getParameterArray())));
            }
        }
        if (rows == null) {
            return;
        }
        for (ParameterList row : rows) {
            Parameter[] cells = row.getParameterArray();
            Map<String, INavProperty> properties = new LinkedHashMap<String, INavProperty>();
            // Cell i belongs to heading i; cells beyond the headings, or all cells when there are
            // no headings, get no property.
            for (int i = 0; i < cells.length && headings != null && i < headings.size(); i++) {
                // Hidden columns still take their index, so skipping them keeps later cells under
                // their own headings. Text and long cells show their value, other cells their
                // string form, and a repeated label keeps only the last cell.
                if (!"hidden".equals(headings.get(i).label)) properties.put(headings.get(i).label, new NavProperty(headings.get(i).label, cells[i] instanceof ParameterText ? ((ParameterText) cells[i]).getValue()
                    : cells[i] instanceof ParameterLong ? String.valueOf(((ParameterLong) cells[i]).getValue()) : String.valueOf(cells[i]), 0, headings.get(i).label));
            }
            GenericCapabilitiesNode node = new GenericCapabilitiesNode(properties, table, cells, false);
            addNode(node);
            if (selected.contains(String.valueOf(java.util.Arrays.asList(cells)))) {
                m_preSelected.add(node);
            }
        }
    }

    public boolean areNoTableColumnDescriptors()
    {
        return m_columns.isEmpty();
    }

    @Override
    public List<INavTableColumnDescriptor> getTableColumnDescriptors()
    {
        return m_columns;
    }

    @Override
    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors()
    {
        return m_columns;
    }

    /** The rows selected in the table's values. */
    public List<Object> getPreSelectedNodes()
    {
        // A copy, so callers cannot change the recorded selection.
        return new ArrayList<Object>(m_preSelected);
    }

    /** The add, edit and remove tasks of the table's page bean. */
    public List<INavTask> getGlobalTasksForBean()
    {
        List<INavTask> tasks = new ArrayList<INavTask>();
        GenericUITableBean bean = getBean();
        if (bean == null || UsmiService.Task == null) {
            return tasks;
        }
        // Tasks come in add, edit, remove order; a null id, or an id the task service returns no
        // task for, is skipped.
        for (String id : new String[] {bean.getAddTaskID(), bean.getEditTaskID(), bean.getRemoveTaskID()}) {
            ITask task = id == null ? null : UsmiService.Task.getByTaskID(id);
            if (task != null) {
                tasks.add(new UsmiTask(task));
            }
        }
        return tasks;
    }

    @Override
    public List<INavTask> getGlobalTasks(INavCollectionSelection selection) throws NavException
    {
        return getGlobalTasksForBean();
    }

    @Override
    public void refresh()
    {
        // Cleared before the refill so that it starts from an empty collection, and the change is
        // fired only after the new rows are in place.
        clear();
        fillTable();
        fireCollectionChanged();
    }
}
