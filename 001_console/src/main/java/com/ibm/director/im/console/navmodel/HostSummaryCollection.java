package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.wizards.SystemPoolWizardSummaryBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiAbstractCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiMetaData;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class HostSummaryCollection extends UsmiAbstractCollection
{

    private transient List<INavTableColumnDescriptor> m_columns = null;

    private transient Locale m_locale = null;
    public static final String HOST_SUMMARY_COLLECTION_ID = "HOST_SUMMARY_COLLECTION";

    /**
     * Constructing a collection registers this instance with the summary bean singleton. Creating
     * the collection therefore has a side effect beyond this object.
     */
    public HostSummaryCollection()
    {
        //make this collection available to the summary bean
        SystemPoolWizardSummaryBean.getInstance().setHostsCollection(this);
        
    }
    /**
     * Get the label for this collection.
     */
    public String getLabel()
    {
        // The label follows the locale of the thread context, falling back to the default locale.
        return ImageConsoleStringFetcher.getString("ENSEMBLE_SUMMARY_HOSTS",getLocale());

    }

    /**
     * Gets the list of INavTableColumnDescriptor that can be used by the table info in the header
     * to manipulate columns within the table. This menu provides array of objects to display
     * available columns which user can select to add/remove from the view.
     *
     * @return List<INavTableColumnDescriptor>
     */
    public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors()
    {
       // Available columns are the same list as the table's current columns, so the user gets no
       // extra columns to add.
       return getTableColumnDescriptors();
    }

    /**
     * Gets the default list of INavTableColumnDescriptor for use with this Collection.
     *
     * @return List<INavTableColumnDescriptor>
     */
    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors()
    {
        // The defaults are fetched once per instance and then reused. The field is transient, so
        // after deserialization the list is fetched again, and a null result is retried on the
        // next call.
        if (m_columns == null){
            m_columns =
                UsmiMetaData.getInstance().getDefaultTableColumnDescriptors();
        }
        return m_columns;
    }

    /**
     * Column descriptors are not persisted for this collection.
     *
     * @return always null
     */
    protected List<INavTableColumnDescriptor> getPersistedTableColumnDescriptors()
    {
        return null;
    }

    /**
     * Column descriptors are not persisted for this collection, so this does nothing.
     *
     * @param columnDescriptors table column descriptors
     */
    protected void persistTableColumnDescriptors(List<INavTableColumnDescriptor> columnDescriptors)
    {

    }

    /**
     * Get the locale of the current thread context, or the default locale if there is none.
     * @return the locale
     */
    private Locale getLocale()
    {
        // The locale is cached only once a thread context exists. When there is none, the default
        // locale is returned without caching, so the next call tries the thread context again.
        if(m_locale == null) {
            IThreadContext tcs = ThreadContextService.getCurrent();
            if(tcs == null) {
                Logger.getLogger().logp(Level.SEVERE, this.getClass().getName(), "getLocale",  "Could not get Locale... using default"); //$NON-NLS-1$ //$NON-NLS-2$
                return Locale.getDefault();
            }
            m_locale = tcs.getLocale();
        }
        return m_locale;
    }

    /**
     * refresh the summary table
     * @param hosts - the current list of selected hosts
     */
    public void refresh(List<IManageableElement> hosts)
    {
        //clear anything that could be left over from previous refreshes
        clear();
        // clear() runs first so hosts from an earlier refresh do not stay alongside the new list.
        populate(hosts);
        // Listeners are notified only after the table holds the complete new host list.
        fireCollectionChanged();
                

    }
}
