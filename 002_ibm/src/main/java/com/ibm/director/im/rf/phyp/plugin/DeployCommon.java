/*
 * Runs the deploy-time checks and customization delivery for putting a virtual appliance,
 * described by an OVF envelope, onto a partition. The validation methods look up the appliance,
 * its image, its repository and its storage. Lookup failures become a DeployException or
 * IllegalParameter with a localized message, and the pre-2.4 network prompt check gathers all
 * problems into one message before it throws. deliverCustomization is the main write path:
 * depending on the OVF version and whether the transport includes ISO, it first adds MAC addresses
 * or adapter slot numbers to the envelope, then serializes the envelope and hands it to VSMAdapter
 * as virtual optical media. Adding MAC addresses boots the partition to open firmware and shuts it
 * down again, and three boolean system properties can skip validation, customization creation or
 * delivery. The nested AdapterConfig holds one adapter's network prompts, and
 * PostDeployPartitionStarter boots the partition on a separate thread after deploy.
 */
package com.ibm.director.im.rf.phyp.plugin;

import com.ibm.director.adt.ovf.data.DiskInfo;
import com.ibm.director.adt.ovf.data.NetworkAdapterConfiguration;
import com.ibm.director.adt.ovf.data.NetworkConfiguration;
import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.adt.ovf.utils.ProductSectionUtil;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.dcm.ImageResource;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.cr.Utils;
import com.ibm.director.im.cr.common.CRSException;
import com.ibm.director.im.cr.common.CommonRepositoryService;
import com.ibm.director.im.rf.phyp.LPARUtils;
import com.ibm.director.im.rf.phyp.PhypActivator;
import com.ibm.director.im.rf.phyp.PhypUtils;
import com.ibm.director.im.rf.phyp.StorageResourceUtils;
import com.ibm.director.im.rf.phyp.VSMAdapter;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.powericp.CommonCodeExtender;
import com.ibm.vmcontrol.rf.powericp.MessageUtil;
import com.ibm.vmcontrol.rf.powericp.PowerDeploy;
import com.ibm.vmcontrol.rf.powericp.PowerOVFUtils;
import com.ibm.vmcontrol.rf.powericp.ValidateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.ProductSectionType;
import org.dmtf.schemas.ovf.envelope.PropertyType;
import org.dmtf.schemas.ovf.envelope.VirtualSystemType;

public abstract class DeployCommon extends PowerDeploy {

   /**
    * @return the copyright string
    */
   static String copyright() {
       return "\n\nLicensed Materials - Property of Example Corp.\nProgram License Number: L-XXXX-XXXXXX\n(C) Copyright Example Corp. 2009,2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
   }
   
   /**
    * Used in place of a missing display name when building the HOST_STORAGE_POOL_NOT_ACCESSABLE
    * message, so the message shows the text "null" instead of getting a null argument.
    */
   private static final String NULL = "null";
   
   /*
    * (non-Javadoc)
    * @see com.ibm.vmcontrol.rf.powericp.CommonCodeExtender#getImplementationType()
    */
   @Override
   public CommonCodeExtender.ImplementationType getImplementationType() {
       return CommonCodeExtender.ImplementationType.PSBP;
   }

   
   
   /**
    * Reports whether the appliance can be deployed here: it must exist, its assimilated image must
    * sit in a repository that PhypUtils.isPowerCRRepository accepts, and PhypOVFUtils must say it
    * handles the OVF. Lookup, OVF parse and IM failures are caught and give false rather than an
    * exception, so callers only ever see a boolean.
    */
   @Override
   /**
    * This method is used to determine if a virtual appliance resource represented by the OID can be deployed to 
    * pSBP. 
    * @param virtualApplianceOID The OID for the virtual appliance.
    * @param env The IM environment.
    * @return Returns true if the virtual appliance can be deployed to pSBP and false if it cannot.
    */
   protected boolean isDeployable(Long virtualApplianceOID, IMEnvironment env){
	   if (Logger.isEnterExitLoggable()) {
           Logger.entering(virtualApplianceOID);
       }
       
       boolean isDeployable = false;
       
       try {
           // A null result, as opposed to a ResourceNotFoundException, is handled separately and
           // also gives false.
           ResourceInstance virtualAppliance = VirtualApplianceResource.getVirtualAppliance(virtualApplianceOID);
           if (virtualAppliance == null) {
               if (Logger.isDebugLoggable()) Logger.debug("No virtual appliance found for " + virtualApplianceOID.toString());
               Logger.exiting(Boolean.valueOf(isDeployable));
               return isDeployable;
           }
           
           ResourceInstance softwareImage = VirtualApplianceResource.getAssimilatedImage(virtualAppliance);
           ResourceInstance repository = ImageResource.getRepository(softwareImage);
           
           // The OVF is parsed only when the repository check passed; a repository that does not
           // match ends the method with false without loading the envelope.
           isDeployable = PhypUtils.isPowerCRRepository(repository);

           if (isDeployable) {
               // The second argument is a name built from the OID, e.g. OID 42 gives "42.ovf",
               // passed along with the stored OVF bytes.
               EnvelopeType envelope = OVFUtils.loadEnvelopeFromByteArray(VirtualApplianceResource.getOVFData(virtualAppliance),
                       Long.toString(virtualApplianceOID.longValue()) + ".ovf");
               isDeployable = PhypOVFUtils.getInstance().isHandled(envelope);
               if (Logger.isDebugLoggable()) Logger.debug("isDeployable = " + isDeployable + " after checking OVF");
           }
       } catch (ResourceNotFoundException e) {
           isDeployable = false;
       } catch (OVFException e) {
           isDeployable = false;
       } catch (IMException e) {
           isDeployable = false;
       }
       
       Logger.exiting(Boolean.valueOf(isDeployable));
       return isDeployable;  
   }
   

    
    @Override
    protected ResourceListCriteria getSourceCriteria () {
        ResourceListCriteria rlc = new ResourceListCriteria ();
        ResourceFilter powerVAs = Utils.getAllVirtualApplianceFilter(PhypUtils.getPowerCommonImageRepositoriesFilter());
        rlc.addResourceFilter(powerVAs);
        return rlc;
    }

