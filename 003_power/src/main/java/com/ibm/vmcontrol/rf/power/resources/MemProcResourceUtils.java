/*
 * Builds resource-model records that describe a partition's configuration and commits them to the
 * host's resource store. The builder methods each return one record: a virtual system settings
 * record, plus memory and processor allocation settings records in a saved ("defined") form and an
 * active ("current") form. commitResources takes those records and first rejects the cases it does
 * not support. It then locates the host's memory and processor pools, lowers pool maximum
 * allocations when the host is not HMC-managed, and links every record into one collection before
 * committing it once. The only state shared across calls is the logger and the public name-suffix
 * strings.
 */
package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * All members are static, and no method keeps per-call data in fields. The builder methods can run
 * in any order, but commitResources expects records they produced.
 */
public class MemProcResourceUtils {

    /**
     * Returns a fixed notice text and has no effect on the rest of the class.
     */
    public static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

    /**
     * Used as the logger name and as the source-class argument in every log call and every
     * VSMException message.
     */
    private static final String CLASSNAME = MemProcResourceUtils.class
                                                  .getName();

    /**
     * Entry and exit tracing is always wrapped in a FINER check, so no tracing arguments are built
     * unless that level is enabled.
     */
    private static final CommonLogger logger = new CommonLogger(
                                                            Logger.getLogger(CLASSNAME), "Power");

    /**
     * Method-name constants go to the logger and into pMsgE, so warnings and exceptions name the
     * method that failed.
     */
    public static final String MAKE_VIRTUAL_SYSTEM_SETTINGS     = "makeVirtualSystemSettings";

    /**
     * Message identifier passed to LogUtils.pMsgE for every VSMException this class raises.
     */
    public static final String NUM_016 = "016";

    /**
     * Log text used whenever the resource collection layer throws ResourceCollectionException.
     */
    public static final String EXCEPTION_FROM_RCS               = "Exception from RCS";

    public static final String MAKE_DEFINED_MEMORY_RASD         = "makeDefinedMemoryRASD";

    public static final String MAKE_CURRENT_MEMORY_RASD         = "makeCurrentMemoryRASD";

    public static final String MAKE_CURRENT_PROCESSOR_RASD      = "makeCurrentProcessorRASD";

    public static final String COMMIT_RESOURCES                 = "commitResources";

    public static final String UPDATE_PROC_POOL_FOR_INACTIVE_LPAR = "updateProcPoolForInactiveLPAR";

    public static final String UPDATE_DEDICATED_MEM_POOL_INACTIVE_LPAR = "updateDedicatedMemPoolInactiveLPAR";
    
    public static final String MAKE_DEFINED_PROCESSOR_RASD      = "makeDefinedProcessorRASD";
    /**
     * The suffixes below are appended after a fixed prefix and the virtual system identifier to
     * form each allocation record's name and settings id. The "defined" variants name saved
     * settings and the "current" variants name active ones.
     */
    public static String         SHARED_PROCESSOR_DEFINED        = ".shared.processor.defined";

    public static String         DEDICATED_PROCESSOR_DEFINED     = ".dedicated.processor.defined";

    public static String         MEMORY_DEFINED                  = ".memory.defined";

    public static String         SHARED_MEMORY_DEFINED           = ".shared.memory.defined";

    public static String         SHARED_PROCESSOR_CURRENT        = ".shared.processor.current";

    public static String         DEDICATED_PROCESSOR_CURRENT     = ".dedicated.processor.current";

    public static String         MEMORY_CURRENT                  = ".memory.current";

    public static String         SHARED_MEMORY_CURRENT           = ".shared.memory.current";

    /**
     * makeCurrentMemoryRASD uses this for non-shared memory, while makeDefinedMemoryRASD uses
     * MEMORY_DEFINED for the same case.
     */
    public static String         DEDICATED_MEMORY_CURRENT        = ".dedicated.memory.current";

