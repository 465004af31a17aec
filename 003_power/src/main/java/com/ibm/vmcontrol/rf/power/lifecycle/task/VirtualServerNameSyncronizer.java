/*
 * Hands out LPAR names for each CEC that clash neither with names found on the host nor with names
 * reserved but not yet created. getFreeServerVSName checks the characters, fetches the host's
 * names into a per-CEC cache when none is cached or the cached list is older than ten minutes,
 * then picks or checks a name and records it as reserved. Callers end a reservation with
 * completeReservedName once the server exists, or with releaseUnusedReservedName if it goes
 * unused. A cleanup thread started by the constructor drops reservations older than a day,
 * checking every fifteen minutes, until stop is called.
 */
package com.ibm.vmcontrol.rf.power.lifecycle.task;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(value = {
"\n"
+ "\n"
+ "Licensed Materials - Property of IBM\n"
+ "\n"
+ "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n"
+ "\n"
+ "US Government Users Restricted Rights - Use, duplication or\n"
+ "disclosure restricted by GSA ADP Schedule Contract with\n"
+ "IBM Corp.\n\n"
+ "\n"})
public class VirtualServerNameSyncronizer
{
	public static final String CLASSNAME = VirtualServerNameSyncronizer.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	long updateTimeout = 600000; // 10 minutes
	// One day in milliseconds; the cleanup thread drops any reservation older than this.
	long oneDayTime = 86400000;
	long cleanupTimeout =  15 * 60 * 1000; // 15 minutes
	
	// Runs the cleanup loop; kept so that stop can interrupt its sleep.
	Thread syncronizerThread;
	// Both maps are static, so every instance shares them, while the synchronized methods and the
	// cleanup thread lock only their own instance.
	final static Map<Long,NamesList> cecMap = new HashMap<Long,NamesList> (0);
	final static Map<Long,ReservedList> reservedNames = new HashMap<Long,ReservedList> (0);
	CleanupReservedList cleanup = new CleanupReservedList();
	
	// Each new instance starts its own cleanup thread at once, so each instance needs its own stop
	// call; all of these threads scan the same static reserved map.
	public VirtualServerNameSyncronizer()
	{
		final String METHODNAME = "VirtualServerNameSyncronizer";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }
        syncronizerThread = new Thread (cleanup, "Process Power cleanup Name Syncronizer");
        
