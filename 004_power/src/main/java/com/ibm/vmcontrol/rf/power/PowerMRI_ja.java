package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * Under the ResourceBundle naming rule, the trailing _ja makes this the Japanese-locale variant of
 * the PowerMRI base name in this package. getBundle therefore selects it for a ja locale and links
 * the less specific bundles as its parents. ListResourceBundle calls getContents lazily on the
 * first lookup and keeps the resulting entries in its own table for the life of the instance.
 */
public class PowerMRI_ja extends ListResourceBundle {
	/**
	 * A notice text held as a compile-time constant. It is not a key and does not appear in
	 * CONTENTS, so getString can never return it.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp (C) COPYRIGHT 2007, 2012 All Rights Reserved.";

	/**
	 * A literal copy of this class's fully qualified name, usable without a Class reference.
	 * Renaming or moving the class leaves this string unchanged, so it has to be edited by hand to
	 * stay in step.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.power.PowerMRI_ja";
	/**
	 * Message keys start here. If a value is changed without changing the matching key in
	 * whichever bundle defines the text, lookups for that constant throw MissingResourceException
	 * instead of returning text. These are static final Strings initialised with literals, so they
	 * are compile-time constants that javac inlines into callers. A changed value therefore
	 * reaches only the callers that are recompiled.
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
	 * This key has a different trailing letter from its E neighbours but uses the same table and
	 * the same lookup path. The suffix is just part of the key string and does not change how the
	 * bundle resolves it.
	 */
	public static final String DNZVMP009I = "DNZVMP009I";
	public static final String DNZVMP010E = "DNZVMP010E";
	public static final String DNZVMP011E = "DNZVMP011E";
	public static final String DNZVMP012E = "DNZVMP012E";
	public static final String DNZVMP013E = "DNZVMP013E";
	/**
	 * The numbering skips from 013 to 015. Keys are matched by exact string, so gaps in the
	 * sequence mean nothing to the bundle. A key with no constant here can still be looked up by
	 * its literal if some bundle in the chain defines it.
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
	/**
	 * The keys jump from 026 to 050 and then run without a break up to 122. Lookup neither needs
	 * nor checks contiguous numbers.
	 */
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
	 * These keys have no numeric prefix and are mixed into the numbered series. They are ordinary
	 * keys, resolve the same way, and their values also equal their names.
	 */
	public static final String RMC_VS_NO_CONNECTION = "RMC_VS_NO_CONNECTION";
	public static final String RMC_HMC_NO_CONNECTION = "RMC_HMC_NO_CONNECTION";
	public static final String DNZVMP200I = "DNZVMP200I";
	public static final String DNZVMP201I = "DNZVMP201I";
	public static final String DNZVMP202I = "DNZVMP202I";
	/**
	 * Keys beginning RR_ appear here, again at RR_SSH_TIMEOUT_ERROR, and as label keys near the
	 * end of the class. The shared prefix groups them only for readers; the bundle treats every
	 * key as an independent string.
	 */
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
	public static final String RR_SSH_TIMEOUT_ERROR = "RR_SSH_TIMEOUT_ERROR";
	public static final String DNZVMP480E = "DNZVMP480E";
	public static final String DNZVMP481E = "DNZVMP481E";
	public static final String DNZVMP482E = "DNZVMP482E";
	public static final String DNZVMP483E = "DNZVMP483E";
	/**
	 * From 500 on, keys are not declared in numeric order. 510E is followed by the 540 series, and
	 * 511 through 539 come later, with 570 and 571 placed between 515 and 516. Before adding a
	 * key, search the whole class for its number. A second field with the same name will not
	 * compile, but two fields with the same value would quietly refer to one entry.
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
	/**
	 * 555E follows 553E with no 554, and 560E comes next. As elsewhere, the missing numbers play
	 * no part in resolution.
	 */
	public static final String DNZVMP555E = "DNZVMP555E";
	public static final String DNZVMP560E = "DNZVMP560E";
	public static final String DNZVMP561E = "DNZVMP561E";
	public static final String DNZVMP562E = "DNZVMP562E";
	public static final String DNZVMP563E = "DNZVMP563E";
	public static final String DNZVMP564E = "DNZVMP564E";
	public static final String DNZVMP565E = "DNZVMP565E";
	public static final String DNZVMP566E = "DNZVMP566E";
	public static final String DNZVMP567E = "DNZVMP567E";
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
	/**
	 * DNZVMP568E and DNZVMP568W share a number but differ in the final letter, so they are two
	 * distinct keys that can carry different text. Changing or dropping the letter on either would
	 * merge them or send a lookup to the wrong entry.
	 */
	public static final String DNZVMP568E = "DNZVMP568E";
	public static final String DNZVMP568W = "DNZVMP568W";
	public static final String DNZVMP569E = "DNZVMP569E";
	public static final String DNZVMP572E = "DNZVMP572E";
	/**
	 * The 6xx keys skip 652 and 653, 662 through 665, and 686 through 691. Nothing in this class
	 * depends on those gaps.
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
	/**
	 * The 700 series runs without gaps from 700E to 713E, fourteen keys in all.
	 */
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
	 * The MOVEVMD_ keys sit between two numbered series. Like the others they are resolved only by
	 * exact string, so the prefix creates no grouping the bundle can see.
	 */
	public static final String MOVEVMD_CONFIG_FAIL = "MOVEVMD_CONFIG_FAIL";
	public static final String MOVEVMD_LPAR_STATE = "MOVEVMD_LPAR_STATE";
	public static final String MOVEVMD_UNCONFIG_FAIL = "MOVEVMD_UNCONFIG_FAIL";
	public static final String MOVEVMD_ROLLBACK_START = "MOVEVMD_ROLLBACK_START";
	public static final String MOVEVMD_ROLLBACK_SUCCESS = "MOVEVMD_ROLLBACK_SUCCESS";
	public static final String MOVEVMD_ROLLBACK_FAIL = "MOVEVMD_ROLLBACK_FAIL";
	public static final String MOVEVMD_INV_MISMATCH = "MOVEVMD_INV_MISMATCH";
	/**
	 * The last numbered series, 750E through 758E, is contiguous. getContents follows it, but the
	 * fields declared after the method belong to the same class and are just as visible to
	 * callers.
	 */
	public static final String DNZVMP750E = "DNZVMP750E";
	public static final String DNZVMP751E = "DNZVMP751E";
	public static final String DNZVMP752E = "DNZVMP752E";
	public static final String DNZVMP753E = "DNZVMP753E";
	public static final String DNZVMP754E = "DNZVMP754E";
	public static final String DNZVMP755E = "DNZVMP755E";
	public static final String DNZVMP756E = "DNZVMP756E";
	public static final String DNZVMP757E = "DNZVMP757E";
	public static final String DNZVMP758E = "DNZVMP758E";

	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
    public Object[][] getContents()
	{
		// Returns the shared static CONTENTS array itself, not a fresh copy, and
		// ListResourceBundle reads it once to fill its lookup table. Because CONTENTS is empty,
		// handleGetObject on this bundle yields null for every key, which sends getObject and
		// getString on to the parent bundle set up by getBundle. Any rows later put into CONTENTS
		// must be two-element pairs of non-null key and value. A null in either position makes the
		// first lookup throw NullPointerException.
		return CONTENTS;
	}

