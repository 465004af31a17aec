/*
 * Backs the create-snapshot wizard, holding the server that a snapshot is taken of. initTarget
 * reads a preselected server ID and name from the console session, and a found ID hides the source
 * page. validateSnapshot and scheduleCreateSnapshot both take the name and description from
 * CreateSnapshotNamePageBean, the server ID parsed as a long and an empty CustomizationCollection.
 * validateSnapshot passes these to the recovery service, and scheduleCreateSnapshot packs them
 * into parameters for the noninteractive create-snapshot task and schedules it. getSummary joins
 * the name page's summary with the source server name.
 */
package com.ibm.director.im.console.beans;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.SnapshotException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.CreateSnapshotNoninteractiveTask;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.utils.TaskActivator;
import com.ibm.director.im.console.wizards.createSnapshot.CreateSnapshotNamePageBean;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ISession;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.utils.ConsoleSession;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class CreateSnapshotBean extends IMConsoleBaseBean
{
  /**
   * Holds a numeric object ID as text; both scheduleCreateSnapshot and validateSnapshot parse it
   * with Long.parseLong, so a null or non-numeric value throws NumberFormatException there.
   */
  private String               serverID        = null;
  private String               serverName      = null;
  /**
   * Starts true and becomes false only when initTarget finds a server ID in the console session.
   */
  private boolean              isSourcePageVisible = true;

  /**
   * Built once per bean with the locale current at construction and passed unchanged to every
   * validateCreateSnapshot call.
   */
  private IMEnvironment        enviroment          = new IMEnvironment( ImageLocale.current(), null );

  
  /**
   * @return the CreateSnapshotBean instance
   */
  public static CreateSnapshotBean getInstance()
  {
    // The bean comes from the JSF expression, so this is whatever the faces configuration binds to
    // that name; unlike DeleteSnapshotPageBean.getInstance, a null result is returned as it is.
    FacesContext fc = FacesContext.getCurrentInstance();
    return (CreateSnapshotBean) fc.getApplication().createValueBinding( "#{createSnapshotBean}").getValue(fc);
  }
  
  /**
   * Initializes the bean from the launching portlet session
   */
  public void init( FacesContext facesContext )
  {
      Logger.entering( facesContext );
      initTarget();
      
      Logger.exiting();
  }
  
  private void initTarget()
  {
    PortletSession pSession = JSFUtils.getCurrentPortletSession();
    // Both attributes are keyed with this suffix, so they are read per portlet session: a session
    // ID of abc gives the key snapshot_serverIDlaunchingPortletSessionID_abc.
    String sessionKey = "launchingPortletSessionID_"+pSession.getId();

    PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();

    try 
    {
      ISession cSession = ConsoleSession.getSession( request );
      String serverId = (String)cSession.getAttribute("snapshot_serverID"+sessionKey);
      String serverName = (String)cSession.getAttribute("snapshot_serverName"+sessionKey);

      // Without a stored ID, serverID stays null and the source page stays visible; the name is
      // applied independently of the ID.
      if( serverId != null )
      {
        setServerID( serverId );
        isSourcePageVisible = false;
      }

      if( serverName != null )
        setServerName( serverName );

    } 
    catch (MessageException e) 
    {
      Logger.throwing( e );
      // On a session lookup failure the fields keep their defaults and diagnostics are sent with
      // no request data.
      diagnoseRequest( null, null, null, null, Level.SEVERE );
    }
  }

  /**
   * Returns the ID of the server to create the snapshot for
   */
  public String getServerID()
  {
    Logger.entering();
    Logger.exiting( serverID );
    return serverID;
  }
  
  public void setServerID(String serverID ) 
  {
    this.serverID = serverID;
  }
  
  /**
   * Returns the name of the server to create the snapshot for
   */
  public String getServerName()
  {
    return serverName;
  }
  
  public void setServerName( String serverName )
  {
    this.serverName = serverName;
  }
  
  public boolean isSourcePageVisible() 
  {
    return isSourcePageVisible ;
  }  
      

  
  /**
   * Schedule the Noninteractive Task to create a snapshot
   * with the given information.
   * 
   * @throws MessageException if the task parameters cannot be packed
   */
  public void scheduleCreateSnapshot() throws MessageException  {
      Logger.entering();
      
    String name = CreateSnapshotNamePageBean.getInstance().getName();
    String desc = CreateSnapshotNamePageBean.getInstance().getDescription();
    // Parsing happens before the task lookup, so a missing server ID ends the method with an
    // uncaught NumberFormatException.
    Long serverOID = Long.parseLong(getServerID());
    CustomizationCollection customization = new CustomizationCollection();
    
    ITaskService taskService = com.ibm.usmi.console.navigator.model.ext.UsmiService.Task;
    ITask task = taskService.getByTaskID("com.ibm.director.im.common.tasks.CreateSnapshotNoninteractiveTask");
    // The task is found by its fully qualified class name used as task ID; if it is missing or of
    // another type, the else branch logs and shows a generic message without throwing.
    if( task != null && task instanceof CreateSnapshotNoninteractiveTask )
    {
      CreateSnapshotNoninteractiveTask nonITask = (CreateSnapshotNoninteractiveTask) task;
      List <Property> parms = new ArrayList<Property> ();
      try 
      {
        parms = CreateSnapshotNoninteractiveTask.packParms( name, desc,
                                                serverOID, customization,
                                                getLocale()
                                            );
      } 
      catch( IMException e ) 
      {
        Logger.throwing( e );
        Logger.severe( "Error. Failed packing parms" );
        diagnoseRequest( null, name, desc, serverOID, Level.SEVERE );
        // IMException failures reach the caller as a MessageException carrying the same message,
        // while the generic catch below only shows a message and returns normally.
        throw new MessageException( e.getMessage());
      } 
      catch ( Exception e ) 
      {
        Logger.throwing( e );
        try
        {
          // The full stack trace is logged only for null-pointer exceptions, detected by the text
          // of toString; any failure while building it is swallowed.
          if(e.toString().contains("java.lang.NullPointerException") )
          {
            String stackTrace;
            stackTrace = com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils.getStackTrace(e,0);
            // The trim turns the padded prefix into "stackTrace:", so the trace follows the colon
            // with no space.
            Logger.severe( " stackTrace:         ".trim() + stackTrace );
          }
        }
        catch ( Throwable ex )
        {}       
        Logger.severe( "Error.Failed packing parms" );
        displayMessage(ImageConsoleStringFetcher.getString( "UnexpectedErrorGotoErrorLog"));
        diagnoseRequest( e, name, desc, serverOID, Level.SEVERE );
        return;
      }
      TaskActivator.schedule( nonITask, null,  parms  );    
    }
    else
    {
      Logger.severe( "Error.Create Snapshot task not found" );
      displayMessage(ImageConsoleStringFetcher.getString( "UnexpectedErrorGotoErrorLog"));
      diagnoseRequest( null, name, desc, serverOID, Level.SEVERE );
    }
    
    Logger.exiting();
  }

  
  /**
   * Produces the name page summary, a blank line, then the localized SOURCE_SERVER label directly
   * followed by the server name; a null name is appended as the text "null".
   */
  public String getSummary() 
  {
    StringBuffer sb = new StringBuffer();
    
    CreateSnapshotNamePageBean nameBean = CreateSnapshotNamePageBean.getInstance();  
    sb.append(nameBean.getSummary());
    sb.append("\n\n");
    
    sb.append(getNLSString("SOURCE_SERVER"));
    sb.append(getServerName());
    sb.append("\n\n");

    
    
    String result = sb.toString();
    Logger.exiting( result );
    return result;
  }
  
  //***************************************
  // Validates the snapshot request; exceptions propagate to the caller
  //***************************************
  public void validateSnapshot() throws IllegalParameter, SnapshotException, VSMCapabilityException, IMException 
  {
    
    Logger.entering();
    
    String name = CreateSnapshotNamePageBean.getInstance().getName();
    String desc = CreateSnapshotNamePageBean.getInstance().getDescription();
    Long serverOID = Long.parseLong(getServerID());
    CustomizationCollection customization = new CustomizationCollection();
    
    // Validation failures surface as the declared exceptions; nothing is caught here, and a
    // missing server ID fails earlier in parseLong.
    Activator.getRecoveryService().validateCreateSnapshot( name, desc, serverOID, customization, enviroment);
    Logger.exiting();
  }
}
