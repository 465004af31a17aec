/*
 * Stand-in for the image manager's SearchService (host program, not available here): the
 * advanced search of virtual appliances. A query is an expression over the appliances'
 * properties in the resource filter syntax, e.g. {@code Name = 'aix' && Version > 2}, or in the
 * console's form, conditions {@code (key op value)} joined by AND, e.g.
 * {@code (name contains web) AND (description starts-with test)}, whose keys name (DisplayName),
 * description (Description), appliance (its id) or another property of the appliance, and whose
 * operators compare text (=, contains, starts-with, ends-with) or, for revision, numbers. Each
 * user's saved queries are kept in memory by name.
 */
package com.ibm.director.im.common.search;

import com.ibm.director.im.common.search.exceptions.SearchException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

import com.ibm.director.im.common.search.exceptions.VirtualApplianceQueryException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchService {

    private static final Pattern COMPARISON = Pattern.compile(
            "\\w+\\s*(==|!=|<>|<=|>=|=|<|>|array-contains|contains|starts-with|ends-with)");
    /** A condition of the console's form, its value unquoted. */
    private static final Pattern CONDITION = Pattern.compile(
            "\\(\\s*(\\w+)\\s+(<=|>=|=|<|>|contains|starts-with|ends-with)\\s+([^()']*?)\\s*\\)");
    private static final Map<String, Map<String, String>> SAVED = new ConcurrentHashMap<>();

    /** Whether the query compares at least one property with a value. */
    public static boolean isExpressionQuery(String query) throws SearchException {
        if (query == null) {
            throw new SearchException("No query");
        }
        return COMPARISON.matcher(query).find();
    }

    /** The criteria that select the virtual appliances the query matches: one filter, of the query. */
    public static ResourceListCriteria getResourceListCriteria(String query) throws SearchException {
        if (!isExpressionQuery(query)) {
            throw new SearchException("Not an expression query: " + query);
        }
        ResourceListCriteria criteria = new ResourceListCriteria();
        criteria.addResourceFilter(new ResourceFilter("VirtualAppliance", null, toFilter(query)));
        return criteria;
    }

    /** The query in the resource filter syntax: each console condition becomes a comparison of the property. */
    static String toFilter(String query) {
        Matcher m = CONDITION.matcher(query);
        StringBuffer filter = new StringBuffer();
        while (m.find()) {
            String key = m.group(1).toLowerCase(Locale.ROOT);
            String property = "name".equals(key) ? "DisplayName" : "description".equals(key) ? "Description"
                    : "appliance".equals(key) ? "GUID" : key;
            m.appendReplacement(filter, Matcher.quoteReplacement(
                    "(" + property + " " + m.group(2) + " '" + m.group(3).replace("'", "''") + "')"));
        }
        m.appendTail(filter);
        return filter.toString();
    }

    /** Revisions compare as numbers; the other properties as text. */
    public static boolean isValidOperatorForProperty(String propertyKey, String operator) {
        return "revision".equals(propertyKey) ? operator.matches("<=|>=|=|<|>")
                : operator.matches("=|contains|starts-with|ends-with");
    }

    /** The user's saved queries, in the order they were saved. */
    public static ArrayList<VirtualApplianceQuery> getVirtualApplianceQueryList(String user)
            throws VirtualApplianceQueryException {
        ArrayList<VirtualApplianceQuery> list = new ArrayList<>();
        for (Map.Entry<String, String> e : saved(user).entrySet()) {
            list.add(new VirtualApplianceQuery(e.getKey(), e.getValue()));
        }
        return list;
    }

    /** A query is saved under a name of its own, and must be an expression query. */
    public static void validateSaveVirtualApplianceQuery(String user, String name, String query)
            throws VirtualApplianceQueryException {
        if (name == null || name.trim().isEmpty()) {
            throw new VirtualApplianceQueryException("A saved query needs a name.");
        }
        if (saved(user).containsKey(name.trim())) {
            throw new VirtualApplianceQueryException("A query named " + name.trim() + " is already saved.");
        }
        try {
            if (!isExpressionQuery(query)) {
                throw new VirtualApplianceQueryException("Not a valid expression query: " + query);
            }
        } catch (SearchException e) {
            throw new VirtualApplianceQueryException(e.getMessage());
        }
    }

    public static void saveVirtualApplianceQuery(String user, String name, String query)
            throws VirtualApplianceQueryException {
        validateSaveVirtualApplianceQuery(user, name, query);
        saved(user).put(name.trim(), query);
    }

    public static void removeVirtualApplianceQuery(String user, String name) throws VirtualApplianceQueryException {
        if (saved(user).remove(name) == null) {
            throw new VirtualApplianceQueryException("No query named " + name + " is saved.");
        }
    }

    private static Map<String, String> saved(String user) {
        return SAVED.computeIfAbsent(user == null ? "" : user, u -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }
}
