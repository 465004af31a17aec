package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.console.beans.UIObjectBean;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavImage;
import com.ibm.usmi.console.navigator.model.NavNodeAdapter;
import com.ibm.usmi.console.navigator.model.NavNodeId;
import com.ibm.usmi.console.navigator.model.ext.UsmiContextMenu;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * <p>A navigation node for a capability.</p>
 * 
 * <p>
 * The properties map allows the properties to be shown 
 * on the property view.  When the node has tasks, it holds
 * the ME that is identified by its first parameter and offers
 * the tasks of that ME.
 * </p>
 *
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class GenericCapabilitiesNode extends NavNodeAdapter
{
  /**
   * Shared by all instances and bumped once per constructed node, so node ids stay distinct. For
   * example, two nodes for a table described as "Disk" get ids "Disk0" and "Disk1".
   */
  private static long uniquekey = 0;
  private Map<String, INavProperty> props = null;
  private UIObjectBean genericCapabilities = null;
  private Parameter[] parms = null;
  private boolean hasTasks = false;
  private String m_GUID = "";
  private IManageableElement m_me;
  
  public GenericCapabilitiesNode(Map<String, INavProperty> properties, ParameterTable parmTable, Parameter[] parm, boolean tasks)
  {
    // The id uses the counter value from before the increment further down.
    super(new NavNodeId("Capability Node Type", parmTable.getDescription() + GenericCapabilitiesNode.uniquekey));
    
    if (parm != null)
    {
      // Only the array is copied. The Parameter objects inside are shared with the caller.
      parms = new Parameter[parm.length];
      System.arraycopy(parm, 0, parms, 0, parm.length);
    }
    props = properties;
    GenericCapabilitiesNode.uniquekey++;
    hasTasks = tasks;
    // With tasks, parm must hold at least one entry and the GUID lookup must find at least one
    // element. Only the first match is used.
    if (hasTasks)
    {
      m_GUID = parms[0].getResourceId(); // the first parameter identifies the capability's resource
      m_me = (IManageableElement)Activator.getManageableElementService().getByGUID(m_GUID).get(0);
    }
  }

  public UIObjectBean getGenericCapabilities()
  {
    return genericCapabilities;
  }
  
  public Parameter[] getParameters()
  {
    return parms;
  }
  
  @Override
  public List<INavProperty> getProperties() throws NavException
  {
    // Returns a new list, so callers can change it without affecting the map. The map itself must
    // not be null.
    return new ArrayList<INavProperty>(props.values());
  }
  
  @Override
  public INavProperty getProperty(String propertyId) throws NavException
  {
    INavProperty property = props.get(propertyId);

    return property;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public String getLabel()
  {
    // With tasks, the label is the display name of the element. Without them, it comes from the
    // capabilities bean.
    if (hasTasks)
      return m_me.getProperty("DisplayName", ImageLocale.current()).getDisplayValue();
    else
      return genericCapabilities == null ? "" : genericCapabilities.getName(); // a table row without a bean: its cells show
  }
  
  /**
   * {@inheritDoc}
   */
  public boolean supportsProperties()
  {
    return hasTasks;
  }
  
  /**
   * Without tasks, an empty list is returned. With tasks, the menu is built from the element's
   * tasks, with the element itself as the only target.
   */
  public List<INavTask> getTasks(List<INavNode> targetContext) throws NavException
  {
    List<INavTask> navTasks = new ArrayList<INavTask>();
   
    List<INavNode> targets =  new ArrayList<INavNode>();
    if (hasTasks)
    {
      ITaskService taskService = Activator.getTaskService();
      List<ITask> tasks = new ArrayList<ITask>();
      tasks = taskService.getTasks(m_me, false);
      targets.add(new UsmiMeNode(m_me));
      
      UsmiContextMenu menu = new UsmiContextMenu(tasks, targetContext, targets);
      navTasks = menu.getTasks();
    }
    
    return navTasks;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public String getIconId()
  {
    // Stays null when the node has no tasks, so the base icon is used only for nodes that have
    // tasks.
    String iconId = null;

    if (hasTasks)
    {
      // Construct the IconId from the ImageSet
      // property of the ME.
      Property imageSetProp = m_me.getProperty("ImageSet", ImageLocale.current());
      if (imageSetProp != null)
      {
        String[] iconIds = (String[]) imageSetProp.getValueObject();
        if (iconIds != null)
        {
          // This rewrites the entries of the array returned by getValueObject into image paths.
          for (int index = 0; index < iconIds.length; index++)
          {
            iconIds[index] = NavImage.getImagePath(iconIds[index]);
          }

          // With at least two icons, use the second one, or the first if the second is missing.
          if (iconIds.length >= 2)
          {
            iconId = (iconIds[1] != null ? iconIds[1] : iconIds[0]);
          }
        }
      }

      // Fall back to the default icon id.
      if (iconId == null)
        iconId = super.getIconId();
    }
      return iconId;
  }
  
}
