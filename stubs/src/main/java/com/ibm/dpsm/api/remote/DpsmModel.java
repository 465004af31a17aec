/*
 * Stand-in for the DPSM server's inventory: an in-memory model of managed systems (CECs), their
 * partitions (properties, profiles, virtual adapters) and the VIOS storage listings, loaded from
 * dpsm/dpsm-model.json on the class path (or the file named by the setting dpsm.model). The managers
 * of DpsmService read and change it.
 */
package com.ibm.dpsm.api.remote;

import com.ibm.dpsm.api.data.PropertyPair;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.VirtualServerProcCompatMode;
import com.ibm.dpsm.api.keys.CECProperty;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.keys.VirtualEthernetProperty;
import com.ibm.dpsm.api.keys.VirtualFCProperty;
import com.ibm.dpsm.api.keys.VirtualSCSIProperty;
import com.ibm.dpsm.api.keys.VirtualSerialProperty;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONArray;
import org.json.JSONObject;

public class DpsmModel {

	/** A managed system. */
	public static class Cec {
		public String mtms;
		public String name;
		/** Seconds between utilization samples, 0 when collection is off. */
		public short utilizationFrequency;
		public PropertySet<CECProperty> props = new PropertySet<CECProperty>();
		public final TreeMap<Integer, Lpar> lpars = new TreeMap<Integer, Lpar>();
		/** Listings of the system's pools and slots, by name (memPools, pagingDevices, procPools, ioSlots). */
		public final Map<String, List<PropertySet>> tables = new LinkedHashMap<String, List<PropertySet>>();
	}

	/** A partition, a VIOS when it has listings. */
	public static class Lpar {
		/** The partition's own ID at the server, kept when it migrates: the host's resource ID of it. */
		public String uid = "dpsm-lpar-" + UIDS.incrementAndGet();
		/** Percent of its entitled processor cycles the running partition uses. */
		public int util;
		public PropertySet<LPARProperty> props = new PropertySet<LPARProperty>();
		public final Map<String, PropertySet<LPARProfileProperty>> profiles = new LinkedHashMap<String, PropertySet<LPARProfileProperty>>();
		public final List<PropertySet<VirtualSCSIProperty>> scsi = new ArrayList<PropertySet<VirtualSCSIProperty>>();
		public final List<PropertySet<VirtualEthernetProperty>> eth = new ArrayList<PropertySet<VirtualEthernetProperty>>();
		public final List<PropertySet<VirtualFCProperty>> fc = new ArrayList<PropertySet<VirtualFCProperty>>();
		public final List<PropertySet<VirtualSerialProperty>> serial = new ArrayList<PropertySet<VirtualSerialProperty>>();
		/** VIOS listings (pv, lsdev, lsmap, lssp, lv, fc, fcmap, repo, media): records of field name to text. */
		public final Map<String, List<Map<String, String>>> vios = new LinkedHashMap<String, List<Map<String, String>>>();

		public int id() {
			return (Integer) props.getValue(LPARProperty.PARTITION_ID);
		}

		public String name() {
			return (String) props.getValue(LPARProperty.NAME);
		}
	}

	private static final AtomicLong UIDS = new AtomicLong();

	/** Told of each partition the server creates, changes, moves or removes. */
	public interface Listener {
		/** The partition on the system, or, when the system no longer has it, gone. */
		void changed(Cec cec, Lpar lpar);
	}

	public final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

	public String psmVersion;
	public final Map<String, Cec> cecs = new LinkedHashMap<String, Cec>();

	void changed(Cec cec, Lpar lpar) {
		for (Listener listener : listeners) {
			listener.changed(cec, lpar);
		}
	}

