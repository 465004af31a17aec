<%-- The dialog that a dialog task shows (ConsoleTasks keeps it in the session): its title, the page of
     a task launch panel, or the dialog component itself, in the console form (with the session's message box). --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<html><body><f:view>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImgSrvPortletResource" var="MRIConsoleImage"/>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImageConsoleResources" var="ImageConsoleResources"/>
<usmc:form id="dialog">
<h:outputText id="title" value="#{sessionScope['console.dialogTitle']}"/>
<h:messages id="messages"/>
<% if (session.getAttribute("console.dialogPage") != null) { %>
<f:subview id="page"><jsp:include page="${sessionScope['console.dialogPage']}"/></f:subview>
<% } else { %>
<h:panelGroup id="body" binding="#{sessionScope['console.dialog']}"/>
<% } %>
</usmc:form>
</f:view></body></html>
