package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * Spanish bundle. ResourceBundle.getBundle finds it by appending the locale suffix "_es" to the
 * base name, so the class name must stay the base name plus that suffix. CLASS_NAME must match it,
 * or Spanish lookups land on another bundle.
 */
public class VMCPowerMRI_es extends ListResourceBundle {

    /** Class name. */
    public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.power.VMCPowerMRI_es"; 

    /** Copyright statement. */
    public static final String COPYRIGHT =   
        "Material bajo licencia - Propiedad de IBM " +        //$NON-NLS-1$
        "(C) COPYRIGHT 2007, 2008 " +               //$NON-NLS-1$
        "Reservados todos los derechos. " +         //$NON-NLS-1$
        "US Government Users restricted Rights - Use, Duplication or Disclosure " +   //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with IBM Corp.";     //$NON-NLS-1$
    
    /**
     * Externalized message keys.
     */
    public static final String DNZVMP651E = "DNZVMP651E";  //$NON-NLS-1$
    /**
     * Each key constant holds its own name as its value. The lookup compares strings, not
     * constants, so the same string must appear in the French and Italian bundles for a key to
     * resolve in every locale.
     */
    public static final String DNZVMP655I = "DNZVMP655I";  //$NON-NLS-1$
    public static final String DNZVMP656E = "DNZVMP656E";  //$NON-NLS-1$
    public static final String DNZVMP657E = "DNZVMP657E";  //$NON-NLS-1$
    public static final String DNZVMP658E = "DNZVMP658E";  //$NON-NLS-1$
    public static final String DNZVMP661E = "DNZVMP661E";  //$NON-NLS-1$
    
    /**
     * DNZVMP667I=DNZVMP667I Iniciando la reubicación del servidor virtual {0} a {1}.
     */
    public static final String DNZVMP667I = "DNZVMP667I"; //$NON-NLS-1$

    /**
     * DNZVMP669E=DNZVMP669E La reubicación del servidor virtual {0} a {1} ha fallado con un error inesperado.
     */
    public static final String DNZVMP669E = "DNZVMP669E"; //$NON-NLS-1$

    /**
     * DNZVMP670E=DNZVMP670E La reubicación del servidor virtual {0} a {1} ha fallado. {2} 
     */
    public static final String DNZVMP670E = "DNZVMP670E"; //$NON-NLS-1$

    /**
     * DNZVMP671E=DNZVMP671E El servidor virtual {0} no es compatible para la reubicación.
     */
    public static final String DNZVMP671E = "DNZVMP671E"; //$NON-NLS-1$

    /**
     * DNZVMP672E=DNZVMP672E El servidor virtual {0} no es compatible para la reubicación. {1} 
     */
    public static final String DNZVMP672E = "DNZVMP672E"; //$NON-NLS-1$

    /**
     * DNZVMP673I=DNZVMP673I El servidor virtual {0} es compatible para la reubicación.
     */
    public static final String DNZVMP673I = "DNZVMP673I"; //$NON-NLS-1$

    /**
     * DNZVMP674E=DNZVMP674E No hay ningún servidor virtual compatible para reubicar.
     */
    public static final String DNZVMP674E = "DNZVMP674E"; //$NON-NLS-1$

    /**
     * DNZVMP675E=DNZVMP675E El servidor virtual {0} no está encendido y, por tanto, no se puede realizar reubicación dinámica.
     */
    public static final String DNZVMP675E = "DNZVMP675E"; //$NON-NLS-1$

    /**
     * DNZVMP676E=DNZVMP676E El encendido del servidor virtual {0} ha fallado. {1} 
     */
    public static final String DNZVMP676E = "DNZVMP676E"; //$NON-NLS-1$

    /**
     * DNZVMP677E=DNZVMP677E El apagado del servidor virtual {0} ha fallado. {1} 
     */
    public static final String DNZVMP677E = "DNZVMP677E"; //$NON-NLS-1$

	/**
	 * These keys, unlike the DNZVMP ones, have texts with no message ID prefix because they are
	 * plain labels and descriptions. Only the SSP location label takes an argument.
	 */
	public static final String DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL = "DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL"; // //$NON-NLS-1$

	public static final String DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL = "DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL"; // //$NON-NLS-1$

	public static final String CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL = "CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL"; // //$NON-NLS-1$

	public static final String CREATEVS_DISKPOOL_SSP_LOCATION_LABEL = "CREATEVS_DISKPOOL_SSP_LOCATION_LABEL"; // //$NON-NLS-1$

	public static final String CREATEVS_GUI_MPIO_ALGORITHM_DESC = "CREATEVS_GUI_MPIO_ALGORITHM_DESC"; // //$NON-NLS-1$

	public static final String CREATEVS_GUI_MPIO_ALGORITHM_LABEL = "CREATEVS_GUI_MPIO_ALGORITHM_LABEL"; // //$NON-NLS-1$

