package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.im.common.exceptions.AddResourceException;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.ListCustomizationException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.cr.common.CRSException;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrFailedRequestException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrUnexpectedResultsException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrUnknownErrorException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrUnreachableException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;

import java.io.IOException;
import java.util.Locale;

/**
* Utility class containing exception conversion methods to convert from one
* Exception class to another.  Needed when converting from lower level exceptions
* to upper level exceptions. This class will hold all of the methods that
* are needed to convert from one exception class to another. Static usage
* is allowed.
*/
@Copyright("\n"+
		"\n"+
		"Licensed Materials - Property of Example Vendor\n"+
		"\n"+
		"(C) Copyright Example Vendor 2012 All Rights Reserved.\n"+
		"\n"+
		"US Government Users Restricted Rights - Use, duplication or\n"+
		"disclosure restricted by GSA ADP Schedule Contract with\n"+
		"Example Vendor.\n"+
		"\n"+
		"\n")
public class ZMgrExceptionUtils
{

 /**
  * Converts the given <code>IMException</code> to a <code>CaptureException</code>. If
  * the <code>IMException</code> is also an instance of a <code>CaptureException</code> 
  * then that instance is simply returned. Otherwise, a new <code>CaptureException</code> 
  * is created, having the same message and (if present) cause as the given <code>IMException<
  * <code>.  The stack trace of the original <code>Exception</code> is then set, and
  * the new <code>CaptureException</code> is returned to the caller.
  * 
  * @param ex  the <code>IMException</code> to convert
  * @return <code>ex</code> if it is of class <code>CaptureException</code>.  Otherwise,
  * 		a new <code>CaptureException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static CaptureException convertToCaptureException(IMException ex)
  {
    // An object that already is a CaptureException is returned as the same instance. Its message,
    // cause and stack trace stay untouched, and it is never wrapped twice. A null ex fails this
    // test and then throws NullPointerException in the generic converter.
    if( ex instanceof CaptureException )
      return (CaptureException)ex;
    
    // Any other IMException goes through the generic path with no override. Its message is kept as
    // is unless it is also a ZMgrException.
    return genericConvertToCaptureException(ex, null);
  }


 /**
  * Converts the given <code>OVFException</code> to a <code>CaptureException</code>. This is
  * accomplished by creating a new <code>CaptureException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>CaptureException</code> is returned to the caller.
  * 
  * @param ex  the <code>OVFException</code> to convert
  * @return a new <code>CaptureException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static CaptureException convertToCaptureException(OVFException ex)
  {
    
    // The OVFException object itself is not kept. Only its message, its cause and its stack frames
    // move to the new CaptureException, so a catch block that tests for OVFException will no
    // longer match.
    return genericConvertToCaptureException(ex,null);
  }

 /**
  * Converts the given <code>CRSException</code> to a <code>CaptureException</code>. This is
  * accomplished by creating a new <code>CaptureException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>CaptureException</code> is returned to the caller.
  * 
  * @param ex  the <code>CRSException</code> to convert
  * @return a new <code>CaptureException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static CaptureException convertToCaptureException(CRSException ex)
  {
    return genericConvertToCaptureException(ex, null);
  }

 /**
  * Converts the given <code>IOException</code> to a <code>CaptureException</code>. This is
  * accomplished by creating a new <code>CaptureException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>CaptureException</code> is returned to the caller.
  * 
  * @param ex  the <code>IOException</code> to convert
  * @return a new <code>CaptureException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static CaptureException convertToCaptureException(IOException ex)
  {
   return genericConvertToCaptureException(ex, null);
  }

 /**
  * Converts the given <code>VSMException</code> to a <code>CaptureException</code>. This is
  * accomplished by creating a new <code>CaptureException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>CaptureException</code> is returned to the caller.
  * 
  * @param ex  the <code>VSMException</code> to convert
  * @return a new <code>CaptureException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static CaptureException convertToCaptureException(VSMException ex)
  {
    return genericConvertToCaptureException(ex, null);
  }


 /**
  * Converts the given <code>ResourceNotFoundException</code> to a <code>CaptureException</code>. This is
  * accomplished by creating a new <code>CaptureException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>CaptureException</code> is returned to the caller.
  * 
  * @param ex  the <code>ResourceNotFoundException</code> to convert
  * @return a new <code>CaptureException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static CaptureException convertToCaptureException(ResourceNotFoundException ex)
  {
   return genericConvertToCaptureException(ex, null);
  }

 /**
  * Converts the given <code>ResourceCachingException</code> to a <code>CaptureException</code>. This is
  * accomplished by creating a new <code>CaptureException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>CaptureException</code> is returned to the caller.
  * 
  * @param ex  the <code>ResourceCachingException</code> to convert
  * @return a new <code>CaptureException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static CaptureException convertToCaptureException(ResourceCachingException ex)
  {
   return genericConvertToCaptureException(ex, null);
  }

 /**
  * Converts the given <code>ZMgrUnreachableException</code> to a <code>CaptureException</code>. This is
  * accomplished by creating a new <code>CaptureException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>CaptureException</code> is returned to the caller.
  * 
  * @param ex  the <code>ZMgrUnreachableException</code> to convert
  * @return a new <code>CaptureException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static CaptureException convertToCaptureException(ZMgrUnreachableException ex)
  {
   // For this type the message is always replaced by the localized cannot-connect text, and the
   // original message does not survive.
   return genericConvertToCaptureException(ex, null);
  }

 /**
  * Converts the given <code>ZMgrFailedRequestException</code> to a <code>CaptureException</code>. This is
  * accomplished by creating a new <code>CaptureException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>CaptureException</code> is returned to the caller.
  * 
  * @param ex  the <code>ZMgrFailedRequestException</code> to convert
  * @param msgOverride  the defined message to use in place of the real message associated with
  * 			the specified exception; if null, this parameter is ignored (optional)
  * 
  * @return a new <code>CaptureException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static CaptureException convertToCaptureException(ZMgrFailedRequestException ex, String msgOverride)
  {
    // This is the only capture overload that accepts an override. A non-null msgOverride becomes
    // the message verbatim, while null selects the localized failed-request text built around the
    // original message.
    return genericConvertToCaptureException(ex, msgOverride);
  }

 /**
  * Converts the given <code>ZMgrUnexpectedResultsException</code> to a <code>CaptureException</code>. This is
  * accomplished by creating a new <code>CaptureException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>CaptureException</code> is returned to the caller.
  * 
  * @param ex  the <code>ZMgrUnexpectedResultsException</code> to convert
  * @return a new <code>CaptureException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static CaptureException convertToCaptureException(ZMgrUnexpectedResultsException ex)
  {
   // The original message survives only as the substitution argument inside the localized
   // unexpected-results text.
   return genericConvertToCaptureException(ex, null);
  }

 /**
  * Converts the given <code>ZMgrUnknownErrorException</code> to a <code>CaptureException</code>. This is
  * accomplished by creating a new <code>CaptureException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>CaptureException</code> is returned to the caller.
  * 
  * @param ex  the <code>ZMgrUnknownErrorException</code> to convert
  * @return a new <code>CaptureException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static CaptureException convertToCaptureException(ZMgrUnknownErrorException ex)
  {
    // The original message survives only as the substitution argument inside the localized
    // unknown-error text.
    return genericConvertToCaptureException(ex, null);
  }

 /**
  * Converts the given <code>IMException</code> to a <code>DeployException</code>. If
  * the <code>IMException</code> is also an instance of a <code>DeployException</code> 
  * then that instance is simply returned. Otherwise, a new <code>DeployException</code> 
  * is created, having the same message and (if present) cause as the given <code>IMException<
  * <code>.  The stack trace of the original <code>Exception</code> is then set, and
  * the new <code>DeployException</code> is returned to the caller.
  * 
  * @param ex  the <code>IMException</code> to convert
  * @return <code>ex</code> if it is of class <code>DeployException</code>.  Otherwise,
  * 		a new <code>DeployException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static DeployException convertToDeployException(IMException ex)
  {
    // An object that already is a DeployException is returned as the same instance, with its cause
    // and stack trace intact. A null ex throws NullPointerException in the generic converter.
    if( ex instanceof DeployException )
      return (DeployException)ex;
    
    return genericConvertToDeployException(ex, null);
  }


 /**
  * Converts the given <code>VSMCapabilityException</code> to a <code>DeployException</code>. 
  * This is accomplished by creating a new <code>DeployException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>DeployException</code> is returned to the caller.
  * 
  * @param ex  the <code>VSMCapabilityException</code> to convert
  * @return a new <code>DeployException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static DeployException convertToDeployException(VSMCapabilityException ex)
  {
    return genericConvertToDeployException(ex, null);
  }

 /**
  * Converts the given <code>VSMException</code> to a <code>DeployException</code>. This is
  * accomplished by creating a new <code>DeployException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>DeployException</code> is returned to the caller.
  * 
  * @param ex  the <code>VSMException</code> to convert
  * @return a new <code>DeployException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static DeployException convertToDeployException(VSMException ex)
  {
    return genericConvertToDeployException(ex, null);
  }

 /**
  * Converts the given <code>OVFException</code> to a <code>DeployException</code>. This is
  * accomplished by creating a new <code>DeployException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>DeployException</code> is returned to the caller.
  * 
  * @param ex  the <code>OVFException</code> to convert
  * @return a new <code>DeployException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static DeployException convertToDeployException(OVFException ex)
  {
    
    return genericConvertToDeployException(ex, null);
  }

 /**
  * Converts the given <code>CRSException</code> to a <code>DeployException</code>. This is
  * accomplished by creating a new <code>DeployException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>DeployException</code> is returned to the caller.
  * 
  * @param ex  the <code>CRSException</code> to convert
  * @return a new <code>DeployException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static DeployException convertToDeployException(CRSException ex)
  {
    return genericConvertToDeployException(ex, null);
  }


 /**
  * Converts the given <code>ResourceNotFoundException</code> to a <code>DeployException</code>. This is
  * accomplished by creating a new <code>DeployException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>DeployException</code> is returned to the caller.
  * 
  * @param ex  the <code>ResourceNotFoundException</code> to convert
  * @return a new <code>DeployException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static DeployException convertToDeployException(ResourceNotFoundException ex)
  {
   return genericConvertToDeployException(ex, null);
  }


 /**
  * Converts the given <code>IllegalArgumentException</code> to a <code>DeployException</code>. 
  *  This is accomplished by creating a new <code>DeployException<code> having 
  * the same message and (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>DeployException</code> is returned to the caller.
  * 
  * @param ex  the <code>IllegalArgumentException</code> to convert
  * @return a new <code>DeployException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static DeployException convertToDeployException(IllegalArgumentException ex)
  {
    // The cause passed on is the cause of ex, not ex itself. A plain IllegalArgumentException with
    // no cause therefore yields a DeployException whose getCause() is null.
    return genericConvertToDeployException(ex, null);
  }


 /**
  * Converts the given <code>IllegalStateException</code> to a <code>DeployException</code>. 
  *  This is accomplished by creating a new <code>DeployException<code> having 
  * the same message and (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>DeployException</code> is returned to the caller.
  * 
  * @param ex  the <code>IllegalStateException</code> to convert
  * @return a new <code>DeployException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static DeployException convertToDeployException(IllegalStateException ex)
  {
    return genericConvertToDeployException(ex, null);
  }


 /**
  * Converts the given <code>ResourceCachingException</code> to a <code>DeployException</code>. 
  *  This is accomplished by creating a new <code>DeployException<code> having 
  * the same message and (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>DeployException</code> is returned to the caller.
  * 
  * @param ex  the <code>ResourceCachingException</code> to convert
  * @return a new <code>DeployException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static DeployException convertToDeployException(ResourceCachingException ex)
  {
    return genericConvertToDeployException(ex, null);
  }


 /**
  * Converts the given <code>SVSException</code> to a <code>DeployException</code>. 
  *  This is accomplished by creating a new <code>DeployException<code> having 
  * the same message and (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>DeployException</code> is returned to the caller.
  * 
  * @param ex  the <code>SVSException</code> to convert
  * @return a new <code>DeployException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static DeployException convertToDeployException(SVSException ex)
  {
    return genericConvertToDeployException(ex, null);
  }


 /**
  * Converts the given <code>ZMgrUnreachableException</code> to a <code>DeployException</code>. This is
  * accomplished by creating a new <code>DeployException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>DeployException</code> is returned to the caller.
  * 
  * @param ex  the <code>ZMgrUnreachableException</code> to convert
  * @return a new <code>DeployException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static DeployException convertToDeployException(ZMgrUnreachableException ex)
  {
    return genericConvertToDeployException(ex, null);
  }

 /**
  * Converts the given <code>ZMgrFailedRequestException</code> to a <code>DeployException</code>. This is
  * accomplished by creating a new <code>DeployException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>DeployException</code> is returned to the caller.
  * 
  * @param ex  the <code>ZMgrFailedRequestException</code> to convert
  * @param msgOverride  the defined message to use in place of the real message associated with
  * 			the specified exception; if null, this parameter is ignored (optional)
  * 
  * @return a new <code>DeployException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static DeployException convertToDeployException(ZMgrFailedRequestException ex, String msgOverride)
  {
    // A non-null msgOverride replaces the message verbatim. With null, the localized
    // failed-request text wraps the original message.
    return genericConvertToDeployException(ex, msgOverride);
  }

 /**
  * Converts the given <code>ZMgrUnexpectedResultsException</code> to a <code>DeployException</code>. This is
  * accomplished by creating a new <code>DeployException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>DeployException</code> is returned to the caller.
  * 
  * @param ex  the <code>ZMgrUnexpectedResultsException</code> to convert
  * @return a new <code>DeployException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static DeployException convertToDeployException(ZMgrUnexpectedResultsException ex)
  {
    return genericConvertToDeployException(ex, null);
  }

 /**
  * Converts the given <code>ZMgrUnknownErrorException</code> to a <code>DeployException</code>. This is
  * accomplished by creating a new <code>DeployException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>DeployException</code> is returned to the caller.
  * 
  * @param ex  the <code>ZMgrUnknownErrorException</code> to convert
  * @return a new <code>DeployException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static DeployException convertToDeployException(ZMgrUnknownErrorException ex)
  {
    return genericConvertToDeployException(ex, null);
  }

 /**
  * Converts the given <code>SVSException</code> to a <code>IMException</code>.
  * 
  * @param ex  the <code>SVSException</code> to convert
  * @return a new <code>IMException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
   public static IMException convertToIMException(SVSException ex) 
   {
   	// The converter is called with null, so the message is ex.getMessage() unless ex is also a
   	// ZMgrException.
   	return genericConvertToIMException(ex, null);
   }

 /**
  * Converts the given <code>IMException</code> to a <code>ListCustomizationException</code>. If
  * the <code>IMException</code> is also an instance of a <code>ListCustomizationException</code> 
  * then that instance is simply returned. Otherwise, a new <code>ListCustomizationException</code> 
  * is created, having the same message and (if present) cause as the given <code>IMException<
  * <code>.  The stack trace of the original <code>Exception</code> is then set, and
  * the new <code>ListCustomizationException</code> is returned to the caller.
  * 
  * @param ex  the <code>IMException</code> to convert
  * @return <code>ex</code> if it is of class <code>ListCustomizationException</code>.  Otherwise,
  * 		a new <code>ListCustomizationException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static ListCustomizationException convertToListCustomizationException(IMException ex)
  {
    // An object that already is a ListCustomizationException is returned as the same instance
    // rather than copied.
    if( ex instanceof ListCustomizationException )
      return (ListCustomizationException)ex;

    // This builds the exception directly instead of using a generic converter. Message and cause
    // are copied as they are, and no ZMgr message localization is applied.
    ListCustomizationException de = new ListCustomizationException(ex.getMessage(), ex.getCause());
    // Copying the frames makes the trace point to where ex was thrown. Without it, the trace would
    // start inside this utility method.
    de.setStackTrace(ex.getStackTrace());
    return de;
  }


 /**
  * Converts the given <code>ZMgrUnreachableException</code> to a <code>SVSException</code>. This is
  * accomplished by creating a new <code>SVSException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>SVSException</code> is returned to the caller.
  * 
  * @param ex  the <code>ZMgrUnreachableException</code> to convert
  * @return a new <code>SVSException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static SVSException convertToSVSException(ZMgrUnreachableException ex)
  {
    // Passing null has no effect for this type, because it always gets the fixed cannot-connect
    // text.
    return genericConvertToSVSException(ex, null);
  }

 /**
  * Converts the given <code>ZMgrFailedRequestException</code> to a <code>SVSException</code>. This is
  * accomplished by creating a new <code>SVSException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>SVSException</code> is returned to the caller.
  * 
  * @param ex  the <code>ZMgrFailedRequestException</code> to convert
  * @return a new <code>SVSException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static SVSException convertToSVSException(ZMgrFailedRequestException ex)
  {
    // This overload takes no override, so a failed request always gets the localized
    // failed-request text wrapping its original message.
    return genericConvertToSVSException(ex, null);
  }

 /**
  * Converts the given <code>ZMgrUnexpectedResultsException</code> to a <code>SVSException</code>. This is
  * accomplished by creating a new <code>SVSException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>SVSException</code> is returned to the caller.
  * 
  * @param ex  the <code>ZMgrUnexpectedResultsException</code> to convert
  * @return a new <code>SVSException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static SVSException convertToSVSException(ZMgrUnexpectedResultsException ex)
  {
    return genericConvertToSVSException(ex, null);
  }

 /**
  * Converts the given <code>ZMgrUnknownErrorException</code> to a <code>SVSException</code>. This is
  * accomplished by creating a new <code>SVSException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>SVSException</code> is returned to the caller.
  * 
  * @param ex  the <code>ZMgrUnknownErrorException</code> to convert
  * @return a new <code>SVSException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static SVSException convertToSVSException(ZMgrUnknownErrorException ex)
  {
    return genericConvertToSVSException(ex, null);
  }

 /**
  * Converts the given <code>VSMException</code> to a <code>SVSException</code>. This is
  * accomplished by creating a new <code>SVSException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>SVSException</code> is returned to the caller.
  * 
  * @param ex  the <code>VSMException</code> to convert
  * @return a new <code>SVSException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static SVSException convertToSVSException(VSMException ex)
  {
    return genericConvertToSVSException(ex, null);
  }


 /**
  * Converts the given <code>ResourceNotFoundException</code> to a <code>SVSException</code>. This is
  * accomplished by creating a new <code>SVSException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>SVSException</code> is returned to the caller.
  * 
  * @param ex  the <code>ResourceNotFoundException</code> to convert
  * @return a new <code>SVSException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static SVSException convertToSVSException(ResourceNotFoundException ex)
  {
   return genericConvertToSVSException(ex, null);
  }


 /**
  * Converts the given <code>ResourceCachingException</code> to a <code>SVSException</code>. This is
  * accomplished by creating a new <code>SVSException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>SVSException</code> is returned to the caller.
  * 
  * @param ex  the <code>ResourceCachingException</code> to convert
  * @return a new <code>SVSException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static SVSException convertToSVSException(ResourceCachingException ex)
  {
    return genericConvertToSVSException(ex, null);
  }


 /**
  * Converts the given <code>ResourceCollectionException</code> to a <code>SVSException</code>. This is
  * accomplished by creating a new <code>SVSException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>SVSException</code> is returned to the caller.
  * 
  * @param ex  the <code>ResourceCollectionException</code> to convert
  * @return a new <code>SVSException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static SVSException convertToSVSException(ResourceCollectionException ex)
  {
    return genericConvertToSVSException(ex, null);
  }


 /**
  * Converts the given <code>AddResourceException</code> to a <code>SVSException</code>. This is
  * accomplished by creating a new <code>SVSException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>SVSException</code> is returned to the caller.
  * 
  * @param ex  the <code>AddResourceException</code> to convert
  * @return a new <code>SVSException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static SVSException convertToSVSException(AddResourceException ex)
  {
    return genericConvertToSVSException(ex, null);
  }


 /**
  * Converts the given <code>IllegalStateException</code> to a <code>SVSException</code>. This is
  * accomplished by creating a new <code>SVSException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>SVSException</code> is returned to the caller.
  * 
  * @param ex  the <code>IllegalStateException</code> to convert
  * @return a new <code>SVSException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static SVSException convertToSVSException(IllegalStateException ex)
  {
    return genericConvertToSVSException(ex, null);
  }


 /**
  * Converts the given <code>SVSException</code> to a <code>VSMException</code>. This is
  * accomplished by creating a new <code>VSMException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>VSMException</code> is returned to the caller.
  * 
  * @param ex  the <code>SVSException</code> to convert
  * @return a new <code>VSMException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static VSMException convertToVSMException(SVSException ex)
  {
    return genericConvertToVSMException(ex, null);
  }


 /**
  * Converts the given <code>ResourceNotFoundException</code> to a <code>VSMException</code>. This is
  * accomplished by creating a new <code>VSMException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>VSMException</code> is returned to the caller.
  * 
  * @param ex  the <code>ResourceNotFoundException</code> to convert
  * @return a new <code>VSMException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static VSMException convertToVSMException(ResourceNotFoundException ex)
  {
   return genericConvertToVSMException(ex, null);
  }

 /**
  * Converts the given <code>ZMgrUnreachableException</code> to a <code>VSMException</code>. This is
  * accomplished by creating a new <code>VSMException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>VSMException</code> is returned to the caller.
  * 
  * @param ex  the <code>ZMgrUnreachableException</code> to convert
  * @return a new <code>VSMException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static VSMException convertToVSMException(ZMgrUnreachableException ex)
  {
    return genericConvertToVSMException(ex, null);
  }

 /**
  * Converts the given <code>ZMgrFailedRequestException</code> to a <code>VSMException</code>. This is
  * accomplished by creating a new <code>VSMException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>VSMException</code> is returned to the caller.
  * 
  * @param ex  the <code>ZMgrFailedRequestException</code> to convert
  * @param msgOverride  the defined message to use in place of the real message associated with
  * 			the specified exception; if null, this parameter is ignored (optional)
  * 
  * @return a new <code>VSMException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static VSMException convertToVSMException(ZMgrFailedRequestException ex, String msgOverride)
  {
    // A non-null msgOverride replaces the message verbatim. With null, the localized
    // failed-request text wraps the original message.
    return genericConvertToVSMException(ex, msgOverride);
  }

 /**
  * Converts the given <code>ZMgrUnexpectedResultsException</code> to a <code>VSMException</code>. This is
  * accomplished by creating a new <code>VSMException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>VSMException</code> is returned to the caller.
  * 
  * @param ex  the <code>ZMgrUnexpectedResultsException</code> to convert
  * @return a new <code>VSMException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static VSMException convertToVSMException(ZMgrUnexpectedResultsException ex)
  {
    return genericConvertToVSMException(ex, null);
  }

 /**
  * Converts the given <code>ZMgrUnknownErrorException</code> to a <code>VSMException</code>. This is
  * accomplished by creating a new <code>VSMException<code> having the same message and 
  * (if present) cause.  The stack trace of the original <code>Exception</code> is then set, 
  * and the new <code>VSMException</code> is returned to the caller.
  * 
  * @param ex  the <code>ZMgrUnknownErrorException</code> to convert
  * @return a new <code>VSMException</code> with same Message, Cause, and StackTrace as
  * 		ex.
  */
  public final static VSMException convertToVSMException(ZMgrUnknownErrorException ex)
  {
    return genericConvertToVSMException(ex, null);
  }

