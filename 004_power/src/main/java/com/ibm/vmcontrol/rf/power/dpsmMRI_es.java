/*
 * Supplies the Spanish texts for a set of inventory and operation messages as a
 * java.util.ListResourceBundle, which ResourceBundle.getBundle can return for a Spanish locale.
 * Public String constants name each key, and CONTENTS pairs each key with its text. getContents
 * hands that table to the base class, which builds its lookup map from it once. Texts hold indexed
 * placeholders such as {0} that a caller fills with arguments, and the same 24 keys appear in the
 * French and Italian bundles below.
 */
package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * ResourceBundle returns this class for the es language. A key not found here is resolved through
 * the bundle's parent chain, and a lookup that no bundle answers throws MissingResourceException.
 */
public class dpsmMRI_es extends ListResourceBundle {
	
	/**
	 * The value is a concatenation of literals, so it is one compile-time constant stored in the
	 * class file. It is not an entry of CONTENTS and cannot be fetched by key.
	 */
	public static final String COPYRIGHT = "Material bajo licencia - Propiedad de IBM " +
    "(C) COPYRIGHT 2007, 2011 Reservados todos los derechos. " +
    "US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
	
	/** The fully qualified name of this resource bundle class. */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.power.dpsmMRI_es";

	/**
	 * Each key constant equals its own name, and each DNZVMP text starts with that same ID.
	 * DPSM999I maps only to its ID followed by a space, with no message text.
	 */
	public static final String DPSM999I = "DPSM999I";
	/**
	 * Key constants are compile-time constants, so code that reads them gets the literal inlined
	 * when it is compiled. Changing a key's value requires recompiling callers, and CONTENTS and
	 * the other locale bundles must be kept in step.
	 */
	public static final String DNZVMP800E = "DNZVMP800E";
	public static final String DNZVMP801E = "DNZVMP801E";
	/**
	 * Its text uses three arguments: {0} is the system, {1} is the error, and {2} is the command.
	 * {1} and {2} are shown inside quotes written as \" in the Java literal.
	 */
	public static final String DNZVMP802E = "DNZVMP802E";
	public static final String DNZVMP803E = "DNZVMP803E";
	public static final String DNZVMP804E = "DNZVMP804E";
	public static final String DNZVMP805E = "DNZVMP805E";
	public static final String DNZVMP806E = "DNZVMP806E";
	public static final String DNZVMP807I = "DNZVMP807I";
	public static final String DNZVMP808E = "DNZVMP808E";
	public static final String DNZVMP809E = "DNZVMP809E";
	public static final String DNZVMP810E = "DNZVMP810E";
	/**
	 * The INVENTORY_ texts carry no message ID prefix, unlike the DNZVMP texts, so a caller gets
	 * only the translated sentence.
	 */
	public static final String INVENTORY_STARTED_CEC= "INVENTORY_STARTED_CEC";
	public static final String INVENTORY_STARTED_LPAR= "INVENTORY_STARTED_LPAR";
	public static final String INVENTORY_STARTED_VIOS= "INVENTORY_STARTED_VIOS";
	public static final String INVENTORY_VIOS_NOT_RUNNING= "INVENTORY_VIOS_NOT_RUNNING";
	public static final String INVENTORY_FULL_SYSTEM_PROFILE= "INVENTORY_FULL_SYSTEM_PROFILE";
	public static final String INVENTORY_COMPARE= "INVENTORY_COMPARE";
	/**
	 * This text takes three arguments. For example, formatting it with MessageFormat and the
	 * arguments 3, "disk" and "sys1" gives "Añadir/actualizar 3 recurso(s) disk relativos al
	 * sistema sys1 a la base de datos."
	 */
	public static final String INVENTORY_ADDING_RESOURCE= "INVENTORY_ADDING_RESOURCE";
	public static final String INVENTORY_REMOVING_RESOURCE= "INVENTORY_REMOVING_RESOURCE";
	public static final String INVENTORY_NO_UPDATE= "INVENTORY_NO_UPDATE";
	public static final String INVENTORY_COMPLETE= "INVENTORY_COMPLETE";
	public static final String INVENTORY_ALREADY_WAITING = "INVENTORY_ALREADY_WAITING";
	public static final String INVENTORY_ALREADY_STARTED = "INVENTORY_ALREADY_STARTED";
	
