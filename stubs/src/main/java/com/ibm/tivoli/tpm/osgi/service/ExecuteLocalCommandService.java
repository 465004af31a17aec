/*
 * Stand-in for the common agent's command service (host program, not available here): runs a
 * command on the endpoint whose agent hands it out, and returns its output and error text.
 */
package com.ibm.tivoli.tpm.osgi.service;

public interface ExecuteLocalCommandService {

    /**
     * Runs the command in the directory; the timeout is in milliseconds; errorMode "error" makes a
     * failing command's output the error text; runInBackground "true" returns at once.
     */
    OutputHolder executeLocalCommand(String command, String environment, String workingDirectory, String timeout,
            String errorMode, String runInBackground) throws Exception;
}
