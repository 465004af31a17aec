<%-- The view of the image repositories (page of ActivateShowImageRepositoryGroup): the navigator over the group. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<html><body><f:view>
<h:form id="imageRepositories">
<usmc:navigatorWidget id="nav" modelID="USMI" homeID="GROUP:IMAGE_REPOSITORIES" selectionPolicy="multiple"/>
</h:form>
</f:view></body></html>
