/*
 * Turns the multi-partition relocation validation results, a property set keyed by
 * LPARMigrationMultipleProperty, into readable text and pass/fail answers. The static dump method
 * walks every key in a fixed order and delegates nested beans, MSP beans, the manager bean and
 * message lists to RelocationResults formatters, while two small helpers render plain String and
 * Boolean values. The static success check first looks at the failed-bean array and then asks
 * RelocationResults whether any per-partition bean holds error messages. The instance methods all
 * read the single property set stored by the constructor and report or format its error, warning
 * and detailed message lists.
 */
package com.ibm.vmcontrol.rf.power.dpsm.relocation;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARMigrationManagerProperty;
import com.ibm.dpsm.api.keys.LPARMigrationMsgProperty;
import com.ibm.dpsm.api.keys.LPARMigrationMspProperty;
import com.ibm.dpsm.api.keys.LPARMigrationMultipleProperty;
import com.ibm.dpsm.api.keys.LPARMigrationProperty;
import com.ibm.dpsm.api.keys.MigrationMessageProperty;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Acme\n\n" +
"(C) Copyright Acme Corp. 2011 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Acme Corp.\n\n\n")

public class MultipleLparRelocationResults {
    /**
     * Used both as the logger name and as the class name in the entering and exiting trace records
     * written by isValidationSuccessful.
     */
    private static String  CLASSNAME            = MultipleLparRelocationResults.class.getName();
    /**
     * Shared by all instances; every log call below is guarded by isLoggable, so message strings
     * are only built when that level is enabled.
     */
    private static final CommonLogger logger   = new CommonLogger (Logger.getLogger(CLASSNAME),"Power" );
    
    /**
     * The property set that every instance method reads; none of them modifies it.
     */
    PropertySet<LPARMigrationMultipleProperty> validationResults = null;

