/*
 * Stand-in for the host program's persistence service: named stores of byte records, in memory.
 */
package launcher.host;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ibm.usmi.services.persistence.IPersistenceService;
import com.ibm.usmi.services.persistence.IPersistentStorage;
import com.ibm.usmi.services.persistence.PersistentStorageException;
import com.ibm.usmi.services.persistence.PersistentStorageKeyNotFoundException;

public class Persistence implements IPersistenceService {

    private final Map<String, Map<String, byte[]>> stores = new ConcurrentHashMap<>();

    @Override
    public IPersistentStorage getPersistentStorage(String name) {
        Map<String, byte[]> store = stores.computeIfAbsent(name, n -> new ConcurrentHashMap<>());
        return new IPersistentStorage() {
            private boolean open;

            @Override
            public void open() {
                open = true;
            }

            @Override
            public void close() {
                open = false;
            }

            private void check() throws PersistentStorageException {
                if (!open) {
                    throw new PersistentStorageException("Store " + name + " is not open");
                }
            }

            @Override
            public byte[] readData(String key) throws PersistentStorageException, PersistentStorageKeyNotFoundException {
                check();
                byte[] data = store.get(key);
                if (data == null) {
                    throw new PersistentStorageKeyNotFoundException(key);
                }
                return data.clone();
            }

            @Override
            public void writeData(String key, byte[] data) throws PersistentStorageException {
                check();
                store.put(key, data.clone());
            }
        };
    }
}
