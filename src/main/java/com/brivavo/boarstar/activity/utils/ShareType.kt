/*
 * Names the share targets; the WeChat code branches on two of them.
 */
package com.brivavo.boarstar.activity.utils

enum class ShareType {
    QQ
    , Q_ZONE
    , WE_CHAT
    , WE_CHAT_MOMENT
    , WEIBO
    , COPY_LINK
}
