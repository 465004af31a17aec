package com.ibm.vmcontrol.ws.vsm.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.XmlMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.Host;
import com.ibm.vmcontrol.ws.vsm.resources.Hosts;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Element;

/**
 * XML marshaling for {@link Hosts}.
 */
public class HostsXmlMarshaller extends XmlMarshaller<Hosts>
{

  /** Activity logger **/
  private Logger logger;
  
  /**
   * A single host marshaller is reused for every host in the collection.
   */
  private XmlMarshaller<Host> hostMarshaller;
  
  /**
   * Constructor for HostsXmlMarshaller.
   * @param locale
   */
  public HostsXmlMarshaller(Locale locale)
  {
	  
	// Depending on whether properties need to be included or not, we have
	// to configure the host marshaller in a different way
	int propSize = (propertiesToInclude!=null) ? propertiesToInclude.size() : 0;
	// Details are only turned on when a non-empty property list is present; a null list counts as
	// empty.
	if( propSize == 0 ){
      hostMarshaller = new HostXmlMarshaller(false, locale);
	}
	else{
	  hostMarshaller = new HostXmlMarshaller(true, locale);
	}
	
	logger = Activator.getLogger();
  }
  
  /**
   * Constructor for HostsXmlMarshaller.
   * @param locale
   * @param props {@link List} of properties to include.
   */
  public HostsXmlMarshaller(Locale locale, List<String> props)
  {
	  // Call into the regular constructor, then reset the host marshaller
	  this(locale);
	  // The list must be stored before the size check below, which reads the field.
	  includeProperties(props);
	  
	// Depending on whether properties need to be included or not, we have
	// to configure the host marshaller in a different way
	int propSize = (propertiesToInclude!=null) ? propertiesToInclude.size() : 0;
	// Without properties, hosts are summaries with links. With properties, hosts carry details but
	// no links, and the list is handed to the host marshaller for filtering.
	if( propSize == 0 ){
      hostMarshaller = new HostXmlMarshaller(false, locale, true);
	}
	else{
	  hostMarshaller = new HostXmlMarshaller(true, locale, false);
	  hostMarshaller.includeProperties(propertiesToInclude);
	}
	
	logger = Activator.getLogger();
  }

  /**
   * Create a new document for {@link Hosts} and append all of the hosts
   */
  @Override
  public void marshal(Hosts hosts, Writer outputWriter) throws MarshallingException
  {    
    initDocument();
    
    Element hostsRoot = document.createElement("hosts");   //$NON-NLS-1$
    hostsRoot.setAttribute("uri", hosts.getUri()); //$NON-NLS-1$
    document.appendChild(hostsRoot);
    // Loop through each host and build the xml for it. Adopt the node and append
    // to the main document
    for( Host host: hosts ){
      // The host's text output goes to a throwaway writer; only its DOM is used.
      hostMarshaller.marshal(host, new StringWriter());
      // The root is read immediately after marshal returns, before the shared marshaller handles
      // the next host.
      Element hostRoot = hostMarshaller.getDocument().getDocumentElement();
      // A DOM node can only be appended to the document that owns it, so it is adopted first.
      document.adoptNode(hostRoot);      
      hostsRoot.appendChild(hostRoot);
      
    }
    
    String xmlString = null;
    try{
	  xmlString = XmlUtils.toString(document);
	  // Errors are logged with a single message key and rethrown as MarshallingException.
	  outputWriter.append(xmlString);
    }
    catch(TransformerConfigurationException ex){
      logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_HOSTS_XML")); //$NON-NLS-1$
      throw new MarshallingException(ex);
    }
    catch(TransformerException ex){
      logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_HOSTS_XML")); //$NON-NLS-1$
      throw new MarshallingException(ex);
    }
	catch (IOException ex){
	  logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_HOSTS_XML")); //$NON-NLS-1$
	  throw new MarshallingException(ex);
	}
  }
}
