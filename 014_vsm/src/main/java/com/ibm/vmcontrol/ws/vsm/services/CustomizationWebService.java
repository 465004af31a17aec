/*
 * Answers the GET for a customization sub-resource handed out by a parent service for a given host
 * or virtual server. It asks VirtualizationServices for the matching capability set, keyed by the
 * element's oid as a string, then labels that set with a localized name and description and the
 * request URI. A Host gets edit-host properties unless forCreateVirtualServer(true) was called
 * before the GET, which switches it to create-virtual-server properties; any other element gets
 * edit-virtual-server properties.
 */
package com.ibm.vmcontrol.ws.vsm.services;

import com.ibm.vmcontrol.ws.common.resources.CustomizableManageableElement;
import com.ibm.vmcontrol.ws.common.resources.CustomizableProperties;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.common.services.WebService;
import com.ibm.vmcontrol.ws.vsm.core.VirtualizationServices;
import com.ibm.vmcontrol.ws.vsm.exceptions.VirtualizationServicesException;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.Host;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

/**
 * Sub-web-service returning the customizable properties for editing a host or
 * virtual server, or for creating a virtual server on a host.
 */
public class CustomizationWebService extends WebService {
	private VirtualizationServices virtualizationService;
	/**
	 * Not fetched here: the parent service has already looked it up, so its existence is checked
	 * before this object is built.
	 */
	private CustomizableManageableElement server; // may be a host or a VS
	private boolean forCreateVS; // only set if server is a Host

	public CustomizationWebService(VirtualizationServices virtualizationService, CustomizableManageableElement server, UriInfo uriInfo, HttpHeaders httpHdr) {
		super(uriInfo, httpHdr);
		this.virtualizationService = virtualizationService;
		this.server = server;
		this.uriInfo = uriInfo;
		// Stays false unless the creator calls forCreateVirtualServer; the flag is never read when
		// server is not a Host.
		forCreateVS = false; // default if server is Host
	}
	
	@GET
    @Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN } )
    public CustomizableProperties getCustomization() throws VirtualizationServicesException {
		CustomizableProperties customizableProperties = null;
		String description = null;
		String name = null;
		// The branch choice fixes the capability set, the message keys and the oid inserted into
		// the description, so all three always describe the same operation.
		if (server instanceof Host) {
			if (forCreateVS) {
				customizableProperties = virtualizationService.getCreateVSCapabilities(server.getOid().toString());
				description = LocalizedStringFetcher.getString("CUSTOM_CREATE_VS_PROPERTIES", locale, new Object[] {server.getOid()} );
				name = LocalizedStringFetcher.getString("CREATE_VS_CUSTOMIZATION", locale);
			}
			else {
				customizableProperties = virtualizationService.getEditHostCapabilities(server.getOid().toString());
				description = LocalizedStringFetcher.getString("CUSTOM_EDIT_HOST_PROPERTIES", locale, new Object[] {server.getOid()} );
				name = LocalizedStringFetcher.getString("UPDATE_HOST_CUSTOMIZATION", locale);
			}
		}
		else {
			customizableProperties = virtualizationService.getEditVSCapabilities(server.getOid().toString());
			description = LocalizedStringFetcher.getString("CUSTOM_EDIT_VS_PROPERTIES", locale, new Object[] {server.getOid()} );
			name = LocalizedStringFetcher.getString("UPDATE_VS_CUSTOMIZATION", locale);
		}
		customizableProperties.setName(name);
		customizableProperties.setDescription(description);
		// The self link is the URI that was requested, e.g. .../hosts/5/customization for editing
		// host 5 and .../hosts/5/virtualServers/customization for creating on it.
		customizableProperties.setUri(RestUtils.getResourceURI(uriInfo));
		return customizableProperties;
	}

	/**
	 * Has to be called after construction and before the GET is served to take effect.
	 */
	public void forCreateVirtualServer(boolean forCreateVS) {
		this.forCreateVS = forCreateVS;
	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor Inc. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
	}
}
