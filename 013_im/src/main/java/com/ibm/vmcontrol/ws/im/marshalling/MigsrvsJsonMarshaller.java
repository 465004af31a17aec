/*
 * Builds JSON for a Migsrvs collection directly, without the XML step used for a single Migsrv.
 * The result has a "uri" key plus a "migsrvs" array, with the uri, uuid and description of each
 * server and no properties. Any exception raised while building or writing is logged at SEVERE
 * with the array name and rethrown as MarshallingException.
 */
package com.ibm.vmcontrol.ws.im.marshalling;

import com.ibm.vmcontrol.ws.common.WSCommonBundle;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Migsrv;
import com.ibm.vmcontrol.ws.im.resources.Migsrvs;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MigsrvsJsonMarshaller extends JsonMarshaller<Migsrvs>{
    private Locale locale;
    private Logger logger;
    /**
     * Used both as the JSON key of the array and as the argument substituted into the error
     * message.
     */
    private static final String arrayName = "migsrvs";

    public MigsrvsJsonMarshaller(Locale locale) {
        this.locale = locale;
        // Taken from the common bundle rather than this module's Activator.
        logger=WSCommonBundle.getLogger();
    }

   
    @Override
    public void marshal(Migsrvs srvs, Writer outputWriter) throws MarshallingException {
       JSONObject jsonSrvs=new JSONObject();
       try{
       jsonSrvs.put("uri", srvs.getUri());
       JSONArray mesArray=new JSONArray();
       JSONObject jsonMigsrv=null;
       // Servers are written in iteration order, e.g. two servers give {"uri": ..., "migsrvs":
       // [{...}, {...}]}. org.json's put drops a key whose value is null, so a server with no
       // description has no "description" key.
       for(Migsrv srv:srvs){
           jsonMigsrv=new JSONObject();
           jsonMigsrv.put("uri", srv.getUri());
           jsonMigsrv.put("uuid", srv.getUUID());
           jsonMigsrv.put("description", srv.getDescription());
           mesArray.put(jsonMigsrv);
       }
       jsonSrvs.put(arrayName, mesArray);
       
       outputWriter.append(jsonSrvs.toString());
       }catch(JSONException e){
           // The varargs overload formats the message in the instance's locale with "migsrvs"
           // substituted.
           logger.log(Level.SEVERE, LocalizedStringFetcher.getString("ERROR_MARSHALLING", locale, arrayName));
           throw new MarshallingException(e);
       }
       catch(IOException e){
           logger.log(Level.SEVERE, LocalizedStringFetcher.getString("ERROR_MARSHALLING", locale, arrayName));
           throw new MarshallingException(e);

       }catch(Exception e){
           // Any other exception, such as a runtime error from a getter, is also logged and
           // wrapped, so callers see only MarshallingException.
           logger.log(Level.SEVERE, LocalizedStringFetcher.getString("ERROR_MARSHALLING", locale, arrayName));
           throw new MarshallingException(e);
       }
        
    }
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
}
