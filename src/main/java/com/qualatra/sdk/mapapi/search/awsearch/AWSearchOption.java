/*
 * Collects named string parameters and paging values that AWSearcher.search reads through
 * getParams, getPageCapacity and getPageNum. The chain-style methods call the private setters or
 * setParam and return this, so calls can be chained.
 */
package com.qualatra.sdk.mapapi.search.awsearch;

import java.util.ArrayList;
import java.util.Arrays;

public class AWSearchOption {
	// 检索参数
	private ArrayList params;
	// 每页结果数
	private int pageCapacity;
	// 当前页
	private int pageNum;
	// 需要过滤的参数
	private String ignoreParams = "start,pagecap,output,code,userid,key";

	public AWSearchOption() {
		params = new ArrayList();
	}

	private void setPageCapacity(int capacity) {
		this.pageCapacity = capacity;
	}

	private void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getPageCapacity() {
		return pageCapacity;
	}

	public int getPageNum() {
		return pageNum;
	}

	/**
	 * Builds a new typed array in insertion order on every call.
	 */
	public AWSearchParam[] getParams() {
		return (AWSearchParam[]) params
				.toArray(new AWSearchParam[0]);
	}

	/**
	 * 设置每页检索结果数目
	 * @param capacity 每页容纳的poi结果条数
	 * @return
	 */
	public AWSearchOption pageCapacity(int capacity) {
		setPageCapacity(capacity);
		return this;
	}

	/**
	 * 当前页
	 * @param pageNum 当前页 整数，默认为0
	 * @return
	 */
	public AWSearchOption pageNum(int pageNum) {
		setPageNum(pageNum);
		return this;
	}

	/**
	 * 设置检索参数
	 * @param paramName 参数名称，与资源匹配的参数保持一致
	 * @param paramValue 参数值
	 * @return
	 */
	public AWSearchOption param(String paramName, String paramValue) {
		setParam(paramName, paramValue);
		return this;
	}

	/**
	 * Names are matched exactly against the comma list in ignoreParams, so key is dropped but Key
	 * is kept; a name already present has its value replaced in place, keeping its first position,
	 * instead of being added twice.
	 */
	public void setParam(String paramName, String paramValue) {
		// 过滤参数
		if (Arrays.asList(ignoreParams.split(",")).contains(paramName)) {
			return;
		}
		boolean exist = false;
		// 参数个数
		int size = params.size();
		for (int i = 0; i < size; i++) {
			AWSearchParam param = (AWSearchParam) params
					.get(i);
			if (paramName.equals(param.paramName)) {
				param.paramValue = paramValue;
				exist = true;
				break;
			}
		}
		if (!exist) {
			params.add(new AWSearchParam(paramName, paramValue));
		}
	}
}
