/*
 * Produces JSON for a Migsrv in two stages. First MigsrvXmlMarshaller renders it as XML with
 * details switched on. The XML text is then converted with org.json's XML.toJSONObject and passed
 * through normalize, which returns it as is. JSON conversion and write errors are logged with the
 * server UUID and rethrown as MarshallingException.
 */
package com.ibm.vmcontrol.ws.im.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Migsrv;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class MigsrvJsonMarshaller extends JsonMarshaller<Migsrv> {

    private Locale locale;

    public MigsrvJsonMarshaller(Locale locale) {
        this.locale = locale;
    }

    /**
     * <code> MigsrvJsonMarshaller </code> uses the <code> MigsrvXmlMarshaller </code>
     * and converts the xml representation of the <code> Migsrv </code> to a json representation.
     */
    @Override
    public void marshal(Migsrv srv, Writer outputWriter) throws MarshallingException {

        // Only JSONException and IOException are caught here, so a MarshallingException from the
        // XML step propagates unchanged.
        try {

            // The XML is buffered in memory so it can be converted to JSON as one string.
            Writer xml = new StringWriter();

            // Let's use the Xmlmarshaller for generating the XML representation.
            MigsrvXmlMarshaller xmlMarshaller = new MigsrvXmlMarshaller(true,locale);

            // Let's write the Xml representation to the string writer
            xmlMarshaller.marshal(srv, xml);

            // The root "migsrv" element becomes a top-level key holding its uri attribute and
            // child elements. Repeated "property" elements become a JSON array, while a single one
            // stays a plain object.
            JSONObject json = XML.toJSONObject(xml.toString());

            // Hook inherited from JsonMarshaller; this class applies no changes.
            json = normalize(json);

            outputWriter.append(json.toString());

        } catch (JSONException e) {
            Activator.getLogger().severe(LocalizedStringFetcher.getString("ERR_MARSHALLING_MIGSRV", srv.getUUID()));
            throw new MarshallingException(e);

        } catch (IOException e) {
            Activator.getLogger().severe(LocalizedStringFetcher.getString("ERR_MARSHALLING_MIGSRV", srv.getUUID()));
            throw new MarshallingException(e);
        }

    }

    @Override
    public JSONObject normalize(JSONObject jsonObject) throws JSONException {
        // returned unchanged
        return jsonObject;
    }

    @Override
    public void includeProperties(List<String> propertiesToInclude) {
        // Stores the list in the inherited propertiesToInclude field.
        this.propertiesToInclude = propertiesToInclude;
    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

}
