/*
 * A Power resource feature that acts as a factory for the tools the management framework calls on.
 * Each getter builds and returns a new tool object on every call, and none are cached, so callers
 * never share tool state. The class itself holds no state beyond what its superclass keeps from
 * the bundle context. The import tool brings in PSBPOvfHandler for OVF checks, and the workload
 * tool is an inner class that names the kinds of virtual servers supported.
 */
package com.ibm.director.im.rf.phyp.plugin;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.interfaces.rf.CaptureImageTool;
import com.ibm.director.im.common.interfaces.rf.DeleteTool;
import com.ibm.director.im.common.interfaces.rf.DeployExistingVSTool;
import com.ibm.director.im.common.interfaces.rf.DeployNewVSTool;
import com.ibm.director.im.common.interfaces.rf.ImportTool;
import com.ibm.director.im.common.interfaces.rf.ListVirtualApplianceCustomizationTool;
import com.ibm.director.im.common.interfaces.rf.ModifyTool;
import com.ibm.director.im.common.interfaces.rf.QueryTool;
import com.ibm.director.im.common.interfaces.rf.ResourceFeature;
import com.ibm.director.im.common.interfaces.rf.WorkloadTool;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.vmcontrol.rf.power.Filters;

import java.util.ArrayList;
import java.util.List;

import org.osgi.framework.BundleContext;

/**
 * Power specific resource feature for managing virtual appliance resources.
 */
public class LoPAIRResourceFeature extends ResourceFeature
{
	/**
	 * The IBM copyright statement.
	 */
	static String copyright()
	{
		return Copyright.IBM_COPYRIGHT;
	}

	/**
	 * Constructor.
	 */
	public LoPAIRResourceFeature(BundleContext context)
	{
		// The OSGi bundle context is handed straight to ResourceFeature, and no fields are added
		// here.
		super(context);
	}

	/**
	 * @see com.ibm.director.im.common.interfaces.rf.ResourceFeature#getCaptureImageTool()
	 */
	@Override
	public CaptureImageTool getCaptureImageTool()
	{
		// A new capture tool per call, so two callers never hold the same object.
		CaptureImageTool tool = new CaptureImageToolImpl();
		return tool;
	}

	/**
	 * @see com.ibm.director.im.common.interfaces.rf.ResourceFeature#getDeployExistingVSTool()
	 */
	@Override
	public DeployExistingVSTool getDeployExistingVSTool()
	{
		DeployExistingVSTool tool = new DeployExistingVSToolImpl();
		return tool;
	}

	/**
	 * @see com.ibm.director.im.common.interfaces.rf.ResourceFeature#getDeployNewVSTool()
	 */
	@Override
	public DeployNewVSTool getDeployNewVSTool()
	{
		DeployNewVSTool tool = new DeployNewVSToolImpl();
		return tool;
	}

	/**
	 * @see com.ibm.director.im.common.interfaces.rf.ResourceFeature#getId()
	 */
	@Override
	public String getId()
	{
		// A fixed literal, so anything that matches feature ids against this text must use the
		// exact same spelling and spacing.
		return "Phyp Resource Feature";
	}

	/**
	 * @see com.ibm.director.im.common.interfaces.rf.ResourceFeature#getQueryTool()
	 */
	@Override
	public QueryTool getQueryTool()
	{
		QueryTool tool = new PhypQueryToolImpl();
		return tool;
	}

	/**
	 * @see com.ibm.director.im.common.interfaces.rf.ResourceFeature#getImportTool()
	 */
	@Override
	public ImportTool getImportTool()
	{
		// PhypImportToolImpl pairs PSBPOvfHandler for OVF validation and repair with block-backed
		// repository images.
		ImportTool tool = new PhypImportToolImpl();
		return tool;
	}

	/**
	 * @see com.ibm.director.im.common.interfaces.rf.ResourceFeature#getDeleteTool()
	 */
	@Override
	public DeleteTool getDeleteTool()
	{
		DeleteTool tool = new PhypDeleteToolImpl();
		return tool;
	}

	/**
	 * @see com.ibm.director.im.common.interfaces.rf.ResourceFeature#getListVirtualApplianceCustomizationTool()
	 */
	@Override
	public ListVirtualApplianceCustomizationTool getListVirtualApplianceCustomizationTool() {
		// Each call creates a new customization lister, which itself holds no fields.
		return new ListVirtualApplianceCustomizationToolImpl();
	}

	/**
	 * @see com.ibm.director.im.common.interfaces.rf.ResourceFeature#getModifyTool()
	 */
	@Override
	public ModifyTool getModifyTool()
	{
		// This resolves to ModifyToolImpl in this package, which overrides the framework class of
		// the same name to supply SCSOVFModifyHandler.
		ModifyTool tool = new ModifyToolImpl();
		return tool;
	}

	/**
	 * Returns an implementation of the {@link WorkloadTool} interface.
	 * @return  An implementation of the {@link WorkloadTool} interface.
	 */
	@Override
    public WorkloadTool getWorkloadTool() {
		// PowerWorkloadTool is a non-static inner class, so each instance keeps a reference to
		// this feature even though it reads none of its state.
		return new PowerWorkloadTool();
    }

	/**
	 * Implements the {@link WorkloadTool} interface.
	 */
	class PowerWorkloadTool implements WorkloadTool {
		/**
		 * @see com.ibm.director.im.common.interfaces.rf.WorkloadTool#getSupportedVirtualServers(com.ibm.director.im.common.IMEnvironment)
		 */
		@Override
		public List<ResourceFilter> getSupportedVirtualServers( IMEnvironment env )
		throws WorkloadException {
			// Builds a new list on each call, so callers may modify it freely; env is ignored.
			List<ResourceFilter> filters = new ArrayList<ResourceFilter>();
			// The filter from getHmcIvmLparFilter is added first, so it always comes before the
			// DPSM filter.
			filters.add(Filters.getHmcIvmLparFilter());

                        // Also support DPSM LPARs.
                        filters.add(Filters.getDpsmLparFilter());

			// The list always holds exactly these two filters.
			return filters;
		}

	}

}
