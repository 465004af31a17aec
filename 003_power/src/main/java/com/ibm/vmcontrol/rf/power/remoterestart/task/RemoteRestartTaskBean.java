/*
 * Holds the details of one remote restart task: lparName, lparId, the primary and secondary VIOS
 * names and a state, plus the time in milliseconds at which the bean was built. Only the secondary
 * VIOS name can change after construction. Equality and hashing use the five string fields but not
 * startTime, so two beans built at different moments with the same values compare equal.
 */
package com.ibm.vmcontrol.rf.power.remoterestart.task;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * The encapsulated state of a remote restart task.
 *
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class RemoteRestartTaskBean {
	private final String lparName;
	private final String lparId;
	private final String primaryViosName;
	private String secondaryViosName;
	private final String state;
	/**
	 * Set once from the system clock in the constructor, so it is never null and getElapsedTime
	 * can unbox it.
	 */
	private final Long startTime;
	
	public RemoteRestartTaskBean(String lparName, String lparId, String primaryViosName, String secondaryViosName, String state) {
		this.lparName = lparName;
		this.lparId = lparId;
		this.primaryViosName = primaryViosName;
		this.secondaryViosName = secondaryViosName;
		this.state = state;
		// Epoch milliseconds, so the start time marks when the bean was created, not when any
		// restart work began.
		this.startTime = System.currentTimeMillis();
	}
	
	public String getSecondaryViosName() {
		return secondaryViosName;
	}

	/**
	 * secondaryViosName feeds hashCode and equals, so set it before the bean is stored in a
	 * hash-based collection, or later lookups will compute a different hash.
	 */
	public void setSecondaryViosName(String secondaryViosName) {
		this.secondaryViosName = secondaryViosName;
	}
	
	public String getLparName() {
		return lparName;
	}

	public String getLparId() {
		return lparId;
	}

	public String getPrimaryViosName() {
		return primaryViosName;
	}

	public String getState() {
		return state;
	}

	
	public Long getStartTime() {
		return startTime;
	}

	public Long getElapsedTime() {
		// Subtracts the stored start from the current clock on each call, e.g. created at 1,000 ms
		// and queried at 4,500 ms gives 3,500.
		return System.currentTimeMillis() - startTime;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Each field folds in as result * 31 + its hash, with null counting as 0; startTime is
		// left out to match equals.
		int result = 1;
		result = prime * result + ((lparId == null) ? 0 : lparId.hashCode());
		result = prime * result + ((lparName == null) ? 0 : lparName.hashCode());
		result = prime * result + ((primaryViosName == null) ? 0 : primaryViosName.hashCode());
		result = prime * result + ((secondaryViosName == null) ? 0 : secondaryViosName.hashCode());
		result = prime * result + ((state == null) ? 0 : state.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so a subclass instance never equals a plain bean even
		// with identical fields.
		if (getClass() != obj.getClass())
			return false;
		RemoteRestartTaskBean other = (RemoteRestartTaskBean) obj;
		if (lparId == null) {
			if (other.lparId != null)
				return false;
		} else if (!lparId.equals(other.lparId))
			return false;
		if (lparName == null) {
			if (other.lparName != null)
				return false;
		} else if (!lparName.equals(other.lparName))
			return false;
		if (primaryViosName == null) {
			if (other.primaryViosName != null)
				return false;
		} else if (!primaryViosName.equals(other.primaryViosName))
			return false;
		if (secondaryViosName == null) {
			if (other.secondaryViosName != null)
				return false;
		} else if (!secondaryViosName.equals(other.secondaryViosName))
			return false;
		if (state == null) {
			if (other.state != null)
				return false;
		} else if (!state.equals(other.state))
			return false;
		return true;
	}

	
}
