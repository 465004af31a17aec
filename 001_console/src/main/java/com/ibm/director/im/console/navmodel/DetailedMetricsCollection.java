/*
 * Lists the members behind a navigation node, with a metrics column. The constructor chooses
 * members by the node's resource type. A "SystemPool" element yields its allocated hosts from
 * SystemPoolsUtils, while any other type is treated as a workload whose member criteria comes from
 * the workload service and is resolved to elements. Each member becomes a UsmiMeNode row through
 * fillTable. Columns are a display-name column plus a CPU-percent-used column sorted descending
 * when the dynamic property service supports it; the label formats the node's label into a
 * localized string.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.adt.ovf.utils.Logger;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.console.systempools.SystemPoolsUtils;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiDynamicPropertyColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Model collection class for the detailed metrics of the hosts of a system pool
 * or the members of a workload.
 * </p> 
 *
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class DetailedMetricsCollection extends UsmiCriteriaCollection implements INavCollection
{
  /**
   * Holds the source node's label, which getLabel inserts into its message.
   */
  public String resourceName = "";
  // The resource bundle of the console strings.
  public static final String NLSFilePath  = "com.ibm.director.im.console.nl.ImageConsoleResources";
  public static final String DETAILED_METRICS_COLLECTION = "DETAILED_METRICS_COLLECTION";
  
  public DetailedMetricsCollection(UsmiMeNode node)
  {
    // An empty label is passed up because getLabel is overridden to build the real label from
    // resourceName.
    super("");
    resourceName = node.getLabel();
    IManageableElement me = node.getManageableElement();
    String type = me.getResourceType();
    // The match ignores case, so "systempool" also takes this branch; every other type, whatever
    // it is, goes to the workload branch.
    if (type.equalsIgnoreCase("SystemPool"))
    {
      Long sysPoolOid = me.getObjectID();
      List<IManageableElement> hosts = SystemPoolsUtils.getAllocatedHosts(sysPoolOid);
      fillTable(hosts);
    }
    else
    {
      ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
      ResourceListCriteria rlc = null;
      // Starting with an empty list means that if either call below throws, fillTable simply adds
      // no rows.
      List<IManageableElement> VSs = new ArrayList<IManageableElement>();
      Long workloadOid = me.getObjectID();

      try
      {
        // If getMemberCriteria throws, nothing else in this block runs; if only getByCriteria
        // throws, VSs keeps its empty list.
        rlc = Activator.getWorkloadService().getMemberCriteria(workloadOid, new IMEnvironment(ImageLocale.current(), null));
        rcCollection.setResourceListCriteria(new ResourceListCriteria[] {rlc});
        VSs = UsmiService.ManageableElement.getByCriteria(rcCollection);
      }
      catch (MessageException e)
      {
        Logger.throwing(e);
      }
      catch (WorkloadException t)
      {
        Logger.throwing(t);
      }
      fillTable(VSs);
    }
  }
  /**
   * <p>
   * Populate the collection with a node for each of the given elements.
   * </p>
   */
  private void fillTable(List<IManageableElement> hosts)
  {
    // Nodes are added in list order, and an empty list adds none.
    for (IManageableElement elem : hosts)
    {
      UsmiMeNode meNode = new UsmiMeNode(elem);
      addNode(meNode);
    }
  }

  /**
   * {@inheritDoc}
   */
  public String getLabel()
  {
    // The single-element array supplies the node label as the message's only argument.
    Object[] var = {resourceName};
    return ImageConsoleStringFetcher.getString("SYSTEMPOOLS_DETAILED_METRICS_HOSTS_LABEL", 
        ImageLocale.current(), var);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors()
  {
    List<INavTableColumnDescriptor> columnDescriptors = new ArrayList<INavTableColumnDescriptor>();
    
    // The name column reads the "DisplayName" property, with its header text resolved from the
    // NLSFilePath bundle through the thread's context class loader.
    NavTableColumnDescriptor nameColumn = new NavTableColumnDescriptor(
        "DisplayName", 31, 
        Thread.currentThread().getContextClassLoader(), NLSFilePath);
    columnDescriptors.add(nameColumn);

    //
    // Add columns
    //
    
    Property dynamicProp = 
      UsmiService.DynamicProperty.getSupportedProperty("[com.ibm.director.vsm.services.VSMMetricProvider][VSMSystem,cpupercentused]", ImageLocale.current());
    
    // When the metric property is not supported, the table has only the name column.
    if (dynamicProp != null)
    {
      UsmiDynamicPropertyColumnDescriptor col = new UsmiDynamicPropertyColumnDescriptor(dynamicProp);
      // Sorting this column descending puts the members with the highest CPU percentage used
      // first.
      col.setSortAscending(false);
      col.setSortPriority(1);
      
      ((List) columnDescriptors).add(col);
    }
    
    return columnDescriptors;
  }
  
  /**
   * {@inheritDoc}
   */
  public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors()
  {
    // A new list is built on every call, and available columns equal the defaults, so none can be
    // added.
    List<INavTableColumnDescriptor> cols = getDefaultTableColumnDescriptors();

    return cols;
  }
}
