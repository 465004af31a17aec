package com.ibm.vmcontrol.ws.im.utils;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.WorkloadResource;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.tpmfi.ManagedServer;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.properties.OperatingStateProperty;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ws.common.resources.CustomizableManageableElement;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Migsrv;
import com.ibm.vmcontrol.ws.im.resources.OperatingSystem;
import com.ibm.vmcontrol.ws.im.resources.Repositories;
import com.ibm.vmcontrol.ws.im.resources.Repository;
import com.ibm.vmcontrol.ws.im.resources.SystemPool;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliance;
import com.ibm.vmcontrol.ws.im.resources.Workload;
import com.ibm.vmcontrol.ws.vsm.resources.Host;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;

import java.util.List;
import java.util.Locale;

/**
 * Utility class that allows easy conversion from a ResourceInstance to a
 * Workload, ManageableElement, Host, etc.
 */
public class ResourceUtils {
	
	/**
	 * Separates a resource name from its OID, or a property display name from its value, in the
	 * toString output.
	 */
	private static final String DELIMITER = ": ";
	
	/**
	 * Converts a ResourceInstance to a VirtualAppliance. 
     *
	 * @param ri
	 *            The ResourceInstance
	 * @param locale
	 *            The Locale
	 * @return The VirtualAppliance
	 */
	public static VirtualAppliance toVirtualAppliance(ResourceInstance ri, Locale locale) {
		// A null input yields null rather than an exception. Any other non-virtual-appliance type
		// is rejected below with a localized IllegalArgumentException.
		if (ri == null)
			return null;
		
		if (!ri.getResourceType().equals("VirtualAppliance"))
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("RESOURCE_NOT_VA", locale));

		VirtualAppliance re = null;
		re = new VirtualAppliance();
		re.setOid(ResourceManager.getOid(ri));
		re.setName(ResourceManager.getDisplayableName(ri));

		Property[] properties;
		properties = ri.getProperties();
		re.addAllProperties(properties);
			
