package services

import android.widget.Toast
import com.dalrera.android.services.core.util.CoreDataServiceInjector

/** Shows the core screens' short messages. */
object UiServices {

    @JvmStatic
    fun get(): UiServices = this

    fun showMessage(messageResId: Int) {
        Toast.makeText(CoreDataServiceInjector.getInstance().applicationSettings.context, messageResId, Toast.LENGTH_LONG).show()
    }
}
