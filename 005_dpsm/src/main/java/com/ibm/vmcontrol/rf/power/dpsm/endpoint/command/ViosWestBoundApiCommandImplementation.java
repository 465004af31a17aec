package com.ibm.vmcontrol.rf.power.dpsm.endpoint.command;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PropertyPair;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.VIOSlscmdFields;
import com.ibm.dpsm.api.keys.VIOSProperty;
import com.ibm.dpsm.api.keys.VirtualSCSIProperty;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.APIData;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.endpoint.data.EndpointDataUtils;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ViosWestBoundApiCommandImplementation implements IViosCommand {

	public static String copyright() {
	return ( "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n" );
}

	private static String   CLASSNAME = ViosWestBoundApiCommandImplementation.class.getName();
	private static final CommonLogger logger = new CommonLogger ( Logger.getLogger ( CLASSNAME ), "Power" );
	public static final String  TIME_DELTA_LOGGER = ViosWestBoundApiCommandImplementation.CLASSNAME;

	private APIData             viosAPIData       = null;
	private IManageableEndpoint viosMEP           = null;
	private String              viosID            = null;
	private String              viosName          = null;
	private String              userName          = null;
	private Locale              userLocale        = null;

	public ViosWestBoundApiCommandImplementation ( IManageableEndpoint aViosMEP )
	{
		viosMEP = aViosMEP;
	}

	public ViosWestBoundApiCommandImplementation ( IManageableEndpoint aViosMEP, String aUserName, Locale aUserLocale )
	{
		viosMEP    = aViosMEP;
		userName   = aUserName;
		userLocale = aUserLocale;
	}

	public String getUserName ( )
	{
		return userName;
	}

	public Locale getUserLocale ( )
	{
		return userLocale;
	}

	public APIData getAPIData ( ) throws VSMException
	{
		if ( viosAPIData == null )
		{
			viosAPIData = new APIData ( userName, userLocale, viosMEP );
		}
		return viosAPIData;
	}

	@Override
	public IManageableEndpoint getViosMEP ( )
	{
		return viosMEP;
	}

	private String getViosID ( ) throws VSMException
	{
		if ( null == viosID )
		{
			viosID = MEUtils.getMEPropertyString ( viosMEP, "VMID" );
		}

		return viosID;
	}

	private String getViosName ( )
	{
		if ( null == viosName )
		{
			try {
				viosName = MEUtils.getMEPropertyString ( viosMEP, "DisplayName" );
			} catch ( VSMException e ) {
				e.printStackTrace ( );
			}
		}
		return viosName;
	}

   @Override
   public java.util.ArrayList<PhysicalVolume> getFreePhysicalVolumes ( )
	{
		final String METHODNAME = "getFreePhysicalVolumes";
		if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
		{
			logger.entering ( CLASSNAME, METHODNAME );
		}
		
		ArrayList<PhysicalVolume>             returnValues            = new ArrayList<PhysicalVolume> ( );
		PropertySet<VIOSProperty> []     apiReturnValues         = null;

		try {
				if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
				{
					logger.log ( java.util.logging.Level.FINER, "About to call getFreePhysicalVolumes for vios name " + getViosName() + " vios oid = " + viosMEP.getObjectID() );
				}
				apiReturnValues = getAPIData ( ).getFreePhysicalVolumes ( getViosID(), true );
		}
		catch ( VSMException e )
		{
			logger.logp ( java.util.logging.Level.SEVERE, CLASSNAME, METHODNAME, "Exception occurred", e );
			logger.log ( e, this, 10, new Object [] { METHODNAME } );
		}

		//  now transform the data we got back into what we need to give back to the caller
	
		if ( null != apiReturnValues )
		{
			returnValues = convertPropertySetToPhysicalVolume ( apiReturnValues );
			if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
			{
				logger.log ( java.util.logging.Level.FINER, "vios OID" + viosMEP.getObjectID() + " vios name " + getViosName() + " has the following free physical volumes \n" + returnValues.toString() );
			}
		}
		
		if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
		{
			logger.exiting ( CLASSNAME, METHODNAME );
		}

		return returnValues;
	}

   private java.util.ArrayList<PhysicalVolume> convertPropertySetToPhysicalVolume ( PropertySet<VIOSProperty> [] inSet )
   {
	ArrayList<PhysicalVolume> returnValues = new ArrayList<PhysicalVolume> ( );
	PropertySet<VIOSProperty> pSet = null;
	PropertyPair []      pPairArray = null;

	for ( int i = 0; i < inSet.length; i++ )
	{
	   pSet = inSet [ i ];
	   pPairArray = pSet.getProperties ( );
	   PhysicalVolume pv = convertPropertySetToPhysicalVolume ( pPairArray );
	   returnValues.add ( pv );
	}

	return returnValues;
   }
   
   private PhysicalVolume convertPropertySetToPhysicalVolume ( PropertyPair[] pairs )
   {

      // No conversion is done; always yields null.
      
		return ( null );
   }

	public java.util.ArrayList<MapBean> getDiskMappings ( )
	{
		final String METHODNAME = "getDiskMappings";
		if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
		{
			logger.entering ( CLASSNAME, METHODNAME );
		}
		
		ArrayList<MapBean>             returnValues            = new ArrayList<MapBean> ( );
		PropertySet<VIOSProperty> []   apiReturnValues         = null;

		try 
		{
			if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
			{
				logger.log ( java.util.logging.Level.FINER, "About to call getDiskMappings for vios name " + getViosName() + " vios oid = " + viosMEP.getObjectID() );
			}
			apiReturnValues = getAPIData ( ).getDiskMappings ( getViosID(), true );
		}
		catch ( VSMException e )
		{
			logger.logp ( java.util.logging.Level.SEVERE, CLASSNAME, METHODNAME, "Exception occurred", e );
			logger.log ( e, this, 11, new Object [] { METHODNAME } );
		}

		//  now transform the data we got back into what we need to give back to the caller
	
		if ( null != apiReturnValues )
		{
			ArrayList<String> stringValues = this.convertVIOSPropertySetArrayToStringArray ( apiReturnValues );	
			returnValues = convertGetDiskMappingsPropertySetToMapBeanArray ( apiReturnValues );
			if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
			{
				logger.log ( java.util.logging.Level.FINER, "vios OID" + viosMEP.getObjectID() + " vios name " + getViosName() + " has the following disk mappings \n" + stringValues.toString() + "\n returnValues = " + returnValues.toString() );
			}
		}
		if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
		{
			logger.logp ( java.util.logging.Level.FINEST, ViosWestBoundApiCommandImplementation.CLASSNAME, METHODNAME, "VIOS disk mappings are: " + Arrays.toString ( apiReturnValues ) );
			logger.exiting ( CLASSNAME, METHODNAME );
		}
		return ( returnValues );
	}
   
   private ArrayList<MapBean> convertGetDiskMappingsPropertySetToMapBeanArray ( PropertySet<VIOSProperty> [] inSet )
   {
	final String METHODNAME = "convertPropertySetToMapBeanArray(PropertySet<VIOSProperty> [] inSet)";
	if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
	{
		logger.entering ( CLASSNAME, METHODNAME );
	}
	
	ArrayList<MapBean> returnValues = new ArrayList<MapBean> ( );
	PropertySet<VIOSProperty>  pSet = null;
	PropertyPair []      pPairArray = null;



	for ( int i = 0; i < inSet.length; i++ )
	{
	   pSet = inSet [ i ];
	   pPairArray = pSet.getProperties ( );
	   MapBean mb = convertGetDiskMappingsPropertySetToMapBean ( pPairArray );
	   if ( null != mb )
	   	returnValues.add ( mb );
	}

	if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
	{
		logger.exiting ( CLASSNAME, METHODNAME, " returnValues = " + returnValues.toString() );
	}

	return returnValues;
   }
   
   private MapBean convertGetDiskMappingsPropertySetToMapBean ( PropertyPair [] pairs )
   {
   	MapBean returnValue = null;

	final String METHODNAME = "convertGetDiskMappingsPropertySetToMapBean (PropertyPair [] pairs)";
	if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
	{
		logger.entering ( CLASSNAME, METHODNAME );
	}

	// Get the unique key and the lsmap fields from pairs
	  String name = null;
	  Serializable   pairValue = null;
	  
	  String svsa = null;
	  String unique_key = null;
	  String svsa_pl = null;
	  String pairName = null;
	  String physloc = null;
	  
	  String whatIfound = "";
	  
	  for ( int i = 0; i < pairs.length; i++ )
	  {
		pairName = pairs [ i ].getName();
		pairValue = pairs [ i ].getValue ( );
		if ( pairName.equalsIgnoreCase("UNIQUE_KEY"))
		{
			unique_key = (String) pairValue;
		}
		else if (pairName.equalsIgnoreCase("VIOSSLSFieldsProperty"))
		{	
			PropertySet<VIOSlscmdFields.FIELD_LSMAP> thePropSet = (PropertySet<VIOSlscmdFields.FIELD_LSMAP>) pairValue;
			
			//get the values
			svsa = (String) thePropSet.getValue(VIOSlscmdFields.FIELD_LSMAP.SVSA);
			svsa_pl = (String) thePropSet.getValue(VIOSlscmdFields.FIELD_LSMAP.SVSA_PHYSLOC);
			name = (String) thePropSet.getValue(VIOSlscmdFields.FIELD_LSMAP.NAME);
			physloc = (String) thePropSet.getValue(VIOSlscmdFields.FIELD_LSMAP.PHYSLOC);

			whatIfound = "unique_key = [" + unique_key + "] svsa = [" + svsa + "] svsa_pl = [" + svsa_pl + "] name = [" + name + "] physloc = [" + physloc + "]";
		}

	}
	// build the bean from the svsa and the unique_key
	returnValue = new MapBean ( svsa , null, unique_key , null);

	if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
	{
		logger.exiting ( CLASSNAME, METHODNAME, " whatIfound = " + whatIfound + " MapBean returnValue = " + returnValue );
	}

	return returnValue;

   }
   private String convertPropertySetToStringFields (PropertyPair[] pairs)
   {
   	final String METHODNAME = "convertPropertySetToStringFields (PropertyPair [] pairs)";
	if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
	{
		logger.entering ( CLASSNAME, METHODNAME );
	}

	String whatIfound = "PropertySetOfViosProperty: ";
	String name = null;
	Serializable   value = null;
	
	for ( int i = 0; i < pairs.length; i++ )
	{
		name = pairs [ i ].getName();
		value = pairs [ i ].getValue ( );
		if (name.equalsIgnoreCase("UNIQUE_KEY"))
		{
			whatIfound = whatIfound + name + "=" + (String) value;
		}
		else if (name.equalsIgnoreCase("VIOSSLSFieldsProperty"))
		{	
			PropertySet<VIOSProperty> theProps = (PropertySet<VIOSProperty>) value;
			PropertyPair[] thePropsArray = theProps.getProperties();
			for (int j = 0; j < thePropsArray.length; j++)
			{
				name = thePropsArray [ j ].getName();
				value = thePropsArray [ j ].getValue ( );
				whatIfound = whatIfound + " : " + name + "=" + (String) value;
			}
		}
	}

	if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
	{
		logger.exiting ( CLASSNAME, METHODNAME, " whatIfound = " + whatIfound );
	}
   	
   	return whatIfound;
   }

	public java.util.ArrayList<MapBean> getVSCSIMappings ( )
	{
		final String METHODNAME = "getVSCSIMappings";
		if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
		{
			logger.entering ( CLASSNAME, METHODNAME );
		}
		
		java.util.ArrayList < MapBean >returnValues = new java.util.ArrayList < MapBean >();
		PropertySet<VIOSProperty> [] apiReturnValues = null;

		try {
			if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
			{
				logger.log ( java.util.logging.Level.FINER, "About to call getVSCSIMappings for vios name " + getViosName() + " vios oid = " + viosMEP.getObjectID() );
			}
			apiReturnValues = getAPIData ( ).getVSCSIMappings ( getViosID(), true );
		}
		catch ( VSMException e )
		{ 
			logger.logp ( java.util.logging.Level.SEVERE, CLASSNAME, METHODNAME, "Exception occurred", e );
			logger.log ( e, this, 12, new Object [] { METHODNAME } );
		}

		if ( null != apiReturnValues )
		{
			ArrayList<String> stringValues = this.convertVIOSPropertySetArrayToStringArray ( apiReturnValues );	
			if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
			{
				logger.log ( java.util.logging.Level.FINER, "vios OID" + viosMEP.getObjectID() + " vios name " + getViosName() + " has the following VSCSI mappings \n" + stringValues.toString() );
			}
		}

		if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
		{
			logger.exiting ( CLASSNAME, METHODNAME );
		}
		return ( returnValues );
	}

	public java.util.ArrayList<MapBean> getVhostChildren ( String vhostName, boolean vhostOnly, String vhostDrcName ) throws VSMException
	{
		final String METHODNAME = "getVhostChildren";
		if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
		{
			logger.entering ( CLASSNAME, METHODNAME, vhostName );
		}
		
		if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
		{
			logger.log ( java.util.logging.Level.FINER, "About to call getSVSAChildren for vios name " + getViosName() + " vios oid = " + viosMEP.getObjectID() );
		}
			
		String vios_id = MEUtils.getMEPropertyString(this.viosMEP, "VMID", true);

		PropertySet<VIOSProperty> [] apiReturnValues = this.getAPIData().getSVSAChildren(
				vios_id, vhostName, true);
		
		PropertySet<VirtualSCSIProperty> [] scsiAdaps = null;
		
		if (!vhostOnly)
		{
			scsiAdaps = this.getAPIData().getVirtualSCSIProperties(
					null, 
					new String [] { EndpointDataUtils.getSlotNumFromDrcName(vhostDrcName) }
					);
		}
		
		ArrayList<MapBean> returnValues = convertVSCSIMappingsToMapBeanArray ( apiReturnValues, scsiAdaps );
		if ( logger.isLoggable ( java.util.logging.Level.FINER ) )
		{
			logger.exiting ( CLASSNAME, METHODNAME, returnValues );
		}
		return ( returnValues );
	}
	
	@Override
	public List<MapBean> getVhostDevicesByType(String vhostName, String deviceType) throws VSMException {
		final String METHODNAME = "getVhostDevicesByType";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] {vhostName, deviceType});
		}

		List<MapBean> result = new ArrayList<MapBean>();
		
		String cmd = null;
		
		try {
			if (com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
				com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

			cmd = MessageFormat.format(LSMAPTYPE, vhostName, deviceType);
			String out = executeIOServerCommand(cmd);
			
			String[] devs = out.split(":");
			if (devs != null) {
				for(String dev : devs) {
					String devTrim = dev.trim();
					if (!devTrim.isEmpty()) {
						MapBean bean = new MapBean(vhostName, null, devTrim, null);
						result.add(bean);
					}
				}
			}
			
			if (com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
				com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
		} catch (Exception e) {
			logger.logp(java.util.logging.Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this,
                    13,
                    new Object[] { METHODNAME });
			throw new VSMException(com.ibm.vmcontrol.rf.power.utilities.LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME, METHODNAME, e));
		} finally {
			if (com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
				com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}
	
	// Viosmgr string constants
	private static final String VIOSMGRQUERYSTORAGE                = "viosmgr -t vrm -f query_storage -s {0} -I -L -V 2";
	private static final String VIOSMGRQUERYSTORAGE_NO_L_NO_N      = "viosmgr -t vrm -f query_storage -s {0} -I -V 2";
	private static final String VIOSMGRQUERYSTORAGE_NO_L_N         = "viosmgr -t vrm -f query_storage -n {0} -I -V 2 -d4";
	private static final String VIOSMGRQUERYSTORAGE_L_N            = "viosmgr -t vrm -f query_storage -L -n {0} -I -V 2 -d4";
	private static final String VIOSMGRQUERYCOMMONBLOCKSTORAGE     = "viosmgr -t vrm -f query_common_block_storage __PASSTHROUGH_XML_DATA_START {0} __PASSTHROUGH_XML_DATA_END";
	private static final String VIOSMGRLUARECOVERY                 = "viosmgr -t vrm -f vios_lua_recovery -V 1 __PASSTHROUGH_XML_DATA_START {0} __PASSTHROUGH_XML_DATA_END";
	private static final String VIOSMGREXCHCAP                     = "viosmgr -t exch -f capabilities -v";
	
	// ioscli command string constants
	private static final String LSDEV                      = "ioscli lsdev -dev {0} -field name status physloc parent description -fmt :";
	private static final String LSDEVBYPHYSLOC                      = "ioscli lsdev -plc {0} -field name status physloc parent description -fmt :";
	private static final String LSDEVVPD                   = "ioscli lsdev  -dev {0} -vpd";
	private static final String LSDEVPARENT		   	       = "ioscli lsdev -dev {0} -field name parent -fmt :";
	private static final String LSDEVTYPESTATE             = "ioscli lsdev -type {0} -state {1} {2} -field name status {3} {4} -fmt :";
	private static final String LSDEVTYPE                  = "ioscli lsdev -type {0} {1} -field name status {2} {3} -fmt :";
	private static final String LSDEVSTATUS                = "ioscli lsdev -state {0} {1} -field name status {2} {3} -fmt :";
	private static final String LSDEVALL                   = "ioscli lsdev {0} -field name status {1} {2} -fmt :";
	private static final String CHDEVATTR                  = "ioscli chdev  -dev {0} -attr {1}";
	private static final String LSDEVATTR                  = "ioscli lsdev  -dev {0} -attr";
	private static final String MKVDEV                     = "ioscli mkvdev -vadapter {0} -vdev {1}";
	private static final String LSPVSIZE				   = "ioscli lspv -size {0}";
	private static final String LSMAPTYPE                  = "ioscli lsmap -vadapter {0} -type {1} -field backing -fmt :";
	private static final String LSMAPLUNID                 = "ioscli lsmap -vadapter {0} -field backing lun -fmt :";
	private static final String LSMAPTYPECLIENT			   = "ioscli lsmap -vadapter {0} -type {1} -field clientid backing -fmt :";
	private static final String LSMAPTYPEVTD			   = "ioscli lsmap -vadapter {0} -type {1} -field vtd backing -fmt :";
	private static final String LSPATH                     = "ioscli lspath";
	private static final String RMLV                       = "ioscli rmlv -f {0}";
	private static final String RMPATH       			   = "ioscli rmpath -dev {0} -conn {1} -rm";
	private static final String RMDEV_RECURSIVE       	   = "ioscli rmdev -dev {0} -recursive";
	private static final String RMDEV_UCFG       	  	   = "ioscli rmdev -dev {0} -ucfg";
	private static final String RMDEV_RECURSIVE_UCFG       = "ioscli rmdev -dev {0} -recursive -ucfg";
	private static final String LSNPORTS      			   = "ioscli lsnports -field name fabric tports aports swwpns awwpns -fmt :";
	private static final String CHKDEV                     = "ioscli chkdev -dev {0} -verbose -field name udid vtd -fmt :";
	
	private static final String TYPE_PV                    = "pv"; 
	private static final String VTSCSI				       = "vtscsi";
	private static final String DESCRIPTION                = "description";
	private static final String PHYSLOC					   = "physloc";
	private static final String VOPT_TYPE_ISO              = "ISO";
	private static final String VIRTUAL_OPTION             = "-virtual";
	

	public static final String VIOSSlsFieldsProperty = "VIOSSLSFieldsProperty";
	
	public static final String UNIQUE_KEY = "UNIQUE_KEY";
}