	public static final String CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER = "CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER"; // //$NON-NLS-1$

	public static final String CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN = "CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN"; // //$NON-NLS-1$

	public static final String CLI_MPIO_ALGORITHM_DESC = "CLI_MPIO_ALGORITHM_DESC"; // //$NON-NLS-1$

	public static final String CREATEVS_MPIO_PATH_PRIORITY = "CREATEVS_MPIO_PATH_PRIORITY"; // //$NON-NLS-1$

	public static final String CLI_MPIO_PATH_PRIORITY_DESC = "CLI_MPIO_PATH_PRIORITY_DESC"; // //$NON-NLS-1$

    /*
     * Spanish Properties
     */
    public Object[][] getContents() {
        // This returns the shared static array, not a copy. ListResourceBundle reads it once, on
        // the first lookup, into its own map. Changes made to the array after that are never seen.
        return CONTENTS;
    }

    /**
     * Every row is a {String key, text} pair. A null key or text makes the bundle throw
     * NullPointerException when it loads, and with a repeated key the later row wins. Each message
     * text starts with its own ID so the ID shows in output. If the text is formatted with
     * java.text.MessageFormat, {0} to {3} are positional arguments. An argument the caller does
     * not pass stays as literal "{n}" text, and extra arguments are ignored.
     */
    private static final Object[][] CONTENTS = 
    {
        {DNZVMP651E, "DNZVMP651E No se puede eliminar la agrupación virtual porque actualmente contiene uno o más hosts."},

        {DNZVMP655I , "DNZVMP655I La tarea de reubicación para reubicar {0} a {1} se ha completado satisfactoriamente."},

        {DNZVMP656E , "DNZVMP656E La tarea de reubicación para reubicar {0} a {1} ha fallado. El código de error es {2}. " +
                "El mensaje de error es {3}."},

        {DNZVMP657E , "DNZVMP657E El estado de la tarea de reubicación es desconocido. El ID de estado es {0}."},

        {DNZVMP658E , "DNZVMP658E Se ha producido un error desconocido durante la tarea de comprobación de reubicación."},

        {DNZVMP661E , "DNZVMP661E Se ha producido un error desconocido durante el intercambio de claves SSH entre dos hosts."},

        {DNZVMP667I , "DNZVMP667I Iniciando la reubicación del servidor virtual {0} a {1}."},

        {DNZVMP669E , "DNZVMP669E La reubicación del servidor virtual {0} a {1} ha fallado con un error inesperado."},

        {DNZVMP670E , "DNZVMP670E La reubicación del servidor virtual {0} a {1} ha fallado. {2} "},

        {DNZVMP671E , "DNZVMP671E El servidor virtual {0} no es compatible para la reubicación."},

        {DNZVMP672E , "DNZVMP672E El servidor virtual {0} no es compatible para la reubicación. {1} "},

        {DNZVMP673I , "DNZVMP673I El servidor virtual {0} es compatible para la reubicación."},

        {DNZVMP674E , "DNZVMP674E No hay ningún servidor virtual compatible para reubicar."},

        {DNZVMP675E , "DNZVMP675E El servidor virtual {0} no está encendido y, por tanto, no se puede realizar " +
                "reubicación dinámica."},

        {DNZVMP676E , "DNZVMP676E El encendido del servidor virtual {0} ha fallado. {1} "},

        {DNZVMP677E , "DNZVMP677E El apagado del servidor virtual {0} ha fallado. {1} "},

		{DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL, "Recuento de vías de acceso de VIOS"},
		{DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL, "Vías de acceso a VIOS"},
		{CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL, "Sistema de almacenamiento"},
		{CREATEVS_DISKPOOL_SSP_LOCATION_LABEL, "SSP {0} "},
		{CREATEVS_GUI_MPIO_ALGORITHM_DESC, "Seleccione el algoritmo que se utilizará para distribuir la entrada/salida en " +
				"todos los servidores de E/S virtuales proporcionando vías de acceso al sistema de almacenamiento SAN."},
		{CREATEVS_GUI_MPIO_ALGORITHM_LABEL, "Algoritmo de control de vía de acceso"},
		{CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER, "Migración tras error"},
		{CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN, "Round robin"},
		{CLI_MPIO_ALGORITHM_DESC, "Determina la metodología en función de la cual se distribuye la entrada/salida entre las " +
				"vías de acceso de los discos virtuales. Los valores permitidos son migración tras error y round_robin."},
		{CREATEVS_MPIO_PATH_PRIORITY, "Prioridad de vía de acceso"},
		{CLI_MPIO_PATH_PRIORITY_DESC, "Establece las prioridades de los servidores de E/S virtuales en el algoritmo de selección de vías de acceso."},

    	
    };
    
}
