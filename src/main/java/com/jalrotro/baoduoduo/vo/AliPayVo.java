package com.jalrotro.baoduoduo.vo;

public class AliPayVo {
    private MapBean map;

    /**
     * null when the response has no map.
     */
    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
        /** The payment page. */
        private String url;

        public String getUrl() {
            return url == null ? "" : url;
        }
    }
}
