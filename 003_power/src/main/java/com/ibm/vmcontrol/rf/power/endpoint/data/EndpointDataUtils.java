/*
 * Builds the XML inputs for several external storage commands and turns their XML replies into
 * objects. A storage query reply becomes PhysicalVolume objects, and a common block storage reply
 * maps the requested unique IDs to device names. lua_recovery requests are split into size-limited
 * batches, and the command's reply is written back onto the request objects. A capability reply is
 * folded into a short of flag bits. Every parser cuts the reply at its first root tag and parses
 * it with a DOM builder that refuses DOCTYPE declarations. A parse failure is logged and rethrown
 * as VSMException, and fixQueryStorageDeviceXML escapes stray '&' and '<' inside udid elements so
 * such text can parse.
 */
package com.ibm.vmcontrol.rf.power.endpoint.data;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;

import java.io.ByteArrayInputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class EndpointDataUtils {
    
    /**
     * Used as the logger name, as the source class in every trace record and as the timer key
     * below.
     */
    private static String CLASSNAME = EndpointDataUtils.class.getName();

    /**
     * Wraps the java.util.logging logger for this class with the label "Power". Entry and exit
     * traces are guarded by isLoggable, so their messages are only built when that level is on.
     */
    private static final CommonLogger logger = new CommonLogger(
            Logger.getLogger(CLASSNAME), "Power");

    /**
     * Because the key equals the class name, every method here measures time on the same timer.
     * Each use therefore resets it before the measured step and cleans it on both the normal and
     * the failure path.
     */
    public static final String TIME_DELTA_LOGGER = CLASSNAME;

  
    /**
     * Header of the query_common_block_storage input; the end constant closes the list after one
     * blockStore element per requested id.
     */
    private static final String QUERY_COMMON_BLOCK_STORAGE_XML_START = "<XML_LIST><general><version>1.0</version></general>";

    /**
     * MessageFormat puts one unique ID into {0} as is, with no XML escaping, and tags it with the
     * type unique_id.
     */
    private static final String QUERY_COMMON_BLOCK_STORAGE_XML_BLOCK_STORE = "<blockStore><des><n>hdiskx</n></des><virtDev><udid>{0}</udid><udid_type>unique_id</udid_type></virtDev></blockStore>";

    private static final String QUERY_COMMON_BLOCK_STORAGE_XML_END = "</XML_LIST>";

    /**
     * Searched for as a plain substring anywhere in an output line; any line containing this text
     * counts as a not-found report.
     */
    private static final String QUERY_COMMON_BLOCK_STORAGE_DEVICE_NOT_FOUND = "rc=83";
    
    /**
     * Complete lua_recovery input. {0} becomes "true" or "false" and {1} the concatenated device
     * elements. Its length, placeholders included, is subtracted in getLuaRecoveryMaxDeviceXML to
     * size the budget left for devices.
     */
    private static final String LUA_RECOVERY_XML_FULL = "<XML_LIST><general><version>1</version></general><reliableITL>{0}</reliableITL><deviceList>{1}</deviceList></XML_LIST>";
    
    /**
     * One device element: {2} is the ITL row count, passed in as a string, and {3} the
     * concatenated ITL rows.
     */
    private static final String LUA_RECOVERY_XML_DEVICE_ROW = "<device><vendor>{0}</vendor><deviceID>{1}</deviceID><itlList><number>{2}</number>{3}</itlList></device>";
    
    /**
     * One row, filled in the order initiator WWPN, target WWPN, LUN id.
     */
    private static final String LUA_RECOVERY_XML_ITL_ROW = "<itl><Iwwpn>{0}</Iwwpn><Twwpn>{1}</Twwpn><lua>{2}</lua></itl>";

    /**
     * {0} receives the entire raw output, so the exception message carries the text that failed.
     */
    private static final String LUA_RECOVERY_PARSE_ERROR = "Error parsing output from viosmgr luarecovery command:  Invalid XML returned: {0}";

    /**
     * {0} is the device's toString and {1} the computed budget. MessageFormat prints the long with
     * locale digit grouping, so 27410 shows as 27,410 in an English locale.
     */
    private static final String LUA_RECOVERY_MAX_XML_MSG = "Internal error:  the XML size for device \n {0} \n will exceed the {1} byte limit for the viosmgr lua_recovery command";

    /**
     * Shared by every capability failure: too many matching elements, empty text or text that is
     * not a number.
     */
    private static final String EXCH_PARSE_ERROR = "Error parsing output from viosmgr capabilities command:  Invalid XML returned: {0}";

    /**
     * Replacement written for a raw '&' found between udid tags.
     */
    private static final String XML_ENTITY_AMP = "&amp;";

    /**
     * Replacement written for a raw '<' found between udid tags.
     */
    private static final String XML_ENTITY_LT = "&lt;";

    /**
     * Start delimiter for fixQueryStorageDeviceXML. Matching is on exact text, so a udid tag that
     * carries attributes or extra spacing is not recognised.
     */
    public static final String QUERY_STORAGE_XML_UDID_START_TAG = "<udid>";

    /**
     * End delimiter; the first occurrence after a start tag closes that element.
     */
    public static final String QUERY_STORAGE_XML_UDID_END_TAG = "</udid>";

    
    

    /**
     * Alters some device fields such that the XML is valid
     * 
     * @param xmlInput
     *            the XML to fix
     * @return the modified XML
     * @throws VSMException
     */
    public static String fixQueryStorageDeviceXML(String xmlInput) throws VSMException {

        String METHODNAME = "fixQueryStorageDeviceXML";
        // Method entry
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        // Only the contents of udid elements are escaped. All other text, the tags included,
        // passes through unchanged.
        String result = fixDeviceXML(xmlInput, QUERY_STORAGE_XML_UDID_START_TAG, QUERY_STORAGE_XML_UDID_END_TAG);

        // Method exit
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        return result;
    }

    /*
     * A really crude way of fixing the XML, which avoids the overhead
     * of parsing the XML in order to alter it
     */
    private static String fixDeviceXML(String xmlInput, String startTag, String endTag) throws VSMException {

        String METHODNAME = "fixDeviceXML";
        // Method entry
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        // Check if the fix is not disabled by property
        String enabled = VSMProperty.getVSMProperty("com.ibm.vmcontrol.rf.power.EnableDeviceXMLFix", "true");

        // Any value other than "true", ignoring case, switches the fix off and returns the input
        // untouched. The property is read on every call.
        if (!enabled.equalsIgnoreCase("true"))
        {
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Fix Device XML is disabled");

            return xmlInput;
        }

        // Timing starts only when the key is enabled; the error path and the normal exit both
        // clean it.
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
        {
            TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }

        // Created lazily at the first '&' or '<' inside a udid element. While it stays null
        // nothing is copied, and the original string is returned, so input that needs no change
        // costs only the scan.
        StringBuffer buf = null;

        int startTagIndex = 0;

        int endTagIndex = 0;

        // Scan position. After each udid element it moves past that element's end tag, and the
        // next start tag is searched from there.
        int fromIndex = 0;

        // Each pass handles one udid element. A pass that finds no further start tag leaves done
        // true and ends the loop.
        boolean done = false;

        try
        {
            while (!done)
            {
                done = true;

                // Find the start tag

                startTagIndex = xmlInput.indexOf(startTag, fromIndex);

                // Trace for "<a><udid>x&y</udid></a>": the start tag is at 3 and the content
                // starts at 9. The '&' at 10 creates the buffer holding "<a><udid>x", and then
                // "&amp;", "y" and "</udid>" follow. fromIndex becomes 19, the next pass finds no
                // tag and copies "</a>", giving "<a><udid>x&amp;y</udid></a>".
                if (startTagIndex != -1)
                {
                    done = false;

                    // Copy up to the start tag

                    if (buf != null)
                    {
                        for (int i = fromIndex; i < startTagIndex; i++)
                        {
                            buf.append(xmlInput.charAt(i));
                        }

                    }
                    // Find the matching end tag

                    endTagIndex = xmlInput.indexOf(endTag, startTagIndex + startTag.length());

                    if (endTagIndex == -1)
                    {
                        // This exception is caught by the handler below, logged together with the
                        // input, and rethrown as a new VSMException carrying the same message.
                        throw new VSMException("XML Parse Error. No end tag for start tag:" + startTag);
                    }

                    // Append the start tag

                    if (buf != null)
                    {
                        buf.append(startTag);
                    }

                    // Only characters strictly between the two tags are examined; the tags
                    // themselves are copied verbatim.
                    for (int charIndex = startTagIndex + startTag.length(); charIndex < endTagIndex; charIndex++)
                    {
                        char ch = xmlInput.charAt(charIndex);

                        if (ch == '&' || ch == '<')
                        {
                            if (logger.isLoggable(Level.FINEST))
                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                        "Fixing VIOS XML: " + xmlInput.substring(startTagIndex, endTagIndex));
                            // Initialize the buffer
                            if (buf == null)
                            {
                                // The input length is only the starting capacity; StringBuffer
                                // grows as each replacement lengthens the text.
                                buf = new StringBuffer(xmlInput.length());

                                // Catches up by copying everything before the current character,
                                // including earlier udid elements that needed no change, so later
                                // appends continue from exactly this point.
                                for (int i = 0; i < charIndex; i++)
                                {
                                    buf.append(xmlInput.charAt(i));
                                }
                            }

                            // Replace the character and continue

                            if (ch == '&')
                            {
                                buf.append(XML_ENTITY_AMP);
                            }

                            if (ch == '<')
                            {
                                buf.append(XML_ENTITY_LT);
                            }
                        }
                        else
                        // Other characters
                        {
                            if (buf != null)
                            {
                                buf.append(ch);
                            }
                        }
                    }

                    // Append the end tag

                    if (buf != null)
                    {
                        buf.append(endTag);
                    }

                    // Moves past the end tag; any later copy resumes right after this element.
                    fromIndex = endTagIndex + endTag.length();
                }
                else
                {
                    // Copy up to the end of the input

                    if (buf != null)
                    {

                        // Last pass: the tail after the final udid element is copied, and the loop
                        // ends because done stayed true.
                        for (int i = fromIndex; i < xmlInput.length(); i++)
                        {
                            buf.append(xmlInput.charAt(i));
                        }
                    }

                }

            }
        }
        catch (Exception e)
        {

            // Every failure, including the missing end tag above, clears the timer and is logged.
            // The second log call runs whatever the level, passing the input. The failure is then
            // rethrown as VSMException with the original message.
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
            {
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
            }

            if (logger.isLoggable(Level.SEVERE))
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error fixing device XML: " + e.getLocalizedMessage(), e);
            logger.log(e, EndpointDataUtils.class, 218,
                    new Object[] { xmlInput });
            throw new VSMException(e.getLocalizedMessage());
        }
        // With no buffer, the very same input string object is returned.
        String result = xmlInput;
        if (buf != null)
        {
            result = buf.toString();
        }

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
        {
            TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Fixing Device XML");
            TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        // Method exit
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        return result;
    }

    /**
     * Parse the XML output from viosmgr querystorage command.
     * 
     * @param pvInfo
     *            - the xml output to process
     * @return the PhysicalVolumes found
     * @throws VSMException
     */

    public static PhysicalVolume[] parseVioMgrQueryStorageOutput(String pvInfo) throws VSMException {
        String METHODNAME = "parseVioMgrQueryStorageOutput";

        // Method entry
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        PhysicalVolume[] pfResult = null;
        Document dom = null;

        // Drops anything printed before the first <XML_LIST>. If the tag is absent, indexOf gives
        // -1 and substring throws StringIndexOutOfBoundsException, which lies outside the try and
        // so is not turned into VSMException.
        String buffer = pvInfo.substring(pvInfo.indexOf("<XML_LIST>"), pvInfo.length());

        // Encoded with the platform default charset. The parser decides the encoding from the
        // bytes themselves and assumes UTF-8 when there is no XML declaration.
        ByteArrayInputStream xmlStream = new ByteArrayInputStream(buffer.getBytes());

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

        try
        {
            // Reject DTDs so that no external entities get resolved
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // Use document builder factory
            DocumentBuilder db = dbf.newDocumentBuilder();
            dom = db.parse(xmlStream);
        }
        catch (Exception e)
        {
            String errorMsg = "Error parsing output from viosmgr command for getALlPVInfo:" + e.toString();
            if (logger.isLoggable(Level.SEVERE))
            {

                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, errorMsg, e);
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Bad xml from VIOS:\n" + pvInfo);
            }
            logger.log(e, EndpointDataUtils.class, 269,
                    new Object[] { pvInfo });

            throw new VSMException(errorMsg);
        }

        // getElementsByTagName returns blockStore elements at any depth in document order, so the
        // array keeps the order of the reply.
        NodeList nodes = dom.getElementsByTagName("blockStore");
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Physical Volumes Found = " + nodes.getLength());

        pfResult = new PhysicalVolume[nodes.getLength()];
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Node node = nodes.item(i);
            // Child lists also hold whitespace text nodes named "#text", and the name checks below
            // skip them.
            NodeList bNodes = node.getChildNodes();
            String name = null;
            String size = null;
            String location = null;
            String used = null;
            String reserve_policy = null;
            String udid = null;
            for (int j = 0; j < bNodes.getLength(); j++)
            {
                Node bNode = bNodes.item(j);

                // des holds the descriptive fields under short element names, and virtDev holds
                // the udid. Unknown elements are ignored, and a field not present stays null.
                if (bNode.getNodeName().equals("des"))
                {
                    NodeList bInfoNodes = bNode.getChildNodes();
                    for (int k = 0; k < bInfoNodes.getLength(); k++)
                    {
                        Node bInfoNode = bInfoNodes.item(k);
                        if (bInfoNode.getNodeName().equals("n"))
                        {
                            // Reads the text of the first child node, so each recognised element
                            // must contain text. An empty element has no first child, and
                            // getFirstChild then returns null.
                            name = bInfoNode.getFirstChild().getTextContent();
                        }
                        else if (bInfoNode.getNodeName().equals("sz"))
                        {
                            size = bInfoNode.getFirstChild().getTextContent();
                        }
                        else if (bInfoNode.getNodeName().equals("loc"))
                        {
                            location = bInfoNode.getFirstChild().getTextContent();
                        }
                        else if (bInfoNode.getNodeName().equals("us"))
                        {
                            used = bInfoNode.getFirstChild().getTextContent();
                        }
                        else if (bInfoNode.getNodeName().equals("res"))
                        {
                            reserve_policy = bInfoNode.getFirstChild().getTextContent();
                        } 
                    }
                }
                else if (bNode.getNodeName().equals("virtDev"))
                {
                    NodeList bInfoNodes = bNode.getChildNodes();
                    for (int k = 0; k < bInfoNodes.getLength(); k++)
                    {
                        Node bInfoNode = bInfoNodes.item(k);
                        if (bInfoNode.getNodeName().equals("udid"))
                        {
                            udid = bInfoNode.getFirstChild().getTextContent();
                        } 
                    }
                }
            }

            // The disk name fills name, deviceid and displayname alike. Size and reserve policy go
            // through PhysicalVolume's own setters, which receive null when the field was absent.
            PhysicalVolume pv = new PhysicalVolume();
            pv.name = name;
            pv.deviceid = name;
            pv.displayname = name;
            pv.setSize(size);
            pv.physicallocation = location;
            pv.mapped = used;
            pv.setReservePolicyFromVIOSAttribute(reserve_policy);
            pv.externaluniqueid = udid;
            pfResult[i] = pv;
        }

        // Method exit
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        return pfResult;
    }

    /**
     * Get the slot number portion of a slot name.
     * 
     * For example if the the drcName is U7031.405.5F1006V/2/300 then it will
     * return 300.
     * 
     * 
     * @param drcName
     *            - The name of the slot.
     * @return The slot number.
     */

    public static String getSlotNumFromDrcName(String drcName) {
        String METHODNAME = "getSlotNumFromDrcName";

        // Method entry
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, drcName);

        String result = "";

        int last = drcName.length() - 1;

        int i;

        // Walks left from the end while characters are digits, so i ends on the last non-digit, or
        // at -1 if every character is a digit. For "U7031.405.5F1006V/2/300" it stops on the final
        // '/' at index 19, and the substring from 20 is "300".
        for (i = last; i >= 0 && Character.isDigit(drcName.charAt(i)); i--)
        {
        }

        // i equal to last means the final character is not a digit, which gives "". An all-digit
        // name such as "42" leaves i at -1 and is returned whole. An empty name makes last and i
        // both -1 and also gives "".
        if (i + 1 >= 0 && i != last)
        {
            return drcName.substring(i + 1);
        }

        // Method exit
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);

        return result;
    }

    /**
     * Build the XML needed for the IVM query_common_block_storage command
     * 
     * @param unique_ids
     *            the persistent identifier of the device
     * @return XML String that can be passed into viosmgr
     */
    public static String buildViomgrQueryCommonBlockStorageInput(List<String> unique_ids) {

        String METHODNAME = "buildViomgrQueryCommonBlockStorageInput";

        // Method entry
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, unique_ids);

        // Ids [a, b] produce the header, two blockStore elements with udid a and then b, and the
        // closing tag. An empty list yields just the header and the closing tag.
        StringBuffer xmlInput = new StringBuffer();

        xmlInput.append(QUERY_COMMON_BLOCK_STORAGE_XML_START);

        // Order is kept; the output parser pairs dev elements with the id list by index.
        for (String unique_id : unique_ids)
        {
            // The n tag is always given the placeholder hdiskx
            String blockStoreElement = MessageFormat.format(QUERY_COMMON_BLOCK_STORAGE_XML_BLOCK_STORE, unique_id);
            xmlInput.append(blockStoreElement);
        }

        xmlInput.append(QUERY_COMMON_BLOCK_STORAGE_XML_END);

        // Method exit
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, xmlInput);

        return xmlInput.toString();
    }

    /**
     * Parse the XML output from viosmgr query_common_block_storage command
     * 
     * @param xmlOutput
     *            - the xml output to process
     * @param unique_ids
     *            the unique_ids of the devices that were input
     * @return the list of device names (i.e. hdisk3)
     * @throws VSMException
     */

    public static List<String> parseViomgrQueryCommonBlockStorageOutput(List<String> unique_ids, String xmlOutput)
            throws VSMException {
        String METHODNAME = "parseViomgrQueryCommonBlockStorageOutput";

        // Method entry
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, xmlOutput);

        Document dom = null;

        // Same trimming to the first <XML_LIST> as the storage query parser. An absent tag throws
        // here, outside the try.
        String buffer = xmlOutput.substring(xmlOutput.indexOf("<XML_LIST>"), xmlOutput.length());

        ByteArrayInputStream xmlStream = new ByteArrayInputStream(buffer.getBytes());

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

        try
        {
            // Reject DTDs so that no external entities get resolved
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // Use document builder factory
            DocumentBuilder db = dbf.newDocumentBuilder();
            // The timer covers only the parse itself.
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
            {
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

            }
            dom = db.parse(xmlStream);
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
            {
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Parsing viosmgr query_common_block_storage output XML");

                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
            }
        }
        catch (Exception e)
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
            {
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
            }

            String errorMsg = "Error parsing output from viosmgr query_common_block_storage command:" + e.toString();
            if (logger.isLoggable(Level.SEVERE))
            {

                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, errorMsg, e);
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Bad xml from VIOS:\n" + xmlOutput);
            }

            throw new VSMException(errorMsg);
        }

        // Each dev element answers one requested id. The count must match exactly, or the error
        // lists both the ids and the raw output.
        NodeList nodes = dom.getElementsByTagName("dev");

        if (nodes.getLength() != unique_ids.size())
        {
            String errorMsg = "Error parsing output from viosmgr query_common_block_storage command:"
                    + "Number of output dev nodes not equal to the number of unique_ids. \nUnique ids\n =  "
                    + unique_ids + ", \nOutput\n = " + xmlOutput;
            throw new VSMException(errorMsg);
        }

        // Presized to the node count. Entry i is the name reported for unique_ids.get(i), assuming
        // the reply keeps the input order.
        Vector<String> result = new Vector<String>(nodes.getLength());

        for (int i = 0; i < nodes.getLength(); i++)
        {

            Node node = nodes.item(i);

            NodeList bNodes = node.getChildNodes();

            String name = null;


            for (int j = 0; j < bNodes.getLength(); j++)
            {
                Node bNode = bNodes.item(j);

                if (bNode.getNodeName().equals("n"))
                {
                    // Trimmed text of the first child of n. If several n children exist the last
                    // one wins. A dev element with no n child is reported under the id at the same
                    // index.
                    name = bNode.getFirstChild().getTextContent().trim();
                }
            }

            if (name == null)
            {
                String errorMsg = "Error parsing output from viosmgr query_common_block_storage command: "
                        + " Device name not returned for " + unique_ids.get(i);
                throw new VSMException(errorMsg);
            }
            result.add(name);

        }

        // Method exit
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);

        return result;
    }

    /**
     * Check whether the viosmgr query_common_block_storage command has a reason
     * that the device was not found
     * 
     * @param cmdOutput
     *            the lines output from the query_common_block_storage command
     * @return true if the device was not found otherwise false
     */

    public static boolean isViomgrQueryCommonBlockStorageDeviceNotFound(List<String> cmdOutput) {

        String METHODNAME = "isViomgrQueryCommonBlockStorageDeviceNotFound(List)";

        // Method entry
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, cmdOutput);

        boolean result = false;

        // A null list counts as not found. Otherwise the scan stops at the first line for which
        // the single-line check is true.
        if (cmdOutput != null)
        {
            for (String out : cmdOutput)
            {
                if (isViomgrQueryCommonBlockStorageDeviceNotFound(out))
                {
                    result = true;
                    break;
                }
            }
        }

        // Method exit
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);

        return result;
    }

    /**
     * Check whether the viosmgr query_common_block_storage command has a reason
     * that the device was not found
     * 
     * @param cmdOutput
     *            the lines output from the query_common_block_storage command
     * @return true if the device was not found otherwise false
     */
    public static boolean isViomgrQueryCommonBlockStorageDeviceNotFound(String cmdOutput) {
        String METHODNAME = "isViomgrQueryCommonBlockStorageDeviceNotFound(String)";

        // Method entry
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, cmdOutput);

        boolean result = false;

        // A null line never matches, and contains compares case-sensitively.
        result = cmdOutput != null && cmdOutput.contains(QUERY_COMMON_BLOCK_STORAGE_DEVICE_NOT_FOUND);

        // Method exit
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);

        return result;
    }
    
    /**
     * Returns the maximum size of the LuaRecovery XML for the devices element
     * for a single viosmgr lua_recovery command
     * The size can be set using the com.ibm.vmcontrol.rf.power.endpoint.data.LuaRecoveryMaxDeviceXML property
     * @return maximum size of the devices xml element of a single viomsgr command
     */
    
    public static long getLuaRecoveryMaxDeviceXML()
    {
        String METHODNAME = "getLuaRecoveryMaxDeviceXML";
        
        // Method entry
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
           
        // Size in kilobytes, 27 by default
        long starting = Long.getLong("com.ibm.vmcontrol.rf.power.endpoint.data.LuaRecoveryMaxDeviceXML", 27L);
        
        // Long.getLong reads a JVM system property and falls back to 27 when it is missing or not
        // a number. The default gives 27 * 1024 - 118 (template length) - 120 = 27410 characters
        // for device XML. A very small property value makes the result negative, and every device
        // is then rejected.
        long result = (starting * 1024L) - LUA_RECOVERY_XML_FULL.length() - 120L;
        
        // Method exit
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
        
        return result;
    }

    /**
     *  Builds LuaRecoveryCommandInputs that can be used as input to viosmgr lua_recovery commands
     * @param isReliableITL - value of the reliableITL element in the generated XML
     * @param inputs - devices to be included in the lua_recovery commands
     * @return list of lua recovery commands can be 1 more viomsgr commands based on the maximum length of the first xml arg
     * @throws VSMException
     */
    public static List<LuaRecoveryCommandInput> buildViomgrLuaRecoveryInputXML(boolean isReliableITL, List<LuaRecovery> inputs ) throws VSMException
    {
        String METHODNAME = "buildViomgrLuaRecoveryInputXML";
        
        // Method entry
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, inputs);
          
        // Kept as text because it is inserted directly into the XML template.
        String reliableITL = isReliableITL? "true" : "false";
        
        List<LuaRecoveryCommandInput> cmdInputs = new ArrayList<LuaRecoveryCommandInput>();
        
        // Batches fill in input order, and one device's XML is never split across two commands.
        LuaRecoveryCommandInput currentCmdInput = new LuaRecoveryCommandInput(reliableITL);
        
        for (LuaRecovery input : inputs )
        {
            String deviceInput = input.generateDeviceXML();
            
            // Recomputed for each device, so the system property is read on every iteration.
            long maxLen = getLuaRecoveryMaxDeviceXML();
         

            // an internal error will occur if the XML input is so large it will exceed the maximum after being embedded in the final XML
            if( currentCmdInput.getDevicesXmlInput().length() == 0 && deviceInput.length() > maxLen )
            {
                String msg = MessageFormat.format(LUA_RECOVERY_MAX_XML_MSG, input.toString(), maxLen);
                logger.severe(msg);
                throw new VSMException(msg);
            }
            
            
            // finish one command and start a new command if the XML device input has reached the limit 
            if(  currentCmdInput.getDevicesXmlInput().length() + deviceInput.length() > maxLen )
            {
             
                cmdInputs.add(currentCmdInput);
                currentCmdInput = new LuaRecoveryCommandInput(reliableITL);
            }
            
            // Request and XML are added together, so each batch's device list lines up with its
            // XML.
            currentCmdInput.addDevicesInput(input);
            currentCmdInput.addDevicesXmlInput(deviceInput);
        }
       
        // add the last command
        if( currentCmdInput.getDevicesXmlInput().length() > 0 )
        {    
            cmdInputs.add(currentCmdInput);
        }
        // Method exit
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, cmdInputs);

        return cmdInputs;
    }
    
   
   
    /**
     * Processes the output of a viosmgr lua_recovery command and sets the result on requestedRecoveries
     * @param requestedRecoveries list of requests that were previously input into the viosmgr command
     * @param xmlOutput
     * @return same list of requestedRecoveries that were updated with status
     * @throws VSMException
     */
   public static List<LuaRecovery> parseViomgrLuaRecoveryOutput(List<LuaRecovery> requestedRecoveries, String xmlOutput) throws VSMException 
   {
    String METHODNAME = "parseViomgrLuaRecoveryOutput";

    // Method entry
    if (logger.isLoggable(Level.FINER))
        logger.entering(CLASSNAME, METHODNAME, new Object[]{requestedRecoveries, xmlOutput});

    Document dom = null;

    // This reply is cut at <luaResult> rather than <XML_LIST>. An absent tag throws here, outside
    // the try.
    String buffer = xmlOutput.substring(xmlOutput.indexOf("<luaResult>"), xmlOutput.length());

    ByteArrayInputStream xmlStream = new ByteArrayInputStream(buffer.getBytes());

    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

    try
    {
        // Reject DTDs so that no external entities get resolved
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        // Use document builder factory
        DocumentBuilder db = dbf.newDocumentBuilder();
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
        {
            TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

        }
        dom = db.parse(xmlStream);
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
        {
            TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Parsing viosmgr lua_recovery output XML");

            TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
    }
    catch (Exception e)
    {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
        {
            TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }

        // The message carries the raw output after a line break, so it appears both in the log and
        // in the exception.
        String errorMsg = "Error parsing output from viosmgr luarecovery command:" + e.toString() + Constants.NEWLINE
                + xmlOutput;
        if (logger.isLoggable(Level.SEVERE))
        {

            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, errorMsg, e);
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Bad xml from VIOS:\n" + xmlOutput);
        }

        throw new VSMException(errorMsg);
    }

    // Device elements at any depth, in document order; their count must equal the number of
    // requests.
    NodeList deviceNodes = dom.getElementsByTagName("device");

    if (deviceNodes.getLength() != requestedRecoveries.size())
    {
        String errorMsg = "Error parsing output from viosmgr luarecovery command:"
                + "Number of output device nodes not equal the number of input devices. \nInput\n =  "
                + requestedRecoveries + ", \nOutput\n = " + xmlOutput;
        throw new VSMException(errorMsg);
    }
  
    for (int i = 0; i < deviceNodes.getLength(); i++)
    {
       Node deviceNode = deviceNodes.item(i);

       NodeList deviceChildren = deviceNode.getChildNodes();

       String deviceId = null;
       // Values kept when a child is absent: status 0, pvName and uniqueId null. All three
       // overwrite whatever the matched request held before.
       short status = 0;
       String pvName = null;
       String uniqueId = null;
     

       for (int j = 0; j < deviceChildren.getLength(); j++)
       {
           Node deviceChild = deviceChildren.item(j);

           if (deviceChild.getNodeName().equals("deviceID"))
           {
               // Unlike the storage parsers this uses getTextContent, so an empty element yields
               // "" instead of a null first child.
               deviceId = deviceChild.getTextContent().trim();
           }
           if( deviceChild.getNodeName().equals("status") )
           {
               try
               {
                   // A status that is not a short, including one outside the short range, fails
                   // the whole reply with the raw output in the message.
                   status = Short.parseShort(deviceChild.getTextContent().trim());
               }
               catch( NumberFormatException e )
               {
                   
                   throw new VSMException( MessageFormat.format( LUA_RECOVERY_PARSE_ERROR, xmlOutput));
               }
               
           }
           if( deviceChild.getNodeName().equals("pvName") )
           {
               pvName = deviceChild.getTextContent().trim();
           }
           if( deviceChild.getNodeName().equals("uniqueID") )
           {
               uniqueId = deviceChild.getTextContent().trim();
           }       
       }
       
       // deviceID is required because it is the only key that links a reply element to a request.
       if( deviceId == null || deviceId.isEmpty() )
       {
           throw new VSMException( MessageFormat.format( LUA_RECOVERY_PARSE_ERROR, xmlOutput));
       }
       
       LuaRecovery requestToProcess = null;
       // Matching ignores case and the scan does not stop early, so if several requests share a
       // device ID the last one in the list receives the result.
       for( LuaRecovery requestedRecovery : requestedRecoveries )
       {
           if( requestedRecovery.getDeviceID().equalsIgnoreCase(deviceId ))
           {
              
               requestToProcess = requestedRecovery;
           }
       }
       
       // An unknown deviceID fails the whole reply. Requests already updated in earlier iterations
       // keep their new values.
       if( requestToProcess == null )
       {
           throw new VSMException( MessageFormat.format( LUA_RECOVERY_PARSE_ERROR, xmlOutput ));
       }
       else
       {
           requestToProcess.setStatus(status);
           requestToProcess.setPvName(pvName);
           requestToProcess.setUnique_id(uniqueId);
       }
       
    }
      
    // The same list object is returned, now carrying status, pvName and unique_id.
    List<LuaRecovery> result = requestedRecoveries;
    // Method exit
    if (logger.isLoggable(Level.FINER))
        logger.exiting(CLASSNAME, METHODNAME, result);
    return result;
   }

  /**
   * Processes the response from the viosmgr capabilities -t exch command
   * 
   * @param xmlOutput
   *            The printable output of the viosmgr capabilities -t exch
   *            command. The result is parsed to look for the capabilities
   *            elements. Processes the IOSCLI and LU_RECOV capabilities.
   * @return the value of the capabilities.
   * @throws VSMException
   */
  public static short parseViomgrExchangeCapabilityOutput(String xmlOutput) throws VSMException
  {

      String METHODNAME = "parseViomgrExchangeCapabilityOutput";
      // Method entry
      if (logger.isLoggable(Level.FINER))
          logger.entering(CLASSNAME, METHODNAME, xmlOutput);

      Document dom = null;

      // Same trimming to the first <XML_LIST> as the other parsers, with the same behaviour when
      // the tag is absent.
      String buffer = xmlOutput.substring(xmlOutput.indexOf("<XML_LIST>"), xmlOutput.length());

      ByteArrayInputStream xmlStream = new ByteArrayInputStream(buffer.getBytes());

      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

      try
      {
          // Reject DTDs so that no external entities get resolved
          dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
          // Use document builder factory
          DocumentBuilder db = dbf.newDocumentBuilder();
          if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
          {
              TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

          }
          dom = db.parse(xmlStream);
          if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
          {
              TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Parsing viosmgr -t exch output XML");

              TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
          }
      }
      catch (Exception e)
      {
          if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
          {
              TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
          }

          String errorMsg = "Error parsing output from viosmgr -t exch command:" + e.toString() + Constants.NEWLINE + xmlOutput;
          if (logger.isLoggable(Level.SEVERE))
          {

              logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, errorMsg, e);
              logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Bad xml from VIOS:\n" + xmlOutput);
          }

          throw new VSMException(errorMsg);
      }

      // LU_RECOV of at least 1 sets 4, and at least 2 adds 8. IOSCLI of at least 2 sets 1, and at
      // least 1 sets 2. LU_RECOV 2 with IOSCLI 1 gives 4|8|2 = 14. A missing element leaves its
      // bits clear.
      short result = 0;

      short capShort = 0;

      String capabilityType = "LU_RECOV";

    
      NodeList capNodes = dom.getElementsByTagName(capabilityType);
    
      // No matching element leaves the bits clear, and more than one is rejected as malformed
      // output.
      if (capNodes.getLength() == 0)
      {
          // Do nothing.
      }
      else if (capNodes.getLength() == 1)
      {
          capShort = getExchCap(capNodes.item(0), xmlOutput);
          if (capShort >= 1)
              result |= 4;
          if (capShort >= 2)
              result |= 8;


      }
      else
      {
          throw new VSMException(MessageFormat.format(EXCH_PARSE_ERROR, xmlOutput));
      }

      // IOSCLI is looked up here for bit 1 and again below for bit 2, with different thresholds.
      capabilityType = "IOSCLI";
      
      capNodes = dom.getElementsByTagName(capabilityType);
    
      if (capNodes.getLength() == 0)
      {
          // Do nothing.
      }
      else if (capNodes.getLength() == 1)
      {
          capShort = getExchCap(capNodes.item(0), xmlOutput);
          if (capShort >= 2)
              result |= 1;
      }
      else
      {
          throw new VSMException(MessageFormat.format(EXCH_PARSE_ERROR, xmlOutput));
      }
     
      capabilityType = "IOSCLI";
      capNodes = dom.getElementsByTagName(capabilityType);
    
      if (capNodes.getLength() == 0)
      {
          // Do nothing.
      }
      else if (capNodes.getLength() == 1)
      {
          capShort = getExchCap(capNodes.item(0), xmlOutput);
          if (capShort >= 1)
              result |= 2;

      }
      else
      {
          throw new VSMException(MessageFormat.format(EXCH_PARSE_ERROR, xmlOutput));
      }
    
    
      // Method exit
      if (logger.isLoggable(Level.FINER))
          logger.exiting(CLASSNAME, METHODNAME, result);

      return result;
  }
  
  /**
   * Converts the element's full text content with Short.valueOf, without trimming. Empty text, or
   * text that is not a plain decimal short (surrounding whitespace included), raises VSMException
   * quoting the entire output.
   */
  private static short getExchCap(Node node, String xmlOutput) throws VSMException
  {

      String METHODNAME = "getExchCap";

      // Method entry
      if (logger.isLoggable(Level.FINER))
          logger.entering(CLASSNAME, METHODNAME);

      String cap = node.getTextContent();

      if (cap == null || cap.isEmpty())
      {
          throw new VSMException(MessageFormat.format(EXCH_PARSE_ERROR, xmlOutput));
      }
      else
      {
          Short result = 0;
          try
          {
              result = Short.valueOf(cap);
          }
          catch (NumberFormatException e)
          {
              throw new VSMException(MessageFormat.format(EXCH_PARSE_ERROR, xmlOutput));
          }

          // Method exit
          if (logger.isLoggable(Level.FINER))
              logger.exiting(CLASSNAME, METHODNAME, result);

          return result;

      }
  }
  
  

    /**
     * Holds the information needed to generate the XML for a single device for the lua_recovery command
     * gets initialized with certain required device parameters and later updated after the viosmgr command returns 
     *
     */
    public static class LuaRecovery
    {
        private String vendor;

        private String deviceID;

        /**
         * With targetWWPNs and lunIds it forms parallel lists: index i of the three is one ITL
         * row, so their sizes must match when XML is generated.
         */
        private List<String> initiatorWWPNs;

        private List<String> targetWWPNs;

        private List<String> lunIds;
        
        // Status code returned by viosmgr lua_recovery that should be set after processing the viosmgr output
        private short status;
       
        // unique ID returned by viosmgr lua_recovery that should be set after processing the viosmgr output
        private String unique_id;
        
        // pvName returned by viosmgr lua_recovery that should be set after processing the viosmgr output
     
        private String pvName;
        
        /**
         * Starts at 0 and is changed only through setCmdRc.
         */
        private int cmd_rc = 0;

        private static final String VENDOR_EMC = "EMC";
        
        /**
         * The lists are stored as passed, not copied, so later changes by the caller reach the
         * generated XML. vendor must not be null because it is lower-cased here.
         */
        public LuaRecovery( String vendor, String deviceID, List<String> initiatorWWPNs,
                List<String> targetWWPNs, List<String> lunIds )
        {

            this.vendor = vendor;
            // A vendor text that contains the class's vendor constant in any letter case is
            // replaced by the exact constant, so longer or differently cased variants are sent in
            // one fixed form.
            if( vendor.toLowerCase().indexOf(VENDOR_EMC.toLowerCase()) != -1)
            {
                this.vendor = VENDOR_EMC;
            }
            this.deviceID = deviceID;
            this.initiatorWWPNs = initiatorWWPNs;
            this.targetWWPNs = targetWWPNs;
            this.lunIds = lunIds;
        }

        /**
         * Generates the XML definition for the viosmgr lua_recovery command
         * 
         * @return XML definition for this device
         * @throws VSMException
         */
        public String generateDeviceXML() throws VSMException
        {
            String METHODNAME = "generateDeviceXML";

            // Method entry
            if (logger.isLoggable(Level.FINER))
                logger.entering(CLASSNAME, METHODNAME);

            String result = null;

            // All three lists must have equal size; otherwise the error is logged, a VSMException
            // is thrown and nothing is generated.
            if (initiatorWWPNs.size() == lunIds.size() && lunIds.size() == targetWWPNs.size())
            {
                StringBuffer itlListXML = new StringBuffer();

                int rowCount = 0;

                for (int i = 0; i < initiatorWWPNs.size(); i++)
                {
                    String initiatorWWPN = initiatorWWPNs.get(i);
                    String lunId = lunIds.get(i);
                    String targetWWPN = targetWWPNs.get(i);

                    // Any null or empty member in a row rejects the whole device, and rows already
                    // formatted are discarded.
                    if (initiatorWWPN == null || initiatorWWPN.isEmpty() || lunId == null || lunId.isEmpty()
                            || targetWWPN == null || targetWWPN.isEmpty())
                    {
                        throw new VSMException("Invalid lua_recovery input: " + this.toString());
                    }
                    else
                    {
                        itlListXML.append(MessageFormat.format(LUA_RECOVERY_XML_ITL_ROW, initiatorWWPN, targetWWPN,
                                lunId));
                        rowCount++;
                    }

                }

                // rowCount is passed as text so MessageFormat applies no digit grouping; two rows
                // give number 2, and empty lists give 0 with no rows. vendor and deviceID are
                // inserted without escaping.
                String deviceXML = MessageFormat.format(LUA_RECOVERY_XML_DEVICE_ROW, vendor, deviceID,
                        Integer.toString(rowCount), itlListXML.toString());

                result = deviceXML;

                // Method exit
                if (logger.isLoggable(Level.FINER))
                    logger.exiting(CLASSNAME, METHODNAME, result);

            }
            else
            {
                // This is not a parsing problem, it is an invalid input.
                if (logger.isLoggable(Level.SEVERE))
                {
                    logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Bad input: " + initiatorWWPNs + " " + lunIds);
                }

                throw new VSMException(LogUtils.pMsgE("016", null, "inititatorWWPNs size != lunIds size", CLASSNAME,
                        METHODNAME));
            }

            return result;
        }

        public String getVendor()
        {
            return vendor;
        }

     
        public String getDeviceID()
        {
            return deviceID;
        }

    
        public List<String> getInitiatorWWPNs()
        {
            return initiatorWWPNs;
        }

      
        public List<String> getTargetWWPNs()
        {
            return targetWWPNs;
        }
        
   
        public List<String> getLunIds()
        {
            return lunIds;
        }


        public short getStatus()
        {
            return status;
        }


        public void setStatus( short status )
        {
            this.status = status;
        }


        public String getUnique_id()
        {
            return unique_id;
        }


        public void setUnique_id( String unique_id )
        {
            this.unique_id = unique_id;
        }




        public String getPvName()
        {
            return pvName;
        }


        public void setPvName( String pvName )
        {
            this.pvName = pvName;
        }


        public int getCmdRc()
        {
            return cmd_rc;
        }


        public void setCmdRc( int rc )
        {
            this.cmd_rc = rc;
        }


        @Override
        public String toString()
        {
            return "LuaRecovery [vendor=" + vendor + ", deviceID=" + deviceID + ", initiatorWWPNs=" + initiatorWWPNs
                    + ", targetWWPNs=" + targetWWPNs + ", lunIds=" + lunIds + ", status=" + status + ", unique_id="
                    + unique_id + ", pvName=" + pvName + ", cmd_rc=" + cmd_rc + "]";
        }
        
        

    }
    
    /**
     * Contains the information relevant for the lua_recovery viosmgr command input
     *
     */
    public static class LuaRecoveryCommandInput
    {
        /**
         * List of devices that are used to create the devicesXmlInput
         */
        List<LuaRecovery> devicesInput = new ArrayList<LuaRecovery>();
       
        /**
         *  the XML representing the list of devices based on the LuaRecovery information
         */
        StringBuffer devicesXmlInput = new StringBuffer();
        
        /**
         * Value of the reliableITL element in the viosmgr XML command, "true" or "false"
         */
        String reliableITL = null;
    
        /**
         * Starts an empty batch; the field initialisers create the device list and the XML buffer.
         */
        public LuaRecoveryCommandInput( String reliableITL )
        {
           this.reliableITL = reliableITL;  
        }

        /**
         * 
         * @return the final XML that can be passed into the viosmrgr lua_recovery command
         */
        public String getFinalXML()
        {
            // Wraps the accumulated device XML in the full template. With no devices the
            // deviceList element is empty.
            return MessageFormat.format(LUA_RECOVERY_XML_FULL, reliableITL, devicesXmlInput.toString() );
        }

        public String getReliableITL()
        {
            return reliableITL;
        }

        public void setReliableITL( String reliableITL )
        {
            this.reliableITL = reliableITL;
        }

        public void addDevicesInput( LuaRecovery deviceInput )
        {
            this.devicesInput.add(deviceInput);
        }

        public List<LuaRecovery> getDevicesInput()
        {
            return devicesInput;
        }

        public void setDevicesInput( List<LuaRecovery> devicesInput )
        {
            this.devicesInput = devicesInput;
        }

        /**
         * Appends without checking size; the limit is applied by buildViomgrLuaRecoveryInputXML
         * before this is called.
         */
        public void addDevicesXmlInput(String xmlInput) 
        {
            this.devicesXmlInput.append(xmlInput);
        }

        /**
         * Returns the live buffer rather than a copy; buildViomgrLuaRecoveryInputXML reads its
         * length to decide when a batch is full.
         */
        public StringBuffer getDevicesXmlInput()
        {
            return devicesXmlInput;
        }

        public void setDevicesXmlInput( StringBuffer devicesXmlInput )
        {
            this.devicesXmlInput = devicesXmlInput;
        }

        /**
         * Adopts the given list and buffer directly, so this batch and the caller share them.
         */
        public LuaRecoveryCommandInput( List<LuaRecovery> devicesInput, StringBuffer devicesXmlInput,
                String reliableITL )
        {
            super();
            this.devicesInput = devicesInput;
            this.devicesXmlInput = devicesXmlInput;
            this.reliableITL = reliableITL;
        }

        @Override
        public String toString()
        {
            return "LuaRecoveryCommandInput [devicesInput=" + devicesInput + ", devicesXmlInput=" + devicesXmlInput
                    + ", reliableITL=" + reliableITL + "]";
        }

        
    }

}
