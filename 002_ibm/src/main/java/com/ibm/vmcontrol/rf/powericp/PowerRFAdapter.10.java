package com.ibm.vmcontrol.rf.powericp;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

public abstract class PowerRFAdapter implements CommonCodeExtender
{
    private static String CLASSNAME = PowerRFAdapter.class.getName();
    private static java.util.logging.Logger logger = Logger.getLogger();
    
    protected IVirtualizationService vsm = null;
    
    /**
     * Blocks on the virtualization service until the partition reaches desiredState. It throws
     * IMException, after posting a status message, if the state is not reached, the reply lacks
     * ReachedState, or the service call fails.
     */
    private void checkPartitionState(Long serverOID, String desiredState, IMEnvironment env)
    throws IMException 
    {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "checkPartitionState", new String[] {Long.toString(serverOID.longValue()),"Desired state="+desiredState});
        }
        // This returns before desiredState is validated, so an unsupported state is not rejected
        // while the skip property is on.
        if(CommonOverrideParameters.shouldSkipRealTimeLPARStatusCheck())
        {
            logger.severe("Skipping real-time partition status check because the skip property is enabled.");
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "checkPartitionState");
            }
            return;
        }
        String errorMessageKey;
        // The message key describes the state the partition is left in when the wait fails. A
        // failed wait for "Not Activated" means the server is still started.
        if( "Not Activated".equals(desiredState) )
        {
            errorMessageKey = "SERVER_IS_STARTED";
        }
        else if ("Running".equals(desiredState) )
        {
            errorMessageKey = "SERVER_IS_NOT_STARTED";
        }
        else
        {
            logger.severe("Desired state of "+desiredState+" was passed and is not supported by this method");
            MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
            throw new IMException(msgUtil.getMessage("INTERNAL_ERROR"));
        }
        
        try {
            // ask the virtualization service to wait until the partition reaches the desired state
            Vector<Property> props = new Vector<Property>();
            props.add(new Property("", Integer.valueOf(4),
                    7));
            props.add(new Property("PowerOperation", "waitforstate",
                    1));
            props.add(new Property("DesiredState", desiredState,
                    1));
            props.add(new Property("TimeOut", new Long(0), 8));
            List<Property> retProps = vsm.runCommand(100, serverOID, props, null, env.getLocale(), 0);
            // A null reply is treated as success and the method returns without throwing. Only a
            // non-null reply must contain ReachedState.
            if (retProps != null) {
                boolean expectedReturnValueFound = false;
                for (Property prop : retProps) {
                    // Only the first ReachedState property is used, because of the break below.
                    // Any later duplicates are ignored.
                    if (prop.getName().equals("ReachedState"))
                    {
                        Boolean success = (Boolean) prop.getValueObject();
                        // A missing (null) result counts as failure, the same as false.
                        if (success == null || !success) {
                            String displayName;
                            try {
                                ResourceInstance server = ServerResource.getServerSpecial(serverOID);
                                displayName = ResourceManager.getDisplayableName(server);
                            } catch (ResourceNotFoundException e) {
                                // The numeric OID is used in the message when no resource exists
                                // for it, so the error can still be reported.
                                displayName = Long.toString(serverOID.longValue());
                            }
                            MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
                            String msg = msgUtil.getMessage(errorMessageKey, displayName);
                            env.postStatusMessage(msg);
                            throw new IMException(msg);
                        }
                        expectedReturnValueFound = true;
                        break;
                    }
                }
                if(!expectedReturnValueFound)
                {
                    MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
                    String msg = msgUtil.getMessage("INTERNAL_ERROR");
                    env.postStatusMessage(msg);
                    logger.warning("The check LPAR state call did not have a return value as expected.");
                    throw new IMException(msg);
                }
            }
        } catch (VSMException e) {
            logger.logp(Level.SEVERE, CLASSNAME, "checkPartitionState", "Failing on exception", e);
            // The original stack trace is copied so that logs point at where the VSM failure
            // arose, not at this wrapper.
            IMException de = new IMException(e.getLocalizedMessage(), e);
            de.setStackTrace(e.getStackTrace());
            env.postStatusMessage(de.getMessage());
            throw de;
        } catch (ResourceCollectionException e) {
            logger.logp(Level.SEVERE, CLASSNAME, "checkPartitionState", "Failing on exception", e);
            MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
            IMException de = new IMException(msgUtil.getMessage("INTERNAL_ERROR"), e);
            env.postStatusMessage(de.getMessage());
            throw de;
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "checkPartitionState");
        }        
    }
    
    /**
     * Returns the partition state reported by the virtualization service, or the empty string when
     * none is reported.
     */
    private String getCurrentPartitionState(Long serverOID, IMEnvironment env)
    throws IMException 
    {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getCurrentPartitionState", new String[] {Long.toString(serverOID.longValue())});
        }
        String lparState = "";
        
        try {
            Vector<Property> props = new Vector<Property>();
            props.add(new Property("", Integer.valueOf(4),
                    7));
            props.add(new Property("PowerOperation", "getcurrentstate",
                    1));
            List<Property> retProps = vsm.runCommand(100, serverOID, props, null, env.getLocale(), 0);
            // A null reply skips all checks, so the empty string is returned without error.
            if (retProps != null) {
                for (Property prop : retProps) {
                    // There is no break here, so if several CurrentState properties are returned,
                    // the last one wins.
                    if (prop.getName().equals("CurrentState"))
                    {
                        lparState = (String) prop.getValueObject();
                    }
                }
                // Only a null value from a CurrentState property reaches this check. If no
                // CurrentState property comes back at all, the method returns the empty string
                // rather than failing.
                if(lparState == null)
                {
                    MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
                    String msg = msgUtil.getMessage("INTERNAL_ERROR");
                    env.postStatusMessage(msg);
                    logger.warning("The get current LPAR state call did not have a return value as expected.");
                    throw new IMException(msg);
                }
            }
        } catch (VSMException e) {
            logger.logp(Level.SEVERE, CLASSNAME, "getCurrentPartitionState", "Failing on exception", e);
            IMException de = new IMException(e.getLocalizedMessage(), e);
            de.setStackTrace(e.getStackTrace());
            env.postStatusMessage(de.getMessage());
            throw de;
        } catch (ResourceCollectionException e) {
            logger.logp(Level.SEVERE, CLASSNAME, "getCurrentPartitionState", "Failing on exception", e);
            MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
            IMException de = new IMException(msgUtil.getMessage("INTERNAL_ERROR"), e);
            env.postStatusMessage(de.getMessage());
            throw de;
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "getCurrentPartitionState", lparState);
        }        
        return lparState;
    }
}
