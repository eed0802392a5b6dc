// Stand-in for the linphone SDK's logger: writes to android.util.Log.
package org.linphone.core.tools

object Log {
    fun e(vararg objects: Any?) = android.util.Log.e("Linphone", objects.joinToString(" "))

    fun i(vararg objects: Any?) = android.util.Log.i("Linphone", objects.joinToString(" "))
}
