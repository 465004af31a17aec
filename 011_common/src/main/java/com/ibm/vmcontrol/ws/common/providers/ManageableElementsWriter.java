package com.ibm.vmcontrol.ws.common.providers;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.MEsJsonMarshaller;
import com.ibm.vmcontrol.ws.common.resources.ManageableElement;
import com.ibm.vmcontrol.ws.common.rest.Resource;
import com.ibm.vmcontrol.ws.common.rest.ResourceCollection;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;

import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyWriter;

import org.json.JSONObject;

/**
 * Writes a manageable element, or a collection of them, as JSON: the uri, oid and name of each, under
 * the name of the resource.
 * 
 * @param <T> the type of resource written
 */
@Produces(MediaType.APPLICATION_JSON)
public abstract class ManageableElementsWriter<T extends Resource> implements MessageBodyWriter<T> {

	private final Class<T> type;
	private final String name;

	/**
	 * @param type the type of resource written
	 * @param name the name of the JSON object (or array, for a collection) that holds it
	 */
	protected ManageableElementsWriter(Class<T> type, String name) {
		this.type = type;
		this.name = name;
	}

	@Override
	public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
		return this.type.isAssignableFrom(type);
	}

	@Override
	public long getSize(T t, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
		return -1;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void writeTo(T t, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType,
			MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream) throws IOException {
		StringWriter output = new StringWriter();
		try {
			if (t instanceof ResourceCollection) {
				MEsJsonMarshaller marshaller = new MEsJsonMarshaller(name);
				marshaller.includeProperties(new ArrayList<String>());
				marshaller.marshal((ResourceCollection<? extends ManageableElement>) t, output);
			} else {
				ManageableElement element = (ManageableElement) t;
				JSONObject json = new JSONObject();
				json.put("uri", element.getUri());
				json.put("oid", element.getOid());
				json.put("name", element.getName());
				output.append(new JSONObject().put(name, json).toString());
			}
		} catch (MarshallingException e) {
			throw new WebApplicationException(e);
		}
		entityStream.write(output.toString().getBytes("UTF-8"));
	}
}
