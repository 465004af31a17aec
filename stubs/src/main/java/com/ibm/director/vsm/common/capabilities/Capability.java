/*
 * Stand-in for the host program's com.ibm.director.vsm.common.capabilities.Capability (not available
 * here): what an action (create, edit, ...) offers on a target: its known parameters (the pages)
 * and any custom ones.
 */
package com.ibm.director.vsm.common.capabilities;

public class Capability implements java.io.Serializable {

    private final int id;
    private String label;
    private String description;
    private ParameterList knownParameters;
    private ParameterList customParameters;

    public Capability(int id, ParameterList knownParameters) {
        this.id = id;
        this.knownParameters = knownParameters;
    }

    public Capability(int id, String label, String description, ParameterList knownParameters) {
        this(id, knownParameters);
        this.label = label;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public ParameterList getKnownParameterList() {
        return knownParameters;
    }

    public void setKnownParameterList(Parameter[] parameters) {
        knownParameters = new ParameterList(parameters);
    }

    public Parameter getKnownParameter(int parameterId) {
        return knownParameters == null ? null : knownParameters.getParameter(parameterId);
    }

    public ParameterList getCustomParameterList() {
        return customParameters;
    }

    public void setCustomParameterList(Parameter[] parameters) {
        customParameters = new ParameterList(parameters);
    }

    @Override
    public String toString() {
        return "Capability[" + id + "," + label + "," + knownParameters + "]";
    }
}
