/*
 * Looks up App records in the Apps table by id, by name or all at once, mapping each row through
 * Apps.toDto. Every query runs as a block passed to the inherited sql helper with the caller's
 * Request, and its result comes back wrapped in Result.
 */
package dev.branebex.reaktor.auth.db

import dev.branebex.reaktor.auth.App
import dev.branebex.reaktor.auth.Apps
import dev.branebex.reaktor.db.service.CrudRepository
import dev.branebex.reaktor.db.service.ExposedAdapter
import dev.branebex.reaktor.service.Request
import java.util.UUID
import org.jetbrains.exposed.v1.core.eq
import org.jetbrains.exposed.v1.jdbc.selectAll

class AppRepository(adapter: ExposedAdapter) : CrudRepository(adapter) {

    /**
     * A missing id gives a successful null, not a failure, because firstOrNull returns null on no
     * rows.
     */
    suspend fun findById(request: Request, id: UUID): Result<App?> = sql(request = request) {
        Apps.selectAll().where { Apps.id eq id }.map { Apps.toDto(it) }.firstOrNull()
    }

    suspend fun all(request: Request): Result<List<App>> = sql(request = request) {
        Apps.selectAll().map { Apps.toDto(it) }
    }

    /**
     * If several rows share a name, only the first is returned, and the query sets no order.
     */
    suspend fun findByName(request: Request, name: String): Result<App?> = sql(request = request) {
            Apps.selectAll().where { Apps.name eq name }.map { Apps.toDto(it) }.firstOrNull()
        }
}
