/*
 * Writes a Connections collection as {"uri": ..., "connections": [{"uri": ..., "connection":
 * {...}}, ...]}. Each element is serialized by ConnectionJsonMarshaller, so list entries match the
 * single-connection format, password omitted. An empty collection gives an empty array. Failures
 * are logged, printed to standard error and rethrown as a MarshallingException.
 */
package com.ibm.vmcontrol.ws.vsm.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.Connection;
import com.ibm.vmcontrol.ws.vsm.resources.Connections;

import java.io.StringWriter;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ConnectionsJsonMarshaller provides JSON marshalling capabilities for
 * Connections objects.
 */
public class ConnectionsJsonMarshaller extends JsonMarshaller<Connections> {
    // Object Fields

    private static Logger logger = Activator.getLogger();
    
    // Public Methods

    /**
     * {@inheritDoc}
     */
    @Override
    public void marshal(Connections connections, Writer outputWriter)
                    throws MarshallingException {
        try {
            // write connections
            JSONArray connectionsArray = new JSONArray();
            
            // iterate over the connections and add a JSONObject with the uri field
            // and the connection itself
            for (Connection connection : connections) {
                JSONObject jsonConnection = new JSONObject();
                // The element's URI is placed beside the nested object, which also carries it as
                // its own "uri" field.
                jsonConnection.put("uri", connection.getUri());
                // The value is the Connection's fields as ConnectionJsonMarshaller writes them.
                Writer connectionWriter = new StringWriter();
                // A fresh marshaller writes into a StringWriter. That text is parsed back, and
                // only the inner "connection" object is kept, which drops the outer wrapper key.
                new ConnectionJsonMarshaller().marshal(connection, connectionWriter);
                jsonConnection.put("connection", new JSONObject(connectionWriter.toString()).getJSONObject("connection"));
                connectionsArray.put(jsonConnection);
            }
            
            JSONObject jsonConnections = new JSONObject();
            jsonConnections.put("uri", connections.getUri());
            jsonConnections.put("connections", connectionsArray);
            
            outputWriter.append(jsonConnections.toString());
        } catch (Exception e) {
            // Any exception ends here, including a MarshallingException from a child marshal,
            // which is then wrapped again. "connections" is a String, so this call uses the
            // default-locale overload.
            logger.log(Level.SEVERE, LocalizedStringFetcher.getString("ERROR_WRITING_JSON_OBJECT", "connections", connections));
            e.printStackTrace();
            throw new MarshallingException(e);
        }
    }

    @Override
    public JSONObject normalize(JSONObject jsonObject) throws JSONException {
        return jsonObject;
    }
}
