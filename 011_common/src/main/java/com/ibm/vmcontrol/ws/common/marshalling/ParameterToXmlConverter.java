package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base class and interface for all classes that convert ParameterTypes to some
 * XML representation.
 */
public abstract class ParameterToXmlConverter
{
  // Default root name which is used for most marshalling actions (property)
  public static final String DEFAULT_ROOT_NAME = "property";

  /**
   * Every element a converter builds comes from this document. The results can only be appended to
   * nodes of the same document.
   */
  protected Document document;
  /**
   * Defaults to "property". The field is not final, so a subclass may assign a different root
   * name.
   */
  protected String rootName;
  
  /**
   * Subclasses that declare their own private logger field hide this one inside their own code.
   */
  protected final Logger logger;
  
  /**
   * The locale passed to XmlUtils when element text is written. Error messages in the subclasses
   * are fetched in Locale.US instead.
   */
  protected Locale locale;
  
  /**
   * Creates the converter for the given XML Document
   * @param document -- document to use in marshalling
   * @param locale -- locale to use in marshalling
   */
  public ParameterToXmlConverter(Document document, Locale locale)
  {
      this.document = document;
      this.locale = locale;
      
    // Set in the base constructor so that every subclass starts with the default root name before
    // any toXML call.
    rootName = DEFAULT_ROOT_NAME;
    logger = Activator.getLogger();
  }
  
  /**
   * Implement this method to return whether the converter will return more than
   * 1 element for the parameter given.
   * 
   * @return -- TRUE if format returns more than 1 element, otherwise FALSE.
   */
  public abstract boolean isMultiElement();
  
  /**
   * Method does the heavy lifting -- should take in a given ParameterType and 
   * return a list of Element objects which represent that parameter
   * 
   * @param parameter -- parameter to convert
   * @return -- List<Element> that represents the parameter
   */
  public abstract List<Element> toXML(Parameter parameter);
  
  static String copyright() { return "\n\nLicensed Materials - Property of Examplesoft\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Examplesoft 2009, 2011. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n"; }
}
