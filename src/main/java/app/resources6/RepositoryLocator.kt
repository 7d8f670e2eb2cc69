package app.resources6

import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.core.util.CoreDataServiceInjector

/** Gives the report sink of the core services, once they are built. */
object RepositoryLocator {

    @JvmStatic
    fun get(): ReportSink = CoreDataServiceInjector.getInstance().remoteRepository

    @JvmStatic
    val reportSink: ReportSink
        @JvmName("reportSinkValue") get() = get()

    @JvmStatic
    fun getReportSink(): ReportSink = get()

    @JvmStatic
    fun reportSink(): ReportSink = get()

    @JvmStatic
    fun getEventRepository(): ReportSink = get()

    @JvmStatic
    fun eventRepository(): ReportSink = get()

    @JvmStatic
    fun getInstance(): ReportSink = get()

    /** The core services, whose repositories the core screens read. */
    @JvmStatic
    val repositories: CoreDataServiceInjector
        get() = CoreDataServiceInjector.getInstance()

    @JvmStatic
    fun getRepository(): ReportSink = get()
}
