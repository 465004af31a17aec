<%-- The add existing disks dialog (page of AddExistingDisksDialogTask): the tabs of the disks that the server may take
     (virtual disks, physical volumes, shared storage pool and NPIV volumes), each a navigator over its table's rows, or the navigator
     over the one table of existing disks where the capability has it, OK and Cancel. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="exfaces" uri="/WEB-INF/tld/exfaces.tld" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<h:form id="addDisks">
<exfaces:tabbedPanel id="tabs" handler="#{addExistingDisksTabsHandler}" rendered="#{addExistingDisksDialogBean.containsTabs}">
<usmc:navigatorWidget id="virtualDisksNavWidget" modelID="USMI" homeID="CAPABILITIES_COLLECTION" homeParms="#{virtualDisksBean.homeParms}" selectionPolicy="#{virtualDisksBean.selectionPolicy}" rendered="#{addExistingDisksTabsHandler.virtualDisksTabSelected}"/>
<usmc:navigatorWidget id="physicalVolumesNavWidget" modelID="USMI" homeID="CAPABILITIES_COLLECTION" homeParms="#{physicalVolumesBean.homeParms}" selectionPolicy="#{physicalVolumesBean.selectionPolicy}" rendered="#{addExistingDisksTabsHandler.physicalVolumesTabSelected}"/>
<usmc:navigatorWidget id="sharedStoragePoolVolumesNavWidget" modelID="USMI" homeID="CAPABILITIES_COLLECTION" homeParms="#{sharedStoragePoolVolumesBean.homeParms}" selectionPolicy="#{sharedStoragePoolVolumesBean.selectionPolicy}" rendered="#{addExistingDisksTabsHandler.sharedStorageVolumesTabSelected}"/>
<usmc:navigatorWidget id="npivVolumesNavWidget" modelID="USMI" homeID="CAPABILITIES_COLLECTION" homeParms="#{npivVolumesBean.homeParms}" selectionPolicy="#{npivVolumesBean.selectionPolicy}" rendered="#{addExistingDisksTabsHandler.npivVolumesTabSelected}"/>
</exfaces:tabbedPanel>
<usmc:navigatorWidget id="existingDisksNavWidget" modelID="USMI" homeID="CAPABILITIES_COLLECTION" homeParms="#{addExistingDisksDialogBean.homeParms}" selectionPolicy="#{addExistingDisksDialogBean.selectionPolicy}" rendered="#{!addExistingDisksDialogBean.containsTabs}"/>
<h:commandButton id="ok" value="OK" actionListener="#{addExistingDisksDialogBean.doOK}" disabled="#{addExistingDisksDialogBean.OKDisabled}"/>
<h:commandButton id="cancel" value="Cancel" actionListener="#{addExistingDisksDialogBean.doCancel}" immediate="true"/>
</h:form>
