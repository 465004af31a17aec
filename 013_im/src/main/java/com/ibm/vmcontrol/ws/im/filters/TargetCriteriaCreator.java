package com.ibm.vmcontrol.ws.im.filters;

import com.ibm.vmcontrol.ws.common.filters.AndedCriteria;
import com.ibm.vmcontrol.ws.common.filters.Criteria;
import com.ibm.vmcontrol.ws.common.filters.Filter;
import com.ibm.vmcontrol.ws.common.filters.ManageableElementCriteriaCreator;
import com.ibm.vmcontrol.ws.common.filters.OredCriteria;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Target;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Constructs a target filter from the name and type query parameters.
 */
public class TargetCriteriaCreator extends ManageableElementCriteriaCreator {
	
	private static final String TYPE = "type";

	private Locale locale;
	
	/**
	 * Constructs a new criteria creator.
	 * @param locale locale to use to translate response messages
	 */
	public TargetCriteriaCreator(Locale locale) {
		super(locale);
		// Tells the superclass to leave "type" to this class.
		super.ignoreParameter(TYPE);
		this.locale = locale;
	}
	
	/**
	 * Creates a filter that ands the name and type filters built from the given
	 * query parameters.
	 * @param queryParameters all parameters specified by the query
	 * @return the criteria, or null if no query parameters were given
	 * @throws IllegalArgumentException if the query parameter map is null
	 */
	public Criteria<Target> forTarget(Map<String, List<String>> queryParameters) {
		// A null map is rejected. An empty map returns null rather than empty criteria, so callers
		// must check for null.
		if (queryParameters == null) {
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("QUERY_PARAMETERS_NULL"));
		}
		
		if (queryParameters.size() == 0) {
			// no search specified
			return null;
		}
		
		// Each recognised parameter adds one group, and all groups are ANDed. For example,
		// ?type=Host&type=VirtualServer&name=n gives (Host or VirtualServer) and name n.
		Criteria<Target> filter =
			new AndedCriteria<Target>();
		for (Iterator<Map.Entry<String,List<String>>> queryParametersIterator =
			queryParameters.entrySet().iterator(); queryParametersIterator.hasNext(); ) {
			
			Map.Entry<String,List<String>> queryParameter = queryParametersIterator.next();
			String parameterName = queryParameter.getKey();
			
			Filter<Target> currentFilter = null;
			// Names match ignoring case. "name" uses the inherited createNameFilter. If only
			// unrecognised names are given, the returned AndedCriteria has no members.
			if (parameterName.equalsIgnoreCase(TYPE)) {
				currentFilter = createTypeFilter(queryParameter);
			} else if (parameterName.equalsIgnoreCase("name")) {
				currentFilter = createNameFilter(queryParameter);
			} else {
				//unsupported query parameter, do not filter by this specifier
				continue;
			}
			filter.addFilter(currentFilter);
		}
		
		return filter;
	}


	/**
	 * Creates a type filter from the given query parameter.
	 * @param queryParameter the parameter used to construct the filter
	 * @return A criteria of filter requests
	 */
	protected Filter<Target> createTypeFilter(
			Map.Entry<String, List<String>> queryParameter) {
		// Protected, so subclasses may replace it. Null values become IMPOSSIBLE_FILTER because
		// ByTypeFilter dereferences its type.
		List<String> types = queryParameter.getValue();
		Criteria<Target> oredFilter =
			new OredCriteria<Target>();
		Filter<? super Target> typeFilter = null;
		
		for (String type : types) {
			if (type == null) {
				typeFilter = IMPOSSIBLE_FILTER;
			} else {
				typeFilter = new ByTypeFilter(type, this.locale);
			}
			oredFilter.addFilter(typeFilter);
		}
		return oredFilter;
	}

	static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\n"
        +
        "Program License Number: L-LHIH-7RRKU8\n"
        +
        "(C) Copyright IBM Corp. 2010. All Rights Reserved.\n"
        +
        "US Government Users Restricted Rights - Use, duplication or\n"
        +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
}
}
