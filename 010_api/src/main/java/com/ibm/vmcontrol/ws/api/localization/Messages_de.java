/*
 * Supplies the German texts for the plugin's two message keys as a ListResourceBundle, which
 * ResourceBundle lookup selects for German locales; getContents hands back the static key-to-text
 * table, and each key string equals its constant's name.
 */
package com.ibm.vmcontrol.ws.api.localization;

import java.util.ListResourceBundle;

/**
 * German resource bundle with the messages of this plugin.
 */
public class Messages_de extends ListResourceBundle {

  public static final String COPYRIGHT 
    = "Licensed Materials - Property of IBM "
    + "(C) COPYRIGHT 2007, 2008 All Rights Reserved. "
    + "US Government Users restricted Rights - Use, Duplication or " 
    + "Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  //-----------------------------------
  // -- Keys for string names in this resource bundle  
  //-----------------------------------
  public static final String CLASS_NAME 
    = "com.ibm.vmcontrol.ws.api.localization.Messages_de";

  /**
   * The text's {0} receives the class name passed by the caller.
   */
  public static final String LOGGER_INIT_FAILED
    = "LOGGER_INIT_FAILED";
  
  /**
   * In the text, {0} is the bundle id and {1} the API name, in the order Activator passes them.
   */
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

  static private final Object[][] CONTENTS = {

    {
      LOGGER_INIT_FAILED,
      "DNZEMW269E Die Initialisierung der Protokollfunktion {0} ist " +
      "fehlgeschlagen."
    },

    {
      API_POSTED,
      "DNZEMW281I Das Paket [{0}] hat WS API [{1}] bereitgestellt."
    },


};

}; // end class Messages_de
