/*
 * Adds a state and the last job activation to a customizable element. setState wraps a numeric id
 * and a localized name in a State, or clears the state when the id is null. The is predicates
 * compare the state id against fixed codes, and isChangingState combines three of them.
 */
package com.ibm.vmcontrol.ws.common.resources;

import com.ibm.usmi.services.scheduler.IJobActivation;

/**
 * <code>ManageableElement</code> object which carries a state.
 *
 */
public class StatefulManageableElement extends CustomizableManageableElement{
	
	private State state;
	private IJobActivation lastJob;
    

	/**
	 * A null id clears the state whatever localizedState holds.
	 */
	public void setState(Integer state, String localizedState) {
		if (state == null) {
			this.state = null;
		}
		else {
			this.state = new State(state, localizedState);
		}
	}

	public State getState() {
		return state;
	}
	
    // The ids checked below are the running state codes of the element.
    public boolean isBeingCreated() {
        // Each of these predicates calls getState() without a null check, so a state must be set
        // first; isChangingState does its own check.
        return((this.getState().getStateId() == 0));
    }
    
    public boolean isStarted() {
        return((this.getState().getStateId() == 8));
    }

    public boolean isStopped() {
        return((this.getState().getStateId() == 5));
    }
    
    public boolean isSuspended() {
        return((this.getState().getStateId() == 17));
    }
    
    public boolean isDormant() {
        return((this.getState().getStateId() == 7));
    }

    public boolean isStopping() {
        return((this.getState().getStateId() == 4));
    }

    public boolean isStarting() {
        return((this.getState().getStateId() == 3));
    }

    public boolean isSuspending() {
        return((this.getState().getStateId() == 16));
    }

    public boolean isResuming() {
        return((this.getState().getStateId() == 26));
    }


    /**
     * @return true if the element is starting, stopping or being created
     */
    public boolean isChangingState() {
    	// Returns false instead of calling the predicates when no state has been set.
    	if (getState() == null) {
    		return false;
    	}
    	
        return(isStarting() ||
               isStopping() ||
               isBeingCreated()) ;
    }

	public IJobActivation getLastJob() {
		return lastJob;
	}

	public void setLastJob(IJobActivation ja) {
		lastJob = ja;
	}

	public String toString() {
		// Appends the state in its name(id) form after the parameter listing.
		return super.toString() + "State: " + this.getState() + "\n";
	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Systems\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Systems 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Systems.\n\n";
	}
}
