/*
 * Spanish counterpart of the message bundle: a ListResourceBundle whose getContents returns a
 * static table mapping each of the two keys to its translated text.
 */
package com.ibm.vmcontrol.ws.api.localization;

import java.util.ListResourceBundle;

/**
 * Spanish resource bundle with the messages of this plugin.
 */
public class Messages_es extends ListResourceBundle {

  public static final String COPYRIGHT 
    = "Material bajo licencia - Propiedad de IBM "
    + "(C) COPYRIGHT 2007, 2008 Reservados todos los derechos. "
    + "Derechos restringidos de los usuarios del gobierno de " 
    + "EE.UU. - El uso, la duplicaci\u00F3n o la " +
    "divulgaci\u00F3n est\u00E1n restringidos por el GSA ADP " +
    "Schedule Contract con IBM Corp.";

  //-----------------------------------
  // -- Keys for string names in this resource bundle  
  //-----------------------------------
  public static final String CLASS_NAME 
    = "com.ibm.vmcontrol.ws.api.localization.Messages_es";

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
   * CONTENTS is declared after getContents but, as a static field, is filled at class
   * initialization before any instance can call it.
   */
  static private final Object[][] CONTENTS = {

    {
      LOGGER_INIT_FAILED,
      "DNZEMW269E La inicializaci\u00F3n del registrador {0} ha " +
      "fallado."
    },

    {
      API_POSTED,
      "DNZEMW281I Paquete [{0}] publicado en la API WS [{1}]."
    },


};

}; // end class Messages_es