		return re;
	}

	/**
	 * Converts a ResourceInstance to a Workload. 
     *
	 * @param ri
	 *            The ResourceInstance
	 * @param locale
	 *            The Locale
	 * @return The Workload
	 */
	public static Workload toWorkload(ResourceInstance ri, Locale locale) {
		if (ri == null)
			return null;
		OperatingStateProperty osp = null;
		
		if (!ri.getResourceType().equals("WorkloadInstance"))
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("RESOURCE_NOT_WORKLOAD", locale));

		Workload re = new Workload();
		re.setOid(ResourceManager.getOid(ri));
		
		try {
			// A ResourceNotFoundException from this lookup is swallowed. The workload then has no
			// virtual appliance, but it still gets its name, properties and state.
			IManageableElement me = ResourceManager.getManageableElement(ri);	
			if (me != null) {
		        List<IManageableElement> deployedVirtualAppliances = WorkloadResource
		        		.getVirtualAppliancesDeployed(me);
		        // Only the first deployed appliance is recorded. An empty list leaves the virtual
		        // appliance unset.
		        if (deployedVirtualAppliances.size() > 0)
		        	re.setVirtualAppliance(deployedVirtualAppliances.get(0).getObjectID());
	        }
		} catch (ResourceNotFoundException ex) {
          //Do nothing.
        }			
		re.setName(ResourceManager.getName(ri));

		Property[] properties;
		properties = ri.getProperties();
		re.addAllProperties(properties);
		
		// Set the state
		Property governedState = ri.getProperty("OperatingState");
		// OperatingState must be present and numeric. A missing property or a non-numeric value
		// throws, and that is not caught here. Only ResourceCollectionException falls back to the
		// "UnknownState" label, and the numeric code is still kept.
		try {
			osp = new OperatingStateProperty(Integer.valueOf(governedState.getValue()).intValue(), locale, null);
		    re.setState(Integer.valueOf(governedState.getValue()), osp.getDisplayValue());
		} catch (ResourceCollectionException rce) {
			
			rce.printStackTrace();
			re.setState(Integer.valueOf(governedState.getValue()), LocalizedStringFetcher.getString("UnknownState", locale));
			
		}

		return re;
	}

    /**
     * Converts a ResourceInstance to a CustomizableManageableElement object. 
     *
     * @param ri
     *            The ResourceInstance
     * @param locale
     *            The Locale
     * @return The CustomizableManageableElement
     */
    public static CustomizableManageableElement toTarget(final ResourceInstance ri, Locale locale) {
        if (ri ==  null)
            return null;
        
        // Only these four resource types are valid targets. "Server" becomes either a
        // VirtualServer or a Host below.
        if (!(ri.getResourceType().equals("Server") || ri.getResourceType().equals("OperatingSystem")
                || ri.getResourceType().equals("SystemPool") || ri.getResourceType().equals("WorkloadInstance")))
            throw new IllegalArgumentException(
                    LocalizedStringFetcher.getString("RESOURCE_NOT_VALID_TARGET", locale,
                            new Object[]{ri.getResourceType()}));

        CustomizableManageableElement re = null;

        if (ri.getResourceType().equals("SystemPool"))
            re = new SystemPool();
        else if (ri.getResourceType().equals("WorkloadInstance")) 
            re = new Workload();
        else if (ri.getResourceType().equals("OperatingSystem")){
            re = new OperatingSystem();
        } else {
            // A missing "Virtual" property counts as not virtual. Boolean.valueOf treats anything
            // but "true" (any case) as false, so such a server becomes a Host.
            boolean isVirtual = false;

            Property virtual = ri.getProperty("Virtual");
            
            if(virtual != null)
                isVirtual = Boolean.valueOf(virtual.getValue()).booleanValue();
            
            if (isVirtual)
                 re = new VirtualServer();
             else {
                 re = new Host();
             }
        }
        // Only the OID and name are set here. Unlike the other converters, properties are not
        // copied.
        re.setOid(ResourceManager.getOid(ri));
        re.setName(ResourceManager.getName(ri));
        return re;
    }

	/**
     * @param vsResource
     *            The virtual server ResourceInstance
     * @param locale
     *            The current locale
     * @return The virtual server
     */
	public static VirtualServer toVirtualServer(final ResourceInstance vsResource, Locale locale) {
	    // There is no null or type check. DisplayName, OperatingState, OID and IPv4Address must
	    // all be present, or a NullPointerException follows.
	    VirtualServer vs = new VirtualServer();
        Property name = vsResource.getProperty("DisplayName");
        vs.setName(name.getDisplayValue());
        
        //Set the state
        Property governedState = vsResource.getProperty("OperatingState");
        try {
            OperatingStateProperty osp = new OperatingStateProperty(
                    Integer.valueOf(governedState.getValue()).intValue(), locale,
                    null);            
            
            vs.setState(Integer.valueOf(governedState.getValue()),osp.getDisplayValue());
            
        } catch (ResourceCollectionException rce) {
            rce.printStackTrace();
            vs.setState(Integer.valueOf(governedState.getValue()), LocalizedStringFetcher.getString("UnknownState", locale));
        }	

        vs.setOid(vsResource.getProperty("OID").getValue());
        Property ipAddresses = (Property) vsResource.getProperty("IPv4Address");
        Object ipsObject = ipAddresses.getValueObject();
        
        // IP addresses are set only when the value is non-null. A non-null value must be a
        // String[], or the cast fails.
        if(ipsObject != null) {
            String [] ips = (String[])ipsObject;
            vs.setIPAddresses(ips);
        }

        return vs;
	}

    /**
     * @param vsResource
     *            The host ResourceInstance
     * @return The host
     */
    public static Host toHost(final ResourceInstance vsResource) {
        // The DisplayName and OID properties must both exist on the instance.
        Host hosts = new Host();
        hosts.setName(vsResource.getProperty("DisplayName").getDisplayValue());
        hosts.setOid(vsResource.getProperty("OID").getValue());
        return hosts;
    }

	/**
	 * Converts a ResourceInstance to a Respository object.
	 * 
	 * @param ri
	 *            The ResourceInstance
	 * @param locale
	 *            The locale
	 * @return The Repository object
	 */
	public static Repository toRepository(ResourceInstance ri,Locale locale) {
		if (ri == null)
			return null;
		
		if (!ri.getResourceType().equals("ImageRepository"))
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("RESOURCE_NOT_A_REPOSITORY",locale));

		Repository re = null;
		re = new Repository();
		re.setOid(ResourceManager.getOid(ri));
		re.setName(ResourceManager.getName(ri));
		
		Property[] properties;
		properties = ri.getProperties();
		re.addAllProperties(properties);
			
		return re;
	}

	/**
	 * Converts a ResourceListCriteria to a Set of Repository object.
	 * 
	 * @param rlc
	 *            The ResourceListCriteria
	 * @param locale
	 *            The locale
	 * @return The set of Repository object
	 */
	public static Repositories toRepositories(ResourceListCriteria rlc, Locale locale) {
		if (rlc == null)
			return null;
		
		Repositories res = new Repositories();
		// Each instance goes through toRepository. A single non-ImageRepository entry makes the
		// whole call throw IllegalArgumentException.
		ResourceInstance[] list = ResourceManager.getResources(rlc);
		
		Repository re = null;
		int length = list.length;
		for (int i = 0; i < length; i++) {
			ResourceInstance ri = list[i];
			re = ResourceUtils.toRepository(ri,locale);
			if (re != null)
				res.add(re);
		}
		return res;
	}

	/**
	 * Converts a ResourceInstance to a SystemPool.
	 * 
	 * @param ri
	 *            The SystemPool instance of type ResourceInstance
	 * @param locale
	 *            The current locale.
	 * @return A SystemPool.
	 */
	public static SystemPool toSystemPool(ResourceInstance ri,Locale locale) {
		if (ri == null)
			return null;
	    OperatingStateProperty osp = null;
	    
		if (!ri.getResourceType().equals("SystemPool"))
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("RESOURCE_NOT_SYSTEM_POOL",locale));

		SystemPool syspool = new SystemPool();
		syspool.setOid(ResourceManager.getOid(ri));
		syspool.setName(ResourceManager.getName(ri));
		
		Property[] properties;
		properties = ri.getProperties();
		syspool.addAllProperties(properties);
		
		// Set the state
		Property governedState = ri.getProperty("OperatingState");
        try {
            osp = new OperatingStateProperty(
                    Integer.valueOf(governedState.getValue()).intValue(), locale,
                    null);            
            
            syspool.setState(Integer.valueOf(governedState.getValue()),osp.getDisplayValue());
            
        } catch (ResourceCollectionException rce) {
            rce.printStackTrace();
            syspool.setState(Integer.valueOf(governedState.getValue()), LocalizedStringFetcher.getString("UnknownState", locale));
        }        
        
		return syspool;
	}
	
	/**
	 * Converts a ManagedServer to a Migsrv.
	 * 
	 * @param srv
	 *            The ManagedServer
	 * @param locale
	 *            The current locale.
	 * @return A Migsrv.
	 */
	public static Migsrv toMigSrv(ManagedServer srv, Locale locale) {
		if (srv == null)
			return null;

		// The Migsrv is keyed by the server's UUID, and the server's properties are copied onto
		// it.
		Migsrv migSrv = new Migsrv(srv.getUUID());
		List<Property> properties;

		properties = srv.getProperties();
		
		migSrv.addAllProperties(properties);
		return migSrv;
	}

	/**
	 * Convert an array of ResourceInstance objects into a string value -- basic
	 * implementation that shows each of the ResourceInstance objects in the
	 * provided list in the tag: value format.
	 */
	public static String toString(ResourceInstance[] ris) {
		return toString(ris, false);
	}

	/**
	 * Convert an array of ResourceInstance objects into a string value -- basic
	 * implementation that shows each of the ResourceInstance objects in the
	 * provided list in the tag: value format, or all of their properties if
	 * longFlag is set.
	 */
	public static String toString(ResourceInstance[] ris, boolean longFlag) {
		
		// The long form lists every property of each resource instead of one "name: oid" line.
		if (longFlag)
			return printResourceDataLong(ris);
		
		StringBuilder buffer = new StringBuilder();
		
		// Output is one "name: oid" line per resource. An empty array gives an empty string.
		for (ResourceInstance ri : ris)
			buffer.append(ResourceManager.getName(ri) + DELIMITER
					+ ResourceManager.getOid(ri) + "\n");
		
		return buffer.toString();
	}
			
	/* 
	 * Format the property information for the provided resources.  Properties with 
	 * null or empty values will be displayed.
	 */
	private static String printResourceDataLong (ResourceInstance[] ris) {
		
		Property[] propList;
		StringBuilder buffer = new StringBuilder();
		
		
		 for (ResourceInstance ri : ris) {
			 
		    buffer.append(ResourceManager.getName(ri) + "\n");
			propList = ri.getProperties();
			
			for (Property prop : propList) {
			   	
			   		// Null entries and the "Name" property (any case) are skipped, because the
			   		// name already heads the block. A null value prints as "null".
			   		if (prop != null && !(prop.getName().equalsIgnoreCase("Name")))
			   			buffer.append("\t" + prop.getDisplayName() + DELIMITER + prop.getValue() + "\n");
			   		
			}
			
			// A blank line separates one resource's block from the next.
			buffer.append("\n");
		}
		
		return buffer.toString();
	}
		
	static String copyright() {
		return Copyright.copyright;
	}
}
