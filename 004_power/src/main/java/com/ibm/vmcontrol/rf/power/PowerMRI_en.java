package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * The _en suffix makes this class the English candidate that ResourceBundle.getBundle finds for
 * base name com.ibm.vmcontrol.rf.power.PowerMRI when the requested locale's language is English.
 * Only getContents needs to be overridden, because ListResourceBundle derives handleGetObject and
 * getKeys from the pairs it returns.
 */
public class PowerMRI_en extends ListResourceBundle {
    
    /**
     * This constant is not listed in CONTENTS, so getString can never return it through the
     * bundle. It is a plain compile-time constant that code reads directly.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM (C) COPYRIGHT 2007, 2012 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * This is a literal copy of this class's fully qualified name and is not derived from the
     * class. If the class is renamed or moved, the constant keeps the old name until it is edited
     * by hand.
     */
    public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.power.PowerMRI_en";
    
    // Message Catalog Entries for error messages
    public static final String DNZVMP001E = "DNZVMP001E";
    /**
     * Each message key below has a value spelled exactly like its constant name, and its CONTENTS
     * text starts with that same ID. A reader can therefore match a logged message ID straight
     * back to the constant. The number sequence skips 014, so no key DNZVMP014E exists here, and a
     * lookup of that literal would throw MissingResourceException unless a parent bundle defines
     * it.
     */
    public static final String DNZVMP002E = "DNZVMP002E";
    /**
     * DNZVMP002E, DNZVMP003E and DNZVMP004E take no arguments. Extra arguments passed when
     * formatting them are ignored because their texts contain no placeholders.
     */
    public static final String DNZVMP003E = "DNZVMP003E";
    public static final String DNZVMP004E = "DNZVMP004E";
    /**
     * The text of DNZVMP005E is word for word the same as the text of DNZVMP017E. Each still has
     * its own row, so editing one does not change the other.
     */
    public static final String DNZVMP005E = "DNZVMP005E";
    public static final String DNZVMP006E = "DNZVMP006E";
    /**
     * DNZVMP007E takes two arguments in order, the user as {0} and the system as {1}. DNZVMP008E
     * uses {0} for the database name and {1} for the system.
     */
    public static final String DNZVMP007E = "DNZVMP007E";
    public static final String DNZVMP008E = "DNZVMP008E";
    public static final String DNZVMP009I = "DNZVMP009I";
    /**
     * DNZVMP010E has one slot, {0}, for the service name. DNZVMP011E puts the error context in {0}
     * and the system in {1}.
     */
    public static final String DNZVMP010E = "DNZVMP010E";
    public static final String DNZVMP011E = "DNZVMP011E";
    public static final String DNZVMP012E = "DNZVMP012E";
    public static final String DNZVMP013E = "DNZVMP013E";
    public static final String DNZVMP015E = "DNZVMP015E";
    public static final String DNZVMP016E = "DNZVMP016E";
    public static final String DNZVMP017E = "DNZVMP017E";
    /**
     * DNZVMP017E has exactly the same wording as DNZVMP005E. Callers choose between the two by ID
     * alone.
     */
    public static final String DNZVMP018E = "DNZVMP018E";
    /**
     * DNZVMP018E is close in meaning to DNZVMP009I but has its own text and severity letter. The
     * two rows are independent entries.
     */
    public static final String DNZVMP019E = "DNZVMP019E";
    /**
     * DNZVMP019E through DNZVMP023E embed a newline escape before the error text. The caller
     * supplies the error and a follow-up sentence as the last two arguments. For example,
     * DNZVMP020E takes network {0}, system {1}, error {2} and an extra {3}.
     */
    public static final String DNZVMP020E = "DNZVMP020E";
    public static final String DNZVMP021E = "DNZVMP021E";
    public static final String DNZVMP022E = "DNZVMP022E";
    public static final String DNZVMP023E = "DNZVMP023E";
    /**
     * DNZVMP024E has a single trailing slot {0} after a fixed sentence. DNZVMP025E has a newline,
     * then {0} and {1}.
     */
    public static final String DNZVMP024E = "DNZVMP024E";
    public static final String DNZVMP025E = "DNZVMP025E";
    /**
     * DNZVMP026E takes the LPAR ID as {0} and the host as {1}.
     */
    public static final String DNZVMP026E = "DNZVMP026E";
    /**
     * Numbering jumps from 026 to 050. Many of the messages from DNZVMP050E onward share one
     * pattern: {0} is the error text received and {1} is the command that produced it, both shown
     * inside escaped double quotes.
     */
    public static final String DNZVMP050E = "DNZVMP050E";
    /**
     * DNZVMP051E and DNZVMP053E take no arguments.
     */
    public static final String DNZVMP051E = "DNZVMP051E";
    public static final String DNZVMP052E = "DNZVMP052E";
    public static final String DNZVMP053E = "DNZVMP053E";
    public static final String DNZVMP054E = "DNZVMP054E";
    /**
     * DNZVMP055E uses the same two-argument pattern as DNZVMP050E, error {0} and command {1}.
     */
    public static final String DNZVMP055E = "DNZVMP055E";
    public static final String DNZVMP056E = "DNZVMP056E";
    public static final String DNZVMP057E = "DNZVMP057E";
    public static final String DNZVMP058E = "DNZVMP058E";
    public static final String DNZVMP059E = "DNZVMP059E";
    public static final String DNZVMP060E = "DNZVMP060E";
    public static final String DNZVMP061E = "DNZVMP061E";
    public static final String DNZVMP062E = "DNZVMP062E";
    public static final String DNZVMP063E = "DNZVMP063E";
    /**
     * DNZVMP064E has no slots. DNZVMP065E takes the LPAR ID of the server with too few slots as
     * {0}.
     */
    public static final String DNZVMP064E = "DNZVMP064E";
    public static final String DNZVMP065E = "DNZVMP065E";
    public static final String DNZVMP066E = "DNZVMP066E";
    public static final String DNZVMP067E = "DNZVMP067E";
    /**
     * DNZVMP068E has no arguments and reports the client-side slot shortage. DNZVMP065E reports
     * the server side.
     */
    public static final String DNZVMP068E = "DNZVMP068E";
    public static final String DNZVMP069E = "DNZVMP069E";
    /**
     * DNZVMP070E, DNZVMP071E, DNZVMP072E and DNZVMP073E are fixed sentences with no placeholders.
     */
    public static final String DNZVMP070E = "DNZVMP070E";
    public static final String DNZVMP071E = "DNZVMP071E";
    public static final String DNZVMP072E = "DNZVMP072E";
    public static final String DNZVMP073E = "DNZVMP073E";
    /**
     * DNZVMP074E takes the virtual server name as {0} and its current state as {1}. A trailing
     * space follows {1} in the text.
     */
    public static final String DNZVMP074E = "DNZVMP074E";
    /**
     * DNZVMP075E, DNZVMP077E, DNZVMP079E, DNZVMP081E and DNZVMP083E take no arguments and point
     * the reader to the previous message. The odd-numbered messages from 076 to 084 take only the
     * database name as {0}.
     */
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
    /**
     * DNZVMP085E is a fixed list of attributes and takes no arguments.
     */
    public static final String DNZVMP085E = "DNZVMP085E";
    /**
     * DNZVMP086E and DNZVMP088E wrap a single command in {0}. DNZVMP087E takes none.
     */
    public static final String DNZVMP086E = "DNZVMP086E";
    public static final String DNZVMP087E = "DNZVMP087E";
    public static final String DNZVMP088E = "DNZVMP088E";
    /**
     * DNZVMP089E takes the device as {0} and the list of sharing virtual servers as {1}.
     */
    public static final String DNZVMP089E = "DNZVMP089E";
    public static final String DNZVMP090E = "DNZVMP090E";
    /**
     * DNZVMP091E and DNZVMP092E take the full text entered as {0} and the first rejected character
     * as {1}. Both are wrapped in escaped quotes.
     */
    public static final String DNZVMP091E = "DNZVMP091E";
    public static final String DNZVMP092E = "DNZVMP092E";
    public static final String DNZVMP093E = "DNZVMP093E";
    /**
     * DNZVMP094E through DNZVMP103E all report a value outside a range, with the lower bound as
     * {0} and the upper bound as {1}. For example, passing 1 and 64 gives the range "1 to 64".
     */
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
    /**
     * DNZVMP104E through DNZVMP107E compare two ordered values. {0} is the smaller-side field and
     * {1} is the larger-side field. For example, minimum 4096 and assigned 2048 gives "Minimum
     * Memory (4096) is greater than the value of Assigned Memory (2048)".
     */
    public static final String DNZVMP104E = "DNZVMP104E";
    public static final String DNZVMP105E = "DNZVMP105E";
    public static final String DNZVMP106E = "DNZVMP106E";
    public static final String DNZVMP107E = "DNZVMP107E";
    /**
     * DNZVMP108E, DNZVMP109E and DNZVMP110E take three arguments: the processor count {0}, a
     * multiplier {1}, and the processing units {2} that the product is compared with.
     */
    public static final String DNZVMP108E = "DNZVMP108E";
    public static final String DNZVMP109E = "DNZVMP109E";
    public static final String DNZVMP110E = "DNZVMP110E";
    /**
     * DNZVMP111E, DNZVMP112E and DNZVMP113E take two arguments, processors as {0} and processing
     * units as {1}.
     */
    public static final String DNZVMP111E = "DNZVMP111E";
    public static final String DNZVMP112E = "DNZVMP112E";
    public static final String DNZVMP113E = "DNZVMP113E";
    /**
     * DNZVMP114E, DNZVMP115E and DNZVMP116E take one argument, the required step size, shown as "a
     * multiple of {0}".
     */
    public static final String DNZVMP114E = "DNZVMP114E";
    public static final String DNZVMP115E = "DNZVMP115E";
    public static final String DNZVMP116E = "DNZVMP116E";
    /**
     * DNZVMP117E and DNZVMP118E are fixed sentences with no placeholders.
     */
    public static final String DNZVMP117E = "DNZVMP117E";
    public static final String DNZVMP118E = "DNZVMP118E";
    /**
     * DNZVMP119E takes the server name as {0}. DNZVMP120E takes the disk as {0} and the server
     * using it as {1}.
     */
    public static final String DNZVMP119E = "DNZVMP119E";
    public static final String DNZVMP120E = "DNZVMP120E";
    /**
     * DNZVMP121E and DNZVMP122E each take only the virtual server name as {0}.
     */
    public static final String DNZVMP121E = "DNZVMP121E";
    public static final String DNZVMP122E = "DNZVMP122E";
    /**
     * DNZVMP123I is a success text with no arguments, even though it sits among error keys.
     */
    public static final String DNZVMP123I = "DNZVMP123I";
    /**
     * DNZVMP124E and DNZVMP125E follow the DNZVMP104E pattern for processing units. {0} must not
     * exceed {1}.
     */
    public static final String DNZVMP124E = "DNZVMP124E";
    public static final String DNZVMP125E = "DNZVMP125E";
    /**
     * DNZVMP126I through DNZVMP133I end in I. DNZVMP129I, DNZVMP131I, DNZVMP132I and DNZVMP133I
     * take two arguments; the others here take one.
     */
    public static final String DNZVMP126I = "DNZVMP126I";
    public static final String DNZVMP127I = "DNZVMP127I";
    public static final String DNZVMP128I = "DNZVMP128I";
    public static final String DNZVMP129I = "DNZVMP129I";
    public static final String DNZVMP130I = "DNZVMP130I";
    public static final String DNZVMP131I = "DNZVMP131I";
    public static final String DNZVMP132I = "DNZVMP132I";
    public static final String DNZVMP133I = "DNZVMP133I";
    /**
     * DNZVMP134W and DNZVMP135W end in W. Each takes the host as {0}.
     */
    public static final String DNZVMP134W = "DNZVMP134W";
    public static final String DNZVMP135W = "DNZVMP135W";
    public static final String DNZVMP136I = "DNZVMP136I";
    /**
     * DNZVMP136I takes the host as {0}. DNZVMP137E takes the device as {0}.
     */
    public static final String DNZVMP137E = "DNZVMP137E";
    public static final String DNZVMP138E = "DNZVMP138E";
    /**
     * DNZVMP139E wraps {0} in escaped quotes. DNZVMP140E and DNZVMP141E take the virtual server as
     * {0}.
     */
    public static final String DNZVMP139E = "DNZVMP139E";
    public static final String DNZVMP140E = "DNZVMP140E";
    public static final String DNZVMP141E = "DNZVMP141E";
    /**
     * DNZVMP142E and DNZVMP144E take no arguments. DNZVMP143E takes the device as {0} and the user
     * as {1}.
     */
    public static final String DNZVMP142E = "DNZVMP142E";
    public static final String DNZVMP143E = "DNZVMP143E";
    public static final String DNZVMP144E = "DNZVMP144E";
    /**
     * DNZVMP145E takes the time limit in minutes as {0}. The word "minutes" is fixed in the text,
     * so the caller must pass minutes, not seconds.
     */
    public static final String DNZVMP145E = "DNZVMP145E";
    /**
     * DNZVMP146E wraps the received error in quotes as {0}. DNZVMP147E has no arguments.
     */
    public static final String DNZVMP146E = "DNZVMP146E";
    public static final String DNZVMP147E = "DNZVMP147E";
    /**
     * DNZVMP148E, DNZVMP149E and DNZVMP150E each take one name as {0}.
     */
    public static final String DNZVMP148E = "DNZVMP148E";
    public static final String DNZVMP149E = "DNZVMP149E";
    public static final String DNZVMP150E = "DNZVMP150E";
    /**
     * DNZVMP151E places its arguments out of order: {1} and {2} are the range bounds, and {0},
     * used last, is the value that disables the factor. A caller passing (0, 1.0, 10.0) therefore
     * gets "range of 1.0 to 10.0 ... setting it to a value of 0".
     */
    public static final String DNZVMP151E = "DNZVMP151E";
    /**
     * DNZVMP152E uses {0} and {1} as the lower and upper bounds of the disk size.
     */
    public static final String DNZVMP152E = "DNZVMP152E";
    /**
     * Numbering jumps from 152 to 170. DNZVMP170E takes three arguments: the console {0}, the
     * virtual server {1} and the host {2}.
     */
    public static final String DNZVMP170E = "DNZVMP170E";

    /**
     * The text for this key has no message ID prefix, unlike the DNZVMP rows. It takes the virtual
     * server as {0} and the host as {1}.
     */
    public static final String RMC_VS_NO_CONNECTION = "RMC_VS_NO_CONNECTION";
    /**
     * The text uses only {1}, so the host must be passed as the second argument. Whatever is
     * passed first is not shown.
     */
    public static final String RMC_HMC_NO_CONNECTION = "RMC_HMC_NO_CONNECTION";    
    
    /**
     * DNZVMP200I and DNZVMP202I have no arguments. DNZVMP201I reports progress as {0} completed of
     * {1} total, for example "3 of 8".
     */
    public static final String DNZVMP200I = "DNZVMP200I";
    public static final String DNZVMP201I = "DNZVMP201I";
    public static final String DNZVMP202I = "DNZVMP202I";
    /**
     * The key name does not match the ID shown to users: this entry's text begins DNZVMP211E. It
     * takes the host as {0} and the required size in MB as {1}.
     */
    public static final String NO_COMPAT_RR_DEVICES = "NO_COMPAT_RR_DEVICES";
    /**
     * The text for this key begins with the ID DNZVMP212E. It takes the host as {0} and the
     * virtual server as {1}.
     */
    public static final String RR_PERFORM_MANUAL_CLEANUP = "RR_PERFORM_MANUAL_CLEANUP";
    /**
     * The text for this key begins with the ID DNZVMP213E, with the same argument order as the
     * cleanup message above.
     */
    public static final String RR_PERFORM_MANUAL_RECOVER = "RR_PERFORM_MANUAL_RECOVER";
    
    /**
     * DNZVMP214I, DNZVMP215E and DNZVMP216E all use server {0}, source {1} and target {2}.
     * DNZVMP215E adds an error code {3} and message {4}; DNZVMP216E has only a message as {3}.
     */
    public static final String DNZVMP214I = "DNZVMP214I";
    public static final String DNZVMP215E = "DNZVMP215E";
    public static final String DNZVMP216E = "DNZVMP216E";
    
    /**
     * The text for this key begins with the ID DNZVMP220E. Apart from that ID, the wording matches
     * RR_PERFORM_MANUAL_CLEANUP. Which of the two is shown depends only on the key the caller
     * picks.
     */
    public static final String RR_CLEANUP_FAILED = "RR_CLEANUP_FAILED";
    /**
     * The text for this key begins with the ID DNZVMP221E. It takes the host as {0} and the
     * virtual server as {1}.
     */
    public static final String RR_RECOVER_FAILED = "RR_RECOVER_FAILED";
    
    /**
     * DNZVMP222E takes the virtual server {0}, source host {1} and error message {2}.
     */
    public static final String DNZVMP222E = "DNZVMP222E";
    /**
     * DNZVMP223I through DNZVMP233I form start/complete pairs for each remote restart stage. Most
     * take a host and a virtual server, but the order varies. DNZVMP223I puts the host first as
     * {0}, while DNZVMP225I puts the virtual server first. DNZVMP231I takes only the host.
     */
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
    /**
     * The doubled single quotes around each placeholder print as one quote when the text goes
     * through java.text.MessageFormat. A lone quote would start a quoted span and leave the
     * following {n} unreplaced. {0} appears twice, so the host is shown in two places from one
     * argument.
     */
    public static final String DNZVMP234E = "DNZVMP234E";
    /**
     * DNZVMP235I through DNZVMP239I are "continuing" messages that take the host as {0} and the
     * virtual server as {1}, the reverse of DNZVMP225I's order.
     */
    public static final String DNZVMP235I = "DNZVMP235I";
    public static final String DNZVMP236I = "DNZVMP236I";
    public static final String DNZVMP237I = "DNZVMP237I";
    public static final String DNZVMP238I = "DNZVMP238I";
    public static final String DNZVMP239I = "DNZVMP239I";
    /**
     * DNZVMP240E takes only the virtual server as {0}.
     */
    public static final String DNZVMP240E = "DNZVMP240E";
    /**
     * This key's text has neither a message ID nor placeholders.
     */
    public static final String RR_SSH_TIMEOUT_ERROR = "RR_SSH_TIMEOUT_ERROR";
    
    // Message Catalog Entries for SAN errors
    public static final String DNZVMP480E = "DNZVMP480E";
    /**
     * DNZVMP480E takes the SAN volume as {0} and the database name as {1}. DNZVMP481E takes the
     * virtual I/O server as {0} and a list of existing physical volumes as {1}.
     */
    public static final String DNZVMP481E = "DNZVMP481E";
    /**
     * DNZVMP482E and DNZVMP483E take the same three arguments: server {0}, LUN addresses {1} and
     * target WWPNs {2}. DNZVMP483E repeats DNZVMP482E's text and appends two sentences about
     * adapter mapping.
     */
    public static final String DNZVMP482E = "DNZVMP482E";
    public static final String DNZVMP483E = "DNZVMP483E";

