package com.ibm.vmcontrol.rf.power.resources;

/**
 * A device of a VIO server as lsdev lists it: name, state (Available, Defined, ...),
 * description, physical location and parent device.
 */
public class Device {

    private String name;
    private String state;
    private String desc;
    private String physLoc;
    private String parent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPhysLoc() {
        return physLoc;
    }

    public void setPhysLoc(String physLoc) {
        this.physLoc = physLoc;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    @Override
    public String toString() {
        return name;
    }
}
