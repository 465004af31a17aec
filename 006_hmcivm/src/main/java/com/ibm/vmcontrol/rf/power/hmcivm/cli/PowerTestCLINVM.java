/*
 * Provides command-line test commands for network management: each public command parses its
 * arguments against a fixed option table, resolves numeric object IDs to resources or managed
 * endpoints, calls an NVMUtils routine, and writes the outcome to data.m_stdout. Every command
 * calls getOpt_n_Arguments, then commonOptions, and reads option values with getOpt only when
 * commonOptions returns false. The lookup commands store NetworkWrapper results in the shared
 * logicalNetworks field and then call printReport, which frames each entry with dashed separators.
 * The relocation and lookup commands print messages, IDs or nothing at all, depending on what
 * NVMUtils returns.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sdnm.nvm.common.exceptions.NvmException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.network.NetworkWrapper;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The command line interface that is used to test NVM network related functions. 
 */
public class PowerTestCLINVM extends PowerTestCLI {
    /**
     * Returns a fixed legal notice, preceded by two newlines and followed by two; it takes no
     * input and reads no state.
     */
    public static String copyright(){
        return "\n\n" +
        		"Licensed Materials - Property of Example Corp\n" +
        		"Package: com.ibm.library.graphics\n" +
        		"(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\n" +
        		"US Government Users Restricted Rights - Use, duplication or\n" +
        		"disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
  /**
    * The class name.
    */
    private static String CLASSNAME = PowerTestCLINVM.class.getName();
    
    /**
     * Logs under the class name with the extra "Power" tag; every entering and exiting call below
     * sits behind a FINER check, so tracing costs nothing when that level is off.
     */
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Appended to the test banner when a lookup fails, giving the line "NVMAPI VERIFICATION TEST
     * FAILED".
     */
    private final String FAILED         = "FAILED"; 
    /**
     * Placed between a failure message and the OID it names, so that the OID appears at the end of
     * a long dotted line.
     */
    private final String DOTS           = "..................................................................................................";  
    /**
     * Separator printed above and below each banner and each network dump, so report blocks stay
     * visually distinct.
     */
    private final String DASHS          = "-------------------------------------------------------------------";    
	     
    /**
     * Shared between the lookup commands and printReport; it stays null until a command assigns
     * it, and each command replaces the whole list rather than appending to it, so a report only
     * shows the latest command's networks.
     */
    private List<NetworkWrapper> logicalNetworks = null;        

    /**
     * Get the Logical Networks for the host with the given oid.
     * @param data
     * @param args
     * @param fileBuffers
     * @throws IOException
     * @throws ReturnCodeException
     * @throws NumberFormatException
     * @throws VSMException
     */
    public void getLogicalNetworks(VsmCLI.VsmCLI_data data, String[] args,
             String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException {

        // Passed to every m_Util call as well as to the trace calls, so parse errors and traces
        // carry this command's name.
        final String METHODNAME = "getLogicalNetworks";
        
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
                
        // Entries ending in "=" are the ones whose values are later read back with getOpt; here
        // only the object ID takes a value.
        final String possibleOptions [] =
                { "h|?","help","o|oid=", "v|verbose"}; 
            
        // Parsing has to come first: commonOptions and getOpt receive the same data object
        // afterwards, and every command in this class keeps that order.
        data.m_Util.getOpt_n_Arguments(data, possibleOptions, args, METHODNAME);
            
        // A true result skips the whole command body, leaving only the exit trace.
        boolean done = data.m_Util.commonOptions(data, METHODNAME);
        if (!done) {
            String oid = data.m_Util.getOpt("o|oid",data, METHODNAME);        
    		ResourceInstance hostInst = null;
    		try {
    			// Long.parseLong accepts only decimal digits, so "12345" gives 12345, while "0x10"
    			// throws the declared NumberFormatException; the resource is looked up under the
    			// "Server" type.
    			hostInst = ResourceManager.getResource("Server", Long.valueOf(Long.parseLong(oid)));
    		} catch (ResourceNotFoundException e) {
    			 // Prints the same banner layout that printReport uses, followed by the FAILED
    			 // line and the unresolved OID; verbose mode adds a hint to check the ID.
    			 data.m_stdout.println("\n" + DASHS);
	           	 data.m_stdout.println("NVMAPI VERIFICATION TEST");
	           	 data.m_stdout.println(DASHS);
	           	 data.m_stdout.println("NVMAPI VERIFICATION TEST " + FAILED);
                 
	           	 data.m_stdout.println("Cannot find the server object with OID " + DOTS + oid);
	             if (data.m_verbose) {
	            	 data.m_stdout.println("Please verify object ID " + oid + " is a valid host server.");
	             }   			
    		}
        	logger.finer("caling NVMUtils.getLogicalNetworksForHost");
        	// The returned list replaces logicalNetworks, and printReport then dumps it entry by
        	// entry.
        	logicalNetworks = NVMUtils.getLogicalNetworksForHost(hostInst);    
        	printReport(data);
        }               
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

    }  
    
	/**
     * Get the Logical Network for the given oid.
     * @param data
     * @param args
     * @param fileBuffers
     * @throws IOException
     * @throws ReturnCodeException
     * @throws NumberFormatException
     * @throws VSMException
     * @throws NvmException
     * @throws ResourceNotFoundException
     */
    public void getLogicalNetwork(VsmCLI.VsmCLI_data data, String[] args,
            String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException, NvmException, ResourceNotFoundException {

        final String METHODNAME = "getLogicalNetwork";
       
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
                
        final String possibleOptions [] =
                { "h|?","help","o|oid=", "v|verbose"}; 
           
        data.m_Util.getOpt_n_Arguments(data, possibleOptions, args, METHODNAME);
           
        boolean done = data.m_Util.commonOptions(data, METHODNAME);
        if (!done) {
            String oid = data.m_Util.getOpt("o|oid",data, METHODNAME);        
    		logger.finer("caling NVMUtils.getLogicalNetworksForHost");
    		// Long.valueOf(String) parses decimal text the same way as parseLong, but boxes the
    		// result; an empty string goes in as the second argument to the lookup.
    		NetworkWrapper net = NVMUtils.getLogicalNetwork(Long.valueOf(oid), "");
    		// Wrapping the single result in a fresh one-element list lets printReport treat it
    		// exactly like a multi-network lookup.
    		logicalNetworks = new ArrayList<NetworkWrapper>();
    		logicalNetworks.add(net);
        	printReport(data);
        }               
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }       

	/**
     * Get the virtual networks of the virtual server with the given oid. The method is used to verify the NVM APIs.
     * @param data
     * @param args
     * @param fileBuffers
     * @throws IOException
     * @throws ReturnCodeException
     * @throws NumberFormatException
     * @throws VSMException
     */
    public void getLogicalNetworksForVS(VsmCLI.VsmCLI_data data, String[] args,
            String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException {

        final String METHODNAME = "getLogicalNetworksForVS";
       
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
                
        final String possibleOptions [] =
                { "h|?","help","o|oid=", "v|verbose"}; 
           
        data.m_Util.getOpt_n_Arguments(data, possibleOptions, args, METHODNAME);
           
        boolean done = data.m_Util.commonOptions(data, METHODNAME);
        if (!done) {
            String oid = data.m_Util.getOpt("o|oid",data, METHODNAME);        
    		ResourceInstance vsInst = null;
    		try {
    			// Virtual servers are looked up under the same "Server" resource type as hosts;
    			// only the verbose hint text differs from the host command.
    			vsInst = ResourceManager.getResource("Server", Long.valueOf(Long.parseLong(oid)));
    		} catch (ResourceNotFoundException e) {
    			 data.m_stdout.println("\n" + DASHS);
	           	 data.m_stdout.println("NVMAPI VERIFICATION TEST");
	           	 data.m_stdout.println(DASHS);
	           	 data.m_stdout.println("NVMAPI VERIFICATION TEST " + FAILED);
                 
	           	 data.m_stdout.println("Cannot find the server object with OID " + DOTS + oid);
	             if (data.m_verbose) {
	            	 data.m_stdout.println("Please verify object ID " + oid + " is a valid virtual server.");
	             }   			
    		}     		
        	// The virtual server's networks replace logicalNetworks before the report is printed.
        	logicalNetworks = NVMUtils.getVirtualNetworksForVS(vsInst);
        	printReport(data);
        }               
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }    

	/**
     * Print the returned Logical Network 
     * @param data
     */
    @Override
    protected void printReport(VsmCLI.VsmCLI_data data) {
       // Prints one banner and then a dashed block for each entry, using
       // NVMUtils.dumpNetworkWrapper; an empty list prints only the banner. Callers must assign
       // logicalNetworks beforehand, because the loop dereferences it directly.
       final String METHODNAME = "printReport";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        data.m_stdout.println("\n" + DASHS);
        data.m_stdout.println("NVMAPI VERIFICATION TEST");
        data.m_stdout.println(DASHS);
        
        // Iterates in list order, so entries print in the order NVMUtils returned them.
        for (Iterator<NetworkWrapper> iterator = logicalNetworks.iterator(); iterator.hasNext();) {
        	NetworkWrapper net = iterator.next();
            data.m_stdout.println("\n" + DASHS);
            data.m_stdout.println(NVMUtils.dumpNetworkWrapper(net));
            data.m_stdout.println(DASHS + "\n");        	
		}  
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
    
    
	  /**
     * Find the logical network name for the given slot number of the LPAR
     * @param data
     * @param args
     * @param fileBuffers
     * @throws IOException
     * @throws ReturnCodeException
     * @throws NumberFormatException
     * @throws VSMException
     */
    public void getLogicalNetworkName(VsmCLI.VsmCLI_data data, String[] args,
            String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException {

        final String METHODNAME = "getLogicalNetworksForVS";
       
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
                
        final String possibleOptions [] =
                { "h|?","help","o|oid=", "s|slotnumber=", "v|verbose"}; 
           
        data.m_Util.getOpt_n_Arguments(data, possibleOptions, args, METHODNAME);
           
        boolean done = data.m_Util.commonOptions(data, METHODNAME);
        if (!done) {
            // The object ID is resolved to a managed endpoint rather than a resource instance,
            // because the name lookup takes an endpoint.
            String oid = data.m_Util.getOpt("o|oid",data, METHODNAME);        
            IManageableEndpoint lparMEP = MEUtils.getTargetMEP(Long.parseLong(oid));       
            String slotNumber = data.m_Util.getOpt("s|slotnumber", data, METHODNAME);        
        	// The slot number must be decimal text; for example "4" becomes 4, and a non-numeric
        	// value throws NumberFormatException.
        	String lname = NVMUtils.getLogicalNetworkName(lparMEP, Integer.parseInt(slotNumber));
            // The name is printed as returned; a null result would show as "Name = null".
            data.m_stdout.println("Name = " + lname);
            // Resetting to an empty list means the following printReport shows only the banner,
            // and no networks left over from an earlier command run on the same instance.
            logicalNetworks = new ArrayList<NetworkWrapper>();
        	printReport(data);
        }               
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }     
    
    /**
     * Configure network interface
     * @param data
     * @param args
     * @param fileBuffers
     * @throws IOException
     * @throws ReturnCodeException
     * @throws NumberFormatException
     * @throws VSMException
     */
    public void configureNetwork(VsmCLI.VsmCLI_data data, String[] args,
            String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException {

        final String METHODNAME = "configureNetwork";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // Three value-taking options: the target OID, the network name and the MAC address.
        final String possibleOptions [] = { "h|?","help","o|oid=", "n|network=", "m|mac=",  "v|verbose"};
        data.m_Util.getOpt_n_Arguments(data, possibleOptions, args, METHODNAME);

        boolean done = data.m_Util.commonOptions(data, METHODNAME);
        if (!done) {
            String oid = data.m_Util.getOpt("o|oid", data, METHODNAME);      
            String networkName = data.m_Util.getOpt("n|network", data, METHODNAME);      
            String mac = data.m_Util.getOpt("m|mac", data, METHODNAME);
            // Long.decode also accepts hex and octal forms, so "0x1A" gives 26 and "010" gives 8;
            // the name and MAC strings are passed exactly as read. Nothing is printed on success.
            NVMUtils.configureNetwork(Long.decode(oid), networkName, mac);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
  
    /**
     * Get logical network by name to find its pvid value
     * @param data
     * @param args
     * @param fileBuffers
     * @throws IOException
     * @throws ReturnCodeException
     * @throws NumberFormatException
     * @throws VSMException
     */
    public void getLogicalNetworkByName(VsmCLI.VsmCLI_data data, String[] args,
            String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException {

        final String METHODNAME = "configureNetwork";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // Only the network name is taken here; no object ID is involved.
        final String possibleOptions [] = { "h|?","help", "n|network=", "v|verbose"};
        data.m_Util.getOpt_n_Arguments(data, possibleOptions, args, METHODNAME);

        boolean done = data.m_Util.commonOptions(data, METHODNAME);
        if (!done) {            
            String networkName = data.m_Util.getOpt("n|network", data, METHODNAME);
            // The PVID comes back as a primitive int and is printed directly.
            int pvid = NVMUtils.getPvid(networkName);
            data.m_stdout.println("PVID = " + pvid);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    
    /**
     * Check if the Relocation of the source to the target is allowed.
     * @param data
     * @param args
     * @param fileBuffers
     * @throws IOException
     * @throws ReturnCodeException
     * @throws NumberFormatException
     * @throws VSMException
     */
    public void canRelocate(VsmCLI.VsmCLI_data data, String[] args,
            String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException {
      
    	final String METHODNAME = "canRelocate";
       
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
                
        final String possibleOptions [] =
                { "h|?","help","o|oid=", "n|name=", "v|verbose"}; 
           
        data.m_Util.getOpt_n_Arguments(data, possibleOptions, args, METHODNAME);
           
        boolean done = data.m_Util.commonOptions(data, METHODNAME);
        if (!done) {
            // The "n|name" option holds a numeric OID for the target server, not a text name; both
            // values are parsed as decimal.
            String oid = data.m_Util.getOpt("o|oid",data, METHODNAME);        
            String name = data.m_Util.getOpt("n|name", data, METHODNAME);        
            // The source comes in as an endpoint and the target as a resource instance, because
            // vsNetworksRelocateable takes one of each.
            IManageableEndpoint lparMEP = MEUtils.getTargetMEP(Long.parseLong(oid));            
            ResourceInstance hostInst = null;
    		try {
    			// The target is looked up under the "Server" type using the parsed name value.
    			hostInst = ResourceManager.getResource("Server", Long.valueOf(Long.parseLong(name)));
    		} catch (ResourceNotFoundException e) {
    			 data.m_stdout.println("\n" + DASHS);
	           	 data.m_stdout.println("NVMAPI VERIFICATION TEST");
	           	 data.m_stdout.println(DASHS); 
	           	 data.m_stdout.println("NVMAPI VERIFICATION TEST " + FAILED);
                 
	           	 // The failure message prints the source oid even though the failed lookup used
	           	 // the name value.
	           	 data.m_stdout.println("Cannot find the server object with OID " + DOTS + oid);
	             if (data.m_verbose) {
	            	 data.m_stdout.println("Please verify object ID " + oid + " is a valid virtual server.");
	             }   			
    		}                        	
        	// Each message returned is printed on its own line, prefixed with "Message = "; an
        	// empty list prints nothing.
        	List<String> msgs = NVMUtils.vsNetworksRelocateable(lparMEP, hostInst);
        	for (Iterator<String> iterator = msgs.iterator(); iterator.hasNext();) {
      		  String  s = iterator.next();
      		  data.m_stdout.println("Message = " + s);
      	  	
        	}        
        }               
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
	
	  /**
     * Relocate the networks of the source to the target.
     * @param data
     * @param args
     * @param fileBuffers
     * @throws IOException
     * @throws ReturnCodeException
     * @throws NumberFormatException
     * @throws VSMException
     */
    public void relocate(VsmCLI.VsmCLI_data data, String[] args,
            String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException {
      
    	final String METHODNAME = "relocate";
       
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
                
        final String possibleOptions [] =
                { "h|?","help","o|oid=", "n|name=", "v|verbose"}; 
           
        data.m_Util.getOpt_n_Arguments(data, possibleOptions, args, METHODNAME);
           
        boolean done = data.m_Util.commonOptions(data, METHODNAME);
        if (!done) {
            String oid = data.m_Util.getOpt("o|oid",data, METHODNAME);        
            String name = data.m_Util.getOpt("n|name", data, METHODNAME);           
        	// Both IDs go to relocateVSNetworks as plain longs, source first and target second;
        	// the command prints nothing itself.
        	NVMUtils.relocateVSNetworks(Long.parseLong(oid), Long.parseLong(name));
        }               
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
    
	  /**
     * Complete the relocation of the source LPAR to the target LPAR.
     * @param data
     * @param args
     * @param fileBuffers
     * @throws IOException
     * @throws ReturnCodeException
     * @throws NumberFormatException
     * @throws VSMException
     */
    public void completeRelocate(VsmCLI.VsmCLI_data data, String[] args,
            String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException {
      
    	final String METHODNAME = "relocate";
       
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
                
        final String possibleOptions [] =
                { "h|?","help","o|oid=", "n|name=", "v|verbose"}; 
           
        data.m_Util.getOpt_n_Arguments(data, possibleOptions, args, METHODNAME);
           
        boolean done = data.m_Util.commonOptions(data, METHODNAME);
        if (!done) {
            String oid = data.m_Util.getOpt("o|oid",data, METHODNAME);        
            String name = data.m_Util.getOpt("n|name", data, METHODNAME);           
            // Source and target are each resolved to a managed endpoint before the call, in
            // source-then-target order.
            IManageableEndpoint slparMEP = MEUtils.getTargetMEP(Long.parseLong(oid));
            IManageableEndpoint tlparMEP = MEUtils.getTargetMEP(Long.parseLong(name));
            NVMUtils.completeRelocate(slparMEP, tlparMEP);
        }               
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
       
    /**
     * Prints the object ID twice, first as typed and then as decoded, so "010" shows as 010 and
     * then 8. It then resolves the host endpoint and asks NVMUtils for the OID of its pool. A null
     * OID ends the command with no further output; otherwise the "SystemPool" resource is fetched
     * and printed in the standard banner frame.
     */
    public void findNSPForHost(VsmCLI.VsmCLI_data data, String[] args,
            String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException {
      
    	final String METHODNAME = "relocate";
       
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
                
        final String possibleOptions [] =
                { "h|?","help","o|oid=", "v|verbose"}; 
           
        data.m_Util.getOpt_n_Arguments(data, possibleOptions, args, METHODNAME);
           
        boolean done = data.m_Util.commonOptions(data, METHODNAME);
        if (!done) {
            String oid = data.m_Util.getOpt("o|oid",data, METHODNAME);        
            data.m_stdout.println("\n oid = " + oid);            
            // Long.decode interprets a leading "0x", "#" or "0" as a radix prefix, so the second
            // line shows how the ID is actually being read.
            data.m_stdout.println("\n oid = " + Long.decode(oid));
            IManageableEndpoint hostMEP = MEUtils.getTargetMEP(Long.decode(oid));
        	Long nspOid = NVMUtils.findNSPForHost(hostMEP);
        	// A null OID means no pool was returned, and then nothing further is printed.
        	if (nspOid != null) {
        		ResourceInstance nspInst = null;
        		try {
        			nspInst = ResourceManager.getResource("SystemPool", nspOid);
        			 data.m_stdout.println("\n" + DASHS);
    	           	 data.m_stdout.println("NVMAPI VERIFICATION TEST");
    	           	 data.m_stdout.println(DASHS);
    	           	// The resource is printed through its toString form.
    	           	data.m_stdout.println(nspInst);
    	           	
    	           	 data.m_stdout.println("\n" + DASHS);
        		} catch (ResourceNotFoundException e) {
        			 // Reached when the pool OID does not resolve; the message shows the host oid
        			 // that was typed, not the pool OID.
        			 data.m_stdout.println("\n" + DASHS);
	           	 data.m_stdout.println("NVMAPI VERIFICATION TEST");
	           	 data.m_stdout.println(DASHS); 
	           	 data.m_stdout.println("NVMAPI VERIFICATION TEST " + FAILED);
                 
	           	 data.m_stdout.println("Cannot find the server object with OID " + DOTS + oid);
	             if (data.m_verbose) {
	            	 data.m_stdout.println("Please verify object ID " + oid + " is a valid virtual server.");
	             }   			
				}
        		
        	}
        }               
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
     
    /**
     * Resolves an LPAR endpoint and a target host endpoint from decoded IDs, then prints the
     * messages NVMUtils returns about the LPAR's logical networks in that target. The whole list
     * prints on a single line in List.toString form, for example "[a, b]". A null or empty result
     * prints only the two decoded IDs.
     */
    public void findLparLogicalNetworksInTarget(VsmCLI.VsmCLI_data data, String[] args,
            String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException {
      
    	final String METHODNAME = "findLparLogicalNetworksInTarget";
       
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
                
        final String possibleOptions [] =
                { "h|?","help","o|oid=", "n|name=", "v|verbose"}; 
           
        data.m_Util.getOpt_n_Arguments(data, possibleOptions, args, METHODNAME);
           
        boolean done = data.m_Util.commonOptions(data, METHODNAME);
        if (!done) {
            String oid = data.m_Util.getOpt("o|oid",data, METHODNAME);        
            String hostOid = data.m_Util.getOpt("n|name",data, METHODNAME);                    
            data.m_stdout.println("\n oid = " + Long.decode(oid));
            data.m_stdout.println("\n host oid = " + Long.decode(hostOid));
            IManageableEndpoint lparMEP = MEUtils.getTargetMEP(Long.decode(oid));
            IManageableEndpoint hostMEP = MEUtils.getTargetMEP(Long.decode(hostOid));
        	List<String> msgs = NVMUtils.findLparLogicalNetworksInTarget(lparMEP, hostMEP);
        	// The null check comes before size(), so a null result never reaches the print.
        	if (msgs != null && msgs.size() > 0) {            		
       			 data.m_stdout.println("\n" + DASHS);
	           	 data.m_stdout.println("NVMAPI VERIFICATION TEST");
	           	 data.m_stdout.println(DASHS);	           	
	           	 data.m_stdout.println(msgs);	           	
	           	 data.m_stdout.println("\n" + DASHS);            		
        	}
        }               
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
    
    /**
     * Decodes the LPAR and target host IDs and prints them, then passes three endpoints to the
     * validation: the LPAR, its current host from MEUtils.getHostMEP, and the target host. The
     * command prints no result of its own.
     */
    public void relocateFarmValidation(VsmCLI.VsmCLI_data data, String[] args,
            String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException {
      
    	final String METHODNAME = "relocateFarmValidation";
       
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
                
        final String possibleOptions [] =
                { "h|?","help","o|oid=", "n|name=", "v|verbose"}; 
           
        data.m_Util.getOpt_n_Arguments(data, possibleOptions, args, METHODNAME);
           
        boolean done = data.m_Util.commonOptions(data, METHODNAME);
        if (!done) {
            String oid = data.m_Util.getOpt("o|oid",data, METHODNAME);        
            String hostOid = data.m_Util.getOpt("n|name",data, METHODNAME);                    
            data.m_stdout.println("\n oid = " + Long.decode(oid));
            data.m_stdout.println("\n host oid = " + Long.decode(hostOid));
            IManageableEndpoint lparMEP = MEUtils.getTargetMEP(Long.decode(oid));
            IManageableEndpoint hostMEP = MEUtils.getTargetMEP(Long.decode(hostOid));
            // The source host is derived from the LPAR endpoint rather than taken as an option, so
            // only two IDs are needed.
            NVMUtils.relocateFarmValidation(lparMEP,MEUtils.getHostMEP(lparMEP), hostMEP);
        }               
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
    
    /**
     * Decodes one host ID, asks NVMUtils for the deployable logical network selections with the
     * flag set to true, and prints each selection's id and label inside the standard banner. A
     * null or empty array prints only the decoded host ID.
     */
    public void getVlanInfo0(VsmCLI.VsmCLI_data data, String[] args,
            String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException {
    	
    	final String METHODNAME = "findLparLogicalNetworksInTarget";
       
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
                
        final String possibleOptions [] =
                { "h|?","help","o|oid=", "v|verbose"}; 
           
        data.m_Util.getOpt_n_Arguments(data, possibleOptions, args, METHODNAME);
           
        boolean done = data.m_Util.commonOptions(data, METHODNAME);
        if (!done) {
            String hostOid = data.m_Util.getOpt("o|oid",data, METHODNAME);        
            data.m_stdout.println("\n host oid = " + Long.decode(hostOid));
            IManageableEndpoint hostMEP = MEUtils.getTargetMEP(Long.decode(hostOid));
            // The true argument is passed as given; the array may be null, and that is checked
            // before it is used.
            Selection[] select = NVMUtils.getDeployNewLogicalNetworks(hostMEP, true);
        	if (select != null && select.length > 0) {            		
       			 data.m_stdout.println("\n" + DASHS);
	           	 data.m_stdout.println("NVMAPI VERIFICATION TEST");
	           	 data.m_stdout.println(DASHS);	
	           	 // Each Selection prints as "Key: <id> value: <label>", in array order.
	           	 for (Selection s: select) {
	           		 data.m_stdout.println("Key: " + s.getId() + " value: " + s.getLabel());
	           	 } 
	           	 
	           	 data.m_stdout.println("\n" + DASHS);            		
        	}
        }               
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }  
   
       
}
