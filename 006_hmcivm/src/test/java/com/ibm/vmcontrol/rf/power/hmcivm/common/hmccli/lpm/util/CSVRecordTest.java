/*
 * Checks that CSVRecord splits comma-separated text with doubled quotes and lists nested inside
 * one field, and that records built through its append helpers print quoting that parsing reads
 * back.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CSVRecordTest {

    @Test
    void readsQuotedFieldsAndNestedLists() {
        // A doubled quote inside a quoted field reads as one quote, and the trailing comma yields
        // a final empty field.
        CSVRecord line = new CSVRecord("2,lpar2,\"\"\"3/1/1/100,200/0/1\"\",4/0/2//0/0\",");
        assertArrayEquals(new Object[] {"2", "lpar2", "\"3/1/1/100,200/0/1\",4/0/2//0/0", ""}, line.toArray());

        // The same field is split again with an explicit separator, which strips each element's
        // surrounding quotes.
        CSVRecord adapters = new CSVRecord((String) line.toArray()[2], true, ",");
        assertArrayEquals(new Object[] {"3/1/1/100,200/0/1", "4/0/2//0/0"}, adapters.toArray());
        // With "/" as separator, "100,200" stays a single element.
        assertArrayEquals(new Object[] {"3", "1", "1", "100,200", "0", "1"},
                new CSVRecord(adapters.get(0), true, "/").toArray());
    }

    @Test
    void buildsArgumentsThatTheHmcReadsBack() {
        CSVRecord ids = new CSVRecord();
        ids.add("1");
        ids.add("3");
        CSVRecord filter = new CSVRecord();
        CSVRecord.append(filter, "lpar_ids", ids.toString(), true);
        CSVRecord.append(filter, "profile_names", "default", true);
        // The field holding a comma is quoted with backslash-escaped quotes; the one without stays
        // bare.
        assertEquals("\\\"lpar_ids=1,3\\\",profile_names=default", filter.toString(true, true));

        CSVRecord veths = new CSVRecord();
        CSVRecord.append(veths, "3", "3/1/1/100,200/0/1", false);
        CSVRecord dashI = new CSVRecord();
        CSVRecord.appendPlusEqual(dashI, "virtual_eth_adapters", veths.toString(true, false), true);
        String arg = dashI.toString(true, false);
        assertEquals("\"virtual_eth_adapters+=\"\"3/1/1/100,200/0/1\"\"\"", arg);
        assertEquals("virtual_eth_adapters+=\"3/1/1/100,200/0/1\"", new CSVRecord(arg).get(0));

        CSVRecord single = new CSVRecord();
        CSVRecord.appendMinusEqual(single, "virtual_eth_adapters", "4/0/2//0/0", true);
        // The expected output quotes the lone field even though it holds no comma.
        single.setChuckHack();
        assertEquals("\"virtual_eth_adapters-=4/0/2//0/0\"", single.toString(true, false));
    }
}
