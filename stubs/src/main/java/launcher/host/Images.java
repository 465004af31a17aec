/*
 * Stand-in for the image manager's image service (host program, not available here): capture,
 * import, deploy, customization, listing, export and delete of virtual appliances, each done by the tool
 * of the resource feature that takes the server or appliance (the features register themselves
 * in the framework when their bundle makes them).
 */
package launcher.host;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.IMConstants;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.customization.CustomizationUtil;
import com.ibm.director.im.common.dcm.ImageResource;
import com.ibm.director.im.common.dcm.RepositoryResource;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.CreateRepositoryException;
import com.ibm.director.im.common.exceptions.DeleteException;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.ImportException;
import com.ibm.director.im.common.exceptions.ListCustomizationException;
import com.ibm.director.im.common.importdata.ImportObject;
import com.ibm.director.im.common.interfaces.rf.CaptureImageTool;
import com.ibm.director.im.common.interfaces.rf.DeployExistingVSTool;
import com.ibm.director.im.common.interfaces.rf.DeployNewVSTool;
import com.ibm.director.im.common.interfaces.rf.ListVirtualApplianceCustomizationTool;
import com.ibm.director.im.common.interfaces.rf.ResourceFeature;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.vmcontrol.ws.vsm.utils.CapabilityUtilities;

public class Images implements ImageService {

    private final BundleContext context;
    private final ResourceCache cache;

    public Images(BundleContext context, ResourceCache cache) {
        this.context = context;
        this.cache = cache;
    }