 /**
  * Converts the given <code>VSMException</code> to a <code>VSMCapabilityException</code>. This is
  * accomplished by creating a new <code>VSMCapabilityException<code> having the same message.  The 
  * stack trace of the original <code>Exception</code> is then set, and the new <code>VSMCapabilityException</code>
  *  is returned to the caller.
  * 
  * @param ex  the <code>VSMException</code> to convert
  * @return a new <code>VSMCapabilityException</code> with same Message and StackTrace as
  * 		ex.
  */
  public final static VSMCapabilityException convertToVSMCapabilityException(VSMException ex)
  {
    // Only the message is given to the constructor, so the cause of ex is not carried over; just
    // the message and stack frames are. No ZMgr localization is applied here.
    VSMCapabilityException vsme = new VSMCapabilityException(ex.getMessage());
    vsme.setStackTrace(ex.getStackTrace());
    return vsme;
  }

 /**
  * Converts the given <code>SVSException</code> to a <code>VSMCapabilityException</code>. This is
  * accomplished by creating a new <code>VSMCapabilityException<code> having the same message.  The 
  * stack trace of the original <code>Exception</code> is then set, and the new <code>VSMCapabilityException</code>
  *  is returned to the caller.
  * 
  * @param ex  the <code>SVSException</code> to convert
  * @return a new <code>VSMCapabilityException</code> with same Message and StackTrace as
  * 		ex.
  */
  public final static VSMCapabilityException convertToVSMCapabilityException(SVSException ex)
  {
    // As in the VSMException overload, the cause of ex is dropped and only the message and stack
    // frames are kept.
    VSMCapabilityException vsme = new VSMCapabilityException(ex.getMessage());
    vsme.setStackTrace(ex.getStackTrace());
    return vsme;
  }

