package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

public class VMCPowerMRI_fr extends ListResourceBundle {

    /** Copyright statement. */
    public static final String COPYRIGHT =   
        "Eléments sous licence - Propriété d'IBM " +        //$NON-NLS-1$
        "(C) COPYRIGHT 2007, 2008 " +               //$NON-NLS-1$
        "All Rights Reserved. " +         //$NON-NLS-1$
        "US Government Users restricted Rights - Use, Duplication or Disclosure " +   //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with IBM Corp.";     //$NON-NLS-1$
    
    /** Class name. */
    public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.power.VMCPowerMRI_fr"; 

    /**
     * Externalized message keys.
     */
    public static final String DNZVMP651E = "DNZVMP651E";  //$NON-NLS-1$
    /**
     * The key string must equal the constant name and the same key in the other locale bundles.
     * Renaming the value alone leaves this text unreachable under the key callers use.
     */
    public static final String DNZVMP655I = "DNZVMP655I";  //$NON-NLS-1$
    public static final String DNZVMP656E = "DNZVMP656E";  //$NON-NLS-1$
    public static final String DNZVMP657E = "DNZVMP657E";  //$NON-NLS-1$
    public static final String DNZVMP658E = "DNZVMP658E";  //$NON-NLS-1$
    public static final String DNZVMP661E = "DNZVMP661E";  //$NON-NLS-1$
    
    /**
     * DNZVMP667I=DNZVMP667I Début de la réallocation du serveur virtuel {0} en {1}.
     */
    public static final String DNZVMP667I = "DNZVMP667I"; //$NON-NLS-1$

    /**
     * DNZVMP669E=DNZVMP669E La réallocation du serveur virtuel {0} en {1} a échoué avec une erreur imprévue.
     */
    public static final String DNZVMP669E = "DNZVMP669E"; //$NON-NLS-1$

    /**
     * DNZVMP670E=DNZVMP670E La réallocation du serveur virtuel {0} en {1} a échoué. {2} 
     */
    public static final String DNZVMP670E = "DNZVMP670E"; //$NON-NLS-1$

    /**
     * DNZVMP671E=DNZVMP671E La réallocation du serveur virtuel {0} est impossible.
     */
    public static final String DNZVMP671E = "DNZVMP671E"; //$NON-NLS-1$

    /**
     * DNZVMP672E=DNZVMP672E La réallocation du serveur virtuel {0} est impossible. {1} 
     */
    public static final String DNZVMP672E = "DNZVMP672E"; //$NON-NLS-1$

    /**
     * DNZVMP673I=DNZVMP673I La réallocation du serveur virtuel {0} est possible.
     */
    public static final String DNZVMP673I = "DNZVMP673I"; //$NON-NLS-1$

    /**
     * DNZVMP674E=DNZVMP674E Aucun serveur virtuel ne peut être relocalisé.
     */
    public static final String DNZVMP674E = "DNZVMP674E"; //$NON-NLS-1$

    /**
     * DNZVMP675E=DNZVMP675E Le serveur virtuel {0} n''est pas allumé et ne peut donc pas être relocalisé.
     */
    public static final String DNZVMP675E = "DNZVMP675E"; //$NON-NLS-1$

    /**
     * DNZVMP676E=DNZVMP676E La mise sous tension a échoué pour le serveur virtuel{0}. {1} 
     */
    public static final String DNZVMP676E = "DNZVMP676E"; //$NON-NLS-1$

    /**
     * DNZVMP677E=DNZVMP677E La mise hors tension a échoué pour le serveur virtuel{0}. {1} 
     */
    public static final String DNZVMP677E = "DNZVMP677E"; //$NON-NLS-1$

	/**
	 * UI label and description keys. The SSP location text keeps a {0} argument and a trailing
	 * space, so its argument count must match the other locales.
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
     * French Properties
     */
    public Object[][] getContents() {
        // This returns the same static array on every call. ListResourceBundle copies its pairs
        // into a lookup map only once, on first access.
        return CONTENTS;
    }

