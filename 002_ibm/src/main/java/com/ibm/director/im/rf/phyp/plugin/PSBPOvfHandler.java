/*
 * Adapts the generic OVF import handler to Power appliances by overriding its hooks. Both fix and
 * validate use the same test: PowerOVFUtils asks for a fix-up and PhypOVFUtils.isVersion23Created
 * is false. When the test holds, fix rewrites the networking and then checks it, and validate
 * skips its own networking check. Otherwise validate performs that check. The supported formats
 * and types come from PhypOVFUtils. File sizes are required, and the per-file reference checks are
 * left empty.
 */
package com.ibm.director.im.rf.phyp.plugin;

import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.importdata.ImportFileReference;
import com.ibm.director.im.cr.tools.OVFHandler;
import com.ibm.vmcontrol.rf.powericp.PowerOVFUtils;

import java.util.Set;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.FileType;

/**
 * @see OVFHandler
 */
public class PSBPOvfHandler extends OVFHandler {


	/**
	 * The IBM copyright statement.
	 */
	static String copyright() {
		return Copyright.IBM_COPYRIGHT;
	}

	// constructor
	public PSBPOvfHandler(){
		super();
	}

   /**
    * @see OVFHandler#fix(EnvelopeType, IMEnvironment)
    */
   @Override
protected void fix(EnvelopeType envelopeType, IMEnvironment env)
            throws OVFException
   {
      // For example, if shouldFixUpOVF is true and isVersion23Created is false, fix is true and
      // networking is rewritten using the caller's locale. If isVersion23Created is true, nothing
      // is rewritten.
      boolean fix = PowerOVFUtils.shouldFixUpOVF(envelopeType) &&
         !PhypOVFUtils.isVersion23Created(envelopeType);
      if (fix) {
         PowerOVFUtils.fixNetworking( envelopeType, env.getLocale() );
      }
      // This check runs whether or not a rewrite happened, so the networking is still checked even
      // when it was left unchanged.
      OVFUtils.validateNetworking(envelopeType, env.getLocale());
   }

   /**
    * @see OVFHandler#getSupportedCompressionTypes()
    */
   @Override
protected Set<ImportFileReference.COMPRESSION_TYPE> getSupportedCompressionTypes()
   {
      // Compression types come from a static method, while the disk formats and RASD disk types
      // below come from the PhypOVFUtils singleton.
      return PhypOVFUtils.getSupportedCompressionTypes();
   }

   /**
    * @see OVFHandler#getValidDiskFormats()
    */
   @Override
protected Set<String> getValidDiskFormats()
   {
      return PhypOVFUtils.getInstance().getSupportedDiskFormats();
   }

   /**
    * @see OVFHandler#isSupportedByResourceFeature(EnvelopeType)
    */
   @Override
protected boolean isSupportedByResourceFeature(EnvelopeType envelope)
   {
      // Whether this feature takes the envelope is decided only by PhypOVFUtils.isHandled.
      return PhypOVFUtils.getInstance().isHandled( envelope );
   }

   /**
    * @see OVFHandler#requiresFileSizeSet()
    */
   @Override
protected boolean requiresFileSizeSet()
   {
      // True for every envelope.
      return true;
   }

   /**
    * @see OVFHandler#validate(EnvelopeType, IMEnvironment) 
    */
   @Override
protected void validate(EnvelopeType envelopeType,
         IMEnvironment env) throws OVFException {
      // This must match the condition in fix exactly. It is computed again here because the
      // handler keeps no fields between the two calls.
      boolean fix = PowerOVFUtils.shouldFixUpOVF(envelopeType) &&
         !PhypOVFUtils.isVersion23Created(envelopeType);
      if (!fix) {
         // The networking check runs here only when fix does not rewrite networking, because fix
         // then runs the same check itself.
         OVFUtils.validateNetworking(envelopeType, env.getLocale());
      }
      // The Power-specific OVF checks run in every case, after the networking decision.
      PhypOVFUtils.validateOVF(envelopeType, env);
   }

   /**
    * File references are not validated.
    */
   @Override
protected void validateFileReference(FileType ref) throws OVFException {
   }

   /**
    * Target file names are not validated.
    */
   @Override
protected void validateTargetFileNameFromHRef(FileType ref) throws OVFException {
   }
   
   @Override protected Set<Integer> getSupportedRASDDiskTypes()
   {
      // The allowed RASD disk types come from the same singleton as the supported disk formats.
      return PhypOVFUtils.getInstance().getSupportedRASDDiskTypes();
   }

   @Override
   protected boolean shouldValidateDisksAndImages()
   {
      // This is fixed at true, so disk and image validation is always requested for this feature.
      return true;
   }

}
