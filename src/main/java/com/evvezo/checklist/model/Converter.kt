package com.evvezo.checklist.model

import androidx.room.TypeConverter
import java.util.UUID

/**
 * Stores a UUID as the 32 lowercase hex digits, without dashes, that AppModule writes as row ids.
 */
class Converter {

    @TypeConverter
    fun fromUuid(uuid: UUID): String = uuid.toString().replace("-", "")

    @TypeConverter
    fun toUuid(id: String): UUID =
        UUID(java.lang.Long.parseUnsignedLong(id.substring(0, 16), 16), java.lang.Long.parseUnsignedLong(id.substring(16), 16))
}
