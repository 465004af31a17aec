package com.ibm.vmcontrol.ws.common.filters;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for filter groupings.
 *
 * @param <T> Type of object this criteria contains.
 *
 */
public abstract class Criteria<T> implements Filter<T> {

    /**
     * Insertion order is the order in which subclasses evaluate the filters. The field is
     * protected so that subclasses read it directly.
     */
    protected List<Filter<? super T>> filterList;

    /**
     * Constructor.
     */
    public Criteria(){
        this.filterList = new ArrayList<Filter<? super T>>();
    }

    /**
     * @param filter The filter to add.
     */
    public void addFilter(Filter<? super T> filter){
        // There is no duplicate check; a filter added twice is evaluated twice.
        this.filterList.add(filter);
    }

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp.\nProgram License Number: LICENSE-NUMBER\n(C) Copyright Example Corp. 2009, 2011. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
}
