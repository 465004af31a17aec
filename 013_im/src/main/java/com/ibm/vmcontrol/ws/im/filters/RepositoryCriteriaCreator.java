package com.ibm.vmcontrol.ws.im.filters;

import com.ibm.vmcontrol.ws.common.filters.Criteria;
import com.ibm.vmcontrol.ws.common.filters.Filter;
import com.ibm.vmcontrol.ws.common.filters.ManageableElementCriteriaCreator;
import com.ibm.vmcontrol.ws.common.filters.OredCriteria;
import com.ibm.vmcontrol.ws.im.resources.Repository;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Constructs a repository filter from query parameters as indicated in the
 * API. The recognized parameters are any parameter recognized from its 
 * superclass, ManageableElementCriteriaCreator, and the changed date.
 */
public class RepositoryCriteriaCreator extends ManageableElementCriteriaCreator {
	
	/**
	 * Matched against query parameter names ignoring case.
	 */
	private static final String CHANGED_DATE = "changedDate";
	private Locale locale;
	
	// lowercase names of parameters this creator skips
	private Set<String> ignoredQueryParameters;
	
	/**
	 * Constructs a new criteria creator. The changed date is handled here
	 * rather than by the superclass.
	 * @param locale locale to use to translate response messages
	 */
	public RepositoryCriteriaCreator(Locale locale) {
		super(locale);
		// Calls super directly. The override below would add to ignoredQueryParameters, which is
		// not created until later in this constructor. It would also make forRepository skip
		// changedDate itself.
		super.ignoreParameter(CHANGED_DATE);
		this.locale = locale;
		
		// Entries are stored lowercased, so ignoring a parameter is case-insensitive.
		this.ignoredQueryParameters = new HashSet<String>(5);
	}
	
	/**
	 * Creates a new filter based on the given query parameters. The query parameters
	 * are all the parameters in the query string. However, parameters not specified
	 * in the API will be ignored.
	 * @param queryParameters all parameters specified by the query. This map should
	 *						be provided by the UriInfo object.
	 * @return A new criteria object constructed from the query parameters.
	 */
	public Criteria<Repository> forRepository(Map<String,List<String>> queryParameters) {
				
		// first, see what we can glean from managed elements
		Criteria<Repository> filter = this.forManageableElement(queryParameters);
		
		// Runs after forManageableElement. Each changedDate entry adds one ORed group to that
		// result.
		for (Iterator<Map.Entry<String,List<String>>> queryParametersIterator =
			queryParameters.entrySet().iterator(); queryParametersIterator.hasNext(); ) {
			
			Map.Entry<String,List<String>> queryParameter = queryParametersIterator.next();
			String parameterName = queryParameter.getKey();
			// make sure its not a parameter we can't handle
			if (this.ignoredQueryParameters.contains(parameterName.toLowerCase()))
				continue;
			
			Filter<Repository> currentFilter = null;
			// Only changedDate is handled here; every other name is left to the superclass.
			if (parameterName.equalsIgnoreCase(CHANGED_DATE)) {
				currentFilter = createChangedDateFilter(queryParameter);
			} else continue;
	
			filter.addFilter(currentFilter);
		}
		return filter;
	}
	
	/**
	 * Puts one filter per value into an OredCriteria, so ?changedDate=A&changedDate=B becomes A or
	 * B. A null value adds IMPOSSIBLE_FILTER instead. An empty value list gives an OredCriteria
	 * with no members.
	 */
	private Filter<Repository> createChangedDateFilter(
			Map.Entry<String,List<String>> queryParameter) {
		List<String> dates = queryParameter.getValue();
		Criteria<Repository> oredFilter = new OredCriteria<Repository>();
		Filter<? super Repository> changedDateFilter = null;
		
		for (String date : dates) {
			if (date == null) {
				changedDateFilter = IMPOSSIBLE_FILTER;
			} else {
				changedDateFilter = new ByChangedDateFilter(date, this.locale);
			}
			oredFilter.addFilter(changedDateFilter);
		}
		return oredFilter;
	}
	
	@Override
	public void ignoreParameter(String parameterToIgnore) {
		// first ignore for manageable elements
		super.ignoreParameter(parameterToIgnore);
		// Lowercased to match the lookup in forRepository.
		this.ignoredQueryParameters.add(parameterToIgnore.toLowerCase());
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