    // Message Catalog Entries for information messages
    public static final String DNZVMP500I = "DNZVMP500I";
    /**
     * DNZVMP500I through DNZVMP504I take no arguments. DNZVMP505I and DNZVMP506I take the virtual
     * server as {0}.
     */
    public static final String DNZVMP501I = "DNZVMP501I";
    public static final String DNZVMP502I = "DNZVMP502I";
    public static final String DNZVMP503I = "DNZVMP503I";
    public static final String DNZVMP504I = "DNZVMP504I";
    public static final String DNZVMP505I = "DNZVMP505I";
    public static final String DNZVMP506I = "DNZVMP506I";
    /**
     * DNZVMP507E ends in E although it sits under the information-messages comment. Lookups use
     * the full key, so its position in this list has no effect.
     */
    public static final String DNZVMP507E = "DNZVMP507E";
    public static final String DNZVMP508I = "DNZVMP508I";
    /**
     * DNZVMP509I takes the host as {0} and, as {1}, the name shown as the thing that might not
     * display the new server yet.
     */
    public static final String DNZVMP509I = "DNZVMP509I";
    /**
     * DNZVMP510E takes the host as {0}. The required-parameter messages DNZVMP540E through
     * DNZVMP544E take no arguments.
     */
    public static final String DNZVMP510E = "DNZVMP510E";
    public static final String DNZVMP540E = "DNZVMP540E";
    public static final String DNZVMP541E = "DNZVMP541E";
    public static final String DNZVMP542E = "DNZVMP542E";
    public static final String DNZVMP543E = "DNZVMP543E";
    public static final String DNZVMP544E = "DNZVMP544E";
    /**
     * DNZVMP545I takes the pool as {0}. DNZVMP546I takes the volume as {0} and the pool as {1}.
     */
    public static final String DNZVMP545I = "DNZVMP545I";
    public static final String DNZVMP546I = "DNZVMP546I";
    /**
     * DNZVMP547I takes one argument, {0}, placed before "will attempt to roll back". DNZVMP548I is
     * a fixed sentence.
     */
    public static final String DNZVMP547I = "DNZVMP547I";
    public static final String DNZVMP548I = "DNZVMP548I";
    /**
     * DNZVMP549E takes the virtual server as {0}. DNZVMP550E takes the server {0} and client LPAR
     * ID {1}. DNZVMP551E takes the logical volume {0} and server {1}. DNZVMP552E takes one
     * formatted list of volume and pool names as {0}.
     */
    public static final String DNZVMP549E = "DNZVMP549E";
    public static final String DNZVMP550E = "DNZVMP550E";
    public static final String DNZVMP551E = "DNZVMP551E";
    public static final String DNZVMP552E = "DNZVMP552E";
    /**
     * DNZVMP553E takes the pool as {0} and the database name as {1}. Numbering then skips 554, so
     * DNZVMP555E follows directly.
     */
    public static final String DNZVMP553E = "DNZVMP553E";
    public static final String DNZVMP555E = "DNZVMP555E";
    /**
     * DNZVMP560E takes the minimum and maximum name lengths as {0} and {1}. DNZVMP561E takes none.
     */
    public static final String DNZVMP560E = "DNZVMP560E";
    public static final String DNZVMP561E = "DNZVMP561E";
    /**
     * DNZVMP562E takes range bounds {0} and {1}. DNZVMP563E takes the VLAN value already in use as
     * {0}.
     */
    public static final String DNZVMP562E = "DNZVMP562E";
    public static final String DNZVMP563E = "DNZVMP563E";
    /**
     * DNZVMP564E and DNZVMP565E each take the parameter name as {0}.
     */
    public static final String DNZVMP564E = "DNZVMP564E";
    public static final String DNZVMP565E = "DNZVMP565E";
    /**
     * DNZVMP566E takes the action {0}, volume {1} and list of unavailable servers {2}. DNZVMP567E
     * takes no arguments.
     */
    public static final String DNZVMP566E = "DNZVMP566E";
    public static final String DNZVMP567E = "DNZVMP567E";

    /**
     * These keys are declared after DNZVMP567E although their numbers are lower. Declaration order
     * and CONTENTS row order do not affect lookup. DNZVMP511I, DNZVMP512I and DNZVMP513E take the
     * host as {0}; DNZVMP514E takes nothing; DNZVMP515E takes the database name.
     */
    public static final String DNZVMP511I = "DNZVMP511I";
    public static final String DNZVMP512I = "DNZVMP512I";
    public static final String DNZVMP513E = "DNZVMP513E";
    public static final String DNZVMP514E = "DNZVMP514E";
    public static final String DNZVMP515E = "DNZVMP515E";
    /**
     * DNZVMP570I takes the virtual server as {0}. DNZVMP571I takes the host.
     */
    public static final String DNZVMP570I = "DNZVMP570I";
    public static final String DNZVMP571I = "DNZVMP571I";
    
    /**
     * DNZVMP516I through DNZVMP539E come in started/completed/failed triples for each power
     * request. Each takes a single {0}: the host for host-level requests and the virtual server
     * for server-level ones.
     */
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
		 * DNZVMP568E and DNZVMP568W share a number but are two separate keys with separate texts.
		 * Both take the server {0} and the list of attached disks {1}. The E text says the
		 * operation stops; the W text says the disks must be deleted by hand.
		 */
		public static final String DNZVMP568E = "DNZVMP568E";
		public static final String DNZVMP568W = "DNZVMP568W";
		/**
		 * DNZVMP569E takes five arguments in order: the virtual disk, the server, the SAN volume,
		 * the subsystem and the pool.
		 */
		public static final String DNZVMP569E = "DNZVMP569E";
		/**
		 * DNZVMP572E is DNZVMP569E without the SAN details and takes only the disk {0} and the
		 * server {1}.
		 */
		public static final String DNZVMP572E = "DNZVMP572E";
		/**
		 * DNZVMP651E takes no arguments. DNZVMP654E takes the server {0}, source {1} and target
		 * {2}.
		 */
		public static final String DNZVMP651E = "DNZVMP651E";
		public static final String DNZVMP654E = "DNZVMP654E";
		/**
		 * DNZVMP655I takes the server {0} and target {1}. DNZVMP656E adds an error code {2} and
		 * message {3}.
		 */
		public static final String DNZVMP655I = "DNZVMP655I";
		public static final String DNZVMP656E = "DNZVMP656E";
		
        /**
         * DNZVMP657E takes the unrecognised relocation state ID as {0}.
         */
        public static final String DNZVMP657E = "DNZVMP657E";
        
	    /**
	     * DNZVMP658E takes no arguments.
	     */
	    public static final String DNZVMP658E = "DNZVMP658E";
	    /**
	     * DNZVMP659I takes the virtual server as {0}.
	     */
	    public static final String DNZVMP659I = "DNZVMP659I";
	    
	    /**
	     * DNZVMP660E takes the virtual server {0} and error message {1}.
	     */
	    public static final String DNZVMP660E = "DNZVMP660E";
	    
	    /**
	     * DNZVMP661E takes no arguments.
	     */
	    public static final String DNZVMP661E = "DNZVMP661E";
	    
		/**
		 * DNZVMP666I and DNZVMP667I take the server {0} and target {1}. DNZVMP668I adds the
		 * current attempt {2} and limit {3}, so passing 2 and 5 prints "retry attempt 2 of 5".
		 */
		public static final String DNZVMP666I = "DNZVMP666I";
		public static final String DNZVMP667I = "DNZVMP667I";
		public static final String DNZVMP668I = "DNZVMP668I";
		/**
		 * DNZVMP669E takes the server and target. DNZVMP670E appends a third free-text slot {2}.
		 */
		public static final String DNZVMP669E = "DNZVMP669E";
		public static final String DNZVMP670E = "DNZVMP670E";
		/**
		 * DNZVMP671E and DNZVMP672E are the same message with and without a trailing reason. The
		 * caller picks the key depending on whether a reason is available.
		 */
		public static final String DNZVMP671E = "DNZVMP671E";
		public static final String DNZVMP672E = "DNZVMP672E";
		/**
		 * DNZVMP673I takes the server as {0}. DNZVMP674E takes no arguments.
		 */
		public static final String DNZVMP673I = "DNZVMP673I";
		public static final String DNZVMP674E = "DNZVMP674E";
		/**
		 * DNZVMP675E takes the server as {0}. DNZVMP676E and DNZVMP677E take the server and a
		 * trailing reason {1}.
		 */
		public static final String DNZVMP675E = "DNZVMP675E";
		public static final String DNZVMP676E = "DNZVMP676E";
		public static final String DNZVMP677E = "DNZVMP677E";
		/**
		 * DNZVMP678W takes the server {0}, logical network {1} and a reason {2} that follows a
		 * newline escape.
		 */
		public static final String DNZVMP678W = "DNZVMP678W";
        /**
         * DNZVMP679E takes the server {0} and, after a newline, the reason {1} and an extra
         * sentence {2}.
         */
        public static final String DNZVMP679E = "DNZVMP679E";

		/**
		 * DNZVMP680E takes the server {0}, logical network {1} and a trailing sentence {2}.
		 */
		public static final String DNZVMP680E = "DNZVMP680E";
		/**
		 * DNZVMP681I takes the destination system as {0}.
		 */
		public static final String DNZVMP681I = "DNZVMP681I";
		/**
		 * DNZVMP682W takes the disk {0} and reason {1}. DNZVMP683W takes the disk {0} and a
		 * timeout in minutes {1}.
		 */
		public static final String DNZVMP682W = "DNZVMP682W";
		public static final String DNZVMP683W = "DNZVMP683W";
		/**
		 * DNZVMP684E takes only the disk as {0}.
		 */
		public static final String DNZVMP684E = "DNZVMP684E";
		/**
		 * DNZVMP685E takes only the virtual server as {0}.
		 */
		public static final String DNZVMP685E = "DNZVMP685E";
		/**
		 * DNZVMP692W and DNZVMP693W use {2} for the virtual server, which appears after {1} in the
		 * argument list. They take the disk {0}, the reason or timeout {1}, and the server {2}.
		 */
		public static final String DNZVMP692W = "DNZVMP692W";
		public static final String DNZVMP693W = "DNZVMP693W";
		/**
		 * DNZVMP694E takes the disk {0} and server {1}, in that order.
		 */
		public static final String DNZVMP694E = "DNZVMP694E";
	
		 /**
		  * DNZVMP700E takes the new server name {0}, the database name {1} and the LPAR ID {2} to
		  * search for.
		  */
		 public static final String DNZVMP700E = "DNZVMP700E";
		 /**
		  * DNZVMP701E takes the free space needed in MB as {0} and a list of candidate servers as
		  * {1}.
		  */
		 public static final String DNZVMP701E = "DNZVMP701E";
	     /**
	      * DNZVMP702E takes the virtual server {0} and the database name {1}. DNZVMP703E takes a
	      * list of member systems as {0}.
	      */
	     public static final String DNZVMP702E = "DNZVMP702E";
	     public static final String DNZVMP703E = "DNZVMP703E";
	     public static final String DNZVMP704E = "DNZVMP704E";
	     public static final String DNZVMP705E = "DNZVMP705E";
	     /**
	      * DNZVMP704E takes the error {0}, command {1} and server {2}. DNZVMP705E and DNZVMP706E
	      * take the same three plus a product name {3}, an optical device {4} and an optical disk
	      * {5}. DNZVMP706E omits DNZVMP705E's opening sentence.
	      */
	     public static final String DNZVMP706E = "DNZVMP706E";
	     public static final String DNZVMP707E = "DNZVMP707E";
	     /**
	      * DNZVMP707E takes the error {0}, command {1} and system {2}. DNZVMP708E takes a list of
	      * virtual servers as {0}.
	      */
	     public static final String DNZVMP708E = "DNZVMP708E";
	     /**
	      * DNZVMP709E takes a list of operating systems as {0}.
	      */
	     public static final String DNZVMP709E = "DNZVMP709E";
	     /**
	      * DNZVMP710E takes the operating system {0}, a product name {1}, and then one error per
	      * protocol attempt: the first error {2} and the SSH error {3}.
	      */
	     public static final String DNZVMP710E = "DNZVMP710E";
	     /**
	      * DNZVMP711E uses its arguments out of textual order: server {0}, host {3}, LPAR ID {2},
	      * and database name {1}. The caller must pass them by index, not by where they appear in
	      * the sentence.
	      */
	     public static final String DNZVMP711E = "DNZVMP711E";
	     /**
	      * DNZVMP712E takes the access point kind {0} and system {1}.
	      * NO_USEABLE_ACCESS_POINT_LABEL shows the same ID and first sentence, then adds recovery
	      * steps. The two are separate keys with separate texts.
	      */
	     public static final String DNZVMP712E = "DNZVMP712E";
	     /**
	      * DNZVMP713E takes the server {0}, host {1} and property name {2}.
	      */
	     public static final String DNZVMP713E = "DNZVMP713E";	    
			 
		/**
		 * The text for this key begins with the ID DNZVMP714E. It takes the error {0}, the server
		 * {1} and the failing command {2}. The doubled quote in "Server''s" prints as one
		 * apostrophe when formatted with MessageFormat.
		 */
		public static final String MOVEVMD_CONFIG_FAIL = "MOVEVMD_CONFIG_FAIL";
		/**
		 * The text for this key begins with the ID DNZVMP715E. It takes the LPAR {0}, system {1}
		 * and state {2}.
		 */
		public static final String MOVEVMD_LPAR_STATE = "MOVEVMD_LPAR_STATE";
		/**
		 * The text for this key begins with the ID DNZVMP717E. It uses the same three-argument
		 * order as MOVEVMD_CONFIG_FAIL, including the doubled apostrophe.
		 */
		public static final String MOVEVMD_UNCONFIG_FAIL = "MOVEVMD_UNCONFIG_FAIL";
		/**
		 * MOVEVMD_ROLLBACK_START and MOVEVMD_ROLLBACK_SUCCESS both display the ID DNZVMP718I, so
		 * the printed ID alone does not tell them apart. Neither takes arguments.
		 */
		public static final String MOVEVMD_ROLLBACK_START = "MOVEVMD_ROLLBACK_START";
		public static final String MOVEVMD_ROLLBACK_SUCCESS = "MOVEVMD_ROLLBACK_SUCCESS";
		/**
		 * The text for this key displays DNZVMP718E and takes no arguments.
		 */
		public static final String MOVEVMD_ROLLBACK_FAIL = "MOVEVMD_ROLLBACK_FAIL";
		/**
		 * The text for this key begins with the ID DNZVMP716E. It takes the server {0}, host {1}
		 * and the alternative system {2}, with a newline escape between its two sentences.
		 */
		public static final String MOVEVMD_INV_MISMATCH = "MOVEVMD_INV_MISMATCH";
		/* Strings used in Monitor Control */
		 public static final String DNZVMP750E = "DNZVMP750E";
	     /**
	      * DNZVMP750E through DNZVMP759E come in pairs for each monitored resource type. The even
	      * ID reports data that cannot be obtained and the odd ID reports data that is not valid.
	      * DNZVMP750E and DNZVMP751E take the host {0} and platform manager {1}. DNZVMP752E adds
	      * the host as {1} and moves the manager to {2}.
	      */
	     public static final String DNZVMP751E = "DNZVMP751E";
	     public static final String DNZVMP752E = "DNZVMP752E";
	     /**
	      * DNZVMP754E through DNZVMP759E take the resource {0}, the host {1} and the manager {2}
	      * for the even IDs. The odd IDs take the resource {0} and the manager {1}.
	      */
	     public static final String DNZVMP753E = "DNZVMP753E";
	     public static final String DNZVMP754E = "DNZVMP754E";
	     public static final String DNZVMP755E = "DNZVMP755E";
	     public static final String DNZVMP756E = "DNZVMP756E";
	     public static final String DNZVMP757E = "DNZVMP757E";
	     public static final String DNZVMP758E = "DNZVMP758E";
	     public static final String DNZVMP759E = "DNZVMP759E";
	     /**
	      * DNZVMP760E takes the resource as {0}.
	      */
	     public static final String DNZVMP760E = "DNZVMP760E";
	     /**
	      * DNZVMP761E has the same wording as DNZVMP765E. They are separate rows that must be
	      * edited separately.
	      */
	     public static final String DNZVMP761E = "DNZVMP761E";
         /**
          * DNZVMP762E and DNZVMP764E take no arguments.
          */
         public static final String DNZVMP762E = "DNZVMP762E";
         /**
          * DNZVMP763E uses {0}, {2} and {3} and never {1}. A caller must still pass a second
          * argument so that the manager lands at index 2 and the version at index 3.
          */
         public static final String DNZVMP763E = "DNZVMP763E";
         public static final String DNZVMP764E = "DNZVMP764E";
         /**
          * DNZVMP765E takes the resource as {0}, like DNZVMP761E.
          */
         public static final String DNZVMP765E = "DNZVMP765E";
         /**
          * DNZVMP766E takes the platform manager {0} and minimum version {1}.
          */
         public static final String DNZVMP766E = "DNZVMP766E";
         /**
          * DNZVMP767E takes the host {0} and platform manager {1}.
          */
         public static final String DNZVMP767E = "DNZVMP767E";
         /**
          * DNZVMP768E takes the system as {0}.
          */
         public static final String DNZVMP768E = "DNZVMP768E";

	/**
	 * DNZVMP769I through DNZVMP774E cover suspend and resume: each start, success and failure
	 * takes the server as {0}. The numbers interleave the two operations, so DNZVMP770I is a
	 * resume start between two suspend messages.
	 */
	public static final String DNZVMP769I = "DNZVMP769I";
	public static final String DNZVMP770I = "DNZVMP770I";
	public static final String DNZVMP771I = "DNZVMP771I";
	public static final String DNZVMP772E = "DNZVMP772E";
	public static final String DNZVMP773I = "DNZVMP773I";
	public static final String DNZVMP774E = "DNZVMP774E";
	/**
	 * DNZVMP775E takes the virtual I/O server as {0}.
	 */
	public static final String DNZVMP775E = "DNZVMP775E";


	/**
	 * The keys from EMC_POWERPATH_INVALID_CMD_RESPONSE through EMC_POWERPATH_BAD_PATHS display IDs
	 * DNZVMP780E through DNZVMP786E, which differ from their key names.
	 * EMC_POWERPATH_INVALID_CMD_RESPONSE takes the output {0}, command {1} and system {2}.
	 */
	public static final String EMC_POWERPATH_INVALID_CMD_RESPONSE = "EMC_POWERPATH_INVALID_CMD_RESPONSE";
	/**
	 * EMC_POWERPATH_UNSUPPORTED_VERSION shows DNZVMP781E and takes the installed version {0},
	 * system {1} and required version {2}.
	 */
	public static final String EMC_POWERPATH_UNSUPPORTED_VERSION = "EMC_POWERPATH_UNSUPPORTED_VERSION";
	/**
	 * EMC_POWERPATH_NO_OS shows DNZVMP782E and takes the virtual server as {0}.
	 * EMC_POWERPATH_NO_CONNECTION shows DNZVMP783E and takes the operating system.
	 */
	public static final String EMC_POWERPATH_NO_OS = "EMC_POWERPATH_NO_OS";
	public static final String EMC_POWERPATH_NO_CONNECTION = "EMC_POWERPATH_NO_CONNECTION";
	/**
	 * EMC_OLD_VIOS_VERSION shows DNZVMP784E and takes the server {0} and required version {1}. Its
	 * fixed list of console levels is written inline with newline escapes.
	 */
	public static final String EMC_OLD_VIOS_VERSION = "EMC_OLD_VIOS_VERSION";
	/**
	 * EMC_POWERPATH_NOT_INSTALLED shows DNZVMP785E and takes the disk {0} and system {1}.
	 * EMC_POWERPATH_BAD_PATHS shows DNZVMP786E and takes the disk.
	 */
	public static final String EMC_POWERPATH_NOT_INSTALLED = "EMC_POWERPATH_NOT_INSTALLED";
	public static final String EMC_POWERPATH_BAD_PATHS = "EMC_POWERPATH_BAD_PATHS";

	
    // Entries used for other strings located in the code
    public static final String YES_LABEL = "YES_LABEL";
    /**
     * The label keys from here on map to short texts with no message ID. Most have no
     * placeholders; the few that do are noted below.
     */
    public static final String NO_LABEL = "NO_LABEL";
    
    public static final String UNKNOWN_LABEL = "UNKNOWN_LABEL";
    /**
     * TRUE_LABEL and FALSE_LABEL map to upper-case words, while YES_LABEL and NO_LABEL use title
     * case.
     */
    public static final String TRUE_LABEL = "TRUE_LABEL";
    public static final String FALSE_LABEL = "FALSE_LABEL";
    
