/*
 * Turns one OVF package into a navigator node. All column values are computed once in the
 * constructor from the package's OVF envelope and kept in a map keyed by the PROPID constants.
 * Later lookups only read that map, so a node does not reflect changes made to the package after
 * it is built. The ImportObject must be non-null, since its envelope is read several times.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.adt.ovf.data.OVFDiskItem;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.importdata.ImportObject;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavNodeAdapter;
import com.ibm.usmi.console.navigator.model.NavNodeId;
import com.ibm.usmi.console.navigator.model.NavProperty;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")

/**
 * Represents a discovered ova
 */
public class OVANavNode extends NavNodeAdapter {

	/**
	 * Node type that is combined with the package name to form the node id.
	 */
	private static final String OVA_LIST_NODE_TYPE = "OVA_LIST_NODE" ; //$NON-NLS-1$
	
	public static final String PROPID_ID = "NAV_OVA_ID"; //$NON-NLS-1$;
	public static final String PROPID_NAME = "NAV_OVA_NAME"; //$NON-NLS-1$;
	public static final String PROPID_VSYSTEM_TYPE = "NAV_OVA_VSYSTEM_TYPE"; //$NON-NLS-1$
	public static final String PROPID_DISKS = "NAV_OVA_DISKS"; //$NON-NLS-1$;
	public static final String PROPID_ANNOTATION = "NAV_OVA_ANNOTATION"; //$NON-NLS-1$
	public static final String PROPID_OS = "NAV_OVA_OS"; //$NON-NLS-1$
	
	
	/**
	 * Filled only by the constructor, with six entries, one per PROPID constant.
	 */
	private  Map<String, INavProperty> props = null;

	/**
	 * Check if the string has any non whitespace characters.
	 * 
	 * @param stringToCheck
	 * @return true if the string is either empty or contains only whitespace characters.
	 */
	private static boolean emptyString(String stringToCheck) {
		// Callers must pass a non-null string. An empty string skips the loop and counts as empty.
		for (int i = 0; i < stringToCheck.length(); i++) {
			if (!Character.isWhitespace(stringToCheck.charAt(i))) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Creates a node for the given ova package.
	 * 
	 */
	public OVANavNode (String ovaName, ImportObject importObj)
	{
		// The id uses the full package name, so two packages with the same file name in different
		// directories still get distinct ids.
		super (new NavNodeId (OVA_LIST_NODE_TYPE, ovaName));	
	
	
		// Retrieve class loader and resource bundle for localization
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		String bundle = "com.ibm.director.im.console.nl.ImgSrvPortletResource"; //$NON-NLS-1$

		props = new HashMap<String, INavProperty>( 8 );

		props.put(PROPID_ID, new NavProperty(
				PROPID_ID, String.valueOf(ovaName), 0, loader,
				bundle));
		
		// remove directory path from the name
		String shortName = ovaName;
		// Splits only on the platform separator. For example, with '/' as separator,
		// '/images/web.ova' becomes 'web.ova', and a name with no separator is kept whole.
		int lastslash = shortName.lastIndexOf(File.separator);
		if (lastslash != -1) {
			shortName = shortName.substring(lastslash + 1);
		}
		props.put(PROPID_NAME, new NavProperty(
				PROPID_NAME, shortName, 0,
				loader, bundle));

		// get the virtual system type if it exists
		props.put(PROPID_VSYSTEM_TYPE, new NavProperty(
				PROPID_VSYSTEM_TYPE, OVFUtils.getVirtualHardwareSectionVirtualSystemType(importObj.getEnvelope(), ""), 0,
				loader, bundle));

		ArrayList<OVFDiskItem> disks = new ArrayList<OVFDiskItem>();
		// getDisks fills the list passed to it instead of returning a new one.
		OVFUtils.getDisks(importObj.getEnvelope(), disks);
		
		StringBuffer strBuffer = new StringBuffer();
		
		int diskCount = 0;
		for (OVFDiskItem disk : disks) {
			String diskFile = disk.getItem().getFileRef();
			// References that are null, empty or only whitespace are skipped and not counted.
			if ((diskFile != null) && (!emptyString(diskFile))) {
				
				// Add seperator to go to the next line.
				if(diskCount > 0) {
					// diskCount counts only kept references, so a newline goes between entries but
					// never first: the references 'a.vmdk', '  ', 'b.vmdk' give 'a.vmdk', a
					// newline, then 'b.vmdk'.
					strBuffer.append('\n');
				}
				
				strBuffer.append(diskFile);
				
				diskCount++;
			}
		}
		// With no usable references the value is an empty string.
		props.put(PROPID_DISKS, new NavProperty(
				PROPID_DISKS, strBuffer.toString(), 0,
				loader, bundle));
		
		props.put(PROPID_ANNOTATION, new NavProperty(
				PROPID_ANNOTATION, OVFUtils.getAnnotationSectionValue(importObj.getEnvelope(), ""), 0,
				loader, bundle));
		
		props.put(PROPID_OS, new NavProperty(
				PROPID_OS, OVFUtils.getOperatingSystemValue(importObj.getEnvelope(), ""), 0,
				loader, bundle));		
	} // end of constructor
	
	@Override
	public List<INavProperty> getProperties() throws NavException {
		// Returns a new list on each call. Its order follows HashMap iteration, not the column
		// order.
		return new ArrayList<INavProperty>(props.values());
	}
	
	@Override
	public INavProperty getProperty(String propertyId) throws NavException {
		// Returns null for any id other than the six PROPID constants.
		return props.get(propertyId);
	}	
}
