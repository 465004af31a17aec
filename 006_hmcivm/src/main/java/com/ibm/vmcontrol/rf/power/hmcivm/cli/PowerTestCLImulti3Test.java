/*
 * Provides command-line test entry points for Power virtualization operations: power actions,
 * capability queries, virtual server removal, storage attach and detach, disk creation and
 * concurrent LPAR creation. Most commands resolve -n to a target OID, build a Property vector or
 * ParameterList, call an extension or utility and print the result. They return 0, or write to
 * stderr and return -1. The multi commands first call findMEPs, which fills the endpoint fields
 * from the name fields, then submit RunSouthBound or RunCreateVS tasks to the shared pool and log
 * each returned message. Endpoint fields, numSimul, timeoutMin and the static rcs persist between
 * calls on an instance.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSCreateVMDSemanticObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSStorageContainerSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicy;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicyCriteria;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualMultidiskReq;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterConstantIdList;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.NamedThreadFactory;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.api.MemoryInfo;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.api.NetworkAdapterInfo;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.api.ProcessorInfo;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.extension.PowerVirtualHostExtension;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.extension.PowerVirtualServerExtension;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.extension.PowerVirtualUtilitiesExtension;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.PowerStorageVirtualizerExtension;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.StorageUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.VirtualOptical;
import com.ibm.vmcontrol.rf.power.resources.MemProcResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.storage.VirtualOpticalCommon;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Commands are public int methods taking a client locale, the argument array, file buffers and
 * client writers and reader; multicreate is the exception and takes only stdout. The base class's
 * getSummary and printReport are overridden at the end with empty results.
 */
public class PowerTestCLImulti3Test extends PowerTestCLI
{    
    /**
     * provide copyright information
     */
    public static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\n" +
               "Package: com.ibm.library.graphics\n" +
               "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication or\n" +
               "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }        
    
    /**
     * Used as the source-class argument in every logp, entering, exiting and throwing call below,
     * so log records from all commands carry the same class name.
     */
    private static String CLASSNAME = PowerTestCLImulti3Test.class.getName();
    private static  final CommonLogger logger = new CommonLogger(
            Logger.getLogger(PowerTestCLImulti3Test.CLASSNAME), "Power");
	/**
	 * Static, so one reference is shared by every instance. The constructor, multicreate and
	 * testcreatevmd each overwrite it with Services.getRCS(), and findMEPs, multisouthbound and
	 * testgetstoragecontainers read it. testmemproc uses its own local reference instead.
	 */
	private static ResourceCachingService rcs;
	/**
	 * Number of RunCreateVS tasks multicreate queues. Both multicreate and multisouthbound set it
	 * from -n, and the value stays on the instance for later calls; multisouthbound's own task
	 * count comes from its volume lists instead.
	 */
	private int numSimul = 1;
	/**
	 * Minutes passed to invokeAll by the multi commands, converted as timeoutMin*60 seconds, so
	 * the default 10 allows 600 seconds. A -t value replaces it and stays in effect for later
	 * calls on the same instance.
	 */
	private int timeoutMin = 10;

	/**
	 * RunSouthBound.call switches on this value but handles only DETACH separately; ATTACH and
	 * RMPHYSVOL both reach its default attach path.
	 */
	public enum SouthboundAction {ATTACH, DETACH, RMPHYSVOL};
	
    /**
     * Default platform-manager name that findMEPs compares, case-insensitively, with the names of
     * HardwareManagementConsole resources; -p in multisouthbound and multicreate replaces it.
     */
    String hmcName = "hmc01.example";   
    String userid = "hscroot";
    String passwd = "<password>"; 
    String servermep = "";       

    /**
     * Host name findMEPs compares with the names of the Server components the matched HMC
     * controls; -h in the multi commands replaces it.
     */
    String cecName = "IBM 8203 E4A 06244A4";
    /**
     * Single VIOS name for findMEPs. An empty value makes findMEPs skip the single-VIOS lookup.
     * multisouthbound sets it to pva8121 before applying -v, and multicreate sets it only when -v
     * is given.
     */
    String viosName  = "";
    /**
     * Starts empty, so findMEPs skips the VIOS list lookup until multicreate's -v replaces it with
     * a one-element array holding that name.
     */
    private String [] viosNameList = new String[0];
    /**
     * LPAR name for findMEPs; an empty value skips the LPAR lookup. multisouthbound sets it to
     * sample before applying -l, while multicreate uses a local of the same name and leaves this
     * field as it was.
     */
    String lparName = "";
    
    /**
     * These endpoint fields start null and are only ever assigned, never cleared. findMEPs fills
     * them, and testvopt, testgetstoragecontainers and testcreatevmd also set hostMEP or viosMEP.
     * A value found by an earlier command therefore stays visible to later commands on the same
     * instance.
     */
    private IManageableEndpoint hmcMEP = null;
    private IManageableEndpoint hostMEP = null;
    private IManageableEndpoint viosMEP = null;
    private IManageableEndpoint lparMEP = null;
    
    /**
     * findMEPs appends matching VIOS endpoints to this list and nothing clears it, so each
     * multicreate call on one instance adds its matches to those of earlier calls before the list
     * goes to RunCreateVS.
     */
    private ArrayList <IManageableEndpoint> viosMEPList = new ArrayList<IManageableEndpoint>();
    
	/**
	 * The pool starts a new thread whenever no idle thread is free, so all queued tasks, however
	 * many -n asks for, run at the same time.
	 */
	private ExecutorService tpe = Executors.newCachedThreadPool(new NamedThreadFactory("PowerTestCLImulti3Test"));
	/**
	 * These two monitors are handed one each to the two SSHThreads in testreconnect, which hold
	 * them for their whole run. The main thread then synchronizes on each one in turn to wait for
	 * the threads.
	 */
	private Object lock = new Object();
	private Object lock1 = new Object();

	/**
	 * Each construction reassigns the static rcs, so the most recently built instance decides the
	 * reference the other instances see until a command overwrites it again.
	 */
	public PowerTestCLImulti3Test()
	{
		rcs = Services.getRCS();
	}
   
