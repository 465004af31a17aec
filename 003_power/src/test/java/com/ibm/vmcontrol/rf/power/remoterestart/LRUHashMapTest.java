/*
 * Checks eviction order with a limit of 2 entries.
 */
package com.ibm.vmcontrol.rf.power.remoterestart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The bound of the remote-restart deploy map: the entry least recently used goes first. */
class LRUHashMapTest {

    @Test
    void evictsTheLeastRecentlyUsedEntry() {
        LRUHashMap<Long, String> map = new LRUHashMap<Long, String>(2);
        map.put(1L, "vol1");
        map.put(2L, "vol2");
        // Reading key 1 makes it the most recently used entry, so key 2 becomes the eldest.
        assertEquals("vol1", map.get(1L));
        // This third put pushes the size to 3, which is over the limit, so key 2 is evicted.
        map.put(3L, "vol3");
        assertEquals(2, map.size());
        assertFalse(map.containsKey(2L));
        assertTrue(map.containsKey(1L) && map.containsKey(3L));
    }
}
