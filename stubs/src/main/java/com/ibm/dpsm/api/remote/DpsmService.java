/*
 * Stand-in for the DPSM server behind IPSMAPIService: one in-memory manager object that serves every
 * *Management interface the project asks for, over DpsmModel. Reads answer from the model; create,
 * modify, delete, power, dynamic changes, migration and remote restart change it. Unknown systems or
 * partitions fail with InvalidIDException, refused requests with InvalidParameterException or
 * SystemException, as the real server would.
 */
package com.ibm.dpsm.api.remote;

import com.ibm.dpsm.api.data.*;
import com.ibm.dpsm.api.keys.*;
import com.ibm.dpsm.api.ops.*;
import com.ibm.dpsm.api.remote.DpsmModel.Cec;
import com.ibm.dpsm.api.remote.DpsmModel.Lpar;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class DpsmService implements IPSMAPIService, CECManagement, CapacityOnDemandManagement, ManagerManagement,
		MemoryPoolManagement, PhysicalIOUnitManagement, ProcessorPoolManagement, UtilizationDataManagement,
		VIOSManagement, VirtualServerDynamicManagement, VirtualServerManagement, VirtualServerMigrationManagement {

	/** Processor cycles a second of one whole processor, for the utilization samples. */
	private static final long CYCLES_PER_SECOND = 512000000L;

	public final DpsmModel model;

	public DpsmService(DpsmModel model) {
		this.model = model;
	}

	// ---- service ----

	public Object getManager(IManageableEndpoint target, Class<?> managerClass) {
		return managerClass.isInstance(this) ? this : null;
	}

	public Object getManager(IManageableEndpoint target, Class<?> managerClass, String user) {
		return getManager(target, managerClass);
	}

	/** The in-memory server is always up: every manager it serves is running. */
	public boolean isRunning(IManageableEndpoint target, Class<?> managerClass) {
		return managerClass.isInstance(this);
	}

	public synchronized ElementID getElementID(String guid) throws InvalidIDException {
		for (Cec cec : model.cecs.values()) {
			if (guid.equals(cec.mtms)) {
				return new ElementID(cec.mtms, ElementType.TYPE_PHYSICAL_SERVER);
			}
			for (Lpar lpar : cec.lpars.values()) {
				if (guid.equals(lpar.uid)) {
					return new ElementID(cec.mtms, String.valueOf(lpar.id()), null, ElementType.TYPE_VIRTUAL_SERVER);
				}
			}
		}
		throw new InvalidIDException("No managed element " + guid);
	}

	// ---- lookups and helpers ----

	/** The system an element ID names, by its MTMS or its name. */
	private Cec cec(ElementID id) throws InvalidIDException {
		for (Cec cec : model.cecs.values()) {
			if (id != null && (cec.mtms.equals(id.getSystemID()) || cec.name.equals(id.getSystemID()))) {
				return cec;
			}
		}
		throw new InvalidIDException("No managed system " + id);
	}

	private Cec cecNamed(String nameOrMtms) throws InvalidParameterException {
		for (Cec cec : model.cecs.values()) {
			if (cec.mtms.equals(nameOrMtms) || nameOrMtms.equals(cec.name)) {
				return cec;
			}
		}
		throw new InvalidParameterException("No managed system " + nameOrMtms);
	}

	private Lpar lpar(ElementID id) throws InvalidIDException {
		return lpar(cec(id), id.getLparID());
	}

	private Lpar lpar(Cec cec, String lparId) throws InvalidIDException {
		Lpar lpar = null;
		try {
			lpar = cec.lpars.get(Integer.valueOf(lparId.split("\\*")[0].trim()));
		} catch (RuntimeException e) {
			// not a partition number: no such partition
		}
		if (lpar == null) {
			throw new InvalidIDException("No partition " + lparId + " on " + cec.mtms);
		}
		return lpar;
	}

	private Lpar lparNamed(Cec cec, String name) throws InvalidParameterException {
		for (Lpar lpar : cec.lpars.values()) {
			if (lpar.name().equals(name)) {
				return lpar;
			}
		}
		throw new InvalidParameterException("No partition named " + name + " on " + cec.mtms);
	}

	private static PartitionState state(Lpar lpar) {
		return (PartitionState) lpar.props.getValue(LPARProperty.PARTITION_STATE);
	}

	private static boolean running(Lpar lpar) {
		PartitionState state = state(lpar);
		return state != PartitionState.STATE_NOT_ACTIVATED && state != PartitionState.STATE_NOT_AVAILABLE
				&& state != PartitionState.STATE_ERROR;
	}

	private static long num(PropertySet set, Object key) {
		Object value = set.getValueStr(String.valueOf(key));
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	/** A copy of the set, with only the named keys when keys are given. */
	private static <K> PropertySet<K> copy(PropertySet set, Object[] keys) {
		PropertySet<K> result = new PropertySet<K>();
		List<String> wanted = keys == null ? null : new ArrayList<String>();
		for (int i = 0; keys != null && i < keys.length; i++) {
			wanted.add(String.valueOf(keys[i]));
		}
		for (PropertyPair pair : set.getProperties()) {
			if (wanted == null || wanted.contains(pair.getName())) {
				result.add(pair);
			}
		}
		return result;
	}

	private static <K> PropertySet<K>[] array(List<? extends PropertySet> sets) {
		return sets.toArray(new PropertySet[sets.size()]);
	}

	private static PropertySet<LPARMigrationProperty> outcome(List<String> errors) {
		PropertySet<LPARMigrationProperty> result = new PropertySet<LPARMigrationProperty>();
		PropertySet<MigrationMessageProperty>[] messages = new PropertySet[errors.size()];
		for (int i = 0; i < messages.length; i++) {
			messages[i] = new PropertySet<MigrationMessageProperty>();
			messages[i].add(MigrationMessageProperty.DEFAULT_ENGLISH_MESSAGE, errors.get(i));
		}
		result.add(LPARMigrationProperty.MIG_PROP_FAILED_VALIDATION, Boolean.valueOf(!errors.isEmpty()));
		result.add(LPARMigrationProperty.MIG_PROP_ERROR_LIST, messages);
		result.add(LPARMigrationProperty.MIG_PROP_WARNING_LIST, new PropertySet[0]);
		result.add(LPARMigrationProperty.MIG_PROP_RR_RETURN_CODE, Integer.valueOf(errors.isEmpty() ? 0 : 1));
		return result;
	}

	private static List<String> errors() {
		return new ArrayList<String>();
	}

	// ---- CECManagement ----

	public synchronized PropertySet<CECProperty> getCecProperties(ElementID cec) throws InvalidIDException {
		return copy(cec(cec).props, null);
	}

	public synchronized PropertySet<CECProperty> getCECProperties(ElementID cec, String[] keys) throws InvalidIDException {
		return copy(cec(cec).props, keys);
	}

	/** All properties of the partitions, or of every partition of the system when no IDs are given. */
	public synchronized PropertySet<LPARProperty>[] getLPARProperties(ElementID cec, String[] lparIds) throws InvalidIDException {
		return getLPARProperties(cec, lparIds, null);
	}

	public synchronized PropertySet<LPARProperty>[] getLPARProperties(ElementID cec, String[] lparIds, String[] keys) throws InvalidIDException {
		List<PropertySet> result = new ArrayList<PropertySet>();
		if (lparIds == null) {
			for (Lpar lpar : cec(cec).lpars.values()) {
				result.add(copy(lpar.props, keys));
			}
		}
		for (int i = 0; lparIds != null && i < lparIds.length; i++) {
			result.add(copy(lpar(cec(cec), lparIds[i]).props, keys));
		}
		return array(result);
	}

	public synchronized void createPartition(ElementID cecId, PropertySet<LPARProperty> lparProps, PropertySet<LPARProfileProperty> profile)
			throws InvalidIDException, InvalidParameterException, SystemException {
		Cec cec = cec(cecId);
		String name = lparProps.getValue(LPARProperty.NAME);
		if (name == null || name.isEmpty()) {
			throw new InvalidParameterException("A partition needs a name");
		}
		for (Lpar other : cec.lpars.values()) {
			if (other.name().equals(name)) {
				throw new InvalidParameterException("Partition name " + name + " is in use on " + cec.mtms);
			}
		}
		int max = (int) num(cec.props, CECProperty.CEC_MAX_PROCESSOR_LPAR);
		int id = 1;
		while (cec.lpars.containsKey(id)) {
			id++;
		}
		if (max > 0 && id > max) {
			throw new SystemException("No free partition ID on " + cec.mtms);
		}
		Lpar lpar = new Lpar();
		lpar.props = copy(lparProps, null);
		boolean os400 = "os400".equals(lparProps.getValueStr(LPARProperty.PARTITION_ENVIRONMENT.name()));
		lpar.props.add(LPARProperty.PARTITION_ID, Integer.valueOf(id));
		lpar.props.add(LPARProperty.PARTITION_STATE, PartitionState.STATE_NOT_ACTIVATED);
		lpar.props.add(LPARProperty.IS_TYPE_OS400, Boolean.valueOf(os400));
		lpar.props.add(LPARProperty.IS_TYPE_RPA, Boolean.valueOf(!os400));
		lpar.props.add(LPARProperty.IS_TYPE_RPA_IOSERVER, Boolean.FALSE);
		PropertySet<LPARProfileProperty> prof = copy(profile, null);
		if (prof.getValue(LPARProfileProperty.NAME) == null) {
			prof.add(LPARProfileProperty.NAME, name);
		}
		lpar.props.add(LPARProperty.DEFAULT_PROFILE, (String) prof.getValue(LPARProfileProperty.NAME));
		lpar.props.add(LPARProperty.ACTIVE_PROFILE, (String) prof.getValue(LPARProfileProperty.NAME));
		cec.lpars.put(id, lpar);
		setProfile(lpar, prof);
		if (prof.getValue(LPARProfileProperty.PROC_TYPE) != null) { // until it is activated, its profile's mode
			lpar.props.add(LPARProperty.CUR_PROC_TYPE, (Serializable) prof.getValue(LPARProfileProperty.PROC_TYPE));
		}
		model.changed(cec, lpar);
	}

	/** Stores a profile: its settings become the partition's pending values, its adapters the partition's. */
	private void setProfile(Lpar lpar, PropertySet<LPARProfileProperty> profile) {
		String name = profile.getValue(LPARProfileProperty.NAME);
		if (name == null) {
			name = lpar.props.getValue(LPARProperty.DEFAULT_PROFILE);
		}
		PropertySet<LPARProfileProperty> stored = lpar.profiles.get(name);
		if (stored == null) {
			stored = new PropertySet<LPARProfileProperty>();
			stored.add(LPARProfileProperty.NAME, name);
			lpar.profiles.put(name, stored);
		}
		for (PropertyPair pair : profile.getProperties()) {
			if (pair.getName().startsWith("VIRTUAL_") && pair.getValue() instanceof PropertySet[]) {
				List target = pair.getName().startsWith("VIRTUAL_SCSI") ? lpar.scsi : pair.getName().startsWith("VIRTUAL_ETH") ? lpar.eth
						: pair.getName().startsWith("VIRTUAL_FC") ? lpar.fc : pair.getName().startsWith("VIRTUAL_SERIAL") ? lpar.serial : null;
				if (target != null) {
					target.clear();
					target.addAll(Arrays.asList((PropertySet[]) pair.getValue()));
				}
				continue;
			}
			stored.add(pair);
		}
		String[][] pending = { { "MIN_MEM", "PEND_MIN_MEM" }, { "DESIRED_MEM", "PEND_ALLOC_MEM" }, { "MAX_MEM", "PEND_MAX_MEM" },
				{ "MIN_CPU", "PEND_MIN_PROCS" }, { "DESIRED_CPU", "PEND_ALLOC_PROCS" }, { "MAX_CPU", "PEND_MAX_PROCS" },
				{ "MIN_PROC_UNIT", "PEND_MIN_PROC_UNITS" }, { "DESIRED_PROC_UNIT", "PEND_ALLOC_PROC_UNITS" },
				{ "MAX_PROC_UNIT", "PEND_MAX_PROC_UNITS" }, { "PROC_TYPE", "PEND_PROC_TYPE" }, { "SHARING_MODE", "PEND_SHARING_MODE" },
				{ "MEM_MODE", "PEND_MEM_MODE" } };
		for (String[] p : pending) {
			Serializable value = stored.getValueStr(p[0]);
			if (value != null) {
				lpar.props.add(p[1], DpsmModel.convert(LPARProperty.valueOf(p[1]).getType(), value));
			}
		}
	}

	public synchronized void deletePartition(ElementID cec, String lparId) throws InvalidIDException, SystemException {
		Lpar lpar = lpar(cec(cec), lparId);
		if (running(lpar)) {
			throw new SystemException("Partition " + lpar.name() + " is not powered off");
		}
		cec(cec).lpars.remove(lpar.id());
		model.changed(cec(cec), lpar);
	}

	public synchronized String getLPARID(ElementID cec, String name) throws InvalidIDException, InvalidParameterException {
		return String.valueOf(lparNamed(cec(cec), name).id());
	}

	public synchronized PropertySet<HEALogicalPortProperty>[] getHEALogicalPortProperties(ElementID cec, String[] heaIds, String[] portIds, String[] keys)
			throws InvalidIDException {
		return table(cec, "heaLogicalPorts");
	}

	public synchronized PropertySet<HEAPhysicalPortProperty>[] getHEAPhysicalPortProperties(ElementID cec, String[] heaIds, String[] keys)
			throws InvalidIDException {
		return table(cec, "heaPhysicalPorts");
	}

	private PropertySet[] table(ElementID cec, String name) throws InvalidIDException {
		List<PropertySet> rows = cec(cec).tables.get(name);
		return rows == null ? new PropertySet[0] : array(rows);
	}

	public synchronized PropertySet<VirtualEthernetProperty>[] getVirtualEthernetProperties(ElementID cec, String[] keys, String[] lparIds, boolean all)
			throws InvalidIDException {
		List<PropertySet> result = new ArrayList<PropertySet>();
		for (Lpar lpar : cec(cec).lpars.values()) {
			if (lparIds == null || Arrays.asList(lparIds).contains(String.valueOf(lpar.id()))) {
				for (PropertySet adapter : lpar.eth) {
					PropertySet<VirtualEthernetProperty> row = copy(adapter, keys);
					row.add(VirtualEthernetProperty.PARTITION_ID, Integer.valueOf(lpar.id()));
					result.add(row);
				}
			}
		}
		return array(result);
	}

	public synchronized Long queryRequiredMinMemoryForMax(ElementID cec, VirtualServerPartitionType type, long max, boolean sharedMemory, short hptRatio)
			throws InvalidIDException {
		long region = Math.max(1, num(cec(cec).props, CECProperty.PHYP_FSP_MEMORY_REGION_SIZE));
		long minimum = max / (hptRatio > 0 ? hptRatio : 64);
		return Long.valueOf(Math.max(region, (minimum + region - 1) / region * region));
	}

	public synchronized BigInteger getRequiredRSDevSize(ElementID cec, String cecName, int lparId, BigInteger maxMemory, BigInteger maxProcs,
			BigInteger maxVioSlots, short hptRatio, short lparType) throws InvalidIDException {
		cec(cec);
		// the reserved storage device holds the partition's memory image and its configuration
		BigInteger config = maxProcs.add(maxVioSlots).multiply(BigInteger.valueOf(4));
		return maxMemory.add(maxMemory.divide(BigInteger.valueOf(hptRatio > 0 ? hptRatio : 64))).add(config);
	}

	// remote restart: the partition moves from a stopped source system to the target

	private List<String> rrCheck(Cec source, String targetCec, String lparName) {
		List<String> errors = errors();
		try {
			Lpar lpar = lparNamed(source, lparName);
			if (!Boolean.TRUE.equals(lpar.props.getValue(LPARProperty.REMOTE_RESTART_CAPABLE))) {
				errors.add("Partition " + lparName + " is not remote restart capable");
			}
			Cec target = cecNamed(targetCec);
			if (target == source) {
				errors.add("The target system is the partition's own system");
			} else if (target.props.getValue(CECProperty.CEC_STATE) != CECState.STATE_OPERATING) {
				errors.add("Target system " + targetCec + " is not operating");
			}
			if (source.props.getValue(CECProperty.CEC_STATE) == CECState.STATE_OPERATING && running(lpar)) {
				errors.add("Partition " + lparName + " is running on its operating source system");
			}
		} catch (InvalidParameterException e) {
			errors.add(e.getMessage());
		}
		return errors;
	}

	public synchronized PropertySet<LPARMigrationProperty> validateRemoteRestart(ElementID cec, String targetCec, String lparName,
			PropertySet<LPARMigrationProperty> props) throws InvalidIDException {
		return outcome(rrCheck(cec(cec), targetCec, lparName));
	}

	public synchronized PropertySet<LPARMigrationProperty> doRemoteRestart(ElementID cec, String targetCec, String lparName,
			PropertySet<LPARMigrationProperty> props) throws InvalidIDException, InvalidParameterException {
		Cec source = cec(cec);
		List<String> errors = rrCheck(source, targetCec, lparName);
		if (errors.isEmpty()) {
			Lpar lpar = lparNamed(source, lparName);
			Lpar moved = move(lpar, cecNamed(targetCec));
			moved.uid = lpar.uid; // the partition runs on, on the target; what the source keeps is another element
			lpar.uid = new Lpar().uid;
			moved.props.add(LPARProperty.PARTITION_STATE, PartitionState.STATE_RUNNING);
			moved.props.add(LPARProperty.REMOTE_RESTART_STATUS, "Remote Restarted");
			lpar.props.add(LPARProperty.PARTITION_STATE, PartitionState.STATE_NOT_ACTIVATED);
			lpar.props.add(LPARProperty.REMOTE_RESTART_STATUS, "Source Side Cleanup Pending");
			model.changed(cecNamed(targetCec), moved);
			model.changed(source, lpar);
		}
		return outcome(errors);
	}

	/** Puts a copy of the partition on the target system, under its own ID when that is free. */
	private Lpar move(Lpar lpar, Cec target) {
		Lpar copy = new Lpar();
		copy.props = copy(lpar.props, null);
		copy.profiles.putAll(lpar.profiles);
		copy.scsi.addAll(lpar.scsi);
		copy.eth.addAll(lpar.eth);
		copy.fc.addAll(lpar.fc);
		copy.serial.addAll(lpar.serial);
		copy.util = lpar.util;
		int id = lpar.id();
		while (target.lpars.containsKey(id)) {
			id++;
		}
		copy.props.add(LPARProperty.PARTITION_ID, Integer.valueOf(id));
		target.lpars.put(id, copy);
		return copy;
	}

	public synchronized PropertySet<LPARMigrationProperty> recoverRemoteRestart(ElementID cec, String targetCec, String lparName, int side,
			boolean force, int flags, int wait) throws InvalidIDException {
		List<String> errors = errors();
		try {
			Lpar lpar = lparNamed(cec(cec), lparName);
			lpar.props.add(LPARProperty.REMOTE_RESTART_STATUS, "Remote Restartable");
		} catch (InvalidParameterException e) {
			errors.add(e.getMessage());
		}
		return outcome(errors);
	}

	public synchronized PropertySet<LPARMigrationProperty> cleanRemoteRestartedLparAtSource(ElementID cec, String targetCec, String lparName,
			PropertySet<LPARMigrationProperty> props) throws InvalidIDException {
		Cec source = cec(cec);
		List<String> errors = errors();
		try {
			Lpar lpar = lparNamed(source, lparName);
			if (!"Source Side Cleanup Pending".equals(lpar.props.getValue(LPARProperty.REMOTE_RESTART_STATUS)) && !Boolean.TRUE.equals(
					props == null ? null : props.getValue(LPARMigrationProperty.MIG_PROP_MIG_FORCE))) {
				errors.add("Partition " + lparName + " has no remote restart to clean up");
			} else {
				source.lpars.remove(lpar.id());
				model.changed(source, lpar);
			}
		} catch (InvalidParameterException e) {
			errors.add(e.getMessage());
		}
		return outcome(errors);
	}

	public synchronized PropertySet<LPARMigrationProperty> doRefreshDev(ElementID cec, String cecName, String lparName,
			PropertySet<LPARMigrationProperty> props) throws InvalidIDException {
		List<String> errors = errors();
		try {
			Lpar lpar = lparNamed(cec(cec), lparName);
			lpar.props.add(LPARProperty.RESERVED_STORAGE_DEVICE, deviceDescription(lpar));
		} catch (InvalidParameterException e) {
			errors.add(e.getMessage());
		}
		return outcome(errors);
	}

	private static String deviceDescription(Lpar lpar) {
		return lpar.name() + ":" + lpar.props.getValue(LPARProperty.PARTITION_ID) + ":" + lpar.props.getValue(LPARProperty.PEND_MAX_MEM);
	}

	/** The VIOS descriptor of the partition's reserved storage device (its paging device): the disk's unique id. */
	private static String viosDescriptor(Cec cec, Lpar lpar) throws InvalidParameterException {
		for (PropertySet device : cec.tables.getOrDefault("pagingDevices", new ArrayList<PropertySet>())) {
			Lpar vios = cec.lpars.get(device.getValue(MemoryDeviceProperty.PSP_ID));
			if (String.valueOf(lpar.id()).equals(device.getValue(MemoryDeviceProperty.LPAR_ID)) && vios != null) {
				for (Map<String, String> disk : vios.vios.getOrDefault("lsdev", new ArrayList<Map<String, String>>())) {
					if (disk.get("NAME").equals(device.getValue(MemoryDeviceProperty.DEVICE_NAME))) {
						return "<VIOS_descriptor>" + disk.get("attr.unique_id") + "</VIOS_descriptor>";
					}
				}
			}
		}
		throw new InvalidParameterException("Partition " + lpar.name() + " has no reserved storage device");
	}

	private PropertySet<RSDeviceDescProperty> describe(ElementID cec, String lparName) throws InvalidIDException {
		PropertySet<RSDeviceDescProperty> result = new PropertySet<RSDeviceDescProperty>();
		try {
			result.add(RSDeviceDescProperty.DEVICE_DESCRIPTION, viosDescriptor(cec(cec), lparNamed(cec(cec), lparName)));
			result.add(RSDeviceDescProperty.RC, Integer.valueOf(0));
		} catch (InvalidParameterException e) {
			result.add(RSDeviceDescProperty.RC, Integer.valueOf(1));
		}
		return result;
	}

	public synchronized PropertySet<RSDeviceDescProperty> queryRSDeviceDesc(ElementID cec, String lparName, int operation) throws InvalidIDException {
		return describe(cec, lparName);
	}

	public synchronized PropertySet<RSDeviceDescProperty> doSourceRemoteRestart(ElementID cec, String lparName, boolean force) throws InvalidIDException {
		return describe(cec, lparName);
	}

	public synchronized void setRemoteRestartComplete(ElementID cec, String cecName, String lparName)
			throws InvalidIDException, InvalidParameterException {
		lparNamed(cec(cec), lparName).props.add(LPARProperty.REMOTE_RESTART_STATUS, "Remote Restartable");
	}

	public synchronized PropertySet<LPARMigrationMultipleProperty> validateMultiLpars(ElementID cecId, String targetSys, short redundantPageVios,
			String a, String b, String c, String d, PropertySet<MultiVSMigProperty>[] lpars, String e, String f, short g, short h)
			throws InvalidIDException {
		Cec cec = cec(cecId);
		List<PropertySet> passed = new ArrayList<PropertySet>();
		List<PropertySet> failed = new ArrayList<PropertySet>();
		for (PropertySet<MultiVSMigProperty> wanted : lpars) {
			List<String> errors = errors();
			try {
				migrationCheck(lpar(cec, (String) wanted.getValue(MultiVSMigProperty.LPAR_ID)), cec, targetSys, errors);
			} catch (InvalidIDException ex) {
				errors.add(ex.getMessage());
			}
			PropertySet<LPARMigrationProperty> bean = outcome(errors);
			bean.add(LPARMigrationProperty.MIG_PROP_DEST_LPAR_ID, (Serializable) wanted.getValue(MultiVSMigProperty.LPAR_ID));
			(errors.isEmpty() ? passed : failed).add(bean);
		}
		PropertySet<LPARMigrationMultipleProperty> result = new PropertySet<LPARMigrationMultipleProperty>();
		List<PropertySet> all = new ArrayList<PropertySet>(passed);
		all.addAll(failed);
		result.add(LPARMigrationMultipleProperty.MIG_PROP_BEANS, array(all));
		result.add(LPARMigrationMultipleProperty.MIG_PROP_PASSED_BEANS, array(passed));
		result.add(LPARMigrationMultipleProperty.MIG_PROP_FAILED_BEANS, array(failed));
		result.add(LPARMigrationMultipleProperty.MIG_PROP_ERROR_LIST, new PropertySet[0]);
		result.add(LPARMigrationMultipleProperty.MIG_PROP_WARNING_LIST, new PropertySet[0]);
		return result;
	}

	// ---- CapacityOnDemand, IO, pools ----

	public synchronized PropertySet<CodBillingInfoProperty> getOnoffCodProcBillingInfoProperty(ElementID cec) throws InvalidIDException {
		PropertySet[] rows = table(cec, "codBilling");
		return rows.length > 0 ? copy(rows[0], null) : new PropertySet<CodBillingInfoProperty>();
	}

	public synchronized PropertySet<IOSlotProperty>[] getIOSlotProperties(ElementID cec, String[] keys) throws InvalidIDException {
		return table(cec, "ioSlots");
	}

	public synchronized PropertySet<ProcessorPoolProperty> getPhysicalProcPoolAttributes(ElementID cec) throws InvalidIDException {
		PropertySet[] rows = table(cec, "physicalProcPool");
		return rows.length > 0 ? copy(rows[0], null) : new PropertySet<ProcessorPoolProperty>();
	}

	public synchronized PropertySet<LPARMigrationSharedProcPoolProperty>[] getSharedProcPoolConfig(ElementID cec, String[] poolIds, String[] keys,
			boolean all) throws InvalidIDException {
		return table(cec, "sharedProcPools");
	}

	public synchronized PropertySet<MemoryPoolProperty>[] getMemPoolProperties(ElementID cec) throws InvalidIDException {
		return table(cec, "memPools");
	}

	public synchronized PropertySet<MemoryDeviceProperty>[] getPagingDeviceProperties(String[] keys, String[] poolIds, ElementID cec)
			throws InvalidIDException {
		List<PropertySet> result = new ArrayList<PropertySet>();
		for (PropertySet device : table(cec, "pagingDevices")) {
			result.add(copy(device, keys));
		}
		return array(result);
	}

	public synchronized void addPagingDevices(ElementID cec, String poolId, PropertySet<MemoryDeviceProperty>[] devices)
			throws InvalidIDException, InvalidParameterException {
		List<PropertySet> table = cec(cec).tables.computeIfAbsent("pagingDevices", k -> new ArrayList<PropertySet>());
		for (PropertySet<MemoryDeviceProperty> device : devices) {
			for (PropertySet existing : table) {
				if (existing.getValue(MemoryDeviceProperty.DEVICE_NAME).equals(device.getValue(MemoryDeviceProperty.DEVICE_NAME))) {
					throw new InvalidParameterException("Paging device " + device.getValue(MemoryDeviceProperty.DEVICE_NAME) + " is in use");
				}
			}
			table.add(copy(device, null));
		}
	}

	public synchronized void removePagingDevices(ElementID cec, String poolId, PropertySet<MemoryDeviceProperty>[] devices) throws InvalidIDException {
		List<PropertySet> table = cec(cec).tables.computeIfAbsent("pagingDevices", k -> new ArrayList<PropertySet>());
		for (PropertySet<MemoryDeviceProperty> device : devices) {
			table.removeIf(existing -> existing.getValue(MemoryDeviceProperty.DEVICE_NAME).equals(device.getValue(MemoryDeviceProperty.DEVICE_NAME)));
		}
	}

	// ---- ManagerManagement ----

	public synchronized ManagerCommandResult executeCommand(String command, long timeoutMS) {
		return ManagerCommands.run(model, command);
	}

	public String getManagerPSMVersion() {
		return model.psmVersion;
	}

	// ---- UtilizationDataManagement: samples from the partitions' state ----

	public synchronized Short getUtilizationFrequency(ElementID cec) throws InvalidIDException {
		return Short.valueOf(cec(cec).utilizationFrequency);
	}

	public synchronized PropertySet[] getUtilizationData(ElementID cecId, UtilizationResourceType resources, UtilizationReportType report, long start,
			long end, int count, UtilizationFilter filter, int flags) throws InvalidIDException, InvalidParameterException {
		Cec cec = cec(cecId);
		long frequency = getUtilizationFrequency(cecId);
		if (frequency <= 0) {
			return new PropertySet[0];
		}
		long now = System.currentTimeMillis() / 1000 / frequency * frequency;
		List<PropertySet> samples = new ArrayList<PropertySet>();
		for (int i = 0; i < Math.max(2, count); i++) {
			long seconds = now - i * frequency;
			for (Lpar lpar : cec.lpars.values()) {
				if (!running(lpar)) {
					continue;
				}
				long units = num(lpar.props, LPARProperty.CUR_ALLOC_PROC_UNITS);
				if (units == 0) {
					units = 100 * num(lpar.props, LPARProperty.CUR_ALLOC_PROCS);
				}
				BigInteger time = BigInteger.valueOf(seconds).multiply(BigInteger.valueOf(CYCLES_PER_SECOND));
				BigInteger entitled = time.multiply(BigInteger.valueOf(units)).divide(BigInteger.valueOf(100));
				BigInteger used = entitled.multiply(BigInteger.valueOf(lpar.util)).divide(BigInteger.valueOf(100));
				PropertySet sample = new PropertySet();
				sample.add("RESOURCE_TYPE", "lpar");
				sample.add("TIME", Long.valueOf(seconds));
				sample.add("LPAR_ID", Integer.valueOf(lpar.id()));
				sample.add("LPAR_NAME", lpar.name());
				sample.add("TIME_CYCLES", time);
				sample.add("ENTITLED_CYCLES", entitled);
				sample.add("CAPPED_CYCLES", used);
				sample.add("UNCAPPED_CYCLES", BigInteger.ZERO);
				sample.add(LparUtilEventProperty.IDLE_CYCLES.name(), entitled.subtract(used));
				sample.add(LparUtilEventProperty.CURR_PROC_MODE.name(), lpar.props.getValue(LPARProperty.CUR_PROC_TYPE));
				samples.add(sample);
			}
		}
		return array(samples);
	}

	// ---- VirtualServerManagement ----

	public synchronized void powerOn(ElementID id, String profile, VirtualServerBootMode bootMode, IPLSource iplSource,
			VirtualServerKeyLockType keyLock, byte flags) throws InvalidIDException, InvalidParameterException, SystemException {
		powerOn(id, profile, bootMode, iplSource, keyLock, flags, null);
	}

	public synchronized void powerOn(ElementID id, String profile, VirtualServerBootMode bootMode, IPLSource iplSource,
			VirtualServerKeyLockType keyLock, byte flags, VirtualServerPowerOnOption[] options)
			throws InvalidIDException, InvalidParameterException, SystemException {
		Lpar lpar = lpar(id);
		if (running(lpar)) {
			throw new SystemException("Partition " + lpar.name() + " is already running");
		}
		String name = profile != null ? profile : (String) lpar.props.getValue(LPARProperty.DEFAULT_PROFILE);
		PropertySet<LPARProfileProperty> prof = lpar.profiles.get(name);
		if (prof == null) {
			throw new InvalidParameterException("Partition " + lpar.name() + " has no profile " + name);
		}
		Cec cec = cec(id);
		long memory = num(prof, LPARProfileProperty.DESIRED_MEM);
		long available = num(cec.props, CECProperty.PHYP_CURRENT_AVAILABLE_MEMORY);
		if (memory > available) {
			throw new SystemException("Not enough memory on " + cec.mtms + ": " + memory + " MB wanted, " + available + " MB free");
		}
		cec.props.add(CECProperty.PHYP_CURRENT_AVAILABLE_MEMORY, Long.valueOf(available - memory));
		lpar.props.add(LPARProperty.ACTIVE_PROFILE, name);
		lpar.props.add(LPARProperty.CUR_ALLOC_MEM, Long.valueOf(memory));
		lpar.props.add(LPARProperty.RUNTIME_MEM, Long.valueOf(memory));
		lpar.props.add(LPARProperty.CUR_ALLOC_PROCS, Integer.valueOf((int) num(prof, LPARProfileProperty.DESIRED_CPU)));
		lpar.props.add(LPARProperty.RUNTIME_PROCS, Integer.valueOf((int) num(prof, LPARProfileProperty.DESIRED_CPU)));
		lpar.props.add(LPARProperty.CUR_ALLOC_PROC_UNITS, Long.valueOf(num(prof, LPARProfileProperty.DESIRED_PROC_UNIT)));
		lpar.props.add(LPARProperty.RUNTIME_PROC_UNITS, Long.valueOf(num(prof, LPARProfileProperty.DESIRED_PROC_UNIT)));
		if (prof.getValue(LPARProfileProperty.PROC_TYPE) != null) {
			lpar.props.add(LPARProperty.CUR_PROC_TYPE, (Serializable) prof.getValue(LPARProfileProperty.PROC_TYPE));
		}
		lpar.props.add(LPARProperty.PARTITION_STATE,
				bootMode == VirtualServerBootMode.BOOT_MODE_OPEN_FIRMWARE_OK ? PartitionState.STATE_OPEN_FIRMWARE : PartitionState.STATE_RUNNING);
		model.changed(cec, lpar);
	}

	private void stop(ElementID id, boolean restart) throws InvalidIDException, SystemException {
		Lpar lpar = lpar(id);
		if (!running(lpar)) {
			throw new SystemException("Partition " + lpar.name() + " is not running");
		}
		if (!restart) {
			Cec cec = cec(id);
			long memory = num(lpar.props, LPARProperty.CUR_ALLOC_MEM);
			cec.props.add(CECProperty.PHYP_CURRENT_AVAILABLE_MEMORY, Long.valueOf(num(cec.props, CECProperty.PHYP_CURRENT_AVAILABLE_MEMORY) + memory));
			lpar.props.add(LPARProperty.CUR_ALLOC_MEM, Long.valueOf(0));
			lpar.props.add(LPARProperty.RUNTIME_MEM, Long.valueOf(0));
		}
		lpar.props.add(LPARProperty.PARTITION_STATE, restart ? PartitionState.STATE_RUNNING : PartitionState.STATE_NOT_ACTIVATED);
		model.changed(cec(id), lpar);
	}

	public synchronized void powerOff(ElementID id) throws InvalidIDException, SystemException {
		stop(id, false);
	}

	public synchronized void emergencyPowerOff(ElementID id) throws InvalidIDException, SystemException {
		stop(id, false);
	}

	public synchronized void osShutdown(ElementID id, boolean immediate, boolean restart) throws InvalidIDException, SystemException {
		stop(id, restart);
	}

	public synchronized void reIPL(ElementID id) throws InvalidIDException, SystemException {
		stop(id, true);
	}

	public synchronized String[] getProfileNames(ElementID id) throws InvalidIDException {
		return lpar(id).profiles.keySet().toArray(new String[0]);
	}

	private PropertySet<LPARProfileProperty> profileView(Lpar lpar, PropertySet<LPARProfileProperty> profile, String[] keys) {
		PropertySet<LPARProfileProperty> view = copy(profile, null);
		view.add(LPARProfileProperty.SETTING_ID, profile.getValue(LPARProfileProperty.NAME)); // a profile's ID is its name
		view.add(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS, array(lpar.scsi));
		view.add(LPARProfileProperty.VIRTUAL_ETH_ADAPTERS, array(lpar.eth));
		view.add(LPARProfileProperty.VIRTUAL_FC_ADAPTERS, array(lpar.fc));
		view.add(LPARProfileProperty.VIRTUAL_SERIAL_ADAPTERS, array(lpar.serial));
		return copy(view, keys);
	}

	public synchronized PropertySet<LPARProfileProperty>[] getProfileProperties(ElementID id, String[] keys, String[] profiles) throws InvalidIDException {
		Lpar lpar = lpar(id);
		List<PropertySet> result = new ArrayList<PropertySet>();
		for (Map.Entry<String, PropertySet<LPARProfileProperty>> e : lpar.profiles.entrySet()) {
			if (profiles == null || Arrays.asList(profiles).contains(e.getKey())) {
				result.add(profileView(lpar, e.getValue(), keys));
			}
		}
		return array(result);
	}

	public synchronized PropertySet<LPARProfileProperty>[] getLPARProfileProperties(ElementID id, String[] lparIds, String[] profiles)
			throws InvalidIDException {
		Cec cec = cec(id);
		List<PropertySet> result = new ArrayList<PropertySet>();
		for (String lparId : lparIds == null ? new String[] { id.getLparID() } : lparIds) {
			Lpar lpar = lpar(cec, lparId);
			for (Map.Entry<String, PropertySet<LPARProfileProperty>> e : lpar.profiles.entrySet()) {
				if (profiles == null || Arrays.asList(profiles).contains(e.getKey())) {
					PropertySet<LPARProfileProperty> view = profileView(lpar, e.getValue(), null);
					view.add(LPARProfileProperty.PARTITION_ID, String.valueOf(lpar.id()));
					result.add(view);
				}
			}
		}
		return array(result);
	}

	public synchronized void createProfile(ElementID id, String name, boolean force) throws InvalidIDException, InvalidParameterException {
		Lpar lpar = lpar(id);
		if (lpar.profiles.containsKey(name) && !force) {
			throw new InvalidParameterException("Profile " + name + " exists");
		}
		PropertySet<LPARProfileProperty> current = lpar.profiles.get(lpar.props.getValue(LPARProperty.DEFAULT_PROFILE));
		PropertySet<LPARProfileProperty> profile = current == null ? new PropertySet<LPARProfileProperty>() : copy(current, null);
		profile.add(LPARProfileProperty.NAME, name);
		lpar.profiles.put(name, profile);
	}

	public synchronized void changeDefaultProfileUsingProfID(ElementID id, String profile) throws InvalidIDException, InvalidParameterException {
		Lpar lpar = lpar(id);
		if (!lpar.profiles.containsKey(profile)) {
			throw new InvalidParameterException("Partition " + lpar.name() + " has no profile " + profile);
		}
		lpar.props.add(LPARProperty.DEFAULT_PROFILE, profile);
	}

	public synchronized void setLPARProfileProperties(ElementID id, PropertySet<LPARProfileProperty> profile) throws InvalidIDException {
		setProfile(lpar(id), profile);
	}

	public synchronized PropertySet<VirtualEthernetProperty>[] getVirtualEthernetProperties(ElementID id) throws InvalidIDException {
		return array(lpar(id).eth);
	}

	public synchronized PropertySet<VirtualFCProperty>[] getVirtualFCProperties(ElementID id, String[] slots) throws InvalidIDException {
		return bySlot(lpar(id).fc, slots);
	}

	public synchronized PropertySet<VirtualSCSIProperty>[] getVirtualSCSIProperties(ElementID id) throws InvalidIDException {
		return array(lpar(id).scsi);
	}

	public synchronized PropertySet<VirtualSCSIProperty>[] getVirtualSCSIProperties(ElementID id, String[] slots) throws InvalidIDException {
		return bySlot(lpar(id).scsi, slots);
	}

	public synchronized PropertySet<VirtualSCSIProperty>[] getVirtualSCSIProperties(ElementID id, String[] slots, VirtualSCSIProperty[] keys)
			throws InvalidIDException {
		List<PropertySet> result = new ArrayList<PropertySet>();
		for (PropertySet adapter : bySlot(lpar(id).scsi, slots)) {
			result.add(copy(adapter, keys));
		}
		return array(result);
	}

	public synchronized PropertySet<VirtualSerialProperty>[] getVirtualSerialProperties(ElementID id, String[] slots) throws InvalidIDException {
		return bySlot(lpar(id).serial, slots);
	}

	public synchronized PropertySet<VirtualVASIProperty>[] getVirtualVASIProperties(ElementID id, String[] slots) throws InvalidIDException {
		lpar(id);
		return new PropertySet[0];
	}

	private static PropertySet[] bySlot(List<? extends PropertySet> adapters, String[] slots) {
		List<PropertySet> result = new ArrayList<PropertySet>();
		for (PropertySet adapter : adapters) {
			if (slots == null || Arrays.asList(slots).contains(String.valueOf(adapter.getValueStr("SLOT_NUMBER")))) {
				result.add(adapter);
			}
		}
		return array(result);
	}

	/** The devices the VIOS maps to a server SCSI adapter, from its lsmap listing. */
	public synchronized PropertySet<VirtualSCSIProperty>[] getVirtualSCSIBackingDevices(ElementID id, String adapter) throws InvalidIDException {
		List<String> names = new ArrayList<String>();
		List<String> drcs = new ArrayList<String>();
		List<String> luns = new ArrayList<String>();
		for (Map<String, String> row : rows(lpar(id), "lsmap")) {
			if (adapter == null || adapter.equals(row.get("SVSA")) || adapter.equals(row.get("SVSA_PHYSLOC"))) {
				names.add(row.get("BACKING"));
				drcs.add(row.get("SVSA_PHYSLOC"));
				luns.add(row.getOrDefault("LUN", "0x8100000000000000"));
			}
		}
		PropertySet set = new PropertySet();
		set.add(VirtualSCSIAdapterProperty.DEVICE_NAME.name(), String.join(",", names));
		set.add(VirtualSCSIAdapterProperty.DRC_NAME.name(), String.join(",", drcs));
		set.add(VirtualSCSIAdapterProperty.LOG_UNIT_NUM.name(), String.join(",", luns));
		return new PropertySet[] { set };
	}

	// ---- VirtualServerDynamicManagement ----

	private void changeMemory(ElementID id, long delta) throws InvalidIDException, SystemException {
		Lpar lpar = lpar(id);
		Cec cec = cec(id);
		long current = num(lpar.props, LPARProperty.CUR_ALLOC_MEM) + delta;
		long available = num(cec.props, CECProperty.PHYP_CURRENT_AVAILABLE_MEMORY) - delta;
		if (!running(lpar)) {
			throw new SystemException("Partition " + lpar.name() + " is not running");
		}
		if (current < num(lpar.props, LPARProperty.PEND_MIN_MEM) || current > num(lpar.props, LPARProperty.PEND_MAX_MEM) || available < 0) {
			throw new SystemException("Memory " + current + " MB is outside the limits of " + lpar.name());
		}
		cec.props.add(CECProperty.PHYP_CURRENT_AVAILABLE_MEMORY, Long.valueOf(available));
		lpar.props.add(LPARProperty.CUR_ALLOC_MEM, Long.valueOf(current));
		lpar.props.add(LPARProperty.RUNTIME_MEM, Long.valueOf(current));
		lpar.props.add(LPARProperty.PEND_ALLOC_MEM, Long.valueOf(current));
	}

	public synchronized void addMem(ElementID id, int memory, int newMemory, int wait, short flags, boolean force)
			throws InvalidIDException, SystemException {
		changeMemory(id, memory);
	}

	public synchronized void removeMem(ElementID id, int memory, int newMemory, int wait, short flags, boolean force)
			throws InvalidIDException, SystemException {
		changeMemory(id, -memory);
	}

	private void changeProcessors(ElementID id, int procs, long units) throws InvalidIDException, SystemException {
		Lpar lpar = lpar(id);
		if (!running(lpar)) {
			throw new SystemException("Partition " + lpar.name() + " is not running");
		}
		long newProcs = num(lpar.props, LPARProperty.CUR_ALLOC_PROCS) + procs;
		long newUnits = num(lpar.props, LPARProperty.CUR_ALLOC_PROC_UNITS) + units;
		if (newProcs < num(lpar.props, LPARProperty.PEND_MIN_PROCS) || newProcs > num(lpar.props, LPARProperty.PEND_MAX_PROCS)) {
			throw new SystemException("Processors " + newProcs + " are outside the limits of " + lpar.name());
		}
		lpar.props.add(LPARProperty.CUR_ALLOC_PROCS, Integer.valueOf((int) newProcs));
		lpar.props.add(LPARProperty.RUNTIME_PROCS, Integer.valueOf((int) newProcs));
		lpar.props.add(LPARProperty.PEND_ALLOC_PROCS, Integer.valueOf((int) newProcs));
		lpar.props.add(LPARProperty.CUR_ALLOC_PROC_UNITS, Long.valueOf(newUnits));
		lpar.props.add(LPARProperty.RUNTIME_PROC_UNITS, Long.valueOf(newUnits));
		lpar.props.add(LPARProperty.PEND_ALLOC_PROC_UNITS, Long.valueOf(newUnits));
	}

	public synchronized void addCPU(ElementID id, int procs, long procUnits, int interactive, Integer uncappedWeight, short wait, short flags,
			boolean force, short sharingMode) throws InvalidIDException, SystemException {
		changeProcessors(id, procs, Math.max(0, procUnits));
	}

	public synchronized void removeCPU(ElementID id, int procs, long procUnits, int interactive, Integer uncappedWeight, short wait, short flags,
			boolean force, short sharingMode) throws InvalidIDException, SystemException {
		changeProcessors(id, -procs, -Math.max(0, procUnits));
	}

	public synchronized void setCPU(ElementID id, short mode, Integer uncappedWeight, int interactive, short wait, boolean force)
			throws InvalidIDException {
		Lpar lpar = lpar(id);
		if (uncappedWeight != null) {
			lpar.props.add(LPARProperty.CUR_UNCAPPED_WEIGHT, uncappedWeight);
			lpar.props.add(LPARProperty.PEND_UNCAPPED_WEIGHT, uncappedWeight);
		}
	}

	public synchronized PropertySet<ProcessorDataProperty> getProcessorDataProperties(ElementID id) throws InvalidIDException {
		Lpar lpar = lpar(id);
		PropertySet<ProcessorDataProperty> result = new PropertySet<ProcessorDataProperty>();
		result.add("CUR_ALLOC_PROCS", (Serializable) lpar.props.getValue(LPARProperty.CUR_ALLOC_PROCS));
		result.add("CUR_ALLOC_PROC_UNITS", (Serializable) lpar.props.getValue(LPARProperty.CUR_ALLOC_PROC_UNITS));
		return result;
	}

	public synchronized boolean isRMCConnectionExist(ElementID id) throws InvalidIDException {
		return lpar(id).props.getValue(LPARProperty.PARTITION_STATE) == PartitionState.STATE_RUNNING;
	}

	private List adapters(Lpar lpar, VirtualDeviceType type) {
		return type == VirtualDeviceType.SCSI ? lpar.scsi : type == VirtualDeviceType.ETHERNET ? lpar.eth : lpar.fc;
	}

	private VirtualDevice[] addAdapters(ElementID id, VirtualDevice[] devices, VirtualDeviceType type)
			throws InvalidIDException, InvalidParameterException {
		Lpar lpar = lpar(id);
		List<Integer> used = new ArrayList<Integer>();
		for (List<? extends PropertySet> list : Arrays.asList(lpar.scsi, lpar.eth, lpar.fc, lpar.serial)) {
			for (PropertySet adapter : list) {
				used.add(((Number) adapter.getValueStr("SLOT_NUMBER")).intValue());
			}
		}
		for (VirtualDevice device : devices) {
			PropertySet adapter = copy(device.getProperties(), null);
			Object slot = adapter.getValueStr("SLOT_NUMBER");
			int number = slot == null ? 2 : Integer.parseInt(slot.toString());
			if (slot != null && used.contains(number)) {
				throw new InvalidParameterException("Slot " + number + " of " + lpar.name() + " is in use");
			}
			while (used.contains(number)) {
				number++;
			}
			used.add(number);
			adapter.add("SLOT_NUMBER", Integer.valueOf(number));
			adapters(lpar, device.getType() != null ? device.getType() : type).add(adapter);
			device.setProperties(adapter);
		}
		return devices;
	}

	public synchronized void createVirtualAdapter(ElementID id, VirtualDevice[] devices, int wait, short flags, boolean force, VirtualDeviceType type)
			throws InvalidIDException, InvalidParameterException {
		addAdapters(id, devices, type);
	}

	public synchronized PropertySet<CreateVirtualAdapterProperty> createVirtualAdapterAndUpdateVirtualDevices(ElementID id, VirtualDevice[] devices,
			int wait, short flags, boolean force, VirtualDeviceType type) throws InvalidIDException, InvalidParameterException {
		PropertySet<CreateVirtualAdapterProperty> result = new PropertySet<CreateVirtualAdapterProperty>();
		result.add(CreateVirtualAdapterProperty.VIRTUAL_DEVICES, addAdapters(id, devices, type));
		return result;
	}

	public synchronized void removeVirtualSlots(ElementID id, VirtualDevice[] devices, int wait, short flags, boolean force) throws InvalidIDException {
		Lpar lpar = lpar(id);
		for (VirtualDevice device : devices) {
			Object slot = device.getProperties().getValueStr("SLOT_NUMBER");
			for (List<? extends PropertySet> list : Arrays.asList(lpar.scsi, lpar.eth, lpar.fc, lpar.serial)) {
				list.removeIf(adapter -> String.valueOf(adapter.getValueStr("SLOT_NUMBER")).equals(String.valueOf(slot)));
			}
		}
	}

	public synchronized void setVirtualEthernetAdapter(ElementID id, PropertySet<VirtualEthernetProperty> adapter)
			throws InvalidIDException, InvalidParameterException {
		Lpar lpar = lpar(id);
		for (int i = 0; i < lpar.eth.size(); i++) {
			if (lpar.eth.get(i).getValue(VirtualEthernetProperty.SLOT_NUMBER).equals(adapter.getValue(VirtualEthernetProperty.SLOT_NUMBER))) {
				PropertySet<VirtualEthernetProperty> changed = copy(lpar.eth.get(i), null);
				for (PropertyPair pair : adapter.getProperties()) {
					changed.add(pair);
				}
				lpar.eth.set(i, changed);
				return;
			}
		}
		throw new InvalidParameterException("No Ethernet adapter in slot " + adapter.getValue(VirtualEthernetProperty.SLOT_NUMBER));
	}

	// ---- VirtualServerMigrationManagement ----

	private void migrationCheck(Lpar lpar, Cec source, String targetSys, List<String> errors) {
		try {
			Cec target = cecNamed(targetSys);
			if (target == source) {
				errors.add("The target system is the partition's own system");
			}
			if (target.props.getValue(CECProperty.CEC_STATE) != CECState.STATE_OPERATING) {
				errors.add("Target system " + targetSys + " is not operating");
			}
			if (running(lpar) && !Boolean.TRUE.equals(target.props.getValue(CECProperty.PHYP_ACTIVE_LPAR_MIGRATION_SUPPORTED))) {
				errors.add("Target system " + targetSys + " does not support active partition migration");
			}
			if (Boolean.TRUE.equals(lpar.props.getValue(LPARProperty.IS_TYPE_RPA_IOSERVER))) {
				errors.add("A Virtual I/O Server can not migrate");
			}
			long memory = num(lpar.props, LPARProperty.CUR_ALLOC_MEM);
			if (running(lpar) && memory > num(target.props, CECProperty.PHYP_CURRENT_AVAILABLE_MEMORY)) {
				errors.add("Target system " + targetSys + " has not enough memory for " + memory + " MB");
			}
			for (Lpar other : target.lpars.values()) {
				if (other.name().equals(lpar.name())) {
					errors.add("Target system " + targetSys + " has a partition named " + lpar.name());
				}
			}
		} catch (InvalidParameterException e) {
			errors.add(e.getMessage());
		}
	}

	public synchronized PropertySet<LPARMigrationProperty> validateOnly(ElementID id, String targetSys, String targetManager,
			PropertySet<LPARMigrationVFCSCSIMappingProperty>[] vscsi, PropertySet<LPARMigrationVFCSCSIMappingProperty>[] vfc,
			PropertySet<LPARMigrationSRIOVMappingProperty>[] sriov, String a, String b, String c, String d, String e, String f, String g,
			String h, String i, String j, Integer k, Integer l, Integer m, String n, String o, Integer p, Integer q) throws InvalidIDException {
		List<String> errors = errors();
		migrationCheck(lpar(id), cec(id), targetSys, errors);
		return outcome(errors);
	}

	public synchronized PropertySet<LPARMigrationProperty> validateAndMigrate(ElementID id, String targetSys, String targetManager,
			PropertySet<LPARMigrationVFCSCSIMappingProperty>[] vscsi, PropertySet<LPARMigrationVFCSCSIMappingProperty>[] vfc,
			PropertySet<LPARMigrationSRIOVMappingProperty>[] sriov, String a, String b, String c, String d, String e, String f, String g,
			String h, String i, String j, Integer k, Integer l, Integer m, String n, String o, Integer p, Integer q, Short compression)
			throws InvalidIDException, InvalidParameterException {
		Lpar lpar = lpar(id);
		Cec source = cec(id);
		List<String> errors = errors();
		migrationCheck(lpar, source, targetSys, errors);
		PropertySet<LPARMigrationProperty> result = outcome(errors);
		if (errors.isEmpty()) {
			Cec target = cecNamed(targetSys);
			long memory = num(lpar.props, LPARProperty.CUR_ALLOC_MEM);
			source.props.add(CECProperty.PHYP_CURRENT_AVAILABLE_MEMORY, Long.valueOf(num(source.props, CECProperty.PHYP_CURRENT_AVAILABLE_MEMORY) + memory));
			target.props.add(CECProperty.PHYP_CURRENT_AVAILABLE_MEMORY, Long.valueOf(num(target.props, CECProperty.PHYP_CURRENT_AVAILABLE_MEMORY) - memory));
			source.lpars.remove(lpar.id());
			Lpar moved = move(lpar, target);
			moved.uid = lpar.uid;
			model.changed(target, moved);
			result.add(LPARMigrationProperty.MIG_PROP_DEST_CEC_MTMS, target.mtms);
			result.add(LPARMigrationProperty.MIG_PROP_DEST_LPAR_ID, String.valueOf(moved.id()));
		}
		return result;
	}

	public synchronized PropertySet<LPARMigrationSystemProperty> getSysMigrationProperties(ElementID cec) throws InvalidIDException {
		PropertySet<LPARMigrationSystemProperty> result = new PropertySet<LPARMigrationSystemProperty>();
		long active = Boolean.TRUE.equals(cec(cec).props.getValue(CECProperty.PHYP_ACTIVE_LPAR_MIGRATION_SUPPORTED)) ? 4 : 0;
		result.add(LPARMigrationSystemProperty.PHYP_MAX_ACTIVE_MIGRATIONS, Long.valueOf(active));
		result.add(LPARMigrationSystemProperty.MAX_ACTIVE_MIGRATIONS, Long.valueOf(active));
		result.add(LPARMigrationSystemProperty.MAX_INACTIVE_MIGRATIONS, Long.valueOf(4));
		return result;
	}

	public synchronized void abort(ElementID id) throws InvalidIDException, SystemException {
		Lpar lpar = lpar(id);
		if (state(lpar) != PartitionState.STATE_MIGRATING_RUNNING && state(lpar) != PartitionState.STATE_MIGRATING_NOT_ACTIVE) {
			throw new SystemException("Partition " + lpar.name() + " is not migrating");
		}
		lpar.props.add(LPARProperty.PARTITION_STATE,
				state(lpar) == PartitionState.STATE_MIGRATING_RUNNING ? PartitionState.STATE_RUNNING : PartitionState.STATE_NOT_ACTIVATED);
	}

	public synchronized void recover(ElementID id, boolean force, String a, String b) throws InvalidIDException, SystemException {
		Lpar lpar = lpar(id);
		if (state(lpar) == PartitionState.STATE_MIGRATING_RUNNING || state(lpar) == PartitionState.STATE_MIGRATING_NOT_ACTIVE) {
			abort(id);
		} else if (!force) {
			throw new SystemException("Partition " + lpar.name() + " has no migration to recover");
		}
	}

	// ---- VIOSManagement: the VIOS listings ----

	private static List<Map<String, String>> rows(Lpar vios, String listing) {
		return vios.vios.computeIfAbsent(listing, k -> new ArrayList<Map<String, String>>());
	}

	private List<Map<String, String>> rows(ElementID cec, String viosId, String listing) throws InvalidIDException {
		return rows(lpar(cec(cec), viosId), listing);
	}

	/** A listing record as the API hands it out: its key (the device it names) and its fields. */
	private static PropertySet<VIOSProperty> record(Map<String, String> row) {
		PropertySet fields = new PropertySet();
		for (Map.Entry<String, String> field : row.entrySet()) {
			fields.add(field.getKey(), field.getValue());
		}
		PropertySet<VIOSProperty> record = new PropertySet<VIOSProperty>();
		for (String key : new String[] { "BACKING", "NAME", "BDNAME", "POOL", "VTD", "vfc", "fc" }) {
			if (row.get(key) != null && !row.get(key).isEmpty()) {
				record.add(VIOSProperty.UNIQUE_KEY, row.get(key));
				break;
			}
		}
		record.add(VIOSProperty.VIOSSLSFieldsProperty, fields);
		return record;
	}

	private static PropertySet<VIOSProperty>[] records(List<Map<String, String>> rows) {
		List<PropertySet> result = new ArrayList<PropertySet>();
		for (Map<String, String> row : rows) {
			result.add(record(row));
		}
		return array(result);
	}

	private static Map<String, String> row(String... fields) {
		Map<String, String> row = new java.util.LinkedHashMap<String, String>();
		for (int i = 0; i < fields.length; i += 2) {
			row.put(fields[i], fields[i + 1]);
		}
		return row;
	}

	private static Map<String, String> find(List<Map<String, String>> rows, String field, String value) {
		for (Map<String, String> row : rows) {
			if (value != null && value.equals(row.get(field))) {
				return row;
			}
		}
		return null;
	}

	public synchronized PropertySet<VIOSProperty>[] getPhysicalVolumes(ElementID cec, String viosId) throws InvalidIDException {
		return records(rows(cec, viosId, "pv"));
	}

	/** Physical volumes in no storage pool and backing no mapping. */
	public synchronized PropertySet<VIOSProperty>[] getFreePhysicalVolumes(ElementID cec, String viosId) throws InvalidIDException {
		List<Map<String, String>> free = new ArrayList<Map<String, String>>();
		for (Map<String, String> pv : rows(cec, viosId, "pv")) {
			if (pv.get("POOL") == null && find(rows(cec, viosId, "lsmap"), "BACKING", pv.get("NAME")) == null) {
				free.add(pv);
			}
		}
		return records(free);
	}

	public synchronized PropertySet<VIOSProperty>[] getDiskMappings(ElementID cec, String viosId) throws InvalidIDException {
		return records(rows(cec, viosId, "lsmap"));
	}

	public synchronized PropertySet<VIOSProperty>[] getVSCSIMappings(ElementID cec, String viosId) throws InvalidIDException {
		return records(rows(cec, viosId, "lsmap"));
	}

	public synchronized PropertySet<VIOSProperty> getVSCSIDeviceMapping(ElementID cec, String viosId, String ploc) throws InvalidIDException {
		Map<String, String> row = find(rows(cec, viosId, "lsmap"), "SVSA_PHYSLOC", ploc);
		return row == null ? null : record(row);
	}

	public synchronized PropertySet<VIOSProperty>[] getSVSAChildren(ElementID cec, String viosId, String svsa) throws InvalidIDException {
		List<Map<String, String>> children = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows(cec, viosId, "lsmap")) {
			if (svsa.equals(row.get("SVSA"))) {
				children.add(row);
			}
		}
		return records(children);
	}

	public synchronized PropertySet<VIOSProperty>[] getSVSAVTDs(ElementID cec, String viosId) throws InvalidIDException {
		List<Map<String, String>> vtds = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows(cec, viosId, "lsmap")) {
			if (row.get("VTD") != null) {
				vtds.add(row("VTD", row.get("VTD"), "SVSA", row.get("SVSA"), "BACKING", row.get("BACKING")));
			}
		}
		return records(vtds);
	}

	public synchronized PropertySet<VIOSProperty>[] getDeviceProperties(ElementID cec, String viosId) throws InvalidIDException {
		return records(rows(cec, viosId, "lsdev"));
	}

	/** The VIOS's devices of a type (disk, adapter, optical ...); physical ones only unless virtual. */
	private List<Map<String, String>> devices(ElementID cec, String viosId, String type, boolean virtual) throws InvalidIDException {
		List<Map<String, String>> devices = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows(cec, viosId, "lsdev")) {
			if (type.equals(row.get("TYPE")) && virtual == "true".equals(row.get("VIRTUAL"))) {
				devices.add(row);
			}
		}
		return devices;
	}

	public synchronized PropertySet<VIOSProperty>[] getPhysicalEthernetDevices(ElementID cec, String viosId) throws InvalidIDException {
		List<Map<String, String>> ethernet = devices(cec, viosId, "adapter", false);
		ethernet.removeIf(row -> !row.get("NAME").startsWith("ent"));
		return records(ethernet);
	}

	public synchronized PropertySet<VIOSProperty>[] getPhysicalOpticalDevices(ElementID cec, String viosId) throws InvalidIDException {
		return records(devices(cec, viosId, "optical", false));
	}

	public synchronized PropertySet<VIOSProperty>[] getFcAdapterData(ElementID cec, String viosId) throws InvalidIDException {
		return records(rows(cec, viosId, "fc"));
	}

	public synchronized PropertySet<VIOSProperty>[] getFcMappingData(ElementID cec, String viosId) throws InvalidIDException {
		return records(rows(cec, viosId, "fcmap"));
	}

	public synchronized PropertySet<VIOSProperty>[] getStoragePools(ElementID cec, String viosId) throws InvalidIDException {
		return records(rows(cec, viosId, "lssp"));
	}

	public synchronized PropertySet<VIOSProperty>[] getStoragePoolPhysicalBacks(ElementID cec, String viosId, String pool) throws InvalidIDException {
		List<Map<String, String>> backs = new ArrayList<Map<String, String>>();
		for (Map<String, String> pv : rows(cec, viosId, "pv")) {
			if (pool.equals(pv.get("POOL"))) {
				backs.add(row("NAME", pv.get("NAME"), "VGNAME", pool, "SIZE", pv.get("SIZE")));
			}
		}
		return records(backs);
	}

	public synchronized PropertySet<VIOSProperty>[] getVirtualDisks(ElementID cec, String viosId) throws InvalidIDException {
		return records(rows(cec, viosId, "lv"));
	}

	/** Makes a logical volume in a storage pool, taking its size from the pool's free space. */
	public synchronized void makeVirtualDisk(ElementID cec, String viosId, String name, String sizeMB, String pool, String a, String b)
			throws InvalidIDException, InvalidParameterException {
		Map<String, String> sp = find(rows(cec, viosId, "lssp"), "POOL", pool);
		if (sp == null) {
			throw new InvalidParameterException("No storage pool " + pool);
		}
		if (find(rows(cec, viosId, "lv"), "BDNAME", name) != null) {
			throw new InvalidParameterException("Logical volume " + name + " exists");
		}
		long size = Long.parseLong(sizeMB);
		long free = Long.parseLong(sp.get("FREE"));
		if (size > free) {
			throw new InvalidParameterException("Storage pool " + pool + " has " + free + " MB free, " + size + " MB wanted");
		}
		sp.put("FREE", String.valueOf(free - size));
		rows(cec, viosId, "lv").add(row("BDNAME", name, "SIZE", sizeMB, "POOL", pool));
		rows(cec, viosId, "lsdev").add(row("NAME", name, "STATUS", "Available", "PHYSLOC", "", "PARENT", pool, "DESCRIPTION", "Logical volume"));
	}

	/** Maps a backing device (or, with a vhost only, a new optical device) to a server SCSI adapter. */
	public synchronized String makeVirtDev(ElementID cec, String viosId, String vhost) throws InvalidIDException, InvalidParameterException {
		List<Map<String, String>> map = rows(cec, viosId, "lsmap");
		int n = 0;
		while (find(map, "VTD", "vtopt" + n) != null) {
			n++;
		}
		return makeVirtDev(cec, viosId, "vtopt" + n, vhost);
	}

	public synchronized String makeVirtDev(ElementID cec, String viosId, String device, String vhost) throws InvalidIDException, InvalidParameterException {
		Lpar vios = lpar(cec(cec), viosId);
		Map<String, String> adapter = find(rows(vios, "lsdev"), "NAME", vhost);
		if (adapter == null) {
			throw new InvalidParameterException("No virtual adapter " + vhost);
		}
		List<Map<String, String>> map = rows(vios, "lsmap");
		boolean optical = device.startsWith("vtopt");
		if (!optical && find(map, "BACKING", device) != null) {
			throw new InvalidParameterException("Device " + device + " is already mapped");
		}
		int n = 0;
		while (find(map, "VTD", "vtscsi" + n) != null) {
			n++;
		}
		String vtd = optical ? device : "vtscsi" + n;
		long luns = map.stream().filter(r -> vhost.equals(r.get("SVSA"))).count();
		map.add(row("SVSA", vhost, "SVSA_PHYSLOC", adapter.get("PHYSLOC"), "VTD", vtd, "BACKING", optical ? "" : device, "BDPHYSLOC", "",
				"LUN", String.format("0x%x00000000000000", 0x81 + luns)));
		return vtd;
	}

	/** Removes a device: a mapping (by VTD or backing device), a logical volume (its space goes back to its pool) or another device. */
	public synchronized void removeDevice(ElementID cec, String viosId, String device) throws InvalidIDException, InvalidParameterException {
		Lpar vios = lpar(cec(cec), viosId);
		boolean removed = rows(vios, "lsmap").removeIf(r -> device.equals(r.get("VTD")) || device.equals(r.get("BACKING")));
		Map<String, String> lv = find(rows(vios, "lv"), "BDNAME", device);
		if (lv != null) {
			Map<String, String> sp = find(rows(vios, "lssp"), "POOL", lv.get("POOL"));
			if (sp != null) {
				sp.put("FREE", String.valueOf(Long.parseLong(sp.get("FREE")) + Long.parseLong(lv.get("SIZE"))));
			}
			rows(vios, "lv").remove(lv);
			removed = true;
		}
		removed |= rows(vios, "lsdev").removeIf(r -> device.equals(r.get("NAME")));
		if (!removed) {
			throw new InvalidParameterException("No device " + device);
		}
	}

	public synchronized void configureDevice(ElementID cec, String viosId, String device) throws InvalidIDException, InvalidParameterException {
		Map<String, String> row = find(rows(cec, viosId, "lsdev"), "NAME", device);
		if (row == null) {
			throw new InvalidParameterException("No device " + device);
		}
		row.put("STATUS", "Available");
	}

	public synchronized void reassignFcPort(ElementID cec, String viosId, String drcName, String fcPort) throws InvalidIDException, InvalidParameterException {
		List<Map<String, String>> fcmap = rows(cec, viosId, "fcmap");
		Map<String, String> mapping = find(fcmap, "loc", drcName);
		if (find(rows(cec, viosId, "fc"), "loc", fcPort) == null && find(rows(cec, viosId, "fc"), "fc", fcPort) == null) {
			throw new InvalidParameterException("No Fibre Channel port " + fcPort);
		}
		if (mapping == null) {
			fcmap.add(row("vfc", "vfchost" + fcmap.size(), "fc", fcPort, "loc", drcName));
		} else {
			mapping.put("fc", fcPort);
		}
	}

	// virtual media repository and optical devices

	public synchronized PropertySet<VIOSlscmdFields.FIELD_LSREP> getVirtMediaRepoBackingInfo(ElementID cec, String viosId) throws InvalidIDException {
		List<Map<String, String>> repo = rows(cec, viosId, "repo");
		if (repo.isEmpty()) {
			return null;
		}
		return (PropertySet<VIOSlscmdFields.FIELD_LSREP>) record(repo.get(0)).getValue(VIOSProperty.VIOSSLSFieldsProperty);
	}

	public synchronized void createVirtMediaRepo(ElementID cec, String viosId, String pool, String sizeMB)
			throws InvalidIDException, InvalidParameterException {
		List<Map<String, String>> repo = rows(cec, viosId, "repo");
		if (!repo.isEmpty()) {
			throw new InvalidParameterException("The media repository exists");
		}
		makeVirtualDisk(cec, viosId, "VMLibrary", sizeMB, pool, null, null);
		repo.add(row("NAME", "VMLibrary", "SIZE", sizeMB, "FREE", sizeMB, "PARENT_POOL", pool, "ACCESS", "rw"));
	}

	public synchronized void deleteVirtMediaRepo(ElementID cec, String viosId) throws InvalidIDException, InvalidParameterException {
		if (!rows(cec, viosId, "media").isEmpty()) {
			throw new InvalidParameterException("The media repository is not empty");
		}
		removeDevice(cec, viosId, "VMLibrary");
		rows(cec, viosId, "repo").clear();
	}

	public synchronized void resizeVirtMediaRepo(ElementID cec, String viosId, String sizeMB) throws InvalidIDException, InvalidParameterException {
		List<Map<String, String>> repo = rows(cec, viosId, "repo");
		if (repo.isEmpty()) {
			throw new InvalidParameterException("No media repository");
		}
		long grow = Long.parseLong(sizeMB) - Long.parseLong(repo.get(0).get("SIZE"));
		repo.get(0).put("SIZE", sizeMB);
		repo.get(0).put("FREE", String.valueOf(Long.parseLong(repo.get(0).get("FREE")) + grow));
	}

	public synchronized PropertySet<VIOSProperty>[] getVirtMediaRepoContents(ElementID cec, String viosId) throws InvalidIDException {
		return records(rows(cec, viosId, "media"));
	}

	public synchronized void addMediaToVirtRepo(ElementID cec, String viosId, String name, String file, String type)
			throws InvalidIDException, InvalidParameterException {
		List<Map<String, String>> repo = rows(cec, viosId, "repo");
		if (repo.isEmpty()) {
			throw new InvalidParameterException("No media repository");
		}
		if (find(rows(cec, viosId, "media"), "NAME", name) != null) {
			throw new InvalidParameterException("Media " + name + " exists");
		}
		long size = Math.max(1, new java.io.File(file).length() / (1024 * 1024));
		long free = Long.parseLong(repo.get(0).get("FREE"));
		if (size > free) {
			throw new InvalidParameterException("The media repository has " + free + " MB free");
		}
		repo.get(0).put("FREE", String.valueOf(free - size));
		rows(cec, viosId, "media").add(row("NAME", name, "FILE_SIZE", String.valueOf(size), "OPTICAL", "None", "ACCESS", "ro"));
	}

	public synchronized void removeMediaFromVirtRepo(ElementID cec, String viosId, String name) throws InvalidIDException, InvalidParameterException {
		Map<String, String> media = find(rows(cec, viosId, "media"), "NAME", name);
		if (media == null) {
			throw new InvalidParameterException("No media " + name);
		}
		if (!"None".equals(media.get("OPTICAL"))) {
			throw new InvalidParameterException("Media " + name + " is loaded in " + media.get("OPTICAL"));
		}
		Map<String, String> repo = rows(cec, viosId, "repo").get(0);
		repo.put("FREE", String.valueOf(Long.parseLong(repo.get("FREE")) + Long.parseLong(media.get("FILE_SIZE"))));
		rows(cec, viosId, "media").remove(media);
	}

	public synchronized PropertySet<VIOSProperty>[] listVirtOpticalDevs(ElementID cec, String viosId) throws InvalidIDException {
		List<Map<String, String>> drives = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows(cec, viosId, "lsmap")) {
			if (row.get("VTD").startsWith("vtopt")) {
				Map<String, String> media = find(rows(cec, viosId, "media"), "OPTICAL", row.get("VTD"));
				drives.add(row("VTD", row.get("VTD"), "MEDIA", media == null ? "No Media" : media.get("NAME"), "SIZE",
						media == null ? "n/a" : media.get("FILE_SIZE")));
			}
		}
		return records(drives);
	}

	public synchronized void loadVirtMedia(ElementID cec, String viosId, String name, String vtd) throws InvalidIDException, InvalidParameterException {
		Map<String, String> media = find(rows(cec, viosId, "media"), "NAME", name);
		if (media == null || find(rows(cec, viosId, "lsmap"), "VTD", vtd) == null) {
			throw new InvalidParameterException("No media " + name + " or drive " + vtd);
		}
		if (find(rows(cec, viosId, "media"), "OPTICAL", vtd) != null) {
			throw new InvalidParameterException("Drive " + vtd + " is loaded");
		}
		media.put("OPTICAL", vtd);
	}

	public synchronized void unloadVirtMedia(ElementID cec, String viosId, String vtd, boolean force) throws InvalidIDException {
		Map<String, String> media = find(rows(cec, viosId, "media"), "OPTICAL", vtd);
		if (media != null) {
			media.put("OPTICAL", "None");
		}
	}

	/** Runs a VIOS command on the listings: the lsdev, lspv, lsmap, mkvdev and rmdev forms that callers send. */
	public synchronized String executeIOServerCommand(ElementID cec, String viosId, String command)
			throws InvalidIDException, InvalidParameterException, SystemException {
		return ViosCommands.run(this, lpar(cec(cec), viosId), cec, viosId, command);
	}

	List<Map<String, String>> listing(Lpar vios, String name) {
		return rows(vios, name);
	}
}
