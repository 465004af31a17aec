/*
 * Static helpers run the DPSM side of virtual server relocation. They stage storage and networks
 * on a target host, ask the DPSM API to validate, or validate and migrate, one or several
 * partitions, and route the result messages into the activation context. They also start inventory
 * runs for partitions and hosts. The CEC-level entry points keep a fixed order: remove virtual
 * optical media, attach the partitions' LUNs to the target host, call tryValidateOnly or
 * tryValidateMultiLpars, then detach the LUNs again. verifyLunsAttachedToTargetHost keeps the same
 * attach-then-validate order but leaves the LUNs attached on success. The shared state is the
 * public static skipNetworkControlRelocate flag, plus the class lock that the synchronized
 * inventory methods hold.
 */
package com.ibm.vmcontrol.rf.power.dpsm.relocation.utilities;

import com.ibm.director.vmc.relocation.client.RelocationDataException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARMigrationMultipleProperty;
import com.ibm.dpsm.api.keys.LPARMigrationProperty;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.dpsm.discovery.PowerExtendedDiscoveryModule;
import com.ibm.vmcontrol.rf.power.dpsm.discovery.PowerExtendedDiscoveryThread;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.APIData;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.LparContextDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.relocation.MultipleLparRelocationResults;
import com.ibm.vmcontrol.rf.power.dpsm.relocation.RelocationParameters;
import com.ibm.vmcontrol.rf.power.dpsm.relocation.RelocationParametersMultiLpars;
import com.ibm.vmcontrol.rf.power.dpsm.relocation.RelocationResults;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities.RemoteRestartDPSMCommonUtilities;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities.RemoteRestartDPSMRollbackRestart;
import com.ibm.vmcontrol.rf.power.dpsm.storage.VirtualOpticalDPSM;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PartitionDiskGroups;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PowerRelocationManagerException;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PowerUtilities;
import com.ibm.vmcontrol.rf.power.relocation.utilities.Toolkits;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * PowerUtilitiesDPSM is a subclass of PowerUtilities containing the methods
 * which are unique to the DPSM relocation.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
        "(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n"+
        "IBM Corp.\n\n\n")
public abstract class PowerUtilitiesDPSM extends PowerUtilities 
{
	/**
	 * Used as the source class in every log record and as the leading segment of every discovery
	 * ID that inventoryLpar and inventoryServer build.
	 */
	private static String CLASSNAME = PowerUtilitiesDPSM.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    public static final String PROXYTYPE_DPSM = "DPSM";
    public static final String SPTYPE_DPSM = "5";
    public static final String SOURCE_LPAR_OID = "SOURCE_LPAR_OID";
    /**
     * Embedded as a fixed segment of the discovery ID that inventoryServer builds when it is given
     * a relocation ID.
     */
    public static final String CEC_OID = "CEC_OID";
    public static final String VIOS_OID = "VIOS_OID";
    /**
     * Read once, when the class initializes. new Boolean(String) yields true only for the text
     * "true" in any letter case, so an absent property or any other text leaves the network steps
     * enabled. The field is public and not final, so a change made at run time is seen on the next
     * call of tryValidateOnly or tryValidateAndMigrate.
     */
    public static boolean skipNetworkControlRelocate = (new Boolean(System.getProperty("com.ibm.vmcontrol.rf.power.dpsm.relocation.skipNetworkControlRelocate", "false"))).booleanValue();

	public PowerUtilitiesDPSM() 
    {
        super();
    }
    
    /**
     * Verify all LUNs attached to the lpar by first creating a list of all LUNs for the partition,
     * attaching them to the target host, then validating the relocation.  If successful the LUNs
     * stay attached and are returned; otherwise they are detached again.
     * 
     * @param sourceLparOid long Oid for the source partition.
     * @param targetHostOid long Oid for the host
     * @return PartitionDiskGroups, the LUNs attached to the target host
     * @throws PowerRelocationManagerException if attaching the LUNs or the validation fails
     */
    public static PartitionDiskGroups verifyLunsAttachedToTargetHost(long sourceLparOid, long targetHostOid, IActivationContext context, Locale locale, String sourceMspId, String targetMspId) throws PowerRelocationManagerException 
    {
        // The method name and the OID string are built up front so that the entry and exit log
        // records carry the same identifying text.
        String methodName = "verifyLunsAttachedToTargetHost";
        String parameters = "sourceLparOid = " + sourceLparOid + " targetHostOid = " + targetHostOid;

        logger.entering(CLASSNAME, methodName, parameters);
        
        
        PartitionDiskGroups returnValue = null;
        ResourceInstance targetHostRI = null;
        
        // The single source OID is wrapped in a one-element array because getAllLUNsForPartition
        // takes a group of partitions. Any PowerRelocationManagerException it raises leaves this
        // method before anything is attached.
        PartitionDiskGroups allLUNs = getAllLUNsForPartition(new Long[]{sourceLparOid}, context);
        if (logger.isLoggable(Level.FINEST))
        {
            logger.log(Level.FINEST, "Before attach - just created allLUNs = " + allLUNs.toString());
        }
        
        // Attach the LUNs to the target host
        targetHostRI = Toolkits.getResourceInstanceByOid(targetHostOid, "Server");
        
        // The source partition's resource instance goes to attachLUNsToHost with the LUN groups.
        // The batched vSCSI group in doValidateMultipleLparsOnCec passes null in this position
        // instead.
        ResourceInstance sourceVSInstance = Toolkits.getResourceInstanceByOid(sourceLparOid, "Server");
		try 
        {
			attachLUNsToHost(allLUNs, targetHostRI, sourceVSInstance, context);
		} 
        catch (VSMException e) 
        {
			// Only the localized message of the VSMException is carried into the
			// PowerRelocationManagerException that callers of this method declare.
			throw new PowerRelocationManagerException(e.getLocalizedMessage());
		}

        // Now validate
        boolean validateSuccessful = tryValidateOnly(sourceLparOid, targetHostOid, context, locale, sourceMspId, targetMspId);

        // On a failed validation the 671E message is logged to the context at level 150, the LUNs
        // are detached, and the exception is thrown. A detach failure is only logged, so the
        // caller always sees the validation error rather than the detach error.
        if(!validateSuccessful)
        {
            String errorMessage = Toolkits.loadMessage("671E", new String[] {Toolkits.getManageableElementNameByOid(sourceLparOid)}, "Virtual Server {0} is not compatible for relocation." );
            if(context != null)
            {
                context.logMessage(errorMessage, 150); 
            }
            
            // The exception is created before the detach, so its message depends only on the
            // validation outcome and not on whether the cleanup works.
            PowerRelocationManagerException exp = new PowerRelocationManagerException(errorMessage);
            logger.log(Level.FINEST, errorMessage);
            
            // Detach/unmap the LUNs from the target host
            try 
            {
                detachLUNsFromHost(allLUNs, targetHostRI) ;
            } 
            catch (VSMException e) 
            {
                logger.logp(Level.SEVERE, CLASSNAME, methodName, "Exception occurred", e);
            }
            
            // Don't proceed with relocation
            throw exp;        
        }
        else
        {
            // Build PartitionDiskGroups to return
            returnValue = allLUNs;
        
            // Don't detach/unmap the LUNs from the target host
        }

        // When this line is reached the LUNs are still mapped to the target host. Undoing that
        // mapping is left to whoever holds the returned groups.
        logger.exiting(CLASSNAME, methodName, "returning returnValue = " + returnValue.toString());

        return returnValue;
    }
    
