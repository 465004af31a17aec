/*
 * Produces JSON for a pool collection by going through XML. The pools are first marshalled to an
 * XML string, that string is converted with org.json's XML.toJSONObject, and the result is
 * reshaped by normalize so that the pools are kept in an array. Both JSON and write errors are
 * logged and rethrown as MarshallingException.
 */
package com.ibm.vmcontrol.ws.em.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.em.Activator;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.resources.StorageSystemPools;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class StorageSystemPoolsJsonMarshaller extends JsonMarshaller<StorageSystemPools> {
	private Locale locale;

	public StorageSystemPoolsJsonMarshaller(Locale locale) {
		this.locale = locale;
	}

	public void marshal(StorageSystemPools storagevsps, Writer output) throws MarshallingException {
		try {
			Writer xml = new StringWriter();
			// A new XML marshaller is created for each call, using this marshaller's locale.
			StorageSystemPoolsXmlMarshaller xmlMarshaller = new StorageSystemPoolsXmlMarshaller(locale);
			xmlMarshaller.marshal(storagevsps, xml);
			JSONObject json = XML.toJSONObject(xml.toString());
			json = normalize(json);
			output.append(json.toString());
		} catch (JSONException e) {
			Activator.getLogger().log(Level.SEVERE, LocalizedStringFetcher.getString("ERR_MARSHALLING_TARGET_JSON"));
			throw new MarshallingException(e);
		} catch (IOException e) {
			Activator.getLogger().log(Level.SEVERE, LocalizedStringFetcher.getString("ERR_MARSHALLING_TARGET_JSON"));
			throw new MarshallingException(e);
		}
	}

	/**
	 * Ensure that we have a JSONArray for storage system pools
	 * 
	 * @param jsonObject
	 * @return JSON Object with properly formatted Array
	 * @throws JSONException
	 */
	public JSONObject normalize(JSONObject jsonObject) throws JSONException {

		// if there are no storage system pools then return the object as is.
		JSONObject storagevsps = jsonObject.getJSONObject("storageSystemPools");
		// With no pool elements present, the XML-converted shape is returned unchanged:
		// {"storageSystemPools":{"uri":...}}.
		if (!storagevsps.has("storageSystemPool")) {
			return jsonObject;
		}

		// The uri attribute of the XML root becomes an ordinary "uri" key after the conversion.
		String URI = storagevsps.getString("uri");
		// XML.toJSONObject gives an array for repeated elements but a plain object for a single
		// one. With one pool, optJSONArray returns null and that object is wrapped in a
		// one-element array.
		JSONArray jsonArray = storagevsps.optJSONArray("storageSystemPool");
		if (jsonArray == null) {
			// a single pool is converted to an object, not an array
			jsonArray = new JSONArray().put(storagevsps.get("storageSystemPool"));
		}
		// The output is flattened. For example,
		// {"storageSystemPools":{"uri":"u","storageSystemPool":[a,b]}} becomes
		// {"uri":"u","storageSystemPools":[a,b]}.
		JSONObject newJson = new JSONObject().put("uri", URI);
		newJson = newJson.put("storageSystemPools", jsonArray);
		return newJson;
	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Acme\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Acme Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";
	}
}
