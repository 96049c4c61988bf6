package com.evveza.adreader.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading detail of one book in a duration report: the chapters seen, the read and listen seconds,
 * and the pages turned back and forward.
 */
public class ValidDurationDetailBean {

    public int bid;
    public List<Integer> cids;
    public int reads;
    public int listens;
    public int pages_prev;
    public int pages_next;

    public ValidDurationDetailBean() {
        cids = new ArrayList<>();
    }
}
