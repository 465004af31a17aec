package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * Brazilian Portuguese message resources.
 *
 */
public class dpsmMRI_pt_BR extends ListResourceBundle
{

    /** Copyright statement. */
    public static final String COPYRIGHT = "Materiais Licenciados - "
        + "Propriedade da IBM (C) COPYRIGHT 2007, 2011 Todos os Direitos "
        + "Reservados. Direitos Restritos para Usu\u00E1rios do "
        + "Governo dos Estados Unidos - Uso, duplica\u00E7\u00E3o ou "
        + "divulga\u00E7\u00E3o restritos pelo documento GSA ADP Schedule "
        + "Contract com a IBM Corp.";

    /** Fully qualified class name */
    public static final String CLASS_NAME =
        "com.ibm.vmcontrol.rf.power.dpsmMRI_pt_BR";
    
	/** Message ID: DPSM999I <br/>
	 *  
	 *  Message text: DPSM999I */
	public static final String DPSM999I = "DPSM999I"; //$NON-NLS-1$

	/** Message ID: DNZVMP800E <br/>
	 *  
	 *  Message text: DNZVMP800E A tarefa de coleta de inventário falhou para o sistema {0}. */
	public static final String DNZVMP800E = "DNZVMP800E"; //$NON-NLS-1$

	/** Message ID: DNZVMP801E <br/>
	 *  
	 *  Message text: DNZVMP801E A operação falhou para o sistema {0}. O erro, "{1}", foi recebido do Systems Director Management Console ou do Flex System Manager. O log de erros pode conter informações adicionais sobre o problema.
	 */
	public static final String DNZVMP801E = "DNZVMP801E"; //$NON-NLS-1$		

	/** Message ID: DNZVMP802E <br/>
	 *  
	 *  Message text: DNZVMP802E A operação falhou para o sistema {0}. O erro, "{1}", foi recebido do Systems Director Management Console ou do Flex System Manager quando o comando, "{2}", foi executado. O log de erros pode conter informações adicionais sobre o problema.
	 */
	public static final String DNZVMP802E = "DNZVMP802E"; //$NON-NLS-1$		

	/** Message ID: DNZVMP803E <br/>
	 *  
	 *  Message text: DNZVMP803E A operação não pôde ser executada neste momento por que a descoberta de recursos virtuais para o sistema {0} não foi executada. Execute a tarefa Coletar Inventário no sistema, conforme mostrado na visualização Servidores Virtuais e Hosts.
	 */
	public static final String DNZVMP803E = "DNZVMP803E"; //$NON-NLS-1$

	/** Message ID: DNZVMP804E <br/>
	 *  
	 *  Message text: DNZVMP804E A operação não é uma tarefa suportada para o sistema {0}. A operação não é suportada quando o sistema é gerenciado pelo Systems Director Management Console ou Flex Systems Manager.
	 */
	public static final String DNZVMP804E = "DNZVMP804E"; //$NON-NLS-1$

	/** Message ID: DNZVMP805E <br/>
	 *  
	 *  Message text: DNZVMP805E A métrica {0} não é suportada quando o sistema é gerenciado pelo Systems Director Management Console ou pelo Flex Systems Manager.
	 */
	public static final String DNZVMP805E = "DNZVMP805E"; //$NON-NLS-1$

	/** Message ID: DNZVMP806E <br/>
	 *  
	 *  Message text: DNZVMP806E A operação não pode ser executada neste momento por que a descoberta de recursos virtuais não foi executada para os seguintes sistemas: {0}. Execute a tarefa Coletar Inventário em todos esses sistemas.
	 */
	public static final String DNZVMP806E = "DNZVMP806E"; //$NON-NLS-1$

	/** Message ID: DNZVMP807I <br/>
	 *  
	 *  Message text: DNZVMP807I A operação não poderá configurar os recursos virtuais gerenciados pelos seguintes sistemas: {0}. Se a configuração de recursos virtuais nesses sistemas for necessária, então execute a tarefa Coletar Inventário nesses sistemas.
	 */
	public static final String DNZVMP807I = "DNZVMP807I"; //$NON-NLS-1$

