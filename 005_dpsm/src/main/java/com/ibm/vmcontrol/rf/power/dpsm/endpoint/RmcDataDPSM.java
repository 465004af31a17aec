/*
 * Reports the RMC state of the partition behind the target endpoint by asking DPSM's
 * VirtualServerDynamicManagement whether an RMC connection exists. On first use, getRmcState looks
 * up the manager and the partition's ElementID and caches them in fields for later calls. A
 * failure of the connection check itself gives UNKNOWN. Failures while obtaining the manager or
 * the element ID propagate to the caller.
 */
package com.ibm.vmcontrol.rf.power.dpsm.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.ElementType;
import com.ibm.dpsm.api.ops.VirtualServerDynamicManagement;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.dpsm.utilities.DPSMUtils;
import com.ibm.vmcontrol.rf.power.endpoint.EndpointUtils;
import com.ibm.vmcontrol.rf.power.endpoint.RmcData;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * DPSM implementation of class to extract RMC status from target system.
 * 
 */
public class RmcDataDPSM extends RmcData
{
	static String copyright() {
		return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	}

	private static String CLASSNAME = RmcDataDPSM.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");      

	// lazy initializations for DPSM manager references and ElementIDs
	private VirtualServerDynamicManagement lparDynamicMgr = null;
	private ElementID lparElementId = null;

	/**
	 * constructor
	 * 
	 * @param targetMEP - target MEP
	 */
	public RmcDataDPSM(IManageableEndpoint targetMEP)
	{
		// Target endpoint handling stays with RmcData; the DPSM manager and element ID are
		// resolved later in getRmcState.
		super(targetMEP);
	}   

	/**
	 * Query the DPSM virtual server manager to determine if an RMC connection exists for this partition.
	 * 
	 * @return RmcData.RmcState - current RMC status: ACTIVE, INACTIVE, or UNKNOWN
	 * 
	 * @throws VSMException
	 */
   @Override
   public RmcData.RmcState getRmcState() throws VSMException
   {
      final String METHODNAME = "getRmcState";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, METHODNAME);

      // UNKNOWN is returned only when the connection check fails; if a lookup above it throws,
      // nothing is returned.
      RmcData.RmcState rmcState = RmcData.RmcState.UNKNOWN;
      try   {
         // Each lookup runs only while its cached field is null, so later calls reuse the manager
         // and element ID.
         if ( lparDynamicMgr == null )
            lparDynamicMgr = (VirtualServerDynamicManagement)DPSMUtils.getManager(getTargetMEP(), VirtualServerDynamicManagement.class);
         if ( lparElementId == null )
            lparElementId = EndpointUtils.generateElementID(getTargetMEP(), ElementType.TYPE_VIRTUAL_SERVER);
         try   {
            // A true result maps to ACTIVE and a false one to INACTIVE.
            if ( lparDynamicMgr.isRMCConnectionExist(lparElementId) )
               rmcState = RmcState.ACTIVE;
            else
               rmcState = RmcState.INACTIVE;
         }   catch (Exception e) {
        	 logger.warning("Exception occurred on isRMCConnectionExist() for lparElementId=" + lparElementId + " Exception is: " + e.getLocalizedMessage());
        	 // Failure of the query is reported as UNKNOWN rather than INACTIVE, so callers can
        	 // tell "no connection" from "could not ask".
        	 rmcState = RmcState.UNKNOWN; 
         }
      }   finally   {
        // The finally block logs the exit even when a lookup throws; in that case the logged state
        // is the default UNKNOWN.
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, new String("rmcState="+rmcState));
      }
      return rmcState;
   }
}
