<%-- The dialog that a dialog task shows (ConsoleTasks keeps it in the session as console.dialog). --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %>
<html><body><f:view>
<h:form id="dialog"><h:panelGroup id="body" binding="#{sessionScope['console.dialog']}"/></h:form>
</f:view></body></html>
