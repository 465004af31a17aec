/*
 * Stand-in for the host program's com.ibm.usmi.kernel.status.DefaultStatusSet (not available here): a
 * status set that keeps one entry an element.
 */
package com.ibm.usmi.kernel.status;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import com.ibm.usmi.services.status.IStatusEntry;
import com.ibm.usmi.services.status.IStatusSet;

public class DefaultStatusSet implements IStatusSet {

    private static final AtomicLong KEYS = new AtomicLong(1);

    private final String statusSetId;
    private final String categoryId;
    private final Map<Long, IStatusEntry> entries = new ConcurrentHashMap<>();

    public DefaultStatusSet(String statusSetId, String categoryId) {
        this.statusSetId = statusSetId;
        this.categoryId = categoryId;
    }

    @Override
    public String getStatusSetId() {
        return statusSetId;
    }

    @Override
    public String getStatusCategoryId() {
        return categoryId;
    }

    /** Puts the element in this status, with the details. */
    public void setStatus(long oid, boolean acknowledged, boolean notify, String details, Object data) {
        long key = KEYS.getAndIncrement();
        entries.put(oid, new IStatusEntry() {
            @Override
            public long getID() {
                return oid;
            }

            @Override
            public String getEntryId() {
                return statusSetId;
            }

            @Override
            public long getEventLogKey() {
                return key;
            }

            @Override
            public String getDetails() {
                return details;
            }
        });
    }

    public void clearStatus(IStatusEntry entry) {
        entries.remove(entry.getID());
    }

    @Override
    public List<IStatusEntry> getStatusEntries() {
        return new ArrayList<>(entries.values());
    }
}
