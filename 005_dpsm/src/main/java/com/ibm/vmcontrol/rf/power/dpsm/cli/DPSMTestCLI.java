/*
 * Runs a set of DPSM test commands as CLI entry points on top of VsmCLI. Each entry point calls
 * init_cmd to build a VsmCLI_data, creates a new command object, hands it that data with the raw
 * args and fileBuffers, and returns data.m_rv as the exit code. The data object is the state
 * shared with the command, which parses options from it and may set m_rv. Many entry points catch
 * every Exception, print its localized message to err, force -1 and still call end_cmd; the rest
 * let exceptions propagate. Results that a command returns are written to out here.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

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

public class DPSMTestCLI extends VsmCLI
{
    /**
     * Returns a fixed legal notice text; it takes no input and has no side effects.
     */
    public static String copyright()
    {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
   
    /**
     * Supplies an empty summary to the VsmCLI base, so this CLI contributes no summary text.
     */
    @Override
    public String getSummary()
    {
        return "";
    }
    //  DiscoverDPSM
    public int discoverDPSM(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in)
          throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
        // Runs discovery with no local error handling: any exception from init_cmd or discover
        // propagates to the caller and end_cmd is not reached. On success the exit code is
        // whatever discover left in data.m_rv.
        final String METHODNAME = "discoverDPSM";
        VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
        new DPSMTestCLIdiscoverDPSM().discover(data, args, fileBuffers);
        end_cmd(data, METHODNAME);
        return data.m_rv;
    }
    
    /**
     * Same shape as discoverDPSM: exceptions from getFreePhysicalVolumes propagate, and on success
     * the method returns the m_rv the command set on the shared data object.
     */
    public int getFreePhysicalVolumesDPSM(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in)
            throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
          final String METHODNAME = "getFreePhysicalVolumesDPSM";
          VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
          new DPSMTestCLIgetFreePVforVIOS().getFreePhysicalVolumes(data, args, fileBuffers);
          end_cmd(data, METHODNAME);
          return data.m_rv;
      }
    
    /**
     * Wraps move in a catch-all, so any failure, checked or runtime, becomes a message on err plus
     * exit code -1 rather than an exception. end_cmd then runs on both the success and the failure
     * path.
     */
    public int moveDisksDPSM(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in)
            throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
          final String METHODNAME = "moveDisksDPSM";
          VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
          DPSMTestCLImoveVMD cmd = new DPSMTestCLImoveVMD();
          try {
             cmd.move(data, args, fileBuffers);
          } catch (Exception e) {
              // Let the user know we failed.
              err.write(e.getLocalizedMessage() + Constants.NEWLINE);
              // Overrides any m_rv the command may have set before failing, so callers see -1 for
              // every caught exception.
              data.m_rv = -1;
          } 

          end_cmd(data, METHODNAME);
          return data.m_rv;
      }
    
    /**
     * Same catch-all pattern as moveDisksDPSM: exceptions from deploy are reported on err, the
     * exit code becomes -1, and end_cmd still runs.
     */
    public int deployDisksDPSM(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in)
            throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
          final String METHODNAME = "deployDisksDPSM";
          VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
          DPSMTestCLIdeploydisks cmd = new DPSMTestCLIdeploydisks();
          
          try {
            cmd.deploy(data, args, fileBuffers);
          } catch (Exception e) {
              // Let the user know we failed.
              err.write(e.getLocalizedMessage() + Constants.NEWLINE);
              data.m_rv = -1;
          } 

          end_cmd(data, METHODNAME);
          return data.m_rv;
      }
    
    /**
     * Same catch-all pattern for undeploy; this method writes nothing to out itself.
     */
    public int undeployDisksDPSM(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in)
            throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
          final String METHODNAME = "undeployDisksDPSM";
          VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
          DPSMTestCLIundeploydisks cmd = new DPSMTestCLIundeploydisks();
          
          try {
             cmd.undeploy(data, args, fileBuffers);
          } catch (Exception e) {
              // Let the user know we failed.
              err.write(e.getLocalizedMessage() + Constants.NEWLINE);
              data.m_rv = -1;
          } 

          end_cmd(data, METHODNAME);
          return data.m_rv;
      }
        
    /**
     * Prints each ResourceInstance returned by lookup through toString, one per line. A null array
     * and an empty array both print nothing and leave the exit code as the command set it.
     */
    public int lookupDiskDPSM(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in)
            throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
          final String METHODNAME = "lookupDiskDPSM";
          VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
          DPSMTestCLIlookupdisk cmd = new DPSMTestCLIlookupdisk();
          
          try {
              ResourceInstance[] results = cmd.lookup(data, args, fileBuffers);
          if (results != null) {
             for ( ResourceInstance r : results )
                 out.write(r.toString() + Constants.NEWLINE);
          }
        } catch (Exception e) {
            // Let the user know we failed.
            err.write(e.getLocalizedMessage() + Constants.NEWLINE);
            // The catch also covers failures while printing, so an IOException from out after some
            // lines were written still yields -1, with the partial output left in place.
            data.m_rv = -1;
        }
        end_cmd(data, METHODNAME);
          return data.m_rv;
      }
    
    /**
     * Runs the virtual optical command inside the same catch-all; any value it returns is not
     * used, and nothing is written to out by this method.
     */
    public int virtualopticaldpsm(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in)
            throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
          final String METHODNAME = "undeployDisksDPSM";
          VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
          DPSMTestCLIvirtualoptical cmd = new DPSMTestCLIvirtualoptical();
          
          try {
             cmd.virtualoptical(data, args, fileBuffers);
          } catch (Exception e) {
              // Let the user know we failed.
              err.write(e.getLocalizedMessage() + Constants.NEWLINE);
              data.m_rv = -1;
          } 

          end_cmd(data, METHODNAME);
          return data.m_rv;
      }
    
    /**
     * Writes the string returned by the power operation plus NEWLINE; string concatenation turns a
     * null return into the text "null" rather than an error.
     */
    public int poweropdpsm(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in)
            throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
          final String METHODNAME = "poweropdpsm";
          VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
          DPSMTestCLIpowerop cmd = new DPSMTestCLIpowerop();
          
          try {
              String rtn = cmd.poweropdpsm(data, args, fileBuffers);
              out.write(rtn + Constants.NEWLINE);
          } catch (Exception e) {
              // Let the user know we failed.
              err.write(e.getLocalizedMessage() + Constants.NEWLINE);
              data.m_rv = -1;
          } 

          end_cmd(data, METHODNAME);
          return data.m_rv;
      }
    
    /**
     * Same catch-all pattern as the disk commands; any value the command returns is not used, and
     * nothing is printed here.
     */
    public int lparcontextdpsm(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in)
            throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
          final String METHODNAME = "lparcontextdpsm";
          VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
          DPSMTestCLIlparcontext cmd = new DPSMTestCLIlparcontext();
          
          try {
             cmd.lparcontextdpsm(data, args, fileBuffers);
          } catch (Exception e) {
              // Let the user know we failed.
              err.write(e.getLocalizedMessage() + Constants.NEWLINE);
              data.m_rv = -1;
          } 

          end_cmd(data, METHODNAME);
          return data.m_rv;
      }
    
    /**
     * Writes the captured report exactly as returned, with no NEWLINE added; captureapi already
     * ends each of its three sections with one. Writer.write throws NullPointerException on a null
     * string, and the catch turns that into -1.
     */
    public int captureapidpsm(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in)
            throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
          final String METHODNAME = "captureapidpsm";
          VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
          DPSMTestCLIcaptureapi cmd = new DPSMTestCLIcaptureapi();
          
          try {
             out.write(cmd.captureapi(data, args, fileBuffers));
          } catch (Exception e) {
              // Let the user know we failed.
              err.write(e.getLocalizedMessage() + Constants.NEWLINE);
              data.m_rv = -1;
          } 

          end_cmd(data, METHODNAME);
          return data.m_rv;
      }
    
    /**
     * Writes the deletion result with no trailing newline, so the output is "SUCCESS" or "Failed
     * isCompatibleTarget" with no line end. A "Failed isCompatibleTarget" result is not an
     * exception, so this method does not set -1 for it.
     */
    public int deletelpardpsm(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in)
            throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
          final String METHODNAME = "deletelpardpsm";
          VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
          DPSMTestCLIdeletelpar cmd = new DPSMTestCLIdeletelpar();
          
          try {
             out.write(cmd.deletelpardpsm(data, args, fileBuffers));
          } catch (Exception e) {
              // Let the user know we failed.
              err.write(e.getLocalizedMessage() + Constants.NEWLINE);
              data.m_rv = -1;
          } 

          end_cmd(data, METHODNAME);
          return data.m_rv;
      }
    
    /**
     * Like discoverDPSM, relocation runs without a try/catch, so exceptions reach the caller and
     * end_cmd is skipped on failure.
     */
    public int relocateVSdpsm(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in)
            throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
          final String METHODNAME = "relocateVSdpsm";
          VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
          DPSMTestCLIrelocateVS relocateVsCmd = new DPSMTestCLIrelocateVS();
          relocateVsCmd.relocateVS(data, args, fileBuffers);
          end_cmd(data, METHODNAME);
          return data.m_rv;
      }
    
    /**
     * Prints the pass-through command's output verbatim with no newline; failures become a message
     * on err and exit code -1.
     */
    public int passthrucommanddpsm(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in)
            throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
          final String METHODNAME = "passthrucommanddpsm";
          VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
          DPSMTestCLIpassthrucommand cmd = new DPSMTestCLIpassthrucommand();
          
          try {
             out.write(cmd.passthrudpsm(data, args, fileBuffers));
          } catch (Exception e) {
              // Let the user know we failed.
              err.write(e.getLocalizedMessage() + Constants.NEWLINE);
              data.m_rv = -1;
          } 

          end_cmd(data, METHODNAME);
          return data.m_rv;
      }
    
    /**
     * Same verbatim-output pattern for modify: the returned string is written once and nothing
     * else is added.
     */
    public int modifyvsdpsm(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in)
            throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
          final String METHODNAME = "modifyvsdpsm";
          VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
          DPSMTestCLImodifyvs cmd = new DPSMTestCLImodifyvs();
          
          try {
             out.write(cmd.modifyvsdpsm(data, args, fileBuffers));
          } catch (Exception e) {
              // Let the user know we failed.
              err.write(e.getLocalizedMessage() + Constants.NEWLINE);
              data.m_rv = -1;
          } 

          end_cmd(data, METHODNAME);
          return data.m_rv;
      }

    /**
     * Calls init_cmd, runs the restart command and returns m_rv directly. There is no end_cmd call
     * and no try/catch, so exceptions propagate and the result is whatever m_rv the command left.
     */
    public int rrrestartdpsm(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in)
            throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
          final String METHODNAME = "rrrestart";
          VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
          DPSMTestCLIremoteRestartRestart cmd = new DPSMTestCLIremoteRestartRestart();
          cmd.RemoteRestartRestart(data, args, fileBuffers);
          return data.m_rv;
      }
    
    /**
     * Same bare pattern as rrrestartdpsm: init_cmd, the test command, then m_rv, with no end_cmd
     * and no exception handling.
     */
    public int rrtestdpsm(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in)
            throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
          final String METHODNAME = "rrtest";
          VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
          DPSMTestCLIremoteRestart cmd = new DPSMTestCLIremoteRestart();
          cmd.rrtest(data, args, fileBuffers);
          return data.m_rv;
      }
    
    /**
     * Same bare pattern: the command gathers the host state, nothing is printed here, and
     * exceptions propagate.
     */
    public int gethoststatedpsm(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in)
            throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
          final String METHODNAME = "gethoststatedpsm";
          VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
          DPSMTestCLIgethoststate cmd = new DPSMTestCLIgethoststate();
          cmd.gethoststate(data, args, fileBuffers);
          return data.m_rv;
      }
    
    /**
     * The refdev, cleanup and pool-info command classes each expose an entry point named rrtest;
     * this one uses the refdev class, with the same bare pattern.
     */
    public int rrrefdevdpsm(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in)
            throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
          final String METHODNAME = "rrrefdev";
          VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
          DPSMTestCLIremoteRestartRefdev cmd = new DPSMTestCLIremoteRestartRefdev();
          cmd.rrtest(data, args, fileBuffers);
          return data.m_rv;
      }

    /**
     * Uses the cleanup class's rrtest with the same bare pattern.
     */
    public int rrcleanupdpsm(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in)
            throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
          final String METHODNAME = "rrcleanup";
          VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
          DPSMTestCLIremoteRestartCleanup cmd = new DPSMTestCLIremoteRestartCleanup();
          cmd.rrtest(data, args, fileBuffers);
          return data.m_rv;
      }

    /**
     * Uses the pool-info class's rrtest with the same bare pattern.
     */
    public int rrpoolinfodpsm(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in)
            throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
          final String METHODNAME = "rrpoolinfo";
          VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
          DPSMTestCLIremoteRestartPoolInfo cmd = new DPSMTestCLIremoteRestartPoolInfo();
          cmd.rrtest(data, args, fileBuffers);
          return data.m_rv;
      }

    /**
     * Declares a narrower throws list than its siblings. The dump runs between init_cmd and
     * end_cmd with no catch, so an exception skips end_cmd.
     */
    public int dumpPowerEnv(Locale locale, String[] args, String[] fileBuffers, Writer out, Writer err, Reader in) throws IOException, ReturnCodeException, VSMException {
      final String METHODNAME = "dumpPowerEnv";
      VsmCLI_data data = init_cmd(locale, out, err, METHODNAME);
      DPSMTestCLIdumpPowerEnv dumpCmd = new DPSMTestCLIdumpPowerEnv();
      dumpCmd.dumpPowerEnv(data, args, fileBuffers);
      end_cmd(data, METHODNAME);
      return data.m_rv;
  }

  
}
