package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * Message Resource Bundle for the Power Manager
 * 
 */
@SuppressWarnings("nls")
public class PowerMRI extends ListResourceBundle {

	/**
	 * Notice text kept as a public constant. It is not one of the keys listed in CONTENTS, so a
	 * bundle lookup does not return it as a message.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM (C) COPYRIGHT 2007, 2012 All Rights Reserved. "
											+ "US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Holds this class's fully qualified name, the form ResourceBundle.getBundle takes as a base
	 * name. It is a literal, not derived from the class, so moving or renaming the class means
	 * editing this string by hand as well.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.power.PowerMRI";

	public static final String DNZVMP001E = "DNZVMP001E";
	/**
	 * Fixed text with no placeholders. Arguments passed to a formatter for it have no effect on
	 * the output.
	 */
	public static final String DNZVMP002E = "DNZVMP002E";
	public static final String DNZVMP003E = "DNZVMP003E";
	/**
	 * Like the key above it, a fixed message with no placeholders, reporting an HMC or IVM version
	 * that is not supported.
	 */
	public static final String DNZVMP004E = "DNZVMP004E";
	/**
	 * Takes {0}, the system whose resources were not discovered or were removed.
	 */
	public static final String DNZVMP005E = "DNZVMP005E";
	/**
	 * Takes {0}, the system the SSH connection failed for.
	 */
	public static final String DNZVMP006E = "DNZVMP006E";
	/**
	 * Two arguments in this order: {0} is the user and {1} the system. Passing them the other way
	 * round produces a message that reads sensibly but names the wrong things.
	 */
	public static final String DNZVMP007E = "DNZVMP007E";
	/**
	 * {0} fills the word in front of "database" and {1} names the system with the unknown
	 * property. For example, arguments ("X", "hostA") render as "an error in the X database
	 * related to an unknown or unsupported property for system hostA."
	 */
	public static final String DNZVMP008E = "DNZVMP008E";
	public static final String DNZVMP009I = "DNZVMP009I";
	/**
	 * Takes {0}, the service the connection failed for.
	 */
	public static final String DNZVMP010E = "DNZVMP010E";
	/**
	 * {0} fills the word before "error" and {1} is the system whose object ID is missing from the
	 * database.
	 */
	public static final String DNZVMP011E = "DNZVMP011E";
	/**
	 * Takes {0}, an object ID. The key below it has the same shape but takes a system name.
	 */
	public static final String DNZVMP012E = "DNZVMP012E";
	public static final String DNZVMP013E = "DNZVMP013E";
	/**
	 * Takes {0}, the user that lacks authority on the HMC or IVM host system. The number 014 does
	 * not appear among the keys.
	 */
	public static final String DNZVMP015E = "DNZVMP015E";
	/**
	 * Fixed internal-error text with no arguments.
	 */
	public static final String DNZVMP016E = "DNZVMP016E";
	public static final String DNZVMP017E = "DNZVMP017E";
	/**
	 * Differs from DNZVMP009I in wording ("has not been performed") and in its E suffix. It takes
	 * {0}, the system.
	 */
	public static final String DNZVMP018E = "DNZVMP018E";
	/**
	 * The logical network messages from here to DNZVMP023E share a pattern: the text ends with
	 * ":\n" and then the error and a trailing detail. For this key {0} is the system, {1} the
	 * error and {2} the detail, and the text ends in a space. For example ("hostA", "timeout",
	 * "Retry.") gives a second line "timeout. Retry. ".
	 */
	public static final String DNZVMP019E = "DNZVMP019E";
	/**
	 * {0} logical network, {1} system, {2} error, {3} detail. The error starts on a new line
	 * because of the embedded \n.
	 */
	public static final String DNZVMP020E = "DNZVMP020E";
	/**
	 * Same four arguments as the configure message above: network, system, error, detail.
	 */
	public static final String DNZVMP021E = "DNZVMP021E";
	/**
	 * Five arguments: {0} virtual server, {1} logical network, {2} system, {3} error, {4} detail.
	 */
	public static final String DNZVMP022E = "DNZVMP022E";
	/**
	 * Same five arguments as the add message above, for removing the server from the network.
	 */
	public static final String DNZVMP023E = "DNZVMP023E";
	/**
	 * Takes {0}, extra detail appended after the fixed sentence, followed by a trailing space.
	 */
	public static final String DNZVMP024E = "DNZVMP024E";
	/**
	 * Generic failure text: a newline and a space come before the error {0}, then ". " and the
	 * detail {1}.
	 */
	public static final String DNZVMP025E = "DNZVMP025E";
	/**
	 * {0} is the LPAR ID that was looked for and {1} the host it was looked for on.
	 */
	public static final String DNZVMP026E = "DNZVMP026E";
	/**
	 * Starts the group of command-failure messages. In the Java literal \" yields a plain double
	 * quote, so {0} (the error) and {1} (the command that was run) appear in quotes. For example
	 * ("not found", "lssyscfg") render as: The error, "not found", was received when the command,
	 * "lssyscfg", was run.
	 */
	public static final String DNZVMP050E = "DNZVMP050E";
	/**
	 * Fixed text with no placeholders, about an operating system that cannot have disks or optical
	 * devices assigned.
	 */
	public static final String DNZVMP051E = "DNZVMP051E";
	/**
	 * Same quoted {0} error and {1} command pattern, raised during virtual disk creation.
	 */
	public static final String DNZVMP052E = "DNZVMP052E";
	/**
	 * Fixed text: an IBM i virtual server needs a DRC name for a physical I/O slot to use as its
	 * load source.
	 */
	public static final String DNZVMP053E = "DNZVMP053E";
	/**
	 * Quoted error {0} and command {1}, for a virtual server that could not be created.
	 */
	public static final String DNZVMP054E = "DNZVMP054E";
	/**
	 * Quoted error {0} and command {1}, for a disk or optical device assignment.
	 */
	public static final String DNZVMP055E = "DNZVMP055E";
	/**
	 * Quoted error {0} and command {1}, for installing an operating system image through a network
	 * boot.
	 */
	public static final String DNZVMP056E = "DNZVMP056E";
	/**
	 * Quoted error {0} and command {1}, for removing a virtual disk.
	 */
	public static final String DNZVMP057E = "DNZVMP057E";
	/**
	 * The keys here and below take no arguments; each rejects an operation on the Virtual I/O
	 * Server, on running servers, or on IBM i assignment from a VIOS.
	 */
	public static final String DNZVMP058E = "DNZVMP058E";
	public static final String DNZVMP059E = "DNZVMP059E";
	public static final String DNZVMP060E = "DNZVMP060E";
	/**
	 * Quoted error {0} and command {1}, for unassigning a disk or optical device.
	 */
	public static final String DNZVMP061E = "DNZVMP061E";
	/**
	 * Quoted error {0} and command {1}, for updating the configuration profile.
	 */
	public static final String DNZVMP062E = "DNZVMP062E";
	/**
	 * Quoted error {0} and command {1}, for removing the virtual server.
	 */
	public static final String DNZVMP063E = "DNZVMP063E";
	/**
	 * Fixed text: no physical I/O slot exists for the given DRC name.
	 */
	public static final String DNZVMP064E = "DNZVMP064E";
	/**
	 * Takes {0}, the LPAR ID of the Virtual I/O Server that has no free virtual slots. The next
	 * two keys follow the same quoted error {0} and command {1} pattern.
	 */
	public static final String DNZVMP065E = "DNZVMP065E";
	public static final String DNZVMP066E = "DNZVMP066E";
	public static final String DNZVMP067E = "DNZVMP067E";
	/**
	 * The client-side counterpart of DNZVMP065E. It names no server, so it takes no arguments.
	 */
	public static final String DNZVMP068E = "DNZVMP068E";
	/**
	 * Quoted error {0} and command {1}, for changing the active allocations.
	 */
	public static final String DNZVMP069E = "DNZVMP069E";
	/**
	 * Fixed text reporting that the host already has its maximum number of virtual servers.
	 */
	public static final String DNZVMP070E = "DNZVMP070E";
	/**
	 * Fixed text that names a specific IVM version in which the layout task is not supported.
	 */
	public static final String DNZVMP071E = "DNZVMP071E";
	/**
	 * The short generic failure texts for this key and the next one take no arguments.
	 */
	public static final String DNZVMP072E = "DNZVMP072E";
	public static final String DNZVMP073E = "DNZVMP073E";
	/**
	 * {0} is the virtual server and {1} its current state. The text ends in a space after {1}.
	 */
	public static final String DNZVMP074E = "DNZVMP074E";
	/**
	 * Keys from here to DNZVMP084E come in pairs per resource: the managed-resource failure refers
	 * to the previous message and takes no arguments, while the database failure that follows
	 * takes {0}, the word before "database".
	 */
	public static final String DNZVMP075E = "DNZVMP075E";
	/**
	 * Database-side partner of the memory message above; {0} fills the word before "database".
	 */
	public static final String DNZVMP076E = "DNZVMP076E";
	/**
	 * Processor update failure on the managed resource, with no arguments.
	 */
	public static final String DNZVMP077E = "DNZVMP077E";
	/**
	 * Database-side partner for processors, with {0} before "database".
	 */
	public static final String DNZVMP078E = "DNZVMP078E";
	/**
	 * Storage update failure on the managed resource, with no arguments.
	 */
	public static final String DNZVMP079E = "DNZVMP079E";
	/**
	 * Database-side partner for storage, with {0} before "database".
	 */
	public static final String DNZVMP080E = "DNZVMP080E";
	/**
	 * Network settings failure on the managed resource, with no arguments.
	 */
	public static final String DNZVMP081E = "DNZVMP081E";
	/**
	 * Database-side partner for network settings, with {0} before "database".
	 */
	public static final String DNZVMP082E = "DNZVMP082E";
	/**
	 * Slot update failure on the managed resource, with no arguments.
	 */
	public static final String DNZVMP083E = "DNZVMP083E";
	/**
	 * Database-side partner for slots, with {0} before "database".
	 */
	public static final String DNZVMP084E = "DNZVMP084E";
	/**
	 * Fixed text that lists by name the attributes that cannot change while the server is running.
	 * Renaming any of those attributes in the user interface leaves this list out of step until it
	 * is edited.
	 */
	public static final String DNZVMP085E = "DNZVMP085E";
	/**
	 * Takes {0}, the command that is not valid. The key below it takes no arguments.
	 */
	public static final String DNZVMP086E = "DNZVMP086E";
	public static final String DNZVMP087E = "DNZVMP087E";
	/**
	 * Takes {0}, the command that failed to run.
	 */
	public static final String DNZVMP088E = "DNZVMP088E";
	/**
	 * {0} is the device and {1} the list of virtual servers sharing its adapter. The caller joins
	 * that list into one string, and the text ends in a space.
	 */
	public static final String DNZVMP089E = "DNZVMP089E";
	/**
	 * Fixed text about processing the results of HMC or IVM commands.
	 */
	public static final String DNZVMP090E = "DNZVMP090E";
	/**
	 * {0} is the whole name as entered and {1} the first character that is not supported; both are
	 * quoted. For example ("vm#1", "#") render as: The following characters were entered: "vm#1".
	 * The first unsupported character is the following: "#".
	 */
	public static final String DNZVMP091E = "DNZVMP091E";
	/**
	 * Same two arguments as the name check above, for a virtual disk name.
	 */
	public static final String DNZVMP092E = "DNZVMP092E";
	/**
	 * Fixed text that lists the attributes locked in dedicated processor mode. It is a subset of
	 * the DNZVMP085E list and has no arguments.
	 */
	public static final String DNZVMP093E = "DNZVMP093E";
	/**
	 * The range messages from here to DNZVMP103E each take {0} as the lower bound and {1} as the
	 * upper bound. For example (1, 64) gives "outside the allowed range of 1 to 64." The check is
	 * done by the caller; these texts only report it.
	 */
	public static final String DNZVMP094E = "DNZVMP094E";
	/**
	 * Range message for Assigned Processors, with {0} the lower and {1} the upper bound.
	 */
	public static final String DNZVMP095E = "DNZVMP095E";
	/**
	 * Range message for Maximum Processors, with {0} the lower and {1} the upper bound.
	 */
	public static final String DNZVMP096E = "DNZVMP096E";
	/**
	 * Range message for Minimum Processing Units. When the bounds are decimals, the caller decides
	 * how they are printed.
	 */
	public static final String DNZVMP097E = "DNZVMP097E";
	/**
	 * Range message for Assigned Processing Units, with {0} the lower and {1} the upper bound.
	 */
	public static final String DNZVMP098E = "DNZVMP098E";
	/**
	 * Range message for Maximum Processing Units, with {0} the lower and {1} the upper bound.
	 */
	public static final String DNZVMP099E = "DNZVMP099E";
	/**
	 * Range message for Minimum Memory. The text states no unit, so any unit has to be part of the
	 * arguments.
	 */
	public static final String DNZVMP100E = "DNZVMP100E";
	/**
	 * Range message for Assigned Memory, with {0} the lower and {1} the upper bound.
	 */
	public static final String DNZVMP101E = "DNZVMP101E";
	/**
	 * Range message for Maximum Memory, with {0} the lower and {1} the upper bound.
	 */
	public static final String DNZVMP102E = "DNZVMP102E";
	/**
	 * Range message for Sharing Priority, with {0} the lower and {1} the upper bound.
	 */
	public static final String DNZVMP103E = "DNZVMP103E";
	/**
	 * The ordering messages from here to DNZVMP107E take {0} as the smaller-named field and {1} as
	 * the larger one, each in parentheses. For example (4096, 2048) renders as "Minimum Memory
	 * (4096) is greater than the value of Assigned Memory (2048)."
	 */
	public static final String DNZVMP104E = "DNZVMP104E";
	/**
	 * Ordering message with {0} the Assigned Memory and {1} the Maximum Memory value.
	 */
	public static final String DNZVMP105E = "DNZVMP105E";
	/**
	 * Ordering message with {0} the Minimum and {1} the Assigned Processors value.
	 */
	public static final String DNZVMP106E = "DNZVMP106E";
	/**
	 * Ordering message with {0} the Assigned and {1} the Maximum Processors value.
	 */
	public static final String DNZVMP107E = "DNZVMP107E";
	/**
	 * Three arguments: {0} the processor count, {1} the multiplier, {2} the processing units. For
	 * example (2, 0.1, 0.1) renders as "Minimum Processors (2) multiplied by 0.1 is greater than
	 * Minimum Processing Units (0.1)."
	 */
	public static final String DNZVMP108E = "DNZVMP108E";
	/**
	 * Same three-argument shape for the assigned values.
	 */
	public static final String DNZVMP109E = "DNZVMP109E";
	/**
	 * Same three-argument shape for the maximum values.
	 */
	public static final String DNZVMP110E = "DNZVMP110E";
	/**
	 * The messages from here to DNZVMP113E compare processors with processing units in two
	 * arguments: {0} processors, {1} processing units.
	 */
	public static final String DNZVMP111E = "DNZVMP111E";
	/**
	 * Two arguments: {0} Assigned Processors, {1} Assigned Processing Units.
	 */
	public static final String DNZVMP112E = "DNZVMP112E";
	/**
	 * Two arguments: {0} Maximum Processors, {1} Maximum Processing Units.
	 */
	public static final String DNZVMP113E = "DNZVMP113E";
	/**
	 * Takes {0}, the step that all three memory values must be a multiple of. The message does not
	 * say which of the three values failed.
	 */
	public static final String DNZVMP114E = "DNZVMP114E";
	/**
	 * Multiple-of check across the three processor counts, with {0} the step.
	 */
	public static final String DNZVMP115E = "DNZVMP115E";
	/**
	 * Multiple-of check across the three processing-unit values, with {0} the step.
	 */
	public static final String DNZVMP116E = "DNZVMP116E";
	/**
	 * Fixed texts reporting a duplicate name, first for a virtual server and then, below, for a
	 * virtual disk or other device.
	 */
	public static final String DNZVMP117E = "DNZVMP117E";
	public static final String DNZVMP118E = "DNZVMP118E";
	/**
	 * Takes {0}, the virtual server that no longer exists on the host.
	 */
	public static final String DNZVMP119E = "DNZVMP119E";
	/**
	 * {0} is the virtual disk and {1} the virtual server using it.
	 */
	public static final String DNZVMP120E = "DNZVMP120E";
	/**
	 * Takes {0}, the virtual server whose minimum memory is too small to support its maximum
	 * memory.
	 */
	public static final String DNZVMP121E = "DNZVMP121E";
	/**
	 * Takes {0}, the virtual server set to use all host resources, for which editing is refused.
	 */
	public static final String DNZVMP122E = "DNZVMP122E";
	/**
	 * Success notice with no arguments, unlike most keys around it.
	 */
	public static final String DNZVMP123I = "DNZVMP123I";
	/**
	 * Ordering message with {0} Minimum and {1} Assigned Processing Units. It sits after the
	 * processor ordering pair, not with it.
	 */
	public static final String DNZVMP124E = "DNZVMP124E";
	/**
	 * Ordering message with {0} Assigned and {1} Maximum Processing Units.
	 */
	public static final String DNZVMP125E = "DNZVMP125E";
	/**
	 * The I-suffixed keys from here to DNZVMP133I explain why a host-level edit cannot proceed.
	 * This one takes {0}, the virtual server.
	 */
	public static final String DNZVMP126I = "DNZVMP126I";
	/**
	 * Takes {0}, the host lacking available memory. The next key takes the same argument for
	 * processing units.
	 */
	public static final String DNZVMP127I = "DNZVMP127I";
	public static final String DNZVMP128I = "DNZVMP128I";
	/**
	 * {0} is the virtual server and {1} fills the subject of "supported by".
	 */
	public static final String DNZVMP129I = "DNZVMP129I";
	/**
	 * Takes {0}, the host that manages no virtual servers.
	 */
	public static final String DNZVMP130I = "DNZVMP130I";
	/**
	 * {0} is the virtual server and {1} the host; the text says the final status of the change
	 * could not be determined.
	 */
	public static final String DNZVMP131I = "DNZVMP131I";
	/**
	 * {0} is the host and {1} fills "not supported by". The memory version below takes the same
	 * arguments.
	 */
	public static final String DNZVMP132I = "DNZVMP132I";
	public static final String DNZVMP133I = "DNZVMP133I";
	/**
	 * Takes {0}, the host; some of its virtual servers could not be shown. The next key takes the
	 * host the same way, for virtual disks.
	 */
	public static final String DNZVMP134W = "DNZVMP134W";
	public static final String DNZVMP135W = "DNZVMP135W";
	/**
	 * Takes {0}, the host on which virtual disk configuration cannot be done.
	 */
	public static final String DNZVMP136I = "DNZVMP136I";
	/**
	 * Takes {0}, the device already in use by another virtual server.
	 */
	public static final String DNZVMP137E = "DNZVMP137E";
	/**
	 * Takes {0}, the Virtual I/O Server version that is not supported.
	 */
	public static final String DNZVMP138E = "DNZVMP138E";
	/**
	 * Takes {0}, the Sharing Mode value, shown in escaped double quotes.
	 */
	public static final String DNZVMP139E = "DNZVMP139E";
	/**
	 * The key below this one and the key here each take {0}, the virtual server with a
	 * configuration (shared memory, or a non-default virtual switch) that blocks the operation.
	 */
	public static final String DNZVMP140E = "DNZVMP140E";
	public static final String DNZVMP141E = "DNZVMP141E";
	/**
	 * Fixed text with no arguments, about the Storage Manager service.
	 */
	public static final String DNZVMP142E = "DNZVMP142E";
	/**
	 * {0} is the device and {1} the virtual server using it.
	 */
	public static final String DNZVMP143E = "DNZVMP143E";
	/**
	 * Fixed text refusing the operation for IBM i virtual servers.
	 */
	public static final String DNZVMP144E = "DNZVMP144E";
	/**
	 * Takes {0}, the number of minutes allowed. For example 30 gives "in the allowed time of 30
	 * minutes."
	 */
	public static final String DNZVMP145E = "DNZVMP145E";
	/**
	 * Takes {0}, the error received while retrieving SAN storage pools, shown in quotes.
	 */
	public static final String DNZVMP146E = "DNZVMP146E";
	/**
	 * Fixed text for an IBM i load source that was not selected.
	 */
	public static final String DNZVMP147E = "DNZVMP147E";
	/**
	 * Takes {0}, the profile that has no virtual SCSI adapters.
	 */
	public static final String DNZVMP148E = "DNZVMP148E";
	/**
	 * Takes {0}, whatever the client adapters were expected to be backed by.
	 */
	public static final String DNZVMP149E = "DNZVMP149E";
	/**
	 * Takes {0}, the object with no physical volumes.
	 */
	public static final String DNZVMP150E = "DNZVMP150E";
	/**
	 * Argument order differs from the other range messages: {1} and {2} are the bounds and {0} is
	 * the value that disables AME. For example (0, 1.0, 10.0) gives "allowed range of 1.0 to 10.0.
	 * AME Factor can be disabled by setting it to a value of 0."
	 */
	public static final String DNZVMP151E = "DNZVMP151E";
	/**
	 * Range message for the disksize parameter, with {0} the lower and {1} the upper bound.
	 */
	public static final String DNZVMP152E = "DNZVMP152E";
	/**
	 * {0} is the platform management console, {1} the virtual server and {2} the host. The text
	 * goes on with a fixed list of likely causes.
	 */
	public static final String DNZVMP170E = "DNZVMP170E";

	/**
	 * Text has no message ID prefix. It takes {0}, the virtual server, and {1}, the host.
	 */
	public static final String RMC_VS_NO_CONNECTION = "RMC_VS_NO_CONNECTION";
	/**
	 * The text uses only {1}, the host, so callers pass the host as the second argument; a
	 * single-argument call leaves "{1}" in place when formatted with java.text.MessageFormat.
	 */
	public static final String RMC_HMC_NO_CONNECTION = "RMC_HMC_NO_CONNECTION";

	/**
	 * Fixed progress notice shown while VIOS data is being fetched. The next two keys report
	 * progress and completion.
	 */
	public static final String DNZVMP200I = "DNZVMP200I";
	/**
	 * {0} is the count processed so far and {1} the total. For example (3, 5) gives "Processing
	 * has completed for 3 of 5 VIOS virtual servers."
	 */
	public static final String DNZVMP201I = "DNZVMP201I";
	/**
	 * Completion notice with no arguments, ending the sequence begun by DNZVMP200I.
	 */
	public static final String DNZVMP202I = "DNZVMP202I";