    /**
     * Creates an optical disk through VirtualOptical on the endpoint named by the first OID in -l.
     * A creation failure is only logged at WARNING; the command returns 0 either way.
     */
    public int testvopt(Locale clientLocale, String[] args, String[] fileBuffers, 
			 Writer client_stdout, Writer client_stderr, Reader client_stdin) throws Exception
    {
                String list = "";

                // -l is a slash-separated list of OIDs. Each entry has a two-character prefix
                // before the hex digits, as in 0x1A/0x2B; substring(2) drops the prefix, so 0x1A
                // parses to 26 and 0x2B to 43.
                String[] usage = {"l|list="};
				com.ibm.usmi.kernel.cli.CLIGetOpts parser = 
					new com.ibm.usmi.kernel.cli.CLIGetOpts(usage);

				args =parser.parseCommandLine(args);

				if (parser.argumentGiven("l|list"))
                   list = parser.argumentValue("l|list");
                
                SSHAuthHandle auth = null;
                
                // Precondition: -l must be given. Without it the list is empty, split yields one
                // empty element, and substring(2) on that element throws
                // StringIndexOutOfBoundsException out of the method.
                String [] lparsplit = list.split("/");
                Long [] lparOIDs = new Long[lparsplit.length];
                for (int i = 0; i < lparsplit.length; i++)
                {
                	String oidstr = lparsplit[i];
                	long oid = Long.parseLong(oidstr.substring(2), 16);
                	lparOIDs[i] = oid;
                	
                	// Only the first entry resolves an endpoint. It is stored in the viosMEP
                	// field, and its platform manager supplies the SSH handle. The handle is
                	// marked as HMC and given the MTMS from the command context before
                	// VirtualOptical uses it.
                	if (i == 0)
                	{
                        IManageableEndpoint lparMEP = MEUtils.getTargetMEP(oid);
                        this.viosMEP = lparMEP;
                        IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(lparMEP);
                        CommandContext cmdContext = Utils.getCommandContext(lparMEP,
                                pmMEP);
                        auth = Utils.getAuthHandle(pmMEP,
                                Activator.getBundleContext(), null);
                        auth.setHMC(true);
                        auth.setMtms(cmdContext.getMtms());
                	}
                }
                
                ArrayList <IManageableEndpoint> viosMEPs = new ArrayList<IManageableEndpoint>();
                viosMEPs.add(viosMEP);
                
                // The VirtualOptical starts in the NO_DISK state with fixed text arguments;
                // createOpticalDisk below then receives a fixed path and names.
                VirtualOptical vopt = new VirtualOptical(auth, viosMEP, VirtualOpticalCommon.State.NO_DISK, "abc", "abc", false);
                try
                {
                vopt.createOpticalDisk("/sample", "test", "abc123");
                }
                catch(Exception e)
                {
                	logger.logp(Level.WARNING, CLASSNAME, "testvopt", e.getLocalizedMessage(), e);
                }
                
                return 0;
    }

    
    /**
     * Runs a power operation or a wait-for-state through the utilities extension and prints the
     * toString of the returned property list. -n, -p and -t are required, and each missing one is
     * reported on stderr with -1 returned; -i, -d, -k and -l are optional.
     */
    public int testpowerop(Locale clientLocale, String[] args, String[] fileBuffers, 
			 Writer client_stdout, Writer client_stderr, Reader client_stdin) throws Exception
    {
            long oid = 0;               
            String name = "";
            String power = "";

            String[] usage = { "n|name=", "p|power=", "t|timeout=", "i|immed=", "d|desired=", "k|keylockPosition=", "l|iplType"};
			com.ibm.usmi.kernel.cli.CLIGetOpts parser = 
				new com.ibm.usmi.kernel.cli.CLIGetOpts(usage);

			args =parser.parseCommandLine(args);

			if (parser.argumentGiven("n|name"))
                    name = parser.argumentValue("n|name");
            else
            {
                     client_stderr.write("Must specify a system name or OID, using the -n option"+Constants.NEWLINE);
                     return -1;
            }
            if (logger.isLoggable(Level.FINEST)) 
            	logger.logp(Level.FINEST, CLASSNAME, "testpowerop", "name = " + name);
            
            // Only a value with the 0X prefix is parsed, as hex after the two-character prefix.
            // Any other -n value leaves oid at 0, because this command does no name lookup.
            if (name.toUpperCase().startsWith("0X"))
            {
                    try
                    {
                            oid = Long.parseLong(name.substring(2), 16);
                    }
                    catch(Exception e)
                    {
                           client_stderr.write("Received error: "+e.getLocalizedMessage()+Constants.NEWLINE);
                           return -1;         
                    }
            }

            if (parser.argumentGiven("p|power"))
                    power = parser.argumentValue("p|power");
            else
            {
                     client_stderr.write("Must specify a power op"+Constants.NEWLINE);
                     return -1;
            }            
            if (logger.isLoggable(Level.FINEST)) 
            	logger.logp(Level.FINEST, CLASSNAME, "testpowerop", "power = " + power);
            
            
            String timeout = null;
            if (parser.argumentGiven("t|timeout")) 
            {
            	timeout = parser.argumentValue("t|timeout");
                if (logger.isLoggable(Level.FINEST)) 
                	logger.logp(Level.FINEST, CLASSNAME, "testpowerop", "timeout = " + timeout);
            }
            else
            {
                     client_stderr.write("Must specify a timeout"+Constants.NEWLINE);
                     return -1;
            }                            
            
            // -i acts as a presence flag for the sd code: any value, even an empty one, turns
            // shutdown into shutdown_immediate.
            String immed = null;
            if (parser.argumentGiven("i|immed"))
            {
            		immed = parser.argumentValue("i|immed");
                    if (logger.isLoggable(Level.FINEST)) 
                    	logger.logp(Level.FINEST, CLASSNAME, "testpowerop", "immed = " + immed);
            }
            
            // Used only by the wait code, where it becomes the DesiredState property. It stays
            // null when -d is absent, and that null is still added.
            String desiredState = null;
            if (parser.argumentGiven("d|desired"))
            {
            		desiredState = parser.argumentValue("d|desired");
                    if (logger.isLoggable(Level.FINEST)) 
                    	logger.logp(Level.FINEST, CLASSNAME, "testpowerop", "desired = " + desiredState);
            }
            
    		// This default and the iplType default below are sent only for
    		// norm_with_keylock_and_ipl; every other operation ignores them.
    		String keylockPosition = "norm";
    		if (parser.argumentGiven("k|keylockPosition"))
    		{
    			keylockPosition = parser.argumentValue("k|keylockPosition");
    	        if (logger.isLoggable(Level.FINEST)) 
                    logger.logp(Level.FINEST, CLASSNAME, "testpowerop", "keylockPosition = " + keylockPosition);
    		}
    		
    		String iplType = "b"; 
    		if (parser.argumentGiven("l|iplType"))
    		{
    			iplType = parser.argumentValue("l|iplType");
    	        if (logger.isLoggable(Level.FINEST)) 
    	        	logger.logp(Level.FINEST, CLASSNAME, "testpowerop", "iplType = " + iplType);
    		}
            
            // Maps the short -p code to an operation name: of, norm, norm_with_keylock_and_ipl,
            // sd, ossd and wait. Any other code leaves op null, and the first op.equals call below
            // then throws NullPointerException out of the method.
            String op = null;        
            if (power.equals("of")) op = "bootopenfirmware";
            if (power.equals("norm")) op = "bootnormal";
            if (power.equals("norm_with_keylock_and_ipl")) op = "bootnormalwithkeylockandipltype";
            if (power.equals("sd")) 
            {
            	if(immed == null)
            		op = "shutdown";
            	else
            		op = "shutdown_immediate";
            }
            if (power.equals("ossd")) op = "osshutdown";
            if (power.equals("wait")) op = "waitforstate";
            
            // The vector starts with an unnamed Integer, 4 for waitforstate and 2 otherwise,
            // followed by PowerOperation and TimeOut. The conditional properties come after these,
            // and the vector keeps this insertion order when it is passed to runCommand.
            Vector<Property> props = new Vector<Property>();
                                                
            if(op.equals("waitforstate"))
            	props.add(new Property("", new Integer(4), 7));
            else
            	props.add(new Property("", new Integer(2), 7));
            
            props.add(new Property("PowerOperation", op, 1));
            // TimeOut is parsed here, outside the try, so a non-numeric -t value throws
            // NumberFormatException out of the method instead of being printed to stderr.
            props.add(new Property("TimeOut", Long.valueOf(Long.parseLong(timeout)), 8));

            if(op.equals("waitforstate"))
            	props.add(new Property("DesiredState", desiredState, 1));
            
            if(op.equals("bootnormalwithkeylockandipltype"))
            {
            	props.add(new Property("KeylockPosition", keylockPosition, 1));
            	props.add(new Property("IPLType", iplType, 1));
            }
                   
            try
            {
            	// waitforstate goes through command 100 of the utilities extension and every other
            	// operation through command 101. Each branch creates a new extension instance, and
            	// any exception from either call is reported on stderr with -1 returned.
            	if (op.equals("waitforstate"))
            	{
                   List <Property> rtn = new PowerVirtualUtilitiesExtension().runCommand(
                           100, oid, props, null, clientLocale);
                   
                   client_stdout.write(rtn.toString()+Constants.NEWLINE);            		
            	}
            	else
            	{
                   List <Property> rtn = new PowerVirtualUtilitiesExtension().runCommand(
                           101, oid, props, null, clientLocale);
                   
                   client_stdout.write(rtn.toString()+Constants.NEWLINE);		
            	}
            }
            catch(Exception e)
            {
            	client_stderr.write("Received error: "+e.getLocalizedMessage()+Constants.NEWLINE);
            	return -1;         
            }
            if(logger.isLoggable(Level.FINER))
            	logger.exiting(CLASSNAME, "testpowerop");            
            
            return 0;
    }
    
   
    
    
    
    /**
     * Sends capability 13, with a request list of processor, memory and two table parameters, to
     * the host extension for the resolved target. It then prints what the returned capability
     * knows about each parameter.
     */
    public int testdeploynewcap(Locale clientLocale, String[] args, String[] fileBuffers, 
			 Writer client_stdout, Writer client_stderr, Reader client_stdin) throws Exception
    {
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "testdeploynewcap");
      
        long oid = 0;               
        String name = "";

        String[] usage = { "n|name=" };
		com.ibm.usmi.kernel.cli.CLIGetOpts parser = 
			new com.ibm.usmi.kernel.cli.CLIGetOpts(usage);

		args =parser.parseCommandLine(args);

		if (parser.argumentGiven("n|name"))
                name = parser.argumentValue("n|name");
        else
        {
                 client_stderr.write("Must specify a system name or OID, using the -n option"+Constants.NEWLINE);
                 return -1;
        }

        if (logger.isLoggable(Level.FINEST)) 
        	logger.logp(Level.FINEST, CLASSNAME, "testcap", "name = " + name);
        
        // Resolves -n to an OID. A value starting with 0X, in either case, is parsed as hex after
        // the prefix, so 0x1F gives 31. Otherwise the Name property must match exactly one
        // element, and that element must be an endpoint. Zero matches, several matches and a
        // non-endpoint match each write a message to stderr and return -1.
        if (name.toUpperCase().startsWith("0X"))
        {
                try
                {
                        oid = Long.parseLong(name.substring(2), 16);
                }
                catch(Exception e)
                {
                       client_stderr.write("Received error: "+e.getLocalizedMessage()+Constants.NEWLINE);
                       return -1;
                }
        }
        else
        {
            List<IManageableElement> mes = Services.getMEService().getByProperty(new Property("Name", name, 1));
            if (mes.size() == 0)
            {
                client_stderr.write("System was not found"+Constants.NEWLINE);
                return -1;
            }
            if (mes.size() > 1)
            {
                client_stderr.write("More than one system was found"+Constants.NEWLINE);
                return -1;
            }
            if (!(mes.get(0) instanceof IManageableEndpoint))
            {
                client_stderr.write("System is not a ManageableEndpoint"+Constants.NEWLINE);
                return -1;
            }
            oid = MEUtils.getTargetOID((IManageableEndpoint)mes.get(0));
        }
        
        // Each parameter carries only its numeric id, with empty strings for the two text
        // arguments and zero bounds for the tables and selection lists.
        ParameterText lparName = new ParameterText(15, "", "");

        ParameterTable storagePoolTable = new ParameterTable(135, "", "", 0L,0L);
        ParameterTable vdisksTable = new ParameterTable(23, "", "", 0L,0L);

        ParameterText processorMode = new ParameterText(6, "", "");

        ParameterSelectionList processorModesSL = new ParameterSelectionList(75, "", "",
                0L, 0L);

        ParameterFloat processingUnitsPerProc = new ParameterFloat(14, "", "");

        ParameterLong sharedProcMin = new ParameterLong(126, "", "");
        ParameterLong sharedProcAssigned = new ParameterLong(57, "", "");
        ParameterLong sharedProcMax = new ParameterLong(129, "", "");

        ParameterFloat sharedProcUnitsMin = new ParameterFloat(127, "", "");
        ParameterFloat sharedProcUnitsAssigned = new ParameterFloat(128, "", "");
        ParameterFloat sharedProcUnitsMax = new ParameterFloat(130, "", "");

        ParameterSelectionList sharedSharingMode = new ParameterSelectionList(131, "", "",
                0L, 0L);

        ParameterLong sharedSharingPriority = new ParameterLong(132, "", "");

        ParameterLong dedProcMin = new ParameterLong(133, "", "");
        ParameterLong dedProcAssigned = new ParameterLong(58, "", "");
        ParameterLong dedProcMax = new ParameterLong(134, "", "");

        ParameterLong memMin = new ParameterLong(1, "", "");
        ParameterLong memAssigned = new ParameterLong(3, "", "");
        ParameterLong memMax = new ParameterLong(2, "", "");

        ParameterSelectionList memMinUnits = new ParameterSelectionList(48, "", "", 0L, 0L);
        ParameterSelectionList memAssignedUnits = new ParameterSelectionList(5, "", "", 0L,
                0L);
        ParameterSelectionList memMaxUnits = new ParameterSelectionList(51, "", "", 0L, 0L);

        ParameterList parmList;
        ArrayList <Parameter> parms = new ArrayList<Parameter>();

        parms.add(lparName);
        parms.add(processorMode);
        parms.add(processorModesSL);
        parms.add(processingUnitsPerProc);
        parms.add(sharedProcMin);
        parms.add(sharedProcAssigned);
        parms.add(sharedProcMax);
        parms.add(sharedProcUnitsMin);
        parms.add(sharedProcUnitsAssigned);
        parms.add(sharedProcUnitsMax);
        parms.add(sharedSharingMode);
        parms.add(sharedSharingPriority);
        parms.add(dedProcMin);
        parms.add(dedProcAssigned);
        parms.add(dedProcMax);
        parms.add(memMin);
        parms.add(memAssigned);
        parms.add(memMax);
        parms.add(memMinUnits);
        parms.add(memAssignedUnits);
        parms.add(memMaxUnits);
        parms.add(storagePoolTable);
        parms.add(vdisksTable);
        
        parmList = new ParameterList("sample", parms.toArray(new Parameter[parms.size()]));

        // The request list is wrapped as capability 13. testcreatecap sends the same processor and
        // memory parameters, without the two tables, as capability 4.
        Capability action = new Capability(13, parmList);
        
