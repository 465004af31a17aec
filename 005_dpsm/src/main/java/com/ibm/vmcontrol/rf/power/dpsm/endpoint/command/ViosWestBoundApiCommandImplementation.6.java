package com.ibm.vmcontrol.rf.power.dpsm.endpoint.command;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.VIOSProperty;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.endpoint.EndpointUtils;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.endpoint.data.EndpointDataUtils;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs viosmgr and ioscli commands, and calls the VIOS manager API, for the VIOS endpoint held in
 * viosMEP. Every error is rethrown as a VSMException built from the endpoint, the command and the
 * method name.
 */
public class ViosWestBoundApiCommandImplementation implements IViosCommand {

	// Fields
	private static String CLASSNAME = ViosWestBoundApiCommandImplementation.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");
	public static final String TIME_DELTA_LOGGER = CLASSNAME;

	/**
	 * The endpoint named in error messages. Its object id is read in the FINER logs.
	 */
	private IManageableEndpoint viosMEP = null;

	/**
	 * Asks viosmgr which local devices match the given unique ids. Returns one PhysicalVolume per
	 * parsed name, with name, deviceid and displayname all set to that device name.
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
        	
    		// The XML is passed as a format argument, not as part of the pattern, so braces or
    		// quotes in it are inserted as they are.
    		cmd = MessageFormat
    				.format("viosmgr -t vrm -f query_common_block_storage " +
    						"__PASSTHROUGH_XML_DATA_START {0} " +
    						"__PASSTHROUGH_XML_DATA_END",
    						new Object[] {xmlInput});
    		// Each command is timed with a reset, a log after the call, and a clean in the finally
    		// block, so a failed call leaves no timing state behind.
    		if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.reset(TIME_DELTA_LOGGER);}
    		String pvInfo = executeIOServerCommand(cmd);
    		if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.log(TIME_DELTA_LOGGER, "viomgr query_common_block_storage");}
    		if(logger.isLoggable(Level.FINEST)){logger.finest("pvInfo: " + pvInfo);}
    		
    		//2.  Take the XML output and convert to List of devices
    		List<String> pvNames = EndpointDataUtils.parseViomgrQueryCommonBlockStorageOutput(unique_ids, pvInfo);
    		
    		//3.  Set on pfResult array
    		pfResult = new PhysicalVolume[pvNames.size()];
    		for (int i=0; i<pvNames.size(); i++){
        		PhysicalVolume pv = new PhysicalVolume();
        		String name = pvNames.get(i);
        		pv.name = name;
        		pv.deviceid = name;
        		pv.displayname = name;
        		// The parsed names must line up by index with unique_ids. A list longer than
        		// unique_ids throws IndexOutOfBoundsException, which the catch below wraps in a
        		// VSMException.
        		pv.externaluniqueid = unique_ids.get(i);
        		pfResult[i] = pv;
    		}
        } catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 36, new Object[]{METHODNAME});
			// Every failure reaches callers as a VSMException. cmd is still null if the XML could
			// not be built.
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
	 * Sends the inputs to viosmgr vios_lua_recovery in the batches that
	 * buildViomgrLuaRecoveryInputXML makes, one command per batch. Results are added in batch
	 * order. Any failure throws, and results from earlier batches are dropped.
	 */
	public List<EndpointDataUtils.LuaRecovery> getViosMgrLuaRecovery(boolean isReliableITL, List<EndpointDataUtils.LuaRecovery> inputs) throws VSMException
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
        				.format("viosmgr -t vrm -f vios_lua_recovery -V 1 " +
        						"__PASSTHROUGH_XML_DATA_START {0} " +
        						"__PASSTHROUGH_XML_DATA_END",
        						new Object[] {cmdInput.getFinalXML()});
        		// At FINEST this logs the full command, including the XML it carries.
        		if(logger.isLoggable(Level.FINEST)){logger.logp(Level.FINEST, CLASSNAME, METHODNAME, cmd);}

