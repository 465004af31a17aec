package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle loads this class by reflection when the pt_BR candidate name is tried,
 * which needs a public class with a public no-argument constructor. The implicit default
 * constructor meets that, so adding only constructors that take parameters would stop the bundle
 * from loading.
 */
public class PowerMRI_pt_BR extends ListResourceBundle {

	/**
	 * The literals are joined with +, so the compiler folds them into one compile-time constant.
	 * This value is not a row of CONTENTS, so getString and getObject cannot return it; it is
	 * reachable only as a public static field.
	 */
	public static final String COPYRIGHT = "" +
			"Materiais Licenciados - Propriedade da Empresa Exemplo " +
			"(C) COPYRIGHT 2007, 2012 Todos os Direitos Reservados. " +
			"Direitos Restritos para Usuários do Governo dos Estados " +
			"Unidos - Uso, duplicação ou divulgação restritos pelo " +
			"documento GSA ADP Schedule Contract com a Empresa Exemplo.";
	
	/* The name of this class */
    public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.power.PowerMRI_pt_BR";

    /**
     * Each key constant's value equals its own field name, so code that refers to the field and
     * code that passes the literal text build the same lookup key. Because these are static final
     * String fields set from literals, the compiler inlines their values into every class that
     * reads them, so a changed value takes effect in such a class only after that class is
     * recompiled.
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
     * Keys are matched as whole, case-sensitive strings, so the trailing letter is part of the
     * key: asking for DNZVMP009E would not match this constant's text, even though the digits are
     * the same.
     */
    public static final String DNZVMP009I = "DNZVMP009I";
    public static final String DNZVMP010E = "DNZVMP010E";
    public static final String DNZVMP011E = "DNZVMP011E";
    public static final String DNZVMP012E = "DNZVMP012E";
    public static final String DNZVMP013E = "DNZVMP013E";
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
	 * Not every key follows the numbered pattern. RMC_VS_NO_CONNECTION and the other descriptive
	 * names are ordinary keys to ResourceBundle and are looked up the same way, by exact text,
	 * through the parent chain.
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
	public static final String RR_SSH_TIMEOUT_ERROR = "RR_SSH_TIMEOUT_ERROR";
	public static final String DNZVMP480E = "DNZVMP480E";
	public static final String DNZVMP481E = "DNZVMP481E";
	public static final String DNZVMP482E = "DNZVMP482E";
	public static final String DNZVMP483E = "DNZVMP483E";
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
	 * Declaration order does not follow the numbers, as with DNZVMP511I coming after DNZVMP567E.
	 * Order has no effect, because lookup goes by key text and the fields are not gathered into
	 * CONTENTS or any list. Reordering or inserting constants changes nothing at run time.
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
	 * DNZVMP568E and DNZVMP568W share a number and differ only in the last letter, so they are two
	 * separate keys. Each needs its own entry in whichever bundle in the chain defines them, and
	 * getString for one never returns the other's value.
	 */
	public static final String DNZVMP568W = "DNZVMP568W";
	public static final String DNZVMP569E = "DNZVMP569E";
	public static final String DNZVMP572E = "DNZVMP572E";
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
	 * These descriptive keys share a prefix only for reading. Like every other key, each must
	 * match a key defined somewhere in the parent chain character for character for getString to
	 * succeed; otherwise the lookup ends in MissingResourceException.
	 */
	public static final String MOVEVMD_CONFIG_FAIL = "MOVEVMD_CONFIG_FAIL";
	public static final String MOVEVMD_LPAR_STATE = "MOVEVMD_LPAR_STATE";
	public static final String MOVEVMD_UNCONFIG_FAIL = "MOVEVMD_UNCONFIG_FAIL";
	public static final String MOVEVMD_ROLLBACK_START = "MOVEVMD_ROLLBACK_START";
	public static final String MOVEVMD_ROLLBACK_SUCCESS = "MOVEVMD_ROLLBACK_SUCCESS";
	public static final String MOVEVMD_ROLLBACK_FAIL = "MOVEVMD_ROLLBACK_FAIL";
	public static final String MOVEVMD_INV_MISMATCH = "MOVEVMD_INV_MISMATCH";

	/**
	 * A key added to this class is only a name until some bundle's getContents supplies a pair for
	 * it. Declaring it here alone leaves every lookup for it to the parent chain, because this
	 * class contributes no pairs.
	 */
	public static final String DNZVMP750E = "DNZVMP750E";
	public static final String DNZVMP751E = "DNZVMP751E";
	public static final String DNZVMP752E = "DNZVMP752E";
	public static final String DNZVMP753E = "DNZVMP753E";	
	public static final String DNZVMP754E = "DNZVMP754E";	
	public static final String DNZVMP755E = "DNZVMP755E";	

	/**
	 * The two-dimensional array has zero rows, so the lookup table ListResourceBundle builds for
	 * this class has no entries. As a result handleGetObject returns null for every key and
	 * handleKeySet is empty, which leaves getKeys to report only keys from the parent chain. A row
	 * added here must be a two-element {String key, Object value} pair, because ListResourceBundle
	 * reads the first element of each row as the key and the second as the value.
	 */
	private static final Object[][] CONTENTS = {};

	/**
	 * ListResourceBundle calls this when it first builds its lookup map and reuses that map for
	 * later lookups, so the returned array must already hold every pair when it is first
	 * requested. A row appended afterward would not be seen by a bundle instance that has already
	 * loaded.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the same static array object on every call and on every instance, not a new
		// copy. With zero rows there is no element a caller could change through the reference, so
		// all instances keep reporting the same empty table.
		return CONTENTS;
	}
}
