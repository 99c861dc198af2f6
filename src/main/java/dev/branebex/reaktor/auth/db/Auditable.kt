package dev.branebex.reaktor.auth.db

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.jetbrains.exposed.v1.core.Column
import org.jetbrains.exposed.v1.core.Table
import org.jetbrains.exposed.v1.json.jsonb

// --- Helper Extension for JSONB ---
inline fun <reified T: Any> Table.jsonb(name: String): Column<T> = jsonb(
    name = name,
    serialize = { Json.encodeToString(serializer<T>(), it) },
    deserialize = { Json.decodeFromString(serializer<T>(), it) }
)
