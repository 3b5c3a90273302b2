package com.brarofen.wukonghf.activity.web;

/**
 * A success case's article (the "url" extra is the case's newsUrl), shown like any web page.
 */
public class WebActivity extends BaseWebActivity {
}
