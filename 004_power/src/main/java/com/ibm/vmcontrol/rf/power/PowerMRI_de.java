package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

// Declares the copyright notice, the class name and the message key constants
// used for the German resource bundle.
/**
 * ResourceBundle.getBundle finds this class only through the base name PowerMRI in
 * com.ibm.vmcontrol.rf.power plus the "_de" language suffix. Renaming or moving the class makes
 * German lookups fall back to the parent bundle without any error.
 */
public class PowerMRI_de extends ListResourceBundle {

	/**
	 * Every field in this class is a static final String set from a literal, so it is a
	 * compile-time constant. Java fixes its value into each referencing class when that class is
	 * compiled. After changing a value, recompile those classes too, or they keep looking up the
	 * old key.
	 */
	public static final String COPYRIGHT="Licensed Materials - Property of Example Vendor (C) COPYRIGHT 2007, 2012 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	/**
	 * This is a literal, not read from getClass(). Moving the class to another package or renaming
	 * it leaves this value stale until it is edited by hand.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.power.PowerMRI_de"; //$NON-NLS-1$

	/**
	 * The value of each constant is the exact key this bundle is searched with. ResourceBundle
	 * compares keys as exact, case-sensitive strings. If one character differs from the key used
	 * by the other locale variants of the same base name, the lookup falls through to the parent
	 * bundle. If no bundle in the chain holds the key, it throws MissingResourceException.
	 */
	public static final String DNZVMP001E                               = "DNZVMP001E";       //$NON-NLS-1$
	public static final String DNZVMP002E                               = "DNZVMP002E";       //$NON-NLS-1$
	public static final String DNZVMP003E                               = "DNZVMP003E";       //$NON-NLS-1$
	public static final String DNZVMP004E                               = "DNZVMP004E";       //$NON-NLS-1$
	public static final String DNZVMP005E                               = "DNZVMP005E";       //$NON-NLS-1$
	public static final String DNZVMP006E                               = "DNZVMP006E";       //$NON-NLS-1$
	public static final String DNZVMP007E                               = "DNZVMP007E";       //$NON-NLS-1$
	public static final String DNZVMP008E                               = "DNZVMP008E";       //$NON-NLS-1$
	public static final String DNZVMP009I                               = "DNZVMP009I";       //$NON-NLS-1$
	public static final String DNZVMP010E                               = "DNZVMP010E";       //$NON-NLS-1$
	public static final String DNZVMP011E                               = "DNZVMP011E";       //$NON-NLS-1$
	public static final String DNZVMP012E                               = "DNZVMP012E";       //$NON-NLS-1$
	public static final String DNZVMP013E                               = "DNZVMP013E";       //$NON-NLS-1$
	public static final String DNZVMP015E                               = "DNZVMP015E";       //$NON-NLS-1$ 
	public static final String DNZVMP016E                               = "DNZVMP016E";       //$NON-NLS-1$
	public static final String DNZVMP017E                               = "DNZVMP017E";       //$NON-NLS-1$
	public static final String DNZVMP018E                               = "DNZVMP018E";       //$NON-NLS-1$
	public static final String DNZVMP019E                               = "DNZVMP019E";       //$NON-NLS-1$
	public static final String DNZVMP020E                               = "DNZVMP020E";       //$NON-NLS-1$
	public static final String DNZVMP021E                               = "DNZVMP021E";       //$NON-NLS-1$
	public static final String DNZVMP022E                               = "DNZVMP022E";       //$NON-NLS-1$
	public static final String DNZVMP023E                               = "DNZVMP023E";       //$NON-NLS-1$
	public static final String DNZVMP024E                               = "DNZVMP024E";       //$NON-NLS-1$
	public static final String DNZVMP025E                               = "DNZVMP025E";       //$NON-NLS-1$
	public static final String DNZVMP026E                               = "DNZVMP026E";       //$NON-NLS-1$

	/**
	 * A //$NON-NLS-1$ marker covers only the first string literal on its line. A line holding a
	 * second literal needs its own //$NON-NLS-2$ marker, or the externalization check reports that
	 * literal as untranslated text.
	 */
	public static final String DNZVMP050E                               = "DNZVMP050E";       //$NON-NLS-1$
	public static final String DNZVMP051E                               = "DNZVMP051E";       //$NON-NLS-1$
	public static final String DNZVMP052E                               = "DNZVMP052E";       //$NON-NLS-1$
	public static final String DNZVMP053E                               = "DNZVMP053E";       //$NON-NLS-1$
	public static final String DNZVMP054E                               = "DNZVMP054E";       //$NON-NLS-1$
	public static final String DNZVMP055E                               = "DNZVMP055E";       //$NON-NLS-1$
	public static final String DNZVMP056E                               = "DNZVMP056E";       //$NON-NLS-1$
	public static final String DNZVMP057E                               = "DNZVMP057E";       //$NON-NLS-1$
	public static final String DNZVMP058E                               = "DNZVMP058E";       //$NON-NLS-1$
	public static final String DNZVMP059E                               = "DNZVMP059E";       //$NON-NLS-1$
	public static final String DNZVMP060E                               = "DNZVMP060E";       //$NON-NLS-1$
	public static final String DNZVMP061E                               = "DNZVMP061E";       //$NON-NLS-1$
	public static final String DNZVMP062E                               = "DNZVMP062E";       //$NON-NLS-1$
	public static final String DNZVMP063E                               = "DNZVMP063E";       //$NON-NLS-1$
	public static final String DNZVMP064E                               = "DNZVMP064E";       //$NON-NLS-1$
	public static final String DNZVMP065E                               = "DNZVMP065E";       //$NON-NLS-1$
	public static final String DNZVMP066E                               = "DNZVMP066E";       //$NON-NLS-1$
	public static final String DNZVMP067E                               = "DNZVMP067E";       //$NON-NLS-1$
	public static final String DNZVMP068E                               = "DNZVMP068E";       //$NON-NLS-1$
	public static final String DNZVMP069E                               = "DNZVMP069E";       //$NON-NLS-1$
	public static final String DNZVMP070E                               = "DNZVMP070E";       //$NON-NLS-1$
	public static final String DNZVMP071E                               = "DNZVMP071E";       //$NON-NLS-1$
	public static final String DNZVMP072E                               = "DNZVMP072E";       //$NON-NLS-1$
	public static final String DNZVMP073E                               = "DNZVMP073E";       //$NON-NLS-1$
	public static final String DNZVMP074E                               = "DNZVMP074E";       //$NON-NLS-1$
	public static final String DNZVMP075E                               = "DNZVMP075E";       //$NON-NLS-1$
	public static final String DNZVMP076E                               = "DNZVMP076E";       //$NON-NLS-1$
	public static final String DNZVMP077E                               = "DNZVMP077E";       //$NON-NLS-1$
	public static final String DNZVMP078E                               = "DNZVMP078E";       //$NON-NLS-1$
	public static final String DNZVMP079E                               = "DNZVMP079E";       //$NON-NLS-1$
	public static final String DNZVMP080E                               = "DNZVMP080E";       //$NON-NLS-1$
	public static final String DNZVMP081E                               = "DNZVMP081E";       //$NON-NLS-1$
	public static final String DNZVMP082E                               = "DNZVMP082E";       //$NON-NLS-1$
	public static final String DNZVMP083E                               = "DNZVMP083E";       //$NON-NLS-1$
	public static final String DNZVMP084E                               = "DNZVMP084E";       //$NON-NLS-1$
	public static final String DNZVMP085E                               = "DNZVMP085E";       //$NON-NLS-1$
	public static final String DNZVMP086E                               = "DNZVMP086E";       //$NON-NLS-1$
	public static final String DNZVMP087E                               = "DNZVMP087E";       //$NON-NLS-1$
	public static final String DNZVMP088E                               = "DNZVMP088E";       //$NON-NLS-1$
	public static final String DNZVMP089E                               = "DNZVMP089E";       //$NON-NLS-1$
	public static final String DNZVMP090E                               = "DNZVMP090E";       //$NON-NLS-1$
	public static final String DNZVMP091E                               = "DNZVMP091E";       //$NON-NLS-1$
	public static final String DNZVMP092E                               = "DNZVMP092E";       //$NON-NLS-1$
	public static final String DNZVMP093E                               = "DNZVMP093E";       //$NON-NLS-1$
	public static final String DNZVMP094E                               = "DNZVMP094E";       //$NON-NLS-1$
	public static final String DNZVMP095E                               = "DNZVMP095E";       //$NON-NLS-1$
	public static final String DNZVMP096E                               = "DNZVMP096E";       //$NON-NLS-1$
	public static final String DNZVMP097E                               = "DNZVMP097E";       //$NON-NLS-1$
	public static final String DNZVMP098E                               = "DNZVMP098E";       //$NON-NLS-1$
	public static final String DNZVMP099E                               = "DNZVMP099E";       //$NON-NLS-1$
	public static final String DNZVMP100E                               = "DNZVMP100E";       //$NON-NLS-1$
	public static final String DNZVMP101E                               = "DNZVMP101E";       //$NON-NLS-1$
	public static final String DNZVMP102E                               = "DNZVMP102E";       //$NON-NLS-1$
	public static final String DNZVMP103E                               = "DNZVMP103E";       //$NON-NLS-1$
	public static final String DNZVMP104E                               = "DNZVMP104E";       //$NON-NLS-1$
	public static final String DNZVMP105E                               = "DNZVMP105E";       //$NON-NLS-1$
	public static final String DNZVMP106E                               = "DNZVMP106E";       //$NON-NLS-1$
	public static final String DNZVMP107E                               = "DNZVMP107E";       //$NON-NLS-1$
	public static final String DNZVMP108E                               = "DNZVMP108E";       //$NON-NLS-1$
	public static final String DNZVMP109E                               = "DNZVMP109E";       //$NON-NLS-1$
	public static final String DNZVMP110E                               = "DNZVMP110E";       //$NON-NLS-1$
	public static final String DNZVMP111E                               = "DNZVMP111E";       //$NON-NLS-1$
	public static final String DNZVMP112E                               = "DNZVMP112E";       //$NON-NLS-1$
	public static final String DNZVMP113E                               = "DNZVMP113E";       //$NON-NLS-1$
	public static final String DNZVMP114E                               = "DNZVMP114E";       //$NON-NLS-1$
	public static final String DNZVMP115E                               = "DNZVMP115E";       //$NON-NLS-1$
	public static final String DNZVMP116E                               = "DNZVMP116E";       //$NON-NLS-1$
	public static final String DNZVMP117E                               = "DNZVMP117E";       //$NON-NLS-1$
	public static final String DNZVMP118E                               = "DNZVMP118E";       //$NON-NLS-1$
	public static final String DNZVMP119E                               = "DNZVMP119E";       //$NON-NLS-1$
	public static final String DNZVMP120E                               = "DNZVMP120E";       //$NON-NLS-1$
	public static final String DNZVMP121E                               = "DNZVMP121E";       //$NON-NLS-1$
	public static final String DNZVMP122E                               = "DNZVMP122E";       //$NON-NLS-1$
	public static final String DNZVMP123I                               = "DNZVMP123I";       //$NON-NLS-1$
	public static final String DNZVMP124E                               = "DNZVMP124E";       //$NON-NLS-1$
	public static final String DNZVMP125E                               = "DNZVMP125E";       //$NON-NLS-1$
	public static final String DNZVMP126I                               = "DNZVMP126I";       //$NON-NLS-1$
	public static final String DNZVMP127I                               = "DNZVMP127I";       //$NON-NLS-1$
	public static final String DNZVMP128I                               = "DNZVMP128I";       //$NON-NLS-1$
	public static final String DNZVMP129I                               = "DNZVMP129I";       //$NON-NLS-1$
	public static final String DNZVMP130I                               = "DNZVMP130I";       //$NON-NLS-1$
	public static final String DNZVMP131I                               = "DNZVMP131I";       //$NON-NLS-1$
	public static final String DNZVMP132I                               = "DNZVMP132I";       //$NON-NLS-1$
	public static final String DNZVMP133I                               = "DNZVMP133I";       //$NON-NLS-1$
	public static final String DNZVMP134W                               = "DNZVMP134W";       //$NON-NLS-1$
	public static final String DNZVMP135W                               = "DNZVMP135W";       //$NON-NLS-1$
	public static final String DNZVMP136I                               = "DNZVMP136I";       //$NON-NLS-1$
	public static final String DNZVMP137E                               = "DNZVMP137E";       //$NON-NLS-1$
	public static final String DNZVMP138E                               = "DNZVMP138E";       //$NON-NLS-1$
	public static final String DNZVMP139E                               = "DNZVMP139E";       //$NON-NLS-1$
	public static final String DNZVMP140E                               = "DNZVMP140E";       //$NON-NLS-1$
	public static final String DNZVMP141E                               = "DNZVMP141E";       //$NON-NLS-1$
	public static final String DNZVMP142E                               = "DNZVMP142E";       //$NON-NLS-1$
	public static final String DNZVMP143E                               = "DNZVMP143E";       //$NON-NLS-1$
	public static final String DNZVMP144E                               = "DNZVMP144E";       //$NON-NLS-1$
	public static final String DNZVMP145E                               = "DNZVMP145E";       //$NON-NLS-1$
	public static final String DNZVMP146E                               = "DNZVMP146E";       //$NON-NLS-1$
	public static final String DNZVMP147E								= "DNZVMP147E";	    //$NON-NLS-1$
	public static final String DNZVMP148E								= "DNZVMP148E";	    //$NON-NLS-1$
	public static final String DNZVMP149E								= "DNZVMP149E";	    //$NON-NLS-1$
	public static final String DNZVMP150E								= "DNZVMP150E";	    //$NON-NLS-1$
	public static final String DNZVMP151E								= "DNZVMP151E";	    //$NON-NLS-1$
	public static final String DNZVMP152E								= "DNZVMP152E";	    //$NON-NLS-1$
	public static final String DNZVMP170E                               = "DNZVMP170E";       //$NON-NLS-1$

	/**
	 * The named keys share one key space with the numbered DNZVMP keys. Any new value must differ
	 * from every other value in the class. Two constants with equal values would look up the same
	 * message.
	 */
	public static final String RMC_VS_NO_CONNECTION                   = "RMC_VS_NO_CONNECTION"; //$NON-NLS-1$
	public static final String RMC_HMC_NO_CONNECTION                  = "RMC_HMC_NO_CONNECTION"; //$NON-NLS-1$ 
	 
	public static final String DNZVMP200I                               = "DNZVMP200I";       //$NON-NLS-1$
	public static final String DNZVMP201I                               = "DNZVMP201I";       //$NON-NLS-1$
	public static final String DNZVMP202I                               = "DNZVMP202I";       //$NON-NLS-1$
	
	/**
	 * These RR_ keys are looked up by their full string like every other key. The shared prefix
	 * does not group them in any way the bundle uses.
	 */
	public static final String NO_COMPAT_RR_DEVICES = "NO_COMPAT_RR_DEVICES";    //$NON-NLS-1$
	public static final String RR_PERFORM_MANUAL_CLEANUP = "RR_PERFORM_MANUAL_CLEANUP";     //$NON-NLS-1$
	public static final String RR_PERFORM_MANUAL_RECOVER = "RR_PERFORM_MANUAL_RECOVER";	     //$NON-NLS-1$
	public static final String DNZVMP214I = "DNZVMP214I";        //$NON-NLS-1$
	public static final String DNZVMP215E = "DNZVMP215E";         //$NON-NLS-1$
	public static final String DNZVMP216E = "DNZVMP216E";        //$NON-NLS-1$
	public static final String RR_CLEANUP_FAILED =  "RR_CLEANUP_FAILED";     //$NON-NLS-1$
	public static final String RR_RECOVER_FAILED =  "RR_RECOVER_FAILED";     //$NON-NLS-1$
	public static final String DNZVMP222E                                 = "DNZVMP222E";        //$NON-NLS-1$
	public static final String DNZVMP223I                                 = "DNZVMP223I";        //$NON-NLS-1$
	public static final String DNZVMP224I                                 = "DNZVMP224I";        //$NON-NLS-1$
	public static final String DNZVMP225I                                 = "DNZVMP225I";        //$NON-NLS-1$
	public static final String DNZVMP226I                                 = "DNZVMP226I";        //$NON-NLS-1$
	public static final String DNZVMP227I                                 = "DNZVMP227I";        //$NON-NLS-1$
	public static final String DNZVMP228I                                 = "DNZVMP228I";        //$NON-NLS-1$
	public static final String DNZVMP229I                                 = "DNZVMP229I";        //$NON-NLS-1$
	public static final String DNZVMP230I                                 = "DNZVMP230I";        //$NON-NLS-1$
	public static final String DNZVMP231I                                 = "DNZVMP231I";        //$NON-NLS-1$
	public static final String DNZVMP232I                                 = "DNZVMP232I";        //$NON-NLS-1$
	public static final String DNZVMP233I                                 = "DNZVMP233I";        //$NON-NLS-1$
	public static final String DNZVMP234E                                 = "DNZVMP234E";        //$NON-NLS-1$
	public static final String DNZVMP235I                                 = "DNZVMP235I";        //$NON-NLS-1$
	public static final String DNZVMP236I                                 = "DNZVMP236I";        //$NON-NLS-1$
	public static final String DNZVMP237I                                 = "DNZVMP237I";        //$NON-NLS-1$
	public static final String DNZVMP238I                                 = "DNZVMP238I";        //$NON-NLS-1$
	public static final String DNZVMP239I                                 = "DNZVMP239I";        //$NON-NLS-1$
	public static final String DNZVMP240E                                 = "DNZVMP240E";        //$NON-NLS-1$
    public static final String RR_SSH_TIMEOUT_ERROR                       = "RR_SSH_TIMEOUT_ERROR";        //$NON-NLS-1$

	public static final String DNZVMP480E                               = "DNZVMP480E";       //$NON-NLS-1$
	public static final String DNZVMP481E                               = "DNZVMP481E";       //$NON-NLS-1$
	public static final String DNZVMP482E                               = "DNZVMP482E";       //$NON-NLS-1$
	public static final String DNZVMP483E                               = "DNZVMP483E";       //$NON-NLS-1$

	public static final String DNZVMP500I                               = "DNZVMP500I";      //$NON-NLS-1$
	public static final String DNZVMP501I                               = "DNZVMP501I";      //$NON-NLS-1$
	public static final String DNZVMP502I                               = "DNZVMP502I";      //$NON-NLS-1$
	public static final String DNZVMP503I                               = "DNZVMP503I";      //$NON-NLS-1$
	public static final String DNZVMP504I                               = "DNZVMP504I";      //$NON-NLS-1$
	public static final String DNZVMP505I                               = "DNZVMP505I";      //$NON-NLS-1$
	public static final String DNZVMP506I                               = "DNZVMP506I";      //$NON-NLS-1$
	public static final String DNZVMP507E                               = "DNZVMP507E";      //$NON-NLS-1$
	public static final String DNZVMP508I                               = "DNZVMP508I";      //$NON-NLS-1$
	public static final String DNZVMP509I                               = "DNZVMP509I";      //$NON-NLS-1$
	public static final String DNZVMP510E                               = "DNZVMP510E";      //$NON-NLS-1$
	
	public static final String DNZVMP540E								= "DNZVMP540E";		//$NON-NLS-1$
	public static final String DNZVMP541E								= "DNZVMP541E";		//$NON-NLS-1$
	public static final String DNZVMP542E								= "DNZVMP542E";		//$NON-NLS-1$
	public static final String DNZVMP543E								= "DNZVMP543E";		//$NON-NLS-1$
	public static final String DNZVMP544E								= "DNZVMP544E";		//$NON-NLS-1$
	public static final String DNZVMP545I								= "DNZVMP545I";       //$NON-NLS-1$
	public static final String DNZVMP546I 								= "DNZVMP546I";    //$NON-NLS-1$
	public static final String DNZVMP547I  								= "DNZVMP547I";     //$NON-NLS-1$
	public static final String DNZVMP548I								= "DNZVMP548I";		//$NON-NLS-1$
	public static final String DNZVMP549E								= "DNZVMP549E";		//$NON-NLS-1$

