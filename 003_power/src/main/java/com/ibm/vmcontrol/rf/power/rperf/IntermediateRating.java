package com.ibm.vmcontrol.rf.power.rperf;

import com.ibm.director.vsm.services.logging.CommonLogger;

import java.util.logging.Logger;

/**
 *    The data structure contains the IntermediateRating information from the
 *    Rpert data file.
 */
public class IntermediateRating {
  //Copyright
  public static String copyright() {
    return "\n\nLicensed Materials - Property of Acme Systems\nPackage: com.ibm.library.graphics\n(C) Copyright Acme Systems 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
  }

  //variables required for trace and log
  private static final String CLASSNAME = IntermediateRating.class.getName();
  private static final CommonLogger logger =
    new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

  //each variable is corresponding to a data element in Rpert data
  private transient String value  = null;
  private transient String procs  = null;

  /**
   * @param value
   * @param procs
   */
  public IntermediateRating(String value, String procs) {
    // Both arguments are trimmed, so a null argument throws NullPointerException. Stored values
    // never carry surrounding whitespace.
    this.value   = value.trim();
    this.procs  = procs.trim();
  }

  /**
   *
   * @return value as String
   */
  public String getValue() {
    return value;
  }

  /**
   *
   * @return value as double object
   */
  public Double getValueDouble() {
    // An empty value or a lone apostrophe gives null instead of a parse error. Any other
    // non-numeric text throws NumberFormatException. For example, " 12.5 " is stored as "12.5" and
    // returns 12.5.
    return ("".equals(value) || "'".equals(value)) ? null : Double.parseDouble(value);
  }

  /**
   *
   * @return procs as String
   */
  public String getProcs() {
    return procs;
  }


  /**
   *
   * @return procs as Integer
   */
  public Integer getProcsInteger() {
    // Uses the same empty-or-apostrophe rule as getValueDouble. For example, "8" returns 8.
    return ("".equals(procs) || "'".equals(procs)) ? null : Integer.parseInt(procs);
  }

  /**
   *
   * Display the value of IntermediateRating.
   */
  public String toString()
  {
    StringBuffer buff = new StringBuffer(200);

    buff.append("\n>>>>>>>>>> start of " + IntermediateRating.class.getName());
    buff.append("\n rPerfValue:     " + value);
    buff.append("\n coreValue:      " + procs);
    buff.append("\n<<<<<<<<<< end of   " + IntermediateRating.class.getName());
    buff.append("\n");

    return buff.toString();
  }

}
