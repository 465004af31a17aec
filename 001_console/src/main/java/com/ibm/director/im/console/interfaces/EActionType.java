/*
 * Maps each entry-point action to its string value and back. Every constant stores its string, and
 * convertToEnum looks a string up in a static map filled from those values, falling back to
 * INVALID when nothing matches.
 */
package com.ibm.director.im.console.interfaces;

import com.ibm.sysmgmt.utils.Copyright;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * The action types used as entry points, each with its string value.
 * </p> 
 *
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public enum EActionType
{
  CREATE_FROM_SERVER("create_from_srv"),
  
  CREATE_FROM_OVA("create_from_ovf"),
  
  DEPLOY_INTO_NEW("deploy_new"),
  
  DEPLOY_INTO_EXISTING("deploy_existing"),
  
  MODIFY_IMAGE("modify_image"),
  
  DEPLOY_FROM_TABLE("deploy_from_table"),
  
  DEPLOY_EMPTY("deploy_empty"),

  /**
   * INVALID is never put into the map. It is only the fallback that convertToEnum returns when a
   * lookup finds nothing.
   */
  INVALID("");

  String action;

  private static Map<String, EActionType> map;

  /**
   * This static block runs after all constants are constructed, so getValue already returns each
   * constant's string here; two constants sharing a string would leave only the later one in the
   * map.
   */
  static
  {
    map = new HashMap<String, EActionType>();
    map.put(CREATE_FROM_SERVER.getValue(), CREATE_FROM_SERVER);
    map.put(CREATE_FROM_OVA.getValue(), CREATE_FROM_OVA);
    map.put(DEPLOY_INTO_NEW.getValue(), DEPLOY_INTO_NEW);
    map.put(DEPLOY_INTO_EXISTING.getValue(), DEPLOY_INTO_EXISTING);
    map.put(MODIFY_IMAGE.getValue(), MODIFY_IMAGE);
    map.put(DEPLOY_FROM_TABLE.getValue(), DEPLOY_FROM_TABLE);
    map.put(DEPLOY_EMPTY.getValue(), DEPLOY_EMPTY);
  }

  private EActionType(String action)
  {
    this.action = action;
  }

  public String getValue()
  {
    return action;
  }

  /**
   * The lookup is case-sensitive: "deploy_new" returns DEPLOY_INTO_NEW, while "Deploy_New" or null
   * finds no entry and returns INVALID.
   */
  public static EActionType convertToEnum(String actionType)
  {
    EActionType eType = map.get(actionType);
    
    if (eType == null)
      return INVALID;
    
    return eType;
  }
}
