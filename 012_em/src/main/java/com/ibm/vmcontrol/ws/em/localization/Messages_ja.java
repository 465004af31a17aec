/*
 * Supplies the Japanese texts for a message catalog, keyed by string constants that callers pass
 * to a resource bundle lookup. Each key constant holds a string equal to its own name, and the
 * private CONTENTS table pairs each key with its translated text. The ListResourceBundle base
 * class gets that table through getContents and answers lookups by key from it. Entries fall into
 * two groups: unnumbered labels for a placement plan report, and log or error texts that open with
 * a DNZEMW code. Many texts carry positional placeholders such as {0} and {1} that are filled in
 * when the message is formatted.
 */
package com.ibm.vmcontrol.ws.em.localization;

import java.util.ListResourceBundle;

/**
 * By the standard bundle naming convention, ResourceBundle.getBundle picks this class for a
 * Japanese locale when the base name is com.ibm.vmcontrol.ws.em.localization.Messages; a key with
 * no entry here is looked up in a parent bundle, if one is found.
 */
public class Messages_ja extends ListResourceBundle {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM (C) COPYRIGHT 2007, 2008 All Rights Reserved.";

    /**
     * Holds the fully qualified name of this class as a plain literal, so it has to be edited by
     * hand if the class is renamed or moved to another package.
     */
    public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.em.localization.Messages_ja";