	/**
	 * The displayed identifier comes from the text (DNZVMP211E), not from the key name. {0} is the
	 * host and {1} the size required, already in MB.
	 */
	public static final String NO_COMPAT_RR_DEVICES = "NO_COMPAT_RR_DEVICES";
	/**
	 * Key name differs from the displayed identifier DNZVMP212E. It takes {0} host and {1} virtual
	 * server.
	 */
	public static final String RR_PERFORM_MANUAL_CLEANUP = "RR_PERFORM_MANUAL_CLEANUP";
	/**
	 * Shows identifier DNZVMP213E and takes the same host and server arguments as the cleanup key
	 * above.
	 */
	public static final String RR_PERFORM_MANUAL_RECOVER = "RR_PERFORM_MANUAL_RECOVER";
	/**
	 * {0} virtual server, {1} source, {2} target. This success message and the two failures below
	 * share these first three arguments.
	 */
	public static final String DNZVMP214I = "DNZVMP214I";
	/**
	 * Five arguments: the server, source and target as above, then {3} the error code and {4} the
	 * error message.
	 */
	public static final String DNZVMP215E = "DNZVMP215E";
	/**
	 * Four arguments: the form of the failure above with no error code, so the message moves to
	 * {3}.
	 */
	public static final String DNZVMP216E = "DNZVMP216E";
	/**
	 * Shows identifier DNZVMP220E. It takes {0} host and {1} virtual server.
	 */
	public static final String RR_CLEANUP_FAILED = "RR_CLEANUP_FAILED";
	/**
	 * Shows identifier DNZVMP221E and takes the same arguments as the cleanup failure above.
	 */
	public static final String RR_RECOVER_FAILED = "RR_RECOVER_FAILED";
	/**
	 * {0} virtual server, {1} source host, {2} error message.
	 */
	public static final String DNZVMP222E = "DNZVMP222E";
	/**
	 * The progress notices from here to DNZVMP233I come in starting/completed pairs. In these two,
	 * {0} is the source host and {1} the virtual server.
	 */
	public static final String DNZVMP223I = "DNZVMP223I";
	public static final String DNZVMP224I = "DNZVMP224I";
	/**
	 * The virtual-disk move pair reverses the order: {0} is the virtual server and {1} the target
	 * host.
	 */
	public static final String DNZVMP225I = "DNZVMP225I";
	public static final String DNZVMP226I = "DNZVMP226I";
	/**
	 * The reserved storage device pair also takes {0} virtual server and {1} target host.
	 */
	public static final String DNZVMP227I = "DNZVMP227I";
	public static final String DNZVMP228I = "DNZVMP228I";
	/**
	 * The target-side restart pair goes back to {0} target host and {1} virtual server.
	 */
	public static final String DNZVMP229I = "DNZVMP229I";
	public static final String DNZVMP230I = "DNZVMP230I";
	/**
	 * Takes only {0}, the target host. The two keys after it add {1}, the virtual server.
	 */
	public static final String DNZVMP231I = "DNZVMP231I";
	public static final String DNZVMP232I = "DNZVMP232I";
	public static final String DNZVMP233I = "DNZVMP233I";
	/**
	 * {0} appears twice, so the host is named in both sentences from one argument. The doubled
	 * apostrophes around each argument are the java.text.MessageFormat form of a literal
	 * apostrophe, so through MessageFormat ''{0}'' renders as 'hostA'.
	 */
	public static final String DNZVMP234E = "DNZVMP234E";
	/**
	 * The "Continuing" notices from here to DNZVMP239I resume steps of the remote restart
	 * sequence. Here {0} is the source host and {1} the virtual server.
	 */
	public static final String DNZVMP235I = "DNZVMP235I";
	/**
	 * {0} is the target host and {1} the virtual server. The other Continuing notices below use
	 * this order too.
	 */
	public static final String DNZVMP236I = "DNZVMP236I";
	public static final String DNZVMP237I = "DNZVMP237I";
	public static final String DNZVMP238I = "DNZVMP238I";
	public static final String DNZVMP239I = "DNZVMP239I";
	/**
	 * Takes {0}, the virtual server whose reserved storage device data could not be found. The
	 * text continues with fixed recovery steps.
	 */
	public static final String DNZVMP240E = "DNZVMP240E";

	/**
	 * Text has no message ID prefix and no placeholders.
	 */
	public static final String RR_SSH_TIMEOUT_ERROR = "RR_SSH_TIMEOUT_ERROR";
	/**
	 * {0} is the SAN volume and {1} fills the word before "database".
	 */
	public static final String DNZVMP480E = "DNZVMP480E";
	/**
	 * {0} is the VIOS and {1} the list of physical volumes that already exist, joined by the
	 * caller.
	 */
	public static final String DNZVMP481E = "DNZVMP481E";
	/**
	 * Single-volume form: {0} the VIOS, {1} the LUN addresses, {2} the target WWPNs.
	 */
	public static final String DNZVMP482E = "DNZVMP482E";
	/**
	 * Same three arguments as DNZVMP482E. The text adds a closing part about unmapping the volume
	 * from a vscsi adapter first.
	 */
	public static final String DNZVMP483E = "DNZVMP483E";

	/**
	 * Confirmation notices from here to DNZVMP504I, one per resource type, each with no arguments.
	 */
	public static final String DNZVMP500I = "DNZVMP500I";
	public static final String DNZVMP501I = "DNZVMP501I";
	public static final String DNZVMP502I = "DNZVMP502I";
	public static final String DNZVMP503I = "DNZVMP503I";
	public static final String DNZVMP504I = "DNZVMP504I";
	/**
	 * Edit Virtual Resources start, success and failure for a virtual server, each taking {0}, the
	 * server.
	 */
	public static final String DNZVMP505I = "DNZVMP505I";
	public static final String DNZVMP506I = "DNZVMP506I";
	public static final String DNZVMP507E = "DNZVMP507E";
	/**
	 * Create Virtual Server start, success and failure for a host. All three take {0}, the host;
	 * the success text below adds {1}.
	 */
	public static final String DNZVMP508I = "DNZVMP508I";
	/**
	 * {1} is the subject of "might not display the new virtual server immediately", and {0} is the
	 * host.
	 */
	public static final String DNZVMP509I = "DNZVMP509I";
	public static final String DNZVMP510E = "DNZVMP510E";
	/**
	 * Required-parameter messages, from here to DNZVMP544E, one per missing Create Virtual Server
	 * input, with no arguments.
	 */
	public static final String DNZVMP540E = "DNZVMP540E";
	public static final String DNZVMP541E = "DNZVMP541E";
	public static final String DNZVMP542E = "DNZVMP542E";
	public static final String DNZVMP543E = "DNZVMP543E";
	public static final String DNZVMP544E = "DNZVMP544E";
	/**
	 * {0} is the pool in which a volume is requested. The next key reports the created volume {0}
	 * in pool {1}.
	 */
	public static final String DNZVMP545I = "DNZVMP545I";
	public static final String DNZVMP546I = "DNZVMP546I";
	/**
	 * {0} fills the subject of "will attempt to roll back". It is the first of the roll back
	 * messages that follow.
	 */
	public static final String DNZVMP547I = "DNZVMP547I";
	/**
	 * No arguments; the text ends with a comma where other messages end with a full stop.
	 */
	public static final String DNZVMP548I = "DNZVMP548I";
	/**
	 * Roll back failures from here to DNZVMP552E each add a manual step to the text. This one
	 * takes {0}, the virtual server left behind.
	 */
	public static final String DNZVMP549E = "DNZVMP549E";
	/**
	 * {0} is the VIOS and {1} the client LPAR ID whose VSCSI server adapters must be removed by
	 * hand.
	 */
	public static final String DNZVMP550E = "DNZVMP550E";
	/**
	 * {0} is the logical volume and {1} the VIOS it sits on.
	 */
	public static final String DNZVMP551E = "DNZVMP551E";
	/**
	 * Takes {0}, one string listing the volume name and storage pool of each SAN volume, built by
	 * the caller.
	 */
	public static final String DNZVMP552E = "DNZVMP552E";
	/**
	 * {0} is the storage pool and {1} the word before "database".
	 */
	public static final String DNZVMP553E = "DNZVMP553E";
	/**
	 * Short roll back failure text with no arguments.
	 */
	public static final String DNZVMP555E = "DNZVMP555E";
	/**
	 * {0} is the minimum and {1} the maximum name length. For example (1, 31) gives "between 1 to
	 * 31 characters long."
	 */
	public static final String DNZVMP560E = "DNZVMP560E";
	/**
	 * Fixed text; the offending processor mode value is not shown.
	 */
	public static final String DNZVMP561E = "DNZVMP561E";
	/**
	 * Range message for a virtual LAN id, with {0} the lower and {1} the upper bound.
	 */
	public static final String DNZVMP562E = "DNZVMP562E";
	/**
	 * Takes {0}, the virtual LAN id already in use.
	 */
	public static final String DNZVMP563E = "DNZVMP563E";
	/**
	 * {0} is the parameter. Both this text and the required-parameter text below end with a space
	 * after the placeholder.
	 */
	public static final String DNZVMP564E = "DNZVMP564E";
	public static final String DNZVMP565E = "DNZVMP565E";
	/**
	 * Three arguments placed after labels: Action= {0}, Volume Name= {1}, Unavailable VIOS Storage
	 * Servers= {2}.
	 */
	public static final String DNZVMP566E = "DNZVMP566E";
	/**
	 * Summary with no arguments, for when not every storage operation could run.
	 */
	public static final String DNZVMP567E = "DNZVMP567E";

	/**
	 * Edit Virtual Resources start, success and failure at host level, each taking {0}, the host.
	 * Declared after the 560 series even though the numbers are lower.
	 */
	public static final String DNZVMP511I = "DNZVMP511I";
	public static final String DNZVMP512I = "DNZVMP512I";
	public static final String DNZVMP513E = "DNZVMP513E";
	/**
	 * No arguments; the next key adds {0} before "database".
	 */
	public static final String DNZVMP514E = "DNZVMP514E";
	public static final String DNZVMP515E = "DNZVMP515E";
	/**
	 * Takes {0}, the virtual server whose processor or memory updates have started. The key below
	 * takes {0}, the host, for storage updates.
	 */
	public static final String DNZVMP570I = "DNZVMP570I";
	public static final String DNZVMP571I = "DNZVMP571I";
	/**
	 * Power On at host level: start, success and failure, each taking {0}, the host.
	 */
	public static final String DNZVMP516I = "DNZVMP516I";
	public static final String DNZVMP517I = "DNZVMP517I";
	public static final String DNZVMP518E = "DNZVMP518E";
	/**
	 * Power Off at host level, in the same three-step form with {0} the host.
	 */
	public static final String DNZVMP519I = "DNZVMP519I";
	public static final String DNZVMP520I = "DNZVMP520I";
	public static final String DNZVMP521E = "DNZVMP521E";
	/**
	 * Power On for a virtual server: start, success and failure with {0} the server.
	 */
	public static final String DNZVMP522I = "DNZVMP522I";
	public static final String DNZVMP523I = "DNZVMP523I";
	public static final String DNZVMP524E = "DNZVMP524E";
	/**
	 * Power Off for a virtual server, with {0} the server.
	 */
	public static final String DNZVMP525I = "DNZVMP525I";
	public static final String DNZVMP526I = "DNZVMP526I";
	public static final String DNZVMP527E = "DNZVMP527E";
	/**
	 * Restart of a virtual server, with {0} the server.
	 */
	public static final String DNZVMP528I = "DNZVMP528I";
	public static final String DNZVMP529I = "DNZVMP529I";
	public static final String DNZVMP530E = "DNZVMP530E";
	/**
	 * Power On All at host level, with {0} the host.
	 */
	public static final String DNZVMP531I = "DNZVMP531I";
	public static final String DNZVMP532I = "DNZVMP532I";
	public static final String DNZVMP533E = "DNZVMP533E";
	/**
	 * Power Off All at host level, with {0} the host.
	 */
	public static final String DNZVMP534I = "DNZVMP534I";
	public static final String DNZVMP535I = "DNZVMP535I";
	public static final String DNZVMP536E = "DNZVMP536E";
	/**
	 * Permanently Delete of a virtual server: start, success and failure, each with {0} the
	 * server.
	 */
	public static final String DNZVMP537I = "DNZVMP537I";
	public static final String DNZVMP538I = "DNZVMP538I";
	public static final String DNZVMP539E = "DNZVMP539E";
	/**
	 * Error form: the deletion is refused. {0} is the VIOS that is not running and {1} the list of
	 * virtual disks, and the text tells the user to power on the VIOS and retry.
	 */
	public static final String DNZVMP568E = "DNZVMP568E";
	/**
	 * Warning form for the same case, with the same two arguments: the delete goes ahead and the
	 * listed disks must be removed by hand.
	 */
	public static final String DNZVMP568W = "DNZVMP568W";
	/**
	 * Five arguments: {0} virtual disk, {1} VIOS, {2} SAN volume, {3} storage subsystem, {4} pool.
	 */
	public static final String DNZVMP569E = "DNZVMP569E";
	/**
	 * The form of DNZVMP569E for a disk with no SAN volume behind it: {0} virtual disk and {1}
	 * VIOS.
	 */
	public static final String DNZVMP572E = "DNZVMP572E";

	/**
	 * Fixed text refusing to remove a virtual farm that still holds hosts.
	 */
	public static final String DNZVMP651E = "DNZVMP651E";
	/**
	 * {0} virtual server, {1} source, {2} target. The text ends with a space and no full stop.
	 */
	public static final String DNZVMP654E = "DNZVMP654E";
	/**
	 * {0} is the virtual server and {1} the destination.
	 */
	public static final String DNZVMP655I = "DNZVMP655I";
	/**
	 * Four arguments: {0} server, {1} destination, {2} error code, {3} error message.
	 */
	public static final String DNZVMP656E = "DNZVMP656E";
	/**
	 * Takes {0}, the unrecognised state ID of the relocation task.
	 */
	public static final String DNZVMP657E = "DNZVMP657E";
	/**
	 * The fixed texts here and two lines down cover an unknown relocation-check error and an SSH
	 * key exchange error.
	 */
	public static final String DNZVMP658E = "DNZVMP658E";
	/**
	 * Takes {0}, the virtual server whose operating system was migrated.
	 */
	public static final String DNZVMP659I = "DNZVMP659I";
	/**
	 * {0} is the virtual server and {1} the error message from removing the virtual optical drive.
	 */
	public static final String DNZVMP660E = "DNZVMP660E";
	public static final String DNZVMP661E = "DNZVMP661E";
	/**
	 * Validation and start notices for a relocation, each with {0} the server and {1} the
	 * destination.
	 */
	public static final String DNZVMP666I = "DNZVMP666I";
	public static final String DNZVMP667I = "DNZVMP667I";
	/**
	 * Four arguments: {0} server, {1} destination, {2} current attempt, {3} total attempts. For
	 * example ("vs1", "hostB", 2, 3) gives "This is retry attempt 2 of 3."
	 */
	public static final String DNZVMP668I = "DNZVMP668I";
	/**
	 * {0} server and {1} destination. The text has a full stop straight after {1}, before
	 * "failed".
	 */
	public static final String DNZVMP669E = "DNZVMP669E";
	/**
	 * Adds {2}, detail text, after the same two arguments, with a trailing space.
	 */
	public static final String DNZVMP670E = "DNZVMP670E";
	/**
	 * Compatibility results: this key takes {0}, the server. The variant below adds {1}, the
	 * reason, and DNZVMP673I reports success for {0}.
	 */
	public static final String DNZVMP671E = "DNZVMP671E";
	public static final String DNZVMP672E = "DNZVMP672E";
	public static final String DNZVMP673I = "DNZVMP673I";
	/**
	 * Fixed text for when no virtual server qualifies for relocation.
	 */
	public static final String DNZVMP674E = "DNZVMP674E";
	/**
	 * Takes {0}, the virtual server that is not powered on.
	 */
	public static final String DNZVMP675E = "DNZVMP675E";
	/**
	 * Power on and power off failures for a virtual server: {0} server and {1} detail, with a
	 * trailing space.
	 */
	public static final String DNZVMP676E = "DNZVMP676E";
	public static final String DNZVMP677E = "DNZVMP677E";
	/**
	 * {0} server, {1} logical network, {2} reason. The reason starts on its own line after ":\n".
	 */
	public static final String DNZVMP678W = "DNZVMP678W";
	/**
	 * {0} server, {1} reason after a newline, {2} extra detail.
	 */
	public static final String DNZVMP679E = "DNZVMP679E";
	/**
	 * {0} server, {1} logical network, {2} detail.
	 */
	public static final String DNZVMP680E = "DNZVMP680E";
	public static final String DNZVMP681I = "DNZVMP681I";
	/**
	 * {0} is the disk and {1} the reason.
	 */
	public static final String DNZVMP682W = "DNZVMP682W";
	/**
	 * {0} is the disk and {1} the timeout in minutes. For example ("hdisk2", 10) gives "due to
	 * timeout of 10 minutes."
	 */
	public static final String DNZVMP683W = "DNZVMP683W";
	/**
	 * Takes {0}, the disk. The text ends with fixed instructions to collect inventory on the host,
	 * its VIOS systems and the SAN switch.
	 */
	public static final String DNZVMP684E = "DNZVMP684E";
	/**
	 * Takes {0}, the suspended virtual server that cannot be relocated.
	 */
	public static final String DNZVMP685E = "DNZVMP685E";
	/**
	 * Argument order differs from the text order: {0} disk, {1} reason, {2} virtual server, though
	 * the server is named before the reason.
	 */
	public static final String DNZVMP692W = "DNZVMP692W";
	/**
	 * Same reordering as the key above: {0} disk, {1} timeout in minutes, {2} virtual server.
	 */
	public static final String DNZVMP693W = "DNZVMP693W";
	/**
	 * Straight order here: {0} disk and {1} virtual server. The text ends with the same inventory
	 * instructions as DNZVMP684E.
	 */
	public static final String DNZVMP694E = "DNZVMP694E";

	/**
	 * {0} is the new server's name, {1} the word before "database" and {2} the LPAR ID to search
	 * for.
	 */
	public static final String DNZVMP700E = "DNZVMP700E";
	/**
	 * {0} is the free space in MB that no storage pool could provide and {1} the VIOS servers on
	 * which a pool can be created or enlarged.
	 */
	public static final String DNZVMP701E = "DNZVMP701E";
	/**
	 * {0} is the virtual server and {1} fills "not been discovered in".
	 */
	public static final String DNZVMP702E = "DNZVMP702E";
	/**
	 * Takes {0}, the member systems still missing inventory, as one string.
	 */
	public static final String DNZVMP703E = "DNZVMP703E";
	/**
	 * Three arguments: the quoted error {0}, the quoted command {1}, and {2}, the VIOS where it
	 * ran. The text says no cleanup is needed.
	 */
	public static final String DNZVMP704E = "DNZVMP704E";
	/**
	 * Six arguments: {0} error, {1} command, {2} VIOS, {3} the subject of "was unable to remove",
	 * {4} the file-backed virtual optical device, {5} the virtual optical disk.
	 */
	public static final String DNZVMP705E = "DNZVMP705E";
	/**
	 * Same six arguments as DNZVMP705E, without the opening sentence about customization data.
	 */
	public static final String DNZVMP706E = "DNZVMP706E";
	/**
	 * Quoted error {0}, quoted command {1}, and {2}, the system where it ran.
	 */
	public static final String DNZVMP707E = "DNZVMP707E";
	/**
	 * Takes {0}, the list of virtual servers with no discovered operating system. The next key
	 * takes a list of operating systems in {0}.
	 */
	public static final String DNZVMP708E = "DNZVMP708E";
	public static final String DNZVMP709E = "DNZVMP709E";
	/**
	 * Four arguments: {0} operating system, {1} the subject of "attempted", {2} the CAS error, {3}
	 * the SSH error.
	 */
	public static final String DNZVMP710E = "DNZVMP710E";
	/**
	 * Argument order does not follow the text: {0} virtual server, {3} host, {2} LPAR ID, {1}
	 * database word. For example ("vs1", "X", 7, "hostA") gives "failed to find the virtual server
	 * vs1 related to the host hostA with LPAR ID 7 in the X database."
	 */
	public static final String DNZVMP711E = "DNZVMP711E";
	/**
	 * {0} is the access point type and {1} the system. NO_USEABLE_ACCESS_POINT_LABEL shows the
	 * same ID with added guidance lines.
	 */
	public static final String DNZVMP712E = "DNZVMP712E";
	/**
	 * {0} new virtual server, {1} host, {2} the missing property.
	 */
	public static final String DNZVMP713E = "DNZVMP713E";

	/**
	 * Displays identifier DNZVMP714E. It takes {0} error, {1} VIOS and {2} failing command, and
	 * the command starts on a new line after "\n ".
	 */
	public static final String MOVEVMD_CONFIG_FAIL = "MOVEVMD_CONFIG_FAIL";
	/**
	 * Displays DNZVMP715E: {0} the LPAR, {1} the system, {2} the state in quotes.
	 */
	public static final String MOVEVMD_LPAR_STATE = "MOVEVMD_LPAR_STATE";
	/**
	 * Displays DNZVMP717E, with the same three arguments as the configuration failure above.
	 */
	public static final String MOVEVMD_UNCONFIG_FAIL = "MOVEVMD_UNCONFIG_FAIL";
	/**
	 * Displays identifier DNZVMP718I, with no arguments.
	 */
	public static final String MOVEVMD_ROLLBACK_START = "MOVEVMD_ROLLBACK_START";
	public static final String MOVEVMD_ROLLBACK_SUCCESS = "MOVEVMD_ROLLBACK_SUCCESS";
	/**
	 * Displays DNZVMP718E, with no arguments.
	 */
	public static final String MOVEVMD_ROLLBACK_FAIL = "MOVEVMD_ROLLBACK_FAIL";
	/**
	 * Displays DNZVMP716E: {0} VIOS, {1} host system, {2} the VIOS system to inventory when it is
	 * managed by FSM.
	 */
	public static final String MOVEVMD_INV_MISMATCH = "MOVEVMD_INV_MISMATCH";

