/*
 * Wraps an existing navigator node as a read-only port address node in the graph. It takes its
 * label and status from the wrapped base node on every call, gets its node id from the caller, and
 * builds its style and property list once in the constructor. Each of the base node's properties
 * is copied, with ObjectType and Description overwritten by the port address type. The constructor
 * logs and swallows a property read failure, so callers such as the storage graph collection check
 * isComplete before adding the node to a graph.
 */
package com.ibm.director.im.console.perspectives;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavNodeId;
import com.ibm.usmi.console.navigator.model.INavNodeStyle;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.INavStatus;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavProperty;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * This class represents a Port Address node in the graph.  A PortAddress exists
 * in a client/server (ParentAdapter/PortAddress) pair of nodes.  A ParentAdapter
 * is contained in a client Virtual I/O Server and a PortAddress
 * is contained in a server VIOS.
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class PortAddress
extends UsmiMeNode
{
   // This is the nls key
   public static final String ID_NLS = "VIOS_STORAGE_PERSPECTIVE_PORT_ADDRESS";
   
   // This is the type code of the node, used as the node style's unique ID
   public static final String TYPE_CODE = "PortAddress";

   /**
    * Ids of the two copied properties whose values the constructor replaces with the port address
    * type.
    */
   public static final String ID_PROPID_OBJECTTYPE = "ObjectType";
   public static final String ID_PROPID_DESCRIPTION = "Description";
   /**
    * Never reassigned after construction; getLabel and getStatus read it on each call, so label
    * and status follow the base node rather than a snapshot.
    */
   private INavNode m_baseNode = null;  // used for the label and status
   private INavNodeId m_nodeId = null;
   private String m_type = null;
   private INavNodeStyle m_nodeStyle = null;
   /**
    * Filled once in the constructor and returned by getProperties as this same list, not a copy.
    */
   private List<INavProperty> m_properties = null;
   /**
    * Becomes true once at least one property has been copied, so it stays false when the base node
    * has no properties or its property read fails first.
    */
   private boolean m_isComplete = false;  // if false, this node cannot be trusted

   public PortAddress (IManageableElement baseMe, UsmiMeNode baseNode, INavNodeId nodeId)
   {
      super(baseMe);
      m_baseNode = baseNode;
      m_nodeId = nodeId;
      // The localized string serves as the type, the description and the display value of the
      // overridden properties.
      m_type = ImageConsoleStringFetcher.getString(ID_NLS);

      // The style is keyed by TYPE_CODE, labelled with the localized type and built with the base
      // node's style as input.
      m_nodeStyle = new FabNodeStyle(TYPE_CODE, m_type, baseNode.getNodeStyle());

      // We will copy the available properties of the baseNode as well as override
      // some as shown below.
      m_properties = new ArrayList<INavProperty>();
      try 
         {
         // A NavException here skips the loop, leaving an empty list and m_isComplete false.
         List<INavProperty> list = baseNode.getProperties();
         ListIterator<INavProperty> listIterator = list.listIterator();
         while (listIterator.hasNext()) 
            {
            INavProperty bP = listIterator.next();
            // A new property object per entry, so the overrides below replace values on the copy
            // and not on the base node's property.
            NavProperty pAP = 
               new NavProperty(bP.getId(), bP.getValue(), bP.getValueType(), bP.getLabel());
            if (bP.hasDisplayValue()) pAP.setDisplayValue(bP.getDisplayValue());
            // Id matching is exact: a base ObjectType property ends with value "PortAddress" and
            // the localized type as display, and Description gets the localized type for both.
            if (pAP.getId().equals(ID_PROPID_OBJECTTYPE)) 
               {
               pAP.setValue(TYPE_CODE);
               pAP.setDisplayValue(m_type);
               }
            else if (pAP.getId().equals(ID_PROPID_DESCRIPTION))
               {
               pAP.setValue(m_type);
               pAP.setDisplayValue(m_type);
               }
            pAP.setEditable(false); // Properties can never be edited
            m_properties.add(pAP);
            m_isComplete = true;  // if we successfully get to the end, all's well
            } 
         } 
      catch (NavException e) 
         {
         // The exception is logged, not rethrown; the node is still built, possibly with only some
         // properties.
         Logger.severe("Unexpected NavException getting base node properties.");
         Logger.throwing(e);
         }
   }

   /**
    * Logs and returns without changing anything or throwing, even though NavException is declared.
    */
   public void editProperties(List<INavProperty> params) throws NavException 
   {
      Logger.severe("Edit is not supported for " + this.getClass().getName() + ".");
   }

   public String getDescription() {
      String methodName = "getDescription";
      Logger.entering(this.getClass().getName()+" "+methodName);

      // The description is the same localized string as the type.
      return getType();
   }

   @Override
   public String getLabel() 
   {
      String methodName = "getLabel";
      Logger.entering(this.getClass().getName()+" "+methodName);

      String baseNodeLabel = m_baseNode.getLabel();
      return baseNodeLabel;
   }

   @Override
   public INavNodeId getNodeId() 
   {
      String methodName = "getNodeId";
      Logger.entering(this.getClass().getName()+" "+methodName);

      return m_nodeId;
   }

   @Override
   public INavNodeStyle getNodeStyle() 
   {
      String methodName = "getNodeStyle";
      Logger.entering(this.getClass().getName()+" "+methodName);

      return m_nodeStyle;
   }

   @Override
   public List<INavProperty> getProperties() throws NavException 
   {
      return m_properties;
   }

   @Override
   public INavProperty getProperty(String id) throws NavException 
   {
      // Linear, case-sensitive search that returns the first property with a matching id, or null
      // when none matches.
      INavProperty property = null;
      ListIterator<INavProperty> listIterator = m_properties.listIterator();
      while (listIterator.hasNext()) 
         {
         INavProperty prop = listIterator.next();
         String propId = prop.getId();
         if (propId.equals(id)) 
            {
            property = prop;
            break;
            }
         }
      return property;
   }

   @Override
   public INavStatus getStatus() throws NavException 
   {
      String methodName = "getStatus";
      Logger.entering(this.getClass().getName()+" "+methodName);

      // Status is read from the base node on each call.
      return m_baseNode.getStatus();
   }

   public List<INavTask> getTasks(List<INavNode> nodes) throws NavException 
   {
      // Returns null, not an empty list, so callers must handle null.
      return null;
   }

   public String getType() 
   {
      return m_type;
   }

   public boolean supportsProperties()     
   {
      String methodName = "supportsProperties";
      Logger.entering(this.getClass().getName()+" "+methodName);

      return true;
   }

   public boolean isComplete()     
   {
      return m_isComplete;
   }
}
