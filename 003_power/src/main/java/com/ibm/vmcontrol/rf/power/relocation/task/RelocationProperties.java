/*
 * Reads three yes/no switches for a relocation from a Properties object: whether progress may be
 * reported, whether completion may be reported, and whether the relocation runs asynchronously.
 * Each switch is looked up again on every call rather than cached. A missing key, or a null
 * Properties object, makes the switch true.
 */
package com.ibm.vmcontrol.rf.power.relocation.task;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright( "" +
		"\n\n" +
		"Licensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public class RelocationProperties 
{
    private static final String CLASSNAME = RelocationProperties.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), 
                            "Power");

    private static final String PROGRESS_ALLOWED    = "PROGRESSALLOWED";    
    private static final String COMPLETION_ALLOWED  = "COMPLETIONALLOWED";
    private static final String ASYNC               = "ASYNC";

    /**
     * May be null, in which case every flag reads as true.
     */
    private Properties m_props;

    public RelocationProperties( Properties props )
    {
        m_props = props;
    }
    
    public boolean isProgressAllowed()
    {
        String methodName = "isProgressAllowed";
        
        if ( logger.isLoggable( Level.FINER ) )
        {
            logger.entering( CLASSNAME, methodName );
        }
        
        String allowedProp = null;
        
        if ( m_props != null )
        {
            allowedProp = m_props.getProperty( PROGRESS_ALLOWED );
        }

        // A missing key counts as true. A present value is true only when it equals "TRUE" in any
        // case, so "true" gives true but "yes" or "1" give false.
        boolean allowed = ( ( allowedProp == null ) || ( allowedProp.equalsIgnoreCase("TRUE") ) );
        
        if ( logger.isLoggable( Level.FINER ) )
        {
            logger.exiting( CLASSNAME, methodName, allowed );
        }

        return allowed;
    }

    public boolean isCompletionAllowed()
    {
        String methodName = "isCompletionAllowed";
        
        if ( logger.isLoggable( Level.FINER ) )
        {
            logger.entering( CLASSNAME, methodName );
        }
        
        String allowedProp = null;
        
        if ( m_props != null )
        {
            allowedProp = m_props.getProperty( COMPLETION_ALLOWED );
        }
        
        // Follows the same rule as isProgressAllowed, applied to the COMPLETIONALLOWED key.
        boolean allowed = ( ( allowedProp == null ) || ( allowedProp.equalsIgnoreCase("TRUE") ) );
        
        if ( logger.isLoggable( Level.FINER ) )
        {
            logger.exiting( CLASSNAME, methodName, allowed );
        }

        return allowed;
    }
	
    public boolean isAsync()
    {
        String methodName = "isAsync";
        
        if ( logger.isLoggable( Level.FINER ) )
        {
            logger.entering( CLASSNAME, methodName );
        }
        
        String asyncProp = null;
        
        if ( m_props != null )
        {
            asyncProp = m_props.getProperty( ASYNC );
        }
        
        // Defaults to asynchronous. Only a present value other than "TRUE" in any case, such as
        // "false", makes the relocation synchronous.
        boolean async = ( ( asyncProp == null ) || ( asyncProp.equalsIgnoreCase("TRUE") ) );

        if ( logger.isLoggable( Level.FINER ) )
        {
            logger.exiting( CLASSNAME, methodName, async );
        }

        return async;
    }
    
}
