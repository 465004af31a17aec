package com.ibm.vmcontrol.rf.zmgr.diagnostic;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualServer;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualizationHost;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Diagnostic Manager is used to print any data related to input parameters
 * and the exception that occured.
 */
@Copyright("\n\nLicensed Materials - Property of Example Systems\n\n(C) Copyright Example Systems 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems.\n\n\n")
public class DiagnosticManager {

	/**
	 * PACKAGE_NAME comes from Log, which is in this same package. So LOGGER has the same name as
	 * the logger that Log.logger wraps.
	 */
	public static final String PACKAGE_NAME = com.ibm.vmcontrol.rf.zmgr.diagnostic.Log.class.getPackage().getName();
	private static final Logger LOGGER = Logger.getLogger(PACKAGE_NAME);
	private static final String CLASS = DiagnosticManager.class.getName();

	/**
	 * Entry point into the Diagnostic Manager.
	 * The Diagnostic Manager will diagnose the problem and print out diagnostic data.
	 * @param e The exception or null in the case of no exception.
	 * @param level This is the level that we allow the manager to print out information.
	 * @param className Name of class on which Diagonstic Manager was called.
	 * @param methodName Name of method on which the Diagonstic Manager was called.
	 * @param args An array that can contain any object.  The Diagnostic Manager will
	 * take the toString() on each object thatis passed in and print it.
	 * @return String of diagnostic data.
	 *
	 */
	public static String diagnose(Exception e, Level level, String className, String methodName, Object ... args) {

		// diagnose is the entry point that never fails for the caller: an Exception thrown by
		// diagnoseRequest is caught, and a string is still returned.
		if (LOGGER.isLoggable(Level.FINER)) LOGGER.entering(CLASS, "diagnose()", new Object[0]);
		// A null exception is allowed. It is only noted at FINEST, and the report is still built.
		if (e == null) { if (LOGGER.isLoggable(Level.FINEST)) LOGGER.log(Level.FINEST, CLASS + "." + "diagnose()" + "\n" + " No exception exists" ); }

		// This text is returned if diagnoseRequest throws, with that exception's text appended to
		// it.
		String output = " No diagnostic report. ";
		try	{
			output = diagnoseRequest(e, level, className, methodName, args);
		} catch (Exception exe) {
			output = output + "\n" +
			" exception:          " + exe;
			if (LOGGER.isLoggable(Level.FINEST)) LOGGER.log(Level.FINEST, CLASS + "." + "diagnose()" + "\n" +
			" exception:          " + exe, exe);
		}
		if (LOGGER.isLoggable(Level.FINER)) LOGGER.exiting(CLASS, "diagnose()");

		return output;
	}


	/**
	 * Diagnose the request with the appropriate logLevel and return the output
	 * @param exp The exception or null in the case of no exception.
	 * @param level This is the level that we allow the manager to print out information.
	 * @param className Name of class on which Diagonstic Manager was called.
	 * @param methodName Name of method on which the Diagonstic Manager was called.
	 * @param args An array that can contain any object.  The Diagnostic Manager will
	 * take the toString() on each object thatis passed in and print it.
	 * @return String of diagnostic data.
	 */
	public static String diagnoseRequest(Exception exp, Level level, String className, String methodName, Object ... args) {

		if (LOGGER.isLoggable(Level.FINER)) LOGGER.entering(CLASS, "diagnoseRequest()", new Object[0]);

		// diagnosticObject contains strings.
    	DiagnosticObject diagObject = DiagnosticManagerUtils.initDiagnosticObject(level, className, methodName);

		// Build first part of diagnostic header
		DiagnosticManagerUtils.buildHeader(level, diagObject);

		// Put the build information into the header
		try	{
			// Each enrichment step (build information, arguments, flight recorders) has its own
			// try. A failure is recorded through errorOccured, and the later steps still run.
			DiagnosticManagerUtils.diagnoseVMCBuildInformation(diagObject);
		} catch (Exception e) {
			DiagnosticManagerUtils.errorOccured("Build", diagObject, e);
		}

		// Do the important work.
		try	{
			// The argument dump is appended to output, so it follows whatever the earlier steps
			// put there.
			diagObject.output = diagObject.output + formatObjects(level, className, methodName, diagObject, args);
		} catch (Exception e) {
			DiagnosticManagerUtils.errorOccured(" exception:          " , diagObject, e);
		}

		// Write the output from any active flight recorders.
		try	{
			DiagnosticManagerUtils.writeFromFlightRecorder(diagObject);
		} catch (Exception e) {
			DiagnosticManagerUtils.errorOccured(" exception:          " , diagObject, e);
		}

		if (LOGGER.isLoggable(Level.FINER)) LOGGER.exiting(CLASS, "diagnoseRequest()");

		// The end banner goes on output before the exception and caller sections are built. Those
		// sections are kept in separate fields.
		diagObject.output = diagObject.output + "\n" +
		"-----------------------------" + "\n" +
		"| End of Diagnostic Report. |" + "\n" +
		"-----------------------------" + "\n";

		// Now we build the exception and fill exception buffer.
		String outputSection = null;
		// With no exception, outputSection is only the caller section.
		if (exp != null) {
			DiagnosticManagerUtils.createOutputException(exp, className, methodName, diagObject);
			outputSection = diagObject.outputException;
		}

		// Build caller section here
		DiagnosticManagerUtils.createCallerSection(className, methodName, diagObject);
		if (outputSection == null) { outputSection = diagObject.outputCaller;
		} else { outputSection = outputSection + diagObject.outputCaller; }

		// Add "how to fix" text to summary text
		if (diagObject.summaryBuilt) { diagObject.outputSummary = diagObject.outputSummary + diagObject.outputHowToFix; }

		// Write the data
		if (LOGGER.isLoggable(diagObject.level)) LOGGER.log(diagObject.level, CLASS + "." + "diagnose()" +
				diagObject.outputHeader +
				diagObject.outputSummary +
				outputSection +
				diagObject.output);

		// Only the output part is returned. The header, summary, exception and caller text reach
		// the log only.
		return( diagObject.output );

	}

