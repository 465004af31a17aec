package com.ibm.vmcontrol.rf.power.cli;

import com.ibm.director.im.common.dcm.SystemPoolResource;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Lpar;
import com.ibm.vmcontrol.rf.power.lifecycle.pools.PowerSystemPoolTool;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import com.ibm.vmcontrol.rf.power.utilities.SystemPoolUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang.ArrayUtils;

/**
 * This class checks whether one lpar can be grouped as a workload in a server system pool. It can
 * be driven from the command line, which prints the results, or through the API, which returns
 * failure messages. The checks share state through instance fields that earlier checks fill for
 * later ones, so one instance is used for one lpar and pool pair.
 */
public class PowerTestCLIcheckWorkloadRules extends PowerTestCLICommon {

    /**
     * @return Return the Copyright.
     */
    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    /**
     * The candidate and the names below are set by an entry point before runCommand runs. The
     * array, list and tag fields are filled by individual checks as they run.
     */
    private IManageableEndpoint  candidateLpar           = null;
    private ResourceInstance     candidatePool           = null;
    private String               lparName                = "";
    private String               poolName                = "";
    private ResourceInstance[]   existingHosts           = null;
    private String[]             hypervisorPlatformTags  = null;
    private ResourceReference[]  poolStorage             = null;
    /**
     * Checks append messages here and never remove them.
     */
    private List<String>         failures                = new ArrayList<String>();
    private List<IManageableComponent> storageVolumes    = null;


