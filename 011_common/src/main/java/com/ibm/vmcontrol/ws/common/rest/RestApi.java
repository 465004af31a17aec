package com.ibm.vmcontrol.ws.common.rest;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.Application;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * A REST API that a bundle registers as a service: its name, and the configuration file that names
 * its JAX-RS application class and the context it is served under, e.g.
 * {@code <rest-api context="/ibm/director/rest"><application class="..."/></rest-api>}.
 */
public class RestApi {

	private static final Logger logger = Logger.getLogger(RestApi.class.getName());

	private final String name;
	private final String configPath;
	private Element config;
	private Application application;

	public RestApi(String name, String configPath) {
		this.name = name;
		this.configPath = configPath;
	}

	public String getName() {
		return name;
	}

	/**
	 * @return the JAX-RS application named in the configuration file, made on first use
	 */
	public synchronized Application getApplication() {
		if (application == null) {
			String className = ((Element) config().getElementsByTagName("application").item(0)).getAttribute("class");
			try {
				application = (Application) Class.forName(className).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				logger.log(Level.SEVERE, name + ": cannot make the application " + className, e);
				throw new IllegalStateException(e);
			}
		}
		return application;
	}

	private synchronized Element config() {
		if (config == null) {
			try (InputStream in = RestApi.class.getClassLoader().getResourceAsStream(configPath)) {
				if (in == null) {
					throw new IllegalStateException(name + ": no configuration " + configPath);
				}
				config = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			} catch (Exception e) {
				logger.log(Level.SEVERE, name + ": cannot read " + configPath, e);
				throw new IllegalStateException(e);
			}
		}
		return config;
	}

	public String toString() {
		return name + " (" + configPath + ")";
	}
}
