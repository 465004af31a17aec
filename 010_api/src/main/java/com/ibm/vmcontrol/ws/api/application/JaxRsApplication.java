/*
 * Builds the fixed set of classes that a JAX-RS runtime registers for the REST API: web service
 * resource classes, the readers and writers grouped under the JAXB comments, and exception mapper
 * classes. The runtime calls getClasses, which overrides Application, and then creates and manages
 * instances of each listed class itself. This class keeps no state. The API's classes are listed
 * here by hand, so adding a new resource or provider means adding its class to the returned set.
 */
package com.ibm.vmcontrol.ws.api.application;

import com.ibm.vmcontrol.ws.common.providers.CustomizablePropertiesWriter;
import com.ibm.vmcontrol.ws.common.providers.CustomizationSetsWriter;
import com.ibm.vmcontrol.ws.common.providers.ProgressWriter;
import com.ibm.vmcontrol.ws.common.providers.exceptions.ServiceNotAvailableExceptionMapper;
import com.ibm.vmcontrol.ws.common.providers.exceptions.UnmarshallingExceptionMapper;
import com.ibm.vmcontrol.ws.common.providers.exceptions.ValidationExceptionMapper;
import com.ibm.vmcontrol.ws.em.providers.CandidatesWriter;
import com.ibm.vmcontrol.ws.em.providers.NetworkSystemPoolReader;
import com.ibm.vmcontrol.ws.em.providers.NetworkSystemPoolWriter;
import com.ibm.vmcontrol.ws.em.providers.NetworkSystemPoolsWriter;
import com.ibm.vmcontrol.ws.em.providers.RelocationPlanReader;
import com.ibm.vmcontrol.ws.em.providers.RelocationPlanWriter;
import com.ibm.vmcontrol.ws.em.providers.RelocationPlansWriter;
import com.ibm.vmcontrol.ws.em.providers.StoragePoolWriter;
import com.ibm.vmcontrol.ws.em.providers.StoragePoolsWriter;
import com.ibm.vmcontrol.ws.em.providers.StorageSystemPoolsWriter;
import com.ibm.vmcontrol.ws.em.providers.StoragesWriter;
import com.ibm.vmcontrol.ws.em.providers.SystemPoolReader;
import com.ibm.vmcontrol.ws.em.services.RelocationPlansWebService;
import com.ibm.vmcontrol.ws.em.services.StoragePoolsWebService;
import com.ibm.vmcontrol.ws.em.services.StorageSystemPoolsWebService;
import com.ibm.vmcontrol.ws.em.services.StoragesWebService;
import com.ibm.vmcontrol.ws.em.services.SystemPoolsWebService;
import com.ibm.vmcontrol.ws.im.providers.CaptureInfoReader;
import com.ibm.vmcontrol.ws.im.providers.OVFDescriptorsWriter;
import com.ibm.vmcontrol.ws.im.providers.OvaReader;
import com.ibm.vmcontrol.ws.im.providers.OvfReader;
import com.ibm.vmcontrol.ws.im.providers.RepositoriesWriter;
import com.ibm.vmcontrol.ws.im.providers.RepositoryReader;
import com.ibm.vmcontrol.ws.im.providers.RepositoryWriter;
import com.ibm.vmcontrol.ws.im.providers.SystemPoolWriter;
import com.ibm.vmcontrol.ws.im.providers.TargetWriter;
import com.ibm.vmcontrol.ws.im.providers.TargetsWriter;
import com.ibm.vmcontrol.ws.im.providers.TpmfisrvReader;
import com.ibm.vmcontrol.ws.im.providers.TpmfisrvWriter;
import com.ibm.vmcontrol.ws.im.providers.VirtualApplianceQueryReader;
import com.ibm.vmcontrol.ws.im.providers.VirtualApplianceQueryWriter;
import com.ibm.vmcontrol.ws.im.providers.VirtualApplianceWriter;
import com.ibm.vmcontrol.ws.im.providers.VirtualAppliancesWriter;
import com.ibm.vmcontrol.ws.im.providers.WorkloadReader;
import com.ibm.vmcontrol.ws.im.providers.WorkloadWriter;
import com.ibm.vmcontrol.ws.im.providers.exceptions.CustomizationNotFoundExceptionMapper;
import com.ibm.vmcontrol.ws.im.providers.exceptions.DeploymentServicesExceptionMapper;
import com.ibm.vmcontrol.ws.im.providers.exceptions.DesiredValueFormatExceptionMapper;
import com.ibm.vmcontrol.ws.im.providers.exceptions.UnsupportedOperationExceptionMapper;
import com.ibm.vmcontrol.ws.im.services.OVFDescriptorsWebService;
import com.ibm.vmcontrol.ws.im.services.RepositoriesWebService;
import com.ibm.vmcontrol.ws.im.services.VirtualAppliancesWebService;
import com.ibm.vmcontrol.ws.im.services.WorkloadsWebService;
import com.ibm.vmcontrol.ws.vsm.providers.ConnectionReader;
import com.ibm.vmcontrol.ws.vsm.providers.ConnectionWriter;
import com.ibm.vmcontrol.ws.vsm.providers.ConnectionsWriter;
import com.ibm.vmcontrol.ws.vsm.providers.HostReader;
import com.ibm.vmcontrol.ws.vsm.providers.HostWriter;
import com.ibm.vmcontrol.ws.vsm.providers.OperationsProvider;
import com.ibm.vmcontrol.ws.vsm.providers.StorageVolumeWriter;
import com.ibm.vmcontrol.ws.vsm.providers.StorageVolumesWriter;
import com.ibm.vmcontrol.ws.vsm.providers.VirtualFarmReader;
import com.ibm.vmcontrol.ws.vsm.providers.VirtualFarmRelocationTaskReader;
import com.ibm.vmcontrol.ws.vsm.providers.VirtualFarmRelocationTaskWriter;
import com.ibm.vmcontrol.ws.vsm.providers.VirtualFarmWriter;
import com.ibm.vmcontrol.ws.vsm.providers.VirtualFarmsWriter;
import com.ibm.vmcontrol.ws.vsm.providers.VirtualServerReader;
import com.ibm.vmcontrol.ws.vsm.providers.VirtualServerWriter;
import com.ibm.vmcontrol.ws.vsm.providers.exceptions.VSMNotReadyExceptionMapper;
import com.ibm.vmcontrol.ws.vsm.providers.exceptions.VirtualizationServicesExceptionMapper;
import com.ibm.vmcontrol.ws.vsm.services.ConnectionsWebService;
import com.ibm.vmcontrol.ws.vsm.services.HostsWebService;
import com.ibm.vmcontrol.ws.vsm.services.VirtualFarmsWebService;
import com.ibm.vmcontrol.ws.vsm.services.VirtualServersWebService;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.Application;

