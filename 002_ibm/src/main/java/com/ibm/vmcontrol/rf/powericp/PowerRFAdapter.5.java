package com.ibm.vmcontrol.rf.powericp;

import com.ibm.director.adt.ovf.constants.OVFConstants;
import com.ibm.director.adt.ovf.data.OVFVirtualHWItem;
import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCommonUtilities;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.gui.RSDDeviceTable;
import com.ibm.vmcontrol.rf.power.suspendresume.SuspendResumeCommonUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.RASDType;
import org.dmtf.schemas.wscim.cim.common.CimUnsignedInt;
import org.dmtf.schemas.wscim.cim.common.CimUnsignedLong;
import org.dmtf.schemas.wscim.rasd.ConsumerVisibilityType;

/**
 * Builds the deploy parameters for a Power target from an OVF envelope and the target host's own
 * parameters.
 */
public abstract class PowerRFAdapter implements CommonCodeExtender
{
	private static String CLASSNAME = PowerRFAdapter.class.getName();
	private static java.util.logging.Logger logger = Logger.getLogger();
	////////////////////////////////////////////////////////////////////////
	//
	//  Utility methods used to set deploy parameter values
	//
	/////////////////////////////////////////////////////////////////////////
	/**
	 * Sets the deploy parameters from the OVF and the target host
	 * 
	 * @param deployAction - deploy capability
	 * @param hostParms - Derived from the target host
	 * @param envelope - OVF file from the repository
	 * @param hdwItems  - hardware sections from OVF file
	 * @param requiredFreeSpaceMB - free space a storage pool or disk must have
	 * @param isVIOSNGdeploy - true for a VIOS NG deploy
	 * @param reposStgPool - repository storage pool, may be null
	 * @param hostOID - OID of the target host, may be null
	 * @param locale - locale for messages
	 * @throws DeployException - if a check of the target host fails
	 * @throws OVFException - from the OVF validation
	 */
	private void setDeployNewParameters(Capability deployAction, HostParms hostParms, EnvelopeType envelope,
			                            ArrayList<OVFVirtualHWItem> hdwItems, Long requiredFreeSpaceMB, boolean isVIOSNGdeploy, 
			                            ResourceInstance reposStgPool, Long hostOID, Locale locale)
			                            throws DeployException, OVFException
	{
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "setDeployNewParameters");
		
		// This is decided up front. It turns off storage pool filtering and selects the system
		// pool remote restart path.
		boolean isSystemPoolDeploy = CapabilitiesBuilder.isDeployToSystemPool(deployAction);
		// Validation runs before the processor and memory items are read.
		OVFUtils.validateProcessorMemoryAndDisk(envelope, locale);

		// OVF Values
		List<OVFVirtualHWItem> procItems =
				OVFUtils.findVirtualHWItemsByType(OVFConstants.RASDResourceType.PROCESSOR, hdwItems);
		List<OVFVirtualHWItem> memItems =
				OVFUtils.findVirtualHWItemsByType(OVFConstants.RASDResourceType.MEMORY, hdwItems);

		// Only the first processor item and the first memory item are used; get(0) throws if
		// either list is empty.
		RASDType ovfProcRASD = procItems.get(0).getItem();
		RASDType ovfMemRASD = memItems.get(0).getItem();
		
