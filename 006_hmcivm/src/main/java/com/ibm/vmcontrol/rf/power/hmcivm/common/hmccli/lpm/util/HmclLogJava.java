package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * HMCL Messageing
 *
 * this class is a convienence class to return a messageID plus the data to be
 * logged for HMCL related messaging
 */
public class HmclLogJava {
	public static String copyright() {
		return("\n\nLicensed Materials - Property of Example Company\nPackage: com.ibm.library.graphics\n(C) Copyright Example Company 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Company.\n\n");
	}

	private static String DASHES="----------------------------------------------------------";
	private static String RESOURCE_NOT_FOUND="RESOURCE NOT FOUND";

	private static boolean load_succeeded=false;

	private static Boolean set_client_type = Boolean.valueOf(false);

	private static ResourceBundle RESOURCE_BUNDLE = null;

    /** Constant for unknown message */
    private static final int HMCLMSG_UNKNOWN = 2;

    /**
     * gets the message ID from the message using the messageId
     * as the key to the message in the resource bundle
     * @param messageId the resource bundle key
     * @return the message ID, or HMCLMSG_UNKNOWN if it cannot be found
     */
    public static int getMessageId(String messageId) {
        String message_id_str = null;
     	try {
     		// Until a bundle is loaded, every lookup reports HMCLMSG_UNKNOWN (2) and never throws.
     		if (RESOURCE_BUNDLE == null) {
     			return(HMCLMSG_UNKNOWN);
     		}
        	message_id_str = RESOURCE_BUNDLE.getString(messageId);
     	}
     	catch(MissingResourceException e) {
     		return(HMCLMSG_UNKNOWN);
     	}
     	// The bundle value must be a decimal integer, e.g. "1234" gives 1234. Any other text
     	// throws NumberFormatException, which is not caught here.
     	return(new Integer(message_id_str).intValue());
    }

    /**
     * marks the client type as set, once, when loading succeeded
     * @param isGui whether the client is the GUI or the CLI
     * @param appName the application name
     */
    public static void setClientTypeAndApplicationName(boolean isGui, String appName) {

    	// Acts only when load_succeeded is true. The flag goes from false to true at most once and
    	// is never reset here.
    	if (load_succeeded) {
    		synchronized(set_client_type) {
    			if (!set_client_type.booleanValue()) {
    				set_client_type=Boolean.valueOf(true);
    			}
    		}
    	}
    }

    /**
     * Method to get the Debug Level to print OR NOT for messages
     * containing byte debug data
     *
     * Return Level 0, 1, 2 or 3 to enable messages that DO contain byte debug data
     * Return -1 to disable messages containing byte debug data
     * Return -2 to enable ALL messages including those containing byte debug data
     *
     * This implementation always returns -1
     *
     * @return the debug level
     */
    public static int getDebugLevel() {
    	return(-1);
    }

    /**
     * this method is used to print a text string to standard output
     */
    public static void debug(String pText) {
    	// Every entry starts with the DASHES line so consecutive entries stay apart on standard
    	// output.
    	System.out.println(DASHES);
    	System.out.println(pText);
    }

    /**
     * this method is used to print a text string with its debug level to standard output
     */
    public static void debug(int debugLevel, String pText) {
    	System.out.println(DASHES);
    	System.out.println(debugLevel + " " + pText);
    }

    /**
     * this method is used to print byte data as hex with its debug level to standard output
     */
    public static void debug(int debugLevel, byte[] barray) {
    	System.out.println(DASHES);
    	// A null array is converted to null by binaryToHex and printed as "null".
    	System.out.println(debugLevel + " " + binaryToHex(barray));
    }

    /**
     * this method is used to print byte data as hex to standard output
     */
    public static void debug(byte[] barray) {
    	System.out.println(DASHES);
    	System.out.println(binaryToHex(barray));
    }



    /**
     * The audit, info, warn, error and fatal methods all print the same way. The level itself is
     * never written, only the message ID and the data.
     */
    public static void audit(String messageId, String[] stringArray) {

    	printLogIdStringData(messageId, stringArray);
    }

