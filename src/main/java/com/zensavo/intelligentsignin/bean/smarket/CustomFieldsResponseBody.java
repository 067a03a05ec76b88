package com.zensavo.intelligentsignin.bean.smarket;

import java.util.List;

/**
 * 自定义字段响应体。content is the list of fields.
 */
public class CustomFieldsResponseBody extends ResultBody<List<CustomField>> {
}