    /**
     * NA_LABEL maps to the full phrase "Not Applicable" rather than an abbreviation.
     */
    public static final String NA_LABEL = "NA_LABEL";
    public static final String SYSTEM_LABEL = "SYSTEM_LABEL";
    public static final String SELECT_LABEL = "SELECT_LABEL";
    public static final String DESCRIPTION_LABEL = "DESCRIPTION_LABEL";
    /**
     * PERMANENT_LABEL maps to a full sentence rather than a single word.
     */
    public static final String PERMANENT_LABEL = "PERMANENT_LABEL";
    /**
     * SIZE_LABEL has no unit. SIZE_MB_LABEL and, further down, SIZE_GB_LABEL carry the unit in
     * their text.
     */
    public static final String SIZE_LABEL = "SIZE_LABEL";
    public static final String SIZE_MB_LABEL = "SIZE_MB_LABEL";
    public static final String LOC_LABEL = "LOC_LABEL";
    public static final String NAME_LABEL = "NAME_LABEL";
    public static final String NONE_LABEL = "NONE_LABEL";
    public static final String POOL_LABEL = "POOL_LABEL";

    /**
     * These four network keys map to full sentences without message IDs or placeholders.
     */
    public static final String SDNM_SDNC_FUNCTIONAL = "SDNM_SDNC_FUNCTIONAL";
    public static final String SDNC_NOT_INSTALLED = "SDNC_NOT_INSTALLED";
    public static final String NOT_IN_NETWORK_SYSTEM_POOL = "NOT_IN_NETWORK_SYSTEM_POOL";
    public static final String NM_RELOCATE_ERR_REASONS = "NM_RELOCATE_ERR_REASONS";

    /**
     * The DISK_ labels are column or field captions with no placeholders. Two more,
     * DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL and DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL,
     * are declared further down.
     */
    public static final String DISK_VDISK_LABEL = "DISK_VDISK_LABEL";
    public static final String DISK_PHYSVOL_LABEL = "DISK_PHYSVOL_LABEL";
    public static final String DISK_STGVOL_LABEL = "DISK_STGVOL_LABEL";
    public static final String DISK_POOL_LABEL = "DISK_POOL_LABEL";
    public static final String DISK_STORAGE_SERVER_LABEL = "DISK_STORAGE_SERVER_LABEL";
    public static final String DISK_STORAGE_SERVERS_LABEL = "DISK_STORAGE_SERVERS_LABEL";
    public static final String DISK_STORAGE_SERVER_PATH_LABEL = "DISK_STORAGE_SERVER_PATH_LABEL";
    public static final String DISK_STORAGE_SERVER_PATHS_LABEL = "DISK_STORAGE_SERVER_PATHS_LABEL";
    public static final String DISK_STORAGE_SERVER_VIOS_PATHS_LABEL = "DISK_STORAGE_SERVER_VIOS_PATHS_LABEL";
    public static final String DISK_STORAGE_SERVER_PATH_COUNT_LABEL = "DISK_STORAGE_SERVER_PATH_COUNT_LABEL";
    public static final String DISK_STORAGE_SERVER_VIOS_COUNT_LABEL = "DISK_STORAGE_SERVER_VIOS_COUNT_LABEL";
    public static final String DISK_VDISK_STATUS_LABEL = "DISK_VDISK_STATUS_LABEL";
    /**
     * DISK_FREESPACE_GB_LABEL and DISK_FREESPACE_MB_LABEL differ only in the unit in their text.
     * The caller must pick the key that matches the unit of the number shown.
     */
    public static final String DISK_FREESPACE_GB_LABEL = "DISK_FREESPACE_GB_LABEL";
    public static final String DISK_FREESPACE_MB_LABEL = "DISK_FREESPACE_MB_LABEL";
    public static final String DISK_PRIORITY_LABEL = "DISK_PRIORITY_LABEL";
    public static final String DISK_CLIENT_ADAPTER_ID_LABEL = "DISK_CLIENT_ADAPTER_ID_LABEL";
    public static final String DISK_SERVER_ADAPTER_ID_LABEL = "DISK_SERVER_ADAPTER_ID_LABEL";
    
    /**
     * The network labels are fixed captions except the two VLAN bridge labels.
     */
    public static final String NET_VS_LABEL = "NET_VS_LABEL";
    public static final String NET_VNET_LABEL = "NET_VNET_LABEL";
    public static final String NET_VSWITCH_LABEL = "NET_VSWITCH_LABEL";
    public static final String NET_BRIDGED_LABEL = "NET_BRIDGED_LABEL";
    public static final String NET_VSWITCH_VLAN_HEADER_LABEL = "NET_VSWITCH_VLAN_HEADER_LABEL";
    /**
     * NET_VLAN_BRIDGE_NO_LABEL and NET_VLAN_BRIDGE_YES_LABEL each take the VLAN number as {0}, so
     * 100 becomes "VLAN 100, Bridged".
     */
    public static final String NET_VLAN_BRIDGE_NO_LABEL = "NET_VLAN_BRIDGE_NO_LABEL";
    public static final String NET_VLAN_BRIDGE_YES_LABEL = "NET_VLAN_BRIDGE_YES_LABEL";
    public static final String LOGICAL_NET_LABEL = "LOGICAL_NET_LABEL";
    public static final String NET_TYPE_LABEL = "NET_TYPE_LABEL";
    public static final String VLAN_ID_LABEL = "VLAN_ID_LABEL";
    
    /**
     * These labels describe profiles and deployment state. The three DEPLOYMENT_STATE_ values are
     * display texts for states, not the states themselves.
     */
    public static final String PROF_NAME_LABEL = "PROF_NAME_LABEL";
    public static final String TEMPLATE_NAME_LABEL = "TEMPLATE_NAME_LABEL";
    public static final String DEPLOYMENT_STATE_LABEL = "DEPLOYMENT_STATE_LABEL";
    public static final String DEPLOYMENT_STATE_NEW_ON_HOST_LABEL = "DEPLOYMENT_STATE_NEW_ON_HOST_LABEL";
    public static final String DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL = "DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL";
    public static final String DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL = "DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL";

    /**
     * SLOT_PHYSICAL_SLOTS_LABEL and SLOT_BUS_LABEL are fixed captions.
     */
    public static final String SLOT_PHYSICAL_SLOTS_LABEL = "SLOT_PHYSICAL_SLOTS_LABEL";
    public static final String SLOT_BUS_LABEL = "SLOT_BUS_LABEL";
    
    /**
     * HMC_LABEL, IVM_LABEL and DPSM_LABEL map to their own names, so the displayed text matches
     * the key suffix.
     */
    public static final String HMC_LABEL = "HMC_LABEL";
    public static final String IVM_LABEL = "IVM_LABEL";
    public static final String DPSM_LABEL = "DPSM_LABEL";
    public static final String VENDOR_LABEL = "VENDOR_LABEL";
    public static final String VERSION_LABEL = "VERSION_LABEL";
    public static final String VSCOUNT_LABEL = "VSCOUNT_LABEL";
    public static final String HOST_TYPE_LABEL = "HOST_TYPE_LABEL";
    
    /**
     * The environment labels map to fixed names for each virtual server type.
     */
    public static final String UTILITY_VIRTUAL_SERVER_LABEL = "UTILITY_VIRTUAL_SERVER_LABEL";
    public static final String ENVIRONMENT_LABEL = "ENVIRONMENT_LABEL";
    public static final String I5OS_LABEL = "I5OS_LABEL";
    public static final String AIX_LINUX_LABEL = "AIX_LINUX_LABEL";
    public static final String VIOS_LABEL = "VIOS_LABEL";
    
    /**
     * The PROC_ labels are captions for processor fields and have no placeholders except
     * PROC_SHARED_PRIORITY_OTHER_LABEL.
     */
    public static final String PROC_MODE_LABEL = "PROC_MODE_LABEL";
    public static final String PROC_DEDICATED_LABEL = "PROC_DEDICATED_LABEL";
    public static final String PROC_SHARED_LABEL = "PROC_SHARED_LABEL";
    public static final String PROC_COMPATIBILITY_MODES_LABEL = "PROC_COMPATIBILITY_MODES_LABEL";
    public static final String PROC_AVAILABLE_LABEL = "PROC_AVAILABLE_LABEL";
    public static final String PROC_CONFIGURABLE_LABEL = "PROC_CONFIGURABLE_LABEL";
    public static final String PROC_COUNT_LABEL = "PROC_COUNT_LABEL";
    public static final String PROC_AVAILABLE_SHARES_LABEL = "PROC_AVAILABLE_SHARES_LABEL";
    public static final String PROC_CONFIGURABLE_SHARES_LABEL = "PROC_CONFIGURABLE_SHARES_LABEL";
    public static final String PROC_INSTALLED_SHARES_LABEL = "PROC_INSTALLED_SHARES_LABEL";
    public static final String PROC_DLPAR_LABEL = "PROC_DLPAR_LABEL";
    public static final String PROC_MIN_LABEL = "PROC_MIN_LABEL";
    public static final String PROC_ASSIGNED_LABEL = "PROC_ASSIGNED_LABEL";
    public static final String PROC_MAX_LABEL = "PROC_MAX_LABEL";
    public static final String PROC_MIN_SHARE_LABEL = "PROC_MIN_SHARE_LABEL";
    public static final String PROC_ASSIGNED_SHARE_LABEL = "PROC_ASSIGNED_SHARE_LABEL";
    public static final String PROC_MAX_SHARE_LABEL = "PROC_MAX_SHARE_LABEL";
    public static final String PROC_SHARED_POOL_LABEL = "PROC_SHARED_POOL_LABEL";
    public static final String PROC_SHARED_PRIORITY_LABEL = "PROC_SHARED_PRIORITY_LABEL";
    /**
     * The four fixed priority texts include the weight in parentheses. EDITVS_PROC_PRI_NONE_LABEL
     * further down uses lower-case "capped", so the two families are not interchangeable if exact
     * text matters.
     */
    public static final String PROC_SHARED_PRIORITY_NONE_LABEL = "PROC_SHARED_PRIORITY_NONE_LABEL";
    public static final String PROC_SHARED_PRIORITY_LOW_LABEL = "PROC_SHARED_PRIORITY_LOW_LABEL";
    public static final String PROC_SHARED_PRIORITY_MEDIUM_LABEL = "PROC_SHARED_PRIORITY_MEDIUM_LABEL";
    public static final String PROC_SHARED_PRIORITY_HIGH_LABEL = "PROC_SHARED_PRIORITY_HIGH_LABEL";
    /**
     * PROC_SHARED_PRIORITY_OTHER_LABEL puts spaces inside the parentheses around {0}, giving
     * "Other( 100 )". EDITVS_PROC_PRI_OTHER_LABEL gives "Other(100)".
     */
    public static final String PROC_SHARED_PRIORITY_OTHER_LABEL = "PROC_SHARED_PRIORITY_OTHER_LABEL";
    
    /**
     * The MEM_ labels state MB in their text. The caller must supply values in megabytes for the
     * caption to be accurate.
     */
    public static final String MEM_BLOCK_SIZE_LABEL = "MEM_BLOCK_SIZE_LABEL";
    public static final String MEM_AVAILABLE_LABEL = "MEM_AVAILABLE_LABEL";
    public static final String MEM_CONFIGURABLE_LABEL = "MEM_CONFIGURABLE_LABEL";
    public static final String MEM_INSTALLED_LABEL = "MEM_INSTALLED_LABEL";
    public static final String MEM_DLPAR_LABEL = "MEM_DLPAR_LABEL";
    public static final String MEM_MIN_LABEL = "MEM_MIN_LABEL";
    public static final String MEM_ASSIGNED_LABEL = "MEM_ASSIGNED_LABEL";
    public static final String MEM_MAX_LABEL = "MEM_MAX_LABEL";

    /**
     * AME_SUPPORT_LABEL and AME_FACTOR_LABEL are fixed captions.
     */
    public static final String AME_SUPPORT_LABEL = "AME_SUPPORT_LABEL";
    public static final String AME_FACTOR_LABEL = "AME_FACTOR_LABEL";
    
    /**
     * These remote-restart and suspend captions take no arguments. The REMOTE_RESTART_ status
     * labels that follow map each status to its display text.
     */
    public static final String REMOTE_RESTART_LABEL = "REMOTE_RESTART_LABEL";
    public static final String SUSPEND_RESUME_LABEL = "SUSPEND_RESUME_LABEL";
    
    public static final String MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL = "MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL";
    public static final String MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL = "MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL";
    public static final String REMOTE_RESTART_STATUS_LABEL = "REMOTE_RESTART_STATUS_LABEL";
    public static final String REMOTE_RESTART_RESTART_INVALID_LABEL = "REMOTE_RESTART_RESTART_INVALID_LABEL";
    public static final String REMOTE_RESTART_SOURCE_REMOTE_RESTARTING_LABEL = "REMOTE_RESTART_SOURCE_REMOTE_RESTARTING_LABEL";
    public static final String REMOTE_RESTART_DESTINATION_REMOTE_RESTARTING_LABEL = "REMOTE_RESTART_DESTINATION_REMOTE_RESTARTING_LABEL";
    public static final String REMOTE_RESTART_REMOTE_RESTARTABLE_LABEL = "REMOTE_RESTART_REMOTE_RESTARTABLE_LABEL";
    public static final String REMOTE_RESTART_REMOTE_RESTARTED_LABEL = "REMOTE_RESTART_REMOTE_RESTARTED_LABEL";
    public static final String REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_LABEL = "REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_LABEL";
    public static final String REMOTE_RESTART_FORCE_SOURCE_SIDE_RESTART_LABEL = "REMOTE_RESTART_FORCE_SOURCE_SIDE_RESTART_LABEL";
    public static final String REMOTE_RESTART_PROFILE_RESTORED_LABEL = "REMOTE_RESTART_PROFILE_RESTORED_LABEL";
    public static final String REMOTE_RESTART_CLEANUP_FAILED_LABEL = "REMOTE_RESTART_CLEANUP_FAILED_LABEL";
    public static final String REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_WITH_OVERRIDE_LABEL = "REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_WITH_OVERRIDE_LABEL";

    /**
     * The CLI_ keys map to help sentences for command-line parameters. Several state which
     * processor mode they apply to; for example, CLI_PROC_MIN_SHARED_DESC is for shared mode and
     * CLI_PROC_MIN_DEDICATED_DESC is for dedicated mode.
     */
    public static final String CLI_PROC_MIN_SHARED_DESC = "CLI_PROC_MIN_SHARED_DESC";
    public static final String CLI_PROC_MIN_DEDICATED_DESC = "CLI_PROC_MIN_DEDICATED_DESC";
    public static final String CLI_PROC_INACTIVE_ASSIGNED_DESC = "CLI_PROC_INACTIVE_ASSIGNED_DESC";
    public static final String CLI_PROC_SHARED_ASSIGNED_DESC = "CLI_PROC_SHARED_ASSIGNED_DESC";
    public static final String CLI_PROC_DEDICATED_ASSIGNED_DESC = "CLI_PROC_DEDICATED_ASSIGNED_DESC";
    public static final String CLI_PROC_ACTIVE_ASSIGNED_DESC = "CLI_PROC_ACTIVE_ASSIGNED_DESC";
    public static final String CLI_PROC_MAX_SHARED_DESC = "CLI_PROC_MAX_SHARED_DESC";
    /**
     * CLI_PROC_MAX_DEDICATED_DESC mentions "dedicated or virtual processors" but also says it is
     * valid only for dedicated processors. The text is used exactly as written.
     */
    public static final String CLI_PROC_MAX_DEDICATED_DESC = "CLI_PROC_MAX_DEDICATED_DESC";
    public static final String CLI_PROC_UNIT_MIN_DESC = "CLI_PROC_UNIT_MIN_DESC";
    public static final String CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC = "CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC";
    public static final String CLI_PROC_UNIT_ACTIVE_ASSIGNED_DESC = "CLI_PROC_UNIT_ACTIVE_ASSIGNED_DESC";
    public static final String CLI_PROC_UNIT_MAX_DESC = "CLI_PROC_UNIT_MAX_DESC";
    public static final String CLI_PROC_SHRPRI_DESC = "CLI_PROC_SHRPRI_DESC";
    public static final String CLI_PROC_SHRMODE_DESC = "CLI_PROC_SHRMODE_DESC";
    /**
     * The CLI_MEM_ and CLI_MIN/MAX_MEM_UNITS texts describe units or MB amounts and take no
     * placeholders.
     */
    public static final String CLI_MEM_UNITS = "CLI_MEM_UNITS";
    public static final String CLI_MIN_MEM_UNITS = "CLI_MIN_MEM_UNITS";
    public static final String CLI_MAX_MEM_UNITS = "CLI_MAX_MEM_UNITS";
    public static final String CLI_MEM_ASSIGNED_MEM_UNITS = "CLI_MEM_ASSIGNED_MEM_UNITS";
    public static final String CLI_MEM_MIN_DESC = "CLI_MEM_MIN_DESC";
    public static final String CLI_MEM_INACTIVE_ASSIGNED_DESC = "CLI_MEM_INACTIVE_ASSIGNED_DESC";
    public static final String CLI_MEM_ACTIVE_ASSIGNED_DESC = "CLI_MEM_ACTIVE_ASSIGNED_DESC";
    public static final String CLI_MEM_MAX_DESC = "CLI_MEM_MAX_DESC";
    public static final String CLI_AME_FACTOR = "CLI_AME_FACTOR";
    /**
     * CLI_DISK_PRIORITY_DESC through CLI_DISK_NPIV_DISKS_TABLE name literal table types and keys
     * in their text, such as assigneddisks and storagepools. If those command-line names change,
     * these texts must be updated by hand.
     */
    public static final String CLI_DISK_PRIORITY_DESC = "CLI_DISK_PRIORITY_DESC";
    public static final String CLI_ADD_EXISTING_DISK_DESC = "CLI_ADD_EXISTING_DISK_DESC";
    public static final String CLI_ADD_DISK_LOCATION_DESC = "CLI_ADD_DISK_LOCATION_DESC";
    public static final String CLI_DISK_NAME_DESC = "CLI_DISK_NAME_DESC";
    public static final String CLI_DISK_SIZE_DESC = "CLI_DISK_SIZE_DESC";
    public static final String CLI_DISK_PHYSICAL_VOLUMES_TABLE = "CLI_DISK_PHYSICAL_VOLUMES_TABLE";
    public static final String CLI_DISK_VIRTUAL_DISKS_TABLE = "CLI_DISK_VIRTUAL_DISKS_TABLE";
    public static final String CLI_ASSIGNED_DISKS_TABLE_MODIFY = "CLI_ASSIGNED_DISKS_TABLE_MODIFY";
    public static final String CLI_ASSIGNED_DISKS_TABLE_CREATE = "CLI_ASSIGNED_DISKS_TABLE_CREATE";
    public static final String CLI_DISK_VIOS_NG_DISKS_TABLE = "CLI_DISK_VIOS_NG_DISKS_TABLE";
    public static final String CLI_DISK_NPIV_DISKS_TABLE = "CLI_DISK_NPIV_DISKS_TABLE";
    public static final String CLI_NETWORK_ETHERNET_NETWORKS = "CLI_NETWORK_ETHERNET_NETWORKS";
    public static final String CLI_NETWORK_VIRTUAL_NETWORKS = "CLI_NETWORK_VIRTUAL_NETWORKS";
    public static final String CLI_DEVICES = "CLI_DEVICES";
    public static final String CLI_PHYSICAL_SLOTS = "CLI_PHYSICAL_SLOTS";
    
    /**
     * CLI_MAKE_CHANGES_PERMANENT explains the false case: processor and memory updates revert
     * after the virtual server restarts.
     */
    public static final String CLI_MAKE_CHANGES_PERMANENT = "CLI_MAKE_CHANGES_PERMANENT";
    
    /**
     * These descriptions for creating a virtual server also take no placeholders.
     */
    public static final String CLI_PROC_MODE_DESC = "CLI_PROC_MODE_DESC";
    public static final String CLI_NEW_VS_NAME_DESC = "CLI_NEW_VS_NAME_DESC";
    public static final String CLI_GOS_DESC = "CLI_GOS_DESC";
    public static final String CLI_I5LOADSOURCE_DESC = "CLI_I5LOADSOURCE_DESC";
    public static final String CLI_I5ALTRESTART_DESC = "CLI_I5ALTRESTART_DESC";
    public static final String CLI_STORAGE_POOLS_DESC = "CLI_STORAGE_POOLS_DESC";
    public static final String CLI_EXISTING_DISKS_DESC = "CLI_EXISTING_DISKS_DESC";
    public static final String CLI_NPIV_STORAGE_POOLS_DESC = "CLI_NPIV_STORAGE_POOLS_DESC";
    /**
     * CLI_HOST_PROCESSOR_ALLOCATION and CLI_HOST_MEMORY_ALLOCATION are one-sentence host-level
     * descriptions.
     */
    public static final String CLI_HOST_PROCESSOR_ALLOCATION = "CLI_HOST_PROCESSOR_ALLOCATION";
    public static final String CLI_HOST_MEMORY_ALLOCATION = "CLI_HOST_MEMORY_ALLOCATION";

