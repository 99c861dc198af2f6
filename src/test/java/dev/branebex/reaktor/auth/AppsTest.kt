/*
 * Runs the apps repository, the HTTP API under /api and the AppClient against one H2 in-memory
 * database, seeded with the apps notes and photos and served by the host that start brings up.
 * Each instance builds its database, rows and host in its field initializers; the inserts read the
 * database field, so that field has to come first. The database name is a random UUID, so no
 * instance sees another's rows, and the host is stopped after each test.
 */
package dev.branebex.reaktor.auth

import dev.branebex.reaktor.auth.api.AppClient
import dev.branebex.reaktor.auth.api.AppResponse
import dev.branebex.reaktor.auth.db.AppRepository
import dev.branebex.reaktor.db.service.ExposedAdapter
import dev.branebex.reaktor.service.Request
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.UUID
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import org.jetbrains.exposed.v1.jdbc.insertAndGetId
import org.jetbrains.exposed.v1.jdbc.transactions.transaction

class AppsTest {
    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open, so rows
     * inserted here are still there when the host and repository connect.
     */
    private val database = openDatabase("jdbc:h2:mem:${UUID.randomUUID()};DB_CLOSE_DELAY=-1")
    private val notes = insert("notes")
    private val photos = insert("photos")
    /**
     * Port 0 is passed, and get reads the port actually used back through host.port.
     */
    private val host = start(0, database)

    @AfterTest
    fun stop() = host.stop()

    /**
     * Builds the expected App from the generated id as text, which is what the repository, API and
     * client answers are compared against.
     */
    private fun insert(name: String) = App(transaction(database) { Apps.insertAndGetId { it[Apps.name] = name } }.value.toString(), name)

    private fun get(path: String): HttpResponse<String> = HttpClient.newHttpClient()
        .send(HttpRequest.newBuilder(URI("http://localhost:${host.port}/api$path")).build(), HttpResponse.BodyHandlers.ofString())

    @Test
    fun `the repository finds apps by id, all and by name`() = runBlocking {
        val repository = AppRepository(ExposedAdapter(database))
        assertEquals(notes, repository.findById(Request(), UUID.fromString(notes.id)).getOrThrow())
        // Both sides are sorted by name so the check does not depend on the order all() returns.
        assertEquals(listOf(notes, photos), repository.all(Request()).getOrThrow().sortedBy { it.name })
        assertEquals(photos, repository.findByName(Request(), "photos").getOrThrow())
        // An unknown name is a successful null, not a failed Result.
        assertNull(repository.findByName(Request(), "music").getOrThrow())
    }

    @Test
    fun `the API lists apps, gives one, and answers 400 for a bad id`() {
        val all = get("/")
        assertEquals(200, all.statusCode())
        assertTrue(notes.id in all.body() && photos.id in all.body())
        val one = get("/${photos.id}")
        assertTrue(photos.id in one.body() && notes.id !in one.body())
        val bad = get("/not-a-uuid")
        assertEquals(400, bad.statusCode())
        assertTrue("Failure" in bad.body())
        // A well-formed id with no row also answers 400.
        assertEquals(400, get("/${UUID.randomUUID()}").statusCode())
    }

    @Test
    fun `the client decodes the API's answers`() = runBlocking {
        // Points the client at this test's host; the finally clears the property so it does not
        // reach later tests.
        System.setProperty("reaktor.service.host", "localhost:${host.port}")
        try {
            val client = object : AppClient() {}
            val all = client.call(client.getAll, Request()) as AppResponse.Success
            assertEquals(listOf(notes, photos), all.apps.sortedBy { it.name })
            // The id goes in through pathParams, and getApp answers with a list holding that one
            // app.
            assertEquals(AppResponse.Success(listOf(notes)), client.call(client.getApp, object : Request() { override val pathParams = mapOf("id" to notes.id) }))
        } finally {
            System.clearProperty("reaktor.service.host")
        }
    }
}