	/** Message ID: DNZVMP808E <br/>
	 *  
	 *  Message text: DNZVMP808E A operação não pode ser executada porque o servidor virtual {0} não existe mais no sistema host.
	 */
	public static final String DNZVMP808E = "DNZVMP808E"; //$NON-NLS-1$

	/** Message ID: DNZVMP809E <br/>
	 *  
	 *  Message text: DNZVMP809E A operação não pode ser concluída porque o servidor virtual {0} não possui um perfil associado a ele.
	 */
	public static final String DNZVMP809E = "DNZVMP809E"; //$NON-NLS-1$

	/** Message ID: DNZVMP810E <br/>
	 *  
	 *  Message text: DNZVMP810E A operação não pode ser concluída devido ao host {0}. Não é possível recuperar as propriedades de dispositivo de paginação a partir do host. O resultado era de comprimento nulo ou zero.
	 */
	public static final String DNZVMP810E = "DNZVMP810E"; //$NON-NLS-1$

	/** Message ID: INVENTORY_STARTED_CEC <br/>
	 *  
	 *  Message text: A coleção de dados iniciou para cec {0}.
	 */
	public static final String INVENTORY_STARTED_CEC = 
			"INVENTORY_STARTED_CEC"; //$NON-NLS-1$

	/** Message ID: INVENTORY_STARTED_LPAR <br/>
	 *  
	 *  Message text: A coleção de dados iniciou para lpar {0}.
	 */
	public static final String INVENTORY_STARTED_LPAR = 
			"INVENTORY_STARTED_LPAR"; //$NON-NLS-1$

	/** Message ID: INVENTORY_STARTED_VIOS <br/>
	 *  
	 *  Message text: A coleção de dados iniciou para vios {0}.
	 */
	public static final String INVENTORY_STARTED_VIOS = 
			"INVENTORY_STARTED_VIOS"; //$NON-NLS-1$
	
	/** Message ID: INVENTORY_VIOS_NOT_RUNNING <br/>
	 *  
	 *  Message text: VIOS {0} está no estado {1}. Só é possível coletar 
	 *  recursos de E/S quando o VIOS está no estado de Execução.
	 */
	public static final String INVENTORY_VIOS_NOT_RUNNING = 
			"INVENTORY_VIOS_NOT_RUNNING"; //$NON-NLS-1$
	
	/** Message ID: INVENTORY_FULL_SYSTEM_PROFILE <br/>
	 *  
	 *  Message text: Perfil de Sistema Integral {0}. Os dados Memória, 
	 *  Processador, Rede e Armazenamento não serão coletados. 
	 */
	public static final String INVENTORY_FULL_SYSTEM_PROFILE = 
			"INVENTORY_FULL_SYSTEM_PROFILE"; //$NON-NLS-1$
	
	/** Message ID: INVENTORY_COMPARE <br/>
	 *  
	 *  Message text: Comparando a coleção de dados com banco de dados existente para 
	 *  {0}.
	 */
	public static final String INVENTORY_COMPARE = 
			"INVENTORY_COMPARE"; //$NON-NLS-1$
	
	/** Message ID: INVENTORY_ADDING_RESOURCE <br/>
	 *  
	 *  Message text: Incluindo/atualizando {0} recurso(s) {1} 
	 *  relacionado(s) ao sistema {2} no banco de dados.
	 */
	public static final String INVENTORY_ADDING_RESOURCE = 
			"INVENTORY_ADDING_RESOURCE"; //$NON-NLS-1$
	
	/** Message ID: INVENTORY_REMOVING_RESOURCE <br/>
	 *  
	 *  Message text: Removendo recurso(s) {0}  {1} relacionado(s) ao 
	 *  sistema {2} do banco de dados.
	 */
	public static final String INVENTORY_REMOVING_RESOURCE = 
			"INVENTORY_REMOVING_RESOURCE"; //$NON-NLS-1$
	
