/*
 * Stand-in for the host program's com.ibm.usmi.services.metric.MetricData (not available here): one
 * reading of a metric; status 0 when it was read.
 */
package com.ibm.usmi.services.metric;

import java.util.Locale;

public class MetricData {

    private final Object data;
    private final int status;

    public MetricData(Object data, int status) {
        this.data = data;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public boolean isNumeric() {
        return data instanceof Number;
    }

    public double getNumericData() {
        return data instanceof Number ? ((Number) data).doubleValue() : 0;
    }

    public String getDataAsFormatedString() {
        return data == null ? "" : String.valueOf(data);
    }

    public String getStringForLocale(Locale locale) {
        return isNumeric() ? java.text.NumberFormat.getInstance(locale).format(data) : getDataAsFormatedString();
    }

    /** What describes the reading: a failed one carries its message under GLOBALIZED_MESSAGE; none else. */
    public java.util.Map<String, Object> getDataMetadata() {
        return status != 0 && data != null ? java.util.Collections.singletonMap("GLOBALIZED_MESSAGE", data) : null;
    }
}