 /**
  * Converts the given <code>OVFException</code> to a <code>VSMCapabilityException</code>. This is
  * accomplished by creating a new <code>VSMCapabilityException<code> having the same message.  The 
  * stack trace of the original <code>Exception</code> is then set, and the new <code>VSMCapabilityException</code>
  *  is returned to the caller.
  * 
  * @param ex  the <code>OVFException</code> to convert
  * @return a new <code>VSMCapabilityException</code> with same Message and StackTrace as
  * 		ex.
  */
  public final static VSMCapabilityException convertToVSMCapabilityException(OVFException ex)
  {
    // The cause of ex is dropped; only the message and stack frames are kept.
    VSMCapabilityException vsme = new VSMCapabilityException(ex.getMessage());
    vsme.setStackTrace(ex.getStackTrace());
    return vsme;
  }

 /**
  * Converts the given <code>ResourceNotFoundException</code> to a <code>VSMCapabilityException</code>. This is
  * accomplished by creating a new <code>VSMCapabilityException<code> having the same message.  The 
  * stack trace of the original <code>Exception</code> is then set, and the new <code>VSMCapabilityException</code>
  *  is returned to the caller.
  * 
  * @param ex  the <code>ResourceNotFoundException</code> to convert
  * @return a new <code>VSMCapabilityException</code> with same Message and StackTrace as
  * 		ex.
  */
  public final static VSMCapabilityException convertToVSMCapabilityException(ResourceNotFoundException ex)
  {
    // The cause of ex is dropped; only the message and stack frames are kept.
    VSMCapabilityException vsme = new VSMCapabilityException(ex.getMessage());
    vsme.setStackTrace(ex.getStackTrace());
    return vsme;
  }