	/** Message ID: INVENTORY_NO_UPDATE <br/>
	 *  
	 *  Message text: Nenhuma atualização foi feita em nenhum recurso relacionado 
	 *  ao sistema {0} desde seu inventário anterior.
	 */
	public static final String INVENTORY_NO_UPDATE = 
			"INVENTORY_NO_UPDATE"; //$NON-NLS-1$
	
	/** Message ID: INVENTORY_COMPLETE <br/>
	 *  
	 *  Message text: As tarefas de coleção de inventários necessárias para o ambiente de 
	 *  virtualização foram concluídas para {0}.
	 */
	public static final String INVENTORY_COMPLETE = 
			"INVENTORY_COMPLETE"; //$NON-NLS-1$
	
	/** Message ID: INVENTORY_ALREADY_WAITING <br/>
	 *  
	 *  Message text: O inventário está atualmente aguardando a execução para o sistema 
	 *  {0}. A nova tarefa de inventário está sendo cancelada.
	 */
	public static final String INVENTORY_ALREADY_WAITING = 
			"INVENTORY_ALREADY_WAITING"; //$NON-NLS-1$
	
	/** Message ID: INVENTORY_ALREADY_STARTED <br/>
	 *  
	 *  Message text: O inventário está atualmente executando para o sistema 
	 *  {0}. A nova tarefa de inventário está sendo cancelada.
	 */
	public static final String INVENTORY_ALREADY_STARTED = 
			"INVENTORY_ALREADY_STARTED"; //$NON-NLS-1$

	
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents() {
		// This returns the shared static table, not a copy. ListResourceBundle reads it once, on
		// the first lookup through this instance, and builds its own key map from it, so changes
		// to the array after that are not seen. ResourceBundle.getBundle finds this class for the
		// pt_BR locale only while its name keeps the base name plus the _pt_BR suffix recorded in
		// CLASS_NAME. For any key missing here, the pt bundle and then the base bundle are
		// searched next, if they exist.
		return CONTENTS;
	}

