package com.ibm.vmcontrol.rf.power.dpsm.storage;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.background.ITaskEntry;
import com.ibm.vmcontrol.rf.power.background.IVoptTaskEntry;
import com.ibm.vmcontrol.rf.power.background.TaskHandler;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.command.ViosCommandImplementationFactory;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.RemoteRestartDPSMHandler;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.List;

/**
 * An entry in the task queue used by the task handler. This class is used to
 * store a VIOS on a given system that needs to have its media repository
 * cleaned up as part of virtual optical clean up.
 * 
 */
@Copyright(
		        "\n\nLicensed Materials - Property of IBM\n\n" +

		        "(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\n" +

                
		        "US Government Users Restricted Rights - Use, duplication or\n" +
		        "disclosure restricted by GSA ADP Schedule Contract with\n" +
		        "IBM Corp.\n\n\n" )
public class VoptTaskEntryDPSM extends TaskHandler.TaskEntry implements IVoptTaskEntry
{

	private IManageableEndpoint viosMEP = null;

	private String mediaFile = null;// media file that must be deleted on the VIOS

	/**
	 * 3600000 ms is 60 min × 60 s × 1000 ms. Only the six-argument constructor replaces it.
	 */
	private long waitBeforeProcessing = 3600000L; // one hour

	private boolean isRemoteRestart = false;
	
	private boolean isNG = false;
	
	/**
	 * Passed unchanged to refdev. The single-argument constructor leaves it empty.
	 */
	private String lparID = "";//used by refdev for remote restart support

	private boolean refdevRan = false;//capture if refdev has already run on the target VIOS
	
	/**
	 * Construct a new object.
	 * 
	 * @param viosMEP VIOS whose media repository needs to be cleaned up
	 */
	public VoptTaskEntryDPSM(IManageableEndpoint viosMEP)
	{
		// This form leaves mediaFile null and keeps the one-hour default wait, so toPropertyString
		// writes only the short three-part form.
		super( ITaskEntry.TASK_TYPE.CLEAN_VIOS_VOPT );
		this.viosMEP = viosMEP;
	}
    
	/**
	 * Construct a new object for clean up a specified mediaFile on the VIOS.
	 * 
	 * @param viosMEP VIOS on which the mediaFile exists
	 * @param mediaFile file that must be deleted from the VIOS
	 * @param waitTimeMS time to wait before attempting to process this entry
	 * @param isNG indicates whether the VIOS is a newer generation VIOS (true) or not (false)
	 */
	public VoptTaskEntryDPSM(IManageableEndpoint viosMEP,
		 String mediaFile,
		 long waitTimeMS,
		 boolean remoteRestart,
		 boolean isNG,
		 String lparID)
	{
		// The media-file task type makes toPropertyString append the media file as a fourth part.
		super( ITaskEntry.TASK_TYPE.CLEAN_VIOS_VOPT_MEDIA_FILE );
		this.viosMEP = viosMEP;
		this.mediaFile = mediaFile;
		this.waitBeforeProcessing = waitTimeMS;
		this.isRemoteRestart = remoteRestart;
		this.isNG = isNG;
		this.lparID = lparID;
	}

	/**
	 * @return the partition the media file was made for, found by its ID on the VIOS's host; null
	 *         when it can not be found
	 */
	public IManageableEndpoint getLparMEP()
	{
		try {
			return RemoteRestartCommonUtils.getLparMEPForLparId(MEUtils.getHostMEP(viosMEP), lparID);
		} catch (VSMException e) {
			return null;
		}
	}

	/**
	 * @return the VIOS whose media repository needs to be cleaned up
	 */
	public IManageableEndpoint getViosMEP()
	{
		return viosMEP;
	}

	/**
	 * @return the mediaFile that needs to be deleted on the VIOS, null indicates all
	 *         media files that can be must be deleted
	 */
	public String getMediaFile()
	{
		return mediaFile;
	}

	/*
	 * True once the wait time since creation of this entry has passed.
	 */
	public boolean canAttempt()
	{
		// Strictly more than the wait must have passed since creation. For example, created at
		// 1,000,000 with a wait of 3,600,000, this first returns true at 4,600,001.
		return System.currentTimeMillis() - this.waitBeforeProcessing > timeCreated;
	}

	/*
	 * Compares the number of process attempts against the limit of 100.
	 */
	public boolean attemptsExhausted()
	{
		// Returns false while fewer than 100 attempts have been made, and true from the hundredth
		// attempt on.
		return processAttempts >= 100L;
	}

	/**
	 * this the method you should call for multiple media files
	 * @param viosMEP
	 * @param mediaFileNames
	 * @throws VSMException
	 */
	public void cleanVIOSMediaFiles(IManageableEndpoint viosMEP, List<String> mediaFileNames ) throws VSMException
	{
        // The command is built for this entry's own VIOS, but the cleanup runs against the viosMEP
        // argument. The two differ when a caller passes another endpoint.
        IViosCommand viosCmd = 
        	ViosCommandImplementationFactory.getIViosCommand(this.getViosMEP());

		VirtualOpticalDPSM.cleanVIOSMediaFiles(	viosMEP, mediaFileNames, viosCmd, isNG ) ;
		
	}
	
	/**
	 * @return true to force refdev to run before requesting lpar for remote restart
	 */
	public boolean isRemoteRestart()
	{
		return isRemoteRestart;
	}
	
	/**
	 * run once and only once the refdev command on the target VIOS
	 * @throws VSMException
	 */
	public void doRefdevForRemoteRestartableVS() throws VSMException{
		// only run once per task entry
		if(!this.refdevRan){
			RemoteRestartDPSMHandler.refdev(viosMEP, this.lparID );
			// The flag is set only after refdev returns. If refdev throws, the flag stays false
			// and the next call runs refdev again.
			this.refdevRan = true;
		}
	}

	/**
	 * Returns the object in a string format.
	 * 
	 * @return String format, empty if the ME name could not be obtained
	 */
	public String toPropertyString()
	{
		String result = null;
		try {
			StringBuffer buf = new StringBuffer();
			// [TASK TYPE]/[ATTEMPTS]/[MEName] and for a media file also /[mediaFile]
			if( taskType == ITaskEntry.TASK_TYPE.CLEAN_VIOS_VOPT  ) {
				buf.append( "VoptCleanVios" )
					.append( "/" )
					.append( Long.toString( this.processAttempts ) )
					.append( "/" )
					.append( MEUtils.getProgrammaticMEName( viosMEP ) );
			} else {
				buf.append( "VoptCleanViosMediaFile" )
					.append( "/" )
					.append( Long.toString( this.processAttempts ) )
					.append( "/" )
					.append( MEUtils.getProgrammaticMEName( viosMEP ) )
					.append( "/" )
					.append( mediaFile );
			}
			result = buf.toString();
		} catch( VSMException e ) {
			// Any part already built is dropped, so a failed ME name lookup always yields an empty
			// string.
			result = "";
		}
		return result;
	}

	/**
	 * A method to print what we currently have in the queue.
	 * 
	 * @return String.
	 */
	@Override
	public String toString()
	{
		// The attempt count appears twice, once from toPropertyString and once here. An empty
		// property string gives a result like "/3/<time>".
		return toPropertyString() + "/" + this.processAttempts + "/"
			+ this.timeLastProcessed;
	 }
}
