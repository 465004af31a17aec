package com.ibm.vmcontrol.rf.power.lifecycle.extension;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n"
		+ "(C) Copyright Acme Systems 2011, 2013 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Acme Systems.\n\n\n")
public abstract class PowerVirtualHostExtensionCommon implements IVirtualHostI
{
    private static String CLASSNAME = PowerVirtualHostExtensionCommon.class.getName();
    private static final CommonLogger logger = new CommonLogger(
            Logger.getLogger(CLASSNAME), "Power");

    /**
     * The class name doubles as the timing key, so every timing for this class goes under one
     * entry.
     */
    public static final String TIME_DELTA_LOGGER = CLASSNAME;
    
	/**
	 * Builds one parameter row per unmapped physical volume in the given map.
	 */
	private List<ParameterList> buildDeployExistingVolumeRowsOptimized(String host, HashMap<String, ResourceInstance> pvMap)
			throws VSMException
	{
		final String METHODNAME = "buildDeployExistingVolumeRowsOptimized";
		// The level check skips the entering call when FINER is off.
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		
        // Resetting first makes the timings cover only this call. The matching clean at the end
        // releases the entry.
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
        {
            TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
		
		// An empty map, or one whose volumes are all mapped, yields an empty list rather than
		// null.
		ArrayList<ParameterList> allExistingVolumeRows = new ArrayList<ParameterList>();
		
		// These strings are the same for all rows, so just build them once.
		String pvDesc = MessageUtils.loadMessage("CREATEVS_VIOS_PV_DESC", null,
				"-VIOS physical volume.");
		String pvType = MessageUtils.loadMessage("CREATEVS_VIOS_PV_TYPE", null,
				"-VIOS physical volume");
		String naLabel = MessageUtils.loadMessage("NA_LABEL", null,
				"-Not Applicable");


		// Common data. 1048576 is 1024^2, used for calculating volume size in GB.
		final long mb = (1024 * 1024);
		// Evaluates to 1073741824. mb's int product fits in an int before it is widened to long.
		final long gb = mb * 1024; 
		ParameterText volName;
		ParameterText stgSvr;
		ParameterText pool;
		ParameterText volType;
		ParameterLong pathCount;
		ParameterFloat volSizeGB;
		ParameterText desc;
		ParameterText storageServersHidden;
		ParameterLong volSizeBytesHidden;
		ParameterLong volOIDHidden; // "actual" OID
		ParameterLong rowIndex; // hidden row index to maintain display at OID order
		ParameterText volTypeHidden;
		ParameterLong poolOIDHidden;
		ParameterText poolTypeHidden;
		ParameterBoolean npiv;
		
		String name = null;
		String svr = null;
		String svrHidden = null;
		String rscName = null;
		String volumeTypeLabel = null;
        String volumeTypeHidden = null;
		// These values are the same for every PV row, so they are fixed outside the loop.
		String stgPool = naLabel;
        ResourceInstance volRI;
        String poolType = "STORAGE_POOL";
        volumeTypeHidden = Constants.VOLUME_TYPE_PV_EXISTING;
        volumeTypeLabel = pvType; // "VIOS physical volume"
        long sizeBytes = 0;
        Float sizeGB = null;
        String descr;
        descr = pvDesc; 
        int pcount = 1;
        Long volOID;

		// Walk the entire map at once since they're all possible PVs
        for(Map.Entry<String, ResourceInstance> entry : pvMap.entrySet())
        {
            volRI = entry.getValue();
    		// Logs each resource reference only at FINEST, since this runs once per map entry.
    		if (logger.isLoggable(Level.FINEST))
    		{
    			logger.finest(volRI.getResourceReference().toString());
    		}

            // Only a value of "1" (in any case) counts as mapped. A missing Mapped property means
            // the volume gets a row.
            Property mappedProp = volRI.getProperty("Mapped");
    		if (mappedProp != null && "1".equalsIgnoreCase(mappedProp.getValue()))
    		{
    			if (logger.isLoggable(Level.FINEST))
    			{
    				logger.finest("Is mapped, ignore");
    			}
    			continue; // no row
    		}

    		// Continue building a row for this volume (one we know is not mapped)
    		name = volRI.getProperty("PVDisplayNames").getValue();
    		svr = volRI.getProperty("VIOSDisplayNames").getValue();
    		svrHidden = volRI.getProperty("VIOSProgrammaticNames").getValue();

            rscName = volRI.getResourceName();
            
            // PV size in bytes from the raw block count and block size properties.
            long consBlks = (Long)RscUtils.getPropertyObject(host, volRI, "ConsumableBlocks");
            long blkSize = (Long)RscUtils.getPropertyObject(host, volRI, "BlockSize");
            // The long product wraps silently if it exceeds Long.MAX_VALUE. For example, 2097152
            // blocks of 512 bytes is 1073741824 bytes, which shows as 1.0 GB on the next line.
            sizeBytes = consBlks * blkSize;
            // Convert to GB and round to 4 decimal places
            sizeGB = Math.round((float) sizeBytes / (float) gb * 10000) / (float) 10000;
        	
        	// Path count is the number of '$'-separated VIOS names. "a$b" gives 2, and an empty
        	// string still gives 1. String.split drops trailing empty pieces, so "a$" gives 1.
        	pcount = svrHidden.split("\\$").length;
            volOID = (Long)RscUtils.getPropertyObject(host, volRI, "OID");

            // Each index is the column number and must match the parameter's position in the row
            // array below. New objects are made for every row because setValue mutates them, so
            // reuse would make rows share values.
            volName = new ParameterText(0, "", "");
            stgSvr = new ParameterText(1, "", "");
            pool = new ParameterText(2, "", "");
            volType = new ParameterText(3, "", "");
            pathCount = new ParameterLong(4, "", "");
            volSizeGB = new ParameterFloat(5, "", "");
            desc = new ParameterText(6, "", "");
            // 7 is the column number of storageServersHidden
            storageServersHidden = new ParameterText(7, "", "");
            volSizeBytesHidden = new ParameterLong(8, "", "");
            volOIDHidden = new ParameterLong(9, "", "");
            volTypeHidden = new ParameterText(10, "", "");
            poolOIDHidden = new ParameterLong(11, "", "");
            poolTypeHidden = new ParameterText(12, "", "");
            rowIndex = new ParameterLong(13, "", "");
            npiv = new ParameterBoolean(14, "", "");
            
            // Set displayed values for columns
            volName.setValue(name);
            volName.setVisibility(Parameter.Visible.CONSTANT);
            stgSvr.setValue(svr);
            stgSvr.setVisibility(Parameter.Visible.CONSTANT);
            pool.setValue(stgPool);
            pool.setVisibility(Parameter.Visible.CONSTANT);
            volType.setValue(volumeTypeLabel);
            volType.setVisibility(Parameter.Visible.CONSTANT);
            pathCount.setValue(pcount);
            pathCount.setVisibility(Parameter.Visible.CONSTANT);
            volSizeGB.setValue(sizeGB);
            volSizeGB.setVisibility(Parameter.Visible.CONSTANT);
            desc.setValue(descr);
            desc.setVisibility(Parameter.Visible.CONSTANT);
            
            // Save hidden columns from stored data
            storageServersHidden.setValue(svrHidden);
            // The hidden columns carry property name, type and resource identity so the row can be
            // tied back to its StorageVolume resource.
            storageServersHidden.setPropertyName("StorageServer");
            storageServersHidden.setPropertyType(1);
            storageServersHidden.setResourceId(volRI.getResourceId());
            storageServersHidden.setResourceInstanceType("StorageVolume");
            storageServersHidden.setResourceInstanceName(rscName);
            storageServersHidden.setVisibility(Parameter.Visible.HIDDEN);
            
            // The exact byte count is kept here because the displayed GB value is rounded and
            // computed in float. 1500000000 bytes shows as 1.397 GB.
            volSizeBytesHidden.setValue(sizeBytes);
            volSizeBytesHidden.setVisibility(Parameter.Visible.HIDDEN);
            
            volOIDHidden.setValue(volOID);
            volOIDHidden.setPropertyName("OID");
            volOIDHidden.setPropertyType(8);
            volOIDHidden.setResourceId(volRI.getResourceId());
            volOIDHidden.setResourceInstanceType("StorageVolume");
            volOIDHidden.setResourceInstanceName(rscName);
            volOIDHidden.setVisibility(Parameter.Visible.HIDDEN);
            
            volTypeHidden.setValue(volumeTypeHidden);
            volTypeHidden.setPropertyName("VolumeType");
            volTypeHidden.setPropertyType(1);
            volTypeHidden.setResourceId(volRI.getResourceId());
            volTypeHidden.setResourceInstanceType("StorageVolume");
            volTypeHidden.setResourceInstanceName(rscName);
            volTypeHidden.setVisibility(Parameter.Visible.HIDDEN); 
            
            // Every row gets pool OID 0, the N/A pool label and the STORAGE_POOL type, all set
            // once before the loop.
            poolOIDHidden.setValue(0L);
            poolOIDHidden.setVisibility(Parameter.Visible.HIDDEN);
            
            poolTypeHidden.setValue(poolType);
            poolTypeHidden.setVisibility(Parameter.Visible.HIDDEN); 
            
            npiv.setValue(false);
            npiv.setPropertyName("NPIVCapable");
            npiv.setPropertyType(15);
            npiv.setResourceId(volRI.getResourceId());
            npiv.setResourceInstanceType("StorageVolume");
            npiv.setResourceInstanceName(rscName);
            npiv.setVisibility(Parameter.Visible.HIDDEN);
            
            // Put volOID into rowIndex in order to preserve real OID sorting order
            // in an independent column.
            rowIndex.setValue(volOID);
            rowIndex.setVisibility(Parameter.Visible.HIDDEN);

            // Finalize the row
            ParameterList volumeRow = new ParameterList(new Parameter[] {
                    volName, 
                    stgSvr, 
                    pool, 
            		volType, 
            		pathCount,
            		volSizeGB,
            		desc,
            		storageServersHidden,
            		volSizeBytesHidden,
            		volOIDHidden,
            		volTypeHidden,
            		poolOIDHidden,
            		poolTypeHidden,
            		rowIndex,
            		npiv });
            // Rows are added in HashMap iteration order, which is unspecified. The hidden rowIndex
            // column carries the OID so the display can still sort by it.
            allExistingVolumeRows.add(volumeRow);
        } // for map

		
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
        {
            TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Done");
            TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME);
		} 
		return allExistingVolumeRows;
	}


}
