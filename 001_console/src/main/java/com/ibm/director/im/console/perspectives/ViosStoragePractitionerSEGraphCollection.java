package com.ibm.director.im.console.perspectives;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavCollectionAttributes;
import com.ibm.usmi.console.navigator.model.INavLinkStyle;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavNodeId;
import com.ibm.usmi.console.navigator.model.INavRelationship;
import com.ibm.usmi.console.navigator.model.INavigationHint;
import com.ibm.usmi.console.navigator.model.NavNodeId;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.relationship.IRelationship;

import java.util.ArrayList;
import java.util.List;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ViosStoragePractitionerSEGraphCollection 
   extends ImConsoleAbstractCustomViosGraphCollection
   {
   /**
    * The relationship type whose source is the container of a volume.
    */
   public static final String CONTAINS_REL = "contains";
   /**
    * Constructor: ViosStoragePractitionerSEGraphCollection
    */
   public ViosStoragePractitionerSEGraphCollection(
      List<INavNode> originNodes, INavigationHint hint, 
      INavCollectionAttributes attr, ResourceCollectionCriteria criteria)
      {
      super(originNodes, hint, attr, criteria);
      }

   /**
    * Evaluate the collection contents.
    */
   @Override
   protected void evaluateCollectionContents() 
      {
      // Get the user requested depth
      int depth = getAttributes().getDepth();
      // The root or origin IME
      IManageableElement rootMe = getRootMe();
      
      // If we do not have a rootMe, nothing we can do...
      if (rootMe != null)
         {
         // Start with a list containing only the rootMe item
         List<IManageableElement> members = new ArrayList<IManageableElement>();
         // Only depth 1 populates. At any other depth the collection stays empty, without even the
         // root.
         members.add(rootMe);
         
         // If the caller wants one level, we will get the "basedOn" relationship;
         // for any other depth nothing is populated
         if (depth == 1)
            {
            // Get the "basedOn" relationship.
            IRelationship basedOn = getTheRelationship(rootMe, "basedOn");
            
            // With no basedOn relationship the collection holds the root alone.
            if (basedOn != null)
               {
               // Add the other IME of the basedOn relationship: the client or server volume
               IManageableElement twinMe = getOtherSide(rootMe,basedOn);
               // Members are the root, the twin, the basedOn link, then each volume's container
               // followed by its contains relationship.
               members.add(twinMe);
               members.add(basedOn);
               
               // Add the source of each volume's "contains" relationship and the relationship itself
               IRelationship rootsscontains = getTheRelationship(rootMe, CONTAINS_REL);
               if (rootsscontains != null)
                  {
                  IManageableElement rootSource = rootsscontains.getSource();
                  members.add(rootSource);
                  members.add(rootsscontains);
                  }
               IRelationship twinscontains = getTheRelationship(twinMe, CONTAINS_REL);
               if (twinscontains != null)
                  {
                  IManageableElement twinSource = twinscontains.getSource();
                  members.add(twinSource);
                  members.add(twinscontains);
                  }
                  
               // Populate the collection with the items in the list just created
               populate(members, getFolderInfo());
               
               // Construct and add the nonNPIV Nodes and links to the graph
               if (rootsscontains != null && twinscontains != null)
                  {
                  nonNPIVPath(rootMe, twinMe);
                  }
               }
            
            else if (basedOn == null)
               {
               // Populate the collection with the one item
               populate(members, getFolderInfo());
               }
            }
         }
      }
   
   /**
    * Constructs the non-NPIV path between the client and server volumes and
    * adds its nodes and links to the graph.
    * @return true if the path was added
    */
   private boolean nonNPIVPath(IManageableElement rootMe, IManageableElement twinMe)
      {
      // nonNPIVPath runs after populate and looks up the nodes made for the root and twin. If
      // either is missing it adds nothing. It returns true only when both new nodes and all five
      // links were added.
      boolean pathAdded = false;
      INavNode rootNode = getMeNode(rootMe);
      INavNode twinNode = getMeNode(twinMe);
  
      // twinNode should never be null, but to be safe, just abort creating this path
      if (rootNode != null && twinNode != null)
         {
         // Construct new Nodes and links to be added
         ParentAdapter parentAdapterNode = null;
         PortAddress portAddressNode = null;
         INavNode clientVolumeNode = null;
         INavNode serverVolumeNode = null;
         INavNode vIOClientNode = null;
         INavNode vIOServerNode = null;
         
         // Keep track of the container/contains relationship
         IRelationship containsRelationship = null;
         IManageableElement containerMe = null;
         //There should always be a volume on the client side with a parentAdapter.
         IManageableElement clientVolumeMe = null;
         // The root is the client volume when its resource type is "LogicalVolume". Otherwise the
         // twin is taken as the client volume without checking its type.
         if(rootMe.getResourceType().equals("LogicalVolume"))
            {
            clientVolumeMe = rootMe;
            clientVolumeNode = rootNode;
            containsRelationship = getTheRelationship(rootMe, CONTAINS_REL);
            }
         else 
            {
            clientVolumeMe = twinMe;
            clientVolumeNode = twinNode;
            containsRelationship = getTheRelationship(twinMe, CONTAINS_REL);
            }
         // The source of the client volume's contains relationship is the client-side container.
         // Its node is the source of the client Contains link.
         containerMe = containsRelationship.getSource();
         vIOClientNode = getMeNode(containerMe);
         /* **********************************************************************
          * Build the parentAdapter Node
          * **********************************************************************/
         // Get the SPIPort component that the node is built on.
         IManageableElement pABaseMe= getSPIPoME(clientVolumeMe);
         // Build the node if it isn't null
         if(pABaseMe!=null)
            {
            // The ParentAdapter reuses the SPIPort node's unique ID but under the type
            // "ParentAdapter".
            UsmiMeNode pABaseNode = newMeNode(pABaseMe);
            String uniqueId = pABaseNode.getNodeId().getUniqueId();

            INavNodeId pANodeId = new NavNodeId("ParentAdapter", uniqueId);
            parentAdapterNode = new ParentAdapter(pABaseMe, pABaseNode, pANodeId);
            // An incomplete ParentAdapter stops here, so no PortAddress is built and the path is
            // not added.
            if(parentAdapterNode != null && parentAdapterNode.isComplete())
               {
               /**
                * ***********************************************************************
                * Build the PortAddress Node.
                * The server volume is whichever of root and twin is not the client volume.
                * ***********************************************************************
                */
               IManageableElement serverVolumeMe=null;
               // The server volume is the other member of the pair. containsRelationship and
               // containerMe are reused for the server side.
               if(clientVolumeMe.equals(rootMe))
                  {
                  serverVolumeMe=twinMe;
                  serverVolumeNode = twinNode;
                  containsRelationship = getTheRelationship(twinMe, CONTAINS_REL);
                  }
               else
                  {
                  serverVolumeMe=rootMe;
                  serverVolumeNode = rootNode;
                  containsRelationship = getTheRelationship(rootMe, CONTAINS_REL);
                  }
               containerMe = containsRelationship.getSource();
               vIOServerNode = getMeNode(containerMe);
               // The PortAddress is based on the server volume's ParallelController, unlike the
               // client side, which uses an SPIPort.
               IManageableElement pCBaseMe = getParConMe(serverVolumeMe);
               // Build the node if it isn't null
               if(pCBaseMe!=null)
                  {
                  UsmiMeNode pCBaseNode = newMeNode(pCBaseMe);
                  uniqueId = pCBaseNode.getNodeId().getUniqueId();
                  
                  // The node ID pairs PortAddress.TYPE_CODE with the controller's unique ID.
                  INavNodeId pCNodeId = new NavNodeId(PortAddress.TYPE_CODE, uniqueId);
                  portAddressNode = new PortAddress(pCBaseMe, pCBaseNode, pCNodeId);
                  }
               }
            // Add the nodes and links if all of the above were successful 
            if(clientVolumeNode != null
                  && parentAdapterNode != null
                  && serverVolumeNode != null
                  && portAddressNode != null
                  && parentAdapterNode.isComplete()
                  && portAddressNode.isComplete())
               {
               // Add the parentAdapterNode and the portAddressNode to the model
               addNode(parentAdapterNode);
               // Both nodes are added before the links that reference them.
               addNode(portAddressNode);
               // Base the new links' styles on the link between the root and twin nodes
               INavLinkStyle sELinkBaseStyle = (getLink(rootNode, twinNode)).getStyle();
               // Five links in all: each volume is accessedVia its adapter or port, each container
               // contains its adapter or port, and the adapter is connectedTo the port.
               INavRelationship clientVolumeAccessedVia = new AccessedVia(clientVolumeNode, parentAdapterNode,AccessedVia.linkStyle(sELinkBaseStyle));
               INavRelationship clientContains = new Contains(vIOClientNode, parentAdapterNode, Contains.linkStyle(sELinkBaseStyle));
               INavRelationship serverVolumeAccessedVia= new AccessedVia(serverVolumeNode, portAddressNode,AccessedVia.linkStyle(sELinkBaseStyle));
               INavRelationship serverContains = new Contains(vIOServerNode, portAddressNode, Contains.linkStyle(sELinkBaseStyle));
               INavRelationship connectedTo= new ConnectedTo(parentAdapterNode, portAddressNode,ConnectedTo.linkStyle(sELinkBaseStyle));
                  
               addRelationship(clientVolumeAccessedVia);
               addRelationship(clientContains);
               addRelationship(serverVolumeAccessedVia);
               addRelationship(serverContains);
               addRelationship(connectedTo);
               pathAdded = true;
               }
            }
         }
      return pathAdded;
       
      }

   /**
    * Given a server volume Manageable element the ParallelController component will be returned
    * @param serverVolumeMe
    * @return
    */
   @SuppressWarnings("unchecked")
   private IManageableElement getParConMe(IManageableElement serverVolumeMe)
      {
   // Create the object of interest to be returned and the other variables we need
      IManageableComponent parallelControllerMC = null;
      // The cast assumes the element is an IManageableComponent.
      IManageableComponent serverVolumeMC = (IManageableComponent) serverVolumeMe;
      List<String> relationshipTypes = new ArrayList<String>(1);
      // Follows controlledBy to a ParallelController. Only the first result is used when there are
      // several, and the method returns null when there are none.
      relationshipTypes.add("controlledBy");
      List<String> resourceTypes = new ArrayList<String>(1);
      // Create a list containing the desired ParallelController type
      resourceTypes.add("ParallelController");
      // Get the related components
      List<IManageableComponent> relatedMCs = serverVolumeMC.getRelatedComponents(relationshipTypes, resourceTypes);
   // I don't really care how many there are so since I only expect one I will get the first one
      if (relatedMCs != null && !relatedMCs.isEmpty())
         {
         // Set the real ParallelControllerMC on the object of interest
         parallelControllerMC = relatedMCs.get(0);
         }
   
      return parallelControllerMC;
      }
   /**
    * Given a LogicalVolume Manageable component the SPIPort ME will be returned
    * @param clientVolumeMe
    * @return
    */
   @SuppressWarnings("unchecked")
   private IManageableElement getSPIPoME(IManageableElement clientVolumeMe)
      {
   // Create the object of interest to be returned and the other variables we need
      IManageableComponent parallelControllerMC = null;
      // Two hops along controlledBy: the volume to a ParallelController, then the controller to an
      // SPIPort. Returns null if either hop finds nothing, and takes the first result at each hop.
      IManageableComponent clientVolumeMC = (IManageableComponent) clientVolumeMe;
      List<String> relationshipTypes = new ArrayList<String>(1);
      relationshipTypes.add("controlledBy");
      List<String> resourceTypes = new ArrayList<String>(1);
// Create a list containing the desired ParallelController type
      resourceTypes.add("ParallelController");
// Get the related components
      List<IManageableComponent> relatedMCs = clientVolumeMC.getRelatedComponents(relationshipTypes, resourceTypes);
// I don't really care how many there are so since I only expect one I will get the first one
      if (relatedMCs != null && !relatedMCs.isEmpty())
         {
         // Set the real ParallelControllerMC on the object of interest
         parallelControllerMC = relatedMCs.get(0);
         }
      // Now that we have the parallelcontroller we just need to get the SPI portMe
      IManageableComponent sPIPortMC = null;
      if(parallelControllerMC!=null)
         {
         // Create a list containing the desired SPIPortMC
         resourceTypes.clear();
         // The resource type list is reused, so it is cleared first to request only SPIPort while
         // relationshipTypes is still controlledBy.
         resourceTypes.add("SPIPort");
         relatedMCs = parallelControllerMC.getRelatedComponents(relationshipTypes, resourceTypes);
// I don't really care how many there are so since I only expect one I will get the first one
         if (relatedMCs != null && !relatedMCs.isEmpty())
            {
            // Set the real SPIPortMC on the object of interest
            sPIPortMC = relatedMCs.get(0);
            }
         }
      return sPIPortMC;
      }
   
   /**
    * Added elements never change this collection. Only the deletion handler below acts on changes.
    */
   @Override
   protected void handleManageableElementAdded(IManageableElement me) 
   {
      // Additions are ignored
   }
   //======================================
   // Handle an IME deleted notification
   //======================================
   @Override
   protected void handleManageableElementDeleted(long oid) 
   {
      // If the deleted notification is for a direct removal of a relationship
      // or node just remove everything and let us re-evaluate the collection
      if(isNodeOID(oid) || isRelationshipOID(oid))
         {
         // Deleting any node or relationship shown here clears the whole graph. Relationships are
         // removed first, so no link remains whose endpoint node is gone. OIDs not shown in the
         // graph are ignored.
         List<INavRelationship> relationshipList = getAllRelationships();
         removeRelationshipsAndNotify(relationshipList);
         // Now we have to remove all of the nodes and let them 
         //be added without having to recognize removing them or adding them
         List<INavNode> nodeList = getAllNodes();
         removeNodesAndNotify(nodeList);
         }

   }
}