		// Host processing units per proc, in hundredths
		long procUnitsPerProc = Math.round(hostParms.processingUnitsPerProc.getValue() * 100f);
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
					"Proc Units Per Proc {0}", procUnitsPerProc);

		// get the shared/dedicated
		ConsumerVisibilityType ovfProcConsVisAttr = ovfProcRASD.getConsumerVisibility();

		// Consumer visibility 3 means shared processors, any other value dedicated
		int ovfProcConsumerVisibility = 3;
		String ovfProcMode = "SHARED";
		if (ovfProcConsVisAttr != null && ovfProcConsVisAttr.getValue() != null)
			ovfProcConsumerVisibility = (Integer) ovfProcConsVisAttr.getValue();
		
		if (ovfProcConsumerVisibility != 3)
			ovfProcMode = "DEDICATED";
				
		// QUANTITY
		CimUnsignedLong ovfVirtualQuantityAttr = ovfProcRASD.getVirtualQuantity();
		// The virtual quantity must be present; a missing attribute throws NullPointerException
		// here.
		long ovfProcVirtualQuantity = ovfVirtualQuantityAttr.getValue().longValue();

		// QUOTA - not required - override with min (absolute units)
		long ovfProcVirtualReservation = 0l;
		String ovfProcVirtualReservationAttr = OVFUtils
				.getPhypRasdVirtualReservation(ovfProcRASD);
		// The reservation is in whole processors. Without a PHYP value, it defaults to the host
		// minimum for the OVF's mode. Long.parseLong throws NumberFormatException on a non-numeric
		// value.
		if (ovfProcVirtualReservationAttr == null)
		{
			// Not present in OVF -- choose default value.
			ovfProcVirtualReservation =
					(ovfProcConsumerVisibility == 3) ? hostParms.sharedProcMin.getMin() : hostParms.dedProcMin.getMin();
		} else
		{
			ovfProcVirtualReservation = Long.parseLong(ovfProcVirtualReservationAttr);
		}

		// LIMIT - not required - override with max (absolute units)
		String ovfProcVirtualLimitAttr = OVFUtils.getPhypRasdVirtualLimit(ovfProcRASD);
		short ovfProcLimit = 0;
		CimUnsignedLong ovfProcLimitAttr = ovfProcRASD.getLimit();
		// The RASD Limit is already in hundredths and is raised to at least one processor's units.
		// Without it, a PHYP virtual limit in whole processors is scaled by 100, so "4" gives 400.
		// Failing that, the host's shared units maximum is used, so 8.0 gives 800. Results are
		// narrowed to short, which holds at most 32767 hundredths.
		if (ovfProcLimitAttr == null)
		{
			if (ovfProcVirtualLimitAttr != null)
			{
				// Processor units
				ovfProcLimit = (short) (Short.parseShort(ovfProcVirtualLimitAttr) * 100);
			} else
			{
				ovfProcLimit = (short) (hostParms.sharedProcUnitsMax.getMax() * 100f);
			}
		} else
		{
			// Processor units (1/100ths)
			ovfProcLimit = ovfProcLimitAttr.getValue().shortValue();
			if (ovfProcLimit < procUnitsPerProc)
				ovfProcLimit = (short) procUnitsPerProc;
		}
		
		long ovfProcVirtualLimit = 0l;
		// With no PHYP virtual limit, the whole-processor limit is the hundredths limit divided by
		// one processor's units, capped by the host's shared maximum. For example, a limit of 400
		// at 10 units per processor gives 40, and a host maximum of 16 leaves 16. Dedicated mode
		// ignores this result and takes the host's dedicated maximum instead.
		if (ovfProcVirtualLimitAttr == null)
		{
			// Convert limit (1/100ths processing units) to absolute system proc units
			long temp = Math.min(hostParms.sharedProcMax.getMax(), (ovfProcLimit / procUnitsPerProc));			
			ovfProcVirtualLimit = (ovfProcConsumerVisibility == 3) ? temp : hostParms.dedProcMax.getMax();
		} else
		{
			ovfProcVirtualLimit = Long.parseLong(ovfProcVirtualLimitAttr);
		}

		// RESERVATION - if not available, default to quota * unitsPerProc
		short ovfProcReservation = 0;
		CimUnsignedLong ovfProcReservationAttr = ovfProcRASD.getReservation();
		// Without a RASD Reservation, the hundredths reservation is the whole-processor
		// reservation times one processor's units, for example 1 × 10 = 10. An explicit value is
		// raised to at least one processor's units; the default is not.
		if (ovfProcReservationAttr == null)
		{
			ovfProcReservation = (short) (ovfProcVirtualReservation * procUnitsPerProc);
		} else
		{	
			// Processor units (1/100ths)
			ovfProcReservation = ovfProcReservationAttr.getValue().shortValue();
			// Ensure reservation is at least the units of one proc.
			if(ovfProcReservation < procUnitsPerProc)
				ovfProcReservation = (short) procUnitsPerProc;
		}

		// ALLOCATION - if not available, default to quantity * unitsPerProc
		short ovfProcQuantity = 0;
		String ovfProcQuantityAttr = OVFUtils.getPhypRasdQuantity(ovfProcRASD);
		// The PHYP quantity is read as hundredths. Without it, the virtual quantity is scaled, so
		// 2 processors at 10 units each give 20.
		if (ovfProcQuantityAttr == null)
			ovfProcQuantity = (short) (ovfProcVirtualQuantity * procUnitsPerProc);
		else {
			ovfProcQuantity = Short.parseShort(ovfProcQuantityAttr);
			// Ensure that quantity is at least the units of one proc.
			if(ovfProcQuantity < procUnitsPerProc)
				ovfProcQuantity = (short) procUnitsPerProc;
		}
		
		// SHARING MODE
		String ovfProcShareMode = OVFUtils.getPhypRasdShareMode(ovfProcRASD);
		if (ovfProcShareMode == null)
		{
			// This is matched case-insensitively against the host's sharing mode selections at
			// case 131. With no match, the host value is kept.
			ovfProcShareMode = "UNCAP";
		}

		// WEIGHT	
		long ovfProcWeight = 0l;
		CimUnsignedInt ovfProcWeightAttr = ovfProcRASD.getWeight();
		if (ovfProcWeightAttr == null)
		{
			// Without a RASD weight, the host's current sharing priority is used.
			ovfProcWeight = hostParms.sharedSharingPriority.getValue();
		} else
		{
			ovfProcWeight = ovfProcWeightAttr.getValue();
		}

		if (logger.isLoggable(Level.FINEST))
		{
			Object[] logValues = { ovfProcConsVisAttr, ovfVirtualQuantityAttr,
					ovfProcVirtualReservationAttr, ovfProcVirtualLimitAttr,
					ovfProcReservationAttr, ovfProcQuantityAttr,
					ovfProcLimitAttr, ovfProcShareMode, ovfProcWeightAttr };
			logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
					"OVF Proc Values \n{0}\n{1}\n{2}\n{3}\n{4}\n{5}\n{6}\n{7}\n{8}",
					logValues);
		}

		// MEMORY
		// block size for correcting min/max
		long hostBlockSize = hostParms.memAssigned.getIncrement();
		long hostMinMem = hostParms.memAssigned.getMin();
		// rem is shared by the three memory blocks below. Each block reassigns it under the same
		// non-zero block-size test, so it stays 0 for all three when the block size is 0.
		long rem = 0;

		// QUANTITY
		ovfVirtualQuantityAttr = ovfMemRASD.getVirtualQuantity();
		long ovfMemVirtualQuantity = ovfVirtualQuantityAttr.getValue().longValue();

		// scale down by 1024 to the host memory units
		ovfMemVirtualQuantity /= 1024l;

		// Round up to the next multiple of the host block size, then raise to the host minimum.
		// For example, 1,100,000 scales to 1074; with a block size of 256 the remainder is 50,
		// which lifts it to 1280. A block size of 0 disables the rounding.
		if (hostBlockSize != 0l)
			rem = ovfMemVirtualQuantity % hostBlockSize;
		if (rem != 0l)
			ovfMemVirtualQuantity = ovfMemVirtualQuantity + (hostBlockSize - rem);
		if (ovfMemVirtualQuantity < hostMinMem)
			ovfMemVirtualQuantity = hostMinMem;

		// QUOTA
		long ovfMemVirtualReservation = 0l;
		String ovfMemVirtualReservationAttr = OVFUtils
				.getPhypRasdVirtualReservation(ovfMemRASD);
		if (ovfMemVirtualReservationAttr == null)
		{
			// The host minimum is multiplied by 1024 so the shared division below returns it
			// unchanged, putting the default and an OVF value through the same rounding.
			ovfMemVirtualReservation = hostParms.memMin.getMin() * 1024l;
		} else
		{
			ovfMemVirtualReservation = Long.parseLong(ovfMemVirtualReservationAttr);
		}

		// scale down by 1024 to the host memory units
		ovfMemVirtualReservation /= 1024l;

		if (hostBlockSize != 0l)
			rem = ovfMemVirtualReservation % hostBlockSize;
		if (rem != 0)
			ovfMemVirtualReservation = ovfMemVirtualReservation + (hostBlockSize - rem);
		if (ovfMemVirtualReservation < hostMinMem)
			ovfMemVirtualReservation = hostMinMem;

		// LIMIT
		long ovfMemVirtualLimit = 0l;
		String ovfMemVirtualLimitAttr = OVFUtils.getPhypRasdVirtualLimit(ovfMemRASD);
		if (ovfMemVirtualLimitAttr == null)
		{
			// As with the reservation, this is multiplied so the division by 1024 below gives back
			// the host maximum.
			ovfMemVirtualLimit = hostParms.memMax.getMax() * 1024l;
		} else
		{
			ovfMemVirtualLimit = Long.parseLong(ovfMemVirtualLimitAttr);
		}

		// scale down by 1024 to the host memory units
		ovfMemVirtualLimit /= 1024l;

		if (hostBlockSize != 0l)
			rem = ovfMemVirtualLimit % hostBlockSize;
		if (rem != 0)
			ovfMemVirtualLimit = ovfMemVirtualLimit + (hostBlockSize - rem);
		if (ovfMemVirtualLimit < hostMinMem)
			ovfMemVirtualLimit = hostMinMem;

		if (logger.isLoggable(Level.FINEST))
		{
			Object[] logValues = { ovfVirtualQuantityAttr, ovfMemVirtualReservationAttr,
					ovfMemVirtualLimitAttr };
			logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
					"OVF Mem Values \n{0}\n{1}\n{2}", logValues);
		}
		// Each known parameter with a matching id is replaced in the array by the host parameter
		// object. It keeps the capability's label and is given the OVF-derived value. The host
		// parameter objects are assigned, not copied, so setting a value here also changes
		// hostParms. Ids without a case keep the capability's own parameter.
		ParameterList deployParmList = deployAction.getKnownParameterList();
		Parameter[] deployParms = null;
		if (deployParmList != null)
			deployParms = deployParmList.getParameters();

		if (deployParms != null)
		{
			for (int i = 0; i < deployParms.length; i++)
			{
				String label = deployParms[i].getLabel();

				switch (deployParms[i].getId())
				{
					case 1:
						hostParms.memMin.setLabel(label);
						deployParms[i] = hostParms.memMin;
						((ParameterLong) deployParms[i])
								.setValue(ovfMemVirtualReservation);
						break;
	
					case 2:
						hostParms.memMax.setLabel(label);
						deployParms[i] = hostParms.memMax;
						((ParameterLong) deployParms[i]).setValue(ovfMemVirtualLimit);
						break;
	
					case 3:
						hostParms.memAssigned.setLabel(label);
						deployParms[i] = hostParms.memAssigned;
						((ParameterLong) deployParms[i]).setValue(ovfMemVirtualQuantity);
						break;
	
					// Shared and dedicated counterparts receive the same OVF values whatever
					// ovfProcMode is.
					case 126:
						hostParms.sharedProcMin.setLabel(label);
						deployParms[i] = hostParms.sharedProcMin;
						((ParameterLong) deployParms[i])
								.setValue(ovfProcVirtualReservation);
						break;
	
					case 129:
						hostParms.sharedProcMax.setLabel(label);
						deployParms[i] = hostParms.sharedProcMax;
						((ParameterLong) deployParms[i]).setValue(ovfProcVirtualLimit);
						break;
	
					case 57:
						hostParms.sharedProcAssigned.setLabel(label);
						deployParms[i] = hostParms.sharedProcAssigned;
						((ParameterLong) deployParms[i])
								.setValue(ovfProcVirtualQuantity);
						break;
	
					// Hundredths become processing units as a float, so 20 gives 0.2.
					case 127:
						hostParms.sharedProcUnitsMin.setLabel(label);
						deployParms[i] = hostParms.sharedProcUnitsMin;
						((ParameterFloat) deployParms[i]).setValue((float) ovfProcReservation / 100f);
						break;
	
					case 130:
						hostParms.sharedProcUnitsMax.setLabel(label);
						deployParms[i] = hostParms.sharedProcUnitsMax;
						((ParameterFloat) deployParms[i]).setValue((float) ovfProcLimit / 100f);
						break;
	
					case 128:
						hostParms.sharedProcUnitsAssigned.setLabel(label);
						deployParms[i] = hostParms.sharedProcUnitsAssigned;
						((ParameterFloat) deployParms[i]).setValue((float) ovfProcQuantity / 100f);
						break;
	
					case 133:
						hostParms.dedProcMin.setLabel(label);
						deployParms[i] = hostParms.dedProcMin;
						((ParameterLong) deployParms[i])
								.setValue(ovfProcVirtualReservation);
						break;
	
					case 134:
						hostParms.dedProcMax.setLabel(label);
						deployParms[i] = hostParms.dedProcMax;
						((ParameterLong) deployParms[i]).setValue(ovfProcVirtualLimit);
						break;

					case 58:
						hostParms.dedProcAssigned.setLabel(label);
						deployParms[i] = hostParms.dedProcAssigned;
						((ParameterLong) deployParms[i])
								.setValue(ovfProcVirtualQuantity);
						break;
	                
					// If no host selection id matches the OVF mode (compared case-insensitively),
					// the host parameter keeps its own value. The inner break leaves only the for
					// loop.
					case 75:
						hostParms.processorModesSL.setLabel(label);
						deployParms[i] = hostParms.processorModesSL;
						
						// if mode sel not in available selections, skip setting value
						Selection[] parmModeSelectList = hostParms.processorModesSL.getOptions().getSelections();
						for (Selection sel : parmModeSelectList) {
							if (sel.getId().equalsIgnoreCase(ovfProcMode)) {
								((ParameterSelectionList) deployParms[i]).setValues(new Selection[] { sel });
								break;
							}
						}
						break; 
	
					case 131:
						hostParms.sharedSharingMode.setLabel(label);
						deployParms[i] = hostParms.sharedSharingMode;
						// if mode sel not in available selections, skip
						// setting value
						Selection[] selectList = hostParms.sharedSharingMode.getOptions().getSelections();
						for (Selection sel : selectList)
						{
							if (sel.getId().equalsIgnoreCase(ovfProcShareMode))
							{
								((ParameterSelectionList) deployParms[i])
										.setValues(new Selection[] { sel });
								break;
							}
						}
						break;
	
					case 132:
						hostParms.sharedSharingPriority.setLabel(label);
						deployParms[i] = hostParms.sharedSharingPriority;
						((ParameterLong) deployParms[i]).setValue(ovfProcWeight);
						break;
	
					// The host pool table replaces the capability parameter only when free space
					// is required; a null requiredFreeSpaceMB fails on unboxing. A system pool
					// deploy keeps the host's full pool list. Otherwise pools are filtered, and
					// the repository pool OID is passed along when known.
					case 135:
						Long ngReposPoolOID = null;
						if(reposStgPool != null)
							ngReposPoolOID = (Long) reposStgPool.getProperty("OID").getValueObject(); 
						
						if (requiredFreeSpaceMB > 0l)
						{
							if (!isSystemPoolDeploy){
								ParameterTable filteredPoolTable = filterStoragePools(hostParms.storagePoolTable,
										requiredFreeSpaceMB,
										ngReposPoolOID,
										isVIOSNGdeploy); 
								
								hostParms.storagePoolTable.setOptions(filteredPoolTable.getOptions());
							}
								
							hostParms.storagePoolTable.setLabel(deployParms[i].getLabel());
							hostParms.storagePoolTable.setMin(1l);
							deployParms[i] = hostParms.storagePoolTable;
							if (logger.isLoggable(Level.FINEST)){
						      Utils.printParameterTable( hostParms.storagePoolTable );
							}
							
						}
						break;	
					// As with storage pools, disks are filtered and the table made active only
					// when free space is required.
					case 243:
						if (requiredFreeSpaceMB > 0l)
						{
							// Remove disks that don't meet requirements						
							ParameterTable filteredDisksTable = filterExistingDisks(
									hostParms.existingDisksTable,
									requiredFreeSpaceMB);
							hostParms.existingDisksTable.setOptions(filteredDisksTable.getOptions());	
							
							hostParms.existingDisksTable.setLabel(deployParms[i].getLabel());
							hostParms.existingDisksTable.setMin(1l);
							deployParms[i] = hostParms.existingDisksTable;
							deployParms[i].setVisibility( Parameter.Visible.ACTIVE);
							if (logger.isLoggable(Level.FINEST))
							{
								Utils.printParameterTable( hostParms.existingDisksTable); 
							}
						}
						break;
					// Without a host AME factor, the capability's own parameter stays.
					case 353:
						if (hostParms.ameFactor != null)
						{
							hostParms.ameFactor.setLabel(label);
							deployParms[i] = hostParms.ameFactor;
						}
						break;
					default:
						break;
				}
	
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"{0} ", deployParms[i].getId());
			}
			// The edited array is stored back only when the capability had known parameters.
			deployAction.setKnownParameterList(deployParms);
		}
		
		// The custom parameter list is replaced wholesale by these three host parameters.
		Parameter[] customParms = new Parameter[] { hostParms.processorMode, hostParms.ethNets, hostParms.vnetSels };
		
		deployAction.setCustomParameterList(customParms );
		
		
		ParameterSelectionList storageConnectionParm = 
			(ParameterSelectionList) deployAction.getKnownParameterList().getParameter(282);
		
		boolean isDPSMManaged = false;
		
		// The check runs only when a host is given. A failed check aborts the deploy with a
		// generic error.
		if(hostOID != null){
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
					" -- DPSM -- Check if host is DSPM/FSM \n{0}");
			try {
				 isDPSMManaged = MEUtils.isDPSMManaged(hostOID.longValue());
				 if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							" -- DPSM -- Check if host is DSPM/FSM" + isDPSMManaged + " \n}");
			} catch (VSMException e) {
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
						" -- DPSM -- Failed trying to check if host is DSPM/FSM with exception: " + e.getMessage() + "\n{0}");
	
				String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
				logger.severe(msg);
				throw new DeployException(msg);
			}
		}
		
		boolean isCLIRest = Utils.isCLIdeploy(deployAction);
		// This runs after setKnownParameterList, so parameters 135 and 243 are the host tables as
		// filtered above. The NPIV/VSCSI choice is offered only when those tables allow NPIV. CLI
		// and REST deploys default to VSCSI; GUI deploys default to NPIV.
		if (storageConnectionParm != null &&
			Utils.isStorageNPIVAttachable((ParameterTable)deployAction.getKnownParameter(135), 
			                          (ParameterTable)deployAction.getKnownParameter(243)))
		{
				storageConnectionParm.setVisibility(Parameter.Visible.CONSTANT);
				
				Selection NPIVItem = new Selection("NPIV", "NPIV");
				Selection VSCSIItem = new Selection("VSCSI", "VSCSI");
				
				// options
				Selection[] options = new Selection[2];
				options[0] = NPIVItem;
				options[1] = VSCSIItem;
				
				// value to set 
				Selection [] values = new Selection[1];
				if (isCLIRest)
				{
					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							" -- NPIV -- CLI/REST deploy so default VSCSI.\n{0}");

					values[0] = VSCSIItem;
				} else {
					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							" -- NPIV -- GUI deploy so default NPIV.\n{0}");

					values[0] = NPIVItem;
				}
				storageConnectionParm.setOptions(new SelectionList(options));
				storageConnectionParm.setValues(new SelectionList(values));
		}
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
					"*** RR **** Check if deploy target supports remote restart.\n");
		/*
		 * Update the remote restart params with text and values according to
		 * whether the target host supports remote restart
		 */

		// Get the remote restart parameters
		ParameterBoolean remoteRestartAutoParm = 
			(ParameterBoolean) deployAction
				.getKnownParameter(338);
		ParameterBoolean remoteRestartParm = 
				(ParameterBoolean) deployAction
				.getKnownParameter(283);
		

		ParameterTable remoteRestartDeviceTable = 
			(ParameterTable) deployAction
					.getKnownParameter(336);
		ParameterText remoteRestartDeviceSize = 
			(ParameterText) deployAction
					.getKnownParameter(335);
				ParameterBoolean remoteRestartSupported = 
						(ParameterBoolean) deployAction
						.getKnownParameter(382);
	
		// Find out if the target host is IVM managed; IVM hosts skip the
		// remote restart and suspend resume checks.
		boolean isIVMManaged = false;
		
		// A failed IVM check aborts the deploy. For a null host OID, isIVMManaged stays false.
		if(null != hostOID)			
		{			
			try
			{
				isIVMManaged = MEUtils.isIVMManaged(hostOID);
			}
			catch(VSMException e)
			{
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
						"*** RR **** Unable to determine if host with OID " + hostOID.toString()
						+ " is IVM Managed in check for supporting remote restart.\n");
				
				String msg = MessageUtil.getInstance(locale).getMessage("UNABLE_TO_DETERMINE_RR_COMPATIBILITY", hostOID.toString());
				
				throw new DeployException(msg);
			}
		}				
		
		// Do not do the remote restart checks for a VIOS NG deploy, the remote restart
		// attribute values are not modified then.
		if(hostOID != null && !isIVMManaged && !isVIOSNGdeploy)
		{
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
						"*** RR **** This is deploy to host OID " + hostOID.toString() + " and isSystemPoolDeploy is "
						+ isSystemPoolDeploy + ". Check if it supports remote restart \n");
			boolean hostSupportsRemoteRestart = false;
			 try 
			 {
				 if(RemoteRestartCommonUtils.doesTargetSupportRemoteRestart(MEUtils.getTargetMEP(hostOID)))
				 	hostSupportsRemoteRestart = true;
			 }
			 catch (VSMException ex){
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
						"*** RR **** Unable to determine if host with OID " + hostOID.toString()
						+ " supports remote restart.\n");
				
				String msg = MessageUtil.getInstance(locale).getMessage("UNABLE_TO_DETERMINE_RR_COMPATIBILITY", hostOID.toString());
				throw new DeployException(msg);
			 }
			MessageUtil msgUtil = MessageUtil.getInstance(locale);
			if (hostSupportsRemoteRestart && RemoteRestartCommonUtils.isRemoteRestartEnabled())
			{
				if(remoteRestartParm != null)
				{
					remoteRestartParm.setVisibility(Parameter.Visible.ACTIVE);
					// The value comes from the deploy request.
					remoteRestartParm.setValue(Utils.isRRDeploy(deployAction));
					remoteRestartParm.setDescription(msgUtil.getMessage("REMOTE_RESTART_CAPABLE_DESCRIPTION"));	
				}
				else
				{
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** RR **** Target Supports Remote Restart, but RemoteRestartParm is null!");
				}
					
				if (null != remoteRestartSupported)
				{
					remoteRestartSupported.setVisibility(Parameter.Visible.CONSTANT);
					
					remoteRestartSupported.setDescription(msgUtil.getMessage("REMOTE_RESTART_SUPPORTED_DESCRIPTION"));
					remoteRestartSupported.setValue(hostSupportsRemoteRestart);
				}
				
				if(remoteRestartAutoParm != null)
				{
					// The auto select parameter starts hidden. Only the CLI remote restart path
					// and the GUI system pool path below make it active.
					remoteRestartAutoParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
					remoteRestartAutoParm.setDescription(msgUtil.getMessage("REMOTE_RESTART_AUTO_SELECT_DESCRIPTION"));
				}
							
				if(remoteRestartDeviceTable != null)
					remoteRestartDeviceTable.setVisibility(Parameter.Visible.NOT_SUPPORTED);
						
				if(remoteRestartDeviceSize != null)
				{
					remoteRestartDeviceSize.setVisibility(Parameter.Visible.NOT_SUPPORTED);
					remoteRestartDeviceSize
							.setDescription(msgUtil
									.getMessage("REMOTE_RESTART_RESERVED_STORAGE_SIZE_DESCRIPTION"));
				}
								
									
					
				if(logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
						"*** RR **** Target Supports Remote Restart\n");
				
				if(Utils.isCLIdeploy(deployAction) && Utils.isRRDeploy(deployAction))
				{
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** RR **** Running Host Deploy on CLI\n");
						
					if(remoteRestartParm != null)
					{
						remoteRestartParm.setValue(Utils.isRRDeploy(deployAction));
						remoteRestartParm.setVisibility(Parameter.Visible.ACTIVE);
						remoteRestartParm.setDescription(msgUtil.getMessage("REMOTE_RESTART_CAPABLE_DESCRIPTION"));	
					}
							
							
					// Set the remote restart auto select parm value. If autoRR=true, this is an auto deploy.
					if(remoteRestartAutoParm != null)
					{
						remoteRestartAutoParm.setValue(Utils.isAutoRRDeploy(deployAction));
						// Also set the visibility of this parameter
						remoteRestartAutoParm.setVisibility(Parameter.Visible.ACTIVE);
					}
					
					// Set the recovery device size for CLI deploy
					ParameterLong maxMem = (ParameterLong) deployAction.getKnownParameter(2);
					// Known parameter 2 is the memory maximum that the loop above replaced with
					// the host parameter, so the reserved device size follows the OVF-derived
					// memory limit. The loop must therefore run before this.
					long recoverySize = RemoteRestartHMCCommonUtilities.getReservedStorageDeviceSize(maxMem.getValue());
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** RR **** Host with OID " + hostOID.toString()
							+ " setting the recovery device size to " + Long.toString(recoverySize) + ".\n");
								     
					remoteRestartDeviceSize.setValue(Long.toString(recoverySize));
								     
					// We need to set the devices table with candidates, but set the visibility 
					// according to whether any are returned (if none, do not show)
					IMEnvironment env = new IMEnvironment(locale, null);
					// Candidates are filled in first. The table is made active, and the size and
					// capable parameters constant, only if at least one candidate came back.
					CapabilitiesBuilder.populateDeviceCandidateTable(deployAction, hostOID, env, MessageUtil.getInstance(locale), remoteRestartDeviceSize, remoteRestartDeviceTable);
								     
					// If we have device candidates, show the table. If no device candidates, do not show table.
					if(remoteRestartDeviceTable != null)
					{
						RSDDeviceTable table = new RSDDeviceTable(remoteRestartDeviceTable);
						if(!table.isEmpty())
						{
							remoteRestartDeviceSize.setVisibility(Parameter.Visible.CONSTANT);
							remoteRestartParm.setVisibility(Parameter.Visible.CONSTANT);
							remoteRestartDeviceTable.setVisibility(Parameter.Visible.ACTIVE);
						}
					}
				}
				else if(Utils.isCLIdeploy(deployAction) && !Utils.isRRDeploy(deployAction))
				{
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** RR **** Running CLI deploy with 'remoterestartcapable'=false \n");
							
					remoteRestartParm.setValue(false);
					remoteRestartParm.setVisibility(Parameter.Visible.ACTIVE);
					remoteRestartParm.setDescription(msgUtil.getMessage("REMOTE_RESTART_CAPABLE_DESCRIPTION"));	
				}
				else if(!Utils.isCLIdeploy(deployAction))
				{
					// Only a GUI system pool deploy binds the capable parameter to a candidate
					// property. A GUI host deploy leaves the parameters as set above.
					if(isSystemPoolDeploy)
					{
						if(logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
								"*** RR **** Running System Pool Deploy on GUI\n");
	
						// This is a system pool deploy
						remoteRestartAutoParm.setVisibility(Parameter.Visible.ACTIVE);
						remoteRestartParm.setVisibility(Parameter.Visible.ACTIVE);
						remoteRestartParm.setPropertyName("RemoteRestartCandidate");
						remoteRestartParm.setResourceInstanceType("remoteRestart");
					}
					else
						if(logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
								"*** RR **** Running Host Deploy on GUI. This is not supported.\n");
				}
				else
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** RR **** Host OID not set OR some unknown error case occurred.\n");
	
					
			}
			else if(hostSupportsRemoteRestart && !RemoteRestartCommonUtils.isRemoteRestartEnabled())
			{
				// Remote restart is disabled, so every value is forced to false even though the
				// host supports it.
				remoteRestartSupported.setVisibility(Parameter.Visible.CONSTANT);
				
				remoteRestartSupported.setDescription(msgUtil.getMessage("REMOTE_RESTART_SUPPORTED_DESCRIPTION"));
				remoteRestartSupported.setValue(false);                                       
				
				if (remoteRestartParm != null) {
					remoteRestartParm.setVisibility(Parameter.Visible.CONSTANT);
					remoteRestartParm.setValue(false);
					remoteRestartParm.setDescription(msgUtil
							.getMessage("REMOTE_RESTART_CAPABLE_DESCRIPTION"));
				} else {
					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME,
								"setDeployNewParameters",
								"*** RR **** Target Supports Remote Restart, but RemoteRestartParm is null!");
				}

				if(remoteRestartAutoParm != null)
				{
					remoteRestartAutoParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
					remoteRestartAutoParm.setDescription(msgUtil.getMessage("REMOTE_RESTART_AUTO_SELECT_DESCRIPTION"));
				}
							
				if(remoteRestartDeviceTable != null)
					remoteRestartDeviceTable.setVisibility(Parameter.Visible.NOT_SUPPORTED);
						
				if(remoteRestartDeviceSize != null)
				{
					remoteRestartDeviceSize.setVisibility(Parameter.Visible.NOT_SUPPORTED);
					remoteRestartDeviceSize
							.setDescription(msgUtil
									.getMessage("REMOTE_RESTART_RESERVED_STORAGE_SIZE_DESCRIPTION"));
				}
								
									
					
				if(logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
						"*** RR **** Target Supports Remote Restart\n");
				
				// This mirrors the CLI path above, but the capable and auto select values stay
				// false. The device size and candidate table are still filled in.
				if(Utils.isCLIdeploy(deployAction) && Utils.isRRDeploy(deployAction))
				{
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** RR **** Running Host Deploy on CLI\n");
						
					if(remoteRestartParm != null)
					{
						remoteRestartParm.setValue(false);
						remoteRestartParm.setVisibility(Parameter.Visible.CONSTANT);
						remoteRestartParm.setDescription(msgUtil.getMessage("REMOTE_RESTART_CAPABLE_DESCRIPTION"));	
					}
							
							
					// Set the remote restart auto select parm value to false.
					if(remoteRestartAutoParm != null)
					{
						remoteRestartAutoParm.setValue(false);
						// Also set the visibility of this parameter
						remoteRestartAutoParm.setVisibility(Parameter.Visible.CONSTANT);
					}
					
					// Set the recovery device size for CLI deploy
					ParameterLong maxMem = (ParameterLong) deployAction.getKnownParameter(2);
					long recoverySize = RemoteRestartHMCCommonUtilities.getReservedStorageDeviceSize(maxMem.getValue());
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** RR **** Host with OID " + hostOID.toString()
							+ " setting the recovery device size to " + Long.toString(recoverySize) + ".\n");
								     
					remoteRestartDeviceSize.setValue(Long.toString(recoverySize));
								     
					// We need to set the devices table with candidates, but set the visibility 
					// according to whether any are returned (if none, do not show)
					IMEnvironment env = new IMEnvironment(locale, null);
					CapabilitiesBuilder.populateDeviceCandidateTable(deployAction, hostOID, env, MessageUtil.getInstance(locale), remoteRestartDeviceSize, remoteRestartDeviceTable);
								     
					// If we have device candidates, show the table. If no device candidates, do not show table.
					if(remoteRestartDeviceTable != null)
					{
						RSDDeviceTable table = new RSDDeviceTable(remoteRestartDeviceTable);
						if(!table.isEmpty())
						{
							remoteRestartDeviceSize.setVisibility(Parameter.Visible.CONSTANT);
							remoteRestartParm.setVisibility(Parameter.Visible.CONSTANT);
							remoteRestartDeviceTable.setVisibility(Parameter.Visible.ACTIVE);
						}
					}
				}
				else if(Utils.isCLIdeploy(deployAction) && !Utils.isRRDeploy(deployAction))
				{
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** RR **** Running CLI deploy with 'remoterestartcapable'=false \n");
							
					remoteRestartParm.setValue(false);
					remoteRestartParm.setVisibility(Parameter.Visible.CONSTANT);
					remoteRestartParm.setDescription(msgUtil.getMessage("REMOTE_RESTART_CAPABLE_DESCRIPTION"));	
				}
				else if(!Utils.isCLIdeploy(deployAction))
				{
					if(isSystemPoolDeploy)
					{
						if(logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
								"*** RR **** Running System Pool Deploy on GUI\n");
	
						// This is a system pool deploy
						remoteRestartAutoParm.setVisibility(Parameter.Visible.CONSTANT);
						remoteRestartParm.setVisibility(Parameter.Visible.CONSTANT);
						remoteRestartParm.setPropertyName("RemoteRestartCandidate");
						remoteRestartParm.setResourceInstanceType("remoteRestart");
					}
					else
						if(logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
								"*** RR **** Running Host Deploy on GUI. This is not supported.\n");
				}
				else
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** RR **** Host OID not set OR some unknown error case occurred.\n");
	
			}
			else
			{
				// This is always true here, because both supported cases were handled above.
				if(!hostSupportsRemoteRestart)
				{
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** RR **** Target host " + hostOID
							+ " does not support remote restart, or this is not a remote restart deploy.");
					
					if (null != remoteRestartSupported)
					{
						remoteRestartSupported.setVisibility(Parameter.Visible.CONSTANT);
						
						remoteRestartSupported.setDescription(msgUtil.getMessage("REMOTE_RESTART_SUPPORTED_DESCRIPTION"));
						remoteRestartSupported.setValue(hostSupportsRemoteRestart);
					}
	
					// set not remote restart for CLI deploy
					if(Utils.isCLIdeploy(deployAction) && remoteRestartParm != null)
					{
						remoteRestartParm.setValue(false);
						remoteRestartParm.setVisibility(Parameter.Visible.ACTIVE);
						remoteRestartParm.setDescription(msgUtil.getMessage("REMOTE_RESTART_CAPABLE_DESCRIPTION"));
					}
				}
			}	
		}
		else
		{
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
						"*** RR **** hostOID was NULL or isIVMManaged is " + isIVMManaged + " or VIOSNG was used (VIOSNG="
						+ isVIOSNGdeploy + ").\n");
		}
		
		// Get the SR parm
			
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
					"*** SR **** Check if deploy target supports suspend resume.\n");
	
			ParameterBoolean suspendResumeParm = 
				(ParameterBoolean) deployAction
						.getKnownParameter(302);
		
			
			// Unlike remote restart, suspend resume is also checked for VIOS NG deploys. Only a
			// null host OID or an IVM host skips it.
			if(hostOID != null && !isIVMManaged )
			{
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** SR **** This is deploy to host OID " + hostOID.toString() + " and isSystemPoolDeploy is "
							+ isSystemPoolDeploy + ". Check if it supports suspend resume \n");
				boolean hostSupportsSuspendResume = false;
				 try 
				 {
					 // A failed support check aborts the deploy.
					 if(SuspendResumeCommonUtils.doesTargetSupportSuspendResume(MEUtils.getTargetMEP(hostOID)))
					 	hostSupportsSuspendResume = true;
				 }
				 catch (VSMException ex){
					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** SR **** Unable to determine if host with OID " + hostOID.toString()
							+ " supports suspend resume.\n");
					
					String msg = MessageUtil.getInstance(locale).getMessage("UNABLE_TO_DETERMINE_SR_COMPATIBILITY", hostOID.toString());
					throw new DeployException(msg);
				 }
				  
				// Populate the suspend resume parm based on whether the target host supports suspend resume 
				 MessageUtil msgUtil = MessageUtil.getInstance(locale);
				 if(hostSupportsSuspendResume)
				 {
					 if(suspendResumeParm != null)
					 {
						 suspendResumeParm.setVisibility(Parameter.Visible.ACTIVE);
						 suspendResumeParm.setValue(Utils.isSuspendResumeDeploy(deployAction));
						 suspendResumeParm.setDescription(msgUtil.getMessage("SUSPEND_RESUME_CAPABLE_DESCRIPTION"));
					 }
					 
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** SR **** Target Supports suspend resume\n");
					
					if(Utils.isCLIdeploy(deployAction))
					{
						if(logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
								"*** SR **** Running Host Deploy on CLI\n");
					}
					else if(!Utils.isCLIdeploy(deployAction))
					{
						if(logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
								"*** SR **** Running System Pool Deploy or Host Deploy on GUI\n");
	
						 // A GUI deploy, whether host or system pool, binds the parameter to a
						 // candidate property and takes the request's value.
						 suspendResumeParm.setVisibility(Parameter.Visible.ACTIVE);
						 suspendResumeParm.setPropertyName("SuspendResumeCandidate");
						 suspendResumeParm.setResourceInstanceType("suspendResume");
						 suspendResumeParm.setDescription(msgUtil.getMessage("SUSPEND_RESUME_CAPABLE_DESCRIPTION"));
						 suspendResumeParm.setValue(Utils.isSuspendResumeDeploy(deployAction));
					}
					else
					{
						if(logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
								"*** SR **** Host OID not set OR some unknown error case occurred.\n");
					}
				 }
				 else
				 {
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** SR **** Target host " + hostOID
							+ " does not support suspend resume, or this is not a suspend resume deploy.");
					
					// set not suspend resume for CLI deploy
					if(Utils.isCLIdeploy(deployAction) && suspendResumeParm != null)
					{
						// A CLI deploy to an unsupported host sets suspend resume to false. A GUI
						// deploy leaves the parameter untouched.
						suspendResumeParm.setVisibility(Parameter.Visible.ACTIVE);
						suspendResumeParm.setValue(false);
						suspendResumeParm.setDescription(msgUtil.getMessage("SUSPEND_RESUME_CAPABLE_DESCRIPTION"));
	
					}
				 }
			}
			else 
			{
				if(logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
						"*** SR **** hostOID was NULL or isIVMManaged is " + isIVMManaged + ".\n");
			}
		
		
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "setDeployNewParameters");
		
	}
}
