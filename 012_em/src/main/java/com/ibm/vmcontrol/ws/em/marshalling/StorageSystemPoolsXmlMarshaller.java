/*
 * Builds an XML document for a collection of storage system pools. The root is
 * "storageSystemPools" with a "uri" attribute. For each pool, the single-pool marshaller builds
 * its element, which is then moved into this document. The finished document is serialized to the
 * writer, and any failure is logged and rethrown as MarshallingException.
 */
package com.ibm.vmcontrol.ws.em.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.XmlMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;
import com.ibm.vmcontrol.ws.em.Activator;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.resources.StorageSystemPool;
import com.ibm.vmcontrol.ws.em.resources.StorageSystemPools;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;
import java.util.logging.Level;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Element;

/**
 * Marshall storage system pool collections.
 * 
 */
public class StorageSystemPoolsXmlMarshaller extends XmlMarshaller<StorageSystemPools> {

	/**
	 * One pool marshaller is reused for every pool in the collection.
	 */
	private XmlMarshaller<StorageSystemPool> storageVspMarshaller;

	/**
	 * Constructor for the given locale.
	 */
	public StorageSystemPoolsXmlMarshaller(Locale locale) {

		storageVspMarshaller = new StorageSystemPoolXmlMarshaller(locale);
	}

	@Override
	public void marshal(StorageSystemPools storagevsps, Writer output) throws MarshallingException {
		initDocument();

		// Generate the main root element
		Element storagevspsRoot = document.createElement("storageSystemPools");
		storagevspsRoot.setAttribute("uri", storagevsps.getUri());
		document.appendChild(storagevspsRoot);

		// Process storage system pools
		for (StorageSystemPool storagevsp : storagevsps) {
			// The pool's text output goes to a StringWriter and is not used further. Only the DOM
			// document the pool marshaller built is needed.
			storageVspMarshaller.marshal(storagevsp, new StringWriter());
			Element targetRoot = storageVspMarshaller.getDocument().getDocumentElement();
			// A DOM node belongs to one document, so it must be adopted before it can be appended
			// to this root. Appending it without adopting raises a wrong-document DOMException.
			document.adoptNode(targetRoot);
			storagevspsRoot.appendChild(targetRoot);
		}

		String xmlString = null;
		try {
			xmlString = XmlUtils.toString(document);
			output.append(xmlString);
		} catch (TransformerConfigurationException e) {
			// Every failure kind here logs the same message key and passes no details.
			Activator.getLogger().log(Level.SEVERE, LocalizedStringFetcher.getString("ERR_MARSHALLING_TARGET_JSON"));
			throw new MarshallingException(e);
		} catch (TransformerException e) {
			Activator.getLogger().log(Level.SEVERE, LocalizedStringFetcher.getString("ERR_MARSHALLING_TARGET_JSON"));
			throw new MarshallingException(e);
		} catch (IOException e) {
			Activator.getLogger().log(Level.SEVERE, LocalizedStringFetcher.getString("ERR_MARSHALLING_TARGET_JSON"));
			throw new MarshallingException(e);
		}
	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Acme\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Acme Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";
	}
}
