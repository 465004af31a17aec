package com.ibm.vmcontrol.ws.vsm.marshalling;

import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.JsonUtils;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.Hosts;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

/**
 * JSON marshaling for {@link Hosts}.
 */
public class HostsJsonMarshaller extends JsonMarshaller<Hosts>
{

  /** Activity logger **/
  private Logger logger;
  
  private Locale locale;
  
  public HostsJsonMarshaller(Locale locale) {
    logger = Activator.getLogger();
	this.locale = locale;
  }
  
  /**
   * Write this associated {@link Hosts} as a JSON response.
   */
  public void marshal(Hosts virtualServers, Writer outputWriter) throws MarshallingException 
  {
    try {
      Writer xml = new StringWriter();     
      // JSON is produced by building the XML form first and converting it. The same
      // propertiesToInclude list is passed on, so filtering matches the XML output.
      HostsXmlMarshaller xmlMarshaller = new HostsXmlMarshaller(locale, propertiesToInclude);
      xmlMarshaller.marshal(virtualServers, xml);
      
      // The conversion turns a single child into an object instead of an array, which normalize
      // corrects.
      JSONObject json = XML.toJSONObject(xml.toString());
      JSONObject normalizedJson = normalize(json);
      outputWriter.append(normalizedJson.toString());
    }
    catch (JSONException ex) {
      logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_HOSTS_JSON")); //$NON-NLS-1$
      throw new MarshallingException(ex);
    }
    catch (IOException ex) {
      logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_HOSTS_JSON")); //$NON-NLS-1$
      throw new MarshallingException(ex);
    }
  }
  
  public JSONObject normalize(JSONObject jsonObject) throws JSONException
  {
	// Given the conversion from xml to json conventions, if there are no hosts,
    // then there will be a hosts tag but no host element to indicate it should be a list. 
    // Add in an empty list if no hosts exist
    JSONObject hosts = jsonObject.getJSONObject("hosts");
    // With no hosts the conversion yields no "host" key. An empty "hosts" array is put into the
    // inner hosts object, and that inner object is returned rather than jsonObject.
    if (!hosts.has("host")){
      JSONArray emptyJsonArray = new JSONArray();
      hosts = hosts.put("hosts", emptyJsonArray);
      return hosts;
    } 
    
    // Make into arrays, because json deems single child entities as non-list
    JsonUtils.makeArray(hosts, "host");
    
    // Make host part of the hosts tag
    JSONObject hostsJson = JsonUtils.flattenArrayInObject(jsonObject, "hosts", "host", "hosts");
    
    // 6.2.0.0 conversion requires us to change the properties array into a hash
    if (RequestVersion.isGreaterOrEqual("6.2.0.0")){      
    	
    	// optJSONArray returns null when "hosts" is missing or not an array, so the per-host
    	// conversion is skipped in that case.
    	JSONArray hostsArray = hostsJson.optJSONArray("hosts");
    	if ( hostsArray != null ) {
    		for (int i = 0; i < hostsArray.length(); i++) {
    			JSONObject hostJson = hostsArray.getJSONObject(i);
    			JSONObject hostWithFlattenedProperties = JsonUtils.flattenArrayInObject(hostJson, "properties", "property", "properties"); 
    			JsonUtils.convertArrayToHash(hostWithFlattenedProperties, "properties");
    			// Each converted host replaces the original at the same index.
    			hostsArray.put(i, hostWithFlattenedProperties);
    		}
    		hostsJson.put("hosts", hostsArray);
    	}
    }
    
    return hostsJson;
  }
}
