/*
 * Holds the Italian texts for the inventory and operation messages, packaged as a
 * ListResourceBundle so that ResourceBundle.getBundle can return it for an Italian locale. Each
 * public key constant has one row in CONTENTS that pairs it with an Italian pattern. getContents
 * hands those rows to the base class for its lookup map. The patterns use indexed placeholders and
 * write each apostrophe as '' so they can go through MessageFormat.
 */
package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * Declares only static constants, so ResourceBundle can cache one instance per locale and share it
 * between callers.
 */
public class dpsmMRI_it extends ListResourceBundle {
	
	/**
	 * Unlike the message texts, this string keeps a single apostrophe in L'uso. It is an ordinary
	 * constant outside CONTENTS and is never handled as a pattern by this class.
	 */
	public static final String COPYRIGHT = "Materiale su licenza - Property of IBM " +
    "(C) COPYRIGHT 2007, 2011 Tutti i diritti riservati. " +
    "Limitazioni dei diritti per gli Utenti del Governo degli Stati Uniti - L'uso, la duplicazione o la divulgazione sono limitati dal GSA ADP Schedule Contract con IBM Corp."; 
	
	/** The fully qualified name of this resource bundle class. */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.power.dpsmMRI_it";

	/**
	 * Lookups use these constant values, which match the keys in the Spanish and French bundles,
	 * so each locale resolves the same set of 24 messages.
	 */
	public static final String DPSM999I = "DPSM999I";
	/**
	 * Each DNZVMP text repeats its key at the start, so the formatted message shows the ID even
	 * when the caller prints only the text.
	 */
	public static final String DNZVMP800E = "DNZVMP800E";
	public static final String DNZVMP801E = "DNZVMP801E";
	public static final String DNZVMP802E = "DNZVMP802E";
	public static final String DNZVMP803E = "DNZVMP803E";
	public static final String DNZVMP804E = "DNZVMP804E";
	/**
	 * DNZVMP805E uses {0} for a metric name rather than a system. Each argument is placed by
	 * index, so word order can differ between languages without any change to callers.
	 */
	public static final String DNZVMP805E = "DNZVMP805E";
	public static final String DNZVMP806E = "DNZVMP806E";
	public static final String DNZVMP807I = "DNZVMP807I";
	public static final String DNZVMP808E = "DNZVMP808E";
	public static final String DNZVMP809E = "DNZVMP809E";
	/**
	 * Entry DNZVMP810E has a single placeholder, {0}, for the host. The null or zero-length result
	 * it mentions is fixed text, with no argument for it.
	 */
	public static final String DNZVMP810E = "DNZVMP810E";
	public static final String INVENTORY_STARTED_CEC = "INVENTORY_STARTED_CEC";
	public static final String INVENTORY_STARTED_LPAR= "INVENTORY_STARTED_LPAR";
	public static final String INVENTORY_STARTED_VIOS= "INVENTORY_STARTED_VIOS";
	/**
	 * This is a two-argument pattern. Formatted with "vios1" and "off", it yields "Il VIOS vios1
	 * si trova nello stato off." followed by the fixed second sentence.
	 */
	public static final String INVENTORY_VIOS_NOT_RUNNING = "INVENTORY_VIOS_NOT_RUNNING";
	public static final String INVENTORY_FULL_SYSTEM_PROFILE = "INVENTORY_FULL_SYSTEM_PROFILE";
	public static final String INVENTORY_COMPARE = "INVENTORY_COMPARE";
	public static final String INVENTORY_ADDING_RESOURCE= "INVENTORY_ADDING_RESOURCE";
	/**
	 * Formatted with 2, "disk" and "sys1", this text gives "Rimozione di 2 risorsa(e) disk
	 * correlato(i) al sistema sys1 dal database.". A numeric {0} goes through MessageFormat number
	 * formatting for the formatter's locale.
	 */
	public static final String INVENTORY_REMOVING_RESOURCE= "INVENTORY_REMOVING_RESOURCE";
	public static final String INVENTORY_NO_UPDATE= "INVENTORY_NO_UPDATE";
	public static final String INVENTORY_COMPLETE= "INVENTORY_COMPLETE";
	/**
	 * INVENTORY_ALREADY_WAITING and INVENTORY_ALREADY_STARTED differ only in the state their first
	 * sentence reports. Both take one argument, the system.
	 */
	public static final String INVENTORY_ALREADY_WAITING = "INVENTORY_ALREADY_WAITING";
	public static final String INVENTORY_ALREADY_STARTED = "INVENTORY_ALREADY_STARTED";
	
