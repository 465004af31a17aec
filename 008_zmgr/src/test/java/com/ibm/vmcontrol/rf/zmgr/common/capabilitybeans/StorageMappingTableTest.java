/*
 * Checks how a storage mapping sent by a command line or REST deploy is validated and completed
 * against a table of offered pools. The mapping helper builds a one-row disk table whose parameter
 * 7 carries the OID of the chosen storage. The pools helper builds a one-row pool table whose
 * parameter 3 holds 42 and whose parameter 248 names the pool. TableUtil first validates the
 * combination and then completes the mapping, after which the row counts as mapped and names its
 * pool.
 */
package com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.Test;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.storage.TableUtil;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;

/** The CLI/REST storage mapping of a deploy: a disk mapped to a pool by its OID. */
class StorageMappingTableTest {

    /**
     * Shared by both tests; it passes the English locale to the table utilities.
     */
    private final IMEnvironment env = new IMEnvironment(Locale.ENGLISH, null);

    /**
     * Builds a number parameter with no name or description and sets its value; text does the same
     * for text.
     */
    private static ParameterLong number(int id, long value) {
        ParameterLong p = new ParameterLong(id, null, null);
        p.setValue(value);
        return p;
    }

    private static ParameterText text(int id, String value) {
        ParameterText p = new ParameterText(id, null, null);
        p.setValue(value);
        return p;
    }

    /**
     * Wraps one row into a table parameter, the form that both bean constructors below take.
     */
    private static ParameterTable table(int id, ParameterList row) {
        return new ParameterTable(id, null, null, 0, 10, new ParameterList(new ParameterList[] {row}));
    }

    /** A deploy disk as the client sends it: only the OID of its storage is set. */
    private static StorageMappingTable mapping(long assignedOid) {
        return new StorageMappingTable(table(250, new ParameterList(new Parameter[] {text(25, "disk1"),
            new ParameterBoolean(253, null, null, false), number(26, 1024), number(7, assignedOid),
            new ParameterBoolean(264, null, null, true), text(263, ""), new ParameterBoolean(8, null, null, false),
            text(292, ""), text(9, ""), text(327, "")})));
    }

    private static PoolStoragesTable pools() {
        return new PoolStoragesTable(table(135, new ParameterList(new Parameter[] {text(248, "pool-a"),
            number(1, 4096), text(2, "the pool"), number(3, 42), number(4, 0)})));
    }

    @Test
    void aDiskMappedToAPoolByOidIsCompletedAndCountsAsCliRestMapped() throws Exception {
        StorageMappingTable mapping = mapping(42);
        // Before completion no row counts as CLI/REST mapped even though parameter 7 is set, so
        // the later check shows that completion changed this.
        assertFalse(mapping.areAnyRowsCLIRESTMapped());

        TableUtil.getInstance().validateCLIRestAllowedCombinations(mapping, pools(), null, env);
        // The OID 42 equals the pool row's parameter 3, so completion copies that row's name,
        // pool-a, into the disk assignment.
        TableUtil.getInstance().completeCLIRESTMappings(mapping, pools(), null, env);

        StorageMappingTableRow row = mapping.getStorageMappingTableRows().get(0);
        assertTrue(mapping.areAnyRowsCLIRESTMapped());
        assertTrue(row.isDiskAssignmentCLIRESTMappingToPoolTable());
        assertTrue(row.isMapped());
        assertEquals("pool-a", row.getDiskAssignment());
    }

    @Test
    void aDiskMappedToStorageThatIsNotOfferedIsRefused() {
        // mapping(7) asks for OID 7, which no pool row offers because the only row holds 42, so
        // validation alone throws.
        assertThrows(DeployException.class,
                () -> TableUtil.getInstance().validateCLIRestAllowedCombinations(mapping(7), pools(), null, env));
    }
}
