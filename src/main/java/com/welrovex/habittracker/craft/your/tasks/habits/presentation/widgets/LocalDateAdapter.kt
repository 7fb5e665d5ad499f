/*
 * Two stateless Gson adapters turn LocalDate and LocalTime into their ISO-8601 strings and back.
 * Writing uses toString and reading uses parse, so each value round-trips through JSON as one
 * plain string.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.LocalTime

/**
 * Gson writes the habits that the widgets read as JSON; dates and times go as ISO text.
 */
object LocalDateAdapter : JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {
    /**
     * LocalDate.toString gives ISO-8601 text in year-month-day form with hyphens, which is exactly
     * the form LocalDate.parse accepts.
     */
    override fun serialize(src: LocalDate, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.toString())

    /**
     * json.asString needs a JSON string primitive, and text that is not an ISO date makes parse
     * throw DateTimeParseException out of the deserializer.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDate =
        LocalDate.parse(json.asString)
}

/**
 * This follows the same pattern as LocalDateAdapter, but for times of day.
 */
object LocalTimeAdapter : JsonSerializer<LocalTime>, JsonDeserializer<LocalTime> {
    /**
     * LocalTime.toString leaves out the seconds when they and the nanoseconds are zero, so half
     * past seven is written as "07:30".
     */
    override fun serialize(src: LocalTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.toString())

    /**
     * LocalTime.parse accepts times both with and without seconds, so either form that serialize
     * writes reads back to the same time.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalTime =
        LocalTime.parse(json.asString)
}
