package com.ibm.vmcontrol.ws.vsm.utils;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns customized parameters into the resource instances that a task's packed parameters carry.
 */
public class ResourceInstanceUtil {

	/**
	 * One resource instance for each resource that the parameters name, holding the property of each
	 * of its parameters. A parameter that names no resource belongs to a resource of empty id. The cells of a
	 * table's chosen rows name their resources (e.g. the edit host's memory rows, a partition's allocation).
	 */
	public ResourceList generateResourceListFromParameterObjects(List<Parameter> parameters) {
		ResourceList resourceList = new ResourceList("");
		List<Parameter> all = new ArrayList<Parameter>(parameters);
		for (int i = 0; i < all.size(); i++) {
			Parameter parameter = all.get(i);
			if (parameter instanceof ParameterTable && ((ParameterTable) parameter).getValues() != null) {
				for (ParameterList row : ((ParameterTable) parameter).getValues().getNestedParameterLists()) {
					all.addAll(Arrays.asList(row.getParameters()));
				}
			}
			if (parameter == null || parameter.getProperty() == null || parameter.getProperty().getValueObject() == null) {
				continue;
			}
			String id = parameter.getResourceId() == null ? "" : parameter.getResourceId();
			ResourceInstance instance = resourceList.getResourceInstance(id);
			if (instance == null) {
				instance = new ResourceInstance(parameter.getResourceInstanceName(), id,
						parameter.getResourceInstanceType());
				resourceList.addResourceInstance(instance);
			}
			instance.setProperty(parameter.getProperty());
		}
		return resourceList;
	}
}
