package com.ibm.vmcontrol.rf.power.lifecycle.api;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * MemoryInfoCommon is a representation of a lpar's memory configuration.
 */
@Copyright
(
    "\n\nLicensed Materials - Property of Acme\n\n(C) Copyright Acme Inc. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Inc.\n\n\n"
)
public class MemoryInfoCommon
{
    public static final String DED = "ded";
    
    // Values are stored as given, and nothing here enforces min <= current <= max. Unset fields
    // read 0.
    private long min;
    private long max;
    private long current;
    private long desired;
    // Defaults to false until setActive is called.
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
     * @return the minimum logical memory
     */
    public long getMin()
    {
        return min;
    }

    /**
     * @param min -- the minimum logical memory
     */
    public void setMin(long min)
    {
        this.min = min;
    }

    /**
     * @return the maximum logical memory
     */
    public long getMax()
    {
        return max;
    }

    /**
     * @param max -- the maximum logical memory
     */
    public void setMax(long max)
    {
        this.max = max;
    }

    /**
     * @return the current logical memory
     */
    public long getCurrent()
    {
        return current;
    }

    /**
     * @param current -- the current logical memory
     */
    public void setCurrent(long current)
    {
        this.current = current;
    }

    /**
     * @return the desired logical memory
     */
    public long getDesired()
    {
        return desired;
    }

    /**
     * @param desired -- the desired logical memory
     */
    public void setDesired(long desired)
    {
        this.desired = desired;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // 100 is only the starting capacity; the buffer grows if the text is longer.
        StringBuffer sb = new StringBuffer(100);
        // The output starts and ends with a newline, so several dumps joined together each start
        // on a new line.
        sb.append("\nActive:  ");
        sb.append(isActive());
        sb.append("\nMemory:  Min = ");
        sb.append(getMin());
        sb.append(", Max = ");
        sb.append(getMax());
        sb.append(", Curr = ");
        sb.append(getCurrent());
        sb.append(", Desired = ");
        sb.append(getDesired());
        sb.append('\n');
        return sb.toString();
    }
}
