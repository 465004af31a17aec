package com.ibm.vmcontrol.ws.common.filters;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.resources.CustomizableManageableElement;
import com.ibm.vmcontrol.ws.common.resources.ManageableElement;
import com.ibm.vmcontrol.ws.common.resources.StatefulManageableElement;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class creates Criteria
 * objects pertinent to all ManageableElement objects from the query
 * parameters sent to the web service. 
 */
public class ManageableElementCriteriaCreator
{
    private final Logger logger= Activator.getLogger();
    /** State string */
    protected final static String STATE = "state"; //$NON-NLS-1$
    /** Name string */
    protected final static String NAME = "name"; //$NON-NLS-1$
    /** Description string */
    protected final static String DESCRIPTION = "description"; //$NON-NLS-1$
    private static final String DEFAULT_PROPS= "DefaultProps"; //$NON-NLS-1$
    private static final String PROPS= "Props"; //$NON-NLS-1$ 
    /** Set containing all of the ignored query parameters */
    protected Set<String> ignoredQueryParameters;
    
    /** Constructor
     * 
     * @param locale the locale of the request
     */
    public ManageableElementCriteriaCreator(Locale locale)
    {
        // Names are lower-cased with Locale.US, and the for* methods look them up the same way, so
        // "ISDAPIVersion" and "isdapiversion" are both skipped. A fixed locale keeps the result
        // the same under locales such as Turkish, where 'I' lower-cases differently.
        String[] initialIgnoreArray = { 
                "ISDAPIVersion".toLowerCase(Locale.US), //$NON-NLS-1$
                PROPS.toLowerCase(Locale.US),
                DEFAULT_PROPS.toLowerCase(Locale.US)
        };
        ignoredQueryParameters = new HashSet<String>(Arrays.asList(initialIgnoreArray));
        // The request locale is passed to every filter built here and is used for the exception
        // text. It is not checked for null.
        this.locale = locale;
    }

    /**
     * Matches no object. It is used in place of a null query value, so that value never matches
     * while the other values in the same OR group still can.
     */
    protected final static Filter<Object> IMPOSSIBLE_FILTER = new Filter<Object>(){

        @Override
        public boolean filters(Object object)
        {
            return false;
        }        
    };
    
    /**
     * This function produce a Criteria appropriate for all ManageableElements. 
     * @param queryParameters the query parameters from the URL.
     * @return the Criteria object.
     */
    public <T extends ManageableElement> Criteria<T> forManageableElement(Map<String, List<String>> queryParameters)
    {
        // The warning is always logged in US English. The exception carries the message in the
        // request locale, wrapped as JSON when the request version calls for it.
        if(queryParameters == null)
        {
            if(this.logger.isLoggable(Level.WARNING))
            {
                this.logger.warning(ManageableElementCriteriaCreator.class.getName() + 
                    LocalizedStringFetcher.getString("QUERY_PARAMETERS_NULL", Locale.US)); //$NON-NLS-1$
            }

            /**
            * Exception for queryParameters
            */
            throw new IllegalArgumentException(
                LocalizedStringFetcher.getString("QUERY_PARAMETERS_NULL", locale, true)); //$NON-NLS-1$
        }
        
        // Do nothing if there aren't any query parameters.
        if(queryParameters.size() == 0)
        {
            // An empty map gives null, not an empty criteria, so callers must check for null. A
            // map that holds only ignored parameters gives an empty AndedCriteria instead.
            return null;
        }
        
        // Each parameter that is not ignored adds one filter, and an element must pass all of
        // them. The values within one parameter are ORed together by the create* methods.
        Criteria<T> filter = new AndedCriteria<T>();
        
        Iterator<Entry<String, List<String>>> queryParametersIterator =
            queryParameters.entrySet().iterator();
        
        while(queryParametersIterator.hasNext())
        {
            Entry<String, List<String>> queryParameter = queryParametersIterator.next();
            
            String parameterName = queryParameter.getKey();
            
            // Ignore query parameters that are in the ignore list
            if(ignoredQueryParameters.contains(parameterName.toLowerCase(Locale.US)))
            { 
                continue;
            }
                        
            Filter<ManageableElement> currentFilter;
            
            // Names are matched without regard to case. Any other name, including a misspelled
            // one, is treated as a property name.
            if(parameterName.equalsIgnoreCase(NAME))
            {
                // Create a filter for the name parameter
                currentFilter = createNameFilter(queryParameter); 
            }
            else if (parameterName.equalsIgnoreCase(DESCRIPTION))
            {
                // Create a filter for the description parameter
                currentFilter = createDescriptionFilter(queryParameter);
            }
            else
            {
                // Create a filter for the property parameter
                currentFilter = createPropertyFilter(queryParameter);
            }
            // Otherwise, just add the filter.  Multiple entries at the end
            // of the pipeline are anded together
            filter.addFilter(currentFilter);            
        }
        
        return filter;
    }
    