   /**
    * This method is used to write the MAC addresses of the partition's network adapters into the OVF product section.
    * @param server
    * @param envelope
    * @param capability
    * @param env
    * @throws DeployException
    */
   protected void addMACAddressesToEnvelope(ResourceInstance server, EnvelopeType envelope, Capability capability,IMEnvironment env)
       throws DeployException
   {
       // The partition is booted to open firmware so that VSM can report its adapter MACs, and it
       // is shut down immediately on both the success path and the missing-MAC path below. Every
       // network RASD in the envelope must map to a non-empty MAC, otherwise the deploy aborts
       // before the product section is touched.
       if (Logger.isEnterExitLoggable()) {
           Logger.entering(server);
       }
       
       // Messages are resolved for the caller's locale, so the status text and the exception text
       // follow the environment's language.
       MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
       
       VSMAdapter powerRFAdapter = new VSMAdapter();
       Long serverOID = ResourceManager.getOid(server);
       
       // Boot the partition to open firmware so that it can be interrogated for MAC addresses.
       powerRFAdapter.bootPartitionToOpenFirmware(server, env);
       
       // Get the MAC addresses from VSM.
       String displayName = ResourceManager.getDisplayableName(server);
       env.postStatusMessage(msgUtil.getMessage("GATHER_MACS", new String[]{displayName}));
       // The map is keyed by RASD instance ID; the loop below treats a missing entry and an empty
       // value the same way.
       HashMap<String, String> instanceIDToMAC = PhypUtils.buildRASDInstanceIDToAdapterID(envelope, serverOID, capability,
               com.ibm.vmcontrol.rf.powericp.Utils.AdapterIDType.MAC_ADDRESS, env.getLocale());
       
       // Make sure that each network RASD defined in the OVF has a MAC address. If it doesn't, abort. 
       Set<String> instanceIDs = PhypOVFUtils.getRASDNetworkInstanceIDs(envelope);
       for (String instanceID : instanceIDs)
       {
           String mac = instanceIDToMAC.get(instanceID);
           // Null and empty are treated alike; null is turned into "" only so that the message
           // argument is not null.
           if (mac == null || mac.length() == 0)
           {
               if (mac == null) mac = "";
               try {
                   // The partition was booted above, so it is shut down before aborting. A failure
                   // of that shutdown is logged but not rethrown, so the caller gets the
                   // NO_MACADDR_FOR_ADAPTER error instead.
                   powerRFAdapter.shutdownPartitionImmediately(server, env);
               } catch (DeployException e) {
                   // We're going to throw a better top-level deploy exception next, so no need to handle this one
                   Logger.throwing(e);
               }
               
               throw new DeployException(msgUtil.getMessage("NO_MACADDR_FOR_ADAPTER", new String[]{mac, PhypUtils.getNetRASDDisplayName(envelope, instanceID, env)}));
               
           }
       }
       
       // The MACs go into the product section whose class is com.ibm.ovf.vim.2, the same section
       // validatePre24OVFNetworkPrompts reads its networkport properties from.
       ProductSectionType productSection = OVFUtils.getProductSection(envelope, "com.ibm.ovf.vim.2");
       PhypOVFUtils.writeMACAddressesTo231ProductSection(productSection, instanceIDToMAC, msgUtil);
     
       // This is the shutdown on the success path; unlike the one in the loop, a failure here
       // propagates to the caller as a DeployException.
       powerRFAdapter.shutdownPartitionImmediately(server, env);  
       
       if (Logger.isEnterExitLoggable()) {
           Logger.exiting(server);
       }

   }

   /*
    * Writes the slot number of each network adapter of the partition into the OVF.
    * Fails if an adapter has no slot number.
    */ 
    private void addSlotNumbersToEnvelope(Long serverOID,EnvelopeType envelope,Capability capability,IMEnvironment env) 
       throws DeployException
   {
       // Called from deliverCustomization only for envelopes that have the per-adapter product
       // sections of OVF 2.4 and later. Every adapter in the network configuration must have a
       // slot number from VSM, otherwise a DeployException naming that adapter is thrown and
       // nothing is written.
       if (Logger.isEnterExitLoggable()) {
           Logger.entering(serverOID);
       }
       MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
       
       // this comes back keyed by instance ID
       HashMap<String, String> instanceIDToSlotNumber = PhypUtils.buildRASDInstanceIDToAdapterID(envelope, serverOID,
               capability, com.ibm.vmcontrol.rf.powericp.Utils.AdapterIDType.SLOT_NUMBER, env.getLocale());
       
       // The adapters checked come from the product-section network configuration, not from the
       // RASD list that addMACAddressesToEnvelope walks.
       NetworkConfiguration config = ProductSectionUtil.getNetworkConfiguration(envelope.getVirtualSystem());
       
       for (NetworkAdapterConfiguration adapter : config.getNetworkAdapters()) {
           String instanceID = adapter.getRasdInstance();
           String id = instanceIDToSlotNumber.get(instanceID);

           if (Logger.isDebugLoggable()) {
               Logger.debug("**** Lpar Instance ID: " + instanceID + ", ID:"
                       + id + ", InstanceIdMap: " + instanceIDToSlotNumber.toString() );
           }
           
           // A null entry and an empty entry both count as missing.
           if (id == null || id.length() == 0)
           {
               if (id == null) id = "";
               throw new DeployException(msgUtil.getMessage("NO_SLOT_NUMBER_FOR_ADAPTER", new String[]{adapter.getDisplayName()}));
           }
       }
       
       // By the time we get here, all the adapters have a slot number
       ProductSectionUtil.updateSlotNumbers(instanceIDToSlotNumber, envelope.getVirtualSystem());
       
       if (Logger.isEnterExitLoggable()) {
           Logger.exiting(serverOID);
       }
   }

   /**
    * Confirms that the appliance OID still resolves, then validates the network prompts of the
    * envelope carried in the customization's capability; serverOID and deployType are not read
    * here.
    */
   protected void validateCustomization(Long virtualApplianceOID, Long serverOID, CustomizationCollection cust,
           com.ibm.vmcontrol.rf.powericp.Utils.ActionType deployType, IMEnvironment env) throws DeployException
   {
       // Make sure the virtual appliance exists before validating the network prompts.
       try {
           VirtualApplianceResource.getVirtualAppliance(virtualApplianceOID);
       } catch (ResourceNotFoundException e) {
           env.setStatus(2);
           MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
           String msg = msgUtil.getMessage("NO_VIRTUAL_APPLIANCE_IMAGE_FOR_ID",
                   new String[]{String.valueOf(virtualApplianceOID)});
           throw new DeployException(msg, e);
       }
       // The envelope comes from the capability in the customization collection rather than from
       // the stored appliance OVF, so the values checked are the ones carried by this request.
       EnvelopeType envelope = Utils.getEnvelopeFromCapability(cust.getCapabilities(), env.getLocale());
       validateOVFNetworkPrompts(envelope, env);
   }