	/**
	 * Declaring these keys after getContents changes nothing at runtime, since all static fields
	 * are initialised during class initialisation. The trailing NON-NLS marker tells
	 * string-externalisation tooling that the literal is an identifier not meant for translation,
	 * which matches its use as a key.
	 */
	public static final String CLI_NETWORK_ETHERNET_NETWORKS = "CLI_NETWORK_ETHERNET_NETWORKS"; //$NON-NLS-1$
	public static final String CLI_NETWORK_VIRTUAL_NETWORKS = "CLI_NETWORK_VIRTUAL_NETWORKS"; //$NON-NLS-1$
	public static final String CLI_DEVICES = "CLI_DEVICES"; //$NON-NLS-1$
	public static final String CLI_PHYSICAL_SLOTS = "CLI_PHYSICAL_SLOTS"; //$NON-NLS-1$
	public static final String CLI_MAKE_CHANGES_PERMANENT = "CLI_MAKE_CHANGES_PERMANENT"; //$NON-NLS-1$
	public static final String CLI_PROC_MODE_DESC = "CLI_PROC_MODE_DESC"; //$NON-NLS-1$
	public static final String CLI_NEW_VS_NAME_DESC = "CLI_NEW_VS_NAME_DESC"; //$NON-NLS-1$
	public static final String CLI_GOS_DESC = "CLI_GOS_DESC"; //$NON-NLS-1$
	public static final String CLI_I5LOADSOURCE_DESC = "CLI_I5LOADSOURCE_DESC"; //$NON-NLS-1$
	public static final String CLI_I5ALTRESTART_DESC = "CLI_I5ALTRESTART_DESC"; //$NON-NLS-1$
	public static final String CLI_STORAGE_POOLS_DESC = "CLI_STORAGE_POOLS_DESC"; //$NON-NLS-1$
	public static final String CLI_EXISTING_DISKS_DESC = "CLI_EXISTING_DISKS_DESC"; //$NON-NLS-1$
	public static final String CLI_NPIV_STORAGE_POOLS_DESC = "CLI_NPIV_STORAGE_POOLS_DESC"; //$NON-NLS-1$
	/**
	 * These keys have no NON-NLS marker, yet they behave identically at runtime. The marker
	 * affects only tooling warnings, not compilation or lookup.
	 */
	public static final String CLI_HOST_PROCESSOR_ALLOCATION = "CLI_HOST_PROCESSOR_ALLOCATION";
	public static final String CLI_HOST_MEMORY_ALLOCATION = "CLI_HOST_MEMORY_ALLOCATION";
	/**
	 * EDITVS_ and CREATEVS_ keys name individual labels. None of them has an entry in CONTENTS, so
	 * any text for them has to come from a parent bundle.
	 */
	public static final String EDITVS_PROC_MODE_SHR_LABEL = "EDITVS_PROC_MODE_SHR_LABEL"; //$NON-NLS-1$
	public static final String EDITVS_PROC_MODE_DED_LABEL = "EDITVS_PROC_MODE_DED_LABEL"; //$NON-NLS-1$
	public static final String EDITVS_PROC_PRI_NONE_LABEL = "EDITVS_PROC_PRI_NONE_LABEL"; //$NON-NLS-1$
	public static final String EDITVS_PROC_PRI_LOW_LABEL = "EDITVS_PROC_PRI_LOW_LABEL"; //$NON-NLS-1$
	public static final String EDITVS_PROC_PRI_MED_LABEL = "EDITVS_PROC_PRI_MED_LABEL"; //$NON-NLS-1$
	public static final String EDITVS_PROC_PRI_HIGH_LABEL = "EDITVS_PROC_PRI_HIGH_LABEL"; //$NON-NLS-1$
	public static final String EDITVS_PROC_PRI_OTHER_LABEL = "EDITVS_PROC_PRI_OTHER_LABEL"; //$NON-NLS-1$
	public static final String EDITVS_NET_PVID_LABEL = "EDITVS_NET_PVID_LABEL"; //$NON-NLS-1$
	public static final String EDITVS_NET_VETH_LABEL = "EDITVS_NET_VETH_LABEL"; //$NON-NLS-1$
	public static final String EDITVS_NET_SLOT_LABEL = "EDITVS_NET_SLOT_LABEL"; //$NON-NLS-1$
	/**
	 * Paired keys such as the capped and uncapped labels, or the MB and GB labels, are separate
	 * entries. Changing the text of one does not carry over to its partner.
	 */
	public static final String CREATEVS_CAPPED_LABEL = "CREATEVS_CAPPED_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_UNCAPPED_LABEL = "CREATEVS_UNCAPPED_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_MEM_UNIT_MB_LABEL = "CREATEVS_MEM_UNIT_MB_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_MEM_UNIT_GB_LABEL = "CREATEVS_MEM_UNIT_GB_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_DISKPOOL_FREE_SIZE_LABEL = "CREATEVS_DISKPOOL_FREE_SIZE_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL = "CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_DISKPOOL_SAN_LABEL = "CREATEVS_DISKPOOL_SAN_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_DISKPOOL_SSP_LABEL = "CREATEVS_DISKPOOL_SSP_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_DISKPOOL_SAN_PATH_LABEL = "CREATEVS_DISKPOOL_SAN_PATH_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_DISKPOOL_SAN_NAME_LABEL = "CREATEVS_DISKPOOL_SAN_NAME_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_DISKPOOL_VIOS_PATH_LABEL = "CREATEVS_DISKPOOL_VIOS_PATH_LABEL"; //$NON-NLS-1$
	public static final String CLI_MINIMUM_DISK_SIZE = "CLI_MINIMUM_DISK_SIZE";
	public static final String CLI_NO_PHYSICAL_VOLUMES_FOUND = "CLI_NO_PHYSICAL_VOLUMES_FOUND";
	public static final String CREATEVS_STORAGE_SYSTEM_POOL = "CREATEVS_STORAGE_SYSTEM_POOL";
	/**
	 * EDITHOST_ keys include MIN/ASSN/MAX triplets for memory, processors and processing units.
	 * Each member of a triplet is its own key, so all three must be defined somewhere in the
	 * chain, or the missing one throws on lookup.
	 */
	public static final String EDITHOST_VS_LABEL = "EDITHOST_VS_LABEL";
	public static final String EDITHOST_SHARED_LABEL = "EDITHOST_SHARED_LABEL";
	public static final String EDITHOST_PROCESSORS_LABEL = "EDITHOST_PROCESSORS_LABEL";
	public static final String EDITHOST_MIN_LABEL = "EDITHOST_MIN_LABEL";
	public static final String EDITHOST_ASSN_LABEL = "EDITHOST_ASSN_LABEL";
	public static final String EDITHOST_MAX_LABEL = "EDITHOST_MAX_LABEL";
	public static final String EDITHOST_SHARING_PRIORITY_LABEL = "EDITHOST_SHARING_PRIORITY_LABEL";
	public static final String EDITHOST_PROC_UNITS_LABEL = "EDITHOST_PROC_UNITS_LABEL";
	public static final String EDITHOST_MEM_LABEL = "EDITHOST_MEM_LABEL";
	public static final String EDITHOST_MEM_MIN_LABEL = "EDITHOST_MEM_MIN_LABEL";
	public static final String EDITHOST_MEM_ASSN_LABEL = "EDITHOST_MEM_ASSN_LABEL";
	public static final String EDITHOST_MEM_MAX_LABEL = "EDITHOST_MEM_MAX_LABEL";
	public static final String EDITHOST_PROC_MIN_LABEL = "EDITHOST_PROC_MIN_LABEL";
	public static final String EDITHOST_PROC_ASSN_LABEL = "EDITHOST_PROC_ASSN_LABEL";
	public static final String EDITHOST_PROC_MAX_LABEL = "EDITHOST_PROC_MAX_LABEL";
	public static final String EDITHOST_PROCUNITS_MIN_LABEL = "EDITHOST_PROCUNITS_MIN_LABEL";
	public static final String EDITHOST_PROCUNITS_ASSN_LABEL = "EDITHOST_PROCUNITS_ASSN_LABEL";
	public static final String EDITHOST_PROCUNITS_MAX_LABEL = "EDITHOST_PROCUNITS_MAX_LABEL";
	public static final String EDITHOST_DELETE_LABEL = "EDITHOST_DELETE_LABEL";
	public static final String EDITHOST_STATUS_LABEL = "EDITHOST_STATUS_LABEL";
	public static final String EDITHOST_STATUS_ASSN_LABEL = "EDITHOST_STATUS_ASSN_LABEL";
	public static final String EDITHOST_STATUS_NOT_ASSN_LABEL = "EDITHOST_STATUS_NOT_ASSN_LABEL";
	