	private static final Object[][] CONTENTS = {
			{DPSM999I, 
				"DPSM999I "
			}, //$NON-NLS-1$
			{DNZVMP800E, 
				"DNZVMP800E A tarefa de coleta de inventário falhou para o sistema {0}."
			}, //$NON-NLS-1$
			{DNZVMP801E, 
				"DNZVMP801E A operação falhou para o sistema {0}. "
				+ "O erro, \"{1}\", foi recebido do Systems Director "
				+ "Management Console ou do Flex System Manager. O log de erros "
				+ "pode conter informações adicionais sobre o problema."
			}, //$NON-NLS-1$
			{DNZVMP802E, 
				"DNZVMP802E A operação falhou para o sistema {0}. "
				+ "O erro, \"{1}\", foi recebido do Systems Director "
				+ "Management Console ou do Flex System Manager quando o comando, "
				+ "\"{2}\", foi executado. O log de erros "
				+ "pode conter informações adicionais sobre o problema."
			}, //$NON-NLS-1$
			{DNZVMP803E, 
				"DNZVMP803E A operação não pôde ser executada neste momento "
				+ "por que a descoberta de recursos virtuais para o sistema {0} "
				+ "não foi executada. Execute a tarefa Coletar Inventário no "
				+ "sistema, conforme mostrado na visualização Servidores Virtuais e "
				+ "Hosts."
			}, //$NON-NLS-1$
			{DNZVMP804E, 
				"DNZVMP804E A operação não é uma tarefa suportada para o "
				+ "sistema {0}. A operação não é suportada quando o sistema é "
				+ "gerenciado pelo Systems Director Management Console ou "
				+ "Flex Systems Manager."
			}, //$NON-NLS-1$
			{DNZVMP805E, 
				"DNZVMP805E A métrica {0} não é suportada quando o sistema é "
				+ "gerenciado pelo Systems Director Management Console ou pelo "
				+ "Flex Systems Manager."
			}, //$NON-NLS-1$
			{DNZVMP806E, 
				"DNZVMP806E A operação não pode ser executada neste momento por que "
				+ "a descoberta de recursos virtuais não foi executada para os "
				+ "seguintes sistemas: {0}. Execute a tarefa Coletar Inventário em"
				+ " todos esses sistemas."
			}, //$NON-NLS-1$
			{DNZVMP807I, 
				"DNZVMP807I A operação não poderá configurar os "
				+ "recursos virtuais gerenciados pelos seguintes sistemas: "
				+ "{0}. Se a configuração de recursos virtuais "
				+ "nesses sistemas for necessária, então execute a tarefa "
				+ "Coletar Inventário nesses sistemas."
			}, //$NON-NLS-1$
			{DNZVMP808E, 
				"DNZVMP808E A operação não pode ser executada porque "
				+ "o servidor virtual {0} não existe mais no sistema host."
			}, //$NON-NLS-1$
			{DNZVMP809E, 
				"DNZVMP809E A operação não pode ser concluída porque "
				+ "o servidor virtual {0} não possui um perfil associado "
				+ "a ele."
			}, //$NON-NLS-1$
			{DNZVMP810E, 
				"DNZVMP810E A operação não pode ser concluída devido ao"
				+ " host {0}. Não é possível recuperar as propriedades de "
				+ "dispositivo de paginação a partir do host. O resultado "
				+ "era de comprimento nulo ou zero."
			}, //$NON-NLS-1$
			{INVENTORY_STARTED_CEC, 
				"A coleção de dados iniciou para cec {0}."
			}, //$NON-NLS-1$
			{INVENTORY_STARTED_LPAR, 
				"A coleção de dados iniciou para lpar {0}."
			}, //$NON-NLS-1$
			{INVENTORY_STARTED_VIOS, 
				"A coleção de dados iniciou para vios {0}."
			}, //$NON-NLS-1$
			{INVENTORY_VIOS_NOT_RUNNING, 
				"VIOS {0} está no estado {1}. Só é possível coletar "
			+ "recursos de E/S quando o VIOS está no estado de Execução."
			}, //$NON-NLS-1$
			{INVENTORY_FULL_SYSTEM_PROFILE, 
				"Perfil de Sistema Integral {0}. "
			+ "Os dados Memória, Processador, Rede e Armazenamento não serão coletados."
			}, //$NON-NLS-1$
			{INVENTORY_COMPARE, 
				"Comparando a coleção de dados com banco de dados existente para {0}."
			}, //$NON-NLS-1$
			{INVENTORY_ADDING_RESOURCE, 
				"Incluindo/atualizando {0} recurso(s) {1} relacionado(s) ao sistema {2} no banco de dados."
			}, //$NON-NLS-1$
			{INVENTORY_REMOVING_RESOURCE, 
				"Removendo recurso(s) {0}  {1} relacionado(s) ao sistema {2} do banco de dados."
			}, //$NON-NLS-1$
			{INVENTORY_NO_UPDATE, 
				"Nenhuma atualização foi feita em nenhum recurso relacionado " +
				"ao sistema {0} desde seu inventário anterior."
			}, //$NON-NLS-1$
			{INVENTORY_COMPLETE, 
				"As tarefas de coleção de inventários necessárias para o ambiente " +
				"de virtualização foram concluídas para {0}."
			}, //$NON-NLS-1$
			{INVENTORY_ALREADY_WAITING, 
				"O inventário está atualmente aguardando a execução" +
				" para o sistema {0}. A nova tarefa de inventário está sendo cancelada."
			}, //$NON-NLS-1$
			{INVENTORY_ALREADY_STARTED, 
				"O inventário está atualmente executando para o sistema" +
				" {0}. A nova tarefa de inventário está sendo cancelada."
			}, //$NON-NLS-1$
			
			};
}
