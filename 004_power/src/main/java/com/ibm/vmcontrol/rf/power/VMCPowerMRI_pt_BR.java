/*
 * Holds the Brazilian Portuguese texts for the same bundle family and exposes them through the
 * ListResourceBundle contract. getContents returns a fixed table of key and text pairs, and
 * ResourceBundle lookups for a pt_BR locale find texts by key in it. The public constants spell
 * out every key the table uses, with the same key set as the Korean bundle alongside it. Each
 * message text starts with its ID and carries numbered placeholders, so a caller must pass
 * arguments in the index order the text expects. For example, DNZVMP656E needs four arguments:
 * source, target, error code and error message.
 */
package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * getBundle tries the language-and-country suffix _pt_BR before falling back to a language-only or
 * base bundle, so this class is chosen for a Portuguese locale with country BR.
 */
public class VMCPowerMRI_pt_BR extends ListResourceBundle 
{
	 
	public static final String COPYRIGHT       = "Materiais Licenciados - Propriedade da IBM" +
 " (C) COPYRIGHT 2007, 2008 Todos os Direitos Reservados." +
 " Direitos Restritos para Usuários do Governo dos Estados Unidos - Uso, duplicação ou divulgação restritos pelo documento GSA ADP Schedule Contract com a IBM Corp.";
	
	/**
	 * Kept by hand as a literal, so it must be edited together with the package or class name.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.power.VMCPowerMRI_pt_BR";

	/**
	 * Message IDs double as bundle keys. Because CONTENTS repeats them as quoted literals, a key
	 * and its constant only agree while both texts stay identical.
	 */
	public static final String DNZVMP651E = "DNZVMP651E";  //Message Id
    public static final String DNZVMP655I = "DNZVMP655I";  //Message Id
    public static final String DNZVMP656E = "DNZVMP656E";  //Message Id
    public static final String DNZVMP657E = "DNZVMP657E";  //Message Id
    public static final String DNZVMP658E = "DNZVMP658E";  //Message Id
    public static final String DNZVMP661E = "DNZVMP661E";  //Message Id
    public static final String DNZVMP667I = "DNZVMP667I";  //Message Id
    public static final String DNZVMP669E = "DNZVMP669E";  //Message Id
    public static final String DNZVMP670E = "DNZVMP670E";  //Message Id
    public static final String DNZVMP671E = "DNZVMP671E";  //Message Id
    public static final String DNZVMP672E = "DNZVMP672E";  //Message Id
    public static final String DNZVMP673I = "DNZVMP673I";  //Message Id
    public static final String DNZVMP674E = "DNZVMP674E";  //Message Id
    public static final String DNZVMP675E = "DNZVMP675E";  //Message Id
    public static final String DNZVMP676E = "DNZVMP676E";  //Message Id
    public static final String DNZVMP677E = "DNZVMP677E";  //Message Id
   
    /**
     * For these labels, the CONTENTS rows use the constants themselves as keys. The SSP location
     * text keeps a {0} placeholder for a value the caller supplies.
     */
    public static final String DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL = "DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL";
    public static final String DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL = "DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL";
    public static final String CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL = "CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL";
    public static final String CREATEVS_DISKPOOL_SSP_LOCATION_LABEL = "CREATEVS_DISKPOOL_SSP_LOCATION_LABEL";

    /**
     * Keys for choosing how I/O is spread over the Virtual I/O Server paths to SAN storage. The
     * failover and round robin entries are display labels.
     */
    public static final String CREATEVS_GUI_MPIO_ALGORITHM_DESC                	= "CREATEVS_GUI_MPIO_ALGORITHM_DESC"; 
    public static final String CREATEVS_GUI_MPIO_ALGORITHM_LABEL               	= "CREATEVS_GUI_MPIO_ALGORITHM_LABEL";
    public static final String CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER            	= "CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER";
    public static final String CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN         	= "CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN";
    /**
     * The command-line description names failover and round_robin as the accepted values. These
     * differ in spelling from the Failover and Round Robin display labels.
     */
    public static final String CLI_MPIO_ALGORITHM_DESC                             = "CLI_MPIO_ALGORITHM_DESC";
        
