package com.ibm.vmcontrol.ws.common.providers;

import com.ibm.vmcontrol.ws.common.exceptions.UnmarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.utils.Utils;
import com.ibm.vmcontrol.ws.common.resources.ManageableElement;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.Consumes;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a manageable element from a JSON object under the name of the resource: its name, oid and
 * description.
 * 
 * @param <T> the type of resource read
 */
@Consumes(MediaType.APPLICATION_JSON)
public abstract class ManageableElementReader<T extends ManageableElement> implements MessageBodyReader<T> {

	@Context
	protected HttpHeaders headers;

	private final Class<T> type;
	private final String name;

	/**
	 * @param type the type of resource read
	 * @param name the name of the JSON object that holds it
	 */
	protected ManageableElementReader(Class<T> type, String name) {
		this.type = type;
		this.name = name;
	}

	@Override
	public boolean isReadable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
		return this.type.equals(type);
	}

	@Override
	public T readFrom(Class<T> type, Type genericType, Annotation[] annotations, MediaType mediaType,
			MultivaluedMap<String, String> httpHeaders, InputStream entityStream) throws IOException {
		try {
			JSONObject json = new JSONObject(Utils.toString(new InputStreamReader(entityStream, "UTF-8")))
					.getJSONObject(name);
			T element = this.type.getDeclaredConstructor().newInstance();
			element.setName(json.optString("name", null));
			element.setOid(json.has("oid") ? json.get("oid").toString() : null);
			element.setDescription(json.optString("description", null));
			return element;
		} catch (JSONException e) {
			throw new UnmarshallingException(e, RestUtils.findLocale(headers));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