   /**
    * @param server - the ResourceInstance of the lpar that we are going to put together.
    * @param envelope - the OVF Envelope for the virtual appliance that we are deploying to the lpar
    * @param capability - the Capability which has information on user input
    * @param isVIOSNG - whether this repository is an SSP repository
    * @param env - the IMEnvironment.
    * @throws DeployException - if an exception happens while writing the cust. file.
    */
   protected void deliverCustomization(ResourceInstance server, EnvelopeType envelope, Capability capability,  
           boolean isVIOSNG, IMEnvironment env)  throws DeployException, OVFException
   {

       if (Logger.isEnterExitLoggable()) {
           Logger.entering();
       }
     
       // Check to see if the debugging property to skip customization creation/delivery is present and toggled to true.
       Boolean skipCustomization = Boolean.getBoolean("com.ibm.director.im.phyp.skipCustomizationCreationAndDelivery");

       if (skipCustomization) {
           Logger.severe("Skipping customization handling because com.ibm.director.im.phyp.skipCustomizationCreationAndDelivery=true");
           if (Logger.isEnterExitLoggable()) {
               Logger.exiting();
           }
           return;
       }
             
       String fileName = null;
       String customizationContent = null;
	   // These four flags decide every later step. Example: a pre-2.3-created envelope with no 2.4
	   // per-adapter section, ISO transport and isIBMiSystemType false gets MAC addresses and
	   // default prefix lengths. A 2.4-or-later envelope with ISO transport gets slot numbers. In
	   // both cases the result is written as ovf-env.xml and delivered.
	   boolean is23Created = PhypOVFUtils.isVersion23Created(envelope);
	   boolean isTransportISO = OVFUtils.transportContainsISO(envelope);
       boolean contains24AndLaterNetworkingSection = PowerOVFUtils.has24AndLaterPerAdapterProductSection(envelope);
       boolean isIBMi = PowerOVFUtils.isIBMiSystemType(envelope.getVirtualSystem());
       
       // MAC addresses must be added before customizationContent is built below, otherwise the
       // serialized XML would not contain them; this step also boots and shuts down the partition.
       if (!is23Created && !contains24AndLaterNetworkingSection && isTransportISO && !isIBMi) {
            //only do this tweak for customization delivery through ISO.
            //only do this tweak for AIX and Linux
            addMACAddressesToEnvelope(server, envelope, capability, env);
            PhypOVFUtils.addDefaultPrefixLengths(envelope, env);
       }

       // At most one of the two envelope-editing blocks runs, because the first needs the 2.4
       // per-adapter section to be absent and this one needs it present. As with the MACs, the
       // slot numbers must be in place before serialization.
       if (contains24AndLaterNetworkingSection && isTransportISO){
           Long serverOID = ResourceManager.getOid(server);
           addSlotNumbersToEnvelope(serverOID, envelope, capability, env);   
       }
       
       // Customization file:
       // 2.3 created: ovf-cust.xml
       // otherwise:   ovf-env.xml
       if(is23Created) {
           // A 2.3-created envelope is delivered as the whole OVF document, and any other envelope
           // as an OVF environment document built from it. The content is built even when the
           // check below decides not to deliver it.
           customizationContent = PhypUtils.getOVFAsString(envelope);
           fileName = "ovf-cust.xml";
       } else {
           customizationContent = OVFUtils.buildEnvironmentXMLStr(envelope);
           fileName = "ovf-env.xml";
       }
       
       // Delivery happens only when the envelope is 2.3-created or its transport includes ISO.
       // willDeliverCustomizationWithISO computes the same condition, so the two must change
       // together.
       if (!is23Created && !isTransportISO) {
           if (Logger.isDebugLoggable()) Logger.debug("The VA was neither 2.3 created nor had iso as an ovf transport, customization will not be delivered.");
           
       } else {
        
           // If the debugging property to skip customization delivery is present and set to true,
           // stop before the customization content is delivered.
           Boolean skipDelivery = Boolean.getBoolean("com.ibm.director.im.phyp.skipCustomizationDelivery");
           // This second property is checked after the envelope has been edited and serialized.
           // With it set, the MAC or slot number work still runs, including the partition boot,
           // and only the optical media creation is skipped.
           if (skipDelivery) {
               Logger.severe("Skipping customization delivery because com.ibm.director.im.phyp.skipCustomizationDelivery=true");   
               if (Logger.isEnterExitLoggable()) {
                   Logger.exiting();
               }
               return;
           }
           
           if (Logger.isDebugLoggable()) Logger.debug("Customization content being delivered: \n" + customizationContent);
           
           VSMAdapter vsmAdapter = new VSMAdapter();
           // The content reaches the server as a file named ovf-cust.xml or ovf-env.xml on a
           // virtual optical device; isVIOSNG is passed through unchanged.
           vsmAdapter.createVirtualOptical(server, customizationContent, fileName, isVIOSNG, env, 3600L);

       }

       if (Logger.isEnterExitLoggable()) {
           Logger.exiting();
       }
   }
 
   /**
    * Entry point for network prompt validation. Envelopes older than 2.4 go through the
    * property-by-property checks in validatePre24OVFNetworkPrompts. Envelopes of 2.4 and later are
    * checked by ProductSectionUtil plus OS-specific constraints, and all their messages are
    * combined into one exception.
    */
   void validateOVFNetworkPrompts(EnvelopeType envelope, IMEnvironment env) throws DeployException {
       
       if (Logger.isEnterExitLoggable()) {
           Logger.entering();
       }
       
       // Check to see if the debugging property to skip customization validation is present and toggled to true.
       // If so, then skip the validation.
       Boolean skipValidation = Boolean.getBoolean("com.ibm.director.im.phyp.skipOVFPromptValidation");
       
       if (skipValidation) {
           Logger.severe("Skipping OVF network prompt validation because com.ibm.director.im.phyp.skipOVFPromptValidation=true");
           if (Logger.isEnterExitLoggable()) {
               Logger.exiting();
           }
           return;
       }
       
       // is24OrLaterOVF picks the branch, so a 2.4-or-later envelope never reaches the pre-2.4
       // property checks.
       if (PowerOVFUtils.is24OrLaterOVF(envelope) == false)
       {
           validatePre24OVFNetworkPrompts(envelope, env);
       } else {
           List<String> msgs = ProductSectionUtil.validateProductSections(envelope.getVirtualSystem(), env.getLocale());
           // The AIX constraints apply only when every OS in the envelope passes areAllOSesAIX,
           // and the IBMi constraints only when every OS passes areAllOSesIBMi; a mixed envelope
           // gets only the product-section checks.
           if (PowerOVFUtils.areAllOSesAIX(envelope)) {
               List<String> m = PowerOVFUtils.validateAIXConstraints(envelope, env);
               msgs.addAll(m);
           } else if (PowerOVFUtils.areAllOSesIBMi(envelope)){
               List<String>m = PowerOVFUtils.validateIBMiConstraints(envelope, env);
               msgs.addAll(m);            
           }
           // An empty list means the prompts passed, and the method returns without an exception.
           if (msgs.size() > 0){
               throw PhypUtils.getDeployException(msgs);
           }
       }

   }

