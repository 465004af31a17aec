<%-- The rollback-snapshot page (page of RollbackSnapshotTask, on its server): the server's snapshots, one to choose, OK schedules the rollback to it. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<html><body><f:view>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImageConsoleResources" var="ImageConsoleResources"/>
<h:form id="rollback">
<h:messages id="messages"/>
<h:outputText id="message" value="#{rollbackSnapshotBean.rollbackMsg}"/>
<usmc:navigator id="snapshotsResourcesNavWidget" modelID="USMI" homeID="VIRTUAL_SERVER_SNAPSHOTS" selectionPolicy="single"/>
<h:commandButton id="ok" value="OK" action="#{rollbackSnapshotBean.okButtonAction}"/>
<h:commandButton id="cancel" value="Cancel" action="#{rollbackSnapshotBean.cancelButtonAction}" immediate="true"/>
</h:form>
</f:view></body></html>
