/*
 * Event carrying a PresentationType signal to the presentation display, with an optional message
 * or participant payload. Every constructor sets the type. The three-argument form also supplies
 * the result page state and the participant. resultPageType starts at -1 and keeps that value when
 * any other constructor is used, until setValidateType changes it.
 */
package com.zensavo.intelligentsignin.bean.eventbustrans;

import com.zensavo.intelligentsignin.bean.enumtype.PresentationType;
import com.zensavo.intelligentsignin.bean.manager.ShowMessageBean;
import com.zensavo.intelligentsignin.db.DBParticipant;

public class PresentationTransporter {

    // 传输类型
    private PresentationType presentationType;
    // 结果页状态
    private int resultPageType = -1;
    // Message
    private ShowMessageBean showMessageBean;
    // 数据
    private DBParticipant dbParticipant;

    public PresentationTransporter(PresentationType presentationType) {
        this.presentationType = presentationType;
    }

    public PresentationTransporter(PresentationType presentationType, ShowMessageBean showMessageBean) {
        this.presentationType = presentationType;
        this.showMessageBean = showMessageBean;
    }

    public DBParticipant getDBParticipant() {
        return dbParticipant;
    }

    public void setDBParticipant(DBParticipant dbParticipant) {
        this.dbParticipant = dbParticipant;
    }

    /**
     * A constructor despite sitting among the accessors; dbParticipant can also be set later
     * through setDBParticipant.
     */
    public PresentationTransporter(PresentationType presentationType, int resultPageType, DBParticipant dbParticipant) {
        this.presentationType = presentationType;
        this.resultPageType = resultPageType;
        this.dbParticipant = dbParticipant;
    }

    /**
     * Returns resultPageType despite its name; getValidateType and setValidateType are the only
     * accessors for that field.
     */
    public int getValidateType() {
        return resultPageType;
    }

    public void setValidateType(int resultPageType) {
        this.resultPageType = resultPageType;
    }

    public ShowMessageBean getShowMessageBean() {
        return showMessageBean;
    }

    public void setShowMessageBean(ShowMessageBean showMessageBean) {
        this.showMessageBean = showMessageBean;
    }

    public PresentationType getPresentationType() {
        return presentationType;
    }

    public void setPresentationType(PresentationType presentationType) {
        this.presentationType = presentationType;
    }
}
