/*
 * Produces JSON for a collection of virtual servers by reuse instead of separate code. It marshals
 * to XML with VirtualServersXmlMarshaller, using the same locale and the inherited
 * propertiesToInclude. It then converts that XML with org.json's XML.toJSONObject and reshapes the
 * result in normalize. JSON and write failures are logged and rethrown as MarshallingException.
 */
package com.ibm.vmcontrol.ws.vsm.marshalling;

import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.JsonUtils;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServers;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class VirtualServersJsonMarshaller extends JsonMarshaller<VirtualServers> {
	
	private Logger logger = Activator.getLogger();
	private Locale locale;
	
	public VirtualServersJsonMarshaller(Locale locale) {
		this.locale = locale;
	}
	
	public void marshal(VirtualServers virtualServers, Writer outputWriter) throws MarshallingException {
		try {
			Writer xml = new StringWriter();
			VirtualServersXmlMarshaller xmlMarshaller = new VirtualServersXmlMarshaller(locale, propertiesToInclude);
			xmlMarshaller.marshal(virtualServers, xml);
			// XML.toJSONObject maps attributes and child elements to keys under a "virtualServers"
			// object.
			JSONObject json = XML.toJSONObject(xml.toString());
			json = normalize(json);
			outputWriter.append(json.toString());
		} catch (JSONException e) {
			logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_VSS_JSON"));
			throw new MarshallingException(e);
		} catch (IOException e) {
			logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_VSS_JSON"));
			throw new MarshallingException(e);
		} 
	}
	
	public JSONObject normalize(JSONObject jsonObject) throws JSONException{
		JSONObject virtualServers = jsonObject.getJSONObject("virtualServers");
		// For an empty collection, the inner object is returned with an empty array added. For
		// example, {"virtualServers":{"uri":"u"}} becomes {"uri":"u","virtualServers":[]}.
		if(!virtualServers.has("virtualServer")){
			JSONArray emptyJsonArray = new JSONArray();
			virtualServers = virtualServers.put("virtualServers",emptyJsonArray);
			return virtualServers;
		}
		// XML.toJSONObject gives a single object rather than an array when only one virtualServer
		// element exists, so the key is passed through makeArray before flattening.
		JsonUtils.makeArray(virtualServers, "virtualServer");
		
		JSONObject virtualServersJson = JsonUtils.flattenArrayInObject(jsonObject, "virtualServers", "virtualServer", "virtualServers");
		
		if(RequestVersion.isGreaterOrEqual("6.2.0.0") ) {
		
			JSONArray virtualServersArray = virtualServersJson.optJSONArray("virtualServers");
			if(virtualServersArray != null){
				for(int i = 0; i < virtualServersArray.length(); i++) {
					JSONObject virtualServerJson = virtualServersArray.getJSONObject(i);
					JSONObject virtualServerWithFlattenedProperties = JsonUtils.flattenArrayInObject(virtualServerJson, "properties", "property", "properties");
					JsonUtils.convertArrayToHash(virtualServerWithFlattenedProperties, "properties");
					virtualServersArray.put(i, virtualServerWithFlattenedProperties);
				}
				virtualServersJson.put("virtualServers", virtualServersArray);
			}
		
		}
		return virtualServersJson;
	}
}