    /**
     * The reference is stored without a check; passing null makes each instance method throw
     * NullPointerException at its getValue call.
     */
    public MultipleLparRelocationResults(PropertySet<LPARMigrationMultipleProperty> verifyResults){
        this.validationResults = verifyResults;
    }
    /**
     * Gets the LPARMigrationMultipleProperties formatted into a String.  This format should be used
     * when debugging the results of the property checks.
     * 
     * @param multiLparProps   The PropertySet
     * @return the formatted properties
     */
    public static String getLPARMigrationMultipleProperties(PropertySet<LPARMigrationMultipleProperty> multiLparProps) {
        // The text is built by repeated concatenation; each key adds either "KEY = value\n" or
        // "KEY = null \n", and the key order is fixed by the statement order below.
        String returnValue = "";
        
        // Get properties that belong to LPARMigrationProperty Objects (individual LPARs)
        PropertySet<LPARMigrationProperty>[] lparMigrationProperties = (PropertySet<LPARMigrationProperty>[])multiLparProps.getValue(LPARMigrationMultipleProperty.MIG_PROP_BEANS);
        if (null != lparMigrationProperties) {
            for (int i = 0; i < lparMigrationProperties.length; i++) {
                returnValue += "\n lpar migration at i = " + i + " has properties of: \n" + 
                                    RelocationResults.getLPARMigrationProperties(lparMigrationProperties[i]) + "\n End of lpar migration at i= " + i + "\n";
            }
        } else {
            returnValue += (LPARMigrationMultipleProperty.MIG_PROP_BEANS.toString() + " = null \n");
        }

        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_DEST_CEC_MTMS);

        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_DEST_EXCEPTION);

        // The destination MSP bean is a single nested property set rather than an array, so it is
        // rendered inline after " = " by RelocationResults.getLparMigrationMspProperty.
        PropertySet<LPARMigrationMspProperty> migrMsp = (PropertySet<LPARMigrationMspProperty>)multiLparProps.getValue(LPARMigrationMultipleProperty.MIG_PROP_DEST_MSP_BEAN);
        if (null != migrMsp) {
            returnValue += (LPARMigrationMultipleProperty.MIG_PROP_DEST_MSP_BEAN.toString() + " = " + RelocationResults.getLparMigrationMspProperty(migrMsp) + "\n");           
        } else {
            returnValue += (LPARMigrationMultipleProperty.MIG_PROP_DEST_MSP_BEAN.toString() + " = null \n");
        }

        // The helper casts to String, so each of these selected MSP values must be stored as a
        // String or absent.
        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_DEST_SEL_MSP_IP);
        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_DEST_SEL_MSP_NAME);
        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_DEST_SEL_MSP_USR_DEF_NAME);
        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_DEST_SEL_VASI_SLOT_ID);

        // Fetched as Object first, so a value of an unexpected type is reported instead of failing
        // a cast: an array of property sets goes to getDetailErrorListString2, any other non-null
        // object prints its class name and a tab-indented toString, and null prints "= null".
        Object detailErrorListObj = multiLparProps.getValue(LPARMigrationMultipleProperty.MIG_PROP_DETAIL_ERROR_LIST);
        if (detailErrorListObj instanceof PropertySet<?>[]) {
            // The instanceof test above already proved the value non-null, so the inner null check
            // always passes here.
            PropertySet<LPARMigrationMsgProperty>[] detailErrorList = (PropertySet<LPARMigrationMsgProperty>[])multiLparProps.getValue(LPARMigrationMultipleProperty.MIG_PROP_DETAIL_ERROR_LIST);
            if (null != detailErrorList) {
                returnValue += (LPARMigrationMultipleProperty.MIG_PROP_DETAIL_ERROR_LIST.toString() + " = " + RelocationResults.getDetailErrorListString2(detailErrorList) +"\n");            
            } 
            
        } else if (null != detailErrorListObj) {
            // No trailing newline is appended in this branch, so the next entry follows directly
            // after the toString text.
            returnValue += (LPARMigrationMultipleProperty.MIG_PROP_DETAIL_ERROR_LIST.toString() + " instance of " + detailErrorListObj.getClass().getName() + "\n\t" + detailErrorListObj.toString());
            
        } else {
            returnValue += (LPARMigrationMultipleProperty.MIG_PROP_DETAIL_ERROR_LIST.toString() + " = null \n");
        }

        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_DETAIL_LEVEL);

        // The plain error list goes through the same three-way type check as the detailed list
        // above.
        Object errorListObj = multiLparProps.getValue(LPARMigrationMultipleProperty.MIG_PROP_ERROR_LIST);
        if (errorListObj instanceof PropertySet<?>[]) {
            PropertySet<LPARMigrationMsgProperty>[] errorList = (PropertySet<LPARMigrationMsgProperty>[])multiLparProps.getValue(LPARMigrationMultipleProperty.MIG_PROP_ERROR_LIST);
            if (null != errorList) {
                returnValue += (LPARMigrationMultipleProperty.MIG_PROP_ERROR_LIST.toString() + " = " + 
                                    RelocationResults.getDetailErrorListString2(errorList) +"\n");            
            } 
            
        } else if (null != errorListObj) {
            returnValue += (LPARMigrationMultipleProperty.MIG_PROP_ERROR_LIST.toString() + " instance of " + errorListObj.getClass().getName() + "\n\t" + errorListObj.toString());
            
        } else {
            returnValue += (LPARMigrationProperty.MIG_PROP_ERROR_LIST.toString() + " = null \n");
        }

        
        // Failed beans are printed with a FAILED prefix per index; no end marker is appended after
        // each block, unlike the bean and passed-bean loops.
        PropertySet<LPARMigrationProperty>[] failedBeans = (PropertySet<LPARMigrationProperty>[])multiLparProps.getValue(LPARMigrationMultipleProperty.MIG_PROP_FAILED_BEANS);
        if (null != failedBeans) {
            for (int i = 0; i < failedBeans.length; i++) {
                returnValue += "\n FAILED lpar migration at i = " + i + " has properties of: \n" + 
                                    RelocationResults.getLPARMigrationProperties(failedBeans[i]);
            }
        } else {
            returnValue += (LPARMigrationMultipleProperty.MIG_PROP_FAILED_BEANS.toString() + " = null \n");
        }

        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_FILEINFO_MODIFICATION_LEVEL);
        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_FILEINFO_VERSION_LEVEL);

        // The manager bean is one nested property set, formatted by
        // RelocationResults.getMigrationManagerPropertyString.
        PropertySet<LPARMigrationManagerProperty> managerBean = (PropertySet<LPARMigrationManagerProperty>)multiLparProps.getValue(LPARMigrationMultipleProperty.MIG_PROP_MANAGER_BEAN);
        if (null != managerBean) {
            returnValue += (LPARMigrationMultipleProperty.MIG_PROP_MANAGER_BEAN.toString() + " = " + RelocationResults.getMigrationManagerPropertyString(managerBean) + "\n");
        } else {
            returnValue += (LPARMigrationProperty.MIG_PROP_MANAGER_BEAN.toString() + " = null \n");
        }

        // The Boolean helper prints true, false or null; a value of another type under this key
        // would throw ClassCastException.
        returnValue += getStringValueForLparMigrationBooleanProperty(multiLparProps, LPARMigrationMultipleProperty.MIG_PROP_MPIO_ERROR_OVERRIDE);
        
        // Passed beans get the same start and end markers as the main bean array, tagged PASSED.
        PropertySet<LPARMigrationProperty>[] passedBeans = (PropertySet<LPARMigrationProperty>[])multiLparProps.getValue(LPARMigrationMultipleProperty.MIG_PROP_PASSED_BEANS);
        if (null != passedBeans) {
            for (int i = 0; i < passedBeans.length; i++) {
                returnValue += "\n PASSED lpar migration at i = " + i + " has properties of: \n" + 
                                    RelocationResults.getLPARMigrationProperties(passedBeans[i]) + "\n End of PASSED lpar migration at i = " + i + "\n";
            }
        } else {
            returnValue += (LPARMigrationMultipleProperty.MIG_PROP_PASSED_BEANS.toString() + " = null \n");
        }

        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_REMOTE_HMC_IPADDRESS);
        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_RMT_MIG_SESSION_FUNCTION);
        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_RMT_MIG_SESSION_LOCALE);
        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_RMT_MIG_SESSION_REQ_CAPS);

        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_SOURCE_HMC_IPADDRESS);
        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_SRC_CEC_MTMS);
        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_SRC_LMB_SIZE);

        // The source MSP bean is handled like the destination MSP bean above, inline or as null.
        PropertySet<LPARMigrationMspProperty> migrSrcMsp = (PropertySet<LPARMigrationMspProperty>)multiLparProps.getValue(LPARMigrationMultipleProperty.MIG_PROP_SRC_MSP_BEAN);
        if (null != migrSrcMsp) {
            returnValue += (LPARMigrationMultipleProperty.MIG_PROP_SRC_MSP_BEAN.toString() + " = " + RelocationResults.getLparMigrationMspProperty(migrSrcMsp) + "\n");           
        } else {
            returnValue += (LPARMigrationMultipleProperty.MIG_PROP_SRC_MSP_BEAN.toString() + " = null \n");
        }

        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_SRC_SEL_MSP_IP);
        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_SRC_SEL_MSP_NAME);
        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_SRC_SEL_MSP_USR_DEF_NAME);
        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_SRC_SEL_VASI_SLOT_ID);
        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_STREAM_ID);
        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_TARGET_HMC_HOST_NAME);
        // Mask the password so it never appears in the debug output
        returnValue += (LPARMigrationMultipleProperty.MIG_PROP_TARGET_HMC_PASSWORD.toString() +
                            ((null != multiLparProps.getValue(LPARMigrationMultipleProperty.MIG_PROP_TARGET_HMC_PASSWORD)) ? " = ********\n" : " = null \n"));
        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_PROP_TARGET_HMC_USER);

        returnValue += getStringValueForLparMigrationBooleanProperty(multiLparProps, LPARMigrationMultipleProperty.MIG_PROP_VLAN_ERROR_OVERRIDE);
        returnValue += getStringValueForLparMigrationBooleanProperty(multiLparProps, LPARMigrationMultipleProperty.MIG_PROP_VSI_ERROR_OVERRIDE);
        returnValue += getStringValueForLparMigrationBooleanProperty(multiLparProps, LPARMigrationMultipleProperty.MIG_PROP_WAIT_TIME);


        // Warnings are cast to MigrationMessageProperty arrays and formatted by
        // getDetailErrorListString, not the variant used for error lists, and there is no
        // instanceof guard before the cast.
        PropertySet<MigrationMessageProperty>[] warningList = (PropertySet<MigrationMessageProperty>[])multiLparProps.getValue(LPARMigrationMultipleProperty.MIG_PROP_WARNING_LIST);
        if (null != warningList) {
            returnValue += (LPARMigrationMultipleProperty.MIG_PROP_WARNING_LIST.toString() + " = " + RelocationResults.getDetailErrorListString(warningList) + "\n");
        } else {
            returnValue += (LPARMigrationMultipleProperty.MIG_PROP_WARNING_LIST.toString() + " = null \n");
        }

        // Read through the String helper, so this value must be stored as a String.
        returnValue += getStringValueForLparMigrationProperty(multiLparProps,LPARMigrationMultipleProperty.MIG_USE_REDUNDANT_PSP);
        
        returnValue += "\n*** Need to finish code MultipleLparRelocationResults.getLPARMigrationMultipleProperties()";

        return returnValue;
    } // End of getLPARMigrationMultipleProperties
    
    /**
     *  Checks the information in the PropertySet to verify if the 
     *  Relocation will be successful.  If there are failed 
     *  PropertySets or the LPARMigrationBean List has a error indication
     *  then the relocation is not successful.
     * 
     * @param multiLparProps   The PropertySet holding the validation results
     * @return True if there are no known failures.  False otherwise.
     */
    public static Boolean isValidationSuccessful(PropertySet<LPARMigrationMultipleProperty> multiLparProps) {
        final String METHODNAME = "isValidationSuccessful";
        
        // Entry and exit are traced only at FINER; the per-step messages need FINEST.
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
        
        // Starts at true and only a failure found below turns it false; the result is never null.
        Boolean returnValue = true;
        
        // Stage one: any non-empty failed-bean array means failure, while a null or zero-length
        // array counts as no failure.
        PropertySet<LPARMigrationProperty>[] failedBeans = (PropertySet<LPARMigrationProperty>[])multiLparProps.getValue(LPARMigrationMultipleProperty.MIG_PROP_FAILED_BEANS);
        if ((null != failedBeans) && (0 < failedBeans.length)) {
            returnValue = false;
        }
        if (logger.isLoggable(Level.FINEST)) logger.log(Level.FINEST, "After check for failedBeans, returnValue = " + returnValue);

        // Stage two runs only when stage one passed, so the per-bean check is skipped once failed
        // beans exist.
        if (returnValue) {
            // If haven't detected failed beans, check results for LPARMigrationProperties
            PropertySet<LPARMigrationProperty>[] lparMigrationProperties = (PropertySet<LPARMigrationProperty>[])multiLparProps.getValue(LPARMigrationMultipleProperty.MIG_PROP_BEANS);
            // When MIG_PROP_BEANS is null the result stays true; the top-level error list is not
            // consulted by this method.
            if (null != lparMigrationProperties) {
                boolean hasErrors = false;
                for (int i = 0; i < lparMigrationProperties.length; i++) {
                    // The loop stops at the first bean with errors, so later beans are neither
                    // checked nor logged; with three beans where only i = 1 has errors it logs "No
                    // errors" for i = 0, "Errors found" for i = 1, and returns false.
                    hasErrors  = RelocationResults.hasErrorMessages(lparMigrationProperties[i]);
                    if (hasErrors) {
                        returnValue = false;
                        if (logger.isLoggable(Level.FINEST)) logger.log(Level.FINEST, "Errors found for lpar at i = " + i);
                        break;                        
                    }
                    if (logger.isLoggable(Level.FINEST)) logger.log(Level.FINEST, "No errors found for lpar at i = " + i);
                }

            }
        }

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME," returnValue = " + returnValue);
        return returnValue;
    }
    
    /**
     * Casts the stored value to String and returns one line; for a key whose toString is X and
     * value "abc" the result is "X = abc\n", and for no value "X = null \n".
     */
    private static String getStringValueForLparMigrationProperty(PropertySet<LPARMigrationMultipleProperty> lparMigrMultiProps, LPARMigrationMultipleProperty prop ) {
        String stringValue = (String)lparMigrMultiProps.getValue(prop);
        String returnValue = "";
        if (null != stringValue) {
            returnValue += (prop.toString() + " = " + stringValue + "\n");
        } else {
            returnValue += (prop.toString() + " = null \n");
        }
    
        return returnValue;
    }
    
    /**
     * Same one-line shape for Boolean values, so Boolean.TRUE renders as "X = true\n"; a
     * non-Boolean value throws ClassCastException.
     */
    private static String getStringValueForLparMigrationBooleanProperty(PropertySet<LPARMigrationMultipleProperty> lparMigrProps, LPARMigrationMultipleProperty prop ) {
        String returnValue = "";
        Boolean booleanValue = (Boolean)lparMigrProps.getValue(prop); 
        if (null != booleanValue) {
            returnValue += (prop.toString() + " = " + booleanValue + "\n");
        } else {
            returnValue += (prop.toString() + " = null \n");
        }
    
        return returnValue;
    }

    /**
     * True only when the error list exists and has at least one entry; an empty array counts as no
     * errors.
     */
    public boolean hasErrorMessages(){
        
        PropertySet<MigrationMessageProperty>[] errorList = (PropertySet<MigrationMessageProperty>[])this.validationResults.getValue(LPARMigrationMultipleProperty.MIG_PROP_ERROR_LIST);
        boolean returnValue = false;
        returnValue = null != errorList && errorList.length > 0;

        return returnValue;
    }
    
    /**
     * Same emptiness test as hasErrorMessages, applied to the warning list.
     */
    public boolean hasWarningMessages(){

        PropertySet<MigrationMessageProperty>[] warningList = (PropertySet<MigrationMessageProperty>[])this.validationResults.getValue(LPARMigrationMultipleProperty.MIG_PROP_WARNING_LIST);
        boolean returnValue = false;
        returnValue = null != warningList && warningList.length > 0;

        return returnValue;
    }

    /**
     * Same emptiness test, applied to the detailed error list.
     */
    public boolean hasDetailedMessages() {
        PropertySet<MigrationMessageProperty>[] detailedList = (PropertySet<MigrationMessageProperty>[])this.validationResults.getValue(LPARMigrationMultipleProperty.MIG_PROP_DETAIL_ERROR_LIST);
        boolean returnValue = false;
        returnValue = null != detailedList && detailedList.length > 0;

        return returnValue;

    }

    /**
     * Uses the same test as hasErrorMessages, so an absent list and an empty array both produce
     * "... = null \n"; a non-empty list is formatted by
     * RelocationResults.getDetailErrorListString.
     */
    public String getErrorMessages(){
        String returnValue = "";

        PropertySet<MigrationMessageProperty>[] errorList = (PropertySet<MigrationMessageProperty>[])this.validationResults.getValue(LPARMigrationMultipleProperty.MIG_PROP_ERROR_LIST);
        if (null != errorList && errorList.length > 0) {
            returnValue += (LPARMigrationMultipleProperty.MIG_PROP_ERROR_LIST.toString() + " = " + RelocationResults.getDetailErrorListString(errorList) +"\n");
        } else {
            returnValue += (LPARMigrationMultipleProperty.MIG_PROP_ERROR_LIST.toString() + " = null \n");
        }


        return returnValue;
    }

    /**
     * Mirrors getErrorMessages for the detailed error list, with empty and absent both printed as
     * null.
     */
    public String getDetailedMessages() {
        String returnValue = "";
        
        PropertySet<MigrationMessageProperty>[] detailedList = (PropertySet<MigrationMessageProperty>[])this.validationResults.getValue(LPARMigrationMultipleProperty.MIG_PROP_DETAIL_ERROR_LIST);
        if (null != detailedList && detailedList.length > 0) {
            returnValue += (LPARMigrationMultipleProperty.MIG_PROP_DETAIL_ERROR_LIST.toString() + " = " + RelocationResults.getDetailErrorListString(detailedList) +"\n");            
        } else {
            returnValue += (LPARMigrationMultipleProperty.MIG_PROP_DETAIL_ERROR_LIST.toString() + " = null \n");
        }
        
        return returnValue;        
    } 
    
    /**
     * Mirrors getErrorMessages for the warning list, so callers can pair it with
     * hasWarningMessages to decide whether to show it.
     */
    public String getWarningMessages() {
        String returnValue = "";

        PropertySet<MigrationMessageProperty>[] warningList = (PropertySet<MigrationMessageProperty>[])this.validationResults.getValue(LPARMigrationMultipleProperty.MIG_PROP_WARNING_LIST);
        if (null != warningList && warningList.length > 0) {
            returnValue += (LPARMigrationMultipleProperty.MIG_PROP_WARNING_LIST.toString() + " = " + RelocationResults.getDetailErrorListString(warningList)  +"\n");            
        } else {
            returnValue += (LPARMigrationMultipleProperty.MIG_PROP_WARNING_LIST.toString() + " = null \n");
        }
        
        return returnValue;        
    }

}
