/*
 * Stand-in for the host program's com.ibm.director.vsm.common.capabilities.ParameterList (not
 * available here): the parameters of a page or of a table row, found by parameter id, and the nested
 * lists of a multi-page capability or of a table's rows.
 */
package com.ibm.director.vsm.common.capabilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParameterList implements java.io.Serializable {

    private String id;
    private final List<Parameter> parameters = new ArrayList<>();
    private ParameterList[] nested = new ParameterList[0];

    public ParameterList(Parameter[] parameters) {
        setParameters(parameters);
    }

    public ParameterList(List<Parameter> parameters) {
        this.parameters.addAll(parameters);
    }

    public ParameterList(String id, Parameter[] parameters) {
        this.id = id;
        setParameters(parameters);
    }

    public ParameterList(ParameterList[] nested) {
        setNestedParameterLists(nested);
    }

    public ParameterList(String id, ParameterList[] nested) {
        this.id = id;
        setNestedParameterLists(nested);
    }

    public String getId() {
        return id;
    }

    /** The parameter with that id, here or in a nested list; null when there is none. */
    public Parameter getParameter(int parameterId) {
        for (Parameter p : parameters) {
            if (p != null && p.getId() == parameterId) {
                return p;
            }
        }
        for (ParameterList l : nested) {
            Parameter p = l == null ? null : l.getParameter(parameterId);
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    /** The nested list with that id, or null. */
    public ParameterList getParameterList(String listId) {
        for (ParameterList l : nested) {
            if (l != null && listId != null && listId.equals(l.getId())) {
                return l;
            }
        }
        return null;
    }

    /** The list's parameters; those of its nested lists, in order, when it holds nested lists only. */
    public Parameter[] getParameters() {
        if (parameters.isEmpty() && nested.length > 0) {
            List<Parameter> all = new ArrayList<>();
            for (ParameterList l : nested) {
                all.addAll(l == null ? List.of() : Arrays.asList(l.getParameters()));
            }
            return all.toArray(new Parameter[0]);
        }
        return parameters.toArray(new Parameter[0]);
    }

    /** The list's own parameters; null when it holds nested lists only. */
    public Parameter[] getParameterArray() {
        return parameters.isEmpty() && nested.length > 0 ? null : getParameters();
    }

    public void setParameters(Parameter[] params) {
        parameters.clear();
        if (params != null) {
            parameters.addAll(Arrays.asList(params));
        }
    }

    public void addParameter(Parameter p) {
        parameters.add(p);
    }

    /** Puts the parameter in place of the one with the same id, or adds it. */
    public void setParameter(Parameter p) {
        for (int i = 0; i < parameters.size(); i++) {
            if (parameters.get(i) != null && parameters.get(i).getId() == p.getId()) {
                parameters.set(i, p);
                return;
            }
        }
        parameters.add(p);
    }

    /** Its parameters, or a table's rows (the console counts the disks a table offers so). */
    public int getSize() {
        return parameters.size() + nested.length;
    }

    public ParameterList[] getNestedParameterLists() {
        return nested;
    }

    public void setNestedParameterLists(ParameterList[] lists) {
        nested = lists == null ? new ParameterList[0] : lists;
    }

    @Override
    public String toString() {
        return "ParameterList[" + id + "," + parameters + "," + Arrays.toString(nested) + "]";
    }
}