	/**
	 * Format any input objects usig the toString() method.
	 * @return String for the formatted output.
	 */
	public static String formatObjects(Level level, String className, String methodName, DiagnosticObject diagObject, Object ... args ) {
		StringBuffer sb = new StringBuffer(1000);

		try	{
			// A null varargs array adds nothing, not even the banner. Null entries are skipped.
			if (args != null) {
				sb.append("\n");
				sb.append("\n");
				sb.append(" ------------------------ ");
				sb.append("\n");
				sb.append(" Arguments passed to FFDC ");
				sb.append("\n");
				sb.append(" ------------------------ ");
				sb.append("\n");

				for ( Object arg : args ) {
					if (arg != null) {

						// The first matching branch wins. An object that is both a List and an
						// IManageableElement, for example, is printed as a managed element.
						if (arg instanceof Integer) {
							sb.append("\n arg : " +  Integer.toString( ((Integer)arg).intValue() ) );
						} else if (arg instanceof Long) {
							sb.append("\n\n arg " +  Long.toString( ((Long)arg).longValue() ) );
						} else if (arg instanceof String) {
							// Strings are appended as they are, with no leading newline or label.
							sb.append(arg.toString());
						} else if (arg instanceof IActivationContext) {
							sb.append("\n arg " + DiagnosticManagerUtils.getDirJobFromContext((IActivationContext)arg));
						} else if (arg instanceof IManageableElement) {
							sb.append("\n arg    Managed Element :  " + arg.toString());
						} else if (arg instanceof IManageableEndpoint) {
							sb.append("\n arg    Managed Endpoint :  " + arg.toString());
						} else if (arg instanceof List) {
							sb.append("\n arg " + DiagnosticManagerUtils.formatList((List)arg, diagObject));
						} else if (arg instanceof Map) {
							sb.append("\n arg " + DiagnosticManagerUtils.formatMap((Map)arg, diagObject));
						} else if (arg instanceof IMEnvironment) {
							IMEnvironment env = (IMEnvironment) arg;
							sb.append("\n arg " + env.toStringDiag());
						} else if (arg instanceof ibmz_VirtualServer ) {
							ibmz_VirtualServer vs = (ibmz_VirtualServer) arg;
							sb.append("\n ibmz_VirtualServer " + vs.toString());
						} else if (arg instanceof ibmz_VirtualizationHost ) {
							ibmz_VirtualizationHost vh = (ibmz_VirtualizationHost) arg;
							sb.append("\n ibmz_VirtualizationHost " + vh.toString());
						} else if (arg instanceof ResourceInstance) {
							ResourceInstance ri = (ResourceInstance) arg;
							sb.append("\n arg : ResourceInstance \n" + ri.toString());
						} else if (arg instanceof ResourceList) {
							ResourceList rl = (ResourceList) arg;
							sb.append("\n arg : ResourceList \n" + rl.toString());
						} else if (arg instanceof Capability) {
							sb.append("\n\n arg : capability  \n" + DiagnosticManagerUtils.dumpCapability( (Capability) arg, diagObject));
						} else if (arg instanceof Locale) {
							sb.append("\n arg : Locale " + arg.toString());
						} else if (arg instanceof CustomizationCollection) {
							sb.append("\n arg : customzationcollection  \n" + DiagnosticManagerUtils.dumpCustomization( (CustomizationCollection) arg, diagObject));
						} else if ( arg instanceof ResourceInstance[] ) {
							sb.append("\n arg : ResourceInstance[]");
							// A null element makes ri.toString() throw NullPointerException. The
							// catch below then ends the whole dump at that point.
							List<Object> lList = Arrays.asList((Object[])arg);
							Iterator<Object> iter = lList.iterator();
							while (iter.hasNext()) {
								ResourceInstance ri = (ResourceInstance) iter.next();
								sb.append("\n resource instance \n" + ri.toString());
							}
						} else if ( arg instanceof String[] ) {
							sb.append("\n arg : String[]");
							List<String> lList = Arrays.asList((String[])arg);
							Iterator<String> iterator = lList.iterator();
							while (iterator.hasNext()) {
								sb.append("\n\n string : " + iterator.next());
							}
						} else {
							sb.append("\n\n arg : " + arg.toString());
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure ends the dump, but the text already appended is still returned. When
			// diagObject is given, a WARNING summary marks the report as incomplete.
			if (LOGGER.isLoggable(Level.WARNING)) {
				LOGGER.log(Level.SEVERE, " exception:          ".trim() + e, e);
			}
			if (diagObject != null) {
				String summary = "Diagnostic Report encountered a report failure.  Report data is incomplete. ";
				DiagnosticManagerUtils.writeSummaryInfo(diagObject, summary, "WARNING", Level.WARNING);
			}
		}
		return( sb.toString() );
	}

}
