/*
 * Memory resource allocation setting data, mapped to and from CIM instances by reflection over the
 * fields this class itself declares. The CIM-instance constructor lets the base read the instance,
 * then copies each property whose name equals a declared field into that field.
 * generateCIMInstance takes the base class's generated instance, puts qualifying declared fields
 * ahead of its properties, and rebuilds the result under the IBMP_MemoryRASettingData class path
 * in the given namespace. PowerCIMUtils.createMemResourceAllocationSettingData creates it with the
 * no-argument constructor.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities;

import com.ibm.director.vmc.cim.client.CIMUtils;
import com.ibm.director.vmc.cim.client.CimResourceAllocationSettingData;
import com.ibm.director.vsm.services.logging.CommonLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

/**
 * This class extends the CimResourceAllocationSettingData class to add functionalities
 * that are unique to the Power implementation of this class.
 */
public class PowerMemResourceAllocationSettingData extends CimResourceAllocationSettingData {

    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    private static String CLASSNAME = PowerMemResourceAllocationSettingData.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    private static final String CIM_SCHEMA_CLASS_NAME = "IBMP_MemoryRASettingData";

    private static final Class<PowerMemResourceAllocationSettingData> THIS_CLASS = PowerMemResourceAllocationSettingData.class;

    public PowerMemResourceAllocationSettingData(){
    	// This is intentionally left blank
    }

    
    public PowerMemResourceAllocationSettingData(CIMInstance inst) {
        super(inst);
        Class<PowerMemResourceAllocationSettingData> thisClass = THIS_CLASS;
        // getDeclaredFields covers only fields declared here, not inherited ones, so base fields
        // are filled only by super(inst).
        Field[] attrs = thisClass.getDeclaredFields();
        for (Field attr : attrs) {
            String name = attr.getName();
            Object value = inst.getPropertyValue(name);
            // A field is written only when the instance has a property with exactly the same name
            // and a non-null value; a missing property leaves the field as it was.
            if (value != null) {
                try {
                    attr.set(this, value);
                    if (logger.isLoggable(Level.FINE)) {
                        logger.logp(Level.FINE, CLASSNAME, "PowerMemResourceAllocationSettingData",
                                    "[dbg] name = " + name + ", value = " + value);
                    }
                } catch (IllegalArgumentException e) {
                    // A value of the wrong type is logged and skipped, and the loop goes on, so
                    // one bad property does not abort construction.
                    logger.severe(e.getMessage());
                } catch (IllegalAccessException e) {
                    // Access failures are logged only when SEVERE is loggable, and they are never
                    // rethrown.
                    if(logger.isLoggable(Level.SEVERE)){
                        logger.logp(Level.SEVERE, CLASSNAME, "PowerMemResourceAllocationSettingData",
                                    "[dbg] field name = " + name + " is not accessable.");
                        logger.severe(e.getMessage());
                    }
                }
            }
        }
    }

    
    public String getCimSchemaClassName() {
        return CIM_SCHEMA_CLASS_NAME;
    }
    
    @Override
    public CIMInstance generateCIMInstance(String nameSpace) {
        // The base builds its own instance first; its properties are appended after this class's
        // fields, and its object path is replaced by the Power class name.
        CIMInstance _inst = super.generateCIMInstance(nameSpace);
        CIMProperty[] _props = _inst.getProperties();
        try {
            Class<PowerMemResourceAllocationSettingData> inputClass = THIS_CLASS;
            String outputClassName = PowerMemResourceAllocationSettingData.CIM_SCHEMA_CLASS_NAME;
            List<CIMProperty> props = new ArrayList<CIMProperty>();
            Field[] attrs = inputClass.getDeclaredFields();
            for (Field attr : attrs) {
                int modifiers = attr.getModifiers();
                // Only non-static, non-final, non-private fields become CIM properties
                if ((modifiers & (Modifier.STATIC | Modifier.FINAL | Modifier.PRIVATE)) == 0) {
                    String name = attr.getName();
                    Object value = attr.get(this);
                    Class<?> inputType = attr.getType();
                    CIMDataType outputType = CIMUtils.getCIMDataType(inputType);
                    // Null-valued fields are left out rather than becoming null properties. Every
                    // field declared in this class is static or private, so none passes the
                    // modifier test and the output holds just the base properties.
                    if (value != null) {
                        props.add(new CIMProperty(name, outputType, value, false, false, null));
                    }
                }
            }
            // A null or empty base property array adds nothing.
            if (_props != null) {
                if (_props.length != 0) {
                    for (CIMProperty _p: _props) {
                        props.add(_p);
                    }
                }
            }
            // For example, base properties A and B give an IBMP_MemoryRASettingData instance in
            // nameSpace holding A and then B.
            CIMInstance output = new CIMInstance(new CIMObjectPath(outputClassName, nameSpace),
                props.toArray(new CIMProperty[props.size()]));
            return output;
        } catch (IllegalAccessException e) {
            // Returns null rather than throwing when a field cannot be read, so callers must check
            // the result.
            return null;
        }
    }
}
