package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.ManagerCommandResult;
import com.ibm.net.ssh.SecureProcess;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.endpoint.command.DPSMCommandCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.Messages;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.Log;
import com.ibm.vmcontrol.rf.power.hmcivm.diagnostic.CheckRMC;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 Command caller class, used to execute SSH or DPSM commands on the HMC or IVM. Subclasses use this class to run commands.
 It is set up with an SSH handle passed to the constructor.
 */
@SuppressWarnings({"unchecked", "javadoc"})
public class BaseCommandCaller {

   /**
    * Provide copyright statement
    *
    * @return copyright statement
    */
   public static String copyright()
   {
      return "\n\nLicensed Materials - Property of Example Corp\n" +
                     "Package: com.ibm.library.graphics\n" +
                     "(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\n" +
                     "US Government Users Restricted Rights - Use, duplication or\n" +
                     "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
   }

   private static String CLASSNAME = BaseCommandCaller.class.getName();

   private static final CommonLogger logger =
   	new CommonLogger (Logger.getLogger (CLASSNAME), "Power");

   public static final String TIME_DELTA_LOGGER = CLASSNAME;

   /**
    * Set to true to use SSH
    */
   public static final boolean USE_SSH = true;
   private static final String dashM = "-m";
   Messages m_Msgs = new Messages();
   protected SSHAuthHandle m_auth; // Authentication handle


   protected int m_rc = -1;
   protected long m_timeoutMilliSeconds = Utils.sshCmdTimeout;


   private String[] m_cmdArray = new String[0]; // The command to execute, plus args

   // These are the possible outputs to parse
   protected LinkedList returnVals = new LinkedList(); // A list of CSV records
   protected LinkedList errorVals = new LinkedList();
   protected LinkedList stdoutVals = new LinkedList();
   /**
    * Save of flag if this is a VIOS Cmd or HMC (default)
    */
   private boolean m_isVIOSCmd = false;

   /**
    * Flag if VIOS commands use Pass Thru or not
    */
   private boolean m_useVIOSPassThru = true;

   private SecureProcess m_SecureProcess;
   private CopyStreamToLineQueueThread m_stderrThread;
   private CopyStreamToLineQueueThread m_stdoutThread;


   private String PROCESS_NOT_CREATED_MSG = "Process has not been created.";

   /**
    * Locale id to use, or NULL to use the locale in the SSH handle
    */
   private Locale m_overrideLocale;

   /**
    * Override the HMC -m target to use mtms value, or NULL to use those in the command.
    */
   private String m_mtms = null;

   /**
    * If this is a VIOSCmd, override the VIOS target set inside of the SSH Handle.
    */
   private String m_viosId = null;


   /**
    Constructor is protected: subclasses supply the SSH handle.
    */
   protected BaseCommandCaller (SSHAuthHandle auth) {
      m_auth = auth;
      m_overrideLocale = null;
   }


   /**
    Shut down the stream reading threads when the object is collected
    */
   @Override
   protected void finalize () throws Throwable {

      if (m_stdoutThread != null) {
         m_stdoutThread.shutdownAndClose();
      }
      if (m_stderrThread != null) {
         m_stderrThread.shutdownAndClose();
      }

      super.finalize ();
   }


   /**
    * Get the override locale
    *
    * @return the override locale, or <code>null</code> if SSHHandle should be consulted
    */
   public Locale getOverrideLocale()
   {
      return m_overrideLocale;
   }

   /**
    * Set the override locale
    *
    * @param locale override locale, or <code>null</code> if SSHHandle locale should be consulted
    */
   public void setOverrideLocale(final Locale locale)
   {
      this.m_overrideLocale = locale;
   }

   /**
    * Get the override MTMS
    *
    * @return the override MTMS, or <code>null</code> if SSHHandle should be consulted
    */
   public String getBaseMTMS()
   {
      return m_mtms;
   }

   /**
    * Set the override MTMS
    *
    * @param mtms override MTMS, or <code>null</code> if SSHHandle local should be consulted
    */
   public void setBaseMTMS(final String mtms)
   {
      this.m_mtms = mtms;
   }

   /**
    * Get the override ViosID
    *
    * @return the override VIOSId, or <code>null</code> if SSHHandle should be consulted
    */
   public String getVIOSId()
   {
      return m_viosId;
   }

   /**
    * Set the override VIOSId
    *
    * @param viosId override VIOSId, or <code>null</code> if SSHHandle local should be consulted
    */
   public void setVIOSId(final String viosId)
   {
      this.m_viosId = viosId;
   }


   /**
    * Get the timeout for SSH operations.
    *
    * @return the timeout in milliseconds
    */
   public long getTimeoutMS()
   {
      return m_timeoutMilliSeconds;
   }

   /**
    * Set the override timeout if needed.
    *
    * @param ms the milliseconds desired for the timeout
    */
   public void setTimeoutMS(final long ms)
   {
      this.m_timeoutMilliSeconds = ms;
   }


