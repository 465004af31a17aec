/*
 * Writes CustomizableProperties as XML. marshal calls initDocument before any use of the inherited
 * document field, then builds a customizationProperties root holding a uri attribute, name and
 * description. It converts each visible parameter with a converter from
 * ParameterXmlConverterFactory. Before that pass it builds a label-keyed lookup that the table
 * handling uses: a table element gains an addRowOptions child naming those allowed parameters that
 * exist and are supported. The finished document is serialized to a string and then appended to
 * the writer; transform and I/O failures are logged and rethrown as MarshallingException.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;
import com.ibm.vmcontrol.ws.common.resources.CustomizableProperties;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterUtilities;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Comment;
import org.w3c.dom.Element;

public class CustomizablePropertiesXmlMarshaller extends XmlMarshaller<CustomizableProperties> {
	private final Logger logger = Activator.getLogger();

	/**
	 * Passed to every text element and converter, so all localized output follows the locale given
	 * to the constructor.
	 */
	private Locale locale;

	public CustomizablePropertiesXmlMarshaller(Locale locale) {
		this.locale = locale;
	}

	/**
	 * Writes an XML representation of the customizable properties.
	 * 
	 * @param customizableProperties
	 *            - The customizable properties being marshalled
	 * @param outputWriter
	 *            - The output writer to which the marshalling will be written.
	 */
	@Override
	public void marshal(CustomizableProperties customizableProperties, Writer outputWriter)
			throws MarshallingException {

		initDocument();
		Element capabilityRoot = document.createElement("customizationProperties");
		capabilityRoot.setAttribute("uri", customizableProperties.getUri()); //$NON-NLS-1$
		document.appendChild(capabilityRoot);

		XmlUtils.addTextElement(document, capabilityRoot, "name", customizableProperties.getName(), locale); //$NON-NLS-1$
		XmlUtils.addTextElement(document, capabilityRoot, "description", customizableProperties.getDescription(), locale); //$NON-NLS-1$

		Parameter[] parametersCollection = customizableProperties.parameterList().getParameters();
		ParameterXmlConverterFactory paramaterConverterFactory = new ParameterXmlConverterFactory(document, locale);

		Map<String, Parameter> lookUpList = new HashMap<String, Parameter>();

		// When labels repeat, the first parameter is stored, and a later one replaces it only if
		// it is not NOT_SUPPORTED. Example: A(NOT_SUPPORTED) then A(visible) keeps the visible
		// one. A(visible) then A(NOT_SUPPORTED) keeps the first. Two supported A entries keep the
		// later one.
		for (int i = 0; i < parametersCollection.length; i++) {
			if (lookUpList.containsKey(parametersCollection[i].getLabel())) {
				if (parametersCollection[i].getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
					lookUpList.put(parametersCollection[i].getLabel(), parametersCollection[i]);
				}
			} else {
				lookUpList.put(parametersCollection[i].getLabel(), parametersCollection[i]);
			}

		}

		ParameterToXmlConverter parameterConverter = null;
		for (Parameter parameter : parametersCollection) {
			if(logger.isLoggable(Level.FINEST)){
				logger.finest("Marshalling parameter: " + ParameterUtilities.toString(parameter));
			}
			
			// Parameters that are not visible leave no trace in the output, not even a comment.
			if (ParameterUtilities.isVisible(parameter)) {
				parameterConverter = paramaterConverterFactory.forParameter(parameter);
				// With no converter for the parameter's type, a severe log is written in US
				// English and an XML comment naming the class goes into the document in place of
				// an element.
				if (parameterConverter == null) {
					if(logger.isLoggable(Level.SEVERE)){
						logger.severe(LocalizedStringFetcher.getString("WARN_UNSUPPORTED_PARAM_TYPE", Locale.US,
								new Object[] { parameter.getClass() }));
					}
					String comment = LocalizedStringFetcher.getString("WARN_MARSHALLER_NOT_IMPLEMENTED", parameter
							.getClass().getSimpleName());
					Comment unsupportedElement = document.createComment(comment);
					capabilityRoot.appendChild(unsupportedElement);
				} else {
					List<Element> parameterElements = parameterConverter.toXML(parameter);

					// An empty result is only logged; the loop below then adds nothing for this
					// parameter.
					if (parameterElements.isEmpty()) {
						if(logger.isLoggable(Level.SEVERE)){
							logger.severe(LocalizedStringFetcher.getString("WARN_CREATING_XML_ELEMENT", Locale.US,
									new Object[] { parameter.getLabel() }));
						}

					}

					for (Element parameterElement : parameterElements) {
						// The check runs per element, so if a table converter returns several
						// elements, each gets its own addRowOptions block built from scratch.
						if (parameter instanceof ParameterTable) {
							// Add any additional options to selection
							String tableName = parameter.getLabel();
							if(logger.isLoggable(Level.FINEST)){
								logger.finest("Section for printing zVM tables. Table name: " + tableName);
							}
							List<String> allowedParams = ParameterUtilities.getAllowedParamsForZVMtable(tableName);
							// A null or empty allowed list leaves the table element unchanged.
							if (allowedParams != null && !allowedParams.isEmpty()) {
								boolean addedElement = false;
								Element addRowOptionElement = document.createElement("addRowOptions");
								for (String key : allowedParams) {
									if(logger.isLoggable(Level.FINEST)){
										logger.finest("Parameter Name: " + key + " for table name: " + tableName);
									}

									if (key != null) {
										Parameter cliparm = lookUpList.get(key);
										// The lookup holds the preferred duplicate chosen above,
										// so a label is listed only if that chosen parameter is
										// supported.
										if (cliparm != null
												&& cliparm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
											if(logger.isLoggable(Level.FINEST)){
												logger.finest("Parameter for " + key + " is supported.");
											}

											// disksize and diskname need one more condition:
											// isKVMParameterSpecified must hold for the lookup.
											// Every other allowed name is listed as soon as it is
											// supported.
											if (key.equals("disksize") || key.equals("diskname")) {
												if(ParameterUtilities.isKVMParameterSpecified(lookUpList)){
													XmlUtils.addTextElement(document, addRowOptionElement, "name", key,
															locale);
													addedElement = true;
												}
											}

											else {
												XmlUtils.addTextElement(document, addRowOptionElement, "name", key,
														locale);
												addedElement = true;
											}
										}
									}

								}
								// An empty addRowOptions element is never attached.
								if (addedElement) {
									parameterElement.appendChild(addRowOptionElement);
								}
							}
						}
						capabilityRoot.appendChild(parameterElement);

					}
				}
			}
		}

		String xmlString = null;
		try {
			// The whole document is serialized before anything is written, so a transform failure
			// leaves the writer untouched.
			xmlString = XmlUtils.toString(document);
			outputWriter.append(xmlString);
		} catch (TransformerConfigurationException e) {
			if(logger.isLoggable(Level.SEVERE)){
				logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_CAPABILITY_XML", Locale.US, new Object[] {
						customizableProperties.getDescription(), e }));
			}
			throw new MarshallingException(e);
		} catch (TransformerException e) {
			if(logger.isLoggable(Level.SEVERE)){
				logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_CAPABILITY_XML", Locale.US, new Object[] {
						customizableProperties.getDescription(), e }));
			}
			throw new MarshallingException(e);
		} catch (IOException e) {
			if(logger.isLoggable(Level.SEVERE)){
				logger.severe(LocalizedStringFetcher.getString("ERR_WRITING_CAPABILITY_XML", Locale.US, new Object[] {
						new Object[] { customizableProperties.getDescription(), outputWriter }, e }));
			}
			throw new MarshallingException(e);
		}
	}
}