	/**
	 * Host monitor message: {0} is the host and {1} the platform manager. The texts for monitor
	 * keys up to DNZVMP767E tell the user which state to check.
	 */
	public static final String DNZVMP750E = "DNZVMP750E";
	/**
	 * {0} host and {1} the platform manager that must collect utilization data.
	 */
	public static final String DNZVMP751E = "DNZVMP751E";
	/**
	 * Three arguments: {0} virtual server, {1} host, {2} platform manager.
	 */
	public static final String DNZVMP752E = "DNZVMP752E";
	/**
	 * {0} virtual server and {1} platform manager.
	 */
	public static final String DNZVMP753E = "DNZVMP753E";
	/**
	 * Shared processor pool: {0} pool, {1} host, {2} platform manager.
	 */
	public static final String DNZVMP754E = "DNZVMP754E";
	/**
	 * {0} pool and {1} platform manager.
	 */
	public static final String DNZVMP755E = "DNZVMP755E";
	/**
	 * Shared memory pool, same arguments as the processor pool pair: {0} pool, {1} host, {2}
	 * manager.
	 */
	public static final String DNZVMP756E = "DNZVMP756E";
	/**
	 * {0} memory pool and {1} platform manager.
	 */
	public static final String DNZVMP757E = "DNZVMP757E";
	/**
	 * Physical port: {0} port, {1} host, {2} platform manager.
	 */
	public static final String DNZVMP758E = "DNZVMP758E";
	/**
	 * {0} port and {1} platform manager.
	 */
	public static final String DNZVMP759E = "DNZVMP759E";
	/**
	 * Takes {0}, the resource whose type does not support the requested monitor.
	 */
	public static final String DNZVMP760E = "DNZVMP760E";
	/**
	 * Takes {0}, the resource; the text continues with a fixed list of recovery steps.
	 */
	public static final String DNZVMP761E = "DNZVMP761E";
	/**
	 * Fixed text with no arguments, for the default shared processor pool.
	 */
	public static final String DNZVMP762E = "DNZVMP762E";
	/**
	 * The text uses {0}, {2} and {3} but not {1}: {0} virtual server, {2} platform manager, {3}
	 * minimum version. The caller passes four arguments, and the second is not shown.
	 */
	public static final String DNZVMP763E = "DNZVMP763E";
	/**
	 * Fixed text with no arguments.
	 */
	public static final String DNZVMP764E = "DNZVMP764E";
	/**
	 * Takes {0}, the resource; same wording as DNZVMP761E.
	 */
	public static final String DNZVMP765E = "DNZVMP765E";
	/**
	 * {0} is the platform manager and {1} the minimum version. For example ("hmc1", "V7R7.4.0")
	 * gives "Upgrade your platform manager hmc1 to V7R7.4.0 or later."
	 */
	public static final String DNZVMP766E = "DNZVMP766E";
	/**
	 * {0} is the host and {1} the platform manager not set to collect utilization data.
	 */
	public static final String DNZVMP767E = "DNZVMP767E";
	/**
	 * Takes {0}, the system the communications error was with.
	 */
	public static final String DNZVMP768E = "DNZVMP768E";

	/**
	 * Suspend and resume notices. The start texts here say "server", while the completion and
	 * failure texts below say "virtual server"; each takes {0}.
	 */
	public static final String DNZVMP769I = "DNZVMP769I";
	public static final String DNZVMP770I = "DNZVMP770I";
	public static final String DNZVMP771I = "DNZVMP771I";
	/**
	 * Suspend failure, taking {0}, the virtual server.
	 */
	public static final String DNZVMP772E = "DNZVMP772E";
	public static final String DNZVMP773I = "DNZVMP773I";
	/**
	 * Resume failure, taking {0}, the virtual server.
	 */
	public static final String DNZVMP774E = "DNZVMP774E";

	/**
	 * Takes {0}, the VIOS whose SAN storage information could not be gathered. The rest is fixed
	 * troubleshooting text.
	 */
	public static final String DNZVMP775E = "DNZVMP775E";

	/**
	 * Key names in this block differ from the displayed IDs, DNZVMP780E to DNZVMP786E. Here {0} is
	 * the unexpected output, {1} the PowerPath command and {2} the system.
	 */
	public static final String EMC_POWERPATH_INVALID_CMD_RESPONSE = "EMC_POWERPATH_INVALID_CMD_RESPONSE";
	/**
	 * Displays DNZVMP781E: {0} the installed fileset, {1} the system, {2} the required version.
	 */
	public static final String EMC_POWERPATH_UNSUPPORTED_VERSION = "EMC_POWERPATH_UNSUPPORTED_VERSION";
	/**
	 * Displays DNZVMP782E: {0} the virtual server whose operating system is not discovered.
	 */
	public static final String EMC_POWERPATH_NO_OS = "EMC_POWERPATH_NO_OS";
	/**
	 * Displays DNZVMP783E: {0} the operating system to which neither CAS nor SSH could connect.
	 */
	public static final String EMC_POWERPATH_NO_CONNECTION = "EMC_POWERPATH_NO_CONNECTION";
	/**
	 * Displays DNZVMP784E: {0} VIOS and {1} required version, followed by a fixed list of HMC
	 * levels written into the text on separate lines with "\n".
	 */
	public static final String EMC_OLD_VIOS_VERSION = "EMC_OLD_VIOS_VERSION";
	/**
	 * Displays DNZVMP785E: {0} the disk and {1} the system without PowerPath.
	 */
	public static final String EMC_POWERPATH_NOT_INSTALLED = "EMC_POWERPATH_NOT_INSTALLED";
	/**
	 * Displays DNZVMP786E: {0} the disk with no alive paths.
	 */
	public static final String EMC_POWERPATH_BAD_PATHS = "EMC_POWERPATH_BAD_PATHS";

	/**
	 * General labels start here; their texts have no message IDs and, in this block, no
	 * placeholders. YES_LABEL and NO_LABEL read "Yes" and "No", while TRUE_LABEL and FALSE_LABEL
	 * are in capitals.
	 */
	public static final String YES_LABEL = "YES_LABEL";
	public static final String NO_LABEL = "NO_LABEL";
	public static final String UNKNOWN_LABEL = "UNKNOWN_LABEL";
	public static final String TRUE_LABEL = "TRUE_LABEL";
	public static final String FALSE_LABEL = "FALSE_LABEL";
	/**
	 * Text is "Not Applicable" written out, not an abbreviation.
	 */
	public static final String NA_LABEL = "NA_LABEL";
	public static final String SYSTEM_LABEL = "SYSTEM_LABEL";
	public static final String SELECT_LABEL = "SELECT_LABEL";
	public static final String DESCRIPTION_LABEL = "DESCRIPTION_LABEL";
	/**
	 * Text is a whole check-box sentence, not a one-word label.
	 */
	public static final String PERMANENT_LABEL = "PERMANENT_LABEL";
	public static final String SIZE_LABEL = "SIZE_LABEL";
	/**
	 * Includes the unit in parentheses, unlike SIZE_LABEL above.
	 */
	public static final String SIZE_MB_LABEL = "SIZE_MB_LABEL";
	public static final String LOC_LABEL = "LOC_LABEL";
	public static final String NAME_LABEL = "NAME_LABEL";
	public static final String NONE_LABEL = "NONE_LABEL";
	public static final String POOL_LABEL = "POOL_LABEL";

	// network constraints
	public static final String SDNM_SDNC_FUNCTIONAL = "SDNM_SDNC_FUNCTIONAL";
	/**
	 * Full sentences, not short labels; this and the two keys after it read as explanations for
	 * network relocation constraints.
	 */
	public static final String SDNC_NOT_INSTALLED = "SDNC_NOT_INSTALLED";
	public static final String NOT_IN_NETWORK_SYSTEM_POOL = "NOT_IN_NETWORK_SYSTEM_POOL";
	/**
	 * One sentence naming two conditions: the hosts share a network system pool, and the source
	 * and target servers use logical networks with matching VLAN IDs.
	 */
	public static final String NM_RELOCATE_ERR_REASONS = "NM_RELOCATE_ERR_REASONS";

	// fragment: disk selection
	public static final String DISK_VDISK_LABEL = "DISK_VDISK_LABEL";
	/**
	 * Plural column or section titles for the disk selection tables; singular and plural storage
	 * server labels are separate keys.
	 */
	public static final String DISK_PHYSVOL_LABEL = "DISK_PHYSVOL_LABEL";
	public static final String DISK_STGVOL_LABEL = "DISK_STGVOL_LABEL";
	public static final String DISK_POOL_LABEL = "DISK_POOL_LABEL";
	public static final String DISK_STORAGE_SERVER_LABEL = "DISK_STORAGE_SERVER_LABEL";
	public static final String DISK_STORAGE_SERVERS_LABEL = "DISK_STORAGE_SERVERS_LABEL";
	public static final String DISK_STORAGE_SERVER_PATH_LABEL = "DISK_STORAGE_SERVER_PATH_LABEL";
	public static final String DISK_STORAGE_SERVER_PATHS_LABEL = "DISK_STORAGE_SERVER_PATHS_LABEL";
	/**
	 * Text is "VIOS Paths"; the two count labels after it are "Path Count" and "VIOS Count".
	 */
	public static final String DISK_STORAGE_SERVER_VIOS_PATHS_LABEL = "DISK_STORAGE_SERVER_VIOS_PATHS_LABEL";
	public static final String DISK_STORAGE_SERVER_PATH_COUNT_LABEL = "DISK_STORAGE_SERVER_PATH_COUNT_LABEL";
	public static final String DISK_STORAGE_SERVER_VIOS_COUNT_LABEL = "DISK_STORAGE_SERVER_VIOS_COUNT_LABEL";
	public static final String DISK_VDISK_STATUS_LABEL = "DISK_VDISK_STATUS_LABEL";
	/**
	 * Free space labels come in GB and MB forms; the caller picks the key to match the unit it
	 * displays.
	 */
	public static final String DISK_FREESPACE_GB_LABEL = "DISK_FREESPACE_GB_LABEL";
	public static final String DISK_FREESPACE_MB_LABEL = "DISK_FREESPACE_MB_LABEL";
	public static final String DISK_PRIORITY_LABEL = "DISK_PRIORITY_LABEL";
	/**
	 * Client and server adapter ID labels are separate keys so that each side of the mapping gets
	 * its own column title.
	 */
	public static final String DISK_CLIENT_ADAPTER_ID_LABEL = "DISK_CLIENT_ADAPTER_ID_LABEL";
	public static final String DISK_SERVER_ADAPTER_ID_LABEL = "DISK_SERVER_ADAPTER_ID_LABEL";

	// fragment: network selection
	public static final String NET_VS_LABEL = "NET_VS_LABEL";
	/**
	 * Network selection labels are plain titles, except the VLAN pair below, which takes an
	 * argument.
	 */
	public static final String NET_VNET_LABEL = "NET_VNET_LABEL";
	public static final String NET_VSWITCH_LABEL = "NET_VSWITCH_LABEL";
	public static final String NET_BRIDGED_LABEL = "NET_BRIDGED_LABEL";
	/**
	 * Header text joins three titles with commas, matching the three-part content of the VLAN
	 * labels below.
	 */
	public static final String NET_VSWITCH_VLAN_HEADER_LABEL = "NET_VSWITCH_VLAN_HEADER_LABEL";
	/**
	 * Takes {0}, the VLAN. For example 10 gives "VLAN 10, Not Bridged"; the YES form gives "VLAN
	 * 10, Bridged".
	 */
	public static final String NET_VLAN_BRIDGE_NO_LABEL = "NET_VLAN_BRIDGE_NO_LABEL";
	public static final String NET_VLAN_BRIDGE_YES_LABEL = "NET_VLAN_BRIDGE_YES_LABEL";

	// fragment: logical networks
	public static final String LOGICAL_NET_LABEL = "LOGICAL_NET_LABEL";
	/**
	 * Column titles for logical network listings.
	 */
	public static final String NET_TYPE_LABEL = "NET_TYPE_LABEL";
	public static final String VLAN_ID_LABEL = "VLAN_ID_LABEL";

	// fragment: virtual server profiles
	public static final String PROF_NAME_LABEL = "PROF_NAME_LABEL";
	/**
	 * The three deployment state keys below give the values that can appear under
	 * DEPLOYMENT_STATE_LABEL.
	 */
	public static final String TEMPLATE_NAME_LABEL = "TEMPLATE_NAME_LABEL";
	public static final String DEPLOYMENT_STATE_LABEL = "DEPLOYMENT_STATE_LABEL";
	public static final String DEPLOYMENT_STATE_NEW_ON_HOST_LABEL = "DEPLOYMENT_STATE_NEW_ON_HOST_LABEL";
	public static final String DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL = "DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL";
	public static final String DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL = "DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL";

	// fragment: slot selection
	public static final String SLOT_PHYSICAL_SLOTS_LABEL = "SLOT_PHYSICAL_SLOTS_LABEL";
	/**
	 * Text is "Bus ID" for slot selection tables.
	 */
	public static final String SLOT_BUS_LABEL = "SLOT_BUS_LABEL";

	// fragment: host properties
	public static final String HMC_LABEL = "HMC_LABEL";
	/**
	 * Management type labels whose texts are the abbreviations themselves.
	 */
	public static final String IVM_LABEL = "IVM_LABEL";
	public static final String DPSM_LABEL = "DPSM_LABEL";
	public static final String VENDOR_LABEL = "VENDOR_LABEL";
	public static final String VERSION_LABEL = "VERSION_LABEL";
	/**
	 * Text is "Virtual Server Count".
	 */
	public static final String VSCOUNT_LABEL = "VSCOUNT_LABEL";
	public static final String HOST_TYPE_LABEL = "HOST_TYPE_LABEL";
	// fragment virtual server properties
	public static final String UTILITY_VIRTUAL_SERVER_LABEL = "UTILITY_VIRTUAL_SERVER_LABEL";
	/**
	 * The three environment values below are labels for the server's environment column;
	 * VIOS_LABEL is also plain "VIOS".
	 */
	public static final String ENVIRONMENT_LABEL = "ENVIRONMENT_LABEL";
	public static final String I5OS_LABEL = "I5OS_LABEL";
	public static final String AIX_LINUX_LABEL = "AIX_LINUX_LABEL";
	public static final String VIOS_LABEL = "VIOS_LABEL";
	// Fragment: processor resources
	public static final String PROC_MODE_LABEL = "PROC_MODE_LABEL";
	/**
	 * Value labels for PROC_MODE_LABEL: "Dedicated" and "Shared".
	 */
	public static final String PROC_DEDICATED_LABEL = "PROC_DEDICATED_LABEL";
	public static final String PROC_SHARED_LABEL = "PROC_SHARED_LABEL";
	public static final String PROC_COMPATIBILITY_MODES_LABEL = "PROC_COMPATIBILITY_MODES_LABEL";
	/**
	 * Host-wide processor counts: available and configurable physical processors, then the
	 * physical CPU count.
	 */
	public static final String PROC_AVAILABLE_LABEL = "PROC_AVAILABLE_LABEL";
	public static final String PROC_CONFIGURABLE_LABEL = "PROC_CONFIGURABLE_LABEL";
	public static final String PROC_COUNT_LABEL = "PROC_COUNT_LABEL";
	/**
	 * Host-wide processing unit totals: available, configurable and installed.
	 */
	public static final String PROC_AVAILABLE_SHARES_LABEL = "PROC_AVAILABLE_SHARES_LABEL";
	public static final String PROC_CONFIGURABLE_SHARES_LABEL = "PROC_CONFIGURABLE_SHARES_LABEL";
	public static final String PROC_INSTALLED_SHARES_LABEL = "PROC_INSTALLED_SHARES_LABEL";
	/**
	 * Text is "Dynamic Processor Change Capable".
	 */
	public static final String PROC_DLPAR_LABEL = "PROC_DLPAR_LABEL";
	/**
	 * Per-server processor limits, as minimum, assigned and maximum.
	 */
	public static final String PROC_MIN_LABEL = "PROC_MIN_LABEL";
	public static final String PROC_ASSIGNED_LABEL = "PROC_ASSIGNED_LABEL";
	public static final String PROC_MAX_LABEL = "PROC_MAX_LABEL";
	/**
	 * Per-server processing unit limits in the same three-step form.
	 */
	public static final String PROC_MIN_SHARE_LABEL = "PROC_MIN_SHARE_LABEL";
	public static final String PROC_ASSIGNED_SHARE_LABEL = "PROC_ASSIGNED_SHARE_LABEL";
	public static final String PROC_MAX_SHARE_LABEL = "PROC_MAX_SHARE_LABEL";
	public static final String PROC_SHARED_POOL_LABEL = "PROC_SHARED_POOL_LABEL";
	/**
	 * Text is "Assigned Share Priority". The value labels below carry their numbers inside the
	 * text.
	 */
	public static final String PROC_SHARED_PRIORITY_LABEL = "PROC_SHARED_PRIORITY_LABEL";
	/**
	 * Text reads "None(Capped)", with a capital C; the edit form's EDITVS_PROC_PRI_NONE_LABEL
	 * reads "None(capped)".
	 */
	public static final String PROC_SHARED_PRIORITY_NONE_LABEL = "PROC_SHARED_PRIORITY_NONE_LABEL";
	/**
	 * The numbers 64, 128 and 255 are literal parts of these three label texts, not placeholders.
	 */
	public static final String PROC_SHARED_PRIORITY_LOW_LABEL = "PROC_SHARED_PRIORITY_LOW_LABEL";
	public static final String PROC_SHARED_PRIORITY_MEDIUM_LABEL = "PROC_SHARED_PRIORITY_MEDIUM_LABEL";
	public static final String PROC_SHARED_PRIORITY_HIGH_LABEL = "PROC_SHARED_PRIORITY_HIGH_LABEL";
	/**
	 * Takes {0}, the priority value, with spaces inside the parentheses. For example 100 gives
	 * "Other( 100 )", while EDITVS_PROC_PRI_OTHER_LABEL gives "Other(100)".
	 */
	public static final String PROC_SHARED_PRIORITY_OTHER_LABEL = "PROC_SHARED_PRIORITY_OTHER_LABEL";

	// fragment: memory resources
	public static final String MEM_BLOCK_SIZE_LABEL = "MEM_BLOCK_SIZE_LABEL";
	/**
	 * Memory labels from here to MEM_MAX_LABEL all carry "(MB)" in their text, so callers display
	 * values in megabytes.
	 */
	public static final String MEM_AVAILABLE_LABEL = "MEM_AVAILABLE_LABEL";
	public static final String MEM_CONFIGURABLE_LABEL = "MEM_CONFIGURABLE_LABEL";
	public static final String MEM_INSTALLED_LABEL = "MEM_INSTALLED_LABEL";
	/**
	 * Text is "Dynamic Memory Change Capable".
	 */
	public static final String MEM_DLPAR_LABEL = "MEM_DLPAR_LABEL";
	public static final String MEM_MIN_LABEL = "MEM_MIN_LABEL";
	public static final String MEM_ASSIGNED_LABEL = "MEM_ASSIGNED_LABEL";
	public static final String MEM_MAX_LABEL = "MEM_MAX_LABEL";
	/**
	 * Text is "Active Memory Expansion Capable"; AME_FACTOR_LABEL below reads "AME Factor".
	 */
	public static final String AME_SUPPORT_LABEL = "AME_SUPPORT_LABEL";
	public static final String AME_FACTOR_LABEL = "AME_FACTOR_LABEL";
	// fragment: host properties
	public static final String REMOTE_RESTART_LABEL = "REMOTE_RESTART_LABEL";
	/**
	 * Capability labels for hosts; the two maximum-count labels below read "Maximum Number of ...
	 * Capable Virtual Servers".
	 */
	public static final String SUSPEND_RESUME_LABEL = "SUSPEND_RESUME_LABEL";
	public static final String MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL = "MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL";
	public static final String MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL = "MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL";

	// Fragment: remote restart
	public static final String REMOTE_RESTART_STATUS_LABEL = "REMOTE_RESTART_STATUS_LABEL";
	/**
	 * Status value labels for REMOTE_RESTART_STATUS_LABEL. Each maps to a short title-case text.
	 */
	public static final String REMOTE_RESTART_RESTART_INVALID_LABEL = "REMOTE_RESTART_RESTART_INVALID_LABEL";
	public static final String REMOTE_RESTART_SOURCE_REMOTE_RESTARTING_LABEL = "REMOTE_RESTART_SOURCE_REMOTE_RESTARTING_LABEL";
	public static final String REMOTE_RESTART_DESTINATION_REMOTE_RESTARTING_LABEL = "REMOTE_RESTART_DESTINATION_REMOTE_RESTARTING_LABEL";
	public static final String REMOTE_RESTART_REMOTE_RESTARTABLE_LABEL = "REMOTE_RESTART_REMOTE_RESTARTABLE_LABEL";
	public static final String REMOTE_RESTART_REMOTE_RESTARTED_LABEL = "REMOTE_RESTART_REMOTE_RESTARTED_LABEL";
	/**
	 * Text begins "Reserve Storage Device", while the override variant below begins "Reserved
	 * Storage Device".
	 */
	public static final String REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_LABEL = "REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_LABEL";
	public static final String REMOTE_RESTART_FORCE_SOURCE_SIDE_RESTART_LABEL = "REMOTE_RESTART_FORCE_SOURCE_SIDE_RESTART_LABEL";
	public static final String REMOTE_RESTART_PROFILE_RESTORED_LABEL = "REMOTE_RESTART_PROFILE_RESTORED_LABEL";
	public static final String REMOTE_RESTART_CLEANUP_FAILED_LABEL = "REMOTE_RESTART_CLEANUP_FAILED_LABEL";
	/**
	 * The longest key in the file; its text adds "With Override" to the update-failed status.
	 */
	public static final String REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_WITH_OVERRIDE_LABEL = "REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_WITH_OVERRIDE_LABEL";

