/*
 * Tracks one managed system taking part in partition mobility (relocate, suspend, resume, remote
 * restart) through an HMC or IVM platform manager. It fixes per-host limits on concurrent mobility
 * tasks at construction, from system properties, then from the host's own lslparmigr figures, then
 * from built-in defaults. collectInventory, canBeSource and canBeTarget share m_inventoryRunning
 * and lock on this object, so a host being inventoried is not offered as a mobility source or
 * target. buildMoverServicePartitions scans the host's VIOS partitions for ones advertising
 * msp=true and hands them to the inherited selector.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.mobility;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LslparmigrCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities.PowerUtilities;
import com.ibm.vmcontrol.rf.power.mobility.IMobilityTask;
import com.ibm.vmcontrol.rf.power.mobility.MobilityHost;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Example\n\n(C) Copyright Example Corp. 2012, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class HmcIvmMobilityHost extends MobilityHost
{    
    private static final String CLASSNAME = HmcIvmMobilityHost.class.getName();
    /**
     * Logger named after this class and tagged with the "Power" component; every method checks the
     * level before building messages so log strings are only built when needed.
     */
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    // Default concurrency limits and the system properties that override them.
    protected static final String MAX_TASKS_OVERRIDE_PROP = "com.ibm.vmcontrol.rf.power.mobility.maxTasksOverride";
    protected static final int MAX_TASKS_OVERRIDE = 4;        
    protected static final String MAX_RELOCATE_SUSPEND_RESUME_TASKS_PROP = "com.ibm.vmcontrol.rf.power.mobility.maxRelocateSuspendResumeTasks";
    protected static final int MAX_RELOCATE_SUSPEND_RESUME_TASKS = 4;        
    protected static final String MAX_ACTIVE_RELOCATE_SUSPEND_RESUME_TASKS_PROP = "com.ibm.vmcontrol.rf.power.mobility.maxActiveRelocateSuspendResumeTasks";
    protected static final int MAX_ACTIVE_RELOCATE_SUSPEND_RESUME_TASKS = 4;        
    protected static final String MAX_INACTIVE_RELOCATE_SUSPEND_RESUME_TASKS_PROP = "com.ibm.vmcontrol.rf.power.mobility.maxInactiveRelocateSuspendResumeTasks";
    protected static final int MAX_INACTIVE_RELOCATE_SUSPEND_RESUME_TASKS = 4;
    protected static final String MAX_REMOTE_RESTART_TASKS_PROP = "com.ibm.vmcontrol.rf.power.mobility.maxRemoteRestartTasks";
    /**
     * This is the only default passed to Integer.getInteger; the other granular properties default
     * to 0 so that an unset value can be detected and replaced by host or default limits.
     */
    protected static final int MAX_REMOTE_RESTART_TASKS = 4;

    // limits on the number of concurrent mobility tasks of each type for this host
    private int m_maxTasksOverride;
    /**
     * Only m_maxTasksOverride is assigned when the override property is positive, so these four
     * fields stay at their Java default of zero in that case.
     */
    private int m_maxRelocateSuspendResumeTasks;
    private int m_maxActiveRelocateSuspendResumeTasks;        
    private int m_maxInactiveRelocateSuspendResumeTasks;
    private int m_maxRemoteRestartTasks;
    
    /**
     * Set and cleared only inside collectInventory's synchronized block; read by isInventorying,
     * which canBeSource and canBeTarget call while holding the same monitor.
     */
    private boolean m_inventoryRunning; // true while inventory is being collected for this host
    
    public HmcIvmMobilityHost(long oid) throws VSMException
    {
        super(oid);

        // Limits are computed once per instance here, so system property changes made after
        // construction have no effect on this host.
        initMaxConcurrentTasks();
    }
    
    /**
     * Answers whether this host can be a source host in another mobility task.
     * @param task the other task
     * 
     * Method run synchronized to serialize against collectInventory().
     * @see MobilityHost#canBeSource(IMobilityTask)
     */
    @Override
    public boolean canBeSource(IMobilityTask task)
    {
        final String methodName = "canBeSource";
        
        if ( logger.isLoggable(Level.FINER) )
        {
            logger.entering(CLASSNAME, methodName);
        }
        
        boolean source = false;

        synchronized ( this ) // serialize against collectInventory()
        {
            // collectInventory holds this monitor for its whole run, so a caller here waits until
            // any inventory finishes before the flag is checked; only when the flag is clear does
            // the superclass decide.
            source = ( isInventorying() ) ? false : super.canBeSource(task);
        }

        if ( logger.isLoggable(Level.FINER) )
        {
            logger.exiting(CLASSNAME, methodName, source);
        }
        
        return ( source );
    }

    /**
     * Answers whether this host can be a target host in another mobility task.
     * @param task the other task     
     * 
     * Method run synchronized to serialize against collectInventory().
     * @see MobilityHost#canBeTarget(IMobilityTask)
     */
    @Override
    public boolean canBeTarget(IMobilityTask task)
    {
        final String methodName = "canBeTarget";
        
        if ( logger.isLoggable(Level.FINER) )
        {
            logger.entering(CLASSNAME, methodName);
        }

        boolean target = false;

        synchronized ( this ) // serialize against collectInventory()
        {
            // Same rule as canBeSource: an inventorying host is never offered as a target,
            // otherwise the superclass answers.
            target = ( isInventorying() ) ? false : super.canBeTarget(task);            
        }

        if ( logger.isLoggable(Level.FINER) )
        {
            logger.exiting(CLASSNAME, methodName, target);
        }
        
        return ( target );
    }
        
    /**
     * Answer whether an inventory is currently being collected for this host.
     */
    public boolean isInventorying()
    {
        final String methodName = "isInventorying";
        
        if ( logger.isLoggable(Level.FINER) )
        {
            logger.entering(CLASSNAME, methodName);
        }
        
        // The check only adds a FINE log line; the return value is the flag either way.
        if ( m_inventoryRunning )
        {
            if ( logger.isLoggable(Level.FINE) )
            {
                logger.logp(Level.FINE, CLASSNAME, methodName, "##### host=" + getDisplayName() + " oid=" + getOID() + " is currently inventorying; can not be source or target of mobility task" );
            }
        }
            
        if ( logger.isLoggable(Level.FINER) )
        {
            logger.exiting(CLASSNAME, methodName, m_inventoryRunning);
        }

        // Reads the flag without taking the monitor itself; canBeSource and canBeTarget call this
        // from inside their synchronized blocks.
        return ( m_inventoryRunning );        
    }

    /**
     * Collects and stores inventory for this host.
     */
    public void collectInventory()
    {
        final String methodName = "collectInventory"; 
        
        if ( logger.isLoggable(Level.FINER) )
        {
            logger.entering(CLASSNAME, methodName);
        }
        
        // The monitor is held across the MEP removal, the lite query and every initiateInventory
        // call, which is what keeps canBeSource and canBeTarget from approving this host part way
        // through inventory.
        synchronized ( this )
        {
            boolean running = false;
            
            m_inventoryRunning = true; // keeps this host from being used as source or target while inventory runs

            // Inventory is deferred while any task using this host is still validating or running.
            
            for ( IMobilityTask task : getCurrentTasks() )
            {
                IMobilityTask.MobilityStatus status = task.getStatus();

                // Only HMC/IVM tasks in Validating or Running status defer inventory; tasks of
                // other types or in any other status do not block it.
                if ( ( task instanceof IHmcIvmMobilityTask ) && 
                     ( status == IMobilityTask.MobilityStatus.Validating || status == IMobilityTask.MobilityStatus.Running ) )
                {
                    running = true;
                    // No inventory will run, so the flag is cleared again at once; otherwise the
                    // host would stay unusable as a source or target after a deferral.
                    m_inventoryRunning = false;                       
                    break;
                }
            }

            if ( !running )
            {
                try
                {
                    if ( logger.isLoggable(Level.FINE) )
                    {
                        // Role text is only for the log message and comes from the inherited
                        // isSource().
                        String role = ( isSource() ) ? "source" : "target";
                        logger.logp(Level.FINE, CLASSNAME, methodName, "##### collecting inventory: " + role + " host=" + getDisplayName() + " oid=" + getOID() ); 
                    }
                    
                    // Remove any existing source MEPs so that tasks get a refreshed MEP once inventory completes.

                    for ( IMobilityTask task : getCurrentTasks() )
                    {
                        if ( task instanceof IHmcIvmMobilityTask )
                        {
                            IHmcIvmMobilityTask hmcTask = (IHmcIvmMobilityTask)task;

                            // a task may already have removed its source MEP
                            if ( !hmcTask.isSourceMepRemoved() )
                            {
                                // The interface requires this call in a synchronized context,
                                // which the enclosing synchronized block provides.
                                hmcTask.removeSourceMEP();
                            }
                        }
                    }

                    // The lite query on this host's OID runs after every task's source MEP has
                    // been removed and before any task starts its own inventory.
                    PowerUtilities.liteQuery(getOID());
                    
                    // Worked example: with tasks A (not initiated), B (already initiated) and C
                    // (not initiated) in that order, A gets true, B is skipped and C gets false,
                    // so CEC and VIOS inventory is requested once per call.
                    boolean inventoryCECsVIOSs = true;

                    for ( IMobilityTask task : getCurrentTasks() )
                    {
                        if ( task instanceof IHmcIvmMobilityTask )
                        {
                            IHmcIvmMobilityTask hmcTask = (IHmcIvmMobilityTask)task;

                            // only the first task to initiate inventory also collects CEC and VIOS inventory

                            if ( !hmcTask.isInventoryInitiated() )
                            {                            
                                hmcTask.initiateInventory(inventoryCECsVIOSs);
                                inventoryCECsVIOSs = false;
                            }
                        }
                    }
                    
                    // inventory has completed; tasks waiting for it can now be dispatched
                    
                    m_inventoryRunning = false;
                }
                catch ( Exception e )
                {
                    if ( logger.isLoggable(Level.SEVERE) )
                    {
                        logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### Unexpected exception:", e);
                    }

                    // Any exception from removeSourceMEP, liteQuery or initiateInventory ends up
                    // here and skips the remaining tasks; the flag is still cleared so the host
                    // can again be chosen as source or target.
                    m_inventoryRunning = false;
                }
            }
            else
            {
                if ( logger.isLoggable(Level.FINE) )
                {
                    String role = ( isSource() ) ? "source" : "target";
                    logger.logp(Level.FINE, CLASSNAME, methodName, "##### " + role + " host=" + getDisplayName() + " oid=" + getOID() + " is deferring inventory until active relocations finish" );
                }            
            }
        }
        
        if ( logger.isLoggable(Level.FINER) )
        {
            logger.exiting(CLASSNAME, methodName);
        }
    }
    
    /**
     * When this value is positive, the four granular getters below all return 0 because
     * initMaxConcurrentTasks never assigns them in that case.
     */
    public int getMaxTasksOverride()
    {
        return ( m_maxTasksOverride );
    }

    public int getMaxRelocateSuspendResumeTasks()
    {
        return ( m_maxRelocateSuspendResumeTasks );
    }

    public int getMaxActiveRelocateSuspendResumeTasks()
    {
        return ( m_maxActiveRelocateSuspendResumeTasks );
    }
    
    public int getMaxInactiveRelocateSuspendResumeTasks()
    {
        return ( m_maxInactiveRelocateSuspendResumeTasks );
    }
    
    /**
     * Comes only from the system property or its default of 4; the host query never sets this
     * limit.
     */
    public int getMaxRemoteRestartTasks()
    {
        return (m_maxRemoteRestartTasks);
    }

    /**
     * Resolves limits in this order: a positive override property wins alone; otherwise the
     * granular properties are used if all are positive; otherwise values fetched from the host;
     * otherwise the built-in defaults.
     */
    private void initMaxConcurrentTasks()
    {
        final String methodName = "initMaxConcurrentTasks";
        
        if ( logger.isLoggable(Level.FINER) )
        {
            logger.entering(CLASSNAME, methodName);
        }

        // MAX TASKS OVERRIDE

        // if the override property is set, then accept it as the cap on concurrency and ignore the other, more granular, properties

        m_maxTasksOverride = Integer.getInteger(MAX_TASKS_OVERRIDE_PROP, 0);

        // Integer.getInteger returns the default 0 when the property is absent or not a valid
        // integer, and a zero or negative override counts as unset.
        if ( m_maxTasksOverride > 0 )
        {
            // only the override is used

            if ( logger.isLoggable(Level.FINE) )
            {
                logger.logp(Level.FINE, CLASSNAME, methodName, "##### max concurrent tasks: host=" + getDisplayName() + " hostOID=" + getOID() + " " +
                                                                   MAX_TASKS_OVERRIDE_PROP + "=" + m_maxTasksOverride );
            }
        }
        else
        {
            // if the override is not specified, then read the more granular properties... 
            
            // RELOCATE/SUSPEND/RESUME

            m_maxRelocateSuspendResumeTasks = Integer.getInteger(MAX_RELOCATE_SUSPEND_RESUME_TASKS_PROP, 0);    

            // ACTIVE/INACTIVE RELOCATE/SUSPEND/RESUME

            m_maxActiveRelocateSuspendResumeTasks = Integer.getInteger(MAX_ACTIVE_RELOCATE_SUSPEND_RESUME_TASKS_PROP, 0);
            m_maxInactiveRelocateSuspendResumeTasks = Integer.getInteger(MAX_INACTIVE_RELOCATE_SUSPEND_RESUME_TASKS_PROP, 0);

            // REMOTE RESTART

            m_maxRemoteRestartTasks = Integer.getInteger(MAX_REMOTE_RESTART_TASKS_PROP, MAX_REMOTE_RESTART_TASKS);
            
            //..and if they are not all set, fetch the limits from the host, falling back to defaults
            
            if ( ( m_maxRelocateSuspendResumeTasks > 0         ) &&
                 ( m_maxActiveRelocateSuspendResumeTasks > 0   ) &&
                 ( m_maxInactiveRelocateSuspendResumeTasks > 0 ) &&
                 ( m_maxRemoteRestartTasks > 0                 ) )
            {
                if ( logger.isLoggable(Level.FINE) )
                {
                    logger.logp(Level.FINE, CLASSNAME, methodName, "##### max concurrent tasks: host=" + getDisplayName() + " hostOID=" + getOID() + " "    +
                                                                        MAX_RELOCATE_SUSPEND_RESUME_TASKS_PROP + "=" + m_maxRelocateSuspendResumeTasks + " " +
                                                                        MAX_INACTIVE_RELOCATE_SUSPEND_RESUME_TASKS_PROP + "=" + m_maxInactiveRelocateSuspendResumeTasks + " " +
                                                                        MAX_REMOTE_RESTART_TASKS_PROP + "=" + m_maxRemoteRestartTasks );
                }
            }
            else
            {
                // Example: if only the relocate/suspend/resume property is set to 6, the active
                // and inactive limits stay 0, so the host is asked; a successful fetch replaces
                // all three, 6 included, with the host's numbers.
                if ( !fetchMaxConcurrentTasks() )
                {
                    // Defaults overwrite all four limits, including remote restart and any partial
                    // or non-positive values fetchMaxConcurrentTasks left behind.
                    m_maxRelocateSuspendResumeTasks       = MAX_RELOCATE_SUSPEND_RESUME_TASKS;
                    m_maxActiveRelocateSuspendResumeTasks = MAX_ACTIVE_RELOCATE_SUSPEND_RESUME_TASKS;
                    m_maxInactiveRelocateSuspendResumeTasks = MAX_INACTIVE_RELOCATE_SUSPEND_RESUME_TASKS;
                    m_maxRemoteRestartTasks               = MAX_REMOTE_RESTART_TASKS;
            
                    if ( logger.isLoggable(Level.FINE) )
                    {
                        logger.logp(Level.FINE, CLASSNAME, methodName, "##### max concurrent tasks set to defaults: host=" + getDisplayName() + " hostOID=" + getOID() + " "    +
                                                                            "relocateSuspendResume=" + m_maxRelocateSuspendResumeTasks + " " +
                                                                            "activeRelocateSupsendResume=" + m_maxActiveRelocateSuspendResumeTasks + " " +
                                                                            "inactiveRelocateSuspendResume=" + m_maxInactiveRelocateSuspendResumeTasks + " " +
                                                                            "remoteRestart=" + m_maxRemoteRestartTasks );
                    }
                }
            }
         }
        
        if ( logger.isLoggable(Level.FINER) )
        {
            logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Returns true only when the host reports positive relocate, active and inactive counts; on
     * false, the three fields may hold zero or the host's non-positive values and the caller must
     * replace them.
     */
    private boolean fetchMaxConcurrentTasks()
    {
        final String methodName = "fetchMaxConcurrentTasks";

        if ( logger.isLoggable(Level.FINER) )
        {
            logger.entering(CLASSNAME, methodName);
        }

        boolean rc = false;
        SSHAuthHandle auth = null;

        try
        {
            // Finds the platform manager endpoint for this host, then its version and whether it
            // is an HMC, to decide if the lslparmigr query can be used.
            IManageableEndpoint hostMEP = MEUtils.getTargetMEP(getOID());
            IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
            String pmVersion = MEUtils.getPlatformManagerVersion(Services.getRCS(), pmMEP);
            boolean isHMC = MEUtils.isHMCMep(pmMEP);
        
            if ( logger.isLoggable(Level.FINE) )
            {
                logger.logp(Level.FINE, CLASSNAME, methodName, "##### fetching concurrent task defaults: host=" + getDisplayName() + " hostOID=" + getOID() + " isHMC=" + isHMC + " pmVersion=" + pmVersion );
            }
            
            // IVM-managed hosts and HMCs below the shown minimum version skip the query, so rc
            // stays false and defaults apply.
            if ( isHMC && Utils.isSupportedVersion(pmVersion, "V7R7.6.0", isHMC) )
            {
                // The SSH handle opened here is always released in the finally block, including
                // when a VSMException is thrown after this point.
                auth = Utils.getAuthHandle(pmMEP, Activator.getBundleContext(), null);

                auth.setHMC(isHMC);
                // The managed system's MTMS tells the command which system on the HMC to query.
                auth.setMtms(getMTMS());

                LslparmigrCmdCaller caller = new LslparmigrCmdCaller(auth);
                
                // These names are both the requested output fields and the keys read back from the
                // result Hashtable below.
                String[] formatParms = new String[] { "sys_firmware_num_active_migrations_supported",
                                                      "num_active_migrations_supported",
                                                      "num_inactive_migrations_supported" };
                
                @SuppressWarnings("rawtypes")
                List cmdResult = caller.getSystemInfo(formatParms);
                
                // A zero exit value alone is not enough; an empty or null result list also counts
                // as failure.
                if ( ( caller.getExitValue() == 0 ) && 
                     ( cmdResult != null ) &&
                     ( !cmdResult.isEmpty() ) )
                {
                    // Only the first result row is used; any further rows are ignored.
                    Object firstResult = cmdResult.get(0);
                    
                    if ( ( firstResult != null ) && ( firstResult instanceof Hashtable ) )
                    {
                        @SuppressWarnings("rawtypes")
                        Hashtable ht = (Hashtable)firstResult;
                        
                        String phypActive = (String)ht.get("sys_firmware_num_active_migrations_supported");
                        String active = (String)ht.get("num_active_migrations_supported");
                        String inactive = (String)ht.get("num_inactive_migrations_supported");
                        
                        // missing or non-numeric values fall back to defaults

                        try 
                        {                           
                            // Integer.parseInt(null) throws NumberFormatException, so a missing
                            // key ends up in the catch block just like a non-numeric value does.
                            m_maxRelocateSuspendResumeTasks = Integer.parseInt(phypActive);
                            m_maxActiveRelocateSuspendResumeTasks = Integer.parseInt(active);
                            m_maxInactiveRelocateSuspendResumeTasks = Integer.parseInt(inactive);
                        }
                        catch ( NumberFormatException nfe )
                        {
                            // zero out all, in case any one value was already parsed
                            
                            m_maxRelocateSuspendResumeTasks       = 0;
                            // Zeroing all three means one bad value makes the positivity check
                            // below fail, rather than mixing host values with defaults.
                            m_maxActiveRelocateSuspendResumeTasks = 0;
                            m_maxInactiveRelocateSuspendResumeTasks = 0;                            
                        
                            logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### lslparmigr cmd caller returned null or invalid values (will use defaults): host=" + getDisplayName() + " hostOID=" + getOID());
                        }

                        // Each count must be positive; for example, host values 8, 0 and 2 parse
                        // cleanly but leave rc false, so initMaxConcurrentTasks replaces them with
                        // defaults.
                        if ( ( m_maxRelocateSuspendResumeTasks > 0         ) &&
                             ( m_maxActiveRelocateSuspendResumeTasks > 0   ) &&
                             ( m_maxInactiveRelocateSuspendResumeTasks > 0 ) )
                        {
                            rc = true;

                            if ( logger.isLoggable(Level.FINE) )
                            {
                                logger.logp(Level.FINE, CLASSNAME, methodName, "##### using host specified concurrent max: host=" + getDisplayName() + " hostOID=" + getOID() + " "    +
                                        "relocateSuspendResume=" + m_maxRelocateSuspendResumeTasks + " " +
                                        "activeRelocateSupsendResume=" + m_maxActiveRelocateSuspendResumeTasks + " " +
                                        "inactiveRelocateSuspendResume=" + m_maxInactiveRelocateSuspendResumeTasks + " " +
                                        "remoteRestart=" + m_maxRemoteRestartTasks );
                            }
                        }
                        else if ( logger.isLoggable(Level.WARNING) )
                        {
                            logger.logp(Level.WARNING, CLASSNAME, methodName, "##### WARNING: host specified inconsistent concurrent max values (will use defaults): host=" + getDisplayName() + " hostOID=" + getOID() + " "  +
                                    "relocateSuspendResume=" + m_maxRelocateSuspendResumeTasks + " " +
                                    "activeRelocateSuspendResume=" + m_maxActiveRelocateSuspendResumeTasks + " " +
                                    "inactiveRelocateSuspendResume=" + m_maxInactiveRelocateSuspendResumeTasks + " " +
                                    "remoteRestart=" + m_maxRemoteRestartTasks );

                        }
                    }
                    else
                    {
                        if ( logger.isLoggable(Level.WARNING) )
                        {
                            logger.logp(Level.WARNING, CLASSNAME, methodName, "##### lslparmigr cmd caller failed; counts were not returned (will use defaults): host=" + getDisplayName() + " hostOID=" + getOID());
                        }
                    }
                }
                else
                {
                    if ( logger.isLoggable(Level.WARNING) )
                    {
                        logger.logp(Level.WARNING, CLASSNAME, methodName, "##### lslparmigr cmd caller failed; rc failed or results empty (will use defaults): host=" + getDisplayName() + " hostOID=" + getOID() + " rc=" + caller.getExitValue());
                    }
                }
            }
            else
            {
                if ( logger.isLoggable(Level.FINE) )
                {
                    if ( isHMC )
                    {
                        logger.logp(Level.FINE, CLASSNAME, methodName, "##### NOT using lslparmigr (will use defaults): host=" + getDisplayName() + " hostOID=" + getOID() + " because hmc version=" +  pmVersion + " is pre " + "V7R7.6.0" );
                    }
                    else
                    {
                        logger.logp(Level.FINE, CLASSNAME, methodName, "##### NOT using lslparmigr (will use defaults): host=" + getDisplayName() + " hostOID=" + getOID() + " because it is IVM" );                    
                    }
                }
            }
        }
        catch ( VSMException vsme )
        {
            if ( logger.isLoggable(Level.SEVERE) )
            {
                logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### Unexpected exception:", vsme);
            }
        }
        finally
        {
            // Runs on every path, so the connection taken by getAuthHandle is released whether the
            // query succeeded, failed or threw.
            if ( auth != null )
            {
                Utils.releaseConnection(auth);
            }
        }
        
        if ( logger.isLoggable(Level.FINER) )
        {
            logger.exiting(CLASSNAME, methodName, rc);
        }
        
        // False covers IVM, older HMCs, command failure, unusable values and a caught
        // VSMException.
        return ( rc );
    }
    
    /**
     * Search for mover service partitions internally and track them for selection.
     * @see MobilityHost#buildMoverServicePartitions()
     */
    @Override
    public boolean buildMoverServicePartitions()
    {
        final String methodName = "buildMoverServicePartitions";
        
        if ( logger.isLoggable(Level.FINER) )
        {
            logger.entering(CLASSNAME, methodName);
        }
        
        // Set as soon as any VIOS qualifies and never reset to false afterwards.
        boolean rc = false; // true if we found at least one MSP
        
        // MSPs are the VIOS partitions whose advertised capability expression contains msp=true.
        
        try
        {
            IManageableEndpoint hostMEP = MEUtils.getTargetMEP(getOID());
            // Single-element lists naming the relationship ("advertises") and component class
            // ("Capability") passed to getRelatedComponents.
            List<String> adverties = new ArrayList<String>(1);
            List<String> capability = new ArrayList<String>(1);
            adverties.add("advertises");
            capability.add("Capability");
            
            List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
            Map<String, Integer> viosIds = new HashMap<String, Integer>();
            Map<String, IManageableEndpoint> viosMeps = new HashMap<String, IManageableEndpoint>();
            
            for ( IManageableEndpoint viosMEP : viosMEPs )
            {
                // Gets the capability components each VIOS endpoint is linked to through the
                // advertises relationship.
                List<IManageableComponent> capabilities = viosMEP.getRelatedComponents(adverties, capability);
                
                // Only the first related capability component's Expression property is examined.
                String expression = MEUtils.getMEPropertyString(capabilities.get(0), "Expression");
                
                // A plain substring test on the expression text; no other part of the expression
                // is checked.
                if( expression.contains("msp=true") )
                {
                    rc = true;
                    String viosId = MEUtils.getMEPropertyString(viosMEP, "VMID");
                
                    // Every found partition maps to the same fixed value 8; a repeated VMID
                    // replaces the earlier entry in both maps.
                    viosIds.put(viosId, 8);
                    viosMeps.put(viosId, viosMEP);
                    if ( logger.isLoggable(Level.FINEST) )
                    {
                        logger.logp(Level.FINEST, CLASSNAME, methodName, "##### Found mover service partition with LPAR ID:" + viosId);
                    }
                }
            }

            // Save the MSP info for later selection.
            m_mspSelector.setKnownMoverServicePartitions(viosIds, viosMeps);
        }
        catch ( VSMException vsme )
        {
            // A VSMException skips the call to setKnownMoverServicePartitions, so this method
            // leaves the selector as it was, and rc keeps whatever value was reached before the
            // failure.
            if ( logger.isLoggable(Level.SEVERE) )
            {
                logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### Unexpected exception:", vsme);
            }
        }

        if ( logger.isLoggable(Level.FINER) )
        {
            logger.exiting(CLASSNAME, methodName);
        }
        
        // True means at least one VIOS advertised msp=true during this scan.
        return rc;
    }
}
