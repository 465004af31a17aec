/*
 * Turns a RelocationPlan into a JSON text that holds one "relocationPlan" object. The object
 * starts from the basic properties built by getJSONPropertiesOnly. When a plan result is attached,
 * an "operations" array and a "violations" array are added to it. getJSONPropertiesOnly is public
 * and RelocationPlansJsonMarshaller calls it directly, so collection listings carry only the uri,
 * source oid, type, id and state. Any failure while building or writing the output is rethrown as
 * MarshallingException.
 */
package com.ibm.vmcontrol.ws.em.marshalling;

import com.ibm.ensemble.local.data.PlanResult;
import com.ibm.ensemble.local.data.ViolationEntry;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.common.resources.State;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.resources.RelocationPlan;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelocationPlanJsonMarshaller extends JsonMarshaller<RelocationPlan> {

	/**
	 * Marshal the relocation plan into the writer.
	 */
	@Override
	public void marshal(RelocationPlan relocation, Writer outputWriter) throws MarshallingException {
		try {
			JSONObject jsonProperties = getJSONPropertiesOnly(relocation);
			
			// Starts as an empty list, not null. If the plan is neither OK nor warn, this list is
			// kept and an empty "operations" array is still written.
			List<PlanResult.PlanEntry> planEntries = new ArrayList<PlanResult.PlanEntry>();
			PlanResult planResult = relocation.getPlan();
			if (planResult != null) {
				
				// An OK plan takes its entries straight from the plan result, while a warn plan
				// takes them from the exception path. If either getter returns null, no
				// "operations" key is written at all.
				if (relocation.isPlanOK()) {
					planEntries = planResult.getPlanEntries();
				} else if (relocation.isPlanWarn()) {
					planEntries = planResult.getPlanEntriesFromException();
				}
				if (planEntries != null) {
					JSONArray jsonPlanOperations = new JSONArray();
					for (PlanResult.PlanEntry planEntry : planEntries) {
						JSONObject jsonPlanEntry = new JSONObject();
						// Each operation becomes an object of the form {"type": opname,
						// "virtualServer": oid, "toHost": oid}.
						jsonPlanEntry.put("type", planEntry.getOpname());
						jsonPlanEntry.put("virtualServer", planEntry.getVirtualServerOID());
						jsonPlanEntry.put("toHost", planEntry.getPhysicalServerOID());
						
						jsonPlanOperations.put(jsonPlanEntry);
					}
					jsonProperties.put("operations", jsonPlanOperations);
				}
				
				// add violations
				List<ViolationEntry> violations = new ArrayList<ViolationEntry>();
				// A failure reading violations is handled here so that the rest of the plan is
				// still written. The list then stays empty and no "violations" key is added.
				try {
					violations = planResult.getViolationEntries();
				} catch (Exception e) {
					e.printStackTrace();
					System.err.println("Error retrieving violation entries.");
				}
				
				if (violations != null && !violations.isEmpty() && violations.size() > 0) {
					JSONArray jsonViolations = new JSONArray();
					for (ViolationEntry violationEntry : violations) {
						JSONObject jsonViolation = new JSONObject();
						jsonViolation.put("type", violationEntry.getViolationType());
						jsonViolation.put("reason", violationEntry.getReason());
						
						// add virtual servers
						JSONArray jsonViolationVSs = new JSONArray(violationEntry.getVirtualServerOID());
						jsonViolation.put("virtualServers", jsonViolationVSs);
	
						// add hosts
						JSONArray jsonViolationHosts = new JSONArray(violationEntry.getPhysicalServerOID());
						jsonViolation.put("hosts", jsonViolationHosts);
	
						jsonViolations.put(jsonViolation);
					}
					
					jsonProperties.put("violations", jsonViolations);
				}
			}
			
			// Everything built above is nested under the single key "relocationPlan", giving
			// output such as {"relocationPlan":{"uri":...,"state":{...},"operations":[...]}}.
			JSONObject jsonPlan = new JSONObject();
			jsonPlan.put("relocationPlan", jsonProperties);
			outputWriter.append(jsonPlan.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
			System.err.println("Error writing JSON stream: relocationPlans");
			throw new MarshallingException(e);
		}
	}

	/**
	 * Builds only the identifying fields and the state, with no plan contents. It throws
	 * JSONException rather than MarshallingException, so each caller wraps the exception itself.
	 */
	public JSONObject getJSONPropertiesOnly(RelocationPlan relocation) throws JSONException {
		JSONObject jsonProperties = new JSONObject();
		jsonProperties.put("uri", relocation.getUri());
		jsonProperties.put("sourceOid", relocation.getOid());
		jsonProperties.put("type", relocation.getType());
		jsonProperties.put("id", relocation.getId());
		
		JSONObject jsonState = new JSONObject();
		State state = relocation.getState();
		// A null state gives id "-1" and the localized "UnknownState" label. Otherwise the numeric
		// state id and the state name are used.
		jsonState.put("id",    state == null ? "-1" : (Integer)state.getStateId());
		jsonState.put("label", state == null ? LocalizedStringFetcher.getString("UnknownState") : state.getStateName());
		jsonProperties.put("state", jsonState);
		
		return jsonProperties;
	}
	static String copyright() { return "\n\nLicensed Materials - Property of Acme\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Acme Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n"; }
}