	// processor cli parameter subparameters
	public static final String CLI_PROC_MIN_SHARED_DESC = "CLI_PROC_MIN_SHARED_DESC";
	/**
	 * Help texts for processor parameters, in full sentences. Those for shared or dedicated mode
	 * end by saying which mode they apply to.
	 */
	public static final String CLI_PROC_MIN_DEDICATED_DESC = "CLI_PROC_MIN_DEDICATED_DESC";
	/**
	 * Text covers dedicated or virtual processors and names no mode restriction.
	 */
	public static final String CLI_PROC_INACTIVE_ASSIGNED_DESC = "CLI_PROC_INACTIVE_ASSIGNED_DESC";
	public static final String CLI_PROC_SHARED_ASSIGNED_DESC = "CLI_PROC_SHARED_ASSIGNED_DESC";
	public static final String CLI_PROC_DEDICATED_ASSIGNED_DESC = "CLI_PROC_DEDICATED_ASSIGNED_DESC";
	/**
	 * Describes the current allocation on an active server, not the saved one.
	 */
	public static final String CLI_PROC_ACTIVE_ASSIGNED_DESC = "CLI_PROC_ACTIVE_ASSIGNED_DESC";
	public static final String CLI_PROC_MAX_SHARED_DESC = "CLI_PROC_MAX_SHARED_DESC";
	/**
	 * Text ends by limiting the parameter to dedicated processors.
	 */
	public static final String CLI_PROC_MAX_DEDICATED_DESC = "CLI_PROC_MAX_DEDICATED_DESC";
	/**
	 * Processing unit parameter help; these four texts name no processor mode.
	 */
	public static final String CLI_PROC_UNIT_MIN_DESC = "CLI_PROC_UNIT_MIN_DESC";
	public static final String CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC = "CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC";
	public static final String CLI_PROC_UNIT_ACTIVE_ASSIGNED_DESC = "CLI_PROC_UNIT_ACTIVE_ASSIGNED_DESC";
	public static final String CLI_PROC_UNIT_MAX_DESC = "CLI_PROC_UNIT_MAX_DESC";
	/**
	 * Explains that the option applies only when the sharing mode is uncapped.
	 */
	public static final String CLI_PROC_SHRPRI_DESC = "CLI_PROC_SHRPRI_DESC";
	/**
	 * Explains the capped and uncapped sharing modes in one sentence.
	 */
	public static final String CLI_PROC_SHRMODE_DESC = "CLI_PROC_SHRMODE_DESC";
	/**
	 * Help for memory unit sub-parameters; the minimum form is on the next line and the maximum
	 * and active forms follow.
	 */
	public static final String CLI_MEM_UNITS = "CLI_MEM_UNITS";
	public static final String CLI_MIN_MEM_UNITS = "CLI_MIN_MEM_UNITS";

	// memory cli parameter subparameters
	public static final String CLI_MAX_MEM_UNITS = "CLI_MAX_MEM_UNITS";
	/**
	 * Describes the current memory units on an active server.
	 */
	public static final String CLI_MEM_ASSIGNED_MEM_UNITS = "CLI_MEM_ASSIGNED_MEM_UNITS";
	/**
	 * Memory amount help texts, each stating MB as the unit.
	 */
	public static final String CLI_MEM_MIN_DESC = "CLI_MEM_MIN_DESC";
	public static final String CLI_MEM_INACTIVE_ASSIGNED_DESC = "CLI_MEM_INACTIVE_ASSIGNED_DESC";
	public static final String CLI_MEM_ACTIVE_ASSIGNED_DESC = "CLI_MEM_ACTIVE_ASSIGNED_DESC";
	public static final String CLI_MEM_MAX_DESC = "CLI_MEM_MAX_DESC";
	/**
	 * One-sentence description of Active Memory Expansion.
	 */
	public static final String CLI_AME_FACTOR = "CLI_AME_FACTOR";

	// storage cli parameter subparameters
	public static final String CLI_DISK_PRIORITY_DESC = "CLI_DISK_PRIORITY_DESC";
	/**
	 * Help texts for the assigneddisks table. This one lists the valid disk table types by their
	 * command-line names.
	 */
	public static final String CLI_ADD_EXISTING_DISK_DESC = "CLI_ADD_EXISTING_DISK_DESC";
	/**
	 * Names storagepools as the only valid storage type.
	 */
	public static final String CLI_ADD_DISK_LOCATION_DESC = "CLI_ADD_DISK_LOCATION_DESC";
	public static final String CLI_DISK_NAME_DESC = "CLI_DISK_NAME_DESC";
	/**
	 * Help for the new disk's size; the text gives no unit.
	 */
	public static final String CLI_DISK_SIZE_DESC = "CLI_DISK_SIZE_DESC";
	/**
	 * Help for the physical volumes table, used with assigneddisks to create and attach a new
	 * disk.
	 */
	public static final String CLI_DISK_PHYSICAL_VOLUMES_TABLE = "CLI_DISK_PHYSICAL_VOLUMES_TABLE";
	public static final String CLI_DISK_VIRTUAL_DISKS_TABLE = "CLI_DISK_VIRTUAL_DISKS_TABLE";
	/**
	 * The modify form describes disks already assigned; the create form below describes disks
	 * available to assign.
	 */
	public static final String CLI_ASSIGNED_DISKS_TABLE_MODIFY = "CLI_ASSIGNED_DISKS_TABLE_MODIFY";
	public static final String CLI_ASSIGNED_DISKS_TABLE_CREATE = "CLI_ASSIGNED_DISKS_TABLE_CREATE";
	/**
	 * Shared storage pool disks table help, worded like the virtual disks table text.
	 */
	public static final String CLI_DISK_VIOS_NG_DISKS_TABLE = "CLI_DISK_VIOS_NG_DISKS_TABLE";
	/**
	 * NPIV disks table help; the text names NPIV as the storage connection.
	 */
	public static final String CLI_DISK_NPIV_DISKS_TABLE = "CLI_DISK_NPIV_DISKS_TABLE";

	// network cli parameter subparameters
	public static final String CLI_NETWORK_ETHERNET_NETWORKS = "CLI_NETWORK_ETHERNET_NETWORKS";
	/**
	 * Two network list help texts: adapters already assigned, and logical networks that can be
	 * attached.
	 */
	public static final String CLI_NETWORK_VIRTUAL_NETWORKS = "CLI_NETWORK_VIRTUAL_NETWORKS";

	// slot cli parameter subparameters
	public static final String CLI_DEVICES = "CLI_DEVICES";
	/**
	 * Help for the physical slots list.
	 */
	public static final String CLI_PHYSICAL_SLOTS = "CLI_PHYSICAL_SLOTS";

	// updateVirtualServer
	public static final String CLI_MAKE_CHANGES_PERMANENT = "CLI_MAKE_CHANGES_PERMANENT";
	/**
	 * Help for the processor mode parameter, naming dedicated as physical and shared as virtual.
	 */
	public static final String CLI_PROC_MODE_DESC = "CLI_PROC_MODE_DESC";

	// create virtualservers
	public static final String CLI_NEW_VS_NAME_DESC = "CLI_NEW_VS_NAME_DESC";
	/**
	 * Help for the operating system type parameter, naming aixlinux and IBM i.
	 */
	public static final String CLI_GOS_DESC = "CLI_GOS_DESC";
	/**
	 * Load source help: either a DRC name or a client adapter ID. The alternate restart device
	 * text below says the parameter is optional.
	 */
	public static final String CLI_I5LOADSOURCE_DESC = "CLI_I5LOADSOURCE_DESC";
	public static final String CLI_I5ALTRESTART_DESC = "CLI_I5ALTRESTART_DESC";
	/**
	 * Storage pool help, used with the storagemapping parameter.
	 */
	public static final String CLI_STORAGE_POOLS_DESC = "CLI_STORAGE_POOLS_DESC";
	/**
	 * Adds the rule that the chosen disk must be at least as large as the image allocated in the
	 * storagemapping table.
	 */
	public static final String CLI_EXISTING_DISKS_DESC = "CLI_EXISTING_DISKS_DESC";
	/**
	 * NPIV pool help, used with the assigneddisks table.
	 */
	public static final String CLI_NPIV_STORAGE_POOLS_DESC = "CLI_NPIV_STORAGE_POOLS_DESC";

	// update host resources
	public static final String CLI_HOST_PROCESSOR_ALLOCATION = "CLI_HOST_PROCESSOR_ALLOCATION";
	/**
	 * Host-level memory allocation help; the processor form is on the line above.
	 */
	public static final String CLI_HOST_MEMORY_ALLOCATION = "CLI_HOST_MEMORY_ALLOCATION";

	// editVirtual server

	// processor mode
	public static final String EDITVS_PROC_MODE_SHR_LABEL = "EDITVS_PROC_MODE_SHR_LABEL";
	/**
	 * Edit form labels for processor mode; their texts begin with "Use".
	 */
	public static final String EDITVS_PROC_MODE_DED_LABEL = "EDITVS_PROC_MODE_DED_LABEL";
	/**
	 * Priority labels for the edit form. The numbers in the low, medium and high texts are
	 * literal.
	 */
	public static final String EDITVS_PROC_PRI_NONE_LABEL = "EDITVS_PROC_PRI_NONE_LABEL";
	public static final String EDITVS_PROC_PRI_LOW_LABEL = "EDITVS_PROC_PRI_LOW_LABEL";
	public static final String EDITVS_PROC_PRI_MED_LABEL = "EDITVS_PROC_PRI_MED_LABEL";
	public static final String EDITVS_PROC_PRI_HIGH_LABEL = "EDITVS_PROC_PRI_HIGH_LABEL";
	/**
	 * Takes {0} with no spaces inside the parentheses, unlike PROC_SHARED_PRIORITY_OTHER_LABEL.
	 */
	public static final String EDITVS_PROC_PRI_OTHER_LABEL = "EDITVS_PROC_PRI_OTHER_LABEL";

	// network information
	public static final String EDITVS_NET_PVID_LABEL = "EDITVS_NET_PVID_LABEL";
	/**
	 * Adapter and slot labels; EDITVS_NET_SLOT_LABEL takes {0}, so 4 gives "Slot 4".
	 */
	public static final String EDITVS_NET_VETH_LABEL = "EDITVS_NET_VETH_LABEL";
	public static final String EDITVS_NET_SLOT_LABEL = "EDITVS_NET_SLOT_LABEL";

	// createVirtualServer
	public static final String CREATEVS_CAPPED_LABEL = "CREATEVS_CAPPED_LABEL";
	/**
	 * Sharing mode value labels used on the create form.
	 */
	public static final String CREATEVS_UNCAPPED_LABEL = "CREATEVS_UNCAPPED_LABEL";
	/**
	 * Memory unit labels are just "MB" and "GB".
	 */
	public static final String CREATEVS_MEM_UNIT_MB_LABEL = "CREATEVS_MEM_UNIT_MB_LABEL";
	public static final String CREATEVS_MEM_UNIT_GB_LABEL = "CREATEVS_MEM_UNIT_GB_LABEL";
	/**
	 * Takes {0}, the pool, and {1}, its free size as already formatted text. For example ("pool1",
	 * "20 GB") gives "pool1 (20 GB free)".
	 */
	public static final String CREATEVS_DISKPOOL_FREE_SIZE_LABEL = "CREATEVS_DISKPOOL_FREE_SIZE_LABEL";
	/**
	 * Pool type descriptions in full sentences. This one warns that servers using the pool cannot
	 * be relocated.
	 */
	public static final String CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL = "CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL";
	public static final String CREATEVS_DISKPOOL_SAN_LABEL = "CREATEVS_DISKPOOL_SAN_LABEL";
	public static final String CREATEVS_DISKPOOL_SSP_LABEL = "CREATEVS_DISKPOOL_SSP_LABEL";
	/**
	 * {0} is the VIOS and {1} the SAN, and the text ends with a space. The two labels below each
	 * take one name in {0}.
	 */
	public static final String CREATEVS_DISKPOOL_SAN_PATH_LABEL = "CREATEVS_DISKPOOL_SAN_PATH_LABEL";
	public static final String CREATEVS_DISKPOOL_SAN_NAME_LABEL = "CREATEVS_DISKPOOL_SAN_NAME_LABEL";
	public static final String CREATEVS_DISKPOOL_VIOS_PATH_LABEL = "CREATEVS_DISKPOOL_VIOS_PATH_LABEL";
	/**
	 * Takes {0}, the minimum size; the text ends in " . bytes", with a space before the full stop.
	 */
	public static final String CLI_MINIMUM_DISK_SIZE = "CLI_MINIMUM_DISK_SIZE";
	/**
	 * Message shown when no physical volumes are found, with no arguments.
	 */
	public static final String CLI_NO_PHYSICAL_VOLUMES_FOUND = "CLI_NO_PHYSICAL_VOLUMES_FOUND";
	/**
	 * Text is "Storage System Pool", the same as the last words of CREATEVS_DISKPOOL_SSP_LABEL.
	 */
	public static final String CREATEVS_STORAGE_SYSTEM_POOL = "CREATEVS_STORAGE_SYSTEM_POOL";

	// editHost
	public static final String EDITHOST_VS_LABEL = "EDITHOST_VS_LABEL";
	/**
	 * Host edit table column titles; minimum, assigned and maximum have both short and
	 * unit-specific forms.
	 */
	public static final String EDITHOST_SHARED_LABEL = "EDITHOST_SHARED_LABEL";
	public static final String EDITHOST_PROCESSORS_LABEL = "EDITHOST_PROCESSORS_LABEL";
	public static final String EDITHOST_MIN_LABEL = "EDITHOST_MIN_LABEL";
	public static final String EDITHOST_ASSN_LABEL = "EDITHOST_ASSN_LABEL";
	public static final String EDITHOST_MAX_LABEL = "EDITHOST_MAX_LABEL";
	public static final String EDITHOST_SHARING_PRIORITY_LABEL = "EDITHOST_SHARING_PRIORITY_LABEL";
	public static final String EDITHOST_PROC_UNITS_LABEL = "EDITHOST_PROC_UNITS_LABEL";
	/**
	 * Memory column labels; each includes "(MB)".
	 */
	public static final String EDITHOST_MEM_LABEL = "EDITHOST_MEM_LABEL";
	public static final String EDITHOST_MEM_MIN_LABEL = "EDITHOST_MEM_MIN_LABEL";
	public static final String EDITHOST_MEM_ASSN_LABEL = "EDITHOST_MEM_ASSN_LABEL";
	public static final String EDITHOST_MEM_MAX_LABEL = "EDITHOST_MEM_MAX_LABEL";
	/**
	 * Processor and processing unit column labels. Their texts match PROC_MIN_LABEL and the
	 * related keys, yet they are separate keys, so each screen's wording can change on its own.
	 */
	public static final String EDITHOST_PROC_MIN_LABEL = "EDITHOST_PROC_MIN_LABEL";
	public static final String EDITHOST_PROC_ASSN_LABEL = "EDITHOST_PROC_ASSN_LABEL";
	public static final String EDITHOST_PROC_MAX_LABEL = "EDITHOST_PROC_MAX_LABEL";
	public static final String EDITHOST_PROCUNITS_MIN_LABEL = "EDITHOST_PROCUNITS_MIN_LABEL";
	public static final String EDITHOST_PROCUNITS_ASSN_LABEL = "EDITHOST_PROCUNITS_ASSN_LABEL";
	public static final String EDITHOST_PROCUNITS_MAX_LABEL = "EDITHOST_PROCUNITS_MAX_LABEL";
	/**
	 * Row action and status labels for the host edit table.
	 */
	public static final String EDITHOST_DELETE_LABEL = "EDITHOST_DELETE_LABEL";
	public static final String EDITHOST_STATUS_LABEL = "EDITHOST_STATUS_LABEL";
	public static final String EDITHOST_STATUS_ASSN_LABEL = "EDITHOST_STATUS_ASSN_LABEL";
	public static final String EDITHOST_STATUS_NOT_ASSN_LABEL = "EDITHOST_STATUS_NOT_ASSN_LABEL";

	/**
	 * Short title and longer description pair for an unavailable Virtual I/O Service; neither
	 * takes arguments.
	 */
	public static final String VIOS_NOT_AVAILABLE = "VIOS_NOT_AVAILABLE";
	public static final String VIOS_NOT_AVAILABLE_DESC = "VIOS_NOT_AVAILABLE_DESC";
	/**
	 * Version support titles, one per manager type, sharing VERSION_NOT_SUPPORTED_DESC as their
	 * description.
	 */
	public static final String VERSION_NOT_SUPPORTED_HMC = "VERSION_NOT_SUPPORTED_HMC";
	public static final String VERSION_NOT_SUPPORTED_IVM = "VERSION_NOT_SUPPORTED_IVM";
	public static final String VERSION_NOT_SUPPORTED_VIOS = "VERSION_NOT_SUPPORTED_VIOS";
	public static final String VERSION_NOT_SUPPORTED_DESC = "VERSION_NOT_SUPPORTED_DESC";
	/**
	 * Titles for an unknown version, one per manager type.
	 */
	public static final String VERSION_UNKNOWN_HMC = "VERSION_UNKNOWN_HMC";
	public static final String VERSION_UNKNOWN_IVM = "VERSION_UNKNOWN_IVM";
	public static final String VERSION_UNKNOWN_VIOS = "VERSION_UNKNOWN_VIOS";
	/**
	 * Title and description pair for discovery errors; the description points to the error log.
	 */
	public static final String VIRTUAL_RESOURCES_ERROR = "VIRTUAL_RESOURCES_ERROR";
	public static final String VIRTUAL_RESOURCES_ERROR_DESC = "VIRTUAL_RESOURCES_ERROR_DESC";

	// topology
	public static final String TOPOL_VIRTUAL_SCSI = "TOPOL_VIRTUAL_SCSI";
	/**
	 * Topology labels for adapters and networks. Each takes {0}, the slot or VLAN, and
	 * TOPOL_VSWITCH adds {1}.
	 */
	public static final String TOPOL_VIRTUAL_ETH = "TOPOL_VIRTUAL_ETH";
	public static final String TOPOL_VLAN = "TOPOL_VLAN";
	/**
	 * {0} is the virtual switch and {1} the VLAN. For example ("ETHERNET0", 1) gives "Virtual
	 * Switch ETHERNET0, Virtual LAN 1".
	 */
	public static final String TOPOL_VSWITCH = "TOPOL_VSWITCH";

	/**
	 * Server type labels for topology views, each beginning "Virtual Server Type:".
	 */
	public static final String TOPOL_VIOS = "TOPOL_VIOS";
	public static final String TOPOL_I5OS = "TOPOL_I5OS";
	public static final String TOPOL_AIXLINUX = "TOPOL_AIXLINUX";

	/**
	 * Saved and active allocation labels for memory and processors.
	 */
	public static final String TOPOL_MEMDEFINED = "TOPOL_MEMDEFINED";
	public static final String TOPOL_MEMCURRENT = "TOPOL_MEMCURRENT";
	public static final String TOPOL_PROCDEFINED = "TOPOL_PROCDEFINED";
	public static final String TOPOL_PROCCURRENT = "TOPOL_PROCCURRENT";

	/**
	 * Pool and tagged I/O labels for topology views. TOPOL_SHAREDPROCPOOL takes {0}, the pool.
	 */
	public static final String TOPOL_I5TAGGEDIO = "TOPOL_I5TAGGEDIO";
	public static final String TOPOL_SYSMEMPOOL = "TOPOL_SYSMEMPOOL";
	public static final String TOPOL_SYSPROCPOOL = "TOPOL_SYSPROCPOOL";
	public static final String TOPOL_SHAREDPROCPOOL = "TOPOL_SHAREDPROCPOOL";
	public static final String TOPOL_DEFAULTPROCPOOL = "TOPOL_DEFAULTPROCPOOL";
	public static final String TOPOL_SHAREDMEMPOOL = "TOPOL_SHAREDMEMPOOL";

	/**
	 * Generic command failure with no message ID: {0} command and {1} error message, both in
	 * quotes.
	 */
	public static final String COMMAND_FAILED = "COMMAND_FAILED";
	/**
	 * Both access point texts take {0} as the subject of "does not have access".
	 */
	public static final String CAS_RSAP_NOT_AVAILABLE = "CAS_RSAP_NOT_AVAILABLE";
	public static final String SSH_RSAP_NOT_AVAILABLE = "SSH_RSAP_NOT_AVAILABLE";
	/**
	 * Path count labels for storage tables: "VIOS Path Count" and "Paths To VIOS".
	 */
	public static final String DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL = "DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL";
	public static final String DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL = "DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL";
	/**
	 * Location labels for pools. The shared storage pool form takes {0} and ends with a space.
	 */
	public static final String CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL = "CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL";
	public static final String CREATEVS_DISKPOOL_SSP_LOCATION_LABEL = "CREATEVS_DISKPOOL_SSP_LOCATION_LABEL";

	/**
	 * Description, label and two value labels for the path control algorithm choice on the create
	 * form.
	 */
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_DESC = "CREATEVS_GUI_MPIO_ALGORITHM_DESC";
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_LABEL = "CREATEVS_GUI_MPIO_ALGORITHM_LABEL";
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER = "CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER";
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN = "CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN";
	/**
	 * Command-line help naming the allowed values failover and round_robin.
	 */
	public static final String CLI_MPIO_ALGORITHM_DESC = "CLI_MPIO_ALGORITHM_DESC";

	/**
	 * Label and command-line help for VIOS path priority.
	 */
	public static final String CREATEVS_MPIO_PATH_PRIORITY = "CREATEVS_MPIO_PATH_PRIORITY";
	public static final String CLI_MPIO_PATH_PRIORITY_DESC = "CLI_MPIO_PATH_PRIORITY_DESC";