	/**
	 * Returns the same static CONTENTS array on every call. ListResourceBundle reads it once, on
	 * first lookup, into a hash map. There a null key or value throws NullPointerException and a
	 * repeated key keeps the last entry, so row order does not affect lookups.
	 */
	public Object getContents()[][] {
		return CONTENTS;
	}
	/** The message resources for this bundle. */
	private static final Object CONTENTS [][] = {		
			{DPSM999I, "DPSM999I "},
			{DNZVMP800E, "DNZVMP800E La tarea de recopilación de inventario ha fallado para el sistema {0}."},
			{DNZVMP801E,"DNZVMP801E La operación ha fallado para el sistema {0}. El error, \"{1}\", se ha recibido de Systems Director Management Console o de Flex System Manager. Es posible que el registro de errores contenga información adicional acerca del problema."},
			{DNZVMP802E,"DNZVMP802E La operación ha fallado para el sistema {0}. El error, \"{1}\", se ha recibido de Systems Director Management Console o de Flex System Manager cuando el mandato, \"{2}\", se ha ejecutado. Es posible que el registro de errores contenga información adicional acerca del problema."},
			{DNZVMP803E,"DNZVMP803E La operación no se puede realizar en este momento porque no se ha realizado el descubrimiento de recursos virtuales para el sistema {0}. Realice la tarea Recopilar inventario en el sistema, como se muestra en la vista de servidores virtuales y hosts."},
			{DNZVMP804E,"DNZVMP804E La operación es una tarea no soportada para el sistema {0}. La operación no está soportada cuando Systems Director Management Console o Flex Systems Manager gestionan el sistema."},
			{DNZVMP805E,"DNZVMP805E La medida {0} no está soportada cuando Systems Director Management Console o Flex Systems Manager gestionan el sistema."},
			{DNZVMP806E,"DNZVMP806E La operación no se puede realizar en este momento porque no se ha llevado a cabo el descubrimiento de recursos virtuales para los siguientes sistemas: {0}. Realice la tarea Recopilar inventario para todos estos sistemas."},
			{DNZVMP807I,"DNZVMP807I La operación no podrá configurar los recursos virtuales gestionados por los siguientes sistemas: {0}. Si se necesita la configuración de recursos virtuales en estos sistemas, lleve a cabo la tarea Recopilar inventario en ellos."},
			{DNZVMP808E,"DNZVMP808E La operación no ha podido realizarse porque el servidor virtual {0} ya no existe en el sistema host."},
		    {DNZVMP809E,"DNZVMP809E La operación no ha podido completarse porque el servidor virtual {0} no tiene un perfil asociado."},
	    	{DNZVMP810E,"DNZVMP810E La operación no puede completarse porque el host {0} no puede recuperar las propiedades de dispositivo de paginación del host. El resultado es nulo o de longitud cero."},
		    {INVENTORY_STARTED_CEC,"Recopilación de datos iniciada para cec {0}."},
		    {INVENTORY_STARTED_LPAR,"Recopilación de datos iniciada para lpar {0}."},
		    {INVENTORY_STARTED_VIOS,"Recopilación de datos iniciada para vios {0}."},
		    {INVENTORY_VIOS_NOT_RUNNING,"VIOS {0} se encuentra en el estado {1}. Sólo se pueden recopilar los recursos E/S cuando VIOS se encuentra en estado de ejecución."},
		    {INVENTORY_FULL_SYSTEM_PROFILE,"Perfil completo del sistema usado por lpar {0}. Los datos de memoria, procesador, red y almacenamiento no se recopilarán."},
		    {INVENTORY_COMPARE,"Comparación de la recopilación de datos con la base de datos existente de {0}."},
		    {INVENTORY_ADDING_RESOURCE,"Añadir/actualizar {0} recurso(s) {1} relativos al sistema {2} a la base de datos."},
		    {INVENTORY_REMOVING_RESOURCE,"Eliminar {0} recurso(s) {1} relativos al sistema {2} de la base de datos."},
		    {INVENTORY_NO_UPDATE,"No se han realizado actualizaciones en ningún recurso relativo al sistema {0} desde su inventario anterior."},
		    {INVENTORY_COMPLETE,"Se han completado todas las tareas de inventario para {0}."},
		    {INVENTORY_ALREADY_WAITING,"El inventario está esperando actualmente su ejecución para el sistema {0}. La nueva tarea de inventario se está cancelando."},
		    {INVENTORY_ALREADY_STARTED,"El inventario se está ejecutando actualmente para el sistema {0}. La nueva tarea de inventario se está cancelando."}
		    
	};
}
