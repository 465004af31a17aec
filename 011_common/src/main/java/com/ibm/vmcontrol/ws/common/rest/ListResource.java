/*
 * Keeps members in an ArrayList, so they stay in insertion order, repeats are kept, and they can
 * be read by index.
 */
package com.ibm.vmcontrol.ws.common.rest;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A resource that holds other resources in order, repeats allowed.
 */
public class ListResource<T> extends ResourceCollection<T> {

	private static final long serialVersionUID = 1L;

	public ListResource() {
		this(null);
	}

	public ListResource(URI uri) {
		super(uri, new ArrayList<T>());
	}

	public ListResource(URI uri, Collection<T> elements) {
		this(uri);
		if (elements != null) {
			addAll(elements);
		}
		// Set again because the first setUri ran while the list was empty; this call gives the
		// added members that have an id their URIs.
		setUri(uri);
	}

	public int indexOf(Object element) {
		return ((List<T>) elements).indexOf(element);
	}

	public T get(int index) {
		return ((List<T>) elements).get(index);
	}
}
