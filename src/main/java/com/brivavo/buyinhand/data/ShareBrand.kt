/*
 * All-default fields give read a no-arg constructor, and describeUrl maps the JSON key
 * describe_url.
 */
package com.brivavo.buyinhand.data

import com.google.gson.annotations.SerializedName

data class ShareBrand(var title: String = "", var description: String = "", var image: String = "",
                      var url: String = "", @SerializedName("describe_url") var describeUrl: String = "")
