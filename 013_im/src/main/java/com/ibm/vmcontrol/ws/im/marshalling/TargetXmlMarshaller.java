/*
 * Builds a DOM document for one target and writes its serialised XML to the given writer. The root
 * element is "candidate" or "target" and carries the target URI. It holds a "system" element
 * pointing at the server's URI, text elements for oid, name and type, and, unless the target is a
 * workload candidate, a "customization" link. The built document stays in the inherited document
 * field after marshal returns, and TargetsXmlMarshaller reads it through getDocument to nest each
 * target.
 */
package com.ibm.vmcontrol.ws.im.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.XmlMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;
import com.ibm.vmcontrol.ws.common.resources.ManageableElement;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Target;
import com.ibm.vmcontrol.ws.vsm.Activator;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Element;

/**
 *
 * The XML marshaller for {@link Target}s
 *
 */
public class TargetXmlMarshaller extends XmlMarshaller<Target>
{
  /**
   * Forwarded to XmlUtils.addTextElement for every text value.
   */
  private Locale  locale;

  public TargetXmlMarshaller(Locale locale)
  {
    this.locale = locale;
  }

  @Override
  public void marshal(Target target,
            Writer output)
     throws MarshallingException
  {
    initDocument();

    ManageableElement serverTarget = target.getServer();

    // For a non-candidate target the result has the shape <target uri=..><system
    // uri=../><oid>..</oid><name>..</name><type>..</type><customization uri=../></target>.
    Element serverRoot;
    if (target.isCandidate())
    {
      serverRoot = document.createElement("candidate");
    }
    else
    {
      serverRoot = document.createElement("target");
    }
    serverRoot.setAttribute("uri", target.getUri());
    document.appendChild(serverRoot);

    Element targetElement = document.createElement("system");
    targetElement.setAttribute("uri", serverTarget.getUri());
    serverRoot.appendChild(targetElement);

    // oid, name and type are children of the root, as siblings of "system", not inside it.
    XmlUtils.addTextElement(document, serverRoot, "oid", serverTarget.getOid().longValue(), locale);
    XmlUtils.addTextElement(document, serverRoot, "name", serverTarget.getName(), locale);
    XmlUtils.addTextElement(document, serverRoot, "type", target.getType(), locale);

    // Workload candidates carry no customization element. Every other target must have a
    // customization, since its URI is read without a check.
    if (!target.isCandidateForWorkload())
    {
      Element customization = document.createElement("customization");
      customization.setAttribute("uri", target.getCustomization().getUri());
      serverRoot.appendChild(customization);
    }

    String xmlString = null;

    try
    {
      // Serialisation happens only after the tree is complete. Transformer failures and write
      // failures are each logged with the server name and become MarshallingException.
      xmlString = XmlUtils.toString(document);
      output.append(xmlString);
    }
    catch (TransformerConfigurationException e)
    {
      Activator.getLogger().severe(LocalizedStringFetcher.getString("ERR_MARSHALL_TARGET_SERVER_XML", serverTarget.getName()));
      throw new MarshallingException(e);
    }
    catch (TransformerException e)
    {
      Activator.getLogger().severe(LocalizedStringFetcher.getString("ERR_MARSHALL_TARGET_SERVER_XML", serverTarget.getName()));
      throw new MarshallingException(e);
    }
    catch (IOException e)
    {
      Activator.getLogger().severe(LocalizedStringFetcher.getString("ERR_WRITING_TARGET_SERVER_XML", serverTarget.getName(), output));
      throw new MarshallingException(e);
    }
  }

  static String copyright()
  {
    return("\n\nLicensed Materials - Property of Example Corp\n" +
           "Program License Number: L-LHIH-7RRKU8\n" +
           "(C) Copyright Example Corp. 2010. All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n");
  }
}
