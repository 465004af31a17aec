/*
 * Converts a selection-list parameter into a JSON element of type "selection". The options are
 * written as an array of {content, id} objects, and the value is the id of the first current
 * selection. toJSON first filters out parameters with no options, returning an empty list, unless
 * the parameter's id is in a fixed set of ids that are written even when empty. A main method is
 * also present; it builds a small XML document and prints it alongside its conversion through
 * json4j's XML.toJson.
 */
package com.ibm.vmcontrol.ws.common.marshalling.parameter.converters.json;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.marshalling.utils.JsonUtils;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.apache.wink.json4j.utils.XML;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class ParameterSelectionListToJson extends SingleElementParameterToJsonConverter<Object>
{

  /**
   * Parameter ids stored as decimal strings, which toJSON compares against
   * String.valueOf(getId()). The set is filled by the static initialiser and again by every
   * constructor. Because it is a HashSet, repeat additions leave it unchanged.
   */
  private static final Set<String> validEmptyParameters = new HashSet<String>();

  static
  {
    populateValidEmptyParameters();
  }

  public ParameterSelectionListToJson(Locale locale)
  {
    super(locale);
    populateValidEmptyParameters();
  }

  /**
   * Adds an "options" array only when the option list has entries. Since root.put runs after the
   * loop, a JSONException or NullPointerException part way through leaves no "options" key at all;
   * the error is logged as a warning.
   */
  @Override
  protected void addAdditionalElements(JSONObject root, Parameter parameter)
  {
    ParameterSelectionList selectionListParameter = (ParameterSelectionList)parameter;

    try
    {
      JSONArray options = new JSONArray();
      SelectionList optionsList = selectionListParameter.getOptions();

      // A null or empty option list takes this empty branch, so the element is written without an
      // "options" key.
      if(optionsList == null || optionsList.size() == 0)
      {
      }
      else
      {
        Selection[] selectionsArray = optionsList.getSelections();

        if(logger.isLoggable(Level.FINE))
        {
          logger.fine("Values: " + selectionListParameter.getValues());
        }

        // Each option keeps its list order and maps label to "content" and id to "id".
        for(Selection selection : selectionsArray)
        {
          JSONObject option = new JSONObject();
          option.put("content", selection.getLabel());
          option.put("id", selection.getId());

          options.put(option);
        }
        root.put("options", options);
      }
    }
    catch(JSONException e)
    {
      if(logger.isLoggable(Level.WARNING))
      {
        logger.warning(LocalizedStringFetcher.getString("ERR_CREATING_PROPERTY_JSON", Locale.US, new Object[] {parameter.getLabel(), parameter.getClass().getSimpleName(), e.getMessage()}));
      }
    }
    catch(NullPointerException e)
    {
      if(logger.isLoggable(Level.WARNING))
      {
        logger.warning(LocalizedStringFetcher.getString("ERR_CREATING_PROPERTY_JSON", Locale.US, new Object[] {parameter.getLabel(), parameter.getClass().getSimpleName(), e.getMessage()}));
      }
    }
  }

  @Override
  protected void addRules(JSONObject rules, Parameter parameter)
  {
    // selection list has no rules
  }

  @Override
  protected String getType()
  {
    return("selection");
  }

  /**
   * Takes the id of the first selected value; any later selections are ignored. When there are no
   * selections, or getValues returns null, the value stays null and is still passed to
   * JsonUtils.format.
   */
  @Override
  protected Object getValue(Parameter parameter)
  {
    ParameterSelectionList selectionListParameter = (ParameterSelectionList)parameter;
    String value = null;

    try
    {
      Selection[] selections = selectionListParameter.getValues().getSelections();
      if(selections.length > 0)
      {
        Selection selection = selections[0];
        value = selection.getId();
      }
    }
    catch(NullPointerException e)
    {
      if(logger.isLoggable(Level.FINE))
      {
        logger.fine(LocalizedStringFetcher.getString("ERR_BAD_SELECTION_LIST", Locale.US, new Object[] {selectionListParameter.getLabel(), e}));
      }
    }

    return(JsonUtils.format(value));
  }

  /**
   * Decides whether the parameter is written at all. Example: a parameter with id 172 and no
   * options passes the check and is converted by the base class, while id 100 with no options
   * returns an empty list and is omitted. A parameter that has options always goes to the base
   * class.
   */
  @Override
  public List<JSONObject> toJSON(Parameter parameter)
  {
    ParameterSelectionList selectionList = (ParameterSelectionList)parameter;

    if(selectionList.getOptions() == null || selectionList.getOptions().size() == 0)
    {
      // getId is converted with String.valueOf so it matches the string form used when the set was
      // filled.
      if (!validEmptyParameters.contains(String.valueOf(parameter.getId())))
      {
        if(logger.isLoggable(Level.FINE))
        {
          logger.fine("The Parameter Selection List does not contain the object which are required by zVM so the label'"+ parameter.getLabel() +"' will be ingnored.");
        }

        return(new ArrayList<JSONObject>());
      }
      else
      {
        if(logger.isLoggable(Level.FINE))
        {
          logger.fine("The ParameterSelectionList contains the zVM List. Parameter '"+ parameter.getLabel() +"' will be printed.");
        }
      }
    }


    return(super.toJSON(parameter));
  }

  // Ids of selection list parameters that are still written when they have no options
  private static void  populateValidEmptyParameters()
  {
    validEmptyParameters.add(String.valueOf(172));
    validEmptyParameters.add(String.valueOf(112));
    validEmptyParameters.add(String.valueOf(174));
    validEmptyParameters.add(String.valueOf(175));
    validEmptyParameters.add(String.valueOf(177));
    validEmptyParameters.add(String.valueOf(280));
    validEmptyParameters.add(String.valueOf(343));
    validEmptyParameters.add(String.valueOf(345));
  }

  /**
   * Standalone routine that builds a root element holding an options element with one option (text
   * label plus an id attribute) and a comment node. It prints the XML, then the JSON produced from
   * it by json4j's XML.toJson. Nothing in the converter calls it.
   */
  public static void main(String[] args) throws ParserConfigurationException, TransformerConfigurationException,
                                        TransformerException, JSONException, SAXException, IOException
  {
    Document document = XmlUtils.newDocument();

    // mimic StringTable
    Element root = document.createElement("rootString");
    document.appendChild(root);

    // mimic SelectionList
    Element options = document.createElement("options");
    root.appendChild(options);

    // mimic selection
    Element option = XmlUtils.addTextElement(document, options, "option", "labelString",
      Locale.getDefault());
    String idString = "idString";
    option.setAttribute("id", idString);
    options.appendChild(option);

    // mimic Unsupported Element
    Comment unsupportedElement = document.createComment("commentString");
    root.appendChild(unsupportedElement);

    String xmlString = XmlUtils.toString(document);
    System.out.println("XML : " + xmlString);

    // The XML string is encoded as UTF-8 bytes because XML.toJson reads from an InputStream.
    InputStream is = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));

    JSONObject json = new JSONObject(XML.toJson(is));
    System.out.println("JSON : " + json);
  }

  static String copyright()
  {
    return("\n\n"+
           "Licensed Materials - Property of Northwind Software\n"+
           "Program License Number: L-LHIH-7RRKU8\n"+
           "(C) Copyright Northwind Software 2012. All Rights Reserved.\n"+
           "US Government Users Restricted Rights - Use, duplication or\n"+
           "disclosure restricted by GSA ADP Schedule Contract with Northwind Software.\n\n");
  }

}
