<%-- The search of virtual appliances (page of SearchVATask): the advanced search page. --%>
<jsp:include page="/jsp/common/advancedsearch.jsp"/>
