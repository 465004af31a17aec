/*
 * Stand-in for the host program's extension registry: reads each part's plugin.xml (the build
 * puts it at plugins/<part>/plugin.xml) in its plainest form,
 *   <plugin><extension point="ID"><anything class="CLASS" .../></extension></plugin>
 * and makes one instance of each declared class when a host-service stand-in asks for it.
 */
package launcher;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class Extensions {

    static final String[] PARTS = {
        "001_console", "002_ibm", "003_power", "004_power", "005_dpsm", "006_hmcivm", "007_activator",
        "008_zmgr", "009_nl1", "010_api", "011_common", "012_em", "013_im", "014_vsm", "015_jsp", "stubs",
    };

    private static final Logger LOG = Logger.getLogger(Extensions.class.getName());

    private final Map<String, List<Element>> byPoint = new LinkedHashMap<>();
    private final Map<String, Object> instances = new LinkedHashMap<>();

    Extensions() throws Exception {
        for (String part : PARTS) {
            URL url = Extensions.class.getClassLoader().getResource("plugins/" + part + "/plugin.xml");
            if (url == null) {
                continue;
            }
            try (InputStream in = url.openStream()) {
                NodeList points = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                        .getElementsByTagName("extension");
                for (int i = 0; i < points.getLength(); i++) {
                    Element point = (Element) points.item(i);
                    List<Element> list = byPoint.computeIfAbsent(point.getAttribute("point"), k -> new ArrayList<>());
                    for (Node n = point.getFirstChild(); n != null; n = n.getNextSibling()) {
                        if (n instanceof Element) {
                            list.add((Element) n);
                        }
                    }
                }
            }
        }
    }

    /** The elements declared under an extension point, with their attributes. */
    public List<Element> elements(String point) {
        return byPoint.getOrDefault(point, new ArrayList<>());
    }

    /** One instance of each class declared under the point; a class not in the build is passed over. */
    public List<Object> instances(String point) {
        List<Object> list = new ArrayList<>();
        for (Element e : elements(point)) {
            Object o = instance(e.getAttribute("class"));
            if (o != null) {
                list.add(o);
            }
        }
        return list;
    }

    /** The one instance of a declared class, made on first use. */
    public synchronized Object instance(String className) {
        if (className == null || className.isEmpty()) {
            return null;
        }
        Object o = instances.get(className);
        if (o == null) {
            try {
                o = Class.forName(className).getDeclaredConstructor().newInstance();
                instances.put(className, o);
            } catch (ClassNotFoundException e) {
                LOG.fine("not in the build: " + className);
            } catch (ReflectiveOperationException e) {
                LOG.log(Level.SEVERE, "cannot make " + className, e);
            }
        }
        return o;
    }
}
