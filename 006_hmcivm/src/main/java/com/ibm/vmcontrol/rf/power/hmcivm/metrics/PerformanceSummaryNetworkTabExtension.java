package com.ibm.vmcontrol.rf.power.hmcivm.metrics;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.console.widgets.livedata.extensions.IPerformanceSummaryTabExtension;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.tivoli.twg.libs.Copyright;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements the logic to filter the metrics collection on the MEP list on the Performance Summary page for network tab.
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class PerformanceSummaryNetworkTabExtension implements IPerformanceSummaryTabExtension
{
	/**
	 * Shared by both methods; entry/exit tracing is only built when FINER is enabled.
	 */
	private static final String CLASSNAME = PerformanceSummaryNetworkTabExtension.class.getName();
	private static final CommonLogger LOGGER = new CommonLogger(Logger.getLogger("com.ibm.vmcontrol.rf.metrics.power.hmcivm"), "PowerMetrics");

	

	/**
	 * Returns a list of contained IManagableComponents for the given MEP
	 *   
	 * @param parent
	 * @param locale
	 * @return list of IManagableComponent
	 */
	public List<IManageableComponent> getChildResources(IManageableEndpoint parent, Locale locale)
	{
		String METHODNAME = "getChildResources";
		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.entering(CLASSNAME, METHODNAME, parent);

		// Get the list of components contained by the MEP
		List<IManageableComponent> portsAndSlots = getPorts(parent);

		// Filter this list keeping only the ports
		List<IManageableComponent> ports = new ArrayList<IManageableComponent>();
		// getPorts already asks for PhysicalPort. This loop still keeps only components whose
		// resource type is exactly "PhysicalPort", so anything else returned is dropped.
		for (IManageableComponent ps : portsAndSlots)
		{
			String type = ps.getResourceType();
			if (type.equals("PhysicalPort"))
				ports.add(ps);
		}

		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.exiting(CLASSNAME, METHODNAME, ports);
		return ports;
	}

	/**
	 * Implements the check for the isUsedBy for the tab. Returns true if the physical port is used by one of the
	 *  VS's ethernet ports, else returns false.
	 *  
	 * @param child
	 * @param port
	 * @param locale
	 * @return boolean of true if the PP is part of the VS remaining false if not.
	 */
	public boolean isUsedBy(IManageableComponent child, IManageableComponent port, Locale locale)
	{
		String METHODNAME = "isUsedBy";
		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.entering(CLASSNAME, METHODNAME);

		// A null port is reported as unused before any relationship lookup is made.
		if (port == null)
		{
			if (LOGGER.isLoggable(Level.FINER))
				LOGGER.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(false));
			return false;
		}

		List<String> relTypes = new ArrayList<String>();
		List<String> rscTypes = new ArrayList<String>();
		relTypes.add("contains");
		rscTypes.add("EthernetPort");
		List<IManageableComponent> relcomp = child.getRelatedComponents(relTypes, rscTypes);

		// Matching is by display name in the caller's locale, so every physical port sharing this
		// name counts as the same port.
		Property portProp = port.getProperty("DisplayName", locale);
		String portName = portProp.getValue();

		// Two hops: the VS "contains" EthernetPorts, and each EthernetPort "realizes"
		// PhysicalConnectors. The first connector whose display name equals the port's name
		// returns true. No Ethernet ports or no connectors gives false.
		for (IManageableComponent ePort : relcomp)
		{
			// New lists for each Ethernet port, so the filter used for the VS lookup is left
			// unchanged.
			relTypes = new ArrayList<String>();
			rscTypes = new ArrayList<String>();
			relTypes.add("realizes");
			rscTypes.add("PhysicalConnector");
			List<IManageableComponent> relcomp2 = ePort.getRelatedComponents(relTypes, rscTypes);

			for (IManageableComponent cont : relcomp2)
			{
				Property contProp = cont.getProperty("DisplayName", locale);
				String contName = contProp.getValue();

				if (contName.equals(portName))
				{
					if (LOGGER.isLoggable(Level.FINER))
						LOGGER.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(true));
					return true;
				}
			}
		}

		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(false));
		return false;
	}

	/**
	 * Returns the ports from the MEP
	 * 
	 * @param mep
	 * @return List<IManageableComponent> containing the ports from the MEP
	 */
	private List<IManageableComponent> getPorts(IManageableEndpoint mep)
	{
		// Only direct "contains" relations from the MEP to PhysicalPort components are followed.
		List<String> relTypes = new ArrayList<String>();
		List<String> rscTypes = new ArrayList<String>();
		relTypes.add("contains");
		rscTypes.add("PhysicalPort");
		List<IManageableComponent> relcomp = mep.getRelatedComponents(relTypes, rscTypes);
		return relcomp;
	}
}
