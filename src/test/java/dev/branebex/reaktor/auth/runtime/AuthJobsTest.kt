/*
 * Drives the auth endpoints over real HTTP against a host started on port 0, covering anonymous
 * and provider sign-in, refresh rotation, logout, deactivation, the client_credentials grant and
 * personal access tokens. The helpers post a JSON body to a path under /auth, with an optional
 * bearer header, and parse every answer as a JSON object, so error answers must be JSON objects
 * too. Provider sign-in uses ID tokens from localIdToken, signed for the SUPABASE provider. Each
 * test signs in its own subjects, user-1 to user-4, and creates its own anonymous principals.
 */
package dev.branebex.reaktor.auth.runtime

import dev.branebex.reaktor.auth.openDatabase
import dev.branebex.reaktor.auth.signin.localIdToken
import dev.branebex.reaktor.auth.start
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The auth jobs through the HTTP host, as the start joins the nodes. */
class AuthJobsTest {
    /**
     * The fixed name auth with DB_CLOSE_DELAY=-1 means every test instance opens the same
     * in-memory database, which lasts as long as the JVM.
     */
    private val host = start(0, openDatabase("jdbc:h2:mem:auth;DB_CLOSE_DELAY=-1"))

    @AfterTest
    fun stop() = host.stop()

    /** Posts to /auth[path]; gives the HTTP status and the answer's fields. */
    fun post(path: String, body: String = "{}", bearer: String? = null): Pair<Int, JsonObject> {
        val request = HttpRequest.newBuilder(URI("http://localhost:${host.port}/auth$path")).POST(HttpRequest.BodyPublishers.ofString(body))
        // The Authorization header is added only when a bearer is given, so calls without one
        // exercise the unauthenticated path.
        bearer?.let { request.header("Authorization", "Bearer $it") }
        val response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString())
        // jsonObject throws when the body is not a JSON object, so such an answer fails the test
        // here, before any status check.
        return response.statusCode() to Json.parseToJsonElement(response.body()).jsonObject
    }

    /**
     * getValue throws for a missing field, and content gives a primitive's text without quotes, so
     * a number such as revoked comes back as a string.
     */
    fun JsonObject.text(name: String) = getValue(name).jsonPrimitive.content

    /**
     * Anonymous sign-in for the app notes in PROD; the status is dropped and only the fields are
     * returned.
     */
    fun anonymous() = post("/anonymous", """{"appId":"notes","environment":"PROD"}""").second

    /**
     * By default the token is a valid one for the subject, with an email built from it.
     */
    fun login(subject: String, idToken: String = localIdToken(subject, "$subject@example.com")) =
        post("/login", """{"provider":"SUPABASE","idToken":"$idToken","appId":"notes"}""")

    @Test
    fun `anonymous sign-in gives tokens for a new principal, and a blank app id is a bad request`() {
        val answer = anonymous()
        // The access token used as bearer on /session/me must name the same principal that sign-in
        // returned.
        assertEquals(answer.text("principalId"), post("/session/me", bearer = answer.text("accessToken")).second.getValue("principal").jsonObject.text("id"))
        // A second anonymous sign-in creates another principal instead of reusing the first.
        assertNotEquals(answer.text("principalId"), anonymous().text("principalId"))
        // An app id made only of a space counts as blank.
        assertEquals(400, post("/anonymous", """{"appId":" ","environment":"PROD"}""").first)
    }

    @Test
    fun `provider sign-in links the same subject to the same principal and refuses bad tokens`() {
        val (status, first) = login("user-1")
        assertEquals(200, status)
        // Signing in twice as user-1 links to the same principal; user-2 gets another one.
        assertEquals(first.text("principalId"), login("user-1").second.text("principalId"))
        assertNotEquals(first.text("principalId"), login("user-2").second.text("principalId"))
        // One extra character appended to the token breaks its signature, so it gives 401.
        assertEquals(401, login("user-1", localIdToken("user-1", null) + "x").first)
        // The provider field has to agree with the token: a SUPABASE token sent as GOOGLE gives
        // 401.
        assertEquals(401, post("/login", """{"provider":"GOOGLE","idToken":"${localIdToken("user-1", null)}","appId":"notes"}""").first)
    }

    @Test
    fun `refresh rotates the refresh token and logout ends the session`() {
        val signedIn = anonymous()
        val (status, refreshed) = post("/session/refresh", """{"refreshToken":"${signedIn.text("refreshToken")}"}""")
        assertEquals(200, status)
        assertEquals(200, post("/session/me", bearer = refreshed.text("accessToken")).first)
        // After refreshing once, the old refresh token is refused, which is what rotation means
        // here.
        assertEquals(401, post("/session/refresh", """{"refreshToken":"${signedIn.text("refreshToken")}"}""").first)
        // Logout takes the rotated refresh token and answers loggedOut true.
        assertEquals(JsonPrimitive(true), post("/session/logout", """{"refreshToken":"${refreshed.text("refreshToken")}"}""").second["loggedOut"])
        // Once logged out, even the rotated token can no longer refresh.
        assertEquals(401, post("/session/refresh", """{"refreshToken":"${refreshed.text("refreshToken")}"}""").first)
    }

    @Test
    fun `me needs a valid bearer token`() {
        // Without an Authorization header the answer is 401.
        assertEquals(401, post("/session/me").first)
        // A refresh token sent as bearer is refused, so only access tokens authenticate
        // /session/me.
        assertEquals(401, post("/session/me", bearer = anonymous().text("refreshToken")).first)
    }

    @Test
    fun `logout-all ends every session of the principal`() {
        val first = login("user-3").second
        // A second login of the same subject opens a second session for the same principal.
        val second = login("user-3").second
        // Both sessions are counted, including the one whose access token made the call.
        assertEquals("2", post("/session/logout-all", bearer = first.text("accessToken")).second.text("revoked"))
        // The other session's refresh token stops working as well.
        assertEquals(401, post("/session/refresh", """{"refreshToken":"${second.text("refreshToken")}"}""").first)
    }

    @Test
    fun `a deactivated principal's tokens are refused`() {
        val signedIn = login("user-4").second
        // Deactivation acts on the principal named by the bearer token.
        assertEquals(JsonPrimitive(true), post("/account/deactivate", bearer = signedIn.text("accessToken")).second["deactivated"])
        // After deactivation, the unexpired access token, the refresh token and a fresh login of
        // the same subject are all refused.
        assertEquals(401, post("/session/me", bearer = signedIn.text("accessToken")).first)
        assertEquals(401, post("/session/refresh", """{"refreshToken":"${signedIn.text("refreshToken")}"}""").first)
        assertEquals(401, login("user-4").first)
    }

    @Test
    fun `client_credentials gives a token with the service account's scopes, and refuses a wrong secret or grant`() {
        // A raw JSON fragment reused in three bodies; the four quote marks are the Kotlin raw
        // string opening followed by the JSON key's own quote.
        val grant = """"grantType":"client_credentials","clientId":"local-service""""
        val (status, answer) = post("/token", """{$grant,"clientSecret":"local-secret-for-local-runs-only","audience":"reports"}""")
        assertEquals(200, status)
        // Reads the claims by base64url-decoding the JWT payload, the second dot-separated part,
        // without checking the signature.
        val claims = Json.parseToJsonElement(String(java.util.Base64.getUrlDecoder().decode(answer.text("accessToken").split(".")[1]))).jsonObject
        // The scopes come from the service account; the request asks for none.
        assertEquals(JsonArray(listOf(JsonPrimitive("apps:read"), JsonPrimitive("apps:write"))), claims["scopes"])
        assertEquals("local-service", claims.text("sub"))
        // aud repeats the audience that the request named.
        assertEquals("reports", claims.text("aud"))
        assertEquals(401, post("/token", """{$grant,"clientSecret":"wrong"}""").first)
        // Any grant other than client_credentials is a bad request, 400, even with the right
        // secret.
        assertEquals(400, post("/token", """{"grantType":"password","clientId":"local-service","clientSecret":"local-secret-for-local-runs-only"}""").first)
    }

    @Test
    fun `a minted personal access token verifies as its principal's until the principal is deactivated`() {
        // Minting requires a bearer token; without one the answer is 401.
        assertEquals(401, post("/pat/mint", """{"name":"ci"}""").first)
        val signedIn = anonymous()
        // The mint answer carries the raw token, which verify then takes as input.
        val rawToken = post("/pat/mint", """{"name":"ci","scopes":["apps:read"]}""", signedIn.text("accessToken")).second.text("rawToken")
        // verify is called without a bearer and reports the owner and scopes in its answer.
        val verified = post("/pat/verify", """{"rawToken":"$rawToken"}""").second
        assertEquals(JsonPrimitive(true), verified["valid"])
        assertEquals(signedIn.text("principalId"), verified.text("principalId"))
        assertEquals(JsonArray(listOf(JsonPrimitive("apps:read"))), verified["scopes"])
        // An unknown token does not raise an error; it gives valid false in the body.
        assertEquals(JsonPrimitive(false), post("/pat/verify", """{"rawToken":"unknown"}""").second["valid"])
        post("/account/deactivate", bearer = signedIn.text("accessToken"))
        // Once the owner is deactivated, the same raw token verifies as not valid.
        assertEquals(JsonPrimitive(false), post("/pat/verify", """{"rawToken":"$rawToken"}""").second["valid"])
    }
}
