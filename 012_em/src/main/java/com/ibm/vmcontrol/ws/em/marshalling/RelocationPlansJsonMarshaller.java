/*
 * Writes a collection of relocation plans as JSON: {"uri":..., "relocationPlans":[...]}. Each
 * element holds only the basic properties that RelocationPlanJsonMarshaller.getJSONPropertiesOnly
 * produces, so the operations and violations of each plan are not included. An empty collection
 * gives an empty array.
 */
package com.ibm.vmcontrol.ws.em.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.em.resources.RelocationPlan;
import com.ibm.vmcontrol.ws.em.resources.RelocationPlans;

import java.io.IOException;
import java.io.Writer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelocationPlansJsonMarshaller extends JsonMarshaller<RelocationPlans> {

	/**
	 * Marshal the relocation plans into the writer.
	 */
	@Override
	public void marshal(RelocationPlans relocationPlans, Writer outputWriter) throws MarshallingException {
		JSONObject jsonRelocationPlans = new JSONObject();
		try {
			jsonRelocationPlans.put("uri", relocationPlans.getUri());
	
			JSONArray jsonRelocationsArray = new JSONArray();
			JSONObject jsonRelocationPlan = null;
	
			// One instance serves every plan. It is used only for its property builder and not for
			// its marshal method.
			RelocationPlanJsonMarshaller relocationPlanMarshaller = new RelocationPlanJsonMarshaller();
	
			for (RelocationPlan relocationPlan : relocationPlans) {
				jsonRelocationPlan = relocationPlanMarshaller.getJSONPropertiesOnly(relocationPlan);
				jsonRelocationsArray.put(jsonRelocationPlan);
			}
			jsonRelocationPlans.put("relocationPlans", jsonRelocationsArray);
			outputWriter.append(jsonRelocationPlans.toString());
		}
		catch (JSONException e) {
			System.err.println("Error marshalling: relocationPlans");
			throw new MarshallingException(e);
		}
		catch (IOException e) {
			System.err.println("Error writing JSON stream: relocationPlans");
			throw new MarshallingException(e);
		}
	}
	
	static String copyright() { return "\n\nLicensed Materials - Property of Acme\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Acme Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n"; }
}
