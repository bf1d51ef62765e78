package com.tordarex.home.bean;

/**
 * 本地记录的分页状态：已取到第几页，共几页
 */
public class PageBean {
	private int pageIndex = 0;
	private int pageCount = 0;

	public static Page convertToNetPage(PageBean pageBean) {
		Page page = new Page();
		page.setPageIndex(pageBean.pageIndex);
		return page;
	}

	public void setPage(Page page) {
		pageIndex = page.getPageIndex();
		pageCount = page.getPageCount();
	}

	public boolean hasNext() {
		return pageIndex < pageCount;
	}
}
