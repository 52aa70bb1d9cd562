/*
 * Renders domains as plain text. describeAll builds an indented tree from the domains the
 * repository returns for a null parent, and listNames lists root names sorted by name, one per
 * line. Repository failures are logged and returned as failed results, while cancellation is
 * rethrown.
 */
package app.backup

import app.drive.StorageRepository
import timber.log.Timber
import com.veldenex.homeorganizer.domain.model.ThingDomain
import java.util.concurrent.CancellationException

class DomainTextExporter(private val repository: StorageRepository) {
    suspend fun describeAll(): Result<String> =
        try {
            // Top-level domains are sorted by id, but the children fetched inside appendDomain
            // keep the repository's order.
            Result.success(
                StringBuilder().also { builder ->
                    repository
                        .domainsOf(null)
                        .getOrThrow()
                        .sortedBy { it.id }
                        .forEach { appendDomain(it, builder, 0) }
                }.toString()
            )
        } catch (t: Exception) {
            Timber.e(t)
            if (t is CancellationException) throw t
            Result.failure(t)
        }

    suspend fun listNames(): Result<String> =
        try {
            Result.success(
                repository
                    .rootDomains()
                    .getOrThrow()
                    .sortedBy { it.name }
                    .joinToString(separator = "", transform = { "${it.name}\n" }),
            )
        } catch (t: Exception) {
            Timber.e(t)
            if (t is CancellationException) throw t
            Result.failure(t)
        }

    // Writes the domain indented by its level, then all of its children one level deeper.
    suspend fun appendDomain(
        domain: ThingDomain,
        builder: StringBuilder,
        level: Int,
    ) {
        builder.apply {
            (0..<level).forEach { append("    ") }
            append(
                if (level == 0) "" else (0..<level).joinToString(separator = "", transform = { if (it % 2 == 0) "--" else "_" }),
            )
            append("  ${domain.name}\n")
            // A failed child lookup throws out of the whole recursion into describeAll's catch.
            repository.domainsOf(domain.id).getOrThrow().forEach { child ->
                appendDomain(child, this, level + 1)
            }
        }
    }

}
