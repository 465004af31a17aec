/*
 * Defines the VIOS host virtualization perspective in the navigator and decides which nodes it is
 * offered for. The constructor runs three base-class setup calls, and getCriteria and
 * getCustomCollection hand out the inherited m_criteria. Each getCustomCollection call builds a
 * new graph collection, which walks "hosts" relationships from the root and, when depth is above
 * 1, adds "reliesOn" relationships. Min, default and max depth are all 2, above that threshold.
 * nodeApplies accepts a node only if its unique id resolves to a manageable element, its type is
 * the physical platform factory, and it reports a PHYP hypervisor type or a platform type of 8.
 */
package com.ibm.director.im.console.perspectives;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavCollectionAttributes;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavigationHint;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.ext.IUsmiCustomPerspective;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.List;
import java.util.Locale;

/**
 * This is the Virtual I/O Server (VIOS) host virtualization perspective 
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ViosHostVirtualizationPerspective
   extends IMConsoleAbstractCustomViosPerspective
   implements IUsmiCustomPerspective
{
   /**
    * This perspective represents the VIOS virtualization host perspective.  It
    * shows a PowerVM hypervisor Platform along with the servers it hosts and
    * the servers related to them by the "reliesOn" relationship.
    */
   public ViosHostVirtualizationPerspective()
   {
      // Construct the relationships of interest
      addServerHostsServer();
      // These base-class calls run in the constructor, before any caller can reach getCriteria or
      // getCustomCollection.
      addServerReliesOnServer();
      addPowerVirtualServers();
   }
   
   //==================================================================================
   //                                Public Methods
   //==================================================================================
   /////////////////////////////////////////////////////////////////
   // getCriteria
   /////////////////////////////////////////////////////////////////
   @Override
   public ResourceCollectionCriteria getCriteria()
   {
      // Returns the inherited criteria object itself; the same object is also passed to every
      // collection made by getCustomCollection.
      return m_criteria;
   }
   
   //==============================================================
   // getId
   //==============================================================
   @Override
   public String getId()
   {
      // The same string is used as the lookup key for the localized label in getLabel.
      String result = "VIOS_HOST_VIRTUALIZATION_PERSPECTIVE";  
      return result;
   }

   //==============================================================
   // getLabel
   //==============================================================
   @Override
   public String getLabel(Locale l) 
   {
      // Looks up the label for the given locale using the id string as the key.
      String result = ImageConsoleStringFetcher.getString("VIOS_HOST_VIRTUALIZATION_PERSPECTIVE", l);
      return result;
   }

   //==============================================================
   // getCustomCollection
   //==============================================================
   @Override
   public INavCollection getCustomCollection(
      List<INavNode> originNodes, INavigationHint hint,
      INavCollectionAttributes attr)
      throws NavException 
   {
      // A fresh collection per call, sharing this perspective's criteria.
      return new ViosHostVirtualizationGraphCollection(originNodes, hint, attr, m_criteria);
   }

   //==============================================================
   // getDefaultDepth
   //==============================================================
   @Override
   public int getDefaultDepth() {return 2;}

   //==============================================================
   // getMaxDepth
   //==============================================================
   @Override
   public int getMaxDepth() {return 2;}
   
   //==============================================================
   // getMinDepth
   //==============================================================
   public int getMinDepth() {return 2;}
   
   //==============================================================
   // nodeApplies
   //==============================================================
   @Override
   public boolean nodeApplies(INavNode node) 
   {
      
      String methodName = "nodeApplies";
      Logger.entering(this.getClass().getName()+" "+methodName);
      
      // Declare the values to return
      boolean isServer = false;
      // All three flags start false, so any early failure leaves the node rejected.
      boolean isPower = false;
      boolean isMe = false;
      long oid;
      
      IManageableElement me = null;
      
      // Long.valueOf throws NumberFormatException on a non-numeric or null id; it is caught below,
      // leaving isMe false.
      try
         {
         // Extract the unique ID of the platform or hypervisor
         oid = Long.valueOf(node.getNodeId().getUniqueId());
         // Resolves the element by object id through the collection base class's static helper;
         // null means no element for that id.
         me = ImConsoleAbstractCustomViosGraphCollection.getMe(oid);
         
         // Make sure we obtained a component
         if(me == null)
            {
            // We don't support this node's uniqueID
            if (Logger.isDebugLoggable())
               Logger.debug("This perspective does not support Navigator Nodes " +
                            "with a non-OID uniqueID.");
            }  
         else
            {
            isMe = true;
            }
         }
      catch (Exception e)
         {
         // Any failure resolving the id rejects the node; the cause is logged only when debug
         // logging is on.
         if (Logger.isDebugLoggable())
            Logger.debug("This perspective does not support Navigator Nodes " +
            "with a non-OID uniqueID or any problem retrieving the ID value.", e);
         }
      
      // If we obtained a component, determine if this node is a server
      if(isMe)
         {
         try
            {
            // See if this is a Director System
            String nodeType = node.getNodeType();
            // Only an exact match of this node type string counts as a server; other types leave
            // isServer false.
            if(nodeType!=null && nodeType.equals("com.ibm.sysmgt.platform.PhysicalPlatformFactory")) 
               {
               isServer = true;
               // Determine if this director system is a power hypervisor Platform
               if(   (   node.getProperty("HypervisorType") != null
                      && ((String)node.getProperty("HypervisorType").getValue()).equals("PHYP")
                     )
                  ||
                     (  node.getProperty("HypervisorPlatformType") != null
                      && ((Integer)node.getProperty("HypervisorPlatformType").getValue()).equals(8)
                     )
                  )
                     {
                     // A HypervisorType of "PHYP" is enough on its own; otherwise
                     // HypervisorPlatformType must be the Integer 8. A value of another class
                     // throws ClassCastException, which is caught below and leaves isPower false.
                     isPower = true;
                     }
               }
            }
         catch (Exception e)
            {
            // A failure here keeps whatever flags were already set, so a server whose property
            // read failed is still rejected through isPower.
            if (Logger.isDebugLoggable())
               Logger.debug("This perspective does not support Navigator Nodes with any problem retrieving the unique ID value.", e);
            }
         }   
      // For example, a physical platform node with a numeric id and HypervisorType "PHYP" gives
      // true, true, true and applies; the same node with any other type string stops at isServer
      // false.
      boolean applies = isMe && isServer && isPower;  // the node applies if all are true
      Logger.exiting(this.getClass().getName()+" "+methodName + " " + applies);
      return  applies;
   }
   
   //==============================================================
   // useDefaultNodeBinding
   //==============================================================
   @Override
   public boolean useDefaultNodeBinding() 
   {
      return false;
   }
   
}