	/**
	 * Returns CONTENTS directly. ListResourceBundle calls this once per instance when it first
	 * needs a key, then answers getString and getObject from its own map.
	 */
	public Object getContents()[][] {
		return CONTENTS;
	}
	/** The message resources for this bundle. */
	private static final Object CONTENTS [][] = {		
			{DPSM999I, "DPSM999I "},
			{DNZVMP800E,"DNZVMP800E l''attività di raccolta dell''inventario non è riuscita per il sistema {0}."},
			{DNZVMP801E,"DNZVMP801E L''operazione non è riuscita per il sistema {0}. L''errore, \"{1}\", è stato ricevuto dalla console di gestione Systems Director o dal gestore sistema Flex. Il log degli errori potrebbe contenere informazioni aggiuntive sul problema."},
			{DNZVMP802E,"DNZVMP802E L''operazione non è riuscita per il sistema {0}. L''errore, \"{1}\", è stato ricevuto dalla console di gestione Systems Director o dal gestore sistema Flex quando è stato eseguito il comando \"{2}\". Il log degli errori potrebbe contenere informazioni aggiuntive sul problema."},
		    {DNZVMP803E,"DNZVMP803E Impossibile eseguire l''operazione in questo momento poiché il rilevamento di risorse virtuali per il sistema {0} non è stato eseguito. Eseguire l''attività di raccolta inventario sul sistema, come riportato nella vista Server virtuali e host."},
			{DNZVMP804E,"DNZVMP804E L''operazione è un''attività non supportata per il sistema {0}. L''operazione non è supportata quando il sistema è gestito dalla console di gestione Systems Director o dal gestore sistema Flex."},
		    {DNZVMP805E,"DNZVMP805E La metrica {0} non è supportata quando il sistema è gestito dalla console di gestione Systems Director o dal gestore sistema Flex."},
			{DNZVMP806E,"DNZVMP806E Impossibile eseguire l''operazione attualmente perché il rilevamento di risorse virtuali non è stato eseguito per i seguenti sistemi: {0}. Eseguire l''attività di raccolta dell''inventario su tutti questi sistemi."},
			{DNZVMP807I,"DNZVMP807I L''operazione non potrà configurare le risorse virtuali gestite dai seguenti sistemi: {0}. Se la configurazione delle risorse virtuali su questi sistemi è richiesta, eseguire l''attività di raccolta dell''inventario su questi sistemi."},
			{DNZVMP808E,"DNZVMP808E L''operazione non può essere eseguita perché il server virtuale {0} non è più presente sul sistema host."},
		    {DNZVMP809E,"DNZVMP809E L''operazione non può essere completata in quanto il server virtuale {0} non ha un profilo associato."},
	    	{DNZVMP810E,"DNZVMP810E Impossibile completare l''operazione in quanto l''host {0} non è in grado di richiamare le proprietà del dispositivo di paginazione dall''host. Il risultato era null o a lunghezza zero."},
		    {INVENTORY_STARTED_CEC,"Raccolta dati avviata per cec {0}."},
		    {INVENTORY_STARTED_LPAR,"Raccolta dati avviata per lpar {0}."},
		    {INVENTORY_STARTED_VIOS,"Raccolta dati avviata per vios {0}."},
		    {INVENTORY_VIOS_NOT_RUNNING,"Il VIOS {0} si trova nello stato {1}. Può raccogliere solo le risorse di I/O quando il VIOS si trova in stato In esecuzione."},
		    {INVENTORY_FULL_SYSTEM_PROFILE,"Profilo di sistema completo utilizzato per la LPAR {0}. I dati della memoria, del processore, della rete e di archiviazione non saranno raccolti."},
		    {INVENTORY_COMPARE,"Confronto della raccolta dati al database esistente per {0}."},
		    {INVENTORY_ADDING_RESOURCE,"Aggiunta/aggiornamento di {0} risorsa(e) {1} correlato(i) al sistema {2} al database."},
		    {INVENTORY_REMOVING_RESOURCE,"Rimozione di {0} risorsa(e) {1} correlato(i) al sistema {2} dal database."},
		    {INVENTORY_NO_UPDATE,"Nessun aggiornamento è stato apportato alle risorse correlate al sistema {0} posteriormente al suo inventario precedente."},
		    {INVENTORY_COMPLETE,"Le attività di raccolta inventario richieste per l''ambiente di virtualizzazione sono state completate per {0}."},
		    {INVENTORY_ALREADY_WAITING,"L''inventario è correntemente in attesa di esecuzione per il sistema {0}. La nuova attività di inventario sta per essere annullata."},
		    {INVENTORY_ALREADY_STARTED,"L''inventario è correntemente in esecuzione per il sistema {0}. La nuova attività di inventario sta per essere annullata."}
	};
}
