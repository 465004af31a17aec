/*
 * Builds a plain-text diagnostic report by appending to the string fields of a DiagnosticObject,
 * with most static methods filling one section: the banner, caller details, exception details, the
 * FFDC description, the summary table, problem-and-solution notes, main output, build properties
 * and the flight recorder log. Each section grows by concatenation, so a call adds to what earlier
 * calls left, and the summary and problem writers skip text already present. The list, map,
 * customization and capability helpers return strings instead of writing into the object. When one
 * of them fails it returns what it built so far and, if given a DiagnosticObject, records a
 * WARNING row through writeSummaryInfo. writeSummaryInfo can raise the object's level and
 * buildHeader overwrites it, so the header must be built first.
 */
package com.ibm.vmcontrol.rf.zmgr.diagnostic;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.services.logging.ILoggingController;
import com.ibm.director.vsm.services.logging.VSMLoggingController;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.scheduler.IJobActivationLog;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrNetworkAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStorageAttributes;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.tivoli.twg.libs.TWGEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility operations for building a diagnostic report.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Sample Systems\n\n(C) Copyright Sample Systems 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Systems\n\n\n")
public class DiagnosticManagerUtils
{
    /**
     * Log is used unqualified and is not imported, so it lives in this same package. The logger is
     * therefore named after the package, and log levels for this class are set by configuring that
     * package's logger.
     */
    public static final String PACKAGE_NAME = Log.class.getPackage().getName();
    private static final Logger LOGGER = Logger.getLogger(PACKAGE_NAME);
    /**
     * Used as the source class in the FINER entering/exiting traces and as the prefix of the INFO
     * messages.
     */
    private static final String CLASS = DiagnosticManagerUtils.class.getName();
    /**
     * Only diagnoseVMCBuildInformation reads this flag, to choose the base directory for the
     * properties file. It is static, so one setting applies to every caller in the JVM until it is
     * changed again; a test that sets it should set it back.
     */
    private static boolean simulation = false;
    
    /**
     * Method to set simulation attribute.
     * Only used for Unit test.
     * Attribute is private and static.
     * 
     * @param value  boolean value to use for simlutaion mode
     */
    public static void setSimulationMode(boolean value)
    {
        if (LOGGER.isLoggable(Level.INFO))
        LOGGER.log(Level.INFO, new StringBuilder().append(CLASS).append(".")
                .append("setSimulationMode").append("\n")
                .append(" value:              ").append(value).toString());
        // Takes effect on the next call of diagnoseVMCBuildInformation; no other method here looks
        // at it.
        simulation = value;
    }

    /**
     * Initializes the {@link DiagnosticObject}
     * 
     * @param level - the {@link Level} requested 
     * @param className - name of the class
     * @param methodName - name of the method
     */
    public static DiagnosticObject initDiagnosticObject(Level level,
            String className, String methodName)
    {
        // The new object gets only its FFDC description here. The banner, level and every other
        // section keep whatever DiagnosticObject's constructor gave them until buildHeader and the
        // writers run.
        DiagnosticObject diagObject = new DiagnosticObject();
        buildFFDCDescription(diagObject, className, methodName);
        return diagObject;
    }

    /**
     * Returns whether or not the ffdc information has been built for this
     * {@link DiagnosticObject}
     * 
     * @param diagObject - the {@link DiagnosticObject} to check
     * 
     * @return boolean - true signifie ffdc has been built, false if not
     */
    public static boolean isFFDCDescriptionBuilt(DiagnosticObject diagObject)
    {
        // Looks only at the description field, so an object whose other sections are filled still
        // reports false if no description was set; a null diagObject throws NullPointerException
        // instead of returning false.
        boolean value = false;
        if (diagObject.FfdcDescription != null)
        {
            value = true;
        }
        return value;
    }

    /**
     * Builds a FFDC text into the {@link DiagnosticObject}
     * 
     * @param className
     *            - class that built the object
     * @param methodName
     *            - method that built the object
     */
    public static void buildFFDCDescription(DiagnosticObject diagObject,
            String className, String methodName)
    {
        // Replaces any earlier description rather than appending, so after two calls only the
        // second class and method remain. For ("Foo", "bar") the text is "Error occured.\nClass
        // Name Foo\nMethod Name bar\n".
        diagObject.FfdcDescription = new StringBuilder()
                .append("Error occured.\nClass Name ").append(className)
                .append("\n").append("Method Name ").append(methodName)
                .append("\n").toString();
    }

    /**
     * Adds information to indicate that an error occurred while building this
     * {@link DiagnosticObject} marks it as WARNING severity in the Summary
     * 
     * @param topic
     *            - topic
     * @param diagObject
     *            - the {@link DiagnosticObject} to build information in
     * @param e
     *            - the {@link Exception} that was thrown
     */
    public static void errorOccured(String topic, DiagnosticObject diagObject,
            Exception e)
    {
        // The exception's toString and its stack trace text go into the main output, not into the
        // exception section that createOutputException builds; both methods can be used for one
        // report.
        String stackTrace = BaseUtils.getStackTrace(e, 0);
        diagObject.output = new StringBuilder().append(diagObject.output)
                .append("\n").append(" exception:          ").append(e)
                .append(" stackTrace:         ").append(stackTrace).toString();
        // The throwable is also handed to the logger, so the log carries the full trace; trim()
        // cuts the padded label down to "topic:".
        if (LOGGER.isLoggable(Level.SEVERE))
            LOGGER.log(Level.SEVERE, " topic:              ".trim() + topic
                    + "  " + " exception:          ".trim() + e, e);

        // Appending the topic makes this text differ from the bare failure message, so
        // writeSummaryInfo adds no caller location to it, and a second failure with the same topic
        // is dropped as a duplicate row.
        String summary = "Diagnostic Report encountered a report failure.  Report data is incomplete. ";
        summary = summary + topic;
        writeSummaryInfo(diagObject, summary, "WARNING", Level.WARNING);
    }

