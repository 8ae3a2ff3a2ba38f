/*
 * Mutable search settings. WeNaviApplication keeps one shared instance in its data cache. The
 * setters change one field at a time, and reset returns every field to its default.
 */
package com.qualatra.wenavi.entity;

/**
 * POI检索参数: 检索类型(MSG_SEARCH_POI_BY_...)、POI类型或关键字、页码(从1起)、每页条数、
 * 当前位置周围的半径(米, 0为不限)、行政区
 */
public class PoiSearchParam {
    private String searchType;
    private POITypeEntity poiType;
    private String keyword;
    private int pageIndex;
    private int pageRows;
    private int radius;
    private String region;

    public PoiSearchParam() {
        reset();
    }

    /**
     * The defaults are no search type, POI type, keyword or region, page 1 of 10 rows and radius 0
     * (no limit). The constructor calls this, so a new object and a reset one hold the same
     * values.
     */
    public void reset() {
        searchType = null;
        poiType = null;
        keyword = null;
        pageIndex = 1;
        pageRows = 10;
        radius = 0;
        region = null;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public POITypeEntity getPoiType() {
        return poiType;
    }

    public void setPoiType(POITypeEntity poiType) {
        this.poiType = poiType;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageRows() {
        return pageRows;
    }

    public void setPageRows(int pageRows) {
        this.pageRows = pageRows;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
