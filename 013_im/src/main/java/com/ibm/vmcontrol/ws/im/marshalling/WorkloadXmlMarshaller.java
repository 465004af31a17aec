package com.ibm.vmcontrol.ws.im.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.XmlMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;
import com.ibm.vmcontrol.ws.common.resources.State;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Workload;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * This class is responsible for marshalling a Workload object into XML format.
 *
 */
public class WorkloadXmlMarshaller extends XmlMarshaller<Workload> {

    /** The logger. */
    private Logger logger = Activator.getLogger();

    /** Whether or not the workload's properties are added to the output. */
    private boolean includeDetails;

    /** The locale. */
    private Locale locale;

    /**
     * Constructor
     *
     * @param locale the locale
     */
    public WorkloadXmlMarshaller(Locale locale) {
        // Details default to off, so marshallers made this way never emit the properties section.
        this(false, locale);
    }

    /**
     * Constructor
     *
     * @param includeDetails Whether or not the workload's properties are added to the output.
     * @param locale the locale
     */
    public WorkloadXmlMarshaller(boolean includeDetails, Locale locale) {
        this.includeDetails = includeDetails;
        this.locale = locale;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.vmcontrol.ws.common.marshalling.XmlMarshaller#marshal(java.lang.Object, java.io.Writer)
     */
    @Override
    public void marshal(Workload workload, Writer outputWriter) throws MarshallingException {
        // Must come before any createElement call, since every node built below hangs off the
        // inherited document field.
        initDocument();

        Element workloadRoot = document.createElement("workload");
        workloadRoot.setAttribute("uri", workload.getUri());

        document.appendChild(workloadRoot);

        // longValue() is called directly on the oid, so a workload with a null oid fails here with
        // a NullPointerException before anything reaches the writer.
        XmlUtils.addTextElement(document, workloadRoot, "oid", workload.getOid().longValue(), locale);
        XmlUtils.addTextElement(document, workloadRoot, "name", workload.getName(), locale);
        XmlUtils.addTextElement(document, workloadRoot, "description", workload.getDescription(), locale);
        // A null version is written as an empty string, so specificationVersion is always present,
        // unlike changedDate below, which is left out entirely when there is no last-updated
        // value.
        XmlUtils.addTextElement(document, workloadRoot, "specificationVersion", (workload.getVersion() == null ? "" : workload
                .getVersion()), locale);
        if (workload.getLastUpdated() != null) {
            XmlUtils.addTextElement(document, workloadRoot, "changedDate", workload.getLastUpdated().getTime(), locale);
        }
        // Concatenating with an empty string turns the boolean into the text true or false.
        XmlUtils.addTextElement(document, workloadRoot, "resilient", workload.isHighlyAvailable()+"", locale);
        XmlUtils.addTextElement(document, workloadRoot, "approvalRequired", workload.getAutomationPolicy() + "", locale);
        XmlUtils.addTextElement(document, workloadRoot, "createdBy", workload.getCreator(), locale);

        XmlUtils.addTextElement(document, workloadRoot, "vendor", workload.getVendor(), locale);
        XmlUtils.addTextElement(document, workloadRoot, "info", workload.getInfo(), locale);

        // Runs before the properties section, which later reads the parameter list through
        // parameterListWithExtras.
        workload.addExtraParameters();

        // Adding workload's State
        State state = workload.getState();
        Element stateElement = document.createElement("state");
        // The empty-string prefix turns the id into text, and a null state name would be written
        // as the text null.
        stateElement.setAttribute("id", "" + state.getStateId());
        stateElement.setAttribute("label", "" + state.getStateName());

        // While the state is changing, link to the running job or to the progress resource
        if (workload.isChangingState()) {
            // A running job's URI takes precedence; otherwise, with an operation context, the
            // workload's own URI plus /progress is used, so a workload at /workloads/7 links to
            // /workloads/7/progress. With neither, the state element gets no uri attribute.
            if (state.getJob() != null) {
                stateElement.setAttribute("uri", state.getJob().getUri());
            } else if (workload.getOperationContext() != null) {
                stateElement.setAttribute("uri", workload.getUri() + "/progress");
            }
        }
        workloadRoot.appendChild(stateElement);

        // adding virtualServers
        Element virtualServersElement = document.createElement("virtualServers");
        // These collection links are written unconditionally and carry only a uri, so a null
        // collection object here throws before any output.
        virtualServersElement.setAttribute("uri", workload.getVirtualServers().getUri());
        workloadRoot.appendChild(virtualServersElement);

        // adding hosts
        Element hostsElement = document.createElement("hosts");
        hostsElement.setAttribute("uri", workload.getHosts().getUri());
        workloadRoot.appendChild(hostsElement);

        // adding systemPools
        Element systemPoolsElement = document.createElement("systemPools");
        systemPoolsElement.setAttribute("uri", workload.getSystemPools().getUri());
        workloadRoot.appendChild(systemPoolsElement);

        // adding metrics resource
        Element metricsElement = document.createElement("metrics");
        metricsElement.setAttribute("uri", workload.getMetricsURI().getUri());
        workloadRoot.appendChild(metricsElement);

        // adding virtualAppliance
        if (workload.getVirtualApplianceLink().getUri() != null) {
            Element virtualApplianceElement = document.createElement("virtualAppliance");
            virtualApplianceElement.setAttribute("uri", workload.getVirtualApplianceLink().getUri());
            workloadRoot.appendChild(virtualApplianceElement);
        }

        if (includeDetails && RequestVersion.isGreaterOrEqual("6.2.0.0")) {

            Element propertiesElement = document.createElement("properties");
            workloadRoot.appendChild(propertiesElement);

            Parameter[] parametersCollection = workload.parameterListWithExtras().getParameters();
            boolean usePropertyName = RequestVersion.isGreaterOrEqual("6.2.0.0");

            for (Parameter parameter : parametersCollection) {

                // The category-qualified name is used both as the key for the inclusion filter and
                // as the text of the name element.
                String parameterName = workload.getParameterNameWithCategory(parameter);

                // checkIncludeProperty is inherited; a parameter it rejects produces no property
                // element at all.
                if (checkIncludeProperty(parameterName)) {

                    Element propertyElement = document.createElement("property");
                    propertiesElement.appendChild(propertyElement);

                    XmlUtils.addTextElement(document, propertyElement, "name", parameterName, locale);
                    XmlUtils.addTextElement(document, propertyElement, "value", parameter.getProperty().getDisplayValue(), locale);
                }

            }

            // Requested properties that were not found are written with a "null" value
            List<String> missingProps = getMissingProperties();
            if (usePropertyName) {
                for (String prop : missingProps) {
                    Element propertyElement = document.createElement("property");
                    propertiesElement.appendChild(propertyElement);

                    // Unlike the loop above, these nodes are built directly with createElement and
                    // createTextNode rather than XmlUtils.addTextElement, so no locale is passed
                    // for them.
                    Element textElement = document.createElement("name");
                    propertyElement.appendChild(textElement);
                    Text text = document.createTextNode(prop);
                    textElement.appendChild(text);

                    textElement = document.createElement("value");
                    propertyElement.appendChild(textElement);
                    text = document.createTextNode("null");
                    textElement.appendChild(text);
                }
            }

        }

        String xmlString = null;
        try {
            // The whole document is serialized into one string before anything reaches the writer,
            // so a transformer failure leaves the writer untouched; the writer is neither flushed
            // nor closed here.
            xmlString = XmlUtils.toString(document);
            outputWriter.append(xmlString);
        } catch (TransformerConfigurationException e) {
            logger.severe(LocalizedStringFetcher.getString("ERR_MARSHALLING_WORKLOAD_XML", workload.getName()));
            throw new MarshallingException(e);
        } catch (TransformerException e) {
            logger.severe(LocalizedStringFetcher.getString("ERR_MARSHALLING_WORKLOAD_XML", workload.getName()));
            throw new MarshallingException(e);
        } catch (IOException e) {
            logger.severe(LocalizedStringFetcher.getString("ERR_MARSHALLING_WORKLOAD_XML", workload.getName()));
            throw new MarshallingException(e);
        }
    }

    /**
     * Returns the legal notice text.
     *
     * @return the notice
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp.\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

}
