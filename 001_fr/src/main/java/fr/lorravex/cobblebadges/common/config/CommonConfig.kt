/*
 * Holds the shared settings and moves them between a pretty-printed JSON file and
 * CobbleBadges.config. load ends by calling save except after a read failure, and save writes
 * whatever CobbleBadges.config holds at that moment.
 */
package fr.lorravex.cobblebadges.common.config

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import fr.lorravex.cobblebadges.common.CobbleBadges
import java.io.File
import java.io.FileReader
import java.io.FileWriter

class CommonConfig {

    var amountOfPointsForEachTier: Int = 100

    companion object {
        const val PATH = "config/cobblebadges/common.json"

        val GSON: Gson = GsonBuilder()
            .disableHtmlEscaping()
            .setPrettyPrinting()
            .create()

        fun load() {
            val configFile = File(PATH)
            // Creates config/cobblebadges first, so the later save can open its writer even on a
            // first run.
            configFile.parentFile.mkdirs()

            var defaultConfig = false
            if (configFile.exists()) {
                try {
                    FileReader(configFile).use { fileReader ->
                        CobbleBadges.config = GSON.fromJson(fileReader, CommonConfig::class.java)
                    }
                } catch (e: Exception) {
                    CobbleBadges.config = CommonConfig()
                    // Marking the fallback stops the save below from overwriting the unreadable
                    // file with defaults.
                    defaultConfig = true
                    CobbleBadges.LOGGER.error("Failed to load the config! Using default config until the following has been addressed:")
                    e.printStackTrace()
                }
            } else {
                CobbleBadges.config = CommonConfig()
            }

            // Runs for a missing file, which creates it with defaults, and after a good read,
            // which rewrites it in this Gson format.
            if (!defaultConfig) {
                save()
            }
        }

        fun save() {
            try {
                val configFile = File(PATH)
                val fileWriter = FileWriter(configFile)
                GSON.toJson(CobbleBadges.config, fileWriter)
                fileWriter.close()
            } catch (e: Exception) {
                CobbleBadges.LOGGER
                    .error("Failed to save the config! Please consult the following stack trace:")
                e.printStackTrace()
            }
        }
    }
}
