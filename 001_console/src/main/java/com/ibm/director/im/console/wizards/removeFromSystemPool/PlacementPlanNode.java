package com.ibm.director.im.console.wizards.removeFromSystemPool;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.TreeNodeImpl;

/**
 * A <code>PlacementPlanNode</code> is a tree node of a placement plan.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class PlacementPlanNode extends TreeNodeImpl {

    /**
     * Default constructor.
     */
    public PlacementPlanNode() {
    }

    /**
     * Alternate constructor.
     */
    public PlacementPlanNode(String label, String nodeType, int id) {
        super(label, nodeType, id);
    }

    /**
     * All PlacementPlanNodes compare as equal.
     */
    public int compareTo(Object o) {
        // Every pair compares equal, so a stable sort keeps insertion order, and a sorted set
        // would hold only one of these nodes.
        return 0;
    }
}