 /**
  * Converts the given <code>ResourceCachingException</code> to a <code>VSMCapabilityException</code>. This is
  * accomplished by creating a new <code>VSMCapabilityException<code> having the same message.  The 
  * stack trace of the original <code>Exception</code> is then set, and the new <code>VSMCapabilityException</code>
  *  is returned to the caller.
  * 
  * @param ex  the <code>ResourceCachingException</code> to convert
  * @return a new <code>VSMCapabilityException</code> with same Message and StackTrace as
  * 		ex.
  */
  public final static VSMCapabilityException convertToVSMCapabilityException(ResourceCachingException ex)
  {
    // The cause of ex is dropped; only the message and stack frames are kept.
    VSMCapabilityException vsme = new VSMCapabilityException(ex.getMessage());
    vsme.setStackTrace(ex.getStackTrace());
    return vsme;
  }

 /**
  * Converts the given <code>VSMException</code> to a <code>ListCustomizationException</code>. This is
  * accomplished by creating a new <code>ListCustomizationException</code> having the same message.  The 
  * stack trace of the original <code>Exception</code> is then set, and the new <code>ListCustomizationException</code>
  *  is returned to the caller.
  * 
  * @param ex  the <code>VSMException</code> to convert
  * @return a new <code>ListCustomizationException</code> with same Message and StackTrace as
  * 		ex.
  */
  public final static ListCustomizationException convertToListCustomizationException(VSMException ex)
  {
    // The one-argument constructor leaves the cause unset. Unlike the IMException overload,
    // whatever caused ex is not carried over.
    ListCustomizationException lce = new ListCustomizationException(ex.getMessage());
    lce.setStackTrace(ex.getStackTrace());
    return lce;
  }

