/*
 * Builds a DOM document for one storage resource, with a "storage" root that holds oid, name,
 * total and available storage text elements, and writes its serialized text to the writer.
 * Serializer failures and write failures are logged with the storage name and rethrown as
 * MarshallingException.
 */
package com.ibm.vmcontrol.ws.em.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.XmlMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;
import com.ibm.vmcontrol.ws.em.Activator;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.resources.Storage;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;
import java.util.logging.Level;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Element;

/**
 * Marshall a Storage.
 * 
 */
public class StorageXmlMarshaller extends XmlMarshaller<Storage> {
	private Locale locale;

	/**
	 * Constructor for the given locale.
	 */
	public StorageXmlMarshaller(Locale locale) {
		this.locale = locale;
	}

	@Override
	public void marshal(Storage storage, Writer output) throws MarshallingException {

		initDocument();
		Element storageRoot = document.createElement("storage");
		document.appendChild(storageRoot);

		// Set attributes
		XmlUtils.addTextElement(document, storageRoot, "oid", storage.getOid().longValue(), locale);
		XmlUtils.addTextElement(document, storageRoot, "name", storage.getName(), locale);
		XmlUtils.addTextElement(document, storageRoot, "totalStorage", storage.getTotalStorage(), locale);
		// The element named "availableStorage" takes its value from getRemainingStorage.
		XmlUtils.addTextElement(document, storageRoot, "availableStorage", storage.getRemainingStorage(), locale);

		String xmlString = null;
		try {
			xmlString = XmlUtils.toString(document);
			output.append(xmlString);
		} catch (TransformerConfigurationException e) {
			Activator.getLogger().log(Level.SEVERE,LocalizedStringFetcher.getString("ERR_MARSHALLING_STORAGE_XML",storage.getName()));
			throw new MarshallingException(e);
		} catch (TransformerException e) {
			Activator.getLogger().log(Level.SEVERE,LocalizedStringFetcher.getString("ERR_MARSHALLING_STORAGE_XML",storage.getName()));
			throw new MarshallingException(e);
		} catch (IOException e) {
			Activator.getLogger().log(Level.SEVERE,LocalizedStringFetcher.getString("ERR_WRITING_STORAGE_XML",storage.getName(),output));
			throw new MarshallingException(e);
		}
	}
	static String copyright() { return "\n\nLicensed Materials - Property of Acme\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Acme Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n"; }
}
