package com.ibm.vmcontrol.rf.power.dpsm.endpoint.command;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PropertyPair;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.VIOSlscmdFields;
import com.ibm.dpsm.api.keys.VIOSProperty;
import com.ibm.dpsm.api.keys.VirtualFCProperty;
import com.ibm.dpsm.api.keys.VirtualSCSIAdapterProperty;
import com.ibm.dpsm.api.keys.VirtualSCSIProperty;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBeanList;
import com.ibm.vmcontrol.rf.power.resources.Device;
import com.ibm.vmcontrol.rf.power.resources.Resource;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ViosWestBoundApiCommandImplementation implements IViosCommand {
	private static String CLASSNAME = ViosWestBoundApiCommandImplementation.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger
			            .getLogger(CLASSNAME), "Power");
	
	private IManageableEndpoint viosMEP = null;

	
	/**
	 * Turns each vhost property set into map beans. It makes one bean per backing device that has
	 * both a name and a LUN. If no device qualifies and TARGET_DEVICE listed no VTDs, it makes a
	 * single bean with empty device fields. The two flags only decide whether a set missing
	 * SLOT_NAME or DRC_NAME is skipped.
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
		
		// Per-set fields are reset on each pass, so a value missing from this set is never carried
		// over from the previous one.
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
				// With either flag true, a set lacking SLOT_NAME is kept and its beans carry a
				// null host name. Only when both flags are false is the set skipped with a
				// warning. The DRC_NAME check below follows the same rule.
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
			
			
			value = pSet.getValue(VirtualSCSIProperty.TARGET_DEVICE);
			if (value != null) {
				// Middle empty pieces survive split but are dropped by the isEmpty check. So
				// "vtd0,,vtd1" yields [vtd0, vtd1], and VTDs are matched to devices by position
				// after empties are removed.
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
				PropertySet<VirtualSCSIAdapterProperty>[] propSetsArray = ((PropertySet<VirtualSCSIAdapterProperty>[]) value);
			 	// Split the comma-separated backing device values into one property set per device.
				propSetsArray =   temporary_hack(propSetsArray);
				for (PropertySet<VirtualSCSIAdapterProperty> propSet : propSetsArray){
					
					String backingDeviceName = null;
					String backingDeviceDRCName = null;
					String backingDeviceLUNId = null;
					
					
					if (logger.isLoggable(Level.FINEST)) 
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
								"VirtualSCSIAdapterProperty is " + propSet.toString());
					 
					value = propSet.getValue(VirtualSCSIAdapterProperty.DEVICE_NAME);
					if (null != value) {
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
					 
					// A device missing its name or LUN is dropped with no warning. A missing DRC
					// name was replaced by "" above, so the three lists grow together and index q
					// means the same device in each.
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
		    	// Reached when the VTD count differs from the number of kept devices. Devices
		    	// lacking a name or LUN are dropped by the continue above, but VTDs are not. So
		    	// one incomplete device makes the whole call throw rather than skipping that
		    	// vhost. Example: "vtd0,vtd1" with only one complete device gives sizes 1/1/2 and
		    	// throws.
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
				// SERVER_PARTITION_ID must be an Integer here; it is widened to Long.
				remoteLparID = Long.valueOf(((Integer) value).longValue());
			}
			
			value = pSet.getValue(VirtualSCSIProperty.SLOT_NUMBER);
			if (null != value) {
				serverSlot = Resource.toString((Integer) value);
			} 

			List<MapBean> newBeans = new ArrayList<MapBean>();
			
			if (!backingDeviceNames.isEmpty()) {
				// Bean q pairs VTD q with backing device q, so TARGET_DEVICE and BACKING_DEVICES
				// must list devices in the same order.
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
				
				// The null check must come first: comparing remoteLparID with 0xffff unboxes it,
				// and unboxing null throws NullPointerException. Only an id of exactly 0xffff
				// (65535) sets isAny, and the id itself is still stored above.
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
	 * Both flags are passed as false, so entries without a DRC name are skipped. A null result
	 * from the API yields an empty list, never null.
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
	 * Same as getVirtualFCProperties() except allowUnconfiguredVhost is passed through. With true,
	 * an entry lacking a DRC name is kept with a null DRC name.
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
	 * Returns one string per property set, each ending in a newline. In this class it only feeds
	 * the FINER log.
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
	 * Builds one line such as "PropertyPairOfVirtualFCProperty: a=x : b= null : ". A null value
	 * prints as "= null", and every other value goes through toString().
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
			
			// A missing SLOT_NAME never skips the entry, whatever the flags. The host name is
			// taken from the UNIQUE_KEY of the first device whose PHYSLOC equals this set's
			// DRC_NAME, ignoring case. With no match it stays null.
			if (null == value) {

					if (logger.isLoggable(Level.WARNING)) {
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
								"SLOT_NAME is null for " + pSet.toString());
					}
					
					// Look the host name up in the device properties by physical location.
					String currentDrcName = (String) pSet
							.getValue(VirtualFCProperty.DRC_NAME);
					
					List<PropertySet<VIOSProperty>> mappingData = getDeviceProperties();
					Iterator mappingIterator = mappingData.iterator();
					while (mappingIterator.hasNext()) {
						PropertySet<VIOSProperty> map = (PropertySet<VIOSProperty>) mappingIterator.next();
						String key = (String) map.getValue(VIOSProperty.UNIQUE_KEY);
						
						PropertySet fields = (PropertySet) map.getValue(VIOSProperty.VIOSSLSFieldsProperty);
						
						String tempDrcName = (String) fields.getValue(VIOSlscmdFields.FIELD_LSDEV.PHYSLOC);
						
						if (currentDrcName.equalsIgnoreCase(tempDrcName)){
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
			
			// A missing PHYS_PORT_NAME only logs a warning, and only when both flags are false.
			// The entry is still kept with a null FC name.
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
			
			// The slot name, or the name found by physical location, serves as both the bean name
			// and its virtual device name.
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

	/**
	 * Only propSetsArray[0] is read. Its DEVICE_NAME, DRC_NAME and LOG_UNIT_NUM values are comma
	 * lists, split by position into one property set per device; any later sets in the array are
	 * ignored. An empty input array gives an empty result.
	 */
	private PropertySet[] temporary_hack(PropertySet<VirtualSCSIAdapterProperty>[] propSetsArray) {
		// Splits the comma-separated device, DRC and LUN values of the first
		// property set into one property set per device.
		ArrayList< PropertySet<VirtualSCSIAdapterProperty> > list = new ArrayList<PropertySet<VirtualSCSIAdapterProperty>> ();
		
		if (propSetsArray.length > 0) {
			PropertySet<VirtualSCSIAdapterProperty> pSet = propSetsArray[0];
			
			String[] devices = ((String)(pSet.getValue(VirtualSCSIAdapterProperty.DEVICE_NAME))).split(",");
			String[] drcs    = ((String)(pSet.getValue(VirtualSCSIAdapterProperty.DRC_NAME))).split(",");
			String[] luns    = ((String)(pSet.getValue(VirtualSCSIAdapterProperty.LOG_UNIT_NUM))).split(",");
			
			int count = 0;
			// Example: devices "hd1,,hd2", DRCs "d1,d2,d3" and LUNs "l1,l2,l3" give hd1 with d1/l1
			// and hd2 with d3/l3. When a DRC or LUN list is shorter, that key is left out. The
			// caller then uses "" for the missing DRC and drops a device that has no LUN.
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
		
		return list.toArray(new PropertySet[list.size()]);
	}

	public MapBeanList getMapBeanList(String[] slotFilter) throws VSMException {
		final String METHODNAME = "getMapBeanList(String [])";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, slotFilter);
		
		PropertySet<VirtualSCSIProperty>[] vscsiMappings = 
			getAPIData().getVirtualSCSIProperties(null, slotFilter, true);
		
		MapBeanList returnList = new MapBeanList();
		// Both flags are true, so no set is skipped here for a missing slot or DRC name. Instead
		// the loop below throws on the first bean without a DRC name, failing the whole call.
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
			
			// The host name set during conversion is replaced by the name of the device found for
			// the DRC name.
			dev = getDevice(drcName, true);  
			bean.setHostName(dev.getName());
			returnList.add(bean);
			
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, returnList);
	
		return returnList;
	}

	@Override
	public MapBeanList getMapBeanList(boolean vhostOnly) throws VSMException {
		final String METHODNAME = "getMapBeanList(boolean)";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, vhostOnly);
		
		boolean gotVIOSLock = false;
		// The lock is taken with errors ignored, so the listing runs even without it. The finally
		// releases it only if it was obtained, including when getVirtualSCSIProperties throws.
		gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
		
		MapBeanList result = new MapBeanList();
		
		try {
			for(MapBean bean : getVirtualSCSIProperties())result.add(bean);
		} finally {
			if (gotVIOSLock == true) {
				VIOSSynchronizer.unlockWholeVIOS(viosMEP);
			}
		}
		
		return result;
	}
}
