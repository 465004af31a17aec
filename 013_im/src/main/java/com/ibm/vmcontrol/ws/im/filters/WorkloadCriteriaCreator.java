/*
 * Builds a criteria object that tests Workload instances against query parameters, given as a map
 * from parameter name to a list of values. The constructor tells the base creator to ignore three
 * parameter names. forWorkload then starts from the base creator's stateful-element criteria. For
 * each specificationVersion or changedDate entry, it adds one OR group built from that entry's
 * values. The locale is handed to the base and also kept here, so every value filter parses its
 * value with it.
 */
package com.ibm.vmcontrol.ws.im.filters;

import com.ibm.vmcontrol.ws.common.filters.Criteria;
import com.ibm.vmcontrol.ws.common.filters.Filter;
import com.ibm.vmcontrol.ws.common.filters.ManageableElementCriteriaCreator;
import com.ibm.vmcontrol.ws.common.filters.OredCriteria;
import com.ibm.vmcontrol.ws.im.resources.Workload;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Creates a Criteria to compare <code>Workload</code> instances with the given
 * query parameters.
 * 
 */
public class WorkloadCriteriaCreator extends ManageableElementCriteriaCreator {

	/**
	 * Names are compared with equalsIgnoreCase in forWorkload, so "ChangedDate" or "CHANGEDDATE"
	 * also select the date filter.
	 */
	private static final String CHANGED_DATE = "changedDate";
	private static final String SPECIFICATION_VERSION = "specificationVersion";
	private static final String CREATION_DATE = "creationDate";

	/**
	 * Passed to each ByChangedDateFilter and ByVersionFilter built below.
	 */
	private Locale locale;

	/**
	 * Constructs a <code>Workload</code> criteria creator for the given locale.
	 * 
	 * @param locale
	 *            - locale to use when parsing query parameters
	 */
	public WorkloadCriteriaCreator(Locale locale) {
		super(locale);

		// Registered with the base creator as ignored. forWorkload handles specificationVersion
		// and changedDate itself, while creationDate is registered but gets no filter in this
		// class.
		super.ignoreParameter(CHANGED_DATE);
		super.ignoreParameter(SPECIFICATION_VERSION);
		super.ignoreParameter(CREATION_DATE);
		this.locale = locale;
	}

	/**
	 * Returns a Criteria to compare <code>Workload</code> instances with the
	 * given query parameters.
	 * 
	 * @param queryParameters
	 *            - query parameters to use
	 */
	public Criteria<Workload> forWorkload(Map<String, List<String>> queryParameters) {
		// The workload-specific filters are added to this same criteria object rather than to a
		// new one.
		Criteria<Workload> filter = super.forStatefulManageableElement(queryParameters);
		Iterator<Map.Entry<String, List<String>>> queryParametersIterator = queryParameters.entrySet().iterator();

		while (queryParametersIterator.hasNext()) {
			Map.Entry<String, List<String>> queryParameter = queryParametersIterator.next();
			String parameterName = queryParameter.getKey();
			Filter<Workload> currentFilter = null;

			// Example: {"specificationVersion": ["1.0", "2.0"]} adds one OredCriteria holding two
			// version filters, which counts as a single filter of the returned criteria.
			if (parameterName.equalsIgnoreCase(SPECIFICATION_VERSION)) {
				currentFilter = this.createSpecificationVersionFilter(queryParameter);
			} else if (parameterName.equalsIgnoreCase(CHANGED_DATE)) {
				currentFilter = this.createChangedDateFilter(queryParameter);
			} else {
				// Other names, including creationDate and those the base creator handles, add
				// nothing here.
				continue;
			}

			filter.addFilter(currentFilter);
		}

		return filter;
	}

	/**
	 * Each value becomes its own filter inside an OredCriteria, so a match on any listed date is
	 * enough. A null value adds IMPOSSIBLE_FILTER in its place, and an empty list yields an
	 * OredCriteria with no filters.
	 */
	private Filter<Workload> createChangedDateFilter(Map.Entry<String, List<String>> queryParameter) {
		List<String> dates = queryParameter.getValue();
		Criteria<Workload> oredFilter = new OredCriteria<Workload>();
		Filter<? super Workload> changedDateFilter = null;

		for (String date : dates) {
			if (date == null) {
				changedDateFilter = IMPOSSIBLE_FILTER;
			} else {
				changedDateFilter = new ByChangedDateFilter(date, locale);
			}

			oredFilter.addFilter(changedDateFilter);
		}

		return oredFilter;
	}

	/**
	 * Mirrors createChangedDateFilter for versions; for example, ["1.0", null] gives an OR of
	 * ByVersionFilter("1.0") and IMPOSSIBLE_FILTER.
	 */
	private Filter<Workload> createSpecificationVersionFilter(Map.Entry<String, List<String>> queryParameter) {
		List<String> versions = queryParameter.getValue();
		Criteria<Workload> oredFilter = new OredCriteria<Workload>();
		Filter<? super Workload> specificationVersionFilter = null;
		for (String version : versions) {
			if (version == null) {
				specificationVersionFilter = IMPOSSIBLE_FILTER;
			} else {
				specificationVersionFilter = new ByVersionFilter(version, locale);
			}

			oredFilter.addFilter(specificationVersionFilter);
		}

		return oredFilter;
	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
}
