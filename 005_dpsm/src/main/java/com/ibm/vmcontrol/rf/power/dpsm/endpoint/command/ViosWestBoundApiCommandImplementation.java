/*
 * Runs storage and device operations against the virtual I/O server partition behind one managed
 * endpoint. Structured queries go through a lazily built APIData and its VIOS manager and return
 * PropertySet arrays, which the private converters turn into MapBean, Device and other resource
 * objects. Other operations format a command line, send it through executeIOServerCommand, which
 * retries while the reply reports an ODM lock failure, and parse the colon-separated, column or
 * XML text returned. The APIData, partition id and display name are cached on the instance after
 * first use, and most public methods wrap failures in VSMException carrying the command text.
 */
package com.ibm.vmcontrol.rf.power.dpsm.endpoint.command;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.PropertyPair;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.VIOSlscmdFields;
import com.ibm.dpsm.api.keys.VIOSProperty;
import com.ibm.dpsm.api.keys.VirtualFCProperty;
import com.ibm.dpsm.api.keys.VirtualSCSIAdapterProperty;
import com.ibm.dpsm.api.keys.VirtualSCSIProperty;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.APIData;
import com.ibm.vmcontrol.rf.power.endpoint.EndpointUtils;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.endpoint.data.EndpointDataUtils;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBeanList;
import com.ibm.vmcontrol.rf.power.resources.Device;
import com.ibm.vmcontrol.rf.power.resources.FCPort;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import com.ibm.vmcontrol.rf.power.resources.Resource;
import com.ibm.vmcontrol.rf.power.resources.VirtualMediaRepository;
import com.ibm.vmcontrol.rf.power.resources.VirtualOpticalDisk;
import com.ibm.vmcontrol.rf.power.resources.VirtualOpticalDrive;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Each instance is bound to one endpoint for its lifetime. The user name and locale, when given,
 * are used only when getAPIData builds the APIData, so changing them afterwards would have no
 * effect on an APIData already created.
 */
public class ViosWestBoundApiCommandImplementation implements IViosCommand {

	/**
	 * Returns a fixed legal notice string. No member of this class calls it, so the text has no
	 * effect on any command or conversion below.
	 */
	public static String copyright() {
	return ( "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n" );
}

	/**
	 * Used as the logger name, as the class name in every entering, exiting and logp record, and
	 * as the key of the time-delta logger below.
	 */
	private static String   CLASSNAME = ViosWestBoundApiCommandImplementation.class.getName();
	private static final CommonLogger logger = new CommonLogger ( Logger.getLogger ( CLASSNAME ), "Power" );
	/**
	 * All timing calls in this class share this one key. A public method that resets the timer and
	 * then calls executeIOServerCommand will see that inner call reset, log and clean the same key
	 * before the outer method logs its own entry.
	 */
	public static final String  TIME_DELTA_LOGGER = ViosWestBoundApiCommandImplementation.CLASSNAME;

	/**
	 * Created on the first getAPIData call and then reused, so every manager call made by one
	 * instance goes through the same APIData object.
	 */
	private APIData             viosAPIData       = null;
	private IManageableEndpoint viosMEP           = null;
	/**
	 * Partition id read from the endpoint property "VMID" on first use; it is the id passed to
	 * almost every manager call as the target partition.
	 */
	private String              viosID            = null;
	/**
	 * Display name read from the endpoint property "DisplayName"; it appears only in log messages.
	 */
	private String              viosName          = null;
	private String              userName          = null;
	private Locale              userLocale        = null;

	/**
	 * With this constructor the user name and locale stay null, and those nulls are what
	 * getAPIData passes to the APIData constructor.
	 */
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

	/**
	 * Builds the APIData on first use. If the constructor throws, the field stays null and the
	 * next call tries again, so a transient failure does not leave the instance permanently
	 * broken.
	 */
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

	/**
	 * Reads "VMID" once and caches it. A VSMException from the property read propagates and leaves
	 * the cache null, so the next call repeats the read.
	 */
	private String getViosID ( ) throws VSMException
	{
		if ( null == viosID )
		{
			viosID = MEUtils.getMEPropertyString ( viosMEP, "VMID" );
		}

		return viosID;
	}

	/**
	 * Failures are printed and swallowed, so the method can return null; because null is left in
	 * the field, every later call retries the read. Callers use the result only to build log text,
	 * so a null name just shows as "null" there.
	 */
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

   /**
    * Asks the API for free physical volumes of this partition and converts each returned property
    * set into one list entry. A VSMException is logged and swallowed, so on failure the caller
    * gets an empty list instead of an exception.
    */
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
			// After this catch apiReturnValues is still null, which makes the conversion block
			// below skip and the empty list created above become the result.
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

   /**
    * Produces exactly one element per input set, in input order, with no filtering; an empty input
    * array gives an empty list.
    */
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

	/**
	 * Fetches the disk mappings of this partition and turns each property set into a MapBean
	 * holding the server adapter name and the unique key. As in getFreePhysicalVolumes, a
	 * VSMException is logged and swallowed, so the result is an empty list on failure.
	 */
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
			// The string forms feed only the FINER message below; the returned beans come from the
			// converter on the next line.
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
   
   /**
    * Converts each set's pairs into a bean and keeps the non-null ones in input order. The
    * single-set converter below builds a bean for every input, so in practice each input set
    * produces one entry.
    */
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
   
   /**
    * Scans the pairs by case-insensitive name: "UNIQUE_KEY" supplies the unique key and
    * "VIOSSLSFieldsProperty" supplies a nested set of lsmap fields. If a name repeats, the last
    * occurrence wins. The bean is built from the adapter name and the key even when either is
    * missing. Example: UNIQUE_KEY "k1" and a nested SVSA of "vhost0" give MapBean("vhost0", null,
    * "k1", null).
    */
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
			// The value under this name must be a PropertySet of lsmap fields; any other type
			// raises a ClassCastException that this method does not catch.
			PropertySet<VIOSlscmdFields.FIELD_LSMAP> thePropSet = (PropertySet<VIOSlscmdFields.FIELD_LSMAP>) pairValue;
			
			//get the values
			svsa = (String) thePropSet.getValue(VIOSlscmdFields.FIELD_LSMAP.SVSA);
			svsa_pl = (String) thePropSet.getValue(VIOSlscmdFields.FIELD_LSMAP.SVSA_PHYSLOC);
			name = (String) thePropSet.getValue(VIOSlscmdFields.FIELD_LSMAP.NAME);
			// The device name and physical location are read only to build the whatIfound log
			// text; the bean below does not use them.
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
   /**
    * Builds a one-line text of a set for logging. Example: a UNIQUE_KEY of "k1" followed by a
    * nested set holding NAME "hdisk1" gives "PropertySetOfViosProperty: UNIQUE_KEY=k1 :
    * NAME=hdisk1".
    */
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
			// Every nested value is cast to String, so a nested set holding a non-String value
			// makes this method throw a ClassCastException.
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

	/**
	 * Same flow as getDiskMappings but against the API's VSCSI mapping call. It reuses the
	 * disk-mapping converter, so each bean carries only the server adapter name and the unique
	 * key, and an API failure again yields an empty list.
	 */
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
			returnValues = convertGetDiskMappingsPropertySetToMapBeanArray ( apiReturnValues );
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

	/**
	 * Lists the devices mapped under one vhost. With vhostOnly false it also fetches the VSCSI
	 * adapter properties for the single slot taken from vhostDrcName, so the converter can add
	 * remote partition details; with vhostOnly true no adapter data is fetched and the beans carry
	 * no remote details. Exceptions propagate without wrapping.
	 */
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
			
		// Reads the partition id straight from the endpoint instead of through getViosID, so this
		// value is not cached in viosID.
		String vios_id = MEUtils.getMEPropertyString(this.viosMEP, "VMID", true);

		PropertySet<VIOSProperty> [] apiReturnValues = this.getAPIData().getSVSAChildren(
				vios_id, vhostName, true);
		
		PropertySet<VirtualSCSIProperty> [] scsiAdaps = null;
		
