package com.ibm.vmcontrol.rf.power.hmcivm.relocation.serviceextension;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.vmc.relocation.client.CompatibilityResult;
import com.ibm.director.vmc.relocation.client.RelocationDataException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.task.HmcIvmRelocationTask;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities.PowerUtilities;
import com.ibm.vmcontrol.rf.power.mobility.IMobilityTask;
import com.ibm.vmcontrol.rf.power.mobility.MobilityManager;
import com.ibm.vmcontrol.rf.power.relocation.task.RelocationProgress;
import com.ibm.vmcontrol.rf.power.relocation.task.RelocationProperties;
import com.ibm.vmcontrol.rf.power.relocation.task.RelocationTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Performs compatibility checks and relocation of HMC/IVM managed partitions.
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class HmcIvmRelocationExtension
{


    //Private Variables
    private static String CLASSNAME = HmcIvmRelocationExtension.class.getName();
    private static final CommonLogger logger =  new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    private boolean m_poolBased = false;
    private PowerUtilities m_utilities = null;


    /**
     * Creates the HmcIvmRelocationExtension
     *
     * @param isPool indicates if we are relocating to a Pool virtual server
     * @param utilities allows calling implemenation specific utility methods
     */
    public HmcIvmRelocationExtension(boolean isPool,PowerUtilities utilities)
    {
        super();
        m_poolBased = isPool;
        m_utilities = utilities;
    }

    /**
     * Indicates whether or not the system/resource consisting of the specified
     * virtual OID is capable of being relocated to the specified targetHostId. If
     * the compatibility result is false, then the cause for incompatibility is
     * contained in the reason string.
     */
    public CompatibilityResult isCompatible(long vsOID, long targetHostOID, IActivationContext context) throws ResourceCachingException, RelocationDataException
    {
        final String methodName = "isCompatible(long, long, IActivationContext)";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, methodName, new Object[]
            { vsOID, targetHostOID});
        }

        // The single OID goes through the array path, so a VIOS partition or an OID with no
        // resolvable host yields null rather than an incompatible result.
        CompatibilityResult result = isCompatible(new long[]{vsOID}, targetHostOID, context);


        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, methodName, result);
        }
        return result;
    }

    /**
     *  Determines whether the LPARs can be relocated to the target host.
     */
    public CompatibilityResult isCompatible(long[] vsOIDs, long targetHostOID, IActivationContext context)
            throws ResourceCachingException, RelocationDataException
    {
        final String methodName = "isCompatible(long[], long, IActivationContext)";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, methodName, new Object[]
            { vsOIDs, targetHostOID });
        }

        CompatibilityResult result = null;
        // Groups the OIDs by source host, dropping VIOS partitions and OIDs whose resource or host
        // cannot be found. If nothing is left (empty array, all VIOS, all unresolvable), the loop
        // never runs and null is returned. The HmcRelocationServiceExtension callers treat null as
        // incompatible. A null array throws NullPointerException.
        Map<Long, List<Long>> oidsByHost = getNonViosByHost(vsOIDs);
        // HashMap order is unspecified, so the order in which hosts are validated, and so which
        // failure is reported, can vary between runs.
        for(long hostOID : oidsByHost.keySet())
        {
            List<Long> nonViosOIDsList = oidsByHost.get(hostOID);
            Long[] nonViosOIDs = nonViosOIDsList.toArray(new Long[nonViosOIDsList.size()]);
            // Each host is validated separately. The returned result belongs to the last host
            // checked, so a true result means every host passed.
            result = validateMultipleLparMobilityOnSingleCEC(nonViosOIDs, targetHostOID, context);
            if(result == null || !result.getCompatible())
            {
                //one host failed validation, no need to check the others
                break;
            }
        }
        
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, methodName, result);
        }
        return result;
    }

    /**
     * Starts relocating a system/resource consisting of
     * the specified virtual OID to the specified target host id. The relocation is
     * started by scheduling a mobility task.
     */
    public void relocate(long vsOID, long targetHostOID, Properties props, IActivationContext context)
            throws ResourceCachingException, RelocationDataException
    {
        final String methodName = "relocate(long, long, Properties, IActivationContext)";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, methodName);
        }

        //create a task to perform this operation and submit it to the mobility manager
        List <IMobilityTask>tasks = new ArrayList<IMobilityTask>(1);
        RelocationProperties properties = new RelocationProperties(props);
        RelocationProgress progress = new RelocationProgress(properties, context);

        // Unlike the array overload, this OID does not go through getNonViosByHost, so there is no
        // VIOS or host check before the task is built.
        RelocationTask task = new HmcIvmRelocationTask(m_utilities, m_poolBased, vsOID, targetHostOID, properties, context, progress);
        tasks.add(task);
        progress.add(task);

        try
        {
            // Tasks are submitted before the wait. In async mode the method returns as soon as
            // they are submitted.
            // The progress monitor is held from submission until wait releases it, so a task
            // cannot notify before this thread is waiting.
            synchronized(progress)
            {
                MobilityManager.getInstance().submit(tasks);
                if(!properties.isAsync())
                {
                   // for synchronous relocation, need to wait for task to finish or timeout
                   wait(progress);
                }
            }
        }
        catch(VSMException vsme)
        {
            // Only submission can land here, because wait(RelocationProgress) throws no VSMException.
            // The exception is rewrapped with this class as source and severity 3.
            throw new RelocationDataException(vsme.getLocalizedMessage(), getClass().getName(), (short) 3);
        }

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, methodName);
        }
    }


    /**
     * Starts relocating a system/resource consisting of
     * the specified virtual OIDs to the specified target host id. The relocation is
     * started by scheduling a mobility task.
     */
    public void relocate(long[] vsOIDs, long targetHostOID, Properties props, IActivationContext context)
            throws ResourceCachingException, RelocationDataException
    {
        final String methodName = "relocate(long[], long, Properties, IActivationContext)";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, methodName);
        }

        // A null or empty array returns without submitting anything or throwing.
        if (vsOIDs != null && vsOIDs.length > 0)
        {
            //create tasks to move all virtual servers
            List <IMobilityTask>tasks = new ArrayList<IMobilityTask>();
            // Every task in the batch shares one properties object and one progress object, and a
            // synchronous call waits on that single progress object.
            RelocationProperties properties = new RelocationProperties(props);
            RelocationProgress progress = new RelocationProgress(properties, context);

            // If every OID is VIOS or unresolvable, the map is empty and an empty task list is
            // still submitted.
            Map<Long, List<Long>> vsOIDsByHost = getNonViosByHost(vsOIDs);
            for(long sourceHostOID : vsOIDsByHost.keySet())
            {
                List<Long> vsOIDsList = vsOIDsByHost.get(sourceHostOID);
                for(long vsOID : vsOIDsList)
                {
                    // Every task gets the same target host. The source host key is used only for
                    // grouping.
                    RelocationTask task = new HmcIvmRelocationTask(m_utilities, m_poolBased, vsOID, targetHostOID, properties, context, progress);

                    tasks.add(task);
                    progress.add(task);
                }
            }

            try
            {
                synchronized(progress)
                {
                    MobilityManager.getInstance().submit(tasks);
                    if(!properties.isAsync())
                    {
                       // for synchronous relocation, need to wait for task to finish or timeout
                       wait(progress);
                    }
                }
            }
            catch(VSMException vsme)
            {
                throw new RelocationDataException(vsme.getLocalizedMessage(), getClass().getName(), (short) 3);
            }
        }

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, methodName);
        }
    }


    /**
     * Starts relocating all relocatable virtual servers on the specified
     * source host to the target host.
     */
    public void relocateAll(long sourceHostOID, long targetHostOID, Properties props, IActivationContext context)
            throws ResourceCachingException, RelocationDataException
    {
        final String methodName = "relocateAll";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName);
        }

        // Unlike relocate, an empty member list is an error here. It is logged and thrown as
        // DNZVMP674E.
        List<Long> vsOIDs = PowerUtilities.getRelocatableMembers(sourceHostOID);

        if(!vsOIDs.isEmpty())
        {
            //create tasks to move all virtual servers
            List <IMobilityTask>tasks = new ArrayList<IMobilityTask>(vsOIDs.size());
            RelocationProperties properties = new RelocationProperties(props);
            RelocationProgress progress = new RelocationProgress(properties, context);

            for(long vsOID : vsOIDs)
            {
                RelocationTask task = new HmcIvmRelocationTask(m_utilities, m_poolBased, vsOID, targetHostOID, properties, context, progress);

                tasks.add(task);
                progress.add(task);
            }

            try
            {
                synchronized(progress)
                {
                    MobilityManager.getInstance().submit(tasks);
                    if(!properties.isAsync())
                    {
                       // for synchronous relocation, need to wait for task to finish or timeout
                       wait(progress);
                    }
                }
            }
            catch(VSMException vsme)
            {
                throw new RelocationDataException(vsme.getLocalizedMessage(), getClass().getName(), (short) 3);
            }
            // The exiting trace is written only on the success path.
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, methodName);
            }
        }
        else
        {
            final String msg  = MobilityManager.loadMessage("DNZVMP674E", ThreadContextService.getLocale(), (Object[])null);
            if (logger.isLoggable(Level.SEVERE)) {
                logger.logp(Level.SEVERE, CLASSNAME, methodName, msg);
            }
            if(context != null)
            {
                context.logMessage(msg, 250);
            }
            // This exception uses the farm type as its source, while the VSMException paths use
            // the class name.
            throw new RelocationDataException(msg, m_utilities.getFarmType(), (short) 3);
        }
    }


    /**
     * Maps each source host OID to the selected OIDs that are relocatable members of that host.
     * The backward scan reverses input order within each host list. A host appears only if at
     * least one selected OID is relocatable on it.
     */
    private Map<Long, List<Long>> getNonViosByHost(long[] vsOIDs)
    {
        final String methodName = "getNonViosByHost";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, methodName);
        }

        // A mutable copy is needed because entries are removed as their host is processed.
        List <Long>vsOIDList = new ArrayList<Long>(vsOIDs.length);
        for(long oid : vsOIDs)
        {
            vsOIDList.add(oid);
        }

        Map<Long, List<Long>> map = new HashMap<Long, List<Long>>();

        while(!vsOIDList.isEmpty())
        {
            // The head OID chooses the next host. All of that host's selected OIDs are then
            // removed in one pass.
            long vsOID = vsOIDList.get(0);
            //get the host of the first virtual server in our list
            ResourceInstance vs;
            try
            {
                vs = ResourceManager.getResource("Server", vsOID);
                String guid = ResourceManager.getProperty(vs, "Guid");
                ResourceInstance host = PowerUtilities.getCecByLpar(guid);
                if(host != null)
                {
                    long hostOID = ResourceManager.getOid(host);
                    List <Long>nonViosOIDs = new ArrayList<Long>();
                    HashSet <Long> allVios = new HashSet<Long>();
                    // allVios is passed in empty and read below, to tell VIOS partitions apart
                    // from OIDs that belong to other hosts.
                    HashSet <Long> allNonVios = PowerUtilities.getRelocatableMembers(hostOID,allVios);

                    //remove all virtual servers that have the same host from our list
                    for (int index=vsOIDList.size()-1; index >= 0; index--)
                    {
                        // The scan runs backwards so that remove(index) does not shift the indexes
                        // still to be visited.
                        long oid = vsOIDList.get(index);
                        if(allNonVios.contains(oid))
                        {
                            nonViosOIDs.add(oid);
                            vsOIDList.remove(index);
                        }
                        else if (allVios.contains(oid))
                        {
                            if (logger.isLoggable(Level.WARNING))
                            {
                                logger.logp(Level.WARNING, CLASSNAME, methodName, "vs="+oid+" is a VIOS partition and can not be relocated.");
                            }
                            vsOIDList.remove(index);
                        }
                    }
                    // Hosts with no relocatable selection are left out, so callers never get an
                    // empty list.
                    if (!nonViosOIDs.isEmpty())
                    {
                        map.put(hostOID, nonViosOIDs);
                    }
                }
                else
                {
                    if (logger.isLoggable(Level.WARNING))
                    {
                        logger.logp(Level.WARNING, CLASSNAME, methodName, "##### could not locate host for vs="+vsOID+" failed");
                    }
                    // The long argument boxes to Long, so this calls remove(Object) and removes
                    // the value, not the element at that index. The same holds in the catch below.
                    vsOIDList.remove(vsOID);
                }
            }
            catch (ResourceNotFoundException rnfe)
            {
                if (logger.isLoggable(Level.WARNING))
                {
                    logger.logp(Level.WARNING, CLASSNAME, methodName, "##### could not locate vs="+vsOID+" failed");
                }
                //can not locate the virtual server, no need to try to get its host.
                vsOIDList.remove(vsOID);
            }
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, methodName);
        }

        return map;
    }

    /**
     * Builds a comma-separated list of display names for the messages, then asks the utilities to
     * validate all the given OIDs together against the target host. The result starts as
     * incompatible with no reason.
     */
    private CompatibilityResult validateMultipleLparMobilityOnSingleCEC(Long[] vsOIDs, long targetHostOID, IActivationContext context)
    {
        final String methodName = "validateMultipleLparMobility";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, "validateMultipleLparMobility", vsOIDs);
        }

        CompatibilityResult result = new CompatibilityResult(false, null);
        StringBuilder builder = new StringBuilder();
        for(long vsOID : vsOIDs)
        {
            try
            {
                ResourceInstance vs = ResourceManager.getResource(
                        "Server", vsOID);

                String vsName = ResourceManager.getDisplayableName(vs);
                if(builder.length() > 0)
                {
                    builder.append(',');
                }
                builder.append(vsName);
            }
            catch (ResourceNotFoundException e1)
            {
                if (logger.isLoggable(Level.SEVERE))
                {
                    logger.logp(Level.SEVERE, CLASSNAME, "validateMultipleLparMobility",
                            "##### Unexpected exception:", e1);
                }
                // The first OID that cannot be found ends the check, with its exception message as
                // the reason. The utilities are not called.
                result = new CompatibilityResult(false, e1.getLocalizedMessage());
                return result;
            }
        }

        String vsNames = builder.toString();

        if (logger.isLoggable(Level.FINE))
        {
            logger.logp(Level.FINE, CLASSNAME, "validateMultipleLparMobility",
                    "##### validating relocation to host="+targetHostOID+" vs="+vsNames);
        }

        try
        {
            //call implementation specific routine to perform the actual compatibility test
            boolean rc = m_utilities.validateMultipleLparMobilityOnSingleCEC(vsOIDs, targetHostOID, context);
            if (rc)
            {
                String msg = MobilityManager.loadMessage("DNZVMP673I",
                    ThreadContextService.getLocale(), new Object[]
                    { vsNames });
                result = new CompatibilityResult(true, msg);
                if (logger.isLoggable(Level.FINEST))
                {
                    logger.logp(Level.FINEST, CLASSNAME, "validateMultipleLparMobility",
                        msg);
                }
                if(context != null)
                {
                    context.logMessage(msg, 50);
                }
            }
            else
            {
                String msg = MobilityManager.loadMessage("DNZVMP671E",
                    ThreadContextService.getLocale(), new Object[]
                    { vsNames });
                    result = new CompatibilityResult(false, msg);
                    if (logger.isLoggable(Level.FINEST))
                    {
                        logger.logp(Level.FINEST, CLASSNAME, "validateMultipleLparMobility",
                            msg);
                    }
                    if(context != null)
                    {
                        context.logMessage(msg, 250);
                    }
            }
        }
        catch (RelocationDataException e)
        {
            //Relocation cannot take place. Reason for incompatibility
            //will be contained in the exception
            result = new CompatibilityResult(false, e.getLocalizedMessage());
            if (logger.isLoggable(Level.FINEST))
            {
                logger.logp(Level.FINEST, CLASSNAME, "validateMultipleLparMobility", e.getLocalizedMessage());
            }
            if(context != null)
            {
                context.logMessage(e.getLocalizedMessage(), 250);
            }

        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, "validateMultipleLparMobility");
        }
        return result;

    }

    private void wait(RelocationProgress progress) throws RelocationDataException
    {
        final String methodName = "wait";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, "wait");
        }

        // Calling wait requires holding the monitor of progress. The wait ends early only if
        // something calls notify on that same object and every task has reached 100.
        synchronized(progress)
        {
            int hours = Integer.getInteger("com.ibm.vmcontrol.rf.power.relocation.timeoutHours", 4).intValue();
            try
            {
                if(logger.isLoggable(Level.FINE))
                {
                    logger.logp(Level.FINE, CLASSNAME, "wait", "##### waiting up to "+hours+" hours for synchronous relocation");
                }
                // One extra minute is added to the configured hours. With the default of 4:
                // 4*3,600,000 + 60,000 = 14,460,000 ms. Zero hours still waits 60,000 ms. The
                // product is an int, so values above 596 hours overflow, and a negative result
                // ends the wait at once.
                int millis=hours*60*60*1000+60000;
                long end=System.currentTimeMillis()+millis;
                for(long left=millis; progress.getProgress()<RelocationProgress.MAX_PROGRESS && left>0; left=end-System.currentTimeMillis())
                {
                    progress.wait(left);
                }
            }
            catch(Exception e)
            {
               // The exception is logged, and the relocation fails below unless every task has
               // reached 100.
               if (logger.isLoggable(Level.SEVERE))
               {
                    logger.logp(Level.SEVERE, CLASSNAME, "wait", "##### unexpected exception waiting for synchronous relocation: ",e);
               }
            }
            if(progress.getProgress()<RelocationProgress.MAX_PROGRESS)
            {
                throw new RelocationDataException(MobilityManager.loadMessage("DNZVMP145E", ThreadContextService.getLocale(), hours*60+1), getClass().getName(), (short) 3);
            }
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, "wait");
        }
    }

}
