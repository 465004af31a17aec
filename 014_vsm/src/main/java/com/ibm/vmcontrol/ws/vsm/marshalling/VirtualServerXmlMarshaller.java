/*
 * Builds a DOM tree for one virtual server and writes it as an XML string. The root element
 * carries the uri, optional oid, name, a state element and the IP addresses. For state ids other
 * than 0 and 1 it also adds a customization link and a properties element. When includeDetails is
 * set, the properties are filled in and metrics and powerManagement links are added. Every element
 * is created in the inherited document, which initDocument sets up at the start of each call.
 * VirtualServersXmlMarshaller reads that document through getDocument after calling marshal.
 */
package com.ibm.vmcontrol.ws.vsm.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.XmlMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;
import com.ibm.vmcontrol.ws.common.rest.Link;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class VirtualServerXmlMarshaller extends XmlMarshaller<VirtualServer> {

	/**
	 * includeDetails gates the property entries and the metrics and powerManagement links;
	 * includeLinks additionally gates only powerManagement.
	 */
	private boolean includeDetails;
	private Logger logger;
	private Locale locale;
	private boolean includeLinks;
	
	/**
	 * Defaults to full output: details on and links on.
	 */
	public VirtualServerXmlMarshaller(Locale locale) {
		this(true, locale);
	}
	
	public VirtualServerXmlMarshaller(boolean includeDetails, Locale locale) {
		this(includeDetails, locale, true);
	}
	
	public VirtualServerXmlMarshaller(boolean includeDetails, Locale locale, boolean includeLinks) {
		this.includeDetails = includeDetails;
		this.includeLinks = includeLinks;
		this.locale = locale;
		logger = Activator.getLogger();
		
	}
	
	/**
	 * Method to marshal a VirtualServer object to an XML representation.
	 */
	@Override
	public void marshal(VirtualServer virtualServer, Writer outputWriter) throws MarshallingException {
		
		// Must come before any createElement call, since every node below is built from the
		// document it prepares.
		initDocument();
		Element vsRoot = document.createElement("virtualServer");
		vsRoot.setAttribute("uri", virtualServer.getUri());
		document.appendChild(vsRoot);
		
		// A null oid leaves out the oid element entirely instead of writing an empty one.
		if (virtualServer.getOid() != null) {
			XmlUtils.addTextElement(document, vsRoot, "oid", virtualServer.getOid().longValue(), locale);
		}
		XmlUtils.addTextElement(document, vsRoot, "name", virtualServer.getName(), locale);
		Element state = document.createElement("state");
		// String concatenation turns the numeric state id into the attribute text.
		state.setAttribute("id", ""+virtualServer.getState().getStateId());
		
		state.setAttribute("label", ""+virtualServer.getState().getStateName());
		
		// The job link is written only while the server is changing state and a job is attached;
		// otherwise the attribute is absent.
		if (virtualServer.isChangingState()){
			Link job = virtualServer.getState().getJob();
			if (job != null){
				state.setAttribute("job", job.getUri().toString());
			}
		}
		
		vsRoot.appendChild(state);
		
		// Each address becomes its own repeated "ipAddresses" element; a null array writes none.
		String[] ips = virtualServer.getIPAddresses();
		if (ips != null) {
			for (String ip : ips) {
				XmlUtils.addTextElement(document, vsRoot, "ipAddresses", ip, locale);
			}
		}
		
		// For state id 0 or 1 the output stops at the state and the addresses, with no
		// customization or properties elements.
		if (virtualServer.getState().getStateId() != 1 && virtualServer.getState().getStateId() != 0) {
			Element capabilities = document.createElement("customization");
			capabilities.setAttribute("uri", virtualServer.getCustomization().getUri());
			vsRoot.appendChild(capabilities);
			
			Element propertiesElement = document.createElement("properties");
			vsRoot.appendChild(propertiesElement);
			
			// Without details, the properties element is still written but stays empty.
			if (includeDetails) {
				Parameter[] parametersCollection = virtualServer.parameterListWithExtras().getParameters();
				
				boolean usePropertyName = RequestVersion.isGreaterOrEqual("6.2.0.0");
				
				for (Parameter parameter : parametersCollection) {
					String parameterName = virtualServer.getParameterNameWithCategory(parameter);
					
					// Only parameters accepted by checkIncludeProperty produce a property element;
					// the others are skipped silently.
					if (checkIncludeProperty(parameterName)) {
							
						Element propertyElement = document.createElement("property");
						propertiesElement.appendChild(propertyElement);

						if(! usePropertyName ) {
							XmlUtils.addTextElement(document, propertyElement, "label", parameter.getProperty().getDisplayName(), locale);
						} else {
							XmlUtils.addTextElement(document, propertyElement, "name", parameterName, locale);
						}
						
						XmlUtils.addTextElement(document, propertyElement, "value", parameter.getProperty().getDisplayValue(), locale);
					} 
				}
				
				
				List<String> missingProps = getMissingProperties();
				
				if(usePropertyName) {
					for( String prop : missingProps ) {
						Element propertyElement = document.createElement("property");
						propertiesElement.appendChild(propertyElement);
						
						Element textElement = document.createElement("name");
						propertyElement.appendChild(textElement);
						Text text = document.createTextNode(prop);
						textElement.appendChild(text);
						
						Element textElement2 = document.createElement("value");
						propertyElement.appendChild(textElement2);
						Text text2 = document.createTextNode("null");
						textElement2.appendChild(text2);
					}
				}
				
				// The metrics link is added only when it has a URI; otherwise the gap is logged at
				// finer level and no element is written.
				if (virtualServer.getMetrics().getUri() != null) {
					Element monitorElement = document.createElement("metrics");
					monitorElement.setAttribute("uri", virtualServer.getMetrics().getUri());
					vsRoot.appendChild(monitorElement);
				} else {
					logger.finer(LocalizedStringFetcher.getString("RESOURCE_OID_NULL", virtualServer.getName()));
				}
				
				// With includeLinks off, the powerManagement link is left out even when details
				// are on.
				if(includeLinks) {
					if (virtualServer.getPowerManagement().getUri() != null) {
						Element powerManagemenetElement = document.createElement("powerManagement");
						powerManagemenetElement.setAttribute("uri", virtualServer.getPowerManagement().getUri());
						vsRoot.appendChild(powerManagemenetElement);
					} else {
						logger.finer(LocalizedStringFetcher.getString("RESOURCE_OID_NULL", virtualServer.getName()));
					}
				}
				
			}
		}
		
		String xmlString = null;
		// The whole tree is serialized to one string before anything is appended, so a transformer
		// failure leaves the writer untouched; each failure is logged and wrapped in a
		// MarshallingException.
		try {
			xmlString = XmlUtils.toString(document);
			outputWriter.append(xmlString);
		} catch(TransformerConfigurationException e){
			logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_VS_XML", virtualServer.getName()));
			throw new MarshallingException(e);
		} catch (TransformerException e) {
			logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_VS_JSON", virtualServer.getName()));
			throw new MarshallingException(e);
		} catch (IOException e) {
			logger.severe(LocalizedStringFetcher.getString("ERR_WRITING_VS_JSON", virtualServer.getName(), outputWriter));
			throw new MarshallingException(e);
		}
	}
	
	/**
	 * Builds a localized warning from the parameter, its id and its property, logs it, and appends
	 * the same text as an XML comment under parent.
	 */
	protected void createEmptyPropertyComment(Document document, Element parent, Parameter parameter) {
		String comment = LocalizedStringFetcher.getString("WARN_EMPTY_PROP", parameter, parameter.getId(), parameter.getProperty());
		logger.warning(comment);
		Comment emptyProperty = document.createComment(comment.toString());
		parent.appendChild(emptyProperty);
	}
}
