/*
 * Provides the French texts for the same inventory and operation messages as the Spanish bundle,
 * as a ListResourceBundle that ResourceBundle.getBundle can select for a French locale. The key
 * constants name the 24 entries, and CONTENTS maps each one to a French pattern with indexed
 * placeholders. getContents passes that table to the base class, which reads it once. Apostrophes
 * in the patterns are written doubled, the MessageFormat escape for one literal apostrophe.
 */
package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * The class name ends in _fr, the suffix that ResourceBundle matches against the requested
 * locale's language. Renaming the class or moving it to another package changes which lookups find
 * it.
 */
public class dpsmMRI_fr extends ListResourceBundle {
	
	/**
	 * This constant is not part of CONTENTS. The accented É, like the accents in the message
	 * texts, compiles correctly only when javac reads the source in the encoding the file was
	 * saved in.
	 */
	public static final String COPYRIGHT = "Eléments sous licence - Propriété d'IBM " +
    "(C) COPYRIGHT 2007, 2011 All Rights Reserved. " +
    "US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
	
	/** The fully qualified name of this resource bundle class. */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.power.dpsmMRI_fr";

	public static final String DPSM999I = "DPSM999I";
	/**
	 * The French text writes d''inventaire, and MessageFormat turns '' into one apostrophe. A lone
	 * apostrophe would instead open a quoted span, and the {0} after it would print literally
	 * rather than being replaced. Text read with getString and never formatted would show both
	 * apostrophes.
	 */
	public static final String DNZVMP800E = "DNZVMP800E";
	public static final String DNZVMP801E = "DNZVMP801E";
	/**
	 * Entry DNZVMP802E needs three arguments. Formatted with "sys1", "E1" and "cmd", it places E1
	 * and cmd inside the double quotes, which are escaped as \" in the Java literal.
	 */
	public static final String DNZVMP802E = "DNZVMP802E";
	public static final String DNZVMP803E = "DNZVMP803E";
	public static final String DNZVMP804E = "DNZVMP804E";
	public static final String DNZVMP805E = "DNZVMP805E";
	public static final String DNZVMP806E = "DNZVMP806E";
	/**
	 * DNZVMP807I, like DNZVMP806E, has a single placeholder {0} for several systems. The list
	 * therefore has to arrive as one argument, for example a string the caller has already joined.
	 */
	public static final String DNZVMP807I = "DNZVMP807I";
	public static final String DNZVMP808E = "DNZVMP808E";
	public static final String DNZVMP809E = "DNZVMP809E";
	public static final String DNZVMP810E = "DNZVMP810E";
	public static final String INVENTORY_STARTED_CEC = "INVENTORY_STARTED_CEC";
	public static final String INVENTORY_STARTED_LPAR= "INVENTORY_STARTED_LPAR";
	public static final String INVENTORY_STARTED_VIOS= "INVENTORY_STARTED_VIOS";
	/**
	 * This pattern uses two arguments, {0} for the VIOS and {1} for its state, and each appears
	 * once.
	 */
	public static final String INVENTORY_VIOS_NOT_RUNNING= "INVENTORY_VIOS_NOT_RUNNING";
	public static final String INVENTORY_FULL_SYSTEM_PROFILE= "INVENTORY_FULL_SYSTEM_PROFILE";
	public static final String INVENTORY_COMPARE= "INVENTORY_COMPARE";
	/**
	 * Arguments {0}, {1} and {2} are the count, the resource kind and the system. MessageFormat
	 * prints a placeholder unchanged when its argument is missing, so passing only two arguments
	 * leaves {2} in the output.
	 */
	public static final String INVENTORY_ADDING_RESOURCE= "INVENTORY_ADDING_RESOURCE";
	public static final String INVENTORY_REMOVING_RESOURCE= "INVENTORY_REMOVING_RESOURCE";
	public static final String INVENTORY_NO_UPDATE= "INVENTORY_NO_UPDATE";
	public static final String INVENTORY_COMPLETE= "INVENTORY_COMPLETE";
	public static final String INVENTORY_ALREADY_WAITING = "INVENTORY_ALREADY_WAITING";
	public static final String INVENTORY_ALREADY_STARTED = "INVENTORY_ALREADY_STARTED";
	
