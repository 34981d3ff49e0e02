package com.brivavo.boarstar.activity.media

/** The history page's binding variable (the page keeps its rows in MediaItemViewModel). */
class HistoryViewModel
