package com.ibm.vmcontrol.ws.common.rest;

import java.net.URI;
import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * A resource that holds other resources once each, in the order they were added.
 */
public class SetResource<T> extends ResourceCollection<T> {

	private static final long serialVersionUID = 1L;

	public SetResource() {
		this(null);
	}

	public SetResource(URI uri) {
		super(uri, new LinkedHashSet<T>());
	}

	public SetResource(URI uri, Collection<T> elements) {
		this(uri);
		if (elements != null) {
			addAll(elements);
		}
	}
}
