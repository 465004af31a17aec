package com.ibm.vmcontrol.ws.common.rest;

import java.net.URI;
import java.util.Collection;
import java.util.Iterator;

/**
 * A resource that holds other resources; the subclasses choose the collection that keeps them.
 */
public abstract class ResourceCollection<T> extends Resource implements Iterable<T> {

	private static final long serialVersionUID = 1L;

	protected final Collection<T> elements;

	protected ResourceCollection(URI uri, Collection<T> elements) {
		setUri(uri);
		this.elements = elements;
	}

	public boolean add(T element) {
		return elements.add(element);
	}

	public boolean addAll(Iterable<? extends T> more) {
		boolean changed = false;
		for (T element : more) {
			changed |= elements.add(element);
		}
		return changed;
	}

	public boolean remove(Object element) {
		return elements.remove(element);
	}

	public boolean contains(Object element) {
		return elements.contains(element);
	}

	public int size() {
		return elements.size();
	}

	public boolean isEmpty() {
		return elements.isEmpty();
	}

	public Iterator<T> iterator() {
		return elements.iterator();
	}
}
