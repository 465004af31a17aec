/*
 * Builds the console actions for the live-data threshold on one metric of one managed element.
 * Depending on the threshold's state these are an enable action, or edit, disable and delete
 * actions. The constructor looks up the metric's resource instance and sorts its resource id into
 * a category, and that category picks the label keys. getTasks calls findThreshold, which checks
 * whether advanced thresholds are supported and then fetches thresholds by provider id, OID and
 * program path, keeping the first whose locale matches. getTasks then calls getTargets and wraps
 * each task definition in a PerformanceSummaryThresholdTask. addThresholdTaskProperties fills each
 * wrapper's data parameters from the same resource instance and OID.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.vsp.services.metrics.VSPMetricsEnum;
import com.ibm.director.workload.services.metrics.WorkloadMetricsEnum;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.widgets.livedata.task.LiveDataDeleteThresholdTask;
import com.ibm.usmi.console.widgets.livedata.task.LiveDataDisableThresholdTask;
import com.ibm.usmi.console.widgets.livedata.task.LiveDataEditThresholdTask;
import com.ibm.usmi.console.widgets.livedata.task.LiveDataEnableThresholdTask;
import com.ibm.usmi.console.widgets.livedata.task.PerformanceSummaryThresholdTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.metric.ILiveDataThreshold;
import com.ibm.usmi.services.task.ITask;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ThresholdTasks {
    /**
     * Metric resource id given to the constructor; setType and getTasks compare it against the
     * metric enums, and it is passed to every task wrapper.
     */
    private String                        resourceId;

    /**
     * OID of the managed element; it becomes the task target and the "OID" data parameter.
     */
    private Long                          m_OID;
    /**
     * Metric resource instance from UsmiService.LiveData.getMetric; findThreshold and
     * addThresholdTaskProperties read its provider id and program path properties.
     */
    private ResourceInstance              resInstance;
    /**
     * Locale captured at construction; findThreshold only accepts a threshold whose locale equals
     * this one.
     */
    private Locale                        m_locale;

    /**
     * Category of the metric; it is -1 only until setType runs at the end of the constructor, and
     * then holds one of the seven constants below.
     */
    private short                         type;

    /**
     * Only AVERAGE and PEAK have their own label keys in getTasks; the other five categories share
     * the SYSTEMPOOLS_MONITORS labels.
     */
    private static final short            AVERAGE        = 0;
    private static final short            PEAK           = 1;
    private static final short            FREE           = 2;
    private static final short            LARGEST_SLICE  = 3;
    private static final short            ALLOCATED      = 4;
    private static final short            UNAVAILABLE    = 5;
    private static final short            TOTAL          = 6;

    public ThresholdTasks(String resId, Long OID) {
        m_locale = ImageLocale.current();
        this.type = -1;
        resourceId = resId;
        resInstance = UsmiService.LiveData.getMetric(resId);
        m_OID = OID;
        // Must run after resourceId is assigned, since setType compares it.
        setType();

    }

    /**
     * Maps the resource id to a category by equality against fixed metric ids. For example, the
     * FREE_MEMORY id gives FREE. Any id not listed, including AVG_CPU_UTILIZATION, falls through
     * to AVERAGE.
     */
    private void setType() {
        if (resourceId.equals(VSPMetricsEnum.PEAK_CPU_UTILIZATION.getResourceId())
                || resourceId.equals(WorkloadMetricsEnum.PEAK_DIR_CPU_UTIL.getResourceId())) {
            type = PEAK;
        }
        else if (resourceId.equals(VSPMetricsEnum.FREE_PROCESSOR.getResourceId())
                || resourceId.equals(VSPMetricsEnum.FREE_MEMORY.getResourceId())) {
            type = FREE;
        }
        else if (resourceId.equals(VSPMetricsEnum.LARGEST_SLICE_PROCESSOR_ALLOCATED.getResourceId())
                || resourceId.equals(VSPMetricsEnum.LARGEST_SLICE_MEMORY_ALLOCATED.getResourceId())) {
            type = LARGEST_SLICE;
        }
        else if (resourceId.equals(VSPMetricsEnum.ALLOCATED_PROCESSOR.getResourceId())
                || resourceId.equals(VSPMetricsEnum.ALLOCATED_MEMORY.getResourceId())) {
            type = ALLOCATED;
        }
        else if (resourceId.equals(VSPMetricsEnum.UNAVAILABLE_PROCESSOR.getResourceId())
                || resourceId.equals(VSPMetricsEnum.UNAVAILABLE_MEMORY.getResourceId())) {
            type = UNAVAILABLE;
        }
        else if (resourceId.equals(VSPMetricsEnum.TOTAL_PROCESSOR.getResourceId())
                || resourceId.equals(VSPMetricsEnum.TOTAL_MEMORY.getResourceId())) {
            type = TOTAL;
        }
        else {
            type = AVERAGE;
        }
    }

    /**
     * get the list of target for the tasks
     */
    public static List<INavNode> getTargets(Long oid)
    {
        // getByID takes a list, so the single OID is wrapped; the returned list holds zero or one
        // navigation node.
        List<Long> oids = new ArrayList<Long>();
        oids.add(oid);
        List<IManageableElement> mes = UsmiService.ManageableElement.getByID(oids);
        List<INavNode> targets = new ArrayList<INavNode>();
        if (!mes.isEmpty() && mes.size() > 0)
        {
            // Only the first manageable element found is turned into a node.
            targets.add(new UsmiMeNode(mes.get(0)));
        }
        return targets;
    }

    /**
     * Returns null when no matching threshold exists, one enable task when the threshold is
     * deactivated, and otherwise edit, optional disable, and delete tasks. For example, an
     * activated AVG_CPU_UTILIZATION threshold yields edit and delete with the AVG labels, while
     * FREE_MEMORY yields all three with the SYSTEMPOOLS_MONITORS labels.
     */
    public List<INavTask> getTasks() {
        ArrayList<INavTask> tasks = null;
        PerformanceSummaryThresholdTask task;
        ITask thresholdTask;
        String label = "";

        ILiveDataThreshold threshold = findThreshold();
        // Targets are looked up once and shared by every task built below.
        List<INavNode> targets = getTargets(m_OID);

        if ((threshold != null)) {

            // Threshold is defined
            // if the threshold is disabled we provide the enable task
            if (!threshold.isActivated()) {
                tasks = new ArrayList<INavTask>(1);

                // The task definition is fetched by its static ID and wrapped together with this
                // metric's resource id and a category-specific label.
                thresholdTask = UsmiService.Task.getByTaskID(LiveDataEnableThresholdTask.ID);

                if (type == AVERAGE) {
                    label = ImageConsoleStringFetcher.getString("ACTIVATE_AVG_THRESHOLD");
                }
                else if (type == PEAK) {
                    label = ImageConsoleStringFetcher.getString("ACTIVATE_PEAK_THRESHOLD");
                }
                else {
                    label = ImageConsoleStringFetcher.getString("SYSTEMPOOLS_MONITORS_ACTIVATE_THRESHOLD");
                }

                task = new PerformanceSummaryThresholdTask(thresholdTask, 2, false,
                        resourceId, label);

                // Attaches metric id, OID, program path and provider id so the wrapper knows which
                // threshold it acts on.
                addThresholdTaskProperties(task);

                // The same target list is passed for both arguments.
                task.setTargets(targets, targets);
                tasks.add(task);
            }
            else // threshold is activated: provide edit, disable and delete tasks
            {
                tasks = new ArrayList<INavTask>(2);

                thresholdTask = UsmiService.Task.getByTaskID(LiveDataEditThresholdTask.ID);
                if (type == AVERAGE) {
                    label = ImageConsoleStringFetcher.getString("EDIT_AVG_THRESHOLD");
                }
                else if (type == PEAK) {
                    label = ImageConsoleStringFetcher.getString("EDIT_PEAK_THRESHOLD");
                }
                else {
                    label = ImageConsoleStringFetcher.getString("SYSTEMPOOLS_MONITORS_EDIT_THRESHOLD");
                }

                task = new PerformanceSummaryThresholdTask(thresholdTask, 2, false,
                        resourceId, label);

                addThresholdTaskProperties(task);

                task.setTargets(targets, targets);
                tasks.add(task);

                // For average cpu utilization and peak CPU utilization, we do not allow to disable
                if (! resourceId.equals(VSPMetricsEnum.AVG_CPU_UTILIZATION.getResourceId()) &&
                        ! resourceId.equals(VSPMetricsEnum.PEAK_CPU_UTILIZATION.getResourceId())) {
                    thresholdTask = UsmiService.Task.getByTaskID(LiveDataDisableThresholdTask.ID);

                    // The disable label is the same for every category.
                    label = ImageConsoleStringFetcher.getString("SYSTEMPOOLS_MONITORS_DEACTIVATE_THRESHOLD");

                    task = new PerformanceSummaryThresholdTask(thresholdTask, 2, false,
                            resourceId, label);

                    addThresholdTaskProperties(task);

                    task.setTargets(targets, targets);
                    tasks.add(task);
                }

                thresholdTask = UsmiService.Task.getByTaskID(LiveDataDeleteThresholdTask.ID);

                if (type == AVERAGE) {
                    label = ImageConsoleStringFetcher.getString("DELETE_AVG_THRESHOLD");
                }
                else if (type == PEAK) {
                    label = ImageConsoleStringFetcher.getString("DELETE_PEAK_THRESHOLD");
                }
                else {
                    label = ImageConsoleStringFetcher.getString("SYSTEMPOOLS_MONITORS_DELETE_THRESHOLD");
                }

                task = new PerformanceSummaryThresholdTask(thresholdTask, 2, false,
                        resourceId, label);

                addThresholdTaskProperties(task);

                task.setTargets(targets, targets);
                tasks.add(task);
            }

        }

        // Stays null when findThreshold found nothing, so callers receive null rather than an
        // empty list.
        return tasks;
    }

    /**
     * Builds four one-element string arrays and adds them as the data parameters MetricId, OID,
     * PrograPath and ProviderId, each with type code 20. If a ResourceCollectionException is
     * thrown, it is logged and the task keeps whatever parameters were added before that point.
     */
    private void addThresholdTaskProperties(PerformanceSummaryThresholdTask task) {
        String[] metricIds = new String[1];
        String[] targetIds = new String[1];
        String[] programPaths = new String[1];
        String[] providerIds = new String[1];

        try {
            metricIds[0] = resInstance.getResourceId();
            // OID is passed as its decimal string form.
            targetIds[0] = Long.toString(m_OID.longValue());
            programPaths[0] = resInstance.getProperty("Program Path").getValue();
            providerIds[0] = resInstance.getProperty("Provider ID").getValue();

            task.addPropertyToDataParameters(new Property("MetricId", metricIds, 20));
            task.addPropertyToDataParameters(new Property("OID", targetIds, 20));
            task.addPropertyToDataParameters(new Property("PrograPath", programPaths, 20));
            task.addPropertyToDataParameters(new Property("ProviderId", providerIds, 20));
        }
        catch (ResourceCollectionException e) {
            Logger.throwing(e);
        }
    }

    /**
     * Returns null without any lookup when the "Supports Advanced Threshold Options" property is
     * present and false; a missing property is treated as supported. A missing provider id or
     * program path is passed on as null. Among the returned thresholds, the first with a locale
     * equal to m_locale wins: with thresholds in en and fr and locale fr, the second is returned.
     */
    private ILiveDataThreshold findThreshold() {
        Property supportThreshold = resInstance.getProperty("Supports Advanced Threshold Options");
        if (supportThreshold != null) {
            // The property's value object is cast to Boolean and unboxed.
            boolean supportsT = ((Boolean) (supportThreshold.getValueObject()));
            if (supportsT == false)
                return null;
        }

        Property providerIdProp = resInstance.getProperty("Provider ID");
        Property progPathProp = resInstance.getProperty("Program Path");
        String providerId = (providerIdProp != null) ? providerIdProp.getValue() : null;
        String progPath = (progPathProp != null) ? progPathProp.getValue() : null;

        List<ILiveDataThreshold> thresholds = UsmiService.LiveData.getThresholds(providerId, m_OID, progPath);

        // Select the first threshold matching the current locale
        if ((thresholds != null) && (!thresholds.isEmpty())) {
            for (int i = 0; i < thresholds.size(); i++) {
                if (m_locale.equals(thresholds.get(i).getLocale()))
                    return thresholds.get(i);
            }
        }

        return null; // no thresholds available
    }

}
