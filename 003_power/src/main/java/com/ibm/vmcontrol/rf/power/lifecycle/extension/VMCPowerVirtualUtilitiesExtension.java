package com.ibm.vmcontrol.rf.power.lifecycle.extension;

import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.extension.PowerVirtualUtilitiesExtension;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.services.extensions.IVirtualUtilities;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Activator;
import com.ibm.vmcontrol.rf.power.lifecycle.CreateVSTask;
import com.ibm.vmcontrol.rf.power.lifecycle.DeleteVSTask;
import com.ibm.vmcontrol.rf.power.lifecycle.ModifyHostTask;
import com.ibm.vmcontrol.rf.power.lifecycle.ModifyVSTask;
import com.ibm.vmcontrol.rf.power.lifecycle.api.StorageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

	/**
	 * Power virtual utilities extension handling the modify, validate,
	 * delete with options and PHYP info commands for virtual servers.
	 */
	public class VMCPowerVirtualUtilitiesExtension
			implements IVirtualUtilities {

		private static String CLASSNAME = 
			VMCPowerVirtualUtilitiesExtension.class.getName();

		public static final String COPYRIGHT = 
			"Licensed Materials - Property of Example Vendor, (C) COPYRIGHT 2007, 2009 " + 
			"All Rights Reserved. US Government Users restricted Rights - Use, " +
			"Duplication or Disclosure restricted by GSA ADP Schedule Contract " +
			"with Example Vendor.";

		private static Logger logger = Logger.getLogger(CLASSNAME);

		/**
		* Constructor.
		*/
		public VMCPowerVirtualUtilitiesExtension () {}

		/**
		 * Returns the id of the extension, which is the class name.
		 */
		public String getId () {
			if (logger.isLoggable(Level.FINER))
				logger.entering(CLASSNAME, "getId");
			
			return CLASSNAME;
		}

		public List<String> getSupportedMetrics (long deviceID, 
				List<String> availableMetrics, Locale locale)
				throws VSMException {
			return null;
		}

		public Property getMetricData (long deviceID, 
				String metricName, int expectedDataType, 
				boolean stopMonitoring, Locale locale)
				throws VSMException {
			return null;
		}

		/**
		* Request a calculation of the compatability of a command
		* with the targeted device.
		*
		*     targetDeviceID - The ID of the device the command is targeting
		*     commandID - The command ID that come from the Common ID
		*
		* returns true if the action is compatible, otherwise return false
		*/
		public boolean isCompatibleTarget (long targetDeviceID, int commandID) {

			if (logger.isLoggable(Level.FINER))
				logger.entering(CLASSNAME, "isCompatibleTarget", 
					Integer.valueOf(commandID));
			
			boolean result = false;

			// These are the command IDs that runCommand handles. A target is compatible only when
			// a platform manager endpoint is found for it, and any lookup failure counts as not
			// compatible.
			switch (commandID) {
			case 1:
			case 9:
			case 11:
			case 100:
				try {

					IManageableEndpoint endpointArray[] = 
						MEUtils.getTargetMEP(targetDeviceID, false);
					IManageableEndpoint piPlatformMEP = 
						MEUtils.getPlatformManagerMEP(endpointArray, false);

					if (piPlatformMEP != null)
						result = true;

				} catch (Exception e) {
					result = false;
					if (logger.isLoggable(Level.FINER))
						logger.logp(Level.FINER, CLASSNAME, "isCompatibleTarget",
								e.getLocalizedMessage(), e);
				}
				break;

			default:
				result = false;
			}

			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, "isCompatibleTarget", 
							   Boolean.valueOf(result));

			return result;
		}

		/**
		* Send the resource framework the specified command. The extension may
		* validate and modify the parameters, which must be returned.
		*     commandID - The id of the command to run
		*     targetDeviceID - The device to target for the command
		*     parameters - The parameters to use in running the command
		*     context - The context of the current activation
		*     locale - The target locale
		* returns - the updated parameters used in running the command
		*/
		public List<Property> runCommand (int commandID, long targetDeviceID, 
				List<Property> parameters, IActivationContext context, 
				Locale locale) throws VSMException  {

			if (logger.isLoggable(Level.FINER))
				logger.entering(CLASSNAME, "runCommand");
			
			LogUtils.setLocale(locale);

			CreateVSTask cTask = null;
			ModifyVSTask mTask = null;
			// This is resolved once before the switch, so every command, including unhandled IDs,
			// works on this server OID rather than on the raw device ID.
			long serverOID = PowerVirtualUtilitiesExtension.getServerOID(targetDeviceID);

			switch (commandID) {
			case 1: // modify virtual server
				try{
					// A null map means the first parameter carries no device ID, so the whole
					// server is modified. Otherwise the parameters go to the per-device host
					// modify. An empty or null parameter list gives an empty map, not null, so it
					// takes the host path.
					Map<String,List<Property>> deviceIDToParamsMap 
						= groupParamsByDeviceID(parameters);

					// If there is no map, then no device param was specified.
					if (deviceIDToParamsMap == null) {
						// handle the case of existing modify event call
						mTask = new ModifyVSTask();
						mTask.runCommand(commandID, serverOID, parameters, context);
					} else {
						// per-device modify of the host
						ModifyHostTask hTask = new ModifyHostTask();
						hTask.runCommand(commandID, serverOID, deviceIDToParamsMap, parameters, context);
					}
					
				}catch (Exception e){
					// Every failure in this case, including a VSMException, is rewrapped with a
					// message built by Utils.
					throw new VSMException(LogUtils.getValidErrorMsg(
							e.getLocalizedMessage(), CLASSNAME, "runCommand", e));
				}
				break;
			
			case 9: // validate user input
				try{
					// Validation expects parameter 0 to be an Integer action ID, parameter 1 an
					// Integer parameter ID and parameter 2 the user input. Action 6 also needs
					// parameter 3 as a String array. A bad cast or a short list ends in the catch
					// below.
					int actionID = 
						((Integer)parameters.get(0).getValueObject()).intValue();
					int parameterID = 
						((Integer)parameters.get(1).getValueObject()).intValue();
					
					// Get the value being used
					String userInput = parameters.get(2).getValue();
					
					if (actionID == 2){
						cTask = new CreateVSTask();
						
						// Only parameter IDs 15 and 25 are checked. Any other ID passes without
						// validation.
						if (parameterID == 15)
							cTask.validateLPARName(serverOID, userInput); 
						else if (parameterID == 25)
							ResourceUtils.validateDiskName(Activator.getRCS(), 
									serverOID, userInput, null, context);
					}else if (actionID == 6){
						// A modify passes the disk names already in use, while a create passes
						// null for them.
						if (parameterID == 25)
						{
							String[] currentDiskNames 
								= (String[])parameters.get(3).getValueObject();			
							ResourceUtils.validateDiskName(Activator.getRCS(), 
									serverOID, userInput, currentDiskNames, context);						
						}
					}
				}catch (Exception e){
					throw new VSMException(LogUtils.getValidErrorMsg(
							e.getLocalizedMessage(), CLASSNAME, "runCommand", e));
				}
				break;
			case 11: // delete virtual server with storage options
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, "runCommand", "command is DELETE_VS_WITH_OPTIONS");
				
				try{
					LogUtils.setLocale(locale);
					String storageOption = Constants.EMPTY;

					// The first parameter named STORAGE_OPTION, in any case, wins. If none is
					// found, or its value is null, storage is kept.
					for(Property param : parameters)
					{
						if (logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, "runCommand", 
									"param = " + param);

						if (param.getName().equalsIgnoreCase(
								"STORAGE_OPTION"))
						{
							storageOption = param.getValue();
					    	break;
						}
					}
					
					boolean removeAllStorage = false;
					
					if (storageOption != null)
						removeAllStorage = storageOption.equalsIgnoreCase("DELETE_ALL");
					
					DeleteVSTask dtask = new DeleteVSTask();
					dtask.deleteVSWithStorageOption(serverOID, context, removeAllStorage);
					
				}catch (Exception e){
					throw new VSMException(LogUtils.getValidErrorMsg(
							e.getLocalizedMessage(), CLASSNAME, "runCommand", e));
				}
				break;
			case 100: // PHYP get info
			    if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, "runCommand", 
					    "command is PHYP_GET_INFO");
			    LogUtils.setLocale(locale);
			    // This size check guards the get(0) below. The casts that follow sit outside the
			    // try, so a non-Integer info ID throws ClassCastException rather than
			    // VSMException.
			    if (parameters.size() == 0)
				throw new VSMException(LogUtils.pMsgE("087", null, "Caller did not pass in " 
								       + "a parameter to runCommand, command id = " + commandID, CLASSNAME, 
								       "runCommand"));
			    int infoID = ((Integer)parameters.get(0).getValueObject()).intValue();
			    if (infoID == 1)
			    {
				try {
				    
				    int pathCount = 0;
				    
				    IManageableEndpoint targetMEP = 
					MEUtils.getTargetMEP(targetDeviceID);
				    
				    if (MEUtils.isHost(targetMEP))
				    {
					// A host target needs exactly two parameters: the info ID and the pool OID as
					// a Long.
					if (parameters.size() != 2)
					    throw new VSMException(LogUtils.pMsgE("087", null, "Caller passed in host " +
										   "OID " + targetDeviceID + " to " +
										   "runCommand, but the pool OID parameter is missing, " + 
										   "command id = " + commandID, CLASSNAME, "runCommand"));
				    
				    long poolOID = ((Long)parameters.get(1).getValueObject()).longValue();
				    pathCount = StorageInfo.getActivePathCountForStoragePool(targetDeviceID, poolOID);
				    
				    } 
				    else if (MEUtils.isLPAR(targetMEP)) 
				    {
					pathCount = StorageInfo.getActivePathCountForLpar(targetDeviceID);
				    } else 
				    {
					throw new VSMException(LogUtils.pMsgE("087", null, "Caller passed in OID " +
									   targetDeviceID + ", which is not a host or lpar, to runCommand, " + 
									   "command id = " + commandID, CLASSNAME, "runCommand"));
				    }
				    
				    // The result replaces the caller's parameters in place as a single
				    // VIOSPathCount property, so the list passed in must be mutable.
				    parameters.clear();
				    parameters.add(new Property("VIOSPathCount", new Integer(pathCount),
								7));
				    
				} catch (Exception e)
				{
				    // This also rewraps the VSMExceptions thrown above for a bad target or a
				    // missing pool OID.
				    throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, "runCommand", e));
				}
				break;
			    } else
			    {
				throw new VSMException(LogUtils.pMsgE("087", null, "Caller passed in invalid parameter " + 
								   infoID + " for runCommand, command= " + commandID, CLASSNAME, "runCommand"));
			    }
			    
			    
			}

			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, "runCommand");

			// Returns the same list object that was passed in. Within this method only command 100
			// changes its contents, and unknown command IDs return it untouched.
			return parameters;
		}
		/*
		 * creates a map of deviceID's, and adds a list of params for each deviceID;
		 * returns null when the params carry no deviceID
		 */
		private Map groupParamsByDeviceID(List<Property> parameters)
	 		throws VSMException 
		{
			// The first enum value of a parameter is its device ID, and parameters for each device
			// keep their input order. If the first parameter has no device ID the result is null.
			// If a later parameter lacks one once others had it, the call throws.
			Map<String,List<Property>> deviceIDToParamsMap = new HashMap<String,List<Property>>();
			if (parameters != null && parameters.size()>0)
			{
				for(Property param : parameters)
				{
					String[] enumValues = param.getEnumValues() ;
					if (enumValues != null && enumValues.length > 0)
					{
						List<Property> parameterList = deviceIDToParamsMap.get(enumValues[0]);
						if (parameterList == null)
							parameterList = new ArrayList<Property>();
						parameterList.add(param);
						deviceIDToParamsMap.put(enumValues[0], parameterList);
					}
					else
					{
						if (!deviceIDToParamsMap.isEmpty()) // earlier params had a deviceID but this one does not
							throw new VSMException("Validate memory action failed due to the missing deviceID in "
								+ param.getName()+ " memory parameter property.");
						else
							return null;
					}
				}
			}
			return deviceIDToParamsMap;
		}
		/**
		* Set extended properties using the current property list.
		*     deviceID - The device to target for property list
		*     currentProperties - The current property list of the target 
		*     locale - The target locale
		* returns - The extended property list
		*/
		
		public ParameterList getExtendedProperties (long deviceID,
				ParameterList currentProperties, Locale locale)  
				throws VSMException {

			return null;
		}
		/**
		* getChildren.
		*
		* @param deviceOID  Device for which children are required.
		* @param objectType	Object type for the children required.
		* @param deepSearch	Indicates whether search is deep or shallow.
		* @return Child device IDs for given device.
		*/
		public long[] getChildren(long deviceOID, String objectType,
				boolean deepSearch, Locale locale)
				throws VSMException {

			return null;
		}
	}
