/*
 * Supplies the German texts for the same keys as the base dpsmMRI table, so
 * ResourceBundle.getBundle picks this class for a German locale and asks the base class for any
 * key missing here. The keys are declared again with identical values, and each CONTENTS row pairs
 * a key with a translated MessageFormat pattern. A translation may move a marker within its
 * sentence because markers are matched by number, but it must keep each number's meaning.
 * Renumbering a marker would put the wrong argument in that place.
 */
package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle directly; the parent bundle that ResourceBundle.getBundle sets
 * answers any lookup this table cannot.
 */
public class dpsmMRI_de extends ListResourceBundle {
  /**
   * German form of the notice, held as a plain constant outside CONTENTS, so no bundle lookup
   * returns it.
   */
  public static final String COPYRIGHT = "Lizenziertes Material - Eigentum "
    + "von Examplecorp, (C) COPYRIGHT 2007, 2011. Alle Rechte vorbehalten. US "
    + "Government Users restricted Rights - Use, Duplication or Disclosure "
    + "restricted by GSA ADP Schedule Contract with Examplecorp.";

  /**
   * Unlike the base class's constant, this one includes the _de suffix, so it names this bundle
   * itself and not the family's base name.
   */
  public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.power.dpsmMRI_de";

  /**
   * The key values must match the base class's strings exactly. If a key here were spelled
   * differently, lookups of the real key would go to the parent and return the English text to
   * German users.
   */
  public static final String DPSM999I = "DPSM999I";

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
   * Inventory progress keys; like the base class's versions, their texts carry no identifier
   * prefix.
   */
  public static final String INVENTORY_STARTED_CEC = "INVENTORY_STARTED_CEC";
  public static final String INVENTORY_STARTED_LPAR = "INVENTORY_STARTED_LPAR";
  public static final String INVENTORY_STARTED_VIOS = "INVENTORY_STARTED_VIOS";
  public static final String INVENTORY_VIOS_NOT_RUNNING = "INVENTORY_VIOS_NOT_RUNNING";
  public static final String INVENTORY_FULL_SYSTEM_PROFILE = "INVENTORY_FULL_SYSTEM_PROFILE";
  public static final String INVENTORY_COMPARE = "INVENTORY_COMPARE";
  public static final String INVENTORY_ADDING_RESOURCE = "INVENTORY_ADDING_RESOURCE";
  public static final String INVENTORY_REMOVING_RESOURCE = "INVENTORY_REMOVING_RESOURCE";
  public static final String INVENTORY_NO_UPDATE = "INVENTORY_NO_UPDATE";
  public static final String INVENTORY_COMPLETE = "INVENTORY_COMPLETE";
  public static final String INVENTORY_ALREADY_WAITING = "INVENTORY_ALREADY_WAITING";
  public static final String INVENTORY_ALREADY_STARTED = "INVENTORY_ALREADY_STARTED";

