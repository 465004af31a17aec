package com.ibm.vmcontrol.ws.im.filters;

import com.ibm.vmcontrol.ws.common.filters.Criteria;
import com.ibm.vmcontrol.ws.common.filters.Filter;
import com.ibm.vmcontrol.ws.common.filters.ManageableElementCriteriaCreator;
import com.ibm.vmcontrol.ws.common.filters.OredCriteria;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliance;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Constructs a virtual appliance filter from query parameters as indicated in the
 * API.
 */
public class VirtualApplianceCriteriaCreator extends
		ManageableElementCriteriaCreator {

	// query parameter names handled by this creator rather than the superclass
	private static final String CHANGED_DATE = "changedDate";
	private static final String SPECIFICATION_VERSION = "specificationVersion";
	private static final String REVISION = "revision";
	private static final String REVISION_COMMENTS = "revisionComments";
	
	private Locale locale;
	
	/**
	 * Constructs a new criteria creator.
	 * @param locale locale to use to translate response messages
	 */
	public VirtualApplianceCriteriaCreator(Locale locale) {
		// Leaves these four names to this class instead of the superclass's generic handling.
		super(locale);
		super.ignoreParameter(CHANGED_DATE);
		super.ignoreParameter(SPECIFICATION_VERSION);
		super.ignoreParameter(REVISION);
		super.ignoreParameter(REVISION_COMMENTS);
		this.locale = locale;
	}
	
	
	
	/**
	 * Creates a new filter based on the given query parameters. The query parameters
	 * are all the parameters in the query string. However, parameters not specified
	 * in the API will be ignored.
	 * @param queryParameters all parameters specified by the query. This map should
	 *						be provided by the UriInfo object.
	 * @return A new criteria object constructed from the query parameters.
	 */
	public Criteria<VirtualAppliance> forVirtualAppliance(
			Map<String, List<String>> queryParameters) {
				
		// first, take all the common stuff from Managable object
		Criteria<VirtualAppliance> filter = this.forManageableElement(queryParameters);
		
		// then add the filters for the parameters specific to virtual appliances
		for (Iterator<Map.Entry<String,List<String>>> queryParametersIterator =
			queryParameters.entrySet().iterator(); queryParametersIterator.hasNext(); ) {
			
			Map.Entry<String,List<String>> queryParameter = queryParametersIterator.next();
			String parameterName = queryParameter.getKey();
			
			Filter<VirtualAppliance> currentFilter = null;
			// specificationVersion and changedDate match ignoring case. revision and
			// revisionComments match only in this exact case, so "Revision" is skipped here.
			if (parameterName.equalsIgnoreCase(SPECIFICATION_VERSION)) {
				currentFilter = createSpecificationVersionFilter(queryParameter);
			} else if (parameterName.equalsIgnoreCase(CHANGED_DATE)) {
				currentFilter = createChangedDateFilter(queryParameter);
			} else if (parameterName.equals(REVISION)) {
				// Query names map to differently named properties: revision to RevisionVersion,
				// revisionComments to RevisionComment.
				currentFilter = forProperty("RevisionVersion", queryParameter.getValue());
			} else if (parameterName.equals(REVISION_COMMENTS)) {
				currentFilter = forProperty("RevisionComment", queryParameter.getValue());
			} else continue;
	
			filter.addFilter(currentFilter);
		}
		return filter;		
	}
	
	/**
	 * One ByChangedDateFilter per value, ORed together. A null value becomes IMPOSSIBLE_FILTER,
	 * and an empty list gives an OredCriteria with no members.
	 */
	private Filter<VirtualAppliance> createChangedDateFilter(
			Map.Entry<String,List<String>> queryParameter) {
		List<String> dates = queryParameter.getValue();
		Criteria<VirtualAppliance> oredFilter = new OredCriteria<VirtualAppliance>();
		Filter<? super VirtualAppliance> changedDateFilter = null;
		
		for (String date : dates) {
			if (date == null) {
				changedDateFilter = IMPOSSIBLE_FILTER;
			} else {
				changedDateFilter = new ByChangedDateFilter(date, this.locale);
			}
			oredFilter.addFilter(changedDateFilter);
		}
		return oredFilter;
	}
	
	/**
	 * One ByVersionFilter per value, ORed together. A null value becomes IMPOSSIBLE_FILTER, since
	 * ByVersionFilter would throw on a null version.
	 */
	private Filter<VirtualAppliance> createSpecificationVersionFilter(
			Map.Entry<String,List<String>> queryParameter) {
		List<String> versions = queryParameter.getValue();
		Criteria<VirtualAppliance> oredFilter =
			new OredCriteria<VirtualAppliance>();
		Filter<? super VirtualAppliance> specificationVersionFilter = null;
		
		for (String version : versions) {
			if (version == null) {
				specificationVersionFilter = IMPOSSIBLE_FILTER;
			} else {
				specificationVersionFilter = new ByVersionFilter(version, this.locale);
			}
			oredFilter.addFilter(specificationVersionFilter);
		}
		return oredFilter;
	}


	static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\n"
        +
        "Program License Number: L-LHIH-7RRKU8\n"
        +
        "(C) Copyright IBM Corp. 2010. All Rights Reserved.\n"
        +
        "US Government Users Restricted Rights - Use, duplication or\n"
        +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
}

}