        Capability hostCap = null;
        try
        {
        	// Only VSMException is caught and reported on stderr; any other exception from the
        	// extension propagates out of the method.
        	hostCap = new PowerVirtualHostExtension().getCapabilities(oid, action, clientLocale);
        }
        catch(VSMException e)
        {
            client_stderr.write("Received error: "+e.getLocalizedMessage()+Constants.NEWLINE);
            return -1;         
        }
        
        ParameterList knownParms = hostCap.getKnownParameterList();
        

        // Prints each known parameter's label and property. Tables are then expanded in full by
        // printParameterTable. For visible non-table parameters, min, value and max are printed
        // when the property type is 13 or 8, which the code casts to ParameterFloat and
        // ParameterLong respectively.
        for(Parameter parm : knownParms.getParameters())
        {        	
        	client_stdout.write(parm.getLabel() + " " + parm.getProperty() + " " + Constants.NEWLINE);
        	if(parm instanceof ParameterTable)
        	{
        		printParameterTable((ParameterTable)parm, client_stdout);
        	}
        	else // For Testing
        	{
        		if(parm.getVisibility() != Parameter.Visible.HIDDEN)
        		{
        			if(parm.getPropertyType() == 13)
        			{
        				ParameterFloat f = (ParameterFloat)parm;
        				client_stdout.write(f.getMin() + " " + f.getValue() + " " + f.getMax() + Constants.NEWLINE);
        			}
        			if(parm.getPropertyType() == 8)
        			{
        				ParameterLong l = (ParameterLong)parm;
        				client_stdout.write(l.getMin() + " " + l.getValue() + " " + l.getMax() + Constants.NEWLINE);
        			}
        		}
        	}
        	// A blank line separates the output of consecutive parameters.
        	client_stdout.write(Constants.NEWLINE);
        }
        
        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "testdeploynewcap");
        
        return 0;
}
    
   /**
    * Writes the table's column headings, then every row of its options. HEADERS is written without
    * a newline, so the first heading's fields share its line. Each heading prints cliAttribute,
    * label, promptOnAdd, required and unique, separated by spaces.
    */
   private void printParameterTable(ParameterTable table, Writer client_stdout) throws IOException
   {
	    client_stdout.write(Constants.NEWLINE);	   
		client_stdout.write("HEADERS");
	    for(ParameterTable.ColumnHeading col : table.getColumnHeadingList())
	    {
	    	client_stdout.write(col.cliAttribute + " ");
	    	client_stdout.write(col.label + " ");
	    	client_stdout.write(col.promptOnAdd + " ");
	    	client_stdout.write(col.required + " ");
	    	client_stdout.write(col.unique + " ");
	    	client_stdout.write(Constants.NEWLINE);
	    }		
	   
	    client_stdout.write(Constants.NEWLINE);  
	    // Each nested ParameterList of the options is one row, and each of its parameters is one
	    // cell; a cell's property is printed through toString, one per line.
	    ParameterList tableOptions = table.getOptions();
	    ParameterList[] allRows = tableOptions.getNestedParameterLists();
	    
	    for(ParameterList row : allRows)
	    {        		
	    		client_stdout.write("ROW");
	    		client_stdout.write(Constants.NEWLINE);
	    		Parameter[] cells = row.getParameters();

	    		for(Parameter cell : cells)
	    		{
	    				client_stdout.write(cell.getProperty().toString() + Constants.NEWLINE);
	
	    				// Constant-id-list cells also print every selection in their id list
	    				// through toTraceString, one per line, directly after the cell's property.
	    				if(cell instanceof ParameterConstantIdList)
	    				{      							
	    					SelectionList selList = ((ParameterConstantIdList)cell).getIdList();
	    					for(Selection sel : selList.getSelections())
	    					{
	    						client_stdout.write(sel.toTraceString() + Constants.NEWLINE);
	    					}
	    				}
	    		}
	    }     
   } 
    
    
    
    /**
     * Follows the same flow as testdeploynewcap but sends capability 4 without the storage tables.
     * Every returned parameter is printed, including hidden ones.
     */
    public int testcreatecap(Locale clientLocale, String[] args, String[] fileBuffers, 
			 Writer client_stdout, Writer client_stderr, Reader client_stdin) throws Exception
    {
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "testcreatecap");
      
        long oid = 0;               
        String name = "";

        String[] usage = { "n|name=" };
		com.ibm.usmi.kernel.cli.CLIGetOpts parser = 
			new com.ibm.usmi.kernel.cli.CLIGetOpts(usage);

		args =parser.parseCommandLine(args);

		if (parser.argumentGiven("n|name"))
                name = parser.argumentValue("n|name");
        else
        {
                 client_stderr.write("Must specify a system name or OID, using the -n option"+Constants.NEWLINE);
                 return -1;
        }

        if (logger.isLoggable(Level.FINEST)) 
        	logger.logp(Level.FINEST, CLASSNAME, "testcap", "name = " + name);
        
        if (name.toUpperCase().startsWith("0X"))
        {
                try
                {
                        oid = Long.parseLong(name.substring(2), 16);
                }
                catch(Exception e)
                {
                       client_stderr.write("Received error: "+e.getLocalizedMessage()+Constants.NEWLINE);
                       return -1;
                }
        }
        else
        {
            List<IManageableElement> mes = Services.getMEService().getByProperty(new Property("Name", name, 1));
            if (mes.size() == 0)
            {
                client_stderr.write("System was not found"+Constants.NEWLINE);
                return -1;
            }
            if (mes.size() > 1)
            {
                client_stderr.write("More than one system was found"+Constants.NEWLINE);
                return -1;
            }
            if (!(mes.get(0) instanceof IManageableEndpoint))
            {
                client_stderr.write("System is not a ManageableEndpoint"+Constants.NEWLINE);
                return -1;
            }
            oid = MEUtils.getTargetOID((IManageableEndpoint)mes.get(0));
        }
        
        ParameterText lparName = new ParameterText(15, "", "");

        ParameterText processorMode = new ParameterText(6, "", "");

        ParameterSelectionList processorModesSL = new ParameterSelectionList(75, "", "",
                0L, 0L);

        ParameterFloat processingUnitsPerProc = new ParameterFloat(14, "", "");

        ParameterLong sharedProcMin = new ParameterLong(126, "", "");
        ParameterLong sharedProcAssigned = new ParameterLong(57, "", "");
        ParameterLong sharedProcMax = new ParameterLong(129, "", "");

        ParameterFloat sharedProcUnitsMin = new ParameterFloat(127, "", "");
        ParameterFloat sharedProcUnitsAssigned = new ParameterFloat(128, "", "");
        ParameterFloat sharedProcUnitsMax = new ParameterFloat(130, "", "");

        ParameterSelectionList sharedSharingMode = new ParameterSelectionList(131, "", "",
                0L, 0L);

        ParameterLong sharedSharingPriority = new ParameterLong(132, "", "");

        ParameterLong dedProcMin = new ParameterLong(133, "", "");
        ParameterLong dedProcAssigned = new ParameterLong(58, "", "");
        ParameterLong dedProcMax = new ParameterLong(134, "", "");

        ParameterLong memMin = new ParameterLong(1, "", "");
        ParameterLong memAssigned = new ParameterLong(3, "", "");
        ParameterLong memMax = new ParameterLong(2, "", "");

        ParameterSelectionList memMinUnits = new ParameterSelectionList(48, "", "", 0L, 0L);
        ParameterSelectionList memAssignedUnits = new ParameterSelectionList(5, "", "", 0L,
                0L);
        ParameterSelectionList memMaxUnits = new ParameterSelectionList(51, "", "", 0L, 0L);

        ParameterList parmList;
        ArrayList <Parameter> parms = new ArrayList<Parameter>();

        parms.add(lparName);
        parms.add(processorMode);
        parms.add(processorModesSL);
        parms.add(processingUnitsPerProc);
        parms.add(sharedProcMin);
        parms.add(sharedProcAssigned);
        parms.add(sharedProcMax);
        parms.add(sharedProcUnitsMin);
        parms.add(sharedProcUnitsAssigned);
        parms.add(sharedProcUnitsMax);
        parms.add(sharedSharingMode);
        parms.add(sharedSharingPriority);
        parms.add(dedProcMin);
        parms.add(dedProcAssigned);
        parms.add(dedProcMax);
        parms.add(memMin);
        parms.add(memAssigned);
        parms.add(memMax);
        parms.add(memMinUnits);
        parms.add(memAssignedUnits);
        parms.add(memMaxUnits);
        
        parmList = new ParameterList("sample", parms.toArray(new Parameter[parms.size()]));

        Capability action = new Capability(4, parmList);
        
        Capability vsCap = null;
        try
        {
        	vsCap = new PowerVirtualHostExtension().getCapabilities(oid, action, clientLocale);
        }
        catch(VSMException e)
        {
            client_stderr.write("Received error: "+e.getLocalizedMessage()+Constants.NEWLINE);
            return -1;         
        }
        
        ParameterList knownParms = vsCap.getKnownParameterList();
        

        for(Parameter parm : knownParms.getParameters())
        {        	
        	client_stdout.write(parm.getLabel() + " " + parm.getProperty() + " " + Constants.NEWLINE);
        	
        	// For Testing
        	try
        	{
        		if(parm.getPropertyType() == 13)
        		{
        			ParameterFloat f = (ParameterFloat)parm;
        			client_stdout.write(f.getMin() + " " + f.getValue() + " " + f.getMax() + Constants.NEWLINE);
        		}
        		if(parm.getPropertyType() == 8)
        		{
        			ParameterLong l = (ParameterLong)parm;
        			client_stdout.write(l.getMin() + " " + l.getValue() + " " + l.getMax() + Constants.NEWLINE);
        		}
        	}
        	catch(Exception e)
        	{
        		if(logger.isLoggable(Level.SEVERE))
        			logger.severe("Exception: " + e);
        	}
        	
        	
        	client_stdout.write(Constants.NEWLINE);
        }
        
        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "testcreatecap");
        
        return 0;
}

    
    
    
    
    /**
     * Sends capability 14, holding only selection list 136, to the virtual server extension for
     * the resolved target and lists every option the returned capability offers for that
     * parameter.
     */
    public int testdeployexistingcap(Locale clientLocale, String[] args, String[] fileBuffers, 
			 Writer client_stdout, Writer client_stderr, Reader client_stdin) throws Exception
    {
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "testdeployexistingcap");
      
        long oid = 0;               
        String name = "";

        String[] usage = { "n|name=" };
		com.ibm.usmi.kernel.cli.CLIGetOpts parser = 
			new com.ibm.usmi.kernel.cli.CLIGetOpts(usage);

		args =parser.parseCommandLine(args);

		if (parser.argumentGiven("n|name"))
                name = parser.argumentValue("n|name");
        else
        {
                 client_stderr.write("Must specify a system name or OID, using the -n option"+Constants.NEWLINE);
                 return -1;
        }

        if (logger.isLoggable(Level.FINEST)) 
        	logger.logp(Level.FINEST, CLASSNAME, "testcap", "name = " + name);
        
        if (name.toUpperCase().startsWith("0X"))
        {
                try
                {
                        oid = Long.parseLong(name.substring(2), 16);
                }
                catch(Exception e)
                {
                       client_stderr.write("Received error: "+e.getLocalizedMessage()+Constants.NEWLINE);
                       return -1;
                }
        }
        else
        {
            List<IManageableElement> mes = Services.getMEService().getByProperty(new Property("Name", name, 1));
            if (mes.size() == 0)
            {
                client_stderr.write("System was not found"+Constants.NEWLINE);
                return -1;
            }
            if (mes.size() > 1)
            {
                client_stderr.write("More than one system was found"+Constants.NEWLINE);
                return -1;
            }
            if (!(mes.get(0) instanceof IManageableEndpoint))
            {
                client_stderr.write("System is not a ManageableEndpoint"+Constants.NEWLINE);
                return -1;
            }
            oid = MEUtils.getTargetOID((IManageableEndpoint)mes.get(0));
        }
        
        ParameterSelectionList vnetSel = new ParameterSelectionList(136, "", "", 0L, 0L);

        ParameterList parmList;
        ArrayList <Parameter> parms = new ArrayList<Parameter>();

        parms.add(vnetSel);
               
        parmList = new ParameterList("sample", parms.toArray(new Parameter[parms.size()]));

        Capability action = new Capability(14, parmList);
        
        Capability vsCap = null;
        try
        {
        	vsCap = new PowerVirtualServerExtension().getCapabilities(oid, action, clientLocale);
        }
        catch(VSMException e)
        {
            client_stderr.write("Received error: "+e.getLocalizedMessage()+Constants.NEWLINE);
            return -1;         
        }
        
        // The result is read back by the same id, 136, and cast to ParameterSelectionList. Each
        // option is then printed as id, label and value, followed by a rule line.
        vnetSel = (ParameterSelectionList)vsCap.getKnownParameter(136);
        
        SelectionList vnetOptions = vnetSel.getOptions();
        
        Selection[] vnetSelections = vnetOptions.getSelections();
        
        for(int i = 0; i < vnetSelections.length; i++)
        {
        	client_stdout.write(vnetSelections[i].getId() + Constants.NEWLINE);
        	client_stdout.write(vnetSelections[i].getLabel() + Constants.NEWLINE);
        	client_stdout.write(vnetSelections[i].getValue() + Constants.NEWLINE);
        	client_stdout.write("==============================================" + Constants.NEWLINE);
        }        
        
        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "testdeployexistingcap");
        
        return 0;
}    
    
    
/**
 * Runs utilities command 11 on the resolved target with a single STORAGE_OPTION property. The
 * returned list is discarded, so success prints nothing, while failure prints the message to
 * stderr and returns -1.
 */
