package com.ibm.director.im.console.perspectives;

import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavCollectionAttributes;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavigationHint;
import com.ibm.usmi.services.group.IGroupMemberIterator;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.relationship.IRelationship;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ViosHostVirtualizationGraphCollection 
   extends ImConsoleAbstractCustomViosGraphCollection
{
   //==================================================================
   // Constructor: ViosHostVirtualizationGraphCollection
   //==================================================================
   public ViosHostVirtualizationGraphCollection(
      List<INavNode> originNodes, INavigationHint hint, 
      INavCollectionAttributes attr, ResourceCollectionCriteria criteria)
   {
      super(originNodes, hint, attr, criteria);
   }

   //==============================================================
   // Evaluate the collection contents.
   //==============================================================
   @Override
   protected void evaluateCollectionContents() 
   {
      // The root or origin IME is the Platform or Hypervisor 
      IManageableElement rootMe = getRootMe();
      
      // If we do not have a rootMe, nothing we can do...
      if (rootMe != null)
         {
         // Start with a list containing only the rootMe item
         List<IManageableElement> members = new ArrayList<IManageableElement>();
         // The root is always the first member. Each matching hosts relationship follows its
         // target, and the target is added before the relationship.
         members.add(rootMe);
         
         // Iterate through the "hosts" relationships and add those whose source is the root,
         // together with their targets
         ResourceCollectionCriteria hostsItCCrit = new ResourceCollectionCriteria();
         RelationshipListCriteria hostsItLCrit = new RelationshipListCriteria();
         RelationshipFilter hostsItRelFil = new RelationshipFilter("hosts");
         hostsItLCrit.addRelationshipFilter(hostsItRelFil);
         // Non-displayable relationships are included as well, so the source check below is the
         // only filter on which hosts links are kept.
         hostsItLCrit.setExcludeNonDisplayable(false);
         hostsItCCrit.addRelationshipListCriteria(hostsItLCrit);
         
         // The iterator yields every hosts relationship in the group. Only those whose source is
         // the root are kept, so hosts links between other members are skipped. The cast assumes
         // these criteria return only relationships.
         IGroupMemberIterator hostsIt =
               getGroup().getGroupMemberIterator(hostsItCCrit, null, false);
           while(hostsIt.hasNext())
              {
             IManageableElement me=(IManageableElement)hostsIt.next();
             if(((IRelationship)me).getSource().equals(rootMe))
                {
                members.add(((IRelationship)me).getTarget());
                members.add(me);
                }
              }
         
         // If the caller wants more than one level, we will add the "reliesOn"
         // relationships whose target is already a member.
         if (getAttributes().getDepth() > 1)
            {
            // Depth 2 and above adds a reliesOn relationship only when its target is already a
            // member. Its source is not added here.
            ResourceCollectionCriteria reliesOnItCCrit = new ResourceCollectionCriteria();
            RelationshipListCriteria reliesOnItLCrit = new RelationshipListCriteria();
            RelationshipFilter reliesOnItRelFil = new RelationshipFilter("reliesOn");
            reliesOnItLCrit.addRelationshipFilter(reliesOnItRelFil);
            reliesOnItLCrit.setExcludeNonDisplayable(false);
            reliesOnItCCrit.addRelationshipListCriteria(reliesOnItLCrit);
            
            IGroupMemberIterator reliesOnIt =
               getGroup().getGroupMemberIterator(reliesOnItCCrit, null, false);
            while(reliesOnIt.hasNext())
               {
               IManageableElement me=(IManageableElement)reliesOnIt.next();
               if (members.contains(((IRelationship)me).getTarget()))
                  members.add(me);
               }
            }
         // With no matching hosts relationships this populates the root alone. A null rootMe never
         // reaches populate.
         populate(members, getFolderInfo());
         }
   }

   //======================================
   // Handle an IME added notification
   //======================================
   @Override
   protected void handleManageableElementAdded(IManageableElement me) 
   {
      // Incremental counterpart of evaluateCollectionContents. Elements that are not relationships
      // are ignored.
      if (me instanceof IRelationship) 
         {
         // The type match here ignores case, while the full evaluation filters on "hosts" exactly.
         if (((IRelationship)me).getRelationshipType().equalsIgnoreCase("hosts")) 
            {
            // If the root is on the source side, add the target
            if (((IRelationship)me).getSource().equals(getRootMe()))
               {
               // The target is added before the relationship, the same order as in
               // evaluateCollectionContents.
               super.handleManageableElementAdded(((IRelationship)me).getTarget());
               super.handleManageableElementAdded(me);
               }
            }
         else if (getAttributes().getDepth() > 1)
            {
            // At depth above 1, any relationship other than hosts is accepted here, not only
            // reliesOn, once its target is already shown as a node.
            IManageableElement relatedMe = ((IRelationship)me).getTarget();
            // Get the OID of the object.
            long oid = relatedMe.getObjectID();
            // If the target of this relationship is currently a NavNode, add the relationship
            List<INavNode> allNodes = getAllNodes();
            // Otherwise we don't have to do anything.
            Iterator iterator = allNodes.iterator();
            while (iterator.hasNext())
               {
               INavNode node = (INavNode)iterator.next();
               // Node unique IDs are parsed as OIDs. A non-numeric unique ID throws
               // NumberFormatException out of this handler.
               long nodeOid = Long.valueOf(node.getNodeId().getUniqueId());
               if (oid == nodeOid)
                  {
                  // Add the new relationship to the collection
                  super.handleManageableElementAdded(me);
                  break;
                  }
               }
            }
         }
   }
}
