/*
 * Holds the English texts for the two message keys; getContents returns the same static table on
 * every call.
 */
package com.ibm.vmcontrol.ws.api.localization;

import java.util.ListResourceBundle;

/**
 * English resource bundle with the messages of this plugin.
 */
public class Messages_en extends ListResourceBundle {

  public static final String COPYRIGHT 
    = "Licensed Materials - Property of IBM "
    + "(C) COPYRIGHT 2007, 2008 All Rights Reserved. "
    + "US Government Users restricted Rights - Use, Duplication or " 
    + "Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  //-----------------------------------
  // -- Keys for string names in this resource bundle  
  //-----------------------------------
  public static final String CLASS_NAME 
    = "com.ibm.vmcontrol.ws.api.localization.Messages_en";

  /**
   * These key strings match the ones the other language bundles use, so a lookup finds the same
   * entry whatever locale is chosen.
   */
  public static final String LOGGER_INIT_FAILED
    = "LOGGER_INIT_FAILED";
  
  public static final String API_POSTED
    = "API_POSTED";

  // --------------------------------------------------------------
  // -- STATIC Definitions 
  // --------------------------------------------------------------
  /**
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents() {
    return CONTENTS;
  }

  /**
   * Each row pairs a key with a text whose numbered placeholders the caller fills; the message
   * code prefix stays the same in every language bundle.
   */
  static private final Object[][] CONTENTS = {

    {
      LOGGER_INIT_FAILED,
      "DNZEMW269E {0} logger initialization failed."
    },

    {
      API_POSTED,
      "DNZEMW281I Bundle [{0}] posted WS API [{1}]."
    },


};

}; // end class Messages_en
