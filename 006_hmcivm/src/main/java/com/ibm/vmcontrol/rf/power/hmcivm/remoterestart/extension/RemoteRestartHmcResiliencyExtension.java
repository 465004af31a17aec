/*
 * Recovers virtual servers from a failed Power hypervisor host whose platform manager is reached
 * through an HMC. canAccept checks the platform and proxy type, and isRemoteRestartable combines
 * per-host and per-VS capability checks with a global enable flag. restartVSOnHost records a
 * pending entry in RemoteRestartMap, submits a RemoteRestartHmcMobilityTask to MobilityManager and
 * polls it every 30 seconds until it finishes or times out. destroyVSOnHost reads the remote
 * restart states reported by the target host over an SSH auth handle, then updates
 * RemoteRestartMap and starts cleanup and recovery timers. The static cleanupTracker is shared by
 * all instances and limits cleanup to one run per host per 60 seconds.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.extension;

import com.ibm.director.vmc.resiliency.extension.IResiliency;
import com.ibm.director.vmc.resiliency.services.ResiliencyException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.task.RemoteRestartHmcMobilityTask;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCommonUtilities;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCErrorUtilities;
import com.ibm.vmcontrol.rf.power.mobility.IMobilityTask;
import com.ibm.vmcontrol.rf.power.mobility.MobilityManager;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartMap;
import com.ibm.vmcontrol.rf.power.remoterestart.VSRRStateBean;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
* This class is used by Resiliency Manager to recover virtual servers from failed hosts.
*/

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")

