package com.ibm.director.im.console.summary.mb;

import com.ibm.director.im.console.summary.SummaryBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.binding.BaseMethodBinding;

import java.util.ArrayList;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodNotFoundException;

/**
 * A method binding that launches a collection on the summary bean.
 */
@Copyright(
		"\n\nLicensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public class LaunchCollectionMethodBinding extends BaseMethodBinding
{
	public String        m_collectionId;
	
	/** 
	 * Constructor. 
	 */
	public LaunchCollectionMethodBinding ()
	{
		super();
	}
	
	public LaunchCollectionMethodBinding (final String collectionId)
	{
		this();
		m_collectionId = collectionId;
	}
	
	@Override
	public Object invoke (
			final FacesContext context, final Object[] parms
		) throws EvaluationException, MethodNotFoundException
	{
		// Context and parms are ignored. The collection id, null included, is passed as is to the
		// shared SummaryBean instance, and the result is always null.
		final SummaryBean bean = SummaryBean.getInstance();
		bean.launchCollection (m_collectionId);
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
		// Slot order must match saveState: super state first, then the collection id.
		Object[] values = (Object[])state;
		int i=0;
		super.restoreState(context, values[i++]);
		m_collectionId = (String)values[i++];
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
		list.add(m_collectionId);
		return list.toArray();
	}
}