   /**
    * Return the current setting for using VIOS Pass Thru or not for VIOS commands
    *
    * @return current flag
    */
   public boolean isVIOSPassThru()
   {
      return m_useVIOSPassThru;
   }

   /**
    * Set true or not to use VIOS Pass Thru or not
    *
    * @param passThru current flag
    */
   public void setVIOSPassThru(final boolean passThru)
   {
      this.m_useVIOSPassThru = passThru;
   }

   /**
    * Answers if DPSM mode is active
    *
    * @return <code>true</code> if DPSM mode
    */
   public boolean isUsingDPSM()
   {
      return m_auth.isUsingDPSM();
   }

   /**
    * Hook for subclasses to check each stdout line. The default does nothing.
    *
    * @param line the parsed stdout line
    */

   protected void validateStdoutLine(final CSVRecord line)
   {
   }


   /**
    Execute a non-VIOS command and parse its output into CSV records.

    @param cmdarray the command and its arguments broken into an array
    @return the output data as a list of CSVRecords, or the error text if the command failed
    */
   protected List execute (String[] cmdarray) {
      return execute(true, false, cmdarray, null, true, false, false);
   }


   /**
    Execute a command and parse its output into CSV records.

    @param isVIOSCommand Whether this is a VIOS command or not. This is always false for HMC and other non-VIOS hosts
    @param cmdarray the command and its arguments broken into an array
    @return the output data as a list of CSVRecords, or the error text if the command failed
    */
   protected List execute (final boolean isVIOSCommand, final String[] cmdarray) {
      return execute(true, isVIOSCommand, cmdarray, null, true, false, false);
   }

   /**
    Execute a command and parse its output into CSV records.
    This binds stdOut and stdErr together.

    @param isVIOSCommand Whether this is a VIOS command or not. This is always false for HMC and other non-VIOS hosts
    @param cmdArray the command and its arguments broken into an array
    @return the output data as a list of CSVRecords followed by the stderr lines
    */
   protected List executeConcatStderr (final boolean isVIOSCommand, final String[] cmdArray) {
      return execute(true, isVIOSCommand, cmdArray, null, true, true, false);

   }

   /**
    * execute with stdin
    *
    * @param isVIOSCommand     Whether this is a VIOS command or not. This is always false for HMC and other non-VIOS hosts
    * @param cmdarray          the command and its arguments broken into an array
    * @param toStdIn           the string to send to stdin of the command
    * @param useStoredUserName stored user name or current SSHHandle user name
    * @return comma separated values
    */
   protected List executeWithStdin(final boolean isVIOSCommand, final String[] cmdarray, final String toStdIn, final boolean useStoredUserName)
   {
      return execute(true, isVIOSCommand, cmdarray, toStdIn, useStoredUserName, false, false);
   }


   /**
    Execute a command and parse its output into CSV records.

    @param doChangeUser not used
    @param isVIOSCommand Whether this is a VIOS command or not. This is always false for HMC and other non-VIOS hosts
    @param cmdArray the command and its arguments broken into an array
    @param toStdIn IF null then do not write to std input, if non-null write it as a line to stdin
    @param useStoredUserName not used
    @param conctatStderrToStdout append the stderr lines to the returned list
    @param ignoreRC not used
    @return List
    */
   private List execute (final boolean doChangeUser, final boolean isVIOSCommand,
           final String[] cmdArray, final String toStdIn, final boolean useStoredUserName,
           final boolean conctatStderrToStdout, final boolean ignoreRC) {
      if (logger.isLoggable(Level.FINER)) {
         logger.entering(CLASSNAME, "execute" );
      }

      if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
      {
         TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
         TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Entering BaseCommandCaller.execute() : " + arrayToString(cmdArray)
                 + " : commandCallCount=" + Activator.commandCallCount++);
      }

      setUpCommand(isVIOSCommand, cmdArray, m_auth); // do once

      returnVals.clear(); // release any output
      stdoutVals.clear();
      errorVals.clear();

      if (m_auth.getDpsmCommandCaller() != null)
      {
         // Run through DPSM instead of SSH
         if (!isVIOSCommand)
         {
            executeDPSMPassThruCommand(conctatStderrToStdout);
         }
         else
         {
            executeDPSMVIOSCommand(conctatStderrToStdout);
         }
         if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
         {
            TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Exiting DPSM BaseCommandCaller.execute() : " + arrayToString(cmdArray));
            TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
         }

         if (logger.isLoggable(Level.FINER))
         {
            logger.exiting(CLASSNAME, "execute(dpsm)");
         }
         return returnVals;
      }

