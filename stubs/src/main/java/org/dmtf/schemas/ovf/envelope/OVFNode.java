/*
 * Stand-in for the base of the DMTF OVF/CIM model (EMF-generated in the host program, not
 * available here): each model object wraps one element of the OVF document's DOM, so that what
 * is read, changed and saved is the descriptor itself.
 */
package org.dmtf.schemas.ovf.envelope;

import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Each model object wraps one DOM element and reads and writes the descriptor directly, unlike
 * EMF-generated objects, which keep feature values in fields; getters build a new wrapper per
 * call, so equals and hashCode compare the wrapped element instead of going by identity as an
 * EObject does.
 */
public abstract class OVFNode {

    public static final String OVF = "http://schemas.dmtf.org/ovf/envelope/1";
    public static final String RASD = "http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_ResourceAllocationSettingData";
    public static final String VSSD = "http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_VirtualSystemSettingData";

    protected final Element element;

    protected OVFNode(Element element) {
        this.element = element;
    }

    /** A new element, not yet in a descriptor. */
    protected OVFNode(String ns, String qname) {
        this(newDocument().createElementNS(ns, qname));
    }

    public static Document newDocument() {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            return f.newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public Element getElement() {
        return element;
    }

    protected static String local(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName().replaceFirst(".*:", "");
    }

    protected Element child(String local) {
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && local(n).equals(local)) {
                return (Element) n;
            }
        }
        return null;
    }

    protected <T> T get(String local, Function<Element, T> wrap) {
        Element e = child(local);
        return e == null ? null : wrap.apply(e);
    }

    /** Replaces the child elements of the value's name by the value (none when null). */
    protected void set(String local, OVFNode value) {
        for (Element e = child(local); e != null; e = child(local)) {
            element.removeChild(e);
        }
        if (value != null) {
            element.appendChild(adopt(value.element, local));
        }
    }

    /** The namespace of this element's children. */
    protected String childNamespace() {
        return OVF;
    }

    /** Moves an element into this document under the given child name. */
    private Node adopt(Element e, String local) {
        Document doc = element.getOwnerDocument();
        Node n = e.getOwnerDocument() == doc ? e : doc.adoptNode(e);
        String ns = childNamespace();
        String prefix = ns.equals(RASD) ? "rasd:" : ns.equals(VSSD) ? "vssd:" : "ovf:";
        return doc.renameNode(n, ns, prefix + local);
    }

    protected String text() {
        return element.getTextContent();
    }

    protected void text(String value) {
        element.setTextContent(value);
    }

    protected String attr(String local) {
        if (element.hasAttributeNS(OVF, local)) {
            return element.getAttributeNS(OVF, local);
        }
        return element.hasAttribute(local) ? element.getAttribute(local) : null;
    }

    protected void attr(String local, String value) {
        if (value == null) {
            element.removeAttributeNS(OVF, local);
        } else {
            element.setAttributeNS(OVF, "ovf:" + local, value);
        }
    }

    /** The live list of the child elements of a name: adding or removing changes the descriptor. */
    protected <T extends OVFNode> EList<T> list(String local, Function<Element, T> wrap) {
        // Unlike EMF, which returns one stored EList per feature, each call builds a fresh list
        // from the current children; adds and removes reach the DOM through BasicEList's didAdd
        // and didRemove hooks.
        EList<T> list = new BasicEList<T>() {
            private static final long serialVersionUID = 1L;
            private boolean loading = true;

            @Override
            protected void didAdd(int index, T value) {
                if (!loading) {
                    Node before = index + 1 < size() ? get(index + 1).element : null;
                    Node e = adopt(value.element, local);
                    if (before != null) {
                        element.insertBefore(e, before);
                    } else {
                        element.appendChild(e);
                    }
                }
            }

            @Override
            protected void didRemove(int index, T value) {
                element.removeChild(value.element);
            }

            EList<T> load() {
                for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element && local(n).equals(local)) {
                        add(wrap.apply((Element) n));
                    }
                }
                loading = false;
                return this;
            }
        }.load();
        return list;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OVFNode && ((OVFNode) o).element == element;
    }

    @Override
    public int hashCode() {
        return element.hashCode();
    }
}
