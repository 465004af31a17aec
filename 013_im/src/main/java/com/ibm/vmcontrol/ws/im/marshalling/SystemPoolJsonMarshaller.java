package com.ibm.vmcontrol.ws.im.marshalling;

import com.ibm.ensemble.server.core.api.EMConstants;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.common.resources.State;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.SystemPool;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemPoolJsonMarshaller extends JsonMarshaller<SystemPool>
{
  @Override
  public void marshal(SystemPool systemPool,
                      Writer outputWriter)
  throws MarshallingException
  {
    JSONObject jsonProperties = new JSONObject();

    try
    {
      jsonProperties.put("uri", systemPool.getUri());
      jsonProperties.put("oid", systemPool.getOid());
      jsonProperties.put("name", systemPool.getName());
      // A null description is written as an empty string so the key is always present, because
      // org.json's put drops a key whose value is null.
      jsonProperties.put("description", (systemPool.getDescription() == null) ? "" : systemPool.getDescription());
      jsonProperties.put("type", systemPool.getType());
      jsonProperties.put("resilience", systemPool.getResilient());

      JSONObject jsonState = new JSONObject();

      State state = systemPool.getState();
      // A pool with no state gets the string id "-1" and the label "Unknown", so the state object
      // always has both keys.
      jsonState.put("id", (state == null) ? "-1" : state.getStateId());
      jsonState.put("label", (state == null) ? "Unknown" : state.getStateName());
      jsonProperties.put("state", jsonState);

      JSONObject jsonStatus = new JSONObject();

      EMConstants.EnsembleStatus status = systemPool.getStatus();
      // The status id is the enum constant's ordinal, so reordering the constants in
      // EnsembleStatus changes the ids clients see.
      jsonStatus.put("id", status.ordinal());
      jsonStatus.put("label", status.name());
      jsonProperties.put("status", jsonStatus);

      // No collection marshaller is passed here, so every property is included and no
      // missing-property placeholders are added.
      addProperties(jsonProperties, systemPool);

      JSONObject jsonHosts = new JSONObject();
      jsonHosts.put("uri", systemPool.getHosts().getUri());

      jsonProperties.put("hosts", jsonHosts);

      JSONObject jsonVSs = new JSONObject();
      jsonVSs.put("uri", systemPool.getVirtualServers().getUri());

      jsonProperties.put("virtualServers", jsonVSs);

      JSONObject jsonWorkloads = new JSONObject();
      jsonWorkloads.put("uri", systemPool.getWorkloads().getUri());

      jsonProperties.put("workloads", jsonWorkloads);

      JSONObject jsonMetrics = new JSONObject();
      jsonMetrics.put("uri", systemPool.getMetricsURI().getUri());

      jsonProperties.put("metrics", jsonMetrics);

      JSONObject jsonSP = new JSONObject();
      jsonSP.put("systempool", jsonProperties);
      // The whole object is built before anything is written, so a JSONException leaves the writer
      // untouched.
      outputWriter.append(jsonSP.toString());
    }
    catch (JSONException e)
    {
      Activator.getLogger().log(Level.SEVERE,
                                LocalizedStringFetcher.getString("ERR_MARSHALLING", "systempool"));

      throw new MarshallingException(e);
    }
    catch (IOException e)
    {
      Activator.getLogger().log(Level.SEVERE,
                                LocalizedStringFetcher.getString("ERR_WRITING_JSON_STREAM", "systempool"));

      throw new MarshallingException(e);
    }
  }
  
  protected static void addProperties(JSONObject jsonManageableElement,
                                      SystemPool systemPool,
                                      SystemPoolsJsonMarshaller spJsonMarshaller)
  throws JSONException
  {
    if (RequestVersion.isGreaterOrEqual("6.2.0.0"))
    {
      JSONObject jsonProps = new JSONObject();
      
      includeProp ("Name", systemPool.getName(), jsonProps, spJsonMarshaller);
      includeProp ("Oid", systemPool.getOid(), jsonProps, spJsonMarshaller);
      includeProp ("Type", systemPool.getType(), jsonProps, spJsonMarshaller);
      includeProp ("Description", systemPool.getDescription(), jsonProps, spJsonMarshaller);
      includeProp ("Resilience", systemPool.getResilient(), jsonProps, spJsonMarshaller);
      // Uses the same "Unknown" fallback as the state label, so a pool with no state does not
      // throw here.
      includeProp ("State", (systemPool.getState() == null) ? "Unknown" : systemPool.getState().getStateName(), jsonProps, spJsonMarshaller);
      includeProp ("Status", systemPool.getStatus().name(), jsonProps, spJsonMarshaller);

      // The listed missing properties are put after the includeProp calls, so any name in that
      // list ends up holding the string "null" and overwrites a value set above.
      if (spJsonMarshaller != null)
      {
        List<String> missingProps = spJsonMarshaller.getMissingProperties();

        for (String prop : missingProps)
        {
          jsonProps.put(prop, "null");
        }
      }
      
      jsonManageableElement.put("properties", jsonProps);
    }
  }
  
  /**
   * Puts prop into jsonProps when no collection marshaller is given, or when that marshaller's
   * checkIncludeProperty accepts the name. A null obj leaves the key out, since org.json removes a
   * key that is put with null.
   */
  private static void includeProp (String prop,
                                   Object obj,
                                   JSONObject jsonProps,
                                   SystemPoolsJsonMarshaller spJsonMarshaller)
  throws JSONException
  {
    if ((spJsonMarshaller == null) || spJsonMarshaller.checkIncludeProperty(prop))
    {
      jsonProps.put(prop, obj);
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
  
  /**
   * Entry point for single-pool callers. It delegates with null, so no filtering is applied.
   */
  public static void addProperties(JSONObject jsonManageableElement,
                                   SystemPool systemPool)
  throws JSONException
  {
    addProperties(jsonManageableElement, systemPool, null);
  }
}
