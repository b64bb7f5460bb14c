package com.prilatec.game.data;

/** One experience range of the server's config: a rank from begin to end (-1: no end). */
public class ExpModel {
    public int begin;
    /**
     * Included in the range; -1 means it has no end (see ConfigModel.getLevel).
     */
    public int end;
    public String name = "";
}