	/**
	 * Description and type label pairs for each volume kind follow. This pair is for VIOS logical
	 * volumes, whose description warns that they cannot be relocated.
	 */
	public static final String CREATEVS_VIOS_LV_DESC = "CREATEVS_VIOS_LV_DESC";
	public static final String CREATEVS_VIOS_LV_TYPE = "CREATEVS_VIOS_LV_TYPE";
	/**
	 * Physical volume description. The type label is two keys further on, after an unrelated key.
	 */
	public static final String CREATEVS_VIOS_PV_DESC = "CREATEVS_VIOS_PV_DESC";
	/**
	 * Takes {0}, detail about the version lookup failure.
	 */
	public static final String ERROR_LOOKUP_VERSION_EXCEPTION = "ERROR_LOOKUP_VERSION_EXCEPTION";
	public static final String CREATEVS_VIOS_PV_TYPE = "CREATEVS_VIOS_PV_TYPE";
	/**
	 * SAN volume pair through VIOS; the NPIV pair follows.
	 */
	public static final String CREATEVS_SAN_CLASSIC_VOL_DESC = "CREATEVS_SAN_CLASSIC_VOL_DESC";
	public static final String CREATEVS_SAN_CLASSIC_VOL_TYPE = "CREATEVS_SAN_CLASSIC_VOL_TYPE";
	public static final String CREATEVS_SAN_NPIV_VOL_DESC = "CREATEVS_SAN_NPIV_VOL_DESC";
	public static final String CREATEVS_SAN_NPIV_VOL_TYPE = "CREATEVS_SAN_NPIV_VOL_TYPE";
	/**
	 * Shared storage pool volume pair, then the pool type label.
	 */
	public static final String CREATEVS_NG_LU_VOL_DESC = "CREATEVS_NG_LU_VOL_DESC";
	public static final String CREATEVS_NG_LU_VOL_TYPE = "CREATEVS_NG_LU_VOL_TYPE";
	public static final String CREATEVS_NG_POOL_TYPE = "CREATEVS_NG_POOL_TYPE";
	/**
	 * Column headers for volume and pool tables.
	 */
	public static final String CREATEVS_VOLUME_NAME_HDR = "CREATEVS_VOLUME_NAME_HDR";
	public static final String CREATEVS_STORAGE_POOL_HDR = "CREATEVS_STORAGE_POOL_HDR";
	/**
	 * Takes {0}, the cluster name, and ends with a space. The description below takes no
	 * arguments.
	 */
	public static final String CREATEVS_DISKPOOL_NG_NAME_LABEL = "CREATEVS_DISKPOOL_NG_NAME_LABEL";
	public static final String CREATEVS_DISKPOOL_NG_DESC_LABEL = "CREATEVS_DISKPOOL_NG_DESC_LABEL";
	/**
	 * Long and short labels for the same identifier: "Unique Device Identifier" and "UDID".
	 */
	public static final String CREATEVS_UNIQUE_DEVICE_ID_LABEL = "CREATEVS_UNIQUE_DEVICE_ID_LABEL";
	public static final String CREATEVS_UDID_LABEL = "CREATEVS_UDID_LABEL";
	public static final String TYPE_LABEL = "TYPE_LABEL";
	public static final String SIZE_GB_LABEL = "SIZE_GB_LABEL";
	/**
	 * Text is "Relocatable", although the key names a reserve policy.
	 */
	public static final String RESERVE_POLICY = "RESERVE_POLICY";

	// fragment: remote restart
	public static final String RR_INDEX_LABEL = "RR_INDEX_LABEL";
	/**
	 * Column titles for the reserved storage device table. RR_SIZE repeats the "Size (MB)" text of
	 * SIZE_MB_LABEL under its own key.
	 */
	public static final String RR_NAME_LABEL = "RR_NAME_LABEL";
	public static final String RR_SIZE = "RR_SIZE";
	public static final String RR_PRIMARY_VIOS_LABEL = "RR_PRIMARY_VIOS_LABEL";
	public static final String RR_SECONDARY_VIOS_LABEL = "RR_SECONDARY_VIOS_LABEL";
	public static final String RR_HOST_LABEL = "RR_HOST_LABEL";
	public static final String RR_PARTITION_LABEL = "RR_PARTITION_LABEL";
	/**
	 * VIOS ID columns, separate from the VIOS name columns above.
	 */
	public static final String RR_PRIMARY_VIOS_ID_LABEL = "RR_PRIMARY_VIOS_ID_LABEL";
	public static final String RR_SECONDARY_VIOS_ID_LABEL = "RR_SECONDARY_VIOS_ID_LABEL";
	public static final String RR_REASSIGN_RSD_LABEL = "RR_REASSIGN_RSD_LABEL";
	public static final String RR_UUID_LABEL = "RR_UUID_LABEL";
	/**
	 * Takes {0}, the size required, and appends "(MB)". For example 512 gives "512 (MB)".
	 */
	public static final String RR_SPACE_REQ = "RR_SPACE_REQ";
	/**
	 * Description text shown with the reserved storage device table.
	 */
	public static final String RR_TABLE_DESCRIPTION = "RR_TABLE_DESCRIPTION";

	// topology
	public static final String E2E_VIOS_LABEL = "E2E_VIOS_LABEL";
	/**
	 * Node labels for the end-to-end topology view; the text for E2E_PYSICAL_ADAPTER_LABEL is
	 * spelled correctly as "Physical Adapter".
	 */
	public static final String E2E_VIOS_PORT_ADAPTER_LABEL = "E2E_VIOS_PORT_ADAPTER_LABEL";
	public static final String E2E_BACKING_DEVICE_LABEL = "E2E_BACKING_DEVICE_LABEL";
	public static final String E2E_PYSICAL_ADAPTER_LABEL = "E2E_PYSICAL_ADAPTER_LABEL";
	public static final String E2E_VIOS_STORAGE_POOL_LABEL = "E2E_VIOS_STORAGE_POOL_LABEL";
	public static final String E2E_CLIENT_PORT_ADAPTER_LABEL = "E2E_CLIENT_PORT_ADAPTER_LABEL";
	public static final String E2E_VIRTUAL_SCSI_DEVICE_LABEL = "E2E_VIRTUAL_SCSI_DEVICE_LABEL";
	public static final String E2E_CLIENT_SERVER_LABEL = "E2E_CLIENT_SERVER_LABEL";
	/**
	 * SAN side labels follow the VIOS and client side ones above.
	 */
	public static final String E2E_SAN_VOLUME_LABEL = "E2E_SAN_VOLUME_LABEL";
	public static final String E2E_SAN_POOL_LABEL = "E2E_SAN_POOL_LABEL";
	public static final String E2E_STORAGE_SUBSYSTEM_LABEL = "E2E_STORAGE_SUBSYSTEM_LABEL";
	public static final String E2E_FC_SWITCH_LABEL = "E2E_FC_SWITCH_LABEL";
	public static final String E2E_CLIENT_VOLUME_LABEL = "E2E_CLIENT_VOLUME_LABEL";
	public static final String E2E_UNIQUE_ID_LABEL = "E2E_UNIQUE_ID_LABEL";
	/**
	 * Text is the lowercase word "or", for use between choices.
	 */
	public static final String OR_LABEL = "OR_LABEL";

	/**
	 * Includes "(MB)" in the label text.
	 */
	public static final String MAX_ALLOCATION_LABEL = "MAX_ALLOCATION_LABEL";

	// Strings for relocation job log error messages
	public static final String RELOCATION_JOB_LOG_ERROR_MESSAGES = "RELOCATION_JOB_LOG_ERROR_MESSAGES";
	/**
	 * Job-log section headings for relocation: detailed messages here, errors on the line above
	 * and warnings below. Each ends with a colon.
	 */
	public static final String RELOCATION_JOB_LOG_DETAILED_MESSAGES = "RELOCATION_JOB_LOG_DETAILED_MESSAGES";
	public static final String RELOCATION_JOB_LOG_WARNING_MESSAGES = "RELOCATION_JOB_LOG_WARNING_MESSAGES";

	// Strings for remote restart job log error messages
	public static final String REMOTE_RESTART_JOB_LOG_ERROR_MESSAGES = "REMOTE_RESTART_JOB_LOG_ERROR_MESSAGES";
	/**
	 * The same three headings for remote restart jobs.
	 */
	public static final String REMOTE_RESTART_JOB_LOG_DETAILED_MESSAGES = "REMOTE_RESTART_JOB_LOG_DETAILED_MESSAGES";
	public static final String REMOTE_RESTART_JOB_LOG_WARNING_MESSAGES = "REMOTE_RESTART_JOB_LOG_WARNING_MESSAGES";

	/**
	 * Key name ends in LABEL, but the text repeats the DNZVMP712E message and adds guidance lines
	 * split with "\n". It takes {0}, the access point type, and {1}, the system, the same as
	 * DNZVMP712E.
	 */
	public static final String NO_USEABLE_ACCESS_POINT_LABEL = "NO_USEABLE_ACCESS_POINT_LABEL";

