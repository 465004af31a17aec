package com.ibm.vmcontrol.ws.im.marshalling;

import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.JsonUtils;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Workload;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Locale;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

/**
 * This is the class responsible to produce JSON representations for the elements of the Workload resource type.
 */
public class WorkloadJsonMarshaller extends JsonMarshaller<Workload>
{
    /**
     * The class logger
     */
    private Logger logger = Activator.getLogger();
    /**
     * Locale passed to the nested XML marshaller.
     */
    private Locale locale;

    public WorkloadJsonMarshaller(Locale locale)
    {
    	super ();
        this.locale = locale;
    }

    /**
     * Marshal a single Workload JSON object into a writer
     * 
     * @param workload the workload to serialize
     * @param outputWriter a writer
     * @throws MarshallingException
     */
    public void marshal(Workload workload, Writer outputWriter)
			throws MarshallingException {

		try {
			// build the JSON object
		    Writer xml = new StringWriter ();
		    // Same XML-then-JSON route as the virtual appliance marshaller, so both share the
		    // flattening and version rules in normalize.
		    WorkloadXmlMarshaller xmlMarshaller = new WorkloadXmlMarshaller (true, locale);
		    // The nested marshaller is given "*" rather than this marshaller's own include list.
		    xmlMarshaller.includeProperties (Arrays.asList ("*"));
		    xmlMarshaller.marshal (workload, xml);
		    JSONObject json = XML.toJSONObject (xml.toString ());
		    json = normalize (json);

			outputWriter.append(json.toString());
		} catch (JSONException e) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_MARSHALLING_WORKLOAD", workload.getName()));
			throw new MarshallingException(e);
		} catch (IOException e) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_WRITING_JSON_FOR_WORKLOAD", workload.getName(),
					outputWriter));
			throw new MarshallingException(e);
		}
	}

	/**
	 * Normalizes the json converted from the XML representation, flattening the properties array.
	 * 
	 * @throws JSONException
	 */
	public JSONObject normalize (JSONObject json)
			throws JSONException {
		// Throws JSONException when the "workload" key is absent. marshal logs this and wraps it
		// as a MarshallingException.
		JSONObject wlJson = json.getJSONObject("workload");

		wlJson = JsonUtils.flattenArrayInObject (wlJson, "properties", "property", "properties");

		if (RequestVersion.isGreaterOrEqual("6.2.0.0"))
		{
		    JsonUtils.convertArrayToHash (wlJson, "properties");
		}

		JSONObject normalizedWl = new JSONObject ();
		// Re-wrapped under "workload" so the top-level shape matches the converted XML.
		normalizedWl.put ("workload", wlJson);
		return normalizedWl;
	}

    static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright IBM Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }
}