	/**
	 * This is a base key with a _DESC partner. The same base-plus-_DESC pattern recurs below for
	 * VIRTUAL_RESOURCES_ERROR.
	 */
	public static final String VIOS_NOT_AVAILABLE="VIOS_NOT_AVAILABLE";
	public static final String VIOS_NOT_AVAILABLE_DESC="VIOS_NOT_AVAILABLE_DESC";
	
	/**
	 * The three VERSION_NOT_SUPPORTED_ variant keys share the single _DESC key declared after
	 * them. The VERSION_UNKNOWN_ set that follows has no _DESC key at all.
	 */
	public static final String VERSION_NOT_SUPPORTED_HMC="VERSION_NOT_SUPPORTED_HMC";
	public static final String VERSION_NOT_SUPPORTED_IVM="VERSION_NOT_SUPPORTED_IVM";
	public static final String VERSION_NOT_SUPPORTED_VIOS="VERSION_NOT_SUPPORTED_VIOS";
	public static final String VERSION_NOT_SUPPORTED_DESC="VERSION_NOT_SUPPORTED_DESC";
	
	public static final String VERSION_UNKNOWN_HMC="VERSION_UNKNOWN_HMC";
	public static final String VERSION_UNKNOWN_IVM="VERSION_UNKNOWN_IVM";
	public static final String VERSION_UNKNOWN_VIOS="VERSION_UNKNOWN_VIOS";
	
