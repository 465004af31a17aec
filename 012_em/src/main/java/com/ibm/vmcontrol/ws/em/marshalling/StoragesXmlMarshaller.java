/*
 * Builds an XML document for a storage collection: a storages root carrying the collection's uri,
 * with one child element per storage made by a per-item marshaller. The document is then
 * serialized to a string and appended to the target writer. Transformer and write failures are
 * logged and rethrown wrapped in MarshallingException.
 */
package com.ibm.vmcontrol.ws.em.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.XmlMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;
import com.ibm.vmcontrol.ws.em.Activator;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.resources.Storage;
import com.ibm.vmcontrol.ws.em.resources.Storages;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;
import java.util.logging.Level;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Element;

/**
 * Marshals a {@link Storages} instance into an XML document.
 */
public class StoragesXmlMarshaller extends XmlMarshaller<Storages> {

  /** Marshaller used for individual storage systems in the collection. */
  private XmlMarshaller<Storage> storageMarshaller;

  /**
   * Creates a new marshaller.
   *
   * @param locale
   *          locale used to localize exception messages
   */
  public StoragesXmlMarshaller(final Locale locale) {
    // A single item marshaller is reused for every storage, and its document is read again after
    // each marshal call.
    storageMarshaller = new StorageXmlMarshaller(locale);
  }

  @Override
  public void marshal(final Storages storageSystems, final Writer target)
          throws MarshallingException {
    // Called before document is used by createElement below.
    initDocument();

    Element list = document.createElement("storages");
    list.setAttribute("uri", storageSystems.getUri());
    document.appendChild(list);

    // An empty collection leaves the storages root with no children.
    for (Storage sys : storageSystems) {
      // The StringWriter output is discarded; the call is made so that the item marshaller builds
      // its own document.
      storageMarshaller.marshal(sys, new StringWriter());
      Element targetRoot = storageMarshaller.getDocument().getDocumentElement();
      // The element belongs to the item marshaller's document, so it must be adopted before
      // appending; DOM rejects appending a node owned by another document.
      document.adoptNode(targetRoot);
      list.appendChild(targetRoot);
    }
    String xml = null;
    try {
      xml = XmlUtils.toString(document);
      target.append(xml);
    } catch (TransformerConfigurationException e) {
      Activator.getLogger().log(Level.SEVERE,
          LocalizedStringFetcher.getString("ERR_MARSHALLING_TARGET_JSON"));
      throw new MarshallingException(e);
    } catch (TransformerException e) {
      Activator.getLogger().log(Level.SEVERE,
          LocalizedStringFetcher.getString("ERR_MARSHALLING_TARGET_JSON"));
      throw new MarshallingException(e);
    } catch (IOException e) {

      Activator.getLogger().log(Level.SEVERE,
          LocalizedStringFetcher.getString("ERR_MARSHALLING_TARGET_JSON"));
      throw new MarshallingException(e);
    }
  }

}
