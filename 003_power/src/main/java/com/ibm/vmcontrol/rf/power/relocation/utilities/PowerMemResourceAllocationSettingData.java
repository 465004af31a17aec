/*
 * Represents a Power memory resource-allocation setting as the IBMP_MemoryRASettingData CIM class.
 * Reading copies CIM properties into same-named declared fields by reflection. Writing runs the
 * reflection the other way: it turns declared fields with non-null values into CIM properties and
 * then appends the properties built by the base class.
 */
package com.ibm.vmcontrol.rf.power.relocation.utilities;

import com.ibm.director.vsm.cim.client.CIMUtils;
import com.ibm.director.vsm.cim.client.CimResourceAllocationSettingData;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

public class PowerMemResourceAllocationSettingData extends CimResourceAllocationSettingData {
	final static private String CIM_SCHEMA_CLASS_NAME = "IBMP_MemoryRASettingData";
	private static final Class<PowerMemResourceAllocationSettingData> THIS_CLASS = PowerMemResourceAllocationSettingData.class;

	@Override
	public String getCimSchemaClassName() {
		return CIM_SCHEMA_CLASS_NAME;
	}

	public PowerMemResourceAllocationSettingData() {
		super();
	}

	/**
	 * The base class reads the instance first; reflection then fills any declared field whose name
	 * matches a property with a non-null value.
	 */
	public PowerMemResourceAllocationSettingData(CIMInstance inst) {
		super(inst);

		// target class
		Class<?> thisClass = THIS_CLASS;

		// get declared fields
		Field[] attrs = thisClass.getDeclaredFields();
		for (Field attr : attrs) {
			// name of field
			String name = attr.getName();

			// get property from cim instance
			Object value = inst.getPropertyValue(name);

			if (null != value) {
				try {
					// A failed assignment is logged, and the loop goes on with the remaining
					// fields.
					attr.set(this, value);
					logger.logv(Level.FINE, "[dbg] name = %s, value = %s",
							attr.getName(), value);

				} catch (IllegalArgumentException ae) {
					logger.severe(ae.getMessage());
				} catch (IllegalAccessException iae) {
					logger.logv(Level.SEVERE,
							"[dbg] field name = %s is not accessable.", attr
									.getName());
					logger.severe(iae.getMessage());
				}
			} // end if
		} // end for
	}

	@Override

	public CIMInstance generateCIMInstance(String nameSpace) {
		// The base instance is built first so that its properties can be appended after this
		// class's own.
		CIMInstance _inst = super.generateCIMInstance(nameSpace);
		CIMProperty[] _props = _inst.getProperties();
		try {
			Class<?> inputClass = THIS_CLASS;

			String outputClassName = CIM_SCHEMA_CLASS_NAME;

			List<CIMProperty> props = new ArrayList<CIMProperty>();
			Field[] attrs = inputClass.getDeclaredFields();

			for (Field attr : attrs) {
				// skip private static final fields
				if ((Modifier.PRIVATE | Modifier.STATIC | Modifier.FINAL) != attr.getModifiers()) {
					// field name of the source field
					String name = attr.getName();

					// value
					Object value = attr.get(this);

					// data type
					Class<?> inputType = attr.getType();
					CIMDataType outputType = CIMUtils.getCIMDataType(inputType);

					// Null fields are left out rather than written as null properties.
					if (null != value) {
						props.add(new CIMProperty(name, outputType, value,
								false, false, null));
					} // end if
				} // end if
			} // end for

			// ensure the embedded cimInstance from super class
			if (_props != null && _props.length != 0)
				for (CIMProperty _p : _props)
					props.add(_p);

			// The output uses this class's schema name, not the base instance's class name, with
			// this class's properties placed before the base ones.
			CIMInstance output = new CIMInstance(new CIMObjectPath(
					outputClassName, nameSpace), props
					.toArray(new CIMProperty[props.size()]));

			return output;
		} // end try
		catch (IllegalAccessException iae) {
			// an inaccessible field yields no instance
		}

		// This is reached only when reading a field raised IllegalAccessException, so callers must
		// handle a null instance.
		return null;
	}

}
