package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.PhysicalSlotViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.PhysicalSlotViewBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.StorageUtils;
import com.ibm.vmcontrol.rf.power.lifecycle.task.CreateVSTaskCommon;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CreateVSTask extends CreateVSTaskCommon {

	private static String CLASSNAME = CreateVSTask.class.getName();
	private final static CommonLogger logger = new CommonLogger(Logger
			.getLogger(CLASSNAME), "Power");

	/**
	 * Of these attributes, only default_profile and curr_profile are read here.
	 */
	private static String[] HOSTINFO_LPAR_CONFIG_PARMS = { "state",
			"default_profile", "curr_profile", "lpar_id", "lpar_env" };



	/**
	 * Used by createNewLV and findUnusedLV, so it must be set before they are called.
	 */
	SSHAuthHandle auth = null;

	/**
	 * Finds the vhost which has been mapped to the new virtual server on this
	 * VIOS and records the related server slot, client slot, vhost, DRC name
	 * and LUN id for the VIOS.
	 * 
	 * @param auth
	 *            The handle used for the commands
	 * @param viosMEP
	 *            The mep of the vios to be searched
	 * @param hostMEP
	 *            The mep of the host (either VIOS or HMC)
	 * @return The vhost mapped to this vios or "" if none
	 */
	private String findVhost(SSHAuthHandle auth, IManageableEndpoint viosMEP,
			IManageableEndpoint hostMEP) throws VSMException {
		String METHODNAME = "findVhost";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Allows up to 3 passes: the first plus 2 retries.
		final int MAX_RETRIES = 2;
		final long SLEEP_DURATION = 120000;
		String vhost = "";
		MapBeanList.MapBeanListPreload mapPreload = null;
		// Throws NumberFormatException if newLparId is null or not numeric.
		long newLpar = Long.parseLong(newLparId);
		String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
		auth.setViosID(viosID);
		String serverSlot = (String) serverAdapsCreated.get(viosID);
		// On HMC the match is by server slot only, so with no recorded slot for this VIOS nothing
		// could match and the search is skipped.
		if (serverSlot == null) {
			if (auth.isHMC())
				return "";
		}
		try {
			// Commands to the same host are serialized on its endpoint object.
			synchronized (hostMEP) {
				mapPreload = MapBeanList.getMapPreLoads(auth);
			}
		} catch (CommandCallException cce) {
			String[] subs = { cce.getLocalizedMessage(),
					cce.getCommandCaller().toString() };
			throw new VSMException(LogUtils.pMsgE("050", subs, cce
					.getLocalizedMessage(), CLASSNAME, METHODNAME));
		}

		/* We retry since it may happen the backing device is not found */
		for (int retries = 0; retries <= MAX_RETRIES; ++retries) {

			if (retries > 0) {
				// Each retry reloads the mappings, since the slot allocation may have finished
				// since the last pass.
				try {
					synchronized (hostMEP) {
						mapPreload = MapBeanList.getMapPreLoads(auth);
					}
				} catch (CommandCallException cce) {
					String[] subs = { cce.getLocalizedMessage(),
							cce.getCommandCaller().toString() };
					throw new VSMException(LogUtils.pMsgE("050", subs, cce
							.getLocalizedMessage(), CLASSNAME, METHODNAME));
				}
			}

			MapBeanList mapBeanList = MapBeanList.getMapBeanList(mapPreload,
					auth);
			mapBeanList.disableRemoteAnyLookup();
			mapBeanList.disableSCSIConsolidation();

			/*
			 * In order to generate oids, we need to generate the scsi names
			 */
			synchronized (hostMEP) {
				try {
					mapBeanList.generateSCSI(Integer.parseInt(viosID));
				} catch (CommandCallException cce) {

					String[] subs = { cce.getLocalizedMessage(),
							cce.getCommandCaller().toString() };
					throw new VSMException(LogUtils.pMsgE("050", subs, cce
							.getLocalizedMessage(), CLASSNAME, METHODNAME));
				}
			}

			/* At the finest trace level, we print the mapbeans */
			if (logger.isLoggable(Level.FINEST)) {
				MapBean[] beans = mapBeanList.getAllMapBeans();
				if (beans != null) {
					for (MapBean bean : beans) {
						logger.finest(bean.toString());
					}
				}
			}

			Vector mapBeans = new Vector();

			// HMC scans every mapping on the VIOS. IVM scans only those of the new partition.
			if (auth.isHMC()) {
				MapBean[] beans = mapBeanList.getAllMapBeans();
				if (beans != null) {
					for (int j = 0; j < beans.length; j++) {
						mapBeans.add(beans[j]);
					}
				}
			} else {
				mapBeans = mapBeanList.getMapBeansForLpar(newLpar);
			}
			int i = 0;

			while (i < mapBeans.size()) {

				/* If remote virtual server */
				MapBean mapBean = (MapBean) mapBeans.elementAt(i);
				// An IVM pass matches on the remote LPAR id of the new partition. An HMC pass
				// matches on the server slot recorded earlier for this VIOS. The first match wins.
				if ((!auth.isHMC() && mapBean.getRemoteLparId() == newLpar)
						|| (auth.isHMC() && mapBean.getServerSlot().equals(
								serverSlot))) {

					vhost = mapBean.getHostName();

					// IVM has no recorded server slot yet, so it is taken from the matched bean.
					// HMC already has the one it matched on.
					if (!auth.isHMC())
						serverAdapsCreated
								.put(viosID, mapBean.getServerSlot());

					clientAdapsCreated.put(viosID, Integer
							.toString(getClientSlot(newLparId, viosID,
									mapBean, auth)));

					vhostsCreated.put(viosID, mapBean.getHostName());

					vhostsCreatedDrcNames.put(viosID, mapBean.getDrcName());

					vhostsLunIds.put(viosID, mapBean.getLunID());

					break;
				}
				i++;

			}

			// A matched bean whose host name is empty still fills the maps, but it counts as not
			// found and the search goes on.
			if (vhost.length() != 0) {
				break;
			} else {
				if (logger.isLoggable(Level.WARNING)) {
					logger
							.logp(Level.WARNING, CLASSNAME, METHODNAME,
									"Did not map the backing device on VIOS: "
											+ viosMEP);
					for (Object o : mapBeans) {
						MapBean mBean = (MapBean) o;
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, mBean
								.toString());
					}
				}
				/* We don't retry for IVM setup */
				if (!auth.isHMC())
					break;

				/*
				 * For an HMC setup, sleep for two minutes to let slot
				 * allocation be completed
				 */
				try {
					// Every failed HMC pass sleeps, including the last, so a vhost that never
					// shows up costs 3 passes and 3 x 120000 ms, six minutes in all. An
					// interrupted sleep is only logged and the loop goes on.
					Thread.sleep(SLEEP_DURATION);
				} catch (Exception e) {
					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, e
								.getLocalizedMessage());
				}
			}
		}// for each retry

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, vhost);
		}

		return vhost;
	}

	/**
	 * Determine if a field in a record has been defined. If so, return it.
	 * Otherwise, throw an error since undefined labels are not acceptable here.
	 * 
	 * @param record
	 *            Hashtable of labels and values
	 * @param field
	 *            Label to be found
	 */
	private static String getRequiredField(Hashtable record, String field)
			throws VSMException {
		String res = (String) record.get(field);
		// A missing label throws. An empty value is returned as is.
		if (res == null) {
			String dft = "Internal Error: required label field missing: "
					+ field;
			throw new VSMException(LogUtils.pMsgE("072", null, dft, CLASSNAME,
					"getRequiredField"));
		}
		return res;
	}
	
	protected void createNewLV(IManageableEndpoint viosMEP, String name,
			String vg, long size, String units) throws VSMException {
		StorageUtils.createNewLV(auth, viosMEP, name, vg, size, units);
	}

	protected String findUnusedLV(IManageableEndpoint viosMEP, String viosID)
			throws VSMException {
		/* Get prefix */
		String prefix = "";
		// Example: newLparId "5" gives "lp5vd"; with no LPAR id, viosID "1" gives "vios1vd".
		if (newLparId != null && newLparId.length() != 0)
			prefix = "lp" + newLparId + "vd";
		else
			prefix = "vios" + viosID + "vd";
		return StorageUtils.findUnusedLV(auth, viosID, prefix);
	}


	private static String getProfileName(String lparId, boolean getDefault, 
			SSHAuthHandle auth) throws VSMException {
		if (logger.isLoggable(Level.FINER)) 
			logger.entering(CLASSNAME, "getProfileName", lparId);
		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
		List cfg = lssyscfg.getLparInfo(HOSTINFO_LPAR_CONFIG_PARMS, 
				new int[]{Integer.parseInt(lparId)});
		// A non-zero exit or an empty result goes to handleCLIErrorRC. Only the first record is
		// read after that.
		if (lssyscfg.getExitValue() != 0 || cfg.size() == 0)
			Utils.handleCLIErrorRC(lssyscfg.toString(), cfg, 
					221L);
		Hashtable record = (Hashtable) cfg.get(0);
		String prof;
		// Null is returned if the record lacks the requested profile field.
		if (getDefault) 
			prof = (String) record.get("default_profile");
		else 
			prof = (String) record.get("curr_profile");
		if (logger.isLoggable(Level.FINER)) 
			logger.exiting(CLASSNAME, "getProfileName", prof);
		return prof;
	}
	
	/**
	 * lookupDRCIndex -- 
	 * Validate the drcName, then convert it into the
	 * DRC Index (which is required for lpar_io commands). Since the user
	 * may have specified an incorrect or non-existent drcName, 
	 * this method checks the validity of drcName.
	 * 
	 * @param drcName the physical location of the slot
	 * @return the DRC Index of the slot
	 * 
     */
	private static String lookupDRCIndex(String drcName, SSHAuthHandle auth) 
			throws VSMException {
		if (logger.isLoggable(Level.FINER)) 
			logger.entering(CLASSNAME, "lookupDRCIndexFromName"); 		
		String result = "";
		// A null or empty drcName is rejected, as is a name that matches no slot.
		if (drcName != null && drcName.length() != 0) {
			ArrayList slots = new ArrayList(1);
			slots = getPhysicalSlots(slots, false, null, false, 0, auth);
			ListIterator li = slots.listIterator();
			while(li.hasNext()) {
				Hashtable slotRecord = (Hashtable)li.next();
				String slotName = (String)slotRecord.get("phys_location");
				String slotIndex = (String)slotRecord.get("physicalslot_drc_index");
				// Physical locations compare case-insensitively, and the first matching slot wins.
				// A match with a null or empty index is still an error.
				if (slotName != null && slotName.equalsIgnoreCase(drcName)) {
					result = slotIndex;
					break; }
			}
			if (result == null || result.length() == 0) {
				String dft = 
						"Could not find the DRC Index for the slot physical location " +
						drcName + " specified.";
				throw new VSMException(LogUtils.pMsgE("064", null, dft, CLASSNAME,
						"lookupDRCIndex")); 
			}// if 
			else {
				if (logger.isLoggable(Level.FINER)) 
					logger.exiting(CLASSNAME, "lookupDRCIndexFromName", 
							new Object[] { drcName, result });
				return result;
			}
		}// if drcName is not a zero-length string
		else {
			String dft = 
					"Must specify a Physical Location (DRC Name) if a DRC Index is not specified.";
			throw new VSMException(LogUtils.pMsgE("064", null, dft, CLASSNAME,
					"lookupDRCIndex")); 			
		}
	} // lookupDRCIndex()
	
	private static ArrayList getPhysicalSlots(ArrayList devices, 
			boolean useLssyscfgResults, Hashtable inactiveIOSlots, 
			boolean filterLpar, long lpar_id,
			SSHAuthHandle auth) {
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "getPhysicalSlots");
		
		PhysicalSlotViewBeanList slotBeanList = new PhysicalSlotViewBeanList(auth);
		PhysicalSlotViewBean[] slotBeans = slotBeanList.getSlots();
		// Appends one record per slot to the given list and returns that same list.
		for (int i=0; i < slotBeans.length; i++) {
			Hashtable dev = new Hashtable(1);
			long devLparId; String devLparName;
			if (useLssyscfgResults) {
				// With useLssyscfgResults set, inactiveIOSlots must not be null. A slot missing
				// from it gets owner 0.
				PhysicalSlotViewBean inactiveIOSlot = (PhysicalSlotViewBean)inactiveIOSlots.get(slotBeans[i].getDrcIndex());
				if (inactiveIOSlot != null) {
					devLparId = inactiveIOSlot.getLparId();
					devLparName = inactiveIOSlot.getLparName(); }
				else {
					devLparId = 0;
					devLparName = slotBeans[i].getLparName(); } }
			else {
				devLparId = slotBeans[i].getLparId();
				// Here the owner is kept only when filterLpar is set and it equals lpar_id. Every
				// other slot, including -1, becomes 0 and so "unassign".
				if( devLparId == -1L) {
					devLparId = 0;
				}
				if (filterLpar && (devLparId == lpar_id)) {
					devLparId = lpar_id; }
				else {
					devLparId = 0; }
				devLparName = slotBeans[i].getLparName(); }
				dev.put("type", "physicalslot");
				dev.put("phys_location", slotBeans[i].getDrcName());
				dev.put("physicalslot_drc_index", slotBeans[i].getDrcIndex());
				dev.put("physicalslot_bus_id", Long.toString(slotBeans[i].getBusId()));
				dev.put("description", slotBeans[i].getDescription());
				dev = setDeviceAction(dev, devLparId, devLparName, (long[][])null);
			devices.add(dev);
		} // for
		if (logger.isLoggable(Level.FINER)) 
			logger.exiting(CLASSNAME, "getPhysicalSlots"); 
		return devices;
	} // getPhysicalSlots()
	
	private static Hashtable setDeviceAction(Hashtable dev, 
			long devLparId, String devLparName, long[][] lpar2OidMap) {
		// 0 means unassigned. A positive id other than 65535 gets the partition name and, from
		// lpar2OidMap, the oid of the last row whose first column matches. 65535 and negative ids
		// get fixed text.
		if (devLparId == 0)
			dev.put("action", "unassign");
		else {
			dev.put("action", "assign");
			if (devLparId > 0 && devLparId != 65535L) {
				dev.put("sharing_virtual_server_names", devLparName);
				if(lpar2OidMap != null) {
					for(int i =0; i< lpar2OidMap.length; i++) {
						if(lpar2OidMap[i][0] == devLparId)
							dev.put("oid", Long.toString(lpar2OidMap[i][1])); 
					}
				}
			}
			else if (devLparId == 65535L) {
				dev.put("sharing_virtual_server_names", "Assigned to unknown virtual server."); 
			}
			else {
				dev.put("sharing_virtual_server_names", "Unknown"); 
			} 
		} 
		return dev;
	}

	/**
	 * Builds drcIndex/pool/required. For example ("21010003", "none", true) gives "21010003//1".
	 * The pool is left empty when null, empty or "none" in any case.
	 */
	private static String createPhysSlotString(
			String drcIndex,String poolID,boolean isRequired) {
		if (logger.isLoggable(Level.FINER)) 
			logger.entering(CLASSNAME, "createPhysSlotString", new Object[] {drcIndex,poolID}); 
		StringBuffer adapBfr = new StringBuffer("");
        adapBfr.append(drcIndex);
        adapBfr.append('/');
		if (poolID != null) {
			if ( (poolID.length() > 0) && !"none".equalsIgnoreCase(poolID)) {
	        	adapBfr.append(poolID);
	        }
		}
        adapBfr.append('/');
        if (isRequired) {
        	adapBfr.append("1");
        }
        else {
        	adapBfr.append("0");
        }

		if (logger.isLoggable(Level.FINER)) 
			logger.exiting(CLASSNAME, "createPhysSlotString"); 		
		return new String(adapBfr);
	}// createPhysSlotString

	/**
	 * Builds slot/ieee/pvid/addl/trunk/required, plus a vSwitch field on HMC. The ieee flag is 1
	 * only when addl is non-empty, and trunk carries the priority or 0. For example "4", "1",
	 * "10,20", not trunk, required, vSwitch "ETHERNET0" give "4/1/1/10,20/0/1/ETHERNET0".
	 */
	private static String createVethAdapterString(
			String slot,String pvid,String addl,
			boolean isTrunk, int trunkPriority,
			boolean isRequired, String vSwitch,
			boolean isHMC) {
		if (logger.isLoggable(Level.FINER)) 
			logger.entering(CLASSNAME, "createVethAdapterString", new Object[] {slot, pvid, addl}); 
		StringBuffer adapBfr = new StringBuffer("");
        adapBfr.append(slot);
        adapBfr.append('/');
        if ((addl != null) && (addl.length() > 0)) {
        	 adapBfr.append("1");
        }
        else {
        	adapBfr.append("0");
        }
        adapBfr.append('/');
        adapBfr.append(pvid);
        adapBfr.append('/');
        if ((addl != null) && (addl.length() > 0)) {
        	adapBfr.append(addl);
        }
        adapBfr.append('/');
        if (isTrunk) {
        	adapBfr.append(Integer.toString(trunkPriority));
        }
        else {
        	adapBfr.append("0");
        }
        adapBfr.append('/');
        if (isRequired) {
        	adapBfr.append("1");
        }
        else {
        	adapBfr.append("0");
        }
        if (isHMC && (vSwitch != null) && (vSwitch.trim().length() > 0)) {
            adapBfr.append('/');
            // Strip "-IBM" and what follows it from the virtual switch name
            if(vSwitch.contains("-IBM"))
            	vSwitch=vSwitch.substring(0, vSwitch.indexOf("-IBM"));
        	adapBfr.append(vSwitch);
         } 
		if (logger.isLoggable(Level.FINER)) 
			logger.exiting(CLASSNAME, "createVethAdapterString", adapBfr); 		
		return new String(adapBfr);
	}// createVethAdapterString
	
	

	public static String helperCreateVethAdapter(
			String slot,String pvid,String addl,
			boolean isTrunk, int trunkPriority,
			boolean isRequired,String vSwitch,
			String macAddr, String allowedOSMacAddrs,
			int qosPriority,boolean isHMC) {
		/* addl is the addlvlans value in labels/getprofile 
		 elements of command lines for adding and changing virtual adapters */
		String result = createVethAdapterString(
				slot,pvid,addl,isTrunk,trunkPriority,isRequired,
				vSwitch,macAddr,allowedOSMacAddrs,qosPriority,isHMC);
		return result;
	}// helperCreateVethAdapter
		
	private static String createVethAdapterString(
			String slot,String pvid,String addl,
			boolean isTrunk, int trunkPriority,
			boolean isRequired,String vSwitch,
			String macAddr, String allowedOSMacAddrs,
			int qosPriority,boolean isHMC) {
		if (logger.isLoggable(Level.FINER)) 
			logger.entering(CLASSNAME, "createVethAdapterString", new Object[] {slot, pvid, addl}); 
		StringBuffer adapBfr = new StringBuffer("");
        adapBfr.append(slot);
        adapBfr.append('/');
        if ((addl != null) && (addl.length() > 0)) {
        	 adapBfr.append("1");
        }
        else {
        	adapBfr.append("0");
        }
        adapBfr.append('/');
        adapBfr.append(pvid);
        adapBfr.append('/');
        if ((addl != null) && (addl.length() > 0)) {
        	adapBfr.append(addl);
        }
        adapBfr.append('/');
        if (isTrunk) {
        	adapBfr.append(Integer.toString(trunkPriority));
        }
        else {
        	adapBfr.append("0");
        }
        adapBfr.append('/');
        if (isRequired) {
        	adapBfr.append("1");
        }
        else {
        	adapBfr.append("0");
        }
        // On HMC the vSwitch field is always written, empty if none, so that the mac/maca/qos
        // fields keep their places. IVM gets neither.
        if (isHMC) {
        	 if((vSwitch != null) && (vSwitch.trim().length() > 0)) {
                 adapBfr.append('/');
             	adapBfr.append(vSwitch);
             } else {
            	 adapBfr.append('/'); 
             }
        	 /* The optional mac/maca/qos fields (MAC address, allowed OS MAC
        	  * addresses and QoS priority) are appended only when a MAC
        	  * address or a QoS priority is given.
        	  */
        	 if((qosPriority != -1 || (macAddr != null && macAddr.trim().length() > 0))) { 
                 adapBfr.append('/');//mac
         		if((macAddr != null) && (macAddr.trim().length() > 0)) {
         			adapBfr.append(macAddr.trim());
         		}
                 adapBfr.append('/');//maca
         		if((allowedOSMacAddrs != null) && (allowedOSMacAddrs.trim().length() > 0)) {
         			adapBfr.append(allowedOSMacAddrs.trim());
         		} else {
         			// default to 'all'
         			adapBfr.append("all");
         		}
                 adapBfr.append('/');//qos
        		if(qosPriority != -1) {
        			adapBfr.append(qosPriority);
        		} else {
        			adapBfr.append("none");
        		}
        	 }// if qosPriority or macAddr given
         } // if isHMC
		if (logger.isLoggable(Level.FINER)) 
			logger.exiting(CLASSNAME, "createVethAdapterString", adapBfr); 		
		return new String(adapBfr);
	}// createVethAdapterString

}