	public static final String VIRTUAL_RESOURCES_ERROR = "VIRTUAL_RESOURCES_ERROR";
	public static final String VIRTUAL_RESOURCES_ERROR_DESC = "VIRTUAL_RESOURCES_ERROR_DESC";
	/**
	 * The TOPOL_ keys include DEFINED/CURRENT pairs for memory and for processors, plus separate
	 * keys for each pool kind. Each is an independent entry.
	 */
	public static final String TOPOL_VIRTUAL_SCSI = "TOPOL_VIRTUAL_SCSI"; //$NON-NLS-1$
	public static final String TOPOL_VIRTUAL_ETH = "TOPOL_VIRTUAL_ETH"; //$NON-NLS-1$
	public static final String TOPOL_VLAN = "TOPOL_VLAN"; //$NON-NLS-1$
	public static final String TOPOL_VSWITCH = "TOPOL_VSWITCH"; //$NON-NLS-1$
	public static final String TOPOL_VIOS = "TOPOL_VIOS"; //$NON-NLS-1$
	public static final String TOPOL_I5OS = "TOPOL_I5OS"; //$NON-NLS-1$
	public static final String TOPOL_AIXLINUX = "TOPOL_AIXLINUX"; //$NON-NLS-1$
	public static final String TOPOL_MEMDEFINED = "TOPOL_MEMDEFINED"; //$NON-NLS-1$
	public static final String TOPOL_MEMCURRENT = "TOPOL_MEMCURRENT"; //$NON-NLS-1$
	public static final String TOPOL_PROCDEFINED = "TOPOL_PROCDEFINED"; //$NON-NLS-1$
	public static final String TOPOL_PROCCURRENT = "TOPOL_PROCCURRENT"; //$NON-NLS-1$
	public static final String TOPOL_I5TAGGEDIO = "TOPOL_I5TAGGEDIO"; //$NON-NLS-1$
	public static final String TOPOL_SYSMEMPOOL = "TOPOL_SYSMEMPOOL"; //$NON-NLS-1$
	public static final String TOPOL_SYSPROCPOOL = "TOPOL_SYSPROCPOOL"; //$NON-NLS-1$
	public static final String TOPOL_SHAREDPROCPOOL = "TOPOL_SHAREDPROCPOOL"; //$NON-NLS-1$
	public static final String TOPOL_DEFAULTPROCPOOL = "TOPOL_DEFAULTPROCPOOL"; //$NON-NLS-1$
	public static final String TOPOL_SHAREDMEMPOOL = "TOPOL_SHAREDMEMPOOL";//$NON-NLS-1$
	public static final String COMMAND_FAILED = "COMMAND_FAILED"; //$NON-NLS-1$
	/**
	 * CAS_RSAP_NOT_AVAILABLE and SSH_RSAP_NOT_AVAILABLE differ only in their prefix. A caller must
	 * pass the exact constant, because ResourceBundle does no prefix or partial matching.
	 */
	public static final String CAS_RSAP_NOT_AVAILABLE="CAS_RSAP_NOT_AVAILABLE";
	public static final String SSH_RSAP_NOT_AVAILABLE="SSH_RSAP_NOT_AVAILABLE";
	
