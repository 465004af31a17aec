/*
 * Builds the XML for a target or candidate collection and writes the serialised text to the given
 * writer. The root is "candidates" or "targets" and carries the collection URI. It holds one child
 * per target, in iteration order, taken from the document TargetXmlMarshaller builds. An empty
 * collection produces just the root with its uri attribute.
 */
package com.ibm.vmcontrol.ws.im.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.XmlMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Target;
import com.ibm.vmcontrol.ws.im.resources.Targets;
import com.ibm.vmcontrol.ws.vsm.Activator;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Element;

/**
 *
 * The XML marshaller for collections of {@link Target}s
 *
 */
public class TargetsXmlMarshaller extends XmlMarshaller<Targets>
{
  /**
   * One target marshaller is reused for every entry. Its document is read right after each marshal
   * call, before the next call builds the next target.
   */
  private XmlMarshaller<Target> targetMarshaller;

  public TargetsXmlMarshaller(Locale locale)
  {
    targetMarshaller = new TargetXmlMarshaller(locale);
  }

  @Override
  public void marshal(Targets targets,
            Writer outputWriter)
     throws MarshallingException
  {
    initDocument();

    Element targetsRoot;
    if (targets.isCandidate())
    {
      targetsRoot = document.createElement("candidates");
    }
    else
    {
      targetsRoot = document.createElement("targets");
    }
    targetsRoot.setAttribute("uri", targets.getUri());
    document.appendChild(targetsRoot);

    for (Target target : targets)
    {
      // The target's text output goes to a throwaway buffer; only the DOM tree left in its
      // document is used.
      targetMarshaller.marshal(target, new StringWriter());
      Element targetRoot = targetMarshaller.getDocument().getDocumentElement();
      // DOM does not allow a node from another Document to be appended directly, so adoptNode
      // first moves it into this document.
      document.adoptNode(targetRoot);
      targetsRoot.appendChild(targetRoot);
    }

    String xmlString = null;

    try
    {
      // All three failure types are logged with the same collection message and rethrown as
      // MarshallingException.
      xmlString = XmlUtils.toString(document);
      outputWriter.append(xmlString);
    }
    catch (TransformerConfigurationException e)
    {
      Activator.getLogger().severe(LocalizedStringFetcher.getString("ERR_MARSHALL_TARGET_COLLECTION_XML"));
      throw new MarshallingException(e);
    }
    catch (TransformerException e)
    {
      Activator.getLogger().severe(LocalizedStringFetcher.getString("ERR_MARSHALL_TARGET_COLLECTION_XML"));
      throw new MarshallingException(e);
    }
    catch (IOException e)
    {
      Activator.getLogger().severe(LocalizedStringFetcher.getString("ERR_MARSHALL_TARGET_COLLECTION_XML"));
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
