package com.ibm.vmcontrol.rf.power.dpsm.endpoint.command;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.VIOSlscmdFields;
import com.ibm.dpsm.api.keys.VIOSProperty;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.resources.VirtualMediaRepository;
import com.ibm.vmcontrol.rf.power.resources.VirtualOpticalDisk;
import com.ibm.vmcontrol.rf.power.resources.VirtualOpticalDrive;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class contains VIOS command implementations against the VIOS WestBound API.
 */
public class ViosWestBoundApiCommandImplementation implements IViosCommand {

	/**
	 * Fully qualified name of this class
	 */ 
	private static String CLASSNAME = ViosWestBoundApiCommandImplementation.class.getName();

	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Name of the time delta logger
	 */ 
	public static final String TIME_DELTA_LOGGER = ViosWestBoundApiCommandImplementation.CLASSNAME;
	
	/**
	 * Endpoint used as the target for whole-VIOS locking and as the context for wrapped error
	 * messages.
	 */
	private IManageableEndpoint viosMEP = null;
	
	// ===========================================================================================
	// Fibre Channel Commands (C2A WestBound API)
	
    /**
     * Gets FC Adapter data for a VIOS logical partition - C2A WestBound API based
     */ 
	public List<PropertySet<VIOSProperty>> getFcAdapterData() throws VSMException {        

    	final String METHODNAME = "getFcMappingData"; 

    	// Entry and exit tracing is guarded so argument arrays and strings are built only when
    	// FINER is enabled.
    	if (logger.isLoggable(Level.FINER)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}    	

        PropertySet<VIOSProperty>[] apiReturnValues = null;
        
    	// The concatenation is inside the guard so it is not evaluated when tracing is off.
    	if (logger.isLoggable(Level.FINER)) {
			logger.log(Level.FINER, "About to call getFcAdapterData for vios " + getViosName() + " vios oid = " + viosMEP.getObjectID());
		}
    	
    	try {
    		// Timing pattern shared by every command: reset before the API call and log only after
    		// it succeeds. Clean in finally so a failed call leaves no partial state for the next
    		// measurement under the same name.
    		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
    			TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
    		}
        	apiReturnValues = getAPIData().getViosManager().getFcAdapterData(getAPIData().cecElementID, getViosID());
    		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
    			TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
    		}
    	} catch (Exception e) {
    		logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
    		logger.log(e, this, 44, new Object[]{METHODNAME});
    		// Every failure, checked or not, is rethrown as a VSMException. The message is built
    		// from the endpoint and the original exception, and the original is passed along with
    		// it.
    		throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));	
    	} finally {
    		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
    			TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
    		}
    	}

    	if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS FC Adapter Data is: " + Arrays.toString(apiReturnValues));
			logger.exiting(CLASSNAME, METHODNAME); 
		}

    	// Arrays.asList returns a fixed-size list backed by the returned array. Callers cannot add
    	// or remove elements.
    	return Arrays.asList(apiReturnValues);
    }

	// ===========================================================================================
	// Virtual Optical Drive commands (C2A WestBound)

	/**
	 * Creates a new virtual Optical Device in the given vhost.
	 * 
	 * @param opticalDriveVTD Device to be created, or null to let the VIOS choose its name
	 * @param vhost VHOST in which to create device
	 * @return VTD of the created device
	 * @throws VSMException
	 */
	@Override
	public String makeVirtualOpticalDrive(String opticalDriveVTD, String vhost) throws VSMException {

		final String METHODNAME = "makeVirtualOpticalDrive";
		
		if (logger.isLoggable(Level.FINER)) {
		    logger.entering(CLASSNAME, METHODNAME, new Object[]{opticalDriveVTD, vhost});
		}        
		
		String returnVTD = null;
		
        try {
    		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
    			TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
    		}
            // With no name given, the VIOS picks the device name and the call returns it. With a
            // name, that same name is returned after creation.
            if( opticalDriveVTD == null) {
                returnVTD = getAPIData().getViosManager().makeVirtDev(getAPIData().getCecElementID(), getViosID(), vhost);
            } else {
                getAPIData().getViosManager().makeVirtDev(getAPIData().getCecElementID(), getViosID(), opticalDriveVTD, vhost);
                returnVTD = opticalDriveVTD;
            }
    		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
    			TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
    		}
        } catch (Exception e) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 45, new Object[]{METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        } finally {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
            }
        }

		if (logger.isLoggable(Level.FINER)) {			
			logger.exiting(CLASSNAME, METHODNAME, returnVTD);
		}
		
		return returnVTD;
	}
	
	/**
	 * Loads a virtual optical drive with the given data.
	 * 
	 * @param opticalDriveVTD Device name
	 * @param opticalDiskName Disk name
	 * @throws VSMException
	 */
	@Override
	public void loadVirtualOpticalDrive(String opticalDriveVTD, String opticalDiskName) throws VSMException {
		
		final String METHODNAME = "loadVirtualOpticalDrive";

		if (logger.isLoggable(Level.FINER)) {
		    logger.entering(CLASSNAME, METHODNAME, new Object[]{opticalDriveVTD, opticalDiskName});
		}
		
		String returnVTD = null;

		try
        {
            if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) 
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

            // The disk name is passed before the drive name, which is the reverse of this method's
            // parameter order.
            getAPIData().getViosManager().loadVirtMedia(getAPIData().getCecElementID(), getViosID(), opticalDiskName, opticalDriveVTD);

            if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) 
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch(Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 46, new Object[]{METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        
	    if (logger.isLoggable(Level.FINER)) {			
			logger.exiting(CLASSNAME, METHODNAME, returnVTD);
		}
	}
	
	/**
	 * Unloads the disk image currently loaded to a virtual optical drive.
	 * 
	 * @param opticalDriveVTD Name of the virtual optical drive
	 * @param force Whether to force the unload
	 * @throws VSMException
	 */
	@Override
	public void unloadVirtualOpticalDrive(String opticalDriveVTD, boolean force) throws VSMException {

		final String METHODNAME = "unloadVirtualOpticalDrive";

		if (logger.isLoggable(Level.FINER)) {
		    logger.entering(CLASSNAME, METHODNAME, new Object[]{opticalDriveVTD});
		}
		
		String returnVTD = null;

		try
        {
			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) 
			    TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			
            // The force flag is passed through unchanged; how a forced unload differs is decided
            // by the VIOS manager.
            getAPIData().getViosManager().unloadVirtMedia(getAPIData().getCecElementID(), getViosID(), opticalDriveVTD, force);
			
			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) 
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch(Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 47, new Object[]{METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }

        if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, returnVTD);
		}        
        
	}

	/**
	 * Gets a list of the virtual optical drives that exist on the VIOS, with the media
	 * loaded in each drive and its size.
	 */
	@Override
	public VirtualOpticalDrive[] listVirtualOpticalDrives() throws VSMException {
		
		final String METHODNAME = "listVirtualOpticalDrives";
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		VirtualOpticalDrive[] result  = null; 
		
		// The lock is attempted with a wait limit, but the listing still runs if it is not
		// obtained. The returned flag records whether this call holds the lock, so the finally
		// block releases only a lock this call took.
		boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
		
		try {			

			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) 
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			
			// The drive listing is also read under the whole-VIOS lock, when it was obtained.
			PropertySet<VIOSProperty>[] propSets = getAPIData().getViosManager().listVirtOpticalDevs(getAPIData().getCecElementID(), getViosID());
			
			// Results are index-aligned with the property sets returned by the API. An empty
			// listing gives an empty array, not null.
			result = new VirtualOpticalDrive[propSets.length];
			
			// These holders are reassigned on every row, so no value carries over from the
			// previous drive.
			String media = null;
            String vtd = null;
            String size = null;
			
			for (int i = 0; i < propSets.length; i++) {
				
				PropertySet<VIOSProperty> propSet = propSets[i];
				
				// The embedded field set is cast without a check. A set keyed by different fields
				// would only fail later, when a value is read or cast to String.
				@SuppressWarnings("unchecked")
				PropertySet<VIOSlscmdFields.FIELD_LSVOPT> embeddedPropSet = (PropertySet<VIOSlscmdFields.FIELD_LSVOPT>) propSet.getValue(VIOSProperty.VIOSSLSFieldsProperty);
				
				media = (String)embeddedPropSet.getValue(VIOSlscmdFields.FIELD_LSVOPT.MEDIA);
				vtd = (String)embeddedPropSet.getValue(VIOSlscmdFields.FIELD_LSVOPT.VTD);
                size = (String)embeddedPropSet.getValue(VIOSlscmdFields.FIELD_LSVOPT.SIZE);
				
				// The per-row trace is guarded so the argument array is built only at FINEST.
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0} {1} {2}", new Object[] {media, vtd, size});
				}
				
				// A size that is not a number is logged and stored as 0, so one bad row does not
				// abort the whole listing. A null size also lands here, because Long.parseLong
				// throws NumberFormatException for null.
				long sizeAsLong = 0;
                try {
                	sizeAsLong = Long.parseLong(size);
				} catch (NumberFormatException e) {
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "NumberFormatException for size=" + size);
				}
				
				result[i] = new VirtualOpticalDrive(media, sizeAsLong, vtd);				
			}
			
			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) 
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			
	    } catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 48, new Object[]{METHODNAME});
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));		
		} finally {
			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) 
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			
			// Release only when this call acquired the lock. An unconditional unlock after a
			// failed attempt would release a lock held by another caller.
			if (gotVIOSLock)
    			VIOSSynchronizer.unlockWholeVIOS(viosMEP);
    	}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS virtual optical drive data is: " + Arrays.toString(result));			
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
		return result;
	}	
	
	// ===========================================================================================
	// Virtual Optical Disk commands (C2A WestBound)
		
	/**
	 * Gets a list of the Virtual Optical Disks (disks) that exist in the media repository of the VIOS,
	 * with their file size, the optical drive they are loaded in and their access mode.
	 */	
	@Override
	public VirtualOpticalDisk[] getVirtualOpticalDisks() throws VSMException {
		
		final String METHODNAME = "getVirtualOpticalDisks";
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
				
		VirtualOpticalDisk[] result = null;
		
		boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
		
		try {			

			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			
			// The repository contents are read while the whole-VIOS lock is held, when it was
			// obtained.
			PropertySet<VIOSProperty>[] propSets =  getAPIData().getViosManager().getVirtMediaRepoContents(getAPIData().getCecElementID(), getViosID());
			
			result = new VirtualOpticalDisk[propSets.length];
			
			String name = null;
			String file_size = null; 
			String optical = null;
            String access = null;
			
			for (int i = 0; i < propSets.length; i++) {
				
				PropertySet<VIOSProperty> propSet = propSets[i];
				
				@SuppressWarnings("unchecked")
				PropertySet<VIOSlscmdFields.FIELD_LSREP> embeddedPropSet = (PropertySet<VIOSlscmdFields.FIELD_LSREP>) propSet.getValue(VIOSProperty.VIOSSLSFieldsProperty);
				
				name = (String)embeddedPropSet.getValue(VIOSlscmdFields.FIELD_LSREP.NAME);
                file_size = (String)embeddedPropSet.getValue(VIOSlscmdFields.FIELD_LSREP.FILE_SIZE);
				optical = (String)embeddedPropSet.getValue(VIOSlscmdFields.FIELD_LSREP.OPTICAL);
				access = (String)embeddedPropSet.getValue(VIOSlscmdFields.FIELD_LSREP.ACCESS);
				
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0} {1} {2} {3}", new Object[] {name, file_size, optical, access});
				}
				
				// As in the drive listing, an unparseable or null file size becomes 0 with a
				// warning instead of failing the whole result.
				long sizeAsLong = 0;
                try {
                	sizeAsLong = Long.parseLong(file_size);
				} catch (NumberFormatException e) {
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "NumberFormatException for fileSize=" + file_size);
				}
				
				result[i] = new VirtualOpticalDisk(name, sizeAsLong, optical, access);				
			}
			
		    if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			
	    } catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 49, new Object[]{METHODNAME});
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));		
		} finally {
			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			
			if (gotVIOSLock)
    			VIOSSynchronizer.unlockWholeVIOS(viosMEP);
    	}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS virtual optical disk data is: " + Arrays.toString(result));			
			logger.exiting(CLASSNAME, METHODNAME);
		}		
		
		return result;
	}	

	/**
	 * Creates a virtual optical disk within the media repository from the given ISO file.
	 */
	@Override
	public void makeVirtualOpticalDisk(String diskName, String isoFilePath) throws VSMException {
		
		final String METHODNAME = "makeVirtualOpticalDisk";
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] {diskName, isoFilePath});
		}
		
		try {
			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

			// The disk is added with media type "ISO", so this method only creates disks from ISO
			// files.
			getAPIData().getViosManager().addMediaToVirtRepo(getAPIData().getCecElementID(), getViosID(), diskName, isoFilePath, "ISO");

			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			
	    } catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 50, new Object[]{METHODNAME});
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));		
		} finally {
			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) TimeDeltaLogger.clean(TIME_DELTA_LOGGER);			
    	}

		if (logger.isLoggable(Level.FINER)) {			
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
		return;
	}	

	/**
	 * Removes a virtual optical disk from the media repository
	 */
	@Override
	public void removeVirtualOpticalDisk(String diskName) throws VSMException {
		
		final String METHODNAME = "removeVirtualOpticalDisk";
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, diskName);
		}
		
		try {
			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

			// The disk is removed by name only. No repository lock is taken here, unlike the
			// listing methods.
			getAPIData().getViosManager().removeMediaFromVirtRepo(getAPIData().getCecElementID(), getViosID(), diskName);

			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) ) TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			
	    } catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 51, new Object[]{METHODNAME});
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));		
		} finally {
			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) TimeDeltaLogger.clean(TIME_DELTA_LOGGER);			
    	}

		if (logger.isLoggable(Level.FINER)) {			
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
		return;
	}

    /**
     * Get backing store information maintained in the Virtual Media Library 
     */
	@Override
	public VirtualMediaRepository getVirtualMediaRepository() throws VSMException {
		
		final String METHODNAME = "getVirtualMediaRepository";
		
		if (logger.isLoggable(Level.FINER)) {
		    logger.entering(CLASSNAME, METHODNAME);
		}
		
		VirtualMediaRepository repo = null;
		// The backing info is read under the same optional lock as the listings; see the unlock in
		// finally.
		boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
		
		try
        {

			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

			PropertySet<VIOSlscmdFields.FIELD_LSREP> propSet = getAPIData().getViosManager().getVirtMediaRepoBackingInfo(getAPIData().getCecElementID(), getViosID());
			
			// The timer is logged straight after the API call, so the parsing below is not counted
			// in the measured time.
			if ( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			
			if (propSet != null) {
				
				// Sizes arrive as strings and are parsed below only when a size is present.
				String size = (String)propSet.getValue(VIOSlscmdFields.FIELD_LSREP.SIZE);
                String free = (String)propSet.getValue(VIOSlscmdFields.FIELD_LSREP.FREE);
				String parent_pool = (String)propSet.getValue(VIOSlscmdFields.FIELD_LSREP.PARENT_POOL);
                String parent_size = (String)propSet.getValue(VIOSlscmdFields.FIELD_LSREP.PARENT_SIZE);
				String parent_free = (String)propSet.getValue(VIOSlscmdFields.FIELD_LSREP.PARENT_FREE);
				
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0} {1} {2} {3} {4}", new Object[] {size, free, parent_pool, parent_size, parent_free});
				}
				
				// The repository is built only when a size is reported; otherwise null is
				// returned, as it is when the backing info itself is null. Unlike the listings, a
				// bad or null free or parent value is not defaulted to 0. It throws, and the catch
				// below turns it into a VSMException.
				if (size != null) {
					repo = new VirtualMediaRepository(Long.parseLong(size), Long.parseLong(free), parent_pool, Long.parseLong(parent_size), Long.parseLong(parent_free));
				}				
			}
            
        }
        catch(Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 52, new Object[]{METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
            
            if (gotVIOSLock)
                VIOSSynchronizer.unlockWholeVIOS(viosMEP);
        }

        if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, repo);
		}
		
		return repo;
	}

}
