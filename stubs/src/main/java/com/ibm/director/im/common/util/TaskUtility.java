/*
 * Stand-in for the host image manager's TaskUtility (not available here): task target helpers.
 */
package com.ibm.director.im.common.util;

import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

public final class TaskUtility {

    /** The filter that leaves out the manageable endpoints the server hides. */
    public static final String HIDDEN_MEP_FILTER = "Hidden != 'true'";

    private TaskUtility() {
    }

    /** Adds the hidden endpoint filter to the criteria's query (null criteria stay null). */
    public static void injectHiddenMepFilter(ResourceListCriteria criteria) {
        if (criteria == null) {
            return;
        }
        String query = criteria.getQueryString();
        criteria.setQueryString(query == null || query.trim().isEmpty() ? HIDDEN_MEP_FILTER : "(" + query + ") && " + HIDDEN_MEP_FILTER);
    }
}
