/*
 * Holds one relocation plan as a REST resource: its type and identifiers, the computed plan
 * result, a state built from an id and localized text, the job activation that runs it, and a
 * creation date. Setting the id through setId also sets the inherited resource id, so the two stay
 * equal. The state checks compare the state id with fixed values. The plan checks sort the plan
 * result into valid, invalid with soft violations only, and invalid otherwise.
 */
package com.ibm.vmcontrol.ws.em.resources;

import com.ibm.ensemble.local.data.PlanResult;
import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.vmcontrol.ws.common.resources.State;
import com.ibm.vmcontrol.ws.common.rest.Resource;

import java.util.Date;

public class RelocationPlan extends Resource {

    private String type;
    private Long oid;
    private Long id;
    private PlanResult planResult;
    private State state;
    private IJobActivation jobActivation;

    private Date createDate;

    /**
     * @return the type
     */
    public String getType()
    {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * @return the oid
     */
    public Long getOid()
    {
        return oid;
    }

    /**
     * @param oid the oid to set
     */
    public void setOid(Long oid)
    {
        this.oid = oid;
    }


    /**
     * @return the id
     */
    public Long getId()
    {
        return id;
    }
    
    /**
     * @param id the id to set
     */
    public void setId(Long id)
    {
        this.id = id;
        // The resource id is the decimal text of the id, e.g. 42 gives "42"; a null id throws
        // here.
        setResourceId(id.toString());
    }

    /**
     * @param stateID the state ID
     * @param localizedState the state description
     */
    public void setState(Integer stateID, String localizedState) {
        // A null state id clears the whole state, so any localized text passed with it is dropped
        // as well.
        if(stateID == null) {
            state = null;
        } else {
            state = new State(stateID, localizedState);
        }
    }

    public State getState() {
        return state;
    }

    @Override
    public String toString() {
        return String.format("RelocationPlan %d: type %s, oid %d ", getId(), getType(), getOid());
    }

    /**
     * @return the plan
     */
    public PlanResult getPlan() {
        return planResult;
    }

    /**
     * @param planResult the plan result to set
     */
    public void setPlan(PlanResult planResult) {
        this.planResult = planResult;
    }

    /**
     * These three checks need a state set through setState with a non-null id; with no state the
     * call throws instead of returning false.
     */
    public boolean isStarted() {
        return getState().getStateId() == 8;
    }

    public boolean isStopped() {
        return getState().getStateId() == 5;
    }
    
    public boolean isAborted() {
    	return getState().getStateId() == 6;
    }

    public IJobActivation getJobActivation() {
        return jobActivation;
    }

    public void setJobActivation(IJobActivation activation ) {
        jobActivation = activation;
    }

    public void setCreateDate(Date createDate) { this.createDate = createDate; }

    public Date getCreateDate() { return createDate; }

    /**
     * Only this check tests for a missing plan result; the two below rely on their catch, so a
     * null result makes all three return false.
     */
    public boolean isPlanOK() {
        return ( planResult != null && planResult.isValidPlan() );
    }

    public boolean isPlanWarn() {
        try {
            // Warn means invalid with only soft violations, and error below means invalid with any
            // other violation, so a valid plan is neither.
            return ( !planResult.isValidPlan() && planResult.isSoftViolationOnly() );
        }catch (Exception e) {
            return false;
        }
    }

    public boolean isPlanError() {
        try {
            return ( !planResult.isValidPlan() && !planResult.isSoftViolationOnly() );
        } catch(Exception e) {
            return false;
        }
    }

    /**
     * @return the copyright
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

}