    /**
     * This function produce a Criteria appropriate for all CustomizableManageableElements. 
     * @param queryParameters the query parameters from the URL.
     * @return the Criteria object.
     */
    public <T extends CustomizableManageableElement> 
        Criteria<T> forCustomizableManageableElement(Map<String, List<String>> queryParameters)
    {
        if(queryParameters == null)
        {
            if(this.logger.isLoggable(Level.WARNING))
            {
                this.logger.warning(ManageableElementCriteriaCreator.class.getName() + 
                    LocalizedStringFetcher.getString("QUERY_PARAMETERS_NULL", Locale.US)); //$NON-NLS-1$
            }

            /**
            * Exception for queryParameters
            */
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("QUERY_PARAMETERS_NULL", locale, true)); 
        }
        
        // Do nothing if there aren't any query parameters.
        if(queryParameters.size() == 0)
        {
            return null;
        }
        
        
        Criteria<T> filter = new AndedCriteria<T>();
        
        Iterator<Entry<String, List<String>>> queryParametersIterator =
            queryParameters.entrySet().iterator();
        
        while(queryParametersIterator.hasNext())
        {
            Entry<String, List<String>> queryParameter = queryParametersIterator.next();
            
            String parameterName = queryParameter.getKey();
            
            if(ignoredQueryParameters.contains(parameterName.toLowerCase(Locale.US)))
            { 
                continue;
            }
                        
            Filter<CustomizableManageableElement> currentFilter;
            
            if(parameterName.equalsIgnoreCase(NAME))
            {
                // Create a filter for the name parameter
                currentFilter = createNameFilter(queryParameter); 
            }
            else if (parameterName.equalsIgnoreCase(DESCRIPTION))
            {
                // Create a filter for the description parameter
                currentFilter = createDescriptionFilter(queryParameter);    
            }
            else
            {
                // For customizable elements, an unrecognized parameter matches when either a
                // property or a custom parameter of that name equals one of the values. For
                // example, "os=aix" matches an element with a property os=aix or a parameter
                // os=aix.
                OredCriteria<CustomizableManageableElement> propertyOrParameter = 
                                new OredCriteria<CustomizableManageableElement>();
                propertyOrParameter.addFilter(createPropertyFilter(queryParameter));
                propertyOrParameter.addFilter(createParameterFilter(queryParameter));
                
                currentFilter = propertyOrParameter;
            }
            
            // Otherwise, just add the filter.  Multiple entries at the end
            // of the pipeline are anded together
            filter.addFilter(currentFilter);            
        }
        
