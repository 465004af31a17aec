package com.ibm.vmcontrol.ws.common.rest;

import javax.ws.rs.core.EntityTag;
import javax.ws.rs.core.MediaType;

/**
 * A resource written in one media type, with its size and an entity tag computed from its text.
 */
public class Representation {

	private String representation;
	private MediaType mediaType;
	private long size;

	public void setRepresentation(String representation, MediaType mediaType) {
		this.representation = representation;
		this.mediaType = mediaType;
	}

	public String getRepresentation() {
		return representation;
	}

	public MediaType getMediaType() {
		return mediaType;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	/**
	 * @return a tag that changes whenever the text or its media type does
	 */
	public EntityTag getETag() {
		return new EntityTag(Integer.toHexString((mediaType + "\n" + representation).hashCode()));
	}

	public String toString() {
		return mediaType + ": " + representation;
	}
}
