package com.ibm.vmcontrol.rf.power.rperf;

import com.ibm.director.vsm.services.logging.CommonLogger;

import java.util.HashMap;
import java.util.Set;
import java.util.logging.Logger;

/**
 *    The data structure contains the Capacity Rating Detail information from the
 *    Rpert data file.
 */
public class CapacityRating  {
  //Copyright
  public static String copyright() {
    return "\n\nLicensed Materials - Property of Acme Systems\nPackage: com.ibm.library.graphics\n(C) Copyright Acme Systems 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
  }

  //variables required for trace and log
  private static final String CLASSNAME  = CapacityRating.class.getName();
  private static final CommonLogger logger =
    new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
  
  //each variable is corresponding to a data element in Rpert data
  private transient String  minRPerf      = null;
  private transient String  maxRPerf      = null;
  /**
   * Keyed by each IntermediateRating's trimmed procs string. Adding a second rating with the same
   * procs replaces the first.
   */
  private transient HashMap<String, IntermediateRating>  irHashMap  = new HashMap<String, IntermediateRating>();
  private transient String minNway      = null;
  private transient String maxNway      = null;

  /**
   * @param minRPerf
   * @param maxRPerf
   * @param minNway
   * @param maxNway
   */
  public CapacityRating(String   minRPerf, String   maxRPerf, String minNway, String maxNway) {
    this.minRPerf     = minRPerf;
    this.maxRPerf     = maxRPerf;
    this.minNway = minNway;
    this.maxNway = maxNway;
  }

  /**
   * @return minRPerf
   */
  public String getMinRPerf() {
    return minRPerf;
  }

  /**
   * @param minRPerf
   */
  public void setMinRPerf(String minRPerf) {
    this.minRPerf = minRPerf;
  }

  /**
   * @return maxRPerf
   */
  public String getMaxRPerf() {
    return maxRPerf;
  }

  /**
   * @param maxRPerf
   */
  public void setMaxRPerf(String maxRPerf) {
    this.maxRPerf = maxRPerf;
  }

  /**
   * @return minNway
   */
  public String getminNway() {
    return minNway;
  }

  /**
   * @param minnway
   */
  public void setMinnway(String minnway) {
     minNway = minnway;
  }

  /**
   * @return maxNway
   */
  public String getmaxNway() {
    return maxNway;
  }

  /**
   * @param maxnway
   */
  public void setMaxnway(String maxnway) {
     maxNway = maxnway;
  }
  
  /**
   * This method adds an IntermediateRating to the map, keyed by its number of processors
   */

  public  void addIntermediateRating(IntermediateRating ir) {
 
	  // The key is the procs text exactly as stored, so lookups must pass the same spelling. For
	  // example, "8" and "08" are different keys.
	  String core = ir.getProcs();
      irHashMap.put(core, ir);
  }


  
  
  
  /**
   * Maps a core count to the rated core count above it; counts outside the
   * listed ranges are returned unchanged.
   */
  public  String getCore(String core) {
	  int Core;
	  // Null or non-numeric input throws NumberFormatException here.
	  Core = Integer.parseInt(core);
	  
	  // Each branch rounds the count up to the top of its range. For example, 3 gives "4", 10
	  // gives "12" and 100 gives "128".
	  if (Core > 2 && Core <= 4) {
		  core = "4"; 
	  }
	  
	  else if (Core > 4 && Core <= 6) {
		  core = "6";  
	  }
	  
	  else if (Core > 6 && Core <= 8) {
		  core = "8";   
	  }
	  
	  else if (Core > 8 && Core <= 12) {
		  core = "12";  
	  }
	  
	  else if (Core > 12 && Core <= 16) {
		  core = "16";  
	  }
	  
	  else if (Core > 16 && Core <= 18) {
		  core = "18";  
	  }
	  
	  else if (Core > 18 && Core <= 24) {
		  core = "24"; 
	  }
	  
	  else if (Core > 24 && Core <= 30) {
		  core = "30"; 
	  }
	  
	  else if (Core > 30 && Core <= 32) {
		  core = "32";
	  }
	  
	  else if (Core > 32 && Core <= 36) {
		  core = "36"; 	  
	  }
	  
	  else if (Core > 40 && Core <= 42) {
		  core = "42";  
	  }
	  
	  else if (Core > 48 && Core <= 56) {
		  core = "56";  
	  }
	  
	  else if (Core > 56 && Core <= 64) {
		  core = "64";
	  }
	  
	  else if (Core > 64 && Core <= 128) {
		  core = "128";
	  }
	  
	  else if (Core > 192 && Core <= 256) {
		  core = "256";
	  }

	  	// Unmatched counts, such as 1, 2 or 300, come back as the same string that was passed in.
	  	return core;
  }
  /**
   * This method retrieve IntermediateRating from the Hashmap of CapacityRating
   * using numProcs
   */
  public IntermediateRating getIntermediateRating(String core) 
   {
	  // Returns null when no rating was added under exactly this string.
	  return irHashMap.get(core);

  }

  /**
   * This method display the value of CapacityRating.
   */
  public String toString()
  {
    StringBuffer buff = new StringBuffer(200);

    buff.append("\n>>>>>>>>>> start of " + CapacityRating.class.getName());
    buff.append("\n minRPerf:       " + minRPerf);
    buff.append("\n maxRPerf:       " + maxRPerf );
    // HashMap iteration order is unspecified, so ratings may print in any order. Any exception is
    // written into the text instead of being thrown.
    try {
      if (!irHashMap.isEmpty()) {
		  Set<String> keySet = irHashMap.keySet();
		  for (String key : keySet) {
			IntermediateRating ir = irHashMap.get(key); 
			buff.append("\n");
			buff.append(ir.toString());
		}
      } else {
        buff.append("\n intermediateRating: None");
      }
    } catch (Exception e) {
      buff.append("\n exeception:     " + e);
    }
    buff.append("\n<<<<<<<<<< end of   " + CapacityRating.class.getName());
    buff.append("\n");

    return buff.toString();
  }
}
