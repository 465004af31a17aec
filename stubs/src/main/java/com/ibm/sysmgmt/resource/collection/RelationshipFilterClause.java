/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.collection.RelationshipFilterClause (not
 * available here): relationship filters joined as a union or an intersection.
 */
package com.ibm.sysmgmt.resource.collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RelationshipFilterClause implements java.io.Serializable {

    public static final String UNION = "UNION";
    public static final String INTERSECTION = "INTERSECTION";

    private final String clauseType;
    private final List<RelationshipFilter> filters = new ArrayList<>();
    private final List<RelationshipFilterClause> clauses = new ArrayList<>();

    public RelationshipFilterClause(String clauseType) {
        this.clauseType = clauseType;
    }

    public void addRelationshipFilter(RelationshipFilter filter) {
        filters.add(filter);
    }

    public void setRelationshipFilters(RelationshipFilter[] relationshipFilters) {
        filters.clear();
        filters.addAll(Arrays.asList(relationshipFilters));
    }

    public void addRelationshipFilterClause(RelationshipFilterClause clause) {
        clauses.add(clause);
    }

    boolean matches(ResourceInstance r, Relations relations) {
        boolean union = UNION.equalsIgnoreCase(clauseType);
        boolean any = false;
        for (RelationshipFilter f : filters) {
            boolean m = f.matchesResource(r, relations);
            if (union && m) {
                return true;
            }
            if (!union && !m) {
                return false;
            }
            any = true;
        }
        for (RelationshipFilterClause c : clauses) {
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