    /**
     * Key/text pairs. A null in either column fails the load with NullPointerException, and with a
     * duplicate key the later row wins. Texts with placeholders write apostrophes as '' because
     * MessageFormat treats a single ' as the start of quoted text. "d''erreur" prints as
     * "d'erreur", and a lone quote would hide the {n} after it. Texts with no placeholder here use
     * a single apostrophe.
     */
    private static final Object[][] CONTENTS = 
    {
        {DNZVMP651E, "DNZVMP651E Le parc de serveurs virtuels ne peut pas être supprimé car il contient un ou plusieurs hôtes."},

        {DNZVMP655I , "DNZVMP655I La réallocation de {0} en {1} a abouti."},

        {DNZVMP656E , "DNZVMP656E La réallocation de {0} en {1} a échoué. Code d''erreur : {2}. " +
                "Message d''erreur : {3}."},

        {DNZVMP657E , "DNZVMP657E L''état de la tâche de réallocation est inconnu. ID de l''état : {0}."},

        {DNZVMP658E , "DNZVMP658E Une erreur inconnue s'est produite lors du contrôle de la tâche de réallocation."},

        {DNZVMP661E , "DNZVMP661E Une erreur inconnue s'est produite lors de l'échange des clés SSH entre deux hôtes."},

        {DNZVMP667I , "DNZVMP667I Début de la réallocation du serveur virtuel {0} en {1}."},

        {DNZVMP669E , "DNZVMP669E La réallocation du serveur virtuel {0} en {1} a échoué " +
                "avec une erreur imprévue."},

        {DNZVMP670E , "DNZVMP670E La réallocation du serveur virtuel {0} en {1} a échoué. {2} "},

        {DNZVMP671E , "DNZVMP671E La réallocation du serveur virtuel {0} est impossible."},

        {DNZVMP672E , "DNZVMP672E La réallocation du serveur virtuel {0} est impossible. {1} "},

        {DNZVMP673I , "DNZVMP673I La réallocation du serveur virtuel {0} est possible."},

        {DNZVMP674E , "DNZVMP674E Aucun serveur virtuel ne peut être relocalisé."},

        {DNZVMP675E , "DNZVMP675E Le serveur virtuel {0} n''est pas allumé et ne peut donc pas être relocalisé."},

        {DNZVMP676E , "DNZVMP676E La mise sous tension a échoué pour le serveur virtuel{0}. {1} "},

        {DNZVMP677E , "DNZVMP677E La mise hors tension a échoué pour le serveur virtuel{0}. {1} "},

		{DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL, "Nombre de serveurs d'E-S virtuels fournissant un chemin d'accès"},
		{DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL, "Chemins d'accès aux serveurs d'E-S virtuels"},
		{CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL, "Système de stockage"},
		{CREATEVS_DISKPOOL_SSP_LOCATION_LABEL, "SSP {0} "},
		{CREATEVS_GUI_MPIO_ALGORITHM_DESC, "Sélectionnez l'algorithme à utiliser pour la répartition des E-S entre " +
				"les serveurs d'E-S virtuels qui fournissent des accès au système de stockage SAN."},
		{CREATEVS_GUI_MPIO_ALGORITHM_LABEL, "Algorithme du contrôle du chemin d'accès"},
		{CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER, "failover"},
		{CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN, "round robin"},
		{CLI_MPIO_ALGORITHM_DESC, "Détermine la méthodologie par laquelle les E-S sont réparties sur les chemins d'accès aux " +
				"disques virtuels. Les valeurs autorisées sont failover et round_robin."},
		{CREATEVS_MPIO_PATH_PRIORITY, "Priorité des chemins d'accès"},
		{CLI_MPIO_PATH_PRIORITY_DESC, "Définit les propriétés des serveurs d'E-S virtuels dans l'algorithme de sélection du chemin d'accès."},

    };
    
}
