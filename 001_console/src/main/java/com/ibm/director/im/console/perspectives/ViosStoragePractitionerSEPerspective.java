/*
 * Decides which navigator nodes open in a volume-centred storage view and supplies the graph that
 * view shows. The constructor registers server, volume, contains, basedOn and parallel-controller
 * node and relationship kinds through inherited helpers. nodeApplies screens a node by resolving
 * its numeric ID to a manageable element, checking its type and requiring a basedOn relationship.
 * getCustomCollection then builds the SE graph collection with the inherited criteria.
 */
package com.ibm.director.im.console.perspectives;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavCollectionAttributes;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavigationHint;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.ext.IUsmiCustomPerspective;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.relationship.IRelationship;

import java.util.List;
import java.util.Locale;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n" 
		+ "(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\n" 
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Example Vendor.\n\n\n")
public class ViosStoragePractitionerSEPerspective
		extends IMConsoleAbstractCustomViosPerspective 
		implements IUsmiCustomPerspective {
	
	/**
	 * Unlike the VS perspective, this one registers no server-to-server reliance and adds the two
	 * parallel controller relationships instead.
	 */
	public ViosStoragePractitionerSEPerspective() {
		/*
		 *  Set Power Virtual Servers as the root
		 *  based node, then add the volume nodes
		 *  and the relationships that define them. 
		 */
		addPowerVirtualServers(); //	Power Virtual Servers are the objects closets to the root
		addVolumes(); //				Add the volume instances
		addServerContainsVolume(); //				Where the server contains a volume
		addVolumeBasedOnVolume(); //			Where volumes are based off of one another
		addVolumeControlledByParallelController(); //				Add the parallel controller that controls the volume
		addSPIPorControlledByParallelController();
	}

	@Override
	public String getId() {

		// This id differs from the VS perspective's id, but getLabel uses the same string key, so
		// both views show the same label for a given locale.
		return "VIOS_STORAGE_PRACTIOTINER_PERSPECTIVE_SE"; //$NON-NLS-1$
	}

	@Override
	public String getLabel(Locale locale) {

		return ImageConsoleStringFetcher
				.getString("VIOS_STORAGE_PRACTIOTINER_PERSPECTIVE", locale); //$NON-NLS-1$
	}

	@Override
	public INavCollection getCustomCollection(List<INavNode> originNodes,
			INavigationHint hint, INavCollectionAttributes attr)
			throws NavException
	{
		// m_criteria is inherited, and the origin nodes, hint and attributes are passed on
		// unchanged.
		return new ViosStoragePractitionerSEGraphCollection(originNodes, hint,
				attr, m_criteria);
	}	  

	@Override
	public int getDefaultDepth() {

		// This matches getMaxDepth, so the starting depth is already the deepest one allowed.
		return 1;
	}

	@Override
	public int getMaxDepth() {

		return 1;
	} 
	
	@Override
	public boolean nodeApplies(INavNode node) {

		String methodName = "nodeApplies"; //$NON-NLS-1$
		Logger.entering(this.getClass().getName() + " " + methodName); //$NON-NLS-1$
		boolean isMe = false;
		boolean isVolume = false;
		boolean isInBasedOn = false;
		IManageableElement me = null;

		try {
			// Long.valueOf throws NumberFormatException for a non-numeric ID such as "abc"; the
			// catch below turns that into a false result instead of an error.
			long oid = Long.valueOf(node.getNodeId().getUniqueId()).longValue();

			// A numeric ID with no matching element leaves isMe false, so the type checks below
			// are skipped.
			me = ImConsoleAbstractCustomViosGraphCollection.getMe(oid);
			if (me == null) {
				if (Logger.isDebugLoggable()) {
					Logger.debug("This perspective does not support Navigator Nodes with a non-OID uniqueID.");
				}
			} else {
				isMe = true;
			}
		} catch (Exception e) {
			if (Logger.isDebugLoggable()) {
				Logger.debug("This perspective does not support Navigator Nodes with a non-OID uniqueID or any problem retrieving the ID value.", e);
			}
		}
		if (isMe) {
		    try {
				String nodeType = node.getNodeType();
				if (nodeType != null){
					// Only these three volume types qualify; a null type or any other string
					// leaves isVolume false.
					if (nodeType.equals("LogicalVolume") ||
							nodeType.equals("StorageVolume") ||
							nodeType.equals("PhysicalVolume")) {
						isVolume = true;
						if (isVolume) {
							// A volume with no basedOn relationship is rejected, while an ID
							// "1234" that resolves to a PhysicalVolume with one yields true.
							IRelationship basedOn = ImConsoleAbstractCustomViosGraphCollection.getTheRelationship(me, "basedOn");
							if(basedOn != null) {
								isInBasedOn = true;
							}
						}
					}
				}
		    } catch (Exception e) {
				if (Logger.isDebugLoggable()) {
					Logger.debug("This perspective does not support Navigator Nodes with any problem retrieving the unique ID value.", e);
				}
			}
		}
	
		// All three flags must hold, and an exception in either block leaves at least one of them
		// false.
		boolean applies = (isMe & isVolume && isInBasedOn);
		Logger.exiting(this.getClass().getName() + " " + methodName + " " + applies); //$NON-NLS-1$
		return applies;
	}

	@Override
	public boolean useDefaultNodeBinding() {
		return false;
	}
}
