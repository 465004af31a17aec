package com.ibm.vmcontrol.ws.vsm.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.XmlMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.Host;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * XML marshaling for a {@link Host}.
 */
public class HostXmlMarshaller extends XmlMarshaller<Host>
{
  
  /**
   * Indicates whether the properties should be marshalled with or without details.  
   * Details include the "extras" as well as link to the monitoring resource.  The
   * details are omitted when returning a collection of hosts.
   * Default is set to TRUE.
   * */
  private boolean includeDetails;
  
  /** Activity logger **/
  private Logger logger;
  
  /** Locale used when marshalling values to text */
  private Locale locale;
  
  /** Indicates whether the links should be marshalled or not 
   * Default is set to TRUE */
  private boolean includeLinks;
  
  /**
   * Constructor for HostXmlMarshaller.
   * @param locale
   */
  public HostXmlMarshaller(Locale locale) {
	  // Details are on by default; links also default to true through the two-argument
	  // constructor.
	  this(true,locale);
  }
  
  /**
   * Constructor for HostXmlMarshaller. Provided for internal use only
   * which allows clients to omit details.
   * @param includeDetails
   * @param locale
   */
  public HostXmlMarshaller(boolean includeDetails, Locale locale) {
	// Links stay on unless the three-argument constructor is used to turn them off.
	this(includeDetails,locale,true);
  }

  /**
   * Constructor for HostXmlMarshaller. Provided for internal use only.
   * Allows clients to omit links.
   * @param includeDetails
   * @param locale
   * @param includeLinks
   */
  public HostXmlMarshaller(boolean includeDetails, Locale locale, boolean includeLinks) {
	super();
    this.includeDetails = includeDetails;
    this.locale = locale;
    this.includeLinks = includeLinks;
    logger = Activator.getLogger();  
  }


