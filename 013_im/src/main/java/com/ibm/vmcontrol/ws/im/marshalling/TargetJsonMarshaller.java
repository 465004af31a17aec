/*
 * Produces the JSON form of one target by first rendering it to XML with TargetXmlMarshaller and
 * then converting that text with org.json's XML.toJSONObject. The JSON shape therefore mirrors the
 * XML: a top-level "target" or "candidate" key whose element attributes and child elements become
 * nested keys. normalize returns its input unchanged, so single targets are not reshaped.
 */
package com.ibm.vmcontrol.ws.im.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Target;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class TargetJsonMarshaller extends JsonMarshaller<Target>
{
  /**
   * The locale is passed to the XML marshaller, which uses it when writing text values.
   */
  private Locale  locale;

  public TargetJsonMarshaller(Locale locale)
  {
    this.locale = locale;
  }

  @Override
  public void marshal(Target target,
                      Writer outputWriter)
  throws MarshallingException
  {
    try
    {
      Writer xml = new StringWriter();
      TargetXmlMarshaller xmlMarshaller = new TargetXmlMarshaller(locale);
      // The XML goes into an in-memory buffer so it can be converted as one string before anything
      // reaches outputWriter.
      xmlMarshaller.marshal(target, xml);
      JSONObject json = XML.toJSONObject(xml.toString());
      json = normalize(json);
      outputWriter.append(json.toString());
    }
    catch (JSONException e)
    {
      Activator.getLogger().severe(LocalizedStringFetcher.getString("ERR_MARSHALL_TARGET_SERVER", target.getServer()));
      throw new MarshallingException(e);
    }
    catch (IOException e)
    {
      Activator.getLogger().severe(LocalizedStringFetcher.getString("ERR_WRITING_TARGET_SERVER", target.getServer(), outputWriter));
      throw new MarshallingException(e);
    }
  }

  @Override
  public JSONObject normalize(JSONObject jsonObject)
  throws JSONException
  {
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
