package com.ibm.vmcontrol.ws.vsm.utils;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.usmi.properties.OperatingStateProperty;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ws.common.resources.ManageableElement;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;

import java.util.Locale;

/**
 * Turns the host's manageable elements into the resources of the REST API.
 */
public class ManageableElementUtils {

	/**
	 * @return the oid in the text, or null when it is not a number
	 */
	public static Long toOid(String oid) {
		return ManageableElement.toOid(oid);
	}

	/**
	 * The virtual server of a host, with its name, oid, state and IP addresses from the element's
	 * properties.
	 */
	public static VirtualServer toVirtualServer(Long hostOid, IManageableElement element, Locale locale) {
		VirtualServer vs = new VirtualServer();
		vs.setHost(hostOid);
		vs.setOid(element.getObjectID());
		Property name = element.getProperty("DisplayName", locale);
		if (name != null) {
			vs.setName(name.getValue());
		}
		Property state = element.getProperty("OperatingState", locale);
		if (state != null && state.getValue() != null) {
			Integer stateId = Integer.valueOf(state.getValue());
			try {
				vs.setState(stateId, new OperatingStateProperty(stateId.intValue(), locale, null).getDisplayValue());
			} catch (ResourceCollectionException e) {
				vs.setState(stateId, state.getValue());
			}
		}
		Property ips = element.getProperty("IPv4Address", locale);
		if (ips != null && ips.getValueObject() instanceof String[]) {
			vs.setIPAddresses((String[]) ips.getValueObject());
		}
		return vs;
	}
}