	public static final String DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL = "DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL";
	public static final String DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL = "DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL";
	public static final String CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL = "CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_DISKPOOL_SSP_LOCATION_LABEL = "CREATEVS_DISKPOOL_SSP_LOCATION_LABEL"; //$NON-NLS-1$
	
	/**
	 * The MPIO algorithm keys are a label, a description, and one key per choice (FAILOVER and
	 * ROUND_ROBIN), with a separate CLI_ description key declared below. Each is looked up on its
	 * own.
	 */
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_DESC = "CREATEVS_GUI_MPIO_ALGORITHM_DESC"; //$NON-NLS-1$
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_LABEL = "CREATEVS_GUI_MPIO_ALGORITHM_LABEL"; //$NON-NLS-1$
	
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER = "CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER"; //$NON-NLS-1$
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN = "CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN"; //$NON-NLS-1$

	public static final String CLI_MPIO_ALGORITHM_DESC = "CLI_MPIO_ALGORITHM_DESC"; //$NON-NLS-1$
	
	public static final String CREATEVS_MPIO_PATH_PRIORITY = "CREATEVS_MPIO_PATH_PRIORITY"; //$NON-NLS-1$
	public static final String CLI_MPIO_PATH_PRIORITY_DESC = "CLI_MPIO_PATH_PRIORITY_DESC"; //$NON-NLS-1$
	/**
	 * CREATEVS_ volume keys come in _DESC/_TYPE pairs for VIOS LV, VIOS PV, SAN classic, SAN NPIV
	 * and NG LU. ERROR_LOOKUP_VERSION_EXCEPTION is declared between the PV_DESC and PV_TYPE keys,
	 * but declaration order does not tie keys together.
	 */
	public static final String CREATEVS_VIOS_LV_DESC="CREATEVS_VIOS_LV_DESC";