        syncronizerThread.start();
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }
	}
	
	// Clears the flag before interrupting, so a thread woken from its sleep sees the flag false
	// and leaves the loop instead of starting another pass.
	public void stop()
	{
		final String METHODNAME = "VirtualServerNameSyncronizer";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }
        if (cleanup != null)
        {
        	cleanup.stop();
        }
        if (syncronizerThread != null)
        {
        	syncronizerThread.interrupt();
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }
	}
	/*
	 * Step 0 check to see if the string contains invalid chars - this method will throw an
	 * exception if it finds characters that are not allowed
	 * 
	 * Step 1 check to see if the local name list is there and current, if not pull all of the names
	 * and store them in the list
	 * 
	 * Step 2 for a seed append "_" and an increasing number until the name is free;
	 *   for an explicit name throw an exception if it is already used
	 *   
	 * Step 3 check the length and reserve the name
	 */
	public synchronized String getFreeServerVSName(String nameOrSeed, long cecID, Boolean isSeed) 
		throws VSMException
	{
		final String METHODNAME = "getFreeServerVSName";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }
        // first check for invalid characters
        String illegalChars = "()\\<>*$&?|[]'\"`";
        // Only printable ASCII from 0x20 to 0x7e (space included) is accepted, minus the
        // characters in illegalChars. Example: "web(1)" fails at '(' with message 091. A null
        // nameOrSeed throws NullPointerException here.
        for (int i = 0; i < nameOrSeed.length(); i++)
        {
        	char letter = nameOrSeed.charAt(i);
        	if ((letter < 0x20 || letter > 0x7e) || (illegalChars.indexOf(letter) >= 0))
        	{
        		String[] subs = { nameOrSeed ,Character.valueOf(letter).toString() };
                String dftMsg = "The following characters are invalid for an lpar name: " + illegalChars;
                if (logger.isLoggable(Level.FINER))
                {
                	logger.info(dftMsg);
                }
                throw new VSMException(LogUtils.pMsgE("091", subs, dftMsg, CLASSNAME, METHODNAME));
        	}
        }
        // get the names
		NamesList cecLpar = cecMap.get(cecID);
		if (cecLpar == null)
		{
			if (logger.isLoggable(Level.FINEST))
            { 
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "The cecLpar list was not found - need to discover");
            }
			cecLpar = updateAndStoreList(cecID);
			cecMap.put(cecID, cecLpar);
		}
		else
		{
			// Example: a list fetched 700 seconds ago gives timeSince 700000, above 600000, and is
			// fetched again; one fetched 300 seconds ago is reused.
			long timeSince = System.currentTimeMillis()-cecLpar.getTimeStamp();
			if (timeSince > this.updateTimeout)
			{
				// then pull the name list and update it
				if (logger.isLoggable(Level.FINEST))
	            {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "The cecLpar list was found but was old" +
							" was last collected " + timeSince/1000 +
							" seconds ago");
	            }
				cecLpar = updateAndStoreList(cecID);
				cecMap.put(cecID,cecLpar);
			}
		}
		//go through the name list looking for a match until it comes up with a free space
		String endName = fitName(nameOrSeed, "");
		
		// isSeed is unboxed here, so a null Boolean throws NullPointerException.
		if (isSeed)
		{
			if (logger.isLoggable(Level.FINEST))
            {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "A seed was specified checking to see if valid");
            }
			String strUnd = "_";
			int strInt = 1;
			// The seed itself is returned when it is free. Example: with "db" and "db_1" taken,
			// the loop tries "db_1", then settles on "db_2".
			while (isInEitherList(endName,cecID))
			{
				if (strInt == 1)
				{
					endName = fitName(nameOrSeed, strUnd + 1);
				}
				else
				{
					// Each try rebuilds the name from the seed plus "_" and the counter, cutting
					// the seed so that the whole name fits in 31 characters. Example: seed "db_x"
					// gives "db_x_1", then "db_x_2".
					endName = fitName(nameOrSeed, strUnd + strInt);
				}
				if (logger.isLoggable(Level.FINEST))
				{
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "A found an already specified seed changing to " + endName);
				}
				strInt++;
			}
		} // end seedcase	
		else  // an explicit name was specified 
		{
			// An explicit name gets no alternative: message 265 is thrown whether the name exists
			// on the host or is only reserved.
			if (isInEitherList(endName,cecID)) 
			{
				String[] subs = { nameOrSeed };
				String dftMsg = "The virtual server name cannot be used because a virtual server of the same name already exists." + endName;
                throw new VSMException(LogUtils.pMsgE("265", subs, dftMsg, CLASSNAME, METHODNAME));
			}
		}
		// The name is cut to 31 characters before uniqueness is checked. A 35-character name keeps
		// its first 31 characters.
		final int MAX_LPAR_LENGTH = 47;
		final int MAX_PROFILE_LENGTH = 31;
		final int MIN_LPAR_LENGTH = 1;
		final String TO = " to ";
		
		// Restrict to the profile name length of 31 characters
		if (endName.length() > MAX_PROFILE_LENGTH)
		{
			logger.severe("Profile name is greater than " + MAX_PROFILE_LENGTH + " characters.");
			endName = endName.substring(0, MAX_PROFILE_LENGTH);
			logger.severe("Truncating profile name.  It is now " + endName);
		}
		else
		{
			logger.info("Profile name length is less than " + MAX_PROFILE_LENGTH);
		}
		// An empty name fails here with message 560, for example an explicit empty name that is in
		// neither list.
		if (endName.length() < MIN_LPAR_LENGTH || endName.length() > MAX_LPAR_LENGTH)
		{
			String[] subs = {Integer.valueOf(MIN_LPAR_LENGTH).toString(),Integer.valueOf(MAX_LPAR_LENGTH).toString()};
            String dftMsg = "Lpar name must be between "+ subs[0] + TO + subs[1] + " characters long.";
            throw new VSMException(LogUtils.pMsgE("560", subs, dftMsg, CLASSNAME, METHODNAME));
		}
		else
		{
			// The reservation takes the current time, so later calls for this CEC see the name in
			// isInEitherList even before the host lists the LPAR. It lasts until
			// completeReservedName, releaseUnusedReservedName, a refresh that finds the name on
			// the host, or the cleanup thread one day later.
			ReservedList rl = reservedNames.get(cecID);
			if (rl == null)
			{
				rl = new ReservedList(endName);
				reservedNames.put(cecID, rl);
			}
			else
			{
				rl.addname(endName);
				reservedNames.put(cecID, rl);
			}
			if (logger.isLoggable(Level.FINER))
            {
				logger.exiting(CLASSNAME, METHODNAME);
            }
			return endName;
		}
	}
	
	// Cuts the base so that base plus suffix fits the 31-character profile name length.
	private static String fitName(String base, String suffix)
	{
		final int MAX_PROFILE_LENGTH = 31;
		// Example: a 40-character base with suffix "_12" gives maxBase 28, so the result is the
		// base's first 28 characters plus "_12", 31 in all.
		int maxBase = MAX_PROFILE_LENGTH - suffix.length();
		if (base.length() > maxBase)
		{
			base = base.substring(0, maxBase);
		}
		return base + suffix;
	}
	
	// Returns a new NamesList but does not store it; each caller puts it into cecMap. If the
	// lookup throws VSMException or returns null, the result is an empty list with a current
	// timestamp, so the CEC counts as having no names until the next refresh ten minutes later.
	private NamesList updateAndStoreList(long cecID)
	{
		final String METHODNAME = "updateAndStoreList";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }
        List<IManageableComponent> complist = new ArrayList<IManageableComponent>(0);
        try
        {
        	complist = Host.getLpars(MEUtils.getTargetMEP(cecID));
        }
        catch (VSMException e)
        {
        	// continue with the empty list
			e.printStackTrace();
		}
        if (complist == null)
        {
        	if (logger.isLoggable(Level.FINEST))
            {
        		logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "the comp list was null and the list of names is null");
            }
        	// update local list to an empty list so we dont
        	// continue to poll for nothing
        	return new NamesList(new ArrayList<String>(0));
        }
        ArrayList<String> newNames = new ArrayList<String>(complist.size());
        for (IManageableComponent ri : complist)
        {
        	try
			{
        		String propName = null;
                // The name helper depends on whether the component is DPSM managed; a null name is
                // skipped.
                if (MEUtils.isDPSMManaged(ri.getObjectID())) 
                {
                	propName = MEUtils.getMEName(ri);
                }
                else
                {
                	propName = MEUtils.getProgrammaticMEName(ri);
                }
                if (propName != null)
                {
                	newNames.add(propName);
                	// A name now seen on the host no longer needs a reservation, so it is dropped
                	// from the reserved list; the returned boolean is ignored.
                	isInReservedListCleanup(cecID, propName);
                }
			}
			catch (VSMException e)
			{
				// the name of this component could not be read - skip it
				if (logger.isLoggable(Level.FINEST))
                {
                    logger.severe("There was an exception trying get the property names to store the list " + e);
                }
			}
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return (new NamesList(newNames));
	}
	
	// this method is called when we need to check two lists
	private boolean isInEitherList(String name, long oid)
	{
		final String METHODNAME = "isInEitherList";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }
		// Needs a cecMap entry for oid, else nl is null and this throws NullPointerException;
		// getFreeServerVSName fills that entry before any call.
		NamesList nl = cecMap.get(oid);
		if (nl.getNames().contains(name))
		{
			if (logger.isLoggable(Level.FINER))
			{
				logger.info("The name was found in the names list for the cec - already existed");
			}
			return true;
		}
		else
		{
			 ReservedList resNames = reservedNames.get(oid);
			 if (resNames != null)
			 {
                 if (resNames.getNames().contains(name))
                 {
                        if (logger.isLoggable(Level.FINER))
                        {
                        	logger.info("The name was found in the reserved names list for the cec - being currently created");
                        }
                        return true;
                }
			 }            
		}
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return false;
	}
	
	// Called once the server exists: drops the reservation, then fetches the host's names at once
	// instead of waiting out the ten-minute timeout, so the new name is now blocked by the cached
	// host list. The fetch would also drop the reservation through isInReservedListCleanup if it
	// finds the name.
	public synchronized void  completeReservedName(String name, long cecID)
	{
		final String METHODNAME = "releaseUnusedReservedName";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }
        ReservedList list = reservedNames.get(cecID);
        if (list != null)
        {
        	list.removeName(name);
        }
        NamesList cecLpar = updateAndStoreList(cecID);
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        cecMap.put(cecID, cecLpar);
	}
	
	// Drops the reservation without fetching the host list; a null name is ignored, and an unknown
	// name or CEC changes nothing.
	public synchronized void  releaseUnusedReservedName(String name, long cecID)
	{
		if (name != null)
		{
			final String METHODNAME = "releaseUnusedReservedName";
	        if (logger.isLoggable(Level.FINER))
	        {
	            logger.entering(CLASSNAME, METHODNAME);
	        }
	        ReservedList list = reservedNames.get(cecID);
	        if (list != null)
	        {
	        	list.removeName(name);
	        	reservedNames.put(cecID, list);
	        }
	        if (logger.isLoggable(Level.FINER))
	        {
	            logger.exiting(CLASSNAME, METHODNAME);
	        }
		}
	}
	
	// Returns true only when the name was reserved for this CEC, in which case it is also removed.
	private boolean isInReservedListCleanup(long cecID, String name)
	{
		final String METHODNAME = "isInReservedListCleanup";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }
		ReservedList list = reservedNames.get(cecID);
		if (list != null)
		{
	        Set<String> names = list.getNames();
	        if (names.contains(name))
	        {
	        	list.removeName(name);
	        	if (logger.isLoggable(Level.FINER))
	            {
	                logger.exiting(CLASSNAME, METHODNAME);
	            }
	        	return true;
	        }
		}
		if (logger.isLoggable(Level.FINER))
        {
			logger.exiting(CLASSNAME, METHODNAME);
        }
		return false;
	}
	
	// Builds a text report of both maps: each reserved name with its reservation time and its age
	// in milliseconds, then each CEC's cached names with the fetch time and its age.
	public String dumpContents()
	{
		String output = "";
		if (reservedNames == null)
		{
			output = output + "Reserved List = null \n";
		}
		else
		{
			output = output +"Reserved Names: \n";
			Set<Long> keys = reservedNames.keySet();
			if (keys != null)
			{
				Iterator<Long> keysitt = keys.iterator();
				output = output + "reserved name keys = " + keys.size() + " \n"; 
				while(keysitt.hasNext())
				{
					Long theKey = keysitt.next();
					if (theKey != null)
					{
						output = output + "CEC = " + theKey.toString() + "\n";
						ReservedList theReservedList = reservedNames.get(theKey);
						if (theReservedList != null)
						{
							Set<String> names = theReservedList.getNames();
							if (names != null)
							{
								Iterator<String> namesitt = names.iterator();
								output = output + "Reserved List: \n";
								output = output + "reserved list names = " + names.size() + "\n";
								while (namesitt.hasNext())
								{
									String name = namesitt.next();
									output = output + name + "\n";
									output = output + "timestamp = " + theReservedList.getTimeStamp(name)+ " " + 
											(System.currentTimeMillis() - theReservedList.getTimeStamp(name)) + "\n";
								}
							}
						}
					}
				}
			}
			else
			{
				output = output + "Keys was null \n";
			}
		}
		if (cecMap == null)
		{
			output = output + "ReallyOutThereList = null \n";
		}
		else
		{
			output = output + "CecMap:\n";
			Set<Long> keys = cecMap.keySet();
			if (keys != null)
			{
				Iterator<Long> keysitt = keys.iterator();
				output = output + "cecMap Size = " + cecMap.size() + "\n";
				while (keysitt.hasNext())
				{
					Long key = keysitt.next();
					NamesList namesList = cecMap.get(key);
					if (namesList != null)
					{
						output = output + "Time stamp = " + namesList.getTimeStamp() + " " + 
								(System.currentTimeMillis() - namesList.getTimeStamp()) + "\n";
						ArrayList<String> arrNames = namesList.getNames();
						if (arrNames != null)
						{
							output = output + "Array names size = " + arrNames.size() + "\n";
							Iterator<String> arrnames = arrNames.iterator();
							while(arrnames.hasNext())
							{
								String name = arrnames.next();
								output = output + name + "\n";
							}
						}
					}
				}
			}
		}
		return output;
	}
	
	// The timestamp set at construction is what getFreeServerVSName compares with updateTimeout;
	// the given list is stored as is.
	private class NamesList
	{
		long timeStamp = 0;
		ArrayList<String> names = new ArrayList<String>(0);
		
		public NamesList(ArrayList<String> theNames)
		{
			names = theNames;
			timeStamp = System.currentTimeMillis();
		}
		
		public long getTimeStamp()
		{
			return timeStamp;
		}
		
		public ArrayList<String> getNames()
		{
			return names;
		}
	}
	
	// Maps each reserved name to the time it was reserved; adding it again resets that time.
	// getNames returns the map's key set view, so removals show in it, and getTimeStamp for an
	// absent name throws NullPointerException when unboxing.
	private class ReservedList
	{
		Map<String,Long> currentReservedList = new HashMap<String,Long>(0);
		
		public ReservedList(String theName)
		{
			currentReservedList.put(theName, System.currentTimeMillis());
		}
		
		public long getTimeStamp(String theName)
		{
			return currentReservedList.get(theName).longValue();
		}
		
		public Set<String> getNames()
		{
			return currentReservedList.keySet();
		}
		
		public void removeName(String name)
		{
			currentReservedList.remove(name);
		}
		
		public void addname(String name)
		{
			currentReservedList.put(name, System.currentTimeMillis());
		}
	}
	
	
	class CleanupReservedList implements Runnable
	{
		public boolean run = true;
		public void run()
		{
			{
	            final String METHODNAME = "run ()";
	            if (logger.isLoggable(Level.FINER))
	            {
	                logger.entering(CLASSNAME, METHODNAME);
	            }
	            // Each pass holds the instance lock only while scanning and sleeps outside it, so
	            // the synchronized methods can run between passes. Example: a name reserved at
	            // time T is removed by the first pass after T + 86400000 ms, at most about fifteen
	            // minutes past the day. A ReservedList emptied this way stays in the map.
	            while(run)
	            {
	            	try
	            	{
	                    synchronized (VirtualServerNameSyncronizer.this)
	                    {
	                    Set<Long> oids = reservedNames.keySet();
	                    // Removing names changes only the inner lists, not this key set, so
	                    // iterating it directly is fine.
	                    for (Long l : oids)
	                    {
	                    	long oid = l.longValue();
	                    	ReservedList rl = reservedNames.get(oid);
	                    	Set<String> names = rl.getNames();
	                    	// iterate over a copy because expired names are removed from the list
	                    	for (String name : new ArrayList<String>(names))
	                    	{
	                    		long currentTimeStamp = System.currentTimeMillis();
	                    		if ((currentTimeStamp - rl.getTimeStamp(name)) > oneDayTime)
	                    		{
	                    			if (logger.isLoggable(Level.FINER))
	                                {
	                    				logger.finest("The name " + name + " is currently older than the scheduled reserved time removing from the reserved list");
	                                }	                    			
	                    			rl.removeName(name);
	                    		}
	                    		else
	                    		{
	                    			if (logger.isLoggable(Level.FINER))
	                                {
	                    				logger.finest("The name " + name + " is currently within the time scope of maintaining in the list " +  
	                                (currentTimeStamp - rl.getTimeStamp(name)));
	                                }
	                    		}
	                    	}
	                    }
	                    }
	                    Thread.sleep(cleanupTimeout);
	                }                
	            	catch (InterruptedException e)
	            	{
	                    // An interrupt ends only the sleep: the loop exits if run is false,
	                    // otherwise the next pass starts at once.
	                    logger.finest("The cleanup thread is being terminated");
	                }
	            }
	            if (logger.isLoggable(Level.FINER))
	            {
	                logger.exiting(CLASSNAME, METHODNAME);
	            }
	        }
		}
		
		/**
		 * Clearing the flag alone does not wake a sleeping thread; the outer stop also interrupts
		 * it.
		 */
		public void stop()
		{
			final String METHODNAME = "stop";
            if (logger.isLoggable(Level.FINER))
            {
                logger.entering(CLASSNAME, METHODNAME);
            }
            run = false;
            if (logger.isLoggable(Level.FINER))
            {
                logger.exiting(CLASSNAME, METHODNAME);
            }
		}
	}
}
