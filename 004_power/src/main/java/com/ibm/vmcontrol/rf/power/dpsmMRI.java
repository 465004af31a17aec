/*
 * Supplies the default message table for one resource bundle family, mapping each message key to a
 * text pattern whose {0}, {1} and {2} markers take arguments by number when the message is
 * formatted. The class extends java.util.ListResourceBundle, so lookups go through the inherited
 * getString and getObject methods, which read the key/pattern pairs that getContents returns. The
 * locale classes dpsmMRI_de and dpsmMRI_en in the same package declare the same keys. When
 * ResourceBundle.getBundle loads one of them under this base name, this class ends the parent
 * chain and answers any key the locale class lacks.
 */
package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * Has no instance state, and every instance returns the same static table.
 */
public class dpsmMRI extends ListResourceBundle {

  /**
   * Plain constant that is not a bundle entry, so getString cannot return it.
   */
  public static final String COPYRIGHT = "Licensed Materials - Property of Examplecorp "
    + "(C) COPYRIGHT 2007, 2011 All Rights Reserved. US Government Users "
    + "restricted Rights - Use, Duplication or Disclosure restricted by GSA "
    + "ADP Schedule Contract with Examplecorp.";

  /**
   * Fully qualified name of this class, which is also the family's base name for
   * ResourceBundle.getBundle, so it must change together with the package or class name.
   */
  public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.power.dpsmMRI";

  /**
   * The text of this key is only the identifier and a trailing space, with no marker, so any
   * arguments given when it is formatted do not appear in the result.
   */
  public static final String DPSM999I = "DPSM999I";

  /**
   * Each key constant's value is its own name, and the DNZVMP keys repeat that name as the first
   * word of their text; using the constants instead of literals lets the compiler catch misspelled
   * keys.
   */
  public static final String DNZVMP800E = "DNZVMP800E";

  public static final String DNZVMP801E = "DNZVMP801E";

  public static final String DNZVMP802E = "DNZVMP802E";

  public static final String DNZVMP803E = "DNZVMP803E";

  public static final String DNZVMP804E = "DNZVMP804E";

  public static final String DNZVMP805E = "DNZVMP805E";

  public static final String DNZVMP806E = "DNZVMP806E";

  public static final String DNZVMP807I = "DNZVMP807I";

  public static final String DNZVMP808E = "DNZVMP808E";

  public static final String DNZVMP809E = "DNZVMP809E";

  public static final String DNZVMP810E = "DNZVMP810E";

  /**
   * Inventory progress keys, whose texts carry no identifier prefix, so the key never appears in
   * the formatted output.
   */
  public static final String INVENTORY_STARTED_CEC = "INVENTORY_STARTED_CEC";
  public static final String INVENTORY_STARTED_LPAR = "INVENTORY_STARTED_LPAR";
  public static final String INVENTORY_STARTED_VIOS = "INVENTORY_STARTED_VIOS";
  public static final String INVENTORY_VIOS_NOT_RUNNING =
    "INVENTORY_VIOS_NOT_RUNNING";
  public static final String INVENTORY_FULL_SYSTEM_PROFILE =
    "INVENTORY_FULL_SYSTEM_PROFILE";
  public static final String INVENTORY_COMPARE = "INVENTORY_COMPARE";
  public static final String INVENTORY_ADDING_RESOURCE =
    "INVENTORY_ADDING_RESOURCE";
  public static final String INVENTORY_REMOVING_RESOURCE =
    "INVENTORY_REMOVING_RESOURCE";
  public static final String INVENTORY_NO_UPDATE = "INVENTORY_NO_UPDATE";
  public static final String INVENTORY_COMPLETE = "INVENTORY_COMPLETE";
  public static final String INVENTORY_ALREADY_WAITING =
    "INVENTORY_ALREADY_WAITING";
  public static final String INVENTORY_ALREADY_STARTED =
    "INVENTORY_ALREADY_STARTED";