   /**
    * Collects every problem into one newline-separated message and throws a single DeployException
    * at the end, so all invalid prompts are reported together rather than only the first. An
    * envelope without the com.ibm.ovf.vim.2 product section has nothing to check and passes.
    */
   private void validatePre24OVFNetworkPrompts(EnvelopeType envelope, IMEnvironment env) throws DeployException {
       if (Logger.isEnterExitLoggable()) {
           Logger.entering();
       }
	   
	   boolean is23Created = PhypOVFUtils.isVersion23Created(envelope);
       
       ProductSectionType productSection = OVFUtils.getProductSection(envelope, "com.ibm.ovf.vim.2");
       
       if (productSection == null)
       {
           if (Logger.isEnterExitLoggable()) Logger.exiting();
           return;
       }
           
       // Properties are looked up by key. An absent key gives a null PropertyType, which
       // getPropValue turns into a null value, and the checks below do not report null or empty
       // values as invalid.
       HashMap<String, PropertyType> propertyHash = OVFUtils.getProperties(productSection);
       
       StringBuilder msg = new StringBuilder();
       String message; // all purpose temporary message, so that we can continually append to the overall stringbuilder
       final char newline = '\n';
       PropertyType prop;
       String value;
       MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
       
       // An invalid hostname adds a message but, unlike the domain name, has no effect on later
       // checks.
       prop = propertyHash.get("system.hostname");
       value = getPropValue(prop);
       if (value != null && value.length() != 0 && (PhypUtils.isValidHostname(value) == false))
       {
           message = msgUtil.getMessage("INVALID_SYSTEM_HOSTNAME", new String[]{value});
           msg.append(message);
           msg.append(newline);
       }
       
       prop = propertyHash.get("system.domainname");
       value = getPropValue(prop);
       // systemDomainName keeps the value only while it is valid; on failure it is set to null
       // below. The AIX domain/DNS pairing check then treats an invalid domain as absent instead
       // of reporting it a second time.
       String systemDomainName = value;
       if (value != null && value.length() != 0 && (PhypUtils.isValidHostname(value) == false))
       {
           // Make system domain name null so no more validation happens on it
           systemDomainName = null;
           message = msgUtil.getMessage("INVALID_SYSTEM_DOMAINNAME", new String[]{value});
           msg.append(message);
           msg.append(newline);
       }
       
       // The system-level DNS checks and the domain/DNS pairing run only for envelopes not created
       // by version 2.3.
       if (is23Created == false)
       {
           prop = propertyHash.get("system.dns1.ip");
           String dns1IP = getPropValue(prop);
           
           prop = propertyHash.get("system.dns2.ip");
           String dns2IP = getPropValue(prop);
           
           // A primary DNS is accepted in either IPv6 or IPv4 form, and an empty value is allowed.
           if (dns1IP != null && (!dns1IP.equals(""))
        	       && (!PhypUtils.isValidIpv6Address(dns1IP)) 
                   && (!PhypUtils.isValidIP(dns1IP)))
           {
               msg.append(msgUtil.getMessage("INVALID_PRIMARY_DNS_IP", new String[]{dns1IP}));
               msg.append(newline);
               // Clearing dns1IP makes the pairing checks treat an invalid primary DNS as missing.
               // Example: a valid domain with primary DNS "abc" on an all-AIX envelope yields
               // INVALID_PRIMARY_DNS_IP and also DNS_REQUIRED_FOR_DOMAIN.
               dns1IP = null;  // this one wasn't valid, so don't check it further
           }
           
           if (dns2IP != null && (!dns2IP.equals(""))
               && (!PhypUtils.isValidIpv6Address(dns2IP)) 
                && (!PhypUtils.isValidIP(dns2IP)))
           {
               msg.append(msgUtil.getMessage("INVALID_SECONDARY_DNS_IP", new String[]{dns2IP}));
               msg.append(newline);
           }
           
           boolean areAllAIX = PhypOVFUtils.areAllOSesAIX(envelope);
           
           // On all-AIX envelopes the domain and the primary DNS must be given together: a domain
           // without a DNS and a DNS without a domain each add one message.
           if (areAllAIX && systemDomainName != null && systemDomainName.length() != 0
               && (dns1IP == null || dns1IP.length() == 0))
           {
               msg.append(msgUtil.getMessage("DNS_REQUIRED_FOR_DOMAIN"));
               msg.append(newline);
           }
           
           if (areAllAIX && dns1IP != null && dns1IP.length() != 0
               && (systemDomainName == null || systemDomainName.length() == 0))
           {
               msg.append(msgUtil.getMessage("DOMAIN_REQUIRED_FOR_DNS"));
               msg.append(newline);
           }
       }
       
       // for every RASD entry, check the IP address
       // also check for the matching gateway / netmask entry
       
       Set<AdapterConfig> adapterConfigs = getAdapterConfigs(envelope, propertyHash);
       // Holds the non-empty IPs already seen across adapters. Empty and null IPs are never added,
       // so several adapters without an IP are not reported as duplicates.
       Set<String> encounteredIPs = new HashSet<String>();
       
       for (AdapterConfig config : adapterConfigs)
       {
           if (Logger.isDebugLoggable()) Logger.debug("Validating adapter " + config);
           
           // Objective 1: validate the IP, and if the IP is a good one and the format is correct for the type (IPv4 or IPv6),
           // check for the availability of the gateway, netmask, etc.
           String ip = config.getIp();
           // Example: two adapters set to the same IPv4 address; whichever is visited second adds
           // DUPLICATE_IP_ADDRS and still goes through the remaining checks. The set is a HashSet,
           // so the visiting order is not fixed.
           if (encounteredIPs.contains(ip))
           {
               message = msgUtil.getMessage("DUPLICATE_IP_ADDRS", new String[]{ip});
               msg.append(message);
               msg.append(newline);
           } else if (ip != null && ip.equals("") == false) {
               encounteredIPs.add(ip);
           }
           
           // These two flags drive the rest of the adapter checks. A valid address of either form
           // requires a valid gateway, and only IPv4 requires a netmask. When neither flag is set,
           // which includes an empty IP, a gateway is not allowed.
           boolean isValidIPv4 = PhypUtils.isValidIP(ip);
           boolean isValidIPv6 = PhypUtils.isValidIpv6Address(ip);
           // an empty IP is not reported as invalid
           if (ip != null && ip.length() != 0 && !isValidIPv4 && !isValidIPv6)
           {
               // The adapter name in a message is the RASD display name, looked up only when a
               // message is actually added.
               String name = PhypUtils.getNetRASDDisplayName(envelope, config.getInstanceID(),env);
               msg.append(msgUtil.getMessage("NO_IP_FOR_ADAPTER", new String[]{ip, name}));
               msg.append(newline);           
           }
           
           // A static IPv4 address conflicts with the adapter's usedhcp flag, and a static IPv6
           // address conflicts with its ipv6autoconf flag.
           if (isValidIPv4 && config.isIpv4DHCP())
           {
               String name = PhypUtils.getNetRASDDisplayName(envelope, config.getInstanceID(), env);
               msg.append(msgUtil.getMessage("STATIC_IPV4_AND_DHCP_NOT_VALID", new String[]{name}));
               msg.append(newline);
           }
           
           if (isValidIPv6 && config.isIpv6StatelessAutoConf())
           {
               String name = PhypUtils.getNetRASDDisplayName(envelope, config.getInstanceID(), env);
               msg.append(msgUtil.getMessage("STATIC_IPV6_AND_AUTOCONF_NOT_VALID", new String[]{name}));
               msg.append(newline);
           }
           
           // if the entered IPV6 address has a prefix length associated with it, then 
           // it must fall in the range 0-128, inclusive.
           if (isValidIPv6 && PhypUtils.ipv6AddressHasPrefixLength(ip)) {
               
        	   // The regex drops everything up to and including the last slash, so an address
        	   // ending in "/64" leaves "64", which decode turns into 64 and which passes the
        	   // 0-128 range test; a suffix of "/129" would be reported.
        	   String sPrefixLen = ip.replaceAll(".*\\/", "");
        	   Integer iPrefixLen = Integer.decode(sPrefixLen);
        		   
        	   if(iPrefixLen < 0 || iPrefixLen > 128) {
            	   String name = PhypUtils.getNetRASDDisplayName(envelope, config.getInstanceID(), env);
                   msg.append(msgUtil.getMessage("INVALID_PREFIX_LENGTH_FOR_ADAPTER", new String[]{ip, name}));
                   msg.append(newline);
               }	   
           }
           
           String gateway = config.getGateway();
           // An adapter whose IP is empty or invalid must not carry a gateway. An adapter with a
           // valid IP must have a gateway that parses as IPv4 or IPv6, and an empty gateway is
           // reported there as missing.
           if (!isValidIPv4 && !isValidIPv6)
           {
               if (gateway != null && gateway.length() != 0)
               {
                   String name = PhypUtils.getNetRASDDisplayName(envelope, config.getInstanceID(), env);
                   msg.append(msgUtil.getMessage("INVALID_GATEWAY_FOR_ADAPTER", new String[]{gateway, name}));
                   msg.append(newline);
               }
           } else {
               // here, we have a valid IPv4 or IPv6 address, so a valid gateway is required.
               
               if (gateway == null 
            		   || gateway.equals("")
            		   || (!PhypUtils.isValidIP(gateway) && !PhypUtils.isValidIpv6Address(gateway)))
               {
                   String name = PhypUtils.getNetRASDDisplayName(envelope, config.getInstanceID(), env);
                   msg.append(msgUtil.getMessage("NO_GATEWAY_FOR_ADAPTER", new String[]{gateway, name}));
                   msg.append(newline);
               }
           }
           
           String netmask = config.getNetmask();
           // Only IPv4 uses a netmask. IPv6 and unset addresses must leave it empty, so a netmask
           // on an IPv6 adapter is reported as invalid.
           if (isValidIPv4)
           {
               if (netmask == null || netmask.equals("") || !PhypUtils.isValidSubnetMask(netmask))
               {
                   String name = PhypUtils.getNetRASDDisplayName(envelope, config.getInstanceID(), env);
                   msg.append(msgUtil.getMessage("NO_NETMASK_FOR_ADAPTER", new String[]{netmask, name}));
                   msg.append(newline);
               }
           } else if (netmask != null && netmask.length() != 0) {
               // Not IPv4: a netmask must not be given.
               String name = PhypUtils.getNetRASDDisplayName(envelope, config.getInstanceID(), env);
               msg.append(msgUtil.getMessage("INVALID_NETMASK_FOR_ADAPTER", new String[]{netmask, name}));
               msg.append(newline);
           }
           
           // Per-adapter DNS servers are optional; a non-empty value must parse as IPv6 or IPv4,
           // the same rule as the system-level DNS above.
           String dns1IP = config.getDns1();
           if (dns1IP != null && (!dns1IP.equals("")) 
        		   && (!PhypUtils.isValidIpv6Address(dns1IP)) 
        		   && (!PhypUtils.isValidIP(dns1IP)))
           {
               String name = PhypUtils.getNetRASDDisplayName(envelope, config.getInstanceID(), env);
               msg.append(msgUtil.getMessage("INVALID_DNS1_FOR_ADAPTER", new String[]{dns1IP, name}));
               msg.append(newline);
           }
           
           String dns2IP = config.getDns2();
           // The secondary DNS follows the same rule independently, so both can be reported for
           // one adapter.
           if (dns2IP != null && (!dns2IP.equals("")) 
        		   && (!PhypUtils.isValidIpv6Address(dns2IP)) 
        		   && (!PhypUtils.isValidIP(dns2IP)))
           {
               String name = PhypUtils.getNetRASDDisplayName(envelope, config.getInstanceID(), env);
               msg.append(msgUtil.getMessage("INVALID_DNS2_FOR_ADAPTER", new String[]{dns2IP, name}));
               msg.append(newline);
           }
       } // network config for each RASD
       
       // This is the only place the method throws, after all adapters were checked; the message
       // lists every problem found, one per line.
       if (msg.length() > 0)
       {
           throw new DeployException(msg.toString());
       }

       
       if (Logger.isEnterExitLoggable()) Logger.exiting();
       
   }