  private static final Object[][] CONTENTS = 
  { { DPSM999I, "DPSM999I "}, 
    { DNZVMP800E, "DNZVMP800E Die Task zur Bestandserfassung f\u00fcr das "
        + "System {0} ist fehlgeschlagen."},
    { DNZVMP801E, "DNZVMP801E Die Operation ist f\u00fcr das System {0} "
        + "fehlgeschlagen. Der Fehler \"{1}\" wurde von der Systems "
        + "Director-Managementkonsole oder von Flex System Manager empfangen. "
        + "Das Fehlerprotokoll enth\u00e4lt m\u00f6glicherweise weitere Informationen "
        + "zu diesem Problem."},
    { DNZVMP802E, "DNZVMP802E Die Operation ist f\u00fcr das System {0} fehlgeschlagen. "
        + "Der Fehler \"{1}\" wurde von der Systems Director-Managementkonsole "
        + "oder von Flex System Manager empfangen, als der Befehl \"{2}\" "
        + "ausgef\u00fchrt wurde. Das Fehlerprotokoll enth\u00e4lt m\u00f6glicherweise weitere "
        + "Informationen zu diesem Problem."},
    { DNZVMP803E, "DNZVMP803E Die Operation kann derzeit nicht ausgef\u00fchrt werden, weil "
        + "die Erkennung virtueller Ressourcen f\u00fcr System {0} nicht ausgef\u00fchrt "
        + "wurde. F\u00fchren Sie die Task zur Bestandserfassung auf dem System aus, "
        + "wie in der Sicht ''Virtuelle Server und Hosts'' angezeigt."},
    { DNZVMP804E, "DNZVMP804E Die Operation ist eine nicht unterst\u00fctzte Task f\u00fcr das "
        + "System {0}. Die Operation wird nicht unterst\u00fctzt, wenn das System von "
        + "der Systems Director-Managementkonsole oder von Flex Systems Manager "
        + "verwaltet wird."},
    { DNZVMP805E, "DNZVMP805E Die Messdaten {0} werden nicht unterst\u00fctzt, wenn das "
        + "System von der Systems Director-Managementkonsole oder von "
        + "Flex Systems Manager verwaltet wird."},
    { DNZVMP806E, "DNZVMP806E Die Operation kann derzeit nicht ausgef\u00fchrt werden, weil "
        + "die Erkennung virtueller Ressourcen f\u00fcr die folgenden Systeme nicht "
        + "ausgef\u00fchrt wurde: {0}. F\u00fchren Sie die Task zur Bestandserfassung auf "
        + "allen diesen Systemen aus."},
    { DNZVMP807I, "DNZVMP807I Die Operation ist nicht in der Lage, die virtuellen Ressourcen zu "
        + "konfigurieren, die von den folgenden Systemen verwaltet werden: {0}. Wenn die "
        + "Konfiguration virtueller Ressourcen auf diesen Systemen erforderlich ist, "
        + "f\u00fchren Sie die Task zur Bestandserfassung auf diesen Systemen aus."},
    { DNZVMP808E, "DNZVMP808E Die Operation kann nicht ausgef\u00fchrt werden, weil der "
        + "virtuelle Server {0} auf dem Hostsystem nicht mehr existiert."},
    { DNZVMP809E, "DNZVMP809E Die Operation kann nicht ausgef\u00fchrt werden, da dem virtuellen "
        + "Server {0} kein Profil zugeordnet ist."},
    { DNZVMP810E, "DNZVMP810E Die Operation kann nicht abgeschlossen werden, da der Host {0} "
        + "keine Paging-Einheiten vom Host abrufen konnte. Das Ergebnis war NULL oder "
        + "hatte eine L\u00e4nge von null."},
    { INVENTORY_STARTED_CEC, "Datenerfassung f\u00fcr CEC {0} wurde gestartet."},
    { INVENTORY_STARTED_LPAR, "Datenerfassung f\u00fcr logische Partition {0} wurde gestartet."},
    { INVENTORY_STARTED_VIOS, "Datenerfassung f\u00fcr virtuellen E/A-Server {0} wurde gestartet."},
    { INVENTORY_VIOS_NOT_RUNNING, "Virtueller E/A-Server {0} ist im Status {1}. E/A-Ressourcen "
        + "k\u00f6nnen nur erfasst werden, wenn sich der virtuelle E/A-Server im "
        + "Laufstatus befindet."},
    { INVENTORY_FULL_SYSTEM_PROFILE, "Gesamtsystemprofil f\u00fcr logische Partition {0} "
        + "verwendet. Arbeitsspeicher-, Prozessor-, Netz- und Speicherdaten "
        + "werden nicht erfasst."},
    { INVENTORY_COMPARE, "Die Datenerfassung wird mit der bestehenden Datenbank f\u00fcr "
        + "{0} verglichen."},
    { INVENTORY_ADDING_RESOURCE, "Die Ressourcen {0}  {1}, die sich auf das System {2} beziehen, "
        + "werden der Datenbank hinzugef\u00fcgt bzw. aktualisiert."},
    { INVENTORY_REMOVING_RESOURCE, "Die Ressourcen {0}  {1}, die sich auf das System {2} beziehen, "
        + "werden aus der Datenbank entfernt."},
    { INVENTORY_NO_UPDATE, "Seit der letzten Bestandserfassung wurden keine Ressourcen, die "
        + "sich auf das System {0} beziehen, aktualisiert."},
    { INVENTORY_COMPLETE, "Die f\u00fcr die Virtualisierungsumgebung erforderlichen Bestandserfassungstasks "
        + "wurden f\u00fcr {0} abgeschlossen."},
    { INVENTORY_ALREADY_WAITING, "Es wird gegenw\u00e4rtig darauf gewartet, dass der Bestand f\u00fcr System {0} "
        + "erfasst wird. Die neue Bestandserfassungstask wird abgebrochen."},
    { INVENTORY_ALREADY_STARTED, "Gegenw\u00e4rtig wird der Bestand f\u00fcr System {0} erfasst. Die neue "
        + "Bestandserfassungstask wird abgebrochen."}
  };

  /**
   * Returns the shared static array as is, and ListResourceBundle builds the German lookup table
   * from it.
   */
  public Object[][] getContents() {
    return CONTENTS;
  }

}