    /**
     * Label and command-line help keys for a Virtual I/O Server's priority within path selection.
     */
    public static final String CREATEVS_MPIO_PATH_PRIORITY                     	= "CREATEVS_MPIO_PATH_PRIORITY"; 
    public static final String CLI_MPIO_PATH_PRIORITY_DESC                     	= "CLI_MPIO_PATH_PRIORITY_DESC";
     

    /**
     * Called by ListResourceBundle when it first needs its lookup table. It returns the static
     * CONTENTS array itself, so every call sees the same array.
     */
    public Object[][] getContents() 
    {
        return CONTENTS;
    }
    
    /**
     * Resource data as key / localized message pairs
     */
    private static final Object[][] CONTENTS = 
    { 
		   { "DNZVMP651E"                   , "DNZVMP651E Não é possível remover o farm virtual porque ele atualmente contém um ou mais hosts." },
		   { "DNZVMP655I"                   , "DNZVMP655I A tarefa de relocação para a relocação de {0} para {1} foi concluída com sucesso." },
		   { "DNZVMP656E"                   , "DNZVMP656E Falha da tarefa de relocação para a relocação de {0} para {1}. O código de erro é {2}. A mensagem de erro é {3}." },
           { "DNZVMP657E"                   , "DNZVMP657E O estado da tarefa de relocação é desconhecido. O ID de estado é {0}." },
           { "DNZVMP658E"                   , "DNZVMP658E Ocorreu um erro desconhecido durante a verificação da tarefa de relocação." },
           { "DNZVMP661E"                   , "DNZVMP661E Ocorreu um erro desconhecido durante a troca de chaves SSH entre dois hosts." },
           { "DNZVMP667I"                   , "DNZVMP667I Iniciando a relocação do servidor virtual {0} para {1}." },
           { "DNZVMP669E"                   , "DNZVMP669E Relocação do servidor virtual {0} para {1}. falhou com um erro inesperado." },
           { "DNZVMP670E"                   , "DNZVMP670E Relocação do servidor virtual {0} para {1}. falhou. {2} " },
           { "DNZVMP671E"                   , "DNZVMP671E O servidor virtual {0} não é compatível para a relocação." },
           { "DNZVMP672E"                   , "DNZVMP672E O servidor virtual {0} não é compatível para a relocação. {1} " },
           { "DNZVMP673I"                   , "DNZVMP673I O servidor virtual {0} é compatível para a relocação." },
           { "DNZVMP674E"                   , "DNZVMP674E Nenhum servidor virtual é compatível para a relocação." },
		   { "DNZVMP675E"                   , "DNZVMP675E O servidor virtual {0} não está ligado, portanto, não pode realizar a relocação Live." },
		   { "DNZVMP676E"                   , "DNZVMP676E Falha ao ligar o servidor virtual {0}. {1} " },
		   { "DNZVMP677E"                   , "DNZVMP677E Falha ao desligar o servidor virtual {0}. {1} " },
		   
           { DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL , "Contagem de Caminho do VIOS" },
           { DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL, "Caminhos para o VIOS" },
           { CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL , "Sistema de Armazenamento" },
           { CREATEVS_DISKPOOL_SSP_LOCATION_LABEL , "O SSP {0} " },
           
           { CREATEVS_GUI_MPIO_ALGORITHM_DESC , "Selecione o algoritmo a ser usado para distribuir a E/S entre os servidores de E/S Virtuais fornecendo caminhos para o sistema de armazenamento SAN." },
           { CREATEVS_GUI_MPIO_ALGORITHM_LABEL , "Algoritmo de Controle de Caminho" },
           { CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER , "Failover" },
           { CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN , "Round Robin" },
           { CLI_MPIO_ALGORITHM_DESC , "Determina a metodologia pela qual a E/S é distribuída entre os caminhos para o disco virtual. Os valores permitidos são failover e round_robin." },       
           
           { CREATEVS_MPIO_PATH_PRIORITY , "Prioridade de Caminho" },
           { CLI_MPIO_PATH_PRIORITY_DESC , "Configura as prioridades dos Servidores de E/S Virtual no algoritmo de seleção de caminho."},
           
    };
}
