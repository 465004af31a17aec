package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;

/**
 * A place to keep the attributes needed for an HMC Virtual Network Interface Resource  
 *                                               
 */
@Copyright("\n"+
		"\n"+
		"Licensed Materials - Property of Example Vendor\n"+
		"\n"+
		"(C) Copyright Example Vendor 2012 All Rights Reserved.\n"+
		"\n"+
		"US Government Users Restricted Rights - Use, duplication or\n"+
		"disclosure restricted by GSA ADP Schedule Contract with\n"+
		"Example Vendor.\n"+
		"\n"+
		"\n")
public class ZMgrNetworkAttributes {
	private String  virtualNetworkName;
	/**
	 * Stored without any range check, and 0 until setVlanId is called.
	 */
	private int     vlanId;  
	private String  networkAdapterURI; 
	private String  servers;          
	private String  emulationMode;
	/**
	 * createNew and removeAdapter are independent flags that both start false. Nothing here stops
	 * both from being true at once.
	 */
	private boolean createNew;      // T or F to create a new Virtual Network Adapter
	private boolean removeAdapter;  // T or F to remove an existing network adapter   
	
	public ZMgrNetworkAttributes () {
		
		super();
	  }
	
	/**
	 * Gets associated <code>virtualNetworkName</code>
	 * 
	 * @return String the network name
	 */
	public String getVirtualNetworkName() {
		return virtualNetworkName;
	}

	/**
	 * Gets associated <code>vlanId</code>
	 * 
	 * @return int the vlan Id
	 */
	public int getVlanId() {
		return vlanId;
	}
	
	/**
	 * Gets associated <code>networkAdapterURI</code>
	 * 
	 * @return String the network adapter URI
	 */

	public String getNetworkAdapterURI() {
		return networkAdapterURI;
	}
	
	/**
	 * Gets associated <code>servers</code>
	 * 
	 * @return String the servers value
	 */
	
	public String getServers() {
		return servers;
	}
	
	/**
	 * Gets associated <code>emulationMode</code>
	 * 
	 * @return String the emulation mode
	 */
	public String getEmulationMode() {
		return emulationMode;
	}
	
	/**
	 * Gets associated <code>createNew</code>
	 * 
	 * @return boolean to create new Virtual Network
	 */
	public boolean isCreateNew() {
		return createNew;
	}
	
	/**
	 * Gets associated <code>removeAdapter</code>
	 * 
	 * @return boolean to remove an existing Virtual Network
	 */
	public boolean isRemoveAdapter() {
		return removeAdapter;
	}
	
	/**
	 * Sets the new <code>virtualNetworkName</code>
	 * 
	 * @param  newName the new name we want to give the IIM Network
	 */

	public void setVirtualNetworkName(String newName) {
		virtualNetworkName = newName;
	}
	
	/**
	 * Sets the new <code>vlanId</code>
	 * 
	 * @param  id  value passed in during the deploy which will get used to
	 *             define the network
	 */

	public void  setVlanId (int id) {
		vlanId = id;
	}
	/**
	 * Sets the new <code>networkAdapterURI</code>
	 * 
	 * @param uri as in a String 
	 */
	
	public void setNetworkAdapterURI(String uri) {
		networkAdapterURI = uri;
	}
	
	/**
	 * Sets <code>servers</code>
	 * 
	 * @param  svrs  value passed in to setup the servers
	 *  
	 */
	
	public void setServers(String svrs) {
		servers = svrs;
	}
	
	/**
	 * Sets new <code>emulationMode</code>
	 * 
	 * @param mode
	 * 
	 */

	public void setEmulationMode(String mode) {
		emulationMode = mode;
	}
	
	/**
	 * Sets <code>createNew</code>
	 * 
	 * @param created
	 */
	public void setCreateNew(boolean created) {
		createNew = created;
	}
	
	/**
	 * Sets <code>removeAdapter</code>
	 * 
	 * @param remove
	 */
	public void setRemoveAdapter(boolean remove) {
		removeAdapter = remove;
	}
	
	
	/** 
	 * This method is used primarily for debug/trace. 
	 * 
	 * @return the string representation of the Virtual Network
	 */

	public String toString()
	{
		// This gives a single-line form for traces. convertToString below gives the multi-line,
		// column-aligned form.
		StringBuilder builder = new StringBuilder(200);
		builder.append( "ZMgrNetworkAttributes [virtualNetworkName=" );
		builder.append( virtualNetworkName);
		builder.append( ", vlanId=" );
		builder.append( vlanId );
		builder.append( ", networkAdapterURI=" );
		builder.append( networkAdapterURI );
		builder.append( ", servers=" );
		builder.append( servers );
		builder.append( ", emulationMode=" );
		builder.append( emulationMode );
		builder.append( ", createNew=" );
		builder.append( createNew );
		builder.append( ", removeAdapter=" );
		builder.append( removeAdapter );
		builder.append( "]" );

		return builder.toString();
	}
	
	/**
	 * Output a formatted string of the Network Attributes
	 * @return A string showing all the network attributes 
	 */
	public String convertToString()
	{
		    // The capacity of 1000 is only an initial size, and the buffer grows if the values are
		    // longer.
		    StringBuffer sb = new StringBuffer(1000);
		    sb.append(" ZMgrNetworkAttributes"+"  : \n" );   
		    sb.append( "        ----------------------- \n" );  
		    // Each label is passed to BaseUtils.padRight with width 50 so the values line up in
		    // one column. A String field that was never set prints as null through concatenation.
		    sb.append(BaseUtils.padRight("  VirtualNetworkName : ",50)+ virtualNetworkName +"\n");	
		    // This prints the decimal vlanId, for example 0 when it was never set.
		    sb.append(BaseUtils.padRight("  VlanId : ",50)+ Integer.toString(vlanId) +"\n");	
			sb.append(BaseUtils.padRight("  NetworkAdapterURI : ",50)+ networkAdapterURI +"\n");           
			sb.append(BaseUtils.padRight("  Servers : ",50)+ servers +"\n");			
			sb.append(BaseUtils.padRight("  EmulationMode : ",50)+ emulationMode +"\n");
			// This prints true or false, and both flags show false unless set.
			sb.append(BaseUtils.padRight("  CreateNew : ",50)+ (new Boolean(createNew)).toString()+"\n");			
			sb.append(BaseUtils.padRight("  RemoveAdapter : ",50)+ (new Boolean(removeAdapter)).toString()+"\n");			

			return sb.toString();
	}
	
}
