/*
 * Binds a page action to running one task, found by its task ID, with optional data parameters.
 * The parameters come from one of two sources. One is a single id/value pair fixed at
 * construction. The other is a value binding evaluated against the current FacesContext when
 * invoke runs. If both are set, the pair is used. saveState and restoreState write and read the
 * same five slots in a fixed order, so the binding's settings carry over between requests.
 */
package com.ibm.director.im.console.summary.mb;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.binding.BaseMethodBinding;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.services.task.ITask;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodNotFoundException;
import javax.faces.el.ValueBinding;

/**
 * <p>A method binding that executes a usmi task.</p>
 *
 */
@Copyright(
		"\n\nLicensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public class ExecuteTaskMethodBinding extends BaseMethodBinding
{
	/**
	 * Looked up again on every invoke; if no task has this ID, invoke runs nothing and returns
	 * null.
	 */
	public String        m_taskId;
	
	public String        m_parmId;
	
	public String        m_parmValue;
	
	/**
	 * Expected to evaluate to a List of Property; consulted only when the id/value pair is
	 * incomplete.
	 */
	public ValueBinding  m_parmsValueBinding;
	
	public ExecuteTaskMethodBinding ()
	{
		super();
	}
	
	public ExecuteTaskMethodBinding (final String taskId)
	{
		super();
		m_taskId = taskId;
	}
	
	public ExecuteTaskMethodBinding (final String taskId, final String parmId, final String parmValue)
	{
		super();
		m_taskId = taskId;
		m_parmId = parmId;
		m_parmValue = parmValue;
	}
	
	public ExecuteTaskMethodBinding (final String taskId, final ValueBinding parmsValueBinding)
	{
		super();
		m_taskId = taskId;
		m_parmsValueBinding = parmsValueBinding;
	}
	
	@Override
	public Object invoke(FacesContext context, Object[] parms)
		throws EvaluationException, MethodNotFoundException
	{
		final ITask task = UsmiService.Task.getByTaskID(m_taskId);
		
		if (task != null)
		{
			final UsmiTask usmiTask = new UsmiTask (task);
			
			try
			{
				if ( (m_parmId != null) && (m_parmValue != null) )
				{
					try
					{
						// Wraps the fixed pair as the task's only data parameter.
						final List<Property> parmsList = new ArrayList<Property> (1);
						parmsList.add (new Property (m_parmId, m_parmValue, 1));
						usmiTask.setDataParameters (parmsList);
					}
					catch (Exception e)
					{
						// A failure while setting the pair is logged and swallowed, so the task
						// below still runs, just without parameters.
						Logger.throwing (e);
					}
				}
				else if (m_parmsValueBinding != null)
				{
					final List<Property> properties = (List<Property>) m_parmsValueBinding.getValue (context);
					// A null or empty result leaves the task's parameters unset instead of setting
					// an empty list.
					if ( (properties != null) && (! properties.isEmpty ()) )
						usmiTask.setDataParameters (properties);
				}
				
				// Runs whether or not parameters were set; a NavException here is logged and not
				// rethrown to the caller.
				usmiTask.run (null);
			}
			catch (NavException ne)
			{
				Logger.throwing (ne);
			}
		}
		
		// No navigation outcome is produced; every path returns null.
		return null;
	}
	
	/**
	 * Restore the state of this object.
	 * 
	 * @param context     <code>FacesContext</code>.
	 * @param state       Java object.
	 */
	@Override
	public void restoreState (
	final FacesContext context, final Object state)
	{
		// Slots are read in the order saveState wrote them: parent state, task ID, parameter ID,
		// parameter value, then the attached value-binding state.
		Object[] values = (Object[])state;
		int i=0;
		super.restoreState(context, values[i++]);
		m_taskId = (String)values[i++];
		m_parmId = (String)values[i++];
		m_parmValue = (String)values[i++];
		// The value binding is not a plain value, so it is rebuilt through restoreAttachedState
		// from what saveAttachedState produced.
		m_parmsValueBinding = (ValueBinding) UIComponentBase.restoreAttachedState (context, values[i++]);
	}
	
	/**
	 * Save the state of this object.
	 * 
	 * @param context     <code>FacesContext</code>.
	 * @return a Java object
	 */
	@Override
	public Object saveState (
	final FacesContext context)
	{
		ArrayList<Object> list = new ArrayList<Object> ();
		list.add(super.saveState(context));
		list.add(m_taskId);
		list.add(m_parmId);
		list.add(m_parmValue);
		list.add(UIComponentBase.saveAttachedState(context, m_parmsValueBinding));
		// restoreState reads this array by position, so any new field must be added at the same
		// position in both methods.
		return list.toArray();
	}
}
