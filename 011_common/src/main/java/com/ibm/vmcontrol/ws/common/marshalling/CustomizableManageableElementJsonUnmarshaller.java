/*
 * Turns a JSON document into a CustomizableManageableElement found under a configurable key,
 * copying its name and optional oid. Parameters are read either as one flat list or, when a
 * customizationSets array is present, as one list per instance id. ParametersJsonUnmarshaller
 * parses the parameters and AddRowParametersJsonUnmarshaller the add-row entries. Table rows among
 * the add-row entries are appended as table strings, and the other entries become add-row
 * parameters. Unknown keys in the properties and addRowProperties blocks are gathered into one
 * UnmarshallingException, and JSON syntax errors are turned into the same exception type.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.exceptions.UnmarshallingException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.marshalling.utils.JsonUtils;
import com.ibm.vmcontrol.ws.common.marshalling.utils.Utils;
import com.ibm.vmcontrol.ws.common.resources.CustomizableManageableElement;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterUtilities;

import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unmarshalling Logic for CustomizableManageableElement for JSON Media Types
 */
public class CustomizableManageableElementJsonUnmarshaller {
	/**
	 * Created once in the constructor and never replaced, so each unmarshal call on the same
	 * instance fills and returns this one element.
	 */
	protected CustomizableManageableElement server;
	/**
	 * Key of the wrapper object that holds the element in the incoming JSON. The setter can change
	 * it before the next unmarshal call.
	 */
	protected String jsonObjectName;
	protected JSONObject jsonCustomizableManageableElement;
	protected final Logger logger;
	protected Locale locale;
	protected final Set<String> staticKeys = new HashSet<String>(Arrays
			.asList("name", "value"));
	protected Unmarshaller<List<Parameter>> parameterUnmarshaller;

	/**
	 * Gathers the reported key names from both blocks so one message can list them all. notExist1
	 * holds the result of the most recent comparison.
	 */
	List<String> finallist = new ArrayList<String>();
	List<String> notExist1 = new ArrayList<String>();
	private AddRowParametersJsonUnmarshaller addRowParameterUnmarshaller;
	/**
	 * Constructor
	 * @param jsonObjectName name of the JSON object holding the element
	 * @param locale locale used for messages
	 */
	public CustomizableManageableElementJsonUnmarshaller(String jsonObjectName, Locale locale) {
		this.server = new CustomizableManageableElement();
		this.parameterUnmarshaller = new ParametersJsonUnmarshaller(locale);
		this.addRowParameterUnmarshaller =  new AddRowParametersJsonUnmarshaller(locale);
		this.jsonObjectName = jsonObjectName;
		this.logger = Activator.getLogger();
		this.locale = locale;

	}