	/**
	 * ListResourceBundle calls this to get the key/text table, and loads the rows into its lookup
	 * map the first time a key is requested. Subclass bundles for other locales supply their own
	 * tables, and ResourceBundle.getBundle falls back to this one for keys they lack.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy, so the caller must treat the rows as
		// read-only; changing one would change the text for every later reader of this class.
		return CONTENTS;
	}

	/**
	 * Each row holds exactly two items: a String key first, then its text. ListResourceBundle
	 * throws NullPointerException while loading if either is null. Row order does not matter for
	 * lookup. The key constants are compile-time constants, so they are already set when this
	 * initializer runs, even though they are declared as separate fields.
	 */
	private static final Object[][] CONTENTS = {
			{ DNZVMP001E, "DNZVMP001E The operation cannot be performed because the system with object ID {0} has not been discovered, or it has been discovered but subsequently removed." },
			{ DNZVMP002E, "DNZVMP002E The operation cannot be performed because the SSH remote service access point is not related to an IVM or HMC managing system." },
			{ DNZVMP003E, "DNZVMP003E The operation cannot be performed because the Virtual I/O Server on the host system has not been discovered, or it has been discovered but subsequently removed." },
			{ DNZVMP004E, "DNZVMP004E The operation cannot be performed because the version of the HMC or IVM is not supported." },
			{ DNZVMP005E, "DNZVMP005E The operation cannot be performed because system {0}, or one or more of its associated resources, has not been discovered, or it has been discovered but subsequently removed." },
			{ DNZVMP006E, "DNZVMP006E The operation cannot be performed due to an SSH connection error to system {0}." },
			{ DNZVMP007E, "DNZVMP007E The operation cannot be performed because the credentials for user {0} on system {1} do not match the credentials being used to access the system." },
			{ DNZVMP008E, "DNZVMP008E The operation cannot be performed due to an error in the {0} database related to an unknown or unsupported property for system {1}." },
			{ DNZVMP009I, "DNZVMP009I The operation cannot be performed at this time because the discovery of virtual resources for system {0} has not completed. Perform the Collect Inventory task on the HMC or the IVM host system, as shown in the Virtual Servers and Hosts view." },
			{ DNZVMP010E, "DNZVMP010E Internal error connecting to {0} service." },
			{ DNZVMP011E, "DNZVMP011E Internal {0} error. The operation cannot be performed because the object ID for the system {1} does not exist in the product database." },
			{ DNZVMP012E, "DNZVMP012E The operation is an unsupported task for the system with object ID {0}." },
			{ DNZVMP013E, "DNZVMP013E The operation is an unsupported action for system {0}." },
			{ DNZVMP015E, "DNZVMP015E The operation cannot be performed because user {0} does not have the required authority on the HMC or IVM host system." },
			{ DNZVMP016E, "DNZVMP016E Internal application error." },
			{ DNZVMP017E, "DNZVMP017E The operation cannot be performed because system {0}, or one or more of its associated resources, has not been discovered, or it has been discovered but subsequently removed." },
			{ DNZVMP018E, "DNZVMP018E The operation cannot be performed at this time because the discovery of virtual resources for system {0} has not been performed. Perform the Collect Inventory task on the system, as shown in the Virtual Servers and Hosts view." },
			{ DNZVMP019E, "DNZVMP019E Unable to collect logical network information for system {0} because of the following error:\n{1}. {2} " },
			{ DNZVMP020E, "DNZVMP020E Unable to configure logical network {0} for system {1} because of the following error:\n{2}. {3} " },
			{ DNZVMP021E, "DNZVMP021E Unable to remove configuration on logical network {0} for system {1} because of the following error:\n{2}. {3} " },
			{ DNZVMP022E, "DNZVMP022E Unable to add virtual server {0} to logical network {1} for system {2} because of the following error:\n{3}. {4} " },
			{ DNZVMP023E, "DNZVMP023E Unable to remove virtual server {0} from logical network {1} for system {2} because of the following error:\n{3}. {4} " },
			{ DNZVMP024E, "DNZVMP024E The operation cannot be performed because the Network Virtualization service is not available. {0} " },
			{ DNZVMP025E, "DNZVMP025E The operation cannot be performed because of the following error:\n {0}. {1} " },
			{ DNZVMP026E, "DNZVMP026E The operation cannot be performed because a server with LPAR ID {0} was not found for host {1} in the database." },
			{ DNZVMP050E, "DNZVMP050E The operation prompted an error from the HMC, IVM, or FSM platform manager. The error, \"{0}\", was received when the command, \"{1}\", was run." },
			{ DNZVMP051E, "DNZVMP051E The selected operating system does not support the capability to assign disks or optical devices to a virtual server." },
			{ DNZVMP052E, "DNZVMP052E An error was received during virtual disk creation. The error, \"{0}\", was received when the command, \"{1}\", was run." },
			{ DNZVMP053E, "DNZVMP053E A physical I/O slot DRC name for the load source is required for IBM i virtual servers." },
			{ DNZVMP054E, "DNZVMP054E The virtual server cannot be created. The error, \"{0}\", was received when the command, \"{1}\", was run." },
			{ DNZVMP055E, "DNZVMP055E An error was received during an attempt to assign a disk or optical device to the virtual server. The error, \"{0}\", was received when the command, \"{1}\", was run.>" },
			{ DNZVMP056E, "DNZVMP056E An error occurred during an attempt to install the operating system image through a network boot. The error, \"{0}\", was received when the command, \"{1}\", was run." },
			{ DNZVMP057E, "DNZVMP057E An error occurred during an attempt to remove a virtual disk. The error, \"{0}\", was received when the command, \"{1}\", was run." },
			{ DNZVMP058E, "DNZVMP058E The operation is not supported on the Virtual I/O Server." },
			{ DNZVMP059E, "DNZVMP059E The operation is not supported on running virtual servers." },
			{ DNZVMP060E, "DNZVMP060E The capability to assign an exported disk or optical device from a Virtual I/O Server to an IBM i virtual server is not supported." },
			{ DNZVMP061E, "DNZVMP061E An error occurred when attempting to unassign a disk or optical device from a virtual server. The error, \"{0}\", was received when the command, \"{1}\", was run." },
			{ DNZVMP062E, "DNZVMP062E An error was received when attempting to update the configuration profile of the virtual server. The error, \"{0}\", was received when the command, \"{1}\", was run." },
			{ DNZVMP063E, "DNZVMP063E An error was received when attempting to remove the virtual server. The error, \"{0}\", was received when the command, \"{1}\", was run." },
			{ DNZVMP064E, "DNZVMP064E The physical I/O slot for the DRC Name specified does not exist." },
			{ DNZVMP065E, "DNZVMP065E The Virtual I/O Server with LPAR ID {0} does not have enough virtual slots available to make the disk or optical assignments." },
			{ DNZVMP066E, "DNZVMP066E An error was received when attempting to configure virtual SCSI adapters. The error, \"{0}\", was received when the command, \"{1}\", was run." },
			{ DNZVMP067E, "DNZVMP067E An error occurred when attempting to configure virtual host devices. The error, \"{0}\", was received when the command, \"{1}\", was run." },
			{ DNZVMP068E, "DNZVMP068E The virtual server does not have enough virtual slots available to make the disk or optical assignments." },
			{ DNZVMP069E, "DNZVMP069E An error was received when attempting to change the active allocations for the virtual server. The error, \"{0}\", was received when the command, \"{1}\", was run." },
			{ DNZVMP070E, "DNZVMP070E The host has reached its maximum number of virtual servers. Unable to create a new virtual server on the host." },
			{ DNZVMP071E, "DNZVMP071E Unable to generate the system layout. This task is not supported on IVM version 1.3." },
			{ DNZVMP072E, "DNZVMP072E Operation failed." },
			{ DNZVMP073E, "DNZVMP073E Operating system specified is not supported." },
			{ DNZVMP074E, "DNZVMP074E The virtual server {0} is in an incorrect state for the operation to be performed. The current state of the virtual server is: {1} " },
			{ DNZVMP075E, "DNZVMP075E An error occurred when attempting to update memory allocation on the managed resource. See the previous message for the details." },
			{ DNZVMP076E, "DNZVMP076E An error occurred when attempting to update memory information in the {0} database." },
			{ DNZVMP077E, "DNZVMP077E An error occurred when attempting to update processors on the managed resource. See the previous message for the details." },
			{ DNZVMP078E, "DNZVMP078E An error occurred when attempting to update processor information in the {0} database." },
			{ DNZVMP079E, "DNZVMP079E An error occurred when attempting to update storage resources on the manage resource. See the previous message for the details." },
			{ DNZVMP080E, "DNZVMP080E An error occurred when attempting to update storage resource information in the {0} database." },
			{ DNZVMP081E, "DNZVMP081E An error occurred when attempting to update network settings on the managed resource. See the previous message for the details." },
			{ DNZVMP082E, "DNZVMP082E An error occurred when attempting to update network settings information in the {0} database." },
			{ DNZVMP083E, "DNZVMP083E An error occurred when attempting to update slot information on the managed resource. See the previous message for the details." },
			{ DNZVMP084E, "DNZVMP084E An error occurred when attempting to update slot information in the {0} database." },
			{ DNZVMP085E, "DNZVMP085E Unable to perform the requested operation because the following attributes cannot be changed when the virtual server is running: Minimum Memory, Maximum Memory, Minimum Processors, Maximum Processors, Minimum Processing Units, Maximum Processing Units, and Sharing Priority (IVM)." },
			{ DNZVMP086E, "DNZVMP086E The following command is not valid: {0}." },
			{ DNZVMP087E, "DNZVMP087E Command parameters are not valid." },
			{ DNZVMP088E, "DNZVMP088E An error occurred when attempting to run the following command: {0}." },
			{ DNZVMP089E, "DNZVMP089E The device, {0}, cannot be unassigned from the virtual server. The adapter accessing this device is being shared by the following virtual servers: {1} " },
			{ DNZVMP090E, "DNZVMP090E An internal error occurred while processing the results of commands sent to the HMC or IVM." },
			{ DNZVMP091E, "DNZVMP091E Unsupported characters were entered for the virtual server name. The following characters were entered: \"{0}\". The first unsupported character is the following: \"{1}\"." },
			{ DNZVMP092E, "DNZVMP092E Unsupported characters were entered for the virtual disk name. The following characters were entered: \"{0}\". The first unsupported character is the following: \"{1}\"." },
			{ DNZVMP093E, "DNZVMP093E Unable to perform the requested operation because the following attributes cannot be changed when the virtual server is in dedicated processor mode: Minimum Processing Units, Maximum Processing Units, and Sharing Priority." },
			{ DNZVMP094E, "DNZVMP094E The operation cannot be performed because the value specified for Minimum Processors was outside the allowed range of {0} to {1}." },
			{ DNZVMP095E, "DNZVMP095E The operation cannot be performed because the value specified for Assigned Processors was outside the allowed range of {0} to {1}." },
			{ DNZVMP096E, "DNZVMP096E The operation cannot be performed because the value specified for Maximum Processors was outside the allowed range of {0} to {1}." },
			{ DNZVMP097E, "DNZVMP097E The operation cannot be performed because the value specified for Minimum Processing Units was outside the allowed range of {0} to {1}." },
			{ DNZVMP098E, "DNZVMP098E The operation cannot be performed because the value specified for Assigned Processing Units was outside the allowed range of {0} to {1}." },
			{ DNZVMP099E, "DNZVMP099E The operation cannot be performed because the value specified for Maximum Processing Units was outside the allowed range of {0} to {1}." },
			{ DNZVMP100E, "DNZVMP100E The operation cannot be performed because the value specified for Minimum Memory was outside the allowed range of {0} to {1}." },
			{ DNZVMP101E, "DNZVMP101E The operation cannot be performed because the value specified for Assigned Memory was outside the allowed range of {0} to {1}." },
			{ DNZVMP102E, "DNZVMP102E The operation cannot be performed because the value specified for Maximum Memory was outside the allowed range of {0} to {1}." },
			{ DNZVMP103E, "DNZVMP103E The operation cannot be performed because the value specified for Sharing Priority was outside the allowed range of {0} to {1}." },
			{ DNZVMP104E, "DNZVMP104E The operation cannot be performed because the value of Minimum Memory ({0}) is greater than the value of Assigned Memory ({1})." },
			{ DNZVMP105E, "DNZVMP105E The operation cannot be performed because the value of Assigned Memory ({0}) is greater than the value of Maximum Memory ({1})." },
			{ DNZVMP106E, "DNZVMP106E The operation cannot be performed because the value of Minimum Processors ({0}) is greater than the value of Assigned Processors ({1})." },
			{ DNZVMP107E, "DNZVMP107E The operation cannot be performed because the value of Assigned Processors ({0}) is greater than the value of Maximum Processors ({1})." },
			{ DNZVMP108E, "DNZVMP108E The operation cannot be performed because the value of Minimum Processors ({0}) multiplied by {1} is greater than Minimum Processing Units ({2})." },
			{ DNZVMP109E, "DNZVMP109E The operation cannot be performed because the value of Assigned Processors ({0}) multiplied by {1} is greater than Assigned Processing Units ({2})." },
			{ DNZVMP110E, "DNZVMP110E The operation cannot be performed because the value of Maximum Processors ({0}) multiplied by {1} is greater than Maximum Processing Units ({2})." },
			{ DNZVMP111E, "DNZVMP111E The operation cannot be performed because the value of Minimum Processors ({0}) is less than Minimum Processing Units ({1})." },
			{ DNZVMP112E, "DNZVMP112E The operation cannot be performed because the value of Assigned Processors ({0}) is less than Assigned Processing Units ({1})." },
			{ DNZVMP113E, "DNZVMP113E The operation cannot be performed because the value of Maximum Processors ({0}) is less than Maximum Processing Units ({1})." },
			{ DNZVMP114E, "DNZVMP114E The operation cannot be performed because the value specified for Minimum Memory or Assigned Memory or Maximum Memory is not a multiple of {0}." },
			{ DNZVMP115E, "DNZVMP115E The operation cannot be performed because the value specified for Minimum Processors or Assigned Processors or Maximum Processors is not a multiple of {0}." },
			{ DNZVMP116E, "DNZVMP116E The operation cannot be performed because the value specified for Minimum Processing Units or Assigned Processing Units or Maximum Processing Units is not a multiple of {0}." },
			{ DNZVMP117E, "DNZVMP117E The virtual server name cannot be used because a virtual server of the same name already exists." },
			{ DNZVMP118E, "DNZVMP118E The virtual disk name cannot be used because a virtual disk or some other device of the same name already exists." },
			{ DNZVMP119E, "DNZVMP119E The operation cannot be performed because the virtual server {0} no longer exists on the host system." },
			{ DNZVMP120E, "DNZVMP120E The virtual disk {0} cannot be removed because it is being used by virtual server {1}." },
			{ DNZVMP121E, "DNZVMP121E The Memory settings for virtual server {0} are not allowed. The Minimum Memory is less than the amount needed to support the Maximum Memory." },
			{ DNZVMP122E, "DNZVMP122E The configuration of virtual server {0} is set to use all the host system resources. The Edit Virtual Resources task is not supported for this virtual server." },
			{ DNZVMP123I, "DNZVMP123I Memory validation was successful." },
			{ DNZVMP124E, "DNZVMP124E The operation cannot be performed because the value of Minimum Processing Units ({0}) is greater than the value of Assigned Processing Units ({1})." },
			{ DNZVMP125E, "DNZVMP125E The operation cannot be performed because the value of Assigned Processing Units ({0}) is greater than the value of Maximum Processing Units ({1})." },
			{ DNZVMP126I, "DNZVMP126I The task cannot be performed because virtual server {0} is not configured to allow memory or processor allocation changes when it is powered on." },
			{ DNZVMP127I, "DNZVMP127I The task cannot be performed because the host system {0} does not have enough available memory to allocate to the virtual server." },
			{ DNZVMP128I, "DNZVMP128I The task cannot be performed because the host system {0} does not have enough available processing units to allocate to the virtual server." },
			{ DNZVMP129I, "DNZVMP129I The task cannot be performed because none of the configurations of virtual server {0} are supported by {1}." },
			{ DNZVMP130I, "DNZVMP130I The task cannot be performed because there are no virtual servers managed by the host, {0}." },
			{ DNZVMP131I, "DNZVMP131I The memory and processor allocation changes for the virtual server, {0}, were submitted to the host system, {1}, but the completion status for these changes cannot be determined." },
			{ DNZVMP132I, "DNZVMP132I Processor allocations cannot be changed for some, or all, of the virtual servers managed by host, {0}. The configurations of these virtual servers are not supported by {1}." },
			{ DNZVMP133I, "DNZVMP133I Memory allocations cannot be changed for some, or all, of the virtual servers managed by host, {0}. The configurations of these virtual servers are not supported by {1}." },
			{ DNZVMP134W, "DNZVMP134W Some or all of the virtual servers managed by host, {0}, could not be displayed because the associated resources have not been discovered successfully, or have been discovered but subsequently removed." },
			{ DNZVMP135W, "DNZVMP135W Some or all of the virtual disks could not be displayed because resources associated with host, {0}, have not been discovered successfully, or have been discovered but subsequently removed." },
			{ DNZVMP136I, "DNZVMP136I Virtual disk configuration cannot be performed, on host system, {0}." },
			{ DNZVMP137E, "DNZVMP137E The device, {0}, cannot be assigned to the virtual server. This device is being used by another virtual server." },
			{ DNZVMP138E, "DNZVMP138E The operation cannot be performed because the version of Virtual I/O Server, {0}, is not supported." },
			{ DNZVMP139E, "DNZVMP139E The operation cannot be performed because the value of Sharing Mode (\"{0}\") is not allowed." },
			{ DNZVMP140E, "DNZVMP140E The operation cannot be performed because virtual server, {0}, is configured to use shared memory." },
			{ DNZVMP141E, "DNZVMP141E The operation cannot be performed because virtual server, {0}, is configured to use a virtual switch other than the default virtual switch." },
			{ DNZVMP142E, "DNZVMP142E The operation cannot be performed because the Storage Manager service is not available." },
			{ DNZVMP143E, "DNZVMP143E The device {0} cannot be removed because it is being used by virtual server {1}." },
			{ DNZVMP144E, "DNZVMP144E The operation is not supported on IBM i type virtual servers." },
			{ DNZVMP145E, "DNZVMP145E The operation did not complete in the allowed time of {0} minutes." },
			{ DNZVMP146E, "DNZVMP146E The operation cannot be performed because an error was received while retrieving SAN storage pools. The error, \"{0}\", was received." },
			{ DNZVMP147E, "DNZVMP147E Cannot set the IBM i load source. No physical slots or virtual disks were selected as the load source." },
			{ DNZVMP148E, "DNZVMP148E There were no virtual SCSI adapters found for profile {0}." },
			{ DNZVMP149E, "DNZVMP149E There were no client adapters backed by {0}." },
			{ DNZVMP150E, "DNZVMP150E There were no physical volumes for {0}." },
			{ DNZVMP151E, "DNZVMP151E The operation cannot be performed because the value specified for AME Factor was outside the allowed range of {1} to {2}. AME Factor can be disabled by setting it to a value of {0}." },
			{ DNZVMP152E, "DNZVMP152E The operation cannot be performed because the value specified for the disksize parameter was outside the allowed range of {0} to {1}." },
			{ DNZVMP170E, "DNZVMP170E There is currently no RMC connection between the platform management console {0} and the virtual server {1} on host {2}. This could be because the virtual server is not in a started state and running, or a firewall or an improper network setup is causing RMC not to recognize the virtual server. Check the system network setup." },
			{ RMC_VS_NO_CONNECTION, "There is currently no RMC connection between the virtual server {0} and the host {1}." },
			{ RMC_HMC_NO_CONNECTION, "There is currently no RMC connection on the host {1}." },
			{ DNZVMP200I, "DNZVMP200I Information about the VIOS virtual servers is being retrieved. The view will be updated when the data becomes available." },
			{ DNZVMP201I, "DNZVMP201I Processing has completed for {0} of {1} VIOS virtual servers." },
			{ DNZVMP202I, "DNZVMP202I All information about the VIOS virtual servers has been retrieved." },
			{ NO_COMPAT_RR_DEVICES, "DNZVMP211E There are no compatible reserved storage devices on host {0}. Create at least one reserved storage device with {1} MB available and add it to the hosts reserved storage device pool." },
			{ RR_PERFORM_MANUAL_CLEANUP, "DNZVMP212E Unable to perform automatic remote restart cleanup for host {0} with virtual server {1}." },
			{ RR_PERFORM_MANUAL_RECOVER, "DNZVMP213E Unable to perform automatic remote restart recovery for host {0} with virtual server {1}." },
			{ DNZVMP214I, "DNZVMP214I Remote restart of virtual server {0} from {1} to {2} completed successfully." },
			{ DNZVMP215E, "DNZVMP215E Remote restart of virtual server {0} from {1} to {2} failed. The error code is {3}. The error message is {4}." },
			{ DNZVMP216E, "DNZVMP216E Remote restart of virtual server {0} from {1} to {2} failed. The error message is {3}." },
			{ RR_CLEANUP_FAILED, "DNZVMP220E Unable to perform automatic remote restart cleanup for host {0} with virtual server {1}." },
			{ RR_RECOVER_FAILED, "DNZVMP221E Unable to perform automatic remote restart recover for host {0} with virtual server {1}." },
			{ DNZVMP222E, "DNZVMP222E Remote restart of virtual server {0} on source host {1} failed. The error message is {2}." },
			{ DNZVMP223I, "DNZVMP223I Starting remote restart on source host {0} for virtual server {1}." },
			{ DNZVMP224I, "DNZVMP224I Completed remote restart on source host {0} for virtual server {1}." },
			{ DNZVMP225I, "DNZVMP225I Starting to move virtual disks for virtual server {0} to target host {1}." },
			{ DNZVMP226I, "DNZVMP226I Completed moving virtual disks for virtual server {0} to target host {1}." },
			{ DNZVMP227I, "DNZVMP227I Starting to move reserved storage device for virtual server {0} to target host {1}." },
			{ DNZVMP228I, "DNZVMP228I Completed moving reserved storage device for virtual server {0} to target host {1}." },
			{ DNZVMP229I, "DNZVMP229I Starting remote restart on target host {0} for virtual server {1}." },
			{ DNZVMP230I, "DNZVMP230I Completed remote restart on target host {0} for virtual server {1}." },
			{ DNZVMP231I, "DNZVMP231I Starting inventory on target host {0}." },
			{ DNZVMP232I, "DNZVMP232I Starting inventory on target host {0} for virtual server {1}." },
			{ DNZVMP233I, "DNZVMP233I Completed inventory on target host {0} for virtual server {1}." },
			{ DNZVMP234E, "DNZVMP234E Error collecting inventory for host ''{0}''. Virtual server ''{1}'' may not be part of a workload. Collect inventory on host ''{0}'' to correct the problem." },
			{ DNZVMP235I, "DNZVMP235I Continuing to run remote restart on the source host {0} for virtual server {1}." },
			{ DNZVMP236I, "DNZVMP236I Continuing to move virtual disks to target host {0} for virtual server {1}." },
			{ DNZVMP237I, "DNZVMP237I Continuing to move reserved storage device to target host {0} for virtual server {1}." },
			{ DNZVMP238I, "DNZVMP238I Continuing to run remote restart on target host {0} for virtual server {1}." },
			{ DNZVMP239I, "DNZVMP239I Continuing to run inventory on target host {0} for virtual server {1}." },
			{ DNZVMP240E, "DNZVMP240E Cannot determine the reserved storage device information for the virtual server {0}. This problem indicates a communication problem between the virtual server and the VIOS or HMC. Verify that RMC is running on the VIOS. Then, collect inventory on the VIOS before collecting inventory on the virtual server. If the problem persists, contact Support." },
			{ RR_SSH_TIMEOUT_ERROR, "Unable to complete the action on the HMC in the given amount of time." },
			{ DNZVMP480E, "DNZVMP480E An error occurred while searching for the device in the VIOS corresponding to the SAN volume {0}. The {1} database has not been updated for this VIOS device." },
			{ DNZVMP481E, "DNZVMP481E Unable to configure new physical volume devices on VIOS {0} for the newly allocated SAN LUNs. This may be caused by pre-existing physical volumes having the same initiator WWPNs, LUN addresses, and target WWPNs as the newly allocated volumes. The following physical volumes already exist on the VIOS and may prevent the configuration of the new volumes: {1}. If these physical volumes are no longer backed by a SAN LUN, then delete them from the VIOS and retry the operation." },
			{ DNZVMP482E, "DNZVMP482E Unable to configure a new physical volume device on VIOS {0} for the newly allocated SAN LUN. This may be caused by a pre-existing physical volume having the same initiator WWPN, LUN address, and target WWPN as the newly allocated volume. The new volume was created at the following LUN addresses: {1}. The following are the target WWPNs on the storage subsystem: {2}. Check if a physical volume exists on the VIOS at the target WWPN and LUN address. If this volume is no longer backed by the storage subsystem LUN, then delete the volume from the VIOS and retry the operation." },
			{ DNZVMP483E, "DNZVMP483E Unable to configure a new physical volume device on VIOS {0} for the newly allocated SAN LUN. This may be caused by a pre-existing physical volume having the same initiator WWPN, LUN address, and target WWPN as the newly allocated volume. The new volume was created at the following LUN addresses: {1}. The following are the target WWPNs on the storage subsystem: {2}. Check if a physical volume exists on the VIOS at the target WWPN and LUN address. If this volume is no longer backed by the storage subsystem LUN, then delete the volume from the VIOS and retry the operation. The volume may be mapped to a vscsi adapter on the VIOS. If no client LPAR is using the vscsi adapter, then the volume must first be unmapped from the adapter." },
			{ DNZVMP500I, "DNZVMP500I Memory allocations have been updated on the managed resource." },
			{ DNZVMP501I, "DNZVMP501I Processor allocations have been updated on the managed resource." },
			{ DNZVMP502I, "DNZVMP502I Storage settings have been updated on the managed resource." },
			{ DNZVMP503I, "DNZVMP503I Network settings have been updated on the managed resource." },
			{ DNZVMP504I, "DNZVMP504I Slot allocations have been updated on the managed resource." },
			{ DNZVMP505I, "DNZVMP505I Edit Virtual Resources request started for virtual server, {0}." },
			{ DNZVMP506I, "DNZVMP506I Edit Virtual Resources request completed successfully for virtual server, {0}." },
			{ DNZVMP507E, "DNZVMP507E Edit Virtual Resources request failed for virtual server, {0}." },
			{ DNZVMP508I, "DNZVMP508I Create Virtual Server request started for host, {0}." },
			{ DNZVMP509I, "DNZVMP509I Create Virtual Server request completed successfully for host, {0}. {1} might not display the new virtual server immediately. It might take a few minutes for the new virtual server to be displayed." },
			{ DNZVMP510E, "DNZVMP510E Create Virtual Server request failed for host, {0}." },
			{ DNZVMP540E, "DNZVMP540E Create Virtual Server requires a name parameter." },
			{ DNZVMP541E, "DNZVMP541E Create Virtual Server requires an operating system parameter." },
			{ DNZVMP542E, "DNZVMP542E Create Virtual Server requires a processor mode parameter." },
			{ DNZVMP543E, "DNZVMP543E Create Virtual Server requires a processor parameter." },
			{ DNZVMP544E, "DNZVMP544E Create Virtual Server requires a memory parameter." },
			{ DNZVMP545I, "DNZVMP545I Requesting to create a volume in pool {0}." },
			{ DNZVMP546I, "DNZVMP546I Volume {0} was created in pool {1}." },
			{ DNZVMP547I, "DNZVMP547I An error was received while processing the Create Virtual Server request, {0} will attempt to roll back the request by removing the resources allocated to the virtual server. Detailed information about the roll back process will be written to the error log." },
			{ DNZVMP548I, "DNZVMP548I The roll back processing was successful," },
			{ DNZVMP549E, "DNZVMP549E The roll back processing received an error while deleting virtual server {0}. The management console (HMC, IVM, Systems Director Management Console, or Flex System Manager) should be used to delete the virtual server. See the previous message for the details of the error." },
			{ DNZVMP550E, "DNZVMP550E The roll back processing received an error while removing the VSCSI server adapters on VIOS {0} that were allocated for the client virtual server. The management console (HMC, IVM, Systems Director Management Console, or Flex System Manager) should be used to remove all the VSCSI server adapters allocated for client LPAR ID {1}. See the previous message for the details of the error." },
			{ DNZVMP551E, "DNZVMP551E The roll back processing received an error while removing logical volume {0} on VIOS {1}. The management console (HMC, IVM, Systems Director Management Console, or Flex System Manager) should be used to remove the logical volume from the VIOS. See the previous message for the details of the error." },
			{ DNZVMP552E, "DNZVMP552E The roll back processing received an error while removing the SAN volumes created during the task execution. In the following list, the volume name and storage pool name for each SAN volume are given: {0}. These volumes should be removed manually from the storage subsystem. The corresponding physical volumes on the VIOS systems mapped to the SAN storage volumes should also be removed." },
			{ DNZVMP553E, "DNZVMP553E The Storage Pool {0} no longer exists in the {1} database." },
			{ DNZVMP555E, "DNZVMP555E Roll back failed" },
			{ DNZVMP560E, "DNZVMP560E The length of an virtual server name must be between {0} to {1} characters long." },
			{ DNZVMP561E, "DNZVMP561E Incorrect value provided for processor mode." },
			{ DNZVMP562E, "DNZVMP562E The operation cannot be performed because the value specified for the virtual LAN id was outside the allowed range of {0} to {1}." },
			{ DNZVMP563E, "DNZVMP563E The operation cannot be performed because the value {0} specified for the virtual LAN id is already being used." },
			{ DNZVMP564E, "DNZVMP564E The following command parameter is not valid: {0} " },
			{ DNZVMP565E, "DNZVMP565E The following command parameter is required: {0} " },
			{ DNZVMP566E, "DNZVMP566E The following storage operation could not be performed because one or more VIOS servers associated with request were unavailable: Action= {0} Volume Name= {1} Unavailable VIOS Storage Servers= {2} " },
			{ DNZVMP567E, "DNZVMP567E Unable to perform all requested storage operations due to VIOS servers being unavailable." },
			{ DNZVMP511I, "DNZVMP511I Edit Virtual Resources request started for host, {0}." },
			{ DNZVMP512I, "DNZVMP512I Edit Virtual Resources request completed successfully for host, {0}." },
			{ DNZVMP513E, "DNZVMP513E Edit Virtual Resources request failed for host, {0}." },
			{ DNZVMP514E, "DNZVMP514E An error occurred when attempting to update storage resources on the host system." },
			{ DNZVMP515E, "DNZVMP515E An error occurred when attempting to update storage resources for the host in the {0} database." },
			{ DNZVMP570I, "DNZVMP570I Processor or Memory updates started for virtual server, {0}." },
			{ DNZVMP571I, "DNZVMP571I Storage updates started for host, {0}." },
			{ DNZVMP516I, "DNZVMP516I Power On request started for host, {0}." },
			{ DNZVMP517I, "DNZVMP517I Power On request completed successfully for host, {0}." },
			{ DNZVMP518E, "DNZVMP518E Power On request failed for host, {0}." },
			{ DNZVMP519I, "DNZVMP519I Power Off request started for host, {0}." },
			{ DNZVMP520I, "DNZVMP520I Power Off request completed successfully for host, {0}." },
			{ DNZVMP521E, "DNZVMP521E Power Off request failed for host, {0}." },
			{ DNZVMP522I, "DNZVMP522I Power On request started for virtual server, {0}." },
			{ DNZVMP523I, "DNZVMP523I Power On request completed successfully for virtual server, {0}." },
			{ DNZVMP524E, "DNZVMP524E Power On request failed for virtual server, {0}." },
			{ DNZVMP525I, "DNZVMP525I Power Off request started for virtual server, {0}." },
			{ DNZVMP526I, "DNZVMP526I Power Off request completed successfully for virtual server, {0}." },
			{ DNZVMP527E, "DNZVMP527E Power Off request failed for virtual server, {0}." },
			{ DNZVMP528I, "DNZVMP528I Restart request started for virtual server, {0}." },
			{ DNZVMP529I, "DNZVMP529I Restart request completed successfully for virtual server, {0}." },
			{ DNZVMP530E, "DNZVMP530E Restart request failed for virtual server, {0}." },
			{ DNZVMP531I, "DNZVMP531I Power On All request started for host, {0}." },
			{ DNZVMP532I, "DNZVMP532I Power On All request completed successfully for host, {0}." },
			{ DNZVMP533E, "DNZVMP533E Power On All request failed for host, {0}." },
			{ DNZVMP534I, "DNZVMP534I Power Off All request started for host, {0}." },
			{ DNZVMP535I, "DNZVMP535I Power Off All request completed successfully for host, {0}." },
			{ DNZVMP536E, "DNZVMP536E Power Off All request failed for host, {0}." },
			{ DNZVMP537I, "DNZVMP537I Permanently Delete request started for virtual server, {0}." },
			{ DNZVMP538I, "DNZVMP538I Permanently Delete request completed successfully for virtual server, {0}." },
			{ DNZVMP539E, "DNZVMP539E Permanently Delete request failed for virtual server, {0}." },
			{ DNZVMP568E, "DNZVMP568E The operation cannot be performed because the option was selected to delete attached virtual disks, and the VIOS system {0} is not running. The VIOS contains the following virtual disks attached to the virtual server: {1}. These virtual disks cannot be deleted. Power on the VIOS, wait for it to be fully booted, and perform the Collect Inventory task on the VIOS. Retry the Delete Permanently operation." },
			{ DNZVMP568W, "DNZVMP568W The operation cannot be completely performed because the option was selected to delete attached virtual disks, and the VIOS system {0} is not running. The VIOS contains the following virtual disks attached to the virtual server: {1}. These virtual disks must be manually deleted." },
			{ DNZVMP569E, "DNZVMP569E An error occurred on the Delete Permanently operation that prevented the deletion of virtual disks attached to the virtual server. The virtual disks have been detached from the virtual server, which will prevent them from being deleted on a retry of the Delete Permanently operation. The virtual disk {0} on VIOS system {1} must be deleted manually. The virtual disk is backed by SAN volume {2}, on storage subsubsystem {3}, pool {4}. The SAN volume must be deleted manually." },
			{ DNZVMP572E, "DNZVMP572E An error occurred on the Delete Permanently operation that prevented the deletion of virtual disks attached to the virtual server. The virtual disks have been detached from the virtual server. They will not be deleted on a retry of the Delete Permanently operation. The virtual disk {0} on VIOS system {1} must be deleted manually." },
			{ DNZVMP651E, "DNZVMP651E Cannot remove virtual farm because it currently contains one or more hosts." },
			{ DNZVMP654E, "DNZVMP654E Virtual server {0} is already relocating from {1} to {2} " },
			{ DNZVMP655I, "DNZVMP655I Relocation of virtual server {0} to {1} completed successfully." },
			{ DNZVMP656E, "DNZVMP656E Relocation of virtual server {0} to {1} failed. The error code is {2}. The error message is {3}." },
			{ DNZVMP657E, "DNZVMP657E The state of the relocation task is unknown. The state ID is {0}." },
			{ DNZVMP658E, "DNZVMP658E Unknown error occurred during check relocation task." },
			{ DNZVMP659I, "DNZVMP659I Operating System migrated for virtual server {0}." },
			{ DNZVMP660E, "DNZVMP660E Error removing virtual optical drive from virtual server {0}. The error message is {1}." },
			{ DNZVMP661E, "DNZVMP661E Unknown error occurred during the SSH key exchange between two hosts." },
			{ DNZVMP666I, "DNZVMP666I Validating relocation of virtual server {0} to {1}." },
			{ DNZVMP667I, "DNZVMP667I Starting relocation of virtual server {0} to {1}." },
			{ DNZVMP668I, "DNZVMP668I Retrying relocation of virtual server {0} to {1}. This is retry attempt {2} of {3}." },
			{ DNZVMP669E, "DNZVMP669E Relocation of virtual server {0} to {1}. failed with unexpected error." },
			{ DNZVMP670E, "DNZVMP670E Relocation of virtual server {0} to {1}. failed. {2} " },
			{ DNZVMP671E, "DNZVMP671E Virtual server {0} is not compatible for relocation." },
			{ DNZVMP672E, "DNZVMP672E Virtual server {0} is not compatible for relocation. {1} " },
			{ DNZVMP673I, "DNZVMP673I Virtual server {0} is compatible for relocation." },
			{ DNZVMP674E, "DNZVMP674E No virtual server is compatible to relocate." },
			{ DNZVMP675E, "DNZVMP675E Virtual server {0} is not powered on, thus cannot do Live relocation." },
			{ DNZVMP676E, "DNZVMP676E Power on virtual server {0} failed. {1} " },
			{ DNZVMP677E, "DNZVMP677E Power off virtual server {0} failed. {1} " },
			{ DNZVMP678W, "DNZVMP678W The relocation of virtual server {0} with logical network {1} is not recommended because of the following reason:\n {2} " },
			{ DNZVMP679E, "DNZVMP679E The relocation of virtual server {0} failed because of the following reason:\n {1}. {2} " },
			{ DNZVMP680E, "DNZVMP680E The relocation of virtual server {0} with logical network {1} will fail. {2} " },
			{ DNZVMP681I, "DNZVMP681I Failed to attach disk to destination system {0}." },
			{ DNZVMP682W, "DNZVMP682W Failed to attach disk {0} to destination system for the following reason: {1} " },
			{ DNZVMP683W, "DNZVMP683W Failed to attach disk {0} to destination system due to timeout of {1} minutes." },
			{ DNZVMP684E, "DNZVMP684E Failed to attach disk {0} to the destination host system. The inventory on the destination host system does not contain SAN zoning information for any of VIOS systems. Perform the Collect Inventory task on the destination host system, all the VIOS systems managed by that host, and the SAN switch system." },
			{ DNZVMP685E, "DNZVMP685E Virtual server {0} is not compatible for relocation because it is suspended." },
			{ DNZVMP692W, "DNZVMP692W Failed to attach disk {0} to destination system hosting virtual server {2} for the following reason: {1} " },
			{ DNZVMP693W, "DNZVMP693W Failed to attach disk {0} to destination system hosting virtual server {2}. The failure is due to a timeout of {1} minutes." },
			{ DNZVMP694E, "DNZVMP694E Failed to attach disk {0} to the destination system hosting virtual server {1}. The inventory on the destination host system does not contain SAN zoning information for any of VIOS systems. Perform the Collect Inventory task on the destination host system, all the VIOS systems managed by that host, and the SAN switch system." },
			{ DNZVMP700E, "DNZVMP700E The Create Virtual Server task failed to create {0} because a virtual server with an identical LPAR ID already exists in the {1} database. Search the Virtual Servers and Hosts view for a virtual server on the target host with LPAR ID {2}. Remove this virtual server and try the task again." },
			{ DNZVMP701E, "DNZVMP701E The task failed applying the customization data to the virtual server. Customization data is applied by creating a virtual optical disk in the Virtual Media Repository of a VIOS virtual server, loading the virtual optical disk into a virtual optical drive, and assigning the virtual optical drive to the virtual server. A storage pool with free space of {0} MB could not be found to host the Virtual Media Repository on any of the VIOS systems used by the virtual server. To fix this, either create a storage pool, using the mksp command, or increase the size of a storage pool, using the chsp command, on one of the following VIOS virtual servers: {1}. Then collect inventory on the host system for the VIOS. The host system is shown in the Virtual Servers and Hosts view." },
			{ DNZVMP702E, "DNZVMP702E The task cannot be performed because the operating system for virtual server {0} has not been discovered in {1}. Perform the System Discovery task, entering the IP address or host name of the virtual server, collect inventory on the Operating System resource. Then retry the task." },
			{ DNZVMP703E, "DNZVMP703E The Group as Workload task cannot be performed at this time because inventory collection has not completed for the following member systems of the server system pool: {0}. Collect inventory task on these member systems and their virtual servers, and retry the Group as Workload task." },
			{ DNZVMP704E, "DNZVMP704E The task failed applying the customization data to the virtual server. The error, \"{0}\", was received when the command, \"{1}\", was run on VIOS virtual server {2}. All the virtual optical resources created on the VIOS for this task were removed. No clean up of the VIOS is required. Retry the deploy operation." },
			{ DNZVMP705E, "DNZVMP705E The task failed applying the customization data to the virtual server. The error, \"{0}\", was received when the command, \"{1}\", was run on VIOS virtual server {2}. {3} was unable to remove the virtual optical resources created on the VIOS for this task. The file-backed virtual optical device {4}, and the virtual optical disk {5}, may need to be manually removed on the VIOS by using the unloadopt, rmvdev, and rmvopt commands. Remove these resources and retry the task." },
			{ DNZVMP706E, "DNZVMP706E The error, \"{0}\", was received when the command, \"{1}\", was run on VIOS virtual server {2}. {3} was unable to remove the virtual optical resources created on the VIOS for the virtual server. The file-backed virtual optical device {4}, and the virtual optical disk {5}, may need to be manually removed on the VIOS by using the unloadopt, rmvdev, and rmvopt commands. Remove these resources and retry the task." },
			{ DNZVMP707E, "DNZVMP707E The task cannot be performed. The error, \"{0}\", was received when the command, \"{1}\", was run on system {2}." },
			{ DNZVMP708E, "DNZVMP708E The task cannot be performed because the operating system has not been discovered for any of the following virtual servers: {0}. Perform the System Discovery task for any of the virtual servers listed, entering the IP address or host name of the virtual server. Then collect inventory on the Operating System resource, and retry the task." },
			{ DNZVMP709E, "DNZVMP709E The task cannot be performed because the VIOS Cluster Storage Subsystem has not been discovered for any of the following operating systems: {0}. Perform the Collect Inventory task for any of the operating systems listed. Then retry the task." },
			{ DNZVMP710E, "DNZVMP710E The task cannot be performed because an error was received executing a command on operating system {0}. {1} attempted the command using the CAS protocol, followed by an attempt using the SSH protocol. The error, \"{2}\", was received using the CAS protocol. The error, \"{3}\", was received using the SSH protocol. The SSH protocol is required to perform the task. The CAS protocol is not required. Check the Access State for CAS under the Security settings for the operating system. Check the Access State for SSH under the Security settings for the virtual server of the operating system. If these Access States are good, then the error message contains further information to solve the problem." },
			{ DNZVMP711E, "DNZVMP711E The Create Virtual Server task failed to find the virtual server {0} related to the host {3} with LPAR ID {2} in the {1} database." },
			{ DNZVMP712E, "DNZVMP712E The operation cannot be performed because the {0} access point to system {1} is not in a useable state." },
			{ DNZVMP713E, "DNZVMP713E The new virtual server {0} related to the host {1} does not have the property {2} set. The operation cannot be continued." },
			{ MOVEVMD_CONFIG_FAIL, "DNZVMP714E The error message \"{0}\" was received while attempting to reconfigure the Virtual Server''s VSCSI mapping on VIOS system {1}. \n The failing command was \"{2}\". The error needs to be fixed and the command run for the Virtual Server to access its storage." },
			{ MOVEVMD_LPAR_STATE, "DNZVMP715E The operation cannot be performed because LPAR {0} on system {1} is in the \"{2}\" state." },
			{ MOVEVMD_UNCONFIG_FAIL, "DNZVMP717E The error message \"{0}\" was received while attempting to unconfigure the Virtual Server''s VSCSI mapping on VIOS system {1}. \n The failing command was \"{2}\". The error needs to be fixed for the task to succeed." },
			{ MOVEVMD_ROLLBACK_START, "DNZVMP718I Roll back is starting. Error messages for the roll back processing will be reported." },
			{ MOVEVMD_ROLLBACK_SUCCESS, "DNZVMP718I Roll back was successful." },
			{ MOVEVMD_ROLLBACK_FAIL, "DNZVMP718E Roll back failed." },
			{ MOVEVMD_INV_MISMATCH, "DNZVMP716E The operation cannot be performed because the inventory data does not match the configuration on VIOS system {0}. \n For HMC or IVM managed VIOS, perform the Collect Inventory task on the host system {1}. For FSM managed VIOS, perform the Collect Inventory task on the vios system {2}." },
			{ DNZVMP750E, "DNZVMP750E The monitor data for host {0} cannot be obtained. The host might not be started or might not be communicating. Ensure that the state of the host is Started. Then, verify that the communication state of platform manager {1} is Communication OK." },
			{ DNZVMP751E, "DNZVMP751E Valid monitor data for host {0} cannot be obtained. Verify that platform manager {1} is configured to collect utilization data for the host and that data is being collected." },
			{ DNZVMP752E, "DNZVMP752E The monitor data for virtual server {0} cannot be obtained. The virtual server might not be started or might not be communicating. Verify that the state of the virtual server is Started, the state of host {1} is Started, and the communication state of platform manager {2} is Communication OK." },
			{ DNZVMP753E, "DNZVMP753E Valid monitor data for virtual server {0} cannot be obtained. Verify that platform manager {1} is configured to collect utilization data for the host and that data is being collected." },
			{ DNZVMP754E, "DNZVMP754E The monitor data for shared processor pool {0} cannot be obtained. Verify that the state of host {1} is Started. Then, verify that the communication state of platform manager {2} is Communication OK." },
			{ DNZVMP755E, "DNZVMP755E Valid monitor data for shared processor pool {0} cannot be obtained. Verify that platform manager {1} is configured to collect utilization data for the host and that data is being collected." },
			{ DNZVMP756E, "DNZVMP756E The monitor data for shared memory pool {0} cannot be obtained. Verify that the state of host {1} is Started. Then, verify that the communication state of platform manager {2} is Communication OK." },
			{ DNZVMP757E, "DNZVMP757E Valid monitor data for shared memory pool {0} cannot be obtained. Verify that platform manager {1} is configured to collect utilization data for the host and that data is being collected." },
			{ DNZVMP758E, "DNZVMP758E Monitor data for physical port {0} cannot be obtained. Verify that the state of host {1} is Started. Then, verify that the communication state of platform manager {2} is Communication OK." },
			{ DNZVMP759E, "DNZVMP759E Valid monitor data for physical port {0} cannot be obtained. Verify that platform manager {1} is configured to collect utilization data for the host and that data is being collected." },
			{ DNZVMP760E, "DNZVMP760E The monitor data for resource {0} cannot be obtained. The requested monitor is not supported for the resource type." },
			{ DNZVMP761E, "DNZVMP761E The monitor data for resource {0} cannot be obtained. An unknown error occurred. You can perform one or more of the following actions and then, try to view the monitor data again: Review recent problems and the health status for the resource, collect inventory on the host associated with the resource, or restart the management server." },
			{ DNZVMP762E, "DNZVMP762E The monitor data for the default shared processor pool cannot be obtained. The requested monitor is not supported for the default shared processor pool." },
			{ DNZVMP763E, "DNZVMP763E The monitor data for virtual server {0} cannot be obtained. The virtual server is running in dedicated processor mode. Upgrade platform manager {2} to {3} or later, to obtain monitor support for virtual servers running in dedicated processor mode." },
			{ DNZVMP764E, "DNZVMP764E The requested monitor is not supported." },
			{ DNZVMP765E, "DNZVMP765E The monitor data for resource {0} cannot be obtained. An unknown error occurred. You can perform one or more of the following actions and then, try to view the monitor data again: Review recent problems and the health status for the resource, collect inventory on the host associated with the resource, or restart the management server." },
			{ DNZVMP766E, "DNZVMP766E The requested monitor data is not supported for the platform manager version. Upgrade your platform manager {0} to {1} or later." },
			{ DNZVMP767E, "DNZVMP767E The monitor data for host {0} and its virtual servers and resources cannot be obtained. Platform manager {1} is not configured to collect utilization data for the host. Configure the platform manager to collect utilization data for the host. Then collect inventory for the host again." },
			{ DNZVMP768E, "DNZVMP768E The operation cannot be performed due to a communications error to system {0}." },
			{ DNZVMP769I, "DNZVMP769I Suspend request started for server, {0}." },
			{ DNZVMP770I, "DNZVMP770I Resume request started for server, {0}." },
			{ DNZVMP771I, "DNZVMP771I Suspend request completed successfully for virtual server, {0}." },
			{ DNZVMP772E, "DNZVMP772E Suspend request failed for virtual server, {0}." },
			{ DNZVMP773I, "DNZVMP773I Resume request completed successfully for virtual server, {0}." },
			{ DNZVMP774E, "DNZVMP774E Resume request failed for virtual server, {0}." },
			{ DNZVMP775E, "DNZVMP775E Unable to gather SAN storage information for storage attached to VIOS {0}. Possible causes are that the SAN is overloaded, disks have already been reserved, or disks are not available. Check your SAN storage for error reports relating to these issues. The error logs using the errpt command on the VIOS might give information on I/O errors to the SAN. Check for failed paths on the VIOS, and remove as many as possible. Failed paths add time to the VIOS commands executed, which can cause timeouts while SAN storage information is being gathered." },
			{ EMC_POWERPATH_INVALID_CMD_RESPONSE, "DNZVMP780E The operation cannot be performed because the unexpected output \"{0}\" was received when running EMC PowerPath command \"{1}\" on system {2}." },
			{ EMC_POWERPATH_UNSUPPORTED_VERSION, "DNZVMP781E The operation cannot be performed because the installed fileset of EMC PowerPath \"{0}\" on system {1} is not at the required version \"{2}\" or later." },
			{ EMC_POWERPATH_NO_OS, "DNZVMP782E The operation cannot be performed because the Operating System has not been discovered for Virtual Server {0}. The Operating System is required for EMC PowerPath support." },
			{ EMC_POWERPATH_NO_CONNECTION, "DNZVMP783E The operation cannot be performed because neither a CAS nor an SSH connection can be established to Operating System {0}. A connection to the Operating System is required for EMC PowerPath support." },
			{ EMC_OLD_VIOS_VERSION, "DNZVMP784E The operation cannot be performed because the one or more systems are not at the required version. The VIOS system {0}. must be at the required version \"{1}\" or later. If you are using HMC, then the HMC must be at one of the following versions or later: \n \n V7R7.3.0 with PTF MH01257 \n V7R7.3.0 SP 1 \n V7R7.4.0 \n Check the versions of the HMC and VIOS systems. These versions are needed for EMC support." },
			{ EMC_POWERPATH_NOT_INSTALLED, "DNZVMP785E The operation cannot be directed to EMC PowerPath disk {0} on system {1}. EMC PowerPath is not installed on the system." },
			{ EMC_POWERPATH_BAD_PATHS, "DNZVMP786E The operation cannot be performed because EMC PowerPath disk {0} has no paths in the alive state." },
			{ YES_LABEL, "Yes" },
			{ NO_LABEL, "No" },
			{ UNKNOWN_LABEL, "Unknown" },
			{ TRUE_LABEL, "TRUE" },
			{ FALSE_LABEL, "FALSE" },
			{ NA_LABEL, "Not Applicable" },
			{ SYSTEM_LABEL, "System" },
			{ SELECT_LABEL, "Select" },
			{ DESCRIPTION_LABEL, "Description" },
			{ PERMANENT_LABEL, "Make these changes permanent" },
			{ SIZE_LABEL, "Size" },
			{ SIZE_MB_LABEL, "Size (MB)" },
			{ LOC_LABEL, "Location" },
			{ NAME_LABEL, "Name" },
			{ NONE_LABEL, "None" },
			{ POOL_LABEL, "Pool" },
			{ SDNM_SDNC_FUNCTIONAL, "Verify that IBM System Director Network Manager or IBM System Director Network Control is installed and functions correctly." },
			{ SDNC_NOT_INSTALLED, "IBM System Director Network Control is not installed or functions incorrectly." },
			{ NOT_IN_NETWORK_SYSTEM_POOL, "Either the source or target host is not in a network system pool." },
			{ NM_RELOCATE_ERR_REASONS, "Verify that the source and target host are part of the same network system pool, and target and that source virtual servers are using logical networks with matching VLAN IDs." },
			{ DISK_VDISK_LABEL, "Virtual Disks" },
			{ DISK_PHYSVOL_LABEL, "Physical Volumes" },
			{ DISK_STGVOL_LABEL, "Storage Volumes" },
			{ DISK_POOL_LABEL, "Disk Pool" },
			{ DISK_STORAGE_SERVER_LABEL, "Storage Server" },
			{ DISK_STORAGE_SERVERS_LABEL, "Storage Servers" },
			{ DISK_STORAGE_SERVER_PATH_LABEL, "Storage Server Path" },
			{ DISK_STORAGE_SERVER_PATHS_LABEL, "Storage Server Paths" },
			{ DISK_STORAGE_SERVER_VIOS_PATHS_LABEL, "VIOS Paths" },
			{ DISK_STORAGE_SERVER_PATH_COUNT_LABEL, "Path Count" },
			{ DISK_STORAGE_SERVER_VIOS_COUNT_LABEL, "VIOS Count" },
			{ DISK_VDISK_STATUS_LABEL, "Disk Status" },
			{ DISK_FREESPACE_GB_LABEL, "Free Space (GB)" },
			{ DISK_FREESPACE_MB_LABEL, "Free Space (MB)" },
			{ DISK_PRIORITY_LABEL, "Disk Priority" },
			{ DISK_CLIENT_ADAPTER_ID_LABEL, "Client Adapter ID" },
			{ DISK_SERVER_ADAPTER_ID_LABEL, "Server Adapter ID" },
			{ NET_VS_LABEL, "Virtual Servers" },
			{ NET_VNET_LABEL, "Virtual Networks" },
			{ NET_VSWITCH_LABEL, "Virtual Switch" },
			{ NET_BRIDGED_LABEL, "Bridged" },
			{ NET_VSWITCH_VLAN_HEADER_LABEL, "Virtual Switch, Virtual LAN, Bridged" },
			{ NET_VLAN_BRIDGE_NO_LABEL, "VLAN {0}, Not Bridged" },
			{ NET_VLAN_BRIDGE_YES_LABEL, "VLAN {0}, Bridged" },
			{ LOGICAL_NET_LABEL, "Logical Network" },
			{ NET_TYPE_LABEL, "Network Type" },
			{ VLAN_ID_LABEL, "VLAN ID" },
			{ PROF_NAME_LABEL, "Profile Name" },
			{ TEMPLATE_NAME_LABEL, "Template Name" },
			{ DEPLOYMENT_STATE_LABEL, "Deployment State" },
			{ DEPLOYMENT_STATE_NEW_ON_HOST_LABEL, "New on host" },
			{ DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL, "Existing on host" },
			{ DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL, "Template profile only" },
			{ SLOT_PHYSICAL_SLOTS_LABEL, "Physical Slots" },
			{ SLOT_BUS_LABEL, "Bus ID" },
			{ HMC_LABEL, "HMC" },
			{ IVM_LABEL, "IVM" },
			{ DPSM_LABEL, "DPSM" },
			{ VENDOR_LABEL, "Vendor" },
			{ VERSION_LABEL, "Version" },
			{ VSCOUNT_LABEL, "Virtual Server Count" },
			{ HOST_TYPE_LABEL, "Host Type" },
			{ UTILITY_VIRTUAL_SERVER_LABEL, "Utility Virtual Server" },
			{ ENVIRONMENT_LABEL, "Environment" },
			{ I5OS_LABEL, "IBM i" },
			{ AIX_LINUX_LABEL, "AIX or Linux" },
			{ VIOS_LABEL, "VIOS" },
			{ PROC_MODE_LABEL, "Processing Mode" },
			{ PROC_DEDICATED_LABEL, "Dedicated" },
			{ PROC_SHARED_LABEL, "Shared" },
			{ PROC_COMPATIBILITY_MODES_LABEL, "Processor Compatibility Modes" },
			{ PROC_AVAILABLE_LABEL, "Available System Physical Processors" },
			{ PROC_CONFIGURABLE_LABEL, "Configurable System Physical Processors" },
			{ PROC_COUNT_LABEL, "Physical CPU Count" },
			{ PROC_AVAILABLE_SHARES_LABEL, "Available System Processing Units" },
			{ PROC_CONFIGURABLE_SHARES_LABEL, "Configurable System Processing Units" },
			{ PROC_INSTALLED_SHARES_LABEL, "Installed System Processing Units" },
			{ PROC_DLPAR_LABEL, "Dynamic Processor Change Capable" },
			{ PROC_MIN_LABEL, "Minimum Processors" },
			{ PROC_ASSIGNED_LABEL, "Assigned Processors" },
			{ PROC_MAX_LABEL, "Maximum Processors" },
			{ PROC_MIN_SHARE_LABEL, "Minimum Processing Units" },
			{ PROC_ASSIGNED_SHARE_LABEL, "Assigned Processing Units" },
			{ PROC_MAX_SHARE_LABEL, "Maximum Processing Units" },
			{ PROC_SHARED_POOL_LABEL, "Shared Processor Pool" },
			{ PROC_SHARED_PRIORITY_LABEL, "Assigned Share Priority" },
			{ PROC_SHARED_PRIORITY_NONE_LABEL, "None(Capped)" },
			{ PROC_SHARED_PRIORITY_LOW_LABEL, "Low(64)" },
			{ PROC_SHARED_PRIORITY_MEDIUM_LABEL, "Medium(128)" },
			{ PROC_SHARED_PRIORITY_HIGH_LABEL, "High(255)" },
			{ PROC_SHARED_PRIORITY_OTHER_LABEL, "Other( {0} )" },
			{ MEM_BLOCK_SIZE_LABEL, "Memory Block Size (MB)" },
			{ MEM_AVAILABLE_LABEL, "Available Memory (MB)" },
			{ MEM_CONFIGURABLE_LABEL, "Configurable Memory (MB)" },
			{ MEM_INSTALLED_LABEL, "Installed Memory Size (MB)" },
			{ MEM_DLPAR_LABEL, "Dynamic Memory Change Capable" },
			{ MEM_MIN_LABEL, "Minimum Memory Size (MB)" },
			{ MEM_ASSIGNED_LABEL, "Assigned Memory Size (MB)" },
			{ MEM_MAX_LABEL, "Maximum Memory Size (MB)" },
			{ AME_SUPPORT_LABEL, "Active Memory Expansion Capable" },
			{ AME_FACTOR_LABEL, "AME Factor" },
			{ REMOTE_RESTART_LABEL, "Remote Restart Capable" },
			{ SUSPEND_RESUME_LABEL, "Suspend Resume Capable" },
			{ MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL, "Maximum Number of Suspend Capable Virtual Servers" },
			{ MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL, "Maximum Number of Remote Restart Capable Virtual Servers" },
			{ REMOTE_RESTART_STATUS_LABEL, "Remote Restart Status" },
			{ REMOTE_RESTART_RESTART_INVALID_LABEL, "Remote Restart Invalid" },
			{ REMOTE_RESTART_SOURCE_REMOTE_RESTARTING_LABEL, "Source Remote Restarting" },
			{ REMOTE_RESTART_DESTINATION_REMOTE_RESTARTING_LABEL, "Destination Remote Restarting" },
			{ REMOTE_RESTART_REMOTE_RESTARTABLE_LABEL, "Remote Restartable" },
			{ REMOTE_RESTART_REMOTE_RESTARTED_LABEL, "Remote Restarted" },
			{ REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_LABEL, "Reserve Storage Device Update Failed" },
			{ REMOTE_RESTART_FORCE_SOURCE_SIDE_RESTART_LABEL, "Force Source Side Remote Restart" },
			{ REMOTE_RESTART_PROFILE_RESTORED_LABEL, "Profile Restored" },
			{ REMOTE_RESTART_CLEANUP_FAILED_LABEL, "Cleanup Failed" },
			{ REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_WITH_OVERRIDE_LABEL, "Reserved Storage Device Update Failed With Override" },
			{ CLI_PROC_MIN_SHARED_DESC, "The minimum number of virtual processors to be assigned to the virtual server. This parameter is only valid when using shared processors." },
			{ CLI_PROC_MIN_DEDICATED_DESC, "The minimum number of dedicated processors to be assigned to the virtual server. This parameter is only valid when using dedicated processors." },
			{ CLI_PROC_INACTIVE_ASSIGNED_DESC, "The desired number of dedicated or virtual processors to be assigned to the virtual server." },
			{ CLI_PROC_SHARED_ASSIGNED_DESC, "The number of virtual processors to be assigned to the virtual server. This parameter is only valid when using shared processors." },
			{ CLI_PROC_DEDICATED_ASSIGNED_DESC, "The number of dedicated processors to be assigned to the virtual server. This parameter is only valid when using dedicated processors." },
			{ CLI_PROC_ACTIVE_ASSIGNED_DESC, "The current allocation of virtual or dedicated processors to the active virtual server." },
			{ CLI_PROC_MAX_SHARED_DESC, "The maximum number of virtual processors to be assigned to the virtual server. This parameter is only valid when using shared processors." },
			{ CLI_PROC_MAX_DEDICATED_DESC, "The maximum number of dedicated or virtual processors to be assigned to the virtual server. This parameter is only valid when using dedicated processors." },
			{ CLI_PROC_UNIT_MIN_DESC, "The minimum number of processing units to be assigned to the virtual server." },
			{ CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC, "The number of processing units to be assigned to the virtual server." },
			{ CLI_PROC_UNIT_ACTIVE_ASSIGNED_DESC, "The current allocation of processing units to the active virtual server." },
			{ CLI_PROC_UNIT_MAX_DESC, "The maximum number of processing units to be assigned to the virtual server." },
			{ CLI_PROC_SHRPRI_DESC, "The priority of the virtual server compared to other virtual servers when determining the availability of processing units in the shared processor pool. This option is only available when the sharing mode for processing units is set to uncapped." },
			{ CLI_PROC_SHRMODE_DESC, "The sharing mode for the processing units available to be assigned to the virtual server. A capped partition is not allowed to exceed its capacity entitlement, while an uncapped partition is." },
			{ CLI_MEM_UNITS, "The memory allocation units to be assigned to the virtual server." },
			{ CLI_MIN_MEM_UNITS, "The memory allocation units for the minimum memory size to be assigned to the virtual server." },
			{ CLI_MAX_MEM_UNITS, "The memory allocation units for the maximum memory size to be assigned to the virtual server." },
			{ CLI_MEM_ASSIGNED_MEM_UNITS, "The current memory allocation units for the active virtual server." },
			{ CLI_MEM_MIN_DESC, "The minimum amount of memory (MB) to be assigned to the virtual server." },
			{ CLI_MEM_INACTIVE_ASSIGNED_DESC, "The amount of memory (MB) to be assigned to the virtual server." },
			{ CLI_MEM_ACTIVE_ASSIGNED_DESC, "The current allocation of memory (MB) for the active virtual server." },
			{ CLI_MEM_MAX_DESC, "The maximum amount of memory (MB) to be assigned to the virtual server." },
			{ CLI_AME_FACTOR, "Active Memory Expansion (AME) is a new technology for expanding a system's effective memory capacity." },
			{ CLI_DISK_PRIORITY_DESC, "The boot order priority to assign an existing disk being added to the assigneddisks table. Typically, diskpriority 1 is the boot disk. Use higher numbers for data disks." },
			{ CLI_ADD_EXISTING_DISK_DESC, "The disk table type and key of an existing disk being added to the assigneddisks table. Valid disk table types are disks, diskphysicalvolumes, sharedstpooldisks, or npivdisks." },
			{ CLI_ADD_DISK_LOCATION_DESC, "The storage type and key of existing storage to allocate a new disk being added to the assigneddisks table. The valid storage type is storagepools." },
			{ CLI_DISK_NAME_DESC, "The disk label for a new disk being added to the assigneddisks table." },
			{ CLI_DISK_SIZE_DESC, "The disk size for a new disk being added to the assigneddisks table." },
			{ CLI_DISK_PHYSICAL_VOLUMES_TABLE, "The list of physical storage volumes available to the virtual server. Used with the assigneddisks table to allocate and attach a new disk to the virtual server." },
			{ CLI_DISK_VIRTUAL_DISKS_TABLE, "The list of existing disks available to the virtual server. Used with the assigneddisks table to attach an existing disk to the virtual server." },
			{ CLI_ASSIGNED_DISKS_TABLE_MODIFY, "The current list of disks assigned to the virtual server." },
			{ CLI_ASSIGNED_DISKS_TABLE_CREATE, "The current list of disks available to be assigned to a virtual server\u00a0" },
			{ CLI_DISK_VIOS_NG_DISKS_TABLE, "The list of existing shared storage pool disks available to the virtual server. Used with the assigneddisks table to attach an existing disk to the virtual server." },
			{ CLI_DISK_NPIV_DISKS_TABLE, "The list of existing disks with an NPIV storage connection available to the virtual server. Used with the assigneddisks table to attach an existing disk to the virtual server." },
			{ CLI_NETWORK_ETHERNET_NETWORKS, "The list of virtual ethernet adapters currently assigned to this virtual server." },
			{ CLI_NETWORK_VIRTUAL_NETWORKS, "The list of logical networks available to be attached to the virtual server." },
			{ CLI_DEVICES, "The list of devices available to the virtual server." },
			{ CLI_PHYSICAL_SLOTS, "The list of expansion slots available to be used by the virtual server." },
			{ CLI_MAKE_CHANGES_PERMANENT, "States whether or not to make changes permanent. If set to false, processor and memory updates will revert to their previous values after the virtual server is restarted." },
			{ CLI_PROC_MODE_DESC, "Indicates whether the virtual server will use physical (dedicated) or virtual (shared) processors." },
			{ CLI_NEW_VS_NAME_DESC, "The name of the virtual server to be created." },
			{ CLI_GOS_DESC, "The type of operating system (aixlinux or IBM i) that can be installed on the virtual server." },
			{ CLI_I5LOADSOURCE_DESC, "The DRC name of the physical I/O slot or the client adapter ID of the assigned disk to be used as the IBM i load source." },
			{ CLI_I5ALTRESTART_DESC, "The DRC name of the physical I/O slot or the client adapter ID of the assigned disk to be used as the IBM i alternate restart device. This is optional." },
			{ CLI_STORAGE_POOLS_DESC, "The storage pools available for virtual disk allocation. Used together with the storagemapping parameter." },
			{ CLI_EXISTING_DISKS_DESC, "A list of existing disks available to the virtual server. Used together with the storagemapping parameter. The size of the disk chosen must be greater than or equal to the size of the image being allocated in the storagemapping table." },
			{ CLI_NPIV_STORAGE_POOLS_DESC, "The list of NPIV-capable physical storage volumes available to the virtual server. Use with the assigneddisks table to allocate and attach a new disk to the virtual server." },
			{ CLI_HOST_PROCESSOR_ALLOCATION, "The CPU allocation for the virtual servers hosted by this host." },
			{ CLI_HOST_MEMORY_ALLOCATION, "The memory allocation for the virtual servers hosts by this host." },
			{ EDITVS_PROC_MODE_SHR_LABEL, "Use Shared Processors" },
			{ EDITVS_PROC_MODE_DED_LABEL, "Use Dedicated Processors" },
			{ EDITVS_PROC_PRI_NONE_LABEL, "None(capped)" },
			{ EDITVS_PROC_PRI_LOW_LABEL, "Low(64)" },
			{ EDITVS_PROC_PRI_MED_LABEL, "Medium(128)" },
			{ EDITVS_PROC_PRI_HIGH_LABEL, "High(255)" },
			{ EDITVS_PROC_PRI_OTHER_LABEL, "Other({0})" },
			{ EDITVS_NET_PVID_LABEL, "PVID" },
			{ EDITVS_NET_VETH_LABEL, "Virtual Ethernet Adapter" },
			{ EDITVS_NET_SLOT_LABEL, "Slot {0}" },
			{ CREATEVS_CAPPED_LABEL, "Capped" },
			{ CREATEVS_UNCAPPED_LABEL, "Uncapped" },
			{ CREATEVS_MEM_UNIT_MB_LABEL, "MB" },
			{ CREATEVS_MEM_UNIT_GB_LABEL, "GB" },
			{ CREATEVS_DISKPOOL_FREE_SIZE_LABEL, "{0} ({1} free)" },
			{ CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL, "VIOS logical volume pool. Virtual servers using this pool cannot be relocated." },
			{ CREATEVS_DISKPOOL_SAN_LABEL, "SAN pool accessed through one or more VIOS." },
			{ CREATEVS_DISKPOOL_SSP_LABEL, "Storage System Pool accessed through one or more VIOS." },
			{ CREATEVS_DISKPOOL_SAN_PATH_LABEL, "VIOS {0} to SAN {1} " },
			{ CREATEVS_DISKPOOL_SAN_NAME_LABEL, "SAN: {0} " },
			{ CREATEVS_DISKPOOL_VIOS_PATH_LABEL, "VIOS: {0} " },
			{ CLI_MINIMUM_DISK_SIZE, "The minimum disk size required to be a candidate vios:- {0} . bytes" },
			{ CLI_NO_PHYSICAL_VOLUMES_FOUND, "No Physical Volumes Found" },
			{ CREATEVS_STORAGE_SYSTEM_POOL, "Storage System Pool" },
			{ EDITHOST_VS_LABEL, "Virtual Server" },
			{ EDITHOST_SHARED_LABEL, "Shared" },
			{ EDITHOST_PROCESSORS_LABEL, "Processors" },
			{ EDITHOST_MIN_LABEL, "Minimum" },
			{ EDITHOST_ASSN_LABEL, "Assigned" },
			{ EDITHOST_MAX_LABEL, "Maximum" },
			{ EDITHOST_SHARING_PRIORITY_LABEL, "Sharing Priority" },
			{ EDITHOST_PROC_UNITS_LABEL, "Processing Units" },
			{ EDITHOST_MEM_LABEL, "Memory (MB)" },
			{ EDITHOST_MEM_MIN_LABEL, "Minimum (MB)" },
			{ EDITHOST_MEM_ASSN_LABEL, "Assigned (MB)" },
			{ EDITHOST_MEM_MAX_LABEL, "Maximum (MB)" },
			{ EDITHOST_PROC_MIN_LABEL, "Minimum Processors" },
			{ EDITHOST_PROC_ASSN_LABEL, "Assigned Processors" },
			{ EDITHOST_PROC_MAX_LABEL, "Maximum Processors" },
			{ EDITHOST_PROCUNITS_MIN_LABEL, "Minimum Processing Units" },
			{ EDITHOST_PROCUNITS_ASSN_LABEL, "Assigned Processing Units" },
			{ EDITHOST_PROCUNITS_MAX_LABEL, "Maximum Processing Units" },
			{ EDITHOST_DELETE_LABEL, "Delete" },
			{ EDITHOST_STATUS_LABEL, "Status" },
			{ EDITHOST_STATUS_ASSN_LABEL, "Assigned" },
			{ EDITHOST_STATUS_NOT_ASSN_LABEL, "Not Assigned" },
			{ VIOS_NOT_AVAILABLE, "The Virtual I/O Service is not available" },
			{ VIOS_NOT_AVAILABLE_DESC, "This system may provide virtual storage and network services to other servers. The system may need to be activated." },
			{ VERSION_NOT_SUPPORTED_HMC, "HMC version is not supported." },
			{ VERSION_NOT_SUPPORTED_IVM, "IVM version is not supported." },
			{ VERSION_NOT_SUPPORTED_VIOS, "Virtual I/O Server version is not supported." },
			{ VERSION_NOT_SUPPORTED_DESC, "Virtualization tasks, topology, and resource monitoring are not supported for this version." },
			{ VERSION_UNKNOWN_HMC, "HMC version is unknown." },
			{ VERSION_UNKNOWN_IVM, "IVM version is unknown." },
			{ VERSION_UNKNOWN_VIOS, "Virtual I/O Server version is unknown." },
			{ VIRTUAL_RESOURCES_ERROR, "An error occurred while discovering virtual resources." },
			{ VIRTUAL_RESOURCES_ERROR_DESC, "Some of the virtual resources could not be discovered. The error log contains more information." },
			{ TOPOL_VIRTUAL_SCSI, "Virtual SCSI: Slot {0}" },
			{ TOPOL_VIRTUAL_ETH, "Virtual Ethernet: Slot {0}" },
			{ TOPOL_VLAN, "Virtual LAN {0}" },
			{ TOPOL_VSWITCH, "Virtual Switch {0}, Virtual LAN {1}" },
			{ TOPOL_VIOS, "Virtual Server Type: VIOS" },
			{ TOPOL_I5OS, "Virtual Server Type: IBM i" },
			{ TOPOL_AIXLINUX, "Virtual Server Type: AIXLINUX" },
			{ TOPOL_MEMDEFINED, "Saved Memory Allocation" },
			{ TOPOL_MEMCURRENT, "Active Memory Allocation" },
			{ TOPOL_PROCDEFINED, "Saved Processor Allocation" },
			{ TOPOL_PROCCURRENT, "Active Processor Allocation" },
			{ TOPOL_I5TAGGEDIO, "IBM i Tagged I/O" },
			{ TOPOL_SYSMEMPOOL, "System Memory Pool" },
			{ TOPOL_SYSPROCPOOL, "System Processor Pool" },
			{ TOPOL_SHAREDPROCPOOL, "Shared Processor Pool {0}" },
			{ TOPOL_DEFAULTPROCPOOL, "Default Processor Pool" },
			{ TOPOL_SHAREDMEMPOOL, "Shared Memory Pool" },
			{ COMMAND_FAILED, "The command \"{0}\" received error message \"{1}\"." },
			{ CAS_RSAP_NOT_AVAILABLE, "{0} does not have access to CAS on the system. You may need to remove this system and discover it again." },
			{ SSH_RSAP_NOT_AVAILABLE, "{0} does not have access to SSH on the system. You may need to remove this system and discover it again." },
			{ DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL, "VIOS Path Count" },
			{ DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL, "Paths To VIOS" },
			{ CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL, "Storage System" },
			{ CREATEVS_DISKPOOL_SSP_LOCATION_LABEL, "SSP {0} " },
			{ CREATEVS_GUI_MPIO_ALGORITHM_DESC, "Select the algorithm to be used for distributing I/O across the Virtual I/O servers providing paths to the SAN storage system." },
			{ CREATEVS_GUI_MPIO_ALGORITHM_LABEL, "Path Control Algorithm" },
			{ CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER, "Fail-over" },
			{ CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN, "Round Robin" },
			{ CLI_MPIO_ALGORITHM_DESC, "Determines the methodology by which the I/O is distributed across the paths for the virtual disks. Allowed values are failover and round_robin." },
			{ CREATEVS_MPIO_PATH_PRIORITY, "Path Priority" },
			{ CLI_MPIO_PATH_PRIORITY_DESC, "Sets the priorities of the Virtual I/O Servers in path selection algorithm." },
			{ CREATEVS_VIOS_LV_DESC, "VIOS logical volume. Virtual servers using this volume cannot be relocated." },
			{ CREATEVS_VIOS_LV_TYPE, "VIOS Logical Volume" },
			{ CREATEVS_VIOS_PV_DESC, "VIOS physical volume(s) accessed through one or more VIOS." },
			{ ERROR_LOOKUP_VERSION_EXCEPTION, "Power Extended Discovery version lookup failure {0}." },
			{ CREATEVS_VIOS_PV_TYPE, "VIOS Physical Volume" },
			{ CREATEVS_SAN_CLASSIC_VOL_DESC, "SAN volume accessed through one or more VIOS." },
			{ CREATEVS_SAN_CLASSIC_VOL_TYPE, "SAN Volume" },
			{ CREATEVS_SAN_NPIV_VOL_DESC, "SAN volume accessed through NPIV connection." },
			{ CREATEVS_SAN_NPIV_VOL_TYPE, "NPIV Volume" },
			{ CREATEVS_NG_LU_VOL_DESC, "Shared Storage Pool volume accessed through one or more VIOS." },
			{ CREATEVS_NG_LU_VOL_TYPE, "Shared Storage Pool Volume" },
			{ CREATEVS_NG_POOL_TYPE, "Shared Storage Pool" },
			{ CREATEVS_VOLUME_NAME_HDR, "Volume Name" },
			{ CREATEVS_STORAGE_POOL_HDR, "Storage Pool" },
			{ CREATEVS_DISKPOOL_NG_NAME_LABEL, "VIOS Cluster: {0} " },
			{ CREATEVS_DISKPOOL_NG_DESC_LABEL, "Shared Storage Pool accessed through one or more VIOS." },
			{ CREATEVS_UNIQUE_DEVICE_ID_LABEL, "Unique Device Identifier" },
			{ CREATEVS_UDID_LABEL, "UDID" },
			{ TYPE_LABEL, "Type" },
			{ SIZE_GB_LABEL, "Size (GB)" },
			{ RESERVE_POLICY, "Relocatable" },
			{ RR_INDEX_LABEL, "Index" },
			{ RR_NAME_LABEL, "Device Name" },
			{ RR_SIZE, "Size (MB)" },
			{ RR_PRIMARY_VIOS_LABEL, "Primary VIOS" },
			{ RR_SECONDARY_VIOS_LABEL, "Secondary VIOS" },
			{ RR_HOST_LABEL, "Host" },
			{ RR_PARTITION_LABEL, "Partition Used" },
			{ RR_PRIMARY_VIOS_ID_LABEL, "Primary VIOS ID" },
			{ RR_SECONDARY_VIOS_ID_LABEL, "Secondary VIOS ID" },
			{ RR_REASSIGN_RSD_LABEL, "Will Reassign RSD" },
			{ RR_UUID_LABEL, "Device UUID" },
			{ RR_SPACE_REQ, "{0} (MB)" },
			{ RR_TABLE_DESCRIPTION, "The list of available devices allowed to be used as reserved storage devices." },
			{ E2E_VIOS_LABEL, "VIOS Server" },
			{ E2E_VIOS_PORT_ADAPTER_LABEL, "VIOS Port Adapter" },
			{ E2E_BACKING_DEVICE_LABEL, "Backing Device" },
			{ E2E_PYSICAL_ADAPTER_LABEL, "Physical Adapter" },
			{ E2E_VIOS_STORAGE_POOL_LABEL, "VIOS Storage Pool" },
			{ E2E_CLIENT_PORT_ADAPTER_LABEL, "Client Port Adapter" },
			{ E2E_VIRTUAL_SCSI_DEVICE_LABEL, "Virtual SCSI Device" },
			{ E2E_CLIENT_SERVER_LABEL, "Client Server" },
			{ E2E_SAN_VOLUME_LABEL, "SAN Volume" },
			{ E2E_SAN_POOL_LABEL, "SAN Pool" },
			{ E2E_STORAGE_SUBSYSTEM_LABEL, "Storage Subsystem" },
			{ E2E_FC_SWITCH_LABEL, "FC Switch" },
			{ E2E_CLIENT_VOLUME_LABEL, "Client Volume" },
			{ E2E_UNIQUE_ID_LABEL, "Unique ID" },
			{ OR_LABEL, "or" },
			{ MAX_ALLOCATION_LABEL, "Maximum Allocation (MB)" },
			{ RELOCATION_JOB_LOG_ERROR_MESSAGES, "The relocation returned the following errors:" },
			{ RELOCATION_JOB_LOG_DETAILED_MESSAGES, "The relocation returned the following detailed messages:" },
			{ RELOCATION_JOB_LOG_WARNING_MESSAGES, "The relocation returned the following warnings:" },
			{ REMOTE_RESTART_JOB_LOG_ERROR_MESSAGES, "The remote restart returned the following errors:" },
			{ REMOTE_RESTART_JOB_LOG_DETAILED_MESSAGES, "The remote restart returned the following detailed messages:" },
			{ REMOTE_RESTART_JOB_LOG_WARNING_MESSAGES, "The remote restart returned the following warnings:" },
			{ NO_USEABLE_ACCESS_POINT_LABEL, "DNZVMP712E The operation cannot be performed because the {0} access point to system {1} is not in a useable state. \n Use the Security->Configure Access task on the system to check the Access State of the access point. \nIf the access point does not exist then request access to the system. \nIf the state is No Access then request access to the system. \nIf the state is Offline then perform the Security->Verify Connection task on the system." } };

}
