package com.ibm.vmcontrol.ws.common.resources;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.core.WSContext;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.rest.Link;
import com.ibm.vmcontrol.ws.common.rest.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <code>ManageableElement</code> object which represents a managed element.
 */
public class ManageableElement extends Resource {

	/**
	 * One logger is shared by this class and its subclasses.
	 */
	protected static final Logger logger = Activator.getLogger();
	private Long oid;
	private String name;
	private String description;
	private List<Property> properties = new ArrayList<Property>();
	private WSContext operationContext;
	private Link powerManagement = new Link();

	/**
	 * Protected so that subclasses can join these to their own parameters, as
	 * parameterListWithExtras does.
	 */
	protected List<com.ibm.director.vsm.common.capabilities.Parameter> extraParameters = new ArrayList<com.ibm.director.vsm.common.capabilities.Parameter>();

	/**
	 * Retrieve the name associated with this element.
	 * 
	 * @return The name of the element.
	 */
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Retrieve the oid associated with this element.
	 * 
	 * @return The oid of the element.
	 */
	public Long getOid() {
		return this.oid;
	}

	/**
	 * Keeps the resource id in step with the oid. A null oid throws NullPointerException.
	 */
	public void setOid(Long oid) {
		this.oid = oid;
		this.setResourceId(oid.toString());
	}

	/**
	 * Parses the given oid; an unparsable value is logged and ignored.
	 */
	public void setOid(String oidStr) {

		// Null input leaves the oid unchanged and logs nothing.
		if (oidStr == null)
			return;

		try {
			Long oid = Long.parseLong(oidStr);
			this.setOid(oid);
		} catch (NumberFormatException e) {
			// The warning names the element only when a name is already set, so setting the name
			// before the oid gives the more specific message.
			if (this.getName() != null) {
				if (logger.isLoggable(Level.WARNING)) {
					logger.warning(LocalizedStringFetcher.getString(
							"ERR_BAD_SERVER_OID",
							Locale.US,
							new Object[] { oidStr, this.getName() }));
				}
			} else {
				if (logger.isLoggable(Level.WARNING)) {
					logger.warning(LocalizedStringFetcher.getString(
							"ERR_BAD_SERVER_OID2", Locale.US, new Object[] { oidStr }));

				}
			}
		}
	}

