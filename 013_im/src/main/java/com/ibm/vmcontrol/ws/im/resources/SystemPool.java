/*
 * System pool resource holding an ensemble type, a status, a resilient flag and four Link objects
 * made once in the constructor. Each link getter rebuilds its link's URI from the pool's current
 * URI and returns that same Link instance. The metrics link also needs the oid and keeps only the
 * part of the pool URI returned by RestUtils.getSchemeAndAuthorityUri.
 */
package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.ensemble.server.core.api.EMConstants;
import com.ibm.vmcontrol.ws.common.resources.StatefulManageableElement;
import com.ibm.vmcontrol.ws.common.rest.Link;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;

import java.net.URI;

public class SystemPool extends StatefulManageableElement
{
	private EMConstants.EnsembleType type;
	private EMConstants.EnsembleStatus status;
	private boolean resilient;
	private Link workloads;
	private Link virtualServers;
	private Link hosts;
	private Link metricsLink;
	
	public SystemPool()
	{
		super();
		// The links are made once here and reused, so the getters can set their URIs without
		// creating new objects.
		workloads = new Link();
		hosts = new Link();
		virtualServers = new Link();
		metricsLink = new Link();
	}
	
	public EMConstants.EnsembleType getType( )
	{
		return type;
	}

	public void setType( EMConstants.EnsembleType type )
	{
		this.type = type;
	}
	
	public EMConstants.EnsembleStatus getStatus()
	{
		return status;
	}

	public void setStatus( EMConstants.EnsembleStatus status )
	{
		this.status = status;
	}

	public boolean getResilient() 
	{
		return resilient;
	}

	public void setResilient(boolean resilient) 
	{
		this.resilient = resilient;
	}

	public Link getWorkloads( )
	{
		// The URI is recomputed on each call, so a change to the pool URI is picked up, and
		// earlier references to this Link see the new value.
		workloads.setUri(getUri() + "/workloads");
		
		return workloads;
	}
	
	public Link getHosts( )
	{
		hosts.setUri(getUri() + "/hosts");
		
		return hosts;
	}
	
	public Link getVirtualServers( )
	{
		virtualServers.setUri(getUri() + "/virtualServers");
		
		return virtualServers;
	}
	
	public Link getMetricsURI() 
	{
		// Without an oid or a URI no metrics link can be built, so null is returned.
		if( getOid() == null )
		{
			return null;
		}
		
		if( getUri() == null )
		{
			return null;
		}
		
		// URI.create throws IllegalArgumentException if the stored URI is malformed.
		URI baseURI = RestUtils.getSchemeAndAuthorityUri(URI.create(getUri()));
		String baseURIString = baseURI.toString();
		
		// For oid 77 the URI becomes
		// <base>/ibm/director/rest/resources/SystemPool/77/monitorviews/VSP_METRICS_GROUP_ID/monitordata,
		// where <base> is the reduced pool URI.
		metricsLink.setUri(baseURIString + "/ibm/director/rest/resources/SystemPool/" + getOid() + "/monitorviews/VSP_METRICS_GROUP_ID/monitordata");
		
		return metricsLink;
	}

	@Override
	public String toString() 
	{
		// Adds type, description and status lines after the superclass text; a null type or
		// description prints as "null".
		StringBuilder buff = new StringBuilder(super.toString());
		
		buff.append("Type: " + getType() + "\n");
		buff.append("Description: " + getDescription() + "\n");
		// The status ordinal is shown only when status is set.
		buff.append("Status: " + getStatus() + (getStatus() != null ? "(" + getStatus().ordinal() + ")" : "") + "\n");
		
		return buff.toString();
	}

	static String copyright() { return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; }
}
