/*
 * Decides which navigator nodes open in a server-centred storage view and supplies the graph that
 * view shows. The constructor registers server, server-relies-on-server, volume, contains and
 * basedOn kinds through inherited helpers. nodeApplies accepts a node only when its numeric ID
 * resolves to a manageable element, its type is the logical platform factory and its hypervisor
 * properties match. getCustomCollection then builds a graph of that server, its volumes, each
 * volume's basedOn partner and the server containing that partner.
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

import java.util.List;
import java.util.Locale;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n" 
		+ "(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\n" 
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Example Vendor.\n\n\n")
public class ViosStoragePractitionerVSPerspective
		extends IMConsoleAbstractCustomViosPerspective 
		implements IUsmiCustomPerspective {

	public ViosStoragePractitionerVSPerspective() {
		/*
		 *   Set Power Virtual Servers as the root
		 *   based node, add Virtual Servers as a siblings, then add the 
		 *   volume nodes
		 *   and the relationships that define them. 
		 */
		addPowerVirtualServers(); //	Power Virtual Servers are the objects closets to the root
		// Only this view registers server reliance, and it registers no parallel controller
		// relationships.
		addServerReliesOnServer(); //				Now reliesOnServer to Virtual Servers
		addVolumes(); //				Add the volume instances
		addServerContainsVolume(); //				Where the server contains a volume
		addVolumeBasedOnVolume(); //			Where volumes are based off of one another	
	}

	@Override
	public String getId() {

		return "VIOS_STORAGE_PRACTIOTINER_PERSPECTIVE_VS"; //$NON-NLS-1$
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
		// At depth 1 the collection adds contained logical and storage volumes, plus physical
		// volumes whose display name matches no contained storage volume; at any other depth it
		// holds only the root.
		return new ViosStoragePractitionerVSGraphCollection(originNodes, hint,
				attr, m_criteria);
	}

	@Override
	public int getDefaultDepth() {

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
		boolean isVirtualServer = false;
		boolean isPower = false;
		boolean isMe = false;
		IManageableElement me = null;

		try {
			// A non-numeric ID makes Long.valueOf throw, which is caught and leaves isMe false.
			long oid = Long.valueOf(node.getNodeId().getUniqueId()).longValue();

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
					// Only nodes of this exact type are treated as virtual servers, and a null
					// type is skipped.
					if (nodeType.equals("com.ibm.sysmgt.platform.LogicalPlatformFactory")) {
						isVirtualServer = true;
						if (isVirtualServer) {
							// && binds tighter than ||, so either HypervisorType equal to "PHYP"
							// or HypervisorPlatformType equal to 8 sets isPower; a node lacking
							// HypervisorType but carrying 8 still qualifies, and a value of
							// another class throws ClassCastException, which is caught below and
							// gives false.
							if(node.getProperty("HypervisorType")!=null && ((String) node.getProperty("HypervisorType").getValue()).equals( "PHYP")
								|| (node.getProperty("HypervisorPlatformType")!=null && ((Integer) node.getProperty("HypervisorPlatformType").getValue()).equals(new Integer(8)))){	
								isPower = true;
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
		
		// The exception handlers never set a flag to true, so any failure yields false.
		boolean applies = isMe && isVirtualServer && isPower;
		Logger.exiting(this.getClass().getName() + " " + methodName + " " + applies);  //$NON-NLS-1$
		
		return applies;
	}

	@Override
	public boolean useDefaultNodeBinding() {
		return false;
	}

}
