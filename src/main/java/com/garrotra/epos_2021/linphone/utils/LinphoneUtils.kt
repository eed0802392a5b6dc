/*
 * Display name of an address, or its username when that is null.
 */
package com.garrotra.epos_2021.linphone.utils

import org.linphone.core.Address

object LinphoneUtils {
    fun getDisplayName(address: Address): String = address.displayName ?: address.username
}
