/*
 * A checked exception that carries an integer return code and an optional extra message next to
 * the usual exception message.
 */
package com.ibm.vmcontrol.rf.power.cli;

public class ReturnCodeException extends Exception {
	public static final long serialVersionUID = 12345L;
	private int code_;
	private String Addition_msg_;

	static public String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
	


	/**
	 * The no-argument form means return code 0 with no message and no extra message.
	 */
	public ReturnCodeException() {
		code_ = 0;
		Addition_msg_  = null;
	}

	public ReturnCodeException(int code, String message, String Addition_msg) {
		super(message);
		code_ = code;
		Addition_msg_ = Addition_msg;
	}

	/**
	 * Leaves the extra message null, so getAdditionalMsg returns null for exceptions built this
	 * way.
	 */
	public ReturnCodeException(int code, String message) {
		super(message);
		code_ = code;
		Addition_msg_ = null;
	}

	public int getCode() {
		return (code_);
	}
	
	public String getAdditionalMsg() {
		return Addition_msg_;
	}
}
