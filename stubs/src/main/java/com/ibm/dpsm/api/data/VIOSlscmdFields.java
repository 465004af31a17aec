/* Stand-in for the DPSM API VIOSlscmdFields: the field names of the VIOS listing commands, keys of the nested field sets. */
package com.ibm.dpsm.api.data;

public class VIOSlscmdFields {
	public enum FIELD_LSDEV { NAME, STATUS, PHYSLOC, PARENT, DESCRIPTION }
	public enum FIELD_LSMAP { SVSA, SVSA_PHYSLOC, NAME, PHYSLOC, VTD, BACKING, BDPHYSLOC }
	public enum FIELD_LSPV { NAME, PHYSLOC, SIZE }
	public enum FIELD_LSREP { NAME, SIZE, FREE, PARENT_POOL, PARENT_SIZE, PARENT_FREE, FILE_SIZE, OPTICAL, ACCESS }
	public enum FIELD_LSSP { POOL, SIZE, FREE, ALLOC, BDNAME, TYPE }
	public enum FIELD_LSVG { VGNAME }
	public enum FIELD_LSVOPT { VTD, MEDIA, SIZE }
}
