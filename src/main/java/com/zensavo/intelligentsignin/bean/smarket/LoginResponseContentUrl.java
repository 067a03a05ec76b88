/*
 * Holds 38 named String entries with a getter and setter each, and no other logic: values are
 * stored exactly as given, with no format check, trimming or defaulting. Every field starts as
 * null, so a null from a getter means the entry was never set, while an empty string means it was
 * set to empty. Many names come in pairs that differ by a trailing b, such as index and indexb;
 * each member of a pair is a separate field, and setting one leaves the other untouched.
 */
package com.zensavo.intelligentsignin.bean.smarket;

public class LoginResponseContentUrl {
    /**
     * The trailing comments show an empty-string sample, not a default; the field itself stays
     * null until its setter runs.
     */
    private String index;// "",
    private String toolsb;// "",
    private String webinarInteract;// "",
    private String swcb;// "",
    private String topic;// "",
    private String reportb;// "",
    private String project;// "",
    private String webinarbInteract;// "",
    private String tools;// "",
    private String fileserviceb;// "",
    private String article;// "",
    private String report;// "",
    /**
     * tenant has no sample comment, like dict, coreb, product and core; they behave the same as
     * the other fields.
     */
    private String tenant;
    private String webinar;// "",
    private String topicb;// "",
    private String dict;
    /**
     * webinarbInteractApi, webinarbInteract and webinarInteract are three separate fields whose
     * names differ only slightly, so edits should check which one is meant.
     */
    private String webinarbInteractApi;//"",
    private String webinarOpen;//"",
    private String wechat;// "",
    private String coreb;
    private String systool;// "",
    private String productb;// "",
    private String templateb;// "",
    private String seminarb;// "",
    private String articleb;// "",
    private String seminar;// "",
    private String webinarb;// "",
    private String sbase;// "",
    private String dictb;// "",
    private String admin;// "",
    private String product;
    private String core;
    private String aliapi;// "",
    private String indexb;// "",
    private String adminb;// "",
    private String scene;// "",
    private String adtime;// "",
    private String sem;// ""

    /**
     * Each getter returns its own field directly; none falls back to another field when its own is
     * null.
     */
    public String getIndex() {
        return index;
    }

    /**
     * Each setter overwrites its field with the given value, null included; there is no merge with
     * an earlier value.
     */
    public void setIndex(String index) {
        this.index = index;
    }

    public String getToolsb() {
        return toolsb;
    }

    public void setToolsb(String toolsb) {
        this.toolsb = toolsb;
    }

    public String getWebinarInteract() {
        return webinarInteract;
    }

    public void setWebinarInteract(String webinarInteract) {
        this.webinarInteract = webinarInteract;
    }

    public String getSwcb() {
        return swcb;
    }

    public void setSwcb(String swcb) {
        this.swcb = swcb;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getReportb() {
        return reportb;
    }

    public void setReportb(String reportb) {
        this.reportb = reportb;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getWebinarbInteract() {
        return webinarbInteract;
    }

    public void setWebinarbInteract(String webinarbInteract) {
        this.webinarbInteract = webinarbInteract;
    }

    public String getTools() {
        return tools;
    }

    public void setTools(String tools) {
        this.tools = tools;
    }

    public String getFileserviceb() {
        return fileserviceb;
    }

    public void setFileserviceb(String fileserviceb) {
        this.fileserviceb = fileserviceb;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public String getWebinar() {
        return webinar;
    }

    public void setWebinar(String webinar) {
        this.webinar = webinar;
    }

    public String getTopicb() {
        return topicb;
    }

    public void setTopicb(String topicb) {
        this.topicb = topicb;
    }

    public String getDict() {
        return dict;
    }

    public void setDict(String dict) {
        this.dict = dict;
    }

    public String getWebinarbInteractApi() {
        return webinarbInteractApi;
    }

    public void setWebinarbInteractApi(String webinarbInteractApi) {
        this.webinarbInteractApi = webinarbInteractApi;
    }

    public String getWebinarOpen() {
        return webinarOpen;
    }

    public void setWebinarOpen(String webinarOpen) {
        this.webinarOpen = webinarOpen;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    /**
     * coreb and core are separate fields declared apart from each other; a value set on one never
     * appears on the other.
     */
    public String getCoreb() {
        return coreb;
    }

    public void setCoreb(String coreb) {
        this.coreb = coreb;
    }

    public String getSystool() {
        return systool;
    }

    public void setSystool(String systool) {
        this.systool = systool;
    }

    public String getProductb() {
        return productb;
    }

    public void setProductb(String productb) {
        this.productb = productb;
    }

    public String getTemplateb() {
        return templateb;
    }

    public void setTemplateb(String templateb) {
        this.templateb = templateb;
    }

    public String getSeminarb() {
        return seminarb;
    }

    public void setSeminarb(String seminarb) {
        this.seminarb = seminarb;
    }

    public String getArticleb() {
        return articleb;
    }

    public void setArticleb(String articleb) {
        this.articleb = articleb;
    }

    public String getSeminar() {
        return seminar;
    }

    public void setSeminar(String seminar) {
        this.seminar = seminar;
    }

    public String getWebinarb() {
        return webinarb;
    }

    public void setWebinarb(String webinarb) {
        this.webinarb = webinarb;
    }

    public String getSbase() {
        return sbase;
    }

    public void setSbase(String sbase) {
        this.sbase = sbase;
    }

    public String getDictb() {
        return dictb;
    }

    public void setDictb(String dictb) {
        this.dictb = dictb;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getCore() {
        return core;
    }

    public void setCore(String core) {
        this.core = core;
    }

    public String getAliapi() {
        return aliapi;
    }

    public void setAliapi(String aliapi) {
        this.aliapi = aliapi;
    }

    /**
     * indexb is independent of index; reading one never reflects a value set on the other.
     */
    public String getIndexb() {
        return indexb;
    }

    public void setIndexb(String indexb) {
        this.indexb = indexb;
    }

    public String getAdminb() {
        return adminb;
    }

    public void setAdminb(String adminb) {
        this.adminb = adminb;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getAdtime() {
        return adtime;
    }

    public void setAdtime(String adtime) {
        this.adtime = adtime;
    }

    public String getSem() {
        return sem;
    }

    /**
     * Adding an entry means a new field plus its own getter and setter, since nothing in this
     * class reads entries by key.
     */
    public void setSem(String sem) {
        this.sem = sem;
    }
}
