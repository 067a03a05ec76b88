/*
 * Reply to ManagerApi.getFaceTokenList: the envelope plus the FaceRelation entries of the
 * requested skip/take page.
 */
package com.zensavo.intelligentsignin.bean.manager;

import java.util.List;

/**
 * 人脸 token 列表，null until set.
 */
public class FaceTokenListResponse extends BaseResponse {

    private List<FaceRelation> data;

    public List<FaceRelation> getData() {
        return data;
    }

    public void setData(List<FaceRelation> data) {
        this.data = data;
    }
}
