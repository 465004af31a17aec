/*
 * Adapts generic OVF modify handling to this resource path by delegating disk types and envelope
 * recognition to the PhypOVFUtils singleton. Validation looks only at the new envelope: it may
 * repair the networking first, then checks networking and the whole OVF.
 */
package com.ibm.director.im.rf.phyp.plugin;

import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.OVFModifyHandler;
import com.ibm.vmcontrol.rf.powericp.PowerOVFUtils;

import java.util.Set;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

public class SCSOVFModifyHandler extends OVFModifyHandler {
	
	@Override
	protected Set<Integer> getSupportedRASDDiskTypes() {
		return PhypOVFUtils.getInstance().getSupportedRASDDiskTypes();
	}

	/**
	 * Check if the envelope provided is handled by this RF
	 * 
	 * @param envelope
	 *            the OVF envelope.
	 * @return boolean
	 */
	
	public boolean isModifySupportedByRF(EnvelopeType envelope) {

		
		if (Logger.isEnterExitLoggable()) {
			Logger.entering();
		}

		// Delegates recognition to the shared instance; the result is logged on exit only when
		// enter/exit logging is enabled.
		boolean ret = PhypOVFUtils.getInstance().isHandled(envelope);

		if (Logger.isEnterExitLoggable()) {
			Logger.exiting(ret);
		}

		return ret;
	}

	@Override
	protected void validateModifyChangesbyRF(EnvelopeType oldEnvelope,
			EnvelopeType newEnvelope, IMEnvironment env) throws OVFException {
		
		if (Logger.isEnterExitLoggable()) {
			Logger.entering();
		}

		// Networking is repaired only when the envelope needs a fix-up and isVersion23Created
		// returns false.
		boolean fix = PowerOVFUtils.shouldFixUpOVF(newEnvelope) && !PhypOVFUtils.isVersion23Created(newEnvelope);
		if (fix) {
			PowerOVFUtils.fixNetworking(newEnvelope, env.getLocale());
		}
		// Runs after any repair, so the check sees fixed networking; any OVFException propagates
		// to the caller.
		OVFUtils.validateNetworking(newEnvelope, env.getLocale());

		PhypOVFUtils.validateOVF(newEnvelope, env);
		
		if (Logger.isEnterExitLoggable()) {
			Logger.exiting();
		}
	}


}