public int testrmvs(Locale clientLocale, String[] args, String[] fileBuffers, 
		 Writer client_stdout, Writer client_stderr, Reader client_stdin) throws Exception
{
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "testrmvs");
      
        long oid = 0;               
        String name = "";
        String option = "";

        String[] usage = { "n|name=" , "o|option="};
		com.ibm.usmi.kernel.cli.CLIGetOpts parser = 
			new com.ibm.usmi.kernel.cli.CLIGetOpts(usage);

		args =parser.parseCommandLine(args);

		if (parser.argumentGiven("n|name"))
                name = parser.argumentValue("n|name");
        else
        {
                 client_stderr.write("Must specify a system name or OID, using the -n option"+Constants.NEWLINE);
                 return -1;
        }

        if (logger.isLoggable(Level.FINEST)) 
        	logger.logp(Level.FINEST, CLASSNAME, "testrmvs", "name = " + name);
        
        if (name.toUpperCase().startsWith("0X"))
        {
                try
                {
                        oid = Long.parseLong(name.substring(2), 16);
                }
                catch(Exception e)
                {
                       client_stderr.write("Received error: "+e.getLocalizedMessage()+Constants.NEWLINE);
                       return -1;
                }
        }
        else
        {
            List<IManageableElement> mes = Services.getMEService().getByProperty(new Property("Name", name, 1));
            if (mes.size() == 0)
            {
                client_stderr.write("System was not found"+Constants.NEWLINE);
                return -1;
            }
            if (mes.size() > 1)
            {
                client_stderr.write("More than one system was found"+Constants.NEWLINE);
                return -1;
            }
            if (!(mes.get(0) instanceof IManageableEndpoint))
            {
                client_stderr.write("System is not a ManageableEndpoint"+Constants.NEWLINE);
                return -1;
            }
            oid = MEUtils.getTargetOID((IManageableEndpoint)mes.get(0));
        }
        // -o is upper-cased, so abc and ABC send the same value. Without -o an empty string is
        // sent.
        if (parser.argumentGiven("o|option"))
            option = parser.argumentValue("o|option").toUpperCase();
        
        Vector<Property> props = new Vector<Property>();
        props.add(new Property("STORAGE_OPTION", option, 1));
                                           
        try
        {
           new PowerVirtualUtilitiesExtension().runCommand(
                   11, oid, props, null, clientLocale);
        }
        catch(Exception e)
        {
            client_stderr.write("Received error: "+e.getLocalizedMessage()+Constants.NEWLINE);
            return -1;         
        }
        
        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "testrmvs");
        
        return 0;
}
    
    
/**
 * Runs utilities command 100 for the resolved target with a pool id and prints the toString of the
 * returned property list.
 */
public int testpathcount(Locale clientLocale, String[] args, String[] fileBuffers, 
		 Writer client_stdout, Writer client_stderr, Reader client_stdin) throws Exception
{
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "testpathcount");
      
        long oid = 0;               
        String name = "";

        String[] usage = { "n|name=", "p|pool="};
		com.ibm.usmi.kernel.cli.CLIGetOpts parser = 
			new com.ibm.usmi.kernel.cli.CLIGetOpts(usage);

		args =parser.parseCommandLine(args);

		if (parser.argumentGiven("n|name"))
                name = parser.argumentValue("n|name");
        else
        {
                 client_stderr.write("Must specify a system name or OID, using the -n option"+Constants.NEWLINE);
                 return -1;
        }

        if (logger.isLoggable(Level.FINEST)) 
        	logger.logp(Level.FINEST, CLASSNAME, "testpathcount", "name = " + name);
        
        if (name.toUpperCase().startsWith("0X"))
        {
                try
                {
                        oid = Long.parseLong(name.substring(2), 16);
                }
                catch(Exception e)
                {
                       client_stderr.write("Received error: "+e.getLocalizedMessage()+Constants.NEWLINE);
                       return -1;
                }
        }
        else
        {
            List<IManageableElement> mes = Services.getMEService().getByProperty(new Property("Name", name, 1));
            if (mes.size() == 0)
            {
                client_stderr.write("System was not found"+Constants.NEWLINE);
                return -1;
            }
            if (mes.size() > 1)
            {
                client_stderr.write("More than one system was found"+Constants.NEWLINE);
                return -1;
            }
            if (!(mes.get(0) instanceof IManageableEndpoint))
            {
                client_stderr.write("System is not a ManageableEndpoint"+Constants.NEWLINE);
                return -1;
            }
            oid = MEUtils.getTargetOID((IManageableEndpoint)mes.get(0));
        }
                 
        // The pool defaults to 0. The value is converted below by new Long(String) as a decimal
        // number, so it must be decimal digits; upper-casing does not change such input, and a
        // non-numeric value throws NumberFormatException out of the method.
        String poolOID = "0";
        if (parser.argumentGiven("p|pool"))
            poolOID = parser.argumentValue("p|pool").toUpperCase();
        
        Vector<Property> props = new Vector<Property>();
        // Command 100 receives an unnamed Integer 1 followed by the pool as a Long; testpowerop
        // calls the same command with a leading 4.
        props.add(new Property("", new Integer(1), 7));
        props.add(new Property("", new Long(poolOID), 8));
                                           
        try
        {
           List <Property> rtn = new PowerVirtualUtilitiesExtension().runCommand(
                   100, oid, props, null, clientLocale);
           
           client_stdout.write(rtn.toString()+Constants.NEWLINE);
        }
        catch(Exception e)
        {
            client_stderr.write("Received error: "+e.getLocalizedMessage()+Constants.NEWLINE);
            return -1;         
        }
        
        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "testpathcount");
        
        return 0;
}


/**
 * Runs utilities command 101 on the resolved target with a fixed set of optical-file properties
 * and prints the returned list.
 */
