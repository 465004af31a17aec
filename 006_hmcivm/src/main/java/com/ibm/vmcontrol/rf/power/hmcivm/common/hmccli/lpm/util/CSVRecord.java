package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util;

import java.util.ArrayList;

/**
 * One record of the HMC's comma format: the fields of one output line of a command run with -F,
 * or the fields of an -i or --filter argument being built. A field that holds the separator or a
 * double quote is written in double quotes, with each inner quote doubled; a list inside a field is
 * therefore written as {@code "a,""b,c"",d"} and read back with another CSVRecord over the field.
 */
public class CSVRecord extends ArrayList<String> {

    private static final long serialVersionUID = 1L;
    private static final char QUOTE = '"';

    /** The field separator. */
    private final String m_separator;
    /** Whether the plain toString() quotes the fields that need it. */
    private final boolean m_quoted;
    /** Whether toString quotes every key=value field, needed or not. */
    private boolean m_quoteAll;

    /** An empty record, comma-separated, written without quotes by toString(). */
    public CSVRecord() {
        this(false, ",");
    }

    /** An empty comma-separated record; quoted says whether toString() quotes its fields. */
    public CSVRecord(boolean quoted) {
        this(quoted, ",");
    }

    /** An empty record with the given separator; quoted says whether toString() quotes its fields. */
    public CSVRecord(boolean quoted, String separator) {
        m_quoted = quoted;
        m_separator = separator;
    }

    /** Parses one line of comma-separated output, honouring quoted fields. */
    public CSVRecord(String line) {
        this(line, true, ",");
    }

    /** Parses a comma-separated line; quoted says whether double quotes group a field. */
    public CSVRecord(String line, boolean quoted) {
        this(line, quoted, ",");
    }

    /**
     * Parses a line with the given separator. With quoted, a field that starts with a double
     * quote runs to the matching quote, and a doubled quote inside it stands for one quote.
     */
    public CSVRecord(String line, boolean quoted, String separator) {
        this(quoted, separator);
        if (line == null) {
            return;
        }
        StringBuilder field = new StringBuilder();
        boolean inQuotes = false;
        int i = 0;
        while (i < line.length()) {
            char c = line.charAt(i);
            if (quoted && c == QUOTE) {
                if (inQuotes && i + 1 < line.length() && line.charAt(i + 1) == QUOTE) {
                    field.append(QUOTE);
                    i += 2;
                    continue;
                }
                inQuotes = !inQuotes;
                i++;
            } else if (!inQuotes && line.startsWith(separator, i)) {
                add(field.toString());
                field.setLength(0);
                i += separator.length();
            } else {
                field.append(c);
                i++;
            }
        }
        add(field.toString());
    }

    /**
     * Adds a field to a record: "key=value" when withKey is set, else the value alone (the key then
     * only names the position, as in the slash-separated adapter records). The value is written
     * with its toString().
     */
    public static void append(CSVRecord record, String key, Object value, boolean withKey) {
        record.add(withKey ? key + "=" + value : String.valueOf(value));
    }

    /** Adds a "key+=value" field: the value is added to the attribute's list. */
    public static void appendPlusEqual(CSVRecord record, String key, Object value, boolean withKey) {
        record.add(withKey ? key + "+=" + value : String.valueOf(value));
    }

    /** Adds a "key-=value" field: the value is taken from the attribute's list. */
    public static void appendMinusEqual(CSVRecord record, String key, Object value, boolean withKey) {
        record.add(withKey ? key + "-=" + value : String.valueOf(value));
    }

    /**
     * Has toString quote every key=value field, also those without a separator in them, so that a
     * list attribute holding a single element still reaches the HMC as a list.
     */
    public void setChuckHack() {
        m_quoteAll = true;
    }

    /** The fields joined by the separator, quoted as the record was made. */
    @Override
    public String toString() {
        return toString(m_quoted, false);
    }

    /**
     * The fields joined by the separator.
     *
     * @param quote put the fields that need it (they hold the separator or a quote) in double
     *        quotes, doubling the quotes inside
     * @param escape put a backslash before each double quote, so that the text passes a shell as
     *        one word
     * @return the record text
     */
    public String toString(boolean quote, boolean escape) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size(); i++) {
            String field = get(i) == null ? "" : get(i);
            if (i > 0) {
                sb.append(m_separator);
            }
            boolean needs = field.contains(m_separator) || field.indexOf(QUOTE) >= 0
                    || (m_quoteAll && field.indexOf('=') > 0);
            if (quote && needs) {
                sb.append(QUOTE).append(field.replace("\"", "\"\"")).append(QUOTE);
            } else {
                sb.append(field);
            }
        }
        return escape ? sb.toString().replace("\"", "\\\"") : sb.toString();
    }
}
