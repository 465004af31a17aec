/*
 * Builds a DOM document for one storage system pool, with a "storageSystemPool" root that holds
 * "oid" and "name" text elements, and writes its serialized text to the writer. The built document
 * stays in the inherited field. StorageSystemPoolsXmlMarshaller reads it through getDocument and
 * moves the root element into its own document.
 */
package com.ibm.vmcontrol.ws.em.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.XmlMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;
import com.ibm.vmcontrol.ws.em.Activator;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.resources.StorageSystemPool;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;
import java.util.logging.Level;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Element;

/**
 * Marshall a storage system pool.
 * 
 */
public class StorageSystemPoolXmlMarshaller extends XmlMarshaller<StorageSystemPool> {
	private Locale locale;

	/**
	 * Constructor for the given locale.
	 */
	public StorageSystemPoolXmlMarshaller(Locale locale) {
		this.locale = locale;
	}

	@Override
	public void marshal(StorageSystemPool storageVsp, Writer output) throws MarshallingException {

		// The document must be prepared before createElement is called on it.
		initDocument();
		Element storageRoot = document.createElement("storageSystemPool");
		document.appendChild(storageRoot);

		// Set attributes
		XmlUtils.addTextElement(document, storageRoot, "oid", storageVsp.getOid().longValue(), locale);
		XmlUtils.addTextElement(document, storageRoot, "name", storageVsp.getName(), locale);

		String xmlString = null;
		// Serializer setup errors, transform errors and write errors are all logged as severe with
		// the pool name. The write-error message is also given the writer.
		try {
			xmlString = XmlUtils.toString(document);
			output.append(xmlString);
		} catch (TransformerConfigurationException e) {
			Activator.getLogger().log(Level.SEVERE,LocalizedStringFetcher.getString("ERR_MARSHALLING_STORAGESYSPOOL_XML",storageVsp.getName()));
			throw new MarshallingException(e);
		} catch (TransformerException e) {
			Activator.getLogger().log(Level.SEVERE,LocalizedStringFetcher.getString("ERR_MARSHALLING_STORAGESYSPOOL_XML",storageVsp.getName()));
			throw new MarshallingException(e);
		} catch (IOException e) {
			Activator.getLogger().log(Level.SEVERE,LocalizedStringFetcher.getString("ERR_MARSHALLING_STORAGESYSPOOL_XML",storageVsp.getName(),output));
			throw new MarshallingException(e);
		}
	}

	static String copyright() { return "\n\nLicensed Materials - Property of Acme\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Acme Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n"; }
}
