/*
 * Maps test command names onto public methods that each run one helper object against a
 * VsmCLI_data record obtained from init_cmd. Every command method takes the same locale, argument
 * array, file buffers, writers and reader, builds the record first, and passes it to a new helper
 * together with args and fileBuffers; multicreate is the exception and gives its helper locale and
 * out instead. The helper's outcome comes back in m.m_rv, which the method returns as its exit
 * value. Most methods then call end_cmd with the same label given to init_cmd. Failures surface in
 * one of three ways: an uncaught exception through the throws clause, a localized message on err,
 * or an "Exception: " text on m.m_stdout. The last two also set m.m_rv to -1.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Locale;

/**
 * Extends VsmCLI so that each command can use init_cmd, end_cmd and VsmCLI_data. It declares no
 * fields, so each call keeps all of its state in its own local record and helper instance, and
 * separate calls share nothing held by this object.
 */
public class PowerTestCLI extends VsmCLI
{
    /**
     * Returns the same constant notice text on every call, with two newline characters at each end
     * so it stands apart from surrounding output when printed.
     */
    public static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\n" +
               "Package: com.ibm.library.graphics\n" +
               "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication or\n" +
               "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

    /**
     * printReport - the test commands print no report.
     * @param m VsmCLI_data passed from the calling routine.
     */
    @Override
    protected void printReport(VsmCLI.VsmCLI_data m)
        throws VSMException{
    }

    /**
     * Computes nothing and returns an empty string on every call.
     */
    public String getSummary()
    {
        return "";
    }

    /**
     * Passes m to the verifyrmc helper with no try block. Any exception it throws leaves this
     * method before end_cmd runs and reaches the caller through the throws clause. On a normal
     * return, the value the helper stored in m.m_rv becomes the exit value.
     */
    public int verifyrmc(Locale locale, String[] args, String[] fileBuffers, Writer out,
                                                Writer err, Reader stdin)
    throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
    {
        String METHODNAME = "verifyrmc";
        VsmCLI_data m = init_cmd(locale, out, err, "verifyrmc");
        
        // A fresh helper is built on every call, so no helper state carries over between
        // invocations of the command.
        PowerTestCLIverifyrmc PCLI_verifyrmc = new PowerTestCLIverifyrmc();
        PCLI_verifyrmc.verifyrmc(m, args, fileBuffers);
        // end_cmd is reached only on the normal path, because an exception from the helper has
        // already left the method.
        end_cmd(m, "verifyrmc");
        // This method never writes m.m_rv itself, so the result is whatever the record holds after
        // the helper and end_cmd have run.
        return m.m_rv;
    }

    /**
     * Same flow as verifyrmc: init_cmd, a new helper, end_cmd, then m.m_rv. Helper exceptions
     * propagate to the caller without end_cmd.
     */
    public int verifyhdisk(Locale locale, String[] args, String[] fileBuffers, Writer out,
            Writer err, Reader stdin)
	throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
	{
       String METHODNAME = "verifyhdisk";
       VsmCLI_data m = init_cmd(locale, out, err, "verifyhdisk");
       PowerTestCLIverifyhdisk PCLI_verifyhdisk = new PowerTestCLIverifyhdisk();
       PCLI_verifyhdisk.verifyhdisk(m, args, fileBuffers);
       end_cmd(m, "verifyhdisk");
       return m.m_rv;
	}

   /**
    * Same uncaught flow as verifyrmc. Here the helper class is PowerTestCLIlsmemdev and its method
    * is verifylsmemdev.
    */
   public int verifylsmemdev(Locale locale, String[] args, String[] fileBuffers, Writer out,
	      Writer err, Reader stdin)
	throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
	{
      String METHODNAME = "verifylsmemdev";
      VsmCLI_data m = init_cmd(locale, out, err, "verifylsmemdev");
      PowerTestCLIlsmemdev PCLI_lsmemdev = new PowerTestCLIlsmemdev();
      PCLI_lsmemdev.verifylsmemdev(m, args, fileBuffers);
      end_cmd(m, "verifylsmemdev");
      return m.m_rv;
	}