  /**
   * Each row is a {key, pattern} pair, and ListResourceBundle requires both to be non-null. The
   * double quotes around {1} and {2} are plain text, since only an apostrophe is special to
   * MessageFormat. For INVENTORY_ADDING_RESOURCE with arguments 3, "disk" and "sys1",
   * MessageFormat gives "Adding/Updating 3  disk resource(s) relating to system sys1 to the
   * database.", including the two spaces.
   */
  private static final Object[][] CONTENTS = 
  { { DPSM999I, "DPSM999I "}, 
    { DNZVMP800E, "DNZVMP800E The collect inventory task failed for system {0}."}, 
    { DNZVMP801E, "DNZVMP801E The operation failed for system {0}. The error, \"{1}\", "
          + "was received from the Systems Director Management Console or Flex System "
          + "Manager. The error log might contain additional information about the "
          + "problem."},
    { DNZVMP802E, "DNZVMP802E The operation failed for system {0}. The error, \"{1}\", "
          + "was received from the Systems Director Management Console or Flex System "
          + "Manager when the command, \"{2}\", was run. The error log might contain "
          + "additional information about the problem."},
    { DNZVMP803E, "DNZVMP803E The operation cannot be performed at this time because the "
          + "discovery of virtual resources for system {0} has not been performed. "
          + "Perform the Collect Inventory task on the system, as shown in the Virtual "
          + "Servers and Hosts view."},
    { DNZVMP804E, "DNZVMP804E The operation is an unsupported task for the system {0}. The "
          + "operation is not supported when the system is managed by Systems Director "
          + "Management Console or Flex Systems Manager."},
    { DNZVMP805E, "DNZVMP805E The metric {0}. is not supported when the system is managed by "
          + "Systems Director Management Console or Flex Systems Manager."},
    { DNZVMP806E, "DNZVMP806E The operation cannot be performed at this time because the "
          + "discovery of virtual resources has not been performed for the following "
          + "systems: {0}. Perform the Collect Inventory task on all of these systems."},
    { DNZVMP807I, "DNZVMP807I The operation will not be able to configure the virtual resources "
          + "managed by the following systems: {0}. If the configuration of virtual resources "
          + "on these systems is required, then perform the Collect Inventory task on these systems."},
    { DNZVMP808E, "DNZVMP808E The operation cannot be performed because the virtual server {0} "
          + "no longer exists on the host system."},
    { DNZVMP809E, "DNZVMP809E The operation cannot be completed because the virtual server {0} "
          + "does not have a profile associated with it."},
    { DNZVMP810E, "DNZVMP810E The operation cannot be completed because the host {0} Unable to "
          + "retrieve paging device properties from host. The result was null or zero length."},
    { INVENTORY_STARTED_CEC, "Data collection started for cec {0}."},
    { INVENTORY_STARTED_LPAR, "Data collection started for lpar {0}."},
    { INVENTORY_STARTED_VIOS, "Data collection started for vios {0}."},
    { INVENTORY_VIOS_NOT_RUNNING, "VIOS {0} is in {1} state. Can only collect I/O resources when "
          + "the VIOS is in Running state."},
    { INVENTORY_FULL_SYSTEM_PROFILE, "Full System Profile used for lpar {0}. Memory, Processor, "
          + "Network, and Storage data will not be collected."},
    { INVENTORY_COMPARE, "Comparing data collection to existing database for {0}."},
    { INVENTORY_ADDING_RESOURCE, "Adding/Updating {0}  {1} resource(s) relating to system {2} to the database."},
    { INVENTORY_REMOVING_RESOURCE, "Removing {0}  {1} resource(s) relating to system {2} from the database."},
    { INVENTORY_NO_UPDATE, "No updates have been made to any resources relating to system {0} since its previous inventory."},
    { INVENTORY_COMPLETE, "Inventory collection tasks required for the virtualization environment have completed for {0}."},
    { INVENTORY_ALREADY_WAITING, "Inventory is currently waiting to execute for system {0}. New inventory task is being cancelled."},
    { INVENTORY_ALREADY_STARTED, "Inventory is currently executing for system {0}. New inventory task is being cancelled."}
  };

  /**
   * Returns the static array itself, not a copy; ListResourceBundle calls this method to build the
   * lookup table behind getString and getKeys.
   */
  public Object[][] getContents() {
    return CONTENTS;
  }

}
