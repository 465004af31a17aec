/*
 * Stand-in for the image manager's data of a deploy to several servers (host program, not
 * available here): the failure of each server, by its OID.
 */
package com.ibm.director.im.common.exceptions;

import java.util.HashMap;
import java.util.Map;

public class DeployExceptionVSData {

    private final Map<Long, DeployException> failures;

    public DeployExceptionVSData(HashMap<Long, DeployException> failures) {
        this.failures = failures;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<Long, DeployException> e : failures.entrySet()) {
            b.append(b.length() == 0 ? "" : "; ").append(e.getKey()).append(": ").append(e.getValue().getMessage());
        }
        return b.toString();
    }
}
