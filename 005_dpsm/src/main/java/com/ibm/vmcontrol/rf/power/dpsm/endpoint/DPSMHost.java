/*
 * Represents a managed host (CEC) endpoint and deletes logical partitions from it. Each
 * constructor stores the target endpoint and an APIData object in the inherited targetMEP and
 * cecAPIData fields, then calls initializeFilters(). The user-name and locale getters and
 * deleteLpar all cast cecAPIData back to APIData to reach the user settings, the host manager and
 * the CEC element ID. deleteLpar turns any failure from the host manager into a VSMException built
 * from the endpoint and the cause.
 */
package com.ibm.vmcontrol.rf.power.dpsm.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DPSMHost extends Host {

  /**
   * Returns the copyright information for this class.
   */

  public static String copyright()
    { return "\n\nLicensed Materials - Property of IBM\n" +
            "Package: com.ibm.library.graphics\n" +
            "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or\n" +
            "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n" ; }
  /**
   * Serves both as the logger name and as the class name passed to the entering/exiting and
   * error-message calls.
   */
  private static String CLASSNAME =  DPSMHost.class.getName();
  private static final CommonLogger logger = 
	new CommonLogger( Logger.getLogger(CLASSNAME), "Power" );  
  
  /**
   * Constructor
   * @param targetMEP
   * @throws VSMException
   */
  public DPSMHost( IManageableEndpoint targetMEP ) throws VSMException 
    
  {
	  // Both fields are assigned before initializeFilters() runs, so that call finds this endpoint
	  // and its API data already in place.
	  this.targetMEP = targetMEP;
	  cecAPIData = new APIData( targetMEP );
	  initializeFilters();
  }
  /**
   * Constructor
   * @param targetMEP
   * @param userName
   * @param userLocale
   * @throws VSMException
   */
  public DPSMHost( IManageableEndpoint targetMEP, String userName, Locale userLocale ) throws VSMException 
  {
	  this.targetMEP = targetMEP;
	  cecAPIData = new APIData( userName, userLocale, targetMEP );
      initializeFilters();
  }
  /**
   * Constructor
   * @param cecAPIData
   * @throws VSMException
   */
  public DPSMHost( APIData cecAPIData ) throws VSMException {
	  
	  // The endpoint is taken from the supplied APIData, so targetMEP and cecAPIData always
	  // describe the same endpoint.
	  this.targetMEP = cecAPIData.getTargetMEP();
      this.cecAPIData  = cecAPIData;
      initializeFilters();
  }
  
  public String getUserName() {
	  // Every constructor in this class stores an APIData in cecAPIData, so this cast holds for
	  // objects built here; the same holds for the locale getter below.
	  return ((APIData)cecAPIData).getUserName();
  }
  public Locale getUserLocale() {
	  return ((APIData)cecAPIData).getUserLocale();
  }  
  /**
   * Deletes the logical partition from this host.
   * 
   * @param lparElementID The element ID of the logical partition
   */
  public void deleteLpar( ElementID lparElementID ) throws VSMException {
    
	// The method name is reused in the entry log, the exit log and the error message so that all
	// three agree.
	String METHODNAME = "deleteLpar";
    if( logger.isLoggable( Level.FINER ) )
      logger.entering(CLASSNAME, METHODNAME, lparElementID );
    // The partition is named by the CEC's element ID together with the LPAR's internal ID, not by
    // the ElementID object itself.
    try {
      ((APIData)getCECAPIData()).getHostManager().deletePartition( ((APIData)getCECAPIData()).getCecElementID(), lparElementID.getInternalID() );
    }
    catch (Exception e) {
    	// Every exception, runtime ones included, is rewrapped so callers only see VSMException;
    	// its localized message and the exception itself are passed on as the cause.
    	throw new VSMException( LogUtils.loadDPSMErrorWrapperMessage( targetMEP, 
              e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e ));
    }
    // Reached only on success, because the catch block always rethrows, so a failed delete logs an
    // entry but no exit.
    if( logger.isLoggable( Level.FINER ) )
      logger.exiting(CLASSNAME, METHODNAME);
  }
  
}
