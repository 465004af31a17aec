/*
 * Stand-in for the host program's live data service: a monitored metric reads its value from the
 * platform's virtual utilities (through the virtualization service) when asked, and every 30 seconds
 * its listeners hear that it may have changed. No thresholds are kept.
 */
package launcher.host;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.NamedThreadFactory;
import com.ibm.usmi.services.metric.ILiveDataListener;
import com.ibm.usmi.services.metric.ILiveDataMetric;
import com.ibm.usmi.services.metric.ILiveDataMetricListener;
import com.ibm.usmi.services.metric.ILiveDataService;
import com.ibm.usmi.services.metric.ILiveDataThreshold;
import com.ibm.usmi.services.metric.MetricData;

public class LiveData implements ILiveDataService {

    private final IVirtualizationService virtualization;
    private final Map<String, Metric> monitored = new ConcurrentHashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("livedata"));

    public LiveData(IVirtualizationService virtualization) {
        this.virtualization = virtualization;
        timer.scheduleWithFixedDelay(() -> monitored.values().forEach(Metric::changed), 30, 30, TimeUnit.SECONDS);
    }

    private final class Metric implements ILiveDataMetric {
        final long oid;
        final String id;
        final Locale locale;
        final List<ILiveDataMetricListener> listeners = new CopyOnWriteArrayList<>();

        Metric(long oid, String id, Locale locale) {
            this.oid = oid;
            this.id = id;
            this.locale = locale;
        }

        void changed() {
            listeners.forEach(ILiveDataMetricListener::liveDataMetricChanged);
        }

        @Override
        public long getMOID() {
            return oid;
        }

        @Override
        public String getMetricID() {
            return id;
        }

        @Override
        public MetricData getMetricData() {
            try {
                Property p = virtualization.getMetricData(oid, id, 0, false, locale, -1);
                return p == null ? new MetricData(null, 1) : new MetricData(p.getValueObject(), 0);
            } catch (Exception e) {
                return new MetricData(e.getLocalizedMessage(), 1);
            }
        }

        @Override
        public void registerMetricListener(ILiveDataMetricListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterMetricListener(ILiveDataMetricListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void stopMonitoring() {
            monitored.remove(oid + ":" + id);
        }
    }

    @Override
    public ILiveDataMetric[] startMonitoring(long[] oids, String[] metricIDs, Locale locale) {
        List<ILiveDataMetric> out = new ArrayList<>();
        for (long oid : oids) {
            for (String id : metricIDs) {
                out.add(monitored.computeIfAbsent(oid + ":" + id, k -> new Metric(oid, id, locale)));
            }
        }
        return out.toArray(new ILiveDataMetric[0]);
    }

    @Override
    public void stopMonitoring(long[] oids, String[] metricIDs, Locale locale) {
        for (long oid : oids) {
            for (String id : metricIDs) {
                monitored.remove(oid + ":" + id);
            }
        }
    }

    /** A metric is read through the virtualization service; it takes no thresholds, as none are kept. */
    @Override
    public ResourceInstance getMetric(String metricID) {
        ResourceInstance metric = new ResourceInstance(metricID, metricID, "Metric");
        try {
            metric.setProperty(new Property("Provider ID", IVirtualizationService.class.getName()));
            metric.setProperty(new Property("Program Path", metricID));
            metric.setProperty(new Property("Supports Advanced Threshold Options", Boolean.FALSE));
        } catch (ResourceCollectionException e) {
            throw new IllegalStateException(e);
        }
        return metric;
    }

    @Override
    public List<ILiveDataThreshold> getThresholds(String providerID, Long oid, String programPath) {
        return new ArrayList<>();
    }

    @Override
    public void unregisterLiveDataListener(ILiveDataListener listener) {
    }
}
