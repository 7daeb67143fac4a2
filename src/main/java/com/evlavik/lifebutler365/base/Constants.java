package com.evlavik.lifebutler365.base;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局常量。
 */
public class Constants {

    /** 推送标签，登录后设置，退出登录时删除。 */
    public static List<String> tags = new ArrayList<>();
}
