/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.collection.ResourceFilterClause (not
 * available here): resource filters joined as a union or an intersection.
 */
package com.ibm.sysmgmt.resource.collection;

import java.util.ArrayList;
import java.util.List;

public class ResourceFilterClause implements java.io.Serializable {

    public static final String UNION = "UNION";
    public static final String INTERSECTION = "INTERSECTION";

    private final String clauseType;
    private final List<ResourceFilter> filters = new ArrayList<>();
    private final List<ResourceFilterClause> clauses = new ArrayList<>();

    public ResourceFilterClause(String clauseType) {
        this.clauseType = clauseType;
    }

    public void addResourceFilter(ResourceFilter filter) {
        filters.add(filter);
    }

    public void addResourceFilterClause(ResourceFilterClause clause) {
        clauses.add(clause);
    }

    boolean matches(ResourceInstance r, Relations relations) {
        boolean union = UNION.equalsIgnoreCase(clauseType);
        boolean any = false;
        for (ResourceFilter f : filters) {
            boolean m = f.matches(r, relations);
            if (union && m) {
                return true;
            }
            if (!union && !m) {
                return false;
            }
            any = true;
        }
        for (ResourceFilterClause c : clauses) {
            boolean m = c.matches(r, relations);
            if (union && m) {
                return true;
            }
            if (!union && !m) {
                return false;
            }
            any = true;
        }
        return !union || !any;
    }
}
