package com.galrelio.bean.MSH;

/** 运营商认证结果提交的应答 (调用方只看 code) */
public class SubmitCarrierTaskBean {
}
