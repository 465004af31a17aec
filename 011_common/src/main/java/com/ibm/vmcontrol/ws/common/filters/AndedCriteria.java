package com.ibm.vmcontrol.ws.common.filters;

import java.util.Iterator;

/**
 * Filters are ANDed together.
 *
 * @param <T> Type of object that this filter is checking for.
 */
public class AndedCriteria<T> extends Criteria<T> {

	/**
	 * @param candidate Object to test against the filter item(s).
	 * @return True if the object matches the filter item(s), false otherwise.
	 */
	public boolean filters(T candidate){

		// Starts true, so an empty filter list accepts every candidate.
		boolean result = true;

		Filter<? super T> filter;

		// Stops at the first filter that rejects; later filters are not called for that candidate.
		for (Iterator<Filter<? super T>> iter = filterList.iterator();iter.hasNext() && result;){
			filter = iter.next();

			result = filter.filters(candidate);
		}

		return result;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		if (filterList.isEmpty()){
			return "()";
		}else{
			StringBuilder buff = new StringBuilder("(");

			int i = 0;
			// Leaves i at size-1, so the last filter is appended without a trailing separator,
			// e.g. three filters give "(a && b && c)".
			for (i = 0; i < filterList.size()-1; i++){
				buff.append( filterList.get(i).toString() );
				buff.append(" && ");
			}

			buff.append( filterList.get(i).toString() );
			buff.append(")");

			return buff.toString();
		}

	}
	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp.\nProgram License Number: LICENSE-NUMBER\n(C) Copyright Example Corp. 2009, 2011. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

}
