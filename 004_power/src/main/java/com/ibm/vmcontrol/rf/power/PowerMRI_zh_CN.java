/*
 * Declares a resource bundle for the zh_CN locale that publishes a long list of string key
 * constants and supplies an empty key-to-text table. Every key constant holds its own identifier
 * as its value, so a caller can pass either the constant or the literal text to a bundle lookup.
 * Because getContents returns a zero-length array, a lookup through this class finds nothing
 * locally. ResourceBundle then tries the parent bundle that getBundle attached, and throws
 * MissingResourceException when no bundle in the chain has the key.
 */
package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by adding the suffix _zh_CN to the base name in the
 * same package, and creates it through a public no-argument constructor. The implicit default
 * constructor of a public class meets that need, so adding a constructor with parameters and no
 * no-argument one would make loading fail. Extending ListResourceBundle leaves getContents as the
 * only required method; the superclass builds its own lookup from that method lazily, on first key
 * access.
 */
public class PowerMRI_zh_CN extends ListResourceBundle {
	/** COPYRIGHT */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp \u00a9 " +
						   "COPYRIGHT 2007, 2012 " + 
						   "All Rights Reserved. " +
						   "US Government Users restricted Rights - Use, " +
						   "Duplication or Disclosure restricted by GSA ADP Schedule " +
						   "Contract with Example Corp.";
	/** Class Name */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.power.PowerMRI_zh_CN"; 
	
