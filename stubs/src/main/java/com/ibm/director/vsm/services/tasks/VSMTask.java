/*
 * Part of the stand-in for the host program's virtualization tasks: the base of the tasks that pack
 * their settings into the job data (the resource list and system settings, kept as they are in this
 * one-process host) and run them through the virtualization service on each target.
 */
package com.ibm.director.vsm.services.tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.task.DefaultNoninteractiveTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IActivationContext;

public abstract class VSMTask extends DefaultNoninteractiveTask {

    static final String RESOURCES = "VSMResourceList";
    static final String SETTINGS = "VSMSystemSettings";
    static final String LOCALE = "VSMLocale";
    static final String TEMPLATE = "VSMTemplateOID";

    protected final IVirtualizationService virtualization;

    protected VSMTask(IVirtualizationService virtualization) {
        this.virtualization = virtualization;
    }

    @Override
    public String getTaskID() {
        return getClass().getName();
    }

    static List<Property> pack(List<Property> properties, Locale locale, ResourceInstance settings,
            ResourceList resources) throws IOException, ResourceCollectionException {
        List<Property> out = new ArrayList<>(properties == null ? List.of() : properties);
        out.add(new Property(RESOURCES, resources, 0));
        out.add(new Property(SETTINGS, settings, 0));
        out.add(new Property(LOCALE, locale == null ? Locale.getDefault().toLanguageTag() : locale.toLanguageTag(), 1));
        return out;
    }

    static Object value(List<Property> data, String name) {
        for (Property p : data) {
            if (name.equals(p.getName())) {
                return p.getValueObject();
            }
        }
        return null;
    }

    static Locale locale(List<Property> data) {
        Object l = value(data, LOCALE);
        return l == null ? Locale.getDefault() : Locale.forLanguageTag(l.toString());
    }

    /** Runs the work on each target; a failed target fails the run (status 3). */
    @Override
    public void execute(IActivationContext context) {
        List<Property> data = context.getData();
        ResourceList resources = (ResourceList) value(data, RESOURCES);
        ResourceInstance settings = (ResourceInstance) value(data, SETTINGS);
        Locale locale = locale(data);
        int status = -1;
        for (IManageableElement target : context.getActivationCollection().getTargets()) {
            try {
                run(target.getObjectID(), settings, resources, context, locale);
                context.setStatusForTarget(target, -1);
            } catch (VSMException e) {
                context.logMessage(e.getLocalizedMessage(), 300, target);
                context.setStatusForTarget(target, 3);
                status = 3;
            }
        }
        context.setStatusForExecution(status);
    }

    protected abstract void run(long oid, ResourceInstance settings, ResourceList resources, IActivationContext context,
            Locale locale) throws VSMException;
}
