/*
 * Stand-in for the image manager's environment of one job (host program, not available here):
 * the user's locale and activation context, and the job's status, progress and messages.
 */
package com.ibm.director.im.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.ibm.usmi.services.task.IActivationContext;

public class IMEnvironment {

    private final Locale locale;
    private final IActivationContext context;
    private final List<String> messages = new ArrayList<>();
    private long overallProgress;
    private int status;
    private Object cliContext;

    public IMEnvironment(Locale locale, IActivationContext context) {
        this.locale = locale == null ? Locale.getDefault() : locale;
        this.context = context;
    }

    public Locale getLocale() {
        return locale;
    }

    public IActivationContext getContext() {
        return context;
    }

    /** The command-line client's context, when the job runs for a CLI command; else null. */
    public Object getCliContext() {
        return cliContext;
    }

    public void setCliContext(Object cliContext) {
        this.cliContext = cliContext;
    }

    public synchronized void postStatusMessage(String message) {
        messages.add(message);
    }

    public synchronized List<String> getStatusMessages() {
        return new ArrayList<>(messages);
    }

    public void setOverallProgress(long percent) {
        overallProgress = percent;
    }

    public long getOverallProgress() {
        return overallProgress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String toStringDiag() {
        return "IMEnvironment[locale=" + locale + ", status=" + status + ", progress=" + overallProgress + "]";
    }
}
