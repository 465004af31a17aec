/*
 * Stand-in for the image manager's SearchService (host program, not available here): the
 * advanced search of virtual appliances. A query is an expression over the appliances'
 * properties in the resource filter syntax, e.g. {@code Name = 'aix' && Version > 2}.
 */
package com.ibm.director.im.common.search;

import com.ibm.director.im.common.search.exceptions.SearchException;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

import java.util.regex.Pattern;

public class SearchService {

    private static final Pattern COMPARISON = Pattern.compile("\\w+\\s*(==|!=|<>|<=|>=|=|<|>|array-contains)");

    /** Whether the query compares at least one property with a value. */
    public static boolean isExpressionQuery(String query) throws SearchException {
        if (query == null) {
            throw new SearchException("No query");
        }
        return COMPARISON.matcher(query).find();
    }

    /** The criteria that select the virtual appliances the query matches. */
    public static ResourceListCriteria getResourceListCriteria(String query) throws SearchException {
        if (!isExpressionQuery(query)) {
            throw new SearchException("Not an expression query: " + query);
        }
        return new ResourceListCriteria("VirtualAppliance", null, query);
    }
}
