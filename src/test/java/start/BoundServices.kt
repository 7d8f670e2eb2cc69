package start

import android.app.Instrumentation
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation

/**
 * The system's part in binding a service: a service that the app's own manifest declares is created
 * and its binder handed to the client, as Android does (Robolectric hands a null binder unless a test
 * gives one). The client gets the connection on the main thread, where the service is created on
 * first use of its binder. Binders a test gives stay as they are.
 */
@Implements(Instrumentation::class)
class BoundServices : ShadowInstrumentation() {
    private val bound = HashMap<ComponentName, IBinder>()

    override fun getServiceConnectionDataWrapper(intent: Intent): ServiceConnectionDataWrapper {
        val given = super.getServiceConnectionDataWrapper(intent)
        val app = RuntimeEnvironment.getApplication()
        val component = intent.component
        if (given.binderForBindService != null || component == null || component.packageName != app.packageName) return given
        val info = runCatching { app.packageManager.getServiceInfo(component, 0) }.getOrNull() ?: return given
        val binder = synchronized(bound) {
            bound.getOrPut(component) {
                ServiceBinder {
                    val type = Class.forName(info.name).asSubclass(Service::class.java)
                    Robolectric.buildService(type, intent).create().get().onBind(intent)
                }
            }
        }
        return ServiceConnectionDataWrapper(component, binder)
    }

    /** The binder of a service created when the client first uses it. */
    private class ServiceBinder(create: () -> IBinder?) : Binder() {
        private val service by lazy(create)

        override fun queryLocalInterface(descriptor: String): IInterface? = service?.queryLocalInterface(descriptor)

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean =
            service?.transact(code, data, reply, flags) ?: false
    }
}
