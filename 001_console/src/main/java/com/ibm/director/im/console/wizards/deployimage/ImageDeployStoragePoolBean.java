package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.vsm.common.capabilities.ParameterTable;

import javax.faces.context.FacesContext;

/**
 * Backing bean of the dialog of the deploy wizard's storage mapping page that assigns the
 * selected disk to a storage pool: it shows the storage pool table of the mapping page, keeps
 * the table as the resource feature first gave it (the master table), and gives it back with the
 * choices made in the dialog.
 */
public class ImageDeployStoragePoolBean extends GenericUITableBean {

    private static final String BEAN_NAME = "imageDeployStoragePoolBean";
    private static final String COMPONENT = "storagePoolTableNavWidget";

    private ParameterTable m_masterTableParm = null;

    public static ImageDeployStoragePoolBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageDeployStoragePoolBean) fc.getApplication().createValueBinding("#{" + BEAN_NAME + "}").getValue(fc);
    }

    @Override
    public String getPageName() {
        return BEAN_NAME;
    }

    @Override
    protected String getComponent() {
        return COMPONENT;
    }

    @Override
    protected String getBeanName() {
        return BEAN_NAME;
    }

    @Override
    protected String getTableTitle() {
        return ImageConsoleStringFetcher.getString("AssignToStoragePool");
    }

    /** The storage pool table as the resource feature gave it. */
    public void setMasterTableParm(ParameterTable tableParm) {
        m_masterTableParm = tableParm;
    }

    /** The master table with the choices (selected rows) made in the dialog; null without one. */
    public ParameterTable getMasterTableCopy() {
        if (m_masterTableParm == null) {
            return null;
        }
        ParameterTable copy = new ParameterTable(m_masterTableParm.getId(), m_masterTableParm.getLabel(),
                m_masterTableParm.getDescription(), m_masterTableParm.getMin(), m_masterTableParm.getMax(),
                m_masterTableParm.getOptions());
        copy.setColumnHeadingList(m_masterTableParm.getColumnHeadingList());
        copy.setVisibility(m_masterTableParm.getVisibility());
        copy.setValues(m_tableParm != null ? m_tableParm.getValues() : m_masterTableParm.getValues());
        return copy;
    }

    /** The dialog starts from the master table. */
    @Override
    public void reset() {
        super.reset();
        if (m_masterTableParm != null) {
            setTableParm(m_masterTableParm);
        }
    }
}
