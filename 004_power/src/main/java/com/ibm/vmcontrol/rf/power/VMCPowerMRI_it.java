package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * Italian bundle, found through the "_it" suffix on the base name. The class name and CLASS_NAME
 * must both keep that exact form for the Italian locale to resolve here.
 */
public class VMCPowerMRI_it extends ListResourceBundle {

    /** Class name. */
    public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.power.VMCPowerMRI_it"; 

    /** Copyright statement. */
    public static final String COPYRIGHT =   
        "Materiale su licenza - Proprietà della IBM " +        //$NON-NLS-1$
        "(C) COPYRIGHT 2007, 2008 " +               //$NON-NLS-1$
        "Tutti i diritti riservati. " +         //$NON-NLS-1$
        "Limitazioni previste per gli Utenti del Governo degli Stati Uniti - " +   //$NON-NLS-1$
        "L'uso, la duplicazione o la divulgazione sono limitati dal GSA ADP Schedule Contract con la IBM Corp.";     //$NON-NLS-1$
    
    
    /**
     * Externalized message keys.
     */
    public static final String DNZVMP651E = "DNZVMP651E";  //$NON-NLS-1$
    /**
     * Key constants whose value equals their name. Callers pass these strings to the bundle, so
     * each one must match character for character the keys in the Spanish and French bundles.
     */
    public static final String DNZVMP655I = "DNZVMP655I";  //$NON-NLS-1$
    public static final String DNZVMP656E = "DNZVMP656E";  //$NON-NLS-1$
    public static final String DNZVMP657E = "DNZVMP657E";  //$NON-NLS-1$
    public static final String DNZVMP658E = "DNZVMP658E";  //$NON-NLS-1$
    public static final String DNZVMP661E = "DNZVMP661E";  //$NON-NLS-1$
    
    
    /**
     * DNZVMP667I=DNZVMP667I Avvio del riposizionamento del server virtuale {0} su {1}.
     */
    public static final String DNZVMP667I = "DNZVMP667I"; //$NON-NLS-1$

    /**
     * DNZVMP669E=DNZVMP669E Il riposizionamento del server virtuale {0} su {1} non è riuscito con un errore imprevisto.
     */
    public static final String DNZVMP669E = "DNZVMP669E"; //$NON-NLS-1$

    /**
     * DNZVMP670E=DNZVMP670E Il riposizionamento del server virtuale {0} su {1} non è riuscito. {2} 
     */
    public static final String DNZVMP670E = "DNZVMP670E"; //$NON-NLS-1$

    /**
     * DNZVMP671E=DNZVMP671E Il server virtuale {0} non è compatibile per il riposizionamento.
     */
    public static final String DNZVMP671E = "DNZVMP671E"; //$NON-NLS-1$

    /**
     * DNZVMP672E=DNZVMP672E Il server virtuale {0} non è compatibile per il riposizionamento. {1} 
     */
    public static final String DNZVMP672E = "DNZVMP672E"; //$NON-NLS-1$

    /**
     * DNZVMP673I=DNZVMP673I Il server virtuale {0} è compatibile per il riposizionamento.
     */
    public static final String DNZVMP673I = "DNZVMP673I"; //$NON-NLS-1$

    /**
     * DNZVMP674E=DNZVMP674E Nessun server virtuale è compatibile per il riposizionamento.
     */
    public static final String DNZVMP674E = "DNZVMP674E"; //$NON-NLS-1$

    /**
     * DNZVMP675E=DNZVMP675E Il server virtuale {0} non è acceso, quindi non può eseguire un riposizionamento attivo.
     */
    public static final String DNZVMP675E = "DNZVMP675E"; //$NON-NLS-1$

    /**
     * DNZVMP676E=DNZVMP676E L''accensione del server virtuale {0} non è riuscita. {1} 
     */
    public static final String DNZVMP676E = "DNZVMP676E"; //$NON-NLS-1$

    /**
     * DNZVMP677E=DNZVMP677E Lo spegnimento del server virtuale {0} non è riuscito. {1} 
     */
    public static final String DNZVMP677E = "DNZVMP677E"; //$NON-NLS-1$

