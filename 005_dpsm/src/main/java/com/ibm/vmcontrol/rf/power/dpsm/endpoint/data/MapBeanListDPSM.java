package com.ibm.vmcontrol.rf.power.dpsm.endpoint.data;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.APIData;

/**
 * Provides the data for the MapBeanList LPAR properties, from DPSM data
 */
@Copyright( "\n\n" + //$NON-NLS-N$
		"Licensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\n" + 
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public class MapBeanListDPSM
{

	/**
	 * Set only by the constructor; this class never replaces it.
	 */
	private APIData m_APIData = null;

	/**
	 * Constructor for DPSM-based MapBeanList data
	 * 
	 * @param apiData
	 */
	public MapBeanListDPSM( APIData apiData )
	{
		m_APIData = apiData;
	}

}
