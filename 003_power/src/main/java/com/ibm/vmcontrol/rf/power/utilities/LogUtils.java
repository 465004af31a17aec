/*
 * Builds localized messages from three resource bundles and writes related log, trace and audit
 * records. Message ids are formed from a prefix, a caller-supplied number and a severity letter.
 * loadMessage then looks each id up, using the locale held for the calling thread, in the bundle
 * chosen by the c, p or d method family. Overloads that take a class and method name first log the
 * untranslated default text through the shared static logger at the matching level, then return
 * the localized text. getValidErrorMsg and loadDPSMErrorWrapperMessage pass arbitrary error text
 * through the same lookup so callers receive an id-bearing message.
 */
package com.ibm.vmcontrol.rf.power.utilities;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.ProductInfoGlobalizationService;
import com.ibm.usmi.services.auditing.AuditException;
import com.ibm.usmi.services.auditing.IAuditAction;
import com.ibm.usmi.services.auditing.IAuditCategory;
import com.ibm.usmi.services.auditing.IAuditService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LogUtils
{
    private final static String CLASSNAME = LogUtils.class.getName();
    
    /**
     * The logp calls here record the caller-supplied class and method names rather than this
     * class.
     */
    private static final CommonLogger logger = new CommonLogger( Logger.getLogger(CLASSNAME), "Power" );

    // These are file scoped, because they are used by all appropriate methods in this file.
    public static String POWER_MSG_PREFIX = "DNZVMP";   //Power
    /**
     * Also used by getValidErrorMsg to recognize text that already came from a bundle, so changing
     * a prefix changes both the ids built and what is accepted unwrapped.
     */
    public static String COMMON_MSG_PREFIX = "DNZVMC";  //Common
    public static String CONN_MGR_PREFIX = "CTGR";
    /**
     * Severity suffixes appended after the number, e.g. ce("12") gives "DNZVMC12E".
     */
    public static String I = "I";
    public static String W = "W";
    public static String E = "E";
    
    /**
     * Fallback patterns for loadDPSMErrorWrapperMessage, filled with MessageFormat and used as the
     * default text when the bundle entry can't be loaded.
     */
    private static final String DEFAULTENDPOINTERROR="Error \"{0}\" was received performing the operation on system {1}.";   
    private static final String DEFAULTENDPOINTERRORCMD="Error \"{0}\" was received performing the command \"{1}\" on system {2}.";
    
    //This is a thread local locale that is used for all of the messages loaded
    // through LogUtils.loadMessage()
    private static ThreadLocal<java.util.Locale> locale =  new ThreadLocal<java.util.Locale>()
    {
        // Runs once per thread on its first get, so each thread starts with the JVM default locale
        // and keeps whatever setLocale stores until it is set again.
        @Override
        protected synchronized java.util.Locale initialValue()
        {
            return Locale.getDefault();
        }
    };  


    public static java.util.Locale getLocale()
    {
        return locale.get();
    }
    
    /**
     * Affects only the calling thread; storing null makes loadMessage skip the bundle and return
     * the id plus the default text.
     */
    public static void setLocale(java.util.Locale loc )
    {
       locale.set(loc);
    }
    
    /**
     * Expects a complete id such as one built by ci, cw or ce; the number-based cMsgI, cMsgW and
     * cMsgE variants build it for the caller.
     */
    public static String cMsg(String msgid,Object[] subs,String dftMsg)
    {
        return LogUtils.loadMessage("com.ibm.director.vsm.common.core.VSMCommonMRI",msgid,subs,dftMsg);
    }

    public static String cMsgI(String num,Object[] subs,String dftMsg)
    {
        String msgid = LogUtils.ci(num);
        return LogUtils.cMsg(msgid, subs, dftMsg);
    }
    
    /**
     * Logs dftMsg with subs as its parameters before loading, so the log holds the untranslated
     * default while the caller gets the localized text; the CLASSNAME parameter shadows the static
     * field.
     */
    public static String cMsgI(String num,Object[] subs,String dftMsg,String CLASSNAME,String METHODNAME)
    {
        logger.logp(Level.INFO, CLASSNAME, METHODNAME, dftMsg, subs);
        return LogUtils.cMsgI(num, subs, dftMsg);
    }

    public static String cMsgW(String num,Object[] subs,String dftMsg)
    {
        String msgid = LogUtils.cw(num);
        return LogUtils.cMsg(msgid, subs, dftMsg);
    }
    
    public static String cMsgW(String num,Object[] subs,String dftMsg,String CLASSNAME,String METHODNAME)
    {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, dftMsg, subs);
        return LogUtils.cMsgW(num, subs, dftMsg);
    }

    public static String cMsgE(String num,Object[] subs,String dftMsg)
    {
        String msgid = LogUtils.ce(num);
        return LogUtils.cMsg(msgid, subs, dftMsg);
    }

    public static String cMsgE(String num,Object[] subs,String dftMsg,String CLASSNAME,String METHODNAME)
    {
        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg, subs);
        return LogUtils.cMsgE(num, subs, dftMsg);
    }

    public static String pMsg(String msgid,Object[] subs,String dftMsg)
    {
        return LogUtils.loadMessage("com.ibm.vmcontrol.rf.power.PowerMRI",msgid,subs,dftMsg);
    }

    public static String pMsgI(String num, Object[] subs,String dftMsg)
    {
        String msgid = LogUtils.pi(num);
        return LogUtils.pMsg(msgid, subs, dftMsg);
    }

    public static String pMsgI(String num,Object[] subs,String dftMsg,String CLASSNAME,String METHODNAME)
    {
        logger.logp(Level.INFO, CLASSNAME, METHODNAME, dftMsg, subs);
        return LogUtils.pMsgI(num, subs, dftMsg);
    }
    
    public static String pMsgW(String num,Object[] subs,String dftMsg)
    {
        String msgid = LogUtils.pw(num);
        return LogUtils.pMsg(msgid, subs, dftMsg);
    }

    public static String pMsgW(String num,Object[] subs,String dftMsg,String CLASSNAME,String METHODNAME)
    {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, dftMsg, subs);
        return LogUtils.pMsgW(num, subs, dftMsg);
    }
    
    /**
     * A non-null exception is passed to the logger in place of subs; the returned text is built
     * from subs either way.
     */
    public static String pMsgW(String num,Object[] subs,String dftMsg,String CLASSNAME,String METHODNAME, Exception exception)
    {
        if(null != exception)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, dftMsg, exception);
        }
        else
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, dftMsg, subs);
        }
        
        return LogUtils.pMsgW(num, subs, dftMsg);
    }
    
    public static String pMsgE(String num,Object[] subs,String dftMsg)
    {
        String msgid = LogUtils.pe(num);
        return LogUtils.pMsg(msgid, subs, dftMsg);
    }

    public static String pMsgE(String num,Object[] subs,String dftMsg,String CLASSNAME,String METHODNAME)
    {
        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg, subs);
        return LogUtils.pMsgE(num, subs, dftMsg);
    }

    public static String pMsgE(String num,Object[] subs,String dftMsg,String CLASSNAME,String METHODNAME, Exception exception)
    {
        if(null != exception)
        {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg, exception);
        }
        else
        {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg, subs);
        }
        
        return LogUtils.pMsgE(num, subs, dftMsg);
    }
    
    public static String dMsg(String msgid,Object[] subs,String dftMsg)
    {
        return LogUtils.loadMessage("com.ibm.vmcontrol.rf.power.dpsmMRI",msgid,subs,dftMsg);
    }

    /**
     * The d family builds ids with the Power prefix through pi, pw and pe but looks them up in the
     * dpsm bundle, so dMsgE("801", ...) reads the key DNZVMP801E there.
     */
    public static String dMsgI(String num, Object[] subs,String dftMsg)
    {
        String msgid = LogUtils.pi(num);
        return LogUtils.dMsg(msgid, subs, dftMsg);
    }

    public static String dMsgI(String num,Object[] subs,String dftMsg,String CLASSNAME,String METHODNAME)
    {
        logger.logp(Level.INFO, CLASSNAME, METHODNAME, dftMsg, subs);
        return LogUtils.dMsgI(num, subs, dftMsg);
    }
    
    public static String dMsgW(String num,Object[] subs,String dftMsg)
    {
        String msgid = LogUtils.pw(num);
        return LogUtils.dMsg(msgid, subs, dftMsg);
    }

    public static String dMsgW(String num,Object[] subs,String dftMsg,String CLASSNAME,String METHODNAME)
    {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, dftMsg, subs);
        return LogUtils.dMsgW(num, subs, dftMsg);
    }
    
    public static String dMsgW(String num,Object[] subs,String dftMsg,String CLASSNAME,String METHODNAME, Exception exception)
    {
        if(null != exception)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, dftMsg, exception);
        }
        else
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, dftMsg, subs);
        }
        
        return LogUtils.dMsgW(num, subs, dftMsg);
    }
    
    public static String dMsgE(String num,Object[] subs,String dftMsg)
    {
        String msgid = LogUtils.pe(num);
        return LogUtils.dMsg(msgid, subs, dftMsg);
    }

    public static String dMsgE(String num,Object[] subs,String dftMsg,String CLASSNAME,String METHODNAME)
    {
        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg, subs);
        return LogUtils.dMsgE(num, subs, dftMsg);
    }

    public static String dMsgE(String num,Object[] subs,String dftMsg,String CLASSNAME,String METHODNAME, Exception exception)
    {
        if(null != exception)
        {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg, exception);
        }
        else
        {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg, subs);
        }
        
        return LogUtils.dMsgE(num, subs, dftMsg);
    }

    
    /**
     * Returns the bundle entry for msgID in the thread's locale, formatted with subs; if the entry
     * can't be found or formatted, the unformatted fallback of msgID, a space and dftMsg is
     * returned.
     */
    public static String loadMessage(String bundle, String msgID,Object[] subs, String dftMsg)
    {    
        // E.g. msgID DNZVMP016E with dftMsg "Internal application error" yields "DNZVMP016E
        // Internal application error" when the key is missing; subs are never applied to this
        // fallback.
        String rtnString = (msgID + " " + dftMsg);
        java.util.Locale locale = getLocale();    //thread local variable
        
        if( locale == null ) 
        {
            return rtnString;
        }

        try 
        {
            ResourceBundle bnd = ResourceBundle.getBundle(bundle, locale);
            if (bnd != null) 
            {
                rtnString = bnd.getString(msgID);
                // With null or empty subs the raw bundle text is returned, so MessageFormat
                // quoting rules such as doubled apostrophes only take effect when substitutions
                // exist.
                if (subs != null && subs.length != 0)
                {
                    rtnString = MessageFormat.format(rtnString, subs);
                }
            }
        } 
        catch (Exception mre)
        {
            // Catches the MissingResourceException from getBundle or getString and any formatting
            // error; only the id is logged, and the caller still receives a string.
            logger.warning("Unable to load message: " + msgID);
        } 
        
        return rtnString;
    }
    
    
    /**
     * Looks up the short or full name in the thread's locale, falling back to a fixed name when
     * the service returns null.
     */
    public static  String getProductName(boolean shortName)
    {
        java.util.Locale locale = getLocale();  //this is the thread local variable with the users locale set in it.
        String rtn;
        
        if( shortName )
        {
            rtn = ProductInfoGlobalizationService.getString("SHORT_PRODUCT_NAME", locale);
        }
        else
        {
            rtn = ProductInfoGlobalizationService.getString("FULL_PRODUCT_NAME", locale);
        }
        
        if( rtn == null )
        {
            rtn = "IBM Director";
        }

        return rtn;
    }

    
    //This method is used to verify that the messages passed were created by using
    // LogUtils. Messages that were not are wrapped in a generic error message.
    public static String getValidErrorMsg( String errMsg, String className, String methodName )
    {
        // A null message becomes error 016 with a generic default text, logged at SEVERE under the
        // caller's class and method.
        if (errMsg == null)
        {
            return LogUtils.pMsgE("016", null, "Internal application error", className, methodName);
        }
        else
        {
            //A message is treated as a resource bundle message if it contains
            // one of the known message prefixes.
            if((!errMsg.contains(LogUtils.POWER_MSG_PREFIX)) &&
                (!errMsg.contains(LogUtils.COMMON_MSG_PREFIX)) &&
                (!errMsg.contains(LogUtils.CONN_MGR_PREFIX)))
            {
                // The check is a substring match anywhere in the text, so any message containing
                // one of the prefixes passes through unchanged. Otherwise errMsg is logged and
                // serves only as the default text, because subs is null; it reaches the result
                // only when entry 016 can't be loaded.
                return LogUtils.pMsgE("016", null, errMsg, className, methodName);
            }
            else
            {
                return errMsg;
            }
        }
    }
    
    /**
     * Follows the same rules as the overload above, but the exception is forwarded only when the
     * text is wrapped, so it is not logged for null or already-prefixed messages.
     */
    public static String getValidErrorMsg( String errMsg, String className, String methodName, Exception exception )
    {
        if (errMsg == null)
        {
            return LogUtils.pMsgE("016", null, "Internal application error", className, methodName);
        }
        else
        {
            //A message is treated as a resource bundle message if it contains
            // one of the known message prefixes.
            if((!errMsg.contains(LogUtils.POWER_MSG_PREFIX)) &&
                (!errMsg.contains(LogUtils.COMMON_MSG_PREFIX)) &&
                (!errMsg.contains(LogUtils.CONN_MGR_PREFIX)))
            {
                return LogUtils.pMsgE("016", null, errMsg, className, methodName, exception);
            }
            else
            {
                return errMsg;
            }
        }
    }
    
    /**
     * Wraps an error message received from an endpoint in an NLS resource
     * bundle message.
     * @param targetMEP
     * @param dpsmError
     * @param command
     * @return
     */
    public static String loadDPSMErrorWrapperMessage(IManageableEndpoint targetMEP, String dpsmError, String command, String className, String methodName, Exception e)
    {
      String rtn = "";
      String name = MEUtils.getMEName(targetMEP);
      String msgID = null;
      String[] subs = null;
      String dft = null;

      // A null command selects id 801 with two substitutions, otherwise 802 with three; both
      // become DNZVMP80xE keys in the dpsm bundle.
      if (command == null)
      {
        msgID="801";
        dft = MessageFormat.format(DEFAULTENDPOINTERROR, dpsmError, name);
        // The bundle entry gets the system name as {0} and the error as {1}, the reverse of the
        // default pattern's order; e.g. name "s1" and error "x" give the default 'Error "x" was
        // received performing the operation on system s1.'
        subs = new String[] {name, dpsmError};
      }
      else
      {
        msgID="802";
        dft = MessageFormat.format(DEFAULTENDPOINTERRORCMD, dpsmError, command, name);
        subs = new String[] {name, dpsmError, command};
      }
      
      //without a class name the message is only loaded, not logged
      if(className == null)
      {
        rtn = dMsgE(msgID, subs, dft);
      }
      else
      {
        // Logs at SEVERE, passing e in place of the substitutions when it is non-null.
        rtn = dMsgE(msgID, subs, dft, className, methodName, e);
      }
      
      return rtn;
    }
    
    /**
     * Timing helper used in pairs: call with isStart true to get a start time, then with isStart
     * false and that value to log the elapsed time at FINEST.
     */
    public static long pTrace(Logger logger,String className,
            String methodName, boolean isStart, long startedTime, String operation)
    {
        // When FINEST is off, the start call returns 0 and the end call logs nothing. If FINEST is
        // enabled between the two calls, startedTime is 0 and the logged duration is the whole
        // current time in milliseconds.
        if ( logger.isLoggable(Level.FINEST) )
        {
            if ( isStart )
            {
                return System.currentTimeMillis();
            } else {
                // E.g. startedTime 1000 and now 1250 log "... took 250 milliseconds ...".
                long now = System.currentTimeMillis();
                logger.logp(Level.FINEST, className, methodName, "############# " + operation + " took " + Long.toString( now - startedTime) + " milliseconds #############");
            }
        }
        return 0;
    }
    
    /**
     * Writes one audit record under a fixed category when the service, category and action all
     * exist and auditing is enabled for that category; each missing piece is logged as a warning
     * instead.
     */
    public static void logAuditRecord(String action, String... parms)
    {
        IAuditService auditService = Services.getAuditService();
        if(auditService != null){
            IAuditCategory vmcontrolAuditCategory = auditService.getAuditCategory("VMControl System Configuration");
            if(vmcontrolAuditCategory != null){
                // Disabled auditing returns quietly with no warning, unlike the other skipped
                // cases.
                if(auditService.isAuditingEnabled(vmcontrolAuditCategory) == true){
                    IAuditAction auditAction = auditService.getAuditAction("VMControl System Configuration", action);
                    if(auditAction != null){
                        try{
                            // An AuditException is logged and not rethrown, so it doesn't reach
                            // the caller.
                            auditService.audit(vmcontrolAuditCategory, auditAction, parms);
                        }
                        catch(AuditException e) {
                            logger.log(Level.WARNING, "IAuditService exception occurred, exception=" + e.toString());
                        }
                    }
                    else{
                        logger.log(Level.WARNING, "IAuditAction '" + action + "' not found");
                    }
                }
            }
            else{
                logger.log(Level.WARNING, "IAuditCategory 'VMControl System Configuration' not found");
            }
        }
        else{
            logger.log(Level.WARNING, "IAuditService currently not available, unable to log audit record");
        }
    }

    
    //These build full message ids, e.g. pi("345") returns "DNZVMP345I"
    private static String pi(String num)
    {
        return LogUtils.POWER_MSG_PREFIX + num + I;
    }

    private static String pw(String num)
    {
        return LogUtils.POWER_MSG_PREFIX + num + W;
    }

    private static String pe(String num)
    {
        return LogUtils.POWER_MSG_PREFIX + num + E;
    }
    
    private static String ci(String num)
    {
        return LogUtils.COMMON_MSG_PREFIX + num + I;
    }

    private static String cw(String num)
    {
        return LogUtils.COMMON_MSG_PREFIX + num + W;
    }

    private static String ce(String num)
    {
        return LogUtils.COMMON_MSG_PREFIX + num + E;
    }
    
    public static String copyright()
    {
        return "\n\n"+
                "Licensed Materials - Property of IBM\n"+
                "Package: com.ibm.library.graphics\n"+
                "(C) Copyright IBM Corp. 2007, 2013. All Rights Reserved.\n"+
                "US Government Users Restricted Rights - Use, duplication or\n"+
                "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"+
                "\n";        
    }
    
}
