/*
 * Supplies a Glide loader that turns integer resource ids into AssetFileDescriptor data. It does
 * this by delegating to the Uri loader obtained from the given factory. It also offers a helper
 * that builds file names stamped with the current time.
 */
package resource.loader

import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.net.Uri
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException

// Every kind stores the resources the same way.
class ResourceUriLoaderFactory(
    @JvmField val resources: Resources,
    kind: Int,
) : ModelLoaderFactory<Int, AssetFileDescriptor> {

    /**
     * ResourceLoader maps each id to a resource Uri and hands it to the Uri-to-AssetFileDescriptor
     * loader built here.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Int, AssetFileDescriptor> =
        ResourceLoader(
            resources,
            factory.build(Uri::class.java, AssetFileDescriptor::class.java),
        )

    override fun teardown() {}

    companion object {
        @JvmStatic
        fun timestampedFileName(
            prefix: String,
            extension: String,
        ): String {
            // The pattern gives a two-digit day, month and year, then an underscore, then hours,
            // minutes and seconds on a 24-hour clock, in the default locale.
            val result: Result<String> = try {
                Result.success(
                    SimpleDateFormat(
                        "ddMMyy_HHmmss",
                        Locale.getDefault(),
                    ).format(System.currentTimeMillis())
                )
            } catch (e: CancellationException) {
                // Cancellation is logged and rethrown rather than turned into a failed result.
                Timber.e(e)
                throw e
            } catch (e: Exception) {
                Timber.e(e)
                Result.failure(e)
            }
            // If formatting failed, the timestamp is left out, so the name still has the prefix,
            // underscore, dot and extension.
            val timestamp = result.getOrNull() ?: ""
            return "${prefix}_${timestamp}.$extension"
        }
    }
}
