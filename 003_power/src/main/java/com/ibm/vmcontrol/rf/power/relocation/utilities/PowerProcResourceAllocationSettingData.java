/*
 * Maps a CIM processor resource-allocation setting between its CIMInstance form and this object.
 * The constructor lets the base class read the instance, then copies any property whose name
 * matches a field declared here. generateCIMInstance goes the other way: it asks the base class
 * for its instance, adds properties for this class's own fields, and re-wraps them all under the
 * IBMP_ProcessorRASettingData class name in the requested namespace.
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

public class PowerProcResourceAllocationSettingData extends
		CimResourceAllocationSettingData {
	private static final String CIM_SCHEMA_CLASS_NAME = "IBMP_ProcessorRASettingData";
	private static final Class<PowerProcResourceAllocationSettingData> THIS_CLASS = PowerProcResourceAllocationSettingData.class;

	public PowerProcResourceAllocationSettingData() {
	}

	public PowerProcResourceAllocationSettingData(CIMInstance inst) {
		super(inst);
		Class<PowerProcResourceAllocationSettingData> thisClass = THIS_CLASS;
		// Reflection sees only fields declared in this class; inherited state is left to
		// super(inst).
		Field[] attrs = thisClass.getDeclaredFields();
		for (Field attr : attrs) {
			String name = attr.getName();
			Object value = inst.getPropertyValue(name);
			if (value == null) {
				continue;
			}
			try {
				// A static final field makes set throw IllegalAccessException; that and a type
				// mismatch are logged, and the loop moves on to the next field.
				attr.set(this, value);
				logger.logv(Level.FINE,"[dbg] name = %s, value = %s", new Object[]{attr.getName(), value});
			} catch (IllegalArgumentException e) {
				logger.severe(e.getMessage());
			} catch (IllegalAccessException e) {
				logger.logv(Level.SEVERE,
						"[dbg] field name = %s is not accessable.",
						new Object[]{attr.getName()});
				
				logger.severe(e.getMessage());
			}
		}
	}

	public String getCimSchemaClassName() {
		return CIM_SCHEMA_CLASS_NAME;
	}

	@Override
	public CIMInstance generateCIMInstance(String nameSpace) {
		CIMInstance _inst = super.generateCIMInstance(nameSpace);
		CIMProperty[] _props = _inst.getProperties();
		CIMInstance output = null;
		try {
			Class<PowerProcResourceAllocationSettingData> inputClass = THIS_CLASS;
			String outputClassName = CIM_SCHEMA_CLASS_NAME;
			List<CIMProperty> props = new ArrayList<CIMProperty>();

			Field[] attrs = inputClass.getDeclaredFields();
			for (Field attr : attrs) {
				// skip the private static final constants of this class
				if ((Modifier.PRIVATE | Modifier.STATIC | Modifier.FINAL) != attr.getModifiers()) {
					// The test compares the whole modifier set, so only fields that are exactly
					// private static final are skipped; any other combination becomes a property
					// if its value is non-null.
					String name = attr.getName();
					Object value = attr.get(this);
					Class<?> inputType = attr.getType();
					CIMDataType outputType = CIMUtils.getCIMDataType(inputType);
					if (value != null) {
						props.add(new CIMProperty(name, outputType, value,
								false, false, null));
					}
				}
			}
			// now that we've created CIMProperties for all the attributes on
			// the derived class, we need to add on all properties from the
			// base class, unless of course there are none.
			if (_props != null && _props.length != 0) {
				// Base properties are appended after this class's own, so the derived ones come
				// first in the array.
				for (CIMProperty _p : _props) {
					props.add(_p);
				}
			}

			output = new CIMInstance(new CIMObjectPath(outputClassName,
					nameSpace), props
					.toArray(new CIMProperty[props.size()]));

		} catch (IllegalAccessException e) {
			return null;
		}
		return output;
	}

}
