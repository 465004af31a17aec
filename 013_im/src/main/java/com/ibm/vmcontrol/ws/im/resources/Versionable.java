/*
 * Contract for resources that expose a version string through a getter and setter.
 */
package com.ibm.vmcontrol.ws.im.resources;

public interface Versionable 
{
	public String getVersion();

	public void setVersion(String version);
}
