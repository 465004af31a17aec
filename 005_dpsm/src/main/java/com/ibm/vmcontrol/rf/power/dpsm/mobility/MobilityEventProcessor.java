/*
 * Bridges the event router to mobility tasks that wait for their migration or remote restart to
 * finish: each task registers a listener keyed by itself, and a matching completion event wakes
 * that listener. startListening subscribes the shared instance to the event router once, guarded
 * by a flag. receiveEvent filters events by severity and text prefix, reads the target MTMS and
 * virtual server unique id from the event details, and compares them with each registered task's
 * target host MTMS and unique id. taskMap is the state shared between registering tasks and the
 * thread delivering events, and receiveEvent never removes entries, so each stays until
 * removeListener is called.
 */
package com.ibm.vmcontrol.rf.power.dpsm.mobility;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.events.IEvent;
import com.ibm.usmi.services.events.IEventDetail;
import com.ibm.usmi.services.events.IEventListener;
import com.ibm.usmi.services.events.IEventType;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.mobility.IMobilityTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Listens for mobility IEvents
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class MobilityEventProcessor
    implements IEventListener
{

    /**
     * Used as the source class name in the entering, exiting and logp trace calls.
     */
    private static final String CLASSNAME =
        MobilityEventProcessor.class.getName();
    private static final CommonLogger logger =
        new CommonLogger(Logger.getLogger(CLASSNAME),
            "Power");
    /**
     * Keyed by the task's equals and hashCode, so each task has one listener. The map is a
     * ConcurrentHashMap, so tasks may add or remove themselves while events are being processed.
     */
    private Map<IMobilityTask, MobilityEventListener> taskMap =
        new ConcurrentHashMap<IMobilityTask, MobilityEventListener>();
    /**
     * Set by startListening and never reset in this class, so later calls skip subscribing again.
     */
    private boolean isListening = false;

    /**
     * Activates the EventListener
     */
    public void startListening()
    {
        final String methodName = "startListening";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(MobilityEventProcessor.CLASSNAME,
                methodName,
                isListening);
        }
        // Without this check a second call would add the listener to the event router again.
        if (!isListening)
        {
            isListening = true;
            // Registers the holder's shared instance rather than this, so events reach the
            // singleton whichever instance startListening is called on.
            Services.getEventRouterService().addListener(getInstance());
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(MobilityEventProcessor.CLASSNAME,
                methodName,
                isListening);
        }
    }

    /**
     * So a task can add itself as a listener to this EventProcessor
     * 
     * @param mTask
     *            The Migration Task in which this is requested
     * @param listener
     *            The listener to notify when this task's mobility
     *            operation completes
     */
    public void addListener(IMobilityTask mTask,
        MobilityEventListener listener)
    {
        final String methodName = "addListener";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(MobilityEventProcessor.CLASSNAME,
                methodName);
        }
        if (logger.isLoggable(Level.FINEST))
        {
            logger.logp(Level.FINEST,
                MobilityEventProcessor.CLASSNAME,
                methodName,
                "#### Adding listener to MobilityEventProcessor with vsUniqueId:"
                    + mTask.toString());
        }
        // put replaces any listener already stored for an equal task, so re-adding a task keeps
        // only the newest listener; ConcurrentHashMap rejects a null task or listener with a
        // NullPointerException.
        taskMap.put(mTask, listener);
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(MobilityEventProcessor.CLASSNAME,
                methodName);
        }
    }

    /**
     * So a task can remove itself as a listener to this MobilityEventProcessor
     * 
     * @param mTask
     *            The Migration Task whose listener is removed
     */
    public void removeListener(IMobilityTask mTask)
    {

        final String methodName = "removeListener";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(MobilityEventProcessor.CLASSNAME,
                methodName);
        }
        // The check only chooses which message is logged; removing an absent key would leave the
        // map unchanged anyway.
        if (taskMap.containsKey(mTask))
        {
            if (logger.isLoggable(Level.FINEST))
            {
                logger.logp(Level.FINEST,
                    MobilityEventProcessor.CLASSNAME,
                    methodName,
                    "#### Removing listener from MobilityEventProcessor associated with task:"
                        + mTask.toString());
            }
            taskMap.remove(mTask);
        }
        else
        {
            if (logger.isLoggable(Level.FINER))
            {
                logger.logp(Level.FINER,
                    MobilityEventProcessor.CLASSNAME,
                    methodName,
                    "#### Cannot remove listener from MobilityEventProcessor associated with task:"
                        + mTask.toString() + ", does not exist in map.");
            }
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(MobilityEventProcessor.CLASSNAME,
                methodName);
        }
    }

    /**
     * Event received for subscribed IEvents
     */
    public void receiveEvent(IEvent ievent)
    {
        final String methodName = "receiveEvent";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(MobilityEventProcessor.CLASSNAME,
                methodName);
        }
        // Only events with severity exactly 4 whose text starts with one of the two completion
        // phrases are processed; this prefix test is case-sensitive, unlike the label tests below,
        // and every other event is only logged in the else branch.
        if (ievent.getSeverity() == 4
            && (ievent.getText().startsWith("Virtual Server Migration Complete of") || ievent.getText().startsWith("Virtual Server Remote Restart Complete of")))
        {
            if (logger.isLoggable(Level.FINEST))
            {
                logger.logp(Level.FINEST,
                    MobilityEventProcessor.CLASSNAME,
                    methodName,
                    "Received Mobility IEvent: "
                        + ievent.toString());
            }
            // Each stays null if the event lacks that detail; a null target MTMS or unique id
            // later stops every task from matching.
            String sourceServerMTMS = null;
            String targetServerMTMS = null;
            String serverUniqueId = null;
            // Labels match ignoring case, and if a label repeats, the last detail wins;
            // String.valueOf turns null data into the text "null", which is then compared like any
            // other value. The source MTMS is read only for logging.
            for (IEventDetail detail : ievent.getDetails())
            {
                if (detail.getLabel().equalsIgnoreCase("Source Server MTMS"))
                {
                    sourceServerMTMS = String.valueOf(detail.getData());
                }
                else if (detail.getLabel().equalsIgnoreCase("Target Server MTMS"))
                {
                    targetServerMTMS = String.valueOf(detail.getData());
                }
                else if (detail.getLabel().equalsIgnoreCase("VirtualServerUniqueId"))
                {
                    serverUniqueId = String.valueOf(detail.getData());
                }
            }
            // Look through registered mobility tasks and inform those who match
            for (Entry<IMobilityTask, MobilityEventListener> entry : taskMap.entrySet())
            {
                // The dump is built only at FINEST, so its per-task getter calls cost nothing at
                // coarser levels.
                if (logger.isLoggable(Level.FINEST))
                {
                    StringBuilder buffer = new StringBuilder();
                    buffer.append("#### ");
                    buffer.append("IEvent Source Server MTMS: ").append(sourceServerMTMS).append(Constants.NEWLINE);
                    buffer.append("IEvent Target Server MTMS: ").append(targetServerMTMS).append(Constants.NEWLINE);
                    buffer.append("IEvent Virtual Server Unique Id: ").append(serverUniqueId).append(Constants.NEWLINE);
                    buffer.append("Task Target Server MTMS: ").append(entry.getKey().getTargetHost().getMTMS()).append(
                        Constants.NEWLINE);
                    buffer.append("Task Virtual Server Unique Id: ").append(entry.getKey().getVsUniqueID());
                    logger.logp(Level.FINEST,
                        MobilityEventProcessor.CLASSNAME,
                        methodName,
                        buffer.toString());
                }
                // A task matches when both its target host MTMS and its unique id equal the
                // event's values ignoring case; for example an event with target MTMS "ABC" and id
                // "vs1" matches a task with MTMS "abc" and id "VS1", while a task with the same id
                // but another target host is skipped.
                if (targetServerMTMS != null && serverUniqueId != null && entry.getKey().getTargetHost().getMTMS().equalsIgnoreCase(
                    targetServerMTMS) && entry.getKey().getVsUniqueID().equalsIgnoreCase(
                    serverUniqueId))
                {
                    // this received IEvent matches one of the registered
                    // MobilityEventListeners associated with tasks
                    if (logger.isLoggable(Level.FINEST))
                    {
                        logger.logp(Level.FINEST,
                            MobilityEventProcessor.CLASSNAME,
                            methodName,
                            "#### Notified that this task " + this.toString() + " is done.");
                    }
                    // notifyListener runs synchronously inside receiveEvent, on whichever thread
                    // delivered the event, and the entry stays in the map until removeListener
                    // removes it.
                    entry.getValue().notifyListener();
                    // Stops at the first match, so if several tasks share the target MTMS and
                    // unique id, only the one reached first in the map's unspecified iteration
                    // order is notified.
                    break;
                }
                else
                {
                    if (logger.isLoggable(Level.FINEST))
                    {
                        logger.logp(Level.FINEST,
                            MobilityEventProcessor.CLASSNAME,
                            methodName,
                            "#### This IEvent " + ievent.toString()
                                + " does not fit the criteria for this mobility task.");
                    }
                }

            }
        }
        else
        {
            if (logger.isLoggable(Level.FINEST))
            {
                logger.log(Level.FINEST,
                    "Received Non-mobility IEvent: "
                        + ievent.toString() + ". "
                        + CLASSNAME + " is not processing this IEvent.");
            }
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(MobilityEventProcessor.CLASSNAME,
                methodName);
        }
    }

    /**
     * Required by IEventListener; publish and unpublish notices are ignored and only receiveEvent
     * acts on router input.
     */
    public void receivePublishEventType(IEventType et)
    {
        // DO NOTHING
    }

    /**
     * Ignored like the other publish callbacks.
     */
    public void receivePublishList(final Vector list)
    {
        // DO NOTHING
    }

    /**
     * Ignored, so unpublishing an event type leaves the subscription and taskMap untouched.
     */
    public void receiveUnpublishEventType(final IEventType et)
    {
        // DO NOTHING
    }

    /**
     * 
     * Getter for the single MobilityEventProcessor instance
     * 
     * @return the instance
     */
    public static MobilityEventProcessor getInstance()
    {
        // The JVM initializes the holder class once, with locking, so concurrent first calls all
        // receive the same instance.
        return MobilityEventProcessorHolder.INSTANCE;
    }

    /**
     * Exists only to hold INSTANCE, so the processor is not constructed until getInstance is first
     * called.
     */
    private static class MobilityEventProcessorHolder
    {
        private static final MobilityEventProcessor INSTANCE = new MobilityEventProcessor();
    }

}