      CSVRecord lineRec;
      String stdoutLineStr;
      String stderrLineStr;
      long timeWhenDone;
      int retryCount = 0;
      final int MAX_RETRY_COUNT = Utils.commandCallRetries;
      String rmcStatus = "";
      int viosODMRetryCount = 0;
      int devBusyRetryCount = 0;
      int devBusyMaxRetryCount;
      synchronized (m_auth.getSession()) {
         try
         {
            while (true) {

                returnVals.clear(); // for retry, start over
                stdoutVals.clear();
                errorVals.clear();

                executeCommand();

                if (null != toStdIn)
                {
                    writelineToStdin(toStdIn);
                }

                timeWhenDone = System.currentTimeMillis() + m_timeoutMilliSeconds;

                // This will fill the stdoutVals and returnVals
                stdoutLineStr = null;
                do
                {
                    stdoutLineStr = readlineFromStdout((int) (timeWhenDone - System.currentTimeMillis()));

                    if (stdoutLineStr == null)
                    {
                        Log.logSysOut("BaseCommandCaller.execute: stdout reached EOF");
                    }
                    else
                    {
                        stdoutVals.add(stdoutLineStr); // String for XML
                        lineRec = new CSVRecord(stdoutLineStr);
                        Log.logSysOut("BaseCommandCaller.execute: stdout: " + stdoutLineStr);

                        // validate this line
                        this.validateStdoutLine(lineRec);
                        returnVals.add(lineRec); // Parsed CSV Rec
                        // Bump the next target for our timeout
                        timeWhenDone = System.currentTimeMillis() + m_timeoutMilliSeconds;
                    }
                } while (stdoutLineStr != null); // stop on stream EOF
                if (m_stdoutThread.hadError())
                {
                    throw new Exception("Error reading data from the managed system: " + m_stdoutThread.getErrString());
                }

                // This loop will fill the errorvals
                stderrLineStr = null;
                do
                {
                    stderrLineStr = readlineFromStderr((int) (timeWhenDone - System.currentTimeMillis()));
                    if (stderrLineStr == null)
                    {
                        Log.logSysOut("BaseCommandCaller.execute: stderr reached EOF");
                    }
                    else
                    {
                        Log.logSysOut("BaseCommandCaller.execute: stderr: " + stderrLineStr);
                        // Drop the bash PATH warning seen on the HMC
                        if (!m_auth.isHMC() || !stderrLineStr.equalsIgnoreCase("/bin/bash: line 1: PATH: readonly variable"))
                        {
                            errorVals.add(stderrLineStr);
                        }
                        // Bump the next target for our timeout
                        timeWhenDone = System.currentTimeMillis() + m_timeoutMilliSeconds;
                    }
                } while (stderrLineStr != null); // stop on stream EOF
                if (m_stderrThread.hadError())
                {
                    throw new Exception("Error reading data from the managed system: " + m_stderrThread.getErrString());
                }

                m_rc = getExitValue((int) (timeWhenDone - System.currentTimeMillis()));

                // Retry VIOS commands that failed on an ODM lock timeout or a busy device
                if (m_rc !=0 && m_isVIOSCmd)
                {
                   String error = getStdErr();
                   String standard = getStdOut();

                   if (error != null && (error.contains("Failed to obtain the ODM lock") || error.contains("0514-516"))
                       || standard != null && (standard.contains("Failed to obtain the ODM lock") || standard.contains("0514-516")))
                   {
                      long odmLockRetryMax =
                      	Long.getLong ("com.ibm.vmcontrol.rf.power.hmcivm.BaseCommandCaller.ViosODMTimeOutRetryMax", 10);
                      if (viosODMRetryCount < odmLockRetryMax)
                      {
                         logger.log(new VSMException("ODM LOCK TIMEOUT RETRY"), this, 10, new String[]{m_auth.getMtms(), Arrays.toString(m_cmdArray), error, standard});
                         long odmLockRetryDelay =
                         	Long.getLong ("com.ibm.vmcontrol.rf.power.hmcivm.BaseCommandCaller.ViosODMTimeOutDelaySec", 5) * 1000;
                         Thread.sleep(odmLockRetryDelay);
                         viosODMRetryCount++;
                         continue;
                      }
                      else // maximum retries exceeded
                      {
                         logger.log(new VSMException("ODM LOCK TIMEOUT --- NO MORE RETRIES"), this, 11, new String[]{m_auth.getMtms(), Arrays.toString(m_cmdArray), error, standard});
                      }
                   }

                   if (error != null && error.contains("0514-062")
                		   || standard != null && standard.contains("0514-062"))
                   {
                	   devBusyMaxRetryCount = Integer.getInteger ("com.ibm.vmcontrol.rf.power.DeviceCommandRetryCount", 10);
                	   if (devBusyRetryCount < devBusyMaxRetryCount)
                	   {
                		   logger.log(new VSMException("127370 DEV BUSY ERROR RETRY"), this, 12, new String[] { m_auth.getMtms(), Arrays.toString(m_cmdArray), error, standard });
                		   int devBusyLockRetryDelay = Integer.getInteger("com.ibm.vmcontrol.rf.power.DeviceCommandRetryDelay", 60) * 1000; // default 60 second
                		   Thread.sleep(devBusyLockRetryDelay);
                		   devBusyRetryCount++;
                		   continue;
                	   }
                	   else // maximum retries exceeded
                	   {
                		   logger.log(new VSMException("127370 DEV BUSY ERROR RETRY --- NO MORE RETRIES"), this, 13, new String[] { m_auth.getMtms(), Arrays.toString(m_cmdArray), error, standard });
                	   }
                   }
                }

               // Retry on HSCL3205
               if (m_rc != 0 && retryCount < MAX_RETRY_COUNT)
               {
                  String error = getStdErr();
                  String standard = getStdOut();
                  boolean retryHSCL3205 = false;
                  if (error != null && error.contains("HSCL3205") || standard != null && standard.contains("HSCL3205"))
                  {
                     logger.log(new VSMException("HSCL3205 RETRY"), this, 10, new String[]{m_auth.getMtms(), Arrays.toString(m_cmdArray), error, standard});
                     retryHSCL3205 = true;
                  }
                  if (retryHSCL3205)
                  {
                     if (logger.isLoggable(Level.WARNING))
                     {
                        logger.logp(Level.WARNING, CLASSNAME, "execute()", "Detected error on command: " + toString());
                        logger.logp(Level.WARNING, CLASSNAME, "execute()", "Standard Error: " + error);
                        logger.logp(Level.WARNING, CLASSNAME, "execute()", "Standard Out: " + standard);
                        logger.logp(Level.WARNING, CLASSNAME, "execute()", "Waiting " + Utils.commandCallRetryDelay + " seconds for retry " + (retryCount + 1) + " of " + MAX_RETRY_COUNT + ".");
                     }
                     Thread.sleep(Utils.commandCallRetryDelay * 1000);
                     retryCount++;
                     continue;
                  }
                  if (!m_isVIOSCmd) {
                     break;
                  }
                  try
                  {
                     rmcStatus = CheckRMC.checkRMCOnVIOS(m_auth.getMtms(), m_auth.getViosID());
                  }
                  catch (VSMException vsme)
                  {
                     if (logger.isLoggable(Level.FINEST))
                     {
                        logger.finest("Unable to detect current RMC status. " + vsme);
                     }
                  }
                  catch (ResourceCachingException e)
                  {
                  	if (logger.isLoggable(Level.FINEST))
                  	{
                  		logger.finest("Unable to detect current RMC status. " + e);
                  	}
                  }
                  break;
               }
               if (m_isVIOSCmd && m_rc != 0)
               {
                  // Append the RMC status to the output
                  try
                  {
                     rmcStatus = CheckRMC.checkRMCOnVIOS(m_auth.getMtms(), m_auth.getViosID());
                  }
                  catch (VSMException vsme)
                  {
                     if (logger.isLoggable(Level.FINEST))
                     {
                        logger.finest("Unable to detect current RMC status. " + vsme);
                     }
                  }
                  catch (ResourceCachingException e)
                  {
                  	if (logger.isLoggable(Level.FINEST))
                  	{
                  		logger.finest("Unable to detect current RMC status. " + e);
                  	}
                  }
               }
               break;
            }
            Log.logSysOut("BaseCommandCaller.execute: Exec rc = " + m_rc);
         }

         catch (InterruptedException exp)
         {
            m_rc = -10;
            errorVals.clear(); // discard any partial output
            errorVals.add(new String("Timeout on Command Caller: " + exp.getLocalizedMessage()));
         }
         catch (Exception e)
         {
            Log.logSysOut("BaseCommandCaller.execute: exception calling pgm: " + e);
            m_rc = -1;
            errorVals.clear(); // discard any partial output
            errorVals.add(new String("Error on command execution: " + e.getLocalizedMessage()));
         }

         closeSecureProcess();
      } /*-- synchronized --*/

