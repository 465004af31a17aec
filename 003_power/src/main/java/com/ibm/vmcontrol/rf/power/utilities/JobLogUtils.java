/*
 * Null-tolerant wrappers that forward job status, progress and log calls to an activation context.
 * Every method returns without effect when the context is null. Target-specific calls are skipped,
 * or fall back to untargeted ones, when the endpoint is null. jobLogTaskError combines these steps
 * in a fixed order: it logs the detail text and then the summary text at level 50, sets the
 * execution status to 2 and, if an endpoint is given, sets the target status.
 */
package com.ibm.vmcontrol.rf.power.utilities;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;

@Copyright(
        value = "\n\nLicensed Materials - Property of IBM\n\n" +
        "(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n\n"
)

public class JobLogUtils
{
    
    public static void setStatusForExecution(IActivationContext context, int status)
    {
        if (context == null)
        {
            return;
        }
    
        context.setStatusForExecution(status);
        
        return;
    }
    
    public static void setStatusForTarget(IActivationContext context, IManageableEndpoint targetMEP, int status)
    {
        if (context == null)
        {
            return;
        }
    
        // With no endpoint the status is dropped rather than applied to the whole execution.
        if(targetMEP != null)
        {
            context.setStatusForTarget(targetMEP, status);
        }
        
        return;
    }
    
    public static void jobLog(IActivationContext context, String msg, int level, IManageableEndpoint targetMEP)
    {
        if (context == null)
        {
            return;
        }
        
        // A null endpoint still gets the message logged, through the untargeted overload at the
        // same level.
        if (targetMEP != null)
        {
            context.logMessage(msg, level, targetMEP);
        }
        else
        {
            context.logMessage(msg, level);            
        }
        
        return;
    }
    
    public static void updateProgress(IActivationContext context, String category, int percent)
    {
        if (context == null)
        {
            return;
        }
        
        context.updateProgress(category, percent);
        
        return;
    }    
    
    public static void jobLogTaskError(IActivationContext context, String detailMsg, String summaryMsg, IManageableEndpoint targetMEP, int targetStatus)
    {
        if (context == null)
        {
            return;
        }
        
        // Each message is skipped on its own when null, so either may be omitted; when both are
        // given, the detail line is logged before the summary.
        if(detailMsg != null)
        {
            if (targetMEP != null)
            {
                context.logMessage(detailMsg, 50, targetMEP);
            }
            else
            {
                context.logMessage(detailMsg, 50);
            }
        }
        
        if (summaryMsg != null)
        {
            if (targetMEP != null)
            {
                context.logMessage(summaryMsg, 50, targetMEP);
            }
            else
            {
                context.logMessage(summaryMsg, 50);
            }
        }
        
        // Reached even when both messages were null, so the execution status is set to 2 whenever
        // the context exists.
        context.setStatusForExecution(2);
        
        if (targetMEP != null)
        {
            context.setStatusForTarget(targetMEP, targetStatus);
        }
        
        return;
    }
}
