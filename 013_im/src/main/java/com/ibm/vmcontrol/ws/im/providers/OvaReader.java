package com.ibm.vmcontrol.ws.im.providers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import javax.ws.rs.Consumes;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.Provider;

/**
 * Reads an OVA archive sent in the request body, or as the file of a form (multipart/form-data), into
 * a temporary file.
 */
@Provider
@Consumes({"application/x-tar", "multipart/form-data", "application/binary"})
public class OvaReader implements MessageBodyReader<File> {

	@Override
	public boolean isReadable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
		return File.class.equals(type);
	}

	@Override
	public File readFrom(Class<File> type, Type genericType, Annotation[] annotations, MediaType mediaType,
			MultivaluedMap<String, String> httpHeaders, InputStream entityStream) throws IOException {
		File file = File.createTempFile("ova", ".tmp");
		file.deleteOnExit();
		byte[] body = entityStream.readAllBytes();
		int start = 0;
		int end = body.length;
		String boundary = mediaType.getParameters().get("boundary");
		if (boundary != null) {
			// A form: the archive is the content of its first part, between the blank line that
			// ends the part's headers and the next boundary.
			String text = new String(body, StandardCharsets.ISO_8859_1);
			start = text.indexOf("\r\n\r\n") + 4;
			end = text.indexOf("\r\n--" + boundary, start);
			if (start < 4 || end < 0) {
				throw new WebApplicationException(Response.Status.BAD_REQUEST);
			}
		}
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(body, start, end - start);
		}
		return file;
	}
}
