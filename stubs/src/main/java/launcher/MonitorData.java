/*
 * Stand-in for the host program's REST resource of a server's monitor data (the host is not available
 * here): GET /ibm/director/rest/resources/Server/OID/monitorviews/vsm.metric.group/monitordata answers
 * the virtualization metrics of the server's type (Host or VirtualServer) as the host's live data
 * service reads them, each with its value, or its message when the reading failed.
 */
package launcher;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.osgi.framework.BundleContext;

import com.ibm.director.vsm.common.metrics.VSMMetricsEnum;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.usmi.services.metric.ILiveDataMetric;
import com.ibm.usmi.services.metric.ILiveDataService;
import com.ibm.usmi.services.metric.MetricData;

final class MonitorData extends HttpServlet {

    private static final long serialVersionUID = 1L;
    private final transient BundleContext context;

    MonitorData(BundleContext context) {
        this.context = context;
    }

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String[] path = String.valueOf(req.getPathInfo()).split("/"); // "", Server, OID, monitorviews, group, monitordata
        ResourceInstance server = path.length == 6 && "Server".equals(path[1]) && path[2].matches("\\d+")
                && "vsm.metric.group".equals(path[4]) && "monitordata".equals(path[5])
                ? USMSManageableComponentService.getInstance().cache().byOid(Long.parseLong(path[2])) : null;
        if (server == null) {
            resp.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        String type = server.getProperty("Virtual") != null
                && "true".equals(String.valueOf(server.getProperty("Virtual").getValueObject())) ? "VirtualServer" : "Host";
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (VSMMetricsEnum metric : VSMMetricsEnum.values()) {
            if (metric.isTgtTypeSupported(type)) {
                ids.add(metric.getName());
            }
        }
        ILiveDataService live = (ILiveDataService) context.getService(context.getServiceReference(ILiveDataService.class.getName()));
        JSONArray data = new JSONArray();
        for (ILiveDataMetric metric : live.startMonitoring(new long[] {server.getResourceReference().getInternalId()},
                ids.toArray(new String[0]), req.getLocale() != null ? req.getLocale() : Locale.getDefault())) {
            MetricData reading = metric.getMetricData();
            data.put(new JSONObject().put("metric", metric.getMetricID())
                    .put(reading.getStatus() == 0 ? "value" : "message", reading.getDataAsFormatedString()));
        }
        resp.setContentType("application/json");
        resp.setCharacterEncoding("UTF-8");
        resp.getWriter().write(new JSONObject().put("monitorData", new JSONObject()
                .put("oid", server.getResourceReference().getInternalId()).put("type", type).put("metrics", data)).toString());
    }
}