	/**
	 * Retrieve the description associated with this element.
	 * 
	 * @return The description of the element.
	 */
	public String getDescription() {

		// Falls back to the "Description" property and caches the result. A null result is looked
		// up again on the next call.
		if (description == null) {
			description = this.getPropertyValue("Description");
		}

		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Search the list of cached properties for a property with a matching name.
	 * If the property exists, its value is returned.
	 * 
	 * @return value of the matching property, null if unable to match
	 */
	public String getPropertyValue(String propertyName) {
		// Null entries are skipped and the first name match, ignoring case, wins. A null
		// propertyName throws NullPointerException when a non-null entry is reached.
		for (Property property : properties) {
			if (property != null
					&& property.getName().equalsIgnoreCase(
							propertyName.toLowerCase(Locale.US))) {
				return property.getValue();
			}
		}
		return null;
	}

	/**
	 * Adds a new property to the collection of properties for this element.
	 * 
	 * @param property
	 *            The property to add to the collection.
	 */
	public void addProperty(Property property) {
		this.properties.add(property);
	}

	/**
	 * Adds the property collection provided to this element.
	 * 
	 * @param properties
	 *            The collection of properties to be added to this element.
	 */
	public void addAllProperties(List<Property> properties) {
		this.properties.addAll(properties);
	}

	/**
	 * Adds the property collection provided to this element.
	 * 
	 * @param properties
	 *            The collection of properties to be added to this element.
	 */

	public void addAllProperties(Property[] properties) {
		for (Property prop : properties)
			this.properties.add(prop);
	}

	/*
	 * Create a new Operation Context.
	 */
	public WSContext newOperationContext(Locale locale) {

		// Replaces any existing context; the new context is also returned.
		this.operationContext = new WSContext(locale);
		return this.operationContext;
	}

	/**
	 * @return Returns the operationContext.
	 */
	public WSContext getOperationContext() {
		return operationContext;
	}

	/**
	 * @param operationContext
	 *            The operationContext to set.
	 */
	public void setOperationContext(WSContext operationContext) {
		this.operationContext = operationContext;
	}

	public Link getPowerManagement() {
		return powerManagement;
	}

	public void setPowerManagement(String powerManagementUri) {
		powerManagement.setUri(powerManagementUri);
	}

	@Override
	public String getResourceId() {
		return getOid() == null ? "" : getOid().toString();
	}

	/*
	 * Add Parameter to Extra Parameters, replace if the id is the same.
	 */

	public void addExtraParameterWithReplace(
			com.ibm.director.vsm.common.capabilities.Parameter parameter) {

		// A null parameter is logged and never added.
		if (parameter != null) {

			for (com.ibm.director.vsm.common.capabilities.Parameter param : extraParameters) {

				if (logger.isLoggable(Level.FINE)) {
					logger.fine("Description : " + parameter.getDescription()
							+ " , Id : " + parameter.getId() + " , Label : "
							+ parameter.getLabel());
				}
				if (param == null) {
					if (logger.isLoggable(Level.WARNING)) {
						logger.warning("param is null");
					}
					continue;
				}
				// At most one entry with the same id is removed, so the replacement moves to the
				// end of the list. Removing inside the for-each is tolerated only because the loop
				// breaks right away.
				if (parameter.getId() == param.getId()) {
					extraParameters.remove(param);
					break;
				}
			}

			extraParameters.add(parameter);

		} else {
			if (logger.isLoggable(Level.WARNING)) {
				logger.warning("parameter is null");
			}
		}

	}

	public void addExtraParameter(String name, String label, int id,
			String value) {
		if(RequestVersion.isGreaterOrEqual("6.2.0.0")){
			ParameterText parm = new ParameterText(id, label, null);
			parm.setValue(value);
			parm.setPropertyName(name);
			addExtraParameterWithReplace(parm);
		}

	}

	/**
	 * Adds the element's own properties to its extra parameters; elements that have some override it.
	 */
	public void addExtraParameters() {
	}

	// return extra parameters as a parameter list
	public ParameterList getExtraParameterList() {

		Parameter[] parameterArray = new Parameter[extraParameters.size()];
		extraParameters.toArray(parameterArray);

		return new ParameterList(parameterArray);

	}

	/**
	 * Equal by oid, or by name when there is no oid; an element with neither
	 * equals only itself.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (obj instanceof ManageableElement) {
			ManageableElement server = (ManageableElement) obj;
			if (this.getOid() == null && this.getName() == null) {
				return false;
			}
			// The oid takes precedence; names are compared only when this element has no oid.
			if (this.getOid() != null) {
				return this.getOid().equals(server.getOid());
			}
			if (this.getName() != null) {
				return this.getName().equals(server.getName());
			}

		}
		return false;
	}

	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append(this.getName() + ":" + this.getOid() + ":"
				+ this.getClass().getName() + "\n");
		buffer.append("Properties:\n");
		for (Property property : this.properties) {
			buffer.append("\t- " + property.getName() + ": "
					+ property.getValue() + "\n");
		}
		buffer.append("\n");
		return buffer.toString();
	}

	/**
	 * Only the oid feeds the hash, and a null oid throws NullPointerException.
	 */
	public int hashCode() {
		return this.getOid().hashCode();
	}

	/**
	 * Returns null instead of throwing for unparsable text. Long.parseLong also rejects null with
	 * NumberFormatException, so null input gives null too.
	 */
	static public Long toOid(String oidStr) {
		try {
			long oidLong = Long.parseLong(oidStr);
			return oidLong;
		} catch (NumberFormatException e) {
			if (logger.isLoggable(Level.WARNING)) {
				logger.warning(e.getMessage());
			}
			return null;
		}
	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Systems\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Systems 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Systems.\n\n";
	}
}