	public static final String CREATEVS_VIOS_LV_TYPE="CREATEVS_VIOS_LV_TYPE";
	public static final String CREATEVS_VIOS_PV_DESC="CREATEVS_VIOS_PV_DESC";
	public static final String ERROR_LOOKUP_VERSION_EXCEPTION = "ERROR_LOOKUP_VERSION_EXCEPTION";
	public static final String CREATEVS_VIOS_PV_TYPE="CREATEVS_VIOS_PV_TYPE";
	
	public static final String CREATEVS_SAN_CLASSIC_VOL_DESC="CREATEVS_SAN_CLASSIC_VOL_DESC";
	public static final String CREATEVS_SAN_CLASSIC_VOL_TYPE="CREATEVS_SAN_CLASSIC_VOL_TYPE";
	
	public static final String CREATEVS_SAN_NPIV_VOL_DESC="CREATEVS_SAN_NPIV_VOL_DESC";
	public static final String CREATEVS_SAN_NPIV_VOL_TYPE="CREATEVS_SAN_NPIV_VOL_TYPE";
	
	
	
	public static final String CREATEVS_NG_LU_VOL_DESC="CREATEVS_NG_LU_VOL_DESC";
	public static final String CREATEVS_NG_LU_VOL_TYPE="CREATEVS_NG_LU_VOL_TYPE";
	