public int testvoptruncommand(Locale clientLocale, String[] args, String[] fileBuffers, 
		 Writer client_stdout, Writer client_stderr, Reader client_stdin) throws Exception
{
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "testvoptruncommand");
      
        long oid = 0;               
        String name = "";

        String[] usage = { "n|name="};
		com.ibm.usmi.kernel.cli.CLIGetOpts parser = 
			new com.ibm.usmi.kernel.cli.CLIGetOpts(usage);

		args =parser.parseCommandLine(args);

		if (parser.argumentGiven("n|name"))
                name = parser.argumentValue("n|name");
        else
        {
                 client_stderr.write("Must specify a system name or OID, using the -n option"+Constants.NEWLINE);
                 return -1;
        }

        if (logger.isLoggable(Level.FINEST)) 
        	logger.logp(Level.FINEST, CLASSNAME, "testvoptruncommand", "name = " + name);
        
        if (name.toUpperCase().startsWith("0X"))
        {
                try
                {
                        oid = Long.parseLong(name.substring(2), 16);
                }
                catch(Exception e)
                {
                       client_stderr.write("Received error: "+e.getLocalizedMessage()+Constants.NEWLINE);
                       return -1;
                }
        }
        else
        {
            List<IManageableElement> mes = Services.getMEService().getByProperty(new Property("Name", name, 1));
            if (mes.size() == 0)
            {
                client_stderr.write("System was not found"+Constants.NEWLINE);
                return -1;
            }
            if (mes.size() > 1)
            {
                client_stderr.write("More than one system was found"+Constants.NEWLINE);
                return -1;
            }
            if (!(mes.get(0) instanceof IManageableEndpoint))
            {
                client_stderr.write("System is not a ManageableEndpoint"+Constants.NEWLINE);
                return -1;
            }
            oid = MEUtils.getTargetOID((IManageableEndpoint)mes.get(0));
        }
                 
        // Every property value below is a fixed literal: file contents, file name, path and two
        // Boolean flags. No option apart from -n influences the request.
        Vector<Property> props = new Vector<Property>();
        props.add(new Property("", new Integer(1), 7));
        
        String toto = "blabla!cmkdqsjcmdqsjco9824390847";
        props.add(new Property("OpticalFileContents", toto, 1));
        props.add(new Property("OpticalFileName", "test.txt", 1));
        props.add(new Property("OpticalPath", "/dir1/dir2", 1));
        props.add(new Property("IsVIOSNextgen", Boolean.valueOf(true), 15));
        props.add(new Property("IsRemoteResart", Boolean.valueOf(false), 15));
        
                                           
        try
        {
           List <Property> rtn = new PowerVirtualUtilitiesExtension().runCommand(
                   101, oid, props, null, clientLocale);
           
           client_stdout.write(rtn.toString()+Constants.NEWLINE);
        }
        catch(Exception e)
        {
        
            client_stderr.write("Received error: "+e.getLocalizedMessage()+Constants.NEWLINE);
            return -1;         
        }
        
        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "testvoptruncommand");
        
        return 0;
}
    
    
    
    
    /**
     * Builds and commits virtual system settings and memory and processor definitions for the LPAR
     * whose OID is given in -n. All sizes are fixed literals, and the method returns 0 unless one
     * of the utilities throws.
     */
    public int testmemproc(Locale clientLocale, String[] args, String[] fileBuffers, 
			 Writer client_stdout, Writer client_stderr, 
			 Reader client_stdin) throws Exception
    {        
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "testmemproc");
        
        String name = null;

        String[] usage = { "n|name=", "v|vios=", "p|pv="};
		com.ibm.usmi.kernel.cli.CLIGetOpts parser = 
						new com.ibm.usmi.kernel.cli.CLIGetOpts(usage);


		args =parser.parseCommandLine(args);

		if (parser.argumentGiven("n|name"))
		{
			name = parser.argumentValue("n|name");
            if (logger.isLoggable(Level.FINEST)) 
            	logger.logp(Level.FINEST, CLASSNAME, "testreconnect", "name = " + name);
		}
		
		// -n must hold a decimal OID; no 0X form is accepted here. Without -n, name stays null and
		// parseLong throws NumberFormatException out of the method.
		long lparOID = Long.parseLong(name);
        
        ResourceCachingService rcs = Services.getRCS();
        
        IManageableEndpoint lparMEP = MEUtils.getTargetMEP(lparOID);
        // The host is derived from the LPAR, and the platform manager from the host. The platform
        // manager is then the source of the SSH RSAP below.
        IManageableEndpoint hostMEP = MEUtils.getHostMEP(lparMEP);
        IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
        
        
        // isAIX is fixed at true, so env is always aixlinux.
        boolean isAIX = true;
        
        String env = isAIX ? "aixlinux" : "os400";
		String sshAccessInfo = "";
		// A failure to read the RSAP is only logged at WARNING. sshAccessInfo then stays empty and
		// is still passed to makeVirtualSystemSettings.
		try
        {
			ResourceInstance sshRSAP = Utils.getSSHRsap(pmMEP,null);
            Property accessInfoProp = sshRSAP.getProperty("AccessInfo");
            if( accessInfoProp != null && accessInfoProp.getValue() != null)
            {
                sshAccessInfo = (String) accessInfoProp.getValue();
            }
            
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, "", "Exception getting SSH RSAP", e);
        }
        if (logger.isLoggable(Level.FINEST)) 
            logger.logp(Level.FINEST, CLASSNAME, "", "AccessInfo =" + sshAccessInfo);
        
        ResourceInstance vssd = MemProcResourceUtils.makeVirtualSystemSettings(lparMEP, env, false,
        		"ded", false, sshAccessInfo, true, "mtms");
        
        // All six memory values passed here are 128.
        ResourceInstance defMem = MemProcResourceUtils.makeDefinedMemoryRASD(lparMEP, false, 
        		128L, 128L, 128L, 128L, 128L, 128L);
        
        // This creates the defined processor
        int weight = -1;

        weight = 128;
        
        // The processor definition gets three float values of 0.1, three long values of 1 and
        // weight 128, which replaces the initial -1 before use.
        ResourceInstance defProc = MemProcResourceUtils.makeDefinedProcessorRASD(lparMEP, false,
        		(float) 0.1, (float) 0.1, (float) 0.1, 1L, 1L, 1L, weight, "0","");        
        
        // The commit uses the local rcs from Services.getRCS(), not the static field, and submits
        // the settings, processor and memory in one call.
        MemProcResourceUtils.commitResources(lparMEP, hostMEP, vssd,
				/* ded cpu */ defProc, /* shared sharing cpu */null,
				defMem, null, false, "0",
				false, true, false, false, rcs);
        
        
        
        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "testmemproc");
        
        return 0;
    }

    
    
    
    /**
     * Runs lssyscfg getAllSystemInfo 50 times on the calling thread while two SSHThreads each do
     * the same, all through one shared SSHAuthHandle. The handle is built for the LPAR given as a
     * decimal OID in -n.
     */
    public int testreconnect(Locale clientLocale, String[] args, String[] fileBuffers, 
			 Writer client_stdout, Writer client_stderr, 
			 Reader client_stdin) throws Exception
    {        
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "testreconnect");
        
        String[] usage = { "n|name=", "v|vios=", "p|pv="};
		com.ibm.usmi.kernel.cli.CLIGetOpts parser = 
						new com.ibm.usmi.kernel.cli.CLIGetOpts(usage);					
		
		args = parser.parseCommandLine(args);
		
		IManageableEndpoint pmMEP = null;
        String name = null;

		if (parser.argumentGiven("n|name"))
		{
			name = parser.argumentValue("n|name");
            if (logger.isLoggable(Level.FINEST)) 
            	logger.logp(Level.FINEST, CLASSNAME, "testreconnect", "name = " + name);
		}
         
        
        // -n must be a decimal OID; when -n is absent, name stays null and parseLong throws
        // NumberFormatException.
        IManageableEndpoint lparMEP = MEUtils.getTargetMEP(Long.parseLong(name));
        pmMEP = MEUtils.getPlatformManagerMEP(lparMEP);
        CommandContext cmdContext = Utils.getCommandContext(lparMEP,
                pmMEP);
        
        SSHAuthHandle auth = Utils.getAuthHandle(pmMEP,
                Activator.getBundleContext(), null);
        auth.setHMC(true);
        auth.setMtms(cmdContext.getMtms());
        
        LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
        
        // Each thread gets its own monitor, so the main thread can later wait for each of them
        // separately.
        SSHThread ssh = new SSHThread();
        ssh.auth = auth;
        ssh.lockme = lock;
        Thread sshThrd = new Thread(ssh);
        
        SSHThread ssh1 = new SSHThread();
        ssh1.auth = auth;
        ssh1.lockme = lock1;
        Thread sshThrd1 = new Thread(ssh1);
        
        sshThrd.start();
        sshThrd1.start();
        
        // On the first non-zero exit value, the main thread writes ERROR and returns -1 without
        // waiting for the two threads, which keep running their own loops.
        for (int i = 0; i < 50; i++)
        {
        	logger.warning("MAIN " + i);
            lssyscfg.getAllSystemInfo();
            if (lssyscfg.getExitValue() != 0)
            {
            	logger.warning("MAIN FAILED=======================");
            	client_stdout.write("ERROR" + Constants.NEWLINE);
            	return -1;
            }
            logger.warning("MAIN SUCCESS " + i);
        }
        
        logger.warning("WAIT FOR LOCK" + Constants.NEWLINE);
        // run holds its lockme monitor for its whole loop. Entering these blocks therefore waits
        // until a thread still in its loop finishes, while a thread that has not yet taken its
        // monitor does not delay the main thread.
        synchronized(lock)
        {
        	logger.warning("BYE" + Constants.NEWLINE);
        }
        synchronized(lock1)
        {
        	logger.warning("BYE1" + Constants.NEWLINE);
        }

        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "testreconnect");
        
        return 0;
    }
    
	/**
	 * Runnable whose public fields must be set before its thread starts: auth is used to build the
	 * command caller, and lockme is the monitor held for the whole run.
	 */
	public class SSHThread implements Runnable
	{
		public SSHAuthHandle auth;
		public String pvname;
		public Object lockme;
		
		@Override
		public void run() 
		{
			synchronized(lockme)
			{
			LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
			// Stops at the first non-zero exit value. The failure is only logged and nothing is
			// passed back to the thread that started it.
			for (int i = 0; i < 50; i++)
			{
				logger.warning("SSHTHREAD " + i);
	            lssyscfg.getAllSystemInfo();
	            if (lssyscfg.getExitValue() != 0)
	            {
	            	logger.warning("SSHThread FAILED===================================");
	            	break;
	            }
	            logger.warning("SSHTHREAD SUCCESS " + i);
	        }
			}
		}
		
	}

	/**
	 * Calls ResourceUtils.removeVIOSClient for the LPAR and VIOS given by -l and -v and the device
	 * named by -d, with resource type StorageVolume. The method returns 0 unless that call or an
	 * OID lookup throws.
	 */
	public int testremoveviosclient(Locale clientLocale, String[] args, String[] fileBuffers, 
			 Writer client_stdout, Writer client_stderr, 
			 Reader client_stdin) throws Exception
    {        
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "testremoveviosclient");
        
        String[] usage = { "l|lpar=", "v|vios=", "d|dev="};
		com.ibm.usmi.kernel.cli.CLIGetOpts parser = 
						new com.ibm.usmi.kernel.cli.CLIGetOpts(usage);					
		
		args = parser.parseCommandLine(args);
		
		String lparOID = "";
		if (parser.argumentGiven("l|lpar"))
		{
			lparOID = parser.argumentValue("l|lpar");
		}
		
        String viosOID = "";
		if (parser.argumentGiven("v|vios"))
		{
			viosOID = parser.argumentValue("v|vios");
		}
		
		String devName = null;
		if (parser.argumentGiven("d|dev"))
		{
			devName = parser.argumentValue("d|dev");
		}
		
		// -l and -v must be decimal OIDs; their empty defaults make parseLong throw
		// NumberFormatException. devName stays null when -d is absent, and that null is passed on.
		IManageableEndpoint lpar = MEUtils.getTargetMEP(Long.parseLong(lparOID));
		IManageableEndpoint vios = MEUtils.getTargetMEP(Long.parseLong(viosOID));
		
		ResourceUtils.removeVIOSClient(false, Services.getRCS(), lpar, vios, devName, "StorageVolume", true);

        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "testremoveviosclient");
        
        return 0;
    }

	/**
	 * Prints processor, memory and network information for the target resolved from -n, one
	 * toString per line.
	 */
	public int testcaptureapi(Locale clientLocale, String[] args, String[] fileBuffers, 
		 Writer client_stdout, Writer client_stderr, Reader client_stdin) throws Exception
	{
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "testcaptureapi");
      
        long oid = 0;               
        String name = "";

        String[] usage = { "n|name=" };
		com.ibm.usmi.kernel.cli.CLIGetOpts parser = 
			new com.ibm.usmi.kernel.cli.CLIGetOpts(usage);

		args =parser.parseCommandLine(args);

		if (parser.argumentGiven("n|name"))
                name = parser.argumentValue("n|name");
        else
        {
                 client_stderr.write("Must specify a system name or OID, using the -n option"+Constants.NEWLINE);
                 return -1;
        }

        if (logger.isLoggable(Level.FINEST)) 
        	logger.logp(Level.FINEST, CLASSNAME, "testcap", "name = " + name);
        
        if (name.toUpperCase().startsWith("0X"))
        {
                try
                {
                        oid = Long.parseLong(name.substring(2), 16);
                }
                catch(Exception e)
                {
                       client_stderr.write("Received error: "+e.getLocalizedMessage()+Constants.NEWLINE);
                       return -1;
                }
        }
        else
        {
            List<IManageableElement> mes = Services.getMEService().getByProperty(new Property("Name", name, 1));
            if (mes.size() == 0)
            {
                client_stderr.write("System was not found"+Constants.NEWLINE);
                return -1;
            }
            if (mes.size() > 1)
            {
                client_stderr.write("More than one system was found"+Constants.NEWLINE);
                return -1;
            }
            if (!(mes.get(0) instanceof IManageableEndpoint))
            {
                client_stderr.write("System is not a ManageableEndpoint"+Constants.NEWLINE);
                return -1;
            }
            oid = MEUtils.getTargetOID((IManageableEndpoint)mes.get(0));
        }
 
        // The three queries use the JVM default locale, not clientLocale.
        Locale loc = Locale.getDefault();
        
       client_stdout.write(ProcessorInfo.getProcessorInfo(oid, loc).toString()+Constants.NEWLINE);
       client_stdout.write(MemoryInfo.getMemoryInfo(oid, loc).toString()+Constants.NEWLINE);
       client_stdout.write(NetworkAdapterInfo.getNetworkInfo(oid, loc).toString()+Constants.NEWLINE);
        
        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "testcaptureapi");
        
        return 0;
	}

	/**
	 * Resolves host, VIOS and LPAR by name and queues one attach task per -a volume and one detach
	 * task per -d volume. It runs them all through invokeAll and logs each result. With -u it then
	 * also asks the storage virtualizer extension to create a virtual disk.
	 */
	public int multisouthbound(Locale clientLocale, String[] args, String[] fileBuffers, 
		 Writer client_stdout, Writer client_stderr, Reader client_stdin) throws Exception
	{
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "multisouthbound");
      
        String[] usage = { "n|num=", "t|timeout=" , "a|attach=", "d|detach=", "u|uid=", "v|vios=", "l|lpar=", "h|host=", "p|pm=" };
		com.ibm.usmi.kernel.cli.CLIGetOpts parser = 
			new com.ibm.usmi.kernel.cli.CLIGetOpts(usage);

		args =parser.parseCommandLine(args);

		// -n is stored in numSimul for later calls but does not set the number of tasks here; that
		// number comes from the volume lists.
		if (parser.argumentGiven("n|num"))
			numSimul = Integer.parseInt(parser.argumentValue("n|num"));

		if (parser.argumentGiven("t|timeout"))
			timeoutMin = Integer.parseInt(parser.argumentValue("t|timeout"));

		String attach = "";
		if (parser.argumentGiven("a|attach"))
			attach = parser.argumentValue("a|attach");
		
		String detach = "";
		if (parser.argumentGiven("d|detach"))
			detach = parser.argumentValue("d|detach");
		
		String lookup = "";
		if (parser.argumentGiven("u|uid"))
			lookup = parser.argumentValue("u|uid");
		
		// These defaults overwrite the instance fields on every call, so -v and -l must be
		// repeated for each call.
		viosName = "pva8121";
		lparName = "sample";
		
		if (parser.argumentGiven("v|vios"))
			viosName = parser.argumentValue("v|vios");

		if (parser.argumentGiven("l|lpar"))
			lparName = parser.argumentValue("l|lpar");

		if (parser.argumentGiven("h|host"))
			cecName = parser.argumentValue("h|host");

		if (parser.argumentGiven("p|pm"))
			hmcName = parser.argumentValue("p|pm");

		// findMEPs must run first: it sets hostMEP, viosMEP and lparMEP, which the volume lookup
		// and the tasks read. It throws if the HMC, host, VIOS or LPAR is not found.
		findMEPs();

		List <ResourceReference> physVols =  ResourceUtils.getPhysicalVolumeRefsForVIOS(rcs, viosMEP);
		
		List <ResourceInstance> attachVols = new ArrayList<ResourceInstance>();
		List <ResourceInstance> detachVols = new ArrayList<ResourceInstance>();
		
		// Splitting an empty option string yields one empty element, which the length checks below
		// skip. Omitting -a or -d therefore queues no tasks of that kind.
		String attachList[] = attach.split("/");
		String detachList[] = detach.split("/");
		
		for (String attachName : attachList)
		{
			if (attachName.length() > 0)
			{
				boolean found = false;
				for (ResourceReference physVol : physVols)
				{
					if (physVol.getResourceName().equalsIgnoreCase(attachName))
					{
						attachVols.add(ResourceUtils.getResource(rcs, physVol));
						found = true;
						break;
					}
				}
				// Names are matched case-insensitively against the VIOS's physical volumes. The
				// first unmatched name aborts the command before any task has been queued.
				if (!found) throw new Exception("Attach Volume not found: " + attachName);
			}
		}
		
		for (String detachName : detachList)
		{
			if (detachName.length() > 0)
			{
				boolean found = false;
				for (ResourceReference physVol : physVols)
				{
					if (physVol.getResourceName().equalsIgnoreCase(detachName))
					{
						detachVols.add(ResourceUtils.getResource(rcs, physVol));
						found = true;
						break;
					}
				}
				if (!found) throw new Exception("Detach Volume not found: " + detachName);
			}
		}
		
		Vector <Callable<String>> tasks = new Vector<Callable<String>>();
		
		// Each volume becomes its own single-element task, so total is also the number of tasks.
		int total = attachVols.size() + detachVols.size();
		int i = 0;
		int j = 0;
		
		// Interleave attach and detach tasks
		while (i+j < total)
		{
			if (i < attachVols.size())
			{
				RunSouthBound task = new RunSouthBound(new ResourceInstance [] {attachVols.get(i)}, SouthboundAction.ATTACH,
						hostMEP, viosMEP, lparMEP);
				tasks.add(task);
				i++;
			}
			
			if (j < detachVols.size())
			{
				RunSouthBound task = new RunSouthBound(new ResourceInstance [] {detachVols.get(j)}, SouthboundAction.DETACH,
						hostMEP, viosMEP, lparMEP);
				tasks.add(task);
				j++;
			}
		}
		
		// invokeAll returns futures in task order once every task has finished or the deadline
		// passes. Unfinished tasks are cancelled, and get() on them throws CancellationException,
		// which ends the loop and the method.
		List<Future<String>> results = tpe.invokeAll(tasks, (long) (timeoutMin*60), TimeUnit.SECONDS);
		for (Future<String> result : results) 
		{  
		  String msg = result.get();
		  logger.warning(msg);
		}

		// With -u, a StorageVolume instance with Size 1024 and the given DeviceID is built, and
		// the VIOS endpoint fills all three roles of the virtualization target.
		if (lookup.length() > 0)
		{
			ResourceInstance volume = new ResourceInstance("hdisksample", "abc", "StorageVolume");
			volume.setProperty(new Property("Size", new Long(1024), 8));
			volume.setProperty(new Property("DeviceID", lookup, 1));
			SVSVirtualizationTarget targetData = new SVSVirtualizationTarget(viosMEP, viosMEP, viosMEP);
			SVSExecutionContext context = new SVSExecutionContext(null, Locale.getDefault());
			
			new PowerStorageVirtualizerExtension().createVirtualDisks(targetData, null, new ResourceInstance []{volume}, null, context);
		}

        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "multisouthbound");
        
        return 0;
	}
	
	/**
	 * Queues numSimul RunCreateVS tasks against the host and VIOS list found by findMEPs, runs
	 * them concurrently through invokeAll and logs each returned message.
	 */
	public int multicreate(Locale clientLocale, String[] args, String[] fileBuffers, 
			 Writer client_stdout) throws java.lang.Exception
	{
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "multicreate");
      
		// Refreshes the static rcs before findMEPs reads it.
		rcs = Services.getRCS();
		
        String[] usage = { "n|num=", "t|timeout=", "v|vios=" ,"h|host=", "p|pm=", "s|sanpool=", "l|lu=", "a|name=", "c|clone="  };
		com.ibm.usmi.kernel.cli.CLIGetOpts parser = 
			new com.ibm.usmi.kernel.cli.CLIGetOpts(usage);

		args =parser.parseCommandLine(args);

		if (parser.argumentGiven("n|num"))
			numSimul = Integer.parseInt(parser.argumentValue("n|num"));

		if (parser.argumentGiven("t|timeout"))
			timeoutMin = Integer.parseInt(parser.argumentValue("t|timeout"));
		
		// -v replaces viosNameList with a one-element array, so findMEPs fills viosMEPList.
		// Without -v the list keeps its earlier value, empty for a new instance.
		if (parser.argumentGiven("v|vios"))
		{
			viosName = parser.argumentValue("v|vios");
			viosNameList=new String[1];
			viosNameList[0]=viosName;
		}
		
		if (parser.argumentGiven("h|host"))
			cecName = parser.argumentValue("h|host");

		if (parser.argumentGiven("p|pm"))
			hmcName = parser.argumentValue("p|pm");
		
		String sanPoolName = "";
		if (parser.argumentGiven("s|sanpool"))
			sanPoolName = parser.argumentValue("s|sanpool");
		
		String luName = "";
		if (parser.argumentGiven("l|lu"))
			luName = parser.argumentValue("l|lu");
		
	    // This local hides the lparName field. findMEPs reads the field, so its LPAR lookup
	    // depends on the field's earlier value, not on -a.
	    String lparName = "regr2Test";
		if (parser.argumentGiven("a|name"))
			lparName = parser.argumentValue("a|name");
		
		boolean clone = false;
		if (parser.argumentGiven("c|clone"))
			clone = Boolean.parseBoolean(parser.argumentValue("c|clone"));
		

		findMEPs();

		client_stdout.write("viosMEPList="+viosMEPList.toString()+Constants.NEWLINE);
		
		Vector <Callable<String>> tasks = new Vector<Callable<String>>();
		
		String newLparName;
		
		// With more than one task, the index is appended to keep the names distinct. For example,
		// -n 3 with the default name gives regr2Test0, regr2Test1 and regr2Test2, while a single
		// task uses the name unchanged.
		for(int i= 0; i < numSimul; i++)
		{
			if(numSimul > 1)
			{
				newLparName = lparName+Integer.toString(i);
			}
			else
			{
				newLparName = lparName;
			}
			
			// All tasks share the same host, VIOS list and stdout writer, and each task passes
			// that writer to CreateVS3Test from its own thread.
			RunCreateVS task = new RunCreateVS(newLparName, hostMEP, viosMEPList, sanPoolName, luName, clone, client_stdout);
			tasks.add(task);
		}

		// Same deadline and cancellation behaviour as in multisouthbound. A task's return string
		// is logged at WARNING rather than written to client_stdout.
		List<Future<String>> results = tpe.invokeAll(tasks, (long) (timeoutMin*60), TimeUnit.SECONDS);
		for (Future<String> result : results) 
		{
		  String msg = result.get();
		  logger.warning(msg);
		}
		
		if(logger.isLoggable(Level.FINER))
	        logger.exiting(CLASSNAME, "multicreate");        
		
        return 0;
	}

	/**
	 * Treats the resolved target as a host and prints every storage container that the storage
	 * virtualizer service returns for each of its VIOS servers.
	 */
	public int testgetstoragecontainers(Locale clientLocale, String[] args, String[] fileBuffers, 
		 Writer client_stdout, Writer client_stderr, Reader client_stdin) throws Exception
	{
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "testgetstoragecontainers");
      
        long oid = 0;               
        String name = "";

        String[] usage = { "n|name=" };
		com.ibm.usmi.kernel.cli.CLIGetOpts parser = 
			new com.ibm.usmi.kernel.cli.CLIGetOpts(usage);

		args =parser.parseCommandLine(args);

		if (parser.argumentGiven("n|name"))
                name = parser.argumentValue("n|name");
        else
        {
                 client_stderr.write("Must specify a system name or OID, using the -n option"+Constants.NEWLINE);
                 return -1;
        }

        if (logger.isLoggable(Level.FINEST)) 
        	logger.logp(Level.FINEST, CLASSNAME, "testcap", "name = " + name);
        
        if (name.toUpperCase().startsWith("0X"))
        {
                try
                {
                        oid = Long.parseLong(name.substring(2), 16);
                }
                catch(Exception e)
                {
                       client_stderr.write("Received error: "+e.getLocalizedMessage()+Constants.NEWLINE);
                       return -1;
                }
        }
        else
        {
            List<IManageableElement> mes = Services.getMEService().getByProperty(new Property("Name", name, 1));
            if (mes.size() == 0)
            {
                client_stderr.write("System was not found"+Constants.NEWLINE);
                return -1;
            }
            if (mes.size() > 1)
            {
                client_stderr.write("More than one system was found"+Constants.NEWLINE);
                return -1;
            }
            if (!(mes.get(0) instanceof IManageableEndpoint))
            {
                client_stderr.write("System is not a ManageableEndpoint"+Constants.NEWLINE);
                return -1;
            }
            oid = MEUtils.getTargetOID((IManageableEndpoint)mes.get(0));
        }

        // Assigns the hostMEP field, so later commands on this instance see this host.
        hostMEP = MEUtils.getTargetMEP(oid);
        
        StorageVirtualizerServices svs = Services.getStgVirtualizerService();
        // If no storage virtualizer service is available, nothing is printed and the method still
        // returns 0.
        if (svs != null)
        {
            if (logger.isLoggable(Level.FINEST)) 
                logger.logp(Level.FINEST, CLASSNAME, "testgetstoragecontainers", "Got svs");
            
            List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
            for (IManageableEndpoint viosMEP : viosMEPs)
            {
                String viosName = MEUtils.getMEName(viosMEP);
                if (logger.isLoggable(Level.FINEST)) 
                    logger.logp(Level.FINEST, CLASSNAME, "testgetstoragecontainers", "VIOS: " + viosName);
                
                // Each VIOS is queried with a freshly built policy and its own resource instance,
                // fetched from the static rcs by GUID and resource type.
                SVSStoragePolicy policy = new SVSStoragePolicy();
                ResourceReference viosRef = new ResourceReference(null, viosMEP.getGUID(), viosMEP.getResourceType());
                ResourceInstance viosInst = ResourceUtils.getResource(rcs, viosRef);
                SVSStorageContainerSemanticsObject semObj = new SVSStorageContainerSemanticsObject(viosInst, policy);
                try
                {
                    List<ResourceInstance> stgPools = svs.getStorageContainersByHosts(semObj,
                            new SVSExecutionContext(null, LogUtils.getLocale()));
                    for (ResourceInstance stgPool : stgPools)
                    {
                        client_stdout.write(stgPool.toString()+Constants.NEWLINE);
                    }
                }
                catch (SVSException e)
                {
                    // The SVSException is logged, then rethrown as a VSMException built by
                    // LogUtils.pMsgE with its localized message. The remaining VIOS servers are
                    // not queried.
                    logger.throwing(CLASSNAME, "testgetstoragecontainers", e);
                    throw new VSMException(LogUtils.pMsgE("146", new String[] {e.getLocalizedMessage()},
                            e.getLocalizedMessage(), CLASSNAME, "testgetstoragecontainers"));
                }
            }
        }
        
        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "testgetstoragecontainers");
        
        return 0;
	}

	/**
	 * Creates one virtual multi-disk in the pool given by -g, shared by every VIOS of the resolved
	 * host. It then checks that each VIOS sees exactly one physical volume for the resulting disk
	 * group.
	 */
	public int testcreatevmd(Locale clientLocale, String[] args, String[] fileBuffers, 
		 Writer client_stdout, Writer client_stderr, Reader client_stdin) throws Exception
	{
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "testcreatevmd");
      
        long oid = 0;               
        String name = "";

        String[] usage = { "n|name=", "g|guid=" };
		com.ibm.usmi.kernel.cli.CLIGetOpts parser = 
			new com.ibm.usmi.kernel.cli.CLIGetOpts(usage);

		args =parser.parseCommandLine(args);

		if (parser.argumentGiven("n|name"))
                name = parser.argumentValue("n|name");
        else
        {
                 client_stderr.write("Must specify a system name or OID, using the -n option"+Constants.NEWLINE);
                 return -1;
        }

        if (logger.isLoggable(Level.FINEST)) 
        	logger.logp(Level.FINEST, CLASSNAME, "testcreatevmd", "name = " + name);
        
        if (name.toUpperCase().startsWith("0X"))
        {
                try
                {
                        oid = Long.parseLong(name.substring(2), 16);
                }
                catch(Exception e)
                {
                       client_stderr.write("Received error: "+e.getLocalizedMessage()+Constants.NEWLINE);
                       return -1;
                }
        }
        else
        {
            List<IManageableElement> mes = Services.getMEService().getByProperty(new Property("Name", name, 1));
            if (mes.size() == 0)
            {
                client_stderr.write("System was not found"+Constants.NEWLINE);
                return -1;
            }
            if (mes.size() > 1)
            {
                client_stderr.write("More than one system was found"+Constants.NEWLINE);
                return -1;
            }
            if (!(mes.get(0) instanceof IManageableEndpoint))
            {
                client_stderr.write("System is not a ManageableEndpoint"+Constants.NEWLINE);
                return -1;
            }
            oid = MEUtils.getTargetOID((IManageableEndpoint)mes.get(0));
        }

        StorageVirtualizerServices svs = Services.getStgVirtualizerService();
        rcs = Services.getRCS();
        hostMEP = MEUtils.getTargetMEP(oid);
        List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
        
        // Without -g, poolGUID stays null and is still used in the pool reference below.
        String poolGUID = null;
        if (parser.argumentGiven("g|guid"))
            poolGUID = parser.argumentValue("g|guid");
        
        if (svs != null)
        {
            if (logger.isLoggable(Level.FINEST)) 
                logger.logp(Level.FINEST, CLASSNAME, "testgetstoragecontainers", "Got svs");
            
            // One semantic object is built per VIOS, in the order getVIOSServers returns them.
            List<SVSCreateVMDSemanticObject> semObjects = new ArrayList<SVSCreateVMDSemanticObject>(viosMEPs.size());
            for (IManageableEndpoint viosMEP : viosMEPs)
            {
                ResourceReference viosRef = new ResourceReference(null, viosMEP.getGUID(), viosMEP.getResourceType());
                ResourceInstance viosRsc = ResourceUtils.getResource(rcs, viosRef);
                semObjects.add(new SVSCreateVMDSemanticObject(viosRsc));
            }
            
            ResourceInstance poolInst = ResourceUtils.getResource(rcs,
                    new ResourceReference(null, poolGUID, "StoragePool"));
            String vg = poolInst.getResourceName();
            int size = 1024;
            
            SVSStoragePolicy stgPolicy = new SVSStoragePolicy();
            // The policy holds a single AFFINITY criterion on the pool instance. The request asks
            // for size 1024 with that policy.
            SVSStoragePolicyCriteria crit = new SVSStoragePolicyCriteria(
                    SVSStoragePolicyCriteria.PolicyCriteriaType.AFFINITY, poolInst, false, 1);
            stgPolicy.setPolicyCriteria(crit);
            SVSVirtualMultidiskReq mDiskReq = new SVSVirtualMultidiskReq(size, null, stgPolicy);
            
            if (logger.isLoggable(Level.FINEST)) 
                logger.logp(Level.FINEST, CLASSNAME, "testcreatevmd",
                        "Calling SVS to create volume on pool " + vg + " for VIOS's " + viosMEPs);
            
            try
            {
                Future<ResourceInstance> createDiskTask = svs.createVirtualMultiDisk(
                        semObjects.toArray(new SVSCreateVMDSemanticObject[0]),
                        new SVSVirtualMultidiskReq[] {mDiskReq},
                        new SVSExecutionContext(null, LogUtils.getLocale()));
                // Waits up to 3600 seconds, the 60 minutes quoted in the timeout message below,
                // for the asynchronous creation to finish.
                ResourceInstance diskGroup = createDiskTask.get(3600L, TimeUnit.SECONDS);
                if (diskGroup == null)
                {
                    throw new VSMException(LogUtils.pMsgE("016", null, "DiskGroup returned by SVS is null",
                            CLASSNAME, "testcreatevmd"));
                }
                if (logger.isLoggable(Level.FINEST)) 
                    logger.logp(Level.FINEST, CLASSNAME, "testcreatevmd",
                            "SVS returned storage volume disk group: " + diskGroup.toString());
                
                // Each VIOS must map to exactly one physical volume for the disk group. Zero or
                // several matches throw a VSMException, and the remaining VIOS servers are not
                // checked.
                for (IManageableEndpoint viosMEP : viosMEPs)
                {
                    ArrayList<ResourceReference> pvs = StorageResourceUtils.getPhysicalVolumesForSANDiskGroup(rcs,
                            diskGroup.getResourceReference(),
                            new ResourceReference(null, viosMEP.getGUID(), viosMEP.getResourceType()));
                    if (pvs.size() != 1)
                    {
                        throw new VSMException(LogUtils.pMsgE("016", null,
                                "Unable to find the PhysicalVolume for the DiskGroup", CLASSNAME, "testcreatevmd"));
                    }
                    if (logger.isLoggable(Level.FINEST)) 
                        logger.logp(Level.FINEST, CLASSNAME, "testcreatevmd",
                                "Physical volume on VIOS " + viosMEP + " for storage volume disk group: " + pvs.get(0));
                }
            }
            catch (TimeoutException te)
            {
                String dft = "Operation did not complete in 60 minutes.";
                String[] subs = {"60"};
                throw new VSMException(LogUtils.pMsgE("145", subs, dft, CLASSNAME, "testcreatevmd"));
            }
            catch (SVSException se)
            {
                logger.throwing(CLASSNAME, "testcreatevmd", se);
                throw new VSMException(se.getLocalizedMessage());
            }
            catch (InterruptedException ie)
            {
                logger.throwing(CLASSNAME, "testcreatevmd", ie);
                throw new VSMException(ie.getLocalizedMessage());
            }
            catch (ExecutionException ee)
            {
                logger.throwing(CLASSNAME, "testcreatevmd", ee);
                throw new VSMException(ee.getCause().getLocalizedMessage());
            }
        }
        
        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "testcreatevmd");
        
        return 0;
	}
	
	/**
	 * Looks up the HMC, its controlled host and, when their names are non-empty, the VIOS, the
	 * VIOS list entries and the LPAR, storing the matches in the endpoint fields. Each missing
	 * item is logged and thrown as an Exception.
	 */
	private void findMEPs() throws java.lang.Exception
	{
        logger.warning("Host/LPAR/VIOS = " + cecName + "/"
                + lparName + "/" + viosName);
        
        
        ResourceReference[] HMCs = rcs
                .getResourceReferences("HardwareManagementConsole");
        // Only the first HMC whose name matches hmcName is processed; the break at the end of its
        // block stops the search.
        for (ResourceReference HMC : HMCs) {
            if (HMC.getResourceName().equalsIgnoreCase(hmcName)) {
                long hmcOID = RscUtils.getTargetOID(rcs
                        .getResource(HMC));
                hmcMEP = MEUtils.getTargetMEP(hmcOID);
                List<String> relType = new ArrayList<String>();
                relType.add("controls");
                List<String> resType = new ArrayList<String>();
                resType.add("Server");
                List<IManageableComponent> hosts = hmcMEP
                        .getRelatedComponents(relType,
                                resType);
                for (IManageableComponent host : hosts) {
                    if (host instanceof IManageableEndpoint
                            && MEUtils.getMEName(
                                    (IManageableEndpoint) host)
                                    .equalsIgnoreCase(cecName)) {
                        hostMEP = (IManageableEndpoint) host;
                        break;
                    }
                }
                // The null checks read instance fields that nothing here resets, so a value left
                // by an earlier call on this instance also passes them.
                if (hostMEP == null) 
                {
                	logger.warning("Host MEP not found");
                    throw new Exception("Host MEP not found");
                }

                // An empty viosName skips this lookup. The loop variable hides the viosName field
                // inside the loop only.
                if(viosName.length() > 0)
                {
                    List<IManageableEndpoint> viosMEPs = MEUtils
                            .getVIOSServers(hostMEP);
                    for (IManageableEndpoint viosMep : viosMEPs) {
                        if (MEUtils.getMEName(viosMep)
                                .equalsIgnoreCase(viosName)) {
                            viosMEP = viosMep;
                            break;
                        }
                    }
                    if (viosMEP == null) 
                    {
                    	logger.warning("VIOS MEP not found");
                        throw new Exception("VIOS MEP not found");
                    }
                }
                
                
                // The inner break exits only the loop over names. Each VIOS is therefore added at
                // most once per call, in the order getVIOSServers returns them, not in the order
                // of viosNameList.
                if(viosNameList.length > 0)
                {
                    List<IManageableEndpoint> viosMEPs = MEUtils
                            .getVIOSServers(hostMEP);
                    for (IManageableEndpoint viosMep : viosMEPs) {
                    	for(String viosName : viosNameList)
                    	if (MEUtils.getMEName(viosMep)
                                .equalsIgnoreCase(viosName)) {
                            viosMEPList.add(viosMep);
                            break;
                        }
                    }
                    if (viosMEPList.size() == 0) 
                    {
                    	logger.warning("VIOS MEP List is empty");
                        throw new Exception("VIOS MEP list not found");
                    }
                }                

                // There is no break here, so if several LPARs match the name, the last one in the
                // list is kept.
                if (lparName.length() > 0) {
                    List<IManageableComponent> lpars = Host
                            .getLpars(hostMEP);
                    for (IManageableComponent lpar : lpars) {

                        if (lpar instanceof IManageableEndpoint
                                && MEUtils.getMEName(
                                        (IManageableEndpoint) lpar)
                                        .equalsIgnoreCase(lparName)) 
                        {
                            lparMEP = (IManageableEndpoint) lpar;
                        }
                    }
                    if (lparMEP == null) 
                    {
                    	logger.warning("LPAR MEP not found");
                        throw new Exception("LPAR MEP not found");
                    }
                }
                break;
            }
        }

        // This check is reached only when no HMC name matched. A match either sets hmcMEP or
        // throws inside the loop.
        if (hmcMEP == null) 
        {
        	logger.warning("HMC MEP not found");
            throw new Exception("HMC was not found");
        }
	}
	
	/**
	 * Callable that creates one LPAR with fixed processor and memory values through CreateVS3Test.
	 * The result is reported through its returned string and through the error flag and new OID.
	 */
	public class RunCreateVS implements Callable <String>
	{
		private String lparName;
		private IManageableEndpoint hostMEP;
		private List<IManageableEndpoint> viosMEPList;
		private String sanPoolName;
		private String luName;
		private boolean clone;
		private long newOID;
		private boolean error = false;
		private String errorMsg = "";
		private Writer client_stdout;
		
		public RunCreateVS(String lparName, IManageableEndpoint hostMEP, List <IManageableEndpoint> viosMEPList, String sanPoolName, String luName, boolean clone, Writer client_stdout)
		{
			this.lparName = lparName;
			this.hostMEP = hostMEP;
			this.viosMEPList = viosMEPList;
			this.sanPoolName = sanPoolName;
			this.luName = luName;
			this.clone = clone;	
			this.client_stdout = client_stdout;
		}
		
		public long getNewOID() { return newOID; }
		public boolean success() { return !error; }
		public String getErrorMsg() { return errorMsg; }
		
		@Override
	    public String call()
	    {
	    	try
	    	{	
	    		// Without a SAN pool and LU, the LPAR is created on rootvg with the storage flag
	    		// false. If either one is given, both are passed with the flag true.
	    		if(sanPoolName.length() == 0 && luName.length() == 0)
	    		{
	    			newOID = new CreateVS3Test(hostMEP, viosMEPList,client_stdout).createVS(lparName, 2, 1L, 2L, 3L, (float)0.1, (float)0.2, (float)0.3, "uncap", 128, (long)1024, (long)2048, (long)3072, false, 1L, "rootvg","",	clone);
	    		}
	    		else
	    		{
	    			newOID = new CreateVS3Test(hostMEP, viosMEPList, client_stdout).createVS(lparName, 2, 1L, 2L, 3L, (float)0.1, (float)0.2, (float)0.3, "uncap", 128, (long)1024, (long)2048, (long)3072, true, 1L, sanPoolName, luName, clone);
	    		}       	    	
	    	}
	    	catch(VSMException e)
	    	{
	    		// Only VSMException becomes an ERROR string. Any other exception escapes call and
	    		// surfaces from Future.get as an ExecutionException.
	    		error = true;
	    		return "ERROR for LPAR " + lparName + ". " + e.getLocalizedMessage();
	    	}
	    	
	    	return "SUCCESS for LPAR " + lparName + ". Created LPAR OID " + newOID ;
	    }
	}
	
	/**
	 * Callable that attaches or detaches storage volumes between the LPAR and the VIOS, logs the
	 * resulting resources and reports SUCCESS or ERROR with the LPAR name.
	 */
	public class RunSouthBound implements Callable <String>
	{		
		private ResourceInstance[] stgVols;
		private IManageableEndpoint hostMEP;
		private IManageableEndpoint viosMEP;
		private IManageableEndpoint lparMEP;
		private SouthboundAction action;
		
		public RunSouthBound(ResourceInstance[] stgVols, SouthboundAction action, IManageableEndpoint hostMEP, IManageableEndpoint viosMEP, 
				IManageableEndpoint lparMEP)
		{
			this.lparMEP = lparMEP;
			this.hostMEP = hostMEP;
			this.viosMEP = viosMEP;
			this.stgVols = stgVols;
			this.action = action;
		}
		
		@Override
	    public String call()
	    {
	    	try
	    	{
		    	SVSExecutionContext ctx=new SVSExecutionContext(null,Locale.getDefault());
		    	switch(action)
		    	{
		    		// DETACH handles only stgVols[0]. multisouthbound builds each task with
		    		// exactly one volume.
		    		case DETACH:
		    		{
		    			ResourceInstance r = StorageUtils.updateVIOSForClientDetach(lparMEP, viosMEP, stgVols[0], true, ctx);
		    			logger.warning(r.toString());
		    			break;
		    		}
		    		// ATTACH and RMPHYSVOL both arrive here, and every volume in the array is
		    		// passed to the attach call.
		    		default:
		    		{
		    			ResourceInstance[] resultStgVols = 
		    					StorageUtils.updateVIOSForClientAttach(lparMEP, viosMEP, stgVols, true, false, null, ctx);
		    			for (ResourceInstance vol : resultStgVols)
		    				logger.warning(vol.toString());
		    		}
		    	}
	    	}
	    	catch(VSMException e)
	    	{	
	    		// As in RunCreateVS, only VSMException is turned into an ERROR string. Other
	    		// exceptions reach the caller through Future.get.
	    		return "ERROR for LPAR " + MEUtils.getMEName(lparMEP) + ". " + e.getLocalizedMessage();
	    	}
	    	
	    	return "SUCCESS for LPAR " + MEUtils.getMEName(lparMEP);
	    }
	}

	/**
	 * No per-run data is collected, so the summary is always empty.
	 */
	@Override
	public String getSummary()
	{
		return "";
	}

	/**
	 * Prints nothing for any report data it is given.
	 */
	@Override
	protected void printReport(VsmCLI.VsmCLI_data m)
	{
	}
}
