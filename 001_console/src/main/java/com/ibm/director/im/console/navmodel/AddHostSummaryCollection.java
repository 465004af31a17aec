package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.wizards.addhost.AddHostWizardSummaryBean;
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

/**
 * <p>
 * The model for the List of hosts involved in the add host wizard.
 * </p> 
 *
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class AddHostSummaryCollection extends UsmiAbstractCollection
{
  
  /** The cached default columns of the collection. */
  private transient List<INavTableColumnDescriptor> m_columns = null;
  
  /** The locale of the current thread. */
  private transient Locale m_locale = null;
  
  /** The ID of this collection in the navigation model. */
  public static final String ADD_HOST_SUMMARY_COLLECTION_ID = "ADD_HOST_SUMMARY_COLLECTION";

  
  /**
   * <p>
   * Default constructor.
   * </p>
   */
  public AddHostSummaryCollection()
  {
    // The base class is set up first so the instance is complete before it is handed to the
    // summary bean.
    super();
    
    // Register this collection with the bean.
    AddHostWizardSummaryBean.getInstance().setAddHostsCollection(this);
  }
    
  
  /**
   * {@inheritDoc}
   */
  public String getLabel()
  {
    return ImageConsoleStringFetcher.getString("ENSEMBLE_SUMMARY_HOSTS", getLocale());
  }

  /**
   * Return the columns provided with the default. 
   * <p>
   * {@inheritDoc}
   * </p>
   */
  public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors()
  {
    return getTableColumnDescriptors();
  }
  
  /**
   * <p>
   * This will establish the default columns using USMI meta data.
   * </p>
   * <p>
   * {@inheritDoc}
   * </p>
   */
  public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors()
  {
    // Filled on the first call and reused afterwards. The field is transient, so after
    // deserialization it is null and is loaded again.
    if (m_columns == null)
    {
      m_columns = UsmiMetaData.getInstance().getDefaultTableColumnDescriptors();
    }
    
    return m_columns;
  }
  
  /**
   * {@inheritDoc}
   */
  protected List<INavTableColumnDescriptor> getPersistedTableColumnDescriptors()
  {
    // A null result means no saved column layout, so the default columns are used. The persist
    // method below stores nothing to match.
    return null;
  }
  
  /**
   * {@inheritDoc}
   */
  protected void persistTableColumnDescriptors(List<INavTableColumnDescriptor> columnDescriptors)
  {
  }
  
  /**
   * <p>
   * A convenience method to retrieve the locale of the current thread.
   * </p>
   * @return the locale of the current thread, or the default locale if there is no thread context.
   */
  private Locale getLocale()
  {
    // The locale is cached only once a thread context has been found. While the context is
    // missing, each call logs and returns the JVM default without caching, so a later call can
    // still pick up the real locale.
    if (m_locale == null)
    {
      IThreadContext tcs = ThreadContextService.getCurrent();
      
      if (tcs == null)
      {
        // This is not an acceptable condition.
        Logger.getLogger().logp(Level.SEVERE,
          this.getClass().getName(),
          "getLocale",
          "Could not get Locale... using default");
        return Locale.getDefault();
      }
      
      // From here on the instance keeps this locale, even if it is later used on a thread with a
      // different one.
      m_locale = tcs.getLocale();
    }
    
    return m_locale;
  }
 
  /**
   * <p>
   * The hook to allow for the collection to be re populated with the
   * given hosts.
   * </p>
   * @param hostsToBeAdded A list of host {@link IManageableElement}.
   */
  public void refresh(List<IManageableElement> hostsToBeAdded)
  {
    // Now clear the collection.
    clear();
    
    // Now that the collection is clear we can re populate the items.
    populate(hostsToBeAdded);
    
    // and notify the UI that the collection has now changed.
    fireCollectionChanged();
  }
  
}
