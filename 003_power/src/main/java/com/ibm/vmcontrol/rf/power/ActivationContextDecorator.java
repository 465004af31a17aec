/*
 * Wraps an existing IActivationContext and forwards every call except updateProgress to it.
 * Instances come only from getInstance, which keeps the wrapped reference for the object's whole
 * lifetime. Status, log, data and sub-job calls reach the same underlying context, so their
 * effects are shared with anyone else holding that context.
 */
package com.ibm.vmcontrol.rf.power;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.usmi.services.scheduler.ISubJobActivation;
import com.ibm.usmi.services.security.IUser;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskActivationCollection;

import java.util.List;

/**
 * This class is a wrapper class, it wraps an IActivationContext
 * and delegates to it.
 *
 */
@com.ibm.sysmgmt.utils.Copyright(
		"\n\nLicensed Materials - Property of Sample Systems\n\n" + 
				"(C) Copyright Sample Systems 2013 All Rights Reserved.\n\n" + 
				"US Government Users Restricted Rights - Use, duplication or\n" + 
				"disclosure restricted by GSA ADP Schedule Contract with\n" + 
				"Sample Systems.\n\n\n"
		)
public class ActivationContextDecorator implements IActivationContext{

	// Activation context to decorate
	private IActivationContext ctx = null;
		
	/**
	 * Private so that getInstance is the only way to build one; it stores ctx without a null check
	 * and relies on getInstance having rejected null first.
	 */
	private ActivationContextDecorator(IActivationContext ctx){
		this.ctx = ctx;
	}		
	
	@Override
	public void addSubJobActivation(ISubJobActivation subJobActivation) {
		ctx.addSubJobActivation(subJobActivation);		
	}

	@Override
	public ITaskActivationCollection getActivationCollection() {
		return ctx.getActivationCollection();
	}

	@Override
	public List<Property> getData() {
		return ctx.getData();
	}

	@Override
	public IJobActivation getJobActivation() {
		return ctx.getJobActivation();
	}

	@Override
	public ITask getTask() {
		return ctx.getTask();
	}

	@Override
	public IUser getUser() {
		return ctx.getUser();
	}

	@Override
	public void logMessage(String message, int level) {
		ctx.logMessage(message, level);		
	}

	@Override
	public void logMessage(String message, String detail, int level) {
		ctx.logMessage(message, detail, level);		
	}

	@Override
	public void logMessage(String message, int level,
			IManageableElement element) {
		ctx.logMessage(message, level, element);		
	}

	@Override
	public void logMessage(String message, int level, int code) {
		ctx.logMessage(message, level, code);		
	}

	public void logMessage(String message, String detail, int level, int code) {
		ctx.logMessage(message, detail, level);
		
	}

	@Override
	public void logMessage(String message, String detail, int level,
			IManageableElement element) {
		ctx.logMessage(message, detail, level, element);		
	}

	@Override
	public void setStatusForExecution(int status) {
		ctx.setStatusForExecution(status);
		
	}

	@Override
	public void setStatusForTarget(IManageableElement target, int status) {
		ctx.setStatusForTarget(target, status);
		
	}

	/**
	 * Because the body is empty, a call such as a 50 percent progress message is dropped here, and
	 * the wrapped context's progress stays where it was.
	 */
	@Override
	public void updateProgress(String progressMessage, long completePercent) {
		// Progress updates are ignored
		
	}

	/**
	 * Returns null rather than a wrapper when ctx is null, so callers must check the result before
	 * use. Otherwise each call builds a new wrapper, so two calls with the same context give two
	 * distinct objects.
	 */
	public static ActivationContextDecorator getInstance(IActivationContext ctx){
		if (ctx == null){
			return null;
		}

		return new ActivationContextDecorator(ctx);
	}
}
