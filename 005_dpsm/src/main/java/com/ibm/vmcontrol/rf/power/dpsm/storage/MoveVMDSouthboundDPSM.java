package com.ibm.vmcontrol.rf.power.dpsm.storage;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PartitionState;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.APIData;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMVios;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.command.ViosCommandImplementationFactory;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.storage.MoveVMDSouthboundCommon;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is used to unconfigure and configure VHOSTs on the VM movers
 * (typically VIOS(s)) for new and non-used/non-pending-clean Disks.
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class MoveVMDSouthboundDPSM extends MoveVMDSouthboundCommon {
	private static String CLASSNAME = MoveVMDSouthboundDPSM.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(MoveVMDSouthboundDPSM.CLASSNAME),"Power"); 

	/**
	 * <p>
	 * Constructor for MoveVMDSouthboundDPSM class.
	 * 
	 * @param viosMEP - the VIOS ME
	 * @param pvsToBeMoved- the list of PVs to be moved
	 * @param userName - the user name used for the operation. This is needed because some flows require
	 * recursive calls to subsystem interfaces. Cooperative flows require the user name to allow
	 * user authentication.
	 * @param locale - the locale for the operation
	 * @param actCtx - the current task context
	 */
	public MoveVMDSouthboundDPSM(IManageableEndpoint viosMEP, 
			ResourceInstance[] pvsToBeMoved,  
			String userName, Locale locale,  
			IActivationContext actCtx) {
		
		super(viosMEP, userName, locale, pvsToBeMoved, actCtx);
	}
	

    /**
     * Reconfigures every vhost in vhostsUnconfiguredSoFar. A failure on one vhost does not stop
     * the rest: each error is logged and the loop goes on. The method throws once, after the whole
     * list has been tried, and the exiting trace is not written on that path.
     */
    protected void configureVhosts() throws VSMException {
		String METHODNAME="configureVhosts";
		if(logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, vhostsUnconfiguredSoFar.toString());
		}
		
		boolean gotError = false;
		for(String vhost: vhostsUnconfiguredSoFar) {
			try {
				configureVhost(vhost);
			} catch(VSMException e) {
				gotError = true;
				String msg = LogUtils.pMsg("MOVEVMD_CONFIG_FAIL", 
						new String[]{e.getLocalizedMessage(), MEUtils.getMEName(viosMEP), 
						MessageFormat.format(cfgdevCommand, vhost)},
						"Unable to configure: "+vhost);
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg, e);
				jobLog(msg);				
			}
		}
		
		if(gotError) {
			// The exception carries accumulatedMsgs, not only the message caught in the loop.
			throw new VSMException(accumulatedMsgs.toString());
		}
		
		if(logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	
	/**
	 * This method will unconfigure the specified vhosts
	 * <p>- If any failures, it will not unconfigure any other vhosts but will attempt
	 * to put back all the previously unconfigured hosts back.
	 * @throws VSMException - if any internal error occurs. After this is thrown,
	 * the step will automatically be aborted (never completed) and cannot be
	 * continued.
	 */
	protected void unconfigureVhosts() throws VSMException {
		final String METHODNAME = "unconfigureVhosts";
		if(logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, vhostsToPVs.toString());
		}
		// One command object is built here and reused for every check and every removal below.
		IViosCommand vios = ViosCommandImplementationFactory.getIViosCommand(viosMEP, userName, locale);
		
		APIData apiData = new APIData(userName, locale, MEUtils.getHostMEP(this.viosMEP));
		
		// Only vhosts that pass every check are added. Nothing is removed until the whole map has
		// been checked, so a mismatch or a wrong LPAR state anywhere aborts before any device is
		// touched.
		List<String> vhostsToUnconfigure = new ArrayList<String>();

		// Check each vhost and its LPAR state before we do anything
		for(Map.Entry<String, List<String>>entry : vhostsToPVs.entrySet()) {
			String vhostName = entry.getKey();
			List<String>databasePVsForVhost = entry.getValue();
			List<MapBean> pvBeans = null;
			try {
				pvBeans  = vios.getVhostDeviceClientByType(vhostName, "disk");
			}
			catch(VSMException e) {
				// this is the case where the vhost is no longer available on the host
				if(logger.isLoggable(Level.WARNING)){
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
				}

				//
				// It is ok to continue.  List of vhostsToUnconfigure will not
				// contain this vhost id.
				//
				continue;
			};
			if(logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, pvBeans.toString());
			}

			// If this vhost has no PVs assigned to it, no need to unconfigure
			if(pvBeans.isEmpty()) {
				continue;
			}
			
			// If the database does not contain any of these disks for the VHOST
			// then there is a serious mismatch between database and VIOS. Throw
			// an exception.
			boolean foundDatabasePv = false;
			// One database PV matching any device on the vhost is enough, with names compared
			// ignoring case. The break leaves only the inner loop.
			for(String databasePv: databasePVsForVhost) {
				for(MapBean pvBean: pvBeans) {
					if(databasePv.equalsIgnoreCase(pvBean.getDeviceName())) {
						foundDatabasePv = true;
						break;
					}
				}
			}
			if(!foundDatabasePv){
				String msg = LogUtils.pMsg("MOVEVMD_INV_MISMATCH", 
						new String[]{MEUtils.getMEName(viosMEP), MEUtils.getMEName(MEUtils.getHostMEP(this.viosMEP)),
							MEUtils.getMEName(viosMEP)},
						"Inventory mismatch ");
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg);
				jobLog(msg);
				throw new VSMException(msg);
			}

			// Get the LPAR's CID (hex client id) from the first PV and make sure
			// that the LPAR is either not activated or deleted or in error.
			String[] cids = new String[1];	
			// The client id is expected as a two-character prefix followed by hex digits, so
			// "0x0000000A" becomes "10". Any other form throws NumberFormatException out of this
			// method. Only the first PV's client is checked.
			cids[0] = Integer.toString(Integer.parseInt(pvBeans.get(0).getClientId().substring(2), 16));
			// Client id 0 skips the state check, and the vhost is not added to the unconfigure
			// list.
			if(cids[0].equals("0")) {
				continue;
			}
	
			// The wrong-state exception thrown inside this try is also caught by the catch below.
			// It is logged at WARNING and rethrown unless its message contains HSCL8011.
			try {
				PropertySet<LPARProperty>[] lparAttrs = 
					apiData.getLparPropertiesFromCec(cids, true);
				for(PropertySet<LPARProperty>lparAttr: lparAttrs) {
					PartitionState lparState = ((PartitionState)lparAttr.getValue(LPARProperty.PARTITION_STATE));
					//In this case the LPAR state should be either "not activated" or "in error"  
					if(lparState != PartitionState.STATE_NOT_ACTIVATED &&
							lparState != PartitionState.STATE_ERROR){
						String msg = LogUtils.pMsg("MOVEVMD_LPAR_STATE", 
								new String[]{cids[0],MEUtils.getMEName(MEUtils.getHostMEP(this.viosMEP)), lparState.toString()},
								"LPAR is in wrong state "+cids[0]);
						logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg);
						jobLog(msg);
						throw new VSMException(msg);			
					}
				}
			} catch(VSMException e) {				
				// If LPAR does not exist, that is OK..can happen if the LPAR was deleted
				if(logger.isLoggable(Level.WARNING)){
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
				}
			    // Only HSCL8011 lets the vhost go on to be unconfigured. Every other failure
			    // aborts the whole method before any removal.
			    if (e.getMessage().contains("HSCL8011")){
			    	//do nothing as it's ok to continue
			    } else {
			    	throw e;
			    }
			}
			vhostsToUnconfigure.add(vhostName);
		}
		
		// Begin unconfiguring the vhosts
		for(String vhostName :vhostsToUnconfigure) {
			try {
				unconfigureVhost(vios, vhostName);
				// A vhost is recorded only after its removal succeeds. The rollback and a later
				// configureVhosts therefore act on exactly the vhosts already removed.
				vhostsUnconfiguredSoFar.add(vhostName);
			} catch(VSMException e) {
				String msg = LogUtils.pMsg("MOVEVMD_UNCONFIG_FAIL", 
						new String[]{e.getLocalizedMessage(), MEUtils.getMEName(viosMEP),
						MessageFormat.format(rmdevCommand, vhostName)},
						"Unable to rmdev: "+vhostName);
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg, e);
				jobLog(msg);
				
				// Rollback runs before the throw and ends the loop, so vhosts after the failing
				// one are never removed.
				rollbackUnconfigure();
				throw new VSMException(accumulatedMsgs.toString());
			}
		}

		if(logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
    
	/**
	 * Removes the vhost from the VIOS.  This will also remove disks 
	 * from the device inventory information on the VIOS.
	 * 
	 * Throws a VSMException if there is any error.
	 * @throws VSMException 
	 */
	private void unconfigureVhost(IViosCommand vios, String vhost) throws VSMException {
		final String METHODNAME="unconfigureVhost";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, vhost);
		}
		
		vios.removeDeviceExtended(vhost, true, true);
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	
	
	/**
	 * Configure the vhost  
	 * 
	 */
    protected void configureVhost(String vhost) throws VSMException {
        final String METHODNAME="configureVhost";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, vhost);
        }

        // A new DPSMVios is created for each vhost rather than sharing one across the list.
        DPSMVios vios = new DPSMVios(this.viosMEP, this.userName, this.locale);
        vios.configureDevices(vhost);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }


}
