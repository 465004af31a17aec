/*
 * Produces a host's JSON in three steps: marshal it to XML with HostXmlMarshaller, convert that
 * XML with org.json's XML.toJSONObject, then reshape the properties in normalize. The JSON
 * structure therefore follows whatever the XML marshaller emits. The constructor's locale is
 * passed only to the XML marshaller; the log messages here use the default locale.
 */
package com.ibm.vmcontrol.ws.vsm.marshalling;

import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.JsonUtils;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.Host;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Locale;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class HostJsonMarshaller extends JsonMarshaller<Host> {

    // Object Fields

    private Logger logger = Activator.getLogger();

    private Locale locale;

    // Public Methods

    /**
     * Instantiates a new <code>HostJsonMarshaller</code>.
     */
    public HostJsonMarshaller(Locale locale) {
        this.locale = locale;
    }

    // ///////////Methods overridden from Marshaller////////////////////////

    /**
     * {@inheritDoc}
     */
    public void marshal(Host host, Writer outputWriter)
                     throws MarshallingException {
        try {
            // Marshal to XML so that we can be consistent
            Writer xml = new StringWriter();
            HostXmlMarshaller xmlMarshaller = new HostXmlMarshaller(locale);
            xmlMarshaller.includeProperties(Arrays.asList(new String[] { "*" }));
            xmlMarshaller.marshal(host, xml);
            // Convert from XML to JSON
            JSONObject json = XML.toJSONObject(xml.toString());
            // The following is to improve the structure of the output JSON
            json = normalize(json);
            outputWriter.append(json.toString());
        } catch (JSONException e) {
            // JSONException covers both the XML conversion and normalize, for example when the
            // converted object has no "host" key.
            logger.severe(LocalizedStringFetcher.getString(
                 "ERR_MARSHAL_HOST_JSON", host.getName()));
            throw new MarshallingException(e);
        } catch (IOException e) {
            logger.severe(LocalizedStringFetcher.getString(
                 "ERR_WRITING_HOST_JSON",
                 host.getName(), outputWriter));
            throw new MarshallingException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject normalize(JSONObject jsonObject) throws JSONException {
        // A top-level "host" object is required. Otherwise getJSONObject throws a JSONException,
        // which marshal reports as a host marshalling error.
        JSONObject host = jsonObject.getJSONObject("host");
        JSONObject hostWithFlattenedProperties = JsonUtils
                 .flattenArrayInObject(host, "properties", "property",
                          "properties");

        if (RequestVersion.isGreaterOrEqual("6.2.0.0")) {
            JsonUtils.convertArrayToHash(hostWithFlattenedProperties, "properties");
        }
        // The reshaped host is wrapped under a new "host" key, so callers see the same top-level
        // key as in the XML-derived input.
        JSONObject normalizedObject = new JSONObject();
        normalizedObject.put("host", hostWithFlattenedProperties);
        return normalizedObject;
    }

}
