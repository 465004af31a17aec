/*
 * Stand-in for the host program's VSMLoggingController (not available here): the logging
 * controllers that the parts declare (plugin.xml point
 * com.ibm.director.vsm.services.logging.loggingController), by their name.
 */
package com.ibm.director.vsm.services.logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VSMLoggingController {

    private static final VSMLoggingController INSTANCE = new VSMLoggingController();

    private final Map<String, ILoggingController> controllers = new ConcurrentHashMap<String, ILoggingController>();

    public static VSMLoggingController getInstance() {
        return INSTANCE;
    }

    public void register(String name, ILoggingController controller) {
        controllers.put(name, controller);
    }

    public ILoggingController getController(String name) {
        return controllers.get(name);
    }
}
