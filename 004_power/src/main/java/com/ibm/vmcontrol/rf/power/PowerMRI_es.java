/*
 * Supplies Spanish message and label text to Java's ResourceBundle lookup for the power
 * virtualization code. A caller gets the bundle from ResourceBundle.getBundle with a Spanish
 * locale and asks for a string by key. The answer is either a coded message, whose text starts
 * with the same code as the key and holds MessageFormat-style {n} placeholders, or a bare label or
 * description. Public String constants name many of the keys for callers, and each constant's
 * value is the key itself. All pairs sit in one static array that getContents hands to
 * ListResourceBundle, which builds its lookup table from it the first time a key is asked for.
 */
package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

// Spanish resource bundle for the power messages, with the copyright notice,
// the class name and the message key constants.
public class PowerMRI_es extends ListResourceBundle
{
    /**
     * Notice text kept as a public constant so it is carried in the compiled class. No row of
     * CONTENTS uses it as a key, so getString and getObject can never return it, and nothing in
     * this class reads it.
     */
    public static final String COPYRIGHT =
        "Materiales bajo licencia - Propiedad de IBM " +
        "(C) COPYRIGHT 2007, 2012 Reservados todos los derechos. " +
        "Derechos restringidos de los usuarios del gobierno de EE.UU. - " +
        "El uso, la duplicación o la divulgación están restringidos por el " +
        "GSA ADP Schedule Contract con IBM Corp.";

    public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.power.PowerMRI_es";

    /**
     * From here on, each constant's value is the exact key string of one CONTENTS row, so passing
     * the constant to getString reaches that row. Keys are case-sensitive. If a constant's value
     * drifted from its row, the lookup would end in MissingResourceException unless a parent
     * bundle supplied the key. DNZVMP001E takes one argument: the object ID of the system that
     * could not be found.
     */
    public static final String DNZVMP001E = "DNZVMP001E";
    /**
     * Takes no arguments. If a caller still passes some, MessageFormat ignores any argument that
     * has no matching placeholder, so the output is unchanged.
     */
    public static final String DNZVMP002E = "DNZVMP002E";
    /**
     * DNZVMP003E and DNZVMP004E hold no braces and no apostrophes. Their raw getString text is
     * already final, and formatting it would not change it.
     */
    public static final String DNZVMP003E = "DNZVMP003E";
    public static final String DNZVMP004E = "DNZVMP004E";
    /**
     * The rendered text of DNZVMP005E matches DNZVMP017E word for word after the leading code, so
     * choosing one constant over the other only changes the code shown. Its one argument, {0}, is
     * the system name.
     */
    public static final String DNZVMP005E = "DNZVMP005E";
    /**
     * One argument, the system on which the SSH connection failed. For example, formatting with
     * "srv01" ends the text with "con el sistema srv01." If no argument is passed, MessageFormat
     * leaves the literal "{0}" in the output.
     */
    public static final String DNZVMP006E = "DNZVMP006E";
    /**
     * Two arguments in a fixed order: {0} is the user name and {1} is the system. Swapping them
     * gives a readable sentence with the roles reversed, so no error points to the mistake.
     */
    public static final String DNZVMP007E = "DNZVMP007E";
    /**
     * {0} is the database the error came from and {1} is the system whose property was unknown or
     * unsupported. The database comes first, unlike the user/system order of DNZVMP007E.
     */
    public static final String DNZVMP008E = "DNZVMP008E";

    /**
     * Reports the same blocked condition as DNZVMP018E, inventory not yet gathered for system {0},
     * but under a key ending in I. Its text tells the user to run the collect-inventory task on
     * the managing host, while DNZVMP018E points at the system itself.
     */
    public static final String DNZVMP009I = "DNZVMP009I";
    /**
     * {0} is the service whose connection failed internally.
     */
    public static final String DNZVMP010E = "DNZVMP010E";
    /**
     * {0} completes the phrase "Error interno de", so it names the source of the internal error.
     * {1} is the system whose object ID is absent from the product database.
     */
    public static final String DNZVMP011E = "DNZVMP011E";
    /**
     * DNZVMP012E takes an object ID and DNZVMP013E takes a system name. Each has only one
     * placeholder, so passing the wrong kind of value still formats without complaint.
     */
    public static final String DNZVMP012E = "DNZVMP012E";
    public static final String DNZVMP013E = "DNZVMP013E";
    /**
     * {0} is the user who lacks the needed authority on the managing host.
     */
    public static final String DNZVMP015E = "DNZVMP015E";
    /**
     * Generic internal error with no arguments. It suits a catch-all path where nothing more
     * specific is known.
     */
    public static final String DNZVMP016E = "DNZVMP016E";
    public static final String DNZVMP017E = "DNZVMP017E";
    /**
     * One argument, the system. It is the E-suffixed twin of DNZVMP009I and tells the user to run
     * inventory collection on the system as shown in the virtual servers view.
     */
    public static final String DNZVMP018E = "DNZVMP018E";
    /**
     * Three arguments: {0} system, {1} error text and {2} trailing detail. The embedded \n puts
     * the error on its own line. For example, ("h1", "timeout", "") renders "...para el sistema h1
     * debido al siguiente error:" then a newline, then "timeout. " with a trailing space.
     */
    public static final String DNZVMP019E = "DNZVMP019E";
    /**
     * DNZVMP020E (configure) and DNZVMP021E (remove configuration) share one shape: {0} logical
     * network, {1} system, {2} error after a line break and {3} trailing detail.
     */
    public static final String DNZVMP020E = "DNZVMP020E";
    public static final String DNZVMP021E = "DNZVMP021E";
    /**
     * DNZVMP022E (add) and DNZVMP023E (remove) take five arguments: {0} virtual server, {1}
     * logical network, {2} system, {3} error on a new line and {4} trailing detail. A caller that
     * passes only four gets a literal "{4}" at the end.
     */
    public static final String DNZVMP022E = "DNZVMP022E";
    public static final String DNZVMP023E = "DNZVMP023E";
    /**
     * {0} is appended after the sentence saying the network virtualization service is unavailable,
     * so it can carry a hint. Passing an empty string leaves only a trailing space.
     */
    public static final String DNZVMP024E = "DNZVMP024E";
    /**
     * Catch-all with two arguments: {0} error text after "\n " (a newline and then a space) and
     * {1} trailing detail.
     */
    public static final String DNZVMP025E = "DNZVMP025E";

    /**
     * DNZVMP050E opens a pattern reused by many keys in this range: {0} is the error received and
     * {1} is the command that was run. Each is wrapped in escaped double quotes, which
     * MessageFormat passes through unchanged. For example, ("rc=1", "lssyscfg") renders "El error,
     * "rc=1", se ha recibido cuando se ha ejecutado el mandato "lssyscfg"."
     */
    public static final String DNZVMP050E = "DNZVMP050E";
    /**
     * No arguments. It reports that the selected operating system cannot be given disk or optical
     * assignments.
     */
    public static final String DNZVMP051E = "DNZVMP051E";
    /**
     * Uses the error/command argument order of DNZVMP050E, for a failure while creating a virtual
     * disk.
     */
    public static final String DNZVMP052E = "DNZVMP052E";
    /**
     * No arguments. The text states that a physical I/O slot DRC name is needed for the load
     * source, the counterpart of DNZVMP147E, which covers the case where no slot or disk was
     * chosen at all.
     */
    public static final String DNZVMP053E = "DNZVMP053E";
    /**
     * DNZVMP054E through DNZVMP057E, DNZVMP061E through DNZVMP063E, DNZVMP066E, DNZVMP067E and
     * DNZVMP069E each take the received error as {0} and the command as {1}. Keep that order when
     * adding a sibling message.
     */
    public static final String DNZVMP054E = "DNZVMP054E";
    public static final String DNZVMP055E = "DNZVMP055E";
    public static final String DNZVMP056E = "DNZVMP056E";
    public static final String DNZVMP057E = "DNZVMP057E";
    /**
     * DNZVMP058E (not on the I/O server) and DNZVMP059E (not on running virtual servers) take no
     * arguments.
     */
    public static final String DNZVMP058E = "DNZVMP058E";
    public static final String DNZVMP059E = "DNZVMP059E";
    /**
     * No arguments. It rejects mapping an exported disk or optical device from an I/O server to
     * the virtual server type named in the text.
     */
    public static final String DNZVMP060E = "DNZVMP060E";
    public static final String DNZVMP061E = "DNZVMP061E";
    public static final String DNZVMP062E = "DNZVMP062E";
    public static final String DNZVMP063E = "DNZVMP063E";
    /**
     * No arguments. It reports that no physical I/O slot exists for the DRC name given.
     */
    public static final String DNZVMP064E = "DNZVMP064E";
    /**
     * {0} is a logical partition identifier. If a caller passes an Integer rather than a String,
     * MessageFormat formats it with a NumberFormat for its locale, so a value such as 1234 may
     * gain a grouping separator. Passing String.valueOf(id) keeps the digits as they are.
     */
    public static final String DNZVMP065E = "DNZVMP065E";
    public static final String DNZVMP066E = "DNZVMP066E";
    public static final String DNZVMP067E = "DNZVMP067E";
    /**
     * No arguments. It concerns free virtual slots on the client virtual server, while DNZVMP065E
     * concerns slots on the I/O server.
     */
    public static final String DNZVMP068E = "DNZVMP068E";
    public static final String DNZVMP069E = "DNZVMP069E";
    /**
     * DNZVMP070E (host at its virtual server limit) and DNZVMP071E (system plan generation not
     * supported on the console release named in its own text) take no arguments.
     */
    public static final String DNZVMP070E = "DNZVMP070E";
    public static final String DNZVMP071E = "DNZVMP071E";
    /**
     * DNZVMP072E and DNZVMP073E are short generic failures with no arguments, for paths where no
     * detail is available.
     */
    public static final String DNZVMP072E = "DNZVMP072E";
    public static final String DNZVMP073E = "DNZVMP073E";
    /**
     * {0} virtual server, {1} its current state. The text ends in a space after {1}, so anything a
     * caller appends should not begin with another space.
     */
    public static final String DNZVMP074E = "DNZVMP074E";
    /**
     * The text tells the reader to see the previous message for details. It reads correctly only
     * when it is logged after the message that carries the detail.
     */
    public static final String DNZVMP075E = "DNZVMP075E";
    /**
     * {0} is the database name. DNZVMP076E is the database-side partner of DNZVMP075E.
     */
    public static final String DNZVMP076E = "DNZVMP076E";
    /**
     * DNZVMP075E through DNZVMP084E come in pairs, one per resource: memory, processors, storage,
     * network and slots. The odd code reports the failure on the managed resource and points to
     * the previous message. The even code reports the failure in database {0}. For example, a
     * processor update that fails on the managed resource uses DNZVMP077E, and one that fails only
     * in storage uses DNZVMP078E.
     */
    public static final String DNZVMP077E = "DNZVMP077E";
    public static final String DNZVMP078E = "DNZVMP078E";
    public static final String DNZVMP079E = "DNZVMP079E";
    public static final String DNZVMP080E = "DNZVMP080E";
    public static final String DNZVMP081E = "DNZVMP081E";
    public static final String DNZVMP082E = "DNZVMP082E";
    public static final String DNZVMP083E = "DNZVMP083E";
    public static final String DNZVMP084E = "DNZVMP084E";
    /**
     * DNZVMP085E takes no arguments. Its text is joined from three literals with +. A chain of
     * literals is a compile-time constant, so the join costs nothing at run time. Adjacent
     * literals meet with no separator, so any needed space has to sit inside one of them.
     */
    public static final String DNZVMP085E = "DNZVMP085E";
    /**
     * DNZVMP086E echoes the invalid command as {0}. DNZVMP087E takes no arguments.
     */
    public static final String DNZVMP086E = "DNZVMP086E";
    public static final String DNZVMP087E = "DNZVMP087E";
    /**
     * {0} is the command that failed to run.
     */
    public static final String DNZVMP088E = "DNZVMP088E";
    /**
     * {0} device, {1} the servers that share its adapter. The caller must join the list into one
     * string before formatting, because one placeholder receives one argument.
     */
    public static final String DNZVMP089E = "DNZVMP089E";
    /**
     * No arguments. It covers failures while parsing command output from the management console.
     */
    public static final String DNZVMP090E = "DNZVMP090E";
    /**
     * DNZVMP091E (virtual server name) and DNZVMP092E (virtual disk name) take {0} the whole name
     * and {1} its first unsupported character. For example, ("vm#1", "#") renders both quoted, as
     * "vm#1" and then "#".
     */
    public static final String DNZVMP091E = "DNZVMP091E";
    public static final String DNZVMP092E = "DNZVMP092E";
    /**
     * No arguments. It lists the share-related attributes that cannot change in dedicated
     * processor mode.
     */
    public static final String DNZVMP093E = "DNZVMP093E";
    /**
     * DNZVMP094E through DNZVMP103E are range checks, one per attribute. {0} is the lower bound
     * and {1} the upper bound of the allowed range, not the rejected value. For example, a minimum
     * processor count checked against 1 to 64 renders "fuera del rango entre 1 y 64".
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
     * DNZVMP104E through DNZVMP107E report an ordering violation between two values: {0} is the
     * value that is too large and {1} the limit it exceeded. Memory uses 104 and 105, processors
     * 106 and 107.
     */
    public static final String DNZVMP104E = "DNZVMP104E";
    public static final String DNZVMP105E = "DNZVMP105E";
    public static final String DNZVMP106E = "DNZVMP106E";
    public static final String DNZVMP107E = "DNZVMP107E";
    /**
     * DNZVMP108E through DNZVMP110E take three arguments: {0} processor count, {1} multiplier and
     * {2} processing units. For example, (2, 0.5, 0.8) states that 2 multiplied by 0.5 exceeds
     * 0.8. Given Double arguments, MessageFormat prints the decimal mark of its locale, so 0.5 can
     * appear as "0,5".
     */
    public static final String DNZVMP108E = "DNZVMP108E";
    public static final String DNZVMP109E = "DNZVMP109E";
    public static final String DNZVMP110E = "DNZVMP110E";
    /**
     * DNZVMP111E through DNZVMP113E are the reverse checks: {0} processor value, {1}
     * processing-unit value that it must not be below.
     */
    public static final String DNZVMP111E = "DNZVMP111E";
    public static final String DNZVMP112E = "DNZVMP112E";
    /**
     * DNZVMP114E (memory), DNZVMP115E (processors) and DNZVMP116E (processing units) each take
     * {0}, the step the value must be a multiple of.
     */
    public static final String DNZVMP113E = "DNZVMP113E";
    public static final String DNZVMP114E = "DNZVMP114E";
    public static final String DNZVMP115E = "DNZVMP115E";
    /**
     * DNZVMP117E (virtual server name) and DNZVMP118E (virtual disk or device name) report a name
     * already taken and take no arguments.
     */
    public static final String DNZVMP116E = "DNZVMP116E";
    public static final String DNZVMP117E = "DNZVMP117E";
    /**
     * {0} is the virtual server that has disappeared from the host.
     */
    public static final String DNZVMP118E = "DNZVMP118E";
    /**
     * {0} virtual disk that cannot be removed, {1} the virtual server still using it.
     */
    public static final String DNZVMP119E = "DNZVMP119E";
    /**
     * {0} is the virtual server whose minimum memory is too small to support its maximum memory.
     */
    public static final String DNZVMP120E = "DNZVMP120E";
    /**
     * {0} is a virtual server set up to use all host resources, for which the edit task is
     * refused.
     */
    public static final String DNZVMP121E = "DNZVMP121E";
    /**
     * No arguments. It confirms that memory validation passed.
     */
    public static final String DNZVMP122E = "DNZVMP122E";
    /**
     * DNZVMP124E and DNZVMP125E are the processing-unit counterparts of DNZVMP104E and DNZVMP105E:
     * {0} is the value that is too large and {1} the limit.
     */
    public static final String DNZVMP123I = "DNZVMP123I";
    public static final String DNZVMP124E = "DNZVMP124E";
    /**
     * {0} is the virtual server that does not allow memory or processor changes while powered on.
     */
    public static final String DNZVMP125E = "DNZVMP125E";
    /**
     * DNZVMP127I (memory) and DNZVMP128I (processing units) take {0}, the host that lacks enough
     * free resource.
     */
    public static final String DNZVMP126I = "DNZVMP126I";
    public static final String DNZVMP127I = "DNZVMP127I";
    /**
     * {0} virtual server, {1} whatever does not support its configurations. Both are plain text
     * substitutions with no type checks.
     */
    public static final String DNZVMP128I = "DNZVMP128I";
    public static final String DNZVMP129I = "DNZVMP129I";
    /**
     * {0} is the host. The text already puts a comma before the placeholder, so the host name
     * should be passed without punctuation.
     */
    public static final String DNZVMP130I = "DNZVMP130I";
    /**
     * {0} virtual server, {1} host. It states that the changes were submitted but their completion
     * state is unknown.
     */
    public static final String DNZVMP131I = "DNZVMP131I";
    /**
     * DNZVMP132I (processors) and DNZVMP133I (memory) take {0} host and {1} whatever does not
     * support the servers' configurations.
     */
    public static final String DNZVMP132I = "DNZVMP132I";
    public static final String DNZVMP133I = "DNZVMP133I";
    /**
     * DNZVMP134W (virtual servers) and DNZVMP135W (virtual disks) take only {0}, the host whose
     * associated resources were not found.
     */
    public static final String DNZVMP134W = "DNZVMP134W";
    public static final String DNZVMP135W = "DNZVMP135W";
    /**
     * {0} is the host on which the virtual disk configuration could not be made.
     */
    public static final String DNZVMP136I = "DNZVMP136I";
    /**
     * {0} is the device already used by another virtual server.
     */
    public static final String DNZVMP137E = "DNZVMP137E";
    /**
     * {0} is the I/O server version string that is not supported.
     */
    public static final String DNZVMP138E = "DNZVMP138E";
    /**
     * {0} is the rejected shared-mode value. The text quotes it, so the raw value should be passed
     * without quotes of its own.
     */
    public static final String DNZVMP139E = "DNZVMP139E";
    /**
     * DNZVMP140E (shared memory) and DNZVMP141E (a virtual switch other than the default) take
     * {0}, the virtual server whose setup blocks the operation.
     */
    public static final String DNZVMP140E = "DNZVMP140E";
    public static final String DNZVMP141E = "DNZVMP141E";
    /**
     * No arguments. It reports that the storage management service is unavailable.
     */
    public static final String DNZVMP142E = "DNZVMP142E";
    /**
     * {0} device that could not be removed, {1} virtual server using it.
     */
    public static final String DNZVMP143E = "DNZVMP143E";
    /**
     * No arguments. The operation is refused for virtual servers of the type named in the text.
     */
    public static final String DNZVMP144E = "DNZVMP144E";
    /**
     * {0} is the time limit in minutes. For example, 30 renders "en el tiempo permitido de minutos
     * de 30."
     */
    public static final String DNZVMP145E = "DNZVMP145E";
    /**
     * {0} is the error received while retrieving storage pools.
     */
    public static final String DNZVMP146E = "DNZVMP146E";
    /**
     * No arguments. It covers the case where neither a physical slot nor a virtual disk was chosen
     * as the load source.
     */
    public static final String DNZVMP147E = "DNZVMP147E";
    /**
     * DNZVMP148E through DNZVMP150E each take one argument: the profile with no virtual SCSI
     * adapters, then the item with no backed client adapters, then the item with no physical
     * volumes.
     */
    public static final String DNZVMP148E = "DNZVMP148E";
    public static final String DNZVMP149E = "DNZVMP149E";
    public static final String DNZVMP150E = "DNZVMP150E";
    /**
     * Arguments go by index, not by where they appear: the text shows {1} and {2} first as the
     * allowed range and {0} last as the value that turns the factor off. For example, ("0", "1.0",
     * "10.0") renders the range as 1.0 to 10.0 and says 0 turns it off.
     */
    public static final String DNZVMP151E = "DNZVMP151E";
    /**
     * {0} and {1} are the lower and upper bounds for the disk size parameter.
     */
    public static final String DNZVMP152E = "DNZVMP152E";

