package com.galrelio.bean;

/**
 * 新版本信息 (/appVersionController/getNewVersion). No caller reads a field of it; data null
 * means no update.
 */
public class QueryNewVersionBean {
}