		if (!vhostOnly)
		{
			// The first filter is null and the second is a one-element array holding the slot
			// number that getSlotNumFromDrcName extracts from the vhost's DRC name.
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
	
	/**
	 * Runs lsmap for one vhost and device type asking only for the backing field, then turns each
	 * non-empty colon-separated entry into a bean whose device name is that entry. Example: output
	 * "hdisk1:hdisk2" gives beans for "hdisk1" and "hdisk2", both with vhostName as adapter. Any
	 * failure is logged and rethrown as a VSMException that includes the command text.
	 */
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
			
			// Entries are split on ':' only and trimmed, so blank entries such as the one after a
			// trailing colon are dropped by the isEmpty test below.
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
	/**
	 * In the lsdev templates {0} and {1} are type and state where present, followed by an optional
	 * -virtual option and up to two optional field names; an unused option is filled with an empty
	 * string.
	 */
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
	
	/**
	 * These short values match the literals the methods below place into commands: the storage
	 * type for query_storage, the field names for lsdev, the media type for the repository and the
	 * -virtual switch.
	 */
	private static final String TYPE_PV                    = "pv"; 
	private static final String VTSCSI				       = "vtscsi";
	private static final String DESCRIPTION                = "description";
	private static final String PHYSLOC					   = "physloc";
	private static final String VOPT_TYPE_ISO              = "ISO";
	private static final String VIRTUAL_OPTION             = "-virtual";
	

	/**
	 * Same pair names that the property-set converters above compare against, case-insensitively.
	 */
	public static final String VIOSSlsFieldsProperty = "VIOSSLSFieldsProperty";
	
	public static final String UNIQUE_KEY = "UNIQUE_KEY";

    /**
     * Runs lsmap for one vhost asking for the backing device and LUN fields, whose output
     * alternates device and LUN id. Example: "hdisk1:0x81:hdisk2:0x82" gives two beans, (hdisk1,
     * 0x81) and (hdisk2, 0x82). A pair with an empty device or empty LUN id is dropped, and a
     * trailing device without a LUN produces nothing.
     */
    public List<MapBean> getVhostDeviceLunIds(String vhostName) throws VSMException {
        final String METHODNAME = "getVhostDeviceLunIds";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[]{vhostName});
        List<MapBean> result = new ArrayList<MapBean>();
        String cmd = null;
        try {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            cmd = MessageFormat.format("ioscli lsmap -vadapter {0} -field backing lun -fmt :", vhostName);
            String out = executeIOServerCommand(cmd);
            if (logger.isLoggable(Level.FINEST))
                logger.log(Level.FINEST, "cmd=" + cmd + " output=" + out);
            // Output alternates backing device and LUN id, separated by ':'
            String[] fields = out.split(":");
            if (fields != null) {
                String device = "";
                for (int i = 0; i < fields.length; i++) {
                    // Even positions hold a device name, which stays in device until the following
                    // odd position pairs it with its LUN id.
                    if (i % 2 == 0) {
                        device = fields[i].trim();
                    } else {
                        String lunId = fields[i].trim();
                        if (lunId.length() > 0 && device.length() > 0) {
                            if (logger.isLoggable(Level.FINEST))
                                logger.log(Level.FINEST, "Creating MapBean with deviceName=" + device
                                        + " lunId=" + lunId);
                            MapBean bean = new MapBean(vhostName, null, device, null, lunId);
                            result.add(bean);
                        }
                    }
                }
            }
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        } catch (Exception e) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 14, new Object[]{METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd,
                    CLASSNAME, METHODNAME, e));
        } finally {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, Arrays.toString(result.toArray()));
        return result;
    }

    @Override
    public List<MapBean> getVhostDeviceClientByType(String vhostName, String deviceType) throws VSMException {
        final String METHODNAME = "getVhostDeviceClientyType";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[]{vhostName, deviceType});
        List<MapBean> result = new ArrayList<MapBean>();
        String cmd = null;
        try {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            cmd = MessageFormat.format("ioscli lsmap -vadapter {0} -type {1} -field clientid backing -fmt :",
                    vhostName, deviceType);
            String out = executeIOServerCommand(cmd);
            if (logger.isLoggable(Level.FINEST))
                logger.log(Level.FINEST, "cmd=" + cmd + " output=" + out);
            // First field is the client id, the remaining fields are backing devices
            String[] fields = out.split(":");
            if (fields != null && fields.length >= 2) {
                String clientid = fields[0];
                String device = "";
                for (int i = 1; i < fields.length; i++) {
                    device = fields[i].trim();
                    MapBean bean = new MapBean(vhostName, null, device, null, null);
                    bean.setClientId(clientid);
                    result.add(bean);
                }
            }
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        } catch (Exception e) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 15, new Object[]{METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd,
                    CLASSNAME, METHODNAME, e));
        } finally {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
        return result;
    }

    @Override
    public List<MapBean> getVhostDeviceVTDByType(String vhostName, String deviceType) throws VSMException {
        final String METHODNAME = "getVhostDeviceVTDByType";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[]{vhostName, deviceType});
        List<MapBean> result = new ArrayList<MapBean>();
        String cmd = null;
        try {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            cmd = MessageFormat.format("ioscli lsmap -vadapter {0} -type {1} -field vtd backing -fmt :",
                    vhostName, deviceType);
            String out = executeIOServerCommand(cmd);
            if (logger.isLoggable(Level.FINEST))
                logger.log(Level.FINEST, "cmd=" + cmd + " output=" + out);
            // Output is pairs of virtual target device and backing device
            String[] fields = out.split(":");
            if (fields != null && fields.length >= 2) {
                // An odd field count cannot be split into pairs; the VSMException thrown here is
                // caught by this method's own catch and rethrown wrapped with the command text.
                if (fields.length % 2 != 0)
                    throw new VSMException(new StringBuilder().append("Invalid output from VIOS Command ")
                            .append(cmd).append(" ").append(":").append(out).toString());
                for (int i = 0; i < fields.length; i += 2) {
                    String vtd = fields[i].trim();
                    String device = fields[i + 1].trim();
                    MapBean bean = new MapBean(vhostName, vtd, device, null, null);
                    result.add(bean);
                }
            }
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        } catch (Exception e) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 16, new Object[]{METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd,
                    CLASSNAME, METHODNAME, e));
        } finally {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
        return result;
    }

    /**
     * Runs getVhostDeviceLunIds for the vhost and returns the LUN id of the first bean whose
     * device name equals deviceName exactly, case-sensitive. Returns null when no bean matches;
     * errors from the lsmap call propagate.
     */
    public String getLunIdForStorageVolume(String vhostName, String deviceName) throws VSMException {
        final String METHODNAME = "getLunIdForStorageVolume";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getLunIdForStorageVolume", new Object[]{vhostName, deviceName});
        String lunId = null;
        List<MapBean> beans = getVhostDeviceLunIds(vhostName);
        for (MapBean bean : beans) {
            if (bean.getDeviceName().equals(deviceName)) {
                lunId = bean.getLunID();
                if (logger.isLoggable(Level.FINEST))
                    logger.log(Level.FINEST, "Found MapBean for device name=" + deviceName + " lunId=" + lunId);
                return lunId;
            }
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getLunIdForStorageVolume", new String("lunId=" + lunId));
        return lunId;
    }

    /**
     * Builds one log line per input set, each ending in a newline, by delegating to
     * convertPropertySetToStringFields; the result is used only for FINER logging.
     */
    private ArrayList<String> convertVIOSPropertySetArrayToStringArray(
            PropertySet<VIOSProperty>[] inSet) {
        final String METHODNAME = "convertVIOSPropertySetArrayToStringArray(PropertySet<VIOSProperty> [] inSet)";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        ArrayList<String> stringValues = new ArrayList<String>();
        PropertySet<VIOSProperty> pSet = null;
        PropertyPair[] pPairArray = null;
        for (int i = 0; i < inSet.length; i++) {
            pSet = inSet[i];
            pPairArray = pSet.getProperties();
            String info = convertPropertySetToStringFields(pPairArray);
            info += "\n";
            stringValues.add(info);
        }
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, " stringValues = "
                    + stringValues.toString());
        return stringValues;
    }

    /**
     * Fetches all VSCSI adapters of the partition, with both filters null, and converts them with
     * both flags false, so entries lacking a slot name or DRC name are skipped with a warning.
     * Errors from the API propagate unwrapped.
     */
    public ArrayList<MapBean> getVirtualSCSIProperties()
            throws VSMException {
        final String METHODNAME = "getVirtualSCSIProperties";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        ArrayList<MapBean> returnValues = new ArrayList<MapBean>();
        PropertySet<VirtualSCSIProperty>[] apiReturnValues = null;
        if (logger.isLoggable(Level.FINER))
            logger.log(Level.FINER, "About to call getVirtualSCSIProperties for vios name "
                    + getViosName() + " vios oid = " + viosMEP.getObjectID());
        apiReturnValues = getAPIData().getVirtualSCSIProperties(null, null, true);
        // If APIData returns virtual target devices, convert them to a List<MapBeans>
        if (null != apiReturnValues) {
            returnValues = convertVirtualSCSIPropertySetArrayToMapBeanArray(apiReturnValues, false, false);
            ArrayList<String> stringValues = convertVirtualSCSIPropertySetArrayToStringArray(apiReturnValues);

            // Debugging info
            if (logger.isLoggable(Level.FINER))
                logger.log(Level.FINER, "vios OID" + viosMEP.getObjectID() + " vios name "
                        + getViosName() + " has the following Virtual SCSI properties \n"
                        + stringValues.toString() + "\n returnValues = " + returnValues.toString());
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        return returnValues;
    }

    /**
     * Same as the no-argument form, except that allowUnconfiguredVhost decides whether adapters
     * without a slot name or DRC name are kept (true) or skipped with a warning (false).
     */
    @Override
    public ArrayList<MapBean> getVirtualSCSIProperties(boolean allowUnconfiguredVhost)
            throws VSMException {
        final String METHODNAME = "getVirtualSCSIProperties";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        ArrayList<MapBean> returnValues = new ArrayList<MapBean>();
        PropertySet<VirtualSCSIProperty>[] apiReturnValues = null;
        if (logger.isLoggable(Level.FINER))
            logger.log(Level.FINER, "About to call getVirtualSCSIProperties for vios name "
                    + getViosName() + " vios oid = " + viosMEP.getObjectID());
        apiReturnValues = getAPIData().getVirtualSCSIProperties(null, null, true);
        // If APIData returns virtual target devices, convert them to a List<MapBeans>
        if (null != apiReturnValues) {
            returnValues = convertVirtualSCSIPropertySetArrayToMapBeanArray(apiReturnValues, false, allowUnconfiguredVhost);
            ArrayList<String> stringValues = convertVirtualSCSIPropertySetArrayToStringArray(apiReturnValues);

            // Debugging info
            if (logger.isLoggable(Level.FINER))
                logger.log(Level.FINER, "vios OID" + viosMEP.getObjectID() + " vios name "
                        + getViosName() + " has the following Virtual SCSI properties \n"
                        + stringValues.toString() + "\n returnValues = " + returnValues.toString());
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        return returnValues;
    }
    /**
     * Builds one log string per set, each ending in a newline, for the FINER message in the
     * callers; it does not influence the returned beans.
     */
    private ArrayList<String> convertVirtualSCSIPropertySetArrayToStringArray(PropertySet<VirtualSCSIProperty>[] inSet) {
        final String METHODNAME = "convertVirtualSCSIPropertySetArrayToStringArray(PropertySet<VirtualSCSIProperty> [] inSet)";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        ArrayList<String> stringValues = new ArrayList<String>();
        PropertySet<VirtualSCSIProperty> pSet = null;
        PropertyPair[] pPairArray = null;
        for (int i = 0; i < inSet.length; i++) {
            pSet = inSet[i];
            pPairArray = pSet.getProperties();

            String info = convertVirtualSCSIPropertySetToStringFields(pPairArray);
            info += "\n";
            stringValues.add(info);
        }
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, " stringValues = "
                    + stringValues.toString());
        return stringValues;
    }

    /*
     * Returns a string containing all key value pairs for this PropertyPairOfVirtualSCSIProperty
     */
    private String convertVirtualSCSIPropertySetToStringFields(
            PropertyPair[] pairs) {
        // Each pair is appended as name=value followed by " : ", with a null value shown as "=
        // null". Example: pairs named a with "x" and b with Integer 3 give
        // "PropertyPairOfVirtualSCSIProperty: a=x : b=3 : ".
        final String METHODNAME = "convertVirtualSCSIPropertySetToStringFields (PropertyPair [] pairs)";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        String whatIfound = "PropertyPairOfVirtualSCSIProperty: ";
        String name = null;
        Serializable value = null;
        for (int i = 0; i < pairs.length; i++) {
            name = pairs[i].getName();
            value = pairs[i].getValue();
            if (null == value) {
                whatIfound = whatIfound + name + "= null : ";
            } else if (value instanceof String) {
                whatIfound = whatIfound + name + "=" + (String) value
                        + " : ";
            } else if (value instanceof Integer) {
                whatIfound = whatIfound + name + "="
                        + ((Integer) value).toString() + " : ";
            } else {
                whatIfound = whatIfound + name + "=" + value.toString()
                        + " : ";
            }
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, " whatIfound = " + whatIfound);
        return whatIfound;
    }

    /**
     * Builds one bean per vhost mapping from lsmap fields, then adds remote partition details from
     * the server adapter whose DRC name equals the mapping's SVSA physical location. A null vhost
     * array, or a mapping lacking its VTD or SVSA physical location, stops the whole conversion
     * with a VSMException.
     */
    private ArrayList<MapBean> convertVSCSIMappingsToMapBeanArray(PropertySet<VIOSProperty>[] vhosts,
            PropertySet<VirtualSCSIProperty>[] vscsiServerAdaps) throws VSMException {
        final String METHODNAME = "convertMappingsToMapBeanArray";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, Arrays.toString(vscsiServerAdaps));
        ArrayList<MapBean> returnValues = new ArrayList<MapBean>();
        if (vhosts == null)
            throw new VSMException(LogUtils.pMsgE("016", null, "vhosts is null", CLASSNAME, METHODNAME));


        // Create a hash table of server adapters, so we can look up server LPAR info later
        HashMap<String, PropertySet<VirtualSCSIProperty>> vscsiServerAdapHash = new HashMap<String, PropertySet<VirtualSCSIProperty>>();
        // Indexes the adapters by DRC name so each mapping can find its adapter in one lookup.
        // Adapters with a null DRC name are logged and left out; if two share a name, the later
        // one replaces the earlier.
        if (vscsiServerAdaps != null) {
            for (PropertySet<VirtualSCSIProperty> vscsiServerAdap : vscsiServerAdaps) {
                String serverAdapDRCName = (String) vscsiServerAdap
                        .getValue(VirtualSCSIProperty.DRC_NAME);
                if (serverAdapDRCName != null)
                    vscsiServerAdapHash.put(serverAdapDRCName, vscsiServerAdap);
                else
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Server adapter DRC name is null for " + vscsiServerAdap.toString());
            }
        }


        // loop over vhost properties returned from APIData call, populating map bean properties
        String vhostDRCName = null;
        String serverSlotNum = null;
        String svsa = null, vtd = null, backingDev = null, backingPhysLoc = null, remoteLparName = null;
        // Each vhost set must hold its lsmap fields under VIOSSLSFieldsProperty; the fields are
        // then read by their string names.
        for (PropertySet<VIOSProperty> vhost : vhosts) {
            PropertySet<VIOSProperty> vhostProps = (PropertySet<VIOSProperty>) vhost.getValue(VIOSProperty.VIOSSLSFieldsProperty);
            svsa = (String) vhostProps.getValueStr(VIOSlscmdFields.FIELD_LSMAP.SVSA.toString());
            vtd = (String) vhostProps.getValueStr(VIOSlscmdFields.FIELD_LSMAP.VTD.toString());
            if (vtd == null)
                throw new VSMException(LogUtils.pMsgE("016", null, "DPSM error. VTD is null for "
                        + vhostProps.toString(), CLASSNAME, METHODNAME));
            vhostDRCName = (String) vhostProps.getValueStr(VIOSlscmdFields.FIELD_LSMAP.SVSA_PHYSLOC.toString());
            if (vhostDRCName == null)
                throw new VSMException(LogUtils.pMsgE("016", null, "DPSM error. SVSA_PHYSLOC is null for "
                        + vhostProps.toString(), CLASSNAME, METHODNAME));
            // The server slot comes from the mapping's SVSA physical location, which is also the
            // key used to find the matching adapter below.
            serverSlotNum = EndpointDataUtils.getSlotNumFromDrcName(vhostDRCName);
            backingDev = (String) vhostProps.getValueStr(VIOSlscmdFields.FIELD_LSMAP.BACKING.toString());
            backingPhysLoc = (String) vhostProps.getValueStr(VIOSlscmdFields.FIELD_LSMAP.BDPHYSLOC.toString());


            MapBean mapBean = new MapBean(svsa, vtd, backingDev, null);
            mapBean.setDrcName(vhostDRCName);
            mapBean.setServerSlot(serverSlotNum);
            mapBean.setBackingDrcName(backingPhysLoc);

            // Populate remote LPAR info, if this maps to a server adapter
            if (vscsiServerAdapHash.containsKey(vhostDRCName)) {
                // The adapter's SERVER_PARTITION_ID must be an Integer; it is widened to long
                // before it reaches the bean.
                PropertySet<VirtualSCSIProperty> vscsiServerAdap = vscsiServerAdapHash.get(vhostDRCName);
                long remoteLparID = ((Integer) vscsiServerAdap.getValue(VirtualSCSIProperty.SERVER_PARTITION_ID)).intValue();
                remoteLparName = (String) vscsiServerAdap.getValue(VirtualSCSIProperty.SERVER_PARTITION_NAME);
                mapBean.setRemoteLparId(remoteLparID);
                mapBean.setRemoteLparName(remoteLparName);

                // Remote LPAR ID of 65535 indicates IsAny is true ("Any client" mapping)
                mapBean.setIsAny(remoteLparID == 65535l);
            }
            returnValues.add(mapBean);
        }

        if (logger.isLoggable(Level.FINEST))
            for (MapBean b : returnValues) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, b.toString());
            }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        return returnValues;
    }

	
	/**
	 * Turns VSCSI adapter property sets into beans, one per backing device or one placeholder per
	 * adapter without backing devices. When either flag is true, adapters missing a slot name or
	 * DRC name are kept with null fields; when both are false they are skipped with a warning. A
	 * mismatch between the counts of backing devices, LUN ids and VTDs throws a VSMException.
	 */
	private ArrayList<MapBean> convertVirtualSCSIPropertySetArrayToMapBeanArray(
			PropertySet<VirtualSCSIProperty>[] inSet, boolean vhostNameNotAvailable, boolean allowUnconfiguredVhost)
			throws VSMException {
		final String METHODNAME = "convertVirtualSCSIPropertySetArrayToMapBeanArray(PropertySet<VirtualSCSIProperty> [] inSet)";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, Boolean.valueOf(vhostNameNotAvailable));
		}
		
		PropertySet<VirtualSCSIProperty> pSet = null;

		// Pull the relevant fields out of each property set and build map beans.
		
		ArrayList<MapBean> returnValues = new ArrayList<MapBean>();
		
		String hostName = null;
		String drcName = null;
	
		String remoteLparName = null;
		Long remoteLparID = null;
		String serverSlot = null;
		Serializable value = null;
		
		// The per-adapter values are cleared at the start of each pass so nothing read from the
		// previous adapter carries into this one.
		for (int i = 0; i < inSet.length; i++) {
			hostName = null;
			drcName = null;
			
			remoteLparName = null;
			remoteLparID = null;
			serverSlot = null;
			
			pSet = inSet[i];
			
			if (logger.isLoggable(Level.FINEST)) 
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
						"VirtualSCSIProperty is" + pSet.toString());
			
			value = pSet.getValue(VirtualSCSIProperty.SLOT_NAME);
			if (null != value) {
				hostName = (String) value;
			} else {
				// Skipping happens only when both flags are false; otherwise hostName simply stays
				// null.
				if (!vhostNameNotAvailable && !allowUnconfiguredVhost) {
					if (logger.isLoggable(Level.WARNING)) 
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, 
								"SLOT_NAME is null for " + pSet.toString());
					continue; // Skip entries without a slot name.
				}
			}
			
			value = pSet.getValue(VirtualSCSIProperty.DRC_NAME);
			if (null != value) {
			  drcName = (String) value;
			} else {
			  if (!vhostNameNotAvailable && !allowUnconfiguredVhost) {
				  if (logger.isLoggable(Level.WARNING)) 
					  logger.logp(Level.WARNING, CLASSNAME, METHODNAME, 
							  "DRC_NAME is null for " + pSet.toString());
				  continue; // Skip entries without a DRC name.
			  }
			}
			
			/* A vhost can hold several backing devices. The backing device names,
			 * their adapter DRC names, their LUN ids and the VTDs are kept in parallel
			 * lists, which must all have the same number of elements.
			 */
			List<String> backingDeviceNames = new ArrayList<String>();
			List<String> backingDeviceDRCNames = new ArrayList<String>();
			List<String> backingDeviceLUNIds = new ArrayList<String>();
			List<String> backingDeviceVTDs = new ArrayList<String>();
			
			
			// TARGET_DEVICE holds a comma-separated list of virtual target devices. Example:
			// "vtscsi0,vtscsi1" adds vtscsi0 and vtscsi1 in that order; empty pieces are not
			// added.
			value = pSet.getValue(VirtualSCSIProperty.TARGET_DEVICE);
			if (value != null) {
				String [] parsedVtds = ((String) value).split(",");
				for (String parsedVtd: parsedVtds) {
					
					if (logger.isLoggable(Level.FINEST)) 
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
								"parsedVTD is" + parsedVtd);

					if (!parsedVtd.isEmpty()) {
						backingDeviceVTDs.add(parsedVtd);
					}
				}
			}
			
			value = pSet.getValue(VirtualSCSIProperty.BACKING_DEVICES);
			
			if (null != value) {
				// The value must be a PropertySet array. Only its first element is read by
				// splitBackingDevices, which expands that element into one set per device.
				PropertySet<VirtualSCSIAdapterProperty>[] propSetsArray = ((PropertySet<VirtualSCSIAdapterProperty>[]) value);
			 	// Split the comma-separated backing device values into one property set per device.
				propSetsArray =   splitBackingDevices(propSetsArray);
				for (PropertySet<VirtualSCSIAdapterProperty> propSet : propSetsArray){
					
					String backingDeviceName = null;
					String backingDeviceDRCName = null;
					String backingDeviceLUNId = null;
					
					
					if (logger.isLoggable(Level.FINEST)) 
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
								"VirtualSCSIAdapterProperty is " + propSet.toString());
					 
					value = propSet.getValue(VirtualSCSIAdapterProperty.DEVICE_NAME);
					if (null != value) {
						// Any comma left in the value is removed before the name is stored.
						backingDeviceName = ((String) value).replace(",", "");
					}
					
					value = propSet.getValue(VirtualSCSIAdapterProperty.DRC_NAME);
					if (null != value) {
						backingDeviceDRCName = ((String) value).replace(",", "");
					} else {
						// Not every adapter has a DRC name; no warning is written for it.
						backingDeviceDRCName = "";
					}
					
					value = propSet.getValue(VirtualSCSIAdapterProperty.LOG_UNIT_NUM);
					if (null != value) {
						// Any comma is stripped out of the logical unit number.
						backingDeviceLUNId = ((String) value).replace(",", "");
					}

					
					if (logger.isLoggable(Level.FINEST)) 
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
								"backing: {0} {1} {2}", 
								new Object[] {backingDeviceName,backingDeviceDRCName,backingDeviceLUNId});
					 
					// A device without a name or LUN id is not added, so the parallel lists stay
					// aligned. Example: devices "hdisk1,hdisk2" with LUN ids "0x81" leave hdisk2
					// without a LUN, so only hdisk1 is kept.
					if ((backingDeviceName == null) || (backingDeviceLUNId == null)) {
						continue;
					} else {
						backingDeviceNames.add(backingDeviceName);
						backingDeviceDRCNames.add(backingDeviceDRCName);
						backingDeviceLUNIds.add(backingDeviceLUNId);
					}
				}
			}
			
			// Integrity check: the parallel lists must have the same number of elements.
		    if ((backingDeviceNames.size() != backingDeviceLUNIds.size()) || 
		    		(backingDeviceLUNIds.size() != backingDeviceVTDs.size())) {
		    	// Example: two VTDs but only one backing device with a LUN id gives sizes 1, 1 and
		    	// 2, so this message is built and the whole conversion fails. The DRC list is not
		    	// compared because it is filled in the same step as the names.
		    	String msg = "Internal error.  Incorrect getVirtualSCSIProperties output " +
		    			"{0} {1} {2} {3})" ;
		    	msg = MessageFormat.format(msg, pSet.toString(), backingDeviceNames, 
		    			backingDeviceLUNIds, backingDeviceVTDs);	    	
		   		throw new VSMException(LogUtils.pMsgE("016", null, msg, CLASSNAME, METHODNAME));
		    }
		    
			value = pSet.getValue(VirtualSCSIProperty.SERVER_PARTITION_NAME);
			if (null != value) {
				remoteLparName = (String) value;
			} 
			
			value = pSet.getValue(VirtualSCSIProperty.SERVER_PARTITION_ID);
			if (null != value) {
				remoteLparID = Long.valueOf(((Integer) value).longValue());
			}
			
			value = pSet.getValue(VirtualSCSIProperty.SLOT_NUMBER);
			if (null != value) {
				serverSlot = Resource.toString((Integer) value);
			} 

			List<MapBean> newBeans = new ArrayList<MapBean>();
			
			// Beans are paired by position: the q-th VTD goes with the q-th backing device, its
			// DRC name and its LUN id.
			if (!backingDeviceNames.isEmpty()) {
				for (int q=0; q < backingDeviceNames.size(); q++) {
					MapBean newBean = new MapBean(hostName,
												backingDeviceVTDs.get(q),
												backingDeviceNames.get(q),
												drcName,
												backingDeviceLUNIds.get(q));
					newBean.setBackingDrcName(backingDeviceDRCNames.get(q));
					
					newBeans.add(newBean);
				}
			}
			else {
				// No backing devices: one bean for the adapter alone.
				newBeans.add(new MapBean(hostName, "", "", drcName, ""));
			}
			
			// The remote partition name, id and server slot, when present, are copied onto every
			// bean built for this adapter. An id of 0xffff (65535) marks the bean as an "Any
			// client" mapping, as in convertVSCSIMappingsToMapBeanArray.
			for (MapBean newBean : newBeans) {
				if (null != remoteLparName) {
					newBean.setRemoteLparName(remoteLparName);
				}

				if (null != remoteLparID) {
					newBean.setRemoteLparId(remoteLparID);
				}

				if (null != serverSlot) {
					newBean.setServerSlot(serverSlot);
				}
				
				if (null != remoteLparID && remoteLparID == 0xffff) {
					newBean.setIsAny(true);
				}

				
			}
							
			returnValues.addAll(newBeans);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME,
					        " returnValues = " + returnValues.toString());
		}

		return returnValues;
	}
	
	/**
	 * Fetches all virtual Fibre Channel adapters of the partition and converts them with both
	 * flags false, so adapters missing a DRC name are skipped with a warning. Errors from the API
	 * propagate unwrapped.
	 */
	public ArrayList<MapBean> getVirtualFCProperties() throws VSMException {
		final String METHODNAME = "getVirtualFCProperties";
        if (logger.isLoggable(Level.FINER)) 
            logger.entering(CLASSNAME, METHODNAME);
        
        ArrayList<MapBean> returnValues = new ArrayList<MapBean>();
        
        PropertySet<VirtualFCProperty>[] apiReturnValues = null;
            
	    if (logger.isLoggable(Level.FINER)) {
	           logger.log(Level.FINER, "About to call getVirtualFCProperties " + 
                       "for vios name " + getViosName() +
                       " vios oid = " + viosMEP.getObjectID());
	    }
	    
        
        apiReturnValues = getAPIData().getVirtualFCProperties(null, true);
		if (null != apiReturnValues) {
			returnValues = convertVirtualFCPropertySetArrayToMapBeanArray(apiReturnValues, false, false);
			
			ArrayList<String> stringValues = convertVirtualFCPropertySetArrayToStringArray(apiReturnValues);
			if (logger.isLoggable(Level.FINER)) {
				logger.log(Level.FINER, "vios OID" + viosMEP.getObjectID() + " vios name " + getViosName() + 
						" has the following Virtual FC properties \n" + 
						stringValues.toString() + "\n returnValues = " + returnValues.toString());
			}
		}
		
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        return returnValues;
	}

	/**
	 * Same as the no-argument form, but allowUnconfiguredVhost decides whether adapters without a
	 * DRC name are kept or skipped.
	 */
	@Override
	public ArrayList<MapBean> getVirtualFCProperties(
			boolean allowUnconfiguredVhost) throws VSMException {
		final String METHODNAME = "getVirtualFCProperties";
        if (logger.isLoggable(Level.FINER)) 
            logger.entering(CLASSNAME, METHODNAME);
        
        ArrayList<MapBean> returnValues = new ArrayList<MapBean>();
        
        PropertySet<VirtualFCProperty>[] apiReturnValues = null;
            
	    if (logger.isLoggable(Level.FINER)) {
	           logger.log(Level.FINER, "About to call getVirtualFCProperties " + 
                       "for vios name " + getViosName() +
                       " vios oid = " + viosMEP.getObjectID());
	    }
	    
        
        apiReturnValues = getAPIData().getVirtualFCProperties(null, true);
		if (null != apiReturnValues) {
			returnValues = convertVirtualFCPropertySetArrayToMapBeanArray(apiReturnValues, false, allowUnconfiguredVhost);
			
			ArrayList<String> stringValues = convertVirtualFCPropertySetArrayToStringArray(apiReturnValues);
			if (logger.isLoggable(Level.FINER)) {
				logger.log(Level.FINER, "vios OID" + viosMEP.getObjectID() + 
						" vios name " + getViosName() + 
						" has the following Virtual FC properties \n" + 
						stringValues.toString() + "\n returnValues = " + returnValues.toString());
			}
		}
		
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        return returnValues;
	}
	
	
	/**
	 * Builds one log string per adapter set, each ending in a newline, for the FINER message of
	 * the callers only.
	 */
	private ArrayList<String> convertVirtualFCPropertySetArrayToStringArray(
			PropertySet<VirtualFCProperty>[] inSet) {
		final String METHODNAME = "convertVirtualFCPropertySetArrayToStringArray(PropertySet<VirtualSCSIProperty> [] inSet)";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		ArrayList<String> stringValues = new ArrayList<String>();
		
		// Each entry in the array is a set of Name/Value pairs.
		
		PropertySet<VirtualFCProperty> pSet = null;
		PropertyPair [] pPairArray = null;
		
		
		for (int i = 0; i < inSet.length; i++) {
			pSet = inSet[i];
			pPairArray = pSet.getProperties();
			String info = convertVirtualFCPropertySetToStringFields(pPairArray);
			info += "\n";
			stringValues.add(info);
		}
		
		
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, " stringValues = " + stringValues.toString());
		}

		return stringValues;	
	}
	
	/**
	 * Same format as the VSCSI version: name=value followed by " : ", null shown as "= null";
	 * Integer and other values both use toString.
	 */
	private String convertVirtualFCPropertySetToStringFields(
			PropertyPair [] pairs) {
		final String METHODNAME = "convertVirtualFCPropertySetToStringFields (PropertyPair [] pairs)";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		String whatIfound = "PropertyPairOfVirtualFCProperty: ";
		String name = null;
		Serializable value = null;
		for (int i = 0; i < pairs.length; i++) {
			name = pairs[i].getName();
			value = pairs[i].getValue();
			if (null == value) { 
				whatIfound += name + "= null : ";
			} else {
				if (value instanceof String) {
					whatIfound += name + "=" + (String) value  + " : ";
				} else if (value instanceof Integer) {
					whatIfound += name + "=" + (value).toString()  + " : ";
				} else {
					whatIfound += name + "=" + (value).toString()  + " : ";
				}
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, " whatIfound = " + whatIfound);
		}

		return whatIfound;
	}
	
	/**
	 * Builds one bean per Fibre Channel adapter. Unlike the VSCSI conversion, a missing slot name
	 * does not skip the adapter: the name is looked up instead. A missing DRC name skips the
	 * adapter when both flags are false, and a missing physical port name only logs a warning and
	 * leaves the FC name null.
	 */
	private ArrayList<MapBean> convertVirtualFCPropertySetArrayToMapBeanArray(
			PropertySet<VirtualFCProperty>[] inSet, boolean vhostNameNotAvailable, boolean allowUnconfiguredVhost)
			throws VSMException {
		final String METHODNAME = "convertVirtualFCPropertySetArrayToMapBeanArray(PropertySet<VirtualFCProperty> [] inSet)";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, Boolean.valueOf(vhostNameNotAvailable));
		}
		
		PropertySet<VirtualFCProperty> pSet = null;

		// Pull the relevant fields out of each property set and build map beans.
		
		ArrayList<MapBean> returnValues = new ArrayList<MapBean>();
		
		String hostName = null;
		String drcName = null;
		String fcName = null;
		
		String remoteLparName = null;
		Long remoteLparID = null;
		String remoteSlot = null;
		String serverSlot = null;
		Serializable value = null;
		
		for (int i = 0; i < inSet.length; i++) {
			hostName = null;
			drcName = null;
			fcName = null;
			
			remoteLparName = null;
			remoteLparID = null;
			serverSlot = null;
			remoteSlot = null;
			
			String fcNameFromMapping = null;
			
			pSet = inSet[i];
			
			if (logger.isLoggable(Level.FINEST)) 
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
						"VirtualSCSIProperty is" + pSet.toString());
			
			
			value = pSet.getValue(VirtualFCProperty.SLOT_NAME);
			
			if (null == value) {

					if (logger.isLoggable(Level.WARNING)) {
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
								"SLOT_NAME is null for " + pSet.toString());
					}
					
					// Look the host name up in the device properties by physical location.
					String currentDrcName = (String) pSet
							.getValue(VirtualFCProperty.DRC_NAME);
					
					// The device properties are fetched again for every adapter that lacks a slot
					// name, so each such adapter costs one more API call.
					List<PropertySet<VIOSProperty>> mappingData = getDeviceProperties();
					Iterator mappingIterator = mappingData.iterator();
					while (mappingIterator.hasNext()) {
						PropertySet<VIOSProperty> map = (PropertySet<VIOSProperty>) mappingIterator.next();
						String key = (String) map.getValue(VIOSProperty.UNIQUE_KEY);
						
						PropertySet fields = (PropertySet) map.getValue(VIOSProperty.VIOSSLSFieldsProperty);
						
						String tempDrcName = (String) fields.getValue(VIOSlscmdFields.FIELD_LSDEV.PHYSLOC);
						
						// The first device whose lsdev physical location equals the adapter DRC
						// name, ignoring case, supplies its unique key as the host name. With a
						// null DRC name nothing matches and hostName stays null.
						if (currentDrcName != null && currentDrcName.equalsIgnoreCase(tempDrcName)){
							hostName = key;
							break;
						}
					}
				
			} else {
				hostName = (String) value;
			}
				
			value = pSet.getValue(VirtualFCProperty.DRC_NAME);
			if (null != value) {
			  drcName = (String) value;
			} else {
			  if (!vhostNameNotAvailable && !allowUnconfiguredVhost) {
				  if (logger.isLoggable(Level.WARNING)) 
					  logger.logp(Level.WARNING, CLASSNAME, METHODNAME, 
							  "DRC_NAME is null for " + pSet.toString());
				  continue; // Skip entries without a DRC name.
			  }
			}
			
			
			value = pSet.getValue(VirtualFCProperty.PHYS_PORT_NAME);
			
			// The labeled block lets the found branch leave early; when the port name is absent
			// fcName keeps the null set at the start of this pass.
			lookup: {
				if (null != value) {
					fcName = (String) value;
					break lookup;
				} else {
					if (!vhostNameNotAvailable && !allowUnconfiguredVhost) {
						if (logger.isLoggable(Level.WARNING)) {
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
									"PHYS_PORT_NAME is null for " + pSet.toString());
						}
					}
				}
			}
			
			value = pSet.getValue(VirtualFCProperty.REMOTE_PARTITION_NAME);
			if (null != value) {
				remoteLparName = (String) value;
			} 
			
			value = pSet.getValue(VirtualFCProperty.REMOTE_PARTITION_ID);
			if (null != value) {
				remoteLparID = Long.valueOf(((Integer) value).longValue());
			}
			
			value = pSet.getValue(VirtualFCProperty.REMOTE_SLOT_NUMBER);
			if (null != value) {
				remoteSlot = Resource.toString((Integer) value);
			} 
			
			
			value = pSet.getValue(VirtualFCProperty.SLOT_NUMBER);
			if (null != value) {
				serverSlot = Resource.toString((Integer) value);
			} 
			
			// The host name serves both as the bean's adapter name and as its virtual device name.
			MapBean newBean = new MapBean(hostName);
			newBean.setDrcName(drcName);
			newBean.setVirtualDeviceName(hostName);
			
			newBean.setFCName(fcName);
			if (null != remoteLparName) {
				newBean.setRemoteLparName(remoteLparName);
				// remoteLpar allowed to be null
			}
			if (null != remoteLparID) {
				newBean.setRemoteLparId(remoteLparID);
			}

			if (null != serverSlot) {
				newBean.setServerSlot(serverSlot);
			}
			
			returnValues.add(newBean);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME,
					        " returnValues = " + returnValues.toString());
		}

		return returnValues;
	}

	private PropertySet[] splitBackingDevices(PropertySet<VirtualSCSIAdapterProperty>[] propSetsArray) {
		// Splits the comma-separated device, DRC and LUN values of the first
		// property set into one property set per device.
		ArrayList< PropertySet<VirtualSCSIAdapterProperty> > list = new ArrayList<PropertySet<VirtualSCSIAdapterProperty>> ();
		
		if (propSetsArray.length > 0) {
			PropertySet<VirtualSCSIAdapterProperty> pSet = propSetsArray[0];
			
			// The first set must hold all three values as Strings. Each is split on commas into
			// parallel arrays, indexed by the same position.
			String[] devices = ((String)(pSet.getValue(VirtualSCSIAdapterProperty.DEVICE_NAME))).split(",");
			String[] drcs    = ((String)(pSet.getValue(VirtualSCSIAdapterProperty.DRC_NAME))).split(",");
			String[] luns    = ((String)(pSet.getValue(VirtualSCSIAdapterProperty.LOG_UNIT_NUM))).split(",");
			
			// Example: devices "hdisk1,,hdisk2", DRC names "d1,d2,d3" and LUN ids "L1,L2" give
			// hdisk1 with d1 and L1, then hdisk2 with d3 and no LUN, because the empty entry still
			// advanced count to 2 and the LUN array has only two elements.
			int count = 0;
			for (String device : devices) {
				// count advances for empty entries too, so the indexes stay aligned
				if (device != null && device.length() > 0) {
					PropertySet<VirtualSCSIAdapterProperty> pSetNew = new PropertySet<VirtualSCSIAdapterProperty>();
					pSetNew.add(VirtualSCSIAdapterProperty.DEVICE_NAME, device);
					if (drcs.length > count) 
						pSetNew.add(VirtualSCSIAdapterProperty.DRC_NAME, drcs[count]);
					if (luns.length > count)
						pSetNew.add(VirtualSCSIAdapterProperty.LOG_UNIT_NUM, luns[count]);
					list.add(pSetNew);
				}
				
				count++;	
			}
		}
		
		// Returns an empty array when the input array is empty; otherwise one set per non-empty
		// device entry, in input order.
		return list.toArray(new PropertySet[list.size()]);
	}

	/**
	 * Fetches the VSCSI adapters matching slotFilter and converts them with both flags true, so
	 * adapters without slot or DRC names are kept. Each bean must then have a non-empty DRC name,
	 * or the call fails at the first bean without one. Each bean's host name is replaced by the
	 * name of the device at that physical location, which costs one lsdev command per bean.
	 */
	public MapBeanList getMapBeanList(String[] slotFilter) throws VSMException {
		final String METHODNAME = "getMapBeanList(String [])";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, slotFilter);
		
		PropertySet<VirtualSCSIProperty>[] vscsiMappings = 
			getAPIData().getVirtualSCSIProperties(null, slotFilter, true);
		
		MapBeanList returnList = new MapBeanList();
		List<MapBean> beans = convertVirtualSCSIPropertySetArrayToMapBeanArray(vscsiMappings, true, true);
		Device dev;
		// Every bean must have a DRC name.
		for (MapBean bean : beans) {
			String drcName = bean.getDrcName();
			if (drcName == null || drcName.isEmpty()) {
				throw new VSMException(LogUtils.pMsgE( "016", null,
							"Internal error.  DrcName is empty for " + bean.toString(),
							CLASSNAME, "getMapBeanList(String [])"));
			}
			
			// When no single device is found at this location the lookup returns null and the bean
			// keeps its existing host name.
			dev = getDevice(drcName, true);  
			if (dev != null)
				bean.setHostName(dev.getName());
			returnList.add(bean);
			
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, returnList);
	
		return returnList;
	}

	/**
	 * Holds the whole-VIOS lock while collecting all VSCSI beans through
	 * getVirtualSCSIProperties(). The vhostOnly argument appears only in the entry log and does
	 * not change the query.
	 */
	@Override
	public MapBeanList getMapBeanList(boolean vhostOnly) throws VSMException {
		final String METHODNAME = "getMapBeanList(boolean)";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, vhostOnly);
		
		boolean gotVIOSLock = false;
		gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
		
		MapBeanList result = new MapBeanList();
		
		try {
			for(MapBean bean : getVirtualSCSIProperties())result.add(bean);
		} finally {
			// The lock is released only if it was obtained, and the finally block releases it even
			// when the query throws.
			if (gotVIOSLock == true) {
				VIOSSynchronizer.unlockWholeVIOS(viosMEP);
			}
		}
		
		return result;
	}



    /**
     * This API configures the devices on the cec.
     *
     * @param parentDeviceName
     *            Parent Device Name (optional)
     * @throws VSMException
     */
    public void configureDevices(String parentDeviceName) throws VSMException
    {

        final String METHODNAME = "configureDevices";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, parentDeviceName);
        try
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            // Configuration runs through the manager API, not a command line. Any failure,
            // including one from getAPIData, is logged and rewrapped with no command text, since
            // none is built here.
            getAPIData().getViosManager().configureDevice(getAPIData().getCecElementID(), getViosID(), parentDeviceName);
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error on configureDevice", e);
            logger.log(e, this, 17, new Object[] {METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME,
                    METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * This API removes the specified device from the cec.
     *
     * @param device
     *            Device Name
     * @throws VSMException
     */
    @Override
    public void removeDevice(String device) throws VSMException
    {
        final String METHODNAME = "removeDevice";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, device);
        try
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            // Removal goes through the manager API; removeDeviceExtended and removeVirtDev fall
            // back to this method when no extra options are needed.
            getAPIData().getViosManager().removeDevice(getAPIData().getCecElementID(), getViosID(), device);
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 18, new Object[] {METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME,
                    METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     *
     * Removes the path between the given device and connection on the I/O server.
     *
     * @param device
     *            Device Name
     * @param connection
     *            Connection
     * @throws VSMException
     */
    public void removeDevicePath(String device, String connection) throws VSMException
    {
        final String METHODNAME = "removeDevicePath";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] {device, connection});
        try
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            // The command's output is ignored; success means only that executeIOServerCommand did
            // not throw.
            final String cmd = MessageFormat.format("ioscli rmpath -dev {0} -conn {1} -rm", device, connection);
            executeIOServerCommand(cmd);
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 19, new Object[] {METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME,
                    METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     *
     * This command removes a device from the system.
     *
     * @param device
     *            Device Name
     * @param recursive
     *            Adds the -recursive option to the removal
     * @param ucfg
     *            Adds the -ucfg option to the removal
     * @throws VSMException
     */
    @Override
    public void removeDeviceExtended(String device, boolean recursive, boolean ucfg) throws VSMException
    {
        // Chooses the rmdev form from the two flags: both give "-recursive -ucfg", one gives that
        // single option, and neither falls back to removeDevice through the API. Example:
        // recursive true and ucfg false runs "ioscli rmdev -dev hdisk1 -recursive" for device
        // hdisk1.
        final String METHODNAME = "removeDevicePath";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] {device, recursive, ucfg});
        try
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            String cmd = null;
            if (recursive && ucfg)
            {
                cmd = MessageFormat.format("ioscli rmdev -dev {0} -recursive -ucfg", device);
            }
            else if (recursive)
            {
                cmd = MessageFormat.format("ioscli rmdev -dev {0} -recursive", device);
            }
            else if (ucfg)
            {
                cmd = MessageFormat.format("ioscli rmdev -dev {0} -ucfg", device);
            }
            // A VSMException from removeDevice is caught by the catch below and wrapped a second
            // time.
            if (cmd != null)
                executeIOServerCommand(cmd);
            else
                removeDevice(device);

            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 20, new Object[] {METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME,
                    METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    @Override
    public void removeLogicalVolume(String lvToRemove) throws VSMException
    {
        final String METHODNAME = "removeLogicalVolume";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, lvToRemove);
        String cmd = null;
        try
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            // Output of the command is ignored; the logical volume name is inserted unquoted.
            cmd = MessageFormat.format("ioscli rmlv -f {0}", lvToRemove);
            executeIOServerCommand(cmd);
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 21, new Object[] {METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME,
                    METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    @Override
    public void makeLogicalVolume(String name, long sizeMB, String storagePoolName) throws VSMException
    {
        final String METHODNAME = "makeLogicalVolume";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] {name, sizeMB, storagePoolName});
        try
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

            // The size is passed to the manager as a decimal string, and the last two arguments
            // are the fixed values "None" and "".
            String sizeMBStr = Long.toString(sizeMB);
            getAPIData().getViosManager().makeVirtualDisk(getAPIData().getCecElementID(), getViosID(), name, sizeMBStr,
                    storagePoolName, "None", "");

            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 22, new Object[] {METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME,
                    METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    public void changeDeviceAttribute(String device, String attr) throws VSMException
    {
        final String METHODNAME = "changeDeviceAttribute";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] {device, attr});
        String cmd = null;
        try
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            // attr is inserted verbatim after -attr, so the caller is responsible for its exact
            // format and any quoting.
            cmd = MessageFormat.format("ioscli chdev  -dev {0} -attr {1}", device, attr);
            executeIOServerCommand(cmd);
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 23, new Object[] {METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME,
                    METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Returns VIOS devices and their backing devices
     *
     * @return - List of PropertySet<VIOSProperty>
     * @throws VSMException
     */
    public List<PropertySet<VIOSProperty>> getDeviceProperties() throws VSMException
    {
        final String METHODNAME = "getDeviceProperties";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        PropertySet<VIOSProperty>[] apiReturnValues = null;
        if (logger.isLoggable(Level.FINER))
            logger.log(Level.FINER, "About to call getDeviceProperties for vios " + getViosName() + " vios oid = "
                    + viosMEP.getObjectID());
        try
        {
            // The API call is timed by EndpointUtils keyed by the partition element id, separately
            // from the time-delta logger.
            long start = EndpointUtils.startClock();
            apiReturnValues = getAPIData().getViosManager().getDeviceProperties(getAPIData().cecElementID, getViosID());
            EndpointUtils.stopClock(getAPIData().getLparElementID().toString(), METHODNAME, start);
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 24, new Object[] {METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME,
                    METHODNAME, e));
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS device properties are: " + Arrays.toString(apiReturnValues));
            logger.exiting(CLASSNAME, METHODNAME);
        }
        // Arrays.asList returns a fixed-size list backed by the API's array, so callers cannot add
        // to or remove from it.
        return Arrays.asList(apiReturnValues);
    }

    /**
     * Returns list of Devices from the I/O server
     *
     * @param type
     *            The device type that will be queried on the I/O server
     * @param state
     *            The device state (available, defined) that will be queried on the I/O server
     * @param getVirtual
     *            If True will query the I/O server for virtual devices only.
     * @param getDescription
     *            If True will query the I/O server for the description of the devices returned.
     * @param getPhysloc
     *            If True will query the I/O server for the PLOCs of the devices returned.
     */
    @Override
    public Device[] getDevicesByTypeAndState(String type, String state, boolean getVirtual, boolean getDescription,
            boolean getPhysloc) throws VSMException
    {
        // Lists devices with lsdev and parses one Device per output line. Each line must contain
        // name and status, plus description and physical location when requested. Returns an empty
        // array when no device matches.
        final String METHODNAME = "getDevicesByTypeAndState";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] {type, state, getDescription});
        Device result[] = new Device[0];
        String cmd = null;
        try
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            String descField;
            if (getDescription)
                descField = "description";
            else
                descField = "";
            String physLocField;
            if (getPhysloc)
                physLocField = "physloc";
            else
                physLocField = "";
            String virtualOption;
            if (getVirtual)
                virtualOption = "-virtual";
            else
                virtualOption = "";
            // Picks one of four lsdev templates depending on which of type and state are non-null;
            // an unused option or field is filled with an empty string.
            if (type != null && state != null)
                cmd = MessageFormat.format("ioscli lsdev -type {0} -state {1} {2} -field name status {3} {4} -fmt :", type,
                        state, virtualOption, descField, physLocField);
            else if (type != null)
                cmd = MessageFormat.format("ioscli lsdev -type {0} {1} -field name status {2} {3} -fmt :", type, virtualOption,
                        descField, physLocField);
            else if (state != null)
                cmd = MessageFormat.format("ioscli lsdev -state {0} {1} -field name status {2} {3} -fmt :", state,
                        virtualOption, descField, physLocField);
            else
                cmd = MessageFormat.format("ioscli lsdev {0} -field name status {1} {2} -fmt :", virtualOption, descField,
                        physLocField);
            String out = executeIOServerCommand(cmd);
            // Field layout: name and status always come first; with only one optional field it
            // sits at index 2, and with both the description is at 2 and the physical location at
            // 3. Example: description only expects 3 fields, so "hdisk0:Available:disk" sets the
            // description to "disk".
            int expectedFieldLength = 2;
            int descFieldIndex = 2;
            int physlocFieldIndex = 2;
            if (getDescription && getPhysloc)
            {
                expectedFieldLength = 4;
                physlocFieldIndex = 3;
            }
            else if (getDescription || getPhysloc)
            {
                expectedFieldLength = 3;
            }
            // A reply of only ":" means no device matched.
            if (out != null && !out.trim().equals(":"))
            {
                String[] lines = out.split("\\n");
                if (lines != null)
                {
                    List<Device> devices = new ArrayList<Device>();
                    for (int i = 0; i < lines.length; i++)
                    {
                        String line = lines[i];
                        String[] fields = line.split(":");
                        // Lines with any other field count are skipped, including a description
                        // that itself contains ':'.
                        if (fields != null && fields.length == expectedFieldLength)
                        {
                            Device dev = new Device();
                            dev.setName(fields[0]);
                            dev.setState(fields[1]);
                            if (getDescription)
                                dev.setDesc(fields[descFieldIndex]);
                            if (getPhysloc)
                                dev.setPhysLoc(fields[physlocFieldIndex]);
                            devices.add(dev);
                        }
                    }
                    result = devices.toArray(new Device[devices.size()]);
                }
            }
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 25, new Object[] {METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME,
                    METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        return result;
    }

    /**
     * Runs lsnports and builds one FCPort per output line of exactly six colon-separated fields:
     * port name, fabric flag, total and available NPIV ports, total and available target WWPNs.
     */
    @Override
    public List<FCPort> getFCPortNPIVData() throws VSMException
    {
        final String METHODNAME = "getFCPortNPIVData";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        ArrayList<FCPort> results = new ArrayList<FCPort>();
        String cmd = "ioscli lsnports -field name fabric tports aports swwpns awwpns -fmt :";
        try
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            long start = EndpointUtils.startClock();
            String out = executeIOServerCommand(cmd);
            EndpointUtils.stopClock(getAPIData().getLparElementID().toString(), (METHODNAME + ":" + cmd), start);
            if (out != null && !out.trim().equals(":"))
            {
                String[] lines = out.split("\\n");
                if (lines != null)
                {
                    for (int i = 0; i < lines.length; i++)
                    {
                        String line = lines[i];
                        String[] fields = line.split(":");
                        if (fields != null && fields.length == 6)
                        {
                            FCPort fc = new FCPort();
                            fc.portname = fields[0];
                            String fabric = fields[1];
                            // Only a fabric value of "1" is reported as "true"; every other value
                            // becomes "false".
                            if (fabric.equals("1"))
                                fc.npivfabricsupport = "true";
                            else
                                fc.npivfabricsupport = "false";
                            fc.totalnpivports = fields[2];
                            fc.availablenpivports = fields[3];
                            fc.totalnpivtargetwwn = fields[4];
                            fc.availablenpivtargetwwn = fields[5];
                            results.add(fc);
                        }
                    }
                }
            }
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e)
        {
            // errors with code HSCL400A are ignored and yield the ports found so far
            String message = e.getLocalizedMessage();
            // A null message counts as not containing the code, so such an error is rethrown like
            // any other.
            if (message == null || !message.contains("HSCL400A"))
            {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
                logger.log(e, this, 26, new Object[] {METHODNAME});
                throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME,
                        METHODNAME, e));
            }
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, results);
        return results;
    }

    /**
     * Runs lsdev by device name, or by physical location when nameIsPloc is true. Returns a Device
     * only when the reply is one line of exactly five fields (name, status, physical location,
     * parent, description); otherwise it returns null.
     */
    public Device getDevice(String name, boolean nameIsPloc) throws VSMException
    {
        final String METHODNAME = "getDevice";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] {name, nameIsPloc});
        Device result = null;
        String cmd = null;
        try
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            if (!nameIsPloc)
            {
                cmd = MessageFormat.format(
                        "ioscli lsdev -dev {0} -field name status physloc parent description -fmt :", name);
            }
            else
            {
                cmd = MessageFormat.format("ioscli lsdev -plc {0} -field name status physloc parent description -fmt :", name);
            }
            String out = executeIOServerCommand(cmd);
            if (out == null || out.isEmpty() || out.trim().equals(":"))
            {
                // no devices
            }
            else
            {
                String[] lines = out.split("\\n");
                if (lines != null && lines.length == 1)
                {
                    String line = lines[0];
                    String[] fields = line.split(":");
                    if (fields != null && fields.length == 5)
                    {
                        result = new Device();
                        result.setName(fields[0]);
                        result.setState(fields[1]);
                        result.setPhysLoc(fields[2]);
                        result.setParent(fields[3]);
                        result.setDesc(fields[4]);
                    }
                }
            }
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 27, new Object[] {METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME,
                    METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
        return result;
    }

    /**
     * Returns a Device holding only the name and parent when lsdev replies with a single line of
     * two fields, such as "hdisk0:fscsi0". Null output, more lines or another field count all give
     * null.
     */
    public Device getDeviceParent(final String device) throws com.ibm.sysmgt.vsm.common.core.VSMException {
      final String METHODNAME = "getDeviceParent";
      if (logger.isLoggable(Level.FINER)) {
        logger.entering(CLASSNAME, METHODNAME, device);
      }

      Device result = null;
      String cmd = null;
      try {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        // Results:
        // <devicename>:<parent>

        // The -field flag lists parameters of a specific device
        cmd = java.text.MessageFormat.format("ioscli lsdev -dev {0} -field name parent -fmt :", device);
        String out = executeIOServerCommand(cmd);
        if (out != null) {
          String[] lines = out.split("\\n");
          // Exactly one line is expected
          if (lines != null && lines.length == 1) {
            String line = lines[0];
            // line contains :-separated lists of details about a device
            String[] fields = line.split(":");
            if (fields != null && fields.length == 2) {
              result = new Device();
              result.setName(fields[0]);
              result.setParent(fields[1]);
            }
          }
        }

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
      } catch (final Exception e) {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
        logger.log(e, this, 28, new Object[] { METHODNAME });
        throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME, METHODNAME, e));
      } finally {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.clean(TIME_DELTA_LOGGER);

        }
      }
      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME, result);
      }
      return result;
    }

    /**
     * Parses the column listing of lsdev -attr into an attribute-to-value table. The value column
     * is located by the position of the second header word in the header line, and ends where the
     * third header word starts.
     */
    public Hashtable<String, String> getDeviceAttributes(final String device) throws com.ibm.sysmgt.vsm.common.core.VSMException {
      final String METHODNAME = "getDeviceAttribute";
      if (logger.isLoggable(Level.FINER)) {
        logger.entering(CLASSNAME, METHODNAME, device);
      }

      Hashtable<String, String> result = new Hashtable<String, String>();

      String cmd = null;
      try {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        // The -attr flag lists the attributes of the device in columns
        cmd = java.text.MessageFormat.format("ioscli lsdev  -dev {0} -attr", device);
        String out = executeIOServerCommand(cmd);

        if (logger.isLoggable(Level.FINEST)) {
          logger.logp(Level.FINEST, CLASSNAME, METHODNAME, out);
        }

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }

        String[] lines = out.split("\\n");
        // Fewer than three lines means no attribute rows, and the method returns null rather than
        // an empty table; the finally block still cleans the timer.
        if (lines.length < 3) {
          // no attribute data
          return null;
        } else {
          if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lines[0]);
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lines[1]);
          }
          String[] headers = lines[0].split("\\s+");
          // At least three header words are needed to find where the value column starts and ends.
          if (headers.length < 3) {
            // data unable to be parsed
            return null;
          }
          // column positions of the value and description headers
          int valueIndex = lines[0].indexOf(headers[1]);
          int descIndex = lines[0].indexOf(headers[2]);

          // Rows start at index 2, skipping the header line and the line after it.
          for (int i = 2; i < lines.length; i++) {
            String line = lines[i];
            if (logger.isLoggable(Level.FINEST)) {
              logger.logp(Level.FINEST, CLASSNAME, METHODNAME, line);
            }

            String[] fields = line.split("\\s+");
            if (fields.length == 0) {
              continue;
            }

            String attrName = fields[0];

            // Example: if the value header starts at column 20 and the description header at
            // column 35, each row's value is the trimmed text of columns 20 to 34. A row shorter
            // than descIndex raises StringIndexOutOfBoundsException, which the catch wraps and
            // which fails the whole call.
            String attrValue = line.substring(valueIndex, descIndex);

            attrValue = attrValue.trim();

            result.put(attrName, attrValue);
          }
        }
      } catch (final Exception e) {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
        logger.log(e, this, 29, new Object[] { METHODNAME });
        throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME, METHODNAME, e));
      } finally {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.clean(TIME_DELTA_LOGGER);

        }
      }
      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME, result);
      }
      return result;
    }

    /**
     * Returns the raw vital product data text of the device without parsing it.
     */
    public String getDeviceVPD(final String device) throws com.ibm.sysmgt.vsm.common.core.VSMException {
      final String METHODNAME = "getDeviceVPD";
      if (logger.isLoggable(Level.FINER)) {
        logger.entering(CLASSNAME, METHODNAME, device);
      }

      String results = null;

      String cmd = null;
      try {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        // The -vpd flag lists the vpd data of device
        cmd = java.text.MessageFormat.format("ioscli lsdev  -dev {0} -vpd", device);
        results = executeIOServerCommand(cmd);

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
      } catch (final Exception e) {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
        logger.log(e, this, 30, new Object[] { METHODNAME });
        throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME, METHODNAME, e));
      } finally {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.clean(TIME_DELTA_LOGGER);

        }
      }
      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME, results);
      }
      return results;
    }

    /**
     * <p> Returns the available disk devices of the VIOS. If any of them are
     * PowerPath devices, only those are returned.
     *
     * @return Device[] the physical volume devices of the VIOS.
     * @throws VSMException
     */
    public Device[] getPhysicalVolumeDevices() throws com.ibm.sysmgt.vsm.common.core.VSMException {
      final String METHODNAME = "getPhysicalVolumeDevices";
      if (logger.isLoggable(Level.FINER)) {
        logger.entering(CLASSNAME, METHODNAME);
      }

      Device[] result = null;

      // list all available disks, preferring power path devices
      Device[] devs = getDevicesByTypeAndState("disk", "Available", false, false,false);

      // Counts the matching devices first so the result array can be allocated at its exact size
      // before the second pass copies them. When none match, the full list from lsdev is returned
      // as is.
      long powerPathCount = 0;
      for (Device dev : devs) {
        if (PhysicalVolume.isPowerPath(dev.getName())) {
          powerPathCount++;
        }
      }

      if (logger.isLoggable(Level.FINEST)) {
        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, Long.toString(powerPathCount));
      }

      if (powerPathCount > 0) {
        result = new Device[(int) (powerPathCount)];
        int index = 0;
        for (Device dev : devs) {
          if (PhysicalVolume.isPowerPath(dev.getName())) {
            result[index++] = dev;
          }
        }
      } else {
        result = devs;
      }

      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME);
      }

      return result;
    }

    /**
     * Runs lspath and returns one table per path with the keys status, name, parent and conn.
     */
    public List<Hashtable<String, String>> getPhysicalVolumePaths() throws com.ibm.sysmgt.vsm.common.core.VSMException {
      final String METHODNAME = "getPhysicalVolumePaths";
      if (logger.isLoggable(Level.FINER)) {
        logger.entering(CLASSNAME, METHODNAME);
      }

      List<Hashtable<String, String>> result = new ArrayList<Hashtable<String, String>>();


      String cmd = "ioscli lspath";


      try {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        String out = executeIOServerCommand(cmd);

        // Logs the command time and resets the timer so the parse is timed as a separate segment.
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }

        // strip out the header line
        // looks like this generally
        // "Status  Name      Parent Connection"
        final int newlineIndex = out.indexOf('\n');
        // Everything up to the first newline, the header line, is dropped. Output without a
        // newline makes indexOf return -1, and the substring call then throws, which the catch
        // wraps.
        out = out.substring(newlineIndex);
        if (out != null && !out.equals(":")) {
          // The rest is read as a flat stream of whitespace tokens, four per path. Example:
          // "Enabled hdisk0 fscsi0 conn0" gives one record. A token count that is not a multiple
          // of four raises NoSuchElementException, which the catch wraps.
          StringTokenizer linesTok = new StringTokenizer(out);

          // Results fields expected:
          // Status Name Parent Connection

          while (linesTok.hasMoreTokens()) {
            Hashtable<String, String> record = new Hashtable<String, String>();

            record.put("status", linesTok.nextToken());
            record.put("name", linesTok.nextToken());
            record.put("parent", linesTok.nextToken());
            record.put("conn", linesTok.nextToken());

            result.add(record);
          }
        }

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME + "--parsed");
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
      } catch (final Exception e) {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
        logger.log(e, this, 31, new Object[] { METHODNAME });
        throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME, METHODNAME, e));
      } finally {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.clean(TIME_DELTA_LOGGER);

        }
      }
      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME, result.size());
      }
      return result;
    }

    /**
     * Returns the size reported by lspv -size, parsed as a long after trimming. Example: "20480\n"
     * gives 20480. Zero only logs a warning, non-numeric text throws NumberFormatException, and
     * null output throws; in each case the catch wraps the error.
     */
    public long getPhysicalVolumeSizeMB(final String pvName) throws com.ibm.sysmgt.vsm.common.core.VSMException {
      final String METHODNAME = "getPhysicalVolumeSizeMB";
      if (logger.isLoggable(Level.FINER)) {
        logger.entering(CLASSNAME, METHODNAME, pvName);
      }

      long sizeMB = 0L;

      String cmd = null;
      try {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }

        // Size in MB
        cmd = java.text.MessageFormat.format("ioscli lspv -size {0}", pvName);
        String out = executeIOServerCommand(cmd);

        if (out == null) {
          throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, "null", cmd, CLASSNAME, METHODNAME, null));
        } else {
          sizeMB = Long.parseLong(out.trim());
          if ((sizeMB == 0L) && logger.isLoggable(Level.WARNING)) {
            logger.logp(Level.WARNING,  CLASSNAME, METHODNAME, "Warning: VIOS Physical Volume has size of 0: " + pvName);
          }
        }

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
      } catch (final Exception e) {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
        logger.log(e, this, 32, new Object[] { METHODNAME });
        throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME, METHODNAME, e));
      } finally {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.clean(TIME_DELTA_LOGGER);

        }
      }

      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME, sizeMB);
      }

      return sizeMB;
    }

    /**
     * Runs mkvdev to map backingDevice onto vadapter and returns the name of the new virtual
     * target device, cut from the command output.
     */
    public String makeVirtDev(final String vadapter, final String backingDevice) throws com.ibm.sysmgt.vsm.common.core.VSMException {
      final String METHODNAME = "makeVirtDev";
      if (logger.isLoggable(Level.FINER)) {
        logger.entering(CLASSNAME, METHODNAME,new Object[] {vadapter, backingDevice});
      }

      String vtd = null;
      String cmd = null;
      try {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        // To be parsed output expected as:
        // vtscsi#1 Available
        cmd = java.text.MessageFormat.format("ioscli mkvdev -vadapter {0} -vdev {1}", vadapter,backingDevice);
        String result = executeIOServerCommand(cmd);


        // The device name is located by the first occurrence of the text "vtscsi"; output without
        // it fails the call.
        int vtscsiIndex = result.indexOf("vtscsi");
        if (vtscsiIndex == -1) {
          // Unable to parse the result for vtd
          throw new VSMException(LogUtils.pMsgE("016", null, "Unexpected result from  " + cmd + " of " + result, CLASSNAME, METHODNAME));
        }

        // Example: "vtscsi3 Available" has "vtscsi" at 0 and the next space at 7, giving
        // "vtscsi3". With no following space the name runs to the end of the output.
        int vtdEndIndex = result.indexOf(" ", vtscsiIndex);

        if (vtdEndIndex == -1) {
          // token is at the end of the line not followed by a space
          vtdEndIndex = result.length();
        }

        vtd = result.substring(vtscsiIndex, vtdEndIndex);

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }

      } catch (final Exception e) {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
        logger.log(e, this, 33, new Object[] { METHODNAME });
        throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME, METHODNAME, e));
      } finally {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }

      }

      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME, vtd);
      }
      return vtd;
    }

    @Override
    public void removeVirtDev(final String vtd) throws com.ibm.sysmgt.vsm.common.core.VSMException {
      final String METHODNAME = "removeVirtDev";
      if (logger.isLoggable(Level.FINER)) {
        logger.entering(CLASSNAME, METHODNAME, vtd);
      }

      // A virtual target device is removed through the same API call as any other device.
      removeDevice(vtd);

      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME);
      }

    }


    /**
     * Queries every physical volume with viosmgr query_storage, using the -L form, then repairs
     * the returned XML with fixQueryStorageDeviceXML before parsing it into PhysicalVolume
     * objects.
     */
    public PhysicalVolume[] getViosMgrPVInfo() throws com.ibm.sysmgt.vsm.common.core.VSMException {
      final String METHODNAME = "getViosMgrPVInfo";
      if (logger.isLoggable(Level.FINER)) {
        logger.entering(CLASSNAME, METHODNAME);
      }

      PhysicalVolume[] pfResult = null;

      String cmd = null;
      try {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        cmd = java.text.MessageFormat.format("viosmgr -t vrm -f query_storage -s {0} -I -L -V 2", "pv");
        long start = EndpointUtils.startClock();
        String pvInfo = executeIOServerCommand(cmd);
        EndpointUtils.stopClock(getAPIData().getLparElementID().toString(), METHODNAME + ":" + cmd, start);
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, "DPSM API");
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINEST)) {
          logger.finest("pvInfo: " + pvInfo);
        }
        // fix up the XML returned by viosmgr before parsing it
        try {
          pvInfo = EndpointDataUtils.fixQueryStorageDeviceXML(pvInfo);
        } catch (VSMException e) {
           String errorMsg =  "Error fixing the output from viosmgr command for getViosMgrPVInfo:" + e.toString();
           String msg = "Bad xml from VIOS:\n" + pvInfo;
           if (logger.isLoggable(Level.SEVERE)) {
             logger.logp(Level.SEVERE, CLASSNAME, "getAllPVInfo", errorMsg, e);
             logger.logp(Level.SEVERE, CLASSNAME, "getAllPVInfo", msg);
           }
           // The rethrown VSMException is caught by the outer catch and wrapped again with the
           // command text.
           throw e;
         }


        pfResult = EndpointDataUtils.parseVioMgrQueryStorageOutput(pvInfo);

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Parse XML");
        }
      } catch (final Exception e) {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
        logger.log(e, this, 34, new Object[] { METHODNAME });
        throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME, METHODNAME, e));
      } finally {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.clean(TIME_DELTA_LOGGER);

        }
      }
      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME);
      }

      return pfResult;
    }


    /**
     * Same flow as the no-argument form, with the query_storage variant chosen from looseCheck and
     * name.
     */
    public PhysicalVolume[] getViosMgrPVInfo(boolean looseCheck, String name) throws com.ibm.sysmgt.vsm.common.core.VSMException {
      final String METHODNAME = "getViosMgrPVInfo(boolean,String)";
      if (logger.isLoggable(Level.FINER)) {
        logger.entering(CLASSNAME, METHODNAME);
      }

      PhysicalVolume[] pfResult = null;

      String cmd = null;
      try {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        // Command selection: looseCheck and a name give "-L -n name -d4"; looseCheck alone gives
        // "-s pv -L"; a name alone gives "-n name -d4"; neither gives "-s pv".
        if (looseCheck && name != null) {
	     cmd = java.text.MessageFormat.format("viosmgr -t vrm -f query_storage -L -n {0} -I -V 2 -d4", name);
        } else if (looseCheck) {
          cmd = java.text.MessageFormat.format("viosmgr -t vrm -f query_storage -s {0} -I -L -V 2", "pv");
        } else if (name != null) {
          cmd = java.text.MessageFormat.format("viosmgr -t vrm -f query_storage -n {0} -I -V 2 -d4", name);
        } else {
          cmd = java.text.MessageFormat.format("viosmgr -t vrm -f query_storage -s {0} -I -V 2", "pv");
        }
        String pvInfo = executeIOServerCommand(cmd);
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, "DPSM API");
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINEST)) {
          logger.finest("pvInfo: " + pvInfo);
        }
        // fix up the XML returned by viosmgr before parsing it
        try {
          pvInfo = EndpointDataUtils.fixQueryStorageDeviceXML(pvInfo);
        } catch (VSMException e) {
           String errorMsg =  "Error fixing the output from viosmgr command for getViosMgrPVInfo:" + e.toString();
           String msg = "Bad xml from VIOS:\n" + pvInfo;
           if (logger.isLoggable(Level.SEVERE)) {
             logger.logp(Level.SEVERE, CLASSNAME, "getAllPVInfo", errorMsg, e);
             logger.logp(Level.SEVERE, CLASSNAME, "getAllPVInfo", msg);
           }
           throw e;
         }


        pfResult = EndpointDataUtils.parseVioMgrQueryStorageOutput(pvInfo);

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Parse XML");
        }
      } catch (final Exception e) {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
        logger.log(e, this, 35, new Object[] { METHODNAME });
        throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME, METHODNAME, e));
      } finally {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.clean(TIME_DELTA_LOGGER);

        }
      }
      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME);
      }

      return pfResult;
    }

	/**
	 * Sends the unique ids as passthrough XML to viosmgr query_common_block_storage and returns
	 * one PhysicalVolume per device name parsed from the reply.
	 */
	public PhysicalVolume[] getViosMgrQueryCommonBlockStorage(List<String> unique_ids) throws VSMException {
        final String METHODNAME = "getViosMgrQueryCommonBlockStorage";
        if(logger.isLoggable(Level.FINER)){
        	logger.entering(CLASSNAME, METHODNAME, unique_ids);
        }
        PhysicalVolume pfResult[] = null;
        String cmd = null;
        try{
			//1. Build the input XML from the unique ids
        	String xmlInput = EndpointDataUtils.buildViomgrQueryCommonBlockStorageInput(unique_ids);
        	
    		cmd = MessageFormat
    				.format("viosmgr -t vrm -f query_common_block_storage " +
    						"__PASSTHROUGH_XML_DATA_START {0} " +
    						"__PASSTHROUGH_XML_DATA_END",
    						new Object[] {xmlInput});
    		if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.reset(TIME_DELTA_LOGGER);}
    		String pvInfo = executeIOServerCommand(cmd);
    		if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.log(TIME_DELTA_LOGGER, "viomgr query_common_block_storage");}
    		if(logger.isLoggable(Level.FINEST)){logger.finest("pvInfo: " + pvInfo);}
    		
    		//2.  Take the XML output and convert to List of devices
    		List<String> pvNames = EndpointDataUtils.parseViomgrQueryCommonBlockStorageOutput(unique_ids, pvInfo);
    		
    		//3.  Set on pfResult array
    		pfResult = new PhysicalVolume[pvNames.size()];
    		// Names and ids are paired by position, so this relies on the parsed list being in the
    		// same order as unique_ids and no longer than it; a longer list raises
    		// IndexOutOfBoundsException, which the catch wraps.
    		for (int i=0; i<pvNames.size(); i++){
        		PhysicalVolume pv = new PhysicalVolume();
        		String name = pvNames.get(i);
        		pv.name = name;
        		pv.deviceid = name;
        		pv.displayname = name;
        		pv.externaluniqueid = unique_ids.get(i);
        		pfResult[i] = pv;
    		}
        } catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 36, new Object[]{METHODNAME});
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME, METHODNAME, e));
        }finally{
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.clean(TIME_DELTA_LOGGER);}
        }
        if(logger.isLoggable(Level.FINER)){
        	logger.exiting(CLASSNAME,METHODNAME);
        }
        return pfResult;
	}

	/**
	 * Builds one or more command inputs from the requested devices, runs a vios_lua_recovery
	 * command for each, and gathers the per-device results in command order. version is
	 * concatenated into the pattern before formatting, so {0} is the only placeholder.
	 */
	public List<EndpointDataUtils.LuaRecovery> getViosMgrLuaRecovery(String version, boolean isReliableITL, List<EndpointDataUtils.LuaRecovery> inputs) throws VSMException
	{
        final String METHODNAME = "getViosMgrLuaRecovery";
        if(logger.isLoggable(Level.FINER)){
        	logger.entering(CLASSNAME, METHODNAME, inputs);
        }
        List<EndpointDataUtils.LuaRecovery> result = new ArrayList<EndpointDataUtils.LuaRecovery>();
        String cmd = null;
        try{
        	List<EndpointDataUtils.LuaRecoveryCommandInput> cmdInputs =
        		EndpointDataUtils.buildViomgrLuaRecoveryInputXML(isReliableITL, inputs);
        	for(EndpointDataUtils.LuaRecoveryCommandInput cmdInput : cmdInputs)
        	{
        		cmd = MessageFormat
        				.format("viosmgr -t vrm -f vios_lua_recovery -V " + version + " " +
        						"__PASSTHROUGH_XML_DATA_START {0} " +
        						"__PASSTHROUGH_XML_DATA_END",
        						new Object[] {cmdInput.getFinalXML()});
        		if(logger.isLoggable(Level.FINEST)){logger.logp(Level.FINEST, CLASSNAME, METHODNAME, cmd);}

        		if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.reset(TIME_DELTA_LOGGER);}
        		String xmlOutput = null;

        		/*
        		 * On failure other than rc 80 the command is retried, as often as the
        		 * LuaRecoveryRetryCount system property allows.
        		 */
				long retryCount = Long.getLong("com.ibm.vmcontrol.rf.power.LuaRecoveryRetryCount",1);
				Exception ce = null;
        		
				// Example: with the property unset retryCount is 1, so a failure waits 5 seconds
				// and tries once more, and a second failure is rethrown. An error whose message is
				// null or reports rc 80 is not retried; its message is used as the output instead.
				boolean done = false;
				while (!done)
				{
					done = true;
					try { 
						xmlOutput = executeIOServerCommand(cmd);
					} catch (Exception ioe) {
						String errMsg = ioe.getLocalizedMessage();	   						

						if (errMsg == null || 
								errMsg.contains("rc=80") || errMsg.contains("CmdRc= 80")) 
						{
							// A null message leaves xmlOutput null, which the check below turns
							// into an "Invalid null output" error.
							xmlOutput = errMsg;
						} else if (retryCount > 0) {
							done = false;
							retryCount--;
							ce = new VSMException("LUA_RECOVERY --- RETRY");
							logger.log(ce, this, 10001, new String[] { cmd });
							// sleep
 							try {
 								Thread.sleep(5000);
 							} catch (Exception se) {
 								logger.severe(se.getMessage());
 							}
						} else {
							throw ioe;
						}
					}
				}

        		if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.log(TIME_DELTA_LOGGER, "viomgr lua_recovery");}
        		if(logger.isLoggable(Level.FINEST)){logger.finest("xmlOutput: " + xmlOutput);}

        		//Check to make sure valid output was received.
        		if(xmlOutput == null){
    				throw new VSMException("Invalid null output from viomgr lua_recovery");
        		}
        		String trimmed = xmlOutput.trim();
        		if(trimmed.isEmpty() || trimmed.equals(":")){
        			throw new VSMException("Invalid output from viomgr lua_recovery: " + xmlOutput);
        		}
        		// An rc 80 reply is not parsed: every device input of this command is stamped with
        		// command rc and status 80 and returned as is.
        		if( trimmed.contains("rc=80") || trimmed.contains("CmdRc= 80")) {
        			for(EndpointDataUtils.LuaRecovery deviceInput : cmdInput.getDevicesInput()) {
        				deviceInput.setCmdRc(80);
        				deviceInput.setStatus((short) 80);
                	}
        			result.addAll(cmdInput.getDevicesInput());
        		} else {
        			//We have a valid non-empty XML output.
        			result.addAll(EndpointDataUtils.parseViomgrLuaRecoveryOutput(cmdInput.getDevicesInput(),xmlOutput));
        		}
        	}//for() commands
        } catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 37, new Object[]{METHODNAME});
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME, METHODNAME, e));
        }finally{
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.clean(TIME_DELTA_LOGGER);}
        }
        if(logger.isLoggable(Level.FINER)){
        	logger.exiting(CLASSNAME,METHODNAME);
        }
        return result;
	}

	/**
	 * Runs viosmgr exch capabilities and returns the short parsed from its XML reply; the initial
	 * 0 is returned only if parsing returns it.
	 */
	public short getViosMgrExchCapabilities() throws VSMException {
        final String METHODNAME = "getViosMgrExchCapabilities";
        if(logger.isLoggable(Level.FINER)){
        	logger.entering(CLASSNAME, METHODNAME);
        }
        short result = 0x0000;
        String cmd = null;
        try{
        	cmd = "viosmgr -t exch -f capabilities -v";
		
        	if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.reset(TIME_DELTA_LOGGER);}
        	String xmlOutput = executeIOServerCommand(cmd);        	
        	if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.log(TIME_DELTA_LOGGER, "viomgr -t exch -f capabilities");}
        	if(logger.isLoggable(Level.FINEST)){logger.finest("xmlOutput: " + xmlOutput);}
        	//Parse the capabilities from the XML output.
        	result = EndpointDataUtils.parseViomgrExchangeCapabilityOutput(xmlOutput);
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 38, new Object[]{METHODNAME});
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME, METHODNAME, e));
        }finally{
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.clean(TIME_DELTA_LOGGER);}
        }
        if(logger.isLoggable(Level.FINER)){
        	logger.exiting(CLASSNAME,METHODNAME);
        }
        return result;
	}

	@Override
	public List<PropertySet<VIOSProperty>> getVirtualDisks() throws VSMException {
		final String METHODNAME = "getVirtualDisks";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		PropertySet<VIOSProperty> apiReturnValues [] = null;
		if (logger.isLoggable(Level.FINER)) {
			logger.log(Level.FINER,
					"About to call getVirtualDisks for vios " + getViosName()
							+ " vios oid = " + this.viosMEP.getObjectID());
		}
		try {
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.reset(TIME_DELTA_LOGGER);}
			long start = EndpointUtils.startClock();
			// Queries virtual disks through the manager API, targeting this partition by its
			// cached id.
			apiReturnValues = this.getAPIData().getViosManager().getVirtualDisks(
					this.getAPIData().cecElementID, this.getViosID());
			EndpointUtils.stopClock(this.getAPIData().getLparElementID().toString(), METHODNAME, start );		
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);}
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 39, new Object[]{METHODNAME});
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
		}finally{
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.clean(TIME_DELTA_LOGGER);}
        }
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"VIOS virtual disks are: " + Arrays.toString(apiReturnValues));
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return Arrays.asList(apiReturnValues);
	}
	
	public List<PropertySet<VIOSProperty>> getPhysicalEthernetDevices() throws VSMException {
		final String METHODNAME = "getPhysicalEthernetDevices";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		PropertySet<VIOSProperty> apiReturnValues [] = null;
		if (logger.isLoggable(Level.FINER)) {
			logger.log(Level.FINER,
					"About to call getPhysicalEthernetDevices for vios " + getViosName()
							+ " vios oid = " + this.viosMEP.getObjectID());
		}
		try {
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.reset(TIME_DELTA_LOGGER);}
			// Unlike most API calls here, this one is not timed by EndpointUtils, only by the
			// time-delta logger.
			apiReturnValues = this.getAPIData().getViosManager().getPhysicalEthernetDevices(
					this.getAPIData().cecElementID, this.getViosID());
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);}
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 40, new Object[]{METHODNAME});
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
		}finally{
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.clean(TIME_DELTA_LOGGER);}
        }
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"VIOS physical ethernet devices are: " + Arrays.toString(apiReturnValues));
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return Arrays.asList(apiReturnValues);
	}

	@Override
	public List getVolumeGroups() throws VSMException {
		final String METHODNAME = "getVolumeGroups";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		PropertySet[] apiReturnValues = new PropertySet[0];
		if (logger.isLoggable(Level.FINER)) {
			logger.log(Level.FINER,
					"About to call getVolumeGroups for vios " + getViosName()
							+ " vios oid = " + this.viosMEP.getObjectID());
		}
		try {
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.reset(TIME_DELTA_LOGGER);}
			long start = EndpointUtils.startClock();
			// Storage pools are requested using the LPAR id from the partition element, not the
			// cached VMID.
			apiReturnValues = this.getAPIData().getViosManager().getStoragePools(
					this.getAPIData().cecElementID, this.getAPIData().getLparElementID().getLparID());
			EndpointUtils.stopClock(this.getAPIData().getLparElementID().toString(), METHODNAME, start );				
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);}
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 41, new Object[]{METHODNAME});
			// "getStoragePools()" is passed as the command text so the wrapped error names the API
			// call.
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), "getStoragePools()", CLASSNAME, METHODNAME, e));
		}finally{
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.clean(TIME_DELTA_LOGGER);}
        }
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"VIOS volume groups are: " + Arrays.toString(apiReturnValues));
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return Arrays.asList(apiReturnValues);
	}	
	
	public List getStoragePoolPhysicalBacks() throws VSMException {
		final String METHODNAME = "getStoragePoolPhysicalBacks";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		ArrayList<PropertySet[]> apiReturnValues = new ArrayList<PropertySet[]>();
		if (logger.isLoggable(Level.FINER)) {
			logger.log(Level.FINER,
					"About to call getStoragePoolPhysicalBacks for vios " + getViosName()
							+ " vios oid = " + this.viosMEP.getObjectID());
		}
		try {
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.reset(TIME_DELTA_LOGGER);}
			long start = EndpointUtils.startClock();
			// Lists the logical-volume pools with lssp through the manager directly, bypassing
			// this class's executeIOServerCommand and so its ODM lock retry.
			String pools = this.getAPIData().getViosManager().executeIOServerCommand(
					this.getAPIData().cecElementID, this.getAPIData().getLparElementID().getLparID(), "ioscli lssp -type lvpool -field pool -fmt :");
			EndpointUtils.stopClock(this.getAPIData().getLparElementID().toString(), "ioscli lssp -type lvpool -field pool -fmt :", start );
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
						"Data returned from 'ioscli lssp -type lvpool -field pool -fmt :' command: " + pools);
			}
			// Pool names are split on whitespace, and each non-empty name costs one API call; the
			// result list holds one array per pool, in output order.
			String pList[] = pools.split("\\s+");			
			for(String pool : pList)
			{
				if (pool != null && pool.length() > 0)
				{
					final ElementID cecID = this.getAPIData().cecElementID;
					final String lparID = this.getAPIData().getLparElementID().getLparID();
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"Input parameters to getStoragePoolPhysicalBacks(cecElementID, lparID, pool): " + cecID.toString() + ", " + lparID + ", " + pool);
					}
					apiReturnValues.add(this.getAPIData().getViosManager().getStoragePoolPhysicalBacks(
							cecID, lparID, pool));
				}
			}
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);}
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 42, new Object[]{METHODNAME});
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
		}finally{
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.clean(TIME_DELTA_LOGGER);}
        }
		if (logger.isLoggable(Level.FINEST)) {
			for (PropertySet [] returnValue : apiReturnValues) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
						"VIOS storage pool physical backs are: " + Arrays.toString(returnValue));
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return apiReturnValues;
	}		
	
	public List<PropertySet<VIOSProperty>> getFcMappingData() throws VSMException {
		final String METHODNAME = "getFcMappingData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		List<PropertySet<VIOSProperty>> returnList = null;
		PropertySet<VIOSProperty> [] apiReturnValues = null;
		if (logger.isLoggable(Level.FINER)) {
			logger.log(Level.FINER,
					"About to call getFcMappingData for vios " + getViosName()
							+ " vios oid = " + this.viosMEP.getObjectID());
		}
		try {
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.reset(TIME_DELTA_LOGGER);}
			long start = EndpointUtils.startClock();
			apiReturnValues = this.getAPIData().getViosManager().getFcMappingData(
					this.getAPIData().cecElementID, this.getViosID());
			EndpointUtils.stopClock(this.getAPIData().getLparElementID().toString(), METHODNAME, start );							
			returnList = Arrays.asList(apiReturnValues);
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);}
		} catch (Exception e) {
			String msg = e.getMessage();
			// This message means the partition has no virtual Fibre Channel adapters and is
			// answered with an empty list; apiReturnValues then stays null and the FINEST log
			// shows "null".
			if (msg != null && msg.contains("no Virtual Client Fibre Channel Adapters on client")){
				returnList = new ArrayList<PropertySet<VIOSProperty>>(); 					
			}else{
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
				logger.log(e, this, 43, new Object[]{METHODNAME});
				throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
			}
		}finally{
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.clean(TIME_DELTA_LOGGER);}
        }
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"VIOS FC Mapping Data is: " + Arrays.toString(apiReturnValues));
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return returnList;
	}
	
	// ===========================================================================================
	// Fibre Channel Commands (C2A WestBound API)
	
    /**
     * Gets FC Adapter data for a VIOS logical partition - C2A WestBound API based
     */ 
	public List<PropertySet<VIOSProperty>> getFcAdapterData() throws VSMException {        

    	final String METHODNAME = "getFcMappingData"; 

    	if (logger.isLoggable(Level.FINER)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}    	

        PropertySet<VIOSProperty>[] apiReturnValues = null;
        
    	if (logger.isLoggable(Level.FINER)) {
			logger.log(Level.FINER, "About to call getFcAdapterData for vios " + getViosName() + " vios oid = " + viosMEP.getObjectID());
		}
    	
    	try {
    		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
    			TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
    		}
        	// Fetches the Fibre Channel adapter data through the manager API; the result array
        	// backs the fixed-size list returned below.
        	apiReturnValues = getAPIData().getViosManager().getFcAdapterData(getAPIData().cecElementID, getViosID());
    		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
    			TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
    		}
    	} catch (Exception e) {
    		logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
    		logger.log(e, this, 44, new Object[]{METHODNAME});
    		throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));	
    	} finally {
    		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
    			TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
    		}
    	}

    	if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS FC Adapter Data is: " + Arrays.toString(apiReturnValues));
			logger.exiting(CLASSNAME, METHODNAME); 
		}

    	return Arrays.asList(apiReturnValues);
    }

	// ===========================================================================================
	// Virtual Optical Drive commands (C2A WestBound)

	/**
	 * Creates a new virtual Optical Device in the given vhost.
	 * 
	 * @param opticalDriveVTD Device to be created, or null to let the VIOS choose its name
	 * @param vhost VHOST in which to create device
	 * @return VTD of the created device
	 * @throws VSMException
	 */
	@Override
	public String makeVirtualOpticalDrive(String opticalDriveVTD, String vhost) throws VSMException {

		final String METHODNAME = "makeVirtualOpticalDrive";
		
		if (logger.isLoggable(Level.FINER)) {
		    logger.entering(CLASSNAME, METHODNAME, new Object[]{opticalDriveVTD, vhost});
		}        
		
		String returnVTD = null;
		
        try {
    		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
    			TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
    		}
            // With no VTD given, the manager chooses the name and returns it. Otherwise the given
            // name is passed to the manager and returned unchanged.
            if( opticalDriveVTD == null) {
                returnVTD = getAPIData().getViosManager().makeVirtDev(getAPIData().getCecElementID(), getViosID(), vhost);
            } else {
                getAPIData().getViosManager().makeVirtDev(getAPIData().getCecElementID(), getViosID(), opticalDriveVTD, vhost);
                returnVTD = opticalDriveVTD;
            }
    		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
    			TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
    		}
        } catch (Exception e) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 45, new Object[]{METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        } finally {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
            }
        }

		if (logger.isLoggable(Level.FINER)) {			
			logger.exiting(CLASSNAME, METHODNAME, returnVTD);
		}
		
		return returnVTD;
	}
	
	/**
	 * Loads a virtual optical drive with the given data.
	 * 
	 * @param opticalDriveVTD Device name
	 * @param opticalDiskName Disk name
	 * @throws VSMException
	 */
	@Override
	public void loadVirtualOpticalDrive(String opticalDriveVTD, String opticalDiskName) throws VSMException {
		
		final String METHODNAME = "loadVirtualOpticalDrive";

		if (logger.isLoggable(Level.FINER)) {
		    logger.entering(CLASSNAME, METHODNAME, new Object[]{opticalDriveVTD, opticalDiskName});
		}
		
		String returnVTD = null;

		try
        {
            if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) 
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

            // The manager takes the disk name before the drive name, the reverse of this method's
            // parameter order.
            getAPIData().getViosManager().loadVirtMedia(getAPIData().getCecElementID(), getViosID(), opticalDiskName, opticalDriveVTD);

            if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) 
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch(Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 46, new Object[]{METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        
	    if (logger.isLoggable(Level.FINER)) {			
			logger.exiting(CLASSNAME, METHODNAME, returnVTD);
		}
	}
	
	/**
	 * Unloads the disk image currently loaded to a virtual optical drive.
	 * 
	 * @param opticalDriveVTD Name of the virtual optical drive
	 * @param force Whether to force the unload
	 * @throws VSMException
	 */
	@Override
	public void unloadVirtualOpticalDrive(String opticalDriveVTD, boolean force) throws VSMException {

		final String METHODNAME = "unloadVirtualOpticalDrive";

		if (logger.isLoggable(Level.FINER)) {
		    logger.entering(CLASSNAME, METHODNAME, new Object[]{opticalDriveVTD});
		}
		
		String returnVTD = null;

		try
        {
			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) 
			    TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			
            // force is passed straight through to the manager's unload call.
            getAPIData().getViosManager().unloadVirtMedia(getAPIData().getCecElementID(), getViosID(), opticalDriveVTD, force);
			
			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) 
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch(Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 47, new Object[]{METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }

        if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, returnVTD);
		}        
        
	}

	/**
	 * Gets a list of the virtual optical drives that exist on the VIOS, with the media
	 * loaded in each drive and its size.
	 */
	@Override
	public VirtualOpticalDrive[] listVirtualOpticalDrives() throws VSMException {
		
		final String METHODNAME = "listVirtualOpticalDrives";
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		VirtualOpticalDrive[] result  = null; 
		
		// The whole-VIOS lock is held while the drives are listed, and released in the finally
		// block only if it was obtained.
		boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
		
		try {			

			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) 
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			
			PropertySet<VIOSProperty>[] propSets = getAPIData().getViosManager().listVirtOpticalDevs(getAPIData().getCecElementID(), getViosID());
			
			// The array has one slot per returned set, and each slot is filled in the loop below.
			result = new VirtualOpticalDrive[propSets.length];
			
			String media = null;
            String vtd = null;
            String size = null;
			
			for (int i = 0; i < propSets.length; i++) {
				
				PropertySet<VIOSProperty> propSet = propSets[i];
				
				@SuppressWarnings("unchecked")
				PropertySet<VIOSlscmdFields.FIELD_LSVOPT> embeddedPropSet = (PropertySet<VIOSlscmdFields.FIELD_LSVOPT>) propSet.getValue(VIOSProperty.VIOSSLSFieldsProperty);
				
				media = (String)embeddedPropSet.getValue(VIOSlscmdFields.FIELD_LSVOPT.MEDIA);
				vtd = (String)embeddedPropSet.getValue(VIOSlscmdFields.FIELD_LSVOPT.VTD);
                size = (String)embeddedPropSet.getValue(VIOSlscmdFields.FIELD_LSVOPT.SIZE);
				
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0} {1} {2}", new Object[] {media, vtd, size});
				}
				
				// A size that cannot be parsed is logged and recorded as 0, so one bad entry does
				// not fail the whole listing.
				long sizeAsLong = 0;
                try {
                	sizeAsLong = Long.parseLong(size);
				} catch (NumberFormatException e) {
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "NumberFormatException for size=" + size);
				}
				
				result[i] = new VirtualOpticalDrive(media, sizeAsLong, vtd);				
			}
			
			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) 
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			
	    } catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 48, new Object[]{METHODNAME});
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));		
		} finally {
			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) 
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			
			if (gotVIOSLock)
    			VIOSSynchronizer.unlockWholeVIOS(viosMEP);
    	}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS virtual optical drive data is: " + Arrays.toString(result));			
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
		return result;
	}	
	
	// ===========================================================================================
	// Virtual Optical Disk commands (C2A WestBound)
		
	/**
	 * Gets a list of the Virtual Optical Disks (disks) that exist in the media repository of the VIOS,
	 * with their file size, the optical drive they are loaded in and their access mode.
	 */	
	@Override
	public VirtualOpticalDisk[] getVirtualOpticalDisks() throws VSMException {
		
		final String METHODNAME = "getVirtualOpticalDisks";
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
				
		VirtualOpticalDisk[] result = null;
		
		// Lists the repository contents under the whole-VIOS lock, released in the finally block
		// only if it was obtained.
		boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
		
		try {			

			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			
			PropertySet<VIOSProperty>[] propSets =  getAPIData().getViosManager().getVirtMediaRepoContents(getAPIData().getCecElementID(), getViosID());
			
			result = new VirtualOpticalDisk[propSets.length];
			
			String name = null;
			String file_size = null; 
			String optical = null;
            String access = null;
			
			for (int i = 0; i < propSets.length; i++) {
				
				PropertySet<VIOSProperty> propSet = propSets[i];
				
				@SuppressWarnings("unchecked")
				PropertySet<VIOSlscmdFields.FIELD_LSREP> embeddedPropSet = (PropertySet<VIOSlscmdFields.FIELD_LSREP>) propSet.getValue(VIOSProperty.VIOSSLSFieldsProperty);
				
				name = (String)embeddedPropSet.getValue(VIOSlscmdFields.FIELD_LSREP.NAME);
                file_size = (String)embeddedPropSet.getValue(VIOSlscmdFields.FIELD_LSREP.FILE_SIZE);
				optical = (String)embeddedPropSet.getValue(VIOSlscmdFields.FIELD_LSREP.OPTICAL);
				access = (String)embeddedPropSet.getValue(VIOSlscmdFields.FIELD_LSREP.ACCESS);
				
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0} {1} {2} {3}", new Object[] {name, file_size, optical, access});
				}
				
				// As for the drives, a file size that does not parse is logged and stored as 0.
				long sizeAsLong = 0;
                try {
                	sizeAsLong = Long.parseLong(file_size);
				} catch (NumberFormatException e) {
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "NumberFormatException for fileSize=" + file_size);
				}
				
				result[i] = new VirtualOpticalDisk(name, sizeAsLong, optical, access);				
			}
			
		    if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			
	    } catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 49, new Object[]{METHODNAME});
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));		
		} finally {
			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			
			if (gotVIOSLock)
    			VIOSSynchronizer.unlockWholeVIOS(viosMEP);
    	}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS virtual optical disk data is: " + Arrays.toString(result));			
			logger.exiting(CLASSNAME, METHODNAME);
		}		
		
		return result;
	}	

	/**
	 * Creates a virtual optical disk within the media repository from the given ISO file.
	 */
	@Override
	public void makeVirtualOpticalDisk(String diskName, String isoFilePath) throws VSMException {
		
		final String METHODNAME = "makeVirtualOpticalDisk";
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] {diskName, isoFilePath});
		}
		
		try {
			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

			// The file is added with the fixed media type "ISO".
			getAPIData().getViosManager().addMediaToVirtRepo(getAPIData().getCecElementID(), getViosID(), diskName, isoFilePath, "ISO");

			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			
	    } catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 50, new Object[]{METHODNAME});
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));		
		} finally {
			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) TimeDeltaLogger.clean(TIME_DELTA_LOGGER);			
    	}

		if (logger.isLoggable(Level.FINER)) {			
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
		return;
	}	

	/**
	 * Removes a virtual optical disk from the media repository
	 */
	@Override
	public void removeVirtualOpticalDisk(String diskName) throws VSMException {
		
		final String METHODNAME = "removeVirtualOpticalDisk";
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, diskName);
		}
		
		try {
			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

			// Removal is a single manager call; the disk name is passed as given.
			getAPIData().getViosManager().removeMediaFromVirtRepo(getAPIData().getCecElementID(), getViosID(), diskName);

			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			
	    } catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 51, new Object[]{METHODNAME});
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));		
		} finally {
			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) TimeDeltaLogger.clean(TIME_DELTA_LOGGER);			
    	}

		if (logger.isLoggable(Level.FINER)) {			
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
		return;
	}

    /**
     * Get backing store information maintained in the Virtual Media Library 
     */
	@Override
	public VirtualMediaRepository getVirtualMediaRepository() throws VSMException {
		
		final String METHODNAME = "getVirtualMediaRepository";
		
		if (logger.isLoggable(Level.FINER)) {
		    logger.entering(CLASSNAME, METHODNAME);
		}
		
		VirtualMediaRepository repo = null;
		// Reads the repository backing information under the whole-VIOS lock. Returns null when
		// the manager returns no set or the set has no size.
		boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
		
		try
        {

			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

			PropertySet<VIOSlscmdFields.FIELD_LSREP> propSet = getAPIData().getViosManager().getVirtMediaRepoBackingInfo(getAPIData().getCecElementID(), getViosID());
			
			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			
			if (propSet != null) {
				
				String size = (String)propSet.getValue(VIOSlscmdFields.FIELD_LSREP.SIZE);
                String free = (String)propSet.getValue(VIOSlscmdFields.FIELD_LSREP.FREE);
				String parent_pool = (String)propSet.getValue(VIOSlscmdFields.FIELD_LSREP.PARENT_POOL);
                String parent_size = (String)propSet.getValue(VIOSlscmdFields.FIELD_LSREP.PARENT_SIZE);
				String parent_free = (String)propSet.getValue(VIOSlscmdFields.FIELD_LSREP.PARENT_FREE);
				
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0} {1} {2} {3} {4}", new Object[] {size, free, parent_pool, parent_size, parent_free});
				}
				
				// Free, parent size and parent free must also be numeric once size is present; a
				// missing or non-numeric value throws NumberFormatException, which the catch
				// wraps.
				if (size != null) {
					repo = new VirtualMediaRepository(Long.parseLong(size), Long.parseLong(free), parent_pool, Long.parseLong(parent_size), Long.parseLong(parent_free));
				}				
			}
            
        }
        catch(Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 52, new Object[]{METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
            
            if (gotVIOSLock)
                VIOSSynchronizer.unlockWholeVIOS(viosMEP);
        }

        if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, repo);
		}
		
		return repo;
	}

	/**
	 * Method to allow an ODM lock timeout to retry a limited number of times.
	 * @param cmd -	the command that was executed.
	 * @param error - the error that was generated
	 * @param viosODMRetryCount - number of times the ODM lock timeout has happened so far for this command
	 * @return true if a retry is recommended  -- if true, the <u>caller</u> must call and iterate.  If this returns false, it is because the event was not a ODM lock timeout, or there have been too many.
	 */
	private boolean checkODMLockTimeoutRetry(String cmd, String error, int viosODMRetryCount) {
		final String METHODNAME = "checkODMLockTimeoutRetry";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME,
					new Object[] { cmd, error });
		}

		// Example with both properties unset: the maximum is 10 and the delay 5 seconds, so counts
		// 0 through 9 sleep and return true, and count 10 returns false. Errors that are not ODM
		// lock messages return false at once without sleeping.
		boolean canRetry = false;
		if (stringContainsODMLockError(error)) {
			long odmLockRetryMax = Long.getLong(
					"com.ibm.vmcontrol.rf.power.hmcivm.BaseCommandCaller.ViosODMTimeOutRetryMax",
					10);
			if (viosODMRetryCount < odmLockRetryMax) {
				logger.log(new VSMException("ODM LOCK TIMEOUT RETRY"), this,
						200, new String[] {
								MEUtils.getMEName(viosMEP), cmd, error });

				// wait a few seconds and retry
				long odmLockRetryDelay = Long
						.getLong(
								"com.ibm.vmcontrol.rf.power.hmcivm.BaseCommandCaller.ViosODMTimeOutDelaySec",
								5) * 1000;

				try {
					Thread.sleep(odmLockRetryDelay);
				} catch (InterruptedException ie) {
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
							ie.getLocalizedMessage());
				}
				canRetry = true;
			} else {
				logger.log(new VSMException(
						"ODM LOCK TIMEOUT --- NO MORE RETRIES"), this,
						201, new String[] {
								MEUtils.getMEName(viosMEP), cmd, error });

			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, canRetry);
		}
		return canRetry;
	}

	/**
	 * @param string - input string to check for ODM Lock error
	 * @return true if the error system lock error message "Failed to obtain the ODM lock" or the "0514-516" is detected.
	 */
	private boolean stringContainsODMLockError(String string){
		// A null string is never treated as an ODM lock error.
		if (string != null && (string.contains("Failed to obtain the ODM lock") || string
				.contains("0514-516"))){
			return true;
		}
		return false;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void makeVirtualMediaRepository(String backingStoragePool, long size)
			throws VSMException {
		final String METHODNAME = "makeVirtualMediaRepository";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] {
					backingStoragePool, size });
		}

		try {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}

			// The size is passed to the manager as a decimal string.
			getAPIData().getViosManager().createVirtMediaRepo(
					getAPIData().getCecElementID(), getViosID(),
					backingStoragePool, Long.toString(size));

			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			}
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 53, new Object[] { METHODNAME });
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
					viosMEP, e.getLocalizedMessage(), null, CLASSNAME,
					METHODNAME, e));
		} finally {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	public void removeVirtualMediaRepository() throws VSMException {
		final String METHODNAME = "removeVirtualMediaRepository";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		try {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}

			// Deletes the repository of this partition through the manager API.
			getAPIData().getViosManager().deleteVirtMediaRepo(
					getAPIData().getCecElementID(), getViosID());

			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			}
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 54, new Object[] { METHODNAME });
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
					viosMEP, e.getLocalizedMessage(), null, CLASSNAME,
					METHODNAME, e));
		} finally {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

	}

	@Override
	public void resizeVirtualMediaRepository(long newSizeMB)
			throws VSMException {
		final String METHODNAME = "resizeVirtualMediaRepository";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		try {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}

			// The new size is passed to the manager as a decimal string.
			getAPIData().getViosManager().resizeVirtMediaRepo(
					getAPIData().getCecElementID(), getViosID(),
					Long.toString(newSizeMB));

			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			}

		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 55, new Object[] { METHODNAME });
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
					viosMEP, e.getLocalizedMessage(), null, CLASSNAME,
					METHODNAME, e));
		} finally {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	@SuppressWarnings("unchecked")
	public List<PropertySet<VIOSProperty>> getPhysicalOpticalDevices()
			throws VSMException {
		final String METHODNAME = "getPhysicalOpticalDevices";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		PropertySet<VIOSProperty>[] apiReturnValues = null;

		if (logger.isLoggable(Level.FINER)) {
			logger.log(Level.FINER,
					"About to call getPhysicalOpticalDevices for vios "
							+ getViosName() + " vios oid = "
							+ viosMEP.getObjectID());
		}

		try {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}

			long start = EndpointUtils.startClock();
			// Queries the physical optical devices of this partition through the manager, timed by
			// EndpointUtils.
			apiReturnValues = getAPIData().getViosManager()
					.getPhysicalOpticalDevices(getAPIData().cecElementID,
							getViosID());
			EndpointUtils.stopClock(getAPIData().getLparElementID().toString(),
					METHODNAME, start);
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			}
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 56, new Object[] { METHODNAME });

			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
					viosMEP, e.getLocalizedMessage(), null, CLASSNAME,
					METHODNAME, e));
		} finally {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"VIOS physical optical devices are: "
							+ Arrays.toString(apiReturnValues));

			logger.exiting(CLASSNAME, METHODNAME, apiReturnValues);
		}
		return Arrays.asList(apiReturnValues);
	}

	public String getViosVersion() throws VSMException {
		final String METHODNAME = "getViosVersion";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		String results = null;
		String cmd = null;

		try {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}

			// Returns the raw ioslevel output, untrimmed.
			cmd = "ioscli ioslevel";

			results = executeIOServerCommand(cmd);

			if (logger.isLoggable(Level.FINEST)) {
				logger.log(Level.FINEST, "cmd=" + cmd + " output=" + results);
			}

			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			}
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 57, new Object[] { METHODNAME });
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
					viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME,
					METHODNAME, e));
		} finally {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, results);
		}
		return results;
	}

	/**
	 * Checks the lssw output for a committed or applied EMCpower.base fileset
	 * and fails if its level is below 5.5.0.3.
	 */
	public boolean isPowerPathInstalled() throws VSMException {
		final String METHODNAME = "isPowerPathInstalled";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		String results = null;
		String cmd = null;
		boolean installed = false;

		try {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}

			// lssw is run through executeIOServerCommand, so an ODM lock reply is retried like any
			// other command.
			cmd = "lssw";
			results = executeIOServerCommand(cmd);

			if (logger.isLoggable(Level.FINEST)) {
				logger.log(Level.FINEST, "cmd=" + cmd + " output=" + results);
			}

			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			}
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 58, new Object[] { METHODNAME });
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
					viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME,
					METHODNAME, e));
		} finally {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
		}

		// each line: fileset name, level (a.b.c.d), state (C = committed, A = applied)

		if (results == null || results.isEmpty()) {

			// Empty or null output is treated as an error; it is thrown after the try block, so it
			// is not wrapped a second time.
			String msg = "lssw returned null or empty on VIOS " + viosMEP;
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, msg);
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP,
					msg, cmd, CLASSNAME, METHODNAME, null));
		} else {

			// Each line is split on whitespace into at least three fields: fileset name, level and
			// state.
			String[] lslppOuts = results.split(Constants.NEWLINE);

			for (String lpp : lslppOuts) {

				String[] parsed = lpp.trim().split("\\s+");

				if (parsed != null && parsed.length >= 3) {
					if (parsed[0].equals("EMCpower.base")) {

						logger.finest(Arrays.toString(parsed));

						String[] level = parsed[1].split("\\.");

						logger.finest(Arrays.toString(level));

						String state = parsed[2];

						// Only a state of C or A counts as installed; any other state logs a
						// warning and leaves installed false.
						if ("C".equalsIgnoreCase(state)
								|| "A".equalsIgnoreCase(state)) {
							long major = Long.parseLong(level[0]);
							long minor = Long.parseLong(level[1]);
							long release = Long.parseLong(level[2]);
							long fix = Long.parseLong(level[3]);

							long ver = major * 1000 + minor * 100 + release
									* 10 + fix;
							if (ver < 5503L) {
								String msg = LogUtils
										.pMsg(
												"EMC_POWERPATH_UNSUPPORTED_VERSION",
												new String[] { results,
														MEUtils.getMEName(viosMEP),
														"5.5.0.3" },
												"EMCPowerPath is not at the required version 5.5.0.3 or later.  Current install is "
														+ lpp);

								throw new VSMException(msg);
							}
							installed = true;
						} else {

							logger
									.logp(
											Level.WARNING,
											CLASSNAME,
											METHODNAME,
											"EMC PowerPath is installed, but not Committed or Applied. "
													+ Arrays.toString(parsed));
						}
					}
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, installed);
		}

		return installed;
	}

	/**
	 * Runs chkdev for one device and returns a PhysicalVolume with the name, the unique id and,
	 * when present, the virtual target device.
	 */
	public PhysicalVolume checkDev(String devName) throws VSMException {
		final String METHODNAME = "checkDev";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, devName);
		}

		PhysicalVolume result = new PhysicalVolume();

		String cmd = null;

		try {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}

			// expected output: a single line "name:udid[:vtd]"
 			cmd = MessageFormat
					.format(
							"ioscli chkdev -dev {0} -verbose -field name udid vtd -fmt :",
							shellQuote(devName));

			String out = executeIOServerCommand(cmd);

			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, out);
			}

			if (out == null || out.trim().equals(":")) {
				throw new VSMException("Unexpected output from chkdev: " + out);
			}

			String[] lines = out.split("\\n");

			if (lines == null || lines.length != 1) {
				throw new VSMException("Unexpected output from chkdev: " + out);
			}

			String line = lines[0];

			String[] fields = line.split(":");

			// Example: "hdisk3:id1:vtscsi2" sets name hdisk3, unique id id1 and vtd vtscsi2;
			// "hdisk3:id1" leaves vtd unset.
			if (fields == null || fields.length < 2) {
				throw new VSMException("Unexpected output from chkdev: " + out);
			}

			result.name = fields[0];
			result.externaluniqueid = fields[1];
			// the vtd field may be missing
			if (fields.length > 2) {
				result.vtd = fields[2];
			}
			

			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			}

		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 59, new Object[] { METHODNAME });
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
					viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME,
					METHODNAME, e));
		} finally {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return result;
	}

	/* Helpers */

	private static String shellQuote(String value) {
		// Wraps the value in single quotes and replaces each inner quote with '\''. Example: a'b
		// becomes 'a'\''b'; a null value becomes 'null'.
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}

  /**
   * Runs one command on this partition through the manager and returns its output. While the
   * output or the error message reports an ODM lock failure, it sleeps and retries through
   * checkODMLockTimeoutRetry; once retries run out, or for any other error, it throws.
   */
  private String executeIOServerCommand(String cmd) throws VSMException {
		final String METHODNAME = "executeIOServerCommand";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, cmd);
		}

		String out = null;

		int viosODMRetryCount = 0;
		boolean done = false;
		
		while (!done) {

		try {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}
			

			out = getAPIData().getViosManager().executeIOServerCommand(
					getAPIData().getCecElementID(), getViosID(), cmd);

			// The lock failure can appear in normal output as well as in an exception, so the
			// output is checked before it is accepted.
			if (this.stringContainsODMLockError(out)){
				if (checkODMLockTimeoutRetry(cmd, out, viosODMRetryCount)){
					viosODMRetryCount++;
				}else {
					// This VSMException is caught by the catch below, which checks its message
					// again before rethrowing.
					throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
							viosMEP, out, cmd, CLASSNAME,
							METHODNAME, null));

					
				}
				
			}else {
				done = true;
			
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, out);
				}
			
				if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
					TimeDeltaLogger.log(TIME_DELTA_LOGGER, cmd);
				}
			}


			} catch (Exception e) {
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
				logger.log(e, this, 100, new Object[] {
						METHODNAME, MEUtils.getMEName(viosMEP), cmd });
			
				String error = e.getMessage();
				
				// With the default limit a command runs at most 11 times: failures at counts 0
				// through 9 retry, and the failure at count 10 is thrown.
				if (checkODMLockTimeoutRetry(cmd, error, viosODMRetryCount)){
					viosODMRetryCount++;					
				}else {
					// not an ODM lock issue, or no retries left --- so throw back up
					throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
							viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME,
							METHODNAME, e));
				}
			}finally {
				if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
					TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
				}
			}
		
		} // END while (!done) 
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, out);
		}

		return out;
	}
}
