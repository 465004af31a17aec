/*
 * Stand-in for the host program's com.ibm.director.vsm.services.status.VirtualizationProblemStatusSet
 * (not available here): a virtualization problem (category VSMPROBLEM) with its severity, order,
 * task and the bundle keys of its name and description.
 */
package com.ibm.director.vsm.services.status;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import com.ibm.usmi.kernel.status.DefaultStatusSet;

public class VirtualizationProblemStatusSet extends DefaultStatusSet {

    private final int severity;
    private final int sortWeight;
    private final String taskId;
    private final String descriptionKey;
    private final String nameKey;
    private final Object[] descriptionParams;
    private final Object[] nameParams;
    private final String bundle;

    public VirtualizationProblemStatusSet(int severity, int sortWeight, String statusSetId, String categoryId,
            String taskId, String descriptionKey, String nameKey, Object[] descriptionParams, Object[] nameParams,
            String bundle) {
        super(statusSetId, categoryId);
        this.severity = severity;
        this.sortWeight = sortWeight;
        this.taskId = taskId;
        this.descriptionKey = descriptionKey;
        this.nameKey = nameKey;
        this.descriptionParams = descriptionParams;
        this.nameParams = nameParams;
        this.bundle = bundle;
    }

    public ResourceBundle getBundle(Locale locale) {
        return ResourceBundle.getBundle(bundle, locale);
    }

    public String getName(Locale locale) {
        return text(nameKey, nameParams, locale);
    }

    public String getDescription(Locale locale) {
        return text(descriptionKey, descriptionParams, locale);
    }

    private String text(String key, Object[] params, Locale locale) {
        try {
            String pattern = getBundle(locale).getString(key);
            return params == null ? pattern : MessageFormat.format(pattern, params);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    public int getSeverity() {
        return severity;
    }
}
