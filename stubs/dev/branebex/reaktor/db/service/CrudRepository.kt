// Stand-in for the reaktor framework's Exposed repository base (not served by any registry): only what the auth module calls.
package dev.branebex.reaktor.db.service

import dev.branebex.reaktor.service.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.exposed.v1.jdbc.Database
import org.jetbrains.exposed.v1.jdbc.JdbcTransaction
import org.jetbrains.exposed.v1.jdbc.transactions.transaction

class ExposedAdapter(val database: Database)

open class CrudRepository(val adapter: ExposedAdapter) {
    /** Runs the block in a transaction on the adapter's database; a failed query comes back as a failed Result. */
    suspend fun <T> sql(request: Request, block: JdbcTransaction.() -> T): Result<T> = withContext(Dispatchers.IO) {
        runCatching { transaction(adapter.database) { block() } }
    }
}
