package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.exceptions.UnmarshallingException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.marshalling.utils.JsonUtils;
import com.ibm.vmcontrol.ws.common.marshalling.utils.Utils;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterFactory;

import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This unmarshals the addRowProperties JSON object.
 */
public class AddRowParametersJsonUnmarshaller implements Unmarshaller<List<Parameter>> {

	private final Logger logger = Activator.getLogger();
	private Locale locale = Locale.US;
	public AddRowParametersJsonUnmarshaller(Locale locale) {
		this.locale = locale;
	}

	@Override
	/**
	 * Returns the Mediatype being unmarshalled. For Json we return APPLICATION_JSON.
	 * 
	 * @return The Mediatype being unmarshalled
	 */
	public MediaType getMediaType() {
		return MediaType.APPLICATION_JSON_TYPE;
	}

	/**
	 * Unmarshals JSON properties and stores the list of parameters included in the addRowProperties block. 
	 * 
	 * @param source The Reader underlying a string of the JSON version of a properties object.
	 * @return List<Parameter> The Parameters that were included in the addRowProperties.
	 * @throws UnmarshallingException
	 */
	@Override
	public List<Parameter> unmarshal(Reader source) throws UnmarshallingException {
		String jsonString = Utils.toString(source);
		JSONObject json = null;
		List<Parameter> parameters = null;
		try {
			json = new JSONObject(jsonString);

			//opt returns null if addRowProperties is not present.
			Object properties = json.opt("addRowProperties");

			// Store these in the list of table properties.
			if (properties != null) {
				// The value is re-serialized and parsed as a JSONArray in processProperties. If it
				// is not an array, that parse throws JSONException, which becomes an
				// UnmarshallingException.
				String propertyList = properties.toString();
				parameters = processProperties(propertyList);
			} else {
			  // An absent block yields an empty list, so callers never get null.
			  parameters = new ArrayList<Parameter>();
			}
			return parameters;
		} catch (JSONException e) {
			String exception = JsonUtils.populateExceptionCause(e);
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(LocalizedStringFetcher.getString("ERR_PARSING_SERVER_JSON", Locale.US, new Object[]{jsonString, exception}));
			}
			if (logger.isLoggable(Level.FINE)) {
				Writer stackTrace = new StringWriter();
				PrintWriter pw = new PrintWriter(stackTrace);
				e.printStackTrace(pw);
				logger.fine(stackTrace.toString());
			}
			throw new UnmarshallingException(exception, locale);
		}
	}

	/**
	 * Utility method to process Json model of table properties.
	 * @param propertyArray
	 * @throws JSONException
	 * @throws UnmarshallingException
	 */
	private List<Parameter> processProperties(String propertyArray) throws JSONException, UnmarshallingException{
		List<Parameter> parameters = new ArrayList<Parameter>();
		JSONArray array = new JSONArray(propertyArray);
		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("Content of addRowProperties: "+propertyArray);
		}
		// Each entry is either a plain {"name","value"} property or a single-key object that maps
		// a table name to an array of name/value cells.
		for (int i=0 ; i < array.length(); i++) {
			Parameter parameter;
			StringBuilder tableStringBuilder = new StringBuilder();
			Object jsonProperty = array.get(i);
			JSONObject jsonObject = new JSONObject(jsonProperty.toString());
			// Either key routes the entry here, but processProperty reads both with getString, so
			// a missing one throws JSONException.
			if(jsonObject.has("name") || jsonObject.has("value")) {
				parameter = processProperty(jsonProperty.toString());
				if (parameter != null){
					parameters.add(parameter);
				}
			}
			else {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("JSONObject has subjoin table");
				}
				JSONObject table = new JSONObject(jsonProperty.toString());
				// Only the first key of the object is used as the table name, and any further keys
				// are ignored.
				String tableName = table.keys().next();
				Object tableProps = table.opt(tableName);
				tableStringBuilder = processTableProps(tableProps, tableStringBuilder );
				String tableString = tableStringBuilder.toString();
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Table after converting to string: "+tableString);
				}
				// If no parameters exist yet, create a parameter with the table string.
				if (parameters.isEmpty()){
					// Example: table "disks" with cells a=1 and b=2 becomes "disks=a:1;b:2". Only
					// the first row of a table gets the "name=" prefix.
					tableString = tableName+"="+tableString;
					Parameter parameter1 = ParameterFactory.newSimpleParameter(tableName, tableString , false);
					if (parameter1 !=null){
						parameters.add(parameter1);
					}
				} else {
					// Otherwise iterate the parameters to find an existing instance of this table.
					List<Parameter> newPar = new ArrayList<Parameter>();
					List<Parameter> removePar = new ArrayList<Parameter>();
					for (Parameter parameter1 : parameters) {
						String parName = parameter1.getProperty().getName();
						if (parName.equals(tableName)){
							String parValue = parameter1.getProperty().getValue();
							// Rows are joined with ",". Example: a second row a=3, b=4 gives
							// "disks=a:1;b:2,a:3;b:4".
							tableString = parValue + "," + tableString;
							Parameter parameter2 = ParameterFactory.newSimpleParameter(tableName, tableString , false);
							if (parameter2 !=null){
								newPar.add(parameter2);
								removePar.add(parameter1);
							}
						}
					}
					if (newPar.isEmpty()){
						// The table name was not found in the parameters list, so the row does not belong
						// to an existing table. Create a new one and add it.
						tableString = tableName+"="+tableString;
						Parameter parameter1 = ParameterFactory.newSimpleParameter(tableName, tableString);
						if (parameter1 !=null){
							parameters.add(parameter1);
						}
					} else {
						// Was just adding to an existing table. Remove the previous table parameter and
						// replace it with the copy with the appended row.
						parameters.removeAll(removePar);
						parameters.addAll(newPar);
					}
				}
			}
		}
		return parameters;
	}

	/**
	 * process single property
	 * 
	 * @param jsonProperty
	 * @return
	 * @throws JSONException
	 */
	private Parameter processProperty(String jsonProperty) throws JSONException, UnmarshallingException {
		JSONObject json = new JSONObject(jsonProperty);
		String name = json.getString("name");
		String value = json.getString("value");
		// Only these five names are accepted. Any other name rejects the whole block rather than
		// skipping the entry.
		if (!name.equals("virtualDiskSize") &&
				!name.equals("virtualDiskName") &&
				!name.equals("virtualDiskContainer") &&
				!name.equals("vlanId") &&
				!name.equals("logicalnetwork")
		) {
			String msg = LocalizedStringFetcher.getString("VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES", Locale.US, new Object[]{name, "addRowProperties"});
			throw new UnmarshallingException(msg, locale);
		}
		Parameter parameter = ParameterFactory.newSimpleParameter(name, value);
		// Either way the result here is null, and processProperties skips null results.
		if (parameter == null) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(LocalizedStringFetcher.getString("ERR_CREATING_PROPERTY_JSON", Locale.US, new Object[]{name, value}));
				return null;
			}
		}
		return parameter;
	}

	/**
	 * Process table of properties.
	 * @param tableProps
	 * @param tableStringBuilder
	 * @return
	 * @throws JSONException 
	 * @throws UnmarshallingException 
	 */
	private StringBuilder processTableProps( Object tableProps, StringBuilder tableStringBuilder) throws JSONException, UnmarshallingException {
		// tableProps must be a JSONArray of JSONObjects, each with "name" and "value". Otherwise a
		// cast or getString fails.
		JSONArray tablePropsArray = (JSONArray) tableProps;
		for (int i=0 ; i < tablePropsArray.length(); i++) {
			JSONObject json = (JSONObject) tablePropsArray.get(i);
			String name = json.getString("name");
			String value = json.getString("value");
			// ";" separates cells within a row, and there is no leading or trailing separator.
			if (i > 0){
				tableStringBuilder.append(";");
			}
			tableStringBuilder.append(name+":"+value);
		}
		return tableStringBuilder;
	}
	
	static String copyright() {
		return "\n" + //$NON-NLS-1$
		"\n" + //$NON-NLS-1$
		"Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
		"Program License Number: L-LHIH-7RRKU8\n" + //$NON-NLS-1$
		"(C) Copyright IBM Corp. 2009, 2012. All Rights Reserved.\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" + //$NON-NLS-1$
		"\n"; //$NON-NLS-1$
	}
}