	public static DpsmModel load() {
		String file = System.getProperty("dpsm.model");
		try (InputStream in = file != null ? new FileInputStream(file)
				: DpsmModel.class.getClassLoader().getResourceAsStream("dpsm/dpsm-model.json")) {
			return new DpsmModel(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException("DPSM model not readable: " + e, e);
		}
	}

	public DpsmModel(JSONObject json) throws Exception {
		psmVersion = json.getString("psmVersion");
		JSONArray systems = json.getJSONArray("systems");
		for (int i = 0; i < systems.length(); i++) {
			JSONObject js = systems.getJSONObject(i);
			Cec cec = new Cec();
			cec.mtms = js.getString("mtms");
			cec.name = js.getString("name");
			cec.utilizationFrequency = (short) js.optInt("utilizationFrequency", 0);
			cec.props = set(CECProperty.class, js.getJSONObject("props"));
			PropertySet modes = new PropertySet();
			JSONArray jm = js.optJSONArray("compatModes");
			for (int m = 0; jm != null && m < jm.length(); m++) {
				modes.add(jm.getString(m), VirtualServerProcCompatMode.valueOf(jm.getString(m)));
			}
			cec.props.add(CECProperty.CEC_LPAR_PROCESSOR_COMPAT_MODES, modes);
			JSONObject tables = js.optJSONObject("tables");
			for (String name : tables == null ? new String[0] : JSONObject.getNames(tables)) {
				JSONObject table = tables.getJSONObject(name);
				Class<? extends Enum> keys = (Class<? extends Enum>) Class.forName("com.ibm.dpsm.api.keys." + table.getString("keys"));
				cec.tables.put(name, sets(keys, table.getJSONArray("rows")));
			}
			JSONArray lpars = js.getJSONArray("lpars");
			for (int j = 0; j < lpars.length(); j++) {
				JSONObject jl = lpars.getJSONObject(j);
				Lpar lpar = new Lpar();
				lpar.util = jl.optInt("utilization", 0);
				lpar.props = set(LPARProperty.class, jl.getJSONObject("props"));
				for (PropertySet<LPARProfileProperty> profile : DpsmModel.<PropertySet<LPARProfileProperty>>sets(LPARProfileProperty.class, jl.optJSONArray("profiles"))) {
					lpar.profiles.put((String) profile.getValue(LPARProfileProperty.NAME), profile);
				}
				lpar.scsi.addAll(sets(VirtualSCSIProperty.class, jl.optJSONArray("scsi")));
				lpar.eth.addAll(sets(VirtualEthernetProperty.class, jl.optJSONArray("eth")));
				lpar.fc.addAll(sets(VirtualFCProperty.class, jl.optJSONArray("fc")));
				lpar.serial.addAll(sets(VirtualSerialProperty.class, jl.optJSONArray("serial")));
				JSONObject vios = jl.optJSONObject("vios");
				for (String name : vios == null ? new String[0] : JSONObject.getNames(vios)) {
					List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
					JSONArray jr = vios.getJSONArray(name);
					for (int k = 0; k < jr.length(); k++) {
						Map<String, String> row = new LinkedHashMap<String, String>();
						for (String f : JSONObject.getNames(jr.getJSONObject(k))) {
							row.put(f, jr.getJSONObject(k).get(f).toString());
						}
						rows.add(row);
					}
					lpar.vios.put(name, rows);
				}
				cec.lpars.put(lpar.id(), lpar);
			}
			cecs.put(cec.mtms, cec);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> List<T> sets(Class<? extends Enum> keys, JSONArray array) throws Exception {
		List<T> result = new ArrayList<T>();
		for (int i = 0; array != null && i < array.length(); i++) {
			result.add((T) set(keys, array.getJSONObject(i)));
		}
		return result;
	}

	/** Builds a property set from JSON, each value converted to the class its key declares. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static PropertySet set(Class<? extends Enum> keys, JSONObject json) throws Exception {
		PropertySet set = new PropertySet();
		for (String name : JSONObject.getNames(json) == null ? new String[0] : JSONObject.getNames(json)) {
			Class<?> type = (Class<?>) keys.getMethod("getType").invoke(Enum.valueOf((Class) keys, name));
			set.add(new PropertyPair(name, convert(type, json.get(name))));
		}
		return set;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Serializable convert(Class<?> type, Object value) {
		if (value == null || type.isInstance(value) && !(value instanceof Number)) {
			return (Serializable) value;
		}
		String text = value.toString();
		if (type == Long.class) return Long.valueOf(text);
		if (type == Integer.class) return Integer.valueOf(text);
		if (type == Short.class) return Short.valueOf(text);
		if (type == Boolean.class) return Boolean.valueOf(text);
		if (type.isEnum()) return (Serializable) Enum.valueOf((Class) type, text);
		if (type.isArray() && value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			Object result = Array.newInstance(type.getComponentType(), array.length());
			for (int i = 0; i < array.length(); i++) {
				Array.set(result, i, convert(type.getComponentType(), array.get(i)));
			}
			return (Serializable) result;
		}
		return text;
	}
}
