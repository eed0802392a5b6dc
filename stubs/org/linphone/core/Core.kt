// Stand-in for the linphone SDK, which no registry serves; receive() stands for the SIP network.
package org.linphone.core

class Address(val username: String, val displayName: String?) {
    fun asStringUriOnly() = "sip:$username"
}

class Call(val remoteAddress: Address) {
    enum class State { IncomingReceived }
}

open class CoreListenerStub {
    open fun onCallStateChanged(core: Core, call: Call, state: Call.State, message: String) {}
}

class Core {
    private val listeners = mutableListOf<CoreListenerStub>()

    fun addListener(listener: CoreListenerStub) = listeners.add(listener)

    fun receive(call: Call) = listeners.forEach { it.onCallStateChanged(this, call, Call.State.IncomingReceived, "") }
}

object Factory {
    @JvmStatic fun instance() = this

    /**
     * Ignores all three arguments, unlike linphone, which reads configuration from the given
     * paths.
     */
    fun createCore(config: String?, factoryConfig: String?, context: Any?) = Core()
}
