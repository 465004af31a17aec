/*
 * Turns a JSON representation of a virtual server into a VirtualServer. The constructor hands the
 * superclass the root key "virtualServer" and the locale, and seeds the inherited server field
 * with an empty VirtualServer. The superclass's unmarshal must run first. After it, the name is
 * copied from the parsed parameters, and the "state" and optional "replacementVirtualAppliance"
 * values are read from the inherited jsonCustomizableManageableElement. An unparseable number
 * becomes an UnmarshallingException whose localized message quotes the raw value.
 */
package com.ibm.vmcontrol.ws.vsm.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.UnmarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.CustomizableManageableElementJsonUnmarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.Unmarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.JsonUtils;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;

import java.io.Reader;
import java.util.Locale;

public class VirtualServerJsonUnmarshaller 
extends CustomizableManageableElementJsonUnmarshaller 
implements Unmarshaller<VirtualServer> {

	public VirtualServerJsonUnmarshaller(Locale locale) {
		super("virtualServer", locale);
		server = new VirtualServer();
	}
	
	/**
	 * Method to produce a VirtualServer managed object resource from a JSON representation
	 */
	@Override
	public VirtualServer unmarshal(Reader source) throws UnmarshallingException {
		super.unmarshal(source);
		
		VirtualServer virtualServer = (VirtualServer)server;
		// jsonState starts as null so the catch below can always pass it to the message, even if
		// opt itself throws.
		Object jsonState = null, jsonReplaceVA;
		
		virtualServer.setName(server.getParameterValue("name"));
		
		try {
			jsonState = jsonCustomizableManageableElement.opt("state");
			Integer stateID = JsonUtils.parseIntegerOrString(jsonState);
			virtualServer.setState(stateID, "");
			// Assigned here so it is definitely assigned when the second catch reads it; if the
			// first block fails, the catch rethrows and this point is never passed.
			jsonReplaceVA = null;
		} catch (NumberFormatException n) {
			
			throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_INVALID_STATE", locale, new Object[]{jsonState}));
		}
		
		try {
			jsonReplaceVA = jsonCustomizableManageableElement.opt("replacementVirtualAppliance");
			
			// The key is optional: when it is absent, the replacement version is left unset and no
			// error is raised.
			if( jsonReplaceVA != null ){
				Integer replaceVAOid = JsonUtils.parseIntegerOrString(jsonReplaceVA);
				// The parsed Integer is unboxed and widened, so 42 is stored as 42L.
				virtualServer.setReplaceVersionVA(new Long(replaceVAOid));
			}
		} catch (NumberFormatException e) {
			throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_INVALID_VA", locale, new Object[]{jsonReplaceVA}));
		} 
		
		return virtualServer;
	}

}
