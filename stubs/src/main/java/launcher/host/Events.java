/*
 * Stand-in for the host program's event router: queued events go, in order, on one thread, to every
 * registered listener.
 */
package launcher.host;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.ibm.sysmgmt.utils.NamedThreadFactory;
import com.ibm.usmi.services.events.IEvent;
import com.ibm.usmi.services.events.IEventListener;
import com.ibm.usmi.services.events.IEventLogService;
import com.ibm.usmi.services.events.IEventRouterService;

public class Events implements IEventRouterService, IEventLogService {

    private static final Logger LOG = Logger.getLogger(Events.class.getName());

    private final List<IEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Long, IEvent> log = new ConcurrentHashMap<>();
    private final AtomicLong keys = new AtomicLong(1);
    private final ExecutorService queue = Executors.newSingleThreadExecutor(new NamedThreadFactory("events"));

    @Override
    public void queueEvent(IEvent event) {
        LOG.fine("event " + event);
        log.put(keys.getAndIncrement(), event);
        queue.execute(() -> {
            for (IEventListener l : listeners) {
                try {
                    l.receiveEvent(event);
                } catch (RuntimeException e) {
                    LOG.log(Level.WARNING, "event listener failed", e);
                }
            }
        });
    }

    @Override
    public IEvent getEvents(Locale locale, long key) {
        return log.get(key);
    }

    @Override
    public void addListener(IEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(IEventListener listener) {
        listeners.remove(listener);
    }
}
