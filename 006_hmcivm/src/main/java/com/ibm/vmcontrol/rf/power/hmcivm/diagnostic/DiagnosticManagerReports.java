/*
 * Builds plain-text diagnostic report sections by appending headings and rows to the output string
 * of a caller-supplied DiagnosticObject. Each public static method reads the DiagnosticParms,
 * resolves related endpoints through MEUtils where needed, and concatenates onto
 * diagObject.output, so calls made in sequence on the same object produce one report in call
 * order. The VIOS disk section runs lsdev commands per VIOS through an SSH auth handle built by
 * the private helper. The endpoint tree section walks a host's LPARs, and the deploy section only
 * formats data already held in the parms.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.diagnostic;

import com.ibm.director.services.storage.virtualization.parameter.SVSVolumeFilter;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.diagnostic.DiagnosticObject;
import com.ibm.vmcontrol.rf.power.diagnostic.DiagnosticParms;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsdevCmdCaller;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright( "\n\n" +
"Licensed Materials - Property of IBM\n\n" +
"(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"IBM Corp.\n\n\n")
public class DiagnosticManagerReports
{
    /**
     * CLASSNAME is taken from DiagnosticManager rather than this class, so the logger name and the
     * entering/exiting records appear under DiagnosticManager.
     */
    private final static String CLASSNAME = DiagnosticManager.class.getName();
    private final static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    
    /**
     * Appends the VIOS hdisk section: for each chosen VIOS it lists every disk, then writes one
     * line per attribute row returned for that disk with its unique id, WW name, LUN id and
     * reserve policy.
     */
    public static void diagnoseVIOSdisk( DiagnosticParms parms, DiagnosticObject diagObject) throws VSMException
    {
        final String METHOD = "diagnoseVIOSdisk";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHOD );
      
      // Either the given VIOS partition alone, or every VIOS server on the host
      
        ArrayList<IManageableEndpoint> viosMEPs = new ArrayList<IManageableEndpoint>();
        
        // An LPAR endpoint that is not a VIOS is ignored in favour of all VIOS servers on hostMep;
        // if neither endpoint is usable the list stays empty and only the heading below is
        // written.
        if (parms.lparMep != null && MEUtils.isVIOS(parms.lparMep))
          viosMEPs.add(parms.lparMep);
        else if (parms.hostMep != null)
          viosMEPs.addAll(MEUtils.getVIOSServers( parms.hostMep ));
        
        // The heading is written before the loop, so it appears even when no VIOS is found or
        // every lsdev call fails.
        diagObject.output = diagObject.output + "\n\n"+"VIOS Hdisk Critical Properties" + "\n"+"-------------------------------"+ "\n";

        for ( IManageableEndpoint viosMEP : viosMEPs )
        {
          // Each VIOS gets its own handle and caller because the handle carries that VIOS's
          // partition ID and the managed system's MTMS.
          SSHAuthHandle auth = getAuthHandle( viosMEP );
          LsdevCmdCaller cmdCaller = new LsdevCmdCaller( auth );
          // Only the name column is requested; each result row is a Hashtable keyed by column
          // name, read below with get("name").
          List<?> lsDevResults = cmdCaller.getAllDisks(new String [] {"name"} );
          
          // A VIOS whose disk listing fails, by nonzero exit or null result, is skipped without
          // any System line being written for it.
          if ((cmdCaller.getExitValue() == 0 ) && (( lsDevResults != null )))
          {
            diagObject.output = diagObject.output + "\n" +"System: " +MEUtils.getMEName( viosMEP ) + "\n";
            diagObject.output = diagObject.output + "disk : unique id : ww name : lun id : reserve_policy"+ "\n";
            @SuppressWarnings("unchecked")
            ListIterator<Hashtable<String, String>> diskIter = (ListIterator<Hashtable<String, String>>) lsDevResults.listIterator();
            
            while ( diskIter.hasNext() )
            {
              
              String devName =  diskIter.next().get("name");
              // The same caller is reused, so its exit value is checked again after this command;
              // a disk whose attribute query fails is skipped and the loop moves on to the next
              // disk.
              List<?>devAttrs = cmdCaller.getAllAttributesForDevice(devName);
              if ((cmdCaller.getExitValue() == 0) && (devAttrs != null))
              {
                @SuppressWarnings("unchecked")
                ListIterator<Hashtable<String,String>>attrIter = (ListIterator<Hashtable<String,String>>) devAttrs.listIterator();
                
                while (attrIter.hasNext())
                {
                  Hashtable attribute = attrIter.next();
                  // Hashtable.get returns null for an absent key and string concatenation prints
                  // it as the text null, so a disk without a WW name yields a line like hdisk0 :
                  // id : null : lun : policy.
                  diagObject.output = diagObject.output +  devName + " "+ ":"+ " "+  attribute.get("unique_id") +" " +":"+" "+  attribute.get( "ww_name") +" "+
                                                               ":"+" "+  attribute.get("lun_id") +" "+ ":"+" "+ attribute.get("reserve_policy")+" "+"\n";
                }
              }
            }
          }
         }
         
         if (logger.isLoggable(Level.FINER))
           logger.exiting(CLASSNAME, METHOD );
    }
    
    /**
     * Appends the endpoint tree section: the platform manager's name, the host's name, then one
     * line per LPAR giving its VMID and name.
     */
    public static void diagnoseEndpointTree( DiagnosticParms parms, DiagnosticObject diagObject) throws VSMException
    {
      final String METHOD = "diagnoseEndpointTree";
      if (logger.isLoggable(Level.FINER))
        logger.entering(CLASSNAME, METHOD );
    
      IManageableEndpoint hostMep = null;
      
      // hostMep takes precedence; otherwise the host is looked up from the LPAR endpoint.
      if (parms.hostMep != null)
        hostMep = parms.hostMep;
      else if (parms.lparMep != null)
        hostMep = MEUtils.getHostMEP(parms.lparMep);
      
      IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(hostMep);
      
      List<IManageableComponent> lpars = Host.getLpars( hostMep );
      
      diagObject.output = diagObject.output + "\n\n" + " " + "Platform Manager Endpoint Tree" + "\n"+" " + "-------------------------------" + "\n";

      // The final piece ends with the Lpar label and padding but no newline, so the first LPAR's
      // VMID continues on that same line.
      diagObject.output = diagObject.output + "\n" + "  " + "Platform Manager: " + MEUtils.getMEName( pmMep ) + "\n" +
                                                   "  " + "  Host"          + "          :" + "   " + MEUtils.getMEName( hostMep ) + "\n" +
                                                   "  " + "    "                + "Lpar        :"        +"     ";
      
      for (IManageableComponent mc : lpars)
      {
        diagObject.output = diagObject.output + MEUtils.getMEPropertyString(mc, "VMID", false ) + "  " + MEUtils.getMEName(mc) + "\n";
        // After each LPAR a run of spaces is appended so the next LPAR lines up under the first;
        // after the last LPAR this padding remains and is closed by the newline below.
        diagObject.output = diagObject.output + "                        ";
      }
    
      diagObject.output = diagObject.output + "\n";
      
      if (logger.isLoggable(Level.FINER))
        logger.exiting(CLASSNAME, METHOD );
    }
    
    /**
     * Builds an SSH auth handle that reaches a VIOS through its platform manager: the handle is
     * obtained for the platform manager endpoint, flagged as HMC or not, given the managed system
     * MTMS from the command context, and given the VIOS partition's VMID as its VIOS ID.
     */
    private static SSHAuthHandle getAuthHandle( IManageableEndpoint viosMEP ) throws VSMException
    {
      IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP( viosMEP );
      
      CommandContext cmdContext = Utils.getCommandContext( viosMEP, pmMEP );
      SSHAuthHandle auth = Utils.getAuthHandle( pmMEP, Activator.getBundleContext(), null);
      auth.setHMC( MEUtils.isHMCMep( pmMEP) );
      auth.setMtms( cmdContext.getMtms() );
      
      String viosLparID = MEUtils.getMEPropertyString( viosMEP, "VMID");
    
      auth.setViosID( viosLparID );
      return auth;
    }
    
    /**
     * Appends the deploy failure section from data the caller already gathered, namely SAN volume
     * filters, lsdev status, lspath results, device attributes and lspv -avail text, printing each
     * block only when its parms field is non-null.
     */
    public static void diagnoseDeploy( DiagnosticParms parms, DiagnosticObject diagObject)
    {
      final String METHOD = "diagnoseDeploy";
      if (logger.isLoggable(Level.FINER))
        logger.entering(CLASSNAME, METHOD );
      
      diagObject.output = diagObject.output + "\n\n" + " " + "-----------------------" + "\n"+ " " + "Deploy Failure Detected"+ "\n"+ " " + "-----------------------" + "\n\n";
      
      if ( parms.lData != null )
      {
        // lData is cast without a check to a list of SVSVolumeFilter, so an element of another
        // type throws ClassCastException when the loop reaches it.
        for (SVSVolumeFilter vf : (java.util.List<SVSVolumeFilter>) parms.lData )
        {
          diagObject.output = diagObject.output + " " + "Volume Filter details from SAN" + "\n"+" " + "-------------------------------" + "\n\n";

          diagObject.output = diagObject.output +   "  " + vf.volRI                  + "\n\n" +
                                                    "  " + "IEEE Volume Name  : "         +   vf.ieee_volname     + "\n" +
                                                    "  " + "SCSI ID           : "         +   vf.scsi_id          + "\n" +
                                                    "  " + "LUN ID            : "         +   vf.lun_id           + "\n" +
                                                    "  " + "Unique ID         : "         +   vf.unique_id        + "\n" +
                                                    "  " + "WW Name           : "         +   vf.ww_name          + "\n\n" +
                                                    "  " + "Search Criteria"              + "\n" +
                                                    "  " + "---------------"              + "\n\n";          
          // Each search criterion is a string array printed on its own line, every element padded
          // with three spaces on each side.
          for (String[] searchCrit : vf.searchCrits )
          {
            for(String crit: searchCrit)
            {
              diagObject.output = diagObject.output + "   " + crit + "   ";
            }
            diagObject.output = diagObject.output + "\n";
          }
        
        }
        diagObject.output = diagObject.output + "\n";
      }
      
      if ( parms.ssDataTable != null )
      {
        diagObject.output = diagObject.output + " " + "LSDEV Results" + "\n"+" " + "-------------"+ "\n\n"+
                                                " " + "HDISK=STATUS" + "\n";

        // Rows appear in the map's own iteration order, not sorted by disk name.
        for (Map.Entry<String, String> entry : parms.ssDataTable.entrySet())
        {
          diagObject.output = diagObject.output + "  " + entry.getKey() + "=" + entry.getValue() + "\n";
        }
        diagObject.output = diagObject.output + "\n";
      }
      
      if ( parms.slhssDataTable != null )
      {
        diagObject.output = diagObject.output + " " + "LSPATH Results" + "\n"+" " + "--------------"+ "\n\n";
        
        for (Map.Entry<String, List<Hashtable<String,String>>> entry : parms.slhssDataTable.entrySet())
        {
          // The value list is printed through its toString, so each lspath entry shows as a
          // bracketed list of {key=value} maps.
          diagObject.output = diagObject.output + "  " + entry.getKey()+ "=" + entry.getValue() + "\n";
        }
        diagObject.output = diagObject.output + "\n";
      }
      
      if ( parms.shssDataTable != null )
      {
        diagObject.output = diagObject.output + " " + "Device Attributes" + "\n"+" " + "-----------------"+ "\n\n";
        
        for (Map.Entry<String, Hashtable<String,String>> entry : parms.shssDataTable.entrySet())
        {
          diagObject.output = diagObject.output + "  " + entry.getKey()+ "=" + entry.getValue() + "\n";
        }
        diagObject.output = diagObject.output + "\n";
      }
      
      if ( parms.sData != null )
      {
        diagObject.output = diagObject.output + " " + "LSPV -AVAIL" + "\n"+" " + "-----------"+ "\n\n"+"  "+"NAME,SIZE" + "\n";

          // sData is written unchanged beneath the NAME,SIZE header; no parsing or formatting is
          // done here.
          diagObject.output = diagObject.output + parms.sData + "\n";
        diagObject.output = diagObject.output + "\n";
      }
      
      if (logger.isLoggable(Level.FINER))
        logger.exiting(CLASSNAME, METHOD );
    }
    
    
}
