package com.ibm.vmcontrol.rf.power.rperf;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.vmcontrol.rf.power.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The purpose of this class is to generate and store an internal data structure, that based on provided
 * model, machine type and procFeature, to return a corresponding rperf value.
 */

public class RPerf {

   public static String copyright() {
      return "\n\nLicensed Materials - Property of Example Vendor\nPackage: com.ibm.library.graphics\n(C) Copyright Example Vendor Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";
   }

	private static final String CLASSNAME = RPerf.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	private static final String XML_DEFAULT_FILE = "META-INF/DirectorPowerSystemsData.xml";
	/**
	 * Customer-supplied file in the data directory; parseXmlFile tries it first and uses the
	 * class-path default only when it cannot be parsed.
	 */
	private static final String XML_DIRECTOR_FILE = Constants.DATA_DIRECTORY + "DirectorPowerSystemsData.xml";
	private static final String POWER_SYSTEM_CONFIG = "PowerSystemConfig";
	private static final String PROC_FEATURE = "procFeat";
	private static final String BRAND = "brand";
	private static final String MAJOR_MODEL = "majorModel";
	private static final String MACHINE_TYPE = "machineType";
	/**
	 * The XML attribute names differ from the constant names: the minimum rperf is read from
	 * baseQty and the maximum from podQty.
	 */
	private static final String MIN_RPERF = "baseQty";
	private static final String MAX_RPERF = "podQty";
	private static final String VALUE = "Value";
	private static final String PROCS = "procs";
	private static final String CAPACITY_RATING = "CapacityRating";
	/**
	 * Fallback rperf per core when nothing matches. For example, 4 cores give "20.0" and 0 cores
	 * give "5.00" unchanged.
	 */
	private static final String DEF_RPERF = "5.00";
	private static final String MIN_NWAY = "nway";
	private static final String MAX_NWAY = "maxnway";
	private static final String SYS_CHAR = "SystemCharacteristic";
	/* DesiredHumanModelName is the attribute whose value is the model name read from the 
	   input file and whose value is shown when a user looks at the xml file. 
	*/
	private static final String DESIRED_MODEL = "desiredHumanModelName";
	// this is the orderable major model number for Power systems.
	private static final String ORDERABLE_MAJ_MODEL = "orderableMajorModel";
	private static final String PARSE_XML_FILE = "parseXmlFile()";
	private static final String OBTAIN_FILE = "obtainFile()";
	private static final String FIND_RPERF = "findRPerf()";
	private static final String CREATE_RPERF_OBJECT_STRUCTURE = "create_RPerfObjectStructure()";
	private static final String FIND_PERF = "findperf()";
	public static final String NEXT_LINE = "\n";

	private static final String ROW = " row: ";
	private static final String EXCEPTION = "exception: ";
	private static final String ENTRY = "entry:     ";
	private static final String PERIOD = ".";
	private static final String COLON = ": ";
	
	private static final String SPACING1 = "    ";

	private static final String NULL = "null";

	// Define class variable, list of object structures complete with all rperf info.
	private static List<PowerSystemConfig> pscList=new ArrayList<PowerSystemConfig>(100); 
	// Lookup table keyed by procFeature, major model and machine type.
	private static HashMap<String, PowerSystemConfig> pscHashMap =
		new HashMap<String, PowerSystemConfig>(100); 