    /**
     * The EDITVS_ labels cover the same priority choices as the PROC_SHARED_PRIORITY_ labels with
     * slightly different case and spacing. Each family is looked up by its own keys.
     */
    public static final String EDITVS_PROC_MODE_SHR_LABEL = "EDITVS_PROC_MODE_SHR_LABEL";
    public static final String EDITVS_PROC_MODE_DED_LABEL = "EDITVS_PROC_MODE_DED_LABEL";
    public static final String EDITVS_PROC_PRI_NONE_LABEL = "EDITVS_PROC_PRI_NONE_LABEL";
    public static final String EDITVS_PROC_PRI_LOW_LABEL = "EDITVS_PROC_PRI_LOW_LABEL";
    public static final String EDITVS_PROC_PRI_MED_LABEL = "EDITVS_PROC_PRI_MED_LABEL";
    public static final String EDITVS_PROC_PRI_HIGH_LABEL = "EDITVS_PROC_PRI_HIGH_LABEL";
    public static final String EDITVS_PROC_PRI_OTHER_LABEL = "EDITVS_PROC_PRI_OTHER_LABEL";
    public static final String EDITVS_NET_PVID_LABEL = "EDITVS_NET_PVID_LABEL";
    public static final String EDITVS_NET_VETH_LABEL = "EDITVS_NET_VETH_LABEL";
    /**
     * EDITVS_NET_SLOT_LABEL takes the slot number as {0}, so 5 becomes "Slot 5".
     */
    public static final String EDITVS_NET_SLOT_LABEL = "EDITVS_NET_SLOT_LABEL";
    
    /**
     * CREATEVS_CAPPED_LABEL and CREATEVS_UNCAPPED_LABEL are fixed captions. The MEM_UNIT labels
     * map to the bare unit abbreviations.
     */
    public static final String CREATEVS_CAPPED_LABEL = "CREATEVS_CAPPED_LABEL";
    public static final String CREATEVS_UNCAPPED_LABEL = "CREATEVS_UNCAPPED_LABEL";
    public static final String CREATEVS_MEM_UNIT_MB_LABEL = "CREATEVS_MEM_UNIT_MB_LABEL";
    public static final String CREATEVS_MEM_UNIT_GB_LABEL = "CREATEVS_MEM_UNIT_GB_LABEL";
    /**
     * CREATEVS_DISKPOOL_FREE_SIZE_LABEL takes the pool text {0} and a free-size text {1},
     * producing for example "pool1 (20 GB free)".
     */
    public static final String CREATEVS_DISKPOOL_FREE_SIZE_LABEL = "CREATEVS_DISKPOOL_FREE_SIZE_LABEL";
    /**
     * These pool descriptions are fixed sentences. CREATEVS_DISKPOOL_SAN_PATH_LABEL takes two
     * names, while the SAN_NAME and VIOS_PATH labels take one.
     */
    public static final String CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL = "CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL";
    public static final String CREATEVS_DISKPOOL_SAN_LABEL = "CREATEVS_DISKPOOL_SAN_LABEL";
    public static final String CREATEVS_DISKPOOL_SSP_LABEL = "CREATEVS_DISKPOOL_SSP_LABEL";
    public static final String CREATEVS_DISKPOOL_SAN_PATH_LABEL = "CREATEVS_DISKPOOL_SAN_PATH_LABEL";
    public static final String CREATEVS_DISKPOOL_SAN_NAME_LABEL = "CREATEVS_DISKPOOL_SAN_NAME_LABEL";
    public static final String CREATEVS_DISKPOOL_VIOS_PATH_LABEL = "CREATEVS_DISKPOOL_VIOS_PATH_LABEL";
    
    /**
     * CLI_MINIMUM_DISK_SIZE takes the size in bytes as {0}. The word "bytes" is fixed text after
     * the placeholder.
     */
    public static final String CLI_MINIMUM_DISK_SIZE = "CLI_MINIMUM_DISK_SIZE";
    public static final String CLI_NO_PHYSICAL_VOLUMES_FOUND = "CLI_NO_PHYSICAL_VOLUMES_FOUND";
    public static final String CREATEVS_STORAGE_SYSTEM_POOL = "CREATEVS_STORAGE_SYSTEM_POOL";

    /**
     * The EDITHOST_ labels are table captions for editing a host. They take no placeholders, and
     * several repeat words used elsewhere.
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
     * VIOS_NOT_AVAILABLE and VIOS_NOT_AVAILABLE_DESC form a short-title and description pair.
     */
    public static final String VIOS_NOT_AVAILABLE = "VIOS_NOT_AVAILABLE";
    public static final String VIOS_NOT_AVAILABLE_DESC = "VIOS_NOT_AVAILABLE_DESC";
    /**
     * The VERSION_NOT_SUPPORTED_ labels share one description, VERSION_NOT_SUPPORTED_DESC. The
     * VERSION_UNKNOWN_ labels have no description of their own.
     */
    public static final String VERSION_NOT_SUPPORTED_HMC = "VERSION_NOT_SUPPORTED_HMC";
    public static final String VERSION_NOT_SUPPORTED_IVM = "VERSION_NOT_SUPPORTED_IVM";
    public static final String VERSION_NOT_SUPPORTED_VIOS = "VERSION_NOT_SUPPORTED_VIOS";
    public static final String VERSION_NOT_SUPPORTED_DESC = "VERSION_NOT_SUPPORTED_DESC";
    public static final String VERSION_UNKNOWN_HMC = "VERSION_UNKNOWN_HMC";
    public static final String VERSION_UNKNOWN_IVM = "VERSION_UNKNOWN_IVM";
    public static final String VERSION_UNKNOWN_VIOS = "VERSION_UNKNOWN_VIOS";
    /**
     * VIRTUAL_RESOURCES_ERROR and VIRTUAL_RESOURCES_ERROR_DESC form a short-title and description
     * pair.
     */
    public static final String VIRTUAL_RESOURCES_ERROR = "VIRTUAL_RESOURCES_ERROR";
    public static final String VIRTUAL_RESOURCES_ERROR_DESC = "VIRTUAL_RESOURCES_ERROR_DESC";
    /**
     * The TOPOL_ labels are captions for topology nodes. TOPOL_VIRTUAL_SCSI, TOPOL_VIRTUAL_ETH,
     * TOPOL_VLAN and TOPOL_SHAREDPROCPOOL take one value as {0}.
     */
    public static final String TOPOL_VIRTUAL_SCSI = "TOPOL_VIRTUAL_SCSI";
    public static final String TOPOL_VIRTUAL_ETH = "TOPOL_VIRTUAL_ETH";
    public static final String TOPOL_VLAN = "TOPOL_VLAN";
    /**
     * TOPOL_VSWITCH takes the switch {0} and the VLAN {1}.
     */
    public static final String TOPOL_VSWITCH = "TOPOL_VSWITCH";
    public static final String TOPOL_VIOS = "TOPOL_VIOS";
    public static final String TOPOL_I5OS = "TOPOL_I5OS";
    public static final String TOPOL_AIXLINUX = "TOPOL_AIXLINUX";
    public static final String TOPOL_MEMDEFINED = "TOPOL_MEMDEFINED";
    public static final String TOPOL_MEMCURRENT = "TOPOL_MEMCURRENT";
    public static final String TOPOL_PROCDEFINED = "TOPOL_PROCDEFINED";
    public static final String TOPOL_PROCCURRENT = "TOPOL_PROCCURRENT";
    public static final String TOPOL_I5TAGGEDIO = "TOPOL_I5TAGGEDIO";
    public static final String TOPOL_SYSMEMPOOL = "TOPOL_SYSMEMPOOL";
    public static final String TOPOL_SYSPROCPOOL = "TOPOL_SYSPROCPOOL";
    public static final String TOPOL_SHAREDPROCPOOL = "TOPOL_SHAREDPROCPOOL";
    public static final String TOPOL_DEFAULTPROCPOOL = "TOPOL_DEFAULTPROCPOOL";
    public static final String TOPOL_SHAREDMEMPOOL = "TOPOL_SHAREDMEMPOOL";
    
	/**
	 * COMMAND_FAILED takes the command {0} and the error text {1}, each wrapped in escaped double
	 * quotes.
	 */
	public static final String COMMAND_FAILED = "COMMAND_FAILED";
	/**
	 * CAS_RSAP_NOT_AVAILABLE and SSH_RSAP_NOT_AVAILABLE take the name of the thing lacking access
	 * as {0}.
	 */
	public static final String CAS_RSAP_NOT_AVAILABLE = "CAS_RSAP_NOT_AVAILABLE";
	public static final String SSH_RSAP_NOT_AVAILABLE = "SSH_RSAP_NOT_AVAILABLE";

	/**
	 * These two DISK_ path-count captions sit apart from the other DISK_ labels. Where they appear
	 * does not affect lookup.
	 */
	public static final String DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL = "DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL";
	public static final String DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL = "DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL";
	
	/**
	 * CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL is fixed text.
	 * CREATEVS_DISKPOOL_SSP_LOCATION_LABEL takes the pool name as {0}.
	 */
	public static final String CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL =  "CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL";
	public static final String CREATEVS_DISKPOOL_SSP_LOCATION_LABEL =  "CREATEVS_DISKPOOL_SSP_LOCATION_LABEL";
	
	/**
	 * The MPIO captions pair a GUI description and label with the two algorithm choices.
	 * CLI_MPIO_ALGORITHM_DESC names failover and round_robin as the allowed command-line values.
	 */
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_DESC =  "CREATEVS_GUI_MPIO_ALGORITHM_DESC";
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_LABEL =  "CREATEVS_GUI_MPIO_ALGORITHM_LABEL";
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER =  "CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER";
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN =  "CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN";
	public static final String CLI_MPIO_ALGORITHM_DESC = "CLI_MPIO_ALGORITHM_DESC";
	
	/**
	 * CREATEVS_MPIO_PATH_PRIORITY is the caption and CLI_MPIO_PATH_PRIORITY_DESC is the matching
	 * command-line help text.
	 */
	public static final String CREATEVS_MPIO_PATH_PRIORITY = "CREATEVS_MPIO_PATH_PRIORITY";
	public static final String CLI_MPIO_PATH_PRIORITY_DESC = "CLI_MPIO_PATH_PRIORITY_DESC";
	
	
	/**
	 * The CREATEVS_ volume keys come in DESC and TYPE pairs: the DESC text is a sentence and the
	 * TYPE text is a short name for the same kind of volume.
	 */
	public static final String CREATEVS_VIOS_LV_DESC =  "CREATEVS_VIOS_LV_DESC";
	public static final String CREATEVS_VIOS_LV_TYPE =  "CREATEVS_VIOS_LV_TYPE";

	public static final String CREATEVS_VIOS_PV_DESC =  "CREATEVS_VIOS_PV_DESC";
	/**
	 * ERROR_LOOKUP_VERSION_EXCEPTION sits between the physical-volume pair but is unrelated to it.
	 * It takes one value, {0}, and has no message ID.
	 */
	public static final String ERROR_LOOKUP_VERSION_EXCEPTION = "ERROR_LOOKUP_VERSION_EXCEPTION";
	public static final String CREATEVS_VIOS_PV_TYPE =  "CREATEVS_VIOS_PV_TYPE";
	
	/**
	 * The SAN classic and NPIV volume pairs follow the same DESC and TYPE pattern.
	 */
	public static final String CREATEVS_SAN_CLASSIC_VOL_DESC =  "CREATEVS_SAN_CLASSIC_VOL_DESC";
	public static final String CREATEVS_SAN_CLASSIC_VOL_TYPE =  "CREATEVS_SAN_CLASSIC_VOL_TYPE";
	
	public static final String CREATEVS_SAN_NPIV_VOL_DESC =  "CREATEVS_SAN_NPIV_VOL_DESC";
	public static final String CREATEVS_SAN_NPIV_VOL_TYPE =  "CREATEVS_SAN_NPIV_VOL_TYPE";
	
	/**
	 * CREATEVS_NG_POOL_TYPE names the pool kind, while CREATEVS_NG_LU_VOL_TYPE names the volume
	 * kind inside it.
	 */
	public static final String CREATEVS_NG_LU_VOL_DESC =  "CREATEVS_NG_LU_VOL_DESC";
	public static final String CREATEVS_NG_LU_VOL_TYPE =  "CREATEVS_NG_LU_VOL_TYPE";
	public static final String CREATEVS_NG_POOL_TYPE =  "CREATEVS_NG_POOL_TYPE";
	
	
	
	/**
	 * CREATEVS_VOLUME_NAME_HDR and CREATEVS_STORAGE_POOL_HDR are table headers.
	 */
	public static final String CREATEVS_VOLUME_NAME_HDR =  "CREATEVS_VOLUME_NAME_HDR";
	public static final String CREATEVS_STORAGE_POOL_HDR =  "CREATEVS_STORAGE_POOL_HDR";

	/**
	 * CREATEVS_DISKPOOL_NG_NAME_LABEL takes the cluster name as {0}. The DESC label is fixed text.
	 */
	public static final String CREATEVS_DISKPOOL_NG_NAME_LABEL = "CREATEVS_DISKPOOL_NG_NAME_LABEL";
	public static final String CREATEVS_DISKPOOL_NG_DESC_LABEL = "CREATEVS_DISKPOOL_NG_DESC_LABEL";
	
	/**
	 * CREATEVS_UNIQUE_DEVICE_ID_LABEL is the long caption and CREATEVS_UDID_LABEL is the short
	 * caption for the same field.
	 */
	public static final String CREATEVS_UNIQUE_DEVICE_ID_LABEL = "CREATEVS_UNIQUE_DEVICE_ID_LABEL";
	
	public static final String CREATEVS_UDID_LABEL =   "CREATEVS_UDID_LABEL";
	
	public static final String TYPE_LABEL = "TYPE_LABEL";
	
	public static final String SIZE_GB_LABEL = "SIZE_GB_LABEL";
	
	/**
	 * The key name does not describe the text: RESERVE_POLICY maps to "Relocatable".
	 */
	public static final String RESERVE_POLICY = "RESERVE_POLICY";

	/**
	 * The RR_ keys are column captions for the reserved storage device table. RR_SIZE has the same
	 * text as SIZE_MB_LABEL but is a separate row.
	 */
	public static final String RR_INDEX_LABEL = "RR_INDEX_LABEL";
	public static final String RR_NAME_LABEL = "RR_NAME_LABEL";
	public static final String RR_SIZE = "RR_SIZE";
	public static final String RR_PRIMARY_VIOS_LABEL = "RR_PRIMARY_VIOS_LABEL";
	public static final String RR_SECONDARY_VIOS_LABEL = "RR_SECONDARY_VIOS_LABEL";
	public static final String RR_HOST_LABEL = "RR_HOST_LABEL";
	public static final String RR_PARTITION_LABEL = "RR_PARTITION_LABEL";
	public static final String RR_PRIMARY_VIOS_ID_LABEL = "RR_PRIMARY_VIOS_ID_LABEL";
	public static final String RR_SECONDARY_VIOS_ID_LABEL = "RR_SECONDARY_VIOS_ID_LABEL";
	public static final String RR_REASSIGN_RSD_LABEL = "RR_REASSIGN_RSD_LABEL";
	public static final String RR_UUID_LABEL = "RR_UUID_LABEL";
	/**
	 * RR_SPACE_REQ takes a number as {0} and appends the unit, so 512 becomes "512 (MB)".
	 */
	public static final String RR_SPACE_REQ = "RR_SPACE_REQ";
	/**
	 * RR_TABLE_DESCRIPTION is a one-sentence table description with no placeholders.
	 */
	public static final String RR_TABLE_DESCRIPTION = "RR_TABLE_DESCRIPTION";
	
	/**
	 * The E2E_ keys are captions for storage path elements and have no placeholders.
	 * E2E_PYSICAL_ADAPTER_LABEL is spelled as shown, and both the constant and its row must keep
	 * that spelling to match.
	 */
	public static final String E2E_VIOS_LABEL = "E2E_VIOS_LABEL";
	public static final String E2E_VIOS_PORT_ADAPTER_LABEL = "E2E_VIOS_PORT_ADAPTER_LABEL";
	public static final String E2E_BACKING_DEVICE_LABEL = "E2E_BACKING_DEVICE_LABEL";
	public static final String E2E_PYSICAL_ADAPTER_LABEL = "E2E_PYSICAL_ADAPTER_LABEL";

	public static final String E2E_VIOS_STORAGE_POOL_LABEL = "E2E_VIOS_STORAGE_POOL_LABEL";
	public static final String E2E_CLIENT_PORT_ADAPTER_LABEL = "E2E_CLIENT_PORT_ADAPTER_LABEL";
	public static final String E2E_VIRTUAL_SCSI_DEVICE_LABEL = "E2E_VIRTUAL_SCSI_DEVICE_LABEL";
	public static final String E2E_CLIENT_SERVER_LABEL = "E2E_CLIENT_SERVER_LABEL";
	
	/**
	 * E2E_SAN_VOLUME_LABEL, E2E_SAN_POOL_LABEL and E2E_STORAGE_SUBSYSTEM_LABEL caption the storage
	 * side of the path.
	 */
	public static final String E2E_SAN_VOLUME_LABEL = "E2E_SAN_VOLUME_LABEL";
	public static final String E2E_SAN_POOL_LABEL = "E2E_SAN_POOL_LABEL";
	public static final String E2E_STORAGE_SUBSYSTEM_LABEL = "E2E_STORAGE_SUBSYSTEM_LABEL";

	/**
	 * E2E_FC_SWITCH_LABEL, E2E_CLIENT_VOLUME_LABEL and E2E_UNIQUE_ID_LABEL complete the set of
	 * path captions.
	 */
	public static final String E2E_FC_SWITCH_LABEL = "E2E_FC_SWITCH_LABEL";
	public static final String E2E_CLIENT_VOLUME_LABEL = "E2E_CLIENT_VOLUME_LABEL";
	public static final String E2E_UNIQUE_ID_LABEL = "E2E_UNIQUE_ID_LABEL";
	
	/**
	 * OR_LABEL maps to the bare lower-case word "or", so callers can join alternatives in
	 * translated text.
	 */
	public static final String OR_LABEL = "OR_LABEL";
	
	/**
	 * MAX_ALLOCATION_LABEL states MB in its text.
	 */
	public static final String MAX_ALLOCATION_LABEL = "MAX_ALLOCATION_LABEL";
	
	/**
	 * The RELOCATION_JOB_LOG_ keys map to heading lines that end in a colon, so each can introduce
	 * a list of messages of one severity.
	 */
	public static final String RELOCATION_JOB_LOG_ERROR_MESSAGES = "RELOCATION_JOB_LOG_ERROR_MESSAGES";
	public static final String RELOCATION_JOB_LOG_DETAILED_MESSAGES = "RELOCATION_JOB_LOG_DETAILED_MESSAGES";
	public static final String RELOCATION_JOB_LOG_WARNING_MESSAGES = "RELOCATION_JOB_LOG_WARNING_MESSAGES";
	

	//Remote-Restart messages included as part of remote-restart job-log
	public static final String REMOTE_RESTART_JOB_LOG_ERROR_MESSAGES = "REMOTE_RESTART_JOB_LOG_ERROR_MESSAGES";
	/**
	 * These remote-restart headings match the relocation headings in form, one each for errors,
	 * details and warnings.
	 */
	public static final String REMOTE_RESTART_JOB_LOG_DETAILED_MESSAGES = "REMOTE_RESTART_JOB_LOG_DETAILED_MESSAGES";
	public static final String REMOTE_RESTART_JOB_LOG_WARNING_MESSAGES = "REMOTE_RESTART_JOB_LOG_WARNING_MESSAGES";

