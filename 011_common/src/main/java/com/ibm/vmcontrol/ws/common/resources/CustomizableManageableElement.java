/*
 * Holds the configurable parameters of a managed element, together with named parameter sets,
 * row-add parameters, a per-parameter category map and a comma-joined table string. Parameters
 * enter through addParameter or the addAllParameters overloads, and only the ParameterList
 * overload also records categories by walking nested lists; getParameterNameWithCategory later
 * uses those categories to build dotted names. parameterList, parameterListWithExtras and
 * getAddRowParameters copy the lists into fresh arrays, and parameterListWithExtras also appends
 * the extra parameters inherited from ManageableElement. The customization link is built lazily
 * from the element URI unless it has been set explicitly.
 */
package com.ibm.vmcontrol.ws.common.resources;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.vmcontrol.ws.common.rest.Link;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manageable element that carries configurable parameters, parameter sets and
 * a customization link.
 */
public class CustomizableManageableElement extends ManageableElement {
	/**
	 * List of configurable parameters.
	 */

	private List<Parameter> parameters;
	/**
	 * Null until getCustomization builds it from the URI or setCustomization supplies one.
	 */
	private Link customization;
	private Map<Parameter, String> parameterCategories;
	/**
	 * Keyed by the name given to addParameterList, so a repeated name replaces the earlier list.
	 */
	private Map<String, ParameterList> parameterSets;
	private List<Parameter> addRowParameters;
	public static final String VIRTUAL_DISK_SIZE = "virtualDiskSize";
	public static final String VIRTUAL_DISK_NAME = "virtualDiskName";
	public static final String VIRTUAL_DISK_CONTAINER = "virtualDiskContainer";
	public static final String VIRTUAL_NETWORK_ID = "vlanId";
	public static final String LOGICAL_NETWORK = "logicalnetwork";
	private String parameterTableString;

	public CustomizableManageableElement() {
		this.parameters = new ArrayList<Parameter>();
		this.addRowParameters = new ArrayList<Parameter>();
		this.parameterCategories = new HashMap<Parameter, String>();
		this.parameterSets = new HashMap<String, ParameterList>();
	}

	/**
	 * setOid(Long) also sets the resource id from oid.toString(), so oid must not be null here.
	 */
	public CustomizableManageableElement(Long oid) {
		super();
		setOid(oid);
		this.parameters = new ArrayList<Parameter>();
		this.addRowParameters = new ArrayList<Parameter>();
		this.parameterCategories = new HashMap<Parameter, String>();
		this.parameterSets = new HashMap<String, ParameterList>();
	}

	public ParameterList parameterList() {
		Parameter[] parameterArray = new Parameter[parameters.size()];
		parameters.toArray(parameterArray);
		return new ParameterList(parameterArray);
	}

	/**
	 * The order follows HashMap iteration, which is unspecified and is not the order of the
	 * addParameterList calls.
	 */
	public ParameterList[] getParameterSet() {
		ParameterList[] array = new ParameterList[parameterSets.size()];
		Collection<ParameterList> values = parameterSets.values();
		values.toArray(array);
		return array;
	}

	public ParameterList getParameterSetByKey(String key) {
		return parameterSets.get(key);
	}

	/**
	 * Returns the parameters followed by the extra parameters as one list.
	 */
	public ParameterList parameterListWithExtras() {

		// With 3 parameters and 2 extras, allParms has 5 slots: the parameters fill 0 to 2 and the
		// extras fill 3 to 4.
		Parameter[] parameterArray = new Parameter[parameters.size()];
		Parameter[] extraParmArray = new Parameter[extraParameters.size()];
		Parameter[] allParms = new Parameter[parameters.size()
				+ extraParameters.size()];
		parameters.toArray(parameterArray);
		extraParameters.toArray(extraParmArray);
		// join parameters
		System.arraycopy(parameterArray, 0, allParms, 0, parameterArray.length);
		System.arraycopy(extraParmArray, 0, allParms, parameterArray.length,
				extraParmArray.length);
		return new ParameterList(allParms);
	}

	public Parameter[] getAddRowParameters() {

		Parameter[] addRowArray = new Parameter[addRowParameters.size()];

		addRowParameters.toArray(addRowArray);

		return addRowArray;
	}

	/**
	 * Returns the value of the first parameter whose property name matches exactly, or null when
	 * none matches.
	 */
	public String getParameterValue(String propertyName) {

		// Retrieve value
		for (Parameter param : parameters) {
			if (param.getPropertyName().equals(propertyName))
				return param.getProperty().getValue();
		}

		// return null
		return null;
	}

	public String getParameterSetValue(int index, String propertyName)
			throws IndexOutOfBoundsException {

		// The index picks from the array that getParameterSet returns, so which set it reaches
		// depends on the map's iteration order.
		if (index > parameterSets.size())
			throw new IndexOutOfBoundsException();

		ParameterList[] plist = getParameterSet();
		ParameterList planModelSet = plist[index];
		Parameter[] planModelSetParms = planModelSet.getParameters();
		for (Parameter param : planModelSetParms) {
			if (param.getPropertyName().equals(propertyName))
				return param.getProperty().getValue();
		}

		// return null
		return null;
	}

