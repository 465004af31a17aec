package com.ibm.vmcontrol.ws.im.providers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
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
		String boundary = mediaType.getParameters().get("boundary");
		try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
			if (boundary == null) {
				entityStream.transferTo(out);
				return file;
			}
			// A form: the archive is the content of its file's part, between the blank line that
			// ends the part's headers and the next boundary; the parts of its other fields are skipped.
			InputStream in = new BufferedInputStream(entityStream);
			byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			OutputStream part;
			do {
				StringBuilder headers = new StringBuilder();
				int tail = 0;
				int b;
				while (tail != 0x0D0A0D0A) {
					if ((b = in.read()) < 0) {
						throw new WebApplicationException(Response.Status.BAD_REQUEST);
					}
					tail = (tail << 8) | b;
					headers.append((char) b);
				}
				part = headers.indexOf("filename=") < 0 ? OutputStream.nullOutputStream() : out;
				int matched = 0;
				while (matched < delimiter.length) {
					if ((b = in.read()) < 0) {
						throw new WebApplicationException(Response.Status.BAD_REQUEST);
					}
					if (b == (delimiter[matched] & 0xFF)) {
						matched++;
						continue;
					}
					part.write(delimiter, 0, matched);
					matched = b == '\r' ? 1 : 0;
					if (matched == 0) {
						part.write(b);
					}
				}
			} while (part != out);
		}
		return file;
	}
}