    /**
     * Builds one AdapterConfig per network RASD instance ID by reading the
     * networkport.<instanceID>.* properties; for example, instance ID "5" reads keys such as
     * networkport.5.ip and networkport.5.usedhcp. AdapterConfig keeps Object's identity equals and
     * hashCode, so adding it to the set before its fields are filled is harmless. Two adapters
     * with identical values also stay separate entries.
     */
    private Set<AdapterConfig> getAdapterConfigs(EnvelopeType envelope, HashMap<String, PropertyType> propertyHash)
    {
        Set<AdapterConfig> adapters = new HashSet<AdapterConfig>();

        Set<String> networkInstanceIDs = PhypOVFUtils.getRASDNetworkInstanceIDs(envelope);
        for (String instanceID : networkInstanceIDs)
        {
            AdapterConfig adapter = new AdapterConfig();
            adapters.add(adapter);
            
            adapter.setInstanceID(instanceID);
            
            String ipKey = "networkport." + instanceID + ".ip";
            PropertyType prop = propertyHash.get(ipKey);
            String value = getPropValue(prop);
            adapter.setIp(value);
            
            prop = propertyHash.get("networkport." + instanceID + ".gateway");
            value = getPropValue(prop);
            adapter.setGateway(value);
            
            prop = propertyHash.get("networkport." + instanceID + ".netmask");
            value = getPropValue(prop);
            adapter.setNetmask(value);
            
            prop = propertyHash.get("networkport." + instanceID + ".dns1.ip");
            value = getPropValue(prop);
            adapter.setDns1(value);
            
            prop = propertyHash.get("networkport." + instanceID + ".dns2.ip");
            value = getPropValue(prop);
            adapter.setDns2(value);

            prop = propertyHash.get("networkport." + instanceID + ".usedhcp");
            value = getPropValue(prop);
            // Boolean.parseBoolean gives true only for "true" in any letter case, so a missing
            // property or any other text leaves DHCP off; the same rule applies to ipv6autoconf
            // below.
            adapter.setIpv4DHCP(Boolean.parseBoolean(value));
            
            prop = propertyHash.get("networkport." + instanceID + ".ipv6autoconf");
            value = getPropValue(prop);
            adapter.setIpv6StatelessAutoConf(Boolean.parseBoolean(value));
        }
        return adapters;

    }

    /**
     * Returns null for a missing property, otherwise the property's getValue1 result, so callers
     * can pass lookups straight through.
     */
    private String getPropValue(PropertyType prop)
    {
        String value = null;
        if (prop != null)
        {
            value = prop.getValue1();
        }
        return value;
    }
    
    /**
     * Mutable holder for one adapter's prompt values. String fields stay null when the property
     * was absent, and both flags default to false. It is an inner, non-static class, so each
     * instance is tied to a DeployCommon instance.
     */
    class AdapterConfig
    {
        private String ip = null;
        private String gateway = null;
        private String netmask = null;
        
        private String dns1 = null;
        private String dns2 = null;
        
        private boolean ipv4DHCP = false;
        private boolean ipv6StatelessAutoConf = false;
        
        private String instanceID = null;
        
        /**
         * Feeds the debug line written for each adapter during validation.
         */
        @Override
        public String toString()
        {
            StringBuffer buffer = new StringBuffer(100);
            buffer.append("AdapterConfig:\n");
            
            buffer.append("\ninstanceID=" + instanceID);
            buffer.append("\nip=" + ip);
            buffer.append("\ngateway=" + gateway);
            buffer.append("\nnetmask=" + netmask);
            
            buffer.append("\ndns1=" + dns1);
            buffer.append("\ndns2=" + dns2);
         
            buffer.append("\nipv4DHCP=" + ipv4DHCP);
            buffer.append("\nipv6AutoConf=" + ipv6StatelessAutoConf);
            
            return buffer.toString();
        }
        
        public String getIp()
        {
            return ip;
        }
        public void setIp(String ip)
        {
            this.ip = ip;
        }
        public String getGateway()
        {
            return gateway;
        }
        public void setGateway(String gateway)
        {
            this.gateway = gateway;
        }
        public String getNetmask()
        {
            return netmask;
        }
        public void setNetmask(String netmask)
        {
            this.netmask = netmask;
        }
        public String getDns1()
        {
            return dns1;
        }
        public void setDns1(String dns1)
        {
            this.dns1 = dns1;
        }
        public String getDns2()
        {
            return dns2;
        }
        public void setDns2(String dns2)
        {
            this.dns2 = dns2;
        }

        public boolean isIpv4DHCP()
        {
            return ipv4DHCP;
        }

        public void setIpv4DHCP(boolean ipv4dhcp)
        {
            ipv4DHCP = ipv4dhcp;
        }

        public boolean isIpv6StatelessAutoConf()
        {
            return ipv6StatelessAutoConf;
        }

        public void setIpv6StatelessAutoConf(boolean ipv6StatelessAutoConf)
        {
            this.ipv6StatelessAutoConf = ipv6StatelessAutoConf;
        }

        public String getInstanceID()
        {
            return instanceID;
        }

        public void setInstanceID(String instanceID)
        {
            this.instanceID = instanceID;
        }
    }
    
