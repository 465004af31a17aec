/*
 * Works out, per host, how many relocate/suspend/resume and remote restart tasks may run at once,
 * and finds the host's mover service partitions among its VIOS servers. The constructor fills the
 * five limit fields once, and the getters only read them. The limits come from JVM system
 * properties first, then from the host's own migration properties, then from the built-in
 * constants. buildMoverServicePartitions walks each VIOS's capability components and passes every
 * VIOS with an msp=true expression to the inherited m_mspSelector.
 */
package com.ibm.vmcontrol.rf.power.dpsm.mobility;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARMigrationSystemProperty;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMHost;
import com.ibm.vmcontrol.rf.power.mobility.MobilityHost;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n(C) Copyright Acme Systems 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Systems.\n\n\n")
public class DpsmMobilityHost extends MobilityHost
{
	private static final String CLASSNAME = DpsmMobilityHost.class.getName();

	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME),"Power");
	protected static final String MAX_TASKS_OVERRIDE_PROP = "com.ibm.vmcontrol.rf.power.mobility.maxTasksOverride";
	protected static final int MAX_TASKS_OVERRIDE = 4;
	protected static final String MAX_RELOCATE_SUSPEND_RESUME_TASKS_PROP = "com.ibm.vmcontrol.rf.power.mobility.maxRelocateSuspendResumeTasks";
	protected static final int MAX_RELOCATE_SUSPEND_RESUME_TASKS = 4;
	protected static final String MAX_ACTIVE_RELOCATE_SUSPEND_RESUME_TASKS_PROP = "com.ibm.vmcontrol.rf.power.mobility.maxActiveRelocateSuspendResumeTasks";
	protected static final int MAX_ACTIVE_RELOCATE_SUSPEND_RESUME_TASKS = 4;
	protected static final String MAX_INACTIVE_RELOCATE_SUSPEND_RESUME_TASKS_PROP = "com.ibm.vmcontrol.rf.power.mobility.maxInactiveRelocateSuspendResumeTasks";
	protected static final int MAX_INACTIVE_RELOCATE_SUSPEND_RESUME_TASKS = 4;
	protected static final String MAX_REMOTE_RESTART_TASKS_PROP = "com.ibm.vmcontrol.rf.power.mobility.maxRemoteRestartTasks";
	protected static final int MAX_REMOTE_RESTART_TASKS = 4;

	/**
	 * When this is positive it is the only limit set: the other four fields are never assigned on
	 * that path and stay 0.
	 */
	private int m_maxTasksOverride;
	private int m_maxRelocateSuspendResumeTasks;
	private int m_maxActiveRelocateSuspendResumeTasks;
	private int m_maxInactiveRelocateSuspendResumeTasks;
	private int m_maxRemoteRestartTasks;

	/**
	 * Limits are fixed here, so system property changes made after construction do not affect this
	 * instance; the host may be queried during construction.
	 */
	public DpsmMobilityHost (long oid) throws VSMException
	{
		super (oid);
		initMaxConcurrentTasks();
	}

	public int getMaxTasksOverride()
	{
		return m_maxTasksOverride;
	}

	public int getMaxRelocateSuspendResumeTasks()
	{
		return m_maxRelocateSuspendResumeTasks;
	}

	public int getMaxActiveRelocateSuspendResumeTasks()
	{
		return m_maxActiveRelocateSuspendResumeTasks;
	}

	public int getMaxInactiveRelocateSuspendResumeTasks()
	{
		return m_maxInactiveRelocateSuspendResumeTasks;
	}

	public int getMaxRemoteRestartTasks()
	{
		return m_maxRemoteRestartTasks;
	}

	private void initMaxConcurrentTasks()
	{
		final String methodName = "initMaxConcurrentTasks";

		// trace method entry
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, methodName);
		}

		// Try to get the max concurrent tasks assigned by system property
		m_maxTasksOverride = Integer.getInteger(MAX_TASKS_OVERRIDE_PROP, 0);
		// Integer.getInteger returns the default 0 when the property is absent or not a decodable
		// integer, so only a positive value such as -D...maxTasksOverride=2 takes the override
		// branch.
		if (m_maxTasksOverride <= 0)
		{
			m_maxRelocateSuspendResumeTasks = Integer.getInteger(MAX_RELOCATE_SUSPEND_RESUME_TASKS_PROP, 0);
			m_maxActiveRelocateSuspendResumeTasks = Integer.getInteger(MAX_ACTIVE_RELOCATE_SUSPEND_RESUME_TASKS_PROP, 0);
			m_maxInactiveRelocateSuspendResumeTasks = Integer.getInteger(MAX_INACTIVE_RELOCATE_SUSPEND_RESUME_TASKS_PROP, 0);
			// Unlike the other three, this one defaults to 4, so it passes the positivity check
			// below unless it is explicitly set to 0 or less.
			m_maxRemoteRestartTasks = Integer.getInteger(MAX_REMOTE_RESTART_TASKS_PROP, MAX_REMOTE_RESTART_TASKS);
			// All four must be positive for the system property values to be used. For example, if
			// only the relocate/suspend/resume property is set to 6, the active value is 0, so the
			// limits come from the host instead and the 6 is overwritten.
			if (m_maxRelocateSuspendResumeTasks > 0 && 
					m_maxActiveRelocateSuspendResumeTasks > 0 &&
					m_maxInactiveRelocateSuspendResumeTasks > 0 &&
					m_maxRemoteRestartTasks > 0)
			{
				if (logger.isLoggable(Level.FINE))
				{
					String s = "##### max concurrent tasks: host=" + getDisplayName() + " hostOID=" + getOID() + " "
							+ MAX_RELOCATE_SUSPEND_RESUME_TASKS_PROP + "=" + m_maxRelocateSuspendResumeTasks + " "
							+ MAX_INACTIVE_RELOCATE_SUSPEND_RESUME_TASKS_PROP + "=" + m_maxInactiveRelocateSuspendResumeTasks + " "
							+ MAX_REMOTE_RESTART_TASKS_PROP + "=" + m_maxRemoteRestartTasks;
					logger.logp(Level.FINE, CLASSNAME, methodName, s);
				}
			}
			else if (!fetchMaxConcurrentTasks())
			{
				// Use defaults
				m_maxRelocateSuspendResumeTasks = MAX_RELOCATE_SUSPEND_RESUME_TASKS;
				m_maxActiveRelocateSuspendResumeTasks = MAX_ACTIVE_RELOCATE_SUSPEND_RESUME_TASKS;
				m_maxInactiveRelocateSuspendResumeTasks = MAX_INACTIVE_RELOCATE_SUSPEND_RESUME_TASKS;
				// The remote restart limit is reset too, so a property value such as 2 read above
				// is discarded when the host lookup fails.
				m_maxRemoteRestartTasks = MAX_REMOTE_RESTART_TASKS;

				if (logger.isLoggable(Level.FINE))
				{
					String s = "##### max concurrent tasks set to defaults: host=" + getDisplayName() + " hostOID=" + getOID() + " "
							+ "relocateSuspendResume=" + m_maxRelocateSuspendResumeTasks + " "
							+ "activeRelocateSupsendResume=" + m_maxActiveRelocateSuspendResumeTasks + " "
							+ "inactiveRelocateSuspendResume=" + m_maxInactiveRelocateSuspendResumeTasks + " "
							+ "remoteRestart=" + m_maxRemoteRestartTasks;
					logger.logp(Level.FINE, CLASSNAME, methodName, s);
				}
			}
		}
		else
		{
			if (logger.isLoggable(Level.FINE))
			{
				String s = "##### max concurrent tasks: host=" + getDisplayName() + " hostOID=" + getOID() + " "
						+ MAX_TASKS_OVERRIDE_PROP + "=" + m_maxTasksOverride;
				logger.logp(Level.FINE, CLASSNAME, methodName, s);
			}
		}

		// trace method exit
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, methodName);
		}
	}

	/**
	 * Returns true only when the host's three migration values all parse and are positive. It
	 * writes the fields even on failure, which is harmless because the caller then overwrites them
	 * with defaults. It never changes m_maxRemoteRestartTasks.
	 */
	private boolean fetchMaxConcurrentTasks()
	{
		final String methodName = "fetchMaxConcurrentTasks";

		// trace method entry
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, methodName);
		}

		// Try to get the system migration properties from the host
		boolean rc = false;
		try
		{
			// Get DPSMHost object for target host ME
			IManageableEndpoint hostMEP = MEUtils.getTargetMEP(getOID());
			DPSMHost host = new DPSMHost(hostMEP);
			// Get migration properties
			PropertySet<LPARMigrationSystemProperty> props = host.getCECAPIData().getSysMigrationProperties();
			// The cast selects String.valueOf(Object), so a missing value becomes the text "null".
			// Integer.parseInt then rejects it with a NumberFormatException, which is caught
			// below.
			String phypActive = String.valueOf((Object) props.getValue(LPARMigrationSystemProperty.PHYP_MAX_ACTIVE_MIGRATIONS));
			String active = String.valueOf((Object) props.getValue(LPARMigrationSystemProperty.MAX_ACTIVE_MIGRATIONS));
			String inactive = String.valueOf((Object) props.getValue(LPARMigrationSystemProperty.MAX_INACTIVE_MIGRATIONS));
			
			// The mapping is PHYP_MAX_ACTIVE_MIGRATIONS to relocate/suspend/resume,
			// MAX_ACTIVE_MIGRATIONS to active, and MAX_INACTIVE_MIGRATIONS to inactive. A parse
			// failure part way through leaves the earlier fields assigned.
			m_maxRelocateSuspendResumeTasks = Integer.parseInt(phypActive);
			m_maxActiveRelocateSuspendResumeTasks = Integer.parseInt(active);
			m_maxInactiveRelocateSuspendResumeTasks = Integer.parseInt(inactive);
			// For example, if the host reports 8, 8 and 0, rc stays false, the warning is logged,
			// and the caller falls back to 4 for every limit.
			if (m_maxRelocateSuspendResumeTasks > 0 &&
					m_maxActiveRelocateSuspendResumeTasks > 0 &&
					m_maxInactiveRelocateSuspendResumeTasks > 0)
			{
				rc = true;
				if (logger.isLoggable(Level.FINE))
				{
					String s = "##### using host specified concurrent max: host=" + getDisplayName() + " hostOID=" + getOID() + " "
							+ "relocateSuspendResume=" + m_maxRelocateSuspendResumeTasks + " "
							+ "activeRelocateSupsendResume=" + m_maxActiveRelocateSuspendResumeTasks + " "
							+ "inactiveRelocateSuspendResume=" + m_maxInactiveRelocateSuspendResumeTasks + " "
							+ "remoteRestart=" + m_maxRemoteRestartTasks;
					logger.logp(Level.FINE, CLASSNAME, methodName, s);
				}				
			}
			else if (logger.isLoggable(Level.WARNING))
			{
				String s = "##### WARNING: host specified inconsistent concurrent max values (will use defaults): host=" + getDisplayName() + " hostOID=" + getOID() + " "
						+ "relocateSuspendResume=" + m_maxRelocateSuspendResumeTasks + " "
						+ "activeRelocateSuspendResume=" + m_maxActiveRelocateSuspendResumeTasks + " "
						+ "inactiveRelocateSuspendResume=" + m_maxInactiveRelocateSuspendResumeTasks + " "
						+ "remoteRestart=" + m_maxRemoteRestartTasks;
				logger.logp(Level.WARNING, CLASSNAME, methodName, s);			
			}
		}
		catch (VSMException vsme)
		{
			// A failure to resolve the endpoint or read its data is logged and turns into a false
			// return, which selects the defaults.
			if (logger.isLoggable(Level.SEVERE))
			{
				logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### Unexpected exception:", vsme);
			}
		}
		catch (NumberFormatException nfe)
		{
			if (logger.isLoggable(Level.WARNING))
			{
				logger.logp(Level.WARNING, CLASSNAME, methodName, "##### host specified invalid concurrent max values (will use defaults):", nfe);
			}
		}

		// trace method exit
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, methodName, rc);
		}

		return rc;
	}

	/**
	 * Returns true if at least one VIOS on the host advertises a capability whose Expression
	 * contains msp=true. It rebuilds the selector's known partitions from scratch on each call.
	 */
	@Override
	public boolean buildMoverServicePartitions() {
		final String methodName = "buildMoverServicePartitions";

		// trace method entry
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, methodName);
		}

		boolean rc = false;
		try
		{
			IManageableEndpoint hostMEP = MEUtils.getTargetMEP(getOID());
			List<String> advertises = new ArrayList<String>(1);
			List<String> capability = new ArrayList<String>(1);
			// These single-element lists are the filter arguments for getRelatedComponents,
			// selecting the VIOS's advertised Capability components.
			advertises.add("advertises");
			capability.add("Capability");
			List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
			Map<String, Integer> viosIds = new HashMap<String, Integer>();
			Map<String, IManageableEndpoint> viosMeps = new HashMap<String, IManageableEndpoint>();
			for (IManageableEndpoint viosMEP : viosMEPs)
			{
				List<IManageableComponent> capabilities = viosMEP.getRelatedComponents(advertises, capability);
				for (IManageableComponent component : capabilities)
				{
					String expression = MEUtils.getMEPropertyString(component, "Expression", false);
					// This is a plain substring test, so msp=true anywhere in the expression
					// counts. A component with no Expression property is skipped.
					if ((expression != null) && (expression.contains("msp=true")))
					{
						rc = true;
						String viosId = MEUtils.getMEPropertyString(viosMEP, "VMID");
						// Both maps are keyed by the VIOS VMID, so a repeated VMID replaces the
						// earlier entry.
						viosIds.put(viosId, 8);
						viosMeps.put(viosId, viosMEP);
						if (logger.isLoggable(Level.FINEST))
						{
							logger.logp(Level.FINEST, CLASSNAME, methodName, "##### Found mover service partition with LPAR ID:" + viosId); // $NON-NLS-1$
						}
						// Stops after the first matching capability, so each VIOS is recorded at
						// most once.
						break;
					}
				}
			}
			// Runs even when no partition was found, which gives the selector empty maps. If a
			// VSMException is thrown earlier, this call is skipped and the selector keeps its
			// previous contents.
			m_mspSelector.setKnownMoverServicePartitions(viosIds, viosMeps);
		}
		catch (VSMException vsme)
		{
			if (logger.isLoggable(Level.SEVERE))
			{
				logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### Unexpected exception:", vsme); // $NON-NLS-1$
			}
		}
		// trace method exit
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, methodName);
		}

		return rc;
	}
}
