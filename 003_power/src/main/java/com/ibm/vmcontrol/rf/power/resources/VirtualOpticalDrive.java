/*
 * Holds one optical drive's loaded media, size and virtual target device value, set in the
 * constructor and changed through the setters. It extends Resource but builds no resource
 * instance.
 */
package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.sysmgmt.utils.Copyright;

@Copyright(
		"\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class VirtualOpticalDrive extends Resource {
	public static final String NO_MEDIA = "No Media";

	private String media;
	private long size;
	private String vtd;

	public VirtualOpticalDrive(String media, long size, String vtd) {

		// Media goes through setMedia, while size and vtd are assigned directly, so a subclass
		// that overrides setMedia runs that code during construction.
		this.setMedia(media);
		this.size = size;
		this.vtd = vtd;
	}

	public String getMedia() {
		return media;
	}

	public void setMedia(String media) {
		this.media = media;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public String getVTD() {
		return vtd;
	}

	public void setVTD(String vtd) {
		this.vtd = vtd;
	}

	/**
	 * Joins media, size and vtd with hyphens, for example "a.iso-100-x"; a null media or vtd
	 * appears as "null".
	 */
	public String toString() {

		StringBuffer buf = new StringBuffer().append(media).append("-")
				.append(size).append("-").append(vtd);
		return buf.toString();
	}
}