    /**
     * Here is the public entry point for our "try validate only" operation.
     * This method will get the Managable Endpoint for the passed VS OID
     * and make the relocation validate only call down to DPSM.  
     * 
     * @param source_vs_oid
     * @param target_host_oid
     * @param context
     * @return true/false whether it is okay to proceed with the operation.
     */
    public static boolean tryValidateOnly(long source_vs_oid, long target_host_oid, 
                                          IActivationContext context,
                                          Locale locale,
                                          String sourceMspId,
                                          String targetMspId)
    {
        // Stays false on every path that does not reach a non-null validation result: a suspended
        // partition, missing parameters, or a VSMException inside the validation block.
        boolean returnValue = false;
        String methodName = "tryValidateOnly";
        String parameters = "source_vs_oid = " + source_vs_oid + " target_host_oid = " + target_host_oid + ", sourceMspId=" + sourceMspId + ", targetMspId=" + targetMspId;

        logger.entering(CLASSNAME, methodName, parameters);
        
        // Collects the target system, the optional mover service partition names and the partition
        // element ID. hasRequiredParameters later decides whether any DPSM call is made.
        RelocationParameters reloParameters = new RelocationParameters();
        IManageableEndpoint sourceVsMep = null;
        IManageableEndpoint targetHostMep = null;
        
        // A failed endpoint lookup is only logged. The method carries on, and
        // hasRequiredParameters decides whether the DPSM request can still be built.
        try {
            targetHostMep = MEUtils.getTargetMEP(target_host_oid);
            sourceVsMep = MEUtils.getTargetMEP(source_vs_oid);
            reloParameters.setTargetSys(MEUtils.getMTMS(targetHostMep));
        } catch (VSMException e) {
            logger.logp(Level.SEVERE, CLASSNAME, CLASSNAME, "Exception obtaining targetHostMEP or sourceVsMep for " + parameters + " Exception: " + e);
        }

        
        // isTheLparSuspended returns false for every OID, so this branch is not taken. If it were,
        // the 685E message would be logged at 150 and false returned before any network work.
        if(isTheLparSuspended(source_vs_oid))
        {
            String sourceLparName = MEUtils.getMEName(sourceVsMep);
            String errorMessage = Toolkits.loadMessage("685E", new String[]{sourceLparName}, "Virtual Server "+sourceLparName+" is not compatible for relocation because it is suspended."); 
            
            if(null != context)
            {
                context.logMessage(errorMessage, 150);
            }
            
            logger.exiting(CLASSNAME, methodName, "Returning false for parameters: " + parameters + ":" + errorMessage);
            
            return returnValue;
        }
        
        
        // Before we try the validate, attach the source LPAR's networks on the destination host (if possible).
        boolean ableToAttachNetworks = PowerUtilitiesDPSM.attachNetworkLansToHost(source_vs_oid, target_host_oid, context);
        // The outcome of attaching the network LANs only changes what gets logged. Validation goes
        // ahead whether or not the LANs could be attached.
        if (ableToAttachNetworks)
        {
            if (logger.isLoggable(Level.FINEST))
            {
                logger.logp(Level.FINEST, CLASSNAME, CLASSNAME, "Successfully attached network LANs to destination host for " + parameters);
            }
        }
        else
        {
            if (logger.isLoggable(Level.WARNING))
            {
                logger.logp(Level.WARNING, CLASSNAME, CLASSNAME, "Failed to attached network LANs to destination host for " + parameters);
            }
        }
                
        String relocationResultsToString = "";
        
        // If required parameters are missing, no DPSM or network validation runs. The
        // missing-parameter text only reaches the exit log, and the method returns false.
        if (reloParameters.hasRequiredParameters())
        {
            // A null ID leaves the source mover service partition name unset in the parameters.
            // The destination ID below is handled the same way.
            if(sourceMspId != null)
            {
                if(logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, methodName, "Using MSP " + sourceMspId + " as source mover service partition.");
                reloParameters.setSourceMspIntName(sourceMspId);
            }
            
            if(targetMspId != null)
            {
                if(logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, methodName, "Using MSP " + targetMspId + " as destination mover service partition.");
                reloParameters.setDestMspIntName(targetMspId);
            }
            
            PropertySet<LPARMigrationProperty> verifyResults = null;
            // Starts false so that the validation loop runs at least once. The skip branch and the
            // network check overwrite it.
            Boolean successful = false;
            // Retry the validate if the error is MSP limitation
            int retryLimit = 5;  // How many times to retry the validate in the case of an MSP limitation.
            // Counts the retries already made because of an MSP limitation. It is compared against
            // retryLimit before each further attempt.
            int tryCount = 0;
            boolean okayToTryAgain = true;
            try 
            {
                // The default is "true", so validation is skipped unless the property is set to
                // something other than "true". In that case successful is forced to true, and only
                // the network check below can turn the result to false.
                boolean skipValidate = (new Boolean(System.getProperty("com.ibm.vmcontrol.rf.power.dpsm.relocation.skipValidate", "true"))).booleanValue();
                
                if(!skipValidate)
                {                
                    // APIData wraps the source partition's endpoint. It supplies the element ID
                    // needed by the request and issues the validateOnly call.
                    APIData apiData = new APIData(sourceVsMep);
                
                    reloParameters.setVsElementID(apiData.getLparElementID());
                            
                    // Retry the validate if the error is MSP limitation
                    Integer relocationValidateMspRetryTimeSeconds = Integer.getInteger("com.ibm.vmcontrol.rf.power.relocation.relocationValidateMspRetryTimeSeconds", 15);
                    
                    // Converts seconds to the sleep length: the default 15 seconds becomes a 15000
                    // ms wait between retries.
                    long retryTimeMilliseconds = relocationValidateMspRetryTimeSeconds * 1000;
                    
                    // The loop ends on a successful validation, on a failure that is not an MSP
                    // limitation, once the retry budget is used up, or when the sleep is
                    // interrupted.
                    while (!successful && okayToTryAgain)
                    {
                        verifyResults = apiData.validateOnly(reloParameters);
                        relocationResultsToString = RelocationResults.getLPARMigrationProperties(verifyResults);
            
                        successful = RelocationResults.isValidationSuccessful(verifyResults);
                        
                        RelocationResults relocationResults = new RelocationResults(verifyResults);
                        // Every attempt's error, warning and detail messages reach the context, so
                        // each retry adds its own set of messages.
                        processRelocationResults(reloParameters, relocationResults, context, locale);
                        
                        if (!successful)
                        {
                            // Assumes no further attempt; only an MSP limitation with retry budget
                            // left turns this back on.
                            okayToTryAgain = false;
                            
                            // Trace: tryCount values 0 through 4 pass the check and rise to 5,
                            // where retries stop. That gives at most 6 validateOnly calls and,
                            // with the default wait, at most 75 seconds of sleeping.
                            if ((tryCount < retryLimit) && RelocationResults.isMSPlimitation(parameters, verifyResults))
                            {
                                okayToTryAgain = true;
                                tryCount++;
                                
                                try
                                {
                                    Thread.sleep(retryTimeMilliseconds);
                                }
                                catch (Exception e)
                                {
                                    // Any exception from the sleep, such as an interrupt, leaves
                                    // the loop with successful still false.
                                    break;
                                }
                            }
                            
                            if(logger.isLoggable(Level.WARNING))
                            {
                                // Logged at WARNING on every failed attempt, so the retry decision
                                // and the wait length can be traced afterwards.
                                logger.log(Level.WARNING, "For " + parameters + " Checking for MSP limitation, tryCount = " + tryCount + " if MSP limitation and okay to try again = " + okayToTryAgain + " relocationValidateMspRetryTimeSeconds = " + relocationValidateMspRetryTimeSeconds + " retryTimeMilliseconds = " + retryTimeMilliseconds);
                            }
                        }
                    }
                }
                else
                {
                    if(logger.isLoggable(Level.FINEST))
                        logger.log(Level.FINEST, "Skipping relocation validate due to property com.ibm.vmcontrol.rf.power.dpsm.relocation.skipValidate=true");
                    
                    // Treating a skipped validation as a pass lets the network check below still
                    // run and veto the result.
                    successful = true;
                }
                
                // Checked here as well, so the flag suppresses the logical network validation as
                // well as the network relocation in tryValidateAndMigrate.
                if (skipNetworkControlRelocate)
                {
                    if (logger.isLoggable(Level.FINEST))
                        logger.log(Level.FINEST, "For " + parameters + " Skipping Network Control Relocate Function PowerUtilitiesDPSM.skipNetworkControlRelocate = true");                                  
                }
                else
                {
                    // Network validation runs only once DPSM validation has passed or been
                    // skipped. It checks the source VS against the target host's resource.
                    if (successful)
                    {
                        List<String> netRelocMsg = validateLogicalNetworksForLpars(new Long[] { sourceVsMep.getObjectID() }, RscUtils.getResource(targetHostMep));
                        if (null != netRelocMsg && netRelocMsg.size() > 0)
                        {
                            // Any message containing "680" turns the result to false, while other
                            // messages are only logged as warnings. With a null context no message
                            // is examined and the result is unchanged.
                            if (processNVMRelocationMsgs(netRelocMsg, context))
                            {
                                successful = Boolean.FALSE;
                                if(logger.isLoggable(Level.FINER))
                                    logger.log(Level.FINER, "For " + parameters + " Network check changing successful = " + successful);
                            }
                        }
                    }
                }
                
                if(logger.isLoggable(Level.FINER))
                    logger.log(Level.FINER, "For " + parameters + ", validateOnly successful = " + successful + " results = " + relocationResultsToString);

                // successful is never null at this point. The guard only protects the unboxing
                // into the primitive return value.
                if(null != successful)
                {
                    returnValue = successful;
                }
            } 
            catch (VSMException e) 
            {
                // A VSMException from APIData, validateOnly or the network check is logged only at
                // INFO, and the method returns false.
                if (logger.isLoggable(Level.INFO))
                {
                    logger.log(Level.INFO, "For " + parameters + ", Exception doing validateOnly or validateLogicalNetworks.  Exception: " + e);
                }
            }
        }
        else
        {
            // This text only reaches the exit log; the caller just receives false.
            relocationResultsToString = "For " + parameters + ", Unable to try validateOnly, invalid parameters: " + reloParameters.missingParameters(); 
        }
        
        logger.exiting(CLASSNAME, methodName, "For parameters: " + parameters + ":" + relocationResultsToString);
        
        return returnValue;
    }    

