/*
 * Holds the service handles and environment context that manager subclasses share as protected
 * fields. Each shorter constructor delegates to the next longer one and fills every service it
 * does not take with null. All four constructors end in the five-argument one, which only stores
 * the references it receives. A subclass therefore gets null for any service its chosen
 * constructor does not pass on.
 */
package com.ibm.vmcontrol.ws.im.core;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.im.common.interfaces.service.TpmfiMigrationService;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ws.im.Activator;

import java.util.logging.Logger;

/**
 * Base class for basic managers
 */
class Manager {

	/**
	 * One logger for every subclass, fetched from Activator once when the class loads.
	 */
	protected static Logger logger = Activator.getLogger();

	protected ImageService imageService;
	protected ITaskService taskService;
	protected IMEnvironment context;
	protected IManageableElementService manageableElementService;
	protected TpmfiMigrationService migService;

	/**
	 * Only the context is kept, so all four service fields stay null.
	 */
	public Manager(IMEnvironment context) {
		this(null, context);
	}

	/**
	 * Example: new Manager(imageService, ctx) leaves taskService, manageableElementService and
	 * migService null.
	 */
	public Manager(ImageService imageService, IMEnvironment context) {
		this(imageService, null, null, context);
	}

	public Manager(ImageService imageService, ITaskService taskService, IManageableElementService meService, IMEnvironment context) {
		this(imageService, taskService, meService, null, context);
	}

	/**
	 * Assigns each argument directly with no null checks, so a null passed in here stays null in
	 * the field.
	 */
	public Manager(ImageService imageService,
					ITaskService taskService,
					IManageableElementService meService,
					TpmfiMigrationService migrationService,
					IMEnvironment context) {
		
		this.imageService = imageService;
		this.taskService = taskService;		
		this.manageableElementService = meService;		
		this.migService = migrationService;		
		this.context = context;
	}
        
 	static String copyright() {
		return "\n\nLicensed Materials - Property of Northwind Systems\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Northwind Systems 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
	}
}