	/**
	 * Each key constant from here on holds exactly its own identifier as its value, so
	 * PowerMRI_zh_CN.DNZVMP001E and the literal "DNZVMP001E" name the same key. Bundle keys are
	 * compared as case-sensitive strings. Renaming only the identifier keeps lookups working, but
	 * changing even one character of the value selects a different key. Because these are static
	 * final fields with constant initializers, their values are copied into each compiled class
	 * that reads them, so those callers must be recompiled after a value changes.
	 */
	public static final String DNZVMP001E = "DNZVMP001E";
	public static final String DNZVMP002E = "DNZVMP002E";
	public static final String DNZVMP003E = "DNZVMP003E";
	public static final String DNZVMP004E = "DNZVMP004E";
	public static final String DNZVMP005E = "DNZVMP005E";	
	public static final String DNZVMP006E = "DNZVMP006E";
	public static final String DNZVMP007E = "DNZVMP007E";
	public static final String DNZVMP008E = "DNZVMP008E";
	/**
	 * The last letter is part of the key text. DNZVMP009I and any key that shares its digits but
	 * ends in a different letter are separate entries with separate lookups.
	 */
	public static final String DNZVMP009I = "DNZVMP009I";
	public static final String DNZVMP010E = "DNZVMP010E";	
	public static final String DNZVMP011E = "DNZVMP011E";
	public static final String DNZVMP012E = "DNZVMP012E";
	public static final String DNZVMP013E = "DNZVMP013E";	
	/**
	 * The numbering here skips from 013 to 015. Lookup matches keys by their exact text, so within
	 * this class nothing depends on the digits being consecutive, and a key added for the skipped
	 * number would be an independent entry.
	 */
	public static final String DNZVMP015E = "DNZVMP015E";	
	public static final String DNZVMP016E = "DNZVMP016E";
	public static final String DNZVMP017E = "DNZVMP017E";
	public static final String DNZVMP018E = "DNZVMP018E";
	public static final String DNZVMP019E = "DNZVMP019E";
	public static final String DNZVMP020E = "DNZVMP020E";	
	public static final String DNZVMP021E = "DNZVMP021E";
	public static final String DNZVMP022E = "DNZVMP022E";
	public static final String DNZVMP023E = "DNZVMP023E";
	public static final String DNZVMP024E = "DNZVMP024E";
	public static final String DNZVMP025E = "DNZVMP025E";	
	public static final String DNZVMP026E = "DNZVMP026E";
	public static final String DNZVMP050E = "DNZVMP050E";
	public static final String DNZVMP051E = "DNZVMP051E";
	public static final String DNZVMP052E = "DNZVMP052E";
	public static final String DNZVMP053E = "DNZVMP053E";	
	public static final String DNZVMP054E = "DNZVMP054E";
	public static final String DNZVMP055E = "DNZVMP055E";
	public static final String DNZVMP056E = "DNZVMP056E";
	public static final String DNZVMP057E = "DNZVMP057E";
	public static final String DNZVMP058E = "DNZVMP058E";	
	public static final String DNZVMP059E = "DNZVMP059E";
	public static final String DNZVMP060E = "DNZVMP060E";	
	public static final String DNZVMP061E = "DNZVMP061E";
	public static final String DNZVMP062E = "DNZVMP062E";
	public static final String DNZVMP063E = "DNZVMP063E";
	public static final String DNZVMP064E = "DNZVMP064E";
	public static final String DNZVMP065E = "DNZVMP065E";
	public static final String DNZVMP066E = "DNZVMP066E";	
	public static final String DNZVMP067E = "DNZVMP067E";
	public static final String DNZVMP068E = "DNZVMP068E";
	public static final String DNZVMP069E = "DNZVMP069E";
	public static final String DNZVMP070E = "DNZVMP070E";
	public static final String DNZVMP071E = "DNZVMP071E";
	public static final String DNZVMP072E = "DNZVMP072E";
	public static final String DNZVMP073E = "DNZVMP073E";
	public static final String DNZVMP074E = "DNZVMP074E";
	public static final String DNZVMP075E = "DNZVMP075E";
	public static final String DNZVMP076E = "DNZVMP076E";
	public static final String DNZVMP077E = "DNZVMP077E";	
	public static final String DNZVMP078E = "DNZVMP078E";
	public static final String DNZVMP079E = "DNZVMP079E";	
	public static final String DNZVMP080E = "DNZVMP080E";
	public static final String DNZVMP081E = "DNZVMP081E";
	public static final String DNZVMP082E = "DNZVMP082E";
	public static final String DNZVMP083E = "DNZVMP083E";
	public static final String DNZVMP084E = "DNZVMP084E";
	public static final String DNZVMP085E = "DNZVMP085E";	
	public static final String DNZVMP086E = "DNZVMP086E";
	public static final String DNZVMP087E = "DNZVMP087E";
	public static final String DNZVMP088E = "DNZVMP088E";
	public static final String DNZVMP089E = "DNZVMP089E";
	public static final String DNZVMP090E = "DNZVMP090E";
	public static final String DNZVMP091E = "DNZVMP091E";
	public static final String DNZVMP092E = "DNZVMP092E";
	public static final String DNZVMP093E = "DNZVMP093E";
	public static final String DNZVMP094E = "DNZVMP094E";
	public static final String DNZVMP095E = "DNZVMP095E";	
	public static final String DNZVMP096E = "DNZVMP096E";
	public static final String DNZVMP097E = "DNZVMP097E";
	public static final String DNZVMP098E = "DNZVMP098E";	
	public static final String DNZVMP099E = "DNZVMP099E";		
	public static final String DNZVMP100E = "DNZVMP100E";		
	public static final String DNZVMP101E = "DNZVMP101E";		
	public static final String DNZVMP102E = "DNZVMP102E";
	public static final String DNZVMP103E = "DNZVMP103E";
	public static final String DNZVMP104E = "DNZVMP104E";
	public static final String DNZVMP105E = "DNZVMP105E";
	public static final String DNZVMP106E = "DNZVMP106E";	
	public static final String DNZVMP107E = "DNZVMP107E";
	public static final String DNZVMP108E = "DNZVMP108E";
	public static final String DNZVMP109E = "DNZVMP109E";
	public static final String DNZVMP110E = "DNZVMP110E";
	public static final String DNZVMP111E = "DNZVMP111E";	
	public static final String DNZVMP112E = "DNZVMP112E";
	public static final String DNZVMP113E = "DNZVMP113E";
	public static final String DNZVMP114E = "DNZVMP114E";
	public static final String DNZVMP115E = "DNZVMP115E";
	public static final String DNZVMP116E = "DNZVMP116E";
	public static final String DNZVMP117E = "DNZVMP117E";
	public static final String DNZVMP118E = "DNZVMP118E";
	public static final String DNZVMP119E = "DNZVMP119E";
	public static final String DNZVMP120E = "DNZVMP120E";	
	public static final String DNZVMP121E = "DNZVMP121E";
	public static final String DNZVMP122E = "DNZVMP122E";
	/**
	 * Keys ending in different letters are interleaved in one numeric run here. ResourceBundle
	 * treats each full string as an opaque key, so the shared prefix and digits form no group for
	 * retrieval.
	 */
	public static final String DNZVMP123I = "DNZVMP123I";
	public static final String DNZVMP124E = "DNZVMP124E";
	public static final String DNZVMP125E = "DNZVMP125E";
	public static final String DNZVMP126I = "DNZVMP126I";
	public static final String DNZVMP127I = "DNZVMP127I";	
	public static final String DNZVMP128I = "DNZVMP128I";
	public static final String DNZVMP129I = "DNZVMP129I";
	public static final String DNZVMP130I = "DNZVMP130I";
	public static final String DNZVMP131I = "DNZVMP131I";
	public static final String DNZVMP132I = "DNZVMP132I";	
	public static final String DNZVMP133I = "DNZVMP133I";
	public static final String DNZVMP134W = "DNZVMP134W";
	public static final String DNZVMP135W = "DNZVMP135W";
	public static final String DNZVMP136I = "DNZVMP136I";	
	public static final String DNZVMP137E = "DNZVMP137E";
	public static final String DNZVMP138E = "DNZVMP138E";
	public static final String DNZVMP139E = "DNZVMP139E";
	public static final String DNZVMP140E = "DNZVMP140E";	
	public static final String DNZVMP141E = "DNZVMP141E";
	public static final String DNZVMP142E = "DNZVMP142E";
	public static final String DNZVMP143E = "DNZVMP143E";
	public static final String DNZVMP144E = "DNZVMP144E";
	public static final String DNZVMP145E = "DNZVMP145E";	
	public static final String DNZVMP146E = "DNZVMP146E";
	public static final String DNZVMP147E = "DNZVMP147E";
	public static final String DNZVMP148E = "DNZVMP148E";
	public static final String DNZVMP149E = "DNZVMP149E";	
	public static final String DNZVMP150E = "DNZVMP150E";
	public static final String DNZVMP151E = "DNZVMP151E";
	public static final String DNZVMP152E = "DNZVMP152E";	
	public static final String DNZVMP170E = "DNZVMP170E";
	/**
	 * Keys without the numbered prefix sit among the numbered ones. A bundle key is just a string,
	 * so both styles are stored and retrieved the same way, and this mix has no effect on lookup.
	 */
	public static final String RMC_VS_NO_CONNECTION = "RMC_VS_NO_CONNECTION";
	public static final String RMC_HMC_NO_CONNECTION = "RMC_HMC_NO_CONNECTION";	
	public static final String DNZVMP200I = "DNZVMP200I";
	public static final String DNZVMP201I = "DNZVMP201I";	
	public static final String DNZVMP202I = "DNZVMP202I";
	public static final String NO_COMPAT_RR_DEVICES = "NO_COMPAT_RR_DEVICES";
	public static final String RR_PERFORM_MANUAL_CLEANUP = "RR_PERFORM_MANUAL_CLEANUP";
	public static final String RR_PERFORM_MANUAL_RECOVER = "RR_PERFORM_MANUAL_RECOVER";
	public static final String DNZVMP214I = "DNZVMP214I";		
	public static final String DNZVMP215E = "DNZVMP215E";
	public static final String DNZVMP216E = "DNZVMP216E";
	public static final String RR_CLEANUP_FAILED = "RR_CLEANUP_FAILED";
	public static final String RR_RECOVER_FAILED = "RR_RECOVER_FAILED";
	public static final String DNZVMP222E = "DNZVMP222E";	
	public static final String DNZVMP223I = "DNZVMP223I";
	public static final String DNZVMP224I = "DNZVMP224I";
	public static final String DNZVMP225I = "DNZVMP225I";
	public static final String DNZVMP226I = "DNZVMP226I";	
	public static final String DNZVMP227I = "DNZVMP227I";
	public static final String DNZVMP228I = "DNZVMP228I";	
	public static final String DNZVMP229I = "DNZVMP229I";
	public static final String DNZVMP230I = "DNZVMP230I";
	public static final String DNZVMP231I = "DNZVMP231I";	
	public static final String DNZVMP232I = "DNZVMP232I";
	public static final String DNZVMP233I = "DNZVMP233I";
	public static final String DNZVMP234E = "DNZVMP234E";
	public static final String DNZVMP235I = "DNZVMP235I";	
	public static final String DNZVMP236I = "DNZVMP236I";
	public static final String DNZVMP237I = "DNZVMP237I";
	public static final String DNZVMP238I = "DNZVMP238I";	
	public static final String DNZVMP239I = "DNZVMP239I";
	public static final String DNZVMP240E = "DNZVMP240E";	
	/**
	 * Any non-null string, including one with underscores and no digits, is a valid key.
	 * ResourceBundle.getObject and getString throw NullPointerException for a null key, before any
	 * table is consulted.
	 */
	public static final String RR_SSH_TIMEOUT_ERROR = "RR_SSH_TIMEOUT_ERROR";	
	public static final String DNZVMP480E = "DNZVMP480E";
	public static final String DNZVMP481E = "DNZVMP481E";
	public static final String DNZVMP482E = "DNZVMP482E";
	public static final String DNZVMP483E = "DNZVMP483E";	
	/**
	 * Constant String fields like these are initialized as part of class preparation and need no
	 * static initializer code. Their position in the file therefore affects only reading order,
	 * not the values or when the values become available.
	 */
	public static final String DNZVMP500I = "DNZVMP500I";
	public static final String DNZVMP501I = "DNZVMP501I";
	public static final String DNZVMP502I = "DNZVMP502I";
	public static final String DNZVMP503I = "DNZVMP503I";	
	public static final String DNZVMP504I = "DNZVMP504I";
	public static final String DNZVMP505I = "DNZVMP505I";	
	public static final String DNZVMP506I = "DNZVMP506I";
	public static final String DNZVMP507E = "DNZVMP507E";
	public static final String DNZVMP508I = "DNZVMP508I";
	public static final String DNZVMP509I = "DNZVMP509I";
	public static final String DNZVMP510E = "DNZVMP510E";	
	public static final String DNZVMP540E = "DNZVMP540E";
	public static final String DNZVMP541E = "DNZVMP541E";
	public static final String DNZVMP542E = "DNZVMP542E";
	public static final String DNZVMP543E = "DNZVMP543E";
	public static final String DNZVMP544E = "DNZVMP544E";
	public static final String DNZVMP545I = "DNZVMP545I";	
	public static final String DNZVMP546I = "DNZVMP546I";	
	public static final String DNZVMP547I = "DNZVMP547I";	
	public static final String DNZVMP548I = "DNZVMP548I";	
	public static final String DNZVMP549E = "DNZVMP549E";	
	public static final String DNZVMP550E = "DNZVMP550E";	
	public static final String DNZVMP551E = "DNZVMP551E";
	public static final String DNZVMP552E = "DNZVMP552E";
	public static final String DNZVMP553E = "DNZVMP553E";	
	public static final String DNZVMP555E = "DNZVMP555E";	
	public static final String DNZVMP560E = "DNZVMP560E";
	public static final String DNZVMP561E = "DNZVMP561E";
	public static final String DNZVMP562E = "DNZVMP562E";
	public static final String DNZVMP563E = "DNZVMP563E";	
	public static final String DNZVMP564E = "DNZVMP564E";
	public static final String DNZVMP565E = "DNZVMP565E";	
	public static final String DNZVMP566E = "DNZVMP566E";	
	public static final String DNZVMP567E = "DNZVMP567E";
	/**
	 * This run, starting at DNZVMP511I, is declared after DNZVMP567E rather than in numeric order.
	 * Each field is independent, so the ordering changes neither the values nor any lookup result.
	 */
	public static final String DNZVMP511I = "DNZVMP511I";
	public static final String DNZVMP512I = "DNZVMP512I";	
	public static final String DNZVMP513E = "DNZVMP513E";
	public static final String DNZVMP514E = "DNZVMP514E";
	public static final String DNZVMP515E = "DNZVMP515E";	
	public static final String DNZVMP570I = "DNZVMP570I";
	public static final String DNZVMP571I = "DNZVMP571I";
	public static final String DNZVMP516I = "DNZVMP516I";
	public static final String DNZVMP517I = "DNZVMP517I";
	public static final String DNZVMP518E = "DNZVMP518E";
	public static final String DNZVMP519I = "DNZVMP519I";
	public static final String DNZVMP520I = "DNZVMP520I";
	public static final String DNZVMP521E = "DNZVMP521E";
	public static final String DNZVMP522I = "DNZVMP522I";
	public static final String DNZVMP523I = "DNZVMP523I";
	public static final String DNZVMP524E = "DNZVMP524E";
	public static final String DNZVMP525I = "DNZVMP525I";
	public static final String DNZVMP526I = "DNZVMP526I";
	public static final String DNZVMP527E = "DNZVMP527E";
	public static final String DNZVMP528I = "DNZVMP528I";
	public static final String DNZVMP529I = "DNZVMP529I";
	public static final String DNZVMP530E = "DNZVMP530E";
	public static final String DNZVMP531I = "DNZVMP531I";
	public static final String DNZVMP532I = "DNZVMP532I";
	public static final String DNZVMP533E = "DNZVMP533E";
	public static final String DNZVMP534I = "DNZVMP534I";
	public static final String DNZVMP535I = "DNZVMP535I";
	public static final String DNZVMP536E = "DNZVMP536E";
	public static final String DNZVMP537I = "DNZVMP537I";
	public static final String DNZVMP538I = "DNZVMP538I";
	public static final String DNZVMP539E = "DNZVMP539E";	
	public static final String DNZVMP568E = "DNZVMP568E";	
	/**
	 * DNZVMP568E and DNZVMP568W share their digits and differ only in the last character, so they
	 * are two separate keys. A text entry stored for one is never returned for the other.
	 */
	public static final String DNZVMP568W = "DNZVMP568W";	
	public static final String DNZVMP569E = "DNZVMP569E";
	public static final String DNZVMP572E = "DNZVMP572E";	
	/**
	 * The numbering restarts here after a long gap. Any number in that gap is simply a key this
	 * class does not declare, and it resolves through the parent chain like every other key.
	 */
	public static final String DNZVMP651E = "DNZVMP651E";	
	public static final String DNZVMP654E = "DNZVMP654E";
	public static final String DNZVMP655I = "DNZVMP655I";
	public static final String DNZVMP656E = "DNZVMP656E";	
	public static final String DNZVMP657E = "DNZVMP657E";
	public static final String DNZVMP658E = "DNZVMP658E";
	public static final String DNZVMP659I = "DNZVMP659I";	
	public static final String DNZVMP660E = "DNZVMP660E";
	public static final String DNZVMP661E = "DNZVMP661E";	
	public static final String DNZVMP666I = "DNZVMP666I";
	public static final String DNZVMP667I = "DNZVMP667I";
	public static final String DNZVMP668I = "DNZVMP668I";	
	public static final String DNZVMP669E = "DNZVMP669E";
	public static final String DNZVMP670E = "DNZVMP670E";
	public static final String DNZVMP671E = "DNZVMP671E";	
	public static final String DNZVMP672E = "DNZVMP672E";
	public static final String DNZVMP673I = "DNZVMP673I";
	public static final String DNZVMP674E = "DNZVMP674E";	
	public static final String DNZVMP675E = "DNZVMP675E";
	public static final String DNZVMP676E = "DNZVMP676E";
	public static final String DNZVMP677E = "DNZVMP677E";	
	public static final String DNZVMP678W = "DNZVMP678W";
	public static final String DNZVMP679E = "DNZVMP679E";
	public static final String DNZVMP680E = "DNZVMP680E";	
	public static final String DNZVMP681I = "DNZVMP681I";
	public static final String DNZVMP682W = "DNZVMP682W";
	public static final String DNZVMP683W = "DNZVMP683W";	
	public static final String DNZVMP684E = "DNZVMP684E";
	public static final String DNZVMP685E = "DNZVMP685E";	
	public static final String DNZVMP692W = "DNZVMP692W";
	public static final String DNZVMP693W = "DNZVMP693W";
	public static final String DNZVMP694E = "DNZVMP694E";	
	public static final String DNZVMP700E = "DNZVMP700E";
	public static final String DNZVMP701E = "DNZVMP701E";
	public static final String DNZVMP702E = "DNZVMP702E";	
	public static final String DNZVMP703E = "DNZVMP703E";	
	public static final String DNZVMP704E = "DNZVMP704E";
	public static final String DNZVMP705E = "DNZVMP705E";	
	public static final String DNZVMP706E = "DNZVMP706E";
	public static final String DNZVMP707E = "DNZVMP707E";	
	public static final String DNZVMP708E = "DNZVMP708E";	
	public static final String DNZVMP709E = "DNZVMP709E";
	public static final String DNZVMP710E = "DNZVMP710E";	
	public static final String DNZVMP711E = "DNZVMP711E";
	public static final String DNZVMP712E = "DNZVMP712E";	
	public static final String DNZVMP713E = "DNZVMP713E";

/**
 * These lines lack the indentation of their neighbours, but that is only formatting; they are
 * ordinary members like the rest. Their keys use a shared underscore-separated prefix instead of a
 * number, and a bundle lookup treats that prefix as plain characters.
 */
public static final String MOVEVMD_CONFIG_FAIL = "MOVEVMD_CONFIG_FAIL";
public static final String MOVEVMD_LPAR_STATE = "MOVEVMD_LPAR_STATE";
public static final String MOVEVMD_UNCONFIG_FAIL = "MOVEVMD_UNCONFIG_FAIL";
public static final String MOVEVMD_ROLLBACK_START = "MOVEVMD_ROLLBACK_START";
public static final String MOVEVMD_ROLLBACK_SUCCESS = "MOVEVMD_ROLLBACK_SUCCESS"; 
public static final String MOVEVMD_ROLLBACK_FAIL = "MOVEVMD_ROLLBACK_FAIL";
public static final String MOVEVMD_INV_MISMATCH = "MOVEVMD_INV_MISMATCH";


