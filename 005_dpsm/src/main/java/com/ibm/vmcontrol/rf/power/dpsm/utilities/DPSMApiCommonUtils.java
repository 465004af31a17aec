/*
 * Reads values from an LPAR migration PropertySet, both to decide whether migration validation
 * passed and to render single properties as "name = value" lines.
 * isValidationSuccessful_LPARMigrationProperty gets the failed-validation flag through
 * getLparMigrationBooleanProperty and then checks the error list. The two string methods read the
 * set directly. The methods keep no state; they share only the class logger and CLASSNAME, which
 * are used for entry, exit and value tracing.
 */
package com.ibm.vmcontrol.rf.power.dpsm.utilities;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARMigrationProperty;
import com.ibm.dpsm.api.keys.MigrationMessageProperty;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Common utilities used to provide default methods for LPAR migration property sets.
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +

        "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +

        
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n\n" )
public class DPSMApiCommonUtils
{
    private static String CLASSNAME = DPSMApiCommonUtils.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	/*
	 * Check the result of validation, which is stored in LPARMigrationProperty.MIG_PROP_FAILED_VALIDATION
	 * and LPARMigrationProperty.MIG_PROP_ERROR_LIST 
	 * 
	 */
	public static Boolean isValidationSuccessful_LPARMigrationProperty(PropertySet<LPARMigrationProperty> lparMigrProps){
        String METHODNAME = "isValidationSuccessful";

		 if( logger.isLoggable( Level.FINER ) )
		 {
				logger.entering( CLASSNAME, METHODNAME );
		 } 
		 // Starts false, so a null set or a missing failed-validation flag both end in false.
		 Boolean returnValue = false;	 
		 Boolean result = null;
		 // With FINER tracing on, a null set returns at once; with it off, control falls through
		 // with result still null, so the later steps leave returnValue false and return it.
		 if( null == lparMigrProps ){
			 if( logger.isLoggable( Level.FINER ) )
			 {	
				 logger.log( Level.FINEST, "lparMigrProps is null, returnValue = " + returnValue );
			 	 logger.exiting( CLASSNAME, METHODNAME );
				 return returnValue;
			 }
		 }else{
			  // The property records failure, so it is inverted below to mean success.
			  result =
			 getLparMigrationBooleanProperty( lparMigrProps, LPARMigrationProperty.MIG_PROP_FAILED_VALIDATION);
		 }
		 if( logger.isLoggable( Level.FINEST ) )
		 {	
			 String theMsg = "result = ";
			 if( null == result ){
				 theMsg = theMsg + " null";
			 }else{
				 theMsg = theMsg + result;
			 }
			 logger.log( Level.FINEST, theMsg + " from check of LPARMigrationProperty.MIG_PROP_FAILED_VALIDATION");
		 }
		 // Worked cases: a flag of false gives true, a flag of true gives false, and an absent
		 // flag (null) leaves false.
		 if( null != result ){
			 returnValue = ! result;
		 }
		 // A flag that reports success is still overruled by any error message: a list with one or
		 // more entries forces false, while a null or zero-length list keeps true.
		 if( returnValue ){
			 PropertySet<MigrationMessageProperty>[] errorList =
				 (PropertySet<MigrationMessageProperty>[] )
				 lparMigrProps.getValue( LPARMigrationProperty.MIG_PROP_ERROR_LIST );
			 if( null != errorList && errorList.length > 0 ){
				 returnValue = false;
				 logger.log( Level.FINEST, " There are error messages, returnValue = false");
			 }
		 } 

		 if( logger.isLoggable( Level.FINER ) )
		 {	
			 logger.log( Level.FINEST, "returnValue = " + returnValue );
		 	 logger.exiting( CLASSNAME, METHODNAME  );
		 }
		 return returnValue;
	 }
	
    public static Boolean getLparMigrationBooleanProperty(
            PropertySet<LPARMigrationProperty> lparMigrProps,
            LPARMigrationProperty prop ){
        String METHODNAME = "getLparMigrationBooleanProperty";
		 if( logger.isLoggable( Level.FINER ) )
		 {
			 logger.entering( CLASSNAME, METHODNAME, "prop = " + prop );
		 } 	
		 // The raw Boolean is returned, null when the property is absent, so callers must test for
		 // null before unboxing; a value of another type throws ClassCastException here.
		 Boolean returnValue =
			 (Boolean)lparMigrProps.getValue( prop );
		 if( logger.isLoggable( Level.FINEST ) )
		 {	
			String theMsg =  "For prop = " + prop + " returnValue = ";
			if( null == returnValue ){
				theMsg = theMsg + " null";
			}else{
				 theMsg = theMsg + returnValue;
			}
			logger.log( Level.FINEST, theMsg );
		 }
		 if( logger.isLoggable( Level.FINER ) )
		 {
			 logger.exiting( CLASSNAME, METHODNAME, "returnValue = " + returnValue );
		 }
		return returnValue;
    }

    /*
     * 
     * if prop is Enum for a PropertySet, 
     * return string for
     *      prop.toString() + " = " + stringValue
     * if stringValue could be obtained from lparMigrProps for prop, 
     * Otherwise return string:
     *      prop.toString() + " = null "
     */
    public static String getStringValueForLparMigrationProperty( 
        PropertySet<LPARMigrationProperty> lparMigrProps,
        LPARMigrationProperty prop ){
        // The cast throws ClassCastException if the property holds something other than a String.
        String stringValue = (String)lparMigrProps.getValue( prop );
        String returnValue = "";
        // Example: for a property whose value is "host1" this yields the property name, " =
        // host1", then a newline; an absent value yields the name followed by " = null " (with a
        // trailing space) and a newline.
        if( null != stringValue  ){
            returnValue = returnValue + 
                prop.toString() + " = " + stringValue + "\n"; 
        }else{
            returnValue = returnValue + 
            prop.toString() + " = null " + "\n"; 
        }
        return returnValue;
    }
        /*
         * 
         * if prop is Enum for a PropertySet, 
         * return string for
         *      prop.toString() + " = " + booleanValue
         * if booleanValue could be obtained from lparMigrProps for prop, 
         * Otherwise return string:
         *      prop.toString() + " = null "
         */
        public static String getStringValueForLparMigrationBooleanProperty( 
            PropertySet<LPARMigrationProperty> lparMigrProps,
            LPARMigrationProperty prop ){
            String returnValue = "";
            // Same layout as the string version, except the Boolean prints as true or false, and a
            // non-Boolean value throws ClassCastException.
            Boolean booleanValue = (Boolean)lparMigrProps.getValue( prop );
            if( null != booleanValue  ){
                returnValue = returnValue + 
                    prop.toString() + " = " + booleanValue + "\n"; 
            }else{
                returnValue = returnValue + 
                prop.toString() + " = null " + "\n"; 
            }
            return returnValue;
        }

}
