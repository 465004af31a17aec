package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

// Declares the copyright notice, the class name and the message key constants
// used for the German resource bundle.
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
}
