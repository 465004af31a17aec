/*
 * Stand-in for the management-console commands the DPSM server runs for ManagerManagement
 * executeCommand: lssyscfg (-r sys, lpar, prof) and lshwres (-r proc, mem --level lpar) over
 * DpsmModel, in the console's output format (the -F fields joined by commas, else name=value
 * pairs), limited by --filter lpar_ids, lpar_names and profile_names. Other commands fail.
 */
package com.ibm.dpsm.api.remote;

import com.ibm.dpsm.api.data.CECState;
import com.ibm.dpsm.api.data.ManagerCommandResult;
import com.ibm.dpsm.api.data.PartitionState;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.CECProperty;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.remote.DpsmModel.Cec;
import com.ibm.dpsm.api.remote.DpsmModel.Lpar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds console-style listings from the in-memory model, not a management console, and gives only
 * a few fields per row where the console gives many.
 */
class ManagerCommands {

	static ManagerCommandResult run(DpsmModel model, String command) {
		List<String> words = new ArrayList<String>(Arrays.asList(command.trim().split("\\s+")));
		words.removeIf(w -> w.matches("[A-Z_]+=.*"));
		String verb = words.isEmpty() ? "" : words.get(0);
		String resource = option(words, "-r");
		String filter = option(words, "--filter");
		String format = option(words, "-F");
		Cec cec = model.cecs.get(unquote(option(words, "-m")));
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// The -m option is ignored here, so every system in the model is listed, while the console
		// with -m lists only that system; state is only Operating or Power Off, where the console
		// also reports states such as Standby.
		if (verb.equals("lssyscfg") && "sys".equals(resource)) {
			for (Cec system : model.cecs.values()) {
				rows.add(row("name", system.name, "type_model", system.mtms.split("\\*")[0], "serial_num", system.mtms.split("\\*")[1],
						"state", system.props.getValue(CECProperty.CEC_STATE) == CECState.STATE_OPERATING ? "Operating" : "Power Off"));
			}
		} else if (!verb.matches("lssyscfg|lshwres")) {
			return new ManagerCommandResult(1, "", verb + ": command not supported by this manager");
		} else if (cec == null) {
			return new ManagerCommandResult(1, "", verb + ": no managed system given");
		} else {
			for (Lpar lpar : cec.lpars.values()) {
				if (!selected(filter, "lpar_ids", String.valueOf(lpar.id())) || !selected(filter, "lpar_names", lpar.name())) {
					continue;
				}
				PropertySet<LPARProperty> p = lpar.props;
				Map<String, String> row = row("name", lpar.name(), "lpar_name", lpar.name(), "lpar_id", String.valueOf(lpar.id()));
				if ("lpar".equals(resource)) {
					row.put("lpar_env", Boolean.TRUE.equals(p.getValue(LPARProperty.IS_TYPE_RPA_IOSERVER)) ? "vioserver"
							: Boolean.TRUE.equals(p.getValue(LPARProperty.IS_TYPE_OS400)) ? "os400" : "aixlinux");
					// Only Running or Not Activated, where the console also reports states such as
					// Starting, Open Firmware or Shutting Down.
					row.put("state", p.getValue(LPARProperty.PARTITION_STATE) == PartitionState.STATE_RUNNING ? "Running" : "Not Activated");
					row.put("default_profile", String.valueOf((Object) p.getValue(LPARProperty.DEFAULT_PROFILE)));
					row.put("curr_profile", String.valueOf((Object) p.getValue(LPARProperty.ACTIVE_PROFILE)));
				} else if ("prof".equals(resource)) {
					for (PropertySet<LPARProfileProperty> profile : lpar.profiles.values()) {
						String name = profile.getValue(LPARProfileProperty.NAME);
						if (selected(filter, "profile_names", name)) {
							rows.add(row("name", name, "lpar_name", lpar.name(), "lpar_id", String.valueOf(lpar.id()),
									"min_mem", String.valueOf((Object) profile.getValue(LPARProfileProperty.MIN_MEM)),
									"desired_mem", String.valueOf((Object) profile.getValue(LPARProfileProperty.DESIRED_MEM)),
									"max_mem", String.valueOf((Object) profile.getValue(LPARProfileProperty.MAX_MEM)),
									"min_procs", String.valueOf((Object) profile.getValue(LPARProfileProperty.MIN_CPU)),
									"desired_procs", String.valueOf((Object) profile.getValue(LPARProfileProperty.DESIRED_CPU)),
									"max_procs", String.valueOf((Object) profile.getValue(LPARProfileProperty.MAX_CPU))));
						}
					}
					continue;
				} else if ("proc".equals(resource)) {
					row.put("curr_procs", String.valueOf((Object) p.getValue(LPARProperty.CUR_ALLOC_PROCS)));
					Object units = p.getValue(LPARProperty.CUR_ALLOC_PROC_UNITS);
					row.put("curr_proc_units", units instanceof Long ? String.valueOf((Long) units / 100.0) : "0.0");
				} else if ("mem".equals(resource)) {
					row.put("curr_mem", String.valueOf((Object) p.getValue(LPARProperty.CUR_ALLOC_MEM)));
				} else {
					return new ManagerCommandResult(1, "", verb + ": resource " + resource + " not supported by this manager");
				}
				rows.add(row);
			}
		}
		StringBuilder out = new StringBuilder();
		for (Map<String, String> row : rows) {
			List<String> values = new ArrayList<String>();
			for (String field : format != null ? unquote(format).split(",") : row.keySet().toArray(new String[0])) {
				values.add(format != null ? row.getOrDefault(field, "null") : field + "=" + row.get(field));
			}
			out.append(String.join(",", values)).append('\n');
		}
		return rows.isEmpty() ? new ManagerCommandResult(1, "", "No results were found.") : new ManagerCommandResult(0, out.toString(), "");
	}

	/** Whether the filter names the value under the key; without that key everything is selected. */
	private static boolean selected(String filter, String key, String value) {
		Matcher m = filter == null ? null : Pattern.compile(key + "=([^=]*?)(,\"*\\w+=|$)").matcher(filter);
		if (m == null || !m.find()) {
			return true;
		}
		return Arrays.asList(m.group(1).replace("\"", "").split(",")).contains(value);
	}

	private static String option(List<String> words, String flag) {
		int i = words.indexOf(flag);
		return i < 0 || i + 1 >= words.size() ? null : words.get(i + 1);
	}

	private static String unquote(String text) {
		return text == null ? null : text.replace("\"", "").replace("'", "");
	}

	private static Map<String, String> row(String... fields) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		for (int i = 0; i < fields.length; i += 2) {
			row.put(fields[i], fields[i + 1]);
		}
		return row;
	}
}
