/*
 * Stand-in for the host program's com.ibm.usmi.kernel.events.eventtype.IEventTypeDataProvider (not
 * available here): gives the event type definitions (an XML document) and their texts.
 */
package com.ibm.usmi.kernel.events.eventtype;

import java.util.Locale;

import org.w3c.dom.Document;

public interface IEventTypeDataProvider {

    Document getEventTypeDocument(String dataFileLocalName);

    String getValue(String baseBundleName, String keyName);

    String getValue(String baseBundleName, String keyName, Locale locale);
}