  /**
   * This method marshals a {@link Host} object to a {@link Writer} in an xml response
   */
  @Override
  public void marshal(Host host, Writer outputWriter) throws MarshallingException
  {
	
    // The document has to be initialised before any element below is created from it.
    initDocument();
    
    /*******************************************
     *  host
     *******************************************/
    Element hostRoot = document.createElement("host"); //$NON-NLS-1$
    hostRoot.setAttribute("uri", host.getUri()); //$NON-NLS-1$
    document.appendChild(hostRoot);

    // oid
    XmlUtils.addTextElement(document, hostRoot, "oid", host.getOid().longValue(), locale); //$NON-NLS-1$
    
    // name
    XmlUtils.addTextElement(document, hostRoot, "name", host.getName(), locale); //$NON-NLS-1$

    /*******************************************
     *  customization
     *******************************************/
    Element capabilities = document.createElement("customization"); //$NON-NLS-1$
    // The customization and virtualServers links are written whatever includeDetails is, so
    // summary output in a host list still carries them.
    capabilities.setAttribute("uri", host.getCustomization().getUri()); //$NON-NLS-1$
    hostRoot.appendChild(capabilities);
    
    /*******************************************
     *  virtualServers
     *******************************************/
    Element virtualServers = document.createElement("virtualServers"); //$NON-NLS-1$
    virtualServers.setAttribute("uri", host.getVirtualServers().getUri()); //$NON-NLS-1$
    hostRoot.appendChild(virtualServers);
    
    /*******************************************
     *  properties (optional)
     *******************************************/
    Element propertiesElement = document.createElement("properties"); //$NON-NLS-1$
    // The properties element is always appended, so when details are off it is present but empty.
    hostRoot.appendChild(propertiesElement);
    if( includeDetails ){
      Parameter[] paramList = host.parameterListWithExtras().getParameters();
      
      // Check the major version to see if the return format is the one with category added
      boolean usePropertyName = RequestVersion.isGreaterOrEqual("6.2.0.0");
      
      // Go over the extra parameter list  
      for (Parameter param : paramList) {
    	String propertyName = host.getParameterNameWithCategory(param);
        // Parameters not accepted by checkIncludeProperty are left out without any trace in the
        // output.
        if( checkIncludeProperty(propertyName) ){
          final Element propertyElement = document.createElement("property"); //$NON-NLS-1$
          propertiesElement.appendChild(propertyElement);
          if(usePropertyName) {
        	XmlUtils.addTextElement(document, propertyElement, "name", propertyName, locale); //$NON-NLS-1$ 
          } else {
        	XmlUtils.addTextElement(document, propertyElement, "label", param.getProperty().getDisplayName(), locale); //$NON-NLS-1$
          }
          XmlUtils.addTextElement(document, propertyElement, "value", param.getProperty().getDisplayValue(), locale); //$NON-NLS-1$
        }
      }
      
      List<String> missingProps = getMissingProperties();

      // Check the major version to see if the return format is the one with category added
      if (usePropertyName) {
        // Now iterate over any properties that the client requested but we did not have
        for (String name : missingProps) {
          final Element propertyElement = document.createElement("property"); //$NON-NLS-1$
          propertiesElement.appendChild(propertyElement);

          // Requested properties the host lacks still get an entry, so the client sees every name
          // it asked for.
          Element tempE = document.createElement("name"); //$NON-NLS-1$
          propertyElement.appendChild(tempE);
          Text tempT = document.createTextNode(name);
          tempE.appendChild(tempT);

          tempE = document.createElement("value"); //$NON-NLS-1$
          propertyElement.appendChild(tempE);
          // The value is the literal text "null", written as a plain text node without locale
          // formatting.
          tempT = document.createTextNode("null"); //$NON-NLS-1$
          tempE.appendChild(tempT);
        }
      }

      /*******************************************
       *  metrics (optional)
       *******************************************/
      String metricsUri = host.getMetrics().getUri();
      // The metrics link is only added when the host has a metrics URI; otherwise the miss is
      // logged at finer level and the element is omitted.
      if( metricsUri != null ){
        Element monitorElement = document.createElement("metrics"); //$NON-NLS-1$
        monitorElement.setAttribute("uri", metricsUri); //$NON-NLS-1$
        hostRoot.appendChild(monitorElement);
      }else{
        logger.finer(LocalizedStringFetcher.getString("RESOURCE_OID_NULL", host.getName())); //$NON-NLS-1$
      }      
      
      // VendorInfo.Version bypasses checkIncludeProperty, so it appears whenever a power version
      // is set. It follows any missing-property entries.
      if(host.getPowerVersion() != null){
        final Element propertyElement = document.createElement("property"); //$NON-NLS-1$
        propertiesElement.appendChild(propertyElement);
        XmlUtils.addTextElement(document, propertyElement, "name", "VendorInfo.Version", locale); //$NON-NLS-1$ //$NON-NLS-2$
        XmlUtils.addTextElement(document, propertyElement, "value", host.getPowerVersion(), locale); //$NON-NLS-1$
      }
      
      // Links are nested inside the details check, so they need both includeDetails and
      // includeLinks.
      if(includeLinks){
    	  
    	  /*******************************************
    	   *  power on all VSs in host(optional)
    	   *******************************************/
    	  Element powerManagementService = document.createElement("powerManagement"); //$NON-NLS-1$
    	  // The name attributes are fixed English text and are not localized.
    	  powerManagementService.setAttribute("name", "Power on all virtual servers in host."); //$NON-NLS-1$ //$NON-NLS-2$
    	  // Each link is the host URI plus a fixed suffix. For example, ".../hosts/5" becomes
    	  // ".../hosts/5/virtualServers/powerOnAll".
    	  String powerUri = host.getUri() + "/virtualServers" + "/powerOnAll";  //$NON-NLS-1$//$NON-NLS-2$
    	  powerManagementService.setAttribute("uri", powerUri); //$NON-NLS-1$
    	  hostRoot.appendChild(powerManagementService);
    	  
    	  /*******************************************
    	   *  power off all VSs in host(optional)
    	   *******************************************/
    	  powerManagementService = document.createElement("powerManagement"); //$NON-NLS-1$
    	  powerManagementService.setAttribute("name", "Power off all virtual servers in host."); //$NON-NLS-1$ //$NON-NLS-2$
    	  powerUri = host.getUri() + "/virtualServers" + "/powerOffAll"; //$NON-NLS-1$ //$NON-NLS-2$
    	  powerManagementService.setAttribute("uri", powerUri); //$NON-NLS-1$
    	  hostRoot.appendChild(powerManagementService);
    	  
    	  /*******************************************
    	   *  suspend all VSs in host(optional)
    	   *******************************************/
    	  powerManagementService = document.createElement("powerManagement"); //$NON-NLS-1$
    	  powerManagementService.setAttribute("name", "Suspend all virtual servers in host."); //$NON-NLS-1$ //$NON-NLS-2$
    	  powerUri = host.getUri() + "/virtualServers" + "/suspendAll"; //$NON-NLS-1$ //$NON-NLS-2$
    	  powerManagementService.setAttribute("uri", powerUri); //$NON-NLS-1$
    	  hostRoot.appendChild(powerManagementService);
    	  
    	  /*******************************************
    	   *  resume all VSs in host(optional)
    	   *******************************************/
    	  powerManagementService = document.createElement("powerManagement"); //$NON-NLS-1$
    	  powerManagementService.setAttribute("name", "Resume all virtual servers in host."); //$NON-NLS-1$ //$NON-NLS-2$
    	  powerUri = host.getUri() + "/virtualServers" + "/resumeAll";  //$NON-NLS-1$ //$NON-NLS-2$
    	  powerManagementService.setAttribute("uri", powerUri); //$NON-NLS-1$
    	  hostRoot.appendChild(powerManagementService);
      }
    }
    
    String xmlString = null;
    try{
		// Serialisation and writing failures are logged with the host name and rethrown as
		// MarshallingException. Nothing is written if serialisation fails.
		xmlString = XmlUtils.toString(document);
		outputWriter.append(xmlString);
	}
    catch(TransformerConfigurationException ex){
      logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_HOST_XML", host.getName())); //$NON-NLS-1$
      throw new MarshallingException(ex);
    }
    catch(TransformerException ex){
      logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_HOST_XML", host.getName())); //$NON-NLS-1$
      throw new MarshallingException(ex);
    }
    catch(IOException ex){
      // A write failure also logs the writer, unlike the transformer failures.
      logger.severe(LocalizedStringFetcher.getString("ERR_WRITING_HOST_XML", host.getName(), outputWriter)); //$NON-NLS-1$
      throw new MarshallingException(ex);
    }
    
    
  }


  /**
   * Logs the warning and appends the same text as an XML comment under parent, so it shows in the
   * output as well as the log.
   */
  protected void createEmptyPropertyComment( Document document, Element parent, Parameter param )
  {
    String comment = LocalizedStringFetcher.getString("WARN_EMPTY_PROP", param, param.getId(), param.getProperty()); //$NON-NLS-1$ 
    logger.warning(comment);
    Comment commentE = document.createComment(comment.toString());
    parent.appendChild(commentE);
  }
}
