package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.resources.ManageableElement;
import com.ibm.vmcontrol.ws.common.rest.ResourceCollection;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marshaller for a group of ManageableElements and their states. This class handles a List of
 * elements, and is also able to handle a map of additional elements which will then be added at the same level
 * as the List of elements. The additional elements need to have been serialized using another Marshaller.
 * 
 */
public class MEsJsonMarshaller extends JsonMarshaller<ResourceCollection<? extends ManageableElement>> {

	/**
	 * Key of the element array in the output; it is also passed into the error log messages.
	 */
	private String arrayName;
	private final Logger logger;

	public MEsJsonMarshaller(String arrayName){
		this.arrayName= arrayName;
		logger = Activator.getLogger();

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void marshal(ResourceCollection<? extends ManageableElement> manageableElements,
			Writer outputWriter) throws MarshallingException {
		
		// Passes no extra objects, so the output holds only uri and the element array.
		marshal(manageableElements, outputWriter, null);

	}
	
	/**
	 * Marshal the MEs into a writer. Also marshalls the additional elements into the same writer
	 * @param manageableElements
	 * @param outputWriter
	 * @param proxies
	 * @throws MarshallingException
	 */
	public void marshal(ResourceCollection<? extends ManageableElement> manageableElements,
			Writer outputWriter, Map<String,JSONObject> proxies) throws MarshallingException {

		JSONObject jsonMEs = new JSONObject();

		try { 
			jsonMEs.put("uri", manageableElements.getUri());

			JSONArray mesArray = new JSONArray();

			JSONObject jsonManageableElement = null;
			JSONObject jsonProps = null;
			for (ManageableElement statefulManageableElement : manageableElements) {
				jsonManageableElement = new JSONObject();
				jsonManageableElement.put("uri", statefulManageableElement.getUri());
				jsonManageableElement.put("oid", statefulManageableElement.getOid());
				jsonManageableElement.put("name", statefulManageableElement.getName());
				
				//parameters added from 6.2.0
				if(RequestVersion.isGreaterOrEqual("6.2.0.0")){
				 jsonProps = new JSONObject();
				
				Parameter[] parametersCollection =statefulManageableElement.getExtraParameterList().getParameters();
				 
				 for(Parameter parameter:parametersCollection)
					 {	if(parameter!=null){	
					 String parameterName=parameter.getProperty().getName();
					 // Matching lowercases the name in Locale.US, but the key written below keeps
					 // the parameter's own case; a "*" entry accepts every parameter.
					 if(checkIncludeProperty(parameterName))
					 {
					 jsonProps.put(parameter.getProperty().getName(), parameter.getProperty().getDisplayValue());
					 }
					 }
				 }
				 
				 // Include-list names that no parameter matched are still written, with the string
				 // "null" as their value. Example: includeProperties([cpu, mem]) and one parameter
				 // named "CPU" give {"CPU": its display value, "mem": "null"}. A list containing
				 // "*" yields no missing names.
				 List<String> missingProps = getMissingProperties(); 
				 for(String prop:missingProps)
				 {
					 jsonProps.put(prop, "null");
				 }
				
				jsonManageableElement.put("properties",jsonProps);
				}
				 
				mesArray.put(jsonManageableElement);
			}
			jsonMEs.put(arrayName, mesArray);
			// Proxy entries are put after the standard keys, so a proxy key equal to "uri" or to
			// arrayName would replace that value.
			if (proxies != null) {	
				Set<String> keys = proxies.keySet();
				for (String key:keys) {
					jsonMEs.put(key, proxies.get(key));
				}
			}
			outputWriter.append(jsonMEs.toString());

		} catch (JSONException e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.log(Level.SEVERE, LocalizedStringFetcher.getString("ERROR_MARSHALLING",
						Locale.US, new Object[] { arrayName, e }));
			}
			throw new MarshallingException(e);
		} catch (IOException e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.log(Level.SEVERE, LocalizedStringFetcher.getString(
						"ERROR_WRITING_JSON_STREAM", Locale.US, new Object[] { arrayName, e }));
			}
			throw new MarshallingException(e);
		}catch (Exception e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.log(Level.SEVERE, LocalizedStringFetcher.getString("ERROR_MARSHALLING",
						Locale.US, new Object[] { arrayName, e }));
			}
			throw new MarshallingException(e);
		}

	}
	@Override
	public JSONObject normalize(JSONObject jsonObject) throws JSONException {
		return jsonObject;
	}

	
}
