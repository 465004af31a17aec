package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.vmcontrol.ws.common.resources.CustomizableManageableElement;
import com.ibm.vmcontrol.ws.vsm.resources.Host;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;

/**
 * Target representing a system (Host, SystemPool, VirtualServer) that can be deployed-to 
 */
public class Target extends CustomizableManageableElement 
{
	public static final String TYPE_HOST = "host";
	public static final String TYPE_VIRTUALSERVER = "virtualServer";
	public static final String TYPE_SYSTEMPOOL = "systemPool";

	private CustomizableManageableElement server;
	private boolean deployExisting;
	//should the target be qualified as a candidate 
	private boolean isCandidate = false; 
	private String type;
	//should the target be qualified as a candidateForWorkload
	private boolean isCandidateForWorkload = false;
	
	/**
	 * server must not be null. Its name is copied once here, so a later rename of the server is
	 * not reflected in the target.
	 */
	public Target(CustomizableManageableElement server) 
	{
		this.server = server;

		//Copy the name from the server into the target
		setName(server.getName());
	}
	
	public CustomizableManageableElement getServer() 
	{
		return server;
	}
	
	//Returns the OID of the wrapped server instead of the target's own
	@Override
	public Long getOid()
	{
		return server.getOid();
	}
	
	public boolean isExistingDeployment() 
	{
		return deployExisting;
	}
	
	/**
	 * Always the opposite of isExistingDeployment. The flag defaults to false, so a target counts
	 * as a new deployment unless set otherwise.
	 */
	public boolean isNewDeployment() 
	{
		return !isExistingDeployment();
	}
	
	public void setExistingDeployment(boolean deployExisting) 
	{
		this.deployExisting = deployExisting;
	}
	
	public String getType() 
	{
		// Recomputed from the server's class on every call, overwriting any value given to
		// setType. Only for other server classes does the set value, or null, survive.
		if( this.server instanceof Host)
		{
			setType( TYPE_HOST );
		}
		else if ( this.server instanceof SystemPool)
		{
			setType(TYPE_SYSTEMPOOL);
		}
		else if (this.server instanceof VirtualServer)
		{
			setType(TYPE_VIRTUALSERVER);
		}
		
		return type;
	}

	public void setType(String typeOfResource) 
	{
		this.type = typeOfResource;
	}

	public String toString()
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append("Target ManageableElement is:\n");
		// Output describes the wrapped server, not the target's own flags or type.
		buffer.append(server.toString());

		return buffer.toString();
	}
	
	//Setters and getters to indicate if the Target is a candidate 
	public void setIsCandidate(boolean candidate)
	{
		this.isCandidate = candidate;
	}

	public boolean isCandidate()
	{
		return isCandidate;
	}

	//Setters and getters to indicate if the Target is a candidate for workload
	public void setIsCandidateForWorkload(boolean candidateWorkload)
	{
		this.isCandidateForWorkload = candidateWorkload;
	}

	public boolean isCandidateForWorkload()
	{
		return isCandidateForWorkload;
	}

	static String copyright() { return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; }
}
