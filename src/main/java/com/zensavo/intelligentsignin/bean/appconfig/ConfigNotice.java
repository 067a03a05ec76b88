/*
 * Page-layout settings: a map from page number to that page's list of Elements, which starts
 * empty, plus the file names of the background, button, result and logo images. Each image default
 * is a file named after its field.
 */
package com.zensavo.intelligentsignin.bean.appconfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//页面设置配置
public class ConfigNotice implements Serializable {

    /**
     * key:pageNumber  None页用空
     * value: 页面的element列表
     *
     * pageNumber参照Macro的页面数据  例如：  Macro.PAGE_QRCODE
     */
    public Map<String, List<Element>> pageConfig = new HashMap<>();

    /**
     * Per-page background image file names. Each default is the field name plus .png, for example
     * bg_image_face gives "bg_image_face.png".
     */
    public String bg_image_qrcode = "bg_image_qrcode.png";
    public String bg_image_qrcode2 = "bg_image_qrcode2.png";
    public String bg_image_face = "bg_image_face.png";
    public String bg_image_idcard = "bg_image_idcard.png";
    public String bg_image_rfid = "bg_image_rfid.png";
    public String bg_image_ic = "bg_image_ic.png";
    public String bg_image_id_face = "bg_image_id_face.png";
    public String bg_image_result = "bg_image_result.png";
    public String bg_image_result_alert = "bg_image_result_alert.png";
    public String bg_image_home = "bg_image_home.png";
    public String bg_image_search_by_self = "bg_image_search_by_self.png";
    public String bg_image_collection = "bg_image_collection.png";

    /**
     * Button image file names, with defaults formed the same way as the backgrounds.
     */
    public String image_button_qrcode = "image_button_qrcode.png";
    public String image_button_face = "image_button_face.png";
    public String image_button_idcard = "image_button_idcard.png";
    public String image_button_rfid = "image_button_rfid.png";
    public String image_button_id_face = "image_button_id_face.png";
    public String image_button_self = "image_button_self.png";
    public String image_button_confirm = "image_button_confirm.png";

    /**
     * Backgrounds for sign-in outcomes: fail, success, repeat, warning, and the result page's fail
     * state.
     */
    public String bg_sign_fail = "bg_sign_fail.png";
    public String bg_sign_success = "bg_sign_success.png";
    public String bg_sign_repeat = "bg_sign_repeat.png";
    public String bg_sign_warn = "bg_sign_warn.png";
    public String bg_sign_result_fail = "bg_sign_result_fail.png";

    public String bg_image_normal = "bg_image_normal.png";

    //logo
    public String logo = "logo.png";
}
