/*
 * Part of the stand-in for the host program's resource collection API: evaluates the filter strings
 * of ResourceFilter and ResourceListCriteria against a resource. Syntax: comparisons
 * name op value (op: = == != <> < <= > >= array-contains starts-with ends-with contains; the name may be wrapped in
 * Lower() or Upper()), joined by && || and or, not/!, brackets;
 * values are quoted 'text', numbers, true/false or null. Names OID, GUID, Name, ObjectType and
 * ResourceType read the resource's own fields (Name and ResourceType only when it has no such
 * property); other names read its properties (case-insensitive).
 */
package com.ibm.sysmgmt.resource.collection;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Query {

    private static final Pattern TOKEN = Pattern.compile(
            "\\s*('(?:[^']|'')*'|\"[^\"]*\"|&&|\\|\\||==|!=|<>|<=|>=|[=<>()!]|array-contains|starts-with|ends-with|contains|[^\\s()=<>!&|']+)");

    private final List<String> tokens = new ArrayList<>();
    private int pos;
    private ResourceInstance resource;

    private Query(String text) {
        Matcher m = TOKEN.matcher(text);
        while (m.find() && m.group(1) != null) {
            tokens.add(m.group(1));
        }
    }

    static boolean matches(String text, ResourceInstance resource) {
        if (text == null || text.trim().isEmpty()) {
            return true;
        }
        Query q = new Query(text);
        q.resource = resource;
        return q.or();
    }

    private String peek() {
        return pos < tokens.size() ? tokens.get(pos) : null;
    }

    private boolean or() {
        boolean v = and();
        while ("||".equals(peek()) || "or".equalsIgnoreCase(String.valueOf(peek()))) {
            pos++;
            v |= and();
        }
        return v;
    }

    private boolean and() {
        boolean v = unary();
        while ("&&".equals(peek()) || "and".equalsIgnoreCase(String.valueOf(peek()))) {
            pos++;
            v &= unary();
        }
        return v;
    }

    private boolean unary() {
        String t = peek();
        if ("!".equals(t) || "not".equalsIgnoreCase(String.valueOf(t))) {
            pos++;
            return !unary();
        }
        if ("(".equals(t)) {
            pos++;
            boolean v = or();
            if (")".equals(peek())) {
                pos++;
            }
            return v;
        }
        String name = tokens.get(pos++);
        if ("(".equals(peek()) && name.matches("(?i)lower|upper")) { // comparisons ignore case already
            name = tokens.get(pos + 1);
            pos += 3;
        }
        String op = peek();
        if (op == null || !op.matches("=|==|!=|<>|<|<=|>|>=|array-contains|starts-with|ends-with|contains")) {
            return truthy(value(name));
        }
        pos++;
        return compare(value(name), op, literal(tokens.get(pos++)));
    }

    private static String literal(String t) {
        if (t.startsWith("'") || t.startsWith("\"")) {
            return t.substring(1, t.length() - 1).replace("''", "'");
        }
        return "null".equalsIgnoreCase(t) ? null : t;
    }

    private Object value(String name) {
        ResourceReference ref = resource.getResourceReference();
        switch (name.toUpperCase()) {
            case "OID":
                return ref.getInternalId();
            case "GUID":
                return ref.getResourceId();
            case "OBJECTTYPE":
                return ref.getResourceType();
            case "RESOURCETYPE": // a resource pool's own ResourceType (2 processor, 3 memory) comes first
                if (resource.getProperty(name) == null) {
                    return ref.getResourceType();
                }
                break;
            case "NAME":
                if (resource.getProperty(name) == null) {
                    return ref.getResourceName();
                }
                break;
            default:
                break;
        }
        Property p = resource.getProperty(name);
        return p == null ? null : p.getValueObject();
    }

    private static boolean truthy(Object v) {
        return v != null && !"false".equalsIgnoreCase(String.valueOf(v)) && !"0".equals(String.valueOf(v));
    }

    private static boolean compare(Object actual, String op, String expected) {
        if ("starts-with".equals(op)) {
            return actual != null && expected != null && String.valueOf(actual).startsWith(expected);
        }
        if ("ends-with".equals(op)) {
            return actual != null && expected != null && String.valueOf(actual).endsWith(expected);
        }
        if ("contains".equals(op)) {
            return actual != null && expected != null && String.valueOf(actual).contains(expected);
        }
        if ("array-contains".equals(op)) {
            if (actual != null && actual.getClass().isArray()) {
                for (int i = 0; i < Array.getLength(actual); i++) {
                    if (compare(Array.get(actual, i), "=", expected)) {
                        return true;
                    }
                }
                return false;
            }
            return actual != null && String.valueOf(actual).equalsIgnoreCase(expected);
        }
        if (actual != null && actual.getClass().isArray()) {
            boolean any = false;
            for (int i = 0; i < Array.getLength(actual) && !any; i++) {
                any = compare(Array.get(actual, i), "=", expected);
            }
            return op.equals("!=") || op.equals("<>") ? !any : any;
        }
        int c;
        if (actual == null || expected == null) {
            c = actual == expected ? 0 : 1;
            if (!op.matches("=|==|!=|<>")) {
                return false;
            }
        } else {
            String a = String.valueOf(actual);
            try {
                c = Double.compare(Double.parseDouble(a), Double.parseDouble(expected));
            } catch (NumberFormatException e) {
                c = a.compareToIgnoreCase(expected);
            }
        }
        switch (op) {
            case "!=":
            case "<>":
                return c != 0;
            case "<":
                return c < 0;
            case "<=":
                return c <= 0;
            case ">":
                return c > 0;
            case ">=":
                return c >= 0;
            default:
                return c == 0;
        }
    }
}
