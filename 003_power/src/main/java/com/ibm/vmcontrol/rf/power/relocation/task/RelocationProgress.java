/*
 * Tracks the overall progress of a relocation job made of several RelocationTask objects and
 * pushes it to the job's activation context. Callers register tasks with add and call update
 * whenever a task advances. update averages the tasks' progress, only ever raises the stored
 * value, and reports it to the context when the RelocationProperties flags allow. At 100 it sets
 * the final execution status and wakes threads waiting on this object when the relocation is
 * synchronous. The progress and completion flags are read once at construction, while the async
 * flag is read again each time completion is reached.
 */
package com.ibm.vmcontrol.rf.power.relocation.task;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.mobility.IMobilityTask;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright( "" +
		"\n\n" +
		"Licensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public class RelocationProgress 
{
    private static final String CLASSNAME = RelocationProgress.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), 
                            "Power");

    public static final int MAX_PROGRESS = 100;
    
    private RelocationProperties    m_props;
	private IActivationContext      m_context;
    private List<RelocationTask>    m_tasks;
    /**
     * Highest overall percentage seen so far. It starts from the job's stored value, and update
     * never lowers it.
     */
    private int                     m_progress;
    private boolean                 m_progressAllowed;
    private boolean                 m_completionAllowed;    

    public RelocationProgress( RelocationProperties props, IActivationContext context )
    {
        m_props       = props;
        m_context     = context;
        m_tasks       = new ArrayList<RelocationTask>();
        
        this.m_progressAllowed    = m_props.isProgressAllowed();
        this.m_completionAllowed  = m_props.isCompletionAllowed();
        
        if ( m_context != null )
        {
            // Seeds progress from what the job activation already records for the overall
            // category. As a result, update only reports values above what the job already shows.
            long progress = m_context.getJobActivation().getProgress(m_context.getTask().getTaskID(), "PROGRESSCATEGORYOVERALL" );
            m_progress = (int) progress;
        }
    }

    public void add( RelocationTask task )
    {
        String methodName = "add";
        
        if ( logger.isLoggable( Level.FINER ) )
        {
            logger.entering( CLASSNAME, methodName, task.getVsOID() );
        }
        
        m_tasks.add( task );
        
        if ( logger.isLoggable( Level.FINER ) )
        {
            logger.exiting( CLASSNAME, methodName, m_progress );
        }
    }    
    
    public int getProgress()
    {
        String methodName = "getProgress";
        
        if ( logger.isLoggable( Level.FINER ) )
        {
            logger.entering( CLASSNAME, methodName );
        }
        
        if ( logger.isLoggable( Level.FINER ) )
        {
            logger.exiting( CLASSNAME, methodName, m_progress );
        }

        return m_progress;        
    }

    public void update()
    {
        String methodName = "update";
        
        if ( logger.isLoggable( Level.FINER ) )
        {
            logger.entering( CLASSNAME, methodName );
        }
    	
        // The lock is the class object, so updates from every RelocationProgress instance run one
        // at a time, not just updates from this job.
        synchronized( RelocationProgress.class )
        {
            // While no progress has been recorded, each update call sets the execution status to 0
            // first.
            if ( ( m_context != null ) && ( m_progressAllowed ) && ( m_progress == 0 ) )
            {
                m_context.setStatusForExecution(0);
            }
            

            int allTasksProgress = 0;
            int progress         = 0;

            if ( !m_tasks.isEmpty() )
            {
                for ( RelocationTask port : m_tasks )
                {
                    allTasksProgress += port.getProgress();
                }

                // The average is an integer and is truncated: tasks at 40, 70 and 0 give 110 / 3 =
                // 36. An average of 0 is raised to 25, so the first update with registered tasks
                // always shows some progress. With no tasks, progress stays 0 and nothing below
                // changes.
                progress = ( allTasksProgress / m_tasks.size() );
                
                if ( progress > 100 )
                {
                    progress = 100;
                }
                else if ( progress == 0 )
                {
                    progress = 25;
                }
            }
            
            // Only increases are applied. A lower or equal average, such as 36 after 50 was
            // stored, is only logged.
            if ( progress > m_progress )
            {
                m_progress = progress;

                if ( m_context != null )
                {
                    // When completion is not allowed, 100 is never sent to the context. m_progress
                    // still becomes 100, and the completion steps below still run.
                    if ( ( m_progressAllowed ) && ( ( m_progress < 100 ) || ( m_completionAllowed ) ) )
                    {
                        if ( logger.isLoggable( Level.FINE ) ) 
                        {
                            logger.logp(Level.FINE, CLASSNAME, methodName, "##### updating overall progress to: " + m_progress + "%" );                    
                        }
                        
                        m_context.updateProgress("PROGRESSCATEGORYOVERALL", m_progress);
                    }
                }
                
                if ( m_progress == 100 )
                {
                    if ( ( m_context != null ) && ( m_completionAllowed ) )
                    {
                        // The final status is -1 unless some task ended with CompletedError, which
                        // gives -2. The scan stops at the first such task.
                        int status = -1;
                        
                        for ( RelocationTask task : m_tasks )
                        {
                            if ( task.getStatus() == IMobilityTask.MobilityStatus.CompletedError )
                            {
                                status = -2;
                                break;
                            }                            
                        }
                        
                        m_context.setStatusForExecution(status);
                    }
                    
                    // For a synchronous relocation, this wakes any thread waiting on this object's
                    // monitor once overall progress reaches 100.
                    if ( !m_props.isAsync() )
                    {
                        if ( logger.isLoggable( Level.FINE ) )
                        {
                            logger.logp(Level.FINE, 
                                        CLASSNAME, 
                                        methodName, 
                                        "##### notifying synchronous relocation has finished" ); 
                        }
                        
                        // notifyAll requires holding this object's monitor
                        synchronized ( this )
                        {
                            notifyAll();
                        }
                    }
                }                
            }
            else if ( m_context != null )
            {
                if ( logger.isLoggable( Level.FINE ) )
                {
                    logger.logp(Level.FINE, 
                                CLASSNAME, 
                                methodName, 
                                "##### Updating overall progress to: " + progress + "%; but the overall job activation is already at " + m_progress + "% so it takes precedence" );                    
                }
            }
        }        
        
        if ( logger.isLoggable( Level.FINER ) )
        {
            logger.exiting( CLASSNAME, methodName, m_progress );
        }
    }

}