    /**
     * Builds out list of items found during a diagnose.
     * 
     * @param diagObject
     *            - the {@link DiagnosticObject} to build information in
     * @param summary
     *            - the summary to append
     * @param severity
     *            - "SEVERE ", "WARNING", "INFO ", ""
     */
    public static void writeSummaryInfo(DiagnosticObject diagObject,
            String summary, String severity, Level level)
    {
        // level must not be null, since equals is called on it. Only SEVERE rows are also sent to
        // the log; WARNING and INFO rows go only into the report.
        if (level.equals(Level.SEVERE) && LOGGER.isLoggable(Level.SEVERE))
        {
            LOGGER.log(Level.SEVERE, " summary:            ".trim() + summary);
        }

        // Create table headers on the first use
        if (!diagObject.summaryBuilt)
        {
            // summaryBuilt becomes true only once a row is actually added, so this explanation
            // block is appended on every call until the first row lands.
            diagObject.outputSummary = new StringBuilder()
                    .append(diagObject.outputSummary).append("\n")
                    .append(" Summary Information ").append("\n")
                    .append(" ------------------- ").append("\n").append("  ")
                    .append(" The summary section points out areas of concern.  Either the problems exist and may cause issues in future ")
                    .append("\n").append("  ")
                    .append(" processing or problems in the past are pointed out. ")
                    .append("\n")
                    .append("  ")
                    .append(" Severity: SEVERE  - Represents a problem that has to be fixed.  Problems such as: Compatibility, current job failure. ")
                    .append("\n")
                    .append("  ")
                    .append(" Severity: WARNING - Represents something that is seen wrong and needs investigation to confirm if problem or not. ")
                    .append("\n")
                    .append("  ")
                    .append(" Severity: INFO    - Something to be aware of, may or may not be issue depending on customer set up. ")
                    .toString();

            // Create Columns
            diagObject.outputSummary = new StringBuilder()
                    .append(diagObject.outputSummary).append("\n").append("  ")
                    .append(BaseUtils.padRight(" Severity ", 15))
                    .append(BaseUtils.padRight(" Issue ", 20)).toString();

            // Column headings are padded to 15 and 20 characters by BaseUtils.padRight; each row
            // below pads its severity to the same 15, and the issue text is appended unpadded.
            diagObject.outputSummary = new StringBuilder()
                    .append(diagObject.outputSummary).append("\n").append("  ")
                    .append(BaseUtils.padRight(" -------- ", 15))
                    .append(BaseUtils.padRight(" ----- ", 20)).toString();
        }

        // Only the bare failure message gets a location suffix, as sent by formatList, formatMap,
        // dumpCustomization and dumpCapability. errorOccured and createCallerSection add more text
        // first and so skip this branch.
        if (summary
                .equals("Diagnostic Report encountered a report failure.  Report data is incomplete. "))
        {
            // Counting from getStackTrace's own frame, index 3 is two calls above this method.
            // When formatList is called from method M, the frames are getStackTrace,
            // writeSummaryInfo, formatList, M, so the suffix names M. This holds only when the
            // helper calls writeSummaryInfo directly and the JVM omits no frames.
            StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
            String sourceClass = ste.getClassName();
            String sourceMethod = ste.getMethodName();
            // Keeps only the simple class name: for "com.ex.Foo" the last dot is found and "Foo"
            // remains. With no dot, the index is -1 and the whole name is kept.
            int index = sourceClass.lastIndexOf(".");
            sourceClass = sourceClass.substring(index + 1, sourceClass.length());
            int lineNumber = ste.getLineNumber();
            // StackTraceElement gives a negative line number when the line is unknown or the frame
            // is native. Clamping makes the suffix read "(Foo.bar.0)" instead of showing a
            // negative value.
            if (lineNumber <= 0)
            {
                lineNumber = 0;
            }
            summary = summary + "(" + sourceClass + "." + sourceMethod + "."
                    + lineNumber + ")";
        }

        // The duplicate test is a substring search over the whole summary text, headings included,
        // so a summary already found anywhere in it, even inside a longer row, is not added again.
        // Because of the location suffix, the same failure reached from two different callers
        // still gives two rows.
        if (diagObject.outputSummary.contains(summary))
        {
            return;
        }

        // Set only past the duplicate check, so the explanation block above is written again on
        // later calls if every call so far was a duplicate.
        diagObject.summaryBuilt = true;

        // Add in the row
        diagObject.outputSummary = new StringBuilder()
                .append(diagObject.outputSummary).append("\n").append("   ")
                .append(BaseUtils.padRight(severity, 15)).append(summary)
                .toString();

        // Traced through: INFO then WARNING ends at WARNING; WARNING then INFO stays WARNING;
        // WARNING then SEVERE also stays WARNING, since the first WARNING or SEVERE stored is
        // kept. A row dropped as a duplicate never reaches this step.
        if ((diagObject.level != Level.SEVERE)
                && (diagObject.level != Level.WARNING))
        {
            // Only set the level if it is not a severe level...this way we keep
            // if a report only has INFO issues reported
            // vs. overriding the level if an INFO issue happens after a
            // SEVERE/WARNING..which will hide SEVERE/WARNING.

            diagObject.level = level;
        }
    }

