package com.ibm.vmcontrol.ws.im.providers;

import com.ibm.vmcontrol.ws.common.marshalling.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.Consumes;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.Provider;

/**
 * Reads an OVF descriptor sent in the request body into a temporary file (".tmp"), which the
 * import renames before it hands it to the image service.
 */
@Provider
@Consumes({"application/xml", "text/xml", "application/ovf+xml", "*/xml"})
public class OvfReader implements MessageBodyReader<File> {

	@Override
	public boolean isReadable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
		return File.class.equals(type);
	}

	@Override
	public File readFrom(Class<File> type, Type genericType, Annotation[] annotations, MediaType mediaType,
			MultivaluedMap<String, String> httpHeaders, InputStream entityStream) throws IOException {
		File file = File.createTempFile("ovf", ".tmp");
		file.deleteOnExit();
		Utils.toFile(entityStream, file);
		return file;
	}
}
