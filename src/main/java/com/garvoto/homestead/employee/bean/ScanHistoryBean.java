/*
 * Extends BaseBean with a list of ReturnValue records. Each record combines one scan entry
 * (account, profession, scan and code names, a creation time as text, and comNo) with the paging
 * figures of the page it belongs to. The other three top-level fields are plain Strings. Each
 * member is a bare field with a getter and setter, and no paging value is computed here: each
 * holds whatever was set, with unset ints reading as 0 and booleans as false.
 */
package com.garvoto.homestead.employee.bean;

import com.example.hxy_baseproject.base.BaseBean;

import java.util.List;

public class ScanHistoryBean extends BaseBean {


    /**
     * Stays null until setReturnValue runs. The setter keeps the caller's list itself, so later
     * changes to that list show through here.
     */
    private List<ReturnValue> returnValue;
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
     * Being inner rather than static, an instance can only be created with an enclosing
     * ScanHistoryBean.
     */
    public class ReturnValue {
        /**
         * totalItem, pageSize, currentPage, startRow and endRow are each stored independently;
         * none is derived from another here.
         */
        private int totalItem;
        private int pageSize;
        private int currentPage;
        private int startRow;
        private int endRow;
        private String account;
        private String profession;
        private String scanName;
        private String codeName;
        /**
         * A String here, unlike the long createTime in the mission beans, and it is returned as
         * set with no parsing.
         */
        private String createTime;
        private String comNo;
        /**
         * Read through getFirstPage rather than an is-prefixed getter. Because booleans default to
         * false, an unset record reports neither the first nor the last page.
         */
        private boolean firstPage;
        /**
         * previousPage, nextPage and totalPage are plain ints with no bounds check, so they read 0
         * until set.
         */
        private int previousPage;
        private boolean lastPage;
        private int nextPage;
        private int totalPage;
        /**
         * Set and read only through setPageFristItem and getPageFristItem, spelled as here; the
         * same holds for pageLastItem on the next line.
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

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAccount() {
            return account;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getProfession() {
            return profession;
        }

        public void setScanName(String scanName) {
            this.scanName = scanName;
        }

        public String getScanName() {
            return scanName;
        }

        public void setCodeName(String codeName) {
            this.codeName = codeName;
        }

        public String getCodeName() {
            return codeName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setComNo(String comNo) {
            this.comNo = comNo;
        }

        public String getComNo() {
            return comNo;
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
