/*
 * Converts an id-list parameter to JSON under the type "idlist". The reported value is the label
 * of the first selection. The full selection list becomes an "options" object holding an "Ids"
 * array of content/id pairs. Construction errors are logged rather than thrown, so a broken list
 * leaves the rest of the parameter's JSON intact.
 */
package com.ibm.vmcontrol.ws.common.marshalling.parameter.converters.json;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterConstantIdList;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;

import java.util.Locale;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class converts a ParameterConstantIdList object to JSON format.
 */
public class ParameterConstantIdListToJson extends SingleElementParameterToJsonConverter<String>
{
    public ParameterConstantIdListToJson(Locale locale)
    {
        super(locale);
    }

    @Override
    protected void addAdditionalElements(JSONObject root, Parameter parameter)
    {
        ParameterConstantIdList constantIdListParameter = (ParameterConstantIdList) parameter;
        try
        {
            JSONObject options = new JSONObject();
            JSONObject id = null;
            JSONArray ids = null;

            // A null id list or null selections array raises NullPointerException, which the
            // second catch logs, and no options key is written.
            SelectionList idList = constantIdListParameter.getIdList();
            Selection[] selectionsArray = idList.getSelections();
            // With zero selections, options stays an empty object with no "Ids" key, and it is
            // still attached to root.
            if (selectionsArray.length > 0)
            {
                ids = new JSONArray();
                for (Selection selection : selectionsArray)
                {
                    // For example, a selection labelled "Small" with id 1 becomes
                    // {"content":"Small","id":1} in the Ids array.
                    id = new JSONObject();
                    id.put("content", selection.getLabel());
                    id.put("id", selection.getId());
                    ids.put(id);
                }
                options.put("Ids", ids);
            }
            // Options are attached last, so any exception before this point leaves root without an
            // options key.
            root.put("options", options);
        }
        catch (JSONException e)
        {
            if (logger.isLoggable(Level.SEVERE))
            {
                logger.severe(LocalizedStringFetcher.getString("ERR_CREATING_PROPERTY_JSON", Locale.US, new Object[] {
                        parameter.getLabel(), parameter.getClass().getSimpleName(), e.getMessage() }));
            }
        }
        catch (NullPointerException e)
        {
            if (logger.isLoggable(Level.SEVERE))
            {
                logger.severe(LocalizedStringFetcher.getString("ERR_CREATING_PROPERTY_JSON", Locale.US, new Object[] {
                        parameter.getLabel(), parameter.getClass().getSimpleName(), e.getMessage() }));
            }
        }
    }

    @Override
    protected void addRules(JSONObject rules, Parameter parameter)
    {
        // nothing to do here
    }

    @Override
    protected String getType()
    {
        return "idlist";
    }

    @Override
    protected String getValue(Parameter parameter)
    {
        ParameterConstantIdList constantIdListParameter = (ParameterConstantIdList) parameter;
        // Expects the id list to hold at least one selection; the value reported is the label of
        // the first one, not its id.
        Selection currentValue = constantIdListParameter.getIdList().getSelections()[0];
        return currentValue.getLabel();
    }
}
