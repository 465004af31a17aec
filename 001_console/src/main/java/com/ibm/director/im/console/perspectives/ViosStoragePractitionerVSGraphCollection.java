package com.ibm.director.im.console.perspectives;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavCollectionAttributes;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavigationHint;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.relationship.IRelationship;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n" 
		+ "(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\n" 
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Example Vendor.\n\n\n")
public class ViosStoragePractitionerVSGraphCollection
		extends ImConsoleAbstractCustomViosGraphCollection {

	private static final String LOGICAL = "LogicalVolume";
	private static final String PHYSICAL = "PhysicalVolume";
	private static final String STORAGE = "StorageVolume";
	private static final String CONTAINS = "contains";
	
	public ViosStoragePractitionerVSGraphCollection(List<INavNode> originNodes, 
			INavigationHint hint, INavCollectionAttributes attr, ResourceCollectionCriteria criteria)
	{
		super(originNodes, hint, attr, criteria);
	}

	/**
	 * Builds the graph around the root element. At depth 1 it adds each contained volume with its
	 * contains relationship. For a volume with a basedOn relationship it also adds the volume on
	 * the other side, the basedOn relationship, the server containing that volume, and that
	 * server's contains relationship. At any other depth only the root is populated. A null root
	 * populates nothing.
	 */
	@Override
	protected void evaluateCollectionContents() {

		int depth = getAttributes().getDepth();
		IManageableElement rootMe = getRootMe();
		if (rootMe != null) {
			String rootMeType = rootMe.getResourceType();
			
			List<IManageableElement> members = new ArrayList<IManageableElement>();
			List<IManageableElement> selectMembers = new ArrayList<IManageableElement>();
			// Holds the display names of contained storage volumes. A physical volume with the
			// same name is left out. For example, storage volume "A" and physical volume "A" under
			// one root yield only the storage volume.
			HashSet<String> exclusiveNames = new HashSet<String>();
			List <IManageableElement> potentialMembers = new ArrayList<IManageableElement>();
			
			members.add(rootMe); //	Add the root element as a member of this list.
			
			if (depth == 1) {

				// Assumes the root element is an IManageableComponent. Any other type throws
				// ClassCastException.
				IManageableComponent rootMc = (IManageableComponent) rootMe;
				List<String> argRelates = new ArrayList<String>();
				argRelates.add("contains");
			
				List<IRelationship> rootsContains = rootMc.getRelationships(argRelates);
				ListIterator<IRelationship> rootsContainsIterator = rootsContains.listIterator();
				while (rootsContainsIterator.hasNext()) {
					IRelationship contains = rootsContainsIterator.next();

					IManageableElement containedVolume = contains.getTarget();
					// Contained elements of any other resource type are skipped.
					String type = containedVolume.getResourceType();
					if(type.equals(LOGICAL)) {
						/*
						 * Logical volumes contained by the root are always shown.
						 */
						selectMembers.add(containedVolume);
					} else if(type.equals(STORAGE)) {
						/*
						 *  Show this storage volume and remember its name so that
						 *  physical volumes with the same name are filtered out.
						 */
						selectMembers.add(containedVolume);
						// Names are locale-dependent display values. Both passes read them with
						// the same thread locale, so the comparison stays consistent.
						String name = containedVolume.getProperty("DisplayName", ThreadContextService.getCurrent().getLocale()).getDisplayValue();
						exclusiveNames.add(name);
					} else if (type.equals(PHYSICAL)) {
						/*
						 * Physical volumes are only candidates until checked
						 * against the storage volume names.
						 */
						potentialMembers.add(containedVolume);
					}
				}
				
				/*
				 *  Check whether a physical volume has the same display name
				 *  as a storage volume: 
				 *  	if it does, ignore it, as the storage volume was
				 *  	already added.
				 *  	if it doesn't, add it to be part of this graph.
				 */
				ListIterator<IManageableElement> potentialMembersIterator = 
						potentialMembers.listIterator();
				// Physical volumes are checked in a second pass, after every storage name is
				// known. A storage volume may appear after its physical twin in the relationship
				// list.
				while(potentialMembersIterator.hasNext()) {
					IManageableElement containedVolume = potentialMembersIterator.next();

					String name = containedVolume.getProperty("DisplayName", ThreadContextService.getCurrent().getLocale()).getDisplayValue();

					if(!exclusiveNames.contains(name)){
					/*
					 *  No storage volume shares this name, so add the
					 *  volume to our subset.
					 */
						selectMembers.add(containedVolume);
					}
					
				}
				
			
				ListIterator<IManageableElement> selectMembersIterator = 
						selectMembers.listIterator();
				while(selectMembersIterator.hasNext()) {

					IManageableElement containedVolume = selectMembersIterator.next();
					// The contains relationship is looked up with the root's resource type, which
					// ties the volume to the root rather than to another container.
					IRelationship contains = getTheRelationship(containedVolume, CONTAINS, rootMeType);
					
					members.add(containedVolume);
					members.add(contains);
					
					IRelationship basedOn = 
							getTheRelationship(containedVolume, "basedOn");
					if(basedOn != null) {
						IManageableElement baseTwin = getOtherSide(containedVolume, basedOn);
						
						/*
						 * 	Add the volume on the other side of the
						 *  basedOn relationship and the relationship itself. 
						 */
						members.add(baseTwin);
						members.add(basedOn);
						
						/*
						 *  Add the server containing the paired volume
						 *  and that contains relationship.
						 */
						IRelationship  twinscontains = 
								getTheRelationship(baseTwin, CONTAINS);
						if (twinscontains != null) {
							IManageableElement twinSource =
									twinscontains.getSource();
							members.add(twinSource);
							members.add(twinscontains);
						}

					}
					
				}
			}
		// Runs at every depth, so at depths other than 1 the graph holds the root alone.
		populate(members, getFolderInfo());
		}
	}

	/**
	 * Handles only relationships added while the depth is 1. Every other added element is ignored
	 * and never reaches the superclass.
	 */
	@Override
	protected void handleManageableElementAdded(IManageableElement me) {
		
		/*
		 *  Only relationship updates are handled, and only
		 *  when showing one level of nodes. 
		 */
		if (me instanceof IRelationship && getAttributes().getDepth() == 1) {
			if (((IRelationship) me).getRelationshipType().
					equalsIgnoreCase(CONTAINS)) {
				/*
				 *  Only handle volumes contained by a server that is
				 *  already a node of this graph. 
				 */
				if (isNodeOID(((IRelationship) me).getSource().getObjectID())) {

					// The new volume and the new relationship are added unconditionally. Later
					// elements are added only if the graph does not already hold them, so repeated
					// paths do not duplicate nodes.
					IManageableElement newVolume = 
								((IRelationship) me).getTarget();
						String type = newVolume.getResourceType();
						if(type.equals(LOGICAL) || 
								type.equals(PHYSICAL) || 
								type.equals(STORAGE)) {

							/*
							 *  Add the new volume to the graph.
							 */
							super.handleManageableElementAdded(newVolume);
							/*
							 *  Add the newly discovered relationship.
							 */
							super.handleManageableElementAdded(me);

							/*
							 * If this volume is based on another
							 * volume, add that volume, its server
							 * and the relationships too (if we
							 * don't have them already).
							 */
							IRelationship basedOnRelationship =
									getTheRelationship(newVolume, "basedOn");	
							
							if(basedOnRelationship != null) {

								IManageableElement otherSide = 
										getOtherSide(newVolume, basedOnRelationship);
								// The other volume may already be shown, for example when its own
								// server is part of the graph.
								if (!isNodeOID(otherSide.getObjectID())) {
									super.handleManageableElementAdded(otherSide);
								}

								if (!isRelationshipOID(basedOnRelationship.getObjectID())) {
									super.handleManageableElementAdded(basedOnRelationship);
								}
								
								IRelationship volumesContains =
										getTheRelationship(otherSide, CONTAINS);
								if (volumesContains == null) {
									return;
								}
								IManageableElement sourceServer = 
										volumesContains.getSource();
								if (!isNodeOID(sourceServer.getObjectID())) {
									super.handleManageableElementAdded(sourceServer);
								}
																

								if (!isRelationshipOID(volumesContains.getObjectID())) {
									super.handleManageableElementAdded(volumesContains);
								}
								
							}		
						}
				} 
			} else if (((IRelationship) me).
					getRelationshipType().equalsIgnoreCase("basedOn")) {
				
				/*
				 *  Add the volume on the other side of the new
				 *  basedOn relationship and the server containing it.
				 */
				
				IManageableElement otherVolume = null;
				
				// Whichever end of the basedOn relationship is already a node, the opposite end is
				// added as the new volume.
				if (isNodeOID(((IRelationship) me).getSource().getObjectID())) {

					otherVolume = 
							((IRelationship) me).getTarget();
					
					super.handleManageableElementAdded(otherVolume);

					super.handleManageableElementAdded(me);

				} else if (isNodeOID(((IRelationship) me).getTarget().getObjectID())) { 
					
					otherVolume =
							((IRelationship) me).getSource();
					
					super.handleManageableElementAdded(otherVolume); 

					super.handleManageableElementAdded(me);
				
				}
				
				if (otherVolume == null) {
					return;
				}
				// The server containing the other volume and that contains relationship are added
				// only when they are not yet in the graph.
				IRelationship volumesContains =
						getTheRelationship(otherVolume, CONTAINS);
				if (volumesContains == null) {
					return;
				}
				IManageableElement sourceServer = 
						volumesContains.getSource();
				if (!isNodeOID(sourceServer.getObjectID())) {
					super.handleManageableElementAdded(sourceServer);
				}
													
				if (!isRelationshipOID(volumesContains.getObjectID())) {
					super.handleManageableElementAdded(volumesContains);
				}	
			}
		}
	}
}