	/**
	 * Calls the virtualization service's runCommand with the fixed arguments shown and returns the
	 * integer found under the property VIOSPathCount. A null reply counts as 0, while a reply
	 * without that property raises INTERNAL_ERROR. VSM and resource-collection failures are
	 * rethrown as DeployException.
	 */
	public static int getVIOSCount(Long serverOID, IMEnvironment env) throws DeployException {
		try {
			IVirtualizationService vsm = PhypActivator.getVirtualizationService();
			Vector<Property> props = new Vector<Property>();
			props.add(new Property("InfoID", Integer.valueOf(1), 7));
			props.add(new Property("StoragePoolOID", new Long(0L), 8));
			// The server OID selects the target, and the reply is a list of named properties
			// searched below.
			List<Property> retProps = vsm.runCommand(100, serverOID, props, null, env.getLocale(), 0);
			
			if(retProps != null) { 
				boolean expectedReturnValueFound = false;
				for(Property prop : retProps) {
					if (prop.getName().equals("VIOSPathCount")) {
						return ((Integer) prop.getValueObject()).intValue();
					}
				}
				
				//This is an assert.  Conditional on if the above command doesn't return.
				if (!expectedReturnValueFound) {
					// Reaching this point means no property in the reply was named VIOSPathCount,
					// because a match returns from inside the loop.
					MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
					DeployException de = null;
					String msg = msgUtil.getMessage("INTERNAL_ERROR");
					Logger.warning("Could not get VIOSPathCount");
					de = new DeployException(msg);
					throw de;
				}
			} else {
				return 0;
			}


		} catch (VSMException e) {
			Logger.throwing(e);
			// The VSM message and stack trace are copied onto the new DeployException so the log
			// shows where the VSM call failed; the VSMException itself is not chained as the
			// cause.
			DeployException de = new DeployException(e.getLocalizedMessage()); 
			de.setStackTrace(e.getStackTrace());
			throw de;   
		} catch (ResourceCollectionException e) {
		    Logger.throwing(e);
            MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
            DeployException de = new DeployException(msgUtil.getMessage("INTERNAL_ERROR"), e);
            throw de;
		}

		return 0;
	}
	
	// This request returns immediately; the boot result is not waited for.
	protected void asynchronouslyStartPartition(ResourceInstance server, IMEnvironment env) 
	{
		// kicks off a thread to effect a boot, and we don't wait around for the result, 
		// so the task can complete in a timely fashion.
		Thread starterThread = new Thread(new PostDeployPartitionStarter(server, env), "VMControl pSBP post deploy partition starter");
		// Exceptions from the boot never reach the caller; they are handled inside
		// PostDeployPartitionStarter.run.
		starterThread.start();
	}

	/**
	 * Runnable that boots the given partition to normal mode on its own thread, using the server
	 * and environment handed to its constructor.
	 */
	public class PostDeployPartitionStarter implements Runnable {

		private ResourceInstance server = null; 
		private IMEnvironment env = null;

		public PostDeployPartitionStarter(ResourceInstance server, IMEnvironment env) {
			this.server = server; 
			this.env = env;
		}

		@Override
		public void run()
		{
			// Catches Throwable so that no failure escapes the thread; the error is logged and
			// recorded through PhypUtils.ffdcLog together with the server.
			try {
			    VSMAdapter powerRFAdapter = new VSMAdapter();
				powerRFAdapter.bootPartitionToNormal(server, env);
			} catch (Throwable t) {
				Logger.severe("The partition boot failed with the following throwable:");
				Logger.throwing(t);
				PhypUtils.ffdcLog(t, this, getClass().getName(), "run", 10, 1,
                            new Object[] { server });
			}
		}
	}

	/**
	 * Checks that the appliance's deployed disks fit the type of the repository's storage pool. If
	 * the repository pool is a shared (SSP, VIOS NG) pool, each disk with a file reference must be
	 * placed in that same pool on the target; otherwise none of those disks may be placed in a
	 * shared pool. Disks and server storage pools are paired by position.
	 */
	public static void validateVAReposVSNGAccess(Long virtualApplianceOID, IMEnvironment env, ResourceInstance server, Capability cap) 
	throws DeployException {
		MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
		ResourceInstance va = null;
		ResourceInstance reposRsc = null;
		try {
			va = VirtualApplianceResource.getVirtualAppliance(virtualApplianceOID);
		} catch (ResourceNotFoundException e) {
			if (Logger.isSevereLoggable()) {
                Logger.severe("Did not find va for va OID " + virtualApplianceOID.toString() + " when validating.");
            }
			msgUtil = MessageUtil.getInstance(env.getLocale());
			throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"), e);
		}
		try {
			reposRsc = StorageResourceUtils.getVARepos(va);
		} catch (ResourceNotFoundException e) {
			if (Logger.isSevereLoggable()) {
                Logger.severe("Did not find repos for va OID " + virtualApplianceOID.toString() + " when validating");
            }
			msgUtil = MessageUtil.getInstance(env.getLocale());
			throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"), e);
		}

        // Disk info comes from the envelope carried by the capability, limited to the RASD disk
        // types that PhypOVFUtils supports.
        EnvelopeType envelope = Utils.getEnvelopeFromCapability(cap, env.getLocale());
        List<DiskInfo> diskInfos = new ArrayList<DiskInfo>();
        try {
            VirtualSystemType virtualSystem = envelope.getVirtualSystem();
            diskInfos = OVFUtils.getDiskInfo(virtualSystem, PhypOVFUtils.getInstance().getSupportedRASDDiskTypes(), env.getLocale());   
        } catch (OVFException e) {
			if (Logger.isSevereLoggable()) {
                Logger.severe("Failed trying to get disk info for va OID " + virtualApplianceOID.toString() + " when validating");
            }
            Logger.throwing(e);
            throw PhypUtils.convertToDeployException(e);
        }
        
		try {
            // The target server's pools are paired by index with the appliance disks below.
            ResourceInstance[] serverStgPool = StorageResourceUtils.getStoragePoolsForServer(server, env.getLocale());
			ResourceInstance reposStgPool = StorageResourceUtils.getReposStoragePool(reposRsc, msgUtil);
			// The repository pool's type decides which of the two rules below applies to every
			// deployed disk.
			boolean reposIsSSPPool = PhypUtils.isStgPoolSSVIOSNG(reposStgPool, msgUtil);
			if (Logger.isDebugLoggable()) {
                Logger.debug("Repos stg pool for deployed VA " + reposStgPool.getResourceName() + " is SSP (VIOS NG) :" + reposIsSSPPool);
            }
			// j indexes both the disk list and the server pool array. Example: with pools [A, B]
			// and disks [d0 with href, d1 without href, d2 with href], d0 is checked against A, d1
			// is skipped, and the loop stops because j reaches 2, so d2 is never checked.
			int j = 0;
			String reposPoolName = ResourceManager.getDisplayableName(reposStgPool);
			for (DiskInfo vaDisk : diskInfos) {
			    if (Logger.isDebugLoggable()) {
                    Logger.debug("Validate at VA disk #" + j);
                }
			    String vsDiskPoolName = ResourceManager.getDisplayableName(serverStgPool[j]);
			    // A disk without a file reference is not a deployed disk and is skipped, but it
			    // still uses up a pool index through j.
			    if (vaDisk.getFileHref() == null || vaDisk.getFileHref().length() == 0) {
                   //Not a deployed disk
			     } else if (reposIsSSPPool ) {   // is repos a SSP pool? 
			        if (Logger.isDebugLoggable()) {
	                   Logger.debug("Comparing VA stg pool  " + reposPoolName + " is SSP (VIOS NG) :" + reposIsSSPPool);
			        }
                   if (Logger.isDebugLoggable()) {
                       Logger.debug("VS stg pool name for disk #" + j +  " is " + vsDiskPoolName);
                   }
                   // Pools are compared by displayable name. Example: the repository pool P1 is
                   // shared and the target pools are [P1, P2]; the second deployed disk is in P2,
                   // so the method throws DEPLOY_STORAGE_POOL_NOT_SAME_AS_REPOS.
                   if (!reposPoolName.equals(vsDiskPoolName)) {
                       String VSName = ResourceManager.getDisplayableName(server);
                       String reposName = ResourceManager.getDisplayableName(reposRsc);
                       if (Logger.isSevereLoggable()) {
                           Logger.severe("VA OID " + virtualApplianceOID.toString() + " is using SSP pool " + vsDiskPoolName + " for images and target VS disk "
                                   + VSName + " is not using that same SSP pool for disk #" + j);
                       }
                       String msg = msgUtil.getMessage("DEPLOY_STORAGE_POOL_NOT_SAME_AS_REPOS", new String[] {vsDiskPoolName, VSName, reposName});   
                       throw new DeployException(msg);
                   } else {
                       if (Logger.isDebugLoggable()) {
                           Logger.debug("Disk pool " + vsDiskPoolName + " for target VS for disk #" + j + " is same pool as repos pool " + reposPoolName);
                       }
                   }       
                } else {
                    if (Logger.isDebugLoggable()) {
                        Logger.debug("Comparing VA stg pool  " + reposPoolName + " is NOT SSP");
                    }
                    // With a non-shared repository pool, placing a deployed disk in a shared pool
                    // on the target is rejected with REPOS_STORAGE_POOL_CANNOT_BE_USED_FOR_DEPLOY.
                    if (PhypUtils.isStgPoolSSVIOSNG(serverStgPool[j], msgUtil)) {
                         if (Logger.isDebugLoggable()) {
                             Logger.debug("Compared to VS stg pool " + vsDiskPoolName + " and that is SSP (VIOS NG) pool");
                         }
                         String VSName = ResourceManager.getDisplayableName(server);
                         String reposName = ResourceManager.getDisplayableName(reposRsc);
                         if (Logger.isSevereLoggable()) {
                             Logger.severe("VA OID " + virtualApplianceOID.toString() + " is NOT using SSP pool " + vsDiskPoolName + 
                                     " for repos images and target VS disk "+ VSName + " is using an SSP pool " + vsDiskPoolName + " for disk #" + j);
                         }
                         String msg = msgUtil.getMessage("REPOS_STORAGE_POOL_CANNOT_BE_USED_FOR_DEPLOY", new String[] {vsDiskPoolName, VSName, reposName});
                         throw new DeployException(msg);
                    } else {
                        if (Logger.isDebugLoggable()) {
                            Logger.debug("Disk pool " + vsDiskPoolName + " for target VS for disk #" + j + " is NOT an SSP pool.");
                        }
                   }
               }
			   j++;
			   // Stops once every server pool has been used, so any remaining disks are not
			   // compared.
			   if (j >= serverStgPool.length) {
                   break;
               }
			}
		} catch (ResourceNotFoundException e) {
			throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"), e);
		} catch (IMException e) {
			throw PhypUtils.convertToDeployException(e);
		}
	}
	