	/**
	 * CREATEVS_NG_POOL_TYPE stands alone, with no _DESC key of its own.
	 */
	public static final String CREATEVS_NG_POOL_TYPE="CREATEVS_NG_POOL_TYPE";
	
	// actual header
	public static final String CREATEVS_VOLUME_NAME_HDR = "CREATEVS_VOLUME_NAME_HDR";
	public static final String CREATEVS_STORAGE_POOL_HDR = "CREATEVS_STORAGE_POOL_HDR";
	
	public static final String CREATEVS_DISKPOOL_NG_NAME_LABEL = "CREATEVS_DISKPOOL_NG_NAME_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_DISKPOOL_NG_DESC_LABEL = "CREATEVS_DISKPOOL_NG_DESC_LABEL"; //$NON-NLS-1$
	
	/**
	 * CREATEVS_UNIQUE_DEVICE_ID_LABEL and CREATEVS_UDID_LABEL are distinct keys. Defining text for
	 * one does not supply the other.
	 */
	public static final String CREATEVS_UNIQUE_DEVICE_ID_LABEL = "CREATEVS_UNIQUE_DEVICE_ID_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_UDID_LABEL = "CREATEVS_UDID_LABEL"; //$NON-NLS-1$
	public static final String TYPE_LABEL="TYPE_LABEL";
	public static final String SIZE_GB_LABEL="SIZE_GB_LABEL";
	/**
	 * Unlike its neighbours, RESERVE_POLICY has no _LABEL suffix. Callers must use the constant
	 * exactly as declared.
	 */
	public static final String RESERVE_POLICY="RESERVE_POLICY"; //$NON-NLS-1$
	
