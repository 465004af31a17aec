/*
 * Holds one operating system's guest and boot settings and moves them between three forms: a
 * resource-model instance, the parameters of an incoming Capability, and an outgoing Capability
 * that it fills in. The first constructor reads colon-separated Expression strings of advertised
 * capabilities plus a processor setting. The second constructor reads known parameters by id and
 * validates the boot order. populateCapabilties writes the fields back into parameters. The server
 * type chooses which fields each path touches: boot mode, network addresses and DLPAR for POWER,
 * keyboard language and a three-slot boot order for SYSTEMX. The fields are plain mutable state
 * shared by the constructors, the setters, populateCapabilties and toString.
 */
package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * Holds misc attributes information for an operating system.  This information consists of:<br>
 *	 BootMode<br>
 *	 BootSequence<br>
 *	 BootNetClientIP<br>
 *	 BootNetSubnetIP<br>
 *	 BootNetGatewayIP<br>
 *	 BootNetServerIP<br>
 *	 AutoStart<br>
 *	 DLPAREnabled<br>
 *	 GPMPEnabled<br>
 *	 CpuPerfMgmtEnabled<br>
 *	 InbandMonEnabled<br>
 *	 KeyboardLang<br>
 *	 UrmWorkload<br>
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ZMgrMiscAttributes
{
	/*
	 * Constants used for debugging. Outputs the name of the class.
	 */
	private final String CLASSNAME = ZMgrMiscAttributes.class.getName();
	
	/*
	 * Active attributes
	 */
	private boolean autoStart;								/* VS Param: AutoStart */
	private boolean gpmpEnabled;							/* VS Param: GPMPEnabled */
	private boolean inbandMonEnabled;						/* VS Param: inbandMonEnabled */
	private String urmWorkload;								/* VS Param: urmWorkload */
	/**
	 * Order in the list is boot order. The field is null until something sets it, and the String
	 * setter also stores null for a null or empty input. The List setter stores the caller's list
	 * itself, and the getter returns that same list.
	 */
	private List<String> bootSequence;						/* VS Param: BootSequence */ 
	private String bootMode;								/* VS Param: BootMode - POWER */ 
	private String bootNetClientIP;							/* VS Param: BootNetClientIP - POWER */ 
	private String bootNetSubnetIP;							/* VS Param: BootNetSubnetIP - POWER */ 
	private String bootNetGatewayIP;						/* VS Param: BootNetGatewayIP - POWER */ 	
	private String bootNetServerIP;							/* VS Param: BootNetServerIP - POWER */ 
	private boolean dLPAREnabled;							/* VS Param: DLPAREnabled - POWER */
	private boolean cpuPerfMgmtEnabled;						/* VS Param: CpuPerfMgmtEnabled - POWER */
	private String keyboardLang;							/* VS Param: keyboardLang - X86 */	
	
	/*
	 * Constants
	 */
	private static final String CONSTRUCTOR_RI = "constructor(ResourceInstance)";
	/**
	 * Method labels passed to the FINER entering and exiting trace calls of the two constructors,
	 * so trace lines name the constructor that produced them.
	 */
	private static final String CONSTRUCTOR_CAPABILITY = "constructor(Capability, ServerType)";
	
	/**
	 *  Empty default constructor
	 */
	public ZMgrMiscAttributes()
	{
		
	}
	
	/**
	 * Creates a {@link ZMgrMiscAttributes} object out of a {@link ResourceInstance}.
	 * @param vs
	 * @throws ResourceCachingException
	 */
	public ZMgrMiscAttributes(ResourceInstance vs) throws ResourceCachingException
	{
		// Entry and exit are traced only when FINER is enabled, which also keeps the exit call
		// from building the toString text when tracing is off.
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, CONSTRUCTOR_RI);
		}

		// Start by using the default values
		this.setUrmWorkload(null);
		
		// Next, read the guest and boot parameters from the expressions of the advertised Capabilities
		
		List<ResourceInstance> capabilities = ZMgrRCSUtils.getRelatedTargetInstances(ZMgrServices.getRCS(), vs, "Capability", "advertises");
		
		// Each capability linked to the instance by the advertises association may carry an
		// Expression of colon-separated positional fields. For example, GUESTPARMS
		// "true:false:a:b:c:true:false:en_US" gives autoStart true, DLPAR false, GPMP true (index
		// 5), in-band monitoring false (index 6) and keyboard en_US (index 7). Indices 2 to 4 are
		// not read.
		for (ResourceInstance capability : capabilities)
		{
			String capName = capability.getResourceName();
			Property prop = capability.getProperty("Expression");
			
			// A capability without an Expression property is skipped, and every field it would
			// have set keeps its current value.
			if (prop != null)
			{
				String expressionString = prop.getValue();
				// String.split drops trailing empty strings, so "true::" yields a single element.
				// Reads past the end are handled by getArrayValue.
				String[] values =  expressionString.split(":");
				
				// Matching is by name prefix. A capability matching neither prefix is ignored. If
				// several capabilities match the same prefix, the one visited last overwrites the
				// earlier values.
				if (capName.startsWith("GUESTPARMS"))
				{				
					// With isBool true, getArrayValue turns a missing, empty or "null" field into
					// "false", so equalsIgnoreCase never runs on null and such fields become
					// false.
					String autoStart = getArrayValue(values, 0, true);
					setAutoStart(autoStart.equalsIgnoreCase("true"));
					
					String dlparEnabled = getArrayValue(values, 1, true);
					setDLPAREnabled(dlparEnabled.equalsIgnoreCase("true"));
					
					String gpmpEnabled = getArrayValue(values, 5, true);
					setGPMPEnabled(gpmpEnabled.equalsIgnoreCase("true"));
					
					String inbandMonEnabled = getArrayValue(values, 6, true);
					setInbandMonEnabled(inbandMonEnabled.equalsIgnoreCase("true"));
					
					// The keyboard field is not boolean. A literal "null" (any case) gives null,
					// and an index past the end gives the empty string.
					String keyboardLang = getArrayValue(values, 7, false);
					setKeyboardLang(keyboardLang);
				}
				else if (capName.startsWith("BOOTPARMS"))
				{
					// BOOTPARMS layout: 0 mode, 1 boot sequence, 2 client IP, 3 subnet, 4 gateway,
					// 5 server IP. A literal "null" in any position gives null, and a missing
					// position gives "".
					String bootMode = getArrayValue(values, 0, false);
					setBootMode(bootMode);
					
					String bootSequence = getArrayValue(values, 1, false);
					
					// bootSequence is null only for a literal "null" field, and then the list
					// already held is kept. A missing field gives "", which the String setter
					// turns into a null list.
					if (bootSequence != null)
					{
						// The sequence is one colon field, so its entries are comma separated. For
						// example, "[cd, hd]" is stored as ["cd", "hd"].
						setBootSequence(bootSequence);
					}
					
					String clientIp = getArrayValue(values, 2, false);
					setBootNetClientIP(clientIp);
					
					String subnet = getArrayValue(values, 3, false);
					setBootNetSubnetIP(subnet);
					
					String gateway = getArrayValue(values, 4, false);
					setBootNetGatewayIP(gateway);
					
					String netserverIp = getArrayValue(values, 5, false);
					setBootNetServerIP(netserverIp);
				}
			}
		}
		
		// Retrieve the CPU Performance Management setting, which is in the processor settings
		ResourceInstance virtualSystemSettings = ZMgrRCSUtils.getVirtualSystemSettings(vs);
		
		// The CPU performance flag lives on the processor settings under the virtual system
		// settings. If either object or the AutomaticAllocation property is missing, the flag
		// keeps its default of false.
		if (virtualSystemSettings != null)
		{
			ResourceInstance procSettings = ZMgrRCSUtils.getProcessorSettings(virtualSystemSettings);
			
			if (procSettings != null)
			{
				Property prop = procSettings.getProperty("AutomaticAllocation");
				
				if (prop != null)
				{
					// The property's value object is cast to Boolean and auto-unboxed into the
					// primitive setter.
					setCPUPerfMgmtEnabled((Boolean)prop.getValueObject());
				}
			}
		}
		
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, CONSTRUCTOR_RI, this.toString());
		}
	}
	
	/**
	 * Creates a {@link ZMgrMiscAttributes} object out of a {@link Capability}.
	 * @param capability
	 * @throws IMException 
	 */
	public ZMgrMiscAttributes(Capability capability, String vsName, ZMgrConstants.ServerType serverType, IMEnvironment env) throws IMException
	{
		// Entry trace for the Capability constructor, guarded like the one in the ResourceInstance
		// constructor.
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, CONSTRUCTOR_CAPABILITY);
		}
		
		/*
		 * General Fields
		 */
		
		ParameterBoolean autoStart = (ParameterBoolean)capability.getKnownParameter(306);
				
		// Each parameter is looked up by its known id and is optional. When it is absent, the
		// field keeps its default (false for flags, null for text and lists).
		if (autoStart != null)
		{
			setAutoStart(autoStart.getValue());
		}
		
		ParameterBoolean gpmpEnabled = (ParameterBoolean)capability.getKnownParameter(320);
		
		if (gpmpEnabled != null)
		{
			setGPMPEnabled(gpmpEnabled.getValue());
		}
		
		ParameterBoolean inbandMonEnabled = (ParameterBoolean)capability.getKnownParameter(354);
		
		if (inbandMonEnabled != null)
		{
			setInbandMonEnabled(inbandMonEnabled.getValue());
		}
		
		// The workload text is taken only when the parameter is ACTIVE. Otherwise urmWorkload
		// stays null.
		ParameterText urmWorkload = (ParameterText)capability.getKnownParameter(376);
		
		if (urmWorkload != null)
		{
			if (urmWorkload.getVisibility() == Parameter.Visible.ACTIVE)
			{
				setUrmWorkload(urmWorkload.getValue());
			}
		}
		
		/*
		 * POWER Only Fields
		 */
		if (serverType == ZMgrConstants.ServerType.POWER)
		{
			// POWER branch: only DLPAR, CPU performance, boot mode, a one-entry boot sequence and
			// the four boot network addresses are read.
			ParameterBoolean dlparEnabled = (ParameterBoolean)capability.getKnownParameter(319);
			
			if (dlparEnabled != null)
			{
				setDLPAREnabled(dlparEnabled.getValue());
			}
			
			ParameterBoolean cpuPerfEnabled = (ParameterBoolean)capability.getKnownParameter(326);

			if (cpuPerfEnabled != null)
			{
				setCPUPerfMgmtEnabled(cpuPerfEnabled.getValue());
			}
			
			ParameterSelectionList bootMode = (ParameterSelectionList)capability.getKnownParameter(321);
			
			if (bootMode != null)
			{
				if (bootMode.getVisibility() == Parameter.Visible.ACTIVE)
				{
					// The id of the first selected value becomes the stored mode string, for
					// example "sms". populateCapabilties matches it against its fixed option ids
					// later.
					setBootMode(bootMode.getValues().getSelections()[0].getId());
				}
			}
			
			// POWER takes only the first sequence slot. If that parameter is absent or not ACTIVE,
			// setBootSequence is never called and bootSequence stays null rather than empty.
			List<String> bootSequence = new ArrayList<String>();
			
			ParameterSelectionList bootSequence1 = (ParameterSelectionList)capability.getKnownParameter(209);
			
			if (bootSequence1 != null)
			{
				if (bootSequence1.getVisibility() == Parameter.Visible.ACTIVE)
				{
					bootSequence.add(bootSequence1.getValues().getSelections()[0].getId());
					setBootSequence(bootSequence);
				}
			}
						
			// The address values go through getValue, so the text "null" in any case is stored as
			// null. Each address is taken only when its parameter is ACTIVE.
			ParameterText bootNetClientIP = (ParameterText)capability.getKnownParameter(322);
			
			if (bootNetClientIP != null)
			{
				if (bootNetClientIP.getVisibility() == Parameter.Visible.ACTIVE)
				{
					setBootNetClientIP(getValue(bootNetClientIP));
				}
			}
			
			ParameterText bootNetSubnetIP = (ParameterText)capability.getKnownParameter(323);
			
			if (bootNetSubnetIP != null)
			{
				if (bootNetSubnetIP.getVisibility() == Parameter.Visible.ACTIVE)
				{
					setBootNetSubnetIP(getValue(bootNetSubnetIP));
				}
			}
			
			ParameterText bootNetServerIP = (ParameterText)capability.getKnownParameter(325);
			if (bootNetServerIP != null)
			{
				if (bootNetServerIP.getVisibility() == Parameter.Visible.ACTIVE)
				{
					setBootNetServerIP(getValue(bootNetServerIP));
				}
			}
			
			ParameterText bootNetGatewayIP = (ParameterText)capability.getKnownParameter(324);
			
			if (bootNetGatewayIP != null)
			{
				if (bootNetGatewayIP.getVisibility() == Parameter.Visible.ACTIVE)
				{
					setBootNetGatewayIP(getValue(bootNetGatewayIP));
				}
			}
		}
		
		/*
		 * X86 Only Fields
		 */
		else if (serverType == ZMgrConstants.ServerType.SYSTEMX)
		{
			// SYSTEMX branch: up to three ordered boot slots are read, each from the first
			// selection of an ACTIVE parameter. A slot that is absent or inactive stays null.
			List<String> bootSequence = new ArrayList<String>();
			String seq1 = null;
			String seq2 = null;
			String seq3 = null;
			
			ParameterSelectionList bootSequence1 = (ParameterSelectionList)capability.getKnownParameter(209);
			
			if (bootSequence1 != null)
			{
				if (bootSequence1.getVisibility() == Parameter.Visible.ACTIVE)
				{
					seq1 = bootSequence1.getValues().getSelections()[0].getId();
				}
			}
						
			ParameterSelectionList bootSequence2 = (ParameterSelectionList)capability.getKnownParameter(210);
			
			if (bootSequence2 != null)
			{
				if (bootSequence2.getVisibility() == Parameter.Visible.ACTIVE)
				{
					seq2 = bootSequence2.getValues().getSelections()[0].getId();
				}
			}
			
			ParameterSelectionList bootSequence3 = (ParameterSelectionList)capability.getKnownParameter(211);
			
			if (bootSequence3 != null)
			{
				if (bootSequence3.getVisibility() == Parameter.Visible.ACTIVE)
				{
					seq3 = bootSequence3.getValues().getSelections()[0].getId();
				}
			}
			
			// Slot rules: slot 2 needs slot 1, slot 3 needs slots 1 and 2, and no slot may repeat
			// one already in the list. "empty" fills a slot without adding an entry. For example,
			// cd, empty, hd gives [cd, hd]. cd, cd fails. A null slot 1 with hd in slot 2 fails.
			if (seq1 != null)
			{
				bootSequence.add(seq1);
			}
			
			if (seq2 != null)
			{
				// Because "empty" is never added to the list, empty in both slot 2 and slot 3
				// passes the contains check and produces no error.
				if (seq1 == null || bootSequence.contains(seq2))
				{
					// The message is fetched in the environment's locale, with the virtual system
					// name filled in, and it aborts construction.
					throw new IMException(ZMgrStringFetcher.getString("ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG", env.getLocale(), new String[]{vsName}));
				}
				
				if (!seq2.equals("empty"))
				{
					bootSequence.add(seq2);
				}
			}
			
			if (seq3 != null)
			{
				if (seq1 == null || seq2 == null || bootSequence.contains(seq3))
				{
					throw new IMException(ZMgrStringFetcher.getString("ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG", env.getLocale(), new String[]{vsName}));
				}
				
				if (!seq3.equals("empty"))
				{
					bootSequence.add(seq3);
				}
			}
			
			// Unlike the POWER branch, SYSTEMX always stores a list here, which is empty when no
			// slot was set.
			setBootSequence(bootSequence);
			
			ParameterSelectionList keyboardLang = (ParameterSelectionList)capability.getKnownParameter(355);
			
			if (keyboardLang != null)
			{
				// The keyboard language is read without a visibility check, taking the id of the
				// first selected value.
				setKeyboardLang(keyboardLang.getValues().getSelections()[0].getId());
			}
		}
		
		// The exit trace records the built object through toString.
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, CONSTRUCTOR_CAPABILITY, this.toString());
		}
	}

	public String getBootMode()
	{
		return bootMode;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by a caller show up in this
	 * object.
	 */
	public List<String> getBootSequence()
	{
		return bootSequence;
	}

	public String getBootNetClientIP()
	{
		return bootNetClientIP;
	}

	public String getBootNetSubnetIP()
	{
		return bootNetSubnetIP;
	}

	public String getBootNetGatewayIP()
	{
		return bootNetGatewayIP;
	}

	public String getBootNetServerIP()
	{
		return bootNetServerIP;
	}

	public boolean getAutoStart()
	{
		return autoStart;
	}

	public boolean getDLPAREnabled()
	{
		return dLPAREnabled;
	}

	public boolean getGPMPEnabled()
	{
		return gpmpEnabled;
	}
	
	public boolean getCPUPerfMgmtEnabled()
	{
		return cpuPerfMgmtEnabled;
	}
	
	public boolean getInbandMonEnabled()
	{
		return inbandMonEnabled;
	}
	
	public String getKeyboardLang()
	{
		return keyboardLang;
	}
	
	public String getUrmWorkload()
	{
		return urmWorkload;
	}
	
	public void setBootMode(String new_bootMode)
	{
		bootMode = new_bootMode;
	}

	/**
	 * Parses the String form of a boot sequence. Example: "[cd, hd ,net]" loses its brackets, is
	 * split on commas and each part is trimmed, giving [cd, hd, net]. A null or empty input clears
	 * the field to null. "[]" becomes a one-element list holding an empty string.
	 */
	public void setBootSequence(String new_bootSequence)
	{
		if (new_bootSequence != null && new_bootSequence.length() > 0)
		{
			// Brackets are removed only when both are present, which matches the "[a, b]" text
			// that List.toString produces. A bare "cd,hd" is split as is.
			if (new_bootSequence.startsWith("[") && new_bootSequence.endsWith("]"))
			{
				new_bootSequence = new_bootSequence.substring(1, (new_bootSequence.length() - 1));
			}
			
			String[] sequences = new_bootSequence.split(",");
			
			// Each parse builds a new list, so parsing never changes a list that a caller obtained
			// earlier.
			bootSequence = new ArrayList<String>();
			
			for (String sequence: sequences)
			{
				bootSequence.add(sequence.trim());
			}
		}
		else
		{
			bootSequence = null;
		}
	}
	
	/**
	 * Stores the given reference without copying. Later changes to that list by the caller change
	 * this object.
	 */
	public void setBootSequence(List<String> new_bootSequence)
	{
		bootSequence = new_bootSequence;
	}
	
	public void setBootNetClientIP(String new_bootNetClientIP)
	{
		bootNetClientIP = new_bootNetClientIP;
	}

	public void setBootNetSubnetIP(String new_bootNetSubnetIP)
	{
		bootNetSubnetIP = new_bootNetSubnetIP;
	}

	public void setBootNetGatewayIP(String new_bootNetGatewayIP)
	{
		bootNetGatewayIP = new_bootNetGatewayIP;
	}

	public void setBootNetServerIP(String new_bootNetServerIP)
	{
		bootNetServerIP = new_bootNetServerIP;
	}

	public void setAutoStart(boolean new_autoStart)
	{
		autoStart = new_autoStart;
	}

	public void setDLPAREnabled(boolean new_dLPAREnabled)
	{
		dLPAREnabled = new_dLPAREnabled;
	}

	public void setGPMPEnabled(boolean new_gpmpEnabled)
	{
		gpmpEnabled = new_gpmpEnabled;
	}
	
	public void setCPUPerfMgmtEnabled(boolean new_cpuPerfMgmtEnabled)
	{
		cpuPerfMgmtEnabled = new_cpuPerfMgmtEnabled;
	}
	
	public void setInbandMonEnabled(boolean enabled)
	{
		inbandMonEnabled = enabled;
	}
	
	public void setKeyboardLang(String new_keyboardLang)
	{
		keyboardLang = new_keyboardLang;
	}
	
	public void setUrmWorkload(String new_urmWorkload)
	{
		urmWorkload = new_urmWorkload;
	}
	
	/**
	 * Populate the specified {@link Capability} with the data contained in this {@link ZMgrMiscAttributes} object, based on the
	 * specified target-type.
	 * @param capability
	 * @param serverType - POWER, SYSTEMX or ALL (applies to all types)
	 */
	public void populateCapabilties(Capability capability, ZMgrConstants.ServerType serverType, List<String> keyboardLanguages)
	{     
		/*
		 * Determine whether capture/deploy only or not.
		 */
		ParameterTable captureDisks = (ParameterTable)capability.getKnownParameter(271);
		// The capability counts as capture or deploy when the matching table parameter exists and
		// is ACTIVE or CONSTANT. Capture alone hides the POWER boot fields. Capture or deploy
		// hides the boot sequence parameter.
		ParameterTable deployNetworks = (ParameterTable)capability.getKnownParameter(161);
		
		boolean isCapture = captureDisks != null && (captureDisks.getVisibility() == Parameter.Visible.ACTIVE || captureDisks.getVisibility() == Parameter.Visible.CONSTANT);
		boolean isDeploy = deployNetworks != null && (deployNetworks.getVisibility() == Parameter.Visible.ACTIVE || deployNetworks.getVisibility() == Parameter.Visible.CONSTANT);
		
		boolean isCaptureOrDeploy = isCapture || isDeploy;
		
		/*
		 * General Fields
		 */
		
		ParameterBoolean autoStart = (ParameterBoolean)capability.getKnownParameter(306);

		// Pattern for every parameter below: if present, set its value from the field, bind the
		// property name, resource id and instance type and name, make it ACTIVE and attach a
		// localized description. Absent parameters are left untouched.
		if (autoStart != null)
		{
			autoStart.setValue(getAutoStart());
			autoStart.setPropertyName("AutoStart");
			autoStart.setResourceId("GuestParms");
			autoStart.setResourceInstanceType("Capability");
			autoStart.setResourceInstanceName("AutoStart");
			autoStart.setVisibility(Parameter.Visible.ACTIVE);
			autoStart.setDescription(ZMgrStringFetcher.getString("ZMGR_AUTO_START_DESC", ZMgrUtils.getLocale())); 
		}
		
		ParameterBoolean GPMPEnabled = (ParameterBoolean)capability.getKnownParameter(320);

		if (GPMPEnabled != null)
		{
			GPMPEnabled.setValue(getGPMPEnabled());
			GPMPEnabled.setPropertyName("GPMPEnabled");
			GPMPEnabled.setResourceId("GuestParms");
			GPMPEnabled.setResourceInstanceType("Capability");
			GPMPEnabled.setResourceInstanceName("GPMPEnabled");
			GPMPEnabled.setVisibility(Parameter.Visible.ACTIVE);
			GPMPEnabled.setDescription(ZMgrStringFetcher.getString("ZMGR_GPMP_ENABLED_DESC", ZMgrUtils.getLocale())); 
		}
		
		ParameterBoolean inbandMonEnabled = (ParameterBoolean)capability.getKnownParameter(354);
		
		if (inbandMonEnabled != null)
		{
			inbandMonEnabled.setValue(getInbandMonEnabled());
			inbandMonEnabled.setPropertyName("inbandMonEnabled");
			inbandMonEnabled.setResourceId("GuestParms");
			inbandMonEnabled.setResourceInstanceType("Capability");
			inbandMonEnabled.setResourceInstanceName("inbandMonEnabled");
			inbandMonEnabled.setVisibility(Parameter.Visible.ACTIVE);
			inbandMonEnabled.setDescription(ZMgrStringFetcher.getString("ZMGR_INBAND_MON_ENABLED_DESC", ZMgrUtils.getLocale()));
		}
		
		// The workload parameter is filled only for capability ids 1001 or 4, and only when
		// ZMgrUtils.isCLIorREST accepts the capability. Its text is bounded by min 1 and max 64.
		if ((capability.getId() == 1001 || capability.getId() == 4) && ZMgrUtils.isCLIorREST(capability))
		{
			ParameterText urmWorkload = (ParameterText)capability.getKnownParameter(376);
			
			if (urmWorkload != null)
			{
				urmWorkload.setValue(getUrmWorkload());
				urmWorkload.setMin(1L);
				urmWorkload.setMax(64L);
				urmWorkload.setPropertyName("urmWorkload");
				urmWorkload.setResourceId("GuestParms");
				urmWorkload.setResourceInstanceType("Capability");
				urmWorkload.setResourceInstanceName("urmWorkload");
				urmWorkload.setVisibility(Parameter.Visible.ACTIVE);
				urmWorkload.setDescription(ZMgrStringFetcher.getString("ZMGR_URM_WORKLOAD_DESC", ZMgrUtils.getLocale()));
			}
		}
		
		// Boot sequence building is delegated to ZMgrCapabilityUtils, which receives this object
		// to read from. It is skipped for capture or deploy and for capability id 4.
		if (!isCaptureOrDeploy && capability.getId() != 4)
		{
			ZMgrCapabilityUtils.buildBootSequenceParm(capability, serverType, this, null);
		}
		
		/*
		 * POWER Only Fields
		 */

		if ((serverType == ZMgrConstants.ServerType.ALL) || (serverType == ZMgrConstants.ServerType.POWER))
		{
			// ALL matches both this block and the SYSTEMX block below, so for ALL both sets of
			// fields are filled.
			ParameterBoolean DLPAREnabled = (ParameterBoolean)capability.getKnownParameter(319);

			if (DLPAREnabled != null)
			{
				DLPAREnabled.setValue(getDLPAREnabled());
				DLPAREnabled.setPropertyName("DLPAREnabled");
				DLPAREnabled.setResourceId("GuestParms");
				DLPAREnabled.setResourceInstanceType("Capability");
				DLPAREnabled.setResourceInstanceName("DLPAREnabled");
				DLPAREnabled.setVisibility(Parameter.Visible.ACTIVE);
				DLPAREnabled.setDescription(ZMgrStringFetcher.getString("ZMGR_DLPAR_ENABLED_DESC", ZMgrUtils.getLocale())); 
			}
			
			ParameterBoolean cpuPerfEnabled = (ParameterBoolean)capability.getKnownParameter(326);

			if (cpuPerfEnabled != null)
			{
				
				cpuPerfEnabled.setValue(getCPUPerfMgmtEnabled());
				cpuPerfEnabled.setPropertyName("CpuPerfMgmtEnabled");
				cpuPerfEnabled.setResourceId("GuestParms");
				cpuPerfEnabled.setResourceInstanceType("Capability");
				cpuPerfEnabled.setResourceInstanceName("CpuPerfMgmtEnabled");
				cpuPerfEnabled.setVisibility(Parameter.Visible.ACTIVE);
				cpuPerfEnabled.setDescription(ZMgrStringFetcher.getString("ZMGR_CPU_PERF_ENABLED_DESC", ZMgrUtils.getLocale())); 
			}			
			
			// Capture capabilities get no boot mode or boot network parameters. Only DLPAR and CPU
			// performance are filled above.
			if (isCapture)
			{
				// Don't support boot properties for capture capability
			}
			else
			{
				ParameterSelectionList bootMode = (ParameterSelectionList)capability.getKnownParameter(321);

				if (bootMode != null)
				{
					// Five fixed options are offered, and normal is preselected. The stored mode
					// is matched by exact, case-sensitive id, so null, "normal", an unknown id or
					// "SMS" all leave normal selected.
					Selection normal = new Selection("normal", ZMgrStringFetcher.getString("ZMGR_NORMAL_BOOT_MODE_LABEL", ZMgrUtils.getLocale()));
					Selection smsMenu = new Selection("sms", ZMgrStringFetcher.getString("ZMGR_SMS_BOOT_MODE_LABEL", ZMgrUtils.getLocale()));
					Selection diagnosticDefault = new Selection("diagnostic-default-boot-list", ZMgrStringFetcher.getString("ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL", ZMgrUtils.getLocale()));
					Selection diagnosticStored = new Selection("diagnostic-stored-boot-list", ZMgrStringFetcher.getString("ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL", ZMgrUtils.getLocale()));
					Selection openFirmwarePrompt = new Selection("open-firmware-prompt", ZMgrStringFetcher.getString("ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL", ZMgrUtils.getLocale()));

					Selection[] options = new Selection[]{normal, smsMenu, diagnosticDefault, diagnosticStored, openFirmwarePrompt};
					Selection[] values = new Selection[]{normal};

					String mode = getBootMode();

					if (mode != null)
					{
						if (mode.equals("sms"))
						{
							values[0] = smsMenu;
						}
						else if (mode.equals("diagnostic-default-boot-list"))
						{
							values[0] = diagnosticDefault;
						}
						else if (mode.equals("diagnostic-stored-boot-list"))
						{
							values[0] = diagnosticStored;
						}
						else if (mode.equals("open-firmware-prompt"))
						{
							values[0] = openFirmwarePrompt;
						}
					}

					bootMode.setOptions(new SelectionList(options));
					bootMode.setValues(new SelectionList(values));
					bootMode.setPropertyName("BootMode");
					bootMode.setPropertyType(20);
					bootMode.setResourceId("BootParms");
					bootMode.setResourceInstanceName("BootMode");
					bootMode.setResourceInstanceType("Capability");
					bootMode.setVisibility(Parameter.Visible.ACTIVE);
					bootMode.setDescription(ZMgrStringFetcher.getString("ZMGR_BOOT_MODE_DESC", ZMgrUtils.getLocale()));
				}    
				
				// The four address parameters are filled in the order subnet, client, gateway,
				// server, each with the same bounds. A null field is set as a null value.
				ParameterText bootNetSubnetIP = (ParameterText)capability.getKnownParameter(323);
				if (bootNetSubnetIP != null)
				{
					bootNetSubnetIP.setValue(getBootNetSubnetIP());
					bootNetSubnetIP.setMin(7L);
					bootNetSubnetIP.setMax(15L);
					bootNetSubnetIP.setPropertyName("BootNetSubnetIP");
					bootNetSubnetIP.setResourceId("BootParms");
					bootNetSubnetIP.setResourceInstanceType("Capability");
					bootNetSubnetIP.setResourceInstanceName("BootNetSubnetIP");
					bootNetSubnetIP.setVisibility(Parameter.Visible.ACTIVE);
					bootNetSubnetIP.setDescription(ZMgrStringFetcher.getString("ZMGR_BOOT_NET_SUBNET_IP_DESC", ZMgrUtils.getLocale())); 
				}    

				ParameterText bootNetClientIP = (ParameterText)capability.getKnownParameter(322);
				if (bootNetClientIP != null)
				{
					bootNetClientIP.setValue(getBootNetClientIP());
					bootNetClientIP.setMin(7L);
					bootNetClientIP.setMax(15L);
					bootNetClientIP.setPropertyName("BootNetClientIP");
					bootNetClientIP.setResourceId("BootParms");
					bootNetClientIP.setResourceInstanceType("Capability");
					bootNetClientIP.setResourceInstanceName("BootNetClientIP");
					bootNetClientIP.setVisibility(Parameter.Visible.ACTIVE);
					bootNetClientIP.setDescription(ZMgrStringFetcher.getString("ZMGR_BOOT_NET_CLIENT_IP_DESC", ZMgrUtils.getLocale())); 
				}    

				ParameterText bootNetGatewayIP = (ParameterText)capability.getKnownParameter(324);
				if (bootNetGatewayIP != null)
				{
					bootNetGatewayIP.setValue(getBootNetGatewayIP());
					bootNetGatewayIP.setMin(7L);
					bootNetGatewayIP.setMax(15L);
					bootNetGatewayIP.setPropertyName("BootNetGatewayIP");
					bootNetGatewayIP.setResourceId("BootParms");
					bootNetGatewayIP.setResourceInstanceType("Capability");
					bootNetGatewayIP.setResourceInstanceName("BootNetGatewayIP");
					bootNetGatewayIP.setVisibility(Parameter.Visible.ACTIVE);
					bootNetGatewayIP.setDescription(ZMgrStringFetcher.getString("ZMGR_BOOT_NET_GATEWAY_IP_DESC", ZMgrUtils.getLocale())); 
				}    

				ParameterText bootNetServerIP = (ParameterText)capability.getKnownParameter(325);
				if (bootNetServerIP != null)
				{
					bootNetServerIP.setValue(getBootNetServerIP());
					bootNetServerIP.setMin(7L);
					bootNetServerIP.setMax(15L);
					bootNetServerIP.setPropertyName("BootNetServerIP");
					bootNetServerIP.setResourceId("BootParms");
					bootNetServerIP.setResourceInstanceType("Capability");
					bootNetServerIP.setResourceInstanceName("BootNetServerIP");
					bootNetServerIP.setVisibility(Parameter.Visible.ACTIVE);
					bootNetServerIP.setDescription(ZMgrStringFetcher.getString("ZMGR_BOOT_NET_SERVER_IP_DESC", ZMgrUtils.getLocale())); 
				}    
			}
		}
		
		/*
		 * X86 Only Fields
		 */

		if ((serverType == ZMgrConstants.ServerType.ALL) || (serverType == ZMgrConstants.ServerType.SYSTEMX))
		{
			ParameterSelectionList keyboardLang = (ParameterSelectionList)capability.getKnownParameter(355);
			
			if (keyboardLang != null)
			{
				// A missing or empty language list is replaced by a local one-element list of
				// en_US, so options is never empty. The caller's list is not modified.
				if (keyboardLanguages == null || keyboardLanguages.size() == 0)
				{
                    keyboardLanguages = new ArrayList<String>(1);
                    keyboardLanguages.add("en_US"); //$NON-NLS-1$
                }

				Selection[] options = new Selection[keyboardLanguages.size()];
				Selection[] values = new Selection[1];
				// An unset or empty stored language falls back to en_US for choosing the selected
				// option.
				String defaultLang = getKeyboardLang();
				
				if (defaultLang == null || defaultLang.length() == 0)
				{
					defaultLang = "en_US"; //$NON-NLS-1$
				}
				
				int i = 0;
				
				// Options follow list order, and a language equal to the stored one becomes the
				// selection. If the list holds the same language twice, the later entry wins.
				for (String lang: keyboardLanguages)
				{
					options[i] = new Selection(lang, lang);
					
					if (lang.equals(defaultLang))
					{
						values[0] = options[i];
					}
					
					i++;
				}
				
				// Be sure the values got set (if they weren't set, set the default to the first
				// language in the list)
				
				if (values[0] == null)
				{
					// With no match, the first option is selected. For example, with [de_DE,
					// fr_FR] and no stored language, en_US is not found and de_DE is selected.
					values[0] = options[0];
				}
				
				keyboardLang.setOptions(new SelectionList(options));
				keyboardLang.setValues(new SelectionList(values));
				keyboardLang.setPropertyName("keyboardLang");
				keyboardLang.setPropertyType(20);
				keyboardLang.setResourceId("GuestParms");
				keyboardLang.setResourceInstanceName("keyboardLang");
				keyboardLang.setResourceInstanceType("Capability");
				keyboardLang.setVisibility(Parameter.Visible.ACTIVE);
				keyboardLang.setDescription(ZMgrStringFetcher.getString("ZMGR_KEYBOARD_LANG_DESC", ZMgrUtils.getLocale())); 
			}
		}
	}
	
	/**
	 * Maps the text "null" (any case) to null so it is not stored as a literal string; a value
	 * that was never set stays null.
	 */
	private String getValue(ParameterText parm)
	{
		String value = parm.getValue();

		if ("null".equalsIgnoreCase(value))
		{
			value = null;
		}

		return value;
	}
	
	/**
	 * Reads one positional field of a split Expression. An index past the end gives "". A "null"
	 * field in any case gives null. Otherwise the raw text is returned. With isBool, null and ""
	 * both become "false". Examples: index 3 of ["true"] gives "", or "false" when isBool is set.
	 * "NULL" at index 0 gives null, or "false" when isBool is set.
	 */
	private String getArrayValue(String[] values, int index, boolean isBool)
	{
		String value = null;
		
		if (index < values.length)
		{
			if (!(values[index]).equalsIgnoreCase("null"))
			{
				value = values[index];
			}
		}
		else
		{
			value = "";
		}
		
		if (isBool && (value == null || value.length() == 0))
		{
			value = "false";
		}
		
		return value;
	}
	
	@Override
	public String toString()
	{
		// Used by the constructors' exit traces. The list is printed through its own toString, so
		// a boot order appears as "[cd, hd]" and an unset one as null.
		StringBuilder builder = new StringBuilder(200);
		
		builder.append("ZMgrMiscAttributes [bootMode=");
		builder.append(bootMode);
		builder.append(", bootSequence=");
		builder.append(bootSequence);
		builder.append(", bootNetClientIP=");
		builder.append(bootNetClientIP);
		builder.append(", bootNetSubnetIP=");
		builder.append(bootNetSubnetIP);
		builder.append(", bootNetGatewayIP=");
		builder.append(bootNetGatewayIP);
		builder.append(", bootNetServerIP=");
		builder.append(bootNetServerIP);
		builder.append(", autoStart=");
		builder.append(autoStart);
		builder.append(", dLPAREnabled=");
		builder.append(dLPAREnabled);
		builder.append(", gpmpEnabled=");
		builder.append(gpmpEnabled);
		builder.append(", cpuPerfMgmtEnabled=");
		builder.append(cpuPerfMgmtEnabled);
		builder.append(", inbandMonEnabled=");
		builder.append(inbandMonEnabled);
		builder.append(", keyboardLang=");
		builder.append(keyboardLang);
		builder.append(", urmWorkload=");
		builder.append(urmWorkload);		
		builder.append("]");
		
		return builder.toString();
	}
}