	/**
	 * parseXmlFile parses the customer supplied xml file; if that cannot be
	 * parsed, the default file is loaded from the class path.
	 * 
	 * @param defFile
	 *            resource name of the default file
	 * @param fileName
	 *            name of the customer supplied file
	 * @param validating
	 *            if true then the xml parser will be run in validate mode
	 * @return Document returns a Document object if it can be retrieved,
	 *         otherwise it returns a null
	 */
	public static Document parseXmlFile(String defFile, String fileName, boolean validating) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, PARSE_XML_FILE, new Object[] { NEXT_LINE + " fileName:   " + defFile, NEXT_LINE + " validating: " + validating });
		}

		try {
			if (defFile == null)
				return null;
			else {
				// get a factory
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				dbf.setValidating(validating);
				// do not resolve external entities
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				// Both entity features are off, so neither the customer file nor the default
				// resource pulls external entity content into the document.
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				Document doc = null;
				// Any failure on the customer file counts as "not provided", whether it is
				// missing, unreadable or malformed. Control then falls through to the default
				// resource.
				try {
					// get a new instance of parser
					DocumentBuilder db = dbf.newDocumentBuilder();
					// parse the customer supplied file
					doc = db.parse(fileName);
				} catch (Exception e) {
					// there is no customer specified file
					if (logger.isLoggable(Level.INFO)) {
						logger.log(Level.INFO, CLASSNAME + PERIOD + PARSE_XML_FILE + " Customer rperf file not provided. " + NEXT_LINE + EXCEPTION + e);
					}
					doc = null;
				}
				if (doc == null) {
					// The default is a class-loader resource name, so it is resolved from the
					// class-path root without a leading slash.
					InputStream is = RPerf.class.getClassLoader().getResourceAsStream(defFile);
					// A missing default resource only logs at INFO, and the method returns null.
					if (is == null) {
						logger.log(Level.INFO, CLASSNAME + " Input file not found " + defFile);
					} else {
						DocumentBuilder db = dbf.newDocumentBuilder();
						doc = db.parse(is);
					}
				}

				return doc;
			}
		} catch (SAXException e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.log(Level.SEVERE, CLASSNAME + PERIOD + PARSE_XML_FILE + NEXT_LINE + EXCEPTION + e, e);
			}
			return null;
		} catch (ParserConfigurationException e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.log(Level.SEVERE, CLASSNAME + PERIOD + PARSE_XML_FILE + NEXT_LINE + EXCEPTION + e, e);
			}
			return null;
		} catch (IOException e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.log(Level.SEVERE, CLASSNAME + PERIOD + PARSE_XML_FILE + NEXT_LINE + EXCEPTION + e, e);
			}
			return null;
		}
	}

	/**
	 * This method: (a) parses xml and reads in data depending on the embedded
	 * data values (b) creates the needed object set within data structure
	 */
	public static void create_RPerfObjectStructure() {

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, CREATE_RPERF_OBJECT_STRUCTURE, new Object[0]);
		}
		int numberDuplicate = 0;
		// Customer file first, class-path default second.
		Document doc = parseXmlFile(XML_DEFAULT_FILE, XML_DIRECTOR_FILE, false);
		// With no document, the previously built list and map stay as they are.
		if (doc == null) {
			return;
		}

		// normalize the text nodes of the document
		doc.getDocumentElement().normalize(); // we have a doc, so we parse it for nodes

		// get a list of all nodes with PowerSystemConfig tag name
		NodeList rows = doc.getElementsByTagName(POWER_SYSTEM_CONFIG);
		// The tables are replaced only after a document was obtained, so a rebuild drops all
		// earlier entries instead of merging them.
		pscList = new ArrayList<PowerSystemConfig>(100);
		pscHashMap = new HashMap<String, PowerSystemConfig>(100);

		// iterate through all PowerSystemConfig elements
		for (int x = 0; x < rows.getLength(); x++) {
			Node powerSystemConfigNode = rows.item(x);
			NamedNodeMap powerSystemConfigNodeAttributes = powerSystemConfigNode.getAttributes();
			// Each PowerSystemConfig element is expected to carry a procFeat attribute.
			Node procFeature = powerSystemConfigNodeAttributes.getNamedItem(PROC_FEATURE);
			String procFeatureValue = procFeature.getNodeValue();
			boolean objectBuilt = false;
			PowerSystemConfig psc = null;
			if (logger.isLoggable(Level.FINEST)) {
				logger.log(Level.FINEST, CLASSNAME + PERIOD + CREATE_RPERF_OBJECT_STRUCTURE + NEXT_LINE + padRight(ENTRY + COLON, 20) + x
						+ NEXT_LINE + padRight(PROC_FEATURE + COLON, 20) + procFeatureValue);
			}
			// entries without a procFeature are ignored
			if (procFeatureValue != null && !procFeatureValue.equals(NULL) && (procFeatureValue.length() != 0)) {
				NodeList powerSystemConfigNodeChildrenNodes = powerSystemConfigNode.getChildNodes();

				// The element with brand, model and machine type has to be the first child node.
				// Whitespace before it would make item(0) a text node, which has no attributes.
				Node systemConfigNode = powerSystemConfigNodeChildrenNodes.item(0);

				NamedNodeMap systemConfigNodeAttributes = systemConfigNode.getAttributes();
				Node brand = systemConfigNodeAttributes.getNamedItem(BRAND);
				String brandValue = brand.getNodeValue();
				Node majorModel = systemConfigNodeAttributes.getNamedItem(MAJOR_MODEL);
				String majorModelValue = majorModel.getNodeValue();
				Node machineType = systemConfigNodeAttributes.getNamedItem(MACHINE_TYPE);
				String machineTypeValue = machineType.getNodeValue();
				Node desiredName = systemConfigNodeAttributes.getNamedItem(DESIRED_MODEL);
				String desiredNameValue = desiredName.getNodeValue();
				Node orderableModel = systemConfigNodeAttributes.getNamedItem(ORDERABLE_MAJ_MODEL);
				String orderableModelValue = orderableModel.getNodeValue();
				if (logger.isLoggable(Level.FINEST)) {
					logger.log(Level.FINEST, CLASSNAME + PERIOD + CREATE_RPERF_OBJECT_STRUCTURE + NEXT_LINE + padRight(ENTRY + COLON, 20)
							+ x + NEXT_LINE + padRight(PROC_FEATURE + COLON, 20) + procFeatureValue + NEXT_LINE + padRight(BRAND + COLON, 20) + brand
							+ NEXT_LINE + padRight(MAJOR_MODEL + COLON, 20) + majorModel + NEXT_LINE + padRight(MACHINE_TYPE + COLON, 20)
							+ machineType + NEXT_LINE + padRight(DESIRED_MODEL + COLON, 20) + desiredName + NEXT_LINE
							+ padRight(ORDERABLE_MAJ_MODEL + COLON, 20) + orderableModel);
				}

				// error handling; if the major model, machine type, desired
				// model, or orderable model is blank; ignore;

				if ((majorModel != null) && !majorModelValue.equals(NULL) && (majorModelValue.length() != 0) && (machineType != null)
						&& !machineTypeValue.equals("'") && !machineTypeValue.equals(NULL) && (machineTypeValue.length() != 0)
						&& (desiredName != null) && !desiredNameValue.equals(NULL) && (desiredNameValue.length() != 0) && (orderableModel != null)
						&& !orderableModelValue.equals(NULL) && (orderableModelValue.length() != 0)) {
					// Reached only when major model, machine type, desired name and orderable
					// model are non-empty and not the text "null". A machine type of a single
					// quote is also rejected. Brand is not checked.
					psc = new PowerSystemConfig(procFeatureValue, brandValue, majorModelValue, machineTypeValue, desiredNameValue, orderableModelValue);
					NodeList systemConfigNodeChildren = systemConfigNode.getChildNodes();
					int systemConfigNodeChildrenSize = systemConfigNodeChildren.getLength();

					// Find the capacity rating element and the system
					// characteristic element within one system characteristics
					// element.

					Node capacityRatingNode = null;
					Node sysCharNode = null;
					// If CapacityRating or SystemCharacteristic appears more than once, the last
					// one wins.
					for (int z = 0; z < systemConfigNodeChildrenSize; z++) {
						Node node = systemConfigNodeChildren.item(z);

						// if the node name is capacityrating then use one,
						// otherwise node name = system char.

						if (node.getNodeName().equals(CAPACITY_RATING)) {
							capacityRatingNode = node;
						} else if (node.getNodeName().equals(SYS_CHAR)) {
							sysCharNode = node;
						}
					}
					if (logger.isLoggable(Level.FINEST)) {
						logger.log(Level.FINEST, CLASSNAME + PERIOD + CREATE_RPERF_OBJECT_STRUCTURE + NEXT_LINE + padRight(ENTRY + COLON, 20)
								+ x + NEXT_LINE + padRight(CAPACITY_RATING + COLON, 20) + capacityRatingNode);
					}

					// only create power system configuration object psc, if the
					// capacityRatingNode !=null.
					if (capacityRatingNode != null) {
						NamedNodeMap capacityRatingNodeAttributes = capacityRatingNode.getAttributes();
						Node minRPerf = capacityRatingNodeAttributes.getNamedItem(MIN_RPERF);
						String minRPerfValue = null;

						// Zero stands for a missing baseQty and makes the check before the rating
						// is built fail.
						Double minperf = Double.valueOf(0);

						if (minRPerf != null) {
							minRPerfValue = minRPerf.getNodeValue();
							// baseQty has to be numeric. A NumberFormatException here is outside
							// the try below.
							minperf = Double.parseDouble(minRPerfValue);
						}
						Node maxRPerf = capacityRatingNodeAttributes.getNamedItem(MAX_RPERF);
						String maxRPerfValue = null;
						if (maxRPerf != null) {
							maxRPerfValue = maxRPerf.getNodeValue();
						}

						// Now that we have read in the two rperf nodes, we will
						// look at the system characteristic node
						// and read that node (if it exists) and read out
						// attributes minNway and maxNway
						String minNwayValue = null;
						String maxNwayValue = null;
						try {
							if (sysCharNode != null) {

								NamedNodeMap sysCharAttributes = sysCharNode.getAttributes();
								Node minNway = sysCharAttributes.getNamedItem(MIN_NWAY);

								if (minNway != null) {

									minNwayValue = minNway.getNodeValue();

									// if there is a "." found in this value,
									// round it up to the next whole number
									// ie convert 1.3 nways into a 2 nway.

									if ((minNwayValue.indexOf('.')) != -1) {

										double minnway = Double.parseDouble(minNwayValue);

										int min = (int) minnway;

										// set the nway value to the whole number
										// plus 1 --> now is an integer instead.
										min = min + 1;

										// nway is now the value of min, cast
										// back into a string.
										minNwayValue = Integer.toString(min);

									}
								}
								Node maxNway = sysCharAttributes.getNamedItem(MAX_NWAY);
								if (maxNway != null)
									maxNwayValue = maxNway.getNodeValue();
							}
						} catch (Exception e) {
							logger.log(Level.SEVERE, CLASSNAME + PERIOD + CREATE_RPERF_OBJECT_STRUCTURE + " Error occuring when converting nway value to double " + NEXT_LINE + padRight(MIN_NWAY + COLON, 20) + minNwayValue);
							// The whole row is skipped and never reaches the table.
							continue;
						}

						if (logger.isLoggable(Level.FINEST)) {
							logger.log(Level.FINEST, CLASSNAME + PERIOD + CREATE_RPERF_OBJECT_STRUCTURE + NEXT_LINE + padRight(ENTRY + COLON, 20)
									+ x + NEXT_LINE + padRight(CAPACITY_RATING + COLON, 20) + capacityRatingNode + NEXT_LINE + padRight(MIN_RPERF + COLON, 20) + minRPerfValue + NEXT_LINE + padRight(MAX_RPERF + COLON, 20)
									+ maxRPerfValue + NEXT_LINE + padRight(MIN_NWAY + COLON, 20) + minNwayValue + NEXT_LINE + padRight(MAX_NWAY + COLON, 20) + maxNwayValue);
						}
						// An entry is kept only with a non-zero baseQty and an nway. podQty and
						// maxnway may stay null.
						if (minRPerf != null && minperf.doubleValue() != 0 && minNwayValue != null) {
							CapacityRating cr = new CapacityRating(minRPerfValue, maxRPerfValue, minNwayValue, maxNwayValue);
							psc.setCapacityRating(cr);
							objectBuilt = true;
							// Every child of CapacityRating has to carry Value and procs. A
							// whitespace text child has no attributes.
							NodeList capacityRatingNodeChildren = capacityRatingNode.getChildNodes();
							int capacityRatingNodeChildrenSize = capacityRatingNodeChildren.getLength();

							if (capacityRatingNodeChildren != null) {
								for (int z = 0; z < capacityRatingNodeChildrenSize; z++) {
									Node intermediateRatingNode = capacityRatingNodeChildren.item(z);
									NamedNodeMap intermediateRatingAttributes = intermediateRatingNode.getAttributes();
									Node value = intermediateRatingAttributes.getNamedItem(VALUE);
									String valueValue = value.getNodeValue();
									Node procs = intermediateRatingAttributes.getNamedItem(PROCS);
									String procsValue = procs.getNodeValue();
									IntermediateRating ir = new IntermediateRating(valueValue, procsValue);
									cr.addIntermediateRating(ir);
								}

							}
							if (objectBuilt) {
								if (logger.isLoggable(Level.FINEST)) {
									logger.log(Level.FINEST, CLASSNAME + PERIOD + CREATE_RPERF_OBJECT_STRUCTURE + NEXT_LINE + psc.toString());
								}

							}
						}
					}
				}

				if (objectBuilt) {
					// Instead of putting the object into the list, we will
					// check if those same three attributes have been set.
					// build hash key.
					String key = psc.getProcFeature() + psc.getMajorModel() + psc.getMachineType();

					Object obj = pscHashMap.get(key);
					if (obj == null) {
						// table did not contain a matching element for the key,
						// so we add this element into the table
						pscList.add(psc);
						pscHashMap.put(key, psc);
						if (logger.isLoggable(Level.FINEST)) {
							logger.log(Level.FINEST, CLASSNAME + PERIOD + CREATE_RPERF_OBJECT_STRUCTURE + NEXT_LINE
									+ " PowerSystemConfig added to internal hash structure. ");
						}
					} else {

						// the current object is a duplicate and is not added to the table;
						// its minimum rperf is set to the one of the entry with the lower
						// min rperf per nway.

						String minperf = null;
						String prev_minperf = null;
						String minNway = null;
						String min_nway = null;
						// error handling

						try {

                            CapacityRating CR =psc.getCapacityRating();

							PowerSystemConfig duplicatepsc = (PowerSystemConfig) obj;
							minperf = duplicatepsc.getCapacityRating().getMinRPerf();
							Double min_perf = Double.valueOf(minperf);
							minNway = duplicatepsc.getCapacityRating().getminNway();
							Double nway = Double.parseDouble(minNway);

							// get the next entry data.
							prev_minperf = psc.getCapacityRating().getMinRPerf();
							Double prev_mperf = Double.valueOf(prev_minperf);
							min_nway = psc.getCapacityRating().getminNway();
							Double Nway = Double.parseDouble(min_nway);

							// now we have two different minRperf and nway values for comparison.
							// initialize the values here.
							Double temp2 = Double.valueOf(0);
							// Compares rperf per nway. For example, a stored baseQty 10 with nway
							// 2 gives 5.0 and a current 12 with nway 4 gives 3.0. 5.0 < 3.0 is
							// false, so the current entry keeps 12.
							Double temp1 = min_perf / nway;
							temp2 = prev_mperf / Nway;

							if (temp1 < temp2) {
								// the rperf per nway of the entry already in the table is lower
								CR.setMinRPerf(minperf);
								psc.setCapacityRating(CR);

							} else {

								// the current entry keeps its own minimum rperf
								CR.setMinRPerf(prev_minperf);
								psc.setCapacityRating(CR);

							}

							// Used only for the log messages.
							numberDuplicate = numberDuplicate + 1;

							if (logger.isLoggable(Level.FINEST)) {
								logger.log(Level.FINEST, CLASSNAME + PERIOD + CREATE_RPERF_OBJECT_STRUCTURE + NEXT_LINE + " PowerSystemConfig NOT added to table because it is a duplicate object. " + NEXT_LINE
										+ " numberDuplicate: " + numberDuplicate);
							}
						} catch (Exception e) {
							// On a parse failure the duplicate is still left out of the table.
							logger.log(Level.SEVERE, CLASSNAME + PERIOD + CREATE_RPERF_OBJECT_STRUCTURE + NEXT_LINE + " Exception occured while converting the string values to Double type. " + NEXT_LINE + " minRPerf of the duplicate node: " + minperf + NEXT_LINE + " minRPerf: " + prev_minperf + NEXT_LINE + " No. of procs in the duplicate node: " + minNway + NEXT_LINE + "No. of procs : " + min_nway);
						}
					}
				}
			}
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.log(Level.FINEST, CLASSNAME + PERIOD + CREATE_RPERF_OBJECT_STRUCTURE + NEXT_LINE + " numberDuplicate: " + numberDuplicate);

		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, CREATE_RPERF_OBJECT_STRUCTURE);
		}

	}

	/**
	 * This method returns the internal default rperf value.
	 */

	public static String getDefaultRPerf() {

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getDefaultRPerf DefaultRPerf: " + DEF_RPERF);
		}

		return RPerf.DEF_RPERF;
	}

	/**
	 * findRPerf returns the rperf number for the given model, machine type and procFeature.
	 * The model number can match either the major model or the DesiredHumanModelName as a
	 * substring; the machine type and procFeature need to be an exact match.
	 * 
	 * If an entry matches on model, machine type and procFeature, the rperf of that entry
	 * for the given number of cores is returned.
	 * Otherwise, of the entries that match on model and machine type, the lowest rperf for the
	 * given number of cores is returned.
	 * 
	 * If that number of cores is not included in the entry, the rperf is extrapolated
	 * by dividing the min rperf value by the min nway value, and then multiplying by the number of cores.
	 * 
	 * If no entry is found, the default rperf multiplied by the number of cores is returned.
	 * flag[0] is set to true when an entry matched, and to false when the default was returned.
	 **/
	public static String findRPerf(String model, String machineType, String procFeature, String coreNumber, boolean[] flag) {

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, FIND_RPERF, new Object[] { NEXT_LINE + padRight(MAJOR_MODEL + COLON, 15) + model, NEXT_LINE + padRight(MACHINE_TYPE + COLON, 15) + machineType,
					NEXT_LINE + padRight(PROC_FEATURE + COLON, 15) + procFeature, NEXT_LINE + padRight(PROCS + COLON, 15) + coreNumber });
		}
		// setup the variables for the rperf, declare the rperf, and initialize
		// it to null;
		String rPerf = null;
		String tempRperf = "0.0";
		double prev = 0.0;
		double cur = 0.0;
		// The first partial match seeds rPerf, so later partial matches have a value to compare
		// against.
		boolean first = true;
		int core = 0;
		// check if the user has entered an invalid core number that cannot be
		// converted to an integer
		if (coreNumber != null)
			try {

				// A null coreNumber leaves core at 0.
				core = Integer.parseInt(coreNumber);
			} catch (Exception e) {
				if (logger.isLoggable(Level.SEVERE)) {
					logger.log(Level.SEVERE, CLASSNAME + " Invalid Core Number " + NEXT_LINE + EXCEPTION + e, e);
				}
				flag[0] = false;
				// An unparsable core number returns the default per-core value, not multiplied.
				return getDefaultRPerf();

			}
		// Any null lookup key returns the default, multiplied by the core count when that is
		// non-zero. For example, "3" gives "15.0".
		if ((model == null) || (machineType == null) || (procFeature == null)) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.log(Level.SEVERE, CLASSNAME + NEXT_LINE + " Input specified a null property, can not proceed with find. ", NEXT_LINE + VALUE + "    " + rPerf);
			}
			flag[0] = false;

			if (coreNumber == null) {
				return getDefaultRPerf();
			} else {
				// error handling if the cpu is set to zero then return the default rperf
				 core = Integer.parseInt(coreNumber);
				if (core == 0) {
					if (logger.isLoggable(Level.SEVERE)) {
						logger.log(Level.SEVERE, CLASSNAME, FIND_RPERF + NEXT_LINE + " Input specified for the core number is zero. ");
					}
					// return the default rperf value
					return getDefaultRPerf();
				} else {

					Double rperf = Double.parseDouble(getDefaultRPerf());
					rperf = rperf * core;
					return Double.toString(rperf);
				}
			}

		} else {
			// This loop searches the cached static structure for the object
			// matching the input parameters
			// if found we return the rperf, if not found we return the default
			// rperf.
			ListIterator<PowerSystemConfig> listIter = null;
			listIter = obtainPowerSystemConfigStructure();
			if (!listIter.hasNext()) {
				create_RPerfObjectStructure();
				listIter = obtainPowerSystemConfigStructure();

			}
			// Entries are visited in document order of their first occurrence. An exact match ends
			// the search and overrides any lowest value found so far; partial matches keep
			// scanning.
			while (listIter.hasNext()) {
				PowerSystemConfig psc = listIter.next();
				if (logger.isLoggable(Level.FINEST)) {
					logger.log(Level.FINEST, CLASSNAME + PERIOD + FIND_RPERF + NEXT_LINE + psc.toString());
				}

				// the model can match either the major model or the
				// DesiredHumanModelName.
				if (((psc.getMajorModel().indexOf(model) != -1) || (psc.getdesiredHumanModel().indexOf(model) != -1)) && psc.getMachineType().equals(machineType) && psc.getProcFeature().equals(procFeature)) {

					// we have found an exact match for the model, machine type, and procFeat, so we return the rperf
					// for it.
					CapacityRating cr = psc.getCapacityRating();
					if (cr != null) {
						IntermediateRating ir = cr.getIntermediateRating(coreNumber);
						if (ir != null) {
							rPerf = ir.getValue();
						} else {
							// No rating for this core count, so it is extrapolated from baseQty
							// and nway.
							rPerf = findperf(cr, coreNumber);
						}
						flag[0] = true;

						break;
					}
				}

				else if (((psc.getMajorModel().indexOf(model) != -1) || (psc.getdesiredHumanModel().indexOf(model) != -1)) && psc.getMachineType().equals(machineType)) {

					// partial match on model and machine type; keep the lowest rperf
					CapacityRating cr = psc.getCapacityRating();
					if (cr != null) {
						IntermediateRating ir = cr.getIntermediateRating(coreNumber);
						if (ir != null) {
							tempRperf = ir.getValue();
						} else {
							tempRperf = findperf(cr, coreNumber);
						}
						if (first == true) {
							first = false;
							rPerf = tempRperf;
						}
						// Both values are compared numerically although they are kept as text, so
						// each has to parse as a double.
						prev = Double.parseDouble(rPerf);
						cur = Double.parseDouble(tempRperf);
						if (cur < prev) {
							rPerf = tempRperf;
						}
						flag[0] = true;
					}

				}

			}

		}
		// Also reached when matching entries had no capacity rating.
		if (rPerf == null) {
			// if there is no matching entry, we return the default rperf
			// multiplied by the number of cores
			rPerf = getDefaultRPerf();
			flag[0] = false;

			if (coreNumber != null) {

				// coreNumber was already validated by the parse at the top.
				core = Integer.parseInt(coreNumber);
				if (core != 0) {
					double dPerf = Double.parseDouble(rPerf);
					dPerf = dPerf * core;
					rPerf = Double.toString(dPerf);
				}
			}

		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, FIND_RPERF + NEXT_LINE + VALUE + rPerf);
		}

		return rPerf;
	}

	/**
	 * This method returns an iterator over the cached list of power system
	 * configurations.
	 */

	public static java.util.ListIterator<PowerSystemConfig> obtainPowerSystemConfigStructure() {
		// The iterator works on the shared static list itself, so remove or set through it change
		// the cached list but not the lookup map.
		return pscList.listIterator();

	}

	/**
	 * Reads in the input xml file and returns its entries as text.
	 * 
	 * Each row starts with its number and tag name, followed by one line per
	 * attribute with the name of the attribute in the first column and its
	 * value in the second column.
	 */
	public static String obtainFile() {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, OBTAIN_FILE, new Object[0]);
		}
		Document doc = parseXmlFile(XML_DEFAULT_FILE, XML_DIRECTOR_FILE, false);

		// normalize the text nodes of the document
		doc.getDocumentElement().normalize(); // we have a doc, so we parse it for nodes
		// get a list of all nodes with PowerSystemConfig tag name
		NodeList rows = doc.getElementsByTagName(POWER_SYSTEM_CONFIG);

		// The result always starts with a single space, even when there are no rows.
		String output = " ";
		// iterate through all PowerSystemConfig elements
		for (int x = 0; x < rows.getLength(); x++) {

			Node powerSystemConfigNode = rows.item(x);
			NamedNodeMap powerSystemConfigNodeAttributes = powerSystemConfigNode.getAttributes();
			output += NEXT_LINE + ROW + x + " | " + POWER_SYSTEM_CONFIG;
			Node procFeature = powerSystemConfigNodeAttributes.getNamedItem(PROC_FEATURE);
			String procFeatureValue = procFeature.getNodeValue();
			output += NEXT_LINE + SPACING1 + padRight(PROC_FEATURE + COLON, 20) + procFeatureValue;
			NodeList powerSystemConfigNodeChildrenNodes = powerSystemConfigNode.getChildNodes();

			Node systemConfigNode = powerSystemConfigNodeChildrenNodes.item(0);

			NamedNodeMap systemConfigNodeAttributes = systemConfigNode.getAttributes();
			Node brand = systemConfigNodeAttributes.getNamedItem(BRAND);
			String brandValue = brand.getNodeValue();
			Node majorModel = systemConfigNodeAttributes.getNamedItem(MAJOR_MODEL);
			String majorModelValue = majorModel.getNodeValue();
			Node machineType = systemConfigNodeAttributes.getNamedItem(MACHINE_TYPE);
			String machineTypeValue = machineType.getNodeValue();
			output += NEXT_LINE + SPACING1 + padRight(BRAND + COLON, 20) + brandValue;
			output += NEXT_LINE + SPACING1 + padRight(MAJOR_MODEL + COLON, 20) + majorModelValue;
			output += NEXT_LINE + SPACING1 + padRight(MACHINE_TYPE + COLON, 20) + machineTypeValue;
			NodeList systemConfigNodeChildren = systemConfigNode.getChildNodes();
			int systemConfigNodeChildrenSize = systemConfigNodeChildren.getLength();
			Node capacityRatingNode = null;
			for (int z = 0; z < systemConfigNodeChildrenSize; z++) {

				Node node = systemConfigNodeChildren.item(z);
				if (node.getNodeName().equals(CAPACITY_RATING)) {
					capacityRatingNode = node;
					// Unlike the build step, this takes the first CapacityRating child.
					break;
				}
			}
			if (capacityRatingNode != null) {
				NamedNodeMap capacityRatingNodeAttributes = capacityRatingNode.getAttributes();
				Node minRPerf = capacityRatingNodeAttributes.getNamedItem(MIN_RPERF);
				String minRPerfValue = null;
				if (minRPerf != null) {
					minRPerfValue = minRPerf.getNodeValue();
				}
				Node maxRPerf = capacityRatingNodeAttributes.getNamedItem(MAX_RPERF);
				String maxRPerfValue = null;
				if (maxRPerf != null) {
					maxRPerfValue = maxRPerf.getNodeValue();
				}
				// Rating lines are written only when both baseQty and podQty are present.
				if ((minRPerf != null) && (maxRPerf != null)) {
					output += NEXT_LINE + SPACING1 + padRight(MIN_RPERF + COLON, 20) + minRPerfValue;
					output += NEXT_LINE + SPACING1 + padRight(MAX_RPERF + COLON, 20) + maxRPerfValue;
					NodeList capacityRatingNodeChildren = capacityRatingNode.getChildNodes();
					int capacityRatingNodeChildrenSize = capacityRatingNodeChildren.getLength();
					for (int z = 0; z < capacityRatingNodeChildrenSize; z++) {

						Node intermediateRatingNode = capacityRatingNodeChildren.item(z);
						NamedNodeMap intermediateRatingAttributes = intermediateRatingNode.getAttributes();
						Node value = intermediateRatingAttributes.getNamedItem(VALUE);
						String valueValue = value.getNodeValue();
						Node procs = intermediateRatingAttributes.getNamedItem(PROCS);
						String procsValue = procs.getNodeValue();
						output += NEXT_LINE + SPACING1 + padRight(VALUE + COLON, 20) + valueValue;
						output += NEXT_LINE + SPACING1 + padRight(PROCS + COLON, 20) + procsValue;
					}
				}

			}

		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, OBTAIN_FILE);
		}
		return output;
	}

	/**
	 * This method pads the input string on the right to the given width.
	 * 
	 * @param s
	 *            the string
	 * @param n
	 *            the width
	 */

	public static String padRight(String s, int n) {
		// The width is a minimum. For example, padRight("brand: ", 20) gives 20 characters, and
		// longer strings are not cut.
		return String.format("%1$-" + n + "s", s);
	}

	/**
	 * This method pads the input string on the left to the given width.
	 * 
	 * @param s
	 *            the string
	 * @param n
	 *            the width
	 */

	public static String padLeft(String s, int n) {
		// Right-aligns s in a field of n characters. Longer strings are returned whole.
		return String.format("%1$" + n + "s", s);
	}

	/**
	 * This method does the calculations such that the rperf number for a system
	 * that does not have the corenumber matching any of the corenumbers in any of
	 * the entries can be identified, and a rperf value based on that number of
	 * CPUS can be set.
	 * 
	 * @param cr - a capacity rating object class
	 * @param corenumber - a string value of the number of cores passed it.
	 * return the rperf, calculated thru multiplying by the corenumber,
	 * or the default rperf if the values cannot be converted
	 */

	public static String findperf(CapacityRating cr, String corenumber) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, FIND_PERF, new Object[] { NEXT_LINE + padRight(CAPACITY_RATING + COLON, 15) + cr, NEXT_LINE + padRight(PROCS + COLON, 15) + corenumber });
		}

		String rperf = null;
		String cpu = null;

		try {

			rperf = cr.getMinRPerf();

			Double rPerf = Double.parseDouble(rperf);

			int core = Integer.parseInt(corenumber);

			cpu = cr.getminNway();

			// minNway has to be integer text. The build step already turned dotted values into
			// whole numbers.
			int cp = Integer.parseInt(cpu);

			// rperf per nway. For example, baseQty "10.5" with nway "3" gives 3.5, and 4 cores
			// then give 14.0.
			rPerf = (rPerf / cp);

			// With zero cores the per-nway value itself is returned, truncated.
			if (core != 0) {
				rPerf = (rPerf * core);
				// truncate rPerf so that it only has two decimal places
				int temp = (int) (rPerf * 100);
				rPerf = (double) temp / 100.0;
				rperf = Double.toString(rPerf);
			}

			else {
				if (logger.isLoggable(Level.FINER)) {
					logger.exiting(CLASSNAME, FIND_RPERF + NEXT_LINE + " Input specified for the core number is zero. ");
				}
				// return the rperf per nway, truncated to two decimal places
				int temp = (int) (rPerf * 100);
				rPerf = (double) temp / 100.0;
				rperf = Double.toString(rPerf);
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE, CLASSNAME + PERIOD + FIND_PERF + NEXT_LINE + " Exception occured while converting the string values. " + NEXT_LINE + " RPerf value: " + rperf + NEXT_LINE + " MinNway : " + cpu);
			// Any conversion failure yields the default per-core value, not multiplied by the core
			// count.
			rperf = getDefaultRPerf();
		}

		return rperf;
	}
}
