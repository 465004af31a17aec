/*
 * Builds the logical-volume beans of a VIOS from two lsvg calls: the first lists every volume
 * group with its ppsize, the second lists the logical volumes of those groups by name. Each volume
 * row gets its group's ppsize copied in before LVViewBean reads it, so getSize can multiply
 * logical partitions by partition size. A bean whose name matches a mapping's device name takes
 * that mapping's LUN. A nonzero exit from either call throws CommandCallException and nothing is
 * built.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsvgCmdCaller;

import java.util.Hashtable;
import java.util.List;

/**
 * The logical volumes of all volume groups of a VIOS (lsvg, lsvg -lv), each with its mapping from
 * the given map list.
 */
public class LVViewBeanList {

    private static final String[] LV_FIELDS = {"vgname", "lvname", "type", "lps", "pps", "lvstate"};
    private static final String[] VG_FIELDS = {"vgname", "ppsize"};

    private final LVViewBean[] m_LVs;

    public LVViewBeanList(MapBeanList maps, SSHAuthHandle auth) throws CommandCallException, CommandCallInvalidDataException {
        LsvgCmdCaller caller = new LsvgCmdCaller(auth);
        List vgs = caller.getAllSPInfo(VG_FIELDS);
        if (caller.getExitValue() != 0) {
            throw new CommandCallException("lsvg failed with " + caller.getExitValue(), caller, vgs);
        }
        // The group names from the first listing select the groups whose volumes the second call
        // lists.
        String[] names = new String[vgs.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = (String) ((Hashtable) vgs.get(i)).get("vgname");
        }
        List lvs = caller.getVGInfo(names, "-lv", LV_FIELDS);
        if (caller.getExitValue() != 0) {
            throw new CommandCallException("lsvg -lv failed with " + caller.getExitValue(), caller, lvs);
        }
        m_LVs = new LVViewBean[lvs.size()];
        // A null map list is treated as no mappings, so every volume keeps an empty mapped LUN.
        MapBean[] mapBeans = maps == null ? new MapBean[0] : maps.getAllMapBeans();
        for (int i = 0; i < m_LVs.length; i++) {
            Hashtable record = (Hashtable) lvs.get(i);
            // A volume whose group is not in the first listing gets no ppsize, so its bean keeps 0
            // and its size is 0.
            for (int v = 0; v < vgs.size(); v++) {
                Hashtable vg = (Hashtable) vgs.get(v);
                if (vg.get("vgname").equals(record.get("vgname"))) {
                    record.put("ppsize", vg.get("ppsize"));
                }
            }
            m_LVs[i] = new LVViewBean(auth);
            m_LVs[i].updateLVProperties(record);
            // Every matching mapping is applied in turn, so the last one with a non-null LUN wins.
            for (int m = 0; m < mapBeans.length; m++) {
                if (m_LVs[i].getLvName().equals(mapBeans[m].getDeviceName())) {
                    m_LVs[i].updateMap(mapBeans[m]);
                }
            }
        }
    }

    public LVViewBean[] getLVs() {
        return m_LVs;
    }
}
