package com.ibm.vmcontrol.ws.im.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.XmlMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliance;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class VirtualApplianceXmlMarshaller extends XmlMarshaller<VirtualAppliance>
{
    private Logger logger = Activator.getLogger();

    private Locale locale;

    public VirtualApplianceXmlMarshaller(Locale loc)
    {
        super();
        this.locale = loc;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void marshal(VirtualAppliance virtualAppliance, Writer outputWriter) throws MarshallingException
    {
        // Must run first: every element below is created from the inherited document field, which
        // this call sets up.
        initDocument();
        Element vaRoot = document.createElement("virtualAppliance");
        vaRoot.setAttribute("uri", virtualAppliance.getUri());
        document.appendChild(vaRoot);

        XmlUtils.addTextElement(document, vaRoot, "oid", virtualAppliance.getOid().longValue(), locale);

        XmlUtils.addTextElement(document, vaRoot, "name",virtualAppliance.getName(), locale);

        XmlUtils.addTextElement(document, vaRoot, "description", virtualAppliance.getDescription(), locale);

        XmlUtils.addTextElement(document, vaRoot, "trunkID", virtualAppliance.getTrunkID(), locale);

        XmlUtils.addTextElement(document, vaRoot, "trunkName", virtualAppliance.getTrunkName(), locale);

        XmlUtils.addTextElement(document, vaRoot, "specificationVersion", virtualAppliance.getVersion(), locale);

        XmlUtils.addTextElement(document, vaRoot, "specificationID", virtualAppliance.getSpecificationID(), locale);

        // The revision, revisionComments, changedDate and repository elements are optional, and
        // each is left out entirely when its getter returns null rather than written empty.
        if (virtualAppliance.getRevisionVersion() != null)
        {
            XmlUtils.addTextElement(document, vaRoot, "revision", virtualAppliance.getRevisionVersion(), locale);
        }

        if (virtualAppliance.getRevisionComments() != null)
        {
            XmlUtils.addTextElement(document, vaRoot, "revisionComments", virtualAppliance.getRevisionComments(), locale);
        }

        if (virtualAppliance.getLastUpdated() != null)
        {
            XmlUtils.addTextElement(document, vaRoot, "changedDate", virtualAppliance.getLastUpdated().getTime(), locale);
        }

        XmlUtils.addTextElement(document, vaRoot, "applianceID", virtualAppliance.getApplianceID(), locale);

        if (virtualAppliance.getRepository() != null)
        {
            XmlUtils.addTextElement(document, vaRoot, "repository", virtualAppliance.getRepository().longValue(), locale);
        }

        // OVF
        Element ovf = document.createElement("ovf");
        // The ovf and targets children are always written as bare links, with only a uri attribute
        // and no content.
        ovf.setAttribute("uri", virtualAppliance.getOvf().getUri());
        vaRoot.appendChild(ovf);

        // Targets
        Element targets = document.createElement("targets");
        targets.setAttribute("uri", virtualAppliance.getTargets().getUri());
        vaRoot.appendChild(targets);

        // Progress
        if (virtualAppliance.getOperationContext() != null)
        {
            // the link to the progress info
            Element progress = document.createElement("progress");
            // The progress link is derived from the appliance uri, so a uri ending in /12 gives
            // one ending in /12/progress; the link appears only while the appliance has an
            // operation context.
            progress.setAttribute("uri", virtualAppliance.getUri() + "/" + "progress");
            vaRoot.appendChild(progress);
        }

        // version 6.2 starts supporting properties for virtual appliances
        virtualAppliance.addExtraParameters ();
        if (RequestVersion.isGreaterOrEqual("6.2.0.0"))
        {
            // Properties become one property element per entry, each with name and value children;
            // the JSON marshaller later flattens this list and turns it into a hash.
            Element propertiesElement = document.createElement("properties");
            vaRoot.appendChild(propertiesElement);

            Parameter[] parametersCollection = virtualAppliance.getExtraParameterList ().getParameters ();
            boolean usePropertyName = RequestVersion.isGreaterOrEqual("6.2.0.0");

            for (Parameter parameter : parametersCollection)
            {
                String parameterName = parameter.getProperty().getName();
                // checkIncludeProperty filters by the names given through includeProperties, so
                // only those parameters are written here.
                if (checkIncludeProperty (parameterName))
                {
                    Element propertyElement = document.createElement("property");
                    propertiesElement.appendChild(propertyElement);

                    XmlUtils.addTextElement(document, propertyElement, "name", parameterName, locale);
                    XmlUtils.addTextElement (document, propertyElement, "value", parameter.getProperty().getDisplayValue(), locale);
                }
            }

            // Each name from getMissingProperties still gets a property entry, holding the literal
            // text null as its value. These nodes are built with plain DOM calls, so the locale
            // plays no part in them.
            List<String> missingProps = getMissingProperties ();
            if (usePropertyName)
            {
                for (String prop : missingProps)
                {
                    Element propertyElement = document.createElement("property");
                    propertiesElement.appendChild(propertyElement);

                    Element textElement = document.createElement("name");
                    propertyElement.appendChild(textElement);
                    Text textElementText = document.createTextNode(prop);
                    textElement.appendChild(textElementText);

                    textElement = document.createElement("value");
                    propertyElement.appendChild(textElement);
                    textElementText = document.createTextNode("null");
                    textElement.appendChild(textElementText);
                }
            }
        }

        String xmlString = null;
        try
        {
            // Serialization happens only after the whole tree is built. Each of the three failure
            // kinds logs the same message with the appliance name and is rethrown wrapped in a
            // MarshallingException.
            xmlString = XmlUtils.toString(document);
            outputWriter.append(xmlString);
        } catch (TransformerConfigurationException e)
        {
            logger.severe(LocalizedStringFetcher.getString("ERR_MARSHALLING_VA_XML", virtualAppliance.getName()));
            throw new MarshallingException(e);
        } catch (TransformerException e)
        {
            logger.severe(LocalizedStringFetcher.getString("ERR_MARSHALLING_VA_XML", virtualAppliance.getName()));
            throw new MarshallingException(e);
        } catch (IOException e)
        {
            logger.severe(LocalizedStringFetcher.getString("ERR_MARSHALLING_VA_XML", virtualAppliance.getName()));
            throw new MarshallingException(e);
        }
    }

    public static void main(String[] args) throws MarshallingException
    {
    }

    static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright IBM Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }
}
