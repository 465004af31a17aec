/*
 * Registers a JSON writer for Candidates lists by passing the class and the name "candidates" to
 * the shared ManageableElementsWriter base.
 */
package com.ibm.vmcontrol.ws.em.providers;

import com.ibm.vmcontrol.ws.common.providers.ManageableElementsWriter;
import com.ibm.vmcontrol.ws.em.resources.Candidates;

import javax.ws.rs.ext.Provider;

/**
 * Writes a Candidates as JSON.
 */
@Provider
public class CandidatesWriter extends ManageableElementsWriter<Candidates> {

	public CandidatesWriter() {
		super(Candidates.class, "candidates");
	}
}
