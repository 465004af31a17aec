package com.ibm.vmcontrol.ws.em.constants;

/**
 * JSONConstants contains JSON keys.
 */
public class JSONConstants
{
	
	/* SYSTEM POOL */
	/**Key used to access and create "systemPools" JSON object.*/
	public final static String SYSTEM_POOLS = "systemPools";
	/**Key used to access and create "systemPool" JSON object.*/
	public final static String SYSTEM_POOL = "systemPool";

	/* RELOCATION PLANS */
	/**Key used to access and create a "relocationPlans" JSON object.*/
	public final static String RELOCATION_PLANS = "relocationPlans";
	/**Key used to access and create "relocationPlan" JSON object.*/
	public final static String RELOCATION_PLAN = "relocationPlan";
	
	/**
	 * Returns a fixed licence notice. It takes no input and changes no state.
	 */
	static String copyright() {
        return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	}

}
