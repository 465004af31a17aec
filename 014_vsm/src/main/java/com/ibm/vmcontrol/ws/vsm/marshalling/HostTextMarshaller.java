/*
 * Writes a host as plain text: its name, then one tab-indented "display name: display value" line
 * for each parameter in host.parameterList(). Write errors are logged and rethrown as a
 * MarshallingException. includeProperties only records the list it is given.
 */
package com.ibm.vmcontrol.ws.vsm.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.Host;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;

public class HostTextMarshaller implements Marshaller<Host> {
    // Object Fields

    private Logger logger = Activator.getLogger();

    private List<String> propertiesToInclude;

    // Public Methods

    /**
     * {@inheritDoc}
     */
    @Override
    public void marshal(Host host, Writer outputWriter)
                    throws MarshallingException {
        try {
            // No newline follows the name, so the first parameter continues on the same line, for
            // example "Name: h1\tCPU: 2\n\tMemory: 4\n".
            outputWriter.append("Name: " + host.getName());
            Parameter[] parameters = host.parameterList().getParameters();

            // An empty parameter array leaves only the name in the output.
            for (Parameter parameter : parameters) {
                outputWriter.append("\t" + parameter.getProperty().getDisplayName() + ": ");
                outputWriter.append(parameter.getProperty().getDisplayValue() + "\n");
            }
        } catch (IOException e) {
            // The message is filled with the host name and the writer object, in the default
            // locale.
            logger.severe(LocalizedStringFetcher.getString(
                                                           "ERR_WRITING_HOST_TEXT", host.getName(), outputWriter));
            throw new MarshallingException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MediaType getMediaType() {
        return MediaType.TEXT_PLAIN_TYPE;
    }

    @Override
    public void includeProperties(List<String> propertiesToInclude) {
        this.propertiesToInclude = propertiesToInclude;
    }
}
