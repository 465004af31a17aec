<%-- The virtual networks of the server (page of imageDeployNetworkPageBean): the navigator over its table's rows, selected as the table allows. --%>
<%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<usmc:navigatorWidget id="networkNavWidget" modelID="USMI" homeID="CAPABILITIES_COLLECTION" homeParms="#{imageDeployNetworkPageBean.homeParms}"
  initialSelection="#{imageDeployNetworkPageBean.initialSelection}" selectionPolicy="#{imageDeployNetworkPageBean.selectionPolicy}"/>