	public static final String DNZVMP550E								= "DNZVMP550E";		//$NON-NLS-1$
	public static final String DNZVMP551E								= "DNZVMP551E";		//$NON-NLS-1$
	public static final String DNZVMP552E								= "DNZVMP552E";		//$NON-NLS-1$
	public static final String DNZVMP553E								= "DNZVMP553E";		//$NON-NLS-1$
	public static final String DNZVMP555E								= "DNZVMP555E";		//$NON-NLS-1$
    public static final String DNZVMP560E								= "DNZVMP560E";     //$NON-NLS-1$
	public static final String DNZVMP561E								= "DNZVMP561E";		//$NON-NLS-1$
	public static final String DNZVMP562E								= "DNZVMP562E";		//$NON-NLS-1$
	public static final String DNZVMP563E 								= "DNZVMP563E";		//$NON-NLS-1$
	public static final String DNZVMP564E 								= "DNZVMP564E";		//$NON-NLS-1$
	public static final String DNZVMP565E								= "DNZVMP565E";		//$NON-NLS-1$
	public static final String DNZVMP566E								= "DNZVMP566E";		//$NON-NLS-1$
	public static final String DNZVMP567E								= "DNZVMP567E";		//$NON-NLS-1$
    
	public static final String DNZVMP511I                               = "DNZVMP511I";    //$NON-NLS-1$
	public static final String DNZVMP512I                               = "DNZVMP512I";     //$NON-NLS-1$
	public static final String DNZVMP513E                               = "DNZVMP513E";    //$NON-NLS-1$
	public static final String DNZVMP514E                               = "DNZVMP514E";     //$NON-NLS-1$
	public static final String DNZVMP515E                               = "DNZVMP515E";     //$NON-NLS-1$
	/**
	 * The modifiers appear here as "final static", unlike the other lines. Java treats both orders
	 * the same, so this is still a compile-time constant like the rest.
	 */
	public final static String DNZVMP570I                               = "DNZVMP570I";     //$NON-NLS-1$
	public static final String DNZVMP571I                               = "DNZVMP571I";     //$NON-NLS-1$
	
	public static final String DNZVMP516I = "DNZVMP516I";    //$NON-NLS-1$
	public static final String DNZVMP517I = "DNZVMP517I";    //$NON-NLS-1$
	public static final String DNZVMP518E = "DNZVMP518E";      //$NON-NLS-1$
	public static final String DNZVMP519I = "DNZVMP519I";    //$NON-NLS-1$
	public static final String DNZVMP520I = "DNZVMP520I";    //$NON-NLS-1$
	public static final String DNZVMP521E = "DNZVMP521E";      //$NON-NLS-1$
	public static final String DNZVMP522I = "DNZVMP522I";    //$NON-NLS-1$
	public static final String DNZVMP523I = "DNZVMP523I";    //$NON-NLS-1$
	public static final String DNZVMP524E = "DNZVMP524E";      //$NON-NLS-1$
	public static final String DNZVMP525I = "DNZVMP525I";    //$NON-NLS-1$
	public static final String DNZVMP526I = "DNZVMP526I";    //$NON-NLS-1$
	public static final String DNZVMP527E = "DNZVMP527E";    //$NON-NLS-1$
	public static final String DNZVMP528I = "DNZVMP528I";    //$NON-NLS-1$
	public static final String DNZVMP529I = "DNZVMP529I";    //$NON-NLS-1$
	public static final String DNZVMP530E = "DNZVMP530E";    //$NON-NLS-1$
	public static final String DNZVMP531I = "DNZVMP531I";    //$NON-NLS-1$
	public static final String DNZVMP532I = "DNZVMP532I";    //$NON-NLS-1$
	public static final String DNZVMP533E = "DNZVMP533E";    //$NON-NLS-1$
	public static final String DNZVMP534I = "DNZVMP534I";    //$NON-NLS-1$
	public static final String DNZVMP535I = "DNZVMP535I";    //$NON-NLS-1$
	public static final String DNZVMP536E = "DNZVMP536E";      //$NON-NLS-1$
	public static final String DNZVMP537I = "DNZVMP537I";    //$NON-NLS-1$
	public static final String DNZVMP538I = "DNZVMP538I";    //$NON-NLS-1$
	public static final String DNZVMP539E = "DNZVMP539E";    //$NON-NLS-1$
	public static final String DNZVMP568E = "DNZVMP568E";    //$NON-NLS-1$
	/**
	 * DNZVMP568E and DNZVMP568W share a number and differ only in the last letter. The final
	 * letter is therefore part of the key. Trimming or normalizing it would make both constants
	 * resolve to one message.
	 */
	public static final String DNZVMP568W = "DNZVMP568W";  //$NON-NLS-1$
	public static final String DNZVMP569E = "DNZVMP569E";    //$NON-NLS-1$
	public static final String DNZVMP572E = "DNZVMP572E";   //$NON-NLS-1$
	
	public static final String DNZVMP651E 								= "DNZVMP651E";  	//$NON-NLS-1$
	public static final String DNZVMP654E								= "DNZVMP654E";		//$NON-NLS-1$
	public static final String DNZVMP655I								= "DNZVMP655I";      //$NON-NLS-1$
	public static final String DNZVMP656E								= "DNZVMP656E";		//$NON-NLS-1$
	public static final String DNZVMP657E								= "DNZVMP657E";		//$NON-NLS-1$
	public static final String DNZVMP658E								= "DNZVMP658E";		//$NON-NLS-1$
	public static final String DNZVMP659I								= "DNZVMP659I"; 	//$NON-NLS-1$
	public static final String DNZVMP660E								= "DNZVMP660E";		//$NON-NLS-1$
	public static final String DNZVMP661E								= "DNZVMP661E";		//$NON-NLS-1$
    
    public static final String DNZVMP666I	 	 						= "DNZVMP666I";      //$NON-NLS-1$
	public static final String DNZVMP667I 								= "DNZVMP667I";      //$NON-NLS-1$
	public static final String DNZVMP668I 								= "DNZVMP668I";      //$NON-NLS-1$
	public static final String DNZVMP669E 	 							= "DNZVMP669E";      //$NON-NLS-1$
	public static final String DNZVMP670E 								= "DNZVMP670E";      //$NON-NLS-1$
	
	public static final String DNZVMP671E 	 							= "DNZVMP671E";      //$NON-NLS-1$
	public static final String DNZVMP672E 								= "DNZVMP672E";      //$NON-NLS-1$
	public static final String DNZVMP673I 								= "DNZVMP673I";      //$NON-NLS-1$
	public static final String DNZVMP674E 	 							= "DNZVMP674E";      //$NON-NLS-1$
	public static final String DNZVMP675E 								= "DNZVMP675E";      //$NON-NLS-1$
	public static final String DNZVMP676E 								= "DNZVMP676E";      //$NON-NLS-1$
	public static final String DNZVMP677E 								= "DNZVMP677E";      //$NON-NLS-1$
	public static final String DNZVMP678W								= "DNZVMP678W";      //$NON-NLS-1$
	public static final String DNZVMP679E								= "DNZVMP679E";      //$NON-NLS-1$
	public static final String DNZVMP680E								= "DNZVMP680E";      //$NON-NLS-1$
	public static final String DNZVMP681I								= "DNZVMP681I";      //$NON-NLS-1$
	public static final String DNZVMP682W								= "DNZVMP682W";      //$NON-NLS-1$
	public static final String DNZVMP683W								= "DNZVMP683W";      //$NON-NLS-1$
	public static final String DNZVMP684E								= "DNZVMP684E";      //$NON-NLS-1$
	public static final String DNZVMP685E								= "DNZVMP685E";      //$NON-NLS-1$
	public static final String DNZVMP692W								= "DNZVMP692W";      //$NON-NLS-1$	
	public static final String DNZVMP693W								= "DNZVMP693W";      //$NON-NLS-1$
    public static final String DNZVMP694E								= "DNZVMP694E";      //$NON-NLS-1$
	
    public static final String DNZVMP700E                               = "DNZVMP700E";      //$NON-NLS-1$
    public static final String DNZVMP701E                               = "DNZVMP701E";      //$NON-NLS-1$
    public static final String DNZVMP702E                               = "DNZVMP702E";      //$NON-NLS-1$
    public static final String DNZVMP703E                               = "DNZVMP703E";      //$NON-NLS-1$
    public static final String DNZVMP704E                               = "DNZVMP704E";      //$NON-NLS-1$
    public static final String DNZVMP705E                               = "DNZVMP705E";      //$NON-NLS-1$
    
    public static final String DNZVMP706E                               = "DNZVMP706E";      //$NON-NLS-1$
    public static final String DNZVMP707E                               = "DNZVMP707E";      //$NON-NLS-1$
    public static final String DNZVMP709E                               = "DNZVMP709E";      //$NON-NLS-1$
    /**
     * DNZVMP709E is declared before DNZVMP708E. The order of these declarations has no effect on
     * lookup, because keys are matched by string and not by position.
     */
    public static final String DNZVMP708E                               = "DNZVMP708E";      //$NON-NLS-1$
    public static final String DNZVMP710E                               = "DNZVMP710E";      //$NON-NLS-1$
    
    public static final String DNZVMP711E                               = "DNZVMP711E";      //$NON-NLS-1$
    public static final String DNZVMP712E                               = "DNZVMP712E";      //$NON-NLS-1$
    public static final String DNZVMP713E                               = "DNZVMP713E";      //$NON-NLS-1$
    
	// MoveVMD
	public static final String MOVEVMD_CONFIG_FAIL                      = "MOVEVMD_CONFIG_FAIL";          //$NON-NLS-1$
	/**
	 * The MOVEVMD_ prefix is part of each key string. Renaming the prefix changes every key in
	 * this group at once, so each locale variant must be updated to match.
	 */
	public static final String MOVEVMD_LPAR_STATE                       = "MOVEVMD_LPAR_STATE";           //$NON-NLS-1$
	public static final String MOVEVMD_UNCONFIG_FAIL                    = "MOVEVMD_UNCONFIG_FAIL";        //$NON-NLS-1$
	public static final String MOVEVMD_ROLLBACK_START                   = "MOVEVMD_ROLLBACK_START";       //$NON-NLS-1$
	public static final String MOVEVMD_ROLLBACK_SUCCESS                 = "MOVEVMD_ROLLBACK_SUCCESS";     //$NON-NLS-1$
	public static final String MOVEVMD_ROLLBACK_FAIL                    = "MOVEVMD_ROLLBACK_FAIL";        //$NON-NLS-1$
	public static final String MOVEVMD_INV_MISMATCH                     = "MOVEVMD_INV_MISMATCH";         //$NON-NLS-1$
	
	/**
	 * Numbers in this group start at 750. The keys are plain strings, so a new number here is only
	 * a new key, and each locale variant needs a matching entry.
	 */
	public static final String DNZVMP750E                               = "DNZVMP750E";      //$NON-NLS-1$
    public static final String DNZVMP751E                               = "DNZVMP751E";      //$NON-NLS-1$
    public static final String DNZVMP752E                               = "DNZVMP752E";      //$NON-NLS-1$
    public static final String DNZVMP753E                               = "DNZVMP753E";      //$NON-NLS-1$
    public static final String DNZVMP754E                               = "DNZVMP754E";      //$NON-NLS-1$
    public static final String DNZVMP755E                               = "DNZVMP755E";      //$NON-NLS-1$
    public static final String DNZVMP756E                               = "DNZVMP756E";      //$NON-NLS-1$

