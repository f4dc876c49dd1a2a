/*
 * Immutable record of four strings: url, img, content and title.
 */
package com.fenleto.homestay

data class ShareBean(
    val url:String,
    val img:String,
    val content:String,
    val title:String
) {
}
