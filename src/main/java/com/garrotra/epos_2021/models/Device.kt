/*
 * Device holder whose id defaults to 0.
 */
package com.garrotra.epos_2021.models

class Device {
    var id = 0
}
