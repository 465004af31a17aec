/*
 * Turns LPAR migration property sets into readable text for remote restart results. The single-key
 * helpers each render one key as a "key = value" line ending in a newline. The list helpers read
 * the error, warning or detailed message array and format each entry with
 * RelocationResults.getMigrationMessagePropertyString, one entry per line. getAllMessages joins
 * the error, warning and detailed sections in that order. Every method is static and keeps no
 * state between calls.
 */
package com.ibm.vmcontrol.rf.power.dpsm.remoterestart;

import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARMigrationProperty;
import com.ibm.dpsm.api.keys.MigrationMessageProperty;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.power.dpsm.relocation.RelocationResults;

/**
 * Utility class for Remote Restart common methods.
 * @security:internal 
 */

@Copyright ("""


Licensed Materials - Property of IBM

(C) Copyright IBM Corp. 2012 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
IBM Corp.


""")
public class RemoteRestartResults {

    /**
     * Return the String value for a Boolean LPARMigrationProperty
     */
    public static String getStringValueForLparMigrationBooleanProperty(PropertySet<LPARMigrationProperty> lparMigrProps, LPARMigrationProperty prop) {
        String returnValue = "";
        // The stored value must be a Boolean or absent; a value of any other type makes this cast
        // throw ClassCastException.
        Boolean booleanValue = (Boolean) lparMigrProps.getValue(prop);
        if(null != booleanValue) {
            returnValue += prop.toString() + " = " + booleanValue + "\n";
        }
        else {
            // An absent key still yields a line, e.g. "KEY = null \n", so the key always shows up
            // in the output.
            returnValue += prop.toString() + " = " + "null " + "\n";
        }
        return returnValue;
    }
    
    /**
     * Return the String value for a String LPARMigrationProperty
     */
    public static String getStringValueForLparMigrationProperty(PropertySet<LPARMigrationProperty> lparMigrProps, LPARMigrationProperty prop) {
        // The value must be a String or absent, or the cast throws ClassCastException.
        String stringValue = (String) lparMigrProps.getValue(prop);
        String returnValue = "";
        if(null != stringValue) {
            returnValue += prop.toString() + " = " + stringValue + "\n";
        }
        else {
            returnValue += prop.toString() + " = " + "null " + "\n";
        }
        return returnValue;
    }
    
    /**
     * Return the String value for a long LPARMigrationProperty
     */
    public static String getStringValueForLparMigrationLongProperty(PropertySet<LPARMigrationProperty> lparMigrProps, LPARMigrationProperty prop) {
        // The value must be a Long or absent, or the cast throws ClassCastException.
        Long longValue = (Long) lparMigrProps.getValue(prop);
        String returnValue = "";
        if(null != longValue) {
            returnValue += prop.toString() + " = " + longValue.toString() + "\n";
        }
        else {
            returnValue += prop.toString() + " = " + "null " + "\n";
        }
        return returnValue;
    }

    /**
     * Returns the MigrationMessageProperty details
     */
    public static String getDetailErrorListString(PropertySet<MigrationMessageProperty>[] detailErrorList) {
        String returnValue = "";
        // A null array gives an empty string; an empty array also gives an empty string because
        // the loop body never runs.
        if (null != detailErrorList) {
            for (PropertySet<MigrationMessageProperty> prop : detailErrorList) {
                // Each entry gets its own line, so two entries give "msg1\nmsg2\n".
                returnValue += RelocationResults.getMigrationMessagePropertyString(prop) + "\n";
            }
        }
        return returnValue;
    }

    /**
     * Gets a formatted string of all the error messages 
     * from a list of LPARMigrationProperties
     */
    public static String getErrorMessages(PropertySet<LPARMigrationProperty> lparMigrProps) {
        String returnValue = "";
        // The unchecked cast assumes the error-list key holds an array of message property sets;
        // lparMigrProps itself must not be null, since getValue is called on it directly.
        PropertySet<MigrationMessageProperty>[] errorList = (PropertySet<MigrationMessageProperty>[]) lparMigrProps
                .getValue(LPARMigrationProperty.MIG_PROP_ERROR_LIST);
        if (null != errorList) {
            // A null or empty list adds nothing, so the error section is absent rather than shown
            // as an empty header.
            if (errorList.length > 0) {
                // With two errors the result is the key's toString(), then " = msg1\nmsg2\n\n";
                // the list builder's trailing newline plus this one leaves a blank line after the
                // section.
                returnValue += LPARMigrationProperty.MIG_PROP_ERROR_LIST.toString() + " = " + 
                    getDetailErrorListString(errorList) + "\n";
            }
        }
        return returnValue;
    }
    
    /**
     * Return a formatted string of all of the detailed messages
     * from a list of LPARMigrationProperties
     */
    public static String getDetailedMessages(PropertySet<LPARMigrationProperty> lparMigrProps) {
        String returnValue = "";
        PropertySet<MigrationMessageProperty>[] detailedList = 
            (PropertySet<MigrationMessageProperty>[]) lparMigrProps.getValue(LPARMigrationProperty.MIG_PROP_DETAIL_ERROR_LIST );
        if (null != detailedList) {
            if (detailedList.length > 0) {
                returnValue += LPARMigrationProperty.MIG_PROP_DETAIL_ERROR_LIST.toString() + " = " + 
                    getDetailErrorListString(detailedList) + "\n";
            }
        }
        return returnValue;
    }
    
    /**
     * Return a formatted string of all of the warning messages
     * from a list of LPARMigrationProperties
     */
    public static String getWarningMessages(PropertySet<LPARMigrationProperty> lparMigrProps) {
        String returnValue = "";
        PropertySet<MigrationMessageProperty>[] warningList = (PropertySet<MigrationMessageProperty>[]) lparMigrProps
            .getValue(LPARMigrationProperty.MIG_PROP_WARNING_LIST);
        if (null != warningList) {
            // As with errors, a null or empty warning list gives an empty string.
            if (warningList.length > 0) {
                returnValue += LPARMigrationProperty.MIG_PROP_WARNING_LIST.toString() + " = " + 
                    getWarningListString(warningList) + "\n";
            }
        }
        return returnValue;
    }

    /**
     * Returns a formatted string of MigrationMessageProperty details
     */
    public static String getWarningListString(PropertySet<MigrationMessageProperty>[] theList) {
        // Produces the same one-entry-per-line format as getDetailErrorListString.
        String returnValue = "";
        if (null != theList) {
            for (PropertySet<MigrationMessageProperty> prop : theList) {
                returnValue += RelocationResults.getMigrationMessagePropertyString(prop) + "\n";
            }
        }
        return returnValue;
    }

    /**
     * Return all of the  error, warning, and detailed messages as a formatted string
     * from a list of LPARMigrationProperties
     */
    public static String getAllMessages(PropertySet<LPARMigrationProperty> lparMigrProps) {
        String returnValue = "";
        // Only this method checks lparMigrProps for null; with a null argument it returns ""
        // without calling the section helpers.
        if (null != lparMigrProps) {
            // A newline is appended after each section even when the section is empty, so a set
            // with no message lists gives "\n\n\n".
            returnValue += getErrorMessages(lparMigrProps) + "\n";
            returnValue += getWarningMessages(lparMigrProps) + "\n";
            returnValue += getDetailedMessages(lparMigrProps) + "\n";
        }
        return returnValue;
    }
}
