package dev.branebex.reaktor.auth

import org.jetbrains.exposed.v1.core.ResultRow
import org.jetbrains.exposed.v1.core.dao.id.java.UUIDTable

object Apps : UUIDTable("apps") {
    val name = varchar("name", 255)

    fun toDto(row: ResultRow): App = App(id = row[id].value.toString(), name = row[name])
}
