package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.UnmarshallingException;

import java.io.Reader;

import javax.ws.rs.core.MediaType;

/**
 *A GenericUnmarshaller is able to unmarshall multiple domain objects such as ParameterList.
 */

public abstract class GenericUnmarshaller implements Unmarshaller<Object> {

	/**
	 * Subclasses must assign this; until then getMediaType returns null.
	 */
	protected MediaType mediaType;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MediaType getMediaType() {
		return mediaType;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public abstract Object unmarshal(Reader source) throws UnmarshallingException;
}
