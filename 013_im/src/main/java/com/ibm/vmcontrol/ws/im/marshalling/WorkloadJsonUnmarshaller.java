/*
 * Reads a JSON body of the form {"workload": {...}} into a Workload object without persisting it.
 * The constructor creates the Workload in the inherited server field, and processWorkload fills it
 * from optional keys: description, server and servers, virtualAppliance, target or targets,
 * resilient, approvalRequired and state. Every oid goes through JsonUtils.parseLongOrString. A
 * value that fails to parse becomes an UnmarshallingException whose localized message names the
 * key and the raw value. Repeat calls on one instance fill the same Workload object.
 */
package com.ibm.vmcontrol.ws.im.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.UnmarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.CustomizableManageableElementJsonUnmarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.Unmarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.JsonUtils;
import com.ibm.vmcontrol.ws.common.marshalling.utils.Utils;
import com.ibm.vmcontrol.ws.common.resources.ManageableElement;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Workload;

import java.io.Reader;
import java.util.Locale;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for un-marshalling a json object into a Workload
 * object.
 */
public class WorkloadJsonUnmarshaller extends CustomizableManageableElementJsonUnmarshaller
	implements Unmarshaller<Workload>
{
    private static final String WORKLOAD = "workload";

    private static final String DESCRIPTION = "description";

    private static final String VIRTUAL_APPLIANCE = "virtualAppliance";

    private static final String TARGET = "target";

    private static final String TARGETS = "targets";

    private static final String SERVER = "server";

    private static final String SERVERS = "servers";

    /**
     * The JSON key resilient feeds setHighlyAvailable, and approvalRequired feeds
     * setAutomationPolicy.
     */
    private static final String RESILIENCY_POLICY = "resilient";
    
    private static final String APPROVAL = "approvalRequired";

    private Logger logger;

    public WorkloadJsonUnmarshaller (Locale loc)
    {
        super (WORKLOAD, loc);
        server = new Workload ();
        logger = Activator.getLogger();
    }

    public MediaType getMediaType()
    {
        return MediaType.APPLICATION_JSON_TYPE;
    }

    /**
     * Given a JSON representation of a workload, create (without persisting) a
     * Workload instance
     * 
     * @param source the json representation of the input workload
     * @return The Workload instance representing input
     * @throws UnmarshallingException in case of problems during the process
     */
    @Override
    public Workload unmarshal(Reader source) throws UnmarshallingException
    {
    	// The base class's unmarshal runs on the reader first; only then is the text read from the
    	// same reader for parsing here.
    	super.unmarshal (source);
        String jsonString = Utils.toString(source);

        // JSON syntax errors are logged with the full input text. Any other exception, such as a
        // description that is not a string, is rethrown carrying only its message.
        try
        {
            return (Workload) processWorkload(jsonString);
        } catch (JSONException e)
        {
            logger.severe(LocalizedStringFetcher.getString("ERR_PARSING_JSON", jsonString));
            throw new UnmarshallingException(e);
        } catch (Exception e)
        {
            e.printStackTrace();
            logger.severe (e.getMessage());
            throw new UnmarshallingException(e.getMessage());
        }
    }

    private ManageableElement processWorkload(String jsonString) throws JSONException, UnmarshallingException
    {
        Workload workload = (Workload) server;
        JSONObject json = new JSONObject(jsonString);
        JSONObject workloadJson = json.getJSONObject(WORKLOAD);

        // opt returns null for a missing key, so an absent description sets the description to
        // null, and a non-string value fails the cast.
        String description = (String) workloadJson.opt(DESCRIPTION);
        workload.setDescription(description);

        Object stringOrLongVsOid = workloadJson.opt(SERVER);
        Object stringOrLongVsOidArray = workloadJson.opt(SERVERS);
        Object stringOrLongVaOid = workloadJson.opt(VIRTUAL_APPLIANCE);
        Object stringOrLongTargetOid = workloadJson.opt(TARGET);
        Object stringOrLongTargetsArray = workloadJson.opt(TARGETS);

        Long oid = null;

        // server and servers are both honored, so {"server": 5, "servers": [6, 7]} adds servers 5,
        // 6 and 7 in that order.
        if (stringOrLongVsOid != null)
        {
            try
            {
                oid = JsonUtils.parseLongOrString(stringOrLongVsOid);
            } catch (NumberFormatException n)
            {
                throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_INVALID_OID", locale, new Object[]
                { SERVER, stringOrLongVsOid }));
            }
            workload.addServer(oid);
        }

        if (stringOrLongVsOidArray != null)
        {
            // A servers value that is present but not an array is rejected before any element is
            // read. An element that fails to parse stops the loop, while the servers added before
            // it stay on the workload.
            if (!(stringOrLongVsOidArray instanceof JSONArray))
            {
                throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_INVALID_OID_ARRAY", locale, new Object[]
                { SERVERS }));
            }

            JSONArray oidArray = (JSONArray) stringOrLongVsOidArray;
            for (int i = 0; i < oidArray.length(); i++)
            {
                try
                {
                    oid = JsonUtils.parseLongOrString(oidArray.get(i));
                } catch (NumberFormatException n)
                {
                    throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_INVALID_OID", locale, new Object[]
                    { SERVER, stringOrLongVsOidArray }));
                }
                workload.addServer(oid);
            }
        }

        if (stringOrLongVaOid != null)
        {
            try
            {
                oid = JsonUtils.parseLongOrString(stringOrLongVaOid);
            } catch (NumberFormatException n)
            {
                throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_INVALID_OID", locale, new Object[]
                { VIRTUAL_APPLIANCE, stringOrLongVaOid }));
            }
            workload.setVirtualAppliance(oid);
        }

        // deal with target, as well as the case where this is an array
        if (stringOrLongTargetOid != null)
        {
            try
            {
                oid = JsonUtils.parseLongOrString(stringOrLongTargetOid);
            } catch (NumberFormatException n)
            {
                throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_INVALID_OID", locale, new Object[]
                { TARGET, stringOrLongTargetOid }));
            }
            workload.addTarget(oid);
        } else if (stringOrLongTargetsArray != null)
        {
            try
            {
                // A targets value that is not an array fails this cast and is reported as
                // ERR_EXPECTED_AN_ARRAY. A bad element stops the loop after the earlier targets
                // were already added.
                JSONArray targetArray = (JSONArray) stringOrLongTargetsArray;
                for (int i = 0; i < targetArray.length(); i++)
                {
                    oid = JsonUtils.parseLongOrString(targetArray.get(i));
                    workload.addTarget(oid);
                }
            } catch (ClassCastException e)
            {
                throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_EXPECTED_AN_ARRAY", locale, new Object[] { TARGETS,
                        stringOrLongTargetsArray }));

            } catch (NumberFormatException n)
            {
                throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_INVALID_OID", locale, new Object[]
                { TARGETS, stringOrLongTargetsArray }));
            }
        }

        // A null result leaves the flag as it was, and the same holds for approvalRequired below.
        Boolean highAvailability = JsonUtils.parseBooleanOrString(workloadJson.opt(RESILIENCY_POLICY));

        if (highAvailability != null)
        {
            workload.setHighlyAvailable(highAvailability);
        }
        
        Boolean approval = JsonUtils.parseBooleanOrString(workloadJson.opt(APPROVAL));
        if (approval != null)
        {
            workload.setAutomationPolicy(approval);
        }
        
        // jsonState is declared outside the try so the error message can quote the raw value that
        // failed to parse.
        Object jsonState = null;
        try
        {
            jsonState = workloadJson.opt("state");
            Integer stateID = JsonUtils.parseIntegerOrString(jsonState);
            workload.setState(stateID, "");
            // don't have a footprint available yet...
        }
        catch (NumberFormatException n)
        {
            throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_INVALID_STATE", locale, new Object[]
            { jsonState }));
        }

        return workload;
    }

    static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright IBM Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }
}
