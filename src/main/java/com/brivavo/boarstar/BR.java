package com.brivavo.boarstar;

/** Ids of the binding variables, as the bindings' setVariable and notifyPropertyChanged use them. */
public class BR {
    public static final int _all = 0;
    public static final int comment = 1;
    public static final int data = 2;
    public static final int previousArticle = 3;
    public static final int gag = 4;
    public static final int tabData = 5;
    public static final int item = 7;
    public static final int count = 8;
    public static final int pun = 9;
    public static final int user = 11;
    public static final int viewModel = 12;
}
