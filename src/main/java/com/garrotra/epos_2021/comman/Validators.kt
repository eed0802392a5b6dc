/*
 * Static null-or-empty string check for Java callers.
 */
package com.garrotra.epos_2021.comman

object Validators {
    @JvmStatic fun isNullOrEmpty(value: String?) = value.isNullOrEmpty()
}
