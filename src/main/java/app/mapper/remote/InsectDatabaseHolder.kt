package app.mapper.remote

import insect.identifier.core.database.InsectDatabase

/** Holds the app's database; built by ServiceDefinitions kind 3, which nothing asks for. */
class InsectDatabaseHolder(val database: InsectDatabase)