    /**
     * Three arguments: {0} platform management console, {1} virtual server and {2} host. The text
     * also tells the user to check the network setup.
     */
    public static final String DNZVMP170E = "DNZVMP170E";
    /**
     * Word key whose text has no leading code. {0} virtual server, {1} host.
     */
    public static final String RMC_VS_NO_CONNECTION = "RMC_VS_NO_CONNECTION";
    /**
     * Its text uses only {1}, so a caller must pass at least two arguments and put the host
     * second. For example, format(text, "", "host7") renders "...en el host host7." A single
     * argument would leave a literal "{1}".
     */
    public static final String RMC_HMC_NO_CONNECTION = "RMC_HMC_NO_CONNECTION";
    /**
     * DNZVMP200I (retrieval started) and DNZVMP202I (retrieval finished) take no arguments.
     */
    public static final String DNZVMP200I = "DNZVMP200I";
    /**
     * {0} servers done, {1} total. For example, (3, 7) renders "para 3 de 7 servidores virtuales".
     */
    public static final String DNZVMP201I = "DNZVMP201I";
    public static final String DNZVMP202I = "DNZVMP202I";

    /**
     * The key is a word, but the text starts with DNZVMP211E, so logs show the numeric code while
     * code refers to the word. {0} is the host and {1} the space in MB that a reserved storage
     * device must offer.
     */
    public static final String NO_COMPAT_RR_DEVICES = "NO_COMPAT_RR_DEVICES";
    /**
     * RR_PERFORM_MANUAL_CLEANUP renders DNZVMP212E and RR_PERFORM_MANUAL_RECOVER renders
     * DNZVMP213E. Each takes {0} host and {1} virtual server.
     */
    public static final String RR_PERFORM_MANUAL_CLEANUP = "RR_PERFORM_MANUAL_CLEANUP";
    public static final String RR_PERFORM_MANUAL_RECOVER = "RR_PERFORM_MANUAL_RECOVER";
    /**
     * {0} virtual server, {1} source host, {2} target host. It reports a completed remote restart.
     */
    public static final String DNZVMP214I = "DNZVMP214I";
    /**
     * DNZVMP215E adds {3} error code and {4} error message to the three arguments of DNZVMP214I.
     * DNZVMP216E adds only {3}, the error message.
     */
    public static final String DNZVMP215E = "DNZVMP215E";
    public static final String DNZVMP216E = "DNZVMP216E";
    /**
     * RR_CLEANUP_FAILED and RR_RECOVER_FAILED render DNZVMP220E and DNZVMP221E. Their sentences
     * match DNZVMP212E and DNZVMP213E, so only the code tells the two pairs apart in output.
     */
    public static final String RR_CLEANUP_FAILED = "RR_CLEANUP_FAILED";
    public static final String RR_RECOVER_FAILED = "RR_RECOVER_FAILED";
    /**
     * {0} virtual server, {1} source host, {2} error message.
     */
    public static final String DNZVMP222E = "DNZVMP222E";
    /**
     * DNZVMP223I through DNZVMP233I report the start and finish of each remote-restart step:
     * restart on the source, move of virtual disks, move of the reserved storage device, restart
     * on the target, and inventory. Argument order is not the same throughout. 223, 224, 229, 230,
     * 232 and 233 take host first, then virtual server. 225 through 228 take virtual server first,
     * then target host.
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
     * The doubled apostrophes are MessageFormat's escape for one literal quote. ''{0}'' therefore
     * renders as the host wrapped in single quotes, and the placeholder is still filled. {0}
     * appears twice, so the same host fills both spots. For example, ("h1", "vs1") renders 'h1'
     * twice and 'vs1' once. Any new apostrophe in a text here must likewise be doubled.
     */
    public static final String DNZVMP234E = "DNZVMP234E";
    /**
     * DNZVMP235I through DNZVMP239I are the "continuing" forms of the restart steps, and each
     * takes host first, then virtual server. DNZVMP236I therefore takes (host, server), while its
     * start form DNZVMP225I takes (server, host).
     */
    public static final String DNZVMP235I = "DNZVMP235I";
    public static final String DNZVMP236I = "DNZVMP236I";
    public static final String DNZVMP237I = "DNZVMP237I";
    public static final String DNZVMP238I = "DNZVMP238I";
    public static final String DNZVMP239I = "DNZVMP239I";
    /**
     * Word key with no code in its text and no arguments. It reports that the action did not
     * finish on the management console in the allowed time.
     */
    public static final String RR_SSH_TIMEOUT_ERROR = "RR_SSH_TIMEOUT_ERROR";

    /**
     * {0} SAN volume, {1} database that was not updated for the device.
     */
    public static final String DNZVMP480E = "DNZVMP480E";
    /**
     * {0} the I/O server, {1} the pre-existing physical volumes that may block configuration,
     * joined by the caller into one string.
     */
    public static final String DNZVMP481E = "DNZVMP481E";
    /**
     * DNZVMP482E and DNZVMP483E take the same three arguments: {0} the I/O server, {1} LUN
     * addresses and {2} target WWPNs. DNZVMP483E adds guidance about unmapping a vscsi adapter.
     */
    public static final String DNZVMP482E = "DNZVMP482E";
    public static final String DNZVMP483E = "DNZVMP483E";

    /**
     * DNZVMP500I through DNZVMP504I confirm updates on the managed resource, one per resource kind
     * in the same order as DNZVMP075E to DNZVMP083E. They take no arguments.
     */
    public static final String DNZVMP500I = "DNZVMP500I";
    public static final String DNZVMP501I = "DNZVMP501I";
    public static final String DNZVMP502I = "DNZVMP502I";
    public static final String DNZVMP503I = "DNZVMP503I";
    public static final String DNZVMP504I = "DNZVMP504I";
    /**
     * DNZVMP505I (started), DNZVMP506I (completed) and DNZVMP507E (failed) follow an edit request
     * for virtual server {0}.
     */
    public static final String DNZVMP505I = "DNZVMP505I";
    public static final String DNZVMP506I = "DNZVMP506I";
    public static final String DNZVMP507E = "DNZVMP507E";
    /**
     * DNZVMP508I (started) and DNZVMP510E (failed) take only the host. DNZVMP509I also takes {1},
     * the product that may not show the new server at once.
     */
    public static final String DNZVMP508I = "DNZVMP508I";
    public static final String DNZVMP509I = "DNZVMP509I";
    public static final String DNZVMP510E = "DNZVMP510E";

    /**
     * DNZVMP540E through DNZVMP544E report a missing required create parameter: name, operating
     * system, processor mode, processor and memory. None takes arguments.
     */
    public static final String DNZVMP540E = "DNZVMP540E";
    public static final String DNZVMP541E = "DNZVMP541E";
    public static final String DNZVMP542E = "DNZVMP542E";
    public static final String DNZVMP543E = "DNZVMP543E";
    public static final String DNZVMP544E = "DNZVMP544E";
    /**
     * DNZVMP545I takes the pool. DNZVMP546I takes {0} volume and {1} pool.
     */
    public static final String DNZVMP545I = "DNZVMP545I";
    public static final String DNZVMP546I = "DNZVMP546I";
    /**
     * DNZVMP547I announces a rollback and takes {0}, the product attempting it. DNZVMP548I reports
     * success with no arguments. DNZVMP549E takes {0}, the virtual server that could not be
     * deleted.
     */
    public static final String DNZVMP547I = "DNZVMP547I";
    public static final String DNZVMP548I = "DNZVMP548I";
    public static final String DNZVMP549E = "DNZVMP549E";
    /**
     * {0} the I/O server, {1} the client partition ID whose adapters must be removed by hand.
     */
    public static final String DNZVMP550E = "DNZVMP550E";
    /**
     * {0} logical volume, {1} the I/O server it sits on.
     */
    public static final String DNZVMP551E = "DNZVMP551E";
    /**
     * {0} is a list of volume and pool names that the caller builds as one string.
     */
    public static final String DNZVMP552E = "DNZVMP552E";
    /**
     * {0} storage pool, {1} the product whose database lacks it.
     */
    public static final String DNZVMP553E = "DNZVMP553E";
    /**
     * No arguments. It is a short rollback failure notice.
     */
    public static final String DNZVMP555E = "DNZVMP555E";
    /**
     * {0} minimum and {1} maximum name length in characters.
     */
    public static final String DNZVMP560E = "DNZVMP560E";
    /**
     * No arguments. It reports an invalid processor mode value.
     */
    public static final String DNZVMP561E = "DNZVMP561E";
    /**
     * DNZVMP562E takes the lower and upper VLAN ID bounds. DNZVMP563E takes {0}, the VLAN ID
     * already in use.
     */
    public static final String DNZVMP562E = "DNZVMP562E";
    public static final String DNZVMP563E = "DNZVMP563E";
    /**
     * DNZVMP564E (invalid) and DNZVMP565E (required) each take {0}, the command parameter.
     */
    public static final String DNZVMP564E = "DNZVMP564E";
    public static final String DNZVMP565E = "DNZVMP565E";
    /**
     * {0} action, {1} volume name, {2} the I/O servers that were not available.
     */
    public static final String DNZVMP566E = "DNZVMP566E";
    /**
     * No arguments. It reports that none of the requested storage operations could run.
     */
    public static final String DNZVMP567E = "DNZVMP567E";
    /**
     * These constants are declared after DNZVMP567E and their rows also appear in a different
     * place in CONTENTS. Order does not matter anywhere, because the lookup goes by key.
     * DNZVMP511I to DNZVMP513E take the host. DNZVMP514E takes no arguments. DNZVMP515E takes {0},
     * the database.
     */
    public static final String DNZVMP511I = "DNZVMP511I";
    public static final String DNZVMP512I = "DNZVMP512I";
    public static final String DNZVMP513E = "DNZVMP513E";
    public static final String DNZVMP514E = "DNZVMP514E";
    public static final String DNZVMP515E = "DNZVMP515E";
    /**
     * DNZVMP570I takes the virtual server. DNZVMP571I takes the host.
     */
    public static final String DNZVMP570I = "DNZVMP570I";
    public static final String DNZVMP571I = "DNZVMP571I";
    /**
     * DNZVMP516I through DNZVMP539E come in groups of three, started, completed and failed, with
     * one argument each: the host or virtual server named in the text. The groups are power on
     * host, power off host, power on server, power off server, reboot server, full power on host,
     * full power off host and permanent delete of a server.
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
     * DNZVMP568E and DNZVMP568W share a number but are separate keys, because the suffix letter is
     * part of the key. Both take {0} the I/O server and {1} the list of attached virtual disks.
     * The E text asks for a retry after inventory, and the W text asks for manual deletion of the
     * disks.
     */
    public static final String DNZVMP568E = "DNZVMP568E";
    public static final String DNZVMP568W = "DNZVMP568W";
    /**
     * Five arguments: {0} virtual disk, {1} the I/O server, {2} SAN volume, {3} storage subsystem
     * and {4} pool.
     */
    public static final String DNZVMP569E = "DNZVMP569E";
    /**
     * Two arguments: {0} virtual disk, {1} the I/O server. It is the form without the SAN volume
     * detail of DNZVMP569E.
     */
    public static final String DNZVMP572E = "DNZVMP572E";

    /**
     * No arguments. It refuses to delete a server set that still holds hosts.
     */
    public static final String DNZVMP651E = "DNZVMP651E";
    /**
     * {0} virtual server, {1} source, {2} destination. The text ends in a space after {2}.
     */
    public static final String DNZVMP654E = "DNZVMP654E";
    /**
     * DNZVMP655I takes {0} virtual server and {1} destination. DNZVMP656E adds {2} error code and
     * {3} error message.
     */
    public static final String DNZVMP655I = "DNZVMP655I";
    public static final String DNZVMP656E = "DNZVMP656E";
    /**
     * DNZVMP657E takes {0}, the state ID of the relocation task. DNZVMP658E takes no arguments.
     */
    public static final String DNZVMP657E = "DNZVMP657E";
    public static final String DNZVMP658E = "DNZVMP658E";
    /**
     * DNZVMP659I takes the virtual server. DNZVMP660E takes {0} virtual server and {1} error
     * message.
     */
    public static final String DNZVMP659I = "DNZVMP659I";
    public static final String DNZVMP660E = "DNZVMP660E";
    /**
     * No arguments. It reports an unknown error during the SSH key exchange between two hosts.
     */
    public static final String DNZVMP661E = "DNZVMP661E";
    /**
     * DNZVMP666I (validating) and DNZVMP667I (starting) take {0} virtual server and {1}
     * destination. DNZVMP668I adds {2} attempts so far and {3} the limit. For example, ("vs1",
     * "hostB", 2, 5) renders "Se han reintentado 2 de 5."
     */
    public static final String DNZVMP666I = "DNZVMP666I";
    public static final String DNZVMP667I = "DNZVMP667I";
    public static final String DNZVMP668I = "DNZVMP668I";
    /**
     * DNZVMP669E takes (server, destination). DNZVMP670E also takes {2}, a reason placed after the
     * failure sentence.
     */
    public static final String DNZVMP669E = "DNZVMP669E";
    public static final String DNZVMP670E = "DNZVMP670E";
    /**
     * DNZVMP671E takes only the server. DNZVMP672E also takes {1}, the reason it is not
     * compatible.
     */
    public static final String DNZVMP671E = "DNZVMP671E";
    public static final String DNZVMP672E = "DNZVMP672E";
    /**
     * DNZVMP673I (compatible) and DNZVMP675E (not powered on) take the virtual server. DNZVMP674E
     * takes no arguments.
     */
    public static final String DNZVMP673I = "DNZVMP673I";
    public static final String DNZVMP674E = "DNZVMP674E";
    public static final String DNZVMP675E = "DNZVMP675E";
    /**
     * DNZVMP676E (power on) and DNZVMP677E (power off) take {0} virtual server and {1} detail.
     */
    public static final String DNZVMP676E = "DNZVMP676E";
    public static final String DNZVMP677E = "DNZVMP677E";
    /**
     * DNZVMP678W, DNZVMP679E and DNZVMP680E take three arguments each. 678W and 680E take {0}
     * server, {1} logical network and {2} reason. 679E takes {0} server, {1} reason after a line
     * break and {2} trailing detail.
     */
    public static final String DNZVMP678W = "DNZVMP678W";
    public static final String DNZVMP679E = "DNZVMP679E";
    public static final String DNZVMP680E = "DNZVMP680E";
    /**
     * DNZVMP681I takes the target system. DNZVMP682W takes {0} disk and {1} reason. DNZVMP683W
     * takes {0} disk and {1} timeout in minutes. DNZVMP684E takes only the disk.
     */
    public static final String DNZVMP681I = "DNZVMP681I";
    public static final String DNZVMP682W = "DNZVMP682W";
    public static final String DNZVMP683W = "DNZVMP683W";
    public static final String DNZVMP684E = "DNZVMP684E";
    /**
     * {0} is the virtual server that cannot be relocated because it is suspended.
     */
    public static final String DNZVMP685E = "DNZVMP685E";
    /**
     * DNZVMP692W and DNZVMP693W show {0} disk and {2} hosted virtual server in the text before
     * {1}, which is the reason or the timeout in minutes. Callers must still pass (disk, reason or
     * minutes, server). DNZVMP694E takes (disk, server) in text order.
     */
    public static final String DNZVMP692W = "DNZVMP692W";
    public static final String DNZVMP693W = "DNZVMP693W";
    public static final String DNZVMP694E = "DNZVMP694E";