    /**
     * Returns the shared CONTENTS array itself rather than a copy; a caller that changed its rows
     * would change what this bundle serves.
     */
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }
    /**
     * Every key below is a compile-time constant, so classes compiled against it inline the string
     * value; changing a key's text therefore needs those callers recompiled as well as a matching
     * change to the CONTENTS row.
     */
    public final static String UnknownState = "UnknownState";
    public final static String PLACEMENT_PLAN_RECOMMENDATIONS = "PLACEMENT_PLAN_RECOMMENDATIONS";
    public final static String PLACEMENT_PLAN_RESOURCES_MSG = "PLACEMENT_PLAN_RESOURCES_MSG";
    /**
     * Names ending in ITERATIVE_LABEL or ITERATIVE_HOST take one number or ID in {0}; for example,
     * formatting the recommendation label with 2 gives the text for "Recommendation 2:" in
     * Japanese.
     */
    public final static String PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL = "PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL";
    public final static String PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS = "PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS";
    public final static String PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS = "PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS";
    public final static String PLACEMENT_PLAN_RECOMMENDATION_HOST_ID = "PLACEMENT_PLAN_RECOMMENDATION_HOST_ID";
    /**
     * The memory, CPU frequency and VCPU label texts end with a trailing space after {0}; that
     * space is part of the stored value and shows up in whatever output uses it.
     */
    public final static String PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY = "PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY";
    public final static String PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ = "PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ";
    public final static String PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU = "PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU";
    public final static String PLACEMENT_PLAN_REQUIREMENTS = "PLACEMENT_PLAN_REQUIREMENTS";
    public final static String PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS = "PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS";
    public final static String PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA = "PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA";
    public final static String PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS = "PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS";
    public final static String PLACEMENT_PLAN_LOCATION_GROUPS = "PLACEMENT_PLAN_LOCATION_GROUPS";
    public final static String PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL = "PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL";
    public final static String PLACEMENT_PLAN_LOCATION_GROUPS_VS = "PLACEMENT_PLAN_LOCATION_GROUPS_VS";
    public final static String PLACEMENT_PLAN_AVAILABLE_RESOURCES = "PLACEMENT_PLAN_AVAILABLE_RESOURCES";
    public final static String PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS";
    public final static String PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST";
    public final static String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU";
    public final static String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY";
    public final static String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU";
    public final static String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS";
    public final static String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL";
    public final static String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU";
    public final static String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY";
    public final static String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU";
    /**
     * From here on each text starts with a code whose last letter is W, E or I, placed before the
     * Japanese wording; for example, this entry gives "DNZEMW000W" followed by the logger error
     * text.
     */
    public final static String ERROR_CREATING_LOGGER = "ERROR_CREATING_LOGGER";
    public final static String NULL_MEDIA_TYPE = "NULL_MEDIA_TYPE";
    /**
     * Its text uses two placeholders, with {0} placed before {1} in the sentence. A caller that
     * supplies a representation type and then a resource name gets them in that order, because the
     * Japanese wording of the matching CONTENTS row puts {1} first.
     */
    public final static String ERROR_CREATING_RESOURCE_REPRESENTATION = "ERROR_CREATING_RESOURCE_REPRESENTATION";
    public final static String ERROR_CREATING_SYSTEM_POOL_RESOURCE = "ERROR_CREATING_SYSTEM_POOL_RESOURCE";
    public final static String SYSTEM_POOL_NOT_FOUND = "SYSTEM_POOL_NOT_FOUND";
    public final static String PROBLEM_RETREIVING_HOST = "PROBLEM_RETREIVING_HOST";
    public final static String PROBLEM_RETREIVING_WORKLOAD = "PROBLEM_RETREIVING_WORKLOAD";
    public final static String COLLECT_WORKLOADS = "COLLECT_WORKLOADS";
    public final static String WORKLOADS_FOUND = "WORKLOADS_FOUND";
    public final static String WORKLOADS = "WORKLOADS";
    public final static String NULL_SYSPOOL_FILTER = "NULL_SYSPOOL_FILTER";
    public final static String NULL_SYS_STATUS = "NULL_SYS_STATUS";
    public final static String NULL_SYS_TYPE = "NULL_SYS_TYPE";
    public final static String ERR_MARSHALLING_TARGET_JSON = "ERR_MARSHALLING_TARGET_JSON";
    public final static String ERR_MARSHALLING_STORAGE_XML = "ERR_MARSHALLING_STORAGE_XML";
    public final static String ERR_WRITING_STORAGE_XML = "ERR_WRITING_STORAGE_XML";
    public final static String ERR_MARSHALLING = "ERR_MARSHALLING";
    public final static String ERR_WRITING_JSON_STREAM = "ERR_WRITING_JSON_STREAM";
    public final static String ERR_CREATING_STORAGES_REP = "ERR_CREATING_STORAGES_REP";
    /**
     * The text quotes the query parameter name host with escaped double quotes. No apostrophes
     * appear in any text here, which matters because java.text.MessageFormat treats a single quote
     * as a quoting character that must be doubled to print.
     */
    public final static String HOST_NOT_SPECIFIED = "HOST_NOT_SPECIFIED";
    public final static String GET_STORAGE_ERROR = "GET_STORAGE_ERROR";
    /**
     * The three keys that follow this one report JSON relocation parsing failures. This one takes
     * the expected object name in {0}, while the two BAD_HOST_VS keys have no placeholder and name
     * the host and virtualServer fields literally.
     */
    public final static String ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT = "ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT";
    public final static String ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS = "ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS";
    public final static String ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID = "ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID";
    public final static String ERR_UNMARSHALLING_JSON_RELOCATE = "ERR_UNMARSHALLING_JSON_RELOCATE";
    public final static String ERR_RELOC_TARGET_NOT_FOUND = "ERR_RELOC_TARGET_NOT_FOUND";
    public final static String ERR_RELOC_NOT_FOUND = "ERR_RELOC_NOT_FOUND";
    public final static String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION";
    public final static String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";
    public final static String CREATED_RELOCATION_PLAN = "CREATED_RELOCATION_PLAN";
    public final static String ERR_INVALID_STATE = "ERR_INVALID_STATE";
    public final static String RP_NOT_MODIFIABLE = "RP_NOT_MODIFIABLE";
    /**
     * This text and the next one embed a \n, so the formatted message spans two lines. The second
     * line ends with the URI passed as {0}.
     */
    public final static String NEW_UPDATE_RP_JOB_STARTED = "NEW_UPDATE_RP_JOB_STARTED";
    public final static String UPDATE_RP_JOB_ALREADY_STARTED = "UPDATE_RP_JOB_ALREADY_STARTED";
    public final static String NULL_RELOCATION_PLAN = "NULL_RELOCATION_PLAN";
    public final static String RELOCATION_PLAN_BAD_TARGET = "RELOCATION_PLAN_BAD_TARGET";
    public final static String RELOCATION_PLAN_UPDATE_STATE_ERROR = "RELOCATION_PLAN_UPDATE_STATE_ERROR";
    /**
     * The text names state ID 8 inside the Japanese wording itself, so the number a user sees here
     * does not come from an argument; only the rejected ID is filled in through {0}.
     */
    public final static String RELOCATION_PLAN_BAD_STATE = "RELOCATION_PLAN_BAD_STATE";
    public final static String ERR_HOST_NOT_FOUND = "ERR_HOST_NOT_FOUND";
    public final static String SYS_POOL_ERROR = "SYS_POOL_ERROR";
    public final static String VALIDATION_ERROR_NO_RELOCATION_TARGET = "VALIDATION_ERROR_NO_RELOCATION_TARGET";
    /**
     * The quoted {0} is printed inside literal double quotes, so a caller passing an empty string
     * still gets a visible pair of quotes in the output.
     */
    public final static String VALIDATION_ERROR_INVALID_RELOCATION_TARGET = "VALIDATION_ERROR_INVALID_RELOCATION_TARGET";
    /**
     * Takes the virtual server name or ID in {0} and, like the key before it, shows that value
     * between escaped double quotes.
     */
    public final static String VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED = "VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED";
    public final static String ERR_CREATING_STORAGESYSPOOL_REP = "ERR_CREATING_STORAGESYSPOOL_REP";
    public final static String ERR_MARSHALLING_STORAGESYSPOOL_XML = "ERR_MARSHALLING_STORAGESYSPOOL_XML";
    /**
     * This key and the next one have no placeholder, so any arguments a caller passes when
     * formatting them do not appear in the text.
     */
    public final static String ERR_UNDETERMINED_WORKLOAD_DATA_MODEL = "ERR_UNDETERMINED_WORKLOAD_DATA_MODEL";
    public final static String RESOURCE_NOT_WORKLOAD = "RESOURCE_NOT_WORKLOAD";

    /**
     * Holds one two-element row per key, with the key first and the Japanese text second. A key
     * that is declared above but has no row here makes a lookup on this bundle alone throw
     * MissingResourceException.
     */
    private static final Object[][] CONTENTS = {

    { UnknownState, "不明" },
    { PLACEMENT_PLAN_RECOMMENDATIONS, "推奨" },
    {
        PLACEMENT_PLAN_RESOURCES_MSG,
        "すべての仮想サーバーが同時に稼働するために十分なリソースがありません。 次の回避策のいずれかで、必要な数量のリソースを確保できる可能性があります。" },
    { PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL, "推奨 {0}:" },
    {
        PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS,
        "既存のホストを変更し、次のリソースを与えることができます:" },
    { PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS,
        "次のリソースを持つホストを追加することができます:" },
    { PLACEMENT_PLAN_RECOMMENDATION_HOST_ID, "ホスト ID: {0} " },
    { PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY, "メモリー: {0} " },
    { PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ, "CPU 周波数: {0} " },
    { PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU, "VCPU: {0} " },
    { PLACEMENT_PLAN_REQUIREMENTS, "要件" },
    { PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS, "必要な最小ホスト数: {0} " },
    { PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA, "HA に必要な最小ホスト数: {0} " },
    { PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS, "ロケーション・グループ: {0} " },
    { PLACEMENT_PLAN_LOCATION_GROUPS, "ロケーション・グループ" },
    { PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL,
        "ロケーション・グループ {0}:" },
    { PLACEMENT_PLAN_LOCATION_GROUPS_VS, "仮想サーバー ID: {0} " },
    { PLACEMENT_PLAN_AVAILABLE_RESOURCES, "使用可能なリソース" },
    { PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS, "ホスト" },
    { PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST, "ホスト ID: {0} " },
    { PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU, "使用可能 CPU: {0} " },
    {
        PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY,
        "使用可能メモリー: {0} " },
    { PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU,
        "使用可能 VCPU: {0} " },
    { PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS, "仮想サーバー" },
    {
        PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL,
        "仮想サーバー ID: {0} " },
    { PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU, "必要な CPU: {0} " },
    {
        PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY,
        "必要なメモリー: {0} " },
    {
        PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU,
        "必要な VCPU: {0} " },
    { ERROR_CREATING_LOGGER,
        "DNZEMW000W ロガーを作成するときにエラーが発生しました。" },

    { NULL_MEDIA_TYPE,
        "DNZEMW001E 指定されたメディア・タイプはヌルです。" },
    {
        ERROR_CREATING_RESOURCE_REPRESENTATION,
        "DNZEMW002E リソース {1} の {0} 表現を作成するときにエラーが発生しました。" },
    {
        ERROR_CREATING_SYSTEM_POOL_RESOURCE,
        "DNZEMW003E システム・プール・リソースを作成しているときに、エラーが発生しました: {0} " },
    { SYSTEM_POOL_NOT_FOUND, "DNZEMW004E システム・プールが見つかりません: {0}。" },
    { PROBLEM_RETREIVING_HOST,
        "DNZEMW005E VSM Web サービスからホスト {0} を取得するときに問題が発生しました: {1}。" },
    {
        PROBLEM_RETREIVING_WORKLOAD,
        "DNZEMW006E IM Web サービスからワークロード {0} を取得するときに問題が発生しました。" },

    { COLLECT_WORKLOADS,
        "DNZEMW007I システム・プールのワークロードを取得しています: {0} " },
    { WORKLOADS_FOUND,
        "DNZEMW008I 検出されたワークロードの数: {0} " },
    { WORKLOADS, "DNZEMW009I ワークロード: {0} " },
    { NULL_SYSPOOL_FILTER,
        "DNZEMW010E ヌルのシステム・プール・オブジェクトはフィルタリングできません。" },
    { NULL_SYS_STATUS,
        "DNZEMW011E 指定されたシステムの状況はヌルです。" },
    { NULL_SYS_TYPE,
        "DNZEMW012E 指定されたシステムのタイプはヌルです。" },
    { ERR_MARSHALLING_TARGET_JSON,
        "DNZEMW013E ターゲット・コレクションを JSON にマーシャルするときにエラーが発生しました。" },
    {
        ERR_MARSHALLING_STORAGE_XML,
        "DNZEMW015E ストレージ {0} を XML にマーシャルするときにエラーが発生しました。" },
    {
        ERR_WRITING_STORAGE_XML,
        "DNZEMW016E ストレージ {0} から指定の書き込みプログラム {1} に XML を書き込むときにエラーが発生しました" },

    { ERR_MARSHALLING,
        "DNZEMW017E マーシャルするときにエラーが発生しました: {0} " },
    { ERR_WRITING_JSON_STREAM,
        "DNZEMW018E JSON ストリームを書き込むときにエラーが発生しました: {0} " },
    {
        ERR_CREATING_STORAGES_REP,
        "DNZEMW019E {0} でストレージの表現を作成するときにエラーが発生しました: {1} " },

    { HOST_NOT_SPECIFIED,
        "DNZEMW020E \"host\" 照会パラメーターを指定する必要があります。" },

    { GET_STORAGE_ERROR,
        "DNZEMW022E ストレージ・コンテナーを収集しているときにエラーが発生しました: {0} " },

    {
        ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT,
        "DNZEMW023E JSON 再配置情報を解析しているときにエラーが発生しました。JSON オブジェクトが \"{0}\" となっていません。" },

    {
        ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS,
        "DNZEMW024E JSON 再配置情報を解析しているときにエラーが発生しました。\"host\" または \"virtualServer\" を 1 つ指定する必要があります。" },

    {
        ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID,
        "DNZEMW025E JSON 再配置情報を解析しているときにエラーが発生しました。\"host\" または \"virtualServer\" の OID 値が正しくありません。" },

    {
        ERR_UNMARSHALLING_JSON_RELOCATE,
        "DNZEMW026E JSON relocationPlan オブジェクトを解析しているときにエラーが発生しました: {0} " },

    {
        ERR_RELOC_TARGET_NOT_FOUND,
        "DNZEMW028E OID {0} の仮想サーバー/ホストが見つかりませんでした。" },

    {
        ERR_RELOC_NOT_FOUND,
        "DNZEMW029E ID {0} の再配置プランが見つかりませんでした。" },

    {
        ERR_CREATING_RESOURCE_REPRESENTATION,
        "DNZEMW032E {1} の {0} 表現を作成するときにエラーが発生しました。" },

    { ERR_NULL_MEDIA_TYPE, "DNZEMW033E メディア・タイプがヌルです。" },

    { CREATED_RELOCATION_PLAN,
        "DNZEMW034E 再配置プラン [{0}] が作成されました。" },

    {
        ERR_INVALID_STATE,
        "DNZEMW038E 状態は、作動状態の一覧表にある ID でなければなりません。 入力状態: [{0}]。" },
    { RP_NOT_MODIFIABLE,
        "DNZEMW039E 再配置プランが無効になっていて変更できません。 状態: {0} " },
    {
        NEW_UPDATE_RP_JOB_STARTED,
        "DNZEMW040I 再配置プランを更新するための新規ジョブ・アクティブ化が開始されました。\n ジョブ・アクティブ化状況については、次の URI を参照してください: {0} " },

    {
        UPDATE_RP_JOB_ALREADY_STARTED,
        "DNZEMW041I この再配置プランを更新するためのジョブ・アクティブ化はすでに開始されています。\n ジョブ・アクティブ化状況については、次の URI を参照してください: {0} " },

    { NULL_RELOCATION_PLAN,
        "DNZEMW042E 再配置プランがヌルです。" },
    { RELOCATION_PLAN_BAD_TARGET,
        "DNZEMW043E 再配置のターゲットが見つかりません。OID: {0} " },
    {
        RELOCATION_PLAN_UPDATE_STATE_ERROR,
        "DNZEMW044E 変更できるのは再配置プランの \"state\" のみです。" },
    {
        RELOCATION_PLAN_BAD_STATE,
        "DNZEMW045E 状態 ID {0} はサポートされていません。 「開始済み (8)」への状態遷移のみが許可されています。" },
    { ERR_HOST_NOT_FOUND, "DNZEMW046E ホスト {0} が見つかりませんでした。" },
    { SYS_POOL_ERROR,
        "DNZEMW047E 現在のシステム・プール操作でエラーが発生しました: {0} " },
    {
        VALIDATION_ERROR_NO_RELOCATION_TARGET,
        "DNZEMW048E 再配置ターゲットが指定されませんでした。" },
    {
        VALIDATION_ERROR_INVALID_RELOCATION_TARGET,
        "DNZEMW049E 指定された再配置ターゲットが存在しないか、または指定された再配置ターゲットは存在していますがホストでも仮想サーバーでもありません: \"{0}\" " },
    {
        VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED,
        "DNZEMW050E 仮想サーバー \"{0}\" は、カプセル化されていないため再配置できません。" },

    {
        ERR_CREATING_STORAGESYSPOOL_REP,
        "DNZEMW051E {0} でストレージ・システム・プールの表現を作成しているときに、エラーが発生しました: {1} " },

    {
        ERR_MARSHALLING_STORAGESYSPOOL_XML,
        "DNZEMW052E ストレージ・システム・プール {0} を XML にマーシャルしているときに、エラーが発生しました。" },

    { ERR_UNDETERMINED_WORKLOAD_DATA_MODEL,
        "DNZEMW053E ワークロード・データ・モデル基準を判別できませんでした。" },
    { RESOURCE_NOT_WORKLOAD,
        "DNZEMW054E リソース・インスタンスがワークロードではありません。" }
    };
}
