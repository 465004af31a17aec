package com.ibm.vmcontrol.ws.im.marshalling;

import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.JsonUtils;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliance;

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
 * This is the class responsible to produce JSON representations for the elements of the virtual appliance resource type.
 */
public class VirtualApplianceJsonMarshaller extends JsonMarshaller<VirtualAppliance>
{
    /**
     * The class logger
     */
    private Logger logger = Activator.getLogger();

    /**
     * Locale used for text rendered by the nested XML marshaller.
     */
    private Locale locale;

	public VirtualApplianceJsonMarshaller (Locale locale)
	{
		super ();
		this.locale = locale;
	}

	/**
     * Marshal a single virtual appliance JSON object into a writer
     * 
     * @param virtualAppliance the virtual appliance to serialize
     * @param outputWriter a writer
     * @throws MarshallingException
     */
	public void marshal(VirtualAppliance virtualAppliance, Writer outputWriter)
			throws MarshallingException {

		try {
			// build the JSON object
		    Writer xml = new StringWriter ();
		    // The JSON is built by rendering the XML form and converting it, so any change to the
		    // XML marshaller's elements changes this output as well.
		    VirtualApplianceXmlMarshaller xmlMarshaller = new VirtualApplianceXmlMarshaller(locale);
		    // The nested marshaller is given "*" rather than this marshaller's own include list.
		    xmlMarshaller.includeProperties (Arrays.asList ("*"));
		    xmlMarshaller.marshal (virtualAppliance, xml);
		    JSONObject json = XML.toJSONObject (xml.toString ());
		    // normalize expects the top-level "virtualAppliance" key, which comes from the XML
		    // root element.
		    json = normalize (json);

			outputWriter.append(json.toString());
		} catch (JSONException e) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_MARSHALLING_VA", virtualAppliance.getName()));
			throw new MarshallingException(e);
		} catch (IOException e) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_WRITING_JSON_FOR_VA", virtualAppliance.getName(),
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
			throws JSONException
	{
		// getJSONObject throws JSONException when the key is missing, which marshal logs and wraps
		// as a MarshallingException.
		JSONObject vaJson = json.getJSONObject("virtualAppliance");

		vaJson = JsonUtils.flattenArrayInObject (vaJson, "properties", "property", "properties");

		if (RequestVersion.isGreaterOrEqual("6.2.0.0"))
		{
		    JsonUtils.convertArrayToHash (vaJson, "properties");
		}

		JSONObject normalizedVa = new JSONObject ();
		// Wrapped back under "virtualAppliance" so the output keeps the same top-level shape as
		// the converted XML.
		normalizedVa.put ("virtualAppliance", vaJson);
		return normalizedVa;
	}

    static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright IBM Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }
}