        return filter;
    }
    
    /**
     * This function produce a Criteria appropriate for all StatefulManageableElements. 
     * @param queryParameters the query parameters from the URL.
     * @return the Criteria object.
     */
    public <T extends StatefulManageableElement> 
        Criteria<T> forStatefulManageableElement(Map<String, List<String>> queryParameters)
    {
        if(queryParameters == null)
        {
            if(this.logger.isLoggable(Level.WARNING))
            {
                this.logger.warning(ManageableElementCriteriaCreator.class.getName() + 
                    LocalizedStringFetcher.getString("QUERY_PARAMETERS_NULL", Locale.US)); //$NON-NLS-1$
            }

            /**
            * Exception for queryParameters
            */
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("QUERY_PARAMETERS_NULL", locale, true)); //$NON-NLS-1$
        }
        
        // Do nothing if there aren't any query parameters.
        if(queryParameters.size() == 0)
        {
            return null;
        }
        
        
        Criteria<T> filter = new AndedCriteria<T>();
        
        Iterator<Entry<String, List<String>>> queryParametersIterator =
            queryParameters.entrySet().iterator();
        
        while(queryParametersIterator.hasNext())
        {
            Entry<String, List<String>> queryParameter = queryParametersIterator.next();
            
            String parameterName = queryParameter.getKey();
            
            if(ignoredQueryParameters.contains(parameterName.toLowerCase(Locale.US)))
            { 
                continue;
            }
                        
            Filter<StatefulManageableElement> currentFilter;
            
            if(parameterName.equalsIgnoreCase(NAME))
            {
                // Create a filter for the name parameter
                currentFilter = createNameFilter(queryParameter); 
            }
            else if(parameterName.equalsIgnoreCase(STATE))
            {
                // Create a filter for the state parameter
                currentFilter = createStateFilter(queryParameter);
            }
            else if (parameterName.equalsIgnoreCase(DESCRIPTION))
            {
                // Create a filter for the description parameter
                currentFilter = createDescriptionFilter(queryParameter);
            }
            else
            {
                OredCriteria<StatefulManageableElement> propertyOrParameter = 
                                new OredCriteria<StatefulManageableElement>();
                propertyOrParameter.addFilter(createPropertyFilter(queryParameter));
                propertyOrParameter.addFilter(createParameterFilter(queryParameter));
                
                currentFilter = propertyOrParameter;
            }
            
            // Otherwise, just add the filter.  Multiple entries at the end
            // of the pipeline are anded together
            filter.addFilter(currentFilter);
        }
        
        return filter;
    }
    
    /**
     * Builds one ByPropertyFilter per value and ORs them together, so "color=red&color=blue"
     * matches either value. An empty value list gives an OR with no members, which matches
     * nothing.
     */
    protected <T extends ManageableElement> Criteria<T> forProperty(String propertyName,
                                                                    List<String> propertyValues) 
    {
        Criteria<T> oredFilter = new OredCriteria<T>();
        Filter<? super ManageableElement> propertyFilter = null;
        for(String propertyValue : propertyValues)
        {    
            if(propertyValue == null)
            {
                propertyFilter = IMPOSSIBLE_FILTER;   
            }
            else
            {   
                propertyFilter = new ByPropertyFilter(propertyName, propertyValue,locale);
            }
            oredFilter.addFilter(propertyFilter);
        }
        return oredFilter;
    }
    
    /** Sub classes can ignore parameters if needed (ie associatedHostId)
     * 
     * @param parameterToIgnore the name of the parameter to ignore.
     *      
     */
    protected void ignoreParameter(String parameterToIgnore)
    {
        // The name is stored lower-cased so the case-insensitive lookup in the for* methods finds
        // it. It only affects criteria built after this call.
        ignoredQueryParameters.add(parameterToIgnore.toLowerCase(Locale.US));
    }
 
    /* The locale of the REST request */
    private Locale locale;
 
    /*
    * This function create a filter for the given
    * description query parameter and all of it's 
    * values if there are multiple descriptions
    *
    * @param queryParameter the query parameter to create a filter for
    * @return the filter that will filter by the given description
    */
    private <T extends ManageableElement> Filter<T> 
        createDescriptionFilter(Entry<String, List<String>> queryParameter)
    {
        // Follows the same per-value OR pattern as forProperty. A null value never matches, and an
        // empty list matches nothing.
        List<String> descriptions = queryParameter.getValue();

        Criteria<T> oredFilter = new OredCriteria<T>();
        Filter<? super ManageableElement> descritpionFilter = null;
        for (String description : descriptions)
        {    
            if(description == null)
            {
                descritpionFilter = IMPOSSIBLE_FILTER;   
            }
            else
            {   
                descritpionFilter = new ByDescriptionFilter(description,locale);
            }
            oredFilter.addFilter(descritpionFilter);
        }
        return oredFilter;        
    }
   
    /*
     * This function create a filter for the given
     * state query parameter and all of it's 
     * values if there are multiple states
     *
     * @param queryParameter the query parameter to create a filter for
     * @return the filter that will filter by the given state
     */
    protected Filter<StatefulManageableElement> createStateFilter(Entry<String, List<String>> queryParameter)
    {
        // Each value becomes one state filter, and the filters are ORed together. An empty list
        // matches nothing.
        List<String> states = queryParameter.getValue();
        Criteria<StatefulManageableElement> oredFilter = new OredCriteria<StatefulManageableElement>();
        Filter<? super StatefulManageableElement> stateFilter = null;
        
        for(String state : states)
        {    
            if(state == null)
            {
                stateFilter = IMPOSSIBLE_FILTER;   
            }
            else
            {   
                // A value that Integer.valueOf accepts, such as "3" or "-1", is matched as a
                // numeric state. Anything else, such as "running", "3.0" or " 3", is matched by
                // name and also logs a warning.
                try
                {
                    // The state parameter may be described by the state string or the
                    // integer state name.  If it's an integer, then create the filter differently
                    //
                    Integer stateId= Integer.valueOf(state);
                    stateFilter = new ByStateFilter(stateId.intValue(), locale);
                }
                catch(NumberFormatException e)
                {
                    if(this.logger.isLoggable(Level.WARNING))
                    {
                        this.logger.warning(ManageableElementCriteriaCreator.class.getName() + e.getMessage());
                    }
                    stateFilter = new ByStateFilter(state, locale);
                }
            }
            oredFilter.addFilter(stateFilter);
        }
        return oredFilter;        
    }
    
    /*
    * This function create a filter for the given
    * name query parameter  and all of it's 
    * values if there are multiple names
    *
    * @param queryParameter the query parameter to create a filter for
    * @return the filter that will filter by the given name
    */
    protected <T extends ManageableElement> Filter<T> createNameFilter(Entry<String, List<String>> queryParameter)
    {
        // Follows the same per-value OR pattern, with each non-null value matched through
        // ByNameFilter in the request locale.
        List<String> names = queryParameter.getValue();
        Criteria<T> oredFilter = new OredCriteria<T>();
        Filter<? super ManageableElement> nameFilter = null;
        for(String name : names)
        {    
            if(name == null)
            {
                nameFilter = IMPOSSIBLE_FILTER;   
            }
            else
            {   
                nameFilter = new ByNameFilter(name,locale);
            }
            oredFilter.addFilter(nameFilter);
        }
        
        return oredFilter;
    }
    
    
    /*
    * This function create a filter for the given
    * property query parameter
    *
    * @param queryParameter the query parameter to create a filter for
    * @return the filter that will filter by the given property
    */
    protected <T extends ManageableElement> Filter<T> createPropertyFilter(Entry<String, List<String>> queryParameter)
    {
        // The key is passed on as received, not lower-cased, unlike the ignore-list check.
        String propertyName = queryParameter.getKey();
        List<String> propertyValues = queryParameter.getValue();
        
        return forProperty(propertyName, propertyValues);
    }
    
    
    
    /**
     * This function creates Filter objects for custom parameters
     * 
     * @param queryParameter the query parameter to create the filter for
     * @return the filter used for the parameter
     */
    protected <T extends CustomizableManageableElement> Filter<T> createParameterFilter(Entry<String, List<String>> queryParameter)
    {
        // Mirrors forProperty but matches custom parameters through ByParameterFilter. Null values
        // never match.
        String propertyName = queryParameter.getKey();
        List<String> propertyValues = queryParameter.getValue();
        
        Criteria<T> oredFilter = new OredCriteria<T>();
        Filter<? super CustomizableManageableElement> propertyFilter = null;
        for(String propertyValue : propertyValues)
        {    
            if(propertyValue == null)
            {
                propertyFilter = IMPOSSIBLE_FILTER;   
            }
            else
            {   
                propertyFilter = new ByParameterFilter(propertyName, propertyValue,locale);
            }
            oredFilter.addFilter(propertyFilter);
        }
        return oredFilter;
    }

    static String copyright()
    {
        return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2009, 2011. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$
    }
    
}
