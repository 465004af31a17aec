/*
 * Builds one XML document for a collection of virtual servers. The root carries the collection uri
 * and, when a host is set, a customization element. One VirtualServerXmlMarshaller is made in the
 * constructor and reused for every server; each server's root element is moved from that
 * marshaller's document into this one. The finished tree is then serialized to the writer, and
 * each failure is logged and wrapped.
 */
package com.ibm.vmcontrol.ws.vsm.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.XmlMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServers;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Element;

public class VirtualServersXmlMarshaller extends XmlMarshaller<VirtualServers> {
	
	private XmlMarshaller<VirtualServer> virtualServerMarshaller;
	private Logger logger;
	private Locale locale;
	
	public VirtualServersXmlMarshaller(Locale locale) {
		this(locale, null);
	}
	
	public VirtualServersXmlMarshaller(Locale locale, List<String> props) {
		if (props != null) {
			// The list is stored first because the propSize test below reads the inherited
			// propertiesToInclude it sets.
			this.includeProperties(props);
		}
		virtualServerMarshaller = new VirtualServerXmlMarshaller(false, locale);
		
		int propSize = this.propertiesToInclude != null ? this.propertiesToInclude.size() : 0;
		
		// With no property list (null or empty), child servers are written without details but
		// with links. With, for example, ["a"], propSize is 1, so details are on, links are off
		// and the list is passed on for filtering.
		if ( propSize == 0) {
    		virtualServerMarshaller = new VirtualServerXmlMarshaller(false,locale, true);
    	} else {
			virtualServerMarshaller = new VirtualServerXmlMarshaller(true,locale, false);
			virtualServerMarshaller.includeProperties(this.propertiesToInclude);
    	}

		logger = Activator.getLogger();
		this.locale = locale;
	}
	
	/**
	 * Method to marshal a VirtualServers object to an XML representation.
	 */
	@Override
	public void marshal(VirtualServers virtualServers, Writer outputWriter) throws MarshallingException {
		
		initDocument();
		
		Element virtualServersRoot = document.createElement("virtualServers");
		virtualServersRoot.setAttribute("uri", virtualServers.getUri());
		document.appendChild(virtualServersRoot);
		
		// add customization link to collection
		if (virtualServers.getHost() != null) {
			// The guard tests the host, but the text written is the customization URI.
			XmlUtils.addTextElement(document, virtualServersRoot, "customization", virtualServers.getCustomization().getUri(), locale);
		}
		
		for (VirtualServer virtualServer : virtualServers) {
			// The string output goes to a throwaway StringWriter; only the DOM the child
			// marshaller leaves behind is used.
			virtualServerMarshaller.marshal(virtualServer, new StringWriter());
			Element vsRoot = virtualServerMarshaller.getDocument().getDocumentElement();
			// A DOM node owned by another document cannot be appended directly, so it is adopted
			// first. That moves it out of the child's document before the next server is
			// marshalled.
			document.adoptNode(vsRoot);
			virtualServersRoot.appendChild(vsRoot);
		}
		
		String xmlString = null;
		try {
			// Serialization happens once after all servers are added, so a failure writes nothing
			// to outputWriter.
			xmlString = XmlUtils.toString(document);
			outputWriter.append(xmlString);
		} catch(TransformerConfigurationException e){
			logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_VSS_XML"));
			throw new MarshallingException(e);
		} catch (TransformerException e) {
			logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_VSS_XML"));
			throw new MarshallingException(e);
		} catch (IOException e) {
			logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_VSS_XML"));
			throw new MarshallingException(e);
		}
	}
}