    /**
     * Checks that every VIOS host selected for the target can reach the appliance's repository. It
     * does this only for a full, storage-mapping-page or final validation request; other requests
     * return at once. The msgUtil passed in is replaced by one for the environment's locale.
     */
    protected void validateTargetVIOSforVA(Long hostOID, Long virtualApplianceOID, CustomizationCollection cust,
            com.ibm.vmcontrol.rf.powericp.Utils.ActionType action, 
	        MessageUtil msgUtil, IMEnvironment env) 
        throws DeployException {
	    // The storage access on the VIOS nodes is validated only for a full validation, the storage mapping page
        // and the final validation.
        Locale locale = env.getLocale();
	    boolean validateAll = ValidateUtils.validateAll(cust, locale);
	    if(validateAll ||
	            ValidateUtils.isStorageMappingPageValidationRequest(cust, locale) ||
	            ValidateUtils.isFinalValidationRequest(cust, locale)){
	        List<ResourceInstance> viosHosts = getVIOSHosts (hostOID, cust, env);
            // An empty VIOS list is treated as an unexpected error rather than as nothing to
            // check.
            if (viosHosts.isEmpty()) {
                Logger.debug("*********************************************************");
                Logger.severe("No VIOS nodes in list in table - cannot validate VIOS nodes on hostagainst VA.");
                Logger.debug("*********************************************************");
                String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
                DeployException e = new DeployException(msg); 
                Logger.throwing(e);
                throw e;
            }
   

            msgUtil = MessageUtil.getInstance(env.getLocale());
            ResourceInstance reposRsc;
            try {
                ResourceInstance va = VirtualApplianceResource.getVirtualAppliance(virtualApplianceOID);
                reposRsc = StorageResourceUtils.getVARepos(va);
            } catch (ResourceNotFoundException e) {
                throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"), e);
            }

            try {
                // Asks PhypUtils whether all listed VIOS hosts can reach the repository; only a
                // false answer leads to the name lookups and the HOST_STORAGE_POOL_NOT_ACCESSABLE
                // error.
                boolean doAllHostsHaveAccess = PhypUtils.isReposAllVIOSHostsAccess(hostOID, viosHosts, reposRsc, env);
                if (!doAllHostsHaveAccess) {
                    // Each name for the message falls back to the text "null" when its DisplayName
                    // property is missing, so the message always gets three non-null arguments.
                    String reposName = ResourceManager.getProperty(reposRsc, "DisplayName");
                    if (reposName == null) {
                        reposName = NULL;
                    }
                    ResourceInstance stgpool = PhypUtils.getReposStgPool(reposRsc, msgUtil);
                    String poolName = ResourceManager.getProperty(stgpool, "DisplayName");
                    if (poolName == null) {
                        poolName = NULL;
                    }
                    IManageableEndpoint hostMep = LPARUtils.getTargetMEP(hostOID);
                    ResourceInstance host = LPARUtils.getResourceInstance(hostMep);
                    String hostName = ResourceManager.getProperty(host, "DisplayName");
                    if (hostName == null) {
                        hostName = NULL;
                    }
                    String msg = msgUtil.getMessage("HOST_STORAGE_POOL_NOT_ACCESSABLE", new String[] {reposName, poolName, hostName});
                    throw new DeployException(msg);
                }
            } catch (IMException e) {
                throw PhypUtils.convertToDeployException(e);
            } catch (ResourceNotFoundException e) {
                throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"), e);
            }
        }    
    }

