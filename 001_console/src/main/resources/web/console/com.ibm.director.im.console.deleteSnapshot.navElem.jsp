<%-- The delete-snapshot page (page of DeleteSnapshotTask, on its snapshot): its message, OK schedules the deletion. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %>
<html><body><f:view>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImageConsoleResources" var="ImageConsoleResources"/>
<h:form id="delete">
<h:messages id="messages"/>
<h:outputText id="message" value="#{deleteSnapshotPageBean.deleteSnapshotMsg}"/>
<h:commandButton id="ok" value="OK" action="#{deleteSnapshotPageBean.okButtonAction}"/>
<h:commandButton id="cancel" value="Cancel" action="#{deleteSnapshotPageBean.cancelButtonAction}" immediate="true"/>
</h:form>
</f:view></body></html>
