/*
 * Mutable holder for a capture request: the name, description, capturable system, target
 * repository, uuid and host oid, plus a list of customization parameters.
 * getCustomizationParameterList turns that list into a ParameterList, and toString gives a
 * one-line summary.
 */
package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;

import java.util.ArrayList;
import java.util.List;

public class CaptureInfo 
{
	private String name;
	private String description;
	/**
	 * Starts as an empty ArrayList, but setCustomizationParameters replaces the whole list,
	 * including with null.
	 */
	private List<Parameter> customizationParameters;
	private Long capturable;
	private Long repository;
	private String uuid;
	private Long hostOID;
	
	public CaptureInfo() 
	{
		super();
		customizationParameters = new ArrayList<Parameter>();
	}

	public String getName() 
	{
		return name;
	}

	public void setName(String name) 
	{
		this.name = name;
	}

	public String getDescription() 
	{
		return description;
	}

	public void setDescription(String description) 
	{
		this.description = description;
	}

	/**
	 * Returns the live list, so a caller that adds parameters changes this object.
	 */
	public List<Parameter> getCustomizationParameters() 
	{
		return customizationParameters;
	}

	public ParameterList getCustomizationParameterList()
	{
		// The array is sized to the list, so an empty list yields an empty ParameterList; this
		// needs a non-null list.
		Parameter[] parameterArray = new Parameter[customizationParameters.size()];
		customizationParameters.toArray(parameterArray);
		
		return new ParameterList(parameterArray);
	}

	public void setCustomizationParameters(List<Parameter> customizationParameters) 
	{
		this.customizationParameters = customizationParameters;
	}

	public Long getCapturable() 
	{
		return capturable;
	}

	public void setCapturable(Long capturableOID) 
	{
		this.capturable = capturableOID;
	}

	public Long getRepository() 
	{
		return repository;
	}

	public void setRepository(Long repository) 
	{
		this.repository = repository;
	}

	public String getUUID() 
	{
		return uuid;
	}
	
	public void setUUID(String srvUUID) 
	{
		this.uuid = srvUUID;
	}
	
	public Long getHostOID() 
	{
		return hostOID;
	}
	
	public void setHostOID(Long oid) 
	{
		this.hostOID = oid;
	}
	
	@Override
	public String toString() 
	{
		// A null Long given to %d prints as "null"; uuid and hostOID are not part of this text.
		return String.format("Capture '%s': %s will capture system '%d' into repository '%d' with customization %s", name, description, capturable, repository, customizationParameters);
	}
	
	static String copyright() { return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; }
}
