package com.ibm.vmcontrol.rf.power.lifecycle.api;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * ProcessorInfoCommon is a representation of a lpar's processor configuration.
 */
@Copyright
(
    "\n\nLicensed Materials - Property of Acme\n\n(C) Copyright Acme Inc. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Inc.\n\n\n"
)
public class ProcessorInfoCommon
{
    // These are counts in short, so the range is -32768..32767. A narrowing cast wraps silently:
    // (short) 40000 stores -25536.
    private short min;
    private short max;
    private short current;
    private short desired;
    // Defaults to 0 and is printed next to the sharing mode in toString.
    private short weight;
    
    // Processing units are fractional values
    private double minProcUnits;
    // These default to 0.0. append(double) prints whole numbers with a fraction, so 2 shows as
    // "2.0" and a half unit as "0.5".
    private double maxProcUnits;
    private double currProcUnits;
    private double desiredProcUnits;

    // Both flags default to false until set.
    private boolean isSharedMode;
    private boolean isActive;

    /**
     * @return true if the lpar is running
     */
    public boolean isActive()
    {
        return isActive;
    }

    /**
     * @param isActive -- true if the lpar is running
     */
    public void setActive(boolean isActive)
    {
        this.isActive = isActive;
    }

    /**
     * @return the minimum number of processors
     */
    public short getMin()
    {
        return min;
    }

    /**
     * @param min -- the minimum number of processors
     */
    public void setMin(short min)
    {
        this.min = min;
    }

    /**
     * @return the maximum number of processors
     */
    public short getMax()
    {
        return max;
    }

    /**
     * @param max -- the maximum number of processors
     */
    public void setMax(short max)
    {
        this.max = max;
    }

    /**
     * @return the current number of processors
     */
    public short getCurrent()
    {
        return current;
    }

    /**
     * @param current -- the current number of processors
     */
    public void setCurrent(short current)
    {
        this.current = current;
    }

    /**
     * @return the desired number of processors
     */
    public short getDesired()
    {
        return desired;
    }

    /**
     * @param desired -- the desired number of processors
     */
    public void setDesired(short desired)
    {
        this.desired = desired;
    }

    /**
     * @return the processor weight
     */
    public short getWeight()
    {
        return weight;
    }

    /**
     * @param weight -- the processor weight
     */
    public void setWeight(short weight)
    {
        this.weight = weight;
    }

    /**
     * @return true if the processors are running in shared mode
     */
    public boolean isSharedMode()
    {
        return isSharedMode;
    }

    /**
     * @param isSharedMode -- true if the processors are running in shared mode
     */
    public void setSharedMode(boolean isSharedMode)
    {
        this.isSharedMode = isSharedMode;
    }

    /**
     * @return the minimum number of processing units 
     */
    public double getMinProcUnits()
    {
        return minProcUnits;
    }

    /**
     * @param minProcUnits -- the minimum number of processing units 
     */
    public void setMinProcUnits(double minProcUnits)
    {
        this.minProcUnits = minProcUnits;
    }

    /**
     * @return the maximum number of processing units 
     */
    public double getMaxProcUnits()
    {
        return maxProcUnits;
    }

    /**
     * @param maxProcUnits -- the maximum number of processing units 
     */
    public void setMaxProcUnits(double maxProcUnits)
    {
        this.maxProcUnits = maxProcUnits;
    }

    /**
     * @return the current number of processing units 
     */
    public double getCurrProcUnits()
    {
        return currProcUnits;
    }

    /**
     * @param currProcUnits -- the current number of processing units 
     */
    public void setCurrProcUnits(double currProcUnits)
    {
        this.currProcUnits = currProcUnits;
    }

    /**
     * @return the desired number of processing units 
     */
    public double getDesiredProcUnits()
    {
        return desiredProcUnits;
    }

    /**
     * @param desiredProcUnits -- the desired number of processing units 
     */
    public void setDesiredProcUnits(double desiredProcUnits)
    {
        this.desiredProcUnits = desiredProcUnits;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Starts larger than the memory and adapter dumps because four more counts and four unit
        // values are printed.
        StringBuffer sb = new StringBuffer(150);
        sb.append("\nActive:  ");
        sb.append(isActive());
        sb.append("\nProcessors:  Min = ");
        sb.append(getMin());
        sb.append(", Max = ");
        sb.append(getMax());
        sb.append(", Curr = ");
        sb.append(getCurrent());
        sb.append(", Desired = ");
        sb.append(getDesired());
        // The sharing mode prints as true or false. The weight label uses a colon, unlike the "="
        // used elsewhere.
        sb.append("\nSharing Mode = ");
        sb.append(isSharedMode());
        sb.append("  Weight: ");
        sb.append(getWeight());
        sb.append("\nProc Units:  Min = ");
        sb.append(getMinProcUnits());
        sb.append(", Max = ");
        sb.append(getMaxProcUnits());
        sb.append(", Curr = ");
        sb.append(getCurrProcUnits());
        sb.append(", Desired = ");
        sb.append(getDesiredProcUnits());
        sb.append('\n');
        return sb.toString();
    }
}
