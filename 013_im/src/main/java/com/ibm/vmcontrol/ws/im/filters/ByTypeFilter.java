package com.ibm.vmcontrol.ws.im.filters;

import com.ibm.vmcontrol.ws.common.filters.Filter;
import com.ibm.vmcontrol.ws.common.resources.CustomizableManageableElement;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.SystemPool;
import com.ibm.vmcontrol.ws.im.resources.Target;
import com.ibm.vmcontrol.ws.vsm.resources.Host;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;

import java.util.Locale;

/**
 * A filter to filter targets based on their type, as indicated by their server.
 */
public class ByTypeFilter implements Filter<Target> {
	
	
	/**
	 * Accepted type names. They are compared ignoring case, so "host" or "HOST" selects Host.
	 */
	public static final String VIRTUAL_SERVER_TYPE = "VirtualServer";
	public static final String HOST_TYPE = "Host";
	public static final String SYSTEM_POOL_TYPE = "SystemPool";
	
	/**
	 * Must be non-null because filters() calls equalsIgnoreCase on it. The criteria creators add
	 * IMPOSSIBLE_FILTER for null values instead of building this filter.
	 */
	private String type;
	private Locale locale;
	
	/**
	 * Constructs a new type filter.
	 * @param type the name of the server type desired, compared case-insensitively.
	 * @param locale locale to use to translate response messages
	 */
	public ByTypeFilter(String type, Locale locale) {
		this.type = type;
		this.locale = locale;
	}
	
	/**
	 * A method indicating whether the given target is validated by the type in 
	 * this filter.
	 * @param target The target to be filtered.
	 * @return True if the target contains a server that is an instance of this type.
	 *			False if the target server is not an instance of the given type.
	 * @throws IllegalArgumentException if the target object is null
	 */
	@Override
	public boolean filters(Target target) {
		if (target == null) {
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_SERVER_FILTER", this.locale));
		}
		CustomizableManageableElement server = target.getServer();
		// if server is null, filter out target
		if (server == null) {
			return false;
		}
		
		if (type.equalsIgnoreCase(VIRTUAL_SERVER_TYPE)) {
			// The cast to Object lets instanceof compile whatever the declared type of server is
			// relative to VirtualServer.
			return (Object) server instanceof VirtualServer;
		} else if (type.equalsIgnoreCase(HOST_TYPE)) {
			return (Object) server instanceof Host;
		} else if (type.equalsIgnoreCase(SYSTEM_POOL_TYPE)) {
			return server instanceof SystemPool;
		} else return false; // unsupported type, filter out target
	}

	/**
	 * Returns a string representation for this filter based on the type
	 * this filter filters by.
	 * @return an identifying string.
	 */
	public String toString() {
		// For type "Host" this yields "type = 'Host'".
		return "type = '"+this.type+"'";
	}

	static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\n"
        +
        "Program License Number: L-LHIH-7RRKU8\n"
        +
        "(C) Copyright IBM Corp. 2010. All Rights Reserved.\n"
        +
        "US Government Users Restricted Rights - Use, duplication or\n"
        +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
}
}