	/**
	 * Unmarshals a JSON version of a CustomizableManageableElement
	 * 
	 * @param source
	 *            The Reader underlying a string of the JSON version of the
	 *            element.
	 * @throws UnmarshallingException
	 *             The exception that occurs while parsing
	 * @return A customizable manageable element that matches the schema given
	 */
	public CustomizableManageableElement unmarshal(Reader source)
			throws UnmarshallingException {
		
		String jsonString = Utils.toString(source);

		try {
			JSONObject json = new JSONObject(jsonString);
			// opt returns null for a missing key, which is handled below. A value that is present
			// but not a JSON object fails the cast with ClassCastException, which is not caught
			// here.
			this.jsonCustomizableManageableElement = (JSONObject) json
					.opt(jsonObjectName);
			if (jsonCustomizableManageableElement == null) {
				// The log text is built in US English, while the thrown exception uses the request
				// locale.
				if (logger.isLoggable(Level.WARNING)) {
					logger.warning(LocalizedStringFetcher.getString(
							"ERR_JSON_NOT_SERVER",
							Locale.US, new Object[]{jsonObjectName}));
				}
				throw new UnmarshallingException(LocalizedStringFetcher.getString(
						"ERR_JSON_NOT_SERVER",
						locale, true, new Object[]{jsonObjectName})); 
			}
			String name = (String) jsonCustomizableManageableElement.opt("name");
			server.setName(name);
			Object jsonOID = null;
			try {
				jsonOID = jsonCustomizableManageableElement.opt("oid");
				if (jsonOID != null) { // optional

					Integer oid;
					// The oid may arrive as a number or a numeric string. A NumberFormatException
					// from either form is reported as ERR_BAD_OID, and a missing oid leaves the
					// element's oid unset.
					oid = JsonUtils.parseIntegerOrString(jsonOID);
						
					server.setOid(Long.valueOf(oid));
				}
			} catch (NumberFormatException n) {
				if (logger.isLoggable(Level.WARNING)) {
					logger.warning(LocalizedStringFetcher.getString(
							"ERR_BAD_OID", Locale.US,
							new Object[]{jsonOID, n}));
				}
				throw new UnmarshallingException(LocalizedStringFetcher.getString(
						"ERR_BAD_OID",
						locale, true, new Object[]{jsonOID}));
			}
			JSONArray jsonCustomizationSets = jsonCustomizableManageableElement.optJSONArray("customizationSets");
			
			/** 
			 * convert to a reader as the parameter unmarshallers unmarshal a reader.
			 */
			Reader jsonCustomizableManageableElementReader = new StringReader(jsonCustomizableManageableElement.toString());
			
			// Without customizationSets, the whole element object is read as one flat parameter
			// list. With it, each array entry becomes its own list, keyed by its instance id.
			if (jsonCustomizationSets == null ) {
				List<Parameter> parameterList = this.parameterUnmarshaller.unmarshal(jsonCustomizableManageableElementReader);
				if (parameterList != null) {
					server.addAllParameters(parameterList);
				}
			} else { // process array of parameter lists
				// numberToDeploy is required here and must parse as a long from a number or a
				// numeric string. For example, "3" gives 3 and passes, while 1 is rejected with
				// ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1; no other value is refused by this check.
				Object stringOrLongNumberToDeploy = jsonCustomizableManageableElement.opt("numberToDeploy");
				Long numberToDeploy = null;
				if (stringOrLongNumberToDeploy == null)
					throw new UnmarshallingException(LocalizedStringFetcher.getString(
							"ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET",
							locale, true));
				
				try {
					numberToDeploy = JsonUtils.parseLongOrString(stringOrLongNumberToDeploy);
				} catch (NumberFormatException n) {
					if (logger.isLoggable(Level.WARNING))
						logger.warning(CustomizableManageableElementJsonUnmarshaller.class.getName() +
							"The value for numberToDeploy is not valid. It must " +
							"be a numeric value.");
					throw new UnmarshallingException(LocalizedStringFetcher.getString(
							"ERR_WORKLOAD_INVALID_NUM2DEPLOY",
							locale, true, new Object[]{stringOrLongNumberToDeploy}));
				}
				
				if (numberToDeploy == 1)
					throw new UnmarshallingException(LocalizedStringFetcher.getString(
							"ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1",
							locale, true));
	
				for (int i=0; i < jsonCustomizationSets.length(); i++) {
					Reader indexCmeReader = new StringReader(jsonCustomizationSets.getString(i));
					List<Parameter> parameterList = this.parameterUnmarshaller.unmarshal(indexCmeReader);
					String instanceid = null;
					// The first parameter labelled instanceid supplies the key. An entry without
					// one, or whose key an earlier entry already registered on the element, stops
					// the whole unmarshal.
					for (Parameter parm : parameterList) {
						if (parm.getLabel().equals("instanceid")) {
							instanceid = parm.getProperty().getValue();
							break;
						}
					}
					if (instanceid == null)
						throw new UnmarshallingException(LocalizedStringFetcher.getString(
								"ERR_MISSING_INSTANCE_ID",
								locale, false), locale);
					
					if (server.getParameterSetByKey(instanceid) != null)
						throw new UnmarshallingException(LocalizedStringFetcher.getString(
								"ERR_DUP_INSTANCE_ID",
								locale, false, new Object[]{instanceid}), locale);
					
					Parameter[] parameterArray = new Parameter[parameterList.size()];
					parameterList.toArray(parameterArray);
					// Sets are stored in array order under their instance ids, so entries with ids
					// "a" and "b" become two separate parameter lists on the element.
					server.addParameterList(instanceid, new ParameterList(parameterList));
				}
			}
	
			// Maps each block name that had reported keys to that list's string form. Whether this
			// map is empty decides if the validation error is thrown.
			Map<String, String> finallist2 = new HashMap<String, String>();
			if ((jsonCustomizableManageableElement.opt("properties"))!=null){
				notExist1=JsonUtils.compareParametersForProperties(jsonCustomizableManageableElement.toString(), "properties", staticKeys);
				if (!notExist1.isEmpty()){
					finallist2.put("properties", notExist1.toString());
				}
				finallist.addAll(notExist1);
			}
			
			if ((jsonCustomizableManageableElement.opt("addRowProperties"))!=null){
				notExist1=JsonUtils.compareParametersForProperties(jsonCustomizableManageableElement.toString(), "addRowProperties", staticKeys);
				if (!notExist1.isEmpty()){
					finallist2.put("addRowProperties", notExist1.toString());
				}
				finallist.addAll(notExist1);
			}
			if (!finallist2.isEmpty()){
				// Brackets are stripped from the list strings, so unknown keys [foo] and [bar] in
				// the two blocks become "foo, bar". The block names come from a HashMap key set,
				// whose order is not fixed. Parameters read above are already on the element when
				// this throws.
				String msg = LocalizedStringFetcher.getString("VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES",locale, true, new Object[]{finallist.toString().replace("[", "").replace("]", ""), finallist2.keySet().toString().replace("[", "").replace("]", "")});
				throw new UnmarshallingException(msg);
			}

			/*
			 * Extract addRowProperties
			 */
			List<Parameter> addRowParameterList =  this.addRowParameterUnmarshaller.unmarshal(jsonCustomizableManageableElementReader);
			// Add-row entries come back either as simple name/value parameters or as table
			// parameters. A table parameter's value is a string such as "disks=a:1;b:2", with
			// later rows of the same table appended after commas, as in "disks=a:1;b:2,c:3".
			List<Parameter> addNewRowParameterList = new ArrayList<Parameter>();
			for (Parameter parameter : addRowParameterList) {
				String parName = parameter.getProperty().getName();
				// Names that isTableNameForZVM accepts are appended to the element as table
				// strings. Every other entry is kept and handed over in a single
				// addAddRowParameters call after the loop.
				if (ParameterUtilities.isTableNameForZVM(parName)){
					String parValue = parameter.getProperty().getValue();
					server.appendParameterTableString(parValue);
				} else {
					addNewRowParameterList.add(parameter);
				}
			}
			server.addAddRowParameters(addNewRowParameterList);
			return server;
		} catch (JSONException e) {
			// Any JSONException raised directly in this method lands here. The cause text is
			// logged in US English and the stack trace only at FINE, and the caller gets an
			// UnmarshallingException in the request locale.
			String exception = JsonUtils.populateExceptionCause(e);
			if (logger.isLoggable(Level.WARNING)) {
				logger.warning(LocalizedStringFetcher.getString(
						"ERR_PARSING_SERVER_JSON",
						Locale.US, new Object[]{exception}));
			}
			if (logger.isLoggable(Level.FINE)) {
				Writer stackTrace = new StringWriter();
				PrintWriter pw = new PrintWriter(stackTrace);
				e.printStackTrace(pw);
				logger.fine(stackTrace.toString());
			}
			throw new UnmarshallingException(
				LocalizedStringFetcher.getString(
					"ERR_PARSING_SERVER_JSON", locale, true, new Object[]{exception}
				)
			);
		}
	}

	public String getJsonObjectName() {
		return jsonObjectName;
	}

	public void setJsonObjectName(String jsonObjectName) {
		this.jsonObjectName = jsonObjectName;
	}

	/**
	 * Returns the Mediatype being unmarshalled. For Json we return
	 * APPLICATION_JSON.
	 * 
	 * @return The Mediatype being unmarshalled
	 */
	public MediaType getMediaType() {
		return MediaType.APPLICATION_JSON_TYPE;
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
