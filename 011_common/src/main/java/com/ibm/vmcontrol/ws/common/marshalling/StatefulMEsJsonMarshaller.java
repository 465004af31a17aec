package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.resources.State;
import com.ibm.vmcontrol.ws.common.resources.StatefulManageableElement;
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
 * A JSON marshaller that builds a JSON object from a class extending {@link ResourceCollection} whose T parameter
 * extends {@link StatefulManageableElement}
 */
public class StatefulMEsJsonMarshaller extends JsonMarshaller<ResourceCollection<? extends StatefulManageableElement>>
{

    private static final Logger logger = Activator.getLogger();
	/**
	 * Key under which the element array is stored in the output object; it is also the argument
	 * substituted into each error log message.
	 */
	private String arrayName;
	/**
	 * When false, entries carry no customization key, and getCustomization is never called.
	 */
	private boolean includeCustomization;

    /**
     * Constructor for the JSON marshaller
     */
    public StatefulMEsJsonMarshaller(String arrayName)
    {
        // Customization uris are included by default.
        this(arrayName, true);
    }

    /**
     * Constructor for the JSON marshaller
     */
    public StatefulMEsJsonMarshaller(String arrayName, boolean includeCustomization)
    {
        this.arrayName = arrayName;
        this.includeCustomization = includeCustomization;
    }

    /**
     * Marshall a list of {@link StatefulManageableElement}s into a JSON object
     * 
     * @param manageableElements the list of {@link StatefulManageableElement}s
     * @param outputWriter the writer
     * @throws MarshallingException Exception thrown when marshalling fails
     */
    @Override
    public void marshal(ResourceCollection<? extends StatefulManageableElement> manageableElements, Writer outputWriter)
                    throws MarshallingException
    {
    	// Passing null means the output contains only the uri and the element array.
    	marshal(manageableElements, outputWriter, null);
    }

    
    /**
     * The whole JSON tree is built in memory and written with a single append, so the writer
     * receives nothing if building fails partway.
     */
    public void marshal(ResourceCollection<? extends StatefulManageableElement> manageableElements, Writer outputWriter, Map<String, JSONObject> additionalElements)
		    throws MarshallingException
	{

	    JSONObject jsonMEs = new JSONObject();
	
	    try
	    {
	    	// The collection-level uri comes first; a later key with the same name from
	    	// additionalElements replaces it, because JSONObject.put overwrites.
	    	jsonMEs.put("uri", manageableElements.getUri());
	    	
			JSONArray mesArray = new JSONArray();
			JSONObject jsonManageableElement = null;
			JSONObject jsonState = null;
			JSONObject jsonProps = null;
	    	
			// Array order follows the collection's iteration order; an empty collection yields an
			// empty array under arrayName.
			for (StatefulManageableElement statefulManageableElement : manageableElements)
			{
			    // create a JSON object for each manageableElement object we have
			    jsonManageableElement = new JSONObject();
			    jsonManageableElement.put("uri", statefulManageableElement.getUri());
			    jsonManageableElement.put("oid", statefulManageableElement.getOid());
			    jsonManageableElement.put("name", statefulManageableElement.getName());
			    // add in state resource
			    jsonState = new JSONObject();
			    // The state must not be null, since its id and name are read unconditionally; a
			    // null state ends up in the generic Exception handler.
			    State state = statefulManageableElement.getState();
			    jsonState.put("id", state.getStateId());
			    jsonState.put("label", state.getStateName());
			    // The job uri is added only while the element is changing state and a job exists,
			    // so settled elements have a state object with id and label only.
			    if (statefulManageableElement.isChangingState() && state.getJob() != null)
			    {
			        jsonState.put("uri", state.getJob().getUri());
			    }
			    jsonManageableElement.put("state", jsonState);
			    // add in customization resource, if requested
			    if (includeCustomization)
			        jsonManageableElement.put("customization", statefulManageableElement.getCustomization().getUri());

			    // The version check applies per request; for older request versions the entries
			    // carry no properties key at all.
			    if (RequestVersion.isGreaterOrEqual("6.2.0.0"))
			    {
				    jsonProps = new JSONObject();
				    // parameterListWithExtras is used, so the extra parameters it adds are
				    // filtered the same way as the regular ones.
				    Parameter[] parametersCollection = statefulManageableElement.parameterListWithExtras().getParameters();
	
	                for (Parameter parameter : parametersCollection)
				    {
	                    String parameterName = parameter.getProperty().getName();
	                    // Only parameters accepted by the inherited property filter are written;
	                    // the value written is the display value, not the raw value.
	                    if (checkIncludeProperty(parameterName))
	                    {
						jsonProps.put(parameter.getProperty().getName(), parameter.getProperty().getDisplayValue());
					}
				    }
	
				    // Names the filter expects but did not find are still emitted, so clients see
				    // a stable key set.
				    List<String> missingProps = getMissingProperties();
				    for (String prop : missingProps)
				    {
						// The placeholder is the four-character string "null", not JSON null.
						jsonProps.put(prop, "null");
					}
	
				    jsonManageableElement.put("properties", jsonProps);
	    		}
			    mesArray.put(jsonManageableElement);
			}
			// The array is put after the loop, so a JSONException inside any entry leaves no
			// partial array in the output.
			jsonMEs.put(arrayName, mesArray);
			
			// Extra objects are merged after the array, so a key equal to arrayName or "uri"
			// replaces the value already stored there.
			if (additionalElements != null)
			{
				Set<String> keys = additionalElements.keySet();
				for (String key : keys)
				{
					jsonMEs.put(key, additionalElements.get(key));
				}
			}
			
			outputWriter.append(jsonMEs.toString());
	    }
	    catch (JSONException e)
	    {
	        // Log text is always US English, whatever the request locale.
	        if (logger.isLoggable(Level.SEVERE))
	            logger.log(Level.SEVERE, LocalizedStringFetcher.getString("ERROR_MARSHALLING", Locale.US, new Object[] { arrayName }), e);
	        throw new MarshallingException(e);
	    }
	    catch (IOException e)
	    {
	        if (logger.isLoggable(Level.SEVERE))
	            logger.log(Level.SEVERE, LocalizedStringFetcher.getString("ERROR_WRITING_JSON_STREAM", Locale.US,
                        new Object[] { arrayName }), e);
	        throw new MarshallingException(e);
	    }
	    catch (Exception e)
	    {
	    	if (logger.isLoggable(Level.SEVERE))
            logger.log(Level.SEVERE, LocalizedStringFetcher.getString("ERROR_MARSHALLING", Locale.US, new Object[] { arrayName }), e);
	    	throw new MarshallingException(e);
	    }
	}

    
    
    /**
     * Returns the object unchanged; collections are emitted exactly as built.
     */
    @Override
    public JSONObject normalize (JSONObject jsonObject) throws JSONException
    {
    	// No normalization for these collections.
    	return jsonObject;
    }

}
