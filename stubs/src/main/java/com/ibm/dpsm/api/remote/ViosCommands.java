/*
 * Stand-in for the VIOS command line that the DPSM server runs for executeIOServerCommand: the ioscli
 * forms the callers send (lsdev, lspv -size, lsmap, lssp, mkvdev, rmdev, rmlv, chdev, lspath, lsnports), run
 * on the VIOS listings of DpsmModel, output in the colon format of -fmt :. Other commands fail.
 */
package com.ibm.dpsm.api.remote;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.InvalidIDException;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.remote.DpsmModel.Lpar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Answers from the model's listings, not a live Virtual I/O Server, and chdev changes those
 * listings without the checks the server makes.
 */
class ViosCommands {

	static String run(DpsmService service, Lpar vios, ElementID cec, String viosId, String command)
			throws InvalidIDException, InvalidParameterException, SystemException {
		List<String> words = new ArrayList<String>(Arrays.asList(command.trim().split("\\s+")));
		if (!words.isEmpty() && words.get(0).equals("ioscli")) {
			words.remove(0);
		}
		String verb = words.isEmpty() ? "" : words.remove(0);
		List<Map<String, String>> devices = service.listing(vios, "lsdev");
		switch (verb) {
		case "lsdev": {
			String dev = option(words, "-dev");
			String plc = option(words, "-plc");
			String type = option(words, "-type");
			String state = option(words, "-state");
			boolean virtual = words.remove("-virtual");
			if (words.remove("-attr")) {
				// the attribute table: a header, a blank line, then one row an attribute in columns
				Map<String, String> row = vtd(service.listing(vios, "lsmap"), dev);
				row = row != null ? row : device(devices, dev);
				// Every attribute is shown as user settable, with its own name as its description,
				// where the server gives a real description and marks read-only attributes False.
				StringBuilder out = new StringBuilder(String.format("%-20s%-40s%-30s%s%n%n", "attribute", "value", "description", "user_settable"));
				for (Map.Entry<String, String> field : row.entrySet()) {
					if (field.getKey().startsWith("attr.")) {
						out.append(String.format("%-20s%-40s%-30s%s%n", field.getKey().substring(5), field.getValue(), field.getKey().substring(5), "True"));
					}
				}
				return out.toString();
			}
			List<String> fields = fields(words);
			StringBuilder out = new StringBuilder();
			for (Map<String, String> row : devices) {
				if ((dev == null || dev.equals(row.get("NAME"))) && (plc == null || plc.equals(row.get("PHYSLOC")))
						&& (type == null || type.equals(row.get("TYPE"))) && (state == null || state.equalsIgnoreCase(row.get("STATUS")))
						&& (dev != null || plc != null || virtual == "true".equals(row.get("VIRTUAL")))) {
					out.append(line(row, fields)).append('\n');
				}
			}
			if (out.length() == 0 && (dev != null || plc != null)) {
				throw new SystemException("Device " + (dev != null ? dev : plc) + " is not in the device list");
			}
			return out.toString();
		}
		case "lspv": {
			String pv = option(words, "-size");
			for (Map<String, String> row : service.listing(vios, "pv")) {
				if (row.get("NAME").equals(pv)) {
					return row.get("SIZE") + "\n";
				}
			}
			throw new SystemException("Physical volume " + pv + " is not in the device list");
		}
		case "lsmap": {
			String vhost = option(words, "-vadapter");
			String type = option(words, "-type");
			List<String> fields = fields(words);
			device(devices, vhost);
			StringBuilder out = new StringBuilder();
			for (Map<String, String> row : service.listing(vios, "lsmap")) {
				if (vhost.equals(row.get("SVSA")) && !"".equals(row.get("BACKING"))
						&& (type == null || type.equals(typeOf(devices, row.get("BACKING"))))) {
					out.append(line(row, fields)).append('\n');
				}
			}
			return out.toString();
		}
		case "lssp": {
			String type = option(words, "-type");
			List<String> fields = fields(words);
			StringBuilder out = new StringBuilder();
			for (Map<String, String> row : service.listing(vios, "lssp")) {
				if (type == null || type.equalsIgnoreCase(row.get("TYPE"))) {
					out.append(line(row, fields)).append('\n');
				}
			}
			return out.toString();
		}
		case "mkvdev": {
			String vtd = service.makeVirtDev(cec, viosId, option(words, "-vdev"), option(words, "-vadapter"));
			return vtd + " Available\n";
		}
		case "rmdev":
			service.removeDevice(cec, viosId, option(words, "-dev"));
			return "";
		case "rmlv":
			words.remove("-f");
			service.removeDevice(cec, viosId, words.get(0));
			return "";
		case "chdev": {
			Map<String, String> row = device(devices, option(words, "-dev"));
			// Any attribute name is accepted and added to the row, where the server rejects
			// attributes the device does not have.
			for (String attr : option(words, "-attr").split(",")) {
				String[] pair = attr.split("=", 2);
				row.put("attr." + pair[0], pair.length > 1 ? pair[1] : "");
			}
			return "";
		}
		case "lspath": {
			StringBuilder out = new StringBuilder();
			for (Map<String, String> row : service.listing(vios, "pv")) {
				if (row.get("PATH") != null) {
					// Every path is shown as Enabled, where the server reports each path's own
					// status, such as Missing or Failed.
					out.append("Enabled ").append(row.get("NAME")).append(' ').append(row.get("PATH")).append('\n');
				}
			}
			return out.toString();
		}
		case "lsnports": {
			StringBuilder out = new StringBuilder();
			for (Map<String, String> row : service.listing(vios, "fc")) {
				long used = service.listing(vios, "fcmap").stream().filter(m -> row.get("fc").equals(m.get("fc"))).count();
				// The fabric flag and port totals are fixed at 1, 64 and 2048, and each mapping
				// uses one port and two WWPNs.
				out.append(row.get("fc")).append(":1:64:").append(64 - used).append(":2048:").append(2048 - 2 * used).append('\n');
			}
			return out.toString();
		}
		default:
			throw new SystemException(verb + ": command not supported on this Virtual I/O Server");
		}
	}

