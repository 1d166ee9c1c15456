package com.elsanix.myframe.adapter;

/**
 * 搜索历史列表：每行一条搜索词（与筛选弹框的选项行同样显示）
 */
public class ScreenHistorAdapter<T> extends PopAboutCountAdapter<T> {
}
