/*
 * Decides whether a SystemPool's status matches one requested value. The value is given either as
 * a number compared with the status enum's ordinal or as text matched against the constant's name
 * by a LikeTextFilter. The constructor used fixes the mode, and filters branches on whether
 * statusId was set.
 */
package com.ibm.vmcontrol.ws.em.filters;

import com.ibm.vmcontrol.ws.common.filters.Filter;
import com.ibm.vmcontrol.ws.common.filters.LikeTextFilter;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.SystemPool;

import java.util.Locale;

public class ByStatusFilter implements Filter<SystemPool> {

    /**
     * Set only by the int constructor; when non-null it selects ordinal matching and
     * likeTextFilter stays null.
     */
    private Integer           statusId;

    private String            name;

    private LikeTextFilter    likeTextFilter;

    private Locale            locale;

    public ByStatusFilter(int statusId, Locale local) {
        this.statusId = statusId;
        this.locale = local;
    }

    public ByStatusFilter(String statusName, Locale local) {
        // The text mode keeps the raw name for toString and delegates matching to a LikeTextFilter
        // built with the same locale.
        this.locale = local;
        this.name = statusName;
        likeTextFilter = new LikeTextFilter(statusName, local);
    }

    @Override
    public boolean filters(SystemPool candidate) {

        // A null pool or null status throws with a localized message instead of counting as a
        // non-match.
        if (candidate == null) {
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_SYSPOOL_FILTER", locale));
        }

        if (candidate.getStatus() == null) {
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_SYS_STATUS", locale));
        }

        if (statusId != null) {
            // Integer is unboxed, so this is a numeric comparison: id 2 matches the third declared
            // status constant, and a negative id matches none.
            return statusId == candidate.getStatus().ordinal();
        }

        return likeTextFilter.filters(candidate.getStatus().name());
    }

    @Override
    public String toString() {
        return "(status = " + (name == null ? statusId : name) + ")";
    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Acme\n" + "Program License Number: L-LHIH-7RRKU8\n" +
               "(C) Copyright Acme Corp. 2010. All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or\n" +
               "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";
    }
}
