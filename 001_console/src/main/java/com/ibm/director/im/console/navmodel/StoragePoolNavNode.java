/*
 * Wraps one storage pool bean as a navigation node whose five display properties are built once in
 * the constructor and held in a map keyed by the PROPID constants. The free space string is
 * converted from bytes to whole gigabytes before it is stored. The two accessors only read that
 * map, so the node keeps the values the bean had at construction time.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.UIObjectBean;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavNodeAdapter;
import com.ibm.usmi.console.navigator.model.NavNodeId;
import com.ibm.usmi.console.navigator.model.NavProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The NavNode representing a storage pool object.
 */
@com.ibm.sysmgmt.utils.Copyright("\n\n" +
"Licensed Materials - Property of IBM\n\n" +
	"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
	"US Government Users Restricted Rights - Use, duplication or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n" +
	"IBM Corp.\n\n\n")

public class StoragePoolNavNode extends NavNodeAdapter
{

    /**
     * Node type that is paired with the pool's object id to form this node's NavNodeId.
     */
    private static final String STORAGE_POOL_LIST_NODE_TYPE = "STORAGE_POOL_LIST_NODE"; //$NON-NLS-1$
    public static final String PROPID_ID = "NAV_STORAGE_POOL_ID"; //$NON-NLS-1$
    public static final String PROPID_NAME = "NAV_STORAGE_POOL_NAME"; //$NON-NLS-1$
    public static final String PROPID_DESC = "NAV_STORAGE_POOL_DESC"; //$NON-NLS-1$
    public static final String PROPID_POOL_PATH = "NAV_STORAGE_POOL_PATH"; //$NON-NLS-1$
    public static final String PROPID_FREE_SPACE = "NAV_STORAGE_POOL_FREE_SPACE"; //$NON-NLS-1$

    /**
     * Written only in the constructor; after that it is only read.
     */
    private Map<String, INavProperty> props;

    public StoragePoolNavNode(UIObjectBean storagePool)
    {

        super(new NavNodeId(STORAGE_POOL_LIST_NODE_TYPE, String.valueOf(storagePool.getOid())));

	ClassLoader loader = Thread.currentThread().getContextClassLoader();
	String bundle = "com.ibm.director.im.console.nl.ImgSrvPortletResource";

	this.props = new HashMap<String, INavProperty>(8);
	// The id property uses the same oid string that identifies the node.
	this.props.put(PROPID_ID, new NavProperty(PROPID_ID, String.valueOf(storagePool.getOid()), 0, loader, bundle));
        this.props.put(PROPID_NAME, new NavProperty(PROPID_NAME, storagePool.getName(), 0, loader, bundle));
	this.props.put(PROPID_POOL_PATH, new NavProperty(PROPID_POOL_PATH, storagePool.getStoragePoolPath(), 0, loader, bundle));
        String strSize = storagePool.getStoragePoolFreeSpace();
        try {
             // Shifting right by 30 divides by 2^30 and drops the remainder, so 5368709120 bytes
             // becomes 5 and anything under one gigabyte becomes 0; a null or non-numeric string
             // makes parseLong throw.
             long size=Long.parseLong(strSize);
             size=size >> 30;
             strSize=String.valueOf(size);
         } catch (NumberFormatException e) {
             // The failure is logged and a new NumberFormatException with the same message is
             // thrown, so no node is built with an unconverted size.
             Logger.throwing(e);
             throw new NumberFormatException(e.getMessage());
         }
        this.props.put(PROPID_FREE_SPACE, new NavProperty(PROPID_FREE_SPACE, strSize, 0, loader, bundle));
	this.props.put(PROPID_DESC, new NavProperty(PROPID_DESC, storagePool.getDescription(), 0, loader, bundle));

    }

    /**
     * Returns a new list on each call, in HashMap iteration order, so callers can change it
     * without touching the node.
     */
    public List<INavProperty> getProperties() throws NavException {
	return new ArrayList<INavProperty>(this.props.values());
    }

    /**
     * Returns null for any id other than the five PROPID keys.
     */
    public INavProperty getProperty(String propertyId) throws NavException {
	return this.props.get(propertyId);
    }

}
