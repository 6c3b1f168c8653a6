package com.jalrotro.baoduoduo.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list.
 */
public class ResultList<T> {
    private List<T> list;

    public List<T> getList() {
        // A new empty list when none came. Items added to it are not kept.
        return list == null ? new ArrayList<T>() : list;
    }
}
