package com.ibm.director.im.console.perspectives;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavCollectionAttributes;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavNodeId;
import com.ibm.usmi.console.navigator.model.INavigationHint;
import com.ibm.usmi.console.navigator.model.ext.UsmiAbstractCustomGraphCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.relationship.IRelationship;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public abstract class ImConsoleAbstractCustomViosGraphCollection
	extends UsmiAbstractCustomGraphCollection {

	/***
	 * Constructor
	 * @param originNodes starting nodes.
	 * @param hint collection hint.
	 * @param attr collection attributes.
	 * @param criteria resource collection criteria (paths that a perspective cares about.)
	 */
	public ImConsoleAbstractCustomViosGraphCollection (List<INavNode> originNodes, INavigationHint hint,
			INavCollectionAttributes attr, ResourceCollectionCriteria criteria){
		super(originNodes, hint, attr, criteria);
	}
	
	/**
	 * getRootMe returns the ManagableElement (ME) for the root node. The root node 
	 * is the first of the origin node ids.
	 */
	protected IManageableElement getRootMe() {
		// Only the first origin node is used. An empty origin list throws
		// IndexOutOfBoundsException, and a unique id that is not a decimal long throws
		// NumberFormatException.
		long rootId =  Long.valueOf(((INavNodeId)getOriginNodeIds().get(0)).getUniqueId());
		return getMe(rootId);
	}
	
	/**
	 * Looks up one element by object id. Only the first entry of the result is used, and null is
	 * returned when the service gives null or an empty list.
	 */
	public static IManageableElement getMe(long oid) {
		IManageableElement me = null;
		List<IManageableElement>  list = null;
		List<Long> oidInList = new ArrayList<Long>(1);
		oidInList.add(Long.valueOf(oid));
		list = UsmiService.ManageableElement.getByID(oidInList);
		
		if(list != null && !list.isEmpty()) {
			me=list.get(0);
		}
		return me;
	}
	
	/**
	 * Given a Relationship and 'this side' of the relationship, 
	 * return the other side of the relationship.
	 * 
	 * @param thisSide
	 * @param relationship
	 * @return other side of the relationship
	 */
	protected static IManageableElement getOtherSide(IManageableElement thisSide, IRelationship relationship) {
		// The source is returned only when the target equals thisSide. Otherwise the target is
		// returned, even if thisSide is neither end.
		IManageableElement otherSide = (IManageableElement) relationship.getTarget();

		if (otherSide.equals(thisSide)) {
			otherSide = (IManageableElement) relationship.getSource();
		}
		return otherSide;
	}
	
	/**
	 * Given a ManagableElement node, return the corresponding INavNode in the
	 * current collection.
	 * 
	 * @param me
	 */
	protected INavNode getMeNode(IManageableElement me) {
		INavNode node;

		// Nodes are matched by the decimal string of the object id against each node's unique id.
		// This is a linear scan: the first match wins, and null is returned if none matches.
		String oidString = String.valueOf(me.getObjectID());
		List <INavNode> allNodesList = getAllNodes();
		ListIterator <INavNode> allNodesListIterator = allNodesList.listIterator();

		while (allNodesListIterator.hasNext()) {
			node = allNodesListIterator.next();

			if (node.getNodeId().getUniqueId().equals(oidString)) {
				return node;
			}
		}
		return null;
	}
	
	/**
	 * getTheRelationship returns a relationship of the given type of theMe.
	 * If theOtherType is given, the first relationship whose other side has
	 * that resource type is returned, otherwise the first relationship, or
	 * null if there is none.
	 * 
	 * @param theMe
	 * @param theRelationshipType
	 * @param theOtherType
	 * @return
	 * 
	 */
	public static IRelationship getTheRelationship(
		IManageableElement theMe, String theRelationshipType, String theOtherType) {
		IRelationship theRelationship = null;

		// The cast below needs theMe to also be an IManageableComponent, or a ClassCastException
		// is thrown.
		List<String> theRelationshipArg = new ArrayList<String>();
		theRelationshipArg.add(theRelationshipType);
		
		// use the IManageableComponent:getRelationships method form of this call
		List <IRelationship> theRelationshipList = ((IManageableComponent)theMe).getRelationships(theRelationshipArg);

				// A null list from getRelationships leaves the result null.
				if (theRelationshipList != null) {
			// if you need a specific relationship, i.e. with the same resource type, you must supply the resource type
			// otherwise just get the first one of the list
			if (theOtherType != null) {
				ListIterator<IRelationship> theRelationshipListIterator = theRelationshipList.listIterator();

				while (theRelationshipListIterator.hasNext()) {
					IRelationship theCandidate = theRelationshipListIterator.next();
					IManageableElement theOtherME = getOtherSide(theMe, theCandidate);
					if (theOtherType.equals(theOtherME.getResourceType())) {
						theRelationship = theCandidate;
						break;
					}
				}
			}
			else {
				// With no other type given, the first relationship in list order is taken; an
				// empty list yields null.
				if (!theRelationshipList.isEmpty()) {
					theRelationship = theRelationshipList.get(0);
				}
			}

		}
		return theRelationship;
	}

	public static IRelationship getTheRelationship(
		IManageableElement theMe, String theRelationshipType) {
		// Passes null as the other type, so this returns the first relationship of that type, or
		// null.
		return getTheRelationship(theMe, theRelationshipType, null);					  
	}
	
	/**
	 * evaluateCollectionContents is where the logic to process the relationships and resources associated with a 
	 * collection and build the collection of nodes and links resides.
	 */
	abstract protected void evaluateCollectionContents();


	/*
     * @see com.ibm.usmi.console.navigator.model.ext.UsmiAbstractCustomGraphCollection# handleManageableElementDeleted(long)
     */
 
     protected void handleManageableElementDeleted(long oid)
     {
         // Only pass the delete on if the ME is a node or relationship of this collection.
         if((isNodeOID(oid) || isRelationshipOID(oid))) {
             super.handleManageableElementDeleted(oid);
         }
     }
}
