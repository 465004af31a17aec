<%-- The summary home (page of SummaryTask): its title, the resource counts and scoreboards, and the tabs of its summary pages. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="hx" uri="/WEB-INF/tld/hx.tld" %>
<html><body><f:view>
<h:form id="summary">
<h:outputText id="title" value="#{summaryBean.title}"/>
<h:messages id="messages"/>
<hx:panelBox id="scoreboards" binding="#{summaryBean.scoreboardPanelBox}"/>
<h:panelGrid id="tabs" binding="#{summaryBean.tabbedPanelGrid}"/>
</h:form>
</f:view></body></html>