        		if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.reset(TIME_DELTA_LOGGER);}
        		String xmlOutput = null;

        		/*
        		 * On failure other than rc 80 the command is retried, as often as the
        		 * LuaRecoveryRetryCount system property allows.
        		 */
				long retryCount = Long.getLong("com.ibm.vmcontrol.rf.power.LuaRecoveryRetryCount",1);
				// A failing command is retried while retryCount stays above zero; the property
				// defaults to 1, so with no override each batch runs at most twice, about 5
				// seconds apart. The count is read fresh for every batch, so each batch gets its
				// own budget.
				Exception ce = null;
        		
				boolean done = false;
				while (!done)
				{
					// The loop ends after one pass unless the retry branch clears this flag again.
					done = true;
					try { 
						xmlOutput = executeIOServerCommand(cmd);
					} catch (Exception ioe) {
						String errMsg = ioe.getLocalizedMessage();	   						

						// A null message or an rc 80 reply ends the loop without a retry. The
						// message is used as the output: null is rejected below as invalid, while
						// rc 80 marks the whole batch.
						if (errMsg == null || 
								errMsg.contains("rc=80") || errMsg.contains("CmdRc= 80")) 
						{
							xmlOutput = errMsg;
						} else if (retryCount > 0) {
							done = false;
							retryCount--;
							ce = new VSMException("LUA_RECOVERY --- RETRY");
							logger.log(ce, this, 10001, new String[] { cmd });
							// sleep
 							try {
 								// An interrupted sleep is logged and the retry still goes ahead.
 								Thread.sleep(5000);
 							} catch (Exception se) {
 								logger.severe(se.getMessage());
 							}
						} else {
							// Once the retries are used up, the last failure is rethrown and
							// aborts every remaining batch.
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
        		// A blank reply or a lone ":" counts as no data, and the whole call fails.
        		if(trimmed.isEmpty() || trimmed.equals(":")){
        			throw new VSMException("Invalid output from viomgr lua_recovery: " + xmlOutput);
        		}
        		// On rc 80 no XML is parsed: every device in this batch gets cmdRc and status 80
        		// and is returned as it is.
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
	 * Reads the exch capabilities from viosmgr and returns them as the short value parsed from its
	 * XML. It stays 0 only if the parse returns 0, because any failure throws.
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
		// The list is fixed-size and backed by the array the VIOS manager returned.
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
		// Starts as an empty array so the FINEST log always has an array to print.
		PropertySet[] apiReturnValues = new PropertySet[0];
		if (logger.isLoggable(Level.FINER)) {
			logger.log(Level.FINER,
					"About to call getVolumeGroups for vios " + getViosName()
							+ " vios oid = " + this.viosMEP.getObjectID());
		}
		try {
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.reset(TIME_DELTA_LOGGER);}
			long start = EndpointUtils.startClock();
			apiReturnValues = this.getAPIData().getViosManager().getStoragePools(
					this.getAPIData().cecElementID, this.getAPIData().getLparElementID().getLparID());
			EndpointUtils.stopClock(this.getAPIData().getLparElementID().toString(), METHODNAME, start );				
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);}
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 41, new Object[]{METHODNAME});
			// This wrapper names the API call, not a shell command, since no command string is
			// sent here.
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
	
	/**
	 * Lists the lvpool storage pools with ioscli lssp, then asks the VIOS manager for the physical
	 * backing of each pool. A failure on any pool fails the whole call.
	 */
	public List getStoragePoolPhysicalBacks() throws VSMException {
		final String METHODNAME = "getStoragePoolPhysicalBacks";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		// Holds one PropertySet array per storage pool, in the order lssp lists the pools.
		ArrayList<PropertySet[]> apiReturnValues = new ArrayList<PropertySet[]>();
		if (logger.isLoggable(Level.FINER)) {
			logger.log(Level.FINER,
					"About to call getStoragePoolPhysicalBacks for vios " + getViosName()
							+ " vios oid = " + this.viosMEP.getObjectID());
		}
		try {
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.reset(TIME_DELTA_LOGGER);}
			long start = EndpointUtils.startClock();
			String pools = this.getAPIData().getViosManager().executeIOServerCommand(
					this.getAPIData().cecElementID, this.getAPIData().getLparElementID().getLparID(), "ioscli lssp -type lvpool -field pool -fmt :");
			EndpointUtils.stopClock(this.getAPIData().getLparElementID().toString(), "ioscli lssp -type lvpool -field pool -fmt :", start );
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
						"Data returned from 'ioscli lssp -type lvpool -field pool -fmt :' command: " + pools);
			}
			// Whitespace splitting of output that starts with whitespace yields an empty first
			// token, which the length check skips.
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
			// Arrays.asList gives a fixed-size list backed by the array, so callers cannot add to
			// or remove from it.
			returnList = Arrays.asList(apiReturnValues);
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);}
		} catch (Exception e) {
			String msg = e.getMessage();
			// A VIOS with no client FC adapters returns an empty list, not an error.
			// apiReturnValues then stays null, and the log below prints "null".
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
	
}
