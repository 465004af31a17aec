/*
 * Stand-in for the host program's services: the place where the launcher registers the
 * in-memory host-service stand-ins in the framework's service registry before the parts'
 * activators start. Each part issue adds the services its jobs call, one line each.
 */
package launcher;

import org.osgi.framework.BundleContext;

final class HostServices {

    private HostServices() {
    }

    static void register(BundleContext context, Extensions extensions) {
    }
}
