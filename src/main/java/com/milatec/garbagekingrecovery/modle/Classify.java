/*
 * Reply model for categories, filled by Gson: a list of entries, each with an id, a name and a
 * status.
 */
package com.milatec.garbagekingrecovery.modle;

import java.util.List;

public class Classify {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Gson matches JSON keys by field name, so renaming a field leaves it at its default value.
     */
    public static class ListBean {
        private String recovery_id;
        private String type_name;
        /** 1：商家已选 */
        private int status;

        public String getRecovery_id() {
            return recovery_id;
        }

        public String getType_name() {
            return type_name;
        }

        public int getStatus() {
            return status;
        }
    }
}