/**
 * This is the JAX-RS application class for VMControl's REST API
 *
 */
public class JaxRsApplication extends Application{

	/**
	 * Each call builds a fresh set, so a caller that changes the returned set does not affect
	 * later calls. Returning Class objects rather than instances leaves creation and lifecycle to
	 * the runtime; Application also offers getSingletons for ready-made instances, which this
	 * class does not override.
	 */
	@Override
	public Set<Class<?>> getClasses(){
		// A HashSet keeps no order and holds one entry per class. So the grouping and order of the
		// add calls below mean nothing to the runtime, and a class added twice, as the virtual
		// farms service is, ends up in the set once.
		Set<Class<?>> classes = new HashSet<Class<?>>();
		
		//VSM classes
		classes.add(HostsWebService.class);
		classes.add(VirtualServersWebService.class);
		
		//IM Classes
		classes.add(VirtualAppliancesWebService.class);
		classes.add(WorkloadsWebService.class);
        classes.add(SystemPoolsWebService.class);
		
		//EM Classes
		classes.add(StoragesWebService.class);
		classes.add(StoragePoolsWebService.class);  
		classes.add(RelocationPlansWebService.class);
		
		// These resource classes sit outside the labelled groups, but because the set is unordered
		// their position has no effect on registration.
		classes.add(RepositoriesWebService.class);
		
		classes.add(ConnectionsWebService.class);
		
		classes.add(StorageSystemPoolsWebService.class);
		
		classes.add(VirtualFarmsWebService.class);
		classes.add(VirtualFarmsWebService.class);
		
		classes.add(OVFDescriptorsWebService.class);
		
		
		//JAXB Read Classes
		classes.add(WorkloadReader.class);
		classes.add(HostReader.class);
		classes.add(VirtualServerReader.class);
		classes.add(CaptureInfoReader.class);
		classes.add(VirtualApplianceQueryReader.class);
		classes.add(OvaReader.class);
		classes.add(OvfReader.class);
		classes.add(RelocationPlanReader.class);
		classes.add(ConnectionReader.class);		
		classes.add(VirtualFarmRelocationTaskReader.class);
		classes.add(SystemPoolReader.class);
		classes.add(RepositoryReader.class);
		classes.add(VirtualFarmReader.class);
		classes.add(NetworkSystemPoolReader.class);

		//JAXB Write Classes
		classes.add(CustomizablePropertiesWriter.class);
		// The writers group also holds OperationsProvider and, further down, TpmfisrvReader. The
		// runtime decides how to use each class from its own interfaces and annotations, so a
		// class's place under a section comment does not change its role.
		classes.add(HostWriter.class);
		classes.add(OperationsProvider.class);
		classes.add(VirtualServerWriter.class);
		classes.add(VirtualApplianceWriter.class);
		classes.add(VirtualAppliancesWriter.class);
		classes.add(TargetsWriter.class);		
		classes.add(TargetWriter.class);
		classes.add(WorkloadWriter.class);
		classes.add(SystemPoolWriter.class);
		classes.add(StoragesWriter.class);
		classes.add(RelocationPlanWriter.class);
		classes.add(RelocationPlansWriter.class);		
		classes.add(RepositoriesWriter.class);
		classes.add(RepositoryWriter.class);
		classes.add(ConnectionWriter.class);
		classes.add(ConnectionsWriter.class);
		classes.add(ProgressWriter.class);
		classes.add(StorageSystemPoolsWriter.class);
		classes.add(VirtualApplianceQueryWriter.class);
		classes.add(VirtualFarmRelocationTaskWriter.class);
		classes.add(VirtualFarmsWriter.class);
		classes.add(VirtualFarmWriter.class);
		classes.add(StoragePoolsWriter.class);
		classes.add(CustomizationSetsWriter.class);
		classes.add(TpmfisrvWriter.class);		
		classes.add(TpmfisrvReader.class);
		classes.add(StorageVolumesWriter.class);
		classes.add(StorageVolumeWriter.class);
		classes.add(NetworkSystemPoolsWriter.class);
		classes.add(NetworkSystemPoolWriter.class);
		classes.add(StoragePoolWriter.class);
		
		classes.add(CandidatesWriter.class);
		
		classes.add(OVFDescriptorsWriter.class);
		
		//Exception Mappers
		classes.add(DeploymentServicesExceptionMapper.class);
		// The runtime matches exception mappers to a thrown exception by its type, choosing the
		// mapper for the nearest type, so a resource method can throw these exceptions and still
		// produce a mapped response.
		classes.add(ValidationExceptionMapper.class);
		classes.add(UnsupportedOperationExceptionMapper.class);
		classes.add(CustomizationNotFoundExceptionMapper.class);
		classes.add(ServiceNotAvailableExceptionMapper.class);
		classes.add(VirtualizationServicesExceptionMapper.class);
		classes.add(UnmarshallingExceptionMapper.class);
		classes.add(VSMNotReadyExceptionMapper.class);
		classes.add(DesiredValueFormatExceptionMapper.class);
       
		return classes;
	}
	
	/**
	 * Returns a constant legal notice framed by two line breaks at each end; it is static and
	 * package-private, so only code in this package can reach it, and it reads no state.
	 */
	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2009, 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
}
