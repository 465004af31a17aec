package com.ibm.vmcontrol.ws.common.resources;

import com.ibm.vmcontrol.ws.common.rest.Link;

/**
 * Represents the state information for a particular managed resource. State
 * information is highly task dependent, but each set of state information will have: 
 * <li>The unique ID for this resource's state
 * <li>The localized string describing this state
 * <p/>
 * The link to the job that changed the state can also be included as part of the
 * state. If there is no job URI, no link will be produced when 
 * <code>getJob()</code> is called.
 */
public class State {

	private int id;
	private String state;
	private String jobUri;

	/**
	 * Create a new state object using the given state and id.  Use setJobURI to
	 * specify the the job that changed the state.
	 * 
	 * @param id Unique ID of this state
	 * @param state Localized string describing this state
	 */
	public State(int id, String state) {
		this.id = id;
		this.state = state;
	}
	
	public int getStateId() {
		return this.id;
	}

	public String getStateName() {
		return this.state;
	}

	/**
	 * Set the URI of the job that modified state.  If job is null, no job link will
	 * be returned to the client.
	 * 
	 * @param job
	 */
	public void setJobURI(String job) {
		this.jobUri = job;
	}
	
	/**
	 * Returns a new Link on each call, or null when no job URI was set.
	 */
	public Link getJob() {
		if (this.jobUri == null)
			return null;
		
		Link jobLink = new Link();
		jobLink.setUri(this.jobUri);
		return jobLink;
	}

	/**
	 * Only the id counts, so two states with the same id but different localized names are equal.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		
		if (obj instanceof State) {
			State s = (State)obj;
			return (this.getStateId() == s.getStateId());  //use state id so can ignore case
		}

		return false;
	}
	
	/**
	 * Uses the same id as equals; for example, id 8 gives 31 + 8 = 39.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + this.id;
		return result;
	}

	public String toString() {
		return getStateName() + "(" + getStateId() + ")";
	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Systems\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Systems 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Systems.\n\n";
	}
}