    /**
     * Returns a settings record marked as existing, or throws VSMException. The flags are stored
     * as strings: isSharedMem becomes "true" or "false", and isAllResources becomes "1" or "0".
     * memMode is copied unchanged.
     */
    public static ResourceInstance makeVirtualSystemSettings(
            IManageableEndpoint lparMEP, String env, boolean isSharedMem,
            String memMode, boolean isAllResources, String sshAccessInfo,
            boolean isHMC, String MTMS) throws VSMException {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, MAKE_VIRTUAL_SYSTEM_SETTINGS);
        }

        // The name and settings id carry a fixed prefix before the identifier, while
        // virtualSystemIdentifier below stores the bare identifier. Both lookups pass false.
        String vssdName = "IBM: 4 * " + ResourceUtils.getVirtualSystemIdentifier(lparMEP, false);
        String vsID = ResourceUtils.getVirtualSystemIdentifier(lparMEP, false);

        ResourceInstance vssd = null;
        try {
            VirtualSystemSettings vss = new VirtualSystemSettings();
            vss.name = vssdName;
            vss.settingsId = vssdName;

            String dispName = "";
            String virtualSystemType = "";

            // env must be non-null because equalsIgnoreCase is called on it. Matching ignores
            // case, so "AIXLinux" selects the first branch.
            if (env.equalsIgnoreCase("aixlinux"))
            {
                virtualSystemType = "IBM Power - AIXLINUX";
                dispName = LogUtils.pMsg("TOPOL_AIXLINUX",null,"Virtual Server Type: AIXLINUX");
            }
            else if (env.equalsIgnoreCase("os400"))
            {
                virtualSystemType = "IBM Power - i5/OS";
                dispName = LogUtils.pMsg("TOPOL_I5OS",null,"Virtual Server Type: i5/OS");
            }
            else if (env.equalsIgnoreCase("vioserver"))
            {
                virtualSystemType = "IBM Power - VIOS";
                dispName = LogUtils.pMsg("TOPOL_VIOS",null,"Virtual Server Type: VIOS");
            }
            else {
                // Any other environment stops the build before a settings record is created. This
                // VSMException is not a ResourceCollectionException, so the catch below lets it
                // pass straight to the caller.
                logger.logp(Level.WARNING, CLASSNAME, MAKE_VIRTUAL_SYSTEM_SETTINGS, "Invalid lpar env: " + env);
                throw new VSMException(LogUtils.pMsgE(NUM_016, null,
                        "Invalid lpar env: " + env, CLASSNAME,
                        MAKE_VIRTUAL_SYSTEM_SETTINGS));
            }
            //virtual system type
            vss.virtualSystemType = virtualSystemType;

            //display name
            vss.displayName = dispName;

            //virtual system identifier
            vss.virtualSystemIdentifier = vsID;

            // Shared memory
            if(isSharedMem)
                vss.useSharedMemory = "true";
            else
                vss.useSharedMemory = "false";

            // Memory mode
            vss.memoryMode = memMode;

            // Assign all resources
            if(isAllResources)
                vss.allResources = "1";
            else
                vss.allResources = "0";

            // create vssd
            vssd = vss.createVirtualSystemSettings();
            
            // Set the POWERIntegratorInfo property if selected
            if (sshAccessInfo != null && !sshAccessInfo.isEmpty()) {
                // This runs only for a non-empty sshAccessInfo. The value is the access info, a
                // space, "1" for HMC or "0" otherwise, a space, then MTMS. For example, "a", false
                // and "m" give "a 0 m". A null MTMS is appended as the text "null".
                StringBuffer buf = new StringBuffer(sshAccessInfo);
                buf.append(" ");
                buf.append(isHMC ? "1" : "0");
                buf.append(" ");
                buf.append(MTMS);

                // Set on the instance returned by createVirtualSystemSettings rather than on the
                // builder, so it is added after the builder's own properties.
                vssd.setProperty(new Property("POWERIntegratorInfo",buf.toString(),1));
            }

            vssd.setExistence(true);

        } catch (ResourceCollectionException rce) {
            // Failures while building are logged with the original exception and rethrown as
            // VSMException carrying only its localized message.
            logger.logp(Level.WARNING, CLASSNAME, MAKE_VIRTUAL_SYSTEM_SETTINGS,
                    EXCEPTION_FROM_RCS, rce);
            throw new VSMException(LogUtils.pMsgE(NUM_016, null,
                    rce.getLocalizedMessage(), CLASSNAME,
                    MAKE_VIRTUAL_SYSTEM_SETTINGS));
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, MAKE_VIRTUAL_SYSTEM_SETTINGS);
        }
        return vssd;
    }

    /**
     * Builds the saved memory allocation record. The virtual minimum, quantity and limit are
     * always stored. Minimum, reservation and limit are stored only for dedicated memory, and
     * consumer visibility is 2 for shared and 1 for dedicated. The changeable type is 2 here,
     * against 1 in makeCurrentMemoryRASD.
     */
    public static ResourceInstance makeDefinedMemoryRASD(
            IManageableEndpoint lparMEP, boolean isShared,
            long minimum, long reservation, long limit,
            long virtualminimum, long virtualquantity, long virtuallimit) throws VSMException {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, MAKE_DEFINED_MEMORY_RASD);
        }
        String rasdName = "";
        // The suffix is chosen by isShared. For a dedicated partition with identifier "x", the
        // name ends in "x.memory.defined".
        if(isShared)
            rasdName = "IBM:" + ResourceUtils.getVirtualSystemIdentifier(lparMEP, false) + SHARED_MEMORY_DEFINED;

        else
            rasdName = "IBM:" + ResourceUtils.getVirtualSystemIdentifier(lparMEP, false) + MEMORY_DEFINED;

        ResourceInstance rasd = null;
        try {
            // Every numeric field on the builder is a string, so each value passes through
            // toString. Values are not range-checked, so a negative or zero amount is stored as
            // given.
            ResourceAllocationSettings ras = new ResourceAllocationSettings();

            // RASD name
            ras.name = rasdName;

            // Setting id
            ras.settingsId = rasdName;

            // allocation units
            ras.allocationUnits = "byte * 2^20";

            // virtual minimum
            ras.virtualMinimum = Long.toString(virtualminimum);

            // virtual quantity
            ras.virtualQuanity = Long.toString(virtualquantity);

            // virtual limit
            ras.virtualLimit = Long.toString(virtuallimit);

            // automatic allocation
            ras.automaticAllocation = "true";

            // automatic dealloction
            ras.automaticDeallocation = "true";

            // mapping behavior
            ras.mappingBehavior = Short.toString((short) 1);

            // resource type (3 for memory)
            ras.resourceType = Integer.toString(3);

            // changeable type
            ras.changeableType = Short.toString((short) 2);

            String dispName = LogUtils.pMsg("TOPOL_MEMDEFINED",null,"Saved Shared Memory Allocation");
            // display name
            ras.displayName = dispName;

            // For shared memory the minimum, reservation and limit arguments are ignored, and
            // those fields stay unset on the builder.
            if(isShared) {
                // consumer visibility
                ras.consumerVisibility = Short.toString((short) 2);
            }
            else {
                // minimum
                ras.minimum = Long.toString(minimum);

                // reservation
                ras.reservation = Long.toString(reservation);

                // limit
                ras.limit = Long.toString(limit);

                // consumer visibility
                ras.consumerVisibility = Short.toString((short) 1);
            }
            // settings type
            ras.settingsPurpose = "defined-mem";

            //Create ResourceAllocation instance
            rasd = ras.createResourceAllocationSettings();

            // setExistence
            rasd.setExistence(true);

        } catch (ResourceCollectionException rce) {
            // ResourceCollectionException is converted to VSMException, as in
            // makeVirtualSystemSettings.
            logger.logp(Level.WARNING, CLASSNAME, MAKE_DEFINED_MEMORY_RASD,
                    EXCEPTION_FROM_RCS, rce);
            throw new VSMException(LogUtils.pMsgE(NUM_016, null,
                    rce.getLocalizedMessage(), CLASSNAME,
                    MAKE_DEFINED_MEMORY_RASD));
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, MAKE_DEFINED_MEMORY_RASD);
        }
        return rasd;
    }
    /**
     * Same construction as makeDefinedMemoryRASD, with these differences: the changeable type is
     * 1, the purpose is "current-mem", and non-shared records use the DEDICATED_MEMORY_CURRENT
     * suffix. The record also carries an AME factor, which arrives as a boxed Long and is
     * converted with Resource.toString.
     */
    public static ResourceInstance makeCurrentMemoryRASD(
            IManageableEndpoint lparMEP, boolean isShared,
            long minimum, long reservation, long limit,
            long virtualminimum, long virtualquantity, long virtuallimit,
            Long ameFactor) throws VSMException {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, MAKE_CURRENT_MEMORY_RASD);
        }
        String rasdName = "";
        // Shared memory gets SHARED_MEMORY_CURRENT, and dedicated memory gets
        // DEDICATED_MEMORY_CURRENT rather than MEMORY_CURRENT.
        if(isShared)
            rasdName = "IBM:" + ResourceUtils.getVirtualSystemIdentifier(lparMEP, false) + SHARED_MEMORY_CURRENT;

        else
            rasdName = "IBM:" + ResourceUtils.getVirtualSystemIdentifier(lparMEP, false) + DEDICATED_MEMORY_CURRENT;

        ResourceInstance rasd = null;
        try {
            // Fields and conversions match the defined-memory builder, so any change to one
            // usually belongs in both.
            ResourceAllocationSettings ras = new ResourceAllocationSettings();

            // RASD name
            ras.name = rasdName;

            // Setting id
            ras.settingsId = rasdName;

            // allocation units
            ras.allocationUnits = "byte * 2^20";

            // virtual minimum
            ras.virtualMinimum = Long.toString(virtualminimum);

            // virtual quantity
            ras.virtualQuanity = Long.toString(virtualquantity);

            // virtual limit
            ras.virtualLimit = Long.toString(virtuallimit);

            // automatic allocation
            ras.automaticAllocation = "true";

            // automatic dealloction
            ras.automaticDeallocation = "true";

            // mapping behavior
            ras.mappingBehavior = Short.toString((short) 1);

            // resource type (3 for memory)
            ras.resourceType = Integer.toString(3);

            // changeable type
            ras.changeableType = Short.toString((short) 1);

            // AME factor
            ras.amefactor = Resource.toString(ameFactor);

            String dispName = LogUtils.pMsg("TOPOL_MEMCURRENT",null,"Active Shared Memory Allocation");
            // display name
            ras.displayName = dispName;


            // As in the defined record, shared memory leaves minimum, reservation and limit unset
            // and uses consumer visibility 2.
            if(isShared) {
                // consumer visibility
                ras.consumerVisibility = Short.toString((short) 2);
            }
            else {
                // minimum
                ras.minimum = Long.toString(minimum);

                // reservation
                ras.reservation = Long.toString(reservation);

                // limit
                ras.limit = Long.toString(limit);

                // consumer visibility
                ras.consumerVisibility = Short.toString((short) 1);
            }
            // settings type
            ras.settingsPurpose = "current-mem";

            //Create ResourceAllocation instance
            rasd = ras.createResourceAllocationSettings();

            // setExistence
            rasd.setExistence(true);

        } catch (ResourceCollectionException rce) {
            // Build failures surface as VSMException tagged with this method's name.
            logger.logp(Level.WARNING, CLASSNAME, MAKE_CURRENT_MEMORY_RASD,
                    EXCEPTION_FROM_RCS, rce);
            throw new VSMException(LogUtils.pMsgE(NUM_016, null,
                    rce.getLocalizedMessage(), CLASSNAME,
                    MAKE_CURRENT_MEMORY_RASD));
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, MAKE_CURRENT_MEMORY_RASD);
        }
        return rasd;
    }

    /**
     * Processor amounts are stored in "Percent" units, meaning whole processors times 100, so a
     * virtual quantity of 2 becomes "200". Any long above Long.MAX_VALUE / 100 overflows when
     * multiplied. poolID and weight are used only for shared records, while procCompatMode is
     * stored in both cases.
     */
    public static ResourceInstance makeDefinedProcessorRASD(
            IManageableEndpoint lparMEP, boolean isShared,
            float minimum, float reservation, float limit,
            long virtualminimum, long virtualquantity, long virtuallimit, int weight,
            String poolID, String procCompatMode) throws VSMException {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, MAKE_DEFINED_PROCESSOR_RASD);
        }
        String rasdName =""; 
        // The suffix is SHARED_PROCESSOR_DEFINED or DEDICATED_PROCESSOR_DEFINED, depending on
        // isShared.
        if(isShared)
            rasdName = "IBM:" + ResourceUtils.getVirtualSystemIdentifier(lparMEP, false) + SHARED_PROCESSOR_DEFINED;

        else
            rasdName = "IBM:" + ResourceUtils.getVirtualSystemIdentifier(lparMEP, false) + DEDICATED_PROCESSOR_DEFINED;

        ResourceInstance rasd = null;
        try {
            // The virtual fields below are always derived from the long counts, whatever the
            // sharing mode.
            ResourceAllocationSettings ras = new ResourceAllocationSettings();

            // RASD name
            ras.name = rasdName;

            // Setting id
            ras.settingsId = rasdName;

            // allocation units
            ras.allocationUnits = "Percent";

            // virtual minimum
            ras.virtualMinimum = Long.toString(virtualminimum*100);

            // virtual quantity
            ras.virtualQuanity = Long.toString(virtualquantity*100);

            // virtual limit
            ras.virtualLimit = Long.toString(virtuallimit*100);

            // automatic allocation
            ras.automaticAllocation = "true";

            // automatic dealloction
            ras.automaticDeallocation = "true";

            // mapping behavior
            ras.mappingBehavior = Short.toString((short) 1);

            // resource type (2 for processor)
            ras.resourceType = Integer.toString(2);

            // changeable type
            ras.changeableType = Short.toString((short) 2);

            String dispName = LogUtils.pMsg("TOPOL_PROCDEFINED",null,"Saved Processor Allocation");
            // display name
            ras.displayName = dispName;

            // Shared processing units are floats scaled by 100 and truncated by the long cast, so
            // 0.5 gives 50 and 1.25 gives 125. weight is written only when positive, so 0 or a
            // negative value leaves it unset.
            if(isShared) {
                // minimum
                ras.minimum = Long.toString((long)(minimum*100.0F));

                // reservation
                ras.reservation = Long.toString((long)(reservation*100.0F));

                // limit
                ras.limit = Long.toString((long)(limit*100.0F));

                // consumer visibility
                ras.consumerVisibility = Short.toString((short) 2);

                // pool id
                ras.poolId = poolID;

                // weight
                if (weight > 0)
                    ras.weight = Integer.toString(weight);
            }
            else {
                // minimum
                ras.minimum = Long.toString(virtualminimum*100);
                
                // Reservation
                ras.reservation = Long.toString(virtualquantity*100);
                
                // limit
                ras.limit = Long.toString(virtuallimit*100);
                // In the dedicated branch above, minimum, reservation and limit repeat the virtual
                // counts times 100, and the float arguments are not read. Dedicated records get
                // visibility 1 and no pool id.
                ras.consumerVisibility = Short.toString((short) 1);
            }

            // settings type
            ras.settingsPurpose = "defined-proc";

            // Compatibility mode
            ras.compatibilityMode = procCompatMode;

            //Create ResourceAllocation instance
            rasd = ras.createResourceAllocationSettings();

            // setExistence
            rasd.setExistence(true);

        } catch (ResourceCollectionException rce) {
            logger.logp(Level.WARNING, CLASSNAME, MAKE_DEFINED_PROCESSOR_RASD,
                    EXCEPTION_FROM_RCS, rce);
            throw new VSMException(LogUtils.pMsgE(NUM_016, null,
                    rce.getLocalizedMessage(), CLASSNAME,
                    MAKE_DEFINED_PROCESSOR_RASD));
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, MAKE_DEFINED_PROCESSOR_RASD);
        }
        return rasd;
    }

    /**
     * Mirrors makeDefinedProcessorRASD with three differences: the changeable type is 1, the names
     * use the current suffixes, and the purpose is "current-proc". The percent scaling and branch
     * rules are identical.
     */
    public static ResourceInstance makeCurrentProcessorRASD(
            IManageableEndpoint lparMEP, boolean isShared,
            float minimum, float reservation, float limit,
            long virtualminimum, long virtualquantity, long virtuallimit, int weight,
            String poolID, String procCompatMode) throws VSMException {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, MAKE_CURRENT_PROCESSOR_RASD);
        }
        String rasdName = "";
        // Shared processors take SHARED_PROCESSOR_CURRENT, and dedicated ones take
        // DEDICATED_PROCESSOR_CURRENT.
        if(isShared)
            rasdName = "IBM:" + ResourceUtils.getVirtualSystemIdentifier(lparMEP, false) + SHARED_PROCESSOR_CURRENT;

        else
            rasdName = "IBM:" + ResourceUtils.getVirtualSystemIdentifier(lparMEP, false) + DEDICATED_PROCESSOR_CURRENT;

        ResourceInstance rasd = null;
        try {
            ResourceAllocationSettings ras = new ResourceAllocationSettings();

            // RASD name
            ras.name = rasdName;

            // Setting id
            ras.settingsId = rasdName;

            // allocation units
            ras.allocationUnits = "Percent";

            // virtual minimum
            ras.virtualMinimum = Long.toString(virtualminimum*100);

            // virtual quantity
            ras.virtualQuanity = Long.toString(virtualquantity*100);

            // virtual limit
            ras.virtualLimit = Long.toString(virtuallimit*100);

            // automatic allocation
            ras.automaticAllocation = "true";

            // automatic deallocation
            ras.automaticDeallocation = "true";

            // mapping behavior
            ras.mappingBehavior = Short.toString((short) 1);

            // resource type (2 for processor)
            ras.resourceType = Integer.toString(2);

            // changeable type
            ras.changeableType = Short.toString((short) 1);

            String dispName = LogUtils.pMsg("TOPOL_PROCCURRENT",null,"Active Processor Allocation");
            // display name
            ras.displayName = dispName;

            // Shared branch: the float units are scaled by 100 and truncated, for example 0.5
            // becomes 50. The pool id is always set, and weight only when positive.
            if(isShared) {
                // minimum
                ras.minimum = Long.toString((long)(minimum*100.0F));

                // reservation
                ras.reservation = Long.toString((long)(reservation*100.0F));

                // limit
                ras.limit = Long.toString((long)(limit*100.0F));

                // consumer visibility
                ras.consumerVisibility = Short.toString((short) 2);

                // pool id
                ras.poolId = poolID;

                // weight
                if (weight > 0)
                    ras.weight = Integer.toString(weight);
            }
            else {
                // minimum
                ras.minimum = Long.toString(virtualminimum*100);

                // Reservation
                ras.reservation = Long.toString(virtualquantity*100);

                // limit
                ras.limit = Long.toString(virtuallimit*100);
                // Dedicated branch: visibility is 1, and minimum, reservation and limit come from
                // the virtual counts, as in the defined builder.
                ras.consumerVisibility = Short.toString((short) 1);
            }

            // settings type
            ras.settingsPurpose = "current-proc";

            // Compatibility mode
            ras.compatibilityMode = procCompatMode;

            //Create ResourceAllocation instance
            rasd = ras.createResourceAllocationSettings();

            // setExistence
            rasd.setExistence(true);

        } catch (ResourceCollectionException rce) {
            // Build failures surface as VSMException tagged with this method's name.
            logger.logp(Level.WARNING, CLASSNAME, MAKE_CURRENT_PROCESSOR_RASD,
                    EXCEPTION_FROM_RCS, rce);
            throw new VSMException(LogUtils.pMsgE(NUM_016, null,
                    rce.getLocalizedMessage(), CLASSNAME,
                    MAKE_CURRENT_PROCESSOR_RASD));
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, MAKE_CURRENT_PROCESSOR_RASD);
        }
        return rasd;
    }

    /**
     * The checks run in order: active partition, non-default pool, then shared memory, and each
     * throws VSMException. The collection gets the partition's Server instance from rcs, then vssd
     * with a definedUsing link from the partition. Each non-null allocation record gets a contains
     * link from vssd, and the current records also get allocatedFrom links to pools. The method
     * commits once at the end. If required pools are missing it logs and returns without
     * committing or throwing.
     */
    public static void commitResources(
            IManageableEndpoint lparMEP,
            IManageableEndpoint hostMEP,
            ResourceInstance vssd,
            ResourceInstance definedProc,
            ResourceInstance curProc,
            ResourceInstance definedMem,
            ResourceInstance curMem,
            boolean isSharedProc, String procPoolID, boolean isSharedMem,
            boolean isHMC,
            boolean isLparActive, boolean force,
            ResourceCachingService rcs) throws VSMException {

        // The five records are passed as trace parameters, so their toString output shows up in
        // FINER logs.
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, COMMIT_RESOURCES,
                    new Object[] { vssd, definedProc, definedMem, curProc,
                            curMem });
        }
        // Non-supported cases are rejected:
        // - a running LPAR
        // - a non default proc pool
        // - shared memory

        if (isLparActive)
        {
            logger.logp(Level.WARNING, CLASSNAME, COMMIT_RESOURCES,
                    "Function not supported yet for active lpar");
            throw new VSMException(LogUtils.pMsgE(NUM_016, null,
                    "Function not supported yet for active lpar", CLASSNAME,
                    COMMIT_RESOURCES));
        }

        // A null, empty or exactly "0" pool id passes, and any other value, such as "1", is
        // rejected. The comparison with "0" is case-sensitive.
        if ( procPoolID != null && procPoolID.length() > 0 && !"0".equals(procPoolID)) // only to default pool
        {
            logger.logp(Level.WARNING, CLASSNAME, COMMIT_RESOURCES,
                    "Function not supported yet for non default proc pool");
            throw new VSMException(LogUtils.pMsgE(NUM_016, null,
                    "Function not supported yet for non default proc pool", CLASSNAME,
                    COMMIT_RESOURCES));
        }

        // Because shared memory is always rejected here, isSharedMem is false in all code below.
        if (isSharedMem)
        {
            logger.logp(Level.WARNING, CLASSNAME, COMMIT_RESOURCES,
                    "Function not supported yet for shared mem");
            throw new VSMException(LogUtils.pMsgE(NUM_016, null,
                    "Function not supported yet for shared mem", CLASSNAME,
                    COMMIT_RESOURCES));
        }

        // Create a ResourceCollection object
        ResourceReference lparRef = new ResourceReference(null, lparMEP.getGUID(), lparMEP.getResourceType());

        // The collection comes from the partition endpoint. The Server instance added next is
        // fetched through rcs using a reference built from the endpoint's GUID and resource type.
        ResourceCollection coll = ResourceUtils.getResourceCollection(lparMEP);

        // Add the root resource (which is a server)
        coll.addResourceInstance("Server", ResourceUtils.getResource(rcs, lparRef));

        // Add VSSD
        coll.addResourceInstance("VirtualSystemSettings", vssd);

        // add lpar - vssd relationship
        RelationshipInstance lpar2vssd = new RelationshipInstance(null, "definedUsing");
        // The link points from the partition to vssd, so vssd must already have a resource
        // reference.
        lpar2vssd.setSourceReference(lparRef);
        lpar2vssd.setTargetReference(vssd.getResourceReference());
        coll.addRelationshipInstance("definedUsing", lpar2vssd);

        // get resource pools for host
        ResourceInstance[] pools = Host.getResourcePoolsForHost(rcs, hostMEP);

        // pools whose maximum allocation is updated and pools the current RASDs are allocated from
        ResourceInstance primProcPool = null;
        // procPool0 holds the non-primordial processor pool whose CollectionID is "0". procPool
        // and memPool are the pools the current records are linked to.
        ResourceInstance procPool0 = null;
        ResourceInstance procPool = null;
        ResourceInstance primMemPool = null;
        ResourceInstance memPool = null;

        // With no pools returned, every pool slot stays null. The code then skips maximum updates
        // and the missing-pool return, adds the current records without allocatedFrom links, and
        // still commits.
        if (pools != null) {
            for (ResourceInstance pool: pools)
            {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, COMMIT_RESOURCES, pool.toString());
                }
                // Missing properties come back as null and are checked before use below.
                Property resourceType = pool.getProperty("ResourceType");
                Property primordial = pool.getProperty("Primordial");
                Property collId = pool.getProperty("CollectionID");

                // A pool without a ResourceType value is ignored entirely.
                if (resourceType == null || resourceType.getValue() == null )
                {
                    continue;
                }
                // The cast assumes the property's value object is an Integer, and any other type
                // throws ClassCastException.
                Integer type = (Integer) resourceType.getValueObject();
                boolean isPrim = false;

                // Only memory and processor pools must carry Primordial. Pools of other types keep
                // isPrim false and match neither branch below.
                if (type.intValue() == 3 /* 3 for memory */|| type.intValue() == 2 /* 2 for processor */)
                {
                    if ( primordial == null || primordial.getValueObject() == null)
                    {
                        // A memory or processor pool without Primordial is skipped rather than
                        // guessed.
                        logger.logp(Level.WARNING, CLASSNAME, COMMIT_RESOURCES, "Skipping ResourcePool, Primordial is not set: " + pool);
                        continue;
                    }
                    isPrim = (Boolean) primordial.getValueObject();
                }

                if (type.intValue() == 3)
                {
                    // With isSharedMem false, this condition reduces to isPrim, so memPool and
                    // primMemPool end up as the same primordial memory pool. If several qualify,
                    // the last one in the array wins.
                    if ((isSharedMem && ! isPrim)
                            || (! isSharedMem && isPrim))
                    {
                        memPool = pool;
                    }
                    if (isPrim)
                    {
                        primMemPool = pool;
                    }
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, COMMIT_RESOURCES, "MEM POOL FOUND" + pool.toString());
                    }
                }
                else if (type.intValue() == 2)
                {
                    // The primordial processor pool is recorded whether or not the partition uses
                    // shared processors.
                    if (isPrim)
                    {
                        primProcPool = pool;
                    }
                    // Non-primordial processor pools need a CollectionID. This skip also keeps the
                    // collId dereferences below from seeing null.
                    if ( ! isPrim && (collId == null || collId.getValue() == null ))
                    {
                        logger.logp(Level.WARNING, CLASSNAME, COMMIT_RESOURCES, "Skipping ResourcePool, Primordial is not set and CollectionID is not set: " + pool);
                        continue;
                    }
                    // The "0" match is exact and case-sensitive here.
                    if ( ! isPrim && collId.getValue().equals("0"))
                    {
                        procPool0 = pool;
                    }
                    if (isSharedProc)
                    {
                        // A null or empty pool id is treated as "0". Since other ids were rejected
                        // above, this picks the pool with CollectionID "0", the same pool as
                        // procPool0.
                        if ( ! isPrim && (procPoolID == null || procPoolID.length() == 0 ? "0" : procPoolID).equalsIgnoreCase(collId.getValue()))
                        {
                            procPool = pool;
                            if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(Level.FINEST, CLASSNAME, COMMIT_RESOURCES, "PROC POOL FOUND" + pool.toString());
                            }
                        }
                    }
                    else
                    {
                        // Dedicated processors are allocated from the primordial processor pool.
                        if (isPrim)
                        {
                            procPool = pool;
                            if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(Level.FINEST, CLASSNAME, COMMIT_RESOURCES, "PROC POOL FOUND" + pool.toString());
                            }
                        }
                    }
                }
            }

            // memPool, procPool, primProcPool and procPool0 must all be found. primMemPool is not
            // checked separately because it equals memPool here. Returning at this point commits
            // nothing and gives the caller no error.
            if (memPool == null || procPool == null || primProcPool == null || procPool0 == null)
            {
                logger.logp(Level.WARNING, CLASSNAME, COMMIT_RESOURCES,
                "Cancelled because the ResourcePools cannot be found ");
                return;
            }

            // maximum updates
            if (! isHMC)
            {
                long assignedProc = 0;
                long assignedProcUnit = 0;

                // definedProc and definedMem are dereferenced here, so they must be non-null on
                // this path. A non-numeric VirtualQuantity throws NumberFormatException.
                Property virtualQuantity = definedProc.getProperty("VirtualQuantity");
                if (virtualQuantity != null && virtualQuantity.getValue() != null)
                {
                    assignedProc = Long.parseLong(virtualQuantity.getValue());
                }

                // Processing units are read only for shared processors, from the Reservation
                // property. Otherwise they stay 0.
                if (isSharedProc)
                {
                    Property reservation = definedProc.getProperty("Reservation");
                    if (reservation != null && reservation.getValue() != null)
                    {
                        assignedProcUnit = Long.parseLong(reservation.getValue());
                    }
                }
                long assignedMem = 0;
                // The same local variable is reused for the memory record's VirtualQuantity. A
                // missing value leaves assignedMem at 0.
                virtualQuantity = definedMem.getProperty("VirtualQuantity");
                if (virtualQuantity != null && virtualQuantity.getValue() != null)
                {
                    assignedMem = Long.parseLong(virtualQuantity.getValue());
                }

                // Pool properties must be changed before the pools join the collection, so the new
                // maxima are part of the single commit below.
                updateProcPoolForInactiveLPAR(hostMEP, isSharedProc, isHMC, assignedProc, assignedProcUnit, primProcPool, procPool0);
                updateDedicatedMemPoolInactiveLPAR(hostMEP, isHMC, assignedMem, primMemPool);

                // memPool is the primordial memory pool that updateDedicatedMemPoolInactiveLPAR
                // changed.
                coll.addResourceInstance("ResourcePool", primProcPool);
                coll.addResourceInstance("ResourcePool", procPool0);
                coll.addResourceInstance("ResourcePool", memPool);
            }
        }

        // add resources
        addRASDToColl(coll, vssd, definedProc, null);
        addRASDToColl(coll, vssd, definedMem, null);
        addRASDToColl(coll, vssd, curProc, procPool);
        addRASDToColl(coll, vssd, curMem, memPool);

        // Everything assembled above is written in this one commit.
        ResourceUtils.commitResourceCollection(rcs, coll);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, COMMIT_RESOURCES);
        }
    }

    /**
     * Lowers pool MaximumAllocation by what an inactive partition claims, clamping at 0. For
     * dedicated processors it reads primPool; for shared it reads procPool0. It then writes the
     * same result to both pools. With isHMC true it changes nothing.
     */
    private static void updateProcPoolForInactiveLPAR(IManageableEndpoint hostMEP, boolean isShared, boolean isHMC, long assignedProcs, long assignedProcUnits, ResourceInstance primPool, ResourceInstance procPool0) throws VSMException {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, UPDATE_PROC_POOL_FOR_INACTIVE_LPAR);
        }

        // The host name is passed to RscUtils when reading each pool property.
        String sysName = MEUtils.getMEName(hostMEP);

        try {

            long updatedMaxAlloc = 0;
            long oldMaxAlloc = 0;

            if ( ! isShared && ! isHMC)
            {
                // The cast requires the property value to be a Long.
                oldMaxAlloc = ((Long)RscUtils.getPropertyObject(sysName, primPool, "MaximumAllocation")).longValue();
                // update primPool and procPool0
                updatedMaxAlloc = (oldMaxAlloc >= assignedProcs)? oldMaxAlloc - assignedProcs : 0L;
                primPool.setProperty(new Property("MaximumAllocation", Long.valueOf(updatedMaxAlloc), 8));
                procPool0.setProperty(new Property("MaximumAllocation", Long.valueOf(updatedMaxAlloc), 8));
            }

            if (isShared && ! isHMC)
            {
                // Shared processors use processing units rather than whole processors and take
                // procPool0's maximum as the starting value.
                oldMaxAlloc = ((Long)RscUtils.getPropertyObject(sysName, procPool0, "MaximumAllocation")).longValue();
                // update procPool0 and primPool
                updatedMaxAlloc = (oldMaxAlloc >= assignedProcUnits)? oldMaxAlloc - assignedProcUnits : 0L;
                procPool0.setProperty(new Property("MaximumAllocation", Long.valueOf(updatedMaxAlloc), 8));
                primPool.setProperty(new Property("MaximumAllocation", Long.valueOf(updatedMaxAlloc), 8));
            }

        } catch (ResourceCollectionException rce) {
            // Property failures become VSMException tagged with this method's name.
            logger.logp(Level.WARNING, CLASSNAME, UPDATE_PROC_POOL_FOR_INACTIVE_LPAR,
                    EXCEPTION_FROM_RCS, rce);
            throw new VSMException(LogUtils.pMsgE(NUM_016, null,
                    rce.getLocalizedMessage(), CLASSNAME,
                    UPDATE_PROC_POOL_FOR_INACTIVE_LPAR));
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, UPDATE_PROC_POOL_FOR_INACTIVE_LPAR);
        }

    }

    /**
     * Lowers the primordial memory pool's MaximumAllocation by the assigned memory, clamping at 0.
     * For example, 8192 minus 2048 gives 6144, and 1024 minus 2048 gives 0. With isHMC true it
     * does nothing.
     */
    private static void updateDedicatedMemPoolInactiveLPAR(IManageableEndpoint hostMEP, boolean isHMC, long assignedMem, ResourceInstance primMemPool) throws VSMException
    {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, UPDATE_DEDICATED_MEM_POOL_INACTIVE_LPAR);
        }

        String sysName = MEUtils.getMEName(hostMEP);

        try {

            long updatedMaxAlloc = 0;
            long oldMaxAlloc = 0;

            if ( ! isHMC)
            {
                // The cast requires the property value to be a Long.
                oldMaxAlloc = ((Long)RscUtils.getPropertyObject(sysName, primMemPool, "MaximumAllocation")).longValue();
                // update primMemPool
                updatedMaxAlloc = (oldMaxAlloc >= assignedMem)? oldMaxAlloc - assignedMem : 0L;
                primMemPool.setProperty(new Property("MaximumAllocation", Long.valueOf(updatedMaxAlloc), 8));
            }
        } catch (ResourceCollectionException rce) {
            // Property failures become VSMException tagged with this method's name.
            logger.logp(Level.WARNING, CLASSNAME, UPDATE_DEDICATED_MEM_POOL_INACTIVE_LPAR,
                    EXCEPTION_FROM_RCS, rce);
            throw new VSMException(LogUtils.pMsgE(NUM_016, null,
                    rce.getLocalizedMessage(), CLASSNAME,
                    UPDATE_DEDICATED_MEM_POOL_INACTIVE_LPAR));
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, UPDATE_DEDICATED_MEM_POOL_INACTIVE_LPAR);
        }

    }

    /**
     * Adds one allocation record and its links to the collection. A null record adds nothing.
     * Otherwise it adds a contains link from vssd to the record, and an allocatedFrom link from
     * the record to pool when pool is non-null. vssd must be non-null whenever rasd is.
     */
    private static void addRASDToColl(ResourceCollection coll, ResourceInstance vssd, ResourceInstance rasd, ResourceInstance pool) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "addRASDToColl");
        }
        // The entering trace is logged even for a null record, and the method returns here without
        // an exiting trace.
        if (rasd == null) return;
        coll.addResourceInstance("ResourceAllocationSettings", rasd);

        // relationship - vssd contains rasd
        RelationshipInstance vssd2rasd = new RelationshipInstance(null, "contains");
        vssd2rasd.setSourceReference(vssd.getResourceReference());
        vssd2rasd.setTargetReference(rasd.getResourceReference());
        coll.addRelationshipInstance("contains", vssd2rasd);

        // relationship - rasd allocatedFrom resourcepool
        if (pool != null)
        {
            // Only current allocation records receive a non-null pool from commitResources, so
            // saved settings never get this link.
            RelationshipInstance rasd2pool = new RelationshipInstance(null, "allocatedFrom");
            rasd2pool.setSourceReference(rasd.getResourceReference());
            rasd2pool.setTargetReference(pool.getResourceReference());
            coll.addRelationshipInstance("allocatedFrom", rasd2pool);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "addRASDToColl");
        }
    }
}
