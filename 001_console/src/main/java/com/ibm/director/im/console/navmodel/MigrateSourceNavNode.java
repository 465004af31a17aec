package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.tpmfi.ManagedServer;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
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
 * A table row for one server offered as a migration source. Its node ID pairs PROPID_ID with the
 * server's numeric ID.
 */
@Copyright ( "\n\nLicensed Materials - Property of IBM\n\n" +
"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"IBM Corp.\n\n\n")
public class MigrateSourceNavNode 
	extends NavNodeAdapter
{
	/**
	 * NavNode property ID for the server object ID
	 */
	public static final String PROPID_ID = "MIGRATE_SOURCE_NODE_ID";
	/**
	 * NavNode property ID for the server name
	 */
	public static final String PROPID_NAME = "MIGRATE_SOURCE_NODE_NAME";
	/**
	 * NavNode property ID for the IP address of the server
	 */
	public static final String PROPID_IP_ADDR = "MIGRATE_SOURCE_NODE_IP_ADDR";
	/**
	 * NavNode property ID for the operating system
	 */
	public static final String PROPID_OS = "MIGRATE_SOURCE_NODE_OS";
	/**
	 * NavNode property ID for the server type
	 */
	public static final String PROPID_SERVER_TYPE = "MIGRATE_SOURCE_NODE_SERVER_TYPE";


	// Field initializers run before either constructor body, so loader and bundle are ready for
	// the NavProperty calls.
	private ClassLoader loader = Thread.currentThread().getContextClassLoader();
	private String bundle = "com.ibm.director.im.console.nl.ImageConsoleResources";
	private Map<String, INavProperty> props = null;
	private String name = "";
	private String id = "";

	/**
	 * Construct a NavNode for a managed server
	 * 
	 * @param source The server data object
	 */
	public MigrateSourceNavNode(ManagedServer source)
	{
		super(new NavNodeId(PROPID_ID, Long.toString(source.getId())));
		
		String srcName = source.getName();
		name = ((srcName == null) || ("".equals(srcName))) ? source.getIP().toString() : srcName;
		id = Long.toString(source.getId());
		
		// get localized value for the server type
		String serverType = source.isVirtual() ?
				ImageConsoleStringFetcher.getString("MIGRATE_SOURCE_NODE_VALUE_VIRTUAL") :
				ImageConsoleStringFetcher.getString("MIGRATE_SOURCE_NODE_VALUE_PHYSICAL");
		
		// There is one property per PROPID constant, five in all. The OS value is stored exactly
		// as returned.
		props = new HashMap<String, INavProperty>(5);
		props.put(PROPID_ID, new NavProperty(PROPID_ID, Long.toString(source.getId()), 0, loader, bundle));
		props.put(PROPID_NAME, new NavProperty(PROPID_NAME, name, 0, loader, bundle));
		props.put(PROPID_IP_ADDR, new NavProperty(PROPID_IP_ADDR, source.getIP(), 0, loader, bundle));
		props.put(PROPID_OS, new NavProperty(PROPID_OS, source.getOSVersion(), 0, loader, bundle));
		props.put(PROPID_SERVER_TYPE, new NavProperty(PROPID_SERVER_TYPE, serverType, 0, loader, bundle));
	}

	/**
	 * Construct a NavNode for a server from its property values.
	 * 
	 * @param src An array of Strings that must contain the following specific and 
	 * 			  <b>ordered</b> properties:  
	 * 		<ol>
	 * 			<li> {@link #PROPID_ID} </li>
	 * 			<li> {@link #PROPID_NAME} </li>
	 * 			<li> {@link #PROPID_IP_ADDR} </li>
	 * 			<li> {@link #PROPID_OS} </li>
	 * 			<li> {@link #PROPID_SERVER_TYPE} </li>
	 * 		</ol>
	 */
	public MigrateSourceNavNode(String[] src)
	{
		// src needs at least five elements, or an ArrayIndexOutOfBoundsException is thrown. Values
		// are used as given, with no empty-name fallback.
		super(new NavNodeId(PROPID_ID, src[0]));
		props = new HashMap<String, INavProperty>(5);
		props.put(PROPID_ID, new NavProperty(PROPID_ID, src[0], 0, loader, bundle));
		props.put(PROPID_NAME, new NavProperty(PROPID_NAME, src[1], 0, loader, bundle));
		props.put(PROPID_IP_ADDR, new NavProperty(PROPID_IP_ADDR, src[2], 0, loader, bundle));
		props.put(PROPID_OS, new NavProperty(PROPID_OS, src[3], 0, loader, bundle));
		props.put(PROPID_SERVER_TYPE, new NavProperty(PROPID_SERVER_TYPE, src[4], 0, loader, bundle));
		id = src[0];
		name = src[1];
	}

	
	@Override
	public List<INavProperty> getProperties() throws NavException
	{
		// A copy is returned, so callers can change it without affecting the node. HashMap gives
		// no defined property order.
		return new ArrayList<INavProperty>(props.values());
	}
	
	@Override
	public INavProperty getProperty(final String aPropertyId) throws NavException
	{
		// An unknown property ID yields null.
		return props.get(aPropertyId);
	}

	@Override
	public String getLabel()
	{
		return name;
	}
	
	public String getId()
	{
		return id;
	}

}
