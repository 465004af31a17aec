package com.ibm.vmcontrol.rf.power.utilities;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.power.Constants;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers for parsing and comparing HMC and DPSM version strings, and for capturing the
 * current thread's stack as text.
 */
@Copyright("\n" +
		"\n" +
		"Licensed Materials - Property of IBM\n" +
		"\n" +
		"(C) Copyright IBM Corp. 2012 All Rights Reserved.\n" +
		"\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n" +
		"\n" +
		"\n") 
public class Utils {

	private final static String CLASSNAME = MEUtils.class.getName();

	private final static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Method Name    : getHMCVersion
	 * Description    : Takes in an HMC version string
	 *                    and converts it to a 2-d array of int
	 *                    { { V, -1, -1 },
	 *                      { R, M, F },
	 *                      { M, -1, -1 } },
	 *                  V - Version Number
	 *                  R - Release Number
	 *                  M - Modification Number
	 *                  F - Fix Number
	 *                  Parts that are missing stay -1.
	 *
	 * @param val
	 * @return
	 */
	public static int[][] getHMCVersion(String val) {
		// Every slot starts at -1 so that a missing part compares below any parsed number. For
		// example, "V7R7.4.0M1" yields {{7,-1,-1},{7,4,0},{1,-1,-1}}.
		int   result[][] = {{-1, -1, -1}, {-1, -1, -1}, {-1, -1, -1}};

		if(val == null) {
			return result;
		}

		int   last   = val.length() - 1;
		// The uppercase marker is searched first, and the lowercase one only when the uppercase is
		// absent. indexOf returns the first occurrence.
		int vindex = val.indexOf('V');
		if(vindex == -1) {
			vindex = val.indexOf('v');
		}
		int rindex = val.indexOf('R');
		if(rindex == -1) {
			rindex = val.indexOf('r');
		}
		int mindex = val.indexOf('M');
		if(mindex == -1) {
			mindex = val.indexOf('m');
		}
		// With no modification marker, the release part runs to the end of the string and
		// result[2][0] stays -1.
		if(mindex == -1) {
			mindex = val.length();
		}

		// V must come before R with at least one character between them, and no marker may be the
		// last character, so each substring below has content to parse.
		if(( vindex == -1) ||
				(rindex == -1) ||
				(vindex == last) ||
				(rindex == last) ||
				(mindex == last) ||
				(vindex + 1) >= rindex)
		{
			logger.warning("Misformatted HMC version string: " + val);
			return result;
		}

		try {
			String v = val.substring(vindex + 1, rindex);
			result[0][0] = Integer.parseInt(v);

			// An empty release part splits to [""], which fails parseInt and gives the all -1
			// result.
			String[] r = val.substring(rindex + 1, mindex).split("\\.");

			if(r.length >= 1) {
				result[1][0] = Integer.parseInt(r[0]);

				if(r.length >= 2) {
					result[1][1] = Integer.parseInt(r[1]);
				}

				if(r.length == 3) {
					result[1][2] = Integer.parseInt(r[2]);
				}
			}

			if(mindex != val.length()) {
				String m = val.substring(mindex + 1, val.length());
				result[2][0] = Integer.parseInt(m);
			}
		} catch(NumberFormatException e) {
			logger.warning("Misformatted HMC version string (number format exception): " + val);

			// A fresh array is returned because result may already hold parts parsed before the
			// failure.
			return new int[][] {{-1, -1, -1}, {-1, -1, -1}, {-1, -1, -1}};
		}

		return result;
	}

	/**
	 * Method Name    : isSupportedVersion
	 * Description    : Takes in a string of Current HMC version and a
	 *                    string of the minimum HMC version that is supported.
	 *
	 *                  If the current HMC version is supported, return true.
	 *                  Else, return false.
	 *
	 * @param curr
	 * @param base
	 * @param isHMC
	 * @return
	 */
	public static boolean isSupportedVersion(String curr, String base, boolean isHMC) {

		if(isHMC) {
			int current[][] = getHMCVersion(curr);
			int needed[][]  = getHMCVersion(base);

			// Compares version, release, modification, fix, then the M part, in that order. The
			// first greater part decides, and all equal counts as supported. For example,
			// "V7R7.4M1" against "V7R7.4.0M1" fails because fix -1 < 0.
			if( current[0][0] > needed[0][0] ||
					(current[0][0] == needed[0][0] &&
							( current[1][0] > needed[1][0] ||
									(current[1][0] == needed[1][0] &&
											( current[1][1] > needed[1][1] ||
													(current[1][1] == needed[1][1] &&
															( current[1][2] > needed[1][2] ||
																	(current[1][2] == needed[1][2] &&
																			( current[2][0] >= needed[2][0] )
																			)
																	)
															)
													)
											)
									)
							)
					)
			{
				return true;
			}
		}

		// When isHMC is false the result is always false.
		return false;
	}

	/**
	 * This method will print into a string the current stacktrace of the
	 * thread the method is called from.
	 */
	public static String getPrintableStackTrace(){
		final String METHODNAME = "getPrintableStackTrace";
		StringBuffer out = new StringBuffer();
		try
		{
			Thread curThrd = Thread.currentThread();
			StackTraceElement stackElems[] = curThrd.getStackTrace();
			if (stackElems != null)
				for(int i=1; i<stackElems.length; i++){
					out.append(stackElems[i].toString()).append(Constants.NEWLINE);
				}
		}
		catch (Throwable t)
		{
			// On any failure, whatever trace was gathered so far is still returned.
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, t.getMessage(), t);
		}
		return out.toString();
	}

	/**
	 * Check if Current version of DPSM is supported.
	 * @param String Current DPSM version
	 * @param String Expected DPSM version
	 * @return boolean true if Supported version.
	 */
	public static boolean isSupportedDPSMVersion(String curr, String base){

		// Only the first two dot-separated parts are compared, and equality counts as supported.
		// For example, "1.3.5" against "1.3" is true. A null argument or a non-numeric part
		// throws.
		String currentVersion[] = curr.split("\\.");
		String baseVersion[] = base.split("\\.");

		// A current version without a dot falls through as unsupported.
		if (currentVersion != null && currentVersion.length > 1){
			Integer currentSuperVersion = Integer.parseInt(currentVersion[0]);
			Integer currentMajorVersion = Integer.parseInt(currentVersion[1]);

			Integer baseSuperVersion = Integer.parseInt(baseVersion[0]);
			Integer baseMajorVersion = Integer.parseInt(baseVersion[1]);

			if (currentSuperVersion > baseSuperVersion ||
					(currentSuperVersion.equals(baseSuperVersion) &&
							(currentMajorVersion > baseMajorVersion ||
									(currentMajorVersion.equals(baseMajorVersion))))){
				if (logger.isLoggable(Level.FINE))
				{
					logger.logp(Level.FINE, CLASSNAME, "isSupportedDPSMVersion", "Supported DPSM Version : "+curr);
				}
				return true;
			}
		}
		if (logger.isLoggable(Level.FINE))
		{
			logger.logp(Level.FINE, CLASSNAME, "isSupportedDPSMVersion", "Unsupported DPSM Version : "+curr);
		}
		return false;
	}
}
