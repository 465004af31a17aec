/*
 * A plain mutable holder for one optical disk image's name, file size, optical value and access
 * value, set in the constructor and changed through the setters. It extends Resource but builds no
 * resource instance itself.
 */
package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.sysmgmt.utils.Copyright;

@Copyright(
		"\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class VirtualOpticalDisk extends Resource {
	private String name;
	private long file_size;
	private String optical;
	private String access;

	public VirtualOpticalDisk(String name, long file_size, String optical,
			String access) {
		this.name = name;
		this.file_size = file_size;
		this.optical = optical;
		this.access = access;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getFile_size() {
		return file_size;
	}

	public void setFile_size(long file_size) {
		this.file_size = file_size;
	}

	public String getOptical() {
		return optical;
	}

	public void setOptical(String optical) {
		this.optical = optical;
	}

	public String getAccess() {
		return access;
	}

	public void setAccess(String access) {
		this.access = access;
	}

	/**
	 * Lists the fields by name, for example "VirtualOpticalDisk [name=a, file_size=7, optical=b,
	 * access=c]"; a null field prints as "null".
	 */
	public String toString() {
		return "VirtualOpticalDisk [name=" + name + ", file_size=" + file_size
				+ ", optical=" + optical + ", access=" + access + "]";
	}

}