	/** Takes "-flag value" out of the words and gives the value, or null. */
	private static String option(List<String> words, String flag) {
		int i = words.indexOf(flag);
		if (i < 0 || i + 1 >= words.size()) {
			return null;
		}
		words.remove(i);
		return words.remove(i);
	}

	private static List<String> fields(List<String> words) {
		List<String> fields = new ArrayList<String>();
		int i = words.indexOf("-field");
		for (int j = i + 1; i >= 0 && j < words.size() && !words.get(j).startsWith("-"); j++) {
			fields.add(words.get(j).toUpperCase());
		}
		return fields;
	}

	private static String line(Map<String, String> row, List<String> fields) {
		List<String> values = new ArrayList<String>();
		for (String field : fields) {
			values.add(row.getOrDefault(field, ""));
		}
		return String.join(":", values);
	}

	private static Map<String, String> device(List<Map<String, String>> devices, String name) throws SystemException {
		for (Map<String, String> row : devices) {
			if (row.get("NAME").equals(name)) {
				return row;
			}
		}
		throw new SystemException("Device " + name + " is not in the device list");
	}

	/** A virtual target device's attributes, from its mapping: its LUN address and backing device; null for another device. */
	private static Map<String, String> vtd(List<Map<String, String>> map, String name) {
		for (Map<String, String> row : map) {
			if (name != null && name.equals(row.get("VTD"))) {
				return Map.of("attr.LogicalUnitAddr", row.getOrDefault("LUN", ""), "attr.aix_tdev", row.get("BACKING"));
			}
		}
		return null;
	}

	private static String typeOf(List<Map<String, String>> devices, String name) {
		for (Map<String, String> row : devices) {
			if (row.get("NAME").equals(name)) {
				return row.get("TYPE");
			}
		}
		return null;
	}
}
