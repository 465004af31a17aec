/*
 * Prints a diagnostic dump of the Power environment to the command's standard output: product and
 * build versions, jar modification times, an optional LPAR or host report for one OID, and a list
 * of server system pools. dumpPowerEnv parses the options and stores the -o/--oid value in an
 * instance field. Unless the common options end the command, runCommand prints the sections in a
 * fixed order. The LPAR and host reports are both tried with the same OID and each checks the
 * endpoint type first. The resource caching service held by the instance is shared by the system
 * pool listing and the capture check.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.SVSUnsupportedException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.cli.PowerTestCLICommon;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.cli.VsmCLIUtilities;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.APIData;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMHost;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMVios;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.storage.StorageUtilsCommon;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import com.ibm.vmcontrol.rf.power.utilities.SystemPoolUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PowerTestCLIdumpPowerEnv extends PowerTestCLICommon
{

  /**
   * Return the copyright for the java object.
   * 
   * @return The copyright for this java object.
   */
  public static String copyright()
  {
    return "\n\nLicensed Materials - Property of Example Corp.\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
  }

  /**
   * Define Class Name for logging
   */
  private static String CLASSNAME = PowerTestCLIdumpPowerEnv.class.getName();

  /**
   * Initialize CommonLogger
   */
  private final static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
  
  /**
   * Set from the o|oid option on each dumpPowerEnv call and read by runCommand. It stays null when
   * the option is absent, and then both OID reports return empty strings without any lookup.
   */
  private String oid = null;  

  /**
   * Fetched when the instance is created and used by getSystemPoolInfo and checkCapture to query
   * cached resources and their relationships.
   */
  private ResourceCachingService rcs = Services.getRCS();


  public void dumpPowerEnv(VsmCLI.VsmCLI_data data, String[] args, String[] fileBuffers) throws IOException, ReturnCodeException,
      VSMException
  {
    String METHODNAME = "dumpPowerEnv";
    if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

    String[] usage = new String[]
    { "h|?", "help", "v|verbose", "o|oid=" };

    // Arguments are parsed into data first; commonOptions and getOpt are then called with that
    // same data.
    data.m_Util.getOpt_n_Arguments(data, usage, args, METHODNAME);

    // When commonOptions returns true, runCommand is skipped, so only the common option handling
    // takes effect.
    boolean done = data.m_Util.commonOptions(data, METHODNAME);
    oid = data.m_Util.getOpt("o|oid", data, METHODNAME);

    if ( !done ) runCommand(data);

    if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
  }


  private void runCommand(VsmCLI.VsmCLI_data data) throws VSMException, ReturnCodeException
  {
    String METHODNAME = "runCommand";
    if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

    // Output order is versions, LPAR report, host report, then system pools. An empty report still
    // prints as a blank line through println.
    versionReport(data);
    
    data.m_stdout.println(createLparReport(oid));
    data.m_stdout.println(createHostReport(oid));
    
    // Unlike the two report builders, which swallow their errors, a failure here propagates to the
    // caller as a VSMException.
    getSystemPoolInfo(data);
    
    if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
  }
  
  private void getSystemPoolInfo(VsmCLI.VsmCLI_data data) throws VSMException
  {
    String METHODNAME = "runCommand";
    if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
    
    data.m_stdout.println("Server System Pools");
    data.m_stdout.println("-------------------");
    
    try {
        // Selects SystemPool resources filtered by SystemType='0'; these are printed under the
        // server system pool heading.
        ResourceListCriteria serverPoolCriteria = new ResourceListCriteria("SystemPool", null, "(SystemType='0')");
        ResourceInstance[] serverSystemPools = rcs.getResources(serverPoolCriteria);
        
        for(ResourceInstance systemPool: serverSystemPools) {
          
          String poolName = systemPool.getResourceName();
          data.m_stdout.println("Name: " + poolName);
          
          // System pool resilient attribute
          data.m_stdout.println("Resilient: " + SystemPoolUtils.isResilient(systemPool));

          // System pool hosts
          ResourceInstance[] memberHosts = SystemPoolUtils.getHostsFromSystemPool(RscUtils.getTargetOID(systemPool));
          // Zero members print "Members: None" and one prints "Member: X". Three hosts A, B and C
          // print "Members: A, B, C", with the newline written after the last name instead of a
          // comma.
          if(memberHosts.length == 0) {
              data.m_stdout.println("Members: None");
          } else if (memberHosts.length == 1) {
              data.m_stdout.println("Member: " + memberHosts[0].getResourceName());
          } else {
              data.m_stdout.print("Members: ");
              for(int i=0;i<memberHosts.length;i++) {
                  data.m_stdout.print(memberHosts[i].getResourceName());
                  if(i==memberHosts.length-1)
                      data.m_stdout.println();
                  else data.m_stdout.print(", "); 
              }
          }
          
          // Storage system pool for System Pool
          ResourceReference[] poolStorage = SystemPoolUtils.getStorageFromSystemPool(rcs, systemPool.getResourceReference());
          // Only the first storage reference is reported. A pool with no storage prints
          // "Storage: None".
          if(poolStorage.length == 0)
              data.m_stdout.println("Storage: None");
          else if(poolStorage[0].getResourceType().equals("StoragePool"))
              data.m_stdout.println("Storage Pool: " + poolStorage[0].getResourceName());
          else
              data.m_stdout.println("Storage System Pool: " + poolStorage[0].getResourceName());         
        }
    } catch (Exception e) {
      // Any exception, including one raised while handling a single pool, ends the whole listing;
      // pools already printed stay in the output. Only the localized message is passed to the new
      // VSMException.
      logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception", e);
      throw new VSMException(e.getLocalizedMessage());
    }
    
    if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
  }

  private void versionReport(VsmCLI.VsmCLI_data data)
  {
    // Each helper returns a multi-line block, so the three blocks print one after another.
    data.m_stdout.println(getDirectorVersion());
    data.m_stdout.println(getVMCVersion());
    data.m_stdout.println(getPowerPatchDate());
  }


  public static String getDirectorVersion()
  {
    String result = "";

    // Reads version.srv under the root directory. A key missing from the file prints as "null",
    // because getProperty returns null and string concatenation renders it that way.
    Properties props = VsmCLIUtilities.getFileProperties(Constants.ROOT_DIRECTORY+"version.srv");
    
    result = props.getProperty("component")+"\n"+
             "  Version: "+props.getProperty("version")+"\n"+
             "  Level  : "+props.getProperty("level")+   "\n"+
             "  Date   : "+props.getProperty("date");

    return(result);
  }

  
  
  public static String getVMCVersion()
  {
    String result = "";

    // Reads the install version, build number and build date keys from VMControl.properties in the
    // VMC directory.
    Properties props = VsmCLIUtilities.getFileProperties(Constants.VMC_DIRECTORY + "VMControl.properties");

    result = "Virtual Management Control"+"\n"+
             "  Version: "+props.getProperty("com.ibm.vmc.install.version")+"\n"+
             "  Build# : "+props.getProperty("com.ibm.vmc.build.number")+   "\n"+
             "  Date   : "+props.getProperty("com.ibm.vmc.build.buildDate");

    return(result);
  }
  

 
  
  public static String getPowerPatchDate()
  {
    String result = "";

    // The install version read here becomes part of the plugin directory name, so the jars are
    // looked up under the installed version's plugin folder.
    Properties vmcVersion = VsmCLIUtilities.getFileProperties(Constants.VMC_DIRECTORY+"VMControl.properties");

    StringBuilder libPath = new StringBuilder();
    libPath.append(Constants.VMC_PLUGINS_DIRECTORY);
    libPath.append("com.ibm.vmcontrol.rf.power_");
    libPath.append(vmcVersion.getProperty("com.ibm.vmc.install.version"));
    // The path takes the form plugins directory + "com.ibm.vmcontrol.rf.power_<install version>" +
    // separator + "lib" + separator. A missing version key puts "null" into the path.
    libPath.append(File.separator).append("lib").append(File.separator);

    // Each jar name is appended to the same lib path, and its last-modified value is printed as
    // returned by getFileLastModified.
    result = "Power Jars Last Updated"+"\n"+
             "  power_common.jar : "+VsmCLIUtilities.getFileLastModified(libPath.toString()+"power_common.jar")+"\n"+
             "  power_dpsm.jar   : "+VsmCLIUtilities.getFileLastModified(libPath.toString()+"power_dpsm.jar")+"\n"+
             "  power_hmcivm.jar : "+VsmCLIUtilities.getFileLastModified(libPath.toString()+"power_hmcivm.jar");

    return(result);
  }  
  

  private String createLparReport(String lparOID)
  {
    String report = "";

    // A null OID skips the lookup and returns the empty report.
    if ( null != lparOID)
    {
      try
      {
        // A non-numeric OID makes parseLong throw. That exception, and any other raised while
        // gathering properties, is caught below and leaves the report empty, because the appends
        // only run after every property has been collected.
        IManageableEndpoint lpar = MEUtils.getTargetMEP(Long.parseLong(lparOID));
        // An endpoint that is not an LPAR yields an empty report, so the same OID can then produce
        // only the host report.
        if ( !MEUtils.isLPAR(lpar, false) ) return(report);
        
        Properties props = getLparProperties(lpar);
        
        report = report + "LPAR Report: "+props.getProperty("Name")+"\n";
        report = report + "  Name     : "+props.getProperty("Name")+"\n";
        report = report + "  OID      : "+props.getProperty("OID")+"\n";
        // RMC is set only for DPSM-managed LPARs, and Version only for DPSM-managed VIOS
        // partitions. In every other case these lines print "null".
        report = report + "  VIOS     : "+props.getProperty("VIOS")+"\n";
        report = report + "    Version: "+props.getProperty("Version")+"\n";
        report = report + "  Host     : "+props.getProperty("Host")+"\n";
        report = report + "  RMC      : "+props.getProperty("RMC")+"\n";
        report = report + "  Inventory: "+props.getProperty("Inventory")+"\n";
        report = report + "  Capture  : "+props.getProperty("Capture")+"\n";
        report = report + "  Mobility : "+props.getProperty("Mobility");
      }
      catch (Exception e)
      {  }
    }

    return(report);
  }


  /**
   * Gathers the values for the LPAR report. Exceptions from any lookup, including those raised
   * inside checkMobility and checkCapture, propagate to createLparReport, which discards the whole
   * report.
   */
  private Properties getLparProperties(IManageableEndpoint lpar) throws VSMException, SVSUnsupportedException, SVSException, ResourceCachingException
  {
	Properties props = new Properties();

    // Add a subset of properties for lpar which may be useful
    props.setProperty("Name", lpar.getProperty("DisplayName", Locale.getDefault()).getValue());
    props.setProperty("OID", lpar.getProperty("OID", Locale.getDefault()).getValue());
    props.setProperty("Inventory", Boolean.toString(VsmCLIUtilities.verifyInventory(lpar)));
    props.setProperty("VIOS", Boolean.toString(MEUtils.isVIOS(lpar)));
    props.setProperty("Host", MEUtils.getHostMEP(lpar).getProperty("DisplayName", Locale.getDefault()).getValue());
    // Both checks return readable text, and they return "No issues detected" when nothing is
    // found.
    props.setProperty("Mobility", checkMobility(lpar));
    props.setProperty("Capture", checkCapture(lpar));
    
    if ( MEUtils.isDPSMManaged(lpar) )
    {
      // The API wrapper is built once and is used for the RMC state and, for a VIOS, to build the
      // DPSMVios that supplies the version.
      APIData apiLpar = new APIData(lpar);
      
      props.setProperty("RMC", Boolean.toString(apiLpar.isRMCActive()));

      if ( MEUtils.isVIOS(lpar) )
      {
        DPSMVios vios = new DPSMVios(apiLpar);
        props.setProperty("Version", vios.getViosVersion());
      }
    }
    
    return(props);
  }
  


  /**
   * Check Mobility for activity on lpar.
   */
  private String checkMobility(IManageableEndpoint lpar) throws VSMException
  {
    String report = "";

    // The capabilities are read from the host that owns the LPAR, not from the LPAR itself.
    IManageableEndpoint host = MEUtils.getHostMEP(lpar);

    // Check host server capabilities
    DPSMHost.getCapabilities(host);
    // Only the first capability component's Expression is examined. An empty list makes get(0)
    // throw, and that exception empties the whole LPAR report.
    List<IManageableComponent> capabilities = Host.getCapabilities(host);

    String expression = MEUtils.getMEPropertyString(capabilities.get(0), "Expression");

    // Each flag not set to 1 appends its own sentence, so several flags produce one concatenated line.
    if ( !expression.contains("mobilityActive=1") ) report = report+"Active mobility not supported. ";
    if ( !expression.contains("mobilityInactive=1") ) report = report+"Inactive mobility not supported. ";
    if ( !expression.contains("os400MigrationCapable=1") ) report = report+"OS400 mobility not supported. ";

    // An empty report means all three flags appeared set to 1 in the expression.
    if ( report.length() == 0 ) report = "No issues detected";

    return(report);
  }



  private String createHostReport(String hostOID)
  {
    String report = "";

    if ( null != hostOID)
    {
      try
      {
        IManageableEndpoint host = MEUtils.getTargetMEP(Long.parseLong(hostOID));
        // A non-host endpoint yields an empty report. As in the LPAR report, any exception is
        // caught and also leaves the report empty.
        if ( !MEUtils.isHost(host, false) ) return(report);
        
        Properties props = getHostProperties(host);

        report = report + "Host Report  : "+props.getProperty("Name")+"\n";
        report = report + "  Name       : "+props.getProperty("Name")+"\n";
        report = report + "  OID        : "+props.getProperty("OID")+"\n";
        report = report + "  Inventory  : "+props.getProperty("Inventory")+"\n";
        // This report ends with a newline, so println leaves a blank line after it.
        report = report + "  CompatModes: "+props.getProperty("CompatibilityMode")+"\n";
      }
      catch (Exception e)
      {  }
    }

    return(report);
  }



  private Properties getHostProperties(IManageableEndpoint host) throws VSMException
  {
	Properties props = new Properties();

    // Add a subset of properties for host which may be useful
    props.setProperty("Name", host.getProperty("DisplayName", Locale.getDefault()).getValue());
    props.setProperty("OID", host.getProperty("OID", Locale.getDefault()).getValue());
    props.setProperty("Inventory", Boolean.toString(VsmCLIUtilities.verifyInventory(host)));
    
    // As in checkMobility, only the first capability's Expression is read.
    List<IManageableComponent> cap = Host.getCapabilities(host);
    String expression = MEUtils.getMEPropertyString(cap.get(0), "Expression");

    // Set compatibility mode
    Pattern p = Pattern.compile(".*lparProcCompatModes=/([^,]+)/.*");
    Matcher matcher = p.matcher(expression);
    // With no match the property stays unset and the host report prints "null" for CompatModes.
    if ( matcher.matches() ) props.setProperty("CompatibilityMode", (matcher.group(1)).replace("/", ", ").toUpperCase());

    return(props);
  }



  private String checkCapture(IManageableEndpoint lpar) throws VSMException, SVSUnsupportedException, SVSException, ResourceCachingException
  {
    String report = "";

    // Follows the LPAR's "uses" relationship to its StorageVolume resources. An LPAR without any
    // such volume gets the single message in the else branch.
    ResourceInstance[] storageVolumeRIs = rcs.getRelatedResources(new ResourceReference(null, lpar.getGUID(), lpar.getResourceType()),
        "uses", "StorageVolume");

    if(storageVolumeRIs.length > 0) {

      // for each virtual disk that this MEP knows about, get the
      // appropriate storage volume.
      ResourceInstance[] orderedSVs = StorageUtilsCommon.sortVirtualServerVolumes(lpar, storageVolumeRIs);

      for(int svIndex = 0; svIndex < orderedSVs.length; svIndex++) {
        ResourceInstance sv = orderedSVs[svIndex];

        // Each volume is traced to a physical volume and then to a SAN volume. A break at either
        // step appends its own message and skips the order check for that volume.
        ResourceReference pv = StorageResourceUtils.getPhysicalVolumeForStorageVolume(rcs, sv.getResourceReference());

        if ( null != pv )
        {
          ResourceReference sanStgVolRef = StorageResourceUtils.getSANVolumeForPhysicalVolume(rcs, pv);

          if ( null != sanStgVolRef )
          {
            ResourceInstance sanRI = ResourceUtils.getResource(rcs, sanStgVolRef);
            String index = RscUtils.getPropertyString(sanRI, "IndexInDiskGroup");


            // For example, if the second sorted volume (svIndex 1) maps to a SAN volume with index
            // "0", two lines reporting the mismatch are appended. An index that is not numeric
            // makes parseInt throw, which ends the whole LPAR report.
            if ( svIndex != Integer.parseInt(index) )
            {
              report = report+"Disk Order is not correct.  Lpar uses storage volume ("+sv.getResourceName()+") index ("+svIndex+")\n";
              report = report+"                            SAN storage volume       ("+sanRI.getResourceName()+") index ("+index+")\n";
            }
          }
          else
          {
            report = report+"Missing SAN storage volume related to VIOS physical volume: "+pv.getResourceName()+" ("+pv.getResourceId()+") "+" (PV -> basedOn -> SV)";
          }
        }
        else
        {
          report = report+"Missing physical volume relationship for VIOS storage volume: "+sv.getResourceName()+" ("+sv.getResourceId()+") "+" (SV -> allocatedFrom -> SP -> contains PV missing)";
        }
      }
    }
    else
    {
      report = report+"No related storage volumes to capture. (Server -> uses -> SV missing)";
    }

    // An empty report means every volume resolved and its position matched, so the placeholder
    // text is returned instead.
    if ( report.length() == 0 ) report = "No issues detected";

    return(report);
  }
}
