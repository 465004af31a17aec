/*
 * Builds the general resources table for one workload, as shown in the console navigator. The
 * constructor adds either five WorkloadResourcesGeneralNode rows or none, depending on the license
 * status. The five rows are processors, memory, processes, memory used and hosts, and each is tied
 * to the workload's object ID. The collection registers itself as a listener on every row, so a
 * row's live-data change comes back through valueChanged as a collection-changed event. The two
 * column descriptors, name and total, are built on demand and cached by getTableColumnDescriptors.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.director.workload.services.metrics.WorkloadMetricsEnum;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavNodeId;
import com.ibm.usmi.console.navigator.model.INavTableColumnConstructor;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavCollectionAdapter;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;

import java.util.ArrayList;
import java.util.List;

/**
 *  This is the GENERAL resources collection for an image workload navigator model.
 *  There are 2 columns, which show information about the workload resources.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with\n" +
           "IBM Corp.\n\n\n")
public class WorkloadResourcesGeneralListCollection extends NavCollectionAdapter implements INavTableColumnConstructor
{         
   /**
    * Resource bundle passed with the context class loader to every column descriptor here and to
    * every name property in the node class, so headers and labels resolve from one bundle.
    */
   public static final String NLSFilePath = "com.ibm.director.im.console.nl.ImageConsoleResources";
   public static final String WORKLOAD_RESOURCE_GENERAL_COLLECTION = "WORKLOAD_RESOURCE_GENERAL_COLLECTION";
   
   /**
    * Null until the first getTableColumnDescriptors call fills it; later calls return this same
    * list instance rather than a new one.
    */
   private List<INavTableColumnDescriptor> columns = null;   
   
   public INavTableColumnDescriptor newTableColumnDescriptor(byte[] byteArray)
   {
      // Restores a descriptor from its byte form using the same bundle as the default descriptors,
      // so restored columns localize the same way.
      return new NavTableColumnDescriptor(byteArray, Thread.currentThread().getContextClassLoader(), NLSFilePath);
   }
   
   public String getLabel()
   {
      // Resolved on each call against the current locale, so the label follows a locale change
      // without rebuilding the collection.
      return ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_TABLE_HEADER_GENERAL", ImageLocale.current());
   }

   public List<INavTableColumnDescriptor> getTableColumnDescriptors()
   {
      // Built lazily on the first call, whereas getAvailableTableColumnDescriptors builds a new
      // list on every call.
      if(columns == null)
         columns = getDefaultTableColumnDescriptors();
      
      return columns;
   }
   
   /**
    * Constructor
    * 
    * @param node   workload node from which the resources are fetched.
    */
   public WorkloadResourcesGeneralListCollection(UsmiMeNode node)
   {
      // Rows are built eagerly, so each node starts its data lookups, and possibly live
      // monitoring, as soon as the collection is constructed.
      fillTable(node);
   }
   
   /**
    * Called by the constructor in order to populate the Workload Resources table.
    * @param workloadMeNode workload node whose resources are shown
    */
   private void fillTable(UsmiMeNode workloadMeNode)
   {
      // Rows are only added when the license status is not 2
      if(LicenseInfo.getLicenseStatus() != 2)
      {
         // 1st Row - CPU
         WorkloadResourcesGeneralNode processorNode =
            new WorkloadResourcesGeneralNode(
                  ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_PROCESSORS", ImageLocale.current()),
                  WorkloadResourcesGeneralNode.RESOURCE_TYPE_PROCESSOR,
                  workloadMeNode.getManageableElement().getObjectID());
         // Registering this collection lets the node's liveDataMetricChanged reach valueChanged
         // here; the same register-then-add step follows for every row.
         processorNode.registerListener(this);
         addNode(processorNode);
   
         // 2nd Row - Memory
         String[] memVars = { WorkloadMetricsEnum.TOTAL_DIR_MEM_USED.getDspUnit() };
         // memVars carries the display unit of the memory-used metric as a substitution argument
         // for the label; the memory-used row reuses it.
         WorkloadResourcesGeneralNode memNode =
            new WorkloadResourcesGeneralNode(
                  ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_MEMORY", ImageLocale.current(),memVars),
                  WorkloadResourcesGeneralNode.RESOURCE_TYPE_MEM,
                  workloadMeNode.getManageableElement().getObjectID());
         memNode.registerListener(this);
         addNode(memNode);
   
         // 3rd Row - Processes
         WorkloadResourcesGeneralNode procNode =
            new WorkloadResourcesGeneralNode(
                  ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_PROCESSES", ImageLocale.current()),
                  WorkloadResourcesGeneralNode.RESOURCE_TYPE_PROC,
                  workloadMeNode.getManageableElement().getObjectID());
         procNode.registerListener(this);
         addNode(procNode);
   
         // 4th Row - Memory used
         WorkloadResourcesGeneralNode memUsedNode =
            new WorkloadResourcesGeneralNode(
                  ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_MEMORY_USED", ImageLocale.current(),memVars),
                  WorkloadResourcesGeneralNode.RESOURCE_TYPE_MEM_USED,
                  workloadMeNode.getManageableElement().getObjectID());
         memUsedNode.registerListener(this);
         addNode(memUsedNode);
   
         // 5th Row - Hosts
         WorkloadResourcesGeneralNode hostsNode =
            new WorkloadResourcesGeneralNode(
                  ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_HOSTS", ImageLocale.current()),
                  WorkloadResourcesGeneralNode.RESOURCE_TYPE_HOSTS,
                   workloadMeNode.getManageableElement().getObjectID());
         hostsNode.registerListener(this);
         // The hosts label key must stay the same one the node compares its name against, because
         // the node uses that match to set the name property and to pick its default task.
         addNode(hostsNode);
      }
   }
   
   /**
    * Retrieves default descriptors.
    */
   public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors()
   {
      // A new list on every call, so the cached columns and the available columns are separate
      // instances.
      List<INavTableColumnDescriptor> columnDescriptors = new ArrayList<INavTableColumnDescriptor>();
   
      ClassLoader loader = Thread.currentThread().getContextClassLoader();
      String bundle = NLSFilePath;
   
      // Default property columns are 1)Resource name and 2)Total
      NavTableColumnDescriptor nameColumn = new NavTableColumnDescriptor(WorkloadResourcesGeneralNode.RESOURCE_NAME, 31,
            loader, bundle);
      // Only the name column gets sort settings: priority 1, descending.
      nameColumn.setSortAscending(false);
      nameColumn.setSortPriority(1);
      columnDescriptors.add(nameColumn);
      
      // The total column has no sort settings and passes 0 where the name column passes 31.
      columnDescriptors.add(new NavTableColumnDescriptor(WorkloadResourcesGeneralNode.RESOURCE_TOTAL, 0, loader, bundle));
   
      return columnDescriptors;
   }      
   
   /**
    * The properties to include as available options for columns
    */
   public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors()
   {
      // Offers exactly the two default columns, so no further columns can be chosen.
      return getDefaultTableColumnDescriptors();
   }

   /**
    * Notification that the value of a node has updated.
    */
   public void valueChanged(WorkloadResourcesGeneralNode workloadResourcesNode)
   {
      INavNodeId nodeId = workloadResourcesNode.getNodeId();
      // Looking the row up by id means a notification from a node that is no longer in this
      // collection fires nothing.
      INavNode node = getNode(nodeId);
      if (node != null)
      {                              
         // Signals a change to the whole collection, not to the single row.
         fireCollectionChanged();
      }
   }


}
