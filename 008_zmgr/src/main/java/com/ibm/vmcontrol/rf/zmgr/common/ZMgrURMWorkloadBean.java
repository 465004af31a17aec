package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * This class holds the name of a URM workload
 *
 */

@Copyright(		"\n\n"
   		+"Licensed Materials - Property of IBM\n\n"
   		+"(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
   		+"US Government Users Restricted Rights - Use, duplication or\n"
   		+"disclosure restricted by GSA ADP Schedule Contract with\n"
   		+"IBM Corp.\n\n\n"
   )
public class ZMgrURMWorkloadBean 
{  
    /**
     * The only state. It is null after the default constructor until setUrmWorkload is called, and
     * it is never checked.
     */
    private String urmWorkload;
    
    
    /* (non Javadoc)
     * default constructor
     */
    public ZMgrURMWorkloadBean() 
    {
        
    	
    }

    
    /* (non Javadoc)
     * Constructor
     */
    public ZMgrURMWorkloadBean(String workload)
    {
    	// Stored as given; null is accepted.
    	this.urmWorkload = workload;    	    	
    }

        
    /**
     * Gets the URM Workload.
     * 
     * @return the workload name.
     */
    public String getUrmWorkload()
    {
       return this.urmWorkload;
    }     
    

    /**
     * Sets the URM Workload.
     * 
     * @param new_urmWorkload The workload name to store.
     */
    public void setUrmWorkload(String new_urmWorkload)
    {
        this.urmWorkload = new_urmWorkload;
    }

}// end of ZMgrURMWorkloadBean
