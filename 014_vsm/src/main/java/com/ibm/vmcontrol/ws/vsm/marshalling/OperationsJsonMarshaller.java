/*
 * Builds JSON for an Operations collection directly with org.json, with no XML step, and appends
 * it to the writer. The result has the shape {"uri": ..., "operations": [{"uri", "name",
 * "description"}, ...]}, with entries in iteration order. A JSONException or IOException is logged
 * with the collection's resource id and rethrown as MarshallingException.
 */
package com.ibm.vmcontrol.ws.vsm.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.Operation;
import com.ibm.vmcontrol.ws.vsm.resources.Operations;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON marshalling for {@link Operations}.
 */
public class OperationsJsonMarshaller extends JsonMarshaller<Operations>
{

  /** Activity logger **/
  private Logger logger;

  public OperationsJsonMarshaller()
  {
    logger = Activator.getLogger();
  }

  public void marshal(Operations operations, Writer outputWriter) throws MarshallingException
  {
    JSONObject jsonOperations = new JSONObject();
    try
    {
      jsonOperations.put("uri", operations.getUri()); //$NON-NLS-1$

      // set the properties
      JSONArray operationsArray = new JSONArray();
      JSONObject jsonOperation = null;
      for (Operation operation : operations)
      {
        // A fresh object is created on each pass, so every array entry is a separate object and no
        // fields carry over between operations.
        jsonOperation = new JSONObject();
        // If a value is null, org.json's put removes the key instead of storing it, so that field
        // is left out of the entry.
        jsonOperation.put("uri", operation.getUri()); //$NON-NLS-1$
        jsonOperation.put("name", operation.getName()); //$NON-NLS-1$
        jsonOperation.put("description", operation.getDescription()); //$NON-NLS-1$
        operationsArray.put(jsonOperation);
      }

      // This is put even when there are no operations, so an empty collection still yields
      // "operations": [].
      jsonOperations.put("operations", operationsArray); //$NON-NLS-1$

      // The writer is only touched after the whole object is built, so a JSONException above
      // leaves the output empty.
      outputWriter.append(jsonOperations.toString());
    }
    catch (JSONException ex)
    {
      logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_OPERATION_JSON", //$NON-NLS-1$
          operations.getResourceId()));
      throw new MarshallingException(ex);
    }
    catch (IOException ex)
    {
      logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_OPERATION_JSON", //$NON-NLS-1$
          operations.getResourceId()));
      throw new MarshallingException(ex);
    }
  }
}
