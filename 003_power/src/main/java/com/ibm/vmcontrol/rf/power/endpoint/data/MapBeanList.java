/*
 * Holds MapBean records in insertion order and answers grouped or filtered views of them: by host
 * name, by device name and by remote partition id. Each query walks the whole list. getMapBeans
 * and getAllMapBeans return the internal list itself, so any change made through them is seen by
 * every later query.
 */
package com.ibm.vmcontrol.rf.power.endpoint.data;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class MapBeanList {
	public static String copyright () {
		return "\n\nLicensed Materials - Property of IBM\n" +
		"Package: com.ibm.library.graphics\n" +
		"(C) Copyright IBM Corp. 2007, 2013. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" +
		"\n";
	}
	private ArrayList<MapBean> m_BeanList = null;

	public MapBeanList() {
		super();
		m_BeanList = new ArrayList<MapBean>();
	}
	
	/**
	 * Adds to the list
	 * @param mb
	 */
	public void add(MapBean mb) {
		m_BeanList.add(mb);
		
	}

	/**
	 * return all of the bean in the list
	 * @return
	 */
	public List<MapBean> getMapBeans() {
		return m_BeanList;
	}
	
	public String toString() {
		String returnValue = "";
		for (int i=0; i<m_BeanList.size(); i++) {
			returnValue = returnValue + "MapBean at index " + i + " = " + m_BeanList.get(i).toString() + "\n";
		}
		return returnValue;
	}

  /**
   * Returns a list of MapBeans per Vhost (ie multiple beans may apply to a given vhost)
   * @return
   */
  @SuppressWarnings("boxing")
  public ArrayList<ArrayList<MapBean>> consolidateHostBeans() {
    
    // Beans are grouped by host in a Hashtable, so the order of the groups follows key
    // enumeration, not insertion order. Inside a group, beans keep list order: hosts vhost0,
    // vhost1, vhost0 give two groups, one of them [bean1, bean3].
    ArrayList<ArrayList<MapBean>> aaList = new ArrayList<ArrayList<MapBean>>();
    Hashtable<String, ArrayList<MapBean>> hostHash = new Hashtable<String, ArrayList<MapBean>> ();
    for (MapBean bean: m_BeanList) {
      String host = bean.getHostName();
      // Beans with a null or empty host name are left out of every group.
      if (host != null && host.length() > 0) {                        
        ArrayList<MapBean> beansForHost = hostHash.get(host);
        if (beansForHost == null) {
          beansForHost = new ArrayList<MapBean>();
        }
        beansForHost.add(bean);
        // The put is needed only when a new group list has just been created, but repeating it for
        // an existing key stores the same list again.
        hostHash.put(host, beansForHost);
      }
    }
    Enumeration<String> e = hostHash.keys();
    while (e.hasMoreElements()) {
      aaList.add(hostHash.get(e.nextElement()));
    }
    return aaList;
  }
  
  /**
   * Uses the same grouping and skipping rules as consolidateHostBeans, but returns the
   * host-to-beans map instead of a list of groups.
   */
  public HashMap<String, List<MapBean>> getBeansByVhost () {
    HashMap<String, List<MapBean>> result = new HashMap<String, List<MapBean>> ();
    for (MapBean bean: m_BeanList) {
      String host = bean.getHostName();
      if (host != null && host.length() > 0) {  
        
                      
        List<MapBean> beansForHost = result.get(host);
        if (beansForHost == null) {
          beansForHost = new ArrayList<MapBean>();
        }
        beansForHost.add(bean);
        result.put(host, beansForHost);
      }
    }
    return result;
  }
  
  public MapBean getMapBeanForDevice(String devName) {
    MapBean result = null;
    for (MapBean bean: m_BeanList) {
      // Returns the first bean whose device name matches. The result is null when devName is null
      // or when no bean matches.
      if (devName != null && devName.equals(bean.getDeviceName())) {                        
        result = bean;
        break;
      }
    }
    return result;
  }

  public List<MapBean> getMapBeansForLpar(long lparId) {
    ArrayList<MapBean> beans = new ArrayList<MapBean> ();
    for (MapBean bean: m_BeanList) {
      // contains compares Long values with equals, so any bean whose id vector holds lparId
      // matches, including the first id stored by setRemoteLparId.
      if (bean.getRemoteLparIds().contains(new Long(lparId))) {
        beans.add(bean);
      } 
    }
    return beans;
  }
  public ArrayList<MapBean> getAllMapBeans () { return m_BeanList; }
}
