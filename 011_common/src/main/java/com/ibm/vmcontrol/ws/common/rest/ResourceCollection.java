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
		this.elements = elements;
		setUri(uri);
	}

	/**
	 * Sets the collection's URI and gives each member that has an id the URI below it: the
	 * collection's path, then the id.
	 */
	@Override
	public void setUri(URI uri) {
		super.setUri(uri);
		if (uri == null) {
			return;
		}
		String base = uri.toString();
		if (uri.getRawQuery() != null) {
			base = base.substring(0, base.indexOf('?'));
		}
		for (T element : elements) {
			if (element instanceof Resource) {
				String id = ((Resource) element).getResourceId();
				if (id != null && !id.isEmpty()) {
					((Resource) element).setUri(base + "/" + id);
				}
			}
		}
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
