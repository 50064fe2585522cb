/*
 * Response model for call-in reports: an envelope with returnValue, list, unread and type, where
 * returnValue holds a list of records. Each ReturnValue record carries paging figures (total
 * items, page size, current page, row range, first and last flags, neighbouring pages, total
 * pages) together with one call's details (community number, category, reason, call time, handler
 * and real name). It has only getters and setters; no field is checked or computed.
 */
package com.garvoto.homestead.employee.bean;

import com.example.hxy_baseproject.base.BaseBean;

import java.util.List;

/**
 * 来电申报
 *
 */
public class CallRepairBean extends BaseBean {

    /**
     * Null until set. It holds records, while list is plain text in this bean.
     */
    private List<ReturnValue> returnValue;
    /**
     * Kept as a String, not a collection.
     */
    private String list;
    private String unread;
    private String type;

    public void setReturnValue(List<ReturnValue> returnValue) {
        this.returnValue = returnValue;
    }

    public List<ReturnValue> getReturnValue() {
        return returnValue;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getList() {
        return list;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public String getUnread() {
        return unread;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing CallRepairBean and needs
     * an outer instance to be created.
     */
    public class ReturnValue {

        /**
         * The paging fields repeat in every record instead of sitting on the envelope.
         */
        private int totalItem;
        private int pageSize;
        private int currentPage;
        /**
         * startRow and endRow give the row range of the page; nothing here checks that startRow is
         * not greater than endRow.
         */
        private int startRow;
        private int endRow;
        private String comNo;
        /**
         * Numeric category code, with categoryName beside it as text.
         */
        private int category;
        private String categoryName;
        private String reason;
        /**
         * Kept as text; no time format is parsed here.
         */
        private String callTime;
        /**
         * dealMan and trueName are both plain strings, stored as received.
         */
        private String dealMan;
        private String trueName;
        /**
         * The boolean getters use the get prefix, e.g. getFirstPage, not isFirstPage.
         */
        private boolean firstPage;
        private int previousPage;
        private boolean lastPage;
        private int nextPage;
        private int totalPage;
        /**
         * Spelled pageFristItem. Its setter and getter use the same spelling, so renaming the
         * field renames them too.
         */
        private int pageFristItem;
        private int pageLastItem;

        public void setTotalItem(int totalItem) {
            this.totalItem = totalItem;
        }

        public int getTotalItem() {
            return totalItem;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public int getStartRow() {
            return startRow;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public int getEndRow() {
            return endRow;
        }

        public void setComNo(String comNo) {
            this.comNo = comNo;
        }

        public String getComNo() {
            return comNo;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getCategory() {
            return category;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }

        public void setCallTime(String callTime) {
            this.callTime = callTime;
        }

        public String getCallTime() {
            return callTime;
        }

        public void setDealMan(String dealMan) {
            this.dealMan = dealMan;
        }

        public String getDealMan() {
            return dealMan;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public String getTrueName() {
            return trueName;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public boolean getFirstPage() {
            return firstPage;
        }

        public void setPreviousPage(int previousPage) {
            this.previousPage = previousPage;
        }

        public int getPreviousPage() {
            return previousPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public boolean getLastPage() {
            return lastPage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public int getNextPage() {
            return nextPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setPageFristItem(int pageFristItem) {
            this.pageFristItem = pageFristItem;
        }

        public int getPageFristItem() {
            return pageFristItem;
        }

        public void setPageLastItem(int pageLastItem) {
            this.pageLastItem = pageLastItem;
        }

        public int getPageLastItem() {
            return pageLastItem;
        }

    }
}