	/**
	 * This key's text begins with the ID DNZVMP712E, the same ID as the DNZVMP712E row, and takes
	 * the same {0} and {1}. It adds recovery steps separated by newline escapes.
	 */
	public static final String NO_USEABLE_ACCESS_POINT_LABEL = "NO_USEABLE_ACCESS_POINT_LABEL";

	@Override
	public Object[][] getContents() {
        // Returns the static table itself rather than a copy. ListResourceBundle reads each
        // two-element row as a key and value when it builds its lookup.
        return CONTENTS;
    }
    
    /**
     * Each row is {key, text}, and the keys are case-sensitive. Row order follows feature groups
     * rather than numbers and does not affect lookup. Adding a message needs both a constant and a
     * row. A constant with no row makes getString throw MissingResourceException unless a parent
     * bundle supplies the key. A repeated key would leave only one of its texts reachable. The
     * field is initialized when the class loads, before any getContents call can read it.
     */
    private static final Object[][] CONTENTS = {
    	    	
        {DNZVMP001E, "DNZVMP001E The operation cannot be performed because the system with object ID {0} has not been discovered, or it has been discovered but subsequently removed."},
        {DNZVMP002E, "DNZVMP002E The operation cannot be performed because the SSH remote service access point is not related to an IVM or HMC managing system."},
        {DNZVMP003E, "DNZVMP003E The operation cannot be performed because the Virtual I/O Server on the host system has not been discovered, or it has been discovered but subsequently removed."},
        {DNZVMP004E, "DNZVMP004E The operation cannot be performed because the version of the HMC or IVM is not supported."},
        {DNZVMP005E, "DNZVMP005E The operation cannot be performed because system {0}, or one or more of its associated resources, has not been discovered, or it has been discovered but subsequently removed."},
        {DNZVMP006E, "DNZVMP006E The operation cannot be performed due to an SSH connection error to system {0}."},
        {DNZVMP007E, "DNZVMP007E The operation cannot be performed because the credentials for user {0} on system {1} do not match the credentials being used to access the system."},
        {DNZVMP008E, "DNZVMP008E The operation cannot be performed due to an error in the {0} database related to an unknown or unsupported property for system {1}."},
        {DNZVMP009I, "DNZVMP009I The operation cannot be performed at this time because the discovery of virtual resources for system {0} has not completed. Perform the Collect Inventory task on the HMC or the IVM host system, as shown in the Virtual Servers and Hosts view."},
        {DNZVMP010E, "DNZVMP010E Internal error connecting to {0} service."},
        {DNZVMP011E, "DNZVMP011E Internal {0} error. The operation cannot be performed because the object ID for the system {1} does not exist in the product database."},
        {DNZVMP012E, "DNZVMP012E The operation is an unsupported task for the system with object ID {0}."},
        {DNZVMP013E, "DNZVMP013E The operation is an unsupported action for system {0}."},
        {DNZVMP015E, "DNZVMP015E The operation cannot be performed because user {0} does not have the required authority on the HMC or IVM host system."},
        {DNZVMP016E, "DNZVMP016E Internal application error."},
        {DNZVMP017E, "DNZVMP017E The operation cannot be performed because system {0}, or one or more of its associated resources, has not been discovered, or it has been discovered but subsequently removed."},
        {DNZVMP018E, "DNZVMP018E The operation cannot be performed at this time because the discovery of virtual resources for system {0} has not been performed. Perform the Collect Inventory task on the system, as shown in the Virtual Servers and Hosts view."},
        {DNZVMP019E, "DNZVMP019E Unable to collect logical network information for system {0} because of the following error:\n{1}. {2} "},
        {DNZVMP020E, "DNZVMP020E Unable to configure logical network {0} for system {1} because of the following error:\n{2}. {3} "},
        {DNZVMP021E, "DNZVMP021E Unable to remove configuration on logical network {0} for system {1} because of the following error:\n{2}. {3} "},
        {DNZVMP022E, "DNZVMP022E Unable to add virtual server {0} to logical network {1} for system {2} because of the following error:\n{3}. {4} "},
        {DNZVMP023E, "DNZVMP023E Unable to remove virtual server {0} from logical network {1} for system {2} because of the following error:\n{3}. {4} "},
        {DNZVMP024E, "DNZVMP024E The operation cannot be performed because the Network Virtualization service is not available. {0} "},
        {DNZVMP025E, "DNZVMP025E The operation cannot be performed because of the following error:\n {0}. {1} "},
        {DNZVMP026E, "DNZVMP026E The operation cannot be performed because a server with LPAR ID {0} was not found for host {1} in the database."},

        {DNZVMP050E, "DNZVMP050E The operation prompted an error from the HMC, IVM, or FSM platform manager. The error, \"{0}\", was received when the command, \"{1}\", was run."},
        {DNZVMP051E, "DNZVMP051E The selected operating system does not support the capability to assign disks or optical devices to a virtual server."},
        {DNZVMP052E, "DNZVMP052E An error was received during virtual disk creation. The error, \"{0}\", was received when the command, \"{1}\", was run."},
        {DNZVMP053E, "DNZVMP053E A physical I/O slot DRC name for the load source is required for IBM i virtual servers."},
        {DNZVMP054E, "DNZVMP054E The virtual server cannot be created. The error, \"{0}\", was received when the command, \"{1}\", was run."},
        {DNZVMP055E, "DNZVMP055E An error was received during an attempt to assign a disk or optical device to the virtual server. The error, \"{0}\", was received when the command, \"{1}\", was run.>"},
        {DNZVMP056E, "DNZVMP056E An error occurred during an attempt to install the operating system image through a network boot. The error, \"{0}\", was received when the command, \"{1}\", was run."},
        {DNZVMP057E, "DNZVMP057E An error occurred during an attempt to remove a virtual disk. The error, \"{0}\", was received when the command, \"{1}\", was run."},
        {DNZVMP058E, "DNZVMP058E The operation is not supported on the Virtual I/O Server."},
        {DNZVMP059E, "DNZVMP059E The operation is not supported on running virtual servers."},
        {DNZVMP060E, "DNZVMP060E The capability to assign an exported disk or optical device from a Virtual I/O Server to an IBM i virtual server is not supported."},
        {DNZVMP061E, "DNZVMP061E An error occurred when attempting to unassign a disk or optical device from a virtual server. The error, \"{0}\", was received when the command, \"{1}\", was run."},
        {DNZVMP062E, "DNZVMP062E An error was received when attempting to update the configuration profile of the virtual server. The error, \"{0}\", was received when the command, \"{1}\", was run."},
        {DNZVMP063E, "DNZVMP063E An error was received when attempting to remove the virtual server. The error, \"{0}\", was received when the command, \"{1}\", was run."},
        {DNZVMP064E, "DNZVMP064E The physical I/O slot for the DRC Name specified does not exist."},
        {DNZVMP065E, "DNZVMP065E The Virtual I/O Server with LPAR ID {0} does not have enough virtual slots available to make the disk or optical assignments."},
        {DNZVMP066E, "DNZVMP066E An error was received when attempting to configure virtual SCSI adapters. The error, \"{0}\", was received when the command, \"{1}\", was run."},
        {DNZVMP067E, "DNZVMP067E An error occurred when attempting to configure virtual host devices. The error, \"{0}\", was received when the command, \"{1}\", was run."},
        {DNZVMP068E, "DNZVMP068E The virtual server does not have enough virtual slots available to make the disk or optical assignments."},
        {DNZVMP069E, "DNZVMP069E An error was received when attempting to change the active allocations for the virtual server. The error, \"{0}\", was received when the command, \"{1}\", was run." },
        {DNZVMP070E, "DNZVMP070E The host has reached its maximum number of virtual servers. Unable to create a new virtual server on the host."},
        {DNZVMP071E, "DNZVMP071E Unable to generate the system layout. This task is not supported on IVM version 1.3."},
        {DNZVMP072E, "DNZVMP072E Operation failed."},
        {DNZVMP073E, "DNZVMP073E Operating system specified is not supported."},
        
        {DNZVMP074E, "DNZVMP074E The virtual server {0} is in an incorrect state for the operation to be performed. The current state of the virtual server is: {1} "},
        {DNZVMP075E, "DNZVMP075E An error occurred when attempting to update memory allocation on the managed resource. See the previous message for the details."},
        {DNZVMP076E, "DNZVMP076E An error occurred when attempting to update memory information in the {0} database."},
        {DNZVMP077E, "DNZVMP077E An error occurred when attempting to update processors on the managed resource. See the previous message for the details."},
        {DNZVMP078E, "DNZVMP078E An error occurred when attempting to update processor information in the {0} database."},
        {DNZVMP079E, "DNZVMP079E An error occurred when attempting to update storage resources on the manage resource. See the previous message for the details."},
        {DNZVMP080E, "DNZVMP080E An error occurred when attempting to update storage resource information in the {0} database."},
        {DNZVMP081E, "DNZVMP081E An error occurred when attempting to update network settings on the managed resource. See the previous message for the details."},
        {DNZVMP082E, "DNZVMP082E An error occurred when attempting to update network settings information in the {0} database."},
        {DNZVMP083E, "DNZVMP083E An error occurred when attempting to update slot information on the managed resource. See the previous message for the details."},
        {DNZVMP084E, "DNZVMP084E An error occurred when attempting to update slot information in the {0} database."},
        {DNZVMP085E, "DNZVMP085E Unable to perform the requested operation because the following attributes cannot be changed when the virtual server is running: Minimum Memory, Maximum Memory, Minimum Processors, Maximum Processors, Minimum Processing Units, Maximum Processing Units, and Sharing Priority (IVM)."},
        {DNZVMP086E, "DNZVMP086E The following command is not valid: {0}."},
        {DNZVMP087E, "DNZVMP087E Command parameters are not valid."},
        {DNZVMP088E, "DNZVMP088E An error occurred when attempting to run the following command: {0}."},
        {DNZVMP089E, "DNZVMP089E The device, {0}, cannot be unassigned from the virtual server. The adapter accessing this device is being shared by the following virtual servers: {1} "},
        {DNZVMP090E, "DNZVMP090E An internal error occurred while processing the results of commands sent to the HMC or IVM."},
        {DNZVMP091E, "DNZVMP091E Unsupported characters were entered for the virtual server name. The following characters were entered: \"{0}\". The first unsupported character is the following: \"{1}\"."},
        {DNZVMP092E, "DNZVMP092E Unsupported characters were entered for the virtual disk name. The following characters were entered: \"{0}\". The first unsupported character is the following: \"{1}\"."},
        {DNZVMP093E, "DNZVMP093E Unable to perform the requested operation because the following attributes cannot be changed when the virtual server is in dedicated processor mode: Minimum Processing Units, Maximum Processing Units, and Sharing Priority."},
        {DNZVMP094E, "DNZVMP094E The operation cannot be performed because the value specified for Minimum Processors was outside the allowed range of {0} to {1}."},
        {DNZVMP095E, "DNZVMP095E The operation cannot be performed because the value specified for Assigned Processors was outside the allowed range of {0} to {1}."},
        {DNZVMP096E, "DNZVMP096E The operation cannot be performed because the value specified for Maximum Processors was outside the allowed range of {0} to {1}."},
        {DNZVMP097E, "DNZVMP097E The operation cannot be performed because the value specified for Minimum Processing Units was outside the allowed range of {0} to {1}."},
        {DNZVMP098E, "DNZVMP098E The operation cannot be performed because the value specified for Assigned Processing Units was outside the allowed range of {0} to {1}."},
        {DNZVMP099E, "DNZVMP099E The operation cannot be performed because the value specified for Maximum Processing Units was outside the allowed range of {0} to {1}."},
        {DNZVMP100E, "DNZVMP100E The operation cannot be performed because the value specified for Minimum Memory was outside the allowed range of {0} to {1}."},
        {DNZVMP101E, "DNZVMP101E The operation cannot be performed because the value specified for Assigned Memory was outside the allowed range of {0} to {1}."},
        {DNZVMP102E, "DNZVMP102E The operation cannot be performed because the value specified for Maximum Memory was outside the allowed range of {0} to {1}."},
        {DNZVMP103E, "DNZVMP103E The operation cannot be performed because the value specified for Sharing Priority was outside the allowed range of {0} to {1}."},
        {DNZVMP104E, "DNZVMP104E The operation cannot be performed because the value of Minimum Memory ({0}) is greater than the value of Assigned Memory ({1})."},
        {DNZVMP105E, "DNZVMP105E The operation cannot be performed because the value of Assigned Memory ({0}) is greater than the value of Maximum Memory ({1})."},
        {DNZVMP106E, "DNZVMP106E The operation cannot be performed because the value of Minimum Processors ({0}) is greater than the value of Assigned Processors ({1})."},
        {DNZVMP107E, "DNZVMP107E The operation cannot be performed because the value of Assigned Processors ({0}) is greater than the value of Maximum Processors ({1})."},
        {DNZVMP108E, "DNZVMP108E The operation cannot be performed because the value of Minimum Processors ({0}) multiplied by {1} is greater than Minimum Processing Units ({2})."},
        {DNZVMP109E, "DNZVMP109E The operation cannot be performed because the value of Assigned Processors ({0}) multiplied by {1} is greater than Assigned Processing Units ({2})."},
        {DNZVMP110E, "DNZVMP110E The operation cannot be performed because the value of Maximum Processors ({0}) multiplied by {1} is greater than Maximum Processing Units ({2})."},
        {DNZVMP111E, "DNZVMP111E The operation cannot be performed because the value of Minimum Processors ({0}) is less than Minimum Processing Units ({1})."},
        {DNZVMP112E, "DNZVMP112E The operation cannot be performed because the value of Assigned Processors ({0}) is less than Assigned Processing Units ({1})."},
        {DNZVMP113E, "DNZVMP113E The operation cannot be performed because the value of Maximum Processors ({0}) is less than Maximum Processing Units ({1})."},

        {DNZVMP114E, "DNZVMP114E The operation cannot be performed because the value specified for Minimum Memory or Assigned Memory or Maximum Memory is not a multiple of {0}."},
        {DNZVMP115E, "DNZVMP115E The operation cannot be performed because the value specified for Minimum Processors or Assigned Processors or Maximum Processors is not a multiple of {0}."},
        {DNZVMP116E, "DNZVMP116E The operation cannot be performed because the value specified for Minimum Processing Units or Assigned Processing Units or Maximum Processing Units is not a multiple of {0}."},
        {DNZVMP117E, "DNZVMP117E The virtual server name cannot be used because a virtual server of the same name already exists."},
        {DNZVMP118E, "DNZVMP118E The virtual disk name cannot be used because a virtual disk or some other device of the same name already exists."},
        {DNZVMP119E, "DNZVMP119E The operation cannot be performed because the virtual server {0} no longer exists on the host system."},
        {DNZVMP120E, "DNZVMP120E The virtual disk {0} cannot be removed because it is being used by virtual server {1}."},
        {DNZVMP121E, "DNZVMP121E The Memory settings for virtual server {0} are not allowed. The Minimum Memory is less than the amount needed to support the Maximum Memory."},
        {DNZVMP122E, "DNZVMP122E The configuration of virtual server {0} is set to use all the host system resources. The Edit Virtual Resources task is not supported for this virtual server."},
        {DNZVMP123I, "DNZVMP123I Memory validation was successful."},
        
        {DNZVMP124E, "DNZVMP124E The operation cannot be performed because the value of Minimum Processing Units ({0}) is greater than the value of Assigned Processing Units ({1})."},
        {DNZVMP125E, "DNZVMP125E The operation cannot be performed because the value of Assigned Processing Units ({0}) is greater than the value of Maximum Processing Units ({1})."},

        {DNZVMP126I, "DNZVMP126I The task cannot be performed because virtual server {0} is not configured to allow memory or processor allocation changes when it is powered on."},
        {DNZVMP127I, "DNZVMP127I The task cannot be performed because the host system {0} does not have enough available memory to allocate to the virtual server."},
        {DNZVMP128I, "DNZVMP128I The task cannot be performed because the host system {0} does not have enough available processing units to allocate to the virtual server."},
        {DNZVMP129I, "DNZVMP129I The task cannot be performed because none of the configurations of virtual server {0} are supported by {1}."},
        {DNZVMP130I, "DNZVMP130I The task cannot be performed because there are no virtual servers managed by the host, {0}."},
        {DNZVMP131I, "DNZVMP131I The memory and processor allocation changes for the virtual server, {0}, were submitted to the host system, {1}, but the completion status for these changes cannot be determined."},
        {DNZVMP132I, "DNZVMP132I Processor allocations cannot be changed for some, or all, of the virtual servers managed by host, {0}. The configurations of these virtual servers are not supported by {1}."},
        {DNZVMP133I, "DNZVMP133I Memory allocations cannot be changed for some, or all, of the virtual servers managed by host, {0}. The configurations of these virtual servers are not supported by {1}."},
        {DNZVMP134W, "DNZVMP134W Some or all of the virtual servers managed by host, {0}, could not be displayed because the associated resources have not been discovered successfully, or have been discovered but subsequently removed."},
        {DNZVMP135W, "DNZVMP135W Some or all of the virtual disks could not be displayed because resources associated with host, {0}, have not been discovered successfully, or have been discovered but subsequently removed."},
        {DNZVMP136I, "DNZVMP136I Virtual disk configuration cannot be performed, on host system, {0}."},
        {DNZVMP137E, "DNZVMP137E The device, {0}, cannot be assigned to the virtual server. This device is being used by another virtual server."},
        {DNZVMP138E, "DNZVMP138E The operation cannot be performed because the version of Virtual I/O Server, {0}, is not supported."},
        {DNZVMP139E, "DNZVMP139E The operation cannot be performed because the value of Sharing Mode (\"{0}\") is not allowed."},
        {DNZVMP140E, "DNZVMP140E The operation cannot be performed because virtual server, {0}, is configured to use shared memory."},
        {DNZVMP141E, "DNZVMP141E The operation cannot be performed because virtual server, {0}, is configured to use a virtual switch other than the default virtual switch."},
        {DNZVMP142E, "DNZVMP142E The operation cannot be performed because the Storage Manager service is not available."},
        {DNZVMP143E, "DNZVMP143E The device {0} cannot be removed because it is being used by virtual server {1}."},
        {DNZVMP144E, "DNZVMP144E The operation is not supported on IBM i type virtual servers."},
        {DNZVMP145E, "DNZVMP145E The operation did not complete in the allowed time of {0} minutes."},
        {DNZVMP146E, "DNZVMP146E The operation cannot be performed because an error was received while retrieving SAN storage pools. The error, \"{0}\", was received." },
	{DNZVMP147E, "DNZVMP147E Cannot set the IBM i load source. No physical slots or virtual disks were selected as the load source." },
	{DNZVMP148E, "DNZVMP148E There were no virtual SCSI adapters found for profile {0}." },
	{DNZVMP149E, "DNZVMP149E There were no client adapters backed by {0}." },
	{DNZVMP150E, "DNZVMP150E There were no physical volumes for {0}." },
	{DNZVMP151E, "DNZVMP151E The operation cannot be performed because the value specified for AME Factor was outside the allowed range of {1} to {2}. AME Factor can be disabled by setting it to a value of {0}."},
	{DNZVMP152E, "DNZVMP152E The operation cannot be performed because the value specified for the disksize parameter was outside the allowed range of {0} to {1}."},
	{DNZVMP170E, "DNZVMP170E There is currently no RMC connection between the platform management console {0} and the virtual server {1} on host {2}. This could be because the virtual server is not in a started state and running, or a firewall or an improper network setup is causing RMC not to recognize the virtual server. Check the system network setup."},
	{RMC_VS_NO_CONNECTION, "There is currently no RMC connection between the virtual server {0} and the host {1}." },
	{RMC_HMC_NO_CONNECTION, "There is currently no RMC connection on the host {1}." },
        {DNZVMP200I, "DNZVMP200I Information about the VIOS virtual servers is being retrieved. The view will be updated when the data becomes available."},
        {DNZVMP201I, "DNZVMP201I Processing has completed for {0} of {1} VIOS virtual servers."},
        {DNZVMP202I, "DNZVMP202I All information about the VIOS virtual servers has been retrieved."},
	{NO_COMPAT_RR_DEVICES, "DNZVMP211E There are no compatible reserved storage devices on host {0}. Create at least one reserved storage device with {1} MB available and add it to the hosts reserved storage device pool."},
	{RR_PERFORM_MANUAL_CLEANUP, "DNZVMP212E Unable to perform automatic remote restart cleanup for host {0} with virtual server {1}."},
	{RR_PERFORM_MANUAL_RECOVER, "DNZVMP213E Unable to perform automatic remote restart recovery for host {0} with virtual server {1}."},
	
	{DNZVMP214I, "DNZVMP214I Remote restart of virtual server {0} from {1} to {2} completed successfully."},
	{DNZVMP215E, "DNZVMP215E Remote restart of virtual server {0} from {1} to {2} failed. The error code is {3}. The error message is {4}."},
	{DNZVMP216E, "DNZVMP216E Remote restart of virtual server {0} from {1} to {2} failed. The error message is {3}."},
	
	{RR_CLEANUP_FAILED, "DNZVMP220E Unable to perform automatic remote restart cleanup for host {0} with virtual server {1}."},
	{RR_RECOVER_FAILED, "DNZVMP221E Unable to perform automatic remote restart recover for host {0} with virtual server {1}."},
	{DNZVMP222E, "DNZVMP222E Remote restart of virtual server {0} on source host {1} failed. The error message is {2}."},
	{DNZVMP223I, "DNZVMP223I Starting remote restart on source host {0} for virtual server {1}."},
	{DNZVMP224I, "DNZVMP224I Completed remote restart on source host {0} for virtual server {1}."},
	{DNZVMP225I, "DNZVMP225I Starting to move virtual disks for virtual server {0} to target host {1}."},
	{DNZVMP226I, "DNZVMP226I Completed moving virtual disks for virtual server {0} to target host {1}."},
	{DNZVMP227I, "DNZVMP227I Starting to move reserved storage device for virtual server {0} to target host {1}."},
	{DNZVMP228I, "DNZVMP228I Completed moving reserved storage device for virtual server {0} to target host {1}."},
	{DNZVMP229I, "DNZVMP229I Starting remote restart on target host {0} for virtual server {1}."},
	{DNZVMP230I, "DNZVMP230I Completed remote restart on target host {0} for virtual server {1}."},
	{DNZVMP231I, "DNZVMP231I Starting inventory on target host {0}."},
	{DNZVMP232I, "DNZVMP232I Starting inventory on target host {0} for virtual server {1}."},
	{DNZVMP233I, "DNZVMP233I Completed inventory on target host {0} for virtual server {1}."},	
	{DNZVMP234E, "DNZVMP234E Error collecting inventory for host ''{0}''. Virtual server ''{1}'' may not be part of a workload. Collect inventory on host ''{0}'' to correct the problem."},
	{DNZVMP235I, "DNZVMP235I Continuing to run remote restart on the source host {0} for virtual server {1}."},
	{DNZVMP236I, "DNZVMP236I Continuing to move virtual disks to target host {0} for virtual server {1}."},
	{DNZVMP237I, "DNZVMP237I Continuing to move reserved storage device to target host {0} for virtual server {1}."},
	{DNZVMP238I, "DNZVMP238I Continuing to run remote restart on target host {0} for virtual server {1}."},
	{DNZVMP239I, "DNZVMP239I Continuing to run inventory on target host {0} for virtual server {1}."},
	{DNZVMP240E, "DNZVMP240E Cannot determine the reserved storage device information for the virtual server {0}. This problem indicates a communication problem between the virtual server and the VIOS or HMC. Verify that RMC is running on the VIOS. Then, collect inventory on the VIOS before collecting inventory on the virtual server. If the problem persists, contact Support."},

	{RR_SSH_TIMEOUT_ERROR,"Unable to complete the action on the HMC in the given amount of time."},
	
	// SAN error messages
	{DNZVMP480E, "DNZVMP480E An error occurred while searching for the device in the VIOS corresponding to the SAN volume {0}. The {1} database has not been updated for this VIOS device."},
	{DNZVMP481E, "DNZVMP481E Unable to configure new physical volume devices on VIOS {0} for the newly allocated SAN LUNs. This may be caused by pre-existing physical volumes having the same initiator WWPNs, LUN addresses, and target WWPNs as the newly allocated volumes. The following physical volumes already exist on the VIOS and may prevent the configuration of the new volumes: {1}. If these physical volumes are no longer backed by a SAN LUN, then delete them from the VIOS and retry the operation."},
	{DNZVMP482E, "DNZVMP482E Unable to configure a new physical volume device on VIOS {0} for the newly allocated SAN LUN. This may be caused by a pre-existing physical volume having the same initiator WWPN, LUN address, and target WWPN as the newly allocated volume. The new volume was created at the following LUN addresses: {1}. The following are the target WWPNs on the storage subsystem: {2}. Check if a physical volume exists on the VIOS at the target WWPN and LUN address. If this volume is no longer backed by the storage subsystem LUN, then delete the volume from the VIOS and retry the operation."},
	{DNZVMP483E, "DNZVMP483E Unable to configure a new physical volume device on VIOS {0} for the newly allocated SAN LUN. This may be caused by a pre-existing physical volume having the same initiator WWPN, LUN address, and target WWPN as the newly allocated volume. The new volume was created at the following LUN addresses: {1}. The following are the target WWPNs on the storage subsystem: {2}. Check if a physical volume exists on the VIOS at the target WWPN and LUN address. If this volume is no longer backed by the storage subsystem LUN, then delete the volume from the VIOS and retry the operation. The volume may be mapped to a vscsi adapter on the VIOS. If no client LPAR is using the vscsi adapter, then the volume must first be unmapped from the adapter."},

	
	// information messages
        {DNZVMP500I, "DNZVMP500I Memory allocations have been updated on the managed resource."},
        {DNZVMP501I, "DNZVMP501I Processor allocations have been updated on the managed resource."},
        {DNZVMP502I, "DNZVMP502I Storage settings have been updated on the managed resource."},
        {DNZVMP503I, "DNZVMP503I Network settings have been updated on the managed resource."},
        {DNZVMP504I, "DNZVMP504I Slot allocations have been updated on the managed resource."},
        {DNZVMP505I, "DNZVMP505I Edit Virtual Resources request started for virtual server, {0}."},
        {DNZVMP506I, "DNZVMP506I Edit Virtual Resources request completed successfully for virtual server, {0}."},
        {DNZVMP507E, "DNZVMP507E Edit Virtual Resources request failed for virtual server, {0}."},
        {DNZVMP508I, "DNZVMP508I Create Virtual Server request started for host, {0}."},
        {DNZVMP509I, "DNZVMP509I Create Virtual Server request completed successfully for host, {0}. {1} might not display the new virtual server immediately. It might take a few minutes for the new virtual server to be displayed."}, 
        {DNZVMP510E, "DNZVMP510E Create Virtual Server request failed for host, {0}."},
        {DNZVMP540E, "DNZVMP540E Create Virtual Server requires a name parameter."},  
        {DNZVMP541E, "DNZVMP541E Create Virtual Server requires an operating system parameter."}, 
        {DNZVMP542E, "DNZVMP542E Create Virtual Server requires a processor mode parameter."}, 
        {DNZVMP543E, "DNZVMP543E Create Virtual Server requires a processor parameter."}, 
        {DNZVMP544E, "DNZVMP544E Create Virtual Server requires a memory parameter."},
        {DNZVMP545I, "DNZVMP545I Requesting to create a volume in pool {0}."},
        {DNZVMP546I, "DNZVMP546I Volume {0} was created in pool {1}."},
        {DNZVMP547I, "DNZVMP547I An error was received while processing the Create Virtual Server request, {0} will attempt to roll back the request by removing the resources allocated to the virtual server. Detailed information about the roll back process will be written to the error log."},
        {DNZVMP548I, "DNZVMP548I The roll back processing was successful,"},
        {DNZVMP549E, "DNZVMP549E The roll back processing received an error while deleting virtual server {0}. The management console (HMC, IVM, Systems Director Management Console, or Flex System Manager) should be used to delete the virtual server. See the previous message for the details of the error."},
        {DNZVMP550E, "DNZVMP550E The roll back processing received an error while removing the VSCSI server adapters on VIOS {0} that were allocated for the client virtual server. The management console (HMC, IVM, Systems Director Management Console, or Flex System Manager) should be used to remove all the VSCSI server adapters allocated for client LPAR ID {1}. See the previous message for the details of the error."},
        {DNZVMP551E, "DNZVMP551E The roll back processing received an error while removing logical volume {0} on VIOS {1}. The management console (HMC, IVM, Systems Director Management Console, or Flex System Manager) should be used to remove the logical volume from the VIOS. See the previous message for the details of the error."},
        {DNZVMP552E, "DNZVMP552E The roll back processing received an error while removing the SAN volumes created during the task execution. In the following list, the volume name and storage pool name for each SAN volume are given: {0}. These volumes should be removed manually from the storage subsystem. The corresponding physical volumes on the VIOS systems mapped to the SAN storage volumes should also be removed."},
        {DNZVMP553E, "DNZVMP553E The Storage Pool {0} no longer exists in the {1} database."},
        {DNZVMP555E, "DNZVMP555E Roll back failed"},      
	
	{DNZVMP560E, 	"DNZVMP560E The length of an virtual server name must be between {0} to {1} characters long."},
	{DNZVMP561E, 	"DNZVMP561E Incorrect value provided for processor mode."}, 
	{DNZVMP562E, 	"DNZVMP562E The operation cannot be performed because the value specified for the virtual LAN id was outside the allowed range of {0} to {1}."},
	{DNZVMP563E, 	"DNZVMP563E The operation cannot be performed because the value {0} specified for the virtual LAN id is already being used."},
	{DNZVMP564E, 	"DNZVMP564E The following command parameter is not valid: {0} "},
	{DNZVMP565E, 	"DNZVMP565E The following command parameter is required: {0} "},
	{DNZVMP566E,	"DNZVMP566E The following storage operation could not be performed because one or more VIOS servers associated with request were unavailable: Action= {0} Volume Name= {1} Unavailable VIOS Storage Servers= {2} "},
	{DNZVMP567E,	"DNZVMP567E Unable to perform all requested storage operations due to VIOS servers being unavailable."}, 
							

	{DNZVMP511I, "DNZVMP511I Edit Virtual Resources request started for host, {0}."}, 
	{DNZVMP512I, "DNZVMP512I Edit Virtual Resources request completed successfully for host, {0}."}, 
	{DNZVMP513E, "DNZVMP513E Edit Virtual Resources request failed for host, {0}."}, 
	{DNZVMP514E, "DNZVMP514E An error occurred when attempting to update storage resources on the host system."},
	{DNZVMP515E, "DNZVMP515E An error occurred when attempting to update storage resources for the host in the {0} database."},
	{DNZVMP570I, "DNZVMP570I Processor or Memory updates started for virtual server, {0}."},
	{DNZVMP571I, "DNZVMP571I Storage updates started for host, {0}."},
	
	{DNZVMP516I, "DNZVMP516I Power On request started for host, {0}."}, 
	{DNZVMP517I, "DNZVMP517I Power On request completed successfully for host, {0}."}, 
	{DNZVMP518E, "DNZVMP518E Power On request failed for host, {0}."}, 
	{DNZVMP519I, "DNZVMP519I Power Off request started for host, {0}."}, 
	{DNZVMP520I, "DNZVMP520I Power Off request completed successfully for host, {0}."}, 
	{DNZVMP521E, "DNZVMP521E Power Off request failed for host, {0}."}, 
	{DNZVMP522I, "DNZVMP522I Power On request started for virtual server, {0}."}, 
	{DNZVMP523I, "DNZVMP523I Power On request completed successfully for virtual server, {0}."}, 
	{DNZVMP524E, "DNZVMP524E Power On request failed for virtual server, {0}."}, 
	{DNZVMP525I, "DNZVMP525I Power Off request started for virtual server, {0}."}, 
	{DNZVMP526I, "DNZVMP526I Power Off request completed successfully for virtual server, {0}."}, 
	{DNZVMP527E, "DNZVMP527E Power Off request failed for virtual server, {0}."},    
	{DNZVMP528I, "DNZVMP528I Restart request started for virtual server, {0}."}, 
	{DNZVMP529I, "DNZVMP529I Restart request completed successfully for virtual server, {0}."}, 
	{DNZVMP530E, "DNZVMP530E Restart request failed for virtual server, {0}."},    
	{DNZVMP531I, "DNZVMP531I Power On All request started for host, {0}."},
	{DNZVMP532I, "DNZVMP532I Power On All request completed successfully for host, {0}."},
	{DNZVMP533E, "DNZVMP533E Power On All request failed for host, {0}."},
	{DNZVMP534I, "DNZVMP534I Power Off All request started for host, {0}."},
	{DNZVMP535I, "DNZVMP535I Power Off All request completed successfully for host, {0}."},
	{DNZVMP536E, "DNZVMP536E Power Off All request failed for host, {0}."},
	{DNZVMP537I, "DNZVMP537I Permanently Delete request started for virtual server, {0}."},
	{DNZVMP538I, "DNZVMP538I Permanently Delete request completed successfully for virtual server, {0}."},
	{DNZVMP539E, "DNZVMP539E Permanently Delete request failed for virtual server, {0}."},
	{DNZVMP568E, "DNZVMP568E The operation cannot be performed because the option was selected to delete attached virtual disks, and the VIOS system {0} is not running. The VIOS contains the following virtual disks attached to the virtual server: {1}. These virtual disks cannot be deleted. Power on the VIOS, wait for it to be fully booted, and perform the Collect Inventory task on the VIOS. Retry the Delete Permanently operation."},
	{DNZVMP568W, "DNZVMP568W The operation cannot be completely performed because the option was selected to delete attached virtual disks, and the VIOS system {0} is not running. The VIOS contains the following virtual disks attached to the virtual server: {1}. These virtual disks must be manually deleted."},
	{DNZVMP569E, "DNZVMP569E An error occurred on the Delete Permanently operation that prevented the deletion of virtual disks attached to the virtual server. The virtual disks have been detached from the virtual server, which will prevent them from being deleted on a retry of the Delete Permanently operation. The virtual disk {0} on VIOS system {1} must be deleted manually. The virtual disk is backed by SAN volume {2}, on storage subsubsystem {3}, pool {4}. The SAN volume must be deleted manually."},
	{DNZVMP572E, "DNZVMP572E An error occurred on the Delete Permanently operation that prevented the deletion of virtual disks attached to the virtual server. The virtual disks have been detached from the virtual server. They will not be deleted on a retry of the Delete Permanently operation. The virtual disk {0} on VIOS system {1} must be deleted manually."},
	{DNZVMP651E, "DNZVMP651E Cannot remove virtual farm because it currently contains one or more hosts."},
	{DNZVMP654E, "DNZVMP654E Virtual server {0} is already relocating from {1} to {2} "},
	{DNZVMP655I, "DNZVMP655I Relocation of virtual server {0} to {1} completed successfully."},
	{DNZVMP656E, "DNZVMP656E Relocation of virtual server {0} to {1} failed. The error code is {2}. The error message is {3}."},
	{DNZVMP657E, "DNZVMP657E The state of the relocation task is unknown. The state ID is {0}."},
    {DNZVMP658E, "DNZVMP658E Unknown error occurred during check relocation task."},
    
    {DNZVMP659I, "DNZVMP659I Operating System migrated for virtual server {0}."},
    {DNZVMP660E, "DNZVMP660E Error removing virtual optical drive from virtual server {0}. The error message is {1}."},
	{DNZVMP661E, "DNZVMP661E Unknown error occurred during the SSH key exchange between two hosts."},
	{DNZVMP666I, "DNZVMP666I Validating relocation of virtual server {0} to {1}."},
	{DNZVMP667I, "DNZVMP667I Starting relocation of virtual server {0} to {1}."},
	{DNZVMP668I, "DNZVMP668I Retrying relocation of virtual server {0} to {1}. This is retry attempt {2} of {3}."},
	{DNZVMP669E, "DNZVMP669E Relocation of virtual server {0} to {1}. failed with unexpected error."},
	{DNZVMP670E, "DNZVMP670E Relocation of virtual server {0} to {1}. failed. {2} "},
	{DNZVMP671E, "DNZVMP671E Virtual server {0} is not compatible for relocation."},
	{DNZVMP672E, "DNZVMP672E Virtual server {0} is not compatible for relocation. {1} "},
	{DNZVMP673I, "DNZVMP673I Virtual server {0} is compatible for relocation."},
	{DNZVMP674E, "DNZVMP674E No virtual server is compatible to relocate."},
	{DNZVMP675E, "DNZVMP675E Virtual server {0} is not powered on, thus cannot do Live relocation."},
	{DNZVMP676E, "DNZVMP676E Power on virtual server {0} failed. {1} "},
	{DNZVMP677E, "DNZVMP677E Power off virtual server {0} failed. {1} "},
	{DNZVMP678W, "DNZVMP678W The relocation of virtual server {0} with logical network {1} is not recommended because of the following reason:\n {2} "},
	{DNZVMP679E, "DNZVMP679E The relocation of virtual server {0} failed because of the following reason:\n {1}. {2} "},
	{DNZVMP680E, "DNZVMP680E The relocation of virtual server {0} with logical network {1} will fail. {2} "},
	{DNZVMP681I, "DNZVMP681I Failed to attach disk to destination system {0}."},
	{DNZVMP682W, "DNZVMP682W Failed to attach disk {0} to destination system for the following reason: {1} "},
	{DNZVMP683W, "DNZVMP683W Failed to attach disk {0} to destination system due to timeout of {1} minutes."},
	{DNZVMP684E, "DNZVMP684E Failed to attach disk {0} to the destination host system. The inventory on the destination host system does not contain SAN zoning information for any of VIOS systems. Perform the Collect Inventory task on the destination host system, all the VIOS systems managed by that host, and the SAN switch system."},
	{DNZVMP685E, "DNZVMP685E Virtual server {0} is not compatible for relocation because it is suspended."},
	{DNZVMP692W, "DNZVMP692W Failed to attach disk {0} to destination system hosting virtual server {2} for the following reason: {1} "},
	{DNZVMP693W, "DNZVMP693W Failed to attach disk {0} to destination system hosting virtual server {2}. The failure is due to a timeout of {1} minutes."},
	{DNZVMP694E, "DNZVMP694E Failed to attach disk {0} to the destination system hosting virtual server {1}. The inventory on the destination host system does not contain SAN zoning information for any of VIOS systems. Perform the Collect Inventory task on the destination host system, all the VIOS systems managed by that host, and the SAN switch system."},
	
	{DNZVMP700E, 	"DNZVMP700E The Create Virtual Server task failed to create {0} because a virtual server with an identical LPAR ID already exists in the {1} database. Search the Virtual Servers and Hosts view for a virtual server on the target host with LPAR ID {2}. Remove this virtual server and try the task again."},
	{DNZVMP701E, 	"DNZVMP701E The task failed applying the customization data to the virtual server. Customization data is applied by creating a virtual optical disk in the Virtual Media Repository of a VIOS virtual server, loading the virtual optical disk into a virtual optical drive, and assigning the virtual optical drive to the virtual server. A storage pool with free space of {0} MB could not be found to host the Virtual Media Repository on any of the VIOS systems used by the virtual server. To fix this, either create a storage pool, using the mksp command, or increase the size of a storage pool, using the chsp command, on one of the following VIOS virtual servers: {1}. Then collect inventory on the host system for the VIOS. The host system is shown in the Virtual Servers and Hosts view."},
	{DNZVMP702E, 	"DNZVMP702E The task cannot be performed because the operating system for virtual server {0} has not been discovered in {1}. Perform the System Discovery task, entering the IP address or host name of the virtual server, collect inventory on the Operating System resource. Then retry the task."},
	{DNZVMP703E, 	"DNZVMP703E The Group as Workload task cannot be performed at this time because inventory collection has not completed for the following member systems of the server system pool: {0}. Collect inventory task on these member systems and their virtual servers, and retry the Group as Workload task."},
	{DNZVMP704E, 	"DNZVMP704E The task failed applying the customization data to the virtual server. The error, \"{0}\", was received when the command, \"{1}\", was run on VIOS virtual server {2}. All the virtual optical resources created on the VIOS for this task were removed. No clean up of the VIOS is required. Retry the deploy operation."},
	{DNZVMP705E, 	"DNZVMP705E The task failed applying the customization data to the virtual server. The error, \"{0}\", was received when the command, \"{1}\", was run on VIOS virtual server {2}. {3} was unable to remove the virtual optical resources created on the VIOS for this task. The file-backed virtual optical device {4}, and the virtual optical disk {5}, may need to be manually removed on the VIOS by using the unloadopt, rmvdev, and rmvopt commands. Remove these resources and retry the task."},
	{DNZVMP706E,	"DNZVMP706E The error, \"{0}\", was received when the command, \"{1}\", was run on VIOS virtual server {2}. {3} was unable to remove the virtual optical resources created on the VIOS for the virtual server. The file-backed virtual optical device {4}, and the virtual optical disk {5}, may need to be manually removed on the VIOS by using the unloadopt, rmvdev, and rmvopt commands. Remove these resources and retry the task."},
	{DNZVMP707E,	"DNZVMP707E The task cannot be performed. The error, \"{0}\", was received when the command, \"{1}\", was run on system {2}."},
	{DNZVMP708E,	"DNZVMP708E The task cannot be performed because the operating system has not been discovered for any of the following virtual servers: {0}. Perform the System Discovery task for any of the virtual servers listed, entering the IP address or host name of the virtual server. Then collect inventory on the Operating System resource, and retry the task."},
	{DNZVMP709E, 	"DNZVMP709E The task cannot be performed because the VIOS Cluster Storage Subsystem has not been discovered for any of the following operating systems: {0}. Perform the Collect Inventory task for any of the operating systems listed. Then retry the task."},
	{DNZVMP710E, 	"DNZVMP710E The task cannot be performed because an error was received executing a command on operating system {0}. {1} attempted the command using the CAS protocol, followed by an attempt using the SSH protocol. The error, \"{2}\", was received using the CAS protocol. The error, \"{3}\", was received using the SSH protocol. The SSH protocol is required to perform the task. The CAS protocol is not required. Check the Access State for CAS under the Security settings for the operating system. Check the Access State for SSH under the Security settings for the virtual server of the operating system. If these Access States are good, then the error message contains further information to solve the problem."},
	{DNZVMP711E,	"DNZVMP711E The Create Virtual Server task failed to find the virtual server {0} related to the host {3} with LPAR ID {2} in the {1} database."},
	{DNZVMP712E, 	"DNZVMP712E The operation cannot be performed because the {0} access point to system {1} is not in a useable state."},
    {DNZVMP713E, 	"DNZVMP713E The new virtual server {0} related to the host {1} does not have the property {2} set. The operation cannot be continued."},

	{MOVEVMD_CONFIG_FAIL, 	"DNZVMP714E The error message \"{0}\" was received while attempting to reconfigure the Virtual Server''s VSCSI mapping on VIOS system {1}. \n The failing command was \"{2}\". The error needs to be fixed and the command run for the Virtual Server to access its storage."},
	{MOVEVMD_LPAR_STATE, 	"DNZVMP715E The operation cannot be performed because LPAR {0} on system {1} is in the \"{2}\" state."},
	{MOVEVMD_UNCONFIG_FAIL, 	"DNZVMP717E The error message \"{0}\" was received while attempting to unconfigure the Virtual Server''s VSCSI mapping on VIOS system {1}. \n The failing command was \"{2}\". The error needs to be fixed for the task to succeed."},
	{MOVEVMD_ROLLBACK_START, 	"DNZVMP718I Roll back is starting. Error messages for the roll back processing will be reported."},
	{MOVEVMD_ROLLBACK_SUCCESS, 	"DNZVMP718I Roll back was successful."},
	{MOVEVMD_ROLLBACK_FAIL, 	"DNZVMP718E Roll back failed."},
	{MOVEVMD_INV_MISMATCH, 	"DNZVMP716E The operation cannot be performed because the inventory data does not match the configuration on VIOS system {0}. \n For HMC or IVM managed VIOS, perform the Collect Inventory task on the host system {1}. For FSM managed VIOS, perform the Collect Inventory task on the vios system {2}."},
	
    	/* Begin Monitor Control */
	{DNZVMP750E, 	"DNZVMP750E The monitor data for host {0} cannot be obtained. The host might not be started or might not be communicating. Ensure that the state of the host is Started. Then, verify that the communication state of platform manager {1} is Communication OK."},
	{DNZVMP751E,	"DNZVMP751E Valid monitor data for host {0} cannot be obtained. Verify that platform manager {1} is configured to collect utilization data for the host and that data is being collected."},
	{DNZVMP752E,	"DNZVMP752E The monitor data for virtual server {0} cannot be obtained. The virtual server might not be started or might not be communicating. Verify that the state of the virtual server is Started, the state of host {1} is Started, and the communication state of platform manager {2} is Communication OK."},
	{DNZVMP753E,	"DNZVMP753E Valid monitor data for virtual server {0} cannot be obtained. Verify that platform manager {1} is configured to collect utilization data for the host and that data is being collected."},
	{DNZVMP754E,	"DNZVMP754E The monitor data for shared processor pool {0} cannot be obtained. Verify that the state of host {1} is Started. Then, verify that the communication state of platform manager {2} is Communication OK."},
	{DNZVMP755E,	"DNZVMP755E Valid monitor data for shared processor pool {0} cannot be obtained. Verify that platform manager {1} is configured to collect utilization data for the host and that data is being collected."},
	{DNZVMP756E,	"DNZVMP756E The monitor data for shared memory pool {0} cannot be obtained. Verify that the state of host {1} is Started. Then, verify that the communication state of platform manager {2} is Communication OK."},
	{DNZVMP757E,	"DNZVMP757E Valid monitor data for shared memory pool {0} cannot be obtained. Verify that platform manager {1} is configured to collect utilization data for the host and that data is being collected."},
	{DNZVMP758E,	"DNZVMP758E Monitor data for physical port {0} cannot be obtained. Verify that the state of host {1} is Started. Then, verify that the communication state of platform manager {2} is Communication OK."},
	{DNZVMP759E,	"DNZVMP759E Valid monitor data for physical port {0} cannot be obtained. Verify that platform manager {1} is configured to collect utilization data for the host and that data is being collected."},
        {DNZVMP760E,	"DNZVMP760E The monitor data for resource {0} cannot be obtained. The requested monitor is not supported for the resource type."},
        {DNZVMP761E,	"DNZVMP761E The monitor data for resource {0} cannot be obtained. An unknown error occurred. You can perform one or more of the following actions and then, try to view the monitor data again: Review recent problems and the health status for the resource, collect inventory on the host associated with the resource, or restart the management server."},
        {DNZVMP762E, 	"DNZVMP762E The monitor data for the default shared processor pool cannot be obtained. The requested monitor is not supported for the default shared processor pool."},
        {DNZVMP763E, 	"DNZVMP763E The monitor data for virtual server {0} cannot be obtained. The virtual server is running in dedicated processor mode. Upgrade platform manager {2} to {3} or later, to obtain monitor support for virtual servers running in dedicated processor mode."},
        {DNZVMP764E,	"DNZVMP764E The requested monitor is not supported."},
        {DNZVMP765E,	"DNZVMP765E The monitor data for resource {0} cannot be obtained. An unknown error occurred. You can perform one or more of the following actions and then, try to view the monitor data again: Review recent problems and the health status for the resource, collect inventory on the host associated with the resource, or restart the management server."},
        {DNZVMP766E,	"DNZVMP766E The requested monitor data is not supported for the platform manager version. Upgrade your platform manager {0} to {1} or later."},
        {DNZVMP767E,	"DNZVMP767E The monitor data for host {0} and its virtual servers and resources cannot be obtained. Platform manager {1} is not configured to collect utilization data for the host. Configure the platform manager to collect utilization data for the host. Then collect inventory for the host again."},
        {DNZVMP768E,	"DNZVMP768E The operation cannot be performed due to a communications error to system {0}."},
        /* End Monitor Control */
		{DNZVMP769I, "DNZVMP769I Suspend request started for server, {0}."}, 
		{DNZVMP770I, "DNZVMP770I Resume request started for server, {0}."}, 
		{DNZVMP771I, "DNZVMP771I Suspend request completed successfully for virtual server, {0}."}, 
		{DNZVMP772E, "DNZVMP772E Suspend request failed for virtual server, {0}."}, 
		{DNZVMP773I, "DNZVMP773I Resume request completed successfully for virtual server, {0}."}, 
		{DNZVMP774E, "DNZVMP774E Resume request failed for virtual server, {0}."},
		{DNZVMP775E, "DNZVMP775E Unable to gather SAN storage information for storage attached to VIOS {0}. Possible causes are that the SAN is overloaded, disks have already been reserved, or disks are not available. Check your SAN storage for error reports relating to these issues. The error logs using the errpt command on the VIOS might give information on I/O errors to the SAN. Check for failed paths on the VIOS, and remove as many as possible. Failed paths add time to the VIOS commands executed, which can cause timeouts while SAN storage information is being gathered."},
		{EMC_POWERPATH_INVALID_CMD_RESPONSE, "DNZVMP780E The operation cannot be performed because the unexpected output \"{0}\" was received when running EMC PowerPath command \"{1}\" on system {2}."},
		{EMC_POWERPATH_UNSUPPORTED_VERSION, "DNZVMP781E The operation cannot be performed because the installed fileset of EMC PowerPath \"{0}\" on system {1} is not at the required version \"{2}\" or later."},
		{EMC_POWERPATH_NO_OS, "DNZVMP782E The operation cannot be performed because the Operating System has not been discovered for Virtual Server {0}. The Operating System is required for EMC PowerPath support."},
		{EMC_POWERPATH_NO_CONNECTION, "DNZVMP783E The operation cannot be performed because neither a CAS nor an SSH connection can be established to Operating System {0}. A connection to the Operating System is required for EMC PowerPath support."},
		{EMC_OLD_VIOS_VERSION, "DNZVMP784E The operation cannot be performed because the one or more systems are not at the required version. The VIOS system {0}. must be at the required version \"{1}\" or later. If you are using HMC, then the HMC must be at one of the following versions or later: \n \n V7R7.3.0 with PTF MH01257 \n V7R7.3.0 SP 1 \n V7R7.4.0 \n Check the versions of the HMC and VIOS systems. These versions are needed for EMC support."},
		{EMC_POWERPATH_NOT_INSTALLED, "DNZVMP785E The operation cannot be directed to EMC PowerPath disk {0} on system {1}. EMC PowerPath is not installed on the system."},
		{EMC_POWERPATH_BAD_PATHS, "DNZVMP786E The operation cannot be performed because EMC PowerPath disk {0} has no paths in the alive state."},

	// Other string in GUI, type, description text in an edit form, etc.
        {YES_LABEL, "Yes"},
        {NO_LABEL, "No"},
        {UNKNOWN_LABEL, "Unknown"},
        {TRUE_LABEL, "TRUE"},
        {FALSE_LABEL, "FALSE"},
        {NA_LABEL, "Not Applicable"},
        {SYSTEM_LABEL, "System"},
        {SELECT_LABEL, "Select"},
        {DESCRIPTION_LABEL,"Description"},
        {PERMANENT_LABEL, "Make these changes permanent"},
        {SIZE_LABEL, "Size"},
        {SIZE_MB_LABEL, "Size (MB)"},
        {LOC_LABEL, "Location"},
        {NAME_LABEL, "Name"},
        {NONE_LABEL, "None"},
        {POOL_LABEL, "Pool"},

	{SDNM_SDNC_FUNCTIONAL, "Verify that IBM System Director Network Manager or IBM System Director Network Control is installed and functions correctly."},
	{SDNC_NOT_INSTALLED, "IBM System Director Network Control is not installed or functions incorrectly."},
	{NOT_IN_NETWORK_SYSTEM_POOL, "Either the source or target host is not in a network system pool."},
	{NM_RELOCATE_ERR_REASONS, "Verify that the source and target host are part of the same network system pool, and target and that source virtual servers are using logical networks with matching VLAN IDs."},
	
        {DISK_VDISK_LABEL, "Virtual Disks"},
        {DISK_PHYSVOL_LABEL, "Physical Volumes"},
        {DISK_STGVOL_LABEL, "Storage Volumes"},
        {DISK_POOL_LABEL, "Disk Pool"},
	{DISK_STORAGE_SERVER_LABEL, "Storage Server"},
	{DISK_STORAGE_SERVERS_LABEL, "Storage Servers"},
	{DISK_STORAGE_SERVER_PATH_LABEL, "Storage Server Path"},
	{DISK_STORAGE_SERVER_PATHS_LABEL, "Storage Server Paths"},
	{DISK_STORAGE_SERVER_VIOS_PATHS_LABEL, "VIOS Paths"},
	{DISK_STORAGE_SERVER_PATH_COUNT_LABEL, "Path Count"},
	{DISK_STORAGE_SERVER_VIOS_COUNT_LABEL, "VIOS Count"},
	{DISK_VDISK_STATUS_LABEL, "Disk Status"},
        {DISK_FREESPACE_GB_LABEL, "Free Space (GB)"},
        {DISK_FREESPACE_MB_LABEL, "Free Space (MB)"},
        {DISK_PRIORITY_LABEL, "Disk Priority"},
        {DISK_CLIENT_ADAPTER_ID_LABEL, "Client Adapter ID"},
        {DISK_SERVER_ADAPTER_ID_LABEL, "Server Adapter ID"},
        
        {NET_VS_LABEL, "Virtual Servers"},
        {NET_VNET_LABEL, "Virtual Networks"},
        {NET_VSWITCH_LABEL, "Virtual Switch"},
        {NET_BRIDGED_LABEL, "Bridged"},
        {NET_VSWITCH_VLAN_HEADER_LABEL, "Virtual Switch, Virtual LAN, Bridged"},
        {NET_VLAN_BRIDGE_NO_LABEL, "VLAN {0}, Not Bridged"},
        {NET_VLAN_BRIDGE_YES_LABEL, "VLAN {0}, Bridged"},
        {LOGICAL_NET_LABEL, "Logical Network"},
        {NET_TYPE_LABEL, "Network Type"},
        {VLAN_ID_LABEL, "VLAN ID"},

        {PROF_NAME_LABEL, "Profile Name"},
        {TEMPLATE_NAME_LABEL, "Template Name"},
        {DEPLOYMENT_STATE_LABEL, "Deployment State"},
        {DEPLOYMENT_STATE_NEW_ON_HOST_LABEL, "New on host"},
        {DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL, "Existing on host"},
        {DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL, "Template profile only"},
        
        {SLOT_PHYSICAL_SLOTS_LABEL, "Physical Slots"},
        {SLOT_BUS_LABEL, "Bus ID"},
        
        {HMC_LABEL, "HMC"},
        {IVM_LABEL, "IVM"},
        {DPSM_LABEL, "DPSM"},
        {VENDOR_LABEL, "Vendor"},
        {VERSION_LABEL, "Version"},
        {VSCOUNT_LABEL, "Virtual Server Count"},
        {HOST_TYPE_LABEL, "Host Type"},
        
        {UTILITY_VIRTUAL_SERVER_LABEL, "Utility Virtual Server"},
        {ENVIRONMENT_LABEL, "Environment"},
        {I5OS_LABEL, "IBM i"},
        {AIX_LINUX_LABEL, "AIX or Linux"},
        {VIOS_LABEL, "VIOS"},
              
        {PROC_MODE_LABEL, "Processing Mode"},
        {PROC_DEDICATED_LABEL, "Dedicated"},
        {PROC_SHARED_LABEL, "Shared"},
        {PROC_COMPATIBILITY_MODES_LABEL,"Processor Compatibility Modes"},
        {PROC_AVAILABLE_LABEL, "Available System Physical Processors"},
        {PROC_CONFIGURABLE_LABEL, "Configurable System Physical Processors"},
        {PROC_COUNT_LABEL, "Physical CPU Count"},
        {PROC_AVAILABLE_SHARES_LABEL, "Available System Processing Units"},
        {PROC_CONFIGURABLE_SHARES_LABEL, "Configurable System Processing Units"},
        {PROC_INSTALLED_SHARES_LABEL, "Installed System Processing Units"},
        {PROC_DLPAR_LABEL, "Dynamic Processor Change Capable"},
        {PROC_MIN_LABEL, "Minimum Processors"},
        {PROC_ASSIGNED_LABEL, "Assigned Processors"},
        {PROC_MAX_LABEL, "Maximum Processors"},
        {PROC_MIN_SHARE_LABEL, "Minimum Processing Units"},
        {PROC_ASSIGNED_SHARE_LABEL, "Assigned Processing Units"},
        {PROC_MAX_SHARE_LABEL, "Maximum Processing Units"},
        {PROC_SHARED_POOL_LABEL, "Shared Processor Pool"},
        {PROC_SHARED_PRIORITY_LABEL, "Assigned Share Priority"},
        {PROC_SHARED_PRIORITY_NONE_LABEL, "None(Capped)"},
        {PROC_SHARED_PRIORITY_LOW_LABEL, "Low(64)"},
        {PROC_SHARED_PRIORITY_MEDIUM_LABEL, "Medium(128)"},
        {PROC_SHARED_PRIORITY_HIGH_LABEL, "High(255)"},
        {PROC_SHARED_PRIORITY_OTHER_LABEL, "Other( {0} )"},
        
        {MEM_BLOCK_SIZE_LABEL, "Memory Block Size (MB)"},
        {MEM_AVAILABLE_LABEL, "Available Memory (MB)"},
        {MEM_CONFIGURABLE_LABEL, "Configurable Memory (MB)"},
        {MEM_INSTALLED_LABEL, "Installed Memory Size (MB)"},
        {MEM_DLPAR_LABEL, "Dynamic Memory Change Capable"},
        {MEM_MIN_LABEL, "Minimum Memory Size (MB)"},
        {MEM_ASSIGNED_LABEL, "Assigned Memory Size (MB)"},
        {MEM_MAX_LABEL, "Maximum Memory Size (MB)"},
        {AME_SUPPORT_LABEL, "Active Memory Expansion Capable"},
        {AME_FACTOR_LABEL, "AME Factor"},
        
        {REMOTE_RESTART_LABEL, "Remote Restart Capable"},
        {SUSPEND_RESUME_LABEL, "Suspend Resume Capable"},
        {MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL, "Maximum Number of Suspend Capable Virtual Servers"},
        {MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL, "Maximum Number of Remote Restart Capable Virtual Servers"},
        {REMOTE_RESTART_STATUS_LABEL, "Remote Restart Status"},
        {REMOTE_RESTART_RESTART_INVALID_LABEL, "Remote Restart Invalid"},
        {REMOTE_RESTART_SOURCE_REMOTE_RESTARTING_LABEL, "Source Remote Restarting"},
        {REMOTE_RESTART_DESTINATION_REMOTE_RESTARTING_LABEL, "Destination Remote Restarting"},
        {REMOTE_RESTART_REMOTE_RESTARTABLE_LABEL, "Remote Restartable"},
        {REMOTE_RESTART_REMOTE_RESTARTED_LABEL, "Remote Restarted"},
        {REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_LABEL, "Reserve Storage Device Update Failed"},
        {REMOTE_RESTART_FORCE_SOURCE_SIDE_RESTART_LABEL, "Force Source Side Remote Restart"},
        {REMOTE_RESTART_PROFILE_RESTORED_LABEL, "Profile Restored"},
        {REMOTE_RESTART_CLEANUP_FAILED_LABEL, "Cleanup Failed"},
        {REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_WITH_OVERRIDE_LABEL, "Reserved Storage Device Update Failed With Override"},
        
        {CLI_PROC_MIN_SHARED_DESC, "The minimum number of virtual processors to be assigned to the virtual server. This parameter is only valid when using shared processors."},
        {CLI_PROC_MIN_DEDICATED_DESC,"The minimum number of dedicated processors to be assigned to the virtual server. This parameter is only valid when using dedicated processors."},
        {CLI_PROC_INACTIVE_ASSIGNED_DESC,"The desired number of dedicated or virtual processors to be assigned to the virtual server."},
        {CLI_PROC_SHARED_ASSIGNED_DESC,"The number of virtual processors to be assigned to the virtual server. This parameter is only valid when using shared processors."},
        {CLI_PROC_DEDICATED_ASSIGNED_DESC,"The number of dedicated processors to be assigned to the virtual server. This parameter is only valid when using dedicated processors."},
        {CLI_PROC_ACTIVE_ASSIGNED_DESC,"The current allocation of virtual or dedicated processors to the active virtual server."},
        {CLI_PROC_MAX_SHARED_DESC,"The maximum number of virtual processors to be assigned to the virtual server. This parameter is only valid when using shared processors."},
        {CLI_PROC_MAX_DEDICATED_DESC,"The maximum number of dedicated or virtual processors to be assigned to the virtual server. This parameter is only valid when using dedicated processors."},
        {CLI_PROC_UNIT_MIN_DESC,"The minimum number of processing units to be assigned to the virtual server."},
        {CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC,"The number of processing units to be assigned to the virtual server."},
        {CLI_PROC_UNIT_ACTIVE_ASSIGNED_DESC,"The current allocation of processing units to the active virtual server."},
        {CLI_PROC_UNIT_MAX_DESC,"The maximum number of processing units to be assigned to the virtual server."},
        {CLI_PROC_SHRPRI_DESC,"The priority of the virtual server compared to other virtual servers when determining the availability of processing units in the shared processor pool. This option is only available when the sharing mode for processing units is set to uncapped."},
        {CLI_PROC_SHRMODE_DESC,"The sharing mode for the processing units available to be assigned to the virtual server. A capped partition is not allowed to exceed its capacity entitlement, while an uncapped partition is."},
        {CLI_MEM_UNITS,"The memory allocation units to be assigned to the virtual server."},
        {CLI_MIN_MEM_UNITS,"The memory allocation units for the minimum memory size to be assigned to the virtual server."},
        {CLI_MAX_MEM_UNITS,"The memory allocation units for the maximum memory size to be assigned to the virtual server."},
        {CLI_MEM_ASSIGNED_MEM_UNITS,"The current memory allocation units for the active virtual server."},
        {CLI_MEM_MIN_DESC,"The minimum amount of memory (MB) to be assigned to the virtual server."},
        {CLI_MEM_INACTIVE_ASSIGNED_DESC,"The amount of memory (MB) to be assigned to the virtual server."},
        {CLI_MEM_ACTIVE_ASSIGNED_DESC,"The current allocation of memory (MB) for the active virtual server."},
        {CLI_MEM_MAX_DESC,"The maximum amount of memory (MB) to be assigned to the virtual server."},
        {CLI_AME_FACTOR,"Active Memory Expansion (AME) is a new technology for expanding a system's effective memory capacity."},
        {CLI_DISK_PRIORITY_DESC,"The boot order priority to assign an existing disk being added to the assigneddisks table. Typically, diskpriority 1 is the boot disk. Use higher numbers for data disks."},
        {CLI_ADD_EXISTING_DISK_DESC,"The disk table type and key of an existing disk being added to the assigneddisks table. Valid disk table types are disks, diskphysicalvolumes, sharedstpooldisks, or npivdisks."},
        {CLI_ADD_DISK_LOCATION_DESC,"The storage type and key of existing storage to allocate a new disk being added to the assigneddisks table. The valid storage type is storagepools."},
        {CLI_DISK_NAME_DESC,"The disk label for a new disk being added to the assigneddisks table."},
        {CLI_DISK_SIZE_DESC,"The disk size for a new disk being added to the assigneddisks table."},
        {CLI_DISK_PHYSICAL_VOLUMES_TABLE,"The list of physical storage volumes available to the virtual server. Used with the assigneddisks table to allocate and attach a new disk to the virtual server."},
        {CLI_DISK_VIRTUAL_DISKS_TABLE,"The list of existing disks available to the virtual server. Used with the assigneddisks table to attach an existing disk to the virtual server."},
        {CLI_ASSIGNED_DISKS_TABLE_MODIFY,"The current list of disks assigned to the virtual server."},
        {CLI_ASSIGNED_DISKS_TABLE_CREATE,"The current list of disks available to be assigned to a virtual server\u00a0"},
        {CLI_DISK_VIOS_NG_DISKS_TABLE,"The list of existing shared storage pool disks available to the virtual server. Used with the assigneddisks table to attach an existing disk to the virtual server."},
        {CLI_DISK_NPIV_DISKS_TABLE,"The list of existing disks with an NPIV storage connection available to the virtual server. Used with the assigneddisks table to attach an existing disk to the virtual server."},
        {CLI_NETWORK_ETHERNET_NETWORKS,"The list of virtual ethernet adapters currently assigned to this virtual server."},
        {CLI_NETWORK_VIRTUAL_NETWORKS,"The list of logical networks available to be attached to the virtual server."},
        {CLI_DEVICES,"The list of devices available to the virtual server."},
        {CLI_PHYSICAL_SLOTS,"The list of expansion slots available to be used by the virtual server."},
        
        {CLI_MAKE_CHANGES_PERMANENT,"States whether or not to make changes permanent. If set to false, processor and memory updates will revert to their previous values after the virtual server is restarted."},
        {CLI_PROC_MODE_DESC,"Indicates whether the virtual server will use physical (dedicated) or virtual (shared) processors."},
        {CLI_NEW_VS_NAME_DESC,"The name of the virtual server to be created."},
        {CLI_GOS_DESC,"The type of operating system (aixlinux or IBM i) that can be installed on the virtual server."},
        {CLI_I5LOADSOURCE_DESC,"The DRC name of the physical I/O slot or the client adapter ID of the assigned disk to be used as the IBM i load source."},
        {CLI_I5ALTRESTART_DESC,"The DRC name of the physical I/O slot or the client adapter ID of the assigned disk to be used as the IBM i alternate restart device. This is optional."},
        {CLI_STORAGE_POOLS_DESC,"The storage pools available for virtual disk allocation. Used together with the storagemapping parameter."},
        {CLI_EXISTING_DISKS_DESC,"A list of existing disks available to the virtual server. Used together with the storagemapping parameter. The size of the disk chosen must be greater than or equal to the size of the image being allocated in the storagemapping table."},
        {CLI_NPIV_STORAGE_POOLS_DESC,"The list of NPIV-capable physical storage volumes available to the virtual server. Use with the assigneddisks table to allocate and attach a new disk to the virtual server."},
	{CLI_HOST_PROCESSOR_ALLOCATION, "The CPU allocation for the virtual servers hosted by this host."},
	{CLI_HOST_MEMORY_ALLOCATION, "The memory allocation for the virtual servers hosts by this host."},
        
        {EDITVS_PROC_MODE_SHR_LABEL, "Use Shared Processors"},
        {EDITVS_PROC_MODE_DED_LABEL,"Use Dedicated Processors"},
        {EDITVS_PROC_PRI_NONE_LABEL, "None(capped)"},
        {EDITVS_PROC_PRI_LOW_LABEL, "Low(64)"},
        {EDITVS_PROC_PRI_MED_LABEL, "Medium(128)"},
        {EDITVS_PROC_PRI_HIGH_LABEL, "High(255)"},
        {EDITVS_PROC_PRI_OTHER_LABEL, "Other({0})"},
        {EDITVS_NET_PVID_LABEL, "PVID"},
        {EDITVS_NET_VETH_LABEL, "Virtual Ethernet Adapter"},
        {EDITVS_NET_SLOT_LABEL, "Slot {0}"},
        
        {CREATEVS_CAPPED_LABEL, "Capped"},
        {CREATEVS_UNCAPPED_LABEL, "Uncapped"},
        {CREATEVS_MEM_UNIT_MB_LABEL,"MB"},
        {CREATEVS_MEM_UNIT_GB_LABEL,"GB"},
        {CREATEVS_DISKPOOL_FREE_SIZE_LABEL, "{0} ({1} free)"},
        {CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL,"VIOS logical volume pool. Virtual servers using this pool cannot be relocated."},
        {CREATEVS_DISKPOOL_SAN_LABEL,"SAN pool accessed through one or more VIOS."},
        {CREATEVS_DISKPOOL_SSP_LABEL,"Storage System Pool accessed through one or more VIOS."},
        {CREATEVS_DISKPOOL_SAN_PATH_LABEL,"VIOS {0} to SAN {1} "},
        {CREATEVS_DISKPOOL_SAN_NAME_LABEL,"SAN: {0} "},
        {CREATEVS_DISKPOOL_VIOS_PATH_LABEL,"VIOS: {0} "},
        
        {CLI_MINIMUM_DISK_SIZE,"The minimum disk size required to be a candidate vios:- {0} . bytes"},
        {CLI_NO_PHYSICAL_VOLUMES_FOUND,"No Physical Volumes Found"},
        {CREATEVS_STORAGE_SYSTEM_POOL,"Storage System Pool"},
        
        {EDITHOST_VS_LABEL, "Virtual Server"},
        {EDITHOST_SHARED_LABEL, "Shared"},
        {EDITHOST_PROCESSORS_LABEL, "Processors"},
        {EDITHOST_MIN_LABEL, "Minimum"},
        {EDITHOST_ASSN_LABEL, "Assigned"},
        {EDITHOST_MAX_LABEL,"Maximum"},
        {EDITHOST_SHARING_PRIORITY_LABEL, "Sharing Priority"},
        {EDITHOST_PROC_UNITS_LABEL, "Processing Units"},
        {EDITHOST_MEM_LABEL, "Memory (MB)"},
        {EDITHOST_MEM_MIN_LABEL, "Minimum (MB)"},
        {EDITHOST_MEM_ASSN_LABEL, "Assigned (MB)"},
        {EDITHOST_MEM_MAX_LABEL, "Maximum (MB)"},
        {EDITHOST_PROC_MIN_LABEL, "Minimum Processors"},
        {EDITHOST_PROC_ASSN_LABEL, "Assigned Processors"},
        {EDITHOST_PROC_MAX_LABEL, "Maximum Processors"},
        {EDITHOST_PROCUNITS_MIN_LABEL, "Minimum Processing Units"},
        {EDITHOST_PROCUNITS_ASSN_LABEL, "Assigned Processing Units"},
        {EDITHOST_PROCUNITS_MAX_LABEL, "Maximum Processing Units"},
        {EDITHOST_DELETE_LABEL, "Delete"},
        {EDITHOST_STATUS_LABEL, "Status"},
        {EDITHOST_STATUS_ASSN_LABEL, "Assigned"},
        {EDITHOST_STATUS_NOT_ASSN_LABEL, "Not Assigned"},

        {VIOS_NOT_AVAILABLE, "The Virtual I/O Service is not available"},
	 {VIOS_NOT_AVAILABLE_DESC, "This system may provide virtual storage and network services to other servers. The system may need to be activated."},
	 {VERSION_NOT_SUPPORTED_HMC, "HMC version is not supported."},
	 {VERSION_NOT_SUPPORTED_IVM, "IVM version is not supported."},
	 {VERSION_NOT_SUPPORTED_VIOS, "Virtual I/O Server version is not supported."},
	 {VERSION_NOT_SUPPORTED_DESC, "Virtualization tasks, topology, and resource monitoring are not supported for this version."}, 
	 {VERSION_UNKNOWN_HMC, "HMC version is unknown."},
	 {VERSION_UNKNOWN_IVM, "IVM version is unknown."},
	 {VERSION_UNKNOWN_VIOS, "Virtual I/O Server version is unknown."},
	 {VIRTUAL_RESOURCES_ERROR, "An error occurred while discovering virtual resources."},
	 {VIRTUAL_RESOURCES_ERROR_DESC, "Some of the virtual resources could not be discovered. The error log contains more information."},
	 {TOPOL_VIRTUAL_SCSI, "Virtual SCSI: Slot {0}"},
	 {TOPOL_VIRTUAL_ETH, "Virtual Ethernet: Slot {0}"},
	 {TOPOL_VLAN, "Virtual LAN {0}"},
	 {TOPOL_VSWITCH, "Virtual Switch {0}, Virtual LAN {1}"},
	 {TOPOL_VIOS, "Virtual Server Type: VIOS"},
	 {TOPOL_I5OS, "Virtual Server Type: IBM i"},
	 {TOPOL_AIXLINUX, "Virtual Server Type: AIXLINUX"},
	 {TOPOL_MEMDEFINED, "Saved Memory Allocation"},
	 {TOPOL_MEMCURRENT, "Active Memory Allocation"},
	 {TOPOL_PROCDEFINED, "Saved Processor Allocation"},
	 {TOPOL_PROCCURRENT, "Active Processor Allocation"},

	 {TOPOL_I5TAGGEDIO, "IBM i Tagged I/O"},
	{TOPOL_SYSMEMPOOL, "System Memory Pool"},
	{TOPOL_SYSPROCPOOL, "System Processor Pool"},
	{TOPOL_SHAREDPROCPOOL, "Shared Processor Pool {0}"},
	{TOPOL_DEFAULTPROCPOOL, "Default Processor Pool"},
	{TOPOL_SHAREDMEMPOOL, "Shared Memory Pool"},
	{COMMAND_FAILED, "The command \"{0}\" received error message \"{1}\"."},
	{CAS_RSAP_NOT_AVAILABLE, "{0} does not have access to CAS on the system. You may need to remove this system and discover it again."},
	{SSH_RSAP_NOT_AVAILABLE, "{0} does not have access to SSH on the system. You may need to remove this system and discover it again."},
	//SAN input strings
        {DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL, "VIOS Path Count"},
        {DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL, "Paths To VIOS"},
	{CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL, "Storage System"},
	{CREATEVS_DISKPOOL_SSP_LOCATION_LABEL, "SSP {0} "},
	{CREATEVS_GUI_MPIO_ALGORITHM_DESC, "Select the algorithm to be used for distributing I/O across the Virtual I/O servers providing paths to the SAN storage system."},
	{CREATEVS_GUI_MPIO_ALGORITHM_LABEL, "Path Control Algorithm"},
	{CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER, "Fail-over"},
	{CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN, "Round Robin"},
	{CLI_MPIO_ALGORITHM_DESC, "Determines the methodology by which the I/O is distributed across the paths for the virtual disks. Allowed values are failover and round_robin."},
	{CREATEVS_MPIO_PATH_PRIORITY, "Path Priority"},
	{CLI_MPIO_PATH_PRIORITY_DESC, "Sets the priorities of the Virtual I/O Servers in path selection algorithm."},
	{CREATEVS_VIOS_LV_DESC, "VIOS logical volume. Virtual servers using this volume cannot be relocated."},
	{CREATEVS_VIOS_LV_TYPE, "VIOS Logical Volume"},
	{CREATEVS_VIOS_PV_DESC, "VIOS physical volume(s) accessed through one or more VIOS."},
        {ERROR_LOOKUP_VERSION_EXCEPTION, "Power Extended Discovery version lookup failure {0}."},
	{CREATEVS_VIOS_PV_TYPE, "VIOS Physical Volume"},
	{CREATEVS_SAN_CLASSIC_VOL_DESC, "SAN volume accessed through one or more VIOS."},
	{CREATEVS_SAN_CLASSIC_VOL_TYPE, "SAN Volume"},
	{CREATEVS_SAN_NPIV_VOL_DESC, "SAN volume accessed through NPIV connection."},
	{CREATEVS_SAN_NPIV_VOL_TYPE, "NPIV Volume"},
	{CREATEVS_NG_LU_VOL_DESC, "Shared Storage Pool volume accessed through one or more VIOS."},
	{CREATEVS_NG_LU_VOL_TYPE, "Shared Storage Pool Volume"},
	{CREATEVS_NG_POOL_TYPE, "Shared Storage Pool"},
	{CREATEVS_VOLUME_NAME_HDR, "Volume Name"},
	{CREATEVS_STORAGE_POOL_HDR, "Storage Pool"},
	{CREATEVS_DISKPOOL_NG_NAME_LABEL, "VIOS Cluster: {0} "},
	{CREATEVS_DISKPOOL_NG_DESC_LABEL, "Shared Storage Pool accessed through one or more VIOS."},
	{CREATEVS_UNIQUE_DEVICE_ID_LABEL, "Unique Device Identifier"},
	{CREATEVS_UDID_LABEL, "UDID"},
	{TYPE_LABEL, "Type"},
        {SIZE_GB_LABEL, "Size (GB)"},
	{RESERVE_POLICY, "Relocatable"},
	{RR_INDEX_LABEL, "Index"},
	{RR_NAME_LABEL, "Device Name"},
	{RR_SIZE, "Size (MB)"},
	{RR_PRIMARY_VIOS_LABEL, "Primary VIOS"},
	{RR_SECONDARY_VIOS_LABEL, "Secondary VIOS"},
	{RR_HOST_LABEL, "Host"},
	{RR_PARTITION_LABEL, "Partition Used"},
	{RR_PRIMARY_VIOS_ID_LABEL, "Primary VIOS ID"},
	{RR_SECONDARY_VIOS_ID_LABEL, "Secondary VIOS ID"},
	{RR_REASSIGN_RSD_LABEL, "Will Reassign RSD"},
	{RR_UUID_LABEL, "Device UUID"},
	{RR_SPACE_REQ, "{0} (MB)"},
	{RR_TABLE_DESCRIPTION, "The list of available devices allowed to be used as reserved storage devices."},
	{E2E_VIOS_LABEL, "VIOS Server"},
	{E2E_VIOS_PORT_ADAPTER_LABEL, "VIOS Port Adapter"},
	{E2E_BACKING_DEVICE_LABEL, "Backing Device"},
	{E2E_PYSICAL_ADAPTER_LABEL, "Physical Adapter"},
	{E2E_VIOS_STORAGE_POOL_LABEL, "VIOS Storage Pool"},
	{E2E_CLIENT_PORT_ADAPTER_LABEL, "Client Port Adapter"},
	{E2E_VIRTUAL_SCSI_DEVICE_LABEL, "Virtual SCSI Device"},
	{E2E_CLIENT_SERVER_LABEL, "Client Server"},
	{E2E_SAN_VOLUME_LABEL, "SAN Volume"},
	{E2E_SAN_POOL_LABEL, "SAN Pool"},
	{E2E_STORAGE_SUBSYSTEM_LABEL, "Storage Subsystem"},
	{E2E_FC_SWITCH_LABEL, "FC Switch"},
	{E2E_CLIENT_VOLUME_LABEL, "Client Volume"},
	{E2E_UNIQUE_ID_LABEL, "Unique ID"},
	{OR_LABEL, "or"},
	{MAX_ALLOCATION_LABEL, "Maximum Allocation (MB)"},
	{RELOCATION_JOB_LOG_ERROR_MESSAGES, "The relocation returned the following errors:"},
	{RELOCATION_JOB_LOG_DETAILED_MESSAGES, "The relocation returned the following detailed messages:"},
	{RELOCATION_JOB_LOG_WARNING_MESSAGES, "The relocation returned the following warnings:"},
	{REMOTE_RESTART_JOB_LOG_ERROR_MESSAGES, "The remote restart returned the following errors:"},
	{REMOTE_RESTART_JOB_LOG_DETAILED_MESSAGES, "The remote restart returned the following detailed messages:"},
	{REMOTE_RESTART_JOB_LOG_WARNING_MESSAGES, "The remote restart returned the following warnings:"},
{NO_USEABLE_ACCESS_POINT_LABEL, "DNZVMP712E The operation cannot be performed because the {0} access point to system {1} is not in a useable state. \n Use the Security->Configure Access task on the system to check the Access State of the access point. \nIf the access point does not exist then request access to the system. \nIf the state is No Access then request access to the system. \nIf the state is Offline then perform the Security->Verify Connection task on the system."},
};

}
