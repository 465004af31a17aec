/*
 * Represents a Virtual I/O Server endpoint, holding its endpoint, an APIData object, the
 * requesting user and that user's locale. The five argument-taking constructors differ only in
 * where these values come from: a bare endpoint, an endpoint plus user details, an existing LPAR
 * object, a command object or an existing APIData. Each of them ends by calling initialize().
 * getViosCommandImplementation creates the command object on first use from the endpoint, user and
 * locale held at that moment, unless a constructor has already supplied one.
 */
package com.ibm.vmcontrol.rf.power.dpsm.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.command.ViosCommandImplementationFactory;
import com.ibm.vmcontrol.rf.power.endpoint.Vios;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;

import java.util.Locale;
import java.util.logging.Logger;

public class DPSMVios extends Vios
{

  /**
   * Returns the copyright information for this class.
   */
  public static String copyright()
  {
    return "\n\nLicensed Materials - Property of IBM\n"
        + "Package: com.ibm.library.graphics\n"
        + "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
  }

  private static String CLASSNAME = DPSMVios.class.getName();
  private static final CommonLogger logger = new CommonLogger(
      Logger.getLogger(CLASSNAME), "Power");
  public static final String DEVICE_VIO0 = "vio0";
  /**
   * Uses the same string as CLASSNAME, so timing output is written under this class's logger name.
   */
  public static final String TIME_DELTA_LOGGER = CLASSNAME;

  /******************************************************
   *   CONSTRUCTORS
   ******************************************************/

  /**
   * Default constructor.
   */
  public DPSMVios()
  {
  }

  /**
   * Constructor.
   * 
   * @param targetMEP
   *          The target MEP.
   * @throws VSMException
   */
  public DPSMVios(IManageableEndpoint targetMEP)
      throws VSMException
  {
    super();
    // This constructor leaves userName and userLocale unassigned by this class, so the getters and
    // the lazily created command object see whatever those fields already hold.
    this.viosMEP = targetMEP;
    this.viosAPIData = new APIData(targetMEP);
    initialize();
  }

  /**
   * Constructor.
   * 
   * @param targetMEP
   *          The target MEP.
   * @param userName
   * @param userLocale
   * @throws VSMException
   */
  public DPSMVios(IManageableEndpoint targetMEP, String userName,
      Locale userLocale)
      throws VSMException
  {
    super();
    this.viosMEP = targetMEP;
    this.userName = userName;
    this.userLocale = userLocale;
    this.viosAPIData = new APIData(userName, userLocale, targetMEP);
    initialize();
  }

  /**
   * Constructor.
   * 
   * @param lpar
   * @throws VSMException
   */
  public DPSMVios(DPSMLpar lpar)
      throws VSMException
  {
    super();
    this.viosMEP = lpar.getLparMEP();
    // The LPAR's APIData object is reused rather than rebuilt, so both objects work through the
    // same API data.
    this.viosAPIData = lpar.getLparAPIData();
    this.userName = lpar.getUserName();
    this.userLocale = lpar.getUserLocale();
    // The LPAR's filter fields are reused instead of being built again for the VIOS.
    this.relFilters = lpar.relFilters;
    this.resFilters = lpar.resFilters;
    initialize();
  }

  /**
   * Constructor - Vios((IViosCommand)cmd) 
   * @param cmd
   * @param userName
   * @param userLocale
   * @throws VSMException
   */
  public DPSMVios(IViosCommand cmd, String userName, Locale userLocale)
      throws VSMException
  {
    super();
    // Presetting the command means getViosCommandImplementation returns this object and never
    // consults the factory.
    this.viosCommandImplementation = cmd;
    this.viosMEP = cmd.getViosMEP();
    // A new APIData is built for the command's endpoint, using the user and locale passed in
    // rather than any held by the command.
    this.viosAPIData = new APIData(userName, userLocale, this.viosMEP);
    this.userName = userName;
    this.userLocale= userLocale;
    initialize();
  }
    
  /**
   * Constructor.
   * 
   * @param viosAPIData
   * @throws VSMException
   */
  public DPSMVios(APIData viosAPIData)
      throws VSMException
  {
    super();
    // User name and locale are copied from the APIData, so the getters agree with the data object
    // that was passed in.
    this.viosMEP = viosAPIData.getTargetMEP();
    this.viosAPIData = viosAPIData;
    this.userName = viosAPIData.getUserName();
    this.userLocale = viosAPIData.getUserLocale();

    initialize();
  }

  /****************************************
   *  GETTERS
   ****************************************/
  /**
   * Getter for user name
   * @return userName.
   * @see Vios#getUserName() 
   */
  public String getUserName()
  {
    return this.userName;
  }

  /**
   * Getter for userLocale
   * @return The userLocale
   * @see Vios#getUserLocale() 
   */
  public Locale getUserLocale()
  {
    return this.userLocale;
  }
  
  /**
   * Getter for IViosCommand object, created on first use.
   * 
   * @return IViosCommand object
   */
  public IViosCommand getViosCommandImplementation()
  {
    // The factory reads the favorViosSshCasOverRMC property once and caches it, and it picks the
    // SSH implementation only for the exact value "TRUE". For example, "true" in lower case fails
    // equals("TRUE") and yields the west-bound API implementation.
    if (null == viosCommandImplementation) {
    	viosCommandImplementation = ViosCommandImplementationFactory.getIViosCommand(viosMEP, userName, userLocale );
        }
    return viosCommandImplementation;
  }


}
