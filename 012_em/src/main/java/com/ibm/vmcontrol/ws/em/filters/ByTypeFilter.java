/*
 * Decides whether a SystemPool's type matches one requested value, given either as a number
 * checked against the type enum's ordinal or as text passed to a LikeTextFilter on the constant's
 * name. The int constructor sets typeId only and the String constructor sets type and
 * likeTextFilter only, so filters chooses its mode by whether typeId is null.
 */
package com.ibm.vmcontrol.ws.em.filters;

import com.ibm.vmcontrol.ws.common.filters.Filter;
import com.ibm.vmcontrol.ws.common.filters.LikeTextFilter;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.SystemPool;

import java.util.Locale;

public class ByTypeFilter implements Filter<SystemPool> {

    /**
     * Non-null only when built from an int; this presence alone picks ordinal comparison.
     */
    private Integer        typeId;

    private String         type;

    private LikeTextFilter likeTextFilter;

    private Locale         locale;

    public ByTypeFilter(int typeId, Locale local) {
        this.typeId = typeId;
        this.locale = local;
    }

    public ByTypeFilter(String typeName, Locale local) {
        this.locale = local;
        this.type = typeName;
        likeTextFilter = new LikeTextFilter(typeName, local);
    }

    @Override
    public boolean filters(SystemPool candidate) {

        // Null input is an error rather than a failed match, reported through a localized message.
        if (candidate == null) {
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_SYSPOOL_FILTER", locale));
        }

        if (candidate.getType() == null) {
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_SYS_TYPE", locale));
        }

        if (typeId != null) {
            // Unboxed numeric compare: typeId 0 matches the first declared type constant.
            return typeId == candidate.getType().ordinal();
        }

        return likeTextFilter.filters(candidate.getType().name());
    }

    @Override
    public String toString() {
        // Prints the text form when one was given, otherwise the numeric id.
        return "(type = " + (type == null ? typeId : type) + ")";
    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Acme\n" + "Program License Number: L-LHIH-7RRKU8\n" +
               "(C) Copyright Acme Corp. 2010. All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or\n" +
               "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";
    }
}
