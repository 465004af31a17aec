/*
 * Renders a collection of hosts as plain text, one host per line, and reports text/plain as its
 * media type. Each host contributes its own toString output followed by a newline, in the
 * collection's iteration order. If the writer throws an IOException, the failure is logged and
 * rethrown as MarshallingException.
 */
package com.ibm.vmcontrol.ws.vsm.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.Host;
import com.ibm.vmcontrol.ws.vsm.resources.Hosts;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;

/**
 * Text marshaling for {@link Hosts}.
 */
public class HostsTextMarshaller implements Marshaller<Hosts>
{

  /** Activity logger **/
  private Logger logger;
  private List<String> propertiesToInclude;
  
  public HostsTextMarshaller() {
    logger = Activator.getLogger();
  }

  /**
   * Write this associated {@link Hosts} as a text response.
   * @throws MarshallingException 
   */
  public void marshal(Hosts hosts, Writer outputWriter) throws MarshallingException
  {
    try{
      // With an empty collection nothing is written. With two hosts A and B the output is
      // "A\nB\n", so the last line also ends in a newline.
      for( Host host: hosts ){
        outputWriter.append(host.toString() + "\n");
      }
    } catch (IOException ex) {
      // Output may already be partly written when this fails, because each host is appended to the
      // writer separately.
      logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_HOSTS_TEXT")); //$NON-NLS-1$
      throw new MarshallingException(ex);
    }
  }

  @Override
  public MediaType getMediaType() {
    return MediaType.TEXT_PLAIN_TYPE;
  }

  @Override
  public void includeProperties(List<String> propertiesToInclude) {
    this.propertiesToInclude = propertiesToInclude;
  }
}
