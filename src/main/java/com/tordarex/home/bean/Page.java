package com.tordarex.home.bean;

import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 分页信息：请求时为要取的页，回复时为取到的页及总页数
 */
public class Page {
	@TLVAttribute(tag = 20310701, charset = "UTF-8")
	private Integer pageIndex;
	@TLVAttribute(tag = 20310702, charset = "UTF-8")
	private Integer pageCount;

	public Integer getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(Integer pageIndex) {
		this.pageIndex = pageIndex;
	}

	public Integer getPageCount() {
		return pageCount;
	}
}