 /**
  * Converts the given <code>DeployException</code> to a <code>ListCustomizationException</code>. This is
  * accomplished by creating a new <code>ListCustomizationException</code> having the same message.  The 
  * stack trace of the original <code>Exception</code> is then set, and the new <code>ListCustomizationException</code>
  *  is returned to the caller.
  * 
  * @param ex  the <code>DeployException</code> to convert
  * @return a new <code>ListCustomizationException</code> with same Message and StackTrace as
  * 		ex.
  */
  public final static ListCustomizationException convertToListCustomizationException(DeployException ex)
  {
    // The cause of ex is not carried over; only the message and stack frames are.
    ListCustomizationException lce = new ListCustomizationException(ex.getMessage());
    lce.setStackTrace(ex.getStackTrace());
    return lce;
  }

 /**
  * Converts the given <code>ResourceNotFoundException</code> to a <code>ListCustomizationException</code>. This is
  * accomplished by creating a new <code>ListCustomizationException</code> having the same message.  The 
  * stack trace of the original <code>Exception</code> is then set, and the new <code>ListCustomizationException</code>
  *  is returned to the caller.
  * 
  * @param ex  the <code>ResourceNotFoundException</code> to convert
  * @return a new <code>ListCustomizationException</code> with same Message and StackTrace as
  * 		ex.
  */
  public final static ListCustomizationException convertToListCustomizationException(ResourceNotFoundException ex)
  {
    // The cause of ex is not carried over; only the message and stack frames are.
    ListCustomizationException lce = new ListCustomizationException(ex.getMessage());
    lce.setStackTrace(ex.getStackTrace());
    return lce;
  }