    /**
     * Builds out "How to fix" items for the related summary section item.
     * 
     * @param diagObject
     *            - the {@link DiagnosticObject} to build information in
     * @param howToFixProblem
     *            - the "Issue" from summary section.</b> This would uniquely
     *            identify the additional information being provided.
     * @param howToFixDetails
     *            - details on problem
     * @param howToFixSolution
     *            - solution to the problem
     */
    public static void writeHowToFix(DiagnosticObject diagObject,
            String howToFixProblem, String howToFixDetails,
            String howToFixSolution)
    {
        // As with the summary table, the heading is appended on every call until the flag is set
        // by a first entry that is actually added.
        if (!diagObject.howToFixBuilt)
        {
            // Build out section first time
            diagObject.outputHowToFix = new StringBuilder()
                    .append(diagObject.outputHowToFix).append("\n")
                    .append(" How To Fix ").append("\n")
                    .append(" ---------- ").toString();
        }

        // Only the problem text is checked, by substring search over the whole section. A second
        // entry for the same problem with other details or another solution is dropped, and so is
        // any problem text that already appears inside an earlier entry.
        if (diagObject.outputHowToFix.contains(howToFixProblem))
        {
            return;
        }

        diagObject.howToFixBuilt = true;

        // Each entry is three indented lines, Problem, Details and Solution. Nothing here changes
        // the summary table or the report level.
        diagObject.outputHowToFix = new StringBuilder()
                .append(diagObject.outputHowToFix).append("\n").append("   ")
                .append(" Problem:  ").append(howToFixProblem).append("\n")
                .append("   ").append(" Details:  ").append(howToFixDetails)
                .append("\n").append("   ").append(" Solution: ")
                .append(howToFixSolution).toString();
    }

    /**
     * Adds exception (if exists) to the DiagnosticObject.
     * 
     * @param exception
     *            - exception
     */
    public static void createOutputException(Exception exception,
            String className, String methodName, DiagnosticObject diagObject)
    {
        // There is no built flag for this section, so each call appends a complete section with
        // its own heading; two exceptions give two sections.
        String description = "   This section exists when the Diagnostic Report is built on behalf of an exception.";
        String exceptionToShow = exception.toString();
        // exception must not be null, since toString is called on it. Every line break in the
        // message and in the stack trace gains five spaces, so multi-line text stays indented
        // inside the section instead of starting at column zero.
        exceptionToShow = exceptionToShow.replace("\n", "\n     ");

        String stacktrace = BaseUtils.getStackTrace(exception, 0);
        stacktrace = stacktrace.replace("\n", "\n     ");

        // Unlike errorOccured, nothing is added to the summary table and the report level is left
        // as it was.
        diagObject.outputException = new StringBuilder()
                .append(diagObject.outputException).append("\n")
                .append(" Exception Information                ").append("\n")
                .append(" ---------------------                ").append("\n")
                .append(description).append("\n").append("\n").append("   ")
                .append("Class Name:    ").append(className).append("\n")
                .append("   ").append("Method Name:   ").append(methodName)
                .append("\n").append("   ").append("Exception:     ")
                .append(exceptionToShow).append("\n").append("   ")
                .append("StackTrace:    ").append(stacktrace).toString();

    }

    /**
     * Adds the caller's class and method to the DiagnosticObject.
     * 
     * @param className
     *            - name of the class calling diagnostics
     * @param methodName
     *            - name of the method calling diagnostics
     */
    public static void createCallerSection(String className, String methodName,
            DiagnosticObject diagObject)
    {
        // A failure while formatting the time or building the text is caught here and turned into
        // a WARNING row instead of reaching the code that is building the report.
        try
        {
            // Convert Long to Date for display
            String time = "";
            // The time recorded is when this section is written, not when the problem happened.
            // SimpleDateFormat uses the JVM's default locale and time zone, so month abbreviations
            // and hours follow them.
            long value = System.currentTimeMillis();
            Long startLongTime = Long.valueOf(value);
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd.yyyy HH:mm:ss");
            Date resultValue = new Date(startLongTime.longValue());
            time = sdf.format(resultValue);

            diagObject.outputCaller = new StringBuilder()
                    .append(diagObject.outputCaller).append("\n")
                    .append(" Caller Information                ")
                    .append("\n")
                    .append(" ------------------                ")
                    .append("\n")
                    .append("  ")
                    .append(" Identifies code where the Diagnostic Report was initiated.")
                    .append("\n").append("\n").append("   ")
                    .append("Class Name:    ").append(className).append("\n")
                    .append("   ").append("Method Name:   ").append(methodName)
                    .append("\n").append("   ").append("Time:          ")
                    .append(time).toString();
        }
        catch (Exception e)
        {
            // Logged at SEVERE without a level check, yet recorded in the report itself only as a
            // WARNING row with the extra caller-section text.
            LOGGER.log(Level.SEVERE, " exception:          ".trim() + e, e);
            String summary = "Diagnostic Report encountered a report failure.  Report data is incomplete. ";
            summary = summary + " Failed creating the Caller Section. ";
            writeSummaryInfo(diagObject, summary, "WARNING", Level.WARNING);
        }
    }

    public static boolean isDiagObjEmpty(DiagnosticObject diagObject)
    {
        // Returns true only for a null reference; a non-null object whose sections are all empty
        // still counts as not empty.
        boolean isEmpty = true;

        if (diagObject != null)
        {
            isEmpty = false;
        }
        return isEmpty;
    }

    public static void buildHeader(Level level, DiagnosticObject diagObject)
    {
        // Appends rather than replaces, so calling twice gives two banners in the header section.
        diagObject.outputHeader = new StringBuilder()
                .append(diagObject.outputHeader)
                .append("\n")
                .append("-------------------------------")
                .append("\n")
                .append("| Start of Diagnostic Report. |")
                .append("\n")
                .append("-------------------------------")
                .append("\n")
                .append("  ")
                .append(" The zMgr Diagnostic Report is provided to show a view of the environment when a problem is ")
                .append("\n").append("  ")
                .append(" encountered or during normal processing. ")
                .toString();

        // Overwrites the level with no check, including any WARNING or SEVERE already set by
        // writeSummaryInfo, so this must run before any summary row is written or that severity is
        // lost.
        diagObject.level = level;

    }
    
    /**
     * Method that adds the text from VMControl.properties
     * to the diagnostic information.
     * 
     * @param diagObject the diagnostic object being built.
     */
    public static void diagnoseVMCBuildInformation(DiagnosticObject diagObject)
    {
        // The FINER entering and exiting traces bracket the method so the call flow shows when the
        // package logger is set to FINER or finer.
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.entering(CLASS, "diagnoseVMCBuildInformation()", new Object[]
            {});
        }
        
        // file.separator and File.separator give the same character; both are used below while
        // building the path.
        String fs = System.getProperty("file.separator");
        String pathFile    = null;
        FileReader fr = null;
        
