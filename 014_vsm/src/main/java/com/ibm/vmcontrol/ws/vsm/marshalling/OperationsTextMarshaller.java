/*
 * Writes an Operations collection as plain text and reports text/plain as its media type. The
 * whole collection is written in one append of its toString output. If the writer throws an
 * IOException, it is logged with the resource id and the writer, then rethrown as
 * MarshallingException.
 */
package com.ibm.vmcontrol.ws.vsm.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.Operations;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;

/**
 * Text marshaling for {@link Operations}.
 */
public class OperationsTextMarshaller implements Marshaller<Operations>
{

  /** Activity logger **/
  private Logger logger;
  private List<String> propertiesToInclude;

  public OperationsTextMarshaller()
  {
    logger = Activator.getLogger();
  }

  /**
   * Write these operations as a text response.
   */
  public void marshal(Operations operations, Writer outputWriter) throws MarshallingException
  {
    try
    {
      // No separator or trailing newline is added here. The text format comes entirely from the
      // collection's toString, whatever list was passed to includeProperties.
      outputWriter.append(operations.toString());
    }
    catch (IOException ex)
    {
      logger.severe(LocalizedStringFetcher.getString("ERR_WRITING_HOST_TEXT", operations.getResourceId(), //$NON-NLS-1$
          outputWriter));
      throw new MarshallingException(ex);
    }
  }

  @Override
  public MediaType getMediaType()
  {
    return MediaType.TEXT_PLAIN_TYPE;
  }

  @Override
  public void includeProperties(List<String> propertiesToInclude)
  {
    this.propertiesToInclude = propertiesToInclude;
  }
}