	/**
	 * The extra spaces before the = sign are whitespace only. They do not change the value or the
	 * key it names.
	 */
	public static final String DNZVMP750E  = "DNZVMP750E"; 
	public static final String DNZVMP751E  = "DNZVMP751E"; 
	public static final String DNZVMP752E  = "DNZVMP752E"; 
	public static final String DNZVMP753E  = "DNZVMP753E"; 
	public static final String DNZVMP754E  = "DNZVMP754E"; 
	public static final String DNZVMP755E  = "DNZVMP755E"; 
	public static final String DNZVMP756E  = "DNZVMP756E"; 
	
    
   /**
    * Writing final static instead of static final is a style difference. The compiler treats both
    * as the same constant declaration, so these fields behave exactly like those above.
    */
   public final static String DNZVMP757E = "DNZVMP757E";
   public final static String DNZVMP758E = "DNZVMP758E";
   public final static String DNZVMP759E = "DNZVMP759E";
   public final static String DNZVMP760E = "DNZVMP760E";
   public final static String DNZVMP761E = "DNZVMP761E";
   public final static String DNZVMP762E = "DNZVMP762E";
   public final static String DNZVMP763E = "DNZVMP763E";
   public final static String DNZVMP764E = "DNZVMP764E";
   public final static String DNZVMP765E = "DNZVMP765E";
   public final static String DNZVMP766E = "DNZVMP766E";
   public final static String DNZVMP767E = "DNZVMP767E";
   public final static String DNZVMP768E = "DNZVMP768E";
   public final static String DNZVMP769I = "DNZVMP769I";
   public final static String DNZVMP770I = "DNZVMP770I";
   public final static String DNZVMP771I = "DNZVMP771I";
   public final static String DNZVMP772E = "DNZVMP772E";
   public final static String DNZVMP773I = "DNZVMP773I";
   public final static String DNZVMP774E = "DNZVMP774E";
   public final static String DNZVMP775E = "DNZVMP775E";
   /**
    * A declaration wrapped over two lines still has a single literal as its initializer. The value
    * is the whole identifier, with no added whitespace or line break.
    */
   public final static String EMC_POWERPATH_INVALID_CMD_RESPONSE =
      "EMC_POWERPATH_INVALID_CMD_RESPONSE";
   public final static String EMC_POWERPATH_UNSUPPORTED_VERSION =
      "EMC_POWERPATH_UNSUPPORTED_VERSION";
   public final static String EMC_POWERPATH_NO_OS = "EMC_POWERPATH_NO_OS";
   public final static String EMC_POWERPATH_NO_CONNECTION =
      "EMC_POWERPATH_NO_CONNECTION";
   public final static String EMC_OLD_VIOS_VERSION = "EMC_OLD_VIOS_VERSION";
   public final static String EMC_POWERPATH_NOT_INSTALLED =
      "EMC_POWERPATH_NOT_INSTALLED";
   public final static String EMC_POWERPATH_BAD_PATHS =
      "EMC_POWERPATH_BAD_PATHS";
   /**
    * ResourceBundle.getString casts whatever object it finds to String. If a table row is added
    * for one of these keys, it must map the key to a String, or getString throws
    * ClassCastException even though getObject would succeed.
    */
   public final static String YES_LABEL = "YES_LABEL";
   public final static String NO_LABEL = "NO_LABEL";
   public final static String UNKNOWN_LABEL = "UNKNOWN_LABEL";
   public final static String TRUE_LABEL = "TRUE_LABEL";
   public final static String FALSE_LABEL = "FALSE_LABEL";
   public final static String NA_LABEL = "NA_LABEL";
   public final static String SYSTEM_LABEL = "SYSTEM_LABEL";
   public final static String SELECT_LABEL = "SELECT_LABEL";
   public final static String DESCRIPTION_LABEL = "DESCRIPTION_LABEL";
   public final static String PERMANENT_LABEL = "PERMANENT_LABEL";
   public final static String SIZE_LABEL = "SIZE_LABEL";
   public final static String SIZE_MB_LABEL = "SIZE_MB_LABEL";
   public final static String LOC_LABEL = "LOC_LABEL";
   public final static String NAME_LABEL = "NAME_LABEL";
   public final static String NONE_LABEL = "NONE_LABEL";
   public final static String POOL_LABEL = "POOL_LABEL";
   /**
    * getKeys on this bundle enumerates the keys of this bundle and of its parents. With the table
    * empty, any key it returns comes from a parent. None come from these field declarations,
    * because fields are not bundle entries.
    */
   public final static String SDNM_SDNC_FUNCTIONAL =
      "SDNM_SDNC_FUNCTIONAL";
   public final static String SDNC_NOT_INSTALLED =
      "SDNC_NOT_INSTALLED";
   public final static String NOT_IN_NETWORK_SYSTEM_POOL =
      "NOT_IN_NETWORK_SYSTEM_POOL";
   public final static String NM_RELOCATE_ERR_REASONS =
      "NM_RELOCATE_ERR_REASONS";
   /**
    * Declaring a constant here does not make its key resolvable. Only the pairs that getContents
    * returns become entries of this bundle, so a field added without a matching table row leaves
    * its lookups to the parent chain.
    */
   public final static String DISK_VDISK_LABEL = "DISK_VDISK_LABEL";
   public final static String DISK_PHYSVOL_LABEL = "DISK_PHYSVOL_LABEL";
   public final static String DISK_STGVOL_LABEL = "DISK_STGVOL_LABEL";
   public final static String DISK_POOL_LABEL = "DISK_POOL_LABEL";
   public final static String DISK_STORAGE_SERVER_LABEL =
      "DISK_STORAGE_SERVER_LABEL";
   public final static String DISK_STORAGE_SERVERS_LABEL =
      "DISK_STORAGE_SERVERS_LABEL";
   public final static String DISK_STORAGE_SERVER_PATH_LABEL =
      "DISK_STORAGE_SERVER_PATH_LABEL";
   public final static String DISK_STORAGE_SERVER_PATHS_LABEL =
      "DISK_STORAGE_SERVER_PATHS_LABEL";
   public final static String DISK_STORAGE_SERVER_VIOS_PATHS_LABEL =
      "DISK_STORAGE_SERVER_VIOS_PATHS_LABEL";
   public final static String DISK_STORAGE_SERVER_PATH_COUNT_LABEL =
      "DISK_STORAGE_SERVER_PATH_COUNT_LABEL";
   public final static String DISK_STORAGE_SERVER_VIOS_COUNT_LABEL =
      "DISK_STORAGE_SERVER_VIOS_COUNT_LABEL";
   public final static String DISK_VDISK_STATUS_LABEL =
      "DISK_VDISK_STATUS_LABEL";
   public final static String DISK_FREESPACE_GB_LABEL =
      "DISK_FREESPACE_GB_LABEL";
   public final static String DISK_FREESPACE_MB_LABEL =
      "DISK_FREESPACE_MB_LABEL";
   public final static String DISK_PRIORITY_LABEL = "DISK_PRIORITY_LABEL";
   public final static String DISK_CLIENT_ADAPTER_ID_LABEL =
      "DISK_CLIENT_ADAPTER_ID_LABEL";
   public final static String DISK_SERVER_ADAPTER_ID_LABEL =
      "DISK_SERVER_ADAPTER_ID_LABEL";
   public final static String NET_VS_LABEL = "NET_VS_LABEL";
   public final static String NET_VNET_LABEL = "NET_VNET_LABEL";
   public final static String NET_VSWITCH_LABEL = "NET_VSWITCH_LABEL";
   public final static String NET_BRIDGED_LABEL = "NET_BRIDGED_LABEL";
   public final static String NET_VSWITCH_VLAN_HEADER_LABEL =
      "NET_VSWITCH_VLAN_HEADER_LABEL";
   public final static String NET_VLAN_BRIDGE_NO_LABEL =
      "NET_VLAN_BRIDGE_NO_LABEL";
   public final static String NET_VLAN_BRIDGE_YES_LABEL =
      "NET_VLAN_BRIDGE_YES_LABEL";
   /**
    * The handleGetObject method inherited from ListResourceBundle answers only for keys in the
    * table. For any other key it returns null, and getObject then moves on to the parent bundle.
    * With no entries here, every lookup takes that path.
    */
   public final static String LOGICAL_NET_LABEL = "LOGICAL_NET_LABEL";
   public final static String NET_TYPE_LABEL = "NET_TYPE_LABEL";
   public final static String VLAN_ID_LABEL = "VLAN_ID_LABEL";
   public final static String PROF_NAME_LABEL = "PROF_NAME_LABEL";
   public final static String TEMPLATE_NAME_LABEL = "TEMPLATE_NAME_LABEL";
   public final static String DEPLOYMENT_STATE_LABEL = "DEPLOYMENT_STATE_LABEL";
   public final static String DEPLOYMENT_STATE_NEW_ON_HOST_LABEL =
      "DEPLOYMENT_STATE_NEW_ON_HOST_LABEL";
   public final static String DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL =
      "DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL";
   public final static String DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL =
      "DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL";
   public final static String SLOT_PHYSICAL_SLOTS_LABEL =
      "SLOT_PHYSICAL_SLOTS_LABEL";
   public final static String SLOT_BUS_LABEL = "SLOT_BUS_LABEL";
   public final static String HMC_LABEL = "HMC_LABEL";
   public final static String IVM_LABEL = "IVM_LABEL";
   public final static String DPSM_LABEL = "DPSM_LABEL";
   public final static String VENDOR_LABEL = "VENDOR_LABEL";
   public final static String VERSION_LABEL = "VERSION_LABEL";
   public final static String VSCOUNT_LABEL = "VSCOUNT_LABEL";
   public final static String HOST_TYPE_LABEL = "HOST_TYPE_LABEL";
   public final static String UTILITY_VIRTUAL_SERVER_LABEL =
      "UTILITY_VIRTUAL_SERVER_LABEL";
   public final static String ENVIRONMENT_LABEL = "ENVIRONMENT_LABEL";
   public final static String I5OS_LABEL = "I5OS_LABEL";
   public final static String AIX_LINUX_LABEL = "AIX_LINUX_LABEL";
   public final static String VIOS_LABEL = "VIOS_LABEL";
   /**
    * containsKey on this bundle returns true for a key held by a parent, since it searches the
    * whole chain. handleKeySet, which lists only this bundle's own keys, returns an empty set
    * here.
    */
   public final static String PROC_MODE_LABEL = "PROC_MODE_LABEL";
   public final static String PROC_DEDICATED_LABEL = "PROC_DEDICATED_LABEL";
   public final static String PROC_SHARED_LABEL = "PROC_SHARED_LABEL";
   public final static String PROC_COMPATIBILITY_MODES_LABEL =
      "PROC_COMPATIBILITY_MODES_LABEL";
   public final static String PROC_AVAILABLE_LABEL = "PROC_AVAILABLE_LABEL";
   public final static String PROC_CONFIGURABLE_LABEL =
      "PROC_CONFIGURABLE_LABEL";
   public final static String PROC_COUNT_LABEL = "PROC_COUNT_LABEL";
   public final static String PROC_AVAILABLE_SHARES_LABEL =
      "PROC_AVAILABLE_SHARES_LABEL";
   public final static String PROC_CONFIGURABLE_SHARES_LABEL =
      "PROC_CONFIGURABLE_SHARES_LABEL";
   public final static String PROC_INSTALLED_SHARES_LABEL =
      "PROC_INSTALLED_SHARES_LABEL";
   public final static String PROC_DLPAR_LABEL = "PROC_DLPAR_LABEL";
   public final static String PROC_MIN_LABEL = "PROC_MIN_LABEL";
   public final static String PROC_ASSIGNED_LABEL = "PROC_ASSIGNED_LABEL";
   public final static String PROC_MAX_LABEL = "PROC_MAX_LABEL";
   public final static String PROC_MIN_SHARE_LABEL = "PROC_MIN_SHARE_LABEL";
   public final static String PROC_ASSIGNED_SHARE_LABEL =
      "PROC_ASSIGNED_SHARE_LABEL";
   public final static String PROC_MAX_SHARE_LABEL = "PROC_MAX_SHARE_LABEL";
   public final static String PROC_SHARED_POOL_LABEL = "PROC_SHARED_POOL_LABEL";
   public final static String PROC_SHARED_PRIORITY_LABEL =
      "PROC_SHARED_PRIORITY_LABEL";
   public final static String PROC_SHARED_PRIORITY_NONE_LABEL =
      "PROC_SHARED_PRIORITY_NONE_LABEL";
   public final static String PROC_SHARED_PRIORITY_LOW_LABEL =
      "PROC_SHARED_PRIORITY_LOW_LABEL";
   public final static String PROC_SHARED_PRIORITY_MEDIUM_LABEL =
      "PROC_SHARED_PRIORITY_MEDIUM_LABEL";
   public final static String PROC_SHARED_PRIORITY_HIGH_LABEL =
      "PROC_SHARED_PRIORITY_HIGH_LABEL";
   public final static String PROC_SHARED_PRIORITY_OTHER_LABEL =
      "PROC_SHARED_PRIORITY_OTHER_LABEL";
   /**
    * The shared prefixes in these groups help only the reader. Nothing in this class strips or
    * parses a prefix, and a lookup matches the full string.
    */
   public final static String MEM_BLOCK_SIZE_LABEL = "MEM_BLOCK_SIZE_LABEL";
   public final static String MEM_AVAILABLE_LABEL = "MEM_AVAILABLE_LABEL";
   public final static String MEM_CONFIGURABLE_LABEL =
      "MEM_CONFIGURABLE_LABEL";
   public final static String MEM_INSTALLED_LABEL = "MEM_INSTALLED_LABEL";
   public final static String MEM_DLPAR_LABEL = "MEM_DLPAR_LABEL";
   public final static String MEM_MIN_LABEL = "MEM_MIN_LABEL";
   public final static String MEM_ASSIGNED_LABEL = "MEM_ASSIGNED_LABEL";
   public final static String MEM_MAX_LABEL = "MEM_MAX_LABEL";
   public final static String AME_SUPPORT_LABEL = "AME_SUPPORT_LABEL";
   public final static String AME_FACTOR_LABEL = "AME_FACTOR_LABEL";
   /**
    * The long identifiers below are single-line declarations whose value repeats the whole
    * identifier. A bundle key may be any string length, so these long keys need no special
    * handling.
    */
   public final static String REMOTE_RESTART_LABEL = "REMOTE_RESTART_LABEL";
   public final static String SUSPEND_RESUME_LABEL = "SUSPEND_RESUME_LABEL";
   public final static String MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL = "MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL";
   public final static String MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL= "MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL";
   public final static String REMOTE_RESTART_STATUS_LABEL = "REMOTE_RESTART_STATUS_LABEL";
   public final static String REMOTE_RESTART_RESTART_INVALID_LABEL = "REMOTE_RESTART_RESTART_INVALID_LABEL";
   public final static String REMOTE_RESTART_SOURCE_REMOTE_RESTARTING_LABEL = "REMOTE_RESTART_SOURCE_REMOTE_RESTARTING_LABEL";
   public final static String REMOTE_RESTART_DESTINATION_REMOTE_RESTARTING_LABEL = "REMOTE_RESTART_DESTINATION_REMOTE_RESTARTING_LABEL";
   public final static String REMOTE_RESTART_REMOTE_RESTARTABLE_LABEL = "REMOTE_RESTART_REMOTE_RESTARTABLE_LABEL";
   public final static String REMOTE_RESTART_REMOTE_RESTARTED_LABEL = "REMOTE_RESTART_REMOTE_RESTARTED_LABEL";
   public final static String REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_LABEL = "REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_LABEL";
   public final static String REMOTE_RESTART_FORCE_SOURCE_SIDE_RESTART_LABEL = "REMOTE_RESTART_FORCE_SOURCE_SIDE_RESTART_LABEL";
   public final static String REMOTE_RESTART_PROFILE_RESTORED_LABEL = "REMOTE_RESTART_PROFILE_RESTORED_LABEL";
   public final static String REMOTE_RESTART_CLEANUP_FAILED_LABEL = "REMOTE_RESTART_CLEANUP_FAILED_LABEL";
   public final static String REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_WITH_OVERRIDE_LABEL = "REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_WITH_OVERRIDE_LABEL";
   /**
    * Constants starting with CLI_ follow the same pattern as the rest. Endings such as DESC and
    * UNITS are part of the key text and get no special treatment from ResourceBundle.
    */
   public final static String CLI_PROC_MIN_SHARED_DESC = "CLI_PROC_MIN_SHARED_DESC";
   public final static String CLI_PROC_MIN_DEDICATED_DESC = "CLI_PROC_MIN_DEDICATED_DESC";
   public final static String CLI_PROC_INACTIVE_ASSIGNED_DESC = "CLI_PROC_INACTIVE_ASSIGNED_DESC";
   public final static String CLI_PROC_SHARED_ASSIGNED_DESC = "CLI_PROC_SHARED_ASSIGNED_DESC";
   public final static String CLI_PROC_DEDICATED_ASSIGNED_DESC = "CLI_PROC_DEDICATED_ASSIGNED_DESC";
   public final static String CLI_PROC_ACTIVE_ASSIGNED_DESC = "CLI_PROC_ACTIVE_ASSIGNED_DESC";
   public final static String CLI_PROC_MAX_SHARED_DESC = "CLI_PROC_MAX_SHARED_DESC";
   public final static String CLI_PROC_MAX_DEDICATED_DESC = "CLI_PROC_MAX_DEDICATED_DESC";
   public final static String CLI_PROC_UNIT_MIN_DESC = "CLI_PROC_UNIT_MIN_DESC";
   public final static String CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC = "CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC";
   public final static String CLI_PROC_UNIT_ACTIVE_ASSIGNED_DESC = "CLI_PROC_UNIT_ACTIVE_ASSIGNED_DESC";
   public final static String CLI_PROC_UNIT_MAX_DESC = "CLI_PROC_UNIT_MAX_DESC";
   public final static String CLI_PROC_SHRPRI_DESC = "CLI_PROC_SHRPRI_DESC";
   public final static String CLI_PROC_SHRMODE_DESC = "CLI_PROC_SHRMODE_DESC";
   public final static String CLI_MEM_UNITS = "CLI_MEM_UNITS";
   public final static String CLI_MIN_MEM_UNITS = "CLI_MIN_MEM_UNITS";
   public final static String CLI_MAX_MEM_UNITS = "CLI_MAX_MEM_UNITS";
   public final static String CLI_MEM_ASSIGNED_MEM_UNITS = "CLI_MEM_ASSIGNED_MEM_UNITS";
   public final static String CLI_MEM_MIN_DESC = "CLI_MEM_MIN_DESC";
   public final static String CLI_MEM_INACTIVE_ASSIGNED_DESC = "CLI_MEM_INACTIVE_ASSIGNED_DESC";
   public final static String CLI_MEM_ACTIVE_ASSIGNED_DESC = "CLI_MEM_ACTIVE_ASSIGNED_DESC";
   public final static String CLI_MEM_MAX_DESC = "CLI_MEM_MAX_DESC";
   public final static String CLI_AME_FACTOR = "CLI_AME_FACTOR";
   public final static String CLI_DISK_PRIORITY_DESC = "CLI_DISK_PRIORITY_DESC";
   public final static String CLI_ADD_EXISTING_DISK_DESC = "CLI_ADD_EXISTING_DISK_DESC";
   public final static String CLI_ADD_DISK_LOCATION_DESC = "CLI_ADD_DISK_LOCATION_DESC";
   public final static String CLI_DISK_NAME_DESC = "CLI_DISK_NAME_DESC";
   public final static String CLI_DISK_SIZE_DESC = "CLI_DISK_SIZE_DESC";
   public final static String CLI_DISK_PHYSICAL_VOLUMES_TABLE = "CLI_DISK_PHYSICAL_VOLUMES_TABLE";
   public final static String CLI_DISK_VIRTUAL_DISKS_TABLE = "CLI_DISK_VIRTUAL_DISKS_TABLE";
   public final static String CLI_ASSIGNED_DISKS_TABLE_MODIFY = "CLI_ASSIGNED_DISKS_TABLE_MODIFY";
   public final static String CLI_ASSIGNED_DISKS_TABLE_CREATE = "CLI_ASSIGNED_DISKS_TABLE_CREATE";
   public final static String CLI_DISK_VIOS_NG_DISKS_TABLE = "CLI_DISK_VIOS_NG_DISKS_TABLE";
   public final static String CLI_DISK_NPIV_DISKS_TABLE = "CLI_DISK_NPIV_DISKS_TABLE";

   /**
    * A zero-length array, so this bundle holds no local entries. ListResourceBundle reads it once,
    * on the first key access, to build its lookup map. Any row added later must be a two-element
    * array holding a non-null String key and a non-null value, or that first load throws
    * NullPointerException. If two rows repeat a key, the later row replaces the earlier one in the
    * map.
    */
   private static final Object[][] CONTENTS = {};

   /**
    * Returns the same static array on every call and from every instance rather than building a
    * new one. With no elements there is nothing a caller could change through it, and
    * ListResourceBundle copies the rows into its own map instead of reading the array on each
    * lookup.
    */
   @Override
   public Object[][] getContents() {
      return CONTENTS;
   }
}
