package com.ibm.vmcontrol.rf.power.hmcivm.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.VirtualServerPartitionType;
import com.ibm.dpsm.api.keys.CECProperty;
import com.ibm.dpsm.api.keys.CodBillingInfoProperty;
import com.ibm.dpsm.api.keys.HEALogicalPortProperty;
import com.ibm.dpsm.api.keys.HEAPhysicalPortProperty;
import com.ibm.dpsm.api.keys.IOSlotProperty;
import com.ibm.dpsm.api.keys.LPARMigrationSharedProcPoolProperty;
import com.ibm.dpsm.api.keys.LPARMigrationSystemProperty;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.keys.MemoryDeviceProperty;
import com.ibm.dpsm.api.keys.MemoryPoolProperty;
import com.ibm.dpsm.api.keys.PartitionReleaseProperty;
import com.ibm.dpsm.api.keys.ProcessorDataProperty;
import com.ibm.dpsm.api.keys.ProcessorPoolProperty;
import com.ibm.dpsm.api.keys.VIOSProperty;
import com.ibm.dpsm.api.keys.VirtualEthernetProperty;
import com.ibm.dpsm.api.keys.VirtualFCProperty;
import com.ibm.dpsm.api.keys.VirtualSCSIProperty;
import com.ibm.dpsm.api.keys.VirtualSerialProperty;
import com.ibm.dpsm.api.keys.VirtualVASIProperty;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.endpoint.EndpointData;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.util.logging.Logger;

 	/**
 	 * Factory for the CLI data objects that talk to a target system (see getAPIData(...)).
     * <p>
     * The data methods of this base class all return null (or false). Derive this class and
     * override those methods which require CLI commands.
     */
    public class CLIDataFactory extends EndpointData
    {
        public static String copyright()
        {
            return "\n\nLicensed Materials - Property of Example Vendor\nPackage: com.ibm.library.graphics\n(C) Copyright Example Vendor 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
        }

        /**
         * Serves as the logger name; the logger is shared by all instances.
         */
        private static String CLASSNAME = CLIDataFactory.class.getName();

        /**
         * CommonLogger object to handle tracing and Logging
         */
        private final static CommonLogger logger =
            new CommonLogger( Logger.getLogger(CLASSNAME), "Power");

        // shared static field
        /**
         * Flag to determine if to be in simulation, or contact the real endpoint. This acts in a global (static) manner.
         */
        public static boolean simulation = false;
        /**
         * Data object returned by getAPIData(...) while simulation is active.
         */
        public static CLIData apiData = null;
        /**
         * Auth handle needed if contacting servers
         */
        private SSHAuthHandle auth;

        /**
         * Constructor with no arguments is required for subclasses
         */
        public CLIDataFactory()
        {
            // Leaves targetMEP and auth unset, so a subclass using this constructor must supply
            // what its overrides need.
            super();
        }

        /**
         * targetMEP is the field inherited from EndpointData, and the no-argument super
         * constructor runs implicitly first. The stored auth is not read by any method of this
         * base class.
         */
        public CLIDataFactory(IManageableEndpoint targetMEP, SSHAuthHandle auth)
        {
        	this.targetMEP = targetMEP;
        	this.auth = auth;
        }

        /**
         * Creates a new CLIData object, or returns the simulation data object when simulation is active.
         * @param targetMEP the HMC to target in the creation of api data.
         * @param auth the handle to auth the HMC.
         */
		public static CLIData getAPIData(IManageableEndpoint targetMEP, SSHAuthHandle auth) throws VSMException
        {
            // Static, so the instance fields targetMEP and auth play no part here. Outside
            // simulation every call builds a new CLIData from the arguments, with no caching. In
            // simulation both arguments are ignored.
            CLIData apiData = null;
        	if (! simulation)
        	{
        		apiData = new CLIData(targetMEP, auth);
        	}
        	else
        	{
                // The local variable shadows the static field of the same name, so the field is
                // qualified here. It is null unless setCLIData(...) was called first, and that
                // null is returned as is.
                apiData = CLIDataFactory.apiData;
                // if called with simulation activated, then
                // they better supplied us with a proxy data object.
         	}
            return apiData;
        }

		////////////////////////////////
		// Shared static and class methods
		////////////////////////////////

		/**
		 * Allow setting the simulation properties.
		 */
		public void setSimulation(boolean value)
		{
			// Although this is an instance method, it writes the static flag. It therefore
			// switches simulation for every caller of getAPIData(...) in the process, not just for
			// this object.
			simulation = value;
		}

        /**
         * This is used by the simulation mechanism.
         */
        public void setCLIData(final CLIData clidata) throws VSMException
        {
	        // Writes the shared static field and replaces any object set before. The value is only
	        // returned by getAPIData(...) while simulation is true. Nothing here throws, despite
	        // the declared VSMException.
	        apiData = clidata;
        }

    	////////////////////////////////
    	// hmcrpc methods
    	////////////////////////////////

    	public PropertySet<LPARMigrationSystemProperty> getSysMigrationProperties(boolean reset) throws VSMException{

    		// Every data method in this base class returns null or false and ignores its
    		// arguments, including reset. A subclass must override the methods it needs, and
    		// callers of the base versions must cope with null.
    		return (PropertySet<LPARMigrationSystemProperty>) null;
    	}

    	public PropertySet<CECProperty> getCecProperties(boolean reset) throws VSMException{

    		return (PropertySet<CECProperty>) null;
    	}

    	/**
    	 * The result is boxed so that no value can be returned as null. Unboxing this base result
    	 * into a long throws NullPointerException.
    	 */
    	public Long getRequiredMinMemForMax(VirtualServerPartitionType type, long max, boolean isMemModeShared, short hptRatio)
    					throws VSMException{

    		return (Long) null;
    	}

    	public String getProcCompatModeValues() throws VSMException
    	{

    		return (String) null;
    	}

    	public PropertySet<LPARProperty>[] getLparPropertiesFromCec(String[] lparIDs, boolean reset) throws VSMException{

    		return (PropertySet<LPARProperty>[])null;
    	}

    	public String getProcCompatModeValue(PropertySet<LPARProperty> lparProps) throws VSMException
    	{

    		return (String) null;
    	}

    	public String getProfileProcCompatModeValue(PropertySet<LPARProfileProperty> profileProps) throws VSMException
    	{

    		return (String) null;
    	}

    	/**
    	 * The single-value form returns false, while the array form below returns null. Callers
    	 * must treat these two base results differently.
    	 */
    	public boolean isViosMgrPassThroughCapable(boolean reset) throws VSMException{

    		return false;
    	}

    	public boolean[] isViosMgrPassThroughCapable(String[] lparIDs, boolean reset) throws VSMException{

    		return (boolean[])null;
    	}

    	public PropertySet<VirtualEthernetProperty>[] getLparVethPropertiesFromCec(String[] lparIDs, boolean reset) throws VSMException{
    		return (PropertySet<VirtualEthernetProperty>[])null;
    	}


    	////////////////////////////////
    	// HMC services
    	////////////////////////////////

    	public PropertySet<IOSlotProperty>[] getIOSlotProperties(boolean reset) throws VSMException
    	{
    		return (PropertySet<IOSlotProperty>[]) null;
    	}

    	/**
    	 * Returns the names of all of the profiles.
    	 */
    	public String[] getProfileNames(boolean reset) throws VSMException
    	{
        	return (String[])null;
    	}

    	/**
    	 * @param lparIDs: an array of the LPAR ids for the VMs in question.
    	 * @param profFilter: the array of the profile names in question.
    	 * @param reset
    	 */
    	public PropertySet<LPARProfileProperty>[] getLparProfileProperties(String[] lparIDs, String[] profFilter, boolean reset) throws VSMException
    	{
    		return (PropertySet<LPARProfileProperty>[]) null;
    	}

    	/**
    	 * @param keys: the keys for which the data is needed.
    	 * @param profNames: an array of the profile names for which the data is needed.
    	 * @param reset
    	 */
    	public PropertySet<LPARProfileProperty>[] getProfileProperties(String[] keys, String[] profNames, boolean reset) throws VSMException
    	{
    		return (PropertySet<LPARProfileProperty>[]) null;
    	}

    	public PropertySet<ProcessorPoolProperty> getProcessorPoolProperties(boolean reset) throws VSMException
    	{
        	return (PropertySet<ProcessorPoolProperty>) null;
    	}

    	public PropertySet<LPARMigrationSharedProcPoolProperty>[] getSharedProcPoolConfig(boolean reset) throws VSMException
    	{
        	return (PropertySet<LPARMigrationSharedProcPoolProperty>[])null;
    	}

    	public PropertySet<MemoryPoolProperty>[] getMemoryPoolProperties(boolean reset) throws VSMException
    	{
        	return (PropertySet<MemoryPoolProperty>[]) null;
    	}
    	public PropertySet<ProcessorDataProperty> getProcessorDataProperties(boolean reset) throws VSMException{
    		return (PropertySet<ProcessorDataProperty>) null;
    	}

    	public PropertySet<VIOSProperty>[] getFreePhysicalVolumes(String vios_id, boolean reset) throws VSMException{
    		return (PropertySet<VIOSProperty>[]) null;
    	}

    	public PropertySet<VIOSProperty>[] getDiskMappings(String vios_id, boolean reset) throws VSMException{
    		return (PropertySet<VIOSProperty>[]) null;
    	}

    	public PropertySet<VIOSProperty>[] getVSCSIMappings(String vios_id, boolean reset) throws VSMException{
    		return (PropertySet<VIOSProperty>[]) null;
    	}

    	public PropertySet<VIOSProperty> getVSCSIDeviceMapping(String vios_id, String ploc, boolean reset) throws VSMException{
    		return (PropertySet<VIOSProperty>) null;
    	}

    	public PropertySet<VIOSProperty>[] getSVSAChildren(String vios_id, String svsaName, boolean reset) throws VSMException{
    		return (PropertySet<VIOSProperty>[]) null;
    	}

    	public PropertySet<VIOSProperty>[] getSVSAVTDs(String vios_id, boolean reset) throws VSMException{
    		return (PropertySet<VIOSProperty>[]) null;
    	}

    	/**
    	 * @param keys: an array of the VirtualSCSIProperty keys for the VirtualScsi Adapters.
    	 * @param slotFilter: an array of the slot numbers for the adapters
    	 * @param reset
    	 */
    	public PropertySet<VirtualSCSIProperty>[] getVirtualSCSIProperties(VirtualSCSIProperty[] keys, String[] slotFilter, boolean reset) throws VSMException{
    		return (PropertySet<VirtualSCSIProperty>[]) null;
    	}

    	/**
    	 * @param adapter: the adapter for which the backing devices are needed.
    	 * @param reset
    	 */
    	public PropertySet<VirtualSCSIProperty>[] getVirtualSCSIBackingDevices(final String adapter, boolean reset)
    	throws VSMException
    	{
    		return (PropertySet<VirtualSCSIProperty>[]) null;
    	}

    	/**
    	 * This is used to get the OnoffCodProcBillingInfo property for a endpoint
    	 * 
    	 * @param reset
    	 */
    	public PropertySet<CodBillingInfoProperty> getOnoffCodProcBillingInfoProperties(boolean reset)
    	throws VSMException
    	{
    		return (PropertySet<CodBillingInfoProperty>) null;

    	}

    	/**
    	 * This is used to get the utilization frequency for a HMC 
    	 * 
    	 * @param reset
    	 */
    	public Short getUtilizationFrequency(boolean reset)
    	throws VSMException
    	{
    		// Returns a boxed null, so unboxing this base result into a short throws
    		// NullPointerException.
    		return (Short) null;

    	}

    	public PropertySet<HEAPhysicalPortProperty>[] getHEAPhysicalPortProperties(boolean reset) throws VSMException
    	{
    		return (PropertySet<HEAPhysicalPortProperty>[]) null;
    	}

    	public PropertySet<HEALogicalPortProperty>[] getHEALogicalPortProperties(boolean reset) throws VSMException
    	{
    		return (PropertySet<HEALogicalPortProperty>[]) null;
    	}

    	/**
    	 * Used to get all of the vEth data from the CLI
    	 */
    	public PropertySet<VirtualEthernetProperty>[] getVirtualEthernetProperties(boolean reset) throws VSMException
    	{
    		return (PropertySet<VirtualEthernetProperty>[]) null;
    	}

    	/**
    	 * Used to get the vEth data from the CLI for the given keys.
    	 * 
    	 * @param reset
    	 * @param keys: an array of keys for the vEths being queried.
    	 */
    	public PropertySet<VirtualEthernetProperty>[] getVirtualEthernetProperties(boolean reset, String[] keys) throws VSMException
    	{
    		return (PropertySet<VirtualEthernetProperty>[]) null;
    	}

    	/**
    	 * @param slotFilter: an array of the slot numbers for the VirtualFibre Adapters.
    	 * @param reset
    	 */
    	public PropertySet<VirtualFCProperty>[] getVirtualFCProperties(String[] slotFilter, boolean reset) throws VSMException
    	{
    		return (PropertySet<VirtualFCProperty>[]) null;
    	}

    	/**
    	 * @param reset
    	 * @return the physical fibre channel adapter information.
    	 * @throws VSMException
    	 */
    	public PropertySet<VIOSProperty>[] getFcAdapterData(boolean reset) throws VSMException
    	{
    		return (PropertySet<VIOSProperty>[]) null;
    	}

    	/**
    	 * @param reset
    	 * @return the physical volume information.
    	 * @throws VSMException
    	 */
    	public PropertySet<VIOSProperty>[] getPhysicalVolumes(boolean reset) throws VSMException
    	{
    		return (PropertySet<VIOSProperty>[]) null;
    	}

    	/**
    	 * @param slotFilter: an array of the slot numbers for the virtual serial adapters
    	 * @param reset
    	 */
    	public PropertySet<VirtualSerialProperty>[] getVirtualSerialProperties(String[] slotFilter, boolean reset) throws VSMException{

    		return (PropertySet<VirtualSerialProperty>[]) null;
    	}

    	/**
    	 * @param slotFilter: an array of the slot numbers for the vASIs
    	 * @param reset
    	 */
    	public PropertySet<VirtualVASIProperty>[] getVirtualVASIProperties(String[] slotFilter, boolean reset) throws VSMException{

    		return (PropertySet<VirtualVASIProperty>[]) null;
    	}

    	/**
    	 * @param properties: the properties which are needed.
    	 * @param poolsIDs: an array of the memory pool ids for which the data is needed.
    	 */
    	public PropertySet<MemoryDeviceProperty>[] getPagingDeviceProperties(String[] properties, String[] poolsIDs) throws VSMException
    	{
    		return (PropertySet<MemoryDeviceProperty>[]) null;
    	}

    	/**
    	 * Unlike the other data methods, this one declares no VSMException, so an override cannot
    	 * throw that checked exception either.
    	 */
    	public PropertySet<PartitionReleaseProperty> activationWithIgnoreRRDevUpdateFailure(ElementID vsElementID)
    	{
    		return (PropertySet<PartitionReleaseProperty>) null;
    	}
	}
