/*
 * Turns one Connection into JSON of the form {"connection": {"uri", "username", "host", "port"}}
 * and appends it to the caller's Writer. The password is never written. Any failure is logged and
 * rethrown as a MarshallingException. normalize returns its input unchanged.
 */
package com.ibm.vmcontrol.ws.vsm.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.Connection;

import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ConnectionJsonMarshaller provides JSON marshalling capabilities for
 * Connection objects.
 */
public class ConnectionJsonMarshaller extends JsonMarshaller<Connection> {
    // Object Fields

    private static Logger logger = Activator.getLogger();
    
    // Public Methods

    /**
     * {@inheritDoc}
     */
    @Override
    public void marshal(Connection connection, Writer outputWriter)
                    throws MarshallingException {
        try {
            // write connection properties
            JSONObject connectionProperties = new JSONObject();
            // With org.json, putting a null value removes the key, so a connection whose URI, user
            // name or host is null gives an object without that field.
            connectionProperties.put("uri", connection.getUri());
            connectionProperties.put("username", connection.getUserName());
            connectionProperties.put("host", connection.getHost());
            connectionProperties.put("port", connection.getPort());

            // write connection
            JSONObject jsonConnection = new JSONObject();
            jsonConnection.put("connection", connectionProperties);
            outputWriter.append(jsonConnection.toString());
        } catch (Exception e) {
            // The second argument is a String, not a Locale, so this call goes to the
            // default-locale overload. The text "connection" becomes {0} and the Connection object
            // becomes {1}.
            logger.log(Level.SEVERE, LocalizedStringFetcher.getString("ERROR_WRITING_JSON_OBJECT", "connection", connection));
            throw new MarshallingException(e);
        }
    }

    @Override
    public JSONObject normalize(JSONObject jsonObject) throws JSONException {
        return jsonObject;
    }
}