   /**
    * Same uncaught flow as verifyrmc, run through the lsrsdevsize helper. Any exception skips
    * end_cmd.
    */
   public int verifylsrsdevsize(Locale locale, String[] args, String[] fileBuffers, Writer out,
	      Writer err, Reader stdin)
	throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
	{
      String METHODNAME = "verifylsrsdevsize";
      VsmCLI_data m = init_cmd(locale, out, err, "verifylsrsdevsize");
      PowerTestCLIlsrsdevsize PCLI_lsrsdevsize = new PowerTestCLIlsrsdevsize();
      PCLI_lsrsdevsize.verifylsrsdevsize(m, args, fileBuffers);
      end_cmd(m, "verifylsrsdevsize");
      return m.m_rv;
	}

   /**
    * Same uncaught flow as verifyrmc, run through the rrlpar helper. m.m_rv is returned only after
    * end_cmd completes.
    */
   public int verifyrrlpar(Locale locale, String[] args, String[] fileBuffers, Writer out,
	      Writer err, Reader stdin)
	throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
	{
      String METHODNAME = "verifyrrlpar";
      VsmCLI_data m = init_cmd(locale, out, err, "verifyrrlpar");
      PowerTestCLIrrlpar PCLI_rrlpar = new PowerTestCLIrrlpar();
      PCLI_rrlpar.verifyrrlpar(m, args, fileBuffers);
      end_cmd(m, "verifyrrlpar");
      return m.m_rv;
	}
   
   /**
    * Runs the remote restart creation helper with no exception handling. end_cmd follows only when
    * the helper returns normally.
    */
   public int createremoterestartvs(Locale locale, String[] args, String[] fileBuffers, Writer out,
      Writer err, Reader stdin)
	throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
	{
		String METHODNAME = "createremoterestartvs";
		VsmCLI_data m = init_cmd(locale, out, err, "createremoterestartvs");
		PowerTestCLICreateRemoteRestartVS PCLI_mksyscfg = new PowerTestCLICreateRemoteRestartVS();
		
		// execute command - passes back rc in m.m_rv
		PCLI_mksyscfg.createremoterestartvs(m, args, fileBuffers);
		end_cmd(m, "createremoterestartvs");
		
		return m.m_rv;
	}
   