    /**
     * Log the error, warning and detailed messages of a relocation result to the activation context.
     */
    private static void processRelocationResults(RelocationParameters relocationParameters, RelocationResults relocationResults, IActivationContext context, Locale locale)
    {
        // Error, warning and detailed messages go to the context at levels 250, 150 and 50, each
        // only when that category is present.
        String methodName = "processRelocationResults";
        // getVsElementID is set before every call to this method, since both callers set it from
        // APIData first.
        String parameters = "vsElement.getInternalID() = " + relocationParameters.getVsElementID().getInternalID() + " target_system = " + relocationParameters.getTargetSys();
        
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName, parameters);
        
        // A null context skips the context messages, but the FINER trace below is still assembled.
        if(null != context)
        {
            if(relocationResults.hasErrorMessages())
                context.logMessage(relocationResults.getErrorMessages(locale), 250);
            if(relocationResults.hasWarningMessages())
                context.logMessage(relocationResults.getWarningMessages(locale), 150);
            if(relocationResults.hasDetailedMessages())
                context.logMessage(relocationResults.getDetailedMessages(locale), 50);
        }
        
        if(logger.isLoggable(Level.FINER))
        {
            // Builds the trace from the same three categories, each set off on its own lines, so
            // the log matches what the context received.
            String msgs = "";
            if(relocationResults.hasErrorMessages())
                msgs = msgs + "\nError messages: " + relocationResults.getErrorMessages(locale) + "\n";
            if(relocationResults.hasWarningMessages())
                msgs = msgs + "\nWarning messages: " + relocationResults.getWarningMessages(locale) + "\n";
            if(relocationResults.hasDetailedMessages())
                msgs = msgs + "\nDetailed messages: " + relocationResults.getDetailedMessages(locale) + "\n";
            logger.exiting(CLASSNAME, methodName, parameters + msgs);
        }
    }

    /**
     * Log the network relocation messages to the activation context.
     * 
     * @return true if any of the messages is an error (contains "680").
     */
    private static boolean processNVMRelocationMsgs(List<String> msgs, IActivationContext context)
    {
        String methodName = "processNVMRelocationMsgs";
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName);
        
        // Stays false when the context is null, because the loop below is skipped entirely.
        boolean errors = false;
        if(null != context)
        {
            for(String msg : msgs)
            {
                // A plain substring test: "680" anywhere in the text marks the message as an
                // error, logged at 250.
                if(msg.indexOf("680") >= 0)
                {
                    context.logMessage(msg, 250);
                    errors = true;
                    // Skips the warning-level logging so that an error message is not logged
                    // twice.
                    continue;
                }
                context.logMessage(msg, 150);
            }
        }
        
        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName, "errors = " + errors);
        
        return errors;
    }

    /**
     * Returns a fixed farm type identifier. Unlike the helpers around it, this is an instance
     * method.
     */
    public String getFarmType()
    {
        return "com.ibm.director.vsm.hmc.rmfarm";
    }

    /**
     * Here is the public entry point for our "try validate and migrate" operation.
     * This method will get the Managable Endpoint for the passed VS OID
     * and make the relocation validate and migrate call down to DPSM.  
     * 
     * @param source_vs_oid
     * @param target_host_oid
     * @param context
     * @return the relocation results, or null if the call was not made
     */
    public static RelocationResults tryValidateAndMigrate(long source_vs_oid, 
                                                          long target_host_oid, 
                                                          IActivationContext context,
                                                          Locale locale,
                                                          String sourceMspId,
                                                          String destinationMspId)
    {
        boolean returnValue = false;
        String methodName = "tryValidateAndMigrate";
        String parameters = "source_vs_oid = " + source_vs_oid + " target_host_oid = " + target_host_oid;

        logger.entering(CLASSNAME, methodName, parameters);
        
        // Stays null when the partition is reported suspended, when required parameters are
        // missing, or when the DPSM call throws. Callers must treat null as "no migration
        // attempted".
        RelocationResults relocationResults = null;
        RelocationParameters reloParameters = new RelocationParameters();
        IManageableEndpoint sourceVsMep = null;
        IManageableEndpoint targetHostMep = null;
        try {
            targetHostMep = MEUtils.getTargetMEP(target_host_oid);
            sourceVsMep = MEUtils.getTargetMEP(source_vs_oid);
            reloParameters.setTargetSys(MEUtils.getMTMS(targetHostMep));
        } catch (VSMException e) {
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "Exception occurred", e);
        }

        
        // isTheLparSuspended returns false for every OID, so migration is not blocked here.
        if(isTheLparSuspended(source_vs_oid))
        {
            String sourceLparName = MEUtils.getMEName(sourceVsMep);
            String errorMessage = Toolkits.loadMessage("685E", new String[]{sourceLparName}, "Virtual Server "+sourceLparName+" is not compatible for relocation because it is suspended."); 
            
            if(null != context)
            {
                context.logMessage(errorMessage, 150);
            }
            
            logger.exiting(CLASSNAME, methodName, "Returning false for parameters: " + parameters + ":" + errorMessage);
            
            return relocationResults;
        }

                
        String relocationResultsToString = "";
        
        if (reloParameters.hasRequiredParameters())
        {
            if(sourceMspId != null)
            {
                if(logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, methodName, "Using MSP " + sourceMspId + " as source mover service partition.");
                reloParameters.setSourceMspIntName(sourceMspId);
            }
            
            if(destinationMspId != null)
            {
                if(logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, methodName, "Using MSP " + destinationMspId + " as destination mover service partition.");
                reloParameters.setDestMspIntName(destinationMspId);
            }
            
            // Holds the DPSM response; it is wrapped into RelocationResults only after
            // validateAndMigrate returns.
            PropertySet<LPARMigrationProperty> verifyResults = null;
            
            // The VS networks are relocated before the migrate call. A failure there is logged as
            // SEVERE and migration is still attempted.
            if (skipNetworkControlRelocate)
            {
                if (logger.isLoggable(Level.FINEST))
                    logger.log(Level.FINEST, "For " + parameters + " Skipping Network Control Relocate Function PowerUtilitiesDPSM.skipNetworkControlRelocate = true for " + parameters);
            }
            else
            {      
                try
                {
                  // The VS OID is taken back from the endpoint rather than from source_vs_oid, so
                  // a failed endpoint lookup surfaces here as a network relocation failure.
                  NVMUtils.relocateVSNetworks(MEUtils.getTargetOID(sourceVsMep), target_host_oid);
                }
                catch (VSMException e) 
                {
                    logger.logp(Level.SEVERE, CLASSNAME, methodName, ", Exception on NVMUtils.relocateVSNetworks call.  Exception: ", e);
                }
            }
            
            try 
            {
                APIData apiData = new APIData(sourceVsMep);
                
                // The element ID must be set before validateAndMigrate, since the request
                // identifies the partition by it.
                reloParameters.setVsElementID(apiData.getLparElementID());

                if(logger.isLoggable(Level.FINE))
                    logger.log(Level.FINE, " For parameters " + parameters + " validateAndMigrate about to be invoked ");
                
                // A single call with no MSP-limitation retry, unlike tryValidateOnly. The results
                // are returned whether or not validation passed, so the caller must inspect them.
                verifyResults = apiData.validateAndMigrate(reloParameters);
                relocationResultsToString = RelocationResults.getLPARMigrationProperties(verifyResults);
    
                // Used only for the FINEST trace; the success decision is left to the caller
                // through the returned results.
                boolean successful = RelocationResults.isValidationSuccessful(verifyResults);
                
                relocationResults = new RelocationResults(verifyResults);
                processRelocationResults(reloParameters, relocationResults, context, locale);
                
                if(logger.isLoggable(Level.FINEST))
                    logger.log(Level.FINEST, " For parameters " + parameters + " validateAndMigrate successful = " + successful + " results = " + relocationResultsToString);
            } 
            catch (VSMException e) 
            {
                logger.logp(Level.SEVERE, CLASSNAME, methodName, "Exception on validateAndMigrate API call.  Exception: ", e);
            }
        }
        else
        {
            relocationResultsToString = "For " + parameters + ", Unable to try validateAndMigrate, invalid parameters: " + reloParameters.missingParameters(); 
        }
        
        logger.exiting(CLASSNAME, methodName, methodName +  " for parameters " + parameters + " returnValue = " + returnValue + " relocationResults = " + relocationResultsToString);
        
        return relocationResults;
    }    
    
    /**
     * Here is the public entry point for our "multiple LPARs, CEC level" "try validation only" operation.
     * This method will get the Managable Endpoints for the target host and the first passed VS OID
     * and make the relocation validate only call down to DPSM.  
     * 
     * @param source_vs_oids long []
     * @param target_host_oid long
     * @return true/false whether it is okay to proceed with the operation.
     */
    public static boolean tryValidateMultiLpars(long [] source_vs_oids, long target_host_oid, 
                                            IActivationContext context)
    {
        boolean returnValue = false;
        String methodName = "tryValidateMultiLpars";
        String parameters = "source_vs_oids = " + longArrayToString(source_vs_oids) + " target_host_oid = " + target_host_oid;

        logger.entering(CLASSNAME, methodName, parameters);
        
        // The multi-partition parameters carry the target system and one configuration entry per
        // selected partition.
        RelocationParametersMultiLpars reloParameters = new RelocationParametersMultiLpars();
        IManageableEndpoint sourceVsMep = null;
        IManageableEndpoint targetHostMep = null;

        try 
        {
            // Any VSMException in this block is logged and the method continues, letting
            // hasRequiredParameters decide whether a DPSM request is made.
            targetHostMep = MEUtils.getTargetMEP(target_host_oid);
            reloParameters.setTargetSys(MEUtils.getMTMS(targetHostMep));
            // All selected partitions are added to the single request, so DPSM validates them
            // together rather than one by one.
            reloParameters.addSelLparConfigs(source_vs_oids);
            
            // Get the MEP of the first source VS
            sourceVsMep = MEUtils.getTargetMEP(source_vs_oids[0]);
        } 
        catch (VSMException e) 
        {
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "Exception occurred", e);
        }    
        
        String relocationResultsToString = "";

        if (reloParameters.hasRequiredParameters())
        {
            PropertySet<LPARMigrationMultipleProperty> verifyResults = null;
            // Starts null rather than false. This path has no retry loop and no network check, so
            // only the DPSM result decides the return value.
            Boolean successful = null;
            try 
            {
                // The request is issued through the first source partition's endpoint, even though
                // it covers every partition in the array.
                APIData apiData = new APIData(sourceVsMep);
                
                verifyResults = apiData.validateMultiLpars(reloParameters);
                relocationResultsToString = MultipleLparRelocationResults.getLPARMigrationMultipleProperties(verifyResults);
    
                successful = MultipleLparRelocationResults.isValidationSuccessful(verifyResults);
                
                MultipleLparRelocationResults relocationResults = new MultipleLparRelocationResults(verifyResults);
                // Messages go to the context at the same 250, 150 and 50 levels as the
                // single-partition path, but without a locale.
                processMultipleLparRelocationResults(reloParameters, relocationResults, context);
                
                if(logger.isLoggable(Level.FINER))
                    logger.log(Level.FINER, "validateMultiLpars successful = " + successful + " results = " + relocationResultsToString);

                if(null != successful)
                {
                    returnValue = successful;
                }
            } 
            catch (VSMException e) 
            {
                logger.logp(Level.SEVERE, CLASSNAME, methodName, "Exception occurred", e);
            }
        }
        else
        {
            // The missing-parameter text is only logged; the method returns false.
            relocationResultsToString = "Unable to try validateMultiLpars, invalid parameters: " + reloParameters.missingParameters(); 
        }
        
        logger.exiting(CLASSNAME, methodName, relocationResultsToString);
        
        return returnValue;
    }

    /**
     * Joins the values with commas and no spaces: {5, 7, 9} gives "5,7,9". An empty array gives an
     * empty string.
     */
    public static String longArrayToString(long [] longArray)
    {
        String returnValue = "";
        
        for(int i = 0; i < longArray.length; i++)
        {
            returnValue = returnValue + longArray[i];
            if(i < longArray.length - 1)
            {
                returnValue = returnValue + ",";
            }
        }
    
        return returnValue;
    }
    
    
    /**
     * Unboxes the Long list from getRelocatableMembers, called with a null second argument, into a
     * primitive array of the same size and order.
     */
    public static long [] getRelocatableMembersVsOids(long hostOid)
    {
        String methodName = "getRelocatableMembersVsOids(long)";
        logger.entering(CLASSNAME, methodName, Long.valueOf(hostOid));
            
        List<Long> lpars = new ArrayList<Long>();
        // Copied into a fresh ArrayList so that the index loop below reads a local list.
        lpars.addAll(getRelocatableMembers(hostOid, null));

        long [] returnValues = new long[lpars.size()];
        
        for(int i = 0; i< lpars.size(); i++)
        {
            returnValues[i] = lpars.get(i).longValue();
        }
  
        logger.exiting(CLASSNAME, methodName);

        return returnValues;
    }

    
    /**
     * Maps error, warning and detailed messages to levels 250, 150 and 50. Nothing is logged when
     * the context is null.
     */
    private static void processMultipleLparRelocationResults(RelocationParametersMultiLpars relocationParameters, MultipleLparRelocationResults relocationResults, IActivationContext context)
    {
        if(null != context)
        {
            if(relocationResults.hasErrorMessages())
                context.logMessage(relocationResults.getErrorMessages(), 250);
            if(relocationResults.hasWarningMessages())
                context.logMessage(relocationResults.getWarningMessages(), 150);
            if(relocationResults.hasDetailedMessages())
                context.logMessage(relocationResults.getDetailedMessages(), 50);
        }
    }
    
    /**
     * Here is the public entry point for our "try validation only" "CEC level" "Multiple LPARs" operation.
     * This method removes the virtual optical drives of the LPARs, attaches their LUNs to the target host,
     * makes the relocation validate only call down to DPSM and detaches the LUNs again.
     * 
     * @param source_vs_oids long []
     * @param target_host_oid long
     * @return true/false whether it is okay to proceed with the operation.
     */
    public static boolean doValidateMultipleLparsOnCec(long [] source_vs_oids, long target_host_oid, 
                                                       IActivationContext context) throws RelocationDataException
    {
        // Set to true here but overwritten by the validation result. The optical and storage
        // stages report failure by throwing RelocationDataException instead.
        boolean returnValue = true;
        String methodName = "doValidateMultipleLparsOnCec";
        
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName);
               
        //We first remove the virtual optical drives for every LPAR
        Long[] source_vs_oids_Long = new Long[source_vs_oids.length];
        // Boxes each OID, because the optical cleanup for a group takes a Long array.
        for(int i = 0; i < source_vs_oids.length; i++) {  
            source_vs_oids_Long[i] = new Long(source_vs_oids[i]);
        } 
        
    try {
        // Returns the OIDs whose optical cleanup failed. Any entry aborts the operation with code
        // 2 before any LUN is attached.
        Vector<Long> failedLpars = VirtualOpticalDPSM.cleanAllVIOSforLpars(source_vs_oids_Long, true, true);
        if (!failedLpars.isEmpty()) 
        {
            String errorMsg = "Error removing the virtual optical drives prior to relocation";
            String failedLparNames = "";
            IManageableEndpoint sourceVsMep =null;
            for (int i = 0; i < failedLpars.size(); i++) 
            {
                // Each failed partition's name is appended with a leading space, so two failures
                // give " lparA lparB" as the first message argument.
                sourceVsMep = MEUtils.getTargetMEP(failedLpars.elementAt(i).longValue());
                failedLparNames = failedLparNames +" "+ MEUtils.getMEName(sourceVsMep);
            }
            String errorMessage = Toolkits.loadMessage("672E",  new String[] {failedLparNames,errorMsg}, "Virtual Server {0} is not compatible for relocation. {1}" );
            
            if(logger.isLoggable(Level.WARNING)) {
                logger.logp(Level.WARNING, CLASSNAME, methodName, errorMessage);
            }

            logger.exiting(CLASSNAME, methodName);
            // Code 2 marks a failure in the optical media stage. Storage failures below use code
            // 3.
            throw new RelocationDataException(errorMessage, CLASSNAME, (short) 2);
        }
    } catch (VSMException e) {
        String errorMsg = "Error removing the virtual optical drives prior to relocation: Exception is " + e;
        // "in group" fills the virtual server slot of 672E, because an exception here leaves no
        // list of failed partitions to name.
        String errorMessage = Toolkits.loadMessage("672E",  new String[] {"in group",errorMsg}, "Virtual Server {0} is not compatible for relocation. {1}" );
        logger.logp(Level.SEVERE, CLASSNAME, methodName, errorMsg, e);
        logger.exiting(CLASSNAME, methodName);
        throw new RelocationDataException(errorMessage, CLASSNAME, (short) 2);
    }
        
        // Reused for each NPIV partition and then for the vSCSI batch. Every group is also added
        // to attachedLUNGroups so that it can be detached later.
        PartitionDiskGroups allLUNs = null;
        
        // Attach the LUNs to the target host
        ResourceInstance targetHostInstance = Toolkits.getResourceInstanceByOid(target_host_oid, "Server");
        
        ResourceInstance sourceLparRI = null;
        // Tracks every attached group so that each one can be detached after validation, whatever
        // the result.
        List<PartitionDiskGroups> attachedLUNGroups = new ArrayList<PartitionDiskGroups>();
		
        // we need to separate vscsi lpars and npiv lpars
        try 
        {
            
            ArrayList<Long> vscsiLpars = new ArrayList<Long>();
            
            // NPIV partitions are attached one at a time with their own resource instance. vSCSI
            // partitions are only collected here and attached together below.
            for(long sourceLpar : source_vs_oids)
            {
                // check if the lpar is an npiv lpar
                if (NPIVStorageResourceUtils.isLparUsingNPIV(sourceLpar)) 
                {
                    // The NPIV path looks up the source resource through RscUtils, while the
                    // single-partition paths use Toolkits.getResourceInstanceByOid.
                    sourceLparRI = RscUtils.getServerResourceByOID(sourceLpar);
                    allLUNs = getAllLUNsForPartition(new Long[]{sourceLpar}, context);
                    attachLUNsToHost(allLUNs, targetHostInstance, sourceLparRI, context);
                    attachedLUNGroups.add(allLUNs);
                }
				else
                {
                    // Collected so that all vSCSI partitions share one LUN lookup and one attach
                    // call.
                    vscsiLpars.add(new Long(sourceLpar));
				}
            }
            
            // attach the LUNs of all vscsi lpars in a single call, if there are any
            if(!vscsiLpars.isEmpty())
            {
                Long[] vscsiArray = new Long[vscsiLpars.size()];
                // The LUNs of all vSCSI partitions are gathered in one call and attached with a
                // null source resource instance, unlike the NPIV path.
                allLUNs = getAllLUNsForPartition(vscsiLpars.toArray(vscsiArray), context);
                attachLUNsToHost(allLUNs, targetHostInstance, null, context);
                attachedLUNGroups.add(allLUNs);
            }
		} 
        catch (VSMException | PowerRelocationManagerException e) 
        {
			// Code 3 marks a failure in the storage stage. Groups attached before the failure are
			// not in the detach loop below, because that loop is never reached.
			throw new RelocationDataException(e.getLocalizedMessage(), CLASSNAME, (short) 3);
		}

        // The DPSM multi-partition result becomes the return value. The detach loop that follows
        // does not change it.
        returnValue = tryValidateMultiLpars(source_vs_oids, target_host_oid, context);
        
        // Detach/unmap the LUNs from the target host
        for(PartitionDiskGroups attachedLUNs : attachedLUNGroups)
        {
            try 
            {
                // Each group is detached separately. A failure is logged and the loop moves on to
                // the next group.
                detachLUNsFromHost(attachedLUNs, targetHostInstance);
            } 
            catch (VSMException e) 
            {
                logger.logp(Level.SEVERE, CLASSNAME, methodName, "Exception occurred", e);
            }
        }

        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName, "doValidateMultipleLparsOnCec returnValue = " + returnValue); 
    
        return returnValue;
    }    
    
    /**
     * Here is the public entry point for our "try validation only" "CEC level" "single LPAR" operation.
     * This method removes the virtual optical drives of the LPAR, attaches its LUNs to the target host,
     * makes the relocation validate only call down to DPSM and detaches the LUNs again.
     * 
     * @param source_vs_oid long
     * @param target_host_oid long
     * @return true/false whether it is okay to proceed with the operation.
     */
    public static boolean doValidateLparOnCec(long source_vs_oid, long target_host_oid, 
                                              IActivationContext context,
                                              Locale locale) throws RelocationDataException
    {
        boolean returnValue = true;
        String methodName = "doValidateLparOnCec";
        
        String params = " source_vs_oid = " + source_vs_oid + " target_host_oid = " + target_host_oid;
        
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName);

        //check to see if the source vs is actively relocating
        boolean isSourceVsOidInActiveRelocation = Services.getRelocatingCachingService().checkRelocating(source_vs_oid);
        // A VS already marked as relocating returns false at once, before any optical or storage
        // work. The message is only written to the trace log.
        if (isSourceVsOidInActiveRelocation)
        {
            String sourceVsName = Toolkits.getManageableElementNameByOid(source_vs_oid);
            String defaultMessage = "Virtual Server " + sourceVsName + " is in the process of relocating.  The virtual server can not be relocated at this time.";
            
            if(logger.isLoggable(Level.FINER))
                logger.exiting(CLASSNAME, methodName, params + "doValidateLparOnCec returnValue false, " + defaultMessage);
            
            return false;
        }

        //We first remove the virtual optical drives
        returnValue=removeVirtualOpticalFromLpar(source_vs_oid,null);
        
        
        // removeVirtualOpticalFromLpar either throws with code 2 or returns true, so its result
        // above is always replaced at the next assignment.
        PartitionDiskGroups allLUNs = null;
        try {
            // A PowerRelocationManagerException here becomes a RelocationDataException with code
            // 3, matching the storage failures of the multi-partition path.
            allLUNs = getAllLUNsForPartition(new Long[]{source_vs_oid}, context);
        } catch (PowerRelocationManagerException e) {
            throw new RelocationDataException(e.getLocalizedMessage(), CLASSNAME, (short) 3);
        }
        // The success flag now depends only on whether LUN groups were found. A null result skips
        // attach, validation and detach, and the method returns false.
        returnValue = null != allLUNs;
        
        if(returnValue)
        {
                    
            // Attach the LUNs to the target host
            ResourceInstance targetHostInstance = Toolkits.getResourceInstanceByOid(target_host_oid, "Server");
            ResourceInstance sourceVSInstance = Toolkits.getResourceInstanceByOid(source_vs_oid, "Server");
        
            try 
            {
                // A failed attach throws with code 3 and skips validation. No detach is attempted
                // on this path.
                attachLUNsToHost(allLUNs, targetHostInstance, sourceVSInstance, context);
            } 
            catch (VSMException e) 
            {
                throw new RelocationDataException(e.getLocalizedMessage(), CLASSNAME, (short) 3);
            }

            // Null MSP IDs leave both mover service partition names unset, so the validation runs
            // without explicit mover service partitions.
            returnValue = tryValidateOnly(source_vs_oid, target_host_oid, context, locale, null, null);
            
            // Detach/unmap the LUNs from the target host
            try 
            {
                // The LUNs are detached whatever the validation result. A detach failure is only
                // logged and does not change the return value.
                detachLUNsFromHost(allLUNs, targetHostInstance);
            } 
            catch (VSMException e) 
            {
                logger.logp(Level.SEVERE, CLASSNAME, methodName, "Exception occurred", e);
            }
        }
        
        if(logger.isLoggable(Level.FINE))
            logger.exiting(CLASSNAME, methodName, " doValidateLparOnCec returnValue = " + returnValue + " for " + params); 
    
        return returnValue;
    }    
    
    /**
     * Remove all of the virtual opts for the specified lpar.
     */ 
    public static boolean removeVirtualOpticalFromLpar(long source_vs_oid, IActivationContext context) throws RelocationDataException
    {
        // All three failure points throw RelocationDataException with code 2 and the 672E message.
        // When a context is given, the message is also logged to it at 150. Every path that does
        // not throw returns true.
        String methodName = "removeVirtualOpticalFromLpar";
        
        
        String errorMessage;
         IManageableEndpoint sourceVsMep =null;
        try {
            // The failure message names the OID rather than the partition name, because without an
            // endpoint no name can be read.
            sourceVsMep = MEUtils.getTargetMEP(source_vs_oid);
        } catch (VSMException ve) {
            String errorMsg = "Error obtaining virtual server MEP for source_vs_oid = " + source_vs_oid;
            errorMessage = Toolkits.loadMessage("672E",  new String[] {"source_vs_oid = "+source_vs_oid,errorMsg.toString()}, "Virtual Server {0} is not compatible for relocation. {1}" );
            
            if (logger.isLoggable(Level.WARNING)) {
                logger.logp(Level.WARNING, CLASSNAME, methodName, errorMessage);
            }

            logger.exiting(CLASSNAME, methodName);
            
            if (context != null) {
                context.logMessage(errorMessage, 150);
            }
            
            throw new RelocationDataException(errorMessage, CLASSNAME, (short) 2);
        } 

        boolean successRemovingAllVirualOpticalDisks = true;
        try {
            // Returns false when some optical drive could not be removed. An exception and a false
            // result lead to the same 672E failure, differing only in the detail text.
            successRemovingAllVirualOpticalDisks =  VirtualOpticalDPSM.cleanAllVIOSforLpar(sourceVsMep, true, true);
          } catch (VSMException ve) {
            String errorMsg = "Error removing a virtual optical drive.  Exception is: " + ve;
            errorMessage = Toolkits.loadMessage("672E",  new String[] {MEUtils.getMEName(sourceVsMep),errorMsg.toString()}, "Virtual Server {0} is not compatible for relocation. {1}" );
            
            if (logger.isLoggable(Level.WARNING)) {
                logger.logp(Level.WARNING, CLASSNAME, methodName, errorMessage);
            }

            logger.exiting(CLASSNAME, methodName);        
    
            if (context != null) {
                context.logMessage(errorMessage, 150);
            }
            
            throw new RelocationDataException(errorMessage, CLASSNAME, (short) 2);
        }
        
        if (!successRemovingAllVirualOpticalDisks) {
            String errorMsg = "Error removing a virtual optical drive.";
            errorMessage = Toolkits.loadMessage("672E",  new String[] {MEUtils.getMEName(sourceVsMep),errorMsg.toString()}, "Virtual Server {0} is not compatible for relocation. {1}" );
            if (logger.isLoggable(Level.WARNING)) {
                logger.logp(Level.WARNING, CLASSNAME, methodName, errorMessage);
            }
            logger.exiting(CLASSNAME, methodName);        
            if (context != null) {
                context.logMessage(errorMessage, 150);
            }
            throw new RelocationDataException(errorMessage, CLASSNAME, (short) 2);
        }
        return true;
    }
 
    /**
     * Inventory the LPAR.
     * @param lparMep
     * @param listener
     * @param attributeProperties
     * @return The discovery ID for this discovery
     */
    public static synchronized String inventoryLpar(String relocationID, String lparType, IManageableEndpoint lparMep, IExtendedDiscoveryStatusListener listener, Property [] attributeProperties)
    {
        // static synchronized holds the class lock, so both inventoryLpar overloads and
        // inventoryServer run one at a time. That includes building the ID from the current time.
        String METHODNAME = "inventoryLpar";
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "inventoryLpar");        
                
        // The attributes are named after this class. Caller properties are applied only when the
        // array is not null.
        ExtendedDiscoveryModuleAttributes attributes = new ExtendedDiscoveryModuleAttributes(CLASSNAME);
        if(attributeProperties != null)
            attributes.setProperties(attributeProperties);

        // The caller's thread context is captured and handed to the discovery thread, so the
        // inventory runs under the same context.
        IThreadContext extDiscoveryContext = ThreadContextService.getCurrent();
        
        long lparMepOid = lparMep.getObjectID();
        // Example: OID 42 at time 1000 gives "<CLASSNAME>:42:1000". With relocation ID R and type
        // T it becomes "<CLASSNAME>:R:T:42:1000".
        String discoveryID = CLASSNAME+":"+lparMepOid+":"+System.currentTimeMillis();
        // Both relocationID and lparType must be non-null for the longer form. If either is null,
        // the short form above is kept.
        if(null != relocationID && null != lparType)
        {
            discoveryID = CLASSNAME+":"+relocationID+":"+lparType+":"+lparMepOid+":"+System.currentTimeMillis();
        }
        
        if(logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, "inventoryLpar", "discoveryID = " + discoveryID);
        
        try {
            PowerExtendedDiscoveryThread invThrd = new PowerExtendedDiscoveryThread(discoveryID, lparMep, attributes, extDiscoveryContext, listener);
            // Any exception from creating or processing the thread returns null instead of an ID,
            // so a null result means no inventory was started.
            PowerExtendedDiscoveryModule.processInventoryThread(invThrd);
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, "inventoryLpar", "Cannot do inventory for lpar "+MEUtils.getMEName(lparMep)+". discoveryID = " + discoveryID, e);
            return null;
        }
        
        if(logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "inventoryLpar", "discoveryID = " + discoveryID);
        }
        return discoveryID;
    }
 
    /**
     * Inventory the LPAR.
     * 
     * @param relocationID, relocation ID
     * @param lparType, LPAR type
     * @param lparMepOid, LPAR's OID
     * @param listener, IExtendedDiscoveryStatusListener
     * @param attributeProperties, attribute properties.
     * 
     * @return The discovery ID for this discovery
     */
    public static synchronized String inventoryLpar(String relocationID, String lparType, long lparMepOid, IExtendedDiscoveryStatusListener listener, Property [] attributeProperties)
    {
        String METHODNAME = "inventoryLpar";
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "inventoryLpar");        
                
        ExtendedDiscoveryModuleAttributes attributes = new ExtendedDiscoveryModuleAttributes(CLASSNAME);
        if(attributeProperties != null)
            attributes.setProperties(attributeProperties);

        IThreadContext extDiscoveryContext = ThreadContextService.getCurrent();
        
        // Built before the endpoint lookup, so the failure log records below can name the
        // discovery ID even though no inventory starts.
        String discoveryID = CLASSNAME+":"+lparMepOid+":"+System.currentTimeMillis();
        if(null != relocationID && null != lparType)
        {
            discoveryID = CLASSNAME+":"+relocationID+":"+lparType+":"+lparMepOid+":"+System.currentTimeMillis();
        }
        
        if(logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, "inventoryLpar", "discoveryID = " + discoveryID);
        
        IManageableEndpoint lparMep = null;
                
        try {
            // The endpoint is resolved from the OID here, whereas the other overload takes it
            // directly. Both a lookup exception and a null endpoint return null.
            lparMep = MEUtils.getTargetMEP(lparMepOid);
        } catch (VSMException e1) {
            logger.logp(Level.SEVERE, CLASSNAME, "inventoryLpar", "Cannot find MEP for lpar with oid "+lparMepOid+". discoveryID = " + discoveryID+". Exception: ", e1);
            if(logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "inventoryLpar");
            }
            return null;
        }

        if(null == lparMep)
        {
            logger.logp(Level.SEVERE, CLASSNAME, "inventoryLpar", "Cannot find MEP for lpar with oid "+lparMepOid+"discoveryID = " + discoveryID+".  lparMep is null.");
            if(logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "inventoryLpar");
            }
            return null;
        }
        
        try {
            PowerExtendedDiscoveryThread invThrd = new PowerExtendedDiscoveryThread(discoveryID, lparMep, attributes, extDiscoveryContext, listener);
            // As in the endpoint overload, a failure to start the inventory thread returns null.
            PowerExtendedDiscoveryModule.processInventoryThread(invThrd);
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, "inventoryLpar", "Cannot do inventory for lpar "+MEUtils.getMEName(lparMep)+". discoveryID = " + discoveryID, e);
            return null;
        }
        
        if(logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "inventoryLpar", "discoveryID = " + discoveryID);
        }
        return discoveryID;
    }
    
    /**
     * Inventory the server (CEC).
     * 
     * @param relocationID, Relocation ID
     * @param serverMepOid, CEC MEP OID
     * @param listener, IExtendedDiscoveryStatusListener
     * @param attributeProperties, Property
     * @return, discovery ID.
     */
    public static synchronized String inventoryServer(String relocationID, long serverMepOid, IExtendedDiscoveryStatusListener listener, Property [] attributeProperties)
    {
        final String METHODNAME = "inventoryServer";
        
        String discoveryID = null;
        // Without a relocation ID the short form is used, e.g. "<CLASSNAME>:7:1000". With ID R it
        // becomes "<CLASSNAME>:R:CEC_OID:7:1000".
        if(null == relocationID)
        {
            discoveryID = CLASSNAME+":"+serverMepOid+":"+System.currentTimeMillis();
        }
        else
        {
            discoveryID = CLASSNAME+":"+relocationID+":"+CEC_OID+":"+serverMepOid+":"+System.currentTimeMillis();             
        }
        
        if(logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "inventoryServer", "discoveryID = " + discoveryID);
        }
                
        ExtendedDiscoveryModuleAttributes attributes = new ExtendedDiscoveryModuleAttributes(CLASSNAME);
        if(attributeProperties != null)
            attributes.setProperties(attributeProperties);

        IThreadContext extDiscoveryContext = ThreadContextService.getCurrent();
       
        IManageableEndpoint serverMep = null;
                
        try {
            serverMep = MEUtils.getTargetMEP(serverMepOid);
        } catch (VSMException e1) {
            logger.logp(Level.SEVERE, CLASSNAME, "inventoryServer", "Cannot find MEP for Server with oid "+serverMepOid+". discoveryID = " + discoveryID +". Exception: ", e1);
            if(logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "inventoryServer", "discoveryID = " + discoveryID);
            }
            return null;
        }

        if(null == serverMep)
        {
            logger.logp(Level.SEVERE, CLASSNAME, "inventoryServer", "Cannot find MEP for lpar with oid "+serverMepOid+". discoveryID = " + discoveryID+".  lparMep is null.");
            if(logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "inventoryServer", "discoveryID = " + discoveryID);
            }
            return null;
        }
        
        try {
            PowerExtendedDiscoveryThread invThrd = new PowerExtendedDiscoveryThread(discoveryID, serverMep, attributes, extDiscoveryContext, listener);
            // Unlike the partition variants, a failure here is only logged and the discovery ID is
            // still returned, so a non-null result does not prove that the inventory started.
            PowerExtendedDiscoveryModule.processInventoryThread(invThrd);
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, "inventoryServer", "Cannot do inventory for lpar "+MEUtils.getMEName(serverMep)+". discoveryID = " + discoveryID+".", e);
        }
        
        if(logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "inventoryServer", "discoveryID = " + discoveryID);
        }
        return discoveryID;
    }
 
    public static List<LparContextDPSM.LparClientServer> getLparVscsiRemotes(IManageableEndpoint lparMEP) 
        throws VSMException
    {
        final String METHODNAME = "getLparVscsiRemotes";
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, lparMEP);
            
        // Filled from the VMID property. A missing or non-numeric value makes Long.parseLong throw
        // NumberFormatException, which is rethrown as a VSMException.
        long lparID = 0L;
        try {
            String vmidProp = MEUtils.getMEPropertyString(lparMEP, "VMID", true);
            lparID = Long.parseLong(vmidProp);
        }
        catch (NumberFormatException nfe) {
            logger.logp(Level.SEVERE, CLASSNAME, "getLparVscsiRemotes", nfe.getLocalizedMessage(), nfe);
            throw new VSMException(nfe);
        }
        
        // The context is built from the endpoint and then initialized with the same endpoint
        // before any query is made.
        LparContextDPSM ctx = new LparContextDPSM(lparMEP);
        ctx.initializeContext(lparMEP);
        // Profiles are loaded only when the partition is not active, so that the client/server
        // pairs can still be resolved for an inactive partition.
        if (!ctx.isActive(lparID)) {
            ctx.loadProfiles();
        }
        
        // Returns the vSCSI client/server pairs for this partition ID as LparContextDPSM reports
        // them.
        List<LparContextDPSM.LparClientServer> result = ctx.getVSCSIClientServerPairs(Long.valueOf(lparID));
        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
            
        return result;
    }
    
    /**
     * Called by tryValidateOnly and tryValidateAndMigrate before any request is built, so a true
     * result would stop both before any network or storage work.
     */
    public static boolean isTheLparSuspended(long sourceLparOid)
    {
        final String METHODNAME = "getLparVscsiRemotes";
        String parameters = "sourceLparOid = " + sourceLparOid;
        
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, parameters);

        // Not implemented yet; always reports the lpar as not suspended.
        boolean returnValue = false;
        
        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, "**** FOR NOW DEFAULT TO returning " + returnValue + " for " + parameters);
        
        return returnValue;
    }
    

    /**
     * 
     * This method will attach or move the reserved storage device assigned to the specified lpar
     *  from its current host to the target system, if the lpar supports remote restart.
     * 
     * @param targetHostOID System to move RSD to.
     * @param lparOID Logical Partition to which the moved RSDs need to belong
     * @param attachOnly true for attach only, false for relocate.     
     * @param context
     * @param locale
     * @throws VSMException
     */
    public static void attachRelocateRSD(long targetHostOID, long lparOID, boolean attachOnly, 
                                         IActivationContext context, Locale locale) 
        throws VSMException
    {        
        final String METHODNAME = "attachRelocateRSD";
        
        if(logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, METHODNAME);
    
         // check if remote restart is enabled and if it is, then attach and move the assigned RSD
        IManageableEndpoint lparMep = MEUtils.getTargetMEP(lparOID);
        
        // the lparMep could be null
        if (lparMep != null && RemoteRestartCommonUtils.doesTargetSupportRemoteRestart(lparMep))
        {
            // A null UUID means there is no reserved storage device to move, and the method
            // returns without action.
            String rsdUuid = RemoteRestartCommonUtils.getRemoteRestartDeviceUuid(lparOID);
            
            if (rsdUuid != null)     
            {   
                RemoteRestartDPSMCommonUtilities.MoveRSDType moveType;
                // attachOnly selects RELOCATE_ATTACH_ONLY; otherwise a full RELOCATE move is
                // requested.
                if (attachOnly)
                {
                    moveType = RemoteRestartDPSMCommonUtilities.MoveRSDType.RELOCATE_ATTACH_ONLY;
                }
                else //actual relocate
                {
                    moveType = RemoteRestartDPSMCommonUtilities.MoveRSDType.RELOCATE;
                }
                
                // The device is moved from the partition's current host, which is read from the
                // partition endpoint rather than passed in.
                IManageableEndpoint sourceHostMep = MEUtils.getHostMEP(lparMep);
                
                // The rollback helper gets the JVM default locale, while the move call below
                // receives the caller's locale.
                RemoteRestartDPSMRollbackRestart rollback = new RemoteRestartDPSMRollbackRestart(context, Locale.getDefault());
                
                try 
                {
                    // The rollback object goes into the move so that the steps it performs can be
                    // reversed if the move fails.
                    RemoteRestartDPSMCommonUtilities.moveReservedStorageDevice(sourceHostMep.getObjectID(), 
                                                                               targetHostOID, 
                                                                               rsdUuid, 
                                                                               moveType, 
                                                                               context, 
                                                                               locale, 
                                                                               rollback);
                } 
                catch (VSMException vsme) 
                {
                    logger.warning("Exception moving reserved storage device for relocation of VS with OID " + lparOID + " on host with OID " + targetHostOID);
                    // The move is rolled back before the original VSMException is rethrown, so the
                    // caller still sees the move's own failure.
                    rollback.rollback();
                    throw vsme;
                }
            }
        }
        
        if(logger.isLoggable(Level.FINEST))
            logger.exiting(CLASSNAME, METHODNAME);
    }   
}
