package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.HMCIVMCommandInfo;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.cmdcall.GenericCLICmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsmapCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MapBeanList
{
  
  public static String copyright()
  {
    return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
  }

/************************************************************************************
*   Constants
************************************************************************************/
  /**
   * Class Name
   */
  private static String CLASSNAME=MapBeanList.class.getName();

  /**
   * Logger
   */
   private final static CommonLogger logger = new CommonLogger(
      Logger.getLogger(CLASSNAME),"Power");
/************************************************************************************
*   Fields
************************************************************************************/
  /**
   * Have we generated the local SCSI map info yet?
   */
   private boolean m_GenerateSCSI=false;

  /**
   * Have we generated the FC map info yet?
   */
   private boolean m_GenerateVFC=false;
   
   /**
    * Have we generated the Network map info yet?
    */
   private boolean m_GenerateVLAN=false;

  /**
   * Should we generate consolidated mappings? True by default. Only set to false if you're
   *  really really sure that you know what you are doing.
   */
   private boolean m_consolidateSCSIMaps=true;

  /**
   * Do we want to try to determine client lpar id and names for the virtual slots? Default is true.
   */
   private boolean m_lookupClients=true;

  /**
   * Do we want to try to determine all possible client lpar id and names for the virtual slots
   * that are labeled with a remote lpar id containing "any"? Default is true.
   */
   private boolean m_lookupAnyClients=true;

  /**
   * Do we want to check all profiles, not only the default one, for a client that uses an
   * "any" virtual slot. Default is false.
   */
   private boolean m_lookupAnyClientsAllProfiles=false;

  /**
   * Optionally preloaded lshwres drc slot results.
   */
   private List m_lshwresDrcPreload = null;
  /**
   * Veth preload */
  private List m_lshwresLparVETHPreload = null;      
  /** Preloaded VSCSI */
  private List m_lshwresLparVSCSIPreload = null;
  /** Preloaded VFC */
  private List m_lshwresLparVFCPreload = null;
  /** Preloaded profile preload */
  private List m_lssyscfgProfPreload = null;
  /** Preloaded lpar preload */
  private List m_lssyscfgLparPreload = null;
  /**
   * Preloaded lsmap scsi mappings
   */
  private List m_lsmapSCSIPreload = null;
  /**
   * Preloaded lsmap fc mappings
   */
  private List m_lsmapFCPreload = null;
                                     
  /**
   * Preloaded lsmap veth mappings                                    
   */                                  
  private List m_lsmapNetPreload = null;

  /**
   * Whether clients are matched through the server adapter slots.
   */
   private boolean m_useServerAdapters = true;

  /**
   * The list of map beans that were generated
   */
   private MapBean[] m_BeanList=null;
   
   /**
    * A Hashtable that maps device names to the corresponding MapBean
    */
   private Hashtable m_DevHash=null;

   /**
    * The bean array that m_DevHash was built from
    */
   private MapBean[] m_DevHashSource=null;

  /**
   * Current VIOS session handles
   */
   private SSHAuthHandle m_vios_auth = null;

  /**
   * Current HMC session handle.
   */
   private SSHAuthHandle m_phyp_auth = null;

  /**
   * Are we running on HMC's or an IVM?
   */
   private int m_platformMgrVersion=VERSION_NOT_SET;
  
  /**
   * The platform version has not been determined yet.
   */
   public static int VERSION_NOT_SET=-2;
  /**
   * The platform version could not be determined.
   */
   public static int VERSION_UNKNOWN=-1;
  /**
   * Is this an IVM?
   */
   public static int IVM=0;
  /**
   * Is this a pre-Eclipz HMC?
   */
   public static int HMC_SQUADRONS=1;
  /**
   * Is this an Eclipz GA1 HMC?
   */
   public static int HMC_ECLIPZ_GA1=2;     
/************************************************************************************
*   Public constants
************************************************************************************/
  /**
   * Recommended attributes for a call to lsmap so that you can behave like a clueful
   *  human when viewing the mapping listings, used internally, exposed for convenience
   */
   public static final String[] RECOMMENDED_SCSI_MAP_ATTRIBUTES = {
         "svsa",
         "physloc",
         "lun", 
         "vtd", 
         "backing"
   };
/**
 * Recommended attributes for a call to lsmap so that you can behave like a clueful
 *  human when viewing the mapping listings for a vfc
 *  They are: VFC name   - man - name
 *            client id  - man - clntid
 *            slot# VFC  - man - physloc
 *            HBA name   - man - fc
 *            HBA loc    - man - fcphysloc
 */
  public static final String[] RECOMMENDED_FC_MAP_ATTRIBUTES = {
        "name", "clntid", "physloc", "fc", "fcphysloc"};

   
/**
 * Recommended attributes for a call to lsmap -net -all so that you can behave like a clueful
 *  human when viewing the network mapping listings for a vlan
 *  They are: VIOS SVEA  - man - svea
 *            Slot#      - man - physloc
 *            Backing loc- man - bdphysloc
 *            Backing SEA- man - sea
 *            Backing dev- man - backing  
 */
  public static final String[] RECOMMENDED_VETH_MAP_ATTRIBUTES = {
        "svea", "physloc", "bdphysloc", "sea", "backing"};

/**
 * Recommended attributes for a call to lshwres -r virtualio -t adapter so that you
 * can corelate device locations (VIOS usually) to slot numbers and LPAR's (looking at
 * you IVM). Used for HMC
 */
   public static final String[] RECOMMENDED_DRC_ATTRIBUTES = {"lpar_id",
        "slot_num",  "drc_name"};
        
/**
 * Recommended attributes for a call to lshwres -r virtualio -t adapter -rsubtype scsi so that you
 * can know if you are a server or client adapter. LPAR ID is emmitted by default.
 */
   public static final String[] RECOMMENDED_SCSI_SLOT_LPAR_ATTRIBUTES = {"lpar_id",
        "slot_num", "remote_lpar_name", "remote_lpar_id", "remote_slot_num",
        "adapter_type", "is_required"};

/**
 * Recommended attributes for a call to lshwres -r virtualio -t adapter -rsubtype fc so that you
 * can know if you are a server or client adapter.
 */
   public static final String[] RECOMMENDED_FC_SLOT_LPAR_ATTRIBUTES = {"lpar_id",
        "slot_num", "remote_lpar_name", "remote_lpar_id", "remote_slot_num",
        "adapter_type", "is_required"};
 /**
 * Recommended attributes for a call to lshwres -r virtualio -t adapter -rsubtype veth so that you
 * can know if you are assigned ot a common vswitch. LPAR ID is emmitted by default.
 */
   public static final String[] RECOMMENDED_VETH_SLOT_LPAR_ATTRIBUTES = {"lpar_id",
        "slot_num", "port_vlan_id", "addl_vlan_ids"};

 /**
  * Needed attributes for lparid-name mapping.
  */
   public static final String[] RECOMMENDED_PROFILE_ATTRIBUTES = {"lpar_id", "name",
        "virtual_scsi_adapters"};
        
 /**
  * Needed attributes for lparid-name mapping.
  */
   public static final String[] RECOMMENDED_LPAR_ATTRIBUTES = {"state", "lpar_env", 
        "name", "default_profile", "lpar_id"};

 /**
  * System attribute telling whether virtual fibre channel is supported.
  */
   public static final String[] FC_CAPABLE = {"virtual_fc_capable"};
        
/************************************************************************************
*   Constructors
************************************************************************************/
  /**
   * Default constructor
   *
   * @param   auth auth handle
   */
   public MapBeanList(SSHAuthHandle auth)
   {
    // Both handles start as the same session. setPhypAuthHandle can later point the lshwres and
    // lssyscfg calls elsewhere, while lsmap keeps using m_vios_auth.
    m_vios_auth=auth;
    m_phyp_auth=auth;
    m_platformMgrVersion=VERSION_NOT_SET;
    m_useServerAdapters=true;
    m_lshwresDrcPreload=null;
    m_lshwresLparVETHPreload=null;
    m_lshwresLparVSCSIPreload=null;
    m_lshwresLparVFCPreload=null;
    m_lssyscfgProfPreload=null;
   }
/************************************************************************************
*   Modifiers
************************************************************************************/
   public void setPhypAuthHandle(SSHAuthHandle hdl)
   {
      // This handle is used for lshwres, lssyscfg, version detection and getViosID on older
      // platforms.
      m_phyp_auth=hdl;
   }

   /**
    * With consolidation off, a backing device that appears under several server adapters keeps one
    * bean per adapter.
    */
   public void disableSCSIConsolidation()
   {
      m_consolidateSCSIMaps=false;
   }

   /**
    * With remote lookup off, no lshwres or lssyscfg call is made and the beans hold only lsmap
    * data.
    */
   public void disableRemoteLookup()
   {
     m_lookupClients=false;
   }

   /**
    * With this off, "any" adapters get remote id 65535 and isAny true instead of a client scan.
    */
   public void disableRemoteAnyLookup()
   {
     m_lookupAnyClients=false;
   }

   /**
    * This lets the client scan read non-default profiles; a client found only there is recorded
    * under the 65535 marker.
    */
   public void enableRemoteAnyLookupAllProfiles()
   {
     m_lookupAnyClientsAllProfiles=true;
   }

   /**
    * The records need drc_name, slot_num and lpar_id. They are read only on newer platforms and
    * are shared by the SCSI, VLAN and VFC paths.
    */
   public void setDRCPreload(List drc)
   {
     m_lshwresDrcPreload=drc;
   }

  /** 
  * Loads pre loaded vscsi 
  */
  public void setVscsiPreload( List vscsi )
  {
    // This is used as the lshwres VSCSI data for generateSCSI and for isClient's live adapter
    // check.
    m_lshwresLparVSCSIPreload=vscsi;
  }

  /** 
  * Loads pre loaded vfc.       
  */
    public void setVfcPreload( List vfc )
  {
    // The records need slot_num, lpar_id, remote_lpar_id and remote_lpar_name.
    m_lshwresLparVFCPreload=vfc;
  }
  
  /** 
  * Loads pre loaded veth 
  */
  public void setVethPreload( List veth )
  {
    // The records need slot_num, lpar_id, port_vlan_id and addl_vlan_ids; vswitch is optional.
    m_lshwresLparVETHPreload=veth;
  }
  
  /**
  * load pre-loaded lpars
  */
   public void setLparPreload( List lpars )
  {
    // The records need state, lpar_env, name, default_profile and lpar_id. The older
    // no-server-adapter SCSI path replaces this list with a fresh query.
    m_lssyscfgLparPreload=lpars;
  }

  /**
  * load pre-loaded profs
  */
   public void setProfPreload( List profs )
  {
    // On HMC_SQUADRONS the client scan consumes this and clears it after the first lpar.
    m_lssyscfgProfPreload=profs;
  }
/**
 * Load pre-loaded lsmap -vadapter mappings.
 * Assumes -fmt :
 */
  public void setMapSCSIPreload( List map )
  {
    // svsa and physloc are Strings; lun, vtd and backing are parallel Vectors.
    m_lsmapSCSIPreload=map;
  }  
 
 /**
 * Load pre-loaded lsmap -npiv mappings.
 * Assumes -fmt :
 */
  public void setMapFCPreload( List map )
  {
    m_lsmapFCPreload=map;
  }
  
 /**
  * Load pre-loaded lsmap -all -net mappings.
  * Assumes -fmt :
  */
   public void setMapNetPreload( List map )
  {
    m_lsmapNetPreload=map;
  }

   /**
    * Any value other than VERSION_NOT_SET stops the generate methods from detecting the version.
    */
   public void setPlatformVersion(int version)
   {
    m_platformMgrVersion=version;
   }
   
  /**
   * Get a map bean for a device. This is a helper to allow easy decoupling of device names from
   * map beans.
   *
   * @param devName The device to get the associated mapping for.
   * @returns the computed mapbean, or null if no mapping was found or no beans were generated.
   */
   public MapBean getMapBeanForDevice(String devName)
   {
    // No beans generated yet
    if(m_BeanList == null)
    {
       return null;
    }

    // The index is built from the current beans and rebuilt when the bean list is replaced.
    if(m_DevHash == null || m_DevHashSource != m_BeanList)
    {
      m_DevHash = new Hashtable(m_BeanList.length);
      m_DevHashSource = m_BeanList;
      for(int a = 0; a < m_BeanList.length; a++)
      {
        // Beans without a device name are not indexed. For a repeated name the later index
        // overwrites the earlier one.
        if( m_BeanList[a].getDeviceName() == null ||
            m_BeanList[a].getDeviceName().equals("") )
          {
            continue;
          }
         
         m_DevHash.put(m_BeanList[a].getDeviceName(),
                       new Integer(a));
      }
    }
    // A null devName makes Hashtable.get throw NullPointerException.
    Integer indx = (Integer)m_DevHash.get(devName);
    if(indx != null)
    {
        return m_BeanList[indx.intValue()];
    }
    return null;
   }

   /**
    * Get multiple bean's for devices. This is a helper to allow easy decoupling of device names
    * from mapbeans.
    *
    * @param devNames The list of devices to get the associated mapping for, any non-existing or
    *                 null items will become dummy mapbean's in the list to be returned.
    * @returns the computed mapbeans. Will be the same size as the input.
    */
   public MapBean[] getMapBeansForDevices(String[] devNames)
   {
    if(m_DevHash == null || m_DevHashSource != m_BeanList)
    {
      // This shares the lazily built index with getMapBeanForDevice.
      m_DevHash = new Hashtable(m_BeanList.length);
      m_DevHashSource = m_BeanList;
      for(int a = 0; a < m_BeanList.length; a++)
      {
        if( m_BeanList[a].getDeviceName() == null ||
            m_BeanList[a].getDeviceName().equals("") )
          {
            continue;
          }
         m_DevHash.put(m_BeanList[a].getDeviceName(),
                       new Integer(a));
      }
    }

     // The result has the same length and order as devNames.
     MapBean[] beans = new MapBean[devNames.length];
     for(int a = 0; a < beans.length; a++)
     {
      Integer indx = devNames[a] == null ? null : (Integer)m_DevHash.get(devNames[a]);
      if(indx != null)
      {
        beans[a] = m_BeanList[indx.intValue()];
      }
      else
      {
        // An unknown name gets a placeholder bean holding only that name, so positions stay
        // aligned with the input.
        beans[a] = new MapBean(null, null, devNames[a], null);
      }
     }

     return beans;
   }

  /**
   * Method that takes a logical parition id and returns a vector
   * of all the map beans that mention that logical partition
   * id in the m_remoteLparId field.
   *
   * @param lparId The logical partition id that  
   * m_remoteLparId field we are searching for.
   * @returns the vector of map beans that mention that logical
   * partition id.
   */
  public Vector getMapBeansForLpar(long lparId) 
   {
    Vector beans = new Vector();
    /* loops through the array of map beans looking in each bean
     * for the logical partition id of the logical partition we
     * are requesting. Appends such beans to a vector of beans
     * and returns that vector.
     */
    for (int a=0; a<m_BeanList.length; a++) 
    {
      // This matches any of a bean's remote lpar ids, including those merged in during
      // consolidation.
      if (m_BeanList[a].getRemoteLparIds().contains(new Long(lparId))) 
      {
        beans.add(m_BeanList[a]);
      }
    }

    return beans;
   }

  /**
   * @returns All aquired mapbeans, will be null if not generated. 
   */
   public MapBean[] getAllMapBeans()
   {
     // This returns the array held here, so changes to its elements show in later lookups.
     return m_BeanList;
   }

  /**
   * Sets the mapbeans.
   */
   public void setAllMapBeans( List<MapBean> beans)
   {
     // The generated flags are left as they were; the device index is rebuilt at the next lookup.
     m_BeanList = beans.toArray(new MapBean[0]);
   }
/************************************************************************************
*   Public methods
************************************************************************************/
  /**
   * Recreate the list of elements from the source data.
    * @param    vios_id  The VIOS ID to generate the adapter information for, can be -1
    *                    which will result in all VIOSes being parsed.
   */
   public void generateSCSI(int vios_id) throws CommandCallException
   {
      // This overload always asks for the VIOS lock.
      generateSCSIInternal(vios_id, true);
   }

  /**
   * Recreate the list of elements from the source data.
    * @param    vios_id  The VIOS ID to generate the adapter information for, can be -1
    *                    which will result in all VIOSes being parsed.
   */
   public void generateSCSI(int vios_id, boolean getLock) throws CommandCallException
   {
      generateSCSIInternal(vios_id, getLock);
   }

  /**
   * Recreate the list of elements from the source data.
   */
   public void generateSCSI() throws CommandCallException
   {
      // vios_id -1 covers every VIOS and never takes a lock.
      generateSCSIInternal(-1, true);
   }

  /**
   * Recreate the list of elements from the source data.
    * @param    vios_id  The VIOS ID to generate the adapter information for, can be -1
    *                    which will result in all VIOSes being parsed.
   */
   private void generateSCSIInternal(int vios_id, boolean getLock) throws CommandCallException
   {
      String METHODNAME="generateScsiInternal";

      // This one has already been generated
      if(m_GenerateSCSI)
      {
        // This returns at once even when vios_id differs from the earlier call. The flag is set
        // only after a full success.
        return;
      }
      
      // These start as empty lists, so the logging block below never sees null when a query is
      // skipped.
      List lsMapResults=null;
      List lshwresDrcResults = new ArrayList(1);
      List lshwresLparResults = new ArrayList(1);
      boolean gotLock = false;

      try
      {
        // lock the VIOS if we need to and can
        if ( getLock && 
                !m_vios_auth.getMtms().isEmpty() && 
                vios_id != -1 ) 
        {
            gotLock = VIOSSynchronizer.lockWholeVIOSIgnoreError ( Integer.toString(vios_id), m_vios_auth.getMtms(),
                true,VSMProperty.getLongCmdLockingWait().longValue() );          
        }  
        // A preload is used as given and is not filtered by vios_id.
        if(m_lsmapSCSIPreload == null)
        {
            // Improves readability
            LsmapCmdCaller cmdCaller=new LsmapCmdCaller(m_vios_auth);

            // grab the data
            lsMapResults=cmdCaller.getAllScsiMapInfo(RECOMMENDED_SCSI_MAP_ATTRIBUTES);
            // A nonzero exit aborts the run. The results list goes along as the error list, so the
            // catch below can take its first line as the error text.
            if(cmdCaller.getExitValue() != 0)
            {
               throw new CommandCallException("getAllScsiMapInfo failed with "+
                  cmdCaller.getExitValue(),cmdCaller,lsMapResults);
            }
        }
        else
        {
          lsMapResults=m_lsmapSCSIPreload;
        }
        // grab the drc slot data
        if(m_lookupClients)
        {
            // A null filter asks lshwres for every VIOS.
            int[] viosFilter = null;
            if(vios_id != -1)
            {
               viosFilter = new int[1];
               viosFilter[0] = vios_id;
            }

            LshwresCmdCaller cmdCaller = new LshwresCmdCaller(m_phyp_auth);

            // Figure out which version we're on if necesary
            if(m_platformMgrVersion==VERSION_NOT_SET)
            {
              // The version is detected once and kept for later generate calls.
              m_platformMgrVersion=getPlatformMgrVersion(m_phyp_auth);
            }

          // The DRC slot query runs only on newer platforms; older ones parse the slot from the
          // DRC name further down.
          if(!isPreEclipzGA2HMC(m_platformMgrVersion))
          {
              if(m_lshwresDrcPreload==null)
              {
                lshwresDrcResults = cmdCaller.getGeneralSlotInfo(RECOMMENDED_DRC_ATTRIBUTES, viosFilter);
                if(cmdCaller.getExitValue() != 0)
                {
                 throw new CommandCallException("getGeneralSlotInfo failed with "+
                  cmdCaller.getExitValue(),cmdCaller,lshwresDrcResults);
                }
              }
              else
              {
                lshwresDrcResults = m_lshwresDrcPreload;
              }
            }  

            if(m_lshwresLparVSCSIPreload==null)
            {
               // A fresh caller keeps the exit value checked below from reflecting the earlier DRC
               // call.
               cmdCaller=new LshwresCmdCaller(m_phyp_auth);

              // On older platforms without server adapters, only query the client lpars.
              if( isPreEclipzGA2HMC(m_platformMgrVersion) &&
                 (!m_useServerAdapters) )
              {
                   /* Grab the LPARs and leave all the VIOS partitions out of the
                   'lshwres' command, we want just the client lpar adapters.
                   */
                   m_lssyscfgLparPreload = getLssyscfgLparPreload(m_phyp_auth);
                   
                   // The array is sized to every lpar and then trimmed to the non-VIOS ones. For
                   // example, 5 lpars with 2 VIOS give a clients array of length 3.
                   int[] lpars = new int[m_lssyscfgLparPreload.size()];
                   int i=0;
                   ListIterator tempLI = m_lssyscfgLparPreload.listIterator();
                   while(tempLI.hasNext())
                   {
                     Hashtable tempRec = (Hashtable)tempLI.next();
                     String env = (String)tempRec.get("lpar_env");
                     String id = (String)tempRec.get("lpar_id");
                     
                    if( !env.equalsIgnoreCase("vioserver") )
                    {
                      lpars[i++]=Integer.parseInt(id);
                    } 
                   }
                   int[] clients=new int[i]; 
                   for(i=0; i<clients.length; i++)
                   {
                     clients[i]=lpars[i];
                   }
                 // Done forming the list of non-vios lpars. to query against.
                 
                 if( clients.length > 0 )
                 {
                  // The query runs only when at least one client exists. Otherwise an empty list
                  // means no slot can match.
                  lshwresLparResults = cmdCaller.getLparVSCSISlotInfo(RECOMMENDED_SCSI_SLOT_LPAR_ATTRIBUTES, clients);
                  if(cmdCaller.getExitValue() != 0)
                  {
                    throw new CommandCallException("getLparVSCSISlotInfo failed with "+
                      cmdCaller.getExitValue(),cmdCaller,lshwresLparResults);
                  }                   
                 }
                 else
                 {
                   lshwresLparResults = new ArrayList(1);
                 }
              }
              else
              {
                // Query the vscsi slots of all lpars.
                lshwresLparResults = cmdCaller.getLparVSCSISlotInfo(RECOMMENDED_SCSI_SLOT_LPAR_ATTRIBUTES, null);
                if(cmdCaller.getExitValue() != 0)
                {
                  throw new CommandCallException("getLparVSCSISlotInfo failed with "+
                      cmdCaller.getExitValue(),cmdCaller,lshwresLparResults);
                }
              } 
            }
            else
            {
              lshwresLparResults = m_lshwresLparVSCSIPreload;
            }
        }

        if(logger.isLoggable(Level.FINEST))
        {
          // Hack for logging
          ListIterator logLi = null;
          // The instanceof check skips lists whose first element is not a record Hashtable.
          if( lshwresDrcResults != null && 
              lshwresDrcResults.size() > 0 && 
              lshwresDrcResults.get(0) instanceof Hashtable )
          {
            logLi = lshwresDrcResults.listIterator();
            while(logLi.hasNext())
            {
                Hashtable theRecord = (Hashtable)logLi.next();
                String theDRCName=(String)theRecord.get("drc_name");
                logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"drc results {0}",new Object[]{theDRCName});
            }
          } 
          // Hack for logging                                          
          if( lshwresLparResults != null && 
              lshwresLparResults.size() > 0 && 
              lshwresLparResults.get(0) instanceof Hashtable )
          {
              logLi = lshwresLparResults.listIterator();
              
              while(logLi.hasNext())
              {
                  Hashtable theRecord = (Hashtable)logLi.next();
                  String theLparID=(String)theRecord.get("lpar_id");
                  String theSlotNum=(String)theRecord.get("slot_num");                  
                  logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"vscsi slot {0}, lpar {1}",
                    new Object[]{theSlotNum, theLparID});
              }
          }  
        }

        // prepackage data, makes for better reuse down the line
        Vector mapBeans = new Vector();
        ListIterator li = lsMapResults.listIterator();
        int a = 0;
        while(li.hasNext())
        {
            Hashtable theRecord = (Hashtable)li.next();
            String hostName = (String)theRecord.get("svsa");
            String drcName = (String)theRecord.get("physloc");
            Vector<String> lunIDs =(Vector)theRecord.get("lun");
            Vector<String> virtualDevNames =(Vector)theRecord.get("vtd");
            Vector<String> devNames =(Vector)theRecord.get("backing");
            
            if(logger.isLoggable(Level.FINEST))
            {
               logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"lsmap result hostname={0}, drcName={1}, lunIDs={2}, virtualDevNames={3}, devNames={4}",
                  new Object[]{ hostName, drcName, lunIDs, virtualDevNames, devNames});
            }

            // One bean is made per backing device. The lun and vtd vectors must be at least as
            // long as backing, since index b is read from all three.
            MapBean[] beans = new MapBean[devNames.size()];
            for(int b = 0; b < devNames.size(); b++)
            {                                                                              
              beans[b] = new MapBean( hostName, virtualDevNames.get(b), devNames.get(b), drcName,lunIDs.get(b));
            }
            
            // For empty devices
            if(beans.length == 0)
            {
              // A server adapter with no backing devices still yields one bean with a null device
              // name. It is kept in the list but never merged or indexed by device.
              beans = new MapBean[] {
                new MapBean(hostName, null, null, drcName, null)
              };
            }

            // match vscsi mappings to the fine grained drc slots if requested
            if(m_lookupClients)
            {
              // Empty strings mean no slot was matched, which skips the client lookup below.
              String slotNum = "";
              String lparId = "";

                // iterate to match drc to slot numbers and lparid's
                if(!isPreEclipzGA2HMC(m_platformMgrVersion))
                {
                  // DRC names must match exactly, and the first matching record decides the slot
                  // and lpar.
                  ListIterator otherLi = lshwresDrcResults.listIterator();
                  while(otherLi.hasNext())
                  {
                      theRecord = (Hashtable)otherLi.next();
                      String theDRCName=(String)theRecord.get("drc_name");
                      if(drcName.equals(theDRCName))
                      {
                          slotNum = (String)theRecord.get("slot_num");
                          lparId = (String)theRecord.get("lpar_id");

                          if(logger.isLoggable(Level.FINEST))
                          {
                              logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"match drc results slot {0}, lpar {1}",
                                new Object[]{slotNum, lparId});
                          }
                          break;
                      }
                  }
                }
                else
                {
                  // If the HMC is old or we don't have fast enough comm's, assume IVM.
                  slotNum = getSlotNumFromDrcName(drcName);
                  // The lpar id comes from the auth handle, so only lshwres records of that VIOS
                  // can match below.
                  lparId = m_phyp_auth.getViosID();
                }

                // Now we attempt to map the remote client adapters for an LPAR
                if( !slotNum.equals("") )
                {
                  // Now we re-iterate to match slot and vios to slots
                  // for the Client->VIOS relationship.. ugh.
                  if(!isPreEclipzGA2HMC(m_platformMgrVersion) || m_useServerAdapters)
                  {
                    ListIterator otherLi = lshwresLparResults.listIterator();
                    while(otherLi.hasNext())
                    {
                        theRecord = (Hashtable)otherLi.next();
                        String theLparID=(String)theRecord.get("lpar_id");
                        String theSlotNum=(String)theRecord.get("slot_num");    
                        // The first record matching both slot and lpar decides the remote data;
                        // the break below stops the scan.
                        if(slotNum.equals(theSlotNum) && lparId.equals(theLparID))
                        {
                            // Found the corelating slot and if so, we should have some
                            //  data that we really care about.
                            if(logger.isLoggable(Level.FINEST))
                            {
                               logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"match vscsi results slot {0}, lpar {1}",
                                 new Object[]{theSlotNum, theLparID});
                            }
                            String temp = (String)theRecord.get("remote_lpar_id");
                            long remoteLparID = -1;
                            String remoteLparName = "";
                            // "any" marks a server adapter not tied to one client. Any other value
                            // must parse as a long.
                            if (!"any".equals(temp))
                            {
                              remoteLparID = Long.parseLong(temp);      
                              remoteLparName= (String)theRecord.get("remote_lpar_name");
                              for(int c = 0; c < beans.length; c++)
                              {
                                 // Every bean behind one server adapter gets the same client and
                                 // server slot.
                                 beans[c].setRemoteLparId(remoteLparID);
                                 beans[c].setRemoteLparName(remoteLparName);
                                 beans[c].setServerSlot(slotNum);
                              }
                            }
                            else
                            {
                              if(m_lookupAnyClients)
                              {
                                beans = lookupClientToServerConnections(
                                        lshwresLparResults, lparId, slotNum,
                                        beans, true);
                              }
                              else
                              {
                                for(int c = 0; c < beans.length; c++)
                                {
                                  // With "any" lookups disabled, the adapter is flagged with the
                                  // marker id 65535 and isAny true, and no profiles are scanned.
                                  beans[c].setRemoteLparId(65535);
                                  beans[c].setServerSlot(slotNum);
                                  beans[c].setIsAny(true);
                                }
                              }
                            }
                            break;
                        }
                      } // while() loop done here
                   }
                   else
                   {

                    // Older hmc's, make the expensive lookup to see if
                    // we can find out which LPAR's are clients and which are not
                    beans = lookupClientToServerConnections(
                            lshwresLparResults, lparId, slotNum,
                            beans, false);
                   }
                }
            }


            // Collect the beans for consolidation
            for(int c = 0; c < beans.length; c++)
            {
                mapBeans.add(beans[c]);
            }
            a++;
        }

        // Consolidate by device name: the first bean seen for a device is kept and the
        //  remote lpars of any later bean for the same device are merged into it.
        Hashtable devHash = new Hashtable(mapBeans.size());

        // Optional optimization by consolidation, forward iteration is merely a conveince.
        ListIterator beanli = mapBeans.listIterator();

        Vector newBeanList = new Vector(mapBeans.size());
        while(beanli.hasNext())
        {
          MapBean theBean = (MapBean)beanli.next();
          // Beans with a null or empty device name are kept unmerged, and so is every bean when
          // consolidation is disabled.
          if( theBean.getDeviceName() != null &&
              theBean.getDeviceName().length() > 0 &&
              m_consolidateSCSIMaps )
          {
            MapBean hashedBean = (MapBean)devHash.get(theBean.getDeviceName());

            if(hashedBean != null)
            {
              // Matched items, move the remote lpar targets to the other node, and continue
              //  so we do not re-instert this cached bean back into the vector

              Vector remoteLpars = theBean.getRemoteLparIds();
              if(remoteLpars != null)
              {
                for(int i = 0; i < remoteLpars.size(); i++)
                {
                  hashedBean.addRemoteLparIds((Long)remoteLpars.get(i));
                }
              }
              
              Vector remoteLparNames = theBean.getRemoteLparNames();
              if(remoteLparNames != null)
              {
                for(int i = 0; i < remoteLparNames.size(); i++)
                {
                  hashedBean.addRemoteLparNames((String)remoteLparNames.get(i));
                }
              }

              // The later duplicate is not added to newBeanList, so the result keeps the
              // first-seen order with one bean per device name.
              continue;
            }

            // Add the 'previously unseen' item, just in case it appears again.
            newBeanList.add(theBean);
            devHash.put(theBean.getDeviceName(), theBean);
          }
          else
          {
            newBeanList.add(theBean);
          }
        }

        // construct the opimized list
        m_BeanList = new MapBean[newBeanList.size()];
        newBeanList.copyInto(m_BeanList);
        
        // Ok, so now mark this request as last generated
        m_GenerateSCSI = true;
      }
      catch(CommandCallException e)
      {
          // On failure the list is left empty rather than null, and m_GenerateSCSI stays false so
          // the next call runs the commands again.
          m_BeanList = new MapBean[0];
          // mapdevice_failed
          String dft = e.getLocalizedMessage();
          // Both substitutions default to "Unknown" when the error text or the command cannot be
          // read.
          String subs[] = {"Unknown","Unknown"};
          List results = e.getErrorList();
          
          // Try to extract the error text
          if( results != null && 
              results.size() > 0 && 
              results.get(0) instanceof String )
          {
            String err = (String)results.get(0);
            if(err != null && err.length() > 0)
            {
              subs[0] = err;
            }
          }
          
          // Try to extract the command that failed.
          String cmd = e.getCommandCaller().toString();          
          if(cmd != null && cmd.length() > 0)
          {
            subs[1] = cmd;
          }
          
          // The message is built from id "050", with the error text and command as substitutions
          // and e's message as the default text.
          String msg = LogUtils.pMsgE("050",subs,dft,CLASSNAME,METHODNAME);
          // This is thrown from a catch clause, so the catch(Exception) below does not wrap it a
          // second time.
          throw new CommandCallException(msg,e.getCommandCaller(),e.getErrorList());
      }
      catch(Exception e)
      {
          m_BeanList = new MapBean[0];
          // Any other failure ends here with no command caller and no error list. Examples are a
          // non-numeric remote_lpar_id, a missing lsmap field, or a record that is not a
          // Hashtable.
          String msg = LogUtils.pMsgE("016", null,
                 e.getLocalizedMessage(), CLASSNAME, METHODNAME);
           throw new CommandCallException(msg,null,null);
      }
      finally 
      {
          // The lock is released only when this call took it, on both success and failure. An
          // unlock failure is only logged, so it cannot replace the original exception.
          if ( gotLock ) 
          {
              try {
                VIOSSynchronizer.unlockWholeVIOS ( Integer.toString(vios_id), m_vios_auth.getMtms() );
              } 
              catch ( Exception e ) 
              {
                logger.warning ( e.getLocalizedMessage() );
              }
          }
      }
   }


    /**
     * Checks whether the current LPAR represented by the LPAR ID clientLparID is a client of the indicated 
     * VIOS LPAR ID and is connected to it through the server slot indicated by bean
     * @param clientLparID The LPAR ID of the current client the caller is interested in
     * @param viosLparID The ID of the VIOS LPAR which the caller is interested in
     * @param bean The map bean which represents the disk the caller is interested in
     * @return true if the client has a client adapter on the VIOS server slot of the bean
     */
    public  boolean isClient(String clientLparID,String viosLparID, MapBean bean)
        throws CommandCallInvalidDataException, CommandCallException
    {
        boolean result=false;

        // The client must appear in the lssyscfg lpar list, which is fetched and cached here if it
        // is not loaded yet.
        List<String> lparIds=getLparIds();
        if (!lparIds.contains(clientLparID))
        {
            return result;
        }

        // viosLparID must be numeric, or Long.parseLong throws NumberFormatException.
        long viosID=Long.parseLong(viosLparID);
        List<Hashtable<String,String>> lssyscfgProf=new ArrayList();

        // Short bypass, heavily used
        if (m_lssyscfgProfPreload!=null)
        {
            lssyscfgProf=m_lssyscfgProfPreload;
        }
        else
        {
            // Without a profile preload only this client's profiles are queried. Every profile is
            // checked here, not only the default one.
            lssyscfgProf=getProfPreload(m_phyp_auth, false, clientLparID);
        }

        // OK now we have to start comparing information between the HMC and VIOS available in in different calls
        for (Hashtable<String, String> lssyscfgProfRecord : lssyscfgProf)
        {
            String profLpar=lssyscfgProfRecord.get("lpar_id");
            if (profLpar!=null)
            {
                if (!profLpar.equalsIgnoreCase(clientLparID))
                {
                    continue;
                }
                String vscsiAdaps=lssyscfgProfRecord.get("virtual_scsi_adapters");
                if (vscsiAdaps==null)
                {
                    continue;
                }
                else if ("none".equalsIgnoreCase(vscsiAdaps))
                {
                    continue;
                }
    
                CSVRecord vscsiCSVs= new CSVRecord(vscsiAdaps,true,",");
                Object[] vscsiStrs=vscsiCSVs.toArray();
    
                for (int i=0;i<vscsiStrs.length;i++)
                {
                    CSVRecord adapCSV=new CSVRecord((String)vscsiStrs[i],true,"/");
    
                    VirtualScsiBean scsiBean=new VirtualScsiBean(Long.parseLong(clientLparID),adapCSV);
                    if (scsiBean.getAdapterType().equalsIgnoreCase("client"))
                    {
                        if (scsiBean.getRemoteLparId()==viosID)
                        {
                            // bean.getServerSlot() must be numeric, or Integer.parseInt throws
                            // NumberFormatException. The profile path compares slots as numbers,
                            // but the live path below compares them as strings.
                            if (scsiBean.getRemoteSlotNum()==Integer.parseInt(bean.getServerSlot()))
                            {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        // Now let's try the fast lookup
        if (m_lssyscfgLparPreload==null)
        {
            m_lssyscfgLparPreload=getLssyscfgLparPreload(m_phyp_auth);
        }

        // Work with the cached, done here to speed subsequent calls if this is slow.
        List<Hashtable<String, String>> lssyscfgLpar=new ArrayList();

        // Short bypass, heavily used
        if (m_lssyscfgLparPreload!=null)
        {
            lssyscfgLpar=m_lssyscfgLparPreload;
            if (m_lshwresLparVSCSIPreload==null)
            {
                // Without a VSCSI preload no live lshwres query is made, so a client seen only in
                // current adapters is reported as false.
                return result;// short-circuit
            }
            List<Hashtable<String, String>> lshwresLpar=m_lshwresLparVSCSIPreload;

            for (Hashtable<String, String> lssyscfgLparRecord : lssyscfgLpar)
            {
                String currState=lssyscfgLparRecord.get("state");
                String currId=lssyscfgLparRecord.get("lpar_id");

                if (currState!=null&&currId!=null)
                {
                    if (currId.equals(clientLparID))
                    {
                        // Live adapters are checked only for lpars in state Running or Open
                        // Firmware.
                        if (currState.equalsIgnoreCase("Running")||
                            currState.equalsIgnoreCase("Open Firmware"))
                        {
                            for (Hashtable<String, String> lshwresLparRecord : lshwresLpar)
                            {
                                String remID=lshwresLparRecord.get("remote_lpar_id");
                                String remSlot=lshwresLparRecord.get("remote_slot_num");
                                String adapType=lshwresLparRecord.get("adapter_type");

                                String id=lshwresLparRecord.get("lpar_id");

                                if (id!=null&&id.equalsIgnoreCase(currId))
                                {
                                    if (adapType!=null&&adapType.equalsIgnoreCase("client"))
                                    {
                                        if (remID!=null&&remID.equalsIgnoreCase(viosLparID))
                                        {
                                            // This is a string comparison, so "05" does not match
                                            // a server slot of "5", unlike the numeric profile
                                            // check above.
                                            if (remSlot!=null&&remSlot.equalsIgnoreCase(bean.getServerSlot()))
                                            {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return result;// short-circuit
        }
        return result;
    }

/***
  * This method takes in 1) the List lshwresLpar 2) the lparid for a vios and
  * 3)the slot that we serve a client lpar off of and returns the lpar id and name
  * of clients for this vscsi adapter.
  * @param lshwresLpar The List object corresponding to a node in the current
  * lshwres output returned from a call to lshwres -r virtualio --rsubtype scsi --level lpar
  * for the current VIOS LPAR.
  * @param viosLparId The lpar id for the VIOS we are evaulating.
  * @param viosSlot The slot on that VIOS that serves it's client lpars.
  * @param beans The map bean array we are to associate with this map on HMCs.
  *        If null, we construct a new one.
  * @param isAny Wether this server adapter is marked as "any". We fill in the
  *        appropriate fields in the map beans.
  * @return The mapbean array set with the client adapter lpar ids and names,
  *         constructed if not supplied to the method.
  */
    public MapBean[] lookupClientToServerConnections(
                List lshwresLpar, String viosLparId,
                String viosSlot, MapBean[] beans,boolean isAny)
        throws CommandCallInvalidDataException, CommandCallException

   {
     // These two vectors stay the same length. Index 0 becomes the primary remote lpar and the
     // later entries are appended as extra remote lpars.
     Vector clientLparIds = new Vector(1);
     Vector clientLparNames = new Vector(1);
     List lssyscfgProf=new ArrayList(1);
     List lssyscfgLpar=new ArrayList(1);

       if(m_lssyscfgLparPreload==null)
       {
         m_lssyscfgLparPreload = getLssyscfgLparPreload(m_phyp_auth);
       }

       if(m_lssyscfgLparPreload != null)
       {
         lssyscfgLpar=m_lssyscfgLparPreload;
       }

      // Iterate through all lpars and check their profiles and adapters for client
      // adapters on our remote VIOS and slot number.
      Iterator lssyscfgLparLI = lssyscfgLpar.iterator();

      while (lssyscfgLparLI.hasNext())
      {
        Hashtable lssyscfgLparRecord = (Hashtable)lssyscfgLparLI.next();
        String currState=(String)lssyscfgLparRecord.get("state");
        String currId=(String)lssyscfgLparRecord.get("lpar_id");
        String currName=(String)lssyscfgLparRecord.get("name");
        String currDftProf = (String)lssyscfgLparRecord.get("default_profile");

        // Lpar records missing state, id or name are skipped.
        if(currState == null || currId == null || currName==null)
        {
          continue;
        }

        // A client can't be its own VIOS server.
        if(currId.equalsIgnoreCase(viosLparId))
        {
          continue;
        }

        // On HMC_SQUADRONS the profiles are queried one lpar at a time, and the cache is cleared
        // after use so the next lpar queries its own. On other platforms one query fetches every
        // profile, and it stays cached in m_lssyscfgProfPreload for later calls.
        if ( m_lssyscfgProfPreload == null )
        {
          // On pre-Eclipz HMCs query the profiles one lpar at a time,
          //  otherwise do a full profile call.
          if ( isPreEclipzHMC ( m_platformMgrVersion ) )
          {
              
            // The per-lpar query throws CommandCallException when the lpar has no profiles at all,
            // so one profile-less lpar aborts the whole lookup.
            m_lssyscfgProfPreload = getProfPreload(m_phyp_auth, isPreEclipzHMC(m_platformMgrVersion), currId);
          }
          else
          {
            m_lssyscfgProfPreload = getProfPreload(m_phyp_auth, isPreEclipzHMC(m_platformMgrVersion), null);
          }
        }

        if ( m_lssyscfgProfPreload != null )
        {
          lssyscfgProf = m_lssyscfgProfPreload;
          // don't keep it around if we need to reset it, as we will only ever be needing a single item
          if ( isPreEclipzHMC ( m_platformMgrVersion ) )
          m_lssyscfgProfPreload = null;
        }

        boolean foundInNonDefaultProfile=false;
        // Find the client profiles for this lpar, check to see if we have any relevent adapters
        //  if the profile is a default one. If not, make a flag so that we really only care
        //  about the 'any' case.
        ListIterator lssyscfgProfLI = lssyscfgProf.listIterator();
        while(lssyscfgProfLI.hasNext())
        {
          Hashtable lssyscfgProfRecord = (Hashtable)lssyscfgProfLI.next();
          String profName = (String)lssyscfgProfRecord.get("name");
          String profLpar=(String)lssyscfgProfRecord.get("lpar_id");

          if(profLpar != null && profName!=null)
          {
            if(!profLpar.equalsIgnoreCase(currId))
            {
              continue;
            }

            // With all-profiles lookup off, non-default profiles are skipped here, so
            // foundInNonDefaultProfile can never become true and no 65535 entry is produced.
            if( !m_lookupAnyClientsAllProfiles )
            {
              // Skip this profile as it isn't the default one.
              if( !profName.equalsIgnoreCase(currDftProf))
              {
                continue;
              }
            }

            String vscsiAdaps=(String)lssyscfgProfRecord.get("virtual_scsi_adapters");
            if(vscsiAdaps==null)
            {
              continue;
            }
            else if("none".equalsIgnoreCase(vscsiAdaps))
            {
              continue;
            }

            CSVRecord vscsiCSVs= new CSVRecord(vscsiAdaps,true,",");
            Object[] vscsiStrs=vscsiCSVs.toArray();

            for(int i=0; i<vscsiStrs.length; i++)
            {
              CSVRecord adapCSV=new CSVRecord((String)vscsiStrs[i],true,"/");

              VirtualScsiBean scsiBean=new VirtualScsiBean(Long.parseLong(currId),adapCSV);
              if(scsiBean.getAdapterType().equalsIgnoreCase("client"))
              {
                if(scsiBean.getRemoteLparId()==Long.parseLong(viosLparId))
                {
                  if(scsiBean.getRemoteSlotNum()==Integer.parseInt(viosSlot))
                  {
                    // This is a linear duplicate check, so each lpar id is recorded at most once
                    // whether it matches in a profile or a live adapter.
                    boolean foundIt=false;
                    for (int q=0;q<clientLparIds.size();q++)
                    {
                        if (((String)clientLparIds.elementAt(q)).equals(currId))
                        {
                            foundIt = true;
                        }
                    }
                    if (!foundIt)
                    {
                        // A match in the default profile records the real lpar id. A match only in
                        // another profile just sets the flag, which is resolved after the live
                        // adapter check below.
                        if( profName.equalsIgnoreCase(currDftProf) )
                        {
                            clientLparIds.add(currId);
                            clientLparNames.add(currName);
                        }
                        else
                        {
                            foundInNonDefaultProfile=true;
                        }
                    }
                  }
                }
              }
            }
          }
        }

        // For running lpars, also check the current client adapters.
        if(currState.equalsIgnoreCase("Running") ||
           currState.equalsIgnoreCase("Open Firmware") )
        {
             // Running or Open Firmware lpars are also checked against their live lshwres
             // adapters. Ids and slots are compared as strings, ignoring case.
             ListIterator lshwresLparLI = lshwresLpar.listIterator();
             while(lshwresLparLI.hasNext())
             {
                Hashtable lshwresLparRecord = (Hashtable)lshwresLparLI.next();
                String remID=(String)lshwresLparRecord.get("remote_lpar_id");
                String remSlot=(String)lshwresLparRecord.get("remote_slot_num");
                String adapType=(String)lshwresLparRecord.get("adapter_type");
                String id=(String)lshwresLparRecord.get("lpar_id");

                if(id!=null && id.equalsIgnoreCase(currId))
                {
                  if(adapType!=null&&adapType.equalsIgnoreCase("client"))
                  {
                    if(remID!=null&&remID.equalsIgnoreCase(viosLparId))
                    {
                      if(remSlot!=null&&remSlot.equalsIgnoreCase(viosSlot))
                      {
                        boolean foundIt=false;
                        for (int q=0;q<clientLparIds.size();q++)
                        {
                          if (((String)clientLparIds.elementAt(q)).equals(currId))
                          {
                            foundIt = true;
                          }
                        }
                        if (!foundIt)
                        {
                          clientLparIds.add(currId);
                          clientLparNames.add(currName);
                        }
                      }
                    }
                  }
                }
              }
            }
         // If the lpar only references this slot from a non-default profile, record it
         // once with the 65535 marker.
         if (foundInNonDefaultProfile)
         {
            // The 65535 entry is added at most once for the whole scan, because any existing 65535
            // element counts as found. It is also skipped when this lpar was already recorded by
            // its real id. The entry carries the name of the first lpar that set the flag.
            boolean foundIt=false;
            for (int q=0;q<clientLparIds.size();q++)
            {
                String client=(String)clientLparIds.elementAt(q);
                if (client.equals(currId)||
                        (Long.parseLong(client)==65535))
                {
                    foundIt = true;
                }
            }
            if (!foundIt)
            {
               clientLparIds.add(Long.toString(65535));
               clientLparNames.add(currName);
            }
         }
       }

    // Null beans get a single placeholder with empty strings, so the caller always receives an
    // array with at least one bean.
    if (beans==null)
    {
      beans = new MapBean[1];
      beans[0] = new MapBean("","","","");
    }
    // Ids and names are always added in pairs, so the vectors match in length and this test means
    // at least one client was found. The first client becomes the primary remote lpar and the rest
    // are appended. For example, ids ["3","7","65535"] give remote id 3, then 7 and 65535 added.
    if ((clientLparIds.size() > 0) && (clientLparNames.size() > 0 ) && clientLparNames.size()==clientLparIds.size())
    {
        for(int c = 0; c < beans.length; c++)
        {
            beans[c].setRemoteLparId(Long.parseLong((String)clientLparIds.elementAt(0)));
            beans[c].setRemoteLparName((String)clientLparNames.elementAt(0));
            beans[c].setServerSlot(viosSlot);
            beans[c].setIsAny(isAny);
        }
        for(int c = 0; c < beans.length; c++)
        {
            for (int q=1;q<clientLparIds.size();q++)
            {
              beans[c].addRemoteLparIds(Long.parseLong((String)clientLparIds.elementAt(q)));
              beans[c].addRemoteLparNames((String)clientLparNames.elementAt(q));
            }
        }
    }
    else
    {
        // We didn't really find anything ID wise, clear state.
        for(int c = 0; c < beans.length; c++)
        {
            // No client was found, so the remote lpar id is set to 0. Names are left as they were,
            // but the server slot and isAny flag are still recorded.
            beans[c].setRemoteLparId(0);
            beans[c].setServerSlot(viosSlot);
            beans[c].setIsAny(isAny);
        }
    }
    return beans;
  }


  /**
   * Recreate the list of vlan elements from the source data.
   * @param    vios_id  The ID of the VIOS server we want the VLAN data for.
   */
   public void generateVLAN(int vios_id) throws CommandCallException
   {
      // This one has already been generated
      if(m_GenerateVLAN)
      {
        return;
      }
       
      List lsMapResults=null;
      List lshwresDrcResults = new ArrayList(1);
      List lshwresLparResults = new ArrayList(1);
      try
      {
        if(m_lsmapNetPreload == null)
        {
          // Improves readability
          LsmapCmdCaller cmdCaller=new LsmapCmdCaller(m_vios_auth);

          // grab the data
          lsMapResults=cmdCaller.getAllEthMapInfo(RECOMMENDED_VETH_MAP_ATTRIBUTES);
          if(cmdCaller.getExitValue() != 0)
          {
           throw new CommandCallException("getAllEthMapInfo failed with "+
                 cmdCaller.getExitValue(),cmdCaller,lsMapResults);
          }
        }
        else 
        {
          lsMapResults = m_lsmapNetPreload;
        }
        
        // Grab the client adapter slot data
        if(m_lookupClients)
        {
          LshwresCmdCaller cmdCaller = new LshwresCmdCaller(m_phyp_auth);
          
          // Figure out which version we're on if necesary
          if(m_platformMgrVersion==VERSION_NOT_SET)
          {
            m_platformMgrVersion=getPlatformMgrVersion(m_phyp_auth);
          }
          
          if(!isPreEclipzGA2HMC(m_platformMgrVersion))
          {
            if(m_lshwresDrcPreload==null)
            {
              // Slot data is filtered to this one VIOS.
              lshwresDrcResults = cmdCaller.getGeneralSlotInfo(RECOMMENDED_DRC_ATTRIBUTES, new int[]{vios_id});
              if(cmdCaller.getExitValue() != 0)
              {
                throw new CommandCallException("getGeneralSlotInfo failed with "+
                      cmdCaller.getExitValue(),cmdCaller,lshwresDrcResults);
              }
            }
            else
            {
              lshwresDrcResults = m_lshwresDrcPreload;
            }
          }
                                                                                                  
          // grab the lpar slot data
          if(m_lshwresLparVETHPreload==null)
          {
              // Try getting the attributes including vswitch first, then try again
              // without it if that fails.
              ArrayList<String> strArray = new ArrayList<String>();
              // The first attempt also asks for vswitch. If it exits nonzero, the retry uses the
              // base attributes only, and the missing vswitch is turned into "" below.
              strArray.addAll(Arrays.asList(
                RECOMMENDED_VETH_SLOT_LPAR_ATTRIBUTES));
              // Add on the extra new specialized attributes.
              strArray.add("vswitch");
              cmdCaller=new LshwresCmdCaller(m_phyp_auth);
                                  
              lshwresLparResults = cmdCaller.getLparVethSlotInfo(strArray.toArray(
                new String[strArray.size()]),new int[]{vios_id});
              if(cmdCaller.getExitValue() != 0)
              {
                // Try again, with less attributes.
                lshwresLparResults = cmdCaller.getLparVethSlotInfo(RECOMMENDED_VETH_SLOT_LPAR_ATTRIBUTES,
                    new int[]{vios_id});
                if(cmdCaller.getExitValue() != 0)
                {
                throw new CommandCallException("getLparVSCSISlotInfo failed with "+
                  cmdCaller.getExitValue(),cmdCaller,lshwresLparResults);
                }
              }
          }
          else // Pre-existing lshwresLparInfo
          {
             lshwresLparResults = m_lshwresLparVETHPreload;
          }
        }
        // This replaces whatever list an earlier generate call left. The SCSI and VFC flags stay
        // set, so a later generateSCSI or generateVFC returns early without restoring its beans.
        m_BeanList = new MapBean[lsMapResults.size()];
        ListIterator li = lsMapResults.listIterator();
        int a = 0;
        while(li.hasNext())
        {
          Hashtable theRecord = (Hashtable)li.next();
          String hostName = (String)theRecord.get("svea");
          String drcName = (String)theRecord.get("physloc");
          String backingDrcName = (String)theRecord.get("bdphysloc");
          String seaName = (String)theRecord.get("sea");
          String devNames =(String)theRecord.get("backing");
                                                                                                              
          if(logger.isLoggable(Level.FINEST))
          {
                logger.logp(Level.FINEST,CLASSNAME,"generateVLAN","lsmap result hostname={0}, drcName={1}, backingDrcName={2}, seaName={3}, devNames={4}",
                new Object[]{ hostName, drcName, backingDrcName, seaName, devNames});
          }
          
          // One bean is made per lsmap record, in order. seaName takes the second constructor
          // argument, the position the SCSI path uses for the virtual target device.
          m_BeanList[a] = new MapBean( hostName, seaName, devNames, drcName );
          m_BeanList[a].setBackingDrcName(backingDrcName);

          // Match DRC names to slot numbers if requested
          if(m_lookupClients)
          {
              String slotNum = "";
              String lparId = "";
              if(!isPreEclipzGA2HMC(m_platformMgrVersion))
              {
                ListIterator otherLi = lshwresDrcResults.listIterator();
                while(otherLi.hasNext())
                {
                  theRecord = (Hashtable)otherLi.next();

                  // handle veth multiple addresses...
                  String theDRCName=(String)theRecord.get("drc_name")+ "-";
                  if(drcName.startsWith(theDRCName))
                  {
                   slotNum = (String)theRecord.get("slot_num");
                   lparId = (String)theRecord.get("lpar_id");

                   if(logger.isLoggable(Level.FINEST))
                   {
                     logger.logp(Level.FINEST,CLASSNAME,"generateVLAN","match drc results slot {0}, lpar {1}",
                       new Object[]{slotNum, lparId});
                   }
                       break;
                  }
                }
              }
              else
              {
                // If the HMC is old or we don't have fast enough comm's, assume IVM.
                slotNum = getVETHSlotNumFromDrcName(drcName);
                lparId = m_phyp_auth.getViosID();
              }
                              
              if( ! slotNum.equals("") )
              {
                // Iterate veth info and grab data
                ListIterator otherLi = lshwresLparResults.listIterator();
                while(otherLi.hasNext())
                {
                  theRecord = (Hashtable)otherLi.next();
                  String theSlotNum=(String)theRecord.get("slot_num");
                  String theLparID=(String)theRecord.get("lpar_id");
                                                                              
                  if(slotNum.equals(theSlotNum) && lparId.equals(theLparID))
                  {
                   // Found the corelating slot and if so, we should have some
                   //  data that we really care about.
                   if(logger.isLoggable(Level.FINEST))
                   {
                     logger.logp(Level.FINEST,CLASSNAME,"generateVLAN","match veth results slot {0}, lpar {1}",
                       new Object[]{theSlotNum, theLparID});
                   }
                                                 
                   // if we match here why don't we grab as much info as we can...
                   int pvId=Integer.parseInt((String)theRecord.get("port_vlan_id"));
                   String vswitch=(String)theRecord.get("vswitch");
                   if(vswitch == null){
                     vswitch = "";
                   }
                   
                   String addlStr = (String)theRecord.get("addl_vlan_ids");
                   // The ids are split on single spaces, so "10 20" gives ["10","20"] and an empty
                   // string gives one element "".
                   String[] addlArr=addlStr.split(" ");
                   Vector addlVect=new Vector();
                   for (int i=0; i<addlArr.length; i++)
                   {
                     addlVect.addElement(addlArr[i]);
                   }

                   m_BeanList[a].setPvId(pvId);
                   m_BeanList[a].setAddlVlans(addlVect);
                   m_BeanList[a].setServerSlot(slotNum);
                   m_BeanList[a].setVswitch(vswitch);
                   break;
                  }
                }
              }
          }
          a++;
        }
        // Ok, so now mark this request as last generated
        m_GenerateVLAN = true;
      }
      catch(CommandCallException e)
      {
        // The list is reset to empty and the flag stays false, so the next call runs again.
        e.printStackTrace();  
        m_BeanList = new MapBean[0];
        throw e;
      }
   }
 

   
  /**
   * Recreate the list of FC elements from the source data.
   * @param    vios_id  The ID of the VIOS server we want the FC data for.
   */
   public void generateVFC(int vios_id) throws CommandCallException
   {
      // This one has already been generated
      if(m_GenerateVFC)
      {
        return;
      }

      List lsMapResults=null;
      List lshwresDrcResults = new ArrayList(1);
      List lshwresLparResults = new ArrayList(1);
      try
      {
        // Grab the VIOS mapping data
        if(m_lsmapFCPreload == null)
        {
          // Improves readability
          LsmapCmdCaller cmdCaller=new LsmapCmdCaller(m_vios_auth);
  
          // grab the data
          lsMapResults=cmdCaller.getNPIV(RECOMMENDED_FC_MAP_ATTRIBUTES);
          if(cmdCaller.getExitValue() != 0)
          {
           throw new CommandCallException("getNPIV failed with "+
                 cmdCaller.getExitValue(),cmdCaller,lsMapResults);
          }
        }
        else 
        {
          lsMapResults = m_lsmapFCPreload;
        }
        
        
        // Grab the client adapter slot data
        if(m_lookupClients)
        {      
          LshwresCmdCaller cmdCaller = new LshwresCmdCaller(m_phyp_auth);
          
          // Figure out which version we're on if necesary
          if(m_platformMgrVersion==VERSION_NOT_SET)
          {
            m_platformMgrVersion=getPlatformMgrVersion(m_phyp_auth);
          }
                                                                                                  
                                                                                                  
          if(!isPreEclipzGA2HMC(m_platformMgrVersion))
          {
            if(m_lshwresDrcPreload==null)
            {
              lshwresDrcResults = cmdCaller.getGeneralSlotInfo(RECOMMENDED_DRC_ATTRIBUTES, new int[]{vios_id});
              if(cmdCaller.getExitValue() != 0)
              {
                throw new CommandCallException("getGeneralSlotInfo failed with "+
                      cmdCaller.getExitValue(),cmdCaller,lshwresDrcResults);
              }
            }
            else
            {
              lshwresDrcResults = m_lshwresDrcPreload;
            }
          }
                                                                                                  
          // grab the lpar slot data
          if(m_lshwresLparVFCPreload==null)
          {
              cmdCaller=new LshwresCmdCaller(m_phyp_auth);
                                                                                                  
              lshwresLparResults = cmdCaller.getLparFCSlotInfo(RECOMMENDED_FC_SLOT_LPAR_ATTRIBUTES, new int[]{vios_id});
              if(cmdCaller.getExitValue() != 0)
              {
                throw new CommandCallException("getLparFCSlotInfo failed with "+
                      cmdCaller.getExitValue(),cmdCaller,lshwresLparResults);
              }
          }
          else
          {
            lshwresLparResults = m_lshwresLparVFCPreload;
          }
        }
        m_BeanList= new MapBean[lsMapResults.size()];    
        ListIterator li = lsMapResults.listIterator();
        int a = 0;
        while(li.hasNext())
        {
          Hashtable theRecord = (Hashtable)li.next();
          String vfcName=(String)theRecord.get("name");
          String drcName = (String)theRecord.get("physloc");
          String clientID = (String)theRecord.get("clntid");
          String fcName = (String)theRecord.get("fc");
          String fcLoc = (String)theRecord.get("fcphysloc");
                                                                                                  
          if(logger.isLoggable(Level.FINEST))
          {
                logger.logp(Level.FINEST,CLASSNAME,"generateVFC","lsmap result vfcname={0}, drcName={1}, clientID={2}, fcName={3}, fcLocation{4}",
                new Object[]{ vfcName, drcName, clientID, fcName,fcLoc});
          }
                                                                                                  
          // The VFC name is also used as the virtual device name, since lsmap -npiv reports one
          // name for both.
          m_BeanList[a] = new MapBean(vfcName);
          m_BeanList[a].setDrcName(drcName);
          m_BeanList[a].setVirtualDeviceName(vfcName); // same in lsmap's -npiv
          m_BeanList[a].setFCName(fcName);
          m_BeanList[a].setFCLoc(fcLoc);

          // Match DRC names to slot numbers if requested
          if(m_lookupClients)
          {
              String slotNum = "";
              String lparId = "";
              // iterate to match drc to slot numbers and lparid's
              if(!isPreEclipzGA2HMC(m_platformMgrVersion))
              {
                ListIterator otherLi = lshwresDrcResults.listIterator();
                while(otherLi.hasNext())
                {
                  theRecord = (Hashtable)otherLi.next();
                  String theDRCName=(String)theRecord.get("drc_name");
                  if(drcName.equals(theDRCName))
                  {
                   slotNum = (String)theRecord.get("slot_num");
                   lparId = (String)theRecord.get("lpar_id");
                                                                                                  
                   if(logger.isLoggable(Level.FINEST))
                   {
                      logger.logp(Level.FINEST,CLASSNAME,"generateVFC","match drc results slot {0}, lpar {1}",
                       new Object[]{slotNum, lparId});
                   }
                       break;
                  }
                }
              }
              else
              {
                // If the HMC is old or we don't have fast enough comm's, assume IVM.
                slotNum = getSlotNumFromDrcName(drcName);
                if(logger.isLoggable(Level.FINEST))
                {
                  logger.logp(Level.FINEST,CLASSNAME,"generateVFC", "got slot {0} from drcName {1}",
                    new Object[]{slotNum, drcName});
                }
                lparId = m_phyp_auth.getViosID();
              }

              if( ! slotNum.equals("") )
              {
                // Iterate vfc info and grab data
                ListIterator otherLi = lshwresLparResults.listIterator();
                while(otherLi.hasNext())
                {
                  theRecord = (Hashtable)otherLi.next();
                  String theSlotNum=(String)theRecord.get("slot_num");
                  String theLparID=(String)theRecord.get("lpar_id");
                                                                                                  
                  if(logger.isLoggable(Level.FINEST))
                  {
                     logger.logp(Level.FINEST,CLASSNAME,"generateVFC", 
                        "matching lshwresLpar results slot {0}, lshwresSlot {1}, lpar {2}, lshwresLpar {3}",
                            new Object[]{slotNum, theSlotNum, lparId, theLparID});
                  }
                  
                                    
                  if(slotNum.equals(theSlotNum) && lparId.equals(theLparID))
                  {
                   // Found the corelating slot and if so, we should have some
                   //  data that we really care about.
                   if(logger.isLoggable(Level.FINEST))
                   {
                     logger.logp(Level.FINEST,CLASSNAME,"generateVFC","match vfc results found slot {0}, lpar {1}",
                       new Object[]{theSlotNum, theLparID});
                   }
                                                 
                   // if we match here why don't we grab as much info as we can...
                   long remoteLparID=Long.parseLong((String)theRecord.get("remote_lpar_id"));
                   String remoteLparName= (String)theRecord.get("remote_lpar_name");
                   m_BeanList[a].setRemoteLparId(remoteLparID);
                   m_BeanList[a].setRemoteLparName(remoteLparName);
                   m_BeanList[a].setServerSlot(slotNum);
                   break;
                  }
                }
              }
          }
        a++;
        }
        // Ok, so now mark this request as last generated
        m_GenerateVFC = true;
      }
      catch(CommandCallException e)
      {
        // The list is reset to empty and the flag stays false, so the next call runs again.
        e.printStackTrace();
        m_BeanList = new MapBean[0];
        throw e;
      }
    }  
/************************************************************************************
*   Utils
************************************************************************************/
  /**
   * Parse a DRC name and return the virtual slot number contained in it.
   *
   * @param    drcName The DRC name get parse, no validation yet.
   * @returns  The corresponding slot number, empty string is returned on fail.
   */
   private String getSlotNumFromDrcName(String drcName)
   {
      String result = "";

      // This walks back over the trailing digits. "U1-V2-C15" gives "15", "123" gives "123", and
      // "abc" or "" gives "".
      int last = drcName.length() - 1;
      int i;
      
      // Walk back over the trailing digits
      for(i = last; 
        (i >= 0) && Character.isDigit(drcName.charAt(i)); i--);

      // i == last means the name has no trailing digit, so the empty string signals that no slot
      // was found.
      if(((i + 1 < 0) || (i == last)))
      {
         return result;
      }

      return drcName.substring(i+1); 
   }
   
   
    /**
    * Retrieves the slot number from a veth drcName.
    * The drcname is ... shared_eth_id0Q0-P4-S30 (IVM),
    *                    shared_eth_id0L30320QQP4C25T-L-S4 (HMC)
    * The part after the last dash is dropped before the slot number is parsed.
    * 
    * @param drcName
    * @return the slot number, empty string on fail.
    */
    private String getVETHSlotNumFromDrcName(String drcName)
    {
        String trunc = "";
        // Everything from the last dash on is cut off before parsing, so "X-C4-T1" gives "X-C4"
        // and slot "4". With no dash, or a dash only at index 0, the result is "".
        int lastDash = drcName.lastIndexOf('-');
        if (lastDash >= 1)
        {
          trunc = drcName.substring(0, lastDash);
        }
        return getSlotNumFromDrcName(trunc);
    }
   
/************************************************************************************
*   Platform version methods
************************************************************************************/
	/**
  	* Return true if this is a non-eclipz version HMC
	*/
	public static boolean isPreEclipzHMC(int version)
	{
	  // This is true only for HMC_SQUADRONS; IVM, HMC_ECLIPZ_GA1 and the unset or unknown values
	  // all give false.
	  if(version == IVM)
	  { return false; }

	  if(version == HMC_SQUADRONS)
	  { return true; }
	  return false;
	}
/**
* Return true if this is an HMC older than Eclipz GA2.
*/
 	public static boolean isPreEclipzGA2HMC(int version)
	{
	  if(version == IVM)
	  { return false; }

	  // Both HMC_SQUADRONS and HMC_ECLIPZ_GA1 lack the DRC slot query. On them the slot number is
	  // parsed from the DRC name and the lpar id comes from the auth handle.
	  if(version == HMC_SQUADRONS)
	  { return true; }

    if(version == HMC_ECLIPZ_GA1)
    { return true; }
		
	  // VERSION_UNKNOWN and VERSION_NOT_SET fall through to false, so an undetected version takes
	  // the same DRC query path as a newer platform.
	  return false;
	}
	/**
	* Discover IVM or HMC version by parsing the output of "lshmc -V -F version".
   * This method can return one of:
   *     VERSION_UNKNOWN
   *     IVM
   *     HMC_SQUADRONS (v5 and v6)
   *     HMC_ECLIPZ_GA1 (v7, release 3.1)
	*/
	public static int getPlatformMgrVersion(SSHAuthHandle auth)
	{
		// A handle that is not an HMC is taken as IVM without running any command.
		if(!auth.isHMC())
		{
		  return IVM;
		}
	
		GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
		HMCIVMCommandInfo ver = gencmd.genericCLI("lshmc -V -F version", false);
		if(ver.getReturnCode() != 0)
		{
		  return VERSION_UNKNOWN;
		}
		
                String version = gencmd.getStdOut();
                String verNum ="";
                String releaseNum="";
                String[] lines = version.split("\n");
                for (int i=0;i<lines.length;i++)
                {
                  // split into name value/pairs
                  if (lines[i]!=null)
                  {
                     String[] line = lines[i].split(":");
                     // Only lines with exactly one colon are read, so a value that itself contains
                     // a colon is ignored.
                     if (line.length==2)
                     {
                       if ((line[0]!=null)&&(line[1]!=null))
                       {
                         // Quotes are stripped from the Version label but not from the Release
                         // label.
                         if (line[0].replaceAll("\"","").trim().equals("Version"))
                         {
                           verNum=line[1].trim();
                           // Versions 5 and 6 return at once, without reading any release line.
                           if ((verNum.equals("5"))||
                               (verNum.equals("6")))
                             return HMC_SQUADRONS;
                         }
                         if (line[0].trim().equals("Release"))
                         {
                           releaseNum=line[1].trim();
                           // The Version line must come before the Release line, because verNum is
                           // read when the release is checked. "Version: 7" then "Release: 3.1.0"
                           // gives HMC_ECLIPZ_GA1, while release "3.2" gives VERSION_UNKNOWN.
                           if ((verNum.equals("7"))&&
                               (releaseNum.startsWith("3.1")))
                             return HMC_ECLIPZ_GA1;
                         }
                       }
                     }
                   }
                }
                return VERSION_UNKNOWN;           
		}

	private static List getProfPreload( SSHAuthHandle auth, boolean preEclipzHMC, String lparID )
		throws CommandCallException
	{
      String[] profParms = {"name", "virtual_scsi_adapters", "lpar_id", "os_type"};
      List profResults = new ArrayList();
      LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);

      // Except on HMC_SQUADRONS, a null lparID queries every profile and an id queries that lpar
      // alone. In both cases a nonzero exit throws.
      if(!preEclipzHMC)
      {
        if ( lparID == null )
          profResults = lssyscfg.getProfileInfo(profParms);
        else
          profResults = lssyscfg.getProfileInfo(
                    profParms, Integer.parseInt ( lparID ), null );

        if(lssyscfg.getExitValue() != 0)
        {
          throw new CommandCallException("generateScsi failed with "+
                lssyscfg.getExitValue(),lssyscfg,profResults);
        }
      }
      else // Slow way with HMC's
      {
        // The HMC_SQUADRONS path needs a numeric lparID, and an empty result is treated as a
        // failure.
        profResults = lssyscfg.getProfileInfo(
           profParms, Integer.parseInt ( lparID ), null );
        if(lssyscfg.getExitValue() != 0 || profResults.size() == 0)
        {
          throw new CommandCallException("generateScsi (slow) failed with "+
           lssyscfg.getExitValue(),lssyscfg,profResults);
        }
      }
			
			return profResults;
	}
				
	private List<String> getLparIds()
	throws CommandCallException
		{
			String METHODNAME="getLparIds";
			List<String> result = new ArrayList<String>();
			// The lssyscfg lpar list is fetched once and cached for isClient and the client
			// lookups. Records without lpar_id are left out of the returned ids.
			if(m_lssyscfgLparPreload==null)
			{
					m_lssyscfgLparPreload = getLssyscfgLparPreload(m_phyp_auth);
			}
			if (m_lssyscfgLparPreload != null)
			{
				List<Hashtable<String, String>> lssyscfgLpar=m_lssyscfgLparPreload;
				for(Hashtable<String,String> lssyscfgLparRecord : lssyscfgLpar)
				{
					String lparId  =  lssyscfgLparRecord.get("lpar_id");
					if (lparId!=null)
					{
						if (logger.isLoggable(Level.FINEST))
						{
							logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"Adding lparId=" + lparId
							+ " to return list");
						}
						result.add(lparId);
					}
				}
			}
			return result;
		}

	private static List getLssyscfgLparPreload( SSHAuthHandle auth )
	throws CommandCallException
	{
        LssyscfgCmdCaller cmdCaller3=new LssyscfgCmdCaller(auth);
        // Query all lpars
        List lssyscfgLparResults=cmdCaller3.getLparInfo(RECOMMENDED_LPAR_ATTRIBUTES, null);
        if(cmdCaller3.getExitValue() != 0)
        {
          throw new CommandCallException("generateScsi failed with "+
          cmdCaller3.getExitValue(),cmdCaller3,lssyscfgLparResults);
        }
        return lssyscfgLparResults;
	}

	/**
  	* Run all the commands possible pre-caching all the funky getter methods.
        * This is useful for initial mappings, and tossing over to other tasks later on that may not yet
        * know about the mappings.
  	* This method takes a LOT of time to do work (depending on the system) but if we cache the results
        * we can pass them over the wire.
	*/
	public static MapBeanListPreload getMapPreLoads(SSHAuthHandle auth)
                throws CommandCallException
	{
  		MapBeanListPreload result = new MapBeanListPreload();

		
  		// Get the LPAR information
		List lparResults = getLssyscfgLparPreload(auth);

  		// Cache the platform manager version
  		int platMgrVersion = getPlatformMgrVersion(auth);
	
		// Walk the LPARS split the problem
		int clientCount = 0, viosCount = 0;
		// Both arrays are sized to the full lpar count as an upper bound, and only the first
		// clientCount and viosCount entries are meaningful.
		int[] lparIdsClient = new int [lparResults.size()];
		int[] lparIdsVios = new int [lparResults.size()];
                                
                List clientLpars = new ArrayList(1);

		ListIterator li = lparResults.listIterator();
                                                                                

		while(li.hasNext())
		{
			Hashtable lparRecord = (Hashtable)li.next();
  			String os=(String)lparRecord.get("lpar_env");
  			String lpar=(String)lparRecord.get("lpar_id");
                                                                                                  
                        if (lpar!=null)
			{

    			// Optimize out duplicate ones
      			int id=Integer.parseInt(lpar);

      			boolean found = false;
      			for(int j = 0; j < clientCount; j++)
      			{
        			if(lparIdsClient[j] == id)
        			{ found = true; }
      			}
      			for(int j = 0; j < viosCount; j++)
      			{
        			if(lparIdsVios[j] == id)
        			{ found = true; }
      			}

			// Lpars with a null lpar_env are counted as neither client nor VIOS.
			if((os != null) && !os.equalsIgnoreCase("vioserver"))
                        {
                          clientLpars.add(lparRecord);
			  if(!found)
			  {
    			   lparIdsClient[clientCount] = id;
    			   clientCount++;
    			  }
			}

                        if(os != null && os.equalsIgnoreCase("vioserver") )
			{
			 if(!found)
                         {
    			  lparIdsVios[viosCount] = id;
    			  viosCount++;
			 }
                        }
			}
		}

		// Trim the array
		int[] vios_filter = new int[viosCount];
		for(int i = 0; i < viosCount; i++)
		{
  			vios_filter[i] = lparIdsVios[i];
		}
				
		// Perform the heavy lifting
		LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
				
		List vscsiAdaps = new ArrayList(1);

		// The VSCSI query is unfiltered, so one preload can serve generateSCSI for any vios_id.
		vscsiAdaps = lshwres.getLparVSCSISlotInfo(MapBeanList.RECOMMENDED_SCSI_SLOT_LPAR_ATTRIBUTES, null);
		if(lshwres.getExitValue(	) != 0)
		{
			throw new CommandCallException("MapBeanList.getMapBeanListPreload: unable to get vscsi.",
                                      lshwres,vscsiAdaps);
		}

		// Pull the vios virtual slots unless this is an older HMC
		List viosVirtSlots = null;
		if(!MapBeanList.isPreEclipzGA2HMC(platMgrVersion))
		{
                  // The DRC query is filtered to the VIOS lpars. With no VIOS an empty list stands
                  // in, so lshwres never receives an empty filter. On older platforms the list
                  // stays null, and the DRC list is not read there.
                  if(vios_filter.length > 0)
                  {
                    viosVirtSlots = lshwres.getGeneralSlotInfo(
                        MapBeanList.RECOMMENDED_DRC_ATTRIBUTES,vios_filter);
                    if(lshwres.getExitValue() != 0)
                    {
                      throw new CommandCallException("MapBeanList.getMapBeanListPreload: unable to get virtual slots.",
                                      lshwres,viosVirtSlots);
                    }
                  }
                  else
                  {
                    viosVirtSlots = new ArrayList(1); 
                  }
		}

		// Grab the veth data too
		List vethAdaps = lshwres.getLparVethSlotInfo(VirtualEthernetBean.RECOMMENDED_LHWRES_ATTRIBUTES, null);
		if(lshwres.getExitValue(	) != 0)
		{
			throw new CommandCallException("MapBeanList.getMapBeanListPreload: unable to get veth.",
                                      lshwres,vethAdaps);
		}

                                                                                                
		// Grab the vfc data too, only if the system is virtual FC capable
                List vfcAdaps = new ArrayList(1); 
                // VFC slots are queried only when the system reports VFC capability; otherwise an
                // empty list is stored.
                if(isVirtualFCCapable(auth))
                {
                  vfcAdaps = lshwres.getLparFCSlotInfo(VirtualFCBean.RECOMMENDED_LHWRES_ATTRIBUTES, null);
		  if(lshwres.getExitValue(	) != 0)
		  {
			throw new CommandCallException("MapBeanList.getMapBeanListPreload: unable to get vfc.",
                                      lshwres,vfcAdaps);
		  }
                }

		// Prepare result data package
    		result = new MapBeanListPreload(
      			lparResults, vscsiAdaps, vfcAdaps,
      			vethAdaps, viosVirtSlots,
      			platMgrVersion
    		);

		return result;
	}
	/**
	* Checks whether the managed system supports Virtual Fibre Channel
	* @return true if the managed system supports Virtual Fibre Channel, false otherwise
	*/

	private static boolean isVirtualFCCapable(SSHAuthHandle auth)
	{
	    String METHODNAME = "isVirtualFCCapable";
	    if(logger.isLoggable(Level.FINER))
      {
        logger.entering(CLASSNAME, METHODNAME);
      }
					
		
		boolean result = false;
   	LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
		List sysInfo = null;

    	String[] sysInfoParms = {"virtual_fc_capable"};
    	sysInfo = lssyscfg.getSystemInfo(sysInfoParms);
		// The system counts as capable only with exit 0, a non-empty result, and "1" as the first
		// record's value.
		if(lssyscfg.getExitValue() == 0 && sysInfo != null && sysInfo.size() != 0)
    	{
	    Hashtable<String, String > record = (Hashtable) sysInfo.get(0);
	    String vfcCapable = record.get("virtual_fc_capable");
	    if(vfcCapable.equals("1"))
	    {
	    	result = true;
	    }
    	}
    	else
    	{
        	try {
        		// On a failed query handleCLIErrorRC decides the outcome. If it throws
        		// VSMException, the warning is logged and false returned; otherwise result stays
        		// false.
        		Utils.handleCLIErrorRC(lssyscfg.toString(),sysInfo,
			    	221L);
      	} catch (VSMException vsme) {
      		if(logger.isLoggable(Level.WARNING))
      		{
				 logger.logp(Level.WARNING, CLASSNAME, METHODNAME, vsme.getMessage());
      		}
      		return false;
      	}
    	}
		
		if(logger.isLoggable(Level.FINER))
    {
       logger.exiting(CLASSNAME, METHODNAME);
    }
    return result;
	}	
			

	/**
	* Creates a fresh MapBeanList primed with the data set in preload.
	*/
	public static MapBeanList getMapBeanList(MapBeanListPreload preloads, SSHAuthHandle auth)
	{
  		MapBeanList result = new MapBeanList(auth);
		  // Setting the version from the preload skips detection. A package from the default
		  // constructor carries VERSION_UNKNOWN, which also skips detection and is treated like a
		  // newer platform.
		  result.setPlatformVersion(preloads.platformMgrVersion);              
      // The preload lists are shared with the package, not copied, and the lsmap and profile
      // preloads are not set here.
      result.setLparPreload(preloads.lparPreload);
      result.setVscsiPreload(preloads.vscsiPreload);
      result.setVethPreload(preloads.vethPreload);
      result.setVfcPreload(preloads.vfcPreload);
      result.setDRCPreload(preloads.drcPreload);
                
		return result;
	}      
/************************************************************************************
*   Static classes
************************************************************************************/
  /**
   * Container class, boilerplate encapsulation to provide an extensible
   *  quick data copy of the important variables.
   */
  public static class MapBeanListPreload
  {
    /**
     * List of lpars
     */
     public List lparPreload;

    /** 
     * Preloaded VSCSI 
     */
     public List vscsiPreload;
    /**
     * Preloaded VFC 
     */
     public List vfcPreload;   
      
    /**
     * Veth preload                                                           
     */                                                                       
    public List vethPreload;
    
    /**
     * Preload DRC
     */
     public List drcPreload;

    /** 
     * The platform manager version 
     */
     public int platformMgrVersion;

    /**
     * Default constructor
     */     
     MapBeanListPreload()
     {
       lparPreload = null;
       vscsiPreload = null;
       vfcPreload = null;
       vethPreload = null;
       drcPreload = null;
       // This defaults to VERSION_UNKNOWN rather than VERSION_NOT_SET, so a MapBeanList primed
       // from an empty package never runs version detection.
       platformMgrVersion = MapBeanList.VERSION_UNKNOWN;
     }
       
    /**
     * Boilerplate constructor
     */
     MapBeanListPreload( List lpar, List vscsi,
                 List vfc, List veth, 
                 List drc, int platMgrVersion )
     {
       lparPreload = lpar;
       vscsiPreload = vscsi;
       vfcPreload = vfc;
       vethPreload = veth;
       drcPreload = drc;
       platformMgrVersion = platMgrVersion;
     }
  }
}