      if (logger.isLoggable(Level.FINER)) {
         logger.exiting(CLASSNAME, "execute", String.valueOf(m_rc));
      }

      if ( conctatStderrToStdout)
      {
         returnVals.addAll(errorVals);
         if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
         {
            TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Exiting BaseCommandCaller.execute() : " + arrayToString(cmdArray));
            TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
         }
         if (!(rmcStatus.isEmpty()) && !(returnVals.isEmpty()))
         {
            returnVals.set(0, returnVals.get(0)+ rmcStatus);
         }
         return returnVals;
      }

      accumulateErrorStrings();

      if (!(rmcStatus.isEmpty()) && !(returnVals.isEmpty()))
      {
         returnVals.set(0, returnVals.get(0)+ rmcStatus);
      }

      if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
      {
         TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Exiting BaseCommandCaller.execute() : " + arrayToString(cmdArray));
         TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
      }

      return returnVals;
   }

   /**
    Execute a command, return raw XML.

    @param isVIOSCommand Whether this is a VIOS command or not
    @param cmdArray the command and its arguments broken into an array
    @return the stdout text, followed by the stderr text if the command failed
    */
   protected String executeXMLOut(final boolean isVIOSCommand, final String[] cmdArray)
   {
      if (logger.isLoggable(Level.FINER))
      {
         logger.entering(CLASSNAME, "executeXMLOut");
      }

      if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
      {
         TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
         TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Entering BaseCommandCaller.executeXMLOut() : " + arrayToString(cmdArray)
                 + " : commandCallCount=" + Activator.commandCallCount++);
      }

      setUpCommand(isVIOSCommand, cmdArray, m_auth); // do once

      returnVals.clear(); // release any output
      stdoutVals.clear();
      errorVals.clear();

      StringBuffer stdOutBuffer = new StringBuffer();
      StringBuffer stdErrBuffer = new StringBuffer();

      String stdoutLineStr;
      String stderrLineStr;
      long timeWhenDone;

      synchronized (m_auth.getSession())
      {
         try
         {
            executeCommand();

            timeWhenDone = System.currentTimeMillis() + m_timeoutMilliSeconds;

            // This will fill the stdout buffer
            stdoutLineStr = null;
            do
            {
               stdoutLineStr = readlineFromStdout((int) (timeWhenDone - System.currentTimeMillis()));

               if (stdoutLineStr == null)
               {
                  Log.logSysOut("BaseCommandCaller.executeXML: stdout reached EOF");
               }
               else
               {
                  stdOutBuffer.append(stdoutLineStr);
                  Log.logSysOut("BaseCommandCaller.executeXML: stdout: " + stdoutLineStr);
                  // Bump the next target for our timeout
                  timeWhenDone = System.currentTimeMillis() + m_timeoutMilliSeconds;
               }
            } while (stdoutLineStr != null); // stop on stream EOF
            if (m_stdoutThread.hadError())
            {
               throw new Exception("Error reading data from the managed system: " + m_stdoutThread.getErrString());
            }

            // This loop will fill the errorvals
            stderrLineStr = null;
            do
            {
               stderrLineStr = readlineFromStderr((int) (timeWhenDone - System.currentTimeMillis()));
               if (stderrLineStr == null)
               {
                  Log.logSysOut("BaseCommandCaller.executeXML: stderr reached EOF");
               }
               else
               {
                  Log.logSysOut("BaseCommandCaller.executeXML: stderr: " + stderrLineStr);
                  // Drop the bash PATH warning seen on the HMC
                  if (!m_auth.isHMC() || !stderrLineStr.equalsIgnoreCase("/bin/bash: line 1: PATH: readonly variable"))
                  {
                     stdErrBuffer.append(stderrLineStr);
                     errorVals.add(stderrLineStr);
                  }
                  // Bump the next target for our timeout
                  timeWhenDone = System.currentTimeMillis() + m_timeoutMilliSeconds;
               }
            } while (stderrLineStr != null); // stop on stream EOF
            if (m_stderrThread.hadError())
            {
               throw new Exception("Error reading data from the managed system: " + m_stderrThread.getErrString());
            }

            m_rc = getExitValue((int) (timeWhenDone - System.currentTimeMillis()));

            Log.logSysOut("BaseCommandCaller.executeXML: Exec rc = " + m_rc);
         }
         catch (InterruptedException exp)
         {
            m_rc = -10;
            errorVals.clear(); // discard any partial output
            errorVals.add(new String("Timeout on Command Caller: " + exp.getLocalizedMessage()));
         }
         catch (Exception e)
         {
            Log.logSysOut("BaseCommandCaller.executeXML: exception calling pgm: " + e);
            m_rc = -1;
            errorVals.clear(); // discard any partial output
            errorVals.add(new String("Error on command execution: " + e.getLocalizedMessage()));
         }

         closeSecureProcess();
      }

      if (logger.isLoggable(Level.FINER))
      {
         logger.exiting(CLASSNAME, "executeXML", String.valueOf(m_rc));
      }

      if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
      {
         TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Exiting BaseCommandCaller.executeXML() : " + arrayToString(cmdArray));
         TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
      }

      if (m_rc != 0)
      {
         return stdOutBuffer.toString() + Constants.NEWLINE + stdErrBuffer.toString();
      }
      else
      {
         return stdOutBuffer.toString();
      }
   }


   private String arrayToString (final String[] cmdArray)
   {
      String ret = "";
      if (cmdArray != null)
      {
         for (String s : cmdArray)
         {
            ret += ";" + s;
         }
      }
      return ret;
   }

   // Getter functions for results of command


   public List getStdOutList()
   {
      return stdoutVals;
   }

   public List getStdErrList()
   {
      return errorVals;
   }


   public String getStdOut()
   {

      StringBuffer result = new StringBuffer("");
      ListIterator li = stdoutVals.listIterator();
      while (li.hasNext())
      {
         result.append((String)li.next());
         result.append('\n'); // Make sure that there is a LF between
      }
      return new String(result); // make this a string on return
   }

   public String getStdErr()
   {

      StringBuffer result = new StringBuffer( "");
      ListIterator li = errorVals.listIterator();
      while (li.hasNext())
      {
         result.append((String) li.next());
         result.append('\n'); // Make sure that there is a LF between
      }
      return new String(result); // make this a string on return
   }

   public int getExitValue()
   {
      return m_rc;
   }


   /**
    Pretty print the command for debug
    @return a pretty printed string
    */
   @Override
   public String toString () {

      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < m_cmdArray.length; i++)
      {
         sb.append(m_cmdArray[i]).append(' ');
      }
      return sb.toString();
   }


   /**
    * Joins the contents of the parms array into one string
    *
    * @param parmsArray String[]
    * @return String
    */
   protected String parmsArrayToString (final String[] parmsArray) {

      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < parmsArray.length; i++)
      {
         sb.append(parmsArray[i]);
      }
      return sb.toString();
   }


   /**
    Set up this command caller for the next execution

    @param isVIOSCommand Whether this is a VIOS command or not. This is always false for HMC and other non-VIOS hosts
    @param cmdarray the command name and its arguments
    @param auth the SSH handle, used for logging

    */
   private void setUpCommand (final boolean isVIOSCommand, final String[] cmdarray, final SSHAuthHandle auth) {

      if (logger.isLoggable(Level.FINER))
      {
         logger.entering(CLASSNAME, "setUpCommand", auth);
      }

      m_isVIOSCmd = isVIOSCommand;
      if (!isVIOSCommand)
      {
         m_cmdArray = cmdarray; // The command to execute
      }
      else
      {
         if (isVIOSCommand)
         {
            if ((m_auth.getDpsmCommandCaller() == null) && m_auth.isHMC() && (m_auth.useVIOSPassThru()) && (m_useVIOSPassThru))
            {
               // On HMC and want to use Pass Thru. Construct viosvrcmd PassThru command
               m_cmdArray = new String[cmdarray.length+7];
               m_cmdArray[0] = "viosvrcmd";
               m_cmdArray[1] = dashM;
               if (getBaseMTMS() !=null)
               {
                  if (logger.isLoggable(Level.FINEST))
                  {
                     logger.finest("HMCCLI OVERRIDE -m of " + m_auth.getMtms() + " overridden with " + getBaseMTMS());
                  }
                  m_cmdArray[2] = getBaseMTMS();
               }
               else
               {
                  m_cmdArray[2] = m_auth.getMtms();
               }
               m_cmdArray[3] = "--id";
               if (m_viosId==null)
               {
                  m_cmdArray[4] = m_auth.getViosID();
               }
               else
               {
                  m_cmdArray[4] = m_viosId;
               }
               m_cmdArray[5] = "-c ";
               m_cmdArray[6] = "\"" + cmdarray[0];
               System.arraycopy(cmdarray,1, m_cmdArray, 7, cmdarray.length-1);
               m_cmdArray[m_cmdArray.length-1] = "\"";
            }
            else
            {
               m_cmdArray = new String[cmdarray.length+1]; // command name and parms
               m_cmdArray[0] = "ioscli";
               System.arraycopy(cmdarray,0, m_cmdArray,1, cmdarray.length);
            }
         }
      }

      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < m_cmdArray.length; i++)
      {
         sb.append(m_cmdArray[i]);
         sb.append(' ');
      }
      String cmd = sb.toString();

      if (m_auth.getDpsmCommandCaller()==null)
      {
         if (logger.isLoggable(Level.FINE))
         {
            logger.fine("HMCCLI/IVMCLI: Running as user "+m_auth.getUser()+": " + cmd);
         }
      }
      else
      {
         if (logger.isLoggable(Level.FINE))
         {
            logger.fine("Running DPSM command " + cmd);
         }
      }

      if (logger.isLoggable(Level.FINER))
      {
         logger.exiting(CLASSNAME, "setUpCommand");
      }
      return;
   }

   /**
    Disconnect the SSH session
    */

   void terminate() {
      m_auth.getSession().disconnect();

   }

   /**
    * Close the secure process if it is still open.
    */
   void closeSecureProcess()
   {
      if (m_SecureProcess != null && m_SecureProcess.isOpen())
      {
         try
         {
            m_SecureProcess.close();
         } catch(IOException ioe)
         {
            if (logger.isLoggable(Level.FINEST))
            {
               logger.logp(Level.FINEST, CLASSNAME, "closeSecureProcess", ioe.getLocalizedMessage());
            }
         }
      }
   }

   /**
    Run the command over the SSH session and start the threads reading its output

    @throws SecurityException if security manager does not permit

    @throws IOException if an I/O error occurs

    @throws InterruptedException if interrupted

    @throws Exception if no connection can be made
    */
   void executeCommand() throws IOException, SecurityException, InterruptedException, Exception {

      if (logger.isLoggable(Level.FINER)) {
         logger.entering(CLASSNAME, "executeCommand");
      }

      if (m_cmdArray == null || m_cmdArray.length == 0) {
         throw new IllegalStateException("Bad args for exec.");
      }

      StringBuffer sb = modifyForFinalCommand();

      m_SecureProcess = m_auth.getSession().executeCommand(sb.toString(), false);

      if (m_SecureProcess == null) {
         if (logger.isLoggable(Level.WARNING)) {
            logger.warning("SSH ERROR on command " + sb.toString()
                    + ", connection status is " + m_auth.getSession().getConnectionStatus());
         }

         Utils.reconnect(m_auth, null);

         m_SecureProcess = m_auth.getSession().executeCommand(sb.toString(), false);

         if (m_SecureProcess == null) {
            if (logger.isLoggable(Level.WARNING)) {
               logger.warning("SSH ERROR on RETRY for command " + sb.toString()
                      + ", connection status is " + m_auth.getSession().getConnectionStatus());
            }

            throw new Exception("Unable to connect to " + m_auth.getHost().toString());
         }
      }

      InputStream in = m_SecureProcess.getInputStream();
      InputStream err = m_SecureProcess.getErrorStream();

      m_stdoutThread = new CopyStreamToLineQueueThread("OutThread", in,
      	1024, 100,
      	HmclUtils.getExternalLanguageName (m_auth, getOverrideLocale()));
      m_stdoutThread.start(); // Creates a thread to read from the process
      m_stderrThread = new CopyStreamToLineQueueThread("ErrThread", err,
      	1024, 100,
      	HmclUtils.getExternalLanguageName (m_auth, getOverrideLocale()));

      m_stderrThread.start();

      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, "executeCommand");
   }



   /**
    Read a line from the stdout stream of the executing process.
    Returns one line at a time until it returns null when the stream reaches EOF.

    @param maxWaitMillis maximum amount of time to wait for a line of input, in milliseconds.

    @throws InterruptedException is the timeout is reached.

    @throws IOException if reading the stream fails

    @throws IllegalStateException if the process has not been created

    @return a line from the stream (null if it is at EOF)

    */
   public String readlineFromStdout (final int maxWaitMillis)
           throws IOException, InterruptedException {

      if (m_stdoutThread == null) {
         throw new IllegalStateException(PROCESS_NOT_CREATED_MSG);
      }

      return m_stdoutThread.readLine(maxWaitMillis);

   }


   public String readlineFromStderr (final int maxWaitMillis)
           throws IOException, InterruptedException {

      if (m_stderrThread == null) {
         throw new IllegalStateException(PROCESS_NOT_CREATED_MSG);
      }
      return m_stderrThread.readLine(maxWaitMillis);

   }

   /**
    Write the specified line to the standard input of the executing process

    @param line string to write.

    @throws IOException if the underlying write or flush throws an IOException.
    @throws InterruptedException if the write or flush is interrupted

    */

   public void writelineToStdin (String line)
           throws IOException, InterruptedException {
      if (m_SecureProcess == null) {
         throw new IllegalStateException(PROCESS_NOT_CREATED_MSG);
      }
      BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(m_SecureProcess.getOutputStream()), 1024);
      writer.write(line);
      writer.newLine();
      writer.flush();
   }


   public int getExitValue (final int maxWaitMillis)
           throws InterruptedException // thrown if timeout
   {
      if (m_SecureProcess == null)
         throw new IllegalThreadStateException(PROCESS_NOT_CREATED_MSG);

      long doneTime = maxWaitMillis + System.currentTimeMillis();

      while (true)
      {
         try
         {
            return m_SecureProcess.getExitStatus();
         }
         catch (IllegalThreadStateException illegalState)
         {
            Log.logSysOut("Waiting for process to exit...");
            try
            {
               Thread.sleep(1); // 1ms
            }
            catch(InterruptedException ioe)
            {
               if (logger.isLoggable(Level.FINEST))
               {
                  logger.logp(Level.FINEST, CLASSNAME, "getExitValue", ioe.getLocalizedMessage());
               }
            }

            if (doneTime <= System.currentTimeMillis())
            {
               throw new InterruptedException("Timed out waiting for the process to exit");
            }
         }
      }
   }

   /**
    Run a non-VIOS command through DPSM and fill the output lists

    @param conctatStderrToStdout append the stderr lines to the returned list
    */
   private void executeDPSMPassThruCommand(final boolean conctatStderrToStdout)
   {
      final String METHODNAME = "executeDPSMPassThruCommand";
      if (logger.isLoggable(Level.FINEST))
      {
         logger.entering(CLASSNAME, METHODNAME);
      }

      StringBuffer sb = modifyForFinalCommand();
      try
      {
         ManagerCommandResult cmdResult = DPSMCommandCaller.executeCommand(m_auth.getDpsmCommandCaller().getMgr(),
                 sb.toString(), m_timeoutMilliSeconds);
         m_rc = cmdResult.getExitValue();
         Log.logSysOut("BaseCommandCaller.execute: DPSM Exec rc = " + m_rc);

         String stdout = cmdResult.getStdOut();
         String[] stdoutLines = stdout.split("\\n");
         for (String stdoutLine : stdoutLines)
         {
            Log.logSysOut("BaseCommandCaller.execute: DPSM stdout: " + stdoutLine);
            stdoutVals.add(stdoutLine);
         }

         String stderr = cmdResult.getStdErr();
         String[] errLines = stderr.split("\\n");
         for (String errLine : errLines)
         {
            Log.logSysOut("BaseCommandCaller.execute: DPSM stderr: " + errLine);
            errorVals.add(errLine);
         }

         // Parsed records only for a successful command
         if (m_rc == 0)
         {
            for (String stdoutLine : stdoutLines)
            {
               returnVals.add(new CSVRecord(stdoutLine));
            }
         }
      }
      catch (Exception e)
      {
         m_rc = -1;
         errorVals.clear(); // discard any partial output
         errorVals.add(e.getLocalizedMessage());
      }

      if (conctatStderrToStdout)
      {
         returnVals.addAll(errorVals);
      }

      accumulateErrorStrings();

      if (logger.isLoggable(Level.FINEST))
      {
         logger.exiting(CLASSNAME, METHODNAME);
      }
   }

   /**
    Run a VIOS command through DPSM and fill the output lists

    @param conctatStderrToStdout append the stderr lines to the returned list
    */
   private void executeDPSMVIOSCommand(final boolean conctatStderrToStdout)
   {
      final String METHODNAME = "executeDPSMVIOSCommand";
      if (logger.isLoggable(Level.FINEST))
      {
         logger.entering(CLASSNAME, METHODNAME);
      }

      StringBuffer sb = modifyForFinalCommand();
      try
      {
         String viosid = null;
         if (m_viosId == null)
         {
            viosid = m_auth.getViosID();
         }
         else
         {
            viosid = m_viosId;
         }

         String stdout = DPSMCommandCaller.executeVIOSCommand(m_auth.getDpsmCommandCaller().getViosMgmt(),
                 m_auth.getDpsmCommandCaller().getCecElementID(), viosid, sb.toString(), m_timeoutMilliSeconds);
         m_rc = 0;

         String[] stdoutLines = stdout.split("\\n");
         for (String stdoutLine : stdoutLines)
         {
            Log.logSysOut("BaseCommandCaller.execute: DPSM stdout: " + stdoutLine);
            stdoutVals.add(stdoutLine);
            returnVals.add(new CSVRecord(stdoutLine));
         }
      }
      catch (Exception e)
      {
         m_rc = -1;
         errorVals.clear(); // discard any partial output
         errorVals.add(e.getLocalizedMessage());
      }

      if (conctatStderrToStdout)
      {
         returnVals.addAll(errorVals);
      }

      accumulateErrorStrings();

      if (logger.isLoggable(Level.FINEST))
      {
         logger.exiting(CLASSNAME, METHODNAME);
      }
   }

   /**
    Build the final command line. On SSH the LANG and ODMDIR settings are put in front,
    and the value after -m is replaced by the override MTMS if one is set.

    @return the final command line
    */
   private StringBuffer modifyForFinalCommand()
   {
      final String METHODNAME = "modifyForFinalCommand";
      if (logger.isLoggable(Level.FINEST))
      {
         logger.entering(CLASSNAME, METHODNAME);
      }

      StringBuffer sb = new StringBuffer();
      if (m_auth.getDpsmCommandCaller() == null)
      {
         sb.append(" LANG=");
         String locName = HmclUtils.getExternalLanguageName(m_auth, getOverrideLocale());
         sb.append(locName);
         sb.append(" ODMDIR=/etc/objrepos");
      }

      boolean dashMFound = false;
      for (int i = 0; i < m_cmdArray.length; i++)
      {
         if (!m_isVIOSCmd && dashM.equals(m_cmdArray[i]))
         {
            dashMFound = true;
         }
         else if (dashMFound)
         {
            if (getBaseMTMS() != null)
            {
               if (logger.isLoggable(Level.FINEST))
               {
                  logger.finest("HMCCLI/IVMCLI OVERRIDE -m option of " + m_cmdArray[i] + " replaced with "
                          + getBaseMTMS());
               }
               m_cmdArray[i] = getBaseMTMS();
            }
            dashMFound = false;
         }
         sb.append(' ').append(m_cmdArray[i]);
      }

      Log.logSysOut(sb.toString());

      if (logger.isLoggable(Level.FINEST))
      {
         logger.exiting(CLASSNAME, METHODNAME);
      }
      return sb;
   }

   /**
    On a failed command, replace the return values with a single string holding
    the stderr lines, or the stdout lines if there was no stderr output.

    @return the return values
    */
   protected List accumulateErrorStrings()
   {
      final String METHODNAME = "accumulateErrorStrings";
      if (logger.isLoggable(Level.FINEST))
      {
         logger.entering(CLASSNAME, METHODNAME);
      }

      if (m_rc != 0)
      {
         StringBuffer errStrBuf = new StringBuffer("");
         LinkedList ret = new LinkedList();
         if (errorVals.size() == 0)
         {
            ListIterator li = stdoutVals.listIterator();
            while (li.hasNext())
            {
               errStrBuf.append((String) li.next());
               errStrBuf.append('\n');
            }
         }
         else
         {
            ListIterator li = errorVals.listIterator();
            while (li.hasNext())
            {
               errStrBuf.append((String) li.next());
               errStrBuf.append('\n');
            }
         }
         if (errStrBuf.length() > 0)
         {
            ret.add(new String(errStrBuf));
         }
         returnVals = ret;
      }

      if (logger.isLoggable(Level.FINEST))
      {
         logger.exiting(CLASSNAME, METHODNAME);
      }
      return returnVals;
   }

}