public class RemoteRestartHmcResiliencyExtension implements IResiliency
  {
    private static String CLASSNAME = RemoteRestartHmcResiliencyExtension.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    /**
     * Throttle window in milliseconds: destroyVSOnHost skips a host whose cleanup began less than
     * 60000 ms ago.
     */
    private static final int SKIP_CLEANUP_TIME_MS = 60000;
    /**
     * Maps a target host OID to the System.currentTimeMillis() value at which cleanup last began
     * for it; static, so the throttle applies across instances and concurrent calls.
     */
    private static ConcurrentHashMap<Long, Long> cleanupTracker = new ConcurrentHashMap<Long, Long>();

    /**
     * Constructor. Logs the event.
     */
    public RemoteRestartHmcResiliencyExtension()
      {
        if (logger.isLoggable(Level.FINER))
          {
            logger.entering(CLASSNAME, "RemoteRestartResiliencyExtension constructor");
          }
      }

    
    /**
     * Determines if this class can handle the supplied platform.
     * 
     * @param platform The platform name.
     * @return True if supplied entity can be accepted, false if not
     */
    @Override
    public boolean canAccept(String platform) throws ResiliencyException
      {
        
        String METHODNAME = "canAccept";
        if (logger.isLoggable(Level.FINER))
          {
            logger.entering(CLASSNAME, METHODNAME, platform);
          }
        boolean accept = false;
        // The constant is the receiver, so a null platform yields false instead of throwing.
        if ("POWER_HyperVisor".equals(platform))
          {
            accept = true;
          }

        if (logger.isLoggable(Level.FINER))
          {
            logger.exiting(CLASSNAME, METHODNAME, accept);
          }
        
        return accept;
      }
    
    
	@Override
	public boolean canAccept(String platform, String[] proxyType) throws ResiliencyException
	  {
		
		String METHODNAME = "canAccept";
		if (logger.isLoggable(Level.FINER))
		  {
		    logger.entering(CLASSNAME, METHODNAME, platform);
	      }
		boolean accept = false;
		// Only the first proxyType element is examined, ignoring case: {"hmc", "x"} accepts, while
		// a null array, an empty array or a null first element rejects.
		if ("POWER_HyperVisor".equals(platform) && 
				proxyType != null && proxyType.length > 0 && proxyType[0] != null && proxyType[0].equalsIgnoreCase("HMC"))
		  {
		   accept = true;
	      }

		if (logger.isLoggable(Level.FINER))
	      {
	        logger.exiting(CLASSNAME, METHODNAME, accept);
	      }
		return accept;
	  }

	/**
     * Destroy vs on host.
     * Reads the remote restart states of the VSs on the target host and kicks off
     * cleanup and recovery timers for them.
     * @param virtualServerID - the virtualServerID of the VS to recover
     * @param targetHostID - the targetHostID of the host to run cleanup against
     */
    @Override
    public void destroyVSOnHost(final long virtualServerID, final long targetHostID, final IActivationContext context, final Locale locale) throws ResiliencyException
      {
        final String METHODNAME = "destroyVSOnHost";
        if (logger.isLoggable(Level.FINER))
          {
            logger.entering(CLASSNAME, METHODNAME);
          }
        
      //Keep track of the last time that this host has run cleanup. Skip cleanup if it has been run recently.
      if(cleanupTracker.get(targetHostID)!=null && cleanupTracker.get(targetHostID)>= (System.currentTimeMillis()-SKIP_CLEANUP_TIME_MS))
        {
          // Worked example: cleanup began at t=1,000,000 ms; a call at t=1,050,000 sees 1,000,000
          // >= 990,000 and skips; a call at t=1,070,000 sees 1,000,000 < 1,010,000 and runs.
          logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Cleanup has been run against host " + targetHostID + " recently. Skipping cleanup.");
        }
      else
        {
          // The timestamp is stored before the host is queried, so a failed query below still
          // blocks further cleanup of this host for the next 60 seconds.
          cleanupTracker.put(targetHostID, System.currentTimeMillis());
         
          SSHAuthHandle auth = null;
          IManageableEndpoint hostMEP = null;
          // Replaced by the query result; the loop below runs only once the try block has
          // completed without throwing.
          List<VSRRStateBean> vsStates = Collections.<VSRRStateBean>emptyList();
          try
            {
              hostMEP = MEUtils.getTargetMEP(targetHostID);
              IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(hostMEP);
              // Opens a connection to the platform manager; the finally block releases it on every
              // path, including the throw for an empty result.
              auth = Utils.getAuthHandle(pmMep, Activator.getBundleContext(), null);//passing activation context as null
              auth.setHMC(MEUtils.isHMCMep(pmMep));
              vsStates = RemoteRestartHMCCommonUtilities.getRRStateOnTargetHost(MEUtils.getTargetMEP(targetHostID), auth);
              // An empty state list is treated as an error: the catch block converts it into a
              // ResiliencyException, and no map updates or timers happen for this call.
              if(vsStates.isEmpty())
              {
                throw new VSMException("Unable to determine any VS states on source host. This may indicate that cleanup was run against a invalid target. Target host:" + targetHostID + ", Target VS:" + virtualServerID);  
              }
            }
          catch (VSMException e)
            {
              if(logger.isLoggable(Level.SEVERE))
                {
                  logger.severe("Unable to determine the remote restart states on target host " + targetHostID + ". " + e.toString());
                }
              // Every VSMException from the lookup, SSH or query steps leaves the method as a
              // ResiliencyException after being logged.
              throw RemoteRestartHMCCommonUtilities.convertToResiliencyException(e);
            }
          finally
            {
              if (auth != null) Utils.releaseConnection(auth);
            }
          
          // Iterate over VS RR states and kick off timers for cleanup and recovery progress.
          for (VSRRStateBean vsState : vsStates)
            {
              
              if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found LPAR with parameters: LparID: " + vsState.getLparId() + ", lparName:" + vsState.getLparName() + ", State:" + vsState.getState() 
                      + ", Primary RS VIOS ID:" + vsState.getPrimaryViosID() + ", Primary RS VIOS Name:" + vsState.getPrimaryViosName() + ", Secondary RS VIOS ID:" + vsState.getSecondaryViosID() + ", Secondary RS VIOS Name:" + vsState.getSecondaryViosName());

              //Kick off source host cleanup.
              if ( (RemoteRestartMap.getState(vsState.getLparName(), vsState.getLparId()).equalsIgnoreCase(RemoteRestartMap.RESTARTED) || RemoteRestartMap.getState(vsState.getLparName(), vsState.getLparId()).equalsIgnoreCase("") ) 
                      && (vsState.getState().equalsIgnoreCase(RemoteRestartMap.SOURCE_REMOTE_RESTARTING) || vsState.getState().equalsIgnoreCase(RemoteRestartMap.RESTARTED))) 
                {
                  // No known state for this VS yet; add a task so it shows up on task progress.
                  if (RemoteRestartMap.getState(vsState.getLparName(), vsState.getLparId()).equalsIgnoreCase(""))
                    {
                      // Reached only when the map holds RESTARTED or no state ("") for this LPAR
                      // and the host reports SOURCE_REMOTE_RESTARTING or RESTARTED, compared
                      // ignoring case. With no state, a task is added with SOURCE_CLEANUP_STARTED
                      // so progress is visible; any other map state, such as one already in
                      // cleanup, skips this block, which keeps a second cleanup timer from
                      // starting.
                      RemoteRestartMap.addTask(vsState.getLparName(), vsState.getLparId(), vsState.getPrimaryViosName(), vsState.getSecondaryViosName(), RemoteRestartMap.SOURCE_CLEANUP_STARTED);
                    }
                  else
                    {
                      // An existing RESTARTED entry moves to SOURCE_CLEANUP_STARTED before the
                      // cleanup timer starts.
                      RemoteRestartMap.setState(vsState.getLparName(), vsState.getLparId(), RemoteRestartMap.SOURCE_CLEANUP_STARTED);
                    }
                  //Kick off cleanup timer.
                  RemoteRestartHMCErrorUtilities.createCleanupTimer(hostMEP.getObjectID(), vsState);
                }
              
              // Uses a case-sensitive comparison, unlike the cleanup check above, and runs after
              // it, so it sees any state the cleanup block has just written.
              if (vsState.getState().equals(RemoteRestartMap.SOURCE_REMOTE_RESTARTING))     
                {
                  boolean hasTask = RemoteRestartMap.hasTask(vsState.getLparName(), vsState.getLparId());
                  String state = RemoteRestartMap.getState(vsState.getLparName(), vsState.getLparId());    
                  // If there is no task for this VS yet, or its task is still remote restarting
                  if (!hasTask || (hasTask && state.equalsIgnoreCase(RemoteRestartMap.SOURCE_REMOTE_RESTARTING)))
                    {
                      // The recovery timer depends on addTask's return value and starts only when
                      // addTask reports that it created a task.
                      boolean taskCreated = RemoteRestartMap.addTask(vsState.getLparName(), vsState.getLparId(), vsState.getPrimaryViosName(), vsState.getSecondaryViosName(),
                          RemoteRestartMap.SOURCE_RECOVER_STARTED);
                      //Only set the timer if a new task was created.
                      if (taskCreated)
                        {
                          //Kick off recovery timer. 
                          RemoteRestartHMCErrorUtilities.createRecoverTimer(hostMEP.getObjectID(), vsState);
                        }
                    }
                }   
            }
        }   

        if (logger.isLoggable(Level.FINER))
          {
            logger.exiting(CLASSNAME, METHODNAME);
          }
      }

    /**
     * Determines if a virtual server is remote restartable to a given target host.
     *
     * @param virtualServerID - of the source virtual server.
     * @param targetHostID - of the target host
     * @return true if virtual is remote restartable, false if not
     */
    @Override
    public boolean isRemoteRestartable(Long virtualServerID, Long targetHostID) throws ResiliencyException
      {
        final String METHODNAME = "isRemoteRestartable";
        if (logger.isLoggable(Level.FINER))
          {
            logger.entering(CLASSNAME, METHODNAME);
          }
        
        boolean hostSupported = false;
        boolean lparSupported = false;
        try
        {
          // The same capability check runs against the host MEP and the VS MEP; both must pass.
          hostSupported = RemoteRestartCommonUtils.doesTargetSupportRemoteRestart(MEUtils.getTargetMEP(targetHostID));
          lparSupported = RemoteRestartCommonUtils.doesTargetSupportRemoteRestart(MEUtils.getTargetMEP(virtualServerID));
        }
        catch(NumberFormatException e)
        {
          if(logger.isLoggable(Level.SEVERE))
            logger.severe("NumberFormatException caught when trying to determine if target host supports remote restart.");
        } catch (VSMException e) {
          // Lookup failures are logged rather than thrown: the flags stay false, so the method
          // returns false.
          if(logger.isLoggable(Level.SEVERE))
            logger.severe("VSMException: Unable to determine if target host supports remote restart.");
        }
        
        // The exit trace is logged before the global enable flag is read.
        if (logger.isLoggable(Level.FINER))
          {
            logger.exiting(CLASSNAME, METHODNAME);
          }
        
        // Power Hypervisor (HMC) specific: Check to see if target host and the source lpar supports remote restartability
        boolean isRemoteRestartEnabled = RemoteRestartCommonUtils.isRemoteRestartEnabled();
        // True only when the target host supports remote restart, the VS supports it, and the
        // feature is enabled.
        if(hostSupported && lparSupported && isRemoteRestartEnabled)
        {
            return true;
        }
        else
        {
            return false;
        }
      }

    /**
     * Gives instruction to restart the supplied virtual server on the supplied host and waits
     * for the remote restart task to complete. This is the main method for the Power Hypervisor
     * platform manager recovery logic.
     */
    @Override
    public void restartVSOnHost(final long virtualServerID, final long targetHostID, ResourceInstance systemSettings, ResourceList resourceAllocations,
        final IActivationContext context, Locale locale, final int newOperatingState) throws ResiliencyException
      {
        final String METHODNAME = "restartVSOnHost";
        if (logger.isLoggable(Level.FINER))
          {
            logger.entering(CLASSNAME, METHODNAME);
          }
        IManageableEndpoint vsMEP = null;
        IManageableEndpoint hostMEP = null;
        String lparId = null;
        
        try
        {
          // Resolves the VS, its current host and its LPAR ID; any failure is converted into a
          // ResiliencyException before any state is changed.
          vsMEP = MEUtils.getTargetMEP(virtualServerID);
          hostMEP = MEUtils.getHostMEP(vsMEP);
          lparId = ResourceUtils.getLparIDForLpar(vsMEP);
        }
        catch(VSMException e)
        {
          throw RemoteRestartHMCCommonUtilities.convertToResiliencyException(e);
        }
        
        String lparName = MEUtils.getMEName(vsMEP);
        List<IMobilityTask> tasks = new ArrayList<IMobilityTask>();
        // Created before the branch so its status can be read at the end, even when no restart is
        // submitted.
        final RemoteRestartHmcMobilityTask task = new RemoteRestartHmcMobilityTask(virtualServerID, lparId, targetHostID, context);
        
        if (logger.isLoggable(Level.FINEST))
        {
          logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Remote restart starting for VS " + MEUtils.getMEName(vsMEP) + " with OID " + virtualServerID + " to target host " + MEUtils.getMEName(hostMEP) + " with OID " + targetHostID + ".");
        }
        
      //Check to make sure this VS is not already remote restarting and that this feature is enabled on this machine.
        boolean isRemoteRestartEnabled = RemoteRestartCommonUtils.isRemoteRestartEnabled();
        // Proceeds only when the map does not already show this VS as SOURCE_REMOTE_RESTARTING and
        // the feature is enabled; otherwise one of the warning branches below runs.
        if (!RemoteRestartMap.getState(MEUtils.getMEName(vsMEP),lparId).equalsIgnoreCase(RemoteRestartMap.SOURCE_REMOTE_RESTARTING) && isRemoteRestartEnabled)
        {
          SSHAuthHandle auth = null;

          
          //Query to get the VIOS names.
          try
          {
            IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(hostMEP);
            auth = Utils.getAuthHandle(pmMep, Activator.getBundleContext(), null);//passing activation context as null
            auth.setHMC(MEUtils.isHMCMep(pmMep));
            // Reads the LPAR's remote restart state to get the primary and secondary VIOS names,
            // which are stored with the SOURCE_REMOTE_RESTART_PENDING entry before the task is
            // submitted.
            VSRRStateBean vsState =  RemoteRestartHMCCommonUtilities.getVSRRStateFromLpar(vsMEP, auth);
            RemoteRestartMap.addTask(vsState.getLparName(), lparId, vsState.getPrimaryViosName(), vsState.getSecondaryViosName(), RemoteRestartMap.SOURCE_REMOTE_RESTART_PENDING);
          }
          catch (VSMException e)
          {
            throw RemoteRestartHMCCommonUtilities.convertToResiliencyException(e);
          }
          finally
          {
            if (auth != null) Utils.releaseConnection(auth);
          }
         
        
          tasks.add(task);
  
          boolean waitMore = true;
          int inventoryWaitIntervals = 0;
          // Integer.getInteger reads the system property and falls back to the default. Each
          // interval is one 30-second sleep, so a value of 10 gives 20 intervals, or ten minutes.
          int timeoutIntervals = 2 * Integer.getInteger (RemoteRestartCommonUtils.REMOTE_RESTART_OVERALL_TIMEOUT_PROP, RemoteRestartCommonUtils.REMOTE_RESTART_OVERALL_TIMEOUT); //Times 2 because we check every 30 seconds.
          String actionMessage = null;
          int currentActionMsgIntervalCount = 0;
          // Doubled on the same 30-second basis: a repeated progress message is logged again only
          // after this many consecutive polls.
          int currentActionMsgIntervals=2*RemoteRestartCommonUtils.CURRENT_ACTION_MSG_FREQUENCY; //Filter out repeated progress messages by only logging them once every so many loops.
          
          try
            {
              MobilityManager.getInstance().submit(tasks);
              // Polling ends when the task reports CompletedSuccess or CompletedError, or when the
              // timeout below clears waitMore.
              while (waitMore && (!(task.getStatus() == IMobilityTask.MobilityStatus.CompletedError) && !(task.getStatus() == IMobilityTask.MobilityStatus.CompletedSuccess)))
                {
                  // Only polls in the Success or Error status advance the timeout counter; while
                  // the task is in any other status it is polled with no limit. With
                  // timeoutIntervals 20, the post-increment passes values 0 to 20 and stops on the
                  // 22nd such poll, when 21 > 20.
                  if (task.getStatus() == IMobilityTask.MobilityStatus.Success || task.getStatus() == IMobilityTask.MobilityStatus.Error)
                    {
                      if (inventoryWaitIntervals++ > timeoutIntervals)
                        {
                          if(logger.isLoggable(Level.FINEST))
                            {
                              logger.finest("Timed out waiting for remote restart task to complete for VS OID " + virtualServerID + " to target host OID " + targetHostID + 
                                  ". This may indicate an issue with your SAN.");
                            }
                          waitMore=false;
                        }
                    }
                  else
                    {
                      // A message other than " " that matches the previous poll adds to the repeat
                      // count; a changed message resets it. If the frequency were 5, the same
                      // message would be written to the job log after 10 repeated polls, about
                      // five minutes.
                      if (!task.getCurrentActionMsg().equals(" ") && task.getCurrentActionMsg().equals(actionMessage))
                        {
                          //Only send repeated progress messages periodically to cut down on log throughput.
                          if (++currentActionMsgIntervalCount == currentActionMsgIntervals)
                            {
                              currentActionMsgIntervalCount = 0;
                              task.jobLogInfoMsg(task.getCurrentActionMsg());
                            }
                        }
                      else
                        {
                          currentActionMsgIntervalCount = 0;
                        }
                      actionMessage = task.getCurrentActionMsg();
                    }
                  // Skipping the sleep once the timeout is hit lets the loop exit at once.
                  if (waitMore)
                    {
                      try
                        {
                          if (logger.isLoggable(Level.FINEST))
                            {
                              logger.finest("Waiting for remote restart task to complete for VS OID " + virtualServerID + " to target host OID " + targetHostID + ".");
                            }
                          Thread.sleep(30000L);
                        }
                      catch (InterruptedException e)
                        {
                          logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception waiting for remote restart task to complete for VS with OID " + virtualServerID);
                          // Interruption ends the wait and is reported as a ResiliencyException.
                          throw new ResiliencyException("Exception waiting for remote restart task to complete for VS with OID " + virtualServerID);
                        }
                    }
                }
            }
          catch (VSMException vsme)
            {
              throw RemoteRestartHMCCommonUtilities.convertToResiliencyException(vsme);
            }
          // Error counts as failure here, so a timeout while in Error throws with the task's
          // message, while a timeout in Success returns normally.
          if (task.getStatus() == IMobilityTask.MobilityStatus.CompletedError || task.getStatus() == IMobilityTask.MobilityStatus.Error)
            {
              throw new ResiliencyException(task.getErrorMsg());
            }
        }
        else if(!RemoteRestartMap.getState(lparName,lparId).equalsIgnoreCase(RemoteRestartMap.SOURCE_REMOTE_RESTARTING) && !isRemoteRestartEnabled)
        {
            // Reached when the feature is disabled and the VS is not already restarting; the
            // method then returns normally without restarting anything.
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Remote restart is not enabled on this system.");
           
        }
        else
        {
          // Reached whenever the map shows the VS as SOURCE_REMOTE_RESTARTING, whether or not the
          // feature is enabled.
          logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "VS with OID " + virtualServerID + " is already performing a remote restart.");
        }
        
        // Only a fully completed success marks the VS remote restartable again; a timeout in
        // Success leaves its status unchanged.
        if(task.getStatus() == IMobilityTask.MobilityStatus.CompletedSuccess)
          {
            if (logger.isLoggable(Level.FINEST))
              {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Setting VS " + MEUtils.getMEName(vsMEP) + " RemoteRestartStatus to " + RemoteRestartMap.STATUS_REMOTE_RESTARTABLE );
              }
            RemoteRestartMap.setRemoteRestartStatus(virtualServerID, RemoteRestartMap.STATUS_REMOTE_RESTARTABLE);
          }

        if (logger.isLoggable(Level.FINEST))
          {
            // Logged on every path that returns normally, including the skipped and timed-out
            // ones.
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Remote restart completed for VS " + MEUtils.getMEName(vsMEP) + " with OID " + virtualServerID + " to target host " + MEUtils.getMEName(hostMEP) + " with OID " + targetHostID + ".");
          }
        

        if (logger.isLoggable(Level.FINER))
          {
            logger.exiting(CLASSNAME, METHODNAME);
          }
      }
  }
