/*
 * Turns query parameters into Criteria for SystemPool objects. The superclass first builds
 * criteria from the map, and this class then adds one filter for each status or type parameter.
 * The constructor registers both names as ignored with the superclass. Each added filter is an
 * OredCriteria holding one ByStatusFilter or ByTypeFilter per listed value, picked by whether that
 * value parses as an integer.
 */
package com.ibm.vmcontrol.ws.em.filters;

import com.ibm.vmcontrol.ws.common.filters.Criteria;
import com.ibm.vmcontrol.ws.common.filters.Filter;
import com.ibm.vmcontrol.ws.common.filters.ManageableElementCriteriaCreator;
import com.ibm.vmcontrol.ws.common.filters.OredCriteria;
import com.ibm.vmcontrol.ws.im.resources.SystemPool;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SystemPoolCriteriaCreator extends ManageableElementCriteriaCreator {

    private static final String TYPE   = "type";

    private static final String STATUS = "status";

    /**
     * Kept so that every filter built here reports errors and matches text in the caller's locale.
     */
    private Locale              locale;

    public SystemPoolCriteriaCreator(Locale locale) {
        super(locale);
        super.ignoreParameter(STATUS);
        super.ignoreParameter(TYPE);
        this.locale = locale;
    }

    public Criteria<SystemPool> forSystemPool(Map<String, List<String>> queryParameters) {

        // Base criteria come first; the status and type filters are added to this same object,
        // which is what is returned.
        Criteria<SystemPool> filter = forStatefulManageableElement(queryParameters);

        // Every entry is visited, but only keys exactly equal to status or type produce a filter
        // here; all other keys are skipped by the continue.
        for (Iterator<Map.Entry<String, List<String>>> queryParametersIterator = queryParameters.entrySet().iterator(); queryParametersIterator.hasNext();) {

            Map.Entry<String, List<String>> queryParameter = queryParametersIterator.next();
            String parameterName = queryParameter.getKey();

            Filter<SystemPool> currentFilter;

            if (parameterName.equals(STATUS)) {
                currentFilter = createStatusFilter(queryParameter);
            }
            else if (parameterName.equals(TYPE)) {
                currentFilter = createTypeFilter(queryParameter);
            }
            else {
                continue;
            }

            filter.addFilter(currentFilter);
        }

        return filter;
    }

    private Filter<SystemPool> createStatusFilter(Map.Entry<String, List<String>> queryParameter) {

        List<String> statuses = queryParameter.getValue();
        // Holds one alternative per listed value, so a value list of "2" and "ACT" yields two
        // ByStatusFilter entries.
        Criteria<SystemPool> oredFilter = new OredCriteria();

        Filter<? super SystemPool> statusFilter = null;
        for (String status : statuses) {

            if (status == null) {
                // A null value contributes the inherited IMPOSSIBLE_FILTER instead of a status
                // filter.
                statusFilter = IMPOSSIBLE_FILTER;
            }
            else {
                try {
                    // Text that Integer.valueOf accepts becomes an ordinal match, so "2" compares
                    // with ordinal 2; " 2" with a space, or "2.0", throws here and is matched by
                    // name below.
                    Integer statusId = Integer.valueOf(status);
                    statusFilter = new ByStatusFilter(statusId, locale);
                }
                catch (NumberFormatException e) {
                    statusFilter = new ByStatusFilter(status, locale);
                }
            }

            oredFilter.addFilter(statusFilter);
        }

        return oredFilter;
    }

    private Filter<SystemPool> createTypeFilter(Map.Entry<String, List<String>> queryParameter) {

        List<String> types = queryParameter.getValue();
        // Mirrors createStatusFilter: each type value becomes one alternative in this
        // OredCriteria.
        Criteria<SystemPool> oredFilter = new OredCriteria();

        Filter<? super SystemPool> typeFilter = null;
        for (String type : types) {

            if (type == null) {
                // A null type value adds IMPOSSIBLE_FILTER.
                typeFilter = IMPOSSIBLE_FILTER;
            }
            else {
                try {
                    // "1" parses and matches ordinal 1, while "VM" does not parse and falls back
                    // to a name match on the type constant.
                    Integer typeId = Integer.valueOf(type);
                    typeFilter = new ByTypeFilter(typeId, locale);
                }
                catch (NumberFormatException e) {
                    typeFilter = new ByTypeFilter(type, locale);
                }
            }

            oredFilter.addFilter(typeFilter);
        }

        return oredFilter;
    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Acme\n" + "Program License Number: L-LHIH-7RRKU8\n" +
               "(C) Copyright Acme Corp. 2010. All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or\n" +
               "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";
    }

}
