package com.ibm.vmcontrol.rf.power.relocation.event;

import com.ibm.usmi.services.events.IEvent;
import com.ibm.usmi.services.events.IEventDetail;
import com.ibm.usmi.services.events.IEventListener;
import com.ibm.usmi.services.events.IEventType;
import com.ibm.vmcontrol.rf.power.Activator;
import com.ibm.vmcontrol.rf.power.relocation.task.RelocatingCacheImplement;

import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class supports Director eventing integration for the power saver resource 
 * relocation manager. It listens for Power Relocate events and, for the relocation 
 * instance named in the event, updates the corresponding task in the relocating cache.
 */
public class RelocationManagerListener implements IEventListener {

    private static final String CLASS_NAME = RelocationManagerListener.class.getName();

    private static Logger logger = Activator.getLogger();

    private static final String EVENT_TYPE = "Power Relocate";

    private static final String EVENT_DETAIL_INSTANCE_ID = "INDICATIONIDENTIFIER";

    /**
     * One worker thread and an unbounded queue. Updates therefore run one at a time, in the order
     * received, and submit never rejects for lack of capacity. The 5-second keep-alive does not
     * affect the single core thread.
     */
    private ThreadPoolExecutor threadPool =
            new ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Handles a received event; only Power Relocate events carrying an instance id are
     * processed, on a background thread.
     */
    public void receiveEvent(IEvent event) {
        String methodName = "receiveEvent(IEvent)";
        logger.entering(CLASS_NAME, methodName, event);
        // We only care about Power Relocate events
        if (event != null && event.getComponentType().equals(EVENT_TYPE)) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "deal with relocation event");
                logger.logp(Level.FINEST, CLASS_NAME, methodName, event.toString());
            }
            String instanceId = null;
            IEventDetail[] details = event.getDetails().toArray(new IEventDetail[0]);
            // The first detail whose ID is "INDICATIONIDENTIFIER" wins; later ones are not read.
            for (IEventDetail detail : details) {
                logger.logp(Level.FINEST, CLASS_NAME, methodName, detail.getID());
                if (detail.getID().equals(EVENT_DETAIL_INSTANCE_ID)) {
                    // The detail data is taken through toString(), whatever its runtime type.
                    instanceId = detail.getData().toString();
                    logger.logp(Level.FINEST, CLASS_NAME, methodName, instanceId);
                    break;
                }
            }

            // Power Relocate events without an instance id detail are dropped without any log
            // above FINEST.
            if (instanceId != null) {
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "submit task");
                // The work runs off the event thread so receiveEvent returns quickly. The returned
                // Future is discarded, so an exception from the task is kept in it and never
                // logged.
                threadPool.submit(new RelocationUpdateTask(instanceId));
            }
        }
        logger.exiting(CLASS_NAME, methodName);
    }

    /**
     * Called when all events are cleared; only traced.
     */
    public void clearAllEvents() {
        String methodName = "clearAllEvents()";
        logger.entering(CLASS_NAME, methodName);
        logger.exiting(CLASS_NAME, methodName);
    }

    /**
     * Called when an event type is published; only traced.
     */
    public void receivePublishEventType(IEventType eventType) {
        String methodName = "receivePublishEventType(IEventType)";
        logger.entering(CLASS_NAME, methodName);
        logger.logp(Level.FINEST, CLASS_NAME, methodName, eventType.toString());
        logger.exiting(CLASS_NAME, methodName);
    }

    /**
     * Called when a list of event types is published; only traced.
     */
    public void receivePublishList(Vector eventTypeList) {
        String methodName = "receivePublishList(Vector)";
        logger.entering(CLASS_NAME, methodName);
        logger.logp(Level.FINEST, CLASS_NAME, methodName, eventTypeList.toString());
        logger.exiting(CLASS_NAME, methodName);
    }

    /**
     * Called when an event type is unpublished; only traced.
     */
    public void receiveUnpublishEventType(IEventType eventType) {
        String methodName = "receiveUnpublishEventType(IEventType)";
        logger.entering(CLASS_NAME, methodName);
        logger.logp(Level.FINEST, CLASS_NAME, methodName, eventType.toString());
        logger.exiting(CLASS_NAME, methodName);
    }

    /**
     * Static so queued tasks hold no reference to the listener; the cache is looked up when the
     * task runs, not when the event arrives.
     */
    private static class RelocationUpdateTask implements Runnable {
        String instanceId;

        public RelocationUpdateTask(String instanceId) {
            this.instanceId = instanceId;
        }

        @Override
        public void run() {
            logger.finest("before the run " + instanceId);
            Activator.getDefault();
            RelocatingCacheImplement cachei = Activator.getRelocatingCache();
            // If the cache is not available when the task runs, the update is skipped and the
            // event is not retried.
            if (cachei != null) {
                cachei.updateTaskByInstanceId(instanceId);
            }
            logger.finest("after the run " + instanceId);
        }
    }
}
