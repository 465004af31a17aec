/*
 * Stand-in for the host program's com.ibm.usmi.services.manageableendpoint.ManageableEndpointCriteria
 * (not available here): the usual criteria for endpoints. An endpoint is accessible unless its
 * AccessState says NoAccess.
 */
package com.ibm.usmi.services.manageableendpoint;

import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

public final class ManageableEndpointCriteria {

    public static final String ACCESSIBLE_MEP_QUERY_STRING = "AccessState != 'NoAccess'";
    public static final ResourceListCriteria ALL_SERVER_MEPS = new ResourceListCriteria("Server");
    public static final ResourceListCriteria ALL_ACCESSIBLE_SERVER_MEPS =
            new ResourceListCriteria("Server", null, ACCESSIBLE_MEP_QUERY_STRING);
    public static final ResourceListCriteria ALL_ACCESSIBLE_OS_MEPS =
            new ResourceListCriteria("OperatingSystem", null, ACCESSIBLE_MEP_QUERY_STRING);

    private ManageableEndpointCriteria() {
    }

    /** New criteria: the given ones with the filter joined to their query by the operator (AND, OR). */
    public static ResourceListCriteria addAdditionalFilterString(ResourceListCriteria criteria, String filter,
            String operator) {
        String q = criteria.getQueryString();
        String op = "OR".equalsIgnoreCase(operator == null ? "" : operator.trim()) ? " || " : " && ";
        String query = q == null || q.trim().isEmpty() ? filter : "(" + q + ")" + op + "(" + filter + ")";
        ResourceListCriteria c = new ResourceListCriteria(criteria.getResourceType(), criteria.getQueryType(), query);
        c.setResourceFilters(criteria.getResourceFilters());
        return c;
    }
}