    private static String     CLASSNAME = PowerTestCLIcheckWorkloadRules.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Determine whether the specified Target MEP can be added to a workload defined by the server resource pool.
     * 
     * @param lparOID OID of Target MEP
     * @param poolOID OID of System Pool that defines the workloads
     * @return List of reasons why the server cannot be candidate for the target workload.
     *         Returns an empty list if the server is a viable candidate for the workload.
     * @throws ResourceNotFoundException
     * @throws SystemPoolException
     * @throws VSMException
     */
    public List<String> checkWorkloadRules(Long lparOID, Long poolOID)
            throws ResourceNotFoundException, SystemPoolException, VSMException {
        // Unlike the CLI entry point, this path does not run isLPAR or isServerSystemPool before
        // the checks. Those conditions are left to the checks inside runCommand.
        String METHODNAME = "checkWorkloadRules(lparOID, poolOID)";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME, new Object[] {lparOID, poolOID});
        }
        
        // Translate the inputs into the resources they represent
        candidateLpar = MEUtils.getTargetMEP(lparOID.longValue());
        candidatePool = SystemPoolResource.getResource(poolOID);
        
        // Get the lpar and pool names for any error messages.
        lparName = MEUtils.getMEName(candidateLpar);
        poolName = candidatePool.getResourceName();
        
        // Run all the checks without console output
        runCommand(null);

        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        // This returns the failures field itself rather than a copy. Each failed check adds one
        // message, and an empty list means every check that ran passed.
        return failures;
    }

    /**
     * CLI entry point. Checks whether the lpar given by -o/--oid can be grouped as a workload
     * in the server system pool given by -p/--pool.
     * 
     * @param m VsmCLI_data
     * @param args command line arguments
     * @param fileBuffers file buffers
     * @throws SystemPoolException
     * @throws ResourceNotFoundException
     * @throws IOException
     * @throws ReturnCodeException
     * @throws NumberFormatException
     * @throws VSMException
     */
    public void checkWorkloadRules(VsmCLI.VsmCLI_data m,  String[] args, String[] fileBuffers) 
    		throws SystemPoolException, ResourceNotFoundException, IOException, ReturnCodeException, NumberFormatException, VSMException {
    	String METHODNAME = "checkWorkloadRules";
    	if ( logger.isLoggable(Level.FINER) ) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}
    	boolean done;
    	
    	String[] optionTable = {"h|?","help", "v|verbose", "o|oid=", "p|pool="};
    	m.m_Util.getOpt_n_Arguments(m, optionTable, args, METHODNAME);
    	
    	// When commonOptions reports done, no checks run and no resources are looked up.
    	done = m.m_Util.commonOptions(m,METHODNAME);
    	
    	if (!done) {
    		String oid = m.m_Util.getOpt("o|oid", m, METHODNAME);
    		String pool = m.m_Util.getOpt("p|pool", m, METHODNAME);
    		
    		// Translate the inputs into the resources they represent
    		candidateLpar = MEUtils.getTargetMEP(Long.parseLong(oid));
    		candidatePool = SystemPoolResource.getResource(Long.parseLong(pool));
    		
    		// Get the lpar and pool names for any error messages.
    		lparName = MEUtils.getMEName(candidateLpar);
    		poolName = candidatePool.getResourceName();
    		
    		// Verify input is correct
    	 	if(! MEUtils.isLPAR(candidateLpar)) {
    	 	    m.m_stderr.println("OID " + oid + " for target MEP " + lparName + " is not a virtual server.");
    	 	    return;
    	 	}
    	 	
    	 	if(! SystemPoolUtils.isServerSystemPool(candidatePool)) {
    	        m.m_stderr.println("OID " + pool + " for system Pool " + poolName + " is not a server system pool.");
                return;
            }
    	    
            runCommand(m);
    	}

        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
    
    /**
     * Perform the check.  Allows results to be printed to stdout and stderr if the VsmCli_data object is provided
     * (i.e. the CLI was called directly rather than the API).
     * 
     * @param m
     * @throws VSMException
     * @throws SystemPoolException
     */
    private void runCommand(VsmCLI.VsmCLI_data m) throws VSMException, SystemPoolException {
        String METHODNAME = "runCommand";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        println(m, "");
        println(m, "Verifying " + lparName + " can be can be grouped in a workload for system pool " + poolName + ".");
        // The checks in the condition below run left to right and stop at the first one that
        // returns false, so at most one of them adds a failure. Their order matters: verifyParent
        // fills existingHosts, verifyInventory fills hypervisorPlatformTags and
        // verifyStorageExists fills storageVolumes. All three fields are read by the later checks,
        // so none of these checks can be moved after a reader of its field or dropped from the
        // chain.
        println(m, "");
        // Now we do the different verification checks.
        // If any of the checks fail, the failure messages are added to the failures list
        if(verifyServer(m)       && verifyLpar(m)        && verifyPower(m)       && verifyNotVios(m) && 
           verifyParent(m)       && verifyMaintMode(m)   && verifyEmployed(m)    && verifyInventory(m) &&
           verifyStorageExists(m) ) {

            // storageVolumes is non-null and non-empty here, because verifyStorageExists is the
            // last gate in the condition and fails on either case.
            for(IManageableComponent vol : storageVolumes) { 
                // Perform vscsi specific checks first
            
                // Physical volumes carry the ReservePolicy property; logical volumes do not.
                Property reservePolicy = MEUtils.getMEProperty(vol, "ReservePolicy", false);
                String volName = MEUtils.getMEName(vol);
            
                print(m, "Checking storage volume " + volName + " used by lpar " + lparName + " is an NPIV volume. ");
                // NPIV volumes skip the physical volume and reserve policy checks entirely.
                if(verifyNPIV(vol)) {
                    println(m, "YES! Skipping VSCSI Checks.");
                    continue;
                } else {
                    println(m, "NO! Performing VSCSI Checks.");
                }
            
                // The reserve policy can only be checked on a physical volume.
                if (verifyPhysicalVolume(m, volName, reservePolicy)) {
                    // verifyReservePolicy dereferences reservePolicy without a null test. It may
                    // only run after verifyPhysicalVolume has confirmed the property exists.
                    verifyReservePolicy(m, volName, reservePolicy);
                }
            } // For each storage volume.
        
            // Perform the generic checks
            verifyOpticals(m);
        
            // One RAS list is read once and shared by the memory and processor pool checks.
            List<IManageableComponent> rasList = Lpar.getRAS(candidateLpar);
            verifyMemory(m, rasList);
            verifyPoolID(m, rasList);
        
            // This check and verifyCompatible read the hypervisorPlatformTags field without a null
            // test. That is only sound because verifyInventory already passed, and it fails on a
            // null array.
            verifyEncpasulatable(m);
        
            // The cast auto-unboxes, so PlacementCapability must be present and hold an Integer.
            // Only the value 1 turns on the resiliency checks; any other value skips them.
            int liveRelocation = (Integer) RscUtils.getPropertyObject("SystemPool",
                                                                     candidatePool,
                                                                     "PlacementCapability");

            // Check for compatability ONLY if live relocation is turned on.
            if(liveRelocation == 1) {

                // Description of checks: 
                // - compare the lpar processor compatibility mode with the modes of the hosts in the pool.
                // - get pool storage
                // - compare it to the storage behind each storage volume used by the lpar.
    
                println(m, "");
                println(m, "System pool " + poolName + " is configured for resiliancy. Checking resiliancy rules");
                println(m, "");
    
                // The return values of the generic and resiliency checks are ignored. Their
                // outcomes reach the caller only through the failures list.
                verifyCompatible(m);
    
                // poolStorage is fetched once here, before the loop. verifyNPIVStorage and
                // verifyStorage read only poolStorage[0], so it must hold at least one entry when
                // any storage volume is checked.
                poolStorage = SystemPoolUtils.getStorageFromSystemPool(Services.getRCS(), candidatePool.getResourceReference());
                // Volumes are classified a second time with verifyNPIV, so each volume gets
                // exactly one of the two storage-sharing checks.
                for(IManageableComponent vol : storageVolumes) {
                    if(verifyNPIV(vol)) {
                        verifyNPIVStorage(m, vol);
                    } else {
                        // For each VIOS backed lpar storage volume, verify that it shares the pool storage.
                        verifyStorage(m, vol);
                    }
                } // for each storage volume
            } // if the liveRelocation property is turned on.
        } // If the lpar is ready to be grouped for live migration
        // The success banner depends on the whole failures list, including failures added by the
        // gating checks.
        if(failures.isEmpty()) {
            println(m, "");
            println(m, lparName + " has passed all of the Power RF group as workload membership rules.  It can be grouped as a workload for the server system pool " + poolName+".");
            println(m, "");
        }
    } // runCommand()
    
    /**
     * Verify that storage has been assigned to the lpar.
     * 
     * @param m Console output wrapper
     * @return True if storage has been assigned, False otherwise
     */
    private boolean verifyStorageExists(VsmCLI.VsmCLI_data m) {
        String METHODNAME = "verifyStorageExists";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        print(m, "Checking if " + lparName + " has been assigned storage. ");
        boolean passedCheck = true;
        
        // The result is stored in the storageVolumes field, and runCommand iterates it after all
        // gates pass. Both a null and an empty result fail.
        storageVolumes = candidateLpar.getRelatedComponents(Arrays.asList(new String[]{"uses"}), Arrays.asList(new String[]{"StorageVolume"}));
        if(storageVolumes == null || storageVolumes.isEmpty()) {
            passedCheck = false;
            String failMsg = "*** " + lparName + " must be assigned storage to be grouped in a workload. If " + lparName + " already has been assigned storage, " +
                             "perform inventory on the storage subsystem, switches, and the LPAR.";
            println(m,"FAILED!");
            println(m,failMsg);
            failures.add(failMsg);
        } else {println(m, "PASSED!");}
        
        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME, new Object[] {passedCheck});
        }
        return passedCheck;
    }
    
    /**
     * Verify that the managable endpoint is of type Server.
     * 
     * @param m Console output wrapper
     * @return True if the resource type is Server, false otherwise.
     */
    private boolean verifyServer(VsmCLI.VsmCLI_data m) {
        String METHODNAME = "verifyServer";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        print(m, "Checking if " + lparName + " is a server resource. ");
        boolean passedCheck = true;

        String resourceType = candidateLpar.getResourceType();
        // The comparison ignores case, so "server" and "SERVER" both pass.
        if(! resourceType.equalsIgnoreCase("Server")) {
            passedCheck = false;
            String failMsg = "*** " + lparName + " must be a server resource to be grouped in a workload.";
            println(m, "FAILED!");
            println(m, failMsg);
            failures.add(failMsg);
        } else { println(m, "PASSED!"); }
        
        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME, new Object[] {resourceType, passedCheck});
        }
        return passedCheck;
     }
    
    /**
     * Verify that the server is of type 'lpar'.
     * 
     * @param m Console output wrapper
     * @return True if the server is an lpar, false otherwise.
     * @throws VSMException
     */
    private boolean verifyLpar(VsmCLI.VsmCLI_data m) throws VSMException {
        String METHODNAME = "verifyLpar";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        print(m, "Checking if " + lparName + " is a virutal server. ");
        boolean passedCheck = true;

        // The virtual property is unboxed, so it must be present on the endpoint.
        boolean virtual = ((Boolean) MEUtils.getMEPropertyObject(candidateLpar, "virtual", false)).booleanValue();
        if(! virtual) {
            passedCheck = false;
            String failMsg = "*** Only virtual servers are allowed to be grouped in a workload.";
            println(m, "FAILED!");
            println(m, failMsg);
            failures.add(failMsg);
        } else { println(m, "PASSED!");}
        
        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME, new Object[] {virtual, passedCheck});
        }
        return passedCheck;
    }
    
    /**
     * Verify that the managableEndpoint is a Power LPAR.
     * 
     * @param m Console output wrapper
     * @return True if the lpar is of type Power, false otherwise.
     * @throws VSMException
     */
    private boolean verifyPower(VsmCLI.VsmCLI_data m) throws VSMException {
        String METHODNAME = "verifyPower";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        print(m, "Checking if " + lparName + " is a Power managed lpar. ");
        boolean passedCheck = true;

        Integer hypervisorType = (Integer) MEUtils.getMEPropertyObject(candidateLpar, "HypervisorPlatformType", false);
        // Only the value 8 passes, as the failure message states. The property must be present,
        // because it is unboxed.
        if((hypervisorType.intValue()) != 8) {
            passedCheck = false;
            String failMsg = "*** " + lparName + " is not Power. The HypervisorPlatformType property should be set to 8. It is set to " + hypervisorType + ".";
            println(m, "FAILED!");
            println(m, failMsg);
            failures.add(failMsg);
        } else { println(m, "PASSED!");}
        
        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME, new Object[] {hypervisorType, passedCheck});
        }
        return passedCheck;
    }
    
    /**
     * Verify that the server is not a VIOS.
     * 
     * @param m Console output wrapper
     * @return True if the server is not a VIOS, false otherwise.
     * @throws VSMException
     */
    private boolean verifyNotVios(VsmCLI.VsmCLI_data m) throws VSMException {
        String METHODNAME = "verifyNotVios";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        print(m, "Checking that " + lparName + " is not a virutal I/O server (VIOS). ");
        boolean passedCheck = true;

        boolean isVios = MEUtils.isVIOS(candidateLpar);
        if(isVios) {
            passedCheck = false;
            String failMsg = "*** " + lparName + " is a virtual I/O server. VIOS are not allowed to be grouped in a workload.";
            println(m, "FAILED!");
            println(m, failMsg);
            failures.add(failMsg);
        } else { println(m, "PASSED!");}
        
        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME, new Object[] {isVios, passedCheck});
        }
        return passedCheck;
     }
    
    /**
     * Verify that the lpars parent host server is part of the server system pool.
     * 
     * @param m Console output wrapper
     * @return True if the lpars parent host server is found in the system pool, false if it is not.
     * @throws VSMException
     */
    private boolean verifyParent(VsmCLI.VsmCLI_data m) throws VSMException {
        String METHODNAME = "verifyParent";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        print(m, "Checking if " + lparName + "'s host server is a member of the pool. ");
        boolean passedCheck = true;

        boolean found = false;
        // existingHosts is stored in the field for reuse by verifyCompatible. The pool hosts are
        // matched by comparing each resource id with the GUID property of the lpar's host. A null
        // or empty host array, or a GUID that matches no host, fails the check.
        existingHosts = SystemPoolResource.getRelatedHosts(candidatePool);
        IManageableEndpoint candidateHost = MEUtils.getHostMEP(candidateLpar);
        String GUID = (String) MEUtils.getMEPropertyObject(candidateHost, "GUID");
        
        // Check lpars host server is a member of the pool.
        if(existingHosts != null && existingHosts.length > 0) {
            for(ResourceInstance host: existingHosts) {
                if(host.getResourceId().equals(GUID)) {found = true; break;}
            }
        }
        if(!found) {
            passedCheck = false;
            String failMsg = "*** " + lparName + "'s host server " + MEUtils.getMEName(candidateHost) + " is not a member of the server system pool.";
            println(m, "FAILED!");
            println(m, failMsg);
            failures.add(failMsg);
        } else { println(m, "PASSED!");}
        
        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME, passedCheck);
        }
        return passedCheck;
    }
    
    /**
     * Verify that the host server is not in maintenance mode.
     *     
     * @param m Console output wrapper
     * @return True if the host server is not in maintenance mode, false if it is.
     * @throws VSMException
     */
    private boolean verifyMaintMode(VsmCLI.VsmCLI_data m) throws VSMException {
        String METHODNAME = "verifyMaintMode";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        print(m, "Checking if " + lparName + "'s host server is in maintenance mode. ");
        boolean passedCheck = true;

        boolean maintenanceMode = false;
        IManageableEndpoint candidateHost = MEUtils.getHostMEP(candidateLpar);
        // The Integer is unboxed, so the host must report OperatingState.
        int opState = ((Integer) MEUtils.getMEPropertyObject(candidateHost, "OperatingState", true)).intValue();
        
        // Need to verify that the host is not in maintenance state (operating state 2)
        if(opState == 2) {
            maintenanceMode = true;
        }
        if(maintenanceMode) {
            passedCheck = false;
            String failMsg = "*** " + lparName + "'s host server "  + MEUtils.getMEName(candidateHost) + " is in maintenance mode.";
            println(m, "FAILED!");
            println(m, failMsg);
            failures.add(failMsg);
        } else { println(m, "PASSED!");}
        
        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME, passedCheck);
        }
        return passedCheck;
    }
    
    /**
     * Verify that the lpar does not already belong to a workload.
     * 
     * @param m Console output wrapper
     * @return True if lpar is not already employed as a workload, false if it is.
     * @throws VSMException
     */
    private boolean verifyEmployed(VsmCLI.VsmCLI_data m) throws VSMException {
        String METHODNAME = "verifyEmployed";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        print(m, "Checking if " + lparName + " is already in a workload. ");
        boolean passedCheck = true;

        // Only the first related workload is named in the message, even if several are related.
        List<IManageableComponent> existingWorkloads = candidateLpar.getRelatedComponents(Arrays.asList(new String[]{"employs"}), Arrays.asList (new String[]{"WorkloadInstance"}));
        if(existingWorkloads != null && ! existingWorkloads.isEmpty()) {
            passedCheck = false;
            String failMsg = "*** " + lparName + " already belongs to workload " + MEUtils.getMEName(existingWorkloads.get(0)) + ".";
            println(m, "FAILED!");
            println(m, failMsg);
            failures.add(failMsg);
        } else { println(m, "PASSED!");}
        
        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME, passedCheck);
        }
        return passedCheck;
    }
    
    /**
     * Verify that inventory has been run on this LPAR.
     * 
     * @param m Console output wrapper
     * @return True if the lpar has been run through inventory
     * @throws VSMException
     */
    private boolean verifyInventory(VsmCLI.VsmCLI_data m) throws VSMException {
        String METHODNAME = "verifyInventory";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        print(m, "Checking if " + lparName + " has run through inventory. ");
        boolean passedCheck = true;

        // Inventory leaves its marker in the HypervisorPlatformTags property.
        hypervisorPlatformTags = (String[]) MEUtils.getMEPropertyObject(candidateLpar, "HypervisorPlatformTags", false);
        if(hypervisorPlatformTags == null || ! ArrayUtils.contains(hypervisorPlatformTags, "Inventory_2.4.3")) {
            passedCheck = false;
            String failMsg = "*** Inventory has not been collected on " + lparName + ". Inventory must be run for every lpar on every CEC in the system pool prior to running group as workload.";
            println(m, "FAILED!");
            println(m, failMsg);
            failures.add(failMsg);
        } else { println(m, "PASSED!");}
        
        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME, new Object[] {Arrays.toString(hypervisorPlatformTags), passedCheck});
        }
        return passedCheck;
    }
    
    /**
     * Verify that the storage is NPIV.
     * 
     * @param storageVolume volume to check
     * @return True if the storage volume is not contained by a server.
     *         False, if a server contains the storage (need to perform VIOS checks).
     */
    private boolean verifyNPIV(IManageableComponent storageVolume) {
        String METHODNAME = "verifyNPIV";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        boolean passedCheck = true;
        // This check only classifies the volume. It prints nothing and records no failure. A null
        // or empty result counts as NPIV, because no Server contains the volume.
        List<IManageableComponent> servers = storageVolume.getRelatedComponents(Arrays.asList(new String[]{"contains"}), Arrays.asList(new String[]{"Server"}));
        if(servers != null && ! servers.isEmpty()) {
            // If servers contain the volume, server should be a VIOS and so this is not NPIV storage.
            passedCheck = false;
        }

        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME, passedCheck);
        }
        
        return passedCheck;
    }
    
    /**
     * Verify that the storage volume used by the lpar is a physical volume.
     * 
     * @param m Console output wrapper
     * @param volName name of volume used by lpar
     * @param reservePolicy reserve policy property of the volume
     * @return True if the volume is physical, false if it is not (denoted by a null reservePolicy parameter)
     * @throws VSMException
     */
    private boolean verifyPhysicalVolume(VsmCLI.VsmCLI_data m, String volName, Property reservePolicy) throws VSMException {
        String METHODNAME = "verifyPhysicalVolume";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        print(m, "Checking storage volume " + volName + " to verify it is a physical volume. ");
        boolean passedCheck = true;

        // If reservePolicy is null, the storage is a logical volume.
        if(reservePolicy == null) {
            passedCheck = false;
            String failMsg = "*** " + volName + " used by lpar " + lparName + " is a logical volume.  Lpars must only use physical volumes to be grouped in a workload.";
            println(m, "FAILED!");
            println(m, failMsg);
            failures.add(failMsg);
        } else { println(m, "PASSED!");}
        
        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME, passedCheck);
        }
        return passedCheck;
    }
    
    /**
     * Verify that the storage volume used by the lpar has a reserve policy of "no_reserve".
     * 
     * @param m Console output wrapper
     * @param volName name of volume used by lpar
     * @param reservePolicy reserve policy property of the volume
     * @return True if the volume is has a reserve policy of "no_reserve". False if it does not.
     * @throws VSMException
     */
    private boolean verifyReservePolicy(VsmCLI.VsmCLI_data m, String volName, Property reservePolicy) throws VSMException {
        String METHODNAME = "verifyReservePolicy";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        print(m, "Checking storage volume " + volName + " to verify its reserve policy. ");
        boolean passedCheck = true;

        // shortValue narrows the int, so any value whose low 16 bits equal 1 passes the check. For
        // example, 65537 narrows to 1.
        Integer policy = (Integer) reservePolicy.getValueObject();
        if(policy.shortValue() != 1){
            passedCheck = false;
            String failMsg = "*** " + volName + " used by lpar " + lparName + " has a reserve policy of " + policy + ".  Only lpars using physical volumes with a reserve policy set to \"no_reserve\" (1) can be grouped in a workload.";
            println(m, "FAILED!");
            println(m, failMsg);
            failures.add(failMsg);
        } else { println(m, "PASSED!");}
        
        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME, new Object[] {policy, passedCheck});
        }
        return passedCheck;
    }
    
    /**
     * Verify that the server is not using any optical devices. 
     * 
     * @param m Console output wrapper
     * @return True if there are no optical devices found, false if any are
     * @throws VSMException
     */
    private boolean verifyOpticals(VsmCLI.VsmCLI_data m) throws VSMException {
        String METHODNAME = "verifyOpticals";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        print(m, "Checking if " + lparName + " is using any optical devices. ");
        boolean passedCheck = true;

        // Physical volumes used by the lpar that are not reserved storage devices count as optical devices.
        List<IManageableComponent> physicalVolumes = candidateLpar.getRelatedComponents(Arrays.asList(new String[]{"uses"}), Arrays.asList (new String[]{"PhysicalVolume"}));
        List<IManageableComponent> opticalDevices = new ArrayList<IManageableComponent>();
        for(IManageableComponent pv : physicalVolumes) {
            String isRSD = MEUtils.getMEPropertyString(pv, "IsReservedStorageDevice", false);
            // Boolean.valueOf accepts "true" in any case. An empty string or any other value
            // leaves the volume in the list. A physical volume counts as optical unless it is
            // explicitly marked as a reserved storage device.
            if ((!isRSD.isEmpty()) && Boolean.valueOf(isRSD)){
                continue;
            }
            opticalDevices.add(pv);
        }

        // opticalDevices is always a new list here, so only its size decides the result.
        if(opticalDevices != null && opticalDevices.size() > 0) {
            passedCheck = false;
            String failMsg = "*** " + lparName + " is using the following optical devices: " + opticalDevices + ".  Virtual servers using optical devices cannot be grouped in a workload.";
            println(m, "FAILED!");
            println(m, failMsg);
            failures.add(failMsg);
        } else { println(m, "PASSED!");}
        
        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME, new Object[] {opticalDevices, passedCheck});
        }
        return passedCheck;
    }

    /**
     * Verify that the lpar is using dedicated memory.
     * 
     * @param m Console output wrapper
     * @param rasList list of RAS for the lpar
     * @return True if the lpar is using dedicated memory, false if it is using shared memory
     * @throws VSMException
     */
    private boolean verifyMemory(VsmCLI.VsmCLI_data m, List<IManageableComponent> rasList) throws VSMException {
        String METHODNAME = "verifyMemory";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        print(m, "Checking if " + lparName + " is using dedicated memory. ");
        boolean passedCheck = true;

        for(IManageableComponent ras : rasList) {
            short type = ((Integer) MEUtils.getMEPropertyObject(ras, "ResourceType")).shortValue();
            // A missing ConsumerVisibility defaults to 1, so a memory RAS without that property
            // passes.
            short visibility = 1;
            Integer t_visibility = (Integer) MEUtils.getMEPropertyObject(ras, "ConsumerVisibility", false);
            if(t_visibility != null) {visibility = t_visibility.shortValue();}
            
            // Memory resource (type 3) must have consumer visibility 1
            if(type == 3) {
                if(visibility != 1) {
                    passedCheck = false;
                    String failMsg = "*** " + lparName + " is using shared memory.  Virtual servers must use dedicated memory to be grouped in a workload.";
                    println(m, "FAILED!");
                    println(m, failMsg);
                    failures.add(failMsg);
                    // The loop stops at the first shared memory RAS, so at most one message is
                    // added. PASSED is printed after the loop only when no RAS failed.
                    break;
                }
            }
        }
        if(passedCheck) {println(m, "PASSED!");}
        
        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME, passedCheck);
        }
        return passedCheck;
    }
    
    /**
     * Verify that the lpar is using the default processor pool.
     * 
     * @param m Console output wrapper
     * @param rasList list of RAS for the lpar
     * @return True if the lpar is using the default processor pool, false if it is not
     * @throws VSMException
     */
    private boolean verifyPoolID(VsmCLI.VsmCLI_data m, List<IManageableComponent> rasList) throws VSMException {
        // Log entries for this method appear under "verifyPool", not "verifyPoolID".
        String METHODNAME = "verifyPool";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        print(m, "Checking if " + lparName + " is using the default processor pool. ");
        boolean passedCheck = true;

        for(IManageableComponent ras : rasList) {
            short type = ((Integer) MEUtils.getMEPropertyObject(ras, "ResourceType")).shortValue();
            // The default here is 2, unlike the default of 1 in verifyMemory. A processor RAS with
            // no ConsumerVisibility therefore fails whenever its PoolID is neither empty nor "0".
            short visibility = 2;
            Integer t_visibility = (Integer) MEUtils.getMEPropertyObject(ras, "ConsumerVisibility", false);
            if(t_visibility != null) {visibility = t_visibility.shortValue();}
            String poolID = MEUtils.getMEPropertyString(ras, "PoolID", false);
            
            // Processor resource (type 2) with consumer visibility 2 must be in pool 0
            if(type == 2 && ! poolID.equals("") && ! poolID.equals("0")) {
                if(visibility == 2) {
                    passedCheck = false;
                    String failMsg = "*** " + lparName + " is using processor pool " + poolID + ".  Virtual servers must use the default processor pool (0) to be grouped in a workload.";
                    println(m, "FAILED!");
                    println(m, failMsg);
                    failures.add(failMsg);
                    // The loop stops at the first offending processor RAS, so at most one message
                    // is added.
                    break;
                }
            }
        }
        if(passedCheck) {println(m, "PASSED!");}
        
        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME, passedCheck);
        }
        
        return passedCheck;
    }
    
    /**
     * Verify that the lpar is encapsulatable, that is: its HypervisorPlatformTags do not contain not_encapsulatable.
     * 
     * @param m Console output wrapper
     * @return True if the lpar is encapsulatable, false if it is not.
     * @throws VSMException
     */
    private boolean verifyEncpasulatable(VsmCLI.VsmCLI_data m) throws VSMException {
        String METHODNAME = "verifyEncpasulatable";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        print(m, "Checking if " + lparName + " is encapsulatable. ");
        boolean passedCheck = true;

        // The HypervisorPlatformTags property should contain many properties, we just need to verify that the not_encapsulatable isn't one of them.
        if (ArrayUtils.contains(hypervisorPlatformTags, "not_encapsulatable")) {
            passedCheck = false;
            String failMsg = "*** " + lparName + " has the hypervisorPlatformTags[not_encapsulatable] property set. All of the 'encapsulatable' checks have passed.  The database for this lpar is stale. ";
            println(m, "FAILED!");
            println(m, failMsg);
            failures.add(failMsg);
        } else { println(m, "PASSED!");}
        
        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME, passedCheck);
        }
        return passedCheck;
    }
    
    /**
     * Verify that the lpar can be grouped as a workload and relocatable in a system pool that has live relocation (resiliancy) on.
     *  
     * @param m Console output wrapper
     * @return True if the lpar is compatible for relocation with the hosts in the pool
     * @throws SystemPoolException
     * @throws VSMException
     */
    private boolean verifyCompatible(VsmCLI.VsmCLI_data m) throws SystemPoolException, VSMException {
        String METHODNAME = "verifyCompatible";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        print(m, "Checking if " + lparName + " is compatible for relocation with the existing hosts in the pool. ");
        boolean passedCheck = true;

        String lparProcMode = "";
        List<String> existingProcModes = new ArrayList<String>();
        
        // For each host, collect the supported LPAR processor compatibility modes, skipping 'default' and empty ones.
        if(existingHosts != null && existingHosts.length > 0) {
            for(ResourceInstance host: existingHosts) {
                List<String> modes = PowerSystemPoolTool.getProcCompatModes(RscUtils.getMepByGuid(host.getResourceReference()));
                for(String procMode: modes) {
                    if(! (procMode.equals("default") || procMode.equals("")) && ! existingProcModes.contains(procMode)) {
                        existingProcModes.add(procMode);
                    }
                } // for each procMode
            } // for each host in the pool
        } // If there are existing hosts in the pool
        
        // Get the lpar processor compatibility mode from the "Compatibility=<mode>" tag of the HypervisorPlatformTags property.
        for (String tag : hypervisorPlatformTags) {
            if (tag.contains("Compatibility")) {
                // Only the first tag containing "Compatibility" is used, and it must contain "=".
                // For example, "Compatibility=X" gives "X", and "Compatibility=a=b" gives "a". A
                // matching tag without "=" throws ArrayIndexOutOfBoundsException at tokens[1].
                String[] tokens = tag.split("="); 
                lparProcMode = tokens[1];
                break;
            }
        }
        
        // Then we compare the lpar procCompatMode with the pool's procCompatModes.
        if(! existingProcModes.contains(lparProcMode)) {
            passedCheck = false;
            String failMsg = "*** " + lparName + " is not compatible for relocation with other hosts in the pool. " +
                             "It cannot be grouped as a workload in this resiliant system pool. " +
                             "The hypervisorPlatformTags[Compatibility] property: (" + Arrays.toString(hypervisorPlatformTags) + ") " +
                             "does not match the compatiblility modes of the hosts in the pool: (" + existingProcModes + ").";
            println(m, "FAILED!");
            println(m, failMsg);
            failures.add(failMsg);
        } else { println(m, "PASSED!");}
        
        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME, new Object[] {lparProcMode, passedCheck});
        }
        return passedCheck;
    }
   
    /**
     * Verify that the NPIV storage assigned to this lpar is still available for the server system pool. That is, it is assigned to the
     * same server system storage pool as the other existing members of the pool.
     * 
     * @param m Console output wrapper
     * @param lparVolume NPIV storage volume used by the lpar
     * @return True if the volume is available to all hosts in the server system pool
     * @throws VSMException
     */
    private boolean verifyNPIVStorage(VsmCLI.VsmCLI_data m, IManageableComponent lparVolume) throws VSMException {
        String METHODNAME = "verifyNPIVStorage";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        boolean passedCheck = true; 
        String failMsg = "";
        
        // The lpar side is compared against the resource id of the first pool storage entry only.
        String systemPoolStorageGUID = poolStorage[0].getResourceId();
        String volName = MEUtils.getMEName(lparVolume);
        List<String> lparStorage = new ArrayList<String>();
        
        print(m, "Checking that NPIV storage volume " + volName + " used by lpar " + lparName + " shares the same storage as the existing hosts in the pool. ");
        
        // Get the storage pool that storage volume is assigned to
        List<IManageableComponent> sanPools = lparVolume.getRelatedComponents(Arrays.asList(new String[] {"allocatedFrom"}),
                                                                              Arrays.asList(new String[] {"StoragePool"}));
        if (sanPools.size() > 0) {
            String sanSPoolName = MEUtils.getMEName(sanPools.get(0));
            String lparPoolGUID = ""; 
            
            // The type of the pool storage decides what to compare. If it is a StoragePool, the
            // GUID of the volume's SAN storage pool is compared directly. Otherwise the code
            // follows the pool to its hosting subsystem and compares the GUID of the first
            // SystemPool federating that subsystem. Only the first related component is followed
            // at each hop.
            if("StoragePool".equals(poolStorage[0].getResourceType())) {
                // The pool storage is a storage pool, compare it directly.
                lparPoolGUID = (String) MEUtils.getMEPropertyObject(sanPools.get(0), "GUID");
                String stgName = MEUtils.getProgrammaticMEName(sanPools.get(0));
                lparStorage.add(stgName);
            } else {
                // Else look for a storage subsystem hosting the pool
                List<IManageableComponent> subSystems = sanPools.get(0).getRelatedComponents(Arrays.asList(new String[] {"hosts"}),
                                                                                             Arrays.asList(new String[] {"StorageSubsystem"}));
                if (subSystems.size() > 0) {
                    String subSystemName = MEUtils.getMEName(subSystems.get(0));
                    
                    // Get the storage system pools federating the subsystem
                    List<IManageableComponent> systemPools = subSystems.get(0).getRelatedComponents(Arrays.asList(new String[] {"federates"}),
                                                                                                    Arrays.asList(new String[] {"SystemPool"}));
                    if (systemPools.size() > 0) {
                        lparPoolGUID = (String) MEUtils.getMEPropertyObject(systemPools.get(0), "GUID");
                        String stgName = MEUtils.getProgrammaticMEName(systemPools.get(0));
                        lparStorage.add(stgName);
                    } else {
                        failMsg = "*** There are no storage system pools federating storage subsystem " + subSystemName;
                        passedCheck = false;
                    } // if no system pools are federating the subsystem
                } else {
                    failMsg = "*** There are no storage subsystems hosting SAN storage pool " + sanSPoolName;
                    passedCheck = false;
                } // if no subsystems are hosting the storage volume pool
            }
            
            // Finally, compare the storage for the system pool and the lpar candidate.
            if (passedCheck && (! systemPoolStorageGUID.equals(lparPoolGUID))) {
                failMsg = "*** Storage volume " + volName + " used by lpar " + lparName + " does not share storage with existing hosts in the pool. Candidate lpar uses storage: " + lparStorage.toString() + ". Current pool storage is: " + poolStorage[0].getResourceName() + ".";
                passedCheck = false;
            }
        } else {
            failMsg = "*** There are no SAN storage pools allocated SAN storage volume " + volName;
            passedCheck = false;
        } // if no storage pools are allocating from the volume

        // Exactly one message is recorded per volume: the last one assigned to failMsg.
        if(passedCheck) {println(m, "PASSED!");} else {
            println(m, "FAILED!");
            println(m, failMsg);
            failures.add(failMsg);
        }
         
        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME, passedCheck);
        }
        return passedCheck;
    }
    
    /**
     * Verify that the storage assigned to this lpar is still available for the server system pool. That is, it is assigned to the
     * same server system storage pool as the other existing members of the pool.
     * 
     * @param m Console output wrapper
     * @param lparVolume VIOS backed storage volume used by the lpar
     * @return True if the volume is available to all hosts in the server system pool
     * @throws VSMException
     */
    private boolean verifyStorage(VsmCLI.VsmCLI_data m, IManageableComponent lparVolume) throws VSMException {
        String METHODNAME = "verifyStorage";
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        boolean passedCheck = true; 
        String failMsg = "";
        
        // Only the first pool storage entry is compared, and it must exist.
        String systemPoolStorageGUID = poolStorage[0].getResourceId();
        String volName = MEUtils.getMEName(lparVolume);
        List<String> lparStorage = new ArrayList<String>();
        
        print(m, "Checking that VIOS storage volume " + volName + " used by lpar " + lparName + " shares the same storage as the existing hosts in the pool. ");
        
        // Find the lpar volume's parent storage pool, assuming there is only one
        List<IManageableComponent> lparPools = lparVolume.getRelatedComponents(Arrays.asList(new String[] {"allocatedFrom"}),
                                                                              Arrays.asList(new String[] {"StoragePool"}));
        if (lparPools.size() > 0) {
            String sPoolName = MEUtils.getMEName(lparPools.get(0));
            
            // Verify the storage pool contains a physical volume, assuming only one
            List<IManageableComponent> pvs = lparPools.get(0).getRelatedComponents(Arrays.asList(new String[] {"contains"}),
                                                                               Arrays.asList(new String[] {"PhysicalVolume"}));
            if (pvs.size() > 0) {
                String pVolName = MEUtils.getMEName(pvs.get(0));
                
                // Verify the physical volume is based on a storage volume, assuming that there is only one.
                List<IManageableComponent> svs = pvs.get(0).getRelatedComponents(Arrays.asList(new String[] {"basedOn"}),
                                                                                 Arrays.asList(new String[] {"StorageVolume"}));
                if (svs.size() > 0) {
                    String sanSVolName = MEUtils.getMEName(svs.get(0));
                    
                    // Verify the storage volume is allocated from a storage pool, assuming only one.
                    List<IManageableComponent> sps = svs.get(0).getRelatedComponents(Arrays.asList(new String[] {"allocatedFrom"}),
                                                                                     Arrays.asList(new String[] {"StoragePool"}));
                    if (sps.size() > 0) {
                        String sanSPoolName = MEUtils.getMEName(sps.get(0));
                        String lparPoolGUID = ""; 
                        
                        if("StoragePool".equals(poolStorage[0].getResourceType())) {
                            // The pool storage is a storage pool, compare it directly.
                            lparPoolGUID = (String) MEUtils.getMEPropertyObject(sps.get(0), "GUID");
                            String stgName = MEUtils.getProgrammaticMEName(sps.get(0));
                            lparStorage.add(stgName);
                        } else {
                            // Else look for a storage subsystem hosting the pool
                            List<IManageableComponent> subSystems = sps.get(0).getRelatedComponents(Arrays.asList(new String[] {"hosts"}),
                                                                                                    Arrays.asList(new String[] {"StorageSubsystem"}));
                            if (subSystems.size() > 0) {
                                String subSystemName = MEUtils.getMEName(subSystems.get(0));
                                
                                // Get the storage system pools federating the subsystem
                                List<IManageableComponent> systemPools = subSystems.get(0).getRelatedComponents(Arrays.asList(new String[] {"federates"}),
                                                                                                                Arrays.asList(new String[] {"SystemPool"}));
                                if (systemPools.size() > 0) {
                                    lparPoolGUID = (String) MEUtils.getMEPropertyObject(systemPools.get(0), "GUID");
                                    String stgName = MEUtils.getProgrammaticMEName(systemPools.get(0));
                                    lparStorage.add(stgName);
                                } else {
                                    failMsg = "*** There are no storage system pools federating storage subsystem " + subSystemName;
                                    passedCheck = false;
                                }
                            } else {
                                failMsg = "*** There are no storage subsystems hosting SAN storage pool " + sanSPoolName;
                                passedCheck = false;
                            } // if there is no storage subsystem hosting the storage pool
                        }
                        
                        // Finally, compare the storage for the system pool and the lpar.
                        if (passedCheck && (! systemPoolStorageGUID.equals(lparPoolGUID))) {
                            failMsg = "*** Storage volume " + volName + " used by lpar " + lparName + " does not share storage with existing hosts in the pool. Candidate lpar uses storage: " + lparStorage.toString() + ". Current pool storage is: " + poolStorage[0].getResourceName() + ".";
                            passedCheck = false;
                        }
                    } else {
                        failMsg = "*** There are no SAN storage pools allocated SAN storage volume " + sanSVolName;
                        passedCheck = false;
                    } // no storage pools are allocating space from the storage volume
                } else {
                    failMsg = "*** There are no SAN storage volumes based on physical volume " + pVolName;
                    passedCheck = false;
                } // no storage volumes are based on the physical volume
            } else {
                failMsg = "*** There are no physical volumes contained by VIOS storage pool " + sPoolName;
                passedCheck = false;
            } // no physical volumes contained by VIOS storage pool
        } else {
            failMsg = "*** There are no VIOS storage pools allocated from volume " + volName;
            passedCheck = false;
        } // no storage pools are allocating space from the volume
        
    
        // One message per volume is recorded, taken from whichever hop failed last.
        if(passedCheck) {println(m, "PASSED!");} else {
            println(m, "FAILED!");
            println(m, failMsg);
            failures.add(failMsg);
        }
         
        if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting(CLASSNAME, METHODNAME, passedCheck);
        }
        return passedCheck;
    }
    
    /**
     * A null wrapper means API mode, and the output is dropped.
     */
    private void print(VsmCLI.VsmCLI_data m, String output) {
        if(m != null){
            m.m_stdout.print(output);
        }
    }
    private void println(VsmCLI.VsmCLI_data m, String output) {
        if(m != null){
            m.m_stdout.println(output);
        }
    }
}
