/*
 * Base for marshallers that build an XML DOM and filter which properties are written. initDocument
 * must run before subclasses add nodes. includeProperties must run before checkIncludeProperty or
 * getMissingProperties, because both read lists that only includeProperties sets.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.ws.rs.core.MediaType;

import org.w3c.dom.Document;

public abstract class XmlMarshaller<T> implements Marshaller<T> {

    protected Document document;
    protected List<String> propertiesToInclude;
    private List<String> propertiesRemaining;

    protected final void initDocument() {
        this.document = XmlUtils.newDocument();
    }

    public Document getDocument() {
        return this.document;
    }

    @Override
    public MediaType getMediaType() {
        return MediaType.APPLICATION_XML_TYPE;
    }

    @Override
    public void includeProperties(List<String> propertiesToInclude) {
        this.propertiesToInclude = propertiesToInclude;
        this.propertiesRemaining = new ArrayList<String>(propertiesToInclude);
    }

    /**
     * Lowercases prop with US rules before matching, so the include list must hold lowercase
     * names. With [name, state], checking Name returns true and leaves state as missing. A * entry
     * accepts everything and makes getMissingProperties report none.
     */
    public boolean checkIncludeProperty(String prop) {
        if (this.propertiesToInclude.contains("*")) {
            return true;
        } else if (this.propertiesToInclude.contains(prop.toLowerCase(Locale.US))) {
            this.propertiesRemaining.remove(prop.toLowerCase(Locale.US));
            return true;
        }
        return false;
    }

    public List<String> getMissingProperties() {
        if (this.propertiesRemaining.contains("*")) {
            return new ArrayList<String>();
        } else {
            return this.propertiesRemaining;
        }
    }
}
