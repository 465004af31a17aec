/*
 * Supplies German text for the power, relocation, disk-path and MPIO keys, as a ListResourceBundle
 * that ResourceBundle.getBundle selects for German locales. Lookups go through getContents, which
 * hands ListResourceBundle the static CONTENTS table once to build its map. Key constants equal
 * their own names and match the keys of the base class VMCPowerMRI. A key absent from this table
 * is searched for in the parent bundle. For example, DNZVMP700E has no row here, so a German
 * lookup of it returns the base class's English text.
 */
package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

public class VMCPowerMRI_de extends ListResourceBundle {

	/**
	 * This German notice is a plain static field, not a bundle entry, so no lookup returns it.
	 */
	public final static String COPYRIGHT = "Lizenziertes Material - Eigentum der Example Systems, "
			+ "(C) COPYRIGHT 2007, 2008. Alle Rechte vorbehalten. "
			+ "US Government Users restricted Rights - Use, Duplication or"
			+ " Disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Systems Inc.";

	/**
	 * Holds the fully qualified name of this locale variant, the base name plus the _de suffix.
	 */
	public final static String CLASS_NAME = "com.ibm.vmcontrol.rf.power.VMCPowerMRI_de";

	/**
	 * Message keys. As in the base class, every stored text begins with the key and a space, so
	 * German output keeps the same identifier as the English output.
	 */
	public static final String DNZVMP651E = "DNZVMP651E";

	public static final String DNZVMP655I = "DNZVMP655I";

	public static final String DNZVMP656E = "DNZVMP656E";
	
	public static final String DNZVMP657E = "DNZVMP657E";

	public static final String DNZVMP658E = "DNZVMP658E";
	
	public static final String DNZVMP661E = "DNZVMP661E";

	public static final String DNZVMP667I = "DNZVMP667I";

	public static final String DNZVMP669E = "DNZVMP669E";

	public static final String DNZVMP670E = "DNZVMP670E";

	public static final String DNZVMP671E = "DNZVMP671E";

	public static final String DNZVMP672E = "DNZVMP672E";

	public static final String DNZVMP673I = "DNZVMP673I";

	public static final String DNZVMP674E = "DNZVMP674E";
	
	public static final String DNZVMP675E = "DNZVMP675E";

	public static final String DNZVMP676E = "DNZVMP676E";
	
	/**
	 * This is the last message key declared here. Its {1} receives detail text appended after the
	 * German sentence: with ("vs1", "Zeitlimit") it formats to "DNZVMP677E Das Ausschalten des
	 * virtuellen Servers vs1 ist fehlgeschlagen. Zeitlimit ".
	 */
	public static final String DNZVMP677E = "DNZVMP677E";

	/**
	 * Label keys without the identifier prefix. "SSP {0} " keeps the same pattern as the base
	 * text, so "poolA" formats to "SSP poolA " in both languages.
	 */
	public static final String DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL = "DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL";
	public static final String DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL = "DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL";
	public static final String CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL = "CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL";
	public static final String CREATEVS_DISKPOOL_SSP_LOCATION_LABEL = "CREATEVS_DISKPOOL_SSP_LOCATION_LABEL";
	
	/**
	 * The round-robin choice is shown as "Umlauf", but the CLI description still names the literal
	 * option word round_robin in parentheses, so the accepted value stays the same across
	 * languages.
	 */
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_DESC = "CREATEVS_GUI_MPIO_ALGORITHM_DESC";
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_LABEL = "CREATEVS_GUI_MPIO_ALGORITHM_LABEL";
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER = "CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER";
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN = "CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN";
	public static final String CLI_MPIO_ALGORITHM_DESC = "CLI_MPIO_ALGORITHM_DESC";
	public static final String CREATEVS_MPIO_PATH_PRIORITY = "CREATEVS_MPIO_PATH_PRIORITY";
	public static final String CLI_MPIO_PATH_PRIORITY_DESC = "CLI_MPIO_PATH_PRIORITY_DESC";


