// Stand-in for a library class that no registry here serves: only its single instance, a.
package androidx.camera.core.internal.compat.quirk

class BackportedFixQuirk private constructor() {

    companion object {
        @JvmField
        val a = BackportedFixQuirk()
    }
}
