package com.ibm.vmcontrol.ws.vsm.marshalling;

import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.JsonUtils;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;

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
 * JSON marshaling for a {@link VirtualServer}.
 */
public class VirtualServerJsonMarshaller extends JsonMarshaller<VirtualServer> {
  
  /** Activity logger **/
  private Logger logger;
  
  private Locale locale;
  
  public VirtualServerJsonMarshaller(Locale locale) {
    logger = Activator.getLogger();
	this.locale = locale;
  }

  @Override
  public void marshal(VirtualServer virtualServer, Writer outputWriter) throws MarshallingException {  
    try {
      Writer xml = new StringWriter();
      VirtualServerXmlMarshaller xmlMarshaller = new VirtualServerXmlMarshaller(locale);
      // The selection is set before marshal is called so that the XML step sees it.
      xmlMarshaller.includeProperties(Arrays.asList("*")); 
      xmlMarshaller.marshal(virtualServer, xml);
      
      // XML.toJSONObject turns a single child element into an object but repeated siblings into an
      // array, which is why the shape is normalized afterwards.
      JSONObject json = XML.toJSONObject(xml.toString());
      json = normalize(json);
      
      outputWriter.append(json.toString());
    }
    catch (JSONException ex) {
      logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_VS_JSON", virtualServer.getName())); //$NON-NLS-1$
      throw new MarshallingException(ex);
    }
    catch (IOException ex) {
      logger.severe(LocalizedStringFetcher.getString("ERR_WRITING_VS_JSON", virtualServer.getName(), outputWriter)); //$NON-NLS-1$
      throw new MarshallingException(ex);
    }
  }
  
  public JSONObject normalize(JSONObject jsonObject) throws JSONException {    
    // Flatten the property list of the virtual server into its properties tag
    JSONObject virtualServer = jsonObject.getJSONObject("virtualServer");
	// Works on the inner virtualServer object, not the outer wrapper, so the reshaped object has
	// to be placed into a new wrapper below.
	JSONObject vsWithFlattenedProperties = JsonUtils.flattenArrayInObject(virtualServer, "properties", "property", "properties"); 
	
	// 6.2.0.0 conversion requires us to change the properties array into a hash
    if (RequestVersion.isGreaterOrEqual("6.2.0.0")){      
    	// This is the only step that depends on the request version. Older versions get the
    	// flattened form unchanged.
    	JsonUtils.convertArrayToHash(vsWithFlattenedProperties, "properties");
    }
    
    // A new wrapper is built, so the output has exactly one top-level key, "virtualServer".
    JSONObject normalizedObject = new JSONObject();
    normalizedObject.put("virtualServer",vsWithFlattenedProperties);
    
    return normalizedObject;
    
  }
  
}
