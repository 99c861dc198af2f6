package dev.branebex.reaktor.auth

import kotlinx.serialization.Serializable

/**
 * One row of [Apps], with its UUID as a string.
 */
@Serializable
data class App(val id: String, val name: String)
