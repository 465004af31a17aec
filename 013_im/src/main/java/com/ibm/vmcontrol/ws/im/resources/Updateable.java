package com.ibm.vmcontrol.ws.im.resources;

import java.util.Date;

/**
 * Interface for resources that have a <i>lastUpdated</i> date.
 *
 */
public interface Updateable
{
	/**
	 * May return null when no date is known; Repository does so after a parse failure.
	 */
	public Date getLastUpdated();

	public void setLastUpdated(Date lastUpdate);
}
