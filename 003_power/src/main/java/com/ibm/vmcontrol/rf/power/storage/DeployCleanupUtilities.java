/*
 * Records and reads a deploy-cleanup marker in an LPAR endpoint's HypervisorPlatformTags property
 * and uses it to schedule cleanup. setHypervisorPlatformTags adds a "deploy_cleanup_required" tag
 * and a "virtual_optical=" entry with five semicolon-separated fields. checkHypervisorPlatformTags
 * looks for that tag, and createDeployCleanupTask uses the answer to ask a VirtualOpticalCommon to
 * create a cleanup task. getVirtualOpticalInformation parses the entry back,
 * getMinutesUntilCleanupTask turns its start time into a delay, and removeHypervisorPlatformTags
 * deletes both entries. Most methods are static synchronized on the class, so those calls run one
 * at a time.
 */
package com.ibm.vmcontrol.rf.power.storage;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright ("\n\nLicensed Materials - Property of Acme Systems\n\n(C) Copyright Acme Systems 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Systems.\n\n\n")
public class DeployCleanupUtilities
{
  private static final String CLASSNAME = DeployCleanupUtilities.class.getName();
  // Object IDs of LPARs for which this class has already created a cleanup task, shared by all
  // callers. An ID is added only after createCleanupTask returns, so if that call throws, the LPAR
  // is not recorded and a later call tries again. Nothing in this class removes entries.
  protected static Set<Long> lparsWithCleanupTaskSet = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());
  
  private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
  
  // Same as the five-argument form with force false, so a task is created only when the endpoint
  // carries the cleanup tag.
  public synchronized static void createDeployCleanupTask(VirtualOpticalCommon virtualOptical, IManageableEndpoint lparMEP, boolean isRR, long timeout) throws  VSMException
  {
      createDeployCleanupTask(virtualOptical, lparMEP, isRR, timeout, false);
  }
  
  // Creates at most one cleanup task per LPAR object ID. If the ID is already in the set, nothing
  // happens, even when force is true. Otherwise a task is created when the tag is present or force
  // is true.
  public synchronized static void createDeployCleanupTask(VirtualOpticalCommon virtualOptical, IManageableEndpoint lparMEP, boolean isRR, long timeout, boolean force) throws  VSMException
  {
    final String METHODNAME = "createDeployCleanupTask";
    if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, METHODNAME, lparMEP); }
    if (lparsWithCleanupTaskSet.contains(lparMEP.getObjectID()))
    {
      if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Deploy cleanup task already exists for LPAR " + MEUtils.getMEName(lparMEP) + "."); }
    }
    else
    {
      boolean hasCleanupTag = checkHypervisorPlatformTags(lparMEP);
      if (hasCleanupTag || force)
      {
        if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Deploy cleanup task does not exist for LPAR " + MEUtils.getMEName(lparMEP) + " and is required. Creating a new task."); }
        // The task is created before the ID is recorded, so a failed creation leaves the LPAR
        // eligible for another attempt.
        virtualOptical.createCleanupTask(lparMEP, isRR, timeout);
        lparsWithCleanupTaskSet.add(lparMEP.getObjectID());
      }
      else
      {
        if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Deploy cleanup task does not exist for LPAR " + MEUtils.getMEName(lparMEP) + " and is not required."); }
      }
    }
    if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, METHODNAME); }
  }
  
  // Returns true only when the property exists and its String[] value holds the exact string
  // "deploy_cleanup_required". If the property is missing, the result is false and nothing is
  // thrown.
  public synchronized static boolean checkHypervisorPlatformTags(IManageableEndpoint lparMEP) throws VSMException
  {
    final String METHODNAME = "checkHypervisorPlatformTags";
    if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, METHODNAME, lparMEP); }
    Property hypPlatTag = MEUtils.getMEProperty(lparMEP, "HypervisorPlatformTags", false);
    boolean returnResult = false;
    if (hypPlatTag != null)
    {
      List<String> hypervisorPlatformTags = new ArrayList<String>();
      hypervisorPlatformTags.addAll(Arrays.asList((String[])hypPlatTag.getValueObject()));
      if (!hypervisorPlatformTags.isEmpty())
      {
        if (hypervisorPlatformTags.contains("deploy_cleanup_required"))
        {
          if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "deploy_cleanup_required exists on the given resource, " + MEUtils.getMEName(lparMEP)); }
          returnResult = true;
        }
      }
    }
    else
    {
      if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No HypervisorPlatformTags exist on the given resource, " + MEUtils.getMEName(lparMEP)); }
    }
    if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(returnResult)); } 
    return returnResult;
  }
  
  // Adds the cleanup tag and virtual_optical entry only when the tag is absent and keeps any other
  // tags already stored. If the tag is already present, nothing is written, so an earlier start
  // time stays in place. The updated property is set on the resource instance, which is then
  // pushed through changeResource.
  public synchronized static void setHypervisorPlatformTags(IManageableEndpoint lparMEP, String mediaFileName, boolean isNextgen,
      String userName, Long startTime, long viosOid) throws ResourceCollectionException, VSMException, ResourceCachingException
  {
    final String METHODNAME = "setHypervisorPlatformTags";
    if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, METHODNAME); }
    Property hypPlatTag = MEUtils.getMEProperty(lparMEP, "HypervisorPlatformTags", false);
    List<String> hypervisorPlatformTags = new ArrayList<String>();
    if (hypPlatTag == null)
    {
      if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating new HypervisorPlatformTags property object on server " + MEUtils.getMEName(lparMEP) + "."); }
      // With no existing property, a new one is built here and the tag list starts out empty.
      hypPlatTag = new Property("HypervisorPlatformTags", 20);
    }
    else
    {
      hypervisorPlatformTags.addAll(Arrays.asList((String[])hypPlatTag.getValueObject()));
    }
    if (hypervisorPlatformTags.isEmpty() || !hypervisorPlatformTags.contains("deploy_cleanup_required"))
    {
      // For example, media "a.iso", isNextgen true, user "u", startTime 1000 and viosOid 7 give
      // "virtual_optical=a.iso;true;u;1000;7". No field may contain ';', because the reader
      // requires exactly five parts after splitting.
      String virtualOpticalInformation = "virtual_optical=" + mediaFileName + ";" + isNextgen + ";" + userName + ";" + startTime + ";" + viosOid;
      hypervisorPlatformTags.add("deploy_cleanup_required");
      hypervisorPlatformTags.add(virtualOpticalInformation);
      hypPlatTag.setValueObject(hypervisorPlatformTags.toArray());
      if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Setting HypervisorPlatformTags property on server " + MEUtils.getMEName(lparMEP) + " to " + hypPlatTag.toString()); }        
      ResourceInstance targetResource = ResourceUtils.getResourceInstance(lparMEP);
      targetResource.setProperty(hypPlatTag);
      Services.getRCS().changeResource(targetResource);
    }
  }
  
  // Returns the five fields of the virtual_optical entry: media file name, next-gen flag, user
  // name, start time and VIOS object ID. It throws VSMException when the property is missing or an
  // entry does not split into exactly five parts. It returns null when no entry starts with the
  // prefix. If several entries match, the last valid one is kept.
  public synchronized static String[] getVirtualOpticalInformation(IManageableEndpoint lparMEP) throws VSMException
  {
    final String METHODNAME = "getVirtualOpticalInformation";
    if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, METHODNAME, lparMEP); }
    Property hypPlatTag = MEUtils.getMEProperty(lparMEP, "HypervisorPlatformTags");
    String[] returnResults = null;
    if (hypPlatTag != null)
    {
      List<String> hypervisorPlatformTags = new ArrayList<String>();
      hypervisorPlatformTags.addAll(Arrays.asList((String[])hypPlatTag.getValueObject()));
      if (!hypervisorPlatformTags.isEmpty())
      {
        for (String platformTag : hypervisorPlatformTags)
        {
          if (platformTag.startsWith("virtual_optical="))
          {
            // The prefix has no regex metacharacters, so replaceFirst removes it literally.
            // "a.iso;true;u;1000;7" then splits into five parts, with the start time at index 3.
            String virtualOpticalInfo = platformTag.replaceFirst("virtual_optical=", "");
            String[] parsedVirtualOpticalInfo = virtualOpticalInfo.split(";");
            if (parsedVirtualOpticalInfo.length == 5)
            {
              returnResults = parsedVirtualOpticalInfo;
              if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "virtual_optical= string exists on the given resource, " + MEUtils.getMEName(lparMEP) + ". Media file name:" + parsedVirtualOpticalInfo[0] + ", isNG:" + parsedVirtualOpticalInfo[1] + ", username:" + parsedVirtualOpticalInfo[2] + ", start time:" + parsedVirtualOpticalInfo[3] + ", viosOid:" + parsedVirtualOpticalInfo[4]); }
            }
            else
            {
              if (logger.isLoggable(Level.SEVERE)) { logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to parse virtual optical info HypervisorPlatformTag. Split string length should be five."); }
              throw new VSMException("Unable to parse virtual optical info HypervisorPlatformTag. Split string length should be five.");
            }
          }
        }
      }
    }
    else
    {
      if (logger.isLoggable(Level.SEVERE)) { logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to parse virtual optical info HypervisorPlatformTag. No HypervisorPlatformTags exist for " + MEUtils.getMEName(lparMEP)); }
      throw new VSMException("Unable to parse virtual optical info HypervisorPlatformTag. No HypervisorPlatformTags exist for " + MEUtils.getMEName(lparMEP));
    }
    if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, METHODNAME, returnResults); } 
    return returnResults;
  }
  
  // Removes the cleanup tag and the virtual_optical entry, then writes the list back to the
  // endpoint with setProperty only if something changed. Returns whether anything was removed. A
  // missing property gives false instead of an exception.
  public synchronized static boolean removeHypervisorPlatformTags(IManageableEndpoint lparMEP) throws VSMException, ResourceCollectionException
  {
    final String METHODNAME = "removeHypervisorPlatformTags";
    if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, METHODNAME); }
    Property hypPlatTag = MEUtils.getMEProperty(lparMEP, "HypervisorPlatformTags");
    boolean returnResult = false;
    if (hypPlatTag != null)
    {
      List<String> hypervisorPlatformTags = new ArrayList<String>();
      hypervisorPlatformTags.addAll(Arrays.asList((String[])hypPlatTag.getValueObject()));
      if (!hypervisorPlatformTags.isEmpty())
      {
        if (hypervisorPlatformTags.contains("deploy_cleanup_required"))
        {
          // List.remove(Object) drops only the first matching occurrence of the tag.
          hypervisorPlatformTags.remove("deploy_cleanup_required");
          returnResult = true;
          if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "deploy_cleanup_required existed on the given resource, " + MEUtils.getMEName(lparMEP) + ". Removing this tag."); }
        }
        Iterator<String> iterator = hypervisorPlatformTags.iterator();
        while (iterator.hasNext())
        {
          String nextTag = iterator.next();
          if (nextTag.startsWith("virtual_optical="))
          {
            iterator.remove();
            returnResult = true;
            if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "virtual_optical= string existed on the given resource, " + MEUtils.getMEName(lparMEP) + ". Removing this tag."); }
            // Stops after the first virtual_optical entry, so any later entries stay in the list.
            break;
          }
        }
        if (returnResult)
        {
          if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Setting HypervisorPlatformTags to " + hypervisorPlatformTags.toString()); }
          hypPlatTag.setValueObject(hypervisorPlatformTags.toArray());
          lparMEP.setProperty(hypPlatTag);
        }
      }
    }
    if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(returnResult)); } 
    return returnResult;
  }
  
  // Returns how many whole minutes remain until cleanup, measured from the stored start time in
  // milliseconds against a one-hour window. For example, a start time 1000 seconds ago leaves 2600
  // seconds, which becomes 44 minutes. If the window has elapsed, the remaining time is 1 second
  // or less and the delay becomes 120 seconds, or 3 minutes. A start time in the future, or any
  // VSMException, keeps 3600 seconds, or 61 minutes.
  public static long getMinutesUntilCleanupTask(IManageableEndpoint targetMEP)
  {
    final String METHODNAME = "getMinutesUntilCleanupTask";
    if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, METHODNAME, targetMEP); }
    // Default window of 3600 seconds. It is also used unchanged when the information cannot be
    // read.
    long timeout = 60L * 60L;
    try
    {
      // Only VSMException is caught here. A missing virtual_optical tag is reported as a
      // VSMException; a non-numeric start time ends this method with an unchecked exception.
      String[] voptInfo = getVirtualOpticalInformation(targetMEP);
      // A missing entry is turned into a VSMException so the catch below falls back to the
      // default.
      if (voptInfo == null) { throw new VSMException("No virtual optical info HypervisorPlatformTag exists for " + targetMEP.getGUID()); }
      long difference = (System.currentTimeMillis() - Long.parseLong(voptInfo[3])) / 1000;
      long remainingTime = timeout - difference;
      if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, targetMEP.getGUID() + "Timeout=" + timeout + ", difference=" + difference + ", remainingTime=" + remainingTime); }
      // The two bounds keep the delay between 120 and 3600 seconds. The else branch handles
      // remaining times from 2 to 3599.
      if (remainingTime <= 1)
      {
        if (logger.isLoggable(Level.INFO)) { logger.logp(Level.INFO, CLASSNAME, METHODNAME, targetMEP.getGUID() + " should have been cleaned up already. Going to clean up in two minutes."); }
        timeout = 60L * 2;
      }
      else if (remainingTime >= timeout)
      {
        if (logger.isLoggable(Level.INFO)) { logger.logp(Level.INFO, CLASSNAME, METHODNAME, targetMEP.getGUID() + " is set to be cleaned up too far in the future. Setting timeout to " + timeout); }
      }
      else
      {
        if (logger.isLoggable(Level.INFO)) { logger.logp(Level.INFO, CLASSNAME, METHODNAME, targetMEP.getGUID() + " will be cleaned up in " + remainingTime + " seconds."); }
        timeout = remainingTime;
      }
    }
    catch (VSMException e)
    {
      if (logger.isLoggable(Level.WARNING)) { logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Could not detect remaining time on deploy cleanup task for lpar " + targetMEP.getGUID() + ", returning default time."); }
    }
    // Integer division rounds down and the added 1 keeps the result above zero. For example, 120
    // seconds gives 3 minutes and 3600 seconds gives 61.
    timeout = (timeout / 60) + 1; // Set the timeout in minutes
    if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, METHODNAME, Long.valueOf(timeout)); }
    return timeout;
  }
}