    /**
     * {0} the server being created, {1} the product database holding a server with the same
     * partition ID, {2} that partition ID.
     */
    public static final String DNZVMP700E = "DNZVMP700E";
    /**
     * {0} the free space in MB the pool must have, {1} the list of I/O servers where a pool could
     * be created or grown.
     */
    public static final String DNZVMP701E = "DNZVMP701E";
    /**
     * {0} virtual server, {1} the product where its operating system is not yet discovered.
     */
    public static final String DNZVMP702E = "DNZVMP702E";
    /**
     * {0} is the server system pool whose member systems still need inventory.
     */
    public static final String DNZVMP703E = "DNZVMP703E";
    /**
     * DNZVMP704E takes {0} error, {1} command and {2} the I/O server, and states that cleanup
     * succeeded. DNZVMP705E and DNZVMP706E add {3} the product, {4} backing device and {5} optical
     * disk that may need manual removal.
     */
    public static final String DNZVMP704E = "DNZVMP704E";
    public static final String DNZVMP705E = "DNZVMP705E";
    public static final String DNZVMP706E = "DNZVMP706E";
    /**
     * {0} error, {1} command, {2} the system where it ran.
     */
    public static final String DNZVMP707E = "DNZVMP707E";
    /**
     * DNZVMP708E (operating system not discovered) and DNZVMP709E (cluster storage subsystem not
     * discovered) each take {0}, a list of names the caller joins into one string.
     */
    public static final String DNZVMP708E = "DNZVMP708E";
    public static final String DNZVMP709E = "DNZVMP709E";
    /**
     * Four arguments: {0} operating system, {1} the product that tried both protocols, {2} the CAS
     * error and {3} the SSH error. The CAS error comes first because the text describes CAS being
     * tried before SSH.
     */
    public static final String DNZVMP710E = "DNZVMP710E";
    /**
     * Arguments go by index, not by where they appear: the text reads {0} virtual server, {3}
     * host, {2} LPAR ID and then {1} database. The caller passes (server, database, LPAR ID,
     * host).
     */
    public static final String DNZVMP711E = "DNZVMP711E";
    /**
     * {0} access point, {1} system. NO_USEABLE_ACCESS_POINT_LABEL renders the same code DNZVMP712E
     * with extra steps for checking the access point, so output with that code can come from
     * either key.
     */
    public static final String DNZVMP712E = "DNZVMP712E";
    /**
     * {0} new virtual server, {1} host, {2} the property that is not set.
     */
    public static final String DNZVMP713E = "DNZVMP713E";
    /**
     * Renders DNZVMP714E. {0} error message, {1} the I/O server, {2} the failed command. The "\n "
     * puts the command sentence on a new line that starts with a space. The other MOVEVMD_ keys in
     * CONTENTS, and every key from DNZVMP750E on, have no constant here and are reached only by
     * literal key strings.
     */
    public static final String MOVEVMD_CONFIG_FAIL = "MOVEVMD_CONFIG_FAIL";

	
	/**
	 * Each row pairs a String key with its String text. ListResourceBundle copies the rows into a
	 * hash map, so row order and the grouping comments have no effect on lookup. A null key or
	 * value in any row makes that load throw NullPointerException on the first lookup. If a key
	 * were repeated, the later row would replace the earlier one without a warning. Rows with
	 * _LABEL, _DESC or CLI_ keys hold plain UI text and carry no message code.
	 */
	private static final Object[][] CONTENTS = {						
		
		// Administration messages
		{ "DNZVMP001E", "DNZVMP001E La operaci\u00F3n no ha podido realizarse porque no se ha descubierto el sistema con el ID de objeto {0}, o se ha descubierto pero se ha eliminado posteriormente." },
		{ "DNZVMP002E", "DNZVMP002E La operaci\u00F3n no ha podido realizarse porque el punto de acceso al servicio remoto SSH no est\u00E1 relacionado con un sistema de gesti\u00F3n IVM o HMC" },
		{ "DNZVMP003E", "DNZVMP003E La operaci\u00F3n no ha podido realizarse porque el servidor de entrada/salida virtual del sistema host no se ha descubierto, o se ha descubierto pero se ha eliminado posteriormente." },
		{ "DNZVMP004E", "DNZVMP004E La operaci\u00F3n no ha podido realizarse porque no se da soporte a la versi\u00F3n de HMC o IVM." },
		{ "DNZVMP005E", "DNZVMP005E La operaci\u00F3n no puede realizarse porque no se ha descubierto el sistema {0}, o uno o m\u00E1s de sus recursos asociados, o se ha descubierto pero se ha eliminado posteriormente." },
		{ "DNZVMP006E", "DNZVMP006E La operaci\u00F3n no se puede efectuar debido a un error de conexi\u00F3n SSH con el sistema {0}." },
		{ "DNZVMP007E", "DNZVMP007E La operaci\u00F3n no ha podido realizarse porque las credenciales para el usuario {0} del sistema {1} no coincide con las credenciales que se utilizan para acceder al sistema." },
		{ "DNZVMP008E", "DNZVMP008E La operaci\u00F3n no se puede efectuar debido a un error en la base de datos {0} relacionado con una propiedad desconocida o no soportada para el sistema {1}." },
		{ "DNZVMP009I", "DNZVMP009I La operaci\u00F3n no se puede realizar en este momento porque no se ha completado el descubrimiento de recursos virtuales para el sistema {0}. Efect\u00FAe la tarea Recopilar inventario en el sistema host HMC o IVM en la vista de Servidores virtuales y hosts." },
		{ "DNZVMP010E", "DNZVMP010E Error interno al conectarse al servicio {0}." },
		{ "DNZVMP011E", "DNZVMP011E Error interno de {0}. La operaci\u00F3n no se puede llevar a cabo porque el ID de objeto para el sistema {1} no existe en la base de datos del producto." },
		{ "DNZVMP012E", "DNZVMP012E La operaci\u00F3n es una tarea no soportada para el sistema con ID de objeto {0}." },
		{ "DNZVMP013E", "DNZVMP013E La operaci\u00F3n es una acci\u00F3n no soportada para el sistema {0}." },
		{ "DNZVMP015E", "DNZVMP015E La operaci\u00F3n no puede llevarse a cabo porque el usuario {0} no tiene la autorizaci\u00F3n necesaria en el sistema host HMC o IVM." },
		{ "DNZVMP016E", "DNZVMP016E Error de aplicaci\u00F3n interna." },
		{ "DNZVMP017E", "DNZVMP017E La operaci\u00F3n no puede realizarse porque no se ha descubierto el sistema {0}, o uno o m\u00E1s de sus recursos asociados, o se ha descubierto pero se ha eliminado posteriormente." },
		{ "DNZVMP018E", "DNZVMP018E La operaci\u00F3n no se puede realizar en este momento porque no se ha realizado el descubrimiento de recursos virtuales para el sistema {0}. Realice la tarea Recopilar inventario en el sistema, como se muestra en la vista de servidores virtuales y hosts." },
		{ "DNZVMP019E", "DNZVMP019E No se puede recopilar informaci\u00F3n de red l\u00F3gica para el sistema {0} debido al siguiente error:\n{1}. {2} " },
		{ "DNZVMP020E", "DNZVMP020E No se puede configurar la red l\u00F3gica {0} para el sistema {1} debido al siguiente error:\n{2}. {3} " },
		{ "DNZVMP021E", "DNZVMP021E No se puede eliminar la configuraci\u00F3n en la red l\u00F3gica {0} para el sistema {1} debido al siguiente error:\n{2}. {3} " },
		{ "DNZVMP022E", "DNZVMP022E No se puede a\u00F1adir el servidor virtual {0} a la red l\u00F3gica {1} para el sistema {2} debido al siguiente error:\n{3}. {4} " },
		{ "DNZVMP023E", "DNZVMP023E No se puede eliminar el servidor virtual {0} de la red l\u00F3gica {1} para el sistema {2} debido al siguiente error:\n{3}. {4} " },
		{ "DNZVMP024E", "DNZVMP024E La operaci\u00F3n no se ha podido realizar porque el servicio de virtualizaci\u00F3n de red no est\u00E1 disponible. {0} " },
		{ "DNZVMP025E", "DNZVMP025E La operaci\u00F3n no se puede realizar debido al siguiente error:\n {0}. {1} " },
        
        // Create servidor virtual
		{ "DNZVMP050E", "DNZVMP050E La operaci\u00F3n provoc\u00F3 un error del gestor de plataforma HMC, IVM o FSM. El error, \"{0}\", se ha recibido cuando se ha ejecutado el mandato \"{1}\"." },
		{ "DNZVMP051E", "DNZVMP051E El sistema operativo seleccionado no da soporte a la posibilidad de asignar discos o dispositivos \u00F3pticos a un servidor virtual." },
		{ "DNZVMP052E", "DNZVMP052E Se ha recibido un error durante la creaci\u00F3n de un disco virtual. El error, \"{0}\", se ha recibido cuando se ha ejecutado el mandato \"{1}\"." },
		{ "DNZVMP053E", "DNZVMP053E Los servidores virtuales IBM i necesitan un nombre DRC de ranura de E/S f\u00EDsica para el origen de carga." },
		{ "DNZVMP054E", "DNZVMP054E No se puede crear el servidor virtual. El error, \"{0}\", se ha recibido cuando se ha ejecutado el mandato \"{1}\"." },
		{ "DNZVMP055E", "DNZVMP055E Se ha recibido un error durante un intento de asignar un disco o dispositivo \u00F3ptico al servidor virtual. El error, \"{0}\", se ha recibido cuando se ha ejecutado el mandato \"{1}\"." },
		{ "DNZVMP056E", "DNZVMP056E Se ha producido un error durante un intento de instalaci\u00F3n de la imagen del sistema operativo mediante un arranque de red. El error, \"{0}\", se ha recibido cuando se ha ejecutado el mandato \"{1}\"." },
		{ "DNZVMP057E", "DNZVMP057E Se ha producido un error durante un intento de eliminar un disco virtual. El error, \"{0}\", se ha recibido cuando se ha ejecutado el mandato \"{1}\"." },
		{ "DNZVMP058E", "DNZVMP058E La operaci\u00F3n no est\u00E1 soportada en el servidor de E/S virtual." },
		{ "DNZVMP059E", "DNZVMP059E La operaci\u00F3n no est\u00E1 soportada en servidores virtuales en ejecuci\u00F3n." },
		{ "DNZVMP060E", "DNZVMP060E No se da soporte a la asignaci\u00F3n de un disco exportado o un dispositivo \u00F3ptico desde un servidor de E/S virtual a un servidor virtual IBM i." },
		{ "DNZVMP061E", "DNZVMP061E Se ha producido un error al intentar desasignar un disco o dispositivo \u00F3ptico de un servidor virtual. El error, \"{0}\", se ha recibido cuando se ha ejecutado el mandato \"{1}\"." },
		{ "DNZVMP062E", "DNZVMP062E Se ha recibido un error al intentar actualizar el perfil de configuraci\u00F3n del servidor virtual. El error, \"{0}\", se ha recibido cuando se ha ejecutado el mandato \"{1}\"." },
		{ "DNZVMP063E", "DNZVMP063E Se ha recibido un error cuando al intentar eliminar el servidor virtual. El error, \"{0}\", se ha recibido cuando se ha ejecutado el mandato \"{1}\"." },
		{ "DNZVMP064E", "DNZVMP064E La ranura f\u00EDsica de E/S para el nombre DRC especificado no existe." },
		{ "DNZVMP065E", "DNZVMP065E El servidor de E/S virtual con el identificador de partici\u00F3n l\u00F3gica {0} no dispone de suficientes ranuras para realizar las asignaciones \u00F3pticas o de disco." },
		{ "DNZVMP066E", "DNZVMP066E Se ha recibido un error al intentar configurar adaptadores SCSI virtuales. El error, \"{0}\", se ha recibido cuando se ha ejecutado el mandato \"{1}\"." },
		{ "DNZVMP067E", "DNZVMP067E Se ha producido un error al intentar configurar dispositivos host virtuales. El error, \"{0}\", se ha recibido cuando se ha ejecutado el mandato \"{1}\"." },
		{ "DNZVMP068E", "DNZVMP068E El servidor virtual no tiene suficientes ranuras virtuales disponibles para efectuar las asignaciones de disco u \u00F3pticas." },
		{ "DNZVMP069E", "DNZVMP069E Se ha recibido un error al intentar cambiar las asignaciones activas para el servidor virtual. El error, \"{0}\", se ha recibido cuando se ha ejecutado el mandato \"{1}\"." },
		{ "DNZVMP070E", "DNZVMP070E El host ha alcanzado el n\u00FAmero m\u00E1ximo de servidores virtuales. No se ha podido crear un servidor virtual nuevo en el host." },
		{ "DNZVMP071E", "DNZVMP071E No se puede generar el dise\u00F1o del sistema. Esta tarea no est\u00E1 soportada en IVM versi\u00F3n 1.3." },
		{ "DNZVMP072E", "DNZVMP072E La operaci\u00F3n ha fallado." },
		{ "DNZVMP073E", "DNZVMP073E El sistema operativo especificado no est\u00E1 soportado." },
        
        // Edit Virtual Resources
		{ "DNZVMP074E", "DNZVMP074E El servidor virtual {0} tiene un estado incorrecto para la operaci\u00F3n que se va a realizar. El estado actual del servidor virtual es: {1} " },
		{ "DNZVMP075E", "DNZVMP075E Se ha producido un error cuando se intentaba actualizar la asignaci\u00F3n de memoria en el recurso gestionado. Consulte el mensaje anterior para obtener informaci\u00F3n detallada." },
		{ "DNZVMP076E", "DNZVMP076E Se ha producido un error cuando se intentaba actualizar la informaci\u00F3n de la memoria en la base de datos {0}." },
		{ "DNZVMP077E", "DNZVMP077E Se ha producido un error cuando se intentaban actualizar los procesadores en el recurso gestionado. Consulte el mensaje anterior para obtener informaci\u00F3n detallada." },
		{ "DNZVMP078E", "DNZVMP078E Se ha producido un error cuando se intentaba actualizar la informaci\u00F3n del procesador en la base de datos {0}." },
		{ "DNZVMP079E", "DNZVMP079E Se ha producido un error cuando se intentaban actualizar los recursos de almacenamiento en el recurso gestionado. Consulte el mensaje anterior para obtener informaci\u00F3n detallada." },
		{ "DNZVMP080E", "DNZVMP080E Se ha producido un error cuando se intentaba actualizar la informaci\u00F3n del recurso de almacenamiento en la base de datos {0}." },
		{ "DNZVMP081E", "DNZVMP081E Se ha producido un error cuando se intentaban actualizar los valores de red en el recurso gestionado. Consulte el mensaje anterior para obtener informaci\u00F3n detallada." },
		{ "DNZVMP082E", "DNZVMP082E Se ha producido un error cuando se intentaba actualizar la informaci\u00F3n de los valores de red en la base de datos {0}." },
		{ "DNZVMP083E", "DNZVMP083E Se ha producido un error cuando se intentaban actualizar la informaci\u00F3n de la ranura en el recurso gestionado. Consulte el mensaje anterior para obtener informaci\u00F3n detallada." },
		{ "DNZVMP084E", "DNZVMP084E Se ha producido un error cuando se intentaba actualizar la informaci\u00F3n de la ranura en la base de datos {0}." },
		{ "DNZVMP085E", "DNZVMP085E No se ha podido realizar la operaci\u00F3n solicitada porque los siguientes atributos no se pueden cambiar cuando el servidor virtual est\u00E1 ejecut\u00E1ndose: " +
							"tama\u00F1o m\u00EDnimo de memoria, tama\u00F1o m\u00E1ximo de memoria, n\u00FAmero m\u00EDnimo de procesadores, n\u00FAmero m\u00E1ximo de procesadores, n\u00FAmero m\u00EDnimo de unidades de proceso, " +
							"n\u00FAmero m\u00E1ximo de unidades de proceso y prioridad de compartici\u00F3n (IVM)." },
        { "DNZVMP086E", "DNZVMP086E El mandato siguiente no es v\u00E1lido: {0}." },
        { "DNZVMP087E", "DNZVMP087E Los par\u00E1metros de mandato no son v\u00E1lidos." },
		{ "DNZVMP088E", "DNZVMP088E Se ha producido un error cuando se intentaba ejecutar el siguiente mandato: {0}." },
		{ "DNZVMP089E", "DNZVMP089E El dispositivo {0} no se puede desasignar del servidor virtual. El adaptador que accede a este dispositivo es compartido por los servidores virtuales siguientes: {1} " },
		{ "DNZVMP090E", "DNZVMP090E Se ha producido un error interno al procesar los resultados de los mandatos enviados al sistema HMC o IVM." },
		{ "DNZVMP091E", "DNZVMP091E Se han especificado caracteres no soportados para el nombre de servidor virtual. Se han especificado los caracteres siguientes: \"{0}\". El primer car\u00E1cter no soportado es el siguiente: \"{1}\"." },
		{ "DNZVMP092E", "DNZVMP092E Se han especificado caracteres no soportados para el nombre de disco virtual. Se han especificado los caracteres siguientes: \"{0}\". El primer car\u00E1cter no soportado es el siguiente: \"{1}\"." },
		{ "DNZVMP093E", "DNZVMP093E No se ha podido realizar la operaci\u00F3n solicitada porque los siguientes atributos no se pueden cambiar cuando el servidor virtual est\u00E1 en modalidad de procesador dedicado: " +
							"n\u00FAmero m\u00EDnimo de unidades de proceso, n\u00FAmero m\u00E1ximo de unidades de proceso y prioridad de compartici\u00F3n." },
		{ "DNZVMP094E", "DNZVMP094E La operaci\u00F3n no se ha podido llevar a cabo porque el valor especificado para el n\u00FAmero m\u00EDnimo de procesadores estaba fuera del rango entre {0} y {1}." },
		{ "DNZVMP095E", "DNZVMP095E La operaci\u00F3n no se ha podido llevar a cabo porque el valor especificado para los procesadores asignados estaba fuera del rango entre {0} y {1}." },
		{ "DNZVMP096E", "DNZVMP096E La operaci\u00F3n no se ha podido llevar a cabo porque el valor especificado para el n\u00FAmero m\u00E1ximo de procesadores estaba fuera del rango entre {0} y {1}." },
		{ "DNZVMP097E", "DNZVMP097E La operaci\u00F3n no se ha podido llevar a cabo porque el valor especificado para el n\u00FAmero m\u00EDnimo de unidades de proceso estaba fuera del rango entre {0} y {1}." },
		{ "DNZVMP098E", "DNZVMP098E La operaci\u00F3n no se ha podido llevar a cabo porque el valor especificado para las unidades de proceso asignadas estaba fuera del rango entre {0} y {1}." },
		{ "DNZVMP099E", "DNZVMP099E La operaci\u00F3n no se ha podido llevar a cabo porque el valor especificado para el n\u00FAmero m\u00E1ximo de unidades de proceso estaba fuera del rango entre {0} y {1}." },
		{ "DNZVMP100E", "DNZVMP100E La operaci\u00F3n no se ha podido llevar a cabo porque el valor especificado para el tama\u00F1o m\u00EDnimo de memoria estaba fuera del rango entre {0} y {1}." },
		{ "DNZVMP101E", "DNZVMP101E La operaci\u00F3n no se ha podido llevar a cabo porque el valor especificado para la memoria asignada estaba fuera del rango entre {0} y {1}." },
		{ "DNZVMP102E", "DNZVMP102E La operaci\u00F3n no se ha podido llevar a cabo porque el valor especificado para el tama\u00F1o m\u00E1ximo de memoria estaba fuera del rango entre {0} y {1}." },
		{ "DNZVMP103E", "DNZVMP103E La operaci\u00F3n no se ha podido llevar a cabo porque el valor especificado para la prioridad de compartici\u00F3n estaba fuera del rango entre {0} y {1}." },
		{ "DNZVMP104E", "DNZVMP104E La operaci\u00F3n no ha podido realizarse porque el valor de Memoria m\u00EDnima ({0}) es mayor que el valor de Memoria asignada ({1})." },
		{ "DNZVMP105E", "DNZVMP105E La operaci\u00F3n no ha podido realizarse porque el valor de Memoria asignada ({0}) es mayor que el valor de Memoria m\u00E1xima ({1})." },
		{ "DNZVMP106E", "DNZVMP106E La operaci\u00F3n no ha podido realizarse porque el valor de N\u00FAmero m\u00EDnimo de procesadores ({0}) es mayor que el valor de Procesadores asignados ({1})." },
		{ "DNZVMP107E", "DNZVMP107E La operaci\u00F3n no ha podido realizarse porque el valor de Procesadores asignados ({0}) es mayor que el valor de N\u00FAmero m\u00E1ximo de procesadores ({1})." },
		{ "DNZVMP108E", "DNZVMP108E La operaci\u00F3n no ha podido realizarse porque el valor de N\u00FAmero m\u00EDnimo de procesadores ({0}) multiplicado por {1} es mayor que N\u00FAmero m\u00EDnimo de unidades de proceso ({2})." },
		{ "DNZVMP109E", "DNZVMP109E La operaci\u00F3n no ha podido realizarse porque el valor de Procesadores asignados ({0}) multiplicado por {1} es mayor que Unidades de proceso asignadas ({2})." },
		{ "DNZVMP110E", "DNZVMP110E La operaci\u00F3n no ha podido realizarse porque el valor de N\u00FAmero m\u00E1ximo de procesadores ({0}) multiplicado por {1} es mayor que N\u00FAmero m\u00E1ximo de unidades de proceso ({2})." },
		{ "DNZVMP111E", "DNZVMP111E La operaci\u00F3n no ha podido realizarse porque el valor de N\u00FAmero m\u00EDnimo de procesadores ({0}) es menor que N\u00FAmero m\u00EDnimo de unidades de proceso ({1})." },
		{ "DNZVMP112E", "DNZVMP112E La operaci\u00F3n no ha podido realizarse porque el valor de Procesadores asignados ({0}) es menor que Unidades de proceso asignadas ({1})." },
		{ "DNZVMP113E", "DNZVMP113E La operaci\u00F3n no ha podido realizarse porque el valor de N\u00FAmero m\u00E1ximo de procesadores ({0}) es menor que N\u00FAmero m\u00E1ximo de unidades de proceso ({1})." },
		{ "DNZVMP114E", "DNZVMP114E La operaci\u00F3n no ha podido realizarse porque el valor especificado para el tama\u00F1o m\u00EDnimo de memoria o el tama\u00F1o m\u00E1ximo de memoria no es un m\u00FAltiplo de {0}." },
		{ "DNZVMP115E", "DNZVMP115E La operaci\u00F3n no ha podido realizarse porque el valor especificado para n\u00FAmero m\u00EDnimo de procesadores o procesadores asignados, o" +
							" n\u00FAmero m\u00E1ximo de procesadores no es un m\u00FAltiplo de {0}." },
		{ "DNZVMP116E", "DNZVMP116E La operaci\u00F3n no ha podido realizarse porque el valor especificado para el n\u00FAmero m\u00EDnimo de unidades de proceso o las unidades de proceso asignadas no es un m\u00FAltiplo de {0}." },		
		
		// Duplicates
		{ "DNZVMP117E", "DNZVMP117E El nombre de servidor virtual no puede utilizarse porque ya existe un servidor virtual con el mismo nombre." },
		{ "DNZVMP118E", "DNZVMP118E El nombre de disco virtual no puede utilizarse porque ya existe un disco virtual u otro dispositivo con el mismo nombre." },
		
		// Recheck
		{ "DNZVMP119E", "DNZVMP119E La operaci\u00F3n no ha podido realizarse porque el servidor virtual {0} ya no existe en el sistema host." },
		
		// Delete Virtual Disk
		{ "DNZVMP120E", "DNZVMP120E El disco virtual {0} no se puede eliminar porque lo est\u00E1 utilizando el servidor virtual {1}." },
		
		// Memory
		{ "DNZVMP121E", "DNZVMP121E Los valores de Memoria para el servidor virtual {0} no est\u00E1n permitidos. El Tama\u00F1o m\u00EDnimo de memoria es menor que la cantidad necesaria para dar soporte al Tama\u00F1o m\u00E1ximo de memoria." },		
		{ "DNZVMP122E", "DNZVMP122E La configuraci\u00F3n del servidor virtual {0} est\u00E1 establecida para utilizar todos los recursos del sistema host. La tarea Editar recursos virtuales no est\u00E1 soportada para este servidor virtual." },		
		{ "DNZVMP123I", "DNZVMP123I La validaci\u00F3n de la memoria ha sido satisfactoria." },
		
		//Procunits
		{ "DNZVMP124E", "DNZVMP124E La operaci\u00F3n no ha podido realizarse porque el valor de N\u00FAmero m\u00EDnimo de unidades de " +
							"proceso ({0}) es mayor que el valor de Unidades de proceso asignadas ({1})." },
		{ "DNZVMP125E", "DNZVMP125E La operaci\u00F3n no ha podido realizarse porque el valor de Unidades de proceso asignadas ({0}) es mayor " +
							"que el valor de N\u00FAmero m\u00E1ximo de unidades de proceso ({1})." },
		
		// Batch Edit Resources 
		{ "DNZVMP126I", "DNZVMP126I La tarea no puede realizarse porque el servidor virtual {0} no est\u00E1 configurado para permitir los cambios de asignaci\u00F3n de memoria o " +
							"procesador cuando est\u00E1 encendido." },
		{ "DNZVMP127I", "DNZVMP127I La tarea no puede realizarse porque el sistema host {0} no tiene suficiente memoria disponible para asignar al servidor virtual." },
		{ "DNZVMP128I", "DNZVMP128I La tarea no puede realizarse porque el sistema host {0} no tiene suficientes unidades de proceso disponibles para asignar al servidor virtual." },
		{ "DNZVMP129I", "DNZVMP129I La tarea no puede realizarse porque ninguna de las configuraciones del servidor virtual {0} est\u00E1 soportada por {1}." },
		{ "DNZVMP130I", "DNZVMP130I La tarea no puede realizarse porque no hay servidores virtuales gestionados por el host, {0}." },
		{ "DNZVMP131I", "DNZVMP131I Los cambios de asignaci\u00F3n de memoria y procesador para el servidor virtual, {0}, se han sometido al sistema host, {1}, pero no " +
							"se puede determinar el estado de finalizaci\u00F3n para estos cambios." },
		{ "DNZVMP132I", "DNZVMP132I Las asignaciones de procesador no se pueden cambiar para algunos, o todos, los servidores virtuales gestionados por el host, {0}. Las " +
							"configuraciones de estos servidores virtuales no est\u00E1n soportadas por {1}." },
		{ "DNZVMP133I", "DNZVMP133I Las asignaciones de memoria no se pueden cambiar para algunos, o todos, los servidores virtuales gestionados por el host, {0}. Las " +
							"configuraciones de estos servidores virtuales no est\u00E1n soportadas por {1}." },
        { "DNZVMP134W", "DNZVMP134W Algunos, o todos, los servidores virtuales gestionados por el host, {0}, no se han podido visualizar porque los recursos asociados no se " +
        					"han descubierto satisfactoriamente o se han descubierto y eliminado posteriormente." },
        { "DNZVMP135W", "DNZVMP135W Algunos, o todos, los discos virtuales no se han podido visualizar porque los recursos asociados al host, {0}, no se han descubierto " +
        					"satisfactoriamente o se han descubierto y eliminado posteriormente." },
        { "DNZVMP136I", "DNZVMP136I No se puede realizar la configuraci\u00F3n de disco virtual, en el sistema host {0}."},
        
        // Remove Storage Resource
		{ "DNZVMP137E", "DNZVMP137E El dispositivo, {0}, no se puede asignar al servidor virtual. Este dispositivo lo est\u00E1 utilizando otro servidor virtual."},
		
	    // Unsupported I/O server version.
		{ "DNZVMP138E", "DNZVMP138E La operaci\u00F3n no se puede realizar porque la versi\u00F3n del servidor de E/S virtual, {0}, no est\u00E1 soportada." }, 
	     
		// Unsupported PROC_COMP_mode
		{ "DNZVMP139E", "DNZVMP139E La operaci\u00F3n no ha podido realizarse porque el valor de la modalidad compartida (\"{0}\") no est\u00E1 permitido." },

		// Shared memory hypervisor version
		{ "DNZVMP140E", "DNZVMP140E La operaci\u00F3n no se puede realizar porque el servidor virtual, {0}, est\u00E1 configurado para utilizar la memoria compartida." },

		// Virtual switches, shared ethernet, or link aggregation hypervisor version
		{ "DNZVMP141E", "DNZVMP141E La operaci\u00F3n no se puede realizar porque el servidor virtual, {0}, est\u00E1 configurado para utilizar un conmutador virtual distinto al " +
							"conmutador virtual predeterminado." },

		// Storage Resource Service not available
		{ "DNZVMP142E", "DNZVMP142E La operaci\u00F3n no se ha podido realizar porque el servicio de Storage Manager no est\u00E1 disponible."},

		{ "DNZVMP143E", "DNZVMP143E El dispositivo {0} no se ha podido eliminar porque est\u00E1 siendo utilizado por el servidor virtual {1}." },
		{ "DNZVMP144E", "DNZVMP144E La operaci\u00F3n no est\u00E1 soportada en servidores virtuales del tipo IBM i." },
		
		{ "DNZVMP145E", "DNZVMP145E La operaci\u00F3n no se ha completado en el tiempo permitido de minutos de {0}."},
		
		// Create Virtual Server
		{ "DNZVMP146E", "DNZVMP146E La operaci\u00F3n no se ha podido realizar porque se ha recibido un error al recuperar agrupaciones de almacenamiento SAN. " +
							"Se ha recibido el error \"{0}\"."},
		
		// IBM i load source
		{"DNZVMP147E", "DNZVMP147E No se puede establecer el origen de carga de IBM i. No se han seleccionado ranuras f\u00EDsicas o discos virtuales como el origen de carga." },
		
        // SNS SSP related messages 
		
		{ "DNZVMP148E", "DNZVMP148E No se han encontrado adaptadores SCSI virtuales para el perfil {0}."},
		{ "DNZVMP149E", "DNZVMP149E No hab\u00EDa adaptadores de cliente con copia de seguridad realizada por {0}."},
		{ "DNZVMP150E", "DNZVMP150E No hab\u00EDa vol\u00FAmenes f\u00EDsicos para {0}."},

		{ "DNZVMP151E", "DNZVMP151E La operaci\u00f3n no se ha podido llevar a cabo porque el valor especificado para AME Factor estaba fuera del rango permitido de entre {1} y {2}." +
				            " AME Factor se puede desactivar si se establece en un valor de {0}." },
		{ "DNZVMP152E", "DNZVMP152E La operaci\u00f3n no se ha podido llevar a cabo porque el valor especificado para el par\u00e1metro del tama\u00f1o del disco estaba " +
				            "fuera del rango permitido de entre {0} y {1}." },
				
				
		{ "DNZVMP170E", "DNZVMP170E No existe actualmente ninguna conexi\u00F3n RMC entre la consola de gesti\u00F3n de plataforma {0} y el servidor virtual {1} en el host {2}. " +
				              "Esto puede deberse a que el servidor virtual no tiene el estado iniciado y en ejecuci\u00F3n o a que un cortafuegos o una configuraci\u00F3n de red " +
				              "inadecuada hace que el RMC no reconozca el servidor virtual. Compruebe la configuraci\u00F3n de red del sistema." },

		{ "RMC_VS_NO_CONNECTION", "No existe actualmente ninguna conexi\u00f3n RMC entre el servidor virtual {0} y el host {1}." },
		{ "RMC_HMC_NO_CONNECTION", "No existe actualmente ninguna conexi\u00f3n RMC en el host {1}." },
		
		// Storage Manager Discovery and topology build
		{"DNZVMP200I", "DNZVMP200I Se est\u00e1 recuperando informaci\u00f3n sobre los servidores virtuales VIOS. La vista se actualizar\u00e1 cuando los datos est\u00e9n disponibles."},
		{"DNZVMP201I", "DNZVMP201I El proceso se ha completado para {0} de {1} servidores virtuales VIOS."},
		{"DNZVMP202I", "DNZVMP202I Se ha recuperado toda la informaci\u00f3n sobre los servidores virtuales VIOS."},

        // Remote Restart messages 
		
		{ "NO_COMPAT_RR_DEVICES", "DNZVMP211E No hay dispositivos de almacenamiento compatibles reservados en el host {0}. Cree al menos un dispositivo de almacenamiento reservado con " +
		                          "{1} MB de espacio disponible y a\u00f1\u00e1dalo a la agrupaci\u00f3n de dispositivos de almacenamiento reservados de hosts." }, 
		{ "RR_PERFORM_MANUAL_CLEANUP", "DNZVMP212E No se puede realizar una limpieza de reinicio remoto autom\u00e1tico para el host {0} con el servidor virtual {1}." },
		{ "RR_PERFORM_MANUAL_RECOVER", "DNZVMP213E No se puede realizar una recuperaci\u00f3n de reinicio remoto autom\u00e1tico para el host {0} con el servidor virtual {1}." },
		{ "DNZVMP214I", "DNZVMP214I El reinicio remoto del servidor virtual {0} de {1} al {2} ha finalizado satisfactoriamente." },
		{ "DNZVMP215E", "DNZVMP215E El reinicio remoto del servidor virtual {0} de {1} al {2} ha fallado. El c\u00f3digo de error es {3}. El mensaje de error es {4}." },
		{ "DNZVMP216E", "DNZVMP216E El reinicio remoto del servidor virtual {0} de {1} al {2} ha fallado. El mensaje de error es {3}." },
		
		{ "RR_CLEANUP_FAILED", "DNZVMP220E No se puede realizar una limpieza de reinicio remoto autom\u00e1tico para el host {0} con el servidor virtual {1}." },
		{ "RR_RECOVER_FAILED", "DNZVMP221E No se puede realizar una recuperaci\u00f3n de reinicio remoto autom\u00e1tico para el host {0} con el servidor virtual {1}." },
		{ "DNZVMP222E", "DNZVMP222E El reinicio remoto del servidor virtual {0} en el host de origen {1} ha fallado. El mensaje de error es {2}." },
		{ "DNZVMP223I", "DNZVMP223I Iniciando el reinicio remoto en el host de origen {0} para el servidor virtual {1}." },
		{ "DNZVMP224I", "DNZVMP224I Ha finalizado el reinicio remoto en el host de origen {0} para el servidor virtual {1}." },
		{ "DNZVMP225I", "DNZVMP225I Iniciando el movimiento de discos virtuales del servidor virtual {0} al host de destino {1}." },
		{ "DNZVMP226I", "DNZVMP226I Ha finalizado el movimiento de discos virtuales del servidor virtual {0} al host de destino {1}." },
		{ "DNZVMP227I", "DNZVMP227I Iniciando el movimiento del dispositivo de almacenamiento reservado del servidor virtual {0} al host de destino {1}." },
		{ "DNZVMP228I", "DNZVMP228I Ha finalizado el movimiento del dispositivo de almacenamiento reservado del servidor virtual {0} al host de destino {1}." },
		{ "DNZVMP229I", "DNZVMP229I Iniciando el reinicio remoto en el host de destino {0} para el servidor virtual {1}." },
		{ "DNZVMP230I", "DNZVMP230I Ha finalizado el reinicio remoto en el host de destino {0} para el servidor virtual {1}." },
		{ "DNZVMP231I", "DNZVMP231I Iniciando el inventario en el host de destino {0}." },
		{ "DNZVMP232I", "DNZVMP232I Iniciando inventario en el host de destino {0} para el servidor virtual {1}." },
		{ "DNZVMP233I", "DNZVMP233I Ha finalizado el inventario en el host de destino {0} para el servidor virtual {1}." },
		{ "DNZVMP234E", "DNZVMP234E Error al recopilar el inventario para el host ''{0}''. El servidor virtual ''{1}'' no puede ser parte de una carga de trabajo. " +
		                               "Recopile inventario en el host ''{0}'' para corregir el problema." },
		
		{ "DNZVMP235I", "DNZVMP235I Continuando con la ejecuci\u00f3n del reinicio remoto en el host de origen {0} para el servidor virtual {1}." },
		{ "DNZVMP236I", "DNZVMP236I Continuando con el movimiento de discos virtuales al host de destino {0} para el servidor virtual {1}." },
		{ "DNZVMP237I", "DNZVMP237I Continuando con el movimiento del dispositivo de almacenamiento reservado al host de destino {0} para el servidor virtual {1}." },
		{ "DNZVMP238I", "DNZVMP238I Continuando con la ejecuci\u00f3n del reinicio remoto en el host de destino {0} para el servidor virtual {1}." },
		{ "DNZVMP239I", "DNZVMP239I Continuando con la ejecuci\u00f3n de inventario en el host de destino {0} para el servidor virtual {1}." },
		{ "RR_SSH_TIMEOUT_ERROR", "No se puede completar la acci\u00f3n en la consola de gesti\u00f3n con el periodo de tiempo indicado." },
		
		
        //RM Error message code
		{ "DNZVMP480E", "DNZVMP480E Se ha producido un error al buscar el dispositivo en el servidor de E/S virtual (VIOS) correspondiente al volumen de " +
		                                   "SAN {0}. La base de datos {1} no se ha actualizado para este dispositivo del servidor de E/S virtual (VIOS)." },

		{ "DNZVMP481E", "DNZVMP481E No se pueden configurar dispositivos de volumen f\u00edsico en VIOS {0} para los LUN de la red " +
		                                 "SAN recientemente asignados. Esto puede deberse a que hay vol\u00famenes f\u00edsicos preexistentes que tienen los mismos " +
		                                 "WWPN iniciadores, direcciones LUN y WWPNs de destino que los vol\u00famenes recientemente asignados. Los siguientes " +
		                                 "vol\u00famenes f\u00edsicos ya existen en el VIOS y pueden impedir la configuraci\u00f3n de nuevos vol\u00famenes: {1}. Si estos " +
		                                 "vol\u00famenes f\u00edsicos no cuentan con una copia de seguridad de un LUN de la red SAN, elim\u00ednelos del VIOS e intente " +
		                                 "de nuevo la operaci\u00f3n." },
		{ "DNZVMP482E", "DNZVMP482E No se puede configurar un nuevo dispositivo de volumen f\u00edsico en el VIOS {0} para el " +
		                                     "LUN de la red SAN recientemente asignado. Esto puede deberse a que hay un volumen f\u00edsico preexistente " +
		                                     "que tiene los mismos WWPN iniciadores, direcciones LUN y WWPN de destino que el volumen recientemente " +
		                                     "asignado. El nuevo volumen se ha creado con las siguientes direcciones LUN: {1}. A continuaci\u00f3n se " +
		                                     "muestran los WWPN de destino del sistema de almacenamiento: {2}. Compruebe si existe un volumen f\u00edsico " +
		                                     "en el VIOS, en el WWPN de destino y la direcci\u00f3n LUN. Si este volumen ya no est\u00e1 respaldado por el LUN " +
		                                     "del subsistema de almacenamiento, elimine el volumen del VIOS e intente de nuevo la operaci\u00f3n." },
		
		{ "DNZVMP483E", "DNZVMP483E No se puede configurar un nuevo dispositivo de volumen f\u00edsico en el VIOS {0} para el " +
                                     "LUN de la red SAN recientemente asignado. Esto puede deberse a que hay un volumen f\u00edsico preexistente " +
                                     "que tiene los mismos WWPN iniciadores, direcciones LUN y WWPN de destino que el volumen recientemente " +
                                     "asignado. El nuevo volumen se ha creado con las siguientes direcciones LUN: {1}. A continuaci\u00f3n se " +
                                     "muestran los WWPN de destino del sistema de almacenamiento: {2}. Compruebe si existe un volumen f\u00edsico " +
                                     "en el VIOS, en el WWPN de destino y la direcci\u00f3n LUN. Si este volumen ya no est\u00e1 respaldado por el LUN " +
                                     "del subsistema de almacenamiento, elimine el volumen del VIOS e intente de nuevo la operaci\u00f3n. El volumen " +
                                     "se puede correlacionar con un adaptador vscsi en el VIOS. Si ning\u00fan LPAR cliente est\u00e1 utilizando el " +
                                     "adaptador vscsi, es necesario anular primero la correlaci\u00f3n del adaptador." },
				
		
		// General success and failure messages
		{ "DNZVMP500I", "DNZVMP500I Se han actualizado las asignaciones de memoria en el recurso gestionado." },
		{ "DNZVMP501I", "DNZVMP501I Se han actualizado las asignaciones de procesador en el recurso gestionado." },
		{ "DNZVMP502I", "DNZVMP502I Los valores de almacenamiento se han actualizado en el recurso gestionado." },
		{ "DNZVMP503I", "DNZVMP503I Los valores de red se han actualizado en el recurso gestionado." },
		{ "DNZVMP504I", "DNZVMP504I Se han actualizado las asignaciones de ranura en el recurso gestionado." },
		{ "DNZVMP505I", "DNZVMP505I La solicitud de edici\u00f3n de recursos virtuales se ha iniciado para el servidor virtual {0}." },
		{ "DNZVMP506I", "DNZVMP506I La solicitud de edici\u00f3n de recursos virtuales se ha completado satisfactoriamente para el servidor virtual {0}." },
		{ "DNZVMP507E", "DNZVMP507E La solicitud de edici\u00f3n de recursos virtuales ha fallado para el servidor virtual {0}." },
		{ "DNZVMP508I", "DNZVMP508I La solicitud de creaci\u00f3n de servidor virtual se ha iniciado para el host {0}." },
		{ "DNZVMP509I", "DNZVMP509I La solicitud de creaci\u00f3n de servidor virtual se ha completado satisfactoriamente para el host {0}. Es posible que {1} no " +
						      "muestre el nuevo servidor virtual inmediatamente. Puede que la visualizaci\u00f3n del nuevo servidor virtual tarde unos minutos." },
		{ "DNZVMP510E", "DNZVMP510E La solicitud de creaci\u00f3n de servidor virtual ha fallado para el host {0}."},
		{"DNZVMP540E", "DNZVMP540E Crear servidor virtual requiere un par\u00e1metro de nombre."},
		{"DNZVMP541E", "DNZVMP541E Crear servidor virtual requiere un par\u00e1metro de sistema operativo."},
		{"DNZVMP542E", "DNZVMP542E Crear servidor virtual requiere un par\u00e1metro de modalidad de procesador."},
		{"DNZVMP543E", "DNZVMP543E Crear servidor virtual requiere un par\u00e1metro de procesador."},
		{"DNZVMP544E", "DNZVMP544E Crear servidor virtual requiere un par\u00e1metro de memoria."},
		{"DNZVMP545I", "DNZVMP545I Se est\u00e1 solicitando crear un volumen en una agrupaci\u00f3n {0}."},
		{"DNZVMP546I","DNZVMP546I Se ha creado un volumen {0} en la agrupaci\u00f3n {1}."},
		{"DNZVMP547I", "DNZVMP547I Se ha generado un error al procesar la solicitud de crear servidor virtual, {0} intentar\u00e1 retrotraer la solicitud eliminando " +
		                                  "los recursos asignados al servidor virtual. La informaci\u00f3n detallada sobre el proceso de retrotracci\u00f3n se escribir\u00e1 en el registro cronol\u00f3gico " +
		                                  "de errores."},
		{"DNZVMP548I", "DNZVMP548I El proceso de retrotracci\u00f3n ha sido correcto,"},
		{"DNZVMP549E", "DNZVMP549E El proceso de retrotracci\u00f3n ha recibido un error al suprimir el servidor virtual{0}. " +
		                        "Debe utilizarse la consola de gesti\u00f3n (HMC, IVM, Systems Director Management Console, o Flex System Manager) para suprimir el servidor virtual. " +
		                        "Consulte el mensaje anterior para obtener detalles del error."},
		{"DNZVMP550E", "DNZVMP550E El proceso de retrotracci\u00f3n ha recibido un error al eliminar los adaptadores del servidor de "+
		                                    "VSCSI en VIOS {0} asignados al servidor virtual del cliente. " +
		                                    "Debe utilizarse la consola de gesti\u00f3n (HMC, IVM, Systems Director Management Console, o Flex System Manager) para suprimir todos los adaptadores de servidor "+
		                                    "VSCSI asignados para el ID LPAR de cliente {1}. " +
		                                    "Consulte el mensaje anterior para obtener detalles del error."},
		{"DNZVMP551E", "DNZVMP551E El proceso de retrotracci\u00f3n ha recibido un error al eliminar el volumen l\u00f3gico {0} en VIOS {1}. " +
		                            "Debe utilizarse la consola de gesti\u00f3n (HMC, IVM, Systems Director Management Console, o Flex System Manager) para eliminar el volumen l\u00f3gico del VIOS. " +
		                            "Consulte el mensaje anterior para obtener detalles del error."},
		{"DNZVMP552E", "DNZVMP552E El proceso de retrotracci\u00f3n ha recibido un error al suprimir los vol\u00famenes SAN creados durante la ejecuci\u00f3n de la tarea. " +
		                               "En la siguiente lista, se proporcionan el nombre de volumen y el de agrupaci\u00f3n de almacenamiento de cada volumen SAN: {0}. " +
		                               "Estos vol\u00famenes deben eliminarse de forma manual del subsistema de almacenamiento. " +
		                               "Los vol\u00famenes f\u00edsicos correspondientes en los sistemas VIOS correlacionados con los vol\u00famenes de almacenamiento SAN " +
                                       "deben suprimirse tambi\u00e9n."},
		{"DNZVMP553E", "DNZVMP553E La agrupaci\u00f3n de almacenamiento {0} ya no existe en la base de datos de {1}."},	
		{"DNZVMP555E", "DNZVMP555E Ha fallado la retrotracci\u00f3n"},
		{"DNZVMP560E", "DNZVMP560E La longitud de un nombre de servidor virtual debe estar entre {0} y {1} caracteres." },
		{"DNZVMP561E", "DNZVMP561E Valor incorrecto proporcionado para la modalidad de procesador."},
				
		{"DNZVMP562E", "DNZVMP562E La operaci\u00f3n no se ha podido llevar a cabo porque el valor especificado para el id de LAN virtual estaba fuera del rango entre {0} y {1}." },
		{"DNZVMP563E", "DNZVMP563E La operaci\u00f3n no ha podido realizarse porque el valor {0} especificado para el id de LAN virtual ya se est\u00e1 utilizando." },

		{"DNZVMP564E","DNZVMP564E El siguiente par\u00e1metro de mandato no es v\u00e1lido: {0} "},
		{"DNZVMP565E","DNZVMP565E Es necesario el siguiente par\u00e1metro de mandato: {0} "},
		{"DNZVMP566E","DNZVMP566E No se ha podido ejecutar la siguiente operaci\u00f3n de almacenamiento porque uno o " +
		                                 "varios servidores VIOS asociados con la solicitud no estaban disponibles: Acci\u00f3n= {0} " +
		                                 "Nombre de volumen= {1} Servidores de almacenamiento VIOS no disponibles= {2} "},
		{"DNZVMP567E","DNZVMP567E No se han podido ejecutar todas las operaciones de almacenamiento solicitadas porque " +
		                                      "no est\u00e1n disponibles los servidores VIOS."},
		
		// HMC
        {"DNZVMP511I", "DNZVMP511I La solicitud de edici\u00f3n de recursos virtuales se ha iniciado para el host {0}."},
        {"DNZVMP512I", "DNZVMP512I La solicitud de edici\u00f3n de recursos virtuales se ha completado satisfactoriamente para el host {0}."},
        {"DNZVMP513E", "DNZVMP513E La solicitud de edici\u00f3n de recursos virtuales ha fallado para el host {0}."},
        {"DNZVMP514E", "DNZVMP514E Se ha producido un error cuando se intentaban actualizar los recursos de almacenamiento en el sistema host."},
        {"DNZVMP515E", "DNZVMP515E Se ha producido un error cuando se intentaban actualizar los recursos de almacenamiento para el host en la base de datos {0}."},
        
        {"DNZVMP570I", "DNZVMP570I Se han iniciado actualizaciones de procesador o memoria para el servidor virtual {0}."},
        {"DNZVMP571I", "DNZVMP571I Se han iniciado actualizaciones de almacenamiento para el host {0}."},
		
	    // HMC Power on host
        {"DNZVMP516I", "DNZVMP516I La solicitud de encendido se ha iniciado para el host {0}."},
        {"DNZVMP517I", "DNZVMP517I La solicitud de encendido se ha completado satisfactoriamente para el host {0}."},
        {"DNZVMP518E", "DNZVMP518E La solicitud de encendido ha fallado para el host {0}."},
        
        // HMC Power off host
        {"DNZVMP519I", "DNZVMP519I La solicitud de apagado se ha iniciado para el host {0}."},
        {"DNZVMP520I", "DNZVMP520I La solicitud de apagado se ha completado satisfactoriamente para el host {0}."},
        {"DNZVMP521E", "DNZVMP521E La solicitud de apagado ha fallado para el host {0}."},
        
	    // HMC Power on virtual server
        {"DNZVMP522I", "DNZVMP522I La solicitud de encendido se ha iniciado para el servidor virtual {0}."},
        {"DNZVMP523I", "DNZVMP523I La solicitud de encendido se ha completado satisfactoriamente para el servidor virtual {0}."},
        {"DNZVMP524E", "DNZVMP524E La solicitud de encendido ha fallado para el servidor virtual {0}."},
        
        // HMC Power off virtual server
        {"DNZVMP525I", "DNZVMP525I La solicitud de apagado se ha iniciado para el servidor virtual {0}."},
        {"DNZVMP526I", "DNZVMP526I La solicitud de apagado se ha completado satisfactoriamente para el servidor virtual {0}."},
        {"DNZVMP527E", "DNZVMP527E La solicitud de apagado ha fallado para el servidor virtual {0}."},
        
	    // HMC Reboot virtual server
        {"DNZVMP528I", "DNZVMP528I La solicitud de reinicio se ha iniciado para el servidor virtual {0}."},
        {"DNZVMP529I", "DNZVMP529I La solicitud de reinicio se ha completado satisfactoriamente para el servidor virtual {0}."},
        {"DNZVMP530E", "DNZVMP530E La solicitud de reinicio ha fallado para el servidor virtual {0}."},
        
        // HMC dynamic host power on
        {"DNZVMP531I", "DNZVMP531I La solicitud de encendido total se ha iniciado para el host {0}."},
        {"DNZVMP532I", "DNZVMP532I La solicitud de encendido total se ha completado satisfactoriamente para el host {0}."},
        {"DNZVMP533E", "DNZVMP533E La solicitud de encendido total ha fallado para el host {0}."},
        
        // HMC dynamic host power off
        {"DNZVMP534I", "DNZVMP534I La solicitud de apagado total se ha iniciado para el host {0}."},
        {"DNZVMP535I", "DNZVMP535I La solicitud de apagado total se ha completado satisfactoriamente para el host {0}."},
        {"DNZVMP536E", "DNZVMP536E La solicitud de apagado total ha fallado para el host {0}."},
        
        // HMC Destroy Virtual Server
        {"DNZVMP537I", "DNZVMP537I La solicitud de supresi\u00f3n permanente se ha iniciado para el servidor virtual {0}."},
        {"DNZVMP538I", "DNZVMP538I La solicitud de supresi\u00f3n permanente se ha completado satisfactoriamente para el servidor virtual {0}."},
        {"DNZVMP539E", "DNZVMP539E La solicitud de supresi\u00f3n permanente ha fallado para el servidor virtual {0}."},	
        {"DNZVMP568E", "DNZVMP568E No se puede ejecutar la operaci\u00f3n porque se ha seleccionado la opci\u00f3n de supresi\u00f3n de discos virtuales conectados y no se est\u00e1 ejecutando el sistema VIOS {0}. " +
        												"El VIOS contiene los siguientes discos virtuales conectados al servidor virtual: {1}. " +
        												"No se pueden suprimir estos discos virtuales. " +
        												"Encienda el VIOS, espere a que haya arrancado completamente y realice la tarea de recopilaci\u00f3n de inventario en el VIOS. " +
        												"Vuelva a intentar la operaci\u00f3n de supresi\u00f3n permanente."},
    	{"DNZVMP568W", "DNZVMP568W No se puede ejecutar la operaci\u00f3n por completo porque se ha seleccionado la opci\u00f3n de supresi\u00f3n de discos virtuales conectados y no se est\u00e1 ejecutando el sistema VIOS {0}. " +
																"El VIOS contiene los siguientes discos virtuales conectados al servidor virtual: {1}. " +
																"Estos discos virtuales se deben suprimir de forma manual." },
    	{"DNZVMP569E", 
    		"DNZVMP569E Se ha producido un error en la operaci\u00f3n de supresi\u00f3n permanente que ha impedido la supresi\u00f3n de los discos virtuales conectados al servidor virtual. " +
    		"Se han desconectado los discos del servidor virtual. " +
    		"Esto puede impedir que se supriman los discos al reintentar la operaci\u00f3n de supresi\u00f3n permanente. " +
    		"El disco virtual {0} del sistema VIOS {1} debe eliminarse de forma manual. " +
    		"El disco virtual est\u00e1 respaldado por el volumen SAN {2}, en el subsubsistema de almacenamiento {3}, agrupaci\u00f3n {4}. " +
    		"El volumen SAN se debe suprimir de forma manual."},
    	{"DNZVMP572E", 
			"DNZVMP572E Se ha producido un error en la operaci\u00f3n de supresi\u00f3n permanente que ha impedido la supresi\u00f3n de los discos virtuales conectados al servidor virtual. " +
			"Se han desconectado los discos virtuales del servidor virtual. " +
			"No se suprimir\u00e1n cuando se vuelva a intentar la operaci\u00f3n de supresi\u00f3n permanente. " +
			"El disco virtual {0} del sistema VIOS {1} debe eliminarse de forma manual."},
    	
		{"DNZVMP651E", "DNZVMP651E No se puede eliminar el conjunto de servidores virtuales porque actualmente contiene uno o m\u00e1s hosts."}  ,
		
		{"DNZVMP654E", "DNZVMP654E El servidor virtual {0} ya se est\u00e1 reubicando de {1} a {2} "},
		{"DNZVMP655I", "DNZVMP655I La reubicaci\u00f3n del servidor virtual {0} a {1} se ha completado satisfactoriamente."},
		{"DNZVMP656E", "DNZVMP656E La reubicaci\u00f3n del servidor virtual {0} a {1} ha fallado. El c\u00f3digo de error es {2}. El mensaje de error es {3}."},
		{"DNZVMP657E", "DNZVMP657E El estado de la tarea de reubicaci\u00f3n es desconocido. El ID de estado es {0}."},
		{"DNZVMP658E", "DNZVMP658E Se ha producido un error desconocido durante la tarea de comprobaci\u00f3n de reubicaci\u00f3n."},
		{"DNZVMP659I", "DNZVMP659I El sistema operativo se ha migrado para el servidor virtual {0}."},
		{"DNZVMP660E", "DNZVMP660E Error al eliminar la unidad \u00f3ptica virtual del servidor virtual {0}. El mensaje de error es {1}."},
		{"DNZVMP661E", "DNZVMP661E Se ha producido un error desconocido durante el intercambio de claves SSH entre dos hosts."},
		{"DNZVMP666I", "DNZVMP666I Validando la reubicaci\u00f3n del servidor virtual {0} a {1}."},
		{"DNZVMP667I", "DNZVMP667I Iniciando la reubicaci\u00f3n del servidor virtual {0} a {1}."},
		{"DNZVMP668I", "DNZVMP668I Reintentando la reubicaci\u00f3n del servidor virtual {0} a {1}. Se han reintentado {2} de {3}."},
		{"DNZVMP669E", "DNZVMP669E La reubicaci\u00f3n del servidor virtual {0} a {1} ha fallado con un error inesperado."},
		{"DNZVMP670E", "DNZVMP670E La reubicaci\u00f3n del servidor virtual {0} a {1} ha fallado. {2} "},
		{"DNZVMP671E", "DNZVMP671E El servidor virtual {0} no es compatible para la reubicaci\u00f3n."},
		{"DNZVMP672E", "DNZVMP672E El servidor virtual {0} no es compatible para la reubicaci\u00f3n. {1} "},
		{"DNZVMP673I", "DNZVMP673I El servidor virtual {0} es compatible para la reubicaci\u00f3n."},
		{"DNZVMP674E", "DNZVMP674E No hay ning\u00fan servidor virtual compatible para reubicar."},
		{"DNZVMP675E", "DNZVMP675E El servidor virtual {0} no est\u00e1 encendido y, por tanto, no se puede realizar reubicaci\u00f3n din\u00e1mica."},
		{"DNZVMP676E", "DNZVMP676E El encendido del servidor virtual {0} ha fallado. {1} "},
		{"DNZVMP677E", "DNZVMP677E El apagado del servidor virtual {0} ha fallado. {1} "},
		{"DNZVMP678W", "DNZVMP678W No se recomienda la reubicaci\u00f3n del servidor virtual {0} con la red l\u00f3gica {1} debido al siguiente motivo:\n {2} "},
		{"DNZVMP679E", "DNZVMP679E Ha fallado la reubicaci\u00f3n del servidor virtual {0} debido al siguiente motivo:\n {1}. {2} "},
		{"DNZVMP680E", "DNZVMP680E La reubicaci\u00f3n del servidor virtual {0} con la red l\u00f3gica {1} fallar\u00e1. {2} "},
		{"DNZVMP681I", "DNZVMP681I No se ha podido adjuntar el disco al sistema de destino {0}."},
		{"DNZVMP682W","DNZVMP682W No se ha podido adjuntar el disco {0} al sistema de destino por la siguiente raz\u00f3n: {1} "},
		{"DNZVMP683W","DNZVMP683W No se pudo adjuntar el disco {0} al sistema de destino porque se agot\u00f3 el tiempo de espera de {1} minutos."},
		{"DNZVMP684E","DNZVMP684E No se pudo adjuntar el disco {0} al sistema host de destino. El inventario en el sistema host de destino no contiene informaci\u00f3n de SAN zonificaci\u00f3n para cualquiera de los sistemas de VIOS. Efect\u00fae la tarea Recopilar inventario en el sistema host de destino, en todos los sistemas de VIOS administrados por ese host, y en el sistema de cambios de SAN."},
		{"DNZVMP685E", "DNZVMP685E El servidor virtual {0} no es compatible para la reubicaci\u00f3n porque est\u00e1 suspendido."},
		 
		{"DNZVMP692W", "DNZVMP692W No se ha podido adjuntar el disco {0} al sistema de destino que aloja el servidor virtual {2} por la siguiente raz\u00f3n: {1} "},
		{"DNZVMP693W", "DNZVMP693W No se ha podido adjuntar el disco {0} al sistema de destino que aloja el servidor virtual {2}. El error se debe a un tiempo de espera de {1} minutos."},
		{"DNZVMP694E", "DNZVMP694E No se ha podido adjuntar el disco {0} al sistema de destino que aloja el servidor virtual {1}. El inventario en el sistema host de destino no contiene informaci\u00f3n de SAN zonificaci\u00f3n para cualquiera de los sistemas de VIOS. Efect\u00fae la tarea Recopilar inventario en el sistema host de destino, en todos los sistemas de VIOS administrados por ese host, y en el sistema de cambios de SAN."},
	
		// IVM Server already exists in the HMC cluster
		{"DNZVMP700E", "DNZVMP700E La tarea Crear servidor virtual no ha podido crear {0} porque existe un servidor virtual con un ID de partici\u00f3n l\u00f3gica " +
			  		  		  "id\u00e9ntico en la base de datos de {1}. " +
			  		  		  "Busque en la vista Servidores virtuales y hosts un servidor virtual en el host de destino con el ID de partici\u00f3n l\u00f3gica {2}. " +
			  		  		  "Elimine este servidor virtual y vuelva a intentar la tarea." },
		
		{ "DNZVMP701E", "DNZVMP701E La tarea ha fallado al aplicar los datos de personalizaci\u00f3n al servidor virtual. " +
			"Los datos de personalizaci\u00f3n se aplican al crear un disco \u00f3ptico virtual en el Repositorio de soporte virtual de un servidor virtual VIOS, " +
			"al cargar el disco \u00f3ptico virtual en una unidad \u00f3ptica virtual y asignar el disco \u00f3ptico virtual al servidor virtual. " +
			"No se pudo encontrar una agrupaci\u00f3n de almacenamiento con espacio libre de{0} MB para albergar el Repositorio de soporte virtual " +
			"en ninguno de los sistemas VIOS utilizados por el servidor virtual. " +
			"Para arreglar esto, cree una agrupaci\u00f3n de almacenamiento, utilizando el mandato mksp, o aumente el tama\u00f1o de una agrupaci\u00f3n " +
			"de almacenamiento, utilizando el mandato chsp, en uno de los siguientes servidores virtuales VIOS: {1}. " +
			"Despu\u00e9s recopile el inventario en el sistema host para el VIOS. " +
			"El sistema host se muestra en la vista de los servidores virtuales y host." },
		{ "DNZVMP702E", "DNZVMP702E La tarea no se puede realizar porque el sistema operativo para el servidor virtual" +
			"{0} no se ha descubierto en {1}. Realice la tarea de descubrimiento del sistema, " +
			"introduzca la direcci\u00f3n IP o el nombre de host del servidor virtual, recopile el inventario en el recurso del sistema operativo. " +
			"Vuelva a intentar ejecutar la tarea." },
		{ "DNZVMP703E", "DNZVMP703E La tarea Grupo como carga de trabajo no se puede realizar" +
			"en este momento porque la recopilaci\u00f3n del inventario no se ha completado para los sistemas miembro siguientes de la " +
			"agrupaci\u00f3n de sistemas del servidor {0}. Efect\u00fae la tarea de Recopilar inventario en estos sistemas miembros y sus " +
			"servidores virtuales, e intente de nuevo la tarea Grupo como cargas de trabajo." },
		{ "DNZVMP704E", "DNZVMP704E La tarea ha fallado al aplicar los datos de personalizaci\u00f3n al servidor virtual. " +
			"El error, \"{0}\", se ha recibido cuando se ha ejecutado el mandato \"{1}\" en el servidor virtual VIOS {2}. " +
			"Se han eliminado todos los recursos \u00f3pticos creados en el VIOS para esta tarea. " +
			"No se necesita limpiar el VIOS. " +
			"Vuelva a intentar la operaci\u00f3n de despliegue."},
		{ "DNZVMP705E", "DNZVMP705E La tarea ha fallado al aplicar los datos de personalizaci\u00f3n al servidor virtual. " +
			"El error, \"{0}\", se ha recibido cuando se ha ejecutado el mandato \"{1}\" en el servidor virtual VIOS {2}. " +
			"{3} no pudo eliminar todos los recursos \u00f3pticos creados en el VIOS para esta tarea. Es posible que el dispositivo \u00f3ptico " +
			"virtual con copia de seguridad{4} y el disco \u00f3ptico virtual {5} necesiten eliminarse manualmente en el VIOS utilizando los mandatos " +
			"unloadopt, rmvdev y rmvopt. Elimine los recursos y vuelva a intentar la tarea." },
		{ "DNZVMP706E", "DNZVMP706E El error, \"{0}\", se ha recibido cuando se ha ejecutado el mandato \"{1}\" en " +
			"el servidor virtual VIOS {2}. {3} no pudo eliminar todos los recursos \u00f3pticos virtuales creados en el VIOS para el servidor " +
			"virtual. Es posible que el dispositivo \u00f3ptico virtual con copia de seguridad{4} y el disco \u00f3ptico virtual {5} necesiten eliminarse " +
			"manualmente en el VIOS utilizando los mandatos unloadopt, rmvdev y rmvopt. Elimine los recursos y vuelva a intentar la tarea." },
		{ "DNZVMP707E", "DNZVMP707E No se puede realizar la tarea. El error, \"{0}\", se ha recibido cuando se ha ejecutado el mandato " +
			"\"{1}\" en el sistema {2} " },
		{ "DNZVMP708E", "DNZVMP708E La tarea no se puede realizar porque el sistema operativo no se ha descubierto para ninguno de los servidores " +
			"virtuales siguientes: {0}. Ejecute la tarea Descubrir sistemas para cualquier servidor listado, escriba la direcci\u00f3n IP o el nombre de host en el servidor virtual. " +
			"Despu\u00e9s recopile el inventario en el recurso de sistema operativo y vuelva a intentar la tarea." },
		{ "DNZVMP709E", "DNZVMP709E La tarea no se puede realizar porque el subsistema de almacenamiento de cl\u00faster VIOS no se ha descubierto para ninguno de los sistemas operativos siguientes: {0}. " +
			"Realice la tarea Recopilar inventario para cualquiera de los sistemas virtuales listados. Vuelva a intentar ejecutar la tarea." },
		{ "DNZVMP710E", "DNZVMP710E La tarea no se puede realizar porque se ha recibido un error al ejecutar el mandato en el sistema operativo{0}. " +
			"{1} intent\u00f3 el mandato utilizando el protocolo de servicio de agente com\u00fan (CAS), seguido por un intento utilizando el protocolo " +
			"SSH. El error, \"{2}\", se recibi\u00f3 utilizando el protocolo CAS. El error, \"{3}\", se recibi\u00f3 utilizando el protocolo SSH. " +
			"Se necesita el protocolo SSH para realizar la acci\u00f3n solicitada. No se necesita el protocolo CAS. " +
			"Compruebe el estado de acceso para CAS dentro de la configuraci\u00f3n de Seguridad para el sistema operativo. " +
			"Compruebe el estado de acceso para SSH dentro de la configuraci\u00f3n de Seguridad para el sistema operativo. " +
			"Si los estados de acceso son correctos, el mensaje de error contiene m\u00e1s informaci\u00f3n para resolver el problema." },
		{ "DNZVMP711E", "DNZVMP711E La tarea para crear servidor virtual no ha podido encontrar el servidor virtual " +
			"{0} relacionado con el host {3} con el ID de LPAR {2} en la base de datos {1}." },
		{ "DNZVMP712E", "DNZVMP712E La operaci\u00f3n no se ha podido realizar porque el punto de acceso {0} al sistema {1} " +
			"no est\u00e1 en estado utilizable." },
		{ "DNZVMP713E", "DNZVMP713E El nuevo servidor virtual {0} relacionado con el host {1} no tiene la propiedad {2} establecida. La operaci\u00f3n no puede continuar."},
		{ "MOVEVMD_CONFIG_FAIL", "DNZVMP714E Se ha recibido el mensaje de error \"{0}\" cuando se intentaba reconfigurar la correlaci\u00f3n VSCSI del servidor virtual en el sistema del VIOS {1}. \n " +
		                         "El mandato an\u00f3malo es \"{2}\". El error debe solucionarse y el mandato debe ejecutarse para que el servidor virtual pueda acceder a su almacenamiento."},		
		{ "MOVEVMD_LPAR_STATE", "DNZVMP715E La operaci\u00f3n no puede ejecutarse porque el LPAR {0} en el sistema {1} est\u00e1 en el estado \"{2}\"."},
		{ "MOVEVMD_UNCONFIG_FAIL", "DNZVMP717E Se ha recibido el mensaje de error \"{0}\" cuando se intentaba desconfigurar la correlaci\u00f3n VSCSI del servidor virtual en el sistema del VIOS {1}. \n " +
				                   "El mandato an\u00f3malo es \"{2}\". El error debe solucionarse para que la tarea sea satisfactoria."},
		{ "MOVEVMD_ROLLBACK_START", "DNZVMP718I Se est\u00e1 iniciando la retrotracci\u00f3n. Se notificar\u00e1n mensajes de error para el proceso de retrotracci\u00f3n."},
		{ "MOVEVMD_ROLLBACK_SUCCESS", "DNZVMP718I La retrotracci\u00f3n ha sido satisfactoria."},
		{ "MOVEVMD_ROLLBACK_FAIL", "DNZVMP718E La retrotracci\u00f3n ha fallado."},
		{ "MOVEVMD_INV_MISMATCH", "DNZVMP716E La operaci\u00f3n no puede ejecutarse porque los datos de inventario no coinciden con la configuraci\u00f3n en el sistema del VIOS {0}. \n " +
		  						  "Para el VIOS gestionado por IVM o HMC, ejecute la tarea Recopilar inventario en el sistema de host {1}. " +
		  						  "Para el VIOS gestionado por FSM, ejecute la tarea Recopilar inventario en el sistema del VIOS {2}."},
		
		// CED messages
		{ "DNZVMP750E", "DNZVMP750E No se pueden obtener los datos de supervisi\u00f3n para el host {0}. Es posible que el host no se haya iniciado o que no se est\u00e9 comunicando. Aseg\u00farese de que el estado del host es Iniciado. A continuaci\u00f3n, verifique que el estado de las comunicaciones del gestor de plataforma {1} es comunicaci\u00f3n correcta." },
		{ "DNZVMP751E", "DNZVMP751E Los datos de supervisi\u00f3n v\u00e1lidos para el host {0} no se pueden obtener. Verifique que el gestor de plataforma {1} est\u00e1 configurado para recopilar datos de utilizaci\u00f3n para el host y que esos datos se est\u00e1n recopilando." },
		{ "DNZVMP752E", "DNZVMP752E Los datos de supervisi\u00f3n para el servidor virtual {0} no se pueden obtener. Es posible que el servidor virtual no se haya iniciado o no se est\u00e9 comunicando. Verifique que el estado del servidor virtual sea Iniciado, el estado del host {1} sea Iniciado y que el estado de comunicaci\u00f3n del gestor de plataforma {2} sea comunicaci\u00f3n correcta." },
		{ "DNZVMP753E", "DNZVMP753E Los datos de supervisi\u00f3n v\u00e1lidos para el servidor virtual {0} no se pueden obtener. Verifique que el gestor de plataforma {1} est\u00e1 configurado para recopilar datos de utilizaci\u00f3n para el host y que esos datos se est\u00e1n recopilando." },
		{ "DNZVMP754E", "DNZVMP754E No se pueden obtener los datos de supervisi\u00f3n para la agrupaci\u00f3n de procesadores compartida {0}. Verifique que el estado del host {1} sea Iniciado. A continuaci\u00f3n, verifique que el estado de las comunicaciones del gestor de plataforma {2} es comunicaci\u00f3n correcta." },
		{ "DNZVMP755E", "DNZVMP755E No se pueden obtener datos de supervisi\u00f3n v\u00e1lidos para la agrupaci\u00f3n de procesadores compartida {0}. Verifique que el gestor de plataforma {1} est\u00e1 configurado para recopilar datos de utilizaci\u00f3n para el host y que esos datos se est\u00e1n recopilando." },
		{ "DNZVMP756E", "DNZVMP756E No se pueden obtener los datos de supervisi\u00f3n para la agrupaci\u00f3n de memoria compartida {0}. Verifique que el estado del host {1} sea Iniciado. A continuaci\u00f3n, verifique que el estado de las comunicaciones del gestor de plataforma {2} es comunicaci\u00f3n correcta." },
		{ "DNZVMP757E", "DNZVMP757E No se pueden obtener datos de supervisi\u00f3n v\u00e1lidos para la agrupaci\u00f3n de memoria compartida {0}. Verifique que el gestor de plataforma {1} est\u00e1 configurado para recopilar datos de utilizaci\u00f3n para el host y que esos datos se est\u00e1n recopilando." },
		{ "DNZVMP758E", "DNZVMP758E No se pueden obtener datos de supervisi\u00f3n para el puerto f\u00edsico {0}. Verifique que el estado del host {1} sea Iniciado. A continuaci\u00f3n, verifique que el estado de las comunicaciones del gestor de plataforma {2} es comunicaci\u00f3n correcta." },
		{ "DNZVMP759E", "DNZVMP759E No se pueden obtener datos de supervisi\u00f3n v\u00e1lidos para el puerto f\u00edsico {0}. Verifique que el gestor de plataforma {1} est\u00e1 configurado para recopilar datos de utilizaci\u00f3n para el host y que esos datos se est\u00e1n recopilando." },
		{ "DNZVMP760E", "DNZVMP760E No se pueden obtener los datos de supervisi\u00f3n para el recurso {0}. El supervisor solicitado no se soporta para el tipo de recurso." },
		{ "DNZVMP761E", "DNZVMP761E No se pueden obtener los datos de supervisi\u00f3n para el recurso {0}. Se ha producido un error desconocido. Puede realizar una o varias de las acciones siguientes y, a continuaci\u00f3n, intente ver los datos de supervisi\u00f3n otra vez: revise los problemas recientes y el estado de salud del recurso, recopile el inventario en el host asociado con el recurso o reinicie el servidor de gesti\u00f3n." },
		{ "DNZVMP762E", "DNZVMP762E No se pueden obtener datos de supervisi\u00f3n para la agrupaci\u00f3n de procesadores compartida predeterminada. No se soporta el supervisor solicitado para la agrupaci\u00f3n de procesadores compartida predeterminada." },
		{ "DNZVMP763E", "DNZVMP763E Los datos de supervisi\u00f3n para el servidor virtual {0} no se pueden obtener. El servidor virtual se est\u00e1 ejecutando en modalidad de procesador dedicado. Actualice el gestor de plataforma {2} a {3} o posterior para obtener soporte de supervisi\u00f3n para los servidores virtuales que se ejecutan en modalidad de procesador dedicado." },
		{ "DNZVMP764E", "DNZVMP764E No se soporta el supervisor solicitado." },
		{ "DNZVMP765E", "DNZVMP765E No se pueden obtener los datos de supervisi\u00f3n para el recurso {0}. Se ha producido un error desconocido. Puede realizar una o varias de las acciones siguientes y, a continuaci\u00f3n, intente ver los datos de supervisi\u00f3n otra vez: revise los problemas recientes y el estado de salud del recurso, recopile el inventario en el host asociado con el recurso o reinicie el servidor de gesti\u00f3n." },
		{ "DNZVMP766E", "DNZVMP766E No se soportan los datos de supervisi\u00f3n solicitados para la versi\u00f3n de gestor de plataforma. Actualice el gestor de plataforma {0} a {1} o posterior." },
	    { "DNZVMP767E", "DNZVMP767E No se pueden obtener los datos de supervisi\u00f3n para el host {0} y los recursos y servidores virtuales. El gestor de plataforma {1} no est\u00e1 configurado para recopilar datos de utilizaci\u00f3n para el host. Configure el gestor de plataforma para recopilar datos de utilizaci\u00f3n para el host. A continuaci\u00f3n, recopile inventario para el host otra vez." },
	    { "DNZVMP768E", "DNZVMP768E La operaci\u00f3n no se puede efectuar debido a un error de comunicaci\u00f3n con el sistema {0}." },
	    	     
        // Pause system messages
		{ "DNZVMP769I", "DNZVMP769I Suspenda la solicitud iniciada para el servidor {0}." },
		{ "DNZVMP770I", "DNZVMP770I Reanude la solicitud iniciada para el servidor {0}." },
        { "DNZVMP771I", "DNZVMP771I La solicitud de suspensi\u00f3n se ha completado satisfactoriamente para el servidor virtual {0}." },
        { "DNZVMP772E", "DNZVMP772E La solicitud de suspensi\u00f3n ha fallado para el servidor virtual {0}." },
        { "DNZVMP773I", "DNZVMP773I La solicitud de reanudaci\u00f3n se ha completado satisfactoriamente para el servidor virtual {0}." },
        { "DNZVMP774E", "DNZVMP774E La solicitud de reanudaci\u00f3n ha fallado para el servidor virtual {0}." },
        
        // EMC Power Path messages
        { "EMC_POWERPATH_INVALID_CMD_RESPONSE", "DNZVMP780E La operaci\u00f3n no se puede realizar porque se ha recibido la salida inesperada \"{0}\" al ejecutar el mandato" +
        										" EMC PowerPath \"{1}\" en el sistema {2}." },
        { "EMC_POWERPATH_UNSUPPORTED_VERSION", "DNZVMP781E La operaci\u00f3n no se puede realizar porque el conjunto de archivos instalados de EMC PowerPath" +
        									   " \"{0}\" del sistema {1} no tiene la versi\u00f3n requerida \"{2}\" o posterior." },
        { "EMC_POWERPATH_NO_OS", "DNZVMP782E La operaci\u00f3n no se ha podido realizar porque el sistema operativo no se ha detectado para el servidor virtual {0}. " +
        						 "El sistema operativo es necesario para el soporte de EMC PowerPath." },
        { "EMC_POWERPATH_NO_CONNECTION", "DNZVMP783E La operaci\u00f3n no se puede realizar porque no se ha establecido una conexi\u00f3n CAS o SSH con el sistema operativo {0}." +
        								 " Se necesita una conexi\u00f3n con el sistema operativo para el soporte de EMC PowerPath." },
        { "EMC_OLD_VIOS_VERSION", "DNZVMP784E La operaci\u00f3n no se puede realizar porque uno o m\u00e1s sistemas no tienen la versi\u00f3n requerida." +
        						  " El sistema VIOS {0}. debe ser de la versi\u00f3n requerida \"{1}\" o posterior." +
        						  " Si utiliza HMC, debe ser de una de las siguientes versiones o posterior: \n" +
        						  " \n " +
        						    "V7R7.3.0 con PTF MH01257 \n " +
        						    "V7R7.3.0 SP 1 \n " +
        						    "V7R7.4.0 \n" +
        						  " Compruebe las versiones de los sistemas HMC y VIOS." +
        						  " Estas versiones son necesarias para el soporte de EMC." },
		{ "EMC_POWERPATH_NOT_INSTALLED", "DNZVMP785E La operaci\u00f3n no se puede dirigir al disco EMC PowerPath {0} del sistema {1}. EMC PowerPath no est\u00e1 instalado en el sistema." },
		{ "EMC_POWERPATH_BAD_PATHS", "DNZVMP786E La operaci\u00f3n no se puede realizar porque el disco EMC PowerPath {0} no tiene v\u00edas de acceso en estado activo." },

        { "YES_LABEL", "S\u00ed" },
        { "NO_LABEL", "No" },
        { "UNKNOWN_LABEL", "Desconocido" },

		{ "TRUE_LABEL",	"VERDADERO" },
		{ "FALSE_LABEL", "FALSO" },
		{ "NA_LABEL", "No aplicable" },
		{ "SYSTEM_LABEL", "Sistema" },
		{ "SELECT_LABEL", "Seleccionar" },
		{ "DESCRIPTION_LABEL", "Descripci\u00f3n" },
		{ "PERMANENT_LABEL", "Efectuar estos cambios permanentemente" },
		{ "SIZE_LABEL", "Tama\u00f1o" },
		{"SIZE_MB_LABEL", "Tama\u00f1o (MB)" },
		{ "LOC_LABEL", "Ubicaci\u00f3n" },
		{ "NAME_LABEL",	"Nombre" },
		{ "NONE_LABEL", "Ninguno" },
		{ "POOL_LABEL", "Agrupaci\u00f3n" },
		{ "SDNM_SDNC_FUNCTIONAL", "Verifique que IBM System Director Network Manager o IBM System Director Network Control est\u00e9 instalado y funcione correctamente." },
		{ "SDNC_NOT_INSTALLED", "IBM System Director Network Control no est\u00e1 instalado o funciona de forma incorrecta." },
		
		// Migration messages
		{ "NOT_IN_NETWORK_SYSTEM_POOL", "El host de origen o de destino no est\u00e1 en una agrupaci\u00f3n de sistemas de red." },
		{ "NM_RELOCATE_ERR_REASONS", "Compruebe que el host de origen o de destino formen parte de la misma agrupaci\u00f3n de sistemas de red y que los servidores virtuales de origen utilicen redes l\u00f3gicas con ID de VLAN coincidentes." },
	 
        // Tree labels
        { "DISK_VDISK_LABEL", "Discos virtuales" },
        { "DISK_PHYSVOL_LABEL", "Vol\u00famenes f\u00edsicos" },
        { "DISK_STGVOL_LABEL", "Vol\u00famenes de almacenamiento" },
        { "DISK_POOL_LABEL", "Agrupaci\u00f3n de discos" },
        { "DISK_STORAGE_SERVER_LABEL", "Servidor de almacenamiento" },
        { "DISK_STORAGE_SERVERS_LABEL", "Servidores de almacenamiento" },
        { "DISK_STORAGE_SERVER_PATH_LABEL", "V\u00eda de acceso de servidor de almacenamiento" },
        { "DISK_STORAGE_SERVER_PATHS_LABEL", "V\u00edas de acceso de servidor de almacenamiento" },
        { "DISK_STORAGE_SERVER_VIOS_PATHS_LABEL", "V\u00edas de acceso de VIOS" },
        { "DISK_STORAGE_SERVER_PATH_COUNT_LABEL", "Recuento de v\u00edas de acceso" },
        { "DISK_STORAGE_SERVER_VIOS_COUNT_LABEL", "Recuento de VIOS" },
        { "DISK_VDISK_STATUS_LABEL", "Estado de disco" },
        { "DISK_FREESPACE_GB_LABEL", "Espacio libre (GB)" },
        { "DISK_FREESPACE_MB_LABEL", "Espacio libre (MB)"},
        { "DISK_PRIORITY_LABEL", "Prioridad de disco" },
        
        { "NET_VS_LABEL", "Servidores virtuales" },
        { "NET_VNET_LABEL", "Redes virtuales" },
        { "NET_VSWITCH_LABEL", "Conmutador virtual" },
        { "NET_BRIDGED_LABEL", "Con puente" },
        { "NET_VSWITCH_VLAN_HEADER_LABEL", "Conmutador virtual, Red de \u00e1rea local virtual, con puente" },
        { "NET_VLAN_BRIDGE_NO_LABEL", "VLAN {0}, sin puente" },
        { "NET_VLAN_BRIDGE_YES_LABEL", "VLAN {0}, con puente" },
                        
        { "LOGICAL_NET_LABEL", "Red l\u00f3gica" },
        { "NET_TYPE_LABEL", "Tipo de red" },
        { "VLAN_ID_LABEL", "ID de VLAN" },
        
        { "PROF_NAME_LABEL", "Nombre de perfil" },
        { "TEMPLATE_NAME_LABEL", "Nombre de plantilla" },
        
        { "DEPLOYMENT_STATE_LABEL", "Estado de despliegue" },
        { "DEPLOYMENT_STATE_NEW_ON_HOST_LABEL", "Nuevo en el host" },
        { "DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL", "Existente en el host" },
        { "DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL", "S\u00f3lo perfil de plantilla" },
		
        { "SLOT_PHYSICAL_SLOTS_LABEL", "Ranuras f\u00edsicas" },
        { "SLOT_BUS_LABEL", "ID de bus" },
                
        // Common metadata and properties labels
        { "HMC_LABEL", "HMC" },
        { "IVM_LABEL", "IVM" },
        { "DPSM_LABEL", "DPSM" },
        { "VENDOR_LABEL", "Proveedor" },
        { "VERSION_LABEL", "Versi\u00f3n" },
        { "VSCOUNT_LABEL", "N\u00famero de servidores virtuales" },
        { "HOST_TYPE_LABEL", "Tipo de host" }, 
        { "UTILITY_VIRTUAL_SERVER_LABEL", "Servidor virtual de programa de utilidad"},
        { "ENVIRONMENT_LABEL", "Entorno" },
        { "I5OS_LABEL", "IBM i" },
        { "AIX_LINUX_LABEL", "AIX o Linux" },
        { "VIOS_LABEL", "VIOS" },
                
        { "PROC_MODE_LABEL", "Modalidad de proceso" },
        { "PROC_DEDICATED_LABEL", "Dedicado" },
        { "PROC_SHARED_LABEL", "Compartido" },
        { "PROC_COMPATIBILITY_MODES_LABEL", "Modalidades de compatibilidad de procesadores" },
        { "PROC_AVAILABLE_LABEL", "Procesadores f\u00edsicos de sistema disponibles" },
        { "PROC_CONFIGURABLE_LABEL", "Procesadores f\u00edsicos de sistema configurables" },
        { "PROC_COUNT_LABEL", "N\u00famero de CPU f\u00edsicas"},
        { "PROC_AVAILABLE_SHARES_LABEL", "Unidades de proceso de sistema disponibles" },
        { "PROC_CONFIGURABLE_SHARES_LABEL", "Unidades de proceso de sistema configurables" },
        { "PROC_INSTALLED_SHARES_LABEL", "Unidades de proceso de sistema instaladas" },
		{ "PROC_DLPAR_LABEL", "Con capacidad de cambio de procesador din\u00e1mico" },
        { "PROC_MIN_LABEL", "N\u00famero m\u00ednimo de procesadores" },
        { "PROC_ASSIGNED_LABEL", "Procesadores asignados" },
        { "PROC_MAX_LABEL", "N\u00famero m\u00e1ximo de procesadores" },
        { "PROC_MIN_SHARE_LABEL", "N\u00famero m\u00ednimo de unidades de proceso" },
        { "PROC_ASSIGNED_SHARE_LABEL", "Unidades de proceso asignadas" },
        { "PROC_MAX_SHARE_LABEL", "N\u00famero m\u00e1ximo de unidades de proceso" },
        { "PROC_SHARED_POOL_LABEL", "Agrupaci\u00f3n de procesadores compartida" },
        { "PROC_SHARED_PRIORITY_LABEL", "Prioridad de compartici\u00f3n asignada" },
        { "PROC_SHARED_PRIORITY_NONE_LABEL", "Ninguna (acotada)" },
        { "PROC_SHARED_PRIORITY_LOW_LABEL", "Baja (64)" },
        { "PROC_SHARED_PRIORITY_MEDIUM_LABEL", "Media (128)" },
        { "PROC_SHARED_PRIORITY_HIGH_LABEL", "Alta (255)" },
        { "PROC_SHARED_PRIORITY_OTHER_LABEL", "Otro ( {0} )" },
        
		{ "MEM_BLOCK_SIZE_LABEL", "Tama\u00f1o de bloque de memoria (MB)" },
        { "MEM_AVAILABLE_LABEL", "Memoria disponible (MB)" },
        { "MEM_CONFIGURABLE_LABEL", "Memoria configurable (MB)" },
        { "MEM_INSTALLED_LABEL", "Tama\u00f1o de memoria instalada (MB)" },
		{ "MEM_DLPAR_LABEL", "Con capacidad de cambio de memoria din\u00e1mico" },
		{ "MEM_MIN_LABEL", "Tama\u00f1o m\u00ednimo de memoria (MB)" },
        { "MEM_ASSIGNED_LABEL", "Tama\u00f1o de memoria asignada (MB)" },
        { "MEM_MAX_LABEL", "Tama\u00f1o m\u00e1ximo de memoria (MB)" },
        
        { "REMOTE_RESTART_LABEL", "Con capacidad de reinicio remoto" },
        { "SUSPEND_RESUME_LABEL", "Con capacidad de suspensi\u00f3n y reanudaci\u00f3n" },
        { "AME_SUPPORT_LABEL", "Con capacidad de expansi\u00f3n de memoria activa" },
        { "AME_FACTOR_LABEL",  "Factor de AME" },

		{ "MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL", "N\u00famero m\u00e1ximo de servidores virtuales con capacidad de suspensi\u00f3n" },
		{ "MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL", "N\u00famero m\u00e1ximo de servidores virtuales con capacidad de reinicio remoto" },

        { "CLI_PROC_MIN_SHARED_DESC", "El n\u00famero m\u00ednimo de procesadores virtuales que se van a asignar al servidor virtual. Este par\u00e1metro solo es v\u00e1lido cuando se utilizan procesadores compartidos." },
        { "CLI_PROC_MIN_DEDICATED_DESC", "El n\u00famero m\u00ednimo de procesadores dedicados que se van a asignar al servidor virtual. Este par\u00e1metro solo es v\u00e1lido cuando se utilizan procesadores dedicados." },
        { "CLI_PROC_INACTIVE_ASSIGNED_DESC", "El n\u00famero deseado de procesadores dedicados o virtuales que se van a asignar al servidor virtual." },
        { "CLI_PROC_SHARED_ASSIGNED_DESC", "El n\u00famero de procesadores virtuales que se van a asignar al servidor virtual. Este par\u00e1metro solo es v\u00e1lido cuando se utilizan procesadores compartidos." },
        { "CLI_PROC_DEDICATED_ASSIGNED_DESC", "El n\u00famero de procesadores dedicados que se van a asignar al servidor virtual. Este par\u00e1metro solo es v\u00e1lido cuando se utilizan procesadores dedicados." },
        { "CLI_PROC_ACTIVE_ASSIGNED_DESC", "La asignaci\u00f3n actual de procesadores virtuales o dedicados al servidor virtual activo." },
        { "CLI_PROC_MAX_SHARED_DESC", "El n\u00famero m\u00e1ximo de procesadores virtuales que se van a asignar al servidor virtual. Este par\u00e1metro solo es v\u00e1lido cuando se utilizan procesadores compartidos." },
        { "CLI_PROC_MAX_DEDICATED_DESC", "El n\u00famero m\u00e1ximo de procesadores dedicados o virtuales que se van a asignar al servidor virtual. Este par\u00e1metro solo es v\u00e1lido cuando se utilizan procesadores dedicados." },
        { "CLI_PROC_UNIT_MIN_DESC", "El n\u00famero m\u00ednimo de unidades de proceso que se van a asignar al servidor virtual." },
        { "CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC", "El n\u00famero de unidades de proceso que se van a asignar al servidor virtual." },
        { "CLI_PROC_UNIT_ACTIVE_ASSIGNED_DESC", "La asignaci\u00f3n actual de unidades de proceso al servidor virtual activo." },
        { "CLI_PROC_UNIT_MAX_DESC", "El n\u00famero m\u00e1ximo de unidades de proceso que se van a asignar al servidor virtual." },
        { "CLI_PROC_SHRPRI_DESC", "La prioridad del servidor virtual comparada con otros servidores virtuales cuando se determina la disponibilidad de las unidades de proceso en la agrupaci\u00f3n de procesadores compartidos. Esta opci\u00f3n solo est\u00e1 disponible cuando el modo de compartici\u00f3n de las unidades de proceso se establece como sin l\u00edmites." },
        { "CLI_PROC_SHRMODE_DESC", "El modo de compartici\u00f3n de las unidades de proceso disponibles para asignar al servidor virtual. No se permite a las particiones con l\u00edmite sobrepasar su titularidad de capacidad, en tanto que una partici\u00f3n sin l\u00edmite s\u00ed puede sobrepasarla." },

        { "CLI_MEM_UNITS", "Las unidades de asignaci\u00f3n de memoria que se van a asignar al servidor virtual." },    
        { "CLI_MIN_MEM_UNITS", "Las unidades de asignaci\u00f3n de memoria del tama\u00f1o de memoria m\u00ednimo que se van a asignar al servidor virtual." },    
        { "CLI_MAX_MEM_UNITS", "Las unidades de asignaci\u00f3n de memoria del tama\u00f1o de memoria m\u00e1ximo que se van a asignar al servidor virtual." },
        { "CLI_MEM_ASSIGNED_MEM_UNITS", "Unidades de asignaci\u00f3n de memoria actuales del servidor virtual activo." },
        { "CLI_MEM_MIN_DESC", "La cantidad m\u00ednima de memoria (MB) que se va a asignar al servidor virtual." },
        { "CLI_MEM_INACTIVE_ASSIGNED_DESC", "La cantidad de memoria (MB) que se va a asignar al servidor virtual." },
        { "CLI_MEM_ACTIVE_ASSIGNED_DESC", "La asignaci\u00f3n actual de memoria (MB) al servidor virtual activo." },
        { "CLI_MEM_MAX_DESC", "Cantidad m\u00e1xima de memoria (MB) que se debe asignar al servidor virtual." },
        { "CLI_AME_FACTOR", "Active Memory Expansion (AME) es una nueva tecnolog\u00eda para ampliar la capacidad de la memoria efectiva de un sistema." },
        
        { "CLI_DISK_PRIORITY_DESC", "La prioridad de orden de arranque para asignar un disco existente que se est\u00e1 a\u00f1adiendo a la tabla assigneddisks. Por lo general, diskpriority 1 es el disco de arranque. Utilice n\u00fameros m\u00e1s altos para los discos de datos." },
        { "CLI_ADD_EXISTING_DISK_DESC", "El tipo de tabla de disco y la clave de un disco existente que se est\u00e1 a\u00f1adiendo a la tabla assigneddisks. Los tipos de tabla de disco v\u00e1lidos son disks, diskphysicalvolumes, sharedstpooldisks o npivdisks." },
        { "CLI_ADD_DISK_LOCATION_DESC", "El tipo de almacenamiento y la clave del almacenamiento existente para asignar un nuevo disco que se a\u00f1ade a la tabla de assigneddisks. El tipo de almacenamiento v\u00e1lido es storagepools." },
        { "CLI_DISK_NAME_DESC", "La etiqueta de disco para un nuevo disco que se a\u00f1ade a la tabla de assigneddisks." },
        { "CLI_DISK_SIZE_DESC", "El tama\u00f1o de disco para un nuevo disco que se a\u00f1ade a la tabla de assigneddisks." },
        { "CLI_DISK_PHYSICAL_VOLUMES_TABLE", "Lista de vol\u00famenes de almacenamiento f\u00edsico disponibles para el servidor virtual. Se utiliza con la tabla assigneddisks para asignar y conectar un nuevo disco al servidor virtual." },
        { "CLI_DISK_VIRTUAL_DISKS_TABLE", "Lista de discos existentes disponibles para el servidor virtual. Se utiliza con la tabla assigneddisks para conectar un disco existente al servidor virtual." },
        { "CLI_ASSIGNED_DISKS_TABLE_MODIFY", "Lista actual de discos asignados al servidor virtual." },
        { "CLI_ASSIGNED_DISKS_TABLE_CREATE", "Lista actual de discos disponibles para asignar a un servidor virtual.\u00a0" },
        { "CLI_DISK_VIOS_NG_DISKS_TABLE", "Lista de discos de agrupaci\u00f3n de almacenamiento compartido existentes disponibles para el servidor virtual. Se utiliza con la tabla assigneddisks para conectar un disco existente al servidor virtual." },
        { "CLI_DISK_NPIV_DISKS_TABLE", "Lista de discos existentes con una conexi\u00f3n de almacenamiento NPIV disponible para el servidor virtual. Se utiliza con la tabla assigneddisks para conectar un disco existente al servidor virtual." },
        
        { "CLI_NETWORK_ETHERNET_NETWORKS", "Lista de adaptadores Ethernet virtuales asignados actualmente a este servidor virtual." },
        { "CLI_NETWORK_VIRTUAL_NETWORKS", "Lista de redes l\u00f3gicas disponibles para conectar al servidor virtual." },
        { "CLI_DEVICES", "Lista de dispositivos disponibles para el servidor virtual." },
        { "CLI_PHYSICAL_SLOTS", "Lista de ranuras de expansi\u00f3n disponibles para utilizar con el servidor virtual." },
        { "CLI_MAKE_CHANGES_PERMANENT", "Especifica si se realizar\u00e1n cambios o no de forma permanente. Si se establece como false, las actualizaciones del procesador y de la memoria volver\u00e1n a sus valores anteriores una vez reiniciado el servidor virtual." }, 
        { "CLI_PROC_MODE_DESC", "Indica si el servidor virtual utilizar\u00e1 procesadores f\u00edsicos (dedicados) o virtuales (compartidos)." }, 
        { "CLI_NEW_VS_NAME_DESC", "El nombre del servidor virtual que se va a crear." }, 
        { "CLI_GOS_DESC", "El tipo de sistema operativo (aixlinux o IBM i) que se puede instalar en el servidor virtual." }, 
        { "CLI_I5LOADSOURCE_DESC", "El nombre DRC de la ranura de E/S f\u00edsica que se va a utilizar como origen de carga de IBM i." }, 
        { "CLI_I5ALTRESTART_DESC", "El nombre DRC de la ranura de E/S f\u00edsica que se va a utilizar como dispositivo de reinicio alternativo de IBM i. Esto es opcional." }, 
        { "CLI_STORAGE_POOLS_DESC", "Las agrupaciones de almacenamiento disponibles para su asignaci\u00f3n a discos virtuales. Se utilizan junto con el par\u00e1metro storagemapping." }, 
        { "CLI_EXISTING_DISKS_DESC", "Una lista de discos existentes disponibles para el servidor virtual. Se utilizan junto con el par\u00e1metro storagemapping." + 
        		                    "El tama\u00f1o del disco seleccionado debe ser mayor o igual al tama\u00f1o de la imagen que se va asignar a la tabla storagemapping." }, 
        { "CLI_NPIV_STORAGE_POOLS_DESC", "Lista de vol\u00famenes de almacenamiento f\u00edsico compatibles con NPIV disponibles para el servidor virtual. Util\u00edcelo con la tabla assigneddisks para asignar y conectar un nuevo disco al servidor virtual." }, 

        { "CLI_HOST_PROCESSOR_ALLOCATION", "La asignaci\u00f3n de CPU para los servidores virtuales que alberga este host." },
        { "CLI_HOST_MEMORY_ALLOCATION", "La asignaci\u00f3n de memoria para los servidores virtuales que alberga este host." },
        
        	// Edit Virtual Server labels
        { "EDITVS_PROC_MODE_SHR_LABEL", "Utilizar procesadores compartidos" },
        { "EDITVS_PROC_MODE_DED_LABEL", "Utilizar procesadores dedicados" },
        { "EDITVS_PROC_PRI_NONE_LABEL", "Ninguna (acotada)" },
        { "EDITVS_PROC_PRI_LOW_LABEL", "Baja (64)" },
        { "EDITVS_PROC_PRI_MED_LABEL", "Media (128)" },
        { "EDITVS_PROC_PRI_HIGH_LABEL", "Alta (255)" },
        { "EDITVS_PROC_PRI_OTHER_LABEL", "Otro ({0})" },
        { "EDITVS_NET_PVID_LABEL", "PVID" },
        { "EDITVS_NET_VETH_LABEL", "Adaptador Ethernet virtual" },
        { "EDITVS_NET_SLOT_LABEL", "Ranura {0}" },
        
        	// Create Virtual Server labels
        { "CREATEVS_CAPPED_LABEL", "Tapado" },
        { "CREATEVS_UNCAPPED_LABEL", "Sin tapa" },
        { "CREATEVS_MEM_UNIT_MB_LABEL", "MB" },
        { "CREATEVS_MEM_UNIT_GB_LABEL", "GB" },
        { "CREATEVS_DISKPOOL_FREE_SIZE_LABEL", "{0} ({1} libre)" },
        { "CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL", "Agrupaci\u00f3n de volumen l\u00f3gico de VIOS. Los servidores virtuales que utilizan esta agrupaci\u00f3n no se pueden reubicar."},
        { "CREATEVS_DISKPOOL_SAN_LABEL", "Acceso a agrupaci\u00f3n SAN mediante uno o varios VIOS."},
        { "CREATEVS_DISKPOOL_SSP_LABEL", "Acceso a agrupaci\u00f3n de sistemas de almacenamiento mediante uno o varios VIOS."},
        { "CREATEVS_DISKPOOL_SAN_PATH_LABEL", "VIOS {0} en SAN {1} "},
        { "CREATEVS_DISKPOOL_SAN_NAME_LABEL", "SAN: {0} "},
        { "CREATEVS_DISKPOOL_VIOS_PATH_LABEL", "VIOS: {0} "},
        { "CLI_MINIMUM_DISK_SIZE", "Tama\u00f1o de disco m\u00ednimo necesario para ser un vios candidato:- {0} bytes" },
        { "CLI_NO_PHYSICAL_VOLUMES_FOUND", "No se han encontrado vol\u00famenes f\u00edsicos" },
        { "CREATEVS_STORAGE_SYSTEM_POOL", "Agrupaci\u00f3n de sistemas de almacenamiento" },
        
        
        // edit host labels
        { "EDITHOST_VS_LABEL", "Servidor virtual" },
        { "EDITHOST_SHARED_LABEL", "Compartido" },
        { "EDITHOST_PROCESSORS_LABEL", "Procesadores" },
        { "EDITHOST_MIN_LABEL", "M\u00ednimo" },
        { "EDITHOST_ASSN_LABEL", "Asignado" },
        { "EDITHOST_MAX_LABEL", "M\u00e1ximo" },
        { "EDITHOST_SHARING_PRIORITY_LABEL", "Prioridad de compartici\u00f3n" },
        { "EDITHOST_PROC_UNITS_LABEL", "Unidades de proceso" },
        { "EDITHOST_MEM_LABEL", "Memoria (MB)" },
        { "EDITHOST_MEM_MIN_LABEL", "M\u00ednima (MB)" },
        { "EDITHOST_MEM_ASSN_LABEL", "Asignada (MB)" },
        { "EDITHOST_MEM_MAX_LABEL", "M\u00e1xima (MB)" },
        { "EDITHOST_PROC_MIN_LABEL", "N\u00famero m\u00ednimo de procesadores" },
        { "EDITHOST_PROC_ASSN_LABEL", "Procesadores asignados" },
        { "EDITHOST_PROC_MAX_LABEL", "N\u00famero m\u00e1ximo de procesadores" },
        { "EDITHOST_PROCUNITS_MIN_LABEL", "N\u00famero m\u00ednimo de unidades de proceso" },
        { "EDITHOST_PROCUNITS_ASSN_LABEL", "Unidades de proceso asignadas" },
        { "EDITHOST_PROCUNITS_MAX_LABEL", "N\u00famero m\u00e1ximo de unidades de proceso" },
        { "EDITHOST_DELETE_LABEL", "Suprimir" },
        { "EDITHOST_STATUS_LABEL", "Estado" },
        { "EDITHOST_STATUS_ASSN_LABEL", "Asignado" },
        { "EDITHOST_STATUS_NOT_ASSN_LABEL", "No asignado" },
		
        // Virtual Resources error labels
        { "VIOS_NOT_AVAILABLE", "El servicio de entrada/salida virtual no est\u00e1 disponible" },
        { "VIOS_NOT_AVAILABLE_DESC", "El sistema puede proporcionar servicios de red y almacenamiento virtual para otros servidores. Es posible que sea necesario activar el sistema." },
        { "VERSION_NOT_SUPPORTED_HMC", "La versi\u00f3n de HMC no est\u00e1 soportada." },
        { "VERSION_NOT_SUPPORTED_IVM", "La versi\u00f3n de IVM no est\u00e1 soportada." },
        { "VERSION_NOT_SUPPORTED_VIOS", "La versi\u00f3n de Servidor de E/S virtual no est\u00e1 soportada." },
        { "VERSION_NOT_SUPPORTED_DESC", "Las tareas de virtualizaci\u00f3n, la topolog\u00eda y la supervisi\u00f3n de recursos no est\u00e1n soportadas para esta versi\u00f3n." },
        { "VERSION_UNKNOWN_HMC", "La versi\u00f3n de HMC es desconocida." },
        { "VERSION_UNKNOWN_IVM", "La versi\u00f3n de IVM es desconocida." },
        { "VERSION_UNKNOWN_VIOS", "La versi\u00f3n de Servidor de E/S virtual es desconocida." },
        { "VIRTUAL_RESOURCES_ERROR", "Se ha producido un error al descubrir recursos virtuales." },
        { "VIRTUAL_RESOURCES_ERROR_DESC", "Algunos de los recursos virtuales no se han podido descubrir. El registro de errores contiene m\u00e1s informaci\u00f3n." },
        
        
        // virtual Server Topology Labels
        { "TOPOL_VIRTUAL_SCSI", "SCSI virtual: Ranura {0}"  },
        { "TOPOL_VIRTUAL_ETH", "Ethernet virtual: Ranura {0}"  },
        { "TOPOL_VLAN", "LAN virtual {0}"  },
        { "TOPOL_VSWITCH", "Conmutador virtual {0}, Red de \u00e1rea local virtual {1}"  },
        { "TOPOL_VIOS", "Tipo de servidor virtual: VIOS"  }, 
        { "TOPOL_I5OS", "Tipo de servidor virtual: IBM i"  },
        { "TOPOL_AIXLINUX", "Tipo de servidor virtual: AIXLINUX"  },
        { "TOPOL_MEMDEFINED", "Asignaci\u00f3n de memoria guardada"  },
        { "TOPOL_MEMCURRENT", "Asignaci\u00f3n de memoria activa"  },
        { "TOPOL_PROCDEFINED", "Asignaci\u00f3n de procesador guardada"  },
        { "TOPOL_PROCCURRENT", "Asignaci\u00f3n de procesador activa"  },
        { "TOPOL_I5TAGGEDIO", "Entrada/salida con identificador de IBM i"  },
        { "TOPOL_SYSMEMPOOL", "Agrupaci\u00f3n de memoria del sistema"  },
        { "TOPOL_SYSPROCPOOL", "Agrupaci\u00f3n de procesadores del sistema"  },
        { "TOPOL_SHAREDPROCPOOL", "Agrupaci\u00f3n de procesadores compartidos {0}"  },
        { "TOPOL_DEFAULTPROCPOOL", "Agrupaci\u00f3n de procesadores predeterminada"  },
        { "TOPOL_SHAREDMEMPOOL", "Agrupaci\u00f3n de memoria compartida"  },
        
        // Misc. error messages
		{ "COMMAND_FAILED", "El mandato \"{0}\" recibi\u00f3 un mensaje de error \"{1}\"." },
		
		{ "CAS_RSAP_NOT_AVAILABLE", "{0} no tiene acceso a CAS en el sistema. Es posible que tenga que eliminar este sistema y volver a descubrirlo." },
		{ "SSH_RSAP_NOT_AVAILABLE", "{0} no tiene acceso a SSH en el sistema. Es posible que tenga que eliminar este sistema y volver a descubrirlo." },

        //Delete Physical Volume task
        { "DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL", "Recuento de v\u00edas de acceso de VIOS" },
        { "DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL", "V\u00edas de acceso a VIOS" },
        
        //Create Virtual Server storage pool test string
        { "CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL", "Sistema de almacenamiento"},
        { "CREATEVS_DISKPOOL_SSP_LOCATION_LABEL", "SSP {0} "},
		{ "CREATEVS_GUI_MPIO_ALGORITHM_DESC", "Seleccione el algoritmo que se utilizar\u00e1 para distribuir la entrada/salida en todos los servidores de E/S virtuales proporcionando v\u00edas de acceso al sistema de almacenamiento SAN."},
		{ "CREATEVS_GUI_MPIO_ALGORITHM_LABEL", "Algoritmo de control de v\u00eda de acceso"},
		{ "CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER", "Migraci\u00f3n tras error"},
		{ "CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN", "Round robin"},
		{ "CLI_MPIO_ALGORITHM_DESC", "Determina la metodolog\u00eda en funci\u00f3n de la cual se distribuye la entrada/salida entre las v\u00edas de acceso de los discos virtuales. Los valores permitidos son migraci\u00f3n tras error y round_robin."},
		{ "CREATEVS_MPIO_PATH_PRIORITY", "Prioridad de v\u00eda de acceso"},
		{ "CLI_MPIO_PATH_PRIORITY_DESC", "Establece las prioridades de los servidores de E/S virtuales en el algoritmo de selecci\u00f3n de v\u00edas de acceso."},
        
        
        // Create Virtual Server Storage Pool table
        { "CREATEVS_VIOS_LV_DESC", "Volumen l\u00f3gico VIOS. No se pueden reubicar los servidores virtuales que utilizan este volumen."},
        { "CREATEVS_VIOS_LV_TYPE", "Volumen l\u00f3gico VIOS"},
        
        { "CREATEVS_VIOS_PV_DESC", "Se ha accedido a volumen (vol\u00famenes) f\u00edsico(s) VIOS a trav\u00e9s de uno o varios VIOS."},
        { "ERROR_LOOKUP_VERSION_EXCEPTION", "Error de b\u00fasqueda de versi\u00f3n de Power Extended Discovery {0}."},
        { "CREATEVS_VIOS_PV_TYPE", "Volumen f\u00edsico VIOS"},
        
        { "CREATEVS_SAN_CLASSIC_VOL_DESC", "Acceso a volumen SAN a trav\u00e9s de uno o m\u00e1s VIOS"},
        { "CREATEVS_SAN_CLASSIC_VOL_TYPE", "Volumen SAN"},
        
        { "CREATEVS_SAN_NPIV_VOL_DESC", "Acceso a volumen de SAN a trav\u00e9s de la conexi\u00f3n NPIV."},
        { "CREATEVS_SAN_NPIV_VOL_TYPE", "Volumen NPIV"},
        
        { "CREATEVS_NG_LU_VOL_DESC", "Acceso a volumen de agrupaci\u00f3n de almacenamiento compartido mediante uno o varios VIOS."},
        { "CREATEVS_NG_LU_VOL_TYPE", "Volumen de agrupaci\u00f3n de almacenamiento compartido"},
        
        { "CREATEVS_NG_POOL_TYPE", "Agrupaci\u00f3n de almacenamiento compartido"},
        
        { "CREATEVS_VOLUME_NAME_HDR"        , "Nombre de volumen"},
        { "CREATEVS_STORAGE_POOL_HDR"       , "Agrupaci\u00f3n de almacenamiento"},
                
		{ "CREATEVS_DISKPOOL_NG_NAME_LABEL", "Cl\u00faster VIOS: {0} "},
		{ "CREATEVS_DISKPOOL_NG_DESC_LABEL", "Acceso a agrupaci\u00f3n de almacenamiento compartido mediante uno o varios VIOS."},
		
        { "CREATEVS_UNIQUE_DEVICE_ID_LABEL", "Identificador de dispositivo \u00fanico"},
    	{ "CREATEVS_UDID_LABEL", "UDID"},        
    	{ "TYPE_LABEL"        ,"Tipo"},
    	{ "SIZE_GB_LABEL"        ,"Tama\u00f1o (GB)"},
    	{ "RESERVE_POLICY"        ,"Reubicable"},
    	
    	//Remote Restart dialogs/wizards/tables
    	{ "RR_INDEX_LABEL"        ,"\u00cdndice"},
        { "RR_NAME_LABEL"        ,"Nombre de dispositivo"},
        { "RR_SIZE"        ,"Tama\u00f1o (MB)"}, 
        { "RR_PRIMARY_VIOS_LABEL", "VIOS primaria" },
        { "RR_SECONDARY_VIOS_LABEL", "VIOS secundaria" },
        { "RR_HOST_LABEL", "Host" }, 
        { "RR_PARTITION_LABEL", "Partici\u00f3n usada" },
        { "RR_PRIMARY_VIOS_ID_LABEL", "ID VIOS Primaria" }, 
        { "RR_SECONDARY_VIOS_ID_LABEL", "ID VIOS Secundaria" },
        { "RR_REASSIGN_RSD_LABEL", "Se reasignar\u00e1 RSD" },
        { "RR_UUID_LABEL", "Dispositivo UUID" },
        { "RR_SPACE_REQ", "{0} (MB)" },
        { "RR_TABLE_DESCRIPTION", "La lista de dispositivos disponibles permitidos para ser usados como dispositivos de almacenamiento reservados." },

        
        //E2E storage
        { "E2E_VIOS_LABEL"  , "Servidor VIOS"},
        { "E2E_VIOS_PORT_ADAPTER_LABEL"  , "Adaptador de puerto VIOS"},
        { "E2E_BACKING_DEVICE_LABEL"  , "Dispositivo copia de seguridad"},
        { "E2E_PYSICAL_ADAPTER_LABEL"  , "Adaptador f\u00edsico"},
        { "E2E_VIOS_STORAGE_POOL_LABEL"  , "Agrupaci\u00f3n de almacenamiento VIOS"},
        { "E2E_CLIENT_PORT_ADAPTER_LABEL"  , "Adaptador de puerto de cliente"},
        { "E2E_VIRTUAL_SCSI_DEVICE_LABEL"  , "Dispositivo SCSI virtual"},
        { "E2E_CLIENT_SERVER_LABEL"  , "Servidor cliente"},

        { "E2E_SAN_VOLUME_LABEL"  , "Volumen SAN"},
        { "E2E_SAN_POOL_LABEL"  , "Agrupaci\u00f3n SAN"},
        { "E2E_STORAGE_SUBSYSTEM_LABEL"  , "Subsistema de almacenamiento"},
        { "E2E_FC_SWITCH_LABEL"  , "Conmutador FC"},
        { "E2E_CLIENT_VOLUME_LABEL", "Volumen de cliente"},
        { "E2E_UNIQUE_ID_LABEL", "ID exclusivo"},
        
        //NPIV Storage
        { "OR_LABEL", "o"},
        { "MAX_ALLOCATION_LABEL" ,"Asignaci\u00f3n m\u00e1xima (MB)" },
        	 
        // no valid access point label
        { "NO_USEABLE_ACCESS_POINT_LABEL", "DNZVMP712E La operaci\u00f3n no se ha podido realizar porque el punto de acceso {0} al sistema {1} " +
			"no est\u00e1 en estado utilizable. \n" +
			"Utilice la opci\u00f3n Seguridad->Configuraci\u00f3n de acceso en el sistema para comprobar el estado del punto de acceso. \n" +
			"Si el punto de acceso no existe, solicite el acceso al sistema. \n" +
			"Si el estado es Acceso denegado, solicite el acceso al sistema. \n" +
			"Si el estado es Sin conexi\u00f3n, ejecute la tarea Seguridad->Comprobar conexi\u00f3n del sistema." },
	};

    /**
     * ListResourceBundle calls getContents the first time a key is looked up and builds its lookup
     * map from the result. Later lookups use that map and do not call this method again for the
     * same bundle instance.
     */
    @Override
    public Object[][] getContents() {
        // The static array itself is returned, so every instance of this bundle loads the same
        // rows.
        return CONTENTS;
    }
}