	/**
	 * Label keys for disk path counts, storage location and MPIO settings. Their texts have no ID
	 * prefix, and only the SSP location text carries a {0} argument.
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
     * Italian Properties
     */
    public Object[][] getContents() {
        // The static CONTENTS array itself is returned. The bundle loads it into its lookup table
        // once, so edits after the first lookup have no effect.
        return CONTENTS;
    }

    /**
     * Each row pairs a String key with its Italian text. A null entry makes loading fail with
     * NullPointerException, and a repeated key keeps the last row. In the texts with {n}
     * placeholders, apostrophes are doubled, for example "L''ID stato è {0}", so MessageFormat
     * prints one apostrophe and still replaces {0}. Texts with no placeholder use a single
     * apostrophe.
     */
    private static final Object[][] CONTENTS = 
    {
        {DNZVMP651E, "DNZVMP651E Impossibile rimuovere la farm virtuale poiché attualmente contiene uno o più host."},
        
        {DNZVMP655I, "DNZVMP655I L''attività di riposizionamento per il riposizionamento di {0} in {1} è stata " +
                "completata correttamente."},

        {DNZVMP656E, "DNZVMP656E L''attività di riposizionamento per il riposizionamento di {0} in {1} non è riuscita. " +
                "Il codice di errore è {2}. Il messaggio di errore è {3}."},

        {DNZVMP657E, "DNZVMP657E Lo stato dell''attività di riposizionamento è sconosciuto. L''ID stato è {0}."},

        {DNZVMP658E, "DNZVMP658E Si è verificato un errore sconosciuto durante l'attività di controllo riposizionamento."},

        {DNZVMP661E, "DNZVMP661E Si è verificato un errore sconosciuto durante lo scambio di chiavi SSH tra due host."},
        
        {DNZVMP667I, "DNZVMP667I Avvio del riposizionamento del server virtuale {0} su {1}."},
        
        {DNZVMP669E, "DNZVMP669E Il riposizionamento del server virtuale {0} su {1} non è riuscito con un errore imprevisto."},
        
        {DNZVMP670E, "DNZVMP670E Il riposizionamento del server virtuale {0} su {1} non è riuscito. {2} "},
        
        {DNZVMP671E, "DNZVMP671E Il server virtuale {0} non è compatibile per il riposizionamento."},
        
        {DNZVMP672E, "DNZVMP672E Il server virtuale {0} non è compatibile per il riposizionamento. {1} "},
        
        {DNZVMP673I, "DNZVMP673I Il server virtuale {0} è compatibile per il riposizionamento."},
        
        {DNZVMP674E, "DNZVMP674E Nessun server virtuale è compatibile per il riposizionamento."},
        
        {DNZVMP675E, "DNZVMP675E Il server virtuale {0} non è acceso, quindi non può eseguire un riposizionamento attivo."},
        
        {DNZVMP676E, "DNZVMP676E L''accensione del server virtuale {0} non è riuscita. {1} "},
        
        {DNZVMP677E, "DNZVMP677E Lo spegnimento del server virtuale {0} non è riuscito. {1} "},
                
		{DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL, "Conteggi percorso VIOS"},
		{DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL, "Percorsi per VIOS"},
		{CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL, "Sistema archivio"},
		{CREATEVS_DISKPOOL_SSP_LOCATION_LABEL, "SSP {0} "},
		{CREATEVS_GUI_MPIO_ALGORITHM_DESC, "Selezionare l'algoritmo da utilizzare per la distribuzione I/O nei server I/O " +
				"virtuali fornendo i percorsi al sistema di archivio SAN."},
		{CREATEVS_GUI_MPIO_ALGORITHM_LABEL, "Algoritmo controllo percorso"},
		{CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER, "Fail-over"},
		{CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN, "Round Robin"},
		{CLI_MPIO_ALGORITHM_DESC, "Determina la metodologia con cui gli accessi di I/O vengono distribuiti tra i percorsi " +
				"per i dischi virtuali. I valori consentiti sono il fail-over e round_robin."},
		{CREATEVS_MPIO_PATH_PRIORITY, "Priorità percorso"},
		{CLI_MPIO_PATH_PRIORITY_DESC, "Imposta le priorità dei server I/O virtuali nell'algoritmo di selezione del percorso."},
		
    };
    
}