    /**
     * Validates that the repository and the storage of the virtual appliance can be used for a deploy.
     * 
     * @param virtualApplianceOID
     * @param cust
     * @param env
     */
    protected void validateRepositoryForVA(Long virtualApplianceOID, CustomizationCollection cust,
            IMEnvironment env) throws IllegalParameter, DeployException {
        // Walks from the appliance to its assimilated image and then to the image's repository. It
        // then checks that the disk group named after the image's first container has storage
        // volumes, and missing resources become IllegalParameter. For repositories that
        // PhypUtils.isReposVIOSNG does not report as VIOS NG, the repository subagent connection
        // is also validated.
        MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
        ResourceInstance va = null;
        ResourceInstance image = null;
        ResourceInstance repository = null;
        ResourceInstance aContainer;
        try {
            va = VirtualApplianceResource.getVirtualAppliance(virtualApplianceOID);
            image = VirtualApplianceResource.getAssimilatedImage(va);
            repository = ImageResource.getRepository(image);
            aContainer = null;
        } catch (ResourceNotFoundException e) {
            String msg = msgUtil.getMessage(
                    "ERROR_NO_REPOSITORY_FOUND_FOR_VIRTUAL_APPLIANCE",
                    new String[] { String.valueOf(virtualApplianceOID) });
            throw new IllegalParameter(msg,e);
        }
        // The image container is needed to look up the disk group of the VA.
        try {
            // Only the first image container is used; its resource name is the disk group Name
            // looked up below.
            aContainer = ImageResource.getImageContainers(image)[0];
        } catch (ResourceNotFoundException e) {
            Logger.severe("No image containers found for the image.");
            throw new IllegalParameter(e.getMessage());
        }
 
        boolean isVIOS_SSP_Repos;
        try {
            ResourceInstance VADiskGroup = ResourceManager.getResource("DiskGroup", "Name", 
                    aContainer.getResourceName());
            // Called only to check that the disk group has storage volumes
            StorageResourceUtils.getStorageVolumesForSANDiskGroup(VADiskGroup, env);
            // This false is always replaced by the isReposVIOSNG result below; the block only
            // needs to succeed.
            isVIOS_SSP_Repos = false;
        } catch (ResourceNotFoundException e) {
            Logger.throwing(e);
            String displayName =  ResourceManager.getDisplayableName(va);
            String msg = msgUtil.getMessage("NO_STORAGE_FOR_VA", new String[]{displayName});
            throw new IllegalParameter(msg);
        } catch (IMException e) {
            Logger.throwing(e);
            String displayName =  ResourceManager.getDisplayableName(va);
            String msg = msgUtil.getMessage("NO_STORAGE_FOR_VA", new String[]{displayName});
            throw new IllegalParameter(msg);
        }
        
        try {
            isVIOS_SSP_Repos = PhypUtils.isReposVIOSNG(repository, env);
        } catch (IMException e) {
            throw PhypUtils.convertToDeployException(e);
        }
        // Only repositories that are not VIOS NG go through the repository service's subagent
        // connection check.
        if (!isVIOS_SSP_Repos) {
            Long reposOID = ResourceManager.getOid(repository);
            validateRepositoryICPConnection(reposOID, env);
        }
    }

    private void validateRepositoryICPConnection(Long repositoryOID,
            IMEnvironment env) throws DeployException {
        // Delegates to the repository service and converts its CRSException into a
        // DeployException.
        CommonRepositoryService repo = PhypActivator.getRepositoryService();
   
        try { 
            repo.validateRepositorySubagentConnection(repositoryOID, env);
        } catch (CRSException e) {
            throw PhypUtils.convertToDeployException(e);
        }
    }

	/**
	 * Returns true when the envelope is 2.3-created or its transport includes ISO, the same
	 * condition under which deliverCustomization delivers content, unless its skip properties are
	 * set.
	 */
	protected boolean willDeliverCustomizationWithISO(EnvelopeType envelope) 
	{
		if (Logger.isEnterExitLoggable()) {
			Logger.entering();
		}
        boolean is23Created = PhypOVFUtils.isVersion23Created(envelope);
		boolean isTransportISO = OVFUtils.transportContainsISO(envelope);
		boolean rc = is23Created || isTransportISO;
		if (Logger.isEnterExitLoggable()) {
			Logger.exiting(Boolean.valueOf(rc));
		}
		return rc;
	}

    /*
     * Additional pSBP related warnings: the IBMi system name on the product section page, and
     * mixed disk connection types in the storage mapping table for IBMi.
     */ 
    protected List<String> getSCSCommonValidationWarnings(Long vaOID,
            CustomizationCollection cust, IMEnvironment env)
            throws DeployException {
        // Problems are returned as messages rather than thrown. There are two independent checks:
        // the IBMi system name on a product-section page request, and, on a storage-mapping page
        // request, disks in the mapping table whose connection types differ.
        List<String> messages = new ArrayList<String> ();
        if (ValidateUtils.isProductSectionPageValidationRequest(cust, env.getLocale())) {
            EnvelopeType envelope = Utils.getEnvelopeFromCapability(cust.getCapabilities(), env.getLocale());
            if (PowerOVFUtils.isIBMiSystemType(envelope.getVirtualSystem())) {
               String msg = PhypOVFUtils.validateIBMiSystemName(envelope.getVirtualSystem(), env.getLocale());
               if (msg != null) {
                   messages.add(msg);
               }
            }
        }
        
        //Check to see if there are potentially different disk connection types for ibmi site loads 
        //(StorageMappingTable contains different Connection Type - physical disk and virtual disk).
        Locale locale = env.getLocale();
        Capability cap = cust.getCapabilities();
        // This check is independent of the product-section check above, and both run when a
        // request qualifies for both.
        if(ValidateUtils.isStorageMappingPageValidationRequest(cust, locale)){
            EnvelopeType envelope = Utils.getEnvelopeFromCapability(cap, locale);
            if (PowerOVFUtils.isIBMiSystemType(envelope.getVirtualSystem())) {
                ParameterList knownParams = cap.getKnownParameterList();
                // The disk mapping table is fetched from the capability's known parameters by ID
                // 250, and each row's connection type by ID 282. A missing table or missing rows
                // are logged and produce no warning.
                ParameterTable m_tableParm = (ParameterTable)knownParams.getParameter(250);
                ParameterList rowList = null;
                if (m_tableParm != null) {
                    rowList = m_tableParm.getOptions();
                } else {
                    Logger.severe("Can't find disk table in the Capability");
                }
                ParameterList [] rows = null;
                if (rowList != null){
                    rows = rowList.getNestedParameterLists();
                } else {
                    Logger.severe("Can't find any rows in the disk mapping table: " + m_tableParm);
                }
                if (rows != null) {       
                    // The first non-empty connection type becomes the reference. An empty value
                    // leaves the reference unset, so the next row becomes the reference instead,
                    // and rows without the parameter are ignored.
                    String connType = "";
                    for (int i=0; i < rows.length; i++) {
                        ParameterText storageConn = (ParameterText)rows[i].getParameter(282);
                        if (storageConn != null) {
                            String rowConnType = storageConn.getValue();
                            if (Logger.isDebugLoggable()) {
                                Logger.debug("Find disk connection type = " + rowConnType);
                            }
                            if (connType.equals("")) {
                                connType = rowConnType;
                            } else {
                                // Example: rows with types X, X and Y; the third row differs, so
                                // one UNABLE_TO_DETERMINE_IBMI_LOAD_SOURCE message is added and
                                // the method returns at once, giving at most one such warning.
                                if (!connType.equals(rowConnType)) {
                                    if (Logger.isDebugLoggable()) {
                                        Logger.debug("Find different disk connection type = " + rowConnType + " with known disk connection type = " + connType);
                                    }
                                    String message = MessageUtil.getInstance(locale).getMessage("UNABLE_TO_DETERMINE_IBMI_LOAD_SOURCE");
                                    if (message != null) {
                                        messages.add(message);
                                    }
                                    return messages;
                                } else {
                                    if (Logger.isDebugLoggable()) {
                                        Logger.debug("Doesn't find different disk connection until now.");
                                    }
                                }
                            }
                        } else {
                            if (Logger.isDebugLoggable()) {
                                Logger.debug("Can't find disk connection property in the disk mapping table");
                            }
                        }
                    }
                } else {
                    Logger.severe("Can't find any disks in the disk mapping table: " + m_tableParm);
                }
            } 
        }
        return messages;
    }  
   
}