   /**
    * Each placeholder {n} takes argument n by its index, not by where it sits in the sentence, so
    * the German word order can differ from other languages. For example, DNZVMP711E reads "{0} zum
    * Host {3} mit der LPAR-ID {2} in der {1}-Datenbank". With the arguments ("vs1", "DB", "5",
    * "hostA") it yields "vs1 zum Host hostA mit der LPAR-ID 5 in der DB-Datenbank". DNZVMP151E
    * likewise puts {1} and {2} before {0}.
    */
   private static final Object[][] CONTENTS =
   {
      {"DNZVMP001E","DNZVMP001E Die Operation kann nicht ausgef\u00FChrt werden, weil das System mit der Objekt-ID {0} in der Datenbank nicht erkannt wurde, oder es wurde erkannt, aber danach entfernt."},
      {"DNZVMP002E","DNZVMP002E Die Operation kann nicht ausgef\u00FChrt werden, weil der SSH-Zugriffspunkt f\u00FCr den fernen Service nicht zu einem IVM- oder HMC-Verwaltungssystem geh\u00F6rt."},
      {"DNZVMP003E","DNZVMP003E Die Operation kann nicht ausgef\u00FChrt werden, weil der virtuelle E/A-Server auf dem Hostsystem nicht erkannt wurde, oder er wurde erkannt, aber danach entfernt."},
      {"DNZVMP004E","DNZVMP004E Die Operation kann nicht ausgef\u00FChrt werden, weil die Version des HMC- oder IVM-Systems nicht unterst\u00FCtzt wird."},
      {"DNZVMP005E","DNZVMP005E Die Operation kann nicht ausgef\u00FChrt werden, weil das System {0} oder eine oder mehrere seiner zugewiesenen Ressourcen nicht erkannt wurde, oder es wurde erkannt, aber danach entfernt."},
      {"DNZVMP006E","DNZVMP006E Die Operation kann aufgrund eines SSH-Verbindungsfehlers zum System {0} nicht durchgef\u00FChrt werden."},
      {"DNZVMP007E","DNZVMP007E Die Operation kann nicht ausgef\u00FChrt werden, weil die Identifikationsdaten f\u00FCr Benutzer {0} auf System {1} nicht mit den Identifikationsdaten f\u00FCr den Zugriff auf das System \u00FCbereinstimmen."},
      {"DNZVMP008E","DNZVMP008E Die Operation kann aufgrund eines Fehlers in der Datenbank {0} in Bezug auf eine unbekannte oder nicht unterst\u00FCtzte Eigenschaft des Systems {1} nicht ausgef\u00FChrt werden."},
      {"DNZVMP009I","DNZVMP009I Die Operation kann derzeit nicht ausgef\u00FChrt werden, weil die Erkennung virtueller Ressourcen f\u00FCr System {0} nicht abgeschlossen wurde. F\u00FChren Sie die Task Bestandserfassung auf dem HMC- oder dem IVM-Hostsystem aus, wie in der Ansicht \"Virtuelle Server und Hosts\" gezeigt."},
      {"DNZVMP010E","DNZVMP010E Bei Herstellung der Verbindung mit dem Dienst {0} ist ein interner Fehler aufgetreten."},
      {"DNZVMP011E","DNZVMP011E Interner Fehler in {0}. Die Operation kann nicht ausgef\u00FChrt werden, weil die Objekt-ID f\u00FCr das System {1} in der Produktdatenbank nicht vorhanden ist."},
      {"DNZVMP012E","DNZVMP012E Die Operation ist eine nicht unterst\u00FCtzte Task f\u00FCr das System mit der Objekt-ID {0}."},
      {"DNZVMP013E","DNZVMP013E Die Operation ist eine nicht unterst\u00FCtzte Aktion f\u00FCr das System {0}."},
      {"DNZVMP015E","DNZVMP015E Die Operation kann nicht durchgef\u00FChrt werden, weil der Benutzer {0} nicht \u00FCber die erforderlichen Berechtigungen auf dem HMC- oder IVM-System verf\u00FCgt."},
      {"DNZVMP016E","DNZVMP016E Interner Anwendungsfehler."},
      {"DNZVMP017E","DNZVMP017E Die Operation kann nicht ausgef\u00FChrt werden, weil das System {0} oder eine oder mehrere seiner zugewiesenen Ressourcen nicht erkannt wurde, oder es wurde erkannt, aber danach entfernt."},
      {"DNZVMP018E","DNZVMP018E Die Operation kann derzeit nicht ausgef\u00FChrt werden, weil die Erkennung virtueller Ressourcen f\u00FCr das System {0} nicht ausgef\u00FChrt wurde. F\u00FChren Sie die Task zur Bestandserfassung auf dem System aus, wie in der Ansicht ''Virtuelle Server und Hosts'' veranschaulicht."},
      {"DNZVMP019E","DNZVMP019E Die Informationen zu den logischen Netzen f\u00FCr das System {0} k\u00F6nnen nicht erfasst werden, da folgender Fehler aufgetreten ist:\n{1}. {2} "},
      {"DNZVMP020E","DNZVMP020E Das logische Netz {0} f\u00FCr das System {1} kann nicht konfiguriert werden, da folgender Fehler aufgetreten ist:\n{2}. {3} "},
      {"DNZVMP021E","DNZVMP021E Die Konfiguration in dem logischen Netz {0} f\u00FCr das System {1} kann nicht entfernt werden, da folgender Fehler aufgetreten ist:\n{2}. {3} "},
      {"DNZVMP022E","DNZVMP022E Der virtuelle Server {0} kann dem logischen Netz {1} f\u00FCr das System {2} nicht hinzugef\u00FCgt werden, da folgender Fehler aufgetreten ist:\n{3}. {4} "},
      {"DNZVMP023E","DNZVMP023E Der virtuelle Server {0} kann aus dem logischen Netz {1} f\u00FCr das System {2} nicht entfernt werden, da folgender Fehler aufgetreten ist:\n{3}. {4} "},
      {"DNZVMP024E","DNZVMP024E Die Operation kann nicht ausgef\u00FChrt werden, weil der Netzvirtualisierungsservice nicht verf\u00FCgbar ist. {0} "},
      {"DNZVMP025E","DNZVMP025E Die Operation kann nicht ausgef\u00FChrt werden, da folgender Fehler aufgetreten ist:\n {0}. {1} "},
      {"DNZVMP026E","DNZVMP026E Die Operation kann nicht ausgef\u00FChrt werden, da kein Server mit der LPAR-ID {0} f\u00FCr den Host {1} in der Datenbank gefunden wurde."},
      {"DNZVMP050E","DNZVMP050E Die Operation f\u00FChrte zu einem Fehler im HMC-, IVM- oder FSM-Plattformmanager. Der Fehler \"{0}\" wurde bei der Ausf\u00FChrung des Befehls \"{1}\" empfangen."},
      {"DNZVMP051E","DNZVMP051E Das ausgew\u00E4hlte Betriebssystem unterst\u00FCtzt nicht die Funktion, Platten oder optische Einheiten virtuellen Servern zuzuweisen."},
      {"DNZVMP052E","DNZVMP052E Beim Erstellen einer virtuellen Platte wurde ein Fehler empfangen. Der Fehler \"{0}\" wurde bei der Ausf\u00FChrung des Befehls \"{1}\" empfangen."},
      {"DNZVMP053E","DNZVMP053E Ein physischer E/A-Steckplatz-DRC-Name f\u00FCr die Ladequelle wird bei virtuellen IBM i-Servern ben\u00F6tigt."},
      {"DNZVMP054E","DNZVMP054E Der virtuelle Server kann nicht erstellt werden. Der Fehler \"{0}\" wurde bei der Ausf\u00FChrung des Befehls \"{1}\" empfangen."},
      {"DNZVMP055E","DNZVMP055E Bei dem Versuch, eine Platte oder eine optische Einheit dem virtuellen Server zuzuweisen, wurde ein Fehler empfangen. Der Fehler \"{0}\" wurde bei der Ausf\u00FChrung des Befehls \"{1}\" empfangen."},
      {"DNZVMP056E","DNZVMP056E Bei dem Versuch, das Betriebssystemabbild \u00FCber den Netzboot zu installieren, ist ein Fehler aufgetreten. Der Fehler \"{0}\" wurde bei der Ausf\u00FChrung des Befehls \"{1}\" empfangen."},
      {"DNZVMP057E","DNZVMP057E Bei dem Versuch, eine virtuelle Platte zu entfernen, ist ein Fehler aufgetreten. Der Fehler \"{0}\" wurde bei der Ausf\u00FChrung des Befehls \"{1}\" empfangen."},
      {"DNZVMP058E","DNZVMP058E Die Operation wird auf dem virtuellen E/A-Server nicht unterst\u00FCtzt."},
      {"DNZVMP059E","DNZVMP059E Auf aktiven virtuellen Servern wird die Operation nicht unterst\u00FCtzt."},
      {"DNZVMP060E","DNZVMP060E Die Funktion, eine exportierte Platte oder eine optische Einheit von einem virtuellen E/A-Server einem virtuellen IBM i-Server zuzuweisen, wird nicht unterst\u00FCtzt."},
      {"DNZVMP061E","DNZVMP061E Bei dem Versuch, die Zuweisung einer Platte oder einer optischen Einheit zu einem virtuellen Server aufzuheben, ist ein Fehler aufgetreten. Der Fehler \"{0}\" wurde bei der Ausf\u00FChrung des Befehls \"{1}\" empfangen."},
      {"DNZVMP062E","DNZVMP062E Bei dem Versuch, das Konfigurationsprofil auf dem virtuellen Server zu aktualisieren, wurde ein Fehler empfangen. Der Fehler \"{0}\" wurde bei der Ausf\u00FChrung des Befehls \"{1}\" empfangen."},
      {"DNZVMP063E","DNZVMP063E Bei dem Versuch, den virtuellen Server zu entfernen, wurde ein Fehler empfangen. Der Fehler \"{0}\" wurde bei der Ausf\u00FChrung des Befehls \"{1}\" empfangen."},
      {"DNZVMP064E","DNZVMP064E Der physische E/A-Steckplatz f\u00FCr den angegebenen DRC-Namen ist nicht vorhanden."},
      {"DNZVMP065E","DNZVMP065E Auf dem virtuellen E/A-Server mit der LPAR-ID {0} sind nicht gen\u00FCgend virtuelle Steckpl\u00E4tze verf\u00FCgbar, um die Platten oder optischen Einheiten zuzuweisen."},
      {"DNZVMP066E","DNZVMP066E Bei dem Versuch, die virtuellen SCSI-Adapter zu konfigurieren, wurde ein Fehler empfangen. Der Fehler \"{0}\" wurde bei der Ausf\u00FChrung des Befehls \"{1}\" empfangen."},
      {"DNZVMP067E","DNZVMP067E Bei dem Versuch, virtuelle Hosteinheiten zu konfigurieren, ist ein Fehler aufgetreten. Der Fehler \"{0}\" wurde bei der Ausf\u00FChrung des Befehls \"{1}\" empfangen."},
      {"DNZVMP068E","DNZVMP068E Auf dem virtuellen E/A-Server sind nicht gen\u00FCgend virtuelle Steckpl\u00E4tze verf\u00FCgbar, um die Platten oder optischen Einheiten zuzuweisen."},
      {"DNZVMP069E","DNZVMP069E Bei dem Versuch, die aktiven Zuordnungen f\u00FCr den virtuellen Server zu \u00E4ndern, wurde ein Fehler empfangen. Der Fehler \"{0}\" wurde bei der Ausf\u00FChrung des Befehls \"{1}\" empfangen."},
      {"DNZVMP070E","DNZVMP070E Auf dem Host wurde die maximale Anzahl virtueller Server erreicht. Es kann kein neuer virtueller Server auf dem Host erstellt werden."},
      {"DNZVMP071E","DNZVMP071E Das Systemlayout konnte nicht generiert werden. Diese Task wird in IVM Version 1.3 nicht unterst\u00FCtzt."},
      {"DNZVMP072E","DNZVMP072E Operation fehlgeschlagen."},
      {"DNZVMP073E","DNZVMP073E Das angegebene Betriebssystem wird nicht unterst\u00FCtzt."},
      {"DNZVMP074E","DNZVMP074E Der virtuelle Server {0} befindet sich f\u00FCr die auszuf\u00FChrende Operation im falschen Status. Der aktuelle Status des virtuellen Servers ist: {1} "},
      {"DNZVMP075E","DNZVMP075E Bei dem Versuch, die Speicherzuordnung auf der verwalteten Ressource zu aktualisieren, ist ein Fehler aufgetreten. Einzelheiten dazu finden Sie in der vorherigen Nachricht."},
      {"DNZVMP076E","DNZVMP076E Bei dem Versuch, Speicherdaten in der {0}-Datenbank zu aktualisieren, ist ein Fehler aufgetreten."},
      {"DNZVMP077E","DNZVMP077E Bei dem Versuch, Prozessoren auf der verwalteten Ressource zu aktualisieren, ist ein Fehler aufgetreten. Einzelheiten dazu finden Sie in der vorherigen Nachricht."},
      {"DNZVMP078E","DNZVMP078E Bei dem Versuch, Prozessordaten in der {0}-Datenbank zu aktualisieren, ist ein Fehler aufgetreten."},
      {"DNZVMP079E","DNZVMP079E Bei dem Versuch, Speicherressourcen auf der verwalteten Ressource zu aktualisieren, ist ein Fehler aufgetreten. Einzelheiten dazu finden Sie in der vorherigen Nachricht."},
      {"DNZVMP080E","DNZVMP080E Bei dem Versuch, Speicherressourcendaten in der {0}-Datenbank zu aktualisieren, ist ein Fehler aufgetreten."},
      {"DNZVMP081E","DNZVMP081E Bei dem Versuch, Netzeinstellungen auf der verwalteten Ressource zu aktualisieren, ist ein Fehler aufgetreten. Einzelheiten dazu finden Sie in der vorherigen Nachricht."},
      {"DNZVMP082E","DNZVMP082E Bei dem Versuch, Netzeinstellungsdaten in der {0}-Datenbank zu aktualisieren, ist ein Fehler aufgetreten."},
      {"DNZVMP083E","DNZVMP083E Bei dem Versuch, Steckplatzdaten auf der verwalteten Ressource zu aktualisieren, ist ein Fehler aufgetreten. Einzelheiten dazu finden Sie in der vorherigen Nachricht."},
      {"DNZVMP084E","DNZVMP084E Bei dem Versuch, Steckplatzdaten in der {0}-Datenbank zu aktualisieren, ist ein Fehler aufgetreten."},
      {"DNZVMP085E","DNZVMP085E Die angeforderte Operation kann nicht ausgef\u00FChrt werden, weil die folgenden Attribute nicht ge\u00E4ndert werden k\u00F6nnen, w\u00E4hrend der virtuelle Server aktiv ist: Minimum Hauptspeicher, Maximum Hauptspeicher, Minimum Prozessoren, Maximum Prozessoren, Minimum Verarbeitungseinheiten, Maximum Verarbeitungseinheiten und gemeinsame Nutzung der Priorit\u00E4t (IVM)."},
      {"DNZVMP086E","DNZVMP086E Der folgende Befehl ist ung\u00FCltig: {0}."},
      {"DNZVMP087E","DNZVMP087E Befehlsparameter sind ung\u00FCltig."},
      {"DNZVMP088E","DNZVMP088E Bei dem Versuch, den Befehl {0} auszuf\u00FChren, ist ein Fehler aufgetreten."},
      {"DNZVMP089E","DNZVMP089E Die Zuweisung der Einheit {0} zum virtuellen Server kann nicht aufgehoben werden. Der Adapter, der auf diese Einheit zugreift, wird von den folgenden virtuellen Servern gemeinsam genutzt: {1} "},
      {"DNZVMP090E","DNZVMP090E Bei der Verarbeitung der Ergebnisse von an das HMC- oder IVM-System gesendeten Befehlen ist ein interner Fehler aufgetreten."},
      {"DNZVMP091E","DNZVMP091E Im Namen des virtuellen Servers wurden nicht unterst\u00FCtzte Zeichen eingegeben. Die folgenden Zeichen wurden eingegeben: \"{0}\". Das erste nicht unterst\u00FCtzte Zeichen ist folgendes: \"{1}\"."},
      {"DNZVMP092E","DNZVMP092E Im Namen der virtuellen Platte wurden nicht unterst\u00FCtzte Zeichen eingegeben. Die folgenden Zeichen wurden eingegeben: \"{0}\". Das erste nicht unterst\u00FCtzte Zeichen ist folgendes: \"{1}\"."},
      {"DNZVMP093E","DNZVMP093E Die angeforderte Operation kann nicht ausgef\u00FChrt werden, weil die folgenden Attribute nicht ge\u00E4ndert werden k\u00F6nnen, w\u00E4hrend der virtuelle Server sich im dedizierten Prozessormodus befindet: Minimum Verarbeitungseinheiten, Maximum Verarbeitungseinheiten und gemeinsame Nutzung der Priorit\u00E4t."},
      {"DNZVMP094E","DNZVMP094E Die Operation kann nicht ausgef\u00FChrt werden, weil der f\u00FCr Maximum Prozessoren angegebene Wert au\u00DFerhalb des zul\u00E4ssigen Bereichs von {0} bis {1} lag."},
      {"DNZVMP095E","DNZVMP095E Die Operation kann nicht ausgef\u00FChrt werden, weil der f\u00FCr die zugeordneten Prozessoren angegebene Wert au\u00DFerhalb des zul\u00E4ssigen Bereichs von {0} bis {1} lag."},
      {"DNZVMP096E","DNZVMP096E Die Operation kann nicht ausgef\u00FChrt werden, weil der f\u00FCr Maximum Prozessoren angegebene Wert au\u00DFerhalb des zul\u00E4ssigen Bereichs von {0} bis {1} lag."},
      {"DNZVMP097E","DNZVMP097E Die Operation kann nicht ausgef\u00FChrt werden, weil der f\u00FCr die Maximum Verarbeitungseinheiten angegebene Wert au\u00DFerhalb des zul\u00E4ssigen Bereichs von {0} bis {1} lag."},
      {"DNZVMP098E","DNZVMP098E Die Operation kann nicht ausgef\u00FChrt werden, weil der f\u00FCr Maximum zugewiesener Verarbeitungseinheiten angegebene Wert au\u00DFerhalb des zul\u00E4ssigen Bereichs von {0} bis {1} lag."},
      {"DNZVMP099E","DNZVMP099E Die Operation kann nicht ausgef\u00FChrt werden, weil der f\u00FCr die Maximum Verarbeitungseinheiten angegebene Wert au\u00DFerhalb des zul\u00E4ssigen Bereichs von {0} bis {1} lag."},
      {"DNZVMP100E","DNZVMP100E Die Operation kann nicht ausgef\u00FChrt werden, weil der f\u00FCr Minimum Hauptspeicher angegebene Wert au\u00DFerhalb des zul\u00E4ssigen Bereichs von {0} bis {1} lag."},
      {"DNZVMP101E","DNZVMP101E Die Operation kann nicht ausgef\u00FChrt werden, weil der f\u00FCr den zugeordneten Speicher angegebene Wert au\u00DFerhalb des zul\u00E4ssigen Bereichs von {0} bis {1} lag."},
      {"DNZVMP102E","DNZVMP102E Die Operation kann nicht ausgef\u00FChrt werden, weil der f\u00FCr Maximum Hauptspeichergr\u00F6\u00DFe angegebene Wert au\u00DFerhalb des zul\u00E4ssigen Bereichs von {0} bis {1} lag."},
      {"DNZVMP103E","DNZVMP103E Die Operation kann nicht ausgef\u00FChrt werden, weil der f\u00FCr die gemeinsame Nutzung der Priorit\u00E4t angegebene Wert au\u00DFerhalb des zul\u00E4ssigen Bereichs von {0} bis {1} lag."},
      {"DNZVMP104E","DNZVMP104E Die Operation kann nicht ausgef\u00FChrt werden, weil der Wert f\u00FCr Minimum Hauptspeicher ({0}) gr\u00F6\u00DFer ist als der Wert f\u00FCr Zugewiesener Hauptspeicher ({1})."},
      {"DNZVMP105E","DNZVMP105E Die Operation kann nicht ausgef\u00FChrt werden, weil der Wert f\u00FCr Zugewiesener Hauptspeicher ({0}) gr\u00F6\u00DFer ist als der Wert f\u00FCr Maximum Hauptspeicher ({1})."},
      {"DNZVMP106E","DNZVMP106E Die Operation kann nicht ausgef\u00FChrt werden, weil der Wert f\u00FCr Minimum Prozessoren ({0}) gr\u00F6\u00DFer ist als der Wert f\u00FCr Zugewiesene Prozessoren ({1})."},
      {"DNZVMP107E","DNZVMP107E Die Operation kann nicht ausgef\u00FChrt werden, weil der Wert f\u00FCr Zugewiesene Prozessoren ({0}) gr\u00F6\u00DFer ist als der Wert f\u00FCr Maximum Prozessoren ({1})."},
      {"DNZVMP108E","DNZVMP108E Die Operation kann nicht ausgef\u00FChrt werden, weil der Wert f\u00FCr Minimum Prozessoren ({0}), multipliziert mit {1}, gr\u00F6\u00DFer ist als Minimum Verarbeitungseinheiten ({2})."},
      {"DNZVMP109E","DNZVMP109E Die Operation kann nicht ausgef\u00FChrt werden, weil der Wert f\u00FCr Zugewiesene Prozessoren ({0}), multipliziert mit {1}, gr\u00F6\u00DFer ist als der Wert f\u00FCr Zugewiesene Verarbeitungseinheiten ({2})."},
      {"DNZVMP110E","DNZVMP110E Die Operation kann nicht ausgef\u00FChrt werden, weil der Wert f\u00FCr Maximum Prozessoren ({0}), multipliziert mit {1}, gr\u00F6\u00DFer ist als Maximum Verarbeitungseinheiten ({2})."},
      {"DNZVMP111E","DNZVMP111E Die Operation kann nicht ausgef\u00FChrt werden, weil der Wert f\u00FCr Minimum Prozessoren ({0}) kleiner ist als Minimum Verarbeitungseinheiten ({1})."},
      {"DNZVMP112E","DNZVMP112E Die Operation kann nicht ausgef\u00FChrt werden, weil der Wert f\u00FCr Zugewiesene Prozessoren ({0}) kleiner ist als der Wert f\u00FCr Zugewiesene Verarbeitungseinheiten ({1})."},
      {"DNZVMP113E","DNZVMP113E Die Operation kann nicht ausgef\u00FChrt werden, weil der Wert f\u00FCr Maximum Prozessoren ({0}) kleiner ist als Maximum Verarbeitungseinheiten ({1})."},
      {"DNZVMP114E","DNZVMP114E Die Operation kann nicht ausgef\u00FChrt werden, weil der f\u00FCr Minimum Hauptspeicher oder Zugewiesener Hauptspeicher oder Maximum Hauptspeicher angegebene Wert kein Vielfaches von {0} ist."},
      {"DNZVMP115E","DNZVMP115E Die Operation kann nicht ausgef\u00FChrt werden, weil der f\u00FCr Minimum Prozessoren oder Zugewiesene Prozessoren oder Maximum Prozessoren angegebene Wert kein Vielfaches von {0} ist."},
      {"DNZVMP116E","DNZVMP116E Die Operation kann nicht ausgef\u00FChrt werden, weil der f\u00FCr Minimum Verarbeitungseinheiten oder Zugewiesene Verarbeitungseinheiten oder Maximum Verarbeitungseinheiten angegebene Wert kein Vielfaches von {0} ist."},
      {"DNZVMP117E","DNZVMP117E Der Name des virtuellen Servers kann nicht verwendet werden, weil ein virtueller Server mit demselben Namen bereits vorhanden ist."},
      {"DNZVMP118E","DNZVMP118E Der Name der virtuellen Platte kann nicht verwendet werden, weil eine virtuelle Platte oder eine andere Einheit mit demselben Namen bereits vorhanden ist."},
      {"DNZVMP119E","DNZVMP119E Die Operation kann nicht ausgef\u00FChrt werden, weil der virtuelle Server {0} auf dem Hostsystem nicht mehr existiert."},
      {"DNZVMP120E","DNZVMP120E Die virtuelle Platte {0} kann nicht entfernt werden, weil sie vom virtuellen Server {1} verwendet wird."},
      {"DNZVMP121E","DNZVMP121E Die Speichereinstellungen f\u00FCr den virtuellen Server {0} sind nicht zul\u00E4ssig. Die minimale Hauptspeicherkapazit\u00E4t ist kleiner als die Kapazit\u00E4t, die f\u00FCr die Unterst\u00FCtzung der maximalen Hauptspeicherkapazit\u00E4t ben\u00F6tigt wird."},
      {"DNZVMP122E","DNZVMP122E Der virtuelle Server {0} ist f\u00FCr die Verwendung aller Hostsystemressourcen konfiguriert. Die Task zum Bearbeiten von virtuellen Ressourcen wird f\u00FCr diesen virtuellen Server nicht unterst\u00FCtzt."},
      {"DNZVMP123I","DNZVMP123I Die Speicher\u00FCberpr\u00FCfung war erfolgreich."},
      {"DNZVMP124E","DNZVMP124E Die Operation kann nicht ausgef\u00FChrt werden, weil der Wert f\u00FCr Minimum Verarbeitungseinheiten ({0}) gr\u00F6\u00DFer ist als der Wert f\u00FCr Zugewiesene Verarbeitungseinheiten ({1})."},
      {"DNZVMP125E","DNZVMP125E Die Operation kann nicht ausgef\u00FChrt werden, weil der Wert f\u00FCr Zugewiesene Verarbeitungseinheiten ({0}) gr\u00F6\u00DFer ist als der Wert f\u00FCr Maximum Verarbeitungseinheiten ({1})."},
      {"DNZVMP126I","DNZVMP126I Die Task kann nicht ausgef\u00FChrt werden, weil die Konfiguration des virtuellen Servers {0} nicht zul\u00E4sst, dass bei eingeschaltetem Server Speicher- oder Prozessorzuordnungen ge\u00E4ndert werden."},
      {"DNZVMP127I","DNZVMP127I Die Task kann nicht ausgef\u00FChrt werden, weil auf dem Hostsystem {0} nicht gen\u00FCgend Hauptspeicher verf\u00FCgbar ist, der dem virtuellen Server zugewiesen werden kann."},
      {"DNZVMP128I","DNZVMP128I Die Task kann nicht ausgef\u00FChrt werden, weil auf dem Hostsystem {0} nicht gen\u00FCgend Verarbeitungseinheiten verf\u00FCgbar sind, die dem virtuellen Server zugewiesen werden k\u00F6nnen."},
      {"DNZVMP129I","DNZVMP129I Die Task kann nicht ausgef\u00FChrt werden, weil keine der Konfigurationen des virtuellen Servers {0} von {1} unterst\u00FCtzt wird."},
      {"DNZVMP130I","DNZVMP130I Die Task kann nicht ausgef\u00FChrt werden, weil es keine virtuellen Server gibt, die vom Host {0} verwaltet werden."},
      {"DNZVMP131I","DNZVMP131I Die \u00C4nderungen bei den Hauptspeicher- und Prozessorzuordnungen f\u00FCr den virtuellen Server {0} wurden an das Hostsystem {1} \u00FCbergeben, aber der Beendigungsstatus f\u00FCr diese \u00C4nderungen kann nicht bestimmt werden."},
      {"DNZVMP132I","DNZVMP132I F\u00FCr einige oder alle vom Host {0} verwalteten virtuellen Server k\u00F6nnen die Prozessorzuordnungen nicht ge\u00E4ndert werden. Die Konfigurationen dieser virtuellen Server werden von {1} nicht unterst\u00FCtzt."},
      {"DNZVMP133I","DNZVMP133I F\u00FCr einige oder alle vom Host {0} verwalteten virtuellen Server k\u00F6nnen die Speicherzuordnungen nicht ge\u00E4ndert werden. Die Konfigurationen dieser virtuellen Server werden von {1} nicht unterst\u00FCtzt."},
      {"DNZVMP134W","DNZVMP134W Einige oder alle vom Host {0} verwalteten virtuellen Server konnten nicht angezeigt werden, weil die zugeordneten Ressourcen nicht erfolgreich erkannt wurden oder erkannt, aber anschlie\u00DFend entfernt wurden."},
      {"DNZVMP135W","DNZVMP135W Einige oder alle virtuellen Platten konnten nicht angezeigt werden, da dem Host {0} zugeordnete Ressourcen nicht erfolgreich erkannt wurden oder erkannt, aber anschlie\u00DFend entfernt wurden."},
      {"DNZVMP136I","DNZVMP136I Die Konfiguration virtueller Platten auf Hostsystem {0} kann nicht ausgef\u00FChrt werden."},
      {"DNZVMP137E","DNZVMP137E Die Einheit {0} kann dem virtuellen Server nicht zugewiesen werden. Diese Einheit wird von einem anderen virtuellen Server verwendet."},
      {"DNZVMP138E","DNZVMP138E Die Operation kann nicht ausgef\u00FChrt werden, weil die Version des virtuellen E/A-Servers {0} nicht unterst\u00FCtzt wird."},
      {"DNZVMP139E","DNZVMP139E Die Operation kann nicht ausgef\u00FChrt werden, weil der Wert f\u00FCr den Zugriffsmodus (\"{0}\") nicht zul\u00E4ssig ist."},
      {"DNZVMP140E","DNZVMP140E Die Operation kann nicht ausgef\u00FChrt werden, weil der virtuelle Server {0} f\u00FCr die Verwendung von gemeinsam genutztem Speicher konfiguriert ist."},
      {"DNZVMP141E","DNZVMP141E Die Operation kann nicht ausgef\u00FChrt werden, weil der virtuelle Server {0} f\u00FCr die Verwendung eines anderen als des standardm\u00E4\u00DFigen virtuellen Switches konfiguriert ist."},
      {"DNZVMP142E","DNZVMP142E Die Operation kann nicht ausgef\u00FChrt werden, weil der Service Speichermanager nicht verf\u00FCgbar ist."},
      {"DNZVMP143E","DNZVMP143E Die Einheit {0} kann nicht entfernt werden, da diese von dem virtuellen Server {1} verwendet wird."},
      {"DNZVMP144E","DNZVMP144E Die Operation wird auf virtuellen IBM i-Servern nicht unterst\u00FCtzt."},
      {"DNZVMP145E","DNZVMP145E Die Operation wurde in der zul\u00E4ssigen Zeit von {0} Minuten nicht abgeschlossen."},
      {"DNZVMP146E","DNZVMP146E Die Operation kann nicht ausgef\u00FChrt werden, da beim Abrufen der SAN-Speicherpools ein Fehler aufgetreten ist. Der Fehler \"{0}\" wurde empfangen."},
      {"DNZVMP147E","DNZVMP147E Die IBM i-Ladequelle kann nicht festgelegt werden. Es wurden keine physischen Steckpl\u00E4tze oder virtuellen Platten als Ladequelle ausgew\u00E4hlt."},
      {"DNZVMP148E","DNZVMP148E F\u00FCr Profil {0} wurden keine virtuellen SCSI-Adapter gefunden."},
      {"DNZVMP149E","DNZVMP149E Es wurden keine Clientadapter durch {0} gesichert."},
      {"DNZVMP150E","DNZVMP150E Es waren keine physischen Datentr\u00E4ger f\u00FCr {0} vorhanden."},
      {"DNZVMP151E","DNZVMP151E Die Operation kann nicht ausgef\u00FChrt werden, weil der f\u00FCr ''AME Factor'' angegebene Wert au\u00DFerhalb des zul\u00E4ssigen Bereichs von {1} bis {2} lag. ''AME Factor'' kann inaktiviert werden, indem der Wert {0} zugewiesen wird."},
      {"DNZVMP152E","DNZVMP152E Die Operation kann nicht ausgef\u00FChrt werden, weil der f\u00FCr den Plattengr\u00F6\u00DFenparameter angegebene Wert au\u00DFerhalb des zul\u00E4ssigen Bereichs von {0} bis {1} lag."},
      {"DNZVMP170E","DNZVMP170E Es besteht derzeit keine RMC-Verbindung zwischen der Plattform-Managementkonsole {0} und dem virtuellen Server {1} auf dem Host {2}. Dies k\u00F6nnte daran liegen, dass sich der virtuelle Server nicht im Start- bzw. Laufstatus befindet oder dass eine Firewall oder eine falsche Netzkonfiguration dazu f\u00FChrt, dass RMC den virtuellen Server nicht erkennt. \u00DCberpr\u00FCfen Sie die Netzkonfiguration des Systems."},
      {"RMC_VS_NO_CONNECTION","Zurzeit besteht keine RMC-Verbindung zwischen dem virtuellen Server {0} und dem Host {1}."},
      {"RMC_HMC_NO_CONNECTION","Zurzeit besteht auf dem Host {1} keine RMC-Verbindung."},
      {"DNZVMP200I","DNZVMP200I Es werden Informationen zu den virtuellen E/A-Servern abgerufen. Die Ansicht wird aktualisiert, sobald Daten verf\u00FCgbar sind."},
      {"DNZVMP201I","DNZVMP201I Die Verarbeitung wurde f\u00FCr {0} von {1} virtuelle E/A-Server abgeschlossen."},
      {"DNZVMP202I","DNZVMP202I Alle Informationen zu den virtuellen E/A-Servern wurden abgerufen."},
      {"NO_COMPAT_RR_DEVICES","DNZVMP211E Auf dem Host {0} wurden keine kompatiblen reservierten Speichereinheiten gefunden. Erstellen Sie mindestens eine reservierte Speichereinheit, auf der {1} MB verf\u00FCgbar sind, und f\u00FCgen Sie sie dem Pool reservierter Speichereinheiten des Hosts hinzu."},
      {"RR_PERFORM_MANUAL_CLEANUP","DNZVMP212E Die automatische Bereinigung f\u00FCr den fernen Neustart des Hosts {0} mit dem virtuellen Server {1} kann nicht ausgef\u00FChrt werden."},
      {"RR_PERFORM_MANUAL_RECOVER","DNZVMP213E Die automatische Wiederherstellung f\u00FCr den fernen Neustart des Hosts {0} mit dem virtuellen Server {1} kann nicht ausgef\u00FChrt werden."},
      {"DNZVMP214I","DNZVMP214I Der ferne Neustart des virtuellen Servers {0} von {1} auf {2} wurde erfolgreich ausgef\u00FChrt."},
      {"DNZVMP215E","DNZVMP215E Der ferne Neustart des virtuellen Servers {0} von {1} auf {2} ist fehlgeschlagen. Der Fehlercode ist {3}. Die Fehlernachricht lautet: {4}."},
      {"DNZVMP216E","DNZVMP216E Der ferne Neustart des virtuellen Servers {0} von {1} auf {2} ist fehlgeschlagen. Die Fehlernachricht lautet: {3}."},
      {"RR_CLEANUP_FAILED","DNZVMP220E Die automatische Bereinigung f\u00FCr den fernen Neustart des Hosts {0} mit dem virtuellen Server {1} kann nicht ausgef\u00FChrt werden."},
      {"RR_RECOVER_FAILED","DNZVMP221E Die automatische Wiederherstellung f\u00FCr den fernen Neustart des Hosts {0} mit dem virtuellen Server {1} kann nicht ausgef\u00FChrt werden."},
      {"DNZVMP222E","DNZVMP222E Der ferne Neustart des virtuellen Servers {0} auf dem Quellenhost {1} ist fehlgeschlagen. Die Fehlernachricht lautet: {2}."},
      {"DNZVMP223I","DNZVMP223I Der ferne Neustart auf dem Quellenhost {0} f\u00FCr den virtuellen Server {1} wird gestartet."},
      {"DNZVMP224I","DNZVMP224I Der ferne Neustart auf dem Quellenhost {0} f\u00FCr den virtuellen Server {1} wurde abgeschlossen."},
      {"DNZVMP225I","DNZVMP225I Das Verschieben der virtuellen Platten f\u00FCr den virtuellen Server {0} zum Zielhost {1} wird gestartet."},
      {"DNZVMP226I","DNZVMP226I Das Verschieben der virtuellen Platten f\u00FCr den virtuellen Server {0} zum Zielhost {1} wurde abgeschlossen."},
      {"DNZVMP227I","DNZVMP227I Das Verschieben der reservierten Speichereinheit f\u00FCr den virtuellen Server {0} zum Zielhost {1} wird gestartet."},
      {"DNZVMP228I","DNZVMP228I Das Verschieben der reservierten Speichereinheit f\u00FCr den virtuellen Server {0} zum Zielhost {1} wurde abgeschlossen."},
      {"DNZVMP229I","DNZVMP229I Der ferne Neustart auf dem Zielhost {0} f\u00FCr den virtuellen Server {1} wird gestartet."},
      {"DNZVMP230I","DNZVMP230I Der ferne Neustart auf dem Zielhost {0} f\u00FCr den virtuellen Server {1} wurde abgeschlossen."},
      {"DNZVMP231I","DNZVMP231I Bestandserfassung auf dem Zielhost {0} wurde gestartet."},
      {"DNZVMP232I","DNZVMP232I Die Bestandserfassung auf dem Zielhost {0} f\u00FCr den virtuellen Server {1} wird gestartet."},
      {"DNZVMP233I","DNZVMP233I Die Bestandserfassung auf dem Zielhost {0} f\u00FCr den virtuellen Server {1} wurde abgeschlossen."},
      {"DNZVMP234E","DNZVMP234E Fehler beim Erfassen des Bestandes von Host {0}. Der virtuelle Server {1} ist eventuell nicht Teil der Workload. Erfassen Sie den Bestand auf dem Host {0}, um das Problem zu beheben."},
      {"DNZVMP235I","DNZVMP235I Der ferne Neustart auf dem Quellenhost {0} f\u00FCr den virtuellen Server {1} wird weiterhin ausgef\u00FChrt."},
      {"DNZVMP236I","DNZVMP236I Das Verschieben von virtuellen Platten zum Zielhost {0} f\u00FCr den virtuellen Server {1} wird fortgesetzt."},
      {"DNZVMP237I","DNZVMP237I Das Verschieben von reservierten Speichereinheiten zum Zielhost {0} f\u00FCr den virtuellen Server {1} wird fortgesetzt."},
      {"DNZVMP238I","DNZVMP238I Der ferne Neustart auf dem Zielhost {0} f\u00FCr den virtuellen Server {1} wird weiterhin ausgef\u00FChrt."},
      {"DNZVMP239I","DNZVMP239I Die Bestandserfassung auf dem Zielhost {0} f\u00FCr den virtuellen Server {1} wird weiterhin ausgef\u00FChrt."},
      {"DNZVMP240E","DNZVMP240E Die Informationen zu reservierten Speichereinheiten f\u00FCr den virtuellen Server {0} k\u00F6nnen nicht ermittelt werden. Dieser Fehler weist auf einen Fehler in der Kommunikation zwischen dem virtuellen Server und dem virtuellen E/A-Server oder der Hardware Management Console hin. \u00DCberpr\u00FCfen Sie, ob RMC auf dem virtuellen E/A-Server ausgef\u00FChrt wird. Erfassen Sie dann den Bestand auf dem virtuellen E/A-Server, bevor der Bestand auf dem virtuellen Server erfasst wird. Tritt das Problem weiterhin auf, fordern Sie Unterst\u00FCtzung an."},
      {"RR_SSH_TIMEOUT_ERROR", "Es ist nicht m\u00F6glich, die Aktion auf dem HMC innerhalb der angegebenen Zeit abzuschlie\u00DFen."},
      {"DNZVMP480E","DNZVMP480E Beim Suchen der Einheit in dem virtuellen E/A-Server (VIOS) f\u00FCr den SAN-Datentr\u00E4ger {0} ist ein Fehler aufgetreten. Die {1}-Datenbank f\u00FCr diese VIOS-Einheit wurde nicht aktualisiert."},
      {"DNZVMP481E","DNZVMP481E Auf VIOS {0} k\u00F6nnen keine neuen physischen Datentr\u00E4gereinheiten f\u00FCr die neu zugeordneten SAN LUNs konfiguriert werden. Dies k\u00F6nnte daran liegen, dass bereits vorhandene physische Datentr\u00E4ger \u00FCber dieselben Initiatoren-WWPNs, LUN-Adressen oder Ziel-WWPNs verf\u00FCgen, wie die neu zugeordneten Datentr\u00E4ger. Die folgenden physischen Datentr\u00E4ger sind auf dem VIOS bereits vorhanden und k\u00F6nnten daf\u00FCr verantwortlich sein, dass die Konfiguration der neuen Datentr\u00E4ger fehlschl\u00E4gt: {1}. Sollten diese physischen Datentr\u00E4ger nicht mehr durch eine SAN LUN gesichert sein, l\u00F6schen Sie sie auf dem VIOS und wiederholen Sie den Vorgang."},
      {"DNZVMP482E","DNZVMP482E Auf VIOS {0} kann keine neue physische Datentr\u00E4gereinheit f\u00FCr die neu zugeordnete SAN LUN konfiguriert werden. Dies k\u00F6nnte daran liegen, dass ein bereits vorhandener physischer Datentr\u00E4ger \u00FCber dieselbe Initiatoren-WWPN, LUN-Adresse oder Ziel-WWPN verf\u00FCgt, wie der neu zugeordnete Datentr\u00E4ger. Der neue Datentr\u00E4ger wurde an den folgenden LUN-Adressen erstellt: {1}. Nachfolgend finden Sie die Ziel-WWPNs des Speichersubsystems: {2}. \u00DCberpr\u00FCfen Sie, ob auf dem VIOS unter der Ziel-WWPN- und der Ziel-LUN-Adresse ein physischer Datentr\u00E4ger existiert. Sollte dieser Datentr\u00E4ger nicht mehr von der Speichersubsystem-LUN gesichert sein, l\u00F6schen Sie den Datentr\u00E4ger auf dem VIOS und wiederholen Sie die Operation."},
      {"DNZVMP483E","DNZVMP483E Auf VIOS {0} kann keine neue physische Datentr\u00E4gereinheit f\u00FCr die neu zugeordnete SAN LUN konfiguriert werden. Dies k\u00F6nnte daran liegen, dass ein bereits vorhandener physischer Datentr\u00E4ger \u00FCber dieselbe Initiatoren-WWPN, LUN-Adresse oder Ziel-WWPN verf\u00FCgt, wie der neu zugeordnete Datentr\u00E4ger. Der neue Datentr\u00E4ger wurde an den folgenden LUN-Adressen erstellt: {1}. Nachfolgend finden Sie die Ziel-WWPNs des Speichersubsystems: {2}. \u00DCberpr\u00FCfen Sie, ob auf dem VIOS unter der Ziel-WWPN- und der Ziel-LUN-Adresse ein physischer Datentr\u00E4ger existiert. Sollte dieser Datentr\u00E4ger nicht mehr von der Speichersubsystem-LUN gesichert sein, l\u00F6schen Sie den Datentr\u00E4ger auf dem VIOS und wiederholen Sie die Operation. Der Datentr\u00E4ger k\u00F6nnte einem VSCSI-Adapter auf dem VIOS zugeordnet sein. Falls der vscsi-Adapter von keiner Client-LPAR verwendet wird, muss erst die Zuordnung des Datentr\u00E4gers zum Adapter aufgehoben werden."},
      {"DNZVMP500I","DNZVMP500I Speicherzuordnungen auf der verwalteten Ressource wurden aktualisiert."},
      {"DNZVMP501I","DNZVMP501I Prozessorzuordnungen auf der verwalteten Ressource wurden aktualisiert."},
      {"DNZVMP502I","DNZVMP502I Speichereinstellungen auf der verwalteten Ressource wurden aktualisiert."},
      {"DNZVMP503I","DNZVMP503I Netzeinstellungen auf der verwalteten Ressource wurden aktualisiert."},
      {"DNZVMP504I","DNZVMP504I Steckplatzzuordnungen auf der verwalteten Ressource wurden aktualisiert."},
      {"DNZVMP505I","DNZVMP505I Anforderung zum Bearbeiten von virtuellen Ressourcen f\u00FCr virtuellen Server {0} wurde gestartet."},
      {"DNZVMP506I","DNZVMP506I Anforderung zum Bearbeiten von virtuellen Ressourcen f\u00FCr virtuellen Server {0} wurde erfolgreich abgeschlossen."},
      {"DNZVMP507E","DNZVMP507E Anforderung zum Bearbeiten von virtuellen Ressourcen f\u00FCr virtuellen Server {0} ist fehlgeschlagen."},
      {"DNZVMP508I","DNZVMP508I Anforderung zum Erstellen eines virtuellen Servers f\u00FCr Host {0} wurde gestartet."},
      {"DNZVMP509I","DNZVMP509I Anforderung zum Erstellen eines virtuellen Servers f\u00FCr Host {0} wurde erfolgreich abgeschlossen. {1} zeigt den neuen virtuellen Server unter Umst\u00E4nden nicht unverz\u00FCglich an. Bis zur Anzeige des neuen virtuellen Servers k\u00F6nnen einige Minuten vergehen."},
      {"DNZVMP510E","DNZVMP510E Anforderung zum Erstellen eines virtuellen Servers f\u00FCr Host {0} ist fehlgeschlagen."},
      {"DNZVMP540E","DNZVMP540E F\u00FCr \"Virtuellen Server erstellen\" ist ein Namensparameter erforderlich."},
      {"DNZVMP541E","DNZVMP541E F\u00FCr \"Virtuellen Server erstellen\" ist ein Betriebssystemparameter erforderlich."},
      {"DNZVMP542E","DNZVMP542E F\u00FCr \"Virtuellen Server erstellen\" ist ein Prozessormodusparameter erforderlich."},
      {"DNZVMP543E","DNZVMP543E F\u00FCr \"Virtuellen Server erstellen\" ist ein Prozessorparameter erforderlich."},
      {"DNZVMP544E","DNZVMP544E F\u00FCr \"Virtuellen Server erstellen\" ist ein Speicherparameter erforderlich."},
      {"DNZVMP545I","DNZVMP545I Erstellung eines Datentr\u00E4gers in Pool {0} wird angefordert."},
      {"DNZVMP546I","DNZVMP546I Datentr\u00E4ger {0} wurde in Pool {1} erstellt."},
      {"DNZVMP547I","DNZVMP547I Beim Verarbeiten der Anforderung zum Erstellen eines virtuellen Servers wurde ein Fehler empfangen. {0} versucht, durch Entfernen der dem virtuellen Server zugeordneten Ressourcen die Anforderung r\u00FCckg\u00E4ngig zu machen. Detaillierte Informationen zu dieser Rollback-Operation werden in das Fehlerprotokoll geschrieben."},
      {"DNZVMP548I","DNZVMP548I Die Rollback-Operation wurde erfolgreich durchgef\u00FChrt."},
      {"DNZVMP549E","DNZVMP549E Bei der Rollback-Verarbeitung wurde ein Fehler beim L\u00F6schen des virtuellen Servers {0} empfangen. Zum L\u00F6schen des virtuellen Servers muss die Managementkonsole (HMC, IVM, Systems Director-Managementkonsole oder Flex System Manager) verwendet werden. Details zum Fehler finden Sie in der vorherigen Nachricht."},
      {"DNZVMP550E","DNZVMP550E W\u00E4hrend der Rollback-Operation wurde beim Entfernen der VSCSI-Serveradapter auf dem virtuellen E/A-Server (VIOS) {0}, der f\u00FCr den virtuellen Server des Clients zugeordnet wurde, ein Fehler empfangen. Zum L\u00F6schen aller VSCSI-Serveradapter, die der Client-LPAR-ID {1} zugeordnet sind, muss die Managementkonsole (HMC, IVM, Systems Director-Managementkonsole oder Flex System Manager) verwendet werden. Details zum Fehler finden Sie in der vorherigen Nachricht."},
      {"DNZVMP551E","DNZVMP551E W\u00E4hrend der Rollback-Operation wurde beim Entfernen des logischen Datentr\u00E4gers {0} auf dem virtuellen E/A-Server (VIOS) {1} ein Fehler empfangen. Zum Entfernen des logischen Datentr\u00E4gers aus dem virtuellen E/A-Server muss die Managementkonsole (HMC, IVM, Systems Director-Managementkonsole oder Flex System Manager) verwendet werden. Details zum Fehler finden Sie in der vorherigen Nachricht."},
      {"DNZVMP552E","DNZVMP552E W\u00E4hrend der Verarbeitung der Rollback-Operation trat beim Entfernen der SAN-Datentr\u00E4ger, die w\u00E4hrend der Ausf\u00FChrung der Task erstellt wurden, ein Fehler auf. In der nachfolgenden Liste finden Sie den Datentr\u00E4gernamen und den Namen des Speicherpools f\u00FCr jeden SAN-Datentr\u00E4ger: {0}. Diese Datentr\u00E4ger k\u00F6nnen im Speichersubsystem manuell gel\u00F6scht werden. Auch die zugeh\u00F6rigen physischen Datentr\u00E4ger des VIOS-Systems, das den SAN-Speichern zugeordnet ist, sollten entfernt werden."},
      {"DNZVMP553E","DNZVMP553E Der Speicherpool {0} ist in der {1}-Datenbank nicht mehr vorhanden."},
      {"DNZVMP555E","DNZVMP555E Rollback-Operation fehlgeschlagen"},
      {"DNZVMP560E","DNZVMP560E Der Name eines virtuellen Servers muss zwischen {0} und {1} Zeichen lang sein."},
      {"DNZVMP561E","DNZVMP561E F\u00FCr den Prozessormodus wurde ein falscher Wert angegeben."},
      {"DNZVMP562E","DNZVMP562E Die Operation kann nicht ausgef\u00FChrt werden, weil der f\u00FCr die virtuelle LAN-ID angegebene Wert au\u00DFerhalb des zul\u00E4ssigen Bereichs von {0} bis {1} lag."},
      {"DNZVMP563E","DNZVMP563E Die Operation kann nicht ausgef\u00FChrt werden, weil der f\u00FCr die virtuelle LAN-ID angegebene Wert {0} bereits verwendet wird."},
      {"DNZVMP564E","DNZVMP564E Der folgende Befehlsparameter ist ung\u00FCltig: {0} "},
      {"DNZVMP565E","DNZVMP565E Der folgende Befehlsparameter ist erforderlich: {0} "},
      {"DNZVMP566E","DNZVMP566E Die folgenden Speicheroperationen konnten nicht ausgef\u00FChrt werden, da mindestens einer der der Anforderung zugeordneten VIOS-Server nicht verf\u00FCgbar war: Aktion= {0} Datentr\u00E4gername= {1} Nicht verf\u00FCgbare VIOS-Speicherserver= {2} "},
      {"DNZVMP567E","DNZVMP567E S\u00E4mtliche angeforderten Speicheroperationen konnten nicht ausgef\u00FChrt werden, da die VIOS-Server nicht verf\u00FCgbar sind."},
      {"DNZVMP511I","DNZVMP511I Anforderung zum Bearbeiten von virtuellen Ressourcen f\u00FCr Host {0} wurde gestartet."},
      {"DNZVMP512I","DNZVMP512I Anforderung zum Bearbeiten von virtuellen Ressourcen f\u00FCr Host {0} wurde erfolgreich abgeschlossen."},
      {"DNZVMP513E","DNZVMP513E Anforderung zum Bearbeiten von virtuellen Ressourcen f\u00FCr Host {0} ist fehlgeschlagen."},
      {"DNZVMP514E","DNZVMP514E Bei dem Versuch, Speicherressourcen auf dem Hostsystem zu aktualisieren, ist ein Fehler aufgetreten."},
      {"DNZVMP515E","DNZVMP515E Bei dem Versuch, Speicherressourcen f\u00FCr den Host in der {0}-Datenbank zu aktualisieren, ist ein Fehler aufgetreten."},
      {"DNZVMP570I","DNZVMP570I Prozessor- oder Speicherupdates f\u00FCr virtuellen Server {0} wurden gestartet."},
      {"DNZVMP571I","DNZVMP571I Speicherupdates f\u00FCr Host {0} wurden gestartet."},
      {"DNZVMP516I","DNZVMP516I Anforderung zum Einschalten f\u00FCr Host {0} wurde gestartet."},
      {"DNZVMP517I","DNZVMP517I Anforderung zum Einschalten f\u00FCr Host {0} wurde erfolgreich abgeschlossen."},
      {"DNZVMP518E","DNZVMP518E Anforderung zum Einschalten f\u00FCr Host {0} ist fehlgeschlagen."},
      {"DNZVMP519I","DNZVMP519I Anforderung zum Ausschalten f\u00FCr Host {0} wurde gestartet."},
      {"DNZVMP520I","DNZVMP520I Anforderung zum Ausschalten f\u00FCr Host {0} wurde erfolgreich abgeschlossen."},
      {"DNZVMP521E","DNZVMP521E Anforderung zum Ausschalten f\u00FCr Host {0} ist fehlgeschlagen."},
      {"DNZVMP522I","DNZVMP522I Anforderung zum Einschalten f\u00FCr virtuellen Server {0} wurde gestartet."},
      {"DNZVMP523I","DNZVMP523I Anforderung zum Einschalten f\u00FCr virtuellen Server {0} wurde erfolgreich abgeschlossen."},
      {"DNZVMP524E","DNZVMP524E Anforderung zum Einschalten f\u00FCr virtuellen Server {0} ist fehlgeschlagen."},
      {"DNZVMP525I","DNZVMP525I Anforderung zum Ausschalten f\u00FCr virtuellen Server {0} wurde gestartet."},
      {"DNZVMP526I","DNZVMP526I Anforderung zum Ausschalten f\u00FCr virtuellen Server {0} wurde erfolgreich abgeschlossen."},
      {"DNZVMP527E","DNZVMP527E Anforderung zum Ausschalten f\u00FCr virtuellen Server {0} ist fehlgeschlagen."},
      {"DNZVMP528I","DNZVMP528I Anforderung zum Neustart f\u00FCr virtuellen Server {0} wurde gestartet."},
      {"DNZVMP529I","DNZVMP529I Anforderung zum Neustart f\u00FCr virtuellen Server {0} wurde erfolgreich abgeschlossen."},
      {"DNZVMP530E","DNZVMP530E Anforderung zum Neustart f\u00FCr virtuellen Server {0} ist fehlgeschlagen."},
      {"DNZVMP531I","DNZVMP531I Anforderung zum Erzwingen des Einschaltens aller f\u00FCr Host {0} gestartet."},
      {"DNZVMP532I","DNZVMP532I Anforderung zum Erzwingen des Einschaltens aller f\u00FCr Host {0} wurde erfolgreich abgeschlossen."},
      {"DNZVMP533E","DNZVMP533E Anforderung zum Erzwingen des Einschaltens aller f\u00FCr Host {0} ist fehlgeschlagen."},
      {"DNZVMP534I","DNZVMP534I Anforderung zum Erzwingen des Ausschaltens aller f\u00FCr Host {0} wurde gestartet."},
      {"DNZVMP535I","DNZVMP535I Anforderung zum Erzwingen des Ausschaltens aller f\u00FCr Host {0} wurde erfolgreich abgeschlossen."},
      {"DNZVMP536E","DNZVMP536E Anforderung zum Erzwingen des Ausschaltens aller f\u00FCr Host {0} ist fehlgeschlagen."},
      {"DNZVMP537I","DNZVMP537I Anforderung zum dauerhaften L\u00F6schen f\u00FCr virtuellen Server {0} wurde gestartet."},
      {"DNZVMP538I","DNZVMP538I Anforderung zum dauerhaften L\u00F6schen f\u00FCr virtuellen Server {0} wurde erfolgreich abgeschlossen."},
      {"DNZVMP539E","DNZVMP539E Anforderung zum dauerhaften L\u00F6schen f\u00FCr virtuellen Server {0} ist fehlgeschlagen."},
      {"DNZVMP568E","DNZVMP568E Die Operation kann nicht ausgef\u00FChrt werden, da die Option zum L\u00F6schen angeh\u00E4ngter virtueller Platten ausgew\u00E4hlt wurde und das VIOS-System {0} nicht ausgef\u00FChrt wird. Das VIOS enth\u00E4lt die folgenden, an den virtuellen Server angeh\u00E4ngten virtuellen Platten: {1}. Diese virtuellen Platten k\u00F6nnen nicht gel\u00F6scht werden. Schalten Sie das VIOS ein, warten Sie, bis es vollst\u00E4ndig gebootet wurde und f\u00FChren Sie auf dem VIOS die Task zum Erfassen des Bestandes aus. Wiederholen Sie die Operation zum permanenten L\u00F6schen."},
      {"DNZVMP568W","DNZVMP568W Die Operation kann nicht vollst\u00E4ndig ausgef\u00FChrt werden, da die Option zum L\u00F6schen angeh\u00E4ngter virtueller Platten ausgew\u00E4hlt wurde und das VIOS-System {0} nicht ausgef\u00FChrt wird. Das VIOS enth\u00E4lt die folgenden, an den virtuellen Server angeh\u00E4ngten virtuellen Platten: {1}. Diese virtuellen Platten m\u00FCssen manuell gel\u00F6scht werden."},
      {"DNZVMP569E","DNZVMP569E W\u00E4hrend der Operation zum permanenten L\u00F6schen ist ein Fehler aufgetreten, der das L\u00F6schen von an den virtuellen Server angeh\u00E4ngten virtuellen Platten verhindert hat. Die Zuordnung der virtuellen Platten zum virtuellen Server wurde aufgehoben. Dadurch wird verhindert, dass sie bei einem erneuten Versuch, die Operation zum permanenten L\u00F6schen durchzuf\u00FChren, gel\u00F6scht werden. Die virtuelle Platte {0} auf dem VIOS-System {1} muss manuell gel\u00F6scht werden. Die virtuelle Platte wird von einem SAN-Datentr\u00E4ger {2}, einem Subsystem {3}, dem Pool {4} gesichert. Der SAN-Datentr\u00E4ger muss manuell gel\u00F6scht werden."},
      {"DNZVMP572E","DNZVMP572E W\u00E4hrend der Operation zum permanenten L\u00F6schen ist ein Fehler aufgetreten, der das L\u00F6schen von an den virtuellen Server angeh\u00E4ngten virtuellen Platten verhindert hat. Die Zuordnung der virtuellen Platten zum virtuellen Server wurde aufgehoben. Bei einem erneuten Versuch, die Operation zum permanenten L\u00F6schen durchzuf\u00FChren, werden sie nicht gel\u00F6scht werden. Die virtuelle Platte {0} auf dem VIOS-System {1} muss manuell gel\u00F6scht werden."},
      {"DNZVMP651E","DNZVMP651E Die virtuelle Farm kann nicht entfernt werden, da sie zurzeit mindestens einen Host enth\u00E4lt."},
      {"DNZVMP654E","DNZVMP654E Der virtuelle Server {0} wird bereits von {1} nach {2} verlagert."},
      {"DNZVMP655I","DNZVMP655I Die Verlagerung des virtuellen Servers {0} nach {1} wurde erfolgreich ausgef\u00FChrt."},
      {"DNZVMP656E","DNZVMP656E Die Verlagerung des virtuellen Servers {0} nach {1} ist fehlgeschlagen. Der Fehlercode ist {2}. Die Fehlernachricht lautet: {3}."},
      {"DNZVMP657E","DNZVMP657E Der Status der Task Verlagerung ist unbekannt. Die Status-ID ist {0}."},
      {"DNZVMP658E","DNZVMP658E Bei der Task zum \u00DCberpr\u00FCfen der Verlagerung ist ein unbekannter Fehler aufgetreten."},
      {"DNZVMP659I","DNZVMP659I Betriebssystem f\u00FCr virtuellen Server {0} migriert."},
      {"DNZVMP660E","DNZVMP660E Beim Entfernen des virtuellen optischen Laufwerks von dem virtuellen Server {0} ist ein Fehler aufgetreten. Die Fehlernachricht lautet: {1}."},
      {"DNZVMP661E","DNZVMP661E Beim Austausch von SSH-Schl\u00FCsseln zwischen zwei Hosts ist ein unbekannter Fehler aufgetreten."},
      {"DNZVMP666I","DNZVMP666I Die Verlagerung des virtuellen Servers {0} nach {1} wird \u00FCberpr\u00FCft."},
      {"DNZVMP667I","DNZVMP667I Die Verlagerung des virtuellen Servers {0} nach {1} wird gestartet."},
      {"DNZVMP668I","DNZVMP668I Die Verlagerung des virtuellen Servers {0} nach {1} wird wiederholt. Dies ist Neuversuch {2} von {3}."},
      {"DNZVMP669E","DNZVMP669E Die Verlagerung des virtuellen Servers {0} nach {1} ist mit einem unerwarteten Fehler fehlgeschlagen."},
      {"DNZVMP670E","DNZVMP670E Die Verlagerung des virtuellen Servers {0} nach {1} ist fehlgeschlagen. {2} "},
      {"DNZVMP671E","DNZVMP671E Der virtuelle Server {0} ist f\u00FCr eine Verlagerung nicht kompatibel."},
      {"DNZVMP672E","DNZVMP672E Der virtuelle Server {0} ist f\u00FCr eine Verlagerung nicht kompatibel. {1} "},
      {"DNZVMP673I","DNZVMP673I Der virtuelle Server {0} ist f\u00FCr eine Verlagerung kompatibel."},
      {"DNZVMP674E","DNZVMP674E Kein virtueller Server ist f\u00FCr eine Verlagerung kompatibel."},
      {"DNZVMP675E","DNZVMP675E Der virtuelle Server {0} ist nicht eingeschaltet, daher kann keine zeitnahe Verlagerung ausgef\u00FChrt werden."},
      {"DNZVMP676E","DNZVMP676E Das Einschalten des virtuellen Servers {0} ist fehlgeschlagen. {1} "},
      {"DNZVMP677E","DNZVMP677E Das Ausschalten des virtuellen Servers {0} ist fehlgeschlagen. {1} "},
      {"DNZVMP678W","DNZVMP678W Die Verlagerung des virtuellen Servers {0} mit dem logischen Netz {1} ist aus dem folgenden Grund nicht empfehlenswert:\n {2} "},
      {"DNZVMP679E","DNZVMP679E Die Verlagerung des virtuellen Servers {0} ist aus dem folgenden Grund fehlgeschlagen:\n {1}. {2} "},
      {"DNZVMP680E","DNZVMP680E Die Verlagerung des virtuellen Servers {0} mit dem logischen Netz {1} wird fehlschlagen. {2} "},
      {"DNZVMP681I","DNZVMP681I Platte konnte nicht an Zielsystem {0} angeh\u00E4ngt werden."},
      {"DNZVMP682W","DNZVMP682W Platte {0} konnte aus folgendem Grund nicht an Zielsystem angeh\u00E4ngt werden: {1} "},
      {"DNZVMP683W","DNZVMP683W Platte {0} konnte nicht an Zielsystem angeh\u00E4ngt werden, da das Zeitlimit von {1} Minuten \u00FCberschritten wurde."},
      {"DNZVMP684E","DNZVMP684E Platte {0} konnte nicht an das Zielhostsystem angeh\u00E4ngt werden. Die Bestandsdaten auf dem Zielhostsystem enthalten f\u00FCr keines der VIOS-Systeme Informationen zur SAN-Verzonung. F\u00FChren Sie auf dem Zielhostsystem, allen von dem betreffenden Host verwalteten VIOS-Systemen und dem SAN-Switch-System die Bestandserfassungstask aus."},
      {"DNZVMP685E","DNZVMP685E Der virtuelle Server {0} ist f\u00FCr eine Verlagerung nicht kompatibel, da er ausgesetzt ist."},
      {"DNZVMP692W","DNZVMP692W Platte {0} konnte nicht an das Zielsystem, auf dem der virtuelle Server {2} gehostet wird, angeh\u00E4ngt werden. Ursache: {1} "},
      {"DNZVMP693W","DNZVMP693W Platte {0} konnte nicht an das Zielsystem, auf dem der virtuelle Server {2} gehostet wird, angeh\u00E4ngt werden. Ursache ist eine \u00DCberschreitung des Zeitlimits von {1} Minuten."},
      {"DNZVMP694E","DNZVMP694E Platte {0} konnte nicht an das Zielsystem, auf dem der virtuelle Server {1} gehostet wird, angeh\u00E4ngt werden. Die Bestandsdaten auf dem Zielhostsystem enthalten f\u00FCr keines der VIOS-Systeme Informationen zur SAN-Verzonung. F\u00FChren Sie auf dem Zielhostsystem, allen von dem betreffenden Host verwalteten VIOS-Systemen und dem SAN-Switch-System die Bestandserfassungstask aus."},
      {"DNZVMP700E","DNZVMP700E Das Erstellen von {0} mithilfe der Task zum Erstellen eines virtuellen Servers ist fehlgeschlagen, weil bereits ein virtueller Server mit derselben LPAR-ID in der {1}-Datenbank vorhanden ist. Durchsuchen Sie die Ansicht \"Virtuelle Server und Hosts\" nach einem virtuellen Server auf dem Zielhost mit der LPAR-ID {2}. Entfernen Sie diesen virtuellen Server und versuchen Sie, die Task zu wiederholen."},
      {"DNZVMP701E","DNZVMP701E Die Task konnte die Anpassungsdaten nicht auf den virtuellen Server anwenden. Anpassungsdaten werden angewendet, indem eine virtuelle optische Platte im virtuellen Medien-Repository eines virtuellen E/A-Servers erstellt, die virtuelle optische Platte in ein virtuelles optisches Laufwerk geladen und das virtuelle optische Laufwerk dem virtuellen Server zugeordnet wird. Ein Speicherpool mit einem freien Speicherbereich von {0} MB zum Betreiben des virtuellen Medien-Repositorys konnte auf keinem der vom virtuellen Server verwendeten VIOS-Systeme gefunden werden. Sie haben die M\u00F6glichkeit, mit dem Befehl ''mksp'' einen Speicherpool zu erstellen oder die Gr\u00F6\u00DFe eines Speicherpools mit dem Befehl ''chsp'' zu erh\u00F6hen, und zwar auf einem der folgenden virtuellen E/A-Server: {1}. Erfassen Sie anschlie\u00DFend den Bestand auf dem Hostsystem f\u00FCr den virtuellen E/A-Server. Das Hostsystem wird in der Ansicht \"Virtuelle Server und Hosts\" angezeigt."},
      {"DNZVMP702E","DNZVMP702E Die Task kann nicht ausgef\u00FChrt werden, weil das Betriebssystem f\u00FCr virtuelle Server {0} nicht in {1} erkannt wurde. F\u00FChren Sie die Task zur Systemerkennung aus, geben Sie dazu die IP-Adresse oder den Hostnamen des virtuellen Servers an, erfassen Sie den Bestand f\u00FCr die Betriebssystemressource. Wiederholen Sie anschlie\u00DFend die Task."},
      {"DNZVMP703E","DNZVMP703E Die Task zum Gruppieren als Workload kann derzeit nicht ausgef\u00FChrt werden, weil die Bestandserfassung f\u00FCr die folgenden Mitgliedsysteme des Serversystempools nicht abgeschlossen ist: {0}. F\u00FChren Sie auf diesen Mitgliedsystemen und deren virtuellen Servern die Bestandserfassungstask aus und wiederholen Sie die Task zum Gruppieren als Workload."},
      {"DNZVMP704E","DNZVMP704E Die Task konnte die Anpassungsdaten nicht auf den virtuellen Server anwenden. Der Fehler \"{0}\" wurde bei der Ausf\u00FChrung des Befehls \"{1}\" auf dem virtuellen E/A-Server {2} empfangen. Alle auf dem virtuellen E/A-Server f\u00FCr die Task erstellten virtuellen optischen Ressourcen wurden entfernt. Eine Bereinigung des virtuellen E/A-Servers ist nicht erforderlich. Wiederholen Sie die Implementierungsoperation."},
      {"DNZVMP705E","DNZVMP705E Die Task konnte die Anpassungsdaten nicht auf den virtuellen Server anwenden. Der Fehler \"{0}\" wurde bei der Ausf\u00FChrung des Befehls \"{1}\" auf dem virtuellen E/A-Server {2} empfangen. {3} konnte die auf dem virtuellen E/A-Server f\u00FCr diese Task erstellten virtuellen optischen Ressourcen nicht entfernen. Die dateigest\u00FCtzte virtuelle optische Einheit {4} und die virtuelle optische Platte {5} m\u00FCssen m\u00F6glicherweise manuell mit den Befehlen unloadopt, rmvdev und rmvopt vom virtuellen E/A-Server entfernt werden. Entfernen Sie diese Ressourcen und wiederholen Sie die Task."},
      {"DNZVMP706E","DNZVMP706E Der Fehler \"{0}\" wurde bei der Ausf\u00FChrung des Befehls \"{1}\" auf dem virtuellen E/A-Server {2} empfangen. {3} konnte die auf dem virtuellen E/A-Server f\u00FCr den virtuellen Server erstellten virtuellen optischen Ressourcen nicht entfernen. Die dateigest\u00FCtzte virtuelle optische Einheit {4} und die virtuelle optische Platte {5} m\u00FCssen m\u00F6glicherweise manuell mit den Befehlen unloadopt, rmvdev und rmvopt vom virtuellen E/A-Server entfernt werden. Entfernen Sie diese Ressourcen und wiederholen Sie die Task."},
      {"DNZVMP707E","DNZVMP707E Die Task kann nicht ausgef\u00FChrt werden. Der Fehler \"{0}\" wurde bei der Ausf\u00FChrung des Befehls \"{1}\" auf dem System {2} empfangen."},
      {"DNZVMP708E","DNZVMP708E Die Task kann nicht ausgef\u00FChrt werden, weil das Betriebssystem f\u00FCr keinen der folgenden virtuellen Server erkannt wurde: {0}. F\u00FChren Sie die Task zur Systemerkennung f\u00FCr alle aufgelisteten virtuellen Server aus, geben Sie dazu die IP-Adresse oder den Hostnamen des virtuellen Servers an. Erfassen Sie anschlie\u00DFend den Bestand f\u00FCr die Betriebssystemressource und wiederholen Sie die Task."},
      {"DNZVMP709E","DNZVMP709E Die Task kann nicht ausgef\u00FChrt werden, weil das VIOS-Clusterspeichersubsystem f\u00FCr keines der folgenden Betriebssysteme erkannt wurde: {0}. F\u00FChren Sie die Task zur Bestandserfassung f\u00FCr alle aufgelisteten Betriebssysteme aus. Wiederholen Sie anschlie\u00DFend die Task."},
      {"DNZVMP710E","DNZVMP710E Die Task kann nicht ausgef\u00FChrt werden, weil beim Ausf\u00FChren eines Befehls auf Betriebssystem {0} ein Fehler empfangen wurde. {1} hat versucht, den Befehl mit dem CAS-Protokoll auszuf\u00FChren, gefolgt von einem Versuch mit dem SSH-Protokoll. Bei Verwendung des CAS-Protokolls wurde der Fehler \"{2}\" empfangen. Bei Verwendung des SSH-Protokolls wurde der Fehler \"{3}\" empfangen. Zur Ausf\u00FChrung der Task ist das SSH-Protokoll erforderlich. Das CAS-Protokoll ist nicht erforderlich. \u00DCberpr\u00FCfen Sie den Zugriffsstatus f\u00FCr CAS in den Sicherheitseinstellungen f\u00FCr das Betriebssystem. \u00DCberpr\u00FCfen Sie den Zugriffsstatus f\u00FCr SSH in den Sicherheitseinstellungen f\u00FCr den virtuellen Server des Betriebssystems. Wenn die Zugriffsstatus korrekt sind, enth\u00E4lt die Fehlermeldung weitere Informationen zur L\u00F6sung des Problems."},
      {"DNZVMP711E","DNZVMP711E Die Task zum Erstellen eines virtuellen Servers konnte den virtuellen Server {0} zum Host {3} mit der LPAR-ID {2} in der {1}-Datenbank nicht finden."},
      {"DNZVMP712E","DNZVMP712E Die Operation kann nicht ausgef\u00FChrt werden, da sich der {0}-Zugriffspunkt zu dem System {1} nicht in einem verwendbaren Zustand befindet."},
      {"DNZVMP713E","DNZVMP713E Bei dem neuen virtuellen Server {0}, der zu dem Host {1} geh\u00F6rt, ist die Eigenschaft {2} nicht definiert. Die Operation kann nicht fortgesetzt werden."},
      {"MOVEVMD_CONFIG_FAIL","DNZVMP714E Die Fehlernachricht \"{0}\" wurde empfangen, als versucht wurde, die VSCSI-Zuordnung des virtuellen Servers auf VIOS-System {1} zu rekonfigurieren. \n Der fehlgeschlagene Befehl war \"{2}\". Der Fehler muss behoben werden, um den Befehl ausf\u00FChren zu k\u00F6nnen, durch den der virtuelle Server auf den zugeh\u00F6rigen Speicher zugreift."},
      {"MOVEVMD_LPAR_STATE","DNZVMP715E Die Operation kann nicht ausgef\u00FChrt werden, da sich die logische Partition {0} auf System {1} im Status \"{2}\" befindet."},
      {"MOVEVMD_UNCONFIG_FAIL","DNZVMP717E Die Fehlernachricht \"{0}\" wurde empfangen, als versucht wurde, die VSCSI-Zuordnung des virtuellen Servers auf VIOS-System {1} zu dekonfigurieren. \n Der fehlgeschlagene Befehl war \"{2}\". Der Fehler muss behoben werden, um die Task erfolgreich ausf\u00FChren zu k\u00F6nnen."},
      {"MOVEVMD_ROLLBACK_START","DNZVMP718I Rollback wird gestartet. Fehlernachrichten bez\u00FCglich der Rollback-Verarbeitung werden gemeldet werden."},
      {"MOVEVMD_ROLLBACK_SUCCESS","DNZVMP718I Rollback war erfolgreich."},
      {"MOVEVMD_ROLLBACK_FAIL","DNZVMP718E Rollback fehlgeschlagen."},
      {"MOVEVMD_INV_MISMATCH","DNZVMP716E Die Operation kann nicht ausgef\u00FChrt werden, da die Bestandsdaten nicht mit der Konfiguration auf dem VIOS-System {0} \u00FCbereinstimmen. \n F\u00FChren Sie f\u00FCr einen virtuellen E/A-Server, der \u00FCber HMC oder IVM verwaltet wird, die Bestandserfassungstask auf dem Hostsystem {1} aus. F\u00FChren Sie f\u00FCr einen virtuellen E/A-Server, der \u00FCber FSM verwaltet wird, die Bestandserfassungstask auf dem VIOS-System {2} aus."},
      {"DNZVMP750E","DNZVMP750E Die \u00DCberwachungsdaten f\u00FCr Host {0} k\u00F6nnen nicht abgerufen werden. M\u00F6glicherweise wurde der Host nicht gestartet oder die Kommunikation ist gest\u00F6rt. \u00DCberpr\u00FCfen Sie, ob der Host den Status ''Gestartet'' aufweist. \u00DCberpr\u00FCfen Sie anschlie\u00DFend, ob der Kommunikationsstatus des Plattformmanagers {1} ''Kommunikation OK'' lautet."},
      {"DNZVMP751E","DNZVMP751E Es k\u00F6nnen keine g\u00FCltigen \u00DCberwachungsdaten f\u00FCr Host {0} abgerufen werden. \u00DCberpr\u00FCfen Sie, ob der Plattformmanager {1} f\u00FCr die Erfassung der Nutzungsdaten f\u00FCr den Host konfiguriert ist und diese Daten erfasst werden."},
      {"DNZVMP752E","DNZVMP752E Die \u00DCberwachungsdaten f\u00FCr den virtuellen Server {0} k\u00F6nnen nicht abgerufen werden. M\u00F6glicherweise wurde der virtuelle Server nicht gestartet oder die Kommunikation ist gest\u00F6rt. \u00DCberpr\u00FCfen Sie, ob der Status des virtuellen Servers ''Gestartet'' lautet, der Status des Hosts {1} ''Gestartet'' lautet und der Kommunikationsstatus des Plattformmanagers {2} ''Kommunikation OK'' lautet."},
      {"DNZVMP753E","DNZVMP753E Es k\u00F6nnen keine g\u00FCltigen \u00DCberwachungsdaten f\u00FCr den virtuellen Server {0} abgerufen werden. \u00DCberpr\u00FCfen Sie, ob der Plattformmanager {1} f\u00FCr die Erfassung der Nutzungsdaten f\u00FCr den Host konfiguriert ist und diese Daten erfasst werden."},
      {"DNZVMP754E","DNZVMP754E Die \u00DCberwachungsdaten f\u00FCr den gemeinsam genutzten Prozessorpool {0} k\u00F6nnen nicht abgerufen werden. \u00DCberpr\u00FCfen Sie, ob der Host {1} den Status ''Gestartet'' aufweist. \u00DCberpr\u00FCfen Sie anschlie\u00DFend, ob der Kommunikationsstatus des Plattformmanagers {2} ''Kommunikation OK'' lautet."},
      {"DNZVMP755E","DNZVMP755E Es k\u00F6nnen keine g\u00FCltigen \u00DCberwachungsdaten f\u00FCr den gemeinsam genutzten Prozessorpool {0} abgerufen werden. \u00DCberpr\u00FCfen Sie, ob der Plattformmanager {1} f\u00FCr die Erfassung der Nutzungsdaten f\u00FCr den Host konfiguriert ist und diese Daten erfasst werden."},
      {"DNZVMP756E","DNZVMP756E Die \u00DCberwachungsdaten f\u00FCr den gemeinsam genutzten Speicherpool {0} k\u00F6nnen nicht abgerufen werden. \u00DCberpr\u00FCfen Sie, ob der Host {1} den Status ''Gestartet'' aufweist. \u00DCberpr\u00FCfen Sie anschlie\u00DFend, ob der Kommunikationsstatus des Plattformmanagers {2} ''Kommunikation OK'' lautet."},
      {"DNZVMP757E","DNZVMP757E Es k\u00F6nnen keine g\u00FCltigen \u00DCberwachungsdaten f\u00FCr den gemeinsam genutzten Speicherpool {0} abgerufen werden. \u00DCberpr\u00FCfen Sie, ob der Plattformmanager {1} f\u00FCr die Erfassung der Nutzungsdaten f\u00FCr den Host konfiguriert ist und diese Daten erfasst werden."},
      {"DNZVMP758E","DNZVMP758E Die \u00DCberwachungsdaten f\u00FCr den physischen Anschluss {0} k\u00F6nnen nicht abgerufen werden. \u00DCberpr\u00FCfen Sie, ob der Host {1} den Status ''Gestartet'' aufweist. \u00DCberpr\u00FCfen Sie anschlie\u00DFend, ob der Kommunikationsstatus des Plattformmanagers {2} ''Kommunikation OK'' lautet."},
      {"DNZVMP759E","DNZVMP759E Es k\u00F6nnen keine g\u00FCltigen \u00DCberwachungsdaten f\u00FCr den physischen Anschluss {0} abgerufen werden. \u00DCberpr\u00FCfen Sie, ob der Plattformmanager {1} f\u00FCr die Erfassung der Nutzungsdaten f\u00FCr den Host konfiguriert ist und diese Daten erfasst werden."},
      {"DNZVMP760E","DNZVMP760E Die \u00DCberwachungsdaten f\u00FCr Ressource {0} k\u00F6nnen nicht abgerufen werden. Der angeforderte Monitor wird f\u00FCr den Ressourcentyp nicht unterst\u00FCtzt."},
      {"DNZVMP761E","DNZVMP761E Die \u00DCberwachungsdaten f\u00FCr Ressource {0} k\u00F6nnen nicht abgerufen werden. Ein unbekannter Fehler ist aufgetreten. Sie k\u00F6nnen eine oder mehrere der folgenden Aktionen ausf\u00FChren und anschlie\u00DFend die \u00DCberwachungsdaten erneut abrufen: \u00DCberpr\u00FCfung der neuesten Probleme und des Status f\u00FCr die Ressource, Erfassung des Bestands auf dem der Ressource zugeordneten Host oder Neustart des Management-Servers."},
      {"DNZVMP762E","DNZVMP762E Die \u00DCberwachungsdaten f\u00FCr den Standardpool gemeinsam genutzter Prozessoren k\u00F6nnen nicht abgerufen werden. Der angeforderte Monitor wird f\u00FCr den Standardpool gemeinsam genutzter Prozessoren nicht unterst\u00FCtzt."},
      {"DNZVMP763E","DNZVMP763E Die \u00DCberwachungsdaten f\u00FCr den virtuellen Server {0} k\u00F6nnen nicht abgerufen werden. Der virtuelle Server wird im dedizierten Prozessormodus ausgef\u00FChrt. Aktualisieren Sie den Plattformmanager {2} auf {3} oder h\u00F6her, um Monitorunterst\u00FCtzung f\u00FCr virtuelle Server zu erhalten, die im dedizierten Prozessormodus ausgef\u00FChrt werden."},
      {"DNZVMP764E","DNZVMP764E Das angeforderte \u00DCberwachungsprogramm wird nicht unterst\u00FCtzt."},
      {"DNZVMP765E","DNZVMP765E Die \u00DCberwachungsdaten f\u00FCr Ressource {0} k\u00F6nnen nicht abgerufen werden. Ein unbekannter Fehler ist aufgetreten. Sie k\u00F6nnen eine oder mehrere der folgenden Aktionen ausf\u00FChren und anschlie\u00DFend die \u00DCberwachungsdaten erneut abrufen: \u00DCberpr\u00FCfung der neuesten Probleme und des Status f\u00FCr die Ressource, Erfassung des Bestands auf dem der Ressource zugeordneten Host oder Neustart des Management-Servers."},
      {"DNZVMP766E","DNZVMP766E Die angeforderten \u00DCberwachungsdaten werden f\u00FCr diese Plattformmanagerversion nicht unterst\u00FCtzt. F\u00FChren Sie ein Upgrade Ihres Plattformmanagers {0} auf mindestens {1} durch."},
      {"DNZVMP767E","DNZVMP767E Die \u00DCberwachungsdaten f\u00FCr Host {0} und dessen virtuelle Server und Ressourcen k\u00F6nnen nicht abgerufen werden. Der Plattformmanager {1} erfasst gem\u00E4\u00DF seiner Konfiguration keine Nutzungsdaten f\u00FCr den Host. Konfigurieren Sie den Plattformmanager so, dass er Nutzungsdaten f\u00FCr den Host erfasst. Wiederholen Sie anschlie\u00DFend die Bestandserfassung f\u00FCr den Host."},
      {"DNZVMP768E","DNZVMP768E Die Operation kann aufgrund eines \u00DCbertragungsfehlers zum System {0} nicht ausgef\u00FChrt werden."},
      {"DNZVMP769I","DNZVMP769I Aussetzungsanforderung f\u00FCr Server {0} gestartet."},
      {"DNZVMP770I","DNZVMP770I Wiederaufnahmeanforderung f\u00FCr Server {0} gestartet."},
      {"DNZVMP771I","DNZVMP771I Anforderung zum Aussetzen f\u00FCr virtuellen Server {0} wurde erfolgreich abgeschlossen."},
      {"DNZVMP772E","DNZVMP772E Anforderung zum Aussetzen f\u00FCr virtuellen Server {0} ist fehlgeschlagen."},
      {"DNZVMP773I","DNZVMP773I Wiederaufnahmeanforderung f\u00FCr virtuellen Server {0} wurde erfolgreich abgeschlossen."},
      {"DNZVMP774E","DNZVMP774E Wiederaufnahmeanforderung f\u00FCr virtuellen Server {0} ist fehlgeschlagen."},
      {"DNZVMP775E","DNZVMP775E F\u00FCr den Speicher, der an den virtuellen E/A-Server {0} angeh\u00E4ngt wurde, k\u00F6nnen keine Informationen zum SAN-Speicher zusammengestellt werden. M\u00F6gliche Ursache sind, dass das SAN \u00FCberlastet ist, bereits Platten reserviert wurden oder Platten nicht verf\u00FCgbar sind. \u00DCberpr\u00FCfen Sie Ihren SAN-Speicher auf Fehlerberichte zu diesen Problemen. Mit dem Befehl errpt k\u00F6nnen Sie Fehlerprotokolle auf dem virtuellen E/A-Server aufrufen, die m\u00F6glicherweise Informationen zu E/A-Fehlern am SAN enthalten. \u00DCberpr\u00FCfen Sie auf fehlerhafte Pfade auf dem virtuellen E/A-Server und entfernen Sie so viele wie m\u00F6glich. Durch fehlerhafte Pfade verl\u00E4ngert sich die Ausf\u00FChrung der VIOS-Befehle, was zu Zeitlimit\u00FCberschreitungen beim Zusammenstellen der Informationen zum SAN-Speicher f\u00FChren kann."},
      {"EMC_POWERPATH_INVALID_CMD_RESPONSE","DNZVMP780E Die Operation kann nicht ausgef\u00FChrt werden, da die nicht erwartete Ausgabe \"{0}\" empfangen wurde, als der EMC PowerPath-Befehl \"{1}\" auf System {2} ausgef\u00FChrt wurde."},
      {"EMC_POWERPATH_UNSUPPORTED_VERSION","DNZVMP781E Die Operation kann nicht ausgef\u00FChrt werden, da die installierte Dateigruppe von EMC PowerPath \"{0}\" auf System {1} nicht die erforderliche Version \"{2}\" oder h\u00F6her aufweist."},
      {"EMC_POWERPATH_NO_OS","DNZVMP782E Die Operation kann nicht ausgef\u00FChrt werden, da das Betriebssystem f\u00FCr den virtuellen Server {0} nicht erkannt wurde. Das Betriebssystem ist f\u00FCr die Unterst\u00FCtzung von EMC PowerPath erforderlich."},
      {"EMC_POWERPATH_NO_CONNECTION","DNZVMP783E Die Operation kann nicht ausgef\u00FChrt werden, da zu dem Betriebssystem {0} weder eine CAS- noch eine SSH-Verbindung hergestellt werden kann. Eine Verbindung zu dem Betriebssystem ist f\u00FCr die Unterst\u00FCtzung von EMC PowerPath erforderlich."},
      {"EMC_OLD_VIOS_VERSION","DNZVMP784E Die Operation kann nicht ausgef\u00FChrt werden, da mindestens ein System nicht die erforderliche Version aufweist. Das System {0} des virtuellen E/A-Servers muss die erforderliche Version \"{1}\" oder h\u00F6her aufweisen. Wenn Sie die Hardware Management Console (HMC) einsetzen, muss die HMC mindestens eine der folgenden Versionen aufweisen: \n \n V7R7.3.0 mit PTF MH01257 \n V7R7.3.0 SP 1 \n V7R7.4.0 \n \u00DCberpr\u00FCfen Sie die Versionen der HMC und der Systeme der virtuellen E/A-Server. Diese Versionen sind f\u00FCr die EMC-Unterst\u00FCtzung erforderlich."},
      {"EMC_POWERPATH_NOT_INSTALLED","DNZVMP785E Die Operation kann nicht auf die EMC PowerPath-Platte {0} auf System {1} \u00FCbertragen werden. EMC PowerPath ist auf dem System nicht installiert."},
      {"EMC_POWERPATH_BAD_PATHS","DNZVMP786E Die Operation kann nicht ausgef\u00FChrt werden, da die EMC PowerPath-Platte {0} keine Pfade mit dem Status ''aktiv'' aufweist."},

      {"YES_LABEL","Ja"},
      {"NO_LABEL","Nein"},
      {"UNKNOWN_LABEL","Unbekannt"},
      {"TRUE_LABEL","WAHR"},
      {"FALSE_LABEL","FALSCH"},
      {"NA_LABEL","Nicht zutreffend"},
      {"SYSTEM_LABEL","System"},
      {"SELECT_LABEL","Ausw\u00E4hlen"},
      {"DESCRIPTION_LABEL","Beschreibung"},
      {"PERMANENT_LABEL","Diese \u00C4nderungen festschreiben"},
      {"SIZE_LABEL","Gr\u00F6\u00DFe"},
      {"SIZE_MB_LABEL","Gr\u00F6\u00DFe (MB)"},
      {"LOC_LABEL","Speicherposition"},
      {"NAME_LABEL","Name"},
      {"NONE_LABEL","Keine"},
      {"POOL_LABEL","Pool"},
      {"SDNM_SDNC_FUNCTIONAL","Stellen Sie sicher, dass IBM System Director Network Manager oder IBM System Director Network Control installiert ist und ordnungsgem\u00E4\u00DF funktioniert."},
      {"SDNC_NOT_INSTALLED","IBM System Director Network Control ist nicht installiert oder funktioniert nicht ordnungsgem\u00E4\u00DF."},
      {"NOT_IN_NETWORK_SYSTEM_POOL","Entweder befindet sich der Quellenhost oder der Zielhost nicht in einem Netzsystempool."},
      {"NM_RELOCATE_ERR_REASONS","Stellen Sie sicher, dass Quellen- und Zielhost Teil desselben Netzsystempools sind und dass die virtuellen Ziel- und Quellenserver logische Netze mit \u00FCbereinstimmenden VLAN-IDs verwenden."},
      {"DISK_VDISK_LABEL","Virtuelle Platten"},
      {"DISK_PHYSVOL_LABEL","Physische Datentr\u00E4ger"},
      {"DISK_STGVOL_LABEL","Speicherdatentr\u00E4ger"},
      {"DISK_POOL_LABEL","Plattenpool"},
      {"DISK_STORAGE_SERVER_LABEL","Speicherserver"},
      {"DISK_STORAGE_SERVERS_LABEL","Speicherserver"},
      {"DISK_STORAGE_SERVER_PATH_LABEL","Speicherserverpfad"},
      {"DISK_STORAGE_SERVER_PATHS_LABEL","Speicherserverpfade"},
      {"DISK_STORAGE_SERVER_VIOS_PATHS_LABEL","VIOS-Pfade"},
      {"DISK_STORAGE_SERVER_PATH_COUNT_LABEL","Anzahl Pfade"},
      {"DISK_STORAGE_SERVER_VIOS_COUNT_LABEL","Anzahl VIOS"},
      {"DISK_VDISK_STATUS_LABEL","Plattenstatus"},
      {"DISK_FREESPACE_GB_LABEL","Freier Speicherbereich (GB)"},
      {"DISK_FREESPACE_MB_LABEL","Freier Speicher (MB)"},
      {"DISK_PRIORITY_LABEL","Plattenpriorit\u00E4t"},
      {"DISK_CLIENT_ADAPTER_ID_LABEL","Clientadapter-ID"},
      {"DISK_SERVER_ADAPTER_ID_LABEL","Serveradapter-ID"},
      {"NET_VS_LABEL","Virtuelle Server"},
      {"NET_VNET_LABEL","Virtuelle Netze"},
      {"NET_VSWITCH_LABEL","Virtueller Switch"},
      {"NET_BRIDGED_LABEL","\u00DCberbr\u00FCckt"},
      {"NET_VSWITCH_VLAN_HEADER_LABEL","Virtueller Switch, Virtuelles LAN, Mit Bridge"},
      {"NET_VLAN_BRIDGE_NO_LABEL","VLAN {0}, Ohne Bridge"},
      {"NET_VLAN_BRIDGE_YES_LABEL","VLAN {0}, Mit Bridge"},
      {"LOGICAL_NET_LABEL","Logisches Netz"},
      {"NET_TYPE_LABEL","Netztyp"},
      {"VLAN_ID_LABEL","VLAN-ID"},
      {"PROF_NAME_LABEL","Profilname"},
      {"TEMPLATE_NAME_LABEL","Schablonenname"},
      {"DEPLOYMENT_STATE_LABEL","Bereitstellungsstatus"},
      {"DEPLOYMENT_STATE_NEW_ON_HOST_LABEL","Neu auf Host"},
      {"DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL","Auf Host vorhanden"},
      {"DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL","Nur Schablonenprofil"},
      {"SLOT_PHYSICAL_SLOTS_LABEL","Physische Steckpl\u00E4tze"},
      {"SLOT_BUS_LABEL","Bus-ID"},
      {"HMC_LABEL","HMC"},
      {"IVM_LABEL","IVM"},
      {"DPSM_LABEL","DPSM"},
      {"VENDOR_LABEL","Hersteller"},
      {"VERSION_LABEL","Version"},
      {"VSCOUNT_LABEL","Anzahl virtueller Server"},
      {"HOST_TYPE_LABEL","Hosttyp"},
      {"UTILITY_VIRTUAL_SERVER_LABEL","Virtueller Dienstprogrammserver"},
      {"ENVIRONMENT_LABEL","Umgebung"},
      {"I5OS_LABEL","IBM i"},
      {"AIX_LINUX_LABEL","AIX oder Linux"},
      {"VIOS_LABEL","VIOS"},
      {"PROC_MODE_LABEL","Verarbeitungsmodus"},
      {"PROC_DEDICATED_LABEL","Dediziert"},
      {"PROC_SHARED_LABEL","Gemeinsam genutzt"},
      {"PROC_COMPATIBILITY_MODES_LABEL","Prozessorkompatibilit\u00E4tsmodi"},
      {"PROC_AVAILABLE_LABEL","Verf\u00FCgbare physische Systemprozessoren"},
      {"PROC_CONFIGURABLE_LABEL","Konfigurierbare physische Systemprozessoren"},
      {"PROC_COUNT_LABEL","Anzahl physischer Systemeinheiten"},
      {"PROC_AVAILABLE_SHARES_LABEL","Verf\u00FCgbare Systemverarbeitungseinheiten"},
      {"PROC_CONFIGURABLE_SHARES_LABEL","Konfigurierbare Systemverarbeitungseinheiten"},
      {"PROC_INSTALLED_SHARES_LABEL","Installierte Systemverarbeitungseinheiten"},
      {"PROC_DLPAR_LABEL","Geeignet f\u00FCr dynamischen Prozessortausch"},
      {"PROC_MIN_LABEL","Minimum Prozessoren"},
      {"PROC_ASSIGNED_LABEL","Zugewiesene Prozessoren"},
      {"PROC_MAX_LABEL","Maximum Prozessoren"},
      {"PROC_MIN_SHARE_LABEL","Minimum Verarbeitungseinheiten"},
      {"PROC_ASSIGNED_SHARE_LABEL","Zugewiesene Verarbeitungseinheiten"},
      {"PROC_MAX_SHARE_LABEL","Maximum Verarbeitungseinheiten"},
      {"PROC_SHARED_POOL_LABEL","Pool f\u00FCr gemeinsam genutzte Prozessoren"},
      {"PROC_SHARED_PRIORITY_LABEL","Zugewiesene Freigabepriorit\u00E4t"},
      {"PROC_SHARED_PRIORITY_NONE_LABEL","Keine (begrenzt)"},
      {"PROC_SHARED_PRIORITY_LOW_LABEL","Niedrig (64)"},
      {"PROC_SHARED_PRIORITY_MEDIUM_LABEL","Mittel (128)"},
      {"PROC_SHARED_PRIORITY_HIGH_LABEL","Hoch (255)"},
      {"PROC_SHARED_PRIORITY_OTHER_LABEL","Sonstige ( {0} )"},
      {"MEM_BLOCK_SIZE_LABEL","Hauptspeicherblockgr\u00F6\u00DFe (Megabyte)"},
      {"MEM_AVAILABLE_LABEL","Verf\u00FCgbarer Hauptspeicher (Megabyte)"},
      {"MEM_CONFIGURABLE_LABEL","Konfigurierbarer Hauptspeicher (Megabyte)"},
      {"MEM_INSTALLED_LABEL","Gr\u00F6\u00DFe des installierten Hauptspeichers (Megabyte)"},
      {"MEM_DLPAR_LABEL","Geeignet f\u00FCr dynamischen Hauptspeichertausch"},
      {"MEM_MIN_LABEL","Minimum Hauptspeichergr\u00F6\u00DFe (Megabyte)"},
      {"MEM_ASSIGNED_LABEL","Zugewiesene Hauptspeichergr\u00F6\u00DFe (Megabyte)"},
      {"MEM_MAX_LABEL","Maximum Hauptspeichergr\u00F6\u00DFe (Megabyte)"},
      {"AME_SUPPORT_LABEL","Active Memory Expansion m\u00F6glich"},
      {"AME_FACTOR_LABEL","AME Factor"},
      {"REMOTE_RESTART_LABEL","Neustart \u00FCber Fernzugriff m\u00F6glich"},
      {"SUSPEND_RESUME_LABEL","Aussetzen und Wiederaufnehmen m\u00F6glich"},
      {"MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL","Maximale Anzahl der aussetzbaren virtuellen Server"},
      {"MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL","Maximale Anzahl der \u00FCber Fernzugriff neu startbaren virtuellen Server"},
      {"REMOTE_RESTART_STATUS_LABEL","Status des Neustarts \u00FCber Fernzugriff"},
      {"REMOTE_RESTART_RESTART_INVALID_LABEL","Neustart \u00FCber Fernzugriff ung\u00FCltig"},
      {"REMOTE_RESTART_SOURCE_REMOTE_RESTARTING_LABEL","Quelle wird \u00FCber Fernzugriff erneut gestartet"},
      {"REMOTE_RESTART_DESTINATION_REMOTE_RESTARTING_LABEL","Ziel wird \u00FCber Fernzugriff erneut gestartet"},
      {"REMOTE_RESTART_REMOTE_RESTARTABLE_LABEL","Neustart \u00FCber Fernzugriff m\u00F6glich"},
      {"REMOTE_RESTART_REMOTE_RESTARTED_LABEL","\u00DCber Fernzugriff erneut gestartet"},
      {"REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_LABEL","Aktualisierung der reservierten Speichereinheit fehlgeschlagen"},
      {"REMOTE_RESTART_FORCE_SOURCE_SIDE_RESTART_LABEL","Quellenseitigen Neustart \u00FCber Fernzugriff erzwingen"},
      {"REMOTE_RESTART_PROFILE_RESTORED_LABEL","Profil wiederhergestellt"},
      {"REMOTE_RESTART_CLEANUP_FAILED_LABEL","Bereinigung fehlgeschlagen"},
      {"REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_WITH_OVERRIDE_LABEL","Aktualisierung der reservierten Speichereinheit mit \u00DCberschreibung fehlgeschlagen"},
      {"CLI_PROC_MIN_SHARED_DESC", "Die minimale Anzahl virtueller Prozessoren, die dem virtuellen Server zugeordnet werden sollen. Dieser Parameter ist nur dann g\u00FCltig, wenn gemeinsam genutzte Prozessoren verwendet werden."},
      {"CLI_PROC_MIN_DEDICATED_DESC", "Die minimale Anzahl dedizierter Prozessoren, die dem virtuellen Server zugeordnet werden sollen. Dieser Parameter ist nur dann g\u00FCltig, wenn dedizierte Prozessoren verwendet werden."},
      {"CLI_PROC_INACTIVE_ASSIGNED_DESC", "Die gew\u00FCnschte Anzahl dedizierter oder virtueller Prozessoren, die dem virtuellen Server zugeordnet werden sollen."},
      {"CLI_PROC_SHARED_ASSIGNED_DESC", "Die Anzahl virtueller Prozessoren, die dem virtuellen Server zugeordnet werden sollen. Dieser Parameter ist nur dann g\u00FCltig, wenn gemeinsam genutzte Prozessoren verwendet werden."},
      {"CLI_PROC_DEDICATED_ASSIGNED_DESC", "Die Anzahl dedizierter Prozessoren, die dem virtuellen Server zugeordnet werden sollen. Dieser Parameter ist nur dann g\u00FCltig, wenn dedizierte Prozessoren verwendet werden."},
      {"CLI_PROC_ACTIVE_ASSIGNED_DESC", "Die virtuellen oder dedizierten Prozessoren, die derzeit dem aktiven virtuellen Server zugeordnet sind."},
      {"CLI_PROC_MAX_SHARED_DESC", "Die maximale Anzahl virtueller Prozessoren, die dem virtuellen Server zugeordnet werden sollen. Dieser Parameter ist nur dann g\u00FCltig, wenn gemeinsam genutzte Prozessoren verwendet werden."},
      {"CLI_PROC_MAX_DEDICATED_DESC", "Die maximale Anzahl dedizierter oder virtueller Prozessoren, die dem virtuellen Server zugeordnet werden sollen. Dieser Parameter ist nur dann g\u00FCltig, wenn dedizierte Prozessoren verwendet werden."},
      {"CLI_PROC_UNIT_MIN_DESC", "Die minimale Anzahl Verarbeitungseinheiten, die dem virtuellen Server zugeordnet werden sollen."},
      {"CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC", "Die Anzahl Verarbeitungseinheiten, die dem virtuellen Server zugeordnet werden sollen."},
      {"CLI_PROC_UNIT_ACTIVE_ASSIGNED_DESC", "Die Verarbeitungseinheiten, die derzeit dem aktiven virtuellen Server zugeordnet sind."},
      {"CLI_PROC_UNIT_MAX_DESC", "Die maximale Anzahl Verarbeitungseinheiten, die dem virtuellen Server zugeordnet werden sollen."},
      {"CLI_PROC_SHRPRI_DESC", "Die Priorit\u00E4t des virtuellen Servers im Vergleich mit anderen virtuellen Servern bei der Bestimmung der Verf\u00FCgbarkeit der Verarbeitungseinheiten im gemeinsam genutzten Prozessorpool. Diese Option steht nur dann zur Verf\u00FCgung, wenn der Zugriffsmodus f\u00FCr die Verarbeitung von Einheiten auf 'Unbegrenzt' gesetzt ist."},
      {"CLI_PROC_SHRMODE_DESC", "Der Zugriffsmodus f\u00FCr die Verarbeitungseinheiten, die verf\u00FCgbar sind, um dem virtuellen Server zugeordnet zu werden. Eine abgeschlossene Partition darf die Kapazit\u00E4t, zu der sie berechtigt ist, nicht \u00FCberschreiten, w\u00E4hrend eine Partition mit unbegrenzter Kapazit\u00E4tsnutzung dies tun darf."},
      {"CLI_MEM_UNITS", "Die Speicherzuordnungseinheiten, die dem virtuellen Server zugeordnet werden sollen."},
      {"CLI_MIN_MEM_UNITS", "Die Speicherzuordnungseinheiten des Minimums der Hauptspeichergr\u00F6\u00DFe, die dem virtuellen Server zugeordnet werden sollen."},
      {"CLI_MAX_MEM_UNITS", "Die Speicherzuordnungseinheiten des Maximums der Hauptspeichergr\u00F6\u00DFe, die dem virtuellen Server zugeordnet werden sollen."},
      {"CLI_MEM_ASSIGNED_MEM_UNITS", "Die aktuellen Speicherzuordnungseinheiten f\u00FCr den aktiven virtuellen Server."},
      {"CLI_MEM_MIN_DESC", "Die Mindestspeicherkapazit\u00E4t (MB), die dem virtuellen Server zugeordnet werden soll."},
      {"CLI_MEM_INACTIVE_ASSIGNED_DESC", "Die Speicherkapazit\u00E4t (MB), die dem virtuellen Server zugeordnet werden soll."},
      {"CLI_MEM_ACTIVE_ASSIGNED_DESC", "Der Speicher (MB), der derzeit dem aktiven virtuellen Server zugeordnet ist."},
      {"CLI_MEM_MAX_DESC", "Die maximale Speicherkapazit\u00E4t (MB), die dem virtuellen Server zugeordnet werden soll."},
      {"CLI_AME_FACTOR", "Active Memory Expansion (AME) ist eine neue Technologie zur Erweiterung der effektiven Hauptspeicherkapazit\u00E4t eines Systems."},
      {"CLI_DISK_PRIORITY_DESC", "Die Priorit\u00E4t der Bootreihenfolge zum Zuweisen einer bestehenden Platte, die der Tabelle 'assigneddisks' hinzugef\u00FCgt wurde. Normalerweise ist der Bootdatentr\u00E4ger 'diskpriority 1'. Verwenden Sie daher f\u00FCr Datenplatten h\u00F6here Ziffern."},
      {"CLI_ADD_EXISTING_DISK_DESC", "Der Plattentabellentyp und Schl\u00FCssel einer bestehenden Platte, die der Tabelle 'assigneddisks' hinzugef\u00FCgt wird. G\u00FCltige Plattentabellentypen sind 'disks', 'diskphysicalvolumes', 'sharedstpooldisks' oder 'npivdisks'."},
      {"CLI_ADD_DISK_LOCATION_DESC", "Der Speichertyp und der Schl\u00FCssel eines vorhandenen Speichers f\u00FCr die Zuordnung einer neuen Platte, die der Tabelle 'assigneddisks' hinzugef\u00FCgt wird. Der g\u00FCltige Speichertyp ist 'storagepools'."},
      {"CLI_DISK_NAME_DESC", "Der Plattenkennsatz f\u00FCr eine neue Platte, die der Tabelle 'assigneddisks' hinzugef\u00FCgt wird."},
      {"CLI_DISK_SIZE_DESC", "Die Plattengr\u00F6\u00DFe f\u00FCr eine neue Platte, die der Tabelle 'assigneddisks' hinzugef\u00FCgt wird."},
      {"CLI_DISK_PHYSICAL_VOLUMES_TABLE", "Die Liste physischer Speichereinheiten, die dem virtuellen Server zur Verf\u00FCgung stehen. Gemeinsam mit der Tabelle 'assigneddisks' wird anhand dieser Liste ein neuer Datentr\u00e4ger zugeordnet und dem virtuellen Server hinzugef\u00fcgt."},
      {"CLI_DISK_VIRTUAL_DISKS_TABLE", "Die Liste der vorhandenen Platten, die f\u00FCr den virtuellen Server verf\u00FCgbar sind. Gemeinsam mit der Tabelle 'assigneddisks' wird anhand dieser Liste ein vorhandener Datentr\u00E4ger dem virtuellen Server hinzugef\u00FCgt."},
      {"CLI_ASSIGNED_DISKS_TABLE_MODIFY", "Die aktuelle Liste der Platten, die dem virtuellen Server zugeordnet sind."},
      {"CLI_ASSIGNED_DISKS_TABLE_CREATE", "Die aktuelle Liste der Platten, die f\u00FCr die Zuordnung zu einem virtuellen Server verf\u00FCgbar sind."},
      {"CLI_DISK_VIOS_NG_DISKS_TABLE", "Die Liste der vorhandenen gemeinsam genutzten Speicherpoolplatten, die f\u00FCr den virtuellen Server verf\u00FCgbar sind. Gemeinsam mit der Tabelle 'assigneddisks' wird anhand dieser Liste ein vorhandener Datentr\u00e4ger dem virtuellen Server hinzugef\u00fcgt."},
      {"CLI_DISK_NPIV_DISKS_TABLE", "Die Liste der vorhandenen Platten mit einer NPIV-Speicherverbindung, die f\u00FCr den virtuellen Server verf\u00FCgbar sind. Gemeinsam mit der Tabelle 'assigneddisks' wird anhand dieser Liste ein vorhandener Datentr\u00e4ger dem virtuellen Server hinzugef\u00fcgt."},
      {"CLI_NETWORK_ETHERNET_NETWORKS", "Die Liste virtueller Ethernet-Adapter, die zurzeit diesem virtuellen Server zugeordnet sind."},
      {"CLI_NETWORK_VIRTUAL_NETWORKS", "Die Liste der zur Verf\u00FCgung stehenden logischen Netze, die dem virtuellen Server hinzugef\u00FCgt werden k\u00F6nnen."},
      {"CLI_DEVICES", "Die Liste der Einheiten, die f\u00FCr den virtuellen Server verf\u00FCgbar sind."},
      {"CLI_PHYSICAL_SLOTS", "Die Liste von Erweiterungssteckpl\u00E4tzen, die vom virtuellen Server verwendet werden sollen."},
      {"CLI_MAKE_CHANGES_PERMANENT", "Gibt an, ob die \u00C4nderungen permanent sein sollen. Wird 'false' ausgew\u00E4hlt, werden die Prozessor- und Speicherupdates auf die vorherigen Werte zur\u00FCckgesetzt, nachdem der virtuelle Server erneut gestartet wurde."},
      {"CLI_PROC_MODE_DESC", "Gibt an, ob der virtuelle Server physische (dedizierte) oder virtuelle (gemeinsam genutzte) Prozessoren verwendet."},
      {"CLI_NEW_VS_NAME_DESC", "Der Name des zu erstellenden virtuellen Servers."},
      {"CLI_GOS_DESC", "Der Typ des Betriebssystems (AIX/Linux oder IBM i), das auf dem virtuellen Server installiert werden kann."},
      {"CLI_I5LOADSOURCE_DESC", "Der DRC-Name des physischen E/A-Steckplatzes oder die Clientadapter-ID der zugeordneten Platte, der bzw. die als IBM i-Ladequelle verwendet werden soll."},
      {"CLI_I5ALTRESTART_DESC", "Der DRC-Name des physischen E/A-Steckplatzes oder die Clientadapter-ID der zugeordneten Platte, der bzw. die als alternative IBM i-Neustarteinheit verwendet werden soll. Dies ist optional."},
      {"CLI_STORAGE_POOLS_DESC", "Die Speicherpools, die zur Zuordnung von virtuellen Datentr\u00E4gern zur Verf\u00FCgung stehen. Sie werden gemeinsam mit dem Parameter 'storagemapping' verwendet."},
      {"CLI_EXISTING_DISKS_DESC", "Eine Liste der vorhandenen Platten, die f\u00FCr den virtuellen Server verf\u00FCgbar sind. Sie wird gemeinsam mit dem Parameter 'storagemapping' verwendet. Die Gr\u00f6\u00dfe der ausgew\u00e4hlten Platte muss mindestens der Gr\u00f6\u00dfe des Images entsprechen, das in der Tabelle 'storagemapping' zugeordnet wird."},
      {"CLI_NPIV_STORAGE_POOLS_DESC", "Die Liste physischer Speichereinheiten, die NPIV unterst\u00FCtzen und dem virtuellen Server zur Verf\u00FCgung stehen. Gemeinsam mit der Tabelle 'assigneddisks' wird anhand dieser Liste ein neuer Datentr\u00e4ger zugeordnet und dem virtuellen Server hinzugef\u00fcgt."},
      {"CLI_HOST_PROCESSOR_ALLOCATION", "Die CPU-Zuordnung f\u00FCr die von diesem Host gehosteten virtuellen Server."},
      {"CLI_HOST_MEMORY_ALLOCATION", "Die Speicherzuordnung f\u00FCr die von diesem Host gehosteten virtuellen Server."},

      {"EDITVS_PROC_MODE_SHR_LABEL","Gemeinsam genutzte Prozessoren verwenden"},
      {"EDITVS_PROC_MODE_DED_LABEL","Dedizierte Prozessoren verwenden"},
      {"EDITVS_PROC_PRI_NONE_LABEL","Keine (begrenzt)"},
      {"EDITVS_PROC_PRI_LOW_LABEL","Niedrig (64)"},
      {"EDITVS_PROC_PRI_MED_LABEL","Mittel (128)"},
      {"EDITVS_PROC_PRI_HIGH_LABEL","Hoch (255)"},
      {"EDITVS_PROC_PRI_OTHER_LABEL","Sonstige ({0})"},
      {"EDITVS_NET_PVID_LABEL","PVID"},
      {"EDITVS_NET_VETH_LABEL","Virtueller Ethernet-Adapter"},
      {"EDITVS_NET_SLOT_LABEL","Steckplatz {0}"},

      {"CREATEVS_CAPPED_LABEL","Begrenzt"},
      {"CREATEVS_UNCAPPED_LABEL","Unbegrenzt"},
      {"CREATEVS_MEM_UNIT_MB_LABEL","MB"},
      {"CREATEVS_MEM_UNIT_GB_LABEL","GB"},
      {"CREATEVS_DISKPOOL_FREE_SIZE_LABEL","{0} ({1} frei)"},
      {"CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL","Logischer Datentr\u00E4gerpool des VIOS. Virtuelle Server, die diesen Pool verwenden, k\u00F6nnen nicht verschoben werden."},
      {"CREATEVS_DISKPOOL_SAN_LABEL","SAN-Pool, auf den \u00FCber einen oder mehrere VIOS zugegriffen wird."},
      {"CREATEVS_DISKPOOL_SSP_LABEL","Speichersystempool, auf den \u00FCber einen oder mehrere VIOS zugegriffen wird."},
      {"CREATEVS_DISKPOOL_SAN_PATH_LABEL","VIOS {0} zu SAN {1} "},
      {"CREATEVS_DISKPOOL_SAN_NAME_LABEL","SAN: {0} "},
      {"CREATEVS_DISKPOOL_VIOS_PATH_LABEL","VIOS: {0} "},
      {"CLI_MINIMUM_DISK_SIZE","Die minimale Plattengr\u00F6\u00DFe f\u00FCr einen potenziellen virtuellen E/A-Server: {0} Byte"},
      {"CLI_NO_PHYSICAL_VOLUMES_FOUND","Keine physischen Datentr\u00E4ger gefunden"},
      {"CREATEVS_STORAGE_SYSTEM_POOL","Speichersystempool"},

      {"EDITHOST_VS_LABEL","Virtual Server"},
      {"EDITHOST_SHARED_LABEL","Gemeinsam genutzt"},
      {"EDITHOST_PROCESSORS_LABEL","Prozessoren"},
      {"EDITHOST_MIN_LABEL","Minimum"},
      {"EDITHOST_ASSN_LABEL","Zugewiesen"},
      {"EDITHOST_MAX_LABEL","Maximum"},
      {"EDITHOST_SHARING_PRIORITY_LABEL","Gemeinsame Nutzung der Priorit\u00E4t"},
      {"EDITHOST_PROC_UNITS_LABEL","Verarbeitungseinheiten"},
      {"EDITHOST_MEM_LABEL","Speicher (MB)"},
      {"EDITHOST_MEM_MIN_LABEL","Minimum (MB)"},
      {"EDITHOST_MEM_ASSN_LABEL","Zugewiesen (MB)"},
      {"EDITHOST_MEM_MAX_LABEL","Maximum (MB)"},
      {"EDITHOST_PROC_MIN_LABEL","Minimum Prozessoren"},
      {"EDITHOST_PROC_ASSN_LABEL","Zugewiesene Prozessoren"},
      {"EDITHOST_PROC_MAX_LABEL","Maximum Prozessoren"},
      {"EDITHOST_PROCUNITS_MIN_LABEL","Minimum Verarbeitungseinheiten"},
      {"EDITHOST_PROCUNITS_ASSN_LABEL","Zugewiesene Verarbeitungseinheiten"},
      {"EDITHOST_PROCUNITS_MAX_LABEL","Maximum Verarbeitungseinheiten"},
      {"EDITHOST_DELETE_LABEL","L\u00F6schen"},
      {"EDITHOST_STATUS_LABEL","Status"},
      {"EDITHOST_STATUS_ASSN_LABEL","Zugewiesen"},
      {"EDITHOST_STATUS_NOT_ASSN_LABEL","Nicht zugewiesen"},

      {"VIOS_NOT_AVAILABLE","Der virtuelle E/A-Service ist nicht verf\u00FCgbar"},
      {"VIOS_NOT_AVAILABLE_DESC", "Dieses System kann virtuellen Speicher und Netzservices f\u00FCr andere Server bereitstellen. Das System muss m\u00F6glicherweise aktiviert werden."},
      {"VERSION_NOT_SUPPORTED_HMC","HMC-Version wird nicht unterst\u00FCtzt."},
      {"VERSION_NOT_SUPPORTED_IVM","IVM-Version wird nicht unterst\u00FCtzt."},
      {"VERSION_NOT_SUPPORTED_VIOS","Virtuelle E/A-Serverversion wird nicht unterst\u00FCtzt."},
      {"VERSION_NOT_SUPPORTED_DESC","Virtualisierungstasks, Topologie und Ressourcen\u00FCberwachung werden f\u00FCr diese Version nicht unterst\u00FCtzt."},
      {"VERSION_UNKNOWN_HMC","HMC-Version ist unbekannt."},
      {"VERSION_UNKNOWN_IVM","IVM-Version ist unbekannt."},
      {"VERSION_UNKNOWN_VIOS","Virtuelle E/A-Serverversion ist unbekannt."},
      {"VIRTUAL_RESOURCES_ERROR","Beim Erkennen der virtuellen Ressourcen ist ein Fehler aufgetreten."},
      {"VIRTUAL_RESOURCES_ERROR_DESC","Einige der virtuellen Ressourcen konnten nicht erkannt werden. Im Fehlerprotokoll finden Sie weitere Informationen dazu."},

      {"TOPOL_VIRTUAL_SCSI","Virtuelle SCSI: Steckplatz {0}"},
      {"TOPOL_VIRTUAL_ETH","Virtuelles Ethernet: Steckplatz {0}"},
      {"TOPOL_VLAN","Virtuelles LAN {0}"},
      {"TOPOL_VSWITCH","Virtueller Switch {0}, Virtuelles LAN {1}"},
      {"TOPOL_VIOS","Virtueller Servertyp: VIOS"},
      {"TOPOL_I5OS","Virtueller Servertyp: IBM i"},
      {"TOPOL_AIXLINUX","Virtueller Servertyp: AIXLINUX"},
      {"TOPOL_MEMDEFINED","Gesicherte Speicherzuordnung"},
      {"TOPOL_MEMCURRENT","Aktive Speicherzuordnung"},
      {"TOPOL_PROCDEFINED","Gesicherte Prozessorzuordnung"},
      {"TOPOL_PROCCURRENT","Aktive Prozessorzuordnung"},
      {"TOPOL_I5TAGGEDIO","IBM i-E/A mit Kennung"},
      {"TOPOL_SYSMEMPOOL","Systemspeicherpool"},
      {"TOPOL_SYSPROCPOOL","Systemprozessorpool"},
      {"TOPOL_SHAREDPROCPOOL", "Pool f\u00FCr gemeinsam genutzte Prozessoren {0}"},
      {"TOPOL_DEFAULTPROCPOOL","Standardprozessorpool"},
      {"TOPOL_SHAREDMEMPOOL","Pool f\u00FCr gemeinsam genutzten Speicher"},

      {"COMMAND_FAILED","Der Befehl \"{0}\" empfing Fehlermeldung \"{1}\"."},
      {"CAS_RSAP_NOT_AVAILABLE","{0} hat keinen Zugriff auf CAS auf dem System. Sie m\u00FCssen dieses System m\u00F6glicherweise entfernen und es erneut erkennen."},
      {"SSH_RSAP_NOT_AVAILABLE","{0} hat keinen Zugriff auf SSH auf dem System. Sie m\u00FCssen dieses System m\u00F6glicherweise entfernen und es erneut erkennen."},
      {"DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL","Anzahl VIOS-Pfade"},
      {"DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL", "Pfade zum VIOS"},
      {"CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL","Speichersystem"},
      {"CREATEVS_DISKPOOL_SSP_LOCATION_LABEL","SSP {0} "},
      {"CREATEVS_GUI_MPIO_ALGORITHM_DESC","W\u00E4hlen Sie den Algorithmus aus, der f\u00FCr das Verteilen der Ein-/Ausgabe an die virtuellen E/A-Server verwendet werden soll, und geben Sie die Pfade zum SAN-Speichersystem an."},
      {"CREATEVS_GUI_MPIO_ALGORITHM_LABEL","Pfadsteuerungsalgorithmus"},
      {"CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER","Failover"},
      {"CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN","Umlauf"},
      {"CLI_MPIO_ALGORITHM_DESC","Bestimmt die Methodik, nach der die Ein-/Ausgabe an die Pfade f\u00FCr die virtuellen Platten verteilt wird. Zul\u00e4ssige Werte sind Failover und Umlauf (round_robin)."},
      {"CREATEVS_MPIO_PATH_PRIORITY","Pfadpriorit\u00E4t"},
      {"CLI_MPIO_PATH_PRIORITY_DESC","Legt die Priorit\u00E4ten der virtuellen E/A-Server im Pfadauswahlalgorithmus fest."},
      {"CREATEVS_VIOS_LV_DESC","Logischer VIOS-Datentr\u00e4ger. Virtuelle Server, die diesen Datentr\u00e4ger verwenden, k\u00f6nnen nicht verlagert werden."},
      {"CREATEVS_VIOS_LV_TYPE","Logischer VIOS-Datentr\u00E4ger"},
      {"CREATEVS_VIOS_PV_DESC","Physische(r) VIOS-Datentr\u00e4ger, auf die (den) \u00fcber einen oder mehrere virtuelle E/A-Server zugegriffen wird."},
      {"ERROR_LOOKUP_VERSION_EXCEPTION","Fehler {0} beim Lookup der Version von ''Power Extended Discovery''."},
      {"CREATEVS_VIOS_PV_TYPE","Physischer VIOS-Datentr\u00E4ger"},
      {"CREATEVS_SAN_CLASSIC_VOL_DESC","SAN-Datentr\u00e4ger, auf den \u00fcber einen oder mehrere virtuelle E/A-Server zugegriffen wird."},
      {"CREATEVS_SAN_CLASSIC_VOL_TYPE","SAN-Datentr\u00E4ger"},
      {"CREATEVS_SAN_NPIV_VOL_DESC","SAN-Datentr\u00e4ger, auf den \u00fcber eine NPIV-Verbindung zugegriffen wird."},
      {"CREATEVS_SAN_NPIV_VOL_TYPE","NPIV-Datentr\u00E4ger"},
      {"CREATEVS_NG_LU_VOL_DESC","Datentr\u00e4ger im gemeinsam genutzten Speicherpool, auf den \u00fcber einen oder mehrere virtuelle E/A-Server zugegriffen wird."},
      {"CREATEVS_NG_LU_VOL_TYPE","Datentr\u00E4ger im gemeinsam genutzten Speicherpool"},
      {"CREATEVS_NG_POOL_TYPE","Gemeinsam genutzter Speicherpool"},
      {"CREATEVS_VOLUME_NAME_HDR","Datentr\u00E4gername"},
      {"CREATEVS_STORAGE_POOL_HDR","Speicherpool"},
      {"CREATEVS_DISKPOOL_NG_NAME_LABEL","VIOS-Cluster: {0} "},
      {"CREATEVS_DISKPOOL_NG_DESC_LABEL","Gemeinsam genutzter Speicherpool, auf den \u00fcber einen oder mehrere virtuelle E/A-Server zugegriffen wird."},
      {"CREATEVS_UNIQUE_DEVICE_ID_LABEL","Eindeutige Einheitenkennung"},
      {"CREATEVS_UDID_LABEL","UDID"},
      {"TYPE_LABEL","Typ"},
      {"SIZE_GB_LABEL","Gr\u00F6\u00DFe (GB)"},
      {"RESERVE_POLICY","Verschiebbar"},

      {"RR_INDEX_LABEL","Index"},
      {"RR_NAME_LABEL","Einheitenname"},
      {"RR_SIZE","Gr\u00F6\u00DFe (MB)"},
      {"RR_PRIMARY_VIOS_LABEL","Prim\u00e4rer VIOS"},
      {"RR_SECONDARY_VIOS_LABEL","Sekund\u00e4rer VIOS"},
      {"RR_HOST_LABEL","Host"},
      {"RR_PARTITION_LABEL","Verwendete Partition"},
      {"RR_PRIMARY_VIOS_ID_LABEL","ID des prim\u00e4ren VIOS"},
      {"RR_SECONDARY_VIOS_ID_LABEL","ID des sekund\u00e4ren VIOS"},
      {"RR_REASSIGN_RSD_LABEL","RSD wird neu zugeordnet"},
      {"RR_UUID_LABEL","UUID der Einheit"},
      {"RR_SPACE_REQ","{0} (MB)"},
      {"RR_TABLE_DESCRIPTION","Die Liste der verf\u00fcgbaren Einheiten, die als reservierte Speichereinheiten verwendet werden d\u00fcrfen."},

      {"E2E_VIOS_LABEL","VIOS-Server"},
      {"E2E_VIOS_PORT_ADAPTER_LABEL","VIOS-Portadapter"},
      {"E2E_BACKING_DEVICE_LABEL","Sicherungseinheit"},
      {"E2E_PYSICAL_ADAPTER_LABEL","Physischer Adapter"},
      {"E2E_VIOS_STORAGE_POOL_LABEL","VIOS-Speicherpool"},
      {"E2E_CLIENT_PORT_ADAPTER_LABEL","Clientportadapter"},
      {"E2E_VIRTUAL_SCSI_DEVICE_LABEL","Virtuelle SCSI-Einheit"},
      {"E2E_CLIENT_SERVER_LABEL","Client Server"},
      {"E2E_SAN_VOLUME_LABEL","SAN-Datentr\u00E4ger"},
      {"E2E_SAN_POOL_LABEL","SAN-Pool"},
      {"E2E_STORAGE_SUBSYSTEM_LABEL","Speichersubsystem"},
      {"E2E_FC_SWITCH_LABEL","FC-Switch"},
      {"E2E_CLIENT_VOLUME_LABEL","Clientdatentr\u00E4ger"},
      {"E2E_UNIQUE_ID_LABEL","Eindeutige ID"},

      {"OR_LABEL","oder"},
      {"MAX_ALLOCATION_LABEL","Maximale Zuordnung (MB)"},

      //Relocation Tracker Screen
      {"RELOCATION_JOB_LOG_ERROR_MESSAGES","Bei der Verlagerung wurden folgende Fehler zur\u00FCckgegeben:"},
      {"RELOCATION_JOB_LOG_DETAILED_MESSAGES","Bei der Verlagerung wurden folgende Nachrichten mit n\u00E4heren Einzelheiten zur\u00FCckgegeben:"},
      {"RELOCATION_JOB_LOG_WARNING_MESSAGES","Bei der Verlagerung wurden folgende Warnungen zur\u00FCckgegeben:"},

      // Remote Restart Tracker
      {"REMOTE_RESTART_JOB_LOG_ERROR_MESSAGES","Beim Neustart \u00FCber Fernzugriff wurden folgende Fehler zur\u00FCckgegeben:"},
      {"REMOTE_RESTART_JOB_LOG_DETAILED_MESSAGES","Beim Neustart \u00FCber Fernzugriff wurden folgende Nachrichten mit n\u00E4heren Einzelheiten zur\u00FCckgegeben:"},
      {"REMOTE_RESTART_JOB_LOG_WARNING_MESSAGES","Beim Neustart \u00FCber Fernzugriff wurden folgende Warnungen zur\u00FCckgegeben:"},

      {"NO_USEABLE_ACCESS_POINT_LABEL","DNZVMP712E Die Operation kann nicht ausgef\u00FChrt werden, da sich der {0}-Zugriffspunkt zu dem System {1} nicht in einem verwendbaren Zustand befindet. \n \u00DCberpr\u00FCfen Sie mit der Task ''Sicherheit->Zugriff konfigurieren'' auf dem System den Zugriffsstatus des Zugriffspunkts. \nWenn der Zugriffspunkt nicht vorhanden ist, dann fordern Sie Zugriff auf das System an. \nWenn der Status ''Kein Zugriff'' lautet, dann fordern Sie Zugriff auf das System an. \nWenn der Status ''Offline'' lautet, dann f\u00FChren Sie die Task ''Sicherheit->Verbindung pr\u00FCfen'' auf dem System aus."}
   };

	@Override
	public Object[][] getContents() {
		return CONTENTS;
	}
}
