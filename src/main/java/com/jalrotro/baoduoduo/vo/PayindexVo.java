package com.jalrotro.baoduoduo.vo;

public class PayindexVo {
    private MapBean map;

    /**
     * null when the response has no map.
     */
    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
        private int infoId;
        private String userCardName;
        private String phoneSensitive;
        private String amt;
        private String bankcodeLast4;

        public int getInfoId() {
            // 0 when the field is missing from the JSON.
            return infoId;
        }

        public String getUserCardName() {
            return userCardName == null ? "" : userCardName;
        }

        public String getPhoneSensitive() {
            return phoneSensitive == null ? "" : phoneSensitive;
        }

        public String getAmt() {
            // The amount stays text, as the server sends it.
            return amt == null ? "" : amt;
        }

        public String getBankcodeLast4() {
            return bankcodeLast4 == null ? "" : bankcodeLast4;
        }
    }
}
