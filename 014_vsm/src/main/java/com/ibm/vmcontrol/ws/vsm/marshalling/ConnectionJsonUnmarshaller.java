/*
 * Parses a request body of the form {"connection": {...}} into a Connection, reading username,
 * host, password and port, all of them optional. A missing wrapper, bad JSON syntax or an
 * unreadable port is logged and thrown as an UnmarshallingException. Every body that is logged
 * first goes through maskPassword, so the password text stays out of the log.
 */
package com.ibm.vmcontrol.ws.vsm.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.UnmarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Unmarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.JsonUtils;
import com.ibm.vmcontrol.ws.common.marshalling.utils.Utils;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.Connection;

import java.io.Reader;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ConnectionJsonUnmarshaller provides JSON unmarshalling capabilities for
 * Connection objects.
 */
public class ConnectionJsonUnmarshaller implements Unmarshaller<Connection> {

    // Object Fields

    private static Logger logger = Activator.getLogger();

    // Public Methods

    @Override
    public Connection unmarshal(Reader source) throws UnmarshallingException {
        String jsonString = Utils.toString(source);
        try {
            JSONObject json = new JSONObject(jsonString);

            // The connection object is enclosed within the "connection" key
            JSONObject jsonConnection = (JSONObject) json.opt("connection");
            // A body without a top-level "connection" object, such as {"username":"a"}, is
            // rejected here instead of producing an empty Connection.
            if (jsonConnection == null) {
                String msg = LocalizedStringFetcher.getString("ERROR_NOT_A_JSON_CONNETION", maskPassword(jsonString));
                logger.severe(msg);
                throw new UnmarshallingException(msg);
            }
            Connection connection = new Connection();
            
            String username = (String) jsonConnection.opt("username");
            connection.setUserName(username);

            // The host can be either a String or an integer OID
            try {
                // For a missing key, opt returns null, and casting null to String succeeds, so an
                // absent host sets a null String host.
                String host = (String) jsonConnection.opt("host");
                connection.setHost(host);
            } catch(ClassCastException e) {
                // A numeric host such as {"host": 42} fails the String cast above and arrives
                // here, where it is stored as the Long 42.
                Integer hostOID = (Integer) jsonConnection.opt("host");
                connection.setHost(new Long(hostOID.intValue()));
            }
            
            String password = (String) jsonConnection.opt("password");
            connection.setPassword(password);
            
            Object jsonPort = null;
            try {
                jsonPort = jsonConnection.opt("port");
        
                // An absent port leaves the Connection's port unset. A present one goes to
                // JsonUtils.parseIntegerOrString, and a value it can't read as an integer raises
                // NumberFormatException, which is reported with the raw value.
                if (jsonPort != null) {
                    Integer port = JsonUtils.parseIntegerOrString(jsonPort);
                    connection.setPort(port);
                }
            }  catch (NumberFormatException n) {
                String msg = LocalizedStringFetcher.getString("ERROR_NOT_A_VALID_PORT", jsonPort);
                logger.severe(msg);
                throw new UnmarshallingException(msg);
            }

            return connection;
        } catch (JSONException e) {
            // Malformed JSON text ends up here. The body is masked before it is logged because it
            // may hold the password in plain text.
            logger.severe(LocalizedStringFetcher.getString("ERROR_PARSING_JSON_STRING", maskPassword(jsonString)));
            throw new UnmarshallingException(e);
        }
    }
    
    @Override
    public MediaType getMediaType() {
        return MediaType.APPLICATION_JSON_TYPE;
     }

    // Hides the password value of the request body before it is logged
    private static String maskPassword(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        // Group 1 keeps the key, the colon and any spaces around it, so {"password" : "s3cret"}
        // becomes {"password" : "****"}. Every occurrence in the string is replaced.
        return jsonString.replaceAll("(\"password\"\\s*:\\s*)\"[^\"]*\"", "$1\"****\"");
    }
}
