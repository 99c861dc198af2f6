package dev.branebex.reaktor.auth.runtime

import dev.branebex.reaktor.auth.kernel.ExpectedToken
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * What a sign-in provider's ID tokens must carry, and the JWK set of the keys that sign them.
 */
@Serializable
data class SignInProvider(val expected: ExpectedToken, val jwks: JsonObject)
