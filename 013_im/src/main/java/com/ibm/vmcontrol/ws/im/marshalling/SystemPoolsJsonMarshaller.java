/*
 * Serialises a collection of system pools to one JSON object holding the collection URI and a
 * "systemPools" array, with one summary object per pool in iteration order. Each summary carries
 * uri, oid, name, type, a state object and a status object; the state object also links a job URI
 * while the pool is changing state. Each summary then gets a "properties" object from
 * SystemPoolJsonMarshaller.addProperties, to which this marshaller passes itself so its property
 * selection applies. An empty collection yields an empty array.
 */
package com.ibm.vmcontrol.ws.im.marshalling;

import com.ibm.ensemble.server.core.api.EMConstants;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.common.resources.State;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.SystemPool;
import com.ibm.vmcontrol.ws.im.resources.SystemPools;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemPoolsJsonMarshaller extends JsonMarshaller<SystemPools>
{
  @Override
  public void marshal(SystemPools systemPools,
                      Writer outputWriter)
  throws MarshallingException
  {
    JSONObject jsonSPs = new JSONObject();

    try
    {
      jsonSPs.put("uri", systemPools.getUri());
      
      JSONArray mesArray = new JSONArray();
      JSONObject jsonManageableElement = null;
      JSONObject jsonState = null;
      JSONObject jsonStatus = null;

      for (SystemPool systemPool : systemPools)
      {
        // A fresh object is created per pool, because reusing one would make every array slot
        // point at the same pool.
        jsonManageableElement = new JSONObject();
        jsonManageableElement.put("uri", systemPool.getUri());
        jsonManageableElement.put("oid", systemPool.getOid());
        jsonManageableElement.put("name", systemPool.getName());
        jsonManageableElement.put("type", systemPool.getType());

        jsonState = new JSONObject();
        State state = systemPool.getState();
        jsonState.put("id", (state == null) ? "-1" : state.getStateId());
        jsonState.put("label", (state == null) ? "Unknown" : state.getStateName());
        // While a pool is changing state, its state object also links to the job doing the change
        // through that job's URI.
        if (systemPool.isChangingState())
        {
          jsonState.put("uri", state.getJob().getUri());
        }
        jsonManageableElement.put("state", jsonState);

        jsonStatus = new JSONObject();
        EMConstants.EnsembleStatus status = systemPool.getStatus();
        // The id is the enum ordinal and the label is the constant name, matching the single-pool
        // output.
        jsonStatus.put("id", status.ordinal());
        jsonStatus.put("label", status.name());
        jsonManageableElement.put("status", jsonStatus);

        // The element is added to the array before its properties are filled in. This works
        // because the array holds a reference to the same object, not a copy.
        mesArray.put(jsonManageableElement);

        SystemPoolJsonMarshaller.addProperties(jsonManageableElement, systemPool, this);
      }

      jsonSPs.put("systemPools", mesArray);
      outputWriter.append(jsonSPs.toString());
    }
    catch (JSONException e)
    {
      Activator.getLogger().log(Level.SEVERE,
                                LocalizedStringFetcher.getString("ERR_MARSHALLING", "systemPools"));

      throw new MarshallingException(e);
    }
    catch (IOException e)
    {
      Activator.getLogger().log(Level.SEVERE,
                                LocalizedStringFetcher.getString("ERR_WRITING_JSON_STREAM", "systemPools"));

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
