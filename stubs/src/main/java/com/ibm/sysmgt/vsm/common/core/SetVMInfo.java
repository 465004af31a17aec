/*
 * Stand-in for the host program's com.ibm.sysmgt.vsm.common.core.SetVMInfo (not available here): the
 * processor, memory and device settings to change on a virtual server; each setter marks its value
 * as modified.
 */
package com.ibm.sysmgt.vsm.common.core;

public class SetVMInfo implements java.io.Serializable {

    private double cPUAssignedProcUnits;
    private boolean cPUAssignedProcUnitsModified;
    private short cPUAssignedProcs;
    private boolean cPUAssignedProcsModified;
    private double cPUMaxProcUnits;
    private boolean cPUMaxProcUnitsModified;
    private short cPUMaxProcs;
    private boolean cPUMaxProcsModified;
    private double cPUMinProcUnits;
    private boolean cPUMinProcUnitsModified;
    private short cPUMinProcs;
    private boolean cPUMinProcsModified;
    private short cPUMode;
    private boolean cPUModeModified;
    private short cPUSharePriority;
    private boolean cPUSharePriorityModified;
    private DeviceLabels deviceLabels;
    private boolean deviceLabelsModified;
    private long memAssigned;
    private boolean memAssignedModified;
    private long memMax;
    private boolean memMaxModified;
    private long memMin;
    private boolean memMinModified;
    private long memory;
    private boolean memoryModified;

    public double getCPUAssignedProcUnits() {
        return cPUAssignedProcUnits;
    }

    public boolean isCPUAssignedProcUnitsModified() {
        return cPUAssignedProcUnitsModified;
    }

    public void setCPUAssignedProcUnits(double value) {
        cPUAssignedProcUnits = value;
        cPUAssignedProcUnitsModified = true;
    }

    public short getCPUAssignedProcs() {
        return cPUAssignedProcs;
    }

    public boolean isCPUAssignedProcsModified() {
        return cPUAssignedProcsModified;
    }

    public void setCPUAssignedProcs(short value) {
        cPUAssignedProcs = value;
        cPUAssignedProcsModified = true;
    }

    public double getCPUMaxProcUnits() {
        return cPUMaxProcUnits;
    }

    public boolean isCPUMaxProcUnitsModified() {
        return cPUMaxProcUnitsModified;
    }

    public void setCPUMaxProcUnits(double value) {
        cPUMaxProcUnits = value;
        cPUMaxProcUnitsModified = true;
    }

    public short getCPUMaxProcs() {
        return cPUMaxProcs;
    }

    public boolean isCPUMaxProcsModified() {
        return cPUMaxProcsModified;
    }

    public void setCPUMaxProcs(short value) {
        cPUMaxProcs = value;
        cPUMaxProcsModified = true;
    }

    public double getCPUMinProcUnits() {
        return cPUMinProcUnits;
    }

    public boolean isCPUMinProcUnitsModified() {
        return cPUMinProcUnitsModified;
    }

    public void setCPUMinProcUnits(double value) {
        cPUMinProcUnits = value;
        cPUMinProcUnitsModified = true;
    }

    public short getCPUMinProcs() {
        return cPUMinProcs;
    }

    public boolean isCPUMinProcsModified() {
        return cPUMinProcsModified;
    }

    public void setCPUMinProcs(short value) {
        cPUMinProcs = value;
        cPUMinProcsModified = true;
    }

    public short getCPUMode() {
        return cPUMode;
    }

    public void setCPUMode(short value) {
        cPUMode = value;
        cPUModeModified = true;
    }

    public boolean isCPUModeModified() {
        return cPUModeModified;
    }

    public short getCPUSharePriority() {
        return cPUSharePriority;
    }

    public void setCPUSharePriority(short value) {
        cPUSharePriority = value;
        cPUSharePriorityModified = true;
    }

    public boolean isCPUSharePriorityModified() {
        return cPUSharePriorityModified;
    }

    public DeviceLabels getDeviceLabels() {
        return deviceLabels;
    }

    public boolean isDeviceLabelsModified() {
        return deviceLabelsModified;
    }

    public void setDeviceLabels(DeviceLabels value) {
        deviceLabels = value;
        deviceLabelsModified = true;
    }

    public long getMemAssigned() {
        return memAssigned;
    }

    public boolean isMemAssignedModified() {
        return memAssignedModified;
    }

    public void setMemAssigned(long value) {
        memAssigned = value;
        memAssignedModified = true;
    }

    public long getMemMax() {
        return memMax;
    }

    public boolean isMemMaxModified() {
        return memMaxModified;
    }

    public void setMemMax(long value) {
        memMax = value;
        memMaxModified = true;
    }

    public long getMemMin() {
        return memMin;
    }

    public boolean isMemMinModified() {
        return memMinModified;
    }

    public void setMemMin(long value) {
        memMin = value;
        memMinModified = true;
    }

    public long getMemory() {
        return memory;
    }

    public boolean isMemoryModified() {
        return memoryModified;
    }
}
