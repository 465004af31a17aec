/*
 * Stand-in for the console faces extension tree (the host web console is not available here): shows its value, a
 * tree node, as nested lists of the nodes' labels; without its root when showRoot is false.
 */
package com.ibm.usmi.console.faces.component;

import com.ibm.usmi.console.faces.model.ITreeNode;

import java.io.IOException;
import java.util.Collections;

import javax.faces.component.UIOutput;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class UITree extends UIOutput {

    @Override
    public String getFamily() {
        return "com.ibm.usmi.console.Tree";
    }

    @Override
    public void encodeBegin(FacesContext context) throws IOException {
        ResponseWriter out = context.getResponseWriter();
        out.startElement("div", this);
        out.writeAttribute("id", getClientId(context), null);
        Object root = getValue();
        if (root instanceof ITreeNode) {
            boolean showRoot = !"false".equals(String.valueOf(getAttributes().get("showRoot")));
            list(out, showRoot ? Collections.singletonList((ITreeNode) root) : ((ITreeNode) root).getChildren());
        }
        out.endElement("div");
    }

    private void list(ResponseWriter out, java.util.List<ITreeNode> nodes) throws IOException {
        if (nodes == null || nodes.isEmpty()) {
            return;
        }
        out.startElement("ul", this);
        for (ITreeNode node : nodes) {
            out.startElement("li", this);
            out.writeText(node.getLabel(), null);
            list(out, node.getChildren());
            out.endElement("li");
        }
        out.endElement("ul");
    }
}