  /**** PRIVATE UTILITY METHODS ****/

 /**
  * This method performs the actual conversion between <code>ZMgr</code> specific exceptions
  * and <code>CaptureException</code> objects.
  * 
  * @param ex  the <code>Exception</code> object to convert
  * @param msgOverride  the defined message to use in place of the real message associated with
  * 			the specified exception; if null, this parameter is ignored (optional)
  * @return <code>CaptureException</code> the converted object
  */
  private static CaptureException genericConvertToCaptureException(Exception ex, String msgOverride)
  {
  	// Starts from the message of ex. For an exception that is not a ZMgrException, msgOverride is
  	// not consulted in this method at all.
  	String msg = ex.getMessage();

  	// For a ZMgrException the message is replaced entirely, and getZMgrExceptionMsg is the only
  	// place msgOverride can take effect here.
  	if(ex instanceof ZMgrException) msg = getZMgrExceptionMsg((ZMgrException)ex, msgOverride);
  	
    // The cause passed on is ex.getCause(), not ex, so ex drops out of the cause chain. For
    // example, a ZMgrUnreachableException with no cause gives a CaptureException whose getCause()
    // is null.
    CaptureException ce = new CaptureException(msg, ex.getCause());
    // Copying the frames makes the trace point to where ex was thrown rather than into this
    // utility class.
    ce.setStackTrace(ex.getStackTrace());

    return ce;
  }


