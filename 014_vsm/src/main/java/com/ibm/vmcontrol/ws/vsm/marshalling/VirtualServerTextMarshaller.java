/*
 * Writes a virtual server as plain text: a "Name: " header followed by one tab-indented "display
 * name: display value" pair per parameter. No newline follows the header, so for a server vs1 with
 * one parameter CPU of 2 the output is "Name: vs1\tCPU: 2\n". A write failure is logged with the
 * server name and the writer, then rethrown as a MarshallingException.
 */
package com.ibm.vmcontrol.ws.vsm.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;

public class VirtualServerTextMarshaller implements Marshaller<VirtualServer> {
	
	Logger logger = Activator.getLogger();
	private List<String> propertiesToInclude;
	
	/**
	 * Method to marshal a VirtualServer object to a text representation.
	 */
	@Override
	public void marshal(VirtualServer virtualServer, Writer outputWriter) throws MarshallingException {
		try {
			outputWriter.append("Name: " + virtualServer.getName());
			// Every parameter in parameterList() is written, in array order.
			Parameter[] parameters = virtualServer.parameterList().getParameters();
			for (Parameter parameter : parameters){
				outputWriter.append("\t" + parameter.getProperty().getDisplayName() + ": ");
				outputWriter.append(parameter.getProperty().getDisplayValue() + "\n");
			}
		} catch (IOException e) {
			logger.severe(LocalizedStringFetcher.getString("ERR_WRITING_VS_TEXT", virtualServer.getName(), outputWriter));
			throw new MarshallingException(e);
		}
		
	}
	
	@Override
	public MediaType getMediaType() {
		// Reported so callers can label the output as text/plain.
		return MediaType.TEXT_PLAIN_TYPE;
	}

	public void includeProperties(List<String> propertiesToInclude) {
		this.propertiesToInclude = propertiesToInclude;
	}
	
}