        try
        {
            String dataDirectory = null;
            // In simulation the base is "./", which contains no data segment, so the file is
            // looked for as ./lwi/runtime/vmc/VMControl.properties relative to the working
            // directory.
            if (simulation)
            {
                dataDirectory = "." + fs;
            }
            else
            {
                dataDirectory = TWGEnvironment.getDataDirectory() + File.separator;
            }
            
            //
            // Set up Name: dataDirectory
            // /usr/IBM/director/data/
            // dataDirectory
            String data = "data" + fs;
            // replace drops every occurrence of "data" plus separator, not only the last one.
            // "/opt/dir/data/" becomes "/opt/dir/" and then gains the lwi/runtime/vmc part;
            // "/a/data/b/data/" becomes "/a/b/".
            pathFile = dataDirectory.replace(data, "");
            // pathFile
            // /usr/IBM/director/
            pathFile = pathFile + "lwi" + fs + "runtime" + fs + "vmc" + fs + "VMControl.properties";
            //
            // Completed pathFile
            // /usr/IBM/director/lwi/runtime/vmc/VMControl.properties
            if (LOGGER.isLoggable(Level.INFO))
            {
                LOGGER.log(Level.INFO, new StringBuilder().append(CLASS).append(".")
                        .append("diagnoseVMCBuildInformation()").append("\n").append(" pathFile:           ")
                        .append(pathFile).toString());
            }
            
            String line = null;
            
            File vmcPropFile = new File(pathFile);
            // A missing file is only logged; the report gets no build section and no summary row,
            // so the missing file does not show in the report itself.
            if (vmcPropFile.exists())
            {
                fr = new FileReader(vmcPropFile);
                // Lines are read through the buffered reader; only fr is kept for closing after
                // the try.
                BufferedReader br = new BufferedReader(fr);
                
                // used to populate file info on first read of file
                boolean writeHeader = true;
                
                // Collects the whole section first, so it reaches diagObject only after the whole
                // file has been read.
                StringBuffer sb = new StringBuffer(1000);
                
                // The heading is written when the first line is read, so a file with at least one
                // line, even a blank one, gets the heading, and an empty file produces none.
                while ((line = br.readLine()) != null)
                {                    
                    //
                    // File maybe empty , but still exists.
                    //
                    
                    if (writeHeader) 
                    {
                        sb.append("\n");
                        sb.append(" ***************************************************************************************************");
                        sb.append("\n");
                        sb.append("\n");
                        sb.append(" VMC Build Information               ");
                        sb.append("\n");
                        sb.append(" ---------------------               ");
                        sb.append("\n");
                        sb.append("   ");
                        sb.append("\n");
                        sb.append("     ");
                        sb.append("Data from: " + pathFile);
                        // After the first pass the flag stays false, so the heading and the "Data
                        // from:" path appear once per call.
                        writeHeader = false;
                    } 
                    
                    // file can have blank lines in it.
                    if (line.length() > 2)
                    {
                        // data did not include line start characters.
                        // need to format first
                        sb.append("\n");
                        // Lines of two characters or fewer, blank lines included, were skipped by
                        // the test above. Kept lines start on a new line indented five spaces, so
                        // "a=1" is written as "     a=1".
                        sb.append("     ");
                        sb.append(line);
                    }  
                } // end while
                                
                // An empty file leaves sb empty and nothing is added; once the heading was written
                // the length is far above 1, even if every line was too short to keep.
                if (sb.length() > 1)
                {
                    // The section is appended to the main output after whatever earlier calls put
                    // there.
                    diagObject.output = diagObject.output + "\n" + sb.toString();
                }
                
            } // end vmcPropFile.exists()
            else
            {
                //
                // Note: Real bad, file should exist
                //
                if (LOGGER.isLoggable(Level.WARNING))
                {
                    LOGGER.log(Level.SEVERE, "File: " + pathFile + " not found.");
                }
            }
        }
        catch (Exception e)
        {
            // Read or path errors are only logged; unlike the formatting helpers, no summary row
            // is written. Lines read before the failure are lost, since sb is added to the report
            // only after the loop ends.
            if (LOGGER.isLoggable(Level.WARNING))
            {
                LOGGER.log(Level.SEVERE, " exception:          ".trim() + e, e);
            }
        }
        
