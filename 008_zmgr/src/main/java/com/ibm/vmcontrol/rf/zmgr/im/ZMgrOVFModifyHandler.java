/*
 * Fills in the OVFModifyHandler hooks for ZMgr appliances. ZMgrOVF decides both whether an
 * envelope can be modified and which RASD disk types are supported. Edits are accepted only if the
 * resulting envelope passes validateForZMgr.
 */
package com.ibm.vmcontrol.rf.zmgr.im;

import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.util.OVFModifyHandler;

import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

public class ZMgrOVFModifyHandler extends OVFModifyHandler {

	private static final String CLASSNAME = ZMgrOVFModifyHandler.class.getName();

	@Override
	protected Set<Integer> getSupportedRASDDiskTypes() {
		return ZMgrOVF.getSupportedDiskRasdTypes();
	}

	@Override
	public boolean isModifySupportedByRF(EnvelopeType envelope) {
		
		final String methodName = "isModifySupportedByRF"; //$NON-NLS-1$ 
		
		if (Log.logger.isLoggable(Level.FINER)) Log.logger.entering(CLASSNAME, methodName);		
		
		// The default locale is used because this hook receives no environment.
		ZMgrOVF ovf = new ZMgrOVF(envelope, Locale.getDefault());
		boolean ret = ovf.isZMgr();
		
		if (Log.logger.isLoggable(Level.FINER)) Log.logger.exiting(CLASSNAME, methodName, ret);		
		return ret;
	}

		/**
		 * Only the modified envelope is validated. The original is ignored, so any change is
		 * allowed as long as the result is still valid.
		 */
		@Override
		protected void validateModifyChangesbyRF(EnvelopeType originalOVF,
				EnvelopeType modifiedOVF, IMEnvironment env) throws OVFException {

			final String methodName = "validateModifyChangesbyRF"; //$NON-NLS-1$ 
			
			if (Log.logger.isLoggable(Level.FINER)) Log.logger.entering(CLASSNAME, methodName);		

			ZMgrOVF zOVF = new ZMgrOVF(modifiedOVF, env.getLocale());
			zOVF.validateForZMgr(); // throws OVFException if invalid
			
			if (Log.logger.isLoggable(Level.FINER)) Log.logger.exiting(CLASSNAME, methodName);		
	}
}
