package com.ibm.vmcontrol.ws.im.marshalling;

import com.ibm.vmcontrol.ws.common.WSCommonBundle;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.MEsJsonMarshaller;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliance;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliances;

import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualAppliancesJsonMarshaller extends JsonMarshaller<VirtualAppliances>
{
    private MEsJsonMarshaller marshaller;

    public VirtualAppliancesJsonMarshaller()
    {
        marshaller = new MEsJsonMarshaller("virtualAppliances");
    }

    @Override
    public void marshal(VirtualAppliances virtualAppliances, Writer outputWriter) throws MarshallingException
    {
        // The include list is handed to the delegate at the start of each call, so
        // includeProperties must be called before marshal to take effect.
        marshaller.includeProperties(propertiesToInclude);

        if (RequestVersion.isGreaterOrEqual("6.2.0.0"))
        {
            for (VirtualAppliance virtualAppliance : virtualAppliances)
            {
                virtualAppliance.addExtraParameters ();
            }
        }

        marshaller.marshal(virtualAppliances, outputWriter, getCandidates (virtualAppliances));
    }

    private Map<String, JSONObject> getCandidates(VirtualAppliances virtualAppliances) throws MarshallingException
    {
        JSONObject uri;
        try
        {
            uri = new JSONObject();
            // Any query string is cut from the collection uri before the suffix is added, so
            // /virtualAppliances?x=1 becomes /virtualAppliances/candidates.
            uri.put("uri", virtualAppliances.getUri().replaceFirst("\\?.*", "") + "/candidates");
        }
        catch (JSONException e)
        {
            WSCommonBundle.getLogger().log(Level.SEVERE, LocalizedStringFetcher.getString("ERROR_MARSHALLING", "virtualAppliances"));
            throw new MarshallingException(e);
        }

        Map<String, JSONObject> candidatesMap = new HashMap<String, JSONObject>();
        // The key is the suffix without its leading slash, that is candidates; a failed put above
        // is logged and rethrown as a MarshallingException.
        candidatesMap.put("/candidates".substring(1), uri);
        return candidatesMap;
    }

    static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright IBM Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }
}