    public static void auditDbg(String messageId, byte[] barray) {

    	printLogIdByteData(messageId, barray);
    }



    public static void info(String messageId, String[] stringArray) {
    	printLogIdStringData(messageId, stringArray);
    }
    public static void infoDbg(String messageId, byte[] barray) {
    	printLogIdByteData(messageId, barray);
    }




    public static void warn(String messageId, String[] stringArray) {
    	printLogIdStringData(messageId, stringArray);
    }
    public static void warnDbg(String messageId, byte[] barray) {
    	printLogIdByteData(messageId, barray);
    }




    public static void error(String messageId, String[] stringArray) {
    	printLogIdStringData(messageId, stringArray);
    }

    public static void errorDbg(String messageId, byte[] barray) {
    	printLogIdByteData(messageId, barray);
    }

    public static void fatal(String messageId, String[] stringArray) {
    	printLogIdStringData(messageId, stringArray);
    }
    public static void fatalDbg(String messageId, byte[] barray) {
    	printLogIdByteData(messageId, barray);
    }



    /**
     * this method is used to convert binary data to hex for us in error reporting
     * @param binary the binary array to convert
     * @return a String containing value as it is converted from binary to hex
     */
    public static String binaryToHex(byte[] binary)
    {
        // Null input gives null. An empty array gives "".
        if(binary == null)
        	return null;

        // The capacity holds two characters per byte.
        StringBuffer retVal = new StringBuffer(binary.length * 2 + 1);

        for(int i = 0; i < binary.length; i++)
        {
            // Bytes are signed, so the mask keeps the value in 0..255. Without it, (byte)-1 would
            // print as "ffffffff" instead of "ff".
            int tempVal = binary[i] & 0xFF;

            // Pads single hex digits so every byte takes two characters, e.g. {0x0A, -1} gives
            // "0aff" in lowercase.
            if(tempVal < 0x10)
                retVal.append('0');

            retVal.append(Integer.toHexString(tempVal));
        }

        return retVal.toString();
    }


    /**
     * getRawMessageString
     *
     * For doing CLI output where you want to allow the message to include string
     * parameters as embedded within the message
     *
     * @param messageID the message ID
     * @return the message string
     */
    public static String getRawMessageString(int messageID) {
    	// The message lookups below ignore their arguments and always return the placeholder text.
    	return(RESOURCE_NOT_FOUND);
    }

    /**
     * message to build the ResourceBundle string of a messageId with substitutions
     * for any that might be needed
     *
     * @param messageId the message key
     * @param stringArray the substitution values
     * @return the message string
     */
    public static String getMessageString(String messageId, String[] stringArray) {
    	return(RESOURCE_NOT_FOUND);
    }

    /**
     * message to build the ResourceBundle string of a messageId with no substitutions
     *
     * @param messageId the message key
     * @return the message string
     */
    public static String getMessageString(String messageId) {
    	return(RESOURCE_NOT_FOUND);
    }

    /**
     * message to build the complete message string for reporting on the HMC
     */
    public static String getErrorMessageString(String messageId, int errorCode, String[] stringArray, String severity) {
    	return(RESOURCE_NOT_FOUND);
    }

    public static String getErrorMessageString(String messageId, int errorCode, String severity) {
    	return(RESOURCE_NOT_FOUND);
    }

    private static void printLogIdStringData(String messageId, String[] stringArray) {
    	System.out.println(DASHES);
    	System.out.print("Message ID " + messageId + " ");
    	// A null or empty array ends the line right after the message ID.
    	if (stringArray != null && stringArray.length > 0) {
        	// Joins the values with commas and adds none after the last one, e.g. {"a","b"} prints
        	// "a,b".
        	for (int i=0; i<(stringArray.length-1); i++) {
        		System.out.print(stringArray[i] + ",");
        	}
        	System.out.println(stringArray[stringArray.length-1]);
    	}
    	else {
    		System.out.println("");
    	}
    }

    private static void printLogIdByteData(String messageId, byte[] barray) {
    	System.out.println(DASHES);
    	System.out.print("Message ID " + messageId + " ");
    	// A null array prints as "null".
    	System.out.println(binaryToHex(barray));
    }


}