 /**
  * This method performs the actual conversion between <code>ZMgr</code> specific exceptions
  * and <code>DeployException</code> objects.
  * 
  * @param ex  the <code>Exception</code> object to convert
  * @param msgOverride  the defined message to use in place of the real message associated with
  * 			the specified exception; if null, this parameter is ignored (optional)
  * @return <code>DeployException</code> the converted object
  */
  private static DeployException genericConvertToDeployException(Exception ex, String msgOverride)
  {
  	// Same message rule as the capture converter: msgOverride is used only when ex is a
  	// ZMgrException.
  	String msg = ex.getMessage();

  	if(ex instanceof ZMgrException) msg = getZMgrExceptionMsg((ZMgrException)ex, msgOverride);
  	
    // The cause of ex is passed on rather than ex itself, so ex is not part of the resulting cause
    // chain.
    DeployException de = new DeployException(msg, ex.getCause());
    // Without this copy the stack trace would start in this method instead of where ex was thrown.
    de.setStackTrace(ex.getStackTrace());
    return de;
  }



 /**
  * This method performs the actual conversion between <code>ZMgr</code> specific exceptions
  * and <code>SVSException</code> objects.
  * 
  * @param ex  the <code>Exception</code> to convert
  * @param msgOverride  the defined message to use in place of the real message associated with
  * 			the specified exception; if null, this parameter is ignored (optional)
  * @return <code>SVSException</code> the converted exception
  */
  private static SVSException genericConvertToSVSException(Exception ex, String msgOverride)
  {
  	// Here a non-null msgOverride is taken even when ex is not a ZMgrException. Every caller in
  	// this class that reaches this method with a non-ZMgr exception passes null.
  	String msg = msgOverride == null ? ex.getMessage() : msgOverride;

  	// For a ZMgrException this overwrites the value above. The override still reaches a
  	// failed-request exception through getZMgrExceptionMsg, but other ZMgr types ignore it.
  	if(ex instanceof ZMgrException) msg = getZMgrExceptionMsg((ZMgrException)ex, msgOverride);
  	
    // The cause of ex is passed on rather than ex itself.
    SVSException svse = new SVSException(msg, ex.getCause());
    svse.setStackTrace(ex.getStackTrace());

    return svse;
  }

