/*
 * Builds URIs for REST resources by handing each request to the first registered factory whose
 * known type equals the resource's exact runtime class, returning null when none matches. One
 * lazily created shared instance holds the factory list, so factories must be added before
 * buildURI can resolve their types.
 */
package com.ibm.vmcontrol.ws.common.resources.utils;

import com.ibm.vmcontrol.ws.common.rest.Resource;
import com.ibm.vmcontrol.ws.common.rest.URIFactory;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.UriInfo;

/**
 * This class is the base factory that will provide Resource URIs to clients.
 * It uses chained URIFactories for each resource type.
 *  
 *
 */
public final class ResourceURIFactory implements URIFactory{

	private static ResourceURIFactory singleton;
	
	private List<URIFactory> knownFactories;
	
	/**
	 * Synchronized, so concurrent first calls still create just one instance.
	 */
	synchronized public static ResourceURIFactory getInstance(){
		if(singleton==null){
			singleton = new ResourceURIFactory();
		}
		return singleton;
	}
	private ResourceURIFactory(){
		knownFactories = new ArrayList<URIFactory>();
	}
	
	public void addFactory(URIFactory newFactory){
		knownFactories.add(newFactory);
	}
	
	public URI buildURI(UriInfo requestURI, Resource resource){
		URI result = null;
		for(URIFactory nextFactory:knownFactories){
			// Exact class equality, so a subclass of a registered type finds no factory.
			if(resource.getClass().equals(nextFactory.getKnownType())){
				result = nextFactory.buildURI(requestURI, resource);
				break;
			}
		}
		return result;
	}
	
	public Class<?> getKnownType(){
		return Resource.class;
	}
}
