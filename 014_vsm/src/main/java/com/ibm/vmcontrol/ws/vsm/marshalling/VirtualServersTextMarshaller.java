/*
 * Writes a collection of virtual servers as plain text, one server per line, using each server's
 * toString. An empty collection writes nothing. If a write fails, the lines already appended stay
 * in the writer, and the error is logged and rethrown as a MarshallingException.
 */
package com.ibm.vmcontrol.ws.vsm.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServers;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;

/**
 * 
 * @see Marshaller
 *
 */
public class VirtualServersTextMarshaller implements Marshaller<VirtualServers> {
	
	Logger logger = Activator.getLogger();
	private List<String> propertiesToInclude;
	
	/**
	 * Method to marshal a VirtualServers object to a pretty text representation.
	 */
	@Override
	public void marshal(VirtualServers virtualServers, Writer outputWriter) throws MarshallingException {
		try {
			// VirtualServers is iterated directly, in its own iteration order.
			for (VirtualServer virtualServer : virtualServers) {
				
				outputWriter.append(virtualServer.toString() + "\n");
				
			}
		} catch (IOException e) {
			logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_VSS_TEXT"));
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
