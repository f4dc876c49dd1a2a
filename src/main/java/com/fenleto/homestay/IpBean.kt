/*
 * Immutable pair of an IP string and an address string.
 */
package com.fenleto.homestay

data class IpBean(
    val ip:String,val address:String
) {
}