    /** The resource features that have registered themselves. */
    List<ResourceFeature> features() {
        List<ResourceFeature> list = new ArrayList<>();
        try {
            ServiceReference[] refs = context.getServiceReferences(ResourceFeature.class.getName(), null);
            for (ServiceReference ref : refs == null ? new ServiceReference[0] : refs) {
                list.add((ResourceFeature) context.getService(ref));
            }
        } catch (InvalidSyntaxException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private CaptureImageTool captureTool(Long serverOid, IMEnvironment env) throws IllegalParameter {
        for (ResourceFeature f : features()) {
            CaptureImageTool t = f.getCaptureImageTool();
            if (t != null && t.isCapturable(serverOid, env)) {
                return t;
            }
        }
        throw new IllegalParameter("No resource feature can capture the server " + serverOid + ".");
    }

    private DeployNewVSTool deployNewTool(Long vaOid, IMEnvironment env) throws IllegalParameter {
        for (ResourceFeature f : features()) {
            DeployNewVSTool t = f.getDeployNewVSTool();
            if (t != null && t.isDeployable(vaOid, env)) {
                return t;
            }
        }
        throw new IllegalParameter("No resource feature can deploy the virtual appliance " + vaOid + ".");
    }

    private DeployExistingVSTool deployExistingTool(Long vaOid, IMEnvironment env) throws IllegalParameter {
        for (ResourceFeature f : features()) {
            DeployExistingVSTool t = f.getDeployExistingVSTool();
            if (t != null && t.isDeployable(vaOid, env)) {
                return t;
            }
        }
        throw new IllegalParameter("No resource feature can deploy the virtual appliance " + vaOid + ".");
    }

    @Override
    public ResourceListCriteria getVirtualAppliancesCriteria() {
        return new ResourceListCriteria("VirtualAppliance");
    }

    @Override
    public ResourceListCriteria getRepositoriesCriteria() {
        return new ResourceListCriteria("ImageRepository");
    }

    /** A repository is kept on a Virtual I/O Server. */
    @Override
    public ResourceListCriteria getReposTargetMEPCriteria(IMEnvironment env) throws IllegalParameter, CreateRepositoryException {
        return new ResourceListCriteria("Server", null, "VirtualSystemType='Virtual I/O Server'");
    }

    @Override
    public ResourceListCriteria getDeleteCriteria(IMEnvironment env) {
        return getVirtualAppliancesCriteria();
    }

    @Override
    public ResourceListCriteria getDeletableRepositoryCriteria(IMEnvironment env) {
        return getRepositoriesCriteria();
    }

    @Override
    public ResourceListCriteria getCaptureCriteria(IMConstants.CaptureType type, IMEnvironment env)
            throws IllegalParameter, CaptureException {
        ResourceListCriteria criteria = new ResourceListCriteria();
        for (ResourceFeature f : features()) {
            if (f.getCaptureImageTool() != null) {
                for (ResourceFilter filter : f.getCaptureImageTool().getSourceFilters(env)) {
                    criteria.addResourceFilter(filter);
                }
            }
        }
        return criteria;
    }

    @Override
    public ResourceListCriteria getCaptureTargetCriteria(Long capturableOid, IMEnvironment env)
            throws IllegalParameter, CaptureException {
        return captureTool(capturableOid, env).getTargetCriteria(capturableOid, env);
    }

    @Override
    public ResourceListCriteria getDeployNewTargetCriteria(IMConstants.DeployTargetType type, Long vaOid, IMEnvironment env)
            throws IllegalParameter, DeployException {
        return getDeployNewTargetCriteria(type, null, vaOid, env);
    }

    @Override
    public ResourceListCriteria getDeployNewTargetCriteria(Long vaOid, IMEnvironment env) throws IllegalParameter, DeployException {
        return getDeployNewTargetCriteria(null, null, vaOid, env);
    }

    /** The union of the targets of every feature that deploys new servers (a feature that fails is left out). */
    @Override
    public ResourceListCriteria getDeployNewTargetCriteria(IMEnvironment env) {
        ResourceListCriteria criteria = new ResourceListCriteria();
        for (ResourceFeature f : features()) {
            try {
                if (f.getDeployNewVSTool() != null) {
                    for (ResourceFilter filter : f.getDeployNewVSTool().getTargetCriteria(null, env).getResourceFilters()) {
                        criteria.addResourceFilter(filter);
                    }
                }
            } catch (Exception e) {
                java.util.logging.Logger.getLogger(Images.class.getName()).fine("no deploy targets from " + f + ": " + e);
            }
        }
        return criteria;
    }

    @Override
    public ResourceListCriteria getCaptureCriteria(IMEnvironment env) throws IllegalParameter, CaptureException {
        return getCaptureCriteria(null, env);
    }

    @Override
    public ResourceListCriteria getDeployNewTargetCriteria(IMConstants.DeployTargetType type, Long[] hostOids,
            Long vaOid, IMEnvironment env) throws IllegalParameter, DeployException {
        return deployNewTool(vaOid, env).getTargetCriteria(vaOid, env);
    }

    @Override
    public ResourceListCriteria getDeployExistingTargetCriteria(IMEnvironment env) throws IllegalParameter,
            DeployException {
        ResourceListCriteria criteria = new ResourceListCriteria();
        for (ResourceFeature f : features()) {
            if (f.getDeployExistingVSTool() != null) {
                for (ResourceFilter filter : f.getDeployExistingVSTool().getTargetFilters(env)) {
                    criteria.addResourceFilter(filter);
                }
            }
        }
        return criteria;
    }

    @Override
    public ResourceListCriteria getDeployExistingTargetCriteria(Long vaOid, IMEnvironment env)
            throws IllegalParameter, DeployException {
        return deployExistingTool(vaOid, env).getTargetCriteria(vaOid, env);
    }

    @Override
    public ResourceListCriteria getImportTargetCriteria(ImportObject importObject, IMEnvironment env) {
        return getRepositoriesCriteria();
    }

    @Override
    public CustomizationCollection getCaptureCustomization(Long capturableOid, Long repositoryOid,
            CustomizationCollection customization, IMEnvironment env) throws IMException {
        CustomizationCollection known = new CustomizationCollection(); // all known parameters, for the tool to fill in
        known.setCapabilities(new Capability(0, CapabilityUtilities.getKnownParameterList()));
        return captureTool(capturableOid, env).getCustomization(capturableOid, repositoryOid,
                customization != null ? customization : known, env);
    }

    @Override
    public CustomizationCollection getDeployExistingCustomization(Long vaOid, List<Long> serverOids,
            CustomizationCollection customization, IMEnvironment env) throws IllegalParameter, DeployException {
        return deployExistingTool(vaOid, env).getCustomization(vaOid, serverOids,
                customization != null ? customization : CustomizationUtil.getDefaultCustomizationCollectionForDeployNew(vaOid, env), env);
    }

    @Override
    public List<CustomizationCollection> getDeployNewCustomization(Long vaOid, Long targetOid,
            List<CustomizationCollection> customizations, IMEnvironment env) throws IllegalParameter, DeployException {
        return deployNewTool(vaOid, env).getCustomization(vaOid, targetOid, customizations != null && !customizations.isEmpty()
                ? customizations : new ArrayList<>(List.of(CustomizationUtil.getDefaultCustomizationCollectionForDeployNew(vaOid, env))), env);
    }

    @Override
    public CustomizationCollection getImportCustomization(ImportObject importObject, Long repositoryOid,
            CustomizationCollection customization, IMEnvironment env) {
        return customization != null ? customization : CustomizationUtil.getDefaultCustomizationCollectionForImport(env);
    }

    @Override
    public List<CustomizationCollection> listVACustomization(Long vaOid, List<CustomizationCollection> customizations,
            IMEnvironment env) throws IllegalParameter, ListCustomizationException {
        for (ResourceFeature f : features()) {
            ListVirtualApplianceCustomizationTool t = f.getListVirtualApplianceCustomizationTool();
            if (t != null && t.canListVACustomization(vaOid, env)) {
                return t.getCustomization(vaOid, customizations != null ? customizations
                        : new ArrayList<CustomizationCollection>(), env);
            }
        }
        throw new IllegalParameter("No resource feature lists the customization of " + vaOid + ".");
    }

    /** The package's descriptor: the file, or the descriptor inside an OVA. */
    private static byte[] read(ImportObject importObject) throws ImportException {
        try (java.io.InputStream in = Files.newInputStream(new File(importObject.getFileName()).toPath())) {
            return importObject.isTARFormat() ? OVFUtils.readOvfFromOva(in, importObject.getFileName()) : in.readAllBytes();
        } catch (IOException | OVFException e) {
            throw new ImportException("The file " + importObject.getFileName() + " cannot be read: " + e.getMessage(), e);
        }
    }

    @Override
    public ImportObject getImportObjectFromFile(String fileName, IMEnvironment env) throws ImportException {
        try {
            return new ImportObject(fileName, OVFUtils.loadEnvelopeFromByteArray(read(new ImportObject(fileName, null, null)),
                    fileName));
        } catch (OVFException e) {
            throw new ImportException(e.getMessage(), e);
        }
    }

    /** A package is signed when a certificate file lies beside its descriptor. */
    @Override
    public boolean containDitigalSignature(ImportObject importObject, IMEnvironment env) {
        return new File(importObject.getFileName().replaceFirst("\\.[^.]*$", "") + ".cert").isFile();
    }

    @Override
    public void validateCapture(String name, String description, Long capturableOid, Long repositoryOid,
            CustomizationCollection customization, IMEnvironment env) throws IllegalParameter,
            VSMCapabilityException, CaptureException {
        captureTool(capturableOid, env).validate(name, description, capturableOid, repositoryOid, customization, env);
    }

    /** The capture customization's parameter that names the appliance the capture is a new version of. */
    private static final int PARENT_VA = 10000002;

    /** Captures the server as a new appliance (a new version of the appliance its customization names); returns the appliance's OID. */
    @Override
    public Long capture(String name, String description, Long capturableOid, Long repositoryOid,
            CustomizationCollection customization, boolean async, IMEnvironment env) throws IllegalParameter,
            VSMCapabilityException, CaptureException {
        CaptureImageTool tool = captureTool(capturableOid, env);
        String uuid = UUID.randomUUID().toString();
        Exception failure = null;
        try {
            tool.preProcessing(name, description, capturableOid, repositoryOid, customization, uuid, env);
            tool.capture(name, description, capturableOid, repositoryOid, customization, uuid, env);
        } catch (IllegalParameter | VSMCapabilityException | CaptureException | RuntimeException e) {
            failure = e;
            throw e;
        } finally {
            tool.postProcessing(name, description, capturableOid, repositoryOid, customization, uuid, failure, env);
        }
        ResourceInstance va = cache.resolve(new ResourceReference(null, uuid, null));
        if (va == null) {
            throw new CaptureException("The capture stored no virtual appliance.");
        }
        Parameter parent = customization == null || customization.getCapabilities() == null ? null
                : customization.getCapabilities().getKnownParameterList().getParameter(PARENT_VA);
        if (parent instanceof ParameterText && ((ParameterText) parent).getValue() != null
                && !((ParameterText) parent).getValue().isEmpty()) {
            ResourceInstance version = new ResourceInstance(va.getResourceName(), va.getResourceId(), va.getResourceType());
            try {
                version.setProperty(new Property("ParentVA", ((ParameterText) parent).getValue()));
            } catch (ResourceCollectionException e) {
                throw new CaptureException(e.getMessage());
            }
            version.setChangeOnly(true);
            cache.put(version);
        }
        return va.getResourceReference().getInternalId();
    }

    @Override
    public void validateImport(ImportObject importObject, Long repositoryOid, CustomizationCollection customization,
            IMEnvironment env) throws ImportException {
        getImportObjectFromFile(importObject.getFileName(), env);
    }

    /** Imports the appliance through the first resource feature that takes its descriptor. */
    @Override
    public Long importOVF(ImportObject importObject, Long repositoryOid, CustomizationCollection customization,
            IMEnvironment env) throws ImportException {
        byte[] ovf = read(importObject);
        for (ResourceFeature f : features()) {
            Long oid = f.getImportTool() == null ? null : f.getImportTool().importVirtualAppliance(repositoryOid, ovf, env);
            if (oid != null) {
                return oid;
            }
        }
        throw new ImportException("The virtual appliance " + importObject.getFileName()
                + " is not supported by any resource feature.");
    }

    @Override
    public List<Long> deployExisting(Long vaOid, List<Long> serverOids, CustomizationCollection customization,
            boolean async, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, DeployException {
        DeployExistingVSTool tool = deployExistingTool(vaOid, env);
        Exception failure = null;
        try {
            tool.validate(vaOid, serverOids, customization, env);
            tool.preProcessing(vaOid, serverOids, customization, env);
            tool.deploy(vaOid, serverOids, customization, env);
        } catch (IllegalParameter | VSMCapabilityException | DeployException | RuntimeException e) {
            failure = e;
            throw e;
        } finally {
            tool.postProcessing(vaOid, serverOids, customization, failure, env);
        }
        for (Long server : serverOids) { // each server is then "deployedAs" the appliance, as deployNew records it
            try {
                relate(resource(server, "virtual server"), "deployedAs", resource(vaOid, "virtual appliance"));
            } catch (Exception e) {
                throw new DeployException("The deployment of " + server + " was not recorded: " + e.getMessage());
            }
        }
        return serverOids;
    }

    /** Deploys the appliance to a new server on the target (which is then "deployedAs" the appliance); returns the new server's OID. */
    @Override
    public Long deployNew(Property[] workloadProperties, Long vaOid, Long targetOid,
            List<CustomizationCollection> customizations, boolean async, IMEnvironment env) throws IllegalParameter,
            VSMCapabilityException, DeployException {
        DeployNewVSTool tool = deployNewTool(vaOid, env);
        Exception failure = null;
        List<Long> servers;
        try {
            tool.validate(vaOid, targetOid, customizations, env);
            tool.preProcessing(vaOid, targetOid, customizations, env);
            servers = tool.deploy(vaOid, targetOid, customizations, env);
        } catch (IllegalParameter | VSMCapabilityException | DeployException | RuntimeException e) {
            failure = e;
            throw e;
        } finally {
            tool.postProcessing(vaOid, targetOid, customizations, failure, env);
        }
        for (Long server : servers == null ? new ArrayList<Long>() : servers) {
            try {
                relate(resource(server, "virtual server"), "deployedAs", resource(vaOid, "virtual appliance"));
            } catch (Exception e) {
                throw new DeployException("The deployment of " + server + " was not recorded: " + e.getMessage());
            }
        }
        return servers == null || servers.isEmpty() ? null : servers.get(0);
    }

    /** Deletes the appliance through the first resource feature whose delete tool takes it. */
    @Override
    public void deleteVirtualAppliance(Long vaOid, IMEnvironment env) throws DeleteException {
        DeleteException last = new DeleteException("No resource feature deletes " + vaOid + ".");
        for (ResourceFeature f : features()) {
            if (f.getDeleteTool() != null) {
                try {
                    f.getDeleteTool().delete(vaOid, env);
                    return;
                } catch (DeleteException e) {
                    last = e;
                }
            }
        }
        throw last;
    }

    /** The appliances that use an image that the repository contains. */
    @Override
    public ResourceListCriteria getDelReposVACriteria(Long repositoryOid, IMEnvironment env) throws IllegalParameter {
        resource(repositoryOid, "repository");
        ResourceFilter images = new ResourceFilter(ImageResource.TYPE, null, null);
        RelationshipFilterClause clause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
        RelationshipFilter contains = new RelationshipFilter("contains");
        contains.setSourceResourceFilter(new ResourceFilter(RepositoryResource.TYPE, null, "OID=" + repositoryOid));
        clause.addRelationshipFilter(contains);
        images.addRelationshipFilterClause(clause);
        return Workloads.related(VirtualApplianceResource.TYPE, null, "uses", images, true);
    }

    @Override
    public void deleteRepository(Long repositoryOid, IMEnvironment env) throws IllegalParameter, DeleteException {
        ResourceInstance repository = resource(repositoryOid, "repository");
        for (ResourceInstance va : cache.getResources(getDelReposVACriteria(repositoryOid, env))) {
            deleteVirtualAppliance(va.getResourceReference().getInternalId(), env);
        }
        cache.removeResource(repository.getResourceReference());
    }

    /** The descriptor as NAME.ovf, or an OVA (a tar whose first entry is the descriptor) NAME.ova, in the directory. */
    @Override
    public String exportVirtualAppliance(Long vaOid, IMConstants.ExportType type, String location, boolean sign,
            IMEnvironment env) throws IMException {
        ResourceInstance va = resource(vaOid, "virtual appliance");
        File dir = new File(location == null ? "" : location);
        if (!dir.isDirectory()) {
            throw new IllegalParameter("The export location " + location + " is not a directory.");
        }
        String name = ResourceManager.getName(va).replaceAll("[^A-Za-z0-9._-]", "_");
        byte[] ovf = VirtualApplianceResource.getOVFData(va);
        File file = new File(dir, name + (type == IMConstants.ExportType.OVA_TAR_FILE ? ".ova" : ".ovf"));
        try {
            if (type != IMConstants.ExportType.OVA_TAR_FILE) {
                Files.write(file.toPath(), ovf);
            } else {
                try (TarArchiveOutputStream tar = new TarArchiveOutputStream(Files.newOutputStream(file.toPath()))) {
                    TarArchiveEntry entry = new TarArchiveEntry(name + ".ovf");
                    entry.setSize(ovf.length);
                    tar.putArchiveEntry(entry);
                    tar.write(ovf);
                    tar.closeArchiveEntry();
                }
            }
        } catch (IOException e) {
            throw new IMException("The virtual appliance was not exported to " + file + ": " + e.getMessage(), e);
        }
        return file.getPath();
    }

    @Override
    public void validateRebase(Long vaOid, List<Long> serverOids, IMEnvironment env) throws IllegalParameter,
            VSMCapabilityException, DeployException {
        deployExistingTool(vaOid, env).validate(vaOid, serverOids,
                getDeployExistingCustomization(vaOid, serverOids, null, env), env);
    }

    /** Deploys the appliance onto the servers again, with the customization its tool offers. */
    @Override
    public void rebase(Long vaOid, List<Long> serverOids, IMEnvironment env) throws IllegalParameter,
            VSMCapabilityException, DeployException {
        deployExisting(vaOid, serverOids, getDeployExistingCustomization(vaOid, serverOids, null, env), false, env);
    }

    private ResourceInstance resource(Long oid, String what) throws IllegalParameter {
        ResourceInstance r = oid == null ? null : cache.byOid(oid);
        if (r == null) {
            throw new IllegalParameter("No " + what + " has the OID " + oid + ".");
        }
        return r;
    }

    /** The customization as given, once the target system is known. */
    @Override
    public CustomizationCollection getReposTargetStgCustomization(Long targetOid, CustomizationCollection customization,
            IMEnvironment env) throws IllegalParameter {
        resource(targetOid, "target system");
        return customization;
    }

    /** Adds the repository, controlled by the target system and based on the storage when one is given. */
    @Override
    public Long createRepository(String name, String description, Long targetOid, Long storageOid, IMEnvironment env)
            throws IllegalParameter, CreateRepositoryException {
        ResourceInstance target = resource(targetOid, "target system");
        ResourceInstance storage = storageOid == null || storageOid.longValue() <= 0 ? null : resource(storageOid, "storage");
        try {
            ResourceInstance repository = new ResourceInstance(name, null, "ImageRepository");
            repository.setProperty(new Property("Name", name));
            repository.setProperty(new Property("DisplayName", name));
            repository.setProperty(new Property("Description", description));
            long oid = cache.put(repository);
            repository = cache.byOid(oid);
            relate(target, "controls", repository);
            if (storage != null) {
                relate(repository, "basedOn", storage);
            }
            return oid;
        } catch (Exception e) {
            throw new CreateRepositoryException("The repository " + name + " was not created: " + e.getMessage());
        }
    }

    private void relate(ResourceInstance source, String type, ResourceInstance target) throws Exception {
        RelationshipInstance rel = new RelationshipInstance(source.getResourceId() + " " + type + " " + target.getResourceId(), type);
        rel.setSourceReference(source);
        rel.setTargetReference(target);
        cache.addRelationship(rel);
    }
}