        try
        {
            // Runs after both the normal path and the catch, and is guarded because fr is set only
            // when the file exists; a failure while closing is ignored.
            if (fr != null)
            {
                fr.close();
            }
        } catch (Exception e) {      
        	//NULL for findbugs
        }
        
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.exiting(CLASS, "diagnoseVMCBuildInformation()");
        }
    }
    

    /**
     * Builds out Director Job Message from an {@link IActivationContext}
     * 
     * @param aContext the activation context; may be <code>null</code>.
     * @return String - contains the "Director Job Message Information"
     */
    public static String getDirJobFromContext(IActivationContext aContext)
    {
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.entering(CLASS, "getDirJobFromContext()", new Object[]
            {});
        }
        
        // Starts empty, so a null context or a null or empty log list returns "".
        StringBuffer sb = new StringBuffer(1000);
        
        try
        {
            // If getJobActivation() returns null, the call on it throws inside the try, is caught,
            // and "" is still returned.
            if (aContext != null)
            {
                //
                // Builds out the Director Job Message Information
                //
                List<IJobActivationLog> jobActLogsList = aContext.getJobActivation()
                        .getJobActivationLogs();

                if ((jobActLogsList != null) && (!jobActLogsList.isEmpty()))
                {                    
                    // The section label is written only when at least one log entry exists.
                    sb.append("\n\n   Director Job Messsages:               ");
                    
                    // used to populate header on first read of log
                    boolean showHeader = true;                    
                    for (IJobActivationLog jalog : jobActLogsList)
                    {                        
                        //
                        // before we output info, check header status
                        //
                        if (showHeader)
                        {
                            // The headings are padded to 25, 10, 10 and 100 characters, the same
                            // widths every row uses below. The flag makes this header appear once,
                            // above the first row.
                            sb.append("\n     "
                                    + BaseUtils.padRight("Time", 25)
                                    + BaseUtils.padRight("Level", 10)
                                    + BaseUtils.padRight("MEP Oid", 10)
                                    + BaseUtils.padRight("Message", 100) + "\n"
                                    + "   "
                                    + "  "
                                    + BaseUtils.padRight("---- ", 25)
                                    + BaseUtils.padRight("----- ", 10)
                                    + BaseUtils.padRight("------- ", 10)
                                    + BaseUtils.padRight("------- ", 100));                       
                            showHeader = false;
                        }

                        //
                        // Build out the line info
                        //  
                        
                        //
                        // "Time"
                        //
                        Date date = jalog.getDate();
                        // A new formatter for each row. A null date makes format throw; the catch
                        // ends the table early and returns the rows built so far.
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd.yyyy HH:mm:ss");
                        String time = sdf.format(date);
                        
                        //
                        // Severity "Level"
                        //
                        int intVal = jalog.getLevel();
                        // The level is shown as its raw integer, not as a name.
                        String level = Integer.toString(intVal);
                        
                        // 
                        // "Managed Element ID"
                        //
                        int oidVal = (int) jalog.getManageableElementID();
                        String oid = Integer.toString(oidVal);
                        
                        //
                        // "Message"
                        //
                        String message = jalog.getMessage();
                        
                        // Each row begins on a new line indented five spaces, with the message
                        // padded to 100 characters like its heading.
                        sb.append("\n     " 
                                + BaseUtils.padRight(time, 25)
                                + BaseUtils.padRight(level, 10)
                                + BaseUtils.padRight(oid, 10)
                                + BaseUtils.padRight(message, 100));                    
                    }
                }
            }
            
        } catch (Exception e) {
            // The failure is only logged, and the part of the table built so far is still
            // returned; this method takes no DiagnosticObject, so no summary row can be written.
            if (LOGGER.isLoggable(Level.WARNING))
            {
                LOGGER.log(Level.SEVERE, " exception:          ".trim() + e, e);
            }
        }        
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.exiting(CLASS, "getDirJobFromContext()");
        }        
        return sb.toString();
    }
        
    /**
     * Iterates over the List and formats it into a readable output.
     * @param argList the list to format; may be <code>null</code>
     * @param diagObject the diagnostic object being built.
     * @return convert everything in the List to a String.
     */
    public static String formatList(List argList, DiagnosticObject diagObject)
    {
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.entering(CLASS, "formatList()", new Object[]
            {});
        }
        
        StringBuffer sb = new StringBuffer(1000);
        
        try
        {
            // if empty write nothing?
            if (argList != null && !argList.isEmpty())
            {
                // Raw iterator over an untyped list, so each element is sorted by instanceof
                // below.
                Iterator iterator = argList.iterator();
                while (iterator.hasNext())
                {
                    Object obj = iterator.next();
                    // The separator depends on the type: [1, "a", 2L] gives "\n1a\n2", since
                    // strings and ResourceInstance values have no line break before them. A null
                    // element matches no instanceof test and falls to the last branch, giving
                    // "\nnull".
                    if (obj instanceof Integer)
                    {
                        sb.append("\n" + Integer.toString(((Integer) obj).intValue()));
                    }
                    else if (obj instanceof Long)
                    {
                        sb.append("\n" + Long.toString(((Long) obj).longValue()));
                    }
                    else if (obj instanceof String)
                    {
                        // not a good idea, need to fix this.
                        sb.append(obj.toString());
                    }
                    else if (obj instanceof ResourceInstance)
                    {
                        sb.append(((ResourceInstance) obj).toString());
                    }
                    else if (obj instanceof ResourceList)
                    {
                        // ResourceList elements get a line break and " arg " before the list's own
                        // toString.
                        ResourceList rl = (ResourceList) obj;
                        sb.append("\n arg " + rl.toString());
                    }
                    else if (obj instanceof ZMgrNetworkAttributes)
                    {
                        // Network attributes are prefixed with two spaces and no line break, so
                        // they run on after the previous element.
                        ZMgrNetworkAttributes att = (ZMgrNetworkAttributes) obj;
                        sb.append("  " + att.convertToString());
                    }
                    else if (obj instanceof ZMgrStorageAttributes)
                    {
                        ZMgrStorageAttributes att = (ZMgrStorageAttributes) obj;
                        // Storage attributes, unlike network attributes, start on their own line.
                        sb.append("\n" + att.convertToString());
                    }
                    else
                    {
                        // could not convert
                        sb.append("\n" + obj);
                    }
                }
            }
        }
        catch (Exception e)
        {
            if (LOGGER.isLoggable(Level.WARNING))
            {
                LOGGER.log(Level.SEVERE, " exception:          ".trim() + e, e);
            }

            // diagObject may be null here, and then the failure is only logged. The bare failure
            // message makes writeSummaryInfo add the location of formatList's caller.
            if (diagObject != null)
            {
                String summary = "Diagnostic Report encountered a report failure.  Report data is incomplete. ";
                writeSummaryInfo(diagObject, summary, "WARNING", Level.WARNING);
            }
        }
        
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.exiting(CLASS, "formatList()");
        }
        
        return sb.toString();
    }
    
    /**
     * Iterates over the Map and formats it into a readable output.
     * @param argMap the map to format; may be <code>null</code>
     * @param diagObject the diagnostic object being built.
     * @return convert everything in the Map to a String.
     */
    public static String formatMap(Map argMap, DiagnosticObject diagObject)
    {
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.entering(CLASS, "formatMap()", new Object[]
            {});
        }
        
        StringBuffer sb = new StringBuffer(1000);
        
        try 
        {
            // if empty write nothing?
            if (argMap != null && !argMap.isEmpty())
            {
                // Keys are walked and each value is looked up again with get. Only Long keys are
                // printed; any other key type is skipped with nothing written or logged.
                Iterator iterator = argMap.keySet().iterator();
                while (iterator.hasNext())
                {
                    Object obj = iterator.next();
                    if (obj instanceof Long)
                    {
                        Long lKey = (Long)obj;
                        // For a map {5L: "x"} the line is "\n key 5  value x"; a null value prints
                        // as "null".
                        Object value = argMap.get(lKey);
                        if (value instanceof ZMgrStorageAttributes)
                        {
                            ZMgrStorageAttributes att = (ZMgrStorageAttributes)value;
                            sb.append("\n key " + lKey + "  value " + att.convertToString());
                        }
                        else if (value instanceof ZMgrNetworkAttributes)
                        {
                            ZMgrNetworkAttributes att = (ZMgrNetworkAttributes)value;
                            sb.append("\n key " + lKey + "  value " + att.convertToString());
                        }
                        else
                        {
                            sb.append("\n key " + lKey + "  value " + value);
                        }
                    }                    
                }            
            }
        }
        catch (Exception e)
        {
            if (LOGGER.isLoggable(Level.WARNING))
            {
                LOGGER.log(Level.SEVERE, " exception:          ".trim() + e, e);
            }

            // As in formatList, a null diagObject leaves the failure only in the log, and the row
            // names this method's caller.
            if (diagObject != null)
            {
                String summary = "Diagnostic Report encountered a report failure.  Report data is incomplete. ";
                writeSummaryInfo(diagObject, summary, "WARNING", Level.WARNING);
            }
        }
        
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.exiting(CLASS, "formatMap()");
        }
        
        return sb.toString();
    }
    
    /**
     * Method to provide a quick way to dump Capability values.
     * @param cust the CustomizationCollection object.
     * @param diagObject the diagnostic object being built.
     * @return the data to be diagnosed.
     */
    public static String dumpCustomization(CustomizationCollection cust, DiagnosticObject diagObject)
    {
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.entering(CLASS, "dumpCustomization()", new Object[]
            {});
        }
        
        StringBuffer sb = new StringBuffer(1000);
        
        try
        {
            // A null collection gives this fixed line and no summary row; the early return also
            // skips the exit trace.
            if (cust == null)
            {
                sb.append("CustomizationCollection is null");
                return sb.toString();
            }
            
            List<Object> cList = cust.getCustomizationList();
            // The label is padded to 50 characters and followed by the count, so a list of 3 gives
            // the padded label, then "3" and a line break.
            if (cList != null)
            {
                sb.append(BaseUtils.padRight("List<Object> size: ", 50) + cList.size() + "\n");
            }
            else
            {
                sb.append(new StringBuilder().append(BaseUtils.padRight("List<Object> size: ", 50)).append("null")
                .append("\n").toString());
            }
            
            // get the capabilities
            Capability capability = cust.getCapabilities();
            // dumpCapability catches its own failures and writes its own summary row, so only a
            // failure in getCapabilities or in the size lines reaches the catch below.
            sb.append(dumpCapability(capability, diagObject));
        }
        catch (Exception e)
        {
            if (LOGGER.isLoggable(Level.WARNING))
            {
                LOGGER.log(Level.SEVERE, " exception:          ".trim() + e, e);
            }

            if (diagObject != null)
            {
                String summary = "Diagnostic Report encountered a report failure.  Report data is incomplete. ";
                writeSummaryInfo(diagObject, summary, "WARNING", Level.WARNING);
            }
        }
        
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.exiting(CLASS, "dumpCustomization()");
        }
        return sb.toString();
    }
    
    /**
     * Method to provide a quick way to dump Capability values.
     * @param capability
     * @param diagObject
     * @return String with the data to be diagnosed.
     */
    public static String dumpCapability(Capability capability, DiagnosticObject diagObject)
    {
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.entering(CLASS, "dumpCapability()", new Object[]
            {});
        }
        
        StringBuffer sb = new StringBuffer(1000);
        
        try 
        {
            // A null capability gives a single line and an early return, with no summary row.
            if (capability == null)
            {
                sb.append(new StringBuilder().append(BaseUtils.padRight("  Capability: ", 50))
                        .append("null").append("\n").toString());
                return sb.toString();
            }
            
            // Each parameter is fetched by its numeric id and cast to the type this code expects.
            // A different Parameter type throws ClassCastException, and the catch keeps the lines
            // built so far, drops the rest and adds a WARNING row. Each line is a label padded to
            // 50 characters, then the value, or "null" when the parameter is absent.
            ParameterText processorMode = (ParameterText)capability.getKnownParameter(6);
            if (processorMode != null)
            {
                sb.append(BaseUtils.padRight("  PARAM_PROCESSOR_MODE: ", 50) 
                        + processorMode.getValue() + "\n");
            }
            else
            {
                sb.append(new StringBuilder().append(BaseUtils.padRight("  PARAM_PROCESSOR_MODE: ", 50))
                        .append("null").append("\n").toString());
            }
            
            // Here an absent parameter writes no line at all; the "null" line appears only when
            // the parameter exists but getProperty() returns null.
            ParameterLong processorAssigned = (ParameterLong) capability.getKnownParameter(9);
            if (processorAssigned != null)
            {
                if (processorAssigned.getProperty() != null)
                {
                    sb.append(BaseUtils.padRight("  PARAM_PROCESSOR_ASSIGNED: ", 50) 
                            + processorAssigned.getValue() + "\n");
                }
                else
                {
                    sb.append(new StringBuilder().append(BaseUtils.padRight("  PARAM_PROCESSOR_ASSIGNED: ", 50))
                            .append("null").append("\n").toString());
                }
            }
            
            //
            // Shared protocessing
            //
            
            ParameterSelectionList processorModeSL = (ParameterSelectionList)capability
            .getKnownParameter(75);
            if (processorModeSL != null) 
            {
                // could have multiple settings
                SelectionList valueList = processorModeSL.getValues();
                if (valueList != null)
                {
                    valueList.getSelections();
                }
            }
            
            ParameterLong sharedProcAssigned = (ParameterLong)capability
            .getKnownParameter(57);
            if (sharedProcAssigned != null) 
            {
                sb.append(BaseUtils.padRight("  PARAM_PROCESSOR_SHARED_PROCESSORS: ", 50) 
                        + sharedProcAssigned.getValue() + "\n");
            }
            else
            {
                sb.append(new StringBuilder().append(BaseUtils.padRight("  PARAM_PROCESSOR_SHARED_PROCESSORS: ", 50))
                        .append("null").append("\n").toString());
            }
            
            //
            // Get UP Returns Long values
            //
            
            ParameterLong procMin = (ParameterLong)capability.getKnownParameter(8);
            if (procMin != null)
            {
                sb.append(BaseUtils.padRight("  PARAM_PROCESSOR_MIN: ", 50) 
                        + procMin.getValue() + "\n");
            }
            else
            {
                sb.append(new StringBuilder().append(BaseUtils.padRight("  PARAM_PROCESSOR_MIN: ", 50))
                        .append("null").append("\n").toString());
            }

            ParameterLong procMax = (ParameterLong)capability.getKnownParameter(10);
            if (procMax != null)
            {
                sb.append(BaseUtils.padRight("  PARAM_PROCESSOR_MAX: ", 50) 
                        + procMax.getValue() + "\n");
            }
            else
            {
                sb.append(new StringBuilder().append(BaseUtils.padRight("  PARAM_PROCESSOR_MAX: ", 50))
                        .append("null").append("\n").toString());
            }            
            
            //
            // Shared processing units
            //
            
            ParameterFloat sharedProcUnitsAssigned = (ParameterFloat)capability
            .getKnownParameter(12);
            if (sharedProcUnitsAssigned != null)
            {
                sb.append(BaseUtils.padRight("  PARAM_PROCESSING_UNITS_ASSIGNED: ", 50) 
                        + sharedProcUnitsAssigned.getValue() + "\n");
            }
            else
            {
                sb.append(new StringBuilder().append(BaseUtils.padRight("  PARAM_PROCESSING_UNITS_ASSIGNED: ", 50))
                        .append("null").append("\n").toString());
            }
            
            ParameterFloat sharedProcUnitsMin = (ParameterFloat)capability
            .getKnownParameter(11);
            if (sharedProcUnitsMin != null)
            {
                sb.append(BaseUtils.padRight("  PARAM_PROCESSING_UNITS_MIN: ", 50) 
                        +  sharedProcUnitsMin.getValue() + "\n");
            }
            else
            {
                sb.append(new StringBuilder().append(BaseUtils.padRight("  PARAM_PROCESSING_UNITS_MIN: ", 50))
                        .append("null").append("\n").toString());
            }
            
            ParameterFloat sharedProcUnitsMax = (ParameterFloat)capability
            .getKnownParameter(13);
            if (sharedProcUnitsMax != null)
            {
                sb.append(BaseUtils.padRight("  PARAM_PROCESSING_UNITS_MAX: ", 50) 
                        +  sharedProcUnitsMax.getValue() + "\n");
            }
            else
            {
                sb.append(new StringBuilder().append(BaseUtils.padRight("  PARAM_PROCESSING_UNITS_MAX: ", 50))
                        .append("null").append("\n").toString());
            }
            
            //
            // Dedicated processing
            //
            
            ParameterLong dedicatedProcAssigned = (ParameterLong)capability
            .getKnownParameter(58);
            if (dedicatedProcAssigned != null) 
            {
                sb.append(BaseUtils.padRight("  PARAM_PROCESSOR_DEDICATED_PROCESSORS: ", 50) 
                        + dedicatedProcAssigned.getValue() + "\n");
            }
            else
            {
                sb.append(new StringBuilder().append(BaseUtils.padRight("  PARAM_PROCESSOR_DEDICATED_PROCESSORS: ", 50))
                        .append("null").append("\n").toString());
            }
            
            //
            // Memory
            //
            
            ParameterLong memoryMin = (ParameterLong)capability.getKnownParameter(1);
            if (memoryMin != null)
            {
                sb.append(BaseUtils.padRight("  PARAM_MEMORY_MIN: ", 50) 
                        + memoryMin.getValue() + "\n");
            }
            else
            {
                sb.append(new StringBuilder().append(BaseUtils.padRight("  PARAM_MEMORY_MIN: ", 50))
                        .append("null").append("\n").toString());
            }
            
            ParameterLong memoryAssigned = (ParameterLong)capability.getKnownParameter(3);
            if (memoryAssigned != null)
            {
                sb.append(BaseUtils.padRight("  PARAM_MEMORY_ASSIGNED: ", 50) 
                        + memoryAssigned.getValue() + "\n");
            }
            else
            {
                sb.append(new StringBuilder().append(BaseUtils.padRight("  PARAM_MEMORY_ASSIGNED: ", 50))
                        .append("null").append("\n").toString());
            }
            
            ParameterLong memoryMax = (ParameterLong)capability.getKnownParameter(2);
            if (memoryMax != null)
            {
                sb.append(BaseUtils.padRight("  PARAM_MEMORY_MAX: ", 50) 
                        + memoryMax.getValue() + "\n");
            }
            else
            {
                sb.append(new StringBuilder().append(BaseUtils.padRight("  PARAM_MEMORY_MAX: ", 50))
                        .append("null").append("\n").toString());
            }
            
            ParameterSelectionList memoryMinUnits = (ParameterSelectionList)capability
            .getKnownParameter(48);
            // Selection-list parameters print one line per option under the same label, and
            // nothing when the parameter or its option list is absent. A null entry in the array
            // prints "null".
            if (memoryMinUnits != null)
            {
                SelectionList list = memoryMinUnits.getOptions();
                if (list != null)
                {
                    // A null array from getSelections makes the for-each throw; the catch then
                    // keeps the lines already built.
                    Selection[] opt = list.getSelections();
                    for (Selection option : opt)
                    {
                        if (option != null)
                        {
                            sb.append(BaseUtils.padRight("  PARAM_MINIMUM_MEMORY_UNITS: ", 50) 
                                    + option.getValue() + "\n");
                        }
                        else
                        {
                            sb.append(new StringBuilder().append(BaseUtils.padRight("  PARAM_MINIMUM_MEMORY_UNITS: ", 50))
                                    .append("null").append("\n").toString());
                        }
                    }
                }
            }
            
            // Same one-line-per-option pattern as the list above, under its own label.
            ParameterSelectionList memoryUnits = (ParameterSelectionList)capability
            .getKnownParameter(5);
            if (memoryUnits != null)
            {
                SelectionList list = memoryUnits.getOptions();
                if (list != null)
                {
                    Selection[] opt = list.getSelections();
                    for (Selection option : opt)
                    {
                        if (option != null)
                        {
                            sb.append(BaseUtils.padRight("  PARAM_MEMORY_UNITS: ", 50) 
                                    + option.getValue() + "\n");
                        }
                        else
                        {
                            sb.append(new StringBuilder().append(BaseUtils.padRight("  PARAM_MEMORY_UNITS: ", 50))
                                    .append("null").append("\n").toString());
                        }
                    }
                }
            }
            
            // Same pattern again for the third units list.
            ParameterSelectionList memoryMaxUnits = (ParameterSelectionList)capability
            .getKnownParameter(51);
            if (memoryMaxUnits != null)
            {
                SelectionList list = memoryMaxUnits.getOptions();
                if (list != null)
                {
                    Selection[] opt = list.getSelections();
                    for (Selection option : opt)
                    {
                        if (option != null)
                        {
                            sb.append(BaseUtils.padRight("  PARAM_MAXIMUM_MEMORY_UNITS: ", 50) 
                                    + option.getValue() + "\n");
                        }
                        else
                        {
                            sb.append(new StringBuilder().append(BaseUtils.padRight("  PARAM_MAXIMUM_MEMORY_UNITS: ", 50))
                                    .append("null").append("\n").toString());
                        }
                    }
                }
            }
                
            //
            // Validation
            //
            
            ParameterText typeParam = (ParameterText)capability
            .getKnownParameter(285);
            // Text parameters print getValue as returned, with no null check on the value itself.
            if (typeParam != null)
            {
                sb.append(BaseUtils.padRight("  PARAM_VALIDATION_TYPE: ", 50) 
                        + typeParam.getValue() + "\n");
            }
            else
            {
                sb.append(new StringBuilder().append(BaseUtils.padRight("  PARAM_VALIDATION_TYPE: ", 50))
                        .append("null").append("\n").toString());
            }
            
            ParameterText pageParam = (ParameterText)capability
            .getKnownParameter(286);
            if (pageParam != null)
            {
                sb.append(BaseUtils.padRight("  PARAM_VALIDATION_REQUESTING_PAGE: ", 50) 
                        + pageParam.getValue() + "\n");
            }
            else
            {
                sb.append(new StringBuilder().append(BaseUtils.padRight("  PARAM_VALIDATION_REQUESTING_PAGE: ", 50))
                        .append("null").append("\n").toString());
            }
        }
        catch (Exception e)
        {
            if (LOGGER.isLoggable(Level.WARNING))
            {
                LOGGER.log(Level.SEVERE, " exception:          ".trim() + e, e);
            }

            // The bare failure message makes writeSummaryInfo name this method's caller in the
            // row.
            if (diagObject != null)
            {
                String summary = "Diagnostic Report encountered a report failure.  Report data is incomplete. ";
                writeSummaryInfo(diagObject, summary, "WARNING", Level.WARNING);
            }
        }
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.exiting(CLASS, "dumpCapability()");
        }
        
        // On failure the partial text is returned, so the caller always gets a string back.
        return sb.toString();
    }
    
    /**
     * Method to write out the contents of the flight recorder.
     * 
     * @param diagObject   the diagnostic object being built.
     */
    public static void writeFromFlightRecorder(DiagnosticObject diagObject)
    {
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.entering(CLASS, "writeFromFlightRecorder()", new Object[]
            {});
        }
        
        // Starts true and is tested once before any change, so the heading is written whenever the
        // controller gives non-null text.
        boolean createHeader = true;

        try
        {
            
            //
            // Get the zMgr Flight Recorder information
            //
            ILoggingController ffdcLogger = VSMLoggingController.getInstance().getController("ZMgr");
            
            // The controller is looked up on the VSMLoggingController singleton by the name
            // "ZMgr"; a null controller or null text adds nothing to the report.
            if (ffdcLogger != null)
            {
                // The controller's toString supplies the log text that is copied into the report.
                String output = ffdcLogger.toString();
                if (output != null) 
                {
                    if (createHeader)
                    {
                        //
                        // First pass
                        //
                        diagObject.output = new StringBuilder().append(diagObject.output)
                                .append("\n").append("\n")
                                .append(" ***************************************************************************************************")
                                .append("\n").append("\n")
                                .append(" ZMgr Flight Recorder Information ").append("\n")
                                .append(" -----------------------------------  ").toString();
                        
                        // write out the begin
                        createHeader = false;
                    }
                    // The name " Log is for:  ZMgr" is added after every occurrence of this
                    // sentence; text without the sentence passes through unchanged.
                    String findString = "The error log represents traces for monitoring.";                    
                    output = output.replace(findString, findString + " Log is for:  ZMgr" );
                    // Each line break gains four spaces, so the recorded log is indented under the
                    // section heading.
                    output = output.replace("\n", "\n    ");
                    diagObject.output = diagObject.output + output;
                }               
            }
        }
        catch (Throwable e) 
        {
            // Throwable is caught, not only Exception, so Errors are logged and swallowed too and
            // report building goes on; no summary row is written for this failure.
            if (LOGGER.isLoggable(Level.WARNING))
            {
                LOGGER.log(Level.SEVERE, " exception:          ".trim() + e, e);
            }
        }
        
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.exiting(CLASS, "writeFromFlightRecorder()");
        }

    }


}