	/**
	 * Returns the same static array on each call. A null key or value in a row makes
	 * ListResourceBundle throw NullPointerException when it loads the array.
	 */
	public Object[][] getContents() {
		return CONTENTS;
	}
	
	
	/**
	 * Rows are {key, value}, with MessageFormat placeholders. For example, DNZVMP655I with ("vs1",
	 * "hostB") gives "DNZVMP655I Die Task zum Verlagern von vs1 nach hostB wurde erfolgreich
	 * abgeschlossen." Literal umlauts such as ä and Ü come out correctly only if the compiler
	 * reads this source in the encoding it was saved in.
	 */
	private static final Object[][] CONTENTS =
	{
		{DNZVMP651E,""+DNZVMP651E+" Die virtuelle Farm kann nicht entfernt werden, da sie zurzeit mindestens einen Host enthält."},
		{DNZVMP655I,""+DNZVMP655I+" Die Task zum Verlagern von {0} nach {1} wurde erfolgreich abgeschlossen."},
		{DNZVMP656E,""+DNZVMP656E+" Die Task zum Verlagern von {0} nach {1} ist fehlgeschlagen. Der Fehlercode ist {2}. Die Fehlernachricht lautet: {3}."},
		{DNZVMP657E,""+DNZVMP657E+" Der Status der Task Verlagerung ist unbekannt. Die Status-ID ist {0}."},
		{DNZVMP658E,""+DNZVMP658E+" Bei der Task zum Überprüfen der Verlagerung ist ein unbekannter Fehler aufgetreten."},
		{DNZVMP661E,""+DNZVMP661E+" Beim Austausch von SSH-Schlüsseln zwischen zwei Hosts ist ein unbekannter Fehler aufgetreten."},
		{DNZVMP667I,""+DNZVMP667I+" Die Verlagerung des virtuellen Servers {0} nach {1} wird gestartet."},
		{DNZVMP669E,""+DNZVMP669E+" Die Verlagerung des virtuellen Servers {0} nach {1} ist mit einem unerwarteten Fehler fehlgeschlagen."},
		{DNZVMP670E, ""+DNZVMP670E+" Die Verlagerung des virtuellen Servers {0} nach {1} ist fehlgeschlagen. {2} " },
		{DNZVMP671E, ""+DNZVMP671E+" Der virtuelle Server {0} ist für eine Verlagerung nicht kompatibel."},
		{DNZVMP672E,""+DNZVMP672E+" Der virtuelle Server {0} ist für eine Verlagerung nicht kompatibel. {1} "},
		{DNZVMP673I, ""+DNZVMP673I+" Der virtuelle Server {0} ist für eine Verlagerung kompatibel."},
		{DNZVMP674E, ""+DNZVMP674E+" Kein virtueller Server ist für eine Verlagerung kompatibel."},
		{DNZVMP675E, ""+DNZVMP675E+" Der virtuelle Server {0} ist nicht eingeschaltet, daher kann keine Live-Verlagerung ausgeführt werden."},
		{DNZVMP676E, ""+DNZVMP676E+" Das Einschalten des virtuellen Servers {0} ist fehlgeschlagen. {1} "},
		{DNZVMP677E,""+DNZVMP677E+" Das Ausschalten des virtuellen Servers {0} ist fehlgeschlagen. {1} "},
		{DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL,"Anzahl VIOS-Pfade"},
		{DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL,"Pfade zum VIOS"},
		{CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL, "Speichersystem"},
		{CREATEVS_DISKPOOL_SSP_LOCATION_LABEL, "SSP {0} "},
		{CREATEVS_GUI_MPIO_ALGORITHM_DESC, "Wählen Sie den Algorithmus aus, der für das Verteilen der Ein-/Ausgabe an die virtuellen E/A-Server verwendet werden soll, und geben Sie die Pfade zum SAN-Speichersystem an."},
		{CREATEVS_GUI_MPIO_ALGORITHM_LABEL, "Pfadsteuerungsalgorithmus"},
		{CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER, "Failover"},
		{CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN, "Umlauf"},
		{CLI_MPIO_ALGORITHM_DESC, "Bestimmt die Methodik, nach der die Ein-/Ausgabe an die Pfade für die virtuellen Platten verteilt wird. Zulässige Werte sind Failover und Umlauf (round_robin)."},
		{CREATEVS_MPIO_PATH_PRIORITY, "Pfadpriorität"},
		{CLI_MPIO_PATH_PRIORITY_DESC, "Legt die Prioritäten der virtuellen E/A-Server im Pfadauswahlalgorithmus fest."}
	};
}
