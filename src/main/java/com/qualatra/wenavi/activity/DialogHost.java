package com.qualatra.wenavi.activity;

/**
 * 显示页面和对话框的Activity
 */
public interface DialogHost {
}