	/**
	 * The RR_ label keys include PRIMARY and SECONDARY variants for both the VIOS name and the
	 * VIOS id. Each of the four must be defined separately.
	 */
	public static final String RR_INDEX_LABEL="RR_INDEX_LABEL";
	public static final String RR_NAME_LABEL="RR_NAME_LABEL";
	public static final String RR_SIZE="RR_SIZE";
	public static final String RR_PRIMARY_VIOS_LABEL="RR_PRIMARY_VIOS_LABEL";
	public static final String RR_SECONDARY_VIOS_LABEL="RR_SECONDARY_VIOS_LABEL";
	public static final String RR_HOST_LABEL="RR_HOST_LABEL";
	public static final String RR_PARTITION_LABEL="RR_PARTITION_LABEL";
	public static final String RR_PRIMARY_VIOS_ID_LABEL="RR_PRIMARY_VIOS_ID_LABEL";
	public static final String RR_SECONDARY_VIOS_ID_LABEL="RR_SECONDARY_VIOS_ID_LABEL";
	public static final String RR_REASSIGN_RSD_LABEL="RR_REASSIGN_RSD_LABEL";
	public static final String RR_UUID_LABEL="RR_UUID_LABEL";
	public static final String RR_SPACE_REQ="RR_SPACE_REQ";
	public static final String RR_TABLE_DESCRIPTION="RR_TABLE_DESCRIPTION";
	
	
	/**
	 * The E2E_ label keys form one block. The value of E2E_PYSICAL_ADAPTER_LABEL repeats its name
	 * letter for letter, so any bundle defining its text must use that exact spelling as the key.
	 */
	public static final String E2E_VIOS_LABEL = "E2E_VIOS_LABEL";
	public static final String E2E_VIOS_PORT_ADAPTER_LABEL = "E2E_VIOS_PORT_ADAPTER_LABEL";
	public static final String E2E_BACKING_DEVICE_LABEL = "E2E_BACKING_DEVICE_LABEL";
	public static final String E2E_PYSICAL_ADAPTER_LABEL = "E2E_PYSICAL_ADAPTER_LABEL";
	public static final String E2E_VIOS_STORAGE_POOL_LABEL = "E2E_VIOS_STORAGE_POOL_LABEL";
	public static final String E2E_CLIENT_PORT_ADAPTER_LABEL = "E2E_CLIENT_PORT_ADAPTER_LABEL";
	public static final String E2E_VIRTUAL_SCSI_DEVICE_LABEL = "E2E_VIRTUAL_SCSI_DEVICE_LABEL";
	public static final String E2E_CLIENT_SERVER_LABEL = "E2E_CLIENT_SERVER_LABEL";
	public static final String E2E_SAN_VOLUME_LABEL = "E2E_SAN_VOLUME_LABEL";
	public static final String E2E_SAN_POOL_LABEL = "E2E_SAN_POOL_LABEL";
	public static final String E2E_STORAGE_SUBSYSTEM_LABEL = "E2E_STORAGE_SUBSYSTEM_LABEL";
	public static final String E2E_FC_SWITCH_LABEL = "E2E_FC_SWITCH_LABEL";
	public static final String E2E_CLIENT_VOLUME_LABEL = "E2E_CLIENT_VOLUME_LABEL";
	public static final String E2E_UNIQUE_ID_LABEL="E2E_UNIQUE_ID_LABEL";
	
	public static final String OR_LABEL = "OR_LABEL";
	
	/**
	 * MAX_ALLOCATION_LABEL stands alone. The RELOCATION_JOB_LOG_ keys after it form an
	 * ERROR/DETAILED/WARNING triplet, repeated below with a REMOTE_RESTART_ prefix, which gives
	 * two parallel sets of three keys.
	 */
	public static final String MAX_ALLOCATION_LABEL = "MAX_ALLOCATION_LABEL";
	public static final String RELOCATION_JOB_LOG_ERROR_MESSAGES = "RELOCATION_JOB_LOG_ERROR_MESSAGES";
	public static final String RELOCATION_JOB_LOG_DETAILED_MESSAGES = "RELOCATION_JOB_LOG_DETAILED_MESSAGES";
	public static final String RELOCATION_JOB_LOG_WARNING_MESSAGES = "RELOCATION_JOB_LOG_WARNING_MESSAGES";
	
	public static final String REMOTE_RESTART_JOB_LOG_ERROR_MESSAGES = "REMOTE_RESTART_JOB_LOG_ERROR_MESSAGES";
	public static final String REMOTE_RESTART_JOB_LOG_DETAILED_MESSAGES = "REMOTE_RESTART_JOB_LOG_DETAILED_MESSAGES";
	public static final String REMOTE_RESTART_JOB_LOG_WARNING_MESSAGES = "REMOTE_RESTART_JOB_LOG_WARNING_MESSAGES";
	
	public static final String NO_USEABLE_ACCESS_POINT_LABEL = "NO_USEABLE_ACCESS_POINT_LABEL";
	

	/**
	 * Although declared last, this array is initialised during class initialisation, before any
	 * instance exists, so getContents never sees it as null. It is empty, which is why this bundle
	 * defines no entries of its own. It is private and reaches ListResourceBundle only through
	 * getContents, which reads its rows into the bundle's lookup table.
	 */
	private static final Object[][] CONTENTS = {};
}
