package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Shop album query; sent empty, the member's shop is implied.
 */
public class AppCheckCamReqParam implements Serializable {

}