   /**
    * Catches any Exception from the helper's maxVirtualAdapters, both checked ones such as
    * IOException and runtime ones such as NumberFormatException. end_cmd therefore still runs, and
    * the method returns -1 instead of throwing. Errors are not caught and still propagate.
    */
   public int getnpivinformation(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
       throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
       {
           String METHODNAME = "getnpivinformation";
           VsmCLI_data m = init_cmd(locale, out, err, "getnpivinformation");
           PowerTestCLIgetnpivinformation PCLI = new PowerTestCLIgetnpivinformation();
           
           try
           {
               // execute command
               PCLI.maxVirtualAdapters(m, args, fileBuffers);
           }
           catch(Exception e)
           {
               // When the exception has no message, getLocalizedMessage gives null and the line
               // reads null followed by Constants.NEWLINE. If err.write fails, that IOException
               // escapes the method before end_cmd.
               err.write(e.getLocalizedMessage() + Constants.NEWLINE);
               // Overwrites any value the helper had already stored, so a thrown exception always
               // ends the command with -1.
               m.m_rv = -1;
           }
           end_cmd(m, "getnpivinformation");

           return m.m_rv;
       }
   
   /**
    * Same err-based handling as getnpivinformation. A helper exception becomes one line on err and
    * an exit value of -1, and end_cmd runs on both paths.
    */
   public int getrmcstate(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
       throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
       {
           String METHODNAME = "getrmcstate";
           VsmCLI_data m = init_cmd(locale, out, err, "getrmcstate");
           PowerTestCLIgetrmcstate PCLI = new PowerTestCLIgetrmcstate();
           
           try
           {
               // execute command
               PCLI.getrmcstate(m, args, fileBuffers);
           }
           catch(Exception e)
           {
               err.write(e.getLocalizedMessage() + Constants.NEWLINE);
               m.m_rv = -1;
           }
           end_cmd(m, "getrmcstate");

           return m.m_rv;
       }
   
   /**
    * Same err-based handling as getnpivinformation, applied to the helper's getHostState.
    */
   public int gethoststate(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
       throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
       {
           String METHODNAME = "gethoststate";
           VsmCLI_data m = init_cmd(locale, out, err, "gethoststate");
           PowerTestCLIgethoststate PCLI = new PowerTestCLIgethoststate();
           
           try
           {
               // execute command
               PCLI.getHostState(m, args, fileBuffers);
           }
           catch(Exception e)
           {
               err.write(e.getLocalizedMessage() + Constants.NEWLINE);
               m.m_rv = -1;
           }
           end_cmd(m, "gethoststate");

           return m.m_rv;
       }
   
   /**
    * Neither catches helper exceptions nor calls end_cmd. The method returns m.m_rv as soon as
    * RemoteRestartDestroy returns, and any exception goes straight to the caller.
    */
   public int rrdestroy(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
       throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
       {
           String METHODNAME = "rrdestroy";
           VsmCLI_data m = init_cmd(locale, out, err, "rrdestroy");
           PowerTestCLIRemoteRestartDestroy PCLI = new PowerTestCLIRemoteRestartDestroy();
           
           // execute command - passes back rc in m.m_rv
           PCLI.RemoteRestartDestroy(m, args, fileBuffers);
           
           // return either zero to indicate success or non-zero to indicate failure
           return m.m_rv;
       }
   
   /**
    * Same shape as rrdestroy: the label given to init_cmd is getAllLuns, and the method returns
    * directly after GetAllLuns with no end_cmd call and no exception handling.
    */
   public int getallluns(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
       throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
       {
           String METHODNAME = "getAllLuns";
           VsmCLI_data m = init_cmd(locale, out, err, "getAllLuns");
           PowerTestCLIGetAllLuns PCLI = new PowerTestCLIGetAllLuns();
           
           // execute command - passes back rc in m.m_rv
           PCLI.GetAllLuns(m, args, fileBuffers);
           
           // return either zero to indicate success or non-zero to indicate failure
           return m.m_rv;
       }
   
   /**
    * Same shape as rrdestroy. RemoteRestartEvent's outcome in m.m_rv is returned immediately, and
    * its exceptions are not intercepted.
    */
   public int rrevent(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
       throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
       {
           String METHODNAME = "rrevent";
           VsmCLI_data m = init_cmd(locale, out, err, "rrevent");
           PowerTestCLIRemoteRestartEvent PCLI = new PowerTestCLIRemoteRestartEvent();
           
           // execute command - passes back rc in m.m_rv
           PCLI.RemoteRestartEvent(m, args, fileBuffers);
           
           // return either zero to indicate success or non-zero to indicate failure
           return m.m_rv;
       }
   
   /**
    * Same shape as rrdestroy, run through RemoteRestartRestart. Nothing here adjusts m.m_rv.
    */
   public int rrrestart(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
       throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
       {
           String METHODNAME = "rrrestart";
           VsmCLI_data m = init_cmd(locale, out, err, "rrrestart");
           PowerTestCLIRemoteRestartRestart PCLI = new PowerTestCLIRemoteRestartRestart();
           
           // execute command - passes back rc in m.m_rv
           PCLI.RemoteRestartRestart(m, args, fileBuffers);
           
           // return either zero to indicate success or non-zero to indicate failure
           return m.m_rv;
       }
   
   /**
    * Same shape as rrdestroy. The label is attachdisktovios, the helper method is
    * attachdisktovios, and the method returns as soon as it finishes.
    */
   public int attachDiskToVios(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
       throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
       {
           String METHODNAME = "attachdisktovios";
           VsmCLI_data m = init_cmd(locale, out, err, "attachdisktovios");
           PowerTestCLIattachDiskToVios PCLI = new PowerTestCLIattachDiskToVios();
           
           // execute command - passes back rc in m.m_rv
           PCLI.attachdisktovios(m, args, fileBuffers);

           // return either zero to indicate success or non-zero to indicate failure
           return m.m_rv;
       }
   
   /**
    * Same uncaught flow as verifyrmc. end_cmd runs only if checkRmcConnection returns normally.
    */
   public int checkRmcConnection(Locale locale, String[] args, String[] fileBuffers, Writer out,
                                                Writer err, Reader stdin)
   throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
   {
       String METHODNAME = "checkRmcConnection";
       VsmCLI_data m = init_cmd(locale, out, err, "checkRmcConnection");
       
       PowerTestCLICheckRMCConnection PCLI_checkRmcConnection = new PowerTestCLICheckRMCConnection();
       PCLI_checkRmcConnection.checkRmcConnection(m, args, fileBuffers);
       end_cmd(m, "checkRmcConnection");
       return m.m_rv;
   }
   
   /**
    * Same uncaught flow as verifyrmc, run through the reserved storage device listing helper's
    * getrsdevices.
    */
   public int getrsdevices(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
       throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
       {
           String METHODNAME = "getrsdevices";
           VsmCLI_data m = init_cmd(locale, out, err, "getrsdevices");
           PowerTestCLIGetReservedStorageDevices PCLI_getReservedStorageDevices = new PowerTestCLIGetReservedStorageDevices();
           PCLI_getReservedStorageDevices.getrsdevices(m, args, fileBuffers);
           end_cmd(m, "getrsdevices");
           return m.m_rv;
       }
   
   /**
    * Same uncaught flow as verifyrmc, run through the helper's moversdevice. Exceptions skip
    * end_cmd.
    */
   public int moversdevice(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
       throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
       {
           String METHODNAME = "moversdevice";
           VsmCLI_data m = init_cmd(locale, out, err, "moversdevice");
           PowerTestCLIMoveReservedStorageDevice PCLI_moveReservedStorageDevice = new PowerTestCLIMoveReservedStorageDevice();
           PCLI_moveReservedStorageDevice.moversdevice(m, args, fileBuffers);
           end_cmd(m, "moversdevice");
           return m.m_rv;
       }
   
   /**
    * Same uncaught flow as verifyrmc. The helper method is verifyRSPoolExists, and its m.m_rv is
    * returned after end_cmd.
    */
   public int verifyrspoolexists(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
       throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
       {
           String METHODNAME = "verifyrspoolexists";
           VsmCLI_data m = init_cmd(locale, out, err, "verifyrspoolexists");
           PowerTestCLIVerifyRSPoolExists PCLI_verifyPoolExists = new PowerTestCLIVerifyRSPoolExists();
           PCLI_verifyPoolExists.verifyRSPoolExists(m, args, fileBuffers);
           end_cmd(m, "verifyrspoolexists");
           return m.m_rv;
       }
   
   /**
    * Same uncaught flow as verifyrmc, run through the checkuid helper.
    */
   public int checkuid(Locale locale, String[] args, String[] fileBuffers, Writer out,
                                                Writer err, Reader stdin)
   throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
   {
       String METHODNAME = "checkuid";
       VsmCLI_data m = init_cmd(locale, out, err, "checkuid");
       
       PowerTestCLIcheckuid PCLI_checkuid = new PowerTestCLIcheckuid();
       PCLI_checkuid.checkuid(m, args, fileBuffers);
       end_cmd(m, "checkuid");
       return m.m_rv;
   }
   
   public int multicreate(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
       throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
       {
           String METHODNAME = "multicreate";
           VsmCLI_data m = init_cmd(locale, out, err, "multicreate");
           // The helper is built fresh for each call, like the others, but only locale, args,
           // fileBuffers and out are handed to it.
           PowerTestCLImulti3Test PCLI_multicreate = new PowerTestCLImulti3Test();
           
           try {
               // This helper receives locale and out directly and never sees m. The helper itself
               // therefore cannot set the return code for this command.
               PCLI_multicreate.multicreate(locale, args, fileBuffers, out);
           } catch (Exception e) {
               // The exception is written to m.m_stdout as "Exception: " followed by its toString,
               // with no newline. The return code becomes -1.
               m.m_stdout.write("Exception: " + e);
               // On success, nothing in this method writes m.m_rv, so the returned value is
               // whatever the record holds after init_cmd and end_cmd.
               m.m_rv = -1;
           }
           // Reached on both success and failure, because the catch absorbs every Exception from
           // the helper.
           end_cmd(m, "multicreate");
           return m.m_rv;
       }
   
   public int getLogicalNetworks(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
       throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
       {
           String METHODNAME = "getLogicalNetworks";
           VsmCLI_data m = init_cmd(locale, out, err, "getLogicalNetworks");
           // PowerTestCLINVM backs twelve commands in this class, and each of them creates its own
           // instance per call.
           PowerTestCLINVM PCLI_nvm = new PowerTestCLINVM();
           
           try {
               // Exceptions from the network helper are reported on m.m_stdout rather than err, as
               // "Exception: " plus the exception's toString. m.m_rv becomes -1, and end_cmd still
               // runs. The other PowerTestCLINVM commands below use this same reporting.
               PCLI_nvm.getLogicalNetworks(m, args, fileBuffers);
           } catch (Exception e) {
               // This text uses the exception's toString, so it carries the class name as well as
               // the message; a NumberFormatException, for example, appears with its full class
               // name before a colon and its message.
               m.m_stdout.write("Exception: " + e);
               m.m_rv = -1;
           }
           end_cmd(m, "getLogicalNetworks");
           return m.m_rv;
       }
   
   public int getLogicalNetworksForVS(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
       throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
       {
           String METHODNAME = "getLogicalNetworks";
           VsmCLI_data m = init_cmd(locale, out, err, "getLogicalNetworks");
           PowerTestCLINVM PCLI_nvm = new PowerTestCLINVM();
           
           try {
               // This uses the same exception reporting as getLogicalNetworks, and the return code
               // becomes -1 if the helper throws.
               PCLI_nvm.getLogicalNetworksForVS(m, args, fileBuffers);
           } catch (Exception e) {
               m.m_stdout.write("Exception: " + e);
               m.m_rv = -1;
           }
           end_cmd(m, "getLogicalNetworks");
           return m.m_rv;
       }
   
   public int getLogicalNetwork(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
       throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
       {
           String METHODNAME = "getLogicalNetwork";
           VsmCLI_data m = init_cmd(locale, out, err, "getLogicalNetwork");
           PowerTestCLINVM PCLI_nvm = new PowerTestCLINVM();
           
           try {
               // This uses the same exception reporting as getLogicalNetworks, and the return code
               // becomes -1 if the helper throws.
               PCLI_nvm.getLogicalNetwork(m, args, fileBuffers);
           } catch (Exception e) {
               m.m_stdout.write("Exception: " + e);
               m.m_rv = -1;
           }
           end_cmd(m, "getLogicalNetwork");
           return m.m_rv;
       }
   
   public int getLogicalNetworkName(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
       throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
       {
           String METHODNAME = "getLogicalNetwork";
           VsmCLI_data m = init_cmd(locale, out, err, "getLogicalNetwork");
           PowerTestCLINVM PCLI_nvm = new PowerTestCLINVM();
           
           try {
               // Same m_stdout reporting as getLogicalNetworks. On any Exception the text goes to
               // m.m_stdout and m.m_rv becomes -1 before end_cmd runs.
               PCLI_nvm.getLogicalNetworkName(m, args, fileBuffers);
           } catch (Exception e) {
               m.m_stdout.write("Exception: " + e);
               m.m_rv = -1;
           }
           end_cmd(m, "getLogicalNetwork");
           return m.m_rv;
       }

   
   /**
    * Uses the err-based handling of getnpivinformation: the localized message plus
    * Constants.NEWLINE goes to err, and the exit value becomes -1.
    */
   public int virtualoptical(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
       throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
       {
           String METHODNAME = "virtualoptical";
           VsmCLI_data m = init_cmd(locale, out, err, "virtualoptical");
           PowerTestCLIvirtualoptical PCLI = new PowerTestCLIvirtualoptical();
           
           try {
               // execute command
               PCLI.virtualoptical(m, args, fileBuffers);
           }
           catch(Exception e) {
               err.write(e.getLocalizedMessage() + Constants.NEWLINE);
               m.m_rv = -1;
           }
           end_cmd(m, "virtualoptical");
           return m.m_rv;
       }
   
   public int powerop(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
	   throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
       {
           String METHODNAME = "powerop";
           VsmCLI_data m = init_cmd(locale, out, err, "powerop");
           PowerTestCLIpowerop CLI = new PowerTestCLIpowerop();
           
           try {
               // execute command and print its result
               String rtn = CLI.powerop(m, args, fileBuffers);
               // A null return prints the text null. Because this write sits inside the try, an
               // IOException from out is reported on err and sets -1, just like a helper failure.
               out.write(rtn + Constants.NEWLINE);
           }
           catch(Exception e) {
               err.write(e.getLocalizedMessage() + Constants.NEWLINE);
               // Replaces any code the helper left in m.m_rv, so any failure during powerop or the
               // print yields -1.
               m.m_rv = -1;
           }
           end_cmd(m, "powerop");
           return m.m_rv;
       }
   
   /**
    * No try block: an exception from powerdiscovery propagates through the throws clause and
    * end_cmd is skipped.
    */
   public int powerdiscovery(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
      	throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
       {
           String METHODNAME = "powerdiscovery";
           VsmCLI_data m = init_cmd(locale, out, err, "powerdiscovery");
           PowerTestCLIpowerdiscovery PCLI_powerdiscovery = new PowerTestCLIpowerdiscovery();

           // execute command
           PCLI_powerdiscovery.powerdiscovery(m, args, fileBuffers);

           end_cmd(m, "powerdiscovery");

           return m.m_rv;
       }
   
   public int getLogicalNetworkByName(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
       throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
       {
           String METHODNAME = "getLogicalNetwork";
           VsmCLI_data m = init_cmd(locale, out, err, "getLogicalNetwork");
           PowerTestCLINVM PCLI_nvm = new PowerTestCLINVM();
           
           try {
               // Same m_stdout reporting as getLogicalNetworks. A thrown exception sets m.m_rv to
               // -1, and end_cmd still follows.
               PCLI_nvm.getLogicalNetworkByName(m, args, fileBuffers);
           } catch (Exception e) {
               m.m_stdout.write("Exception: " + e);
               m.m_rv = -1;
           }
           end_cmd(m, "getLogicalNetwork");
           return m.m_rv;
       }

   public int canRelocateNetwork(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
	 throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
	 {
           String METHODNAME = "canRelocateNetwork";
	       VsmCLI_data m = init_cmd(locale, out, err, "canRelocateNetwork");
	       PowerTestCLINVM PCLI_nvm = new PowerTestCLINVM();

	       try{
	    	   // This uses the same exception reporting as getLogicalNetworks. The return code
	    	   // becomes -1 if the helper throws.
	    	   PCLI_nvm.canRelocate(m, args, fileBuffers);
	       }catch(Exception e){
	    	   m.m_stdout.write("Exception: " + e);
	    	   m.m_rv = -1;
	       }
           // Reached on both paths, since the catch above absorbs every Exception from
           // canRelocate.
           end_cmd(m, "canRelocateNetwork");
           return m.m_rv;
	}
   
   public int relocateNetwork(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
	 throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
	 {
           String METHODNAME = "relocateNetwork";
	       VsmCLI_data m = init_cmd(locale, out, err, "relocateNetwork");
	       PowerTestCLINVM PCLI_nvm = new PowerTestCLINVM();

	       try{
	    	   // This uses the same exception reporting as getLogicalNetworks. The return code
	    	   // becomes -1 if the helper throws.
	    	   PCLI_nvm.relocate(m, args, fileBuffers);
	       }catch(Exception e){
	    	   m.m_stdout.write("Exception: " + e);
	    	   m.m_rv = -1;
	       }
           // Runs after relocate whether or not it threw, so the exit value is either the helper's
           // code or -1.
           end_cmd(m, "relocateNetwork");
           return m.m_rv;
	}
   
   public int completeRelocateNetwork(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
	 throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
	 {
           String METHODNAME = "completeRelocateNetwork";
	       VsmCLI_data m = init_cmd(locale, out, err, "completeRelocateNetwork");
	       PowerTestCLINVM PCLI_nvm = new PowerTestCLINVM();

	       try{
	    	   // This uses the same exception reporting as getLogicalNetworks. The return code
	    	   // becomes -1 if the helper throws.
	    	   PCLI_nvm.completeRelocate(m, args, fileBuffers);
	       }catch(Exception e){
	    	   m.m_stdout.write("Exception: " + e);
	    	   m.m_rv = -1;
	       }
           // Runs after completeRelocate on both paths, as in the other PowerTestCLINVM commands.
           end_cmd(m, "completeRelocateNetwork");
           return m.m_rv;
	}

   public int lookupDisk(Locale locale, String[] args, String[] fileBuffers, Writer out,
           Writer err, Reader stdin)
      	throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
      {
          String METHODNAME = "lookupDisk";
          VsmCLI_data m = init_cmd(locale, out, err, "lookupDisk");
          PowerTestCLIlookupdisk CLI = new PowerTestCLIlookupdisk();
          // Starts as null so that a helper returning null, or one that throws before assigning,
          // leaves nothing for the loop to print.
          ResourceInstance [] results = null;
          try
          {
              results = CLI.lookup(m, args, fileBuffers);
              // A null result and an empty array both print nothing and keep m.m_rv as the helper
              // left it. For example, an array of two instances produces two lines on out, each
              // holding the instance's toString followed by Constants.NEWLINE.
              if (results != null) {
                  for (ResourceInstance r : results) {
                      // A null element throws NullPointerException here. The catch then sets -1
                      // even though the lines for earlier elements have already been written to
                      // out.
                      out.write(r.toString() + Constants.NEWLINE);
                  }
              }
          }
          catch(Exception e)
          {
              // Uses the err-based handling of getnpivinformation, so a failure in lookup or in
              // any write to out ends with -1.
              err.write(e.getLocalizedMessage() + Constants.NEWLINE);
              m.m_rv = -1;
          }
          end_cmd(m, "lookupDisk");
          return m.m_rv;
      }
		
	
   public int findNSPForHost(Locale locale, String[] args, String[] fileBuffers, Writer out,
	        Writer err, Reader stdin)
	      	throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
	      {
	          String METHODNAME = "completeRelocateNetwork";
	          VsmCLI_data m = init_cmd(locale, out, err, "completeRelocateNetwork");
	          PowerTestCLINVM PCLI_nvm = new PowerTestCLINVM();

	          try{
	       	   // Same m_stdout reporting as getLogicalNetworks. On any Exception from
	       	   // findNSPForHost, m.m_rv becomes -1 and end_cmd still runs.
	       	   PCLI_nvm.findNSPForHost(m, args, fileBuffers);
	          }catch(Exception e){
	       	   m.m_stdout.write("Exception: " + e);
	       	   m.m_rv = -1;
	          }
	          end_cmd(m, "completeRelocateNetwork");
	          return m.m_rv;
	   }
	   
   public int findLparLogicalNetworksInTarget(Locale locale, String[] args, String[] fileBuffers, Writer out,
		        Writer err, Reader stdin)
		      	throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
		      {
		          String METHODNAME = "completeRelocateNetwork";
		          VsmCLI_data m = init_cmd(locale, out, err, "completeRelocateNetwork");
		          PowerTestCLINVM PCLI_nvm = new PowerTestCLINVM();

		          try{
		       	   // Same m_stdout reporting as getLogicalNetworks. A failure leaves whatever
		       	   // findLparLogicalNetworksInTarget already wrote and adds the exception text
		       	   // after it.
		       	   PCLI_nvm.findLparLogicalNetworksInTarget(m, args, fileBuffers);
		          }catch(Exception e){
		       	   m.m_stdout.write("Exception: " + e);
		       	   m.m_rv = -1;
		          }
		          end_cmd(m, "completeRelocateNetwork");
		          return m.m_rv;
		   }

   public int relocateFarmValidation(Locale locale, String[] args, String[] fileBuffers, Writer out,
		        Writer err, Reader stdin)
		      	throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
		      {
		          String METHODNAME = "completeRelocateNetwork";
		          VsmCLI_data m = init_cmd(locale, out, err, "completeRelocateNetwork");
		          PowerTestCLINVM PCLI_nvm = new PowerTestCLINVM();

		          try{
		       	   // Same m_stdout reporting as getLogicalNetworks, applied to
		       	   // relocateFarmValidation. The command returns -1 if it throws.
		       	   PCLI_nvm.relocateFarmValidation(m, args, fileBuffers);
		          }catch(Exception e){
		       	   m.m_stdout.write("Exception: " + e);
		       	   m.m_rv = -1;
		          }
		          end_cmd(m, "completeRelocateNetwork");
		          return m.m_rv;
		   }
   
   public int verifyphysicaldiskUID(Locale locale, String[] args, String[] fileBuffers, Writer out,
		        Writer err, Reader stdin)
		      	throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
		      {
		          String METHODNAME = "verifyphysicaldiskUID";
		          VsmCLI_data m = init_cmd(locale, out, err, "verifyphysicaldiskUID");
		          PowerTestCLIrrverifyphysicaldiskUID verify = new PowerTestCLIrrverifyphysicaldiskUID();
		          try
		          {
		             // If the helper throws, a fixed text and the exception's own message go to
		             // err, and m.m_rv is set to -1.
		             verify.verifyphysicaldiskUID(m, args, fileBuffers);
		          }
		          catch(Exception e)
		          {
		             // The two writes form one line. For a message such as disk missing, err
		             // receives the fixed text, then a colon and a space, then disk missing, then
		             // Constants.NEWLINE.
		             err.write("Error occured during processing");
		             err.write(": " + e.getLocalizedMessage() + Constants.NEWLINE);
		             m.m_rv = -1;
		          }
		          end_cmd(m, "verifyphysicaldiskUID");
		          return m.m_rv;
		   }

   public int getfreevsname(Locale locale, String[] args, String[] fileBuffers, Writer out,
			Writer err, Reader stdin)
		throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
      {
		  String METHODNAME = "getfreevsname";
		  VsmCLI_data m = init_cmd(locale, out, err, "getfreevsname");
		  PowerTestCLIVSNameSynchronizer PCLI = new PowerTestCLIVSNameSynchronizer();
		  // No try block and no end_cmd call. The method returns m.m_rv as soon as
		  // VSNameSynchronizer finishes, and its exceptions reach the caller directly.
		  PCLI.VSNameSynchronizer(m, args, fileBuffers);
		  return m.m_rv;
	  }

   public int moveDisks(Locale locale, String[] args, String[] fileBuffers, Writer out,
			Writer err, Reader stdin)
		throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
     {
		   String METHODNAME = "moveDisks";
		   VsmCLI_data m = init_cmd(locale, out, err, "moveDisks");
		   // The helper's move method does the work; any Exception from it is reported on err with
		   // -1, as in getnpivinformation.
		   PowerTestCLImoveVMD DCLI = new PowerTestCLImoveVMD();

		   try
		   {
			   // execute command
			   DCLI.move(m, args, fileBuffers);
		   }
		   catch(Exception e)
		   {
			   err.write(e.getLocalizedMessage() + Constants.NEWLINE);
			   m.m_rv = -1;
		   }
		   // Runs whether or not move threw, because the catch absorbs every Exception.
		   end_cmd(m, "moveDisks");
		   return m.m_rv;
	 }
   
   public int deploydisks(Locale locale, String[] args, String[] fileBuffers, Writer out,
			Writer err, Reader stdin)
		throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
     {
		   VsmCLI_data m = init_cmd(locale, out, err, "deploydisks");
		   try
		   {
			   // The helper is created inline and not kept, since nothing after the call needs it.
			   new PowerTestCLIdeploydisks().deploy(m, args, fileBuffers);
		   }
		   catch(Exception e)
		   {
			   // Same err-based reporting as getnpivinformation. If the exception has no message,
			   // the text null is written.
			   err.write(e.getLocalizedMessage() + Constants.NEWLINE);
			   m.m_rv = -1;
		   }
		   end_cmd(m, "deploydisks");
		   return m.m_rv;
	 }
   
   public int getVlanInfo0(Locale locale, String[] args, String[] fileBuffers, Writer out,
	        Writer err, Reader stdin)
	      	throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException
	      {
	          String METHODNAME = "getLogicalNetworks";
	          VsmCLI_data m = init_cmd(locale, out, err, "getLogicalNetworks");
	          PowerTestCLINVM PCLI_nvm = new PowerTestCLINVM();

	          try{
	       	   // Same m_stdout reporting as getLogicalNetworks. A failure in getVlanInfo0 is
	       	   // written as "Exception: " plus its toString, with -1 returned after end_cmd.
	       	   PCLI_nvm.getVlanInfo0(m, args, fileBuffers);
	          }catch(Exception e){
	       	   m.m_stdout.write("Exception: " + e);
	       	   m.m_rv = -1;
	          }
	          end_cmd(m, "getLogicalNetworks");
	          return m.m_rv;
	   }
   
}
