package com.ibm.director.im.console.navmodel;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.NavTaskCascade;

/**
 * <p>
 * A task cascade that shows a given label.
 * </p>
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class GenericCascade extends NavTaskCascade
{
  
  /**
   * Starts null, so getLabel returns the resource bundle label unless the label constructor set it.
   */
  private String m_label = null;

  /**
   * @param loader  ClassLoader with which to load resources
   * @param bundle  name of the resource bundle containing the Cascade Task label
   * @param id      unique string identifying the Cascade Task
   */
  public GenericCascade(ClassLoader loader, String bundle, String id)
  {
    super(loader, bundle, id);
  }
  
  /**
   * @param label  the label shown for the Cascade Task
   */
  public GenericCascade(String label)
  {
    // No loader, bundle or id is needed, because getLabel returns m_label and never reads a
    // resource bundle.
    super((ClassLoader)null, "", "");
    m_label = label;
  }
  

  /**
   * {@inheritDoc}
   */
  public String getLabel()
  {
    // A cascade built from a bundle shows the resource bundle label.
    return m_label != null ? m_label : super.getLabel();
  }
}
