package com.ibm.vmcontrol.rf.power.lifecycle.pools;

import com.ibm.director.im.common.interfaces.rf.ResourceFeature;
import com.ibm.director.im.common.interfaces.rf.SystemPoolTool;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.osgi.framework.BundleContext;

/**
 * This class defines the Power Pools Resource Feature and its main artifact(s).
 */
public class PowerResourceFeature extends ResourceFeature {

    /**
     * Static, so every instance returns the tool made by the most recent constructor call.
     */
    private static PowerSystemPoolTool spt = null;

    // Classname
    private static String CLASSNAME = PowerResourceFeature.class.getName();

    // Logger for pool trace
    private static Logger logger = Logger.getLogger(CLASSNAME);

    /**
     * Constructor for PowerResourceFeature
     */
    public PowerResourceFeature(BundleContext context) {
        // The superclass must be initialised with the bundle context before this feature is
        // usable.
        super(context);
        // Replaces the shared tool each time a feature is constructed.
        spt = new PowerSystemPoolTool();
    }

    /**
     * Returns the service id associated with this resource feature
     * 
     * @return the service ID
     */
    public String getId() {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getId");
        }
        // The fully qualified class name serves as the service id.
        return CLASSNAME;
    }

    /**
     * Returns the SystemPoolTool of this resource feature.
     */
    public SystemPoolTool getSystemPoolTool() {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getSystemPoolTool");
        }
        return spt;
    }

}
