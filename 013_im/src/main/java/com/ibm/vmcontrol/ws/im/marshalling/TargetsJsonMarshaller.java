package com.ibm.vmcontrol.ws.im.marshalling;

import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.JsonUtils;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Targets;
import com.ibm.vmcontrol.ws.vsm.Activator;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

/**
 *
 * The JSON marshaller for collections of {@link Target}s
 *
 */
public class TargetsJsonMarshaller extends JsonMarshaller<Targets>
{
  private Locale  locale;

  public TargetsJsonMarshaller(Locale locale)
  {
    this.locale = locale;
  }

  public void marshal(Targets targets,
                      Writer outputWriter)
  throws MarshallingException
  {
    try
    {
      Writer xml = new StringWriter();
      TargetsXmlMarshaller xmlMarshaller = new TargetsXmlMarshaller(locale);
      xmlMarshaller.marshal(targets, xml);
      JSONObject json = XML.toJSONObject(xml.toString());
      json = normalize(json);
      outputWriter.append(json.toString());
    }
    catch (JSONException e)
    {
      Activator.getLogger().severe(LocalizedStringFetcher.getString("ERR_MARSHALL_TARGET_COLLECTION_JSON"));
      throw new MarshallingException(e);
    }
    catch (IOException e)
    {
      Activator.getLogger().severe(LocalizedStringFetcher.getString("ERR_MARSHALL_TARGET_COLLECTION_JSON"));
      throw new MarshallingException(e);
    }
  }

  @Override
  public JSONObject normalize(JSONObject jsonObject)
  throws JSONException
  {
    boolean isTarget = false;
    JSONObject targets;
    // The root key follows TargetsXmlMarshaller's root element, so one of "targets" and
    // "candidates" is expected. isTarget records which one for the empty case below.
    if (jsonObject.has("targets"))
    {
      targets = jsonObject.getJSONObject("targets");
      isTarget = true;
    }
    else
    {
      targets = jsonObject.getJSONObject("candidates");
    }

    // Each of these keys becomes an array and is renamed to its plural, so one entry and many
    // entries look the same to clients.
    if (targets.has("virtualServer"))
    {
      JsonUtils.makeArray(targets, "virtualServer");
      JsonUtils.renameProperty(targets, "virtualServer", "virtualServers", locale);
    }
    if (targets.has("host"))
    {
      JsonUtils.makeArray(targets, "host");
      JsonUtils.renameProperty(targets, "host", "hosts", locale);
    }
    if (targets.has("systemPool"))
    {
      JsonUtils.makeArray(targets, "systemPool");
      JsonUtils.renameProperty(targets, "systemPool", "systemPools", locale);
    }

    // From request version 6.2.0.0 on, the collection is returned without its wrapping root element.
    if (RequestVersion.isGreaterOrEqual("6.2.0.0"))
    {
      // Read outside the inner try, so a missing uri attribute surfaces as a JSONException from
      // normalize, which marshal turns into MarshallingException.
      String URI = targets.getString("uri");

      try
      {
        jsonObject = new JSONObject().put("uri", URI);

        // With two or more entries the converter has already produced an array; for example, two
        // target elements give {"uri": u, "targets": [t1, t2]}. With one entry, getJSONArray
        // throws and the catch below handles it.
        if (targets.has("target"))
        {
          JSONArray jsonArray = targets.getJSONArray("target");
          jsonObject = jsonObject.put("targets", jsonArray);
        }
        else if (targets.has("candidate"))
        {
          JSONArray jsonArray = targets.getJSONArray("candidate");
          jsonObject = jsonObject.put("candidates", jsonArray);
        }
        else
        {
          // With no entries, the empty array is added to the unwrapped collection object itself,
          // which put returns. The result therefore keeps its uri and any renamed keys.
          if (isTarget)
          {
            JSONArray jsonArray = new JSONArray();
            jsonObject = targets.put("targets", jsonArray);
          }
          else
          {
            JSONArray jsonArray = new JSONArray();
            jsonObject = targets.put("candidates", jsonArray);
          }
        }
      }
      catch (JSONException e)
      {
        // A single entry is not an array yet, so convert and rename it in place.

        if (targets.has("target"))
        {
          // Example: a single target leaves targets.target as an object. After these two calls it
          // becomes "targets": [t1] on the collection object, which is returned with its uri.
          JsonUtils.makeArray(targets, "target");
          JsonUtils.renameProperty(targets, "target", "targets", locale);
          jsonObject = targets;
        }
        else
        {
          JsonUtils.makeArray(targets, "candidate");
          JsonUtils.renameProperty(targets, "candidate", "candidates", locale);
          jsonObject = targets;  
        }
      }
    }

    return jsonObject;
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
