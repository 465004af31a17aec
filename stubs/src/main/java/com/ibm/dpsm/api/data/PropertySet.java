/* Stand-in for the DPSM API PropertySet: the values of one element, by key (a keys enum constant or its name). */
package com.ibm.dpsm.api.data;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class PropertySet<K> implements Serializable {
	private final Map<String, PropertyPair> pairs = new LinkedHashMap<String, PropertyPair>();

	public PropertySet() {
	}

	public void add(PropertyPair pair) {
		pairs.put(pair.getName(), pair);
	}

	public PropertyPair[] getProperties() {
		return pairs.values().toArray(new PropertyPair[0]);
	}

	public PropertyPair get(K key) {
		return pairs.get(String.valueOf(key));
	}

	public PropertyPair getStr(String key) {
		return pairs.get(key);
	}

	public Serializable getValueStr(String key) {
		PropertyPair pair = pairs.get(key);
		return pair == null ? null : pair.getValue();
	}

	public String[] keys() {
		return pairs.keySet().toArray(new String[0]);
	}

	public void add(K key, Serializable value) {
		add(new PropertyPair(String.valueOf(key), value));
	}

	public void add(String key, Serializable value) {
		add(new PropertyPair(key, value));
	}

	@SuppressWarnings("unchecked")
	public <T> T getValue(K key) {
		return (T) getValueStr(String.valueOf(key));
	}

	public String toString() {
		return pairs.values().toString();
	}
}
