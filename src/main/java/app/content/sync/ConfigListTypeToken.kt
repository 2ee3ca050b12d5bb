/*
 * Subclassing captures the full generic list type, which erasure would otherwise lose, so Gson can
 * parse a JSON array into RemoteConfigModel items.
 */
package app.content.sync

import app.lesson.model.RemoteConfigModel
import com.google.gson.reflect.TypeToken

class ConfigListTypeToken : TypeToken<ArrayList<RemoteConfigModel>>()