	/**
	 * Create the full parameter name, using the category to prefix the name.
	 * 
	 * @param parm
	 * @return String - the fully qualified parameter name
	 */
	public String getParameterNameWithCategory(Parameter parm) {
		// Only parameters added through addAllParameters(ParameterList) have a category; any other
		// parameter, or one with an empty category, gives the bare property name. For example,
		// category Vm.disk with property size gives Vm.disk.size.
		String category = parameterCategories.get(parm);
		if (category != null && category.length() > 0) {
			return category + "." + parm.getProperty().getName();
		} else {
			return parm.getProperty().getName();
		}
	}

	/**
	 * @param parameter
	 */
	public void addParameter(Parameter parameter) {
		this.parameters.add(parameter);
	}

	public void addAllParameters(List<Parameter> parms) {
		this.parameters.addAll(parms);
	}

	public void addAllParameters(ParameterList parms) {
		// The categories are recorded first, using the list's own id as the top category, and then
		// the list's parameters are appended.
		assignParameterCategories(parms.getParameterArray(),
				parms.getNestedParameterLists(), parms.getId());
		Parameter[] array = parms.getParameters();
		List<Parameter> list = new ArrayList<Parameter>();
		for (Parameter param : array) {
			list.add(param);
		}
		addAllParameters(list);
	}

	public void addParameterList(String name, ParameterList list) {
		parameterSets.put(name, list);
	}

	/**
	 * Recursively add Parameters to a collection, storing away the category
	 * name.
	 * 
	 * @param parmList
	 * @param nestedParmLists
	 * @param category
	 */
	private void assignParameterCategories(Parameter[] parmList,
			ParameterList[] nestedParmLists, String category) {

		// if there are parameters assign them to the map
		if (parmList != null) {
			// When a list has parameters, every one of them gets the current category and the
			// list's nested lists are not visited.
			for (int ix = 0; ix < parmList.length; ix++) {
				parameterCategories.put(parmList[ix],
						upCaseOnlyFirstChar(category));
			}
			return;
		}

		// process nested lists to find active & stored cfg categories
		if (nestedParmLists != null) {

			for (int ix = 0; ix < nestedParmLists.length; ix++) {

				ParameterList nextList = nestedParmLists[ix];
				String nextCategory = "";
				// An ACTIVE or STORED list adds no segment and resets the category to empty, so
				// its children start a fresh path. Under category vm, a nested list disk gives
				// vm.disk, which is stored as Vm.disk, while a nested ACTIVE list gives an empty
				// category.
				if (!nextList.getId().equals("ACTIVE")
						&& !nextList.getId().equals("STORED")) {

					nextCategory = category != null && category.length() > 0 ? category
							+ "." + nextList.getId()
							: nextList.getId();
				}
				assignParameterCategories(nextList.getParameterArray(),
						nextList.getNestedParameterLists(), nextCategory);
			}
		}
	}

	private String upCaseOnlyFirstChar(String parmName) {
		if (parmName == null || parmName.equals("")) {
			return "";
		}

		// Only the first character is upper-cased and the rest is lower-cased, so vm.Disk becomes
		// Vm.disk.
		String newName = parmName.substring(0, 1).toUpperCase();
		newName += parmName.length() > 1 ? parmName.substring(1).toLowerCase()
				: "";
		return newName;
	}

	public Link getCustomization() {
		// The link is built once from the current URI and then cached: /servers/12 gives
		// /servers/12/customization, and a later change to the URI is not reflected.
		if (this.customization == null) {
			this.customization = new Link();
			this.customization.setUri(getUri() + "/" + "customization");

		}
		return customization;
	}

	public void setCustomization(String customization) {
		this.customization = new Link();
		this.customization.setUri(customization);
	}

	public void addAddRowParameters(List<Parameter> addRowParmList) {

		addRowParameters.addAll(addRowParmList);
	}

	public String getParameterTableString() {
		return parameterTableString;
	}

	// Appends to the comma separated parameter table string
	public void appendParameterTableString(String parameterTableString) {
		// Appending a and then b gives a,b; a null or empty current value is simply replaced.
		if ((this.parameterTableString != null)
				&& (!this.parameterTableString.isEmpty())) {
			this.parameterTableString = this.parameterTableString
					.concat("," + parameterTableString);
		} else {
			this.parameterTableString = parameterTableString;
		}
	}

	/**
	 * Lists the label and value of each parameter after the base class text.
	 */
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append(super.toString());
		buffer.append("Parameters:\n");
		for (Parameter property : this.parameters) {
			buffer.append("\t- " + property.getLabel() + ": "
					+ property.getProperty().getValue() + "\n");
		}
		buffer.append("\n");
		return buffer.toString();
	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Systems\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Systems 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Systems.\n\n";
	}
}
