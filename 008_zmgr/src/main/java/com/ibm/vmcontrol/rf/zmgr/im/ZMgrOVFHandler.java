/*
 * Fills in the OVFHandler hooks for ZMgr imports. It accepts only envelopes that ZMgrOVF
 * recognizes, and takes supported compression and RASD disk types from ZMgrOVF. It allows two disk
 * formats and turns on disk and image validation and required file sizes. It applies no fix-ups
 * and no extra file-reference checks, and leaves the final check to ZMgrOVF.validateForZMgr.
 */
package com.ibm.vmcontrol.rf.zmgr.im;

import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.importdata.ImportFileReference;
import com.ibm.director.im.cr.tools.OVFHandler;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.FileType;

public class ZMgrOVFHandler extends OVFHandler {

	private static final String CLASSNAME = ZMgrOVFHandler.class.getName();

	/**
	 * No environment is passed in here, so the JVM default locale is used instead of a caller's.
	 */
	@Override
	protected boolean isSupportedByResourceFeature(EnvelopeType envelope) {

		final String methodName = "isSupportedByResourceFeature"; //$NON-NLS-1$
		
		if (Log.logger.isLoggable(Level.FINER)) Log.logger.entering(CLASSNAME, methodName);		
	
		ZMgrOVF ovf = new ZMgrOVF(envelope, Locale.getDefault());
		boolean ret = ovf.isZMgr();
		
		if (Log.logger.isLoggable(Level.FINER)) Log.logger.exiting(CLASSNAME, methodName, ret);		
		return ret;
	}

	@Override
	protected Set<ImportFileReference.COMPRESSION_TYPE> getSupportedCompressionTypes() {
		return ZMgrOVF.getSupportedCompressionTypes();
	}

	@Override
	protected Set<Integer> getSupportedRASDDiskTypes() {
		return ZMgrOVF.getSupportedDiskRasdTypes();
	}
	
	@Override
	protected Set<String> getValidDiskFormats() {
		// A new set is built on every call, so callers may change it without affecting later
		// calls.
		Set<String> diskFormats = new HashSet<String>();
		diskFormats.add("http://www.ibm.com/xmlns/ovf/diskformat/power.raw");
		diskFormats.add("http://www.ibm.com/xmlns/ovf/diskformat/qemu.raw");
		return diskFormats;
	}

	/**
	 * The envelope is left exactly as it was received.
	 */
	@Override
	protected void fix(EnvelopeType envelopeType, IMEnvironment env)
			throws OVFException {
		// nothing to do
	}
	
	@Override
	protected boolean shouldValidateDisksAndImages() {
		return true;
	}
	
	@Override
	protected boolean requiresFileSizeSet() {
		return true;
	}

	/**
	 * Adds no checks on file references beyond whatever the base class does.
	 */
	@Override
	protected void validateFileReference(FileType ref) throws OVFException {
	}

	@Override
	protected void validateTargetFileNameFromHRef(FileType ref)
			throws OVFException {
	}	
	
	@Override
	protected void validate(EnvelopeType envelope, IMEnvironment env)
			throws OVFException {
		// Uses the caller's locale, unlike isSupportedByResourceFeature.
		ZMgrOVF zOVF = new ZMgrOVF(envelope, env.getLocale());
		zOVF.validateForZMgr(); // throws OVFException if invalid
	} 
}