	/**
	 * Gives the base class the static CONTENTS array itself, not a copy, so every instance and
	 * every call share the same entries.
	 */
	public Object getContents()[][] {
		return CONTENTS;
	}
	/** The message resources for this bundle. */
	private static final Object CONTENTS [][] = {		
			{DPSM999I, "DPSM999I "},
			{DNZVMP800E,"DNZVMP800E La tâche de collecte d''inventaire a échoué pour le système {0}."},
			{DNZVMP801E,"DNZVMP801E L''opération a échoué pour le système {0}. L''erreur \"{1}\" a été reçue de la console Systems Director Management Console ou de Flex System Manager. Le journal des erreurs peut contenir des informations supplémentaires sur l''incident."},
		    {DNZVMP802E,"DNZVMP802E L''opération a échoué pour le système {0}. L''erreur \"{1}\" a été reçue de Systems Director Management Console ou de Flex System Manager lorsque la commande \"{2}\" a été exécutée. Le journal des erreurs peut contenir des informations supplémentaires sur l''incident."},
			{DNZVMP803E,"DNZVMP803E L''opération n''est pas réalisable actuellement car la reconnaissance des ressources virtuelles du système {0} n''a pas été effectuée. Exécutez la tâche de collecte de l''inventaire sur le système, comme illustré dans la vue Serveurs virtuels et hôtes."},
			{DNZVMP804E,"DNZVMP804E L''opération n''est pas prise en charge pour le système {0}. L''opération n''est pas prise en charge si le système est géré par Systems Director Management Console ou Flex Systems Manager."},
			{DNZVMP805E,"DNZVMP805E La métrique {0} n''est pas prise en charge lorsque le système est géré par Systems Director Management Console ou Flex Systems Manager."},
			{DNZVMP806E,"DNZVMP806E L''opération n''est pas réalisable actuellement car la reconnaissance des ressources virtuelles n''a pas été effectuée pour les systèmes suivants : {0}. Exécutez la tâche de collecte de l''inventaire sur tous ces systèmes."},
			{DNZVMP807I,"DNZVMP807I L''opération ne pourra pas configurer les ressources virtuelles gérées par les systèmes suivants : {0}. Si la configuration des ressources virtuelles est requise sur ces systèmes, effectuez la tâche de collecte d''inventaire sur ces systèmes."},
			{DNZVMP808E,"DNZVMP808E L''opération ne peut pas être exécutée car le serveur virtuel {0} n''existe plus sur le système hôte."},
			{DNZVMP809E,"DNZVMP809E L''opération n''a pas abouti car aucun profil n''est associé au serveur virtuel {0}."},
			{DNZVMP810E,"DNZVMP810E L''opération n''a pas abouti car l''hôte {0} n''a pas pu extraire les propriétés d''unité de pagination de l''hôte. Le résultat est NULL ou de longueur zéro."},
		    {INVENTORY_STARTED_CEC,"La collecte de données a commencée pour le cec {0}."},
		    {INVENTORY_STARTED_LPAR,"La collecte de données a commencée pour la partition logique {0}."},
		    {INVENTORY_STARTED_VIOS,"La collecte de données a commencée pour le vios {0}."},
		    {INVENTORY_VIOS_NOT_RUNNING,"Le serveur virtuel d''entrée-sortie {0} est à l''état {1}. Les ressources d''E-S ne peuvent être collectées que lorsque le serveur virtuel d''entrée-sortie est en cours d''exécution."},
		    {INVENTORY_FULL_SYSTEM_PROFILE,"Profil système complet utilisé pour la partition logique {0}. Les données de mémoire, de processeur, de réseau et de stockage ne seront pas collectées."},
		    {INVENTORY_COMPARE,"Comparaison de la collecte de données à la base de données existante de {0}."},
		    {INVENTORY_ADDING_RESOURCE,"Ajout/Mise à jour de {0} ressource(s) {1} liées au système {2} à la base de données."},
		    {INVENTORY_REMOVING_RESOURCE,"Suppression de {0} ressource(s) {1} liées au système {2} de la base de données."},
		    {INVENTORY_NO_UPDATE,"Aucune mise à jour n''a été effectuée à des ressources liées au système {0} depuis son inventaire précédent."},
		    {INVENTORY_COMPLETE,"Les tâches de collecte d''inventaire obligatoires pour l''environnement de virtualiation ont été terminées pour {0}."},
		    {INVENTORY_ALREADY_WAITING,"Inventaire en attente d''exécution pour le système {0}. La nouvelle tâche d''inventaire est en cours d''annulation."},
		    {INVENTORY_ALREADY_STARTED,"L''inventaire est en cours d''exécution pour le système {0}. La nouvelle tâche d''inventaire est en cours d''annulation."}
	};
}
