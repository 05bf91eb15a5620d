package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;
import java.util.ArrayList;

/** The third-party accounts linked to the signed-in account. */
public class TripartiteListRes implements Serializable {
    public ArrayList<Tripartite> tripartite;

    /** One linked platform, by its type code (1 Facebook, 2 Google, 7 LINE, 8 VK). */
    public static class Tripartite implements Serializable {
        public int thirdType;
    }
}