 /**
  * This method performs the actual conversion between <code>ZMgr</code> specific exceptions
  * and <code>VSMException</code> objects.
  * 
  * @param ex  the <code>Exception</code> object to convert
  * @param msgOverride  the defined message to use in place of the real message associated with
  * 			the specified exception; if null, this parameter is ignored (optional)
  * @return <code>VSMException</code> the converted exception
  */
  private static VSMException genericConvertToVSMException(Exception ex, String msgOverride)
  {
  	// Same rule as the SVS converter: the override applies up front, then a ZMgrException gets its
  	// message from getZMgrExceptionMsg instead.
  	String msg = msgOverride == null ? ex.getMessage() : msgOverride;

  	// For a ZMgrException this overwrites the value above, and msgOverride only matters for a
  	// failed-request exception.
  	if(ex instanceof ZMgrException) msg = getZMgrExceptionMsg((ZMgrException)ex, msgOverride);
  	
    VSMException vsme = new VSMException(msg, ex.getCause());
    vsme.setStackTrace(ex.getStackTrace());

    return vsme;
  }

 /**
  * This method performs the actual conversion between <code>ZMgr</code> specific exceptions
  * and <code>IMException</code> objects.
  * 
  * @param ex  the <code>Exception</code> object to convert
  * @param msgOverride  the defined message to use in place of the real message associated with
  * 			the specified exception; if null, this parameter is ignored (optional)
  * @return <code>IMException</code> the converted exception
  */
  private static IMException genericConvertToIMException(Exception ex, String msgOverride)
  {
  	// Same rule as the SVS converter: the override applies up front, and a ZMgrException message
  	// is then recomputed below.
  	String msg = msgOverride == null ? ex.getMessage() : msgOverride;

  	if(ex instanceof ZMgrException) msg = getZMgrExceptionMsg((ZMgrException)ex, msgOverride);
  	
    // The cause of ex is passed on rather than ex itself, and the stack frames of ex are copied on
    // the next line.
    IMException im = new IMException(msg, ex.getCause());
    im.setStackTrace(ex.getStackTrace());

    return im;
  }

 /**
  * Returns a localized exception message for the passed in exception. For a
  * <code>ZMgrFailedRequestException</code>, the msgOverride parameter is returned instead
  * when it is not null.
  * 
  * @param zmgr  the <code>ZMgrException</code> from which to determine a message.
  * @param msgOverride  the defined message to use in place of the real message associated with
  * 			the specified exception; if null, this parameter is ignored (optional)
  * @return <code>String</code> an exception message determined from the zmgr param or msgOverride param.
  */
  private static String getZMgrExceptionMsg(ZMgrException zmgr, String msgOverride)
  {
	// This is the starting value, and it is returned unchanged for a ZMgrException that matches
	// none of the branches below.
	String msg = zmgr.getLocalizedMessage();

	// Every catalog lookup below uses this one locale from ZMgrUtils.
	Locale locale = ZMgrUtils.getLocale();

	// Branches are tested in this order and the first match wins. If any of these types extends
	// another, reordering would change which message key applies.
	if(zmgr instanceof ZMgrUnreachableException)
  	{
  		// The original message is discarded, since this catalog lookup takes no substitution
  		// arguments.
  		msg = ZMgrStringFetcher.getString("ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG", locale);
  	}
  	else if(zmgr instanceof ZMgrFailedRequestException)
  	{
  		// With a null override, the catalog text receives the original localized message as its
  		// only argument. A non-null override is returned verbatim.
  		if(msgOverride == null)
  		{
  			msg = ZMgrStringFetcher.getString("ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG", locale, new String[]{msg});
  		}
  		else
  		{
  			msg = msgOverride;
  		}
  	}
  	else if(zmgr instanceof ZMgrUnexpectedResultsException)
  	{
  		// The original localized message is passed as the single substitution argument.
  		msg = ZMgrStringFetcher.getString("ZMGR_ZMODEL_UNEXPECTED_ERR_MSG", locale, new String[]{msg});
  	}
  	else if(zmgr instanceof ZMgrUnknownErrorException)
  	{
  		// The original localized message is passed as the single substitution argument.
  		msg = ZMgrStringFetcher.getString("ZMGR_ZMODEL_UNKNOWN_ERR_MSG", locale, new String[]{msg});
  	}
	return msg;	
  }
}
