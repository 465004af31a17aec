package com.ibm.vmcontrol.ws.im.marshalling;

import com.ibm.vmcontrol.ws.common.WSCommonBundle;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.StatefulMEsJsonMarshaller;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Workload;
import com.ibm.vmcontrol.ws.im.resources.Workloads;

import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for marshalling Workloads objects into JSON format.
 *
 */
public class WorkloadsJsonMarshaller extends JsonMarshaller<Workloads> {

    /** The marshaller. */
    private StatefulMEsJsonMarshaller marshaller;

    /**
     * Constructor.
     */
    public WorkloadsJsonMarshaller() { 
        marshaller = new StatefulMEsJsonMarshaller("workloads", false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller#marshal(java.lang.Object, java.io.Writer)
     */
    @Override
    public void marshal(Workloads workloads, Writer outputWriter) throws MarshallingException {

        // Forwarded on every call, so any change to propertiesToInclude made between calls reaches
        // the shared delegate.
        marshaller.includeProperties(propertiesToInclude);

        // Must run before the delegate marshals, so that the added parameters are present when it
        // reads each workload; older request versions skip this step.
        if (RequestVersion.isGreaterOrEqual("6.2.0.0")) {
            for (Workload wkld : workloads) {
                wkld.addExtraParameters();
            }            
        }
        
        marshaller.marshal(workloads, outputWriter, getCandidates(workloads));
    }

    /**
     * Creates a map out of the candidate servers JSONObject.
     * 
     * @param workloads
     * @return map The map containing the candidate servers JSONObject.
     * @throws MarshallingException
     */
    private Map<String, JSONObject> getCandidates(Workloads workloads) throws MarshallingException {
        try {
            JSONObject candidateServers = new JSONObject();
            // The link is the collection URI plus a suffix, so a collection at /workloads gets
            // /workloads/candidateServers.
            candidateServers.put("uri", workloads.getUri() + "/candidateServers");

            Map<String, JSONObject> candidatesMap = new HashMap<String, JSONObject>();
            // substring(1) drops the leading slash, so the map key is candidateServers.
            candidatesMap.put("/candidateServers".substring(1), candidateServers);
            return candidatesMap;
        } catch (JSONException e) {
            // getCandidates is evaluated as an argument before the delegate runs, so on this
            // failure nothing is written and the caller receives the wrapped MarshallingException.
            WSCommonBundle.getLogger().log(Level.SEVERE, LocalizedStringFetcher.getString("ERROR_MARSHALLING", "virtualAppliances"));
            throw new MarshallingException(e);
        }
    }

    /**
     * Returns the legal notice text.
     * 
     * @return the notice
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp.\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

}
