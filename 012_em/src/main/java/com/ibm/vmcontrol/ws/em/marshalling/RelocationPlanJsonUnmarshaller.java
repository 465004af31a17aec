/*
 * Reads a relocation request from JSON. The top-level object must contain "relocationPlan". From
 * it the code takes an oid under either "virtualServer" or "host", and the type is set to
 * whichever key supplied that oid. It then reads the desired "state". Errors are reported as
 * UnmarshallingException, with messages localized for the locale given at construction.
 */
package com.ibm.vmcontrol.ws.em.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.UnmarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Unmarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.JsonUtils;
import com.ibm.vmcontrol.ws.common.marshalling.utils.Utils;
import com.ibm.vmcontrol.ws.em.Activator;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.resources.RelocationPlan;

import java.io.Reader;
import java.util.Locale;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class RelocationPlanJsonUnmarshaller implements Unmarshaller<RelocationPlan> {
	private Logger logger = Activator.getLogger();
	private Locale locale;
	private final String RELOCATION_PLAN = "relocationPlan";
	private final String HOST = "host";
	private final String VIRTUALSERVER = "virtualServer";

	/**
	 * Default constructor.
	 */
	public RelocationPlanJsonUnmarshaller() {
		// With no locale given, the JVM default locale is used for the error messages.
		this(Locale.getDefault());
	}

	public RelocationPlanJsonUnmarshaller(Locale locale) {
		this.locale = locale;
	}

	/**
	 * Unmarshal a relocation plan
	 */
	@Override
	public RelocationPlan unmarshal(Reader source) throws UnmarshallingException {
		String jsonString = Utils.toString(source);
		RelocationPlan relocation = new RelocationPlan();
		try {
			JSONObject json = new JSONObject(jsonString);
			// opt returns null when the key is absent, which leads to the localized "wrong object"
			// error below.
			JSONObject jsonRelocation = (JSONObject)json.opt(RELOCATION_PLAN);
				
			if (jsonRelocation == null) {
				// This exception is not a JSONException, so it passes straight through the outer
				// catch without being logged.
				throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT",locale,RELOCATION_PLAN));
			}
			Object virtualserver = jsonRelocation.opt(VIRTUALSERVER);
			Object host = jsonRelocation.opt(HOST);
			Long oid = null;
			// "virtualServer" is checked first, so if both keys are present the host is ignored.
			// If neither is present, the oid stays null and no type is set.
			try {
				if (virtualserver != null) {
					oid = JsonUtils.parseLongOrString(virtualserver);
					relocation.setType(VIRTUALSERVER);
				} else if (host != null) {
					oid = JsonUtils.parseLongOrString(host);
					relocation.setType(HOST);
				}
			}
			catch(NumberFormatException n){
				throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID",locale));
			}
			relocation.setOid(oid);

			// set the desired state
			Object jsonState = null;
			try {
				jsonState = jsonRelocation.opt("state");
				Integer stateID = JsonUtils.parseIntegerOrString(jsonState);
				// Only the state id is known from the request, so the state name is set to an
				// empty string.
				relocation.setState(stateID,"");
			} catch (NumberFormatException n) {
				throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_INVALID_STATE", locale, jsonState));
			}

		} catch (JSONException e) {
			logger.severe(LocalizedStringFetcher.getString("ERR_UNMARSHALLING_JSON_RELOCATE", e.getMessage()));
			throw new UnmarshallingException(e);
		}
		return relocation;
	}

	@Override
	public MediaType getMediaType() {
		return MediaType.APPLICATION_JSON_TYPE;
	}
	static String copyright() { return "\n\nLicensed Materials - Property of Acme\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Acme Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n"; }
}
